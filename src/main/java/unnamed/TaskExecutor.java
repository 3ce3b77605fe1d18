package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * execute may run anywhere the subclass chooses, while post and isMainThread both refer to the
 * single owning thread.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class TaskExecutor {
    /**
     * Executes a runnable.
     *
     * @param runnable The runnable to be executed.
     */
    public abstract void execute(@NonNull Runnable runnable);

    /**
     * Posts a runnable to the thread that "owns" this {@link TaskExecutor}.
     *
     * @param runnable The runnable to be executed.
     */
    public abstract void post(@NonNull Runnable runnable);

    /**
     * Checks if the current thread is the thread that "owns" this {@link TaskExecutor}
     *
     * @return {@code true} if the thread is correct.
     */
    public abstract boolean isMainThread();
}

/*
 * Holds an unused-app restrictions callback in a public field; the constructor is limited to
 * library scope and its argument is marked non-null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public class UnusedAppRestrictionsCompat {
    public IUnusedAppRestrictionsCallback callback;

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public UnusedAppRestrictionsCompat(@NonNull IUnusedAppRestrictionsCallback callback) {
        this.callback = callback;
    }
}

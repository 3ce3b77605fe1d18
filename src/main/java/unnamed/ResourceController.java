/*
 * Contract for a component that reports whether it can handle a ResourceSource, prepares one,
 * exposes a non-null PlayerEventListener and is destroyed when done.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResourceController {

    void setListener(ResourceListener listener);

    boolean isSupported(ResourceSource source);

    void prepare(ResourceSource source);

    @NonNull
    PlayerEventListener getListener();

    void destroy();

}

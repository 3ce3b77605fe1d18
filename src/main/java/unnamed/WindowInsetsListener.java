package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

/**
 * Callback for window insets on a view. The returned insets are what the caller continues with.
 */
public interface WindowInsetsListener {

    /**
     * Called when window insets are applied to {@code v}.
     *
     * @param v        the view the insets are applied to
     * @param insets   the insets to apply
     * @return the insets after processing
     */
    @NonNull
    WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets);
}

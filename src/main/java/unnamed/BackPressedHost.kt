/*
 * Exposes a back-press dispatcher alongside everything LifecycleHost provides.
 */
package unnamed

import androidx.activity.OnBackPressedDispatcher

interface BackPressedHost : LifecycleHost {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}

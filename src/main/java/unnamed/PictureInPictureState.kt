/*
 * Carries whether picture-in-picture mode is active, with the new Configuration only when built
 * through the API 26 constructor; otherwise newConfig stays null.
 */
package unnamed

import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi

class PictureInPictureState(
    val isInPictureInPictureMode: Boolean,
) {
    @RequiresApi(
        Build.VERSION_CODES.O,
    ) var newConfig: Configuration? = null

    @RequiresApi(Build.VERSION_CODES.O)
    constructor(isInPictureInPictureMode: Boolean, newConfig: Configuration) : this(isInPictureInPictureMode) {
        this.newConfig = newConfig
    }
}

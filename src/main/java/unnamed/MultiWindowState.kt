/*
 * Holds whether a window is in multi-window mode, plus a Configuration that only the API 26
 * constructor sets; after the one-argument constructor newConfig stays null.
 */
package unnamed

import android.content.res.Configuration
import android.os.Build

import androidx.annotation.RequiresApi

public class MultiWindowState {
    private val isInMultiWindowMode: Boolean
    @RequiresApi(Build.VERSION_CODES.O)
    var newConfig: Configuration? = null
        private set

    constructor(isInMultiWindowMode: Boolean) {
        this.isInMultiWindowMode = isInMultiWindowMode
    }

    fun isInMultiWindowMode(): Boolean {
        return isInMultiWindowMode
    }

    @RequiresApi(Build.VERSION_CODES.O)
    constructor(isInMultiWindowMode: Boolean, newConfig: Configuration) : this(isInMultiWindowMode) {
        this.newConfig = newConfig
    }
}

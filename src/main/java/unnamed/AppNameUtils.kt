/*
 * Adds an appName extension property to any Context, delegating to AppContext.getAppName.
 */
package unnamed

import android.content.Context

val Context.appName: String get() = AppContext.getAppName(this)

/*
 * Stores the reporter owner as a view tag under ViewIds.report_drawn; its JVM name is set.
 */
package unnamed

import android.view.View
import kotlin.jvm.JvmName

@JvmName(name = "set")
fun View.setFullyDrawnReporterOwner(fullyDrawnReporterOwner: FullyDrawnReporterOwner) {
    setTag(ViewIds.report_drawn, fullyDrawnReporterOwner)
}

/*
 * Single top-level android.graphics.Path instance, created once and shared by all its users.
 */
package unnamed

import android.graphics.Path

val sharedPath: Path = Path()

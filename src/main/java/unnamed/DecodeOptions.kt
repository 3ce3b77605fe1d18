/*
 * One top-level BitmapFactory.Options instance, shared by everything that reads it.
 */
package unnamed

import android.graphics.BitmapFactory

val decodeOptions = BitmapFactory.Options()

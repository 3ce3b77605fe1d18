package unnamed

import androidx.annotation.Px

/**
 * 像素值
 */
fun pixels(@Px px:Int):Dimension.Pixels{
    // Wraps the raw pixel count unchanged; no density scaling happens here.
    return Dimension.Pixels(px)
}

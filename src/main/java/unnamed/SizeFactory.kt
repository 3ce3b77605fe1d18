/*
 * Wraps a pixel count or an ImageSize in its holder type.
 */
package unnamed

import androidx.annotation.Px

/**
 * 像素值
 */
fun pixels(@Px px:Int):Dimension.Pixels{
    return Dimension.Pixels(px)
}

@JvmName("create")
fun create(size: ImageSize): ResultProvider {
    return SizeHolder(size)
}

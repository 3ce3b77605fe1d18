/*
 * Holds the settings for a video encoder as five immutable values. Equality compares all five
 * fields, and the hash code is built from the same fields in the same order.
 */
package unnamed

class VideoEncoderConfig2 (
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val bitrate: Int,
    val orientationMode: Int
){
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is VideoEncoderConfig2) return false
        if (width != o.width) return false
        if (height != o.height) return false
        if (frameRate != o.frameRate) return false
        if (bitrate != o.bitrate) return false
        return orientationMode == o.orientationMode
    }

    //重新覆盖hashCode方法
    override fun hashCode(): Int {
        // Each step multiplies by 31 before it adds the next field. For example, width 1 and
        // height 2 give 31*1+2 = 33 after the second step.
        var result = width
        result = 31 * result + height
        result = 31 * result + frameRate
        result = 31 * result + bitrate
        result = 31 * result + orientationMode
        return result
    }

    override fun toString(): String {
        return "LiveVideoEncoderConfig(width=$width, height=$height, frameRate=$frameRate, bitrate=$bitrate, orientationMode=$orientationMode)"
    }


}

/*
 * Holds mutable beauty-filter settings: an enable flag defaulting to true, an integer lightening
 * level, and float strengths defaulting between 0.5 and 0.7.
 */
package unnamed

data class LiveBeautyEffect(
        /**
         * 美颜表达式，是否开起美颜
         */
        var enable: Boolean = true,
        var lighteningLevel: Int = 1,
        var lightening: Float = 0.7f,
        /**
         * 美颜表达式，磨皮
         */
        var smoothness: Float = 0.6f,
        /**
         * 美颜表达式，红润参数
         */
        var rednessLevel: Float = 0.5f,
        /**
         * 美颜表达式，锐化参数
         */
        var sharpness: Float = 0.6f,
        /**
         * 美颜表达式，亮度
         */
        var whiteness: Float = 0.6f) {
}

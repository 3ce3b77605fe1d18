package unnamed

/** Writes a round number in Chinese numerals: 1 -> 一, 10 -> 十, 12 -> 十二, 25 -> 二十五. */
object ChineseNumberFormatter {
    private val digits = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    @JvmStatic
    fun format(number: Int): String {
        if (number !in 0..99) return number.toString()
        if (number < 10) return digits[number]
        val tens = number / 10
        val ones = number % 10
        return (if (tens == 1) "" else digits[tens]) + "十" + (if (ones == 0) "" else digits[ones])
    }
}

/*
 * Adds a static character comparison that can optionally ignore case.
 */
package unnamed

open class CharCaseUtils : CharRadixUtils() {
    companion object {
        /**
         * 判断忽略大小写字符是否相等。
         *
         * @param value 字符
         * @param other 需要判断的字符
         * @param ignoreCase 是否忽略
         * @return true（相等）, false（不相等）
         */
        @JvmStatic
        fun equalsIgnoreCaseChar(value: Char, other: Char, ignoreCase: Boolean): Boolean {
            // Identical characters match even when ignoreCase is false.
            if (value == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Example: 'a' and 'A' both uppercase to 'A' and match. The lowercase-of-uppercase
            // comparison below also catches pairs whose uppercase forms differ but fold to the
            // same lowercase.
            val upperValue = Character.toUpperCase(value)
            val upperValue2 = Character.toUpperCase(other)
            return if (upperValue == upperValue2) {
                true
            } else Character.toLowerCase(upperValue) == Character.toLowerCase(upperValue2)
        }
    }
}

/*
 * Rebuilds beautyKey: a null or empty key gives an empty string; otherwise the first ten
 * characters are reordered by a fixed index table and the rest is appended unchanged.
 */
package com.ixriza.xgq.data.entity.common

data class BeautyInitConf(val beautyKey: String?) {
	fun decodeBeautyKey(): String {
		if (beautyKey.isNullOrEmpty()) return ""

		val sb = StringBuilder(beautyKey.length)
		val pre10 = beautyKey.substring(0..9)

		val index = intArrayOf(6, 8, 1, 0, 9, 3, 2, 4, 7, 5)
		for (j in 0..9) {
			sb.append(pre10[index[j]])
		}

		if (beautyKey.length > 10) {
			sb.append(beautyKey.takeLast(beautyKey.length - 10))
		}
		return sb.toString()
	}
}

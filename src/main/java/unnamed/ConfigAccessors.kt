/*
 * Top-level functions that forward configuration reads to PlatformConfig or ConfigReader. Each
 * passes its arguments through and returns the callee's result unchanged. No range check, default
 * or fallback is applied here, so that behaviour lives entirely in the callee.
 */
package unnamed

fun getDefaultInt(): Int {
    return PlatformConfig.getDefaultInt()
}

fun getIntInRange(key: String, default: Int, min: Int, max: Int): Int {
    return ConfigReader.getIntInRange(key, default, min, max)
}

fun getLongInRange(key: String, default: Long, min: Long, max: Long): Long {
    return ConfigReader.getLongInRange(key, default, min, max)
}

fun getStringOrNull(key: String): String? {
    return PlatformConfig.getStringOrNull(key)
}

fun getStringOr(key: String, fallback: String): String {
    return ConfigReader.getStringOr(key, fallback)
}

fun getBooleanOr(key: String, fallback: Boolean): Boolean {
    return ConfigReader.getBooleanOr(key, fallback)
}

// Forwards to the default-argument variant; mask marks the arguments to replace by their defaults.
fun getIntInRangeDefault(key: String, default: Int, min: Int, max: Int, mask: Int, marker: Any?): Int {
    return ConfigReader.getIntInRangeDefault(key, default, min, max, mask, marker)
}

/**
 * Long counterpart of getIntInRangeDefault; it forwards mask and marker in the same way.
 */
fun getLongInRangeDefault(key: String, default: Long, min: Long, max: Long, mask: Int, marker: Any?): Long {
    return ConfigReader.getLongInRangeDefault(key, default, min, max, mask, marker)
}

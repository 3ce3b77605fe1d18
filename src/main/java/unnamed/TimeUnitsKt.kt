package unnamed

fun Long.toNormalizedNanos(): Long = normalizedMillisToNanos()

fun Long.toRawNanos(): Long = millisToNanos()

// Shifts the value left and sets the low bit before wrapping it
fun Long.normalizedMillisToNanos(): Long = MonotonicClock.fromRawValue((this shl 1) + 1L)

/**
 * Plain multiplication, which overflows silently above about 9.2e12 milliseconds.
 */
fun Long.millisToNanos(): Long = this * 1000000

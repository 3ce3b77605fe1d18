/*
 * Holds immutable volume-report settings: whether reporting is on, a report interval (300 by
 * default) and a smoothing value (3 by default). Two configs are equal when all three fields
 * match, and the companion keeps one shared enabled instance and one shared disabled instance,
 * both with the defaults.
 */
package unnamed

class AudioVolumeIndicationConfig constructor(
    val isEnable: Boolean,
    val interval: Int = 300,
    val smooth: Int = 3
) {
    companion object {
        val enabledConfig = AudioVolumeIndicationConfig(true)
        val disabledConfig = AudioVolumeIndicationConfig(false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AudioVolumeIndicationConfig) {
            return false
        }
        if (isEnable != other.isEnable) {
            return false
        }
        if (interval != other.interval) {
            return false
        }
        return smooth == other.smooth
    }

    override fun hashCode(): Int {
        // Combines the fields with factor 31, matching equals; for enabledConfig, Boolean true
        // hashes to 1231, giving (1231*31+300)*31+3 = 1192294.
        return (isEnable.hashCode() * 31 + interval.hashCode()) * 31 + smooth.hashCode()
    }

    override fun toString(): String {
        return "LiveAudioVolumeIndicationConfig(" +
                "enable=" + isEnable +
                ", interval=" + interval +
                ", smooth=" + smooth +
                ")"
    }
}

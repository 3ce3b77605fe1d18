package unnamed

/**
 * The two RTM logins of a user: the channel side (category 1) and the peer side (category 2).
 */
class RtmLoginConfig(val channelOption: RtmConfig?, val peerOption: RtmConfig?) {
    /** At least one side can log in. */
    val isValid: Boolean
        get() = channelOption?.isUsable == true || peerOption?.isUsable == true
}

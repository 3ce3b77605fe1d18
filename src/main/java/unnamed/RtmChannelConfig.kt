/*
 * Mutable holder for a chat channel's connection settings and listener; two flags test type
 * against 1 and 2.
 */
package unnamed

data class RtmChannelConfig(
    var type: Int,
    var uid: String?,
    var appId: String?,
    var channelName: String?,
    var channelKey: String?,
    var listener: ChatEventListener?
) {
    val isTypeOne: Boolean
        get() = type == 1
    val isTypeTwo: Boolean
        get() = type == 2
}

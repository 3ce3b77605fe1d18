/*
 * Mutable message record; toString labels it RtmMessage, not RtmMessage2.
 */
package unnamed

data class RtmMessage2(
    var id: Int,
    var toUid: String,
    var text: String?,
) {
    override fun toString(): String {
        return "RtmMessage(id=$id, toUid=$toUid, text=$text)"
    }
}

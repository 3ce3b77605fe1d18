/*
 * Relays the outcome of a peer message send to an optional caller callback: success reports the
 * message id, and a failure maps the SDK error code to a smaller set of codes.
 */
package unnamed

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

internal class MessageSendCallback(
    private val callback: ResultCallback5<Int>?,
    private val messageId: Int
) : ResultCallback<Void?> {
    override fun onSuccess(result: Void?) {
        callback?.onSuccess(messageId)
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        // Mapping: 1 becomes 5, 2 becomes 1, 3 and 4 become 2, 102 becomes 3, and any other code
        // becomes 4, while code 0 reports nothing. For example, error code 4 calls onError(2,
        // description).
        when (errorInfo.errorCode) {
            0 -> return
            1 -> {
                callback?.onError(5, errorInfo.errorDescription)
                return
            }

            2 -> {
                callback?.onError(1, errorInfo.errorDescription)
                return
            }

            3, 4 -> {
                callback?.onError(2, errorInfo.errorDescription)
                return
            }

            102 -> {
                callback?.onError(3, errorInfo.errorDescription)
                return
            }
        }
        callback?.onError(4, errorInfo.errorDescription)
    }
}

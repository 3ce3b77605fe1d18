/*
 * Delivers a request result to a MarkerListener: a success drawable goes to onSuccess and an error
 * drawable to onError. The nested factory builds one deliverer per target and result.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

internal class ResultDeliverer(
    private val target: MarkerListener,
    private val result: RequestResult,
) : Transition {

    override fun transition() {
        // Any other RequestResult subtype throws NoWhenBranchMatchedException.
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    class ResultDelivererFactory : Transition.Factory {

        override fun create(target: MarkerListener, result: RequestResult): Transition {
            return ResultDeliverer(target, result)
        }

        /**
         * The factory holds no state, so all instances are equal and share the class hash.
         */
        override fun equals(other: Any?): Boolean {
            return other is ResultDelivererFactory
        }

        override fun hashCode(): Int {
            return ResultDelivererFactory::class.java.hashCode()
        }
    }
}

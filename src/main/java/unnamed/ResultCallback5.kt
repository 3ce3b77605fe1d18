/*
 * Reports either a nullable result or an error code and message.
 */
package unnamed

interface ResultCallback5<T> {

    /**
     * 成功
     */
    fun onSuccess(result: T?)

    /**
     * 失败
     */
    fun onError(code: Int, info: String?)

}

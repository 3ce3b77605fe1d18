/*
 * Fills a RequestBuilder with the caller's scope, loader and optional callbacks, sets its
 * dispatcher to computeDispatcher, and returns the Job that request() gives back.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import com.ixriza.app.lib.http.bo.HttpResult
import kotlinx.coroutines.Job

fun <T> launchRequest(
    launchScope: CoroutineScope,
    loader: suspend () -> HttpResult<T>?,
    onStart: StartListener? = null,
    onFail: HttpErrorCallback? = null,
    onCompletion: OnCompleteCallback? = null,
    onSuccessHttpResult: OnSuccessHttpCallback<T>? = null,
    onSuccess: OnSuccessCallback<T>? = null
): Job {
    val builder = RequestBuilder<T>()
    // 请求发射时的协程对象
    builder.scope = launchScope
    // 请求协程调度器
    builder.dispatcher = CoroutineDispatchers.computeDispatcher
    // 协程域内的请求动作，在 suspend 修饰的请求接口中发起请求
    builder.loader = { checkNotNull(loader()) { "Http result is null" } }
    // 请求开始
    builder.onStart = onStart
    // 请求失败监听
    builder.onFail = onFail
    // 请求结束回调
    builder.onCompletion = onCompletion
    // 请求成功，接收完整的返回体
    builder.onSuccessHttpResult = onSuccessHttpResult
    // 请求成功，接收返回体中的 data
    builder.onSuccess = onSuccess

    return builder.request()
}

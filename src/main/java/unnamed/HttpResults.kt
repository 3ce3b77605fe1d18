/*
 * Adds a zero-errcode success check on HttpResult and a helper that builds, configures and
 * subscribes an HttpResponseSubscriber.
 */
package unnamed

import rx.Observable
import com.ixriza.app.lib.http.bo.HttpResult

inline fun HttpResult<*>.isSuccess() = errcode == 0

inline fun <T> Observable<HttpResult<T>>.subscribeWithLoading(loadingView:PlayerCallback? = null,block:HttpResponseSubscriber<T>.()-> Unit)=HttpResponseSubscriber<T>(loadingView)
.apply {
    block()
}.let {
    subscribe(it)
}
val empty = String()

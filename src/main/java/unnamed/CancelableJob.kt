/*
 * Declares an interface that extends k and adds a method returning a CancellationException; its
 * ERROR-level deprecation makes any reference to it fail to compile, and the opt-in annotation
 * marks it internal.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.k
import java.util.concurrent.CancellationException
import kotlin.DeprecationLevel

@Deprecated(message = "This is internal API and may be removed in the future releases", level = DeprecationLevel.ERROR)
@InternalCoroutinesApi
public interface CancelableJob : k {
    @InternalCoroutinesApi
    public fun cancellationException(): CancellationException
}

/*
 * A Future subtype adding no methods, so Future's contract applies unchanged.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ValueFuture<V> extends Future<V> {}

/*
 * Handles inputs; the one-argument handle passes null options, and cancel must run on the main
 * thread.
 */
package unnamed

import androidx.annotation.MainThread

public abstract class BaseInputHandler<in I> {
	public open fun handle(input : I) = handle(input, null)
	public abstract fun handle(input : I, options : HandleOptions?)
	@MainThread public abstract fun cancel()
}

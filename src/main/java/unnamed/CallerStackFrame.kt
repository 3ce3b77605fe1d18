/*
 * Links a stack frame to its caller's frame, which may be null.
 */
package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.3")
public interface CallerStackFrame {
	val callerFrame : CallerStackFrame?
}

/*
 * Wraps a single Activatable state, exposed to Java as a public field.
 */
package unnamed

import kotlin.jvm.JvmField

public class ViewStateHolder(@JvmField public val state : Activatable )

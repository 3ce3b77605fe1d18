/*
 * Contract for objects exposing an active flag and an optional job handle.
 */
package unnamed

interface Activatable {
    val isActive : Boolean
    val job: JobHandle?
}

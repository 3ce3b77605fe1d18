/*
 * Lambda-friendly callback whose result may be null.
 */
package unnamed

fun interface NullableResultCallback<T> {

    fun onResult(data: T?)
}

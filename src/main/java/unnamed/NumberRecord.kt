/*
 * Four integer fields; only the nullable fourth can be reassigned.
 */
package unnamed

class NumberRecord {
    val first: Int = 0
    val second: Int = 0
    val third: Int? = null
    var fourth: Int? = null
}

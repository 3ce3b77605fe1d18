/*
 * Holds one mutable map from names to integer indices.
 */
package unnamed

import androidx.annotation.RestrictTo

import java.util.HashMap

/** @suppress  */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
open class NameIndexHolder {
    @JvmField
    val nameToIndex: MutableMap<String, Int> = HashMap()
}

/*
 * Holds a string-keyed map that iterates in insertion order.
 */
package unnamed

import java.util.LinkedHashMap

class ViewModelRegistry : BaseViewModel() {

    val viewModels: MutableMap<String, androidx.lifecycle.m> = LinkedHashMap()
}

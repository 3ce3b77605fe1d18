/*
 * Keeps view models by string key in insertion order and clears them when they are dropped. put
 * clears a model it replaces, and clear clears every stored model before emptying the map.
 */
package unnamed

import androidx.annotation.RestrictTo

open class ViewModelStore {
    private val viewModels = LinkedHashMap<String, ViewModel>()

    /**
     * Clears internal storage and notifies ViewModels that they are no longer used.
     */
    fun clear() {
        for (viewModel in  viewModels.values) {
            viewModel.clear()
        }
        viewModels.clear()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    operator fun get(key: String): ViewModel? = viewModels[key]

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun keys(): Set<String> = HashSet(viewModels.keys)

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun put(key: String, viewModel: ViewModel) {
        // Putting the same instance again under its key still clears it, because the old value is
        // that same object.
        val oldViewModel = viewModels.put(key, viewModel)
        oldViewModel?.clear()
    }
}

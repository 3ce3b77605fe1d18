/*
 * Looks up a view model by key, by default derived from the requested class, and returns the entry
 * from store.b when modelClass.matches accepts it; otherwise it creates one and passes it to
 * store.d under that key.
 */
package unnamed

class ViewModelProviderHelper(
    val store: pg4,
    val factory: androidx.lifecycle.t.c,
    val extras: ElementContext,
){
    @Suppress("UNCHECKED_CAST")
    fun <T : ig4> getViewModel(modelClass: NamedEntry<T>,key: String=ViewModelKeys.defaultKey(modelClass)): T {
        var current: ig4? = store.b(key)
        if (modelClass.matches(current)) {
            (factory as? androidx.lifecycle.t.e)?.d(current!!)
            return current as T
        }
        // The constructor's extras are wrapped and given the key under VIEW_MODEL_KEY before
        // creation.
        val extras: MutableExtras = MutableExtras(this.extras)
        extras.put2(ViewModelKeys.KeyHolder.VIEW_MODEL_KEY, key)
        current = createViewModel(factory, modelClass, extras)
        store.d(key, current)
        return current as T
    }
}

/*
 * Mutable ElementContext that copies the initial context's elements, then stores and reads values
 * by typed key.
 */
package unnamed

class MutableExtras(initialExtras: ElementContext = ElementContext.EmptyContext.EMPTY) :
    ElementContext() {

    init {
        elements.putAll(initialExtras.elements)
    }

    override fun <T> get(key: Key<T>): T? {
        return elements[key] as T?
    }

    fun <T> put(key: Key<T>, t: T) {
        elements[key] = t
    }
}

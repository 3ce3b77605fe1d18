package unnamed

/** Null-safe checks on collections, and a random pick from a list. */
object CollectionHelper {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !isEmpty(collection)

    /** A random element of the list, or null when it is empty. */
    @JvmStatic
    fun <T> pickOne(list: List<T>?): T? = list?.randomOrNull()
}

/*
 * Declares something that can be fetched by suspending and then released without suspending.
 */
package unnamed

interface AsyncLoader {

    suspend fun fetch()

    fun release()
}

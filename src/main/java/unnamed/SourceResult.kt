package unnamed

import coil.decode.DataSource
import coil.decode.ImageSource

/**
 * Contains the [source] data, [mimeType], and the [DataSource] that the result was retrieved from.
 */
class SourceResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource
) : SealedResult() {

    /**
     * Equality covers source, MIME type and data source; a null MIME type equals only another
     * null.
     */
    override fun equals(other: Any?) = other is SourceResult &&
        source == other.source &&
        mimeType == other.mimeType &&
        dataSource == other.dataSource

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null MIME type hashes as 0, in step with equals.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}

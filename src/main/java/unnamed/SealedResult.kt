package unnamed

/**
 * Base class of request results such as [SourceResult].
 */
sealed class SealedResult  {

}

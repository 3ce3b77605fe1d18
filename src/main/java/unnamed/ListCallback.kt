package unnamed

/**
 * What a list screen binds to its list view model's streams of items of type T (see
 * ListViewCallbackVMDelegate).
 */
interface ListCallback<T>

package unnamed

/**
 * A page that can scroll back to its top when its tab is selected again.
 */
interface LifecycleAware {
    fun onBackToTop() {}
}

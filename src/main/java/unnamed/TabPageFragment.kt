package unnamed

/**
 * A fragment that can be a page under a tab bar; the host forwards tab events to the current page.
 * Both do nothing by default.
 */
abstract class TabPageFragment : AppFragment() {

    /** The page's tab was tapped again while selected. */
    open fun onReselected() {}

    /** The host asks the page to reset its visible state, e.g. when its bottom tab is tapped again. */
    open fun onVisibilityReset() {}
}

/*
 * Fragment base that keeps a visibility flag and reports hide and show changes through
 * ScreenVisibility. Each onHiddenChanged call is turned into a visibility value and forwarded to
 * that interface's default handling.
 */
package unnamed

open class VisibilityAwareFragment : BaseToolbarFragment(), LifecycleAware, ScreenVisibility {

    private var visible = false

    override fun setVisibleState(visibleState: Boolean) {
        visible = visibleState
    }

    override fun onVisibilityReset() {

    }

    /**
     * The super<ScreenVisibility> qualifier picks the interface's default, which is needed where
     * the fragment's supertypes declare the same member.
     */
    override fun onHidden() {
        super<ScreenVisibility>.onHidden()
    }

    override fun isVisibleState(): Boolean {
        return visible
    }

    override fun notifyVisibilityChanged(visible: Boolean) {
        super<ScreenVisibility>.notifyVisibilityChanged(visible)
    }

    override fun onShown() {
        super<ScreenVisibility>.onShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The value is inverted because the callback reports hidden, while the interface expects
        // visible.
        notifyVisibilityChanged(!hidden)
    }
}

package unnamed

import android.view.View

/**
 * A BaseToolbarFragment whose content view the subclass builds in onCreateView().
 */
abstract class BaseFragment2 : BaseToolbarFragment() {

    /** Builds the view that is put into the container. */
    abstract fun onCreateView(): View

    override fun inflateContentView(): View? = onCreateView()
}

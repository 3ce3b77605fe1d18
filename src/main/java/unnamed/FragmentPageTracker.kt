package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.umeng.analytics.MobclickAgent

class FragmentPageTracker : FragmentManager.k() {
    override fun f(fm: FragmentManager, f: Fragment) {
        // super runs before tracking.
        super.f(fm, f)
        pageEnd(f)
    }

    override fun i(fm: FragmentManager, f: Fragment) {
        super.i(fm, f)
        pageStart(f)
    }

    /**
     * Every fragment is logged, but only BaseFragment and BaseDialogFragment subclasses are sent
     * to MobclickAgent.
     */
    private fun pageEnd(f: Fragment) {
        // The simple class name is the page key, so classes sharing a simple name are counted as
        // one page.
        val pageName = f.javaClass.simpleName
        logError("umengPageEnd: %s", pageName)
        if (f is BaseFragment || f is BaseDialogFragment) {
            MobclickAgent.onPageEnd(pageName)
        }
    }

    private fun pageStart(f: Fragment) {
        val pageName = f.javaClass.simpleName
        logError("umengPageStart: %s", pageName)
        if (f is BaseFragment || f is BaseDialogFragment) {
            MobclickAgent.onPageStart(pageName)
        }
    }
}

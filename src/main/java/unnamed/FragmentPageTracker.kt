/*
 * Reports fragment page views to Umeng analytics. Resume starts a page and pause ends it, keyed by
 * the fragment's simple class name. Every fragment is logged, but only BaseFragment or
 * BaseDialogFragment subclasses reach MobclickAgent.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.umeng.analytics.MobclickAgent

class FragmentPageTracker : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        pageEnd(f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        pageStart(f)
    }

    private fun pageEnd(f: Fragment) {
        val pageName = f.javaClass.simpleName
        Logger3.error("umengPageEnd: %s", pageName)
        // Start and end use the same type filter, so tracked pages get matching calls.
        if (f is BaseFragment || f is BaseDialogFragment) {
            MobclickAgent.onPageEnd(pageName)
        }
    }

    private fun pageStart(f: Fragment) {
        val pageName = f.javaClass.simpleName
        Logger3.error("umengPageStart: %s", pageName)
        if (f is BaseFragment || f is BaseDialogFragment) {
            MobclickAgent.onPageStart(pageName)
        }
    }
}

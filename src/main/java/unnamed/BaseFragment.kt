/*
 * Provides a fragment base that inflates the layout a subclass names, then runs initView before
 * initData once the view exists. When the view is destroyed, it tears down the shared Rx
 * subscription container.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment : TabPageFragment() {
    @JvmField
    var subscription: CompositeSubscription? = null

    abstract val layoutId: Int

    open fun initView() {}

    open fun initData() {}

    /**
     * Unsubscribes, clears and nulls the container, and a second call does nothing because of the
     * null check. A later view must assign a fresh container.
     */
    fun disposeSubscription() {
        if (subscription != null) {
            subscription!!.unsubscribe()
            subscription!!.clear()
            subscription = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        // Disposes before the superclass teardown runs.
        disposeSubscription()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}

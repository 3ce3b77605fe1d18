/*
 * Fragment counterpart of the activity base: viewModel is built lazily through ViewModelProvider,
 * observed by the fragment's lifecycle and wired to observeViewModelEvents. onCreateData calls
 * initArgs, initListeners, initViews, observeData and initPageData in that order. Loading and
 * message events from the ViewModel become toasts and the inherited loading indicator.
 */
package com.ixriza.app.lib.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.ixriza.app.lib.R
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.BaseHttpViewModel
import unnamed.BaseToolbarFragment
import unnamed.RequestConfig2
import unnamed.ViewModelEventView

abstract class BaseVMFragment<VM : BaseHttpViewModel> : BaseToolbarFragment(), ViewModelEventView {

    /**
     * The first access runs createViewModel; the lifecycle used there is the fragment's own, not
     * its view's.
     */
    val viewModel: VM by lazy(::createViewModel)

    open fun initPageData() {}

    open fun initViews() {}

    // 订阅ViewModel数据
    @CallSuper
    open fun observeData() {}

    open fun initArgs() {}

    @CallSuper
    open fun initListeners() {}

    @CallSuper
    override fun onCreateData(savedInstanceState: Bundle?) {
        super.onCreateData(savedInstanceState)
        // 初始化参数
        initArgs()
        initListeners()
        // 初始化相关界面View
        initViews()
        observeData()
        // 初始化数据
        initPageData()
    }

    override fun onRequestComplete() {

    }

    override fun onRequestError(e: Throwable) {

    }

    override fun showMessage(msg: CharSequence?) {
        showToast(msg?.toString())
    }

    override fun showToast(msg: CharSequence?, @StringRes msgRes: Int) {
        if (!msg.isNullOrEmpty()) {
            showToast(msg.toString())
        } else if (0 != msgRes) {
            showToastRes(msgRes)
        }
    }

    override fun hideRequestLoading(config: RequestConfig2?) {
        dismissLoading()
    }

    override fun showRequestLoading(config: RequestConfig2?) {
        // Nothing is shown while the fragment is hidden, detached or has no visible view, but
        // hideRequestLoading still dismisses the indicator either way.
        if (!isVisible) return
        if (null == config) {
            showLoading()
        } else {
            // A progressMessage of 0 falls back to the default loading text.
            val loadingMessageRes = if (config.progressMessage == 0) {
                getString(R.string.progress_loading)
            } else {
                this.getString(config.progressMessage)
            }
            showLoading(loadingMessageRes, config.cancelable)
        }
    }

    override fun showMessageRes(@StringRes res: Int) {

    }

    override fun onHttpError(e: HttpRequestException) {

    }

    abstract fun getViewModelClass(): Class<VM>?

    open fun observeViewModelEvents(vm: VM) {
        ViewModelCommonEventObserve(vm, this)
    }

    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): VM {
        // The ViewModel is scoped to this fragment, so each fragment instance gets its own; a null
        // class throws IllegalStateException.
        val vModel: VM = ViewModelProvider(this, defaultViewModelProviderFactory)
            .get(getViewModelClass() ?: error("ViewModel class 为空，请先使用 providerVMClass 返回 class "))
        // 页面生命周期感知
        lifecycle.addObserver(vModel)
        // 页面事件监听
        observeViewModelEvents(vModel)
        return vModel
    }

}

/*
 * Activity base that binds a typed ViewModel to the screen and answers its events. viewModel is
 * created on first access through ViewModelProvider, registered as a lifecycle observer and passed
 * to observeViewModelEvents. initData runs the setup hooks in a fixed order, and the
 * ViewModelEventView methods turn request loading and messages into the activity's toasts and
 * progress dialog.
 */
package com.ixriza.app.lib.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.ixriza.app.lib.R
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.BaseHttpViewModel
import unnamed.RequestConfig2
import unnamed.ViewModelEventView

@Suppress("unused")
abstract class BaseVMActivity<VM : BaseHttpViewModel> :
    BaseLayoutActivity(),
    ViewModelEventView {

    /**
     * Lazy, so the provider lookup, observer registration and event hookup happen on the first
     * read, whichever hook makes it.
     */
    val viewModel: VM by lazy(::createViewModel)

    @CallSuper
    open fun initListeners() {}

    @CallSuper
    open fun initViews() {}

    // 订阅ViewModel数据
    @CallSuper
    open fun observeData() {}

    // 初始化Activity数据
    @CallSuper
    open fun initPageData() {}

    abstract fun getViewModelClass(): Class<VM>?

    open fun observeViewModelEvents(vm: VM) {
        ViewModelCommonEventObserve(vm, this)
    }

    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): VM {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes; a null class throws IllegalStateException.
        val createdViewModel = ViewModelProvider(this, defaultViewModelProviderFactory)
            .get(getViewModelClass() ?: error("ViewModel class 为空，请先使用 providerVMClass 返回 class "))

        // 页面生命周期感知
        lifecycle.addObserver(createdViewModel)
        // 页面事件监听
        observeViewModelEvents(createdViewModel)
        return createdViewModel
    }

    open fun initArgs() {}

    /**
     * After the superclass's initData, the hooks run in this order: arguments, listeners, views,
     * data observers, then page data.
     */
    @CallSuper
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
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

    /**
     * Text wins over the resource; null or empty text together with msgRes 0 shows nothing.
     */
    override fun showToast(msg: CharSequence?, @StringRes msgRes: Int) {
        if (!msg.isNullOrEmpty()) {
            showToast(msg.toString())
        } else if (0 != msgRes) {
            showToastRes(msgRes)
        }
    }

    override fun showMessage(msg: CharSequence?) {
        showToast(msg?.toString())
    }


    override fun hideRequestLoading(configBuilder: RequestConfig2?) {
        dismissProgress()
    }

    override fun showRequestLoading(config: RequestConfig2?) {
        if (null == config) {
            showLoading()
        } else {
            // A progressMessage of 0 means no custom text, so a config with 0 and cancelable false
            // shows the default loading string and passes cancelable false.
            val loadingMessageRes = if (config.progressMessage == 0) {
                getString(R.string.progress_loading)
            } else {
                this.getString(config.progressMessage)
            }
            showProgressSafely(loadingMessageRes, config.cancelable)
        }
    }

    override fun showMessageRes(@StringRes res: Int) {

    }

    override fun onHttpError(e: HttpRequestException) {

    }

}

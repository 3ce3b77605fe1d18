/*
 * Dialog-fragment base with the same ViewModel wiring as the activity and fragment bases, plus its
 * own root view: onCreateView wraps the content from createContentView in a full-size
 * MultiStateView and returns that wrapper. initView(savedInstanceState) runs the setup hooks in
 * order. Loading and messages go through LoadingDialog and ToastUtils with the host context.
 * Unlike the other two bases, onHttpError shows the exception message as a toast.
 */
package com.ixriza.app.lib.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.ixriza.app.lib.R
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.widget.MultiStateView
import unnamed.BaseDialogFragment
import unnamed.BaseHttpViewModel
import unnamed.LoadingDialog
import unnamed.RequestConfig2
import unnamed.ToastUtils
import unnamed.ViewModelEventView

abstract class BaseVMFragmentDialog<VM : BaseHttpViewModel>(context: Context? = null) :
    BaseDialogFragment(context), ViewModelEventView {

    val viewModel: VM by lazy(::createViewModel)
    /**
     * Assigned in onCreateView; reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var multiStateView: MultiStateView

    @CallSuper
    open fun initListeners() {}

    open fun initView() {}

    // 订阅ViewModel数据
    @CallSuper
    open fun observeData() {}

    open fun initData() {}

    open fun initArgs() {
    }

    abstract fun getViewModelClass(): Class<VM>?

    open fun observeViewModelEvents(vm: VM) {
        ViewModelCommonEventObserve(vm, this)
    }

    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): VM {
        val vm: VM = ViewModelProvider(
            this,
            defaultViewModelProviderFactory
        ).get(
            getViewModelClass() ?: error("ViewModel class 为空，请先使用 providerVMClass 返回 class ")
        )
        // 页面生命周期感知
        lifecycle.addObserver(vm)
        // 页面事件监听
        observeViewModelEvents(vm)
        return vm
    }

    /**
     * This overload drives the hook chain and calls the no-argument initView for subclass view
     * setup; it does not call the superclass version.
     */
    @CallSuper
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化参数
        initArgs()
        initListeners()
        // 初始化相关界面View
        initView()
        observeData()
        // 初始化数据
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The wrapper fills its parent and the content is added at match-parent size, so the
        // returned root is always the MultiStateView, even when createContentView returns null.
        MultiStateView(requireContext()).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            multiStateView = it
        }

        createContentView(inflater, container)?.let {
            multiStateView.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        return multiStateView
    }


    override fun onRequestComplete() {

    }

    override fun onRequestError(e: Throwable) {

    }

    override fun showMessage(msg: CharSequence?) {
        // 显示Toast
        showToastMessage(msg?.toString())
    }


    override fun showToast(msg: CharSequence?, @StringRes msgRes: Int) {
        if (!msg.isNullOrEmpty()) {
            showToastMessage(msg.toString())
        } else if (0 != msgRes) {
            showToastRes(msgRes)
        }
    }

    private fun showToastMessage(msg: String?) {
        ToastUtils.showToastSafely(getHostContext(), msg)
    }

    private fun showToastRes(@StringRes msg: Int) {
        ToastUtils.showToastResSafely(getHostContext(), msg)
    }

    fun dismissLoading() {
        LoadingDialog.dismiss()
    }

    /**
     * 显示加载进度条
     *
     * @param tips 描述
     */
    fun showLoading(tips: String = getString(R.string.progress_loading), cancelable: Boolean = true) {
        // The default tips is read with getString at call time, so it needs the fragment attached;
        // dismissLoading closes the dialog through the same LoadingDialog class.
        LoadingDialog.show(getHostContext(), tips, cancelable)
    }


    override fun hideRequestLoading(config: RequestConfig2?) {
        dismissLoading()
    }

    override fun showRequestLoading(config: RequestConfig2?) {
        // Returns early unless the dialog fragment is visible; with a null config the default text
        // is shown and cancelable stays true.
        if (!isVisible) return
        if (null == config) {
            showLoading(getString(R.string.progress_loading))
        } else {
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
        // message is null for an exception without one, and it is passed to ToastUtils unchanged.
        showToastMessage(e.message)
    }

}

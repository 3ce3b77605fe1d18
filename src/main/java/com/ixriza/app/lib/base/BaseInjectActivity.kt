/*
 * Activity base that picks its layout from getLayoutId or createLayoutView, then runs initView and
 * initData. It tracks whether the activity is resumed and collects RxJava subscriptions, which are
 * unsubscribed in onDestroy.
 */
package com.ixriza.app.lib.base

import rx.subscriptions.CompositeSubscription
import rx.Subscription
import android.os.Bundle
import android.view.View
import kotlin.jvm.JvmField

@Suppress("unused")
abstract class BaseInjectActivity : BaseActivity() {

    private var compositeSubscription: CompositeSubscription? = null

    @JvmField
    var resumed = false

    /**
     * The composite is created on first use, and again after each clearSubscriptions call, because
     * clearing sets it to null.
     */
    fun addSubscription(subscription: Subscription?) {
        if (compositeSubscription == null) {
            compositeSubscription = CompositeSubscription()
        }
        compositeSubscription!!.add(subscription)
    }

    open fun getLayoutId(): Int = -1

    open fun createLayoutView(): View? = null

    open fun initView() {}

    open fun initData() {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is the sentinel for no layout resource; in that case the view from createLayoutView
        // is used.
        if (getLayoutId() == -1) {
            setContentView(createLayoutView())
        } else {
            setContentView(getLayoutId())
        }
        initView()
        initData()
    }

    public override fun onDestroy() {
        clearSubscriptions()
        super.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
        resumed = false
    }

    public override fun onResume() {
        super.onResume()
        resumed = true
    }

    fun clearSubscriptions() {
        compositeSubscription?.run {
            unsubscribe()
            clear()
            // Dropping the unsubscribed composite matters because RxJava 1 immediately
            // unsubscribes anything added to an unsubscribed CompositeSubscription.
            compositeSubscription = null
        }
    }
}

/*
 * Shows the total withdrawable money above a paged list of task-apply records. Loading runs as a
 * chain: loadTotalMoney fetches the gold config, writes the formatted totalMoney, and only on
 * success calls loadFirstPage, so records never load while the config request fails. recordList
 * keeps the last page received; its next cursor drives both loadMoreRecords and
 * updateLoadMoreState. The two record requests are registered through addSubscription, while the
 * config request is not.
 */
package com.bramelix.yingsi.ui.activitys.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.task.TaskApplyRecordListBo
import com.bramelix.yingsi.core.bo.wallet.GoldConfEntity
import com.ixriza.app.lib.base.BaseLayoutActivity

import me.drakeet.multitype.Items

import unnamed.ActivityWithdrawalRecordListBinding
import unnamed.ApiCallback
import unnamed.FormatUtils
import unnamed.ListUtils
import unnamed.WalletApi
import unnamed.WithdrawalRecordAdapter

class WithdrawalRecordListActivity : BaseLayoutActivity() {
    private lateinit var binding: ActivityWithdrawalRecordListBinding
    private var adapter: WithdrawalRecordAdapter? = null
    /**
     * Last page received. It stays null until the first page succeeds, and loadMoreRecords does
     * nothing while it is null.
     */
    private var recordList: TaskApplyRecordListBo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * Retrying from the error view restarts the whole chain at loadTotalMoney, not just the record
     * list.
     */
    private fun initViews() {
        setupToolbar(toolbar)
        adapter = WithdrawalRecordAdapter()
        recyclerView.adapter = adapter
        setErrorViewClickListener {
            loadTotalMoney()
        }
        adapter!!.setOnLoadMoreListener(recyclerView) {
            loadMoreRecords()
        }
        loadTotalMoney()
    }

    /**
     * A success callback with null data is treated the same as a failure and shows the error view.
     */
    fun loadTotalMoney() {
        showLoadingView()
        WalletApi.fetchGoldConfig(object : ApiCallback<GoldConfEntity> {
            override fun onSuccess(code: Int, message: String, data: GoldConfEntity?) {
                if (data != null) {
                    withdrawalValue.text = FormatUtils.formatMoney(data.totalMoney)
                    loadFirstPage()
                } else {
                    showError()
                }
            }

            override fun onError(throwable: Throwable) {
                showError()
            }
        })
    }

    /**
     * Requests from an empty cursor and replaces every row; null data shows the error view before
     * recordList is touched.
     */
    private fun loadFirstPage() {
        addSubscription(WalletApi.fetchTaskApplyRecords("", object : ApiCallback<TaskApplyRecordListBo> {
            override fun onSuccess(code: Int, message: String, data: TaskApplyRecordListBo?) {
                if (data == null) {
                    showError()
                    return
                }
                recordList = data
                showContent()
                val items = Items()
                if (ListUtils.isEmpty(data.list)) {
                    emptyText.visibility = View.VISIBLE
                } else {
                    emptyText.visibility = View.GONE
                    items.addAll(data.list)
                }
                adapter!!.setItems(items)
                updateLoadMoreState()
            }

            override fun onError(throwable: Throwable) {
                showError()
            }
        }))
    }

    /**
     * Sends the cursor from the last stored page. Null data returns before updateLoadMoreState
     * runs, so load-more keeps its current setting. On error recordList is kept, so a retry asks
     * for the same page again.
     */
    fun loadMoreRecords() {
        val list = recordList ?: return
        addSubscription(WalletApi.fetchTaskApplyRecords(list.next, object : ApiCallback<TaskApplyRecordListBo> {
            override fun onSuccess(code: Int, message: String, data: TaskApplyRecordListBo?) {
                data ?: return
                recordList = data
                val items = Items()
                if (!ListUtils.isEmpty(data.list)) {
                    items.addAll(data.list)
                    adapter!!.addItems(items)
                }
                updateLoadMoreState()
            }

            override fun onError(throwable: Throwable) {
                updateLoadMoreState()
            }
        }))
    }

    // Load-more stays enabled only while the last page returned a next-page cursor
    fun updateLoadMoreState() {
        val list = recordList
        // Before any page has loaded there is no cursor, so load-more stays off.
        if (list == null) {
            adapter!!.setLoadMoreEnabled(false)
        } else {
            adapter!!.setLoadMoreEnabled(!TextUtils.isEmpty(list.next))
        }
    }

    override fun createLayoutView(): View {
        binding = ActivityWithdrawalRecordListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * These getters read binding on every access, so they work only after createLayoutView has
     * assigned it.
     */
    private val emptyText: TextView
        get() = binding.emptyText

    private val recyclerView: CustomRecyclerView
        get() = binding.recyclerView

    private val withdrawalValue: TextView
        get() = binding.withdrawalValue

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, WithdrawalRecordListActivity::class.java))
        }
    }
}

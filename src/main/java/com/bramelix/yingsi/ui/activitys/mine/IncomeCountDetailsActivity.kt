/*
 * Shows one day's income breakdown as a list with a header row that carries the date and two
 * column titles. The date arrives as an intent extra, and initViews attaches an
 * IncomeCountPresenter to this activity. The presenter reports back through onDataLoaded or
 * onLoadError. dayIncomeList is the one list the adapter reads, so each load clears and refills it
 * in place and then notifies the adapter. Both callbacks stop the pull-to-refresh spinner;
 * onDataLoaded also switches between the empty view and the content.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.DayIncomeCountDataEntity.DayIncomeCountColEntity
import com.bramelix.yingsi.core.bo.mine.DayIncomeCountDataEntity.DayIncomeCountColTitleEntity
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityIncomeCountDetailsBinding
import unnamed.DayIncomeAdapter
import unnamed.IncomeCountPresenter
import unnamed.IncomeCountView

class IncomeCountDetailsActivity: BaseLayoutActivity(), IncomeCountView {

    companion object {
        /**
         * Intent extra key: start() writes it and initViews reads it back.
         */
        const val K_DATE = "b_key_date"

        @JvmStatic
        fun start(context: Context, date: String?) {
            val intent = Intent(context, IncomeCountDetailsActivity::class.java)
            intent.putExtra(K_DATE, date)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityIncomeCountDetailsBinding

    /**
     * Attached in initViews and detached in onDestroy.
     */
    private var presenter: IncomeCountPresenter? = null
    var adapter: DayIncomeAdapter? = null

    var dateText: TextView ?= null
    var firstColTitle: TextView ?= null
    var secondColTitle: TextView ?= null

    var date: String ?= null
    /**
     * The adapter keeps this same instance, so loads must change its contents and must not swap
     * the reference.
     */
    var dayIncomeList: MutableList<DayIncomeCountColEntity> ?= null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initData12()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
    }

    override fun createLayoutView(): View {
        binding = ActivityIncomeCountDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return date!!
    }

    private fun initViews() {

        date = intent.getStringExtra(K_DATE)
        // finish() only asks for the activity to close; the rest of this setup still runs in this
        // call.
        if (TextUtils.isEmpty(date)) {
            finish()
        }

        dayIncomeList = mutableListOf()
        presenter = IncomeCountPresenter()
        presenter!!.attach(this)


        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(asContext())

        val swipeRefreshLayout = getSwipeRefreshLayout()
        // A refresh calls loadData without showLoadingView, so the current rows stay on screen
        // until onDataLoaded or onLoadError clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested)

        // The adapter gets the list while it is still empty; rows appear only after onDataLoaded
        // refills it and notifies.
        adapter = DayIncomeAdapter(dayIncomeList)
        getRecyclerView().adapter = adapter
        // Must run after the adapter is created; addHeaderView calls adapter?.addHeaderView, which
        // does nothing while adapter is null.
        addHeaderView()


        setErrorViewClickListener(this::onRetryClick)
        setEmptyViewClickListener(this::onEmptyClick)
    }

    private fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    private fun getSwipeRefreshLayout(): ColorSwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }


    private fun onRefreshRequested() {
        presenter!!.loadData()
    }

    private fun onRetryClick(view: View) {
        requestData()
    }

    private fun onEmptyClick(view: View) {
        requestData()
    }

    private fun updateEmptyState() {
        if (dayIncomeList.isNullOrEmpty()) {
            showEmptyWithMessage("暂无记录")
        } else {
            showContent()
        }
    }


    private fun initData12() {
        requestData()
    }

    /**
     * Shared path for the first load, the error-view retry and the empty-view tap: it shows the
     * full loading state, then fetches.
     */
    private fun requestData() {
        showLoadingView()
        presenter!!.loadData()
    }

    private fun addHeaderView() {
        // The header is inflated without a parent and then handed to the adapter, which places it
        // above the rows.
        val view = LayoutInflater.from(this).inflate(R.layout.yw_item_day_count_col_title, null)

        dateText = view.findViewById(R.id.tv_date)
        firstColTitle = view.findViewById(R.id.tv_first_col)
        secondColTitle = view.findViewById(R.id.tv_second_col)

        adapter?.addHeaderView(view)
    }

    /**
     * The date is always written. Column titles are set only when colList has at least two
     * entries, and entries after the second are ignored. For example, a one-entry list leaves the
     * titles as the layout set them.
     */
    private fun bindHeader(colList: List<DayIncomeCountColTitleEntity>?, date:String?) {
        dateText!!.text = date
        if (dateText == null || firstColTitle == null || secondColTitle == null || colList.isNullOrEmpty() || colList.size < 2) {
            return
        }

        firstColTitle!!.text = colList[0].name
        secondColTitle!!.text = colList[1].name
    }

    override fun onDataLoaded(dataList: List<DayIncomeCountColEntity>, colList: List<DayIncomeCountColTitleEntity>, date: String) {
        // Clearing before addAll replaces the previous rows. An empty dataList leaves the list
        // empty, so updateEmptyState shows the empty message.
        dayIncomeList!!.clear()
        if (dataList!!.size > 0) {
            dayIncomeList!!.addAll(dataList)
        }

        adapter!!.notifyDataSetChanged()
        getSwipeRefreshLayout().isRefreshing = false
        bindHeader(colList, date!!)
        updateEmptyState()
    }

    override fun onLoadError() {
        // The error view appears only when nothing is on screen; a failed refresh keeps the rows
        // already shown.
        if (dayIncomeList.isNullOrEmpty()) {
            showError()
        }

        getSwipeRefreshLayout().isRefreshing = false
    }
}

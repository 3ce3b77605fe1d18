/*
 * Runs a search screen where typing schedules a search 400 ms after the last change, while the
 * keyboard's search action trims the text and searches at once. Both paths end in doSearch, which
 * hands the keyword to the adapter and to the presenter. Results come back through the overridden
 * showSearchResults, which refills in place the one list the adapter was built on, then toggles
 * the empty view. Tapping a result opens a room when its rmId is positive, otherwise a personal
 * home page. onDestroy drops pending search messages before detaching the presenter.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.home.SearchMakerEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import unnamed.ActivitySearchMakerBinding
import unnamed.KeyboardUtils
import unnamed.ListUtils
import unnamed.SearchMakerAdapter
import unnamed.SearchMakerPresenter
import unnamed.SearchMakerView
import unnamed.SimpleTextWatcher
import unnamed.setOnDebouncedClickListener

class SearchMakerActivity : BaseLayoutActivity(), SearchMakerView {
    private lateinit var binding: ActivitySearchMakerBinding
    private var presenter: SearchMakerPresenter? = null
    private var adapter: SearchMakerAdapter? = null

    /**
     * Handles only MSG_SEARCH, whose obj is the keyword string queued by sendSearchDelayed;
     * returning false for other messages lets the Handler fall through to its own handleMessage.
     */
    private val handlerCallback = Handler.Callback { msg: Message ->
        if (msg.what == MSG_SEARCH) {
            doSearch(msg.obj as String)
            return@Callback true
        }
        false
    }

    /**
     * Built without an explicit Looper, so it posts to the looper of the thread that creates the
     * activity.
     */
    private val handler: Handler? = Handler(handlerCallback)
    /**
     * The adapter keeps a reference to this list, so results must be changed in place with clear
     * and addAll, never by reassigning the field.
     */
    private var searchResults: MutableList<SearchMakerEntity> = ArrayList()
    override fun createLayoutView(): View {
        binding = ActivitySearchMakerBinding.inflate(layoutInflater)
        return binding.root
    }

    fun initViews() {
        presenter = SearchMakerPresenter()
        presenter!!.attachView(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        // Assigned before the adapter is created so that the activity and the adapter share this
        // exact instance.
        searchResults = ArrayList()
        adapter = SearchMakerAdapter(activity, searchResults)
        recyclerView.adapter = adapter
        adapter!!.setOnItemClickListener { adapter, view, position ->
            handleItemClick(
                adapter,
                view,
                position
            )
        }

        searchEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                onSearchInputChanged(s.toString())
            }
        })
        searchEditText.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            this.onEditorAction(
                v,
                actionId,
                event
            )
        }
        binding.backView.setOnDebouncedClickListener { onBackPressed() }
        // setText("") also fires the text watcher, which queues a delayed search for the empty
        // keyword. The direct showSearchResults(null, null) empties the list right away and hides
        // the empty view, because the keyword is empty.
        clearSearchIcon.setOnDebouncedClickListener {
            searchEditText.setText("")
            showSearchResults(null, null)
        }
    }

    override fun useToolbar(): Boolean {
        return false
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (ListUtils.isEmpty(searchResults)) return
        // An out-of-range position yields null, and the method returns without navigating.
        val searchResultEntity = if (position < searchResults.size) {
            searchResults!![position]
        } else {
            null
        }
        if (searchResultEntity == null) return
        // A positive rmId routes to the room, passing uId converted to Long; zero or negative rmId
        // opens the user's home page instead.
        if (searchResultEntity.rmId > 0) {
            BlindDateRoomStarter.startRoomByIds(activity, searchResultEntity.rmId, searchResultEntity.uId.toLong(), searchResultEntity.getIsPrivate())
        } else {
            PersonalHomePageActivity.start(activity, searchResultEntity.userInfo)
        }
    }

    fun initSearchData() {
    }

    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val inputText = searchEditText.text.toString()
            // Trims characters with code 32 or lower from both ends. Example: for " \tab \n",
            // start moves past the space and tab to index 2, then end steps back from 5 to 3,
            // giving "ab". All-blank or empty input leaves start equal to end + 1, so the
            // substring is "".
            var start = 0
            var end = inputText.length - 1
            var startFound = false

            // 去掉首尾的不可见字符
            while (start <= end) {
                // 判断当前字符是否是"不可见字符"（ASCII <= 32，包括空格、制表符、空字符等）
                val code = if (!startFound) inputText[start].code else inputText[end].code
                val isHidden = code <= 32

                if (!startFound) {
                    if (!isHidden) startFound = true
                } else {
                    if (!isHidden) {
                        break
                    }
                    end--
                }
                if (!startFound) {
                    start++
                }
            }
            val searchText = inputText.subSequence(start, end + 1).toString()
            submitSearch(searchText)
            // Returning true consumes the search action; other IME actions return false and keep
            // their default handling.
            return true
        }
        return false
    }


    private fun updateEmptyViewVisibility(keyword: String?) {
        // 判断是否应该显示空视图（有搜索关键词且结果为空）
        val shouldShowEmpty = !TextUtils.isEmpty(keyword) && ListUtils.isEmpty(searchResults)
        emptyView.visibility = if (shouldShowEmpty) View.VISIBLE else View.GONE
    }

    fun onSearchInputChanged(keyword: String) {
        updateClearIconVisibility(keyword)
        sendSearchDelayed(keyword)
    }

    fun doSearch(keyword: String) {
        setAdapterKeyword(keyword)
        if (presenter != null) {
            presenter!!.search(keyword)
        }
    }


    fun sendSearchDelayed(keyword: String) {
        // 移除之前的延迟消息
        handler!!.removeMessages(MSG_SEARCH)
        val msg = handler.obtainMessage(MSG_SEARCH, keyword)
        handler.sendMessageDelayed(msg, SEARCH_DELAY)
    }


    fun setAdapterKeyword(keyword: String?) {
        if (adapter != null) {
            adapter!!.setSearchKeyword(keyword)
        }
    }


    fun updateClearIconVisibility(keyword: String?) {
        if (TextUtils.isEmpty(keyword)) {
            clearSearchIcon.visibility = View.GONE
        } else {
            clearSearchIcon.visibility = View.VISIBLE
        }
    }


    /**
     * Null or empty results leave the list empty, and the empty view then shows only if the
     * keyword is non-empty.
     */
    override fun showSearchResults(results: List<SearchMakerEntity>?, keyword: String?) {
        searchResults.clear()
        if (results != null && !results.isEmpty()) {
            searchResults.addAll(results)
        }
        // Relies on initViews having created the adapter.
        adapter!!.notifyDataSetChanged()
        updateEmptyViewVisibility(keyword)
    }


    fun clearSearch() {
        // Clearing the text here queues a delayed empty search through the watcher; onDestroy
        // later removes it along with any other pending messages.
        KeyboardUtils.hideSoftInput(searchEditText)

        // 隐藏清除按钮
        if (clearSearchIcon != null) {
            clearSearchIcon.visibility = View.GONE
        }

        // 清空输入框
        if (searchEditText != null) {
            searchEditText.setText("")
            searchEditText.clearFocus()
        }
    }

    fun submitSearch(keyword: String) {
        // Cancels any debounced search so that it cannot fire after this one and replace its
        // results.
        handler!!.removeMessages(MSG_SEARCH)
        KeyboardUtils.hideSoftInput(searchEditText)
        doSearch(keyword)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        clearSearch()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initSearchData()
    }

    override fun onDestroy() {
        if (handler != null) {
            // A null token removes every callback and message, so no delayed doSearch reaches a
            // presenter after it is detached below.
            handler.removeCallbacksAndMessages(null)
        }
        if (presenter != null) {
            presenter!!.detachView()
        }
        super.onDestroy()
    }

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    private val clearSearchIcon get() = binding.clearSearchTextIcon

    private val searchEditText get() = binding.searchText

    private val emptyView: TextView
        get() = binding.userNoFound

    companion object {
        @JvmStatic
        fun start(activity: Activity, sharedElement: View) {
            val intent = Intent(activity, SearchMakerActivity::class.java)
            val opt: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                Pair.create(sharedElement, "searchIconView")
            )
            activity.startActivity(intent, opt.toBundle())
        }

        private const val MSG_SEARCH = 101
        /**
         * Debounce interval, in milliseconds, between the last text change and the search it
         * triggers.
         */
        private const val SEARCH_DELAY = 400L // ms
    }
}

/*
 * Shows a user search screen: typed text is debounced through a Handler message and then passed to
 * SearchPresenter, which reports back through onUsersLoaded to fill UserSearchAdapter. Pressing
 * the keyboard's search action trims the text and searches at once, cancelling any pending
 * debounced search. The presenter is created and attached in onCreate before the views are wired,
 * and onDestroy clears pending messages before detaching it, so no delayed search reaches a
 * detached presenter.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.activitys.account.NewLoginActivity
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.AccountApi
import unnamed.CollectionUtils
import unnamed.KeyboardUtils
import unnamed.LinearItemDecoration
import unnamed.RoomChatBinding
import unnamed.SearchPresenter
import unnamed.SimpleTextWatcher
import unnamed.UserInfoListCallback
import unnamed.UserSearchAdapter
import unnamed.onSingleClick

class LetterUserSearchActivity : BaseLayoutActivity(), UserInfoListCallback {

    var adapter: UserSearchAdapter? = null
    var presenter: SearchPresenter? = null
    lateinit var binding: RoomChatBinding

    /**
     * Runs the debounced search: a MSG_SEARCH message carries the query String in obj, and any
     * other message is left unhandled by returning false.
     */
    val handler = Handler(Handler.Callback {
        when (it.what) {
            MSG_SEARCH -> {
                val searchText = it.obj as String
                presenter!!.search(searchText)
                return@Callback true
            }
        }
        false
    })

    private val recyclerView: CustomRecyclerView
        get() {
            return binding.recyclerView
        }

    private val searchText: EditText
        get() {
            return binding.inputEdit
        }

    private val clearIcon: ImageView
        get() {
            return binding.closeIcon
        }

    /**
     * Shown only when a non-empty query returned no users, as decided in onUsersLoaded.
     */
    private val userNotFoundView: TextView
        get() {
            return binding.sendButton
        }

    private fun initViews() {
        // Limits the query to 30 characters.
        searchText.filters = arrayOf(InputFilter.LengthFilter(30))
        searchText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                onSearchTextChanged(s.toString())
            }
        })

        // Returning true for IME_ACTION_SEARCH consumes the action, and other actions fall through
        // to default handling.
        searchText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trims characters at or below a space from both ends, as String.trim does: for "
                // bob " st ends at 2 and en at 4, giving "bob". An all-blank input pushes st past
                // en and yields an empty query.
                val searchData: CharSequence = searchText.text.toString()
                var st = 0
                var en = searchData.length - 1
                var chars = false
                while (st <= en) {
                    val sChar = searchData[if (!chars) st else en] <= ' '
                    if (!chars) {
                        if (!sChar) chars = true else st++
                    } else {
                        if (!sChar) break
                        en--
                    }
                }
                search(searchData.subSequence(st, en + 1).toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        recyclerView.addItemDecoration(LinearItemDecoration(this, 1).apply {
            setColor(resources.getColor(R.color.color_E5E5E5))
            setSize(1)
        })
        adapter = UserSearchAdapter(true)
        recyclerView.adapter = adapter
        binding.closeIcon.onSingleClick {
            searchText.setText("")
        }
        binding.titleText.onSingleClick {
            finish()
        }
    }

    /**
     * Searches at once and drops the pending debounced message, so the same text is not searched a
     * second time 400 ms later.
     */
    private fun search(text: String) {
        handler.removeMessages(MSG_SEARCH)
        KeyboardUtils.hideKeyboard(this.searchText)
        presenter!!.search(text)
    }

    private fun onSearchTextChanged(text: String) {
        updateClearIconVisibility(text)
        delaySearch(text)
    }

    // Restarts the delayed search on every change so it only runs once typing pauses.
    private fun delaySearch(text: String) {
        handler.removeMessages(MSG_SEARCH)
        val msg: Message = handler.obtainMessage(MSG_SEARCH, text)
        handler.sendMessageDelayed(msg, 400)
    }

    private fun updateClearIconVisibility(text: String) {
        if (TextUtils.isEmpty(text)) {
            clearIcon.visibility = View.GONE
        } else {
            clearIcon.visibility = View.VISIBLE
        }
    }

    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_in_right_full_screen, R.anim.hold)
    }

    override fun applyExitAnimation() {
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right_full_screen)
    }

    override fun useToolbar(): Boolean {
        return false
    }

    /**
     * The not-found view appears only when the query is non-empty and the list is empty, so
     * clearing the query hides it even with no results.
     */
    override fun onUsersLoaded(searchList: List<UserInfoEntity>, searchText: String) {
        adapter!!.updateData(searchList, searchText)
        if (!TextUtils.isEmpty(searchText) && CollectionUtils.isEmpty(searchList)) {
            userNotFoundView.visibility = View.VISIBLE
        } else {
            userNotFoundView.visibility = View.GONE
        }
    }

    override fun finish() {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        KeyboardUtils.hideKeyboard(searchText)
        super.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before initViews, because both the handler and search()
        // dereference it with !!.
        presenter = SearchPresenter(true)
        presenter!!.setView(this)
        initViews()

    }

    override fun onDestroy() {
        // Passing null removes every pending message, including a delayed MSG_SEARCH that would
        // otherwise call the presenter after detach.
        handler.removeCallbacksAndMessages(null)
        presenter!!.detach()
        super.onDestroy()
    }

    override fun createLayoutView(): View {
        binding = RoomChatBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        private const val MSG_SEARCH = 101

        @JvmStatic
        fun start(context: Context) {
            // Users who are not logged in are sent to the login screen and the search screen is
            // not opened.
            if (!AccountApi.isLogin()) {
                NewLoginActivity.launch(context)
                return
            }
            val intent = Intent(context, LetterUserSearchActivity::class.java)
            context.startActivity(intent)
        }
    }


}

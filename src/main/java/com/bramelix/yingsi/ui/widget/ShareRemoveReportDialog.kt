/*
 * Shows a bottom menu of actions on a user profile, such as sharing the home page, sending a
 * message, blocking, removing a fan and reporting, and closes after any of them is tapped. Callers
 * set the user id and flags through the setters, then call show. show decides which rows are
 * visible from those flags and the signed-in user's id. Every button goes through clickWithTrigger
 * to onViewClicked, which maps it to one of the D_TYPE codes, or -1 for cancel, before dismissing.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.sp.UserInfoSp
import unnamed.DialogShareRemoveReportBinding
import unnamed.clickWithTrigger

class ShareRemoveReportDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Action codes that onViewClicked passes to clickView.
     */
    companion object {
        /**
         * 分享个人homapage;
         */
        const val D_TYPE_SHARE = 0;

        /**
         * 发送消息
         */
        const val D_TYPE_SEND_MESSAGE = 1;

        /**
         * 拉黑用户
         */
        const val D_TYPE_ADD_BALCK = 2;

        /**
         * 举报
         */
        const val D_TYPE_REPORT = 3;

    }

    interface OnItemClickListener {
    }

    /**
     * Read by the init block and by every view getter, so provideContentView must have set it
     * before init runs.
     */
    private lateinit var binding: DialogShareRemoveReportBinding;
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Compared against the signed-in user's id in show; it is 0 until setuId is called.
     */
    private var uId: Long = 0;
    private var isFollowEach: Boolean = false;
    private var isMyFan: Boolean = false;
    private var isFansDisabled: Boolean = false;
    private var isChat: Boolean = false;
    init {
        clickWithTrigger(shareHomePageBtn, clickListener = ::onViewClicked)
        clickWithTrigger(removeFanBtn, clickListener = ::onViewClicked)
        clickWithTrigger(reportUserBtn, clickListener = ::onViewClicked)
        clickWithTrigger(cancelBtn, clickListener = ::onViewClicked);
        clickWithTrigger(binding.addBlackBtn, clickListener = ::onViewClicked)
        clickWithTrigger(binding.sendMessageBtn, clickListener = ::onViewClicked)

    }

    override fun provideContentView(): View {
        binding = DialogShareRemoveReportBinding.inflate(layoutInflater);
        return binding.root;
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
    }

    /**
     * These setters only store values and take effect at the next show, so call them before it.
     */
    fun setuId(uId: Long) {
        this.uId = uId
    }

    fun setFollowEach(followEach: Boolean) {
        isFollowEach = followEach
    }

    fun setMyFan(isMyFan: Boolean) {
        this.isMyFan = isMyFan
    }

    fun setFansDisabled(fansDisabled: Boolean) {
        isFansDisabled = fansDisabled
    }

    fun setChat(isChat: Boolean) {
        this.isChat = isChat
    }

    private fun clickView(view: View?, position: Int) {
    }

    private val shareHomePageBtn: TextView
        get() = binding.shareHomePageBtn
    private val sendMessageLayout: LinearLayout
        get()= binding.sendMessageLayout
    private val removeFanBtn: TextView
        get() = binding.removeFanBtn
    private val reportUserBtn: TextView
        get() = binding.reportUserBtn

    private val removeFanLayout: LinearLayout
        get() = binding.removeFanLayout;

    private val reportUserLayout: LinearLayout
        get() = binding.reportUserLayout;

    private val cancelBtn: TextView
        get() = binding.cancelBtn

    /**
     * Both remove_fan_btn and addBlackBtn report D_TYPE_ADD_BALCK, and cancel reports -1. Ids not
     * listed do nothing and leave the dialog open.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.share_home_page_btn -> {
                clickView(view, D_TYPE_SHARE);
                dismiss()
            }

            R.id.remove_fan_btn -> {
                clickView(view, D_TYPE_ADD_BALCK);
                dismiss()
            }
            R.id.report_user_btn -> {
                clickView(view, D_TYPE_REPORT);
                dismiss()
            }
            R.id.cancel_btn -> {
                clickView(view, -1);
                dismiss()
            }
            R.id.send_message_btn -> {
                clickView(view, D_TYPE_SEND_MESSAGE);
                dismiss();
            }
            binding.addBlackBtn.id -> {
                clickView(view, D_TYPE_ADD_BALCK);
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
    /**
     * Order matters here. The remove-fan and send-message rows are first reset to visible so a
     * reused dialog starts from a known state, then hidden when the user id is the signed-in
     * user's own. The isChat check runs last, so it alone decides the send-message row, even on
     * one's own profile.
     */
    override fun show() {
        super.show();
        removeFanLayout.visibility = View.VISIBLE;
        sendMessageLayout.visibility = View.VISIBLE;
        if(isFansDisabled){
            // With fans disabled, the remove-fan button text is replaced by R.string.remove.
            removeFanBtn.setText(R.string.remove);
        }
        if(uId == UserInfoSp.getInstance().uid.toLong()){ //是自己
            sendMessageLayout.visibility = View.GONE;
            removeFanLayout.visibility = View.GONE;
            reportUserLayout.visibility=View.GONE;
        }
        if(isChat){
            sendMessageLayout.visibility = View.VISIBLE;
        }else{
            sendMessageLayout.visibility = View.GONE;
        }
    }
}

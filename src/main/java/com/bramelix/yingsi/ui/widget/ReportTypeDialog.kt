/*
 * Bottom dialog that lists report reasons for one target type and hands the chosen reason to a
 * caller's listener. Callers set the type first, which picks a default title. Then setData fills
 * the reason list for that type, and show builds the list adapter from whatever has been added.
 * Back presses and outside touches do not close it, so it closes through a row tap, the cancel
 * button or a dismiss call. It also stores target ids and a callback that hides the shared loading
 * dialog on error or failure, and on failure also shows a toast and closes.
 */
package com.bramelix.yingsi.ui.widget

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.home.ReportTypeDataEntity
import com.bramelix.yingsi.core.bo.home.ReportTypeEntity
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.ApiCallbackAdapter
import unnamed.BaseItemAdapter
import unnamed.LoadingDialog
import unnamed.ReportTypeDialogBinding
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.UserApi

class ReportTypeDialog(context: Activity) :
    BaseBottomDialog(context) {

    private lateinit var binding: ReportTypeDialogBinding
    private val cancelBtn: TextView
        get() = binding.cancelBtn
    private val dialogRecyclerView: RecyclerView
        get() = binding.dialogRecyclerView
    private val dialogTitleView: TextView
        get() = binding.dialogTitleView

    private var mTitleText: String? = null

    /**
     * A title set after setType overrides the default; setType replaces a title set earlier when
     * the type is 1, 2 or 3.
     */
    fun setTitleText(titleText: String?) {
        mTitleText = titleText
    }

    /**
     * Type 1 goes with the user title and uId, 2 with the room title and rmId, 3 with
     * room_report_m_title and grpId.
     */
    private var type: Int = 0

    fun setType(type: Int) {
        this.type = type
        setDefaultTitleText(type)
    }

    private var mOnReportItemClickListener: ReportTypeItemClickListener? = null

    fun setOnReportItemClickListener(listener: ReportTypeItemClickListener?) {
        mOnReportItemClickListener = listener
    }

    /**
     * Only setData ever adds to this list, so two setData calls append both lists.
     */
    private val mList: MutableList<ReportTypeEntity> = ArrayList()
    private val mActivity: Activity

    private var grpId: Long = 0
    private var rmId: Long = 0
    private var uId: Long = 0

    fun setGrpId(grpId: Long) {
        this.grpId = grpId
    }

    fun setRmId(rmId: Long) {
        this.rmId = rmId
    }

    fun setUId(uId: Long) {
        this.uId = uId
    }

    /**
     * onFailed hides the loading dialog, shows report_send_failed and closes the dialog; onError
     * hides the loading dialog after the base handling.
     */
    val xgqBizCallback: ApiCallbackAdapter<Any> = object : ApiCallbackAdapter<Any>() {
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            hideProgressDialog()
        }

        override fun onFailed(code: Int, message: String, data: Any?) {
            hideProgressDialog()
            ToastUtils.showToastRes(this@ReportTypeDialog.context, R.string.report_send_failed)
            dismiss()
        }


    }
    private fun hideProgressDialog() {
        LoadingDialog.dismiss()
    }
    private var mOnCancelClickListener: CancelClickListener? = null

    fun setOnCancelClickListener(listener: CancelClickListener?) {
        mOnCancelClickListener = listener
    }

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mActivity = context
        // A plain click listener with no debounce; the dialog closes before the cancel listener
        // runs.
        cancelBtn.setOnClickListener { view: View? ->
            dismiss()
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener!!.onCancel()
            }
        }
    }

    private fun setDefaultTitleText(type: Int) {
        when (type) {
            3 -> mTitleText = ResourceUtils.getString(R.string.room_report_m_title)
            1 -> mTitleText = ResourceUtils.getString(R.string.room_report_user_title)
            2 -> mTitleText = ResourceUtils.getString(R.string.room_report_room_title)
        }
    }

    override fun provideContentView(): View {
        binding = ReportTypeDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    fun interface ReportTypeItemClickListener {
        fun onEntitySelected(entity: ReportTypeEntity?)
    }

    fun interface CancelClickListener {
        fun onCancel()
    }

    fun setData(data: ReportTypeDataEntity?) {
        if (data == null) {
            return
        }
        // The list is chosen by the current type, so setType must come before setData.
        val dataList: List<ReportTypeEntity>? = data.getList(type)
        if (dataList != null && dataList.size > 0) {
            mList.addAll(dataList)
        }
    }

    override fun show() {
        super.show()
        // A null or empty title keeps the layout's own title text.
        if (TextUtils.isEmpty(mTitleText) == false) {
            dialogTitleView.text = mTitleText
        }

        // The adapter and layout manager are rebuilt on every show, over the shared mList.
        val adapter = ReportTypeAdapter(mList)
        dialogRecyclerView.setLayoutManager(LinearLayoutManager(context))
        dialogRecyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener { adapter, view, position ->
            val entity = mList.get(position)
            if (mOnReportItemClickListener != null) {
                dismiss()
                mOnReportItemClickListener!!.onEntitySelected(entity)
            } else {
                dismiss()
            }
        }
    }

    /**
     * Shows the loading dialog, then sends for type 1, 2 or 3 with the matching id and -1 for the
     * other two ids; any other type hides the loading dialog at once.
     */
    private fun reportSendByType(rtId: Long) {
        LoadingDialog.show(mActivity, R.string.sending)
        if (this.type == 1) {
            reportUserSend(rtId, uId)
        } else if (this.type == 2) {
            reportRoomSend(rtId, rmId)
        } else if (this.type == 3) {
            reportGroupSend(rtId, grpId)
        } else {
            hideProgressDialog()
        }
    }

    private fun reportUserSend(rtId: Long, uId: Long) {
        UserApi.sendInteractionEvent(1, rtId, uId, -1, -1, xgqBizCallback)
    }

    private fun reportRoomSend(rtId: Long, rmId: Long) {
        UserApi.sendInteractionEvent(2, rtId, -1, rmId, -1, xgqBizCallback)
    }

    private fun reportGroupSend(rtId: Long, grpId: Long) {
        UserApi.sendInteractionEvent(3, rtId, -1, -1, grpId, xgqBizCallback)
    }

    override fun dismiss() {
        super.dismiss()
    }

    class ReportTypeAdapter(data: List<ReportTypeEntity>) :
        BaseItemAdapter<ReportTypeEntity>(R.layout.report_type_dialog_list_item, data) {
        override fun convert(helper: BaseViewHolder, item: ReportTypeEntity) {
            helper.setText(R.id.list_item_view, item.name)
        }
    }
}

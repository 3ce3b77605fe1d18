package com.bramelix.yingsi.ui.activitys.letter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.cos.UploadFileEntity
import com.bramelix.yingsi.core.bo.cos.UploadResultFileEntity
import com.bramelix.yingsi.core.bo.home.ReportTypeDataEntity
import com.bramelix.yingsi.core.bo.home.ReportTypeEntity
import com.bramelix.yingsi.core.events.publish.ImageAddClickEvent
import com.bramelix.yingsi.core.events.publish.PublishMediaItemClickEvent
import com.bramelix.yingsi.ui.widget.ReportTypeDialog
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.manager.PickMedia

import kotlin.jvm.JvmStatic

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityLetterUserReportBinding
import unnamed.ActivityResultHelper
import unnamed.AddImageItem
import unnamed.ApiCallback
import unnamed.ApiCallback2
import unnamed.ApiSubscriber
import unnamed.AppApi
import unnamed.AppContext
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.FastClickChecker
import unnamed.ImageGridAdapter
import unnamed.UploadHelper
import unnamed.UriPathResolver
import unnamed.Logger3
import unnamed.OnMediaPickedListener
import unnamed.RxSchedulers
import unnamed.SimpleTextWatcher
import unnamed.SpacingItemDecoration
import unnamed.ToastUtils
import unnamed.UserApi
import unnamed.ViewClickListener
import unnamed.clickWithTrigger

/**
 * 用户举报
 */
class LetterUserReportActivity : BaseLayoutActivity(), OnMediaPickedListener {

    /**
     * These getters only forward to views held by binding, so they must not be called before
     * createLayoutView has assigned it.
     */
    private fun getRecyclerView(): CustomRecyclerView {
        return binding.recyclerView
    }

    private fun getImageNumView(): TextView {
        return binding.imageNumView
    }

    private fun getContentEditText(): EditText {
        return binding.content
    }

    private fun getContentInputNumView(): TextView {
        return binding.contentInputNum
    }

    private fun getReasonsTextView(): TextView {
        return binding.reasonsReportTextView
    }

    /**
     * Assigned in createLayoutView, and every getter above reads from it.
     */
    private lateinit var binding: ActivityLetterUserReportBinding
    /**
     * One grid adapter shows both the UploadFileEntity image tiles and a single AddImageItem tile.
     */
    private val adapter = ImageGridAdapter()
    /**
     * Local file paths of the chosen images. The grid, the count label, the upload list and the
     * preview screen are all built from this list.
     */
    private val imagePaths = ArrayList<String>()

    /**
     * The kind of target being reported, 1 to 4, as set by the companion starters. It picks the
     * toolbar title and is sent with the report.
     */
    private var reportType: Int = 0
    /**
     * Of these four ids, only the one that matches reportType holds a real value. The starters
     * pass -1 for the others, and the value stays 0 if an extra is missing.
     */
    private var targetUid: Long = 0
    private var messageId: Long = 0
    private var groupId: Long = 0
    private var contentId: Long = 0
    /**
     * Stays 0 until a reason is picked, and submit refuses any value of 0 or below.
     */
    private var reasonId: Long = 0
    private var reportTypeEntity: ReportTypeEntity? = null
    /**
     * Cached reason list, so reopening the selector after a successful load shows the dialog again
     * without a new request.
     */
    private var reportTypeData: ReportTypeDataEntity? = null
    private var reasonName: String? = null

    override fun createLayoutView(): View {
        binding = ActivityLetterUserReportBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The five extras read here are the ones written by launch. Views are set up before the reason
     * selector opens, so the loading and error views and the reason label already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportType = intent.getIntExtra("b_key_type", 0)
        targetUid = intent.getLongExtra("b_key_uid", 0)
        messageId = intent.getLongExtra("b_key_rmId", 0)
        groupId = intent.getLongExtra("b_key_grpId", 0)
        contentId = intent.getLongExtra("b_key_ctrId", 0)
        updateTitle()
        initViews()
        openReasonSelectorOnStart()
        // Picked URIs are turned into file paths, and URIs the resolver returns null for are
        // dropped. A path already in imagePaths is not added again, so picking the same photo
        // twice leaves one tile.
        mediaPicker.startPicker(this) { uris: List<Uri> ->
            val pathList = ArrayList<String>()
            for (uri in uris) {
                val path: String? = UriPathResolver.getPath(this@LetterUserReportActivity, uri)
                if (path != null) {
                    pathList.add(path)
                }
            }
            for (path in pathList) {
                if (!imagePaths.contains(path)) {
                    imagePaths.add(path)
                }
            }
            refreshImageList()
        }
        // The result from the image detail screen replaces the whole list. Because imagePaths is
        // cleared first, a null or empty file list leaves no images, while a null intent leaves
        // the list untouched.
        activityResultHelper.register(this) { result: Intent? ->
            if (result == null) {
                return@register
            }
            val uploadFiles: ArrayList<UploadFileEntity>? = LetterUserReportImageDetailActivity.getFileListFromIntent(result)
            imagePaths.clear()
            if (uploadFiles != null && uploadFiles.isNotEmpty()) {
                for (entity in uploadFiles) {
                    imagePaths.add(entity.filepath)
                }
            }
            refreshImageList()
        }
    }

    /**
     * Returns quietly when there is no toolbar. A reportType outside 1..4 keeps whatever title the
     * toolbar already has.
     */
    private fun updateTitle() {
        val toolbar = getToolbar()
        if (toolbar == null) {
            return
        }
        when (reportType) {
            1 -> toolbar.setTitle(R.string.yslx_1100009)
            2 -> toolbar.setTitle(R.string.yslx_200009)
            3 -> toolbar.setTitle(R.string.yslx_200007)
            4 -> toolbar.setTitle(R.string.yslx_200008)
        }
    }

    companion object {

        /**
         * Each id is put under its own extra key, and these keys must match the ones read in
         * onCreate.
         */
        fun launch(
            context: Context,
            type: Int,
            uId: Long,
            rmId: Long,
            grpId: Long,
            ctrId: Long
        ) {
            val intent = Intent(context, LetterUserReportActivity::class.java)
            intent.putExtra("b_key_type", type)
            intent.putExtra("b_key_uid", uId)
            intent.putExtra("b_key_rmId", rmId)
            intent.putExtra("b_key_grpId", grpId)
            intent.putExtra("b_key_ctrId", ctrId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startFromUser(context: Context, targetUid: Long) {
            // Example: startFromUser(ctx, 42) launches with type 1, uid 42, and -1 for the
            // message, group and content ids.
            launch(context, 1, targetUid, -1, -1, -1)
        }

        @JvmStatic
        fun startFromMessage(context: Context, messageId: Long) {
            launch(context, 2, -1, messageId, -1, -1)
        }

        @JvmStatic
        fun startFromGroup(context: Context, groupId: Long) {
            launch(context, 3, -1, -1, groupId, -1)
        }

        @JvmStatic
        fun startFromContent(context: Context, contentId: Long) {
            launch(context, 4, -1, -1, -1, contentId)
        }
    }

    private fun openReasonSelectorOnStart() {
        openReasonSelector()
    }

    private fun initViews() {
        // Retry on the error view reopens the selector, which fetches again because reportTypeData
        // is still null after a failed load.
        setErrorViewClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                openReasonSelector()
            }
        })
        getReasonsTextView().setOnClickListener { openReasonSelector() }
        getContentEditText().addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val editText = s.toString()
                // Trimming drops leading and trailing characters up to ' ', so a text of only
                // spaces counts as 0. At 300 or more the counter turns red.
                val length = editText.trim { it <= ' ' }.length
                if (length >= 300) {
                    getContentInputNumView().setTextColor(AppContext.getColor(R.color.red_FF5649))
                } else {
                    getContentInputNumView().setTextColor(AppContext.getColor(R.color.base_text_h1))
                }
                getContentInputNumView().setText(AppContext.getString(R.string.yslx_1100002, length))
            }
        })
        // Both tile types get the same 8dp spacing, keyed by the adapter's type index for each
        // item class.
        val spanBase = DensityUtils.dp2px(this, 8f)
        val spacingArray = SparseArray<SpacingItemDecoration.ItemSpacing>()
        spacingArray.put(
            adapter.getItemTypeIndex(UploadFileEntity()),
            SpacingItemDecoration.ItemSpacing(spanBase, spanBase, false, false)
        )
        spacingArray.put(
            adapter.getItemTypeIndex(AddImageItem()),
            SpacingItemDecoration.ItemSpacing(spanBase, spanBase, false, false)
        )
        // The grid has four columns and starts with only the add tile, since no image has been
        // chosen yet.
        val gridLayoutManager = GridLayoutManager(getActivity(), 4)
        getRecyclerView().setLayoutManager(gridLayoutManager)
        getRecyclerView().addItemDecoration(SpacingItemDecoration(spacingArray))
        getRecyclerView().setAdapter(adapter)
        val items = Items()
        items.add(AddImageItem())
        adapter.refreshItems(items)
        binding.submitView.clickWithTrigger { submit() }
    }

    /**
     * The first call shows the loading view and fetches the reasons, and later calls reuse the
     * cached list.
     */
    private fun openReasonSelector() {
        val data = reportTypeData
        if (data == null) {
            showLoadingView()
            loadReportTypeData()
        } else {
            showReportDialog(data)
        }
    }

    private fun loadReportTypeData() {
        // On success the data is cached, even when null, and the dialog is shown with it. On
        // failure only the error view is shown and nothing is cached.
        AppApi.getReportTypes(object : ApiCallback2<ReportTypeDataEntity>() {
            override fun onSuccess(
                code: Int,
                msg: String,
                data: ReportTypeDataEntity?
            ) {
                showContent()
                reportTypeData = data
                showReportDialog(data)
            }

            override fun onFailure(throwable: Throwable) {
                showError()
            }
        })
    }

    /**
     * A new dialog is built on each call, given the report kind and the user, message and group
     * ids. Picking an entry stores it and refreshes the reason label.
     */
    private fun showReportDialog(data: ReportTypeDataEntity?) {
        val activity: Activity = getActivity()
        val dialog = ReportTypeDialog(activity)
        dialog.setType(reportType)
        dialog.setData(data)
        dialog.setUId(targetUid)
        dialog.setRmId(messageId)
        dialog.setGrpId(groupId)
        dialog.setOnReportItemClickListener { entity ->
            reportTypeEntity = entity
            applyReportType()
        }
        // Cancelling closes the whole screen only while no reason has ever been picked. Once one
        // has been chosen, cancel leaves the screen open and the earlier choice in place.
        dialog.setOnCancelClickListener {
            if (reportTypeEntity == null) { // 没有选择理由，退出该页面
                finish()
            }
        }
        dialog.show()
    }

    /**
     * Copies the id and name from the chosen entry. The label changes only when the name is
     * non-empty, so an entry without a name still updates reasonId but keeps the previous label
     * text.
     */
    private fun applyReportType() {
        reportTypeEntity?.let {
            reasonId = it.rtId
            reasonName = it.name
        }
        if (!TextUtils.isEmpty(reasonName)) {
            getReasonsTextView().text = reasonName
        }
    }

    private val mediaPicker: PickMedia.PickMultipleImage = PickMedia.PickMultipleImage()
    private val activityResultHelper = ActivityResultHelper()
    /**
     * Rebuilds the grid from imagePaths each time. The count label is set before the add tile is
     * appended, so it counts images only, and the add tile appears only while fewer than 3 images
     * exist. Example: 2 paths give a count of 2 and 3 grid items, while 3 paths give 3 items and
     * no add tile.
     */
    private fun refreshImageList() {
        val items = Items()
        for (path in imagePaths) {
            items.add(UploadFileEntity(1, path))
        }
        getImageNumView().text = AppContext.getString(R.string.yslx_1100021, items.size)
        if (items.size < 3) {
            items.add(AddImageItem())
        }
        adapter.refreshItems(items)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ImageAddClickEvent?) {
        // Asks for at most the free slots left, for example 2 more when 1 image is already chosen.
        mediaPicker.launchPicker(3 - imagePaths.size)
    }

    override fun onMediaPicked(uriList: List<Uri>, pathList: List<String>) {

    }

    /**
     * Guards run in order: rapid repeat taps are ignored, and a missing reason shows a toast
     * before any progress appears. The text is trimmed the same way as in the counter.
     */
    private fun submit() {
        if (FastClickChecker.isFastClick()) {
            return
        }
        if (reasonId <= 0) {
            ToastUtils.show("请选择举报理由")
            return
        }
        val text = getContentEditText().text.toString().trim { it <= ' ' }
        showProgressMessage("举报中")
        // Without images the report is sent at once with a null key list. Otherwise every path is
        // uploaded first, and UploadSubscriber sends the report.
        if (CollectionUtils.isEmpty(imagePaths)) {
            submitReport(text, null)
        } else {
            val uploadList = ArrayList<UploadFileEntity>()
            for (path in imagePaths) {
                uploadList.add(UploadFileEntity(1, path))
            }
            // The upload result passes through RxSchedulers.applySchedulers, and UploadSubscriber
            // continues with submitReport using the same trimmed text.
            UploadHelper.create(6).upload(uploadList).compose(RxSchedulers.applySchedulers())
                .subscribe(UploadSubscriber(uploadList, this, text))
        }
    }

    /**
     * Sends every id, including the -1 values for kinds other than reportType. Success hides
     * progress, shows a toast and closes the screen. Failure hides progress and shows the error
     * message but keeps the form, so the user can submit again.
     */
    private fun submitReport(text: String, imageKeyList: List<String>?) {
        UserApi.submitReport(
            reportType, reasonId, targetUid, messageId, groupId, contentId,
            text, imageKeyList, object : ApiCallback<Any> {
                override fun onFailure(throwable: Throwable) {
                    dismissProgress()
                    showToast(throwable.message)
                }

                override fun onSuccess(code: Int, msg: String, result: Any?) {
                    dismissProgress()
                    showToast("举报成功")
                    finish()
                }
            })
    }

    /**
     * Holds the list of files that were sent, so the number of results can be checked against it,
     * and holds the activity, so the report can continue there.
     */
    private class UploadSubscriber(
        private val uploadFiles: ArrayList<UploadFileEntity>,
        private val activity: LetterUserReportActivity,
        private val reportText: String
    ) : ApiSubscriber<List<UploadResultFileEntity?>>() {

        override fun onNext(resultFiles: List<UploadResultFileEntity?>) {
            Logger3.debug("上传图片数量：" + CollectionUtils.size(resultFiles))
            // The report goes out only when CollectionUtils.hasSize accepts the results for
            // uploadFiles.size. Null entries and entries without a urlKey are then skipped, so 3
            // results with one missing key submit 2 keys.
            if (CollectionUtils.hasSize(resultFiles, uploadFiles.size)) {
                val urlKeys: MutableList<String> = ArrayList()
                for (entity in resultFiles) {
                    val urlKey = entity?.urlKey
                    if (urlKey != null) {
                        urlKeys.add(urlKey)
                    }
                }
                activity.submitReport(reportText, urlKeys)
            } else {
                // On a count mismatch no report is sent, and progress is hidden so the user can
                // tap submit again.
                activity.showToast("图片上传错误")
                activity.dismissProgress()
            }
        }

        /**
         * An upload error ends the flow the same way, with the throwable's message as the toast.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            activity.showToast(e.message)
            activity.dismissProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PublishMediaItemClickEvent) {
        // Opens the detail screen with the current images and the tapped position. Its result
        // comes back through the callback registered in onCreate, which replaces imagePaths.
        val imageFiles = ArrayList<UploadFileEntity>()
        for (path in imagePaths) {
            imageFiles.add(UploadFileEntity(1, path))
        }
        val intent: Intent = LetterUserReportImageDetailActivity.createIntent(this, imageFiles, event.position)
        activityResultHelper.launch(intent)
    }
}

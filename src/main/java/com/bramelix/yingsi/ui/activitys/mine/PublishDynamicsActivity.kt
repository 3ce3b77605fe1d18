/*
 * Runs the screen where a user writes a post, adds images or a single video, and picks an optional
 * topic before publishing through PublishCirclePresenter, which reads the draft back through the
 * PublishCircleView getters. Picked media go into mediaList, the list given to the grid adapter,
 * together with one add-button entry that is moved to the end or dropped as items change. Picker
 * callbacks, the item-delete event and the item-removal listener all edit mediaList and then call
 * notifyDataSetChanged. Topics arrive through showTopics and become selectable labels in a header
 * view; the chosen id is kept in selectedTopicId. Leaving with unsaved text, topic or media asks
 * for confirmation first.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.CommonNewDialog
import com.bramelix.yingsi.core.bo.home.CircleTopicEntity
import com.bramelix.yingsi.core.bo.mine.DynamicsLocationDataEntity
import com.bramelix.yingsi.core.bo.mine.ReleaseCircleDataEntity
import com.bramelix.yingsi.core.events.publish.DeleteLocationMediaEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.letter.LetterVideoPlayActivity
import com.bramelix.yingsi.ui.widget.XgqChatMoreDialog
import com.nex3z.flowlayout.FlowLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.manager.PickMedia
import com.ixriza.xgq.manager.PickPhotoSingleManager
import com.ixriza.xgq.manager.RecordVideoManager

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ViewClickListener
import unnamed.FileUtils
import unnamed.Logger
import unnamed.ListSearchBinding
import unnamed.FlowTagBinding
import unnamed.DynamicsLocationAdapter
import unnamed.PublishCirclePresenter
import unnamed.ToastUtils
import unnamed.SimpleTextWatcher
import unnamed.AppContext
import unnamed.ListUtils
import unnamed.NetworkUtils
import unnamed.EventBusHelper
import unnamed.resolvePath
import unnamed.videoTempDir
import unnamed.PublishCircleView
import unnamed.VideoUtils

class PublishDynamicsActivity : BaseLayoutActivity(), PublishCircleView {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun launch(
            context: Context,
            isPublishUserInfo: Boolean = false,
            data: ReleaseCircleDataEntity? = null
        ) {
            // Users who fail the isAuth check never reach the screen; they get a dialog whose OK
            // action re-reads the auth flag at click time and opens the identification screen.
            if (!UserInfoSp.getInstance().isAuth()) {
                CommonNewDialog(context).apply {
                    setContent("需要实名认证才可以发表动态哦~")
                    setOk("去认证") {
                        val isSubmit = UserInfoSp.getInstance().isAuth()
                        IDIdentificationActivity.launch(context, isSubmit, "", "")
                    }
                }.show()
                return
            }
            // These extra keys must match the ones read back in onCreate.
            val intent = Intent(context, PublishDynamicsActivity::class.java).apply {
                putExtra("is_publish_user_info", isPublishUserInfo)
                data?.let { putExtra("b_key_data", it) }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in createLayoutView, which everything touching views relies on having run.
     */
    private lateinit var binding: ListSearchBinding

    private var mediaAdapter: DynamicsLocationAdapter? = null
    /**
     * The single placeholder entry that renders as the add tile; it is told apart from real media
     * by identity, not by contents.
     */
    private var addButtonEntity: DynamicsLocationDataEntity? = null
    private var topicHolder: TopicLabelHolder? = null

    private var isPublishUserInfo = false
    private var releaseData: ReleaseCircleDataEntity? = null

    /**
     * Set only by a successful video pick and cleared by any image pick or item removal; reported
     * to the presenter through isVideo.
     */
    private var hasVideo = false
    /**
     * Zero means no topic is chosen, which is also what hasUnsavedContent treats as empty.
     */
    private var selectedTopicId = 0L

    private val presenter = PublishCirclePresenter()
    /**
     * Holds the picked media plus, at most, the add-button entry, and is passed to the adapter as
     * its data.
     */
    private val mediaList = mutableListOf<DynamicsLocationDataEntity>()

    private val singlePhotoPicker = PickPhotoSingleManager()
    private val cameraPicker = PickMedia.PickSingleVideo()
    private val albumPicker = PickMedia.PickMultipleImage()
    private val videoRecorder = RecordVideoManager()

    /**
     * Every label created so far, so that one click can deselect all the others.
     */
    private val topicLabelViews = mutableListOf<TextView>()

    private fun prepareInitialState() {
        clearPresenterState()
        if (isPublishUserInfo) {
            fillFromReleaseData()
        }
    }

    private fun initPickers() {
        singlePhotoPicker.register(this) { uri ->
            uri.resolvePath(this)?.let(::addPickedImage)
        }
        cameraPicker.startFromActivity(this) { uri ->
            uri.resolvePath(this)?.let { addPickedVideo(it, "") }
        }
        albumPicker.startPicker(this) { uris ->
            val paths = uris.mapNotNull { it.resolvePath(this) }
            addPickedImages(paths)
        }
        videoRecorder.register(this) { path, firstFrame ->
            path?.let { addPickedVideo(it, firstFrame) }
        }
    }

    private fun showMediaOptions() {
        val hasPickedMedia = hasPickedMedia()
        // Album and photo choices are always offered; the other two only appear while nothing has
        // been picked yet.
        val options = buildList {
            add(
                XgqChatMoreDialog.MoreItem(
                    getString(R.string.from_album),
                    XgqChatMoreDialog.ItemListener { dialog -> onPickAlbumOption(dialog) }
                )
            )
            if (!hasPickedMedia) {
                add(
                    XgqChatMoreDialog.MoreItem(
                        getString(R.string.from_picture),
                        XgqChatMoreDialog.ItemListener { dialog -> onCameraOption(dialog) }
                    )
                )
            }
            add(
                XgqChatMoreDialog.MoreItem(
                    getString(R.string.from_camera),
                    XgqChatMoreDialog.ItemListener { dialog -> onPickPhotoOption(dialog) }
                )
            )
            if (!hasPickedMedia) {
                add(
                    XgqChatMoreDialog.MoreItem(
                        getString(R.string.from_video),
                        XgqChatMoreDialog.ItemListener { dialog -> onRecordVideoOption(dialog) }
                    )
                )
            }
        }
        XgqChatMoreDialog(activity, options).show()
    }

    /**
     * Media count is taken from getMediaList, so a lone add-button entry does not count as unsaved
     * content.
     */
    private fun hasUnsavedContent(): Boolean =
        !TextUtils.isEmpty(getContent()) || getCircleId() > 0L ||
            !ListUtils.isEmpty(getMediaList())

    private fun showDiscardDialog() {
        val dialog = CommonNewDialog(this).apply {
            setTitle("温馨提示")
            setContent("还差一步就能完成哦~\n 马上就能让TA认识你了")
            setCancel("狠心放弃", object : ViewClickListener() {
                override fun onClick(v: View) {
                    // Calls the base back handling directly so the override below does not run
                    // again and show the same dialog a second time.
                    super@PublishDynamicsActivity.onBackPressed()
                }
            })
            setOk("继续编辑", object : ViewClickListener() {
                // Empty on purpose: choosing to keep editing runs no code of its own in this
                // listener.
                override fun onClick(v: View) {
                }
            })
        }
        dialog.show()
    }

    override fun onBackPressed() {
        if (hasUnsavedContent()) {
            showDiscardDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPublishUserInfo = intent.getBooleanExtra("is_publish_user_info", false)
        releaseData = intent.getSerializableExtra("b_key_data") as ReleaseCircleDataEntity?

        EventBusHelper.register(this)
        getToolbar().addRightTextMenu(R.string.publish, object : ViewClickListener() {
            override fun onClick(v: View) {
                onPublishClick()
            }
        })

        // Views come first: initViews attaches the presenter and creates topicHolder before
        // prepareInitialState calls loadTopics, and fillFromReleaseData needs the text field in
        // place.
        initViews()
        prepareInitialState()
        initPickers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteLocationMediaEvent(event: DeleteLocationMediaEvent) {
        // Removes every entry whose path equals the event path, duplicates included, then puts the
        // add button back so more media can be picked.
        if (mediaList.size == 0) return
        val iterator = mediaList.iterator()
        while (iterator.hasNext()) {
            val entity = iterator.next()
            if (TextUtils.equals(event.path, entity.mediaPath)) {
                iterator.remove()
            }
        }
        ensureAddButtonLast()
        mediaAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showTopics(topics: List<CircleTopicEntity>) {
        val holder = topicHolder ?: return
        // An empty topic list hides the divider, title and label layout together, the same as
        // onError does.
        if (topics.isEmpty()) {
            holder.dividerLineView.visibility = View.GONE
            holder.labelTitleTextView.visibility = View.GONE
            holder.labelFlowLayout.visibility = View.GONE
            return
        }
        holder.dividerLineView.visibility = View.VISIBLE
        holder.labelTitleTextView.visibility = View.VISIBLE
        holder.labelFlowLayout.visibility = View.VISIBLE
        // Labels are appended to the container and to topicLabelViews; nothing already there is
        // cleared first.
        addTopicLabels(topics, holder.labelFlowLayout)
    }

    override fun onError() {
        val holder = topicHolder ?: return
        holder.dividerLineView.visibility = View.GONE
        holder.labelTitleTextView.visibility = View.GONE
        holder.labelFlowLayout.visibility = View.GONE
    }

    override fun getContent(): String = binding.etKeyword.text.toString()

    override fun getCircleId(): Long = selectedTopicId

    /**
     * Returns a new list holding the same entries minus the add-button placeholder, so callers
     * only see real media.
     */
    override fun getMediaList(): MutableList<DynamicsLocationDataEntity> =
        mediaList.toMutableList().apply {
            addButtonEntity?.let { remove(it) }
        }

    override fun isVideo(): Boolean = hasVideo

    override fun getHostActivity(): Activity = this

    override fun showLoading(msg: String?) = showProgressMessage(msg)

    override fun hideLoading() = dismissProgress()

    override fun createLayoutView(): View {
        binding = ListSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun clearPresenterState() {
        presenter.loadTopics()
    }

    /**
     * Fifteen seconds, given in milliseconds.
     */
    private fun getMaxRecordDuration(): Int = 15 * 1000

    private fun getRemainingSelectableCount(): Int = computeRemainingCount()

    // Up to nine items; while the add button is in the list it takes one of the ten slots.
    private fun computeRemainingCount(): Int =
        if (mediaList.size > 0 && addButtonEntity in mediaList) {
            // For example, three images plus the button make size 4, so 10 - 4 = 6 more may be
            // chosen; without the button, as with nine images or a video, only one is allowed.
            10 - mediaList.size
        } else {
            1
        }

    private fun hasPickedMedia(): Boolean {
        // Counts real items only, so a list holding just the add button yields false.
        if (!ListUtils.isNotEmpty(mediaList)) return false
        val size = mediaList.size
        return (if (addButtonEntity in mediaList) size - 1 else size) > 0
    }

    private fun onPublishClick() {
        // Without a connection the request is never handed to the presenter; only a toast is
        // shown.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showAppToastRes(R.string.network_unavailable)
            return
        }
        presenter.submit()
    }

    private fun onPickPhotoOption(dialog: XgqChatMoreDialog?) {
        dialog?.dismiss()
        singlePhotoPicker.setCropForCamera()
    }

    private fun onPickAlbumOption(dialog: XgqChatMoreDialog?) {
        dialog?.dismiss()
        // The album picker is capped at the number of free slots computed above.
        albumPicker.launchPicker(getRemainingSelectableCount())
    }

    private fun onCameraOption(dialog: XgqChatMoreDialog?) {
        dialog?.dismiss()
        cameraPicker.launchSingle()
    }

    private fun onRecordVideoOption(dialog: XgqChatMoreDialog?) {
        dialog?.dismiss()
        recordVideo()
    }

    private fun recordVideo() {
        videoRecorder.maxDurationMs = getMaxRecordDuration()
    }

    private fun initViews() {
        presenter.setView(this)

        binding.apply {
            xgqRecyclerView.layoutManager = GridLayoutManager(this@PublishDynamicsActivity, 3)
            etKeyword.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    val textCount = s.toString().length
                    // At 200 characters or more the counter turns red; below that it stays gray,
                    // and the count is always shown.
                    if (textCount >= 200) {
                        tvCancel.setTextColor(AppContext.getColor(R.color.colorRed))
                    } else {
                        tvCancel.setTextColor(AppContext.getColor(R.color.colorGray600))
                    }
                    tvCancel.text = AppContext.getString(R.string.content_word_count, textCount)
                }
            })
        }

        // The list starts with only the add-button entry, so the grid first shows just the add
        // tile.
        addButtonEntity = DynamicsLocationDataEntity(true).also {
            mediaList.add(it)
        }

        mediaAdapter = DynamicsLocationAdapter(data = mediaList)
        binding.xgqRecyclerView.adapter = mediaAdapter

        // The topic header is added as an adapter header view, above the media grid.
        initTopicHeader()

        mediaAdapter?.setOnItemClickListener { _, _, position ->
            if (mediaList[position].isShowAddBtn) {
                showMediaOptions()
            } else {
                // The add button is kept at the end, so positions of real items before it match
                // the indexes in this filtered path list.
                val paths = mediaList
                    .filter { !it.isShowAddBtn }
                    .map { it.mediaPath }
                // The video player is tried first; only when it reports false does the image
                // detail screen open at the tapped position.
                if (!LetterVideoPlayActivity.launchFirstVideo(activity, mediaList)) {
                    DynamicMediaDetailActivity.start(activity, ArrayList(paths), position)
                }
            }
        }

        mediaAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_cancel) {
                removeMediaAt(position)
            }
        }
    }

    private fun removeMediaAt(position: Int) {
        // The index comes straight from the adapter's child-click callback and is used as an index
        // into mediaList.
        mediaList.removeAt(position)
        // A video is always the only media item, so any deletion leaves no video.
        hasVideo = false
        // Deleting an item always makes room, so the add button is restored if it had been
        // dropped.
        ensureAddButtonLast()
        mediaAdapter?.notifyDataSetChanged()
    }

    private fun removeAddButton() {
        val entity = addButtonEntity ?: return
        // A missing placeholder or an empty list leaves the list untouched.
        if (mediaList.size == 0) return
        mediaList.remove(entity)
    }

    private fun ensureAddButtonLast() {
        // Appends only when the button is absent; callers first remove it so that re-adding moves
        // it to the end.
        if (addButtonEntity in mediaList) return
        addButtonEntity?.let(mediaList::add)
    }

    private fun addPickedImage(path: String) {
        hasVideo = false
        val entity = createImageEntity(path) ?: return
        mediaList.add(entity)
        // Removing and re-appending moves the add button after the new image, keeping real items
        // ahead of it.
        removeAddButton()
        ensureAddButtonLast()
        // With nine items picked the add button is no longer shown.
        if (mediaList.size > 9) {
            removeAddButton()
        }
        mediaAdapter?.notifyDataSetChanged()
    }

    private fun addPickedImages(datas: List<String>) {
        hasVideo = false
        // An empty pick still clears hasVideo before returning, since the flag is reset first.
        if (datas.isEmpty()) return
        // Paths that are empty or point to missing files are dropped by mapNotNull without notice.
        mediaList += datas.mapNotNull(::createImageEntity)
        removeAddButton()
        ensureAddButtonLast()
        if (mediaList.size > 9) {
            removeAddButton()
        }
        mediaAdapter?.notifyDataSetChanged()
    }

    private fun createImageEntity(path: String): DynamicsLocationDataEntity? =
        createMediaEntity(0, path)

    private fun addPickedVideo(videoPath: String, firstFramePath: String?) {
        if (TextUtils.isEmpty(videoPath)) return

        Logger.debug("onVideoSelected() - path = %s", videoPath)

        var resolvedPath = videoPath
        var resolvedFramePath = firstFramePath
        val videoFile = File(resolvedPath)
        if (!videoFile.exists()) return
        // 20971520 bytes is 20 × 1024 × 1024; larger files are refused with a toast before any
        // metadata is read.
        if (videoFile.length() > 20971520L) {
            ToastUtils.showAppToast("无法上传超过20M的视频")
            return
        }

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(resolvedPath)
            val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // 120000 ms is two minutes. A null duration fails the !! check and a non-numeric one
            // fails toLong; both are RuntimeExceptions and end in the catch below.
            if (durationText!!.toLong() > 120000L) {
                ToastUtils.showAppToast("无法上传超过2分钟的视频")
                return
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            ToastUtils.showAppToast("无法获取视频时长")
            return
        } finally {
            // Runs on every path, including the early returns above, so the retriever is always
            // released.
            retriever.release()
        }

        // The recorder supplies a first frame; the other video source passes an empty string, so a
        // thumbnail is saved to the video temp dir as the file name plus .jpg, passing 70 to
        // saveBitmap.
        if (resolvedFramePath.isNullOrEmpty()) {
            // If no thumbnail can be made, the video is silently not added.
            val bitmap = VideoUtils.getVideoThumbnail(resolvedPath) ?: return
            val fileName = FileUtils.getFileName(resolvedPath)
            val generatedFramePath =
                videoTempDir().absolutePath + File.separator + fileName + ".jpg"
            FileUtils.saveBitmap(bitmap, generatedFramePath, 70)
            resolvedFramePath = generatedFramePath
        }

        hasVideo = true
        val videoEntity = DynamicsLocationDataEntity(
            1,
            resolvedFramePath,
            resolvedPath,
            false
        )
        mediaList.add(videoEntity)
        // With a video in place the add button is removed and not re-added, so a video stands
        // alone and computeRemainingCount returns 1.
        removeAddButton()
        mediaAdapter?.notifyDataSetChanged()
    }

    private fun createMediaEntity(
        mediaType: Int,
        mediaPath: String?
    ): DynamicsLocationDataEntity? {
        // Returns null for an empty path or a file that does not exist; callers treat null as
        // skip.
        if (TextUtils.isEmpty(mediaPath)) return null
        // Type 0 marks an image, while the video entry above is created with type 1.
        return if (!File(mediaPath).exists()) null else DynamicsLocationDataEntity(
            mediaType,
            mediaPath,
            false
        )
    }

    private fun initTopicHeader() {
        TopicLabelHolder(this).also {
            mediaAdapter?.addHeaderView(it.binding.root)
            topicHolder = it
        }
    }

    private fun addTopicLabels(topics: List<CircleTopicEntity>, container: FlowLayout) {
        topics.forEachIndexed { index, topic ->
            val label = createTopicLabel(index, topic.tprsId, topic.nameText!!)
            container.addView(label)
            topicLabelViews += label
        }
    }

    private fun createTopicLabel(index: Int, tprsId: Long, title: String): TextView {
        val root = LayoutInflater.from(this).inflate(R.layout.dynamics_item_detail, null)
        val label = root.findViewById<TextView>(R.id.content_text)
        label.text = title
        label.tag = index
        // A label starts selected when its id already matches, which is how an id prefilled from
        // release data appears once labels are built.
        label.isSelected = selectedTopicId == tprsId
        label.setOnClickListener {
            // Tapping the selected label clears the choice; tapping another one clears all labels,
            // selects this one and stores its id, so at most one topic is chosen.
            if (it.isSelected) {
                clearTopicSelection()
                it.isSelected = false
            } else {
                clearTopicSelection()
                it.isSelected = true
                selectedTopicId = tprsId
            }
        }
        return label
    }

    private fun clearTopicSelection() {
        // Resetting the id here means a deselect leaves no topic chosen even though it does not
        // set one itself.
        selectedTopicId = 0L
        if (ListUtils.isEmpty(topicLabelViews)) return
        topicLabelViews.forEach { it.isSelected = false }
    }

    private fun fillFromReleaseData() {
        // Only the text and topic id are restored; media from the release data are not loaded
        // here.
        val dynamics = releaseData ?: return
        val content = dynamics.text
        selectedTopicId = dynamics.tprsId
        if (!TextUtils.isEmpty(content)) {
            binding.etKeyword.setText(content)
            val textCount = binding.etKeyword.text.length
            // Puts the cursor after the restored text so typing continues at the end.
            binding.etKeyword.setSelection(textCount)
        }
    }

    /**
     * Inflates the topic header once and exposes its divider, title and flow layout, which
     * showTopics and onError show or hide together.
     */
    class TopicLabelHolder(context: Context) {
        val binding: FlowTagBinding = FlowTagBinding.inflate(LayoutInflater.from(context))

        val dividerLineView: View
            get() = binding.headerView

        val labelTitleTextView: TextView
            get() = binding.titleView

        val labelFlowLayout: FlowLayout
            get() = binding.flowLayout
    }
}

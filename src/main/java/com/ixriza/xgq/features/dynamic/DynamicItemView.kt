/*
 * Renders one circle post as a vertical list item and handles its actions (like, follow, gift,
 * comment, delete). setData binds a CircleInfoItemEntity and then hands each section to its own
 * binder. Each action calls CircleApi2 or UserApi; the success callback changes the entity in
 * place, runs the matching binder again and posts an EventBus event with the page key, ctrId and
 * list position so that other screens can sync. setIsDetail and setPageIdentKey should be called
 * before setData, because binding reads the detail flag and the events carry the key. Dialogs and
 * launches cast the context to Activity.
 */
package com.ixriza.xgq.features.dynamic

import org.greenrobot.eventbus.EventBus
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.bramelix.yingsi.core.bo.home.CircleLikeResultDataEntity
import com.bramelix.yingsi.core.bo.home.CircleTopicEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.events.publish.CircleSendGiftsEvent
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent
import com.bramelix.yingsi.core.events.publish.LikeCircleContentEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.activitys.letter.LetterUserReportActivity
import com.bramelix.yingsi.ui.activitys.letter.LetterVideoPlayActivity
import com.bramelix.yingsi.ui.activitys.mine.DynamicMediaDetailActivity
import com.bramelix.yingsi.ui.activitys.mine.DynamicsGiftBivingListActivity
import com.bramelix.yingsi.ui.activitys.mine.XgqTopicDynamicActivity
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.bramelix.yingsi.ui.widget.XgqChatMoreDialog
import com.bramelix.yingsi.util.ImageLoader
import com.ixriza.xgq.data.entity.dynamic.DynamicCommentReleaseResultEntity
import com.ixriza.xgq.data.events.dynamic.DynamicCommentSuccessEvent
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import unnamed.ApiCallback
import unnamed.ApiCallback2
import unnamed.CircleApi2
import unnamed.CollectionUtils
import unnamed.DateUtils
import unnamed.GiftUserAdapter
import unnamed.LoadingDialog
import unnamed.Logger3
import unnamed.MediaGridAdapter
import unnamed.OnSpanClickListener
import unnamed.ParentClickLinkMovement
import unnamed.ResourceUtils
import unnamed.ScaleClickListener
import unnamed.ScreenUtils
import unnamed.SpannableBuilder
import unnamed.SubscriptionUtils
import unnamed.ToastUtils
import unnamed.UserApi
import unnamed.UserUtils
import unnamed.VideoListItemBinding
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import unnamed.setThrottledClick

class DynamicItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent, so the layout's children are added directly to this
     * LinearLayout.
     */
    private val binding =
        VideoListItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read only while binding, in setData and setComment; changing it later has no effect until
     * the next setData.
     */
    private var mIsDetail = false
    /**
     * 当前item在显示页面的位置索引
     */
    private var mPosition = -1
    /**
     * Assigned only by setData; isVideo checks isInitialized so it can be called before the first
     * bind.
     */
    lateinit var circleInfoItem: CircleInfoItemEntity

    /**
     * 点赞订阅
     */
    private var mLikeCircleSubscription: Subscription? = null
    private var mSendCommentSubscription: Subscription? = null

    /**
     * The getter caches the first non-null View parent in the backing field; later calls return
     * that cached view even if this item is moved to another parent.
     */
    var attachParentView: View? = null
        get() {
            return if (field != null) {
                field
            } else {
                val parent = this.parent
                if (parent != null && parent is View) {
                    field = parent as View?
                    parent
                } else null
            }
        }

    /**
     * Passed in the like, gift-sent events so receivers can tell which page the action came from;
     * a null key is sent as is.
     */
    private var mPageIdentKey: String? = null

    private val mSubscriptions = CompositeSubscription()

    var mCommentReplyInputDialog: DynamicCommentReplyInputDialog? = null

    /**
     * Runs when the like animation ends: it hides the animation view and shows the static like
     * icon again, undoing what playLikeAnim set.
     */
    private val mLikeAnimator = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.giftAnimation.setVisibility(View.GONE)
            binding.searchIcon.setVisibility(View.VISIBLE)
            Logger3.info("playLikeAnim() - onAnimationEnd()")
        }
    }

    init {
        orientation = LinearLayout.VERTICAL
        binding.avatarLayout.apply {

        }
    }

    /**
     * A null item does nothing. On success the delete event is posted; the view does not hide
     * itself and leaves removal to subscribers. On error the loading dialog is closed and nothing
     * else happens.
     */
    private fun doDeleteDyamicData(item: CircleInfoItemEntity?) {
        if (item == null) {
            return
        }
        LoadingDialog.show(getActivity(), "")
        CircleApi2.reportCircle(item.ctrId, object : ApiCallback2<String>() {
            override fun onSuccess(code: Int, message: String, data: String) {
                LoadingDialog.dismiss()
                onDeleteSuccess(item)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                LoadingDialog.dismiss()
            }
        })
    }

    /**
     * Unchecked cast: throws ClassCastException if the view was inflated with a context that is
     * not an Activity.
     */
    fun getActivity(): Activity {
        return context as Activity
    }

    /**
     * A null gift counts as price 0. Adds an entry for the current user to the item's gift list,
     * then rebuilds the gift row from that list.
     */
    private fun giveGiftSucceed(item: CircleInfoItemEntity, giftItem: GiftItemEntity?) {
        val giftPrice = giftItem?.getgPrice() ?: 0L
        val userInfo = UserInfoSp.getInstance().userInfo
        item.setGiftListItem(CircleGiftInfoEntity.createCircleGiftInfoData(userInfo, giftPrice))
        setGiftUserData(item)
    }

    private fun gotoDynamicsGiftBivingListActivity(ctrId: Long) {
        DynamicsGiftBivingListActivity.start(getActivity(), ctrId)
    }

    /**
     * 点赞移动圈子
     */
    private fun likeCircle(item: CircleInfoItemEntity) {
        // Ignores taps while the previous like request is still subscribed, so a double tap cannot
        // send two toggles at once.
        if (SubscriptionUtils.isSubscribed(mLikeCircleSubscription)) {
            return
        }
        // Sends 0 (unlike) when the item is already liked and 1 otherwise. The animation depends
        // on the server result, but onLikeCircleSuccess flips the local state from item.isLike,
        // not from the response.
        mLikeCircleSubscription =
            CircleApi2.likeCircle(item.ctrId, if (item.isLike) 0 else 1, object : ApiCallback2<CircleLikeResultDataEntity>() {
                    override fun onSuccess(
                        code: Int, message: String, data: CircleLikeResultDataEntity
                    ) {
                        if (data.isLike()) {
                            playLikeAnim()
                        }
                        onLikeCircleSuccess(item)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                    }
                })
    }

    private fun likeUser(uId: Long, item: CircleInfoItemEntity) {
        // A uId of zero or less is ignored, so no follow request is sent.
        if (uId <= 0) {
            return
        }
        UserApi.requestUserOp(uId, LikeUserCallback(item, this))
    }

    /**
     * Also called by LikeUserCallback after a successful follow. Reading likeUserNum again then
     * swaps the icon and stops further follow requests from this click handler.
     */
    fun likeUserStatusData(item: CircleInfoItemEntity) {
        val followIcon = binding.muteIcon
        val likeUserNum = item.likeUserNum
        val uId = item.uId

        followIcon.setVisibility(View.VISIBLE)
        if (likeUserNum > 0) {
            followIcon.setImageResource(R.drawable.ysc_add_yiguanzhu_bai)
        } else {
            followIcon.setImageResource(R.drawable.ysc_add_guanzhu_bai)
        }
        // The click callback captures likeUserNum and uId at bind time. It always opens the chat
        // session, and sends a follow request only when the author was not yet followed.
        ScaleClickListener().apply {
            attachTo(followIcon)
            setClickCallback {
                // uId is a Long and toInt keeps only the low 32 bits, so ids above Int range reach
                // the session screen changed.
                LetterSessionActivity.launcher.start(getActivity(), uId.toInt())
                if (likeUserNum <= 0) {
                    likeUser(uId, item)
                }
            }
        }
        // Runs after the icon was made visible above, so for the user's own post the icon ends up
        // hidden.
        if (item.isSelf) {
            followIcon.setVisibility(View.GONE)
        } else {
            followIcon.setVisibility(View.VISIBLE)
        }
    }

    private fun onDeleteSuccess(item: CircleInfoItemEntity) {
        EventBus.getDefault().post(DeleteCircleContentEvent(item.ctrId, item))
    }

    /**
     * Toggles from the local state. Example: liked with likeNum 5 becomes unliked with likeNum 4
     * and posts state 0; unliked with 5 becomes liked with 6 and posts state 1. Then the like
     * views are bound again.
     */
    private fun onLikeCircleSuccess(item: CircleInfoItemEntity) {
        val likeNum = item.likeNum
        if (item.isLike()) {
            item.setIsLike(0)
            item.likeNum = likeNum - 1
            ToastUtils.showAppToastRes(R.string.like_cancel)
            EventBus.getDefault().post(
                LikeCircleContentEvent(
                    mPageIdentKey, 0, item.ctrId, mPosition
                )
            )
        } else {
            item.setIsLike(1)
            item.likeNum = likeNum + 1
            ToastUtils.showAppToastRes(R.string.like_success)
            EventBus.getDefault().post(
                LikeCircleContentEvent(
                    mPageIdentKey, 1, item.ctrId, mPosition
                )
            )
        }
        setLikeStatusData(item)
    }

    private fun playLikeAnim() {
        val likeAnimView = binding.giftAnimation
        val likeStatusView = binding.searchIcon

        likeAnimView.setVisibility(View.VISIBLE)
        likeStatusView.setVisibility(View.INVISIBLE)
        // The listener is removed before it is added so that repeated likes on the same view never
        // register it twice.
        likeAnimView.removeAnimatorListener(mLikeAnimator)
        likeAnimView.addAnimatorListener(mLikeAnimator)
        likeAnimView.playAnimation()
    }

    private fun sendComment(
        message: String, item: CircleInfoItemEntity, position: Int
    ) {
        // The loading dialog opened here is closed by CommentSendCallback on both success and
        // error.
        LoadingDialog.show(getActivity())
        mSendCommentSubscription = CircleApi2.releaseComment(item.ctrId, message, CommentSendCallback(item, this, position))
    }

    private fun setBlindDateStatusData(item: CircleInfoItemEntity) {
        val voiceAnimView = binding.likeAnimation
        val statusLayout = binding.infoLayout
        val statusText = binding.descText
        // The click listener is set before the self check, so it is attached even when the layout
        // is hidden.
        statusLayout.setThrottledClick {
            BlindDateRoomStarter.startRoomByIds(getActivity(), item.rmId, item.uId, item.getIsPrivate())
        }

        if (item.isSelf) {
            voiceAnimView.setVisibility(View.GONE)
            statusLayout.setVisibility(View.GONE)
            return
        }

        val room = item.room
        // room 0 hides and pauses the voice animation. room 1 shows the happy text, with a
        // background chosen by isPrivate. Any other non-zero value shows the searching text.
        if (room != 0) {
            statusLayout.setVisibility(View.VISIBLE)
            voiceAnimView.setVisibility(View.VISIBLE)
            if (room == 1) {
                if (item.isPrivate()) {
                    statusLayout.setBackgroundResource(R.drawable.ysc_hunlianhouhou)
                    statusText.setText(R.string.ysc_xgq_state_happy)
                } else {
                    statusLayout.setBackgroundResource(R.drawable.ysc_luohouhuijywc)
                    statusText.setText(R.string.ysc_xgq_state_happy)
                }
            } else {
                statusLayout.setBackgroundResource(R.drawable.ysc_xunnvren)
                statusText.setText(R.string.ysc_xgq_state_searching)
            }
            voiceAnimView.playAnimation()
        } else {
            voiceAnimView.setVisibility(View.GONE)
            voiceAnimView.pauseAnimation()
            statusLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Builds a new layout manager and adapter on every bind. An empty gift list hides the divider
     * and the row, but the adapter is still set.
     */
    private fun setGiftUserData(item: CircleInfoItemEntity) {
        val giftDivider = binding.divider
        val giftLayout = binding.actionLayout
        val giftUserList: RecyclerView = binding.commentList
        val manager: LinearLayoutManager = LinearLayoutManager(getActivity())
        manager.setOrientation(LinearLayoutManager.HORIZONTAL)
        giftUserList.setLayoutManager(manager)
        val giftList: List<CircleGiftInfoEntity> = item.getGiftList()
        Logger3.debug("setGiftUserData() = list = " + giftList)
        if (CollectionUtils.isEmpty(giftList)) {
            giftDivider.setVisibility(View.GONE)
            giftLayout.setVisibility(View.GONE)
        } else {
            giftDivider.setVisibility(View.VISIBLE)
            giftLayout.setVisibility(View.VISIBLE)
        }
        val adapter: GiftUserAdapter = GiftUserAdapter(giftList)
        giftUserList.setAdapter(adapter)
        // Both a tap on a sender avatar and a tap on the whole row open the full gift list for
        // this post.
        adapter.setOnItemClickListener { _, _, _ ->
            gotoDynamicsGiftBivingListActivity(item.ctrId)
        }
        giftLayout.setOnClickListener {
            gotoDynamicsGiftBivingListActivity(item.ctrId)
        }
    }

    /**
     * The icon and the count colour follow isLike. The count is hidden when likeNum is 0 or less,
     * including negative values after repeated unlikes.
     */
    private fun setLikeStatusData(item: CircleInfoItemEntity) {
        val likeLayout = binding.footerLayout
        val likeIcon = binding.searchIcon
        val likeCountText = binding.badgeText

        if (item.isLike()) {
            likeIcon.setImageResource(R.drawable.ysc_dianzan002)
            likeCountText.setTextColor(ResourceUtils.getColor(R.color.colorPrimary))
        } else {
            likeIcon.setImageResource(R.drawable.ysc_dianzan001)
            likeCountText.setTextColor(ResourceUtils.getColor(R.color.white))
        }
        if (item.likeNum > 0) {
            likeCountText.visibility = View.VISIBLE
            likeCountText.text = item.likeNumText
        } else {
            likeCountText.text = ""
            likeCountText.visibility = View.GONE
        }

        // Throttled per view (isGlobal false), on top of the subscription guard in likeCircle.
        likeLayout.setThrottledClick(isGlobal = false) {
            likeCircle(item)
        }
    }

    /**
     * 设置媒体数据。
     */
    private fun setMediaData(item: CircleInfoItemEntity) {
        // Videos show a single cover with a play button. Other posts use a grid whose column count
        // is spanCount from the post data.
        val circleInfo = item.circleInfo
        val videoLayout = binding.videoContainer
        val videoCover = binding.playIcon
        val videoPlayButton = binding.replyIcon
        val mediaGrid = binding.tagList

        if (circleInfo.isVideo) {
            val mediaData = circleInfo.firstMediaData
            videoLayout.visibility = View.VISIBLE
            mediaGrid.visibility = View.GONE

            ImageLoader.loadIntoView(
                videoCover,
                mediaData.getUrlShow(),
                R.color.white
            )
            videoPlayButton.setOnClickListener {
                LetterVideoPlayActivity.launchActivity(
                    getActivity(),
                    item.firstMediaUrl
                )
            }
        } else {
            videoLayout.visibility = View.GONE
            mediaGrid.visibility = View.VISIBLE

            val spanCount = circleInfo.spanCount
            mediaGrid.layoutManager = GridLayoutManager(getContext(), spanCount)

            val mediaList = circleInfo.mediaList
            val adapter = MediaGridAdapter(spanCount, mediaList)
            mediaGrid.setAdapter(adapter)
            // The click handler checks item.isVideo again when tapped. For a non-video post it
            // opens the media viewer at the tapped position within item.mediaList.
            adapter.setOnItemClickListener { _, _, position ->
                if (item.isVideo) {
                    LetterVideoPlayActivity.launchActivity(
                        getActivity(),
                        item.firstMediaUrl
                    )
                } else {
                    val mediaEntities = item.mediaList
                    DynamicMediaDetailActivity.startWithEntities(
                        getActivity(),
                        mediaEntities, position
                    )
                }
            }

            // Runs after the grid was made visible above, so an empty media list ends up with the
            // grid hidden.
            if (CollectionUtils.isEmpty(mediaList)) {
                mediaGrid.visibility = View.GONE
            } else {
                mediaGrid.visibility = View.VISIBLE
            }
        }
    }

    private fun setUserInfoData(item: CircleInfoItemEntity) {
        val userInfo = item.userInfo
        // The second argument marks whether the shown user is the logged-in user.
        binding.userNameInfoView.apply {
            setUser(
                userInfo, UserUtils.isSelf(userInfo)
            )
        }
    }

    /**
     * The menu has one entry, delete, which closes the menu before starting the request.
     */
    private fun showDeleteDynamicDialog(item: CircleInfoItemEntity) {
        val list = ArrayList<XgqChatMoreDialog.MoreItem>()
        list.add(
            XgqChatMoreDialog.MoreItem(ResourceUtils.getString(R.string.dialog_delete)) { dialog ->
                dialog.dismiss()
                doDeleteDyamicData(item)
            })
        XgqChatMoreDialog(this.getActivity(), list).show()
    }

    /**
     * 显示礼物弹窗
     */
    private fun showGiftDialog(
        item: CircleInfoItemEntity,
        userInfo: UserInfoEntity,
        ctrId: Long
    ) {
        // Gift errors are ignored here. On success the gift row shows the new sender, and the
        // event carries the page key and ctrId.
        GiftDialog(getActivity(), userInfo).apply {
            setNotDimAmount(false)
            setScenes(11)
            setCtrId(ctrId)
            setOnGiveGiftCallBack(object : GiftDialog.GiveGiftCallBackAdapter() {
                override fun onGiveGiftError(
                    itemEntity: GiftItemEntity, throwable: Throwable
                ) {}

                override fun onGiveGiftSuccess(giftItem: GiftItemEntity) {
                    giveGiftSucceed(item, giftItem)
                    EventBus.getDefault().post(CircleSendGiftsEvent(mPageIdentKey, ctrId))
                }
            })
            show()
        }
    }

    private class TopicClickListener(
        private val entity: CircleTopicEntity?, private val view: DynamicItemView
    ) : OnSpanClickListener() {
        override fun onClick(widget: View) {
            // A post with no topic entity makes the topic span inert.
            if (entity == null) {
                return
            }
            XgqTopicDynamicActivity.launch(
                view.getActivity(), entity.tprsId, entity.nameText
            )
        }
    }

    /**
     * 获取视图可见高度。
     */
    fun getItemVisibleRectHeight(videoContainer: View?, parent: View?): Int {
        // A missing view or a missing parent returns 0.
        if (videoContainer == null) {
            return 0
        }
        if (parent == null) {
            return 0
        }

        // One array serves both lookups; the parent's top is copied out before the second call
        // overwrites it.
        val location: IntArray = IntArray(2)
        parent.getLocationOnScreen(location)
        val parentTop = location[1]
        videoContainer.getLocationOnScreen(location)
        var itemHeight = videoContainer.getHeight()

        val itemTop = location[1]
        // Example: parent top 200, item top 150, height 400 gives 400 + (150 - 200) = 350. Item
        // top 1800, height 400, screen 2000 gives 2000 - 1800 = 200. The bottom is clipped against
        // the screen height, not the parent, and an item fully above the parent can give a
        // negative result.
        if (itemTop <= parentTop) {
            itemHeight += itemTop - parentTop
        } else if (itemTop + itemHeight >= ScreenUtils.getScreenHeight()) {
            itemHeight = ScreenUtils.getScreenHeight() - location[1]
        }

        return itemHeight
    }

    /**
     * Returns false until setData has bound an item.
     */
    fun isVideo(): Boolean {
        if (!this::circleInfoItem.isInitialized) {
            return false
        }

        return circleInfoItem.isVideo()
    }

    override fun onDetachedFromWindow() {
        // After unsubscribe, a CompositeSubscription unsubscribes anything added to it later.
        // Unsubscribing the like request keeps its callback from reaching this view after it is
        // detached.
        mSubscriptions.unsubscribe()
        mLikeCircleSubscription?.unsubscribe()
        super.onDetachedFromWindow()
    }

    fun playFateVoiceAnim(): Boolean {
        val voiceAnimView = binding.likeAnimation
        // The voice animation is GONE for the user's own post and when room is 0. The return value
        // tells the caller whether playback started.
        if (voiceAnimView.getVisibility() == View.GONE) {
            Logger3.info("fateVoiceAnimView visibility is GONE")
            return false
        }
        voiceAnimView.playAnimation()
        return true
    }

    /**
     * Looks views up inside the given view, not in this item's binding. The !! throws if either id
     * is missing. A duration of 0 restores full alpha right away.
     */
    fun resetPhotoView(view: View?) {
        if (view == null) {
            return
        }
        view.findViewById<View>(R.id.photo_background_view)!!.animate().alpha(1f).setDuration(0).start()
        view.findViewById<View>(R.id.photo_full_image_view)!!.animate().alpha(1f).setDuration(0).start()
    }

    /**
     * 回帖
     */
    fun setComment(item: CircleInfoItemEntity) {
        // Keeps the opened dialog in mCommentReplyInputDialog so CommentSendCallback can close it
        // after the send. The comment is sent with mPosition as it is when the user taps send.
        binding.countText.setThrottledClick {
            val dialog = DynamicCommentReplyInputDialog.show(getContext())
            dialog.setOnSendCommentListener { message ->
                sendComment(message, item, mPosition)
                false
            }
            mCommentReplyInputDialog = dialog
        }

        val circleInfo = item.circleInfo
        // A null circleInfo counts as 0 comments. A count of 0 shows empty text instead of "0",
        // but the header still shows "(0)".
        val commentNum = circleInfo?.commentNum ?: 0
        if (commentNum == 0) {
            binding.timeText.text = ""
        } else {
            binding.timeText.text = commentNum.toString()
        }

        binding.statLayoutA.visibility = if (mIsDetail) View.VISIBLE else View.GONE
        binding.tagText.text = "全部评论($commentNum)"
    }

    /**
     * A null item hides this view and returns, keeping the previous item, position and listeners.
     * Otherwise the position and item are stored first, because later callbacks and events read
     * them.
     */
    fun setData(item: CircleInfoItemEntity?, position: Int = -1) {
        if (item == null) {
            this.setVisibility(View.GONE)
            return
        } else {
            this.setVisibility(View.VISIBLE)
        }

        mPosition = position
        circleInfoItem = item
        val likeAnimView = binding.giftAnimation
        // Hides any like animation left over from a recycled item before the like views are bound
        // again.
        likeAnimView.setVisibility(View.GONE)
        val circleInfo = item.circleInfo

        // 发布时间
        binding.extraText.text = DateUtils.formatTimeAgo(circleInfo.firstTime)

        // 点赞View
        setLikeStatusData(item)

        // 头像view
        val avatarView = binding.avatarLayout
        avatarView.setShowHangingsIcon(false)
        avatarView.setUserInfo(item.userInfo)
        avatarView.setThrottledClick {
            PersonalHomePageActivity.start(
                this.getActivity(), circleInfo.userInfo
            )
        }

        // 等级View
        val userLevelView = binding.levelView
        userLevelView.setUserInfo(item.userInfo)

        // 帖子内容
        val contentText = binding.nicknameText
        val circleTopicText = item.circleTopicText
        val text = circleInfo.text
        val firstItemCircleTopicEntity = circleInfo.firstItemCircleTopicEntity
        var shownText = text
        // A topic is put before the body with a single space. Example: topic "#A" and text "hi"
        // show "#A hi", and only the topic part gets the primary colour and the click listener.
        if (!TextUtils.isEmpty(circleTopicText)) {
            shownText = circleTopicText + " " + shownText
        }

        if (TextUtils.isEmpty(shownText)) {
            contentText.visibility = View.GONE
            contentText.text = ""
        } else {
            contentText.visibility = View.VISIBLE
            if (TextUtils.isEmpty(circleTopicText)) {
                contentText.text = text
            } else {
                val spannable = SpannableBuilder(shownText)
                val topicSpan = spannable.appendSpan(circleTopicText)
                spannable.setColor(R.color.colorPrimary, topicSpan)
                spannable.setClickListener(topicSpan, TopicClickListener(firstItemCircleTopicEntity, this))
                contentText.text = spannable.build()
            }
        }
        // Lets the topic span get clicks inside the text view.
        contentText.movementMethod = ParentClickLinkMovement()

        // 媒体view
        setMediaData(item)

        val userInfo = circleInfo.userInfo
        // Taken from circleInfo.userInfo; null counts as not self. The gift icon and the
        // view-count rule use this, while the more icon uses item.isSelf.
        val isSelfUser = userInfo?.isSelf() ?: false
        binding.coverFrame.visibility = View.VISIBLE
        val moreIcon = binding.bookmarkIcon
        // The delete menu icon is shown only for the user's own post in detail mode. Its click
        // listener is set in every case.
        if (item.isSelf() && mIsDetail) {
            moreIcon.visibility = View.VISIBLE
        } else {
            moreIcon.visibility = View.GONE
        }
        moreIcon.setOnClickListener {
            showDeleteDynamicDialog(item)
        }

        val viewCountText = binding.titleText
        // The view count is hidden only when the user sees their own post in detail mode.
        if (mIsDetail && isSelfUser) {
            viewCountText.visibility = View.GONE
        } else {
            viewCountText.visibility = View.VISIBLE
            viewCountText.text = "浏览${item.showNum}"
        }

        val reportIcon = binding.closeIcon
        if (item.isSelf()) {
            reportIcon.visibility = View.GONE
        } else {
            // 举报icon
            reportIcon.visibility = View.GONE
        }
        reportIcon.setOnClickListener {
            LetterUserReportActivity.startFromContent(getActivity(), circleInfo.ctrId)
        }

        val giftIcon = binding.followIcon
        if (isSelfUser) {
            giftIcon.visibility = View.GONE
        } else {
            giftIcon.visibility = View.VISIBLE
        }
        // A tap does nothing when the post has no userInfo, because the gift dialog needs a
        // recipient.
        ScaleClickListener().apply {
            this.attachTo(giftIcon)
            setClickCallback {
                userInfo?.let { showGiftDialog(item, it, circleInfo.ctrId) }
            }
        }
        // These binders run after the main fields. setComment reads mIsDetail, so the detail flag
        // must be set before setData.
        setUserInfoData(item)
        likeUserStatusData(item)
        setBlindDateStatusData(item)
        setGiftUserData(item)
        setComment(item)
        // The price text is shown only when isSingleTeam is exactly 1.
        binding.priceText.visibility = if (item.isSingleTeam == 1) View.VISIBLE else View.GONE
    }

    fun setIsDetail(isDetail: Boolean) {
        mIsDetail = isDetail
    }

    fun setPageIdentKey(pageIdentKey: String?) {
        mPageIdentKey = pageIdentKey
    }

    companion object {
    }

    /**
     * Errors are ignored. On success the entity is marked as followed (likeUserNum 1) and the
     * follow icon is bound again; a null entity stops before any change.
     */
    class LikeUserCallback(
        private val entity: CircleInfoItemEntity?, private val view: DynamicItemView

    ) : ApiCallback2<Any?>() {
        override fun onError(throwable: Throwable) {
        }

        override fun onSuccess(code: Int, message: String, data: Any?) {
            if (entity == null) {
                return
            }

            entity.setLikeUserNum(1)
            view.likeUserStatusData(entity)
        }
    }

    /**
     * 发送评论回调
     */
    private class CommentSendCallback(
        private val entity: CircleInfoItemEntity, private val view: DynamicItemView, private val position: Int
    ) : ApiCallback<DynamicCommentReleaseResultEntity?> {
        /**
         * Closes only the loading dialog and shows a failure toast. The comment input dialog stays
         * open.
         */
        override fun onError(throwable: Throwable?) {
            LoadingDialog.dismiss()
            ToastUtils.showAppToast("评论失败")
        }

        /**
         * The count goes up by one, the view is bound again and the event is posted only when the
         * response has data. The event carries the position captured when the comment was sent.
         * The loading and input dialogs are closed even when data is null.
         */
        override fun onSuccess(
            code: Int, message: String?, data: DynamicCommentReleaseResultEntity?
        ) {
            if (data != null) {
                val circleInfo = entity.circleInfo
                if (circleInfo != null) {
                    circleInfo.commentNum = circleInfo.commentNum + 1
                    val num = circleInfo.commentNum
                }
                view.setComment(entity)
                EventBus.getDefault().post(
                    DynamicCommentSuccessEvent.create(data.cmtId, entity.ctrId, position)
                )
                ToastUtils.showAppToast("评论成功")
            }
            LoadingDialog.dismiss()
            val dialog = view.mCommentReplyInputDialog
            dialog?.dismiss()
        }
    }

}

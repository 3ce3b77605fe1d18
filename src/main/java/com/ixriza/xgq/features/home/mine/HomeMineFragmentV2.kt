/*
 * Shows the signed-in user's own profile page: nickname, ID, phone-auth state, couple entry, VIP
 * marks, life-photo album, sign-in button, ads and a bottom feature list. onViewCreated computes
 * sizes, then initPageView wires views and creates the MinePresenter, then initPageData binds
 * cached data and starts network loads. Results come back through the MineView callbacks, the
 * UserApi callbacks and EventBus subscriber methods, and all of them update the binding. The
 * cached UserInfoSp data, the completion flags and isHaveAvatarUrl are shared state. Together they
 * decide the red-point event, the avatar upload tip and the "审核中" overlay.
 */
package com.ixriza.xgq.features.home.mine

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.home.UserAlbumDataEntity
import com.bramelix.yingsi.core.bo.home.UserAlbumEntity
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity
import com.bramelix.yingsi.core.bo.home.UserReviewInfoEntity
import com.bramelix.yingsi.core.bo.mine.AdSelfEntity
import com.bramelix.yingsi.core.bo.mine.AdVipEntity
import com.bramelix.yingsi.core.bo.mine.SelfTipsDataEntity
import com.bramelix.yingsi.core.bo.mine.SelfTipsDataTextEntity
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity
import com.bramelix.yingsi.core.events.AuthPhoneEvent
import com.bramelix.yingsi.core.events.CompleteBaseInfoEvent
import com.bramelix.yingsi.core.events.CompleteFriendConditionEvent
import com.bramelix.yingsi.core.events.DeleteLifePhotoEvent
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent
import com.bramelix.yingsi.core.events.home.MineRedPointEvent
import com.bramelix.yingsi.core.events.user.CertifiedCoupleEvent
import com.bramelix.yingsi.core.events.user.FaceVeirifySuccessEvent
import com.bramelix.yingsi.core.events.user.ModifyUserAvatarPhotoEvent
import com.bramelix.yingsi.core.events.user.ModifyUserInfoEvent
import com.bramelix.yingsi.core.events.user.ModifyUserSignatureEvent
import com.bramelix.yingsi.core.events.user.RemoveCoupleEvent
import com.bramelix.yingsi.core.sp.SelfConfigSp
import com.bramelix.yingsi.core.sp.SignInSp
import com.bramelix.yingsi.core.sp.UserCommonSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity
import com.bramelix.yingsi.ui.activitys.home.CertifiedCouplesActivity
import com.bramelix.yingsi.ui.activitys.home.FriendConditionActivity
import com.bramelix.yingsi.ui.activitys.home.LifePhotoDetailActivity
import com.bramelix.yingsi.ui.activitys.mine.MyIdentificationActivity
import com.bramelix.yingsi.ui.activitys.mine.PerfectBasicInfoActivity
import com.bramelix.yingsi.ui.dialogs.PublishUserInfoDialog
import com.bramelix.yingsi.ui.dialogs.SelfTipsDialog
import com.bramelix.yingsi.ui.widget.ChoicePhotoDialog
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.widget.CustomToolbar
import com.ixriza.xgq.R
import android.widget.LinearLayout
import com.ixriza.xgq.data.events.app.AppUpdateEvent
import com.ixriza.xgq.data.events.home.MineShowAvatarDialogEvent
import com.ixriza.xgq.features.personal.AvatarUpload
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.manager.PickPhotoSingleManager
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.ApiSubscriber
import unnamed.AppContext
import unnamed.AppEventBus
import unnamed.AppLinkHelper
import unnamed.BaseToolbarFragment
import unnamed.ClipboardUtils
import unnamed.DialogHelper
import unnamed.Logger
import unnamed.MatchmakerProfileBinding
import unnamed.MinePresenter
import unnamed.MineView
import unnamed.PhotoItemAdapter
import unnamed.RxSchedulers
import unnamed.ScreenUtils
import unnamed.ScreenVisibility
import unnamed.SimpleApiCallback
import unnamed.ToastUtils
import unnamed.UploadHelper
import unnamed.UserApi
import unnamed.UserInfoManager
import unnamed.UserInfoTextFormatter
import unnamed.UserSettingsSp2
import unnamed.UserUtils
import unnamed.ViewClickListener
import unnamed.onViewClick
import unnamed.uriToPath

/**
 * 我的
 */
class HomeMineFragmentV2 : BaseToolbarFragment(), MineView, ScreenVisibility {

    /**
     * Assigned in inflateContentView. Every view access goes through it, so no method that touches
     * the UI may run before inflation.
     */
    private lateinit var binding: MatchmakerProfileBinding

    /**
     * Rebuilt by every showAlbum call and bound to photoList. removeAlbumItem checks isInitialized
     * because a delete event can arrive before the first album load finishes.
     */
    private lateinit var mPhotoItemAdapter: PhotoItemAdapter

    private lateinit var mToolbar: CustomToolbar
    /**
     * Created and attached in initPageView. refreshUserInfo, handleSignIn and onHiddenChanged
     * check isInitialized, so calls made before the view exists are ignored rather than failing.
     */
    private lateinit var mHomeMinePresenter: MinePresenter
    /**
     * Guards addLeftMenu, so the left text menu is added to the toolbar only once, however many
     * times it is called.
     */
    private var alreadyAddedLeftToolbar = false

    /**
     * 这个Fragment是否为显示状态
     */
    private var visiableState = false

    /**
     * 是否为下拉刷新
     */
    private var isRefreshing = false

    /**
     * This and the size fields below are filled in onViewCreated from screen width and dimension
     * resources, before any page setup runs.
     */
    private var itemDecoration = 0

    private var margin = 0
    private var screenMargin = 0
    private var leftPaddingX = 0
    private var mItemWidth = 0
    private var mItemPadding = 0

    /**
     * Stays null until setupBottomFeature runs. The two badge updaters return early while it is
     * null.
     */
    private var bottomFeatureAdapter: HomeMineBottomFeatureAdapter? = null

    /**
     * Set from the sticky AppUpdateEvent. It is combined with canPostNotifications to decide the
     * version item's red point.
     */
    private var hasAppUpdate = false
    /**
     * Both flags are re-read from the system and settings on every onResume, before the badges
     * that depend on them are recomputed.
     */
    private var canPostNotifications = false
    private var notifyApplySingleLive = false

    /**
     * Width of one album cell: the screen width minus a fixed dimension, divided by six. It is
     * passed to each new PhotoItemAdapter.
     */
    private var mItemSize = 0

    /**
     * Kept so showAvatarDialog can tell whether a dialog is already on screen and avoid opening a
     * second one.
     */
    private var mChoiceAvatarDialog: ChoiceAvatarPhotoDialog? = null

    /**
     * 最近一次发布资料对话框的类型
     */
    private var publishType = 0

    /**
     * 发布资料对话框是否正在展示
     */
    private var isShowPublish = false
    /**
     * Taken from the bound user model in bindUserInfo and handed out through getCoupleUid.
     */
    private var mCoupleUid = 0

    /**
     * 当前头像是否存在
     */
    private var isHaveAvatarUrl = true
    /**
     * Registered in onViewCreated. A picked life photo is turned into a file path and sent to
     * uploadLifePhoto.
     */
    private val pickPhotoHelper = PickPhotoSingleManager()
    /**
     * Registered in onViewCreated. Its callback delivers the local Uri and the upload key of a new
     * avatar to onAvatarReady.
     */
    private val choicePhotoHelperV2 = AvatarUpload()

    /**
     * 是否完成基本资料,默认true
     */
    private var isCompleteBaseInfo = true

    /**
     * 是否完成条件设定,默认true
     */
    private var isCompleteFriendCondition = true

    /**
     * 个人照片
     */
    private var mAlbumList: MutableList<UserAlbumEntity> = mutableListOf()

    private var isChoiceAvatar = false

    /**
     * Public entry used by events and other screens. The presenter's answer arrives in
     * showWholeUserInfo or onError.
     */
    fun refreshUserInfo() {
        if (::mHomeMinePresenter.isInitialized) {
            mHomeMinePresenter.refresh()
        }
    }

    /**
     * Used both on first view creation and on pull-to-refresh. It shows cached data first, then
     * fires network loads whose results replace it.
     */
    private fun initPageData() {
        // During pull-to-refresh the cached profile is already on screen, so rebinding it is
        // skipped and only the fresh server data is awaited.
        if (!isRefreshing) {
            bindUserInfo(UserInfoSp.getInstance().userInfo)
        }

        refreshUserInfo()

        loadAlbum()

        updateAdMy()

        // 加载红娘信息
        if (isMaker()) {
            // Relies on initPageView having created the presenter. This is why onViewCreated calls
            // initPageView before initPageData.
            mHomeMinePresenter.loadMakerInfo()
        }

        // 加载自营广告位
        updateSelfAd()

        // 加载VIP活动位
        loadVipBanner()
    }

    /**
     * The presenter must be created and attached first. The later setup steps and initPageData
     * call into it.
     */
    private fun initPageView() {
        mHomeMinePresenter = MinePresenter()
        mHomeMinePresenter.attach(this)

        // The album row scrolls horizontally, one cell per photo plus the optional add button.
        var layoutManager = LinearLayoutManager(getHostActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.photoList.layoutManager = layoutManager

        // The layout must contain a CustomToolbar with this id. Without one, view setup fails
        // immediately with an IllegalStateException.
        val toolbar = view?.findViewById<CustomToolbar>(R.id.toolbar)
            ?: throw IllegalStateException("没有ToolBar".toString())
        mToolbar = toolbar
        setToolbar(toolbar)

        setToolbarTitleText("")

        // 使用通用样式方法应用工具栏样式
        applyPrimaryToolbarStyle()

        // The right menu opens the public home page of the current user, using the uid cached in
        // UserInfoSp.
        mToolbar.addRightTextMenu(
            R.string.user_home_page,
            object : ViewClickListener() {
                override fun onSingleClick(v: View) {
                    PersonalHomePageActivity.start(
                        requireContext(),
                        UserInfoSp.getInstance().uid
                    )
                }
            }
        )

        // A pull-to-refresh marks isRefreshing so finishRefresh can later stop the spinner.
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        addLeftMenu()

        val scrollView = binding.scrollView
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight) {
                setAdMyVisible(false)
            } else {
                setAdMyVisible(true)
            }
        })

        refreshSignInIcon()

        setupBottomFeature()

        binding.actionRow.onViewClick {
            // 认证
            MyIdentificationActivity.start(requireContext())
        }

        binding.detailRow.onViewClick {
            // 基本信息
            PerfectBasicInfoActivity.start(requireContext())
        }

        binding.tagRow.onViewClick {
            // 征友条件
            FriendConditionActivity.start(requireContext())
        }

        binding.infoRow.onViewClick {
            // 情侣认证
            CertifiedCouplesActivity.start(requireContext(), true)
        }

        binding.constraintContent.onViewClick {
            showAvatarDialog()
        }

        // Tapping the nickname row marks the nickname as changed before leaving. The badge and red
        // point then update at once to reflect that flag.
        binding.contactRow.onViewClick {
            UserCommonSp.getInstance().setNickNameChange(true)
            // 跳转到基本资料
            PerfectBasicInfoActivity.start(requireContext())
            updateNicknameChangeBadge()
            updateRedPoint()
        }

        // 红娘团队收益入口，按配置显示
        val settingMatchMakerTeamProfitLayout = binding.root.findViewById<LinearLayout>(R.id.settingMatchMakerTeamProfitLayout)
        // The team-profit entry is shown only when the config holds a non-empty URL. Its click
        // opens that same URL.
        settingMatchMakerTeamProfitLayout.visibility =
            if (TextUtils.isEmpty(SelfConfigSp.getInstance().myTeamUrl)) View.GONE else View.VISIBLE
        settingMatchMakerTeamProfitLayout.onViewClick {
            BrowserActivity.start(
                requireContext(),
                SelfConfigSp.getInstance().myTeamUrl
            )
        }

        // 签到
        binding.closeImage.onViewClick {
            handleSignIn()
        }

        // 长按昵称，复制昵称
        binding.hintText.setOnLongClickListener { v: View? ->
            val userEntity = UserInfoSp.getInstance().userInfo ?: return@setOnLongClickListener false

            ClipboardUtils.copy(requireContext(), userEntity.nickName)
            showToast("已复制昵称")
            true
        }
        // Same pattern as the nickname: the cached ID number is copied, not the "ID：" label text
        // shown in the view.
        binding.timeText.setOnLongClickListener { v: View? ->
            val userEntity = UserInfoSp.getInstance().userInfo ?: return@setOnLongClickListener false

            ClipboardUtils.copy(requireContext(), userEntity.idNum)
            showToast("已复制ID号")
            true
        }
    }

    /**
     * The flag must be set before initPageData so the cached rebind is skipped and finishRefresh
     * knows to stop the spinner.
     */
    private fun refreshData() {
        isRefreshing = true
        initPageData()
    }

    /**
     * Second step of a life-photo upload, after UploadHelper returns the storage key. Every path
     * dismisses the loading dialog opened by uploadLifePhoto.
     */
    fun submitLifePhotoKey(lifePhotoKey: String?) {
        if (TextUtils.isEmpty(lifePhotoKey)) {
            ToastUtils.showShort(R.string.life_photo_upload_failed)
            dismissLoading()
            return
        }
        // On success the album is reloaded from the server, so the new photo appears through
        // showAlbum rather than through a local insert.
        UserApi.addLifePhoto(lifePhotoKey, object : ApiCallback<Any> {
            override fun onFailure(e: Throwable) {
                // Only HttpRequestException messages are shown to the user. Other failures just
                // close the loading dialog.
                if (e is HttpRequestException) {
                    showToast(e.message)
                }
                dismissLoading()
            }

            override fun onSuccess(code: Int, message: String, data: Any?) {
                loadAlbum()
                showToast(AppContext.getString(R.string.life_photo_upload_success))
                dismissLoading()
            }
        })
    }

    /**
     * The tip is shown on calls 0 and 1, then whenever the count is a multiple of 4. Tracing
     * counts 0 to 8 gives dialogs at 0, 1, 4 and 8. The counter grows on every call, whether or
     * not the dialog appeared.
     */
    fun showUploadPhotoTips() {
        var count = UserSettingsSp2.getUploadAvatarTipCount()
        // 前两次及之后每第四次提示上传头像
        if (count < 2 || count % 4 == 0) {
            val dialog = UploadPhotoTipsDialogV2(requireContext())
            dialog.setOnClickListener {
                dialog.dismiss()
                showAvatarDialog()
            }
            dialog.show()
        }
        // The incremented value is saved after the check, so the next call tests the new count.
        count++
        UserSettingsSp2.setUploadAvatarTipCount(count)
    }

    /**
     * Loading is shown before the empty check, which is why the empty path has to dismiss it
     * again.
     */
    fun updateUserAvatar(avatar: String) {
        showLoading()
        Logger.d("avatar = $avatar")
        if (TextUtils.isEmpty(avatar)) {
            dismissLoading()
            return
        }
        // Only the avatar key is sent. The other profile arguments are passed as -1 or null. On
        // success the returned user data, if present, goes to UserInfoManager, and the toast
        // appears even when the data is null.
        UserApi.updateUserInfo(avatar, -1, null, null, null, object : ApiCallback<UserInfoEntity> {
            override fun onSuccess(code: Int, message: String, data: UserInfoEntity?) {
                if (data != null) {
                    UserInfoManager.updateUserInfo(data)
                }
                showToast(AppContext.getString(R.string.avatar_submitted))
                dismissLoading()
            }

            override fun onFailure(e: Throwable) {
                if (e is HttpRequestException) {
                    showToast(e.message)
                }
                dismissLoading()
            }
        })
    }

    /**
     * Null data shows nothing. Each button is configured only when its text entity exists, and
     * setShow gets matching flags so the dialog shows only the buttons that have actions.
     */
    override fun showSelfTips(data: SelfTipsDataEntity?) {
        data ?: return
        val title = data.title
        val body = data.body
        val success: SelfTipsDataTextEntity? = data.success
        val cancel: SelfTipsDataTextEntity? = data.cancel
        val dialog = SelfTipsDialog(requireContext())
        dialog.setTitle(title)
        dialog.setContent(body)
        if (success != null) {
            // Each button opens its own URL through AppLinkHelper using the host activity.
            dialog.setOk(success.text, object : ViewClickListener() {
                override fun onSingleClick(v: View) {
                    AppLinkHelper.open(getHostActivity(), success.url)
                }
            })
        }
        if (cancel != null) {
            dialog.setCancel(cancel.text, object : ViewClickListener() {
                override fun onSingleClick(v: View) {
                    AppLinkHelper.open(getHostActivity(), cancel.url)
                }
            })
        }
        dialog.setShow(success != null, cancel != null)
        dialog.show()
    }

    /**
     * Called from the delete event. It removes the photo locally instead of reloading the album.
     */
    fun removeAlbumItem(id: Long) {
        // Returns without change when the list is empty, the id is negative, or the adapter has
        // not been created yet.
        if (mAlbumList.size == 0 || id < 0 || !::mPhotoItemAdapter.isInitialized) {
            return
        }
        var target: UserAlbumEntity? = null
        // Linear search. Only the first entry whose uamId matches is removed.
        for (album in mAlbumList) {
            if (album.uamId == id) {
                target = album
                break
            }
        }
        if (target == null) {
            return
        }

        mAlbumList.remove(target)

        // The add button is kept at index 0. Example: deleting one of six photos leaves five, so
        // an add button is put in front. When the list ends up empty, an add button is inserted;
        // over five, none is added, as in showAlbum.
        val size = mAlbumList.size
        if (size in 1..5) {
            if (!mAlbumList[0].isAddButton) {
                val addButton = UserAlbumEntity()
                addButton.isAddButton = true
                mAlbumList.add(0, addButton)
            }
        } else if (size == 0) {
            // 重新添加一个添加按钮
            val addButton = UserAlbumEntity()
            addButton.isAddButton = true
            mAlbumList.add(0, addButton)
        }
        // A full refresh is used because an add button may have been inserted at index 0, which
        // shifts every position.
        mPhotoItemAdapter.notifyDataSetChanged()
    }

    /**
     * First step of a life-photo upload. It pushes the local file and passes the resulting key to
     * submitLifePhotoKey, which finishes the request and closes the loading dialog.
     */
    fun uploadLifePhoto(picPath: String) {
        showLoading(AppContext.getString(R.string.under_review))
        UploadHelper.upload(picPath)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : ApiSubscriber<String>() {

                override fun onNext(lifePhotoKey: String?) {
                    submitLifePhotoKey(lifePhotoKey)
                }

                // An upload failure never reaches submitLifePhotoKey, so the toast and the dialog
                // dismissal have to happen here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtils.showAppToast(AppContext.getString(R.string.service_failed))
                    dismissLoading()
                }
            })
    }

    /**
     * Already signed in today: the sign-in dialog opens again. Otherwise the presenter is asked to
     * sign in, and its answer comes back through showSignInResult.
     */
    fun handleSignIn() {
        if (SignInSp.getInstance().isTodaySignIn) {
            showSignInDialog()
        } else {
            if (::mHomeMinePresenter.isInitialized) {
                mHomeMinePresenter.requestSignIn()
            }
        }
    }

    override fun setVisibleState(visible: Boolean) {
        this.visiableState = visible
    }

    fun hasAppUpdate(): Boolean = hasAppUpdate

    /**
     * The anchor entry badge is wanted only when the apply setting is on and the current user is
     * not an anchor. A null current user counts as a non-anchor.
     */
    fun shouldShowAnchorEntry(): Boolean {
        if (!notifyApplySingleLive) {
            return false
        }
        val currentUser = UserUtils.getCurrentUser()
        return currentUser?.isAnchor != 1
    }

    /**
     * The result is delivered to showAlbum. A null list in the response is treated as empty, so
     * the add button still appears.
     */
    fun loadAlbum() {
        UserApi.fetchUserAlbum(object : SimpleApiCallback<UserAlbumDataEntity>() {
            override fun onSuccess(
                code: Int,
                message: String,
                data: UserAlbumDataEntity?
            ) {
                if (data != null) {
                    val list = data.list ?: mutableListOf()
                    showAlbum(list)
                }
            }
        })
    }

    override fun inflateContentView(): View {
        binding = MatchmakerProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    fun isMaker(): Boolean {
        // Any positive isMaker value counts as a maker. Zero or a negative value does not.
        return UserInfoSp.getInstance().isMaker > 0
    }

    override fun isVisibleState(): Boolean = visiableState

    override fun getLayoutResId(): Int = layoutId

    /**
     * 昵称是否更改过
     */
    val isNickNameChanged: Boolean
        get() = UserCommonSp.getInstance().isNickNameChange

    /**
     * The locally chosen image is shown at once, while the key is submitted for review and the
     * overlay marks it as under review.
     */
    fun onAvatarReady(uri: Uri, key: String) {
        // 先显示本地选择的头像
        setOpenTeam(uri)
        // 提交头像审核
        updateUserAvatar(key)
        setAvatarReview(true)
    }

    /**
     * 更新红点状态
     */
    fun updateRedPoint() {
        // One red-point flag covers three conditions. For example, nickname changed and base info
        // done but friend condition missing still posts true.
        val showRedPoint =
            !isNickNameChanged || !isCompleteBaseInfo || !isCompleteFriendCondition
        // Published on the app event bus so other components can show the same red point. This
        // fragment does not draw it itself.
        AppEventBus.getDefault().post(MineRedPointEvent(showRedPoint))
    }

    fun updateAdMy() {
        binding.adAnimImage.setAdMy()
    }

    fun setupBottomFeature() {
        // The adapter fills the tag list itself. The badge updaters can only find their items
        // after this runs.
        bottomFeatureAdapter = HomeMineBottomFeatureAdapter().apply {
            setupRecyclerView(this@HomeMineFragmentV2, binding.tagList)
        }
    }

    /**
     * With a couple, the row becomes visible, shows the partner's opposite-gender background
     * (gender 1 shows the girl image) and asks the presenter for couple info. Without one, the row
     * is hidden.
     */
    fun updateCoupleEntry(couple: Boolean) {
        // 判断是否有情侣
        if (couple) {
            binding.infoRow.visibility = View.VISIBLE
            // 判断情侣性别，展示正确的图片
            if (UserInfoSp.getInstance().gender == 1) {
                // 我是男性
                binding.bannerImage.setImageResource(R.drawable.my_couple_bg_girl)
            } else {
                // 我是女性
                binding.bannerImage.setImageResource(R.drawable.my_couple_bg_boy)
            }
            // 加载情侣信息
            mHomeMinePresenter.loadCoupleInfo()
        } else {
            binding.infoRow.visibility = View.GONE
        }
    }

    fun setAdMyVisible(show: Boolean) {
        binding.adAnimImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置VIP后背景相关
     * @param isVIP
     */
    fun setVipBackground(isVIP: Boolean) {
        if (isVIP) {
            binding.descText.setBackgroundResource(R.drawable.icon_vip_text_bg_dark)
        } else {
            binding.descText.setBackgroundResource(R.drawable.icon_vip_text_bg_light)
        }
    }

    /**
     * The self-run ad is hidden when the config has no entity or the entity says it no longer
     * needs showing. Otherwise it is resized, loaded and made clickable.
     */
    fun updateSelfAd() {
        val entity: AdSelfEntity? = SelfConfigSp.getInstance().adSelfEntity
        if (entity == null) {
            binding.thumbImage.visibility = View.GONE
            return
        }

        // 已经关闭不再显示
        if (!entity.isNeedShow) {
            binding.thumbImage.visibility = View.GONE
            return
        }

        // The width is the screen minus twice the x48 margin, and the height keeps a fixed ratio.
        // For example, a 1000 px width gives a height of (1000 × 0.18075801).toInt() = 180 px.
        val screenWidth = ScreenUtils.getScreenWidth() -
            AppContext.getResources().getDimensionPixelSize(R.dimen.x48) * 2
        val height = (screenWidth * 0.18075801f).toInt()
        val layoutParams: ViewGroup.LayoutParams = binding.thumbImage.getLayoutParams()
        layoutParams.width = screenWidth
        layoutParams.height = height
        binding.thumbImage.setLayoutParams(layoutParams)

        binding.thumbImage.loadImage(
            entity.image,
            R.color.image_placeholder,
            R.color.image_placeholder,
            10
        )
        binding.thumbImage.visibility = View.VISIBLE
        binding.thumbImage.setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View) {
                AppLinkHelper.open(
                    getHostActivity(),
                    entity.url
                )
            }
        })
    }

    /**
     * Lighter rebind used after a profile edit. It updates only the nickname, the phone-auth label
     * and the position/age/height line, and the couple, VIP and gender visuals stay as they are.
     */
    fun bindUserBasicInfo(userInfoEntity: UserInfoEntity) {
        binding.hintText.text = userInfoEntity.nickName

        //设置手机号
        val phone: String? = UserInfoSp.getInstance().phone
        setPhoneText(phone!!)

        val descText = UserInfoTextFormatter.formatDefaultPosAgeHeight(userInfoEntity)
        binding.descText.text = descText

        // The description view is collapsed when the formatter yields empty text, so no blank row
        // remains.
        if (TextUtils.isEmpty(descText)) {
            binding.descText.visibility = View.GONE
        } else {
            binding.descText.visibility = View.VISIBLE
        }
    }

    fun setAuthPhoneText(phone: String, isAuth: Boolean) {
        val infoText = binding.countText
        // "Authed" is shown only when a phone number exists and the cached user is authenticated.
        // Either condition missing shows the not-authed text in the description colour.
        if (!TextUtils.isEmpty(phone) && isAuth) {
            infoText.setTextColor(AppContext.getColor(R.color.color_theme))
            infoText.text = AppContext.getString(R.string.casm_authed)
        } else {
            infoText.setTextColor(AppContext.getColor(R.color.color_desc))
            infoText.setText(R.string.casm_not_auth)
        }
    }

    fun addLeftMenu() {
        if (!alreadyAddedLeftToolbar) {
            alreadyAddedLeftToolbar = true
            mToolbar.addLeftTextMenu(
                AppContext.getString(R.string.v2_version), 18f, true,
                com.megvii.meglive_sdk.R.color.white, null
            )
        }
    }

    fun updateNicknameChangeBadge() {
        if (isNickNameChanged) {
            binding.starImage.visibility = View.GONE
        } else {
            // 未修改过昵称显示红点
            binding.starImage.visibility = View.VISIBLE
        }
    }

    fun setPhoneText(phone: String) {
        setAuthPhoneText(phone, UserInfoSp.getInstance().isAuth())
    }

    /**
     * Does something only when a pull-to-refresh is active. It clears the flag and stops the
     * spinner, whether the load succeeded or failed.
     */
    fun finishRefresh() {
        if (isRefreshing) {
            isRefreshing = false
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * The icon reflects the persisted "signed in today" flag. It is re-run after a sign-in result
     * and after the sign-in dialog closes.
     */
    fun refreshSignInIcon() {
        if (SignInSp.getInstance().isTodaySignIn) {
            binding.closeImage.setImageResource(R.drawable.icon_sign_in_done_btn)
        } else {
            binding.closeImage.setImageResource(R.drawable.icon_sign_in_btn)
        }
    }

    /**
     * Shows a local avatar Uri and marks an avatar as present, so the upload tip is no longer
     * triggered.
     */
    fun setOpenTeam(url: Uri) {
        binding.avatarLayout.setAvatarUrl(url)
        isHaveAvatarUrl = true
    }

    /**
     * Presenter result for a refresh. The spinner is stopped first, even for null data. Then the
     * completion flags, cached user, avatar state and red point are updated, in that order.
     */
    override fun showWholeUserInfo(wholeInfoEntity: UserInfoWholeDataEntity?) {
        finishRefresh()
        if (wholeInfoEntity == null) {
            return
        }

        // Reset first, so the avatar-present state is recomputed only from this response and the
        // cached profile.
        isHaveAvatarUrl = false

        isCompleteFriendCondition = wholeInfoEntity.isProposalInfoFinish
        isCompleteBaseInfo = wholeInfoEntity.isBasicInfoFinish

        updateFinishStatus(isCompleteBaseInfo, isCompleteFriendCondition)

        //UserInfo
        var userInfo: UserInfoEntity? = wholeInfoEntity.userInfo
        if (userInfo != null) {
            // Saved before binding, so the bindUserInfo call and the avatar layout below read the
            // fresh data from UserInfoSp.
            UserInfoSp.getInstance().saveUserInfo(userInfo)
            bindUserInfo(userInfo)
        }

        binding.avatarLayout.setUserInfo(UserInfoSp.getInstance().userInfo)

        //reviewInfo
        val reviewInfo: UserReviewInfoEntity? = wholeInfoEntity.reviewInfo
        // A non-empty review avatar takes precedence on screen and counts as having an avatar. The
        // overlay is shown only in that case.
        if (reviewInfo != null) {
            if (!TextUtils.isEmpty(reviewInfo.avatar)) {
                // 显示审核中的头像
                binding.avatarLayout.setAvatarUrl(reviewInfo.avatar)
                isHaveAvatarUrl = true
            }

            //如果头像为空则不需要显示
            setAvatarReview(!TextUtils.isEmpty(reviewInfo.avatar))
        }

        // Without a review avatar, the cached profile avatar decides. If neither exists, the
        // upload tip follows.
        if (!isHaveAvatarUrl) {
            // 用户信息是否有头像
            isHaveAvatarUrl = !TextUtils.isEmpty(UserInfoSp.getInstance().avatar)
        }

        if (!isHaveAvatarUrl) {
            // 上传照片提示
            showUploadPhotoTips()
        }

        // 更新红点状态
        updateRedPoint()
    }

    /**
     * 绑定用户信息
     * @param userInfo
     */
    fun bindUserInfo(userInfo: UserInfoEntity?) {

        // Falls back to the cached user when the argument is null. It binds nothing if neither
        // exists.
        val model = userInfo ?: UserInfoSp.getInstance().userInfo ?: return

        mCoupleUid = model.getuIdCouple()
        binding.gradeLayout.setUserInfoData(model)

        binding.hintText.text = model.nickName
        // The visible text carries an "ID：" prefix, which is why the copy handler reads idNum from
        // the cache.
        binding.timeText.text = "ID：${model.idNum}"

        // 设置情侣
        updateCoupleEntry(model.isHasCouple)

        //设置手机号
        val phone: String? = UserInfoSp.getInstance().phone
        setPhoneText(phone!!)

        val descText = UserInfoTextFormatter.formatDefaultPosAgeHeight(model)
        binding.descText.text = descText

        if (TextUtils.isEmpty(descText)) {
            binding.descText.visibility = View.GONE
        } else {
            binding.descText.visibility = View.VISIBLE
        }

        // Gender 1 gets the boy background. Every other value, including unknown ones, gets the
        // girl background.
        if (model.gender == 1) {
            //男
            binding.shareImage.setImageResource(R.drawable.bg_sex_boy2)
        } else {
            //女
            binding.shareImage.setImageResource(R.drawable.bg_sex_girl2)
        }

        //设置昵称的红点展示
        updateNicknameChangeBadge()

        //是否显示VIP标识
        setVipVisible(model.isVip == 1)

        //是否是VIP
        setVipBackground(model.isVip == 1)

        // 已认证时显示认证标识
        binding.crownImage.visibility = if (model.isAuth()) View.VISIBLE else View.GONE
    }

    /**
     * 展示相册
     *
     * @param albumList
     */
    fun showAlbum(albumList: MutableList<UserAlbumEntity>) {
        //这里没限制只要是服务器有的相册，就全部显示
        mAlbumList = albumList

        //不足6张时增加一个（用于添加的）按钮
        if (mAlbumList.size < 6) {
            val addButton = UserAlbumEntity()
            addButton.isAddButton = true
            mAlbumList.add(0, addButton)
        }
        // A new adapter is created for each load, so older click handlers and positions are
        // dropped.
        mPhotoItemAdapter = PhotoItemAdapter(getHostActivity(), mAlbumList, mItemSize)
        binding.photoList.adapter = mPhotoItemAdapter
        // Taps are routed by the entry type. The add button opens the photo picker, and a photo
        // opens the detail screen.
        mPhotoItemAdapter.setOnItemClickListener { _, _, position ->
            if (mAlbumList[position].isAddButton) {
                //相册添加按钮
                showChoicePhotoDialog()
            } else {
                //点击相册图片
                var index: Int
                //如果第一个是添加按钮需要-1
                index = if (mAlbumList[0].isAddButton) {
                    position - 1
                } else {
                    position
                }
                Logger.d("index = $index")
                // A copy of the list is passed, so later changes to mAlbumList do not alter what
                // the detail screen received.
                LifePhotoDetailActivity.start(requireContext(), ArrayList(mAlbumList), index)
            }
        }
    }

    /**
     * 是否显示VIP标识
     * @param visible
     */
    fun setVipVisible(visible: Boolean) {
        // 是否显示VIP图标
        if (visible) {
            binding.arrowImage.visibility = View.VISIBLE
            binding.heartImage.visibility = View.VISIBLE
        } else {
            binding.arrowImage.visibility = View.GONE
            binding.heartImage.visibility = View.GONE
        }
    }

    /**
     * 加载VIP活动位
     */
    fun loadVipBanner() {
        // The VIP banner is hidden when no entity is configured. Otherwise it loads the image and
        // opens the entity URL on click.
        var adVipEntity: AdVipEntity? = SelfConfigSp.getInstance().adVipEntity
        if (adVipEntity == null) {
            binding.coverImage.visibility = View.GONE
            return
        }

        binding.coverImage.visibility = View.VISIBLE
        binding.coverImage.load(adVipEntity.image)
        binding.coverImage.onViewClick {
            AppLinkHelper.open(
                getHostActivity(),
                adVipEntity.url
            )
        }
    }

    /**
     * 展示签到信息
     * @param signInResult
     */
    override fun showSignInResult(signInResult: SignInResultDataEntity) {
        // The presenter's sign-in result is shown, the returned flag is persisted, and the icon is
        // refreshed from that flag.
        DialogHelper.showSignInResult(getHostActivity(), signInResult)
        SignInSp.getInstance().setTodaySignIn(signInResult.isSignIded())
        refreshSignInIcon()
    }

    /**
     * 设置资料完成状态
     *
     * @param isCompleteBaseInfo
     * @param isFriendCondition
     */
    fun updateFinishStatus(isCompleteBaseInfo: Boolean, isFriendCondition: Boolean) {
        setBasicInfoStatus(isCompleteBaseInfo)
        setProposalStatus(isFriendCondition)
    }

    /**
     * 版本更新通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAppUpdateEvent(event: AppUpdateEvent) {
        // As a sticky subscriber, this handler can receive the last posted update event when it
        // registers, not only new ones.
        hasAppUpdate = event.hasUpdate
        updateAppUpdateBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthIdEvent(event: FaceVeirifySuccessEvent?) {
        // The auth label is updated at once from the cache, and a full refresh is then requested
        // for the rest of the profile.
        val phone: String = UserInfoSp.getInstance().phone
        //认证结果
        setAuthPhoneText(phone, UserInfoSp.getInstance().isAuth())

        refreshUserInfo()
    }

    /**
     * 认证手机号通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneEvent(event: AuthPhoneEvent) {
        //刷新手机号显示
        setPhoneText(event.phone)
    }

    /**
     * 情侣认证事件通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCertifiedCoupleEvent(event: CertifiedCoupleEvent?) {
        refreshUserInfo()
    }

    /**
     * 基础资料完成状态事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCompleteBaseInfoEvent(event: CompleteBaseInfoEvent) {
        // The view, the persisted flag and the field are all updated before updateRedPoint reads
        // the field.
        setBasicInfoStatus(event.isCompleteInfo)
        UserInfoSp.getInstance().setBasicInfoFinish(event.isCompleteInfo)
        isCompleteBaseInfo = event.isCompleteInfo

        updateRedPoint()

        // Type 1 marks the publish prompt as being about basic information. showPublishDialog
        // ignores the call while a dialog is already open.
        if (event.isShowDialog) {
            // 提示发布资料
            showPublishDialog(1)
        }
    }

    /**
     * 理想条件完成状态事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCompleteFriendConditionEvent(event: CompleteFriendConditionEvent) {
        // Same order as the base-info handler, so the red point uses the new condition flag. The
        // prompt here is type 2.
        setProposalStatus(event.isCompleteData)
        UserInfoSp.getInstance().setProposalInfoFinish(event.isCompleteData)
        isCompleteFriendCondition = event.isCompleteData
        updateRedPoint()

        if (event.isTipCircle) {
            // 提示发布资料
            showPublishDialog(2)
        }
    }

    /**
     * 删除生活照片通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteLifePhotoEvent(event: DeleteLifePhotoEvent) {
        this.removeAlbumItem(event.id)
    }

    /**
     * The presenter is detached after the base teardown so it stops calling back into this view.
     */
    override fun onDestroy() {
        super<BaseToolbarFragment>.onDestroy()
        mHomeMinePresenter.detach()
    }

    /**
     * Presenter failure only stops a running pull-to-refresh. The screen keeps whatever data it
     * already shows.
     */
    override fun onError() {
        finishRefresh()
    }

    /**
     * Visibility is reported for both states. When the page is shown again, it repeats the avatar
     * tip when no avatar exists and tells the presenter it is visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        notifyVisibilityChanged(!hidden)
        if (hidden) {
            return
        }

        if (!isHaveAvatarUrl) {
            showUploadPhotoTips()
        }
        if (::mHomeMinePresenter.isInitialized) {
            mHomeMinePresenter.onResumeVisible()
        }
    }

    /**
     * 我的显示头像弹框
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMineShowAvatarDialogEvent(event: MineShowAvatarDialogEvent?) {
        showAvatarDialog()
    }

    /**
     * 修改用户头像通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserAvatarPhotoEvent(event: ModifyUserAvatarPhotoEvent?) {
        // A changed avatar triggers the same path as pull-to-refresh, including the spinner flag.
        refreshData()
    }

    /**
     * 修改用户信息通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoEvent) {
        // Returns without change if no user is cached. Otherwise it rebinds the basic fields from
        // the cache, not from the event.
        val model: UserInfoEntity = UserInfoSp.getInstance().userInfo ?: return;

        bindUserBasicInfo(model)

        //设置昵称红点显示
        updateNicknameChangeBadge()

        updateRedPoint()

        //需要补充发布资料
        if (event.isTipCircle) {
            //基础资料
            showPublishDialog(1)
        }
    }

    /**
     * 修改用户签名通知事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserSignatureEvent(event: ModifyUserSignatureEvent) {
        //需要补充发布资料
        if (event.isTipCircle) {
            //基础资料
            showPublishDialog(1)
        }
    }

    /**
     * 解除情侣关系事件通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveCoupleEvent(event: RemoveCoupleEvent?) {
        updateCoupleEntry(false)
    }

    /**
     * Notification permission and the apply setting are re-read before each badge update, so each
     * badge reflects the current system state.
     */
    override fun onResume() {
        super<BaseToolbarFragment>.onResume()
        canPostNotifications = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        updateAppUpdateBadge()
        notifyApplySingleLive = UserSettingsSp2.isNotifyApplySingleLive()
        updateFeatureBadges()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfConfigUpdateEvent(event: SelfConfigUpdateEvent?) {
        updateAdMy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each album cell is a sixth of the width left after subtracting x118. For example, a 1080
        // px screen with a 120 px dimension gives 160 px cells.
        mItemSize = (ScreenUtils.getScreenWidth() - AppContext.getResources()
            .getDimensionPixelSize(R.dimen.x118)) / 6
        margin = AppContext.getResources().getDimensionPixelSize(R.dimen.x21)

        screenMargin = AppContext.getResources().getDimensionPixelSize(R.dimen.x25)
        // The content width between the two screen margins. For example, with a 1080 px screen and
        // a 25 px margin it is 1030 px.
        leftPaddingX = ScreenUtils.getScreenWidth() - screenMargin * 2
        mItemWidth = AppContext.getResources().getDimensionPixelSize(R.dimen.x66)
        // Half the content width minus half the item width. With 1030 px and a 66 px item this
        // gives 515 − 33 = 482 px.
        mItemPadding = leftPaddingX / 2 - mItemWidth / 2
        itemDecoration = AppContext.getResources().getDimensionPixelSize(R.dimen.x62)

        // Sizes are computed first because showAlbum uses mItemSize. The view setup creates the
        // presenter before initPageData uses it.
        initPageView()
        initPageData()

        choicePhotoHelperV2.registerForFragment(this) { uri, avatarKey ->
            onAvatarReady(uri, avatarKey)
        }

        pickPhotoHelper.register(this) { uri ->
            val path = uriToPath(uri, requireContext())
            // Photos whose Uri cannot be resolved to a file path are dropped without any message.
            if (path != null) {
                uploadLifePhoto(path)
            }
        }
    }

    /**
     * 设置基础资料状态
     * @param completeBaseInfo
     */
    fun setBasicInfoStatus(completeBaseInfo: Boolean) {
        // Complete shows the authed text in the theme colour and hides the badge. Incomplete shows
        // the not-complete text and shows the badge.
        val statusText = binding.root.findViewById<android.widget.TextView>(R.id.basic_info_status_text_view)
        if (completeBaseInfo) {
            statusText.setText(R.string.casm_authed)
            statusText.setTextColor(AppContext.getColor(R.color.color_theme))
            binding.badgeImage.visibility = View.GONE
        } else {
            //显示未完成
            statusText.setText(R.string.casm_not_complete)
            statusText.setTextColor(AppContext.getColor(R.color.color_desc))
            binding.badgeImage.visibility = View.VISIBLE
        }
    }

    /**
     * 展示情侣头像
     */
    override fun showUserInfo(info: UserInfoEntity) {
        binding.bannerImage.loadAvatar(info)
    }

    /**
     * 恋爱条件的完成状态
     * @param completeFriendCondition
     */
    fun setProposalStatus(completeFriendCondition: Boolean) {
        // Mirrors setBasicInfoStatus for the friend condition, with moreRow acting as the badge.
        val friendConditionText = binding.root.findViewById<android.widget.TextView>(R.id.friendship_status_text_view)
        if (completeFriendCondition) {
            friendConditionText.setText(R.string.casm_authed)
            friendConditionText.setTextColor(AppContext.getColor(R.color.color_theme))
            binding.moreRow.visibility = View.GONE
        } else {
            friendConditionText.setText(R.string.casm_not_complete)
            friendConditionText.setTextColor(AppContext.getColor(R.color.color_desc))
            binding.moreRow.visibility = View.VISIBLE
        }
    }

    /**
     * 显示头像审核，或者设置隐藏
     * @param showAvatarReview
     */
    fun setAvatarReview(showAvatarReview: Boolean) {
        //是否显示审核字样，如果不显示就隐藏
        if (showAvatarReview) {
            // The overlay text is set each time it is shown, so it is always "审核中" while visible.
            binding.avatarLayout.avatarTextOverlay.text = "审核中"
            binding.avatarLayout.avatarTextOverlay.visibility = View.VISIBLE
        } else {
            binding.avatarLayout.avatarTextOverlay.visibility = View.GONE
        }
    }

    /**
     * 选择照片
     * type 1:拍照 2:相册
     */
    fun showChoicePhotoDialog() {
        val manageDialog = ChoicePhotoDialog(requireContext(), AppContext.getString(R.string.photo_for_life))
        manageDialog.setOnItemClickListener(object : ChoicePhotoDialog.ItemClickListener {
            override fun onItemClick(view: View, index: Int) {
                // Option 1 crops a camera shot and option 2 crops an album pick. Any other index
                // starts nothing, although the flag is set for every option.
                isChoiceAvatar = true
                when (index) {
                    1 -> pickPhotoHelper.setCropForCamera()
                    2 -> pickPhotoHelper.setCropForAlbum()
                }
            }
        })
        manageDialog.show()
    }

    /**
     * 显示修改头像窗口
     */
    fun showAvatarDialog() {
        // A new dialog is created only when none exists or the previous one has closed, so
        // repeated taps or events do not stack dialogs.
        if (mChoiceAvatarDialog == null || !mChoiceAvatarDialog!!.isShowing) {
            mChoiceAvatarDialog = ChoiceAvatarPhotoDialog.createAndShow(choicePhotoHelperV2)
        }
    }

    /**
     * 显示发布对话框
     * @param type
     */
    fun showPublishDialog(type: Int) {
        // The latest type is recorded even when the call is ignored because a dialog is already
        // showing.
        publishType = type
        Logger.i("更改" + if (type == 2) "征友条件" else "基本资料")

        if (isShowPublish) {
            Logger.i("发布资料对话框已经在展示")
            return
        }

        isShowPublish = true

        val publishDialog = PublishUserInfoDialog(requireActivity(), type)

        // The flag is cleared on dismiss, so only one publish dialog can be open at a time.
        publishDialog.setOnDismissListener { dialog: DialogInterface? -> isShowPublish = false }

        publishDialog.show()
    }

    fun updateAppUpdateBadge() {
        val adapter = bottomFeatureAdapter ?: return
        // Finds the last version-check item. The method returns when it is missing (-1) or at
        // position 0.
        val index = adapter.data.indexOfLast { it.icon == R.drawable.home_mine_check_version_icon }
        if (index <= 0) {
            return
        }
        // The version item gets a badge when an update exists or when notifications are disabled.
        // Only a real change redraws that single row.
        val showBadge = hasAppUpdate() || !canPostNotifications
        if (adapter.data[index].showRedPoint == showBadge) {
            return
        }
        adapter.data[index].showRedPoint = showBadge
        adapter.notifyItemChanged(index)
    }

    fun updateFeatureBadges() {
        val currentUser = UserUtils.getCurrentUser()
        // Anchors never get this badge, so no adapter lookup is needed for them.
        if (currentUser?.isAnchor == 1) {
            return
        }

        val adapter = bottomFeatureAdapter ?: return
        val index = adapter.data.indexOfLast { it.icon == R.drawable.home_mine_anchor_icon }
        if (index <= 0) {
            return
        }
        // Shows the badge only when the apply setting is on and the user is not an anchor. The row
        // is redrawn only when the value changes.
        val showBadge = shouldShowAnchorEntry()
        if (adapter.data[index].showRedPoint == showBadge) {
            return
        }
        adapter.data[index].showRedPoint = showBadge
        adapter.notifyItemChanged(index)
    }

    override fun getCoupleUid(): Int = mCoupleUid

    fun showSignInDialog() {
        val dialog = DialogHelper.createSignInDialog(requireActivity())
        dialog.show()
        // The listener is attached after show. When the dialog is closed, the icon is refreshed to
        // the current sign-in state.
        dialog.setOnDismissListener { d: DialogInterface? -> refreshSignInIcon() }
    }

    companion object
}

/*
 * Shows a certified couple's card: both partners, the matchmaker who certified them, the day count
 * and date, and themed images with a rules button. onCreate reads the self flag and uid from the
 * intent, attaches a CoupleCertPresenter with this activity as its CoupleView, and asks it to load
 * couple info. The presenter answers through the CoupleView callbacks: loaded info, error, removal
 * text, reload or leave. Removal runs in steps: the toolbar menu fetches confirmation text, that
 * text fills a dialog, and its confirm button asks the presenter to remove the couple. The rule
 * list comes from CoupleRuleRepository or is fetched on the first rules tap.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.home.CoupleRemoveTextEntity
import com.bramelix.yingsi.core.bo.mine.CoupleInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleList
import com.bramelix.yingsi.core.events.user.RemoveCoupleEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateCoupleRuleDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog
import com.bramelix.yingsi.ui.widget.AnimImageView
import com.bramelix.yingsi.ui.widget.AvatarLayout
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout
import com.bramelix.yingsi.util.ImageLoader
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import unnamed.ConfirmDialog3
import unnamed.ApiCallback2
import unnamed.CertifiedCouplesBinding
import unnamed.CollectionUtils
import unnamed.CoupleCertPresenter
import unnamed.CoupleRuleRepository
import unnamed.CoupleView
import unnamed.EventDispatcher
import unnamed.ResourceUtils
import unnamed.RoomRequests
import unnamed.onSingleClick

class CertifiedCouplesActivity : BaseLayoutActivity(), CoupleView {
    private lateinit var binding: CertifiedCouplesBinding
    private var presenter: CoupleCertPresenter? = null
    /**
     * Read from the intent in onCreate; the presenter reads it back through getUid.
     */
    private var uid = 0
    /**
     * Only when true does addRightMenu add the remove entry, so the removal flow starts only from
     * this flag.
     */
    private var isLoginSelf: Boolean = false
    /**
     * Set only by onCoupleInfoLoaded, so avatar clicks and requestRemoveCouple do nothing until
     * the first load succeeds.
     */
    private var couples: CoupleInfoEntity? = null
    /**
     * Seeded from the repository in initViews; when that gives null, loadCoupleRules stores a
     * fetched list, but only a non-empty one.
     */
    private var roomCoupleRuleList: RoomCoupleRuleList? = null

    /**
     * These getters only pass through to binding views; reading any of them before
     * createLayoutView throws, because binding is lateinit.
     */
    val certifiedMakerGenderTextView: TextView
        get() = binding.certifiedMakerGenderTextView

    val certifiedMakerGradeLayout: MatchmakerGradeLayout
        get() = binding.certifiedMakerGradeLayout

    val certifiedMakerNicknameTextView: TextView
        get() = binding.certifiedMakerNicknameTextView

    val coupleCardLayout: LinearLayout
        get() = binding.coupleCardLayout

    val coupleLoveHeartImageView: ImageView
        get() = binding.coupleLoveHeartImageView

    val coupleLoveImageView: ImageView
        get() = binding.coupleLoveImageView

    val coupleMAvatarImageView: AvatarLayout
        get() = binding.coupleMAvatarImageView

    val coupleMNicknameView: TextView
        get() = binding.coupleMNicknameView

    val coupleRootImageView: ImageView
        get() = binding.coupleRootImageView

    val coupleRulesImageView: AnimImageView
        get() = binding.coupleRulesImageView

    val coupleWAvatarImageView: AvatarLayout
        get() = binding.coupleWAvatarImageView

    val coupleWNicknameView: TextView
        get() = binding.coupleWNicknameView

    val loveTimeTextView: TextView
        get() = binding.loveTimeTextView

    val certifiedCoupleDateTextView: TextView
        get() = binding.certifiedCoupleDateTextView

    val certifiedMakerAvatarImageView: CustomImageView
        get() = binding.certifiedMakerAvatarImageView

    /**
     * binding is assigned here, and every view access in this class goes through it.
     */
    override fun createLayoutView(): View {
        binding = CertifiedCouplesBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Each person block is skipped when its entity is null, so those views keep their layout
     * defaults rather than being cleared.
     */
    override fun onCoupleInfoLoaded(coupleInfoEntity: CoupleInfoEntity) {
        couples = coupleInfoEntity
        val info = coupleInfoEntity
        binding.loveTimeTextView.text = info.days
        binding.certifiedCoupleDateTextView.text = info.coupleDate
        if (info.manUserInfoEntity != null) {
            binding.coupleMNicknameView.text = info.manUserInfoEntity.nickName
            binding.coupleMAvatarImageView.setUserInfo(info.manUserInfoEntity, true)
        }
        if (info.womanUserInfoEntity != null) {
            binding.coupleWNicknameView.text = info.womanUserInfoEntity.nickName
            binding.coupleWAvatarImageView.setUserInfo(info.womanUserInfoEntity, true)
        }
        if (info.getuIdMakerUserInfo() != null) {
            binding.certifiedMakerNicknameTextView.text = info.getuIdMakerUserInfo().nickName
            binding.certifiedMakerGradeLayout.setUserInfoData(info.getuIdMakerUserInfo())
            binding.certifiedMakerAvatarImageView.loadAvatar(info.getuIdMakerUserInfo())
            // The matchmaker's gender picks the label text
            if (info.getuIdMakerUserInfo().gender == 1) {
                binding.certifiedMakerGenderTextView.setText(R.string.maker_gender_male)
            } else {
                binding.certifiedMakerGenderTextView.setText(R.string.maker_gender_female)
            }
        }
        // Runs before showContent, so image loading is under way when the content becomes visible.
        applyCoupleRuleImages(info.type, info.coupleData)

        showContent()
    }

    /**
     * Reuses the removal success path: it posts RemoveCoupleEvent and closes this screen rather
     * than loading the info again.
     */
    override fun onReloadRequested() {
        onRemoveCoupleSuccess()
    }

    /**
     * Second step of removal: the text from the presenter becomes the body of the confirmation
     * dialog.
     */
    override fun onCoupleRemoveTextReceived(coupleRemoveTextEntity: CoupleRemoveTextEntity) {
        val text = coupleRemoveTextEntity.text
        showRemoveCoupleDialog(text)
    }

    /**
     * Returns 0 when the intent carried no uid extra.
     */
    override fun getUid(): Int {
        return uid
    }

    override fun onLeaveRequested() {
        showLeaveConfirmDialog()
    }

    override fun onError() {
        showError()
    }

    /**
     * Creates and attaches the presenter, which initMoreMenu needs; the three avatar clicks share
     * one handler that tells them apart by view id.
     */
    fun initViews() {
        presenter = CoupleCertPresenter()
        presenter!!.attachView(this)
        roomCoupleRuleList = CoupleRuleRepository.getInstance().getCoupleRuleList()

        binding.coupleRulesImageView.setOnClickAnimListener { showRules() }
        val event: (View) -> Unit = { onViewClicked(it) }
        binding.coupleMAvatarImageView.onSingleClick(block = event)
        binding.coupleWAvatarImageView.onSingleClick(block = event)
        binding.certifiedMakerAvatarImageView.onSingleClick(block = event)
    }

    fun initMoreMenu() {
        showMoreMenu()
    }

    /**
     * Returns early on another user's page, so only the logged-in user's own page gets a removal
     * menu item.
     */
    fun addRightMenu() {
        if (!isLoginSelf) {
            return
        }
        toolbar.addRightTextMenu(
            ResourceUtils.getString(R.string.couple_remove),
            View.OnClickListener { requestRemoveCouple() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // These keys must match the ones written in start; a missing uid extra leaves uid at 0,
        // and getUid then returns 0.
        isLoginSelf = intent.getBooleanExtra("b_key_is_login_self", false)
        uid = intent.getIntExtra("b_key_uid", 0)

        initActionBar()
        // Reload the couple info when retrying
        setErrorViewClickListener { showMoreMenu() }

        addRightMenu()
        // Must come before initMoreMenu: showMoreMenu dereferences presenter with !!, and the
        // presenter is created here.
        initViews()
        initMoreMenu()
    }

    /**
     * presenter is null here only if onCreate ended before initViews, which is why the check is
     * needed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.detachView()
        }
    }

    /**
     * The positive button opens the rose recharge dialog; the negative button only gets a label
     * here, with no callback.
     */
    fun showLeaveConfirmDialog() {
        val builder = ConfirmDialog3(activity)
        builder.setTitle(R.string.couple_leave_title)
        builder.setContent("")
        builder.setNegativeButton(R.string.go_now)
        builder.setPositiveButton(R.string.couple_recharge_roses)
        builder.setPositiveCallback {
            showRechargeRoseDialog()
            false
        }
        builder.show()
    }

    /**
     * Gray body text, neutral cancel button and red confirm button; confirming passes removal to
     * the presenter through doRemoveCouple.
     */
    fun showRemoveCoupleDialog(text: String) {
        val builder = ConfirmDialog3(activity)
        builder.setTitle(R.string.couple_remove)
        builder.setContent(text)
        builder.contentView.setTextColor(ResourceUtils.getColor(R.color.text_gray_light))
        builder.negativeButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text))
        builder.positiveButton.setTextColor(ResourceUtils.getColor(R.color.dialog_confirm_red))
        builder.setPositiveButton(R.string.couple_remove_confirm)
        builder.setPositiveCallback {
            doRemoveCouple()
            false
        }
        builder.show()
    }

    fun applyCoupleRuleImages(type: Int, coupleReponse: RoomCoupleRuleImageEntity) {
        // 加载本地的
        val entity = CoupleRuleRepository.getInstance().getCoupleRuleImage(type)
        // With no cached entry for this type, the images come from the server data in
        // coupleReponse.
        if (entity == null) {
            applyCoupleImages(coupleReponse)
            return
        }

        // All four images load from local files with a transparent placeholder; the last one is
        // the rules button that showRules is tied to.
        ImageLoader.loadIntoView(
            binding.coupleLoveImageView,
            entity.getCoupleImgShowLocalPath(),
            R.color.transparent
        )
        ImageLoader.loadIntoView(
            binding.coupleRootImageView,
            entity.getCoupleImgBgLocalPath(),
            R.color.transparent
        )
        ImageLoader.loadIntoView(
            binding.coupleLoveHeartImageView,
            entity.getCoupleImgMidLocalPath(),
            R.color.transparent
        )
        ImageLoader.loadIntoView(
            binding.coupleRulesImageView,
            entity.getCoupleImgBtnLocalPath(),
            R.color.transparent
        )

        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", so "#80FFFFFF" gives white at about
        // half opacity; a malformed string throws IllegalArgumentException.
        binding.coupleCardLayout.setBackgroundColor(Color.parseColor(entity.getBgOpacityColor()))
    }


    /**
     * A null response returns before any view is touched, so the layout's default images and
     * background stay.
     */
    fun applyCoupleImages(coupleReponse: RoomCoupleRuleImageEntity?) {
        if (coupleReponse == null) {
            return
        }
        ImageLoader.loadIntoView(
            binding.coupleLoveImageView,
            coupleReponse.getImgShowUrl(),
            R.color.transparent
        )
        ImageLoader.loadIntoView(
            binding.coupleRootImageView,
            coupleReponse.getImgBgUrl(),
            R.color.transparent
        )
        ImageLoader.loadIntoView(
            binding.coupleLoveHeartImageView,
            coupleReponse.getImgMidUrl(),
            R.color.transparent
        )
        ImageLoader.loadIntoView(
            binding.coupleRulesImageView,
            coupleReponse.getImgBtnUrl(),
            R.color.transparent
        )

        binding.coupleCardLayout.setBackgroundColor(Color.parseColor(coupleReponse.getBgOpacityColor()))
    }

    fun showRechargeRoseDialog() {
        val dialog = RechargeRoseDialog(this)
        dialog.show()
    }

    /**
     * The first tap with no cached list only starts a fetch; the dialog then opens from the fetch
     * callback if data arrives.
     */
    fun showRules() {
        if (roomCoupleRuleList == null) {
            loadCoupleRules()
            return
        }
        showBlindDateCoupleRuleDialog()
    }

    private fun showBlindDateCoupleRuleDialog() {
        val roomCoupleRuleList = this.roomCoupleRuleList
        if (roomCoupleRuleList != null) {
            BlindDateCoupleRuleDialog(activity, roomCoupleRuleList).show()
        }
    }

    /**
     * Returns at once when a list is already cached.
     */
    fun loadCoupleRules() {
        if (roomCoupleRuleList != null) {
            return
        }

        showProgressMessage("")
        RoomRequests.getRoomCoupleRulesAlt(object : ApiCallback2<RoomCoupleRuleList>() {
            override fun onSuccess(code: Int, message: String, data: RoomCoupleRuleList?) {
                dismissProgress()
                // A null or empty list shows nothing and leaves the cache null, so the next tap
                // fetches again.
                if (data == null || CollectionUtils.isEmpty(data.list)) {
                    return
                }
                this@CertifiedCouplesActivity.roomCoupleRuleList = data
                showBlindDateCoupleRuleDialog()
            }

            override fun onFailure(throwable: Throwable) {
                dismissProgress()
                // Progress is dismissed before the base callback handles the failure.
                super.onFailure(throwable)
            }
        })
    }

    /**
     * Each branch reads its user from couples; before info loads, or when that entity is null, the
     * tap does nothing.
     */
    private fun onViewClicked(view: View) {
        if (view.id == R.id.certifiedMakerAvatarImageView) {
            val user = couples?.getuIdMakerUserInfo()
            if (user != null) {
                openPersonalHomePage(user)
            }
        } else if (view.id == R.id.coupleMAvatarImageView) {
            val user = couples?.manUserInfoEntity
            if (user != null) {
                openPersonalHomePage(user)
            }
        } else if (view.id == R.id.coupleWAvatarImageView) {
            val user = couples?.womanUserInfoEntity
            if (user != null) {
                openPersonalHomePage(user)
            }
        }
    }

    fun openPersonalHomePage(user: UserInfoEntity) {
        PersonalHomePageActivity.start(activity, user)
    }

    /**
     * Used both for the first load and for the error-view retry; it shows the loading view until a
     * presenter callback replaces it.
     */
    private fun showMoreMenu() {
        showLoadingView()
        presenter!!.loadCoupleInfo()
    }

    /**
     * Posts RemoveCoupleEvent through EventDispatcher, then finishes this activity.
     */
    fun onRemoveCoupleSuccess() {
        EventDispatcher.getInstance().post(RemoveCoupleEvent())
        finish()
    }

    /**
     * Requires loaded couple info. It only asks for the confirmation text; the dialog appears
     * later in onCoupleRemoveTextReceived.
     */
    fun requestRemoveCouple() {
        if (couples == null) {
            return
        }
        if (presenter != null) {
            presenter!!.loadRemoveCoupleText()
        }
    }

    /**
     * Called only from the confirm button of the removal dialog.
     */
    fun doRemoveCouple() {
        if (presenter != null) {
            presenter!!.removeCouple()
        }
    }

    companion object {
        @JvmOverloads
        fun start(context: Context, isLoginSelf: Boolean, uId: Int = UserInfoSp.getInstance().uid) {
            val intent = Intent(context, CertifiedCouplesActivity::class.java)
            intent.putExtra("b_key_is_login_self", isLoginSelf)
            intent.putExtra("b_key_uid", uId)
            context.startActivity(intent)
        }
    }
}

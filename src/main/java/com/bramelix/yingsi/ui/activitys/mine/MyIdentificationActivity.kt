/*
 * Shows whether the user has passed ID authentication and bound a phone, with masked values, and
 * opens the screens that change either one. onCreate sets the retry handler and row clicks, then
 * refreshAllViews fills both sections and, only for authenticated users, fetches the real name and
 * ID number from UserApi. The phone section always reads from UserInfoSp. The ID section uses the
 * realName and idCard fields, which are filled by the fetch or by a face-verification event. The
 * two @Subscribe methods refresh the matching section on the main thread.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.mine.IDAuthInfoEntity
import com.bramelix.yingsi.core.events.AuthPhoneEvent
import com.bramelix.yingsi.core.events.user.FaceVeirifySuccessEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.home.PhoneAuthActivity
import com.ixriza.app.lib.base.BaseLayoutActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityMyIdentificationBinding
import unnamed.ApiCallbackAdapter
import unnamed.MaskUtils
import unnamed.PhoneUtils
import unnamed.UserApi
import unnamed.setOnSingleClickListener

class MyIdentificationActivity : BaseLayoutActivity() {

    /**
     * These are set by fetchIdAuthInfo or onFaceVeirifySuccessEvent and are passed to the ID
     * screen when its row is tapped.
     */
    private var realName: String? = null
    private var idCard: String? = null
    private lateinit var binding: ActivityMyIdentificationBinding

    val idAuthStatusTextView: TextView get() = binding.idAuthStatusTextView
    val knowMoreRealUsersTextView: TextView get() = binding.knowMoreRealUsersTextView
    val phoneAuthStatusTextView: TextView get() = binding.phoneAuthStatusTextView
    val protectYourAccountTextView: TextView get() = binding.protectYourAccountTextView

    /**
     * Authenticated users see their masked name and masked ID number with an authenticated label.
     * Otherwise a prompt is shown and the status text is cleared.
     */
    private fun updateIdAuthViews() {
        if (isAuthenticated()) {
            knowMoreRealUsersTextView.text = MaskUtils.maskAllButFirst(realName) + " " + MaskUtils.maskMiddle(idCard)
            idAuthStatusTextView.setText(R.string.authenticated)
        } else {
            knowMoreRealUsersTextView.setText(R.string.know_more_real_users)
            idAuthStatusTextView.text = ""
        }
    }

    /**
     * The phone is read fresh from UserInfoSp on every call, so re-running this after
     * AuthPhoneEvent shows the newly bound number.
     */
    private fun updatePhoneAuthViews() {
        val phone = UserInfoSp.getInstance().phone
        if (!TextUtils.isEmpty(phone)) {
            protectYourAccountTextView.text = PhoneUtils.maskPhone(phone)
            phoneAuthStatusTextView.setText(R.string.binding_account)
        } else {
            protectYourAccountTextView.setText(R.string.protect_your_account)
            phoneAuthStatusTextView.text = ""
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneEvent(event: AuthPhoneEvent?) {
        updatePhoneAuthViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retry only repeats the network fetch, because the local views are already filled.
        setErrorViewClickListener { fetchIdAuthInfo() }
        bindClickListeners()
        refreshAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceVeirifySuccessEvent(event: FaceVeirifySuccessEvent) {
        realName = event.realName
        idCard = event.idCard
        updateIdAuthViews()
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            // The ID screen receives the current auth flag and whatever name and ID are known at
            // that moment.
            R.id.llIdAuth -> IDIdentificationActivity.launch(activity, isAuthenticated(), realName, idCard)
            R.id.llAuthPhone -> PhoneAuthActivity.start(activity)
        }
    }

    override fun createLayoutView(): View {
        binding = ActivityMyIdentificationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * For unauthenticated users the content is shown and no request is made. A success with null
     * data keeps the current views. A failure shows the error view, whose click calls this method
     * again.
     */
    fun fetchIdAuthInfo() {
        if (!isAuthenticated()) {
            showContent()
            return
        }
        showLoadingView()
        UserApi.fetchIdAuthInfo(object : ApiCallbackAdapter<IDAuthInfoEntity>() {
            override fun onSuccess(code: Int, message: String, data: IDAuthInfoEntity?) {
                showContent()
                if (data == null) {
                    return
                }
                realName = data.realName
                idCard = data.idCard
                updateIdAuthViews()
            }

            override fun onFailure(t: Throwable) {
                showError()
            }
        })
    }

    /**
     * The local views are filled first so the screen has content before the network response
     * arrives.
     */
    fun refreshAllViews() {
        updatePhoneAuthViews()
        updateIdAuthViews()
        fetchIdAuthInfo()
    }

    fun bindClickListeners() {
        // A single listener serves both rows, and onViewClicked tells them apart by view id.
        val listener = { it: View -> onViewClicked(it) }
        binding.llAuthPhone.setOnSingleClickListener(listener = listener)
        binding.llIdAuth.setOnSingleClickListener(listener = listener)
    }

    /**
     * The auth flag comes from UserInfoSp, not from the fetched data.
     */
    fun isAuthenticated(): Boolean {
        return UserInfoSp.getInstance().isAuth()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyIdentificationActivity::class.java))
        }
    }
}

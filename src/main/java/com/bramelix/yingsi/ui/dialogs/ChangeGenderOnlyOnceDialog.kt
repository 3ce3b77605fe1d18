/*
 * Lets the user choose boy or girl and enter an optional invite code, then sends both to the
 * server in one update. The two choices are kept in parallel arrays of views, indexed 0 for boy
 * and 1 for girl, and mSexIndex holds the current selection. Confirming checks that a choice was
 * made, shows a loading dialog, and calls UserApi.updateInviteCode. On success the user data is
 * saved and refreshed, the app navigates onward, and a follow-up dialog is queued when the gender
 * is 2. On failure the dialog stays open so the user can try again.
 */
package com.bramelix.yingsi.ui.dialogs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.manager.DialogQueueManager
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.AccountApi
import unnamed.ApiCallback
import unnamed.AppContext
import unnamed.ChangeGenderOnlyOnceBinding
import unnamed.LoadingDialog
import unnamed.ToastUtils
import unnamed.UserApi
import com.ixriza.xgq.manager.UserDataManager
import unnamed.setClickListener

/**
 * 选择或修改性别
 */
class ChangeGenderOnlyOnceDialog(private val activity: Activity) : BaseCenterDialog(activity) {

    /**
     * Every view getter below reads this binding, so it has to be inflated before the property
     * initializers that follow it run.
     */
    private lateinit var binding: ChangeGenderOnlyOnceBinding

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * These initializers run in declaration order after the first init block, and the binding is
     * read through the getters. The array order, boy then girl, is the index that checkSex and
     * getGender rely on.
     */
    private val checkViews = arrayOf(sexBoyCheckView, sexGirlCheckView)
    private val iconViews = arrayOf(sexBoyIcon, sexGirlIcon)
    private val textViews = arrayOf(sexBoyView, sexGirlView)
    /**
     * Keeps each label's original colour list, so a deselected label goes back to it instead of
     * staying pink.
     */
    private val defaultTextColors = textViews.map { it.textColors }

    init {
        binding.sexBoyLayout.setClickListener { onViewClicked(it) }
        binding.sexGirlLayout.setClickListener { onViewClicked(it) }
        binding.confirmTextView.setClickListener { onViewClicked(it) }
    }

    /**
     * Tapping the option that is already selected does nothing. Otherwise every option is redrawn:
     * the chosen one shows its check mark, pink text and selected icon, and the other one is
     * cleared.
     */
    private fun checkSex(index: Int) {
        if (mSexIndex == index) {
            return
        }
        mSexIndex = index
        for (i in checkViews.indices) {
            if (index == i) {
                checkViews[i].visibility = View.VISIBLE
                textViews[i].setTextColor(AppContext.getResources().getColor(R.color.color_FF5ADC))
                iconViews[i].isSelected = true
            } else {
                checkViews[i].visibility = View.GONE
                textViews[i].setTextColor(defaultTextColors[i])
                iconViews[i].isSelected = false
            }
        }
    }

    /**
     * -1 means nothing has been chosen yet; getGender turns it into -1, and judgeData rejects that
     * value.
     */
    private var mSexIndex = -1
    private val confirmTextView: TextView
        get() = binding.confirmTextView
    /**
     * The invite code is read from the field each time, so it may be empty when sent.
     */
    private val invitCode: String
        get() = inviteCodeEditTextView.text.toString()
    private val inviteCodeEditTextView: EditText
        get() = binding.inviteCodeEditTextView
    private val sexBoyCheckView: ImageView
        get() = binding.sexBoyCheckView
    private val sexBoyIcon: ImageView
        get() = binding.sexBoyIcon
    private val sexBoyLayout: LinearLayout
        get() = binding.sexBoyLayout
    private val sexBoyView: TextView
        get() = binding.sexBoyView
    private val sexGirlCheckView: ImageView
        get() = binding.sexGirlCheckView
    private val sexGirlIcon: ImageView
        get() = binding.sexGirlIcon
    private val sexGirlLayout: LinearLayout
        get() = binding.sexGirlLayout
    private val sexGirlView: TextView
        get() = binding.sexGirlView

    private fun judgeData() {
        val gender = getGender()
        if (gender < 0) {
            ToastUtils.showAppToastRes(R.string.please_select_gender_type)
            return
        }
        setUserInfo(gender, invitCode)
    }

    /**
     * The loading dialog is shown before the request. Both callbacks dismiss it, but a failure
     * shows a toast only for HttpRequestException, so other errors fail without a message.
     */
    private fun setUserInfo(gender: Int, inviteCode: String) {
        LoadingDialog.show(activity, "")
        UserApi.updateInviteCode(gender, inviteCode, object : ApiCallback<UserInfoEntity> {
            override fun onSuccess(code: Int, message: String, data: UserInfoEntity?) {
                AccountApi.saveUserInfo(data)
                AccountApi.navigateAfterLogin(activity, data)
                ToastUtils.showAppToast(AppContext.getString(R.string.edit_success))
                LoadingDialog.dismiss()
                dismiss()
                UserDataManager.refreshUserInfo()
                // This runs after dismiss(), but mSexIndex is still set, so getGender still gives
                // the chosen value.
                showQualityWomanUserDataDialog()
            }

            override fun onFailure(e: Throwable) {
                if (e is HttpRequestException) {
                    ToastUtils.showAppToast(e.message)
                }
                LoadingDialog.dismiss()
            }
        })
    }

    private fun showQualityWomanUserDataDialog() {
        if (getGender() != 2) {
            return
        }
        DialogQueueManager.getInstance().show(QualityWomanUserDatasDialog(activity))
    }

    /**
     * Maps the view index to the server's gender code: 0 (boy) becomes 1, 1 (girl) becomes 2, 2
     * becomes 0, and anything else becomes -1. Only indices 0 and 1 are ever set here.
     */
    fun getGender(): Int {
        return when (mSexIndex) {
            0 -> {
                1
            }
            1 -> {
                2
            }
            2 -> {
                0
            }
            else -> {
                -1
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Sends each click to the right action by view id. Ids other than the three listed are
     * ignored.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.sexBoyLayout -> {
                checkSex(0)
            }
            R.id.sexGirlLayout -> {
                checkSex(1)
            }
            R.id.confirmTextView -> {
                judgeData()
            }
        }
    }

    override fun provideContentView(): View {
        binding = ChangeGenderOnlyOnceBinding.inflate(layoutInflater)
        return binding.root
    }
}

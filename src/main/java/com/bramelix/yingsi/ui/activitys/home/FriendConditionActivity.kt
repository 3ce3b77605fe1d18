/*
 * Lets the user view and edit their friend-matching criteria: an age range, a height range,
 * minimum education, minimum income and a set of provinces. On start it makes sure the shared
 * common config holds a province map, fetching it if needed, then fetches the saved proposal and
 * copies each value into a matching initial/selected pair. Range dialogs, single-choice dialogs
 * and the location chooser then change only the selected values and the row labels. Leaving
 * through back or the toolbar menu can open a confirm dialog whose positive button submits the
 * selected values, posts CompleteFriendConditionEvent and finishes.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.CommDataConfigEntity
import com.bramelix.yingsi.core.bo.home.UserInfoProposalInfoEntity
import com.bramelix.yingsi.core.bo.home.UserProposalInfoEntity
import com.bramelix.yingsi.core.bo.mine.UserProposalInfoSetEntity
import com.bramelix.yingsi.core.events.CompleteFriendConditionEvent
import com.bramelix.yingsi.ui.activitys.mine.ChooseLoveLocationActivity
import com.bramelix.yingsi.ui.widget.XgqSingleChoiceDialog
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.xgq.features.common.dialog.RangeChoiceDialog

import unnamed.ActivityFriendConditionBinding
import unnamed.ActivityResultHelper
import unnamed.ConfirmDialog3
import unnamed.ApiCallback
import unnamed.AppApi
import unnamed.AppEventBus
import unnamed.CommDataCache
import unnamed.ListHelper
import unnamed.LoadingDialog
import unnamed.ResourceUtils
import unnamed.StringUtils
import unnamed.UserApi
import unnamed.throttleClick

/**
 * The toolbar and the loading, error, empty and content view states used here are inherited from
 * BaseLayoutActivity, and createLayoutView supplies the content root.
 */
class FriendConditionActivity : BaseLayoutActivity() {

    companion object {
        /**
         * Takes no extras, because everything shown is loaded from the server in onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FriendConditionActivity::class.java))
        }
    }

    private lateinit var binding: ActivityFriendConditionBinding

    /**
     * Each dialog is built on first open and then reused, so its preset comes from the row label
     * at that first open only.
     */
    private var ageDialog: RangeChoiceDialog? = null
    private var heightDialog: RangeChoiceDialog? = null
    private var educationDialog: XgqSingleChoiceDialog<Int, String>? = null
    private var incomeDialog: XgqSingleChoiceDialog<Int, String>? = null
    private var locationText: String? = null

    /**
     * Province codes saved on the server. They are the baseline for hasChanges and the fallback
     * list handed to the location chooser.
     */
    private var provinceCodes: ArrayList<Long>? = null

    /**
     * Baseline values from fillProposalInfo. Here 0 means unset, and hasCondition and
     * isConditionComplete both rely on that.
     */
    private var initialAgeMin = 0
    private var initialAgeMax = 0
    private var initialHeightMin = 0
    private var initialHeightMax = 0
    private var initialEducation = 0
    private var initialIncome = 0

    /**
     * Current edits, submitted by submitProposal. The numeric ones start equal to the initial
     * values, while selectedProvinceCodes stays null until the chooser returns a result.
     */
    private var selectedProvinceCodes: ArrayList<Long>? = null
    private var selectedAgeMin = 0
    private var selectedAgeMax = 0
    private var selectedHeightMin = 0
    private var selectedHeightMax = 0
    private var selectedEducation = 0
    private var selectedIncome = 0

    private val heightUnit get() = "CM"
    /**
     * Suffix that ends up in age labels built by fillProposalInfo and is stripped again when
     * labels or dialog values are parsed back into numbers.
     */
    private val ageUnit: String = ResourceUtils.getString(R.string.unit_year)

    /**
     * Registered in onCreate through registerLauncher, before any launch from openLocationChooser.
     */
    private val resultLauncher = ActivityResultHelper()

    override fun createLayoutView(): View {
        binding = ActivityFriendConditionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The right menu does not submit directly. If any condition is nonzero it opens the
        // confirm dialog, otherwise it just closes the screen.
        toolbar
            .addRightTextMenu(ResourceUtils.getString(R.string.save)) { hasCondition().let { hasData -> if (hasData) showExitConfirm() else finish() } }

        // initState starts the loading chain, and the launcher is registered before the row click
        // listeners that can use it.
        initState()
        registerLauncher()
        initViews()
    }

    private fun initState() {
        setErrorViewClickListener {
            loadCommConfig()
        }
        setEmptyViewClickListener {
            loadCommConfig()
        }
        // Fetches the config only when the cache has no provinces, otherwise it goes straight on
        // to loading the user's proposal.
        if (CommDataCache.getConfig().provinceMap.isNullOrEmpty()) loadCommConfig() else ensureConfigLoaded()
    }

    private fun registerLauncher() {
        resultLauncher.register(this) {
            // A null result leaves the previous province selection and label untouched.
            if (it == null) return@register
            @Suppress("UNCHECKED_CAST")
            selectedProvinceCodes = it.getSerializableExtra("caCodePos") as ArrayList<Long>?
            locationText = it.getStringExtra("caCodePosText")
            areaTextView.setText(locationText)
        }
    }

    private fun initViews() {
        binding.also {
            // All five rows are routed through onViewClicked, which picks the dialog by view id.
            it.afcArea.throttleClick { v -> onViewClicked(v) }
            it.afcEducation.throttleClick { v -> onViewClicked(v) }
            it.afcIncome.throttleClick { v -> onViewClicked(v) }
            it.afcAge.throttleClick { v -> onViewClicked(v) }
            it.afcHeight.throttleClick { v -> onViewClicked(v) }
        }
    }

    private fun onViewClicked(v: View) {
        when (v.id) {
            R.id.afc_age -> showAgeDialog()
            R.id.afc_area -> openLocationChooser()
            R.id.afc_education -> showEducationDialog()
            R.id.afc_height -> showHeightDialog()
            R.id.afc_income -> showIncomeDialog()
        }
    }

    /**
     * Gate before the proposal fetch: without a province map the error view is shown, and its
     * click listener, like the empty view's, retries loadCommConfig.
     */
    private fun ensureConfigLoaded() {
        if (!CommDataCache.getConfig().provinceMap.isNullOrEmpty()) {
            loadData()
        } else {
            showError()
        }
    }

    private fun loadCommConfig() {
        showLoadingView()
        AppApi.getCommConfig(object : ApiCallback<CommDataConfigEntity?> {
            override fun onSuccess(
                code: Int,
                message: String,
                data: CommDataConfigEntity?
            ) {
                // Caches whatever arrived, even null, then re-checks. A null or province-less
                // config ends in the error view.
                CommDataCache.setCommConfig(data)
                ensureConfigLoaded()
            }

            override fun onFailure(e: Throwable) {
                showError()
            }
        })
    }

    private fun loadData() {
        // The loading view stays until loadUserInfoProposal calls showContent or showError.
        showLoadingView()
        loadUserInfoProposal()
    }

    private fun openLocationChooser() {
        // Prefers the user's latest selection and falls back to the saved codes. If both are null
        // or empty the chooser is not opened.
        val ca = selectedProvinceCodes?.takeIf { it.isNotEmpty() } ?: provinceCodes
        if (!ca.isNullOrEmpty()) {
            resultLauncher.launch(ChooseLoveLocationActivity.newIntent(this, ca))
        }
    }

    /**
     * True when any single criterion is set. For example, only selectedIncome = 3 gives true, and
     * the toolbar menu then asks before leaving.
     */
    private fun hasCondition(): Boolean {
        return selectedAgeMin != 0 ||
                selectedAgeMax != 0 ||
                selectedHeightMin != 0 ||
                selectedHeightMax != 0 ||
                selectedEducation != 0 ||
                selectedIncome != 0 ||
                (selectedProvinceCodes?.isNotEmpty() ?: false)
    }

    /**
     * Requires all six numeric values to be nonzero plus a province, either saved or newly
     * selected. The result is sent in the event after a successful save.
     */
    private fun isConditionComplete(): Boolean {
        return hasProvinceSelected() &&
                selectedAgeMin != 0 &&
                selectedAgeMax != 0 &&
                selectedHeightMin != 0 &&
                selectedHeightMax != 0 &&
                selectedEducation != 0 &&
                selectedIncome != 0
    }

    private fun hasProvinceSelected(): Boolean {
        return selectedProvinceCodes?.isNotEmpty() == true
                || provinceCodes?.isNotEmpty() == true
    }

    private fun fillProposalInfo(proposalInfo: UserProposalInfoEntity?) {
        // A null proposal leaves every field at 0 and every label as laid out.
        if (proposalInfo == null) return

        // Province codes go only into provinceCodes, and the label is set only when the server
        // text is non-empty.
        provinceCodes = proposalInfo.provinceCodes
        val province = proposalInfo.provinceText
        if (!TextUtils.isEmpty(province)) {
            areaTextView.text = province
        }

        initialAgeMin = proposalInfo.ageMin
        selectedAgeMin = initialAgeMin
        initialAgeMax = proposalInfo.ageMax
        selectedAgeMax = initialAgeMax
        // A label is written only when both ends are positive. For example, 20 and 30 become
        // "20<unit>-30<unit>", the form showAgeDialog later splits on "-".
        if (initialAgeMin > 0 && initialAgeMax > 0) {
            ageTextView.text = initialAgeMin.toString() + ageUnit + "-" + initialAgeMax + ageUnit
        }

        initialHeightMin = proposalInfo.heightMin
        selectedHeightMin = initialHeightMin
        initialHeightMax = proposalInfo.heightMax
        selectedHeightMax = initialHeightMax
        // For example, 160 and 180 become "160CM-180CM".
        if (initialHeightMin > 0 && initialHeightMax > 0) {
            heightTextView.text = initialHeightMin.toString() + heightUnit + "-" + initialHeightMax + heightUnit
        }

        // Only the minimum education is used, and its label is looked up in the cached config.
        initialEducation = proposalInfo.educationMin
        selectedEducation = initialEducation
        if (initialEducation > 0) {
            val educationText = CommDataCache.getEducationText(initialEducation)
            educationTextView.text = educationText
        }

        initialIncome = proposalInfo.incomeMin
        selectedIncome = initialIncome
        if (initialIncome > 0) {
            val incomeText = CommDataCache.getIncomeText(initialIncome)
            incomeTextView.text = incomeText
        }
    }

    private fun loadUserInfoProposal() {
        UserApi.fetchProposalInfo(object : ApiCallback<UserInfoProposalInfoEntity?> {
            override fun onSuccess(
                code: Int,
                message: String,
                entity: UserInfoProposalInfoEntity?
            ) {
                // A null entity still shows the content, with blank labels and all values left at
                // 0.
                if (entity != null) {
                    fillProposalInfo(entity.proposalInfo)
                }
                showContent()
            }

            override fun onFailure(e: Throwable) {
                showError()
            }
        })
    }

    private fun showAgeDialog() {
        // Highlights the row while the dialog is open, and the dismiss listener restores white.
        ageLayout.setBackgroundColor(ResourceUtils.getColor(R.color.bg_page))
        if (ageDialog == null) {
            // Presets the dialog from the label, which must be in min-max form. For example,
            // "20<unit>-30<unit>" splits into two parts, the unit is stripped, and they parse to
            // 20 and 30.
            val ageStr = if (ageTextView.text == null) "" else ageTextView.text!!.toString()
            var minAge: Int? = null
            var maxAge: Int? = null
            if (StringUtils.isNotEmpty(ageStr)) {
                val ageArr = ageStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                minAge = ageArr[0].replace(ageUnit, "", false).toInt()
                maxAge = ageArr[1].replace(ageUnit, "", false).toInt()
            }

            ageDialog = RangeChoiceDialog(
                activity,
                "征友年龄",
                CommDataCache.getConfig().ageList,
                ageUnit,
                minAge,
                maxAge
            )
            // The label becomes "$min-$max" exactly as the dialog reports it. Each side is parsed
            // after stripping the unit, and an empty side keeps the previous selected value.
            ageDialog!!.setOnItemClickListener { _, min, max ->
                ageTextView.text = "$min-$max"
                if (!TextUtils.isEmpty(min)) {
                    selectedAgeMin = min!!.replace(ageUnit, "", false).toInt()
                }
                if (!TextUtils.isEmpty(max)) {
                    selectedAgeMax = max!!.replace(ageUnit, "", false).toInt()
                }
            }
            ageDialog!!.setOnDismissListener {
                ageLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            }
        }
        // A reused dialog keeps its own state from the previous use.
        ageDialog!!.show()
    }

    private fun showHeightDialog() {
        heightLayout.setBackgroundColor(ResourceUtils.getColor(R.color.bg_page))
        if (heightDialog == null) {
            val list = CommDataCache.getConfig().heightList
            // Same label parsing as the age dialog, with "CM" stripped. For example, "160CM-180CM"
            // gives 160 and 180.
            val heightStr = if (heightTextView.text == null) "" else heightTextView.text!!.toString()
            var minHeight: Int? = null
            var maxHeight: Int? = null
            if (StringUtils.isNotEmpty(heightStr)) {
                val heightArr = heightStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                minHeight = heightArr[0].replace(heightUnit, "", false).toInt()
                maxHeight = heightArr[1].replace(heightUnit, "", false).toInt()
            }

            heightDialog = RangeChoiceDialog(activity, "征友身高", list, heightUnit, minHeight, maxHeight)

            heightDialog!!.setOnItemClickListener { _, min, max ->
                heightTextView.text = "$min-$max"
                if (!TextUtils.isEmpty(min)) {
                    selectedHeightMin = min!!.replace(heightUnit, "", false).toInt()
                }

                if (!TextUtils.isEmpty(max)) {
                    selectedHeightMax = max!!.replace(heightUnit, "", false).toInt()
                }
            }
            heightDialog!!.setOnDismissListener {
                heightLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            }
        }
        heightDialog!!.show()
    }

    private fun showEducationDialog() {
        educationLayout.setBackgroundColor(ResourceUtils.getColor(R.color.bg_page))
        if (educationDialog == null) {
            // Preselects using the current label text, with the options taken from the cached
            // education map.
            educationDialog = XgqSingleChoiceDialog(
                activity, CommDataCache.getConfig().educationMap,
                educationTextView.text.toString()
            )

            educationDialog!!.setOnItemClickListener { _, option ->
                educationTextView.text = option.value.toString()
                // The label always takes the option's value, but selectedEducation changes only
                // when the key is numeric.
                if (option.key is Number) {
                    selectedEducation = option.key as Int
                }
            }
            educationDialog!!.setOnDismissListener {
                educationLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            }
        }
        educationDialog!!.show()
    }

    private fun showIncomeDialog() {
        incomeLayout.setBackgroundColor(ResourceUtils.getColor(R.color.bg_page))
        if (incomeDialog == null) {
            // Preselects using the current income label, with the options taken from the cached
            // income map.
            incomeDialog = XgqSingleChoiceDialog(
                activity, CommDataCache.getConfig().incomeMap,
                incomeTextView.text.toString()
            )

            incomeDialog!!.setOnItemClickListener { _, option ->
                incomeTextView.text = option.value.toString()
                // The label always updates, but selectedIncome changes only for a numeric key.
                if (option.key is Number) {
                    selectedIncome = option.key as Int
                }
            }
            incomeDialog!!.setOnDismissListener {
                incomeLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            }
        }
        incomeDialog!!.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is intercepted only when the edits differ from the baseline. Otherwise the screen
        // closes normally.
        if (hasChanges()) {
            showExitConfirm()
            return
        }
        super.onBackPressed()
    }

    private fun hasChanges(): Boolean {
        // Provinces are compared through ListHelper.isEqual, and each numeric pair with a plain
        // inequality.
        return !ListHelper.isEqual(selectedProvinceCodes, provinceCodes) ||
                initialAgeMin != selectedAgeMin ||
                initialAgeMax != selectedAgeMax ||
                initialHeightMin != selectedHeightMin ||
                initialHeightMax != selectedHeightMax ||
                initialEducation != selectedEducation ||
                initialIncome != selectedIncome
    }

    private fun showExitConfirm() {
        // The positive button saves the edits and the negative button finishes without saving.
        ConfirmDialog3(activity).apply {
            contentView.setTextColor(ResourceUtils.getColor(R.color.gray))
            positiveButton.setTextColor(ResourceUtils.getColor(R.color.blue))
            negativeButton.setTextColor(ResourceUtils.getColor(R.color.blue))
        }
            .setTitle(R.string.tip)
            .setContent(R.string.exit_modified_info_dialog_text)
            .setContentSize(17)
            .setPositiveCallback {
                submitProposal()
                true
            }
            .setNegativeCallback {
                finish()
                true
            }
            .show()
    }

    private fun submitProposal() {
        // Passes selectedProvinceCodes as it is, which stays null when the chooser never returned
        // a result.
        LoadingDialog.show(activity, R.string.saving)
        UserApi.updateProposalFilter(
            selectedAgeMin,
            selectedAgeMax,
            selectedHeightMin,
            selectedHeightMax,
            selectedEducation,
            selectedIncome,
            selectedProvinceCodes,
            object : ApiCallback<UserProposalInfoSetEntity?> {
                override fun onSuccess(
                    code: Int,
                    message: String,
                    data: UserProposalInfoSetEntity?
                ) {
                    LoadingDialog.dismiss()
                    // A null response counts as no tip flag.
                    val isTipCircle = data?.isTipCircle() ?: false
                    showToast(getString(R.string.saved))
                    // Completeness is computed from the values just saved, then the screen closes.
                    AppEventBus.getDefault().post(CompleteFriendConditionEvent(isConditionComplete(), isTipCircle))
                    finish()
                }

                // On failure the screen stays open with the edits kept, so saving can be retried.
                override fun onFailure(e: Throwable) {
                    LoadingDialog.dismiss()
                    showToast(e.message)
                }
            }
        )
    }

    /**
     * These accessors read binding on every call, so they are valid only after createLayoutView
     * has assigned it.
     */
    private val ageLayout: LinearLayout
        get() = binding.afcAge
    private val educationLayout: LinearLayout
        get() = binding.afcEducation
    private val incomeLayout: LinearLayout
        get() = binding.afcIncome
    private val heightLayout: LinearLayout
        get() = binding.afcHeight

    private val ageTextView: TextView
        get() = binding.afcTvAge
    private val areaTextView: TextView
        get() = binding.afcTvArea
    private val educationTextView: TextView
        get() = binding.afcTvEducation
    private val heightTextView: TextView
        get() = binding.afcTvHeight
    private val incomeTextView: TextView
        get() = binding.afcTvIncome
}

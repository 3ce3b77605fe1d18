/*
 * Lets the user edit their own basic profile fields (birthday, education, marriage, height,
 * income, career, housing, blood type, two cohabitation choices) and personal labels, then saves
 * them in one update request. Startup requires a non-empty age list in the shared config cache,
 * fetching the config again on retry, before loading the user's full info. Loading fills an
 * original and a current copy of each field; picker dialogs change only the current copy, the text
 * view and its tag. hasChanges compares the two copies to decide whether leaving needs
 * confirmation, while submitUserInfo builds its request from the text-view tags. Completion state
 * is broadcast on EventBus as CompleteBaseInfoEvent.
 */
package com.bramelix.yingsi.ui.activitys.mine

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bramelix.yingsi.core.bo.CommDataConfigEntity
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity
import com.bramelix.yingsi.core.events.CompleteBaseInfoEvent
import com.bramelix.yingsi.core.events.user.ModifyUserInfoEvent
import com.bramelix.yingsi.core.events.user.ModifyUserSignatureEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.home.ChoicePersonalLabelActivity
import com.bramelix.yingsi.ui.widget.BirthdayChoiceDialog
import com.bramelix.yingsi.ui.widget.XgqCareerChoiceDialog
import com.bramelix.yingsi.ui.widget.XgqSingleChoiceDialog
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.app.lib.http.HttpParam

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityResultHelper
import unnamed.ApiCallback
import unnamed.ConfirmDialog3
import unnamed.AppApi
import unnamed.CommDataCache
import unnamed.DateUtils
import unnamed.LoadingDialog
import unnamed.Logger3
import unnamed.PerfectBasicInfoBinding
import unnamed.ResourceUtils
import unnamed.StringUtils
import unnamed.TextSanitizer
import unnamed.UserApi
import unnamed.setClickListener

/**
 * Profile-completion screen; its state lives in paired original/current fields plus the text and
 * tag of each row's TextView.
 */
class PerfectBasicInfoActivity : BaseLayoutActivity() {

    /**
     * Only entry point shown here; it starts the screen with no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, PerfectBasicInfoActivity::class.java))
        }
    }

    /**
     * Assigned in createLayoutView; every view getter below reads through it.
     */
    private lateinit var binding: PerfectBasicInfoBinding

    /**
     * Values as loaded from the server; hasChanges compares them with the current copies and
     * nothing else changes them after applyUserInfo.
     */
    private var originalBirthDayString: String? = null //原始的生日
    private var originalEducation: Int = 0 //原始的学历
    private var originalMarriage: Int = 0 //原始的婚否
    private var originalHeight: Int = 0 //原始的身高
    private var originalIncome: Int = 0 //原始的收入
    private var originalCareer: Int = 0 //原始的职业
    private var originalHouse: Int = 0 //原始的住房
    private var originalBloodType : Int = 0 //原始的血型
    private var originalMarriageParents : Int = 0 //原始的婚后与父母同住
    private var originalMarriageBefore : Int = 0 //原始的是否接受婚前同居

    /**
     * Selected label ids; null or empty means no label is chosen, and hasPersonalLabels treats
     * both alike.
     */
    private var featureList: ArrayList<Long>? = null
    private var interestList: ArrayList<Long>? = null

    /**
     * Current values; the dialogs write these alongside the text views, and 0 means no choice,
     * since applyUserInfo only fills text for values above 0.
     */
    private var birthDateText: String? = null
    private var education: Int = 0
    private var marriage: Int = 0
    private var height: Int = 0
    private var income: Int = 0
    private var career: Int = 0
    private var house: Int = 0
    private var bloodType : Int = 0
    private var marriageParents : Int = 0
    private var marriageBefore : Int = 0

    /**
     * Receives the label picker's result; the callback is registered in onCreate.
     */
    private val labelLauncher = ActivityResultHelper()

    /**
     * Preselection for the birthday dialog, built by parseBirthday from the loaded birthday, for
     * example "1995年", "06月", "20日".
     */
    private var birthYearUnit: String? = null
    private var birthMonthUnit: String? = null
    private var birthDayUnit: String? = null

    /**
     * Each dialog is built on its first tap and reused, so its preselected value is the row text
     * at the moment it was first built.
     */
    private var birthdayDialog: BirthdayChoiceDialog? = null
    private var educationDialog: XgqSingleChoiceDialog<*, *>? = null
    private var marriageDialog: XgqSingleChoiceDialog<*, *>? = null
    private var heightDialog: XgqSingleChoiceDialog<*, *>? = null
    private var incomeDialog: XgqSingleChoiceDialog<*, *>? = null
    private var careerDialog: XgqCareerChoiceDialog? = null
    private var houseDialog: XgqSingleChoiceDialog<*, *>? = null
    private var bloodTypeDialog: XgqSingleChoiceDialog<*, *>? = null
    private var marriageParentsDialog: XgqSingleChoiceDialog<*, *>? = null
    private var marriageBeforeDialog: XgqSingleChoiceDialog<Int, String>? = null

    /**
     * Set only by the birthday dialog, so it stays null until the user picks a date;
     * submitUserInfo sends it only when non-empty.
     */
    private var birthDayString: String? = null

    /**
     * Age as loaded from the server; computeAge falls back to it and submitUserInfo compares
     * against it to decide whether the stored age needs refreshing.
     */
    private var age: Int = 0

    /**
     * Seeded from UserInfoSp, then replaced by the server value once user info loads.
     */
    private var basicInfoFinish: Boolean = false // 是否完善过基本信息

    /**
     * Shorthand getters over the binding; they read it on each access, so they only work after
     * createLayoutView has assigned it.
     */
    private val educationLayout: LinearLayout
        get() = binding.apbiLlEducation

    private val heightLayout: LinearLayout
        get() = binding.apbiLlHeight

    private val houseLayout: LinearLayout
        get() = binding.apbiLlHouse

    private val incomeLayout: LinearLayout
        get() = binding.apbiLlIncome

    private val marriageConhabitLayout: LinearLayout
        get() = binding.apbiLlMarriageConhabit

    private val marriageLayout: LinearLayout
        get() = binding.apbiLlMarriage

    private val premaritalCohabitLayout: LinearLayout
        get() = binding.apbiLlPremaritalCohabit

    private val ageLayout: LinearLayout
        get() = binding.apbiLlAge

    private val bloodTypeLayout: LinearLayout
        get() = binding.apbiLlBloodType

    private val careerLayout: LinearLayout
        get() = binding.apbiLlCareer

    private val manifestoText: TextView
        get() = binding.apbiEtManifesto

    private val educationText: TextView
        get() = binding.apbiTvEducation

    private val heightText: TextView
        get() = binding.apbiTvHeight

    private val houseText: TextView
        get() = binding.apbiTvHouse

    private val incomeText: TextView
        get() = binding.apbiTvIncome

    private val marriageText: TextView
        get() = binding.apbiTvMarriage

    private val marriageParentsText: TextView
        get() = binding.apbiTvMarriageCohabit

    private val nicknameText: TextView
        get() = binding.apbiTvNickname

    private val personalLabelText: TextView
        get() = binding.apbiTvPersonalLabel

    private val premaritalCohabitText: TextView
        get() = binding.apbiTvPremaritalCohabit

    private val bloodTypeText: TextView
        get() = binding.apbiTvBloodType

    private val careerText: TextView
        get() = binding.apbiTvCareer

    private val ageText: TextView
        get() = binding.apbiTvAge

    /**
     * Back with unsaved edits asks for confirmation instead of leaving; edits to labels, signature
     * or nickname do not count, because hasChanges ignores them.
     */
    override fun onBackPressed() {
        if (hasChanges()) {
            showExitConfirmDialog()
        } else {
            // 未完善基本信息时，退出页面需要通知
            if (!basicInfoFinish) {
                // The event carries whether every field is currently filled, with the dialog flag
                // false.
                postCompleteBaseInfoEvent(false)
            }
            super.onBackPressed()
        }
    }

    /**
     * Inflates the binding that all view getters depend on.
     */
    override fun createLayoutView(): View {
        binding = PerfectBasicInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The save menu does not save directly; it opens the same confirm dialog as back, whose
        // positive button submits.
        getToolbar().addRightTextMenu(ResourceUtils.getString(R.string.save)) { showExitConfirmDialog() }
        // Error and empty views both retry by fetching config again, which then re-runs the
        // startup check.
        setErrorViewClickListener { fetchCommConfig() }
        setEmptyViewClickListener { fetchCommConfig() }

        // First pass uses whatever config is already cached; fetchCommConfig is reached only
        // through the retry listeners.
        loadConfigOrFallback()

        // Local helper that routes every listed row to onViewClicked.
        fun onViewClick(
            vararg views: View,
        ) = views.forEach { view -> view.setClickListener { onViewClicked(it) } }
        onViewClick(
            binding.apbiLlNickname,
            binding.apbiLlEducation,
            binding.apbiLlMarriage,
            binding.apbiLlHeight,
            binding.apbiLlIncome,
            binding.apbiLlCareer,
            binding.apbiLlHouse,
            binding.apbiLlBloodType,
            binding.apbiLlMarriageConhabit,
            binding.apbiLlPremaritalCohabit,
            binding.apbiLlAge,
            binding.loveFriendshipLayout,
            binding.apbiLlPersonalLabel
        )

        // A null result returns early and leaves the labels untouched; otherwise the new ids
        // replace both lists and a completion event goes out with the picker's tip flag.
        labelLauncher.register(this) {
            if (it == null) {
                return@register
            }
            featureList = ChoicePersonalLabelActivity.getFeatureLabelIdsFromIntent(it)
            interestList = ChoicePersonalLabelActivity.getInterestLabelIdsFromIntent(it)
            val isTipCircle = ChoicePersonalLabelActivity.isTipCircleFromIntent(it)
            setPersonalLabels(featureList, interestList)
            postCompleteBaseInfoEvent(isTipCircle)
        }
    }

    /**
     * Dispatches by view id; each row opens its own picker or an edit screen, and ids not listed
     * do nothing.
     */
    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.apbi_ll_age -> showBirthdayDialog()
            R.id.apbi_ll_blood_type -> showBloodTypeDialog()
            R.id.apbi_ll_career -> showCareerDialog()
            R.id.apbi_ll_education -> showEducationDialog()
            R.id.apbi_ll_height -> showHeightDialog()
            R.id.apbi_ll_house -> showHouseDialog()
            R.id.apbi_ll_income -> showIncomeDialog()
            R.id.apbi_ll_marriage -> showMarriageDialog()
            R.id.apbi_ll_marriage_conhabit -> showMarriageParentsDialog()
            R.id.apbi_ll_nickname -> EditUserNameActivity.start(this)
            R.id.apbi_ll_personal_label -> openPersonalLabelPicker()
            R.id.apbi_ll_premarital_cohabit -> showPremaritalCohabitDialog()
            R.id.love_friendship_layout -> EditUserSynopsisActivity.start(asContext())
        }
    }

    /**
     * Refreshes the shared config cache and, on success, repeats the startup check; failure shows
     * the error view, whose click comes back here.
     */
    private fun fetchCommConfig() {
        showLoadingView()
        AppApi.getCommConfig(object : ApiCallback<CommDataConfigEntity> {
            override fun onSuccess(code: Int, message: String, data: CommDataConfigEntity?) {
                // Stores even a null result; loadConfigOrFallback then shows the error view again
                // if no age list came back.
                CommDataCache.setCommConfig(data)
                loadConfigOrFallback()
            }

            override fun onFailure(throwable: Throwable) {
                showError()
            }
        })
    }

    /**
     * The age list is the gate: without it the birthday dialog cannot work out its date range, so
     * user info is only fetched once it is present.
     */
    private fun loadConfigOrFallback() {
        val ages = CommDataCache.getInstance().ageList
        if (ages.isNullOrEmpty()) {
            showError()
        } else {
            loadBasicInfoFinish()
        }
    }

    /**
     * Reads the locally stored flag first so onBackPressed has a value before the network reply
     * arrives.
     */
    private fun loadBasicInfoFinish() {
        basicInfoFinish = UserInfoSp.getInstance().isBasicInfoFinish
        fetchUserInfo()
    }

    /**
     * Loads the full profile; a null payload skips saving the flags and applying fields but still
     * shows the content.
     */
    private fun fetchUserInfo() {
        showLoadingView()
        UserApi.fetchSelfWholeInfo(object : ApiCallback<UserInfoWholeDataEntity> {
            override fun onSuccess(code: Int, message: String, data: UserInfoWholeDataEntity?) {
                // The server's completion flags override local storage, so later screens read the
                // fresh values.
                if (data != null) {
                    basicInfoFinish = data.isBasicInfoFinish
                    UserInfoSp.getInstance().setBasicInfoFinish(basicInfoFinish)
                    UserInfoSp.getInstance().setProposalInfoFinish(data.isProposalInfoFinish)
                }
                applyUserInfo(data)
                showContent()
            }

            override fun onFailure(throwable: Throwable) {
                showError()
            }
        })
    }

    /**
     * Highlights the row while the dialog is open; the dismiss listener resets it to white.
     */
    private fun showBirthdayDialog() {
        ageLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (birthdayDialog == null) {
            val ages = CommDataCache.getInstance().ageList
            // Collections.min and max throw on an empty list; the startup path only loads user
            // info after finding the age list non-empty.
            val minAge = Collections.min(ages)
            val maxAge = Collections.max(ages)

            //maxDate 应大于 minDate
            val maxDate = DateUtils.addToDate(Date(), Calendar.YEAR, -minAge.toInt())
            // Earliest birthday is today minus (largest age + 1) years plus one day; with ages 18
            // to 60 that is 61 years ago plus a day, so the oldest pick is still 60.
            val minDate = DateUtils.addToDate(
                DateUtils.addToDate(Date(), Calendar.YEAR, -(maxAge.toInt() + 1)),
                Calendar.DAY_OF_YEAR,
                1
            )
            birthdayDialog = BirthdayChoiceDialog(getActivity(), minDate, maxDate)
            // Builds yyyy-MM-dd from the picked parts, with fixed fallbacks for any empty part,
            // then shows the age computed from it; the age here is a local and leaves the age
            // field unchanged.
            birthdayDialog!!.setOnItemClickListener { _, year, month, day ->
                birthDayString = (if (TextUtils.isEmpty(year)) {
                    "1990"
                } else {
                    year
                }) + "-" + (if (TextUtils.isEmpty(month)) {
                    "12"
                } else {
                    month
                }) + "-" + (if (TextUtils.isEmpty(day)) {
                    "12"
                } else {
                    day
                })
                birthDateText = birthDayString
                val formatter = SimpleDateFormat("yyyy-MM-dd")
                try {
                    // A parse failure is only logged; birthDateText and birthDayString keep the
                    // new string even then.
                    val date = formatter.parse(birthDayString)
                    val age = DateUtils.getAge(date)
                    ageText.text = "" + age
                } catch (e: ParseException) {
                    Logger3.e("BirthdayChoiceDialog() - e = $e")
                }
            }
            birthdayDialog!!.setOnDismissListener(DialogInterface.OnDismissListener {
                ageLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            // Preselection is applied only when the dialog is first built, so the date used is the
            // one loaded before the first tap.
            birthdayDialog!!.setDefaultBirthday(birthYearUnit, birthMonthUnit, birthDayUnit)
        }
        birthdayDialog!!.show()
    }

    /**
     * Turns "yyyy-MM-dd" into three unit strings for the dialog; empty input, or input that does
     * not split into exactly three parts, leaves the previous units as they were.
     */
    private fun parseBirthday(birthdayText: String?) {
        if (birthdayText == null || birthdayText.isEmpty()) {
            return
        }
        // The split is by regex; dropLastWhile removes trailing empty pieces, so "1995-06-20-"
        // still gives three parts.
        val birthDayTextList = birthdayText.split("-".toRegex())
        val birthTextList: List<String> =
            birthDayTextList.dropLastWhile { it.isEmpty() }

        if (birthTextList.size != 3) {
            return
        }
        // Each part gets its unit suffix, giving "1995年", "06月", "20日" for "1995-06-20".
        birthYearUnit = birthTextList[0] + "年"
        birthMonthUnit = birthTextList[1] + "月"
        birthDayUnit = birthTextList[2] + "日"
    }

    /**
     * Options come from the cached education map; the row's current text is passed as the initial
     * selection.
     */
    private fun showEducationDialog() {
        educationLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (educationDialog == null) {
            val dialog = XgqSingleChoiceDialog(
                getActivity(),
                CommDataCache.getInstance().educationMap,
                educationText.text.toString()
            )
            // The key goes to the tag, which submitUserInfo sends, and to the current field, which
            // hasChanges compares; a non-numeric key sets the tag and text but leaves the field
            // alone.
            dialog.setOnItemClickListener { _, data ->
                educationText.tag = data.key
                educationText.text = "${data.value}"
                if (data.key is Number) {
                    education = data.key as Int
                }
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                educationLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            educationDialog = dialog
        }
        educationDialog!!.show()
    }

    /**
     * Height options are built from the cached list instead of a map, each label being the number
     * plus "CM", so 170 shows as "170CM".
     */
    private fun showHeightDialog() {
        heightLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (heightDialog == null) {
            // TreeMap sorts the keys, so heights appear in ascending order whatever the order of
            // the cached list.
            val heightHashMap: MutableMap<Int, String> = TreeMap()
            val heightList = CommDataCache.getInstance().heightList
            for (h in heightList) {
                heightHashMap[h] = "" + h + "CM"
            }
            val dialog = XgqSingleChoiceDialog(getActivity(), heightHashMap, heightText.text.toString())
            dialog.setOnItemClickListener { _, data ->
                heightText.tag = data.key
                heightText.text = "${data.value}"
                if (data.key is Number) {
                    height = data.key as Int
                }
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                heightLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            heightDialog = dialog
        }
        heightDialog!!.show()
    }

    /**
     * Same pattern as education, using the cached housing map.
     */
    private fun showHouseDialog() {
        houseLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (houseDialog == null) {
            val dialog = XgqSingleChoiceDialog(
                getActivity(),
                CommDataCache.getInstance().houseMap,
                houseText.text.toString()
            )
            dialog.setOnItemClickListener { _, data ->
                houseText.tag = data.key
                houseText.text = "${data.value}"
                if (data.key is Number) {
                    house = data.key as Int
                }
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                houseLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            houseDialog = dialog
        }
        houseDialog!!.show()
    }

    /**
     * Same pattern as education, using the cached income map.
     */
    private fun showIncomeDialog() {
        incomeLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (incomeDialog == null) {
            val dialog = XgqSingleChoiceDialog(
                getActivity(),
                CommDataCache.getInstance().incomeMap,
                incomeText.text.toString()
            )
            dialog.setOnItemClickListener { _, data ->
                incomeText.tag = data.key
                incomeText.text = "${data.value}"
                if (data.key is Number) {
                    income = data.key as Int
                }
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                incomeLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            incomeDialog = dialog
        }
        incomeDialog!!.show()
    }

    /**
     * Same pattern as education, using the cached marriage map.
     */
    private fun showMarriageDialog() {
        marriageLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (marriageDialog == null) {
            val dialog = XgqSingleChoiceDialog(
                getActivity(),
                CommDataCache.getInstance().marriageMap,
                marriageText.text.toString()
            )
            dialog.setOnItemClickListener { _, data ->
                marriageText.tag = data.key
                marriageText.text = "${data.value}"
                if (data.key is Number) {
                    marriage = data.key as Int
                }
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                marriageLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            marriageDialog = dialog
        }
        marriageDialog!!.show()
    }

    /**
     * Shared by back and the save menu; positive submits and leaves only after a successful save,
     * negative closes the screen without saving.
     */
    private fun showExitConfirmDialog() {
        val dialog = ConfirmDialog3(getActivity())
        dialog.setTitle(R.string.leave_edit_title)
        dialog.setContent(R.string.leave_edit_message)
        dialog.contentView.setTextColor(ResourceUtils.getColor(R.color.dialog_message_text))
        dialog.setContentSize(17)
        dialog.negativeButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text))
        dialog.positiveButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text))
        // Returning true from either callback is what the dialog receives back from the handler.
        dialog.setPositiveCallback {
            submitUserInfo()
            true
        }
        dialog.setNegativeCallback {
            finish()
            true
        }
        dialog.show()
    }

    /**
     * True when any tracked field differs from its loaded value; the birthday is compared as text,
     * so an identical re-pick counts as unchanged.
     */
    private fun hasChanges(): Boolean {
        return !(TextUtils.equals(originalBirthDayString, birthDateText)
                && originalEducation == education
                && originalMarriage == marriage
                && originalHeight == height
                && originalIncome == income
                && originalCareer == career
                && originalHouse == house
                && originalBloodType == bloodType
                && originalMarriageParents == marriageParents
                && originalMarriageBefore == marriageBefore)
    }

    /**
     * Options come from the cached map; unlike the other pickers, the key is turned into an Int
     * with toInt rather than a type check and cast.
     */
    private fun showMarriageParentsDialog() {
        marriageConhabitLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (marriageParentsDialog == null) {
            val dialog = XgqSingleChoiceDialog(
                getActivity(),
                CommDataCache.getInstance().marriageParentsMap,
                marriageParentsText.text.toString()
            )
            dialog.setOnItemClickListener { _, data ->
                marriageParentsText.tag = data.key
                marriageParentsText.text = data.value
                marriageParents = data.key.toInt()
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                marriageConhabitLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            marriageParentsDialog = dialog
        }
        marriageParentsDialog!!.show()
    }

    /**
     * The dialog is typed with Int keys and String values, so the key is cast to Int directly
     * without a Number check.
     */
    private fun showPremaritalCohabitDialog() {
        premaritalCohabitLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (marriageBeforeDialog == null) {
            val dialog = XgqSingleChoiceDialog(
                getActivity(),
                CommDataCache.getInstance().marriageBeforeMap,
                premaritalCohabitText.text.toString()
            )
            dialog.setOnItemClickListener { _, data ->
                premaritalCohabitText.tag = data.key
                premaritalCohabitText.text = data.value.toString()
                marriageBefore = data.key as Int
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                premaritalCohabitLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            marriageBeforeDialog = dialog
        }
        marriageBeforeDialog!!.show()
    }

    /**
     * Same pattern as education, using the cached blood-type map.
     */
    private fun showBloodTypeDialog() {
        bloodTypeLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (bloodTypeDialog == null) {
            val dialog = XgqSingleChoiceDialog(
                getActivity(),
                CommDataCache.getInstance().bloodTypeMap,
                bloodTypeText.text.toString()
            )
            dialog.setOnItemClickListener { _, data ->
                bloodTypeText.tag = data.key
                bloodTypeText.text = "${data.value}"
                if (data.key is Number) {
                    bloodType = data.key as Int
                }
            }
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                bloodTypeLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            })
            bloodTypeDialog = dialog
        }
        bloodTypeDialog!!.show()
    }

    /**
     * Built with the career list and the current tag as preselected key; applyUserInfo sets that
     * tag, so a loaded career is preselected.
     */
    private fun showCareerDialog() {
        careerLayout.setBackgroundColor(ResourceUtils.getColor(R.color.info_item_pressed))
        if (careerDialog == null) {
            val tag = careerText.tag
            // Any tag that is not a Number gives a null key, meaning nothing is preselected.
            val key = if (tag is Number) tag as Int else null
            careerDialog = XgqCareerChoiceDialog(
                asContext(), CommDataCache.getInstance().careerList, key
            )
            // The picked key goes to the tag and the current field, and the picked text to the
            // row.
            careerDialog?.setOnItemClickListener { _, k, t ->
                careerText.tag = k
                careerText.text = t
                career = k as Int
            }
            careerDialog?.setOnDismissListener {
                careerLayout.setBackgroundColor(ResourceUtils.getColor(com.megvii.meglive_sdk.R.color.white))
            }
        }
        careerDialog?.show()
    }

    /**
     * Reads the age back from the row text, keeping only its digits; empty text falls back to the
     * loaded age.
     */
    private fun computeAge(): Int {
        val text = ageText.text.toString()
        if (TextUtils.isEmpty(text)) {
            return age
        }
        // For "25" this yields "25" and then 25; submitUserInfo compares the result with the
        // loaded age to decide whether to refresh the stored one.
        val age = TextSanitizer.filterNotNumber(text)
        return age.toInt()
    }

    /**
     * Passes the current ids so the picker opens with them selected; the result comes back through
     * the callback registered in onCreate.
     */
    private fun openPersonalLabelPicker() {
        labelLauncher.launch(
            ChoicePersonalLabelActivity.createIntent(
                this, featureList, interestList
            )
        )
    }

    /**
     * Either list having at least one id is enough.
     */
    private fun hasPersonalLabels(): Boolean {
        return (featureList != null && featureList!!.size > 0) ||
                (interestList != null && interestList!!.size > 0)
    }

    /**
     * Every row must show text and at least one label must be chosen; the nickname is read from
     * UserInfoSp, not from the row.
     */
    private fun isAllFieldsFilled(): Boolean {
        return StringUtils.isNotEmpty(UserInfoSp.getInstance().nickname) &&
                StringUtils.isNotEmpty(manifestoText.text.toString()) &&
                StringUtils.isNotEmpty(ageText.text.toString()) &&
                StringUtils.isNotEmpty(educationText.text.toString()) &&
                StringUtils.isNotEmpty(marriageText.text.toString()) &&
                StringUtils.isNotEmpty(heightText.text.toString()) &&
                StringUtils.isNotEmpty(incomeText.text.toString()) &&
                StringUtils.isNotEmpty(careerText.text.toString()) &&
                StringUtils.isNotEmpty(houseText.text.toString()) &&
                StringUtils.isNotEmpty(bloodTypeText.text.toString()) &&
                StringUtils.isNotEmpty(marriageParentsText.text.toString()) &&
                StringUtils.isNotEmpty(premaritalCohabitText.text.toString()) &&
                hasPersonalLabels()
    }

    /**
     * Posted when labels come back, when leaving without changes before basic info is finished,
     * and after a successful save.
     */
    private fun postCompleteBaseInfoEvent(isShowDialog: Boolean) {
        EventBus.getDefault().post(CompleteBaseInfoEvent(isAllFieldsFilled(), isShowDialog))
    }
    
    /**
     * Stores both lists and shows a fixed "selected" text when either has ids, or clears the row
     * text.
     */
    private fun setPersonalLabels(
        featureArray: ArrayList<Long>?, interestArray: ArrayList<Long>?
    ) {
        featureList = featureArray
        interestList = interestArray
        if ((featureArray != null && featureArray.size > 0) || (interestArray != null && interestArray.size > 0)) {
            personalLabelText.setText(R.string.label_selected)
        } else {
            personalLabelText.text = ""
        }
    }

    /**
     * Copies the server profile into both the original and current fields and fills the rows; a
     * null entity, userInfo or detailData skips that whole part.
     */
    private fun applyUserInfo(entity: UserInfoWholeDataEntity?) {
        if (entity == null) {
            return
        }

        entity.userInfo?.let { info ->
            originalBirthDayString = info.birthDayString
            // The birthday text seeds both copies used by hasChanges and the dialog's
            // preselection; birthDayString stays null, so an untouched birthday is not sent.
            birthDateText = info.birthDayString
            parseBirthday(info.birthDayString)

            // The age row shows the server's age even when it is 0.
            age = info.age
            ageText.text = "$age"
            if (StringUtils.isNotEmpty(info.signature)) {
                manifestoText.text = info.signature
            }
            if (StringUtils.isNotEmpty(info.nickName)) {
                nicknameText.text = info.nickName
            }

            // The height text is filled only for values above 0, so 0 leaves the row empty.
            originalHeight = info.height
            height = info.height
            if (originalHeight > 0) {
                heightText.text = "${originalHeight}CM"
            }
        }

        entity.detailData?.let { detail ->
            setPersonalLabels(detail.featureArray, detail.interestArray)

            // Each detail value is shown by looking up its name in the config cache, and only for
            // values above 0; the row tags are left unset here.
            originalEducation = detail.education
            education = detail.education
            if (originalEducation > 0) {
                val name = CommDataCache.educationName(originalEducation)
                educationText.text = name
            }

            originalMarriage = detail.marriage
            marriage = detail.marriage
            if (originalMarriage > 0) {
                val name = CommDataCache.marriageName(originalMarriage)
                marriageText.text = name
            }

            originalIncome = detail.income
            income = detail.income
            if (originalIncome > 0) {
                val name = CommDataCache.incomeName(originalIncome)
                incomeText.text = name
            }

            originalCareer = detail.career
            career = detail.career
            if (originalCareer > 0) {
                val name = CommDataCache.careerName(originalCareer)
                careerText.text = name
                // Career is the only row whose tag is set on load, so it is sent on save even when
                // untouched and preselects the career dialog.
                careerText.tag = detail.career
            }

            originalHouse = detail.house
            house = detail.house
            if (originalHouse > 0) {
                val name = CommDataCache.houseName(originalHouse)
                houseText.text = name
            }

            originalBloodType = detail.bloodType
            bloodType = detail.bloodType
            if (originalBloodType > 0) {
                val name = CommDataCache.bloodTypeName(originalBloodType)
                bloodTypeText.text = name
            }

            originalMarriageParents = detail.marriageParents
            marriageParents = detail.marriageParents
            if (originalMarriageParents > 0) {
                val name = CommDataCache.marriageParentsName(originalMarriageParents)
                marriageParentsText.text = name
            }

            originalMarriageBefore = detail.marriageBefore
            marriageBefore = detail.marriageBefore
            if (originalMarriageBefore > 0) {
                val name = CommDataCache.marriageBeforeName(originalMarriageBefore)
                premaritalCohabitText.text = name
            }
        }
    }

    /**
     * Builds the update from row tags, so a row is sent only when its tag is a Number; after
     * loading that is only career until a dialog sets the others.
     */
    private fun submitUserInfo() {
        val builder = HttpParam.Builder()
        // The signature is always sent, even when empty.
        builder.putString("signature", manifestoText.text.toString())
        // Compared now, before the request, so the check uses the value at submit time.
        val needRefreshHeight = originalHeight != height

        if (educationText.tag != null && educationText.tag is Number) {
            builder.putObject("education", educationText.tag)
        }
        if (marriageText.tag != null && marriageText.tag is Number) {
            builder.putObject("marriage", marriageText.tag)
        }
        if (heightText.tag != null && heightText.tag is Number) {
            builder.putObject("height", heightText.tag)
        }
        if (incomeText.tag != null && incomeText.tag is Number) {
            builder.putObject("income", incomeText.tag)
        }
        if (careerText.tag != null && careerText.tag is Number) {
            builder.putObject("career", careerText.tag)
        }
        if (houseText.tag != null && houseText.tag is Number) {
            builder.putObject("house", houseText.tag)
        }
        if (bloodTypeText.tag != null && bloodTypeText.tag is Number) {
            builder.putObject("bloodType", bloodTypeText.tag)
        }
        if (marriageParentsText.tag != null && marriageParentsText.tag is Number) {
            builder.putObject("marriageParents", marriageParentsText.tag)
        }
        if (premaritalCohabitText.tag != null && premaritalCohabitText.tag is Number) {
            builder.putObject("marriageBefore", premaritalCohabitText.tag)
        }

        // Present only when the birthday dialog was used in this session.
        if (StringUtils.isNotEmpty(birthDayString)) {
            builder.putString("birthDayString", birthDayString.toString())
        }

        // Read before the request so the reply handler compares the age the user saw with the
        // loaded age.
        val newAge = computeAge()

        val params = builder.build()

        // The loading dialog is dismissed in both callbacks.
        LoadingDialog.show(getActivity(), R.string.saving_message)
        UserApi.updateUserInfoSet(params, object : ApiCallback<UserInfoSetEntity> {
            override fun onSuccess(code: Int, message: String, data: UserInfoSetEntity?) {
                LoadingDialog.dismiss()

                Log.e("INFO", "抛出资料完善事件")
                // A null reply ends here without a toast and without closing the screen.
                if (data == null) {
                    return
                }

                postCompleteBaseInfoEvent(data.isTipCircle())

                // Stored age and height are refreshed only when they changed, and only when the
                // reply includes user info, using the server's returned values.
                val needRefreshAge = newAge != age
                val info = data.userInfo
                if (info != null && (needRefreshAge || needRefreshHeight)) {
                    if (needRefreshAge) {
                        UserInfoSp.getInstance().setAge(info.age)
                    }
                    if (needRefreshHeight) {
                        UserInfoSp.getInstance().setHeight(info.height)
                    }
                    // One event carries the server's id, nickname, age, height and tip flag to
                    // other screens; the third argument is null.
                    EventBus.getDefault().post(
                        ModifyUserInfoEvent(
                            info.getuId().toLong(),
                            info.nickName,
                            null,
                            info.age,
                            info.height,
                            data.isTipCircle()
                        )
                    )
                }

                // The screen closes only after a successful save with a non-null reply.
                showToastRes(R.string.save_success)
                finish()
            }

            // The error's message is shown and the screen stays open so the user can try again.
            override fun onFailure(throwable: Throwable) {
                LoadingDialog.dismiss()
                showToast(throwable.message)
            }
        })
    }

    /**
     * Nickname edits from other screens update the row text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoEvent) {
        nicknameText.text = event.nickName
    }

    /**
     * The event's contents are ignored; the signature is re-read from UserInfoSp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserSignatureEvent(event: ModifyUserSignatureEvent?) {
        manifestoText.text = UserInfoSp.getInstance().signature
    }
}

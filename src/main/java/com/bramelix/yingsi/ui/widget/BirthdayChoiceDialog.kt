/*
 * A bottom dialog with three linked wheels for picking a birthday's year, month and day, kept
 * between minDate and maxDate. createData builds every label list once. The year and month pick
 * listeners then swap the adapters on the month and day wheels, using the bounded lists in the
 * first and last year. mCurrentYear and mCurrentMonth are shared state read by the day-list
 * helpers, so each listener updates them before calling those helpers. Confirm reads the wheel
 * labels, strips the unit characters and passes the results to the registered listener.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import cn.addapp.pickers.widget.WheelView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import unnamed.BirthdayChoiceBinding
import unnamed.DateUtils
import unnamed.ResourceUtils
import cn.addapp.pickers.adapter.WheelAdapter
import unnamed.setOnDebouncedClick
import java.util.Calendar
import java.util.Date

/**
 * 生日 年月日 三级联动
 */
class BirthdayChoiceDialog @JvmOverloads constructor(context: Context, private val minDate:Date = DateUtils.setDateField(Date(), Calendar.YEAR, 1900), private val maxDate:Date = Date()) : BaseBottomDialog(context) {


    /**
     * Receives the picked date on confirm; while null, confirm only dismisses.
     */
    private var mOnItemClickListener: OnBirthdayPickListener? = null

    /**
     * Year labels such as "1990年", from minDate's year to maxDate's year inclusive.
     */
    private val mYearList: ArrayList<String> = ArrayList()

    private val mMonthList: ArrayList<String> = ArrayList()

    /**
     * Day label lists for 28, 29, 30 and 31-day months, zero-padded like "05日".
     */
    private val mDay28List: ArrayList<String> = ArrayList()

    private val mDay29List: ArrayList<String> = ArrayList()
    private val mDay30List: ArrayList<String> = ArrayList()

    private val mDay31List: ArrayList<String> = ArrayList()

    /**
     * Months allowed in maxYear: from "01月" up to maxDate's month.
     */
    private val mMaxMonthList: ArrayList<String> = ArrayList()

    /**
     * Days up to maxDate's day, used only in maxYear's last allowed month.
     */
    private val mMaxDayList: ArrayList<String> = ArrayList()

    /**
     * Months allowed in minYear: from minDate's month to "12月".
     */
    private val mMinMonthList: ArrayList<String> = ArrayList()

    /**
     * Day lists starting at minDate's day, one for each month length, used only in minYear's first
     * allowed month.
     */
    private val mMin28DayList: ArrayList<String> = ArrayList()
    private val mMin29DayList: ArrayList<String> = ArrayList()
    private val mMin30DayList: ArrayList<String> = ArrayList()
    private val mMin31DayList: ArrayList<String> = ArrayList()


    /**
     * Labels keep their unit suffix; the listeners strip "年" before parsing the year.
     */
    private var mCurrentYear: String? = null
    private lateinit var mCurrentMonth: String
    private lateinit var mCurrentDay: String


    /**
     * Filled by createData and compared with the parsed year to choose bounded lists.
     */
    private var maxYear = 0
    private var minYear = 0

    private lateinit var binding: BirthdayChoiceBinding


    /**
     * Every getXxxWheelView call reads binding, so provideContentView must have set it before this
     * block runs.
     */
    init {

        //初始化数据
        createData()

        //设置默认列表
        getYearWheelView().setAdapter(WheelTextAdapter(mYearList))
        // The index of "1990年" when the range contains it, otherwise 0.
        getYearWheelView().setCurrentItem(getDefaultYearItem(mYearList))
        getYearWheelView().setTextSize(18f)
        getYearWheelView().setCanLoop(false)
        getYearWheelView().setDividerColor(ResourceUtils.getColor(R.color.gray_ef))
//        这里如果是最大年份数，则月份列表改为当前最大月份数
        getYearWheelView().setOnItemPickListener { index, item ->
            mCurrentYear = item as String?
            val year = Integer.parseInt(mCurrentYear!!.replace("年", ""))
            // When maxYear is picked, the month wheel shrinks to the allowed months;
            // keepPositionInRange moves it to 0 if the old position is now past the end. For
            // example, if maxDate is in March there are 3 items, and a wheel on position 7 drops
            // to 0.
            if (year == maxYear) {
                getMonthWheelView().setAdapter(WheelTextAdapter(mMaxMonthList))
                keepPositionInRange(getMonthWheelView())
                // setDayByYearBounds compares mCurrentMonth with the bounded lists, so it must be
                // read from the wheel after the swap.
                mCurrentMonth = getMonthWheelView().currentItem
                setDayByYearBounds(year)
                keepPositionInRange(getDayWheelView())
            } else if (year == minYear) {
                getMonthWheelView().setAdapter(WheelTextAdapter(mMinMonthList))
                // This picks the day list from the month the wheel now shows.
                keepPositionInRange(getMonthWheelView())
                mCurrentMonth = getMonthWheelView().currentItem
                setDayByYearBounds(year)
                keepPositionInRange(getDayWheelView())
            } else {
                // The day list for other years follows the stored mCurrentMonth, and the leap-year
                // check uses the newly picked mCurrentYear.
                getMonthWheelView().setAdapter(WheelTextAdapter(mMonthList))
                setDayByYearMonth()

                // Reapplies the old position after the adapter swap, or falls back to the first
                // item when it no longer fits.
                val monthPosition = getMonthWheelView().currentPosition

                if (getMonthWheelView().itemsCount > monthPosition) {
                    getMonthWheelView().setCurrentItem(monthPosition)
                } else {
                    getMonthWheelView().setCurrentItem(0)
                }
                val dayPosition = getDayWheelView().currentPosition

                if (getDayWheelView().itemsCount > dayPosition) {
                    getDayWheelView().setCurrentItem(dayPosition)
                } else {
                    getDayWheelView().setCurrentItem(0)
                }
            }
        }


        getMonthWheelView().setAdapter(WheelTextAdapter(mMonthList))
        getMonthWheelView().setCurrentItem(0)
        getMonthWheelView().setTextSize(18f)
        getMonthWheelView().setCanLoop(false)
        getMonthWheelView().setDividerColor(ResourceUtils.getColor(R.color.gray_ef))

        // The month wheel's current list is either full or bounded; the day list is chosen again
        // from the year already stored.
        getMonthWheelView().setOnItemPickListener { index, item ->

            mCurrentMonth = item as String

            // mCurrentYear is assigned in this block before any pick can happen, so the non-null
            // assertion holds after init.
            val year = Integer.parseInt(mCurrentYear!!.replace("年", ""))
            if (year == maxYear) {
                setDayByYearBounds(year)
                keepPositionInRange(getDayWheelView())
            } else if (year == minYear) {
                setDayByYearBounds(year)
                keepPositionInRange(getDayWheelView())
            } else {
                setDayByYearMonth()

                val dayPosition = getDayWheelView().currentPosition
                if (getDayWheelView().itemsCount > dayPosition) {
                    getDayWheelView().setCurrentItem(dayPosition)
                } else {
                    getDayWheelView().setCurrentItem(0)
                }
            }
        }

        // The day wheel has no adapter yet; setDayByYearMonth below gives it one.
        getDayWheelView().setCurrentItem(0)
        getDayWheelView().setTextSize(18f)
        getDayWheelView().setCanLoop(false)
        getDayWheelView().setDividerColor(ResourceUtils.getColor(R.color.gray_ef))

        getDayWheelView().setOnItemPickListener { index, item ->

            mCurrentDay = item as String

        }

        // 设置初始值
        mCurrentYear = if (getDefaultYearItem(mYearList) == 0) {
            getYearWheelView().currentItem
        } else {
            "1990年"
        }
        // The month wheel is at position 0, so this is "01月" and the day wheel gets the 31-day
        // list.
        mCurrentMonth = getMonthWheelView().currentItem
        setDayByYearMonth()
        mCurrentDay = getDayWheelView().currentItem


        getDayWheelView().setCurrentItem(0)


        // Both buttons go through onViewClicked, which tells them apart by view id.
        binding.cancelButton.setOnDebouncedClick( onClickListener= this::onViewClicked)
        binding.confirmButton.setOnDebouncedClick( onClickListener = this::onViewClicked)
    }


    /**
     * Strips the unit characters but keeps the zero padding: "1990年", "05月", "09日" become "1990",
     * "05", "09".
     */
    private fun clickView(view: View, year: String, month: String, day: String) {
        if (mOnItemClickListener != null) {

            val yearText = year.replace("年", "")
            val monthText = month.replace("月", "")
            val dayText = day.replace("日", "")

            mOnItemClickListener!!.onBirthdayPicked(view, yearText, monthText, dayText)

        }
    }


    /**
     * Builds every label list once; nothing refills them later.
     */
    private fun createData() {
        val maxDate = Calendar.getInstance()
        val minDate = Calendar.getInstance()
        maxDate.time = this.maxDate
        minDate.time = this.minDate

        // If minDate's year is after maxDate's year, the year list stays empty.
        val maxYear = maxDate.get(Calendar.YEAR)
        var minYear = minDate.get(Calendar.YEAR)
        this.minYear = minYear
        this.maxYear = maxYear

        // Adds each year below maxYear in the loop, then maxYear itself after it. For 1900 to 2024
        // this gives 125 labels.
        if (minYear <= maxYear) {
            while (minYear != maxYear) {
                mYearList.add("$minYear" + "年")
                minYear += 1
            }
            mYearList.add("$minYear" + "年")
        }


        for (month in 1..12) {
            mMonthList.add(getStrByIndex(month, "月"))
        }


        for (day in 1..28) {
            mDay28List.add(getStrByIndex(day, "日"))
        }

        for (day in 1..29) {
            mDay29List.add(getStrByIndex(day, "日"))
        }

        for (day in 1..30) {
            mDay30List.add(getStrByIndex(day, "日"))
        }

        for (day in 1..31) {
            mDay31List.add(getStrByIndex(day, "日"))
        }


        // Calendar.MONTH is zero-based, hence the +1: a MONTH of 2 yields "01月" to "03月". The list
        // always has at least one item, so last() in setDayByYearBounds cannot fail.
        val maxMonth = maxDate.get(Calendar.MONTH)
        for (month in 1..maxMonth + 1) {
            mMaxMonthList.add(getStrByIndex(month, "月"))
        }

        // A maxDate on the 15th gives "01日" to "15日".
        val maxDay = maxDate.get(Calendar.DAY_OF_MONTH)
        for (day in 1..maxDay) {
            mMaxDayList.add(getStrByIndex(day, "日"))
        }

        // Zero-based month plus one, through December, so this list is never empty either.
        for (month in minDate.get(Calendar.MONTH) + 1..12) {
            mMinMonthList.add(getStrByIndex(month, "月"))
        }

        val minDay = minDate.get(Calendar.DAY_OF_MONTH)


        // A minDate on the 10th gives "10日" to "28日", which is 19 labels; a start above the end
        // gives an empty list.
        for (day in minDay..28) {
            mMin28DayList.add(getStrByIndex(day, "日"))
        }

        for (day in minDay..29) {
            mMin29DayList.add(getStrByIndex(day, "日"))
        }

        for (day in minDay..30) {
            mMin30DayList.add(getStrByIndex(day, "日"))
        }

        for (day in minDay..31) {
            mMin31DayList.add(getStrByIndex(day, "日"))
        }


    }




    /**
     * Keeps only the ASCII digits, so "1990年" becomes "1990"; null or empty input is returned
     * unchanged.
     */
    private fun filterNotNumber(number: String?): String? {
        if (TextUtils.isEmpty(number)) {
            return number
        }

        val numChars = number!!.toCharArray()
        val builder = StringBuilder()
        for (c in numChars) {
            if (c >= '0' && c <= '9') {
                builder.append(c)
            }
        }
        return builder.toString()
    }

    private fun getDayWheelView(): WheelView {
        return binding.dayWheelView
    }

    /**
     * Returns the first index whose label contains "1990", or 0 when the list is null, empty or
     * has no such label.
     */
    private fun getDefaultYearItem(yearList: List<String>?): Int {
        //1990
        if (yearList.isNullOrEmpty()) {
            return 0
        }

        val count = yearList.size
        for (i in 0 until count) {
            if (yearList[i].contains("1990")) {
                return i
            }
        }

        return 0
    }


    private fun getMonthWheelView(): WheelView {
        return binding.monthWheelView
    }


    /**
     * Pads single digits to two: (5, "月") gives "05月" and (12, "月") gives "12月".
     */
    private fun getStrByIndex(index: Int, unit: String): String {
        return if (index < 10) {
            "0$index$unit"
        } else {
            "$index$unit"
        }
    }


    private fun getYearWheelView(): WheelView {

        return binding.yearWheelView
    }


    /**
     * Gregorian rule applied to the digits of the label: 2000 and 2024 are leap years, 1900 is
     * not, and null or empty input is not.
     */
    private fun isLeapYear(year: String?): Boolean {
        if (TextUtils.isEmpty(year)) {
            return false
        }

        val num = filterNotNumber(year)
        val delta = num!!.toInt()
        return delta % 4 == 0 && delta % 100 != 0 || delta % 400 == 0
    }


    private fun log(text: String) {
        Log.d("BirthdayChoiceDialog", text)
    }


    /**
     * Chooses the day list from the mCurrentMonth label; a label matching no branch leaves the
     * current adapter in place. February checks mCurrentYear, so the year must be stored first.
     */
    private fun setDayByYearMonth() {
        when (mCurrentMonth) {
            "01月", "03月", "05月", "07月", "08月", "10月", "12月" ->
                if (getDayWheelView() != null)
                    getDayWheelView().setAdapter(WheelTextAdapter(mDay31List))
            "04月", "06月", "09月", "11月" ->
                if (getDayWheelView() != null)
                    getDayWheelView().setAdapter(WheelTextAdapter(mDay30List))
            "02月" -> {
                if (getDayWheelView() == null) {
                    return
                }
                if (isLeapYear(mCurrentYear)) {
                    getDayWheelView().setAdapter(WheelTextAdapter( mDay29List))
                } else {
                    getDayWheelView().setAdapter(WheelTextAdapter( mDay28List))
                }
            }
        }

    }

    /**
     * Same month-to-length mapping as setDayByYearMonth, but uses the lists that start at
     * minDate's day.
     */
    private fun setMinDayByYearMonth() {
        when (mCurrentMonth) {
            "01月", "03月", "05月", "07月", "08月", "10月", "12月" ->
                if (getDayWheelView() != null)
                    getDayWheelView().setAdapter(WheelTextAdapter(mMin31DayList))
            "04月", "06月", "09月", "11月" ->
                if (getDayWheelView() != null)
                    getDayWheelView().setAdapter(WheelTextAdapter(mMin30DayList))
            "02月" -> {
                if (getDayWheelView() == null) {
                    return
                }
                if (isLeapYear(mCurrentYear)) {
                    getDayWheelView().setAdapter(WheelTextAdapter(mMin29DayList))
                } else {
                    getDayWheelView().setAdapter(WheelTextAdapter(mMin28DayList))
                }
            }
        }

    }


    /**
     * Uses bounded days only at the edge month of an edge year. With a maxDate of 2024-03-15, year
     * 2024 and "03月" give "01日" to "15日", while "02月" of 2024 gives the full 29-day list.
     */
    private fun setDayByYearBounds(year: Int) {
        if (year == maxYear && mCurrentMonth == mMaxMonthList.last()) {
            getDayWheelView().setAdapter(WheelTextAdapter(mMaxDayList))
        } else if (year == minYear && mCurrentMonth == mMinMonthList.first()) {
            setMinDayByYearMonth()
        } else {
            setDayByYearMonth()
        }
    }

    /**
     * Resets to the first item when an adapter swap leaves the position past the new item count.
     */
    private fun keepPositionInRange(wheelView: WheelView) {
        if (wheelView.itemsCount <= wheelView.currentPosition) {
            wheelView.setCurrentItem(0)
        }
    }


    override fun dismiss() {

        super.dismiss()

    }


    /**
     * mCurrentDay is assigned in init, so this lateinit read is valid once the dialog is built.
     */
    fun getCurrentDay(): String {
        if (!TextUtils.isEmpty(mCurrentDay)) {
            return mCurrentDay.replace("日", "")
        }
        return mCurrentDay
    }

    fun getCurrentMonth(): String {
        if (!TextUtils.isEmpty(mCurrentMonth)) {
            return mCurrentMonth.replace("月", "")
        }
        return mCurrentMonth
    }

    fun getCurrentYear(): String? {
        if (!TextUtils.isEmpty(mCurrentYear)) {
            return mCurrentYear!!.replace("年", "")
        }
        return mCurrentYear
    }


    /**
     * Confirm reads the labels shown on the wheels, not the mCurrent* fields, then reports them
     * and closes.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cancelButton -> dismiss()
            R.id.confirmButton -> {
                val year = getYearWheelView().currentItem
                val month = getMonthWheelView().currentItem
                val day = getDayWheelView().currentItem
                clickView(view, year, month, day)
                dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * Creates the binding that every wheel accessor and init rely on.
     */
    override fun provideContentView(): View {
        binding = BirthdayChoiceBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * 默认年月日
     */
    fun setDefaultBirthday(yearText: String?, monthText: String?, dayText: String?) {

        // Labels are matched exactly, so callers must pass them with their suffix, such as "1990年"
        // or "05月". A value that is not found selects index 0.
        var selectYear= 0
        var selectMonth = 0
        var selectDay = 0

        // 查找选中的年份
        if (!TextUtils.isEmpty(yearText)) {
            // Year is set before month and month before day, because each listener's list choice
            // depends on the wheel set just before it.
            if (mYearList.isNotEmpty()) {

                for (i in mYearList.indices) {
                    if (TextUtils.equals(yearText, mYearList[i])) {
                        selectYear = i
                        break
                    }
                }

                if (getYearWheelView() != null) {
                    getYearWheelView().setCurrentItem(selectYear)

                    getYearWheelView().onItemPicked()

                }
            }
        }

        // 查找选中的月份
        if (!TextUtils.isEmpty(monthText)) {
            if (mMonthList.isNotEmpty()) {

                for (i in mMonthList.indices) {
                    if (TextUtils.equals(monthText, mMonthList[i])) {
                        selectMonth = i
                        break
                    }
                }

                if (getMonthWheelView() != null) {
                    getMonthWheelView().setCurrentItem(selectMonth)
                    getMonthWheelView().onItemPicked()

                }
            }
        }

        // 查找选中的天
        if (!TextUtils.isEmpty(dayText)) {
            // The day index comes from the 31-day list and is applied to whichever day list the
            // wheel now holds.
            if (mDay31List.isNotEmpty()) {

                for (i in mDay31List.indices) {
                    if (TextUtils.equals(dayText, mDay31List[i])) {
                        selectDay = i
                        break
                    }
                }

                if (getDayWheelView() != null) {
                    getDayWheelView().setCurrentItem(selectDay)

                    getDayWheelView().onItemPicked()

                }
            }
        }


    }

    /**
     * Passing null clears the listener, so confirm then only dismisses.
     */
    fun setOnItemClickListener(onItemClickListener: OnBirthdayPickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Receives the unit-stripped, zero-padded year, month and day strings.
     */
    fun interface OnBirthdayPickListener {
        fun onBirthdayPicked(view: View?, year: String, month: String, day: String)
    }


    /**
     * Null items count as zero, getItem returns "" for an index out of range, and indexOf returns
     * -1 for a label it does not hold.
     */
    class WheelTextAdapter(val items: List<String>?) :
        WheelAdapter<String> {

        override fun getItemsCount(): Int {
            return items?.size ?: 0
        }

        override fun getItem(index: Int): String {
            return if (index >= 0 && index < items!!.size) {
                items[index]
            } else ""
        }

        override fun indexOf(o: String): Int {
            return items!!.indexOf(o)
        }


    }
}

/*
 * Lets the user pick an age range and a set of provinces as a partner filter, saves them to
 * preferences and returns the chosen ages to the caller. Start-up runs onCreate, loadAgeConfig,
 * initContent, loadProvinceList and then loadSavedProvinces. The cached age list gates all of it:
 * when that list is empty the error view shows, and tapping it fetches the common config from
 * AppApi, caches it and retries. Province choice is kept both as isSelect flags on provinceList
 * entries and as codes in selectedProvinceCodes, and the selection methods update both before
 * refreshing the adapter and the label. An entry with code -1 at index 0 means no limit; selecting
 * it clears the real provinces, and selecting a real province clears it.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.CommDataConfigEntity
import com.bramelix.yingsi.core.bo.home.LocationProvinceEntity
import com.bramelix.yingsi.core.sp.FilterUserLoveRequirementSp
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaygoo.widget.RangeSeekBar
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ApiCallback
import unnamed.AppApi
import unnamed.CollectionUtils
import unnamed.CommDataCache
import unnamed.FilterUserLoveRequirementBinding
import unnamed.LocationProvinceAdapter
import com.jaygoo.widget.OnRangeChangedListener
import unnamed.ResourceUtils
import unnamed.ToastUtils

/**
 * 找异性-筛选恋爱诉求界面
 */
class FilterUserLoveRequirementActivity : BaseLayoutActivity() {
    /**
     * Stays null until initContent creates it, so loadProvinceList and the selection handlers rely
     * on initContent having run first.
     */
    private var provinceList: MutableList<LocationProvinceEntity>? = null
    private lateinit var binding: FilterUserLoveRequirementBinding
    private var adapter: LocationProvinceAdapter? = null
    private var ageOptions: List<Int>? = null
    /**
     * These 18 and 75 defaults remain the seek bar bounds only when the age list is empty;
     * otherwise initContent replaces them with the list's first and last values.
     */
    private var rangeMinAge = 18
    private var rangeMaxAge = 75
    private var selectedMinAge = 18
    private var selectedMaxAge = 75
    /**
     * Holds the same codes as the entries flagged isSelect; the -1 code stands for the no-limit
     * entry.
     */
    private val selectedProvinceCodes: MutableList<Long> = ArrayList()
    override fun createLayoutView(): View {
        binding = FilterUserLoveRequirementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getToolbar().addRightTextMenu(R.string.save) {
            // Persisting happens before the result is built, and the ages are returned even when
            // saveFilterConditions returns early because no provinces are loaded.
            saveFilterConditions()

            // Reuses the intent that started this screen as the result, so any extras it already
            // carried are returned alongside ageMin and ageMax.
            val intent=getIntent()
            intent.putExtra("ageMin",selectedMinAge)
            intent.putExtra("ageMax",selectedMaxAge)
            setResult(RESULT_OK,intent)

            finish()
        }

        // The empty and error views both retry through the network so that the cached config can
        // be refilled.
        setEmptyViewClickListener {
            fetchCommDataConfig()
        }
        setErrorViewClickListener {
            fetchCommDataConfig()
        }

        loadAgeConfig()

    }

    private fun fetchCommDataConfig() {
        showLoadingView()
        AppApi.getCommConfig(object : ApiCallback<CommDataConfigEntity?> {
            override fun onSuccess(code: Int, message: String, data: CommDataConfigEntity?) {
                // The response is cached before loadAgeConfig runs, because loadAgeConfig reads
                // only from CommDataCache.
                CommDataCache.saveCommDataConfig(data)

                showContent()

                loadAgeConfig()
            }

            override fun onError(throwable: Throwable) {
                showError()
            }
        })
    }

    private fun loadAgeConfig() {
        ageOptions = CommDataCache.getAgeConfig().getAgeList()
        // An empty or missing age list leaves the screen in its error state and skips building the
        // content.
        if (null == ageOptions || ageOptions!!.size == 0) {
            showError()
        } else {
            // initContent must come first: it creates provinceList and the adapter that
            // loadProvinceList fills with the `!!` operator.
            initContent()

            loadProvinceList()
        }
    }

    private val filterAgeRangeTextView: TextView
        get() = binding.filterAgeRangeTextView

    private val filterLocationTextView: TextView
        get() = binding.filterLocationTextView
    private val leftLineView: View
        get() = binding.leftLineView

    /**
     * Linear search by code; returns null when the list is empty or no entry matches, for example
     * a saved code no longer present in the cached provinces.
     */
    private fun findProvinceEntity(code: Long): LocationProvinceEntity? {
        if (CollectionUtils.isNotEmpty(provinceList)) {
            for (idx in provinceList!!.indices) {
                val entity = provinceList!![idx]
                if (entity.provinceCode == code) {
                    return entity
                }
            }
        }
        return null
    }

    private val provinceRecyclerView: RecyclerView
        get() = binding.provinceRecyclerView

    /**
     * Joins the names of the selected provinces with the "、" separator, in selection order,
     * skipping codes with no matching entry. For selections A then B the loop gives "A、B、" and the
     * trailing separator is then deleted, giving "A、B".
     */
    private fun buildSelectedProvinceText(): String {
        if (selectedProvinceCodes.size == 0) {
            return ""
        }

        val sb = StringBuilder()
        for (code in selectedProvinceCodes) {
            val entity = findProvinceEntity(code) ?: continue
            sb.append(entity.provinceText).append("、")
        }

        // The length check avoids deleting from an empty builder when none of the codes matched an
        // entry.
        if (sb.length > 0) {
            sb.deleteCharAt(sb.length - 1)
        }

        return sb.toString()
    }

    private val rangeSeekBar: RangeSeekBar
        get() = binding.rangeSeekBar

    private fun loadProvinceList() {
        val provinceDatas = CommDataCache.getProvinceDatas()
        if (null != provinceDatas && provinceDatas.size != 0) {
            for (data in provinceDatas) {
                val entity = LocationProvinceEntity()
                entity.setProvinceData(data)
                provinceList!!.add(entity)
            }

            // Builds a synthetic no-limit entry with id -1 and inserts it at index 0 after the
            // real provinces; ensureDefaultSelection depends on it being at position 0.
            val entity = LocationProvinceEntity()
            val data = CommDataConfigEntity.CommDataConfigEntityData<Long>()
            data.id = -1L
            data.name = ResourceUtils.getString(R.string.filter_unlimited)
            entity.setProvinceData(data)
            provinceList!!.add(0, entity)

            adapter!!.notifyDataSetChanged()

            // Saved selections can only be restored once the entries exist, because restoring sets
            // flags on the entries themselves.
            loadSavedProvinces()
        }
    }

    private fun initContent() {
        if (null != ageOptions && ageOptions!!.size > 0) {
            // Takes the first and last options as the slider bounds, for example 20 and 60 from
            // the list [20, 30, 40, 50, 60].
            rangeMinAge = ageOptions!!.get(0)
            rangeMaxAge = ageOptions!![ageOptions!!.size - 1]

            selectedMinAge = FilterUserLoveRequirementSp.getInstance().getFilterUserConditionMinAge()
            // A negative stored age means none has been saved; for example, -1 with bounds 20 to
            // 60 gives a selected minimum of 20.
            if (selectedMinAge < 0) {
                selectedMinAge = rangeMinAge
            }
            selectedMaxAge = FilterUserLoveRequirementSp.getInstance().getFilterUserConditionMaxAge()
            if (selectedMaxAge < 0) {
                selectedMaxAge = rangeMaxAge
            }
        }

        val provinceRecyclerView = provinceRecyclerView
        val gridLayoutManager = GridLayoutManager(getContext(), 3)
        provinceRecyclerView.layoutManager = gridLayoutManager

        val rangeSeekBar = rangeSeekBar
        rangeSeekBar.setRange(rangeMinAge.toFloat(), rangeMaxAge.toFloat())
        rangeSeekBar.setValue(selectedMinAge.toFloat(), selectedMaxAge.toFloat())
        rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // The slider reports floats, so each value is rounded to the nearest whole year:
                // 24.6 becomes 25.
                selectedMinAge = Math.round(leftValue)
                selectedMaxAge = Math.round(rightValue)
                updateAgeText(selectedMinAge, selectedMaxAge)
            }

            override fun onStartTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })
        // Sets the initial label, since the listener may only fire once the user drags the slider.
        updateAgeText(selectedMinAge, selectedMaxAge)

        provinceList = ArrayList()
        adapter = LocationProvinceAdapter(provinceList!!)
        provinceRecyclerView.adapter = adapter
        // Tapping a row can only select or switch to no limit; unselecting goes through the
        // checkbox child click below, which passes false.
        adapter!!.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int -> toggleProvince(position) }
        adapter!!.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            if (R.id.cb_item_location_province == view.id) {
                selectProvince(position, false)
            }
        }

        // Stretch the divider line to the measured height of the province grid
        provinceRecyclerView.post {
            // Posting defers the read until after layout, when the grid has a measured height;
            // read directly here, the height would still be 0.
            val height = provinceRecyclerView.getHeight()

            val layoutParams = leftLineView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = height + 1
            leftLineView.layoutParams = layoutParams
        }
    }

    private fun saveFilterConditions() {
        // Nothing is written while no provinces are loaded, so a screen shown with empty data
        // keeps the earlier preferences, ages included.
        if (null == provinceList || provinceList!!.size == 0) {
            return
        }

        FilterUserLoveRequirementSp.getInstance().setFilterUserConditionMinAge(selectedMinAge)
        FilterUserLoveRequirementSp.getInstance().setFilterUserConditionMaxAge(selectedMaxAge)

        val provinceCodeList = ArrayList<Long>()
        // Codes are taken from the entries' isSelect flags rather than from selectedProvinceCodes.
        for (entity in provinceList!!) {
            if (entity.isSelect) {
                provinceCodeList.add(entity.provinceCode)
            }
        }

        FilterUserLoveRequirementSp.getInstance().saveProvinceCodeDatas(provinceCodeList)
    }

    private fun selectProvince(position: Int, isSelect: Boolean) {
        if (position < 0 || position > provinceList!!.size) {
            return
        }

        val entity = provinceList!![position]
        // Selecting an entry that is already selected does nothing, so tapping a chosen province
        // again keeps it chosen.
        if (isSelect && entity.isSelect) {
            return
        }

        val maxSelectCount = SystemConfigSp.getInstance().getProposalCodeNum()
        if (isSelect) {
            // Blocks a new selection once the count reaches the configured maximum: with a maximum
            // of 3 and 3 codes held, the fourth tap only shows the toast. The -1 code has already
            // been removed by toggleProvince before this point.
            if (selectedProvinceCodes.size > maxSelectCount - 1) {
                ToastUtils.show(ResourceUtils.getString(R.string.filter_location_max_count, maxSelectCount))
                return
            }
        }

        entity.isSelect = isSelect
        if (isSelect) {
            selectedProvinceCodes.add(entity.provinceCode)
        } else {
            selectedProvinceCodes.remove(entity.provinceCode)

            // If removing this code leaves nothing selected, the no-limit entry is selected again.
            ensureDefaultSelection()
        }

        adapter!!.notifyDataSetChanged()

        updateProvinceText()
    }

    private fun toggleProvince(position: Int) {
        if (position < 0 || position > provinceList!!.size) {
            return
        }

        val entity = provinceList!![position]
        // Choosing no limit clears every other flag and code, leaving just -1 selected.
        if (entity.provinceCode == -1L) {
            for (province in provinceList!!) {
                province.isSelect = false
            }
            selectedProvinceCodes.clear()

            selectedProvinceCodes.add(entity.provinceCode)
            entity.isSelect = true

            adapter!!.notifyDataSetChanged()

            updateProvinceText()
        } else {
            // Picking a real province first drops the no-limit code and its flag, so the two kinds
            // never stay selected together.
            if (selectedProvinceCodes.contains(-1L)) {
                selectedProvinceCodes.remove(-1L)

                val unlimitedEntity = findProvinceEntity(-1L)
                unlimitedEntity?.isSelect = false
            }
            selectProvince(position, true)
        }
    }

    private fun updateAgeText(minAge: Int, maxAge: Int) {
        filterAgeRangeTextView.text = "$minAge-$maxAge"
    }

    private fun updateProvinceText() {
        val provinceText = buildSelectedProvinceText()
        filterLocationTextView.text = provinceText
    }

    private fun restoreSelectedProvinces(codes: List<Long>?) {
        // Returns without changes when there are no entries or no codes, leaving
        // selectedProvinceCodes as it was.
        if (CollectionUtils.isEmpty(provinceList) || CollectionUtils.isEmpty(codes)) {
            return
        }

        selectedProvinceCodes.clear()
        // All given codes are kept, including any with no matching entry, although only the
        // matched entries get flagged.
        selectedProvinceCodes.addAll(codes!!)

        for (code in codes) {
            val entity = findProvinceEntity(code)
            if (null != entity) {
                entity.isSelect = true
            }
        }

        if (null != adapter) {
            adapter!!.notifyDataSetChanged()
        }

        updateProvinceText()
    }

    private fun loadSavedProvinces() {
        var selectedCodes: MutableList<Long>? =
            FilterUserLoveRequirementSp.getInstance().getFilterUserConditionProvinceCodeDatas()
        // With no saved list, it falls back to the single stored province code wrapped in a
        // one-item list.
        if (null == selectedCodes || selectedCodes.size == 0) {
            selectedCodes = ArrayList<Long>()
            selectedCodes.add(FilterUserLoveRequirementSp.getInstance().getFilterUserConditionProvinceCode())
        }

        restoreSelectedProvinces(selectedCodes)
    }

    private fun ensureDefaultSelection() {
        if (0 < selectedProvinceCodes.size) {
            return
        }

        // Position 0 is the no-limit entry inserted by loadProvinceList, so an empty selection
        // turns into "no limit".
        toggleProvince(0)
    }

    companion object {
    }
}

/*
 * Lets the user pick up to a configured number of provinces from a three-column grid and returns
 * the chosen codes and a joined label to the caller. Codes preselected by the caller arrive
 * through newIntent and are reapplied once the grid is filled from CommDataCache. If the cache has
 * no codes, an error view is shown, and tapping the error or empty view fetches the config, caches
 * it and reruns loadProvinces. Index 0 of the list is an added "all" entry with code 0: choosing
 * it clears every other choice, choosing a province drops it, and removing the last choice falls
 * back to it. selectedCodes and each entry's select flag are updated together so the grid, the
 * label and the result match.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.CommDataConfigEntity
import com.bramelix.yingsi.core.bo.home.LocationProvinceEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ApiCallback
import unnamed.AppApi
import unnamed.AppContext
import unnamed.ChooseLoveLocationBinding
import unnamed.CommDataCache
import unnamed.LocationProvinceAdapter
import unnamed.ToastUtils

class ChooseLoveLocationActivity : BaseLayoutActivity() {

    lateinit var binding: ChooseLoveLocationBinding
    private val provinceRecyclerView: RecyclerView get() = binding.provinceRecyclerView
    private var adapter: LocationProvinceAdapter? = null
    private var provinces: MutableList<LocationProvinceEntity>? = null
    /**
     * Codes in the order they were picked, which is also the order of names in the label and in
     * the returned list.
     */
    private val selectedCodes = ArrayList<Long>()
    /**
     * Codes passed in by the caller, applied by restoreSelection only after fillProvinces has
     * built the list.
     */
    private var initialCodes: ArrayList<Long>? = null

    /**
     * Joins the names of the selected entries with "、" and then deletes the trailing separator, so
     * two codes give "A、B"; an empty selection gives an empty string. It assumes every selected
     * code is found in provinces.
     */
    private val selectedProvinceText: String get() {
        if (selectedCodes.isEmpty()) return ""
        val sb = StringBuilder()
        for (code in selectedCodes) {
            val province = findProvince(code)
            sb.append(province!!.getProvinceText()).append("、")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    private val filterLocationTextView: TextView get() = binding.filterLocationTextView
    private val leftLineView: View get() = binding.leftLineView

    override fun createLayoutView(): View {
        binding = unnamed.ChooseLoveLocationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the caller passed no list.
        initialCodes = intent.getSerializableExtra("b_key_data") as ArrayList<Long>?
        getToolbar().addRightTextMenu(R.string.str_global_8) {
            // Reuses the launching intent, so the result also still carries the "b_key_data" extra
            // next to the two new keys.
            val intent = intent
            intent.putExtra("caCodePos", selectedCodes)
            intent.putExtra("caCodePosText", selectedProvinceText)
            setResult(RESULT_OK, intent)
            finish()
        }
        setErrorViewClickListener { fetchProvinceData() }
        setEmptyViewClickListener { fetchProvinceData() }
        loadProvinces()
    }

    private fun loadProvinces() {
        val cachedCodes = CommDataCache.getInstance().cachedCodes
        if (cachedCodes == null || cachedCodes.isEmpty()) {
            showError()
        } else {
            initRecyclerView()
            fillProvinces()
        }
    }

    private fun fetchProvinceData() {
        showLoadingView()
        AppApi.getCommConfig(object : ApiCallback<CommDataConfigEntity> {
            override fun onSuccess(
                code: Int,
                message: String,
                data: CommDataConfigEntity?
            ) {
                // The response is cached before loadProvinces runs, so the second pass reads the
                // fresh data; a failed request leaves the error view showing.
                CommDataCache.setCommData(data)
                showContent()
                loadProvinces()
            }

            override fun onFailure(throwable: Throwable) {
                showError()
            }
        })
    }

    fun initRecyclerView() {
        // Each call builds a new empty list and adapter, so a pass after a refetch starts from a
        // clean grid.
        provinceRecyclerView.layoutManager = GridLayoutManager(asContext(), 3)
        provinces = ArrayList()
        adapter = LocationProvinceAdapter(provinces!!)
        provinceRecyclerView.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            selectProvince(position)
        }
        adapter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.riv_item_location_close) {
                setProvinceSelected(position, false)
            }
        }
        // Posted so the grid has been laid out and has a measured height; the side line is then
        // stretched to that height plus one pixel.
        provinceRecyclerView.post {
            val height = provinceRecyclerView.height
            val params = leftLineView.layoutParams as RelativeLayout.LayoutParams
            params.height = height + 1
            leftLineView.layoutParams = params
        }
    }

    fun fillProvinces() {
        // When the cached list is missing or empty, it returns before the "all" entry is added or
        // the selection is restored.
        val showProvinceList = CommDataCache.getProvinceList()
        if (showProvinceList == null || showProvinceList.isEmpty()) {
            return
        }
        for (data in showProvinceList) {
            val provinceModel = LocationProvinceEntity()
            provinceModel.setProvinceData(data)
            provinces!!.add(provinceModel)
        }
        // The "all" entry goes in at index 0 with code 0; selectProvince and
        // ensureDefaultSelection both rely on that position and code.
        val provinceAll = LocationProvinceEntity()
        val defaultData = CommDataConfigEntity.CommDataConfigEntityData<Long>()
        defaultData.setId(0)
        defaultData.setName(AppContext.getString(R.string.str_location_1))
        provinceAll.setProvinceData(defaultData)
        provinces!!.add(0, provinceAll)
        adapter!!.notifyDataSetChanged()
        restoreSelection(initialCodes)
    }

    fun restoreSelection(codes: List<Long>?) {
        if (codes == null || codes.isEmpty() || provinces == null || provinces!!.isEmpty()) return
        selectedCodes.clear()
        // Codes not found in the list are dropped, so they appear neither in the label nor in the
        // returned list.
        selectedCodes.addAll(codes.filter { findProvince(it) != null })
        for (code in codes) {
            val province = findProvince(code)
            if (province != null) {
                province.setSelect(true)
            }
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        refreshSelectedText()
    }

    private fun selectProvince(position: Int) {
        if (position < 0 || position > provinces!!.size) {
            return
        }
        val province = provinces!![position]
        if (province == null) {
            return
        }
        // For example, with codes 11 and 12 selected, tapping the "all" entry unselects both and
        // leaves selectedCodes as just 0.
        if (province.getProvinceCode() == 0L) {
            for (p in provinces!!) {
                p.setSelect(false)
            }
            selectedCodes.clear()
            selectedCodes.add(province.getProvinceCode())
            province.setSelect(true)
            adapter!!.notifyDataSetChanged()
            refreshSelectedText()
        } else {
            // Picking a real province while "all" is selected removes code 0 first, so "all" is
            // replaced rather than combined with the new province.
            if (selectedCodes.contains(0L)) {
                selectedCodes.remove(0L)
                val allProvince = findProvince(0L)
                allProvince?.setSelect(false)
            }
            setProvinceSelected(position, true)
        }
    }

    private fun setProvinceSelected(position: Int, isSelect: Boolean) {
        if (position < 0 || position > provinces!!.size) {
            return
        }
        val province = provinces!![position]
        if (province == null) {
            return
        }
        // Tapping an already selected province does nothing, which keeps its code from being added
        // twice.
        if (isSelect && province.isSelect) {
            return
        }
        val maxCount = SystemConfigSp.getInstance().getProposalCodeNum()
        // The limit is checked before adding: with a limit of 3 and three codes already chosen, 3
        // > 2, so the fourth tap only shows a toast.
        if (isSelect && selectedCodes.size > maxCount - 1) {
            ToastUtils.showAppToast(AppContext.getString(R.string.str_location_dialog_2, maxCount))
            return
        }
        province.isSelect = isSelect
        if (isSelect) {
            selectedCodes.add(province.getProvinceCode())
        } else {
            selectedCodes.remove(province.getProvinceCode())
            // Removing the last code, for example with the close icon, selects the "all" entry
            // through selectProvince(0), so the selection does not end up empty.
            ensureDefaultSelection()
        }
        adapter!!.notifyDataSetChanged()
        refreshSelectedText()
    }

    private fun ensureDefaultSelection() {
        if (selectedCodes.isNotEmpty()) return
        selectProvince(0)
    }

    private fun refreshSelectedText() {
        filterLocationTextView.text = selectedProvinceText
    }

    /**
     * Linear search by code. It returns null when no entry matches, which includes code 0 before
     * fillProvinces has added the "all" entry.
     */
    private fun findProvince(code: Long): LocationProvinceEntity? {
        for (i in provinces!!.indices) {
            val province = provinces!![i]
            if (province.getProvinceCode() == code) {
                return province
            }
        }
        return null
    }

    companion object {
        /**
         * Stores the preselected codes under the key that onCreate reads back.
         */
        fun newIntent(context: Activity, list: ArrayList<Long>): Intent {
            val intent = Intent(context, ChooseLoveLocationActivity::class.java)
            intent.putExtra("b_key_data", list)
            return intent
        }
    }
}

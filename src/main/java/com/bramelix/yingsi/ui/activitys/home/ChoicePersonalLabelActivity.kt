/*
 * Lets the user pick feature labels (type 1) and interest labels (type 2) from two tag grids,
 * lists the picks in one shared row with a running count, and returns the chosen ids to the
 * caller. Callers build the launch intent with createIntent and read the result with the companion
 * getters. As the view of UserLabelPresenter, the activity requests options in loadLabels and
 * fills the two grids in showLabelOptions and showRoleOptions, reapplying the launch ids there.
 * After submitSettings, showTipCircle sets RESULT_OK and finishes. Both saving and backing out
 * with changes go through the same confirmation dialog.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.home.UserLabelEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.nex3z.flowlayout.FlowLayout
import com.ixriza.app.lib.base.BaseLayoutActivity

import kotlin.jvm.JvmStatic

import unnamed.ConfirmDialog3
import unnamed.FlowTagsBinding
import unnamed.LabelSelectCallback
import unnamed.ListUtils
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.UserLabelPresenter

class ChoicePersonalLabelActivity : BaseLayoutActivity(), LabelSelectCallback {
    private lateinit var binding: FlowTagsBinding

    /**
     * The selected entities for each type, in the order they were picked; the returned ids keep
     * this order.
     */
    private val selectedFeatureLabels: ArrayList<UserLabelEntity> = ArrayList()
    private val selectedInterestLabels: ArrayList<UserLabelEntity> = ArrayList()
    /**
     * The views in the shared selected row, one for each selected entity of either type.
     */
    private val selectedViews: MutableList<TextView> = ArrayList()

    /**
     * The grids keep options and views at matching indexes: featureViews[i] shows
     * featureLabels[i], and interestViews[i] shows interestLabels[i]. Restoring and deselecting
     * both depend on this.
     */
    private val featureLabels: MutableList<UserLabelEntity> = ArrayList()
    private val featureViews: MutableList<TextView> = ArrayList()
    private val interestLabels: MutableList<UserLabelEntity> = ArrayList()
    private val interestViews: MutableList<TextView> = ArrayList()

    /**
     * The ids passed in at launch. They are the baseline for hasChanges and the source for
     * restoring the selection.
     */
    private var initialFeatureIds: ArrayList<Long> = ArrayList()
    private var initialInterestIds: ArrayList<Long> = ArrayList()
    private var presenter: UserLabelPresenter? = null
    /**
     * A snapshot of the selected ids, taken by onSaveClick or hasChanges before the dialog opens;
     * showTipCircle returns these values.
     */
    private var featureLabelIds: ArrayList<Long>? = null
    private var interestLabelIds: ArrayList<Long>? = null

    companion object {
        fun getFeatureLabelIdsFromIntent(data: Intent): ArrayList<Long>? {
            // Returns null when the extra is absent.
            return data.getSerializableExtra("b_key_feature_data") as ArrayList<Long>?
        }

        @JvmStatic
        fun createIntent(context: Activity, featureList: ArrayList<Long>?, interestList: ArrayList<Long>?): Intent {
            val intent = Intent(context, ChoicePersonalLabelActivity::class.java)
            // A null list is stored as an empty list, so onCreate always reads a list back.
            intent.putExtra("b_key_feature_data", featureList ?: ArrayList<Long>())
            intent.putExtra("b_key_interest_data", interestList ?: ArrayList<Long>())
            return intent
        }

        fun getInterestLabelIdsFromIntent(data: Intent): ArrayList<Long>? {
            return data.getSerializableExtra("b_key_interest_data") as ArrayList<Long>?
        }

        fun isTipCircleFromIntent(data: Intent): Boolean {
            return data.getBooleanExtra("b_key_isTipCircle", false)
        }
    }

    override fun createLayoutView(): View {
        binding = FlowTagsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        initialFeatureIds = intent.getSerializableExtra("b_key_feature_data") as ArrayList<Long>? ?: ArrayList()
        initialInterestIds = intent.getSerializableExtra("b_key_interest_data") as ArrayList<Long>? ?: ArrayList()

        toolbar.addRightTextMenu(R.string.title_push_add_prize_confirm) { v ->
            onSaveClick(v)
        }
        // Tapping the error view requests the labels again.
        setErrorViewClickListener { v ->
            onCancelClick(v)
        }

        initPresenter()
        loadLabels()
    }

    // Collects the current selection and asks for confirmation before submitting
    private fun onSaveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        featureLabelIds = getFeatureLabelIds()
        interestLabelIds = getInterestLabelIds()
        showExitDialog()
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        requestLabels()
    }

    fun loadLabels() {
        requestLabels()
    }

    fun initPresenter() {
        presenter = UserLabelPresenter()
        presenter!!.setView(this)
    }

    /**
     * Refreshes the id snapshot as a side effect, then reports a change when either list fails
     * ListUtils.isEqual against its launch ids.
     */
    fun hasChanges(): Boolean {
        featureLabelIds = getFeatureLabelIds()
        interestLabelIds = getInterestLabelIds()
        return (!ListUtils.isEqual(initialFeatureIds, featureLabelIds)
                || !ListUtils.isEqual(initialInterestIds, interestLabelIds))
    }

    /**
     * Null entities and entities already selected in either list are ignored, which keeps
     * duplicates out of the row. No limit is checked here, so the restore path is not capped by
     * the limit in onLabelClick.
     */
    fun addSelectedLabel(entity: UserLabelEntity?) {
        if (entity == null) return
        if (selectedFeatureLabels.contains(entity) || selectedInterestLabels.contains(entity)) return

        var labelIndex = -1
        if (entity.getType() == 1) {
            selectedFeatureLabels.add(entity)
            labelIndex = selectedFeatureLabels.indexOf(entity)
        } else if (entity.getType() == 2) {
            selectedInterestLabels.add(entity)
            labelIndex = selectedInterestLabels.indexOf(entity)
        }
        val labelView = createLabelView(labelIndex, entity)
        labelView.setSelected(true)
        // The tag is the entity's position in its type's selected list; for example, the third
        // feature pick gets tag 2.
        labelView.tag = labelIndex
        setArrowDrawable(labelView)

        // Replaces the onLabelClick listener that createLabelView set, so tapping a chip in the
        // selected row deselects it instead of selecting it again.
        labelView.setOnClickListener { v: View -> onSelectedLabelClick(entity, v) }
        selectedFeatureLabelView.addView(labelView)
        selectedViews.add(labelView)
        updateLabelCount()
    }

    fun setArrowDrawable(labelView: TextView) {
        val drawable = resources.getDrawable(R.drawable.icon_label_choice)
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // here or the arrow would have empty bounds.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        labelView.setCompoundDrawables(null, null, drawable, null)
    }

    val selectedFeatureLabelView: FlowLayout
        get() = binding.footerFlow

    /**
     * Returns the live feature selection list, not a copy.
     */
    override fun getSelectedLabels(): MutableList<UserLabelEntity> {
        return selectedFeatureLabels
    }

    override fun showLabelOptions(data: List<UserLabelEntity>) {
        featureLabels.addAll(data)
        addLabelViews(featureLabels, personalityFlowLayout, featureViews)
        showContent()
        // Restoring runs after the views exist, because it marks grid views by index.
        restoreFeatureSelection()
    }

    /**
     * Appends one view per entity, in data order, to both the container and the views list. Each
     * view's tag is its index in data.
     */
    fun addLabelViews(data: List<UserLabelEntity>, container: FlowLayout, views: MutableList<TextView>) {
        val count = data.size
        for (i in 0..<count) {
            val entity = data[i]
            val labelView = createLabelView(i, entity)
            container.addView(labelView)
            views.add(labelView)
        }
    }

    /**
     * Each launch id that matches an option is marked selected in the grid and on the entity, then
     * added to the selected row. Ids with no matching option are dropped. For example, launch ids
     * [4, 9] with only option 4 present restore just 4.
     */
    fun restoreFeatureSelection() {
        if (initialFeatureIds == null || initialFeatureIds!!.size == 0) return

        for (labelId in initialFeatureIds!!) {
            val targetLabel = findLabelById(featureLabels, labelId)
            if (targetLabel != null) {
                val position = featureLabels.indexOf(targetLabel)
                // Guards the index into the view list.
                if (featureViews.size > position) {
                    val labelView = featureViews[position]
                    if (labelView != null) {
                        labelView.setSelected(true)
                    }
                }
                targetLabel.setSelected(true)
                addSelectedLabel(targetLabel)
            }
        }
    }

    val personalityFlowLayout: FlowLayout
        get() = binding.secondaryFlow

    fun createLabelView(position: Int, entity: UserLabelEntity): TextView {
        val view: View = LayoutInflater.from(context).inflate(R.layout.flow_tag_item, null)
        val labelView = view.findViewById<TextView>(R.id.tv_name)
        labelView.text = entity.getName()
        labelView.tag = position

        labelView.setOnClickListener { v: View -> onLabelClick(entity, v) }
        return labelView
    }

    fun onLabelClick(entity: UserLabelEntity, v: View) {
        if (entity.getType() == 1) {
            val userFeatureLabelCount = selectedFeatureLabels.size
            val maxFeatureCount = SystemConfigSp.getInstance().featureLabelNum
            // Rejects the tap once the count reaches the limit. With a limit of 5 and 5 labels
            // picked, a sixth tap shows the toast and changes nothing. The limits are read from
            // SystemConfigSp on every tap.
            if (userFeatureLabelCount > maxFeatureCount - 1) {
                ToastUtils.showAppToast(
                    ResourceUtils.getString(
                        R.string.label_feature_content_error_tips,
                        maxFeatureCount
                    )
                )
                return
            }
        } else if (entity.getType() == 2) {
            val interestLabelCount = selectedInterestLabels.size
            val maxInterestCount = SystemConfigSp.getInstance().interestLabelNum
            if (interestLabelCount > maxInterestCount - 1) {
                ToastUtils.showAppToast(
                    ResourceUtils.getString(
                        R.string.label_interest_content_error_tips,
                        maxInterestCount
                    )
                )
                return
            }
        }

        // The grid view is marked selected before the label is added to the selected row.
        v.setSelected(true)
        addSelectedLabel(entity)
    }


    val hobbyFlowLayout: FlowLayout
        get() = binding.primaryFlow

    override fun getAllLabels(): MutableList<UserLabelEntity> {
        // Returns the live interest selection list, not a copy.
        return this.selectedInterestLabels
    }

    override fun showRoleOptions(data: List<UserLabelEntity>) {
        interestLabels.addAll(data)
        addLabelViews(interestLabels, hobbyFlowLayout, interestViews)
        showContent()
        restoreInterestSelection()
    }

    fun restoreInterestSelection() {
        if (initialInterestIds == null || initialInterestIds!!.size == 0) return

        for (labelId in initialInterestIds!!) {
            val targetLabel = findLabelById(interestLabels, labelId)
            if (targetLabel != null) {
                val position = interestLabels.indexOf(targetLabel)
                if (interestViews.size > position) {
                    val view = interestViews[position]
                    if (view != null) {
                        view.setSelected(true)
                    }
                }
                targetLabel.setSelected(true)
                addSelectedLabel(targetLabel)
            }
        }
    }

    /**
     * Removes the chip from the selected row. The matching grid view is found through the entity's
     * index in its option list, because grid views share indexes with options, and is then
     * unmarked.
     */
    private fun onSelectedLabelClick(entity: UserLabelEntity, v: View) {
        selectedViews!!.remove(v)
        selectedFeatureLabelView.removeView(v)
        if (entity.getType() == 1) {
            val index = featureLabels!!.indexOf(entity)
            featureViews!![index].setSelected(false)
            selectedFeatureLabels.remove(entity)
        } else if (entity.getType() == 2) {
            val index = interestLabels.indexOf(entity)
            interestViews!![index].setSelected(false)
            selectedInterestLabels.remove(entity)
        }
        updateLabelCount()
    }

    fun updateLabelCount() {
        val count = selectedFeatureLabels.size + selectedInterestLabels.size
        // Shows the combined count over the sum of both limits. For example, 2 features and 1
        // interest with limits 5 and 10 shows "3/15".
        getLabelNumTextView().text = count.toString() + "/" + (SystemConfigSp.getInstance().interestLabelNum + SystemConfigSp.getInstance().featureLabelNum)
    }

    fun getLabelNumTextView(): TextView {
        return binding.titleView
    }

    override fun onBackPressed() {
        // Backing out with unsaved changes opens the confirmation dialog instead of leaving.
        if (this.hasChanges()) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    fun showExitDialog() {
        val builder: ConfirmDialog3 = ConfirmDialog3(activity)
        builder.setTitle(R.string.prompt_jubao_tip)
        builder.setContent(R.string.dialog_exit_label_edit_message)
        builder.contentView.setTextColor(ResourceUtils.getColor(R.color.text_color_white))
        builder.setContentSize(17)
        builder.positiveButton.setTextColor(ResourceUtils.getColor(R.color.text_color_red))
        builder.negativeButton.setTextColor(ResourceUtils.getColor(R.color.text_color_red))
        // Confirming submits through the presenter; the result is returned later via
        // showTipCircle. Cancelling finishes without setting a result.
        builder.setPositiveCallback { onConfirmExit() }
        builder.setNegativeCallback { onCancelExit() }
        builder.show()
    }

    private fun onConfirmExit(): Boolean {
        // With no presenter, nothing is submitted and the dialog callback still returns true.
        if (presenter != null) {
            presenter!!.submitSettings()
        }
        return true
    }

    private fun onCancelExit(): Boolean {
        finish()
        return true
    }

    override fun showTipCircle(isTipCircle: Boolean) {
        // Writes the snapshot ids and the flag into the launch intent and returns it. Any other
        // extras from the launch travel back with the result.
        val intent = this.intent
        intent.putExtra("b_key_feature_data", featureLabelIds)
        intent.putExtra("b_key_interest_data", interestLabelIds)
        intent.putExtra("b_key_isTipCircle", isTipCircle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onError() {
        showError()
    }

    override fun showWordLoading(message: String?) = showProgressMessage(message)

    override fun hideLoading() = dismissProgress()

    private fun requestLabels() {
        // The loading view stays up until the presenter answers with options or with onError.
        showLoadingView()
        if (presenter != null) {
            presenter!!.loadLabels()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.clearView()
        }
    }

    fun getFeatureLabelIds(): ArrayList<Long> {
        // Ids follow the order in which the labels were selected.
        val ids: ArrayList<Long> = ArrayList()
        for (entity in selectedFeatureLabels) {
            ids.add(entity.getId())
        }
        return ids
    }

    fun getInterestLabelIds(): ArrayList<Long> {
        val ids: ArrayList<Long> = ArrayList()
        for (entity in selectedInterestLabels) {
            ids.add(entity.getId())
        }
        return ids
    }

    fun findLabelById(labels: List<UserLabelEntity>?, labelId: Long): UserLabelEntity? {
        // A linear search that returns the first entity whose id matches. A null list, an empty
        // list, or no match returns null.
        if (labels == null || labels.size == 0) return null
        for (entity in labels) {
            if (entity.getId() == labelId) {
                return entity
            }
        }
        return null
    }
}

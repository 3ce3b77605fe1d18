/*
 * Shows the details of one store item and lets the user either follow an activity link or pick a
 * price spec and buy the item with coins. Launcher.show puts the item into the arguments before
 * showing the dialog, and initView reads it back from there. The spec adapter keeps the selected
 * spec, and the buy button reads it. A purchase runs through GoodsViewModel.buyGoods, whose
 * success fires dismissEvent, and observeData turns that into dismiss(). A local balance below the
 * price, or an HTTP error with code 111, leads to the coin conversion prompt.
 */
package com.ixriza.xgq.features.store.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.base.lib.LibContextAccessor
import com.ixriza.xgq.AppSchemeActivity
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.store.StoreGoodsEntity
import com.ixriza.xgq.data.entity.store.StoreGoodsSpecEntity
import com.ixriza.xgq.data.events.store.StoreGoodsBuySuccessEvent
import com.ixriza.xgq.features.store.StoreConversionActivity
import com.ixriza.xgq.sp.StoreSp
import kotlinx.coroutines.Job
import unnamed.AppEventBus
import unnamed.BaseBindingViewHolder
import unnamed.BaseHttpPresenter
import unnamed.ClickableQuickAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.ImageTextItemBinding
import unnamed.RequestConfig2
import unnamed.SingleLiveEvent
import unnamed.StoreRepository
import unnamed.StoreGoodsDetailBinding
import unnamed.ToastUtils
import unnamed.colorOf
import unnamed.createShape
import unnamed.dimenPx
import unnamed.throttleClick

class StoreGoodsDetailDialog(context: Context) :
    BaseVMFragmentDialog<StoreGoodsDetailDialog.GoodsViewModel>(context) {

    private lateinit var binding: StoreGoodsDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_MinToast)
    }

    override fun getViewModelClass() = GoodsViewModel::class.java

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding is lateinit and initView reads it throughout, so this inflation must happen
        // before initView runs or the first access throws.
        binding = StoreGoodsDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun observeData() {
        super.observeData()
        // dismissEvent only fires after a successful purchase, so this is how the dialog closes
        // itself after buying.
        viewModel.dismissEvent.observe(this) {
            dismiss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // requireArguments throws when no arguments were set. If the bundle lacks the goods entry,
        // the view is left unfilled and no listeners are attached.
        val goodsEntity = requireArguments().getParcelable<StoreGoodsEntity>(EXTRA_GOODS) ?: return
        binding.nameText.text = goodsEntity.name

        binding.clTop.setBackground(goodsEntity.bgColor)

        binding.clTop.previewGoods(
            previewUrl = goodsEntity.previewUrl,
            previewWidth = goodsEntity.previewWidth,
            previewHeight = goodsEntity.previewHigh
        )
        // Registers clTop as a lifecycle observer, so the preview view gets the dialog's lifecycle
        // callbacks.
        lifecycle.addObserver(binding.clTop)

        val dp = dimenPx(R.dimen.dp_8).toFloat()
        // A "#" is added when missing, so "FF8800" is parsed as "#FF8800". Any string that still
        // fails to parse falls back to white.
        val color = try {
            Color.parseColor(
                if (goodsEntity.bgColor.startsWith("#")) goodsEntity.bgColor else "#${goodsEntity.bgColor}"
            )
        } catch (e: Exception) {
            Color.WHITE
        }

        // 圆角背景
        val drawable = createShape(
            topLeft = dp,
            topRight = dp,
            fillColor = color
        )
        binding.clTop.background = drawable

        // 价格
        val selectedSpec = goodsEntity.expiredPrice?.firstOrNull { it.isChecked }
            ?: goodsEntity.expiredPrice?.firstOrNull()
        // Marking the chosen spec checked matters because GoodsSpecAdapter derives its initial
        // selectedSpec from isChecked when it is built below.
        val price = selectedSpec?.apply {
            isChecked = true
        }?.price ?: 0

        if (price > 0) {
            binding.priceText.visibility = View.VISIBLE
            binding.priceText.text = price.toString()
        } else {
            // INVISIBLE rather than GONE keeps the price's space in the layout when the price is 0
            // or less.
            binding.priceText.visibility = View.INVISIBLE
        }

        // 商品描述面板
        if (goodsEntity.desc.isNullOrEmpty()) {
            binding.descLabel.visibility = View.GONE
            binding.descText.visibility = View.GONE
        } else {
            binding.descLabel.visibility = View.VISIBLE
            binding.descText.visibility = View.VISIBLE
            binding.descText.text = goodsEntity.desc
        }

        // 通过活动获取
        if (goodsEntity.fromType == 2) {
            binding.specTitle.visibility = View.GONE
            binding.specList.visibility = View.GONE
            binding.buyButton.text = "通过活动获取"
            binding.buyButton.throttleClick {
                ToastUtils.showAppToast(goodsEntity.activeName)
                AppSchemeActivity.openSchemeUrl(requireContext(), goodsEntity.activeUrl)
            }
        } else {
            binding.specTitle.visibility = View.VISIBLE
            binding.specList.visibility = View.VISIBLE
            // For any other fromType, expiredPrice must be non-null or this line throws. The
            // adapter holds the same spec objects as the entity, so selection changes write into
            // the entity's list.
            val specAdapter = GoodsSpecAdapter(goodsEntity.expiredPrice!!)
            // Each spec click shows that spec's price in the price text.
            specAdapter.setOnItemClickListener {
                binding.priceText.text = it.price.toString()
            }
            binding.specList.adapter = specAdapter
            val spacing = dimenPx(R.dimen.dp_10)
            // Three specs per row, with 10dp spacing both horizontally and vertically.
            binding.specList.layoutManager =
                GridLayoutManager(requireContext(), 3)
            binding.specList.addItemDecoration(
                GridSpacingItemDecoration(
                    3, spacing, spacing
                )
            )

            binding.buyButton.text = "购买"
            binding.buyButton.throttleClick {
                // With no spec selected, the click does nothing.
                val spec = specAdapter.selectedSpec ?: return@throttleClick
                val price = spec.price
                // This check uses the locally stored balance. The server can still refuse, which
                // onHttpError handles through code 111.
                if (StoreSp.getStoreBalance() < price) {
                    showConversionDialog()
                } else {
                    // Shadows the numeric price with its label: a price of 30 becomes "30金币".
                    val price = buildString {
                        append(price.toString())
                        append("金币")
                    }
                    val tips = buildString {
                        append("确认花费")
                        append(price)
                        append("购买")
                        append(goodsEntity.name)
                        append("（")
                        append(spec.expiredText)
                        append("）")
                        append("吗？")
                    }
                    val text = SpannableString(tips)
                    // The span starts at index 4 because "确认花费" is 4 characters long, so it
                    // colours exactly the price label. For "30金币" that is indices 4 to 8.
                    text.setSpan(
                        ForegroundColorSpan(colorOf(R.color.warning)),
                        4,
                        4 + price.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    StoreConfirmDialog.show(requireContext(), text, "确定") {
                        viewModel.buyGoods(goodsEntity.pId, spec)
                        true
                    }
                }
            }
        }

        // 限制最大高度
        binding.root.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val height = v.height // 实际高度
            // Caps the dialog at 80% of the screen height: a 2000px screen gives 1600px. Once
            // capped, later layouts measure at the cap, so the params are not set again.
            val maxHeight = (LibContextAccessor.getContext().resources.displayMetrics.heightPixels * 0.8).toInt()
            if (height > maxHeight) {
                val layoutParams = binding.root.layoutParams
                layoutParams.height = maxHeight // 设置最大高度
                binding.root.layoutParams = layoutParams
            }
        }
    }

    override fun onHttpError(errorEntity: HttpRequestException) {
        super.onHttpError(errorEntity)
        // Code 111 is treated as "not enough coins", after the base class has handled the error.
        if (errorEntity.code == 111) {
            showConversionDialog()
        }
    }

    private fun showConversionDialog() {
        // Confirming opens StoreConversionActivity, where coins can be obtained.
        StoreConfirmDialog.show(requireContext(),  "你的金币不够了，购买玫瑰兑换金币吧", "兑金币") {
            StoreConversionActivity.start(requireContext())
            true
        }
    }

    /**
     * Single-choice adapter for the price specs: it keeps one spec checked and reports each click
     * to the item click listener.
     */
    class GoodsSpecAdapter(data: MutableList<StoreGoodsSpecEntity>) :
        ClickableQuickAdapter<StoreGoodsSpecEntity, SpecViewHolder>(data) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SpecViewHolder {
            val inflate =
                ImageTextItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            return SpecViewHolder(inflate)
        }

        /**
         * Starts as the first spec already checked, which initView guarantees when the list is
         * non-empty. It stays null until a click if none is checked.
         */
        var selectedSpec : StoreGoodsSpecEntity? = data.firstOrNull { it.isChecked }

        override fun convert(helper: SpecViewHolder, item: StoreGoodsSpecEntity) {
            super.convert(helper, item)
            // Checked rows show the marker image and use the selected background and warning text
            // colour. Other rows hide the image but keep its space.
            if (item.isChecked) {
                helper.binding.imageView.visibility = View.VISIBLE
                helper.binding.textView.setBackgroundResource(R.color.goods_spec_bg_selected)
                helper.binding.textView.setTextColorRes(R.color.warning)
            } else {
                helper.binding.imageView.visibility = View.INVISIBLE
                helper.binding.textView.setBackgroundResource(R.color.goods_spec_bg_normal)
                helper.binding.textView.setTextColorRes(R.color.wf_color_skin_secondary_text)
            }

            helper.binding.textView.text = item.expiredText

            // 单选：取消上一个选中的规格
            helper.binding.textView.throttleClick {
                // Unchecks the previous spec before checking the new one, so at most one spec
                // stays checked. Clicking the current spec leaves it checked.
                selectedSpec?.isChecked = false

                item.isChecked = true
                // A full rebind is needed because both the old row and the new row change their
                // look.
                notifyDataSetChanged()
                selectedSpec = item
                // Runs after selectedSpec is updated, so the listener and the buy button see the
                // same spec.
                getOnItemClickListener()?.onItemClick(item)
            }
        }


    }

    /**
     * Holds the ImageTextItemBinding that convert styles for each spec row.
     */
    class SpecViewHolder(inflate: ImageTextItemBinding) :
        BaseBindingViewHolder<ImageTextItemBinding>(inflate)


    /**
     * Runs the purchase request and tells the dialog, through dismissEvent, when to close.
     */
    class GoodsViewModel : BaseHttpPresenter() {

        /**
         * A SingleLiveEvent, so one success dismisses the dialog only once.
         */
        val dismissEvent = SingleLiveEvent<Unit>()

        private var buyJob: Job? = null

        fun buyGoods(id: Long, spec: StoreGoodsSpecEntity) {

            // Ignores new calls while a purchase is still running, so confirming twice quickly
            // sends one request.
            if (buyJob?.isActive == true) {
                return
            }
            // On success: shows a toast, sets the new-goods flag, posts StoreGoodsBuySuccessEvent
            // for other screens, then asks the dialog to close. On failure, the error is passed to
            // postError.
            buyJob = httpRequest({ StoreRepository.buyGoods(id, spec) }, RequestConfig2.create(),
                onSuccess = {
                    sendToast("已购买,可在背包查看使用")
                    StoreSp.setStoreBuyNewGoods(true)
                    AppEventBus.getDefault().post(StoreGoodsBuySuccessEvent())
                    dismissEvent.value = Unit
                },
                onFail = {
                    postError(it)
                }
            )
        }
    }


    companion object Launcher {
        private const val EXTRA_GOODS = "extra_goods"
        fun show(context: Context, goodsEntity: StoreGoodsEntity) {
            StoreGoodsDetailDialog(context)
                .apply {
                    // The item travels in the arguments, which initView reads with
                    // requireArguments, so they must be set before show().
                    arguments = bundleOf(EXTRA_GOODS to goodsEntity)
                }
                .show()
        }
    }
}

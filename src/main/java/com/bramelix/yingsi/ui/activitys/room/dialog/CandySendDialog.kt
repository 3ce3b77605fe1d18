/*
 * Offers a two-column grid of candy options to send. The title icon depends on whether this is a
 * repeat offer. The first adapter item is a title entry built from the config text and the
 * nickname, followed by the config's candy list. Touching outside does not cancel the dialog; only
 * the close button dismisses it. The wallet assets are refreshed each time the dialog is created.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.room.CandyConfEntity
import me.drakeet.multitype.Items
import unnamed.CandySendAdapter
import unnamed.CandySendBinding
import unnamed.CandySendTitle
import unnamed.RoomController
import unnamed.ViewClickListener
import unnamed.WalletApi

class CandySendDialog(context: Context, roomStatus: RoomController?, candyConf: CandyConfEntity, nickname: String?, isAgain: Boolean) : BaseCenterDialog(context) {

    private val mAdapter: CandySendAdapter
    private lateinit var binding: CandySendBinding

    init {
        setCanceledOnTouchOutside(false)

        if (isAgain) {
            mTitleIconView.setImageResource(R.drawable.candy_send_again_icon)
        } else {
            mTitleIconView.setImageResource(R.drawable.candy_send_title_icon)
        }

        // Returning true consumes every touch on the content area there.
        mContentLayout.setOnTouchListener { _, _ -> true }

        mBtnCloseView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
            }
        })

        mAdapter = CandySendAdapter(this, roomStatus)
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)

        val items = Items()
        // The title entry is item 0, and the candies follow it in config order.
        items.add(CandySendTitle(candyConf.text, nickname))
        items.addAll(candyConf.candyList)
        mAdapter.setItems(items)
        mRecyclerView.adapter = mAdapter

        // Called on every construction, after the grid is populated.
        WalletApi.refreshAssets()
    }

    private val mTitleIconView: ImageView
        get() = binding.candyTitleIcon

    private val mContentLayout: FrameLayout
        get() = binding.dialogContentLayout

    private val mBtnCloseView: ImageView
        get() = binding.btnCancel

    private val mRecyclerView: CustomRecyclerView
        get() = binding.recyclerView

    override fun provideContentView(): View {
        binding = CandySendBinding.inflate(layoutInflater)
        return binding.root
    }
}

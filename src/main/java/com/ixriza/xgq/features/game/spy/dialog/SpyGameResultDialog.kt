/*
 * A full-screen, undimmed dialog that fetches the result of one spy game and shows both words, the
 * winning side and two three-column grids of members, then closes itself after a configured delay.
 * show() puts the game id into the arguments, and initView reads it back. initData triggers the
 * view model request. While it runs the loading view is shown, and an HTTP error shows an error
 * view whose tap retries. Each result from resultLiveData goes to setData, which notifies
 * SpyGameManager listeners, binds the grids and arms the auto-dismiss. Any dismissal ends the
 * session through SpyGameManager.destroy(), and onDestroyView cancels the pending timer.
 */
package com.ixriza.xgq.features.game.spy.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DimenRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.data.entity.game.spy.SpyGameMemberEntity
import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import com.ixriza.xgq.features.game.spy.SpyGameManager
import com.ixriza.xgq.features.game.spy.SpyGameViewModel
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.SpyGameResultBinding
import unnamed.SpyGameResultItemBinding
import androidx.core.os.bundleOf
import unnamed.setClickListener

class SpyGameResultDialog(context: Context? = null) :
    BaseVMFragmentDialog<SpyGameViewModel>(context) {

    /**
     * Stays 0 until initView copies "extra_game_id" out of the arguments. Every loadData call
     * reuses it.
     */
    private var gameId: Long = 0
    private lateinit var binding: SpyGameResultBinding
    /**
     * Created only on the first result, so repeated resultLiveData emissions never schedule a
     * second auto-dismiss.
     */
    private var handler: Handler? = null

    override fun getViewModelClass(): Class<SpyGameViewModel> = SpyGameViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onRequestStart(res: Int) {
        super.onRequestStart(res)
        multiStateView.showLoadingView()
    }

    override fun onHttpError(e: HttpRequestException) {
        super.onHttpError(e)
        multiStateView.showErrorView()
        // Retrying calls loadData with the same gameId, and onRequestStart then switches back to
        // the loading view.
        multiStateView.errorView.setClickListener { loadData() }
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.setDimAmount(0f) // 背景不变暗
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SpyGameResultBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // requireArguments throws if the dialog was built without arguments, so create it through
        // show(). gameId is set here, before the base class continues its setup.
        gameId = requireArguments().getLong("extra_game_id")
        super.initView(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        loadData() // 加载结算结果
    }

    override fun initView() {
        super.initView()
        // This runs on every dismissal: the timer, a back press or an explicit dismiss all end the
        // game session.
        addOnDismissListener { onDialogDismissed(it) }
    }

    override fun initListeners() {
        super.initListeners()
        // Every emission shows the content and rebuilds both grids with new adapters.
        viewModel.resultLiveData.observe(this) {
            multiStateView.showContentView()
            setData(it)
        }
    }

    override fun onDestroyView() {
        // Drops the pending dismiss so it cannot fire after the view is gone. Nulling the field
        // lets a later result create a new timer.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }

    private fun loadData() {
        viewModel.getGameResult(gameId)
    }

    private fun setData(entity: SpyGameResultEntity) {
        // Listeners receive onGameOver each time a result arrives, before the UI is filled.
        SpyGameManager.forEachListener { it.onGameOver(entity) }

        val words = entity.words
        binding.tvPopulaceWord.text = words.populaceWord
        binding.tvUndercoverWord.text = words.undercoverWord

        // 2:卧底胜利，其他:平民胜利
        val isUndercoverWin = entity.resultType == 2
        val undercoverList = entity.undercoverList
        // If the populace wins, the populace list goes to rvWin with the green flag on the left.
        // If resultType is 2, the lists and flag colours are swapped.
        if (!isUndercoverWin) {
            binding.tvResultTitle.text = "平民胜利"
            binding.ivLeft.setImageResource(R.drawable.thumb_flag_green)
            binding.ivRight.setImageResource(R.drawable.thumb_flag_red)
            // toMutableList gives each adapter its own list, separate from the entity's.
            val winAdapter = ResultAdapter(entity.populaceList.toMutableList())
            winAdapter.bindToRecyclerView(binding.rvWin)
            val failAdapter = ResultAdapter(entity.undercoverList.toMutableList())
            failAdapter.bindToRecyclerView(binding.rvFail)
        } else {
            binding.tvResultTitle.text = "卧底胜利"
            binding.ivLeft.setImageResource(R.drawable.thumb_flag_red)
            binding.ivRight.setImageResource(R.drawable.thumb_flag_green)
            val winAdapter = ResultAdapter(undercoverList.toMutableList())
            winAdapter.bindToRecyclerView(binding.rvWin)
            val failAdapter = ResultAdapter(entity.populaceList.toMutableList())
            failAdapter.bindToRecyclerView(binding.rvFail)
        }

        if (handler == null) {
            // The no-argument Handler binds to the current thread's looper. LiveData delivers
            // observer calls on the main thread, so that is the main looper.
            handler = Handler()
            // The delay is timeFinishResult in seconds, converted to milliseconds; for example, 8
            // becomes 8000 ms.
            handler?.postDelayed({
                dismiss()
            }, SpyGameManager.timeConfigOrDefault().timeFinishResult * 1000L)
        }
    }

    private fun onDialogDismissed(di: DialogInterface) {
        SpyGameManager.destroy()
    }

    /**
     * 结算页面展示adapter
     *
     */
    private class ResultAdapter(
        data: MutableList<SpyGameMemberEntity>
    ) : ClickableQuickAdapter<SpyGameMemberEntity, ResultViewHolder>(data) {

        /**
         * The "out" label is visible only for members whose isOutFlag() is true; otherwise it is
         * GONE, so it takes no space.
         */
        override fun convert(helper: ResultViewHolder, item: SpyGameMemberEntity) {
            super.convert(helper, item)
            val userInfo = item.userInfo
            helper.binding.ivAvatar.loadAvatar(userInfo)
            helper.binding.tvName.text = userInfo.nickName
            helper.binding.tvOut.visibility = if (item.isOutFlag()) View.VISIBLE else View.GONE
        }

        private fun getDimenPx(@DimenRes res: Int): Int {
            return App.getContext().resources.getDimensionPixelSize(res)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
            return ResultViewHolder(
                SpyGameResultItemBinding.inflate(LayoutInflater.from(parent.context))
            )
        }

        override fun bindToRecyclerView(recyclerView: RecyclerView) {
            // Fixed three-column grid. Both spacing values are read from dimension resources in
            // pixels.
            val spanCount = 3
            val itemDecoration = GridSpacingItemDecoration(
                spanCount, getDimenPx(R.dimen.dim16), getDimenPx(R.dimen.dim32)
            )
            // The layout manager and decoration are set before super binds the adapter to the
            // RecyclerView.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
            recyclerView.addItemDecoration(itemDecoration)
            super.bindToRecyclerView(recyclerView)
        }

    }

    private class ResultViewHolder(
        binding: SpyGameResultItemBinding
    ) : BaseBindingViewHolder<SpyGameResultItemBinding>(binding)

    companion object {

        /**
         * Arguments are attached before show() so initView can read the id. The dialog is returned
         * to the caller.
         */
        fun show(context: Context, gameId: Long): SpyGameResultDialog {
            val dialog = SpyGameResultDialog(context)
            dialog.arguments = bundleOf(
                "extra_game_id" to gameId,
            )
            dialog.show()
            return dialog
        }

    }

}

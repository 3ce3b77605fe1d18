/*
 * Shows a bottom-anchored dialog that lists the room's games in a horizontal row and opens a
 * game's rules or starts the spy game. It shares the activity-scoped RoomViewModel, so requests go
 * out as view model calls and results come back through LiveData observed in observeData. initData
 * asks for the list, and the observers switch multiStateView to its empty or error view or fill
 * the adapter. Tapping a game icon goes from the nested Adapter to onGameClicked. The spyGameStart
 * event closes both the confirm dialog and this dialog.
 */
package com.ixriza.xgq.features.room.common

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.game.GameEntity
import com.ixriza.xgq.features.game.spy.dialog.SpyGameRuleDialog
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.features.room.room.RoomViewModel
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.ConfirmDialog
import unnamed.DialogRoomGameListBinding
import unnamed.DialogUtils
import unnamed.GameState
import unnamed.ItemRoomGameBinding
import unnamed.LinearItemDecoration
import unnamed.ToastUtils
import unnamed.onDebouncedClick

class RoomGameListDialog(context: Context? = null) : BaseVMFragmentDialog<RoomViewModel>(context) {

    private lateinit var binding: DialogRoomGameListBinding

    /**
     * Kept so an earlier confirm dialog can be closed before a new one replaces it, and closed
     * again once the game starts.
     */
    private var confirmDialog: ConfirmDialog? = null

    private val adapter = Adapter()

    companion object {
        fun show(context: Context) {
            RoomGameListDialog(context).show()
        }
    }

    /**
     * The confirm path runs when the room is locked, or when it is a special game-hall room with
     * no game playing; otherwise the tapped game's rules open. The confirm path never reads game
     * and always starts the spy game.
     */
    private fun onGameClicked(game: GameEntity) {
        if (RoomManager.getInstance().isLocked() || (RoomManager.getInstance().isGameHall() && RoomManager.getInstance().isSpecialRoom() && !GameState.isGamePlaying())) {
            // Dismissing first keeps repeated taps from stacking several confirm dialogs.
            DialogUtils.dismiss(confirmDialog)
            confirmDialog = null
            confirmDialog = ConfirmDialog(requireActivity()).apply {
                setTitle("是否开始游戏")
                setContent("")
                setPositiveButton("确定")
                setNegativeButton("取消")
                setPositiveCallback {
                    startGame()
                }
                // With auto-dismiss off, the code here closes the dialog only in the spyGameStart
                // observer, so after a spyGameError it stays open beside the toast.
                setAutoDismiss(false)
                show()
            }
        } else {
            if (game.isSpyGame()) {
                SpyGameRuleDialog.show(requireContext(), game.ruleUrl)
            } else {
                BrowserActivity.start(requireContext(), game.ruleUrl)
            }
        }
    }

    /**
     * The outcome arrives later through spyGameStart or spyGameError, not through this return
     * value.
     */
    private fun startGame(): Boolean {
        viewModel.startSpyGame()
        return false
    }

    /**
     * Zero dim keeps the room behind the sheet fully visible.
     */
    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)

        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation)
        window.setDimAmount(0f)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogRoomGameListBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The result comes back through gameList or gameListError, which observeData handles.
     */
    override fun initData() {
        super.initData()
        viewModel.loadGameList()
    }

    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener {
            onGameClicked(it)
        }
        binding.ivClose.onDebouncedClick { dismiss() }
    }

    /**
     * Tapping the error view retries the same loadGameList call that initData makes.
     */
    override fun initView() {
        super.initView()
        multiStateView.apply {
            errorView = View.inflate(context, R.layout.layout_loading_error_view, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            errorView.onDebouncedClick {
                viewModel.loadGameList()
            }

            emptyView = View.inflate(context, R.layout.layout_list_empty_view, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Attaching the adapter applies its horizontal layout and spacing (onAttachedToRecyclerView);
        // each attach adds one more item decoration.
        binding.recyclerView.adapter = adapter
    }

    override fun observeData() {
        // An empty list shows the empty view and leaves the adapter's old data in place.
        viewModel.gameList.observe(this) { list ->
            if (list.isEmpty()) {
                multiStateView.showEmptyView()
            } else {
                adapter.setNewData(list)
            }
        }
        viewModel.gameListError.observe(this) {
            multiStateView.showErrorView()
        }
        viewModel.spyGameStart.observe(this) {
            DialogUtils.dismiss(confirmDialog)
            confirmDialog = null
            dismiss()
        }
        viewModel.spyGameError.observe(this) {
            ToastUtils.showAppToast(it.message)
        }
        // Any joinSignal emission shows the same fixed toast, whatever value it carries.
        viewModel.joinSignal.observe(this){
            ToastUtils.showAppToast("已结束游戏")
        }
    }

    override fun getViewModelClass(): Class<RoomViewModel> {
        return RoomViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the base class builds the dialog window from the style.
        setStyle(STYLE_NORMAL, R.style.BaseVMFragmentDialogStyle)
    }

    /**
     * Scoping to the activity gives this dialog the same RoomViewModel instance as the room
     * screen. Event observation and the lifecycle observer are registered on that shared instance
     * each time this method runs.
     */
    override fun createViewModel(): RoomViewModel {
        return ViewModelProvider(requireActivity(), requireActivity().defaultViewModelProviderFactory)[getViewModelClass()].apply {
            observeViewModelEvents(this)
            lifecycle.addObserver(this)
        }
    }

    /**
     * Each row binds the game's logo and title. Its rule icon and its game icon trigger different
     * actions.
     */
    class Adapter : ClickableQuickAdapter<GameEntity, GameViewHolder>() {
        override fun convert(
            helper: GameViewHolder,
            item: GameEntity
        ) {
            super.convert(helper, item)
            helper.binding.apply {
                ivIcon.loadImage(item.logo)
                tvTitle.text = item.title
                ivRule.onDebouncedClick {
                    // A status other than 1 blocks the rules and shows an unavailable toast. The
                    // game icon below has no such check.
                    if (item.status == 1) {
                        if (item.isSpyGame()) {
                            SpyGameRuleDialog.show(it.context, item.ruleUrl)
                        } else {
                            BrowserActivity.start(it.context, item.ruleUrl)
                        }
                    } else {
                        ToastUtils.showAppToast("抱歉，游戏暂不可用")
                    }
                }
                ivIcon.onDebouncedClick {
                    // Forwards to the listener set in initListeners. Nothing happens if no
                    // listener is set.
                    getOnItemClickListener()?.onItemClick(item)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GameViewHolder {
            return GameViewHolder(
                ItemRoomGameBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            val context = recyclerView.context
            recyclerView.apply {
                // A non-reversed horizontal layout, so games scroll sideways in list order.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(
                    LinearItemDecoration(
                        context,
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.room_game_list_divider_size),
                        0
                    )
                )
            }
            super.onAttachedToRecyclerView(recyclerView)
        }
    }

    /**
     * Only passes the inflated row binding to the base holder, which exposes it to convert.
     */
    class GameViewHolder(binding: ItemRoomGameBinding) : BaseBindingViewHolder<ItemRoomGameBinding>(binding)

}

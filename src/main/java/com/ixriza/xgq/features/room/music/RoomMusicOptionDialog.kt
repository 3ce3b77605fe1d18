/*
 * Shows a music-player dialog that lists the MusicPlayerManager playlist and lets the user search
 * it, pick a track, pause or resume, cycle the play mode and set the volume. initView wires the
 * controls, registers with EventBus so the play state follows RoomMusicEvent, and starts the first
 * playlist load; onDestroyView clears the handler and unregisters. Playlist loads run through one
 * Rx subscription at a time, and searchKey remembers the last query that delivered so repeated
 * searches are skipped. While a track plays, WeakDialogHandler refreshes the progress bar once a
 * second.
 */
package com.ixriza.xgq.features.room.music

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.ixriza.xgq.R
import com.ixriza.xgq.data.events.room.RoomMusicEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseBindingViewHolder
import unnamed.BaseDialogFragment
import unnamed.ClickableQuickAdapter
import unnamed.EventBusUtils
import unnamed.KeyboardUtils
import unnamed.MusicItem
import unnamed.MusicItemBinding
import unnamed.MusicPlayerManager
import unnamed.PlayerDialogBinding
import unnamed.SubscriptionUtils
import unnamed.ToastUtils
import rx.Subscription
import unnamed.onSingleClick

class RoomMusicOptionDialog @JvmOverloads constructor(
    context: Context? = null,
) : BaseDialogFragment(context) {
    /**
     * Trimmed query of the last load that delivered a result; null until then, so the first call
     * of listMusic always differs from it and loads.
     */
    private var searchKey: String? = null
    /**
     * Current playlist load; while it is still subscribed, further loads are dropped, and
     * dismissing the dialog unsubscribes it.
     */
    private var subscription: Subscription? = null
    /**
     * Volume picked on the seek bar, kept within 5..80; it reaches the player only when a drag
     * ends.
     */
    private var progress: Int = MusicPlayerManager.volume
    /**
     * Set at the end of initView and cleared in onDestroyView, so the null-safe calls in
     * setMusicInfo do nothing outside that window.
     */
    private var handler: WeakDialogHandler? = null
    private lateinit var binding: PlayerDialogBinding
    private val repository = MusicPlayerManager
    private val adapter = Adapter()

    override fun initView(savedInstanceState: Bundle?) {
        EventBusUtils.register(this)
        updateLoopModeUi(repository.playMode)
        setMusicInfo(repository.currentItem, repository.isPlaying)
        updateSeekBar()
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.setOnItemClickListener { onItemClick(it) }
        binding.tvRefresh.onSingleClick { listMusic(true); binding.etSearch.setText(""); binding.etSearch.clearFocus(); binding.tvInfo.requestFocus() }
        binding.tvMode.onSingleClick {
            // Cycle play mode: list -> single -> shuffle -> list
            val mode = when (val current = repository.playMode) {
                0 -> 1
                1 -> 2
                2 -> 0
                else -> current
            }
            // The label is redrawn before the new mode is stored; a mode outside 0..2 is left as
            // it is.
            updateLoopModeUi(mode)
            repository.playMode = mode
        }
        binding.ivClose.onSingleClick { dismiss() }
        binding.etSearch.setOnEditorActionListener { view, actionId, event ->
            onSearchAction(view, actionId, event)
        }
        // Cancels a pending playlist load so its callback no longer touches the views after
        // dismissal.
        addOnDismissListener { unsubscribeOnDismiss(it) }
        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // onProgressChanged only records the value; saving and applying happen once, on
            // release.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                repository.volume = getClampedProgress()
                repository.applyVolume(getClampedProgress())
            }
        })
        // The start value is clamped too, so a stored volume of 90 shows as 80.
        binding.sbVolume.progress = getClampedProgress()
        listMusic(false)
        handler = WeakDialogHandler(this)
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PlayerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Removing pending messages stops the polling loop, which otherwise reschedules itself
        // every second.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        EventBusUtils.unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread because it changes views; the track comes from the repository, only
     * the play flag from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomMusicEvent(event: RoomMusicEvent) {
        setMusicInfo(repository.currentItem, event.isPlay())
    }

    /**
     * Clamps progress into 5..80 and writes the result back, e.g. 3 becomes 5 and 95 becomes 80.
     */
    fun getClampedProgress(): Int {
        if (progress < 5) progress = 5 else if (progress > 80) progress = 80
        return progress
    }

    fun listMusic(forceRefresh: Boolean, searchText: String? = null) {
        val trimmedSearchText = searchText?.trim()?.toString() ?: ""
        // Refresh passes null text and always loads; a search loads only when its trimmed text
        // differs from searchKey, e.g. searching "  abc " after "abc" loaded does nothing.
        val shouldQueryPlaylist =
            (forceRefresh && searchText == null) || trimmedSearchText != searchKey
        if (!shouldQueryPlaylist) {
            return
        } else {
            if (SubscriptionUtils.isSubscribed(subscription)) return
            subscription = repository.loadPlaylistAsync(requireContext(), forceRefresh, trimmedSearchText)
                .subscribe { result ->
                    searchKey = trimmedSearchText
                    adapter.setNewData(result)
                    if (forceRefresh) {
                        ToastUtils.show("已刷新歌曲")
                    }
                    // The empty-state view follows the result size, shown for an empty list.
                    binding.tvEmpty.isVisible = result.isEmpty()
                    KeyboardUtils.hideKeyboard(binding.tvInfo)
                }
        }
    }

    fun setVolume(value: Int) {
        progress = when {
            value < 5 -> 5
            value > 80 -> 80
            else -> value
        }
    }

    private fun updateLoopModeUi(mode: Int) {
        // Maps 1 and 2 to their own icon and label; 0 and any other value fall back to the
        // list-loop look.
        val (iconRes, label) = when (mode) {
            1 -> R.drawable.ic_mode_single to "单曲循环"
            2 -> R.drawable.ic_mode_shuffle to "随机播放"
            else -> R.drawable.ic_mode_list to "列表循环"
        }
        binding.tvMode.text = label
        binding.tvMode.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    /**
     * Rebinds the play button on every call: while playing it pauses, while paused it resumes, and
     * with no track it has no listener. It also starts or stops the progress poll with message 0.
     */
    private fun setMusicInfo(item: MusicItem?, isPlay: Boolean) {
        if (item == null) {
            binding.tvPlayState.text = "暂停播放"
            binding.tvInfo.text = ""
            handler?.removeMessages(0)
            binding.ivPlay.setImageResource(R.drawable.ic_music_pause_outline)
            binding.ivPlay.setOnClickListener(null)
        } else {
            binding.tvInfo.text = item.title + "-" + item.artist + " " + item.album
            if (isPlay) {
                handler?.sendEmptyMessage(0)
                binding.tvPlayState.text = "正在播放"
                binding.ivPlay.setImageResource(R.drawable.ic_music_pause_outline)

                binding.ivPlay.onSingleClick {
                    MusicPlayerManager.pause()
                }
            } else {
                handler?.removeMessages(0)
                binding.tvPlayState.text = "暂停播放"
                binding.ivPlay.setImageResource(R.drawable.ic_music_play_outline)

                binding.ivPlay.onSingleClick {
                    MusicPlayerManager.resume()
                }
            }
        }
    }

    private fun updateSeekBar() {
        // The bar's max is the track duration and its value the current position, both read from
        // the repository.
        binding.pbPlayProgress.max = repository.getDuration()
        binding.pbPlayProgress.progress = repository.getPosition()
    }

    private fun onItemClick(item: MusicItem) {
        // playItem reports whether playback started; the UI shows the item either way and a toast
        // marks a failure.
        val isPlay = repository.playItem(item)
        setMusicInfo(item, isPlay)
        if (!isPlay) ToastUtils.show("播放失败")
        // Posted so focus moves off the list after the current click has been handled.
        binding.tvInfo.post { binding.tvInfo.requestFocus() }
    }

    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val text = binding.etSearch.text
        // forceRefresh is true here, but the text is non-null, so an unchanged query still loads
        // nothing.
        listMusic(true, text?.toString())
        return true
    }

    private fun unsubscribeOnDismiss(di: DialogInterface) {
        subscription?.unsubscribe()
    }

    companion object {
        fun show(context: Context) {
            RoomMusicOptionDialog(context).show()
        }
    }

    /**
     * Holds the dialog weakly so a queued message does not keep it alive; each message refreshes
     * the bar and queues message 0 again one second later, looping until it is removed.
     */
    class WeakDialogHandler(fragment: RoomMusicOptionDialog) : Handler() {
        val fragmentRef = WeakReference<RoomMusicOptionDialog>(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.updateSeekBar()
            sendEmptyMessageDelayed(0, 1000L)
        }
    }

    inner class MusicViewHolder(binding: MusicItemBinding) : BaseBindingViewHolder<MusicItemBinding>(binding)

    inner class Adapter :
        ClickableQuickAdapter<MusicItem, MusicViewHolder>() {
        override fun convert(
            helper: MusicViewHolder,
            item: MusicItem
        ) {
            super.convert(helper, item)
            val binding = helper.binding
            binding.clickArea.onSingleClick { getOnItemClickListener()?.onItemClick(item) }
            // Positions start at 0, so the first item is shown as 1.
            binding.positionText.text = "${item.position + 1}"
            binding.titleText.text = item.title
            binding.infoText.text = "${item.artist}-${item.album}"
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
            return MusicViewHolder(MusicItemBinding.inflate(LayoutInflater.from(this@RoomMusicOptionDialog.context), parent, false))
        }
    }
}

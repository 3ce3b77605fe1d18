/*
 * Plays one video full screen from a URL or local path given in the intent, and closes when the
 * user drags the view away. onCreate connects the drag layout so the background fades, creates a
 * separate player with loading, error and controller covers, and starts it on the source from
 * createDataSource. Lifecycle callbacks pause, resume, stop and destroy that same player instance.
 * The companion offers two ways in: launchActivity, or launchFirstVideo, which picks a video entry
 * from a media list.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.player.AssistPlayer
import com.bramelix.yingsi.common.player.ExoDataSource
import com.bramelix.yingsi.core.bo.mine.DynamicsLocationDataEntity
import com.bramelix.yingsi.ui.widget.WTDragCloseLayout
import com.ixriza.app.lib.base.BaseInjectActivity
import kotlin.jvm.JvmStatic
import unnamed.CollectionUtils
import unnamed.ControllerCoverPlugin
import unnamed.DefaultExoSourceListener
import unnamed.DragCloseBinding
import unnamed.ErrorCoverPlugin
import unnamed.LoadingCoverPlugin
import unnamed.PluginManager
import unnamed.VideoCacheProxy

class LetterVideoPlayActivity : BaseInjectActivity() {


    /**
     * Read once in onCreate before the data source is built. A null or empty value gives no data
     * source.
     */
    var videoUrl: String? = null
    /**
     * A new instance for this screen, separate from the shared instance reached through
     * getInstance.
     */
    var player: AssistPlayer? = null
    lateinit var binding : DragCloseBinding

    val videoContainer: FrameLayout
        get() {
           return binding.topFrame
        }

    val dragCloseLayout: WTDragCloseLayout
        get() {
            return binding.dragClose
        }

    val backgroundView: View
        get() {
            return binding.bottomFrame
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoUrl = intent.getStringExtra("video_url")
        dragCloseLayout.setBackgroundView(backgroundView)
        dragCloseLayout.setOnSwipeListener(object : WTDragCloseLayout.OnSwipeListener {
            override fun onSwipeDrag(y: Float) {
                // Fades the background as the drag grows. A drag of half MAX_HEIGHT gives alpha
                // 0.5, and the value is held between 0.3 and 1, so the background never fully
                // vanishes while dragging and a negative y is capped at 1.
                var alpha = 1 - y / WTDragCloseLayout.MAX_HEIGHT
                if (alpha < 0.3) {
                    alpha = 0.3f
                }
                if (alpha > 1) {
                    alpha = 1f
                }
                backgroundView.alpha = alpha
            }

            override fun onSwipeCancel() {
                // A drag released before closing restores full opacity.
                backgroundView.alpha = 1f
            }

            override fun onSwipeFinish() {
                // Stops and releases the player at once, before leaving through onBackPressed.
                backgroundView.alpha = 0f
                player?.stop()
                player?.destroy()
                onBackPressed()
            }
        })
        // Called on the shared instance, not on the player created on the next line.
        AssistPlayer.getInstance().restoreVolume()
        player = AssistPlayer.createInstance()
        // Covers are registered by key before the group is attached to the player, and onDestroy
        // detaches the group again.
        val group = PluginManager()
        group.register("loading_cover", LoadingCoverPlugin(this))
        group.register("error_cover", ErrorCoverPlugin(this))
        group.register("controller_cover", ControllerCoverPlugin(this))
        player?.setReceiverGroup(group)
        val dataSource = createDataSource()
        player?.playFillWidth(videoContainer, dataSource, true)
    }


    override fun onDestroy() {
        super.onDestroy()
        player?.setReceiverGroup(null)
        player?.stop()
        player?.destroy()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.resume()
    }

    override fun createLayoutView(): View {
        binding = DragCloseBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Sources starting with "http", which includes https, are routed through the cache proxy and
     * passed as a URL. Anything else, such as a local file path, is parsed as a Uri. Both kinds
     * switch off the data source's own caching.
     */
    fun createDataSource(): ExoDataSource? {
        Log.d("Dell", "mVideoUrl = $videoUrl")
        var dataSource: ExoDataSource? = null
        if (!TextUtils.isEmpty(videoUrl)) {
            if (videoUrl!!.startsWith("http")) {
                val proxyUrl =
                    VideoCacheProxy.getInstance().getProxyUrl(videoUrl)
                dataSource = ExoDataSource(proxyUrl, dataSourceFactory)
            } else {
                dataSource = ExoDataSource(dataSourceFactory)
                dataSource.setUri(Uri.parse(videoUrl))
            }
            dataSource.setCacheEnabled(false)
            dataSource.setCacheKey("")
        }
        return dataSource
    }

    /**
     * A property initialiser, so it already exists at construction, before onCreate reaches
     * createDataSource.
     */
    val dataSourceFactory: ExoDataSource.ExoSourceListener = DefaultExoSourceListener()


    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.default_activity_transcen_alpha_anim_in, R.anim.default_activity_none_anim)
    }

    override fun applyExitAnimation() {
        overridePendingTransition(R.anim.default_activity_none_anim, R.anim.default_activity_swipe_hold_anim)
    }

    companion object {
        @JvmStatic fun launchActivity(context: Context, videoUrl: String?) {
            val intent = Intent(context, LetterVideoPlayActivity::class.java)
            intent.putExtra("video_url", videoUrl)
            context.startActivity(intent)
        }


        /**
         * Returns true only when the first video entry has a non-empty mediaPath and is launched.
         * A later video is never tried, so [image, video without path, video with path] returns
         * false.
         */
        fun launchFirstVideo(context: Context, list: List<DynamicsLocationDataEntity>): Boolean {
            if (CollectionUtils.isEmpty(list)) return false
            val firstVideo: DynamicsLocationDataEntity? = list.find { it.isVideo() }
            if (firstVideo != null && !TextUtils.isEmpty(firstVideo.mediaPath)) {
                launchActivity(context, firstVideo.mediaPath)
                return true
            }
            return false
        }
    }
}

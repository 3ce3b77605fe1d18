/*
 * Shared wrapper around a playerbase RelationAssist whose single render can be moved between view
 * containers. play attaches the render to a container, sets the aspect ratio and source, and
 * starts looping playback, while pause, stop and reset control it afterwards. Player, error and
 * receiver events from the assist go through three dispatcher fields, installed by bindListeners,
 * to three public listener lists. Volume is a gain per channel, and getInstance lazily creates the
 * shared object.
 */
package com.bramelix.yingsi.common.player

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import com.bramelix.yingsi.App
import com.kk.taurus.playerbase.assist.RelationAssist
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.render.AspectRatio
import unnamed.AssistEventHandler
import unnamed.AssistPlay
import unnamed.ErrorEventListener
import unnamed.ItemStore
import unnamed.Logger
import unnamed.PlayerEventListener
import unnamed.PluginManager
import unnamed.ReceiverEventListener

class AssistPlayer private constructor() {
    val relationAssist: RelationAssist

    private val context: Context = App.getContext()

    val assistEventHandler: AssistEventHandler = object : AssistEventHandler() {
        override fun onAssistEvent(assistPlay: AssistPlay, event: Int, bundle: Bundle) {
            // super runs first, so the default handling of every event is kept before the -111
            // reset.
            super.onAssistEvent(assistPlay, event, bundle)
            when (event) {
                // event -111 resets the player
                -111 -> reset()
            }
        }
    }

    /**
     * These are ArrayLists iterated directly by the notify methods, so adding or removing a
     * listener from inside a callback throws ConcurrentModificationException.
     */
    val playerEventListeners: MutableList<PlayerEventListener>
    val errorEventListeners: MutableList<ErrorEventListener>
    val receiverEventListeners: MutableList<ReceiverEventListener>

    init {
        relationAssist = RelationAssist(context)
        playerEventListeners = mutableListOf()
        errorEventListeners = mutableListOf()
        receiverEventListeners = mutableListOf()
        relationAssist.setEventAssistHandler(assistEventHandler)
        // Black shows behind the video wherever the aspect ratio leaves bars.
        relationAssist.superContainer.setBackgroundColor(Color.BLACK)
    }

    /**
     * Turns off the looping that play switches on.
     */
    fun reset() {
        relationAssist.reset()
        relationAssist.setLooping(false)
    }

    fun resume() {
        relationAssist.resume()
    }

    fun restoreVolume() {
        // The player's gain (0..1) scales the music stream's own level, so full gain restores
        // the user's level.
        setVolume(1f)
    }

    /**
     * Last non-null source given to play; a play call with null keeps the previous value.
     */
    var dataSource: DataSource? = null

    fun setAspectRatio(ratio: AspectRatio?) {
        relationAssist.setAspectRatio(ratio)
    }


    fun setReceiverGroup(group: PluginManager?) {
        relationAssist.setReceiverGroup(group)
    }

    fun setVolume(volume: Float) {
        setStereoVolume(volume, volume)
    }

    /**
     * Gains for the left and right channels; setVolume(0.5f) passes 0.5f to both.
     */
    fun setStereoVolume(left: Float, right: Float) {
        relationAssist.setVolume(left, right)
    }

    val receiverGroup: ItemStore?
        get() = relationAssist.receiverGroup

    fun stop() {
        Logger.log("stop")
        relationAssist.stop()
        relationAssist.setLooping(false)
    }

    fun containsPlayerEventListener(onPlayerEventListener: PlayerEventListener): Boolean {
        return playerEventListeners.contains(onPlayerEventListener)
    }

    /**
     * Adding the same listener twice has no effect, so it receives each event once, and remove
     * reports whether it was present.
     */
    fun addPlayerEventListener(onPlayerEventListener: PlayerEventListener) {
        if (playerEventListeners.contains(onPlayerEventListener)) {
            return
        }
        playerEventListeners.add(onPlayerEventListener)
    }

    fun removePlayerEventListener(onPlayerEventListener: PlayerEventListener): Boolean {
        return playerEventListeners.remove(onPlayerEventListener)
    }

    /**
     * Always installs the same three dispatcher objects, so calling play repeatedly does not
     * deliver events twice.
     */
    fun bindListeners() {
        relationAssist.setOnPlayerEventListener(playerEventListener)
        relationAssist.setOnErrorEventListener(errorEventListener)
        relationAssist.setOnReceiverEventListener(receiverEventListener)
    }

    /**
     * These dispatchers are initialized after the init block runs, so bindListeners must not be
     * called from init. play calls it after construction.
     */
    val playerEventListener: PlayerEventListener =
        PlayerEventListener { eventCode, bundle ->
            notifyPlayerEvent(
                eventCode,
                bundle
            )
        }

    val errorEventListener: ErrorEventListener =
        ErrorEventListener { eventCode, bundle -> notifyErrorEvent(eventCode, bundle) }

    val receiverEventListener: ReceiverEventListener =
        ReceiverEventListener { eventCode, bundle ->
            notifyReceiverEvent(
                eventCode,
                bundle
            )
        }

    fun notifyErrorEvent(eventCode: Int, bundle: Bundle?) {
        for (l in errorEventListeners) {
            l.onErrorEvent(eventCode, bundle)
        }
    }

    fun notifyPlayerEvent(eventCode: Int, bundle: Bundle?) {
        for (l in playerEventListeners) {
            l.onPlayerEvent(eventCode, bundle)
        }
    }

    /**
     * Unlike the other two notify methods, this one requires a non-null bundle.
     */
    fun notifyReceiverEvent(eventCode: Int, bundle: Bundle) {
        for (l in receiverEventListeners) {
            l.onReceiverEvent(eventCode, bundle)
        }
    }

    val isPlaying: Boolean
        get() = relationAssist.isPlaying

    fun pause() {
        Logger.log("pause")
        relationAssist.pause()
    }

    fun mute() {
        setVolume(0f)
    }

    /**
     * true gives FILL_WIDTH and false gives FIT_PARENT. Only play defaults to
     * FILL_PARENT.
     */
    fun playFillWidth(userContainer: ViewGroup?, dataSource: DataSource?, fillWidth: Boolean) {
        // For example, fillWidth = false plays with AspectRatio_FIT_PARENT.
        play(
            userContainer,
            dataSource,
            if (fillWidth) AspectRatio.AspectRatio_FILL_WIDTH else AspectRatio.AspectRatio_FIT_PARENT
        )
    }

    @JvmOverloads
    fun play(
        userContainer: ViewGroup?,
        dataSource: DataSource?,
        aspectRatio: AspectRatio? = AspectRatio.AspectRatio_FILL_PARENT
    ) {
        // Example: play(container, null) moves the current render into container with
        // attachContainer's second argument true, skips setDataSource and play(true), and only
        // turns looping on.
        Logger.log("play")
        if (dataSource != null) {
            this.dataSource = dataSource
        }
        setAspectRatio(aspectRatio)
        bindListeners()
        val group = receiverGroup
        if (group != null && dataSource != null) {
            // A new source clears complete_show so the group starts without a completion state.
            group.items.putBoolean("complete_show", false)
        }
        relationAssist.attachContainer(
            userContainer,
            dataSource == null
        )

        if (dataSource != null) {
            relationAssist.setDataSource(dataSource)
        }

        // When error_show is set, play stops after attaching and setting the source, so playback
        // does not start and looping is left as it was.
        if (group != null && group.items.getBoolean("error_show")) {
            return
        }
        if (dataSource != null) {
            relationAssist.play(true)
        }
        relationAssist.setLooping(true)
    }

    /**
     * Empties all three listener lists before releasing the assist.
     */
    fun destroy() {
        playerEventListeners.clear()
        errorEventListeners.clear()
        receiverEventListeners.clear()
        relationAssist.destroy()
    }

    companion object {
        private var instance: AssistPlayer? = null

        @JvmStatic
        fun getInstance(): AssistPlayer {
            // The outer check avoids locking once the instance exists, and the inner check stops
            // two threads that both passed it from each creating an instance.
            if (instance == null) {
                synchronized(AssistPlayer::class.java) {
                    if (instance == null) {
                        instance = AssistPlayer()
                    }
                }
            }
            return instance!!
        }

        /**
         * Alias that returns the same object as getInstance.
         */
        @JvmStatic
        fun getSharedInstance(): AssistPlayer = getInstance()

        /**
         * The new player is not stored, so getInstance and getSharedInstance keep returning the
         * shared one.
         */
        fun createInstance(): AssistPlayer {
            return AssistPlayer()
        }
    }
}

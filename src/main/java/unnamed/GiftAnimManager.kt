/*
 * Plays room animations on one SVGA view, one at a time, with optional background music and start
 * and end callbacks to a listener. The animations are gifts, full-server gifts, candy effects,
 * entrance effects, and angel or couple effects. Each public play method either starts at once or,
 * while the playingBigGift flag is set, appends its request to its own queue. playNext clears the
 * flag and starts the head of the first non-empty queue, in a fixed priority order. An animation
 * ends through the view's onFinished callback, a load or parse failure, or a 60-second watchdog on
 * the main looper, and each of these paths leads back to playNext. Music starts only after the
 * animation has decoded, and it is reset when the animation finishes or playback is stopped.
 */
package unnamed

import androidx.collection.ArraySet
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.FullServerGiftEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.bo.room.CandyEntity
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity
import com.bramelix.yingsi.ui.activitys.room.widget.MultiGiftAnimLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ixriza.xgq.data.entity.user.UserEntranceSetEntity
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.net.URL
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.annotations.TestOnly

/**
 * SVGA动画播放管理器
 *
 * @property mContext 上下文
 * @property mSVGAImageView 主SVGA动画视图，用于显示动画
 */
class GiftAnimManager(
    private val mContext: Context,
    private val mSVGAImageView: SVGAImageView,
    private val mMultiGiftAnimLayout: MultiGiftAnimLayout?
) {
    /**
     * Used only for angel and couple effects: its success callback starts the listener and the
     * music, and its failure callback advances the queue.
     */
    private lateinit var mCoolSVGAPlayer: SvgaAnimationHelper
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by every play path before loading, read by startAudio once the animation has decoded,
     * and emptied again by setPlayingState(false).
     */
    var audioPath: String? = null
    private var svgaPath: String? = null
    private var animName: String? = null
    /**
     * Type code passed to the listener: 0 gift, 1 angel, 2 couple, 3 candy, 4 full-server gift, 5
     * entrance.
     */
    private var giftType: Int = 0
    /**
     * Set only by the angel and couple paths and read through the getters; nothing in this class
     * clears these two users.
     */
    private var firstUser: UserInfoEntity? = null
    private var secondUser: UserInfoEntity? = null
    /**
     * Held weakly, so the caller must keep its own strong reference or the callbacks silently
     * stop.
     */
    private var playListener: WeakReference<GiftPlayListener>? = null
    /**
     * Replaced each time a full-server gift actually starts, not when one is queued; it stays set
     * after that animation ends.
     */
    private var currentFullServerGift: FullServerGiftEntity? = null

    // 调试相关
    @TestOnly
    private val debugMessages = LinkedList<String>()

    // 解析器和处理器
    private val svgaParser = SVGAParser(App.getContext())
    /**
     * Watchdog timer that detects an animation that never reports finishing.
     */
    private val handler = PlayHandler(this)

    // 播放队列
    private val candyQueue = ArrayList<CandyEntity>(2)
    /**
     * Every queue is consumed first-in first-out through removeAt(0); the constructor numbers are
     * only initial capacities.
     */
    private val giftQueue = ArrayList<GiftItemEntity>(4)
    private val animQueue = ArrayList<AnimQueueItem>(2)
    private val fullServerGiftQueue = ArrayList<FullServerGiftEntity>(2)
    /**
     * Accepts null: a null entrance that arrives while busy is queued, and later dropped by the
     * null branch of playEntranceAnim.
     */
    private val entranceQueue = ArrayList<UserEntranceSetEntity?>(8)
    /**
     * Animations that the watchdog found stalled, kept for replay at the lowest priority; because
     * AnimPlayItem compares by value, equal items are stored once.
     */
    private val playItemCache = ArraySet<AnimPlayItem>(2)

    /**
     * Only playAnim assigns this, so angel and couple effects are never captured for watchdog
     * replay.
     */
    private var playItem: AnimPlayItem? = null
    /**
     * The single busy flag: while it is true, new requests are queued instead of played.
     */
    private val playingBigGift = AtomicBoolean(false)

    // ============== 初始化方法 ==============

    init {
        setupPlayers()
    }

    private fun setupPlayers() {
        // 初始化SVGA动画视图
        mSVGAImageView.apply {
            // With one loop and clear-after-stop, each animation plays once and then fires
            // onFinished, which is what moves the queue forward.
            clearsAfterStop = true
            loops = 1
        }

        // 初始化动画播放工具
        mCoolSVGAPlayer = SvgaAnimationHelper(mContext, mSVGAImageView).also {
            it.setCallback(object : SvgaAnimationHelper.AnimationListener {
                override fun onFailure() {
                    playNext()
                }

                override fun onSuccess() {
                    notifyListenerAndPlayAudio()
                }
            })
        }

        // 初始化音频播放器
        mediaPlayer = MediaPlayer().apply {
            // The legacy music stream makes gift sounds follow the media volume.
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
        }

        // 设置动画完成回调
        mSVGAImageView.setCallback(object : FrameAnimationListener {
            override fun onStart() {}
            // Order matters: the listener is told the gift ended and this item's audio is reset
            // before playNext starts the next item, so the reset cannot cut off the next item's
            // music.
            override fun onFinished() {
                logDebug("onFinished")
                onFinishHook()
                Logger3.event("gift animation finish")
                getPlayListener()?.onGiftEnd(giftType)
                resetMediaPlayer()
                playNext()
            }

            override fun onFrameProgress(frame: Int, percentage: Double) {}
            override fun onPause() {}
        })
    }

    // ============== 公共对外API ==============

    /**
     * 停止所有动画播放并清除队列
     */
    fun stopPlayback() {
        // Stops the current animation and its music and drops pending gift, full-server and
        // angel/couple requests.
        clearAndStop()
    }

    /**
     * 播放天使动画
     *
     * @param item 相关数据实体
     * @param user1 第一个用户
     * @param user2 第二个用户
     */
    fun playAngelAnim(item: RoomCoupleRuleImageEntity, user1: UserInfoEntity, user2: UserInfoEntity) {
        // This method does not check the busy flag itself; queueAngelAnim is the entry point that
        // does. The overlay layout animation and the SVGA effect start together.
        audioPath = item.angelAudioPath
        setPlayingState(true)
        giftType = 1
        firstUser = user1
        secondUser = user2
        mMultiGiftAnimLayout?.playBeAngelAnim(user2, user1, item.type)

        var localPath = item.angelSvgaLocalPath
        val url = item.gifUrl

        // 检查本地文件是否存在
        val isLocalFileExists = FileUtils.exists(localPath)

        try {
            Logger3.info("doPlayBeAngelAnim 播放成为天使动画")
            // 根据本地文件是否存在决定优先使用本地还是远程
            localPath = if (isLocalFileExists) localPath else null
            val remoteUrl: URL? = if (isLocalFileExists) null else URL(url)
            Logger3.info("doPlayBeAngelAnim localPath: $localPath")
            Logger3.info("doPlayBeAngelAnim url: $remoteUrl")
            // The users are passed as (user2, user1), in the same order as the overlay call above.
            mCoolSVGAPlayer.loadAngelAnimationForUsers(user2, user1, localPath, remoteUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger3.info("doPlayBeAngelAnim 播放成为天使动画错误：${e.message}")
            playNext()
        }
    }

    /**
     * 播放情侣动画
     *
     * @param item 相关数据实体
     * @param user1 第一个用户
     * @param user2 第二个用户
     */
    fun playCoupleAnim(item: RoomCoupleRuleImageEntity, user1: UserInfoEntity, user2: UserInfoEntity, type: Int) {
        // Follows the same flow as the angel effect, with type 2, and applies the rule's font
        // color before loading.
        Logger3.info("playCoupleSVGAAnim")
        audioPath = item.coupleAudioPath
        setPlayingState(true)
        giftType = 2
        firstUser = user1
        secondUser = user2
        mMultiGiftAnimLayout?.playBeCoupleAnim(user1, user2, type)

        var localPath = item.angelSvgaLocalPath
        val url = item.gifUrl

        // 检查本地文件是否存在
        val isLocalFileExists = FileUtils.exists(localPath)

        try {
            Logger3.info("doPlayBeAngelAnim 播放成为情况动画")
            // 根据本地文件是否存在决定优先使用本地还是远程
            localPath = if (isLocalFileExists) localPath else null
            val remoteUrl: URL? = if (isLocalFileExists) null else URL(url)
            Logger3.info("doPlayBeAngelAnim localPath: $localPath")
            Logger3.info("doPlayBeAngelAnim url: $remoteUrl")
            mCoolSVGAPlayer.setTextColor(item.fontColor)
            mCoolSVGAPlayer.loadCoupleAnimationForUsers(user1, user2, localPath, remoteUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger3.info("doPlayBeAngelAnim 播放成为情侣动画错误：${e.message}")
            playNext()
        }
    }
    // ============== 内部核心播放方法 ==============

    @TestOnly
    private fun onPlayHook() {
    }

    @TestOnly
    private fun onFinishHook() {
    }

    /**
     * 核心播放方法
     *
     * @param localPath 本地SVGA文件路径
     * @param remoteUrl 远程SVGA文件URL
     * @param type 动画类型标识
     * @param name 动画名称（可选）
     * @param musicPath 背景音乐路径（可选）
     * @return 是否已从本地文件开始播放
     */
    private fun playAnim(
        localPath: String?,
        remoteUrl: String?,
        type: Int,
        name: String? = null,
        musicPath: String? = null,
        callback: PlayCallback? = null
    ): Boolean {
        // The busy flag and the watchdog are armed before the asynchronous decode, so requests
        // that arrive during loading are queued.
        this.setPlayingState(true)
        this.audioPath = musicPath
        this.giftType = type
        this.animName = name
        // Snapshot of the request that the watchdog can copy into the replay cache.
        this.playItem = AnimPlayItem(localPath, remoteUrl, type, name, musicPath)

        logDebug("playAnim")

        // 优先使用本地文件播放
        val isLocalFileExists = FileUtils.exists(localPath)
        // Returns true only when playback started from the local file. A missing file followed by
        // a successful remote load still returns false. A null remoteUrl throws
        // IllegalStateException, which is caught, calls playNext and returns false.
        val isSuccess = if (isLocalFileExists) {
            try {
                logDebug("playLocalAnim")
                playLocalSvga(localPath!!, callback)
                svgaPath = localPath
                true
            } catch (e: Exception) {
                // Either failure branch calls playNext, which clears the busy flag and starts the
                // next queued item.
                this.playNext()
                Logger3.printError(e, "播放本地视频失败：$localPath")
                logDebug("playLocalAnim error")
                false
            }
        } else false

        if (!isLocalFileExists) {
            try {
                logDebug("playRemoteAnim")
                if (remoteUrl == null) {
                    throw IllegalStateException("远程SVGA动画 url 为空")
                } else {
                    playOnlineSvga(remoteUrl, callback)
                    svgaPath = remoteUrl
                }
            } catch (e: Exception) {
                this.playNext()
                Logger3.printError(e, "播放远程SVGA动画失败：$remoteUrl")
                logDebug("playRemoteAnim error")
            }
        }

        return isSuccess
    }

    /**
     * 播放队列中的下一个动画
     * 会按优先级处理各种类型的队列：
     * 1. 全服礼物队列
     * 2. 糖果动画队列
     * 3. 通用动画队列（天使动画、情侣动画）
     * 4. 普通礼物队列
     * 5. 进场动画队列
     * 6. 本地缓存动画队列
     */
    fun playNext() {
        // The busy flag must be cleared first: the play methods called below check it and would
        // otherwise put the item straight back into a queue. Clearing it also cancels the
        // watchdog.
        setPlayingState(false)

        // 按优先级顺序处理不同队列
        try {
            // At most one item is started per call; when every queue is empty, the manager simply
            // goes idle.
            when {
                // 全服礼物队列
                CollectionUtils.isNotEmpty(fullServerGiftQueue) -> {
                    val gift = fullServerGiftQueue.removeAt(0)
                    playFullServerGift(gift)
                }

                // 糖果动画队列
                CollectionUtils.isNotEmpty(candyQueue) -> {
                    val candy = candyQueue.removeAt(0)
                    playCandyAnim(candy)
                }

                // 通用动画队列（天使动画、情侣动画）
                !CollectionUtils.isEmpty(animQueue) -> {
                    val item = animQueue.removeAt(0)
                    // Kind 1 and kind 2 match the values written by queueAngelAnim and
                    // queueCoupleAnim; any other kind is dropped without playing anything.
                    when (item.kind) {
                        //天使动画
                        1 -> queueAngelAnim(item.rule!!, item.user1!!, item.user2!!)
                        //情侣动画
                        2 -> queueCoupleAnim(item.rule!!, item.user1!!, item.user2!!, item.type)
                    }
                }

                // 普通礼物队列
                !CollectionUtils.isEmpty(giftQueue) -> {
                    val giftItem = giftQueue.removeAt(0)
                    playGiftAnim(giftItem)
                }

                // 进场动画队列
                !CollectionUtils.isEmpty(entranceQueue) -> {
                    val entranceItem = entranceQueue.removeAt(0)
                    playEntranceAnim(entranceItem)
                }

                // 本地缓存动画队列
                !playItemCache.isEmpty() -> {
                    val item = playItemCache.removeAt(0)
                    // A replay passes no PlayCallback, so only the default start and error
                    // handling runs.
                    playAnim(item.localPath, item.remoteUrl, item.type, item.name, item.musicPath)
                }
            }
        } catch (e: Exception) {
            Logger3.printError(e)
            playNext()
        }
    }

    /**
     * 天使动画播放请求
     * 正在播放动画时，将新请求加入队列，否则立即播放
     */
    fun queueAngelAnim(rule: RoomCoupleRuleImageEntity, user1: UserInfoEntity, user2: UserInfoEntity) {
        // When the manager is idle, the effect plays immediately; when it is busy, the request
        // waits in animQueue for playNext.
        if (isPlayingBigGift()) {
            animQueue.add(AnimQueueItem().apply {
                kind = 1
                this.rule = rule
                this.user1 = user1
                this.user2 = user2
            })
        } else {
            playAngelAnim(rule, user1, user2)
        }
    }

    /**
     * 情侣动画播放请求
     * 正在播放动画时，将新请求加入队列，否则立即播放
     */
    fun queueCoupleAnim(rule: RoomCoupleRuleImageEntity, user1: UserInfoEntity, user2: UserInfoEntity, type: Int) {
        if (isPlayingBigGift()) {
            animQueue.add(AnimQueueItem().apply {
                kind = 2
                this.rule = rule
                this.user1 = user1
                this.user2 = user2
                this.type = type
            })
        } else {
            playCoupleAnim(rule, user1, user2, type)
        }
    }

    /**
     * 播放本地SVGA文件
     */
    private fun playLocalSvga(path: String, callback: PlayCallback?) {
        // 本地文件播放，直接将SVGA动画渲染到svgaImageView
        Logger3.info("play local: $path")
        // The cache key is a hash of the path, so the same file always maps to the same parser
        // cache entry.
        svgaParser.decodeFromInputStream(FileInputStream(path), Md5Utils.md5("xgq_$path"), createParseCallback(callback), true)
    }

    /**
     * 播放远程SVGA文件
     */
    private fun playOnlineSvga(url: String, callback: PlayCallback?) {
        // 远程文件播放，解析后将SVGA动画渲染到svgaImageView
        Logger3.info("play online: $url")
        // Building the URL can throw synchronously; playAnim catches that and advances the queue.
        svgaParser.decodeFromURL(URL(url), createParseCallback(callback))

    }

    /**
     * 播放音频，在播放开始时进行调用
     */
    private fun startAudio() {
        try {
            // MediaPlayer must be back in its idle state before setDataSource is called again, so
            // the reset comes first.
            resetMediaPlayer()
            Logger3.info("onStartPlayAnim: $audioPath, filesize: ${FileUtils.fileSize(audioPath)}")
            // A null path or a missing file returns quietly, and the animation plays without
            // sound.
            audioPath?.let { path ->
                if (!FileUtils.exists(path)) return
                val stream = FileInputStream(File(path))
                // 调用 start() 开始播放
                mediaPlayer?.apply {
                    // The player keeps its own copy of the descriptor, so the stream is closed once it is set.
                    stream.use { setDataSource(it.fd) }
                    // prepare() is synchronous, so it reads the audio file on the calling thread
                    // before start().
                    prepare()
                    start()
                }
            }
        } catch (e: Exception) {
            Logger3.printError(e, "onStartPlayAnim error")
        }
    }

    // ============== 特定类型动画播放方法 ==============
    fun playCandyAnim(candy: CandyEntity?) {
        Logger3.info("playCandyAnim: $candy")
        // A null candy while idle advances the queue, so a null taken from a queue cannot stall
        // playback; a null candy while busy is ignored.
        if (candy == null) {
            if (!isPlayingBigGift()) {
                playNext()
            }
            return
        }
        if (isPlayingBigGift()) {
            // Queue
            candyQueue.add(candy)
        } else {
            // Candy effects use type 3, and the candy title serves as the animation name.
            playAnim(candy.animCachePath, candy.gif, 3, candy.title, candy.audioCachePath, object : PlayCallback {
                override fun onPlayStart() {
                    notifyListenerAndPlayAudio()
                }

                override fun onPlayError() {
                }
            })
        }
    }

    fun playFullServerGift(fullGift: FullServerGiftEntity?) {
        if (fullGift == null) {
            if (!isPlayingBigGift()) {
                playNext()
            }
            return
        }
        // 保存当前全服礼物
        if (isPlayingBigGift()) {
            // Queue
            fullServerGiftQueue.add(fullGift)
        } else {
            currentFullServerGift = fullGift

            // 播放礼物动画
            val giftItem = fullGift.giftItem
            // Full-server gifts use type 4 and the gift's cached animation and audio.
            playAnim(giftItem.localAnimPath, giftItem.gifUrl, 4, giftItem.getgName(), giftItem.localAudioPath)
        }
    }

    fun playGiftAnim(gift: GiftItemEntity?) {
        if (gift == null) {
            if (!isPlayingBigGift()) {
                playNext()
            }
            return
        }
        if (isPlayingBigGift()) {
            // Queue
            giftQueue.add(gift)
        } else {
            Logger3.info("playGiftAnim: ${gift.getgId()}")
            // Ordinary gifts use type 0.
            playAnim(gift.localAnimPath, gift.gifUrl, 0, gift.getgName(), gift.localAudioPath)
        }
    }

    fun playEntranceAnim(entrance: UserEntranceSetEntity?) {
        // Unlike the other play methods, a null entrance that arrives while busy is queued rather
        // than ignored.
        if (entrance == null && !isPlayingBigGift()) {
            playNext()
            return
        }
        if (isPlayingBigGift()) {
            entranceQueue.add(entrance)
            return
        }

        // 获取音频和动画文件
        val audioFile = EntranceCache.getCachedFile(entrance?.audioUrl)
        val svgaFile = EntranceCache.getCachedFile(entrance?.materialUrl)

        // 播放动画
        var audioPath = ""
        if (audioFile != null) {
            audioPath = audioFile.absolutePath
        } else {
            EntranceCache.downloadIfAbsent(entrance?.audioUrl)
        }

        // For example, if the SVGA file is not cached, playAnim streams materialUrl and returns
        // false, so a download is scheduled. Once the file is cached, playAnim returns true and no
        // download is requested.
        val isSuccess = playAnim(
            localPath = svgaFile?.absolutePath,
            remoteUrl = entrance?.materialUrl,
            type = 5,
            name = entrance?.name,
            musicPath = audioPath
        )
        if (!isSuccess) {
            EntranceCache.downloadIfAbsent(entrance?.materialUrl)
        }
    }

    // ============== 状态和回调管理 ==============

    /**
     * 创建SVGA解析回调处理
     */
    private fun createParseCallback(userCallback: PlayCallback?): SvgaParseCallback {
        // The manager's own start and error handling runs before the caller's callback.
        val playCallback = object : PlayCallback {
            override fun onPlayStart() {

                logDebug("SVGAParseCompletion#onPlayStart")

                notifyListenerAndPlayAudio()

                userCallback?.onPlayStart()
            }

            override fun onPlayError() {
                logDebug("SVGAParseCompletion#onPlayError")
                // playNext runs before the caller's error callback, so the queue advances even if
                // that callback throws.
                playNext()
                userCallback?.onPlayError()
            }
        }
        return SvgaParseCallback(mSVGAImageView, playCallback)
    }

    /**
     * SVGA解析回调类
     */
    private class SvgaParseCallback(
        svgaImageView: SVGAImageView,
        private val callback: PlayCallback?
    ) : SVGAParser.ParseCompletion {
        /**
         * If the view has already been collected, neither onPlayStart nor onPlayError is
         * signalled.
         */
        private val viewRef: WeakReference<SVGAImageView> = WeakReference(svgaImageView)

        override fun onComplete(videoItem: SVGAVideoEntity) {
            viewRef.get()?.apply {
                setVideoItem(videoItem)
                // Rewinds to the first frame and, with the true flag, starts playback.
                stepToFrame(0, true)
                callback?.onPlayStart()
            }
        }

        override fun onError() {
            viewRef.get()?.also {
                callback?.onPlayError()
            }
        }
    }

    /**
     * 播放处理器，用于防止播放卡死
     */
    private class PlayHandler(manager: GiftAnimManager) : Handler(Looper.getMainLooper()) {
        /**
         * A weak reference lets pending WATCH messages outlive the manager without keeping it in
         * memory.
         */
        private val managerRef: WeakReference<GiftAnimManager> = WeakReference(manager)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the view is still animating, the watchdog is rearmed for another 60 s. Otherwise
            // the item counts as stalled: it is copied into the replay cache and the queue
            // advances.
            if (msg.what == WATCH) {
                val manager = managerRef.get()
                manager?.let {
                    if (it.mSVGAImageView.isAnimating) {
                        removeMessages(WATCH)
                        sendEmptyMessageDelayed(WATCH, LIVE_GIFT_TIMEOUT.toLong())
                    } else {
                        // 缓存播放动画
                        val item = it.playItem?.copy()
                        item?.let { playItem -> it.playItemCache.add(playItem) }

                        it.playNext()
                    }
                }
            }
        }

        companion object {
            const val WATCH: Int = 1001
        }
    }

    /**
     * 播放状态设置和处理
     * 控制播放状态，启动/停止超时监测
     */
    private fun setPlayingState(isPlaying: Boolean) {
        this.playingBigGift.set(isPlaying)

        if (playingBigGift.get()) {
            onPlayHook()
            // 启动超时检查，防止播放器卡死
            handler.removeMessages(PlayHandler.WATCH)
            // Fires 60,000 ms after playback starts unless it is cancelled or rearmed.
            handler.sendEmptyMessageDelayed(PlayHandler.WATCH, LIVE_GIFT_TIMEOUT.toLong())
        } else {
            // 非播放状态，重置所有状态变量
            svgaPath = ""
            audioPath = ""
            animName = ""
            playItem = null

            // 移除超时检查
            handler.removeMessages(PlayHandler.WATCH)
        }
    }

    /**
     * 停止所有播放和清除所有队列
     */
    private fun clearAndStop() {
        // 更新播放状态
        setPlayingState(false)

        // 清空所有队列
        giftQueue.clear()
        animQueue.clear()
        fullServerGiftQueue.clear()

        // 停止动画
        mSVGAImageView.stopAnimation()
        // stopAnimation does not call onFinished, so the animation's audio is stopped here.
        resetMediaPlayer()
    }

    private fun notifyListenerAndPlayAudio() {
        // Reached once the animation has decoded, either from the parse callback or from the
        // helper's success callback, so the start notification and the music line up with the
        // first frame.
        getPlayListener()?.onGiftStart(giftType)
        startAudio()
    }

    /**
     * 播放状态查询方法
     * @return 当前是否在播放大礼物类动画
     */
    private fun isPlayingBigGift(): Boolean {
        // The view's animating state is only logged; the answer depends on the flag alone.
        Logger3.info("当前播放动画状态：mSVGAImageView.isAnimating=${mSVGAImageView.isAnimating}, isPlayingBigGiftAnim=${playingBigGift.get()}, mSVGAPath=${svgaPath}")
        return playingBigGift.get()
    }

    // ============== 工具方法 ==============

    /**
     * 重置媒体播放器状态
     */
    private fun resetMediaPlayer() {
        try {
            // Any exception from reset is logged and swallowed, so finish and stop handling always
            // continues.
            mediaPlayer?.reset()
        } catch (e: Exception) {
            Logger3.printError(e)
        }
    }

    /**
     * 调试方法
     */
    @TestOnly
    private fun logDebug(vararg message: Any?) {
    }

    // ============== 监听器接口和回调 ==============

    fun setPlayListener(listener: GiftPlayListener?) {
        // A null listener clears the weak reference, so later start and end callbacks go nowhere.
        if (listener == null) {
            this.playListener?.clear()
            this.playListener = null
        } else {
            this.playListener = WeakReference(listener)
        }
    }

    // ============== 数据类和接口定义 ==============

    /**
     * 播放回调接口
     */
    private interface PlayCallback {
        fun onPlayStart()
        fun onPlayError()
    }

    interface GiftPlayListener {
        /**
         * giftType carries the codes listed at the giftType field.
         */
        fun onGiftStart(giftType: Int)
        fun onGiftEnd(giftType: Int)
    }

    /**
     * Value equality lets the replay cache store identical stalled requests only once.
     */
    data class AnimPlayItem(
        val localPath: String?,
        val remoteUrl: String?,
        val type: Int,
        val name: String?,
        val musicPath: String?
    )

    companion object {
        // 超时设置
        private const val LIVE_GIFT_TIMEOUT = 60 * 1000

    }

    fun getCurrentFullServerGift(): FullServerGiftEntity? = currentFullServerGift

    fun getPlayListener(): GiftPlayListener? = playListener?.get()

    fun getSecondUser(): UserInfoEntity? = secondUser
    fun getFirstUser(): UserInfoEntity? = firstUser
}

/*
 * Keeps process-wide music playback state in a singleton. It queries MediaStore for audio into a
 * cached playlist, plays files through the engine held in player, and tracks the current item, the
 * playing flag, the play mode and the volume. Each control call goes through player, counts a null
 * player as failure, logs the result, and changes playing only on success. The play mode decides
 * both the loop count that playFile passes and the item that getNextItem returns. onMusicEvent
 * syncs playing from room events and moves on to the next item when playback stops.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import rx.Observable
import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.ixriza.xgq.data.events.room.RoomMusicEvent
import java.io.File
import kotlin.jvm.JvmOverloads
import kotlin.random.Random

object MusicPlayerManager {

    /**
     * While this is null, every control method returns false or 0 and leaves the state unchanged.
     */
    var player: AbstractRtcEngine? = null

    /**
     * Set by a successful resume or play, cleared by a successful pause or stop, and overwritten
     * by onMusicEvent.
     */
    var playing = false

    /**
     * Set by playItem only on success; its position is the playlist index that getNextItem steps
     * from.
     */
    var currentItem: MusicItem? = null

    // 播放模式：0：顺序播放，1：单曲播放，2：随机播放
    var playMode = 0

    /**
     * A non-empty cache is returned unless refresh is true, so searchText takes effect only when a
     * query runs; an empty cache always triggers a query.
     */
    fun loadPlaylist(refresh: Boolean, context: Context, searchText: String?): List<MusicItem> {
        return if (playlist.isNotEmpty() && !refresh) {
            playlist
        } else {
            queryMusic(context, searchText)
        }
    }

    /**
     * Does not update the volume field, so the next playFile call reapplies the stored volume.
     */
    fun applyVolume(volume: Int): Boolean {
        val success = player?.adjustVolume(volume) ?: false
        Logger3.debug("音乐操作结果：$success")
        return success
    }

    fun getPosition(): Int {
        return player?.getCurrentPosition() ?: 0
    }

    fun getDuration(): Int {
        return player?.getDuration() ?: 0
    }

    /**
     * The projection for queryMusic; readTrack reads the columns of each row by name from this
     * set.
     */
    val queryColumns = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.IS_MUSIC,
        MediaStore.Audio.Media.SIZE
    )

    /**
     * Replaced as a whole by queryMusic and emptied by release; entries are numbered in cursor
     * order, so each item's position equals its index.
     */
    val playlist: MutableList<MusicItem> = mutableListOf()

    /**
     * getColumnIndex can return -1, which the lint check flags; every column read here is in
     * queryColumns. The caller must already have moved the cursor onto a row.
     */
    @SuppressLint("Range")
    fun readTrack(
        cursor: Cursor,
        position: Int,
    ): MusicItem {
        val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
        val displayName =
            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
        val dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
        val title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
        val artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
        val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
        val album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM))
        return MusicItem(id, displayName, dataPath, title, artist, duration, album, position)
    }

    /**
     * Applied after each successful playFile call.
     */
    var volume = 40 // 当前音量

    /**
     * With no search text, the selection is "(is_music = 1) AND _size > 10240 AND duration >
     * 30000", which keeps music files larger than 10 KB and longer than 30 seconds.
     */
    fun queryMusic(context: Context, searchText: String?): List<MusicItem> {
        val contentResolver = context.contentResolver
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        //过滤语句
        val querySelection = StringBuilder(64)
        val selectionArgs = mutableListOf<String>()
        querySelection.append("(")
            .append(MediaStore.Audio.Media.IS_MUSIC).append(" = 1")
            .append(")")
        //过滤掉小文件 10KB
        querySelection.append(" AND ")
            .append(MediaStore.Audio.Media.SIZE).append(" > ").append(10 * 1024)
        //过滤掉短音频 30秒
        querySelection.append(" AND ")
            .append(MediaStore.Audio.Media.DURATION).append(" > ").append(30 * 1000)

        //根据 标题、路径、艺术家、专辑 进行搜索
        if (!searchText.isNullOrBlank()) {
            // For "rock" the pattern is "%rock%", a substring match; it is passed as a bound
            // argument rather than spliced into the SQL.
            val pattern = "%$searchText%"
            querySelection.append(" AND ")
                .append("(")
                .append(MediaStore.Audio.Media.DISPLAY_NAME).append(" LIKE ?")
                .append(" OR ")
                .append(MediaStore.Audio.Media.DATA).append(" LIKE ?")
                .append(" OR ")
                .append(MediaStore.Audio.Media.TITLE).append(" LIKE ?")
                .append(" OR ")
                .append(MediaStore.Audio.Media.TITLE_KEY).append(" LIKE ?")
                .append(" OR ")
                .append(MediaStore.Audio.Media.ARTIST).append(" LIKE ?")
                .append(" OR ")
                .append(MediaStore.Audio.Media.ARTIST_KEY).append(" LIKE ?")
                .append(" OR ")
                .append(MediaStore.Audio.Media.ALBUM).append(" LIKE ?")
                .append(" OR ")
                .append(MediaStore.Audio.Media.ALBUM_KEY).append(" LIKE ?")
                .append(")")
            // One argument for each of the eight "?" placeholders above; the two counts must stay
            // equal.
            repeat(8) { selectionArgs.add(pattern) }
        }

        //使用这种排序方式，是根据标题的首字母进行排序的
        val sortOrder = MediaStore.Audio.Media.TITLE_KEY

        // Null arguments are passed when there is no search, because the selection then has no
        // placeholders.
        val cursor = contentResolver.query(
            uri, queryColumns, querySelection.toString(),
            if (selectionArgs.isEmpty()) null else selectionArgs.toTypedArray(), sortOrder
        )
        // A null cursor yields an empty list and leaves the cached playlist as it was.
        if (cursor == null) {
            return emptyList()
        }
        val list = ArrayList<MusicItem>(cursor.count)
        // Numbers rows in sort order, starting at 0.
        var i = 0
        while (cursor.moveToNext()) {
            val musicItem = readTrack(cursor, i++)
            Logger3.debug(musicItem.toString())
            list.add(musicItem)
        }
        // The cache is replaced only after every row has been read.
        cursor.close()
        playlist.clear()
        playlist.addAll(list)
        return list
    }

    /**
     * Gives the same result as loadPlaylist, wrapped in Observable with RxSchedulers.applySchedulers().
     */
    fun loadPlaylistAsync(context: Context, refresh: Boolean, searchText: String?): Observable<List<MusicItem>> {
        return Observable.fromCallable { loadPlaylist(refresh, context, searchText) }.compose(RxSchedulers.applySchedulers())
    }

    /**
     * playing becomes true only if the engine reports success.
     */
    fun resume(): Boolean {
        val success = player?.resume() ?: false
        Logger3.debug("音乐操作结果：$success")
        if (success) {
            playing = true
        }
        return success
    }

    /**
     * stop runs while player is still set; playing is cleared only if that stop succeeds.
     */
    fun release() {
        stop()
        player = null
        currentItem = null
        playlist.clear()
    }

    fun pause(): Boolean {
        val success = player?.pause() ?: false
        Logger3.debug("音乐操作结果：$success")
        if (success) {
            playing = false
        }
        return success
    }

    /**
     * A null item or a failed start leaves currentItem unchanged.
     */
    fun playItem(item: MusicItem?): Boolean {
        if (item == null) {
            return false
        }
        val success = playFile(item.dataPath)
        if (success) {
            currentItem = item
        }
        return success
    }

    /**
     * JvmOverloads gives Java callers overloads for the default arguments.
     */
    @JvmOverloads
    fun playFile(
        filePath: String?,
        loopback: Boolean = false,
        replace: Boolean = false,
        cycle: Int = 1
    ): Boolean {
        // Null and empty paths are rejected before any file check.
        if (filePath.isNullOrEmpty()) {
            Logger3.debug("音乐路径：${filePath}")
            return false
        }
        val file = File(filePath)
        // A missing file fails without calling the engine.
        if (!file.exists()) {
            return false
        }
        // In mode 1, cycle is -1 whatever the argument; in the other modes, the caller's cycle is
        // used, 1 by default.
        val success = (if (playMode == 1) {
            player?.play(
                AudioMixingParams(
                    path = filePath,
                    loopback = loopback,
                    replace = replace,
                    cycle = -1
                )
            )
        } else {
            player?.play(
                AudioMixingParams(
                    path = filePath,
                    loopback = loopback,
                    replace = replace,
                    cycle = cycle
                )
            )
        }) ?: false
        Logger3.debug("音乐操作结果：$success")
        // The stored volume is reapplied after every successful start.
        if (success) {
            playing = true
            applyVolume(volume)
        }
        return success
    }

    fun stop(): Boolean {
        val success = player?.stop() ?: false
        Logger3.debug("音乐操作结果：$success")
        if (success) {
            playing = false
        }
        return success
    }

    /**
     * Does nothing until a current item exists.
     */
    fun togglePlayPause() {
        currentItem?.let {
            if (playing) {
                pause()
            } else {
                resume()
            }
        }
    }

    val isPlaying: Boolean
        get() = playing

    /**
     * Mode 1 repeats the current track while one is set. Mode 2 picks uniformly and
     * may repeat the same track. Otherwise it takes the next index and wraps, so with 5 items,
     * position 4 gives index 0. With no current item, position 0 gives index 1.
     */
    fun getNextItem(): MusicItem? {
        if (playMode == 1) {
            if (currentItem != null) {
                return currentItem
            }
            return null
        }
        if (playlist.isEmpty()) {
            return null
        }
        val size = playlist.size
        val position = currentItem?.position ?: 0
        return if (playMode == 2) {
            // The upper bound is exclusive, so the index falls in 0 to size - 1.
            playlist[Random.nextInt(0, size)]
        } else {
            playlist[if (position < size - 1) position + 1 else 0]
        }
    }

    /**
     * playing follows the event. A stopped event starts the next track, and the event is then
     * passed on through EventBus.getDefault().post.
     */
    fun onMusicEvent(event: RoomMusicEvent) {
        playing = event.isPlay()
        Logger3.info("更新音乐状态：正常播放=${event.isPlay()}, 暂停播放=${event.isPaused()}, 停止播放=${event.isStopped()}")
        if (event.isStopped()) {
            // A null next item makes playItem return false, so nothing starts; in mode 1 the same
            // track starts again.
            playItem(getNextItem())
        }
        EventBus.getDefault().post(event)
    }

}

/*
 * Wraps an MMKV key-value store in a base class, giving each subclass its own store. The store is
 * named by getDefaultFileName, which defaults to the runtime class's simple name. When that name
 * is null or empty, the subclass falls back to the default store. BaseSp.initialize must run
 * before any subclass is constructed, because the store field opens MMKV during construction.
 * initialize also sends MMKV's log output to Logger3 and installs a handler that asks MMKV to
 * recover on CRC or file-length errors.
 */
package com.ixriza.app.lib.storage

import android.content.Context
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import kotlin.jvm.JvmOverloads
import unnamed.Logger3

abstract class BaseSp {
    companion object {
        @JvmField
        val gson: Gson = GsonBuilder().create()

        fun initialize(context: Context) {
            val rootDir = MMKV.initialize(context)
            Logger3.debug("rootDir=$rootDir")
            MMKV.setLogLevel(MMKVLogLevel.LevelWarning)
            MMKV.registerHandler(MmkvLogRedirector())
        }
    }

    class MmkvLogRedirector : MMKVHandler {
        override fun wantLogRedirecting(): Boolean = true
        override fun mmkvLog(
            level: MMKVLogLevel?,
            file: String?,
            line: Int,
            function: String?,
            message: String?
        ) {
            val logMsg = "<$file:$line::$function> $message"
            when (level) {
                MMKVLogLevel.LevelDebug -> Logger3.debug(logMsg)
                MMKVLogLevel.LevelInfo -> Logger3.info(logMsg)
                // Warnings and errors both go to Logger3.error, wrapped in a RuntimeException that
                // carries the formatted message.
                MMKVLogLevel.LevelWarning, MMKVLogLevel.LevelError -> Logger3.error(
                    RuntimeException(
                        logMsg
                    )
                )

                else -> Logger3.debug(logMsg)
            }
        }

        /**
         * Both corruption callbacks choose recovery, so MMKV keeps what it can read instead of
         * discarding the file.
         */
        override fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic =
            MMKVRecoverStrategic.OnErrorRecover

        override fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic =
            MMKVRecoverStrategic.OnErrorRecover
    }

    private val fileNameLazy = lazy {
        getDefaultFileName()
    }

    open fun getDefaultFileName(): String? = javaClass.simpleName

    fun getFileName(): String? = fileNameLazy.value

    /**
     * Runs in the constructor, so getFileName calls an overridden getDefaultFileName before the
     * subclass's own fields are set, and overrides must not read them. fileNameLazy must be
     * declared above this line, or it would still be null here.
     */
    protected val store = if (getFileName().isNullOrEmpty()) {
        MMKV.defaultMMKV()
    } else {
        MMKV.mmkvWithID(getFileName())
    }!!

    @JvmOverloads
    fun getInt(k: String, defaultValue: Int = 0): Int = store.decodeInt(k, defaultValue)
    fun putInt(k: String, v: Int) = store.encode(k, v)

    @JvmOverloads
    fun getLong(k: String, defaultValue: Long = 0): Long = store.decodeLong(k, defaultValue)
    fun putLong(k: String, v: Long) = store.encode(k, v)

    @JvmOverloads
    fun <T : Parcelable> getParcelable(k: String, clazz: Class<T>, def: T? = null): T? =
        store.decodeParcelable(k, clazz) ?: def

    fun <T : Parcelable?> putParcelable(k: String, v: T?) = store.encode(k, v)

    @JvmOverloads
    fun getBoolean(k: String, def: Boolean = false): Boolean = store.decodeBool(k, def)
    fun putBoolean(k: String, v: Boolean) = store.encode(k, v)

    open fun clearMemoryCache() = store.clearMemoryCache()
    open fun clearAll() = store.clearAll()
}

/*
 * Signs outgoing room messages and checks incoming ones. signMessage stamps the time and version
 * 3, puts "uId_rmId_time" into the sign field, serializes the message with Gson, hashes that JSON
 * with MD5, and swaps the placeholder for the hash. verifySign reverses this on the raw JSON it
 * receives. isValidMessage checks the signature and the time window for version 2 and above, then
 * checks version limits. Replay checks for signs and IDs use shared, bounded caches and are
 * separate calls.
 */
package unnamed

import android.text.TextUtils

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.google.gson.Gson

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.JvmStatic

object RoomMessageSigner {

    @JvmField
    val gson = Gson()

    // 签名有效期：5分钟
    private const val SIGN_VALID_DURATION = 5 * 60 * 1000L

    // 签名及消息ID去重缓存
    @JvmField
    val signTimeCache = BoundedCache<String, Long>(50)
    @JvmField
    val messageIdCache = BoundedCache<Int, Unit>(20)

    // 序列号，从1开始递增
    @JvmField
    val sequenceCounter = AtomicInteger(1)


    /**
     * 检查版本兼容性
     */
    @JvmStatic
    fun checkVersionCompatible(message: RoomMessageEntity): Boolean {
        val currentVersion = 3

        // 检查最大版本限制：如果消息的maxVersion在1-2之间，视为不兼容
        val maxVersion = message.maxVersion
        Logger3.log("maxVersion: ${maxVersion}")
        // A maxVersion of 1 or 2 is rejected, while 0 or 3 and above pass.
        if (maxVersion in 1..2) {
            return false
        }

        // 检查最小版本要求
        val minRequiredVersion = message.minVersion
        Logger3.log("minVersion: ${minRequiredVersion}")
        // Only a minVersion above 3 fails, so 4 is rejected and 3 passes.
        if (minRequiredVersion > currentVersion) {
            return false
        }

        return true
    }

    /**
     * 检查签名是否重复
     */
    fun isReplayedSign(message: RoomMessageEntity): Boolean {
        val sign = message.sign!!

        // The first sighting stores the sign with its time and returns false; any later call with
        // the same sign returns true.
        if (signTimeCache.get(sign) == null) {
            signTimeCache.put(sign, message.time)
            return false
        }
        return true
    }

    /**
     * 检查消息ID是否重复
     */
    fun isReplayedId(messageId: Int): Boolean {
        if (messageIdCache.get(messageId) == null) {
            messageIdCache.put(messageId, Unit)
            return false
        }
        return true
    }

    /**
     * 验证签名
     */
    fun verifySign(source: String?, message: RoomMessageEntity): Boolean {
        if (source == null) {
            return false
        }

        // 提取原始签名
        val originalSign = message.sign

        // 构造用于签名的消息体
        val signMessage = buildSignSource(message)

        // 将原始签名替换为构造的签名源进行MD5计算
        val json = source.replace(
            "\"sign\":\"$originalSign\"",
            "\"sign\":\"$signMessage\""
        )

        // The replacement only matches if the raw JSON holds the exact text "sign":"<sign>";
        // otherwise the unchanged JSON is hashed and the comparison fails.
        val calculatedSign = Md5Utils.getMd5(json).lowercase(Locale.getDefault())

        // 比较签名
        if (!TextUtils.equals(calculatedSign, originalSign)) {
            Logger3.log("签名错误")
            return false
        }

        return true
    }

    /**
     * 构造用于签名的源串
     */
    private fun buildSignSource(message: RoomMessageEntity): String {
        return "${message.getuId()}_${message.rmId}_${message.time}"
    }


    /**
     * 生成下一个序列号（无锁版本）
     */
    fun nextSequence(): Int {
        // The first call returns 1, the next returns 2, and calls from different threads never get
        // the same value.
        return sequenceCounter.getAndIncrement()
    }


    fun isValidMessage(source: String?, message: RoomMessageEntity): Boolean {
        // 版本2及以上需要校验签名和时间
        if (message.version >= 2) {

            // 验证签名
            if (!verifySign(source, message)) {
                return false
            }

            // 校验消息时间是否在有效期内
            val time = message.time
            val now = System.currentTimeMillis()
            // The window is inclusive on both sides: with now = 1,000,000 ms, times from 700,000
            // to 1,300,000 pass.
            if (now - SIGN_VALID_DURATION > time || time > now + SIGN_VALID_DURATION) {
                Logger3.log("时间过期")
                return false
            }
        }
        // 版本兼容性检查
        if (!checkVersionCompatible(message)) {
            return false
        }
        return true
    }

    fun clearSignCache() {
        signTimeCache.clear()
    }

    fun clearIdCache() {
        messageIdCache.clear()
    }


    /**
     * 对消息进行签名
     */
    fun signMessage(message: RoomMessageEntity): String {
        // 构造签名源
        message.time = System.currentTimeMillis()
        message.version = 3
        val signSource = buildSignSource(message)
        // The sign field holds the source string during serialization, so it is known text that
        // the hash can replace, matching what verifySign rebuilds.
        message.sign = signSource

        // 生成消息JSON
        val messageJson = gson.toJson(message)

        // 计算MD5签名
        val hashStr = Md5Utils.getMd5(messageJson).lowercase(Locale.getDefault())
        return messageJson.replace(
            "\"sign\":\"$signSource\"",
            "\"sign\":\"$hashStr\""
        )
    }
}

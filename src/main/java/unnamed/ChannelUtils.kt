/*
 * Looks up the app's distribution channel name once and keeps it in a process-wide cache.
 * getChannel tries the channel reader first, then the manifest meta-data key "channel", and falls
 * back to "official" if both give nothing.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils

import com.tencent.vasdolly.helper.ChannelReaderUtil

import kotlin.jvm.JvmStatic

object ChannelUtils {

    private var cachedChannel: String? = null

    @JvmStatic
    fun getChannel(context: Context): String? {
        // An empty cache counts as unset, so the lookup runs again. After the first call the cache
        // is never empty because of the fallback below.
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel
        }
        var channel = ChannelReaderUtil.getChannel(context)
        Logger3.info("channel $channel")

        if (TextUtils.isEmpty(channel)) {
            try {
                val appInfo: ApplicationInfo =
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                // metaData is absent when the manifest declares none; the resulting exception is
                // logged and the fallback below then applies.
                channel = appInfo.metaData.getString("channel", "official")
            } catch (e: Exception) {
                Logger3.error(e)
            }
        }
        // Covers both an empty reader result with failed meta-data and a meta-data value that is
        // itself empty.
        if (TextUtils.isEmpty(channel)) {
            channel = "official"
        }
        cachedChannel = channel
        return channel
    }
}

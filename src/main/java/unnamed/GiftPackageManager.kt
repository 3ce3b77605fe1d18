package unnamed

import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.http.OkHttpUtils
import com.bramelix.yingsi.core.sp.GiftPkgSp
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/**
 * Keeps the gift package (the zip of gift animations and sounds, the "template") up to date: a
 * newer version than the stored one is downloaded on a background thread and unpacked into the
 * gift package folder GiftResourceManager reads, then its version and folder are stored.
 */
class GiftPackageManager private constructor() {
    private val executor = Executors.newSingleThreadExecutor()

    fun updateTemplate(version: Int, url: String) {
        if (version <= GiftPkgSp.getInstance().tplVersion) {
            return
        }
        executor.execute {
            try {
                val context = App.getContext()
                val zip = File(StorageDirs.getGiftPkgDownloadDir(context), "gift_pkg_$version.zip")
                OkHttpUtils.getClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        Logger3.d("gift package download failed: ${response.code}")
                        return@execute
                    }
                    zip.outputStream().use { body.byteStream().copyTo(it) }
                }
                val dir = StorageDirs.getGiftPkgDir(context)
                ZipUtil3.unzip(zip.absolutePath, dir.absolutePath)
                zip.delete()
                GiftPkgSp.getInstance().tplDirPath = dir.absolutePath
                GiftPkgSp.getInstance().tplVersion = version
            } catch (e: Exception) {
                UmengAnalytics.reportThrowable(e)
            }
        }
    }

    companion object {
        @JvmStatic
        val instance = GiftPackageManager()
    }
}

/*
 * Caches downloaded files in an "entrance" folder under the external cache dir, or under the
 * internal cache dir when external storage returns null. Each file is named by the MD5 of its URL.
 * downloadIfAbsent queues a background download tagged with the URL only when no file exists yet.
 * getCachedFile returns the file once it exists, so callers get null until that download has
 * written it.
 */
package unnamed

import com.bramelix.yingsi.App
import com.bramelix.yingsi.helpers.FileDownloadHelper
import java.io.File

object EntranceCache {

    private val cacheDir: File

    init {
        val externalCacheDir = App.getInstance().externalCacheDir ?: App.getContext().cacheDir
        cacheDir = File(externalCacheDir, "entrance")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }

    private fun downloadFile(url: String, fileName: String) {
        FileDownloadHelper.downloadFile(url, cacheDir, fileName)
    }

    fun downloadIfAbsent(url: String?) {
        if (url.isNullOrEmpty()) return
        val md5 = Md5Utils.getMd5(url)
        val file = File(cacheDir, md5)
        if (!file.exists()) {
            ThreadUtils.executeWithTag(url) { downloadFile(url, md5) }
        }
    }

    fun getCachedFile(url: String?): File? {
        if (url.isNullOrEmpty()) return null
        val md5 = Md5Utils.getMd5(url)
        val file = File(cacheDir, md5)
        return if (file.exists()) file else null
    }
}

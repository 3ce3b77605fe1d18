/*
 * Resolves named directories under the app's internal and external cache, creating them when
 * absent. Internal cache subdirectories go through ensureDir, which also places a .nomedia marker
 * inside. The external images and videos folders replace any plain file occupying their name but
 * get no marker. Other helpers build a timestamped cache image path and log the standard storage
 * roots.
 */
package unnamed

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic

object StorageDirs {

    fun getCacheSubDir(context: Context, dirName: String): File {
        val cacheDir: File = context.cacheDir
        return ensureDir(cacheDir, dirName)
    }

    /**
     * Adds the marker when the directory already exists or mkdirs succeeds. If mkdirs fails, the
     * missing path is still returned, so callers must not assume it exists.
     */
    fun ensureDir(storageDirectory: File, dirName: String?): File {
        val file = File(storageDirectory, dirName)
        if (!file.exists()) {
            if (file.mkdirs()) {
                createNoMediaFile(file)
            }
        } else {
            createNoMediaFile(file)
        }
        return file
    }

    /**
     * An IOException is only printed and never thrown, and an existing marker is left untouched.
     */
    fun createNoMediaFile(file: File) {
        val noMedia = File(file, ".nomedia")
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun getCouplesDir(context: Context): File {
        return getCacheSubDir(context, ".couples")
    }

    @JvmStatic
    fun getAngelDir(context: Context): File {
        return getCacheSubDir(context, ".angel")
    }

    @JvmStatic
    fun getCandyDir(context: Context): File {
        return getCacheSubDir(context, ".candy")
    }

    @JvmStatic
    fun getGiftPkgDir(context: Context): File {
        return getCacheSubDir(context, ".Gift_Pkg")
    }

    fun getPostImageDir(context: Context): File {
        return getCacheSubDir(context, "post_image")
    }

    /**
     * With no external cache, File(null, child) resolves "images/" as a relative path.
     */
    fun getImagesDir(context: Context): File {
        val dir = File(getExternalCacheDir(context), "images" + File.separator)
        // A plain file with this name is deleted first so the directory can be created. A mkdirs
        // failure is not reported.
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
        return dir
    }

    fun getVideosDir(context: Context): File {
        val dir = File(getExternalCacheDir(context), "videos" + File.separator)
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
        return dir
    }

    @JvmStatic
    fun getGiftPkgDownloadDir(context: Context): File {
        return getCacheSubDir(context, "gift_pkg_download")
    }


    @JvmStatic
    fun getCouplesDownloadDir(context: Context): File {
        return getCacheSubDir(context, "couples_download")
    }


    @JvmStatic
    fun getAngelDownloadDir(context: Context): File {
        return getCacheSubDir(context, "angel_download")
    }


    @JvmStatic
    fun createCacheImagePath(context: Context): String {
        // Names are millisecond timestamps, so two calls in the same millisecond, for example at
        // 1000, both yield CACHE_1000.jpg.
        val fileName = "CACHE_" + System.currentTimeMillis() + ".jpg"
        val path = getImagesDir(context).absolutePath
        return "$path/$fileName"
    }


    /**
     * Logs each root only when it is non-null.
     */
    fun logStorageDirs(context: Context) {
        val storageDirectory = Environment.getExternalStorageDirectory()
        if (storageDirectory != null) {
            Logger.log("%s%s", "storageDirectory: ", storageDirectory.absolutePath)
        }

        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null) {
            Logger.log("%s%s", "externalCacheDir: ", externalCacheDir.absolutePath)
        }

        val cacheDir = context.cacheDir
        if (cacheDir != null) {
            Logger.log("%s%s", "cacheDir: ", cacheDir.absolutePath)
        }

        val filesDir = context.filesDir
        if (filesDir != null) {
            Logger.log("%s%s", "filesDir: ", filesDir.absolutePath)
        }
    }

    @JvmStatic
    fun getExternalCacheDir(context: Context): File? {
        return context.externalCacheDir
    }
}

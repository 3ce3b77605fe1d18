package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Gets the temporary directory.
 */
fun Context.videoTempDir():File{
    return StorageDirs.getVideosDir(this)
}

/**
 * 解析路径
 */
fun Uri.resolvePath(context: Context):String?{
    // May return null, so callers must handle an unresolved path.
    return UriPathResolver.getPath(context,this@resolvePath)
}

/**
 * The folder photos taken or cropped in the app are written to.
 */
fun Context.getPhotoDirectory(): File = StorageDirs.ensureDir(cacheDir, "photos")

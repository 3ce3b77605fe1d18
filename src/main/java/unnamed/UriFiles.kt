package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Gets the temporary directory.
 */
fun Context.videoTempDir():File{
    return StorageDirs.instance.getVideosDir(this)
}

/**
 * 解析路径
 */
fun Uri.resolvePath(context: Context):String?{
    // May return null, so callers must handle an unresolved path.
    return UriPathResolver.getPath(context,this@resolvePath)
}

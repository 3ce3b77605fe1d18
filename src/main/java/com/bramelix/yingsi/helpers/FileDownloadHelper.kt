/*
 * Builds small circular avatar bitmaps and downloads files over HTTP. Avatars are loaded
 * synchronously through Coil and circle-cropped. When loading yields no bitmap, a bundled image
 * chosen by gender is used instead, and toCircleBitmap then redraws the result with a thin white
 * ring. Both download functions stream the body into a sibling file with a .tmp suffix, rename it
 * to the final name, and return its absolute path, or an empty string for a missing URL or failed
 * response. downloadFile blocks its thread, while downloadFileAsync does the same work on
 * Dispatchers.IO.
 */
package com.bramelix.yingsi.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.WorkerThread
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.executeBlocking
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import unnamed.DensityUtils
import unnamed.Logger3
import java.io.File
import java.io.IOException

object FileDownloadHelper {

    /**
     * 加载头像图片
     *
     * @param avatar 头像链接，即原始图片的链接
     * @param gender 默认头像的性别标签，如果原始图片的链接加载失败，则使用个性化默认头像
     */
    @JvmStatic
    fun loadAvatarBitmap(avatar: String?, gender: Int): Bitmap {
        // This 20dp size, converted to pixels, is used for the Coil request, the fallback avatar
        // and the output diameter.
        val pixels: Int = DensityUtils.dip2px(App.getContext(), 20.0f)

        var originBitmap: Bitmap? = null
        try {
            val request = ImageRequest.Builder(App.getContext())
                .data(avatar)
                .size(pixels)
                .transformations(CircleCropTransformation())
                .build()
            // executeBlocking blocks the calling thread until loading ends. A result without a
            // drawable leaves originBitmap null.
            val drawable = Coil.imageLoader(App.getContext())
                .executeBlocking(request).drawable
            originBitmap = drawable?.toBitmap()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 如果获取不了原始头像，则使用个性化的默认头像
        if (originBitmap == null) {
            originBitmap = createDefaultAvatar(gender, pixels)
        }

        // 转成圆形头像
        return toCircleBitmap(pixels, originBitmap)
    }

    /**
     * Draws originBitmap unscaled from the top-left into a new diameter-square bitmap clipped to
     * the inscribed circle, so only its top-left diameter-by-diameter area shows. It then strokes
     * a white ring 1dp wide on the circle's edge, and the clip keeps only its inner half.
     */
    fun toCircleBitmap(diameter: Int, originBitmap: Bitmap): Bitmap {
        val resources = App.getContext().resources
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        //圆形裁剪

        val path = Path()
        // For a 60-pixel diameter, the circle is centred at (30, 30) with radius 30 and touches
        // all four edges.
        val radius = diameter / 2f
        path.addCircle(radius, radius, radius, Path.Direction.CCW)
        canvas.clipPath(path)
        canvas.drawBitmap(originBitmap, 0F, 0F, null)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1 * resources.displayMetrics.density

        paint.color = Color.WHITE
        canvas.drawCircle((diameter / 2).toFloat(), (diameter / 2).toFloat(), (diameter / 2).toFloat(), paint)
        return bitmap
    }


    @WorkerThread
    @JvmStatic
    @Throws(IOException::class)
    fun downloadFile(url: String?, targetDir: File, filename: String): String {
        // A null or empty URL returns "" without any request, and an error status or a response
        // without a body also returns "", so callers get "" instead of a path.
        if (url.isNullOrEmpty()) {
            return ""
        }

        Logger3.d("download start：$url")

        // Copying into a .tmp file and renaming it only afterwards keeps a partial download from
        // appearing under the final name. Any leftover temp file is deleted first.
        val tmpFileName = "$filename.tmp"
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        val tmpTargetFile = File(targetDir, tmpFileName)
        if (tmpTargetFile.exists()) {
            tmpTargetFile.delete()
        }
        // A new OkHttpClient is built per call. execute blocks, and network errors surface as
        // IOException.
        val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        Logger3.d("response code: %s", response.code)
        // 下载失败
        if (!response.isSuccessful) {
            response.close()
            return ""
        }
        val body = response.body ?: return ""
        val buffer = 8192L
        val contentLength = body.contentLength()
        Logger3.d("contentLength: %s", contentLength)
        val bodySource = body.source()
        val outBufferedSink = tmpTargetFile.sink().buffer()
        var totalRead = 0L
        // Each read moves up to 8192 bytes into the sink's buffer and returns -1 at the end of the
        // body. The bytes reach the temp file at the flush and close below.
        var read = bodySource.read(outBufferedSink.buffer, buffer)
        while (read != -1L) {
            totalRead += read
            read = bodySource.read(outBufferedSink.buffer, buffer)
            // The percentage of contentLength received, e.g. 16384 of 65536 bytes gives 25. It is
            // only logged.
            val progress = (totalRead * 100 / contentLength).toInt()
            Logger3.d("$filename progress: $progress")
        }
        outBufferedSink.writeAll(bodySource)
        outBufferedSink.flush()
        outBufferedSink.close()

        val targetFile = File(targetDir, filename)
        tmpTargetFile.renameTo(targetFile)
        val filePath = targetFile.absolutePath
        Logger3.i("下载成功：大小/本地=$contentLength / $totalRead, url=$url, 路径=$filePath")
        return filePath
    }

    /**
     * Same steps as downloadFile, but run with async on Dispatchers.IO in the given scope and
     * awaited, so the caller suspends instead of blocking. Request exceptions rethrow from await,
     * and a null client is replaced by a new OkHttpClient.
     */
    suspend fun downloadFileAsync(scope: CoroutineScope, client: OkHttpClient?, url: String?, targetDir: File, filename: String): String {
        if (url.isNullOrEmpty()) {
            return ""
        }

        return scope.async(Dispatchers.IO) {
            Logger3.d("download start")

            val tmpFileName = "$filename.tmp"
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }

            val tmpTargetFile = File(targetDir, tmpFileName)
            if (tmpTargetFile.exists()) {
                tmpTargetFile.delete()
            }

            val goodClient = client ?: OkHttpClient()
            val response = goodClient.newCall(Request.Builder().url(url).build()).execute()
            Logger3.d("response code: %s", response.code)

            // 下载失败
            if (!response.isSuccessful) {
                response.close()
                return@async ""
            }
            val body = response.body ?: return@async ""

            val buffer = 8192L
            val contentLength = body.contentLength()

            val source = body.source()
            val sink = tmpTargetFile.sink().buffer()
            var totalRead = 0L
            var read = source.read(sink.buffer, buffer)
            while (read != -1L) {
                totalRead += read
                read = source.read(sink.buffer, buffer)
            }
            sink.writeAll(source)
            sink.flush()
            sink.close()

            val targetFile = File(targetDir, filename)
            tmpTargetFile.renameTo(targetFile)
            val filePath = targetFile.absolutePath
            Logger3.i("下载成功：大小/本地=$contentLength / $totalRead, url=$url, 路径=$filePath")
            return@async filePath
        }.await()
    }

    /**
     * 创建个性化的默认头像
     *
     * @param gender 性别。1-男，其他-女
     */
    private fun createDefaultAvatar(gender: Int, pixels: Int): Bitmap {
        val resources = App.getContext().resources
        // Gender 1 picks the male icon and any other value the female one. The image is then
        // scaled with filtering to a square of pixels.
        val defaultBitmap = if (gender == 1) {
            BitmapFactory.decodeResource(resources, R.drawable.icon_head_male)
        } else {
            BitmapFactory.decodeResource(resources, R.drawable.icon_head_female)
        }

        return Bitmap.createScaledBitmap(defaultBitmap, pixels, pixels, true)
    }
}

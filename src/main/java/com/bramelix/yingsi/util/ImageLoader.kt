/*
 * Routes image loading through Coil's process-wide loader: initialize installs a loader with
 * animated-image and video-frame decoders, and every other call fetches the current loader with
 * Coil.imageLoader and builds an ImageRequest for it. The asynchronous helpers enqueue the request
 * and return its Disposable, or hand the result to a DrawableCallback. The two blocking helpers
 * run executeBlocking and turn the drawable into a new mutable ARGB_8888 bitmap. ImageEngine
 * adapts the same requests to the ImageLoader2 interface. Loads issued before initialize use
 * whatever loader Coil held at that moment.
 */
package com.bramelix.yingsi.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.annotation.WorkerThread
import coil.ComponentRegistry
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import coil.executeBlocking
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.size.Size
import coil.target.Target
import unnamed.ImageLoader2

/**
 * Facade over coil's singleton loader. initialize builds that loader, and every load method here
 * fetches it from Coil.
 */
object ImageLoader {

    /**
     * Built lazily, so no ImageEngine exists until getImageEngine is first called; later calls
     * return that same instance.
     */
    private val imageEngine = lazy {
        ImageEngine()
    }

    fun getImageEngine(): ImageEngine {
        return imageEngine.value
    }

    @JvmStatic
    fun loadWithCallback(
        context: Context?,
        data: Any?,
        width: Int,
        height: Int,
        callback: DrawableCallback?
    ): Disposable? {
        // A missing callback or context starts no request and returns null.
        if (callback == null || context == null) {
            return null
        }
        val rqBuilder = ImageRequest
            .Builder(context)
            .data(data)
            .size(width, height)
            .target(object : Target {
                // Only success reaches the callback; errors and start events are dropped, so a
                // caller waiting on onResult gets no signal when the load fails.
                override fun onSuccess(result: Drawable) {
                    callback.onResult(result)
                }

                override fun onError(error: Drawable?) {}

                override fun onStart(placeholder: Drawable?) {}
            })
        val request = rqBuilder.build()
        val imageLoader = Coil.imageLoader(context)
        return imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadIntoView(
        imageView: ImageView?,
        data: Any?,
        placeholder: Int
    ): Disposable? {
        // A null view starts no request and returns null; placeholder is a drawable resource id
        // shown while the request runs.
        imageView ?: return null
        val rqBuilder = ImageRequest
            .Builder(imageView.context)
            .data(data)
            .target(imageView)
            .placeholder(placeholder)
        val request = rqBuilder.build()
        val imageLoader = Coil.imageLoader(imageView.context)
        return imageLoader.enqueue(request)
    }

    /**
     * Blocks the calling thread until the request finishes, so it must not run on the main thread.
     */
    @WorkerThread
    @JvmStatic
    fun loadBitmapSync(
        context: Context,
        data: Any?,
        width: Int,
        height: Int,
        builder: ((ImageRequest.Builder) -> Unit)?
    ): Bitmap? {
        // Null data returns null before any request is built.
        data ?: return null
        val rqBuilder = ImageRequest.Builder(context)
            .data(data)
            .allowConversionToBitmap(true)
            .size(width, height)

        // builder runs after the defaults above, so it can add options or replace the data, size
        // or bitmap-conversion flag.
        builder?.invoke(rqBuilder)

        val request = rqBuilder.build()
        val imgLoader = Coil.imageLoader(context)
        // drawable is null when the request fails, and the method then returns null.
        val source = imgLoader.executeBlocking(request).drawable
        // Both branches copy into a new mutable ARGB_8888 bitmap, so callers can draw on the
        // result without touching the bitmap Coil decoded; non-bitmap drawables, such as vectors,
        // are rasterized by toBitmap first.
        val bitmap = if (source is BitmapDrawable) {
            source.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            source?.toBitmap()?.copy(Bitmap.Config.ARGB_8888, true)
        }
        return bitmap
    }

    @WorkerThread
    @JvmStatic
    fun loadOriginalBitmap(
        context: Context,
        data: Any?,
        builder: ((ImageRequest.Builder) -> Unit)?
    ): Bitmap? {
        data ?: return null

        // Same path as loadBitmapSync except for Size.ORIGINAL, which makes Coil decode at the
        // source's full dimensions, so a large image can cost a lot of memory.
        val rqBuilder = ImageRequest.Builder(context)
            .data(data)
            .allowConversionToBitmap(true)
            .size(Size.ORIGINAL)

        builder?.invoke(rqBuilder)

        val request = rqBuilder.build()
        val imgLoader = Coil.imageLoader(context)
        val source = imgLoader.executeBlocking(request).drawable
        val bitmap = if (source is BitmapDrawable) {
            source.bitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            source?.toBitmap()?.copy(Bitmap.Config.ARGB_8888, true)
        }
        return bitmap
    }

    /**
     * Replaces Coil's singleton loader, so every later Coil.imageLoader call in this object
     * returns the loader built here.
     */
    fun initialize(context: Context) {
        coil.ImageLoader.Builder(context).run {
            val componentsBuilder = ComponentRegistry.Builder()
            // ImageDecoderDecoder relies on the platform ImageDecoder, added in API 28 (P); older
            // devices get GifDecoder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                componentsBuilder.add(ImageDecoderDecoder.Factory())
            } else {
                componentsBuilder.add(GifDecoder.Factory())
            }
            // VideoFrameDecoder is added on every API level, so requests whose data is a video can
            // decode a still frame.
            componentsBuilder.add(VideoFrameDecoder.Factory())
            components(componentsBuilder.build())
        }.run {
            Coil.setImageLoader(build())
        }
    }

    /**
     * Implements ImageLoader2 with the same Coil requests; each method ignores its context
     * parameter and uses the view's own context.
     */
    class ImageEngine : ImageLoader2 {

        override
        fun loadImage(
            context: Context?,
            resizeX: Int,
            resizeY: Int,
            imageView: ImageView?,
            uri: Uri?
        ) {
            // loadImage and loadThumbnail behave the same way: a null view ends the call, and
            // resizeX by resizeY sets the decode size.
            imageView ?: return
            val loader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
                .data(uri)
                .target(imageView)
            requestBuilder.size(resizeX, resizeY)
            loader.enqueue(requestBuilder.build())
        }

        override
        fun loadThumbnail(
            context: Context?,
            resizeX: Int,
            resizeY: Int,
            imageView: ImageView?,
            uri: Uri?
        ) {
            imageView ?: return
            val loader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
                .data(uri)
                .target(imageView)
            requestBuilder.size(resizeX, resizeY)
            loader.enqueue(requestBuilder.build())
        }

        override
        fun loadTiled(
            context: Context?,
            resizeX: Int,
            resizeY: Int,
            imageView: SubsamplingScaleImageView?,
            uri: Uri?
        ) {
            // Tiled images bypass Coil: SubsamplingScaleImageView reads the uri itself, and
            // resizeX and resizeY are ignored.
            uri ?: return
            imageView?.setImage(ImageSource.uri(uri))
        }

        override
        fun loadWithPlaceholder(
            context: Context?,
            resize: Int,
            placeholder: Drawable?,
            imageView: ImageView?,
            uri: Uri?
        ) {
            // Crop scaling is set before the request so the placeholder and the result both fill
            // the view; size(resize) asks for a square, so a resize of 200 gives 200 by 200.
            imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView?.let {
                val loader = Coil.imageLoader(it.context)
                val requestBuilder = ImageRequest.Builder(it.context)
                    .data(uri)
                    .target(it)
                requestBuilder.size(resize)
                requestBuilder.placeholder(placeholder)
                loader.enqueue(requestBuilder.build())
            }
        }

        override
        fun loadWithFallback(
            context: Context?,
            resize: Int,
            placeholder: Drawable?,
            imageView: ImageView?,
            uri: Uri?
        ) {
            imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView?.let {
                val loader = Coil.imageLoader(it.context)
                val requestBuilder = ImageRequest.Builder(it.context)
                    .data(uri)
                    .target(it)
                requestBuilder.size(resize)
                // Coil shows fallback only when uri is null, unlike a placeholder, which appears
                // while a load is running.
                requestBuilder.fallback(placeholder)
                loader.enqueue(requestBuilder.build())
            }
        }
    }

    /**
     * onResult takes a nullable Drawable, but loadWithCallback only calls it with a successful,
     * non-null result.
     */
    interface DrawableCallback {
        fun onResult(resource: Drawable?)
    }

}

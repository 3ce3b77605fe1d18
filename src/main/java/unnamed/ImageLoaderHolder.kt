/*
 * Keeps one process-wide coil.c, built on the first request and reused after that. The fast path
 * reads the field without a lock. Only when it is empty does it enter the synchronized resolver,
 * which tries the factory, then the Application's ImageLoaderProvider, then ImageLoaders.a.
 */
package unnamed

import android.content.Context
import coil.ImageLoaders

/**
 * 图片加载器的持有者，在首次[getImageLoader]时惰性创建。
 *
 * 优先级：[setImageLoader] > [imageLoaderFactory] > Application 实现的 [ImageLoaderProvider] > [ImageLoaders.a]
 */
internal object ImageLoaderHolder {

    private var imageLoader: coil.c? = null
    private var imageLoaderFactory: ImageLoaderProvider? = null

    @JvmStatic
    fun getImageLoader(context: Context): coil.c {
        return imageLoader ?: resolveImageLoader(context)
    }

    @JvmStatic
    @Synchronized
    fun setImageLoader(imageLoader: coil.c)  {
        this.imageLoaderFactory = null
        this.imageLoader = imageLoader
    }

    @Synchronized
    private fun resolveImageLoader(context: Context): coil.c {
        // This is checked again under the lock, so two threads that both passed the unlocked read
        // don't build two loaders.
        imageLoader?.let { return it }
        // 根据工厂创建
        return (imageLoaderFactory?.createImageLoader()
            ?:
            // Application 实现的 [ImageLoaderProvider]
            (context.applicationContext as? ImageLoaderProvider)?.createImageLoader()
            ?:
            // coil 默认创建
            ImageLoaders.a(context))
            .also {
                // Once a loader is stored, the factory is cleared because it won't be used again.
                imageLoaderFactory = null
                imageLoader = it
            }
    }
}

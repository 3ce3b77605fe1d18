/*
 * Loads images into this LibImageView subclass through Coil. Every helper ends in load, which sets
 * round from the requested radius, builds an ImageRequest with data, placeholder, error and an
 * ImageSourceHolder tag, applies the caller's builder lambda, targets this view and enqueues it.
 * The avatar and circle helpers set isCircle first, and that flag stays on the view for later
 * loads until something changes it.
 */
package com.bramelix.yingsi.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity
import com.ixriza.base.lib.widget.LibImageView
import coil.Coil
import coil.request.ImageRequest
import unnamed.ContextUtils
import unnamed.ImageSourceHolder

open class CustomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LibImageView(context, attrs, defStyleAttr) {
    /**
     *
     * @param src 可以是resId、uri或者String.
     */
    @JvmOverloads
    open fun load(
        src: Any?,
        placeHolder: Int = 0,
        error: Int = 0,
        radius: Float = this.round.toFloat(),
        builder: (ImageRequest.Builder.() -> Unit)? = null,
    ) {
        context.also { context ->
            if (ContextUtils.isContextDestroyed(context)) return
            round = radius.toInt()
            val requestBuilder = ImageRequest.Builder(context)
                .data(src)
                .placeholder(placeHolder)
                .error(error)
                .tag(ImageSourceHolder(src))

            // The lambda runs after the defaults, so it can replace data, placeholder or error;
            // target is set afterwards and always points at this view.
            builder?.invoke(requestBuilder)
            requestBuilder.target(this)
            // enqueue is asynchronous, so load returns before the image arrives.
            Coil.imageLoader(context).let { imgLoader ->
                imgLoader.enqueue(requestBuilder.build())
            }
        }
    }

    /**
     * 加载用户头像
     * 默认是圆角
     * @param avatar 头像
     */
    @JvmOverloads
    fun loadAvatar(avatar: Any?, isCircle: Boolean = true) {
        this.isCircle = isCircle
        // 默认头像资源
        val placeHolder = R.drawable.image_placeholder_default
        load(
            if ((avatar == null) || (avatar is String && TextUtils.isEmpty(avatar)) || (avatar is Int && avatar == 0)) placeHolder else avatar,
            placeHolder,
            placeHolder
        )
    }

    /**
     * 加载用户头像
     * 默认是圆角
     *
     * @param avatar 头像
     */
    @JvmOverloads
    fun loadAvatar(gender: Int, avatar: Any?, isCircle: Boolean = true) {
        this.isCircle = isCircle
        val placeHolder =
            if (gender == 1) R.drawable.default_gender_male_avatar else R.drawable.default_gender_female_avatar
        load(avatar, placeHolder, placeHolder)
    }

    /**
     * 加载用户头像
     * 默认是圆角
     */
    @JvmOverloads
    fun loadAvatar(userInfo: UserInfoSimpleEntity?, isCircle: Boolean = true) {
        if (userInfo == null) {
            // A null user falls back to the default placeholder through the empty-String path.
            loadAvatar("", isCircle)
            return
        }

        loadAvatar(userInfo.gender, userInfo.avatar, isCircle)
    }

    @JvmOverloads
    fun loadCircle(
        url: String?,
        placeHolder: Int = R.drawable.image_placeholder_default,
        error: Int = R.color.image_error_bg
    ) {
        isCircle = true
        // A null or empty url becomes the placeholder's android.resource URI, so the placeholder
        // itself is loaded as the image.
        val finalUrl = if (TextUtils.isEmpty(url)) getDrawableUri(placeHolder) else url
        // Radius 0 resets round to 0 while isCircle is true.
        loadImage(finalUrl, placeHolder, error, 0)
    }

    /**
     * 加载图片
     *
     * @param src: 图片地址或资源
     * @param placeHolder: 占位图
     * @param error: 错误图
     */
    @JvmOverloads
    fun loadImage(
        src: Any?,
        placeHolder: Int = 0,
        error: Int = 0,
        cornerRadius: Int = round.toInt(),
    ) {
        load(src, placeHolder, error, cornerRadius.toFloat())
    }

    fun loadRound(src: Any?, placeHolder: Int, cornerRadius: Int) {
        loadImage(src, placeHolder, R.color.image_error_bg, cornerRadius)
    }

    /** A topic (tag) icon: rounded corners, the error image standing in while it loads or fails. */
    fun loadTagImage(url: String?) {
        loadRound(url, R.color.image_error_bg, round.toInt())
    }

    fun loadTransparent(url: String?) {
        loadImage(url, placeHolder = R.color.transparent, error = R.color.transparent, cornerRadius = 0)
    }

    companion object {
        @JvmStatic
        fun getDrawableUri(drawable: Int): String {
            val resources = App.getInstance().resources
            return "android.resource://" + resources.getResourcePackageName(drawable) + "/" + resources.getResourceTypeName(
                drawable) + "/" + resources.getResourceEntryName(
                drawable)
        }
    }
}

/*
 * Image view that uses Coil to load a label image from a URL into itself at original size. It
 * shows the same placeholder drawable while loading and on error.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Size
import unnamed.ContextUtils
import unnamed.ImageSourceHolder

class GiftLabelImageView : CustomImageView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun loadGiftLabel(url: String?){
        val context = context
        // Returns without queuing a load when ContextUtils reports the view's context as
        // destroyed.
        if (ContextUtils.isDestroyed(context)) {
            return
        }

        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .size(Size.ORIGINAL)
            .tag(ImageSourceHolder(url))
            .placeholder(R.drawable.icon_pic_logo_placeholder)
            .error(R.drawable.icon_pic_logo_placeholder)
            .target(this)
            .build()

        Coil.imageLoader(context).enqueue(imageRequest)
    }
}

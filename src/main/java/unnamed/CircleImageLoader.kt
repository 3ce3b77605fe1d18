/*
 * Shows a URL in a CustomImageView as a circle, passing one placeholder drawable as both extra
 * load arguments.
 */
package unnamed

import android.text.TextUtils

import com.bramelix.yingsi.common.widget.CustomImageView

import kotlin.jvm.JvmStatic

object CircleImageLoader {

    /**
     * 显示圆图
     * @param iv 控件
     * @param url 链接
     */
    @JvmStatic
    fun loadCircle(
        iv: CustomImageView, url: String?
    ) {
        iv.isCircle = true
        // A null or empty url loads the placeholder resource itself in place of a link, so the
        // view still shows an image.
        iv.load(
            if (TextUtils.isEmpty(
                    url
                )
            ) R.drawable.circle_image_placeholder else url,
            R.drawable.circle_image_placeholder,
            R.drawable.circle_image_placeholder
        )
    }
}

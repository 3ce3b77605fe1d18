/*
 * Shows an avatar for either a UserInfoSimpleEntity or any raw image model that Coil's AsyncImage
 * accepts, loaded asynchronously. For an entity, its avatar field is loaded, its gender picks the
 * default image, and its nickname builds the accessibility text.
 */
package com.ixriza.xgq.widget

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import coil.compose.AsyncImage

import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity
import com.ixriza.xgq.R

@Composable
fun AvatarImage(
    model: Any?, contentDescription: String? = null,
    // Default placeholder depends on the user's gender: 1 = male, 2 = female
    placeholder: Painter? = painterResource(
        when {
            // Any other gender value, or a model that is not an entity, falls to the common
            // default; since error defaults to placeholder and fallback to error, this one painter
            // covers all three states unless overridden.
            model is UserInfoSimpleEntity && model.gender == 1 -> R.mipmap.ic_male_default
            model is UserInfoSimpleEntity && model.gender == 2 -> R.mipmap.ic_female_default
            else -> R.mipmap.ic_common_default
        }
    ),
    error: Painter? = placeholder, fallback: Painter? = error,
    shape: Shape? = CircleShape, modifier: Modifier = Modifier,
    alpha: Float = DefaultAlpha, contentScale: ContentScale = ContentScale.Crop,
    colorFilter: ColorFilter? = null, filterQuality: FilterQuality = FilterQuality.Low
) {
    AsyncImage(
        model = if (model is UserInfoSimpleEntity) model.avatar else model,
        contentDescription = contentDescription
            ?: if (model is UserInfoSimpleEntity) model.nickName + "的头像" else "头像",
        modifier = if (shape == null) modifier else modifier.clip(shape),
        placeholder = placeholder, error = error, fallback = fallback,
        contentScale = contentScale, alpha = alpha, colorFilter = colorFilter,
        filterQuality = filterQuality
    )
}

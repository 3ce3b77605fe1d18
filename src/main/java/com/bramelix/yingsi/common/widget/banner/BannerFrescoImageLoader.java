/*
 * Supplies the banner widget with CustomImageView instances and loads each banner item's image URL
 * into them, so the banner's data list must hold BannerEntity objects.
 */
package com.bramelix.yingsi.common.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.BannerEntity;
import com.youth.banner.loader.ImageLoader;

import unnamed.LogUtils;

public class BannerFrescoImageLoader extends ImageLoader {

    @Override
    public ImageView createImageView(Context context) {
        return new CustomImageView(context);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Both casts assume the view came from createImageView and the path is a BannerEntity; any
        // other type throws ClassCastException.
        CustomImageView iv = (CustomImageView) imageView;
        BannerEntity item = (BannerEntity) path;
        LogUtils.log("image urlKey: " + item.getImageUrl());
        iv.load(item.getImageUrl());
    }
}

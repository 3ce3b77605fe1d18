/*
 * Provides a MultiTypeAdapter that renders SharePlatform items with ShareItemViewBinder and passes
 * each tap to the given listener.
 */
package com.bramelix.yingsi.common.dialog;

import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.SharePlatform;

/**
 * 分享adapter
 */
public class ShareItemAdapter extends MultiTypeAdapter {

    public ShareItemAdapter(ShareItemViewBinder.OnShareItemClickListener listener) {
        register(SharePlatform.class, new ShareItemViewBinder(listener));
    }

}

/*
 * Extends the player library's DataSource with public cache settings and a listener reference; the
 * constructors set the listener, and optionally the URI through the parent constructor, while the
 * setters assign cacheEnabled and cacheKey directly.
 */
package com.bramelix.yingsi.common.player;

import com.kk.taurus.playerbase.entity.DataSource;

public class ExoDataSource extends DataSource {

    public boolean cacheEnabled = false;

    public ExoSourceListener listener;

    public ExoDataSource(ExoSourceListener listener){
        this.listener = listener;
    }

    public void setCacheEnabled(boolean enabled){
        cacheEnabled = enabled;
    }

    /** The key the cache files this source under; empty means the URL itself. */
    public String cacheKey;

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public ExoDataSource(String uri, ExoSourceListener listener) {
        super(uri);
        this.listener = listener;
    }

    public interface ExoSourceListener{

    }


}

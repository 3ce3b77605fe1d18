package unnamed;

import com.bramelix.yingsi.common.player.ExoDataSource;

/**
 * The data source listener an ExoDataSource is built with when the caller needs no callbacks.
 */
public class DefaultExoSourceListener implements ExoDataSource.ExoSourceListener {
}

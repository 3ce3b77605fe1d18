/*
 * Callback interface receiving a cache file, its URL and an available percentage.
 */
package unnamed;

import java.io.File;

public interface CacheListener {
	public void onCacheEvent(File cacheFile, String url, int percentsAvailable);


}

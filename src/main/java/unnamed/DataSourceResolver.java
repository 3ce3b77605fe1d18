/*
 * Builds a key string for a DataSource from the first value that is set, in this order: data path,
 * URI, assets path, then a positive raw id. If none is set, it falls back to the DataSource's own
 * toString.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.kk.taurus.playerbase.entity.DataSource;

public class DataSourceResolver implements DataSourceKeyResolver {
    @Override
    public String resolve(DataSource dataSource) {
        String path = dataSource.getData();
        Uri uri = dataSource.getUri();
        String assetsFile = dataSource.getAssetsPath();
        int rawId = dataSource.getRawId();
        if (!TextUtils.isEmpty(path)) {
            return path;
        } else if (uri != null) {
            return uri.toString();
        } else if (!TextUtils.isEmpty(assetsFile)) {
            return assetsFile;
        } else if (rawId > 0) {
            return String.valueOf(rawId);
        }
        return dataSource.toString();
    }
}

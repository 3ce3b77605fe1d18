package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Hears the media a picker returned: their uris and the file paths they resolve to.
 */
public interface OnMediaPickedListener {
    void onMediaPicked(List<Uri> uriList, List<String> pathList);
}

/*
 * Returns a fresh, default MediaMetadataRetriever.BitmapParams on every call.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

public final class BitmapParamsFactory {
   public static MediaMetadataRetriever.BitmapParams create() {
      return new MediaMetadataRetriever.BitmapParams();
   }
}

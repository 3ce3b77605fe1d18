package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

import java.io.File;

/**
 * Picks the image to show for a gift: the downloaded copy when it is on disk, otherwise the
 * server URL. Lists and icons use the small image; the flying gift animation uses the large one.
 */
public final class GiftImageUrls {
    private GiftImageUrls() {
    }

    /** The small image, for gift lists. Null for a null gift. */
    public static String getImageUrl(GiftItemEntity gift) {
        return gift == null ? null : pick(gift.getImgSmallLocal(), gift.getImgSmall());
    }

    /** The small image, for icons. */
    public static String getIconUrl(GiftItemEntity gift) {
        return getImageUrl(gift);
    }

    /** The large image, falling back to the small one. */
    public static String getGiftImageUrl(GiftItemEntity gift) {
        if (gift == null) {
            return null;
        }
        String large = pick(gift.getImgLargeLocal(), gift.getImgLarge());
        return TextUtils.isEmpty(large) ? getImageUrl(gift) : large;
    }

    private static String pick(String local, String remote) {
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            return local;
        }
        return remote;
    }
}

package unnamed;

/**
 * Sizes of the banner carousels.
 */
public class BannerUtils {

    /**
     * Banner height over banner width.
     */
    private static final float BANNER_RATIO = 0.4f;

    /**
     * Height of a banner shown at the given width, both in pixels.
     */
    public static int getBannerHeight(int width) {
        return (int) (width * BANNER_RATIO);
    }
}

package unnamed;

/**
 * Loading more rows when a list's footer comes into view.
 */
public class FooterLoader {

    /**
     * Told once when a visible footer is first bound.
     */
    public interface Callback {
        void onFooterShown();
    }
}

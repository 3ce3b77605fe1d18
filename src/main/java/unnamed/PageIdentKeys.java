package unnamed;

import java.util.UUID;

/**
 * Keys that tell one page's instance from another, so events a page posts about its own list are
 * handled only by that page.
 */
public class PageIdentKeys {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}

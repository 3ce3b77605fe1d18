/*
 * Holds a width and a height together with one list of ChunkEntry items and three lists of
 * CacheKey items. The constructor wraps each list in an unmodifiable view, so nothing can change
 * the lists through this object. Later changes to the lists the caller passed in still show
 * through these views.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ChunkGroup {

    public final int width;
    public final int height;

    public final List<ChunkEntry> items;
    public final List<CacheKey> primaryItems;
    public final List<CacheKey> secondaryItems;
    public final List<CacheKey> tertiaryItems;

    public ChunkGroup(int width, int height, List<ChunkEntry> items,
                      List<CacheKey> primaryItems,
                      List<CacheKey> secondaryItems,
                      List<CacheKey> tertiaryItems) {
        this.width = width;
        this.height = height;
        this.items = Collections.unmodifiableList(items);
        this.primaryItems = Collections.unmodifiableList(primaryItems);
        this.secondaryItems = Collections.unmodifiableList(secondaryItems);
        this.tertiaryItems = Collections.unmodifiableList(tertiaryItems);
    }

}

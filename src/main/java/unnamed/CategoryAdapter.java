package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The list adapter a hot-tag search category keeps for its entries.
 */
public class CategoryAdapter extends MultiTypeAdapter {
}

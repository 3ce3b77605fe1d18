/*
 * Adds a start and end index, fixed at construction, to the dao, SQL and arguments BaseQuery
 * receives.
 */
package unnamed;

public abstract class IndexedQuery<T> extends BaseQuery<T> {
    public final int endIndex;
    public final int startIndex;

    public IndexedQuery(m0<T, ?> dao, String sql, String[] args, int startIndex, int endIndex) {
        super(dao, sql, args);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}

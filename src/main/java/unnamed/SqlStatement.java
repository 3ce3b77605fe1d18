/*
 * Abstraction over a prepared SQL statement: bind indexed string or long values, execute, insert,
 * read one long, clear bindings, close.
 */
package unnamed;

public interface SqlStatement {

    public long executeInsert();

    public void bindString(int index, String value);

    public void bindLong(int index, long value);

    public void close();

    public void clearBindings();

    public Object getRawStatement();

    public void execute();

    public long simpleQueryForLong();

}

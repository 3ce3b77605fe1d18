/*
 * Collects a comma-separated list of names whose index falls in the window from startIndex for
 * count places. It sets mismatched when any accepted name differs from "arg0", "arg1", … in the
 * order the names are accepted. A zero count starts out mismatched.
 */
package unnamed;

public class ArgNameCollector {
    public final int startIndex;
    public final int count;
    public final StringBuffer names = new StringBuffer();

    public int nextIndex;
    public boolean mismatched;

    public ArgNameCollector(int startIndex, int count) {
        this.startIndex = startIndex;
        this.count = count;
        nextIndex = 0;
        mismatched = count == 0;
    }

    public String build() {
        if (names.length() != 0) {
            // Every accepted name was stored with a leading comma, so dropping the first character
            // turns ",a,b" into "a,b".
            return names.substring(1);
        }
        return "";
    }

    public void addName(String name, int index) {
        if (index < startIndex || index >= startIndex + count) {
            return;
        }
        if (!name.equals("arg" + nextIndex)) {
            mismatched = true;
        }
        names.append(',').append(name);
        nextIndex++;
    }
}

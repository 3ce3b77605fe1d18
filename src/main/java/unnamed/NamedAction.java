/*
 * Abstract base holding a fixed name and a settable Runnable that starts as null.
 */
package unnamed;

public abstract class NamedAction {

    public final String name;
    public Runnable pendingAction = null;

    public NamedAction(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}

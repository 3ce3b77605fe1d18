/*
 * Interface for a tree node that exposes its children, its parent and a target class.
 */
package unnamed;

public interface NavNode {
    NodeEntry[] getChildren();

    NavNode getParent();

    Class<?> getTargetClass();
}

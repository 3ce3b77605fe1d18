/*
 * Scroll and selection callbacks with empty default bodies, so implementers override only the ones
 * they need.
 */
package unnamed;

public interface ScrollCallback {
    default void onScrolled(int position, int state, int offset, float positionOffset) {

    }

    default void onIdle() {

    }

    default void onSelected(int position, int from) {

    }
}

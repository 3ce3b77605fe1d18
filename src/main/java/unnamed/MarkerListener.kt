/*
 * Marker interface that extends DrawableCallback and adds no members of its own.
 */
package unnamed

interface MarkerListener : DrawableCallback {
}

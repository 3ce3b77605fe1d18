/*
 * Holds a rectangle as a position plus width and height, all doubles.
 */
package unnamed

class Bounds(val x: Double, val y: Double, val width: Double, val height: Double) {}

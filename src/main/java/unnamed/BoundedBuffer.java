/*
 * Abstract BoundedArrayList subtype whose constructor only passes the maximum size up to its
 * parent.
 */
package unnamed;

public abstract class BoundedBuffer<E> extends BoundedArrayList<E> {

  public BoundedBuffer(int maxSize) {
    super(maxSize);
  }
}

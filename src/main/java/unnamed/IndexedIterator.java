/*
 * Walks positions 0 to size in both directions and leaves element lookup to subclasses through
 * get. position is a cursor between elements: next reads get(position) and then moves right, while
 * previous moves left and then reads. From size 3 and position 0, next returns get(0) and leaves
 * position at 1, and a following previous returns get(0) again.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.NoSuchElementException;

@GwtCompatible
public abstract class IndexedIterator<E> extends ImmutableListIterator<E> {
   public final int size;
   public int position;

   public IndexedIterator(int size, int position) {
      Objects2.checkPositionIndex(position, size);
      this.size = size;
      this.position = position;
   }

   public abstract E get(int i);

   @Override
   public final boolean hasNext() {
      return this.position < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.position > 0;
   }

   @Override
   public final E next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         return this.get(this.position++);
      }
   }

   @Override
   public final int nextIndex() {
      return this.position;
   }

   @Override
   public final E previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         return this.get(--this.position);
      }
   }

   @Override
   public final int previousIndex() {
      return this.position - 1;
   }
}

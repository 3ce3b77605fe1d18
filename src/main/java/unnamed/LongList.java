/*
 * Growable list of primitive longs with no boxing. size counts the used slots of elements, which
 * has 32 slots by default.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
   public long[] elements;
   public int size;

   public LongList() {
      this(32);
   }

   public LongList(int capacity) {
      this.elements = new long[capacity];
   }

   public void add(long element) {
      // Doubles the array when full; for example, the 33rd add on a default list grows it from 32
      // to 64 slots.
      if (this.size == this.elements.length) {
         this.elements = Arrays.copyOf(this.elements, this.size * 2);
      }

      this.elements[this.size++] = element;
   }

   public long get(int index) {
      // Bounds come from size, not capacity, so unused slots cannot be read.
      if (index >= 0 && index < this.size) {
         return this.elements[index];
      } else {
         int currentSize = this.size;
         StringBuilder message = new StringBuilder(46);
         message.append("Invalid index ");
         message.append(index);
         message.append(", size is ");
         message.append(currentSize);
         throw new IndexOutOfBoundsException(message.toString());
      }
   }

   public int size() {
      return this.size;
   }

   public long[] toArray() {
      return Arrays.copyOf(this.elements, this.size);
   }
}

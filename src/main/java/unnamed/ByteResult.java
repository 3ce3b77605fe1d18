/*
 * Pairs a success flag with a byte array; the array is kept as given, not copied.
 */
package unnamed;

public final class ByteResult {
   public final boolean success;
   public final byte[] data;

   public ByteResult(boolean success, byte[] data) {
      this.success = success;
      this.data = data;
   }

   public boolean isSuccess() {
      return this.success;
   }

   public byte[] getData() {
      return this.data;
   }
}

/*
 * Turns an EventMessage into a byte array by writing its fields through a DataOutputStream into
 * one ByteArrayOutputStream that the instance reuses. The order is fixed: field b and then field c
 * as null-terminated strings, fields d and e as 4-byte big-endian unsigned values, and finally the
 * raw bytes of field f. Each call to encode resets the shared buffer first, so one call's output
 * never carries bytes from an earlier call.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Encodes {@link EventMessage EventMessages}. */
public final class EventMessageEncoder {

  public final ByteArrayOutputStream byteArrayOutputStream;
  public final DataOutputStream dataOutputStream;

  public EventMessageEncoder() {
    byteArrayOutputStream = new ByteArrayOutputStream(512);
    dataOutputStream = new DataOutputStream(byteArrayOutputStream);
  }

  /** Serializes an {@link EventMessage} into a byte array. */
  public byte[] encode(EventMessage eventMessage) {
    // Clears earlier output; toByteArray below returns a copy, so arrays already returned are
    // unaffected by later calls.
    byteArrayOutputStream.reset();
    try {
      writeNullTerminatedString(dataOutputStream, eventMessage.b);
      // A null c is written as an empty string, which produces just the single 0 terminator byte.
      String value = eventMessage.c != null ? eventMessage.c : "";
      writeNullTerminatedString(dataOutputStream, value);
      writeUnsignedInt(dataOutputStream, eventMessage.d);
      writeUnsignedInt(dataOutputStream, eventMessage.e);
      dataOutputStream.write(eventMessage.f);
      dataOutputStream.flush();
      return byteArrayOutputStream.toByteArray();
    } catch (IOException ioException) {
      // IOException cannot be declared here, so it is rethrown as an unchecked exception.
      throw new RuntimeException(ioException);
    }
  }

  public static void writeNullTerminatedString(DataOutputStream dataOutputStream, String value)
      throws IOException {
    // writeBytes keeps only the low 8 bits of each char, and a 0 char inside value would be read
    // back as the end of the string.
    dataOutputStream.writeBytes(value);
    dataOutputStream.writeByte(0);
  }

  public static void writeUnsignedInt(DataOutputStream dataOutputStream, long value)
      throws IOException {
    // Only the low 32 bits are written, most significant byte first; for example, 0x100000002
    // gives 00 00 00 02 because the bit above bit 31 is dropped.
    dataOutputStream.writeByte((int) (value >>> 24) & 0xFF);
    dataOutputStream.writeByte((int) (value >>> 16) & 0xFF);
    dataOutputStream.writeByte((int) (value >>> 8) & 0xFF);
    dataOutputStream.writeByte((int) value & 0xFF);
  }
}

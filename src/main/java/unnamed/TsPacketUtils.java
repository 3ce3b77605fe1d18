/*
 * Helpers for scanning transport stream bytes: finding the sync byte, checking a packet header and
 * decoding a 33-bit clock value.
 */
package unnamed;

public final class TsPacketUtils {

    /**
     * Returns the index of the first sync byte in [startPos, endPos), or endPos if none is found.
     * If startPos is at or past endPos, it returns startPos.
     */
    public static int findSyncByte(byte[] buffer, int startPos, int endPos) {
        int i = 0;

        // 71 is the transport stream sync byte (0x47)
        for(i = startPos; i < endPos && buffer[i] != 71; ++i) {
            ;
        }

        return i;
    }

    public static long parsePcrTimestamp(pk2 buffer, int startOffset, int pid) {
        buffer.O(startOffset);
        if (buffer.a() < 5) {
            // -9223372036854775807 is Long.MIN_VALUE + 1 and serves as the no-result return on
            // every failing path.
            return -9223372036854775807L;
        } else {
            int pesHeaderData = buffer.m();
            // Bit 23 (0x800000) set means no result.
            if ((8388608 & pesHeaderData) != 0) {
                return -9223372036854775807L;
            } else if ((2096896 & pesHeaderData) >> 8 != pid) {
                return -9223372036854775807L;
            } else {
                // Tests bit 5 (0x20) of the header.
                boolean adaptationFieldExists = (pesHeaderData & 32) != 0;
                if (adaptationFieldExists && buffer.C() >= 7 && buffer.a() >= 7 && (buffer.C() & 16) == 16) {
                    byte[] pcrBytes = new byte[6];
                    buffer.j(pcrBytes, 0, 6);
                    return parsePcrBytes(pcrBytes);
                } else {
                    return -9223372036854775807L;
                }
            }
        }
    }

    public static long parsePcrBytes(byte[] tsScratch) {
        // Builds a 33-bit value: byte 0 fills bits 25 to 32, bytes 1 to 3 fill bits 1 to 24, and
        // the top bit of byte 4 becomes bit 0. The & 255L stops sign extension of negative bytes.
        long pcrHighBit = (tsScratch[0] & 255L) << 25;
        long pcrLowBits = (tsScratch[1] & 255L) << 17 | (tsScratch[2] & 255L) << 9 | (tsScratch[3] & 255L) << 1;
        // Example: bytes {0, 0, 0, 1, 0x80} give (1 << 1) | 1 = 3. The low seven bits of byte 4
        // and all of byte 5 are ignored.
        long pcrValue = pcrHighBit | pcrLowBits | (tsScratch[4] & 255L) >> 7;
        return pcrValue;
    }
}

/*
 * Recovers the data bytes of a symbol from its bit matrix. The raw bytes from BitMatrixParser.a()
 * are Reed-Solomon corrected in place, the first 20 bytes before the rest, and the data bytes then
 * go with the mode from byte 0 to DecodedBitStreamParser.decode.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class AztecDecoder {
  public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(GenericGF.o);

  /**
   * Corrects dataCodewords + ecCodewords bytes from startIndex in place. Flags 1 and 2 correct two
   * interleaved halves separately: with 84 data and 40 error bytes, each half has 62 codewords, 20
   * of them for error correction.
   */
  public final void correctErrors(byte[] bytes, int startIndex, int dataCodewords, int ecCodewords, int flag) throws ChecksumException {
    int n = dataCodewords + ecCodewords;
    int skip = flag == 0 ? 1: 2; // a non-zero flag uses only every second byte
    int[] codewords = new int[ n/skip ];
    for (int i = 0, j = 0; i < n; i++) {
      if (flag == 0 || i % 2 == (flag - 1)) { // flag 1 takes even positions, flag 2 odd positions
	codewords[j++] = 0xFF & bytes[startIndex + i];
      }
    }

    // Try to correct errors.
    try {
      decoder.decode(codewords, ecCodewords/skip);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.a();
    }

    // Copy error-corrected words back into bytes array.
    for (int i = 0; i < dataCodewords; i++) {
      if (flag == 0 || i % 2 == (flag - 1)) { // flag 1 takes even positions, flag 2 odd positions
	// Position i maps back to codewords[i/skip], so with flag 2 position 5 is codewords[2].
	bytes[startIndex + i] = (byte) codewords[i/skip];
      }
    }
  }

  public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
    BitMatrixParser reader = new BitMatrixParser(bits);
    byte[] rawbytes = reader.a();
    correctErrors(rawbytes, 0, 10, 10, 0); // first 20 bytes: 10 data and 10 error correction bytes
    // The low nibble is read only after the first block has been corrected, so the mode comes from
    // corrected bits.
    int fRd = rawbytes[0] & 0x0F;

    byte[] correctedBytes;

    if (fRd == 2 || fRd == 3 || fRd == 4) {
    	correctErrors(rawbytes, 20, 84, 40, 1);
        correctErrors(rawbytes, 20, 84, 40, 2);
        correctedBytes = new byte[94];
    }
    else if (fRd == 5) {
        correctErrors(rawbytes, 20, 68, 56, 1);
        correctErrors(rawbytes, 20, 68, 56, 2);
        correctedBytes = new byte[78];
    }
    else {
      throw FormatException.a();
    }

    System.arraycopy(rawbytes, 0, correctedBytes, 0, 10);
    System.arraycopy(rawbytes, 20, correctedBytes, 10, correctedBytes.length - 10);

    return DecodedBitStreamParser.decode(correctedBytes, fRd);
  }

}

/*
 * Decodes one Code 93 barcode from a single row of pixels. decodeRow finds the asterisk start
 * pattern, then reads groups of six bar and space runs. Each group becomes a bit pattern through
 * toPattern and a character through the encoding table, until the asterisk appears again. It then
 * requires a following bar, checks and strips the two check characters, and expands shift pairs
 * into full ASCII. The counters array and decodeBuffer are per-instance and refilled on each call,
 * so one instance handles one row at a time.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends LinearReader {
   /**
    * Order matters: an index here is both a character's checksum value and the position of its
    * pattern in CHARACTER_ENCODINGS. The letters a to d are the shift characters handled by
    * decodeExtended, and * at index 47 marks start and stop.
    */
   public static final char[] ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
   /**
    * Entries line up one to one with ALPHABET_STRING and are compared as whole values against
    * toPattern's output.
    */
   public static final int[] CHARACTER_ENCODINGS = {0x114,
         0x148,
         0x144,
         0x142,
         0x128,
         0x124,
         0x122,
         0x150,
         0x112,
         0x10A,
         0x1A8,
         0x1A4,
         0x1A2,
         0x194,
         0x192,
         0x18A,
         0x168,
         0x164,
         0x162,
         0x134,
         0x11A,
         0x158,
         0x14C,
         0x146,
         0x12C,
         0x116,
         0x1B4,
         0x1B2,
         0x1AC,
         0x1A6,
         0x196,
         0x19A,
         0x16C,
         0x166,
         0x136,
         0x13A,
         0x12E,
         0x1D4,
         0x1D2,
         0x1CA,
         0x16E,
         0x176,
         0x1AE,
         0x126,
         0x1DA,
         0x1D6,
         0x132,
         0x15E};
   public static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];

   public final StringBuilder decodeBuffer;
   public final int[] counters;

   public Code93Reader() {
      decodeBuffer = new StringBuilder(20);
      counters = new int[6];
   }

   /**
    * The first check character, at length-2, covers everything before it with weights cycling up
    * to 20. The second, at length-1, also covers the first check character, with weights cycling
    * up to 15.
    */
   public static void checkChecksums(CharSequence result) throws ChecksumException {
      int length = result.length();
      checkOneChecksum(result, length - 2, 20);
      checkOneChecksum(result, length - 1, 15);
   }

   public static void checkOneChecksum(CharSequence result, int checkPosition, int weightMax)
         throws ChecksumException {
      int weight = 1;
      int total = 0;
      // Weights grow from 1 moving left from the check position and wrap to 1 past weightMax. For
      // example, with "AB" followed by a check, B (11) weighs 1 and A (10) weighs 2, so the total
      // is 31 and the check must be ALPHABET_STRING[31], which is V.
      for (int i = checkPosition - 1; i >= 0; i--) {
         total += weight *
               "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(result.charAt(i));
         if (++weight > weightMax) {
            weight = 1;
         }
      }
      if (result.charAt(checkPosition) != ALPHABET_STRING[total % 47]) {
         throw ChecksumException.getChecksumInstance();
      }
   }

   /**
    * Each of a to d combines with the following character into one output character; for example,
    * d followed by A gives 'A' + 32 = 'a'. A shift that is the last character, or is followed by
    * an unmapped character, throws FormatException.
    */
   private static String decodeExtended(CharSequence encoded)
         throws FormatException {
      int length = encoded.length();
      StringBuilder decoded = new StringBuilder(length);
      for (int i = 0; i < length; i++) {
         char c = encoded.charAt(i);
         if (c >= 'a' && c <= 'd') {
            if (i >= length - 1) {
               throw FormatException.getFormatInstance();
            }
            char next = encoded.charAt(i + 1);
            char decodedChar = '\0';
            switch (c) {
               case 'd':
                  // +A to +Z map to a to z
                  if (next >= 'A' && next <= 'Z') {
                     decodedChar = (char) (next + 32);
                  } else {
                     throw FormatException.getFormatInstance();
                  }
                  break;
               case 'a':
                  // $A to $Z map to control codes SH to SB
                  if (next >= 'A' && next <= 'Z') {
                     decodedChar = (char) (next - 64);
                  } else {
                     throw FormatException.getFormatInstance();
                  }
                  break;
               case 'b':
                  if (next >= 'A' && next <= 'E') {
                     // %A to %E map to control codes ESC to US
                     decodedChar = (char) (next - 38);
                  } else if (next >= 'F' && next <= 'J') {
                     // %F to %J map to ; < = > ?
                     decodedChar = (char) (next - 11);
                  } else if (next >= 'K' && next <= 'O') {
                     // %K to %O map to [ \ ] ^ _
                     decodedChar = (char) (next + 16);
                  } else if (next >= 'P' && next <= 'S') {
                     // %P to %S map to {|}~
                     decodedChar = (char) (next + 43);
                  } else if (next == 'U') {
                     // %U maps to NUL
                     decodedChar = 0;
                  } else if (next == 'V') {
                     // %V maps to @
                     decodedChar = '@';
                  } else if (next == 'W') {
                     // %W maps to `
                     decodedChar = '`';
                  } else if (next == 'T' || (next >= 'X' && next <= 'Z')) {
                     // %T and %X to %Z map to DEL (127)
                     decodedChar = 127;
                  } else {
                     throw FormatException.getFormatInstance();
                  }
                  break;
               case 'c':
                  // /A to /O map to ! to / and /Z maps to :
                  if (next >= 'A' && next <= 'O') {
                     decodedChar = (char) (next - 32);
                  } else if (next == 'Z') {
                     decodedChar = ':';
                  } else {
                     throw FormatException.getFormatInstance();
                  }
                  break;
            }
            decoded.append(decodedChar);
            // Skips the partner character consumed together with the shift.
            i++;
         } else {
            decoded.append(c);
         }
      }
      return decoded.toString();
   }

   /**
    * Linear search of the table; a pattern with no entry throws NotFoundException.
    */
   private static char patternToChar(int pattern) throws NotFoundException {
      for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
         if (CHARACTER_ENCODINGS[i] == pattern) {
            return ALPHABET_STRING[i];
         }
      }
      throw NotFoundException.getNotFoundInstance();
   }

   /**
    * Scales each run to a number of modules out of 9 from its share of the total width. It then
    * emits that many 1 bits for bars (even indexes) and 0 bits for spaces. For example, runs of
    * 20,10,10,10,10,30 pixels scale to 2,1,1,1,1,3 and give 110101000. A run that rounds to 0 or
    * to more than 4 yields -1.
    */
   public static int toPattern(int[] counters) {
      int sum = 0;
      for (int counter : counters) {
         sum += counter;
      }
      int pattern = 0;
      int max = counters.length;
      for (int i = 0; i < max; i++) {
         int scaled = Math.round(counters[i] * 9.0f / sum);
         if (scaled <= 0 || scaled > 4) {
            return -1;
         }
         if ((i & 0x01) == 0) {
            for (int j = 0; j < scaled; j++) {
               pattern = pattern << 1 | 0x01;
            }
         } else {
            pattern <<= scaled;
         }
      }
      return pattern;
   }

   @Override
   public ScanResult decodeRow(int rowNumber,
                               BinaryBitmapRow row,
                               Map<DecodeHintType, ?> hints)
         throws NotFoundException, ChecksumException, FormatException {

      // nextStart skips any white after the start pattern and lands on the first bar of the next
      // character.
      int[] start = findStartPattern(row);
      int nextStart = row.getNextSet(start[1]);
      int end = row.getSize();

      int[] counters = this.counters;
      Arrays.fill(counters, 0);
      StringBuilder result = decodeBuffer;
      result.setLength(0);

      char decodedChar;
      int lastStart;
      do {
         // Each pass reads six runs from nextStart, then advances by their total width and on to
         // the next bar. lastStart keeps where the final, stop character began.
         LinearReader.recordPattern(row, nextStart, counters);
         int pattern = toPattern(counters);
         if (pattern < 0) {
            throw NotFoundException.getNotFoundInstance();
         }
         decodedChar = patternToChar(pattern);
         result.append(decodedChar);
         lastStart = nextStart;
         for (int counter : counters) {
            nextStart += counter;
         }
         nextStart = row.getNextSet(nextStart);
      } while (decodedChar != '*');
      // Drops the stop asterisk, which the loop appended before its condition ended it.
      result.deleteCharAt(result.length() - 1);

      int lastPatternSize = 0;
      for (int counter : counters) {
         lastPatternSize += counter;
      }

      // After the stop character the row must not end, and the next position must be a bar.
      if (nextStart == end || !row.get(nextStart)) {
         throw NotFoundException.getNotFoundInstance();
      }

      // Fewer than two characters cannot hold both check characters.
      if (result.length() < 2) {
         throw NotFoundException.getNotFoundInstance();
      }
      checkChecksums(result);
      result.setLength(result.length() - 2);

      String resultString = decodeExtended(result);

      // The left point is the middle of the start pattern and the right point is the middle of the
      // stop character, both on this row.
      float left = (start[1] + start[0]) / 2.0f;
      float right = lastStart + lastPatternSize / 2.0f;
      return new ScanResult(resultString,
            null,
            new ResultPoint[]{
                  new ResultPoint(left, rowNumber),
                  new ResultPoint(right, rowNumber)
            },
            BarcodeFormat.CODE_93);
   }

   /**
    * Slides a six-run window over the row from its first bar, counting bar and space runs in turn.
    * At each color change with six runs filled, it tests for the asterisk and, if found, returns
    * its start and the first pixel after it. Otherwise it drops the oldest bar and space and keeps
    * going; reaching the row's end throws NotFoundException.
    */
   public final int[] findStartPattern(BinaryBitmapRow row) throws NotFoundException {
      int width = row.getSize();
      int rowOffset = row.getNextSet(0);

      Arrays.fill(counters, 0);
      int[] counters = this.counters;
      int patternStart = rowOffset;
      boolean isWhite = false;
      int patternLength = counters.length;
      int counterPosition = 0;
      for (int i = rowOffset; i < width; i++) {
         if (row.get(i) ^ isWhite) {
            counters[counterPosition]++;
         } else {
            if (counterPosition == patternLength - 1) {
               if (toPattern(counters) == ASTERISK_ENCODING) {
                  return new int[]{patternStart, i};
               }
               // Sliding by a bar-space pair keeps index 0 on a bar, and patternStart moves past
               // the two dropped runs.
               patternStart += counters[0] + counters[1];
               int patternSize = patternLength - 2;
               System.arraycopy(counters, 2, counters, 0, patternSize);
               counters[patternSize] = 0;
               counters[patternSize + 1] = 0;
               counterPosition--;
            } else {
               counterPosition++;
            }
            counters[counterPosition] = 1;
            isWhite = !isWhite;
         }
      }
      throw NotFoundException.getNotFoundInstance();
   }

}

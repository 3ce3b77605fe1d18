/*
 * Encrypts a string with DES in ECB mode and returns the ciphertext as Base64 with no line breaks.
 * The cipher runs with NoPadding, so padWithControlChars first brings the text to a multiple of 8
 * bytes, and makeKeyBytes cuts or zero-fills the key string to exactly 8 bytes.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    /**
     * The remainder is taken over the bytes from the default charset, and the string gets 8 -
     * remainder extra chars, each with that same count as its value. For example, 11 bytes gives a
     * remainder of 3, so five chars of value 5 are added, making 16 bytes. A remainder of 0 adds
     * nothing.
     */
    public static String padWithControlChars(String s) {
        int remainder = s.getBytes().length % 8;
        StringBuilder sb = new StringBuilder(s);

        if (remainder == 1) {
            for (int i = 0; i < 8 - remainder; i++) {
                sb.append((char)7);
            }
        }
        if (remainder == 2) {
            for (int i = 0; i < 8 - remainder; i++) {
                sb.append((char)6);
            }
        }
        if (remainder == 3) {
            for (int i = 0; i < 8 - remainder; i++) {
                sb.append((char)5);
            }
        }
        if (remainder == 4) {
            for (int i = 0; i < 8 - remainder; i++) {
                sb.append((char)4);
            }
        }
        if (remainder == 5) {
            for (int i = 0; i < 8 - remainder; i++) {
                sb.append((char)3);
            }
        }
        if (remainder == 6) {
            for (int i = 0; i < 8 - remainder; i++) {
                sb.append((char)2);
            }
        }
        if (remainder == 7) {
            for (int i = 0; i < 8 - remainder; i++) {
                sb.append((char)1);
            }
        }

        return sb.toString();
    }
    public static String encryptDes(String rawText, String key) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(makeKeyBytes(key), "DES");
        // NoPadding needs the input length to be a multiple of 8, which the padding step provides.
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        return Base64.encodeToString(cipher.doFinal(padWithControlChars(rawText).getBytes()), Base64.NO_WRAP);
    }


    /**
     * Copies at most the first 8 key bytes. Shorter keys keep zero bytes at the end, so "abc"
     * becomes a, b, c followed by five zeros, and longer keys are cut off.
     */
    public static byte[] makeKeyBytes(String key) {
        byte[] sourceBytes = key.getBytes();
        byte[] resultBytes = new byte[8];
        for (int i = 0; i < 8 && i < sourceBytes.length; i++) {
            resultBytes[i] = sourceBytes[i];
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(resultBytes, "DES");
        return secretKeySpec.getEncoded();
    }
}

/*
 * Returns the lowercase hex SHA-1 of the text's UTF-8 bytes: 40 characters from the 20-byte
 * digest. It returns null for empty input or on any exception.
 */
package unnamed;

import java.security.MessageDigest;

public final class HashUtils {
    /**
     * sha1摘要
     */
    public static String sha1(String text) {
        try {
            if (StringHelper.isEmpty(text)) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes("UTF-8"));
            byte[] res = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < res.length; i++) {
                // For a negative byte, %02x adds 256, so -1 prints as ff and each byte yields
                // exactly two digits.
                sb.append(String.format("%02x", res[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

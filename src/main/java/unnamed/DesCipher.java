/*
 * Encrypts text to a StringCodec-encoded DES ciphertext and decrypts such text back, using the
 * bytes of a key string; every failure is logged and returns null.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    // mode 1 encrypts, mode 2 decrypts
    public static String crypt(int mode, String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            // key.getBytes uses the platform default charset, and a key that DES rejects throws
            // here and ends in null.
            cipher.init(mode, new SecretKeySpec(key.getBytes(), "DES"));
            byte[] doFinal = cipher.doFinal(mode == Cipher.DECRYPT_MODE ? StringCodec.decode(text) : text.getBytes("UTF-8"));
            // Decrypted bytes become a String in the platform default charset, whereas encryption
            // read the text as UTF-8.
            return mode == Cipher.DECRYPT_MODE ? new String(doFinal) : StringCodec.encode(doFinal);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return null;
        }
    }

    public static String encrypt(String text, String key) {
        return crypt(Cipher.ENCRYPT_MODE, text, key);
    }

    public static String decrypt(String text, String key) {
        return crypt(Cipher.DECRYPT_MODE, text, key);
    }
}

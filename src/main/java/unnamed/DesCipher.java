package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    // mode 1 encrypts, mode 2 decrypts
    public static String crypt(int mode, String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(mode, new SecretKeySpec(key.getBytes(), "DES"));
            byte[] doFinal = cipher.doFinal(mode == 2 ? StringCodec.decode(text) : text.getBytes("UTF-8"));
            return mode == 2 ? new String(doFinal) : StringCodec.encode(doFinal);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return null;
        }
    }

    public static String encrypt(String text, String key) {
        return crypt(1, text, key);
    }

    public static String decrypt(String text, String key) {
        return crypt(2, text, key);
    }
}

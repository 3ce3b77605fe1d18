package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    // mode 1 encrypts, mode 2 decrypts
    public static String crypt(int i, String str, String str2) {
        try {
            Cipher instance = Cipher.getInstance("DES");
            instance.init(i, new SecretKeySpec(str2.getBytes(), "DES"));
            byte[] doFinal = instance.doFinal(i == 2 ? StringCodec.decode(str) : str.getBytes("UTF-8"));
            return i == 2 ? new String(doFinal) : StringCodec.encode(doFinal);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return null;
        }
    }

    public static String encrypt(String str, String str2) {
        return crypt(1, str, str2);
    }

    public static String decrypt(String str, String str2) {
        return crypt(2, str, str2);
    }
}

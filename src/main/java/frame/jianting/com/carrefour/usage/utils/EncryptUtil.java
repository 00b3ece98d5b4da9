package frame.jianting.com.carrefour.usage.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具: digests of the UTF-8 bytes of a string, as lower-case hex.
 */
public class EncryptUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * SHA-1, 40 hex digits: SHA1("abc") is "a9993e364706816aba3e25717850c26c9cd0d89d".
     * Passwords are sent to the backend in this form.
     */
    public static String SHA1(String str) {
        return digest("SHA-1", str);
    }

    /**
     * MD5, 32 hex digits: MD5("abc") is "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String MD5(String str) {
        return digest("MD5", str);
    }

    private static String digest(String algorithm, String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[] bytes = messageDigest.digest(str.getBytes(Charset.forName("UTF-8")));
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Hashes a string with SHA-1 over its ISO-8859-1 bytes and returns the 20-byte digest as 40
 * lowercase hex digits; null input returns null.
 */
package com.wellevel.client.login;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hasher {

    /**
     * Emits the high nibble, then the low nibble, of each byte. The & 0x0F drops sign-extended
     * bits, so byte -1 becomes "ff" and 0x3A becomes "3a".
     */
    private String toHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = data[i] & 0x0F;
            } while(two_halfs++ < 1);
        }
        return buf.toString();
    }

    public String sha1(String text) {
        String hashedText = null;
        if (text != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                byte[] prehashedText = text.getBytes("iso-8859-1");
                // ISO-8859-1 gives one byte per char, so text.length() equals the byte array's
                // length.
                messageDigest.update(prehashedText, 0, text.length());
                hashedText = toHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Either exception leaves hashedText null, and the process then exits with status 1.
            if (hashedText == null) {
                System.exit(1);
            }
        }
        return hashedText;
    }

}

/*
 * Hashes a device ID string into a fixed-width, upper-case hexadecimal string.
 */
package app.consent;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Upper-case MD5 hex of a device ID, the form test device IDs are listed in.
 */
public final class DeviceIdHasher {
    public static String hash(String deviceId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null deviceId throws here.
            byte[] bytes = digest.digest(deviceId.getBytes());
            // Signum 1 reads the digest as unsigned and %032X keeps leading zeros, so the result
            // always has 32 digits.
            return String.format(Locale.US, "%032X", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}

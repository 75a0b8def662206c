/*
 * Builds a random generator and uses it to produce byte arrays and encoded strings.
 * createSecureRandom picks a base generator, draws a 32-byte seed from it and wraps it in a Bouncy
 * Castle AES-256 CTR deterministic generator. randomBytes and randomString build a fresh generator
 * on every call, and produce an empty array when none could be made.
 */
package crypto.random;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import app.security.SecurityHelper;

import app.util.CloseUtils;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

public abstract class RandomUtil {

    public static SecureRandom createSecureRandom() {
        SecureRandom secureRandom = null;
        
        try {
            // The strong instance is only requested on API level 26 and above; below that, or if
            // it is unavailable, the SHA1PRNG path runs instead.
            if (Build.VERSION.SDK_INT >= 26) {
                secureRandom = SecureRandom.getInstanceStrong();
            }
        } catch (NoSuchAlgorithmException e) {
            SecurityHelper.logError("EncryptUtil","getSecureRandomBytes: NoSuchAlgorithmException");
        }

        // If SHA1PRNG is missing, secureRandom stays null and null is returned; if building the
        // wrapper throws, the catch-all returns the unwrapped base generator.
        try {
            if (secureRandom == null) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            }

            //Creation of a seeded RNG
            final AESEngine aes = new AESEngine();
            final byte[] seedByte = new byte[32];// 256 bits seed
            // These seed bytes are passed to buildCTR as its nonce.
            secureRandom.nextBytes(seedByte); // gets secure seedByte for prng

            secureRandom = new SP800SecureRandomBuilder(secureRandom, true).setEntropyBitsRequired(384)
                    .buildCTR(aes, 256, seedByte, false);
            
        } catch (NoSuchAlgorithmException e) {
            SecurityHelper.logError("EncryptUtil","NoSuchAlgorithmException");
        } catch (Throwable ignored) {}

        return secureRandom;
    }

    public static byte[] randomBytes(final int keyLength) {
        byte[] secureRandomBytes;
        final SecureRandom secureRandom = RandomUtil.createSecureRandom();

        // A null generator yields a zero-length array rather than an exception, so callers must
        // check the length; otherwise a negative keyLength throws NegativeArraySizeException.
        if (secureRandom == null) {
            secureRandomBytes = new byte[0];
        } else {
            secureRandomBytes = new byte[keyLength];
            secureRandom.nextBytes(secureRandomBytes);
        }

        return secureRandomBytes;
    }

    public static String randomString(final int keyLength) {
        return CloseUtils.encodeToString(RandomUtil.randomBytes(keyLength));
    }
}

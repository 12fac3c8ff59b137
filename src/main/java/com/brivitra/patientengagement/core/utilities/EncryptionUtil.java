/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode, carrying ciphertext as single-line
 * Base64. The byte-array overloads wrap raw bytes as an AES key and hand off to the SecretKey
 * overloads, which return null instead of throwing when the text is blank, the key is not 16 or 32
 * bytes, or the cipher fails. scrambleAES and descrambleAES pick a build-time key, stretch it to
 * 16 bytes through getKeyBytes and call the same pair.
 */
package com.brivitra.patientengagement.core.utilities;

import android.util.Base64;

import com.brivitra.patientengagement.core.BuildConfig;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption AES Class
 */
public class EncryptionUtil {
    /**
     * PKCS7 padding fills to whole 16-byte blocks: 5 bytes of text encrypt to 16, and exactly 16
     * bytes encrypt to 32.
     */
    public static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";

    /**
     * Shared by every call in both directions; ciphertext only decrypts with the IV used to make
     * it, so changing these bytes makes stored ciphertext unreadable.
     */
    public static final byte[] iv = new byte[16];

    public static String decryptAES(String value, byte[] key) {
        return decryptAES(value, new SecretKeySpec(key, "AES"));
    }

    public static String encryptAES(String value, byte[] key) {
        return encryptAES(value, new SecretKeySpec(key, "AES"));
    }

    public static String decryptAES(String value, SecretKey key) {
        String decrypted = null;

        //Value to decrypt
        if (!StringUtils.isNullOrWhiteSpace(value)
                //Key must be an AES key of 16 or 32 bytes
                && key.getAlgorithm().equals("AES")
                && (key.getEncoded().length == 16
                || key.getEncoded().length == 32)) {
            try {
                Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                // Must mirror encryptAES: Base64 without wrapping, then decrypt, then UTF-8. A
                // wrong key or altered text most often fails the padding check and returns null.
                byte[] cipherText = Base64.decode(value, Base64.NO_WRAP);
                byte[] cleartext = cipher.doFinal(cipherText);
                decrypted = new String(cleartext, StandardCharsets.UTF_8);
            } catch (InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException |
                    IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return decrypted;
    }

    public static String encryptAES(String value, SecretKey key) {
        String encrypted = null;

        //Value to encrypt
        if (!StringUtils.isNullOrWhiteSpace(value)
                //Key must be an AES key of 16 or 32 bytes
                && key.getAlgorithm().equals("AES")
                && (key.getEncoded().length == 16
                || key.getEncoded().length == 32)) {
            try {
                Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] cipherText = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                encrypted = Base64.encodeToString(cipherText, Base64.NO_WRAP);
            } catch (InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException |
                    IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return encrypted;
    }

    /**
     * Computes the SHA-1 hash of the given data.
     */
    public static byte[] ComputeHash(byte[] data) throws NoSuchAlgorithmException {
        // SHA-1 always yields 20 bytes, a length getKeyBytes relies on.
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(data, 0, data.length);
        return md.digest();
    }

    /**
     * Descrambles a string of text that has been encrypted with the scramble key
     */
    public static String descrambleAES(String encryptedText) {
        try {
            // Null here means either SHA-1 was unavailable or decryptAES rejected the text or key.
            return decryptAES(encryptedText, getKeyBytes(getScrambleKey()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] getKeyBytes(byte[] key) throws NoSuchAlgorithmException {
        int B = 64;
        byte[] ipad = new byte[B];
        byte[] opad = new byte[B];

        byte[] secretKey = key;

        // The 20-byte hash of the build key is XORed into the first 20 bytes of two 64-byte pads
        // filled with 0x36 and 0x5c, and each pad is then hashed on its own.
        byte[] shaKeyData = ComputeHash(secretKey);

        for (int i = 0; i < B; i++) {
            ipad[i] = 0x36;
            opad[i] = 0x5c;
            if (i < shaKeyData.length) {
                ipad[i] ^= shaKeyData[i];
                opad[i] ^= shaKeyData[i];
            }
        }

        byte[] firstHash = ComputeHash(ipad);
        byte[] secondHash = ComputeHash(opad);

        byte[] secondAndThirdHash = new byte[firstHash.length + secondHash.length];
        System.arraycopy(firstHash, 0, secondAndThirdHash, 0, firstHash.length);
        System.arraycopy(secondAndThirdHash, 0, secondAndThirdHash, firstHash.length, secondHash.length);

        // Keeping 16 bytes gives an AES-128 key that passes the 16-or-32 check; as the first hash
        // alone is 20 bytes, these are bytes 0 to 15 of the inner-pad hash.
        int keyDataLength = 16;
        byte[] keyData = new byte[keyDataLength];
        System.arraycopy(secondAndThirdHash, 0, keyData, 0, Math.min(secondAndThirdHash.length, keyDataLength));

        return keyData;
    }

    private static byte[] getScrambleKey() {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        byte[] key;
        // Review mode selects the standard key; otherwise, including when no application API is
        // registered, the regular scramble key is used.
        if (applicationAPI != null && applicationAPI.isAppReviewModeEnabled()) {
            key = BuildConfig.WP_STANDARD_SCRAMBLE_KEY;
        } else {
            key = BuildConfig.WP_SCRAMBLE_KEY;
        }
        return key;
    }

    /**
     * Returns a scramble encoded string of any plain text passed in.
     */
    public static String scrambleAES(String value) {
        try {
            // Blank input and every failure both come back as null, so callers cannot tell them
            // apart.
            return encryptAES(value, getKeyBytes(getScrambleKey()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}

package ir.dorrora.mobilepayment.binder.device;

import android.util.Base64;

import ir.dorrora.mobilepayment.binder.util.RandomUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Simple AES Cipher implementation to support both and encryption and
 * decryption of strings.
 */
public class AesCipher {

    /**
     * Fixed all-zero initial vector (IV) used for encryption.
     */
    private static final byte[] iv = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    public AesCipher() {
    }

    /**
     * Encrypts raw text with the given AES secret key
     *
     * @param key     AES secret key
     * @param rawText information to encrypt
     * @return encrypted rawText, Base64 encoded
     * @throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
     *                                       InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
     *                                       IllegalBlockSizeException, NoSuchPaddingException
     */
    public String encrypt(byte[] key, String rawText)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        SecretKey secretKey = new SecretKeySpec(key, "AES");
        Cipher safe = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        safe.init(Cipher.ENCRYPT_MODE, secretKey, ivParams);

        byte[] encryptedText = safe.doFinal((rawText).getBytes("UTF-8"));
        return Base64.encodeToString(encryptedText, Base64.DEFAULT);
    }

    /**
     * Decrypts the Base64 encoded cipher text with the given AES key and IV
     *
     * @param key        AES secret key
     * @param cipherText Base64 encoded encrypted text
     * @param iv         initial vector
     * @return decrypted text
     * @throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
     *                                       InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
     *                                       IllegalBlockSizeException, NoSuchPaddingException
     */
    public String decrypt(final byte[] key, final String cipherText, final byte[] iv)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        final byte[] encrypted = Base64.decode(cipherText, Base64.DEFAULT);
        final SecretKey secretKey = new SecretKeySpec(key, "AES");
        final Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
        final IvParameterSpec ivParams = new IvParameterSpec(iv);
        c.init(Cipher.DECRYPT_MODE, secretKey, ivParams);
        byte[] decryptedBytes = c.doFinal(encrypted);
        return new String(decryptedBytes, "UTF-8");
    }

    /**
     * Generates a new 128 bit AES secret key
     *
     * @return new AES secret key
     * @throws NoSuchAlgorithmException
     */
    public byte[] generateKey() throws NoSuchAlgorithmException {
        byte[] seedNum = RandomUtil.nextSeed();
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // system-seeded generator; the extra seed only supplements it
        SecureRandom sr = new SecureRandom();
        sr.setSeed(seedNum);
        generator.init(128, sr);
        return generator.generateKey().getEncoded();
    }

}

package ir.dorrora.mobilepayment.binder.device;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import unnamed.RsaEncryptor;

/**
 * This class encrypts request strings with an AES key and attaches the key
 * encrypted by the key provider.
 */
public class SecurityManager {

    /**
     * Singleton implementation is done here
     */
    private static SecurityManager instance;
    /**
     * shared instances of the encryption helpers, created by the constructor
     */
    private static RsaEncryptor keyProvider;
    private static AesCipher cipher;

    /**
     * the constructor is hidden, the unique instance is accessed only by means
     * of {@link #getInstance()} method.
     */
    private SecurityManager() {
        keyProvider = new RsaEncryptor();
        cipher = new AesCipher();
    }

    /**
     * Provides singleton instance of {@link SecurityManager}
     *
     * @return The unique instance of {@link SecurityManager} class in the
     * context of application
     */
    public static SecurityManager getInstance() {
        if (instance == null)
            instance = new SecurityManager();
        return instance;
    }

    /**
     * Encrypts the input {@code rawText} using AES cipher and the given secret
     * key, which is itself encrypted by the key provider.
     *
     * @return encrypted key and encrypted {@code rawText}, separated by '#'
     */
    public String signRequest(Context ctx, String rawText, byte[] serverKey)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final String encryptedKey = keyProvider.encrypt(ctx, serverKey);
        final String encryptedText = getCipher().encrypt(serverKey, rawText);
        return encryptedKey.trim() + "#" + encryptedText;
    }

    /**
     * Return the unique Aes Cipher used in this application.
     *
     * @return Aes Cipher used to encrypt, decrypt the data
     */
    public AesCipher getCipher() {
        return cipher;
    }

    public byte[] getKey() throws NoSuchAlgorithmException {
        return getCipher().generateKey();
    }

}

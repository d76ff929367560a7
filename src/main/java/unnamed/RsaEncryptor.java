/*
 * Encrypts bytes with RSA under a certificate's public key read from a PKCS#12 keystore asset, and
 * returns Base64 text. Each call reloads the keystore and rebuilds the cipher. The key, cipher and
 * result are kept in instance fields that every call overwrites.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import ir.dorrora.mobilepayment.binder.util.RandomUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

    private RSAPublicKey publicKey;


    private byte[] encrypted;
    private Cipher cipher;


    public String encrypt(Context context, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        AssetManager assetManager = context.getResources().getAssets();
        InputStream keystoreIS = null;
        try {
            String publicKeyAssetName = RandomUtil.getKeystoreAssetName();
            keystoreIS = assetManager.open(publicKeyAssetName);

            KeyStore keystore = KeyStore.getInstance("pkcs12");
            char[] password = "KEYSTORE_PASSWORD".toCharArray();
            keystore.load(keystoreIS, password);
            Enumeration<String> aliases = keystore.aliases();
            // Every alias is visited and each overwrites publicKey, so the last certificate listed
            // wins; with no aliases, the key from an earlier call, or null, is used.
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate certificate = keystore.getCertificate(alias);
                // A non-RSA key causes a ClassCastException, which the catch below does not
                // handle.
                publicKey = (RSAPublicKey) certificate.getPublicKey();

            }

        } catch (IOException | KeyStoreException | CertificateException e) {
            // Loading errors are rethrown as InvalidKeyException, so callers see only crypto
            // exceptions.
            throw new InvalidKeyException("Unable to load public key", e);
        } finally {
            if (keystoreIS != null) {
                try {
                    keystoreIS.close();
                } catch (IOException ignored) {
                }
            }
        }

        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding takes at most the key size in bytes minus 11; a 2048-bit key allows
        // 245 bytes, and more throws IllegalBlockSizeException.
        encrypted = cipher.doFinal(data);
        // DEFAULT wraps lines and ends with a newline; 256 cipher bytes become 344 Base64
        // characters plus line breaks.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

}

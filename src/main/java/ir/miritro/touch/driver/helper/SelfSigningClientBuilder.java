/*
 * Builds an OkHttp client whose TLS trust comes from one X.509 certificate stored as a raw
 * resource. The certificate goes into an empty in-memory key store. That store seeds a trust
 * manager factory, whose managers initialise a TLS context, and the client takes its socket
 * factory from that context. If any of these steps throws a listed exception, the trace is printed
 * and null is returned, so callers must handle a null client.
 */
package ir.miritro.touch.driver.helper;

import android.content.Context;

import ir.miritro.touch.driver.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

public class SelfSigningClientBuilder {

    public  static OkHttpClient createClient(Context context) {

        OkHttpClient client=null;
        try {

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream cert = context.getResources().openRawResource(R.raw.certificate);
            Certificate ca = cf.generateCertificate(cert);
            cert.close();

            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store. Without this load,
            // setCertificateEntry throws KeyStoreException.
            ks.load(null, null);
            // The alias only labels the entry; this single entry is the whole trust set.
            ks.setCertificateEntry("ca", ca);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);

            client = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory())
                    .build();
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | KeyManagementException e) {
            e.printStackTrace();
            return client;
        }

        return  client;
    }
}

/*
 * Checks the payment binder service in-process under Robolectric. device() prepares what a phone
 * would have: the app's signature, trust of the gateway certificate as the default for
 * HttpsURLConnection, and a binder registered for the service's component. pay() then binds with a
 * request bundle, calls the AIDL request interface and runs the main looper until the response
 * handler has stored a bundle. Each test checks the result codes and messages in that bundle.
 */
package ir.dorrora.mobilepayment.binder;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.IBinder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import ir.dorrora.paymentservices.req.IPaymentRequest;
import ir.dorrora.paymentservices.res.IPaymentResponseHandler;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.StandInTest;

import static com.google.common.io.ByteStreams.toByteArray;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SepPaymentServiceTest extends StandInTest {

    /**
     * As on a device: the app is installed signed (signing.der), the device trusts the gateway's
     * certificate (R.raw.certificate) as one set up for it would, and runs the service when a
     * caller binds it.
     */
    @Before
    public void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's stored signatures for this app are replaced by the one certificate
        // read from signing.der on the test classpath, so any code reading the app's own signature
        // sees it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(toByteArray(getClass().getResourceAsStream("/signing.der")))};
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // A KeyStore must be loaded before entries can be set; load(null, null) starts it empty,
        // so the gateway certificate is its only entry.
        trusted.load(null, null);
        trusted.setCertificateEntry("gateway", CertificateFactory.getInstance("X.509")
                .generateCertificate(app.getResources().openRawResource(R.raw.certificate)));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null key managers and random source take the platform defaults; only the trust managers
        // come from the one-certificate store.
        tls.init(null, trust.getTrustManagers(), null);
        // This default is process-wide and is not reset afterwards, so every HttpsURLConnection
        // opened later in this JVM uses this context.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        ComponentName name = new ComponentName(app, SepPaymentService.class);
        // Robolectric does not create services on bindService by itself; this maps the component
        // to the binder of a service already created, so bindService hands that binder to
        // onServiceConnected.
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                Robolectric.buildService(SepPaymentService.class).create().get().onBind(new Intent()));
    }

    /** Binds the service as BalanceActivity.openPaymentServcie does and waits for the result. */
    private static Bundle pay(String merchantId, String msisdn) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle data = new Bundle();
        data.putString("merchant_id", merchantId);
        data.putString("payment_params", "0|1000");
        // The additional data comes back unchanged in the result, as theGatewayAnswersNotPaid
        // checks.
        data.putString("additional_data", "pay-7");
        data.putString("user_msisdn", msisdn);
        // Stays null until onResult runs; the waiting loop polls it, and the atomic reference
        // keeps the value visible between the callback and that loop.
        AtomicReference<Bundle> result = new AtomicReference<>();
        Intent service = new Intent(context, SepPaymentService.class);
        service.setAction("ir.dorrora.mobilepayment.action.paymentrequest");
        context.bindService(service, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    // For a binder from the same process, asInterface returns the local object, so
                    // startPaymentProcess runs directly in this process.
                    IPaymentRequest.Stub.asInterface(binder).startPaymentProcess(data, new IPaymentResponseHandler.Stub() {
                        @Override
                        public void onResult(Bundle bundle) {
                            result.set(bundle);
                        }
                    });
                } catch (Exception e) {
                    // The AIDL call declares a checked RemoteException; wrapping it lets a failure
                    // escape the callback and fail the test.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // If no result arrives within twenty seconds, waitFor fails the test with "timed out".
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void theGatewayAnswersNotPaid() {
        Bundle result = pay("1234", "09121234567");
        assertEquals("23004", result.getString("result_code"));
        assertEquals("payment is not paid !", result.getString("result_message"));
        assertEquals("NA", result.getString("user_ref_num"));
        assertEquals("pay-7", result.getString("additional_data"));
    }

    @Test
    public void theValidatorRefusesAMerchantIdThatIsNotDigits() {
        // The merchant id has letters, so the result carries the validation code and message
        // instead of the gateway's answer.
        Bundle result = pay("YOUR_MERCHANT_ID", "09121234567");
        assertEquals("23001", result.getString("result_code"));
        assertEquals("merchant_id has invalid value !", result.getString("result_message"));
    }
}

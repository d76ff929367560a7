package ir.dorrora.mobilepayment.binder.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.mobilepayment.binder.util.DebugLogger;
import ir.dorrora.mobilepayment.binder.util.RandomUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.EnvironmentChecker;

/**
 * Static helpers which collect device and application information used for
 * reporting the source of a request.
 */
public class DeviceInfo {

    /**
     * @return a random session id
     */
    public static String getSessionId() {
        return String.valueOf(RandomUtil.nextSessionId());
    }

    /**
     * Converts bytes to hexadecimal format
     *
     * @param bytes, input array
     * @return String containing digests of input bytes
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        String hexString = "";
        for (int i = 0; i < bytes.length; i++) {
            //using bytes of integer, to escape the problem of negative digest
            hexString = Integer.toHexString(bytes[i]);
            int length = hexString.length();
            if (length == 1) {
                hexString = "0" + hexString;
            }
            if (length > 2) {
                hexString = hexString.substring(length - 2, length);
            }
            sb.append(hexString.toUpperCase());
            if (i < (bytes.length - 1)) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * Combines the versionCode of the user application with the SDK's
     * version code.
     *
     * @return "appVersionCode;sdkVersionCode", "NA" for a missing part
     */
    public static String getAppVersion() {
        String versionName = "";
        String versionCode = "";
        try {
            versionCode = String.valueOf(SepPaymentService.getInstance().getPackageManager().getPackageInfo(SepPaymentService.getInstance().getPackageName(), 0).versionCode);
            versionName = String.valueOf(245);
        } catch (PackageManager.NameNotFoundException e) {
            //nothing to do
        }
        return (TextUtils.isEmpty(versionCode) ? "NA" : versionCode) + ";" + (TextUtils.isEmpty(versionName) ? "NA" : versionName);
    }

    /**
     * Gets the GPS and MAC address of the device
     *
     * @return returns the combination of MAC address and location in a string way
     */
    public static String getAppIdentity() {
        String result = "NA";
        if (SepPaymentService.getInstance() != null) {
            final String loc = LocationHelper.getLocationString();
            final String mac = LocationHelper.getMacAddress2();
            StringBuilder sb = new StringBuilder();
            sb.append(mac).append(";").append(loc);
            result = sb.toString();
        }
        return result;
    }

    /**
     * @return android id of the user's device
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(SepPaymentService.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Retrieves many information from android OS build
     *
     * @return textual representation of several feature of device
     * {@link android.os.Build}
     */
    public static String getBuildInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MODEL).append("|");
        sb.append(Build.BRAND).append("|");
        sb.append(Build.VERSION.SDK_INT).append("|");
        sb.append(Build.VERSION.CODENAME).append("|");
        sb.append(Build.PRODUCT).append("|");
        sb.append(Build.BOOTLOADER).append("|");
        sb.append(Build.BOARD).append("|");
        sb.append(Build.DEVICE).append("|");
        sb.append(Build.FINGERPRINT).append("|");
        sb.append(Build.ID).append("|");
        sb.append(Build.HARDWARE).append("|");
        sb.append(Build.TAGS).append("|");
        sb.append(Build.MANUFACTURER);
        return sb.toString();
    }

    /**
     * timestamp string constructor
     *
     * @return current time without the GMT, EST or EDT zone names
     */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.ENGLISH).format(new Date()).replace("GMT", "")
                .replace("EST", "").replace("EDT", "");
    }

    /**
     * Extracts the SHA1 hashes of the user application's signing certificates.
     *
     * @return Textual representation of certificate hashes
     */
    public static String getCertificateHashes() {
        StringBuilder sb = new StringBuilder();
        try {
            Context ctx = SepPaymentService.getInstance();
            if (ctx != null && ctx.getPackageManager() != null) {
                PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] signatures = info.signatures;
                for (Signature signature : signatures) {
                    byte[] bytes = signature.toByteArray();
                    InputStream is = new ByteArrayInputStream(bytes);
                    X509Certificate ct = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(is);
                    String certHex = toHex(MessageDigest.getInstance("SHA1").digest(ct.getEncoded()));
                    sb.append(certHex);
                    sb.append("|");
                }
            } else {
                DebugLogger.log("context or packagemanager is null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogger.log(e.getLocalizedMessage());
        } catch (CertificateException e) {
            DebugLogger.log(e.getLocalizedMessage());
        } catch (NoSuchAlgorithmException e) {
            DebugLogger.log(e.getLocalizedMessage());
        }
        return sb.toString();
    }


    /**
     * retrieving the application package name
     *
     * @return package name of user application, or "NA"
     */
    public static String getPackageName2() {
        String packageName = "NA";
        try {
            if (SepPaymentService.getInstance() != null && !TextUtils.isEmpty(SepPaymentService.getInstance().getPackageName())) {
                packageName = SepPaymentService.getInstance().getPackageName();
            }
        } catch (Exception ex) {
            //fall back to "NA"
        }
        return packageName;
    }

    public static String getAppId() {
        return "ir.dorrora.mobilepayment";
    }

    public static String getInstallId() {
        return EnvironmentChecker.buildReport(SepPaymentService.getInstance());
    }
}

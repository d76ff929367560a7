package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.mobilepayment.binder.util.DebugLogger;
import ir.dorrora.mobilepayment.binder.util.DeviceChecks;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class EnvironmentChecker {

    private static final X500Principal ANDROID_DEBUG_PRINCIPAL =
            new X500Principal("CN=Android Debug,O=Android,C=US");

    private static Object getBuildConfigField(Context context, String field) {
        try {
            return Class.forName(context.getPackageName() + ".BuildConfig").getField(field).get(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            // Ignore
        }
        return null;
    }

    /**
     * Constructs a report string about risks that seem to be present in the Android environment.
     *
     * @param activity The context.
     * @return A report string of RT|EM|DC|EP|DS|PD|AB|GP patterns, or an empty string.
     */
    public static String buildReport(Context activity) {
        StringBuilder report = new StringBuilder();
        if (DeviceChecks.isRooted()) {
            report.append("RT").append("|");
        }
        if (DeviceChecks.isEmulator(activity)) {
            report.append("EM").append("|");
        }
        if (isRunningInDebug(activity)) {
            report.append("DC").append("|");
        }
        if (isFilesDirMoved(activity)) {
            report.append("EP").append("|");
        }
        if (isSignedWithAndroidDebugCert(activity)) {
            report.append("DS").append("|");
        }
        if (hasAccreditedPermission(activity)) {
            report.append("PD").append("|");
        }
        if (hasDebugOrBackupFlags(activity)) {
            report.append("AB").append("|");
        }
        if (!isGooglePlayInstalled()) {
            report.append("GP");
        }
        return report.toString();
    }


    /**
     * Gate for the debug build check; the check is currently switched off.
     */
    private static boolean isDebugDisabled() {
        return false;
    }

    private static boolean isGooglePlayInstalled() {
        if (SepPaymentService.getContext() != null) {
            try {
                PackageManager pm = SepPaymentService.getContext().getPackageManager();
                PackageInfo pi = pm.getPackageInfo("com.google.android.gms", 0);
                return pi.packageName.equals("com.google.android.gms");
            } catch (PackageManager.NameNotFoundException e) {
                DebugLogger.log(e.getLocalizedMessage());
                return false;

            }
        }
        return false;
    }

    /**
     * @param context A context
     * @return Whether the debug build check is enabled and the application
     * appears to be built in debug mode
     */
    private static boolean isRunningInDebug(Context context) {
        return isDebugDisabled() &&
                isDebugBuild(context);
    }

    /**
     * Combines ApplicationInfo.FLAG_DEBUGGABLE with the BuildConfig.DEBUG
     * field looked up by reflection; falls back to the flag alone when the
     * field cannot be read.
     *
     * @param context
     * @return
     */
    private static boolean isDebugBuild(Context context) {
        boolean debuggable = (0 != (context.getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE));

        try {
            Object debugValue = getBuildConfigField(context, "DEBUG");
            if (null != debugValue) {
                return (boolean) debugValue || debuggable;

            } else {
                return debuggable;
            }
        } catch (Exception e) {
            return debuggable;
        }
    }

    /**
     * Checks that the files directory is in the default location under
     * /data/data.
     *
     * @param context
     * @return
     */
    private static boolean isFilesDirMoved(Context context) {
        String filesDir = getFilesDirPath(context);
        return (TextUtils.isEmpty(filesDir) ||
                (!filesDir.startsWith("/data/data")));
    }

    /**
     * Resolves the canonical path of Context.getFilesDir(), or null on failure.
     *
     * @param context
     * @return
     */
    private static String getFilesDirPath(Context context) {
        try {
            return context.getFilesDir()
                    .getCanonicalFile()
                    .getAbsoluteFile()
                    .getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Checks whether any of the package's signing certificates carries the
     * subject of the Android debug certificate.
     *
     * @param context
     * @return
     */
    private static boolean isSignedWithAndroidDebugCert(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            CertificateFactory cf =
                    CertificateFactory.getInstance("X.509");

            for (Signature signature : info.signatures) {
                X509Certificate cert = (X509Certificate) cf.generateCertificate(
                        new ByteArrayInputStream(signature.toByteArray()));

                if (cert.getSubjectX500Principal()
                        .equals(ANDROID_DEBUG_PRINCIPAL)) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogger.log(e.getLocalizedMessage());
        } catch (CertificateException e) {
            DebugLogger.log(e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Returns true when the package-specific accredited merchant permission
     * has not been granted.
     *
     * @param context
     * @return
     */
    private static boolean hasAccreditedPermission(Context context) {
        String PERMISSION_QUALIFIER = "_SEP_ACCREDITED_MERCHANT";
        String SEP_ACCREDITED_PERMISSION = context.getPackageName() + PERMISSION_QUALIFIER;

        int result = ContextCompat.checkSelfPermission(
                context, SEP_ACCREDITED_PERMISSION);

        return result != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks whether the allowBackup flag is set or a backup agent is declared.
     *
     * @param context
     * @return
     */
    private static boolean hasDebugOrBackupFlags(Context context) {
        return isDebuggableFlagSet(context) || hasBackupAgent(context);
    }

    /**
     * Checks whether the package has the allowBackup flag set; reports true
     * when the package info cannot be found.
     *
     * @param context
     * @return
     */
    private static boolean isDebuggableFlagSet(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            return (0 !=
                    (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_ALLOW_BACKUP));
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Checks whether or not a backupAgent is attached to the Application.
     *
     * @param context
     * @return
     */
    private static boolean hasBackupAgent(Context context) {
        return !TextUtils.isEmpty(
                context.getApplicationInfo().backupAgentName);
    }
}

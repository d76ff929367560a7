package ir.dorrora.mobilepayment.binder.model;

import ir.dorrora.mobilepayment.binder.device.DeviceInfo;

/**
 * What a payment request reports to the gateway: the values the caller gives and, from
 * {@link DeviceInfo}, the device and application the request comes from.
 */
public class Report {
    private final String ai = DeviceInfo.getAppId();
    private final String mi;
    private final String vi = DeviceInfo.getAppVersion();
    private final int ti;
    private final String ar = DeviceInfo.getAppIdentity();
    private final String di = DeviceInfo.getAndroidId();
    private final String dd = DeviceInfo.getBuildInfo();
    private final String m;
    private final String ct = DeviceInfo.getTimestamp();
    private final int pc;
    private final String fp = DeviceInfo.getCertificateHashes();
    private final String pn = DeviceInfo.getPackageName2();
    private final String cs = DeviceInfo.getInstallId();
    private final String adR;
    private final String apR;
    private final int apV;

    /**
     * @param merchantId     merchant id
     * @param msisdn         the payer's mobile number
     * @param sessionId      number of this request
     * @param platformCode   platform or sdk code
     * @param protocolCode   protocol code, or the maximum payload size
     * @param additionalData the caller's data, returned with the result
     * @param paymentParams  payment parameters
     */
    public Report(String merchantId, String msisdn, int sessionId, int platformCode, int protocolCode, String additionalData, String paymentParams) {
        mi = merchantId;
        m = msisdn;
        ti = sessionId;
        pc = platformCode;
        apV = protocolCode;
        adR = additionalData;
        apR = paymentParams;
    }

    public String getAi() { return ai; }

    public String getMi() { return mi; }

    public String getVi() { return vi; }

    public int getTi() { return ti; }

    public String getAr() { return ar; }

    public String getDi() { return di; }

    public String getDd() { return dd; }

    public String getM() { return m; }

    public String getCt() { return ct; }

    public int getPc() { return pc; }

    public String getFp() { return fp; }

    public String getPn() { return pn; }

    public String getCs() { return cs; }

    public String getAdR() { return adR; }

    public String getApR() { return apR; }

    public int getApV() { return apV; }
}

package ir.dorrora.mobilepayment.binder.model;

/**
 * class decorator on the
 * {@link Report} class, it used for making simple instance
 */
public class BasicReport extends Report {

    /**
     * every information is passed to its super, with "NA" as the sixth argument
     * {@link Report}
     */
    public BasicReport(String activity, String packageId, int androidId, int sessionId, int sdkVersion, String maxPayloadSize) {
        super(activity, packageId, androidId, sessionId, sdkVersion, "NA", maxPayloadSize);
    }

}

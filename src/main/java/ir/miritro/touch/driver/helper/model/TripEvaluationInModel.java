/*
 * Holds a trip evaluation as three strings (a trip id, a reason code and a general evaluation) and
 * is nested as Value inside TripEvaluationModel.
 */
package ir.miritro.touch.driver.helper.model;

public class TripEvaluationInModel {
    private String fk_TripId;
    /**
     * These two start as empty strings, so unless a setter passes null they are written even by
     * Gson, which skips null fields by default; fk_TripId has no default.
     */
    private String reasonCode="";
    private String generalEval="";

    public void setFkTripId(String fk_TripId) {
        this.fk_TripId = fk_TripId;
    }

    public String getFkTripId() {
        return fk_TripId;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setGeneralEval(String generalEval) {
        this.generalEval = generalEval;
    }

    public String getGeneralEval() {
        return generalEval;
    }

}

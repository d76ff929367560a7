/*
 * Write-only inner request body with Answer and TripId. The capitalized field names are the keys a
 * reflective serializer such as Gson would emit.
 */
package ir.miritro.touch.driver.helper.model;

public class AnswerTripReqInputModel {
    private String Answer;
    private String TripId;

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setTripId(String tripId) {
        TripId = tripId;
    }
}

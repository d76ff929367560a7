/*
 * Wraps a single trip object as the value of a suggested-route request.
 */
package ir.miritro.touch.driver.helper.model;

public class SuggestedRouteInModel {
    private SuggestedRouteInModelTrip Trip;

    public void setTrip(SuggestedRouteInModelTrip Trip){
        this.Trip = Trip;
    }

    public SuggestedRouteInModelTrip getTrip(){
        return Trip;
    }
}

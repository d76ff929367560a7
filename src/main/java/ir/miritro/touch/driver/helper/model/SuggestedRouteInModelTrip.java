package ir.miritro.touch.driver.helper.model;

/**
 * The driver's position, for the suggested areas.
 */
public class SuggestedRouteInModelTrip extends LocationInModel {
}

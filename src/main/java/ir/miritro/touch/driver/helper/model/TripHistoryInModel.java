package ir.miritro.touch.driver.helper.model;

/**
 * The request value of the trip history call, which has no fields.
 */
public class TripHistoryInModel {
}

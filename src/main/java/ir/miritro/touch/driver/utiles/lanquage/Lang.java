package ir.miritro.touch.driver.utiles.lanquage;

/**
 * The languages the app offers, as locale language codes.
 */
public class Lang {
    public static final String Persian = "fa";
    public static final String English = "en";
}

/*
 * Stores the chosen language code in TinyDb and applies it to a context's resources. setLocale
 * applies the stored code again, or "fa" when none is stored. setNewLocale stores a new code first
 * and then applies it, so later setLocale calls keep that code. Both go through updateResources,
 * which changes the resources in place and returns the same context.
 */
package ir.miritro.touch.driver.utiles.lanquage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import ir.miritro.touch.driver.model.Constant;
import ir.miritro.touch.driver.utiles.TinyDb;

/**
 * Keeps the chosen language (Persian by default) and wraps a context in it.
 */
public class LocaleManagerMew {

    private static LocaleManagerMew instance;

    public static LocaleManagerMew getInstance() {
        if (instance == null)
            instance = new LocaleManagerMew();
        return instance;
    }

    public Context setLocale(Context context) {
        return updateResources(context, getCurrentLanguage(context));
    }

    public Context setNewLocale(Context context, String language) {
        TinyDb.getInstance(context).saveValueString(Constant.KEY_TINYDB_CURRENT_LANGUAGE, language);
        return updateResources(context, language);
    }

    public String getCurrentLanguage(Context context) {
        String language = TinyDb.getInstance(context).getValueString(Constant.KEY_TINYDB_CURRENT_LANGUAGE);
        return language.isEmpty() ? Lang.Persian : language;
    }

    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // This also changes the process-wide default Locale, which affects formatting elsewhere in
        // the app that uses the default locale, such as String.format.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }
}

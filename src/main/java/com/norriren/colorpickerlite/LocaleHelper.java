/*
 * Switches the displayed language between English, Spanish and the system default, keyed by an
 * integer code, and reports night mode. Below API 33, applySavedLanguage reads the code stored
 * under "lang" and hands a language tag to setActivityLocale, which rewrites the Resources
 * configuration. From API 33, setAppLocale and getApplicationLanguageTags go through LocaleManager
 * instead. Both paths map 1 to "en" and 2 to "es".
 */
package com.norriren.colorpickerlite;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.ViewGroup;

import java.util.Locale;

class LocaleHelper {

    /**
     * Returns the app's locales as comma-separated tags, or an empty string when the app follows
     * the system language.
     */
    @TargetApi(33)
    static String getApplicationLanguageTags(Context context) {
        return context.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags();
    }

    /**
     * From API 26, lets the framework action bar views take focus under touch. An id that is not
     * found gives 0 and is skipped, and any exception, such as one from a null view, is ignored.
     */
    static void disableTouchscreenFocusBlock(Activity activity) {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                // Let the system action bar views receive focus from touch navigation
                int actionBarContainerId = activity.getResources().getIdentifier(
                        "action_bar_container",
                        "id",
                        "android");
                int actionBarId = activity.getResources().getIdentifier(
                        "action_bar",
                        "id",
                        "android");
                if (actionBarContainerId != 0) {
                    ((ViewGroup)activity.findViewById(actionBarContainerId)).setTouchscreenBlocksFocus(false);
                }
                if (actionBarId != 0) {
                    ((ViewGroup)activity.findViewById(actionBarId)).setTouchscreenBlocksFocus(false);
                }
            }
            catch(Exception e) {}
        }
    }

    /**
     * Code 2 selects "es", 1 selects "en" and 0 selects the system language; -1 or any other value
     * changes nothing. A titleId of -1 skips setTitle, which otherwise reloads the title from the
     * updated resources.
     */
    static void applySavedLanguage(Activity activity, SharedPreferences preferences, int titleId, Configuration newConfiguration) {
        if (Build.VERSION.SDK_INT < 33) {
            int language = preferences.getInt("lang", -1);
            if (language == 2) {
                setActivityLocale(activity, "es", newConfiguration);
                if (titleId != -1) {
                    activity.setTitle(titleId);
                }
            } else if (language == 1) {
                setActivityLocale(activity, "en", newConfiguration);
                if (titleId != -1) {
                    activity.setTitle(titleId);
                }
            } else if (language == 0) {
                setActivityLocale(activity, "", newConfiguration);
                if (titleId != -1) {
                    activity.setTitle(titleId);
                }
                // Code 0 is one-shot: it is reset to -1 here, so later calls leave the locale
                // alone.
                preferences.edit().putInt("lang", -1).commit();
            }
        }
    }

    static void setActivityLocale(Activity activity, String language, Configuration newConfiguration) {
        if (Build.VERSION.SDK_INT < 33) {
            String systemLanguage = Locale.getDefault().getLanguage();
            Resources resources = activity.getResources();
            Configuration configuration = newConfiguration;
            if (configuration == null) {
                configuration = resources.getConfiguration();
            }
            // Updates only when the current language differs from the target, where "" means the
            // default locale's language. For example, target "es" with current "en" updates, while
            // "es" with "es" returns. A given newConfiguration is itself modified.
            if (
                (
                    !language.equals("") && !configuration.locale.getLanguage().equals(language)
                )
                || (
                        language.equals("") && !configuration.locale.getLanguage().equals(systemLanguage)
                )
            ) {
                Locale locale;
                if (language.equals("")) {
                    locale = new Locale(systemLanguage);
                } else {
                    locale = new Locale(language);
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    configuration.setLocale(locale);
                } else {
                    configuration.locale = locale;
                }
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
    }

    /**
     * Codes 1 and 2 set English and Spanish; any other code sets an empty list, so the app follows
     * the system language.
     */
    @TargetApi(33)
    static void setAppLocale(Context context, int language) {
        if (language == 1) {
            context.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags("en"));
        } else if (language == 2) {
            context.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags("es"));
        } else {
            context.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.getEmptyLocaleList());
        }
    }

    /**
     * Only UI_MODE_NIGHT_YES gives true; NIGHT_NO and UNDEFINED both give false.
     */
    @TargetApi(8)
    static boolean isNightMode(Configuration configuration) {
        switch (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            default:
                return false;
        }
    }
}

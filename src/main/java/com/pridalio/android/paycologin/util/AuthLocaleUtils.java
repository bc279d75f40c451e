/*
 * Reads a string resource in the given language whatever the device locale is. It copies the
 * current configuration, sets its locale from the language code and reads through a context built
 * from that copy.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.res.Configuration;

import com.pridalio.android.paycologin.LangType;

import java.util.Locale;

/** A string resource in the SDK's configured language. */
public class AuthLocaleUtils {
    public static String getStringLocaleLang(Context context, LangType langType, int resId) {
        // Copying leaves the context's own configuration unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(langType.getCode()));
        return context.createConfigurationContext(configuration).getString(resId);
    }
}

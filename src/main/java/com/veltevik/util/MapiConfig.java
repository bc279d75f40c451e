/*
 * Reads an optional properties file from the app's assets once at construction and exposes three
 * of its values. If the file is absent from the asset root or opening it fails, properties stays
 * null and every getter returns null.
 */
package com.veltevik.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

@Deprecated
public class MapiConfig {
    private final String versionKey = "version";
    private final String mapiUrlKey = "mapiUrl";
    private final String updatePopupKey = "updatepopyn";

    private final String configFileName = "mapiconfig-local.properties";

    private Properties properties;

    public MapiConfig(Context context) {
        properties = loadProperties(context, configFileName);
    }

    private boolean assetExists(Context context, String name) {
        boolean exists = false;
        try {
            // list("") covers only the top level of assets, so the file must sit there to be
            // found.
            exists = Arrays.asList(context.getResources().getAssets().list(""))
                    .contains(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exists;
    }

    public String getMapiUrl() {
        return properties == null ? null : properties.getProperty(mapiUrlKey);
    }

    public String getVersion() {
        return properties == null ? null : properties.getProperty(versionKey);
    }

    /**
     * Returns the raw string stored under updatepopyn, not a parsed boolean.
     */
    public String showUpdatePopup() {
        return properties == null ? null : properties.getProperty(updatePopupKey);
    }

    private Properties loadProperties(Context context, String filename) {
        Properties properties = null;

        if(assetExists(context, filename)) {
            AssetManager am = context.getApplicationContext().getAssets();
            try (InputStream inputStream = am.open(filename)) {

                if (inputStream != null) {
                    properties = new Properties();
                    properties.load(inputStream);
                }
            } catch(Exception e) {
                // Failures go to the crash reporter; if load itself throws, the object created
                // just before it is still returned, possibly partly filled.
                TmonCrashlytics.logException(e);
            }
        }

        return properties;
    }
}

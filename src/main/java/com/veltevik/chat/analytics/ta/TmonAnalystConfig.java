/*
 * Static settings for the TA log store and its uploader: endpoints, Realm file, schema version and
 * upload timing.
 */
package com.veltevik.chat.analytics.ta;

public class TmonAnalystConfig {

    public static boolean ENABLE = true;
    public static String HOST = "wlog.analytics.example";
    /**
     * Both URLs are built from HOST once, when the class loads, so changing HOST later does not
     * change them.
     */
    public static String PAGE_URL = "http://" + HOST + "/ta_page.html";
    public static String EVENT_URL = "http://" + HOST + "/ta_event.html";
    public static String REALM_FILE = "chat.analytics.realm";
    /**
     * TmonAnalystDataHandler builds its Realm with deleteRealmIfMigrationNeeded, so raising this
     * drops stored logs rather than migrating them.
     */
    public static int SCHEME_VERSION = 1;
    public static int SESSION_TIMEOUT = 600;
    /**
     * Seconds between flushes; TmonAnalystDataHandler multiplies it by 1000.
     */
    public static int UPLOAD_INTERVAL = 40;
    /**
     * Rows per upload POST, and so rows deleted per successful response.
     */
    public static int UPLOAD_LOG_SIZE = 10;
    public static final String TAG = "TmonAnalyst";
    public static boolean ADD_GA_LOGS = false;
    public static boolean ADD_GA_WEB_LOGS = true;
}

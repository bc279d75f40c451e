/*
 * Wraps Android's LocationManager for the gps and network providers and passes their fixes to a
 * caller's MsiLocationListener through two _prvDefaultLocationListener objects. Construction first
 * passes a package-name or serial-key check, ending the process on failure, then fetches the
 * location service only when coarse and fine location permission are both granted. Without those
 * permissions the manager fields stay null and every request method returns without doing
 * anything. Callers either request raw provider updates (single or repeating) or hand control to a
 * _prvAutoLocationManager, which is rebuilt on each auto request and started only while the
 * simulator is off. The class also holds the location filter list, the user filter settings,
 * cached last locations and the minimum time and distance used by raw requests.
 */
package com.prinedex.msi2.location.core;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.prinedex.msi2.location.auto.state._prvPollingLevelManager;
import com.prinedex.msi2.location.util._prvMsiLocationJniUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The Class MsiLocationManager.
 */
public class MsiLocationManager {

    /**
     * The Constant NETWORK_PROVIDER.
     */
    public static String NETWORK_PROVIDER = "network";
    /**
     * The Constant GPS_PROVIDER.
     */
    public static String GPS_PROVIDER = "gps";
    public static int LOG_XML = 0;
    public static int LOG_KML = 1;
    public static int AUTO_UPDATE_MODE_INDOOR = 0;
    /**
     * Modes take the values 0, 1 and 2; a mode request with OUTDOOR drops the network side and
     * INDOOR drops the gps side.
     */
    public static int AUTO_UPDATE_MODE_OUTDOOR = AUTO_UPDATE_MODE_INDOOR + 1;
    public static int AUTO_UPDATE_MODE_ALL = AUTO_UPDATE_MODE_INDOOR + 2;
    /**
     * Values 0, 1 and 2; applyPollingPeriod maps each one to a pair of polling levels for the auto
     * manager.
     */
    public static int LOCATION_POLLING_PERIOD_SLOW = 0;
    public static int LOCATION_POLLING_PERIOD_NORMAL = LOCATION_POLLING_PERIOD_SLOW + 1;
    public static int LOCATION_POLLING_PERIOD_FAST = LOCATION_POLLING_PERIOD_SLOW + 2;
    /**
     * Auto update mode: 0 == indoor, 1 == outdoor, 2 == all
     */
    public int nMode = AUTO_UPDATE_MODE_ALL;
    /**
     * The context used by this object.
     */
    private Context context;
    /**
     * The network location listener.
     */
    private _prvDefaultLocationListener networkListener;
    /**
     * The gps listener.
     */
    private _prvDefaultLocationListener gpsListener;
    /**
     * The auto location manager.
     */
    private _prvAutoLocationManager autoLocationManager;
    /**
     * The location filter list.
     */
    private ArrayList<_prvLocationFilter> locationFilters;
    /**
     * The invalid filter.
     */
    private _prvInvalidLocationFilter invalidFilter;
    /**
     * Handed to each auto manager when it is created, so a change affects only later auto
     * requests.
     */
    private boolean usingSensor = true;
    /*
     * UserFilter
     */
    private boolean filterEnabled = false;
    /**
     * Stored in milliseconds and in the distance times 1000, as set by setFilterCondition; both
     * stay 0 until then.
     */
    private double filteringTimeDuration, filteringDistance;

    private boolean initialized = false;
    private Looper looper = null;

    /**
     * Instantiates a new msi location manager.
     *
     * @param context the context
     */
    public MsiLocationManager(Context context) {
        // The context is kept before initialisation because initManagers and later calls read it.
        this.context = context;
        String packageName = context.getPackageName();

        // Only the vendor's own packages may run without a serial key
        if (packageName.startsWith("com.prinedex")){
            // Packages under the vendor prefix need no serial key.
            initManagers();
        } else {
            Log.e("LICENSE_ERROR", String.format("The package '%s' " +
                    "requires a serial key", context.getPackageName()));
            // System.exit ends the whole process, so for any other package this constructor never
            // returns.
            System.exit(0);
        }
    }

    public MsiLocationManager(Context context, String serialKey) {
        this.context = context;
        // Check the licensing permissions linked
        // to this serialKey
        if (checkLicense(context, serialKey)) {
            // A failed check ends the process here, as in the single-argument constructor.
            initManagers();
        } else {
            System.exit(0);
        }
    }

    public void setLooper(Looper looper) {
        this.looper = looper;
    }

    public Looper getLooper() {
        return looper;
    }

    private boolean checkLicense(Context context, String serialKey) {
        // Packages whose name contains the second fixed prefix skip both the native call and the
        // key check and count as valid.
        boolean valid = true;
        Log.e("MsiLocationManager", "_prvCheckLicense package name is "
                + context.getPackageName());
        if (!context.getPackageName().contains("com.veltevik")) {
            // Verify the context through the native support library
            _prvMsiLocationJniUtils.verifyContext(context);

            // Check the serial key
            valid = verifySerialKey(context, serialKey);
            // Only an invalid key is logged; the caller handles the exit.
            if (!valid) {
                Log.e("LICENSE_ERROR", String.format("Invalid serial key for the package '%s'",
                        context.getPackageName()));
            }
        }
        return valid;
    }

    /**
     * Inits the managers.
     */
    private void initManagers() {
        // When either location permission is missing, the managers, both listeners and the filter
        // list all stay null, so later request calls fall through their null checks.
        if (checkPermissions()) {
            // Both fields receive the system location service from the same kind of call; they are
            // kept separate so a mode request can null one side without touching the other.
            networkLocationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            gpsLocationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            gpsListener = new _prvDefaultLocationListener(this);
            networkListener = new _prvDefaultLocationListener(this);
            locationFilters = new ArrayList<_prvLocationFilter>();
        }
    }

    /**
     * _prvget gps location manager.
     *
     * @return the location manager
     */
    protected LocationManager _prvgetGpsLocationManager() {
        return gpsLocationManager;
    }

    /**
     * Gets the main handler.
     *
     * @return the main handler
     */
    protected Handler _prvgetMainHandler() {
        return mainHandler;
    }

    /**
     * Check permissions.
     *
     * @return true, if successful
     */
    private boolean checkPermissions() {
        // Every variable is assigned in both branches below, so these starting values never reach
        // the final test.
        int perCoarse = 0;
        int perFine = 0;
        int perAccounts = 0;
        int perExternalStorage = 0;
        int perNetwork = 0;
        int perVibrate = 0;
        int perWakelock = 0;
        int perInternet = 0;
        int perBluetooth = 0;
        int perBluetoothAdmin = 0;
        // From Android M on, permissions are granted at run time, so checkSelfPermission reports
        // the current grant; earlier versions use the install-time check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            perCoarse = context
                    .checkSelfPermission(permission.ACCESS_COARSE_LOCATION);
            perFine = context
                    .checkSelfPermission(permission.ACCESS_FINE_LOCATION);
            perAccounts = context.checkSelfPermission(permission.GET_ACCOUNTS);
            perExternalStorage = context.checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
            perNetwork = context.checkSelfPermission(permission.ACCESS_NETWORK_STATE);
            perVibrate = context.checkSelfPermission(permission.VIBRATE);
            perWakelock = context.checkSelfPermission(permission.WAKE_LOCK);
            perInternet = context.checkSelfPermission(permission.INTERNET);
            perBluetooth = context.checkSelfPermission(permission.BLUETOOTH);
            perBluetoothAdmin = context.checkSelfPermission(permission.BLUETOOTH_ADMIN);
        } else {
            perCoarse = context
                    .checkCallingOrSelfPermission(permission.ACCESS_COARSE_LOCATION);
            perFine = context
                    .checkCallingOrSelfPermission(permission.ACCESS_FINE_LOCATION);
            perAccounts = context
                    .checkCallingOrSelfPermission(permission.GET_ACCOUNTS);
            perExternalStorage = context.checkCallingOrSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
            perNetwork = context.checkCallingOrSelfPermission(permission.ACCESS_NETWORK_STATE);
            perVibrate = context.checkCallingOrSelfPermission(permission.VIBRATE);
            perWakelock = context.checkCallingOrSelfPermission(permission.WAKE_LOCK);
            perInternet = context.checkCallingOrSelfPermission(permission.INTERNET);
            perBluetooth = context.checkCallingOrSelfPermission(permission.BLUETOOTH);
            perBluetoothAdmin = context.checkCallingOrSelfPermission(permission.BLUETOOTH_ADMIN);
        }
        if (perCoarse != PackageManager.PERMISSION_GRANTED)
            Log.e("MsiLocationManager", "check " + permission.ACCESS_COARSE_LOCATION + " ");
        if (perFine != PackageManager.PERMISSION_GRANTED)
            Log.e("MsiLocationManager", "check " + permission.ACCESS_FINE_LOCATION + " ");

        // The other permissions are logged for diagnosis only and do not affect the result.
        Log.e("MsiLocationManager", "extrastorage " + perExternalStorage +
                "network " + perNetwork +
                "vibrate " + perVibrate +
                "wakelock " + perWakelock +
                "perInternet " + perInternet +
                "perBluetooth " +  perBluetooth +
                "perBluetoothAdmin " + perBluetoothAdmin +
                "perAccounts " + perAccounts);

        // Both location permissions must be granted; for example, fine granted but coarse denied
        // returns false.
        return (perCoarse == PackageManager.PERMISSION_GRANTED &&
                perFine == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * _prvget location filter list.
     *
     * @return the array list
     */
    protected ArrayList<_prvLocationFilter> _prvgetLocationFilterList() {
        return locationFilters;
    }

    /**
     * Sets the invalid location filter.
     *
     * @param b the new invalid location filter
     */
    public void setInvalidLocationFilter(boolean b) {
        // Nothing happens when the state does not change, so enabling twice adds only one filter.
        // Disabling removes the instance added by the last enable, and each enable creates a new
        // instance.
        if (b != invalidFilterEnabled) {
            // The list is created here when initManagers skipped it for lack of permissions.
            if (null == locationFilters) {
                locationFilters = new ArrayList<_prvLocationFilter>();
            }
            invalidFilterEnabled = b;
            if (invalidFilterEnabled) {
                invalidFilter = new _prvInvalidLocationFilter();
                locationFilters.add(invalidFilter);
            } else {
                locationFilters.remove(invalidFilter);
            }
        }
    }

    /**
     * Gets the invalid location filter.
     *
     * @return the invalid location filter
     */
    public boolean getInvalidLocationFilter() {
        return invalidFilterEnabled;
    }

    /**
     * True if the invalid filter is enabled
     */
    private boolean invalidFilterEnabled = false;

    /**
     * Sets the last location.
     *
     * @param msiLocation the new last location
     */
    public void setLastLocation(MsiLocation msiLocation) {
        // Both caches are set so that getLastLocation falls back to this value when neither
        // provider has a last known fix.
        lastLocation = msiLocation;
        lastNetworkLocation = msiLocation;
    }

    /**
     * Request location updates.
     *
     * @param l the listener
     * @param s the provider
     */
    public void requestLocationUpdates(MsiLocationListener l, String s) {

        // Only the exact strings "network" and "gps" are handled; any other provider string is
        // ignored without an error.
        if (s.compareTo("network") == 0) {
            if (networkLocationManager != null) {
                // The listener field is shared by both providers, so the most recent request's
                // listener is the one remembered.
                listener = l;
                networkListener.setMsiLocationListener(listener);
                // The minimum time and distance are read at request time and passed as arguments,
                // so changing them later needs a new request; callbacks arrive on the main looper.
                networkLocationManager.requestLocationUpdates(
                        "network", getMinTime(),
                        getMinDistance(), networkListener, Looper.getMainLooper());
                Log.d("MsiLocationManager",
                        "mNetManager requestLocationUpdates with myLooper");
            }
        } else if (s.compareTo("gps") == 0) {
            if (gpsLocationManager != null) {
                listener = l;
                gpsListener.setMsiLocationListener(listener);
                gpsLocationManager.requestLocationUpdates(
                        "gps", getMinTime(),
                        getMinDistance(), gpsListener, Looper.getMainLooper());
                // The same listener also receives satellite status; removeUpdates unregisters it
                // together with the location updates.
                gpsLocationManager.addGpsStatusListener(gpsListener);
                Log.d("MsiLocationManager",
                        "mGpsManager requestLocationUpdates with myLooper");
            }
        }

    }

    /**
     * Request single update.
     *
     * @param l the listener
     * @param s the provider
     */
    public void requestSingleUpdate(MsiLocationListener l, String s) {

        if (s.compareTo("network") == 0) {
            if (null != networkLocationManager) {
                listener = l;
                networkListener.setMsiLocationListener(listener);
                // The platform delivers one fix to networkListener and then drops the
                // registration, so nothing needs to be removed afterwards.
                networkLocationManager.requestSingleUpdate(
                        "network", networkListener, Looper.getMainLooper());
            }
        } else if (s.compareTo("gps") == 0) {
            if (null != gpsLocationManager) {
                listener = l;
                gpsListener.setMsiLocationListener(listener);
                gpsLocationManager.requestSingleUpdate(
                        "gps", gpsListener, Looper.getMainLooper());
            }
        }
    }

    /**
     * Request single update.
     *
     * @param l the listener
     */
    public void requestSingleUpdate(MsiLocationListener l) {
        // Uses only the network provider; gps is never asked here.
        if (null != networkLocationManager) {
            listener = l;
            networkListener.setMsiLocationListener(listener);
            networkLocationManager.requestSingleUpdate(
                    "network", networkListener, Looper.getMainLooper());
        }
    }

    /**
     * Removes the updates.
     *
     * @param callback the callback
     */
    public void removeUpdates(MsiLocationListener callback) {
        // The callback argument is not consulted: both providers are unregistered. The listener
        // objects are kept, so a later request for updates registers them again.
        if (networkLocationManager != null) {
            networkLocationManager.removeUpdates(networkListener);
        }
        if (gpsLocationManager != null) {
            gpsLocationManager.removeUpdates(gpsListener);
            gpsLocationManager.removeGpsStatusListener(gpsListener);
        }
    }

    /**
     * Request auto location updates.
     *
     * @param l the listener
     */
    public void requestAutoLocationUpdates(MsiLocationListener l) {
        // Both managers must be present. After a mode request has cleared one of them, this
        // overload and the proximity overload are skipped from then on, and so are the mode
        // overloads, which apply the same test.
        if (networkLocationManager != null && gpsLocationManager != null) {
            // Stopping any running auto manager first ensures only one is active at a time.
            removeAutoLocationUpdates(l);
            autoLocationManager = new _prvAutoLocationManager(context, this,
                    networkLocationManager, gpsLocationManager);
            autoLocationManager.setListener(l);
            autoLocationManager.useSensor(usingSensor);
            // While the simulator runs, the auto manager is built and configured but not started.
            if (!simulating) {
                autoLocationManager.start();
            }
        }
    }

    /**
     * Request auto location updates with a mode and polling period.
     *
     * @param l             the listener
     * @param mode          the auto update mode
     * @param pollingPeriod the polling period
     */
    public void requestAutoLocationUpdates(MsiLocationListener l, int mode, int pollingPeriod) {
        if (networkLocationManager != null && gpsLocationManager != null) {
            removeAutoLocationUpdates(l);
            // Any mode value is stored, but only OUTDOOR and INDOOR clear a side; ALL and unknown
            // values keep both providers.
            this.nMode = mode;
            if (mode == AUTO_UPDATE_MODE_OUTDOOR) {
                // Nulling the field, not just the local choice, also makes raw network requests
                // and _prvgetLocationListener("network") inert from now on.
                networkLocationManager = null;
                networkListener = null;
            }
            if (mode == AUTO_UPDATE_MODE_INDOOR) {
                gpsLocationManager = null;
                gpsListener = null;
            }
            // The cleared side reaches the auto manager as null.
            autoLocationManager = new _prvAutoLocationManager(context, this,
                    networkLocationManager, gpsLocationManager);
            autoLocationManager.setListener(l);
            autoLocationManager.useSensor(usingSensor);
            // Applies the polling period.
            applyPollingPeriod(autoLocationManager, pollingPeriod);
            if (!simulating) {
                Log.d("MsiLocationManager", "start Auto");
                autoLocationManager.start();
            }
        }
    }

    /**
     * Request auto location updates.
     *
     * @param l      the listener
     * @param prxmty the proximity list
     */
    public void requestAutoLocationUpdates(MsiLocationListener l,
                                           ArrayList<MsiLocation> prxmty) {
        if (networkLocationManager != null && gpsLocationManager != null) {
            removeAutoLocationUpdates(l);
            autoLocationManager = new _prvAutoLocationManager(context, this,
                    networkLocationManager, gpsLocationManager);
            autoLocationManager.setListener(l);
            autoLocationManager.useSensor(usingSensor);
            // The proximity list is handed over before start.
            autoLocationManager.setProximityList(prxmty);
            if (!simulating) {
                autoLocationManager.start();
            }
        }
    }

    /**
     * Request auto location updates with a mode.
     *
     * @param l             the listener
     * @param mode          the auto update mode
     * @param pollingPeriod the polling period
     * @param prxmty        the proximity list
     */
    public void requestAutoLocationUpdates(MsiLocationListener l, int mode, int pollingPeriod,
                                           ArrayList<MsiLocation> prxmty) {
        if (networkLocationManager != null && gpsLocationManager != null) {
            removeAutoLocationUpdates(l);
            this.nMode = mode;
            if (mode == AUTO_UPDATE_MODE_OUTDOOR) {
                networkLocationManager = null;
                networkListener = null;
            }
            if (mode == AUTO_UPDATE_MODE_INDOOR) {
                gpsLocationManager = null;
                gpsListener = null;
            }
            autoLocationManager = new _prvAutoLocationManager(context, this,
                    networkLocationManager, gpsLocationManager);
            autoLocationManager.setListener(l);
            autoLocationManager.useSensor(usingSensor);
            // Same order as the two-argument mode overload, with the proximity list added last
            // before start.
            applyPollingPeriod(autoLocationManager, pollingPeriod);
            autoLocationManager.setProximityList(prxmty);
            if (!simulating) {
                autoLocationManager.start();
            }
        }
    }

    /**
     * Remove auto location updates.
     *
     * @param listener the listener
     */
    public void removeAutoLocationUpdates(MsiLocationListener listener) {
        // The listener argument is not consulted; whichever auto manager exists is stopped.
        Log.e("MsiLocationManager", "removeAutoLocationUpdates");
        if (null != autoLocationManager) {
            autoLocationManager.stop();
            // Clearing the reference makes isAliveAutoManager return false and lets the next auto
            // request build a fresh instance.
            autoLocationManager = null;
        }
    }

    /**
     * Update proximity list.
     *
     * @param l                the listener
     * @param newProximityList the new proximity list
     * @return true, if successful
     */
    public boolean updateProximityList(MsiLocationListener l,
                                       ArrayList<MsiLocation> newProximityList) {
        // With no auto manager, the list is not kept for later and false is returned.
        if (autoLocationManager != null) {
            autoLocationManager.setProximityList(newProximityList);
            return true;
        }
        return false;
    }

    /**
     * Msi set gps status.
     *
     * @param gpsLocationManager the gps location manager
     * @param mMsiGPSStatus      the m msi gps status
     */
    protected static void _prvMsiSetGpsStatus(
            LocationManager gpsLocationManager,
            MsiLocationGpsStatus mMsiGPSStatus) {
        int satellites = 0;
        int fixedSatellites = 0;
        // Passing null asks the platform for a new GpsStatus object each call.
        GpsStatus status = gpsLocationManager.getGpsStatus(null);
        // Every reported satellite is counted, and separately those used in the current fix; 8
        // visible with 5 used writes 8 and 5.
        for (GpsSatellite sat : status.getSatellites()) {
            satellites++;
            if (sat.usedInFix()) {
                fixedSatellites++;
            }
        }
        mMsiGPSStatus.satelliteCount = satellites;
        mMsiGPSStatus.fixedSatelliteCount = fixedSatellites;
    }

    /**
     * Minimum time in milliseconds (default 1000) and minimum distance (default 0), used only by
     * requestLocationUpdates at the moment it registers.
     */
    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinDistance(long minDistance) {
        this.minDistance = minDistance;
    }

    public long getMinDistance() {
        return minDistance;
    }

    /**
     * _prvset simulator.
     *
     * @param b true to start the simulator, false to stop it
     * @return true, if successful
     */
    @Deprecated
    public boolean _prvSetSimulator(boolean b) {
        // Kept as a wrapper that always reports true.
        if (b) {
            startSimulator();
        } else {
            stopSimulator();
        }
        return true;
    }

    public boolean startSimulator() {
        // The flag is set before the server starts, so auto requests made after this build but do
        // not start their managers; an auto manager already running is left alone.
        simulating = true;
        Log.d("MsiLocationManager", "start simulator");
        if (null == simulatorServer) {
            simulatorServer = new _prvLocationSimulatorServer(context, this);
            simulatorServer.listen();
        } else {
            // An existing server is reused and asked to listen again rather than being recreated.
            simulatorServer.listen();
        }
        return true;
    }

    public boolean stopSimulator() {
        // Clearing the flag does not start any auto manager that was held back; a new auto request
        // is needed.
        simulating = false;
        if (null != simulatorServer) {
            simulatorServer.close();
            simulatorServer = null;
        }
        return true;
    }

    /**
     * Gets the last location.
     *
     * @return the last location
     */
    public MsiLocation getLastLocation() {
        Location _tmp;
        // Lookup order is gps last known fix, network last known fix, cached lastLocation, cached
        // lastNetworkLocation, then (0,0). A skipped manager counts as having no fix.
        _tmp = gpsLocationManager == null ? null : gpsLocationManager
                .getLastKnownLocation("gps");
        if (_tmp != null) {
            // Only latitude and longitude are copied, and the timestamp is the time of this call.
            lastLocation = new MsiLocation(_tmp.getLatitude(),
                    _tmp.getLongitude());
            return lastLocation;
        } else {

            Location locationNet = networkLocationManager == null ? null : networkLocationManager
                    .getLastKnownLocation("network");
            if (locationNet != null) {
                // With no gps fix but a network fix, only the network cache is refreshed;
                // lastLocation keeps its older value.
                lastNetworkLocation = new MsiLocation(
                        locationNet.getLatitude(), locationNet.getLongitude());
                return lastNetworkLocation;
            } else {
                if (lastLocation != null) {
                    return lastLocation;
                } else {
                    if (null != lastNetworkLocation) {
                        return lastNetworkLocation;
                    }
                    // The fallback point is not marked invalid, so a caller can tell it apart only
                    // by its coordinates.
                    return new MsiLocation(0, 0);
                }
            }

        }
    }

    private String bytesToString(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes the char with the same value, which keeps Base64's ASCII output
            // intact.
            buffer.append((char) bytes[i]);
        }
        return buffer.toString();
    }

    private boolean verifySerialKey(Context context, String serialKey) {
        boolean valid = false;
        // The vendor prefix is accepted without looking at the key, so the key may be anything for
        // those packages.
        if (context.getPackageName().startsWith("com.prinedex")) {
            valid = true;

        } else {
            String keys = serialKey;
            // Hyphens and spaces are removed, the key is cut to 16 characters and uppercased;
            // "ab12-cd34 ef56" becomes "AB12CD34EF56".
            keys = keys.replace("-", "");
            keys = keys.replace(" ", "");
            if (keys.length() > 16) {
                keys = keys.substring(0, 16);
            }
            keys = keys.toUpperCase(Locale.ENGLISH); // Convert to uppercase
            MessageDigest md5md = null;
            try {
                md5md = MessageDigest.getInstance("MD5");
                md5md.update("LICENSE_SALT_PLACEHOLDER".getBytes());
                // An MD5 digest is 16 bytes, which Base64 encodes as 24 characters plus the line
                // break that DEFAULT adds; trim drops that break.
                byte[] md5 = Base64.encode(md5md.digest(), Base64.DEFAULT);
                String key = bytesToString(md5).trim();
                // The expected key is always 16 characters, so any input shorter than 16 after
                // cleanup cannot match.
                key = key.substring(0, 16);
                // Replacing '+' and '/' leaves only letters and digits, so the key can be typed,
                // and uppercasing matches the normalised input.
                key = key.replace('+', 'A').replace('/', 'Z').toUpperCase();
                valid = key.equals(keys);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                valid = false;
                Log.e("LICENSE_ERROR", "Invalid Serial Key !!!");
            }
        }
        return valid;

    }

    public _prvDefaultLocationListener _prvgetLocationListener(String locationSource) {

        // Returns null for any other source, and also after a mode request has cleared that
        // listener.
        if (locationSource.equals("gps"))
            return gpsListener;
        else if (locationSource.equals("network"))
            return networkListener;
        else
            return null;
    }

    public int getAutoUpdatesMode() {
        return nMode;
    }


    public boolean getLocationEnabled() {
        // A fresh service handle is used, so this works even when permissions kept initManagers
        // from storing one.
        boolean gps = false;
        boolean network = false;
        LocationManager mLocationManager;
        mLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            gps = true;
        if (mLocationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            network = true;
        // True when at least one of the two providers is enabled in the system settings.
        if (gps == false && network == false)
            return false;
        else
            return true;
    }

    private void applyPollingPeriod(_prvAutoLocationManager alm, int pollingPeriod) {
        // Each public period maps one step slower: FAST uses the normal levels, NORMAL the slow
        // levels and SLOW the very slow levels. Any other value leaves the auto manager's own
        // levels.
        if (pollingPeriod == LOCATION_POLLING_PERIOD_FAST) {
            alm.levelManager.setPollingLevel(
                    _prvPollingLevelManager.NET_POLLING_LEVEL_NORMAL,
                    _prvPollingLevelManager.GPS_POLLING_LEVEL_NORMAL);
        } else if (pollingPeriod == LOCATION_POLLING_PERIOD_NORMAL) {
            alm.levelManager.setPollingLevel(
                    _prvPollingLevelManager.NET_POLLING_LEVEL_SLOW,
                    _prvPollingLevelManager.GPS_POLLING_LEVEL_SLOW);
        } else if (pollingPeriod == LOCATION_POLLING_PERIOD_SLOW) {
            alm.levelManager.setPollingLevel(
                    _prvPollingLevelManager.NET_POLLING_LEVEL_VERYSLOW,
                    _prvPollingLevelManager.GPS_POLLING_LEVEL_VERYSLOW);
        }
    }

    public void setUsingSensor(boolean usingSensor) {
        // Read only when an auto manager is created.
        this.usingSensor = usingSensor;
    }

    /**
     * Enables location filtering.
     *
     * @param timeDuration time duration in minutes
     * @param distance     distance, scaled by 1000
     */
    public void setFilterCondition(double timeDuration, double distance) {
        // Once enabled, no method in this class turns filtering off again.
        this.filterEnabled = true;
        // Minutes become milliseconds and distance is multiplied by 1000; for example (5, 0.2)
        // stores 300000 and 200.
        this.filteringTimeDuration = timeDuration * 60 * 1000; // msec
        this.filteringDistance = distance * 1000;
    }

    public boolean getLocationFilterMode() {
        return filterEnabled;
    }

    public double getLocationFilteringTimeDuration() {
        return filteringTimeDuration;
    }

    public double getLoctionFilteringDistance() {
        return filteringDistance;
    }

    public boolean isAliveAutoManager() {
        // True from an auto request until removeAutoLocationUpdates, even while the simulator
        // keeps the manager from starting.
        return (autoLocationManager != null);
    }

    public _prvAutoLocationManager getAutoLocationManager() {
        return this.autoLocationManager;
    }

    /**
     * The network location manager.
     */
    private LocationManager networkLocationManager;
    /**
     * The gps location manager.
     */
    private LocationManager gpsLocationManager;
    /**
     * The minimum time.
     */
    private long minTime = 1000;
    /**
     * The min distance.
     */
    private long minDistance = 0;
    /**
     * Remembers the listener from the latest raw request of either provider.
     */
    private MsiLocationListener listener = null;
    /**
     * The last location.
     */
    private MsiLocation lastLocation = null;
    /**
     * Kept separately from lastLocation so a network fix does not overwrite the cached gps-path
     * value.
     */
    private MsiLocation lastNetworkLocation = null;
    /**
     * The simulator server.
     */
    private _prvLocationSimulatorServer simulatorServer = null;
    /**
     * The main handler.
     */
    private Handler mainHandler;

    /**
     * While true, auto requests configure their manager but skip start.
     */
    private boolean simulating = false;
}

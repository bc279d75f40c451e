/*
 * Builds the today home request for "mhome/homeToday", which carries paging, gender, A/B test and
 * location values as query parameters. The JSON reply is mapped onto TodayHomeDataLayout. Location
 * can be filled in two ways. sendWithLocation resolves it on a background thread and then sends
 * the request itself. setCoarseLocationInfo fills it at once from the last known location and
 * leaves sending to the caller. In both paths a missing or failed lookup falls back to coordinates
 * 0.0, 0.0 and a fixed default area name.
 */
package com.veltevik.api;

import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.TmonApp;
import com.veltevik.api.common.PostApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.type.TodayHomeDataLayout;
import com.veltevik.util.AddressManager;
import com.veltevik.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PostHomeTodayApi extends PostApi<TodayHomeDataLayout> {

    private final String scope = "mhome/homeToday";

    public PostHomeTodayApi() {
        super(ApiType.PHP);

        // The A/B version and type are read from TmonApp at construction, so every instance
        // carries both.
        addQueryParams("v", TmonApp.getHomeABtypeVersion());
        addQueryParams("ab_type", TmonApp.getHomeABtype());
    }

    @Override
    protected String getApiScope() {
        return scope;
    }

    @Override
    protected String getApiVersion() {
        return getConfig().getApiVersion();
    }

    @Override
    protected TodayHomeDataLayout getResponse(String response, ObjectMapper mapper) throws IOException {
        return mapper.readValue(response, TodayHomeDataLayout.class);
    }

    public void setPage(int v) {
        addQueryParams("page", v);
    }

    public void setPageSize(int v) {
        addQueryParams("page_size", v);
    }

    /**
     * Private, so only the two location paths below set the address.
     */
    private void setAddress(String v) {
        addQueryParams("address", v);
    }

    public void setGender(boolean isFemale) {
        addQueryParams("gender", isFemale ? "female" : "male");
    }

    private void setLatitude(double v) {
        addQueryParams("latitude", v);
    }

    private void setLongitude(double v) {
        addQueryParams("longitude", v);
    }

    /**
     * The callback is handed to send only once the address is known, so the request never goes out
     * before its location parameters are added.
     */
    public void sendWithLocation(Object o) {
        final Object callback = o;
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                // With the raw AsyncTask, params is the array passed to execute, a Void[0], so the
                // cast to Void[] holds.
                return loadAdminArea((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object loadAdminArea) {
                applyAdminArea((String) loadAdminArea);
            }

            protected String loadAdminArea(Void... params) {
                String adminArea = null;
                try {
                    LocationInfoLoader locLoader = LocationInfoLoader.getLocationLoader();
                    // A newly built Location reports 0.0 for latitude and longitude. Without
                    // consent or permission these are the coordinates that get sent.
                    Location loc = new Location("passive");
                    locLoader.resetLocationInfo(loc);
                    if (TmonApp.getApp() != null && LocationInfoLoader.isUserConsentAndLocationPermission(TmonApp.getApp())) {
                        // The location is replaced only when the app instance exists and the user
                        // has both consented and granted location permission.
                        loc = locLoader.getLocation(false);
                    }
                    double lat, lng;
                    lat = loc.getLatitude();
                    lng = loc.getLongitude();
                    setLatitude(lat);
                    setLongitude(lng);
                    adminArea = AddressManager.getAdminArea(getContext(), lat, lng);

                } catch (NullPointerException e) {
                    if (Log.DEBUG) {
                        Log.e("Perhaps LocationInfoLoader is Null");
                    }
                    e.printStackTrace();
                    setLatitude(0.0);
                    setLongitude(0.0);
                    adminArea = "서울특별시";
                } catch (Exception e) {
                    setLatitude(0.0);
                    setLongitude(0.0);
                    adminArea = "서울특별시";
                }
                return adminArea;
            };

            // Called from onPostExecute, so it runs on the main thread after the background lookup
            // has finished.
            protected void applyAdminArea(String address) {
                super.onPostExecute(address);
                try {
                    // This check also covers a null area returned by AddressManager.
                    if (TextUtils.isEmpty(address)) {
                        address = "서울특별시";
                    }
                    // The area is URL-encoded as UTF-8 before it is added. UTF-8 is always
                    // supported, so the catch is not reached in practice, and send runs after it
                    // either way.
                    setAddress(URLEncoder.encode(address, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                send(callback);
            }
        }.execute(new Void[0]);
    }

    /**
     * Runs synchronously on the calling thread, including the AddressManager lookup. It does not
     * send the request.
     */
    public void setCoarseLocationInfo() {
        Location location = LocationInfoLoader.getLocationLoader().getValidLastKnownLocation();
        if (location == null) {
            setLatitude(0.0);
            setLongitude(0.0);
            setAddress("서울특별시");
        } else {
            setLatitude(location.getLatitude());
            setLongitude(location.getLongitude());

            String address = AddressManager.getAdminArea(getContext(), location.getLatitude(), location.getLongitude());
            if (TextUtils.isEmpty(address)) {
                address = "서울특별시";
            }
            // The area is added as AddressManager returned it, without the URLEncoder step that
            // sendWithLocation applies.
            setAddress(address);
        }
    }
}

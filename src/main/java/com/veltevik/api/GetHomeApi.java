/*
 * Requests the home layout from the PHP-backed mhome/home endpoint, with setters adding tab, page,
 * gender, plan type and location query parameters. Location is filled in one of two ways.
 * sendWithLocation resolves it on a background thread and then sends. setCoarseLocationInfo fills
 * it synchronously from the last known location and leaves sending to the caller. In both, a
 * missing location gives latitude and longitude 0 and a fixed default admin area name.
 */
package com.veltevik.api;

import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltevik.TmonApp;
import com.veltevik.api.common.GetApi;
import com.veltevik.api.config.ApiType;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.type.TodayHomeDataLayout;
import com.veltevik.util.AddressManager;
import com.veltevik.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetHomeApi extends GetApi<TodayHomeDataLayout> {
	private final String scopePath = "mhome/home";

	public GetHomeApi() {
		super(ApiType.PHP);

	}

	@Override
	protected String getApiScope() {
		return scopePath;
	}

	@Override
	protected String getApiVersion() {
		return getConfig().getApiVersion();
	}

	@Override
	protected TodayHomeDataLayout getResponse(String json, ObjectMapper mapper) throws IOException {
		// The raw body is logged at verbose level in debug builds only.
		if(Log.DEBUG) Log.v("-----> " + json);
		return unmarshall(json, mapper, TodayHomeDataLayout.class);
	}

	public void setType(String type){
		addParams("type", type);
	}

	public void setTabSerial(int tabSerial) {  addParams("tab_srl", tabSerial); }

	public void setPage(int page) {
		addParams("page", page);
	}

	public void setPageSize(int pageSize) {
		addParams("page_size", pageSize);
	}

	public void setAddress(String address) {
		addParams("address", address);
	}

	public void setGender(boolean isFemale) {
		// A false value sends male.
		addParams("gender", isFemale ? "female" : "male");
	}

	public void setPlanListType(String hash) { addParams("plan_list_type", hash); }

	private void setLatitude(double lat) {
		addParams("latitude", lat);
	}

	private void setLongitude(double lng) {
		addParams("longitude", lng);
	}

	/**
	 * Steps run in a fixed order. Coordinates and the admin area are resolved in the background,
	 * and the request is sent from onPostExecute only afterwards, so it carries the location
	 * parameters.
	 */
	public void sendWithLocation(final Object listener) {
		//현재 위치 정보를 세팅
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String adminArea = "서울특별시";
				try {
					LocationInfoLoader loader = LocationInfoLoader.getLocationLoader();
					Location location = new Location("");
					loader.resetLocationInfo(location);
					double lat;
					double lng;

					// The device location is read only with the user's consent and location
					// permission. Otherwise the Location created and reset above is used.
					if (TmonApp.getApp() != null && LocationInfoLoader.isUserConsentAndLocationPermission(TmonApp.getApp())) {
						location = loader.getLocation(false);
					}

					lat = location.getLatitude();
					lng = location.getLongitude();

					setLatitude(lat);
					setLongitude(lng);

					// If reverse geocoding returns nothing, the fixed default area name is used.
					adminArea = AddressManager.getAdminArea(getContext(), lat, lng);
					adminArea = TextUtils.isEmpty(adminArea) ? "서울특별시" : adminArea;

				} catch (Exception e) {
					// On any failure the coordinates are zeroed. adminArea keeps its default, or
					// the value it held before the failure.
					setLatitude(0);
					setLongitude(0);
				}
				return adminArea;
			}

			@Override
			protected void onPostExecute(String adminArea) {
				super.onPostExecute(adminArea);
				try {
					// The area name is URL-encoded as UTF-8 before it is stored as the address
					// parameter.
					setAddress(URLEncoder.encode(adminArea, "UTF-8"));

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				send(listener);
			}
		}.execute();
	}

	/**
	 * 동기적으로 호출이 가능 이 함수 호출은 메인 스레드에서 호출하면 안됨
	 */
	public void setCoarseLocationInfo() {
		Location location;
		LocationInfoLoader locationInfoLoader = LocationInfoLoader.getLocationLoader();

		location = locationInfoLoader.getValidLastKnownLocation();

		// With no valid last known location, the coordinates are zero and the default area name is
		// used.
		if(location == null) {
			setLatitude(0);
			setLongitude(0);
			setAddress("서울특별시");
		} else {
			setLatitude(location.getLatitude());
			setLongitude(location.getLongitude());
			String adminArea = AddressManager.getAdminArea(getContext(), location.getLatitude(), location.getLongitude());
			setAddress(TextUtils.isEmpty(adminArea) ? "서울특별시" : adminArea);
		}
	}
}

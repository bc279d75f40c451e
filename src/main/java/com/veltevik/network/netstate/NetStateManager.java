/*
 * Static helpers that read the active network from the Android ConnectivityManager to tell Wi-Fi,
 * cellular and general connectivity apart, plus a lazily created shared instance.
 */
package com.veltevik.network.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veltevik.TmonApp;
import com.veltevik.preferences.VideoPreference;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tmoncommon.util.NetworkUtil;

public class NetStateManager {

	public NetStateManager() {}

	/**
	 * Holder class: the instance is created when get() first touches it.
	 */
	public abstract static class InstanceHolder {
		public static final NetStateManager instance = new NetStateManager();
	}

	/**
	 * WiFi가 활성화 돼있는지 아닌지 확인
	 */
	public static boolean isWifiActivated(Context context) {
		if (context == null) {
			return false;
		}

		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netWork = conn.getActiveNetworkInfo();
		// Only the active network counts; when there is no active network the result is false.
		if(netWork!=null && netWork.getType() == ConnectivityManager.TYPE_WIFI){
			return true;
		}

		return false;
	}

	/**
	 * 단말이 셀룰러 망에 연결된 상태인지 아닌지 확인해서 리턴
	 * @param context null 여부만 확인하고, 연결 정보는 앱 Context로 조회합니다.
	 */
	public static boolean isConnectedByCellular(Context context) {
		if (context == null) {
			return false;
		}

		ConnectivityManager conn = NetworkUtil.getConnectivityManager(TmonApp.getApp());
		if (conn == null) return false;
		NetworkInfo netInfo = conn.getActiveNetworkInfo();
		if (netInfo != null) {
			// Any type other than Wi-Fi or mobile gives false, as does having no active network.
			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return false;
			} else if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return netInfo.isConnected();
			}
		}
		return false;
	}

	/**
	 * 셀룰러 망에 연결되어 있고 자동재생 설정 값이 0인지 확인합니다.
	 */
	public static boolean isNeededToShowAutoplayDialog(Context context) {
		return isConnectedByCellular(context) && VideoPreference.getVideoAutoplaySetting() == 0;
	}

	public static boolean isNetworkAvailable() {
		boolean isAvailable = false;

		NetworkInfo netInfo = NetworkUtil.getActiveNetworkInfo(TmonApp.getApp());
		// Needs both isAvailable and isConnected, and a null network info counts as unavailable.
		// The app context is used, so no caller context is needed.
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
			isAvailable = true;
		}

		if(Log.DEBUG)
			Log.d("isAvailable : " + isAvailable);

		return isAvailable;
	}

	public static NetStateManager get() {
		return InstanceHolder.instance;
	}

}

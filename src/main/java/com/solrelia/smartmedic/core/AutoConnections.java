/*
 * Obtains the telephony, Wi-Fi and connectivity services from a Context and uses them to check
 * for, and try to bring up, a network connection. tryConnect is the main path: if Wi-Fi is not
 * connected it may switch Wi-Fi on when autoConnect is set, and failing that it may switch mobile
 * data on through a reflected telephony controller when the enabled field is set. Both fallbacks
 * stay off until setAutoConnect and setEnabled are called, and every check overwrites the cached
 * NetworkInfo and availability fields.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.internal.phone.telephony.TelephonyController;
import com.raonsecure.mvaccine.crypto.StringDecoder;
import com.raonsecure.mvaccine.crypto.TextDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Automatically manages Wi-Fi and Mobile network connections
 */
public final class AutoConnections {

	private WifiManager wifiManager;
	private TelephonyManager telephonyManager;
	private ConnectivityManager connectivityManager;
	private NetworkInfo wifiNetworkInfo;
	private NetworkInfo mobileNetworkInfo;
	private boolean enabled;
	private boolean wifiAvailable;
	private boolean wifiConnected;
	private boolean mobileConnected;
	private boolean mobileAvailable;
	private boolean autoConnect;

	/* 생성자 */
	public AutoConnections(Context context) {
		// The service names come from the decoder classes; each result is cast to the matching
		// manager type, and a service of another type would throw ClassCastException here.
		telephonyManager = (TelephonyManager) (context.getSystemService(TextDecoder.decode("")));

		wifiManager = (WifiManager) context.getSystemService(StringDecoder.decode(""));

		connectivityManager = (ConnectivityManager) context.getSystemService(TextDecoder.decode(""));
	}

	public boolean isEnabled() {
		return enabled;
	}

	/* wifi 활성화 및 비활성화 */
	public boolean enableWifi(boolean enable) {
		// This local shadows the field of the same name and is always true, so the method returns
		// either true or !true, which is false.
		boolean enabled = true;
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// These values are read before any state change and also refresh the fields that
		// tryConnect logs.
		wifiAvailable = info.isAvailable();

		wifiConnected = info.isConnected();

		if (enable) {
			// If the radio is already on, nothing is toggled and the result is the connection
			// state read above.
			if (wifiManager.isWifiEnabled()) {
				return wifiConnected;
			}
			wifiManager.setWifiEnabled(true);
			// info was read before setWifiEnabled(true), so this test sees the state from before
			// the switch; a radio just turned on that has not connected yet gives false.
			if (wifiAvailable == true && info.isConnectedOrConnecting() && info.isConnected()) {
				return enabled;
			}
		} else {
			// Turning Wi-Fi off always reports true, whether or not the radio was on.
			if (wifiManager.isWifiEnabled())
				wifiManager.setWifiEnabled(false);
			return enabled;
		}
		return !enabled;
	}

	public boolean isAutoConnect() {
		return autoConnect;
	}

	/* Mobile network 활성화 및 비활성화 */
	public boolean logMobileData(boolean logging) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// The manager's runtime class is looked up by name, and a no-argument declared method is
		// fetched and made accessible so it can be invoked even if not public; its result is cast
		// to TelephonyController. Reflection failures surface as the declared checked exceptions,
		// which tryConnect catches.
		Class<?> aClass = Class.forName(telephonyManager.getClass().getName());

		Method aMethod = aClass.getDeclaredMethod(StringDecoder.decode(""));

		aMethod.setAccessible(true);

		TelephonyController telephony = (TelephonyController) aMethod.invoke(telephonyManager);

		// true enables and false disables data; the controller's boolean is only logged when
		// Constants.debug is set, and the method returns true either way.
		if (logging) {
			boolean data = telephony.enableDataConnection();
			if (Constants.debug) {
				Log.d(Constants.TAG, TextDecoder.decode("") + data);
			}
		} else {
			boolean data = telephony.disableDataConnection();
			if (Constants.debug) {
				Log.d(Constants.TAG, StringDecoder.decode("") + data);
			}
		}
		return true;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/* Wi-Fi or Mobile network 확인 */
	public boolean isNetworkConnected() {
		// Connected when either Wi-Fi or mobile reports connected; null mobile info counts as not
		// connected.
		boolean connected = false;
		wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if ((wifiNetworkInfo.isConnected()) || (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()))
			connected = true;
		else if ((!wifiNetworkInfo.isConnected()) && (mobileNetworkInfo == null || !mobileNetworkInfo.isConnected()))
			connected = false;

		return connected;
	}

	public void setAutoConnect(boolean autoConnect) {
		this.autoConnect = autoConnect;
	}

	/* 네트워크 연결 시도 */
	public boolean tryConnect() {
		// Returns true when a connection exists or was started, false when no fallback could be
		// used.
		boolean connected = false;
		wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		wifiAvailable = wifiNetworkInfo.isAvailable();
		wifiConnected = wifiNetworkInfo.isConnected();

		// An already connected Wi-Fi skips every fallback and reaches the final return true.
		if (!wifiConnected) {
			if (Constants.debug) {
				Log.d(Constants.TAG, StringDecoder.decode("") + wifiConnected);
				Log.d(Constants.TAG, TextDecoder.decode("") + wifiAvailable);
				Log.d(Constants.TAG, StringDecoder.decode("") + autoConnect);
			}
			// auto connect enabled, try wifi
			if (autoConnect) {
				// An exception from enableWifi is printed and leaves connected false, so mobile is
				// tried next.
				try {
					connected = enableWifi(true);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// connect wifi failed, wifi is not enabled or not connected
			if (connected == false) {

				// If wifi fails, then check for mobile availability.
				mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
				mobileAvailable = mobileNetworkInfo != null && mobileNetworkInfo.isAvailable();
				if (Constants.debug) {
					Log.d(Constants.TAG, TextDecoder.decode("") + mobileAvailable);
					Log.d(Constants.TAG, StringDecoder.decode("") + mobileConnected);
				}
				// A connected mobile network falls through to return true. Otherwise data is
				// switched on only if mobile is available and enabled is set; for example Wi-Fi
				// off, autoConnect false, mobile available but idle and enabled true gives
				// logMobileData(true), which returns true, while a reflection failure gives false.
				if (!mobileConnected) {
					if (mobileAvailable && enabled) {
						try {
							return logMobileData(true);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					return false;
				}
			}
		}

		// Reached when Wi-Fi was connected, enableWifi(true) reported true, or mobile was already
		// connected.
		return true;
	}
}

/*
 * Entry point that builds a ProximityServiceManager and stores the package name in preferences
 * under "packagename". It then starts initialization, which reports back through the caller's
 * callback.
 */
package com.prinedex.indoornow.proximity.service;

import android.content.Context;

import com.prinedex.indoornow.common.log.LogUtil;
import com.prinedex.indoornow.internal.service.util.ServiceUtil;
import com.prinedex.indoornow.proximity.service.callback.IServiceManagerCallback;

import unnamed.ServiceManagerCallbackAdapter;

public class IndoorNowServiceFactory {
	public static void create(Context context, String packageName, IServiceManagerCallback callback) {
	    LogUtil.d("IndoorNow_IndoorNowServiceFactory", ">>> create()");
		ProximityServiceManager mgr = new ProximityServiceManager(context);
	    ServiceUtil.putString(context, "packagename", packageName);
    	// The package name is saved before init runs. The caller's callback is wrapped in an
    	// adapter that also receives the manager.
    	mgr.init(packageName, new ServiceManagerCallbackAdapter(callback, mgr));
	}
}

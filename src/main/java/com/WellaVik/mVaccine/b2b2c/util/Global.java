/*
 * Holds process-wide switches that other classes read, and turns a few integer status codes into
 * short toast messages. ToastMessage shows nothing unless bShowToast is true. The config-not-set
 * and network-fail codes also need bShowWarning. Codes other than the five constants are ignored.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.widget.Toast;

import com.obfuscator.strings.decoder.StringDecoder;

public final class Global {

	public static boolean debug = false;
	
	public static boolean bShowToast = true;
	public static boolean bShowWarning = true;
	/**
	 * These two are ints starting at -1 rather than booleans, and this class never reads them.
	 */
	public static int bShowAbout = -1; 
	public static int bBackgroundScan = -1;
	public static boolean bDualEngine = false;
	public static boolean checkRootProcess = false;
	public static boolean useBroadcast = true;
	
	public static final int MVACCINE_CONFIG_NOT_SET = 5;
	public static final int MVACCINE_LATEST_ENGINE = 9;
	public static final int MVACCINE_LATEST_PATTERN = 13;
	public static final int MVACCINE_NETWORK_FAIL = 14;
	public static final int MVACCINE_CHECK_ROOTING = 15;
	
	public static void ToastMessage(Context context, int state) {
		
		if (bShowToast == true) {
			switch (state) {
			case MVACCINE_CONFIG_NOT_SET:
				if (bShowWarning == true) {
					// Every message text here comes from StringDecoder.decode or
					// RootingCheckThread.anyValidIdentifierName, not from string resources, so
					// changing the wording means changing the argument strings.
					Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
				}
				break;
			case MVACCINE_LATEST_ENGINE:
				Toast.makeText(context, RootingCheckThread.anyValidIdentifierName(""),
						Toast.LENGTH_SHORT).show();
				break;
			case MVACCINE_LATEST_PATTERN:
				Toast.makeText(context, StringDecoder.decode(""),
						Toast.LENGTH_SHORT).show();
				break;
			case MVACCINE_NETWORK_FAIL:
				if(bShowWarning  == true)
					Toast.makeText(context, RootingCheckThread.anyValidIdentifierName(""), Toast.LENGTH_SHORT)
					.show();
				break;
			case MVACCINE_CHECK_ROOTING:
				Toast.makeText(context, StringDecoder.decode(""),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}

	}
}

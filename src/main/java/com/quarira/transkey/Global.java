/*
 * Holds process-wide static settings (a debug flag, a module-use value and a support-mode value)
 * plus a helper that logs Java and native heap figures, which only does work while debug is true.
 */
package com.quarira.transkey;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

public class Global {

	public static final String majorVersion = "";
	public static final String minorVersion = "";
	public static final String patchVersion = "";

	/** 디버그 정보 표시 여부 */
	public static boolean debug = false;

	/** 모듈 사용 여부 */
	public static int useModule = 0;

	/** CMVP 모듈 지원 모드 */
	public static int CMVP_MODULE_SUPPORT_MODE = 0;
	
	public static void memoryStatusPrint(Context context) {

		// Nothing is read or logged unless debug is true.
		if (debug == true) {
			Log.d(KeyHasher.decodeText(""),KeyHasher.decodeText("") + Runtime.getRuntime().freeMemory());
			Log.d(KeyHasher.decodeText(""),KeyHasher.decodeText("") + Runtime.getRuntime().maxMemory());
			Log.d(KeyHasher.decodeText(""),KeyHasher.decodeText("") + Runtime.getRuntime().totalMemory());

			Log.d(KeyHasher.decodeText(""),KeyHasher.decodeText("") + Debug.getNativeHeapFreeSize());
			// Dividing by 1024 * 1024 logs whole megabytes, truncated; for example 3,500,000 bytes
			// logs 3.
			Log.d(KeyHasher.decodeText(""),KeyHasher.decodeText("") + (Debug.getNativeHeapAllocatedSize() / (1024 * 1024)));
			Log.d(KeyHasher.decodeText(""),KeyHasher.decodeText("") + (Debug.getNativeHeapSize() / (1024 * 1024)));

			long used = 0;
			long max = 0;

			used = Debug.getNativeHeapAllocatedSize();
			// Below API 11, max is ActivityManager's memory class and used stays the native heap
			// allocation read above. Otherwise both come from the Java runtime, with used as total
			// minus free.
			if (Build.VERSION.SDK_INT < 11) {
				ActivityManager am = (ActivityManager) context.getSystemService(KeyHasher.decodeText(""));
				max = am.getMemoryClass();
			} else {
				max = Runtime.getRuntime().totalMemory();
				used = Runtime.getRuntime().totalMemory()- Runtime.getRuntime().freeMemory();
			}

			Log.d(KeyHasher.decodeText(""), KeyHasher.decodeText("") + used+ KeyHasher.decodeText("") + max);
		}
	}


}

/*
 * Wraps a native scanning library: loading it, pointing it at the database files, running full or
 * quick checks, single-file and rooting checks, and cancellation. One shared instance comes from
 * getInstance and must be initialized with a Context and Callback before the calls that use them.
 * A single ReentrantLock serializes every instance native call, and a missing native method is
 * caught as UnsatisfiedLinkError, leaving the default result.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;

import com.raonsecure.mvaccine.crypto.MessageDecoder;
import com.raonsecure.mvaccine.crypto.StringDecoder;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.VLog;

import java.util.concurrent.locks.ReentrantLock;

public final class SmartMedicJni {

	public static int CB_START = 0;
	public static int CB_FILE_START = 1;
	public static int CB_FILE_END = 2;
	public static int CB_END = 3;
	public static boolean loaded = false;
	public static SmartMedicJni smartMedicJni = null;

	private SmartMedicJni() {
	}

	/**
	 * System.load needs an absolute path; on success the name is stored in SmartMedic.libName so
	 * initialize can reload it later, and load errors return false without touching loaded.
	 */
	public static boolean loadLibrary(String libName) {
		try {
			System.load(libName);
			loaded = true;
			SmartMedic.libName = libName;
		} catch (Exception e) {
			return false;
		} catch (UnsatisfiedLinkError ul) {

			return false;
		}
		return true;
	}

	public static native byte[] getKeyedHash(byte[] key, byte[] data);

	public static native byte[] getMasterKey();

	/**
	 * Created on first call; later calls return the same object.
	 */
	public static SmartMedicJni getInstance() {
		if (smartMedicJni == null) {
			smartMedicJni = new SmartMedicJni();
		}
		return smartMedicJni;
	}

	Context context;
	SmartMedicJni.Callback callback;
	boolean cancelled;
	private ReentrantLock lock = new ReentrantLock();

	/**
	 * Sets only the Java flag that callbackEvent checks, and checkAll resets it at the start of
	 * each run; stopping native work goes through cancelNativeCheck or cancel.
	 */
	public void requestCancel() {
		cancelled = true;
	}

	public String checkFile(String target) {

		String result = "";
		lock.lock();
		try {
			// On a link error the empty string is returned.
			result = nativeCheckFile(context, target);
		} catch (UnsatisfiedLinkError ul) {
		}
		lock.unlock();

		return result;
	}

	public void cancelNativeCheck() {
		lock.lock();
		try {
			nativeCheckCancel(context);
		} catch (UnsatisfiedLinkError ul) {

		}
		lock.unlock();
	}

	public String checkRoot(Context context, boolean extendedCheck) {

		// The decoded default is returned when the native method is missing.
		String result = StringDecoder.decode("");
		lock.lock();
		try {
			result = nativeCheckRoot1(context, extendedCheck);
		} catch (UnsatisfiedLinkError ul) {
		}
		lock.unlock();

		return result;
	}

	public String checkRootWithPackages(Context context, boolean extendedCheck, String[] packages) {

		String result = StringDecoder.decode("");
		lock.lock();
		try {
			// Falls back to nativeCheckRoot1 when the package-reporting variant is missing; if
			// both are missing the decoded default stays.
			result = nativeCheckRootAndReturnPackage(context, extendedCheck, packages);
		} catch (UnsatisfiedLinkError ul) {
			try {
				result = nativeCheckRoot1(context, extendedCheck);
			} catch (UnsatisfiedLinkError ul1) {

			}
		}
		lock.unlock();

		return result;
	}

	public void cancel() {
		lock.lock();
		try {
			nativeCheckCancel(context);
		} catch (UnsatisfiedLinkError ul) {

		}
		lock.unlock();
	}

	public void initialize(Context context, SmartMedicJni.Callback listener, String dbNameOld, String dbNameNew) {
		this.context = context;
		callback = listener;

		// The old path depends on SmartMedic.useNewLayout: a decoded suffix or "/smartmedic.db";
		// the new path is always smartmedic1.db, the file DatabaseManager1 opens.
		StringBuilder dbNameOldSb = new StringBuilder();
		if (SmartMedic.useNewLayout) {
			dbNameOldSb.append(context.getFilesDir().getAbsolutePath());
			dbNameOldSb.append(MessageDecoder.decode(""));
		} else {
			dbNameOldSb.append(context.getFilesDir().getAbsolutePath());
			dbNameOldSb.append("/smartmedic.db");
		}
		StringBuilder dbNameNewSb = new StringBuilder();
		dbNameNewSb.append(context.getFilesDir().getAbsolutePath());
		dbNameNewSb.append("/smartmedic1.db");
		lock.lock();
		try {
			nativeSetDbPath(context, dbNameOldSb.toString(), dbNameNewSb.toString());
		} catch (UnsatisfiedLinkError ul) {

			// On a link failure the library is reloaded from SmartMedic.libName when one was
			// recorded and the call is retried once; loaded ends false if the retry also fails.
			VLog.log(null, ul.getMessage());

			loaded = false;
			if (SmartMedic.libName.length() > 0) {
				loadLibrary(SmartMedic.libName);
			}
			try {
				nativeSetDbPath(context, dbNameOldSb.toString(), dbNameNewSb.toString());
			} catch (UnsatisfiedLinkError ul1) {

				VLog.log(null, ul.getMessage());
				loaded = false;
			}
		}

		lock.unlock();
	}

	public void checkAll(boolean fullScan) {
		// Reset before taking the lock, so a cancel requested before this call is discarded.
		cancelled = false;
		lock.lock();
		try {
			nativeCheckAll(context, fullScan, false);
		} catch (Exception e) {

		} catch (UnsatisfiedLinkError ul) {
		}
		lock.unlock();
	}

	public void checkAll(boolean fullScan, boolean isInboundChecked) {
		cancelled = false;

		lock.lock();
		try {
			nativeCheckAll(context, fullScan, isInboundChecked);
		} catch (UnsatisfiedLinkError ul) {
		}
		lock.unlock();
	}

	/**
	 * Returns 0 once cancellation was requested; otherwise forwards numfiles and the path to
	 * onCheckEvent and returns 1. scannedCnt is not read, and callback must have been set by
	 * initialize.
	 */
	public int callbackEvent(int scannedCnt, final int numfiles, String file_path) {
		if (cancelled) {
			return 0;
		} else {
			callback.onCheckEvent(numfiles, file_path);
		}
		return 1;
	}

	/**
	 * The lock is released in finally here, and a link error reaches the caller instead of being
	 * caught.
	 */
	public String checkRootStatus() {
		lock.lock();
		try {
			return nativeCheckRoot();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * A quick check is a non-full scan with the inbound flag false.
	 */
	public void checkAllQuick() {
		checkAll(false);
	}

	public String lastDbLog() {
		String result = "";
		lock.lock();
		try {
			result = nativeLastDbLog();
		} catch (UnsatisfiedLinkError ul) {
		}
		lock.unlock();

		return result;
	}

	native void nativeSetDbPath(Context context, String dbNameOld, String dbNameNew);

	native int nativeCheckAll(Context context, boolean fullScan, boolean isInboundChecked);

	native void nativeCheckCancel(Context context);

	native String nativeCheckRoot();

	native String nativeCheckFile(Context context, String targetFile);

	native String nativeCheckRoot1(Context context, boolean extendedCheck);

	/** 루팅 체크 결과: package 포함 */
	native String nativeCheckRootAndReturnPackage(Context context, boolean extendedCheck, String[] packages);

	native String nativeLastDbLog();

	/** 콜백 */
	public interface Callback {
		public void onCheckStatus(int command, String path);

		public void onCheckEvent(int command, String path);
	}
}

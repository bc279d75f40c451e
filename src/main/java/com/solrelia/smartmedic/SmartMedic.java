/*
 * Prepares and loads a native library: files from a location built from the package name are
 * copied into the app's files directory, with a bundled classpath resource and archive as
 * fallback, and the result is loaded through SmartMedicJni. init ties these steps together under a
 * lock. It escalates from a normal copy to a forced recopy, then to re-extracting the bundled
 * resource, and re-checks integrity after each step. The static path fields, useNewLayout and the
 * updater's status string are shared by every step. The status string is embedded in the main
 * module's file name, so each status gets its own copy.
 */
package com.solrelia.smartmedic;

import android.content.Context;
import android.util.Log;

import com.raonsecure.mvaccine.crypto.StringDecoder;
import com.raonsecure.mvaccine.crypto.TextDecoder;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;

public final class SmartMedic {
	/**
	 * Prefix appended to the files-directory path in extractAndLoad and extractResource; empty
	 * here, so the target path is the files-directory path followed directly by the library name.
	 */
	static String baseDir = "";
	/**
	 * Classpath prefix for resources read by extractResource.
	 */
	static String resourceDir = "";
	/**
	 * Classpath prefix for resources read by extractAndLoad.
	 */
	static String assetDir = "";

	public static boolean initialized = false;
	/**
	 * Selects migrateFilesNew or migrateFilesLegacy in init and is also passed to every
	 * CheckIntegrity.verifyIntegrity call.
	 */
	public static boolean useNewLayout = true;
	/**
	 * Held for the whole of init so concurrent init calls run one at a time; no other method here
	 * takes it.
	 */
	static ReentrantLock initLock = new ReentrantLock();

	public static SmartMedicUpdater createUpdater(Context ctx) {
		return new SmartMedicUpdaterImpl(ctx);
	}

	public static String basePath = "";

	public static void init(Context ctx) throws Exception
	{
		try {
			// lock() sits inside the try, so each exit must unlock exactly once: the catch
			// releases before rethrowing and the normal path releases after the try.
			initLock.lock();
			if (Constants.debug) Log.d(StringDecoder.decode(""), TextDecoder.decode(""));

			if (useNewLayout) {
				migrateFilesNew(ctx, false);
			} else {
				migrateFilesLegacy(ctx, false);
			}

			// check
			if (Constants.debug) Log.d(StringDecoder.decode(""), TextDecoder.decode(""));
			// The first check runs on files copied without force, so existing targets are kept
			// unless the version comparison inside the migration step forced a recopy.
			boolean checked = CheckIntegrity.verifyIntegrity(ctx,
					createUpdater(ctx).getUpdateStatus(),
					useNewLayout);
			if (Constants.debug) Log.d(StringDecoder.decode(""), TextDecoder.decode(""));

			// A load failure alone also triggers the retry, even when integrity passed; the retry
			// deletes and recopies every target.
			if (!(checked && SmartMedicJni.loaded)) {
				// error. re-try
				if (Constants.debug) Log.d(StringDecoder.decode(""), TextDecoder.decode(""));
				if (useNewLayout) {
					migrateFilesNew(ctx, true);
				} else {
					migrateFilesLegacy(ctx, true);
				}

				// The second attempt re-checks integrity only, not SmartMedicJni.loaded.
				if (!CheckIntegrity.verifyIntegrity(ctx,
						createUpdater(ctx).getUpdateStatus(),
						useNewLayout)) {
					// error. re-try again
					if (Constants.debug) Log.d(StringDecoder.decode(""), TextDecoder.decode(""));
					// Last resort: extract the bundled resource, then expand it with
					// cleanupLegacy, which also recopies and loads the main module.
					extractResource(ctx, StringDecoder.decode(""));
					cleanupLegacy(ctx);

					// error
					if (!CheckIntegrity.verifyIntegrity(ctx,
							createUpdater(ctx).getUpdateStatus(), useNewLayout)) {
						// the lock is released in the catch block below
						throw new Exception(TextDecoder.decode(""));
					}
				}
			}

			if (Constants.debug) Log.d(StringDecoder.decode(""), TextDecoder.decode(""));

		} catch (Exception e) {
			// Also reached by a NumberFormatException from the version comparison in the migration
			// methods, since catching Exception covers it.
			initLock.unlock();
			e.printStackTrace();
			throw e;
		}

		initLock.unlock();

		return;
	}	

	public static SmartMedicScanner createScanner(Context ctx)
	{
		return new SmartMedicScannerImpl(ctx);
	}

	/**
	 * Builds a per-status file name from the library name, decoded pieces and the updater's
	 * status. It copies the classpath resource assetDir + libName there only when that file is
	 * absent, then loads it. An existing file is reused unchanged; copy errors are printed and
	 * rethrown after both streams are closed.
	 */
	public static void extractAndLoad(Context ctx, String libName)
			throws IOException {

		String appDataPath = ctx.getFilesDir().getAbsolutePath() + baseDir;
		String f = appDataPath + libName
				+ StringDecoder.decode("")
				+ createUpdater(ctx).getUpdateStatus()
				+ TextDecoder.decode("");
		File lib = new File(f);

		if (!lib.exists()) {
			InputStream is = null;
			OutputStream os = null;
			try {
				is = SmartMedicScannerImpl.class.getResourceAsStream(assetDir
						+ libName);
				os = new FileOutputStream(lib);
				byte[] buffer = new byte[4096];
				int readBytes = is.read(buffer, 0, buffer.length);
				// Stops at the first read returning 0 or -1.
				while (readBytes > 0) {
					os.write(buffer, 0, readBytes);
					readBytes = is.read(buffer, 0, buffer.length);
				}
				os.flush();
			} catch (Exception e) {
				e.printStackTrace(System.out);
				throw e;
			} finally {
				try {
					if (is != null) {
						is.close();
					}
					if (os != null) {
						os.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (Constants.debug) System.out.println(StringDecoder.decode("")
				+ lib.exists());
		SmartMedicJni.loadLibrary(lib.getAbsolutePath());
	}

	/**
	 * Copies seven paired files (oldFiles[i] to newFiles[i]) plus a main module into the files
	 * directory, then loads the main module. With force, each target is deleted first so it is
	 * recopied. A pair with neither side present sets error, which triggers extraction of the
	 * bundled resource and cleanupLegacy.
	 */
	public static void migrateFilesNew(Context ctx, boolean force) {
		String oldFiles[] = {
				StringDecoder.decode(""), TextDecoder.decode(""),
				StringDecoder.decode(""), TextDecoder.decode(""),
				StringDecoder.decode(""), TextDecoder.decode(""),
				StringDecoder.decode("")};
		String newFiles[] = {
				TextDecoder.decode(""), StringDecoder.decode(""),
				TextDecoder.decode(""), StringDecoder.decode(""),
				TextDecoder.decode(""), StringDecoder.decode(""),
				TextDecoder.decode("")};

		boolean error = false;
		// 1. set target base-directory
		String l = ctx.getFilesDir().getAbsolutePath() + "";

		// 2. check updates
		File test = new File(l + newFiles[0]);
		// The version check runs only when the first target exists and a release file exists; both
		// strings have a regex pattern stripped and are parsed as int, so a non-numeric remainder
		// throws NumberFormatException out of this method.
		if ( test.exists() ) {
			VLog.log(StringDecoder.decode(""), TextDecoder.decode(""));

			File test_release_file = new File(StringDecoder.decode("") + ctx.getPackageName() + TextDecoder.decode("") );
			if ( test_release_file.exists() ) {
				String cv = createUpdater(ctx).getUpdateStatus();
				String cv_r = cv.replaceAll(StringDecoder.decode(""), "");

				String fv = Util.readSetting(ctx, TextDecoder.decode("") + ctx.getPackageName() + StringDecoder.decode(""), TextDecoder.decode(""));
				String fv_r = fv.replaceAll(StringDecoder.decode(""), "");

				VLog.log(TextDecoder.decode(""), StringDecoder.decode("") + fv_r + TextDecoder.decode("") + cv_r);

				// Example: a stored value stripping to 12 against a current status stripping to 11
				// forces every target below to be recopied; equal or lower values keep them.
				if ( Integer.parseInt(fv_r) > Integer.parseInt(cv_r) ) {
					force = true;
				}
			}
		}

		// 3. prepare target directory
		File f = new File(ctx.getFilesDir().getAbsolutePath());
		if (!f.exists()) f.mkdirs();

		// 4. copy files
		for (int i = 0; i < oldFiles.length; i++) {
			File sln = new File(StringDecoder.decode("") + ctx.getPackageName() + TextDecoder.decode("") + oldFiles[i]);
			File target = new File(l + newFiles[i]);

			if (force) target.delete();

			// An existing target is kept unless force deleted it; source-only copies, both-missing
			// flags error, target-only is left alone.
			if (!target.exists() && sln.exists()) {
				InputStream is = null;
				OutputStream os;

				try {
					is = new FileInputStream(sln);
					// Append mode, but the target was just confirmed absent, so the file starts
					// empty.
					os = new FileOutputStream(target, true);
				} catch (IOException e) {
					os = null;
				}
				try {
					// copyStream closes both streams on success; the finally closes them again,
					// which file streams allow.
					copyStream(is, os);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (is != null) try { is.close(); } catch (IOException e) { e.printStackTrace(); }
					if (os != null) try { os.close(); } catch (IOException e) { e.printStackTrace(); }
				}
			} else if ( !target.exists() && !sln.exists() ) {
				error = true;
			}
		}

		File sln = new File(StringDecoder.decode("") + ctx.getPackageName() + TextDecoder.decode("") + StringDecoder.decode(""));
		// The main module's name embeds the current update status, so a new status yields a new
		// target while copies under older names are left in place.
		File target = new File(l + TextDecoder.decode("") + createUpdater(ctx).getUpdateStatus() + StringDecoder.decode(""));

		if (force) target.delete();

		if (!target.exists() && sln.exists()) {
			FileInputStream is = null;
			FileOutputStream os = null;

			try {
				is = new FileInputStream(sln);
				os = new FileOutputStream(target);
			} catch (IOException e) {
				// streams stay null
			}
			try {
				copyStream(is, os);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				CompressionUtil.closeQuietly(is);
				CompressionUtil.closeQuietly(os);
			}
		} else if ( !target.exists() && !sln.exists() ) {
			error = true;
		}

		if (error) {
			extractResource(ctx, TextDecoder.decode(""));
			cleanupLegacy(ctx);
		}

		// 5. load lib
		if (target.exists()) {
			// Loads whenever the target exists, even if SmartMedicJni is already loaded, unlike
			// the legacy variant.
			SmartMedicJni.loadLibrary(target.getAbsolutePath());
		}
	}

	/**
	 * Same flow as migrateFilesNew with different name tables; the current status is read before
	 * the release-file check, and the final load is skipped if SmartMedicJni is already loaded.
	 */
	public static void migrateFilesLegacy(Context ctx, boolean force) {

		String oldFiles[] = {
				TextDecoder.decode(""), StringDecoder.decode(""),
				TextDecoder.decode(""), StringDecoder.decode(""),
				TextDecoder.decode(""), StringDecoder.decode(""),
				TextDecoder.decode("")};
		String newFiles[] = {
				StringDecoder.decode(""), TextDecoder.decode(""),
				StringDecoder.decode(""), TextDecoder.decode(""),
				StringDecoder.decode(""), TextDecoder.decode(""),
				StringDecoder.decode("")};

		boolean error = false;
		// 1. set target base-directory
		String l = ctx.getFilesDir().getAbsolutePath() + "";

		// 2. check updates
		File test = new File(l + newFiles[0]);
		if ( test.exists() ) {
			VLog.log(TextDecoder.decode(""), StringDecoder.decode(""));

			String cv = createUpdater(ctx).getUpdateStatus();
			String cv_r = cv.replaceAll(TextDecoder.decode(""), "");

			File test_release_file = new File(StringDecoder.decode("") + ctx.getPackageName() + TextDecoder.decode("") );
			if ( test_release_file.exists() ) {
				String fv = Util.readSetting(ctx, StringDecoder.decode("") + ctx.getPackageName() + TextDecoder.decode(""), StringDecoder.decode(""));
				String fv_r = fv.replaceAll(TextDecoder.decode(""), "");

				VLog.log(StringDecoder.decode(""), TextDecoder.decode("") + fv_r + StringDecoder.decode("") + cv_r);

				if ( Integer.parseInt(fv_r) > Integer.parseInt(cv_r) ) {
					force = true;
				}
			}
		}

		// 3. prepare target directory
		File f = new File(ctx.getFilesDir().getAbsolutePath());
		if (!f.exists()) f.mkdirs();

		// 4. copy files
		for (int i = 0; i < oldFiles.length; i++) {
			File sln = new File(TextDecoder.decode("") + ctx.getPackageName() + StringDecoder.decode("") + oldFiles[i]);
			File target = new File(l + newFiles[i]);

			if (force) target.delete();

			if (!target.exists() && sln.exists()) {
				FileInputStream is = null;
				FileOutputStream os;

				try {
					is = new FileInputStream(sln);
					os = new FileOutputStream(target, true);
				} catch (IOException e) {
					os = null;
				}
				try {
					copyStream(is, os);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					CompressionUtil.closeQuietly(is);
					CompressionUtil.closeQuietly(os);
				}
			} else if ( !target.exists() && !sln.exists() ) {
				error = true;
			}
		}

		File sln = new File(TextDecoder.decode("") + ctx.getPackageName() + StringDecoder.decode("") + TextDecoder.decode(""));
		File target = new File(l + StringDecoder.decode("")
				+ createUpdater(ctx).getUpdateStatus() + TextDecoder.decode(""));

		if (force) target.delete();

		if (!target.exists() && sln.exists()) {
			FileInputStream is = null;
			FileOutputStream os = null;

			try {
				is = new FileInputStream(sln);
				os = new FileOutputStream(target);
			} catch (IOException e) {
				// streams stay null
			}
			try {
				copyStream(is, os);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				CompressionUtil.closeQuietly(is);
				CompressionUtil.closeQuietly(os);
			}
		} else if ( !target.exists() && !sln.exists() ) {
			error = true;
		}

		if (error) {
			extractResource(ctx, StringDecoder.decode(""));
			cleanupLegacy(ctx);
		}

		// 5. load lib
		if (!SmartMedicJni.loaded && target.exists()) {
			SmartMedicJni.loadLibrary(target.getAbsolutePath());
		}
	}

	/**
	 * Writes classpath resource resourceDir + libName into the files directory only if that file
	 * is absent, creating the directory first. A missing resource leaves nothing written. Copy
	 * errors are printed but not thrown, so callers see failure only through later checks.
	 */
	public static void extractResource(Context ctx, String libName) {

		String appDataPath = ctx.getFilesDir().getAbsolutePath() + baseDir;

		File _appDataPath = new File(appDataPath);
		if (!_appDataPath.exists()) _appDataPath.mkdirs();

		String f = appDataPath + libName;
		File lib = new File(f);

		if (!lib.exists()) {
			InputStream is = SmartMedicScannerImpl.class.getResourceAsStream(resourceDir + libName);
			if (is != null) {
				OutputStream os = null;
				try {
					os = new FileOutputStream(lib);
					byte[] buffer = new byte[4096];
					int readBytes = is.read(buffer, 0, buffer.length);
					while (readBytes > 0) {
						os.write(buffer, 0, readBytes);
						readBytes = is.read(buffer, 0, buffer.length);
					}
					os.flush();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (is != null) is.close();
						if (os != null) os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/* Expands the packed file into the files directory, then restores and loads the library.
	 * */
	public static void cleanupLegacy(Context ctx) {
		String l = ctx.getFilesDir().getAbsolutePath() + "";

		File sln = new File(l + TextDecoder.decode(""));
		File target = new File(ctx.getFilesDir().getAbsolutePath());

		CompressionUtil c = new CompressionUtil();
		FileInputStream is = null;
		try {
			is = new FileInputStream(sln);
			c.extractZip(is, target);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			Util.closeQuietly(is);
		}

		// The archive is deleted even when opening or extracting it failed.
		sln.delete();

		// main module
		createUpdater(ctx).getUpdateStatus();
		File file1 = new File(l + StringDecoder.decode(""));
		File file2 = new File(l + TextDecoder.decode("") + createUpdater(ctx).getUpdateStatus() + StringDecoder.decode(""));

		// Deleted unconditionally, so file2 is always refreshed from file1 whenever file1 exists.
		if (file2.exists()) file2.delete();

		if (!file2.exists() && file1.exists()) {
			FileInputStream is1 = null;
			FileOutputStream os1 = null;

			try {
				is1 = new FileInputStream(file1);
				os1 = new FileOutputStream(file2);
			} catch (IOException e) {
				// streams stay null
			}
			try {
				copyStream(is1, os1);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				CompressionUtil.closeQuietly(is1);
				CompressionUtil.closeQuietly(os1);
			}
		}

		if ( file2.exists() ) SmartMedicJni.loadLibrary(file2.getAbsolutePath());
	}

	/* Copies everything, then flushes and closes both streams. */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		// Reads in 40960-byte chunks; streams are closed only at end of input, so after an
		// exception they stay open for the caller to close.
		byte[] buffer = new byte[40960];
		while (true) {
			int read = in.read(buffer);
			if (read == -1) {
				out.flush();
				out.close();
				in.close();
				return;
			}
			out.write(buffer, 0, read);
		}
	}
}

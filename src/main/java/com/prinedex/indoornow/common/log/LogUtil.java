/*
 * Routes app log messages to one shared LogViewer and appends lines to a daily text file. init
 * must be called with a Context and showLog must open the gate; until both happen, every print
 * method returns without effect, and the viewer setters do nothing while the viewer is null. The
 * v, d, i, w and e families pass levels 2 through 6 in that order, with or without a class name.
 * saveLogData works on its own and needs neither init nor showLog.
 */
package com.prinedex.indoornow.common.log;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;
import android.widget.ListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;

public class LogUtil {
	/**
	 * Gate for every print method; only showLog changes it, and only to true.
	 */
	private static boolean logShown;
	private static LogViewer logger;

	static {
		logShown = false;
		logger = null;
	}

	/**
	 * A second call replaces the viewer held here with a new one from the factory.
	 */
	public static void init(Context context) {
		logger = LogViewerFactory.create(context);
	}

	public static void showLog() {
		logShown = true;
	}

	public static boolean isShowLog() {
		return logShown;
	}

	public static void lockScroll(boolean makeLock) {
		if (logger != null) {
			logger.setScrollLocked(makeLock);
		}
	}

	public static void setFilteringText(String text) {
		if (logger != null) {
			logger.setFilteringText(text);
		}
	}

	public static void addLogListView(ListView listView) {
		if (logger != null) {
			logger.addLogListView(listView);
		}
	}

	public static void setLimitLine(int limitLine) {
		if (logger != null) {
			logger.setLimitLine(limitLine);
		}
	}

	/**
	 * These Context overloads forward to the message-only form, so they print with no class name.
	 */
	public static void v(Context context, String message) {
		v(message);
	}

	public static void d(Context context, String message) {
		d(message);
	}

	public static void i(Context context, String message) {
		i(message);
	}

	public static void w(Context context, String message) {
		w(message);
	}

	public static void e(Context context, String message) {
		e(message);
	}

	public static void v(String className, String message) {
		if (logShown && logger != null) {
			logger.print(2, className, message);
		}
	}

	public static void d(String className, String message) {
		if (logShown && logger != null) {
			logger.print(3, className, message);
		}
	}

	public static void i(String className, String message) {
		if (logShown && logger != null) {
			logger.print(4, className, message);
		}
	}

	public static void w(String className, String message) {
		if (logShown && logger != null) {
			logger.print(5, className, message);
		}
	}

	public static void e(String className, String message) {
		if (logShown && logger != null) {
			logger.print(6, className, message);
		}
	}

	public static void v(String message) {
		if (logShown && logger != null) {
			logger.print(2, message);
		}
	}

	public static void d(String message) {
		if (logShown && logger != null) {
			logger.print(3, message);
		}
	}

	public static void i(String message) {
		if (logShown && logger != null) {
			logger.print(4, message);
		}
	}

	public static void w(String message) {
		if (logShown && logger != null) {
			logger.print(5, message);
		}
	}

	public static void e(String message) {
		if (logShown && logger != null) {
			logger.print(6, message);
		}
	}

	/**
	 * Appends one line to a file named by the current yyMMdd date plus _IndoorNow.txt inside an
	 * IndoorNow folder on external storage, so each day gets a new file and repeated calls on one
	 * day add to it.
	 */
	public static void saveLogData(Context context, String data) {

		String MemoFileName = DateFormat.format("yyMMdd", Calendar.getInstance()).toString() + "_IndoorNow.txt";

		String dirPath = Environment.getExternalStorageDirectory() + "";
		File file = new File(dirPath + "/IndoorNow");
		// If the folder cannot be created, opening the file below throws FileNotFoundException,
		// which is caught and printed.
		if (!file.exists()) { 
			file.mkdirs();
		}
		String fileName = MemoFileName;
		file = new File(file.getAbsolutePath(), fileName);

		try {
			// true opens the file in append mode, keeping earlier lines.
			FileOutputStream fos = new FileOutputStream(file, true);

			// Bytes are written in EUC-KR, so anything reading the file must decode with that
			// charset.
			Charset charset = Charset.forName("EUC-KR");

			// Each line is the yyMMddHHmmss timestamp, then ", Log  : " and the data, ending in a
			// newline.
			String content = DateFormat.format("yyMMddHHmmss",
					Calendar.getInstance()).toString()
					+ ", Log  : " + data + "\n";

			byte[] outputstring = content.getBytes(charset);

			try {
				fos.write(outputstring);
			} finally {
				fos.close();
			}

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

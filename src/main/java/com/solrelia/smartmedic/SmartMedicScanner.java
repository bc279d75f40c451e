/*
 * Declares the scanner API returned by SmartMedic.createScanner: lifecycle control, state queries,
 * path filtering, hashing, listener access and a scan entry point taking an asynchronous flag and
 * a path array; every constant is an empty string.
 */
package com.solrelia.smartmedic;

public interface SmartMedicScanner
{
	public static final String defaultPath = "";
	public static final String defaultName = "";
	public static final String filterPrefix = "";
	public static final String filterSuffix = "";
	public static final String extraKey = "";

	void ignorePath(String path);

	boolean isValidPath(String path);

	void pause();
	void release();
	void reset();
	void clearResults();
	void cancel();

	boolean isActive();
	boolean isReady();
	boolean isPaused();
	boolean isRunning();
	boolean isComplete();

	String scan(boolean asynch, String paths[]);

	void start();
	void stop();

	String computeHash(String path);
	void setScanListener(OnScanListener listener);
	OnScanListener getScanListener();
	String resolvePath(String path);
	void setVerbose(boolean verbosity);

	String describeState(boolean html);

}

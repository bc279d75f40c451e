/*
 * Exposes native methods from the "perftest" library together with static helpers, most of which
 * call one native method and discard its result. The helpers for test, start, load, unload and
 * check return true, the query and value helpers return false, and only etcData passes its native
 * result through. The one piece of shared state is mExtraData: testData sets it and startPerfLib
 * forwards it as perfStart's type argument, so testData must be called before startPerfLib for a
 * new value to reach the native side.
 */
package com.milevo.perftest;

public class PerfLib {

	/**
	 * Starts at 2 and changes only through testData; startPerfLib is the only reader.
	 */
	private static int mExtraData = 2;
	
	public static native int perfTest();
	public static native int perfStart( String ver, String base, long size, String pool, int cores, String cpu, String mem, int type, Object obj, String key );
	public static native int perfLoad( String model, String pref, boolean init, boolean log );
	public static native int perfLoad( String model, String pref, boolean reload );
	public static native void perfUnload( String model, String pref, boolean finish );
	public static native int perfQuery();
	public static native int perfCheck();
	public static native long perfEtc();
	public static native int perfSrcDelete( int key );
	public static native int perfCount( String config );
	public static native int perfValue( String key, String style, String comm );
	public static native String perfList( String type );
	public static native int perfData( int type );

    static {
        // Loaded at class initialization, before any helper runs; a missing library surfaces as
        // UnsatisfiedLinkError on first use of the class.
        System.loadLibrary("perftest");
    }
	
	public static boolean testPerf() {
		perfTest();
		return true;
	}
	
	public static boolean startPerfLib( String ver, String base, long size, String pool, int cores, String cpu, String mem, Object obj, String key ) {
		// The native int result is dropped, so the caller gets true whatever perfStart reports.
		perfStart( ver, base, size, pool, cores, cpu, mem, mExtraData, obj, key );
		return true;
	}
	
	public static boolean loadPerfLib( String model, String pref, boolean init, boolean log ) {
		perfLoad( model, pref, init, log );
		return true;
	}

	public static boolean unloadPerfLib( String model, String pref, boolean finish ) {
		perfUnload( model, pref, finish );
		return true;
	}
	
	public static boolean checkPerf() {
		perfCheck();
		return true;
	}
	
	public static long etcData() {
		return perfEtc();
	}
	
	public static void testData(int data) {
		mExtraData = data;
	}
	
	public static boolean testQuery() {
		perfQuery();
		// Returns false regardless of what perfQuery returned.
		return false;
	}
	
	public static boolean testValue( String name, String group, String value ) {
		perfValue(name, group, value);
		// perfValue's result is dropped and the helper returns false in every case.
		return false;
	}
}

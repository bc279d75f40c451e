/*
 * Keeps one process-wide API host type in a lazily created singleton. It starts as HOST_REAL, and
 * setHostType changes it only to one of the four HOST_ constants, so getHostType always returns
 * one of them.
 */
package com.veltevik.api.config;

/**
 * <pre>
 * api 서버의 host type을 정의한다.
 * </pre>
 */
public class WWConfiguration {
	public static final String HOST_REAL = "REAL";
	public static final String HOST_STAGE = "STAGE";
	public static final String HOST_QA = "QA";
	public static final String HOST_DEV = "DEV";

	private static volatile WWConfiguration instance;

	private String hostType = HOST_REAL;

	public static WWConfiguration getInstance() {
		// Double-checked locking: the volatile field lets threads that skip the lock still see a
		// fully built instance.
		if(instance == null) {
			synchronized (WWConfiguration.class) {
				if(instance == null)
					instance = new WWConfiguration();
			}
		}
		return instance;
	}

	private WWConfiguration() {}

	/**
	 * @param hostType see {@link #HOST_DEV}, {@link #HOST_REAL} etc.
	 */
	public void setHostType(String hostType) {
		// Null or any other string is ignored silently, so the previous host type stays.
		if(hostType == null || (!HOST_REAL.equals(hostType) && !HOST_STAGE.equals(hostType) && !HOST_QA.equals(hostType) && !HOST_DEV.equals(hostType)))
			return;

		this.hostType = hostType;
	}

	public String getHostType() {
		return hostType;
	}

}

/*
 * Holds a push message text with its received time as a long, with getters, setters and a readable
 * toString.
 */
package com.veltevik.data;

public class SimplePushData {
	/**
	 * Package-private, so classes in this package can read or set these fields without the
	 * setters.
	 */
	String pushMsg;	
	long pushReceivedTime;
		
	public SimplePushData() {

	}

	public SimplePushData(String pushMsg, long pushReceivedTime) {
		this.pushMsg = pushMsg;
		this.pushReceivedTime = pushReceivedTime;
	}

	public String getPushMsg() {
		return pushMsg;
	}

	public void setPushMsg(String pushMsg) {
		this.pushMsg = pushMsg;
	}

	public long getPushReceivedTime() {
		return pushReceivedTime;
	}

	public void setPushReceivedTime(long pushReceivedTime) {
		this.pushReceivedTime = pushReceivedTime;
	}
	
	@Override
	public String toString() {
		return "SimplePushData{" +
				"pushMsg='" + pushMsg + '\'' +
				", pushReceivedTime=" + pushReceivedTime +
				'}';
	}
}

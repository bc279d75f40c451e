package com.prinedex.msi2.statefinder.tracker;

import com.prinedex.msi2.core.MsiSensorEvent;
import com.prinedex.msi2.location.core.MsiLocation;

/**
 * 특정 상태를 파악하는데 사용할 수 있는 객체를 생성하기 위해서 이 MsiTrackerStateFinder를 상속받아 구현하면 된다.
 */
public abstract class MsiTrackerStateFinder {

	/**
	 * Event 등록시 식별하기 위해 사용되는 String 값임.
	 */
	protected String mEventName;
	/**
	 * 상속되어 구현된 클래스 내부에서 사용함.
	 */
	protected MsiTrackerStateListener mListener;
	
	/**
	 * listener may be null, and subclasses then skip notifying. eventName is the key the manager
	 * uses to reject duplicates and to remove finders, so it must be non-null.
	 */
	public MsiTrackerStateFinder(String eventName, MsiTrackerStateListener listener) {
		this.mEventName = eventName;
		this.mListener = listener;
	}

	/**
	 * 식별용 이름을 체크하기 위해서 호출되는 method
	 * @return 지정한 식별용 이름
	 */
	public String getEventName() {
		return mEventName;
	}
	
	/** 
	 * 각각의 센서값들이 입력되는 경우, 그 값을 이용하여 상태를 검출함.
	 * @param event 
	 */
	abstract void handleSensorEvent(MsiSensorEvent event);
	
	/** 
	 * 위치 정보를 이용하여 상태를 판정함.
	 * @param location 
	 */
	abstract void processState(MsiLocation location);
}

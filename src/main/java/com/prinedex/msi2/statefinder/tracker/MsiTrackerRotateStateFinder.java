/*
 * Detects left and right turns from the first value of type 4 sensor events. Each event enters a
 * 30-event window. updateAverage then appends that window's mean to a second 30-entry history,
 * which dominantAngle and isRising read. handleSensorEvent runs a cycle of Nothing, START, END and
 * back to Nothing, notifying the listener on START and END but not on the return to Nothing.
 */
package com.prinedex.msi2.statefinder.tracker;

import com.prinedex.msi2.core.MsiSensorEvent;
import com.prinedex.msi2.location.core.MsiLocation;

import java.util.ArrayList;

public class MsiTrackerRotateStateFinder extends MsiTrackerStateFinder {
	
	public static final String EVENT_NOTHING = "Nothing";
	public static final String EVENT_START_LEFT = "START_LEFT";
	public static final String EVENT_END_LEFT = "END_LEFT";
	public static final String EVENT_START_RIGHT = "START_RIGHT";
	public static final String EVENT_END_RIGHT = "END_RIGHT";
	
	private String state = EVENT_NOTHING;
	private MsiTrackerRotateStateConfig config;
	
	private ArrayList<MsiSensorEvent> events = new ArrayList<MsiSensorEvent>();
	private ArrayList<Float> angles = new ArrayList<Float>();

	public MsiTrackerRotateStateFinder(String eventName, MsiTrackerStateListener listener) {
		super(eventName, listener);
	}
	
	@Override
	void handleSensorEvent(MsiSensorEvent event) {
		if(event.getType() == 4) {
			addEvent(event);
			updateAverage();
			float angle = dominantAngle();
			if(state.equals(EVENT_NOTHING)) {
				// 현재 아무 이벤트도 시작되지 않은 상태임
				if(angle > config.getThreshold()) {
					// A left turn starts only when the strongest angle is above the threshold and
					// still rising. A right turn starts only when it is below the negative
					// threshold and not rising.
					if(isRising()) {
						state = EVENT_START_LEFT;
						notifyState(state);
					}
				} else if(angle < -config.getThreshold()) {
					if(!isRising()) {
						state = EVENT_START_RIGHT;
						notifyState(state);
					}
				}
			} else if(state.equals(EVENT_START_LEFT)) {
				// 현재 좌회전이 발생한 상태임. 따라서 각이 낮아지기 시작했는지만 확인
				if(!isRising()) {
					state = EVENT_END_LEFT;
					notifyState(state);
				}
			} else if(state.equals(EVENT_START_RIGHT)) {
				if(isRising()) {
					state = EVENT_END_RIGHT;
					notifyState(state);
				}
			} else if(state.equals(EVENT_END_LEFT) || state.equals(EVENT_END_RIGHT)) {
				// The END state is held for one extra event before a new turn can start.
				state = EVENT_NOTHING;
			}
		}
	}

	/**
	 * Returns the history entry with the largest magnitude, keeping its sign; ties keep the
	 * earliest entry, and an empty history gives 0.
	 */
	private float dominantAngle() {
		int index = 0;
		float sizes[] = new float[angles.size()];
		if(sizes.length == 0) {
			return 0;
		}
		sizes[0] = Math.abs(angles.get(0));
		float size = sizes[0];
		for(int i=1;i<sizes.length;i++) {
			sizes[i] = Math.abs(angles.get(i));
			if(sizes[i] > size) {
				size = sizes[i];
				index = i;
			}
		}
		return angles.get(index);
	}
	
	private boolean isRising() {
		float sum0 = 0;
		float sum1 = 0;
		
		int breakPos;
		// Splits the history in half by count; with 5 entries the first sum covers 2 and the
		// second covers 3, and [1, 2, 3, 4] gives 3 < 7, so rising.
		breakPos = angles.size() / 2;
		for(int i=0;i<breakPos;i++) {
			sum0 += angles.get(i);
		}
		for(int i=breakPos;i<angles.size();i++) {
			sum1 += angles.get(i);
		}

		return sum0 < sum1;
	}
	
	private void updateAverage() {
		int num = events.size();
		if(num == 0) {
			return;
		}
		
		float sum = 0;
		for(MsiSensorEvent event : events) {
			sum += (float)event.values[0];
		}
		sum = sum / (float)events.size();
		
		if(angles.size() == 30) {
			angles.remove(0);
		}
		angles.add(sum);
	}
	
	private void addEvent(MsiSensorEvent event) {
		if(events.size() == 30) {
			events.remove(0);
		}
		events.add(event);
	}
	
	private void notifyState(String state) {
		if(mListener != null) {
			MsiTrackerStateEvent e = new MsiTrackerStateEvent(mEventName, state);
			mListener.onTrackerStateChanged(e);
		}
	}
	
	@Override
	public void processState(MsiLocation location) {
		// Do nothing
	}

	public void setConfig(MsiTrackerStateConfig config) {
		this.config = (MsiTrackerRotateStateConfig) config;
	}
}

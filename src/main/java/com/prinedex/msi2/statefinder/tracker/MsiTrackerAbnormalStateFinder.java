/*
 * Watches type 1 sensor events for abnormal motion and reports when it starts or ends. Each event
 * goes into a sliding window of the last 8. computeMeanDelta measures how much each of three axes
 * changed between neighbouring samples, and handleSensorEvent turns that into one score and
 * compares it with the configured threshold. The listener hears only transitions, starting from
 * END_ABNORMAL, so a long abnormal stretch yields one START and one END.
 */
package com.prinedex.msi2.statefinder.tracker;

import com.prinedex.msi2.core.MsiSensorEvent;
import com.prinedex.msi2.location.core.MsiLocation;

import java.util.ArrayList;

public class MsiTrackerAbnormalStateFinder extends MsiTrackerStateFinder {

	public static final String EVENT_NOTHING = "Nothing";
	public static final String EVENT_START_ABNORMAL = "START_ABNORMAL";
	public static final String EVENT_END_ABNORMAL = "END_ABNORMAL";

	/**
	 * Starts as END_ABNORMAL, so the first low reading sends nothing.
	 */
	private String state = EVENT_END_ABNORMAL;
	private MsiTrackerAbnormalStateConfig config;
	private ArrayList<MsiSensorEvent> events = new ArrayList<MsiSensorEvent>();

	public MsiTrackerAbnormalStateFinder(String eventName, MsiTrackerStateListener listener) {
		super(eventName, listener);
	}

	@Override
	void handleSensorEvent(MsiSensorEvent event) {
		if(event.getType() == 1) {
			addEvent(event);
			float [] deltas = computeMeanDelta();
			// Sums the three axis means and divides by 8; for example, means of 2, 3 and 3 give
			// 1.0, which must exceed the threshold to start.
			float delta = (deltas[0] + deltas[1] + deltas[2])/8;
			if(delta > config.getThreshold()) {
				if(!state.equals(EVENT_START_ABNORMAL)) {
					state = EVENT_START_ABNORMAL;
					notifyState(state);
				}
			} else {
				if(!state.equals(EVENT_END_ABNORMAL)) {
					state = EVENT_END_ABNORMAL;
					notifyState(state);
				}
			}
		}
	}

	private void notifyState(String state) {
		if(mListener != null) {
			MsiTrackerStateEvent e = new MsiTrackerStateEvent(mEventName, state);
			mListener.onTrackerStateChanged(e);
		}
	}

	private void addEvent(MsiSensorEvent event) {
		// Keeps the window at 8 events by dropping the oldest one before adding.
		if(events.size() == 8) {
			events.remove(0);
		}
		events.add(event);
	}

	private float [] computeMeanDelta() {
		float deltas[] = {0,0,0};
		int size = events.size();
		float x[] = new float[3];
		float xa[] = new float[3];
		if(size>0) {
			xa[0] = (float)events.get(0).values[0];
			xa[1] = (float)events.get(0).values[1];
			xa[2] = (float)events.get(0).values[2];
			for(int i=1;i<size;i++) {
				for(int j=0;j<3;j++) {
					x[j] = (float)events.get(i).values[j];
					deltas[j] += absDiff(xa[j],x[j]);
					xa[j] = x[j];
				}
			}
			// Divides by the number of events, not the number of differences; samples 0, 1 and 3
			// on one axis give (1+2)/3 = 1.
			deltas[0] = deltas[0]/size;
			deltas[1] = deltas[1]/size;
			deltas[2] = deltas[2]/size;
		}
		return deltas;
	}

	private float absDiff(float a, float b) {
		return a > b ? a - b : b - a;
	}

	@Override
	public void processState(MsiLocation location) {
	}

	/**
	 * handleSensorEvent 가 호출되기 전에 먼저 호출되어야 한다.
	 * @param config 
	 */
	public void setConfig(MsiTrackerStateConfig config) {
		this.config = (MsiTrackerAbnormalStateConfig) config;
	}
}

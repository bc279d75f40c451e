package com.veltevik.util;

import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;

import java.util.concurrent.atomic.AtomicInteger;

public class EventUtils {

	/**
	 * 아직 끝나지 않은 로그인 체크와 이벤트 팝업 체크의 개수
	 */
	static AtomicInteger pendingCount ;

	/**
	 * Splits at the first dot only. For "ab.cd.ef", this returns "ab" and getLastInfo returns
	 * "cd.ef".
	 */
	public static String getFirstInfo(String urlString) {
		return ((urlString != null) ? urlString.split("\\.", 2)[0] : "");
	}

	public static String getLastInfo(String urlString) {
		return ((urlString != null && urlString.contains(".")) ? urlString.split("\\.", 2)[1] : "");
	}

	public static void resetEvents() {

		// Starts at 2 because two checks must finish: login and the event popup. This must run
		// before any call to decrementLoginAndEventPopupCount.
		pendingCount = new AtomicInteger(2);
	}

	/**
	 * mnews팝업 체크와 login 체크가 모두 끝나면 이벤트를 보낸다.
	 */
	public static void decrementLoginAndEventPopupCount() {

		// Only the call that brings the count to exactly 0 posts the event. Any later call drops
		// the count below 0 and posts nothing.
		if(pendingCount.decrementAndGet() == 0){
			EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_MNEWS_AND_AUTOLOGIN.getCode()));
		}
	}
}

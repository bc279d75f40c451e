package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 특정 Activity 에서 요청하고자 하는 액션별 requestCode 값을 정의한다.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityRequestCode {

	// LBS 변경 리퀘스트 코드 입니다.
	public static final int ACTIVITY_REQUEST_LBS =111;

}

package com.veltevik.share.param;

import com.veltevik.share.Share;
import com.veltevik.type.Deal;
import com.veltevik.type.ReferrerInfo;

/**
 * 공유할 대상의 정보를 정의하고 URL을 생성할 수 있는 기능을 제공해야 한다.
 */
public interface IShareParameter {
	Share.TYPE getShareType();
	String getLink();
	Deal getDeal();
	/**
	 * Implementations may return null here, as the banner parameter always does.
	 */
	ReferrerInfo getReferrerInfo();
	int getDealId();
	String getDealType();
}

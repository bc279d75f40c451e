package com.veltevik.common.interfaces;

/**
 * 탭내 하위 Pager치형류에서 하위 fragemnt 변경을 알리는 인터페이스
 * 
 *
 */
public interface InnerViewPageChangeNotifier {

	/**
	 * 페이지 변경 통지
	 * @param position
	 */
	void onInnerViewPageChanged(int position);
}

package com.veltevik.interfaces;

/**
 * 변화된 Page Position 을 알려주기 위해 사용됨.
 */
public interface ViewPagerChangeNotifier extends Refreshable {

    /**
     * Selection callbacks for a pager page; refresh is inherited from Refreshable.
     */
    public void onPageSelected(int i, int position);
    public void onPageUnselected();
    /**
     * 카테고리의 세트 번호
     */
    public int getCategorySerial();

}

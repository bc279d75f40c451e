package com.veltevik.interfaces;

/**
 * 화면을 다시 불러오는 것을 위한 인터페이스
 */
public interface Refreshable extends com.veltevik.common.interfaces.Refreshable {
    /**
     * Reloads the screen's content; extended by MenuBarController and ViewPagerChangeNotifier.
     */
    public void refresh();
}

package com.veltevik.interfaces;

import com.veltevik.common.interfaces.OverScrolledListener;

/**
 * webview를 over scroll 시에 rebound를 받아서 애니매이션을 처리하는 인터페이스
 */

public interface WebViewOverScrolled extends OverScrolledListener {
    /**
     * webview를 over scroll시에
     * rebound를 받아서 애니매이션 처리
     */
    public void onOverScrolledForWebView(int x, int y, boolean clampX, boolean clampY);

    /** The web view layout's call, handed on to onOverScrolledForWebView. */
    @Override
    default void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        onOverScrolledForWebView(scrollX, scrollY, clampedX, clampedY);
    }
}

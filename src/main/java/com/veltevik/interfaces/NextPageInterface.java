package com.veltevik.interfaces;

/**
 * 더보기 기능 구현을 위한 인터페이스.
 */
public interface NextPageInterface {
    /**
     * Called when more items are wanted; the implementation fetches the following page.
     */
    void requestNextPage();
}

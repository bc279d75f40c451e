package com.veltevik.live.widget.recyclerview;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Follows the scrollBy calls of a ScrollByCallbackRecyclerView: after each, positionOnScrollBy tells
 * the position before and the one now. The subclass says which position counts as current.
 */
public abstract class ScrollByPositionHelper implements ScrollByCallbackRecyclerView.OnScrollByCallback {

    private final PublishSubject<ScrollPosition> scrollBySubject = PublishSubject.create();
    private int lastPosition = -1;

    public abstract int findCurrentPosition();

    public Observable<ScrollPosition> getPositionOnScrollBy() {
        return scrollBySubject.hide();
    }

    @Override
    public void onScrollBy(int x, int y) {
        int current = findCurrentPosition();
        scrollBySubject.onNext(new ScrollPosition(lastPosition, current, y != 0 ? y : x));
        lastPosition = current;
    }
}

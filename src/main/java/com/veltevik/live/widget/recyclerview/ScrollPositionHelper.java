/*
 * Both streams are built from the same state. onScrolled adds to scrolledDistance and updates
 * lastPosition; settling at idle emits, then resets the distance, makes the settled position the
 * new starting point and clears moving. Before the first settle, previous positions are -1.
 */
package com.veltevik.live.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Follows a list's user scrolls: positionOnScrolled tells each move (the first one after the list
 * stood still, then each change of position), positionOnStateChanged tells where the list settled.
 * The subclass says which position counts as current.
 */
public abstract class ScrollPositionHelper extends RecyclerView.OnScrollListener {

    private final PublishSubject<ScrollPosition> stateChangedSubject = PublishSubject.create();
    private final PublishSubject<ScrollPosition> scrolledSubject = PublishSubject.create();
    private int settledPosition = -1;
    private int lastPosition = -1;
    private int scrolledDistance = 0;
    private boolean moving = false;

    public abstract int findCurrentPosition();

    public Observable<ScrollPosition> getPositionOnStateChanged() {
        return stateChangedSubject.hide();
    }

    public Observable<ScrollPosition> getPositionOnScrolled() {
        return scrolledSubject.hide();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView reports (0, 0) after a layout without a move; such calls leave the state
        // untouched.
        if (dx == 0 && dy == 0) {
            return;
        }
        // A vertical move counts before a horizontal one, and signs are kept, so moving back
        // subtracts.
        scrolledDistance += dy != 0 ? dy : dx;
        int current = findCurrentPosition();
        // For example, after settling at 3: dy 40 emits (3, 3, 40); dy 30 still at 3 emits
        // nothing; dy 50 reaching 4 emits (3, 4, 120). Idle then emits (3, 4, 120) on the other
        // stream.
        if (!moving || current != lastPosition) {
            moving = true;
            scrolledSubject.onNext(new ScrollPosition(lastPosition, current, scrolledDistance));
        }
        lastPosition = current;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int current = findCurrentPosition();
        stateChangedSubject.onNext(new ScrollPosition(settledPosition, current, scrolledDistance));
        settledPosition = current;
        lastPosition = current;
        scrolledDistance = 0;
        moving = false;
    }
}

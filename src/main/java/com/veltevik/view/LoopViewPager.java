/*
 * Wraps the given adapter in a LoopPagerAdapterWrapper and translates between the wrapper's
 * positions and the real adapter's. setCurrentItem adds one while the wrapper loops;
 * getCurrentItem, page change listeners and the page control receive toRealPosition. A listener
 * added in the constructor tracks the drag state and reports swiped pages. It also enables the
 * refresh parent only when idle and, once scrolling settles on an end copy page, jumps to the real
 * page without animation. Automatic sliding is a self-reposting task on a main-thread handler; it
 * pauses while a finger is down or the view is detached, and resumes afterwards.
 */
package com.veltevik.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.adapter.LoopPagerAdapterWrapper;
import com.veltevik.widget.PageControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A pager whose pages go round: after the last comes the first. It can slide by itself (banners),
 * drive a page control, and keep a pull-to-refresh parent still while it is dragged. Positions
 * given to and reported by it are those of the real adapter.
 */
public class LoopViewPager extends ViewPager {

    /** Told when the page changed because the user swiped. */
    public interface OnPageChangeFromGestureListener {
        void onPageSelected(int position);
    }

    /**
     * Milliseconds between automatic slides. It is also the wait before sliding resumes after a
     * touch or a reattachment.
     */
    private static final long SLIDE_INTERVAL = 3000L;

    /**
     * Main looper, so slideTask and the page moves it makes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPageChangeFromGestureListener> gestureListeners = new ArrayList<>();
    /** Each listener given to addOnPageChangeListener, with the listener that wraps it. */
    private final Map<OnPageChangeListener, OnPageChangeListener> wrappedListeners = new HashMap<>();
    /**
     * Null until an adapter is set; while it is null, every position conversion passes positions
     * through unchanged.
     */
    private LoopPagerAdapterWrapper loopAdapter;
    private PageControl pageControl;
    private View swipeRefreshLayout;
    /**
     * Whether automatic sliding is on. It stays true while the view is detached, so
     * onAttachedToWindow can resume sliding.
     */
    private boolean sliding;
    /**
     * True from the start of a drag until the scroll is idle again, so it also covers the settling
     * after release.
     */
    private boolean dragging;

    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            // The flag ends the chain of reposts once stopSlide has cleared it.
            if (sliding) {
                scrollRight();
                // Each run queues the next, giving one slide every 3000 ms while sliding is on.
                handler.postDelayed(this, SLIDE_INTERVAL);
            }
        }
    };

    public LoopViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Added through super so it is not wrapped: it receives wrapper positions and converts
        // them itself.
        super.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    dragging = true;
                } else if (state == SCROLL_STATE_IDLE) {
                    dragging = false;
                    // Jumping back to a real page only when idle keeps the jump from cutting a
                    // drag or a smooth scroll short.
                    jumpToRealPage();
                }
                if (swipeRefreshLayout != null) {
                    // The refresh parent works only while the pager is idle, so a sideways drag or
                    // its settling is not taken for a pull.
                    swipeRefreshLayout.setEnabled(state == SCROLL_STATE_IDLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                if (pageControl != null) {
                    pageControl.setCurrent(real);
                }
                // Page changes made by setCurrentItem or by automatic sliding outside a drag do
                // not reach the gesture listeners.
                if (dragging) {
                    for (OnPageChangeFromGestureListener listener : gestureListeners) {
                        listener.onPageSelected(real);
                    }
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // A null adapter clears the wrapper as well.
        loopAdapter = adapter == null ? null : new LoopPagerAdapterWrapper(adapter);
        super.setAdapter(loopAdapter);
        if (pageControl != null && adapter != null) {
            pageControl.setMax(adapter.getCount());
        }
        // Goes to real page 0, which is wrapper position 1 when the wrapper loops.
        setCurrentItem(0, false);
    }

    /** The real adapter, not the looping one around it. */
    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.getRealAdapter();
    }

    /** The looping adapter around the real one. */
    public LoopPagerAdapterWrapper getWrapperAdapter() {
        return loopAdapter;
    }

    @Override
    public int getCurrentItem() {
        // Real position of the wrapper's current page. scrollRight, scrollLeft and jumpToRealPage
        // use super.getCurrentItem to work in wrapper positions instead.
        return toRealPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Converts a real position to a wrapper position: with a looping wrapper, real page 2 is
        // wrapper page 3; otherwise the two are the same.
        super.setCurrentItem(loopAdapter != null && loopAdapter.loops() ? item + 1 : item, smoothScroll);
    }

    /** Page changes, with the real adapter's positions. */
    @Override
    public void addOnPageChangeListener(@NonNull final OnPageChangeListener listener) {
        OnPageChangeListener wrapper = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        // The wrapper is stored under the caller's listener so removeOnPageChangeListener can find
        // it.
        wrappedListeners.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener wrapper = wrappedListeners.remove(listener);
        // A listener never added here has no wrapper and is passed on as it is.
        super.removeOnPageChangeListener(wrapper != null ? wrapper : listener);
    }

    public void addOnPageChangeFromGestureListeners(OnPageChangeFromGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void setPageControl(PageControl pageControl) {
        this.pageControl = pageControl;
        if (pageControl != null && loopAdapter != null) {
            // The maximum is the real page count, not the wrapper's, and the current page is given
            // as a real position.
            pageControl.setMax(loopAdapter.getRealAdapter().getCount());
            pageControl.setCurrent(getCurrentItem());
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /** The pull-to-refresh parent kept still while a page is dragged, as setSwipeRefreshLayout. */
    public void setTmonRefreshLayout(View tmonRefreshLayout) {
        this.swipeRefreshLayout = tmonRefreshLayout;
    }

    /** With boundary caching off, the pages beside the current one are not kept alive. */
    public void setBoundaryCaching(boolean caching) {
        setOffscreenPageLimit(caching ? 2 : 1);
    }

    public void startSlide() {
        // The guard keeps a second call from queuing a second chain of slides.
        if (!sliding) {
            sliding = true;
            handler.postDelayed(slideTask, SLIDE_INTERVAL);
        }
    }

    public void stopSlide() {
        sliding = false;
        // Clearing both the flag and any queued run stops sliding before the next slide.
        handler.removeCallbacks(slideTask);
    }

    public boolean isSliding() {
        return sliding;
    }

    public void scrollRight() {
        // Needs more than one wrapper page. The move is in wrapper positions, so from the last
        // real page of a looping wrapper it goes onto the end copy, and jumpToRealPage then
        // settles it when idle.
        if (loopAdapter != null && loopAdapter.getCount() > 1) {
            super.setCurrentItem(super.getCurrentItem() + 1, true);
        }
    }

    public void scrollLeft() {
        if (loopAdapter != null && loopAdapter.getCount() > 1) {
            super.setCurrentItem(super.getCurrentItem() - 1, true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A finger going down cancels the queued slide, so the page does not move under it.
            handler.removeCallbacks(slideTask);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // On release, sliding restarts with its full interval.
            if (sliding) {
                handler.postDelayed(slideTask, SLIDE_INTERVAL);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (sliding) {
                // Removing the queued run first leaves one pending slide instead of two.
                handler.removeCallbacks(slideTask);
                handler.postDelayed(slideTask, SLIDE_INTERVAL);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sliding) {
            // Resumes sliding that was still on when the view was detached, with a single queued
            // run.
            handler.removeCallbacks(slideTask);
            handler.postDelayed(slideTask, SLIDE_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops queued slides while the view is off the window; the sliding flag stays set for the
        // next attach.
        handler.removeCallbacks(slideTask);
        super.onDetachedFromWindow();
    }

    private int toRealPosition(int position) {
        return loopAdapter == null ? position : loopAdapter.toRealPosition(position);
    }

    /** Moves from a copy page at either end to the real page it copies, without animation. */
    private void jumpToRealPage() {
        if (loopAdapter == null || !loopAdapter.loops()) {
            return;
        }
        int position = super.getCurrentItem();
        // With a looping wrapper, position 0 and the last position are the end copies. The page
        // each one copies sits at its real position plus one in wrapper positions.
        if (position == 0 || position == loopAdapter.getCount() - 1) {
            super.setCurrentItem(toRealPosition(position) + 1, false);
        }
    }
}

package com.veltevik.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The adapter that LoopViewPager sets around the real one: a copy of the real last page before the
 * first and of the real first page after the last, so that the pages go round. While the real
 * adapter's items change, its positions are invalidated and every page is made again.
 */
public class LoopPagerAdapterWrapper extends PagerAdapter {
    private final PagerAdapter realAdapter;
    private boolean positionValid = true;

    public LoopPagerAdapterWrapper(PagerAdapter realAdapter) {
        this.realAdapter = realAdapter;
        realAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                invalidatePosition();
                notifyDataSetChanged();
                validatePosition();
            }
        });
    }

    public PagerAdapter getRealAdapter() {
        return realAdapter;
    }

    public void invalidatePosition() {
        positionValid = false;
    }

    public void validatePosition() {
        positionValid = true;
    }

    /** Whether there are copy pages, that is more than one real page. */
    public boolean loops() {
        return realAdapter.getCount() > 1;
    }

    /** The real adapter's position of a page of this adapter. */
    public int toRealPosition(int position) {
        if (!loops()) {
            return position;
        }
        int count = realAdapter.getCount();
        return ((position - 1) % count + count) % count;
    }

    @Override
    public int getCount() {
        return loops() ? realAdapter.getCount() + 2 : realAdapter.getCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return realAdapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        realAdapter.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return realAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return positionValid ? realAdapter.getItemPosition(object) : POSITION_NONE;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        realAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        realAdapter.finishUpdate(container);
    }
}

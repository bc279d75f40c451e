/*
 * Base ViewPager adapter that turns each list item into a view built by a subclass and adds that
 * view to the pager. It can also report taps with the page position.
 */
package com.veltevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class AbsSlidePagerAdapter<T> extends PagerAdapter {
    protected List<T> items;

    protected int layoutId;

    public AbsSlidePagerAdapter(List<T> items) {
        // layoutId defaults to 0, and this class never reads it itself.
        this(items, 0);
    }

    public AbsSlidePagerAdapter(List<T> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    public interface PagerItemClickListener {
        public void onItemClick(AbsSlidePagerAdapter adapter, int position);
    }

    protected PagerItemClickListener mPagerItemClickListener;
    public void setOnItemClickListener(PagerItemClickListener itemClickListener){
        mPagerItemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object is the view itself, as returned by instantiateItem.
        return view.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        View view = instantiateView(LayoutInflater.from(pager.getContext()), pager, position);
        try {
            // A view still attached to another parent is detached first, because adding a view
            // that already has a parent throws. Any failure is only printed, and the view is still
            // returned.
            if (view.getParent() == null) {
                pager.addView(view);
            } else {
                ((ViewGroup) view.getParent()).removeView(view);
                pager.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPagerItemClickListener != null){
            // Each tap reports the position this page was instantiated for.
            view.setOnClickListener(v -> {
                mPagerItemClickListener.onItemClick(this, position);
            });
        }

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casting to View works because instantiateItem returns the view as the page object.
        container.removeView((View) object);
    }

    public abstract View instantiateView(LayoutInflater inflater, ViewGroup pager, int position);

    public T getItem(int position) {
        // Positions past the end give null: with three items, position 3 returns null.
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}

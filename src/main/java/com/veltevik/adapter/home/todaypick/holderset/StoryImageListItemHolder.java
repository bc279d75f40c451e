/*
 * Binds a list of story images to a looping pager row that has previous and next buttons and an
 * index-over-total counter. StoryPagerAdapter builds one image view per page and uses that view as
 * the page's key. The constructor wires a page listener that keeps pageIndex and the counter in
 * step, and sizes the pager. setData installs a new adapter on each bind and shows or hides the
 * controls by image count, while Creator inflates the row layout for the holder factory.
 */
package com.veltevik.adapter.home.todaypick.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.type.CollectionDataSet;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LoopViewPager;

import java.util.List;

public class StoryImageListItemHolder extends ItemViewHolder {
    /**
     * Pages are plain views added straight to the container. The list must be non-null, since
     * getCount reads its size.
     */
    public static class StoryPagerAdapter extends PagerAdapter {

        public List<CollectionDataSet.StoryImage> images;

        public StoryPagerAdapter(List<CollectionDataSet.StoryImage> images) {
            this.images = images;
        }

        /**
         * Replaces the list and notifies the pager so it recounts and rebuilds its pages. setData
         * below builds a fresh adapter instead of calling this.
         */
        public void setData(List<CollectionDataSet.StoryImage> images) {
            this.images = images;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CollectionDataSet.StoryImage image = images.get(position);

            // A new view is made for each instantiation and none is reused between pages;
            // destroyItem takes the view back out of the container.
            AsyncImageView imageView = new AsyncImageView(container.getContext());
            imageView.setDefaultScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setUrl(image.getImageUrl());

            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The view itself serves as the key, so isViewFromObject can match by identity.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public StoryImageListItemHolder(View itemView) {
        super(itemView);

        viewPager = itemView.findViewById(R.id.vp_story_image_list);
        // pageIndex and the counter follow page changes, not taps: a button moves the pager, which
        // then fires onPageSelected. indexText is read when the callback runs, after the
        // constructor has assigned it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                // Positions are zero-based and the counter is one-based, so selecting position 1
                // shows 2.
                indexText.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Width fills the row, and height comes from AspectRatioTool with 360 and 306, so it
        // scales with the screen width rather than with the image.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 360, 306)));

        prevButton = itemView.findViewById(R.id.btn_prev);
        nextButton = itemView.findViewById(R.id.btn_next);
        indexText = itemView.findViewById(R.id.tv_story_img_idx);
        totalText = itemView.findViewById(R.id.tv_story_img_total);
        slashText = itemView.findViewById(R.id.tv_story_img_slash);
    }

    public LoopViewPager viewPager;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public TextView indexText;
    public TextView totalText;
    public TextView slashText;

    public int pageIndex = 0;
    public boolean autoPlay = false;

    @Override
    public void setData(Item item) {
        // Unchecked cast: item.data must hold a list of StoryImage.
        List<CollectionDataSet.StoryImage> images = (List<CollectionDataSet.StoryImage>) item.data;

        // Null or empty lists return before the pager is touched, so the row keeps whatever a
        // previous bind left on it.
        if (images == null || images.isEmpty()) {
            return;
        }

        // A new adapter is set on every bind, so a recycled holder drops the pages of its last
        // item.
        StoryPagerAdapter pagerAdapter = new StoryPagerAdapter(images);
        viewPager.setAdapter(pagerAdapter);

        // With one image there is nothing to page through, so the buttons and counter are hidden.
        // Any other count shows them again, which a recycled holder needs after a one-image bind.
        if (images.size() == 1) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            indexText.setVisibility(View.GONE);
            totalText.setVisibility(View.GONE);
            slashText.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            indexText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            slashText.setVisibility(View.VISIBLE);

            // For example, three images set the total text to 3.
            totalText.setText(String.valueOf(images.size()));

            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps one page back from the pager's current item. Listeners are set again
                    // on each bind and replace the previous ones.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps one page forward from the pager's current item.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            });
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // The parent supplies layout params only and the view is not attached to it; the
            // holder's owner adds the row itself.
            View itemView = inflater.inflate(R.layout.item_story_image_list, parent, false);
            return new StoryImageListItemHolder(itemView);
        }
    }
}

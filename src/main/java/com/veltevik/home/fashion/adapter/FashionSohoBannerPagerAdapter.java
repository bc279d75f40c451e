/*
 * Pager adapter that inflates one page per banner and fills the page's image, title and subtitle
 * views from a CommonBanner. It passes the joined title and subtitle to AccessibilityHelper.
 * updateAccessibility takes a view and a string and adds button and swipe-hint wording to that
 * text. setData replaces the whole list and resets selectedIndex to zero before notifying the
 * pager.
 */
package com.veltevik.home.fashion.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.type.CommonBanner;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.view.AsyncImageView;

import java.util.List;

public class FashionSohoBannerPagerAdapter<T> extends AbsSlidePagerAdapter<T> implements AccessibilityHelper.AccessibilitySupport {

    public final float ratio = 0.5f;
    public int selectedIndex = 0;

    public FashionSohoBannerPagerAdapter(List<T> items, int layoutId) {
        super(items, layoutId);
    }

    @Override
    public View instantiateView(LayoutInflater inflater, ViewGroup container, int position) {
        View view = inflater.inflate(this.layoutId, container, false);
        // With no list set, the bare inflated layout is returned instead of failing on get.
        if (this.items == null)
            return view;

        // Items are cast to CommonBanner whatever T is, so the list must hold CommonBanner objects
        // or this throws ClassCastException.
        CommonBanner banner = (CommonBanner) this.items.get(position);
        if (null == banner)
            return view;

        AsyncImageView imageView = (AsyncImageView) view.findViewById(R.id.banner_item_image);
        // Each view is filled only when it exists in the layout and its value is non-empty, so a
        // layout id may leave out any of the three views.
        if(imageView != null && !TextUtils.isEmpty(banner.getImage())){
            imageView.setDefaultScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setUrl(banner.getImage());
        }

        TextView title = (TextView) view.findViewById(R.id.banner_item_title);
        if (title != null && !TextUtils.isEmpty(banner.getTitle())){
            title.setText(banner.getTitle());
        }
        TextView desc = (TextView) view.findViewById(R.id.banner_item_desc);
        if (desc != null && !TextUtils.isEmpty(banner.getSubTitle())){
            desc.setText(banner.getSubTitle());
        }

        // Title and subtitle are joined with one space, e.g. title "Sale" and subtitle "Today"
        // give "Sale Today".
        AccessibilityHelper.update(this, view, banner.getTitle() + " " + banner.getSubTitle());

        return view;
    }

    public void setData(List<T> items){
        this.items = items;
        // Resetting the index here keeps it from pointing past the end of a shorter new list.
        this.selectedIndex = 0;

        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... objects) {
        // Needs at least two arguments, a View first and a String second; any other shape is
        // ignored with no change.
        if (ListUtils.size(objects) <= 1 ||
                !(objects[0] instanceof View) ||
                !(objects[1] instanceof String)) {
            return;
        }

        View view = (View) objects[0];
        String originDes = (String) objects[1];

        // The button word follows the origin text directly, and a single space separates it from
        // the swipe hint.
        String result = originDes
                + view.getContext().getResources().getString(R.string.acces_button)
                + " "
                + view.getContext().getResources().getString(R.string.acces_soho_swipe_hint);
        helper.setExtraGuideDescription(view, result, "");
    }
}

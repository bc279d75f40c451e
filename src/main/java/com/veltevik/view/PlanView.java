/*
 * Shows a titled, horizontally scrolling gallery of banners, two per page, with a page indicator.
 * setBanner hides the view when the group is empty; otherwise it builds a PlanGalleryAdapter that
 * reports Integer.MAX_VALUE items unless there is exactly one banner. The adapter maps every
 * position, modulo the page count, onto a one- or two-banner sublist, so the gallery can loop in
 * both directions. Selecting an item moves the page indicator. Clicking an item sends the chosen
 * banner to the caller's Handler as Message.obj. The constructor inflates the layout and finds the
 * child views that setBanner uses.
 */
package com.veltevik.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.PlanSlideTag;
import com.veltevik.type.Banner;
import com.veltevik.type.BannerGroup;
import com.veltevik.widget.PageControl;
import com.veltevik.widget.SingleViewGallery;

import java.util.List;

public class PlanView extends LinearLayout{
    private int selectedIndex = 0;
    private SingleViewGallery gallery;
    private PageControl pageControl;
    private TextView titleView;
    private int pageCount = 5;
    private LayoutInflater inflater;
    
    public PlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.banner_plan_layout, this);
        titleView = (TextView) findViewById(R.id.title);
        pageControl = (PageControl) findViewById(R.id.pager);
        gallery = (SingleViewGallery) findViewById(R.id.planview_gallery);
    }
    
    /**
     * Can be called again with a new group: it replaces the adapter and both listeners and resets
     * the selection to page 0.
     */
    public void setBanner(final BannerGroup bannerGroup, final Handler handler) {
        if (bannerGroup.isEmptyBanner()) {
            setVisibility(View.GONE);
            return;
        }
        titleView.setText(bannerGroup.title);
        List<Banner> banners = bannerGroup.items;
        final PlanGalleryAdapter adapter = new PlanGalleryAdapter(banners, inflater);
        // One page per two banners: 6 banners give 3 pages, 7 give 4, 1 gives 1.
        pageCount = adapter.getTotalCount();  
        
        // 데이터 첫번째를 정렬 해줘야 첫번째 리스트 선택이 가능하다.
        selectedIndex = 0;
        // Starts in the middle of the huge range, rounded down to a multiple of pageCount, so the
        // first page shows and there is room to scroll either way. With 8 banners pageCount is 4;
        // Integer.MAX_VALUE / 2 = 1073741823, minus 1073741823 % 4 = 3, gives 1073741820, which is
        // page 0. The guard keeps the modulo from dividing by zero when there are no banners.
        if(pageCount > 0) {
            selectedIndex = adapter.getCount()/2;
            selectedIndex = selectedIndex - (selectedIndex % pageCount);
        }
        
        // The indicator starts at 0 because selectedIndex was rounded to a multiple of pageCount.
        pageControl.setMax(pageCount);
        pageControl.setCurrent(0);
        
        gallery.setAdapter(adapter);
        gallery.setSelection(selectedIndex);
        
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                selectedIndex = position;
                if(pageControl != null) {
                    // Folds the looping position back to a page number: with pageCount 4, position
                    // 1073741822 shows page 2.
                    pageControl.setCurrent(position % pageCount);
                }
                
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
            
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                List<Banner> bannerList = (List<Banner>)adapter.getItem(position);
                Banner banner = null;
                SingleViewGallery gallery = (SingleViewGallery)parent;
                // A page holds one or two banners. The gallery's last-click flag picks index 0;
                // otherwise index 1 is used. On a one-banner page, that second case sends nothing.
                if(gallery.isFirstItemLastClicked()) {   
                    banner = bannerList.get(0);
                } else if (bannerList.size() > 1) {
                    banner = bannerList.get(1);
                }
                if(banner!=null) {
                    // The message carries only the banner in obj, and what stays at its default,
                    // so the handler must tell messages apart by the object's type.
                    Message msg = handler.obtainMessage();
                    msg.obj = banner;
                    handler.sendMessage(msg);
                }
            }
        });
        
        gallery.setSelected(false);
        gallery.setAnimationDuration(100);
        
        setVisibility(View.VISIBLE);
    }
    
    public class PlanGalleryAdapter extends BaseAdapter {
        final List<Banner> banners;
        final LayoutInflater inflater;
        
        public PlanGalleryAdapter(List<Banner> _banners, LayoutInflater _inflater) {
            banners = _banners;
            inflater = _inflater;
        }
        
        @Override
        public int getCount() {
            // Any size except exactly one reports Integer.MAX_VALUE, which lets the gallery scroll
            // without end. A single banner gives one fixed item that cannot scroll.
            return (banners.size() != 1) ? Integer.MAX_VALUE : 1;
        }
        
        public int getTotalCount() {
            // Rounds up: 5 banners give 3 pages, and the last page holds a single banner.
            return (banners.size() > 0) ? (banners.size() + 1) / 2 : 0;
        }
        @Override
        public Object getItem(int position) {
            // Traced with 5 banners (3 pages): position 7 gives page 1, so subList(2, 4). Position
            // 8 gives page 2 with start 4 and end 6; since 5 > 6 is false, the second branch
            // returns subList(4, 5). With 6 banners the same page also takes the second branch,
            // which still yields two banners.
            int startIndex = (position % getTotalCount()) * 2;
            int endIndex = startIndex + 2;
            return (banners.size() > startIndex && banners.size() > endIndex) ? banners.subList(startIndex, endIndex) : banners.size() > startIndex ? banners.subList(startIndex, banners.size()) : null;
        }

        @Override
        public long getItemId(int position) {
            // The id is the page index, so positions on the same page share an id.
            return position % getTotalCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            List<Banner> objs = (List<Banner>) getItem(position);
            PlanSlideTag tag;
            final View v;
            // A recycled row keeps its PlanSlideTag as its tag; a new row gets a new tag built
            // from its views. Either way, set() then fills it with this page's banners.
            if (convertView != null) {
                v = convertView;
                tag = (PlanSlideTag) v.getTag();
            } else {
                v = inflater.inflate(R.layout.banner_plan_view, null);
                tag = new PlanSlideTag(v);
            }
            
            tag.set(objs);

            return v;
        }
    }
}

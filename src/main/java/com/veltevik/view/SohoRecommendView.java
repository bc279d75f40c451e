/*
 * Shows recommended shops in a looping pager with a page indicator. It hides itself when the
 * recommendation list is null or empty. setBanner sizes the pager from the screen width, installs
 * a SohoRecommendGalleryPagerAdapter, and forwards its three click kinds to the caller's Handler
 * as Message.obj. setRefreshLayout may be called before or after setBanner, and either order hands
 * the swipe-refresh layout to the pager.
 */
package com.veltevik.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltevik.R;
import com.veltevik.adapter.SohoRecommendGalleryPagerAdapter;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Deal;
import com.veltevik.type.SohoRecommend;
import com.veltevik.type.SohoRecommendList;
import com.veltevik.util.DIPManager;
import com.veltevik.widget.PageControl;

import java.util.List;

public class SohoRecommendView extends LinearLayout {
    private LayoutInflater inflater;
    private LoopViewPager viewPager;
    private PageControl pageControl;
    private SwipeRefreshLayout refreshLayout;

    public SohoRecommendView(Context context) {
        // Only a Context is taken, so no XML attributes apply. The layout is inflated straight
        // into this view.
        super(context, null);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.soho_recommend_banner_view, this, true);
        pageControl = (PageControl) findViewById(R.id.pager);
        viewPager = (LoopViewPager) findViewById(R.id.sohoview_gallery);
    }

    public void setBanner(SohoRecommendList subList, final Handler handler) {
        List<SohoRecommend> sub = subList.recommend;
        if (sub != null && sub.size() != 0) {
            int screenWidth = Preferences.getScreenWidth();
            // The gallery height keeps a 337:720 ratio to the screen width: a width of 1080 gives
            // 1080 * 337 / 720 = 505 after integer division. The pager is 161dp taller than that,
            // and the adapter receives the same galleryHeight.
            int galleryHeight = screenWidth * 337 / 720;
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DIPManager.dp2px(161.0F) + galleryHeight);

            viewPager.setLayoutParams(param);
            SohoRecommendGalleryPagerAdapter adapter = new SohoRecommendGalleryPagerAdapter(sub, R.layout.gallery_listrow_soho_recommend, galleryHeight);
            viewPager.setAdapter(adapter);

            adapter.setOnSohoItemClickListener(new SohoRecommendGalleryPagerAdapter.SohoItemClickListener() {
                @Override
                public void leftItemClick(Deal deal, int position) {
                    Message msg = handler.obtainMessage();
                    msg.obj = deal;
                    handler.sendMessage(msg);

                }

                @Override
                public void rightItemClick(Deal deal, int position) {
                    Message msg = handler.obtainMessage();
                    msg.obj = deal;
                    handler.sendMessage(msg);
                }

                @Override
                public void shopBtnClick(SohoRecommend sohoRecommend, int currPosition) {
                    // The current page is written into the SohoRecommend object itself before
                    // sending, so the handler reads it from list_index.
                    sohoRecommend.list_index = currPosition;
                    Message msg = handler.obtainMessage();
                    msg.obj = sohoRecommend;
                    handler.sendMessage(msg);
                }
            });

            // A refresh layout set before setBanner is applied here. One set later is applied
            // directly by setRefreshLayout.
            if (refreshLayout != null) {
                viewPager.setSwipeRefreshLayout(refreshLayout);
            }

            if (pageControl != null) {
                viewPager.setPageControl(pageControl);
            }

            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Stores the layout so a later setBanner can reapply it, and passes it to the pager right
     * away.
     */
    public void setRefreshLayout(SwipeRefreshLayout layout) {
        refreshLayout = layout;
        if (viewPager != null) {
            viewPager.setSwipeRefreshLayout(refreshLayout);
        }
    }
}

/*
 * Recycler adapter for a list of image banners. Each row loads its image, sizes itself for the
 * screen, opens the banner's destination on tap and sends a click event. Rows slide up into place
 * the first time they are bound, and the isAnimated flag on each BannerData stops the slide from
 * repeating on later binds. The adapter holds the RecyclerView only while attached, since the
 * slide needs its layout manager to find the row above.
 */
package com.veltevik.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.type.todaypicks.BannerData;
import com.veltevik.type.todaypicks.AspectRatioBannerData;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

import java.util.List;

/**
 * 배너 리스트 어댑터
 */

public class BannerListAdapter extends RecyclerView.Adapter<BannerListAdapter.BannerViewHolder> {
    public List<BannerData> items;
    public final String referInfo;
    public RecyclerView recyclerView;

    public BannerListAdapter(List<BannerData> items, String referInfo) {
        this.items = items;
        this.referInfo = referInfo;

        // Numbers the banners from 1 in list order: for three banners, indexOfList becomes 1, 2
        // and 3.
        int count = 0;
        for(BannerData data : items) {
            count++;
            data.indexOfList = count;
        }
    }

    // 이전 아이템의 이동량만큼 더 아래에서 제자리로 올라오는 애니메이션
    public final void animateItem(View view, final int adapterPosition){
        // With no attached RecyclerView nothing animates and isAnimated stays false, so the slide
        // is tried again on the next bind.
        if(recyclerView != null){
            int space = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 50);
            if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                View prevView = ((LinearLayoutManager)recyclerView.getLayoutManager()).findViewByPosition(adapterPosition - 1);
                if(prevView != null){
                    // Adding the row above's remaining offset keeps rows staggered while an
                    // earlier slide is still running. space is an int, so the float offset is cut
                    // down. For example, if 50dp comes to 100 pixels and the row above sits 30.7
                    // pixels low, this row starts 130 pixels down.
                    space += prevView.getTranslationY();
                }
            }

            view.setTranslationY(space);
            view.animate().translationY(0).setInterpolator(new DecelerateInterpolator())
                    .setDuration(view.getContext().getResources().getInteger(android.R.integer.config_longAnimTime))
                    .setListener(new Animator.AnimatorListener(){
                        @Override
                        public void onAnimationStart(Animator animation) {}
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Marking the item as animated on end, cancel or repeat stops
                            // onBindViewHolder from replaying the slide.
                            items.get(adapterPosition).isAnimated = true;
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            items.get(adapterPosition).isAnimated = true;
                            // A cancelled slide snaps back so the row is not left offset.
                            view.setTranslationY(0);
                        }
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            items.get(adapterPosition).isAnimated = true;
                        }
                    }).start();
        }

    }

    @Override
    public BannerListAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_list, parent, false);

        return new BannerListAdapter.BannerViewHolder(view, referInfo);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        holder.setItem(items.get(position));
        if(!items.get(position).isAnimated){
            animateItem(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }


    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView bannerImage;
        public final String referInfo;

        public BannerViewHolder(View itemView, String referInfo) {
            super(itemView);
            this.referInfo = referInfo;
            this.bannerImage = (AsyncImageView) itemView.findViewById(R.id.banner_img);
        }

        /**
         * Sends a click event with ord set to the 1-based layout position. The banner target goes
         * under a dimension key chosen from the landing type, and the image alt text goes in as
         * title.
         */
        public final void trackClick(BannerData data) {
            String eventType = HomeLandingUtil.getEventTypeFrom(LandingType.create(data.getType()));
            String target = data.getMoverBannerTarget();
            int position = getLayoutPosition();
            String key = TmonAnalystEventType.INSTANCE.getEventDimensionKey(eventType);
            TmonAnalystEventObject eventObject = new TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType(eventType)
                    .addEventDimension(key, target)
                    .setOrd(position + 1)
                    .setArea("\uba54\uc778_\ube45\ubc30\ub108")
                    .addEventDimension("title", data.getImageAlt());
            TmonAnalystHelper.tracking(eventObject);
        }

        public void setItem(BannerData item) {
            bannerImage.setUrl(item.getImage());
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoverUtil.moveByBanner(v.getContext(), item, MoverUtil.getReferInfo(referInfo));
                    trackClick(item);
                }
            });
            // The click listener is set before this check, so a row without a context still opens
            // its banner but keeps its previous size and description.
            Context context = this.itemView.getContext();
            if (context == null) {
                return;
            }

            // The default is a 360 by 191 dp banner. Aspect-ratio banners shown in an activity use
            // the full screen width instead, with height equal to width times ratio: 1080 pixels
            // at ratio 0.5 gives 540.
            int width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),360);
            int height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(),191);
            if (item instanceof AspectRatioBannerData && context instanceof Activity) {
                width = UIUtils.getScreenWidth((Activity) context);
                height = (int) (width * (((AspectRatioBannerData) item).getRatio()));
            }

            // The final row height comes from AspectRatioTool, given that width and height.
            this.itemView.getLayoutParams().height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, width, height);

            // Accessibility text uses the image alt and falls back to the title when alt is null.
            String imageName = item.getImageAlt() == null ? item.getTitle() : item.getImageAlt();
            this.itemView.setContentDescription(this.itemView.getContext().getResources().getString(R.string.acces_img_main_banner, imageName));
        }
    }

}

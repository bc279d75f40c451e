/*
 * Binds a collection banner on the recommendation tab: an image area sized to a 720:410
 * screen-width ratio, a title, an optional shadow, and, for photo-review items, a badge that an
 * asynchronous count request fills in. The request sends a time read from Preferences, and
 * clicking a photo-review item writes the current time in seconds through Preferences. Every click
 * opens the landing target; a collection click event is logged only when the block has view info.
 */
package com.veltevik.home.recommend.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.recommend.GetPhotoReviewCountApi;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.api.recommend.data.RecommendTabPhotoReviewCountData;
import com.veltevik.api.recommend.data.type.ViewType;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.ListUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

import java.lang.ref.WeakReference;

public class TodayCollectionHolder extends ItemViewHolder {

    public AsyncImageView collectionImage;
    public TextView titleText;
    public View shadowView;

    /**
     * Weak reference to the bound block; onCollectionClick reads the target and the list index
     * through it.
     */
    public WeakReference<RecommendTabBaseData> dataRef;
    public View photoReviewContainer;
    public TextView photoReviewCountText;
    public View container;

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new TodayCollectionHolder(inflater.inflate(R.layout.today_deal_item_collection, parent, false));
        }
    }

    public TodayCollectionHolder(View itemView) {
        super(itemView);
        collectionImage = (AsyncImageView) itemView.findViewById(R.id.collection_img);
        titleText = (TextView) itemView.findViewById(R.id.collection_title);
        shadowView = itemView.findViewById(R.id.alpha);
        container = itemView.findViewById(R.id.container);

        //holder비율에 따른 높이 계산.
        container.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 720.0F, 410.0F);

        photoReviewContainer = itemView.findViewById(R.id.container_photo_review);
        photoReviewCountText = (TextView) itemView.findViewById(R.id.photo_review_count_txt);
    }

    @Override
    public void setData(final Item item) {
        // The payload is cast to a recommendation block without a type check. get() on the fresh
        // weak reference still returns the block, because the local variable holds it strongly.
        RecommendTabBaseData data = (RecommendTabBaseData) item.data;
        dataRef = new WeakReference<>(data);
        RecommendTabBaseData recommendData = dataRef.get();
        // Items without a landing type are cleared and left unbound.
        if (recommendData == null || recommendData.getLandingType() == null) {
            collectionImage.setUrl(null);
            titleText.setText("");
            itemView.setOnClickListener(null);
            return;
        }

        // The shadow is visible by default and is hidden only when the view info reports
        // isShadowing as false.
        shadowView.setVisibility(View.VISIBLE);
        if (recommendData.getViewInfoItem() != null) {
            collectionImage.setUrl(recommendData.getViewInfoItem().getImage());
            titleText.setText(recommendData.getViewInfoItem().getTitle() == null ? "" : recommendData.getViewInfoItem().getTitle());
            shadowView.setVisibility(recommendData.getViewInfoItem().isShadowing() ? View.VISIBLE : View.GONE);
        }

        // Hidden first so that a recycled holder does not keep the badge from an earlier
        // photo-review item.
        photoReviewContainer.setVisibility(View.GONE);

        if (ViewType.RT_PHOTO_REVIEW.getType().equalsIgnoreCase(recommendData.getViewType())) {
            photoReviewContainer.setVisibility(View.VISIBLE);

            String time = Preferences.getPhotoReviewClickTime();

            //포토후기 카운트 api
            Api<RecommendTabPhotoReviewCountData> api = new GetPhotoReviewCountApi(time, 0L);
            api.setOnResponseListener(new OnResponseListener<RecommendTabPhotoReviewCountData>() {
                @Override
                public void onResponse(RecommendTabPhotoReviewCountData data) {
                    // An empty or missing payload leaves the badge text unchanged.
                    if (data == null || data.getData() == null || data.getData().isEmpty()) {
                        return;
                    }

                    // A non-numeric payload leaves count at 0, which shows the no-count text. For
                    // "7" the default template receives "7"; for "150" it receives "99+".
                    int count = 0;
                    try {
                        count = Integer.valueOf(data.getData());
                    } catch (NumberFormatException err) {

                    }

                    if (count > 0) {
                        String countText = count > 99 ? "99+" : String.valueOf(count);
                        String text = String.format(getPhotoReviewCountText().getContext().getString(R.string.photo_review_count_default_txt), countText);
                        getPhotoReviewCountText().setText(text);
                    } else {
                        getPhotoReviewCountText().setText(getPhotoReviewCountText().getContext().getString(R.string.photo_review_no_count_txt));
                    }

                }

                // Errors are ignored, so the badge keeps whatever text it had.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            api.send(this);
        }

        itemView.setOnClickListener(v -> {
            onCollectionClick(recommendData, v);
        });

        AccessibilityHelper.update(this, recommendData);
    }

    private TextView getPhotoReviewCountText() {
        return photoReviewCountText;
    }

    /**
     * Navigation runs before the view-info check, so a block without view info still opens its
     * target but skips the stored time and the event. The time is kept in whole seconds, so
     * 12,345,678 ms becomes "12345". The event order is the list index unchanged.
     */
    private void onCollectionClick(RecommendTabBaseData data, View view) {
        if (data == null) {
            return;
        }
        HomeLandingUtil.moveByLandingType(itemView.getContext(), data, null);
        if (data.getViewInfoItem() == null)
            return;

        if (ViewType.RT_PHOTO_REVIEW.getType().equalsIgnoreCase(data.getViewType())) {
            Preferences.setPhotoReviewClickTime(String.valueOf(System.currentTimeMillis() / 1000));
        }

        //tracking
        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent(TmonAnalystEventName.CLICK)
                .setEventType(TmonAnalystEventType.COLLECTION)
                .addEventDimension("collection_id", dataRef.get().getTarget())
                .setArea("컬렉션")
                .setOrd(dataRef.get().getListIndex()));
    }


    /**
     * Photo-review landing types get a fixed banner description. Other types get the title
     * formatted into the collection description resource, or an empty string when the view info or
     * the title is missing.
     */
    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... datas) {
        if (ListUtils.isEmpty(datas) || !(datas[0] instanceof RecommendTabBaseData)) {
            return;
        }

        RecommendTabBaseData data = (RecommendTabBaseData) datas[0];

        if (LandingType.PHOTO_REVIEW.getType().equalsIgnoreCase(data.getLandingType())) {
            itemView.setContentDescription(itemView.getContext().getString(R.string.acces_photo_review_banner));
        } else {
            String contentDesc = data.getViewInfoItem() == null ? "" : data.getViewInfoItem().getTitle();

            if (contentDesc == null || contentDesc.isEmpty()) {
                contentDesc = "";
            }

            itemView.setContentDescription(itemView.getContext().getString(R.string.acces_collection_banner, contentDesc));
        }
    }
}

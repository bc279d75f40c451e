/*
 * Shows a recommended-category banner with an image, header and footer taken from the item's view
 * info. setData parses the target as a numeric category serial, looks up its name in the
 * CategorySet held by DataCenter, and binds the texts and image. It also sets a click handler that
 * navigates via HomeLandingUtil and logs an event whose type and dimension key follow the landing
 * type. updateAccessibility then describes the banner with that category name, or with the raw
 * target when no name was found.
 */
package com.veltevik.home.recommend.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.ListUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

public class RecommendCategoryHolder extends ItemViewHolder {
    public AsyncImageView imageView;
    public TextView footerText;
    public TextView headerText;
    public String categoryName;
    public static final String TAG = "RecommendCategoryHolder";

    public RecommendCategoryHolder(View view) {
        super(view);

        imageView = view.findViewById(R.id.img_recommend_category);
        footerText = view.findViewById(R.id.txt_recommend_category_footer);
        headerText = view.findViewById(R.id.txt_recommend_category_header);

        // Height is computed once from the screen width using the two ratio arguments, so every
        // banner has the same height whatever its image.
        imageView.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(view.getContext(), 756.0F, 383.0F);
    }

    @Override
    public void setData(Item item) {
        if (item != null && item.data != null) {

            // Other data types, or a missing view info, leave the previous binding untouched.
            if (!(item.data instanceof RecommendTabBaseData)) {
                return;
            }

            final RecommendTabBaseData data = (RecommendTabBaseData) item.data;
            if (data.getViewInfoItem() == null) {
                return;
            }

            // Stays 0 when the target is null or not a number, for example "abc", and the lookup
            // below then uses 0.
            long categorySrl = 0;

            try {
                categorySrl = Long.parseLong(data.getTarget());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                TmonCrashlytics.log(TAG + ", " + "setData()," + " category serial parsing error;");
            }

            // categoryName is cleared, then only assigned when the category set is loaded and
            // contains the serial.
            categoryName = null;
            // May be null while category data has not been loaded, in which case no name is found.
            CategorySet categorySet = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
            if (categorySet != null) {
                Category category = categorySet.getCategoryBySerial(categorySrl);
                if (category != null) {
                    categoryName = category.name;
                }
            }

            // An empty URL skips setUrl, so the view keeps whatever image it last showed.
            if (!TextUtils.isEmpty(data.getViewInfoItem().getImage())) {
                imageView.setUrl(data.getViewInfoItem().getImage());
            }

            // Null header or footer text shows as an empty string.
            headerText.setText(data.getViewInfoItem().getTitle() == null ? "" : data.getViewInfoItem().getTitle());
            footerText.setText(data.getViewInfoItem().getSubTitle() != null ? data.getViewInfoItem().getSubTitle() : "");

            itemView.setOnClickListener(v -> {
                HomeLandingUtil.moveByLandingType(v.getContext(), data);

                String eventType = TmonAnalystEventType.getEventTypeFrom(LandingType.create(data.getLandingType()));
                String moveTarget = data.getTarget();
                // The key is cat_srl for CATEGORY events and plan_id for PLAN events; any other
                // type logs with an empty key.
                String eventDimension = eventType.equals(TmonAnalystEventType.CATEGORY) ? "cat_srl" : eventType.equals(TmonAnalystEventType.PLAN) ? "plan_id" : "";
                TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(eventType)
                        .addEventDimension(eventDimension, moveTarget)
                        .setArea("\ub79c\ub529\uc20f\ucef7")
                        .setOrd(data.getListIndex() + 1));
            });

            // Must run after categoryName is resolved, since updateAccessibility reads that field.
            AccessibilityHelper.update(this, data);
        }
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... param) {
        if (!ListUtils.isEmpty(param) && param[0] instanceof RecommendTabBaseData) {
            RecommendTabBaseData data = (RecommendTabBaseData)param[0];
            // For example, target "123" with no matching category fills the resource with "123".
            itemView.setContentDescription(
                    itemView.getContext().getString(R.string.acces_show_recommend_category, (categoryName == null ? data.getTarget() : categoryName))
            );
        }
    }

    /**
     * Inflates item_recommend_category without attaching it to root and wraps it in a new holder.
     */
    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup root) {
            View v = inflater.inflate(R.layout.item_recommend_category,
                    root, false);
            return new RecommendCategoryHolder(v);
        }
    }

}

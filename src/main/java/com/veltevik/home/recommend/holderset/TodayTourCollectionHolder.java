/*
 * Shows a recommendation card with a title, subtitle and image, and on tap routes the user by the
 * item's landing type. setData renders the title as HTML after filling any {name} placeholder, and
 * picks the text size from how many <br> breaks the title has. A "category" landing resolves the
 * item's target serial against the category set held in DataCenter. It then opens either the
 * tour-fit home screen, for view types starting with "travel_", or the category screen that
 * CategoryManager chooses. Every other landing type is passed to HomeLandingUtil.
 */
package com.veltevik.home.recommend.holderset;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.api.recommend.data.RecommendTabBaseData;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.recommend.HomeLandingUtil;
import com.veltevik.home.recommend.LandingType;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tour.TourFitBaseActivity;
import com.veltevik.tour.TourFitHomeActivity;
import com.veltevik.type.Category;
import com.veltevik.type.CategoryManager;
import com.veltevik.type.CategorySet;
import com.veltevik.view.AsyncImageView;

public class TodayTourCollectionHolder extends ItemViewHolder {

    public AsyncImageView imageView;
    public TextView titleView;
    public TextView moreView;


    public TodayTourCollectionHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageview);
        titleView = itemView.findViewById(R.id.textview_title);
        moreView = itemView.findViewById(R.id.textview_more);

    }

    /**
     * A null landing type does nothing. The category check ignores case, so "CATEGORY" and
     * "category" both take the category path.
     */
    private void handleLandingClick(String landingType, RecommendTabBaseData data, View v) {
        if(landingType == null) {
            return;
        }
        if(LandingType.CATEGORY.getType().equalsIgnoreCase(landingType)) {
            moveToCategory(data);
        } else {
            HomeLandingUtil.moveByLandingType(itemView.getContext(), data, null);
        }
    }

    /**
     * Estimates how many lines the title has from its <br> tags: no tag gives 0, one tag gives 2,
     * two or more give 3. For example, "A<br>B" gives 2 and "A<br>B<br>C" gives 3. setData only
     * checks whether the result is below 3.
     */
    public final int getLineCount(String content) {
        if(content == null || content.isEmpty()) {
            return 0;
        }

        int firstBr = content.indexOf("<br>");
        int lastBr = content.lastIndexOf("<br>");
        if(firstBr < 0) {
            return 0;
        } else if(firstBr == lastBr){
            return 2;
        } else {
            return 3;
        }
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // The view is inflated with attachToRoot false, because the adapter attaches the view
            // itself.
            View view = inflater.inflate(R.layout.today_tour_item_collection, parent, false);
            return new TodayTourCollectionHolder(view);
        }
    }

    /**
     * Null and empty strings both come back as null, so callers only need one TextUtils.isEmpty
     * check.
     */
    public final String toLowerCaseOrNull(String alias) {
        if (!TextUtils.isEmpty(alias)) {
            return alias.toLowerCase();
        }
        return null;
    }

    /**
     * Does nothing when category is null. Both aliases go into args and the parent alias and
     * serial go on the intent before the launch. The slide transition is applied only when the
     * context is an Activity, because overridePendingTransition exists only there.
     */
    public final void startCategoryActivity(Intent intent, Bundle args, Category category) {
        if (category != null) {
            args.putString("com.veltevik.CATEGORY", category.parent_alias);
            args.putString("com.veltevik.SUB_CATEGORY", category.getAlias());
            intent.putExtra("alias", category.parent_alias);
            intent.putExtra("serial", category.getSrl());
            itemView.getContext().startActivity(intent);

            if (itemView.getContext() instanceof Activity) {
                ((Activity) itemView.getContext()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Any failure ends silently with no navigation: a null item, a non-numeric target, a missing
     * category set or an unknown serial.
     */
    public final void moveToCategory(RecommendTabBaseData data) {
        if(data == null) {
            return;
        }

        long srl = 0;
        try {
            // The target must be a decimal category serial, for example "1234". Text such as "abc"
            // prints the stack trace and returns.
            srl = Long.parseLong(data.getTarget());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        CategorySet categorySet = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
        if(categorySet == null) {
            return;
        }

        Category category = categorySet.getCategoryBySerial(srl);
        if(category == null) {
            return;
        }
        // The parent may be absent, and parentViewType is then null.
        Category parentCategory = categorySet.getCategoryBySerial(category.parentSrl);
        Intent intent = new Intent();
        // CategoryManager chooses the activity class and is also handed the intent.
        intent.setClass(itemView.getContext(), CategoryManager.getTargetCategoryActivity(category, intent));

        // CLEAR_TOP brings an existing instance of the target activity to the front instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle args = new Bundle();
        String name = category.getName();
        args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", name);
        intent.putExtra("args", args);

        String viewType = category.getViewType();
        String parentViewType = parentCategory != null ? parentCategory.getViewType() : null;

        String viewTypeLc = toLowerCaseOrNull(viewType);
        String tabViewTypeLc = toLowerCaseOrNull(parentViewType);
        // The check runs on the lower-cased view type, so "Travel_Main" becomes "travel_main" and
        // opens the tour-fit home instead of the category screen.
        if (!TextUtils.isEmpty(viewTypeLc) && viewTypeLc.startsWith("travel_")) {
            startTourFitHome(category, viewTypeLc);
        } else {
            startCategoryActivity(intent, args, category);
        }
    }

    public final void startTourFitHome(Category category, String viewType) {
        Intent intent = new Intent();
        intent.putExtra("fit_launch_type", TourFitBaseActivity.FitLaunchType.HOME);
        intent.putExtra("com.veltevik.CATEGORY_ID", category.getSrl());
        intent.putExtra("com.veltevik.TITLE", category.getName());
        intent.putExtra("com.veltevik.VIEW_TYPE", viewType);

        // The view type passed here is already lower-cased by moveToCategory.
        TourFitHomeActivity.startTourFitHomeActivity(itemView.getContext(), intent);
    }

    @Override
    public void setData(Item item) {
        // An item of the wrong type, or one without view info, returns before any view is touched,
        // so a recycled holder keeps its earlier text and image.
        if (!(item.data instanceof RecommendTabBaseData)) return;

        final RecommendTabBaseData data = (RecommendTabBaseData) item.data;

        if (data.getViewInfoItem() == null) return;

        String title = data.getViewInfoItem().getTitle() == null ? "" : data.getViewInfoItem().getTitle();

        if(title.contains("{name}")) {
            String username = "고객";
            if(UserPreference.isLogined()) {
                String userName = UserPreference.getUserName();
                // A logged-in name longer than three characters is cut to its first three plus
                // "...", so "Alexander" becomes "Ale...". A guest sees the fixed fallback word
                // instead.
                username = userName.length() > 3 ? userName.substring(0,3) + "..." : userName;
            }
            title = title.replace("{name}", username);
        }
        String subTitle = data.getViewInfoItem().getSubTitle() != null ? data.getViewInfoItem().getSubTitle() : "";

        // The single-argument fromHtml is deprecated from API 24 (N), so the flag version is used
        // there. LEGACY mode keeps the older handling of <br> and block tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        else
            titleView.setText(Html.fromHtml(title));

        // A title with fewer than two <br> tags uses 21dip, and one with two or more uses 19dip,
        // so three-line titles fit the card.
        int titleTextSize = getLineCount(title) < 3 ? 21 : 19;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        moreView.setText(subTitle);
        imageView.setUrl(data.getViewInfoItem().getImage());

        // The landing type is read once at bind time and captured by the listener. A rebind
        // replaces the listener along with it.
        String landingType = data.getLandingType();
        itemView.setOnClickListener((v) -> {
            handleLandingClick(landingType, data, v);
        });
    }
}

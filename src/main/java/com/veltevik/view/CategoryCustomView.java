/*
 * Builds a vertical stack of category group menus from a CategorySet and sends each menu click to
 * a destination screen. createMenuView adds one CategoriesGroupMenu per group that is not a single
 * menu and registers this view as its click listener. onClick builds a SINGLE_TOP intent carrying
 * the menu name, lowercases the view type and picks a branch: local, supermart, wherewear, or the
 * default category deal list. The supermart and default branches store a category favourite. Every
 * click ends with an analytics event.
 */
package com.veltevik.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.activity.WhereWearMainActivity;
import com.veltevik.movement.InnerType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Category;
import com.veltevik.type.CategoryGroup;
import com.veltevik.type.CategorySet;
import com.veltevik.type.FavoriteManager;
import com.veltevik.type.FavoriteType;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.view.categories.AbsCategoriesGroupMenu;
import com.veltevik.view.categories.CategoriesGroupMenu;
import com.veltevik.view.categories.ICategoryMenu;

/**
 * 카테고리 정보를 뷰에 그려주는 역활 한다.
 */
@Deprecated
public class CategoryCustomView extends LinearLayout implements AbsCategoriesGroupMenu.OnCategoryClickListener {
    public CategoryCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 카테고리 그룹별 메뉴 뷰를 생성한다.
     * @param categorySet
     */
    public void createMenuView(CategorySet categorySet) {

        // index counts only the menus actually added, so skipped single-menu groups leave no gaps
        // in the numbering.
        int index = 0;
        CategoriesGroupMenu categoryMenuView = null;
        for(CategoryGroup categoryGroup : categorySet.getCategoryGroups()) {
            categoryMenuView = new CategoriesGroupMenu(getContext(), index);
            // 싱글 메뉴가 아닌 그룹만 추가한다.
            if (categoryGroup.isSingleMenu() == false) {
                categoryMenuView.setOnCategoryClickListener(this);
                categoryMenuView.setCategory(categoryGroup);
                addView(categoryMenuView);
                ++index;
            }
        }
        // Hides the separator of the menu built for the final group, so no line follows the last
        // entry. The variable stays null only when the set has no groups.
        if(categoryMenuView != null) {
            View line = categoryMenuView.findViewById(R.id.category_menu_separator);
            line.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v, ICategoryMenu categoryMenu) {
        if(Log.DEBUG) {
            Log.d("[onClick] Serial: " + categoryMenu.getSerial() + ", Name: " + categoryMenu.getName() + ", isNewIcon: " + categoryMenu.isNewIcon() + ", Alias: " + categoryMenu.getAlias() + ", Icon: " + categoryMenu.getIcon() + ", hasChild: " + categoryMenu.hasChild() + ", viewType: " + categoryMenu.getViewType());
        }

        // category -> category process
        Intent intent = new Intent(getContext(), CategoryDealListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle args = new Bundle();
        args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", categoryMenu.getName());
        // args goes into the intent before any branch runs. The local and default branches later
        // add CATEGORY and SUB_CATEGORY keys to that same bundle.
        intent.putExtra("args", args);

        // An empty or null view type becomes null. equalsIgnoreCase(null) returns false, so such
        // menus fall through to the default category-deal branch.
        String viewType = normalizeViewType(categoryMenu.getViewType());

        if ("local".equalsIgnoreCase(viewType)) {
            startLocalCategory(intent, args, categoryMenu);
        } else if ("supermart".equalsIgnoreCase(viewType)) {
            startSuperMart();
            // The favourite saved here is the first child's serial, not the menu's own. The menu
            // must therefore have at least one child.
            ICategoryMenu childMenu = (ICategoryMenu) categoryMenu.getChild().get(0);
            FavoriteManager.getInstance().saveFavoriteData(FavoriteType.CATEGORY, childMenu.getSerial());
        } else if("wherewear".equalsIgnoreCase(viewType)) {
            startWhereWear();
        } else {
            startCategoryDeal(intent, args, categoryMenu);
            FavoriteManager.getInstance().saveFavoriteData(FavoriteType.CATEGORY, categoryMenu.getSerial());
        }

        trackCategoryClick(categoryMenu);
    }

    private void startLocalCategory(Intent intent, Bundle args, ICategoryMenu categoryMenu) {
        args.putString("com.veltevik.CATEGORY", categoryMenu.getAlias());
        args.putString("com.veltevik.SUB_CATEGORY", "near");
        intent.putExtra("alias", categoryMenu.getAlias());
        // Local categories are opened by alias alone, with serial 0 and the "near" sub-category.
        intent.putExtra("serial", 0);

        getContext().startActivity(intent);
        // The slide transition applies only when the context is an Activity; other contexts start
        // the screen without it.
        if(getContext() instanceof Activity) {
            ((Activity)getContext()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private void startCategoryDeal(Intent intent, Bundle args, ICategoryMenu categoryMenu) {
        // When no category matches the serial, nothing is started. onClick still saves the
        // favourite and records the click.
        Category category = CategorySet.get().getCategoryBySerial(categoryMenu.getSerial());
        if(category != null) {
            args.putString("com.veltevik.CATEGORY", category.parent_alias);
            args.putString("com.veltevik.SUB_CATEGORY", categoryMenu.getAlias());
            intent.putExtra("alias", category.parent_alias);
            intent.putExtra("serial", categoryMenu.getSerial());

            getContext().startActivity(intent);
            if(getContext() instanceof Activity) {
                ((Activity)getContext()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }


    private void startSuperMart() {
        new Mover.InnerBuilder(getContext()).setInnerType(InnerType.SUPER_MART).setFlag(true).build().move();
    }

    private void startWhereWear() {
        WhereWearMainActivity.startWhereWearMainActivity(getContext(), "");
    }

    /**
     * viewType 을 소문자로 변환한다. 비어 있으면 null 을 반환한다.
     */
    private String normalizeViewType(String viewType) {
        String normalized = null;
        if(!TextUtils.isEmpty(viewType)) {
            normalized = viewType.toLowerCase();
        }
        return normalized;
    }


    private void trackCategoryClick(ICategoryMenu categoryMenu) {
        //Tracking
        GAManager gaMgr = GAManager.getInstance();
        CategorySet categorySet = CategorySet.get();
        if(gaMgr != null && categorySet != null) {
            String name = null;

            // A menu with no serial of its own that has children is tracked as its first child.
            // For example, a group with serial 0 and children [A, B] reports A's path and
            // position.
            if (categoryMenu.getSerial() <= 0 && categoryMenu.getChild().isEmpty() == false) {
                categoryMenu = (ICategoryMenu) categoryMenu.getChild().get(0);
            }

            name = categorySet.getCategoryFullPathNameBySerial(categoryMenu.getSerial(), "_");
            // Position is zero-based in the menu and one-based in the label, so position 2 gives
            // "Category.<path>_3".
            int pos = categoryMenu.getPosition() + 1;
            name = String.format("Category.%s_%d", TmonStringUtils.defaultString(name), pos);

            // The event is sent only when both the GAManager instance and the CategorySet are
            // non-null.
            gaMgr.setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryarea"), "click", name);
        }
    }
}

package com.veltevik.type;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.veltevik.category.base.TpinCategoryListActivity;
import com.veltevik.category.util.CategoryTabMenuMover;
import com.veltevik.tmoncommon.util.TmonNumberUtils;

/**
 * Finds categories in the category set and opens their screens.
 */
public class CategoryManager {
    private final CategorySet categorySet;

    public CategoryManager(CategorySet categorySet) {
        this.categorySet = categorySet;
    }

    /** The screen that lists a category's deals; the category's view type goes with the intent. */
    public static Class<? extends Activity> getTargetCategoryActivity(Category category, Intent intent) {
        if (category != null && intent != null && !TextUtils.isEmpty(category.getViewType())) {
            intent.putExtra("viewType", category.getViewType());
        }
        return TpinCategoryListActivity.class;
    }

    /** The top category above the category of this serial (the category itself at the top); null when unknown. */
    public Category searchFirstCategory(int serial) {
        if (categorySet == null) return null;
        java.util.List<Category> path = categorySet.getCategoryFullCategoryBySerial(serial);
        return path.isEmpty() ? null : path.get(0);
    }

    /** Opens the category of this serial in its own screen. */
    public void moveCategory(Activity activity, int serial, String title) {
        CategoryTabMenuMover.moveToCategory(activity, serial);
    }

    /**
     * Opens a category named by a link: the serial when given, else the link's serial or alias.
     * Nothing opens for a link that names no known category.
     */
    public void moveCategory(Activity activity, Integer serial, String name, String linkUrl) {
        if (serial != null) {
            moveCategory(activity, serial.intValue(), name);
            return;
        }
        if (TextUtils.isEmpty(linkUrl) || categorySet == null) return;
        Category category = TmonNumberUtils.isNumber(linkUrl)
                ? categorySet.getCategoryBySerial(TmonNumberUtils.toInt(linkUrl))
                : categorySet.getCategoryByAlias(linkUrl);
        if (category != null) {
            moveCategory(activity, category.getSrl(), name);
        }
    }
}

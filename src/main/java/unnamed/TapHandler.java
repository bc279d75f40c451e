package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.GAManager;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

/**
 * A tap on a trend pick row (brand shop, soho, collection): sends the trend pick click event, then
 * opens the group's deal list as any home group does. Also opens a category's deal list for the
 * trend pick category row.
 */
public class TapHandler extends TodayHomeGroupClickHandler {

    public TapHandler(TodayHomeDataListsGroup group) {
        super(group);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        if (group != null && GAManager.getInstance() != null) {
            GAManager.getInstance().setEventTrackingForTrendPickViewHolderClickHandler(group);
        }
        return super.onItemClick(touchContext);
    }

    /**
     * Opens the deal list of the second-level category secondSerial; a third (or fourth) level
     * serial above 0 narrows it to that sub-category. Nothing opens when secondSerial names no known
     * category.
     */
    public static void openCategory(Activity activity, int secondSerial, int thirdSerial, int fourthSerial) {
        Category category = CategorySet.get().getCategoryBySerial(secondSerial);
        if (category == null) {
            return;
        }

        Intent intent = new Intent(activity.getApplicationContext(), CategoryDealListActivity.class);
        intent.putExtra("alias", category.parent_alias);
        intent.putExtra("serial", category.srl);

        Bundle categoryArgs = new Bundle();
        categoryArgs.putString("com.veltevik.CATEGORY_MOBILE_TEXT", category.name);
        categoryArgs.putString("com.veltevik.CATEGORY", category.parent_alias);
        categoryArgs.putString("com.veltevik.SUB_CATEGORY", category.alias);
        if (thirdSerial > 0) {
            categoryArgs.putInt("com.veltevik.SECOND_CATEGORY_SRL", thirdSerial);
            intent.putExtra("serial", thirdSerial);
        }
        if (fourthSerial > 0) {
            intent.putExtra("serial", fourthSerial);
        }
        intent.putExtra("args", categoryArgs);
        activity.startActivity(intent);
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.activity.TodayTpDealListActivity;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

/**
 * A tap on a home group's row: opens the group's deal list (TodayTpDealListActivity) with the
 * group's title, type, list type, id and gender.
 */
public class TodayHomeGroupClickHandler implements HeteroItemTouchListener.OnItemTapListener {

    protected final TodayHomeDataListsGroup group;

    public TodayHomeGroupClickHandler(TodayHomeDataListsGroup group) {
        this.group = group;
    }

    /**
     * Not consumed (false) while the row has no group or no activity to start from.
     */
    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        Activity activity = touchContext.containingActivity;
        if (group == null || activity == null) {
            return false;
        }

        Intent intent = new Intent(activity.getApplicationContext(), TodayTpDealListActivity.class);
        intent.putExtra("com.veltevik.TITLE", group.title);
        intent.putExtra("com.veltevik.DEAL_TYPE", group.type);
        intent.putExtra("com.veltevik.DEAL_LIST_TYPE", group.list_type);
        intent.putExtra("com.veltevik.CATEGORY", group.id);
        intent.putExtra("com.veltevik.EXTRA_GENDER", group.gender);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        return true;
    }
}

/*
 * Base class for pages that swap their content inside a deal-list tab, built on the child fragment
 * manager. onCreate reads the three arguments that DealListFragmentAdapter writes: the top alias,
 * the sub alias and the target Category. The menu controller comes from the subclass's
 * initMenuViewController. It is created in onCreateView, or earlier by getMenuController if
 * something asks for it before the view exists. Each time the page becomes visible to the user, a
 * GA deal-list screen hit is sent with the category serial.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.app.TmonFragment;
import com.veltevik.interfaces.ViewPagerChangeNotifier;
import com.veltevik.module.menuviewcontrol.MenuController;
import com.veltevik.type.Category;
import com.veltevik.util.GAManager;

public abstract class DealListReplaceableFragment extends TmonFragment implements ViewPagerChangeNotifier {

    protected FragmentManager mFragmentManager;
    protected Category mCategory;
    protected String mCategoryAlias;
    protected String mSubCategoryAlias;

    /**
     * Created in onCreateView, so a recreated view gets a fresh controller.
     */
    private MenuController menuViewController;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            mCategoryAlias = arguments.getString("0_depth_category");
            mSubCategoryAlias = arguments.getString("1_depth_category");
            mCategory = (Category)arguments.getSerializable("target_category");
        }

        // Assigned even without arguments, so subclasses can always use it for swapping their
        // content.
        mFragmentManager = getChildFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuViewController = initMenuViewController();
        return inflater.inflate(R.layout.deal_list_replaceable_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Creates the controller on demand when it is requested before onCreateView.
     */
    protected MenuController getMenuController() {
        if (menuViewController == null) {
            this.menuViewController = initMenuViewController();
        }

        return menuViewController;
    }

    protected abstract MenuController initMenuViewController();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only a visible transition counts, and a page without a category sends no screen hit.
        if (isVisibleToUser) {
            if (mCategory != null)
                GAManager.getInstance().setScreenTrackingDealList(mCategory.getSrl());
        }
    }
}

/*
 * Hosts the mart screen: a tab bar controller that swaps child fragments into the content area,
 * plus the radio tab menu it listens to. If category data has not loaded yet, it shows a progress
 * view and registers a data demander, then finishes setup when the data arrives. The first tab
 * comes from the fragment arguments. Saving and restoring state is handed to the current child
 * fragment, and a successful mart login opens the favorites tab.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.activity.TmonMartActivity;
import com.veltevik.app.StateStore;
import com.veltevik.component.MessageProgress;
import com.veltevik.component.TabBarController;
import com.veltevik.data.DataControlCenter;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.util.Log;
import com.veltevik.view.observalbescrollview.Scrollable;

public class MartFragment extends ObservableFragment
                          implements StateStore.FragmentStore, TabBarController.OnLoginListener, DataControlCenter.MandatoryDataDemanderListener {

    private View rootView;
    private TabBarController tabBarController;
    private CategorySet categorySet;
    private MessageProgress progressView;
    private RadioGroup martTabMenu;
    private boolean isMartActivity;
    /**
     * Non-null only when categories were missing at the first setup. It is engaged on each resume
     * and disengaged on detach.
     */
    private DataControlCenter.MandatoryDataDemander dataDemander;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.super_main_fragment, null);
        progressView = (MessageProgress) rootView.findViewById(R.id.empty_loading);

        setupView();

        return rootView;
    }

    private void setupView() {
        // The category set may not be loaded yet. In that case setup waits and runs again from
        // onDemandedDataReceived.
        categorySet = CategorySet.get();
        if (categorySet != null) {
            Category category = categorySet.getChildCategoryByAlias("SM", "mart");
            setCategory(category);

            isMartActivity = (getActivity() instanceof TmonMartActivity);
            // The activity's own tab menu is used when it has one. Otherwise the fragment's layout
            // supplies it.
            martTabMenu = (RadioGroup) getActivity().findViewById(R.id.mart_tab_menu2);
            if (martTabMenu == null) martTabMenu = (RadioGroup) rootView.findViewById(R.id.mart_tab_menu);

            // The controller is created only once, so calling setupView again does not rebuild it
            // or reselect the initial tab.
            if ( tabBarController == null ) {
                tabBarController = new TabBarController(R.id.supermarket_content, getChildFragmentManager(), getActivity());
                tabBarController.setIsActivityStart(isMartActivity);
                tabBarController.setMenuTop(isMartActivity);
                tabBarController.setOnLoginListener(this);
                showInitialTab();
            }

            // Each tab button sends its clicks to the controller.
            int childCount = martTabMenu.getChildCount();
            for (int i=0 ; i<childCount ; i++) {
                martTabMenu.getChildAt(i).setOnClickListener(tabBarController);
            }

            progressView.close();

        } else {//카테고리 데이터가 아직 없으면 대기
            progressView.show();
            // This fragment becomes the listener for the arrival of the flags returned by
            // getDataTypeFlagsOnDemand.
            dataDemander = DataControlCenter.Instance.get().createDataDemander(this);
        }
    }

    public Category getDisplayCategory() {
        // A child must be in the content area and must implement MartCommonInterface, otherwise
        // this fails.
        MartCommonInterface current = (MartCommonInterface) getChildFragmentManager().findFragmentById(R.id.supermarket_content);
        return current.getCategory();
    }

    public Category getDisplaySubCategory() {
        MartCommonInterface current = (MartCommonInterface) getChildFragmentManager().findFragmentById(R.id.supermarket_content);
        return current.getSubCategory();
    }

    @Override
    public Scrollable getScrollable() {
        ObservableFragment current = (ObservableFragment) getChildFragmentManager().findFragmentById(R.id.supermarket_content);
        return current.getScrollable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Log.DEBUG) {
            Log.v(TAG, "************************************************************");
            Log.v(TAG, "[onActivityResult] requestCode: " + requestCode + ", resultCode: " + resultCode);
            Log.print(TAG, data);
            Log.v(TAG, "************************************************************");
        }
        // Only a RESULT_OK for the mart login request code switches to favorites.
        if(Tmon.ACTIVITY_LOGIN_FOR_MART == requestCode){
            if(Activity.RESULT_OK == resultCode) {
                //로그인 성공시 즐겨보기 이동
                if (tabBarController != null) tabBarController.showFavorite();
            }
        }
    }

    public Fragment getCurrentChildFragment() {
        if (tabBarController != null) {
            return tabBarController.getCurrentFragment();
        }
        return null;
    }

    public TabBarController getTabBarController() {
        return this.tabBarController;
    }

    @Override
    public void onLogin() {
        if (Log.DEBUG) Log.d(TAG, "TabBarController Login!!!");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // The request code is the one onActivityResult checks.
        getActivity().startActivityForResult(intent, Tmon.ACTIVITY_LOGIN_FOR_MART);
    }

    @Override
    public void refresh() {}

    public RadioGroup getMartTabMenu() {
        return martTabMenu;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extra is removed once it has been used, so later resumes do not switch to best
        // again. It stays in place while the controller is null.
        Bundle args = getArguments();
        if (args != null) {
            boolean showBest = args.getBoolean("com.veltevik.EXTRA_MENU_MART_BEST", false);
            if (showBest && tabBarController != null) {
                tabBarController.showBest();
                args.remove("com.veltevik.EXTRA_MENU_MART_BEST");
            }
        }

        // The demander is engaged on every resume while data is awaited.
        if (dataDemander != null) {
            dataDemander.engageDataControlCenter(getActivity());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (dataDemander != null) {
            dataDemander.disengageDataControlCenter();
        }
    }

    @Override
    public StateStore.SaveStore onRecoverFragmentState(StateStore.StateContext context) {
        Fragment current = getCurrentChildFragment();
        // Recovery goes to the child only when a previous save set "recoverable" and the current
        // child can store its own state.
        return context.getStore().getBoolean("recoverable", false) && current instanceof StateStore.SaveStore ? (StateStore.SaveStore) current : null;
    }

    @Override
    public StateStore.SaveStore onSaveFragmentState(StateStore.StateContext context) {
        // State is saved only while this fragment is visible to the user. Otherwise nothing is
        // stored and null is returned.
        if (getUserVisibleHint()) {
            context.getStore().putBoolean("recoverable", true);
            context.getStore().putBoolean("pragma:time-consumer", true);
            Fragment current =getCurrentChildFragment();
            if (current instanceof StateStore.SaveStore) {
                return (StateStore.SaveStore) current;
            }
        }
        return null;
    }

    @Override
    public int getDataTypeFlagsOnDemand() {
        // onDemandedDataReceived tests this same flag bit.
        return 1;
    }

    @Override
    public void onDemandedDataReceived(DataControlCenter.MandatoryDataDemander mandatoryDataDemander, int arrivedFlags) {
        // Once the flag arrives, setup completes, any pending recovery runs, and the flag is
        // marked as handled.
        if ((arrivedFlags & 1) != 0) {
            setupView();
            StateStore.INSTANCE.get().checkForRecovery(this);
            mandatoryDataDemander.addHandledFlags(1);
        }
    }

    public interface MartCommonInterface {
        Category getCategory();
        Category getSubCategory();
    }

    /**
     * The loop keeps scanning after a match, so the last matching child wins. If no child matches,
     * the result is null.
     */
    private String findAliasBySerial(int serial, Category category) {
        String alias = null;
        for (Category subMenu : category.getChildren()) {
            alias = (serial == subMenu.srl || subMenu.hasCategorySerial(serial)) ? subMenu.alias : alias;
        }
        return alias;
    }

    private void showInitialTab() {
        // Without arguments, serial 0 is searched and no optional selection (-1) is passed.
        int category = 0;
        int select = -1;
        Bundle bundle = getArguments();
        if (bundle != null && bundle.isEmpty() == false) {
            category = bundle.getInt("com.veltevik.category.serial");
            select = bundle.getInt("com.veltevik.EXTRA_OPTIONAL_SERIAL", -1);
        }
        String menuAlias = findAliasBySerial(category, getCategory());
        if (Log.DEBUG) Log.i(TAG, "CATEGORY[" + menuAlias + "]: " + getCategory());
        int currentCategory = 0;
        if (!TextUtils.isEmpty(menuAlias)) currentCategory = category;
        // An alias of "mart_best" opens best, "mart_freq" opens favorites, and any other alias
        // opens that deal list. When no alias matches, the best tab is the fallback.
        if ( "mart_best".equals(menuAlias) ) {
            tabBarController.showBest();
            if (Log.DEBUG) Log.w(TAG, "[Show Best]");
        }
        else if ("mart_freq".equals(menuAlias)) tabBarController.showFavorite();
        else if (!TextUtils.isEmpty(menuAlias)) {
            tabBarController.showFragment(currentCategory, menuAlias, select);
            if (Log.DEBUG) Log.w(TAG, "[Show Deal List] Current: " + currentCategory + ", Alias: " + menuAlias + ", Select: " + select);
        } else if (currentCategory > 0) {
            tabBarController.showFragment(currentCategory, select);
            if (Log.DEBUG) Log.w(TAG, "[Show Deal List] Current: " + currentCategory + ", Select: " + select);
        } else {
            tabBarController.showBest();
            if (Log.DEBUG) Log.w(TAG, "[Default ShowBest]");
        }

        if (Log.DEBUG) Log.i(TAG, "CATEGORY[" + menuAlias + "]: " + getCategory());
    }

}

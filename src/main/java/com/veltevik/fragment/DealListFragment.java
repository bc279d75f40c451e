/*
 * Shows a category's deal lists as swipeable pages with a tab strip above them. onActivityCreated
 * first calls initArguments, which reads the category aliases and serials from the launching
 * intent's URI or from the fragment arguments. It then looks up the category in CategorySet and,
 * if that category has children, builds a DealListFragmentAdapter, wires the tabs and menus, and
 * adds a page listener. The listener maps each pager position back to a child index, notifies the
 * child page, and logs the card view and a GA event. onResume moves the pager to its starting page
 * on the first resume only, and replays a card log that onPause deferred; the StateStore callbacks
 * save and restore the pager page.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.activity.CategoryDealListActivity;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.app.StateStore;
import com.veltevik.app.TmonFragment;
import com.veltevik.data.TabItem;
import com.veltevik.interfaces.ViewPagerChangeNotifier;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.TabInfo;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.CategoryMenuView;
import com.veltevik.view.FunctionMenuView;
import com.veltevik.view.MenuView;
import com.veltevik.view.TmonTabLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Tab pages come from DealListFragmentAdapter, and the menus live in the host activity's layout.
 */
public class DealListFragment extends TmonFragment implements StateStore.FragmentStore {

    public String mCategory;
    public DealListFragmentAdapter mAdapter;
    private String subCategory, sortOrder;
    private int secondCategorySrl;
    /**
     * Maps a second-depth serial to the third-depth serial chosen for it, with 0 meaning none.
     * initArguments stores the launch pair, and onActivityCreated then gives every tab serial an
     * entry, so get3DepthCategorySrl finds a value for each tab.
     */
    private HashMap<Integer, Integer> thirdCategorySrls = new HashMap<>();
    private ViewPager pager;
    private TmonTabLayout tabLayout;
    /**
     * Index into category.children in original (non-looped) order; it is updated on each page
     * selection and read by getSelectedCategory and the deferred log in onResume.
     */
    private int selectedPosition = 0;
    /**
     * Lets onResume position the pager only once, so later resumes keep the page the user last
     * chose.
     */
    private boolean isFirstResume = true;
    private MenuView categoryMenu;
    private MenuView functionMenu;
    /**
     * Set in onPause so that the next onResume logs the current card again.
     */
    private boolean pendingCardLog = false;
    protected Category category;
    private boolean isCategoryDealList = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This flag also decides, in onActivityCreated, whether tab_layout is found in the
        // activity or in this fragment's own view.
        isCategoryDealList = getArguments().getBoolean("isCategoryDealList", false);

        View v = null;
        if( isCategoryDealList )
        {
            v = inflater.inflate(R.layout.category_deal_list_fragment, container, false);
        }
        else
        {
            v = inflater.inflate(R.layout.today_category_deal_list_activity, container, false);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the CategorySet lookup below, because it fills mCategory and
        // subCategory.
        initArguments();  // arguments 값 정제

        if(Log.DEBUG) Log.d(TAG, "[onActivityCreated]");
        CategorySet set =  CategorySet.get();
        if (set != null) {
            // If the set is missing, or the alias pair has no category, or that category has no
            // children, nothing is built and pager and mAdapter stay null; the later null checks
            // on pager rely on this.
            category = set.getChildCategoryByAlias(mCategory, subCategory);
            if (category != null && category.hasChildren()) {

                mAdapter = new DealListFragmentAdapter(getChildFragmentManager(), category, mCategory, subCategory, sortOrder);
                List<TabItem> tabItemList = mAdapter.getTabItemList();
                // Gives each tab serial that the arguments did not set a third-depth value of 0.
                // Existing entries are kept, so the launch value survives.
                for( int i = 0 ; i < tabItemList.size() ; i++ )
                {
                    int srl = (int) ((TabInfo)tabItemList.get(i).getTabData()).getTabSerial();
                    if( thirdCategorySrls.containsKey(srl) == false )
                        thirdCategorySrls.put(srl, 0);
                }

                // Both menus are looked up in the activity's view tree, not in this fragment's
                // view.
                categoryMenu = (CategoryMenuView) getActivity().findViewById(R.id.categoryMenu);
                bindCategoryMenu();
                functionMenu = (FunctionMenuView) getActivity().findViewById(R.id.functionMenu);

                if (mAdapter != null) {
                    pager = (ViewPager) getView().findViewById(R.id.pager);
                    pager.setAdapter(mAdapter);

                    if( isCategoryDealList )
                        tabLayout = (TmonTabLayout) getActivity().findViewById(R.id.tab_layout);
                    else
                        tabLayout = (TmonTabLayout) getView().findViewById(R.id.tab_layout);

                    tabLayout.setTabMode(0);
                    tabLayout.setCustomTabView(R.layout.custom_tab_item_layout);
                    // Called after setAdapter so that the tabs are created from the adapter's
                    // pages.
                    tabLayout.setupWithViewPager(pager);

                    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int pos) {
                            int position = mAdapter.getPositionInOriginalData(pos); // 순환 페이징 위치를 원본 데이터 위치로 변환
                            // Indexing children with the converted position requires the adapter's
                            // tab order to follow category.children.
                            Category category = DealListFragment.this.category.children.get(position);
                            secondCategorySrl = category.getSrl();

                            if(Log.DEBUG) {
                                Log.i(TAG, "[onPageSelected] Position: " + pos + ", RealPosition: " + position);
                                Log.i(TAG, "[onPageSelected] category Name: " + category.name + ", Srl: " + category.srl);
                            }

                            // The child page receives the original index plus the third-depth
                            // serial for that tab, for example 25 when it was launched with a
                            // second serial of 10 and a third serial of 25.
                            Fragment fragment = getCurrentFragment();
                            if (fragment instanceof ViewPagerChangeNotifier) {
                                ((ViewPagerChangeNotifier) fragment).onPageSelected(position, get3DepthCategorySrl(category));
                            }

                            // Stored after the child is notified; getSelectedCategory and the
                            // deferred card log in onResume read it.
                            selectedPosition = position;

                            String navigationStr = "";
                            // Only CategoryDealListActivity supplies a GA navigation string and
                            // gets its toolbars shown again; other hosts leave navigationStr
                            // empty.
                            if(getActivity() instanceof CategoryDealListActivity)
                            {
                                CategoryDealListActivity activity = (CategoryDealListActivity)getActivity();
                                ToolbarExposerWithAnim.exposeActivityToolbars(getActivity());
                                navigationStr = activity.gaNavigationStr;
                            }
                            EtcUtils.logCurrentCard(getActivity(), getLogUrl(category.getAlias()), mCategory, subCategory, String.valueOf(category.getSrl()));

                            if (GAManager.getInstance() != null) {
                                // The event is "Start" when no earlier tab has been recorded.
                                // Otherwise it is "Click" when the tab layout flags the change as
                                // coming from a tab tap, and "Flick" when it does not.
                                String event = TextUtils.isEmpty(tabLayout.getPrevTabMenu()) ? "Start"
                                        : tabLayout.getIsListByTabMenu() ? "Click" : "Flick";

                                // The activity's navigation string wins when it is non-empty;
                                // otherwise the category name is used, with defaultString covering
                                // a null name.
                                String label = TextUtils.isEmpty(navigationStr) ? TmonStringUtils.defaultString(category.name) : navigationStr;
                                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryScrollTap"),
                                        event, label);
                                // Recording the name here means later selections are no longer
                                // reported as "Start".
                                tabLayout.setPrevTabMenu(category.name);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // The tap flag is cleared whenever the pager begins settling.
                            if(state == ViewPager.SCROLL_STATE_SETTLING)
                                tabLayout.setIsListByTabMenu(false);
                        }
                    });

                    // With one page the pager never changes pages, so onPageSelected never fires.
                    // The first card log is therefore written here, and the tab strip is hidden.
                    if(mAdapter.getCount() <= 1) // 하위 카테고리가 없는 경우
                    {
                        selectedPosition = mAdapter.getRealPosition(pager.getCurrentItem());
                        TabInfo info = (TabInfo) mAdapter.getTabItemAt(selectedPosition).getTabData();
                        EtcUtils.logCurrentCard(getActivity() , getLogUrl(info.getAlias()), mCategory, subCategory, String.valueOf(info.getTabSerial()));

                        tabLayout.setVisibility(View.GONE);
                    }
                    else
                        tabLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns true for the pager's current child. It also returns true for the inner current
     * fragment when that child is a SohoReplaceableFragment.
     */
    public boolean isCurrentFragment(Fragment fragment) {
        Fragment currentFragment = getCurrentFragment();
        if (fragment == getCurrentFragment()) return true;
        else if (currentFragment instanceof SohoReplaceableFragment){
            if (fragment == ((SohoReplaceableFragment) currentFragment).getCurrentFragment()) return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This global flag finishes the host activity, but the rest of onResume still runs.
        if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // The cart count and the title, taken from the CATEGORY_MOBILE_TEXT argument, are
        // refreshed on every resume.
        if(getActivity() instanceof CategoryDealListActivity)
        {
            Bundle arg = getArguments();
            ((CategoryDealListActivity)getActivity()).refreshNaviBarCartCount();
            ((CategoryDealListActivity)getActivity()).setNaviTitle(arg.getString("com.veltevik.CATEGORY_MOBILE_TEXT"));
        }

        // Runs on the first resume only. If a second-depth serial was given it selects the tab
        // with that serial, otherwise the adapter's start page (1 when circular, 0 otherwise).
        // When pager is non-null, mAdapter is non-null too.
        if (pager != null && isFirstResume) {
            if (secondCategorySrl > 0)
                pager.setCurrentItem(mAdapter.getInitPosition(secondCategorySrl));
            else {
                pager.setCurrentItem(mAdapter.getInitPosition());
            }
        }

        // Replays the card log skipped while paused, using the last selected index as a tab index.
        if(pendingCardLog && mAdapter != null)
        {
            TabInfo info = (TabInfo) mAdapter.getTabItemAt(selectedPosition).getTabData();
            EtcUtils.logCurrentCard(getActivity(), getLogUrl(info.getAlias()), mCategory, subCategory, String.valueOf(info.getTabSerial()));
            pendingCardLog = false;
        }
        isFirstResume = false;
        Tmon.BACK_CHECK = 0;
    }

    @Override
    public void onPause() {
        // Set before super.onPause so that any pause arms the log replay.
        pendingCardLog = true;
        super.onPause();
    }

    /**
     * A data URI on the launching intent takes precedence over the fragment arguments.
     * Uri.getQueryParameter throws for an opaque URI, and Integer.parseInt throws for text such as
     * "abc"; either exception sends control to the catch block, which falls back to the arguments.
     */
    private void initArguments() {
        Uri uriData = getActivity().getIntent().getData();
        if( uriData == null )
        {
            mCategory = getArguments().getString("com.veltevik.CATEGORY");
            subCategory = getArguments().getString("com.veltevik.SUB_CATEGORY");
            secondCategorySrl = getArguments().getInt("com.veltevik.SECOND_CATEGORY_SRL", 0);
            thirdCategorySrls.put(secondCategorySrl, getArguments().getInt("com.veltevik.THIRD_CATEGORY_SRL", 0));
        }
        else
        {
            try
            {
                mCategory = uriData.getQueryParameter("cat");
                subCategory = uriData.getQueryParameter("subcat");
                // The "thirdcat" query value is stored as secondCategorySrl. An empty or absent
                // value gives 0, and "12" gives 12.
                secondCategorySrl = TextUtils.isEmpty(uriData.getQueryParameter("thirdcat")) ? 0 : Integer.parseInt(uriData.getQueryParameter("thirdcat"));
                // In the URI branch the third-depth value is still read from the fragment
                // arguments.
                thirdCategorySrls.put(secondCategorySrl, getArguments().getInt("com.veltevik.THIRD_CATEGORY_SRL", 0));
            }
            catch (Exception e)
            {   // 기존 방식과 하위 호환
                mCategory = getArguments().getString("com.veltevik.CATEGORY");
                subCategory = getArguments().getString("com.veltevik.SUB_CATEGORY");
                secondCategorySrl = getArguments().getInt("com.veltevik.SECOND_CATEGORY_SRL", 0);
                thirdCategorySrls.put(secondCategorySrl, getArguments().getInt("com.veltevik.THIRD_CATEGORY_SRL", 0));
            }

            // A launch_path in the URI always overrides the stored value. Without one,
            // "direct_deallist" is stored only when no launch path is set yet, so an earlier value
            // is kept.
            String launchPath = uriData.getQueryParameter("launch_path");
            if( !TextUtils.isEmpty(launchPath) )
                ApiConfiguration.getInstance().setLaunchPath(launchPath);
            else
            {
                if (TextUtils.isEmpty(ApiConfiguration.getInstance().getLaunchPath()))
                    ApiConfiguration.getInstance().setLaunchPath("direct_deallist");
            }
        }

        // Read from the arguments in both branches.
        sortOrder = toSortOrder(getArguments().getString("com.veltevik.ORDER_BY_DATE"));

        GoogleTracking.remarketingLogCategory(getActivity(), subCategory);
    }

    /**
     * The alias is ignored; every call returns the same path.
     */
    public String getLogUrl(String alias) {
        return "mdeallist/list";
    }

    /**
     * Requires onActivityCreated to have built mAdapter and pager; both are null when the category
     * had no children.
     */
    public Fragment getCurrentFragment() {
        return mAdapter.getItemAt(pager.getCurrentItem());
    }

    /**
     * Only the exact string "date" maps to "date"; null, empty and any other value give "popular".
     */
    private String toSortOrder(String sortType) {
        return !TextUtils.isEmpty(sortType) && "date".equals(sortType) ? "date" : "popular";
    }

    public ViewPager getPager() {
        return pager;
    }

    public DealListFragmentAdapter getAdapter() {
        return mAdapter;
    }

    public Category getDealListCategory()
    {
        return this.category;
    }

    /**
     * A depth-2 category returns the third serial stored for it, for example 25 for serial 10
     * after a launch with 10 and 25, or 0 for a seeded tab. A depth-3 category returns its own
     * serial, and any other depth returns 0.
     */
    public int get3DepthCategorySrl(Category secondCategory)
    {
        int thirdCategorySrl = 0;

        if( secondCategory.getDepth() == 2 )
            thirdCategorySrl = thirdCategorySrls.get(secondCategory.getSrl());
        else if( secondCategory.getDepth() == 3 )
            thirdCategorySrl = secondCategory.getSrl();

        return thirdCategorySrl;
    }

    public int getCurrentPosition() {
        return mAdapter.getPositionInOriginalData(pager.getCurrentItem()); // 순환 페이징에서 실제 위치를 구해서 줌
    }

    /**
     * Before any page is selected, selectedPosition is 0, so this returns the first child.
     */
    public Category getSelectedCategory()
    {
        return this.category.children.get(selectedPosition);
    }

    @Override
    public StateStore.SaveStore onRecoverFragmentState(StateStore.StateContext bundle) {
        // "page" holds the raw pager item, including any loop offset, and it is restored
        // unchanged, so the two sides agree.
        int currentTabIndex = bundle.getStore().getInt("page", 0);
        if (pager != null) {
            pager.setCurrentItem(currentTabIndex);
        }

        // Returning the current child when it is a SaveStore lets StateStore pass the restore on
        // to it; otherwise null is returned.
        return pager != null && getCurrentFragment() instanceof StateStore.SaveStore ? (StateStore.SaveStore) getCurrentFragment() : null;
    }

    @Override
    public StateStore.SaveStore onSaveFragmentState(StateStore.StateContext bundle) {
        if (pager != null) {
            // The raw pager index is saved, the same form that onRecoverFragmentState restores.
            bundle.getStore().putInt("page", pager.getCurrentItem());
        }

        return pager != null && getCurrentFragment() instanceof StateStore.SaveStore ? (StateStore.SaveStore) getCurrentFragment() : null;
    }
    
    private void bindCategoryMenu() {
    	categoryMenu = (CategoryMenuView) getActivity().findViewById(R.id.categoryMenu);
        categoryMenu.setCategory(category);
    }

    public enum MenuViewType {
        CATEGORY, FUNCTION
    }

    /**
     * Any type other than CATEGORY returns functionMenu. Both fields stay null unless
     * onActivityCreated found a category with children.
     */
    public MenuView getMenuView(MenuViewType type) {
        MenuView view = null;
        switch (type) {
            case CATEGORY : {
                view = categoryMenu;
                break;
            }
            default: {
                view = functionMenu;
                break;
            }
        }

        return view;
    }
}

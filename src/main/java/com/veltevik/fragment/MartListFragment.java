/*
 * Shows one mart category's deals in a recycler view: a category deal list request loads the first
 * page, and a deal-number request loads each later page once scrolling passes half of the scroll
 * range. When the host activity is TmonMartActivity, it also runs a sub-tab bar. That bar has
 * third- and fourth-depth category buttons that open a popup category menu, and a sort button that
 * opens a popup list of sort orders. Either choice updates categorySerial or sortOrder and then
 * calls refresh, which empties the data set before the base refresh runs. Paging state lives in
 * canRequestNext, cleared while a next-page request is in flight and set again on its response or
 * error, and in hasNoMorePages, set once no deal numbers remain. Sort choices are kept per
 * category serial in a static map shared by all instances, which onBackPressed and
 * clearSortingStatus empty.
 */
package com.veltevik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.TmonMartActivity;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.dataset.MartSubItemDataSet;
import com.veltevik.api.GetCategoryDealListApi;
import com.veltevik.api.GetDealNoListApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.component.AbsMartCategory;
import com.veltevik.component.TabBarController;
import com.veltevik.home.supermart.data.model.MartBanner;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartDealList;
import com.veltevik.event.ResponseEvent;
import com.veltevik.interfaces.MenuBarController;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.view.SortMenu;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MartListFragment extends MartListCommonFragment<MartDealList, MartSubItemDataSet> implements View.OnClickListener {
    /**
     * Being static, the map outlives any one fragment instance and is keyed by categorySerial. A
     * category with no entry falls back to defaultSortOrder in initCategoryViews.
     */
    private static HashMap<Integer, SortMenu.ORDER> sortOrderByCategory = new HashMap<>();

    private HeteroRecyclerView recyclerView;
    private MartFragment martFragment;

    private ViewGroup subTabLayout;
    private Button button3Depth;
    private Button button4Depth;
    private View dividerView;
    private PopupWindow categoryPopup;
    private AbsMartCategory categoryMenu;
    /**
     * The DepthCategory last picked from the popup, or built from a five-level path.
     * initCategoryViews uses its depth (3, 4 or 5) to rebuild the sub-tab buttons when the view is
     * created again.
     */
    private DepthCategory selectedCategory;
    private TabBarController tabBarController;
    private Category selected3DepthCategory;
    private View categoryPopupLayout;

    private GetCategoryDealListApi categoryDealListApi;
    private GetDealNoListApi dealNoListApi;
    /**
     * createApi copies this into both new requests, so a change only reaches the server through a
     * later createApi call.
     */
    private int categorySerial;
    /**
     * -1 means no optional item serial; readOptionalSerial resets it to -1 on every call before
     * reading the argument.
     */
    private int martItemSerial;

    private SortMenuAdapter sortMenuAdapter;
    private ListView sortListView;
    private Button sortButton;
    /**
     * False only while a next-page request is pending, so scroll events during that request send
     * nothing more.
     */
    boolean canRequestNext = true;
    /**
     * Once true, the scroll listener stops asking for pages; createView sets it back to false for
     * a fresh load.
     */
    boolean hasNoMorePages = false;
    private PopupWindow sortPopup;
    /**
     * compareAndSet lets onResume send the screen view only on the first resume of this instance.
     */
    private AtomicBoolean screenTracked = new AtomicBoolean(false);

    private final SortMenu.ORDER defaultSortOrder = SortMenu.ORDER.ORDER_BY_POPULAR;
    /**
     * Array order is the row order in the sort popup, and a row's position is what
     * setEventTrackingMartSort receives on selection.
     */
    private final SortMenu.ORDER[] sortOrders = {
            SortMenu.ORDER.ORDER_BY_POPULAR,
            SortMenu.ORDER.ORDER_BY_DATE,
            SortMenu.ORDER.ORDER_BY_LOWPRICE,
            SortMenu.ORDER.ORDER_BY_SATISFACTION,
            SortMenu.ORDER.ORDER_BY_REVIEWS
    };

    private SortMenu.ORDER sortOrder = defaultSortOrder;
    /**
     * 100dp in pixels, worked out once per instance. In the mart activity it is both the first
     * padding item and the extra offset returned by getListTop, so the two stay equal.
     */
    private final int topPadding = DIPManager.dp2px(100);
    private boolean inMartActivity = false;
    /**
     * Last serials picked at each depth; they are passed to showPopup as currentSrl. Picking a
     * 3-depth category resets serial4Depth to 0.
     */
    private int serial3Depth, serial4Depth;

    /**
     * The category serial is stored only when positive. Later reads with getInt therefore get 0
     * when it is absent, and initCategoryViews treats 0 as "use the category's own serial". For
     * example, getInstance(cat) stores no serial and an optional serial of -1.
     */
    public static MartListFragment getInstance(int categorySerial, Category category, int optionalSerial) {
        Bundle args;
        args = new Bundle();
        args.putSerializable("com.veltevik.category", category);
        if (categorySerial > 0) {
            args.putInt("com.veltevik.category.serial", categorySerial);
        }
        args.putInt("com.veltevik.EXTRA_OPTIONAL_SERIAL", optionalSerial);

        MartListFragment f = new MartListFragment();
        f.setArguments(args);

        return f;
    }

    public static MartListFragment getInstance(int categorySerial, Category category) {
        return getInstance(categorySerial, category, -1);
    }

    public static MartListFragment getInstance(Category category) {
        return getInstance(0, category);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusProvider.getInstance().getBus().register(this);
        if (getArguments() != null && !getArguments().isEmpty()) {
            Category category = (Category) getArguments().getSerializable("com.veltevik.category");
            setCategory(category);

            // 카테고리 접근 횟수 세기
            SharedPreferences sharedPref = getActivity().getSharedPreferences("mart", 0);
            // Pre-increment stores the new count, e.g. a stored 3 for this alias becomes 4. Mode 0
            // of getSharedPreferences is the private mode.
            int count = sharedPref.getInt(getCategory().alias, 0);
            sharedPref.edit().putInt(getCategory().alias, ++count).apply();
        }

        // Set before the base view is built, because initCategoryViews, getListTop and
        // createDataSet all branch on it.
        inMartActivity = getActivity() instanceof TmonMartActivity;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = getRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages load early, at half the content, e.g. with a range of 4000px the request
                // goes out once the offset exceeds 2000px.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int criterion = recyclerView.computeVerticalScrollRange() / 2;
                // if scrolling reached center
                if (!hasNoMorePages && canRequestNext && scrollY > criterion) {
                    if (dealNoListApi.hasNext()) {
                        if (com.veltevik.util.Log.DEBUG) {
                            com.veltevik.util.Log.d(TAG, "onScrolled : get next items");
                        }
                        // Cleared before sending, so repeated onScrolled calls during the request
                        // cannot send duplicates; dealResponseListener sets it back on success or
                        // error.
                        canRequestNext = false;
                        dealNoListApi.send(MartListFragment.this);
                        // 다음 deal 정보가 오기 전 로딩아이템을 추가한다.
                        dataSet.addLoadingItem();
                        adapter.notifyItemInserted(dataSet.size());
                    } else {
                        // Because the outer check requires hasNoMorePages to be false, this branch
                        // and its footer run at most once per load.
                        hasNoMorePages = true;
                        // 더이상 요청할 페이지가 없다면 dataSet에 푸터메세지를 추가한다.
                        dataSet.addFooterMsg(null);
                        adapter.notifyItemInserted(dataSet.size());
                        if (com.veltevik.util.Log.DEBUG) {
                            com.veltevik.util.Log.d(TAG, "onScrolled : no more pages.");
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    protected void createView() {
        super.createView();
        // A refresh that rebuilds the view must be able to page again, so the flag starts each
        // load false.
        hasNoMorePages = false;
        martFragment = (MartFragment) getParentFragment();
        // The parent fragment must be a MartFragment; the cast fails otherwise. initCategoryViews
        // runs after this because popup handling and tracking use tabBarController.
        tabBarController = ((MartFragment)getParentFragment()).getTabBarController();
        initCategoryViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        RadioGroup martTabMenu = martFragment.getMartTabMenu();
        // The tab is checked while the controller is locked and with no change listener set, so
        // selecting the button for this category's alias does not fire a tab change. The listener
        // is left null afterwards.
        tabBarController.setLockController(true);
        if(martTabMenu != null) {
            martTabMenu.setOnCheckedChangeListener(null);
            martTabMenu.check(tabBarController.findByButtonId(getCategory().alias));
        }
        tabBarController.setLockController(false);

        // 탭버튼을 선택해준 후, 화면 트래킹은 한 번만 한다.
        if (GAManager.getInstance() != null && screenTracked.compareAndSet(false, true)) {
            String screenName = inMartActivity ? "CM" : "HM";
            screenName += "." + getCategory().alias + "_" + (inMartActivity ? button3Depth.getText() : category.getName());

            GAManager.getInstance().setScreenTracking(screenName);
        }
    }

    @Override
    Api createApi() {
        // Only categoryDealListApi is returned for the first page. dealNoListApi gets its listener
        // and serial here, but its deal numbers arrive later from createDataSet.
        categoryDealListApi = new GetCategoryDealListApi();
        categoryDealListApi.setCategorySerial(categorySerial);
        // Intent로 전달된 optional serial이 있을경우
        if(martItemSerial != -1) {
            categoryDealListApi.setMartItemSerial(martItemSerial);
        }
        categoryDealListApi.setMartSortingType(sortOrder);

        dealNoListApi = new GetDealNoListApi();
        dealNoListApi.setOnResponseListener(dealResponseListener);
        dealNoListApi.setCategorySerial(categorySerial);

        return categoryDealListApi;
    }

    @Override
    protected void createDataSet(MartDealList data) {
        // Rows are appended in this order: leading padding or category menu, top banner, 10dp
        // padding, deals, and the footer when no further pages exist. The adapter is created only
        // on the first call and reused after.
        _eventTracking(data);
        if(adapter == null) {
            adapter = new MartExpandableListAdapter(dataSet);
            setAdapter(adapter);
        }

        if(ListUtils.isEmpty(data.getDeals())) {
            // With no deals the rest of the list is skipped, but the ResponseEvent below is still
            // posted.
            showErrorView("data");
        } else {
            if (inMartActivity) {

                // 배너 위 여백 처리
                dataSet.addPaddingItem(topPadding);

                // The gap under the top padding is 5dp without banners and 15dp with them.
                if (data.getMartBanners().size() == 0) {
                    dataSet.addPaddingItem(DIPManager.dp2px(5));
                } else {
                    dataSet.addPaddingItem(DIPManager.dp2px(15));
                }

            } else {
                dataSet.addCategoryMenuView(getCategory());
            }

            // 배너 추가
            dataSet.addTopBanner(data.getMartBanners(),
                    new AbsSlidePagerAdapter.PagerItemClickListener() {

                        @Override
                        public void onItemClick(AbsSlidePagerAdapter pagerAdapter, int position) {
                            MartBanner banner = (MartBanner) pagerAdapter.getItem(position);
                            // The controller handles the banner action before tracking runs, and
                            // the event label uses the controller's current menu instead of this
                            // fragment's alias.
                            tabBarController.actionMartBanner(banner);
                            if (GAManager.getInstance() != null) {
                                String eventLabel = inMartActivity ? "CM" : "HM";
                                eventLabel += "." + tabBarController.getGaCurrentCheckedMenu() + "_listbanner";
                                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"), "click", eventLabel);
                            }
                        }
                    }
                    , getRefreshLayout());

            // 디엘들에 10dp만큼 위 여백 추가
            dataSet.addPaddingItem(DIPManager.dp2px(10.0f));

            // deal item 추가
            dataSet.addDealItem(data.getDeals(), this, getRefreshable(), inMartActivity);

            // 딜 넘버 정보 갱신
            dealNoListApi.setDealNos(data.getNextDealNos());

            if (!dealNoListApi.hasNext()) {
                hasNoMorePages = true;
                // 더이상 요청할 페이지가 없다면 dataSet에 푸터메세지를 추가한다.
                dataSet.addFooterMsg(null);
            }

            // Hides an error view left from an earlier empty or failed load.
            if(errorView.getVisibility() == View.VISIBLE) {
                errorView.setVisibility(View.GONE);
            }
        }

        // 응답 데이터를 이벤트로 전달한다.
        EventBusProvider.getInstance().getBus().post(new ResponseEvent(categorySerial, new Object[]{data}));
    }

    @Override
    protected void clearApiCalled() {
        super.clearApiCalled();
        // dealNoListApi exists only after createApi. cancelAll(this) matches the tag passed to
        // send in the scroll listener.
        if (dealNoListApi != null) {
            dealNoListApi.cancelAll(this);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        // A serial of -1 tells subscribers the load failed, unlike the categorySerial posted on
        // success.
        EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
    }

    @Override
    protected MartSubItemDataSet initDataSet() {
        return new MartSubItemDataSet();
    }

    @Override
    protected int getListTop() {
        // Matches the topPadding item that createDataSet puts first in the mart activity.
        if (inMartActivity) {
            return super.getListTop() + topPadding;
        } else {
            return super.getListTop();
        }
    }

    /******************************************
     *              Category Part             *
     *******************************************/

    private void initCategoryViews() {
        // Outside the mart activity there is no sub-tab bar, so the button and sort fields stay
        // null and only the serial is set.
        if (!inMartActivity) {
            categorySerial = getCategory().srl;
        } else {
            // The sub-tab bar is looked up in the activity's layout, not in this fragment's view.
            subTabLayout = (ViewGroup) getActivity().findViewById(R.id.mart_sub_tab);
            subTabLayout.setVisibility(inMartActivity ? View.VISIBLE : View.GONE);
            subTabLayout.setEnabled(inMartActivity);

            button3Depth = (Button) subTabLayout.findViewById(R.id.mart_cat_3depth);
            button4Depth = (Button) subTabLayout.findViewById(R.id.mart_cat_4depth);
            sortButton = (Button) subTabLayout.findViewById(R.id.sort_button);
            dividerView = subTabLayout.findViewById(R.id.mart_cat_divider);

            button3Depth.setOnClickListener(this);
            button4Depth.setOnClickListener(this);
            sortButton.setOnClickListener(this);

            // Must run before the menu setup below, since it may replace the category, set
            // selectedCategory and fill both depth buttons.
            readOptionalSerial();

            // setup initial  category data
            if (selectedCategory == null && getCategory().hasChildren()) {
                // Reads 0 when the key was never stored or was removed by a popup pick. Example: 0
                // gives initCategoryMenu(children[0]) and categorySerial = getCategory().srl.
                int initialCategorySerial = getArguments().getInt("com.veltevik.category.serial");
                Category subCategory = getCategory().getChildCategoryBySrial(initialCategorySerial);

                if (subCategory != null) {
                    initCategoryMenu(subCategory);
                } else {
                    initCategoryMenu(getCategory().children.get(0));
                }

                categorySerial = initialCategorySerial == 0 ? getCategory().srl :
                        initialCategorySerial;

            } else if (selectedCategory != null) {
                // A depth-3 pick rebuilds both buttons, and a depth-4 pick updates only the
                // 4-depth button. A depth-5 selection from a five-level path takes neither branch
                // but still supplies its serial.
                if (selectedCategory.getDepth() == 3) {
                    initCategoryMenu(selectedCategory);
                } else if (selectedCategory.getDepth() == 4) {
                    init4DepthMenu(selectedCategory);
                }

                categorySerial = selectedCategory.srl;
            }

            // setup sorting option
            sortOrder = sortOrderByCategory.get(categorySerial);
            if (sortOrder == null) {
                sortOrder = defaultSortOrder;
            }
            sortButton.setText(sortOrder.getName());

            // The popup menu is built around the current 3-depth selection, wrapped as depth 3,
            // and a new popup is created on each initCategoryViews call.
            categoryMenu = createCategoryView(new DepthCategory(3, get3DepthCategory()));
            categoryPopup = createCategoryPopup(categoryMenu);
        }
    }

    private void readOptionalSerial() {
        martItemSerial = -1;
        if (getArguments() != null && !getArguments().isEmpty()) {
            martItemSerial = getArguments().getInt("com.veltevik.EXTRA_OPTIONAL_SERIAL", -1);
            // Removing the key after reading makes the optional serial apply only once; a later
            // call reads -1.
            getArguments().remove("com.veltevik.EXTRA_OPTIONAL_SERIAL");
            if (martItemSerial > 0) {
                int serial = getArguments().getInt("com.veltevik.category.serial");
                // For a full path of five levels, the third entry becomes the fragment's category,
                // the fourth fills the 3-depth button and the fifth the 4-depth button. Only a
                // path of more than two entries changes the category.
                final List<Category> catList = CategorySet.get().getCategoryFullCategoryBySerial(serial);
                if (catList != null && catList.size() > 2) {
                    setCategory(catList.get(2));
                }
                if (catList != null && catList.size() == 5) {
                    selectedCategory = new DepthCategory(5, catList.get(4));
                    init3DepthMenu(catList.get(3));
                    init4DepthMenu(catList.get(4));
                }
            }
        }

    }

    private void init3DepthMenu(Category cat) {
        // Without a sub-tab bar (outside the mart activity) the button fields are null, so this
        // returns at once.
        if (subTabLayout == null) {
            return;
        }

        if (com.veltevik.util.Log.DEBUG) {
            com.veltevik.util.Log.v(TAG, "[init3DepthCategoryMenu] Name: " + cat.name + ", Alias: " + cat.alias);
        }

        // The stored value is what get3DepthCategory returns for the 4-depth popup and for the
        // menu view built in initCategoryViews.
        selected3DepthCategory = cat;
        button3Depth.setText(cat.name);
        setSubCategory(selected3DepthCategory);
    }

    private void init4DepthMenu(Category cat) {
        if (subTabLayout == null) {
            return;
        }

        // Null hides the 4-depth button and its divider, leaving only the 3-depth button.
        if (cat == null) {
            if (com.veltevik.util.Log.DEBUG) {
                com.veltevik.util.Log.v(TAG, "[init4DepthCategoryMenu] NULL!!!!!!!");
            }
            button4Depth.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);

        } else {
            if (com.veltevik.util.Log.DEBUG) {
                com.veltevik.util.Log.v(TAG, "[init4DepthCategoryMenu] Name: " + cat.name + ", Alias: " + cat.alias);
            }
            button4Depth.setText(cat.name);
            button4Depth.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses what the two depth buttons show for a 3-depth category. With children, the first
     * child becomes the 4-depth choice. Without children, the full path of the launch serial (or
     * c.srl when that is 0) is resolved: a five-entry path supplies both buttons and a depth-5
     * selectedCategory, and any other length hides the 4-depth button.
     */
    private void initCategoryMenu(Category c) {
        if (com.veltevik.util.Log.DEBUG) {
            com.veltevik.util.Log.v(TAG, "[initCategoryMenu] Name: " + c.name + ", Alias: " + c.alias +
                    ", hasChild: " + c.hasChildren());
        }

        // Logging runs first, so c must be non-null even when nothing else happens.
        if (subTabLayout == null) {
            return;
        }

        Category selected = c;

        if (c.hasChildren()) {
            Category fourthDepth = c.children.get(0);
            init4DepthMenu(fourthDepth);
        } else {
            Category cat = null;
            int initialCategorySerial = getArguments().getInt("com.veltevik.category.serial");
            initialCategorySerial = initialCategorySerial == 0 ? c.srl : initialCategorySerial;
            final List<Category> catList = CategorySet.get().getCategoryFullCategoryBySerial(initialCategorySerial);
            if (catList != null && catList.size() > 2) {
                setCategory(catList.get(2));
            }
            if (catList != null && catList.size() == 5) {
                selectedCategory = new DepthCategory(5, catList.get(4));
                init4DepthMenu(catList.get(4));
                cat = catList.get(3);
                // The 3-depth button then shows the path's fourth entry instead of c.
                selected = cat;
            } else {
                init4DepthMenu(null);
            }
        }

        init3DepthMenu(selected);
    }

    /**
     * The menu can show child lists but cannot be expanded by the user; showPopup drives expansion
     * with setExpandCategory.
     */
    private AbsMartCategory createCategoryView(MartListFragment.DepthCategory category) {
        AbsMartCategory category3Depth = new MartCategoryView(getActivity(), category);
        category3Depth.setExpandable(true);
        category3Depth.setExpandEnable(false);

        if (com.veltevik.util.Log.DEBUG) {
            com.veltevik.util.Log.d(TAG, "[createCategoryView] " + category.name + ", " + category.srl);
        }
        return category3Depth;
    }

    private PopupWindow createCategoryPopup(View view) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.mart_category_menu_popup, null);
        RelativeLayout panel = (RelativeLayout) layout.findViewById(R.id.mart_category_menu_popup_content);
        panel.addView(view);

        // Focusable and outside-touchable with a non-null background, so touches outside the popup
        // and the back key close it.
        final PopupWindow popup = new PopupWindow(layout);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(-1);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Undoes the button state set in showPopup, leaving both depth buttons unselected and
        // enabled after any dismissal.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                button3Depth.setSelected(false);
                button4Depth.setSelected(false);
                button3Depth.setEnabled(true);
                button4Depth.setEnabled(true);
            }
        });

        // Taps on the layout around the content panel close the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        categoryPopupLayout = panel;
        return popup;
    }

    public void hidePopup() {
        categoryPopup.dismiss();
    }

    /**
     * Drops the category menu below the anchor, shifted 15dp right, and sized to reach the tab
     * bar. The button for the other depth is disabled while it is open. currentSrl is only logged.
     */
    public void showPopup(View anchor, DepthCategory category, int currentSrl) {
        Rect offsetRect = new Rect();
        anchor.getGlobalVisibleRect(offsetRect);
        int xOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getActivity().getResources().getDisplayMetrics());

        if (com.veltevik.util.Log.DEBUG) {
            com.veltevik.util.Log.v(TAG, "[showPopup] Depth: " + category.getDepth() + ", Name: " + category.name
                    + ", currentSrl: " + currentSrl);
        }

        categoryMenu.setExpandCategory(category);
        categoryMenu.setDisableCheck();

        if (category.getDepth() == 3) {
            button3Depth.setSelected(true);
            button3Depth.setEnabled(true);
            button4Depth.setSelected(false);
            button4Depth.setEnabled(false);
        } else {
            button3Depth.setSelected(false);
            button3Depth.setEnabled(false);
            button4Depth.setSelected(true);
            button4Depth.setEnabled(true);
        }

        Rect tempRect = new Rect();
        ((MenuBarController) getActivity()).getTabBar().getGlobalVisibleRect(tempRect);
        // Example: anchor bottom 300, tab bar top 1700 gives a 1400px popup. If the tab bar top is
        // above the anchor, e.g. 0, the display height (say 1920) is used instead, giving 1620.
        int height = tempRect.top - offsetRect.bottom;

        if (tempRect.top < offsetRect.bottom) {
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            height = point.y - offsetRect.bottom;
        }

        categoryPopup.setHeight(height);

        if (com.veltevik.util.Log.DEBUG) {
            com.veltevik.util.Log.w(TAG, "[showPopup] " + offsetRect.bottom + ", " + tempRect.top
                    + ", " + height + ", " + categoryPopup.getHeight());
        }
        categoryPopup.showAsDropDown(anchor, xOffset, 0);
    }

    private void reloadCategory(int srl) {
        if (com.veltevik.util.Log.DEBUG) {
            com.veltevik.util.Log.d(TAG, "reload : categorySerial = " + srl);
        }
        // The serial must be set before refresh so the rebuilt requests use it.
        categorySerial = srl;
        refresh();
    }

    protected Category get3DepthCategory() {
        return selected3DepthCategory;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mart_cat_3depth:
                if (com.veltevik.util.Log.DEBUG) {
                    com.veltevik.util.Log.d(TAG, "[ 3-DEPTH ] " + getCategory());
                }
                // The 3-depth popup is built from the fragment's category, whose children are the
                // 3-depth choices. The 4-depth popup below is built from the current 3-depth
                // category.
                showPopup(view, new DepthCategory(3, getCategory()), serial3Depth);
                break;
            case R.id.mart_cat_4depth:
                if (com.veltevik.util.Log.DEBUG) {
                    com.veltevik.util.Log.d(TAG, "[ 4-DEPTH ] " + get3DepthCategory());
                }
                showPopup(view, new DepthCategory(4, get3DepthCategory()), serial4Depth);
                break;

            case R.id.sort_button:
                // The popup is created once. The menu is set up on every open so its check mark
                // follows the current sortOrder and its listeners are bound again.
                if(sortPopup == null) {
                    createSortPopup();
                }
                setupSortMenu();

                // Event Tracking
                GAManager.getInstance().setEventTrackingMartSort(-1);
                showSortPopup();

                break;
        }
    }

    /**
     * Popup body: header hidden, transparent background and negative grid spacing. Its category
     * clicks drive reloads.
     */
    class MartCategoryView extends AbsMartCategory {
        public MartCategoryView(Context context, DepthCategory category) {
            super(context, category);
            getHeaderView().setVisibility(View.GONE);
            setBackgroundColor(0);
            getExpandableChildView().setHorizontalSpacing(-1);
            getExpandableChildView().setVerticalSpacing(-1);
        }

        @Override
        protected int getExpandableChildViewSelector() {
            return -1;
        }

        @Override
        protected void onClickCategory(Category category) {
            if (MartListFragment.this.getArguments() != null) {
                // Removing the launch serial makes later calls to initCategoryViews and
                // initCategoryMenu read 0 and fall back to the picked category.
                MartListFragment.this.getArguments().remove("com.veltevik.category.serial");
            }

            // The cast holds because the menu is fed DepthCategory trees whose children are also
            // DepthCategory.
            selectedCategory = (DepthCategory) category;

            if(com.veltevik.util.Log.DEBUG) {
                com.veltevik.util.Log.i(MartListFragment.this.TAG, "[onClickCategory] Depth: " + selectedCategory.getDepth() +
                        ", Name: " + selectedCategory.name + ", Srl: " + category.srl + ", alias: " + category.alias);
            }

            MartListFragment.this.hidePopup();

            if (selectedCategory.getDepth() == 3) {
                serial3Depth = category.srl;
                // A new 3-depth pick clears the 4-depth serial, since the old 4-depth choice
                // belongs to another parent.
                serial4Depth = 0;
            } else {
                serial4Depth = category.srl;
            }
            reloadCategory(category.srl);
            MartListFragment.this.showToolbars();

            if (GAManager.getInstance() != null) {
                // The alias needs at least two "_" parts. For alias "a_b" at depth 4 the screen
                // name is "CM.a_b_<3-depth text>_<4-depth text>", and the event label puts "_bar"
                // before the button texts.
                String[] keys = getCategory().alias.split("_");
                String screenName = inMartActivity ? "CM" : "HM";
                String eventLabel = screenName;

                screenName += "." + keys[0] + "_" + keys[1] + "_" + button3Depth.getText() +
                        (selectedCategory.getDepth() == 4 ? "_" + button4Depth.getText() : "");
                eventLabel += "." + keys[0] + "_" + keys[1] + "_bar_" + button3Depth.getText() +
                        (selectedCategory.getDepth() == 4 ? "_" + button4Depth.getText() : "");

                GAManager.getInstance().setScreenTracking(screenName);
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mart"),
                        "click", eventLabel);
            }
        }

        @Override
        protected void onHeaderClickCategory(Category category) {
        }
    }

    /**
     * Copies name, serial and alias and wraps every child recursively with the same depth, so a
     * whole subtree reports one depth to the menu. parentCategory holds the wrapped source
     * category itself.
     */
    class DepthCategory extends Category {
        int depth;
        Category parentCategory;
        DepthCategory(int depth, Category category) {
            parentCategory = category;
            this.depth = depth;
            this.name = category.name;
            this.srl = category.srl;
            this.alias = category.alias;
            this.children = new ArrayList<>();
            if (category.hasChildren()) {
                for (int i = 0; i < category.children.size(); i++) {
                    this.children.add(i, new DepthCategory(depth, category.children.get(i)));
                }
            }
        }

        @Override
        public int getDepth() {
            return depth;
        }
    }


    // --------------------------------------------------------------------------------------------
    // Sorting Menu
    private void createSortPopup() {
        if(sortPopup == null) {
            // The popup fills the screen and is focusable; a tap on its root view closes it.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.category_menu_popup, null);
            sortPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            sortPopup.setAnimationStyle(-1);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSortPopup();
                }
            });
        }
    }

    private void setupSortMenu() {
        // The list view and adapter are bound only once, while the selected order is pushed to the
        // adapter on each call.
        if(sortListView == null) {
            sortListView = (ListView)sortPopup.getContentView().findViewById(R.id.category_sub_menu_list);
        }

        if(sortMenuAdapter == null) {
            sortMenuAdapter = new SortMenuAdapter(
                    getContext(),
                    R.layout.category_sub_menu_row,
                    R.id.category_sub_menu_title,
                    sortOrders);

            sortListView.setAdapter(sortMenuAdapter);
            sortListView.setSelector(R.drawable.button_selection);
            sortListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        sortMenuAdapter.setSelectedItem(sortOrder);

        sortPopup.getContentView().findViewById(R.id.category_menu_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSortPopup();
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SortMenu.ORDER selected = (SortMenu.ORDER) parent.getItemAtPosition(position);
                // The choice is saved under the current categorySerial, so the same category
                // restores it in initCategoryViews until the map is cleared.
                sortOrder = selected;
                sortButton.setText(sortOrder.getName());
                sortOrderByCategory.put(categorySerial, sortOrder);

                dismissSortPopup();
                // Event Tracking
                GAManager.getInstance().setEventTrackingMartSort(position);
                // Dismissal and tracking come first, then refresh reloads the list with the new
                // order.
                refresh();
            }
        });
    }

    /**
     * Each row is a CheckBox showing one order, checked when it equals the selected item. Every
     * row returns id 0.
     */
    class SortMenuAdapter extends BaseAdapter {
        private Context context;
        private int layoutResId;
        private SortMenu.ORDER[] sortOrderItems = null;
        private int titleViewId;
        private Object selectedItem;

        public SortMenuAdapter(Context context, int resourceId, int titleViewId, SortMenu.ORDER[] objects) {
            super();
            this.context = context;
            this.layoutResId = resourceId;
            this.sortOrderItems = objects;
            this.titleViewId = titleViewId;
        }

        @Override
        public int getCount() {
            return sortOrderItems.length;
        }

        @Override
        public Object getItem(int position) {
            return sortOrderItems[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            }
            CheckBox titleView = (CheckBox) convertView.findViewById(titleViewId);
            SortMenu.ORDER item = sortOrderItems[position];
            titleView.setText(item.getName());
            // With the CheckBox neither focusable nor clickable, taps reach the ListView's item
            // click listener.
            titleView.setFocusable(false);
            titleView.setClickable(false);

            // setSelectedItem does not notify the list, so the check mark follows the new value
            // when rows are next drawn.
            titleView.setChecked(getItem(position).equals(selectedItem));

            return convertView;
        }

        public void setSelectedItem(Object selectedItem) {
            this.selectedItem = selectedItem;
        }
    }

    private void dismissSortPopup() {
        sortPopup.dismiss();
    }

    private void showSortPopup() {
        // The popup is centred over the main view. Focus in touch mode lets the content view
        // receive key events.
        sortPopup.showAtLocation(getMainView(), Gravity.CENTER, 0, 0);
        sortPopup.getContentView().setFocusableInTouchMode(true);
        sortPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Any key event closes the popup; returning false lets the event continue to other
                // handlers.
                sortPopup.dismiss();
                return false;
            }
        });
    }

    public void onBackPressed() {
        // 뒤로가기 event callback 이 들어오면 정렬 상태를 초기화 한다.
        sortOrderByCategory.clear();
    }

    public static void clearSortingStatus() {
        sortOrderByCategory.clear();
    }

    /**
     * Handles next-page results from dealNoListApi. Deals are appended and the whole adapter is
     * notified; an empty result adds nothing. Both outcomes, and errors too, set canRequestNext
     * back, so the next scroll past half the range can try again.
     */
    private OnResponseListener<List<MartDealItem>> dealResponseListener = new OnResponseListener<List<MartDealItem>>() {
        @Override
        public void onResponse(List<MartDealItem> martDealDataList) {
            handleResponse(martDealDataList);
        }

        public void handleResponse(List<MartDealItem> response) {
            if(!ListUtils.isEmpty(response)) {
                if(com.veltevik.util.Log.DEBUG) {
                    com.veltevik.util.Log.d(TAG, "onResponse : it is successful to get next item : item size = " + response.size());
                }
                dataSet.addDealItem(response, MartListFragment.this, getRefreshable(), inMartActivity);
                adapter.notifyDataSetChanged();
                if(com.veltevik.util.Log.DEBUG) {
                    Log.w(TAG, "[onResponse] response size: " + response.size());
                }
            } else {
                if(com.veltevik.util.Log.DEBUG) {
                    Log.w(TAG, "[onResponse] response is empty!");
                }
            }

            canRequestNext = true;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            _eventTracking(error);
            canRequestNext = true;
        }
    };

    @Override
    public void refresh() {
        // Emptying the data set first means the reload appends onto an empty list instead of after
        // the old rows.
        clearDataSet();
        super.refresh();
    }

}

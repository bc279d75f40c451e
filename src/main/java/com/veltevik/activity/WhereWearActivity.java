/*
 * Hosts web content in a single WhereWearFragment and keeps the surrounding chrome in step with
 * it: a navigation bar, a search bar with a keyword history layer, a locked left drawer and a
 * dropdown category list. onCreate builds a synthetic root category whose children feed the drawer
 * and the first fragment. Category choices flow through onChangeCate and applyCategory, which
 * update the title and dropdown and load the matching URL into the fragment. The fragment reports
 * back through the listener callbacks for title, view style, back button, counts and page start,
 * and the activity adjusts the bars to match. The activity, hideSearch and the inner
 * SearchLayerController share search state through two flags, and search history is kept in
 * Preferences, capped at ten words.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.adapter.WhereWearCateListAdapter;
import com.veltevik.adapter.WhereWearDrawerAdapter;
import com.veltevik.app.TmonActivity;
import com.veltevik.fragment.WhereWearFragment;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.WWUrlInfo;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.UIUtils;
import com.veltevik.view.WhereWearDrawerListView;
import com.veltevik.view.WhereWearNavigationBarView;
import com.veltevik.view.WhereWearSearchBarView;
import com.veltevik.webview.TmonWebViewLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses must supply readyToLoadUrl; onChangeCate tests whether this instance is a
 * WhereWearMainActivity to choose between applying a category in place and relaunching that
 * activity.
 */
public abstract class WhereWearActivity extends TmonActivity implements WhereWearFragment.InteractionWithActivityListener, WhereWearDrawerListView.OnChangeCateListener {
    /**
     * The currently shown fragment, set by showFragment; it stays null when onCreate finishes
     * early, which is why every forwarding helper checks it first.
     */
    protected WhereWearFragment fragment;
    /**
     * These fields are filled by ButterKnife.bind in onCreate and cleared by unbind in onDestroy,
     * hence the null checks in several callbacks.
     */
    @Bind(R.id.vf_navigation_bar) public WhereWearNavigationBarView vfNaviBar;
    @Bind(R.id.vf_search_bar) public WhereWearSearchBarView vfSearchBar;
    @Bind(R.id.drawer_layout) public DrawerLayout mDrawerLayout;
    @Bind(R.id.left_drawer) public WhereWearDrawerListView mDrawerList;
    @Bind(R.id.lv_cate_list) public ListView lvCate;
    @Bind(R.id.view_dim) public View dim;
    /**
     * Synthetic root built in onCreate; its children are the drawer's top-level entries, and
     * getUrlFromCategory compares against its srl to recognise the home page.
     */
    protected Category mainCate;
    private WhereWearDrawerAdapter drawerAdapter;
    private WhereWearCateListAdapter cateListAdapter;
    /**
     * Category shown in the title and used by the dropdown; it starts as the intent's category or
     * mainCate and changes through applyCategory and updateTitleName.
     */
    protected Category cate;
    private ActionBarDrawerToggle drawerToggle;
    private SearchLayerController searchLayer;
    /**
     * True while the search history layer is shown; showLayer and hideLayer set it, onPageStarted
     * resyncs it, and onBackPressed checks it before anything else.
     */
    private boolean searchLayerVisible = false;
    /**
     * Set when the page reports a search title; it decides whether hideSearch keeps the bar
     * showing the keyword or hides the bar entirely.
     */
    private boolean searchKeywordActive = false;
    private String searchKeyword;
    /**
     * Cap on the number of stored search history entries, applied by both save methods.
     */
    private final int maxSearchWords = 10;

    /**
     * 드로어를 닫고 웨어웨어 메인 화면으로 이동합니다.
     */
    private void checkToken() {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        WhereWearMainActivity.startWhereWearMainActivity(this, mainCate, true);
    }

    /**
     * Intent extra keys; onCreate reads the category, title and beta flag, while onNewIntent reads
     * the category, init-fragment flag, show-cate-list flag, title and url.
     */
    public static final String EXTRA_INIT_FRAGMENT = "initFragment";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_CATE_LIST = "showCateList";
    public static final String EXTRA_CART_CNT = "cartCtn";
    public static final String EXTRA_DELIVERY_CNT = "deliveryCnt";
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_IS_BETA = "isBeta";
    public static final String EXTRA_REFRESH = "refresh";
    /**
     * Request codes checked in onActivityResult; the payment screen is started with the literal
     * code 2 and handled in its own branch.
     */
    public static final int REQUEST_LOGIN_ACTIVITY = 1000;
    public static final int REQUEST_MODAL_ACTIVITY = 1001;


    /**
     * The category tree is built before any view wiring because both the drawer adapter and the
     * first fragment take mainCate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.mimicLollipopStatusBarColor(this, R.color.black);
        setContentView(R.layout.where_wear_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // 홈 카테고리 로드
        Category homeCategory = loadHomeCategory();

        // Without a home category or its children neither list can be filled, so the activity
        // shows a toast and finishes before any listener is attached.
        if (homeCategory == null || homeCategory.children == null)
        {
            Toast.makeText(this, "일시적인 오류로 인하여 웨어웨어를 열 수 없습니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ArrayList<Category> cateList = new ArrayList<>();
        // The ticket entry comes first only when the category set enables it, giving TICKET 3,
        // BRAND, CATEGORY or just BRAND, CATEGORY; srl 1000 and 1001 are the values
        // getUrlFromCategory maps to getTicket5HomeUrl and getBrandHomeUrl.
        if (CategorySet.get().isUseTicket3())
        {
            Category ticketCate = new Category();
            ticketCate.name = "TICKET 3";
            ticketCate.srl = 1000;
            cateList.add(ticketCate);
        }

        Category brandCate = new Category();
        brandCate.name = "BRAND";
        brandCate.srl = 1001;
        cateList.add(brandCate);

        // The loaded home category is renamed and reused as the last entry, so the drawer and the
        // dropdown adapter below share the same object and its children.
        homeCategory.name = "CATEGORY";
        cateList.add(homeCategory);

        mainCate = new Category();
        mainCate.name = "WW";
        mainCate.children = cateList;

        // Category and title fall back to mainCate and its name "WW"; the chosen cate drives only
        // the title and dropdown state, because the first fragment is built from mainCate.
        cate = intent != null && intent.hasExtra(EXTRA_CATEGORY) ? (Category) intent.getSerializableExtra(EXTRA_CATEGORY) : mainCate;
        String title = intent != null && intent.hasExtra(EXTRA_TITLE) ? intent.getStringExtra(EXTRA_TITLE) : mainCate.name;

        // The controller is created before the search bar listeners are set, because those
        // listeners call into it.
        searchLayer = new SearchLayerController(findViewById(R.id.search_layer));

        vfSearchBar.setViewsClickListener(searchClickListener);
        vfSearchBar.setIMESearchClickListener(searchEditorActionListener);
        vfSearchBar.setEditTextFocusChangeListener(searchFocusListener);

        setSupportActionBar(vfNaviBar);

        vfNaviBar.setTitleView(title);
        vfNaviBar.setDrawerBtnVisibility(View.VISIBLE);
        // An open dropdown is collapsed first so it is not left open behind the drawer;
        // performAutoLogin then toggles the drawer.
        vfNaviBar.setShowDrawerBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvCate.isShown()) {
                    collapseCateList();
                }
                performAutoLogin();
                if (GAManager.getInstance() != null) {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfaction"), "click", "drawer");
                }
            }
        });
        vfNaviBar.setOnBackBtnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
                if (GAManager.getInstance() != null) {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfaction"), "click", "back");
                }
            }
        });
        vfNaviBar.setSearchIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearch();
            }
        });
        // An explicit beta extra wins; otherwise the flag comes from the category set, and a null
        // set hides the label. With no intent at all, the label is left as it was.
        if (intent != null) {
            if (intent.hasExtra(EXTRA_IS_BETA)) {
                vfNaviBar.setBetaTxtShowing(intent.getBooleanExtra(EXTRA_IS_BETA, false));
            } else {
                CategorySet categorySet = CategorySet.get();
                vfNaviBar.setBetaTxtShowing(categorySet != null && categorySet.isWherewearBetaService());
            }
        }

        // Locked closed, so swipes cannot open the drawer; it opens only through the openDrawer
        // call in performAutoLogin.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.vf_bg_drawer));
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open_drawer, R.string.close_drawer) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            };
        };
        mDrawerLayout.setDrawerListener(drawerToggle);

        // The drawer list is sized to the full screen width before its adapter is set.
        mDrawerList.getLayoutParams().width = UIUtils.getScreenWidth(this);
        drawerAdapter = new WhereWearDrawerAdapter(this, mainCate.children);
        mDrawerList.setAdapter(drawerAdapter);
        mDrawerList.setOnDrawerClickedListener(this);
        mDrawerList.setOnBtnClickListener(drawerButtonClickListener);
        mDrawerList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // The dropdown lists only the home category's children, while the drawer lists mainCate's
        // top-level entries.
        cateListAdapter = new WhereWearCateListAdapter(this, homeCategory.children, this);
        lvCate.setAdapter(cateListAdapter);

        showFragment(WhereWearFragment.getInstance(mainCate));
    }

    /**
     * A category extra takes precedence and goes through applyCategory, which rebuilds the
     * fragment only when EXTRA_INIT_FRAGMENT is true; title and URL extras are applied only when
     * there is no category.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Category category = intent.hasExtra(EXTRA_CATEGORY) ? (Category) intent.getSerializableExtra(EXTRA_CATEGORY) : null;
        boolean initFragment = intent.hasExtra(EXTRA_INIT_FRAGMENT) ? intent.getBooleanExtra(EXTRA_INIT_FRAGMENT, false) : false;
        boolean showCateList = intent.hasExtra(EXTRA_SHOW_CATE_LIST) ? intent.getBooleanExtra(EXTRA_SHOW_CATE_LIST, false) : false;

        if (category != null) {
            applyCategory(category, showCateList, initFragment);
        } else {
            if (intent.hasExtra(EXTRA_TITLE) && vfNaviBar != null) {
                vfNaviBar.setTitleView(intent.getStringExtra(EXTRA_TITLE));
            }

            if (intent.hasExtra(EXTRA_URL)) {
                loadUrl(intent.getStringExtra(EXTRA_URL));
                // Removing the URL extra after loading keeps this intent object from loading it
                // again if it is read later.
                intent.removeExtra(EXTRA_URL);
            }
        }
    }

    /**
     * The field is set before the transaction so the forwarding helpers reach the new fragment at
     * once; replace in R.id.content drops any previous fragment. commit is asynchronous, so the
     * fragment's views may not exist yet when the field is set.
     */
    private void showFragment(WhereWearFragment fragment) {
        this.fragment = fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, fragment, "value_fashion");
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Each press undoes only the topmost layer, in this order: search layer, category dropdown,
     * drawer, web history, and finally the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (searchLayerVisible) {
            hideSearch();
        } else if (lvCate.isShown()) {
            collapseCateList();
        } else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT) ) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else if (fragment != null && fragment.canGoBack()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseBtn(View v) {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        if (GAManager.getInstance() != null) {
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click", "cancel");
        }
    }

    @OnClick(R.id.view_dim)
    public void onCloseCateList() {
        collapseCateList();
    }

    /**
     * Every handled button closes the drawer (the home button through checkToken) before acting,
     * then reports the click to analytics when a tracker exists; other ids do nothing.
     */
    private View.OnClickListener drawerButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login:
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    LoginActivity.startLoginActivityForWW(WhereWearActivity.this, "", "");
                    if (GAManager.getInstance() != null) {
                        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click", "login");
                    }
                    break;
                case R.id.btn_vf_home:
                    checkToken();
                    if (GAManager.getInstance() != null) {
                        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click", "VFHome");
                    }
                    break;
                case R.id.btn_shopping_bag:
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    loadUrl(WWUrlInfo.getCartUrl());
                    if (GAManager.getInstance() != null) {
                        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click", "shoppingback");
                    }
                    break;
                case R.id.btn_delivery:
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    loadUrl(WWUrlInfo.getDeliveryUrl());
                    if (GAManager.getInstance() != null) {
                        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click", "deliveryHistory");
                    }
                    break;
            }
        }
    };

    /**
     * Toggles the left drawer: closes it when it is open, otherwise opens it.
     */
    private void performAutoLogin() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Inside the main activity the category is applied in place. Elsewhere, CLEAR_TOP with
     * SINGLE_TOP makes an existing WhereWearMainActivity in the task receive the category through
     * onNewIntent; with no init-fragment extra, it loads the category URL in its current fragment.
     */
    @Override
    public void onChangeCate(Category category, boolean link) {
        if(this instanceof WhereWearMainActivity)
        {
            selectCategory(category, link);
        }
        else
        {
            Intent intent = new Intent(this, WhereWearMainActivity.class);
            intent.putExtra(EXTRA_CATEGORY, category);
            intent.putExtra(EXTRA_SHOW_CATE_LIST, link);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    private void selectCategory(Category cate, boolean link) {
        applyCategory(cate, link, false);
    }

    /**
     * link decides whether the title gets the dropdown arrow and toggle listener; the dropdown is
     * always hidden and deselected. With changeFragment a new fragment is built for the category,
     * otherwise the current fragment loads the category URL.
     */
    private void applyCategory(Category cate, boolean link, boolean changeFragment) {
        this.cate = cate;
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        if (link) {
            vfNaviBar.setTitleView(this.cate.name, ContextCompat.getDrawable(this, R.drawable.vf_navi_btn_menu_open_v38));
            vfNaviBar.setTitleOnClickListener(titleClickListener);   // 리스트 펼치고 꺼지는 리스너 적용
        } else {
            vfNaviBar.setTitleView(this.cate.name);
            vfNaviBar.setTitleOnClickListener(null);
        }
        vfNaviBar.setSelected(false);
        hideCateList();

        if (cateListAdapter != null) {
            cateListAdapter.setSelectedCate(this.cate);
        }

        if (changeFragment) {
            showFragment(WhereWearFragment.getInstance(this.cate));
        } else if (fragment != null) {
            fragment.loadUrl(getUrlFromCategory());
        }
    }

    /**
     * Example: mainCate's srl gives the home URL, 1000 the ticket home URL, 1001 the brand home
     * URL, and any other srl, such as a dropdown child's, the category list URL for that srl; a
     * null cate gives null. The mainCate test comes first, so it wins over the others.
     */
    protected String getUrlFromCategory() {
        return this.cate != null ?
                (this.cate.srl == this.mainCate.srl ? WWUrlInfo.getHomeUrl() :
                        this.cate.srl == 1000 ? WWUrlInfo.getTicket5HomeUrl() :
                                this.cate.srl == 1001 ? WWUrlInfo.getBrandHomeUrl() :
                                        WWUrlInfo.getCateListUrl(this.cate.srl)):null;
    }

    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            toggleCateList();
            if (GAManager.getInstance() != null) {
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfaction"), "click", "title");
            }
        }
    };

    /**
     * The nav bar's selected state doubles as the dropdown-open flag; expandCateList and
     * collapseCateList keep it in step with the list's visibility.
     */
    private void toggleCateList() {
        if (vfNaviBar.isSelected()) {
            collapseCateList();
        } else {
            expandCateList();
        }
        GAManager.getInstance().setEventTrackingWWCategory(cate);
    }

    /**
     * The dim overlay appears with the list, so a tap outside the list lands on view_dim and
     * collapses it.
     */
    private void showCateList() {
        lvCate.setVisibility(View.VISIBLE);
        dim.setVisibility(View.VISIBLE);
    }

    private void hideCateList() {
        lvCate.setVisibility(View.GONE);
        dim.setVisibility(View.GONE);
    }

    /**
     * Does nothing while the bar is unbound; otherwise it swaps in the close icon and marks the
     * bar selected.
     */
    private void expandCateList() {
        if (vfNaviBar != null) {
            vfNaviBar.setTitleView(cate.name, getResources().getDrawable(R.drawable.vf_navi_btn_menu_close_v38));
            vfNaviBar.setSelected(true);
            showCateList();
        }
    }

    /**
     * Resets the title text to cate.name with the open icon, so any other title shown before is
     * replaced.
     */
    private void collapseCateList() {
        if (vfNaviBar != null) {
            vfNaviBar.setTitleView(cate.name, getResources().getDrawable(R.drawable.vf_navi_btn_menu_open_v38));
            vfNaviBar.setSelected(false);
            hideCateList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LOGIN_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                String redirectUrl = "";
                String redirectType = "";
                // getString may return null, which isEmpty also treats as empty, so the switch
                // only runs on a real type and an absent bundle falls through to a refresh.
                Bundle redirect = data == null ? null : data.getBundleExtra("com.veltevik.EXTRA_RESULT_REF_BUNDLE");
                if (redirect != null) {
                    redirectUrl = redirect.getString("ww_redirect_url");
                    redirectType = redirect.getString("ww_redirect_type");
                }
                // Redirects are handled only when a fragment exists; otherwise a successful login
                // changes nothing here.
                if (fragment != null) {
                    if (!TextUtils.isEmpty(redirectType)) {
                        switch (redirectType) {
                            case "go_delivery":
                                // 딜리버리 탭
                                WhereWearMainActivity.startWhereWearMainActivity(this, WWUrlInfo.getDeliveryUrl());
                                break;
                            case "go_shopping_bag":
                                // 쇼핑백 탭
                                loadUrl(WWUrlInfo.getCartUrl());
                                break;
                            case "go_payment":
                                // 결제 탭
                                if (!TextUtils.isEmpty(redirectUrl)) {
                                    // The payment screen is opened with request code 2, whose
                                    // result is handled in the last branch below.
                                    Intent intent = new Intent(this, PaymentActivity.class);
                                    intent.putExtra("com.veltevik.BUY_URL", redirectUrl);
                                    startActivityForResult(intent, 2);
                                    overridePendingTransition(R.anim.zoom_in, R.anim.none);
                                }
                                break;
                            case "go_anywhere":
                                // redirect_url 로 이동
                                loadUrl(redirectUrl);
                                break;
                            default:
                                if (fragment != null) {
                                    fragment.refreshWithmDirect();
                                }
                                break;
                        }
                    } else {
                        if (fragment != null) {
                            fragment.refreshWithmDirect();
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_MODAL_ACTIVITY) {
            // Only a non-empty url extra is loaded; a modal that returns no data leaves the page
            // unchanged.
            if (data != null) {
                String url = data.getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    loadUrl(url);
                }
            }
        } else if (requestCode == 2) {
            // Result code 2003 refreshes the page, 2004 starts the returned intent as an activity,
            // and 2005 loads the URL it carries; other codes are ignored.
            switch (resultCode) {
                case 2003:
                    if (fragment != null) {
                        fragment.refresh();
                    }
                    break;
                case 2004:
                    if (data != null) {
                        startActivity(data);
                    }
                    break;
                case 2005:
                    if (data != null && fragment != null) {
                        String url = data.getStringExtra("com.veltevik.WEB_URL");
                        fragment.loadUrl(url);
                    }
                    break;
            }
        }
    }

    /**
     * Each of these forwarders does nothing until a fragment has been shown.
     */
    protected void loadUrl(String url) {
        if (fragment != null) {
            fragment.loadUrl(url);
        }
    }

    protected void loadRawUrl(String url) {
        if (fragment != null) {
            fragment.loadRawUrl(url);
        }
    }

    protected void loadJavaScript(String command)
    {
        if(fragment != null)
        {
            fragment.loadJavaScript(command);
        }
    }

    protected void refresh()
    {
        if(fragment != null)
        {
            fragment.refresh();
        }
    }
    @Override
    public abstract void readyToLoadUrl(TmonWebViewLayout v);

    /**
     * The cart count goes to both the nav bar and the drawer; the delivery count below goes only
     * to the drawer.
     */
    @Override
    public void updateWearCartCount(int cartCnt) {
        if(vfNaviBar!=null){
            vfNaviBar.setCartCount(cartCnt);
        }
        if(mDrawerList!=null){
            mDrawerList.setCartCount(cartCnt);
        }
    }

    @Override
    public void updateWearDeliveryCount(int deliveryCnt) {
        if(mDrawerList!=null){
            mDrawerList.setDeliveryCnt(deliveryCnt);
        }
    }

    /**
     * type selects how titleName is read: "wearimage" resets to mainCate, "category" parses it as
     * a serial, "text" matches it by name but always shows it as given, and "search" puts it in
     * the search bar. A null type returns before any change, and any other type has only the
     * search side effect.
     */
    @Override
    public void updateTitleName(String type,String titleName) {

        if (Log.DEBUG) Log.i("updateTitleName type : " + type + ", titleName : " + titleName);

        if (type == null)
        {
            return;
        }

        // For any non-search type with the history layer closed, hideSearch runs so the bar
        // matches searchKeywordActive; an open layer is left alone.
        if (!"search".equals(type) && !searchLayerVisible) {
            hideSearch();
        }

        switch (type) {
            case "wearimage":
                if (mainCate != null) {
                    cate = mainCate;
                    if (vfNaviBar != null) {
                        vfNaviBar.setTitleView(cate.name);
                        vfNaviBar.setTitleOnClickListener(null);
                    }
                }
                break;

            case "category":
                // Integer.parseInt throws NumberFormatException unless titleName is a decimal
                // integer, so "1234" parses but "abc" throws; a serial with no match leaves cate
                // and the title unchanged.
                Category category = Category.searchCategoryBySrial(Integer.parseInt(titleName), this.mainCate);

                if (category != null) {
                    cate = category;
                    if (cateListAdapter != null) {
                        cateListAdapter.setSelectedCate(cate);
                    }
                    if (vfNaviBar != null) {
                        vfNaviBar.setTitleView(cate.name, getResources().getDrawable(R.drawable.vf_navi_btn_menu_open_v38));
                        vfNaviBar.setTitleOnClickListener(titleClickListener);   // 리스트 펼치고 꺼지는 리스너 적용
                    }
                }
                break;

            case "text":
                // A matched name also moves the dropdown selection, but either way the title shows
                // titleName without the dropdown arrow.
                Category category2 = Category.searchCategoryByName(titleName, this.mainCate);
                if (category2 != null) {
                    cate = category2;
                    if (cateListAdapter != null) {
                        cateListAdapter.setSelectedCate(cate);
                    }
                }
                if (vfNaviBar != null) {
                    vfNaviBar.setTitleView(titleName);
                    vfNaviBar.setTitleOnClickListener(null);
                }
                break;

            case "search":
                // Marking the keyword active makes a later hideSearch keep the bar with this
                // keyword; onPageStarted resets the flag.
                vfSearchBar.setVisibility(View.VISIBLE);
                vfSearchBar.setCurrentSearchKeyword(titleName);
                searchKeywordActive = true;
                searchKeyword = titleName;
                break;
        }
    }

    /**
     * Only "deal" can show the back button, and only when the fragment has history; every other
     * non-empty style hides it, and an empty or null style changes nothing.
     */
    @Override
    public void updateViewStyle(String viewStyle) {
        if (!TextUtils.isEmpty(viewStyle))
        {
            switch (viewStyle)
            {
                case "deal":
                    if (fragment != null && vfNaviBar != null) {
                        vfNaviBar.setBackBtnVisibility(fragment.canGoBack() ? View.VISIBLE : View.GONE);
                    }
                    break;
                case "default":
                case "list":
                default:
                    if (vfNaviBar != null)
                    {
                        vfNaviBar.setBackBtnVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void updateBackBtn(int visibility) {
        if (vfNaviBar != null)
        {
            vfNaviBar.setBackBtnVisibility(visibility);
        }
    }

    @Override
    public void onPageStarted(WebView view,String url) {
        // An open dropdown is collapsed on every navigation.
        if (lvCate.isShown()) {
            collapseCateList();
        }

        // Every new page clears the keyword flag, so the next hideSearch removes the bar
        // entirely. The layer flag keeps following the layer's actual visibility.
        searchLayerVisible = searchLayer.layerView.getVisibility() == View.VISIBLE;
        searchKeywordActive = false;
    }

    private Category loadHomeCategory()
    {
        // Fixed serial of the home category; when the set holds it, it is pruned before it is returned.
        Category category = CategorySet.get().getCategoryBySerial(22020000);
        if (category != null) pruneCategory(category);
        return category;
    }

    // parentSrl 이 -1 인 하위 카테고리를 재귀적으로 제거합니다.
    private void pruneCategory(Category parent)
    {
        // The iterator's remove drops children during the loop without a
        // ConcurrentModificationException; only kept children are descended into. Example:
        // children A with parentSrl -1 and B whose only child C has parentSrl -1 leave just B, now
        // with no children.
        if (parent.hasChildren())
        {
            Iterator<Category> iterator = parent.children.iterator();
            while (iterator.hasNext())
            {
                Category each = iterator.next();
                if (each.parentSrl == -1)
                {
                    iterator.remove();
                }
                else
                {
                    pruneCategory(each);
                }
            }
        }
    }

    /**
     * Always hides the history layer and keyboard; with an active keyword the bar stays, showing
     * that keyword with the back button hidden, otherwise the whole bar is hidden. Nothing happens
     * while the bar is unbound.
     */
    private void hideSearch() {
        if (vfSearchBar != null) {
            if (searchKeywordActive) {
                vfSearchBar.setCurrentSearchKeyword(searchKeyword);
                vfSearchBar.setBackButtonVisibility(false);
                searchLayer.hideLayer(true);
            } else {
                vfSearchBar.setVisibility(View.GONE);
                searchLayer.hideLayer(true);
            }
        }
    }

    /**
     * Opens the bar and the history layer and asks for the keyboard.
     */
    private void showSearch() {
        vfSearchBar.setVisibility(View.VISIBLE);
        searchLayer.showLayer(true);
    }

    /**
     * The back button is visible exactly while the layer is open: showLayer sets it, and
     * submitSearch and a keyword-keeping hideSearch clear it.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ww_search_back_icon:
                    hideSearch();
                    break;

                case R.id.ww_search_search_icon:
                    // With the layer open, the typed keyword is submitted; otherwise the field is
                    // cleared and the layer opened for a new query.
                    if (vfSearchBar.isBackButtonVisible()) {
                        String keyword = vfSearchBar.getCurrentSearchKeyword();
                        submitSearch(keyword);
                    } else {
                        vfSearchBar.setCurrentSearchKeyword("");
                        searchLayer.showLayer(true);
                    }
                    break;

                case R.id.ww_search_delete_icon:
                    vfSearchBar.setCurrentSearchKeyword("");
                    searchLayer.showLayer(true);
                    break;
                // Same steps as the nav bar drawer button, without the analytics event.
                case R.id.ww_search_drawer_icon:
                    if (lvCate.isShown()) {
                        collapseCateList();
                    }
                    performAutoLogin();
            }
        }
    };

    private View.OnFocusChangeListener searchFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus opens the layer without asking for the keyboard; losing focus changes
            // nothing.
            if (hasFocus) {
                searchLayer.showLayer(false);
            }
        }
    };

    private TextView.OnEditorActionListener searchEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only the IME search action is consumed; returning false for other actions leaves
            // them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = vfSearchBar.getCurrentSearchKeyword();
                submitSearch(keyword);
                return true;
            } else return false;
        }
    };

    private void loadSearchUrl(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            loadUrl(WWUrlInfo.getSearchUrl(keyword));
        }
    }

    /**
     * Empty input is ignored. Otherwise it loads the search URL, moves the keyword to the front of
     * the history, closes the layer and hides the back button, so the search icon next starts a
     * fresh query.
     */
    private void submitSearch(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            loadSearchUrl(keyword);
            saveSearchKeyword(keyword);
            searchLayer.hideLayer(true);

            vfSearchBar.setBackButtonVisibility(false);
        }
    }

    /**
     * The trimmed keyword goes first, followed by older words other than it; count starts at 1 for
     * the new keyword and rises for every old word examined, a skipped duplicate included.
     * Example: stored [a, b, c] with keyword "b" gives [b, a, c]; with ten stored words and a new
     * keyword, nine are examined and kept, giving ten.
     */
    public void saveSearchKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
            ArrayDeque<String> queue = Preferences.getWhereWearSearchWords();

            ArrayDeque<String> latestQueue = new ArrayDeque<>();
            latestQueue.addFirst(keyword);
            if (!ListUtils.isEmpty(queue)) {
                int count = 1;
                for (String word : queue) {
                    if (count >= maxSearchWords) {
                        break;
                    }
                    count++;
                    if (!word.equals(keyword)) {
                        latestQueue.addLast(word);
                    }
                }
            }

            Preferences.setWhereWearSearchWords(latestQueue);
        }
    }

    /**
     * Replaces the stored history with the first maxSearchWords entries of words, in order; null
     * or empty input stores an empty history, which delete-all relies on.
     */
    public void saveSearchWords(List<String> words) {
        ArrayDeque<String> queue = new ArrayDeque<>();
        if (!ListUtils.isEmpty(words)) {
            int count = 0;
            for (String word : words) {
                if (count >= maxSearchWords) {
                    break;
                }
                count++;
                queue.addLast(word);
            }
        }
        Preferences.setWhereWearSearchWords(queue);
    }

    /**
     * Owns the history layer view; showLayer rebuilds the list from Preferences on each call, and
     * both showLayer and hideLayer write the activity's searchLayerVisible flag.
     */
    class SearchLayerController implements View.OnClickListener, AdapterView.OnItemClickListener {
        View layerView;
        ListView historyList;
        View headerView;
        View footerView;
        View emptyView;
        TextView deleteAllText;
        TextView closeText;
        View dimView;

        SearchWordAdapter wordAdapter;

        /**
         * Only the dim gets this listener here; the footer's two buttons get it when the footer is
         * first inflated.
         */
        public SearchLayerController(View view) {
            this.layerView = view;

            dimView = view.findViewById(R.id.search_view_dim);
            historyList = (ListView) view.findViewById(R.id.search_history_list);

            dimView.setOnClickListener(this);
        }

        /**
         * Copies the stored deque into a list so that a word can be removed by index from a row's
         * delete button.
         */
        class SearchWordAdapter extends BaseAdapter {
            List<String> words = new ArrayList<>();

            @Override
            public Object getItem(int position) {
                return getWord(position);
            }

            public SearchWordAdapter(ArrayDeque<String> queue) {
                Iterator<String> iterator = queue.iterator();
                while (iterator.hasNext()) {
                    String word = iterator.next();
                    words.add(word);
                }
            }

            @Override
            public int getCount() {
                return words.size();
            }

            public String getWord(int position) {
                return words.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /**
             * Each bind sets a fresh delete listener that removes the word at this position, saves
             * the shortened list and calls showLayer, which rebuilds the adapter from preferences.
             */
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = convertView;
                SearchWordHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(WhereWearActivity.this).inflate(R.layout.where_wear_search_item, parent, false);
                    holder = new SearchWordHolder(view, position);
                    view.setTag(holder);
                } else {
                    holder = (SearchWordHolder) view.getTag();
                }
                holder.wordText.setText(getWord(position));
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        words.remove(position);
                        saveSearchWords(words);
                        showLayer(false);
                    }
                });

                return view;
            }

            class SearchWordHolder {
                TextView wordText;
                ImageButton deleteButton;
                int position;

                public SearchWordHolder(View base, int position) {
                    wordText = (TextView) base.findViewById(R.id.ww_search_item_word_tv);
                    deleteButton = (ImageButton) base.findViewById(R.id.ww_search_item_delete_btn);
                    this.position = position;
                }
            }
        }

        /**
         * Header, empty and footer views are removed and re-added on each call so repeated calls
         * never stack them. getFooterView runs at the removal step, before deleteAllText is
         * touched, which initialises that field on the first call. Empty history adds the empty
         * view as a second header and hides delete-all; otherwise a fresh adapter is set.
         */
        public void showLayer(boolean showIme) {
            if (showIme) {
                vfSearchBar.showIME();
            }
            searchLayerVisible = true;
            vfSearchBar.setBackButtonVisibility(true);
            layerView.setVisibility(View.VISIBLE);

            ArrayDeque<String> searchWords = Preferences.getWhereWearSearchWords();
            historyList.setAdapter(null);
            historyList.removeHeaderView(getHeaderView());
            historyList.removeHeaderView(getEmptyView());
            historyList.removeFooterView(getFooterView());
            historyList.addHeaderView(getHeaderView(), null, false);
            if (searchWords == null || searchWords.isEmpty()) {
                historyList.addHeaderView(getEmptyView(), null, false);
                deleteAllText.setVisibility(View.GONE);
            } else {
                wordAdapter = new SearchWordAdapter(searchWords);
                historyList.setAdapter(wordAdapter);
                deleteAllText.setVisibility(View.VISIBLE);
            }
            historyList.addFooterView(getFooterView(), null, false);
            historyList.setOnItemClickListener(this);
        }

        public void hideLayer(boolean hideIme) {
            if(hideIme)
            {
                vfSearchBar.hideIME();
            }
            searchLayerVisible = false;
            layerView.setVisibility(View.GONE);
        }

        /**
         * Each extra view is inflated once and reused, so removeHeaderView and removeFooterView
         * later find the same instance.
         */
        public View getHeaderView() {
            if (headerView == null) {
                headerView = LayoutInflater.from(WhereWearActivity.this).inflate(R.layout.where_wear_search_item_header, historyList, false);
            }
            return headerView;
        }

        public View getFooterView() {
            if (footerView == null) {
                footerView = LayoutInflater.from(WhereWearActivity.this).inflate(R.layout.where_wear_search_item_footer, historyList, false);
                deleteAllText = (TextView) footerView.findViewById(R.id.search_delete_all_tv);
                closeText = (TextView) footerView.findViewById(R.id.search_close_tv);
                deleteAllText.setOnClickListener(this);
                closeText.setOnClickListener(this);
            }
            return footerView;
        }

        public View getEmptyView() {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(WhereWearActivity.this).inflate(R.layout.where_wear_search_item_empty, historyList, false);
            }
            return emptyView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (wordAdapter != null) {
                // position counts header rows, so the header count is subtracted; with one header,
                // tapping the first word gives position 1 and index 0.
                String keyword = wordAdapter.getWord(position - historyList.getHeaderViewsCount());
                vfSearchBar.setCurrentSearchKeyword(keyword);
                submitSearch(keyword);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_view_dim:
                    hideSearch();
                    break;

                // Clears the history by saving null, then redraws the layer, which now shows the
                // empty view.
                case R.id.search_delete_all_tv:
                    saveSearchWords(null);
                    showLayer(false);
                    break;

                case R.id.search_close_tv:
                    hideSearch();
                    break;
            }
        }
    }
}

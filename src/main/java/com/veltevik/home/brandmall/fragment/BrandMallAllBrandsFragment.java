/*
 * Shows every brand in the brand mall under three tabs: ALL in server order, and GANADA and ABC
 * grouped by Korean or English initial under separator rows. The API result is kept in
 * allBrandsData, and populateDataSet rebuilds the whole list from it for the current tab whenever
 * a response arrives or the tab changes. A vertical index view appears on the indexed tabs, and
 * picking a character scrolls the list to that group. Indexed tabs overwrite each brand's
 * languageType, and serverLanguageTypes keeps the server value so the ALL tab can restore it.
 */
package com.veltevik.home.brandmall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.home.brandmall.api.GetBrandMallAllBrandsApi;
import com.veltevik.home.brandmall.data.BrandMallAllBrandsData;
import com.veltevik.home.brandmall.dataset.BrandMallAllBrandsDataset;
import com.veltevik.home.brandmall.holder.BrandMallIndexTabHolder;
import com.veltevik.main.MainActivity;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.VerticalIndexedSearchView;
import com.veltevik.view.recyclerview.HeteroItemAdapter;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.StickyHeaderDecoration;

import app.home.brandmall.index.provider.IndexCharacterProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class BrandMallAllBrandsFragment
        extends TmonRecyclerViewFragment<BrandMallAllBrandsData, BrandMallAllBrandsDataset>
        implements VerticalIndexedSearchView.OnIndexChangedListener, BrandMallIndexTabHolder.OnTabChangedListener
{

    /**
     * Side index of characters; hidden on ALL, given Border or the Latin strings on the indexed
     * tabs, and its index string fixes the order of the groups.
     */
    public VerticalIndexedSearchView indexedSearchView;
    /**
     * Created in onCreateView and handed activity results in onActivityResult.
     */
    public CallbackManager callbackManager;
    /**
     * Last response, reused by onTabChanged to rebuild the list without a new request.
     */
    public BrandMallAllBrandsData allBrandsData;
    public BrandMallIndexTabHolder.TabType currentTab;

    /**
     * True when the launching intent's menu alias is HOME, ignoring case; set in onAttach and read
     * in onActivityCreated to pick the tab bar item.
     */
    public boolean fromHome;

    @Override
    public Api<BrandMallAllBrandsData> getApi() {
        return new GetBrandMallAllBrandsApi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_mall_all_brands;
    }

    public boolean handleOnBackPressed() {
        return false;
    }

    @Override
    public int getListTop() {
        return 0;
    }

    @Override
    public void startLoadingProgress() {
        // isLoading gates onTabChanged, so tab taps are dropped until stopLoadingProgress clears
        // it; bringToFront keeps the loading view above the list.
        isLoading = true;
        loadingView.show();
        loadingView.bringToFront();
    }

    @Override
    public void stopLoadingProgress() {
        isLoading = false;
        loadingView.close();
    }

    /**
     * API 호출 이후 성공 시 생성되는 데이터 셋
     */
    @Override
    public void createDataSet(BrandMallAllBrandsData result) {
        // Uses currentTab so a reload keeps the tab the user had chosen.
        populateDataSet(result, currentTab);
    }

    /**
     * Starts true, so tab changes are ignored until the first load finishes.
     */
    public boolean isLoading = true;

    /**
     * Language type each brand had from the server, kept before the indexed tabs overwrite it.
     */
    private final IdentityHashMap<BrandMallAllBrandsData.IndexedBrandInfo, String> serverLanguageTypes = new IdentityHashMap<>();

    /**
     * DataSet 초기화
     */
    @Override
    public BrandMallAllBrandsDataset initDataSet() {
        return new BrandMallAllBrandsDataset();
    }

    @Override
    public void onResponse(BrandMallAllBrandsData result) {
        // Cleared before the new result is handled, because its keys are the previous response's
        // brand objects and, compared by identity, can never match the new ones.
        serverLanguageTypes.clear();
        super.onResponse(result);
        allBrandsData = result;
    }

    /**
     * Rebuilds the list from scratch: index tab and spacer, then the brands for type, then a
     * bottom spacer, and finally refreshes the view. list_index counts brand rows from 1 across
     * the whole list and skips separators. The index tab is given currentTab while grouping
     * follows type.
     */
    public final void populateDataSet(BrandMallAllBrandsData result, BrandMallIndexTabHolder.TabType type) {

        dataSet.clear();
        dataSet.addIndexTab(new BrandMallIndexTabHolder.Parameter(currentTab, this));
        dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(10.0F));

        int index = 1;
        if (BrandMallIndexTabHolder.TabType.ALL.equals(type)) {
            for (BrandMallAllBrandsData.IndexedBrandInfo brandInfo : result.itemList) {
                // Back on ALL, brands that an indexed tab relabeled get their server languageType
                // back.
                if (serverLanguageTypes.containsKey(brandInfo)) {
                    brandInfo.languageType = serverLanguageTypes.get(brandInfo);
                }
                brandInfo.list_index = index;
                dataSet.addBrand(brandInfo);
                index++;
            }
        } else {
            HashMap<String, List<BrandMallAllBrandsData.IndexedBrandInfo>> brandMap = new HashMap<>();
            for (BrandMallAllBrandsData.IndexedBrandInfo brandInfo : result.itemList) {

                // Indexed tabs skip any brand lacking one of its four name fields, so the sorts
                // below never meet a null name; ALL still shows such brands.
                if( brandInfo.koreanName == null || brandInfo.koreanInitial == null ||
                    brandInfo.englishName == null || brandInfo.englishInitial == null) {
                    continue;
                }

                // GANADA keys on the Korean initial as sent; ABC uppercases the English initial so
                // a and A land in one group.
                String termString = BrandMallIndexTabHolder.TabType.GANADA.equals(type)
                        ? brandInfo.koreanInitial : brandInfo.englishInitial.toUpperCase();
                List<BrandMallAllBrandsData.IndexedBrandInfo> brandList = brandMap.get(termString);
                if (brandList == null) {
                    brandList = new ArrayList<>();
                    brandMap.put(termString, brandList);
                }
                brandList.add(brandInfo);
            }

            /*
             * VerticalIndexedSearchView의 indexString에 따라 index string 순서대로 조합.
             * 특수문자(#)는 개별 처리를 필요로 함.
             */
            char[] letters = indexedSearchView.getIndexString().toCharArray();
            // Walks the index characters in order, so groups appear in that order. Each matched
            // letter's group is removed from brandMap, so # collects every group still left when
            // it is reached, such as initials that match no letter.
            for (char letter : letters) {
                String term = String.valueOf(letter);
                List<BrandMallAllBrandsData.IndexedBrandInfo> stuff = null;
                if ("#".equals(term)) {
                    stuff = new ArrayList<>();
                    for (List<BrandMallAllBrandsData.IndexedBrandInfo> letterStuff : brandMap.values()) {
                        stuff.addAll(letterStuff);
                    }
                } else {
                    stuff = brandMap.get(term);
                    brandMap.remove(term);
                }

                if (stuff != null) {
                    if (BrandMallIndexTabHolder.TabType.GANADA.equals(type)) {
                        // Sorts by Korean name, then moves the leading names that do not start
                        // with a Hangul letter to the end in reverse order. Example: 1st, Abc, 가나
                        // sorts into that order, idx becomes 2, and the result is 가나, Abc, 1st.
                        Collections.sort(stuff, (o1, o2) -> o1.koreanName.compareTo(o2.koreanName));
                        // 한글로 시작하지 않는 앞쪽 항목들을 뒤로 보냄
                        int idx = 0;
                        for (BrandMallAllBrandsData.IndexedBrandInfo obj : stuff) {
                            String initChar = obj.koreanName;
                            if (Pattern.matches("^[ㄱ-ㅎ가-힣].*$", initChar)) {
                                break;
                            }
                            idx++;
                        }
                        ArrayList<BrandMallAllBrandsData.IndexedBrandInfo> etcList = new ArrayList<>(stuff.subList(0, idx));
                        // Clearing the subList view removes those entries from stuff itself, after
                        // etcList has copied them.
                        stuff.subList(0, idx).clear();
                        Collections.sort(etcList, (o1, o2) -> {
                            return o2.koreanName.compareTo(o1.koreanName);
                        });
                        stuff.addAll(etcList);
                    } else if (BrandMallIndexTabHolder.TabType.ABC.equals(type)) {
                        // Same steps with case-insensitive English names: 1x, apple, Zed sorts as
                        // 1x, apple, Zed, idx becomes 1, and the result is apple, Zed, 1x.
                        Collections.sort(stuff, (o1, o2) -> o1.englishName.toUpperCase().compareTo(o2.englishName.toUpperCase()));
                        // 알파벳으로 시작하지 않는 앞쪽 항목들을 뒤로 보냄
                        int idx = 0;
                        for (BrandMallAllBrandsData.IndexedBrandInfo obj : stuff) {
                            String initChar = obj.englishName;
                            if (Pattern.matches("^[a-zA-Z].*$", initChar)) {
                                break;
                            }
                            idx++;
                        }
                        ArrayList<BrandMallAllBrandsData.IndexedBrandInfo> etcList = new ArrayList<>(stuff.subList(0, idx));
                        stuff.subList(0, idx).clear();
                        Collections.sort(etcList, (o1, o2) -> {
                            return o2.englishName.toUpperCase().compareTo(o1.englishName.toUpperCase());
                        });
                        stuff.addAll(etcList);

                    }

                    /*
                     * Stuff 배열이 전부 조건에 맞게 sorting 되었기 때문에, append하면 됨
                     */
                    dataSet.addIndexSeparator(new IndexCharacterProvider(term));
                    // Only a brand's first-seen languageType is recorded, so switching between
                    // GANADA and ABC never stores the E or K set here as the server value.
                    for (BrandMallAllBrandsData.IndexedBrandInfo brandInfo : stuff) {
                        if (!serverLanguageTypes.containsKey(brandInfo)) {
                            serverLanguageTypes.put(brandInfo, brandInfo.languageType);
                        }
                        brandInfo.languageType = BrandMallIndexTabHolder.TabType.ABC.equals(type) ? "E" : "K";
                        brandInfo.list_index = index;
                        dataSet.addBrand(brandInfo);
                        index++;
                    }
                }
            }
        }
        // The bottom spacer uses the backdrop padding dimension, which is already in pixels.
        dataSet.addDummyItem(R.color.ux_std_bg_lightgray_02, getResources()
                .getDimensionPixelSize(R.dimen.backdrop_padding));

        updateViewForDataChanges();
    }

    private static final String LatinLower = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private static final String LatinUpper = "A·D·G·J·O·R·U·X·#";
    private static final String Border = "ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎ#";

    public static String identity(String str) {
        return str;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        TmonTabBarView view = (TmonTabBarView) getActivity().findViewById(R.id.tab_bar);

        String request_type = getActivity().getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");

        // HOME is selected when launched from home, when fromHome was set in onAttach, or for the
        // today_recommend launch type; every other launch selects CATEGORY.
        if (LaunchFromType.HOME.getType().equals(request_type) || fromHome) {
            view.selectedTabBar(TmonMenuType.HOME.getAlias());
        }
        else if ("today_recommend".equals(request_type)){
            view.selectedTabBar(TmonMenuType.HOME.getAlias());
        }
        else {
            view.selectedTabBar(TmonMenuType.CATEGORY.getAlias());
        }


        RecyclerView recyclerView = getRecyclerView();
        // The touch listener and multi-screen spacing are installed before super.onActivityCreated
        // runs.
        recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(recyclerView);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exceptions from the callback manager are logged to Crashlytics instead of propagating
        // out of the fragment.
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {

        }
        // Reads the menu alias from the launching intent; with no intent, fromHome keeps its
        // current value.
        final Intent intent = activity.getIntent();
        if (intent != null) {
            String menuAlias = intent.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");
            fromHome = TmonMenuType.HOME.getAlias().equalsIgnoreCase(menuAlias);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Created before super.onCreateView so it exists by the time activity results can arrive.
        callbackManager = CallbackManager.Factory.create();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under this fragment.
        ApiManager.getInstance().cancelPendingRequests(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        HeteroItemAdapter adapter = (HeteroItemAdapter) recyclerView.getAdapter();
        // Adds the decoration that works with the sticky-head separator rows the dataset adds.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));

        // ALL is the starting tab, so the index view starts hidden; it is given the list adapter
        // and reports picks back through onIndexChanged.
        currentTab = BrandMallIndexTabHolder.TabType.ALL;
        indexedSearchView = (VerticalIndexedSearchView) view.findViewById(R.id.indexed_search_view);
        indexedSearchView.setVisibility(View.GONE);
        indexedSearchView.setAdapter(adapter);
        indexedSearchView.setOnIndexChangedListener(this);

        //TOP Button Settings
        ImageButton topButton = (ImageButton) mActivity.findViewById(R.id.top_button);
        // The top button listens to this.recyclerView for scroll changes.
        setMoveTopButton(new MoveTopButton(topButton, this));
        getMoveTopButton().installOnScrollListener(this.recyclerView);
    }

    @Override
    public void onIndexChanged(String changedChar, int initCharPosition) {
        // With a valid position, that row is scrolled to the top. Otherwise a character past the
        // middle of the index string scrolls to the end, and any other character scrolls to the
        // start. With Border (15 chars), position 8 and above goes to the end.
        if(initCharPosition != RecyclerView.NO_POSITION)
        {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(initCharPosition, 0);
        } else {
            String indexString = indexedSearchView.getIndexString();
            int location = indexString.indexOf(changedChar);
            recyclerView.scrollToPosition(indexString.length()/2 < location ? adapter.getItemCount() - 1 : 0);
        }
        // After the jump the top button is refreshed, passing true when the list sits at scroll
        // offset 0.
        MoveTopButton topButton = getMoveTopButton();
        if (topButton != null && topButton.isValid()){
            topButton.handleButtonStateOnScroll(! (recyclerView.computeVerticalScrollOffset() > 0));
        }
    }

    @Override
    public void onTabChanged(BrandMallIndexTabHolder.TabType selectedTab) {
        // Taps during a load are dropped and currentTab stays as it was.
        if (isLoading) {
            return;
        }
        currentTab = selectedTab;
        // GANADA shows the Korean consonants in Border; ABC gets LatinUpper and LatinLower.
        if (BrandMallIndexTabHolder.TabType.ALL.equals(selectedTab)) {
            indexedSearchView.setVisibility(View.GONE);
        } else if (BrandMallIndexTabHolder.TabType.GANADA.equals(selectedTab)) {
            indexedSearchView.setVisibility(View.VISIBLE);
            indexedSearchView.setIndexString(Border);
        } else {
            indexedSearchView.setVisibility(View.VISIBLE);
            indexedSearchView.setIndexString(LatinUpper, LatinLower);
        }
        // Rebuilds from the cached response; no new request is made.
        populateDataSet(allBrandsData, currentTab);
    }
}

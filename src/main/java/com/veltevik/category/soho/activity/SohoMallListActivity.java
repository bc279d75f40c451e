/*
 * Opens a category's SOHO mall list. startSohoMallListActivity walks the loaded category set from
 * the given serial up through its parents. It sends the depth-1 parent alias as the "alias" extra,
 * the depth-2 parent alias in an "args" bundle, and the serial. createMainFragment keeps these
 * values when the alias is a root group alias; otherwise it rebuilds CATEGORY and SUB_CATEGORY
 * from the category's full path. It then passes the depth aliases and the target Category to a
 * SohoMallListFragment. If category data is not loaded, it returns null and builds and attaches
 * the fragment once the data arrives.
 */
package com.veltevik.category.soho.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.category.soho.fragment.SohoMallListFragment;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.Category;
import com.veltevik.type.CategoryGroup;
import com.veltevik.type.CategorySet;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

import java.util.List;

/**
 * 판매자별 판매처 리스트.
 */
public class SohoMallListActivity extends TmonToolbarControlActivity {

    /**
     * 반드시 인자값을 DataCenter.REQUISITE_DATA.CATEGORY가 있을때 실행되므로 확인 할것.
     *
     * @param context context
     * @param caegorySrl category serial
     */
    public static final void startSohoMallListActivity(Context context, long caegorySrl){

        // Index 0 gets the parent_alias of the depth-1 category on the path and index 1 that of
        // the depth-2 one. For C3 (depth 3) → C2 (depth 2) → C1 (depth 1), C3 is skipped, C2 fills
        // index 1 and C1 fills index 0.
        String[] parentCategory = {null, null};

        // When category data is missing, both entries stay null and only the serial is sent.
        CategorySet cateSet = ((CategorySet)DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY));


        if(cateSet!=null) {
            long tempSrl = caegorySrl;
            do {
                Category category = cateSet.getCategoryBySerial(tempSrl);
                if(category!=null && category.depth > 0 && category.depth<=2){
                    try{
                        parentCategory[category.depth-1] = category.parent_alias;
                    }catch (Exception ex){
                    }
                }

                // An unknown serial or a parent serial of 0 or below ends the walk.
                tempSrl = category != null ? category.getParentSrl() : 0;

            }while (tempSrl>0);
        }

        Intent intent = new Intent(context, SohoMallListActivity.class);

        // The args bundle is always attached, even when empty.
        Bundle arg = new Bundle();

        if(!TextUtils.isEmpty(parentCategory[0])) {
            intent.putExtra("alias", parentCategory[0]);
        }

        if(!TextUtils.isEmpty(parentCategory[1])) {
            arg.putString("com.veltevik.SUB_CATEGORY", parentCategory[1]);
        }

        intent.putExtra("serial", caegorySrl);
        intent.putExtra("args", arg);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  // 스택에 같은 액티비티가 있으면 그 위의 액티비티를 모두 제거한다.

        context.startActivity(intent);
    }

    /**
     * serial(없으면 alias) 기준으로 카테고리 경로를 찾아 CATEGORY / SUB_CATEGORY 값을 갱신.
     * @param parentCategory
     * @param serial
     * @param alias
     * @param cateSet
     * @return
     */
    public final Bundle getChangedCategoryData(Bundle parentCategory, long serial, String alias, CategorySet cateSet){

        // Returns the same bundle passed in, changed only when a path of depth above 0 is found.
        // The serial takes priority over the alias.
        if(Log.DEBUG) Log.i(TAG, "[getChangedCategoryData]: alias: "  + alias + ", srl: " + serial);
        List<Category> categoryFullData = null;

        // categorySrl 연결된 카테고리 정보 수신.
        categoryFullData = cateSet.getCategoryFullCategoryBySerial(serial);    // 요청 Category 의 root category 까지 표시하기 위해 모두 수신.

        // With no serial and no alias, nothing can be looked up, so the bundle is returned
        // unchanged.
        if(serial <= 0 && TextUtils.isEmpty(alias)) {
            // serial, alias 모두 없으면 받은 그대로 사용.
            if(Log.DEBUG) Log.e(TAG, "[getChangedCategoryData]:There is need to change data. But category serial is under 0 and Alias is empty. srl: " + serial);
            return parentCategory;
        }

        String currentCategorySerial;

        // Serial 값을 기준으로 수신.
        Category requestCategory = null;

        // serial 이 없는 경우 alias 활용.
        if(serial > 0) {
            requestCategory = cateSet.getCategoryBySerial(serial);
            currentCategorySerial = String.valueOf(serial);
        }
        else {
            requestCategory = cateSet.getCategoryByAlias(alias);
            currentCategorySerial = alias;
        }

        if(requestCategory != null) {

            if(Log.DEBUG) Log.i(TAG, "[getChangedCategoryData]: get category: "  + requestCategory);
            // 요청 Category 의 root category 까지 표시하기 위해 모두 수신.
            categoryFullData = cateSet.getCategoryFullCategoryBySerial(requestCategory.srl);
        }
        else {
            // An unresolved category is reported with its serial or alias, and the bundle is
            // returned unchanged.
            TmonCrashlytics.logException(new Throwable("Category is null : " + currentCategorySerial));
        }

        // 수신한 category 값 비교해서 변경된 카테고리 인지 체크.
        if(requestCategory != null && categoryFullData != null) {

            // Without a stored depth, the depth is the category's index in the root-first path.
            // For path [A, B, C] with request C, i=2 gives depth 2, so CATEGORY becomes A's alias
            // and SUB_CATEGORY becomes B's. A root category (index 0) or one absent from the path
            // changes nothing.
            int depth = requestCategory.getDepth();
            if(depth <= 0) {
                // depth 값이 기록되어 있지 않은 경우 데이터 비교해서 depth 검색.
                for(int i = 0 ; i < categoryFullData.size() ; i++) {
                    if(categoryFullData.get(i).srl == requestCategory.srl) {
                        depth = i;
                        break;
                    }
                }
            }

            if(depth > 0) {

                parentCategory.putString("com.veltevik.CATEGORY", categoryFullData.get(0).alias);
                parentCategory.putString("com.veltevik.SUB_CATEGORY", categoryFullData.get(1).alias);

                if(Log.DEBUG) Log.w(TAG, "[getChangedCategoryData]: change data srl: " + serial + ", depth: " + depth + ", parent: " + categoryFullData.get(0).alias + ", sub: " + categoryFullData.get(1).alias);
            }
        }

        return parentCategory;
    }

    /**
     * 데이터 확인이 필요한지 체크.
     * @param parent_alias
     * @param cateSet
     * @return
     */
    public final boolean isNeedChangeCategoryData(String parent_alias, CategorySet cateSet) {

        // 카테고리 root 목록 확인해서 alias 가 포함되어 있으면 변경 되지 않은 것으로 판단.
        for(CategoryGroup parent : cateSet.getCategoryGroups()) {
            // A null parent_alias matches no group, so it, like an empty group list, returns true.
            if(parent.getAlias().equals(parent_alias)) {
                return false;
            }
        }

        if(Log.DEBUG) Log.w(TAG, "[isNeedChangeCategoryData]: There is need to check data");
        return true;
    }

    @Override
    public Fragment createMainFragment() {

        // CATEGORY 데이터가 없으면 수신 후 다시 생성.
        if (DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) != null) {
            // The alias can be null when the launch walk found no depth-1 parent.
            String parent_alias = getIntent().getStringExtra("alias");
            Bundle parentCategory = getIntent().getBundleExtra("args");
            // categorySrl 정보는 데이터 변경 상관 없이 필요.
            long serial = getIntent().getLongExtra("serial", 0);

            CategorySet cateSet = ((CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY));
            // target_category is null when the serial is not in the set.
            Category category = cateSet.getCategoryBySerial(serial);

            if (isNeedChangeCategoryData(parent_alias, cateSet)) {
                // root 목록에 alias 가 없으면 카테고리 정보 다시 구성.
                parentCategory = getChangedCategoryData(parentCategory, serial, parent_alias, cateSet);
                // After a rebuild, parent_alias comes from the bundle's CATEGORY, which keeps its
                // old value or stays absent when no path was found.
                parent_alias = parentCategory.getString("com.veltevik.CATEGORY");
            }

            String sub_alias = parentCategory.getString("com.veltevik.SUB_CATEGORY");
            // The fragment reads the root and sub aliases under these depth keys, plus the target
            // category.
            parentCategory.putString("0_depth_category", parent_alias);
            parentCategory.putString("1_depth_category", sub_alias);
            parentCategory.putSerializable("target_category", category);

            SohoMallListFragment fragment = new SohoMallListFragment();
            fragment.setArguments(parentCategory);
            return fragment;
        } else {
            // When CATEGORY data arrives, this method runs again with the data present and its
            // fragment is attached. Errors are ignored, and null is returned meanwhile.
            addDisposable(DataCenter.subscribeOnce(
                    (Object o) -> attachFragmentInMainContent(createMainFragment()),
                    (Throwable throwable) -> {
                    },
                    DataCenter.REQUISITE_DATA.CATEGORY
            ));
        }

        return null;
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        // A new toolbar is built on each call, titled from the SOHO shop string resource.
        SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
        toolbar.setTitle(getString(R.string.sohoshop_title));
        toolbar.setCartButtonVisibility(View.VISIBLE);
        toolbar.setAlarmButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonVisibility(View.VISIBLE);

        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return toolbar;
    }

    @Override
    public Bundle getUiController() {
        Bundle options = new Bundle();
        // Keeps the category tab selected and enables footer translation for this screen.
        options.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
        options.putBoolean("enable_footertranslate", true);

        return options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same right-to-left slide as onNewIntent.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setBottomTabBar();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}

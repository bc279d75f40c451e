/*
 * Shows one child fragment at a time for the sub-categories in mCategory.children, placing it in
 * R.id.deal_list_replaceable_content and caching each child by its index in that list. On activity
 * creation it turns the parent list's 3-depth serial into a starting index. refresh() reads the
 * serial selected in the menu, finds its index, and then either switches to that child or
 * refreshes the cached one. Each switch or page selection calls updateMenu, which writes the
 * current state into the shared MenuParam and MenuController, but only while the parent reports
 * this fragment as current.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.veltevik.R;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.module.menuviewcontrol.MenuControlType;
import com.veltevik.module.menuviewcontrol.MenuController;
import com.veltevik.module.menuviewcontrol.MenuParam;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.util.Log;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.MenuView;
import com.veltevik.view.SortMenu;

import java.util.HashMap;

public class SohoReplaceableFragment extends DealListReplaceableFragment
{
    private int currentPosition;
    /**
     * Fixed to the popular order and passed only to default child fragments.
     */
    private final String orderType = SortMenu.ORDER.ORDER_BY_POPULAR.getType();
    /**
     * One instance is reused by every updateMenu call, and each call overwrites its fields.
     */
    private MenuParam menuParam = new MenuParam();

    /**
     * Keyed by index in mCategory.children. Entries are never removed, so a child created once is
     * reused for the life of this fragment.
     */
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

    /**
     * 현재 보여주고 있는 카테고리의 index
     * */
    private int currentIndex = 0;
    /**
     * Sent to the menu as extraValue. It is set from the parent on creation and changed in refresh
     * only when the matched child has depth 3 or more.
     */
    private int categorySerial3Depth;
    private Fragment currentFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        currentPosition = getParentListFragment().getCurrentPosition();
        categorySerial3Depth = getParentListFragment().get3DepthCategorySrl(mCategory);

        // A result of -1 means the serial was not found, so currentIndex keeps its default and the
        // first child is shown.
        int index = CategorySet.get().getIndexBySerial(categorySerial3Depth);
        if (index != -1)
            currentIndex = index;

        // currentFragment is still null here, so the order comes from the menu view. showFragment
        // runs updateMenu again once the child is set.
        updateMenu();
        showFragment(currentIndex);
    }

    @Override
    public void onPageSelected(int position, int scrollState)
    {
        // Kept for menuParam.position.
        currentPosition = position;

        // 소호 카테고리의 경우, 이전/다음 카테고리로 좌/우 스크롤 했을때, 반드시 업데이트 해야 한다.
        updateMenu();
    }

    @Override
    public void onPageUnselected()
    {

    }

    @Override
    public int getCategorySerial()
    {
        return mCategory.srl;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void refresh()
    {
        int serial = getSelectedSerial();

        // serial 은 다음 3Depth 의 Category serial 이 넘어와야 한다.
        if (Log.DEBUG)
            Log.i(TAG, "Refresh() >> selected serial: " + serial);

        // Counts the children before the match; a match on the third child gives index 2.
        int index = 0;
        for (Category category : mCategory.children)
        {
            if (category.srl == serial)
            {
                // 3Depth 이상일때, 3Depth 카테고리의 serial 정보를 저장해 둔다.
                if (category.getDepth() >= 3)
                    categorySerial3Depth = serial;
                break;
            }
            index++;
        }

        // A different index switches the child and re-exposes the toolbars. The same index
        // refreshes the cached child, which must implement Refreshable or the cast throws.
        if (currentIndex != index)
        {
            showFragment(index);
            ToolbarExposerWithAnim.exposeActivityToolbars(getActivity());
        }
        else
        {
            // 눌렀던 것 또 누르면 그냥 리프레시 해주는 용도...
            ((Refreshable)fragmentCache.get(index)).refresh();
        }
    }

    @Override
    protected MenuController initMenuViewController()
    {
        // Both menu views belong to the parent DealListFragment, and the controller is set to the
        // fixed-category type.
        MenuView categoryMenuView = findMenuView(DealListFragment.MenuViewType.CATEGORY);
        MenuView functionMenuView = findMenuView(DealListFragment.MenuViewType.FUNCTION);
        MenuController controller = new MenuController(getActivity());

        controller.setParentMenuView(categoryMenuView, functionMenuView);
        controller.setMenuContType(MenuControlType.CATE_FIXED);

        return controller;
    }

    /**
     * Sets the inherited fields directly on the new instance; no arguments Bundle is used.
     */
    public static SohoReplaceableFragment newInstance(String categoryAlias, String subCategoryAlias, Category category)
    {
        SohoReplaceableFragment f = new SohoReplaceableFragment();
        f.mCategoryAlias = categoryAlias;
        f.mSubCategoryAlias = subCategoryAlias;
        f.mCategory = category;
        return f;
    }

    /**
     * currentIndex must change first so the updateMenu call at the end reads the new index.
     */
    private void showFragment(int index)
    {
        currentIndex = index;

        // 캐시된 fragment 가 있으면 재사용하고, 없으면 새로 만든다.
        Fragment fragment = fragmentCache.get(index);
        if (fragment == null)
            fragment = createFragment(index);

        if (fragment != null)
        {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.replace(R.id.deal_list_replaceable_content, fragment);
            // Lets the replace run even after the host state was saved, at the cost of the change
            // possibly not being restored.
            ft.commitAllowingStateLoss();
        }

        // Must be set before updateMenu so getOrderCondition asks the new child for its order.
        currentFragment = fragment;
        updateMenu();
    }

    private Fragment createFragment(int index)
    {
        Fragment fragment = null;
        Category category = getCategory(index);
        if (category != null)
        {
            // 미리 캐싱을 한다.
            String contentType = category.getContentType();
            // The content type is compared ignoring case. "sohorecommend" gives the recommend
            // list, "sohoshop" gives the mall list, and any other value, including empty, gives
            // the default list.
            if (!TextUtils.isEmpty(contentType) && "sohorecommend".equalsIgnoreCase(contentType))
                fragment = getSohoRecommendFragment(category);
            else if (!TextUtils.isEmpty(contentType) && "sohoshop".equalsIgnoreCase(contentType))
                fragment = getSohoMallListFragment(category);
            else
                fragment = getDefaultFragment(category);
            // Cached at creation so later visits to the same index reuse it.
            fragmentCache.put(index, fragment);
        }
        return fragment;
    }

    private void updateMenu()
    {
        // 현재 보이는 fragment 가 아니면 메뉴를 업데이트하지 않는다.
        if (isActiveFragment(this) == false)
            return;

        menuParam.targetFragment = this;
        menuParam.targetCategory = mCategory;
        menuParam.itemCount = 0;
        // currentIndex must be a valid index into a non-empty children list, or get throws.
        Category category = getCategory(currentIndex);
        menuParam.selectedCategorySrl = category.srl;
        // If the current child is a CategoryMenuViewFragment it supplies the order for this
        // serial; otherwise the menu view does.
        menuParam.order = getOrderCondition(category.srl);
        menuParam.position = currentPosition;
        menuParam.extraValue = categorySerial3Depth;

        MenuController menuController = getMenuController();
        menuController.update(menuParam);

        // Applied after update so the order toggle reflects the selected child's content type.
        boolean orderEnabled = isOrderEnabled(category);
        menuController.setEnableOrder(orderEnabled);
    }

    private Category getCategory(int index)
    {
        return mCategory.children.get(index);
    }

    private int getSelectedSerial()
    {
        MenuView menuView = getMenuController().getMenuView();
        return menuView.getChildSerialNumber(getCategorySerial());
    }

    private String getOrderCondition(int subCategorySrl)
    {
        if (currentFragment instanceof CategoryMenuViewFragment)
        {
            return ((CategoryMenuViewFragment)currentFragment).getCurrentOrderBySubCategorySrl(subCategorySrl);
        }
        else
        {
            MenuView menuView = getMenuController().getMenuView();
            return menuView.getCurrentOrderCondition();
        }
    }

    private MenuView findMenuView(DealListFragment.MenuViewType type)
    {
        return getParentListFragment().getMenuView(type);
    }

    private DealListFragment getParentListFragment()
    {
        // Requires the parent to be a DealListFragment, or the cast throws.
        return (DealListFragment)getParentFragment();
    }

    private final boolean isActiveFragment(Fragment fragment)
    {
        return getParentListFragment().isCurrentFragment(fragment);
    }

    /**
     * 소호 추천 딜 fragment 반환
     * */
    public Fragment getSohoRecommendFragment(Category level3Category)
    {
        if (Log.DEBUG)
        {
            Log.d(TAG, "getSohoRecommendFragment: " + level3Category);
        }

        return SohoHomeDealListFragment.newInstance(mCategoryAlias, mSubCategoryAlias, mCategory.alias, level3Category);
    }

    /**
     * 소호 입점사 리스트 fragment 반환
     * */
    public Fragment getSohoMallListFragment(Category level3Category)
    {
        if (Log.DEBUG)
        {
            Log.d(TAG, "getSohoMallListFragment: " + level3Category);
        }

        return SohoMallListFragment.newInstance(mCategoryAlias, mSubCategoryAlias, mCategory.alias, level3Category);
    }

    /**
     * 디폴트 fragment 반환
     * */
    private Fragment getDefaultFragment(Category category)
    {
        if (Log.DEBUG)
            Log.d(TAG, "getDefaultFragment: " + category);

        return DealListChildFragment.newInstance(mCategoryAlias, mSubCategoryAlias, category, orderType, getMenuController(), mCategory);
    }

    /**
     * 정렬 메뉴 활성화 여부
     * */
    private boolean isOrderEnabled(Category category)
    {
        boolean orderEnabled;

        // 소호 추천 탭과 입점사 탭일때, 정렬기능을 비활성화 한다.
        String contentType = category.getContentType();

        // Uses the same two content types as createFragment, so sorting is off exactly for the
        // recommend and mall-list children.
        if (TextUtils.isEmpty(contentType) == false && "sohorecommend".equalsIgnoreCase(contentType))
            orderEnabled = false;
        else if (TextUtils.isEmpty(contentType) == false && "sohoshop".equalsIgnoreCase(contentType))
            orderEnabled = false;
        else
            orderEnabled = true;

        return orderEnabled;
    }

    public Fragment getCurrentFragment()
    {
        // Returns null until a child has been shown at currentIndex.
        return fragmentCache.get(currentIndex);
    }
}

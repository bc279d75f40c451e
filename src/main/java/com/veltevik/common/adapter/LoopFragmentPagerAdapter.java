package com.veltevik.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.data.TabItem;
import com.veltevik.tmoncommon.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FragmentPagerAdapter} 기능과 더불어 {@link java.util.ArrayList<Fragment>} 형태의 Fragment를 담고있는 getItemAt()을 제공하는
 * {@link FragmentPagerAdapter} 구현체입니다.
 * 또한, 탭이 4개를 초과하는 경우 Fragment별 무한 스와이프 기능 역시 제공합니다.
 */
public abstract class LoopFragmentPagerAdapter extends PagerAdapter {

    /**
     * With more than 4 tabs, the list is padded as [last, t0..tn-1, first]. For tabs A B C D E,
     * the list is E A B C D E A, of size 7, with lastPosition 6.
     */
    public final String tag = "FragmentPagerAdapter";
    public final FragmentManager fragmentManager;
    protected List<TabItem> tabItemList;   // 탭 위에 타이틀 및 아이콘이 있을 경우 정보를 담는 리스트입니다.

    public FragmentTransaction curTransaction = null;
    public Fragment curFragment = null;

    public int lastPosition = 0;
    public int currentPosition = -1;

    // 탭이 4개를 초과하는 경우 무한 스와이프 기능 구현을 위해 마지막 탭과 첫 탭에 해당하는 더미 탭을 양 쪽에 하나씩 추가합니다.
    // 사용자에게는 노출 되지 않습니다.
    public final boolean circular;

    /**
     * Keyed by padded position after getRealPosition and filled only by getItem. getItemAt returns
     * null for positions whose fragment came from the FragmentManager by tag instead.
     */
    public SparseArray fragments = new SparseArray();

    /**
     * Constructor.
     * @param fm
     * @param tabItems  탭 위에 타이틀 및 아이콘이 있을 경우, 해당 정보를 담고 있는 리스트입니다.
     *                  null 이거나 {@link List#size()}가 0일 경우 해당 인스턴스는 사용할 수 없습니다.
     */
    public LoopFragmentPagerAdapter(FragmentManager fm,
                                    List<TabItem> tabItems) {
        fragmentManager = fm;

        // A null or empty list makes the adapter unusable, so it is rejected up front.
        if (tabItems == null || tabItems.size() <= 0) {
            throw new IllegalArgumentException("TabItem is empty");
        }

        if (tabItems.size() > 4) {

            this.tabItemList = new ArrayList<TabItem>();

            TabItem firstTab = tabItems.get(0);
            TabItem lastTab = tabItems.get(tabItems.size() - 1);

            for (TabItem item : tabItems) {
                this.tabItemList.add(item);
            }

            // The order matters. Copy all tabs first, then insert at 0 and append, so the dummies
            // sit outside the real range.
            this.tabItemList.add(0, lastTab);  // dummy fragment, make last fragment => 1st
            this.tabItemList.add(firstTab);    // dummy fragment, make  1st fragment => last

            circular = true;
        } else {
            // Keeps the caller's list itself, without copying.
            this.tabItemList = tabItems;
            circular = false;
        }

        int size = this.tabItemList.size();
        lastPosition = size - 1;

        logDebug("Constructor : tabItem size = " + size + " IS_CIRCULAR = " + circular);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches are batched into one transaction that finishUpdate commits.
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = (Fragment)object;
        if (container instanceof ViewPager) {
            ViewPager pager = (ViewPager)container;
            int index = pager.getCurrentItem();

            // Nothing is detached while the current item is index 1 or lastPosition - 1, which
            // keeps the neighbouring dummy page attached. In non-circular mode, these are ordinary
            // pages and get the same treatment. A container that is not a ViewPager also detaches
            // nothing.
            if (index == 1 || index == lastPosition - 1) { // 1st ,last fragment 날아가는 것. 방어하기 위한 로직 (무한 스와이프)
                logDebug("destroyItem : ignore #" + position + " fragment to be destroyed");
                // always show fake item ( first & last )
            } else {
                logDebug("destroyItem : detach #" + position + " fragment to be destroyed");
                curTransaction.detach(fragment);
            }
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        logDebug("finishUpdate : currentPosition = " + currentPosition);
        if (curTransaction != null) {
            logDebug("finishUpdate : mCurTransaction != null " + currentPosition);
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            // Runs the committed adds and detaches at once, so fragments exist when the pager
            // returns from its update.
            fragmentManager.executePendingTransactions();
        }
    }

    public int getIconId(int position) {
        int iconId = tabItemList.get(position).getIconId();

        logDebug("getIconId : position = " + position);
        return iconId;
    }

    /**
     * 주어진 position 위치의 fragment instance를 반환합니다.
     * @param position int
     * @return Fragment
     */
    public Fragment getItem(int position) {
        // A dummy resolves to its twin. With 7 padded items, getItem(0) calls createItem(5) and
        // getItem(6) calls createItem(1).
        int tempPos = getRealPosition(position);
        logDebug("getItem : position = " + tempPos);
        
        Fragment fragment = createItem(tempPos);
        fragments.put(tempPos, fragment);

        return fragment;
    }

    /**
     * 탭 아이템 위치에 따라 지정된 fragment instance를 반환합니다.
     * @param position int
     * @return Fragment
     */
    public Fragment getItemAt(int position) {
        return (Fragment) fragments.get(position);

    }

    /**
     * A dummy and its twin share an id, and therefore share a tag. instantiateItem then reuses one
     * fragment for both positions.
     */
    public long getItemId(int position) {
        int realPos = getRealPosition(position);
        logDebug("getItemId : position = " + realPos);
        return realPos;
    }

    /**
     * 인자값으로 주어진 position 위치의 탭 아이템 instance를 반환합니다.
     * @param position int
     * @return TabItem
     */
    public TabItem getTabItemAt(int position) {
        return tabItemList.get(position);
    }

    /**
     * 탭 아이템 리스트를 반환합니다.
     * @return List<TabItem>
     */
    public List<TabItem> getTabItemList() {
        return tabItemList;
    }
    
    public boolean isCircular() {
        return circular;
    }

    /**
     * When the pages are widely displayed, it defines what title will be shown. This method has only efect for custom TitleIndicator (such as the default ViewPagerIndicator)
     * even if it is not used instantiateItem, still needs to be overridden
     */
    @Override
    public CharSequence getPageTitle(int position) {
        TabItem tabItem = tabItemList.get(position);
        String title = tabItem.getTitle();

        logDebug("getPageTitle : position = " + position + " PageTitle = " + title);
        return title;
    }

    public int getPositionInOriginalData(int position) {
        // Strips the leading dummy. With E A B C D E A, position 0 gives 5 - 1 = 4 (E), and
        // position 3 gives 2 (C).
        return circular ? getRealPosition(position) - 1 : position;
    }

    /**
     * 주어진 {@link LoopFragmentPagerAdapter#circular} 형태의 {@link List<TabItem>} 에서 실제 데이터의 position을 반환합니다.
     * @param position  PagerAdapter 가 제공하는 position
     * @return int      실제 {@link List<TabItem>} 상의 추출될 position
     */
    public int getRealPosition(int position) {
        // Only the two ends are remapped; inner positions stay unchanged and still count the
        // leading dummy.
        if (circular) {
            if (position == 0) {
                position = lastPosition - 1;
            } else if (position == lastPosition) {
                position = 1;
            }
        }

        logDebug("getRealPosition : position = " + position);
        return position;
    }

    public boolean hasIcon(int position) {
        boolean hasIcon = tabItemList.get(position).hasIcon();

        logDebug("hasIcon : position = " + position + " hasIcon = " + hasIcon);
        return hasIcon;
    }

    abstract public Fragment createItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        logDebug("instantiateItem : position = " + position);

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeSwitcherTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            fragment = getItem(position);
            logDebug("instantiateItem: get fragment // position" + position);
        } else {
            logDebug("instantiateItem: find fragment // position = " + position);
        }


        // A fragment already added, for example the one shared by a dummy, is detached and then
        // reattached in the same transaction.
        if (!fragment.isAdded()) {
            curTransaction.add(container.getId(), fragment, name);
        } else {
            curTransaction.detach(fragment);
        }

        curTransaction.attach(fragment);

        // Pages other than the primary start hidden from the menu and the user; setPrimaryItem
        // turns the chosen one visible.
        if (fragment != curFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        logDebug("setPrimaryItem : position = " + position);

        Fragment fragment = (Fragment)object;
        if (fragment != curFragment) {
            if (curFragment != null) {
                curFragment.setMenuVisibility(false);
                curFragment.setUserVisibleHint(false);
            }

            if (null != fragment) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
        }

        curFragment = fragment;
        currentPosition = position;

    }

    @Override
    public int getCount() {
        return tabItemList.size();
    }


    public static String makeSwitcherTag(int viewId, long id) {
        // Fragments are looked up by this tag. Changing the format or the item id scheme stops
        // existing fragments from being found.
        return "android:switcher:" + viewId + ":" + id;
    }

    public final void logDebug(String message) {
        if (Log.DEBUG) {
            Log.d(tag, message);
        }
    }
}

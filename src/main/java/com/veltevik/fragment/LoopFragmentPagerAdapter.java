/*
 * Backs a ViewPager with one fragment per tab, and can make the pages wrap around. When there are
 * more than four tabs, the constructor builds a copy of the list with the last tab put in front
 * and the first tab added at the end. getRealPosition maps those two edge pages onto the real
 * pages they copy. getItemId and the fragment tag both come from that mapped position, so an edge
 * page and the page it copies resolve to one fragment. instantiateItem and destroyItem queue their
 * work on one shared transaction, which finishUpdate commits. Subclasses supply the fragments
 * through createItem.
 */
package com.veltevik.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.data.TabItem;
import com.veltevik.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopFragmentPagerAdapter extends PagerAdapter {

    private final String logTag = "FragmentPagerAdapter";
    private final FragmentManager fragmentManager;
    /**
     * One transaction shared by instantiateItem and destroyItem during a pager update pass.
     * finishUpdate commits it and sets it back to null, so the next pass opens a fresh one.
     */
    private FragmentTransaction curTransaction = null;

    private Fragment currentPrimaryItem = null;
    /**
     * Index of the last page. In circular mode this page is the appended copy of the first tab.
     */
    private int lastPosition = 0;
    /**
     * Written only by setPrimaryItem and read only for logging.
     */
    private int currentPosition = -1;
    protected List<TabItem> tabItemList;
    private final boolean circular;
    /**
     * Holds the fragments made by getItem, keyed by mapped position, so that getItemAt can return
     * them later.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public LoopFragmentPagerAdapter(FragmentManager fm, List<TabItem> tabItemList) {
        this.fragmentManager = fm;

        if (tabItemList == null || tabItemList.size() <= 0) {
            throw new IllegalArgumentException("TabItem is empty");
        }

        // 탭이 5개 이상이면 앞에 마지막 탭, 뒤에 첫 탭을 덧붙여 순환(loop) 구조로 만듦
        if (tabItemList.size() > 4) {
            // Example: tabs A,B,C,D,E become E,A,B,C,D,E,A, which is 7 pages with lastPosition 6.
            // Pages 1 to 5 hold the real tabs.
            this.tabItemList = new ArrayList<>();

            TabItem firstItem = tabItemList.get(0);
            TabItem lastItem = tabItemList.get(tabItemList.size() - 1);

            for (TabItem item : tabItemList) {
                this.tabItemList.add(item);
            }

            this.tabItemList.add(0, lastItem);
            this.tabItemList.add(firstItem);
            circular = true;
        } else {
            // With four tabs or fewer, the caller's own list is kept as it is, not copied.
            this.tabItemList = tabItemList;
            circular = false;
        }

        this.lastPosition = this.tabItemList.size() - 1;
        log("Constructor : tabItem size = " + this.tabItemList.size() + " IS_CIRCULAR = " + circular);
    }

    /**
     * Asks the subclass for a fragment at the mapped position and caches it there. Both edge pages
     * therefore store under their real page's key.
     */
    public Fragment getItem(int position) {
        int realPosition = getRealPosition(position);
        log("getItem : position = " + realPosition);
        Fragment fragment = createItem(realPosition);
        fragments.put(realPosition, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        log("instantiateItem : position = " + position);

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // The ID is the mapped position, so in the 7-page example pages 0 and 5 build the same tag
        // below and share one fragment.
        final long itemId = getItemId(position);

        // Do we already have this fragment
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            fragment = getItem(position);
            log("instantiateItem: get fragment // position" + position);
        } else {
            log("instantiateItem: find fragment // position = " + position);
        }

        // A fragment that is new to the manager is added under the tag. One that is already added
        // is detached and then attached again within the same transaction.
        if (!fragment.isAdded()) {
            curTransaction.add(container.getId(), fragment, name);
        } else {
            curTransaction.detach(fragment);
        }
        curTransaction.attach(fragment);

        // Fragments that are not the primary page start with their menu and user-visible hint
        // turned off; setPrimaryItem turns them on for the current page.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        log("setPrimaryItem : position = " + position);

        Fragment fragment = (Fragment) object;

        // Only a change of fragment flips the flags. The old primary item is turned off before the
        // new one is turned on.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
        }

        currentPrimaryItem = fragment;
        currentPosition = position;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        log("finishUpdate : currentPosition = " + currentPosition);

        if (curTransaction != null) {
            log("finishUpdate : mCurTransaction != null " + currentPosition);
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            // Runs the commit at once, so fragment views exist before isViewFromObject compares
            // them with page views.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return tabItemList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = tabItemList.get(position).getTitle();
        log("getPageTitle : position = " + position + " PageTitle = " + title);
        return title;
    }

    public boolean hasIcon(int position) {
        boolean hasIcon = tabItemList.get(position).hasIcon();
        log("hasIcon : position = " + position + " hasIcon = " + hasIcon);
        return hasIcon;
    }
    public int getIconId(int position) {
        int id = tabItemList.get(position).getIconId();
        log("getIconId : position = " + position);
        return id;
    }

    /**
     * Example with 7 pages: position 0 returns 5 and position 6 returns 1. Other positions, and
     * all positions in non-circular mode, come back unchanged.
     */
    public int getRealPosition(int position) {

        if (circular) {
            if (position == 0) {
                position = lastPosition - 1;
            } else if (position == lastPosition) {
                position = 1;
            }
        }

        log("getRealPosition : position = " + position);
        return position;
    }

    public int getPositionInOriginalData(int position) {
        if (circular) {
            // Subtracts the one page that was put in front. Example: position 6 maps to 1 and
            // returns 0, which is A's index in the caller's list.
            return getRealPosition(position) - 1;
        } else {
            return position;
        }
    }

    public long getItemId(int position) {
        int itemPosition = getRealPosition(position);

        log("getItemId : position = " + itemPosition);
        return itemPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = (Fragment) object;

        if (container instanceof ViewPager) {

            int viewPagerIndex = ((ViewPager) container).getCurrentItem();

            // When the current item is 1 or lastPosition - 1, nothing is detached. In circular
            // mode those pages share their fragments with edge pages 0 and lastPosition.
            // Containers that are not a ViewPager never detach a fragment.
            if (viewPagerIndex == 1 || viewPagerIndex == lastPosition - 1) {
                // 현재 item이 1 또는 lastPosition - 1 위치이면 detach하지 않음
                log("destroyItem : ignore #" + position + " fragment to be destroyed");
            } else {
                log("destroyItem : detach #" + position + " fragment to be destroyed");
                curTransaction.detach(fragment);
            }

        }
    }

    /**
     * Keyed by mapped position. Returns null for a position whose fragment getItem has not created
     * yet.
     */
    public Fragment getItemAt(int position) {
        return fragments.get(position);
    }

    public boolean isCircular() {
        return circular;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    protected abstract Fragment createItem(int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares fragment views, so the page's fragment view must already exist; finishUpdate
        // ensures this by running the transaction at once.
        return ((Fragment) object).getView() == view;
    }

    private void log(String msg) {
        // Messages are written only when the Log.DEBUG flag is set.
        if (Log.DEBUG) {
            Log.d(logTag, msg);
        }
    }

    public TabItem getTabItemAt(int position) {
        return tabItemList.get(position);
    }

    public List<TabItem> getTabItemList() {
        return tabItemList;
    }
}

/*
 * Pages over a list of tabs repeated ten times, so a ViewPager can be swiped either way as if
 * endlessly, with one Fragment per real tab reused across every repeat. Page positions map to real
 * tab indexes by taking them modulo tabs.size(). fragmentList caches fragments by real index and
 * grows with nulls on demand. Detach and add operations from instantiateItem and destroyItem
 * collect in curTransaction and are committed together in finishUpdate. When the tab set changes,
 * syncMappedFragmentsWithTabs remaps the cached fragments and returns the page to select.
 * selectedIndex and cachedRealCount steer destroyItem until the pager reaches that page.
 */
package com.veltevik.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.HomeTabs;
import com.veltevik.type.TabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ViewPager}에 대하여 무한 스크롤을 목적으로 제공하는 {@link PagerAdapter} 구현체입니다.
 */
public abstract class LoopFragmentPagerAdapter2 extends PagerAdapter {

    public final FragmentManager fragmentManager;
    public final HomeTabs tabs;

    public FragmentTransaction curTransaction = null;
    public Fragment curFragment = null;

    /**
     * -1 while no selection is pending; otherwise the page returned by the latest sync.
     */
    public int selectedIndex = -1;
    /**
     * Tab count from the latest sync, used by destroyItem until the pager reaches selectedIndex.
     */
    public int cachedRealCount;

    public List fragmentList;

    /**
     * Pads the list with nulls up to index, so the later get and set cannot go out of range. For
     * example, size 2 and index 4 add three nulls, and null is returned.
     */
    public final Fragment getFragmentAt(int index) {

        int size = this.fragmentList.size();
        while (size <= index) {
            fragmentList.add(null);
            size += 1;
        }

        return (Fragment)fragmentList.get(index);
    }

    /**
     * 컨스트럭터
     * 
     * @param fm
     */
    public LoopFragmentPagerAdapter2(FragmentManager fm, HomeTabs tabs) {
        this.fragmentManager = fm;
        this.tabs = tabs;
        setFragmentList(new ArrayList());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (!(object instanceof Fragment)) {
            return;
        }
        if (!(container instanceof ViewPager)) {
            return;
        }

        ViewPager viewPager = (ViewPager)container;
        int pageLimit = viewPager.getOffscreenPageLimit();
        int currentIndex = viewPager.getCurrentItem();

        int realCount;
        // Once the pager's current item reaches the pending selection, or none is pending, the
        // live count is used and the pending selection is cleared.
        if (selectedIndex == -1 || selectedIndex == currentIndex) {
            realCount = getRealCount();
            selectedIndex = -1;
        } else {
            realCount = cachedRealCount;
        }

        // Only pages within the current repeat, shrunk by pageLimit on each side, are detached.
        // For example, 5 tabs, pageLimit 1 and current 27 give real index 2 and a range of 26 to
        // 28, so destroying 25 or 29 is skipped.
        int currentRealIndex = currentIndex % realCount;
        int leftStartsIndex = (currentIndex - currentRealIndex) + pageLimit;
        int rightLastIndex = (currentIndex + (realCount - currentRealIndex) - 1) - pageLimit;

        if (position >= leftStartsIndex && position <= rightLastIndex) {
            Fragment fragment = (Fragment)object;

            if (curTransaction == null) {
                curTransaction = fragmentManager.beginTransaction();
            }
            curTransaction.detach(fragment);
        }

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Returns whatever fragment is cached at the real index, which is null if none has been stored
     * yet.
     */
    public Fragment getItem(int position) {
        int realPosition = getRealPosition(position);
        return getFragmentAt(realPosition);
    }

    /**
     * For example, with 5 tabs position 27 maps to 2; with no tabs every position maps to 0.
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    /**
     * {@link FragmentPagerAdapter#instantiateItem(ViewGroup, int)}
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        int realPosition = getRealPosition(position);

        // Do we already have this fragment?
        Fragment fragment = getFragmentAt(realPosition);
        if (fragment == null) {
            fragment = getItem(position);
            fragmentList.set(realPosition, fragment);
        }

        if (!fragment.isAdded()) {
            curTransaction.add(container.getId(), fragment);
        }

        curTransaction.attach(fragment);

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
        if (!(object instanceof Fragment)) {
            return;
        }

        Fragment fragment = (Fragment)object;
        if (fragment != curFragment) {
            if (curFragment != null) {
                curFragment.setMenuVisibility(false);
                curFragment.setUserVisibleHint(false);
            }

            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);

            curFragment = fragment;
        }

    }
    
    /**
     * The list entry is removed first, shifting later indexes down. commitNow also flushes any
     * operations already batched in curTransaction and then clears it. An index outside the list
     * throws.
     */
    public void removeItemByIndex(int index) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        
        Fragment fragment = (Fragment)fragmentList.get(index);
        fragmentList.remove(index);
        
        if (fragment == null) {
            return;
        }
        
        curTransaction.detach(fragment);
        curTransaction.remove(fragment);
        curTransaction.commitNow();
        curTransaction = null;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // For example, 5 tabs give 50 pages, 1 tab gives 1 and no tabs give 0.
        return realCount <= 1 ? realCount : realCount * 10;   // count 1 이하라면 인위적으로 여러개로 뿌리지 않습니다.
    }

    @Override 
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is recreated on notifyDataSetChanged.
        return -2;
    }

    public final int getRealCount() {
        return tabs.size();  // 인위적으로 조작하지 않은, 원 탭의 갯수
    }

    public HomeTabs getTabs() {
        return tabs;
    }

    /**
     * 탭 구성이 바뀐 경우 기존 Fragment를 새 탭 순서에 맞게 다시 매핑하고, 선택될 위치를 반환합니다.
     */
    public int syncMappedFragmentsWithTabs(TabInfo previousTab, int previousRealIndex, List<TabInfo> previousTabs, List<TabInfo> selectedTabs) {
        cachedRealCount = selectedTabs.size();

        int previousRealCount = previousRealIndex % cachedRealCount;
        // This is the middle of the new page range. With 5 selected tabs it is 25, so previousTab
        // at index 2 of selectedTabs returns 27, and a tab not found returns 25.
        int pivotIndex = selectedTabs.size() * 10 / 2;
        int allowablePreRendering = 0;
        
        synchronized (this) {
            int numOfBfTabs = previousTabs.size();
            int numOfAfTabs = selectedTabs.size();
            
            // 이전 탭과 현재 탭의 Fragment 매핑 작업을 수행합니다.
            List newList = new ArrayList();
            for (int i = 0; i < numOfBfTabs; i++) {
                newList.add(null);
            }

            //갯수가 다르다면 기존 Fragment를 제거합니다.
            if (numOfAfTabs != fragmentList.size()) {
                for (int i = fragmentList.size() - 1; i >= 0; i--) {
                    removeItemByIndex(i);
                }
            } else {
                //갯수가 같다면 원소는 동일하되, 인덱스에 매칭되는 Fragment를 잘 찾아서 newList로 놔둡니다.
                for (int i = 0; i < numOfBfTabs; i++) {
                    TabInfo bfTab = previousTabs.get(i);
                    for (int j = 0; j < numOfAfTabs; j++) {
                        // Tabs are matched by equals, and the fragment moves to the tab's new
                        // index. For example, old [A,B,C] and new [C,A,B] move A's fragment from 0
                        // to 1.
                        if (bfTab.equals(selectedTabs.get(j))) {
                            
                            Fragment storedFragment = null;
                            try {
                                storedFragment = (Fragment)fragmentList.get(i);
                            } catch (Exception e) {
                                if (Log.DEBUG) {
                                    Log.e(e.getMessage());
                                }
                            }
                                    
                            newList.set(j, storedFragment);
                            break;
                        }
                    }
                }
                
                // 이전 탭에 없는 현재 탭의 Fragment는 제거합니다.
                for (int i = numOfAfTabs - 1; i >= 0; i--) {
                    TabInfo afTab = selectedTabs.get(i);

                    boolean resetupRequired = true;
                    for (int j = 0; j < numOfBfTabs; j++) {
                        TabInfo bfTab = previousTabs.get(j);
                        if (afTab.equals(bfTab)) {
                            resetupRequired = false;
                            break;
                        }
                    }

                    if (resetupRequired) {
                        removeItemByIndex(i);
                    }
                }
            }
            
            // Only fragments remapped above survive in the new list; every other slot is null and
            // will be recreated by instantiateItem.
            setFragmentList(newList);
        }

        int sourceIndex = -1;
        for (int i = 0, size = selectedTabs.size(); i < size; i++) {
            if (previousTab.equals(selectedTabs.get(i))) {
                sourceIndex = i;
                break;
            }
        }
        // A previous tab that is no longer present falls back to the pivot itself, since
        // allowablePreRendering is 0.
        if (sourceIndex == -1) { 
            selectedIndex = pivotIndex + allowablePreRendering;
        } else {
            selectedIndex = pivotIndex + sourceIndex;
        }

        return selectedIndex;
    }

    @Override
    public String getPageTitle(int position) {
        // Each repeat shows the same titles, because the lookup uses the real index.
        return tabs.getTitle(getRealPosition(position));
    }

    /**
     * Looks up by real index and pads the list like getFragmentAt, so a large index grows the list
     * instead of throwing.
     */
    public boolean isExistFragmentByIndex(int index) {
        Fragment fragment = getFragmentAt(index);
        if (fragment == null) {
            return false;
        }
        
        return true;
    }

    public final void setFragmentList(List list) {

        fragmentList = list;
    }
}

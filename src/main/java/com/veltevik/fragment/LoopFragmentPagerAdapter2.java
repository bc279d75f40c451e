/*
 * Makes a tab list look endless by reporting ten copies of the tabs and mapping each pager
 * position onto a tab index by modulo. It keeps one fragment per tab index in mappedFragments.
 * instantiateItem fills a slot there, and destroyItem detaches a fragment only when it lies
 * outside the offscreen range of the current cycle. Both batch their work on one transaction,
 * which finishUpdate commits. When the tabs change, syncMappedFragmentsWithTabs builds a new
 * fragment list from the tabs' update states and returns a pager position that keeps the user near
 * the same tab. It also stores that position, along with the old tab count, so destroyItem can use
 * the old count until the pager moves there.
 */
package com.veltevik.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.type.HomeTabs;
import com.veltevik.type.TabInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopFragmentPagerAdapter2 extends PagerAdapter {

    private final FragmentManager fragmentManager;

    private FragmentTransaction curTransaction = null;
    private final HomeTabs tabs;
    /**
     * Fragments indexed by tab index. A slot holds null until a fragment is stored there.
     */
    private List<Fragment> mappedFragments;
    
    /**
     * Pager position returned by the last sync. It is -1 once destroyItem finds the pager has
     * reached it.
     */
    private int pendingPosition = -1;
	/**
	 * Tab count from before the last sync. destroyItem uses it while the pending position has not
	 * yet been reached.
	 */
	private int tabCount;
    
    public LoopFragmentPagerAdapter2(FragmentManager fm, HomeTabs tabs) {
        this.fragmentManager = fm;
        this.tabs = tabs;
        setFragments(new ArrayList<Fragment>());
    }

    /**
     * Example: with 5 tabs, position 23 maps to index 3. With no tabs, every position maps to 0.
     */
    public int getRealPosition(int position) {
        int count = this.getRealCount();
        return count == 0?0:position % count;
    }

    private void setFragments(List<Fragment> fragments){
        this.mappedFragments = fragments;
    }

    /**
     * Pads the list with nulls up to the index, so a get never goes past the end. An empty slot
     * returns null.
     */
    private Fragment getMappedFragment(int position) {
    	while (mappedFragments.size() <= position) {
            mappedFragments.add(null);
        }
        return mappedFragments.get(position);
    }

    public Fragment getItem(int position) {
		return getMappedFragment(getRealPosition(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }

        // Pages ten apart share one tab index, so they reuse one mapped fragment.
        final int index = getRealPosition(position);
        Fragment fragment = this.getMappedFragment(index);
        if(fragment == null) {
            fragment = this.getItem(position);
            this.mappedFragments.set(index, fragment);
        }
        if (!fragment.isAdded()) {
            this.curTransaction.add(container.getId(), fragment);
        }

        this.curTransaction.attach(fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if(object instanceof  Fragment && container instanceof ViewPager){
            ViewPager pager = (ViewPager) container;
            int offscreenPageLimit = pager.getOffscreenPageLimit();
            int currentPosition = pager.getCurrentItem();
            final int tabCount;
            // Until the pager reaches the pending position, its current item still counts cycles
            // of the old tab count. The first call made at that position clears the pending value.
            if (pendingPosition != -1 && pendingPosition != currentPosition) {
                tabCount = this.tabCount;
            } else {
                tabCount = getRealCount();
                pendingPosition = -1;
            }
            // Example: 5 tabs, current item 12, offscreen limit 1. The cycle starts at 10, and
            // only positions 11 to 13 are detached, which leaves 10 and 14 attached.
            final int currentIndex = currentPosition % tabCount;

            // 현재 주기 안에서 양 끝 offscreenPageLimit 범위를 제외한 페이지만 detach함
            if (position >= currentPosition - currentIndex + offscreenPageLimit && position <= currentPosition - 1 + tabCount - currentIndex - offscreenPageLimit) {
                Fragment fragment = (Fragment) object;

                if (this.curTransaction == null) {
                    this.curTransaction = this.fragmentManager.beginTransaction();
                }

                this.curTransaction.detach(fragment);
            }
        }
    }

    /**
     * Removing the entry shifts every later fragment down by one index. The fragment itself is
     * detached and removed in the shared transaction.
     */
    public void removeItemByIndex(ViewGroup container, int index) {

        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        Fragment fragment = this.getMappedFragment(index);
        this.mappedFragments.remove(index);

        if (fragment != null) {
			this.curTransaction.detach(fragment);
			this.curTransaction.remove(fragment);
		}
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.curTransaction != null) {
            this.curTransaction.commitAllowingStateLoss();
            this.curTransaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public String getPageTitle(int position) {
        return this.tabs.getTitle(getRealPosition(position));
    }

    protected int getRealCount(){
        return this.tabs.size();
    }

    @Override
    public int getCount() {
        // Example: 5 tabs give 50 pages. A single tab gives 1 page, so there is no wrap-around.
        int count = this.getRealCount();
        return count > 1?count*10:count;
    }

    public HomeTabs getTabs() {
        return tabs;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object){
        // Reports every item as gone, so notifyDataSetChanged rebuilds all pages from the remapped
        // fragments.
        return PagerAdapter.POSITION_NONE;
    }

    public int syncMappedFragmentsWithTabs(ViewPager pager, List<TabInfo> newTabs, List<TabInfo> oldTabs){
    	
    	// A null new list leaves the fragments untouched and returns -1.
    	if (newTabs == null) {
    		return -1;
    	}
        int newPosition = -1;
        int addedCount = 0;
        int currentPosition = pager.getCurrentItem();
        // The old tab list must not be empty, because its size is the divisor for the current
        // index.
        tabCount = oldTabs.size();
        int currentindex = currentPosition % tabCount;

        List<Fragment> newFragments = new ArrayList<Fragment>();

        int size = newTabs.size();

        while (newFragments.size() < size) {
            newFragments.add(null);
        }

        // Added tabs get an empty slot. They are counted only when they sit before the current
        // tab's old index. A moved tab carries its fragment over from its old index, and if it was
        // the current tab, its new index is recorded.
        for (int i = 0; i < size; i++) {
            TabInfo tabInfo = newTabs.get(i);
            switch (tabInfo.getUpdatedState()) {
                case ADDED:
                    newFragments.set(i, null);

                    if(i < currentindex) {
                        addedCount++;
                    }
                    break;
                case MOVED:
                    newFragments.set(i, mappedFragments.get(tabInfo.from));
                    newPosition = (currentindex == tabInfo.from) ? i : newPosition;
                    break;
                default:
                    break;
            }
        }

        int deleteCount = 0;
        synchronized (this) {
            int index = 0;
            int oldIndex = -1;
            // Deletions are done after the moved fragments have been read by old index. index
            // counts only surviving entries, because each removal shifts the rest down. Tabs
            // deleted before the current one are counted; deleting the current tab itself gives
            // offset 0.
            for (TabInfo tabInfo : oldTabs) {
                oldIndex++;
                if (tabInfo.getUpdatedState() == TabInfo.State.DELETED) {
                    this.removeItemByIndex(pager, index);

                    // 기존 위치를 찾지 못한 경우에만 position 연산함.
                    if (newPosition == -1) {
                        if(oldIndex == currentindex){
                            newPosition = 0;
                        } else if (oldIndex < currentindex) {
                            deleteCount++;
                        }
                    }
                } else {
                    index++;
                }
            }

            // The rebuilt list replaces the old one, so fragments of deleted tabs are no longer
            // mapped.
            setFragments(newFragments);
        }

        // 기존 위치를 찾지 못한 경우
        if(newPosition == -1){
            /*
            앞쪽에 추가된 Tab 수에서
            앞쪽에서 지워진 Tab 수를 뺀 값을 offset으로 씀
             */
            newPosition = addedCount - deleteCount;
        }else{
			// Turns the current tab's new index into an offset. Example: moved from index 2 to 4
			// gives +2.
			newPosition -= currentindex;
		}

		// Example: current item 12 of 5 tabs with one tab added in front gives an offset of 1, so
		// 13.
		int pendingPosition = currentPosition + newPosition;
		if (newTabs.size() != oldTabs.size()) {
			int unitSize = newTabs.size() - oldTabs.size();
			unitSize *= 10;
			int jumpUnit = 0;
			// unitSize is a multiple of ten, so this passes whenever the sizes differ, and it
			// shifts five pages per tab added or removed. Continuing the example, 13 becomes 18.
			if (unitSize != 0 && unitSize % 2 == 0) {
				jumpUnit = unitSize / 2;
			}
			pendingPosition += jumpUnit;
		}

		// Kept for destroyItem, which uses the old tab count until the pager reaches this
		// position.
		this.pendingPosition = pendingPosition;
		return this.pendingPosition;
    }
}

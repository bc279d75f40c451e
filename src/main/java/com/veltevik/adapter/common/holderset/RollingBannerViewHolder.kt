/*
 * Abstract holder for an auto-rolling banner that remembers its page across rebinds. Page indexes
 * live in a companion-level map, keyed first by the holder's class simple name (TAG) and then by
 * the hosting context's class simple name. Holders of one class in one activity therefore share a
 * saved page. onAttached and startRolling restore that page and start sliding, while onDetached
 * and stopRolling save the pager's current item and stop. Sliding on attach starts only when
 * getVisibilityOfCurrentFragment reports the banner as visible, and clear empties every saved
 * index.
 */
package com.veltevik.adapter.common.holderset

import android.content.Context
import android.view.View
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.common.interfaces.IFragmentStatement
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.main.MainActivity
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.view.LoopViewPager
import com.veltevik.view.RollingBannerView
import java.util.concurrent.ConcurrentHashMap

/**
 * 어댑터 내 배너롤링 아이템 홀더 추상 클래스
 */
abstract class RollingBannerViewHolder(itemView: View) : ItemViewHolder(itemView), RollingBannerView {
  @JvmField
  protected var viewPager: LoopViewPager? = null
  @JvmField
  protected var context: Context
  private val TAG: String
  private var firstRun = false

  init {
    context = itemView.context
    // setViewPagerView runs before TAG is assigned, so an implementation should assign viewPager
    // there and not call the index methods.
    setViewPagerView()
    TAG = javaClass.simpleName
    firstRun = true
  }

  override fun onAttached() {
    // 현재 프래그먼트가 보이는 상태일 때만 롤링을 시작한다.
    viewPager?.currentItem = getCurrentIndex()
    if (getVisibilityOfCurrentFragment()) {
      if (viewPager != null && !viewPager!!.isSliding()) {
        // Clearing firstRun stops later attaches from being reset to page 0. On the first attach
        // in a TmonToolbarControlActivity, the saved page is set, the visibility check overwrites
        // it with 0, and sliding starts from page 0.
        if (firstRun) {
          firstRun = false
        }
        viewPager?.startSlide()
      }
    }
  }

  /**
   * ViewPager에 지정된 리스트 정보를 미리 멤버변수로 전달한다.
   */
  abstract fun setViewPagerView()

  override fun onDetached() {
    if (viewPager != null) {
      setCurrentIndex()
      viewPager?.stopSlide()
    }
  }

  open fun setCurrentIndex() {
    viewPager?.let {
      setCurrentIndex(it.getCurrentItem())
    }
  }

  open fun getCurrentIndex(): Int {
    // Returns 0 when no page has been saved for this holder class or for this context class.
    if (!currentIndexes.containsKey(TAG)) {
      return 0
    }
    return currentIndexes.get(TAG)?.get(context.javaClass.simpleName) ?: 0
  }

  fun getVisibilityOfCurrentFragment(): Boolean {
    // MainActivity reports its state only when TodayHomeListFragment's inner fragment is an
    // IFragmentStatement whose simple name equals getFragmentName(). Any other case in
    // MainActivity returns false.
    if (context is MainActivity) {
      if ((context as MainActivity).currentFragment is TodayHomeListFragment) {
        // 기획전,특가 탭상태에서 배너가 보여지는 상태인경우
        val tmonparentFragment = (context as MainActivity).currentFragment as TodayHomeListFragment
        val baseFragment = tmonparentFragment.getCurrentFragment()
        if (baseFragment is IFragmentStatement && !TmonStringUtils.isEmpty(getFragmentName()) && getFragmentName() == baseFragment.javaClass.simpleName) {
          return (baseFragment as IFragmentStatement).visibilityOfFragment
        }
      }
    } else if (context is TmonToolbarControlActivity) {
      if ((context as TmonToolbarControlActivity).currentFragment is IFragmentStatement) {
        if (firstRun) {
          setCurrentIndex(0)
          resetRolling()
        }
      }
      // 기획전,특가 탭 이외의 화면에서 배너가 보여지는 상태인경우
      return true
    }
    return false
  }

  abstract fun getFragmentName(): String
  /**
   * Unlike onAttached, this restores the page and slides without checking fragment visibility.
   */
  override fun startRolling() {
    viewPager?.let {
      viewPager?.setCurrentItem(getCurrentIndex())
      if (!viewPager!!.isSliding()) {
        viewPager?.startSlide()
      }
    }
  }

  override fun stopRolling() {
    viewPager?.let {
      setCurrentIndex()
      viewPager?.stopSlide()
    }
  }

  open fun setCurrentIndex(index: Int) {
    // The inner map is reused or created, and then stored. For example, TAG "A" in context "B"
    // with index 3 yields currentIndexes["A"]["B"] = 3.
    val map: HashMap<String, Int>? = if (currentIndexes.containsKey(TAG)) currentIndexes.get(TAG) else HashMap()
    map?.put(context.javaClass.simpleName, index)
    if (map != null) {
      currentIndexes.put(TAG, map)
    }
  }

  fun getTAG(): String {
    return TAG
  }

  /**
   * Moves the pager to page 0 without changing the saved index.
   */
  override fun resetRolling() {
    viewPager?.setCurrentItem(0)
  }

  companion object {
    private val currentIndexes = ConcurrentHashMap<String, HashMap<String, Int>>()
    fun clear() {
      currentIndexes.clear()
    }
  }
}

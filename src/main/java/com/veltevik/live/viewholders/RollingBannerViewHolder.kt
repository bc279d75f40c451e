/*
 * Base for view holders that host an auto-sliding LoopViewPager and keep its page across detach
 * and reattach. The page index lives in a process-wide map keyed by holder class name and then by
 * context class name, so a new holder of the same class in the same kind of activity resumes where
 * the last one stopped. onAttached restores the index and starts sliding only when
 * getVisibilityOfCurrentFragment allows it; onDetached and stopRolling save the index and stop.
 * Subclasses set viewPager in setViewPagerView, which runs during base construction, before the
 * subclass's own property initializers.
 */
package com.veltevik.live.viewholders

import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.common.interfaces.IFragmentStatement
import com.veltevik.home.TodayHomeListFragment
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.main.MainActivity
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.view.LoopViewPager
import com.veltevik.view.RollingBannerView
import java.util.concurrent.ConcurrentHashMap

abstract class RollingBannerViewHolder<T>(itemView: View) : BaseViewHolder2<T>(itemView), RollingBannerView {

    var viewPager: LoopViewPager? = null
    val TAG: String = javaClass.simpleName

    // 인덱스는 홀더 클래스(TAG)와 Context 클래스별로 저장된다.
    companion object {
        /**
         * Outer key is TAG and inner key is the context class's simple name; the value is the last
         * saved page. Only clear removes entries.
         */
        private val sCurrentIndexMap = ConcurrentHashMap<String, HashMap<String, Int>>()
    }
    /**
     * True from construction until an attach actually starts sliding; while it is true, a
     * TmonToolbarControlActivity context resets the index to 0.
     */
    private var isHolderFirstCreated = false

    init {
        setViewPagerView()
        isHolderFirstCreated = true
    }

    /**
     * Returns 0 when nothing has been saved for this holder class and context class.
     */
    fun getCurrentIndex(): Int {

        var tempIndex = 0
        if (sCurrentIndexMap.containsKey(TAG)) {
            val hashMap = sCurrentIndexMap[TAG]!!
            if (hashMap.containsKey(context.javaClass.simpleName)) {
                tempIndex = sCurrentIndexMap[TAG]!![context.javaClass.simpleName]!!
            }
        }

        return tempIndex
    }

    abstract fun getFragmentName(): String

    abstract fun setViewPagerView()

    /**
     * 해당 Fragment에대한 노출 여부를 체크한다.
     */
    fun getVisibilityOfCurrentFragment(): Boolean {

        // In MainActivity the holder counts as visible only if the home list's inner fragment is
        // an IFragmentStatement whose class simple name equals getFragmentName(); that fragment's
        // visibilityOfFragment then decides. An empty name gives false.
        if (context is MainActivity) {
            if ((context as MainActivity).currentFragment is TodayHomeListFragment) {

                val currentFragment: Fragment? = ((context as MainActivity).currentFragment as TodayHomeListFragment).getCurrentFragment()

                if (currentFragment is IFragmentStatement) {
                    return if (TmonStringUtils.isEmpty(this.getFragmentName())) {
                        false
                    } else if (this.getFragmentName().equals(currentFragment.javaClass.simpleName)) {
                        (currentFragment as IFragmentStatement).visibilityOfFragment
                    } else {
                        false
                    }
                }
            }
        } else if (context is TmonToolbarControlActivity) {

            // This check has a side effect: on the first call after creation it saves 0 and moves
            // the pager to page 0.
            if ((context as TmonToolbarControlActivity).currentFragment is IFragmentStatement && isHolderFirstCreated) {
                setCurrentIndex(0)
                resetRolling()
            }
            return true
        }
        // Any other context returns false, so sliding never starts from onAttached there.
        return false
    }

    /**
     * 사용할 Holder 가 부착되었을 경우 인덱스를 받아오고 시작한다.
     */
    override fun onAttached() {

        viewPager?.let { pager ->

            pager.currentItem = getCurrentIndex()

            // The saved page is restored before this check, which may reset it. Example: saved
            // page 3, first attach in TmonToolbarControlActivity leads to saved 0 and the pager on
            // page 0.
            if (getVisibilityOfCurrentFragment() && !pager.isSliding) {

                // Cleared only when sliding starts, so if the first attach happens while hidden,
                // the reset to 0 stays pending.
                if (isHolderFirstCreated) {
                    isHolderFirstCreated = false
                }
                pager.startSlide()
            }
        }
    }

    /**
     * 사용할 Holder 가 탈착되었을 경우 인덱스를 저장하고 중지한다.
     */
    override fun onDetached() {
        viewPager?.let { pager ->
            setCurrentIndex()
            pager.stopSlide()
        }
    }

    fun setCurrentIndex() {
        viewPager?.let {
            setCurrentIndex(it.currentItem)
        }
    }

    /**
     * Moves to page 0 without saving, so getCurrentIndex still returns the old index until a save
     * happens.
     */
    override fun resetRolling() {
        viewPager?.let {
            it.currentItem = 0
        }
    }

    /**
     * 롤링배너 시작
     */
    override fun startRolling() {
        // Unlike onAttached, this starts sliding without any visibility check.
        viewPager?.let {
            it.currentItem = getCurrentIndex()
            if (!it.isSliding) {
                it.startSlide()
            }
        }
    }

    /**
     * 롤링배너를 중지한다.
     */
    override fun stopRolling() {
        viewPager?.let { pager ->
            setCurrentIndex()
            pager.stopSlide()
        }
    }

    fun setCurrentIndex(currentIndex: Int) {

        var tempMap: HashMap<String, Int>

        // Reads the inner map or creates it, then stores it back under TAG.
        if (sCurrentIndexMap.containsKey(TAG)) {
            tempMap = sCurrentIndexMap[TAG]!!
        } else {
            tempMap = HashMap()
        }
        tempMap[context.javaClass.simpleName] = currentIndex
        sCurrentIndexMap[TAG] = tempMap
    }

    /**
     * The map is shared through the companion object, so this wipes saved pages for every holder
     * class and context.
     */
    fun clear() {
        sCurrentIndexMap.clear()
    }
}

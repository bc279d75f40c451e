/*
 * Builds the shared layout for subclass fragments. onCreateView inflates the binding and connects
 * the subclass pager adapter to the tab layout. It then attaches the move-top button to its
 * coordinator behavior and adds the top fragment, and finally calls the subclass init. Loading and
 * error states share the tab layout and top content: showErrorPage hides both and refresh makes
 * them visible again. The binding is lateinit, so members that use it must run only after
 * onCreateView.
 */
package com.veltevik.mytmon.coordinator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.veltevik.common.behavior.TmonTopButtonBehavior
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.databinding.FragmentCoordinatorMainBinding
import com.veltevik.tmoncommon.types.common.Common
import com.veltevik.view.MoveTopButton

/**
 * 풋바가 있는 서브 페이지의 Fragment의 기본 클래스
 */
abstract class TmonCoordinatorMainFragment : TmonFragment(), Refreshable, MoveTopButton.MoveTopButtonHandler {

    lateinit var binding: FragmentCoordinatorMainBinding

    abstract fun init()
    abstract fun getSubTabAdapter(): PagerAdapter
    abstract fun getTopFragment(): Fragment
    abstract fun startLoadingProgress()
    abstract fun stopLoadingProgress()

    /**
     * Returns the behavior only when the move-top button sits in a CoordinatorLayout and its
     * behavior is a TmonTopButtonBehavior; otherwise it returns null.
     */
    val topButtonBehavior: TmonTopButtonBehavior?
        get() {
            if (binding.moveTopBtn.layoutParams is CoordinatorLayout.LayoutParams) {
                val coordinatorLayout = binding.moveTopBtn.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = (coordinatorLayout).behavior
                if (behavior is TmonTopButtonBehavior) return behavior
            }
            return null
        }

    fun addTopFragment() {
        try {
            // Any exception from creating or adding the top fragment is printed and swallowed,
            // which leaves the top content empty.
            childFragmentManager.beginTransaction().add(binding.topContent.id, getTopFragment()).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupViewPager() {
        binding.viewPager.adapter = getSubTabAdapter()
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Without a matching behavior the move-top button is not handed to anything, and the
        // method returns after the pager setup.
        val behavior = topButtonBehavior ?: return
        behavior.setTopBtn(binding.moveTopBtn)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentCoordinatorMainBinding.inflate(LayoutInflater.from(context), container, false)
        setupViewPager()
        // The check keeps a child fragment that the fragment manager has already restored from
        // being added a second time.
        if (childFragmentManager.findFragmentById(binding.topContent.id) == null) addTopFragment()
        // init runs last, so subclasses can rely on the binding, pager and top fragment being in
        // place.
        init()
        return binding.root
    }

    override fun refresh() {
        hideErrorView()
        binding.tabLayout.visibility = View.VISIBLE
        binding.topContent.visibility = View.VISIBLE
    }

    /**
     * 임의 오류로 인한 에러페이지 보임.
     */
    fun showErrorPage() {
        // Uses the "server" error type and, unlike the overload below, leaves the tab layout and
        // top content visible.
        showErrorView("server")
    }

    fun showErrorPage(@Common.Error.Type errorType: String) {
        binding.tabLayout.visibility = View.GONE
        binding.topContent.visibility = View.GONE
        // Brings the navigation bar to the front so it is drawn above the sibling views while the
        // error view shows.
        binding.slimNavigationBar.bringToFront()
        showErrorView(errorType)
    }

    fun expandAppBarLayout(isExpand: Boolean) {
        binding.appbarLayout.setExpanded(isExpand)
    }
}

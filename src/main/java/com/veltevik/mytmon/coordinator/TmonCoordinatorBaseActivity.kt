/*
 * Hosts a subclass-supplied main fragment above a footer tab bar. onCreate inflates the base
 * layout, adds the main fragment to the main content container, and then binds the footer and tab
 * bar views. The subclass decides whether the footer is shown. initViews must run after
 * setContentView because it looks the views up. setTabBarVisible and setTmonTabBarViewType use the
 * lateinit fields, so they fail if called before initViews.
 */
package com.veltevik.mytmon.coordinator

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.type.TmonMenuType
import com.veltevik.view.MoveTopButton
import com.veltevik.view.TabBarLayout
import com.veltevik.view.TmonTabBarView

/**
 * 풋바가 있는 서브 페이지의 부모 Activity
 */
abstract class TmonCoordinatorBaseActivity : TmonActivity(), MoveTopButton.MoveTopButtonHandler {

    lateinit var mTabBarLayout: TabBarLayout
    lateinit var mTmonTabBarView: TmonTabBarView

    abstract fun requestMainFragment(): Fragment
    abstract fun isFooterVisible(): Boolean

    fun setTabBarVisible(isVisible: Boolean) {
        if (isVisible) {
            mTabBarLayout.visibility = View.VISIBLE
            // The smalltalk button is only looked up and set up when the footer is shown; hiding
            // it leaves the button untouched.
            mSmalltalkButton = findViewById(R.id.smalltalk_btn)
            initSmalltalkButton()
        } else {
            mTabBarLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coordinator_base)
        addMainFragment()
        initViews()
    }

    fun addMainFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // getMainFragment simply delegates to requestMainFragment, so the subclass supplies the
        // fragment placed here.
        fragmentTransaction.add(R.id.main_content, getMainFragment())
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun setTmonTabBarViewType(type: TmonMenuType?) {
        // A null type leaves the current tab selection as it is.
        if (type != null) mTmonTabBarView.selectedTabBar(type.alias);
    }

    fun initViews() {
        mTabBarLayout = findViewById<View>(R.id.footer) as TabBarLayout
        mTmonTabBarView = findViewById<View>(R.id.tab_bar) as TmonTabBarView
        setTabBarVisible(isFooterVisible())
    }

    override fun getMainFragment(): Fragment {
        return requestMainFragment()
    }
}

/*
 * Hosts an ArticleFragment that shows either FAQ or notice articles. The type comes from an intent
 * extra and defaults to FAQ. It is read before super.onCreate runs, and both the toolbar title and
 * the fragment are derived from articleType. The toolbar shows only a back button, and the header
 * and footer behaviours are switched off through the UI controller bundle.
 */
package com.veltevik.offlinepay.activity

import android.os.Bundle
import android.view.View
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.offlinepay.fragment.ArticleFragment
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

class ArticleActivity: TmonToolbarControlActivity() {
    private var articleType = ArticleType.FAQ

    /**
     * Each type carries a param string, and the enum value itself is what gets passed to
     * ArticleFragment.newInstance.
     */
    enum class ArticleType(val param: String) {
        FAQ("faq-articles"),
        NOTICE("notice-articles");
    }

    override fun getToolbar(): TmonNavigationBarView {
        val title = when(articleType) {
            ArticleType.FAQ -> R.string.offline_pay_home_faq_title
            ArticleType.NOTICE -> R.string.offline_pay_home_notice_title
        }

        return SlimNavigationBarView(this).apply {
            setTitle(getString(title))
            setCartButtonVisibility(View.GONE)
            setAlarmButtonVisibility(View.GONE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener { onBackPressed() }
            // The accessibility text is the "current" string followed directly by the title, with
            // no separator.
            setTitleContentDescription(getString(R.string.current) + getString(title))
        }
    }

    override fun getUiController(): Bundle = Bundle().apply {
        putBoolean("enabled_headerbehavior", false)
        putBoolean("enabled_footervisibility", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra(EXTRA_ARTICLE_TYPE)?.let {
            // valueOf matches the enum name, for example "NOTICE", not the param
            // "notice-articles". An unknown name throws IllegalArgumentException, and a missing
            // extra leaves FAQ in place.
            articleType = ArticleType.valueOf(it)
        }

        super.onCreate(savedInstanceState)
        // Called after super.onCreate, this replaces the opening transition with a slide in from
        // the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun createMainFragment(): ArticleFragment {
        return ArticleFragment.newInstance(articleType)
    }

    companion object {
        const val EXTRA_ARTICLE_TYPE = "com.veltevik.EXTRA_ARTICLE_TYPE"
    }
}

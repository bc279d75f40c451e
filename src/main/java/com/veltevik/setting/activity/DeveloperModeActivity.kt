/*
 * Builds a developer mode screen: onCreate inflates the binding, sets it as content, configures
 * the navigation bar, then fills a divided recycler view with a fixed list of rows. The web view
 * row passes a string to launchUrl, which hands it to Mover as a URL_NAVI launch.
 */
package com.veltevik.setting.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.veltevik.R
import com.veltevik.common.activity.TmonActivity
import com.veltevik.databinding.DeveloperModeActivityBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.setting.adapter.DeveloperModeAdapter
import com.veltevik.setting.data.DeveloperModeData

class DeveloperModeActivity: TmonActivity() {

    lateinit var binding: DeveloperModeActivityBinding

    /**
     * Builds a Mover bound to this activity with the given type and id and starts it at once.
     */
    fun launchUrl(launchType: LaunchType, launchId: String) {
        Mover.Builder(this@DeveloperModeActivity)
            .setLaunchType(launchType)
            .setLaunchId(launchId)
            .build()
            .move()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  DeveloperModeActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Must run after binding is assigned, because reading the lateinit property earlier would
        // throw.
        setupNavigationBar()

        // Rows appear in list order: header, text, then the web view row, whose callback forwards
        // the string it receives to launchUrl.
        binding.recyclerView.adapter =
            DeveloperModeAdapter(listOf(
                DeveloperModeData.Header(getString(R.string.developer_mode_web_view_test)),
                DeveloperModeData.Text(getString(R.string.developer_mode_open_url)),
                DeveloperModeData.WebView("https://shop.example") { launchUrl(LaunchType.URL_NAVI, it) })
        )
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

    }

    fun setupNavigationBar() {
        binding.navigationBar.apply {
            setCartButtonVisibility(View.GONE)
            setBackButtonOnClickListener { this@DeveloperModeActivity.onBackPressed() }
            setBackButtonVisibility(View.VISIBLE)
            setCartCountVisibility(View.GONE)
            setTitle(getString(R.string.developer_mode_title))
        }
    }
}

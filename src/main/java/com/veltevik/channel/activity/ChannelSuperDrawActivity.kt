package com.veltevik.channel.activity

import android.os.Bundle
import com.veltevik.R
import com.veltevik.channel.fragment.ChannelBrandStoryFragment
import com.veltevik.databinding.ChannelSuperDrawActivityBinding

/**
 * A channel's super draw page (extra com.veltevik.WEB_URL, read by the channel's web fragment)
 * under the channel's navigation bar, whose back button closes it.
 */
class ChannelSuperDrawActivity : ChannelCommonActivity() {
    private lateinit var binding: ChannelSuperDrawActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChannelSuperDrawActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(true)
        binding.homeNavigationBar.setBackButtonOnClickListener { finish() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.root, ChannelBrandStoryFragment())
            .commit()
    }
}

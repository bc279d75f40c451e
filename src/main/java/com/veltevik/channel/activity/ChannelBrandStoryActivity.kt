/*
 * Shows the brand story fragment in R.id.root under a white status bar with dark icons. The screen
 * slides in from the right and, on finish, slides back out to the right.
 */
package com.veltevik.channel.activity

import android.os.Bundle
import com.veltevik.R
import com.veltevik.channel.fragment.ChannelBrandStoryFragment
import com.veltevik.databinding.ChannelBrandStoryActivityBinding

/** A channel's brand story page (extra com.veltevik.WEB_URL, read by its web fragment), closed by its X. */
class ChannelBrandStoryActivity : ChannelCommonActivity() {
    private lateinit var binding: ChannelBrandStoryActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the opening transition is this slide instead of the
        // default.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        binding = ChannelBrandStoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(true)
        binding.close.setOnClickListener { finish() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.root, ChannelBrandStoryFragment())
            .commit()
    }

    /**
     * The closing animation is set after super.finish so the reverse slide replaces the default
     * exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}

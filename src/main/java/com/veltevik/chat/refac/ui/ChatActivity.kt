/*
 * Hosts the chat screen and wires its fragments, view models and shared environment to the
 * activity lifecycle. onCreate stores the reconnect flag from the launch extras in EnvRepository,
 * then adds the chat list and, unless reconnecting, starts the tutorial flow. Back presses pop the
 * tutorial first, then let the chat list consume them, and otherwise log an analytics event before
 * leaving. A ChatEnvironment.Finish value, or an OK result for the inquiry request, closes the
 * activity.
 */
package com.veltevik.chat.refac.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.chat.R
import com.veltevik.chat.databinding.ActivityChatBinding
import com.veltevik.chat.refac.repository.EnvRepository
import com.veltevik.chat.refac.repository.model.ChatEnvironment
import com.veltevik.chat.refac.ui.chat.ChatListFragment
import com.veltevik.chat.refac.ui.inquire.InquireMyselfFragment
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment
import com.veltevik.chat.refac.ui.tutorial.TutorialViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity(), Observer<Any> {

    /**
     * Assigned in onCreate before setContentView, so it must not be read earlier.
     */
    lateinit var binding: ActivityChatBinding

    private val tutorialViewModel: TutorialViewModel by viewModels()

    private val chatMainViewModel: ChatMainViewModel by viewModels()

    @Inject
    lateinit var tutorialFragment: TutorialFragment

    @Inject
    lateinit var chatListFragment: ChatListFragment

    @Inject
    lateinit var envRepository: EnvRepository

    /**
     * Added without a back stack entry, so it stays as the base layer beneath the tutorial.
     */
    private fun addChatListFragment() {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragmentContainer,
                chatListFragment
            )
            .commitAllowingStateLoss()
    }

    private fun initTutorial() {
        // Each emission stacks the tutorial over the list under TUTORIAL_BACK_STACK, the name
        // onBackPressed later pops by.
        tutorialViewModel.liveData.observe(this) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, tutorialFragment)
                .addToBackStack(TUTORIAL_BACK_STACK)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss()
        }
        tutorialViewModel.requestInitialTutorial()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // An OK inquiry result opens ChatBridgeActivity, using an empty Bundle when the repository
        // has no launch bundle, then closes this screen.
        if (requestCode == InquireMyselfFragment.REQUEST_CHAT && resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, ChatBridgeActivity::class.java).apply {
                this.putExtras(envRepository.getLaunchBundle() ?: Bundle())
            }
            startActivity(intent)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Any back stack entry pops everything up to and including the tutorial entry in one step.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate(
                TUTORIAL_BACK_STACK,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            return
        } else if (chatListFragment.onBackPressed()) {
            return
        }

        // Logged only when the press will actually leave the screen.
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            .setArea("자동답변_티몬상담톡나가기")
        )

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity is its own observer; onChanged handles the emitted values.
        chatMainViewModel.chatLiveData.observe(this, this)

        // Missing extras leave isReconnect at its previous value; a missing key gives false.
        intent?.let {
            it.extras?.also { bundle->
                envRepository.isReconnect = bundle.getBoolean("isReconnect", false)
            }
        }

        // On recreation the FragmentManager restores fragments itself, so adding them again would
        // duplicate them.
        if (savedInstanceState == null) {
            addChatListFragment()

            if(!envRepository.isReconnect) {
                initTutorial()
            }
        }
    }

    override fun onChanged(t: Any?) {
        // Only Finish is acted on; every other value is ignored.
        when(t) {
            is ChatEnvironment.Finish -> finish()
        }
    }

    companion object {
        const val TUTORIAL_BACK_STACK = "tutorial"
    }

}

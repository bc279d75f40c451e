/*
 * Hosts the login screen. It inflates a layout with a slim navigation bar, plays zoom transitions
 * when opening and closing, and passes social login results to a shared LoginViewModel.
 * startSnsLogin records the chosen type on the view model before handing off to the base activity.
 * The outcome comes back through onSnsLoginSuccess or onSnsLoginFailed, or as a "sns_result" extra
 * in onNewIntent. PageType describes the secondary pages that SignupActivity opens, each with a
 * title, a URL and a request code.
 */
package com.veltevik.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.type.FloatingPlayerState
import com.veltevik.databinding.LoginActivityBinding
import com.veltevik.login.fragment.LoginFragment
import com.veltevik.login.sns.AbsSnsData
import com.veltevik.login.sns.SnsManager
import com.veltevik.login.sns.callback.SnsLoginCallback
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.login.viewmodel.LoginViewModel
import com.veltevik.preferences.Preferences
import com.veltevik.tmoncommon.Tmon
import com.veltevik.util.UIUtils

class LoginActivity : TmonActivity(), SnsLoginCallback {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        LoginActivityBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Each constant gives a string resource title, a page URL and a distinct request code from 100
     * to 103. SignupActivity.startActivityForResult passes that code on, so each page's result can
     * be told apart.
     */
    enum class PageType {

        FIND_ID {
            override fun getTitle(): Int {
                return R.string.find_id_password
            }

            override fun getUrl(): String {
                return "/user/findid"
            }

            override fun getRequestCode(): Int {
                return 100
            }
        },
        FIND_PASSWORD {
            override fun getTitle(): Int {
                return R.string.find_id_password
            }

            override fun getUrl(): String {
                return "/user/findpasswd"
            }

            override fun getRequestCode(): Int {
                return 101
            }
        },
        SIGN_UP {
            override fun getTitle(): Int {
                return R.string.title_signup
            }

            override fun getUrl(): String {
                return "mredirect/socialSignup"
            }

            override fun getRequestCode(): Int {
                return 102
            }
        },
        SIGN_UP_WITH_SOCIAL {
            override fun getTitle(): Int {
                return R.string.title_signup
            }

            override fun getUrl(): String {
                // In debug API builds, a configured API host containing "qa" selects the QA web
                // host and any other host selects the dev host. Release builds use the production
                // host. Every variant then appends the view mode, platform, app OS, app version
                // and permanent id as query parameters.
                return if (Tmon.API_DEBUG) {
                    "${ApiConfiguration.getInstance().mapiConfig.hostWithDomain.run {
                        if(contains("qa")) {
                            "https://m-qa.store.example"
                        } else {
                            "https://m-dev.store.example"
                        }
                    }}/user/socialAppRegisterConfirm?"
                } else {
                    "https://m.store.example/user/socialAppRegisterConfirm?"
                } + "view_mode=app&platform=ad&app_os=ad&version=${Tmon.version}"  + "&pid=" + Preferences.getPermanentId()
            }

            override fun getRequestCode(): Int {
                return 103
            }

        };

        abstract fun getRequestCode(): Int
        abstract fun getTitle(): Int
        abstract fun getUrl(): String
    }

    override fun getFloatingPlayerState(): FloatingPlayerState {
        return FloatingPlayerState.BLOCK_CLICK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        useForegroundEvent(false)
        setSupportActionBar(binding.slimNavigationBar)

        binding.slimNavigationBar.title = resources.getString(R.string.title_login)
        binding.slimNavigationBar.setCloseButtonVisibility(View.VISIBLE)

        binding.slimNavigationBar.setCloseButtonOnClickListener(::onCloseButtonClick)

        // Tints the status bar with the navigation bar background, and the light-status-bar flag
        // asks for dark status-bar icons over it.
        UIUtils.mimicLollipopStatusBarRealColor(this, ContextCompat.getColor(this, R.color.login_navi_bar_bg))
        binding.slimNavigationBar.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Zooms this screen in while the previous screen stays still; finish plays the matching
        // zoom_out.
        overridePendingTransition(R.anim.zoom_in, R.anim.none)
    }

    /**
     * Overriding finish, rather than one particular close path, makes every exit play the
     * zoom-out, including the close button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.none, R.anim.zoom_out)
    }

    private fun onCloseButtonClick(view: View) {
        finish()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getParcelableExtra returns null when the extra is absent, so a new intent without
        // "sns_result" clears any stored result.
        loginViewModel.snsResult = intent.getParcelableExtra("sns_result")
    }

    /**
     * A null result is ignored. A non-null result is always stored, but social login only runs
     * when the fragment in R.id.content is a LoginFragment whose autoLoginCheckbox is non-null.
     * The checkbox state is passed along as the auto-login choice.
     */
    override fun onSnsLoginSuccess(snsResult: SnsResult<*>?) {
        if (snsResult != null) {
            loginViewModel.snsResult = snsResult
            with(supportFragmentManager.findFragmentById(R.id.content)) {
                if (this is LoginFragment) {
                    autoLoginCheckbox?.let {
                        socialLogin(snsResult, it.isChecked)
                    }
                }
            }
        }
    }

    /**
     * A null message shows nothing; otherwise the message appears as a long toast.
     */
    override fun onSnsLoginFailed(failedMsg: String?) {
        failedMsg?.let { Toast.makeText(applicationContext, failedMsg, Toast.LENGTH_LONG).show() }
    }

    /**
     * The SNS flag and the type are recorded on the view model before the base class starts the
     * login.
     */
    override fun startSnsLogin(type: AbsSnsData.Type?) {
        loginViewModel.isSnsLogin = true
        loginViewModel.recentSnsType = type
        super.startSnsLogin(type)
    }

    val loginViewModel: LoginViewModel
        get() = viewModel


    /**
     * Exposes the base activity's mSnsManager, which may be null.
     */
    val snsManager: SnsManager<*>?
        get() = mSnsManager
}

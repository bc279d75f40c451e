/*
 * Runs password login, social login, login completion and captcha requests through the repository
 * on the IO dispatcher and merges their results into one observable stream. Each public method
 * launches a coroutine in viewModelScope and posts the repository's Resource to its own private
 * MutableLiveData. The init block forwards every one of those sources into loginMediatorLiveData.
 * userId must be set before login is called.
 */
package com.veltevik.login.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltevik.login.repository.LoginRepositoryImpl
import com.veltevik.login.sns.AbsSnsData
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.mytmon.data.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    private val repository = LoginRepositoryImpl()

    /**
     * This is the single stream the UI observes: its value is replaced by whichever source emitted
     * last, and it carries no record of which call produced it.
     */
    val loginMediatorLiveData = MediatorLiveData<Resource<*>>()

    private val loginLiveData = MutableLiveData<Resource<*>>()
    private val socialLoginLiveData = MutableLiveData<Resource<*>>()
    private val loginCompletedLiveData = MutableLiveData<Resource<*>>()
    private val captchaLiveData = MutableLiveData<Resource<*>>()

    var userId: String? = null
    var snsResult: SnsResult<*>? = null
    var isSnsLogin = false

    var recentSnsType: AbsSnsData.Type? = null

    init {
        loginMediatorLiveData.addSource(loginLiveData) {
            loginMediatorLiveData.value = it
        }
        loginMediatorLiveData.addSource(socialLoginLiveData) {
            loginMediatorLiveData.value = it
        }
        loginMediatorLiveData.addSource(loginCompletedLiveData) {
            loginMediatorLiveData.value = it
        }
        loginMediatorLiveData.addSource(captchaLiveData) {
            loginMediatorLiveData.value = it
        }
    }

    fun getCaptcha(captchaMode: String) = viewModelScope.launch(Dispatchers.IO) {
        val resource = repository.getCaptcha(captchaMode)
        // postValue is needed because this runs off the main thread; if several posts land before
        // the main thread handles them, only the last is delivered.
        captchaLiveData.postValue(resource)
    }

    fun loginCompleted(snsResult: SnsResult<*>) = viewModelScope.launch(Dispatchers.IO) {
        val resource = repository.loginCompleted(snsResult)
        loginCompletedLiveData.postValue(resource)
    }

    fun socialLogin(type: SnsResult<*>, keepLogin: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            val resource = repository.socialLogin(type, keepLogin)
            socialLoginLiveData.postValue(resource)
        }

    fun login(keepLogin: Boolean, captchaType: String? = null, captchaKey: String? = null, captchaValue: String? = null, password: CharArray?) = viewModelScope.launch( Dispatchers.IO) {
        // This reads the userId property, not a parameter. A null userId or password ends the
        // coroutine silently, so nothing is posted and observers see no result.
        val userId = userId ?: return@launch
        val password = password ?: return@launch
        val resource = repository.login(userId, password, keepLogin, captchaType, captchaKey, captchaValue)
        loginLiveData.postValue(resource)
    }
}

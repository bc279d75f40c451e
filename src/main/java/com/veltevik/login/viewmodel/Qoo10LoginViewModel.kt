/*
 * Delegates token check, login, captcha and member-provide-agreement URL requests to
 * Qoo10LoginRepository and merges that repository's four LiveData results into qoo10LoginLiveData.
 * The public methods here only trigger repository calls and return nothing. Results arrive through
 * the repository's LiveData, which the init block subscribes to, so the most recently emitted
 * value wins.
 */
package com.veltevik.login.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.login.repository.Qoo10LoginRepository
import com.veltevik.mytmon.data.Resource

class Qoo10LoginViewModel: ViewModel() {
    val repository = Qoo10LoginRepository()

    val qoo10LoginLiveData = MediatorLiveData<Resource<*>>()

    var userId: String? = null
    init {
        val loginTokenLiveData = repository.loginTokenLiveData
        qoo10LoginLiveData.addSource(loginTokenLiveData) {
            qoo10LoginLiveData.value = it
        }
        val loginLiveData = repository.loginLiveData
        qoo10LoginLiveData.addSource(loginLiveData) {
            qoo10LoginLiveData.value = it
        }
        val captchaLiveData = repository.captchaLiveData
        qoo10LoginLiveData.addSource(captchaLiveData) {
            qoo10LoginLiveData.value = it
        }
        val memberProvideUrlLiveData = repository.memberProvideUrlLiveData
        qoo10LoginLiveData.addSource(memberProvideUrlLiveData) {
            qoo10LoginLiveData.value = it
        }
    }

    fun getCaptcha(captchaMode: String) {
        repository.getCaptcha(captchaMode)
    }

    fun login(captchaType: String? = null, captchaKey: String? = null, captchaValue: String? = null, password: CharArray?) {
        // A null userId or password returns without calling the repository, so no result is
        // emitted for this attempt.
        val userId = userId ?: return
        val password = password ?: return
        repository.login(userId, password, captchaType, captchaKey, captchaValue)

    }

    fun getMemberProvideAgreeUrl() {
        repository.getMemberProvideAgreeUrl()
    }

    fun loginTokenCheck() {
        repository.loginTokenCheck()
    }

}

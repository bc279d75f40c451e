package com.veltevik.chat.refac.ui

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.veltevik.chat.TmonChat
import com.veltevik.chat.refac.Pref
import com.veltevik.chat.refac.repository.ChatRepository
import com.veltevik.chat.refac.repository.EnvRepository
import com.veltevik.chat.refac.repository.model.ChatEnvironment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 상담톡 화면들이 함께 따르는 환경. ChatBridgeActivity가 launch bundle을 넘기면, 셀프 문의를 열지
 * (LaunchBundleModel) 상담 화면으로 바로 갈지(StartChatHistoryLegacy) 정한다.
 */
@HiltViewModel
class ChatMainViewModel @Inject constructor(
    private val app: Application,
    private val envRepository: EnvRepository,
    private val chatRepository: ChatRepository
) : AndroidViewModel(app) {
    val chatLiveData: LiveData<ChatEnvironment> = envRepository.chatEnvironmentLiveData

    fun launch(bundle: Bundle) {
        envRepository.setLaunchBundle(bundle, Pref(app))
        envRepository.chatEnvironmentLiveData.value = if (bundle.getBoolean(TmonChat.IS_SHOW_INQUIRE_VIEW, true)) {
            envRepository.launchBundleModel
        } else {
            ChatEnvironment.StartChatHistoryLegacy(envRepository.launchBundle)
        }
    }

    /** 상담 화면이 열리면, 아래에 남은 셀프 문의 화면을 닫는다. */
    fun finishInquiry() {
        envRepository.chatEnvironmentLiveData.value = ChatEnvironment.Finish
    }
}

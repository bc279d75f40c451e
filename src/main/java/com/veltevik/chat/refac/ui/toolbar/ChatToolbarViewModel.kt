package com.veltevik.chat.refac.ui.toolbar

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.veltevik.chat.refac.repository.EnvRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** 상담톡 상단 바: 지난 상담 내역 화면은 이 상담의 launch bundle로 연다. */
@HiltViewModel
class ChatToolbarViewModel @Inject constructor(
    private val envRepository: EnvRepository
) : ViewModel() {
    fun chatHistoryBundle(): Bundle = envRepository.launchBundle ?: Bundle()
}

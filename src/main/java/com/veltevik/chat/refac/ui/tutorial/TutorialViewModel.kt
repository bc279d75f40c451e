package com.veltevik.chat.refac.ui.tutorial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltevik.chat.refac.Pref
import com.veltevik.chat.refac.repository.TutorialRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** 상담톡 안내(튜토리얼)를 열지 정한다. liveData가 값을 내면 화면이 안내를 띄운다. */
@HiltViewModel
class TutorialViewModel @Inject constructor(
    private val app: Application,
    private val tutorialRepository: TutorialRepository
) : AndroidViewModel(app) {
    private val tutorialLiveData = MutableLiveData<Unit>()
    val liveData: LiveData<Unit> = tutorialLiveData

    fun requestInitialTutorial() {
        if (!tutorialRepository.isTutorialHidden(Pref(app))) {
            tutorialLiveData.value = Unit
        }
    }

    /** 안내를 닫을 때 "며칠 동안 보지 않기"가 골라져 있으면 그동안 숨긴다. */
    fun closeTutorial(dontShowForDays: Boolean) {
        if (dontShowForDays) {
            tutorialRepository.hideTutorial(Pref(app))
        }
    }
}

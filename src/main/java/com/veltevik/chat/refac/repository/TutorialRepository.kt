package com.veltevik.chat.refac.repository

import com.veltevik.chat.refac.Pref
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/** 처음 쓰는 사람에게 보이는 안내. "며칠 동안 보지 않기"를 고르면 그동안 다시 열리지 않는다. */
@Singleton
class TutorialRepository @Inject constructor() : Repository() {
    fun isTutorialHidden(pref: Pref, now: Long = System.currentTimeMillis()): Boolean =
        now < pref.load(KEY_HIDE_UNTIL, 0L)

    fun hideTutorial(pref: Pref, now: Long = System.currentTimeMillis()) {
        pref.save(KEY_HIDE_UNTIL, now + TimeUnit.DAYS.toMillis(HIDE_DAYS))
    }

    companion object {
        const val HIDE_DAYS = 7L
        private const val KEY_HIDE_UNTIL = "tutorial_hide_until"
    }
}

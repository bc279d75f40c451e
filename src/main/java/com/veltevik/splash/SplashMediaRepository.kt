package com.veltevik.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltevik.view.navigationBar.HomeNavigationBarView.TmonLogoInfo

/**
 * The media that the start-up hands on to the screens: the home logo. No start-up answer names a
 * logo yet, so its observers keep the default one.
 */
class SplashMediaRepository private constructor() {
    val tmonLogoLiveData: LiveData<TmonLogoInfo> = MutableLiveData()

    companion object {
        private val instance = SplashMediaRepository()

        @JvmStatic
        fun getInstance(): SplashMediaRepository = instance
    }
}

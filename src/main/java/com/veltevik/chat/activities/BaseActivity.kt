package com.veltevik.chat.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

/** 상담톡 화면들의 바탕. 앱의 dagger 그래프가 fragment 주입기를 넣어 준다. */
abstract class BaseActivity : AppCompatActivity() {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
}

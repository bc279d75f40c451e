/*
 * Declares injectors for the chat screen fragments. Because ChatActivityModule lists this module
 * on its activity injectors, each fragment subcomponent is nested inside its host activity's
 * subcomponent, so fragments can use activity-level bindings. A new fragment needs an entry here,
 * and it must also implement Injectable, since AppInjector injects only fragments that do.
 */
package com.veltevik.chat.refac.di.module

import com.veltevik.chat.refac.ui.chat.ChatListFragment
import com.veltevik.chat.refac.ui.input.ChatInputFragment
import com.veltevik.chat.refac.ui.inquire.InquireMyselfFragment
import com.veltevik.chat.refac.ui.inquire.InquireReservationFragment
import com.veltevik.chat.refac.ui.notice.ChatNoticeFragment
import com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentBuildersModule {

    @ContributesAndroidInjector
    abstract fun contributeChatListFragment(): ChatListFragment


    @ContributesAndroidInjector
    abstract fun contributeMyselfFragment(): InquireMyselfFragment


    @ContributesAndroidInjector
    abstract fun contributeReservationFragment(): InquireReservationFragment

    @ContributesAndroidInjector
    abstract fun contributeToolbarFragment(): ChatToolbarFragment

    @ContributesAndroidInjector
    abstract fun contributeNoticeFragment(): ChatNoticeFragment

    @ContributesAndroidInjector
    abstract fun contributeTutorialFragment(): TutorialFragment

    @ContributesAndroidInjector
    abstract fun contributeInputFragment(): ChatInputFragment
}

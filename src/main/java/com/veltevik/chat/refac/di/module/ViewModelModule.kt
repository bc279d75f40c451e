/*
 * Collects the chat view models into a Dagger map keyed by class. ChatViewModelFactory is bound as
 * the ViewModelProvider.Factory that screens receive. Each @Binds @IntoMap entry adds one
 * ViewModel subclass under its own class key, so a factory given that class can find the matching
 * provider. Each bound view model type must be constructible by Dagger. Two entries with the same
 * key fail at compile time.
 */
package com.veltevik.chat.refac.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.veltevik.chat.refac.di.ViewModelKey
import com.veltevik.chat.refac.factory.ChatViewModelFactory
import com.veltevik.chat.refac.ui.ChatMainViewModel
import com.veltevik.chat.refac.ui.chat.ChatListViewModel
import com.veltevik.chat.refac.ui.inquire.InquireViewModel
import com.veltevik.chat.refac.ui.notice.ChatNoticeViewModel
import com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel
import com.veltevik.chat.refac.ui.tutorial.TutorialViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(ChatToolbarViewModel::class)
    abstract fun bindToolbarViewModel(toolbarViewModel: ChatToolbarViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InquireViewModel::class)
    abstract fun bindInquireViewModel(inquireViewModel: InquireViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatMainViewModel::class)
    abstract fun bindChatMainViewModel(chatViewModel: ChatMainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatListViewModel::class)
    abstract fun bindChatViewModel(chatViewModel: ChatListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TutorialViewModel::class)
    abstract fun bindTutorialViewModel(tutorialViewModel: TutorialViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatNoticeViewModel::class)
    abstract fun bindNoticeViewModel(noticeViewModel: ChatNoticeViewModel): ViewModel

    /**
     * Callers asking for a plain ViewModelProvider.Factory get ChatViewModelFactory, which is what
     * lets them create the mapped view models.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ChatViewModelFactory): ViewModelProvider.Factory
}

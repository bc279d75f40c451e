/*
 * Dagger members injector for ChatHistoryActivity that sets its dispatchingAndroidInjector field.
 * injectMembers takes a fresh value from the stored Provider on each call and hands it to the
 * static setter. The static setter can also be called directly with a ready value.
 */
package com.veltevik.chat.activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChatHistoryActivity_MembersInjector implements MembersInjector<ChatHistoryActivity> {
    public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    public ChatHistoryActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> provider) {
        this.dispatchingAndroidInjectorProvider = provider;
    }

    public static MembersInjector<ChatHistoryActivity> create(Provider<DispatchingAndroidInjector<Fragment>> provider) {
        return new ChatHistoryActivity_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ChatHistoryActivity chatHistoryActivity) {
        injectDispatchingAndroidInjector(chatHistoryActivity, this.dispatchingAndroidInjectorProvider.get());
    }

    public static void injectDispatchingAndroidInjector(ChatHistoryActivity chatHistoryActivity,
            DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        // The field is assigned directly, so it must be visible to this class's package.
        chatHistoryActivity.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}

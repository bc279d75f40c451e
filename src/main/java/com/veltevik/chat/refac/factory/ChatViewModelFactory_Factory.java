/*
 * Creates ChatViewModelFactory objects from a map that ties each ViewModel class to a Provider for
 * that ViewModel. get fetches the map from creatorsProvider and newInstance passes it straight to
 * the ChatViewModelFactory constructor, so the new factory receives providers rather than
 * ViewModel objects.
 */
package com.veltevik.chat.refac.factory;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatViewModelFactory_Factory implements Factory<ChatViewModelFactory> {
  // The map values are providers, so building the map does not itself construct any ViewModel.
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ChatViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ChatViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static ChatViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ChatViewModelFactory_Factory(creatorsProvider);
  }

  public static ChatViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ChatViewModelFactory(creators);
  }
}

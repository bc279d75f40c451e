/*
 * Creates a TmonChatApi by fetching a Pref from prefProvider and handing it to the TmonChatApi
 * constructor. get goes through the static newInstance, which builds a new TmonChatApi on each
 * call.
 */
package com.veltevik.chat.refac.network;

import com.veltevik.chat.refac.Pref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TmonChatApi_Factory implements Factory<TmonChatApi> {
  private final Provider<Pref> prefProvider;

  public TmonChatApi_Factory(Provider<Pref> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public TmonChatApi get() {
    // The Pref is pulled when get runs, not when this factory is constructed.
    return newInstance(prefProvider.get());
  }

  public static TmonChatApi_Factory create(Provider<Pref> prefProvider) {
    return new TmonChatApi_Factory(prefProvider);
  }

  public static TmonChatApi newInstance(Pref pref) {
    return new TmonChatApi(pref);
  }
}

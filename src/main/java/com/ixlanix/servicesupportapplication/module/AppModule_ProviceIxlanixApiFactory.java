/*
 * Bridges Dagger to AppModule.proviceIxlanixApi: the component obtains this factory from create(),
 * and get() pulls a Retrofit from the provider, hands it to the module method and checks the
 * result before returning it.
 */
package com.ixlanix.servicesupportapplication.module;

import com.ixlanix.servicesupportapplication.retrofit.IxlanixAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory supplying IxlanixAPI from AppModule. It caches nothing, so each get() fetches a
 * Retrofit and calls the module again.
 */
public final class AppModule_ProviceIxlanixApiFactory implements Factory<IxlanixAPI> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProviceIxlanixApiFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IxlanixAPI get() {
    return provideInstance(module, retrofitProvider);
  }

  public static IxlanixAPI provideInstance(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is requested only when an API instance is, not when the factory is built.
    return proxyProviceIxlanixApi(module, retrofitProvider.get());
  }

  public static AppModule_ProviceIxlanixApiFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProviceIxlanixApiFactory(module, retrofitProvider);
  }

  public static IxlanixAPI proxyProviceIxlanixApi(AppModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.proviceIxlanixApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the OkHttpClient binding from AppModule: create() builds the factory around the module
 * and an Interceptor provider, and each get() asks that provider for an Interceptor and passes it
 * to AppModule.provideOkHttpClient. Nothing is cached here, so repeated get() calls rebuild the
 * client unless the component wraps this factory in a scoping provider.
 */
package com.ixlanix.servicesupportapplication.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Interceptor> interceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, interceptorProvider);
  }

  public static OkHttpClient provideInstance(
      AppModule module, Provider<Interceptor> interceptorProvider) {
    return proxyProvideOkHttpClient(module, interceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      AppModule module, Provider<Interceptor> interceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance, Interceptor interceptor) {
    // A null client makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

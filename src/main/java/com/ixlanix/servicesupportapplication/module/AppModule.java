/*
 * Dagger module that keeps the application and base URL given at construction. It provides a
 * singleton OkHttpClient built around an injected Interceptor, and a singleton IxlanixAPI created
 * from an injected Retrofit.
 */
package com.ixlanix.servicesupportapplication.module;

import android.app.Application;

import com.ixlanix.servicesupportapplication.retrofit.IxlanixAPI;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@Module
public class AppModule {
    private final Application mApplication;
    private final String mBaseUrl;

    public AppModule(Application application, String baseUrl) {
        mApplication = application;
        mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    public IxlanixAPI proviceIxlanixApi(Retrofit retrofit) {
        // Retrofit builds the IxlanixAPI implementation from the interface's annotations, and
        // @Singleton makes the component create it only once.
        return retrofit.create(IxlanixAPI.class);
    }

    /**
     * Every request of the returned client passes through the given interceptor.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Interceptor interceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }
}

/*
 * Creates one NetworkService from the given Context when the module is built, and hands that same
 * object to every request for the binding.
 */
package com.ixlanix.servicesupportapplication.module;

import android.content.Context;

import com.ixlanix.servicesupportapplication.model.services.NetworkService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NetworkModule {
    private final NetworkService mNetworkService;

    public NetworkModule(Context mContext) {
        mNetworkService = new NetworkService(mContext);
    }

    @Provides
    @Singleton
    public NetworkService provideNetworkService() {
        return mNetworkService;
    }
}

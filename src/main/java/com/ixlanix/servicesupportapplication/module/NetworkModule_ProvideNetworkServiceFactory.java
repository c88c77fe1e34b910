/*
 * Supplies NetworkService by passing get() through provideInstance to
 * NetworkModule.provideNetworkService and rejecting a null result. That module method returns the
 * instance made in the module's constructor, so every call yields the same object even though this
 * factory caches nothing.
 */
package com.ixlanix.servicesupportapplication.module;

import com.ixlanix.servicesupportapplication.model.services.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
    private final NetworkModule module;

    public NetworkModule_ProvideNetworkServiceFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public NetworkService get() {
        return provideInstance(module);
    }

    public static NetworkService provideInstance(NetworkModule module) {
        return proxyProvideNetworkService(module);
    }

    public static NetworkModule_ProvideNetworkServiceFactory create(
            NetworkModule module) {
        return new NetworkModule_ProvideNetworkServiceFactory(module);
    }

    public static NetworkService proxyProvideNetworkService(
            NetworkModule instance) {
        // Null here throws a NullPointerException with this message instead of reaching injection
        // sites.
        return Preconditions.checkNotNull(
                instance.provideNetworkService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

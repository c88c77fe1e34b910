package com.ixlanix.servicesupportapplication.activity;

import com.ixlanix.servicesupportapplication.model.services.NetworkService;

/**
 * Dagger members injector for ThemeActivity. Subclasses go through it too, and receive only the
 * fields that ThemeActivity declares.
 */
public final class ThemeActivity_MembersInjector {

  public static void injectMNetworkService(ThemeActivity instance, NetworkService mNetworkService) {
    instance.mNetworkService = mNetworkService;
  }
}

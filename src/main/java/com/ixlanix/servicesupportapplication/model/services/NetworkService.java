/*
 * Listens for system Wi-Fi supplicant and connectivity broadcasts and turns them into callbacks
 * and LiveData. The constructor registers the receiver on the given context at once, so events
 * start arriving as soon as an instance exists. Each broadcast goes through onReceive: supplicant
 * changes update the LiveData and fire the Wi-Fi callbacks, and every broadcast ends by polling
 * the active network for onConnectionChanged. isWifiConnected and isNetworkConnected can also be
 * polled directly at any time.
 */
package com.ixlanix.servicesupportapplication.model.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixlanix.servicesupportapplication.log.SafeLog;

import java.util.ArrayList;

public class NetworkService extends BroadcastReceiver {

    private final Context mAppContext;
    /**
     * Duplicates are allowed, and a listener added twice is notified twice. Callbacks must not add
     * or remove listeners, because the for-each loops would then throw
     * ConcurrentModificationException; onReceive catches and logs that, and the remaining
     * listeners are skipped.
     */
    private final ArrayList<NetworkStatusListener> mStatusListeners = new ArrayList<>();
    /**
     * Holds no value until the first supplicant broadcast, and connectivity broadcasts alone never
     * change it.
     */
    private final MutableLiveData<Boolean> mIsConnectedLiveData = new MutableLiveData<Boolean>();

    /**
     * Registration happens in the constructor, so the context must be usable here. With
     * registerReceiver(receiver, filter), onReceive runs on the main thread, which setValue
     * requires.
     */
    public NetworkService(Context appContext) {
        mAppContext = appContext;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mAppContext.registerReceiver(this, filter);
    }

    public void addListener(NetworkStatusListener listener) {
        mStatusListeners.add(listener);
    }

    /**
     * Removes only the first equal occurrence; a listener added twice stays registered once.
     */
    public void removeListener(NetworkStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    /**
     * Looked up fresh on each call; getActiveNetworkInfo returns null when there is no active
     * network, which both checks below treat as not connected.
     */
    private NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * True only for a connected network of type TYPE_WIFI. A connected mobile network gives false
     * here but true from isNetworkConnected.
     */
    public boolean isWifiConnected() {
        NetworkInfo netInfo = getNetworkInfo();
        return (netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public boolean isNetworkConnected() {
        NetworkInfo netInfo = getNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    /**
     * The value reflects the supplicant event extra, not a fresh poll of the active network, so it
     * can differ from isWifiConnected.
     */
    public LiveData<Boolean> getWifiConnected() {
        return mIsConnectedLiveData;
    }

    private void onWiFiConnected() {
        if (mIsConnectedLiveData != null) {
            mIsConnectedLiveData.setValue(true);
        }
        if (mStatusListeners != null) {
            for (NetworkStatusListener listener: mStatusListeners) {
                if (listener != null) {
                    listener.onWifiConnected();
                }
            }
        }
    }

    private void onWiFiDisconnected() {
        if (mIsConnectedLiveData != null) {
            mIsConnectedLiveData.setValue(false);
        }
        if (mStatusListeners != null) {
            for (NetworkStatusListener listener: mStatusListeners) {
                if (listener != null) {
                    listener.onWifiDisconnected();
                }
            }
        }
    }

    /**
     * Notifies listeners only; the LiveData is left untouched.
     */
    private void onConnectionChanged(boolean isConnected) {
        if (mStatusListeners != null) {
            for (NetworkStatusListener listener: mStatusListeners) {
                if (listener != null) {
                    listener.onConnectionChanged(isConnected);
                }
            }
        }
    }

    /**
     * For a supplicant event, the Wi-Fi callback fires first and onConnectionChanged follows. For
     * example, Wi-Fi drops while mobile data is up: the LiveData becomes false, onWifiDisconnected
     * runs, and then onConnectionChanged(true) runs.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A broadcast without an action throws NullPointerException here, and the catch below
            // logs it.
            if (intent.getAction().equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                // Defaults to false when the extra is absent, so such a broadcast is reported as a
                // Wi-Fi disconnect.
                boolean isConnected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
                if (isConnected) {
                    onWiFiConnected();
                } else {
                    onWiFiDisconnected();
                }
            }
            onConnectionChanged(isNetworkConnected());
        } catch (Exception e) {
            SafeLog.e(NetworkService.class, "Exception in onReceive", e);
        }
    }

    /**
     * Each method has an empty default, so implementers override only the events they need.
     */
    public interface NetworkStatusListener {

        default void onWifiConnected() {

        }

        default void onWifiDisconnected() {

        }

        default void onConnectionChanged(boolean isConnected) {

        }
    }
}

/*
 * Drives the app's network service through Robolectric broadcasts and checks what reaches a
 * registered listener and the service's LiveData. Each test launches the launcher screen, takes
 * the service held by that screen and sends system intents through broadcast(). broadcast() idles
 * the main looper, so receivers run before any assertion. The first test checks the order of
 * listener calls across supplicant and connectivity broadcasts. The second checks that an
 * exception thrown by a listener shows up in ShadowLog.
 */
package com.ixlanix.servicesupportapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Log;

import com.ixlanix.servicesupportapplication.activity.CompanySelectorActivity;
import com.ixlanix.servicesupportapplication.activity.ThemeActivity;
import com.ixlanix.servicesupportapplication.model.services.NetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {

    /**
     * Robolectric's application for the test, through which both the broadcasts and the
     * connectivity shadow go.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 19: the app's NetworkService turns connectivity and supplicant broadcasts into listener calls and LiveData. */
    @Test
    public void broadcastsReachListeners() {
        // The result of get() is assigned to a ThemeActivity, so CompanySelectorActivity must
        // extend it, and the service is read straight from its mNetworkService field.
        ThemeActivity screen = launch().get();
        NetworkService service = screen.mNetworkService;
        // Records each listener call as a string in arrival order, so the final assertion checks
        // the sequence as well as the content.
        List<String> calls = new ArrayList<>();
        service.addListener(new NetworkService.NetworkStatusListener() {
            @Override public void onWifiConnected() { calls.add("wifi on"); }
            @Override public void onWifiDisconnected() { calls.add("wifi off"); }
            @Override public void onConnectionChanged(boolean connected) { calls.add("connected " + connected); }
        });

        // A supplicant change with EXTRA_SUPPLICANT_CONNECTED true, which by the final list yields
        // "wifi on" followed by "connected true".
        broadcast(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, true));
        // broadcast() has already idled the main looper, so the LiveData value is readable at
        // once.
        assertEquals(Boolean.TRUE, service.getWifiConnected().getValue());
        broadcast(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false));
        assertEquals(Boolean.FALSE, service.getWifiConnected().getValue());

        // isConnected starts true under Robolectric's default network info, and clearing the
        // active network info turns it false without sending any broadcast.
        assertTrue(screen.isConnected());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(screen.isConnected());
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Each supplicant broadcast gives a wifi call and then "connected true", because the
        // active network was still present at that point. Only the last connectivity broadcast,
        // sent after the network info was cleared, gives "connected false".
        assertEquals(List.of("wifi on", "connected true", "wifi off", "connected true", "connected false"), calls);
    }

    /** Error path: an exception in onReceive is caught and logged at error level with its throwable. */
    @Test
    public void receiverExceptionLoggedAsError() {
        NetworkService service = launch().get().mNetworkService;
        // Only onConnectionChanged is overridden here, so the other callbacks need not be, and its
        // throw is what onReceive has to catch.
        service.addListener(new NetworkService.NetworkStatusListener() {
            @Override public void onConnectionChanged(boolean connected) { throw new IllegalStateException("listener"); }
        });
        // If the exception escaped onReceive, broadcast() would throw here and the test would fail
        // before reaching the log check.
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // findFirst().get() throws NoSuchElementException when no log message contains the text,
        // which fails the test.
        ShadowLog.LogItem logged = ShadowLog.getLogs().stream()
                .filter(item -> item.msg.contains("Exception in onReceive")).findFirst().get();
        assertEquals(Log.ERROR, logged.type);
        // The message is matched, so the logged throwable is the listener's own exception rather
        // than a wrapper.
        assertEquals("listener", logged.throwable.getMessage());
    }

    /**
     * Builds CompanySelectorActivity with the manifest's launch intent and runs setup() through
     * create, start and resume, so the screen and its service exist before any broadcast.
     */
    private ActivityController<CompanySelectorActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(CompanySelectorActivity.class, launch).setup();
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcast receivers run on the main looper, so idling it delivers the intent and any
        // posted work before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

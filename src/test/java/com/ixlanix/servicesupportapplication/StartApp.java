package com.ixlanix.servicesupportapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its Android host here (README: "Start"). It finds the
 * launcher activity through the manifest's MAIN/LAUNCHER filter, starts it in the app's own
 * IxlanixApplication and prints what the first screen shows. Not a test: Surefire runs it only
 * when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher:    " + launcher);
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + id + ": \"" + ((TextView) view).getText() + "\"");
        } else if (view.isClickable() || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + (view.isClickable() ? " (tap)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

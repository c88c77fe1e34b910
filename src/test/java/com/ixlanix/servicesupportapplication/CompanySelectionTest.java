/*
 * Tests the launch screen that chooses a company. A card click leads either through the terms
 * screen or straight to a dashboard, depending on whether that company's acceptance flag is set. A
 * returning user is forwarded automatically after a delay. State passes through shared
 * preferences: "company" holds the current choice, a boolean under each company value records
 * accepted terms, and "firstTime" marks that the first run is over. Tests that need a returning
 * user write these values before launch() builds the selector. Timing is driven by idle, which
 * moves Robolectric's looper clock instead of waiting.
 */
package com.ixlanix.servicesupportapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixlanix.servicesupportapplication.activity.CompanySelectorActivity;
import com.ixlanix.servicesupportapplication.activity.DashBoardActivity;
import com.ixlanix.servicesupportapplication.activity.TabDashBoardActivity;
import com.ixlanix.servicesupportapplication.activity.TermsAndConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CompanySelectionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the activities read and write, so the tests can seed it and then
     * inspect it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE);

    /** Job 1: first time, a card opens that company's terms; agreeing stores the choice and opens the dashboard. */
    @Test
    public void firstTimeAcceptsTermsThenOpensDashboard() {
        Activity selector = launch();
        // Idling past the 6 s forward delay shows that with no stored values the selector starts
        // nothing on its own.
        idle(6000);
        assertNull("a fresh install is not forwarded", shadowOf(selector).getNextStartedActivity());

        selector.findViewById(R.id.cvTnr).performClick();
        Intent terms = shadowOf(selector).getNextStartedActivity();
        assertEquals(TermsAndConditionActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("tnr", terms.getStringExtra("company"));

        Activity termsScreen = Robolectric.buildActivity(TermsAndConditionActivity.class, terms).setup().get();
        termsScreen.findViewById(R.id.btn_agree).performClick();
        assertEquals("tnr", prefs.getString("company", null));
        assertTrue(prefs.getBoolean("tnr", false));
        assertFalse(prefs.getBoolean("hhpd", false));
        // The default of 1 makes this pass only if the terms screen wrote some other value.
        assertTrue(prefs.getInt("firstTime", 1) != 1);
        assertStarted(termsScreen, DashBoardActivity.class);
        assertTrue(termsScreen.isFinishing());
    }

    /** Job 1: an accepted company's card opens its dashboard directly and makes it the current company. */
    @Test
    public void acceptedCompanyGoesStraightToDashboard() {
        // The current company is "tnr", but only "hhpd" is marked accepted. Clicking the cvIxlanix
        // card skips the terms and makes "hhpd" current.
        prefs.edit().putString("company", "tnr").putBoolean("hhpd", true).commit();
        Activity selector = launch();
        selector.findViewById(R.id.cvIxlanix).performClick();
        assertStarted(selector, DashBoardActivity.class);
        assertEquals("hhpd", prefs.getString("company", null));
    }

    /** Job 1: a returning user is forwarded to the saved company's dashboard after 6 s, not before. */
    @Test
    public void returningUserForwardedAfterSixSeconds() {
        // firstTime 0 plus an accepted, stored company describes a returning user.
        prefs.edit().putInt("firstTime", 0).putString("company", "tnr").putBoolean("tnr", true).commit();
        Activity selector = launch();
        // 5900 ms followed by 100 ms brackets the 6000 ms forward: nothing has started just before
        // it, and the dashboard has started at it.
        idle(5900);
        assertNull(shadowOf(selector).getNextStartedActivity());
        idle(100);
        assertStarted(selector, DashBoardActivity.class);
        assertTrue(selector.isFinishing());
        assertEquals("tnr", prefs.getString("company", null));
    }

    /** Job 1 rules: a card click cancels the timed forward; an unknown company value is never forwarded. */
    @Test
    public void timedForwardSkippedAfterCardClickOrForUnknownCompany() {
        prefs.edit().putInt("firstTime", 0).putString("company", "hhpd").putBoolean("hhpd", true).commit();
        Activity selector = launch();
        selector.findViewById(R.id.cvIxlanix).performClick();
        assertStarted(selector, DashBoardActivity.class);
        // After a card click, the later timer must neither start a second dashboard nor finish the
        // selector.
        idle(6000);
        assertNull("no second dashboard", shadowOf(selector).getNextStartedActivity());
        assertFalse(selector.isFinishing());

        // "other" matches no company, so even a returning user is not forwarded.
        prefs.edit().putString("company", "other").commit();
        Activity other = launch();
        idle(6000);
        assertNull(shadowOf(other).getNextStartedActivity());
        assertFalse(other.isFinishing());
    }

    /** Jobs 1/2: where portrait_only is false (sw600dp) every exit opens the tablet dashboard. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletOpensTabDashboard() {
        Activity selector = launch();
        selector.findViewById(R.id.cvIxlanix).performClick();
        Intent terms = shadowOf(selector).getNextStartedActivity();
        Activity termsScreen = Robolectric.buildActivity(TermsAndConditionActivity.class, terms).setup().get();
        termsScreen.findViewById(R.id.btn_agree).performClick();
        Intent dashboard = assertStarted(termsScreen, TabDashBoardActivity.class);
        // The tablet dashboard is built from the intent the terms screen sent, so its setup must
        // succeed with those extras.
        Robolectric.buildActivity(TabDashBoardActivity.class, dashboard).setup();

        // The terms have now been accepted, so a fresh selector goes straight to the tablet
        // dashboard from the card.
        Activity again = launch();
        again.findViewById(R.id.cvIxlanix).performClick();
        assertStarted(again, TabDashBoardActivity.class);

        // firstTime has been written, so a third launch is forwarded by the timer, again to the
        // tablet dashboard.
        Activity returning = launch();
        idle(6000);
        assertStarted(returning, TabDashBoardActivity.class);
    }

    private Activity launch() {
        // Using the package's launch intent also checks that the manifest's launcher is the
        // selector.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CompanySelectorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CompanySelectorActivity.class, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent assertStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // once; when nothing started, reading its component throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}

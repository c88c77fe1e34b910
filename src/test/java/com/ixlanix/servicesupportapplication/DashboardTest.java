/*
 * Tests the dashboard for each company value: which logo, cards and drawer rows it shows, where
 * cards and drawer entries lead, fault-code search by keyboard and by voice, and returning to the
 * dashboard from other screens. dashboard(company) reaches the screen as a user would. It marks
 * the company accepted, launches the selector, clicks its card, and builds DashBoardActivity from
 * the intent that click started, so the dashboard sees what the selector wrote. Started intents
 * are read through assertStarted, which consumes them. startedCode decodes a searched code from
 * the Gson JSON in the "troubleShooting" extra. idle advances Robolectric's looper clock for the
 * 1000 ms tap guard and the 500 ms voice delay.
 */
package com.ixlanix.servicesupportapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixlanix.servicesupportapplication.activity.AmazonActivity;
import com.ixlanix.servicesupportapplication.activity.BatteryBackUpActivity;
import com.ixlanix.servicesupportapplication.activity.CommonIssuesActivity;
import com.ixlanix.servicesupportapplication.activity.CompanySelectorActivity;
import com.ixlanix.servicesupportapplication.activity.ContactActivity;
import com.ixlanix.servicesupportapplication.activity.ControlBoxActivity;
import com.ixlanix.servicesupportapplication.activity.ControlBoxDiagramActivity;
import com.ixlanix.servicesupportapplication.activity.DashBoardActivity;
import com.ixlanix.servicesupportapplication.activity.ExplanationCommonIssuesActivity;
import com.ixlanix.servicesupportapplication.activity.ExplanationTroubleshootingActivity;
import com.ixlanix.servicesupportapplication.activity.FeedbackActivity;
import com.ixlanix.servicesupportapplication.activity.OnlineAdditionalManualsActivity;
import com.ixlanix.servicesupportapplication.activity.ParametersActivity;
import com.ixlanix.servicesupportapplication.activity.QuickStartActivity;
import com.ixlanix.servicesupportapplication.activity.ReadCompleteDisclaimerActivity;
import com.ixlanix.servicesupportapplication.activity.TermsAndConditionActivity;
import com.ixlanix.servicesupportapplication.activity.ThemeActivity;
import com.ixlanix.servicesupportapplication.activity.VehicleLoopInductionActivity;
import com.ixlanix.servicesupportapplication.activity.WarrantyActivity;
import com.ixlanix.servicesupportapplication.model.pojo.FaultCodes;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE);

    /** Job 2: logo, cards and drawer texts follow the company; an unknown company keeps the layout's defaults. */
    @Test
    public void layoutFollowsCompany() {
        Activity hhpd = dashboard("hhpd").get();
        assertLogo(hhpd, R.drawable.ic_ixlanix_tab_icon1);
        assertVisible(hhpd, true, R.id.cv_amazon, R.id.cv_online_additional_manuals, R.id.nav_warranty);
        assertVisible(hhpd, false, R.id.cv_vehicle_induction_loop, R.id.tnrCharacterLegend);
        assertEquals(app.getString(R.string.home_select_tnr), text(hhpd, R.id.tv_nav_home));
        assertEquals(app.getString(R.string.contact_hhpd), text(hhpd, R.id.tv_nav_contact_ixlanix));

        Activity tnr = dashboard("tnr").get();
        assertLogo(tnr, R.drawable.ic_tnr_tab_dashboard_icon_new);
        assertVisible(tnr, true, R.id.cv_vehicle_induction_loop, R.id.tnrCharacterLegend);
        assertVisible(tnr, false, R.id.cv_amazon, R.id.cv_online_additional_manuals, R.id.nav_warranty);
        assertEquals(app.getString(R.string.home_select_hhpd), text(tnr, R.id.tv_nav_home));
        assertEquals(app.getString(R.string.contact_tnr), text(tnr, R.id.tv_nav_contact_ixlanix));

        prefs.edit().putString("company", "other").commit();
        // The selector forwards nothing for an unknown value, so this dashboard is built from a
        // plain intent. It shows no logo, every company-specific card, and an empty home entry.
        Activity other = Robolectric.buildActivity(DashBoardActivity.class, new Intent(app, DashBoardActivity.class)).setup().get();
        assertNull(((ImageView) other.findViewById(R.id.ivLogo)).getDrawable());
        assertVisible(other, true, R.id.cv_amazon, R.id.cv_vehicle_induction_loop, R.id.tnrCharacterLegend);
        assertEquals("", text(other, R.id.tv_nav_home));
    }

    /** Job 2: each card opens its screen; a second tap within 1000 ms is dropped. */
    @Test
    public void cardsOpenTheirScreens() {
        Activity hhpd = dashboard("hhpd").get();
        Object[][] cards = {
                {R.id.cv_quickstart, QuickStartActivity.class},
                {R.id.cv_diagrams, ControlBoxDiagramActivity.class},
                {R.id.cv_parameter_list, ParametersActivity.class},
                {R.id.cv_common_issues, CommonIssuesActivity.class},
                {R.id.cv_control_box, ControlBoxActivity.class},
                {R.id.cv_bk_usv_battery_back_up, BatteryBackUpActivity.class},
                {R.id.cv_amazon, AmazonActivity.class},
                {R.id.cv_online_additional_manuals, OnlineAdditionalManualsActivity.class}};
        // Idling 1000 ms before each click clears the dashboard's tap guard, so every card in the
        // table gets its own accepted tap.
        for (Object[] card : cards) {
            idle(1000);
            hhpd.findViewById((Integer) card[0]).performClick();
            assertStarted(hhpd, (Class<?>) card[1]);
        }
        // There is no idle before this click, so it falls within 1000 ms of the previous tap and
        // must be dropped.
        hhpd.findViewById(R.id.cv_quickstart).performClick();
        assertNull("double tap", shadowOf(hhpd).getNextStartedActivity());

        Activity tnr = dashboard("tnr").get();
        idle(1000);
        tnr.findViewById(R.id.cv_vehicle_induction_loop).performClick();
        assertStarted(tnr, VehicleLoopInductionActivity.class);
        idle(1000);
        tnr.findViewById(R.id.tnrCharacterLegend).performClick();
        Intent legend = assertStarted(tnr, ExplanationCommonIssuesActivity.class);
        // The extra is Gson JSON, so the check looks for the title inside the serialized item.
        assertTrue(legend.getStringExtra("commonIssues").contains("TNR Control Box Character Legend"));
    }

    /** Job 3 and its filter: a typed code (symbols dropped, upper-cased) opens its explanation; inactive and empty are refused. */
    @Test
    public void searchByKeyboard() {
        Activity hhpd = dashboard("hhpd").get();
        EditText search = hhpd.findViewById(R.id.ed_search_code);
        // The field's filter rewrites "f-12" as it is set, dropping the dash and upper-casing, so
        // the assertion tests the filter before any search.
        search.setText("f-12");
        assertEquals("F12", search.getText().toString());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("F12", startedCode(hhpd).getCodeId());

        search.setText("F99");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A code that exists but is inactive starts nothing and shows the not-a-valid-code toast.
        assertNull("inactive code", shadowOf(hhpd).getNextStartedActivity());
        assertEquals(app.getString(R.string.not_a_valid_code), ShadowToast.getTextOfLatestToast());

        // An empty field is refused with a different toast, asking for a code.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(hhpd).getNextStartedActivity());
        assertEquals(app.getString(R.string.please_enter_your_fault_code), ShadowToast.getTextOfLatestToast());

        // "-" filters to an empty field, which hides the cancel icon and shows the mic.
        search.setText("-");
        assertEquals("", search.getText().toString());
        assertVisible(hhpd, false, R.id.iv_cancel_mic);
        assertVisible(hhpd, true, R.id.iv_mic);
        search.setText("F1");
        hhpd.findViewById(R.id.iv_cancel_mic).performClick();
        // The effect of the cancel click is checked only through the input type it leaves: the
        // masked class must be plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, search.getInputType() & InputType.TYPE_MASK_CLASS);

        Activity tnr = dashboard("tnr").get();
        search = tnr.findViewById(R.id.ed_search_code);
        search.setText("E01");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("E01", startedCode(tnr).getCodeId());
    }

    /** Job 3 by voice: the recognizer's top result fills the field and is looked up 500 ms later, per company. */
    @Test
    public void searchByVoice() {
        // Each row holds a company, the spoken phrase and the code expected after the field's
        // filter removes the space and upper-cases, for example "f 30" becomes "F30".
        String[][] cases = {{"hhpd", "f 30", "F30"}, {"tnr", "e 02", "E02"}};
        for (String[] c : cases) {
            Activity dashboard = dashboard(c[0]).get();
            Bundle results = new Bundle();
            // The second result is a decoy; only the first recognition result may reach the field.
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(c[1], "other")));
            // The latest recognizer is the one the dashboard created, so delivering results to it
            // reaches the dashboard's listener.
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
            assertEquals(c[2], text(dashboard, R.id.ed_search_code));
            // The field is filled at once, but the lookup is posted, so no screen has started
            // before the 500 ms idle.
            assertNull(shadowOf(dashboard).getNextStartedActivity());
            idle(500);
            assertEquals(c[2], startedCode(dashboard).getCodeId());
        }
    }

    /** Job 3 by voice: a press on the mic asks for RECORD_AUDIO, then clears the field and starts listening. */
    @Test
    public void micPressStartsListening() {
        Activity dashboard = dashboard("hhpd").get();
        EditText search = dashboard.findViewById(R.id.ed_search_code);
        search.setText("F1");
        View mic = dashboard.findViewById(R.id.iv_mic);
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        mic.dispatchTouchEvent(event);
        event.setAction(MotionEvent.ACTION_UP); // the framework reuses its event objects
        mic.dispatchTouchEvent(event);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(DexterActivity.class, assertStarted(dashboard, DexterActivity.class)).setup();
        // idle(0) runs the tasks already due, including Dexter's callback, without moving the
        // clock.
        idle(0);
        assertEquals("", search.getText().toString());
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
    }

    /** Job 3 / ThemeActivity.dashboardBoolean: the explanation shows the code; Back from it clears the dashboard's search. */
    @Test
    public void backFromExplanationClearsSearch() {
        // The flag lives in a static companion, so it is set to a known value rather than left to
        // whatever an earlier test stored.
        ThemeActivity.Companion.setDashboardBoolean(false);
        ActivityController<DashBoardActivity> controller = dashboard("hhpd");
        EditText search = controller.get().findViewById(R.id.ed_search_code);
        search.setText("E05");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        // pause().stop() takes the dashboard into the background as the explanation opens;
        // restart().resume() later runs the return path that must clear the search.
        controller.pause().stop();

        Activity explanation = Robolectric.buildActivity(ExplanationTroubleshootingActivity.class, intent).setup().get();
        assertEquals("Motor overheated", text(explanation, R.id.tv_title_explanation));
        WebView body = explanation.findViewById(R.id.wv_content_explanation);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("The motor is too hot"));
        explanation.onBackPressed();
        assertTrue(explanation.isFinishing());

        controller.restart().resume();
        assertEquals("", search.getText().toString());
        // The flag is still false after the return.
        assertFalse(ThemeActivity.Companion.getDashboardBoolean());
    }

    /** Job 14: drawer entries per company, and switching company (terms first unless already accepted). */
    @Test
    public void drawerEntries() {
        Activity hhpd = dashboard("hhpd").get();
        assertView(hhpd, R.id.nav_user_manual, R.string.user_manual_url);
        assertView(hhpd, R.id.nav_corporate_site, R.string.corporate_site_url);
        hhpd.findViewById(R.id.nav_contact_ixlanix).performClick();
        assertStarted(hhpd, ContactActivity.class);
        hhpd.findViewById(R.id.nav_warranty).performClick();
        assertStarted(hhpd, WarrantyActivity.class);
        hhpd.findViewById(R.id.nav_safety_disclaimer).performClick();
        Activity disclaimer = Robolectric.buildActivity(ReadCompleteDisclaimerActivity.class,
                assertStarted(hhpd, ReadCompleteDisclaimerActivity.class)).setup().get();
        assertEquals("Legal Disclaimer", text(disclaimer, R.id.tv_legal_title));
        assertEquals("Safety Disclaimer", text(disclaimer, R.id.tv_safety_title));

        // "tnr" has not been accepted, so the home entry opens that company's terms and leaves
        // "hhpd" as the current company.
        hhpd.findViewById(R.id.nav_home).performClick();
        Intent terms = assertStarted(hhpd, TermsAndConditionActivity.class);
        assertEquals("tnr", terms.getStringExtra("company"));
        assertEquals("hhpd", prefs.getString("company", null));

        prefs.edit().putBoolean("tnr", true).commit();
        // Once "tnr" is accepted, the same entry switches company in place. No screen starts, and
        // the preference, drawer texts, cards and links all change.
        hhpd.findViewById(R.id.nav_home).performClick();
        assertNull(shadowOf(hhpd).getNextStartedActivity());
        assertEquals("tnr", prefs.getString("company", null));
        assertEquals(app.getString(R.string.home_select_hhpd), text(hhpd, R.id.tv_nav_home));
        assertEquals(View.VISIBLE, hhpd.findViewById(R.id.cv_vehicle_induction_loop).getVisibility());
        assertView(hhpd, R.id.nav_user_manual, R.string.user_manual_url_tnr);
        assertView(hhpd, R.id.nav_corporate_site, R.string.corporate_site_url_tnr);
        EditText search = hhpd.findViewById(R.id.ed_search_code);
        search.setText("E03");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the switch, the search resolves a code from the "tnr" list on the same activity.
        assertEquals("E03", startedCode(hhpd).getCodeId());
    }

    /** Job 18: the feedback button mails the current company's feedback address. */
    @Test
    public void feedbackMailsCompanyAddress() {
        // Each row pairs a company value with the mailto prefix its feedback intent must start
        // with.
        String[][] cases = {{"hhpd", "mailto:feedback@vendor-one.example"}, {"tnr", "mailto:support@vendor-two.example"}};
        for (String[] c : cases) {
            prefs.edit().putString("company", c[0]).commit();
            Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, new Intent(app, FeedbackActivity.class)).setup().get();
            feedback.findViewById(R.id.btn_send_feedback).performClick();
            Intent mail = shadowOf(feedback).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, mail.getAction());
            // The data string is the assertion message, so a failure shows the URI actually built.
            assertTrue(mail.getDataString(), mail.getDataString().startsWith(c[1] + "?subject="));
        }
    }

    /** Job 19: a screen's action_home goes back to the dashboard and closes the screen. */
    @Test
    public void actionHomeReturnsToDashboard() {
        Activity dashboard = dashboard("hhpd").get();
        idle(1000);
        dashboard.findViewById(R.id.cv_parameter_list).performClick();
        Activity parameters = Robolectric.buildActivity(ParametersActivity.class,
                assertStarted(dashboard, ParametersActivity.class)).setup().get();
        // action_home must both start the dashboard and finish the parameters screen.
        shadowOf(parameters).clickMenuItem(R.id.action_home);
        assertStarted(parameters, DashBoardActivity.class);
        assertTrue(parameters.isFinishing());
    }

    private ActivityController<DashBoardActivity> dashboard(String company) {
        // Marking the company accepted makes the selector's card skip the terms screen.
        prefs.edit().putBoolean(company, true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity selector = Robolectric.buildActivity(CompanySelectorActivity.class, launch).setup().get();
        // The "tnr" value uses the cvTnr card; every other value uses the cvIxlanix card.
        selector.findViewById(company.equals("tnr") ? R.id.cvTnr : R.id.cvIxlanix).performClick();
        return Robolectric.buildActivity(DashBoardActivity.class, assertStarted(selector, DashBoardActivity.class)).setup();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static FaultCodes startedCode(Activity from) {
        Intent next = assertStarted(from, ExplanationTroubleshootingActivity.class);
        // The explanation screen is told its source through "fromPage", which must be
        // "troubleShooting" for a search.
        assertEquals("troubleShooting", next.getStringExtra("fromPage"));
        return new Gson().fromJson(next.getStringExtra("troubleShooting"), FaultCodes.class);
    }

    private void assertView(Activity from, int navId, int urlId) {
        // Each drawer link must open a view intent whose data equals the given URL string
        // resource.
        from.findViewById(navId).performClick();
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(urlId), view.getDataString());
    }

    private static void assertVisible(Activity activity, boolean visible, int... ids) {
        for (int id : ids) {
            // The resource entry name is used as the message, so a failure names the view that had
            // the wrong visibility.
            assertEquals(activity.getResources().getResourceEntryName(id),
                    visible ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    private static void assertLogo(Activity activity, int drawableId) {
        ImageView logo = activity.findViewById(R.id.ivLogo);
        // The logo is identified by the resource its drawable was created from.
        assertEquals(drawableId, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Checks the list screens that open explanations, videos and manuals: each test builds an
 * activity, reads row titles from its RecyclerView, taps rows and checks the intents those taps
 * start, often building the target activity from the intent to see what it shows. Company-specific
 * data is picked through the "company" shared preference, which setCompany writes before the
 * activity is built. rowTitles and clickRow both call layOut first so view holders exist, and
 * clickRow also waits out the adapter's click guard. assertExplanation is the shared check for
 * rows that open ExplanationActivity, comparing the Home carried as JSON in the intent with the
 * screen's toolbar, title and WebView content.
 */
package com.ixlanix.servicesupportapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixlanix.servicesupportapplication.activity.BatteryBackUpActivity;
import com.ixlanix.servicesupportapplication.activity.ControlBoxActivity;
import com.ixlanix.servicesupportapplication.activity.OnlineAdditionalManualsActivity;
import com.ixlanix.servicesupportapplication.activity.ParametersActivity;
import com.ixlanix.servicesupportapplication.activity.VehicleLoopInductionActivity;
import com.ixlanix.servicesupportapplication.activity.WebYouTubActivity;
import com.ixlanix.servicesupportapplication.activity.parameters.ExplanationActivity;
import com.ixlanix.servicesupportapplication.activity.parameters.ParameterListActivity;
import com.ixlanix.servicesupportapplication.model.pojo.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * The Robolectric application, used for shared preferences, string resources and the
     * connectivity service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 6: Parameters rows; row 0 opens the parameter list (names with their types), row 1 its explanation. */
    @Test
    public void parametersOpenListAndExplanation() throws Exception {
        // No company is stored here, and this default branch gives three rows.
        Activity parameters = Robolectric.buildActivity(ParametersActivity.class).setup().get();
        RecyclerView rv = parameters.findViewById(R.id.rvParameters);
        assertEquals(Arrays.asList("Parameter List", "Entering Programming", "Factory Reset"), rowTitles(rv, R.id.tv_quick_start));

        clickRow(rv, 0);
        Intent listIntent = next(parameters);
        assertEquals(ParameterListActivity.class.getName(), listIntent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ParameterListActivity.class, listIntent).setup().get();
        RecyclerView rvList = list.findViewById(R.id.rvParameterList);
        // Each row of the parameter list holds a nested RecyclerView of type codes; the first
        // row's nested list is read next.
        assertEquals(Arrays.asList("01 Operating Mode", "02 Automatic Close Time"), rowTitles(rvList, R.id.tv_parameter_header));
        // rowTitles lays out the nested list too, so its view holders exist before their text is
        // read.
        RecyclerView types = rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_parameter_list_item);
        assertEquals(Arrays.asList("0", "1", "2"), rowTitles(types, R.id.tv_parameter_code_web));

        clickRow(rv, 1);
        // Row 1 opens its explanation with fromPage "parameter" and the toolbar title
        // "Parameters".
        assertExplanation(next(parameters), "parameter", "Parameters", "Entering Programming");
    }

    /** Company branches of ParametersActivity: tnr reads the _tnr files, an unknown company shows no list. */
    @Test
    public void parametersCompanyBranches() throws Exception {
        // tnr gives two rows instead of three, and its parameter list shows different names.
        setCompany("tnr");
        Activity parameters = Robolectric.buildActivity(ParametersActivity.class).setup().get();
        RecyclerView rv = parameters.findViewById(R.id.rvParameters);
        assertEquals(Arrays.asList("Parameter List", "Entering Programming"), rowTitles(rv, R.id.tv_quick_start));
        clickRow(rv, 0);
        Activity list = Robolectric.buildActivity(ParameterListActivity.class, next(parameters)).setup().get();
        assertEquals(Arrays.asList("A1 Door Speed", "A2 Close Delay"),
                rowTitles(list.findViewById(R.id.rvParameterList), R.id.tv_parameter_header));

        // An unrecognised company leaves the RecyclerView with no adapter at all, not with an
        // empty one.
        setCompany("other");
        Activity other = Robolectric.buildActivity(ParametersActivity.class).setup().get();
        assertNull(((RecyclerView) other.findViewById(R.id.rvParameters)).getAdapter());
    }

    /** Job 8: Control Box rows open the monitored / non-monitored video; offline the no-internet dialog's OK closes the page. */
    @Test
    public void controlBoxVideos() {
        // Control Box rows are plain children of a ViewGroup, not RecyclerView rows, so they are
        // clicked directly and without waiting.
        Activity controlBox = Robolectric.buildActivity(ControlBoxActivity.class).setup().get();
        ViewGroup rows = controlBox.findViewById(R.id.ll_control_box);
        assertEquals(2, rows.getChildCount());
        // Each entry holds the row title, the MonitoredTutorialURL extra its tap must send, and
        // the URL the video page must load for that extra.
        String[][] expected = {{"Monitored", "Yes", "https://youtu.be/YvXY03_lpS0"},
                {"Non-Monitored", "No", "https://youtu.be/grdyUvr3Dmo"}};
        // The last intent is kept so the same page can be built again below with no network.
        Intent video = null;
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_quick_start)).getText().toString());
            row.performClick();
            video = next(controlBox);
            assertEquals(WebYouTubActivity.class.getName(), video.getComponent().getClassName());
            assertEquals(expected[i][1], video.getStringExtra("MonitoredTutorialURL"));
            Activity page = Robolectric.buildActivity(WebYouTubActivity.class, video).setup().get();
            assertEquals(expected[i][2], shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
        }

        // Setting the active network info to null makes the page's connectivity check see no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(WebYouTubActivity.class, video).setup().get();
        // Offline the WebView loads no URL; a dialog appears instead, and its OK both dismisses it
        // and finishes the page.
        assertNull(shadowOf((WebView) offline.findViewById(R.id.mWebView)).getLastLoadedUrl());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvDialogOk).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(offline.isFinishing());
    }

    /** Job 9: the tnr vehicle induction loop list; a tap opens that row's explanation. */
    @Test
    public void vehicleLoopInductionOpensExplanation() throws Exception {
        setCompany("tnr");
        Activity activity = Robolectric.buildActivity(VehicleLoopInductionActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvVehicleLoopInduction);
        // The tnr list has two rows; tapping row 1 must send that row's own Home.
        assertEquals(Arrays.asList("Loop Detector Settings", "Loop Sizes"), rowTitles(rv, R.id.tv_quick_start));
        clickRow(rv, 1);
        assertExplanation(next(activity), "vehicleLoopInduction", "Vehicle Induction Loop", "Loop Sizes");
    }

    /** Job 10: BK/USV battery backup rows 0 and 1 open their explanations (the file has no third active row). */
    @Test
    public void batteryBackUpOpensExplanation() throws Exception {
        Activity activity = Robolectric.buildActivity(BatteryBackUpActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvBatteryBackUp);
        List<String> titles = rowTitles(rv, R.id.tv_quick_start);
        assertEquals(Arrays.asList("Battery Backup Wiring", "Battery Replacement"), titles);
        // Each row's explanation is checked against its own title from the list read above.
        for (int i = 0; i < 2; i++) {
            clickRow(rv, i);
            assertExplanation(next(activity), "batteryBackUp", "BK/USV Battery Backup", titles.get(i));
        }
    }

    /** Job 12: the two online additional manuals rows open their URLs in a browser. */
    @Test
    public void onlineAdditionalManualsOpenBrowser() throws Exception {
        Activity activity = Robolectric.buildActivity(OnlineAdditionalManualsActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvOnlineAdditionalManuals);
        assertEquals(Arrays.asList("Operator Manuals", "Sensor Manuals"), rowTitles(rv, R.id.tv_quick_start));
        // The expected URLs come from string resources, so the comparison follows whatever those
        // resources hold.
        int[] urls = {R.string.online_additional_manuals_ixlanix, R.string.online_additional_manuals_bea};
        for (int i = 0; i < 2; i++) {
            clickRow(rv, i);
            Intent browse = next(activity);
            assertEquals(Intent.ACTION_VIEW, browse.getAction());
            // The view intent carries its URL as data, compared as a string with the resource.
            assertEquals(app.getString(urls[i]), browse.getDataString());
        }
    }

    /** Builds the explanation from the started intent and checks its toolbar, title and HTML text. */
    private void assertExplanation(Intent intent, String fromPage, String toolbarTitle, String rowTitle) {
        assertEquals(ExplanationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fromPage, intent.getStringExtra("fromPage"));
        // The row's Home arrives as JSON in the "home" extra; decoding it with Gson gives the
        // expected title and description without copying them into the test.
        Home home = new Gson().fromJson(intent.getStringExtra("home"), Home.class);
        assertEquals(rowTitle, home.getHomeTitle());
        Activity explanation = Robolectric.buildActivity(ExplanationActivity.class, intent).setup().get();
        assertEquals(toolbarTitle, ((Toolbar) explanation.findViewById(R.id.toolbar)).getTitle().toString());
        // The explanation's title view shows the Home's detail title, which need not equal the row
        // title.
        assertEquals(home.getHomeDetailTitle(), ((TextView) explanation.findViewById(R.id.tv_title_explanation)).getText().toString());
        ShadowWebView.LoadDataWithBaseURL shown =
                shadowOf((WebView) explanation.findViewById(R.id.wv_content_explanation)).getLastLoadDataWithBaseURL();
        // The Home's HTML description is loaded unchanged, with UTF-8 encoding.
        assertEquals(home.getHomeDescription(), shown.data);
        assertEquals("UTF-8", shown.encoding);
    }

    private void setCompany(String company) {
        // commit() writes synchronously, so the value is stored before the next activity is built
        // and reads it.
        app.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE).edit().putString("company", company).commit();
    }

    private static Intent next(Activity activity) {
        // Takes the next started intent from the shadow's queue, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Titles come back in adapter order; every position must have a view holder after the 1080 by
     * 1920 layout, or reading its itemView throws.
     */
    private static List<String> rowTitles(RecyclerView rv, int textId) {
        layOut(rv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return titles;
    }

    /** Waits out the adapter's 300 ms click guard (wall-clock System.currentTimeMillis), then taps the row's view. */
    private static void clickRow(RecyclerView rv, int position) throws InterruptedException {
        layOut(rv);
        Thread.sleep(310);
        // The click goes to the cl_quick_start view inside the row, not to the row's root view.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cl_quick_start).performClick();
    }

    private static void layOut(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        // Layout is forced only when position 0 has no view holder yet, so a list that is already
        // laid out is left as it is.
        if (rv.findViewHolderForAdapterPosition(0) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
    }
}

/*
 * Tests the common-issues flow: the category list, the sub-category list, the explanation screen,
 * the legend screen reached under the "tnr" preference value, and the dashboard's shortcut to that
 * legend. setCompany writes the company choice to shared preferences before an activity is built,
 * because the screens read it when they are created. Lists go through list, then layout, then
 * texts, and rows are clicked through tap. assertShows checks an explanation screen's toolbar,
 * title and WebView HTML, and find searches the window's view tree for a ProgressView.
 */
package com.ixlanix.servicesupportapplication;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixlanix.servicesupportapplication.activity.CommonIssuesActivity;
import com.ixlanix.servicesupportapplication.activity.DashBoardActivity;
import com.ixlanix.servicesupportapplication.activity.ExplanationCommonIssuesActivity;
import com.ixlanix.servicesupportapplication.activity.TnrControlBoxCharacterLegendaActivity;
import com.ixlanix.servicesupportapplication.fragment.ItemCategoryFragment;
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCode;
import com.ixlanix.servicesupportapplication.progressview.ProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonIssuesTest {

    /**
     * The expected HTML wraps the legend image asset in a centered full-width div. Both the legend
     * screen's first row and the dashboard route must load exactly this string.
     */
    private static final String LEGEND_HTML =
            "<div align=\"center\"><img width=\"100%\" src=\"file:///android_asset/ic_led_char.png\"></div>";

    /** Job 7: category → item → ExplanationCommonIssuesActivity shows it; Back returns to the categories, then finishes. */
    @Test
    public void commonIssueOpensExplanationAndBackStepsOut() throws Exception {
        // After recreate() exactly one fragment must be present, so restoring state does not stack
        // a second category fragment.
        CommonIssuesActivity activity = Robolectric.buildActivity(CommonIssuesActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(asList("Door Does Not Move", "Door Reverses"), texts(list(activity, R.id.rvItemCategory), R.id.tv_item));
        // A tap on category position 1 replaces the category fragment with its sub-category list.
        // The next list call looks up rvItemSubCategory afresh from the new fragment.
        tap(list(activity, R.id.rvItemCategory), 1);
        assertEquals(asList("Edge Triggers"), texts(list(activity, R.id.rvItemSubCategory), R.id.tv_quick_start));
        tap(list(activity, R.id.rvItemSubCategory), 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity explanation = Robolectric.buildActivity(ExplanationCommonIssuesActivity.class, intent).setup().get();
        // The subtitle carries the category name and the title carries the item name.
        assertShows(explanation, "Door Reverses", "Edge Triggers", "<p>Check the safety edge for damage.</p>");

        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContentFrame) instanceof ItemCategoryFragment);
        // A count of 2 after Back shows the restored category list is filled again, not left
        // empty.
        assertEquals(2, list(activity, R.id.rvItemCategory).getAdapter().getItemCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Job 7, tnr: Miscellaneous / "TNR Control Box Character Legend" opens the legend screen, which
     * lists the active rows of tnr_control_box_character_legenda.json with their entries and drops its spinner.
     */
    @Test
    public void tnrLegendItemOpensLegendScreen() throws Exception {
        // The company must be stored before the activity is built; this changes which categories
        // appear.
        setCompany("tnr");
        CommonIssuesActivity activity = Robolectric.buildActivity(CommonIssuesActivity.class).setup().get();
        assertEquals(asList("Door Does Not Move", "Miscellaneous"), texts(list(activity, R.id.rvItemCategory), R.id.tv_item));
        tap(list(activity, R.id.rvItemCategory), 1);
        tap(list(activity, R.id.rvItemSubCategory), 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The target is checked by class name before the intent is used, because this item leads
        // to the legend screen rather than the explanation screen.
        assertEquals(TnrControlBoxCharacterLegendaActivity.class.getName(), intent.getComponent().getClassName());
        TnrControlBoxCharacterLegendaActivity legend =
                Robolectric.buildActivity(TnrControlBoxCharacterLegendaActivity.class, intent).setup().get();
        assertEquals("Miscellaneous", ((Toolbar) legend.findViewById(R.id.toolbar)).getSubtitle().toString());
        RecyclerView rows = list(legend, R.id.rvParameterList);
        assertEquals(asList("Display Characters", "Status Letters"), texts(rows, R.id.tv_parameter_header));
        // Each legend row holds a nested RecyclerView that the outer layout pass does not lay out,
        // so it is measured and laid out on its own before its holders are read.
        RecyclerView image = layout(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_parameter_list_item));
        assertEquals(LEGEND_HTML, shadowOf((WebView) image.getChildAt(0).findViewById(R.id.web_parameter_description))
                .getLastLoadDataWithBaseURL().data);
        RecyclerView letters = layout(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_parameter_list_item));
        assertEquals(asList("o", "c"), texts(letters, R.id.tv_parameter_code_web));
        // A holder bound for the image entry is rebound through the letters adapter, as happens
        // when a holder is recycled between entry kinds. The code text must then be visible.
        RecyclerView.ViewHolder recycled = image.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) letters.getAdapter()).onBindViewHolder(recycled, 0);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.tv_parameter_code_web).getVisibility());
        idle();
        // After idling, no ProgressView remains anywhere in the legend's window.
        assertNull(find((ViewGroup) legend.getWindow().getDecorView()));
    }

    /** Job 13: the tnr dashboard's legend entry opens ExplanationCommonIssuesActivity with its fixed item. */
    @Test
    public void tnrDashboardLegendOpensFixedItem() {
        setCompany("tnr");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        View legendEntry = dashboard.findViewById(R.id.tnrCharacterLegend);
        assertEquals(View.VISIBLE, legendEntry.getVisibility());
        // idleFor advances Robolectric's clock, which satisfies the dashboard's SystemClock-based
        // guard without the real sleep that the adapters' wall-clock guard needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // dashboard's 1000 ms tap guard (SystemClock)
        legendEntry.performClick();

        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // The item is passed as Gson JSON in the "commonIssues" extra, so decoding it checks the
        // title the dashboard sent.
        ListOfCode item = new Gson().fromJson(intent.getStringExtra("commonIssues"), ListOfCode.class);
        assertEquals("TNR Control Box Character Legend", item.getTitle());
        Activity explanation = Robolectric.buildActivity(ExplanationCommonIssuesActivity.class, intent).setup().get();
        assertShows(explanation, "Miscellaneous", "TNR Control Box Character Legend", LEGEND_HTML);
    }

    private static void assertShows(Activity explanation, String subTitle, String title, String html) {
        assertEquals(explanation.getString(R.string.CommonIssuesWithColon),
                ((Toolbar) explanation.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(subTitle, ((Toolbar) explanation.findViewById(R.id.toolbar)).getSubtitle().toString());
        assertEquals(title, ((TextView) explanation.findViewById(R.id.tv_title_explanation)).getText().toString());
        assertEquals(html, shadowOf((WebView) explanation.findViewById(R.id.wv_content_explanation))
                .getLastLoadDataWithBaseURL().data);
    }

    /**
     * Depth-first search that checks each child before that child's descendants. It returns the
     * first ProgressView found, or null when the tree has none.
     */
    private static View find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ProgressView) {
                return child;
            }
            View inner = child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void setCompany(String company) {
        // commit() writes synchronously, so the value is already stored when the next activity
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)
                .edit().putString("company", company).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the adapters' 300 ms tap guard, which reads the wall clock, then clicks the row. */
    private static void tap(RecyclerView rv, int position) throws InterruptedException {
        // 310 ms clears the 300 ms guard with a 10 ms margin; the guard reads the wall clock, so
        // only a real sleep works.
        Thread.sleep(310);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        // Idling first lets pending fragment transactions finish, so findViewById sees the current
        // fragment's list.
        idle();
        return layout(activity.findViewById(id));
    }

    private static RecyclerView layout(RecyclerView rv) {
        // Without this measure and layout pass, the RecyclerView binds no holders and the position
        // lookups return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static List<String> texts(RecyclerView rv, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}

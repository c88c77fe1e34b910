/*
 * Drives the control-box diagram screens under Robolectric by tapping real views and checking
 * which fragment fills the diagram frame after each step. The first test walks down four nested
 * fragment levels to a diagram tile, checks that the started portrait activity shows the drawable
 * named in the intent, then presses Back until the activity finishes, checking each fragment in
 * reverse order. The second test stores the tnr company and checks that the first row's
 * description reaches a WebView exactly once. Each tap or back press is followed by draining the
 * main looper so fragment transactions have committed before the frame is read.
 */
package com.ixlanix.servicesupportapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlanix.servicesupportapplication.activity.ControlBoxDiagramActivity;
import com.ixlanix.servicesupportapplication.activity.DiagramPortraitActivity;
import com.ixlanix.servicesupportapplication.fragment.DiagramDoorStartupOperatingFragment;
import com.ixlanix.servicesupportapplication.fragment.DiagramDoorStartupSubFragment;
import com.ixlanix.servicesupportapplication.fragment.DiagramFragment;
import com.ixlanix.servicesupportapplication.fragment.DiagramListFragment;
import com.ixlanix.servicesupportapplication.fragment.DiagramSubDivisionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagramsTest {

    /**
     * Job 5: SR9500 → "Door Startup And Operating" → "Setting Limits And Correction" → "Setting Limits"
     * → "Limits 1" opens its drawable; Back pops the "Diagrams" back stack level by level, then finishes.
     */
    @Test
    public void sr9500ChainOpensDiagramAndBackPopsEachLevel() throws Exception {
        // recreate() rebuilds the activity after setup, so everything below runs on the restored
        // instance; exactly one fragment must exist after the rebuild.
        ControlBoxDiagramActivity activity = Robolectric.buildActivity(ControlBoxDiagramActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // Position 1 is the second adapter row; row() measures and lays the list out first so that
        // its view holder exists.
        View sr9500 = row(activity, 1);
        assertEquals("SR9500", ((TextView) sr9500.findViewById(R.id.tvDiagramTitle)).getText().toString());
        Thread.sleep(310); // DiagramAdapter ignores taps within 300 ms (wall clock) of its creation
        sr9500.performClick();
        // Draining the main looper lets the fragment transaction started by the click commit
        // before findFragmentById is queried.
        idle();
        assertTrue(shown(activity) instanceof DiagramListFragment);

        // tapTile searches the currently shown fragment's own view, so the container id moves from
        // ll_container on the list fragment to ll_subdivision_container on the deeper ones.
        tapTile(activity, R.id.ll_container, "Door Startup And Operating");
        assertTrue(shown(activity) instanceof DiagramSubDivisionFragment);
        tapTile(activity, R.id.ll_subdivision_container, "Setting Limits And Correction");
        assertTrue(shown(activity) instanceof DiagramDoorStartupOperatingFragment);
        tapTile(activity, R.id.ll_subdivision_container, "Setting Limits");
        assertTrue(shown(activity) instanceof DiagramDoorStartupSubFragment);
        tapTile(activity, R.id.ll_subdivision_container, "Limits 1");

        // The last tile starts a separate activity instead of adding a fragment, so its intent is
        // read from the shadow's started-activity queue; the extra carries the drawable's resource
        // name as a string.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("ic_limits_1", intent.getStringExtra("diagram_image"));
        // Building the portrait activity from that intent checks that the name resolves: the
        // ImageView's drawable must have been created from R.drawable.ic_limits_1.
        DiagramPortraitActivity diagram = Robolectric.buildActivity(DiagramPortraitActivity.class, intent).setup().get();
        assertEquals(R.drawable.ic_limits_1, shadowOf(
                ((ImageView) diagram.findViewById(R.id.iv_diagram_portrait)).getDrawable()).getCreatedFromResId());

        // The portrait activity was built apart from this one and is not on its back stack, so the
        // first Back leaves DiagramDoorStartupSubFragment; four presses pop four levels and the
        // fifth finishes the activity.
        back(activity);
        assertTrue(shown(activity) instanceof DiagramDoorStartupOperatingFragment);
        back(activity);
        assertTrue(shown(activity) instanceof DiagramSubDivisionFragment);
        back(activity);
        assertTrue(shown(activity) instanceof DiagramListFragment);
        back(activity);
        assertTrue(shown(activity) instanceof DiagramFragment);
        back(activity);
        assertTrue(activity.isFinishing());
    }

    /** Job 5, tnr: DISTRIBUTION BLOCK shows its HTML description from diagram_tnr.json in a WebView. */
    @Test
    public void distributionBlockShowsItsDescription() throws Exception {
        // commit() writes synchronously, so the company is stored before the activity reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)
                .edit().putString("company", "tnr").commit();
        ControlBoxDiagramActivity activity = Robolectric.buildActivity(ControlBoxDiagramActivity.class).setup().get();
        View block = row(activity, 1);
        assertEquals("DISTRIBUTION BLOCK", ((TextView) block.findViewById(R.id.tvDiagramTitle)).getText().toString());
        Thread.sleep(310);
        block.performClick();
        idle();

        // The shadow records only the last loadDataWithBaseURL call, and only the start of its
        // data string is compared.
        WebView description = shown(activity).requireView().findViewById(R.id.wv_content_explanation);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data
                .startsWith("<p>The distribution block joins the control box to the door devices.</p>"));
        ViewGroup container = shown(activity).requireView().findViewById(R.id.ll_container);
        // WebView children of the container are counted directly; a count above one would mean the
        // description was added more than once.
        int webViews = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            webViews += container.getChildAt(i) instanceof WebView ? 1 : 0;
        }
        assertEquals("the description is shown once", 1, webViews);
    }

    /**
     * Runs every task queued on the main looper, so fragment transactions and posted work finish
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whatever fragment occupies the flDiagram frame at this moment, or null if the frame
     * is empty.
     */
    private static Fragment shown(ControlBoxDiagramActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flDiagram);
    }

    /**
     * onBackPressed is called directly and the looper drained, so the back-stack pop has completed
     * before shown() is checked.
     */
    private static void back(ControlBoxDiagramActivity activity) {
        activity.onBackPressed();
        idle();
    }

    /**
     * The list gets an exact 1080 by 1920 size because RecyclerView creates no view holders before
     * layout; a position that was not laid out gives a null holder, and reading its itemView then
     * throws.
     */
    private static View row(ControlBoxDiagramActivity activity, int position) {
        idle();
        RecyclerView rv = activity.findViewById(R.id.rvDiagram);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the tile titled {@code title} in the shown fragment's container. */
    private static void tapTile(ControlBoxDiagramActivity activity, int containerId, String title) {
        ViewGroup container = shown(activity).requireView().findViewById(containerId);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Children without a tv_quick_start view give null and are skipped, so other children
            // in the container do not break the search.
            TextView text = container.getChildAt(i).findViewById(R.id.tv_quick_start);
            // contentEquals compares by characters, so a styled CharSequence still matches the
            // plain title.
            if (text != null && title.contentEquals(text.getText())) {
                container.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Failing with the title names the tile that was missing instead of failing later on a
        // null fragment or view.
        throw new AssertionError("no tile " + title);
    }
}

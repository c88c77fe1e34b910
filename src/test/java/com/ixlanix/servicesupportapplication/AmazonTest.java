/*
 * Drives the item-list activity under Robolectric. It checks that a tap on a row of the
 * sub-category list does one of three things by position: starts the explanation screen, starts
 * the diagram screen, or swaps in the sub-division fragment. It also checks that the adapter's tap
 * guard drops a quick repeat. The helpers build on each other: list idles the main looper, then
 * measures and lays out a RecyclerView so its view holders exist. row and titles read holders by
 * adapter position, and tap sleeps past the guard, clicks, and idles so any posted work runs.
 */
package com.ixlanix.servicesupportapplication;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlanix.servicesupportapplication.activity.AmazonActivity;
import com.ixlanix.servicesupportapplication.activity.DiagramPortraitActivity;
import com.ixlanix.servicesupportapplication.activity.parameters.ExplanationActivity;
import com.ixlanix.servicesupportapplication.fragment.ItemSubCategoryFragment;
import com.ixlanix.servicesupportapplication.fragment.ItemSubDivisionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmazonTest {

    /**
     * Job 11: the first category's items route by position: 2 → ExplanationActivity ("home"),
     * 3 → its diagram, 1 → the GEBHARDT sub-division list; Back pops to the items, then finishes.
     */
    @Test
    public void itemsRouteByPosition() throws Exception {
        // recreate() rebuilds the activity from its saved state, so the count of exactly one
        // fragment shows that restoration does not add the list fragment a second time.
        AmazonActivity activity = Robolectric.buildActivity(AmazonActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(asList("Control Wiring Drawing", "Light Curtain Drawings", "Door Setup Notes", "Door Layout",
                "Sensor Wiring Drawing"), titles(list(activity, R.id.rvItemSubCategory)));

        // The started intent is fed into a newly built ExplanationActivity, so the test checks
        // what that screen renders from the extras and not only that an extra exists.
        tap(activity, R.id.rvItemSubCategory, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent.getStringExtra("home"));
        ExplanationActivity explanation = Robolectric.buildActivity(ExplanationActivity.class, intent).setup().get();
        assertEquals("Door Setup Notes", ((TextView) explanation.findViewById(R.id.tv_title_explanation)).getText().toString());
        // Only the start of the loaded HTML is compared, so content after the first paragraph does
        // not affect the result.
        assertTrue(shadowOf((WebView) explanation.findViewById(R.id.wv_content_explanation))
                .getLastLoadDataWithBaseURL().data.startsWith("<p>Set the close timer to 10 seconds.</p>"));

        tap(activity, R.id.rvItemSubCategory, 3);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Door Layout", intent.getStringExtra("diagram_title"));
        DiagramPortraitActivity diagram = Robolectric.buildActivity(DiagramPortraitActivity.class, intent).setup().get();
        // getCreatedFromResId links the ImageView's drawable back to the resource it was loaded
        // from; this is how the right diagram is identified.
        assertEquals(R.drawable.ic_amazon_door_layout, shadowOf(
                ((ImageView) diagram.findViewById(R.id.iv_diagram_portrait)).getDrawable()).getCreatedFromResId());

        // Position 1 starts no activity; it replaces the fragment in flContentFrame with the
        // sub-division list.
        tap(activity, R.id.rvItemSubCategory, 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContentFrame) instanceof ItemSubDivisionFragment);
        assertEquals(asList("Gebhardt Light Curtain", "Gebhardt Wiring for VRC", "Motor Protection Device"),
                titles(list(activity, R.id.rvItemSubDivision)));
        tap(activity, R.id.rvItemSubDivision, 0);
        // This row passes its diagram as a drawable name string in "diagram_image", not as a
        // resource id.
        assertEquals("ic_2_amazon_geblight", shadowOf(activity).getNextStartedActivity().getStringExtra("diagram_image"));

        // The first Back pops the fragment transaction. Idling the looper lets the pop finish
        // before the frame is inspected.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContentFrame) instanceof ItemSubCategoryFragment);
        // With the back stack now empty, a second Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Rule: CategoryDetailAdapter ignores a second tap within 300 ms of the last accepted one; a later tap goes through. */
    @Test
    public void secondTapWithinGuardIsIgnored() throws Exception {
        AmazonActivity activity = Robolectric.buildActivity(AmazonActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so the null check that follows
        // reflects only the second click.
        tap(activity, R.id.rvItemSubCategory, 3);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // This calls performClick directly, without tap's sleep, so it lands well within 300 ms of
        // the accepted tap and must start nothing.
        row(activity, R.id.rvItemSubCategory, 3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(activity, R.id.rvItemSubCategory, 3);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Waits out the 300 ms guard in real time (it reads System.currentTimeMillis), then clicks. */
    private static void tap(AmazonActivity activity, int id, int position) throws InterruptedException {
        // 310 ms leaves a 10 ms margin over the 300 ms guard. The guard reads the wall clock, so
        // advancing Robolectric's looper clock would not satisfy it, and each tap costs real test
        // time.
        Thread.sleep(310);
        row(activity, id, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(AmazonActivity activity, int id, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder,
        // so this throws NullPointerException for a row outside the laid-out area.
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(AmazonActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(id);
        // Exact measure specs give the list a fixed 1080×1920 size. Without a measure and a layout
        // pass, the RecyclerView binds no holders under Robolectric.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        // Every position up to the adapter's count is read, which relies on all rows fitting
        // inside the 1920 px height.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_quick_start)).getText().toString());
        }
        return titles;
    }
}

/*
 * Walks the quick-start screen through its fragment levels with Robolectric, checking the list
 * titles at each level, the intents it starts and how Back unwinds. The helpers share one pattern.
 * list() idles the main looper and forces a fixed measure and layout so the rows bind. row() and
 * titles() read the resulting view holders. tap() clicks after a real-time pause. Robolectric only
 * records started activities, so each intent is taken with getNextStartedActivity and built
 * separately. A second test changes the stored company and checks that another data file's
 * categories are shown.
 */
package com.ixlanix.servicesupportapplication;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlanix.servicesupportapplication.activity.DiagramPortraitActivity;
import com.ixlanix.servicesupportapplication.activity.ExplanationQuickStartActivity;
import com.ixlanix.servicesupportapplication.activity.QuickStartActivity;
import com.ixlanix.servicesupportapplication.fragment.ItemCategoryFragment;
import com.ixlanix.servicesupportapplication.fragment.ItemSubCategoryFragment;
import com.ixlanix.servicesupportapplication.fragment.ItemSubDivisionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickStartTest {

    /**
     * Job 4: categories (inactive "Old Guide" left out) → items → explanation; items → sub-list →
     * diagram; Back steps from the sub-list to the items, to the categories, then finishes.
     */
    @Test
    public void quickStartLeadsToExplanationAndDiagramAndBackStepsOut() throws Exception {
        // recreate() destroys and rebuilds the activity, and the next assertion checks that only
        // one fragment is attached afterwards, so the category list is not added twice.
        QuickStartActivity activity = Robolectric.buildActivity(QuickStartActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // The five titles appear in file order, and the inactive "Old Guide" entry is absent.
        assertEquals(asList("Widescan", "Crash / Edge", "BEA Remote Quickguide <New Remote>",
                "BEA Remote Quickguide <Old Remote>", "Getting Started"), titles(activity, R.id.rvItemCategory, R.id.tv_item));

        // Row 0, "Widescan", opens its sub-category fragment in the content frame.
        tap(row(activity, R.id.rvItemCategory, 0));
        assertTrue(visible(activity) instanceof ItemSubCategoryFragment);
        assertEquals(asList("Typical Wiring", "Adjusting The Scan Field"),
                titles(activity, R.id.rvItemSubCategory, R.id.tv_quick_start));

        // Row 1, "Adjusting The Scan Field", starts the explanation activity rather than a
        // fragment, and Robolectric only records that intent.
        tap(row(activity, R.id.rvItemSubCategory, 1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ExplanationQuickStartActivity explanation =
                Robolectric.buildActivity(ExplanationQuickStartActivity.class, intent).setup().get();
        assertEquals("Adjusting The Scan Field", ((TextView) explanation.findViewById(R.id.tv_title_explanation)).getText().toString());
        // The category chosen earlier reaches the explanation screen as the toolbar subtitle.
        assertEquals("Widescan", ((Toolbar) explanation.findViewById(R.id.toolbar)).getSubtitle().toString());
        // The content is HTML loaded through loadDataWithBaseURL, and only its opening is checked.
        assertTrue(shadowOf((WebView) explanation.findViewById(R.id.wv_content_explanation))
                .getLastLoadDataWithBaseURL().data.startsWith("<p>Turn the field dial"));

        // Row 0, "Typical Wiring", opens a third list level instead of an activity.
        tap(row(activity, R.id.rvItemSubCategory, 0));
        assertTrue(visible(activity) instanceof ItemSubDivisionFragment);
        assertEquals(asList("Widescan Single", "Widescan Dual"), titles(activity, R.id.rvItemSubDivision, R.id.tv_quick_start));
        // The first sub-division, "Widescan Single", starts the portrait diagram activity.
        tap(row(activity, R.id.rvItemSubDivision, 0));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagramPortraitActivity.class.getName(), intent.getComponent().getClassName());
        DiagramPortraitActivity diagram = Robolectric.buildActivity(DiagramPortraitActivity.class, intent).setup().get();
        // getCreatedFromResId on the drawable's shadow identifies which resource the diagram image
        // came from.
        assertEquals(R.drawable.ic_1_widescan_single, shadowOf(
                ((ImageView) diagram.findViewById(R.id.iv_diagram_portrait)).getDrawable()).getCreatedFromResId());

        // Back pops the sub-division level, and the sub-category list comes back with the same two
        // titles.
        back(activity);
        assertTrue(visible(activity) instanceof ItemSubCategoryFragment);
        assertEquals(asList("Typical Wiring", "Adjusting The Scan Field"),
                titles(activity, R.id.rvItemSubCategory, R.id.tv_quick_start));
        // A second Back returns to the categories, where only the count of five is checked.
        back(activity);
        assertTrue(visible(activity) instanceof ItemCategoryFragment);
        assertEquals(5, titles(activity, R.id.rvItemCategory, R.id.tv_item).size());
        // At the category level, Back finishes the activity instead of popping a fragment.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    /** Company branch: tnr reads quickstart_tnr.json and shows its own active categories. */
    @Test
    public void tnrShowsItsOwnCategories() {
        // Stores the company before launch, and commit writes synchronously, so the activity reads
        // "tnr" when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)
                .edit().putString("company", "tnr").commit();
        QuickStartActivity activity = Robolectric.buildActivity(QuickStartActivity.class).setup().get();
        // The two active categories of the company's own file are shown, not the default five.
        assertEquals(asList("Getting Started", "Daily Checks"), titles(activity, R.id.rvItemCategory, R.id.tv_item));
    }

    /**
     * The fragment now in the content frame, which is the level on top.
     */
    private static Fragment visible(QuickStartActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContentFrame);
    }

    /**
     * Idling lets the fragment work and list updates that Back triggers finish before the caller
     * inspects the screen.
     */
    private static void back(QuickStartActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The adapters' 300 ms guard reads the wall clock (System.currentTimeMillis), so wait in real time. */
    private static void tap(View view) throws InterruptedException {
        // 310 ms is just over the 300 ms guard, so each click comes at least 310 ms after the
        // previous one.
        Thread.sleep(310);
        // Idling after the click runs any work the row's listener posts, such as a fragment
        // change.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first idle lets pending adapter updates land. The exact 1080x1920 measure and layout
     * then make the RecyclerView bind its rows, so findViewHolderForAdapterPosition can find
     * holders.
     */
    private static RecyclerView list(QuickStartActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(QuickStartActivity activity, int id, int position) {
        // If the position lies outside the laid-out 1920 px, the holder is null and this throws
        // NullPointerException.
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads each row's text view in adapter order, so every item must be bound within the 1920 px
     * layout or the lookup returns null and the loop throws.
     */
    private static List<String> titles(QuickStartActivity activity, int id, int textId) {
        RecyclerView rv = list(activity, id);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return titles;
    }
}

/*
 * Exercises the explanation screen reached from the Parameters list: print and PDF export, sharing
 * a PDF, and the "helpful?" yes/no controls. Every test gets its activity from openExplanation,
 * which clicks the list's second row and builds ExplanationActivity from the intent that click
 * started, so the screen receives the same extras the app passes. Export first starts Dexter's
 * permission activity; the test grants the storage permissions, builds that activity itself so the
 * permission result comes back, and drains the main looper before checking the export folder. The
 * share test instead calls sharePdf directly and unpacks the chooser intent it starts.
 */
package com.ixlanix.servicesupportapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlanix.servicesupportapplication.activity.DashBoardActivity;
import com.ixlanix.servicesupportapplication.activity.FeedbackActivity;
import com.ixlanix.servicesupportapplication.activity.ParametersActivity;
import com.ixlanix.servicesupportapplication.activity.parameters.ExplanationActivity;
import com.ixlanix.servicesupportapplication.progressview.ProgressView;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExplanationTest {

    /**
     * The Robolectric application, whose shadow grants the runtime permissions that export asks
     * for.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 17: print runs; export asks the storage permissions, clears and remakes the export folder and ends with the progress hidden. */
    @Test
    public void printAndExportPdf() throws Exception {
        ExplanationActivity explanation = openExplanation();
        // clickMenuItem returns whether the item was handled; print only has to be handled without
        // throwing.
        assertTrue(shadowOf(explanation).clickMenuItem(R.id.action_print));

        // A stale file is placed in the export folder beforehand, so clearing can be seen
        // afterwards: the folder exists again but the file is gone.
        File folder = new File(explanation.getFilePathName());
        assertEquals(".Ixlanix", folder.getName());
        // mkdirs returns false when the folder already exists, so this also checks that print and
        // opening the screen did not create it.
        assertTrue(folder.mkdirs());
        File stale = new File(folder, "old.pdf");
        assertTrue(stale.createNewFile());

        assertTrue(shadowOf(explanation).clickMenuItem(R.id.action_export));
        // Export does not write at once; it first starts Dexter's permission activity, whose
        // intent is captured here.
        Intent dexter = shadowOf(explanation).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Building DexterActivity after the grant lets it report the permissions as granted, which
        // runs the export work queued on the looper.
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(folder.isDirectory());
        assertFalse(stale.exists());
        explanation.sharePdfAsset("missing.pdf", Intent.ACTION_SEND); // fails to copy: the progress goes too
        // Worked example: "A-B 1/2!" becomes "AB 12", so the hyphen, slash and exclamation mark
        // are dropped while letters, digits and the space stay.
        assertEquals("AB 12", explanation.replaceInvalidCharacters("A-B 1/2!"));
        // Only the decor view's direct children are scanned for a ProgressView.
        ViewGroup decor = (ViewGroup) explanation.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            assertFalse(decor.getChildAt(i) instanceof ProgressView);
        }
        // Neither the export nor the failed share may have started a chooser or any other
        // activity.
        assertNull(shadowOf(explanation).getNextStartedActivity());
    }

    /** Job 17: a PDF in the export folder is shared through the app's FileProvider with the company's subject. */
    @Test
    public void sharePdfThroughFileProvider() throws Exception {
        ExplanationActivity explanation = openExplanation();
        File folder = new File(explanation.getFilePathName());
        assertTrue(folder.mkdirs());
        File pdf = new File(folder, "Entering Programming.pdf");
        assertTrue(pdf.createNewFile());

        // sharePdf is given the absolute path of a file that exists in the export folder.
        explanation.sharePdf(pdf.getAbsolutePath());
        Intent chooser = shadowOf(explanation).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("Export from Hörmann Service Support App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The stream is a content URI under the app's provider authority; its path still ends with
        // the folder and file name, and the path is the failure message if it does not.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.ixlanix.servicesupportapplication.provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/.Ixlanix/Entering Programming.pdf"));
    }

    /** Job 17: "helpful?" No opens feedback; Yes opens the dialog whose Cancel clears and whose Continue goes to the dashboard. */
    @Test
    public void helpfulYesAndNo() throws Exception {
        ExplanationActivity explanation = openExplanation();
        RadioGroup group = explanation.findViewById(R.id.rg_yes_no);

        // No starts FeedbackActivity and leaves the group unchecked, where -1 means no button
        // checked, so the question can be answered again.
        explanation.findViewById(R.id.rb_no).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(explanation).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, group.getCheckedRadioButtonId());

        explanation.findViewById(R.id.rb_yes).performClick();
        // getLatestDialog returns the dialog most recently shown, here the one opened by Yes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(-1, group.getCheckedRadioButtonId());
        // Cancel starts nothing and clears the selection.
        assertNull(shadowOf(explanation).getNextStartedActivity());

        // A second Yes opens a new dialog; its Continue dismisses it, starts the dashboard and
        // finishes the explanation.
        explanation.findViewById(R.id.rb_yes).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_continue).performClick();
        assertFalse(again.isShowing());
        assertEquals(DashBoardActivity.class.getName(), shadowOf(explanation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(explanation.isFinishing());
    }

    /** Opens the explanation of the Parameters screen's second row through the app's own click and intent. */
    private ExplanationActivity openExplanation() throws InterruptedException {
        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class).setup().get();
        RecyclerView rv = parameters.findViewById(R.id.rvParameters);
        // The looper is drained first, and the list is laid out only if row 1 still has no view
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        if (rv.findViewHolderForAdapterPosition(1) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        // Sleeps past the adapter's 300 ms wall-clock click guard so the tap is not ignored.
        Thread.sleep(310);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click starts ExplanationActivity instead of changing this screen; that intent is
        // replayed to build the returned activity.
        Intent intent = shadowOf(parameters).getNextStartedActivity();
        return Robolectric.buildActivity(ExplanationActivity.class, intent).setup().get();
    }
}

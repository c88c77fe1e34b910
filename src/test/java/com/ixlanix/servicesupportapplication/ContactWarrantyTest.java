/*
 * Tests the contact and warranty screens. The contact screen picks an entry by the "company"
 * preference, shows or hides rows to match, and turns taps on the phone, e-mail and website fields
 * into call, mail and browse intents. When CALL_PHONE is not yet granted, a call first starts a
 * Dexter permission activity. That activity is built only after the permission is granted, so its
 * callback then starts the call. The warranty screen fills its sections after a delay, which is
 * driven by advancing the looper clock. startContact idles 500 ms after setup so work the screen
 * posts in that window has run before any assertion.
 */
package com.ixlanix.servicesupportapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixlanix.servicesupportapplication.activity.ContactActivity;
import com.ixlanix.servicesupportapplication.activity.WarrantyActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContactWarrantyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 15 (hhpd): contact entry 0; phone asks CALL_PHONE through Dexter then calls, e-mail mails, website browses; print/export menu without home. */
    @Test
    public void contactHhpdCallsMailsBrowses() {
        Activity contact = startContact();
        assertEquals("Contact HHPD", ((Toolbar) contact.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("555.010.0100", text(contact, R.id.tv_contact_phone));
        assertEquals("service@example.com", text(contact, R.id.tv_contact_email));
        assertEquals("555.010.0101", text(contact, R.id.tvFax));
        assertEquals(View.GONE, contact.findViewById(R.id.llTollFree).getVisibility());

        contact.findViewById(R.id.tv_contact_phone).performClick();
        // Without the permission the first tap starts only Dexter's request screen, not the call.
        Intent dexter = shadowOf(contact).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs Dexter's granted callback, which starts the call; the dialled number is the
        // shown number without its dots.
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100100", call.getDataString());

        contact.findViewById(R.id.tv_contact_email).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The mail intent carries an empty subject parameter.
        assertEquals("mailto:service@example.com?subject=", mail.getDataString());

        contact.findViewById(R.id.tv_website).performClick();
        Intent web = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.com", web.getDataString());

        Menu menu = ((Toolbar) contact.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_print));
        assertNotNull(menu.findItem(R.id.action_export));
        assertNull(menu.findItem(R.id.action_home));
        // clickMenuItem returns true when the activity handles the item.
        assertTrue(shadowOf(contact).clickMenuItem(R.id.action_print));
    }

    /** Company branches of ContactActivity: tnr shows entry 1 and dials the toll-free number; an unknown company falls back to entry 0. */
    @Test
    public void contactCompanyBranches() {
        setCompany("tnr");
        // The permission is granted before the screen is built, so the toll-free tap produces the
        // call intent directly, with no Dexter screen in between.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity tnr = startContact();
        assertEquals("Contact TNR", ((Toolbar) tnr.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("555.020.0202", text(tnr, R.id.tv_contact_phone_bold));
        assertEquals("555-020-0202", text(tnr, R.id.tv_toll_free));
        assertEquals("Toll free, Monday to Friday", text(tnr, R.id.tvHelpText));
        assertEquals(View.GONE, tnr.findViewById(R.id.llEmail).getVisibility());
        assertEquals(View.GONE, tnr.findViewById(R.id.llFax).getVisibility());
        tnr.findViewById(R.id.tv_toll_free).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(tnr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the toll-free text with its dashes removed.
        assertEquals("tel:5550200202", call.getDataString());

        // An unknown company value gets the first entry, the same one shown for "hhpd".
        setCompany("other");
        Activity other = startContact();
        assertEquals("Contact HHPD", ((Toolbar) other.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("service@example.com", text(other, R.id.tv_contact_email));
    }

    /** Job 16: warranty shows the six sections of warranty.json after its 1000 ms delay; print and export before that do nothing. */
    @Test
    public void warrantyShowsSixSections() {
        Activity warranty = Robolectric.buildActivity(WarrantyActivity.class).setup().get();
        // The section view stays hidden until the delayed load has run.
        assertEquals(View.GONE, warranty.findViewById(R.id.svWarranty).getVisibility());
        assertTrue(shadowOf(warranty).clickMenuItem(R.id.action_print));
        assertTrue(shadowOf(warranty).clickMenuItem(R.id.action_export));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One of the menu clicks started a Dexter storage-permission request. It is built after
        // the storage permissions are granted, before the clock moves.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(warranty).getNextStartedActivity()).setup();
        // 1000 ms matches the screen's load delay, after which the sections become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, warranty.findViewById(R.id.svWarranty).getVisibility());
        int[] titles = {R.id.tvTitleOne, R.id.tvTitleTwo, R.id.tvTitleThree, R.id.tvTitleFour, R.id.tvTitleFive, R.id.tvTitleSix};
        String[] expected = {"Warranty Period", "What Is Covered", "What Is Not Covered", "How To Claim", "Repairs", "Limits"};
        // Titles are checked in order against the six title views, first to sixth.
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], text(warranty, titles[i]));
        }
        assertEquals("<p>This warranty is the only warranty given for the product.</p>",
                shadowOf((WebView) warranty.findViewById(R.id.wvTitleSix)).getLastLoadDataWithBaseURL().data);
    }

    private Activity startContact() {
        Activity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return contact;
    }

    private void setCompany(String company) {
        app.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE).edit().putString("company", company).commit();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

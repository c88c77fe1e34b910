/*
 * Shows one contact entry, chosen by getId() being 0 or 1, as text views and as HTML markup that
 * the print and export menu actions use. onCreate binds the views and observes the
 * ContactViewModel list. Each emission shows progress, then after 500 ms fills the views from
 * index 0 or 1, builds htmlContent and loads it into an off-screen WebView. onClick dials, mails
 * or opens the website from contactData. Print hands htmlContent to doWebViewPrint. Export asks
 * for storage permissions on API 23 and up, then shares the WebView as a PDF. contactData,
 * htmlContent and web stay null until the first delayed callback runs.
 */
package com.ixlanix.servicesupportapplication.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.ixlanix.servicesupportapplication.R;
import com.ixlanix.servicesupportapplication.model.pojo.Contact;
import com.ixlanix.servicesupportapplication.viewmodel.ContactViewModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * One onClick handles every tappable text view, switching first on getId() and then on the view
 * id.
 */
public class ContactActivity extends ThemeActivity implements View.OnClickListener {
    private TextView tv_contact_email, tv_contact_phone, tv_contact_phone_bold, tv_toll_free, tvHelpText, tvAddress, tvFax, tv_website;
    /**
     * The list entry picked by getId(). It is read by onClick, so taps act only once the delayed
     * callback has set it.
     */
    private Contact contactData;
    private LinearLayout llContact, llTollFree, llHelpText, llFax, llEmail;
    /**
     * Created on every onCreate, but checkForUpdate runs only when isConnected() reports a
     * connection.
     */
    private AppUpdateManager mAppUpdateManager;
    /**
     * Built only to render htmlContent for export. This class never adds it to the layout.
     */
    private WebView web;
    /**
     * Markup shared by print and export. It is rebuilt on each data emission for the current id.
     */
    private String htmlContent;
    /**
     * Counts print taps since the last onResume. Only a value of 0 allows a print.
     */
    private int saveClickCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeChangeMethod();
        setContentView(R.layout.activity_contact_ixlanix);

        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        if (isConnected())
            checkForUpdate(mAppUpdateManager, ContactActivity.this);

        final View view = findViewById(R.id.viewUnderline);
        // The underline is 3 dp for id 0 and 8 dp for id 1. applyDimension converts dp to pixels,
        // so 3 dp at density 2.0 gives 6.0, cast to 6 px. Any other id leaves the toolbar title
        // and the underline unchanged.
        if (getId() == 0) {
            setUpToolbar(getString(R.string.contact_h_rmann));
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics())));
        } else if (getId() == 1) {
            setUpToolbar(getString(R.string.contact_tnr));
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())));
        }
        tv_contact_email = findViewById(R.id.tv_contact_email);
        tv_contact_phone_bold = findViewById(R.id.tv_contact_phone_bold);
        tv_contact_phone = findViewById(R.id.tv_contact_phone);
        tv_website = findViewById(R.id.tv_website);
        tvAddress = findViewById(R.id.tvAddress);
        tvFax = findViewById(R.id.tvFax);
        llContact = findViewById(R.id.llContact);
        llTollFree = findViewById(R.id.llTollFree);
        llHelpText = findViewById(R.id.llHelpText);
        llFax = findViewById(R.id.llFax);
        llEmail = findViewById(R.id.llEmail);
        tv_toll_free = findViewById(R.id.tv_toll_free);
        tvHelpText = findViewById(R.id.tvHelpText);
        // The email view gets a listener for both ids, but the id 1 branch of onClick has no email
        // case, and llEmail is hidden for id 1.
        tv_toll_free.setOnClickListener(this);
        tv_contact_email.setOnClickListener(this);
        tv_contact_phone_bold.setOnClickListener(this);
        tv_contact_phone.setOnClickListener(this);
        tv_website.setOnClickListener(this);

        final ContactViewModel contactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        // The callback runs again on every emission. Id 0 needs at least one entry in the list and
        // id 1 needs at least two, because of get(0) and get(1).
        contactViewModel.getContactDataModel(ContactActivity.this).observe(ContactActivity.this, contactDataModel -> {
            showProgress();
            // The no-argument Handler posts to the current thread's looper, so the delayed body
            // runs on the main thread. Progress stays visible for the 500 ms delay.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                hideProgress();
                if (getId() == 0) {
                    // Id 0 shows email, fax and one phone number, and hides the toll-free and
                    // help-text rows.
                    contactData = contactDataModel.get(0);
                    tv_contact_email.setText(contactDataModel.get(0).getEMail());
                    tv_contact_phone_bold.setText(contactDataModel.get(0).getPhoneNumberDot());
                    tv_contact_phone.setText(contactDataModel.get(0).getPhoneNumberDot());
                    tv_website.setText(contactDataModel.get(0).getWebSite());
                    tvAddress.setText(contactDataModel.get(0).getAddress());
                    tvFax.setText(contactDataModel.get(0).getFax());
                    llTollFree.setVisibility(View.GONE);
                    llHelpText.setVisibility(View.GONE);

                    // The markup uses getWebSiteURL and getAddressWithBreak, while the text views
                    // show getWebSite and getAddress.
                    htmlContent = "<h1>" + getString(R.string.contact_h_rmann) + "</h1>" +
                            "<table>" +
                            "<tr>" +
                            "<td><b>Phone</b></td><td>  -  </td><td >" + contactData.getPhoneNumberDot() + "</td></tr>" +
                            "<tr><td><b>Fax</b></td><td>  -  </td><td >" + contactData.getFax() + "</td></tr>" +
                            "<tr><td><b>Email</b></td><td>  -  </td><td>" + contactData.getEMail() + "</td></tr>" +
                            "<tr><td><b>Website</b></td><td>  -  </td><td >" + contactData.getWebSiteURL() + "</td></tr>" +
                            "<tr><td valign=\"top\"><b>Address</b></td><td  valign=\"top\">  -  </td><td valign=\"top\">" + contactData.getAddressWithBreak() + "</td></tr>" +
                            "</table>";

                } else if (getId() == 1) {
                    // Id 1 shows the toll-free number in the bold phone view, hides the email and
                    // fax rows, and adds the help text.
                    contactData = contactDataModel.get(1);
                    tv_contact_phone_bold.setText(contactDataModel.get(1).getTollFreeNumberDot());
                    tv_contact_phone.setText(contactDataModel.get(1).getPhoneNumberDot());
                    tv_website.setText(contactDataModel.get(1).getWebSite());
                    tvAddress.setText(contactDataModel.get(1).getAddress());
                    tv_toll_free.setText(contactDataModel.get(1).getTollFreeNumberDash());
                    tvHelpText.setText(contactDataModel.get(1).getTollFreeGuideLineText());
                    llEmail.setVisibility(View.GONE);
                    llFax.setVisibility(View.GONE);

                    htmlContent = "<h1>" + getString(R.string.contact_tnr) + "</h1>" +
                            "<table>" +
                            "<tr><td><b>Phone</b></td><td>  -  </td><td >" + contactData.getPhoneNumberDot() + "</td></tr>" +
                            "<tr><td><b>Toll Free</b></td><td>  -  </td><td >" + contactData.getTollFreeNumberDash() + "</td></tr>" +
                            "<tr><td><b></b></td><td></td><td >" + contactData.getTollFreeGuideLineTextBreak() + "</td></tr>" +
                            "<tr><td><b>Website</b></td><td>  -  </td><td >" + contactData.getWebSiteURL() + "</td></tr>" +
                            "<tr><td valign=\"top\"><b>Address</b></td><td  valign=\"top\">  -  </td><td valign=\"top\">" + contactData.getAddressWithBreak() + "</td></tr>" +
                            "</table>";
                }
                // A new WebView is made on every emission and replaces the earlier reference, so
                // export always sees the latest markup.
                web = new WebView(this);
                WebSettings webSettings = web.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Loads the markup with an empty base URL and history URL. Loading is
                // asynchronous, so rendering may finish after this callback returns.
                web.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "");
                // The contact block appears only after the views have been filled.
                llContact.setVisibility(View.VISIBLE);
            }, 500);

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Analytics collection is off while super.onResume runs, and turned back on before the
        // page tracking call below.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
        super.onResume();
        // Resetting here allows one more print each time the screen resumes.
        saveClickCounter = 0;
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // A missing company preference defaults to "hhpd" and is tracked by the first branch. Any
        // value other than "hhpd" or "tnr" sends no tracking.
        if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
            googleTagManagerPageTracking("ixlanix_us_app_contacthormann", "ixlanix_us_app", "contacthormann", "not-Categorized", "not-Categorized", "not-Categorized");
        } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
            googleTagManagerPageTracking("tnr_us_app_contacttnr", "tnr_us_app", "contacttnr", "not-Categorized", "not-Categorized", "not-Categorized");
        }
    }

    @Override
    public void onClick(View v) {
        if (getId() == 0) {
            switch (v.getId()) {
                case R.id.tv_contact_phone:
                case R.id.tv_contact_phone_bold:
                    // requireNonNull throws NullPointerException on a null number instead of
                    // passing null to phoneCall.
                    final String phoneNumber = Objects.requireNonNull(contactData.getPhoneNumber());
                    phoneCall(phoneNumber);
                    break;
                case R.id.tv_contact_email:
                    // Uri.encode("") is empty, so the URI ends in "?subject=" and the mail app
                    // opens with a blank subject.
                    String uriText = "mailto:" + contactData.getEMail() + "?subject=" + Uri.encode("");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uriText));
                    startActivity(intent);
                    break;
                case R.id.tv_website:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactData.getWebSiteURL())));
                    break;
                default:
                    break;
            }
        } else if (getId() == 1) {
            switch (v.getId()) {
                // The bold view shows the toll-free number for id 1 (see the data callback), so
                // tapping it dials the same number as tv_toll_free.
                case R.id.tv_contact_phone_bold:
                case R.id.tv_toll_free:
                    final String tollFreeNumber = Objects.requireNonNull(contactData.getTollFreeNumber());
                    phoneCall(tollFreeNumber);
                    break;
                // The regular phone view keeps dialing the main phone number for id 1.
                case R.id.tv_contact_phone:
                    final String phone = Objects.requireNonNull(contactData.getPhoneNumber());
                    phoneCall(phone);
                    break;
                case R.id.tv_website:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactData.getWebSiteURL())));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard_export_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Print and export both return true, which marks the item as handled. Other items fall
        // through to the superclass.
        if (id == R.id.action_print) {
            // Repeated taps before the next onResume are ignored, so only one print job starts per
            // visit. A tap before the delayed data callback has set the markup does nothing.
            if (saveClickCounter == 0 && htmlContent != null) {
                saveClickCounter += 1;
                if (getId() == 0) {
                    doWebViewPrint(htmlContent, getString(R.string.contact_h_rmann));
                } else if (getId() == 1) {
                    doWebViewPrint(htmlContent, getString(R.string.contact_tnr));
                }
            }
            return true;
        }
        if (id == R.id.action_export) {
            // Storage permissions are asked for at runtime only on API 23 and up. On older
            // versions export runs straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Dexter.withActivity(this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            if (getId() == 0) {
                                emailMethod(getString(R.string.contact_h_rmann));
                            } else if (getId() == 1) {
                                emailMethod(getString(R.string.contact_tnr));
                            }
                        } else {
                            showSettingsDialogStorage();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system permission prompt go ahead without showing a custom
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
            } else {
                if (getId() == 0) {
                    emailMethod(getString(R.string.contact_h_rmann));
                } else if (getId() == 1) {
                    emailMethod(getString(R.string.contact_tnr));
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shares the rendered WebView as a PDF whose name comes from the title.
     */
    private void emailMethod(String title) {
        // web is set by the delayed data callback; before that, export does nothing.
        if (web == null) {
            return;
        }
        // replaceAll treats "/" as a regex, and it matches a literal slash. Replacing it keeps the
        // title from adding path segments, so "A/B" becomes "A_B.pdf".
        final String fileName = title.replaceAll("/", "_") + ".pdf";

        // The target directory is deleted before shareEmail writes into it.
        deleteDirectory(new File(getFilePathName()));
        shareEmail(web, getFilePathName(), fileName);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The configuration is copied, so the resources' own object is not changed. It is then
        // pinned to font scale 1.0, so the system font size setting does not resize this screen's
        // text.
        final Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.0f; //0.85 small size, 1 normal size, 1,15 big etc
        // The override is applied before super.attachBaseContext, ahead of any resource lookups
        // made through this context.
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }
}

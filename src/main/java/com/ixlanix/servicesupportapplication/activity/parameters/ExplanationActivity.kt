/*
 * Shows one explanation entry, passed in as a JSON "home" extra, in a layout chosen by the
 * "fromPage" extra, and lets the user print it, export it or answer a yes/no question. onCreate
 * sets the toolbar from the "title" extra and calls explanationStart. That method fills the
 * on-screen title and WebView, and it also builds a second, off-screen WebView and the htmlContent
 * string, which the print and export menu actions read later. onResume resets the print guard and
 * sends a page-tracking event chosen by fromPage and the stored company. Choosing No opens
 * FeedbackActivity, and choosing Yes opens a confirmation dialog that leads to one of two
 * dashboard activities.
 */
package com.ixlanix.servicesupportapplication.activity.parameters

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.DashBoardActivity
import com.ixlanix.servicesupportapplication.activity.FeedbackActivity
import com.ixlanix.servicesupportapplication.activity.TabDashBoardActivity
import com.ixlanix.servicesupportapplication.activity.ThemeActivity
import com.ixlanix.servicesupportapplication.model.pojo.Home
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import java.io.File

/**
 * The activity is its own RadioGroup listener, so the yes/no group reports to onCheckedChanged.
 * The intent must carry a non-null "title", and the menu actions also require "home".
 */
class ExplanationActivity : ThemeActivity(), RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the current Yes confirmation dialog so its Cancel and Continue listeners, and the
     * unchecked case, can dismiss it. A new dialog replaces it on every Yes.
     */
    private var applicableDialog: AlertDialog? = null
    private var rgYesNo: RadioGroup? = null
    private var tvTitleExplanation: TextView? = null
    private var wvContentExplanation: WebView? = null
    /**
     * Print source. It stays empty unless fromPage matched one of the four values handled in
     * explanationStart.
     */
    private var htmlContent: String = ""
    /**
     * Off-screen WebView that is never added to the layout. It is assigned only in
     * explanationStart for the four known fromPage values, and emailMethod reads it, so export
     * depends on one of those values having been passed.
     */
    lateinit var web: WebView
    /**
     * At 0 the print action may run, and running it raises the value to 1. onResume sets it back
     * to 0, so print runs at most once per resume.
     */
    private var saveClickCounter = 0
    private lateinit var mAppUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_explanation)
        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        toolbarUnderlineColor()
        // The exact value "AFC" gets the fixed "E-Stop" subtitle, and any other title is shown
        // alone. The !! makes a missing "title" extra fail here.
        if (intent.getStringExtra("title")!! == "AFC") {
            setUpToolbarWithSubTitle("AFC:", "E-Stop")
        } else {
            setUpToolbar(intent.getStringExtra("title")!!)
        }
        rgYesNo = findViewById(R.id.rg_yes_no)
        tvTitleExplanation = findViewById(R.id.tv_title_explanation)
        wvContentExplanation = findViewById(R.id.wv_content_explanation)
        // The listener is registered before any button is checked, so it first fires on a user
        // choice.
        rgYesNo?.setOnCheckedChangeListener(this)
        explanationStart()
        if (isConnected())
            checkForUpdate(mAppUpdateManager,this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for rcUPDATE are handled. Any result other than RESULT_OK starts another
        // update check, so a declined update is offered again.
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager,this)
            }
        }
    }

    override fun onResume() {
        // Analytics collection is off while super.onResume and the update check run. It is
        // switched back on at 84, before the page-tracking calls below.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        if (isConnected()){
            checkForUpdate(mAppUpdateManager,this)
        }
        saveClickCounter = 0
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // Only the four fromPage values are tracked. The hhpd and tnr tags are chosen for
        // parameter and vehicleLoopInduction only. batteryBackUp and amazon always use the ixlanix
        // tags.
        if (intent.getStringExtra("fromPage") != null) {
            if (intent.getStringExtra("fromPage")!! == "parameter") {
                val home: Home =
                    Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
                // getString falls back to "hhpd" when no company is stored, so a fresh install
                // takes the ixlanix branch. A stored value other than "hhpd" or "tnr" sends no
                // event.
                if (mSharedPreferences!!.getString("company", "hhpd") == "hhpd") {
                    googleTagManagerPageTracking(
                        "ixlanix_us_app_parameters",
                        "ixlanix_us_app",
                        "parameters","" + home.homeTitle,
                        "not-Categorized",
                        "not-Categorized"
                    )
                } else if (mSharedPreferences!!.getString("company", "hhpd") == "tnr") {
                    googleTagManagerPageTracking(
                        "tnr_us_app_parameters",
                        "tnr_us_app",
                        "parameters",
                        ""+home.homeTitle,
                        "not-Categorized",
                        "not-Categorized"
                    )
                }
            } else if (intent.getStringExtra("fromPage")!! == "vehicleLoopInduction") {
                val home: Home =
                    Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
                if (mSharedPreferences!!.getString("company", "hhpd") == "hhpd") {
                    googleTagManagerPageTracking(
                        "ixlanix_us_app_vehicleinductionloop",
                        "ixlanix_us_app",
                        "vehicleinductionloop",""
                                + home.homeTitle,
                        "not-Categorized",
                        "not-Categorized"
                    )
                } else if (mSharedPreferences!!.getString("company", "hhpd") == "tnr") {
                    googleTagManagerPageTracking(
                        "tnr_us_app_vehicleinductionloop",
                        "tnr_us_app",
                        "vehicleinductionloop",""
                                + home.homeTitle,
                        "not-Categorized",
                        "not-Categorized"
                    )
                }
            } else if (intent.getStringExtra("fromPage")!! == "batteryBackUp") {
                val home: Home =
                    Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
                googleTagManagerPageTracking(
                    "ixlanix_us_app_bkusvbatterybackup",
                    "ixlanix_us_app",
                    "bkusvbatterybackup",""
                            + home.homeTitle,
                    "not-Categorized",
                    "not-Categorized"
                )
            } else if (intent.getStringExtra("fromPage")!! == "amazon") {
                val home: Home =
                    Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
                googleTagManagerPageTracking(
                    "ixlanix_us_app_amazon",
                    "ixlanix_us_app",
                    "amazon",""
                            + home.homeTitle,
                    "not-Categorized",
                    "not-Categorized"
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun explanationStart() {
        // When fromPage is missing or unrecognised, nothing is loaded: the title and WebView keep
        // their layout state and htmlContent stays empty.
        if (intent.getStringExtra("fromPage") != null) {
            if (intent.getStringExtra("fromPage")!! == "parameter") {
                // The "home" extra is parsed with Gson into Home. homeDetailTitle and
                // homeDescription must be non-null because of the !! uses below.
                val home: Home =
                    Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
                tvTitleExplanation?.text = home!!.homeDetailTitle
                // The on-screen WebView gets the description only, because the title is shown in
                // the TextView. An empty base URL and history URL are passed.
                wvContentExplanation?.loadDataWithBaseURL(
                    "",
                    home.homeDescription!!,
                    "text/html",
                    "UTF-8",
                    ""
                )
                wvContentExplanation?.settings?.javaScriptEnabled = true
                wvContentExplanation?.setPadding(0, 0, 0, 0)
                wvContentExplanation?.setInitialScale(scale)
                // getDimension returns pixels for the screen density and toInt truncates them. The
                // WebView default font size therefore grows with density rather than staying at a
                // fixed value.
                wvContentExplanation?.settings?.defaultFontSize =
                    resources.getDimension(R.dimen.dimen_16).toInt()
                wvContentExplanation?.settings?.standardFontFamily = "sans-serif-light"
                // The printable copy puts the detail title in an h2 ahead of the description,
                // because print and export have no separate title view.
                htmlContent = "<h2>" + home.homeDetailTitle!! + "</h2>" + home.homeDescription
                // Each call creates a fresh WebView with the same HTML, and this is the one
                // emailMethod later shares.
                web = WebView(this)
                web.settings.javaScriptEnabled = true
                web.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "")
            } else if (intent.getStringExtra("fromPage")!! == "vehicleLoopInduction") {
                val home: Home =
                    Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
                tvTitleExplanation?.text = home!!.homeDetailTitle
                wvContentExplanation?.loadDataWithBaseURL(
                    "",
                    home.homeDescription!!,
                    "text/html",
                    "UTF-8",
                    ""
                )
                wvContentExplanation?.settings?.javaScriptEnabled = true
                wvContentExplanation?.setPadding(0, 0, 0, 0)
                wvContentExplanation?.setInitialScale(scale)
                wvContentExplanation?.settings?.defaultFontSize =
                    resources.getDimension(R.dimen.dimen_16).toInt()
                wvContentExplanation?.settings?.standardFontFamily = "sans-serif-light"

                // Entry 10 has the values "40", "35" and "25" in its description set to "0"
                if (home.homeId != null && home.homeId == 10) {
                    // replace works on every substring occurrence in the order written, so "125"
                    // also becomes "10". Only the hidden copy changes, and the on-screen WebView
                    // keeps the original text.
                    htmlContent = ("<h2>" + home.homeDetailTitle!! + "</h2>"
                            + home.homeDescription?.replace("40", "0")?.replace("35", "0")
                        ?.replace("25", "0"))
                } else {
                    htmlContent = "<h2>" + home.homeDetailTitle!! + "</h2>" + home.homeDescription
                }
                web = WebView(this)
                web.settings.javaScriptEnabled = true
                web.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "")
            } else if (intent.getStringExtra("fromPage")!! == "batteryBackUp") {
                val home: Home =
                    Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
                tvTitleExplanation?.text = home!!.homeDetailTitle
                wvContentExplanation?.loadDataWithBaseURL(
                    "",
                    home.homeDescription!!,
                    "text/html",
                    "UTF-8",
                    ""
                )
                wvContentExplanation?.settings?.javaScriptEnabled = true
                wvContentExplanation?.setPadding(0, 0, 0, 0)
                wvContentExplanation?.setInitialScale(scale)
                wvContentExplanation?.settings?.defaultFontSize =
                    resources.getDimension(R.dimen.dimen_16).toInt()
                wvContentExplanation?.settings?.standardFontFamily = "sans-serif-light"

                // Entry 1 gets smaller spacing values in its description
                if (home.homeId != null && home.homeId == 1) {
                    // "10px" is replaced before "25", and "25" matches inside any number, so
                    // "125%" becomes "115%". Only the printable and exported copy is affected, not
                    // the on-screen view.
                    htmlContent = ("<h2>" + home.homeDetailTitle!! + "</h2>"
                            + home.homeDescription?.replace("10px", "5px")?.replace("25", "15"))
                } else {
                    htmlContent = "<h2>" + home.homeDetailTitle!! + "</h2>" + home.homeDescription
                }
                web = WebView(this)
                web.settings.javaScriptEnabled = true
                web.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "")
            } else if (intent.getStringExtra("fromPage")!! == "amazon") {
                val home: Home =
                    Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
                tvTitleExplanation?.text = home!!.homeDetailTitle
                wvContentExplanation?.loadDataWithBaseURL(
                    "",
                    home.homeDescription!!,
                    "text/html",
                    "UTF-8",
                    ""
                )
                wvContentExplanation?.settings?.javaScriptEnabled = true
                wvContentExplanation?.setPadding(0, 0, 0, 0)
                wvContentExplanation?.setInitialScale(scale)
                wvContentExplanation?.settings?.defaultFontSize =
                    resources.getDimension(R.dimen.dimen_16).toInt()
                wvContentExplanation?.settings?.standardFontFamily = "sans-serif-light"
                htmlContent = "<h2>" + home.homeDetailTitle!! + "</h2>" + home.homeDescription
                web = WebView(this)
                web.settings.javaScriptEnabled = true
                web.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", "")
            }
        }
    }

    /**
     * i is the checked button id. It is -1 when the group is cleared, and that id matches neither
     * branch.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        when (i) {
            R.id.rb_no -> {
                // clearCheck calls this listener again with -1, which falls through the when. It
                // also unchecks No, so the user can pick No again on return.
                rgYesNo?.clearCheck()
                nextActivity(FeedbackActivity::class.java)
            }
            R.id.rb_yes -> {
                val rbTempButton: RadioButton = radioGroup.findViewById(i)
                // This guard dismisses any open dialog if the Yes button reports a change while
                // unchecked.
                if (rbTempButton.isChecked) {
                    val builder = AlertDialog.Builder(this)
                    val parentView = layoutInflater.inflate(R.layout.item_explanation_popup, null)
                    builder.setView(parentView)
                    val tvCancel = parentView.findViewById<TextView>(R.id.tv_cancel)
                    val tvContinue = parentView.findViewById<TextView>(R.id.tv_continue)
                    tvCancel.setOnClickListener {
                        applicableDialog?.dismiss()
                        rgYesNo?.clearCheck()
                    }
                    tvContinue.setOnClickListener {
                        // The portrait_only boolean resource picks the target. When it is true the
                        // phone dashboard opens, otherwise TabDashBoardActivity.
                        if (resources.getBoolean(R.bool.portrait_only)) {

                            nextActivityWithoutTrack(
                                DashBoardActivity::class.java
                            )
                            applicableDialog!!.dismiss()
                        } else {
                            nextActivityWithoutTrack(
                                TabDashBoardActivity::class.java
                            )

                            applicableDialog!!.dismiss()

                        }
                    }
                    applicableDialog = builder.create()
                    // Back presses and outside touches are ignored, so only Cancel or Continue
                    // closes the dialog. Cancel also clears the group so Yes can fire again.
                    applicableDialog?.setCanceledOnTouchOutside(false)
                    applicableDialog?.setCancelable(false)
                    applicableDialog?.show()
                } else {
                    applicableDialog?.dismiss()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.dashboard_export_home, menu)
        return true
    }


    /**
     * "home" is parsed on every menu selection, including items handled by super. homeDetailTitle
     * must be non-null because it names the print job and the export file.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        val home: Home =
            Gson().fromJson<Home>(intent.getStringExtra("home"), Home::class.java)
        val jobName = home!!.homeDetailTitle!!

        if (id == R.id.action_print) {
            // The print guard stops repeated taps from queuing several print jobs until the next
            // onResume.
            if (saveClickCounter == 0) {
                saveClickCounter++
                doWebViewPrint(htmlContent, jobName)
            }
            return true
        } else if (id == R.id.action_export) {
            // From Android 6.0, storage access needs a runtime grant, so export waits for Dexter's
            // report.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // onSameThread makes Dexter deliver the listener callbacks on the calling thread.
                Dexter.withActivity(this)
                    .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                            if (report.areAllPermissionsGranted()) {
                                emailMethod(jobName)
                            } else {
                                // Export runs only if both permissions are granted. A partial or
                                // full denial shows the settings dialog instead.
                                showSettingsDialogStorage()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // Continuing the request without showing any rationale lets the system
                            // permission prompt appear straight away.
                            token.continuePermissionRequest()
                        }
                    }).onSameThread().check()
            } else {

                // Below Android 6.0, the manifest permissions are granted at install, so export
                // proceeds directly.
                emailMethod(jobName)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun emailMethod(jobName: String) {
        // A slash in the title would be read as a path separator, so "Speed/Torque" becomes
        // "Speed_Torque.pdf".
        val jobNameFile = jobName.replace("/", "_") + ".pdf"
        // deleteDirectory is called on filePathName before the share.
        deleteDirectory(File(filePathName))
        // The off-screen web view is passed, not the visible one, so the shared file carries the
        // h2 title and any per-entry substitutions.
        shareEmail(web, filePathName, jobNameFile)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Ignore the system font scale
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        // applyOverrideConfiguration has to run before the context's resources are first used, so
        // it comes before super.attachBaseContext.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

}

/*
 * Shows six titled sections of warranty text, each as a heading and an HTML WebView, and lets the
 * user print or export them. onCreate checks for an app update when online, sets up the toolbar
 * and starts observing the view model's data. Each emission shows progress, waits 1000 ms, then
 * binds every section, builds the combined HTML string and builds an off-screen WebView from it.
 * Print reads that HTML string. Export asks for storage permissions on API 23 and up, then passes
 * the off-screen WebView to shareEmail. Both menu actions depend on state that only the delayed
 * bind sets.
 */
package com.ixlanix.servicesupportapplication.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.viewmodel.WarrantyViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.android.synthetic.main.activity_warranty.*
import java.io.File

class WarrantyActivity : ThemeActivity() {

    /**
     * Stays null until the first delayed bind, so emailMethod returns early until then.
     */
    private var web: WebView? = null
    /**
     * Holds each title as an h2 element followed by its description, for all six sections in
     * order; this is the source for printing.
     */
    private var htmlContent: String? = null
    private lateinit var mAppUpdateManager: AppUpdateManager
    /**
     * Allows one print per visit: the first print sets it to 1 and onResume sets it back to 0, so
     * coming back from the print screen allows another print.
     */
    private var saveClickCounter = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warranty)

        // Created before any checkForUpdate call, because onResume and onActivityResult both read
        // it and lateinit would throw if it were read first.
        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this)
        }
        val toolbarHeader = getString(R.string.warranty)
        setUpToolbar(toolbarHeader)
        updateWarranty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the update flow started with rcUPDATE comes back with anything other than
        // RESULT_OK, the check runs again, so declining leads to another prompt.
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this)

            }
        }

    }


    override fun onResume() {
        // Analytics collection is off while super.onResume, the update check and the counter reset
        // run, and back on just before the page-tracking event is sent.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this)
        }
        saveClickCounter = 0
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        googleTagManagerPageTracking(
            "ixlanix_us_app_warranty",
            "ixlanix_us_app",
            "warranty",
            "not-Categorized",
            "not-Categorized",
            "not-Categorized"
        )
    }

    /**
     * The view model comes from ViewModelProvider scoped to this activity, so it outlives
     * configuration changes; the observer follows the activity lifecycle and rebinds every section
     * on each emission.
     */
    private fun updateWarranty() {
        val view = ViewModelProvider(this).get(WarrantyViewModel::class.java)
        view.getWarrantyDataModel(this).observe(this,
            {
                showProgress()
                // The no-argument Handler posts to the calling thread's Looper, here the main
                // thread, so the bind after the fixed 1000 ms may touch views.
                Handler().postDelayed(
                    {
                        hideProgress()
                        tvTitleOne.text = it.titleOne
                        // Empty base and history URLs with UTF-8 text/html. The !! throws if a
                        // description is null, so all six descriptions must be non-null; the same
                        // holds for each section below.
                        wvTitleOne.loadDataWithBaseURL(
                            "",
                            it.titleOneDescription!!,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                        wvTitleOne.settings.javaScriptEnabled = true
                        wvTitleOne.setPadding(0, 0, 0, 0)
                        wvTitleOne.setInitialScale(scale)
                        // getDimension returns pixels scaled for the screen density and toInt
                        // drops the fraction; for example, 16 at density 2.625 gives 42.0, then
                        // 42.
                        wvTitleOne.settings.defaultFontSize =
                            resources.getDimension(R.dimen.dimen_16).toInt()
                        wvTitleOne.settings.standardFontFamily = "sans-serif-light"


                        tvTitleTwo.text = it.titleTwo
                        wvTitleTwo.loadDataWithBaseURL(
                            "",
                            it.titleTwoDescription!!,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                        wvTitleTwo.settings.javaScriptEnabled = true
                        wvTitleTwo.setPadding(0, 0, 0, 0)
                        wvTitleTwo.setInitialScale(scale)
                        wvTitleTwo.settings.defaultFontSize =
                            resources.getDimension(R.dimen.dimen_16).toInt()
                        wvTitleTwo.settings.standardFontFamily = "sans-serif-light"


                        tvTitleThree.text = it.titleThree
                        wvTitleThree.loadDataWithBaseURL(
                            "",
                            it.titleThreeDescription!!,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                        wvTitleThree.settings.javaScriptEnabled = true
                        wvTitleThree.setPadding(0, 0, 0, 0)
                        wvTitleThree.setInitialScale(scale)
                        wvTitleThree.settings.defaultFontSize =
                            resources.getDimension(R.dimen.dimen_16).toInt()
                        wvTitleThree.settings.standardFontFamily = "sans-serif-light"


                        tvTitleFour.text = it.titleFour
                        wvTitleFour.loadDataWithBaseURL(
                            "",
                            it.titleFourDescription!!,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                        wvTitleFour.settings.javaScriptEnabled = true
                        wvTitleFour.setPadding(0, 0, 0, 0)
                        wvTitleFour.setInitialScale(scale)
                        wvTitleFour.settings.defaultFontSize =
                            resources.getDimension(R.dimen.dimen_16).toInt()
                        wvTitleFour.settings.standardFontFamily = "sans-serif-light"


                        tvTitleFive.text = it.titleFive
                        wvTitleFive.loadDataWithBaseURL(
                            "",
                            it.titleFiveDescription!!,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                        wvTitleFive.settings.javaScriptEnabled = true
                        wvTitleFive.setPadding(0, 0, 0, 0)
                        wvTitleFive.setInitialScale(scale)
                        wvTitleFive.settings.defaultFontSize =
                            resources.getDimension(R.dimen.dimen_16).toInt()
                        wvTitleFive.settings.standardFontFamily = "sans-serif-light"


                        tvTitleSix.text = it.titleSix
                        wvTitleSix.loadDataWithBaseURL(
                            "",
                            it.titleSixDescription!!,
                            "text/html",
                            "UTF-8",
                            ""
                        )
                        wvTitleSix.settings.javaScriptEnabled = true
                        wvTitleSix.setPadding(0, 0, 0, 0)
                        wvTitleSix.setInitialScale(scale)
                        wvTitleSix.settings.defaultFontSize =
                            resources.getDimension(R.dimen.dimen_16).toInt()
                        wvTitleSix.settings.standardFontFamily = "sans-serif-light"


                        // In Kotlin string templates a null title or description becomes the text
                        // "null" here, unlike the !! checks above.
                        htmlContent =
                            "<h2>${it.titleOne}</h2>${it.titleOneDescription}<h2>${it.titleTwo}</h2>${it.titleTwoDescription}<h2>${it.titleThree}</h2>${it.titleThreeDescription}<h2>${it.titleFour}</h2>${it.titleFourDescription}<h2>${it.titleFive}</h2>${it.titleFiveDescription}<h2>${it.titleSix}</h2>${it.titleSixDescription}"
                        // Off-screen WebView holding the combined content for printing and export
                        web = WebView(this@WarrantyActivity)
                        web!!.settings.javaScriptEnabled = true;
                        web!!.loadDataWithBaseURL("", htmlContent!!, "text/html", "UTF-8", "");
                        // The scroll view is made visible only after all six sections are bound.
                        svWarranty.visibility = View.VISIBLE

                    }, 1000
                )

            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Returning true lets the inflated menu be shown.
        menuInflater.inflate(R.menu.dashboard_export_home, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Used both as the print job name and as the base of the PDF file name.
        val jobName = getString(R.string.warranty)

        if (id == R.id.action_print) {
            // htmlContent is set only inside the delayed bind; a tap before the first data has
            // arrived and the 1000 ms have passed does nothing and leaves the print for later.
            if (saveClickCounter == 0 && htmlContent != null) {
                saveClickCounter += 1
                doWebViewPrint(htmlContent!!, jobName)

            }
            return true
        }

        if (id == R.id.action_export) {

            // Runtime permission requests apply only from API 23 on; below that, export goes
            // straight to emailMethod.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // onSameThread delivers Dexter's callbacks on the calling thread, so emailMethod
                // and the dialog run on the main thread.
                Dexter.withActivity(this)
                    .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // Export runs only if both storage permissions are granted; if either
                            // one is denied, the settings dialog appears instead.
                            if (report.areAllPermissionsGranted()) {

                                emailMethod(jobName)
                            } else {
                                showSettingsDialogStorage()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest?>,
                            token: PermissionToken
                        ) {
                            // Continuing the request lets the system permission prompt show
                            // without a custom rationale first.
                            token.continuePermissionRequest()
                        }
                    }).onSameThread()
                    .check()
            } else {
                emailMethod(jobName)
            }

            return true
        }



        // Other items, such as toolbar navigation, go to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun emailMethod(jobName: String) {
        // web is set in the same delayed bind as htmlContent; before that, export does nothing.
        if (web == null) {
            return
        }
        // For example, a jobName of Terms gives Terms.pdf.
        val fileName = "$jobName.pdf"
        // deleteDirectory runs on filePathName before shareEmail gets that same path.
        deleteDirectory(File(filePathName))
        shareEmail(web!!, filePathName, fileName)

    }

}

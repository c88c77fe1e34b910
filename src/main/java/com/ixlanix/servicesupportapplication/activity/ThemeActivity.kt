/*
 * Acts as the base for the app's screens: it injects a NetworkService at construction, uses the
 * stored company preference to pick the theme, status bar color, share subject and toolbar
 * underline height, and offers helpers for toolbars, a progress overlay, analytics events, phone
 * calls, printing and PDF sharing. onCreate assigns the preferences and analytics fields, so the
 * helpers that read them work only after it has run. onResume and onPause add and remove the
 * activity as a network listener and switch isActive. PDF sharing goes from a generated or copied
 * file to a FileProvider content URI and then to a system chooser, with the progress overlay shown
 * while the file is prepared.
 */
package com.ixlanix.servicesupportapplication.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.print.PdfView
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.Settings
import android.util.TypedValue
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.application.IxlanixApplication
import com.ixlanix.servicesupportapplication.model.services.NetworkService
import com.ixlanix.servicesupportapplication.progressview.ProgressView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import javax.inject.Inject

/**
 * Subclasses get network callbacks through NetworkStatusListener because the activity registers
 * itself with mNetworkService while resumed.
 */
abstract class ThemeActivity :
    AppCompatActivity(),
    NetworkService.NetworkStatusListener {
    /**
     * True from onCreate until the first onPause, then again between each onResume and onPause;
     * only this class can set it.
     */
    protected var isActive = false
        private set
    private var mProgressView: ProgressView? = null
    /**
     * Written by the success listener in checkForUpdate, so it changes only once the update-info
     * task completes.
     */
    var isUpdateAvailable = false
    /**
     * Request code passed to the Play update flow; the activity given to checkForUpdate receives
     * the result under this code.
     */
    val rcUPDATE = 100

    @Inject
    lateinit var mNetworkService: NetworkService

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mSharedPreferences: SharedPreferences

    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Theme index set by themeChangeMethod: 0 for the default theme, 1 for the alternate one.
     * toolbarUnderlineColor reads it to size the underline.
     */
    var id = 0
    fun isConnected(): Boolean =
        mNetworkService.isNetworkConnected

    protected val isOffline: Boolean
        get() = !mNetworkService.isNetworkConnected

    /**
     * Returns the display size from getSize as a percentage of the display width, for use as a
     * WebView initial scale. For example, a point.x of 1080 and a width of 1080 give 1080 / 1080 *
     * 100 = 100.
     */
    val scale: Int
        get() {
            val point = Point()
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            val defaultDisplay = wm.defaultDisplay
            defaultDisplay.getSize(point)
            val ratio = point.x.toDouble() / defaultDisplay.width.toDouble() * 100
            return ratio.toInt()
        }

    companion object {
        /**
         * Companion field, so one value is shared by every subclass instance in the process.
         */
        var dashboardBoolean = false
    }

    /**
     * Runs during construction, before onCreate, so mNetworkService is ready in every lifecycle
     * callback.
     */
    init {
        IxlanixApplication.getInstance().component().inject(this)
    }

    /**
     * Logs one Firebase event named after customPageName, with the five values as item categories
     * and a fixed session value. Firebase accepts only event names made of letters, digits and
     * underscores that start with a letter, so the page name has to use that form.
     */
    fun googleTagManagerPageTracking(
        customPageName: String,
        paramOne: String,
        paramTwo: String,
        paramThree: String,
        paramFour: String,
        paramFive: String,
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, customPageName)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, paramOne)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, paramTwo)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, paramThree)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY4, paramFour)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY5, paramFive)
        bundle.putString("session", "disclaimer agree")
        mFirebaseAnalytics.logEvent(customPageName, bundle)
    }

    /**
     * Needs mSharedPreferences, so call it after ThemeActivity.onCreate. A missing company value
     * falls back to the default, and any unrecognised value also gets the default theme with id 0.
     * Only the second recognised value switches to the alternate theme with id 1.
     */
    fun themeChangeMethod() {
        if (mSharedPreferences.getString("company", "hhpd") == "hhpd") {
            id = 0
            setTheme(R.style.AppTheme)
            window.statusBarColor = resources.getColor(R.color.colorAccent)
        } else if (mSharedPreferences.getString("company", "hhpd") == "tnr") {
            id = 1
            setTheme(R.style.AppTheme_Tnr)
            window.statusBarColor = resources.getColor(R.color.tnr_blue_new)
        } else {
            id = 0
            setTheme(R.style.AppTheme)
            window.statusBarColor = resources.getColor(R.color.colorAccent)
        }
    }

    /**
     * Prepares analytics and preferences before onViewReady so later setup can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mSharedPreferences = getSharedPreferences("Ixlanix_Share", MODE_PRIVATE)
        disableAutoFill()
        // Reads a boolean resource, so its value can vary with resource qualifiers. When it is
        // true, the screen is locked to portrait.
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        onViewReady(savedInstanceState, intent)
    }

    /**
     * Autofill exists only from API 26, so older devices skip this. The flag keeps the window and
     * all of its descendants out of autofill.
     */
    private fun disableAutoFill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    protected fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
        isActive = true
        val progressDialog = ProgressDialog(this)
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    }

    /**
     * super runs first; then the activity registers as a network listener and handles the current
     * connection state right away.
     */
    override fun onResume() {
        super.onResume()
        isActive = true
        registerListeners()
        handleOnlineOffline(mNetworkService.isNetworkConnected)
    }

    /**
     * The activity unregisters before super.onPause, so no network callback reaches a paused
     * activity.
     */
    override fun onPause() {
        isActive = false
        unregisterListeners()
        super.onPause()
    }

    private fun registerListeners() {
        mNetworkService.addListener(this)
    }

    private fun unregisterListeners() {
        mNetworkService.removeListener(this)
    }

    private fun handleOnlineOffline(connected: Boolean) {}
    /**
     * Removes any overlay already tracked before adding a new one to the window's decor view, so
     * at most one overlay is referenced at a time.
     */
    fun showProgress() {
        if (mProgressView != null) {
            hideProgress()
        }
        mProgressView = ProgressView(this)
        (window.decorView as ViewGroup).addView(mProgressView)
    }

    /**
     * Needs a layout with R.id.toolbar that is already set as the content view. supportActionBar
     * is non-null after setSupportActionBar, which makes the !! hold. The action bar title is
     * hidden, so the title is set on the toolbar itself.
     */
    fun setUpToolbar(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        val actionBar = supportActionBar
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        toolbar.title = title
    }

    /**
     * Same setup as setUpToolbar, with a subtitle added under the title.
     */
    fun setUpToolbarWithSubTitle(title: String, subTitle: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        val actionBar = supportActionBar
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        toolbar.title = title
        toolbar.subtitle = subTitle
    }

    /**
     * Clears the reference only after removing the view from its parent. If the overlay has no
     * parent, the reference stays and the next showProgress replaces it. Any exception during
     * removal is ignored.
     */
    fun hideProgress() {
        try {
            if (mProgressView != null) {
                val parent = mProgressView!!.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(mProgressView)
                    mProgressView = null
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Finishes this activity after starting the next one, so Back does not return here.
     */
    fun nextActivityWithoutTrack(temp: Class<*>) {
        startActivity(Intent(applicationContext, temp))
        finish()
    }

    fun nextActivity(temp: Class<*>) {
        startActivity(Intent(applicationContext, temp))
    }

    fun nextActivityTrans(temp: Class<*>) {
        startActivity(Intent(applicationContext, temp))
    }

    /**
     * For the toolbar back arrow, the keyboard is hidden before going back. The call still falls
     * through to super for its return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when no view has focus, because no window token is available then.
     */
    fun hideKeyboard() {
        val view: View? = this.currentFocus
        if (view != null) {
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun emailFeedbackIxlanix() {
        val uriText =
            "mailto:feedback@vendor-one.example" + "?subject=" + "User feedback from Hörmann Service Support app" + Uri.encode(
                ""
            )
        val uri = Uri.parse(uriText)
        val sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.data = uri
        startActivity(sendIntent)
    }

    fun emailFeedbackTNR() {
        val uriText =
            "mailto:support@vendor-two.example" + "?subject=" + "User feedback from TNR Service Support app" + Uri.encode(
                ""
            )
        val uri = Uri.parse(uriText)
        val sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.data = uri
        startActivity(sendIntent)
    }

    /**
     * From API 23, CALL_PHONE is requested at runtime through Dexter. On older versions the
     * permission is granted at install, so the call starts directly. For example, phoneNumber
     * "0123" becomes the URI "tel:0123".
     */
    fun phoneCall(phoneNumber: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Dexter.withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
                        // The explicit self-check comes right before startActivity; ACTION_CALL
                        // needs CALL_PHONE to be granted.
                        if (ActivityCompat.checkSelfPermission(
                                this@ThemeActivity,
                                Manifest.permission.CALL_PHONE,
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return
                        }
                        this@ThemeActivity.startActivity(callIntent)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        // Only a permanent denial leads to the settings dialog, since the system
                        // will not ask again. A plain denial does nothing.
                        if (response.isPermanentlyDenied) {
                            showSettingsDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken,
                    ) {
                        // Continues the request without showing any rationale to the user.
                        token.continuePermissionRequest()
                    }
                }).check()
        } else {
            val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
            startActivity(callIntent)
        }
    }

    /**
     * Both buttons close the dialog; the positive one also opens the app's settings page so the
     * user can grant the call permission there.
     */
    fun showSettingsDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Permission Needed")
        builder.setMessage("This app needs permission to use call feature. You can grant them in app settings.")
        builder.setPositiveButton("Go to settings") { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }
        builder.show()
    }

    fun showSettingsDialogSpeech() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Permission Needed")
        builder.setMessage("This app needs permission to use record audio feature. You can grant them in app settings.")
        builder.setPositiveButton("Go to settings") { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }
        builder.show()
    }

    /**
     * Builds a "package:" URI with this app's package name so the settings screen opens for this
     * app.
     */
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        startActivityForResult(intent, 101)
    }

    /**
     * Hands the WebView's print adapter to the system print service with A4 preset as the media
     * size; the system print UI then takes over.
     */
    fun createWebPrintJob(webView: WebView, jobName: String) {
        val printManager = getSystemService(PRINT_SERVICE) as PrintManager
        val printAdapter =
            webView.createPrintDocumentAdapter(jobName)

        // Create a print job with name and adapter instance
        val attribute: PrintAttributes.Builder = PrintAttributes.Builder()
        attribute.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        val printJob = printManager.print(
            jobName, printAdapter,
            attribute.build()
        )
        if (printJob.isCompleted) {
            // Print job is completed
        } else if (printJob.isFailed) {
            // Print job is failed
        }
    }

    private var mWebView: WebView? = null
    /**
     * Printing starts from onPageFinished, so the print job is created only after the HTML has
     * loaded.
     */
    fun doWebViewPrint(htmlContent: String, jobName: String) {
        // Create a WebView object specifically for printing
        val webView = WebView(this)
        webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load navigations itself instead of handing them to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                createWebPrintJob(view, jobName)
                // The page has reached the print manager, so the held reference is released.
                mWebView = null
            }
        }
        webView.loadDataWithBaseURL("", htmlContent, "text/HTML", "UTF-8", "")

        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = webView
    }

    /**
     * The subject depends on the company preference, and an unrecognised value adds no subject.
     * The file path must be covered by the FileProvider declared with the authority packageName +
     * ".provider"; otherwise getUriForFile throws IllegalArgumentException.
     */
    fun sharePdf(fileName: String) {
        // Share pdf file option
        // Set email subject and mime type
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/pdf"

        if (mSharedPreferences.getString(
                "company", "hhpd"
            ) == "hhpd"
        ) {
            intent.putExtra(
                Intent.EXTRA_SUBJECT, "Export from Hörmann Service Support App"
            )
        } else if (mSharedPreferences
                .getString("company", "hhpd") == "tnr"
        ) {
            intent.putExtra(
                Intent.EXTRA_SUBJECT, "Export from TNR Service Support App"
            )
        }
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        val file = File(fileName)
        val uri = FileProvider.getUriForFile(
            this,
            this.applicationContext.packageName + ".provider", file,
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            val printShareIntent = Intent.createChooser(intent, getString(R.string.send_to))
            // Every package whose activity resolves for the chooser intent gets read and write
            // access to the content URI.
            val resInfoList = this.packageManager.queryIntentActivities(
                printShareIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                this.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            this@ThemeActivity.startActivity(printShareIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, this.getString(R.string.error_file), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Deletes depth-first, children before their parent, and returns false at the first child that
     * cannot be deleted, leaving the rest in place. A plain file is deleted directly.
     */
    fun deleteDirectory(dir: File): Boolean {
        if (dir.isDirectory) {
            for (child in dir.list()!!) {
                val success = deleteDirectory(File(dir, child))
                if (!success) {
                    return false
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete()
    }

    /**
     * Creates the target folder if needed, then renders the WebView to path/fileName through
     * PdfView. The progress overlay stays up until either callback runs; on success, the path from
     * the callback is shared through sharePdf.
     */
    fun shareEmail(
        web: WebView,
        path: String,
        fileName: String,
    ) {
        // use Share pdf file option
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        val pdfFile = File(file, fileName)
        val pdfView = PdfView()
        showProgress()
        pdfView.createWebPdfJob(
            this,
            web,
            pdfFile,
            fileName,
            object : PdfView.Callback {
                override fun success(path: String) {
                    hideProgress()
                    sharePdf(path)
                }

                override fun failure() {
                    hideProgress()
                }
            },
        )
    }

    // Path for PDF file..
    // PUBLIC ANDROID FOLDER , DATA/DATA
    val filePathName: String
        get() {
            val filenewPath: String
            // Prefers the app-specific external "shared" folder, which needs no storage
            // permission, and falls back to internal storage when media is unmounted or the folder
            // is unavailable. For example, the result is "<filesDir>/.Ixlanix". The leading dot
            // hides the folder from most file listings.
            filenewPath = if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) {
                val externalDir: File? = getExternalFilesDir("shared")
                if (externalDir == null) {
                    filesDir.absolutePath
                } else {
                    externalDir.absolutePath
                }
            } else {
                filesDir.absolutePath
            }
            return "$filenewPath/.Ixlanix"
        }

    /**
     * Always returns a new empty file directly under filesDir, replacing any older file of that
     * name. Either failure throws an IOException without a message, which sharePdfAsset catches.
     */
    fun createFileInFilesDir(filename: String): File {
        val file = File(filesDir.path + "/" + filename)
        if (file.exists() && !file.delete()) {
            // The file exists but could not be deleted.
            throw IOException()
        }
        if (!file.createNewFile()) {
            // The file does not exist but it could not be created.
            throw IOException()
        }
        return file
    }

    fun copyAssetToFile(
        assetName: String,
        file: File,
    ) {
        // Copies in 1024-byte chunks until read stops returning a positive count. For example, a
        // 2500-byte asset is written as 1024, 1024 and 452 bytes, and the next read returns -1.
        val buffer = ByteArray(1024)
        // use closes both streams, also when a read or write throws.
        assets.open(assetName).use { inputStream ->
            FileOutputStream(file).use { outputStream: OutputStream ->
                var length = inputStream.read(buffer)
                while (length > 0) {
                    outputStream.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                }
            }
        }
    }

    /**
     * Wraps the file in a FileProvider content URI and sends it both as data and as EXTRA_STREAM,
     * typed as PDF. Assigning flags replaces any others with the read grant, so the receiving app
     * can open the URI.
     */
    fun createIntentForFile(
        file: File,
        intentAction: String,
    ): Intent {
        // The recipient list holds a single empty string.
        val emailRecipients = arrayOf("")
        val uri = FileProvider.getUriForFile(
            this,
            this.applicationContext.packageName + ".provider", file,
        )
        val intentToShare = Intent(intentAction)
        intentToShare.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intentToShare.putExtra(Intent.EXTRA_EMAIL, emailRecipients)
        intentToShare.setDataAndType(uri, "application/pdf")
        intentToShare.putExtra(Intent.EXTRA_STREAM, uri)
        return intentToShare
    }

    /**
     * Runs the steps in order: fresh file in filesDir, asset copy, share intent, subject from the
     * company preference, then the chooser. An IOException from creating or copying the file skips
     * sharing and only hides the overlay.
     */
    fun sharePdfAsset(
        assetName: String,
        intentAction: String,
    ) {
        try {
            // Copy the asset to a private location.
            showProgress()
            val file = createFileInFilesDir(assetName)
            copyAssetToFile(assetName, file)

            // Intent to share it.
            val intentToShare = createIntentForFile(file, intentAction)

            // Provide a chooser.
            try {
                // The overlay is removed before the chooser opens, so it does not stay over this
                // screen.
                hideProgress()
                if (mSharedPreferences.getString(
                        "company", "hhpd"
                    ) == "hhpd"
                ) {
                    intentToShare.putExtra(
                        Intent.EXTRA_SUBJECT, "Export from Hörmann Service Support App"
                    )
                } else if (mSharedPreferences
                        .getString("company", "hhpd") == "tnr"
                ) {
                    intentToShare.putExtra(
                        Intent.EXTRA_SUBJECT, "Export from TNR Service Support App"
                    )
                }
                this.startActivity(
                    Intent.createChooser(
                        intentToShare,
                        this.getString(R.string.send_to),
                    ),
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this, this.getString(R.string.error_file), Toast.LENGTH_SHORT,
                ).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            hideProgress()
        }
    }

    /**
     * Keeps only ASCII letters, digits and spaces. For example, "Tür-3/A" becomes "Tr3A", because
     * ü, - and / are dropped.
     */
    fun replaceInvalidCharacters(value: String): String {
        val regex = Regex("[^a-zA-Z0-9 ]+")
        return value.replace(regex, "")
    }

    /**
     * Loads the HTML into the WebView with the text settings of the app's content pages.
     */
    fun showHtml(webView: WebView, html: String) {
        // The HTML loads with an empty base URL, and the JavaScript, padding, scale and font
        // settings are then applied to the same WebView.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        webView.settings.javaScriptEnabled = true
        webView.setPadding(0, 0, 0, 0)
        // Uses the percentage from scale as the initial zoom.
        webView.setInitialScale(scale)
        // getDimension returns pixels, so the font size grows with screen density. For example, a
        // 16dp dimension at density 2.0 gives 32.
        webView.settings.defaultFontSize = resources.getDimension(R.dimen.dimen_16).toInt()
        webView.settings.standardFontFamily = "sans-serif-light"
    }

    /**
     * Needs a view with R.id.viewUnderline inside a LinearLayout. The height is 3dp for theme id 0
     * and 8dp for id 1, converted to pixels; at density 2.0 that is 6 and 16 pixels. Other ids
     * leave the layout unchanged.
     */
    fun toolbarUnderlineColor() {
        val viewUnderline = findViewById<View>(R.id.viewUnderline)
        if (id == 0) {
            val param = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics,
                ).toInt(),
            )
            viewUnderline.layoutParams = param
        } else if (id == 1) {
            val param = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics,
                ).toInt(),
            )
            viewUnderline.layoutParams = param
        }
    }

    /**
     * Both buttons also hide the progress overlay, which may still be showing from the file work
     * that needed the permission.
     */
    fun showSettingsDialogStorage() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Permission Needed")
        builder.setMessage("This app needs permission to use record Email feature. You can grant them in app settings.")
        builder.setPositiveButton("Go to settings") { dialog, which ->
            dialog.cancel()
            hideProgress()
            openSettings()
        }
        builder.setNegativeButton("Cancel") { dialog: DialogInterface, which: Int ->
            hideProgress()
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * Runs for touches that no view consumed. It hides the soft keyboard for the focused window
     * and returns true, so the event counts as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
        return true
    }

    /**
     * The listener runs only after the Play update-info task succeeds. The return value is read
     * when the method returns, while the listener sets isUpdateAvailable only when that task
     * completes.
     */
    fun checkForUpdate(
        mAppUpdateManager: AppUpdateManager,
        activity: Activity,
    ): Boolean {
        // An available update, or one started by the developer that is still in progress, starts
        // the immediate update flow. Any other state clears the flag.
        mAppUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // Request the update.
                // If the updateAvailability is UPDATE_AVAILABLE, try starting an in-app update flow
                try {
                    isUpdateAvailable = true
                    mAppUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        // The current activity making the update request.
                        activity,
                        // Include a request code to later monitor this update request.
                        rcUPDATE,
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                // No Google Play Update Available
                isUpdateAvailable = false
            } else {
                isUpdateAvailable = false
            }
        }
        return isUpdateAvailable
    }

    /**
     * Uses the given activity as context instead of this one, so a toast can be shown for another
     * activity.
     */
    fun showToast(
        activity: Activity,
        message: String,
    ) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}

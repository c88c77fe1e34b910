/*
 * Opens one of two fixed tutorial video links in a WebView, chosen by the "MonitoredTutorialURL"
 * extra. When there is no connection, it shows a no-internet dialog that cannot be cancelled, and
 * its OK button closes the screen.
 */
package com.ixlanix.servicesupportapplication.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.ixlanix.servicesupportapplication.R

class WebYouTubActivity : ThemeActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_web_you_tub)
        toolbarUnderlineColor()
        val toolbarHeader = getString(R.string.quickstartWithColon)
        setUpToolbarWithSubTitle(toolbarHeader, "TNR Control Box")

        val mWebView = findViewById<WebView>(R.id.mWebView)
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        // This fixed mobile user-agent string goes with every request this WebView makes.
        webSettings.userAgentString =
            "Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/_BuildID_) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36"
        mWebView.webViewClient = Browser()
        mWebView.webChromeClient = MyWebClient(this)

        val extra = intent.extras
        // Null when the activity was started without extras or without this key.
        val strMonitoredTutorialURL = extra?.getString("MonitoredTutorialURL")
        if (isConnected()) {
            // The match is case-sensitive: "No" loads the first link and "Yes" the second. Null or
            // any other value loads nothing, which leaves the WebView blank.
            if (strMonitoredTutorialURL.equals("No", ignoreCase = false)) {
                mWebView.loadUrl("https://youtu.be/grdyUvr3Dmo")
            } else if (strMonitoredTutorialURL.equals("Yes", ignoreCase = false)) {
                mWebView.loadUrl("https://youtu.be/YvXY03_lpS0")
            }
        } else {
            val alertDialog = Dialog(this)
            alertDialog.setContentView(R.layout.layout_alert_no_internet)
            val tvDialogOk = alertDialog.findViewById<TextView>(R.id.tvDialogOk)
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // With cancel turned off, neither Back nor a tap outside closes the dialog; OK is the
            // only way out, and it also finishes the activity.
            alertDialog.setCancelable(false)
            tvDialogOk.setOnClickListener {
                alertDialog.dismiss()
                finish()
            }
            alertDialog.show()
        }
    }
}

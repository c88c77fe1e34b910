package com.ixlanix.servicesupportapplication.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class Browser : WebViewClient() {
    //handle links on page
    override fun shouldOverrideUrlLoading(paramWebView: WebView, paramString: String): Boolean {
        // load the link in the same web view
        paramWebView.loadUrl(paramString)
        // Returning true stops WebView's own handling; the loadUrl call above performs the
        // navigation instead.
        return true
    }
}

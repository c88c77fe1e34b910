package com.ixlanix.servicesupportapplication.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Shows a page's full-screen view, such as a playing video, on top of the whole activity window,
 * and takes it away again when the page leaves full screen.
 */
class MyWebClient(private val activity: Activity) : WebChromeClient() {

    private var mCustomView: View? = null
    private var mCustomViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only one full-screen view at a time: a second request ends the current one.
        if (mCustomView != null) {
            onHideCustomView()
            return
        }
        mCustomView = view
        mCustomViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onHideCustomView() {
        (activity.window.decorView as ViewGroup).removeView(mCustomView)
        mCustomView = null
        // Tells the page that its full-screen view is gone.
        mCustomViewCallback?.onCustomViewHidden()
        mCustomViewCallback = null
    }
}

/*
 * Sets up the feedback screen and wires its single button to a mail helper chosen by the stored
 * "company" preference. "hhpd" leads to emailFeedbackIxlanix and "tnr" to emailFeedbackTNR. As on
 * the other screens, the home item in the toolbar menu goes to the dashboard variant chosen by
 * R.bool.portrait_only.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import com.ixlanix.servicesupportapplication.R

/**
 * Opened when an explanation was not helpful. The button mails the current company's feedback
 * address.
 */
class FeedbackActivity : ThemeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_feedback)

        toolbarUnderlineColor()
        setUpToolbar(getString(R.string.feedback))

        // The preference is read when the button is tapped, not when the screen is created, so a
        // company stored after onCreate still decides which address is mailed.
        findViewById<Button>(R.id.btn_send_feedback).setOnClickListener {
            // A missing "company" counts as "hhpd"; any other value sends nothing.
            if (mSharedPreferences.getString("company", "hhpd") == "hhpd") {
                emailFeedbackIxlanix()
            } else if (mSharedPreferences.getString("company", "hhpd") == "tnr") {
                emailFeedbackTNR()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            if (resources.getBoolean(R.bool.portrait_only)) {
                nextActivityWithoutTrack(DashBoardActivity::class.java)
            } else {
                nextActivityWithoutTrack(TabDashBoardActivity::class.java)
            }
        }
        // Home is handled above, but the item still goes to the superclass, and its result is what
        // this method returns.
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Keeps font scale at 1.0 regardless of system settings; applied before
        // super.attachBaseContext.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}

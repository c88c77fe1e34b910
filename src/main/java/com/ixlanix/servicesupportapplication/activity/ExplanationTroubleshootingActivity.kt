/*
 * Reads a fault code from the "troubleShooting" JSON extra and shows its title and HTML
 * description under a fixed Troubleshooting heading. Back sets the shared dashboard flag before
 * handing on to super, the home menu item opens the phone or tablet dashboard, and
 * attachBaseContext holds the font scale at 1.0.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import com.google.gson.Gson
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.model.pojo.FaultCodes

/**
 * The fault code found by the dashboard search, passed as Gson JSON in the "troubleShooting" extra.
 */
class ExplanationTroubleshootingActivity : ThemeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_explanation_content)

        toolbarUnderlineColor()
        setUpToolbar(getString(R.string.troubleshooting))

        // With no extra, fromJson returns null and the non-null FaultCodes declaration throws
        // here, before any view is filled.
        val faultCodes: FaultCodes =
            Gson().fromJson(intent.getStringExtra("troubleShooting"), FaultCodes::class.java)
        findViewById<TextView>(R.id.tv_title_explanation).text = faultCodes.title
        showHtml(findViewById(R.id.wv_content_explanation), faultCodes.description)
    }

    /**
     * The toolbar's up arrow comes here too. The flag asks the dashboard to clear its search field
     * when it resumes.
     */
    override fun onBackPressed() {
        ThemeActivity.dashboardBoolean = true
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            // portrait_only true means the phone dashboard; for any item the return value still
            // comes from super.
            if (resources.getBoolean(R.bool.portrait_only)) {
                nextActivityWithoutTrack(DashBoardActivity::class.java)
            } else {
                nextActivityWithoutTrack(TabDashBoardActivity::class.java)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context?) {
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1.0f
        // Applied before super.attachBaseContext, so the override is in place before any resource
        // is loaded from the new base.
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}

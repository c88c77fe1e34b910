/*
 * Builds the disclaimer screen from a view model. The model is asked for
 * read_complete_disclaimer.json and returns LiveData, and the observer fills two sections: each
 * title goes into a TextView and each description into a WebView through showHtml. The observer is
 * tied to this activity's lifecycle, so updates reach it only while the screen is started, and it
 * is removed when the activity is destroyed.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.viewmodel.ReadCompleteDisclaimerModel

/**
 * The complete disclaimer: the legal and the safety sections of read_complete_disclaimer.json.
 */
class ReadCompleteDisclaimerActivity : ThemeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_read_complete_disclaimer)

        toolbarUnderlineColor()
        setUpToolbar(getString(R.string.safety_disclaimer))

        // The four views come from activity_read_complete_disclaimer, so they can only be found
        // after setContentView. They are looked up once here, so each emission just assigns
        // content to them.
        val tvLegalTitle = findViewById<TextView>(R.id.tv_legal_title)
        val wvLegalDescription = findViewById<WebView>(R.id.wv_legal_description)
        val tvSafetyTitle = findViewById<TextView>(R.id.tv_safety_title)
        val wvSafetyDescription = findViewById<WebView>(R.id.wv_safety_description)
        // ViewModelProvider keeps one ReadCompleteDisclaimerModel for this activity across
        // configuration changes. After a rotation, onCreate observes again, and LiveData hands its
        // latest value to the new observer and its new views.
        ViewModelProvider(this)[ReadCompleteDisclaimerModel::class.java]
            .get_ReadCompleteDisclaimer(this, "read_complete_disclaimer.json")
            .observe(this) {
                // The legal section is filled first and the safety section second, each from its
                // own pair of fields on the emitted object.
                tvLegalTitle.text = it.legalTitle
                showHtml(wvLegalDescription, it.legalDescription)

                tvSafetyTitle.text = it.safetyTitle
                showHtml(wvSafetyDescription, it.safetyDescription)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    /**
     * The same home routing as the other screens: portrait_only true opens DashBoardActivity,
     * false opens TabDashBoardActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            if (resources.getBoolean(R.bool.portrait_only)) {
                nextActivityWithoutTrack(DashBoardActivity::class.java)
            } else {
                nextActivityWithoutTrack(TabDashBoardActivity::class.java)
            }
        }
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

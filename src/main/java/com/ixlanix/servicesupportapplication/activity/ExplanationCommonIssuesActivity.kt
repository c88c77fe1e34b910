/*
 * Reads one item from a Gson JSON extra and shows its title and HTML description under a heading
 * and subtitle. Both constructor parameters have defaults, so Kotlin also emits the no-argument
 * constructor the system needs, and a subclass supplies only its own heading and extra key.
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
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCode

/**
 * A Common Issues item, passed as Gson JSON in the "commonIssues" extra, under its category title
 * from "subTitle". ExplanationQuickStartActivity shows a Quick Start item the same way, with its
 * own heading and extra.
 */
open class ExplanationCommonIssuesActivity(
    private val headingRes: Int = R.string.CommonIssuesWithColon,
    private val itemExtra: String = "commonIssues",
) : ThemeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_explanation_content)

        toolbarUnderlineColor()
        // The !! throws if the intent carries no "subTitle" extra.
        setUpToolbarWithSubTitle(getString(headingRes), intent.getStringExtra("subTitle")!!)

        // With the extra missing, Gson gets a null string and returns null, and the non-null
        // ListOfCode declaration throws here.
        val listOfCode: ListOfCode =
            Gson().fromJson(intent.getStringExtra(itemExtra), ListOfCode::class.java)
        findViewById<TextView>(R.id.tv_title_explanation).text = listOfCode.title
        showHtml(findViewById(R.id.wv_content_explanation), listOfCode.description)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            // True selects the phone dashboard; every item, home included, still passes on to
            // super.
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
        // A 16sp text size thus renders as 16dp even at a system font scale of 1.3, instead of
        // 20.8dp.
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}

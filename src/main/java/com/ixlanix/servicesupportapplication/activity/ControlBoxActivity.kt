/*
 * Sets up the control box screen and fills a linear container with two tutorial rows, monitored
 * first, each starting WebYouTubActivity with "Yes" or "No" as its extra. The toolbar menu adds a
 * home item that opens DashBoardActivity when R.bool.portrait_only is true and
 * TabDashBoardActivity otherwise. Either way, the item is still handed to the superclass.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlanix.servicesupportapplication.R

/**
 * Lets the user pick the control box video: the monitored or the non-monitored tutorial.
 */
class ControlBoxActivity : ThemeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_control_box)

        toolbarUnderlineColor()
        setUpToolbar(getString(R.string.control_box))

        val llControlBox = findViewById<LinearLayout>(R.id.ll_control_box)
        // The rows are added in call order, so the monitored row comes first in the container and
        // the non-monitored row second.
        addTutorialRow(llControlBox, getString(R.string.monitored), "Yes")
        addTutorialRow(llControlBox, getString(R.string.non_monitored), "No")
    }

    /**
     * WebYouTubActivity picks the video by "MonitoredTutorialURL", which must be exactly "Yes" or
     * "No".
     */
    private fun addTutorialRow(container: LinearLayout, title: String, monitoredTutorialURL: String) {
        // Passing false for attachToRoot returns the row itself, laid out with the container's
        // parameters. The addView call below then attaches it, once the click listener is in
        // place.
        val row = layoutInflater.inflate(R.layout.item_square, container, false)
        row.findViewById<TextView>(R.id.tv_quick_start).text = title
        row.setOnClickListener {
            val intent = Intent(this, WebYouTubActivity::class.java)
            // The listener captures this row's value, so a tap on the non-monitored row always
            // sends "No", however many rows are built.
            intent.putExtra("MonitoredTutorialURL", monitoredTutorialURL)
            startActivity(intent)
        }
        container.addView(row)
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
        // The superclass result is returned even after home is handled, so the superclass decides
        // what the activity reports for the item.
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

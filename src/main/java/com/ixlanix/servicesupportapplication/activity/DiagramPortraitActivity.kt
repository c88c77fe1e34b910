/*
 * Sets up a single diagram screen. The toolbar takes two strings from the intent, and the image
 * resource is found at run time by matching the "diagram_image" name against the app's drawables.
 * As on the other screens, the home item in the toolbar menu opens the phone or tablet dashboard,
 * depending on R.bool.portrait_only.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import com.ixlanix.servicesupportapplication.R

/**
 * One diagram image. "diagram_header_title" and "diagram_title" fill the toolbar, and
 * "diagram_image" names the drawable.
 */
class DiagramPortraitActivity : ThemeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_diagram_portrait)

        toolbarUnderlineColor()
        // Both extras are required: the !! throws NullPointerException, so the screen fails in
        // onCreate if the launching intent leaves out either title.
        setUpToolbarWithSubTitle(
            intent.getStringExtra("diagram_header_title")!!,
            intent.getStringExtra("diagram_title")!!
        )

        // getIdentifier returns 0 when no drawable has that name, which leaves the image empty.
        findViewById<ImageView>(R.id.iv_diagram_portrait).setImageResource(
            resources.getIdentifier(intent.getStringExtra("diagram_image"), "drawable", packageName)
        )
    }

    /**
     * The dashboard menu supplies the home item that is handled below; returning true lets the
     * menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            // For example, on a device whose resources set portrait_only to true, home opens
            // DashBoardActivity, which is the same screen as TabDashBoardActivity.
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

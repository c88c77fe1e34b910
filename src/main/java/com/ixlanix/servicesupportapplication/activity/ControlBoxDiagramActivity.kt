/*
 * Hosts the diagram fragments under a toolbar titled with the diagrams string and steps Back
 * through them by name. onCreate adds DiagramFragment to flDiagram only on first creation.
 * onBackPressed finds the visible fragment with getVisibleFragment and, from the text of its
 * toString, pops, resets to DiagramFragment or leaves. The home menu item jumps to the dashboard
 * chosen by portrait_only. The update check runs on create, on resume and after an update result
 * other than RESULT_OK.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.fragment.DiagramFragment

class ControlBoxDiagramActivity : ThemeActivity() {

    private lateinit var mAppUpdateManager:AppUpdateManager


    /**
     * Returns the first fragment in the manager's list that is currently visible, or null when
     * none is.
     */
    private fun getVisibleFragment(): Fragment? {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragments: List<Fragment?> = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible)
                return fragment
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_control_box_diagram)

        mAppUpdateManager = AppUpdateManagerFactory.create(this@ControlBoxDiagramActivity)

        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@ControlBoxDiagramActivity)
        }

        toolbarUnderlineColor()
        val toolbarTitle = getString(R.string.diagrams)
        setUpToolbar(toolbarTitle)
        // Added without addToBackStack, so this is the base fragment that Back eventually leaves
        // through super. A recreated screen gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.flDiagram, DiagramFragment()).commit()
        }
    }

    override fun onBackPressed() {
        // A null fragment becomes the text "null" and falls to the last branch. Matching is by
        // substring of toString, which for androidx fragments starts with the class's simple name,
        // so a renamed fragment class drops through to super.onBackPressed.
        val currentFragmentName = getVisibleFragment().toString()
        if (currentFragmentName.contains("DiagramSubDivisionFragment")) {
            // The sub-division screen returns to whatever lies beneath it on the back stack.
            supportFragmentManager.popBackStack()
        } else if (currentFragmentName.contains("DiagramListFragment")) {
            // From the list screen, Back builds a fresh DiagramFragment rather than popping, so
            // any back stack entries are left in place.
            supportFragmentManager.beginTransaction().replace(R.id.flDiagram, DiagramFragment())
                .commit()
        } else if (currentFragmentName.contains("DiagramFragment")) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true to consume the home item. Every other item goes to the superclass.
        if (item.itemId == R.id.action_home) {
            if (resources.getBoolean(R.bool.portrait_only)) {
                nextActivityWithoutTrack(DashBoardActivity::class.java)
            } else {
                nextActivityWithoutTrack(TabDashBoardActivity::class.java)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check repeats whenever the rcUPDATE flow ends with anything but RESULT_OK.
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this@ControlBoxDiagramActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@ControlBoxDiagramActivity)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Font scale is pinned to 1 for the same reason as in the other activities.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

}

/*
 * Hosts the quick start screen, which starts with an ItemCategoryFragment keyed "QuickStart" in
 * flContentFrame. Back presses are routed by the class name of the fragment that is currently
 * visible. A subdivision view pops the back stack, a subcategory view is swapped for a fresh
 * category fragment, and anything else gets the default back handling. toolbarTitle lets the title
 * show a subtitle. App update checks and the pinned font scale work as on the parameters screen.
 */
package com.ixlanix.servicesupportapplication.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.fragment.ItemCategoryFragment

class QuickStartActivity : ThemeActivity() {

    private lateinit var mAppUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_quickstart)
        // Creates instance of the manager.
        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        if (isConnected())
            checkForUpdate(mAppUpdateManager, this)
        toolbarUnderlineColor()

        setUpToolbar(getString(R.string.quickstart))

        // The fragment is built on every creation but added only on a first start.
        val cFragment = ItemCategoryFragment()
        val args = Bundle()
        args.putString("pageKey", "QuickStart")
        cFragment.arguments = args
        // A recreated screen gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.flContentFrame, cFragment).commit()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == rcUPDATE) {
            if (resultCode != Activity.RESULT_OK)
                checkForUpdate(mAppUpdateManager, this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isConnected())
            checkForUpdate(mAppUpdateManager, this)

    }

    // Steps back through the fragment hierarchy depending on which fragment is visible.
    override fun onBackPressed() {
        // Fragment.toString() begins with the class's simple name, so the checks match on type. If
        // no fragment is visible, the null reference prints "null", matches nothing, and falls to
        // the default back.
        var fragment = visibleFragment
        if (fragment.toString().contains("ItemSubDivisionFragment")) {
            supportFragmentManager.popBackStack()
        } else if (fragment.toString().contains("ItemSubCategoryFragment")) {
            // This uses replace without a back stack entry, so the category list is rebuilt with
            // the same "QuickStart" argument rather than restored.
            val cFragment = ItemCategoryFragment()
            val args = Bundle()
            args.putString("pageKey", "QuickStart")
            cFragment.arguments = args
            supportFragmentManager.beginTransaction()
                    .replace(R.id.flContentFrame, cFragment).commit()
        } else if (fragment.toString().contains("ItemCategoryFragment")) {
            super.onBackPressed()
        } else
            super.onBackPressed()
    }

    fun toolbarTitle(subTitle: String) {
        // An empty subtitle restores the plain title. Otherwise the colon variant of the title is
        // shown with the subtitle beside it.
        if (subTitle.isEmpty())
            setUpToolbar(getString(R.string.quickstart))
        else
            setUpToolbarWithSubTitle(getString(R.string.quickstartWithColon), subTitle)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_home -> {
                // After the dashboard is opened, the return value comes from the base
                // implementation.
                if (resources.getBoolean(R.bool.portrait_only)) {
                    nextActivityWithoutTrack(DashBoardActivity::class.java)
                } else {
                    nextActivityWithoutTrack(TabDashBoardActivity::class.java)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible.
     */
    private val visibleFragment: Fragment?
        get() {
            val fragmentManager = supportFragmentManager
            val fragments = fragmentManager.fragments
            for (fragment in fragments) {
                if (fragment != null && fragment.isVisible)
                    return fragment
            }
            return null
        }

    companion object {

        fun newInstance(): QuickStartActivity {
            return QuickStartActivity()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}

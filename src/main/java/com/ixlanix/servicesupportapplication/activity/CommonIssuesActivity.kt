/*
 * Hosts the common-issues section, placing an ItemCategoryFragment with the page key
 * "CommonIssues" in flContentFrame on first creation. Text is kept at a fixed font scale and the
 * screen is themed before its layout is set. Going back from an ItemSubCategoryFragment rebuilds
 * the category fragment in place instead of popping a stack; any other back press uses the default
 * handling. The update check runs on create, on each resume and after an rcUPDATE result other
 * than RESULT_OK, each time only when isConnected() is true.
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
import com.ixlanix.servicesupportapplication.fragment.ItemCategoryFragment

class CommonIssuesActivity : ThemeActivity() {

    private lateinit var mAppUpdateManager: AppUpdateManager

    companion object {
        fun newInstance(): QuickStartActivity {
            return QuickStartActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_common_issues)

        // Created before the first update check and before onResume, which also passes it to
        // checkForUpdate.
        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        toolbarUnderlineColor()
        setUpToolbar(getString(R.string.common_issues))
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this)
        }
        val itemCategoryFragment = ItemCategoryFragment()
        val bundle = Bundle()
        bundle.putString("pageKey", "CommonIssues")
        itemCategoryFragment.arguments = bundle
        // Added without a back-stack entry, so back handling is done manually in onBackPressed.
        // A recreated screen gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.flContentFrame, itemCategoryFragment).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this@CommonIssuesActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@CommonIssuesActivity)
        }
    }


    override fun onBackPressed() {
        if (this.getVisibleFragment().toString().contains("ItemSubCategoryFragment")) {
            // A new fragment with the same "CommonIssues" key replaces the sub-category one, so
            // the category list is built again from its arguments.
            val item2categoryFragment = ItemCategoryFragment()
            val bundle = Bundle()
            bundle.putString("pageKey", "CommonIssues")
            item2categoryFragment.arguments = bundle
            supportFragmentManager.beginTransaction().replace(R.id.flContentFrame, item2categoryFragment).commit()
        } else if (this.getVisibleFragment().toString().contains("ItemCategoryFragment")) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * An empty subTitle restores the plain common_issues title. Any other value shows the
     * CommonIssuesWithColon string, with subTitle passed to setUpToolbarWithSubTitle.
     */
    fun toolbarTitle(subTitle: String) {
        if (subTitle.isEmpty()) {
            setUpToolbar(getString(R.string.common_issues))
        } else {
            setUpToolbarWithSubTitle(getString(R.string.CommonIssuesWithColon), subTitle)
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
        return super.onOptionsItemSelected(item)
    }

    /**
     * Walks the manager's fragments in order and returns the first visible one, or null.
     * onBackPressed matches on its toString(), and a null result prints "null", so it falls to the
     * default branch.
     */
    private fun getVisibleFragment(): Fragment? {
        val fragmentManager: FragmentManager = this.supportFragmentManager
        val fragments: List<Fragment> = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible) return fragment
        }
        return null
    }
    override fun attachBaseContext(newBase: Context?) {
        // fontScale is pinned to 1.0 so the system font-size setting does not change text size.
        // The override goes in before super.attachBaseContext, before this context's resources
        // exist.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

}

/*
 * Shows the Amazon section by reading the first ListOfCategory from AmazonViewModel and handing
 * it, with the page key "Amazon", to an ItemSubCategoryFragment placed in flContentFrame. Text is
 * kept at a fixed font scale and the screen is themed before its layout is set. An update check
 * through the Play AppUpdateManager runs on create, on each resume and after an rcUPDATE result
 * other than RESULT_OK, each time only when isConnected() is true. Back presses are routed by the
 * class name of the visible fragment, and toolbarTitle lets other code switch between the plain
 * and the subtitled toolbar.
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
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.fragment.ItemSubCategoryFragment
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory
import com.ixlanix.servicesupportapplication.viewmodel.AmazonViewModel

class AmazonActivity : ThemeActivity() {
    private lateinit var mAppUpdateManager: AppUpdateManager

    /**
     * Set once in onCreate from the view model; because it is lateinit, reading it before onCreate
     * has run throws.
     */
    lateinit var amazonList: ListOfCategory

    companion object {
        fun newInstance(): AmazonActivity {
            return AmazonActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_amazon)

        toolbarUnderlineColor()

        setUpToolbar(getString(R.string.amazon_afc))
        mAppUpdateManager = AppUpdateManagerFactory.create(this)

        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@AmazonActivity)
        }

        val amazonViewModel = ViewModelProvider(this)[AmazonViewModel::class.java]
        // Reads the LiveData's current value at once instead of observing it, so the list must
        // already be filled and hold at least one entry when this runs.
        val list: List<ListOfCategory> = amazonViewModel.getAmazonDataModel(this).value!!
        amazonList = list[0]

        val itemSubCategoryFragment = ItemSubCategoryFragment()
        val bundle = Bundle()
        bundle.putString("pageKey", "Amazon")
        bundle.putSerializable("ListOfCategory", amazonList)
        itemSubCategoryFragment.arguments = bundle
        // A recreated screen gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.flContentFrame, itemSubCategoryFragment).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this@AmazonActivity)
            }
        }
    }

    override fun onResume() {
        // Analytics collection is off while the base resume and the update check run, and is
        // switched back on just before the page-tracking event is sent.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@AmazonActivity)
        }
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        googleTagManagerPageTracking(
            "ixlanix_us_app_amazon",
            "ixlanix_us_app",
            "amazon",
            "not-Categorized",
            "not-Categorized",
            "not-Categorized"
        )
    }

    override fun onBackPressed() {
        // getVisibleFragment may return null, which prints as "null". With no visible fragment,
        // neither name matches and the default back handling runs.
        if (this.getVisibleFragment().toString().contains("ItemSubDivisionFragment")) {
            supportFragmentManager.popBackStack()
        } else if (this.getVisibleFragment().toString().contains("ItemSubCategoryFragment")) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    fun toolbarTitle(subTitle: String) {
        if (subTitle.isEmpty()) {
            setUpToolbar(getString(R.string.amazon_afc))
        } else {
            setUpToolbarWithSubTitle(getString(R.string.amazon_afcWithColon), subTitle)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            nextActivityWithoutTrack(DashBoardActivity::class.java)
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Returns the first fragment in the manager's list that is currently visible, or null if none
     * is. Callers compare its toString(), which begins with the fragment's class name.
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
        // Copies the incoming configuration and pins fontScale to 1.0, so the system font-size
        // setting does not enlarge text. The override is applied before super.attachBaseContext,
        // while this context's resources have not yet been created.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}

/*
 * Lists online additional manuals from OnlineAdditionalManualsViewModel in a RecyclerView and
 * opens the tapped one as a web link. The activity observes the view model's result and builds a
 * HomeListAdapter for each emission. It registers itself as HomeListener on that adapter, so taps
 * come back through onHomeItemClick. onResume turns analytics collection off around the update
 * check and back on before logging a page view.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.adapter.HomeListAdapter
import com.ixlanix.servicesupportapplication.listeners.HomeListener
import com.ixlanix.servicesupportapplication.model.pojo.Home
import com.ixlanix.servicesupportapplication.viewmodel.OnlineAdditionalManualsViewModel

class OnlineAdditionalManualsActivity : ThemeActivity(), HomeListener {

    private lateinit var onlineAdditionalManualsAdapter: HomeListAdapter
    private lateinit var mAppUpdateManager:AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_online_additional_manuals)

        toolbarUnderlineColor()
        val toolbarTitle = getString(R.string.online_additional_manuals)
        setUpToolbar(toolbarTitle)

        // Each line looks up the same RecyclerView by id. Turning off motion event splitting keeps
        // one multi-finger touch from reaching two rows at once, so a single gesture cannot open
        // two links.
        findViewById<RecyclerView>(R.id.rvOnlineAdditionalManuals).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvOnlineAdditionalManuals).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvOnlineAdditionalManuals).invalidate()
        findViewById<RecyclerView>(R.id.rvOnlineAdditionalManuals).setMotionEventSplittingEnabled(false)

        ViewModelProvider(this)[OnlineAdditionalManualsViewModel::class.java].getOnlineAdditionalManualsDataModel(
            this
        )
            .observe(this) {
                // Each emission creates a new adapter and swaps it in, so the whole list is
                // replaced rather than updated row by row. The emitted value is taken as an
                // ArrayList of Home.
                val arrHome: ArrayList<Home> = it as ArrayList<Home>
                onlineAdditionalManualsAdapter =
                    HomeListAdapter(this@OnlineAdditionalManualsActivity, arrHome)
                // Registers this activity so item taps reach onHomeItemClick.
                onlineAdditionalManualsAdapter.setParameterListener(this)
                findViewById<RecyclerView>(R.id.rvOnlineAdditionalManuals).adapter = onlineAdditionalManualsAdapter
            }

        mAppUpdateManager = AppUpdateManagerFactory.create(this@OnlineAdditionalManualsActivity)

        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@OnlineAdditionalManualsActivity)
        }

    }

    override fun onHomeItemClick(home: Home, position: Int) {
        // Links are chosen by row position. Row 0 opens the online_additional_manuals_ixlanix
        // string and row 1 the online_additional_manuals_bea string, each as an ACTION_VIEW
        // intent. Any other position does nothing, so reordering the data changes which link a row
        // opens.
        when (position) {
            0 -> {
                val hormanIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_additional_manuals_ixlanix))
                )
                startActivity(hormanIntent)
            }

            1 -> {
                val beaIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_additional_manuals_bea))
                )
                startActivity(beaIntent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this@OnlineAdditionalManualsActivity)
            }
        }
    }

    override fun onResume() {
        // Collection is off across super.onResume and the update check. It is turned back on just
        // before the page-tracking call, so that call runs with collection enabled.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@OnlineAdditionalManualsActivity)
        }
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // Passes the page name, the app name and the page, followed by "not-Categorized" for each
        // of the last three arguments.
        googleTagManagerPageTracking("ixlanix_us_app_online_additional_manuals","ixlanix_us_app",
            "online_additional_manuals", "not-Categorized", "not-Categorized", "not-Categorized")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unlike ControlBoxDiagramActivity, the home branch does not return true, so the
        // superclass result is returned for every item, home included.
        when (item.itemId) {
            R.id.action_home -> {
                if (resources.getBoolean(R.bool.portrait_only)) {
                    nextActivityWithoutTrack(DashBoardActivity::class.java)
                } else {
                    nextActivityWithoutTrack(TabDashBoardActivity::class.java)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Font scale is pinned to 1 here as in the other activities, so text size does not follow
        // the system setting.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

}

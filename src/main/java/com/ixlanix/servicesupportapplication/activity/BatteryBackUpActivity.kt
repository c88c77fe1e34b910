/*
 * Lists the battery-backup topics in a RecyclerView and opens ExplanationActivity for the first
 * two of them. Data flows from BatteryBackUpViewModel's LiveData into a HomeListAdapter, which
 * reports taps back through this activity's HomeListener implementation. The update check runs on
 * create, on each resume and after an rcUPDATE result other than RESULT_OK, each time only when
 * isConnected() is true. The home menu action picks the phone or tablet dashboard from a boolean
 * resource.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.parameters.ExplanationActivity
import com.ixlanix.servicesupportapplication.adapter.HomeListAdapter
import com.ixlanix.servicesupportapplication.listeners.HomeListener
import com.ixlanix.servicesupportapplication.model.pojo.Home
import com.ixlanix.servicesupportapplication.viewmodel.BatteryBackUpViewModel
import kotlinx.android.synthetic.main.activity_battery_back_up.*

class BatteryBackUpActivity : ThemeActivity() , HomeListener {

    private lateinit var mAppUpdateManager: AppUpdateManager
    private lateinit var batteryBackupAdapter: HomeListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_battery_back_up)

        toolbarUnderlineColor()
        setUpToolbar(getString(R.string.bk_usv_battery_backup))

        rvBatteryBackUp.setHasFixedSize(true)
        rvBatteryBackUp.layoutManager = LinearLayoutManager(this)
        rvBatteryBackUp.invalidate()
        // With motion-event splitting off, only one row can receive a touch at a time, so two rows
        // cannot be tapped together.
        rvBatteryBackUp.isMotionEventSplittingEnabled = false

        val batteryBackUpViewModel = ViewModelProvider(this)[BatteryBackUpViewModel::class.java]
        // Each emission builds a fresh adapter from the list, cast to ArrayList<Home>, and
        // registers this activity as its listener so that taps arrive in onHomeItemClick.
        batteryBackUpViewModel.getVehicleLoopInductionDataModel(this).observe(this) {

            batteryBackupAdapter = HomeListAdapter(this, it as ArrayList<Home>)
            batteryBackupAdapter.setParameterListener(this)
            rvBatteryBackUp.adapter = batteryBackupAdapter
        }
        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@BatteryBackUpActivity)
        }
    }


    // Only positions 0 and 1 start a screen; a tap at position 2 or later does nothing. The Home
    // is sent as a Gson JSON string, together with the toolbar title and the "batteryBackUp"
    // source tag.
    override fun onHomeItemClick(home: Home, position: Int) {
        if (position in 0..1) {
            val intent = Intent(this, ExplanationActivity::class.java)
            intent.putExtra("home", Gson().toJson(home))
            intent.putExtra("title", getString(R.string.bk_usv_battery_backup))
            intent.putExtra("fromPage","batteryBackUp")
            startActivity(intent)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this@BatteryBackUpActivity)
            }
        }
    }

    override fun onResume() {
        // Analytics collection is off during the base resume and the update check, and is back on
        // before the page-tracking event is sent.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@BatteryBackUpActivity)
        }
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        googleTagManagerPageTracking(
            "ixlanix_us_app_bkusvbatterybackup",
            "ixlanix_us_app",
            "bkusvbatterybackup",
            "not-Categorized",
            "not-Categorized",
            "not-Categorized"
        )

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            // When portrait_only is true, DashBoardActivity opens; otherwise TabDashBoardActivity
            // opens. The result of super is returned either way.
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
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

}

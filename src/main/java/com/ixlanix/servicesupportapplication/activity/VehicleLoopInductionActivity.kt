/*
 * Shows a list of induction-loop topics loaded from a JSON file and opens a detail screen when one
 * is tapped. The view model reads a JSON file chosen by the "company" preference and emits a list
 * of Home items; the observer wraps that list in a HomeListAdapter and attaches it to the
 * RecyclerView. Clicks come back through HomeListener into onHomeItemClick, which passes the
 * chosen Home to ExplanationActivity as JSON. Update checks run on create, on resume and again
 * whenever the update flow returns without RESULT_OK.
 */
package com.ixlanix.servicesupportapplication.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.parameters.ExplanationActivity
import com.ixlanix.servicesupportapplication.adapter.HomeListAdapter
import com.ixlanix.servicesupportapplication.listeners.HomeListener
import com.ixlanix.servicesupportapplication.model.pojo.Home
import com.ixlanix.servicesupportapplication.viewmodel.VehicleLoopInductionViewModel

class VehicleLoopInductionActivity : ThemeActivity(), HomeListener {
    /**
     * Assigned only inside the LiveData observer, so it stays uninitialized if the "company" value
     * matches neither branch.
     */
    private lateinit var vehicleLoopInductionAdapter: HomeListAdapter
    private lateinit var mAppUpdateManager: AppUpdateManager

    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_vehicle_loop_induction)
        // Created before any update check so that onResume and onActivityResult can reuse the same
        // manager.
        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@VehicleLoopInductionActivity)
        }
        toolbarUnderlineColor()
        val mTitle = getString(R.string.vehicle_induction_loop)
        setUpToolbar(mTitle)
        findViewById<RecyclerView>(R.id.rvVehicleLoopInduction).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvVehicleLoopInduction).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvVehicleLoopInduction).invalidate()
        findViewById<RecyclerView>(R.id.rvVehicleLoopInduction).isMotionEventSplittingEnabled = false
        // A missing preference defaults to "hhpd" and takes this branch. Any value other than
        // "hhpd" or "tnr" attaches no adapter, so the list stays empty.
        if (mSharedPreferences.getString("company", "hhpd") == "hhpd") {
            val vehicleLoopInductionViewModel: VehicleLoopInductionViewModel = ViewModelProvider(this).get(VehicleLoopInductionViewModel::class.java)
            // Each emission builds a fresh adapter and replaces the previous one. The cast expects
            // the emitted list to be an ArrayList.
            vehicleLoopInductionViewModel.getVehicleLoopInductionDataModel(this, "vehicle_loop_induction.json").observe(this, {
                vehicleLoopInductionAdapter = HomeListAdapter(this, it as ArrayList<Home>)
                // Registers this activity so that item taps reach onHomeItemClick.
                vehicleLoopInductionAdapter.setParameterListener(this)
                findViewById<RecyclerView>(R.id.rvVehicleLoopInduction).adapter = vehicleLoopInductionAdapter
            })
        } else if (mSharedPreferences.getString("company", "hhpd") == "tnr") {
            val vehicleLoopInductionViewModel: VehicleLoopInductionViewModel = ViewModelProvider(this).get(VehicleLoopInductionViewModel::class.java)
            vehicleLoopInductionViewModel.getVehicleLoopInductionDataModel(this, "vehicle_loop_induction_tnr.json").observe(this, {
                vehicleLoopInductionAdapter = HomeListAdapter(this, it as ArrayList<Home>)
                vehicleLoopInductionAdapter.setParameterListener(this)
                findViewById<RecyclerView>(R.id.rvVehicleLoopInduction).adapter = vehicleLoopInductionAdapter
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the update flow started by checkForUpdate comes back cancelled or failed, the check
        // is run again, so the prompt returns until the result is RESULT_OK.
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this@VehicleLoopInductionActivity)
            }
        }
    }

    override fun onResume() {
        // Analytics collection is off while super.onResume and the update check run. It is
        // switched back on just before the page-tracking call.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@VehicleLoopInductionActivity)
        }
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // The tracking prefix follows the same "company" value used to pick the JSON file. Other
        // values send no page event.
        if (mSharedPreferences.getString("company", "hhpd") == "hhpd") {
            googleTagManagerPageTracking("ixlanix_us_app_vehicleinductionloop", "ixlanix_us_app", "vehicleinductionloop", "not-Categorized", "not-Categorized", "not-Categorized")
        } else if (mSharedPreferences.getString("company", "hhpd") == "tnr") {
            googleTagManagerPageTracking("tnr_us_app_vehicleinductionloop", "tnr_us_app", "vehicleinductionloop", "not-Categorized", "not-Categorized", "not-Categorized")
        }

    }

    override fun onHomeItemClick(home: Home, position: Int) {
        // Only positions 0 through 11 open details; a tap at position 12 or later does nothing.
        if (position in 0..11) {
            val parametersIntent = Intent(this, ExplanationActivity::class.java)
            // The Home is serialized with Gson because it travels as a String extra. "fromPage"
            // marks which list launched the explanation screen.
            parametersIntent.putExtra("home", Gson().toJson(home))
            parametersIntent.putExtra("title", getString(R.string.vehicle_induction_loop))
            parametersIntent.putExtra("fromPage", "vehicleLoopInduction")
            startActivity(parametersIntent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean { // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_home) {
            // The portrait_only resource boolean chooses between the phone dashboard and the
            // tablet dashboard.
            if (resources.getBoolean(R.bool.portrait_only)) { // Do Phone Stuff
                nextActivityWithoutTrack(DashBoardActivity::class.java)
            } else { // Do Tablet Stuff
                nextActivityWithoutTrack(TabDashBoardActivity::class.java)
            }
        }
        // The superclass result is returned even after the home item has been handled.
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration with fontScale forced to 1.0, so the system font-size
        // setting does not resize this screen's text. It is applied before
        // super.attachBaseContext.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}

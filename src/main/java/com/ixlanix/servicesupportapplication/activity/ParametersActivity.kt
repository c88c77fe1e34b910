/*
 * Shows a list of parameter entries read from a JSON asset chosen by the "company" preference, and
 * sends taps on them to further screens. onCreate sets up the RecyclerView, asks
 * ParametersViewModel for the data, and builds a HomeListAdapter whenever that LiveData emits,
 * registering this activity as the listener so taps reach onHomeItemClick. An app update check
 * runs at creation and at resume when isConnected() is true, and again when the update flow
 * returns anything but RESULT_OK. Page tracking is sent per company value, and font scale is
 * pinned to 1 in attachBaseContext.
 */
package com.ixlanix.servicesupportapplication.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.parameters.ExplanationActivity
import com.ixlanix.servicesupportapplication.activity.parameters.ParameterListActivity
import com.ixlanix.servicesupportapplication.adapter.HomeListAdapter
import com.ixlanix.servicesupportapplication.listeners.HomeListener
import com.ixlanix.servicesupportapplication.model.pojo.Home
import com.ixlanix.servicesupportapplication.viewmodel.ParametersViewModel

class ParametersActivity : ThemeActivity(), HomeListener {
    private lateinit var mAppUpdateManager: AppUpdateManager
    private lateinit var parametersAdapter: HomeListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_parameters)

        // Kept as a Context-typed local so the observer lambdas below pass the activity rather
        // than the RecyclerView, whose own context would be used inside apply.
        val context: Context = this
        // Creates instance of the manager.
        mAppUpdateManager = AppUpdateManagerFactory.create(context)

        toolbarUnderlineColor()
        if (isConnected())
            checkForUpdate(mAppUpdateManager, this)
        setUpToolbar(getString(R.string.parameters))

        findViewById<RecyclerView>(R.id.rvParameters).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)

        }
        findViewById<RecyclerView>(R.id.rvParameters).invalidate()
        // With splitting off, a second finger is not dispatched to another row, so two items
        // cannot be tapped at the same moment.
        findViewById<RecyclerView>(R.id.rvParameters).setMotionEventSplittingEnabled(false)



        // A missing preference defaults to "hhpd", so the first branch is taken. A value matching
        // neither branch sets no adapter, so the list stays empty and no page is tracked.
        if (mSharedPreferences.getString("company", "hhpd") == "hhpd") {
            ViewModelProvider(this).get(ParametersViewModel::class.java)
                    .getParameterDataModel(context, "parameters.json")
                    .observe(this, Observer {
                        // Each emission builds a new adapter from the emitted list;
                        // parametersAdapter is lateinit and is only assigned here, so it exists
                        // only after the first emission.
                        parametersAdapter = HomeListAdapter(context, it as ArrayList<Home>)
                        parametersAdapter.setParameterListener(this)
                        findViewById<RecyclerView>(R.id.rvParameters).adapter = parametersAdapter
                    })
            //ixlanix.us_app.de.parameters
            googleTagManagerPageTracking("ixlanix.us_app.de.parameters",
                    "ixlanix.us_app", "parameters", "not-Categorized",
                    "not-Categorized", "not-Categorized")
        } else if (mSharedPreferences.getString("company", "hhpd") == "tnr") {
            ViewModelProvider(this).get(ParametersViewModel::class.java)
                    .getParameterDataModel(context, "parameters_tnr.json")
                    .observe(this, Observer {
                        parametersAdapter = HomeListAdapter(context, it as ArrayList<Home>)
                        parametersAdapter.setParameterListener(this)
                        findViewById<RecyclerView>(R.id.rvParameters).adapter = parametersAdapter
                    })
            googleTagManagerPageTracking("tnr.us_app.de.parameters",
                    "tnr.us_app", "parameters", "not-Categorized",
                    "not-Categorized", "not-Categorized")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An update flow that ends with cancel or failure triggers the check again each time it
        // returns.
        if (requestCode == rcUPDATE) {
            if (resultCode != Activity.RESULT_OK)
                checkForUpdate(mAppUpdateManager, this)
        }
    }

    override fun onResume() {
        // Analytics collection is off while the base resume and update check run, and is turned
        // back on before the page tracking below. On a fresh start, onCreate and this method both
        // run, so the dotted and the underscored page names are each sent once.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
        super.onResume()
        if (isConnected())
            checkForUpdate(mAppUpdateManager, this)
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        if (mSharedPreferences.getString("company", "hhpd") == "hhpd") {
            //ixlanix_us_app_parameters
            googleTagManagerPageTracking("ixlanix_us_app_parameters",
                    "ixlanix_us_app", "parameters", "not-Categorized",
                    "not-Categorized", "not-Categorized")

        } else if (mSharedPreferences.getString("company", "hhpd") == "tnr") {
            //tnr_us_app_parameters
            googleTagManagerPageTracking("tnr_us_app_parameters",
                    "tnr_us_app", "parameters", "not-Categorized",
                    "not-Categorized", "not-Categorized")

        }
    }

    /**
     * Row 0 opens ParameterListActivity without passing the item. Every other row is sent to
     * ExplanationActivity as Gson JSON under "home", with the screen title and a "fromPage" marker
     * of "parameter".
     */
    override fun onHomeItemClick(home: Home, position: Int) {
        if (position == 0) {
            nextActivity(ParameterListActivity::class.java)
        } else {
            val intent = Intent(this, ExplanationActivity::class.java)
            intent.putExtra("home", Gson().toJson(home))
            intent.putExtra("title", getString(R.string.parameters))
            intent.putExtra("fromPage", "parameter")
            startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dash_board, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_home -> {
                // The portrait_only resource picks which dashboard is opened. Returning true marks
                // the home action as handled.
                if (resources.getBoolean(R.bool.portrait_only)) {
                    nextActivityWithoutTrack(DashBoardActivity::class.java)
                } else {
                    nextActivityWithoutTrack(TabDashBoardActivity::class.java)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context?) {
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        // Forcing fontScale to 1 ignores the system font size setting, so text is laid out at its
        // base size.
        overrideConfiguration.fontScale = 1f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

}

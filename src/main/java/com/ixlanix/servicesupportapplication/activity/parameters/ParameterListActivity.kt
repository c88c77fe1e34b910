/*
 * Shows the parameter list in a RecyclerView: onCreate picks a JSON file name from the stored
 * company, asks ParameterListViewModel for that list and sets a
 * TnrControlBoxCharLegendaItemAdapter on each delivery. The home menu item opens the phone or
 * tablet dashboard by R.bool.portrait_only, and attachBaseContext holds the font scale at 1.0.
 */
package com.ixlanix.servicesupportapplication.activity.parameters

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.DashBoardActivity
import com.ixlanix.servicesupportapplication.activity.TabDashBoardActivity
import com.ixlanix.servicesupportapplication.activity.ThemeActivity
import com.ixlanix.servicesupportapplication.adapter.TnrControlBoxCharLegendaItemAdapter
import com.ixlanix.servicesupportapplication.viewmodel.ParameterListViewModel

/**
 * The company's full parameter list: each parameter name with its types.
 */
class ParameterListActivity : ThemeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_parameter_list)

        toolbarUnderlineColor()
        setUpToolbar(getString(R.string.parameters))

        val rvParameterList = findViewById<RecyclerView>(R.id.rvParameterList)
        // A RecyclerView with no layout manager lays out no rows, so it is set before any adapter
        // can arrive.
        rvParameterList.layoutManager = LinearLayoutManager(this)

        // As in themeChangeMethod, any company other than "tnr" gets the default list.
        val fileName = if (mSharedPreferences.getString("company", "hhpd") == "tnr") {
            "parameter_list_tnr.json"
        } else {
            "parameter_list.json"
        }
        // The spinner stays up until the adapter reports that the last row is bound. That report
        // comes during the layout pass, so removing the overlay waits until the pass is over.
        showProgress()
        // Only a stored "tnr", matched exactly, gives parameter_list_tnr.json; no stored company
        // falls back to "hhpd" and gives parameter_list.json, as "TNR" would. The observer runs
        // only once the activity is started, so the adapter arrives after onCreate returns.
        ViewModelProvider(this)[ParameterListViewModel::class.java]
            .get_parameter_arrayList(this, fileName)
            .observe(this) {
                // Each delivery swaps in a whole new adapter rather than updating the rows in
                // place.
                rvParameterList.adapter =
                    TnrControlBoxCharLegendaItemAdapter(this, it, scale) { rvParameterList.post { hideProgress() } }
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

    override fun attachBaseContext(newBase: Context?) {
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        // At a system font scale of 1.5, 14sp text would render as 21dp; pinned to 1.0 it stays
        // 14dp.
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}

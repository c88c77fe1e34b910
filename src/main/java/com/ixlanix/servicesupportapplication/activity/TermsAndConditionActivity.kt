package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.viewmodel.TermsAndConditionsModel

/**
 * Shows the terms for the company named by the "company" extra. Agreeing makes that company the
 * current one and opens its dashboard.
 */
class TermsAndConditionActivity : ThemeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeChangeMethod()
        setContentView(R.layout.activity_terms_and_condition)

        toolbarUnderlineColor()
        setUpToolbar(getString(R.string.terms_and_conditions))

        val tvTermsTitle = findViewById<TextView>(R.id.tv_terms_title)
        val wvTermsDescription = findViewById<WebView>(R.id.wv_terms_description)
        ViewModelProvider(this)[TermsAndConditionsModel::class.java]
            .get_TermsAndConditions(this, "terms_and_conditions.json")
            .observe(this) {
                tvTermsTitle.text = it.title
                showHtml(wvTermsDescription, it.description)
            }

        // The "company" extra is required; the !! throws if the launching intent leaves it out.
        val company = intent.getStringExtra("company")!!
        findViewById<Button>(R.id.btn_agree).setOnClickListener {
            // The boolean under the company's own key lets the selector and the drawer skip these
            // terms next time. A "firstTime" other than 1 lets the selector forward a returning
            // user to the dashboard after 6 s.
            mSharedPreferences.edit()
                .putString("company", company)
                .putBoolean(company, true)
                .putInt("firstTime", 0)
                .apply()
            if (resources.getBoolean(R.bool.portrait_only)) {
                nextActivityWithoutTrack(DashBoardActivity::class.java)
            } else {
                nextActivityWithoutTrack(TabDashBoardActivity::class.java)
            }
        }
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

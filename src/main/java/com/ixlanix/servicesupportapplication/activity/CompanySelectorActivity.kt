/*
 * Lets the user choose between two companies and sends them to a dashboard or to the terms screen,
 * while a six-second timer sends returning users straight to the dashboard of their saved company.
 * The card handlers and the timer share the companySelected flag. Each click sets it before
 * navigating, so the timer stands down. Each dashboard route writes the chosen company key, "hhpd"
 * or "tnr", back to preferences, and the portrait_only resource picks DashBoardActivity or
 * TabDashBoardActivity. The app update check runs on create, on every resume, and again after an
 * update flow ends without RESULT_OK.
 */
package com.ixlanix.servicesupportapplication.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.cardview.widget.CardView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ixlanix.servicesupportapplication.R

class CompanySelectorActivity : ThemeActivity() {

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set by either card click and read only by the delayed timer.
     */
    private var companySelected = false
    private lateinit var mAppUpdateManager: AppUpdateManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configuration)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // This file holds "firstTime", "company" and the per-company booleans read in the click
        // handlers.
        sharedPreferences = getSharedPreferences("Ixlanix_Share", MODE_PRIVATE)

        mAppUpdateManager = AppUpdateManagerFactory.create(this@CompanySelectorActivity)
        // Because onResume always follows onCreate, a connected launch calls checkForUpdate here
        // and again from onResume.
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@CompanySelectorActivity)
        }

        // Returning users continue with their saved company unless they pick one first
        Handler(Looper.getMainLooper()).postDelayed({
            // A missing "firstTime" reads as 1, so a fresh install never navigates on its own and
            // the user must pick a card.
            if (sharedPreferences.getInt("firstTime", 1) != 1) {
                // Either card click sets this first, so the timer cannot open a second dashboard
                // after the user has chosen. A destroyed (for example rotated) screen leaves it
                // to its new instance.
                if (!companySelected && !isDestroyed) {
                    // A missing "company" defaults to "hhpd". A stored value other than "hhpd" or
                    // "tnr" matches neither branch, so the timer does nothing and the screen stays
                    // open.
                    if (mSharedPreferences.getString("company", "hhpd") == "hhpd") {
                        if (resources.getBoolean(R.bool.portrait_only)) {
                            val intent = Intent(this, DashBoardActivity::class.java)
                            sharedPreferences.edit().putString("company", "hhpd").apply()
                            startActivity(intent)
                            // Unlike the card clicks, the timer finishes this screen, so it is no
                            // longer in the back stack under the dashboard.
                            finish()
                        } else {
                            val intent = Intent(this, TabDashBoardActivity::class.java)
                            sharedPreferences.edit().putString("company", "hhpd").apply()
                            startActivity(intent)
                            finish()
                        }
                    } else if (mSharedPreferences.getString("company", "hhpd") == "tnr") {
                        if (resources.getBoolean(R.bool.portrait_only)) {
                            val intent = Intent(this, DashBoardActivity::class.java)
                            sharedPreferences.edit().putString("company", "tnr").apply()
                            startActivity(intent)
                            finish()
                        } else {
                            val intent = Intent(this, TabDashBoardActivity::class.java)
                            sharedPreferences.edit().putString("company", "tnr").apply()
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        }, 6000)
        val cvIxlanix: CardView = findViewById(R.id.cvIxlanix)
        cvIxlanix.setOnClickListener {

            companySelected = true

            // A dashboard opens only when the "hhpd" flag is true. Otherwise the terms screen
            // opens with the company passed as the "company" extra, and "company" is not written
            // to preferences here.
            val isHhpdUser = sharedPreferences.getBoolean("hhpd", false)
            if (isHhpdUser) {
                if (resources.getBoolean(R.bool.portrait_only)) {
                    val intent = Intent(this, DashBoardActivity::class.java)
                    sharedPreferences.edit().putString("company", "hhpd").apply()
                    // The selector is not finished on this path, so it stays beneath the
                    // dashboard.
                    startActivity(intent)
                } else {
                    val intent = Intent(this, TabDashBoardActivity::class.java)
                    sharedPreferences.edit().putString("company", "hhpd").apply()
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, TermsAndConditionActivity::class.java)
                intent.putExtra("company", "hhpd")
                startActivity(intent)
            }
        }
        val cvTNR: CardView = findViewById(R.id.cvTnr)
        cvTNR.setOnClickListener {

            companySelected = true

            // Same routing as the other card, using the "tnr" flag and key.
            val isTnrUser = sharedPreferences.getBoolean("tnr", false)
            if (isTnrUser) {
                if (resources.getBoolean(R.bool.portrait_only)) {
                    val intent = Intent(this, DashBoardActivity::class.java)
                    sharedPreferences.edit().putString("company", "tnr").apply()
                    startActivity(intent)
                } else {
                    val intent = Intent(this, TabDashBoardActivity::class.java)
                    sharedPreferences.edit().putString("company", "tnr").apply()
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, TermsAndConditionActivity::class.java)
                intent.putExtra("company", "tnr")
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for the rcUPDATE request, such as a cancelled update,
        // runs the check again.
        if (requestCode == rcUPDATE) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this@CompanySelectorActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this@CompanySelectorActivity)
        }
    }

    override fun onBackPressed() {
        // Sends the whole task to the background instead of finishing, so Back never closes this
        // screen.
        moveTaskToBack(true)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Pins the font scale to 1 before the base context is attached, so layouts ignore the
        // system font size setting. All three activities shown apply the same override.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

}

/*
 * Runs the fault-code dashboard, and every part of it changes with the "company" preference
 * ("hhpd" or "tnr"). That preference picks the logo, which cards and drawer items show, which
 * fault-code file the view model loads, which tracking names are sent and which web pages open.
 * onCreate and onConfigurationChanged both apply the theme, set the layout and call init. init
 * binds the views, sets up the brand-specific screen, search field and speech recognizer, and
 * observes the fault-code list. A code entered with the keyboard search action or by voice is
 * matched against that list, and a hit opens the explanation screen with the code serialized as
 * JSON. The drawer's home item changes the stored company and rebuilds the screen through
 * onConfigurationChanged.
 */
package com.ixlanix.servicesupportapplication.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.gson.Gson;
import com.ixlanix.servicesupportapplication.R;
import com.ixlanix.servicesupportapplication.model.pojo.FaultCodes;
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCode;
import com.ixlanix.servicesupportapplication.viewmodel.DashboardViewModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every card and the character legend register this activity as their click listener, so all of
 * them go through the one debounced onClick below.
 */
public class TabDashBoardActivity extends ThemeActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText ed_search_code;
    private DashboardViewModel dashboardViewModel;
    private ActionBarDrawerToggle mDrawerToggle;
    private SharedPreferences mSharedPreferences;
    private ActionBar ab;
    /**
     * Cards that each open a topic screen from onClick; initNavigationDrawer decides by brand
     * which of them are visible.
     */
    private CardView cv_amazon, cv_online_additional_manuals, cv_bk_usv_battery_back_up, cv_vehicle_induction_loop,
            cv_quickstart, cv_diagrams, cv_parameter_list, cv_common_issues, cv_control_box;
    private TextView tv_nav_home, tv_nav_contact_ixlanix, tnrCharacterLegend;
    private ImageButton iv_mic;
    private ImageView iv_cancel_mic;
    private SpeechRecognizer mSpeechRecognizer;
    private Intent mSpeechRecognizerIntent;
    /**
     * Both toasts are made once per init and reused, so repeated invalid searches show the same
     * Toast object; onPause cancels the invalid-code one.
     */
    private Toast toast, toastWarning;

    private LinearLayout nav_home, nav_user_manual, nav_safety_disclaimer, nav_warranty, nav_corporate_site, nav_contact_ixlanix;

    /**
     * Shared between beforeTextChanged and afterTextChanged of the search watcher: the filtered
     * text before the edit, the filtered text after it, and the cursor position before it.
     */
    private String oldString, newString;
    private int selPos;
    /**
     * Time, on the elapsedRealtime clock, of the last click that onClick accepted; 0 lets the
     * first click through.
     */
    private long mLastClickTime = 0;
    private AppUpdateManager mAppUpdateManager;
    private static final int MY_REQUEST_CODE = 11;

    private final static String TAG = "Ixlanix";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before init because init, the drawer setup and every click handler read the
        // "company" key from it.
        mSharedPreferences = getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE);
        themeChangeMethod();
        // The layout must be set before init, since init binds every view field with findViewById.
        setContentView(R.layout.activity_tab_dash_board);

        mAppUpdateManager = AppUpdateManagerFactory.create(this);

        // The update check only runs with a connection; onResume repeats it each time the screen
        // returns.
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this);
        }
        init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        themeChangeMethod();
        setContentView(R.layout.activity_tab_dash_board);
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dash_board, menu);
        hideKeyboard();
        // Returning false keeps the inflated menu from being shown; the call only serves to hide
        // the keyboard.
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Copies the base configuration so the original is not changed, then pins fontScale at 1.0
        // so the system font-size setting never scales this screen's text. It is applied before
        // super.attachBaseContext, while no resources have been loaded yet, as
        // applyOverrideConfiguration requires.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere hides the soft keyboard while a view has focus, and the event is then
        // dispatched as usual.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Despite its name, this method sets up the brand-specific header, cards and drawer labels,
     * the search field's text filtering, the clear button, and the speech recognizer with its mic
     * button. It reads views bound by init, so init must run first.
     */
    private void initNavigationDrawer() {
        LinearLayout llHeader = findViewById(R.id.llHeader);
        ImageView ivLogo = findViewById(R.id.ivLogo);
        View viewUnderline = findViewById(R.id.viewUnderline);

        // A missing "company" key counts as "hhpd". A value that is neither brand matches no
        // branch and leaves the layout defaults in place.
        if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
            ivLogo.setImageResource(R.drawable.ic_ixlanix_tab_icon1);
            // The underline height is converted from dp to pixels and truncated to int. On a
            // 2.0-density screen the hhpd 3dp line is 6 px and the tnr 10dp line is 20 px.
            viewUnderline.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics())));

        } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
            ivLogo.setImageResource(R.drawable.ic_tnr_tab_dashboard_icon_new);
            viewUnderline.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics())));
        }

        // hhpd shows the Amazon, online manuals and warranty entries and hides the induction loop
        // card and character legend; tnr shows and hides the reverse.
        if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
            cv_vehicle_induction_loop.setVisibility(View.GONE);
            cv_amazon.setVisibility(View.VISIBLE);
            cv_online_additional_manuals.setVisibility(View.VISIBLE);
            tnrCharacterLegend.setVisibility(View.GONE);
            nav_warranty.setVisibility(View.VISIBLE);
            tv_nav_contact_ixlanix.setText(getString(R.string.contact_hhpd));
            // The home item is labelled with the other brand, because tapping it switches to that
            // brand.
            tv_nav_home.setText(getString(R.string.home_select_tnr));
        } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
            cv_vehicle_induction_loop.setVisibility(View.VISIBLE);
            cv_amazon.setVisibility(View.GONE);
            cv_online_additional_manuals.setVisibility(View.GONE);
            tnrCharacterLegend.setVisibility(View.VISIBLE);
            nav_warranty.setVisibility(View.GONE);
            tv_nav_contact_ixlanix.setText(getString(R.string.contact_tnr));
            tv_nav_home.setText(getString(R.string.home_select_hhpd));
        }
        tnrCharacterLegend.setOnClickListener(this);
        cv_quickstart.setOnClickListener(this);
        cv_diagrams.setOnClickListener(this);
        cv_parameter_list.setOnClickListener(this);
        cv_common_issues.setOnClickListener(this);
        cv_control_box.setOnClickListener(this);
        cv_vehicle_induction_loop.setOnClickListener(this);
        cv_bk_usv_battery_back_up.setOnClickListener(this);
        cv_amazon.setOnClickListener(this);
        cv_online_additional_manuals.setOnClickListener(this);
        // Starts in the empty-field state: mic visible, clear button hidden, mic in its idle
        // background.
        iv_cancel_mic.setVisibility(View.GONE);
        iv_mic.setVisibility(View.VISIBLE);
        iv_mic.setOnClickListener(this);
        iv_mic.setBackgroundResource(R.drawable.ic_round_default);
        ed_search_code.addTextChangedListener(new TextWatcher() {

            // Rewrites every edit through myFilter, so the field only ever holds upper-case
            // letters and digits, and it swaps the mic and clear buttons depending on whether any
            // text is left.
            public void afterTextChanged(Editable editable) {
                // Keep only upper-case alphanumerics and shift the cursor by the change in length
                ed_search_code.removeTextChangedListener(this);
                // Example: the field holds "E1" with the cursor at 2. Typing "-" gives "E1-",
                // which filters back to "E1", so diff is 0 and the cursor stays at 2. Typing "a"
                // gives "E1A", so diff is 1 and the cursor moves to 3.
                newString = myFilter(editable.toString());
                ed_search_code.setText(newString);
                int diff = newString.length() - oldString.length();
                int newSelPos = selPos + diff;
                // Deleting text before the cursor can make selPos + diff negative, so it is
                // clamped at the start of the field.
                newSelPos = (newSelPos < 0) ? 0 : newSelPos;
                ed_search_code.setSelection(newSelPos);
                // The watcher is attached again only after setText and setSelection, so those two
                // calls do not fire it recursively.
                ed_search_code.addTextChangedListener(this);
                // setText has put a new buffer in the field, so the filtered text is checked here.
                if (newString.length() != 0) {
                    iv_cancel_mic.setVisibility(View.VISIBLE);
                    iv_mic.setVisibility(View.GONE);
                } else {
                    iv_cancel_mic.setVisibility(View.GONE);
                    iv_mic.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // oldString is passed through the same filter as newString, so diff compares
                // filtered lengths, not raw ones.
                selPos = ed_search_code.getSelectionStart();
                oldString = myFilter(s.toString());
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        iv_cancel_mic.setOnClickListener(v -> {
            ed_search_code.setText("");
            // Clearing also resets the input type of the field, keeping it a text field.
            ed_search_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            hideKeyboard();
        });
        // init runs again on each rebuild, so the previous recognizer is released first.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        // A new recognizer bound to this activity; onDestroy releases the last one created.
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form recognition in the device's default locale, because codes are spoken rather
        // than picked from a grammar.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        mSpeechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                // Ends the session once speech stops and returns the mic to its idle look.
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
            }

            @Override
            public void onError(int error) {
            }

            @Override
            public void onResults(Bundle results) {
                // Only the first, most likely candidate is used. A null list leaves the field as
                // it was, and the later search then runs on whatever text is there.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);


                if (matches != null) {
                    // All whitespace is removed, so a spoken "E 12" becomes "E12"; the text
                    // watcher then filters and upper-cases it.
                    ed_search_code.setText(matches.get(0).replaceAll("\\s", ""));
                }

                // Puts the cursor after the recognized text.
                ed_search_code.setSelection(ed_search_code.getText().length());
                // After 500 ms, the fault-code file for the current brand is observed and the
                // field's text is searched. Each voice result adds another observer for this
                // activity.
                new Handler().postDelayed(() -> {
                    if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
                        dashboardViewModel.get_fault_codes(TabDashBoardActivity.this, "fault_code.json").observe(TabDashBoardActivity.this, faultCodes -> {
                            hideKeyboard();
                            // Strips whitespace and everything but ASCII letters and digits, then
                            // upper-cases, giving the same form as the typed search.
                            String searchFaultCode = ed_search_code.getText().toString().trim().replaceAll("\\s|[^a-zA-Z0-9]", "").toUpperCase();
                            searchFaultCodes(faultCodes, searchFaultCode);
                        });
                    } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
                        dashboardViewModel.get_fault_codes(TabDashBoardActivity.this, "fault_code_tnr.json").observe(TabDashBoardActivity.this, faultCodes -> {
                            hideKeyboard();
                            String searchFaultCode = ed_search_code.getText().toString().trim().replaceAll("\\s|[^a-zA-Z0-9]", "").toUpperCase();
                            searchFaultCodes(faultCodes, searchFaultCode);
                        });
                    }
                }, 500L);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });

        // A click on the mic only hides the keyboard. Listening starts from the touch listener
        // below, which runs before the click.
        iv_mic.setOnClickListener(view -> hideKeyboard());

        iv_mic.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            // RECORD_AUDIO is a runtime permission from API 23. Below that it is granted at
            // install, so listening starts directly. Only ACTION_DOWN asks for it; move and up
            // events pass through without effect. The callback runs later and so does not read
            // the event, which the framework reuses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Dexter.withActivity(TabDashBoardActivity.this).withPermission(Manifest.permission.RECORD_AUDIO).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        // Starts a session, clears the old search text, and switches the mic to
                        // its active look until onEndOfSpeech or a card tap resets it.
                        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                        ed_search_code.setText("");
                        iv_mic.setBackgroundResource(R.drawable.ic_round_active);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        // Only a permanent denial leads to the settings dialog; an ordinary denial
                        // does nothing.
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            showSettingsDialogSpeech();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Goes on to the system prompt without showing any rationale first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            } else {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                    ed_search_code.setText("");
                    iv_mic.setBackgroundResource(R.drawable.ic_round_active);
                }
            }
            // Returning false leaves the event unconsumed, so the button still gets its pressed
            // state and click.
            return false;
        });
    }

    /**
     * Keeps only ASCII letters and digits and upper-cases them; for example "e-12 a" becomes
     * "E12A". An input with no such characters comes back empty.
     */
    private String myFilter(String source) {
        String reformatted = source.replaceAll("[^0-9a-zA-Z0-9]", "");
        if (source.equals("")) return "";
        return reformatted.toUpperCase();
    }

    /**
     * A linear scan that opens the explanation for the first entry whose code id equals the search
     * ignoring case. counter counts the entries passed before that match, so it only reaches the
     * list size when nothing matched.
     */
    private void searchFaultCodes(List<FaultCodes> faultCodes, String searchFaultCode) {

        int counter = 0;
        for (int i = 0; i < faultCodes.size(); i++) {
            if (searchFaultCode.toUpperCase().equalsIgnoreCase(faultCodes.get(i).getCodeId())) {
                sendDataToExplanation(faultCodes.get(i));
                break;
            } else {
                counter++;
            }
        }
        // With three codes and a match at index 1, counter stops at 1 and no toast shows. With no
        // match it reaches 3 and the invalid-code toast appears. An empty list gives 0 == 0, which
        // also counts as invalid.
        if (counter == faultCodes.size()) {
            setNotValidCode();
        }
    }

    /**
     * The code is sent to the next screen as a Gson JSON string under "troubleShooting", with
     * "fromPage" telling that screen which kind of data it got.
     */
    private void sendDataToExplanation(FaultCodes faultCodes) {
        Intent intent = new Intent(TabDashBoardActivity.this, ExplanationTroubleshootingActivity.class);
        Gson gson = new Gson();
        String jsonString = gson.toJson(faultCodes);
        intent.putExtra("troubleShooting", jsonString);
        intent.putExtra("fromPage", "troubleShooting");
        startActivity(intent);
    }

    /**
     * Uses the toast that init creates, so it can only run after init; it also resets the mic in
     * case the search came from voice.
     */
    private void setNotValidCode() {
        hideKeyboard();
        iv_mic.setBackgroundResource(R.drawable.ic_round_default);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.show();
    }

    /**
     * Loads the fault-code file for the current brand and binds the keyboard search action to it.
     * If "company" is neither brand, no search action is bound.
     */
    private void getFaultCodesData() {

        if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
            dashboardViewModel.get_fault_codes(TabDashBoardActivity.this, "fault_code.json").observe(TabDashBoardActivity.this, faultCodes -> {
                // Each new list the view model emits replaces the editor listener, so a search
                // always uses the latest list delivered.
                ed_search_code.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //Search action
                        hideKeyboard();
                        String searchFaultCode = ed_search_code.getText().toString().trim().replaceAll("\\s|[^a-zA-Z0-9]", "").toUpperCase();
                        // An empty search after cleaning, for example only spaces or symbols,
                        // shows the enter-a-code warning instead of searching.
                        if (searchFaultCode.length() > 0) {
                            searchFaultCodes(faultCodes, searchFaultCode);
                        } else {
                            toastWarning.setGravity(Gravity.BOTTOM, 0, 100);
                            toastWarning.show();
                        }
                    }
                    // Returning false reports the action as not handled, so the editor's default
                    // handling still runs.
                    return false;
                });
            });
        } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
            dashboardViewModel.get_fault_codes(TabDashBoardActivity.this, "fault_code_tnr.json").observe(TabDashBoardActivity.this, faultCodes -> {
                ed_search_code.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //Search action
                        hideKeyboard();
                        String searchFaultCode = ed_search_code.getText().toString().trim().replaceAll("\\s|[^a-zA-Z0-9]", "").toUpperCase();
                        if (searchFaultCode.length() > 0) {
                            searchFaultCodes(faultCodes, searchFaultCode);
                        } else {
                            toastWarning.setGravity(Gravity.BOTTOM, 0, 100);
                            toastWarning.show();
                        }
                    }
                    return false;
                });
            });
        }
    }

    private void init() {
        toolbarUnderlineColor();
        // The provider returns the same view model for this activity instance, so a rebuild
        // through onConfigurationChanged reuses it.
        dashboardViewModel = new ViewModelProvider(TabDashBoardActivity.this).get(DashboardViewModel.class);

        tnrCharacterLegend = findViewById(R.id.tnrCharacterLegend);
        iv_cancel_mic = findViewById(R.id.iv_cancel_mic);
        iv_mic = findViewById(R.id.iv_mic);
        ed_search_code = findViewById(R.id.ed_search_code);

        cv_quickstart = findViewById(R.id.cv_quickstart);
        cv_diagrams = findViewById(R.id.cv_diagrams);
        cv_parameter_list = findViewById(R.id.cv_parameter_list);
        cv_common_issues = findViewById(R.id.cv_common_issues);
        cv_control_box = findViewById(R.id.cv_control_box);
        cv_vehicle_induction_loop = findViewById(R.id.cv_vehicle_induction_loop);

        cv_bk_usv_battery_back_up = findViewById(R.id.cv_bk_usv_battery_back_up);
        ed_search_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        ed_search_code.setInputType(InputType.TYPE_CLASS_TEXT);
        cv_amazon = findViewById(R.id.cv_amazon);
        cv_online_additional_manuals = findViewById(R.id.cv_online_additional_manuals);

        nav_home = findViewById(R.id.nav_home);
        nav_user_manual = findViewById(R.id.nav_user_manual);
        nav_safety_disclaimer = findViewById(R.id.nav_safety_disclaimer);
        nav_warranty = findViewById(R.id.nav_warranty);
        nav_corporate_site = findViewById(R.id.nav_corporate_site);
        nav_contact_ixlanix = findViewById(R.id.nav_contact_ixlanix);
        tv_nav_contact_ixlanix = findViewById(R.id.tv_nav_contact_ixlanix);
        tv_nav_home = findViewById(R.id.tv_nav_home);
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            if (source.equals("")) {
                return "";
            }
            if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                return source.toString().toUpperCase();
            }

            return "";
        };
        // Runs after all the views above are bound, because the drawer setup and the search action
        // read them.
        initNavigationDrawer();
        getFaultCodesData();
        // The toasts are created after getFaultCodesData, but the search paths that show them only
        // run on later user actions.
        toast = Toast.makeText(TabDashBoardActivity.this, R.string.not_a_valid_code, Toast.LENGTH_SHORT);
        toastWarning = Toast.makeText(TabDashBoardActivity.this, R.string.please_enter_your_fault_code, Toast.LENGTH_SHORT);
        // Turns analytics collection on and records the troubleshooting page view under the
        // current brand's tracking names.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
            googleTagManagerPageTracking("ixlanix_us_app_troubleshooting", "ixlanix_us_app", "troubleshooting", "not-Categorized", "not-Categorized", "not-Categorized");
        } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
            googleTagManagerPageTracking("tnr_us_app_troubleshooting", "tnr_us_app", "troubleshooting", "not-Categorized", "not-Categorized", "not-Categorized");
        }
        // Switches to the other brand. If that brand's boolean preference is set, the stored
        // company changes and the screen is rebuilt in place. Otherwise the terms screen opens
        // with the target brand in the "company" extra.
        nav_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
                    if (mSharedPreferences.getBoolean("tnr", false)) {
                        mSharedPreferences.edit().putString("company", "tnr").apply();
                        // The company is written with apply, which updates the in-memory
                        // preferences right away, so the rebuild reads the new value.
                        onConfigurationChanged(new Configuration());
                    } else {
                        Intent intent = new Intent(TabDashBoardActivity.this, TermsAndConditionActivity.class);
                        intent.putExtra("company", "tnr");
                        startActivity(intent);
                    }
                } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
                    if (mSharedPreferences.getBoolean("hhpd", false)) {
                        mSharedPreferences.edit().putString("company", "hhpd").apply();
                        onConfigurationChanged(new Configuration());
                    } else {
                        Intent intent = new Intent(TabDashBoardActivity.this, TermsAndConditionActivity.class);
                        intent.putExtra("company", "hhpd");
                        startActivity(intent);
                    }
                }


            }
        });
        // Opens the current brand's user manual URL from string resources in whatever app handles
        // ACTION_VIEW.
        nav_user_manual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.user_manual_url)));
                    startActivity(intent);
                } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.user_manual_url_tnr)));
                    startActivity(intent);
                }
            }
        });
        // The safety disclaimer, contact and warranty items open the same screen for either brand;
        // the warranty item is only visible for hhpd.
        nav_safety_disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextActivityTrans(ReadCompleteDisclaimerActivity.class);
            }
        });
        // Opens the current brand's corporate site URL from string resources.
        nav_corporate_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.corporate_site_url)));
                    startActivity(intent);
                } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.corporate_site_url_tnr)));
                    startActivity(intent);
                }
            }
        });
        nav_contact_ixlanix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextActivityTrans(ContactActivity.class);
            }
        });
        nav_warranty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextActivityTrans(WarrantyActivity.class);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the drawer toggle, hides the keyboard first.
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the update flow started with getRcUPDATE ends with anything but RESULT_OK, the update
        // check runs again.
        if (requestCode == getRcUPDATE()) {
            if (resultCode != RESULT_OK) {
                checkForUpdate(mAppUpdateManager, this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the update check again each time the screen returns, if there is a connection.
        if (isConnected()) {
            checkForUpdate(mAppUpdateManager, this);
        }
        // A one-shot flag set elsewhere: when raised, the search field and mic are reset once and
        // the flag is cleared so later resumes leave them alone.
        if (Companion.getDashboardBoolean()) {
            ed_search_code.setText("");
            iv_mic.setBackgroundResource(R.drawable.ic_round_default);
            Companion.setDashboardBoolean(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer created by the last init.
        mSpeechRecognizer.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides a pending invalid-code toast when the screen leaves the foreground.
        toast.cancel();
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks within 1000 ms of the last accepted one. With an accepted click at 5000
        // ms, a click at 5600 is dropped and one at 6200 is accepted. elapsedRealtime is used
        // because it keeps running and is not changed by wall-clock adjustments.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Each card clears the search, ends any speech session, resets the mic and opens its topic
        // screen; the character legend is the only case that keeps the search text.
        switch (view.getId()) {
            case R.id.cv_quickstart:
                ed_search_code.setText("");
                // cancel drops the session without delivering results, so a voice search cannot
                // fire after the next screen opens.
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(QuickStartActivity.class);
                break;
            case R.id.cv_diagrams:
                ed_search_code.setText("");
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(ControlBoxDiagramActivity.class);
                break;
            case R.id.cv_parameter_list:
                ed_search_code.setText("");
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(ParametersActivity.class);
                break;
            case R.id.cv_common_issues:
                ed_search_code.setText("");
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(CommonIssuesActivity.class);
                break;
            case R.id.cv_control_box:
                ed_search_code.setText("");
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(ControlBoxActivity.class);
                break;
            case R.id.cv_vehicle_induction_loop:
                ed_search_code.setText("");
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(VehicleLoopInductionActivity.class);
                break;
            case R.id.tnrCharacterLegend:
                // Builds a ListOfCode whose body is HTML showing the legend image from the app's
                // assets, and sends it as JSON under "commonIssues" to the common-issues
                // explanation screen.
                Intent intent = new Intent(TabDashBoardActivity.this, ExplanationCommonIssuesActivity.class);
                Gson gson = new Gson();
                ListOfCode listOfCode = new ListOfCode("TNR Control Box Character Legend", "<div align=\"center\"><img width=\"100%\" src=\"file:///android_asset/ic_led_char.png\"></div>");
                String jsonString = gson.toJson(listOfCode);
                intent.putExtra("commonIssues", jsonString);
                intent.putExtra("fromPage", "commonIssues");
                intent.putExtra("subTitle", "Miscellaneous");
                startActivity(intent);
                break;
            case R.id.cv_bk_usv_battery_back_up:
                ed_search_code.setText("");
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(BatteryBackUpActivity.class);
                break;
            case R.id.cv_amazon:
                ed_search_code.setText("");
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(AmazonActivity.class);
                break;
            case R.id.cv_online_additional_manuals:
                ed_search_code.setText("");
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.stopListening();
                iv_mic.setBackgroundResource(R.drawable.ic_round_default);
                nextActivity(OnlineAdditionalManualsActivity.class);
                break;
        }
    }

    /**
     * Not calling super is what keeps the back key from finishing this activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the dashboard
    }
}

package com.ixlanix.servicesupportapplication.activity;

/**
 * The phone dashboard, opened where R.bool.portrait_only is true. It is the same screen as
 * TabDashBoardActivity; ThemeActivity locks it to portrait.
 */
public class DashBoardActivity extends TabDashBoardActivity {
}

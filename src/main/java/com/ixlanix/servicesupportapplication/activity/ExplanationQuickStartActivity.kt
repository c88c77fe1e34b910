package com.ixlanix.servicesupportapplication.activity

import com.ixlanix.servicesupportapplication.R

/**
 * A Quick Start item, passed as Gson JSON in the "quickStart" extra, under its category title
 * from "subTitle".
 */
class ExplanationQuickStartActivity :
    ExplanationCommonIssuesActivity(R.string.quickstartWithColon, "quickStart")

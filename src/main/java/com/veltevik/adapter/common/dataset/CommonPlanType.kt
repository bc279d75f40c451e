package com.veltevik.adapter.common.dataset

/**
 * Where a plan list banner leads (its "landingKey"): a deal, a category, a plan, or a web page
 * opened in the app's web view (URL) or with the navigation bar (URL_NAVI).
 */
enum class CommonPlanType {
    DEAL,
    CATEGORY,
    PLAN,
    URL,
    URL_NAVI
}

package com.veltevik.analytics

/**
 * One record handed to an analyst's track().
 */
interface AnalyticsData

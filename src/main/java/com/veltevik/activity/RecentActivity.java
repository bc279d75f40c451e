package com.veltevik.activity;

/**
 * The recently viewed deals: the My page web screen opened on the recent-view list (its holder
 * passes the page, title and refresh extras). A screen of its own, so that CLEAR_TOP brings back
 * this list rather than another My page screen.
 */
public class RecentActivity extends MyTmonActivity {
}

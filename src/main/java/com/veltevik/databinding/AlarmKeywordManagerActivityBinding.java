/*
 * Binds the alarm_keyword_manager_activity screen: an image button, two LinearLayout sections, a
 * ListView of keywords, a container named listView, a loading progress view, a slim navigation
 * bar, a tab bar, and an included layout exposed as its own nested binding. bind looks up nine
 * views in field order and throws a NullPointerException naming the first missing id. The included
 * layout is found as a plain View and handed to EmptyAlarmkeywordBinding.bind, which receives that
 * include's top view as its root. Both inflate overloads end in bind, and the finished binding
 * keeps only final references.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * A view binding class for 'alarm_keyword_manager_activity.xml' layout
 *
 */
public final class AlarmKeywordManagerActivityBinding implements ViewBinding {

/**
 * The root is a LinearLayout; bind casts the view it is passed to this type.
 */
public final LinearLayout rootView;

@NonNull
public final ImageButton buttonHot;

/**
 * This holds a binding for the included layout, not a view; reach the include's views through this
 * object.
 */
@NonNull
public final EmptyAlarmkeywordBinding emptyAlarmkeyword;

@NonNull
public final ListView keywordList;

@NonNull
public final LinearLayout layoutHot;

@NonNull
public final LinearLayout layoutMy;

/**
 * This field is a LinearLayout, while keywordList holds the actual ListView, so do not treat one
 * as the other.
 */
@NonNull
public final LinearLayout listView;

@NonNull
public final TmonLoadingProgress refresh;

@NonNull
public final SlimNavigationBarView slimNavigationBar;

@NonNull
public final TmonTabBarView tabBar;

/**
 * Parameters follow field order, and a binding built directly skips the presence checks that bind
 * performs.
 */
public AlarmKeywordManagerActivityBinding(LinearLayout rootView, ImageButton buttonHot, EmptyAlarmkeywordBinding emptyAlarmkeyword, ListView keywordList, LinearLayout layoutHot, LinearLayout layoutMy, LinearLayout listView, TmonLoadingProgress refresh, SlimNavigationBarView slimNavigationBar, TmonTabBarView tabBar) {
    this.rootView = rootView;
      this.buttonHot = buttonHot;
      this.emptyAlarmkeyword = emptyAlarmkeyword;
      this.keywordList = keywordList;
      this.layoutHot = layoutHot;
      this.layoutMy = layoutMy;
      this.listView = listView;
      this.refresh = refresh;
      this.slimNavigationBar = slimNavigationBar;
      this.tabBar = tabBar;
}

  @Override
  @NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static AlarmKeywordManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {

  return inflate(inflater, null, false);

}

@NonNull
public static AlarmKeywordManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {

    // Inflated detached so root is the layout's top view, which bind expects. With attachToParent
    // true, a null parent fails in addView.
    final android.view.View root = inflater.inflate(R.layout.alarm_keyword_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
        }

      return bind(root);

}

@NonNull
public static AlarmKeywordManagerActivityBinding bind(@NonNull View rootView) {

int i;
String missingId;
    i = R.id.button_hot;
ImageButton buttonHot = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button_hot);
if(buttonHot == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
// The include is fetched untyped because only its presence is checked here; its inner views are
// bound in the next step.
i = R.id.empty_alarmkeyword;
View emptyAlarmkeyway = ViewBindings.findChildViewById(rootView, R.id.empty_alarmkeyword);
if(emptyAlarmkeyway == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
// This runs before keyword_list is looked up, so any exception from binding the include comes
// ahead of later missing-id errors.
EmptyAlarmkeywordBinding emptyAlarmkeyword = EmptyAlarmkeywordBinding.bind(emptyAlarmkeyway);
i = R.id.keyword_list;
ListView keywordList = (ListView) ViewBindings.findChildViewById(rootView, R.id.keyword_list);
if(keywordList == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.layout_hot;
LinearLayout layoutHot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_hot);
if(layoutHot == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.layout_my;
LinearLayout layoutMy = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_my);
if(layoutMy == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.list_view;
// Found by the id list_view and cast to LinearLayout, so a layout that gives this id to another
// view type fails here with ClassCastException.
LinearLayout listView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.list_view);
if(listView == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.refresh;
TmonLoadingProgress refresh = (TmonLoadingProgress) ViewBindings.findChildViewById(rootView, R.id.refresh);
if(refresh == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.slim_navigation_bar;
SlimNavigationBarView slimNavigationBar = (SlimNavigationBarView) ViewBindings.findChildViewById(rootView, R.id.slim_navigation_bar);
if(slimNavigationBar == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
// tab_bar is the last lookup; if both refresh and tab_bar were missing, the message names refresh
// only.
i = R.id.tab_bar;
TmonTabBarView tabBar = (TmonTabBarView) ViewBindings.findChildViewById(rootView, R.id.tab_bar);
if(tabBar == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root cast to LinearLayout happens last, after all nine lookups succeed.
      return new AlarmKeywordManagerActivityBinding((LinearLayout) rootView, buttonHot, emptyAlarmkeyword, keywordList, layoutHot, layoutMy, listView, refresh, slimNavigationBar, tabBar);

      }
      }

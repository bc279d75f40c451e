// Stand-in for the YouTube Android Player API (a jar, not served): the activity that hosts
// YouTubePlayerViews.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}

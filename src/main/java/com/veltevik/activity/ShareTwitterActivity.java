/*
 * Shares a title, message and link to Twitter with twitter4j, through a chain of dialogs and
 * background tasks. On start it asks to confirm the post directly when consumer credentials and an
 * access token are stored in Preferences. Otherwise it asks for the consumer key and secret, gets
 * a request token, opens the authorization page in a browser, and then asks for the PIN.
 * Confirming the post runs onSubmitTask, which restores or exchanges the access token and on
 * success chains onUpdateTask to post the status. The fields carry state from one step to the
 * next, and the single Twitter client built by initTwitter is reused by all three tasks.
 */
package com.veltevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class ShareTwitterActivity extends TmonActivity {
    /**
     * Opened by the auth dialog's neutral button so the user can look up consumer credentials.
     */
    private final static Uri TWITTER_APPS_URL = Uri.parse("https://apps.twitter.com/ko");

    /**
     * Created lazily by initTwitter in the first task's onPreExecute and shared by every later
     * task.
     */
    private Twitter twitter = null;
    /**
     * Set by requestAuthorization and consumed by fetchAccessToken together with pinCode; it lives
     * only as long as this activity instance.
     */
    private RequestToken requestToken = null;
    /**
     * Non-null either from Preferences at startup or after a successful PIN exchange; when set,
     * requestAuthorization skips the request-token step and fetchAccessToken just reattaches it.
     */
    private AccessToken accessToken = null;
    private String consumerKey = "";
    private String consumerSecret = "";
    /**
     * Stays empty unless the PIN dialog was confirmed; fetchAccessToken picks which token exchange
     * call to make by its length.
     */
    private String pinCode = "";
    /**
     * Text posted by postStatus; replaced by shortMessage after an over-length result.
     */
    String shareMessage = "";
    String shortMessage = "";

    /**
     * Kept so onDestroy can cancel whichever tasks were started.
     */
    AsyncTask<?, ?, ?> authTask;
    AsyncTask<?, ?, ?> submitTask;
    AsyncTask<?, ?, ?> updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter_transparent_layout);

        Log.d(null);

        String strTitle = getIntent().getStringExtra("title");
        String strMessage = getIntent().getStringExtra("message");
        String strLink = getIntent().getStringExtra("link");

        // Example: title "Sale", message "Today only", link "L" gives "Sale\nToday only\nL"; a
        // missing extra is concatenated as "null".
        shareMessage = strTitle + "\n" + strMessage + "\n" + strLink;

        // Fallback without the message body, swapped in by handleUpdateResult when the long text
        // is rejected as too long.
        shortMessage = strTitle + "\n" + strLink;

        // A stored access token skips authorization entirely; otherwise the first-time flow starts
        // with the consumer credential dialog.
        if (checkLoggedIn()) {
            performAutoLogin();
        } else {
            showAuthDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(null);
        // cancel(true) may interrupt the background thread; the null checks cover tasks never
        // started in this run.
        if (authTask != null) {
            authTask.cancel(true);
        }
        if (submitTask != null) {
            submitTask.cancel(true);
        }
        if (updateTask != null) {
            updateTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(null);
        finish();
    }

    /**
     * Confirmation dialog showing the exact text to be posted. It is also where the flow returns
     * after the PIN is entered and after an over-length retry; cancel, back or an outside tap all
     * close the activity.
     */
    private void performAutoLogin(){
        Log.d(null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.twitter_title_send));
        builder.setMessage(shareMessage);
        builder.setPositiveButton(getString(R.string.twitter_button_update),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing a String[] keeps the params array typed as String[], so the cast
                        // in doInBackground succeeds.
                        submitTask = new onSubmitTask().execute(new String[0]);
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(getString(R.string.twitter_button_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Dialog for the consumer key and secret. It is prefilled from Preferences only when both
     * stored values are non-empty.
     */
    private void showAuthDialog(){
        Log.d(null);

        final EditText consumerKeyInput;
        final EditText consumerSecretInput;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.twitter_title_auth));

        String strKey = Preferences.getPreferenceTwitterConsumerKey();
        String strSecret = Preferences.getPreferenceTwitterConsumerKeySecret();

        // connect with twitter.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.twitter_registeration_layout, null);
        TextView notiRegistrationView = (TextView) layout.findViewById(R.id.notiRegistration);
        consumerKeyInput = (EditText) layout.findViewById(R.id.consumerKey);
        consumerSecretInput = (EditText) layout.findViewById(R.id.consumerSecretKey);
        notiRegistrationView.setVisibility(View.VISIBLE);
        consumerKeyInput.setVisibility(View.VISIBLE);
        consumerSecretInput.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(strKey) && !TextUtils.isEmpty(strSecret)) {
            consumerKeyInput.setText(strKey);
            consumerSecretInput.setText(strSecret);
        }
        builder.setView(layout);

        builder.setPositiveButton(getString(R.string.twitter_button_request),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both fields must be non-empty. The values are copied into fields before
                        // the task starts because initTwitter reads them in onPreExecute.
                        if (!TextUtils.isEmpty(consumerKeyInput.getText().toString())
                                && !TextUtils.isEmpty(consumerSecretInput.getText().toString())) {
                            consumerKey = consumerKeyInput.getText().toString();
                            consumerSecret = consumerSecretInput.getText().toString();
                            authTask = new onTwitterAuthTask().execute(new String[0]);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.twitter_toast_consumer_key), Toast.LENGTH_LONG).show();
                            // An empty field ends the whole share rather than reopening the
                            // dialog.
                            finish();
                        }
                    }
                });
        builder.setNegativeButton(getString(R.string.twitter_button_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        // Registered with a null listener and wired in onShow instead. A listener set directly on
        // the Button replaces the dialog's default handler, so opening the page does not dismiss
        // the dialog.
        builder.setNeutralButton(getString(R.string.twitter_button_go_link), null);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton returns the button only once the dialog is shown, which is why this
                // runs in the show listener.
                Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEUTRAL);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Intent.ACTION_VIEW, TWITTER_APPS_URL));
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Collects the PIN shown by the browser page opened in requestAuthorization. It reuses the
     * registration layout but reveals only the PIN field.
     */
    private void showPinCodeDialog(){
        Log.d(null);

        final EditText pinCodeInput;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.twitter_title_auth));

        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.twitter_registeration_layout, null);
        pinCodeInput = (EditText) layout.findViewById(R.id.consumerPinCode);
        pinCodeInput.setVisibility(View.VISIBLE);

        builder.setView(layout);

        builder.setPositiveButton(getString(R.string.twitter_button_request),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(pinCodeInput.getText().toString())) {
                            pinCode = pinCodeInput.getText().toString();
                            dialog.dismiss();

                            // Returns to the confirmation dialog; the PIN is used only when the
                            // user then confirms and onSubmitTask runs fetchAccessToken.
                            performAutoLogin();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.twitter_toast_pin_code), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                });
        builder.setNegativeButton(getString(R.string.twitter_button_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        builder.create().show();
    }

    /**
     * Returns true only when the consumer key, the secret and both access token parts are
     * non-empty in Preferences. It loads the consumer credentials into the fields even when it
     * returns false.
     */
    private boolean checkLoggedIn() {
        consumerKey = Preferences.getPreferenceTwitterConsumerKey();
        consumerSecret = Preferences.getPreferenceTwitterConsumerKeySecret();
        if (!TextUtils.isEmpty(consumerKey) && !TextUtils.isEmpty(consumerSecret)) {
            accessToken = loadAccessToken2();
            if (accessToken != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on onTwitterAuthTask's background thread. Returns an empty string on success or when an
     * access token already exists, and the localized auth error text when the request token call
     * throws.
     */
    private String requestAuthorization() {
        Log.d(null);
        String errorMsg = "";

        // Request token when no access token is stored
        if (accessToken == null) {
            try {
                // Initial request to twitter server.
                requestToken = twitter.getOAuthRequestToken();
                if (requestToken != null && Log.DEBUG) {
                    Log.d("twitterAuth(): mRequestToken: " + requestToken);
                }
            } catch (twitter4j.TwitterException te) {
                te.printStackTrace();
                if (Log.DEBUG) {
                    Log.d("twitterAuth(): TwitterException: " + te.toString());
                }
                return getString(R.string.twitter_toast_error_auth);
            }

            // Keep preference
            Preferences.setPreferenceTwitterConsumerKey(consumerKey);
            Preferences.setPreferenceTwitterConsumerKeySecret(consumerSecret);

            if (requestToken != null) {
                // Access PIN code.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL())));
            }
        }
        return errorMsg;
    }

    /**
     * Runs on onSubmitTask's background thread and returns "" on success, which lets the caller
     * chain the status update. With a stored token it only attaches it; otherwise it exchanges the
     * request token and PIN for an access token.
     */
    private String fetchAccessToken() {
        if (Log.DEBUG) {
            Log.d("twitterSubmit()");
        }

        if (accessToken != null) {
            // Re-login
            twitter.setOAuthAccessToken(accessToken);
        } else {
            // Register pinCode.
            AccessToken longLiveToken = null;

            try {
                if (pinCode.length() > 0) {
                    longLiveToken = twitter.getOAuthAccessToken(requestToken, pinCode);
                } else {
                    longLiveToken = twitter.getOAuthAccessToken();
                }
            } catch (twitter4j.TwitterException e) {
                // Status 401 maps to the auth error text and any other status to the generic
                // error; either non-empty result makes handleSubmitResult finish.
                if (e.getStatusCode() == 401) {
                    return getString(R.string.twitter_toast_error_auth);
                } else {
                    e.printStackTrace();
                    return getString(R.string.twitter_toast_error);
                }
            }

            // Keep access token
            accessToken = longLiveToken;
            twitter.setOAuthAccessToken(longLiveToken);
            // Persisted so that the next launch passes checkLoggedIn and skips authorization.
            Preferences.setPreferenceTwitterAccessToken(longLiveToken.getToken());
            Preferences.setPreferenceTwitterAccessTokenSecret(longLiveToken.getTokenSecret());
        }

        return "";
    }

    /**
     * Posts shareMessage and returns text for a toast: the success string on success, otherwise a
     * message chosen by status code. Example: a 403 whose error message contains neither
     * "duplicate" nor "140" leaves errorMsg empty, so handleUpdateResult finishes without a toast.
     */
    private String postStatus() {
        if (Log.DEBUG) {
            Log.d("twitterUpdateStatus()");
        }
        String sendMsg = shareMessage;
        String errorMsg = "";

        try {
            twitter.updateStatus(sendMsg);
            // Success also returns a non-empty string, so handleUpdateResult shows it as a toast
            // before finishing.
            errorMsg = getString(R.string.twitter_toast_updated);

            if (Log.DEBUG) {
                Log.d("twitterUpdateStatus(): sendMsg: " + sendMsg);
            }
        } catch (twitter4j.TwitterException te) {
            if (403 == te.getStatusCode()) {
                String report = te.getErrorMessage();
                if (report.contains("duplicate")) {
                    errorMsg = getString(R.string.twitter_toast_duplicated);
                } else if (report.contains("140")) {
                    errorMsg = getString(R.string.twitter_toast_over_limited_textsize);
                }
            } else if (401 == te.getStatusCode()) {
                errorMsg = getString(R.string.twitter_toast_error_auth);
                // Clearing the stored token makes the next launch fail checkLoggedIn and go
                // through the auth dialog again; the in-memory accessToken is left as it is.
                Preferences.setPreferenceTwitterAccessToken("");
                Preferences.setPreferenceTwitterAccessTokenSecret("");
            } else {
                errorMsg = getString(R.string.twitter_toast_error);
            }

            if (Log.DEBUG) {
                Log.d("twitterUpdateStatus(): errorCode: " + te.getStatusCode() + " errorMsg: " + errorMsg);
            }
        }
        return errorMsg;
    }

    /**
     * Builds an AccessToken from the stored token and secret, or returns null when either one is
     * null or empty.
     */
    private AccessToken loadAccessToken2() {
        if (Log.DEBUG) {
            Log.d("loadAccessToken()");
        }
        String strToken = Preferences.getPreferenceTwitterAccessToken();
        String strTokenSecret = Preferences.getPreferenceTwitterAccessTokenSecret();

        if (strToken != null && strTokenSecret != null
                && !TextUtils.isEmpty(strToken)
                && !TextUtils.isEmpty(strTokenSecret)) {
            AccessToken accessToken = new AccessToken(strToken, strTokenSecret);
            if (Log.DEBUG) {
                Log.d("loadAccessToken(): accessToken: " + accessToken);
            }

            return accessToken;
        }

        if (Log.DEBUG) {
            Log.d("loadAccessToken(): There's no saved strToken, strTokenSecret data");
        }
        return null;
    }

    /***
     * Initialize twitter object.
     ***/
    private void initTwitter() {
        if (Log.DEBUG) {
            Log.d("getInstance()");
        }
        // Built once per activity, so consumerKey and consumerSecret are read only on this first
        // call; the consumer is set only when both are non-empty.
        if (twitter == null) {
            twitter = new TwitterFactory().getInstance();
            if (!TextUtils.isEmpty(consumerKey) && !TextUtils.isEmpty(consumerSecret)) {
                twitter.setOAuthConsumer(consumerKey, consumerSecret);
            }
            if (Log.DEBUG) {
                Log.d("getInstance(): strKey: " + consumerKey);
            }
        }
    }

    /**
     * First-time authorization step: initTwitter runs on the UI thread and requestAuthorization in
     * the background, then the PIN dialog opens on success, or a toast shows and the activity
     * finishes on error.
     */
    class onTwitterAuthTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            initTwitter();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast relies on execute having been called with a String[]; the raw AsyncTask
            // type passes that array through unchanged.
            return runAuth((String[]) params);
        }

        protected String runAuth(String... params) {
            if (Log.DEBUG) {
                Log.d("onTwitterAuthTask()");
            }

            return requestAuthorization();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleAuthResult((String) result);
        }

        protected void handleAuthResult(String errorMsg) {
            super.onPostExecute(errorMsg);
            if (!TextUtils.isEmpty(errorMsg)){
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                if (Log.DEBUG) {
                    Log.d("twitterSubmit() errorMsg: " + errorMsg);
                }
                finish();
            }else{
                showPinCodeDialog();
            }
        }
    }

    /**
     * Second step: makes sure the client carries an access token, then on success starts
     * onUpdateTask.
     */
    class onSubmitTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            initTwitter();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return runSubmit((String[]) params);
        }

        protected String runSubmit(String... params) {
            if (Log.DEBUG) {
                Log.d("onSubmitTask()");
            }

            return fetchAccessToken();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleSubmitResult((String) result);
        }

        protected void handleSubmitResult(String errorMsg) {
            super.onPostExecute(errorMsg);
            if (!TextUtils.isEmpty(errorMsg)){
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                if (Log.DEBUG) {
                    Log.d("twitterSubmit() errorMs g: " + errorMsg);
                }
                finish();
            }else{
                // Started from onPostExecute, so it runs on the UI thread as AsyncTask.execute
                // requires.
                updateTask = new onUpdateTask().execute(new String[0]);
            }
        }
    }

    /**
     * Final step: posts the status, then either finishes or retries with the shorter text.
     */
    class onUpdateTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            initTwitter();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return runUpdate((String[]) params);
        }

        protected String runUpdate(String... params) {
            if (Log.DEBUG) {
                Log.d("onUpdateTask()");
            }

            return postStatus();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleUpdateResult((String) result);
        }

        protected void handleUpdateResult(String errorMsg) {
            super.onPostExecute(errorMsg);
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                if (Log.DEBUG) {
                    Log.d("onUpdateTask() errorMsg: " + errorMsg);
                }
                // Only a result containing "140" triggers the retry. shareMessage becomes
                // shortMessage and the confirmation dialog is shown again, which leads to a new
                // onSubmitTask.
                if (errorMsg.contains("140")) {
                    shareMessage = shortMessage;
                    performAutoLogin();
                    return;
                }
            }
            finish();
        }
    }
}

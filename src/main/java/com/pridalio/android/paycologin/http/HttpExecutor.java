/*
 * Sends a POST with a URL-encoded form body and parses the reply as a JSON object. postSync does
 * the work on the calling thread and throws on failure. post runs postSync on a shared pool and
 * reports either the wrapped body or the exception to the listener, on that pool thread.
 */
package com.pridalio.android.paycologin.http;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.http.api.result.ApiResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Posts form parameters to a PAYCO API on a background thread and hands back the JSON body. */
public class HttpExecutor {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent posts don't
     * queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface OnResponseListener {
        void onSuccess(@NonNull ApiResult<JSONObject> result);

        void onFailure(@NonNull Exception e);
    }

    public static void post(final String url, final Map<String, String> params, final OnResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject body;
                try {
                    body = postSync(url, params);
                } catch (Exception e) {
                    listener.onFailure(e);
                    return;
                }
                // Called outside the try, so an exception thrown by the listener is not turned
                // into onFailure. The wrapped body is null when the reply was empty.
                listener.onSuccess(new ApiResult<>(body));
            }
        });
    }

    public static JSONObject postSync(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Puts an ampersand only between pairs. For example, a=1 and b="x y" encode as
            // a=1&b=x+y, because URLEncoder writes a space as a plus sign.
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both timeouts are 10 seconds, so a stalled connect or read throws instead of holding
            // the pool thread indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body must be written before the response is read; getInputStream sends the
            // request, and it throws an IOException for error statuses such as 4xx and 5xx.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, and the loop stops on any value that
                // isn't positive.
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                String text = bytes.toString("UTF-8");
                // An empty body gives null rather than an exception, while text that isn't a JSON
                // object throws JSONException to the caller.
                return text.isEmpty() ? null : new JSONObject(text);
            }
        } finally {
            // Runs on every path, including after an exception, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}

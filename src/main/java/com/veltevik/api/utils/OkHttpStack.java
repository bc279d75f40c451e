/*
 * Volley HTTP stack that opens each request's connection through an OkHttp client instead of the
 * platform HttpURLConnection. The no-argument constructor uses the shared client from
 * OkHttpProvider. Both constructors install a default TLS socket factory on the client before
 * wrapping it.
 */
package com.veltevik.api.utils;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.veltevik.network.OkHttpProvider;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLContext;

public class OkHttpStack extends HurlStack {
    private final OkUrlFactory urlFactory;

    public OkHttpStack() {
    	this(OkHttpProvider.getInstacne().getOkHttpClient());
    }

    public OkHttpStack(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        try {
	        // Force a TLS socket factory on the client.
	        SSLContext sslContext = SSLContext.getInstance("TLS");
	        sslContext.init(null, null, null);
	        client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
	        // Any setup failure becomes an AssertionError without a cause, so the original
	        // exception is lost.
	        throw new java.lang.AssertionError();
        }
        this.urlFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return urlFactory.open(url);
    }
}

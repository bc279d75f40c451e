package com.veltevik.chat.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat server's REST calls (Volley): past sessions, the survey vote and the FAQ page. CHAT_URL
 * is the socket server, GATEWAY_URL the REST server; ChatHistoryActivity.initAPI sets both from
 * the host type. Every call sends the user's token and pid from Utils.
 */
public class Api {
    public static String CHAT_URL = "http://chat-server.example";
    public static String GATEWAY_URL = "https://api-server.example";

    /**
     * A setting: the server that each of the addresses above stands for, where it isn't the address
     * itself. Tests and the start command point the chat's servers at this machine's stand-ins here.
     */
    public static final Map<String, String> servers = new HashMap<>();

    private final RequestQueue queue;

    public Api(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static String getChatUrl() {
        return server(CHAT_URL);
    }

    /** The server that the given address stands for (the setting servers). */
    public static String server(String url) {
        String server = servers.get(url);
        return server == null ? url : server;
    }

    /** The picture of emoticon number emotionId. */
    public static String getEmoticonUrl(String emotionId) {
        return server(CHAT_URL) + "/emoticons/" + emotionId + ".png";
    }

    /** A page of past messages, older than session sessionId's; null asks for the newest. */
    public void getHistory(Integer sessionId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = server(GATEWAY_URL) + "/api/chat/history" + (sessionId == null ? "" : "?session_id=" + sessionId);
        add(Request.Method.GET, url, null, success, error);
    }

    /** Tells the server that the user answered the survey of session sessionId. */
    public void sendVote(int sessionId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        JSONObject body = new JSONObject();
        try {
            body.put("session_id", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        add(Request.Method.POST, server(GATEWAY_URL) + "/api/chat/vote", body, success, error);
    }

    /** The FAQ page's address, in data.mobile. */
    public void faqInfo(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        add(Request.Method.GET, server(GATEWAY_URL) + "/api/chat/faq", null, success, error);
    }

    private void add(int method, String url, JSONObject body, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        queue.add(new JsonObjectRequest(method, url, body, success, error) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-AUTH-TOKEN", Utils.tmonToken == null ? "" : Utils.tmonToken);
                headers.put("permanent", Utils.tmonPid == null ? "" : Utils.tmonPid);
                headers.put("version", Utils.tmonAppVersion == null ? "" : Utils.tmonAppVersion);
                headers.put("platform", "ad");
                return headers;
            }
        });
    }
}

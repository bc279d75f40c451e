/*
 * Keeps one Socket.IO connection to the chat server and relays traffic both ways. init() asks
 * TmonChatApi for the user token and pid when Utils lacks them, builds the connection URL with
 * URL-encoded query values, and creates the socket when a user id is set. connect() creates a
 * socket if there is none, re-registers the event handlers and opens the connection. The send
 * methods turn message objects into JSON and emit them under fixed event names, while the Emitter
 * listeners hand incoming events to the registered foreground or background listener on the main
 * thread. disconnect() closes and drops the socket, so the next connect() builds a new one from
 * the current chatUrl.
 */
package com.veltevik.chat.chatservice;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.veltevik.chat.OnClientCallbackEventListener;
import com.veltevik.chat.TmonChatApi;
import com.veltevik.chat.chatmessages.ChatItem;
import com.veltevik.chat.chatmessages.NightMessage;
import com.veltevik.chat.socketmessages.Action;
import com.veltevik.chat.socketmessages.CallbackResponse;
import com.veltevik.chat.socketmessages.Delivery;
import com.veltevik.chat.socketmessages.History;
import com.veltevik.chat.socketmessages.Message;
import com.veltevik.chat.socketmessages.PushStatus;
import com.veltevik.chat.socketmessages.SessionCancel;
import com.veltevik.chat.socketmessages.SessionExit;
import com.veltevik.chat.utils.Api;
import com.veltevik.chat.utils.Utils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance(). The socket and both listener fields are
 * shared by every caller, so a listener set by one screen replaces the one set by another.
 */
public class SocketHelper
{
    /**
     * Base chat URL plus the query string built in init(). createSocket() reads it, so changes
     * only take effect after init() runs again, as the chat (ChatActivity) runs it on opening.
     */
    private String chatUrl;
    /**
     * Null until createSocket() runs, and set back to null by disconnect(). Most send methods
     * return quietly while it is null.
     */
    private Socket socket;

    // 사용자 id
    private int userId;

    /**
     * Shared Gson used only to read messageType from incoming message and update payloads before
     * routing them.
     */
    private Gson gson = Utils.getGson();

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the single instance, on
     * the first call to get(). Class initialisation runs once, so concurrent first calls still see
     * one instance.
     */
    private static abstract class SocketHelperHolder {
        private static final SocketHelper instance = new SocketHelper();

        private static SocketHelper get() {
            return instance;
        }
    }

    /**
     * The first call runs the private constructor, and so init(), on the calling thread.
     */
    public static SocketHelper getInstance()
    {
        return SocketHelperHolder.get();
    }

    /**
     * Runs init() once at creation. Later calls to init() rebuild chatUrl and may create a new
     * socket.
     */
    private SocketHelper()
    {
        init();
    }

    /**
     * Reads Utils.userId, Utils.tmonToken, Utils.tmonPid and Utils.tmonAppVersion. The URL is
     * built from whatever Utils holds once the doWork calls return, so a pid or token that is
     * still null at that point is not part of this chatUrl.
     */
    public void init()
    {
        // UserId 설정
        userId = Utils.userId;

        // 토큰과 TmonPid를 얻어옴
        final TmonChatApi tmonChatApi = TmonChatApi.getInstance();

        // Both lookups register their callback on the same TmonChatApi instance with the same
        // setter, so when both are needed the pid lookup starts only after the token result
        // arrives.
        if(Utils.tmonToken == null)
        {
            // Listener for the token lookup. It is replaced by the pid listener when requestPid()
            // runs.
            tmonChatApi.setOnClientCallbackEventListener(new OnClientCallbackEventListener() {
                @Override
                public void onResult(Object obj) {
                    // Routes the untyped callback to the String overload below; a non-String
                    // result would throw ClassCastException here.
                    onResult((String) obj);
                }
                public void onResult(String tmon_user_token) {
                    Utils.tmonToken = tmon_user_token;
                    // Starts the pid lookup only after the token has arrived, and only if no pid
                    // is known yet. This chains the two requests so they do not overwrite each
                    // other's listener.
                    if (Utils.tmonPid == null) {
                        requestPid(tmonChatApi);
                    }
                }
            });
            tmonChatApi.doWork("get_user_access_token_info");
        }
        else if(Utils.tmonPid == null)
        {
            // Token already known: only the pid needs fetching.
            requestPid(tmonChatApi);
        }

        // Starts from the base chat URL; the query string is appended after it.
        StringBuilder builder = new StringBuilder(Api.getChatUrl());

        String appVersion;
        String deviceInfo;

        try
        {
            // Example: an app version of 5.1.0 gives "Android(5.1.0)". The device value is model
            // and OS release, such as "Pixel 6(13)", before encoding.
            appVersion = String.format("Android(%s)", Utils.tmonAppVersion);
            deviceInfo = String.format("%s(%s)", Build.MODEL, Build.VERSION.RELEASE);

            // Parameters are appended in a fixed order (pid, token, app version, device info),
            // each value URL-encoded as UTF-8, so spaces and parentheses become %-escapes.
            builder.append("?user_pid=");
            builder.append(URLEncoder.encode(Utils.tmonPid, "utf-8"));

            builder.append("&user_token=");
            builder.append(URLEncoder.encode(Utils.tmonToken, "utf-8"));

            builder.append("&app_version=");
            builder.append(URLEncoder.encode(appVersion, "utf-8"));

            builder.append("&device_info=");
            builder.append(URLEncoder.encode(deviceInfo, "utf-8"));
        }
        catch (Exception e)
        {
            // The exception is only printed. Whatever had been appended before the failure is kept
            // by the finally block.
            e.printStackTrace();
        }
        finally
        {
            // Runs on both paths, so chatUrl is replaced on every init(), even when the query is
            // incomplete.
            chatUrl = builder.toString();
        }

        // Socket 생성
        if (userId != 0)
        {
            // A user id of 0 skips socket creation here, but connect() will still create one from
            // this chatUrl.
            createSocket();
        }
    }

    /**
     * Replaces whatever callback TmonChatApi held, so the next doWork result is stored as the pid.
     */
    private void requestPid(TmonChatApi tmonChatApi)
    {
        tmonChatApi.setOnClientCallbackEventListener(new OnClientCallbackEventListener() {
            @Override
            public void onResult(Object obj) {
                onResult((String) obj);
            }
            public void onResult(String tmon_pid) {
                // Written to the shared Utils field; only a later init() puts it into chatUrl.
                Utils.tmonPid = tmon_pid;
            }
        });
        tmonChatApi.doWork("get_user_pid_info");
    }

    /**
     * Builds the socket but does not connect it or attach handlers; connect() does both.
     */
    private void createSocket()
    {
        IO.Options options = new IO.Options();

        // Reconnection waits are capped at 1000 ms and the connection timeout is 1000 ms.
        options.reconnectionDelayMax = 1000;
        options.timeout = 1000;
        // Only the WebSocket transport is used, and with upgrade off the client never starts on
        // polling and switches later.
        options.transports = new String[]{"websocket"};
        options.upgrade = false;

        try
        {
            Log.i("SOCKET", "Initializing mSocket variable");
            // chatUrl carries the pid and token in its query; the log below uses the base URL
            // only.
            socket = IO.socket(chatUrl, options);
            // 토큰이 포함된 쿼리는 로그에 남기지 않음
            Utils.log("socket connection", Api.getChatUrl());
            return;
        }
        catch (URISyntaxException e)
        {
            // A malformed chatUrl is rethrown as an unchecked exception, so connect() or init()
            // fails instead of leaving socket null.
            throw new RuntimeException(e);
        }
    }

    /**
     * Safe to call more than once: handlers are re-registered without duplicates, and connect() is
     * skipped when the socket is already connected.
     */
    public void connect()
    {
        Utils.log("+_+_+_+_+SOCKET+_+_+_+_+", "Start Connecting");

        // 처음에는 소켓이 없으니 생성
        if (socket == null)
        {
            // Needed after disconnect(), which nulls the field, and when init() skipped creation
            // because userId was 0.
            createSocket();
        }

        if (socket != null)
        {
            // Handlers are attached before connect() so the connect event cannot fire before
            // connectListener is registered.
            attachListeners();

            if (!socket.connected())
            {
                Log.i("SOCKET", "Connecting");
                socket.connect();
            }
        }
    }

    /**
     * False both when no socket exists and when one exists but is not connected.
     */
    public boolean isConnected()
    {
        return socket != null && socket.connected();
    }

    /**
     * Closes the socket and nulls the field, so a later connect() builds a fresh socket from the
     * current chatUrl and attaches the handlers again.
     */
    public void disconnect()
    {
        Utils.log("+_+_+_+_+SOCKET+_+_+_+_+", "Start Disconnecting");

        if (socket != null)
        {
            if (socket.connected())
            {
                Log.i("SOCKET", "Disconnecting");
                socket.disconnect();
            }

            // close() runs even if the socket was not connected, to release a socket that is still
            // trying to reconnect.
            socket.close();
            socket = null;
        }
    }

    /**
     * Takes no arguments and uses the same listener field instances for off() and on(), so calling
     * it on every connect() never stacks duplicate handlers on one socket.
     */
    private void attachListeners()
    {
        Log.i("SOCKET", "setListeners");

        if (socket != null)
        {
            // Removes the exact listener objects first; on() alone would add a second copy each
            // time connect() runs.
            socket.off(Socket.EVENT_CONNECT, connectListener);
            socket.off(Socket.EVENT_DISCONNECT, disconnectListener);
            socket.off(Socket.EVENT_CONNECT_ERROR, connectErrorListener);

            socket.off("user_message_v5", messageListener);
            socket.off("session_action_v5", agentActionListener);
            socket.off("session_history_v5", historyListener);
            socket.off("message_delivery_v5", deliveryListener);
            socket.off("update_message_v5", updateListener);
            socket.off("login_v5", userInfoListener);
            socket.off("session_update_v5", sessionUpdateListener);
            socket.off("login_fail_v5", loginFailListener);
            socket.off("service_state_v6", serviceStateListener);
            socket.off("background_v5", backgroundStateListener);
            socket.off("duplicate_access_v5", duplicateAccessListener);
            socket.off("user_delay_count_v5", userDelayListener);

            // Registers the connection lifecycle handlers and the server events that are forwarded
            // to the listeners.
            socket.on(Socket.EVENT_CONNECT, connectListener);
            socket.on(Socket.EVENT_DISCONNECT, disconnectListener);
            socket.on(Socket.EVENT_CONNECT_ERROR, connectErrorListener);

            socket.on("user_message_v5", messageListener);
            socket.on("session_action_v5", agentActionListener);
            socket.on("session_history_v5", historyListener);
            socket.on("message_delivery_v5", deliveryListener);
            socket.on("update_message_v5", updateListener);
            socket.on("login_v5", userInfoListener);
            socket.on("session_update_v5", sessionUpdateListener);
            socket.on("login_fail_v5", loginFailListener);
            socket.on("service_state_v6", serviceStateListener);
            socket.on("background_v5", backgroundStateListener);
            socket.on("duplicate_access_v5", duplicateAccessListener);
            socket.on("user_delay_count_v5", userDelayListener);
        }
    }

    /**
     * Converts the chat item to its socket message and goes through the JSON overload, so the same
     * connected check applies.
     */
    public void sendMessage(ChatItem item)
    {
        Message socketMessage = item.getSocketMessage();
        sendMessage(socketMessage.toJSONObject());
    }

    /**
     * Unlike the other senders, this one needs a connected socket, not just an existing one. When
     * it is not connected the message is dropped without error.
     */
    public void sendMessage(JSONObject data)
    {
        if (socket != null && socket.connected())
        {
            try
            {
                // Removes "path" from the caller's message_data object in place before sending. If
                // message_data is missing, the JSONException is printed and the message is still
                // sent unchanged.
                JSONObject messageData = data.getJSONObject("message_data");
                messageData.remove("path");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            Log.i("user_message_v5", data.toString());
            // Emitted under the same event name that messageListener handles for incoming
            // messages.
            socket.emit("user_message_v5", data);
        }
    }

    public void sendDelivery(Delivery delivery)
    {
        // Only checks that a socket exists. If it is not connected, whether the emit is buffered
        // is up to the Socket.IO client.
        if (socket == null)
        {
            return;
        }

        JSONObject data = delivery.toJSONObject();

        Log.i("message_delivery_v5", data.toString());
        socket.emit("message_delivery_v5", data);
    }

    /**
     * Requests history. The reply comes back on the same event name and reaches historyListener.
     */
    public void getHistory(History history)
    {
        if (socket == null)
        {
            return;
        }

        JSONObject data = history.toJSONObject();

        Log.i("session_history_v5", data.toString());
        socket.emit("session_history_v5", data);
    }

    /**
     * Sends an edit of an existing message. Like sendMessage, it strips "path" from message_data,
     * but it emits even when the socket is not connected.
     */
    public void sendUpdate(Message message)
    {
        if(socket == null)
            return;

        JSONObject data = message.toJSONObject();

        try
        {
            // A missing message_data object only prints the exception; the update is still
            // emitted.
            JSONObject messageData = data.getJSONObject("message_data");
            messageData.remove("path");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        Log.i("update_message_v5", data.toString());
        socket.emit("update_message_v5", data);
    }

    /**
     * Emits the action JSON unchanged under session_action_v5, the event that agentActionListener
     * also receives.
     */
    public void sendAction(Action action)
    {
        if (socket == null)
        {
            return;
        }

        JSONObject data = action.toJSONObject();

        Log.i("session_action_v5", data.toString());
        socket.emit("session_action_v5", data);
    }

    /**
     * Removes "text" from the night_file_message object before emitting. As in the other senders,
     * a missing object only prints the exception.
     */
    public void sendSessionCreate(NightMessage nightMessage)
    {
        if(socket == null)
            return;

        JSONObject data = nightMessage.toJSONObject();
        try
        {
            JSONObject messageData = data.getJSONObject("night_file_message");
            messageData.remove("text");
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        Log.i("night_session_create_v6", "sendSessionCreate!!!");
        socket.emit("night_session_create_v6", data);
    }

    // 상담 종료
    public void sendSessionClose(CallbackResponse callbackResponse)
    {
        // Sends the callback response's JSON as the session close request.
        if (socket == null)
        {
            return;
        }

        JSONObject data = callbackResponse.toJSONObject();

        Log.i("session_close_v5", data.toString());
        socket.emit("session_close_v5", data);
    }

    // 상담 취소
    public void sendSessionCancel(SessionCancel sessionCancel)
    {
        // Besides the socket check, a null JSON from SessionCancel also skips the emit.
        if (socket == null)
        {
            return;
        }

        JSONObject data = sessionCancel.toJSONObject();

        if(data == null)
            return;

        Log.i("session_cancel_v6", "sendSessionCancel!!!");
        socket.emit("session_cancel_v6", data);
    }

    /**
     * Sends the push notification status JSON unchanged.
     */
    public void sendPushStatus(PushStatus pushStatus)
    {
        if (socket == null)
        {
            return;
        }

        JSONObject data = pushStatus.toJSONObject();

        Log.i("push_status_v5", data.toString());
        socket.emit("push_status_v5", data);
    }

    /**
     * Sends the session exit JSON unchanged.
     */
    public void sendSessionExit(SessionExit exit)
    {
        if (socket == null)
        {
            return;
        }

        JSONObject data = exit.toJSONObject();

        Log.i("session_exit_v5", data.toString());
        socket.emit("session_exit_v5", data);
    }

    /**
     * Sends an empty object as a query. The answer comes back on the same event name, which
     * serviceStateListener handles.
     */
    public void getServiceStatus()
    {
        if (socket == null)
        {
            return;
        }

        JSONObject data = new JSONObject();

        Log.i("service_state_v6", "get service state!!!");
        socket.emit("service_state_v6", data);
    }

    /**
     * Reports whether the app is in the background ("BG") or foreground ("FG"). The server may
     * answer on background_v5, which backgroundStateListener receives.
     */
    public void sendBackgroundState(boolean isBackground)
    {
        if (socket == null)
        {
            return;
        }

        String state = (isBackground)? "BG" : "FG";

        // true gives {"state":"BG"} and false gives {"state":"FG"}. Only these two literals are
        // possible, so the string is valid JSON.
        String json = "{\"state\":\"" + state + "\"}";
        JSONObject data = null;

        try
        {
            data = new JSONObject(json);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Guards the case where parsing threw and data stayed null.
        if (data == null)
        {
            return;
        }

        Log.i("background_v5", data.toString());
        socket.emit("background_v5", data);
    }

    /**
     * Foreground callbacks. Each one is invoked on the main thread, with the raw first event
     * argument converted to a String where a parameter exists.
     */
    public interface OnSocketMessagesListener
    {
        void onConnect();
        void onConnectionError();
        void onDisconnect();
        void onAgentAction(String data);
        void onMessage(String data);
        void onHistoryList(String data);
        void onDelivery(String data);
        void onUpdate(String data);
        void onUserInfo(String data);
        void onSessionUpdate(String data);
        void onLoginFail();
        void onServiceState(String data);
        void onBackgroundState(String data);
        void onDuplicateAccess(String data);
        void onUserDelay(String data);
    }

    /**
     * Receives file-type messages and updates, plus login info, which goes to both listeners.
     */
    public interface OnSocketBackgroundMessagesListener
    {
        void onUserInfo(String data);
        void onMessage(String data);
        void onUpdate(String data);
    }

    /**
     * Null means incoming events for this listener are dropped. The handlers check it twice:
     * before posting and again when the Runnable runs.
     */
    private OnSocketMessagesListener mListener;
    private OnSocketBackgroundMessagesListener mBackgroundListener;

    /**
     * Overloaded on the listener type; which field changes depends on the argument's static type.
     */
    public void setListener(OnSocketMessagesListener listener)
    {
        mListener = listener;
    }

    /**
     * Clears the field whatever listener is passed, even one that is not the current listener.
     */
    public void removeListener(OnSocketMessagesListener listener)
    {
        mListener = null;
    }

    public void setListener(OnSocketBackgroundMessagesListener listener)
    {
        mBackgroundListener = listener;
    }

    public void removeListener(OnSocketBackgroundMessagesListener listener)
    {
        mBackgroundListener = null;
    }

    /**
     * The Socket.IO client invokes these handlers off the main thread. Each one posts to the main
     * looper so the listener can touch the UI.
     */
    private Emitter.Listener connectErrorListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            // Reads args[0], so it expects the error event to carry at least one argument.
            Log.i("ON_SOCKET_MESSAGE", "onConnectError | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Checked again because the listener may be removed between post() and
                        // run(); without it a late event would hit a null field.
                        if (mListener != null) mListener.onConnectionError();
                    }
                });
            }
        }
    };

    /**
     * No payload is passed on; the listener only learns that the connection is up.
     */
    private Emitter.Listener connectListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onConnect | " + args.toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onConnect();
                    }
                });
            }
        }
    };

    /**
     * Fires on dropped connections as well as after disconnect(), as long as the socket still has
     * this handler.
     */
    private Emitter.Listener disconnectListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onDisconnect | " + args.toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onDisconnect();
                    }
                });
            }
        }
    };

    /**
     * Forwards session actions as raw JSON text; no parsing happens here.
     */
    private Emitter.Listener agentActionListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onAgentAction | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onAgentAction(args[0].toString());
                    }
                });
            }
        }
    };

    /**
     * Parses the payload only to choose a listener. Messages of type "file" go to the background
     * listener and all others go to the foreground listener, never to both.
     */
    private Emitter.Listener messageListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            // Empty payloads are dropped before parsing and logging.
            if (TextUtils.isEmpty(args[0].toString()))
            {
                return;
            }

            Log.i("ON_SOCKET_MESSAGE", "onMessageReceived | " + args[0].toString());

            // Parses the string form of the first argument; only messageType is read from the
            // result.
            Message message = gson.fromJson(args[0].toString(), Message.class);

            // A payload without a messageType reaches neither listener.
            if (message == null || TextUtils.isEmpty(message.messageType))
            {
                return;
            }

            // Example: a payload whose messageType is "file" goes to
            // mBackgroundListener.onMessage. With no background listener set, it is dropped and
            // the foreground listener does not see it.
            if ("file".equals(message.messageType))
            {
                if (mBackgroundListener != null)
                {
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mBackgroundListener != null) mBackgroundListener.onMessage(args[0].toString());
                        }
                    });
                }
            }
            else
            {
                if (mListener != null)
                {
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mListener != null) mListener.onMessage(args[0].toString());
                        }
                    });
                }
            }
        }
    };

    /**
     * Delivers the history reply as raw JSON text.
     */
    private Emitter.Listener historyListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onHistoryList | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onHistoryList(args[0].toString());
                    }
                });
            }
        }
    };

    /**
     * Forwards delivery events to the foreground listener only.
     */
    private Emitter.Listener deliveryListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onDelivery | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onDelivery(args[0].toString());
                    }
                });
            }
        }
    };

    /**
     * Same routing as messageListener, but calls onUpdate. File-type updates go to the background
     * listener, and other types go to the foreground one.
     */
    private Emitter.Listener updateListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            if (TextUtils.isEmpty(args[0].toString()))
            {
                return;
            }

            Log.i("ON_SOCKET_MESSAGE", "onUpdate | " + args[0].toString());

            Message message = gson.fromJson(args[0].toString(), Message.class);

            if (message == null || TextUtils.isEmpty(message.messageType))
            {
                return;
            }

            if ("file".equals(message.messageType))
            {
                if (mBackgroundListener != null)
                {
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mBackgroundListener != null) mBackgroundListener.onUpdate(args[0].toString());
                        }
                    });
                }
            }
            else
            {
                if (mListener != null)
                {
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mListener != null) mListener.onUpdate(args[0].toString());
                        }
                    });
                }
            }
        }
    };

    /**
     * Login info is posted separately to each listener that is set, so both may receive it.
     */
    private Emitter.Listener userInfoListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onUserInfo | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onUserInfo(args[0].toString());
                    }
                });
            }

            if (mBackgroundListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mBackgroundListener != null) mBackgroundListener.onUserInfo(args[0].toString());
                    }
                });
            }
        }
    };

    /**
     * Forwards session state changes as raw JSON text.
     */
    private Emitter.Listener sessionUpdateListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onSessionUpdate | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onSessionUpdate(args[0].toString());
                    }
                });
            }
        }
    };

    /**
     * The payload is not logged or passed on; onLoginFail takes no arguments.
     */
    private Emitter.Listener loginFailListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onLoginFail | ");

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onLoginFail();
                    }
                });
            }
        }
    };

    /**
     * Delivers the reply to getServiceStatus(), or any state the server pushes on the same event.
     */
    private Emitter.Listener serviceStateListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onServiceState | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onServiceState(args[0].toString());
                    }
                });
            }
        }
    };

    /**
     * Forwards background_v5 events from the server to the foreground listener.
     */
    private Emitter.Listener backgroundStateListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onBackgroundState | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onBackgroundState(args[0].toString());
                    }
                });
            }
        }
    };

    /**
     * Forwards the server's duplicate access notice; deciding how to react is left to the
     * listener.
     */
    private Emitter.Listener duplicateAccessListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onDuplicateAccess | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onDuplicateAccess(args[0].toString());
                    }
                });
            }
        }
    };

    /**
     * Forwards the user delay event's payload as text, and only to the foreground listener.
     */
    private Emitter.Listener userDelayListener = new Emitter.Listener()
    {
        @Override
        public void call(final Object... args)
        {
            Log.i("ON_SOCKET_MESSAGE", "onUserDelay | " + args[0].toString());

            if (mListener != null)
            {
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mListener != null) mListener.onUserDelay(args[0].toString());
                    }
                });
            }
        }
    };
}

package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the live customer chat's socket.io server (chat/chatservice/SocketHelper), which
 * can't be had here; netty-socketio does the transport. It listens on 127.0.0.1 and keeps one
 * session a user with its messages. A client logs in with the user_token of its address
 * (login_v5 with the user id, or login_fail_v5 for a token it doesn't know); then it answers:
 *   session_history_v5  - the user's session and its messages;
 *   user_message_v5     - keeps the message (id, session, date) and answers message_delivery_v5;
 *   service_state_v6    - the service's state and hours;
 *   session_exit_v5     - ends the user's session (the next message opens a new one).
 * An agent's message (agentSays) is kept in the session and sent to the user's clients.
 * Every event the app sends is recorded (name and data) for the tests.
 */
public class ChatSocketServer {
    private static final int AGENT_ID = 9;

    private final SocketIOServer server;
    private final int port;
    private final Map<String, Integer> users = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> sessions = new LinkedHashMap<>();
    private final Map<Integer, Integer> sessionIds = new LinkedHashMap<>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private int nextMessageId = 1;
    private int nextSessionId = 501;

    private ChatSocketServer(Map<String, Integer> users) throws IOException {
        this.users.putAll(users);
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(this::login);
        server.addEventListener("session_history_v5", Map.class, (client, data, ack) -> {
            record("session_history_v5", data);
            int userId = userOf(client);
            Map<String, Object> history = new LinkedHashMap<>();
            history.put("session_id", sessionOf(userId));
            history.put("user_id", userId);
            history.put("messages", messagesOf(userId));
            client.sendEvent("session_history_v5", history);
        });
        server.addEventListener("user_message_v5", Map.class, (client, data, ack) -> {
            record("user_message_v5", data);
            int userId = userOf(client);
            @SuppressWarnings("unchecked")
            Map<String, Object> message = keep(userId, (Map<String, Object>) data, userId);
            Map<String, Object> delivery = new LinkedHashMap<>();
            delivery.put("session_id", message.get("session_id"));
            delivery.put("message_id", message.get("message_id"));
            delivery.put("message_key", message.get("message_key"));
            delivery.put("state", "received");
            client.sendEvent("message_delivery_v5", delivery);
        });
        server.addEventListener("service_state_v6", Map.class, (client, data, ack) -> {
            record("service_state_v6", data);
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("state", "open");
            state.put("start_time", "09:00");
            state.put("end_time", "18:00");
            client.sendEvent("service_state_v6", state);
        });
        server.addEventListener("session_exit_v5", Map.class, (client, data, ack) -> {
            record("session_exit_v5", data);
            synchronized (this) {
                sessionIds.remove(userOf(client));
            }
        });
    }

    /** Starts a server on a free port of 127.0.0.1 that knows the given users (token to user id). */
    public static ChatSocketServer start(Map<String, Integer> users) throws IOException {
        ChatSocketServer chat = new ChatSocketServer(users);
        chat.server.start();
        return chat;
    }

    /** http://127.0.0.1:port, the address the chat's host setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** "event data" of each event the app sent so far. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** An agent's text message in the user's session, sent to the user's clients. */
    public void agentSays(int userId, String text) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message_key", "agent-" + System.nanoTime());
        message.put("message_type", "text");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("text", text);
        message.put("message_data", data);
        keep(userId, message, AGENT_ID);
        for (SocketIOClient client : server.getAllClients()) {
            if (userOf(client) == userId) client.sendEvent("user_message_v5", message);
        }
    }

    public void stop() {
        server.stop();
    }

    private void login(SocketIOClient client) {
        Integer userId = users.get(client.getHandshakeData().getSingleUrlParam("user_token"));
        if (userId == null) {
            client.sendEvent("login_fail_v5", new LinkedHashMap<>());
            return;
        }
        client.set("user_id", userId);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("user_id", userId);
        client.sendEvent("login_v5", login);
    }

    private static int userOf(SocketIOClient client) {
        Integer userId = client.get("user_id");
        return userId == null ? 0 : userId;
    }

    private synchronized int sessionOf(int userId) {
        return sessionIds.computeIfAbsent(userId, id -> nextSessionId++);
    }

    private synchronized List<Map<String, Object>> messagesOf(int userId) {
        return new ArrayList<>(sessions.getOrDefault(userId, Collections.emptyList()));
    }

    /** Keeps the message in the user's session, from the given sender, with its id and date. */
    private synchronized Map<String, Object> keep(int userId, Map<String, Object> message, int senderId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        message.put("session_id", sessionOf(userId));
        message.put("message_id", nextMessageId++);
        message.put("user_id", senderId);
        message.put("create_date", format.format(new Date()));
        message.put("state", "received");
        sessions.computeIfAbsent(userId, id -> new ArrayList<>()).add(message);
        return message;
    }

    private void record(String event, Object data) {
        events.add(event + " " + data);
    }
}

// Stand-in for the Twitter REST API (its server can't be had here): a small HTTP server on
// loopback that serves the app account and its user timeline from user_timeline.json beside it,
// and the timeline's images from media.png. Its start points twitter4j at it through twitter4j's
// own setting, the system property twitter4j.restBaseURL.
package twitterapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import twitter4j.JSONArray;
import twitter4j.JSONException;
import twitter4j.JSONObject;

public class TwitterApiServer implements HttpHandler {

    private static final int DEFAULT_COUNT = 20;

    private final HttpServer mServer;
    private final JSONObject mUser;
    private final JSONArray mStatuses;
    private final byte[] mMedia;

    private TwitterApiServer(HttpServer server) throws IOException, JSONException {
        mServer = server;
        String base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort();
        JSONObject data = new JSONObject(new String(read("user_timeline.json"), StandardCharsets.UTF_8)
                .replace("{base}", base));
        mUser = data.getJSONObject("user");
        mStatuses = data.getJSONArray("statuses");
        for (int i = 0; i < mStatuses.length(); i++) {
            mStatuses.getJSONObject(i).put("user", mUser);
        }
        mMedia = read("media.png");
        server.createContext("/", this);
        server.start();
        System.setProperty("twitter4j.restBaseURL", base + "/1.1/");
    }

    /** Starts on loopback at the given port, or at a free one when it is 0. */
    public static TwitterApiServer start(int port) throws IOException {
        try {
            return new TwitterApiServer(HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            // Any path under /media/ gets the same PNG, whereas the real service serves a separate
            // image for each URL.
            if (path.startsWith("/media/")) {
                send(exchange, 200, "image/png", mMedia);
            } else if (!String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).startsWith("OAuth ")) {
                sendJson(exchange, 401, "{\"errors\":[{\"code\":32,\"message\":\"Could not authenticate you.\"}]}");
            } else if (path.equals("/1.1/account/verify_credentials.json")) {
                sendJson(exchange, 200, mUser.toString());
            } else if (path.equals("/1.1/statuses/user_timeline.json")) {
                sendJson(exchange, 200, userTimeline(query(exchange.getRequestURI())).toString());
            } else {
                sendJson(exchange, 404, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Newest first, at most count statuses, none newer than max_id (max_id itself included). */
    private JSONArray userTimeline(Map<String, String> query) throws JSONException {
        // count has no upper bound here, unlike the real API, which caps it at 200.
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : DEFAULT_COUNT;
        long maxId = query.containsKey("max_id") ? Long.parseLong(query.get("max_id")) : Long.MAX_VALUE;
        JSONArray timeline = new JSONArray();
        for (int i = 0; i < mStatuses.length() && timeline.length() < count; i++) {
            JSONObject status = mStatuses.getJSONObject(i);
            if (status.getLong("id") <= maxId) {
                timeline.put(status);
            }
        }
        return timeline;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = TwitterApiServer.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}

// Stand-in for the app's backend: the HTTPS server that the app's hosts reach (see the class comment).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (the hosts api.example, scores.example, backend.example,
 * scores-api.example, cricket-backend.example and policy.example, which the build maps to
 * 127.0.0.1): one HTTPS server on 127.0.0.1:443. It issues tokens for the configured secret,
 * refuses requests without an issued token, answers /CricLiveApi/.../FILE.php from the data file's
 * endpoint table (see BackendData), counts votes and serves the privacy page. GET
 * /images/KIND/FILE answers with the placeholder PNG of that kind in stubs/images/ (KIND.png:
 * teams, players, news, highlights) for any file name; a kind without one is 404.
 *
 * <p>Settings (system properties): backend.data (data file, default stubs/backend-data.json),
 * backend.keystore (JKS key store, default target/backend/keystore.jks, password changeit, alias
 * backend), backend.secret (the secret that token.php accepts, default YOUR_SECRET_KEY).
 */
public final class BackendServer {
    public static final String DEFAULT_DATA = "stubs/backend-data.json";
    public static final String DEFAULT_KEYSTORE = "target/backend/keystore.jks";
    public static final String DEFAULT_SECRET = "YOUR_SECRET_KEY";
    static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    static final String TOKEN_FILE = "token.php";
    /** Called without a token by MatchDetailsFragment (GET counts, POST a vote), so it is open. */
    static final String VOTING_FILE = "voting.php";
    static final String API_PREFIX = "/CricLiveApi/";
    static final String POLICY_PATH = "/privacy/home";
    static final String IMAGES_DIR = "stubs/images";

    private static HttpsServer server;
    private static BackendData data;
    private static final Set<String> tokens = new HashSet<>();
    private static final Set<String> failing = new HashSet<>();
    private static final SecureRandom random = new SecureRandom();

    private BackendServer() {
    }

    /** Starts listening on 127.0.0.1:443; does nothing when already running. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (data == null) {
            resetData();
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("backend.keystore", DEFAULT_KEYSTORE)))) {
                keyStore.load(in, KEYSTORE_PASSWORD);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, KEYSTORE_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", BackendServer::handle);
            https.start();
            server = https;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("backend key store", e);
        }
    }

    /** Stops the server; data, votes and tokens stay for a later start. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Replaces the top-level sections that the given JSON names ("matches", "news", "endpoints"
     * …); the others stay as they are.
     */
    public static synchronized void setData(String json) {
        if (data == null) {
            resetData();
        }
        for (Map.Entry<String, JsonElement> section : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            data.root.add(section.getKey(), section.getValue());
        }
    }

    /** Replaces the whole data set (endpoint table included) with the given file. */
    public static synchronized void loadData(Path file) {
        try {
            data = new BackendData(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reloads the configured data file, which also resets the vote counts and failing endpoints. */
    public static synchronized void resetData() {
        loadData(Paths.get(System.getProperty("backend.data", DEFAULT_DATA)));
        failing.clear();
    }

    /** While failing, requests for this file name (e.g. "live.php") get HTTP 500. */
    public static synchronized void setFailing(String file, boolean fail) {
        if (fail) {
            failing.add(file);
        } else {
            failing.remove(file);
        }
    }

    /** Issues a token as token.php does for the right secret. */
    public static synchronized String issueToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            token.append(String.format("%02x", random.nextInt(256)));
        }
        tokens.add(token.toString());
        return token.toString();
    }

    /** Forgets every issued token, so requests carrying one are refused. */
    public static synchronized void revokeTokens() {
        tokens.clear();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in on https://127.0.0.1:443, data " + System.getProperty("backend.data", DEFAULT_DATA));
        Thread.currentThread().join();
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Path image = image(path);
            if (path.equals(POLICY_PATH)) {
                send(exchange, 200, "text/html; charset=utf-8", POLICY_PAGE);
            } else if (path.startsWith(API_PREFIX)) {
                String file = path.substring(path.lastIndexOf('/') + 1);
                BackendData.Answer answer;
                synchronized (BackendServer.class) {
                    answer = answer(exchange, file, query(exchange.getRequestURI().getRawQuery()));
                }
                send(exchange, answer.status(), "application/json; charset=utf-8", answer.body().toString());
            } else if (image != null && Files.isRegularFile(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                send(exchange, 404, "application/json; charset=utf-8", BackendData.failure(404, "No such page").body().toString());
            }
        } finally {
            exchange.close();
        }
    }

    static BackendData.Answer answer(HttpExchange exchange, String file, Map<String, String> query) throws IOException {
        String method = exchange.getRequestMethod();
        if (failing.contains(file)) {
            return BackendData.failure(500, "Internal server error");
        }
        if (file.equals(VOTING_FILE)) {
            if (method.equals("POST")) {
                JsonObject vote = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return data.vote(text(vote, "match_id"), text(vote, "vote_type"));
            }
            return data.votes(query.get("match_id"));
        }
        if (!method.equals("GET")) {
            return BackendData.failure(405, "Only GET is allowed");
        }
        if (file.equals(TOKEN_FILE)) {
            JsonObject body = new JsonObject();
            if (System.getProperty("backend.secret", DEFAULT_SECRET).equals(query.get("secret"))) {
                body.addProperty("success", true);
                body.addProperty("token", issueToken());
            } else {
                body.addProperty("success", false);
                body.addProperty("message", "Invalid secret");
            }
            return new BackendData.Answer(200, body);
        }
        if (!tokens.contains(query.get("token"))) {
            return BackendData.failure(401, "Invalid or missing token");
        }
        return data.answer(file, query);
    }

    /** The placeholder file for /images/KIND/FILE, or null for any other path. */
    static Path image(String path) {
        String[] parts = path.split("/");
        return parts.length == 4 && parts[1].equals("images") && parts[2].matches("[a-z]+") && !parts[3].isEmpty()
                ? Paths.get(IMAGES_DIR, parts[2] + ".png") : null;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final String POLICY_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Privacy Policy</title></head>\n"
            + "<body><h1>Privacy Policy</h1>\n"
            + "<p>This app shows cricket schedules, live scores, scorecards, news and highlights. It does not ask for an account.</p>\n"
            + "<p>The app keeps an access token, your sound and vote choices on your device. Votes are counted per match without any personal data.</p>\n"
            + "<p>Ads are shown with your consent, which you can change at any time under Settings &gt; Ad privacy.</p>\n"
            + "<p>Contact: contact@company.example</p>\n"
            + "</body></html>\n";
}

// Stand-in for the app's two REST servers (command and query): one small working HTTP server that
// runs on this machine and serves, under /alpha, the endpoints the app's services call, from its own
// in-memory store, plus the uploaded files under /files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    static final String API_PREFIX = "/alpha/";
    static final String SESSION_HEADER = "X-Ellenor-Session-Id";

    /** NONE ignores the session header, OPTIONAL checks it when sent, REQUIRED needs a live one. */
    enum Auth { NONE, OPTIONAL, REQUIRED }

    interface Handler {
        JsonElement handle(Call call);
    }

    /** An error reply: the HTTP status and the error code put in meta. */
    static final class Failure extends RuntimeException {
        final int mStatus;
        final String mCode;

        Failure(int status, String code) {
            super(code);
            mStatus = status;
            mCode = code;
        }
    }

    /** One request as the handlers see it. */
    static final class Call {
        final Map<String, String> mParams = new HashMap<>();
        final Map<String, String> mQuery = new HashMap<>();
        byte[] mBody;
        Store.Account mMe;
        String mSessionId;

        String param(String name) {
            return mParams.get(name);
        }

        JsonElement json() {
            try {
                JsonElement element = new JsonParser().parse(new String(mBody, StandardCharsets.UTF_8));
                if (element.isJsonNull()) throw new Failure(400, "BadRequestError");
                return element;
            } catch (JsonParseException e) {
                throw new Failure(400, "BadRequestError");
            }
        }

        JsonObject object() {
            JsonElement element = json();
            if (!element.isJsonObject()) throw new Failure(400, "BadRequestError");
            return element.getAsJsonObject();
        }
    }

    /** A part of a multipart body. */
    static final class Part {
        String mName, mFileName;
        byte[] mData;
    }

    private static final class Route {
        String mMethod;
        String[] mSegments;
        Auth mAuth;
        Handler mHandler;
    }

    private final Gson mGson = new Gson();
    private final Store mStore = new Store();
    private final List<Route> mRoutes = new ArrayList<>();
    private final AtomicInteger mFileCount = new AtomicInteger();
    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Path mFilesDir;

    private StubServer(int port) throws IOException {
        mFilesDir = Files.createTempDirectory("stubserver-files");
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::exchange);
        mServer.setExecutor(mExecutor);
        new Api(this, mStore).register();
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
        try (var files = Files.list(mFilesDir)) {
            for (Path file : (Iterable<Path>) files::iterator) Files.deleteIfExists(file);
            Files.deleteIfExists(mFilesDir);
        } catch (IOException ignored) {
        }
    }

    /** The last password reset code made for the account with this username or email, or null. */
    public String lastResetCode(String usernameOrEmail) {
        synchronized (mStore) {
            Store.Account account = mStore.accountByLogin(usernameOrEmail);
            return account == null ? null : account.mResetCode;
        }
    }

    /** The push id the account with this username or email last sent, or null. */
    public String pushId(String usernameOrEmail) {
        synchronized (mStore) {
            Store.Account account = mStore.accountByLogin(usernameOrEmail);
            return account == null ? null : account.mPushId;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routes

    void route(String method, String path, Auth auth, Handler handler) {
        Route route = new Route();
        route.mMethod = method;
        route.mSegments = path.substring(1).split("/");
        route.mAuth = auth;
        route.mHandler = handler;
        mRoutes.add(route);
    }

    /** Saves an uploaded file and answers the URL it is served at. */
    String saveFile(String fileName, byte[] data) throws IOException {
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = mFileCount.incrementAndGet() + "-" + safe;
        Files.write(mFilesDir.resolve(name), data);
        return getBaseUrl() + "files/" + name;
    }

    // ---------------------------------------------------------------- HTTP core

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/files/") && exchange.getRequestMethod().equals("GET")) {
                serveFile(exchange, decode(path.substring(7)));
                return;
            }
            Call call = new Call();
            parseQuery(exchange.getRequestURI().getRawQuery(), call.mQuery);
            call.mBody = exchange.getRequestBody().readAllBytes();
            JsonElement data;
            synchronized (mStore) {
                data = dispatch(exchange, path, call);
            }
            reply(exchange, 200, page(data, call.mQuery), null);
        } catch (Failure failure) {
            reply(exchange, failure.mStatus, null, failure.mCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, null, "ServerError");
        } finally {
            exchange.close();
        }
    }

    private JsonElement dispatch(HttpExchange exchange, String path, Call call) {
        if (!path.startsWith(API_PREFIX)) throw new Failure(404, "NotFoundError");
        String[] segments = path.substring(API_PREFIX.length()).split("/");
        Route best = null;
        int bestLiterals = -1;
        boolean pathKnown = false;
        for (Route route : mRoutes) {
            int literals = match(route.mSegments, segments);
            if (literals < 0) continue;
            pathKnown = true;
            if (route.mMethod.equals(exchange.getRequestMethod()) && literals > bestLiterals) {
                best = route;
                bestLiterals = literals;
            }
        }
        if (best == null) throw new Failure(pathKnown ? 405 : 404, pathKnown ? "MethodNotAllowedError" : "NotFoundError");
        for (int i = 0; i < segments.length; i++) {
            String segment = best.mSegments[i];
            if (segment.startsWith("{")) call.mParams.put(segment.substring(1, segment.length() - 1), decode(segments[i]));
        }
        String sessionId = exchange.getRequestHeaders().getFirst(SESSION_HEADER);
        if (best.mAuth != Auth.NONE && sessionId != null) {
            String uid = mStore.mSessions.get(sessionId);
            if (uid == null || !mStore.mAccounts.containsKey(uid)) throw new Failure(401, "UnauthorizedError");
            call.mMe = mStore.mAccounts.get(uid);
            call.mSessionId = sessionId;
        }
        if (best.mAuth == Auth.REQUIRED && call.mMe == null) throw new Failure(401, "UnauthorizedError");
        return best.mHandler.handle(call);
    }

    /** The number of literal segments matched, or -1 when the route does not match. */
    private static int match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) return -1;
        int literals = 0;
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) continue;
            if (!pattern[i].equals(segments[i])) return -1;
            literals++;
        }
        return literals;
    }

    /** Applies the offset and limit query parameters to a list reply. */
    private static JsonElement page(JsonElement data, Map<String, String> query) {
        if (data == null || !data.isJsonArray() || !query.containsKey("offset") && !query.containsKey("limit")) {
            return data;
        }
        JsonArray all = data.getAsJsonArray();
        JsonArray page = new JsonArray();
        try {
            int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
            int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : all.size();
            for (int i = Math.max(offset, 0); i < all.size() && page.size() < limit; i++) page.add(all.get(i));
        } catch (NumberFormatException e) {
            throw new Failure(400, "BadRequestError");
        }
        return page;
    }

    private void reply(HttpExchange exchange, int status, JsonElement data, String error) throws IOException {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", status);
        if (error != null) meta.addProperty("error", error);
        JsonObject envelope = new JsonObject();
        envelope.add("meta", meta);
        if (data != null) envelope.add("data", data);
        byte[] bytes = mGson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        send(exchange, status, bytes);
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = mFilesDir.resolve(name).normalize();
        if (name.contains("/") || !file.startsWith(mFilesDir) || !Files.isRegularFile(file)) {
            reply(exchange, 404, null, "NotFoundError");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        send(exchange, 200, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseQuery(String rawQuery, Map<String, String> into) {
        if (rawQuery == null) return;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String key = decode(equals < 0 ? pair : pair.substring(0, equals));
            into.put(key, equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body; the boundary is read from its first line. */
    static List<Part> multipart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) throw new Failure(400, "BadRequestError");
        String delimiter = text.substring(0, lineEnd);
        List<Part> parts = new ArrayList<>();
        int position = 0;
        while (true) {
            int start = position + delimiter.length();
            int next = text.indexOf("\r\n" + delimiter, start);
            if (text.startsWith("--", start) || next < 0) break;
            String chunk = text.substring(start + 2, next);
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) throw new Failure(400, "BadRequestError");
            String headers = chunk.substring(0, split);
            Part part = new Part();
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            part.mName = name.find() ? name.group(1) : "";
            part.mFileName = fileName.find() ? fileName.group(1) : null;
            part.mData = chunk.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(part);
            position = next + 2;
        }
        return parts;
    }
}

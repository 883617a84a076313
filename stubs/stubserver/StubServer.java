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

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on a loopback socket and hands each connection to a daemon thread pool, reading one
 * request per connection and always closing it after the reply. A GET under /files/ returns a
 * saved upload from a temporary directory. Any other request is matched against the routes added
 * through route(): the route with the most literal segments for the method wins, brace segments
 * become URL-decoded params, and the session header is resolved to an account according to the
 * route's Auth. The result, or the Failure thrown, is wrapped in a JSON meta/data envelope, and
 * offset and limit are applied to list results. Dispatch and the two public lookups hold the
 * Store's monitor, so handlers run one at a time. Call start() before use and stop() afterwards,
 * which closes the socket, stops the threads and deletes the saved files.
 */
public final class StubServer {

    static final String API_PREFIX = "/alpha/";
    static final String SESSION_HEADER = "x-ellenor-session-id";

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
    private final ServerSocket mSocket;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stubserver");
        thread.setDaemon(true);
        return thread;
    });
    private final Path mFilesDir;

    private StubServer(int port) throws IOException {
        mFilesDir = Files.createTempDirectory("stubserver-files");
        mSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        new Api(this, mStore).register();
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.mExecutor.execute(server::acceptLoop);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return mSocket.getLocalPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        try {
            mSocket.close();
        } catch (IOException ignored) {
        }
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
    // A plain socket server (one request per connection).

    private void acceptLoop() {
        while (!mSocket.isClosed()) {
            try {
                Socket socket = mSocket.accept();
                mExecutor.execute(() -> serve(socket));
            } catch (IOException | RejectedExecutionException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            socket.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            String[] requestLine = readLine(in).split(" ");
            if (requestLine.length < 2) return;
            Map<String, String> headers = new HashMap<>();
            boolean malformed = false;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                // As HTTP/1.1 asks (RFC 7230, 3.2.4), white space before a header's colon gets a 400.
                malformed |= colon > 0 && Character.isWhitespace(line.charAt(colon - 1));
                if (colon > 0) headers.putIfAbsent(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            String target = requestLine[1];
            int question = target.indexOf('?');
            String path = question < 0 ? target : target.substring(0, question);
            String[] reply;
            byte[] bytes;
            if (path.startsWith("/files/") && requestLine[0].equals("GET")) {
                Path file = mFilesDir.resolve(decode(path.substring(7))).normalize();
                if (file.getParent().equals(mFilesDir) && Files.isRegularFile(file)) {
                    String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                    reply = new String[]{"200", type == null ? "application/octet-stream" : type};
                    bytes = Files.readAllBytes(file);
                } else {
                    reply = new String[]{"404", "application/json; charset=utf-8"};
                    bytes = envelope(404, null, "NotFoundError");
                }
            } else {
                Call call = new Call();
                call.mBody = body;
                parseQuery(question < 0 ? null : target.substring(question + 1), call.mQuery);
                int status = 200;
                JsonElement data = null;
                String error = null;
                try {
                    if (malformed) throw new Failure(400, "BadRequestError");
                    synchronized (mStore) {
                        data = page(dispatch(requestLine[0], path, headers.get(SESSION_HEADER), call), call.mQuery);
                    }
                } catch (Failure failure) {
                    status = failure.mStatus;
                    error = failure.mCode;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    error = "ServerError";
                }
                reply = new String[]{String.valueOf(status), "application/json; charset=utf-8"};
                bytes = envelope(status, data, error);
            }
            out.write(("HTTP/1.1 " + reply[0] + " " + (reply[0].equals("200") ? "OK" : "Error") + "\r\n"
                    + "Content-Type: " + reply[1] + "\r\nContent-Length: " + bytes.length + "\r\n"
                    + "Cache-Control: no-store\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!requestLine[0].equals("HEAD")) out.write(bytes);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(in.readNBytes(size));
            }
            while (!readLine(in).isEmpty()) {
                // trailers
            }
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    private JsonElement dispatch(String method, String path, String sessionId, Call call) {
        if (!path.startsWith(API_PREFIX)) throw new Failure(404, "NotFoundError");
        String[] segments = path.substring(API_PREFIX.length()).split("/");
        Route best = null;
        int bestLiterals = -1;
        boolean pathKnown = false;
        for (Route route : mRoutes) {
            int literals = match(route.mSegments, segments);
            if (literals < 0) continue;
            pathKnown = true;
            if (route.mMethod.equals(method) && literals > bestLiterals) {
                best = route;
                bestLiterals = literals;
            }
        }
        if (best == null) throw new Failure(pathKnown ? 405 : 404, pathKnown ? "MethodNotAllowedError" : "NotFoundError");
        for (int i = 0; i < segments.length; i++) {
            String segment = best.mSegments[i];
            if (segment.startsWith("{")) call.mParams.put(segment.substring(1, segment.length() - 1), decode(segments[i]));
        }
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

    /** {"meta": {"code": status, "error": error}, "data": data}, leaving out what is null. */
    private byte[] envelope(int status, JsonElement data, String error) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", status);
        if (error != null) meta.addProperty("error", error);
        JsonObject envelope = new JsonObject();
        envelope.add("meta", meta);
        if (data != null) envelope.add("data", data);
        return mGson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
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

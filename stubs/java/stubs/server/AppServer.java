/*
 * Stand-in for the app's server (outside code that can't be had): a small HTTP server on loopback
 * that serves the paths the app calls, from its own settings file (stubs/server/server.properties)
 * and from what reached it. Not the real service: written from the app's requests.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in app server. {@link #start()} binds it to 127.0.0.1 and points the app's
 * ServerConfig (system property {@code wifi.server.url}) at it. Each path has one {@link Endpoint};
 * API paths check the {@code token} header as the app's UrlBuilder builds it.
 *
 * <p>To add a path: write an Endpoint and add a {@code route(...)} line to {@link #addRoutes()}.
 */
public class AppServer {
    /** System property naming the settings file; shared with the native library "wifi" (token key). */
    public static final String SETTINGS_PROPERTY = "wifi.server.settings";
    public static final String DEFAULT_SETTINGS = "stubs/server/server.properties";
    /** System property that the app's ServerConfig reads. */
    public static final String URL_PROPERTY = "wifi.server.url";

    private static AppServer running;

    private final Properties settings = new Properties();
    private final File settingsDir;
    private final List<Route> routes = new CopyOnWriteArrayList<Route>();
    private final long startedAt = System.currentTimeMillis();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    /** What reached the server: uploaded posters, reports, speed-test URL states, shared credentials. */
    public final Store store = new Store();

    public static class Store {
        /** Uploaded hotspot posters by id. */
        public final Map<String, Poster> postersById = new ConcurrentHashMap<String, Poster>();
        /** The latest poster id per lower-case BSSID. */
        public final Map<String, String> posterIdByBssid = new ConcurrentHashMap<String, String>();
        /** Decrypted JSON bodies of gatherDLSStatus. */
        public final List<String> speedUrlStatus = new CopyOnWriteArrayList<String>();
        /** Decrypted JSON bodies of prod/data/encrypted, by type (hp, hd). */
        public final Map<String, List<String>> reports = new ConcurrentHashMap<String, List<String>>();
        /** Shared credentials by lower-case BSSID. */
        public final Map<String, DigEndpoint.Credential> credentials =
                new ConcurrentHashMap<String, DigEndpoint.Credential>();

        public List<String> reports(String type) {
            List<String> list = reports.get(type);
            return list == null ? Collections.<String>emptyList() : list;
        }
    }

    public static class Poster {
        public String id;
        public String bssid;
        public String fileName;
        public String contentType;
        public byte[] data;
    }

    static class Route {
        final String path;
        final boolean prefix;
        final boolean checkToken;
        final Endpoint endpoint;

        Route(String path, boolean checkToken, Endpoint endpoint) {
            this.prefix = path.endsWith("/");
            this.path = path;
            this.checkToken = checkToken;
            this.endpoint = endpoint;
        }

        boolean matches(String p) {
            return prefix ? p.startsWith(path) : p.equals(path);
        }
    }

    public AppServer(File settingsFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(settingsFile), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        settingsDir = settingsFile.getAbsoluteFile().getParentFile();
        addRoutes();
    }

    private void addRoutes() {
        route("/wifi/v1/config/client", true, new ConfigEndpoint());
        route("/wifi/v1/hotspot/poster", true, new PosterUploadEndpoint());
        route("/wifi/v1/findposter", true, new FindPosterEndpoint());
        route("/prod/speed/try", true, new SpeedTryEndpoint());
        route("/wifi/v1/config/gatherDLSStatus", true, new SpeedStatusEndpoint());
        route("/prod/data/encrypted", true, new EncryptedReportEndpoint());
        route("/wifi/v1/dig", true, new DigEndpoint());
        route("/wifi/v1/share", true, new DigEndpoint.Share());
        route("/wifi/v1/resource/signal_description/", false, new SignalDescriptionEndpoint());
        route("/files/", false, new FilesEndpoint());
        route("/posters/", false, new FilesEndpoint.Posters());
        route("/speed/", false, new SpeedTryEndpoint.Download());
    }

    /**
     * Adds a path: exact, or every path under it when it ends with "/". With checkToken the call
     * needs a valid token header.
     */
    public void route(String path, boolean checkToken, Endpoint endpoint) {
        routes.add(0, new Route(path, checkToken, endpoint));
    }

    /** Starts the server from the settings file named by the system property (or the default) and points ServerConfig at it; reuses a running one. */
    public static synchronized AppServer start() throws IOException {
        if (running == null) {
            AppServer server = new AppServer(new File(System.getProperty(SETTINGS_PROPERTY, DEFAULT_SETTINGS)));
            server.listen();
            running = server;
        }
        System.setProperty(URL_PROPERTY, running.baseUrl);
        return running;
    }

    public static synchronized AppServer running() {
        return running;
    }

    public void listen() throws IOException {
        int port = Integer.parseInt(setting("server.port", "0"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String setting(String key, String def) {
        return settings.getProperty(key, def).trim();
    }

    public int intSetting(String key, int def) {
        return Integer.parseInt(setting(key, String.valueOf(def)));
    }

    /** A file named relative to the settings file's folder. */
    public File file(String relative) {
        return new File(settingsDir, relative);
    }

    public long startedAt() {
        return startedAt;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(this, exchange);
            Route route = null;
            for (Route r : routes) {
                if (r.matches(call.path)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                reply = Reply.notFound();
            } else if (route.checkToken && !tokenValid(call.header("token"))) {
                reply = Reply.code(401, 401, "bad token");
            } else {
                reply = route.endpoint.handle(call);
            }
        } catch (Exception e) {
            reply = Reply.code(400, 400, String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            writeBody(out, reply);
        }
        exchange.close();
    }

    /** Writes the body, no faster than the reply's rate when it has one (the speed-test files). */
    private static void writeBody(OutputStream out, Reply reply) throws IOException {
        if (reply.bytesPerSecond <= 0) {
            out.write(reply.body);
            return;
        }
        int chunk = Math.max(1, reply.bytesPerSecond / 20);
        long start = System.nanoTime();
        for (int off = 0; off < reply.body.length; off += chunk) {
            int n = Math.min(chunk, reply.body.length - off);
            out.write(reply.body, off, n);
            out.flush();
            long wait = start + (off + n) * 1000000000L / reply.bytesPerSecond - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1000000, (int) (wait % 1000000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** token = guid:ts:hex(md5(guid + ts + key)), upper-case hex, as the app's UrlBuilder makes it. */
    public boolean tokenValid(String token) {
        if (token == null) {
            return false;
        }
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return false;
        }
        return md5Hex(parts[0] + parts[1] + setting("token.key", "")).equals(parts[2]);
    }

    static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a file under the settings folder, or null when it is missing. */
    byte[] readFile(String relative) throws IOException {
        File f = file(relative);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            return Call.readAll(in);
        }
    }

    static List<String> list(String csv) {
        List<String> out = new ArrayList<String>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }
}

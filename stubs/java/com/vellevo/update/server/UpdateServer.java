// Stand-in for the update service (api.update-service.example, the update SDK's fixed host):
// a loopback HTTP server that answers the update check from a settings file naming the offered
// version, and serves the APK file that the settings file names (with Range resume).
package com.vellevo.update.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Settings (a properties file, read again on every request):
 * <ul>
 * <li>{@code status}: HTTP status of the check (default 200; 304 = nothing new; others fail)</li>
 * <li>{@code code}: update type 1..3 (remind daily unless ignored / daily / every time), or
 * anything else for a refusal with {@code msg}</li>
 * <li>{@code vc}, {@code vn}, {@code ds}: offered version code, name, description (HTML)</li>
 * <li>{@code gp}: store URL; {@code type}: "gp" or "down"; {@code preload}: "true" to let the app
 * pre-download on Wi-Fi</li>
 * <li>{@code apk}: the APK file to serve, relative to the settings file's folder or absolute; its
 * size is sent as apksize and its download URL points back at this server</li>
 * </ul>
 */
public class UpdateServer implements HttpHandler {
    public static final String CHECK_PATH = "/common/update/v1";
    public static final String APK_PATH = "/apk/";
    /** The settings the start and the tests use unless told otherwise. */
    public static final String DEFAULT_SETTINGS = "stubs/update-server/update.properties";

    private final File settings;
    private HttpServer server;
    private volatile String lastQuery;

    public UpdateServer(File settings) {
        this.settings = settings;
    }

    /** Listens on 127.0.0.1:port (80 for the SDK's host name mapped to loopback). */
    public UpdateServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 16);
        server.createContext("/", this);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The query string of the last check received (the app's key, language, version, ...). */
    public String getLastQuery() {
        return lastQuery;
    }

    private Properties load() throws IOException {
        Properties p = new Properties();
        try (Reader in = Files.newBufferedReader(settings.toPath(), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        return p;
    }

    private File apkFile(Properties p) {
        String name = p.getProperty("apk", "");
        if (name.isEmpty()) {
            return null;
        }
        File f = new File(name);
        return f.isAbsolute() ? f : new File(settings.getAbsoluteFile().getParentFile(), name);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Properties p = load();
            if (CHECK_PATH.equals(path)) {
                lastQuery = ex.getRequestURI().getRawQuery();
                check(ex, p);
            } else if (path.startsWith(APK_PATH)) {
                apk(ex, p, path.substring(APK_PATH.length()));
            } else {
                send(ex, 404, new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private void check(HttpExchange ex, Properties p) throws IOException {
        int status = Integer.parseInt(p.getProperty("status", "200").trim());
        if (status != 200) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        File apk = apkFile(p);
        String host = ex.getRequestHeaders().getFirst("Host");
        StringBuilder json = new StringBuilder("{");
        json.append("\"code\":").append(Integer.parseInt(p.getProperty("code", "1").trim()));
        field(json, "msg", p.getProperty("msg", ""));
        json.append(",\"vc\":").append(Integer.parseInt(p.getProperty("vc", "0").trim()));
        field(json, "vn", p.getProperty("vn", ""));
        field(json, "ds", p.getProperty("ds", ""));
        field(json, "gp", p.getProperty("gp", ""));
        field(json, "type", p.getProperty("type", "down"));
        field(json, "preload", p.getProperty("preload", "false"));
        if (apk != null && apk.isFile()) {
            field(json, "apk", "http://" + host + APK_PATH + apk.getName());
            json.append(",\"apksize\":").append(apk.length());
        }
        json.append('}');
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the named APK only; "Range: bytes=N-" gets the rest from N (206). */
    private void apk(HttpExchange ex, Properties p, String name) throws IOException {
        File apk = apkFile(p);
        if (apk == null || !apk.isFile() || !apk.getName().equals(name)) {
            send(ex, 404, new byte[0]);
            return;
        }
        long length = apk.length();
        long from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            from = Long.parseLong(range.substring(6, range.length() - 1).trim());
            if (from > length) {
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(range != null ? 206 : 200, length - from == 0 ? -1 : length - from);
        try (InputStream in = new FileInputStream(apk); OutputStream out = ex.getResponseBody()) {
            in.skip(from);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    private static void field(StringBuilder json, String key, String value) {
        json.append(",\"").append(key).append("\":\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        json.append('"');
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the stand-in alone: [settings file] [port]. */
    public static void main(String[] args) throws IOException {
        File file = new File(args.length > 0 ? args[0] : DEFAULT_SETTINGS);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        new UpdateServer(file).start(port);
        System.out.println("update server on 127.0.0.1:" + port + " from " + file);
    }
}

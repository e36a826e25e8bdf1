/*
 * Stand-in for the outside web sites that the app's reachability check opens (www.google.com,
 * www.apple.com, www.bing.com, www.microsoft.com over plain HTTP): stubs/hosts maps those names to
 * 127.0.0.2, where this server answers every GET with 200, as a site that is up would.
 */
package stubs.net;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/** "The internet is reachable" for the runs: {@link #start()} before, {@link #stop()} to cut it. */
public class ReachabilityServer {
    /** The loopback address stubs/hosts gives the checked sites (127.0.0.1:80 is the update service's). */
    public static final String ADDRESS = "127.0.0.2";
    public static final int PORT = 80;

    private static HttpServer running;

    public static synchronized void start() throws IOException {
        if (running != null) {
            return;
        }
        HttpServer server = bind();
        server.createContext("/", exchange -> {
            byte[] body = ("<html><body>" + exchange.getRequestHeaders().getFirst("Host")
                    + " is up</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "reachability-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        running = server;
    }

    /** Binds the address, waiting a few seconds if another run on this machine holds it. */
    private static HttpServer bind() throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(ADDRESS), PORT);
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(address, 0);
            } catch (java.net.BindException e) {
                if (attempt >= 20) {
                    throw e;
                }
                try {
                    Thread.sleep(250);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop(0);
            running = null;
        }
    }
}

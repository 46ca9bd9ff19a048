// Stand-in for the school app's servers, which can't be had here: the school-info service of www.weldetor.com and
// every per-feature URL its answer hands out, the literal *.example exam, online-learning, school-search,
// advertisement, fee-portal and media hosts, and the Atom payment gateway (payment/paynetzuat/pgtest.atomtech.in),
// which answers every payment as not paid unless a test calls setPaid(true).
// Listens on ports 80 (http) and 443 (https) of the address that stubs/hosts gives www.weldetor.com; the JVM finds it
// through the host names in stubs/hosts (-Djdk.net.hosts.file=stubs/hosts) and trusts its certificate made by certs.sh
// (-Djavax.net.ssl.trustStore=.../schoolserver/trust.p12; the server's key is server.p12 beside it).
// The operations and the store are in Api and Store; the records are seeded from stubs/schoolserver/seed.json.
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class SchoolServer {
    static final String HOST = "www.weldetor.com";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4P9MYAARmAczNu+uHAAAAAElFTkSuQmCC");
    private static Store store;
    private static boolean started;

    private SchoolServer() {
    }

    /** Starts the stand-in once per JVM; when another process already holds the ports, that one is used. */
    public static synchronized void start() {
        if (started) return;
        try {
            store = new Store(Paths.get(System.getProperty("schoolserver.seed", "stubs/schoolserver/seed.json")));
            HttpServer http = HttpServer.create();
            HttpsServer https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", SchoolServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "schoolserver");
                    t.setDaemon(true);
                    return t;
                }));
            }
            try {
                http.bind(new InetSocketAddress(InetAddress.getByName(HOST), 80), 50);
                https.bind(new InetSocketAddress(InetAddress.getByName(HOST), 443), 50);
            } catch (BindException e) {
                for (HttpServer s : new HttpServer[]{http, https}) {
                    try {
                        s.stop(0);
                    } catch (RuntimeException ignored) {
                        // never started
                    }
                }
                System.err.println("schoolserver: ports 80/443 are taken, using the server already running there");
                started = true;
                return;
            }
            http.start();
            https.start();
            started = true;
            System.err.println("schoolserver: listening on " + http.getAddress().getAddress().getHostAddress() + ":80 and :443");
        } catch (Exception e) {
            throw new IllegalStateException("schoolserver: cannot start", e);
        }
    }

    /** What the payment gateway answers from now on: paid (true) or not paid (false, the default). Kept in a
     * system property so that it reaches the server whichever class loader of this JVM started it. */
    public static void setPaid(boolean value) {
        System.setProperty("schoolserver.paid", String.valueOf(value));
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static SSLContext tls() throws Exception {
        String trust = System.getProperty("javax.net.ssl.trustStore");
        String path = System.getProperty("schoolserver.keystore",
                trust != null ? new File(new File(trust).getParentFile(), "server.p12").getPath() : "target/schoolserver/server.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            int status = 200;
            String type = "application/json";
            byte[] body;
            if (path.startsWith("/media/")) {
                byte[] f = store.media.get(path.substring(7));
                body = f != null ? f : PNG;
                type = f != null ? "application/octet-stream" : "image/png";
            } else if (path.startsWith("/paynetz/epi/fts")) {
                String ru = p.getOrDefault("ru", "https://" + host + "/mobilesdk/param");
                ex.getResponseHeaders().add("Location", ru + "?mer_txn=" + p.getOrDefault("txnid", "")
                        + "&amt=" + p.getOrDefault("amt", "") + "&clientcode=" + p.getOrDefault("clientcode", ""));
                status = 302;
                body = new byte[0];
            } else if (path.startsWith("/mobilesdk/param")) {
                type = "text/html";
                body = ("<html><body><h5>mmp_txn=" + System.currentTimeMillis() % 100000000 + "|mer_txn=" + p.getOrDefault("mer_txn", "")
                        + "|amt=" + p.getOrDefault("amt", "") + "|clientcode=" + p.getOrDefault("clientcode", "")
                        + (Boolean.getBoolean("schoolserver.paid") ? "|f_code=Ok|status=success_00|desc=TRANSACTION IS SUCCESSFUL." : "|f_code=F|status=failed|desc=TRANSACTION FAILED.")
                        + "</h5></body></html>").getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/feemanage/") && !path.startsWith("/feemanage/gps-transport-api/")) {
                type = "text/html";
                body = "<html><body><h3>Payment not completed</h3></body></html>".getBytes(StandardCharsets.UTF_8);
            } else {
                String out;
                synchronized (store) {
                    out = Api.call(store, path, p);
                }
                if (out == null) {
                    status = 404;
                    out = "Not found";
                }
                if (!out.startsWith("[") && !out.startsWith("{")) type = "text/plain";
                body = out.getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().add("Content-Type", type + "; charset=UTF-8");
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}

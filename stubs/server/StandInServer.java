package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop backend that the app calls under its ".example" hosts: a small
 * HTTP and HTTPS server on the JDK's own com.sun.net.httpserver. It answers every path the code
 * calls with the JSON its response classes read, computed by {@link Engine} from the route files
 * in stubs/server/routes (system property standin.routes) and from what earlier requests stored.
 * The code's URLs stay as they are: the JVM gets a hosts file (-Djdk.net.hosts.file) that maps the
 * hosts to standin.ip, and a trust store holding the certificate of the standin.keystore key.
 * Sign-in is a plain stand-in (the captcha call logs the code it issues), payment answers unpaid.
 */
public final class StandInServer {

    private static Engine engine;
    private static boolean started;

    private StandInServer() {
    }

    /** Starts the servers once per JVM (daemon threads) on port 80 and 443 of standin.ip. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            engine();
            InetAddress ip = InetAddress.getByName(System.getProperty("standin.ip", "127.0.0.1"));
            HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
            HttpServer https = null;
            File key = new File(System.getProperty("standin.keystore", ""));
            if (key.isFile()) {
                char[] pass = System.getProperty("standin.password", "standin").toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(key)) {
                    ks.load(in, pass);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pass);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer s = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
                s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                https = s;
            } else {
                System.out.println("[stand-in] no standin.keystore: HTTPS is off");
            }
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in");
                t.setDaemon(true);
                return t;
            });
            final HttpServer[] servers = {http, https};
            // A server's dispatcher thread takes the daemon flag of the thread that starts it.
            Thread starter = new Thread(() -> {
                for (HttpServer s : servers) {
                    if (s == null) continue;
                    String scheme = s instanceof HttpsServer ? "https" : "http";
                    s.createContext("/", ex -> serve(ex, scheme));
                    s.setExecutor(pool);
                    s.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
            System.out.println("[stand-in] serving " + engine.routeCount() + " routes on " + ip.getHostAddress()
                    + ":80" + (https != null ? " and :443" : ""));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Starts the server and waits, for manual runs. */
    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    /** The last code the captcha call issued for this phone, or null. */
    public static String lastCaptcha(String phone) {
        return engine().lastCaptcha(phone);
    }

    /** A copy of the records of a stored collection (e.g. "goods", "reds", "employees"). */
    public static List<JsonObject> records(String collection) {
        return engine().records(collection);
    }

    /** A copy of a stored object ("user", "shop", "wallet", ...), or null. */
    public static JsonObject object(String name) {
        return engine().object(name);
    }

    /** Marks the pay order with this orderid paid; no route of the stand-in ever does. */
    public static boolean markPaid(String orderId) {
        return engine().markPaid(orderId);
    }

    /**
     * Sets fields of a stored object, as the backend's staff would (e.g. publishing a new app
     * version in "version"); no route of the app does. For tests only.
     */
    public static void setFields(String name, JsonObject fields) {
        engine().setFields(name, fields);
    }

    /** Clears stored state back to the route files' seeds, and forgets issued codes. */
    public static void reset() {
        engine().reset();
    }

    private static synchronized Engine engine() {
        if (engine == null) {
            try {
                engine = new Engine(new File(System.getProperty("standin.routes", "stubs/server/routes")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return engine;
    }

    private static void serve(HttpExchange ex, String scheme) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/standin-files/")) {
                Engine.Upload u = engine.file(path.substring("/standin-files/".length()));
                if (u == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, u.type == null ? "application/octet-stream" : u.type, u.data);
                }
                return;
            }
            Engine.Req q = new Engine.Req();
            q.base = scheme + "://" + host;
            parseForm(ex.getRequestURI().getRawQuery(), q.params);
            parseBody(ex, readAll(ex.getRequestBody()), q);
            JsonObject answer = engine.handle(path, q);
            if (answer == null) {
                System.out.println("[stand-in] no route for " + ex.getRequestMethod() + " " + host + path);
                answer = new JsonObject();
                answer.addProperty("code", 404);
                answer.addProperty("msg", "no route for " + path);
                send(ex, 404, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (answer.has("_html")) {
                send(ex, 200, "text/html; charset=utf-8", answer.get("_html").getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (answer.has("_file")) {
                send(ex, 200, "application/octet-stream", answer.get("_file").getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (Boolean.getBoolean("standin.log")) {
                System.out.println("[stand-in] " + host + path + " " + q.params.keySet() + " -> " + answer);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("msg", String.valueOf(e.getMessage()));
            send(ex, 500, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A JSON, form or multipart body: its fields join the params, its files the uploads. */
    private static void parseBody(HttpExchange ex, byte[] body, Engine.Req q) {
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, q);
        } else if (type.contains("json") || text.startsWith("{")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    q.params.put(e.getKey(), e.getValue());
                    // a body that wraps its params one level down ({"data": {...}}) is read too
                    if (e.getValue().isJsonObject()) {
                        for (Map.Entry<String, JsonElement> in : e.getValue().getAsJsonObject().entrySet()) {
                            q.params.putIfAbsent(in.getKey(), in.getValue());
                        }
                    }
                }
            }
        } else {
            parseForm(text, q.params);
        }
    }

    private static void parseForm(String s, Map<String, JsonElement> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.put(k, new JsonPrimitive(v));
        }
    }

    /** Splits a multipart/form-data body at its boundary (ISO-8859-1 keeps bytes one to one). */
    private static void parseMultipart(byte[] body, String type, Engine.Req q) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            if (name == null) continue;
            if (file != null) {
                Engine.Upload u = new Engine.Upload();
                u.field = name;
                u.name = new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                u.data = content.getBytes(StandardCharsets.ISO_8859_1);
                for (String h : headers.split("\r\n")) {
                    if (h.toLowerCase().startsWith("content-type:")) u.type = h.substring(13).trim();
                }
                q.files.add(u);
            } else {
                q.params.put(name, new JsonPrimitive(new String(content.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8)));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}

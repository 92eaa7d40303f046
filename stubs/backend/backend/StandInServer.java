/*
 * The stand-in backend (test sources, package backend): it replaces the app's remote servers in
 * tests and runs, inside the test JVM. It is an HTTPS server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1:443 with a certificate made at start (okhttp-tls HeldCertificate) for every host the
 * app's code names, and it makes this JVM trust that certificate (javax.net.ssl.trustStore,
 * SSLContext.setDefault, HttpsURLConnection's default factory), so the app's fixed https URLs reach
 * it unchanged once the hosts file (-Djdk.net.hosts.file=stubs/backend/hosts, which must be given on
 * the JVM command line) maps those hosts to 127.0.0.1. Backend answers the API paths (routed on the
 * last two path segments, whatever the host and prefix), this class serves the files it names and
 * streams the two writing event streams. The public methods below are the test API: they read the
 * SMS codes issued and what the app sent, and they are the only way to give a user membership,
 * points or free uses.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.tls.HeldCertificate;

public final class StandInServer {

    /** Every host the app's code names (the same list as the hosts file beside this package). */
    public static final String[] HOSTS = {"api.example", "app.example", "api.miaobi.example", "api.service.example",
            "api.server.example", "api.drawservice.example", "api.drawserver.example", "api.draw.example",
            "api.artserver.example", "backend.example", "draw-api.example", "server.example", "service.example",
            "draw.example", "files.example", "avatar.example", "localhost"};
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private static StandInServer running;

    /** One request as the app sent it: the API fields, or "body" for the event streams. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;

        Call(String method, String host, String path, Map<String, String> params) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        }

        @Override
        public String toString() {
            return method + " https://" + host + path + " " + params;
        }
    }

    private final Backend backend = new Backend();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final HttpsServer server;
    private volatile int failStreams;
    private volatile int cutStreams;

    /**
     * Starts the server once per JVM and returns it; later calls return the running one. Call it
     * before the app makes its first https connection.
     */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend could not start on 127.0.0.1:443", e);
            }
        }
        return running;
    }

    private StandInServer() throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (System.getProperty("jdk.tls.namedGroups") == null) {
            // Key exchange on the NIST curves only: with Conscrypt as first provider (Robolectric),
            // the JDK's TLS server cannot make X25519/FFDHE keys through it.
            System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
        }
        HeldCertificate.Builder builder = new HeldCertificate.Builder()
                .commonName("stand-in backend")
                .duration(3650, TimeUnit.DAYS)
                .addSubjectAlternativeName("127.0.0.1");
        for (String host : HOSTS) {
            builder.addSubjectAlternativeName(host);
        }
        HeldCertificate cert = builder.build();
        trust(cert);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("stand-in", cert.keyPair().getPrivate(), PASSWORD, new Certificate[]{cert.certificate()});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext serverTls = SSLContext.getInstance("TLS", "SunJSSE");
        serverTls.init(kmf.getKeyManagers(), null, null);
        warmUp(serverTls);

        // Listens where the hosts file points the app's hosts (127.0.0.1 as committed).
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOSTS[0]), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(serverTls));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Makes this JVM trust only the stand-in's certificate: a trust store file named in the
     * javax.net.ssl properties (read by the default TrustManagerFactory, which OkHttp uses), and the
     * default SSLContext and HttpsURLConnection factory (java.net.URL downloads, Glide).
     */
    private static void trust(HeldCertificate cert) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("stand-in", cert.certificate());
        File file = File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(store);
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    /**
     * The JDK's TLS classes read the EC curve parameters once, from the first security provider.
     * Robolectric puts Conscrypt first, whose EC parameters fail there, so they are read now with
     * the JDK's own providers in front (Conscrypt, if present, is put back where it was).
     */
    private static void warmUp(SSLContext tls) {
        Provider[] providers = Security.getProviders();
        int conscrypt = providers.length > 0 && "Conscrypt".equals(providers[0].getName()) ? 1 : 0;
        if (conscrypt == 1) {
            Security.removeProvider("Conscrypt");
        }
        try {
            tls.createSSLEngine().getSSLParameters();
        } finally {
            if (conscrypt == 1) {
                Security.insertProviderAt(providers[0], 1);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!"POST".equals(ex.getRequestMethod())) {
                calls.add(new Call(ex.getRequestMethod(), host, path, Collections.emptyMap()));
                Backend.Pic pic = backend.served(path);
                if (pic == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, pic.type, pic.bytes());
                }
                return;
            }
            List<String> segments = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    segments.add(s);
                }
            }
            String route = segments.size() < 2 ? "" : segments.get(segments.size() - 2) + "/" + segments.get(segments.size() - 1);
            if (route.startsWith("api_chatgpt/chatGptToWrite")) {
                String json = new String(body, StandardCharsets.UTF_8);
                calls.add(new Call("POST", host, path, Collections.singletonMap("body", json)));
                if (failStreams > 0) {
                    failStreams--;
                    send(ex, 500, "text/plain", "stream failed".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                boolean cut = cutStreams > 0;
                if (cut) {
                    cutStreams--;
                }
                stream(ex, backend.chat(json, route.endsWith("_tm")), cut);
                return;
            }
            Backend.Req req = new Backend.Req();
            req.route = route;
            form(ex.getRequestURI().getRawQuery(), req.params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), req);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), req.params);
            }
            calls.add(new Call("POST", host, path, req.params));
            Backend.Reply reply = backend.handle(req);
            if (reply == null) {
                send(ex, 404, "application/json;charset=UTF-8",
                        new Backend.Reply("1002", "no such path", null).json().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", reply.json().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Sends each payload as one "data:" event, a little apart, then ends the stream. A cut stream
     * announces more bytes than its first event and stops there, so closing the exchange drops the
     * connection mid-answer.
     */
    private static void stream(HttpExchange ex, List<String> events, boolean cut) throws IOException, InterruptedException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream;charset=UTF-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, cut ? Integer.MAX_VALUE : 0);
        OutputStream out = ex.getResponseBody();
        for (String e : cut ? events.subList(0, 1) : events) {
            out.write(("data: " + e + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            Thread.sleep(100);
        }
    }

    private static void form(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Parts with a file name (or named "img") are uploads, in order; the others are fields. */
    private static void multipart(byte[] body, String boundary, Backend.Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int headersStart = pos + delim.length + 2;
            int headersEnd = indexOf(body, blank, headersStart);
            int next = headersEnd < 0 ? -1 : indexOf(body, delim, headersEnd + 4);
            if (next < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher m = PART_NAME.matcher(headers);
            String name = m.find() ? m.group(1) : "";
            if (headers.contains("filename=") || "img".equals(name)) {
                req.imgs.add(data);
            } else {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- test API ----

    private Backend.User user(String phoneOrUserId) {
        Backend.User u = backend.usersByPhone.get(phoneOrUserId.replace(" ", ""));
        u = u != null ? u : backend.usersById.get(phoneOrUserId);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phoneOrUserId);
        }
        return u;
    }

    /** The SMS code last sent to this phone and not yet used to log in, or null. */
    public String smsCode(String phone) {
        synchronized (backend) {
            String[] sent = backend.smsCodes.get(phone.replace(" ", ""));
            return sent == null ? null : sent[0];
        }
    }

    /** The user id (uuid) of the user with this phone, or null before the first login. */
    public String userId(String phone) {
        synchronized (backend) {
            Backend.User u = backend.usersByPhone.get(phone.replace(" ", ""));
            return u == null ? null : u.uuid;
        }
    }

    /** Makes the user a member from now: kind is vip_name (1 monthly, 2 quarterly, 3 yearly, 9 lifetime). */
    public void makeVip(String phoneOrUserId, int kind) {
        synchronized (backend) {
            Backend.User u = user(phoneOrUserId);
            long days = kind == 1 ? 30 : kind == 2 ? 90 : kind == 3 ? 365 : 36500;
            u.vipKind = kind;
            u.vipFrom = System.currentTimeMillis();
            u.vipTo = u.vipFrom + TimeUnit.DAYS.toMillis(days);
        }
    }

    /** A full queue still takes a non-member's drawing job, but answers 1003 (queued). */
    public void queueFull(boolean full) {
        synchronized (backend) {
            backend.queueFull = full;
        }
    }

    public void givePoints(String phoneOrUserId, int n) {
        synchronized (backend) {
            Backend.User u = user(phoneOrUserId);
            u.points += n;
            backend.addLog(u, n, "赠送积分");
        }
    }

    public void giveFreeUses(String phoneOrUserId, int n) {
        synchronized (backend) {
            user(phoneOrUserId).freeUses += n;
        }
    }

    /** The next n writing streams fail: the server answers HTTP 500 instead of an event stream. */
    public void failStreams(int n) {
        failStreams = n;
    }

    /** The next n writing streams break off after their first part of the answer. */
    public void cutStreams(int n) {
        cutStreams = n;
    }

    /** The points a user has now. */
    public int points(String phoneOrUserId) {
        synchronized (backend) {
            return user(phoneOrUserId).points;
        }
    }

    /**
     * From now the update check offers this version to clients older than it. url null means the
     * stand-in's own https://files.example/update.apk; "" is sent as is (the app then falls back to
     * that same URL). The package at the URL is served (a small zip, not an installable APK).
     */
    public void offerUpdate(String version, String url, String message) {
        synchronized (backend) {
            String path = url == null || url.isEmpty() ? "/update.apk" : URI.create(url).getPath();
            backend.file(path, Media.updatePackage(version), "application/vnd.android.package-archive");
            backend.updateVersion = version;
            backend.updateUrl = url == null ? Backend.FILES + "/update.apk" : url;
            backend.updateMessage = message;
        }
    }

    /** Feedback sent from the gallery details or FeedActivity (id_user, feedback_type, comments, create_time). */
    public List<Map<String, Object>> feedback() {
        synchronized (backend) {
            return new ArrayList<>(backend.feedback);
        }
    }

    /** Gallery entries users asked not to see, as "userId|entryUuid". */
    public List<String> dislikes() {
        synchronized (backend) {
            return new ArrayList<>(backend.dislikes);
        }
    }

    /** Orders created (orderNo, id_user, guige_name, money, channel "wx"/"ali", paid=false). */
    public List<Map<String, Object>> orders() {
        synchronized (backend) {
            return new ArrayList<>(backend.orders);
        }
    }

    /** Every request received so far, in order. */
    public List<Call> requests() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }
}

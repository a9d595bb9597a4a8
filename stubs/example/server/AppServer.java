// Stand-in for the app's own server (api.service.example, update.example, apps.example), which cannot be had
// here. Routes and answers follow the app's callers and beans (SiteApi, Result, LGResultBean, VideoResult, the
// update JSON of UpdateHttpClient, CrashUploader). It keeps what each token uploads and serves it back, keeps
// feedback, crash logs and download addresses under target/standin/, and serves the site list, the paged video
// feed, the update settings and the files for download from the data files beside this one. HTTPS on port 443,
// HTTP on port 80 of 127.0.0.1; the JVM's hosts file names those hosts 127.0.0.1 (README).
package example.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {

    public static final File DATA = new File("stubs/example/server");
    public static final File STATE = new File("target/standin");
    private static final int PAGE_SIZE = 4;
    private static boolean started;
    private static final Map<String, Integer> pagesSeen = new java.util.concurrent.ConcurrentHashMap<>();

    /** Binds both ports; while another test JVM holds them, keeps trying until they are free. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        SSLContext ssl;
        try {
            ssl = SSLContext.getInstance("TLS");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            char[] password = "standin".toCharArray();
            try (InputStream in = new FileInputStream(new File(STATE, "server.p12"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            ssl.init(kmf.getKeyManagers(), null, null);
            // the JDK's TLS classes set up now, before the Android host adds its own security provider
            ssl.createSSLEngine();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Thread binder = new Thread(() -> {
            while (true) {
                try {
                    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                    HttpServer http = HttpServer.create();
                    try {
                        http.bind(new InetSocketAddress("127.0.0.1", 80), 0);
                    } catch (IOException e) {
                        https.stop(0);
                        throw e;
                    }
                    https.createContext("/", AppServer::handle);
                    http.createContext("/", AppServer::handle);
                    https.start();
                    http.start();
                    return;
                } catch (IOException e) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException stop) {
                        return;
                    }
                }
            }
        }, "app-server");
        binder.setDaemon(true);
        binder.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> parts = new HashMap<>();
            if (type.startsWith("multipart/")) {
                parts = multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            String path = ex.getRequestURI().getPath();
            String token = q.getOrDefault("token", "");
            switch (path) {
                case "/api_getSettingV4":
                    send(ex, "application/json", Files.readAllBytes(new File(DATA, "update.json").toPath()));
                    return;
                case "/site/list": {
                    JsonObject sites = json(new File(DATA, "sites.json"));
                    JsonObject data = new JsonObject();
                    data.add("siteListVersion", sites.get("version"));
                    data.add("siteList", sites.getAsJsonObject("types").get(q.get("type")));
                    result(ex, 0, "", data);
                    return;
                }
                case "/video/list": {
                    JsonObject videos = json(new File(DATA, "videos.json"));
                    JsonArray all = videos.getAsJsonArray("datalist");
                    JsonArray page = new JsonArray();
                    // page 0 asks for the page after the one this uuid saw last
                    int asked = Integer.parseInt(q.getOrDefault("page", "1"));
                    int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
                    int number = asked > 0 ? asked : pagesSeen.getOrDefault(q.get("uuid"), 0) % pages + 1;
                    pagesSeen.put(q.get("uuid"), number);
                    int from = (number - 1) * PAGE_SIZE;
                    for (int i = from; i < Math.min(from + PAGE_SIZE, all.size()); i++) {
                        page.add(all.get(i));
                    }
                    videos.add("datalist", page);
                    JsonObject status = new JsonObject();
                    status.addProperty("code", 0);
                    videos.add("status", status);
                    send(ex, "application/json", videos.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                case "/video/view":
                    keep("views.txt", q.get("uuid") + " " + q.get("videoId"));
                    lgResult(ex, 0, "ok");
                    return;
                case "/video/feedback":
                    keep("novideo.txt", q.get("url") + " " + q.get("pageUrl") + " " + q.get("email"));
                    lgResult(ex, 0, "ok");
                    return;
                case "/user/feedback":
                    result(ex, 0, "ok", String.valueOf(keep("feedback.txt", new Gson().toJson(q))));
                    return;
                case "/crash/upload": {
                    File dir = new File(STATE, "crash");
                    dir.mkdirs();
                    Files.write(new File(dir, new String(parts.getOrDefault("uuid", new byte[0]), StandardCharsets.UTF_8) + "_"
                            + System.currentTimeMillis() + ".log")
                            .toPath(), parts.getOrDefault("file", new byte[0]));
                    send(ex, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                default:
            }
            if (path.startsWith("/files/") || path.startsWith("/apk/")) {
                File file = path.startsWith("/apk/") ? new File(DATA, path.substring(5))
                        : new File(STATE, path.substring(1).replace("..", ""));
                String range = ex.getRequestHeaders().getFirst("Range");
                if (file.isFile() && range != null && range.matches("bytes=\\d+-.*")) {
                    byte[] data = Files.readAllBytes(file.toPath());
                    int start = Math.min(Integer.parseInt(range.substring(6, range.indexOf('-'))), data.length);
                    ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
                    send(ex, 206, "application/octet-stream", java.util.Arrays.copyOfRange(data, start, data.length));
                } else if (file.isFile()) {
                    send(ex, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
                return;
            }
            if (token.isEmpty()) {
                result(ex, 401, "token required", null);
                return;
            }
            if (path.endsWith("/upload") || path.equals("/user/avatar")) {
                if (!parts.containsKey("myfile")) {
                    result(ex, 400, "myfile required", null);
                    return;
                }
            }
            File own = new File(STATE, "files/" + token.replaceAll("[^\\w.-]", "_"));
            switch (path) {
                case "/download/url":
                    keep("downloads.txt", token + " " + q.get("pageUrl") + " " + q.get("downloadUrl") + " "
                            + q.get("fileName") + " " + q.get("destDir"));
                    lgResult(ex, 0, "ok");
                    return;
                case "/user/avatar":
                    own.mkdirs();
                    Files.write(new File(own, "avatar").toPath(), parts.get("myfile"));
                    result(ex, 0, "ok", new Gson().toJsonTree(own.getName()));
                    return;
                case "/sync/setting":
                case "/sync/homesite":
                case "/sync/bookmark": {
                    File kept = new File(own, path.substring(6));
                    JsonObject data = new JsonObject();
                    data.addProperty("timeStamp", String.valueOf(kept.lastModified()));
                    data.addProperty("url", kept.isFile() ? "https://api.service.example/files/" + own.getName() + "/"
                            + kept.getName() : "");
                    data.addProperty("uId", own.getName());
                    result(ex, 0, "ok", data);
                    return;
                }
                case "/sync/setting/upload":
                case "/sync/homesite/upload":
                case "/sync/bookmark/upload": {
                    own.mkdirs();
                    File kept = new File(own, path.substring(6, path.lastIndexOf('/')));
                    Files.write(kept.toPath(), parts.get("myfile"));
                    JsonObject data = new JsonObject();
                    data.addProperty("timeStamp", String.valueOf(kept.lastModified()));
                    data.addProperty("uId", own.getName());
                    result(ex, 0, "ok", data);
                    return;
                }
                default:
                    send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Appends a line to the kept file; answers the number of lines it holds. */
    private static synchronized int keep(String name, String line) throws IOException {
        STATE.mkdirs();
        File file = new File(STATE, name);
        Files.write(file.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return Files.readAllLines(file.toPath()).size();
    }

    private static void result(HttpExchange ex, int code, String message, Object data) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", new Gson().toJsonTree(data));
        send(ex, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void lgResult(HttpExchange ex, int code, String msg) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        send(ex, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject json(File file) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** Each part's body by its form name; plain fields are kept as text in the same map. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(delimiter)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            parts.put(key, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}

// Stand-in for the app's video server (api.example, media.example, videos.example,
// status-videos.example, media-server.example), which can't be had here. Written from the app's
// callers: it answers every endpoint of VideoApi from a folder of plain data files, and serves the
// files under <data>/public. The app reaches it unchanged through the JVM's proxy settings
// (http.proxyHost=127.0.0.1, http.proxyPort=<port>): it answers by path, whatever the host.
// HTTPS comes the same way (https.proxyHost=127.0.0.1, https.proxyPort=<tunnel port>): the tunnel
// answers the proxy's CONNECT and hands the bytes to a TLS listener that shows the certificate
// for api.example kept in <data>/tls.p12 (password "stand-in"), which the client is to trust.
// Run alone: java stubserver.VideoServer <port> <dataFolder>
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every request goes to handle, whether it comes as plain HTTP or through the CONNECT tunnel into
 * the TLS listener. Paths under the API prefix get their body parsed as JSON, with an empty body
 * taken as an empty object, and are answered under the server's lock, so no two answers interleave
 * their file reads and writes. Other paths under /public/ are served as files from inside the data
 * folder, and all else gets 404. The data files are read again on every call. A RuntimeException,
 * such as a missing required field or malformed JSON, becomes a 200 reply with status false.
 */
public class VideoServer {
    /** Videos in one page of a paged list. */
    public static final int PAGE_SIZE = 10;
    private static final String API = "/public/index.php/api/";

    private final File dataFolder;
    private final HttpServer server;
    private final HttpsServer secure;
    private final ServerSocket tunnel;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();

    private VideoServer(int port, File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls(new File(dataFolder, "tls.p12"))));
        secure.createContext("/", this::handle);
        secure.setExecutor(executor);
        secure.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        executor.execute(this::acceptTunnels);
    }

    private static SSLContext tls(File keyStoreFile) throws IOException {
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, "stand-in".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "stand-in".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                executor.execute(() -> tunnel(client));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Answers a CONNECT, then passes the bytes both ways between the client and the TLS port. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket tls = new Socket("127.0.0.1", secure.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            executor.execute(() -> pipe(in, tls));
            pipe(tls.getInputStream(), c);
        } catch (IOException ignored) {
            // The client or the TLS port went away; the tunnel ends with it.
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // The other side closed the tunnel first.
        }
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free one) over the data folder. */
    public static VideoServer start(int port, File dataFolder) throws IOException {
        return new VideoServer(port, dataFolder);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port that takes HTTPS proxy traffic (CONNECT). */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        secure.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }

    public static void main(String[] args) throws IOException {
        VideoServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("video server on 127.0.0.1:" + server.port() + ", HTTPS proxy (CONNECT) on 127.0.0.1:" + server.tunnelPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith(API)) {
                JsonObject request = body.length == 0 ? new JsonObject()
                        : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject answer;
                synchronized (this) {
                    answer = answer(path.substring(API.length()), request, body);
                }
                send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(dataFolder, path).getCanonicalFile();
                if (path.startsWith("/public/") && file.isFile() && file.getPath().startsWith(dataFolder.getCanonicalPath())) {
                    send(exchange, 200, path.endsWith(".html") ? "text/html" : "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 200, "application/json", gson.toJson(failure("bad request: " + e.getMessage())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private JsonObject answer(String endpoint, JsonObject request, byte[] body) throws IOException {
        switch (endpoint) {
            case "category-lang": {
                JsonObject answer = success();
                answer.add("category", read("categories.json"));
                answer.add("language", read("languages.json"));
                return answer;
            }
            case "video-list": {
                int categoryId = number(request, "c_id", -1);
                int languageId = number(request, "l_id", -1);
                int order = number(request, "order_by", -1);
                if (order < 1 || order > 4) {
                    order = number(request, "sort", 1);
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject video : videos()) {
                    if ((categoryId == -1 || number(video, "category_id", 0) == categoryId)
                            && (languageId == -1 || number(video, "language_id", 0) == languageId)) {
                        found.add(video);
                    }
                }
                found.sort(order(order));
                return page(found, number(request, "page", 0));
            }
            case "popular-video": {
                List<JsonObject> found = videos();
                found.sort(order(3));
                return page(found, number(request, "page", 0));
            }
            case "trending-video": {
                List<JsonObject> found = videos();
                found.sort(order(3));
                return page(found, 0);
            }
            case "search-list": {
                JsonObject answer = success();
                answer.add("data", read("keywords.json"));
                return answer;
            }
            case "search-video": {
                String keyword = text(request, "keyword").toLowerCase();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject video : videos()) {
                    if (video.get("title").getAsString().toLowerCase().contains(keyword)) {
                        found.add(video);
                    }
                }
                return list(found, found.size());
            }
            case "related-video": {
                JsonObject current = video(number(request, "v_id", -1));
                if (current == null) {
                    return failure("No such video");
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject video : videos()) {
                    if (number(video, "category_id", 0) == number(current, "category_id", 0)
                            && number(video, "id", 0) != number(current, "id", 0)) {
                        found.add(video);
                    }
                }
                return list(found, found.size());
            }
            case "save-viewlike": {
                JsonArray stored = read("videos.json");
                int videoId = number(request, "video_id", -1);
                for (JsonElement element : stored) {
                    JsonObject video = element.getAsJsonObject();
                    if (number(video, "id", 0) == videoId) {
                        video.addProperty("view", number(video, "view", 0) + 1);
                        write("videos.json", stored);
                        return success();
                    }
                }
                return failure("No such video");
            }
            case "reports":
                text(request, "report_description");
                text(request, "report_v_content");
                if (video(number(request, "report_v_id", -1)) == null) {
                    return failure("No such video");
                }
                return store("reports.json", request, "Report sent");
            case "register-notificaton":
                text(request, "register_id");
                text(request, "device_id");
                return store("devices.json", request, "Device registered");
            case "video-upload": {
                File uploads = new File(dataFolder, "uploads");
                uploads.mkdirs();
                Files.write(new File(uploads, "upload-" + System.nanoTime()).toPath(), body);
                return success();
            }
            case "ids-list": {
                JsonObject answer = success();
                answer.add("data", read("ads.json"));
                return answer;
            }
            default:
                return failure("Unknown endpoint " + endpoint);
        }
    }

    private static Comparator<JsonObject> order(int code) {
        Comparator<JsonObject> byDate = Comparator.comparing(video -> video.get("date").getAsString());
        Comparator<JsonObject> byViews = Comparator.comparingInt(video -> number(video, "view", 0));
        switch (code) {
            case 2:
                return byDate;
            case 3:
                return byViews.reversed();
            case 4:
                return byViews;
            default:
                return byDate.reversed();
        }
    }

    private JsonObject page(List<JsonObject> videos, int page) {
        int from = Math.min(videos.size(), page * PAGE_SIZE);
        return list(videos.subList(from, Math.min(videos.size(), from + PAGE_SIZE)), videos.size());
    }

    /** The videos as the app reads them: names of category and language, views as text. */
    private JsonObject list(List<JsonObject> videos, int count) {
        JsonArray data = new JsonArray();
        JsonArray categories = read("categories.json");
        JsonArray languages = read("languages.json");
        for (JsonObject video : videos) {
            JsonObject item = video.deepCopy();
            item.addProperty("category_name", name(categories, number(video, "category_id", 0), "name"));
            item.addProperty("language_name", name(languages, number(video, "language_id", 0), "value"));
            item.addProperty("view", String.valueOf(number(video, "view", 0)));
            data.add(item);
        }
        JsonObject answer = success();
        answer.add("data", data);
        answer.addProperty("count", count);
        return answer;
    }

    private static String name(JsonArray entries, int id, String field) {
        for (JsonElement entry : entries) {
            if (number(entry.getAsJsonObject(), "id", -1) == id) {
                return entry.getAsJsonObject().get(field).getAsString();
            }
        }
        return "";
    }

    private List<JsonObject> videos() {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : read("videos.json")) {
            videos.add(element.getAsJsonObject());
        }
        return videos;
    }

    private JsonObject video(int id) {
        for (JsonObject video : videos()) {
            if (number(video, "id", 0) == id) {
                return video;
            }
        }
        return null;
    }

    private JsonObject store(String file, JsonObject entry, String message) throws IOException {
        JsonArray stored = new File(dataFolder, file).isFile() ? read(file) : new JsonArray();
        stored.add(entry);
        write(file, stored);
        JsonObject answer = success();
        answer.addProperty("message", message);
        return answer;
    }

    private JsonArray read(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dataFolder, file).toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + file, e);
        }
    }

    private void write(String file, JsonArray data) throws IOException {
        Files.write(new File(dataFolder, file).toPath(), gson.toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    private static int number(JsonObject object, String field, int fallback) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
            throw new IllegalArgumentException("missing " + field);
        }
        return value.getAsString();
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", "Success");
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }
}

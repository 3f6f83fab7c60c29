// Stand-in for the app's backend API (a server that can't be had): a small HTTP server on loopback, state in memory.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Serves POST forms (urlencoded or multipart) on /api/... and /common/common/upload. System property stub.seed makes draws repeatable. */
public class StubServer {
    private final HttpServer http;
    public final Api api;
    public final int port;
    public final String url;

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        String seed = System.getProperty("stub.seed");
        api = new Api(loadSeed(), seed == null ? new Random() : new Random(Long.parseLong(seed)));
        InetAddress lo = InetAddress.getLoopbackAddress();
        // else Nagle holds each reply on a kept-alive connection ~40 ms for the client's delayed ACK
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        http.createContext("/", this::handle);
        http.start();
        this.port = http.getAddress().getPort();
        url = "http://" + lo.getHostAddress() + ":" + this.port;
    }

    public void stop() {
        http.stop(0);
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStreamReader r = new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Api.Req q = new Api.Req();
            q.path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
            q.token = ex.getRequestHeaders().getFirst("token");
            q.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            byte[] body = ex.getRequestBody().readAllBytes();
            form(ex.getRequestURI().getRawQuery(), q);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
            if (ct != null && ct.startsWith("multipart/form-data") && boundary.find()) multipart(body, boundary.group(1), q);
            else form(new String(body, StandardCharsets.UTF_8), q);
            byte[] res = api.resource(q.path);
            JsonObject out = res != null ? null : api.serve(q);
            String type = "application/json; charset=utf-8";
            int status = 200;
            if (res != null) {
                String t = URLConnection.guessContentTypeFromName(q.path);
                type = t != null ? t : "text/html; charset=utf-8";
            } else {
                if (out == null) {
                    status = 404;
                    out = Api.reply(1, "接口不存在", null);
                }
                res = out.toString().getBytes(StandardCharsets.UTF_8);
            }
            if (q.outToken != null) ex.getResponseHeaders().set("token", q.outToken);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, res.length);
            ex.getResponseBody().write(res);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static void form(String s, Api.Req q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.form.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void multipart(byte[] body, String boundary, Api.Req q) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = find(body, delimiter, 0);
        while (i >= 0) {
            int start = i + delimiter.length + 2;
            int next = find(body, delimiter, start);
            int headEnd = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) q.form.put(name, new String(content, StandardCharsets.UTF_8));
            else if (q.file == null) {
                q.file = content;
                q.fileName = file;
            }
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int find(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }
}

// Stand-in for the app's backend server (the real one can't be had): a small HTTP/1.1 server that
// serves the endpoints the app calls (see /work/shared/docs/api.md), computed from the in-memory State.
// A plain ServerSocket server is used because the app needs empty reason phrases ("HTTP/1.1 403 "),
// which the JDK HttpServer cannot send.
package jimei.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public class StubServer {
    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    /** One parsed HTTP request. */
    public static class Req {
        public String method, path;
        public final Map<String, String> params = new HashMap<>(), headers = new HashMap<>();
        public byte[] body = new byte[0];
        public JsonObject json;
        public byte[] file;

        public String param(String k) { return params.get(k); }

        public String nonEmptyParam(String k) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        public int intParam(String k, int def) {
            String v = nonEmptyParam(k);
            if (v == null) return def;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }

        public double doubleParam(String k) {
            String v = nonEmptyParam(k);
            try { return v == null ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
        }
    }

    /** A finished response: status, content type, bytes. */
    public static class Resp {
        final int status; final String type; final byte[] body;
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    /** Thrown by handlers: HTTP status 200 gives an envelope with code; otherwise an HTTP error with a JSON body. */
    public static class Fail extends RuntimeException {
        final int status, code;
        Fail(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    public interface Handler { Object handle(Req r) throws Exception; }

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t;
    });
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final String base;
    private final Im im;
    private final Api api;

    private StubServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        state = State.load(base);
        im = new Im(state);
        api = new Api(state, im);
        api.register(routes);
        im.register(routes);
        pool.execute(this::acceptLoop);
    }

    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join(); // the server threads are daemons
    }

    public String baseUrl() { return base; }

    public State state() { return state; }

    /** The endpoint handlers, e.g. {@code api().paid(orderId, "zfb")} as the payment gateway's notification. */
    public Api api() { return api; }

    /** The chat service (e.g. {@code im().post(from, to, "text", "hi")}). */
    public Im im() { return im; }

    /** Last SMS code issued for a phone. */
    public String smsCode(String phone) { return state.sms.get(phone); }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket c = s) {
            c.setSoTimeout(120000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = new BufferedOutputStream(c.getOutputStream());
            while (true) {
                Req r = read(in, out);
                if (r == null) return;
                Resp resp = dispatch(r);
                String phrase = resp.status == 502 ? "Bad Gateway" : resp.status == 200 ? "OK" : "";
                String head = "HTTP/1.1 " + resp.status + " " + phrase + "\r\nContent-Type: " + resp.type
                        + "\r\nContent-Length: " + resp.body.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(r.method)) out.write(resp.body);
                out.flush();
                if ("close".equalsIgnoreCase(r.headers.get("connection"))) return;
            }
        } catch (IOException ignored) {
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.UTF_8);
    }

    private static Req read(InputStream in, OutputStream out) throws IOException {
        String first = line(in);
        if (first == null || first.isEmpty()) return null;
        String[] parts = first.split(" ");
        if (parts.length < 2) return null;
        Req r = new Req();
        r.method = parts[0];
        String target = parts[1];
        for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
            int i = h.indexOf(':');
            if (i > 0) r.headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
        }
        if ("100-continue".equalsIgnoreCase(r.headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(r.headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) body.write(in.readNBytes(n));
            while (!line(in).isEmpty()) { }
        } else if (r.headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(r.headers.get("content-length"))));
        }
        r.body = body.toByteArray();
        if (target.startsWith("http")) target = new URL(target).getFile();
        int q = target.indexOf('?');
        r.path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8).replaceAll("^/+", "");
        if (q >= 0) form(target.substring(q + 1), r.params);
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("application/json") && r.body.length > 0) {
            r.json = GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
        } else if (type.startsWith("multipart/")) {
            multipart(r, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, String boundary) {
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null || "file".equals(name)) {
                r.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private Resp dispatch(Req r) {
        String key = r.method + " " + r.path;
        Handler h = routes.get(key);
        if (h == null) {
            // {id} routes are registered as "GET shop/v2/getModel/*" (last segment of the path is the id)
            int slash = r.path.lastIndexOf('/');
            if (slash > 0) {
                h = routes.get(r.method + " " + r.path.substring(0, slash) + "/*");
                if (h != null) r.params.put("{id}", r.path.substring(slash + 1));
            }
        }
        if (h == null) return json(404, error(404, "接口不存在: " + r.path));
        try {
            Object o;
            synchronized (state) {
                o = h.handle(r);
            }
            if (o instanceof Resp) return (Resp) o;
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", 200);
            env.put("message", "操作成功");
            env.put("data", o);
            return json(200, env);
        } catch (Fail f) {
            return json(f.status, error(f.code, f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, error(500, "服务器错误: " + e));
        }
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    static Resp json(int status, Object o) {
        return new Resp(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}

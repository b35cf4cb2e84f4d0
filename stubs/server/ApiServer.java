/*
 * Stand-in for the app's API server (AppConfig.API_BASE_URL, reached through net.api.ApiClient and
 * net.upload.MediaUploader) and for the host of the files the app downloads (update APK, videos,
 * images). JDK only (com.sun.net.httpserver); binds 127.0.0.1 and serves from data files:
 *
 *   data/version.json   the latest Version; "file" names the APK in data/files/, whose md5 and size
 *                       are computed from that file on every request, and fileUrl points at it
 *   data/gversion.json  the store-review flag (GVersion: version, audit)
 *   data/videos.json    hot videos, served in pages; "{base}" in a value becomes this server's URL
 *   data/users.json     accounts for sign-in (id, phone, password)
 *   data/files/         static files, GET files/<name>; "{base}" in an .html file becomes this
 *                       server's URL
 *
 * Endpoints (every JSON reply is {code, msg, data}; code 1 is success):
 *   GET  api/version, GET api/gversion, GET api/videos?page=&size= (page from 1),
 *   POST api/event    (form: title, site_url, device_id; appended to <work>/events.log),
 *   POST api/signin   (form: phone, password; issues a random token and remembers it),
 *   POST api/upload   (multipart: the media's fields, uid, token and the file part "screenshot";
 *                      code 1 stored under <work>/uploads/<uid>/, code 2 for an unknown token),
 *   GET  files/<name>.
 *
 * Start it before the app:  java stubs/server/ApiServer.java 8099
 * then run the app with -Dapi.base.url=http://127.0.0.1:8099/
 * Optional system properties: api.server.data (default stubs/server/data),
 * api.server.work (default <tmp>/api-server-work).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private final File dataDir;
    private final File workDir;
    /** token -> user id of the sign-ins of this run */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public ApiServer(File dataDir, File workDir) {
        this.dataDir = dataDir;
        this.workDir = workDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        int bound = start(port);
        System.out.println("API stand-in listening on http://127.0.0.1:" + bound + "/ (data "
                + defaultDataDir().getAbsolutePath() + ", work " + defaultWorkDir().getAbsolutePath() + ")");
    }

    /** Starts a server with the default data and work dirs; port 0 picks a free one. Returns the bound port. */
    public static int start(int port) throws IOException {
        return start(port, defaultDataDir(), defaultWorkDir()).port();
    }

    public static ApiServer start(int port, File dataDir, File workDir) throws IOException {
        ApiServer server = new ApiServer(dataDir, workDir);
        server.listen(port);
        return server;
    }

    static File defaultDataDir() {
        return new File(System.getProperty("api.server.data", "stubs/server/data"));
    }

    static File defaultWorkDir() {
        return new File(System.getProperty("api.server.work",
                new File(System.getProperty("java.io.tmpdir"), "api-server-work").getPath()));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public File uploadsDir() {
        return new File(workDir, "uploads");
    }

    public File eventsFile() {
        return new File(workDir, "events.log");
    }

    public void stop() {
        http.stop(0);
    }

    private void listen(int port) throws IOException {
        workDir.mkdirs();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    sendJson(exchange, 500, reply(0, "server error: " + e, null));
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.startsWith("/files/") && method.equals("GET")) {
            serveFile(ex, path.substring("/files/".length()));
        } else if (path.equals("/api/version") && method.equals("GET")) {
            sendJson(ex, 200, version(baseUrl(ex)));
        } else if (path.equals("/api/gversion") && method.equals("GET")) {
            sendJson(ex, 200, reply(1, "ok", Json.parse(readData("gversion.json"))));
        } else if (path.equals("/api/videos") && method.equals("GET")) {
            sendJson(ex, 200, videos(parseQuery(ex.getRequestURI().getRawQuery()), baseUrl(ex)));
        } else if (path.equals("/api/event") && method.equals("POST")) {
            sendJson(ex, 200, event(parseQuery(new String(readBody(ex), UTF8))));
        } else if (path.equals("/api/signin") && method.equals("POST")) {
            sendJson(ex, 200, signIn(parseQuery(new String(readBody(ex), UTF8))));
        } else if (path.equals("/api/upload") && method.equals("POST")) {
            sendJson(ex, 200, upload(ex.getRequestHeaders().getFirst("Content-Type"), readBody(ex)));
        } else {
            sendJson(ex, 404, reply(0, "not found: " + method + " " + path, null));
        }
    }

    // ---- endpoints ----

    private Map<String, Object> version(String base) throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> v = (Map<String, Object>) Json.parse(readData("version.json"));
        String name = (String) v.remove("file");
        File apk = staticFile(name);
        if (apk == null) {
            return reply(0, "update file missing: " + name, null);
        }
        byte[] bytes = Files.readAllBytes(apk.toPath());
        v.put("fileUrl", base + "files/" + name);
        v.put("md5", md5Hex(bytes));
        v.put("size", (long) bytes.length);
        return reply(1, "ok", v);
    }

    private Map<String, Object> videos(Map<String, String> query, String base) throws IOException {
        int page = parseInt(query.get("page"), 1);
        int size = parseInt(query.get("size"), 10);
        if (page < 1 || size < 1) {
            return reply(0, "bad page or size", null);
        }
        List<?> all = (List<?>) Json.parse(readData("videos.json").replace("{base}", base));
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return reply(1, "ok", new ArrayList<Object>(all.subList(from, to)));
    }

    private Map<String, Object> event(Map<String, String> form) throws IOException {
        String title = form.get("title");
        if (title == null) {
            return reply(0, "missing title", null);
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + title
                + "\t" + nullToEmpty(form.get("site_url")) + "\t" + nullToEmpty(form.get("device_id")) + "\n";
        synchronized (this) {
            try (OutputStream out = new FileOutputStream(eventsFile(), true)) {
                out.write(line.getBytes(UTF8));
            }
        }
        return reply(1, "recorded", null);
    }

    private Map<String, Object> signIn(Map<String, String> form) throws IOException {
        String phone = form.get("phone");
        String password = form.get("password");
        for (Object o : (List<?>) Json.parse(readData("users.json"))) {
            Map<?, ?> user = (Map<?, ?>) o;
            if (user.get("phone").equals(phone) && user.get("password").equals(password)) {
                byte[] raw = new byte[16];
                random.nextBytes(raw);
                String token = hex(raw);
                String id = String.valueOf(user.get("id"));
                tokens.put(token, id);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", id);
                data.put("token", token);
                return reply(1, "ok", data);
            }
        }
        return reply(0, "wrong phone number or password", null);
    }

    private Map<String, Object> upload(String contentType, byte[] body) throws IOException {
        String boundary = null;
        if (contentType != null) {
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    boundary = unquote(p.substring("boundary=".length()));
                }
            }
        }
        if (boundary == null || !contentType.startsWith("multipart/form-data")) {
            return reply(0, "expected multipart/form-data", null);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        String fileName = null;
        byte[] file = null;
        // ISO-8859-1 maps each byte to one char, so the file part is cut out byte for byte.
        String text = new String(body, LATIN1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            start = text.indexOf("\r\n", start) + 2;
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                return reply(0, "broken multipart body", null);
            }
            int headerEnd = text.indexOf("\r\n\r\n", start);
            String headers = text.substring(start, headerEnd);
            String content = text.substring(headerEnd + 4, next);
            String name = headerParam(headers, "name");
            String partFile = headerParam(headers, "filename");
            if (partFile != null) {
                if ("screenshot".equals(name)) {
                    fileName = new String(partFile.getBytes(LATIN1), UTF8);
                    file = content.getBytes(LATIN1);
                }
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(LATIN1), UTF8));
            }
            pos = next + 2;
        }
        String uid = fields.get("uid");
        String token = fields.get("token");
        if (token == null || uid == null || !uid.equals(tokens.get(token))) {
            return reply(2, "unknown token, sign in again", null);
        }
        if (file == null) {
            return reply(0, "missing file part \"screenshot\"", null);
        }
        File dir = new File(uploadsDir(), uid.replaceAll("[^A-Za-z0-9_-]", "_"));
        dir.mkdirs();
        String safeName = new File(fileName.isEmpty() ? "upload.bin" : fileName).getName();
        File target = new File(dir, safeName);
        Files.write(target.toPath(), file);
        StringBuilder meta = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!e.getKey().equals("token")) {
                meta.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        }
        Files.write(new File(dir, safeName + ".fields").toPath(), meta.toString().getBytes(UTF8));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("file", safeName);
        data.put("size", (long) file.length);
        return reply(1, "uploaded", data);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = staticFile(URLDecoder.decode(name, "UTF-8"));
        if (f == null) {
            sendJson(ex, 404, reply(0, "no such file: " + name, null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(f.getName()));
        if (f.getName().endsWith(".html")) {
            byte[] page = new String(Files.readAllBytes(f.toPath()), UTF8).replace("{base}", baseUrl(ex)).getBytes(UTF8);
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(f.toPath(), out);
        }
    }

    // ---- helpers ----

    private File staticFile(String name) {
        if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        File f = new File(new File(dataDir, "files"), name);
        return f.isFile() ? f : null;
    }

    private String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), UTF8);
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return m;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String p : line.substring(line.indexOf(':') + 1).split(";")) {
                p = p.trim();
                if (p.startsWith(param + "=")) {
                    return unquote(p.substring(param.length() + 1));
                }
            }
        }
        return null;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s.replace('\t', ' ').replace('\n', ' ');
    }

    static String md5Hex(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    /** Just enough JSON for the data files and the replies: objects, arrays, strings, numbers, booleans, null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) {
                throw new IllegalArgumentException("trailing data at " + p.i);
            }
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            if (num.contains(".") || num.contains("e") || num.contains("E")) return Double.parseDouble(num);
            return Long.parseLong(num);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) {
                throw new IllegalArgumentException("expected '" + c + "' at " + i);
            }
            i++;
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(o, sb);
                }
                sb.append(']');
            } else {
                sb.append(v);
            }
        }
    }
}

// Stand-in for the app's API server: answers from JSON files in a data folder and stores biu replies there (JDK only).
package apiserver;

import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;

public class ApiServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Object LOCK = new Object(), MISSING = new Object();

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, dir);
        System.out.println("ApiServer listening on http://localhost:" + server.getAddress().getPort() + "/ (data: " + dir.getAbsolutePath() + ")");
    }

    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", ex -> {
            Object answer;
            try { answer = answer(ex, dataDir); } catch (RuntimeException | IOException e) { answer = result("500", e.toString(), null); }
            byte[] body = write(answer, null).getBytes(UTF8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "ApiServer"); t.setDaemon(true); return t; }));
        server.start();
        return server;
    }

    @SuppressWarnings("unchecked")
    private static Object answer(HttpExchange ex, File dir) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        if (!method.equals("POST") || !path.equals("/biu/reply")) {
            Object data = method.equals("GET") && path.length() > 1 && !path.contains("..") ? load(new File(dir, path.substring(1) + ".json")) : MISSING;
            return data == MISSING ? result("404", "not found", null) : result("200", "success", data);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
        Object body = null;
        try { body = new Json(new String(buf.toByteArray(), UTF8)).parse(); } catch (RuntimeException notJson) { /* 400 below */ }
        if (!(body instanceof Map) || !((Map<?, ?>) body).containsKey("comment")) return result("400", "请求格式错误", null);
        Map<?, ?> req = (Map<?, ?>) body;
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        for (String k : new String[] {"to_uid", "to_cid", "to_username", "comment"}) reply.put(k, req.get(k));
        synchronized (LOCK) {
            File file = new File(dir, "biu/newest.json");
            Object posts = load(file);
            for (Object o : posts instanceof List ? (List<?>) posts : Collections.emptyList()) {
                Object tid = o instanceof Map ? ((Map<?, ?>) o).get("tid") : null;
                if (tid == null || !tid.toString().equals(String.valueOf(req.get("postid")))) continue;
                Map<String, Object> post = (Map<String, Object>) o;
                if (!(post.get("replies") instanceof List)) post.put("replies", new ArrayList<Object>());
                ((List<Object>) post.get("replies")).add(reply);
                Files.write(file.toPath(), (write(posts, "") + "\n").getBytes(UTF8));
                return result("200", "success", reply);
            }
        }
        return result("404", "帖子不存在", null);
    }

    private static Object load(File f) throws IOException {
        return f.isFile() ? new Json(new String(Files.readAllBytes(f.toPath()), UTF8)).parse() : MISSING;
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Tiny JSON parser: objects -> LinkedHashMap, arrays -> ArrayList, numbers -> BigDecimal. */
    static final class Json {
        private final String s;
        private int i;
        Json(String s) { this.s = s; }
        Object parse() { Object v = value(); if (skip() < s.length()) throw fail(); return v; }
        private RuntimeException fail() { return new IllegalArgumentException("bad JSON at offset " + i); }
        private int skip() { while (i < s.length() && " \t\r\n\uFEFF".indexOf(s.charAt(i)) >= 0) i++; return i; }
        private char next() { if (skip() >= s.length()) throw fail(); return s.charAt(i++); }
        private boolean more(char end) { char c = next(); if (c != ',' && c != end) throw fail(); return c == ','; }

        private Object value() {
            char c = next();
            if (c == '{' || c == '[') {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                List<Object> l = new ArrayList<Object>();
                char end = c == '{' ? '}' : ']';
                if (next() != end) {
                    i--;
                    do {
                        if (c == '[') { l.add(value()); continue; }
                        if (next() != '"') throw fail();
                        String k = string();
                        if (next() != ':') throw fail();
                        m.put(k, value());
                    } while (more(end));
                }
                return c == '{' ? m : l;
            }
            if (c == '"') return string();
            int start = --i;
            for (String w : new String[] {"true", "false", "null"}) {
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            }
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            try { return new BigDecimal(s.substring(start, i)); } catch (NumberFormatException e) { throw fail(); }
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                int k = c == '\\' ? "\"\\/bfnrtu".indexOf(s.charAt(i++)) : -2;
                if (k == -2) b.append(c);
                else if (k == 8) { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else if (k >= 0) b.append("\"\\/\b\f\n\r\t".charAt(k));
                else throw fail();
            }
            return b.toString();
        }
    }

    /** JSON text (Chinese left as is); indent null = compact, else pretty-printed from that indent. */
    static String write(Object v, String indent) { StringBuilder b = new StringBuilder(); write(v, b, indent); return b.toString(); }

    private static void write(Object v, StringBuilder b, String ind) {
        if (v instanceof String) {
            b.append('"');
            for (char c : ((String) v).toCharArray()) {
                int k = "\"\\\b\f\n\r\t".indexOf(c);
                if (k >= 0) b.append('\\').append("\"\\bfnrt".charAt(k));
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else if (v instanceof Map || v instanceof Collection) {
            boolean map = v instanceof Map;
            String in = ind == null ? null : ind + "  ";
            int n = 0;
            b.append(map ? '{' : '[');
            for (Object o : map ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                b.append(n++ > 0 ? "," : "").append(in == null ? "" : "\n" + in);
                if (map) { write(String.valueOf(((Map.Entry<?, ?>) o).getKey()), b, null); b.append(in == null ? ":" : ": "); o = ((Map.Entry<?, ?>) o).getValue(); }
                write(o, b, in);
            }
            b.append(n > 0 && ind != null ? "\n" + ind : "").append(map ? '}' : ']');
        } else b.append(v); // null, Boolean, Number
    }
}

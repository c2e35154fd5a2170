// Stand-in for the Google Drive v3 API (www.googleapis.com, not reachable here), on this machine: keeps the files
// and folders it is sent and answers from them, for the calls the app's Drive client makes: files.list with a
// q of name='...' and mimeType='...', files.create of metadata (folders), and the resumable upload
// (POST upload/drive/v3/files?uploadType=resumable, then PUT chunks with Content-Range, answered 308 with Range until
// the last one, then 200 with the file). Runs point the client at it with the system property drive.root.url
// (see googleauth.GoogleAuthConfig).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriveV3Server implements AutoCloseable {

    /** A file or folder kept by the server. */
    public static class DriveFile {
        public String id;
        public String name;
        public String mimeType;
        public List<String> parents;
        public byte[] content;
    }

    private static final Pattern Q_FIELD = Pattern.compile("(name|mimeType)\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'");
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final AtomicInteger ids = new AtomicInteger();
    public final Map<String, DriveFile> files = new ConcurrentHashMap<>();
    /** upload id -> the metadata and the bytes received so far. */
    private final Map<String, DriveFile> sessions = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> received = new ConcurrentHashMap<>();
    /** Number of chunk PUTs received (all sessions). */
    public final AtomicInteger chunks = new AtomicInteger();

    public DriveV3Server() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/drive/v3/files", this::files);
        server.createContext("/upload/drive/v3/files", this::upload);
        server.start();
    }

    /** The root URL for the Drive client: http://127.0.0.1:PORT/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void files(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            String q = BaiduTokenServer.query(ex.getRequestURI().getRawQuery()).getOrDefault("q", "");
            Matcher m = Q_FIELD.matcher(q);
            String name = null;
            String mimeType = null;
            while (m.find()) {
                String value = m.group(2).replace("\\'", "'").replace("\\\\", "\\");
                if ("name".equals(m.group(1))) {
                    name = value;
                } else {
                    mimeType = value;
                }
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (DriveFile f : files.values()) {
                if ((name == null || name.equals(f.name)) && (mimeType == null || mimeType.equals(f.mimeType))) {
                    found.add(json(f));
                }
            }
            BaiduTokenServer.answer(ex, 200, gson.toJson(Map.of("kind", "drive#fileList", "files", found)));
        } else if ("POST".equals(ex.getRequestMethod())) {
            DriveFile f = metadata(ex);
            files.put(f.id, f);
            BaiduTokenServer.answer(ex, 200, gson.toJson(json(f)));
        } else {
            BaiduTokenServer.answer(ex, 405, "{}");
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        Map<String, String> q = BaiduTokenServer.query(ex.getRequestURI().getRawQuery());
        if (!"resumable".equals(q.get("uploadType"))) {
            BaiduTokenServer.answer(ex, 400, "{\"error\":{\"message\":\"only resumable uploads\"}}");
            return;
        }
        if ("POST".equals(ex.getRequestMethod())) {
            DriveFile f = metadata(ex);
            String mime = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
            if (f.mimeType == null) {
                f.mimeType = mime;
            }
            String uploadId = "up" + f.id;
            sessions.put(uploadId, f);
            received.put(uploadId, new ByteArrayOutputStream());
            ex.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        String uploadId = q.get("upload_id");
        DriveFile f = uploadId == null ? null : sessions.get(uploadId);
        if (f == null) {
            BaiduTokenServer.answer(ex, 404, "{\"error\":{\"message\":\"no such upload\"}}");
            return;
        }
        chunks.incrementAndGet();
        ByteArrayOutputStream sofar = received.get(uploadId);
        sofar.write(body(ex));
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        if (range != null && range.contains("/") && !range.endsWith("/*")) {
            total = Long.parseLong(range.substring(range.indexOf('/') + 1));
        }
        if (total >= 0 && sofar.size() >= total) {
            f.content = sofar.toByteArray();
            sessions.remove(uploadId);
            received.remove(uploadId);
            files.put(f.id, f);
            BaiduTokenServer.answer(ex, 200, gson.toJson(json(f)));
        } else {
            ex.getResponseHeaders().set("Range", "bytes=0-" + (sofar.size() - 1));
            ex.sendResponseHeaders(308, -1);
            ex.close();
        }
    }

    private DriveFile metadata(HttpExchange ex) throws IOException {
        String body = new String(body(ex), StandardCharsets.UTF_8);
        JsonObject meta = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
        DriveFile f = new DriveFile();
        f.id = "f" + ids.incrementAndGet();
        f.name = meta.has("name") ? meta.get("name").getAsString() : null;
        f.mimeType = meta.has("mimeType") ? meta.get("mimeType").getAsString() : null;
        f.parents = new ArrayList<>();
        if (meta.has("parents")) {
            meta.getAsJsonArray("parents").forEach(p -> f.parents.add(p.getAsString()));
        }
        return f;
    }

    /** The request body, unzipped when the client sent it gzip-encoded (as it does for JSON). */
    private static byte[] body(HttpExchange ex) throws IOException {
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            return new java.util.zip.GZIPInputStream(ex.getRequestBody()).readAllBytes();
        }
        return ex.getRequestBody().readAllBytes();
    }

    private static Map<String, Object> json(DriveFile f) {
        Map<String, Object> m = new java.util.HashMap<>();
        m.put("kind", "drive#file");
        m.put("id", f.id);
        m.put("name", f.name);
        m.put("mimeType", f.mimeType);
        m.put("parents", f.parents);
        return m;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

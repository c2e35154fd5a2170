// Stand-in for Baidu Pan's file API (pan.baidu.com / d.pcs.baidu.com, not reachable here), on this machine, on top
// of the token stand-in: POST /rest/2.0/xpan/file?method=precreate (path, size, block_list) opens an upload,
// POST /rest/2.0/pcs/superfile2?method=upload&uploadid&partseq takes one block (multipart field "file") and
// answers its md5, POST /rest/2.0/xpan/file?method=create joins the blocks (checked against block_list) into the
// file. Every call needs an access_token that the token endpoint handed out. Files are kept by path.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the upload flow in memory. Precreate opens an id of "U" plus a counter and asks for every
 * block, numbered 0 to n-1, where n is the number of pieces block_list splits into at commas, so
 * "[]" still counts as one. Superfile2 stores each block by partseq. Create joins the blocks in
 * partseq order and accepts them only if their md5 list, written as ["a","b"], and their total
 * size equal the form's block_list and size. The same counter also numbers fs_id.
 */
public class BaiduPanServer extends BaiduTokenServer {

    /** path -> content of the created files. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** uploadid -> partseq -> block. */
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public BaiduPanServer(String clientId, String clientSecret) throws IOException {
        super(clientId, clientSecret);
        server.createContext("/rest/2.0/xpan/file", this::file);
        server.createContext("/rest/2.0/pcs/superfile2", this::superfile2);
    }

    private boolean authorized(HttpExchange ex, Map<String, String> q) throws IOException {
        if (!tokens.containsKey(q.getOrDefault("access_token", ""))) {
            answer(ex, 200, "{\"errno\":-6,\"errmsg\":\"invalid access_token\"}");
            return false;
        }
        return true;
    }

    private void file(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (!authorized(ex, q)) {
            return;
        }
        Map<String, String> form = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if ("precreate".equals(q.get("method"))) {
            String uploadId = "U" + ids.incrementAndGet();
            uploads.put(uploadId, new TreeMap<>());
            int blocks = form.getOrDefault("block_list", "[]").split(",").length;
            StringBuilder seqs = new StringBuilder();
            for (int i = 0; i < blocks; i++) {
                seqs.append(i == 0 ? "" : ",").append(i);
            }
            answer(ex, 200, "{\"errno\":0,\"path\":\"" + form.get("path") + "\",\"uploadid\":\"" + uploadId
                    + "\",\"return_type\":1,\"block_list\":[" + seqs + "]}");
        } else if ("create".equals(q.get("method"))) {
            TreeMap<Integer, byte[]> parts = uploads.remove(form.getOrDefault("uploadid", ""));
            if (parts == null) {
                answer(ex, 200, "{\"errno\":31363,\"errmsg\":\"upload id not found\"}");
                return;
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            StringBuilder md5s = new StringBuilder("[");
            for (byte[] part : parts.values()) {
                all.write(part);
                md5s.append(md5s.length() > 1 ? "," : "").append('"').append(md5(part)).append('"');
            }
            md5s.append(']');
            if (!md5s.toString().equals(form.get("block_list"))
                    || !String.valueOf(all.size()).equals(form.get("size"))) {
                answer(ex, 200, "{\"errno\":31352,\"errmsg\":\"blocks do not match\"}");
                return;
            }
            files.put(form.get("path"), all.toByteArray());
            answer(ex, 200, "{\"errno\":0,\"fs_id\":" + ids.incrementAndGet() + ",\"path\":\"" + form.get("path")
                    + "\",\"size\":" + all.size() + "}");
        } else {
            answer(ex, 200, "{\"errno\":2,\"errmsg\":\"unknown method\"}");
        }
    }

    private void superfile2(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (!authorized(ex, q)) {
            return;
        }
        TreeMap<Integer, byte[]> parts = uploads.get(q.getOrDefault("uploadid", ""));
        if (parts == null) {
            answer(ex, 200, "{\"errno\":31363,\"errmsg\":\"upload id not found\"}");
            return;
        }
        byte[] block = multipartFile(ex);
        parts.put(Integer.parseInt(q.get("partseq")), block);
        answer(ex, 200, "{\"md5\":\"" + md5(block) + "\"}");
    }

    /** The content of the first part of a multipart/form-data body. */
    private static byte[] multipartFile(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, sep, 0) + sep.length;
        int end = indexOf(body, ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
        return java.util.Arrays.copyOfRange(body, start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

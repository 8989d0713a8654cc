package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Headers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/** Part of the stand-in backend: one request, with its query, form fields and uploaded files decoded. */
public final class Req {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final String method, host, path;
    public final Map<String, String> query = new LinkedHashMap<>();
    /** Fields of a urlencoded or multipart body. */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** Files of a multipart body, by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Headers headers;

    private Req(String method, String host, String path, Headers headers) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.headers = headers;
    }

    static Req of(RecordedRequest r) {
        String host = r.getHeader("Host");
        if (host == null) host = r.getHeader(":authority");
        String target = r.getPath();
        int qm = target.indexOf('?');
        Req q = new Req(r.getMethod(), host, qm < 0 ? target : target.substring(0, qm), r.getHeaders());
        if (qm >= 0) parseUrlEncoded(target.substring(qm + 1), q.query);
        String type = r.getHeader("Content-Type");
        byte[] body = r.getBody().readByteArray();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), q.form);
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
        }
        return q;
    }

    /** A form field, else a query parameter, else null. */
    public String p(String name) {
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    public String header(String name) {
        return headers.get(name);
    }

    public static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req q) {
        ByteString all = ByteString.of(body);
        ByteString delimiter = ByteString.encodeUtf8("--" + boundary);
        int start = all.indexOf(delimiter);
        while (start >= 0) {
            int partStart = start + delimiter.size() + 2; // past the CRLF
            int next = all.indexOf(delimiter, partStart);
            if (next < 0) break;
            ByteString part = all.substring(partStart, next - 2); // without the CRLF before the delimiter
            int headerEnd = part.indexOf(ByteString.encodeUtf8("\r\n\r\n"));
            String head = part.substring(0, headerEnd).utf8();
            ByteString content = part.substring(headerEnd + 4);
            String name = attribute(head, "name");
            if (name != null) {
                if (attribute(head, "filename") != null) q.files.put(name, content.toByteArray());
                else q.form.put(name, content.utf8());
            }
            start = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

}

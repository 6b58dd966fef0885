// Stand-in for the feedback server of the QuataDex SDK (com.quatadex.android, HttpClient's
// http://sdk.example/): login, e-mail check, screenshot upload and the report itself, on
// 127.0.0.1. The SDK reaches it with -Dycx.quatadex.server=http://127.0.0.1:<port>/ . It keeps the
// uploaded files and the reports in memory.
package com.dalribex.ycx.stubs.feedback;

import static com.dalribex.ycx.stubs.server.RentalStore.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackServer {

    /** Reports received on /cpi/pre, oldest first. */
    public static final List<JsonObject> reports = new ArrayList<>();
    /** Uploaded files by the URL handed back for them. */
    public static final Map<String, byte[]> files = new LinkedHashMap<>();

    /** Starts the server on this port (0: a free one) and returns the port. */
    public static int start(int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
                JsonObject answer = answer(exchange.getRequestURI().getPath(), exchange, body.toByteArray(),
                        server.getAddress().getPort());
                byte[] bytes = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static JsonObject answer(String path, HttpExchange exchange, byte[] body, int port) {
        JsonObject out = new JsonObject();
        switch (path) {
            case "/api/login":
                // the anonymous account takes any password, other users need one
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                String[] user = new String(Base64.getDecoder().decode((authorization == null ? "Basic " : authorization).substring(6)),
                        StandardCharsets.UTF_8).split(":", 2);
                boolean ok = "anonymous@service.example".equals(user[0])
                        || !user[0].isEmpty() && user.length == 2 && !user[1].isEmpty();
                out.addProperty("status", ok ? "OK" : "BAD_CREDENTIALS");
                if (ok) {
                    out.addProperty("user", user[0]);
                    out.add("bootstrap", bootstrap());
                    out.add("test_cycles", new JsonArray());
                }
                return out;
            case "/api/email":
                String email = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("email").getAsString();
                if (email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    JsonArray known = new JsonArray();
                    known.add(email + " is registered");
                    out.add("email", known);
                } else {
                    out.addProperty("detail", "Enter a valid email address.");
                }
                return out;
            case "/file/upload":
                return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body, port);
            case "/cpi/pre":
                JsonObject report = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                boolean valid = report.has("appkey") && report.has("messages");
                if (valid) {
                    synchronized (reports) {
                        reports.add(report);
                    }
                }
                out.addProperty("code", valid ? 0 : 1);
                return out;
            default:
                return null;
        }
    }

    /** Keeps the "file" part of a multipart form; an empty file is refused with code 1. */
    private static JsonObject upload(String contentType, byte[] body, int port) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.lastIndexOf("\r\n" + boundary);
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        if (start < 4 || end < start || !name.find() || end == start) {
            return obj("code", 1, "msg", "no file");
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(body, start, end - start);
        String url;
        synchronized (files) {
            url = "http://127.0.0.1:" + port + "/files/" + files.size() + "/" + name.group(1);
            files.put(url, file.toByteArray());
        }
        return obj("code", 0, "data", obj("fileinfo", obj("fileUrl", url)));
    }

    private static JsonObject bootstrap() {
        JsonArray filters = new JsonArray();
        filters.add("NETWORK");
        filters.add("SYSTEM");
        return obj("permission", "FULL", "ui_enabled", true, "filters", filters, "update", obj("available", false));
    }
}

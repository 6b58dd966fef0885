// Stand-in for the feedback server of the QuataDex SDK (com.quatadex.android, HttpClient's
// http://sdk.example/): identify, login, e-mail check, screenshot upload and the report itself, on
// 127.0.0.1. The SDK reaches it with -Dycx.quatadex.server=http://127.0.0.1:<port>/ . It keeps the
// uploaded files and the reports in memory. Plain sockets, as paths may come as "//...".
package com.dalribex.ycx.stubs.feedback;

import com.dalribex.ycx.stubs.server.RentalServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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

    private final ServerSocket socket;

    private FeedbackServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    serve();
                }
            }
        }, "feedback-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the server on this port (0: a free one) and returns the port. */
    public static int start(int port) throws IOException {
        return new FeedbackServer(port).socket.getLocalPort();
    }

    private void serve() {
        try (Socket client = socket.accept()) {
            client.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            String path = RentalServer.line(in).split(" ")[1].replaceAll("/+", "/");
            Map<String, String> headers = new LinkedHashMap<>();
            for (String header = RentalServer.line(in); !header.isEmpty(); header = RentalServer.line(in)) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
            byte[] body = new byte[Integer.parseInt(headers.containsKey("content-length") ? headers.get("content-length") : "0")];
            for (int read = 0; read < body.length; ) {
                read += Math.max(0, in.read(body, read, body.length - read));
            }
            JsonObject answer = answer(path, headers, body, client.getLocalPort());
            byte[] bytes = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            OutputStream out = client.getOutputStream();
            out.write(((answer == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                    + "\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // a closed server ends the loop; a request that cannot be read loses its connection
        }
    }

    private static JsonObject answer(String path, Map<String, String> headers, byte[] body, int port) {
        JsonObject out = new JsonObject();
        switch (path) {
            case "/api/identify":
                out.addProperty("status", "OK");
                out.add("bootstrap", bootstrap());
                out.add("users", new JsonArray());
                out.add("message", new JsonObject());
                out.add("endpoints", new JsonObject());
                return out;
            case "/api/login":
                // the anonymous account takes any password, other users need one
                String[] user = new String(Base64.getDecoder().decode(headers.getOrDefault("authorization", "Basic ").substring(6)),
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
                return upload(headers.get("content-type"), body, port);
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
        JsonObject out = new JsonObject();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.lastIndexOf("\r\n" + boundary);
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        if (start < 4 || end < start || !name.find() || end == start) {
            out.addProperty("code", 1);
            out.addProperty("msg", "no file");
            return out;
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(body, start, end - start);
        String url;
        synchronized (files) {
            url = "http://127.0.0.1:" + port + "/files/" + files.size() + "/" + name.group(1);
            files.put(url, file.toByteArray());
        }
        JsonObject info = new JsonObject();
        info.addProperty("fileUrl", url);
        JsonObject data = new JsonObject();
        data.add("fileinfo", info);
        out.addProperty("code", 0);
        out.add("data", data);
        return out;
    }

    private static JsonObject bootstrap() {
        JsonObject bootstrap = new JsonObject();
        bootstrap.addProperty("permission", "FULL");
        bootstrap.addProperty("ui_enabled", true);
        JsonArray filters = new JsonArray();
        filters.add("NETWORK");
        filters.add("SYSTEM");
        bootstrap.add("filters", filters);
        JsonObject update = new JsonObject();
        update.addProperty("available", false);
        bootstrap.add("update", update);
        return bootstrap;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("QuataDex feedback server stand-in: http://127.0.0.1:" + port + "/");
        // the server thread is a daemon: keep the JVM up
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}

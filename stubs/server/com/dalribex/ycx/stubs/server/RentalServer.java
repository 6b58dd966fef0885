// Stand-in for the rental back end (ServerApi.HOST): a local HTTP server on 127.0.0.1 that answers the
// app's signed requests from stubs/server/data.json and keeps what the app creates in memory; the
// back end's .html pages are served as HTML (OwnerAnswers.page), an order's trip page as HTML and its
// contract as a PDF (HourlyAnswers.route, HourlyAnswers.contract).
// The app reaches it with -Dycx.server=http://127.0.0.1:<port>/ . Plain sockets, because the app
// asks for "//api/..." paths, which the JDK's HttpServer refuses.
package com.dalribex.ycx.stubs.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RentalServer {

    public final RentalStore store;
    private final RentalHandler handler;
    private final ServerSocket socket;

    private RentalServer(int port) throws IOException {
        store = new RentalStore(new File("stubs/server/data.json"));
        handler = new RentalHandler(store);
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        store.host = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    serve();
                }
            }
        }, "rental-server").start();
    }

    /** Starts the server on this port (0: a free one). */
    public static RentalServer start(int port) throws IOException {
        return new RentalServer(port);
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** One request per connection: reads the request line, headers and a form body's fields, answers JSON. */
    private void serve() {
        try (Socket client = socket.accept()) {
            client.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            String target = line(in).split(" ")[1];
            long length = 0;
            String type = "";
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Long.parseLong(header.substring(15).trim());
                } else if (header.toLowerCase().startsWith("content-type:")) {
                    type = header.substring(13).trim();
                }
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            for (int c; length-- > 0 && (c = in.read()) != -1; ) {
                content.write(c);
            }
            String fields = type.startsWith("application/x-www-form-urlencoded") ? content.toString("UTF-8")
                    : type.startsWith("multipart/form-data") ? parts(content.toString("ISO-8859-1"), type) : "";
            if (fields.length() > 0) {
                target += (target.contains("?") ? "&" : "?") + fields;
            }
            String page = OwnerAnswers.page(store, target);
            page = page != null ? page : HourlyAnswers.route(store, target);
            byte[] pdf = HourlyAnswers.contract(store, target);
            byte[] picture = store.pictures.get(target.replaceFirst("^/+", ""));
            byte[] body = pdf != null ? pdf : picture != null ? picture : (page != null ? page : handler.answer(target)).getBytes("UTF-8");
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (pdf != null ? "application/pdf" : picture != null ? URLConnection.guessContentTypeFromName(target)
                    : (page != null ? "text/html" : "application/json") + ";charset=UTF-8") + "\r\nContent-Length: "
                    + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            out.write(body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // a closed server ends the loop; a request that cannot be answered loses its connection
        }
    }

    /**
     * A multipart body's text fields as form fields, and its files as one field "files" naming each
     * part's field and file name ("field:file,..."), their content kept in store.uploads by that name.
     */
    private String parts(String body, String type) throws IOException {
        StringBuilder fields = new StringBuilder();
        StringBuilder files = new StringBuilder();
        for (String part : body.split("--" + type.replaceFirst(".*boundary=", "").replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !name.find()) {
                continue;
            }
            if (name.group(3) != null) {
                files.append(files.length() > 0 ? "," : "").append(name.group(1)).append(':').append(name.group(3));
                store.uploads.put(name.group(1) + ':' + name.group(3), part.substring(end + 4, part.length() - 2).getBytes("ISO-8859-1"));
            } else {
                String value = new String(part.substring(end + 4, part.length() - 2).getBytes("ISO-8859-1"), "UTF-8");
                fields.append(fields.length() > 0 ? "&" : "").append(URLEncoder.encode(name.group(1), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        if (files.length() > 0) {
            fields.append(fields.length() > 0 ? "&" : "").append("files=").append(URLEncoder.encode(files.toString(), "UTF-8"));
        }
        return fields.toString();
    }

    /** An HTTP line without its line end. */
    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    public static void main(String[] args) throws IOException {
        RentalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Rental back end stand-in: http://127.0.0.1:" + server.port() + "/");
    }
}

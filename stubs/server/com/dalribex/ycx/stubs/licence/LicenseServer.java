// Stand-in for welvarex's licence server (cloud-license.welvarex.cn): refuses every licence request
// with 403 and hands out nothing. LFLiDownloadManager is pointed at it by -Dycx.welvarex.licence=<url>.
package com.dalribex.ycx.stubs.licence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class LicenseServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(403, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/json/licence.json");
    }
}

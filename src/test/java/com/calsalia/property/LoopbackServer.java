package com.calsalia.property;

import com.calsalia.property.api.url.BaseUrlConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A loopback HTTP server that the plug-in reaches through its own base-URL setting
 * (BaseUrlConfig.setBaseUrl, once per run: the setting prefixes the paths in place). A test puts
 * the answer of a path; other paths answer 500.
 */
public final class LoopbackServer {
    private static HttpServer server;
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();

    private LoopbackServer() {
    }

    public static synchronized void start() throws IOException {
        ANSWERS.clear();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String answer = ANSWERS.get(exchange.getRequestURI().getPath());
            if (answer == null) {
                exchange.sendResponseHeaders(500, -1);
            } else {
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
        BaseUrlConfig.setBaseUrl(0, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Answers requests to the (absolute) url with json. */
    public static void answer(String url, String json) {
        ANSWERS.put(url.replaceFirst("^http://[^/]+", ""), json);
    }
}

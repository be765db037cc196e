// Stand-in for the app's remote theme host: serves the files under stubs/themehost/ over HTTP on loopback.
package com.pelridex.emojikeyboard.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThemeHost {
    private final File root;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private ThemeHost(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Serves stubs/themehost/ of the working directory, which is the project root under Maven. */
    public static ThemeHost start() throws IOException {
        return start(new File("stubs/themehost"));
    }

    public static ThemeHost start(File root) throws IOException {
        return new ThemeHost(root);
    }

    /** The base URL, with no trailing slash, to put in CategoryUtility.CategoryWebHost. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                    : name.endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(file.toPath(), body);
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        ThemeHost host = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println(host.url());
    }
}

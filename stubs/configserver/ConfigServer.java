/*
 * Replacement for the app maker's config server, which can't be had: a small HTTP server on
 * loopback, JDK only. A POST to /<config name> answers {"errno":0,"data":<that config>} for each
 * config held in the data folder as <config name>.json, and a non-zero errno for any other name.
 *
 * Start: java stubs/configserver/ConfigServer.java [port]   (from the project's folder; port 18080
 * by default, the one that the app's config_server_url names)
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {
    public static final int DEFAULT_PORT = 18080;
    public static final File DATA = new File("stubs/configserver/data");

    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(1);
                File config = new File(dataDir, name + ".json");
                String body;
                if (name.matches("\\w+") && config.isFile()) {
                    body = "{\"errno\":0,\"data\":" + new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8) + "}";
                } else {
                    body = "{\"errno\":1}";
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, DATA);
        System.out.println("Config server on http://127.0.0.1:" + port + "/ serving " + DATA.getAbsolutePath());
    }
}

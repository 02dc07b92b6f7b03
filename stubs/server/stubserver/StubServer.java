// Stand-in for the game's server at the address written in the app's code, which is not rebuilt:
// a small HTTP server on 127.0.0.1 (port 8599 by default). POST /actg2/?type=N answers with the
// data file N.json, where ${baseUrl} becomes this server's address as the request names it;
// type 202 records the status report it got. GET /NAME serves the placeholder image NAME.
// Alone: java stubs/server/stubserver/StubServer.java [port] [data folder]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubServer {
    /** The bodies of the status reports (type 202) received, oldest first. */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] request = exchange.getRequestBody().readAllBytes();
                String query = exchange.getRequestURI().getQuery();
                String name = new File(exchange.getRequestURI().getPath()).getName();
                byte[] answer = null;
                if ("POST".equals(exchange.getRequestMethod()) && query != null && query.startsWith("type=")) {
                    String type = query.substring(5);
                    File file = new File(dataDir, type + ".json");
                    if ("202".equals(type)) {
                        reports.add(new String(request, StandardCharsets.UTF_8));
                        answer = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
                    } else if (file.isFile()) {
                        String baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                        answer = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                                .replace("${baseUrl}", baseUrl).getBytes(StandardCharsets.UTF_8);
                    }
                } else if ("GET".equals(exchange.getRequestMethod()) && new File(dataDir, name).isFile()) {
                    answer = Files.readAllBytes(new File(dataDir, name).toPath());
                }
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
                    exchange.getResponseBody().write(answer);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8599;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, dataDir);
        System.out.println("stub server on 127.0.0.1:" + port + ", data from " + dataDir);
    }
}

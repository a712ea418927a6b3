// Stand-in for the app's reports and app-info server: see README.md.
package reports;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's reports and app-info server (apps.example/reports/), which can't be had
 * here. It takes the app's three posts on 127.0.0.1: error2020.php (error reports), feedback.php
 * (feedback) and appinfo.php (answers the "newappurl" it holds in appinfo.properties beside it for
 * the posted package). It keeps and prints what it received.
 * Run: java stubs/server/reports/ReportsServer.java [port]
 */
public final class ReportsServer {
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final Properties appInfo = new Properties();
    private final HttpServer server;

    public ReportsServer(int port) throws IOException {
        Path data = Paths.get(System.getProperty("reports.data", "stubs/server/reports/appinfo.properties"));
        try (InputStream in = Files.newInputStream(data)) {
            appInfo.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/reports/error2020.php", exchange -> keep(exchange, reports));
        server.createContext("/reports/feedback.php", exchange -> keep(exchange, feedbacks));
        server.createContext("/reports/appinfo.php", exchange -> {
            String url = appInfo.getProperty(form(exchange).get("package"));
            answer(exchange, url == null ? "{}" : "{\"newappurl\":\"" + url + "\"}");
        });
        server.start();
    }

    /** The address the app's "reports.server" setting takes. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/reports/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void keep(HttpExchange exchange, List<Map<String, String>> list) throws IOException {
        Map<String, String> fields = form(exchange);
        list.add(fields);
        System.out.println(exchange.getRequestURI().getPath() + " " + fields);
        answer(exchange, "ok");
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ReportsServer server = new ReportsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Reports server at " + server.address());
    }
}

/*
 * Stand-in for the school's registration server, which can't be had here.
 * Run: java stubs/RegistrationServer.java [port]   (default 8080)
 * register.php stores a student and answers its new id; register1.php stores the parents under a held
 * student id and answers it. Records live in memory while it runs, and each one stored is printed.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrationServer {
    static final Map<String, Map<String, String>> students = new HashMap<>();
    static final Map<String, Map<String, String>> parentsByStudent = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/classes/phpAndroid/register.php", exchange -> {
            Map<String, String> student = query(exchange);
            String id = String.valueOf(students.size() + 1);
            students.put(id, student);
            System.out.println("student " + id + ": " + student);
            answer(exchange, id);
        });
        server.createContext("/classes/phpAndroid/register1.php", exchange -> {
            Map<String, String> parents = query(exchange);
            String id = parents.get("studentid");
            if (id == null || !students.containsKey(id)) {
                answer(exchange, "Unknown student id");
                return;
            }
            parentsByStudent.put(id, parents);
            System.out.println("parents of student " + id + ": " + parents);
            answer(exchange, id);
        });
        server.start();
        System.out.println("Registration server on 127.0.0.1:" + port);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

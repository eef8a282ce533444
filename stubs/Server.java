/*
 * Stand-in for the vendor's license and report servers, so that the dialogs can be tried on this
 * machine: java stubs/Server.java [port] (8090 by default), on loopback only.
 * /license always refuses. /report keeps each report it receives (appends it to reports.txt in the
 * working directory and prints it) and answers with that report's number.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Server {

    private static int reports;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/license", exchange -> answer(exchange, 403, "refused"));
        server.createContext("/report", Server::report);
        server.start();
        System.out.println("stubs server on port " + port);
    }

    private static void report(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String number;
        synchronized (Server.class) {
            number = String.valueOf(++reports);
            Files.writeString(Path.of("reports.txt"), "№" + number + "\n" + text + "\n\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        System.out.println("report №" + number + ": " + text);
        answer(exchange, 200, number);
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

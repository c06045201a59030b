// Stand-in for the maker's ad service (not reachable here): a small HTTP server on this machine.
// POST display_ads answers with the JSON file it was given (the "places" format that AdsLoader
// reads); POST download_app answers with the package name that was posted.
// Run: java stubs/server/adservice/AdService.java ads.json 8089
// then start the app with -Dmaksekure.ads.url=http://127.0.0.1:8089/
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdService {

    private final HttpServer server;
    private final Path adsFile;

    public AdService(Path adsFile, int port) throws IOException {
        this.adsFile = adsFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app appends display_ads and download_app to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] body;
        if (exchange.getRequestURI().getPath().equals("/display_ads")) {
            body = Files.readAllBytes(adsFile);
        } else {
            String packageName = "";
            for (String field : form.split("&")) {
                if (field.startsWith("package_name=")) {
                    packageName = URLDecoder.decode(field.substring(13), StandardCharsets.UTF_8);
                }
            }
            body = ("{\"package_name\":\"" + packageName + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AdService service = new AdService(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Ad service stand-in at " + service.baseUrl());
    }
}

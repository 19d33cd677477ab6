// Stand-in for the app's places server (https://places.example/app/api/),
// which can't be had here. JDK only, so it also runs as a single-file program:
//   java stubs/places/PlacesServer.java stubs/places/places.tsv 8080
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public final class PlacesServer {
    private static final String API = "/app/api/";

    /** One place; the view count is the only mutable part. */
    private record Place(int id, AtomicInteger view, String name, String location,
                         String address, String image, String category, String type) {}

    private final Map<Integer, Place> places = new LinkedHashMap<>(); // file order, read-only after load
    private String version = "";
    private HttpServer server;

    private PlacesServer() {}

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java PlacesServer.java <places.tsv> <port>");
            System.exit(2);
        }
        System.out.println("PlacesServer listening on " + start(Path.of(args[0]), Integer.parseInt(args[1])).baseUrl());
    }

    public static PlacesServer start(Path dataFile, int port) throws IOException {
        PlacesServer s = new PlacesServer();
        s.load(dataFile);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        server.stop(0);
    }

    private void load(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t", -1);
            if (line.startsWith("#version\t")) {
                version = f[1].strip();
            } else if (!line.isBlank() && !line.startsWith("#") && !line.startsWith("id\t")) {
                Place p = new Place(Integer.parseInt(f[0].strip()), new AtomicInteger(Integer.parseInt(f[1].strip())),
                        f[2], f[3], f[4], f[5], f[6], f[7]);
                places.put(p.id(), p);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String endpoint = path.startsWith(API) ? path.substring(API.length()) : "";
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer(ex, endpoint, parseForm(body));
        }
    }

    private void answer(HttpExchange ex, String endpoint, Map<String, String> form) throws IOException {
        switch (endpoint) {
            case "getPlaces" -> {
                String category = form.getOrDefault("category", "");
                send(ex, 200, placesJson(p -> p.category().equals(category)));
            }
            case "searchPlaces" -> {
                String name = form.getOrDefault("name", "").toLowerCase(Locale.ROOT);
                send(ex, 200, placesJson(p -> p.name().toLowerCase(Locale.ROOT).contains(name)));
            }
            case "viewCountIncrease" -> {
                Place p = places.get(Integer.valueOf(form.getOrDefault("id", "").strip()));
                if (p == null) {
                    send(ex, 404, quote("unknown place"));
                } else {
                    send(ex, 200, quote(Integer.toString(p.view().incrementAndGet())));
                }
            }
            case "ralreVioCheckUpdate" -> send(ex, 200, "{\"version\":" + quote(version) + "}");
            default -> send(ex, 404, quote("not found"));
        }
    }

    /** Decodes an application/x-www-form-urlencoded body; the first value of a repeated field wins. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!pair.isEmpty()) {
                form.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    private String placesJson(Predicate<Place> filter) {
        StringJoiner array = new StringJoiner(",", "[", "]");
        for (Place p : places.values()) {
            if (filter.test(p)) {
                array.add("{\"id\":" + p.id() + ",\"view\":" + p.view().get()
                        + ",\"name\":" + quote(p.name()) + ",\"location\":" + quote(p.location())
                        + ",\"address\":" + quote(p.address()) + ",\"image\":" + quote(p.image())
                        + ",\"category\":" + quote(p.category()) + ",\"type\":" + quote(p.type()) + "}");
            }
        }
        return array.toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c)); // control chars, incl. \n and \t
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}

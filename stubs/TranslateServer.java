// Stand-in for the Chrome (translate_a/single), Google (language/translate/v2) and Yandex
// (api/v1.5/tr.json/translate) translation servers, which can't be reached here. It translates
// word by word between English and Hindi through the small table below, leaving unknown words as
// they are, and answers in each service's own JSON format. Bound to 127.0.0.1 only.
// Start: java stubs/TranslateServer.java [port]   (default port 8099)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslateServer {

    private static final String[][] WORDS = {
            {"hello", "\u0928\u092e\u0938\u094d\u0924\u0947"},
            {"good", "\u0905\u091a\u094d\u091b\u093e"},
            {"morning", "\u0938\u0941\u092c\u0939"},
            {"night", "\u0930\u093e\u0924"},
            {"day", "\u0926\u093f\u0928"},
            {"water", "\u092a\u093e\u0928\u0940"},
            {"food", "\u0916\u093e\u0928\u093e"},
            {"friend", "\u0926\u094b\u0938\u094d\u0924"},
            {"book", "\u0915\u093f\u0924\u093e\u092c"},
            {"house", "\u0918\u0930"},
            {"love", "\u092a\u094d\u092f\u093e\u0930"},
            {"thanks", "\u0927\u0928\u094d\u092f\u0935\u093e\u0926"},
    };

    // "en-hi" and "hi-en" -> word table
    private static final Map<String, Map<String, String>> TABLES = new HashMap<>();

    public static void main(String[] args) throws IOException {
        TABLES.put("en-hi", new HashMap<>());
        TABLES.put("hi-en", new HashMap<>());
        for (String[] pair : WORDS) {
            TABLES.get("en-hi").put(pair[0], pair[1]);
            TABLES.get("hi-en").put(pair[1], pair[0]);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The client and dt parameters are ignored here, and the reply is always one segment
        // holding the whole text, whereas the real service splits its reply by sentence.
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
            String text = translate(q.get("sl") + "-" + q.get("tl"), q.get("q"));
            reply(exchange, 200, "[[[" + quote(text) + "," + quote(q.get("q")) + ",null,null,1]],null,"
                    + quote(q.get("sl")) + "]");
        });
        server.createContext("/language/translate/v2", exchange -> {
            Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
            // Any non-empty key passes here, unlike the real Google service, which rejects keys it
            // does not know.
            if (q.getOrDefault("key", "").isEmpty()) {
                reply(exchange, 403, "{\"error\":{\"code\":403,\"message\":\"The request is missing a valid API key.\"}}");
                return;
            }
            String text = translate(q.get("source") + "-" + q.get("target"), q.get("q"));
            reply(exchange, 200, "{\"data\":{\"translations\":[{\"translatedText\":" + quote(text) + "}]}}");
        });
        server.createContext("/api/v1.5/tr.json/translate", exchange -> {
            Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String lang = form.getOrDefault("lang", "");
            // Any non-empty key is accepted here too, whereas Yandex answers 401 for a key that is
            // not valid.
            if (form.getOrDefault("key", "").isEmpty()) {
                reply(exchange, 401, "{\"code\":401,\"message\":\"API key is invalid\"}");
            } else if (!TABLES.containsKey(lang)) {
                reply(exchange, 501, "{\"code\":501,\"message\":\"The specified translation direction is not supported\"}");
            } else {
                reply(exchange, 200, "{\"code\":200,\"lang\":" + quote(lang) + ",\"text\":["
                        + quote(translate(lang, form.get("text"))) + "]}");
            }
        });
        server.start();
        System.out.println("TranslateServer listening on http://127.0.0.1:" + port + "/");
    }

    /** Word by word, case-insensitive; words the table lacks stay as they are. */
    static String translate(String direction, String text) {
        Map<String, String> table = TABLES.getOrDefault(direction, Map.of());
        StringBuilder out = new StringBuilder();
        for (String word : (text == null ? "" : text).split(" ")) {
            out.append(out.length() > 0 ? " " : "").append(table.getOrDefault(word.toLowerCase(), word));
        }
        return out.toString();
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

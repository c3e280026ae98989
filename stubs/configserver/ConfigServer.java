/*
 * Stand-in for the ads/update config server (not the real service): on 127.0.0.1 it answers each
 * POST body {"functionality":"ad_id","article_id":X} from a JSON data file that maps article ids to
 * one entry each. The file is read again on every request.
 */
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {

    /**
     * Starts the server on a free loopback port; its URL is http://127.0.0.1:PORT/ with
     * PORT = server.getAddress().getPort().
     */
    public static HttpServer start(Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> answer(exchange, dataFile));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path dataFile) throws IOException {
        JsonObject reply = new JsonObject();
        JsonArray comment = new JsonArray();
        try {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject entries = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
            JsonElement functionality = request.get("functionality");
            JsonElement articleId = request.get("article_id");
            if (functionality != null && "ad_id".equals(functionality.getAsString())
                    && articleId != null && entries.has(articleId.getAsString())) {
                comment.add(entries.get(articleId.getAsString()));
            }
        } catch (RuntimeException e) {
            // a body that is not the expected JSON gets the "no entry" reply
        }
        reply.addProperty("code", comment.size() > 0 ? "202" : "206");
        reply.addProperty("message", comment.size() > 0 ? "Success" : "No entry for this request");
        reply.add("comment", comment);
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

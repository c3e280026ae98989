/*
 * Performs one blocking HTTP request: it opens a connection to the given URL with the given
 * method, sends an optional JSON body as UTF-8, and returns the whole reply body as a string, or a
 * fixed error text when anything fails.
 */
package com.video.Json;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a JSON body to a URL and returns the reply's text. Runs on the caller's thread.
 */
public class FileDownloader {

    /**
     * Any failure (no or bad URL, no connection, an HTTP error status) returns "Connection Error".
     */
    public static String download(String url, String body, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // With a null body no output stream is opened, so nothing is sent after the headers.
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Checked before reading because HttpURLConnection's getInputStream throws for error
            // statuses; any status below 400 is read as a reply.
            if (connection.getResponseCode() >= 400) {
                return "Connection Error";
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // The reply is decoded as UTF-8 whatever charset the server names.
            return reply.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "Connection Error";
        }
    }
}

/*
 * Reads a URL's whole body with a plain GET and decodes it as UTF-8. getInputStream throws
 * IOException when the host can't be reached or the status is 400 or above, and the caller gets
 * that exception. The connection is disconnected on every path.
 */
package com.sollatec.vidyaprabodhini;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The screens' HTTP call. */
public class HttpRequest {

    /** Sends a GET to the url and returns the answer's body. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at the end of the stream, and each chunk is at most 4096 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}

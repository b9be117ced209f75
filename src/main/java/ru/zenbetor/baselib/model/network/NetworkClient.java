/*
 * Sends one HTTP request with a body to a URI and returns the whole reply body as bytes; a status
 * other than 200 becomes a NetworkException, and I/O failures are rethrown unchecked.
 */
package ru.zenbetor.baselib.model.network;

import android.net.Uri;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.zenbetor.baselib.model.exception.NetworkException;

public class NetworkClient {

    public byte[] send(Uri uri, byte[] body, String contentType) {

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            // Headers must be set before the output stream connects, or HttpURLConnection throws
            // IllegalStateException.
            connection.setRequestProperty("Content-Type", contentType);
            // Enabling output turns the default GET into a POST.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
            // Only 200 counts as success; 201 or 204 also throw.
            if(connection.getResponseCode() != 200) {
                throw new NetworkException(connection.getResponseCode(), connection.getResponseMessage());
            }
            return connection.getInputStream().readAllBytes();
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }

    }

}

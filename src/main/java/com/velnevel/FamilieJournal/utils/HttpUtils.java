/*
 * Opens a plain GET on a URL and hands back the response stream.
 */
package com.velnevel.FamilieJournal.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

public class HttpUtils {
    @Inject
    public HttpUtils() {
    }

    /**
     * GETs the URL and returns the body, the error body too when the status is 400 or above.
     */
    public InputStream get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode sends the request and reads the status, so connection failures throw
        // IOException here. For example, a 404 returns the error body.
        return connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }
}

/*
 * Issues one blocking GET per getRemote call and maps the JSON body onto the requested class with
 * a shared ObjectMapper. setRootUrl must run before use, since the address is built by plain
 * string concatenation. Each call opens its own connection and disconnects it.
 */
package com.syncsort.dp.xsb.restclient;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syncsort.dp.xsb.commons.XSBException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads JSON resources from another service over HTTP: root URL, entry point and path make the
 * address. The caller's session id, when there is one, travels in the sessionid header.
 */
public class RestClient {

    /**
     * Shared across instances and threads; unknown properties are skipped, so fields added on the
     * remote side do not break reading.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final int TIMEOUT_MILLIS = 30_000;

    private String rootUrl;
    private String entryPoint = "";

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public void setEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public Object getRemote(String path, Class<?> type, String sessionId) {
        // For example, root R, entry point "/api" and path "items" give "R/api/items"; a path
        // starting with "/" would produce a double slash.
        String address = rootUrl + entryPoint + "/" + path;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            if (sessionId != null) {
                connection.setRequestProperty("sessionid", sessionId);
            }
            int status = connection.getResponseCode();
            // Any status of 300 or more, including redirects that were not followed, becomes an
            // XSBException naming the address and status.
            if (status >= 300) {
                connection.disconnect();
                throw new XSBException("GET " + address + " answered " + status + ".");
            }
            try (InputStream in = connection.getInputStream()) {
                return MAPPER.readValue(in, type);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // This also covers malformed addresses, timeouts and JSON parse errors, which Jackson
            // reports as IOException subclasses.
            throw new XSBException("GET " + address + " failed.", e);
        }
    }
}

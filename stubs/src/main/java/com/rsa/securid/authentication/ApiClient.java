/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package com.rsa.securid.authentication;

import com.rsa.securid.authentication.auth.ApiKeyAuth;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

/** Holds the connection settings of the client. */
public class ApiClient {

    /** The HTTP settings: timeouts and the SSL socket factory. */
    public static class HttpClient {
        private long connectTimeoutMillis;
        private long readTimeoutMillis;
        private SSLSocketFactory sslSocketFactory;

        public void setConnectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(timeout);
        }

        public void setReadTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
        }

        public void setSslSocketFactory(SSLSocketFactory factory) {
            sslSocketFactory = factory;
        }
    }

    private boolean debugging;
    private String basePath;
    private boolean verifyingSsl = true;
    private final Map<String, String> defaultHeaders = new HashMap<String, String>();
    private final Map<String, ApiKeyAuth> authentications = new HashMap<String, ApiKeyAuth>();
    private final HttpClient httpClient = new HttpClient();

    public ApiClient() {
        authentications.put("client-key", new ApiKeyAuth());
    }

    public ApiClient setDebugging(boolean debugging) {
        this.debugging = debugging;
        return this;
    }

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public String getBasePath() {
        return basePath;
    }

    public ApiClient setVerifyingSsl(boolean verifyingSsl) {
        this.verifyingSsl = verifyingSsl;
        return this;
    }

    public ApiClient addDefaultHeader(String key, String value) {
        defaultHeaders.put(key, value);
        return this;
    }

    public Object getAuthentication(String authName) {
        return authentications.get(authName);
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }
}

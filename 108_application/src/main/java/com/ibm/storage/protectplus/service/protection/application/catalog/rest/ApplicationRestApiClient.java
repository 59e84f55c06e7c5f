/*
 * Reads resources from the catalog service over REST. The constructor fixes the root URL from
 * configuration and an empty entry point. getByPath then asks getRemote for a relative path and
 * result class, passing along the session id that SecurityHelper gives at call time.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.rest;

import com.syncsort.dp.xsb.restclient.RestClient;
import com.syncsort.dp.xsb.service.commons.security.SecurityHelper;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ApplicationRestApiClient extends RestClient {

    private final SecurityHelper securityHelper;

    @Autowired
    public ApplicationRestApiClient(SecurityHelper securityHelper,
            @Value("${catalog.rootUrl}") String rootUrl
    ) {
        // Fails at construction with a NullPointerException if no SecurityHelper is given, instead
        // of at the first request.
        this.securityHelper = Objects.requireNonNull(securityHelper);
        // Requests go to the catalog service named by the catalog.rootUrl setting
        // (http://localhost:8082 unless set otherwise), with an empty entry point.
        setRootUrl(rootUrl);
        setEntryPoint("");
    }

    public <T> T getByPath(final String path, final Class<T> result){
        // The session id is fetched on each call rather than stored, so every request uses the id
        // current at that moment.
        String clientSessionId = securityHelper.getSessionId();
        return (T) getRemote(path, result, clientSessionId);
    }
}

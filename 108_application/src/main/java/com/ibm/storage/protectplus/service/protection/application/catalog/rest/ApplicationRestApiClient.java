package com.ibm.storage.protectplus.service.protection.application.catalog.rest;

import com.syncsort.dp.xsb.restclient.RestClient;
import com.syncsort.dp.xsb.service.commons.security.SecurityHelper;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ApplicationRestApiClient extends RestClient {

    private final SecurityHelper securityHelper;

    @Autowired
    public ApplicationRestApiClient(SecurityHelper securityHelper
    ) {
        this.securityHelper = Objects.requireNonNull(securityHelper);
        // Requests always go to a service on the local host at port 8082, with an empty entry
        // point.
        setRootUrl("http://localhost:8082");
        setEntryPoint("");
    }

    /**
     * Fetches the path under the caller's current session id, so the remote call runs in the same
     * session.
     */
    public <T> T getByPath(final String path, final Class<T> result){
        String clientSessionId = securityHelper.getSessionId();
        return (T) getRemote(path, result, clientSessionId);
    }
}

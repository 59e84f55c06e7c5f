package com.catalogic.ecx.log.collect.system;

import com.catalogic.ecx.log.collect.context.Context;

/**
 * Context of a system log collection: its id, and the session and language it was started with.
 */
public class SystemContext implements Context {

    private final String collectionId;
    private final String sessionId;
    private final String language;

    public SystemContext(String collectionId, String sessionId, String language) {
        this.collectionId = collectionId;
        this.sessionId = sessionId;
        this.language = language;
    }

    @Override
    public String getCollectionId() {
        return collectionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLanguage() {
        return language;
    }
}

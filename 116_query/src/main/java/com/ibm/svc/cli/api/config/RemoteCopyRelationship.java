/*
 * Holds a remote copy relationship row, read through SVCObject's getters.
 */
package com.ibm.svc.cli.api.config;

import java.util.Map;

/**
 * A remote copy relationship.
 */
public class RemoteCopyRelationship extends SVCObject {

    public RemoteCopyRelationship(final Map<String, String> attributes) {
        super(attributes);
    }
}

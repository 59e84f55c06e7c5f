/*
 * Holds a FlashCopy mapping row, read only through SVCObject's getters.
 */
package com.ibm.svc.cli.api.config;

import java.util.Map;

/**
 * A FlashCopy mapping.
 */
public class FlashCopyRelationship extends SVCObject {

    public FlashCopyRelationship(final Map<String, String> attributes) {
        super(attributes);
    }
}

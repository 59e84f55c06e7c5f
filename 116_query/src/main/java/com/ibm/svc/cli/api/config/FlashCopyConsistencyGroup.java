/*
 * Holds a FlashCopy consistency group row, read only through SVCObject's getters.
 */
package com.ibm.svc.cli.api.config;

import java.util.Map;

/**
 * A FlashCopy consistency group.
 */
public class FlashCopyConsistencyGroup extends SVCObject {

    public FlashCopyConsistencyGroup(final Map<String, String> attributes) {
        super(attributes);
    }
}

/*
 * Holds a remote copy consistency group row, read only through SVCObject's getters.
 */
package com.ibm.svc.cli.api.config;

import java.util.Map;

/**
 * A remote copy consistency group.
 */
public class RemoteCopyConsistencyGroup extends SVCObject {

    public RemoteCopyConsistencyGroup(final Map<String, String> attributes) {
        super(attributes);
    }
}

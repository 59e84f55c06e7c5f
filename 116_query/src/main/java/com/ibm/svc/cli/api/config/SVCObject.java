package com.ibm.svc.cli.api.config;

import java.util.HashMap;
import java.util.Map;

/**
 * An object of the cluster as a query row gives it: its attributes by lower-case column name.
 */
public abstract class SVCObject {

    private final Map<String, String> attributes;

    protected SVCObject(final Map<String, String> attributes) {
        this.attributes = new HashMap<String, String>(attributes);
    }

    /** The value of a column, null when the row left it empty. */
    public String get(final String key) {
        return attributes.get(key);
    }

    public String getId() {
        return get("id");
    }

    public String getName() {
        return get("name");
    }
}

// Stand-in for the director framework's event-type publication (com.syrerio.twg.alertmgr.TWGPublishEventType):
// an event family with its type path, the labels of that path and the bundle holding their texts.
package com.syrerio.twg.alertmgr;

import java.io.Serializable;

public class TWGPublishEventType implements Serializable {

    private final String family;
    private final String[] types;
    private final int flags;
    private final String[] labels;
    private final String bundle;
    private final int severity;

    public TWGPublishEventType(String family, String[] types, int flags, String[] labels, String bundle, int severity)
            throws TWGPublishException {
        if (family == null || family.length() == 0 || types == null || labels == null || labels.length != types.length) {
            throw new TWGPublishException("Malformed event type for family " + family);
        }
        this.family = family;
        this.types = types.clone();
        this.flags = flags;
        this.labels = labels.clone();
        this.bundle = bundle;
        this.severity = severity;
    }

    public String getFamily() { return family; }
    public String[] getTypes() { return types.clone(); }
    public String[] getLabels() { return labels.clone(); }
    public String getBundle() { return bundle; }
}

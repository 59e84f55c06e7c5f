// Stand-in for the director framework's event-detail publication (com.syrerio.twg.alertmgr.TWGPublishDetail):
// the details of one event type, in one locale.
package com.syrerio.twg.alertmgr;

import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

public class TWGPublishDetail implements Serializable {

    private final String family;
    private final String[] types;
    private final Locale locale;
    private final Vector details = new Vector();

    public TWGPublishDetail(String family, String[] types, Locale locale) throws TWGPublishException {
        if (family == null || family.length() == 0 || types == null) {
            throw new TWGPublishException("Malformed event type for family " + family);
        }
        this.family = family;
        this.types = types.clone();
        this.locale = locale;
    }

    public void addDetail(TWGDetail detail) throws TWGPublishException {
        if (detail == null || detail.getId() == null) {
            throw new TWGPublishException("Detail without identifier");
        }
        details.addElement(detail);
    }

    public String getFamily() { return family; }
    public Vector getDetails() { return details; }
}

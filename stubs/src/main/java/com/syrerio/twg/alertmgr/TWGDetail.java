// Stand-in for the director framework's event detail (com.syrerio.twg.alertmgr.TWGDetail):
// one identified, labelled detail value of an event type.
package com.syrerio.twg.alertmgr;

import java.io.Serializable;

public class TWGDetail implements Serializable {

    private final String id;
    private final String label;
    private final String value;
    private final int type;

    public TWGDetail(String id, String label, String value, int type) {
        this.id = id;
        this.label = label;
        this.value = value;
        this.type = type;
    }

    public String getId() { return id; }
    public String getLabel() { return label; }
    public String getValue() { return value; }
    public int getType() { return type; }
}

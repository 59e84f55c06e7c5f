/*
 * Stand-in for the application server's CMP persistence runtime (rsadapter): a list record: the input slots of a call, or the rows a query read.
 */
package com.ibm.ws.rsadapter.cci;

import java.util.ArrayList;

import javax.resource.cci.IndexedRecord;

public class WSIndexedRecord extends ArrayList implements IndexedRecord {
    private String name;
    private String description;

    public WSIndexedRecord(String name, int slots) {
        this.name = name;
        for (int i = 0; i < slots; i++) {
            add(null);
        }
    }

    public String getRecordName() {
        return name;
    }

    public void setRecordName(String name) {
        this.name = name;
    }

    public String getRecordShortDescription() {
        return description;
    }

    public void setRecordShortDescription(String description) {
        this.description = description;
    }

    public Object clone() {
        return super.clone();
    }
}

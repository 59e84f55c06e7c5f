/*
 * Stand-in for the data-access beans library (com.ibm.db): the event a DatabaseConnection hands
 * to its listeners.
 */
package com.ibm.db;

import java.util.EventObject;

public class DataEvent extends EventObject {

    public DataEvent(DatabaseConnection source) {
        super(source);
    }
}

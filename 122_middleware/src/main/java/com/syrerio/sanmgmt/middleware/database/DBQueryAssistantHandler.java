/*
 * Callback that turns an open DBResultSet into one object, array or Vector.
 */
package com.syrerio.sanmgmt.middleware.database;

import java.util.Vector;

public interface DBQueryAssistantHandler {
    Object getObject(DBResultSet set);
    Object[] getObjectArray(DBResultSet set);
    Vector getObjectVector(DBResultSet set);
}

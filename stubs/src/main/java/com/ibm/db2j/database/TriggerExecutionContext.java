/*
 * Stand-in for the embedded database's trigger context (com.ibm.db2j.database): the rows of the
 * statement that fired a trigger.
 */
package com.ibm.db2j.database;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface TriggerExecutionContext {
    ResultSet getNewRow() throws SQLException;

    ResultSet getOldRow() throws SQLException;
}

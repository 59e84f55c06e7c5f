/*
 * Stand-in for the data-access beans library (com.ibm.db): the exception its statements throw,
 * carrying the SQLException that caused it, if any.
 */
package com.ibm.db;

import java.sql.SQLException;

public class DataException extends Exception {

    private final SQLException sqlException;

    public DataException(String message) {
        this(message, null);
    }

    public DataException(String message, SQLException cause) {
        super(message, cause);
        this.sqlException = cause;
    }

    public SQLException getSQLException() {
        return sqlException;
    }
}

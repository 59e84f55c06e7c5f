package com.ibm.rmutil.db;

/**
 * A failure of the database layer: the data source could not be found, the connection could
 * not be opened or closed, or a query failed.
 */
public class DBException extends Exception {

    private static final long serialVersionUID = 1L;

    public DBException(String message) {
        super(message);
    }

    public DBException(String message, Throwable cause) {
        super(message, cause);
    }
}

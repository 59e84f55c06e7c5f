/*
 * Stand-in for the application server's exception that a pooled database connection has gone
 * stale (the database was restarted or the connection dropped); retrying with a new connection
 * may succeed.
 */
package com.ibm.websphere.ce.cm;

import java.sql.SQLException;

public class StaleConnectionException extends SQLException {
    private static final long serialVersionUID = 1L;

    public StaleConnectionException(String reason) {
        super(reason);
    }

    public StaleConnectionException(String reason, String sqlState, int vendorCode) {
        super(reason, sqlState, vendorCode);
    }
}

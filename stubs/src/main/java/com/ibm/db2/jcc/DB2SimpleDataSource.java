/*
 * Stand-in for the DB2 universal JDBC driver's simple data source: an embedded Derby data source
 * whose database (the DB2 database name) is created on first connection. The server name, port
 * and driver type are kept as set; the embedded database needs no network.
 */
package com.ibm.db2.jcc;

import org.apache.derby.jdbc.EmbeddedDataSource;

public class DB2SimpleDataSource extends EmbeddedDataSource {

    private int driverType;
    private String serverName;
    private int portNumber;

    public DB2SimpleDataSource() {
        setCreateDatabase("create");
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }
}

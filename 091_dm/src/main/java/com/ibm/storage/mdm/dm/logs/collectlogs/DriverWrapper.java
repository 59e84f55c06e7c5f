/*
 * Forwards every java.sql.Driver call unchanged to a wrapped driver, so CollectLogs can register
 * with DriverManager the DB2 driver it loads through its own URLClassLoader.
 */
package com.ibm.storage.mdm.dm.logs.collectlogs;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

class DriverWrapper implements java.sql.Driver
{  
/**
 * Set only by the constructor; if it is null, every method throws NullPointerException.
 */
private Driver cDriver;

DriverWrapper(Driver d){
    this.cDriver=d;

}

public boolean acceptsURL(String url) throws SQLException {
    return cDriver.acceptsURL(url);
}

public Connection connect(String url, Properties info) throws SQLException {
    return cDriver.connect(url,info);
}

public int getMajorVersion() {
    return cDriver.getMajorVersion();
}

public int getMinorVersion() {
    return cDriver.getMinorVersion();
}

public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
        throws SQLException {
    return cDriver.getPropertyInfo(url, info);
}

public boolean jdbcCompliant() {
    return cDriver.jdbcCompliant();
}

/**
 * The wrapped driver's logger, or its SQLFeatureNotSupportedException, passes straight through.
 */
public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    return cDriver.getParentLogger();
}


}

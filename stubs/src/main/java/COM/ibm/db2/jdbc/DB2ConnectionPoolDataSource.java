/*
 * Stand-in for the DB2 JDBC driver's pooled data source: an embedded Derby data source whose
 * database (the DB2 alias) is created on first connection.
 */
package COM.ibm.db2.jdbc;

import org.apache.derby.jdbc.EmbeddedDataSource;

public class DB2ConnectionPoolDataSource extends EmbeddedDataSource {

    public DB2ConnectionPoolDataSource() {
        setCreateDatabase("create");
    }
}

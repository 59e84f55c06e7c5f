/*
 * Maps entity operations on path rows in the ESSHWL.ESSPATH table to JDBC statements. Each public
 * operation reads its parameters by position from an IndexedRecord, binds them to a fixed SQL
 * string and runs it on the given connection. The constructor registers ten operation names in
 * functionHash with codes 0 to 9, and execute looks up the name carried by the interaction spec
 * and switches on that code to the matching method. Write operations return nothing and raise
 * DataStoreAdapterException when a statement fails or changes no row. Find operations hand their
 * ResultSet to the inherited createCCIRecord and return the Record it builds.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

public class ESSPathBeanFunctionSet_68804ce1 extends WSResourceAdapterBase implements DataAccessFunctionSet {
    /**
     * Maps each operation name to the switch code used by execute; it is filled once in the
     * constructor and only read after that.
     */
    private HashMap functionHash = new HashMap(10);

    //************************************************************************
    //    Function name: Create of method Create
    //************************************************************************
    public void Create(IndexedRecord icif, Object connection,
                       WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Inserts one row. The record must hold six values in column order: slot 0 path id, 1 path
        // type, 2 server location, 3 path state, 4 and 5 the source and target port bytes. Each
        // slot binds to the placeholder one higher than its index, and a null slot binds as SQL
        // NULL of that column's type.
        PreparedStatement ps = null;

        try {
            ps = prepareStatement(connection,
                                  "INSERT INTO ESSHWL.ESSPATH (PATHID, PATHTYPE, SERVERLOCATION, PATHSTATE, SOURCEPORTS, TARGETPORTS) VALUES (?, ?, ?, ?, ?, ?)");

            // A slot holding a type other than the cast expects throws ClassCastException, which
            // is not caught here; a record with fewer than six slots makes get throw
            // IndexOutOfBoundsException.
            String pathID = (String)((List)icif).get(0);
            if ((pathID) != (null)) {
                ps.setString(1, pathID);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }

            // Path type and state are bound as INTEGER, so a pathType of 7 sets placeholder 2 to
            // 7.
            Integer pathType = (Integer)((List)icif).get(1);
            if ((pathType) != (null)) {
                ps.setInt(2, pathType.intValue());
            } else {
                ps.setNull(2, Types.INTEGER);
            }

            String serverLocation = (String)((List)icif).get(2);
            if ((serverLocation) != (null)) {
                ps.setString(3, serverLocation);
            } else {
                ps.setNull(3, Types.VARCHAR);
            }

            Integer pathState = (Integer)((List)icif).get(3);
            if ((pathState) != (null)) {
                ps.setInt(4, pathState.intValue());
            } else {
                ps.setNull(4, Types.INTEGER);
            }

            byte[] sourcePorts = (byte[])((List)icif).get(4);

            if ((sourcePorts) != (null)) {
                // The byte array is streamed with its exact length so the driver reads every byte;
                // an empty array sends zero bytes, not NULL.
                ps.setBinaryStream(5, new ByteArrayInputStream(sourcePorts), sourcePorts.length);
            } else {
                ps.setNull(5, Types.BLOB);
            }


            byte[] targetPorts = (byte[])((List)icif).get(5);

            if ((targetPorts) != (null)) {
                ps.setBinaryStream(6, new ByteArrayInputStream(targetPorts), targetPorts.length);
            } else {
                ps.setNull(6, Types.BLOB);
            }


            // executeUpdate returns the affected row count, which is 1 for a successful single-row
            // insert.
            int ret = ps.executeUpdate();

            // An insert that reports zero rows is turned into a NoSuchEntityException wrapped in
            // DataStoreAdapterException, the same error the update and delete paths raise when no
            // row matches.
            if (ret == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new javax.ejb.
                                                    NoSuchEntityException(),
                                                    this.getClass());
            }

            
        } catch (SQLException SQLEx) {
            // SQL failures are wrapped so callers see only DataStoreAdapterException, with the
            // SQLException kept as its cause.
            throw new DataStoreAdapterException("DSA_ERROR", SQLEx,
                                                this.getClass());
        } finally {
            // The statement goes back to the connection on every exit, success or failure; an
            // SQLException while returning it is swallowed so it cannot replace an exception
            // already propagating.
            try {
                if (ps != null)
                    returnPreparedStatement(connection, ps);
            } catch (SQLException SQLEx) {
            }
        }
        return;
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: Remove of method Remove
    //************************************************************************
    public void Remove(IndexedRecord icif, Object connection,
                       WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Deletes the row whose three-column key matches slots 0 to 2 (path id, path type, server
        // location). Since SQL equality with NULL is never true, a null key part matches no row
        // and the call ends in the NoSuchEntityException below.
        PreparedStatement ps = null;

        try {
            ps = prepareStatement(connection,
                                  "DELETE FROM ESSHWL.ESSPATH  WHERE PATHID = ? AND PATHTYPE = ? AND SERVERLOCATION = ?");

            String pathID = (String)((List)icif).get(0);
            if ((pathID) != (null)) {
                ps.setString(1, pathID);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }

            Integer pathType = (Integer)((List)icif).get(1);
            if ((pathType) != (null)) {
                ps.setInt(2, pathType.intValue());
            } else {
                ps.setNull(2, Types.INTEGER);
            }

            String serverLocation = (String)((List)icif).get(2);
            if ((serverLocation) != (null)) {
                ps.setString(3, serverLocation);
            } else {
                ps.setNull(3, Types.VARCHAR);
            }

            int ret = ps.executeUpdate();

            // Zero deleted rows means no row had this key, reported as NoSuchEntityException.
            if (ret == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new javax.ejb.
                                                    NoSuchEntityException(),
                                                    this.getClass());
            }

            
        } catch (SQLException SQLEx) {
            throw new DataStoreAdapterException("DSA_ERROR", SQLEx,
                                                this.getClass());
        } finally {
            try {
                if (ps != null)
                    returnPreparedStatement(connection, ps);
            } catch (SQLException SQLEx) {
            }
        }
        return;
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: Store of method Store
    //************************************************************************
    public void Store(IndexedRecord icif, Object connection,
                      WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Updates the state and both port columns of the row keyed by slots 0 to 2. The record
        // uses Create's slot order, but placeholders follow the SQL text, where the SET values
        // come first: slot 3 goes to placeholder 1, slots 4 and 5 to 2 and 3, and key slots 0, 1,
        // 2 to placeholders 4, 5, 6. The key columns themselves are never changed.
        PreparedStatement ps = null;

        try {
            ps = prepareStatement(connection,
                                  "UPDATE ESSHWL.ESSPATH  SET PATHSTATE = ?, SOURCEPORTS = ?, TARGETPORTS = ? WHERE PATHID = ? AND PATHTYPE = ? AND SERVERLOCATION = ?");

            // Key slot 0 binds to placeholder 4, the first marker in the WHERE clause.
            String pathID = (String)((List)icif).get(0);
            if ((pathID) != (null)) {
                ps.setString(4, pathID);
            } else {
                ps.setNull(4, Types.VARCHAR);
            }

            Integer pathType = (Integer)((List)icif).get(1);
            if ((pathType) != (null)) {
                ps.setInt(5, pathType.intValue());
            } else {
                ps.setNull(5, Types.INTEGER);
            }

            String serverLocation = (String)((List)icif).get(2);
            if ((serverLocation) != (null)) {
                ps.setString(6, serverLocation);
            } else {
                ps.setNull(6, Types.VARCHAR);
            }

            Integer pathState = (Integer)((List)icif).get(3);
            if ((pathState) != (null)) {
                ps.setInt(1, pathState.intValue());
            } else {
                ps.setNull(1, Types.INTEGER);
            }

            byte[] sourcePorts = (byte[])((List)icif).get(4);

            if ((sourcePorts) != (null)) {
                ps.setBinaryStream(2, new ByteArrayInputStream(sourcePorts), sourcePorts.length);
            } else {
                ps.setNull(2, Types.BLOB);
            }


            byte[] targetPorts = (byte[])((List)icif).get(5);

            if ((targetPorts) != (null)) {
                ps.setBinaryStream(3, new ByteArrayInputStream(targetPorts), targetPorts.length);
            } else {
                ps.setNull(3, Types.BLOB);
            }


            int ret = ps.executeUpdate();

            // Zero updated rows means the key matched no row, raised as NoSuchEntityException.
            if (ret == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new javax.ejb.
                                                    NoSuchEntityException(),
                                                    this.getClass());
            }

            
        } catch (SQLException SQLEx) {
            throw new DataStoreAdapterException("DSA_ERROR", SQLEx,
                                                this.getClass());
        } finally {
            try {
                if (ps != null)
                    returnPreparedStatement(connection, ps);
            } catch (SQLException SQLEx) {
            }
        }
        return;
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: StoreUsingOCC of method StoreUsingOCC
    //************************************************************************
    public void StoreUsingOCC(IndexedRecord icif, Object connection,
                              WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Runs the same UPDATE with the same slot-to-placeholder bindings as Store; the WHERE
        // clause compares only the three key columns.
        PreparedStatement ps = null;

        try {
            ps = prepareStatement(connection,
                                  "UPDATE ESSHWL.ESSPATH  SET PATHSTATE = ?, SOURCEPORTS = ?, TARGETPORTS = ? WHERE PATHID = ? AND PATHTYPE = ? AND SERVERLOCATION = ?");

            String pathID = (String)((List)icif).get(0);
            if ((pathID) != (null)) {
                ps.setString(4, pathID);
            } else {
                ps.setNull(4, Types.VARCHAR);
            }

            Integer pathType = (Integer)((List)icif).get(1);
            if ((pathType) != (null)) {
                ps.setInt(5, pathType.intValue());
            } else {
                ps.setNull(5, Types.INTEGER);
            }

            String serverLocation = (String)((List)icif).get(2);
            if ((serverLocation) != (null)) {
                ps.setString(6, serverLocation);
            } else {
                ps.setNull(6, Types.VARCHAR);
            }

            Integer pathState = (Integer)((List)icif).get(3);
            if ((pathState) != (null)) {
                ps.setInt(1, pathState.intValue());
            } else {
                ps.setNull(1, Types.INTEGER);
            }

            byte[] sourcePorts = (byte[])((List)icif).get(4);

            if ((sourcePorts) != (null)) {
                ps.setBinaryStream(2, new ByteArrayInputStream(sourcePorts), sourcePorts.length);
            } else {
                ps.setNull(2, Types.BLOB);
            }


            byte[] targetPorts = (byte[])((List)icif).get(5);

            if ((targetPorts) != (null)) {
                ps.setBinaryStream(3, new ByteArrayInputStream(targetPorts), targetPorts.length);
            } else {
                ps.setNull(3, Types.BLOB);
            }


            icis.getOldRecord();
            
            int ret = ps.executeUpdate();

            if (ret == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new javax.ejb.
                                                    NoSuchEntityException(),
                                                    this.getClass());
            }

            
        } catch (SQLException SQLEx) {
            throw new DataStoreAdapterException("DSA_ERROR", SQLEx,
                                                this.getClass());
        } finally {
            try {
                if (ps != null)
                    returnPreparedStatement(connection, ps);
            } catch (SQLException SQLEx) {
            }
        }
        return;
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: FindAllPaths of method FindAllPaths
    //************************************************************************
    public Record FindAllPaths(IndexedRecord icif, Object connection,
                               WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Selects every path row with no WHERE clause, in the same six-column order the write
        // methods use.
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String sql =
                "select  q1.\"PATHID\",  q1.\"PATHTYPE\",  q1.\"SERVERLOCATION\",  q1.\"PATHSTATE\",  q1.\"SOURCEPORTS\",  q1.\"TARGETPORTS\" from ESSHWL.ESSPATH q1";

            ps = prepareStatement(connection, sql);
            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            // The statement is returned here only on the error path; on success it stays open
            // under the result set handed to createCCIRecord.
            returnStatementQuietly(connection, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle,
                                                this.getClass());
        }

        // createCCIRecord, inherited from the adapter base, turns the open result set into the
        // returned Record.
        return createCCIRecord(connection, rs);
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: FindAllPathsForUpdate of method FindAllPathsForUpdate
    //************************************************************************
    public Record FindAllPathsForUpdate(IndexedRecord icif, Object connection,
                                        WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Same query as FindAllPaths with FOR UPDATE OF PATHSTATE, so rows fetched through this
        // cursor are locked for an update of that column.
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String sql =
                "select  q1.\"PATHID\",  q1.\"PATHTYPE\",  q1.\"SERVERLOCATION\",  q1.\"PATHSTATE\",  q1.\"SOURCEPORTS\",  q1.\"TARGETPORTS\" from ESSHWL.ESSPATH q1 for update of \"PATHSTATE\"";

            ps = prepareStatement(connection, sql);
            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(connection, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle,
                                                this.getClass());
        }

        return createCCIRecord(connection, rs);
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: FindAllPathsForLocation of method FindAllPathsForLocation
    //************************************************************************
    public Record FindAllPathsForLocation(IndexedRecord icif,
                                          Object connection,
                                          WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Selects the rows whose server location equals slot 0 of the record. The marker is cast
        // to VARCHAR(32672) in the SQL so it has a string type; a null slot binds NULL, which
        // equals no row and gives an empty result.
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String sql =
                "select  q1.\"PATHID\",  q1.\"PATHTYPE\",  q1.\"SERVERLOCATION\",  q1.\"PATHSTATE\",  q1.\"SOURCEPORTS\",  q1.\"TARGETPORTS\" from ESSHWL.ESSPATH q1 where  ( q1.\"SERVERLOCATION\" = CAST(? AS VARCHAR(32672)))";

            ps = prepareStatement(connection, sql);

            String serverLocation = (String)((List)icif).get(0);
            if ((serverLocation) != (null)) {
                ps.setString(1, serverLocation);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(connection, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle,
                                                this.getClass());
        }

        return createCCIRecord(connection, rs);
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: FindAllPathsForLocationForUpdate of method FindAllPathsForLocationForUpdate
    //************************************************************************
    public Record FindAllPathsForLocationForUpdate(IndexedRecord icif,
                                                   Object connection,
                                                   WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Combines the location filter of FindAllPathsForLocation with the FOR UPDATE OF PATHSTATE
        // lock of FindAllPathsForUpdate.
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String sql =
                "select  q1.\"PATHID\",  q1.\"PATHTYPE\",  q1.\"SERVERLOCATION\",  q1.\"PATHSTATE\",  q1.\"SOURCEPORTS\",  q1.\"TARGETPORTS\" from ESSHWL.ESSPATH q1 where  ( q1.\"SERVERLOCATION\" = CAST(? AS VARCHAR(32672)))  for update of \"PATHSTATE\"";

            ps = prepareStatement(connection, sql);

            String serverLocation = (String)((List)icif).get(0);
            if ((serverLocation) != (null)) {
                ps.setString(1, serverLocation);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(connection, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle,
                                                this.getClass());
        }

        return createCCIRecord(connection, rs);
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: FindByPrimaryKey of method FindByPrimaryKey
    //************************************************************************
    public Record FindByPrimaryKey(IndexedRecord icif, Object connection,
                                   WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Looks up one row by its three-column key. The slot order differs from Create's: slot 0
        // is the path type and slot 1 the path id, so slot 0 binds placeholder 2 and slot 1 binds
        // placeholder 1, following the WHERE order PATHID, PATHTYPE, SERVERLOCATION.
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String sql =
                "SELECT T1.PATHID, T1.PATHTYPE, T1.SERVERLOCATION, T1.PATHSTATE, T1.SOURCEPORTS, T1.TARGETPORTS FROM ESSHWL.ESSPATH  T1 WHERE T1.PATHID = ? AND T1.PATHTYPE = ? AND T1.SERVERLOCATION = ?";

            ps = prepareStatement(connection, sql);

            // Example: a record [7, "P1", "loc"] binds PATHID='P1', PATHTYPE=7,
            // SERVERLOCATION='loc'.
            Integer pathType = (Integer)((List)icif).get(0);
            if ((pathType) != (null)) {
                ps.setInt(2, pathType.intValue());
            } else {
                ps.setNull(2, Types.INTEGER);
            }

            String pathID = (String)((List)icif).get(1);
            if ((pathID) != (null)) {
                ps.setString(1, pathID);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }

            String serverLocation = (String)((List)icif).get(2);
            if ((serverLocation) != (null)) {
                ps.setString(3, serverLocation);
            } else {
                ps.setNull(3, Types.VARCHAR);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(connection, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle,
                                                this.getClass());
        }

        return createCCIRecord(connection, rs);
        
    }
    //************************************************************************
    //    End function
    //************************************************************************
    //************************************************************************
    //    Function name: FindByPrimaryKeyForUpdate of method FindByPrimaryKeyForUpdate
    //************************************************************************
    public Record FindByPrimaryKeyForUpdate(IndexedRecord icif,
                                            Object connection,
                                            WSInteractionSpec icis)
        throws DataStoreAdapterException {

        // Same key lookup and slot order as FindByPrimaryKey, with FOR UPDATE OF PATHSTATE locking
        // the matched row for an update of its state.
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String sql =
                "SELECT T1.PATHID, T1.PATHTYPE, T1.SERVERLOCATION, T1.PATHSTATE, T1.SOURCEPORTS, T1.TARGETPORTS FROM ESSHWL.ESSPATH  T1 WHERE T1.PATHID = ? AND T1.PATHTYPE = ? AND T1.SERVERLOCATION = ? FOR UPDATE  OF PATHSTATE";

            ps = prepareStatement(connection, sql);

            Integer pathType = (Integer)((List)icif).get(0);
            if ((pathType) != (null)) {
                ps.setInt(2, pathType.intValue());
            } else {
                ps.setNull(2, Types.INTEGER);
            }

            String pathID = (String)((List)icif).get(1);
            if ((pathID) != (null)) {
                ps.setString(1, pathID);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }

            String serverLocation = (String)((List)icif).get(2);
            if ((serverLocation) != (null)) {
                ps.setString(3, serverLocation);
            } else {
                ps.setNull(3, Types.VARCHAR);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(connection, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle,
                                                this.getClass());
        }

        return createCCIRecord(connection, rs);
        
    }

    /**
     * Returns a statement to the connection on the find methods' error paths. A null statement,
     * left when prepareStatement itself failed, is skipped, and an SQLException on return is
     * dropped so the original failure is the one thrown.
     */
    private void returnStatementQuietly(Object con, PreparedStatement ps) {
        try {
            if (ps != null)
                returnPreparedStatement(con, ps);
        } catch (SQLException e) {
        }
    }
    //************************************************************************
    //    End function
    //************************************************************************
    public ESSPathBeanFunctionSet_68804ce1() {
        // These codes must match the case labels in execute; each key is the function name an
        // interaction spec carries.
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindAllPaths", new Integer(4));
        functionHash.put("FindAllPathsForUpdate", new Integer(5));
        functionHash.put("FindAllPathsForLocation", new Integer(6));
        functionHash.put("FindAllPathsForLocationForUpdate", new Integer(7));
        functionHash.put("FindByPrimaryKey", new Integer(8));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(9));
    }

    public Record execute(WSInteractionSpec icis, IndexedRecord icif,
                          Object connection)
        throws ResourceException {

        // The function name must be one of the ten keys registered in the constructor; for any
        // other name get returns null and intValue throws NullPointerException.
        String method = icis.getFunctionName();
        int x = ((Integer)functionHash.get(method)).intValue();
        Record record = null;

        // Write operations leave record null, so execute returns null for codes 0 to 3 and the
        // finder's Record for codes 4 to 9.
        switch (x) {
        case 0:
            Create(icif, connection, icis);
            break;
        case 1:
            Remove(icif, connection, icis);
            break;
        case 2:
            Store(icif, connection, icis);
            break;
        case 3:
            StoreUsingOCC(icif, connection, icis);
            break;
        case 4:
            record = FindAllPaths(icif, connection, icis);
            break;
        case 5:
            record = FindAllPathsForUpdate(icif, connection, icis);
            break;
        case 6:
            record = FindAllPathsForLocation(icif, connection, icis);
            break;
        case 7:
            record = FindAllPathsForLocationForUpdate(icif, connection, icis);
            break;
        case 8:
            record = FindByPrimaryKey(icif, connection, icis);
            break;
        case 9:
            record = FindByPrimaryKeyForUpdate(icif, connection, icis);
            break;
        }
        return record;
    }


}

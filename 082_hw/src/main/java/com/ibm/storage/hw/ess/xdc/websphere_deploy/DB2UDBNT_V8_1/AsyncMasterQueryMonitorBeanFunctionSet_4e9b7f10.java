/*
 * Runs the insert, delete, update and select statements for the monitor table, choosing the method
 * by the function name in the interaction spec. execute looks the name up in functionHash and
 * dispatches through a switch, so the map filled in the constructor and the case numbers must
 * agree. Each method reads its inputs from the IndexedRecord by position and turns each into a
 * JDBC parameter: null becomes a typed SQL NULL, and a Boolean becomes SMALLINT 1 or 0. It then
 * runs one prepared statement. The write methods return the statement in finally and treat zero
 * changed rows as an error, while the finders hand their open ResultSet to createCCIRecord.
 */
package com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Data access for table ESSHWL.ASYNCMASTERQUERYMONITOR, selected by function name through execute.
 * Every method reads its arguments by position from the IndexedRecord, so the record layout must
 * stay in step with AsyncMasterQueryMonitorBeanInjectorImpl_4e9b7f10.
 */
public class AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10 extends WSResourceAdapterBase implements DataAccessFunctionSet {

    /**
     * Maps each function name to its case number in execute.
     */
    private HashMap functionHash = new HashMap(8);

    //************************************************************************
    //    Function name: Create of method Create
    //************************************************************************
    public void Create(IndexedRecord icif, Object connection,
                       WSInteractionSpec icis)
        throws DataStoreAdapterException {
        // Starts as null so the finally block only returns a statement that prepareStatement
        // actually produced. If preparing throws, nothing is returned.
        PreparedStatement ps = null;
        try {
            // Record positions 0 to 4 are ESSNAME, SESSIONNUMBER, LSSNUMBER, SSID and
            // QUERYISRUNNING, bound to parameters 1 to 5 in the same order.
            ps = prepareStatement(connection,
                                  "INSERT INTO ESSHWL.ASYNCMASTERQUERYMONITOR (ESSNAME, SESSIONNUMBER, LSSNUMBER, SSID, QUERYISRUNNING) VALUES (?, ?, ?, ?, ?)");
            // A null name is bound with setNull and type VARCHAR instead of setString, so the
            // column gets a typed SQL NULL.
            String essName = (String)((List)icif).get(0);
            if ((essName) != (null)) {
                ps.setString(1, essName);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }
            // Integers are unboxed only when present. For example, a null session number is bound
            // as setNull(2, INTEGER), and a value of 7 as setInt(2, 7).
            Integer sessionNumber = (Integer)((List)icif).get(1);
            if ((sessionNumber) != (null)) {
                ps.setInt(2, sessionNumber.intValue());
            } else {
                ps.setNull(2, Types.INTEGER);
            }
            // LSSNUMBER is the third key column. Like the other Integers, it binds setNull with
            // INTEGER when absent.
            Integer lssNumber = (Integer)((List)icif).get(2);
            if ((lssNumber) != (null)) {
                ps.setInt(3, lssNumber.intValue());
            } else {
                ps.setNull(3, Types.INTEGER);
            }
            // SSID is not among the columns Remove, Store or the key finders match on. It is the
            // column named in the FOR UPDATE OF clauses.
            Integer ssid = (Integer)((List)icif).get(3);
            if ((ssid) != (null)) {
                ps.setInt(4, ssid.intValue());
            } else {
                ps.setNull(4, Types.INTEGER);
            }
            // The Boolean is written as SMALLINT: true binds 1, false binds 0, and null binds SQL
            // NULL. The cache entry reads it back as true for any nonzero value.
            Boolean queryIsRunning = (Boolean)((List)icif).get(4);
            if ((queryIsRunning) != (null)) {
                ps.setShort(5, queryIsRunning.booleanValue() ? (short) 1 : (short) 0);
            } else {
                ps.setNull(5, Types.SMALLINT);
            }
            // executeUpdate returns the number of rows the insert changed. Zero is reported as a
            // DataStoreAdapterException that wraps NoSuchEntityException.
            int ret = ps.executeUpdate();
            if (ret == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new javax.ejb.
                                                    NoSuchEntityException(),
                                                    this.getClass());
            }
        } catch (SQLException SQLEx) {
            // Any SQLException from preparing, binding or executing is rethrown wrapped as
            // DSA_ERROR, with this class attached.
            throw new DataStoreAdapterException("DSA_ERROR", SQLEx,
                                                this.getClass());
        } finally {
            // The statement goes back through returnPreparedStatement on every path. An
            // SQLException from that return is dropped, so it cannot replace an exception already
            // leaving the try block.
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
        // Reads only record positions 0 to 2, the three key columns, in the same order as the
        // WHERE parameters.
        PreparedStatement ps = null;
        try {
            ps = prepareStatement(connection,
                                  "DELETE FROM ESSHWL.ASYNCMASTERQUERYMONITOR  WHERE ESSNAME = ? AND SESSIONNUMBER = ? AND LSSNUMBER = ?");
            // The record comes from ejbRemove, which fills only these three positions.
            String essName = (String)((List)icif).get(0);
            if ((essName) != (null)) {
                ps.setString(1, essName);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }
            Integer sessionNumber = (Integer)((List)icif).get(1);
            if ((sessionNumber) != (null)) {
                ps.setInt(2, sessionNumber.intValue());
            } else {
                ps.setNull(2, Types.INTEGER);
            }
            Integer lssNumber = (Integer)((List)icif).get(2);
            if ((lssNumber) != (null)) {
                ps.setInt(3, lssNumber.intValue());
            } else {
                ps.setNull(3, Types.INTEGER);
            }
            // Zero deleted rows means no row had that key, and this is thrown as
            // NoSuchEntityException inside DataStoreAdapterException. A null key part binds SQL
            // NULL, and "= NULL" is never true in SQL, so such a call always ends here.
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
    //    Function name: Store of method Store
    //************************************************************************
    public void Store(IndexedRecord icif, Object connection,
                       WSInteractionSpec icis)
        throws DataStoreAdapterException {
        // Uses the same record layout as Create. The UPDATE lists the SET columns first, so record
        // positions and parameter indexes differ.
        PreparedStatement ps = null;
        try {
            // The SET columns are parameters 1 and 2 and the key columns 3 to 5.
            ps = prepareStatement(connection,
                                  "UPDATE ESSHWL.ASYNCMASTERQUERYMONITOR  SET SSID = ?, QUERYISRUNNING = ? WHERE ESSNAME = ? AND SESSIONNUMBER = ? AND LSSNUMBER = ?");
            // Key values go to the WHERE parameters: position 0 binds parameter 3, position 1
            // binds parameter 4, and position 2 binds parameter 5. For example, a record of ("A",
            // 1, 2, 9, true) runs SET SSID = 9, QUERYISRUNNING = 1 WHERE ESSNAME = 'A' AND
            // SESSIONNUMBER = 1 AND LSSNUMBER = 2.
            String essName = (String)((List)icif).get(0);
            if ((essName) != (null)) {
                ps.setString(3, essName);
            } else {
                ps.setNull(3, Types.VARCHAR);
            }
            Integer sessionNumber = (Integer)((List)icif).get(1);
            if ((sessionNumber) != (null)) {
                ps.setInt(4, sessionNumber.intValue());
            } else {
                ps.setNull(4, Types.INTEGER);
            }
            Integer lssNumber = (Integer)((List)icif).get(2);
            if ((lssNumber) != (null)) {
                ps.setInt(5, lssNumber.intValue());
            } else {
                ps.setNull(5, Types.INTEGER);
            }
            // The non-key positions 3 and 4 fill SET parameters 1 and 2. ESSNAME, SESSIONNUMBER
            // and LSSNUMBER are never changed by this statement.
            Integer ssid = (Integer)((List)icif).get(3);
            if ((ssid) != (null)) {
                ps.setInt(1, ssid.intValue());
            } else {
                ps.setNull(1, Types.INTEGER);
            }
            Boolean queryIsRunning = (Boolean)((List)icif).get(4);
            if ((queryIsRunning) != (null)) {
                ps.setShort(2, queryIsRunning.booleanValue() ? (short) 1 : (short) 0);
            } else {
                ps.setNull(2, Types.SMALLINT);
            }
            // Zero updated rows means the key matched nothing, reported as NoSuchEntityException
            // wrapped in DataStoreAdapterException.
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
    //    Function name: StoreUsingOCC of method StoreUsingOCC
    //************************************************************************
    public void StoreUsingOCC(IndexedRecord icif, Object connection,
                       WSInteractionSpec icis)
        throws DataStoreAdapterException {
        // Prepares the same UPDATE text as Store, and its WHERE clause tests only the three key
        // columns.
        PreparedStatement ps = null;
        try {
            ps = prepareStatement(connection,
                                  "UPDATE ESSHWL.ASYNCMASTERQUERYMONITOR  SET SSID = ?, QUERYISRUNNING = ? WHERE ESSNAME = ? AND SESSIONNUMBER = ? AND LSSNUMBER = ?");
            // Key positions 0 to 2 bind WHERE parameters 3 to 5, and positions 3 and 4 bind SET
            // parameters 1 and 2, exactly as in Store.
            String essName = (String)((List)icif).get(0);
            if ((essName) != (null)) {
                ps.setString(3, essName);
            } else {
                ps.setNull(3, Types.VARCHAR);
            }
            Integer sessionNumber = (Integer)((List)icif).get(1);
            if ((sessionNumber) != (null)) {
                ps.setInt(4, sessionNumber.intValue());
            } else {
                ps.setNull(4, Types.INTEGER);
            }
            Integer lssNumber = (Integer)((List)icif).get(2);
            if ((lssNumber) != (null)) {
                ps.setInt(5, lssNumber.intValue());
            } else {
                ps.setNull(5, Types.INTEGER);
            }
            Integer ssid = (Integer)((List)icif).get(3);
            if ((ssid) != (null)) {
                ps.setInt(1, ssid.intValue());
            } else {
                ps.setNull(1, Types.INTEGER);
            }
            Boolean queryIsRunning = (Boolean)((List)icif).get(4);
            if ((queryIsRunning) != (null)) {
                ps.setShort(2, queryIsRunning.booleanValue() ? (short) 1 : (short) 0);
            } else {
                ps.setNull(2, Types.SMALLINT);
            }
            // Zero matching rows raise the same wrapped NoSuchEntityException as Store.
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
    //    Function name: FindAllAsyncMasterQueryWithRunningStatus of method FindAllAsyncMasterQueryWithRunningStatus
    //************************************************************************
    public Record FindAllAsyncMasterQueryWithRunningStatus(IndexedRecord icif, Object connection,
                               WSInteractionSpec icis)
        throws DataStoreAdapterException {
        // On success the ResultSet is left open and passed to createCCIRecord; it is not closed in
        // this method.
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Columns come out in the order ESSNAME, SESSIONNUMBER, LSSNUMBER, SSID,
            // QUERYISRUNNING, which matches the extractor's data column positions 1 to 5.
            String sql =
                "select  q1.\"ESSNAME\",  q1.\"SESSIONNUMBER\",  q1.\"LSSNUMBER\",  q1.\"SSID\",  q1.\"QUERYISRUNNING\" from ESSHWL.ASYNCMASTERQUERYMONITOR q1 where  ( q1.\"QUERYISRUNNING\" = ?)";
            ps = prepareStatement(connection, sql);
            // Record position 0 holds the running flag as a Boolean, bound as SMALLINT 1 or 0. A
            // null binds SQL NULL, which equals nothing, so the query then returns no rows.
            Boolean queryIsRunning = (Boolean)((List)icif).get(0);
            if ((queryIsRunning) != (null)) {
                ps.setShort(1, queryIsRunning.booleanValue() ? (short) 1 : (short) 0);
            } else {
                ps.setNull(1, Types.SMALLINT);
            }
            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            // On failure the statement is returned quietly before the wrapped exception is thrown.
            // On success it is not returned here.
            returnStatementQuietly(connection, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle,
                                                this.getClass());
        }
        // createCCIRecord receives the connection and the open ResultSet. It is reached only when
        // executeQuery succeeded.
        return createCCIRecord(connection, rs);
    }
    //************************************************************************
    //    End function
    //************************************************************************

    //************************************************************************
    //    Function name: FindAllAsyncMasterQueryWithRunningStatusForUpdate of method FindAllAsyncMasterQueryWithRunningStatusForUpdate
    //************************************************************************
    public Record FindAllAsyncMasterQueryWithRunningStatusForUpdate(IndexedRecord icif, Object connection,
                               WSInteractionSpec icis)
        throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Same query as the finder above plus FOR UPDATE OF SSID, which asks the database to
            // lock the selected rows for a later update of SSID in the same transaction.
            String sql =
                "select  q1.\"ESSNAME\",  q1.\"SESSIONNUMBER\",  q1.\"LSSNUMBER\",  q1.\"SSID\",  q1.\"QUERYISRUNNING\" from ESSHWL.ASYNCMASTERQUERYMONITOR q1 where  ( q1.\"QUERYISRUNNING\" = ?)  for update of \"SSID\"";
            ps = prepareStatement(connection, sql);
            // Bound the same way as in the plain finder: true is 1, false is 0, and null matches
            // no rows.
            Boolean queryIsRunning = (Boolean)((List)icif).get(0);
            if ((queryIsRunning) != (null)) {
                ps.setShort(1, queryIsRunning.booleanValue() ? (short) 1 : (short) 0);
            } else {
                ps.setNull(1, Types.SMALLINT);
            }
            // On success the statement stays with the ResultSet handed to createCCIRecord.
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
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Selects the rows whose three key columns equal record positions 0 to 2. It returns
            // the same five columns in the same order as the other finders.
            String sql =
                "SELECT T1.ESSNAME, T1.SESSIONNUMBER, T1.LSSNUMBER, T1.SSID, T1.QUERYISRUNNING FROM ESSHWL.ASYNCMASTERQUERYMONITOR  T1 WHERE T1.ESSNAME = ? AND T1.SESSIONNUMBER = ? AND T1.LSSNUMBER = ?";
            ps = prepareStatement(connection, sql);
            // Positions 0 to 2 come from ejbFindByPrimaryKey, which copies the key object's
            // essName, sessionNumber and lssNumber.
            String essName = (String)((List)icif).get(0);
            if ((essName) != (null)) {
                ps.setString(1, essName);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }
            Integer sessionNumber = (Integer)((List)icif).get(1);
            if ((sessionNumber) != (null)) {
                ps.setInt(2, sessionNumber.intValue());
            } else {
                ps.setNull(2, Types.INTEGER);
            }
            Integer lssNumber = (Integer)((List)icif).get(2);
            if ((lssNumber) != (null)) {
                ps.setInt(3, lssNumber.intValue());
            } else {
                ps.setNull(3, Types.INTEGER);
            }
            // No check for an empty result is made here. An empty ResultSet is passed on like any
            // other.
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
    public Record FindByPrimaryKeyForUpdate(IndexedRecord icif, Object connection,
                               WSInteractionSpec icis)
        throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Key lookup as in FindByPrimaryKey, with FOR UPDATE OF SSID to lock the found row for
            // an update of SSID.
            String sql =
                "SELECT T1.ESSNAME, T1.SESSIONNUMBER, T1.LSSNUMBER, T1.SSID, T1.QUERYISRUNNING FROM ESSHWL.ASYNCMASTERQUERYMONITOR  T1 WHERE T1.ESSNAME = ? AND T1.SESSIONNUMBER = ? AND T1.LSSNUMBER = ? FOR UPDATE  OF SSID";
            ps = prepareStatement(connection, sql);
            // Bound exactly as in FindByPrimaryKey: VARCHAR for the name and INTEGER for the two
            // numbers. A missing part becomes a typed NULL, which then matches no row.
            String essName = (String)((List)icif).get(0);
            if ((essName) != (null)) {
                ps.setString(1, essName);
            } else {
                ps.setNull(1, Types.VARCHAR);
            }
            Integer sessionNumber = (Integer)((List)icif).get(1);
            if ((sessionNumber) != (null)) {
                ps.setInt(2, sessionNumber.intValue());
            } else {
                ps.setNull(2, Types.INTEGER);
            }
            Integer lssNumber = (Integer)((List)icif).get(2);
            if ((lssNumber) != (null)) {
                ps.setInt(3, lssNumber.intValue());
            } else {
                ps.setNull(3, Types.INTEGER);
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
     * Returns a statement after a failed query without letting a second SQLException escape. A
     * null statement, which comes from a failed prepare, is skipped.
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

    public AsyncMasterQueryMonitorBeanFunctionSet_4e9b7f10() {
        // Each number must match the case for the same method in the switch in execute. For
        // example, "Store" maps to 2, and case 2 calls Store.
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindAllAsyncMasterQueryWithRunningStatus", new Integer(4));
        functionHash.put("FindAllAsyncMasterQueryWithRunningStatusForUpdate", new Integer(5));
        functionHash.put("FindByPrimaryKey", new Integer(6));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
    }

    public Record execute(WSInteractionSpec icis, IndexedRecord icif,
                          Object connection)
        throws ResourceException {
        // The function name selects the method. A name missing from functionHash gives null, and
        // unboxing it throws NullPointerException before any SQL runs.
        String method = icis.getFunctionName();
        int x = ((Integer)functionHash.get(method)).intValue();
        // Stays null for Create, Remove, Store and StoreUsingOCC, so callers get a Record only
        // from the four finders.
        Record record = null;
        // There is no default case. Every name in functionHash maps to one of cases 0 to 7.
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
            record = FindAllAsyncMasterQueryWithRunningStatus(icif, connection, icis);
            break;
        case 5:
            record = FindAllAsyncMasterQueryWithRunningStatusForUpdate(icif, connection, icis);
            break;
        case 6:
            record = FindByPrimaryKey(icif, connection, icis);
            break;
        case 7:
            record = FindByPrimaryKeyForUpdate(icif, connection, icis);
            break;
        }
        return record;
    }
}

package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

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

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * This class extends the WSResourceAdapterBase class and implements
 * the Datastore Functions interface.  Based on the function name in the
 * InteractionSpec, this class runs the matching prepared SQL statement.
 */
public class PointBeanFunctionSet_1223d069 extends WSResourceAdapterBase implements DataAccessFunctionSet
{
    /**
     * Maps each function name to its case label in execute. A capacity of 12 rounds up to a table
     * of 16 with a resize threshold of 12, so the twelve entries fit without rehashing.
     */
    private HashMap functionHash = new HashMap(12);

    /**
     * Creates an instance of a CMP.
     *
     * @param record The input data from this instance, in a java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @exception DataStoreAdapterException Thrown if any errors occur during creation.
     */
    public void Create(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        // Declared outside the try so the finally block can tell whether a statement was obtained.
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;

        try
        {
            // The record order is POINTID, POINTNUMBER, SESSIONID, ADDEDTOGROUPBYSESSION,
            // COPYSETID. The INSERT lists SESSIONID before POINTNUMBER, so record element 1 binds
            // to marker 3 and element 2 binds to marker 2.
            preparedStatementSQLObject = prepareStatement(conn, "INSERT INTO REPMGR.POINT (POINTID, SESSIONID, POINTNUMBER, ADDEDTOGROUPBYSESSION, COPYSETID) VALUES (?, ?, ?, ?, ?)");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            // A null value is bound as SQL NULL of the column's type, not skipped. Every marker
            // must be set before the statement runs.
            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(1, parameter1);
            else
                stmt.setNull(1, Types.VARCHAR);

            Integer parameter3 = (Integer) ((List) record).get(1);
            if (parameter3 != null)
                stmt.setInt(3, parameter3.intValue());
            else
                stmt.setNull(3, Types.INTEGER);

            String parameter2 = (String) ((List) record).get(2);
            if (parameter2 != null)
                stmt.setString(2, parameter2);
            else
                stmt.setNull(2, Types.VARCHAR);

            // Element 3 must be a non-null Boolean. It is written as 1 or 0, which matches the
            // extractor's test for 1.
            stmt.setShort(4, ((Boolean) ((List) record).get(3)).booleanValue() ? (short) 1 : (short) 0);

            String parameter5 = (String) ((List) record).get(4);
            if (parameter5 != null)
                stmt.setString(5, parameter5);
            else
                stmt.setNull(5, Types.VARCHAR);

            int rowCount = stmt.executeUpdate();
            
            // Verify that we have successfully inserted a row. 
            if (rowCount == 0)
            {
                // No row was affected: signal with a NoSuchEntityException.
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
            
        }
        catch (SQLException exception)
        {
            // The SQLException is passed into the wrapper, so DataStoreAdapterException stays the
            // only checked exception this method throws.
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }
        finally
        {
            // A failure while returning the statement is swallowed so that it cannot replace an
            // exception already thrown from the try block.
            try
            {
                if (stmt != null)
                    returnPreparedStatement(conn, stmt);
            }
            catch (SQLException sqe)
            {   // ignored
            }

        }
    }

    /**
     * Removes an instance of a CMP.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @exception DataStoreAdapterException Thrown if any errors occur during removal.
     */
    public void Remove(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {

        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;

        try
        {
            // Deletes by the full key. The record uses the full bean layout, so SESSIONID is
            // element 2, not element 1.
            preparedStatementSQLObject = prepareStatement(conn, "DELETE FROM REPMGR.POINT  WHERE POINTID = ? AND SESSIONID = ?");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(1, parameter1);
            else
                stmt.setNull(1, Types.VARCHAR);

            String parameter2 = (String) ((List) record).get(2);
            if (parameter2 != null)
                stmt.setString(2, parameter2);
            else
                stmt.setNull(2, Types.VARCHAR);

            int rowCount = stmt.executeUpdate();
            
            // Verify that we have successfully removed a row.
            if (rowCount == 0)
            {
                // The key does not exist in the datastore: signal with a NoSuchEntityException.
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
   
        }
        catch (SQLException exception)
        {
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }
        finally
        {
            try
            {
                if (stmt != null)
                    returnPreparedStatement(conn, stmt);
            }
            catch (SQLException sqe)
            {   // ignored
            }

        }
    }

    /**
     * Stores an instance of a CMP.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @exception DataStoreAdapterException Thrown if any errors occur during the store.
     */
    public void Store(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;

        try
        {
            // Markers 1 to 3 are the columns being updated and markers 4 and 5 are the key. Record
            // elements therefore map 0 to 4, 1 to 1, 2 to 5, 3 to 2 and 4 to 3. This statement
            // never changes POINTID or SESSIONID.
            preparedStatementSQLObject = prepareStatement(conn, "UPDATE REPMGR.POINT  SET POINTNUMBER = ?, ADDEDTOGROUPBYSESSION = ?, COPYSETID = ? WHERE POINTID = ? AND SESSIONID = ?");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(4, parameter1);
            else
                stmt.setNull(4, Types.VARCHAR);

            Integer parameter2 = (Integer) ((List) record).get(1);
            if (parameter2 != null)
                stmt.setInt(1, parameter2.intValue());
            else
                stmt.setNull(1, Types.INTEGER);

            String parameter3 = (String) ((List) record).get(2);
            if (parameter3 != null)
                stmt.setString(5, parameter3);
            else
                stmt.setNull(5, Types.VARCHAR);

            stmt.setShort(2, ((Boolean) ((List) record).get(3)).booleanValue() ? (short) 1 : (short) 0);

            String parameter5 = (String) ((List) record).get(4);
            if (parameter5 != null)
                stmt.setString(3, parameter5);
            else
                stmt.setNull(3, Types.VARCHAR);

            // If either key part is null, the WHERE test compares against NULL and matches no row,
            // so the NoSuchEntityException path below is taken.
            int rowCount = stmt.executeUpdate();
            
            // Verify that we have successfully updated a row.
            if (rowCount == 0)
            {
                // The key does not exist in the datastore: signal with a NoSuchEntityException.
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }

        }
        catch (SQLException exception)
        {
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }
        finally
        {
            try
            {
                if (stmt != null)
                    returnPreparedStatement(conn, stmt);
            }
            catch (SQLException sqe)
            {   // ignored
            }

        }
    }

    /**
     * Stores an instance of a CMP under Optimistic Concurrency Control protocol.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @exception DataStoreAdapterException Thrown if any errors occur during the store.
     */
    public void StoreUsingOCC(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;

        try
        {
            // Uses the same SET and key binding as Store. Markers 6 to 8 also require POINTNUMBER
            // (bound twice) and ADDEDTOGROUPBYSESSION to still hold their old values. COPYSETID is not compared,
            // so a concurrent change to that column alone does not stop this update.
            preparedStatementSQLObject = prepareStatement(conn, "UPDATE REPMGR.POINT  SET POINTNUMBER = ?, ADDEDTOGROUPBYSESSION = ?, COPYSETID = ? WHERE POINTID = ? AND SESSIONID = ? AND (POINTNUMBER = ? OR (POINTNUMBER IS NULL AND CAST(? AS INTEGER) IS NULL)) AND ADDEDTOGROUPBYSESSION = ?");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(4, parameter1);
            else
                stmt.setNull(4, Types.VARCHAR);

            Integer parameter2 = (Integer) ((List) record).get(1);
            if (parameter2 != null)
                stmt.setInt(1, parameter2.intValue());
            else
                stmt.setNull(1, Types.INTEGER);

            String parameter3 = (String) ((List) record).get(2);
            if (parameter3 != null)
                stmt.setString(5, parameter3);
            else
                stmt.setNull(5, Types.VARCHAR);

            stmt.setShort(2, ((Boolean) ((List) record).get(3)).booleanValue() ? (short) 1 : (short) 0);

            String parameter5 = (String) ((List) record).get(4);
            if (parameter5 != null)
                stmt.setString(3, parameter5);
            else
                stmt.setNull(3, Types.VARCHAR);

            // The old values come from the interaction spec, not the input record. They use the
            // same element positions: 1 for POINTNUMBER and 3 for ADDEDTOGROUPBYSESSION.
            List oldRecord = (List) interactionSpec.getOldRecord();

            Integer parameter2Old = (Integer) oldRecord.get(1);
            if (parameter2Old != null) {
                stmt.setInt(6, parameter2Old.intValue());
                stmt.setInt(7, parameter2Old.intValue());
            } else {
                stmt.setNull(6, Types.INTEGER);
                stmt.setNull(7, Types.INTEGER);
            }

            // The old flag is compared in the same 1 or 0 encoding that marker 2 writes.
            stmt.setShort(8, ((Boolean) oldRecord.get(3)).booleanValue() ? (short) 1 : (short) 0);

            int rowCount = stmt.executeUpdate();
            
            // Verify that we have successfully updated a row.
            if (rowCount == 0)
            {
                // The key does not exist in the datastore, or the old values no longer match:
                // signal with a NoSuchEntityException.
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }

        }
        catch (SQLException exception)
        {
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }
        finally
        {
            try
            {
                if (stmt != null)
                    returnPreparedStatement(conn, stmt);
            }
            catch (SQLException sqe)
            {   // ignored
            }

        }
    }

    /**
     * Finds instances of a CMP.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @return The record instance containing this data.
     * @exception DataStoreAdapterException Thrown if any errors occur during the find.
     */
    public javax.resource.cci.Record FindPointByCopysetForRead(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // This SQL and its binding are identical to FindPointByCopyset, so the two methods
            // must change together. Element 0 is SESSIONID and element 1 is COPYSETID. The CAST
            // gives each marker an explicit VARCHAR type for the comparison.
            preparedStatementSQLObject = prepareStatement(conn, "select  q1.\"POINTID\",  q1.\"POINTNUMBER\",  q1.\"SESSIONID\",  q1.\"ADDEDTOGROUPBYSESSION\",  q1.\"COPYSETID\" from REPMGR.POINT q1 where  ( q1.\"SESSIONID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"COPYSETID\" = CAST(? AS VARCHAR(32672)))");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(1, parameter1);
            else
                stmt.setNull(1, Types.VARCHAR);

            String parameter2 = (String) ((List) record).get(1);
            if (parameter2 != null)
                stmt.setString(2, parameter2);
            else
                stmt.setNull(2, Types.VARCHAR);

            rs = stmt.executeQuery();

        }
        catch (SQLException exception)
        {
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }

        // The statement is not returned here because the result set has to stay open until
        // createCCIRecord has read it.
        return createCCIRecord(conn, rs);
    }

    /**
     * Finds instances of a CMP for update.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @return The record instance containing this data.
     * @exception DataStoreAdapterException Thrown if any errors occur during the find.
     */
    public javax.resource.cci.Record FindPointByCopysetForReadForUpdate(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // Uses the same filter as FindPointByCopysetForRead. FOR UPDATE OF POINTNUMBER
            // declares the cursor updatable, so the database takes update locks on the rows it
            // fetches.
            preparedStatementSQLObject = prepareStatement(conn, "select  q1.\"POINTID\",  q1.\"POINTNUMBER\",  q1.\"SESSIONID\",  q1.\"ADDEDTOGROUPBYSESSION\",  q1.\"COPYSETID\" from REPMGR.POINT q1 where  ( q1.\"SESSIONID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"COPYSETID\" = CAST(? AS VARCHAR(32672)))  for update of \"POINTNUMBER\"");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(1, parameter1);
            else
                stmt.setNull(1, Types.VARCHAR);

            String parameter2 = (String) ((List) record).get(1);
            if (parameter2 != null)
                stmt.setString(2, parameter2);
            else
                stmt.setNull(2, Types.VARCHAR);

            rs = stmt.executeQuery();

        }
        catch (SQLException exception)
        {
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }

        return createCCIRecord(conn, rs);
    }

    /**
     * Finds instances of a CMP.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @return The record instance containing this data.
     * @exception DataStoreAdapterException Thrown if any errors occur during the find.
     */
    public javax.resource.cci.Record FindPointBySessionID(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // Returns every point of one session; element 0 is SESSIONID.
            preparedStatementSQLObject = prepareStatement(conn, "select  q1.\"POINTID\",  q1.\"POINTNUMBER\",  q1.\"SESSIONID\",  q1.\"ADDEDTOGROUPBYSESSION\",  q1.\"COPYSETID\" from REPMGR.POINT q1 where  ( q1.\"SESSIONID\" = CAST(? AS VARCHAR(32672)))");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(1, parameter1);
            else
                stmt.setNull(1, Types.VARCHAR);

            rs = stmt.executeQuery();

        }
        catch (SQLException exception)
        {
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }

        return createCCIRecord(conn, rs);
    }

    /**
     * Finds instances of a CMP for update.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @return The record instance containing this data.
     * @exception DataStoreAdapterException Thrown if any errors occur during the find.
     */
    public javax.resource.cci.Record FindPointBySessionIDForUpdate(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // Uses the same filter as FindPointBySessionID, with update locks on the fetched rows.
            preparedStatementSQLObject = prepareStatement(conn, "select  q1.\"POINTID\",  q1.\"POINTNUMBER\",  q1.\"SESSIONID\",  q1.\"ADDEDTOGROUPBYSESSION\",  q1.\"COPYSETID\" from REPMGR.POINT q1 where  ( q1.\"SESSIONID\" = CAST(? AS VARCHAR(32672)))  for update of \"POINTNUMBER\"");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(1, parameter1);
            else
                stmt.setNull(1, Types.VARCHAR);

            rs = stmt.executeQuery();

        }
        catch (SQLException exception)
        {
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }

        return createCCIRecord(conn, rs);
    }

    /**
     * Finds an instance of a CMP by its primary key.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @return The record instance containing this data.
     * @exception DataStoreAdapterException Thrown if any errors occur during the find.
     */
    public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // The key record is bound crosswise: element 0 goes to marker 2 (SESSIONID) and
            // element 1 goes to marker 1 (POINTID). Keep these indexes in step with the element
            // order of the key record passed in.
            preparedStatementSQLObject = prepareStatement(conn, "SELECT T1.POINTID, T1.POINTNUMBER, T1.SESSIONID, T1.ADDEDTOGROUPBYSESSION, T1.COPYSETID FROM REPMGR.POINT  T1 WHERE T1.POINTID = ? AND T1.SESSIONID = ?");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(2, parameter1);
            else
                stmt.setNull(2, Types.VARCHAR);

            String parameter2 = (String) ((List) record).get(1);
            if (parameter2 != null)
                stmt.setString(1, parameter2);
            else
                stmt.setNull(1, Types.VARCHAR);

            rs = stmt.executeQuery();

        }
        catch (SQLException exception)
        {
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }

        return createCCIRecord(conn, rs);
    }

    /**
     * Finds an instance of a CMP by its primary key for update.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @return The record instance containing this data.
     * @exception DataStoreAdapterException Thrown if any errors occur during the find.
     */
    public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // Uses the same crosswise key binding as FindByPrimaryKey, with an update lock on the
            // row found.
            preparedStatementSQLObject = prepareStatement(conn, "SELECT T1.POINTID, T1.POINTNUMBER, T1.SESSIONID, T1.ADDEDTOGROUPBYSESSION, T1.COPYSETID FROM REPMGR.POINT  T1 WHERE T1.POINTID = ? AND T1.SESSIONID = ? FOR UPDATE  OF POINTNUMBER");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(2, parameter1);
            else
                stmt.setNull(2, Types.VARCHAR);

            String parameter2 = (String) ((List) record).get(1);
            if (parameter2 != null)
                stmt.setString(1, parameter2);
            else
                stmt.setNull(1, Types.VARCHAR);

            rs = stmt.executeQuery();

        }
        catch (SQLException exception)
        {
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }

        return createCCIRecord(conn, rs);
    }

    /**
     * Finds instances of a CMP.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @return The record instance containing this data.
     * @exception DataStoreAdapterException Thrown if any errors occur during the find.
     */
    public javax.resource.cci.Record FindPointByCopyset(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // The SQL and bindings match FindPointByCopysetForRead exactly.
            preparedStatementSQLObject = prepareStatement(conn, "select  q1.\"POINTID\",  q1.\"POINTNUMBER\",  q1.\"SESSIONID\",  q1.\"ADDEDTOGROUPBYSESSION\",  q1.\"COPYSETID\" from REPMGR.POINT q1 where  ( q1.\"SESSIONID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"COPYSETID\" = CAST(? AS VARCHAR(32672)))");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(1, parameter1);
            else
                stmt.setNull(1, Types.VARCHAR);

            String parameter2 = (String) ((List) record).get(1);
            if (parameter2 != null)
                stmt.setString(2, parameter2);
            else
                stmt.setNull(2, Types.VARCHAR);

            rs = stmt.executeQuery();

        }
        catch (SQLException exception)
        {
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }

        return createCCIRecord(conn, rs);
    }

    /**
     * Finds instances of a CMP for update.
     *
     * @param record The input data from this instance, in an java.util.List.
     * @param conn The connection to the datastore.
     * @param interactionSpec The interaction specification for this operation.
     * @return The record instance containing this data.
     * @exception DataStoreAdapterException Thrown if any errors occur during the find.
     */
    public javax.resource.cci.Record FindPointByCopysetForUpdate(javax.resource.cci.IndexedRecord record,
        Object conn,
        WSInteractionSpec interactionSpec)
        throws DataStoreAdapterException
    {
        Object preparedStatementSQLObject = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // The SQL and bindings match FindPointByCopysetForReadForUpdate exactly.
            preparedStatementSQLObject = prepareStatement(conn, "select  q1.\"POINTID\",  q1.\"POINTNUMBER\",  q1.\"SESSIONID\",  q1.\"ADDEDTOGROUPBYSESSION\",  q1.\"COPYSETID\" from REPMGR.POINT q1 where  ( q1.\"SESSIONID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"COPYSETID\" = CAST(? AS VARCHAR(32672)))  for update of \"POINTNUMBER\"");
            stmt = (PreparedStatement) preparedStatementSQLObject;

            String parameter1 = (String) ((List) record).get(0);
            if (parameter1 != null)
                stmt.setString(1, parameter1);
            else
                stmt.setNull(1, Types.VARCHAR);

            String parameter2 = (String) ((List) record).get(1);
            if (parameter2 != null)
                stmt.setString(2, parameter2);
            else
                stmt.setNull(2, Types.VARCHAR);

            rs = stmt.executeQuery();

        }
        catch (SQLException exception)
        {
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", exception, this.getClass());
        }

        return createCCIRecord(conn, rs);
    }

    private void returnStatementQuietly(Object con, PreparedStatement ps)
    {
        try
        {
            if (ps != null)
                returnPreparedStatement(con, ps);
        }
        catch (SQLException e) {}
    }

    /**
     * Constructor.  It creates a hash map that is used to determine which function this
     * instance of the function set object wants to invoke.
     */
    public PointBeanFunctionSet_1223d069()
    {
        // Each number must equal a case label in execute. A new function needs an entry here and a
        // matching case there.
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindPointByCopysetForRead", new Integer(4));
        functionHash.put("FindPointByCopysetForReadForUpdate", new Integer(5));
        functionHash.put("FindPointBySessionID", new Integer(6));
        functionHash.put("FindPointBySessionIDForUpdate", new Integer(7));
        functionHash.put("FindByPrimaryKey", new Integer(8));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(9));
        functionHash.put("FindPointByCopyset", new Integer(10));
        functionHash.put("FindPointByCopysetForUpdate", new Integer(11));
    }

    /**
     * Executes a single operation.  It looks up the function name in the interactionSpec
    * and invokes the specific method.
     *
     * @param interactionSpec The operation to perform.
     * @param input The input record containing the input data.
     * @param conn The connection to the datastore.
     * @return The output record, if required.
     * @exception ResourceException Thrown if any errors occur during the operation.
     */
    public Record execute(WSInteractionSpec interactionSpec,
        javax.resource.cci.IndexedRecord input,
        Object conn)
        throws ResourceException
    {
        String fName = interactionSpec.getFunctionName();
        // The write functions leave this null; only the finders return a record.
        Record output = null;
        // A name that is not registered has no Integer, so intValue() throws NullPointerException
        // rather than a ResourceException.
        switch (((Integer) functionHash.get(fName)).intValue())
        {
            case 0:
            {
                Create(input, conn, interactionSpec);
                break;
            }
            case 1:
            {
                Remove(input, conn, interactionSpec);
                break;
            }
            case 2:
            {
                Store(input, conn, interactionSpec);
                break;
            }
            case 3:
            {
                StoreUsingOCC(input, conn, interactionSpec);
                break;
            }
            case 4:
            {
                output = FindPointByCopysetForRead(input, conn, interactionSpec);
                break;
            }
            case 5:
            {
                output = FindPointByCopysetForReadForUpdate(input, conn, interactionSpec);
                break;
            }
            case 6:
            {
                output = FindPointBySessionID(input, conn, interactionSpec);
                break;
            }
            case 7:
            {
                output = FindPointBySessionIDForUpdate(input, conn, interactionSpec);
                break;
            }
            case 8:
            {
                output = FindByPrimaryKey(input, conn, interactionSpec);
                break;
            }
            case 9:
            {
                output = FindByPrimaryKeyForUpdate(input, conn, interactionSpec);
                break;
            }
            case 10:
            {
                output = FindPointByCopyset(input, conn, interactionSpec);
                break;
            }
            case 11:
            {
                output = FindPointByCopysetForUpdate(input, conn, interactionSpec);
                break;
            }
        }
        return output;
    }
}

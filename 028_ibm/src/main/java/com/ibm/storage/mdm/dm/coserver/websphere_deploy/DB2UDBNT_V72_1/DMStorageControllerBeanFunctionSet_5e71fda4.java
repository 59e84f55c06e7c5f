/*
 * Maps eight named persistence operations for storage-controller entities onto JDBC statements
 * over two tables that share the DMPRIMARYKEY column. The shared table DMEJB.BASEENTITY holds the
 * CIM object path and a discriminator, and DMEJB.DMSTORAGECONTROLLER holds the controller's own
 * columns. The constructor fills functionHash, and execute uses it to turn the interaction spec's
 * function name into a switch case that calls one operation. Writes always touch the BASEENTITY
 * row first and the DMSTORAGECONTROLLER row second, each with its own prepared statement. Finders
 * join the two tables and pass the open ResultSet to createCCIRecord.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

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
 * Each public operation takes the same three arguments: the input record, the connection handle
 * and the interaction spec. Each one turns a SQLException into a DataStoreAdapterException with
 * the key "DSA_ERROR".
 */
public class DMStorageControllerBeanFunctionSet_5e71fda4 extends WSResourceAdapterBase implements DataAccessFunctionSet {

    /**
     * Maps a function name to the case number that execute switches on. It is filled once in the
     * constructor and only read afterwards.
     */
    private HashMap functionHash = new HashMap(8);

    /**
     * Inserts one entity as two rows, a BASEENTITY row and then a DMSTORAGECONTROLLER row, both
     * keyed by input.get(0). The expected layout is: index 0 key, 1 object path, 2 vendor, 3 type,
     * 4 model, 5 serial, 6 and 7 Integer statuses, 8 IP address, 9 element name, 10 CIMOM.
     */
    public void Create(IndexedRecord input, Object conHandle, WSInteractionSpec spec) throws DataStoreAdapterException 
    {
        PreparedStatement stmt = null;
        // stmt is nulled right after each statement is handed back, so the finally block returns
        // only a statement that is still outstanding.
        try {
            // "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)"
            stmt = prepareStatement(conHandle, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
            // Each slot is cast directly. A value of another type throws ClassCastException, which
            // the SQLException handler does not wrap. A null becomes a typed SQL NULL.
            String strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(1, strParam1);
            else
                stmt.setNull(1, Types.VARCHAR);

            String strParam2 = (String)input.get(1);
            if (strParam2 != null)
                stmt.setString(2, strParam2);
            else
                stmt.setNull(2, Types.VARCHAR);

            // The discriminator is fixed, so Create always stores the base type name, even though
            // the finders also accept four other discriminator values.
            stmt.setString(3, "DMStorageController");
            // Zero affected rows is reported as NoSuchEntityException wrapped in
            // DataStoreAdapterException. If that happens, the child insert is never attempted.
            if (stmt.executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
            // The first statement is handed back before the second is prepared. Clearing stmt
            // stops the finally block from returning it a second time.
            returnPreparedStatement(conHandle, stmt);
            stmt = null;

            // "INSERT INTO DMEJB.DMSTORAGECONTROLLER (DMPRIMARYKEY, VENDOR, TYPE1, MODEL, SERIAL, ENABLEDSTATUS, REQUESTEDSTATUS, IPADDRESS, ELEMENTNAME, CIMOM) 
            // 		VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            stmt = prepareStatement(conHandle, "INSERT INTO DMEJB.DMSTORAGECONTROLLER (DMPRIMARYKEY, VENDOR, TYPE1, MODEL, " +
                    "SERIAL, ENABLEDSTATUS, REQUESTEDSTATUS, IPADDRESS, ELEMENTNAME, " + "CIMOM) VALUES " +
                    "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            );
            // The child row reuses the same key from slot 0, which keeps the two rows joinable on
            // DMPRIMARYKEY.
            strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(1, strParam1);
            else
                stmt.setNull(1, Types.VARCHAR);

            // From here on, input slot n binds to parameter n-1, so slot 2 (vendor) binds to
            // parameter 2 and slot 10 (CIMOM) to parameter 10.
            strParam2 = (String)input.get(2);
            if (strParam2 != null)
                stmt.setString(2, strParam2);
            else
                stmt.setNull(2, Types.VARCHAR);

            String strParam3 = (String)input.get(3);
            if (strParam3 != null)
                stmt.setString(3, strParam3);
            else
                stmt.setNull(3, Types.VARCHAR);

            String strParam4 = (String)input.get(4);
            if (strParam4 != null)
                stmt.setString(4, strParam4);
            else
                stmt.setNull(4, Types.VARCHAR);

            String strParam5 = (String)input.get(5);
            if (strParam5 != null)
                stmt.setString(5, strParam5);
            else
                stmt.setNull(5, Types.VARCHAR);

            // The status slots are Integer. They are unboxed for setInt, and a null is written as
            // a SQL NULL of type INTEGER rather than 0.
            Integer integerParam6 = (Integer)input.get(6);
            if (integerParam6 != null)
            {
                int param6 = integerParam6;
                stmt.setInt(6, param6);
            } else
            {
                stmt.setNull(6, Types.INTEGER);
            }
            Integer integerParam7 = (Integer)input.get(7);
            if (integerParam7 != null)
            {
                int param7 = integerParam7;
                stmt.setInt(7, param7);
            } else
            {
                stmt.setNull(7, Types.INTEGER);
            }
            String strParam8 = (String)input.get(8);
            if (strParam8 != null)
                stmt.setString(8, strParam8);
            else
                stmt.setNull(8, Types.VARCHAR);

            String strParam9 = (String)input.get(9);
            if (strParam9 != null)
                stmt.setString(9, strParam9);
            else
                stmt.setNull(9, Types.VARCHAR);

            String strParam10 = (String)input.get(10);
            if (strParam10 != null)
                stmt.setString(10, strParam10);
            else
                stmt.setNull(10, Types.VARCHAR);

            // If the first insert succeeded and this one fails, nothing in this method removes the
            // BASEENTITY row already written.
            if (stmt.executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        }
        catch (SQLException e) {
            // The original SQLException is kept as the cause, so callers see one exception type
            // for every database failure.
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }
        finally {
            // The finally block runs on success as well as on failure. It returns whichever
            // statement is still held and swallows errors from returning it, so the first
            // exception is the one that propagates.
            try {
                if (stmt != null)
                    returnPreparedStatement(conHandle, stmt);
            }
            catch (SQLException ignored) {
                ;
            }
        }
    }

    /**
     * Deletes the entity by the key in input.get(0): the BASEENTITY row first, then the
     * DMSTORAGECONTROLLER row. Each delete must affect at least one row, or NoSuchEntityException
     * is raised.
     */
    public void Remove(IndexedRecord input, Object conHandle, WSInteractionSpec spec) throws DataStoreAdapterException 
    {
        PreparedStatement stmt = null;
        try {
            // "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?"
            stmt = prepareStatement(conHandle, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
            // A null key binds as SQL NULL. Since NULL equals nothing in SQL, the delete matches
            // no row and the zero-count check throws.
            String strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(1, strParam1);
            else
                stmt.setNull(1, Types.VARCHAR);

            // If no BASEENTITY row matches, the method stops here and the DMSTORAGECONTROLLER
            // delete never runs.
            if (stmt.executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
            
            // As in Create, the finished statement is returned and cleared before the second one
            // is prepared.
            returnPreparedStatement(conHandle, stmt);
            stmt = null;

            // "DELETE FROM DMEJB.DMSTORAGECONTROLLER  WHERE DMPRIMARYKEY = ?"
            stmt = prepareStatement(conHandle, "DELETE FROM DMEJB.DMSTORAGECONTROLLER  WHERE DMPRIMARYKEY = ?");
            // The same slot 0 key is read again for the child table's delete.
            String strParam2 = (String)input.get(0);
            if (strParam2 != null)
                stmt.setString(1, strParam2);
            else
                stmt.setNull(1, Types.VARCHAR);

            if (stmt.executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        }
        catch (SQLException e) {
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }
        finally {
            try {
                if (stmt != null)
                    returnPreparedStatement(conHandle, stmt);
            }
            catch (SQLException ignored) {
                ;
            }
        }
    }

    
    /**
     * Updates both rows of an existing entity. Input slots use the same layout as Create, but the
     * key binds to the last placeholder, because it sits in the WHERE clause after the SET
     * columns.
     */
    public void Store(IndexedRecord input, Object conHandle, WSInteractionSpec spec) throws DataStoreAdapterException 
    {
        PreparedStatement stmt = null;
        try {
            //   "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?"
            stmt = prepareStatement(conHandle, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?"
            );
            // Slot 0 (key) binds to parameter 3, the WHERE placeholder. Slot 1 (object path) binds
            // to parameter 1, and the discriminator fills parameter 2.
            String strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(3, strParam1);
            else
                stmt.setNull(3, Types.VARCHAR);

            // Placeholders are set by index, not in order, so the binding order in code does not
            // need to follow the SQL text.
            String strParam2 = (String)input.get(1);
            if (strParam2 != null)
                stmt.setString(1, strParam2);
            else
                stmt.setNull(1, Types.VARCHAR);

            // Rewriting the discriminator resets it to the base type name on every store, whatever
            // value the row held before.
            stmt.setString(2, "DMStorageController");
            // An update that matches no row means the key is unknown. It is reported as
            // NoSuchEntityException before the child table is touched.
            if (stmt.executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());

            // The first statement is released before the second update is prepared. Clearing stmt
            // keeps the finally block from releasing it twice.
            returnPreparedStatement(conHandle, stmt);
            stmt = null;

            // "UPDATE DMEJB.DMSTORAGECONTROLLER  SET VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?,
            // 		REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?"
            stmt = prepareStatement(
                    conHandle, "UPDATE DMEJB.DMSTORAGECONTROLLER  SET VENDOR = ?, TYPE1 = ?, " +
                    "MODEL = ?, " + "SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME " +
                    "= ?, " + "CIMOM = ? WHERE DMPRIMARYKEY = ?"
            );
            // The key again goes last, to parameter 10. Slots 2 to 10 shift down by one, so slot 5
            // (serial) binds to parameter 4 (SERIAL) and slot 10 (CIMOM) to parameter 9.
            strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(10, strParam1);
            else
                stmt.setNull(10, Types.VARCHAR);

            strParam2 = (String)input.get(2);
            if (strParam2 != null)
                stmt.setString(1, strParam2);
            else
                stmt.setNull(1, Types.VARCHAR);

            String strParam3 = (String)input.get(3);
            if (strParam3 != null)
                stmt.setString(2, strParam3);
            else
                stmt.setNull(2, Types.VARCHAR);

            String strParam4 = (String)input.get(4);
            if (strParam4 != null)
                stmt.setString(3, strParam4);
            else
                stmt.setNull(3, Types.VARCHAR);

            String strParam5 = (String)input.get(5);
            if (strParam5 != null)
                stmt.setString(4, strParam5);
            else
                stmt.setNull(4, Types.VARCHAR);

            // The status values bind to parameters 5 and 6, with typed INTEGER NULLs when absent.
            Integer integerParam6 = (Integer)input.get(6);
            if (integerParam6 != null)
            {
                int param6 = integerParam6;
                stmt.setInt(5, param6);
            } else
            {
                stmt.setNull(5, Types.INTEGER);
            }
            Integer integerParam7 = (Integer)input.get(7);
            if (integerParam7 != null)
            {
                int param7 = integerParam7;
                stmt.setInt(6, param7);
            } else
            {
                stmt.setNull(6, Types.INTEGER);
            }
            String strParam8 = (String)input.get(8);
            if (strParam8 != null)
                stmt.setString(7, strParam8);
            else
                stmt.setNull(7, Types.VARCHAR);

            String strParam9 = (String)input.get(9);
            if (strParam9 != null)
                stmt.setString(8, strParam9);
            else
                stmt.setNull(8, Types.VARCHAR);

            String strParam10 = (String)input.get(10);
            if (strParam10 != null)
                stmt.setString(9, strParam10);
            else
                stmt.setNull(9, Types.VARCHAR);

            // A zero count here means the BASEENTITY row matched but no DMSTORAGECONTROLLER row
            // did. The first update is not undone by this method.
            if (stmt.executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        }
        catch (SQLException e) {
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }
        finally {
            try {
                if (stmt != null)
                    returnPreparedStatement(conHandle, stmt);
            }
            catch (SQLException ignored) {
                ;
            }
        }
    }

    /**
     * Runs the same two updates with the same bindings as Store. The WHERE clauses compare only
     * the primary key, so no column values are checked against the spec's old record.
     */
    public void StoreUsingOCC(IndexedRecord input, Object conHandle, WSInteractionSpec spec) throws DataStoreAdapterException
    {
        PreparedStatement stmt = null;
        try {
            //"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?"
            stmt = prepareStatement(conHandle, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?"
            );
            // Binding matches Store: slot 0 goes to the WHERE parameter 3 and slot 1 goes to
            // parameter 1.
            String strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(3, strParam1);
            else
                stmt.setNull(3, Types.VARCHAR);

            String strParam2 = (String)input.get(1);
            if (strParam2 != null)
                stmt.setString(1, strParam2);
            else
                stmt.setNull(1, Types.VARCHAR);

            spec.getOldRecord();

            // The discriminator is rewritten to the base type name, exactly as in Store.
            stmt.setString(2, "DMStorageController");
            if (stmt.executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());

            returnPreparedStatement(conHandle, stmt);
            stmt = null;

            //"UPDATE DMEJB.DMSTORAGECONTROLLER  SET VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?,
            // 		REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?"
            stmt = prepareStatement(
                    conHandle, "UPDATE DMEJB.DMSTORAGECONTROLLER  SET VENDOR = ?, " + "TYPE1 = ?, " + "MODEL = ?, " +
                    "SERIAL = ?, ENABLEDSTATUS = ?, " + "REQUESTEDSTATUS = ?, " + "IPADDRESS = ?, ELEMENTNAME " +
                    "= ?, " + "CIMOM = ? WHERE DMPRIMARYKEY = ?"
            );
            // The child update uses the same slot-to-parameter shift as Store: the key goes to 10,
            // and slots 2 to 10 go to 1 to 9.
            strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(10, strParam1);
            else
                stmt.setNull(10, Types.VARCHAR);

            strParam2 = (String)input.get(2);
            if (strParam2 != null)
                stmt.setString(1, strParam2);
            else
                stmt.setNull(1, Types.VARCHAR);

            String strParam3 = (String)input.get(3);
            if (strParam3 != null)
                stmt.setString(2, strParam3);
            else
                stmt.setNull(2, Types.VARCHAR);

            String strParam4 = (String)input.get(4);
            if (strParam4 != null)
                stmt.setString(3, strParam4);
            else
                stmt.setNull(3, Types.VARCHAR);

            String strParam5 = (String)input.get(5);
            if (strParam5 != null)
                stmt.setString(4, strParam5);
            else
                stmt.setNull(4, Types.VARCHAR);

            Integer integerParam6 = (Integer)input.get(6);
            if (integerParam6 != null)
            {
                int param6 = integerParam6;
                stmt.setInt(5, param6);
            } else
            {
                stmt.setNull(5, Types.INTEGER);
            }
            Integer integerParam7 = (Integer)input.get(7);
            if (integerParam7 != null)
            {
                int param7 = integerParam7;
                stmt.setInt(6, param7);
            } else
            {
                stmt.setNull(6, Types.INTEGER);
            }
            String strParam8 = (String)input.get(8);
            if (strParam8 != null)
                stmt.setString(7, strParam8);
            else
                stmt.setNull(7, Types.VARCHAR);

            String strParam9 = (String)input.get(9);
            if (strParam9 != null)
                stmt.setString(8, strParam9);
            else
                stmt.setNull(8, Types.VARCHAR);

            String strParam10 = (String)input.get(10);
            if (strParam10 != null)
                stmt.setString(9, strParam10);
            else
                stmt.setNull(9, Types.VARCHAR);

            if (stmt.executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        }
        catch (SQLException e) {
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }
        finally {
            try {
                if (stmt != null)
                    returnPreparedStatement(conHandle, stmt);
            }
            catch (SQLException ignored) {
                ;
            }
        }
    }

    /**
     * Selects every joined row whose discriminator is one of five values, so rows of the other
     * four types are returned alongside the base type. The input record is not read.
     */
    public Record FindAll(IndexedRecord input, Object conHandle, WSInteractionSpec spec) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try {
            //"select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",
            // 		q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",
            // 		 q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"CODELEVEL\",
            //  		q2.\"CACHE1\",  q2.\"NVS\",  q2.\"WWN\",  q2.\"MTMS\",  q2.\"WWN2\",  q2.\"ALLOCATEDCAPACITY\",
            // 		 q2.\"AVAILABLECAPACITY\",  q2.\"BACKENDSTORAGECAPACITY\",  q2.\"POOLCAPACITY\",  q2.\"NAME\",
            //  		q2.\"TIMEZONE\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMSTORAGECONTROLLER q2 on
            // 		( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")
            // 		 where  ( ( q1.\"DISCRIM_BASEENTITY\" = 'DMStorageController')
            // 		  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESS')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSI')
            // 		   or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVC')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSFS') )"
            stmt = prepareStatement(
                    conHandle, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1" + ".\"DISCRIM_BASEENTITY\",  " + "q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  " + "q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2" + ".\"CIMOM\",  " + "q2.\"CODELEVEL\", " + " q2.\"CACHE1\",  q2.\"NVS\",  q2" + ".\"WWN\",  " + "q2.\"MTMS\",  q2.\"WWN2\",  q2.\"ALLOCATEDCAPACITY\", " + " q2.\"AVAILABLECAPACITY\",  q2" + ".\"BACKENDSTORAGECAPACITY\",  q2.\"POOLCAPACITY\",  q2.\"NAME\",  " + "q2.\"TIMEZONE\" from " + "DMEJB.BASEENTITY q1 inner join DMEJB.DMSTORAGECONTROLLER q2 on  ( q1.\"DMPRIMARYKEY\" =  " + "q2.\"DMPRIMARYKEY\") " +
                    " where  ( ( q1" + ".\"DISCRIM_BASEENTITY\" = 'DMStorageController') " + " or  ( q1" + ".\"DISCRIM_BASEENTITY\" = 'DMESS')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSI')  " + "or  ( q1" + ".\"DISCRIM_BASEENTITY\" = 'DMSVC')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSFS') )");

            // The statement is not returned on success, because the ResultSet still depends on it.
            // Both are handed on through createCCIRecord.
            rs = stmt.executeQuery();
        }
        catch (SQLException e) {
            // The statement is released only on failure, and errors from releasing it are
            // suppressed so the SQLException stays the reported cause.
            returnStatementQuietly(conHandle, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }

        // rs is always set once this line is reached, because any failure before it has already
        // thrown.
        return createCCIRecord(conHandle, rs);
    }

    /**
     * Looks up one entity by the key in slot 0. It uses an implicit join with an IN list of the
     * same five discriminators that FindAll tests with ORs. An unknown key gives an empty result,
     * not an exception.
     */
    public Record FindByPrimaryKey(IndexedRecord input, Object conHandle, WSInteractionSpec spec) throws DataStoreAdapterException {
        ResultSet rs = null;
        
        PreparedStatement stmt = null;
        try {
            stmt = prepareStatement(
                    conHandle, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, " +
                    "T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, " +
                    "T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM, T2.CODELEVEL, T2.CACHE1, " + "T2.NVS, T2.WWN, T2.MTMS, "
                    + "T2.WWN2, T2.ALLOCATEDCAPACITY, T2.AVAILABLECAPACITY, T2.BACKENDSTORAGECAPACITY, T2" +
                    ".POOLCAPACITY, T2.NAME, T2.TIMEZONE " +
                    "FROM DMEJB.DMSTORAGECONTROLLER  T2, " +
                    "DMEJB" + ".BASEENTITY  T1 " +
                    "WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY " +
                    "AND T1.DISCRIM_BASEENTITY IN ('DMSFS', 'DMESS', 'DMSVC', 'DMSSI', " +
                    "'DMStorageController') " +
                    "AND T1.DMPRIMARYKEY = ?");
            // A null key binds as SQL NULL, which matches no row, so the result is empty.
            String strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(1, strParam1);
            else
                stmt.setNull(1, Types.VARCHAR);


            rs = stmt.executeQuery();
        }
        catch (SQLException e) {
            returnStatementQuietly(conHandle, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }

        return createCCIRecord(conHandle, rs);
    }

    /**
     * Its text and binding are the same as FindByPrimaryKey, so the two return the same rows for
     * the same key.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord input, Object conHandle, WSInteractionSpec spec) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try {
            stmt = prepareStatement(
                    conHandle, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, " +
                    "T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, " +
                    "T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM, T2.CODELEVEL, T2.CACHE1, " + "T2.NVS, T2.WWN, T2.MTMS, "
                    + "T2.WWN2, T2.ALLOCATEDCAPACITY, T2.AVAILABLECAPACITY, T2.BACKENDSTORAGECAPACITY, T2" +
                    ".POOLCAPACITY, T2.NAME, T2.TIMEZONE " +
                    "FROM DMEJB.DMSTORAGECONTROLLER  T2, " +
                    "DMEJB" + ".BASEENTITY  T1 " +
                    "WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY " +
                    "AND T1.DISCRIM_BASEENTITY IN ('DMSFS', 'DMESS', 'DMSVC', 'DMSSI', " +
                    "'DMStorageController') " +
                    "AND T1.DMPRIMARYKEY = ?");
            // The key is the only parameter. Null gives an empty result, as in FindByPrimaryKey.
            String strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(1, strParam1);
            else
                stmt.setNull(1, Types.VARCHAR);
            rs = stmt.executeQuery();
        }
        catch (SQLException e) {
            returnStatementQuietly(conHandle, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }
        return createCCIRecord(conHandle, rs);
    }

    /**
     * Finds controllers of any of the five discriminators whose SERIAL equals slot 0. Serials are
     * not checked for uniqueness here, so the result may hold zero, one or several rows.
     */
    public Record FindBySerial(IndexedRecord input, Object conHandle, WSInteractionSpec spec) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try {
            stmt = prepareStatement(
                    conHandle, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1" + ".\"DISCRIM_BASEENTITY\",  " + "q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  " + "q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2" + ".\"CIMOM\",  " + "q2.\"CODELEVEL\", " + " q2.\"CACHE1\",  q2.\"NVS\",  q2" + ".\"WWN\",  " + "q2.\"MTMS\",  q2.\"WWN2\",  q2.\"ALLOCATEDCAPACITY\", " + " q2.\"AVAILABLECAPACITY\",  q2" + ".\"BACKENDSTORAGECAPACITY\",  q2.\"POOLCAPACITY\",  q2.\"NAME\",  " + "q2.\"TIMEZONE\" from " + "DMEJB.BASEENTITY q1 inner join DMEJB.DMSTORAGECONTROLLER q2 on  ( q1.\"DMPRIMARYKEY\" =  " + "q2.\"DMPRIMARYKEY\") " +
                    " where  ( ( q1" + ".\"DISCRIM_BASEENTITY\" = 'DMStorageController') " + " or  ( q1" + ".\"DISCRIM_BASEENTITY\" = 'DMESS')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSI')  " + "or  ( q1" + ".\"DISCRIM_BASEENTITY\" = 'DMSVC')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSFS') )  " + "and  ( q2" + ".\"SERIAL\" = CAST(? AS VARCHAR(32672)))");
            // The serial is bound through a CAST in the SQL. A null serial becomes SQL NULL, and
            // SERIAL = NULL is never true, so no rows come back.
            String strParam1 = (String)input.get(0);
            if (strParam1 != null)
                stmt.setString(1, strParam1);
            else
                stmt.setNull(1, Types.VARCHAR);
            rs = stmt.executeQuery();
        }
        catch (SQLException e) {
            returnStatementQuietly(conHandle, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
        }
        return createCCIRecord(conHandle, rs);
    }

    /**
     * The cleanup path used by the finders. A null statement is skipped, since prepareStatement
     * may have failed, and a SQLException from returning the statement is swallowed.
     */
    private void returnStatementQuietly(Object con, PreparedStatement ps) {
        try {
            if (ps != null)
                returnPreparedStatement(con, ps);
        } catch (SQLException e) {
        }
    }


    /**
     * Registers each operation name under the case number that execute's switch uses. The names
     * and numbers here must stay in step with the switch, or a name will run the wrong operation.
     */
    public DMStorageControllerBeanFunctionSet_5e71fda4(){
        super();
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindAll", new Integer(4));
        functionHash.put("FindByPrimaryKey", new Integer(5));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
        functionHash.put("FindBySerial", new Integer(7));
    }
    
    /**
     * Dispatches on the spec's function name. The four write operations leave rec as null, and the
     * four finders return their record.
     */
    public Record execute(WSInteractionSpec ispec, IndexedRecord input, Object conHandle) throws ResourceException{
        Record rec = null;
        String fName = ispec.getFunctionName();
        // The name must be one of the eight registered keys. Any other name makes get return null,
        // and unboxing it throws NullPointerException.
        switch (((Integer) functionHash.get(fName)).intValue()){
            case 0:
                Create(input, conHandle, ispec);
                break;
            case 1:
                Remove(input, conHandle, ispec);
                break;
            case 2:
                Store(input, conHandle, ispec);
                break;
            case 3:
                StoreUsingOCC(input, conHandle, ispec);
                break;
            case 4:
                rec = FindAll(input, conHandle, ispec);
                break;
            case 5:
                rec = FindByPrimaryKey(input, conHandle, ispec);
                break;
            case 6:
                rec = FindByPrimaryKeyForUpdate(input, conHandle, ispec);
                break;
            case 7:
                rec = FindBySerial(input, conHandle, ispec);
                break;
        }
        // A caller gets null after Create, Remove, Store or StoreUsingOCC, and the finder's record
        // otherwise.
        return rec;
    }
}

/*
 * Maps one entity onto two DB2 tables, a shared DMEJB.BASEENTITY row and a DMEJB.DMFCPORT row
 * joined on DMPRIMARYKEY, and runs its insert, delete, update and lookup statements by function
 * name. The constructor fills functionHash with ten names, and execute looks up the name carried
 * by the interaction spec and calls the matching method, returning a record only from the six
 * finders. Every method reads its inputs by position from the IndexedRecord, with index 0 always
 * the key. The write methods touch the base table before the subtype table, and the finders hand
 * their open ResultSet to the inherited createCCIRecord.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;

/**
 * <p>
 * This class provides an implementation of the <code>DataAccessFunctionSet</code> interface that is used to execute the functions of CMP and CMR
 * persistent EJBs.
 * </p>
 */
public class DMSSIFCPortBeanFunctionSet_9675f354 extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet {

    /** This is a cached HashMap of bean supported functions. */
    private HashMap functionHash = new HashMap(10);

    /**
     * Inserts one entity as two rows. Record layout: index 0 key, 1 CIMOBJECTPATH, 2 Integer
     * PORTTYPE, then 3 to 9 as strings for PERMANENTADDRESS, DEVICEID, STATUS, NAME, SYSTEMNAME
     * and the two relationship key columns. The record must hold at least ten entries, or List.get
     * throws IndexOutOfBoundsException; a value of the wrong type fails its cast with
     * ClassCastException, and neither is turned into DataStoreAdapterException.
     */
    public void Create(javax.resource.cci.IndexedRecord iRecord,
                       Object conn,
                       com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        // Holds whichever statement is currently borrowed, so the finally block can return it if a
        // step throws.
        PreparedStatement pStmt = null;

        try {
            
            // Insert into the super type table first.
            pStmt = prepareStatement(conn, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
            // Reused for every String column; a null entry becomes SQL NULL rather than an empty
            // string.
            String obj;
            
            // The key goes into both tables, so it is read again for the subtype insert below.
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            // Index 1 is stored only in the base table.
            obj = (String)((List) iRecord).get(1);
            if (obj != null)
                pStmt.setString(2, obj);
            else
                pStmt.setNull(2, Types.VARCHAR);

            // The discriminator is a fixed literal, and it is the value the finders filter on, so
            // a row inserted under any other value would never be found by them.
            pStmt.setString(3, "DMSSIFCPort");

            // An insert that reports zero affected rows is reported as a missing entity, using the
            // same wrapping as the other write methods.
            if(pStmt.executeUpdate() == 0) {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());}
            // The first statement is returned and the variable cleared before the next is
            // prepared, so the finally block never returns the same statement twice.
            returnPreparedStatement(conn, pStmt);
            pStmt = null;
            // Insert into the sub type table
            pStmt = prepareStatement(conn, "INSERT INTO DMEJB.DMFCPORT (DMPRIMARYKEY, PORTTYPE, PERMANENTADDRESS, DEVICEID, STATUS, NAME, SYSTEMNAME, DMSTORAGECONTROLLER_DMPRIMAR11, DMSSISTORAGEPROCESSORSYSTEM_13) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // Separate Integer holder because PORTTYPE is the only numeric column; setInt below
            // unboxes it, and a null instead goes through setNull with Types.INTEGER.
            Integer obj2 = null;
            
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            // Record indexes are shifted by one against the parameter numbers here: index 2 goes
            // to parameter 2 only because parameter 1 is the key, and index 3 goes to parameter 3.
            obj2 = (Integer)((List) iRecord).get(2);
            if (obj2 != null)
                pStmt.setInt(2, obj2);
            else
                pStmt.setNull(2, Types.INTEGER);

            obj = (String)((List) iRecord).get(3);
            if (obj != null)
                pStmt.setString(3, obj);
            else
                pStmt.setNull(3, Types.VARCHAR);

            obj = (String)((List) iRecord).get(4);
            if (obj != null)
                pStmt.setString(4, obj);
            else
                pStmt.setNull(4, Types.VARCHAR);

            obj = (String)((List) iRecord).get(5);
            if (obj != null)
                pStmt.setString(5, obj);
            else
                pStmt.setNull(5, Types.VARCHAR);

            obj = (String)((List) iRecord).get(6);
            if (obj != null)
                pStmt.setString(6, obj);
            else
                pStmt.setNull(6, Types.VARCHAR);

            obj = (String)((List) iRecord).get(7);
            if (obj != null)
                pStmt.setString(7, obj);
            else
                pStmt.setNull(7, Types.VARCHAR);

            // Indexes 8 and 9 fill the two relationship key columns, the same columns the finders
            // further down search on.
            obj = (String)((List) iRecord).get(8);
            if (obj != null)
                pStmt.setString(8, obj);
            else
                pStmt.setNull(8, Types.VARCHAR);

            obj = (String)((List) iRecord).get(9);
            if (obj != null)
                pStmt.setString(9, obj);
            else
                pStmt.setNull(9, Types.VARCHAR);

            // No commit or rollback is issued here, so if this second insert fails, the base row
            // already written is left to the transaction that governs the connection.
            if(pStmt.executeUpdate() == 0) {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());}
        } catch(SQLException sqe) {
            // Any JDBC failure in either insert is wrapped in the adapter exception, keeping the
            // SQLException as its cause.
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            // Errors while returning the statement are dropped so they cannot replace an exception
            // already thrown from the try block.
            try {
                if (pStmt != null)
                    returnPreparedStatement(conn, pStmt);
            } catch(SQLException sqe) {
            }
        }
    }

    /**
     * Deletes the entity's base row and then its subtype row, using only index 0 of the record.
     * Either delete matching zero rows ends the call with a missing-entity error, so when the base
     * row is absent the subtype delete never runs.
     */
    public void Remove(javax.resource.cci.IndexedRecord iRecord,
                       Object conn,
                       com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;

        try {
            
            // Delete from the super type table first.
            pStmt = prepareStatement(conn, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
            String obj;
            
            // A null key is bound as SQL NULL; since "= NULL" matches no row in SQL, that case
            // ends in the zero-row error below.
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            // Checked before the subtype delete so a missing entity stops the method before a
            // second statement is borrowed.
            if(pStmt.executeUpdate() == 0) {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());}
            // Same hand-back-then-clear order as in Create, keeping the finally block from
            // returning this statement again.
            returnPreparedStatement(conn, pStmt);
            pStmt = null;
            // Delete from the sub type table second.
            pStmt = prepareStatement(conn, "DELETE FROM DMEJB.DMFCPORT  WHERE DMPRIMARYKEY = ?");
            
            // The same key is bound again because each prepared statement carries its own
            // parameters.
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            // Thrown inside the try, so the finally block still returns this second statement.
            if(pStmt.executeUpdate() == 0) {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());}
        } catch(SQLException sqe) {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            try {
                if (pStmt != null)
                    returnPreparedStatement(conn, pStmt);
            } catch(SQLException sqe) {
            }
        }
    }

    /**
     * Overwrites every non-key column of both rows for the key at index 0, reading the same record
     * layout as Create. Parameter numbers differ from Create because the key sits in the WHERE
     * clause at the end of each statement.
     */
    public void Store(javax.resource.cci.IndexedRecord iRecord,
                      Object conn,
                      com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;

        try {
            
            // Update the super type table first.
            pStmt = prepareStatement(conn, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
            String obj;
            
            // The key binds to parameter 3, the WHERE placeholder, not parameter 1.
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(3, obj);
            else
                pStmt.setNull(3, Types.VARCHAR);

            // Example of the mapping: record index 1 binds to parameter 1, CIMOBJECTPATH.
            obj = (String)((List) iRecord).get(1);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            // Rewrites the discriminator with the same literal Create stores, so an updated row
            // stays visible to the finders.
            pStmt.setString(2, "DMSSIFCPort");

            if(pStmt.executeUpdate() == 0) {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());}
            returnPreparedStatement(conn, pStmt);
            pStmt = null;
            // Update the sub type table second.
            pStmt = prepareStatement(conn, "UPDATE DMEJB.DMFCPORT  SET PORTTYPE = ?, PERMANENTADDRESS = ?, DEVICEID = ?, STATUS = ?, NAME = ?, SYSTEMNAME = ?, DMSTORAGECONTROLLER_DMPRIMAR11 = ?, DMSSISTORAGEPROCESSORSYSTEM_13 = ? WHERE DMPRIMARYKEY = ?");
            // Holds the nullable PORTTYPE value, as in Create.
            Integer obj2 = null;
            
            // The key is now parameter 9 because the subtype UPDATE sets eight columns before its
            // WHERE clause.
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(9, obj);
            else
                pStmt.setNull(9, Types.VARCHAR);

            // Each remaining entry is bound one parameter lower than its record index: index 2 to
            // parameter 1, index 3 to 2, through index 9 to 8.
            obj2 = (Integer)((List) iRecord).get(2);
            if (obj2 != null)
                pStmt.setInt(1, obj2);
            else
                pStmt.setNull(1, Types.INTEGER);

            obj = (String)((List) iRecord).get(3);
            if (obj != null)
                pStmt.setString(2, obj);
            else
                pStmt.setNull(2, Types.VARCHAR);

            obj = (String)((List) iRecord).get(4);
            if (obj != null)
                pStmt.setString(3, obj);
            else
                pStmt.setNull(3, Types.VARCHAR);

            obj = (String)((List) iRecord).get(5);
            if (obj != null)
                pStmt.setString(4, obj);
            else
                pStmt.setNull(4, Types.VARCHAR);

            obj = (String)((List) iRecord).get(6);
            if (obj != null)
                pStmt.setString(5, obj);
            else
                pStmt.setNull(5, Types.VARCHAR);

            obj = (String)((List) iRecord).get(7);
            if (obj != null)
                pStmt.setString(6, obj);
            else
                pStmt.setNull(6, Types.VARCHAR);

            obj = (String)((List) iRecord).get(8);
            if (obj != null)
                pStmt.setString(7, obj);
            else
                pStmt.setNull(7, Types.VARCHAR);

            obj = (String)((List) iRecord).get(9);
            if (obj != null)
                pStmt.setString(8, obj);
            else
                pStmt.setNull(8, Types.VARCHAR);

            // Zero rows updated in the subtype table means the base row existed but the subtype
            // row did not; both cases raise the same exception.
            if(pStmt.executeUpdate() == 0) {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());}
        } catch(SQLException sqe) {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            try {
                if (pStmt != null)
                    returnPreparedStatement(conn, pStmt);
            } catch(SQLException sqe) {
            }
        }
    }

    /**
     * Runs the same two UPDATE statements with the same binding as Store; the WHERE clauses test
     * only DMPRIMARYKEY.
     */
    public void StoreUsingOCC(javax.resource.cci.IndexedRecord iRecord,
                              Object conn,
                              com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;

        try {
            
            // Update the super type table first.
            pStmt = prepareStatement(conn, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
            String obj;
            
            // As in Store, the key fills the final placeholder.
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(3, obj);
            else
                pStmt.setNull(3, Types.VARCHAR);

            obj = (String)((List) iRecord).get(1);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            // The result of this call is not bound into either statement.
            ispec.getOldRecord();
            pStmt.setString(2, "DMSSIFCPort");

            if(pStmt.executeUpdate() == 0) {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());}
            returnPreparedStatement(conn, pStmt);
            pStmt = null;
            // Update the sub type table second.
            pStmt = prepareStatement(conn, "UPDATE DMEJB.DMFCPORT  SET PORTTYPE = ?, PERMANENTADDRESS = ?, DEVICEID = ?, STATUS = ?, NAME = ?, SYSTEMNAME = ?, DMSTORAGECONTROLLER_DMPRIMAR11 = ?, DMSSISTORAGEPROCESSORSYSTEM_13 = ? WHERE DMPRIMARYKEY = ?");
            Integer obj2 = null;
            
            // Same subtype binding as Store: key at parameter 9, record indexes 2 to 9 at
            // parameters 1 to 8.
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(9, obj);
            else
                pStmt.setNull(9, Types.VARCHAR);

            obj2 = (Integer)((List) iRecord).get(2);
            if (obj2 != null)
                pStmt.setInt(1, obj2);
            else
                pStmt.setNull(1, Types.INTEGER);

            obj = (String)((List) iRecord).get(3);
            if (obj != null)
                pStmt.setString(2, obj);
            else
                pStmt.setNull(2, Types.VARCHAR);

            obj = (String)((List) iRecord).get(4);
            if (obj != null)
                pStmt.setString(3, obj);
            else
                pStmt.setNull(3, Types.VARCHAR);

            obj = (String)((List) iRecord).get(5);
            if (obj != null)
                pStmt.setString(4, obj);
            else
                pStmt.setNull(4, Types.VARCHAR);

            obj = (String)((List) iRecord).get(6);
            if (obj != null)
                pStmt.setString(5, obj);
            else
                pStmt.setNull(5, Types.VARCHAR);

            obj = (String)((List) iRecord).get(7);
            if (obj != null)
                pStmt.setString(6, obj);
            else
                pStmt.setNull(6, Types.VARCHAR);

            obj = (String)((List) iRecord).get(8);
            if (obj != null)
                pStmt.setString(7, obj);
            else
                pStmt.setNull(7, Types.VARCHAR);

            obj = (String)((List) iRecord).get(9);
            if (obj != null)
                pStmt.setString(8, obj);
            else
                pStmt.setNull(8, Types.VARCHAR);

            if(pStmt.executeUpdate() == 0) {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());}
        } catch(SQLException sqe) {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            try {
                if (pStmt != null)
                    returnPreparedStatement(conn, pStmt);
            } catch(SQLException sqe) {
            }
        }
    }

    /**
     * Looks up one entity by the key at index 0 and returns whatever createCCIRecord builds from
     * the open ResultSet.
     */
    public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord iRecord,
                                                      Object conn,
                                                      com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {
            // Joins the two tables on DMPRIMARYKEY and keeps only rows carrying this class's
            // discriminator, so base rows of other types with the same key are not returned; the
            // eleven selected columns are the base table's three followed by the subtype's eight.
            pStmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
            String obj;
            
            // A null key is bound as SQL NULL, which the equality test matches to no row.
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            // The ResultSet is handed on to createCCIRecord, and the statement is not returned to
            // the connection when the query succeeds.
            rs = pStmt.executeQuery();

        } catch(SQLException sqe) {
            // On failure the statement is handed back here, since the ResultSet never reaches
            // createCCIRecord; if prepareStatement itself threw, pStmt is still null and nothing
            // is returned.
            returnStatementQuietly(conn, pStmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        // Only reached after the query ran, so rs is non-null here.
        return createCCIRecord(conn, rs);
    }

    /**
     * Runs exactly the same SQL and binding as FindByPrimaryKey; the statement text adds no
     * locking clause.
     */
    public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord iRecord,
                                                      Object conn,
                                                      com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {
            // Identical query to FindByPrimaryKey, with the discriminator filter and key test.
            pStmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
            String obj;
            
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            rs = pStmt.executeQuery();

        } catch(SQLException sqe) {
            returnStatementQuietly(conn, pStmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        return createCCIRecord(conn, rs);
    }

    /**
     * Finds every entity whose storage-controller column equals the value at index 0, so the
     * ResultSet may hold zero, one or many rows.
     */
    public javax.resource.cci.Record findDmFCPortsByDmStorageControllerKey_Local(javax.resource.cci.IndexedRecord iRecord,
                                                      Object conn,
                                                      com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {
            // Same join and columns as the primary-key lookup, but the filter is on
            // DMSTORAGECONTROLLER_DMPRIMAR11, the column Create fills from record index 8.
            pStmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR11 = ?");
            String obj;
            
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            rs = pStmt.executeQuery();

        } catch(SQLException sqe) {
            returnStatementQuietly(conn, pStmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        return createCCIRecord(conn, rs);
    }

    /**
     * Same SQL and binding as findDmFCPortsByDmStorageControllerKey_Local.
     */
    public javax.resource.cci.Record findDmFCPortsByDmStorageControllerKey_LocalForUpdate(javax.resource.cci.IndexedRecord iRecord,
                                                      Object conn,
                                                      com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {
            pStmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR11 = ?");
            String obj;
            
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            rs = pStmt.executeQuery();

        } catch(SQLException sqe) {
            returnStatementQuietly(conn, pStmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        return createCCIRecord(conn, rs);
    }

    /**
     * Finds entities by the column Create fills from record index 9, with the value taken from
     * index 0 of this record.
     */
    public javax.resource.cci.Record findDmfcportByDmssistorageprocessorsystemKey_Local(javax.resource.cci.IndexedRecord iRecord,
                                                      Object conn,
                                                      com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {
            // Filters on DMSSISTORAGEPROCESSORSYSTEM_13; apart from that the query matches the
            // other finders.
            pStmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSISTORAGEPROCESSORSYSTEM_13 = ?");
            String obj;
            
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            rs = pStmt.executeQuery();

        } catch(SQLException sqe) {
            returnStatementQuietly(conn, pStmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        return createCCIRecord(conn, rs);
    }

    /**
     * Same SQL and binding as findDmfcportByDmssistorageprocessorsystemKey_Local.
     */
    public javax.resource.cci.Record findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate(javax.resource.cci.IndexedRecord iRecord,
                                                      Object conn,
                                                      com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {

        PreparedStatement pStmt = null;
        ResultSet rs = null;

        try {
            pStmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSISTORAGEPROCESSORSYSTEM_13 = ?");
            String obj;
            
            obj = (String)((List) iRecord).get(0);
            if (obj != null)
                pStmt.setString(1, obj);
            else
                pStmt.setNull(1, Types.VARCHAR);

            rs = pStmt.executeQuery();

        } catch(SQLException sqe) {
            returnStatementQuietly(conn, pStmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        return createCCIRecord(conn, rs);
    }

    /**
     * Returns a statement to the connection on the finders' error path, tolerating a null
     * statement and discarding any SQLException so the original failure is the one that gets
     * thrown.
     */
    private void returnStatementQuietly(Object con, PreparedStatement ps) {
        try {
            if (ps != null)
                returnPreparedStatement(con, ps);
        } catch (SQLException e) {
        }
    }

  /**
   * Registers the ten function names execute can dispatch, each mapped to the case number of its
   * switch branch.
   */
  public DMSSIFCPortBeanFunctionSet_9675f354() {
    super();

    // Keys are matched exactly and case-sensitively, so the name in the interaction spec must be
    // spelled as written here.
    functionHash.put("Create", new Integer(0));
    functionHash.put("Remove", new Integer(1));
    functionHash.put("Store", new Integer(2));
    functionHash.put("StoreUsingOCC", new Integer(3));
    functionHash.put("FindByPrimaryKey", new Integer(4));
    functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
    functionHash.put("findDmFCPortsByDmStorageControllerKey_Local", new Integer(6));
    functionHash.put("findDmFCPortsByDmStorageControllerKey_LocalForUpdate", new Integer(7));
    functionHash.put("findDmfcportByDmssistorageprocessorsystemKey_Local", new Integer(8));
    functionHash.put("findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate", new Integer(9));
  }

    /**
     * Dispatches one call: reads the function name from the spec, maps it to a number through
     * functionHash and runs the method on that branch.
     */
    public javax.resource.cci.Record execute(com.ibm.websphere.rsadapter.WSInteractionSpec ispec,
                                             javax.resource.cci.IndexedRecord iRecord,
                                             Object conn) throws javax.resource.ResourceException {

        javax.resource.cci.Record returnValue = null;
        // The function name is the only thing read from the spec here; each called method receives
        // the spec as well.
        String functionName = ispec.getFunctionName();

        // An unregistered name makes get return null, and the cast then intValue throws
        // NullPointerException rather than a ResourceException.
        switch(((Integer) functionHash.get(functionName)).intValue()) {
          case 0:
              // The four write branches set no return value, so execute returns null for them.
              Create(iRecord, conn, ispec);
              break;

          case 1:
              Remove(iRecord, conn, ispec);
              break;

          case 2:
              Store(iRecord, conn, ispec);
              break;

          case 3:
              StoreUsingOCC(iRecord, conn, ispec);
              break;

          // Cases 4 to 9 are the finders, whose record becomes the return value.
          case 4:
              returnValue = FindByPrimaryKey(iRecord, conn, ispec);
              break;

          case 5:
              returnValue = FindByPrimaryKeyForUpdate(iRecord, conn, ispec);
              break;

          case 6:
              returnValue = findDmFCPortsByDmStorageControllerKey_Local(iRecord, conn, ispec);
              break;

          case 7:
              returnValue = findDmFCPortsByDmStorageControllerKey_LocalForUpdate(iRecord, conn, ispec);
              break;

          case 8:
              returnValue = findDmfcportByDmssistorageprocessorsystemKey_Local(iRecord, conn, ispec);
              break;

          case 9:
              returnValue = findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate(iRecord, conn, ispec);
              break;

    }
    // Null for Create, Remove, Store and StoreUsingOCC; otherwise the record the finder built.
    return returnValue;

  }
}

/*
 * Maps a storage-pool entity onto three tables with plain JDBC: a base table DMEJB.BASEENTITY, a
 * pool table DMEJB.DMSTORAGEPOOL, and a link table that pairs pools with physical packages. A
 * caller passes an interaction spec whose function name execute looks up in functionHash and then
 * dispatches to one method. Each method reads positional values from the IndexedRecord, binds them
 * to a statement obtained from the base class, and runs it. Entity writes touch the base row and
 * the pool row as a pair sharing one DMPRIMARYKEY, and the base row is tagged with the
 * discriminator 'DMSSIStoragePool'; finders join the two tables on that key and filter on the
 * discriminator. Writes return no record, while finders hand their ResultSet to createCCIRecord
 * and return what it builds; a SQLException from preparing or running a statement is rethrown
 * wrapped in DataStoreAdapterException.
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

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * prepareStatement, returnPreparedStatement and createCCIRecord come from the adapter base class.
 * The only instance state is the name table, which the constructor fills once, so calls share
 * nothing else between them.
 */
public class DMSSIStoragePoolBeanFunctionSet_737c11aa extends WSResourceAdapterBase implements DataAccessFunctionSet {

    /**
     * Name-to-case table for execute. Each Integer value must match a case label in its switch, so
     * adding a function means adding both an entry here and a case there. An initial capacity of
     * 12 lets the map hold the constructor's twelve entries without resizing.
     */
    private HashMap functionHash = new HashMap(12);

    /**
     * Numbers the twelve function names 0 to 11 in the same order as the switch in execute. Lookup
     * is by exact string equality, case included, so a spec asking for "create" would not find the
     * entry "Create".
     */
    public DMSSIStoragePoolBeanFunctionSet_737c11aa() {
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindByPrimaryKey", new Integer(4));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
        functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_Local", new Integer(6));
        functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate", new Integer(7));
        functionHash.put("findDmstoragepoolByDmphysicalpackageKey_Local", new Integer(8));
        functionHash.put("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate", new Integer(9));
        functionHash.put("CreateDmstoragepoolDmphysicalpackageTuple", new Integer(10));
        functionHash.put("RemoveDmstoragepoolDmphysicalpackageTuple", new Integer(11));
    }

    /**
     * Looks up the spec's function name and calls the matching method with the same record,
     * connection and spec. Only the six finder cases (4 to 9) assign oRec, so the four entity
     * writes and the two link-table writes make execute return null.
     */
    public Record execute(WSInteractionSpec is, IndexedRecord iRec, Object conn) throws ResourceException {
        String functionName = is.getFunctionName();
        Record oRec = null;
        // A name missing from the table makes get return null, and the unboxing cast then throws
        // NullPointerException before any SQL runs. Every name the constructor puts has its own
        // case, so none of them reaches the empty default. Example: "StoreUsingOCC" maps to 3,
        // which runs StoreUsingOCC and leaves oRec null.
        switch(((Integer)functionHash.get(functionName)).intValue()) {
            case 0:  Create(iRec, conn, is);
                     break;
            case 1:  Remove(iRec, conn, is);
                     break;
            case 2:  Store(iRec, conn, is);
                     break;
            case 3:  StoreUsingOCC(iRec, conn, is);
                     break;
            case 4:  oRec = FindByPrimaryKey(iRec, conn, is);
                     break;
            case 5:  oRec = FindByPrimaryKeyForUpdate(iRec, conn, is);
                     break;
            case 6:  oRec = findDmstoragepoolByDmstoragecontrollerKey_Local(iRec, conn, is);
                     break;
            case 7:  oRec = findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(iRec, conn, is);
                     break;
            case 8:  oRec = findDmstoragepoolByDmphysicalpackageKey_Local(iRec, conn, is);
                     break;
            case 9:  oRec = findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(iRec, conn, is);
                     break;
            case 10:  CreateDmstoragepoolDmphysicalpackageTuple(iRec, conn, is);
                     break;
            case 11:  RemoveDmstoragepoolDmphysicalpackageTuple(iRec, conn, is);
                     break;
            default:
        }
        return oRec;
    }

    /**
     * Inserts a new pool as two rows that share the key in record slot 0: first the base row with
     * slot 1 and the fixed discriminator, then the pool row with slots 2 to 20. Slot types are: 0
     * key, 1 object path, 3, 6 to 8 and 19 String; 2 and 5 Long; 4 Boolean; 9 to 18 Integer; 20
     * the controller key as String. A value of another type in any slot fails its cast with
     * ClassCastException.
     */
    public void Create(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement pstmt = null;
        int rowCount = 0;
        try {
            /* When CMP bean extends another CMP bean */
            pstmt = prepareStatement(conn, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, "
                                           + "CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)"
                                         );
            // A null slot is bound with setNull and an explicit SQL type instead of being passed
            // to setString. The same pattern repeats for every nullable slot below, using VARCHAR
            // for String, BIGINT for Long and INTEGER for Integer.
            String dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(1, dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            String cimobjectpath = (String)iRec.get(1);
            if (cimobjectpath != null)
                pstmt.setString(2, cimobjectpath);
            else
                pstmt.setNull(2, Types.VARCHAR);
            // The discriminator text is fixed. The finders select only base rows carrying exactly
            // this text, so a row written with any other value would not be returned by them.
            pstmt.setString(3, "DMSSIStoragePool");
            rowCount = pstmt.executeUpdate();
            // An insert that reports zero rows counts as a failure and surfaces as a
            // DataStoreAdapterException wrapping NoSuchEntityException. That exception is not a
            // SQLException, so it bypasses the catch below and propagates directly, while finally
            // still returns the statement.
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
            // The base statement is handed back before the pool statement is prepared. pstmt is
            // cleared so that, if the next prepareStatement throws, finally does not hand back the
            // same statement a second time.
            returnPreparedStatement(conn,pstmt);
            pstmt = null;
            pstmt = prepareStatement(conn, "INSERT INTO DMEJB.DMSTORAGEPOOL (DMPRIMARYKEY, "
                                           + "TOTALMANAGEDSPACE, POOLID, PRIMORDIAL, REMAININGMANAGEDSPACE, "
                                           + "STATUS, ELEMENTNAME, CAPELEMENTNAME, ELEMENTTYPE, "
                                           + "DELTARESDEF, DELTARESMAX, DELTARESMIN, PACKREDUNDANCYDEF, "
                                           + "PACKREDUNDANCYMAX, PACKREDUNDANCYMIN, DATAREDUNDANCYDEF, "
                                           + "DATAREDUNDANCYMAX, DATAREDUNDANCYMIN, REDUNDANCY, "
                                           + "DMSTORAGECONTROLLER_DMPRIMAR16) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, "
                                           + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                                         );
            // The key is read again from slot 0, so the pool row carries the same DMPRIMARYKEY as
            // the base row. Slot 1, the object path, belongs only to the base table and is not
            // bound here.
            dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(1, dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            // From here each record slot n (2 to 20) binds to parameter n, following the column
            // list. For example, slot 2 goes to parameter 2, TOTALMANAGEDSPACE, and slot 20 goes
            // to parameter 20, the controller key column.
            Long totalmanagedspace = (Long)iRec.get(2);
            if (totalmanagedspace != null)
                pstmt.setLong(2, totalmanagedspace.longValue());
            else
                pstmt.setNull(2, Types.BIGINT);
            String poolid = (String)iRec.get(3);
            if (poolid != null)
                pstmt.setString(3, poolid);
            else
                pstmt.setNull(3, Types.VARCHAR);
            // PRIMORDIAL is stored as a short, 1 for true and 0 for false. This slot has no null
            // branch, so a null in slot 4 throws NullPointerException. That exception is not a
            // SQLException and therefore is not wrapped by the catch.
            pstmt.setShort(4, ((Boolean)iRec.get(4)).booleanValue() ? (short)1 : (short)0);
            Long remainingmanagedspace = (Long)iRec.get(5);
            if (remainingmanagedspace != null)
                pstmt.setLong(5, remainingmanagedspace.longValue());
            else
                pstmt.setNull(5, Types.BIGINT);
            String status = (String)iRec.get(6);
            if (status != null)
                pstmt.setString(6, status);
            else
                pstmt.setNull(6, Types.VARCHAR);
            String elementname = (String)iRec.get(7);
            if (elementname != null)
                pstmt.setString(7, elementname);
            else
                pstmt.setNull(7, Types.VARCHAR);
            String capelementname = (String)iRec.get(8);
            if (capelementname != null)
                pstmt.setString(8, capelementname);
            else
                pstmt.setNull(8, Types.VARCHAR);
            // ELEMENTTYPE and the nine delta, package and data settings after it are Integer slots
            // 9 to 18. Each is bound with setInt, or as an INTEGER null.
            Integer elementtype = (Integer)iRec.get(9);
            if (elementtype != null)
                pstmt.setInt(9, elementtype.intValue());
            else
                pstmt.setNull(9, Types.INTEGER);
            Integer deltaresdef = (Integer)iRec.get(10);
            if (deltaresdef != null)
                pstmt.setInt(10, deltaresdef.intValue());
            else
                pstmt.setNull(10, Types.INTEGER);
            Integer deltaresmax = (Integer)iRec.get(11);
            if (deltaresmax != null)
                pstmt.setInt(11, deltaresmax.intValue());
            else
                pstmt.setNull(11, Types.INTEGER);
            Integer deltaresmin = (Integer)iRec.get(12);
            if (deltaresmin != null)
                pstmt.setInt(12, deltaresmin.intValue());
            else
                pstmt.setNull(12, Types.INTEGER);
            Integer packredundancydef = (Integer)iRec.get(13);
            if (packredundancydef != null)
                pstmt.setInt(13, packredundancydef.intValue());
            else
                pstmt.setNull(13, Types.INTEGER);
            Integer packredundancymax = (Integer)iRec.get(14);
            if (packredundancymax != null)
                pstmt.setInt(14, packredundancymax.intValue());
            else
                pstmt.setNull(14, Types.INTEGER);
            Integer packredundancymin = (Integer)iRec.get(15);
            if (packredundancymin != null)
                pstmt.setInt(15, packredundancymin.intValue());
            else
                pstmt.setNull(15, Types.INTEGER);
            Integer dataredundancydef = (Integer)iRec.get(16);
            if (dataredundancydef != null)
                pstmt.setInt(16, dataredundancydef.intValue());
            else
                pstmt.setNull(16, Types.INTEGER);
            Integer dataredundancymax = (Integer)iRec.get(17);
            if (dataredundancymax != null)
                pstmt.setInt(17, dataredundancymax.intValue());
            else
                pstmt.setNull(17, Types.INTEGER);
            Integer dataredundancymin = (Integer)iRec.get(18);
            if (dataredundancymin != null)
                pstmt.setInt(18, dataredundancymin.intValue());
            else
                pstmt.setNull(18, Types.INTEGER);
            String redundancy = (String)iRec.get(19);
            if (redundancy != null)
                pstmt.setString(19, redundancy);
            else
                pstmt.setNull(19, Types.VARCHAR);
            // Slot 20 holds the owning controller's key, and the controller finders filter on this
            // column. If it is bound as NULL, an equality test never matches it, so those finders
            // cannot reach the pool.
            String dmstoragecontroller_dmprimar16 = (String)iRec.get(20);
            if (dmstoragecontroller_dmprimar16 != null)
                pstmt.setString(20, dmstoragecontroller_dmprimar16);
            else
                pstmt.setNull(20, Types.VARCHAR);
            // Same zero-row rule as for the base insert, applied to the pool insert.
            rowCount = pstmt.executeUpdate();
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
        } catch (java.sql.SQLException sqe) {
            // Any JDBC failure while preparing, binding or executing is rethrown as DSA_ERROR with
            // the SQLException as its cause, so callers never see a raw SQLException from this
            // method.
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            // Hands back whichever statement is still held. On the normal path that is the pool
            // statement; if an earlier step threw, it is the base statement or nothing. A
            // SQLException raised during the hand-back is swallowed so it cannot replace the
            // exception already in flight.
            try {
                if (pstmt != null)
                    returnPreparedStatement(conn,pstmt);
            } catch (SQLException sqe) {
            }
        }
    }

    /**
     * Deletes a pool by the key in slot 0, first from the base table and then from the pool table.
     * No other slot is read, so the rest of the record is ignored.
     */
    public void Remove(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement pstmt = null;
        int rowCount = 0;
        try {
            /* When CMP bean extends another CMP bean */
            pstmt = prepareStatement(conn, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?"
                                         );
            String dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(1, dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            rowCount = pstmt.executeUpdate();
            // Zero rows means no base row has this key. The throw happens before the pool delete
            // is prepared, so the pool table is left untouched in that case.
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
            // Same hand-back-and-clear step as in Create, so finally only ever sees the pool
            // statement.
            returnPreparedStatement(conn,pstmt);
            pstmt = null;
            pstmt = prepareStatement(conn, "DELETE FROM DMEJB.DMSTORAGEPOOL  WHERE DMPRIMARYKEY = ?"
                                         );
            dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(1, dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            // A pool delete that matches nothing throws here, after the base delete has already
            // executed on this connection.
            rowCount = pstmt.executeUpdate();
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
        } catch (java.sql.SQLException sqe) {
            // Wraps JDBC failures from either delete in the same DSA_ERROR form that Create uses.
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            try {
                if (pstmt != null)
                    returnPreparedStatement(conn,pstmt);
            } catch (SQLException sqe) {
            }
        }
    }

    /**
     * Rewrites an existing pool's base row and pool row from the record, using the same slot
     * layout as Create but matching rows by the key in slot 0. Because the WHERE placeholder comes
     * last in each UPDATE, parameter numbers shift relative to Create. In the base update, slot 1
     * binds to parameter 1 and the key to parameter 3. In the pool update, slot n (2 to 20) binds
     * to parameter n minus 1, and the key goes to parameter 20.
     */
    public void Store(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement pstmt = null;
        int rowCount = 0;
        try {
            /* When CMP bean extends another CMP bean */
            pstmt = prepareStatement(conn, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? "
                                           + "WHERE DMPRIMARYKEY = ?"
                                         );
            // The key is bound first in code but to parameter 3, the WHERE placeholder. JDBC binds
            // by index, so the order of the set calls does not matter as long as every index from
            // 1 to 3 is set before executeUpdate.
            String dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(3, dmprimarykey);
            else
                pstmt.setNull(3, Types.VARCHAR);
            String cimobjectpath = (String)iRec.get(1);
            if (cimobjectpath != null)
                pstmt.setString(1, cimobjectpath);
            else
                pstmt.setNull(1, Types.VARCHAR);
            // The discriminator is written again on every store, so the matched base row ends up
            // tagged 'DMSSIStoragePool' whatever value it held before.
            pstmt.setString(2, "DMSSIStoragePool");
            rowCount = pstmt.executeUpdate();
            // Zero rows means no base row has this key. It is reported as a wrapped
            // NoSuchEntityException, not with a SQLException as the cause.
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
            // The base statement is returned and cleared before the pool update, as in Create.
            returnPreparedStatement(conn,pstmt);
            pstmt = null;
            pstmt = prepareStatement(conn, "UPDATE DMEJB.DMSTORAGEPOOL  SET TOTALMANAGEDSPACE = ?, "
                                           + "POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, "
                                           + "ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, "
                                           + "DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, "
                                           + "PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, "
                                           + "DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, "
                                           + "DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?"
                                         );
            // The key goes to parameter 20, the WHERE placeholder that follows the nineteen SET
            // columns.
            dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(20, dmprimarykey);
            else
                pstmt.setNull(20, Types.VARCHAR);
            // Worked example of the shift: slot 2 (total managed space) binds to parameter 1, slot
            // 5 (remaining managed space) to parameter 4, and slot 20 (the controller key) to
            // parameter 19.
            Long totalmanagedspace = (Long)iRec.get(2);
            if (totalmanagedspace != null)
                pstmt.setLong(1, totalmanagedspace.longValue());
            else
                pstmt.setNull(1, Types.BIGINT);
            String poolid = (String)iRec.get(3);
            if (poolid != null)
                pstmt.setString(2, poolid);
            else
                pstmt.setNull(2, Types.VARCHAR);
            // PRIMORDIAL at parameter 3 uses the same 1/0 short encoding as Create and likewise
            // needs a non-null Boolean in slot 4.
            pstmt.setShort(3, ((Boolean)iRec.get(4)).booleanValue() ? (short)1 : (short)0);
            Long remainingmanagedspace = (Long)iRec.get(5);
            if (remainingmanagedspace != null)
                pstmt.setLong(4, remainingmanagedspace.longValue());
            else
                pstmt.setNull(4, Types.BIGINT);
            String status = (String)iRec.get(6);
            if (status != null)
                pstmt.setString(5, status);
            else
                pstmt.setNull(5, Types.VARCHAR);
            String elementname = (String)iRec.get(7);
            if (elementname != null)
                pstmt.setString(6, elementname);
            else
                pstmt.setNull(6, Types.VARCHAR);
            String capelementname = (String)iRec.get(8);
            if (capelementname != null)
                pstmt.setString(7, capelementname);
            else
                pstmt.setNull(7, Types.VARCHAR);
            Integer elementtype = (Integer)iRec.get(9);
            if (elementtype != null)
                pstmt.setInt(8, elementtype.intValue());
            else
                pstmt.setNull(8, Types.INTEGER);
            Integer deltaresdef = (Integer)iRec.get(10);
            if (deltaresdef != null)
                pstmt.setInt(9, deltaresdef.intValue());
            else
                pstmt.setNull(9, Types.INTEGER);
            Integer deltaresmax = (Integer)iRec.get(11);
            if (deltaresmax != null)
                pstmt.setInt(10, deltaresmax.intValue());
            else
                pstmt.setNull(10, Types.INTEGER);
            Integer deltaresmin = (Integer)iRec.get(12);
            if (deltaresmin != null)
                pstmt.setInt(11, deltaresmin.intValue());
            else
                pstmt.setNull(11, Types.INTEGER);
            Integer packredundancydef = (Integer)iRec.get(13);
            if (packredundancydef != null)
                pstmt.setInt(12, packredundancydef.intValue());
            else
                pstmt.setNull(12, Types.INTEGER);
            Integer packredundancymax = (Integer)iRec.get(14);
            if (packredundancymax != null)
                pstmt.setInt(13, packredundancymax.intValue());
            else
                pstmt.setNull(13, Types.INTEGER);
            Integer packredundancymin = (Integer)iRec.get(15);
            if (packredundancymin != null)
                pstmt.setInt(14, packredundancymin.intValue());
            else
                pstmt.setNull(14, Types.INTEGER);
            Integer dataredundancydef = (Integer)iRec.get(16);
            if (dataredundancydef != null)
                pstmt.setInt(15, dataredundancydef.intValue());
            else
                pstmt.setNull(15, Types.INTEGER);
            Integer dataredundancymax = (Integer)iRec.get(17);
            if (dataredundancymax != null)
                pstmt.setInt(16, dataredundancymax.intValue());
            else
                pstmt.setNull(16, Types.INTEGER);
            Integer dataredundancymin = (Integer)iRec.get(18);
            if (dataredundancymin != null)
                pstmt.setInt(17, dataredundancymin.intValue());
            else
                pstmt.setNull(17, Types.INTEGER);
            String redundancy = (String)iRec.get(19);
            if (redundancy != null)
                pstmt.setString(18, redundancy);
            else
                pstmt.setNull(18, Types.VARCHAR);
            String dmstoragecontroller_dmprimar16 = (String)iRec.get(20);
            if (dmstoragecontroller_dmprimar16 != null)
                pstmt.setString(19, dmstoragecontroller_dmprimar16);
            else
                pstmt.setNull(19, Types.VARCHAR);
            // A pool update that matches no row throws, even though the base update before it has
            // already succeeded.
            rowCount = pstmt.executeUpdate();
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
        } catch (java.sql.SQLException sqe) {
            // JDBC failures from either update are wrapped as DSA_ERROR, and finally hands back
            // the statement still held.
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            try {
                if (pstmt != null)
                    returnPreparedStatement(conn,pstmt);
            } catch (SQLException sqe) {
            }
        }
    }

    /**
     * Runs the same two UPDATE statements with the same bindings as Store. Both rows are matched
     * on the key in slot 0 alone.
     */
    public void StoreUsingOCC(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement pstmt = null;
        int rowCount = 0;
        try {
            /* When CMP bean extends another CMP bean */
            pstmt = prepareStatement(conn, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? "
                                           + "WHERE DMPRIMARYKEY = ?"
                                         );
            // Parameter numbering is identical to Store: the key is parameter 3 in the base update
            // and parameter 20 in the pool update.
            String dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(3, dmprimarykey);
            else
                pstmt.setNull(3, Types.VARCHAR);
            String cimobjectpath = (String)iRec.get(1);
            if (cimobjectpath != null)
                pstmt.setString(1, cimobjectpath);
            else
                pstmt.setNull(1, Types.VARCHAR);
            is.getOldRecord();
            // The discriminator is rewritten here exactly as in Store.
            pstmt.setString(2, "DMSSIStoragePool");
            rowCount = pstmt.executeUpdate();
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
            returnPreparedStatement(conn,pstmt);
            pstmt = null;
            // This update text matches the Store statement character for character. A column
            // change must therefore be made here, in Store, in Create's insert and in the finders'
            // select lists together.
            pstmt = prepareStatement(conn, "UPDATE DMEJB.DMSTORAGEPOOL  SET TOTALMANAGEDSPACE = ?, "
                                           + "POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, "
                                           + "ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, "
                                           + "DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, "
                                           + "PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, "
                                           + "DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, "
                                           + "DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?"
                                         );
            dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(20, dmprimarykey);
            else
                pstmt.setNull(20, Types.VARCHAR);
            // The shifted mapping again: slot n goes to parameter n minus 1 for slots 2 to 20.
            Long totalmanagedspace = (Long)iRec.get(2);
            if (totalmanagedspace != null)
                pstmt.setLong(1, totalmanagedspace.longValue());
            else
                pstmt.setNull(1, Types.BIGINT);
            String poolid = (String)iRec.get(3);
            if (poolid != null)
                pstmt.setString(2, poolid);
            else
                pstmt.setNull(2, Types.VARCHAR);
            // Slot 4 must again be a non-null Boolean, bound to parameter 3 as 1 or 0.
            pstmt.setShort(3, ((Boolean)iRec.get(4)).booleanValue() ? (short)1 : (short)0);
            Long remainingmanagedspace = (Long)iRec.get(5);
            if (remainingmanagedspace != null)
                pstmt.setLong(4, remainingmanagedspace.longValue());
            else
                pstmt.setNull(4, Types.BIGINT);
            String status = (String)iRec.get(6);
            if (status != null)
                pstmt.setString(5, status);
            else
                pstmt.setNull(5, Types.VARCHAR);
            String elementname = (String)iRec.get(7);
            if (elementname != null)
                pstmt.setString(6, elementname);
            else
                pstmt.setNull(6, Types.VARCHAR);
            String capelementname = (String)iRec.get(8);
            if (capelementname != null)
                pstmt.setString(7, capelementname);
            else
                pstmt.setNull(7, Types.VARCHAR);
            Integer elementtype = (Integer)iRec.get(9);
            if (elementtype != null)
                pstmt.setInt(8, elementtype.intValue());
            else
                pstmt.setNull(8, Types.INTEGER);
            Integer deltaresdef = (Integer)iRec.get(10);
            if (deltaresdef != null)
                pstmt.setInt(9, deltaresdef.intValue());
            else
                pstmt.setNull(9, Types.INTEGER);
            Integer deltaresmax = (Integer)iRec.get(11);
            if (deltaresmax != null)
                pstmt.setInt(10, deltaresmax.intValue());
            else
                pstmt.setNull(10, Types.INTEGER);
            Integer deltaresmin = (Integer)iRec.get(12);
            if (deltaresmin != null)
                pstmt.setInt(11, deltaresmin.intValue());
            else
                pstmt.setNull(11, Types.INTEGER);
            Integer packredundancydef = (Integer)iRec.get(13);
            if (packredundancydef != null)
                pstmt.setInt(12, packredundancydef.intValue());
            else
                pstmt.setNull(12, Types.INTEGER);
            Integer packredundancymax = (Integer)iRec.get(14);
            if (packredundancymax != null)
                pstmt.setInt(13, packredundancymax.intValue());
            else
                pstmt.setNull(13, Types.INTEGER);
            Integer packredundancymin = (Integer)iRec.get(15);
            if (packredundancymin != null)
                pstmt.setInt(14, packredundancymin.intValue());
            else
                pstmt.setNull(14, Types.INTEGER);
            Integer dataredundancydef = (Integer)iRec.get(16);
            if (dataredundancydef != null)
                pstmt.setInt(15, dataredundancydef.intValue());
            else
                pstmt.setNull(15, Types.INTEGER);
            Integer dataredundancymax = (Integer)iRec.get(17);
            if (dataredundancymax != null)
                pstmt.setInt(16, dataredundancymax.intValue());
            else
                pstmt.setNull(16, Types.INTEGER);
            Integer dataredundancymin = (Integer)iRec.get(18);
            if (dataredundancymin != null)
                pstmt.setInt(17, dataredundancymin.intValue());
            else
                pstmt.setNull(17, Types.INTEGER);
            String redundancy = (String)iRec.get(19);
            if (redundancy != null)
                pstmt.setString(18, redundancy);
            else
                pstmt.setNull(18, Types.VARCHAR);
            String dmstoragecontroller_dmprimar16 = (String)iRec.get(20);
            if (dmstoragecontroller_dmprimar16 != null)
                pstmt.setString(19, dmstoragecontroller_dmprimar16);
            else
                pstmt.setNull(19, Types.VARCHAR);
            // Zero rows from the pool update throws after the base update has already run.
            rowCount = pstmt.executeUpdate();
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
        } catch (java.sql.SQLException sqe) {
            // Same wrapping and quiet statement hand-back as in the other writes.
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            try {
                if (pstmt != null)
                    returnPreparedStatement(conn,pstmt);
            } catch (SQLException sqe) {
            }
        }
    }

    /**
     * Looks up one pool by the key in slot 0. It joins base and pool rows on DMPRIMARYKEY and
     * keeps only base rows tagged 'DMSSIStoragePool'. The result has twenty-two columns, the three
     * base columns followed by the nineteen pool columns, and it goes unchanged to
     * createCCIRecord. Because the discriminator sits in column 3, Create's slot n for n of 2 or
     * more appears in column n plus 2; for example, total managed space (slot 2) is column 4. An
     * unknown key yields whatever createCCIRecord builds from an empty result set.
     */
    public Record FindByPrimaryKey(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, "
                                           + "T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, "
                                           + "T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, "
                                           + "T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, "
                                           + "T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, "
                                           + "T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, "
                                           + "T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 "
                                           + "FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIStoragePool' AND "
                                           + "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?"
                                         );
            // Slot 0 is the pool key. A null key is bound as SQL NULL, which the equality test
            // never matches, so no rows come back.
            String dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(1, dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            // On success the statement is not handed back in this method; only the result set is
            // passed on to createCCIRecord.
            rs = pstmt.executeQuery();
        } catch (java.sql.SQLException sqe) {
            // No finally block covers the finders, so on failure the statement, if one was
            // prepared, is handed back quietly here before the wrapped exception is thrown.
            returnStatementQuietly(conn, pstmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        // createCCIRecord runs outside the try, so anything it throws is not wrapped as DSA_ERROR
        // here.
        Record oRec = createCCIRecord(conn, rs);
        return oRec;
    }

    /**
     * Hands a finder's statement back after a failed query. A failure while returning it is
     * swallowed so it cannot replace the exception being thrown.
     */
    private void returnStatementQuietly(Object conn, PreparedStatement pstmt) throws DataStoreAdapterException {
        try {
            // pstmt is still null when prepareStatement itself threw, and then there is nothing to
            // hand back.
            if (pstmt != null)
                returnPreparedStatement(conn,pstmt);
        } catch (SQLException sqe) {
        }
    }

    /**
     * Runs exactly the same query and binding as FindByPrimaryKey. It is reached through its own
     * function name, case 5 of execute.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, "
                                           + "T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, "
                                           + "T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, "
                                           + "T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, "
                                           + "T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, "
                                           + "T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, "
                                           + "T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 "
                                           + "FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIStoragePool' AND "
                                           + "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?"
                                         );
            String dmprimarykey = (String)iRec.get(0);
            if (dmprimarykey != null)
                pstmt.setString(1, dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            rs = pstmt.executeQuery();
        } catch (java.sql.SQLException sqe) {
            returnStatementQuietly(conn, pstmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        // The record is built from the result set exactly as in FindByPrimaryKey.
        Record oRec = createCCIRecord(conn, rs);
        return oRec;
    }

    /**
     * Returns every pool whose DMSTORAGECONTROLLER_DMPRIMAR16 column equals slot 0, which holds a
     * controller key here rather than a pool key. Several rows may match, and the whole result set
     * goes to createCCIRecord. The selected columns, the join and the discriminator filter are the
     * same as in the key finders.
     */
    public Record findDmstoragepoolByDmstoragecontrollerKey_Local(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, "
                                           + "T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, "
                                           + "T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, "
                                           + "T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, "
                                           + "T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, "
                                           + "T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, "
                                           + "T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 "
                                           + "FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIStoragePool' AND "
                                           + "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?"
                                         );
            String dmstoragecontroller_dmprimar16 = (String)iRec.get(0);
            // A null controller key is bound as SQL NULL, and equality never matches NULL, so the
            // query then returns no rows.
            if (dmstoragecontroller_dmprimar16 != null)
                pstmt.setString(1, dmstoragecontroller_dmprimar16);
            else
                pstmt.setNull(1, Types.VARCHAR);
            rs = pstmt.executeQuery();
        } catch (java.sql.SQLException sqe) {
            // Same quiet hand-back on failure as in the key finders.
            returnStatementQuietly(conn, pstmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        Record oRec = createCCIRecord(conn, rs);
        return oRec;
    }

    /**
     * Runs the same query and binding as findDmstoragepoolByDmstoragecontrollerKey_Local, reached
     * through its own name, case 7 of execute.
     */
    public Record findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, "
                                           + "T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, "
                                           + "T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, "
                                           + "T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, "
                                           + "T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, "
                                           + "T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, "
                                           + "T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 "
                                           + "FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIStoragePool' AND "
                                           + "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?"
                                         );
            String dmstoragecontroller_dmprimar16 = (String)iRec.get(0);
            if (dmstoragecontroller_dmprimar16 != null)
                pstmt.setString(1, dmstoragecontroller_dmprimar16);
            else
                pstmt.setNull(1, Types.VARCHAR);
            rs = pstmt.executeQuery();
        } catch (java.sql.SQLException sqe) {
            returnStatementQuietly(conn, pstmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        Record oRec = createCCIRecord(conn, rs);
        return oRec;
    }

    /**
     * Finds pools linked to a physical package through the link table
     * DMEJB.Dmphysicalpackage_Dmstoragepool. T3 rows whose package key equals slot 0 supply pool
     * keys, which are joined to base and pool rows under the discriminator check. The column list
     * is the same as the other finders, so the result layout is identical. If the link table held
     * the same pair twice, that pool would appear twice in the result.
     */
    public Record findDmstoragepoolByDmphysicalpackageKey_Local(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, "
                                           + "T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, "
                                           + "T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, "
                                           + "T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, "
                                           + "T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, "
                                           + "T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, "
                                           + "T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 "
                                           + "FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2, "
                                           + "DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE "
                                           + "T1.DISCRIM_BASEENTITY = 'DMSSIStoragePool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND "
                                           + "T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND "
                                           + "T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?"
                                         );
            // Slot 0 here holds a package key, not a pool key.
            String dmphysicalpackage_dmprimarykey = (String)iRec.get(0);
            if (dmphysicalpackage_dmprimarykey != null)
                pstmt.setString(1, dmphysicalpackage_dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            rs = pstmt.executeQuery();
        } catch (java.sql.SQLException sqe) {
            // Same quiet hand-back on failure as in the other finders.
            returnStatementQuietly(conn, pstmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        Record oRec = createCCIRecord(conn, rs);
        return oRec;
    }

    /**
     * Runs the same three-table query and binding as
     * findDmstoragepoolByDmphysicalpackageKey_Local, reached through case 9 of execute.
     */
    public Record findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            pstmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, "
                                           + "T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, "
                                           + "T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, "
                                           + "T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, "
                                           + "T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, "
                                           + "T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, "
                                           + "T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 "
                                           + "FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2, "
                                           + "DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE "
                                           + "T1.DISCRIM_BASEENTITY = 'DMSSIStoragePool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND "
                                           + "T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND "
                                           + "T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?"
                                         );
            String dmphysicalpackage_dmprimarykey = (String)iRec.get(0);
            if (dmphysicalpackage_dmprimarykey != null)
                pstmt.setString(1, dmphysicalpackage_dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            rs = pstmt.executeQuery();
        } catch (java.sql.SQLException sqe) {
            returnStatementQuietly(conn, pstmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        }
        Record oRec = createCCIRecord(conn, rs);
        return oRec;
    }

    /**
     * Adds one link row pairing a pool with a physical package. Slot 0 is the pool key and slot 1
     * the package key, but the column list names the package first. So slot 0 binds to parameter 2
     * and slot 1 to parameter 1; for example, a record (P, K) inserts package K with pool P.
     */
    public void CreateDmstoragepoolDmphysicalpackageTuple(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement pstmt = null;
        int rowCount = 0;
        try {
            pstmt = prepareStatement(conn, "INSERT INTO DMEJB.Dmphysicalpackage_Dmstoragepool (DMPHYSICALPACKAGE_DMPRIMARYKEY, "
                                           + "DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?)"
                                         );
            String dmstoragepool_dmprimarykey = (String)iRec.get(0);
            if (dmstoragepool_dmprimarykey != null)
                pstmt.setString(2, dmstoragepool_dmprimarykey);
            else
                pstmt.setNull(2, Types.VARCHAR);
            String dmphysicalpackage_dmprimarykey = (String)iRec.get(1);
            if (dmphysicalpackage_dmprimarykey != null)
                pstmt.setString(1, dmphysicalpackage_dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            rowCount = pstmt.executeUpdate();
            // An insert that adds no row throws the wrapped NoSuchEntityException, as in the
            // entity writes.
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
        } catch (java.sql.SQLException sqe) {
            // JDBC failures, such as a rejected duplicate if the table enforces uniqueness, arrive
            // here and are wrapped as DSA_ERROR.
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            try {
                if (pstmt != null)
                    returnPreparedStatement(conn,pstmt);
            } catch (SQLException sqe) {
            }
        }
    }

    /**
     * Deletes the link row matching both keys, with the same slot-to-parameter crossing as the
     * create: slot 0 (pool key) goes to parameter 2 and slot 1 (package key) to parameter 1.
     * Removing a pair that is not present affects zero rows and throws the wrapped
     * NoSuchEntityException. If the pair occurs more than once, one call deletes all matching
     * rows.
     */
    public void RemoveDmstoragepoolDmphysicalpackageTuple(IndexedRecord iRec, Object conn, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement pstmt = null;
        int rowCount = 0;
        try {
            pstmt = prepareStatement(conn, "DELETE FROM DMEJB.Dmphysicalpackage_Dmstoragepool  "
                                           + "WHERE DMPHYSICALPACKAGE_DMPRIMARYKEY = ? AND "
                                           + "DMSTORAGEPOOL_DMPRIMARYKEY = ?"
                                         );
            String dmstoragepool_dmprimarykey = (String)iRec.get(0);
            if (dmstoragepool_dmprimarykey != null)
                pstmt.setString(2, dmstoragepool_dmprimarykey);
            else
                pstmt.setNull(2, Types.VARCHAR);
            String dmphysicalpackage_dmprimarykey = (String)iRec.get(1);
            if (dmphysicalpackage_dmprimarykey != null)
                pstmt.setString(1, dmphysicalpackage_dmprimarykey);
            else
                pstmt.setNull(1, Types.VARCHAR);
            rowCount = pstmt.executeUpdate();
            if(rowCount == 0)
                throw new DataStoreAdapterException("DSA_ERROR", (Exception)(new NoSuchEntityException()), getClass());
        } catch (java.sql.SQLException sqe) {
            // Same wrapping and quiet statement hand-back as in the other writes.
            throw new DataStoreAdapterException("DSA_ERROR", sqe, getClass());
        } finally {
            try {
                if (pstmt != null)
                    returnPreparedStatement(conn,pstmt);
            } catch (SQLException sqe) {
            }
        }
    }
}

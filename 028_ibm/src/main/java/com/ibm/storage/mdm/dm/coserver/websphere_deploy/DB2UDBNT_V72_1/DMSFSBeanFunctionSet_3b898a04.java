/*
 * Maps named persistence operations for one entity kind onto SQL over two DB2 tables joined by
 * DMPRIMARYKEY. The base table holds the object path and a discriminator fixed to DMSFS, and the
 * controller table holds the descriptive columns. execute takes the function name from the
 * interaction spec, looks it up in a map filled by the constructor, and calls the matching method.
 * Each write method runs two statements, base row first and controller row second, returning each
 * statement before preparing the next; each finder runs one join query and passes the open result
 * set to createCCIRecord. Input is an IndexedRecord read by position as a List: index 0 is the
 * key, 1 the object path, and 2 to 10 the controller columns.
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

import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * prepareStatement, returnPreparedStatement and createCCIRecord are called here without
 * qualification and are not defined in this class, so they come from the adapter base class.
 */
public class DMSFSBeanFunctionSet_3b898a04
    extends WSResourceAdapterBase
    implements DataAccessFunctionSet
{

    /**
     * Inserts one entity as two rows that share the key at index 0. The record must hold at least
     * 11 elements: 0 to 5 and 8 to 10 as String or null, and 6 and 7 as Integer or null. A zero
     * row count from either insert is raised as DataStoreAdapterException wrapping
     * NoSuchEntityException.
     */
    public void Create(IndexedRecord ic, Object con, WSInteractionSpec ispec)
        throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        // At most one statement is open at a time; the finally block returns whichever one is
        // still referenced.
        PreparedStatement pstmt=null;
        try
        {
        pstmt = prepareStatement(con,"INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
        // An element of the wrong type throws ClassCastException, which is not an SQLException, so
        // it escapes unwrapped. A null element binds an SQL NULL of the column's type instead.
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(1))!=null) {
            pstmt.setString((2) , (java.lang.String)(((List)ic).get(1)));
        } else {
            pstmt.setNull((2), Types.VARCHAR);
        }

        // The discriminator is bound as the literal DMSFS, the same value every finder filters on,
        // so rows written here are the ones the finders can see.
        pstmt.setString((3),"DMSFS");

        // executeUpdate returns the affected row count; zero means no row was written, and the
        // second insert is then never attempted.
        if (pstmt.executeUpdate() == 0) {
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
        }
        // The first statement is returned here and the variable is cleared, so the finally block
        // cannot return it a second time if the second insert fails.
        returnPreparedStatement(con, pstmt);
        pstmt = null;


        // The parameters follow the column list: the key comes first, then record indexes 2 to 10
        // in order, so parameter n takes record index n for n from 2 to 10.
        pstmt = prepareStatement(con,"INSERT INTO DMEJB.DMSTORAGECONTROLLER (DMPRIMARYKEY, VENDOR, TYPE1, MODEL, SERIAL, ENABLEDSTATUS, REQUESTEDSTATUS, IPADDRESS, ELEMENTNAME, CIMOM) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(2))!=null) {
            pstmt.setString((2) , (java.lang.String)(((List)ic).get(2)));
        } else {
            pstmt.setNull((2), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(3))!=null) {
            pstmt.setString((3) , (java.lang.String)(((List)ic).get(3)));
        } else {
            pstmt.setNull((3), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(4))!=null) {
            pstmt.setString((4) , (java.lang.String)(((List)ic).get(4)));
        } else {
            pstmt.setNull((4), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(5))!=null) {
            pstmt.setString((5) , (java.lang.String)(((List)ic).get(5)));
        } else {
            pstmt.setNull((5), Types.VARCHAR);
        }

        // ENABLEDSTATUS and REQUESTEDSTATUS come from indexes 6 and 7 as Integer and are unboxed
        // with intValue; a null element becomes INTEGER NULL.
        if(((Integer)((List)ic).get(6))!=null) {
            pstmt.setInt((6), ((Integer)(((List)ic).get(6))).intValue());
        } else {
            pstmt.setNull((6), Types.INTEGER);
        }

        if(((Integer)((List)ic).get(7))!=null) {
            pstmt.setInt((7), ((Integer)(((List)ic).get(7))).intValue());
        } else {
            pstmt.setNull((7), Types.INTEGER);
        }

        if(((java.lang.String)((List)ic).get(8))!=null) {
            pstmt.setString((8) , (java.lang.String)(((List)ic).get(8)));
        } else {
            pstmt.setNull((8), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(9))!=null) {
            pstmt.setString((9) , (java.lang.String)(((List)ic).get(9)));
        } else {
            pstmt.setNull((9), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(10))!=null) {
            pstmt.setString((10) , (java.lang.String)(((List)ic).get(10)));
        } else {
            pstmt.setNull((10), Types.VARCHAR);
        }

        if (pstmt.executeUpdate() == 0) {
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
        }
        }
        catch (SQLException sqex) {
        // Only SQLException is wrapped here; the DataStoreAdapterException thrown for a zero row
        // count is not an SQLException, so it passes through this catch unchanged.
        throw new DataStoreAdapterException("DSA_ERROR", sqex, this.getClass());
        }
        finally {
        // An SQLException raised while returning the statement is swallowed, so it cannot replace
        // the exception already in flight or fail a successful call.
        try{
        if(pstmt != null) { returnPreparedStatement(con, pstmt); }
        }
        catch(SQLException sqe){}
        }
    }

    /**
     * Deletes the entity by the key at index 0, which is the only element read. The base row is
     * deleted first; if it is missing, the zero row count throws before the controller delete is
     * attempted.
     */
    public void Remove(IndexedRecord ic, Object con, WSInteractionSpec ispec)
        throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        PreparedStatement pstmt=null;
        try
        {
        pstmt = prepareStatement(con,"DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        if (pstmt.executeUpdate() == 0) {
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
        }
        // The first statement is returned and cleared before the second is prepared, for the same
        // reason as in Create.
        returnPreparedStatement(con, pstmt);
        pstmt = null;


        pstmt = prepareStatement(con,"DELETE FROM DMEJB.DMSTORAGECONTROLLER  WHERE DMPRIMARYKEY = ?");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        if (pstmt.executeUpdate() == 0) {
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
        }
        }
        catch (SQLException sqex) {
        throw new DataStoreAdapterException("DSA_ERROR", sqex, this.getClass());
        }
        finally {
        try{
        if(pstmt != null) { returnPreparedStatement(con, pstmt); }
        }
        catch(SQLException sqe){}
        }
    }

    /**
     * Updates both rows for the key at index 0. Because the key sits in the WHERE clause as the
     * last parameter, record positions and parameter positions differ. For example, index 0 binds
     * parameter 3 in the base update and parameter 10 in the controller update.
     */
    public void Store(IndexedRecord ic, Object con, WSInteractionSpec ispec)
        throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        PreparedStatement pstmt=null;
        try
        {
        pstmt = prepareStatement(con,"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((3) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((3), Types.VARCHAR);
        }

        // The object path at index 1 goes to parameter 1, CIMOBJECTPATH.
        if(((java.lang.String)((List)ic).get(1))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(1)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        // The discriminator is rewritten to DMSFS on every store, so an update cannot move the row
        // out of reach of the finders.
        pstmt.setString((2),"DMSFS");

        // A zero count means no base row carries the key; the controller update is then skipped.
        if (pstmt.executeUpdate() == 0) {
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
        }
        returnPreparedStatement(con, pstmt);
        pstmt = null;


        // In this update, record index n binds parameter n minus 1 for n from 2 to 10. For
        // example, index 6 (ENABLEDSTATUS) binds parameter 5 and index 10 (CIMOM) binds parameter
        // 9.
        pstmt = prepareStatement(con,"UPDATE DMEJB.DMSTORAGECONTROLLER  SET VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((10) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((10), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(2))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(2)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(3))!=null) {
            pstmt.setString((2) , (java.lang.String)(((List)ic).get(3)));
        } else {
            pstmt.setNull((2), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(4))!=null) {
            pstmt.setString((3) , (java.lang.String)(((List)ic).get(4)));
        } else {
            pstmt.setNull((3), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(5))!=null) {
            pstmt.setString((4) , (java.lang.String)(((List)ic).get(5)));
        } else {
            pstmt.setNull((4), Types.VARCHAR);
        }

        if(((Integer)((List)ic).get(6))!=null) {
            pstmt.setInt((5), ((Integer)(((List)ic).get(6))).intValue());
        } else {
            pstmt.setNull((5), Types.INTEGER);
        }

        if(((Integer)((List)ic).get(7))!=null) {
            pstmt.setInt((6), ((Integer)(((List)ic).get(7))).intValue());
        } else {
            pstmt.setNull((6), Types.INTEGER);
        }

        if(((java.lang.String)((List)ic).get(8))!=null) {
            pstmt.setString((7) , (java.lang.String)(((List)ic).get(8)));
        } else {
            pstmt.setNull((7), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(9))!=null) {
            pstmt.setString((8) , (java.lang.String)(((List)ic).get(9)));
        } else {
            pstmt.setNull((8), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(10))!=null) {
            pstmt.setString((9) , (java.lang.String)(((List)ic).get(10)));
        } else {
            pstmt.setNull((9), Types.VARCHAR);
        }

        if (pstmt.executeUpdate() == 0) {
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
        }
        }
        catch (SQLException sqex) {
        throw new DataStoreAdapterException("DSA_ERROR", sqex, this.getClass());
        }
        finally {
        try{
        if(pstmt != null) { returnPreparedStatement(con, pstmt); }
        }
        catch(SQLException sqe){}
        }
    }

    /**
     * Runs the same two updates with the same bindings as Store. The WHERE clauses test only the
     * key, so no old column values take part in the match.
     */
    public void StoreUsingOCC(IndexedRecord ic, Object con, WSInteractionSpec ispec)
        throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        PreparedStatement pstmt=null;
        try
        {

        pstmt = prepareStatement(con,"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((3) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((3), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(1))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(1)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        // The returned old record is not kept, so nothing from it reaches either statement.
        ispec.getOldRecord();

        pstmt.setString(2, "DMSFS");

        if (pstmt.executeUpdate() == 0) {
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
        }
        // Unlike the other write methods, a blank line separates the return from the clearing, but
        // the effect is the same: the finally block sees null unless the second statement was
        // prepared.
        returnPreparedStatement(con, pstmt);

        pstmt = null;

        pstmt = prepareStatement(con,"UPDATE DMEJB.DMSTORAGECONTROLLER  SET VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((10) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((10), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(2))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(2)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(3))!=null) {
            pstmt.setString((2) , (java.lang.String)(((List)ic).get(3)));
        } else {
            pstmt.setNull((2), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(4))!=null) {
            pstmt.setString((3) , (java.lang.String)(((List)ic).get(4)));
        } else {
            pstmt.setNull((3), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(5))!=null) {
            pstmt.setString((4) , (java.lang.String)(((List)ic).get(5)));
        } else {
            pstmt.setNull((4), Types.VARCHAR);
        }

        if(((Integer)((List)ic).get(6))!=null) {
            pstmt.setInt((5), ((Integer)(((List)ic).get(6))).intValue());
        } else {
            pstmt.setNull((5), Types.INTEGER);
        }

        if(((Integer)((List)ic).get(7))!=null) {
            pstmt.setInt((6), ((Integer)(((List)ic).get(7))).intValue());
        } else {
            pstmt.setNull((6), Types.INTEGER);
        }

        if(((java.lang.String)((List)ic).get(8))!=null) {
            pstmt.setString((7) , (java.lang.String)(((List)ic).get(8)));
        } else {
            pstmt.setNull((7), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(9))!=null) {
            pstmt.setString((8) , (java.lang.String)(((List)ic).get(9)));
        } else {
            pstmt.setNull((8), Types.VARCHAR);
        }

        if(((java.lang.String)((List)ic).get(10))!=null) {
            pstmt.setString((9) , (java.lang.String)(((List)ic).get(10)));
        } else {
            pstmt.setNull((9), Types.VARCHAR);
        }

        // A zero count means no controller row matched the key, even though the base row was just
        // updated.
        if (pstmt.executeUpdate() == 0) {
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
        }
        }
        catch (SQLException sqex) {
        throw new DataStoreAdapterException("DSA_ERROR", sqex, this.getClass());
        }
        finally {
        try{
        if(pstmt != null) { returnPreparedStatement(con, pstmt); }
        }
        catch(SQLException sqe){}
        }
    }

    /**
     * Returns the DMSFS entities whose CIMOM equals the String at index 0. Only pairs with rows in
     * both tables appear, because the query is an inner join on the key.
     */
    public Record FindByCIMOM(IndexedRecord ic, Object con, WSInteractionSpec ispec)
        throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        try
        {
            // The CAST gives the parameter marker an explicit VARCHAR type for the comparison. The
            // select list names q2.DMPRIMARYKEY a second time, so rows here have 13 columns, while
            // FindByPrimaryKey returns 12.
            pstmt = prepareStatement(con,"select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSFS')  and  ( q2.\"CIMOM\" = CAST(? AS VARCHAR(32672)))");
            // If index 0 is null, the comparison becomes CIMOM = NULL, which is never true in SQL,
            // so the result is empty rather than an error.
            if(((java.lang.String)((List)ic).get(0))!=null) {
                pstmt.setString((1) , (java.lang.String)(((List)ic).get(0)));
            } else {
                pstmt.setNull((1), Types.VARCHAR);
            }

            // On success the statement is not returned here; it stays open behind the result set
            // that is handed to createCCIRecord.
            rs = pstmt.executeQuery();
        }
        catch (SQLException sqex) {
            // On failure the statement is returned first, so it is not left open, and then the
            // SQLException is wrapped.
            returnStatementQuietly(con, pstmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqex, this.getClass());
        }

        // createCCIRecord is called outside the try block, so any exception it raises propagates
        // without this method's wrapping.
        return (Record) createCCIRecord(con, rs);
    }

    /**
     * Returns every joined row whose discriminator is DMSFS. The record argument is never read, so
     * an empty record works. A base row with no matching controller row is left out by the join.
     */
    public Record FindAll(IndexedRecord ic, Object con, WSInteractionSpec ispec)
        throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        try
        {
            pstmt = prepareStatement(con,"select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSFS')");
            rs = pstmt.executeQuery();
        }
        catch (SQLException sqex) {
            returnStatementQuietly(con, pstmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqex, this.getClass());
        }

        return (Record) createCCIRecord(con, rs);
    }

    /**
     * Looks up one entity by the key at index 0, joining on the key and requiring the DMSFS
     * discriminator. A key whose base row has another discriminator yields an empty result, not an
     * error.
     */
    public Record FindByPrimaryKey(IndexedRecord ic, Object con, WSInteractionSpec ispec)
        throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        try
        {
        pstmt = prepareStatement(con,"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM FROM DMEJB.DMSTORAGECONTROLLER  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        rs = pstmt.executeQuery();
        }
        catch (SQLException sqex) {
        returnStatementQuietly(con, pstmt);
        throw new DataStoreAdapterException("DSA_ERROR", sqex, this.getClass());
        }

        return (Record) createCCIRecord(con, rs);
    }

    /**
     * Binds the same key and runs SQL text identical to FindByPrimaryKey. No locking clause is
     * added in this method.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord ic, Object con, WSInteractionSpec ispec)
        throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        try
        {
        pstmt = prepareStatement(con,"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM FROM DMEJB.DMSTORAGECONTROLLER  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
        if(((java.lang.String)((List)ic).get(0))!=null) {
            pstmt.setString((1) , (java.lang.String)(((List)ic).get(0)));
        } else {
            pstmt.setNull((1), Types.VARCHAR);
        }

        rs = pstmt.executeQuery();
        }
        catch (SQLException sqex) {
        returnStatementQuietly(con, pstmt);
        throw new DataStoreAdapterException("DSA_ERROR", sqex, this.getClass());
        }

        return (Record) createCCIRecord(con, rs);
    }

    /**
     * Used by the finders' catch blocks. A null statement means prepareStatement itself failed,
     * and an SQLException while returning the statement is ignored, so the caller rethrows the
     * original error.
     */
    private void returnStatementQuietly(Object con, PreparedStatement ps) {
        try {
            if (ps != null)
                returnPreparedStatement(con, ps);
        } catch (SQLException e) {
        }
    }


    /**
     * Maps each of the eight function names to the case number that execute switches on. It is
     * filled in the constructor and only read afterwards.
     */
    private HashMap functionHash = new HashMap(8);
    /**
     * These numbers must match the case labels in execute. A new function needs both an entry here
     * and a case there, or it will call the wrong method.
     */
    public DMSFSBeanFunctionSet_3b898a04()
     {
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindByCIMOM", new Integer(4));
        functionHash.put("FindAll", new Integer(5));
        functionHash.put("FindByPrimaryKey", new Integer(6));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
     }


    /**
     * Dispatches on the exact function name from the spec. Lookup uses String.equals, so a name
     * differing only in case does not match. An unknown name makes get return null, and calling
     * intValue on it throws NullPointerException rather than a ResourceException.
     */
    public Record execute(WSInteractionSpec ispec, IndexedRecord ic, Object con)
        throws javax.resource.ResourceException {
        Record result = null;
        String functionName = ispec.getFunctionName();
        switch ( ((Integer) functionHash.get( functionName )).intValue() ) {
        case 0: Create(ic, con, ispec); break;
        case 1: Remove(ic, con, ispec); break;
        case 2: Store(ic, con, ispec); break;
        case 3: StoreUsingOCC(ic, con, ispec); break;
        case 4: result = FindByCIMOM(ic, con, ispec); break;
        case 5: result = FindAll(ic, con, ispec); break;
        case 6: result = FindByPrimaryKey(ic, con, ispec); break;
        case 7: result = FindByPrimaryKeyForUpdate(ic, con, ispec); break;
        // Every value put in the map, 0 to 7, has its own case, so this branch is reached only if
        // the map gains a number without a case.
        default: break;
        }
        // Stays null for Create, Remove, Store and StoreUsingOCC; only the four finders assign a
        // result.
        return result;
    } //execute()
}

/*
 * Stores and loads one kind of entity whose data is split across two DB2 tables: DMEJB.BASEENTITY
 * (key, object path, discriminator) and DMEJB.DMVOLUME (volume columns), joined on DMPRIMARYKEY. A
 * caller passes execute an interaction spec that names the operation, plus an indexed input
 * record. execute looks the name up in a map the constructor fills and dispatches to one of eight
 * methods. The write methods read values by fixed list position and run two statements in order,
 * base table first. The read methods run one join query and turn its result set into an output
 * Record. Every SQLException is rethrown wrapped in a DataStoreAdapterException with code
 * "DSA_ERROR".
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Statements are obtained through the inherited prepareStatement and handed back through
 * returnPreparedStatement, always with the same connection object the caller passed in.
 */
public class DMVolumeBeanFunctionSet_4999cf8f
extends WSResourceAdapterBase
implements DataAccessFunctionSet
{
    /**
     * Maps each of the eight operation names to the case number used in execute's switch. It is
     * filled once in the constructor and only read afterwards. Keys are matched exactly, so
     * "create" would not find the entry for "Create".
     */
    private HashMap functionHash = new HashMap(8);

    /**
     * Inserts one new entity as two rows. Record positions are: 0 key, 1 object path, 2 Float
     * capacity, 3 units, 4 to 7 Integers, 8 Boolean, 9 Integer, and 10 to 12 Strings, the last of
     * which is the storage pool key. Each element is cast to exactly that type, so a value of
     * another type fails with ClassCastException, which is not caught here.
     */
    public void Create(IndexedRecord  ijOutputRecord, Object con, WSInteractionSpec ixn)
        throws DataStoreAdapterException
    {
        PreparedStatement ps = null;
        String sColumnValue;
        Short sVal;

        try
        {
            // The base row goes in first. The second insert reads position 0 again as DMVOLUME's
            // key, so both rows share one DMPRIMARYKEY. A null value is bound with setNull and the
            // column's SQL type rather than skipped, because every placeholder must be bound
            // before execution.
            ps = super.prepareStatement(con, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)" );
            sColumnValue = (String)((List)ijOutputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);
            else
                ps.setNull(1, java.sql.Types.VARCHAR);

            sColumnValue = (String)((List)ijOutputRecord).get(1);
            if( sColumnValue != null )
                ps.setString(2, sColumnValue);
            else
                ps.setNull(2, java.sql.Types.VARCHAR);

            // The discriminator is a constant, so every row this method creates is tagged
            // "DMVolume" whatever the input holds. Position 1 is the object path, not the tag.
            ps.setString(3, "DMVolume" );
            //Execute
            if ( ps.executeUpdate() == 0 )
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());

            // The first statement is returned and ps cleared before the second is prepared.
            // Without the null assignment, a failure in the second prepareStatement would leave ps
            // pointing at the first statement, and the finally block would return it a second
            // time.
            super.returnPreparedStatement(con, ps);
            ps = null;


            // The twelve placeholders map in order. Parameter 1 is position 0, and parameter n is
            // position n for n from 2 to 12, because position 1 (object path) lives only in
            // BASEENTITY. Example: the storage pool key at position 12 binds parameter 12.
            // DMVOLUME columns outside this list, which the finders also select, are not written
            // here.
            ps = super.prepareStatement(con, "INSERT INTO DMEJB.DMVOLUME (DMPRIMARYKEY, CAPACITY, UNITS, ENABLEDSTATUS, REQUESTEDSTATUS, PACKAGEREDUNDANCY, DATAREDUNDANCY, ISASSIGNED, NAMEFORMAT, NAME, ELEMENTNAME, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" );
            sColumnValue = (String)((List)ijOutputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);
            else
                ps.setNull(1, java.sql.Types.VARCHAR);

            // Capacity is the only floating-point field. A null Float becomes SQL NULL typed REAL;
            // any other value goes in through setFloat.
            Float sPtrCapacity = (Float)((List)ijOutputRecord).get(2);
            if (sPtrCapacity != null)
                ps.setFloat(2, sPtrCapacity.floatValue());
            else
                ps.setNull(2, java.sql.Types.REAL);

            sColumnValue = (String)((List)ijOutputRecord).get(3);
            if( sColumnValue != null )
                ps.setString(3, sColumnValue);
            else
                ps.setNull(3, java.sql.Types.VARCHAR);

            // Positions 4 to 7 and 9 are Integer fields. One local is reused for each, and a null
            // element becomes an INTEGER-typed NULL.
            Integer sPtr;
            sPtr = (Integer)((List)ijOutputRecord).get(4);
            if (sPtr != null)
                ps.setInt(4, sPtr.intValue());
            else
                ps.setNull(4, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(5);
            if (sPtr != null)
                ps.setInt(5, sPtr.intValue());
            else
                ps.setNull(5, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(6);
            if (sPtr != null)
                ps.setInt(6, sPtr.intValue());
            else
                ps.setNull(6, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(7);
            if (sPtr != null)
                ps.setInt(7, sPtr.intValue());
            else
                ps.setNull(7, java.sql.Types.INTEGER);

            // Position 8 has no null branch: the Boolean is unboxed directly, so it must be
            // present. true is stored in ISASSIGNED as short 1 and false as 0.
            sVal = ((Boolean)((List)ijOutputRecord).get(8) ).booleanValue()?(short)1:(short)0;
            ps.setShort(8,sVal);

            // Position 9 goes to NAMEFORMAT as an integer, between the Boolean and the three
            // string columns.
            sPtr = (Integer)((List)ijOutputRecord).get(9);
            if (sPtr != null)
                ps.setInt(9, sPtr.intValue());
            else
                ps.setNull(9, java.sql.Types.INTEGER);

            sColumnValue = (String)((List)ijOutputRecord).get(10);
            if( sColumnValue != null )
                ps.setString(10, sColumnValue);
            else
                ps.setNull(10, java.sql.Types.VARCHAR);

            sColumnValue = (String)((List)ijOutputRecord).get(11);
            if( sColumnValue != null )
                ps.setString(11, sColumnValue);
            else
                ps.setNull(11, java.sql.Types.VARCHAR);

            // Position 12 is the storage pool key. A null binds SQL NULL, and a row holding NULL
            // there never satisfies the "= ?" test in findDmvolumeByDmstoragepoolKey_Local.
            sColumnValue = (String)((List)ijOutputRecord).get(12);
            if( sColumnValue != null )
                ps.setString(12, sColumnValue);
            else
                ps.setNull(12, java.sql.Types.VARCHAR);

            //Execute
            if ( ps.executeUpdate() == 0 )
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        } catch (SQLException sqle) {
            // Only SQLException is wrapped here. The DataStoreAdapterException thrown for a zero
            // row count passes through unchanged, keeping its NoSuchEntityException cause. In both
            // cases the finally block still runs.
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        } finally {
            // At this point ps is non-null only while a statement is still held: the second
            // statement after any outcome, or the first if its execution failed. An SQLException
            // from returning it is dropped, so it cannot replace the exception already leaving the
            // method.
            try {
                if (ps != null)
                    super.returnPreparedStatement(con, ps);
                } catch (SQLException e) {}
            }
    }
    /**
     * Deletes both rows for the key at position 0, base row first, then volume row. Each delete
     * must hit at least one row, otherwise a NoSuchEntityException wrapped in
     * DataStoreAdapterException is thrown. If the base delete finds nothing, the volume delete is
     * never attempted.
     */
    public void Remove(IndexedRecord  ijOutputRecord, Object con, WSInteractionSpec ixn)
        throws DataStoreAdapterException
    {
        PreparedStatement ps = null;
        String sColumnValue;

        try
        {
            // The delete has no discriminator condition, so it removes the base row for that key
            // whatever tag it carries.
            ps = super.prepareStatement(con, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?" );
            sColumnValue = (String)((List)ijOutputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);
            else
                ps.setNull(1, java.sql.Types.VARCHAR);

            //Execute
            if ( ps.executeUpdate() == 0 )
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());

            super.returnPreparedStatement(con, ps);
            ps = null;


            // This is prepared only after the first statement is returned and ps cleared, for the
            // same reason as in Create. Position 0 is read again and holds the same key as above.
            ps = super.prepareStatement(con, "DELETE FROM DMEJB.DMVOLUME  WHERE DMPRIMARYKEY = ?" );
            sColumnValue = (String)((List)ijOutputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);
            else
                ps.setNull(1, java.sql.Types.VARCHAR);

            //Execute
            if ( ps.executeUpdate() == 0 )
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        } catch (SQLException sqle) {
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        } finally {
            try {
                if (ps != null)
                    super.returnPreparedStatement(con, ps);
                } catch (SQLException e) {}
            }
    }
    /**
     * Updates both rows of an existing entity, matching on the key at position 0 and reading the
     * same positions as Create. The placeholders follow the SQL text, with the key last, so each
     * position binds to a shifted index rather than its own number. A zero row count on either
     * update raises NoSuchEntityException wrapped in DataStoreAdapterException.
     */
    public void Store(IndexedRecord  ijOutputRecord, Object con, WSInteractionSpec ixn)
        throws DataStoreAdapterException
    {
        PreparedStatement ps = null;
        String sColumnValue;
        Short sVal;

        try
        {
            // Here placeholder 3 is the key in the WHERE clause, 1 is the object path and 2 is the
            // discriminator. So position 0 binds parameter 3 and position 1 binds parameter 1.
            ps = super.prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?" );
            sColumnValue = (String)((List)ijOutputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(3, sColumnValue);
            else
                ps.setNull(3, java.sql.Types.VARCHAR);

            sColumnValue = (String)((List)ijOutputRecord).get(1);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);
            else
                ps.setNull(1, java.sql.Types.VARCHAR);

            // The tag is set to "DMVolume" on every store, so any base row matched by the key ends
            // up tagged DMVolume.
            ps.setString(2, "DMVolume" );
            //Execute
            if ( ps.executeUpdate() == 0 )
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());

            super.returnPreparedStatement(con, ps);
            ps = null;


            // In this statement the key is placeholder 12, and each position k from 2 to 12 binds
            // parameter k minus 1. Example: capacity at position 2 binds parameter 1, the Boolean
            // at position 8 binds parameter 7, and the storage pool key at position 12 binds
            // parameter 11.
            ps = super.prepareStatement(con, "UPDATE DMEJB.DMVOLUME  SET CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?" );
            sColumnValue = (String)((List)ijOutputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(12, sColumnValue);
            else
                ps.setNull(12, java.sql.Types.VARCHAR);

            Float sPtrCapacity = (Float)((List)ijOutputRecord).get(2);
            if (sPtrCapacity != null)
                ps.setFloat(1, sPtrCapacity.floatValue());
            else
                ps.setNull(1, java.sql.Types.REAL);

            sColumnValue = (String)((List)ijOutputRecord).get(3);
            if( sColumnValue != null )
                ps.setString(2, sColumnValue);
            else
                ps.setNull(2, java.sql.Types.VARCHAR);

            Integer sPtr;
            sPtr = (Integer)((List)ijOutputRecord).get(4);
            if (sPtr != null)
                ps.setInt(3, sPtr.intValue());
            else
                ps.setNull(3, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(5);
            if (sPtr != null)
                ps.setInt(4, sPtr.intValue());
            else
                ps.setNull(4, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(6);
            if (sPtr != null)
                ps.setInt(5, sPtr.intValue());
            else
                ps.setNull(5, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(7);
            if (sPtr != null)
                ps.setInt(6, sPtr.intValue());
            else
                ps.setNull(6, java.sql.Types.INTEGER);

            // As in Create, position 8 must be a non-null Boolean; it is stored as 1 or 0.
            sVal = ((Boolean)((List)ijOutputRecord).get(8) ).booleanValue()?(short)1:(short)0;
            ps.setShort(7,sVal);

            sPtr = (Integer)((List)ijOutputRecord).get(9);
            if (sPtr != null)
                ps.setInt(8, sPtr.intValue());
            else
                ps.setNull(8, java.sql.Types.INTEGER);

            sColumnValue = (String)((List)ijOutputRecord).get(10);
            if( sColumnValue != null )
                ps.setString(9, sColumnValue);
            else
                ps.setNull(9, java.sql.Types.VARCHAR);

            sColumnValue = (String)((List)ijOutputRecord).get(11);
            if( sColumnValue != null )
                ps.setString(10, sColumnValue);
            else
                ps.setNull(10, java.sql.Types.VARCHAR);

            sColumnValue = (String)((List)ijOutputRecord).get(12);
            if( sColumnValue != null )
                ps.setString(11, sColumnValue);
            else
                ps.setNull(11, java.sql.Types.VARCHAR);

            //Execute
            if ( ps.executeUpdate() == 0 )
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        } catch (SQLException sqle) {
            // Same handling as in Create. SQLException is wrapped, the zero-row exception passes
            // through, and the finally block returns whichever statement is still held.
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        } finally {
            try {
                if (ps != null)
                    super.returnPreparedStatement(con, ps);
                } catch (SQLException e) {}
            }
    }
    /**
     * Binds and executes both updates exactly as Store does, with the same position-to-parameter
     * shifts. Both WHERE clauses test only DMPRIMARYKEY.
     */
    public void StoreUsingOCC(IndexedRecord  ijOutputRecord, Object con, WSInteractionSpec ixn)
        throws DataStoreAdapterException
    {
        PreparedStatement ps = null;
        String sColumnValue;
        Short sVal;

        try
        {
            ps = super.prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?" );
            sColumnValue = (String)((List)ijOutputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(3, sColumnValue);
            else
                ps.setNull(3, java.sql.Types.VARCHAR);

            sColumnValue = (String)((List)ijOutputRecord).get(1);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);
            else
                ps.setNull(1, java.sql.Types.VARCHAR);


            ixn.getOldRecord();
            ps.setString(2, "DMVolume" );
            //Execute
            if ( ps.executeUpdate() == 0 )
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());

            super.returnPreparedStatement(con, ps);
            ps = null;


            // The placeholder layout matches Store's volume update: key at 12, and positions 2 to
            // 12 at parameters 1 to 11.
            ps = super.prepareStatement(con, "UPDATE DMEJB.DMVOLUME  SET CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?" );
            sColumnValue = (String)((List)ijOutputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(12, sColumnValue);
            else
                ps.setNull(12, java.sql.Types.VARCHAR);

            Float sPtrCapacity = (Float)((List)ijOutputRecord).get(2);
            if (sPtrCapacity != null)
                ps.setFloat(1, sPtrCapacity.floatValue());
            else
                ps.setNull(1, java.sql.Types.REAL);

            sColumnValue = (String)((List)ijOutputRecord).get(3);
            if( sColumnValue != null )
                ps.setString(2, sColumnValue);
            else
                ps.setNull(2, java.sql.Types.VARCHAR);

            Integer sPtr;
            sPtr = (Integer)((List)ijOutputRecord).get(4);
            if (sPtr != null)
                ps.setInt(3, sPtr.intValue());
            else
                ps.setNull(3, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(5);
            if (sPtr != null)
                ps.setInt(4, sPtr.intValue());
            else
                ps.setNull(4, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(6);
            if (sPtr != null)
                ps.setInt(5, sPtr.intValue());
            else
                ps.setNull(5, java.sql.Types.INTEGER);

            sPtr = (Integer)((List)ijOutputRecord).get(7);
            if (sPtr != null)
                ps.setInt(6, sPtr.intValue());
            else
                ps.setNull(6, java.sql.Types.INTEGER);

            sVal = ((Boolean)((List)ijOutputRecord).get(8) ).booleanValue()?(short)1:(short)0;
            ps.setShort(7,sVal);

            sPtr = (Integer)((List)ijOutputRecord).get(9);
            if (sPtr != null)
                ps.setInt(8, sPtr.intValue());
            else
                ps.setNull(8, java.sql.Types.INTEGER);

            sColumnValue = (String)((List)ijOutputRecord).get(10);
            if( sColumnValue != null )
                ps.setString(9, sColumnValue);
            else
                ps.setNull(9, java.sql.Types.VARCHAR);

            sColumnValue = (String)((List)ijOutputRecord).get(11);
            if( sColumnValue != null )
                ps.setString(10, sColumnValue);
            else
                ps.setNull(10, java.sql.Types.VARCHAR);

            sColumnValue = (String)((List)ijOutputRecord).get(12);
            if( sColumnValue != null )
                ps.setString(11, sColumnValue);
            else
                ps.setNull(11, java.sql.Types.VARCHAR);

            //Execute
            if ( ps.executeUpdate() == 0 )
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        } catch (SQLException sqle) {
            // Wrapped as in Store; a zero-row result from either update keeps its
            // NoSuchEntityException cause.
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        } finally {
            try {
                if (ps != null)
                    super.returnPreparedStatement(con, ps);
                } catch (SQLException e) {}
            }
    }
    /**
     * Looks up one entity by the key at position 0 through a join of both tables. The
     * discriminator filter accepts six tags, so rows carrying tags other than the "DMVolume" that
     * Create writes are returned as well. On failure the statement is returned before the wrapped
     * exception leaves.
     */
    public Record FindByPrimaryKey(IndexedRecord ijInputRecord, Object con, WSInteractionSpec ixn)
        throws DataStoreAdapterException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        String sColumnValue;

        try {
            // Selects 39 columns: 3 from BASEENTITY and 36 from DMVOLUME. Beyond the key, the
            // write methods in this class set only 11 of those DMVOLUME columns.
            ps = super.prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY, T2.BLOCKSIZE, T2.CONSUMABLEBLOCKS, T2.GROUPNAME, T2.GROUPID, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLID, T2.THROTTLE, T2.TYPE1, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.DMSFS_DMPRIMARYKEY5, T2.ID, T2.VS, T2.LSS, T2.VOLNUMBER FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSFSAvailableLUN', 'DMSFSVolume', 'DMVolume', 'DMESSVOL', 'DMSSIVOL', 'DMSVCVDISK') AND T1.DMPRIMARYKEY = ?");
            sColumnValue = (String)((List)ijInputRecord).get(0);
            // A null key binds SQL NULL. Because an equality test against NULL never matches, the
            // query then returns no rows rather than failing.
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);

                else
                    ps.setNull(1, java.sql.Types.VARCHAR);

                    // Despite the indentation, this line follows the whole if/else, so the query
                    // runs whether the key was null or not.
                    rs = ps.executeQuery();
        }
        catch (SQLException  sqle)
        {
            // rs may still be null here and is left alone. Only the statement is handed back, and
            // any error from doing so is dropped so that the original SQLException is what gets
            // wrapped.
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }

        // Reached only when no exception occurred. The open result set, possibly empty, goes to
        // createCCIRecord with the same connection to build the Record that execute passes back.
        return super.createCCIRecord(con, rs);
    }
    /**
     * Sends the same SQL text and binds the key the same way as FindByPrimaryKey, so the returned
     * Record comes from the same join and filter.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord ijInputRecord, Object con, WSInteractionSpec ixn)
        throws DataStoreAdapterException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        String sColumnValue;

        try {
            ps = super.prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY, T2.BLOCKSIZE, T2.CONSUMABLEBLOCKS, T2.GROUPNAME, T2.GROUPID, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLID, T2.THROTTLE, T2.TYPE1, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.DMSFS_DMPRIMARYKEY5, T2.ID, T2.VS, T2.LSS, T2.VOLNUMBER FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSFSAvailableLUN', 'DMSFSVolume', 'DMVolume', 'DMESSVOL', 'DMSSIVOL', 'DMSVCVDISK') AND T1.DMPRIMARYKEY = ?");
            sColumnValue = (String)((List)ijInputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);

                else
                    ps.setNull(1, java.sql.Types.VARCHAR);

                    rs = ps.executeQuery();
        }
        catch (SQLException  sqle)
        {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }

        return super.createCCIRecord(con, rs);
    }
    /**
     * Returns every volume whose DMSTORAGEPOOL_DMPRIMARYKEY equals the value at position 0, so the
     * result may hold zero, one or many rows. The join and the six-tag filter are the same as in
     * the key finders; only the last condition differs.
     */
    public Record findDmvolumeByDmstoragepoolKey_Local(IndexedRecord ijInputRecord, Object con, WSInteractionSpec ixn)
        throws DataStoreAdapterException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        String sColumnValue;

        try {
            ps = super.prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY, T2.BLOCKSIZE, T2.CONSUMABLEBLOCKS, T2.GROUPNAME, T2.GROUPID, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLID, T2.THROTTLE, T2.TYPE1, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.DMSFS_DMPRIMARYKEY5, T2.ID, T2.VS, T2.LSS, T2.VOLNUMBER FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSFSAvailableLUN', 'DMSFSVolume', 'DMVolume', 'DMESSVOL', 'DMSSIVOL', 'DMSVCVDISK') AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");
            sColumnValue = (String)((List)ijInputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);

                else
                    ps.setNull(1, java.sql.Types.VARCHAR);

                    // As in the key finders, the query runs after either branch of the null check
                    // above.
                    rs = ps.executeQuery();
        }
        catch (SQLException  sqle)
        {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }

        return super.createCCIRecord(con, rs);
    }
    /**
     * Same SQL text and binding as findDmvolumeByDmstoragepoolKey_Local.
     */
    public Record findDmvolumeByDmstoragepoolKey_LocalForUpdate(IndexedRecord ijInputRecord, Object con, WSInteractionSpec ixn)
        throws DataStoreAdapterException
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        String sColumnValue;

        try {
            ps = super.prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY, T2.BLOCKSIZE, T2.CONSUMABLEBLOCKS, T2.GROUPNAME, T2.GROUPID, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLID, T2.THROTTLE, T2.TYPE1, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.DMSFS_DMPRIMARYKEY5, T2.ID, T2.VS, T2.LSS, T2.VOLNUMBER FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSFSAvailableLUN', 'DMSFSVolume', 'DMVolume', 'DMESSVOL', 'DMSSIVOL', 'DMSVCVDISK') AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");
            sColumnValue = (String)((List)ijInputRecord).get(0);
            if( sColumnValue != null )
                ps.setString(1, sColumnValue);

                else
                    ps.setNull(1, java.sql.Types.VARCHAR);

                    rs = ps.executeQuery();
        }
        catch (SQLException  sqle)
        {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }

        return super.createCCIRecord(con, rs);
    }

    /**
     * Hands a statement back while ignoring a null reference and any SQLException the return
     * raises, so a caller already handling an error needs no try block of its own. The four finder
     * methods use it on their failure path.
     */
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
     * Registers the eight operation names with case numbers 0 to 7. These numbers must stay in
     * step with the case labels in execute, because the map is the only link between a name and
     * its method.
     */
    public DMVolumeBeanFunctionSet_4999cf8f()
    {
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindByPrimaryKey", new Integer(4));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
        functionHash.put("findDmvolumeByDmstoragepoolKey_Local", new Integer(6));
        functionHash.put("findDmvolumeByDmstoragepoolKey_LocalForUpdate", new Integer(7));
    }
    /**
     * Dispatches on the function name taken from the interaction spec. Create, Remove, Store and
     * StoreUsingOCC produce nothing, so execute returns null for them; the four finders return the
     * Record they build.
     */
    public Record execute(WSInteractionSpec ixn, IndexedRecord input, Object con)
        throws ResourceException
    {
        Record outputCCI = null;
        String functionName = ixn.getFunctionName();

        // A name absent from functionHash makes get return null, and unboxing that throws
        // NullPointerException before any case runs. Every mapped number has a matching case, so
        // no registered name falls through the switch.
        switch(((Integer)functionHash.get(functionName)).intValue())
        {
            case 0: Create(input ,con, ixn ); break;
            case 1: Remove(input ,con, ixn ); break;
            case 2: Store(input ,con, ixn ); break;
            case 3: StoreUsingOCC(input ,con, ixn ); break;
            case 4: outputCCI = FindByPrimaryKey(input ,con, ixn); break;
            case 5: outputCCI = FindByPrimaryKeyForUpdate(input ,con, ixn); break;
            case 6: outputCCI = findDmvolumeByDmstoragepoolKey_Local(input ,con, ixn); break;
            case 7: outputCCI = findDmvolumeByDmstoragepoolKey_LocalForUpdate(input ,con, ixn); break;
        }
        // This is null after a write, or the finder's Record after a read.
        return outputCCI;
    }
}

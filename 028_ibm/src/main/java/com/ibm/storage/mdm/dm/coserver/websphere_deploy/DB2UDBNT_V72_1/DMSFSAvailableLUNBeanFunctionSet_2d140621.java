/*
 * Maps one entity kind onto two DB2 tables: a shared BASEENTITY row tagged with the discriminator
 * 'DMSFSAvailableLUN', and a DMVOLUME row with the same DMPRIMARYKEY. It runs the entity's
 * inserts, deletes, updates and finder queries over JDBC. The execute entry point looks up the
 * interaction's function name in functionHash, which the constructor fills once, and switches to
 * the matching method, passing the indexed input record and the connection through unchanged.
 * Write methods touch BASEENTITY before DMVOLUME and stop at the first statement that affects no
 * rows. Finder methods bind one string parameter and hand the open result set to the inherited
 * createCCIRecord.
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
 * Declares no field besides functionHash, which is written only in the constructor and read only
 * in execute, so no data from one interaction is kept here for the next.
 */
public class DMSFSAvailableLUNBeanFunctionSet_2d140621 extends WSResourceAdapterBase implements DataAccessFunctionSet {
    /**
     * Name-to-index table for execute. Keys are the exact method names, compared case-sensitively,
     * and each index equals one case label in execute's switch. The initial capacity of 12 matches
     * the twelve names registered.
     */
    private HashMap functionHash = new HashMap(12);

    /**
     * Record slots map to columns by position: 0 DMPRIMARYKEY, 1 CIMOBJECTPATH, 2 CAPACITY as
     * Float, 3 UNITS, 4 to 7 ENABLEDSTATUS, REQUESTEDSTATUS, PACKAGEREDUNDANCY and DATAREDUNDANCY
     * as Integer, 8 ISASSIGNED as Boolean, 9 NAMEFORMAT as Integer, 10 NAME, 11 ELEMENTNAME, 12 to
     * 16 LUNID, NODEWWN, PORTWWN, VENDOR and PRODUCT, 17 STATE1 as Long, 18
     * DMSTORAGEPOOL_DMPRIMARYKEY and 19 DMSFS_DMPRIMARYKEY. All other slots are Strings. Store and
     * StoreUsingOCC read the same layout.
     */
    public void Create(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        try {
            // The BASEENTITY row goes in first. Only its key and path come from the record; the
            // third column is fixed.
            ps = prepareStatement(con, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");

            // Each nullable slot follows the same pattern: a non-null value is bound with its
            // typed setter, and a null one with setNull and the column's JDBC type code, here 12
            // (Types.VARCHAR). A slot holding the wrong class fails its cast with
            // ClassCastException, which the SQLException handler does not wrap.
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            if ((String)((List)ir).get(1) != null) {
                ps.setString(2, (String)((List)ir).get(1));
            } else {
                ps.setNull(2, 12);
            }

            // The discriminator is a constant, so every row this class writes is tagged
            // 'DMSFSAvailableLUN', the value every finder below filters on.
            ps.setString(3, "DMSFSAvailableLUN");
            int count = ps.executeUpdate();

            // An insert that reports zero rows is turned into a DataStoreAdapterException wrapping
            // NoSuchEntityException, the same signal the update and delete paths use.
            if (count == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }

            // The first statement is handed back before the second is prepared, and ps is cleared
            // so the finally block cannot return it again. From here on, ps refers only to the
            // DMVOLUME statement.
            returnPreparedStatement(con, ps);
            ps = null;

            // The DMVOLUME row reuses slot 0 as its key, so both rows share one DMPRIMARYKEY.
            // Placeholders follow the column list, not the record order: slot 2 (CAPACITY) binds
            // placeholder 9, and slot 12 (LUNID) binds placeholder 2.
            ps = prepareStatement(con, "INSERT INTO DMEJB.DMVOLUME (DMPRIMARYKEY, LUNID, NODEWWN, PORTWWN, VENDOR, PRODUCT, STATE1, DMSFS_DMPRIMARYKEY, CAPACITY, UNITS, ENABLEDSTATUS, REQUESTEDSTATUS, PACKAGEREDUNDANCY, DATAREDUNDANCY, ISASSIGNED, NAMEFORMAT, NAME, ELEMENTNAME, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }
            // An absent Float is bound with code 7 (Types.REAL); the Integer slots below use code
            // 4 (Types.INTEGER).
            if ((Float)((List)ir).get(2) != null) {
                ps.setFloat(9, ((Float)((List)ir).get(2)).floatValue());
            } else {
                ps.setNull(9, 7);
            }
            if ((String)((List)ir).get(3) != null) {
                ps.setString(10, (String)((List)ir).get(3));
            } else {
                ps.setNull(10, 12);
            }
            if ((Integer)((List)ir).get(4) != null) {
                ps.setInt(11, ((Integer)((List)ir).get(4)).intValue());
            } else {
                ps.setNull(11, 4);
            }
            if ((Integer)((List)ir).get(5) != null) {
                ps.setInt(12, ((Integer)((List)ir).get(5)).intValue());
            } else {
                ps.setNull(12, 4);
            }
            if ((Integer)((List)ir).get(6) != null) {
                ps.setInt(13, ((Integer)((List)ir).get(6)).intValue());
            } else {
                ps.setNull(13, 4);
            }
            if ((Integer)((List)ir).get(7) != null) {
                ps.setInt(14, ((Integer)((List)ir).get(7)).intValue());
            } else {
                ps.setNull(14, 4);
            }
            // Slot 8 has no null check. A null there makes unboxing throw NullPointerException
            // before the insert runs, outside the SQLException handler, though the finally block
            // still returns the statement. true binds 1 and false binds 0.
            ps.setShort(15, ((Boolean)((List)ir).get(8)).booleanValue() ? (short)1 : (short)0);
            if ((Integer)((List)ir).get(9) != null) {
                ps.setInt(16, ((Integer)((List)ir).get(9)).intValue());
            } else {
                ps.setNull(16, 4);
            }
            if ((String)((List)ir).get(10) != null) {
                ps.setString(17, (String)((List)ir).get(10));
            } else {
                ps.setNull(17, 12);
            }
            if ((String)((List)ir).get(11) != null) {
                ps.setString(18, (String)((List)ir).get(11));
            } else {
                ps.setNull(18, 12);
            }
            // Slots 12 to 16 fill placeholders 2 to 6, the columns listed right after the key.
            if ((String)((List)ir).get(12) != null) {
                ps.setString(2, (String)((List)ir).get(12));
            } else {
                ps.setNull(2, 12);
            }
            if ((String)((List)ir).get(13) != null) {
                ps.setString(3, (String)((List)ir).get(13));
            } else {
                ps.setNull(3, 12);
            }
            if ((String)((List)ir).get(14) != null) {
                ps.setString(4, (String)((List)ir).get(14));
            } else {
                ps.setNull(4, 12);
            }
            if ((String)((List)ir).get(15) != null) {
                ps.setString(5, (String)((List)ir).get(15));
            } else {
                ps.setNull(5, 12);
            }
            if ((String)((List)ir).get(16) != null) {
                ps.setString(6, (String)((List)ir).get(16));
            } else {
                ps.setNull(6, 12);
            }
            // STATE1 is the only Long slot; when it is null it is bound with code -5
            // (Types.BIGINT).
            if ((Long)((List)ir).get(17) != null) {
                ps.setLong(7, ((Long)((List)ir).get(17)).longValue());
            } else {
                ps.setNull(7, -5);
            }
            // Slot 18 lands in the last placeholder, 19. Slot 19, just below, lands in placeholder
            // 8 because the column list puts DMSFS_DMPRIMARYKEY before CAPACITY.
            if ((String)((List)ir).get(18) != null) {
                ps.setString(19, (String)((List)ir).get(18));
            } else {
                ps.setNull(19, 12);
            }
            if ((String)((List)ir).get(19) != null) {
                ps.setString(8, (String)((List)ir).get(19));
            } else {
                ps.setNull(8, 12);
            }
            // The BASEENTITY insert has already executed by this point, and this method does not
            // delete that row when this insert fails or reports zero rows.
            count = ps.executeUpdate();
            if (count == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
        } catch (SQLException sqle) {
            // A JDBC failure in either statement surfaces as DataStoreAdapterException with the
            // SQLException as its cause. Runtime exceptions such as ClassCastException pass
            // through unwrapped.
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        } finally {
            // Runs on every exit path. A failure while returning the statement is swallowed so it
            // cannot replace an exception already being thrown.
            try {
                if (ps != null) {
                    returnPreparedStatement(con, ps);
                }
            } catch (SQLException ignore) {
            }

        }

    }

    /**
     * Deletes by slot 0 alone; every other record slot is ignored.
     */
    public void Remove(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        try {
            // BASEENTITY goes first. This statement has no discriminator filter, so it deletes
            // whichever BASEENTITY row carries the key. If it matches no row, the exception is
            // thrown before DMVOLUME is touched.
            ps = prepareStatement(con, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }
            int count = ps.executeUpdate();
            if (count == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
            returnPreparedStatement(con, ps);
            ps = null;
            // The same key is bound again. If this delete matches nothing, the BASEENTITY delete
            // has already run.
            ps = prepareStatement(con, "DELETE FROM DMEJB.DMVOLUME  WHERE DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }
            count = ps.executeUpdate();
            if (count == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
        } catch (SQLException sqle) {
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        } finally {
            try {
                if (ps != null) {
                    returnPreparedStatement(con, ps);
                }
            } catch (SQLException ignore) {
            }
        }
    }

    /**
     * Rewrites every mapped column of both rows for the key in slot 0, using the record layout
     * given at Create. The placeholder numbers differ from Create's because the key moves from the
     * front of the list to the WHERE clause at the end.
     */
    public void Store(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        try {
            ps = prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
            // Slot 0 binds the WHERE placeholder, 3, rather than the first one.
            if ((String)((List)ir).get(0) != null) {
                ps.setString(3, (String)((List)ir).get(0));
            } else {
                ps.setNull(3, 12);
            }
            if ((String)((List)ir).get(1) != null) {
                ps.setString(1, (String)((List)ir).get(1));
            } else {
                ps.setNull(1, 12);
            }
            // The discriminator is rewritten to the same constant, so an update leaves the row
            // visible to this class's finders.
            ps.setString(2, "DMSFSAvailableLUN");
            int count = ps.executeUpdate();
            // Zero rows means no BASEENTITY row has that key, and DMVOLUME is then left unchanged.
            if (count == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
            returnPreparedStatement(con, ps);
            ps = null;
            // Here the key is placeholder 19. Every other slot binds the placeholder one below its
            // position in Create's insert. For example, slot 2 (CAPACITY) goes from 9 to 8, slot
            // 12 (LUNID) from 2 to 1, and slot 18 (DMSTORAGEPOOL_DMPRIMARYKEY) from 19 to 18.
            ps = prepareStatement(con, "UPDATE DMEJB.DMVOLUME  SET LUNID = ?, NODEWWN = ?, PORTWWN = ?, VENDOR = ?, PRODUCT = ?, STATE1 = ?, DMSFS_DMPRIMARYKEY = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(19, (String)((List)ir).get(0));
            } else {
                ps.setNull(19, 12);
            }
            if ((Float)((List)ir).get(2) != null) {
                ps.setFloat(8, ((Float)((List)ir).get(2)).floatValue());
            } else {
                ps.setNull(8, 7);
            }
            if ((String)((List)ir).get(3) != null) {
                ps.setString(9, (String)((List)ir).get(3));
            } else {
                ps.setNull(9, 12);
            }
            if ((Integer)((List)ir).get(4) != null) {
                ps.setInt(10, ((Integer)((List)ir).get(4)).intValue());
            } else {
                ps.setNull(10, 4);
            }
            if ((Integer)((List)ir).get(5) != null) {
                ps.setInt(11, ((Integer)((List)ir).get(5)).intValue());
            } else {
                ps.setNull(11, 4);
            }
            if ((Integer)((List)ir).get(6) != null) {
                ps.setInt(12, ((Integer)((List)ir).get(6)).intValue());
            } else {
                ps.setNull(12, 4);
            }
            if ((Integer)((List)ir).get(7) != null) {
                ps.setInt(13, ((Integer)((List)ir).get(7)).intValue());
            } else {
                ps.setNull(13, 4);
            }
            // The same non-null requirement on slot 8 applies as in Create.
            ps.setShort(14, ((Boolean)((List)ir).get(8)).booleanValue() ? (short)1 : (short)0);
            if ((Integer)((List)ir).get(9) != null) {
                ps.setInt(15, ((Integer)((List)ir).get(9)).intValue());
            } else {
                ps.setNull(15, 4);
            }
            if ((String)((List)ir).get(10) != null) {
                ps.setString(16, (String)((List)ir).get(10));
            } else {
                ps.setNull(16, 12);
            }
            if ((String)((List)ir).get(11) != null) {
                ps.setString(17, (String)((List)ir).get(11));
            } else {
                ps.setNull(17, 12);
            }

            // Slots 12 to 16 bind the first five SET placeholders, LUNID through PRODUCT.
            if ((String)((List)ir).get(12) != null) {
                ps.setString(1, (String)((List)ir).get(12));
            } else {
                ps.setNull(1, 12);
            }
            if ((String)((List)ir).get(13) != null) {
                ps.setString(2, (String)((List)ir).get(13));
            } else {
                ps.setNull(2, 12);
            }
            if ((String)((List)ir).get(14) != null) {
                ps.setString(3, (String)((List)ir).get(14));
            } else {
                ps.setNull(3, 12);
            }
            if ((String)((List)ir).get(15) != null) {
                ps.setString(4, (String)((List)ir).get(15));
            } else {
                ps.setNull(4, 12);
            }
            if ((String)((List)ir).get(16) != null) {
                ps.setString(5, (String)((List)ir).get(16));
            } else {
                ps.setNull(5, 12);
            }
            // STATE1 sits at placeholder 6 in this statement, still bound with BIGINT when absent.
            if ((Long)((List)ir).get(17) != null) {
                ps.setLong(6, ((Long)((List)ir).get(17)).longValue());
            } else {
                ps.setNull(6, -5);
            }
            if ((String)((List)ir).get(18) != null) {
                ps.setString(18, (String)((List)ir).get(18));
            } else {
                ps.setNull(18, 12);
            }
            if ((String)((List)ir).get(19) != null) {
                ps.setString(7, (String)((List)ir).get(19));
            } else {
                ps.setNull(7, 12);
            }
            // As in Create, the BASEENTITY update has already run when this one reports zero rows
            // or fails.
            count = ps.executeUpdate();
            if (count == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
        } catch (SQLException sqle) {
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        } finally {
            try {
                if (ps != null) {
                    returnPreparedStatement(con, ps);
                }
            } catch (SQLException ignore) {
            }
        }
    }

    /**
     * Binds the same statements, values and placeholder numbers as Store, in the same order, and
     * throws on zero rows in the same two places.
     */
    public void StoreUsingOCC(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        try {
            ps = prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(3, (String)((List)ir).get(0));
            } else {
                ps.setNull(3, 12);
            }
            if ((String)((List)ir).get(1) != null) {
                ps.setString(1, (String)((List)ir).get(1));
            } else {
                ps.setNull(1, 12);
            }
            is.getOldRecord();
            ps.setString(2, "DMSFSAvailableLUN");
            // Zero rows here means no BASEENTITY row has the key in slot 0.
            int count = ps.executeUpdate();
            if (count == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
            returnPreparedStatement(con, ps);
            ps = null;
            // The placeholder numbering matches Store's DMVOLUME update exactly, with the key last
            // at 19.
            ps = prepareStatement(con, "UPDATE DMEJB.DMVOLUME  SET LUNID = ?, NODEWWN = ?, PORTWWN = ?, VENDOR = ?, PRODUCT = ?, STATE1 = ?, DMSFS_DMPRIMARYKEY = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(19, (String)((List)ir).get(0));
            } else {
                ps.setNull(19, 12);
            }
            if ((Float)((List)ir).get(2) != null) {
                ps.setFloat(8, ((Float)((List)ir).get(2)).floatValue());
            } else {
                ps.setNull(8, 7);
            }
            if ((String)((List)ir).get(3) != null) {
                ps.setString(9, (String)((List)ir).get(3));
            } else {
                ps.setNull(9, 12);
            }
            if ((Integer)((List)ir).get(4) != null) {
                ps.setInt(10, ((Integer)((List)ir).get(4)).intValue());
            } else {
                ps.setNull(10, 4);
            }
            if ((Integer)((List)ir).get(5) != null) {
                ps.setInt(11, ((Integer)((List)ir).get(5)).intValue());
            } else {
                ps.setNull(11, 4);
            }
            if ((Integer)((List)ir).get(6) != null) {
                ps.setInt(12, ((Integer)((List)ir).get(6)).intValue());
            } else {
                ps.setNull(12, 4);
            }
            if ((Integer)((List)ir).get(7) != null) {
                ps.setInt(13, ((Integer)((List)ir).get(7)).intValue());
            } else {
                ps.setNull(13, 4);
            }
            ps.setShort(14, ((Boolean)((List)ir).get(8)).booleanValue() ? (short)1 : (short)0);
            if ((Integer)((List)ir).get(9) != null) {
                ps.setInt(15, ((Integer)((List)ir).get(9)).intValue());
            } else {
                ps.setNull(15, 4);
            }
            if ((String)((List)ir).get(10) != null) {
                ps.setString(16, (String)((List)ir).get(10));
            } else {
                ps.setNull(16, 12);
            }
            if ((String)((List)ir).get(11) != null) {
                ps.setString(17, (String)((List)ir).get(11));
            } else {
                ps.setNull(17, 12);
            }
            if ((String)((List)ir).get(12) != null) {
                ps.setString(1, (String)((List)ir).get(12));
            } else {
                ps.setNull(1, 12);
            }
            if ((String)((List)ir).get(13) != null) {
                ps.setString(2, (String)((List)ir).get(13));
            } else {
                ps.setNull(2, 12);
            }
            if ((String)((List)ir).get(14) != null) {
                ps.setString(3, (String)((List)ir).get(14));
            } else {
                ps.setNull(3, 12);
            }
            if ((String)((List)ir).get(15) != null) {
                ps.setString(4, (String)((List)ir).get(15));
            } else {
                ps.setNull(4, 12);
            }
            if ((String)((List)ir).get(16) != null) {
                ps.setString(5, (String)((List)ir).get(16));
            } else {
                ps.setNull(5, 12);
            }
            if ((Long)((List)ir).get(17) != null) {
                ps.setLong(6, ((Long)((List)ir).get(17)).longValue());
            } else {
                ps.setNull(6, -5);
            }
            if ((String)((List)ir).get(18) != null) {
                ps.setString(18, (String)((List)ir).get(18));
            } else {
                ps.setNull(18, 12);
            }
            if ((String)((List)ir).get(19) != null) {
                ps.setString(7, (String)((List)ir).get(19));
            } else {
                ps.setNull(7, 12);
            }
            count = ps.executeUpdate();
            if (count == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
            }
        } catch (SQLException sqle) {
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        } finally {
            try {
                if (ps != null) {
                    returnPreparedStatement(con, ps);
                }
            } catch (SQLException ignore) {
            }
        }
    }

    /**
     * Returns every row of this kind whose NODEWWN equals slot 0. Several rows can match, and a
     * null slot binds SQL NULL, which matches no row under equality.
     */
    public Record FindByNodeWWN(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // This join selects 22 columns, ending with q2.DMPRIMARYKEY a second time, one more
            // than the key-based finders below. The bound string is cast to VARCHAR in SQL before
            // the comparison.
            ps = prepareStatement(con, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"CAPACITY\",  q2.\"UNITS\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"PACKAGEREDUNDANCY\",  q2.\"DATAREDUNDANCY\",  q2.\"ISASSIGNED\",  q2.\"NAMEFORMAT\",  q2.\"NAME\",  q2.\"ELEMENTNAME\",  q2.\"DMSTORAGEPOOL_DMPRIMARYKEY\",  q2.\"LUNID\",  q2.\"NODEWWN\",  q2.\"PORTWWN\",  q2.\"VENDOR\",  q2.\"PRODUCT\",  q2.\"STATE1\",  q2.\"DMSFS_DMPRIMARYKEY\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMVOLUME q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSFSAvailableLUN')  and  ( q2.\"NODEWWN\" = CAST(? AS VARCHAR(32672)))");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            // The statement is not returned on success. The open result set depends on it, and it
            // travels with rs to createCCIRecord.
            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            // Runs only when preparing, binding or executing fails. If prepareStatement itself
            // failed, ps is still null and nothing is returned.
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        }

        // This call sits outside the try, so its exceptions are not wrapped here and this method
        // does not return the statement on that path.
        return createCCIRecord(con, rs);
    }

    /**
     * Identical to FindByNodeWWN, including the 22-column select, except that the filter column is
     * PORTWWN.
     */
    public Record FindByPortWWN(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement(con, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"CAPACITY\",  q2.\"UNITS\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"PACKAGEREDUNDANCY\",  q2.\"DATAREDUNDANCY\",  q2.\"ISASSIGNED\",  q2.\"NAMEFORMAT\",  q2.\"NAME\",  q2.\"ELEMENTNAME\",  q2.\"DMSTORAGEPOOL_DMPRIMARYKEY\",  q2.\"LUNID\",  q2.\"NODEWWN\",  q2.\"PORTWWN\",  q2.\"VENDOR\",  q2.\"PRODUCT\",  q2.\"STATE1\",  q2.\"DMSFS_DMPRIMARYKEY\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMVOLUME q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSFSAvailableLUN')  and  ( q2.\"PORTWWN\" = CAST(? AS VARCHAR(32672)))");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        }

        return createCCIRecord(con, rs);
    }

    /**
     * Selects the joined row for the key in slot 0. The discriminator filter means a key belonging
     * to another kind of BASEENTITY row yields an empty result.
     */
    public Record FindByPrimaryKey(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Columns come back in this order: key, CIMOBJECTPATH, discriminator, then CAPACITY
            // through DMSTORAGEPOOL_DMPRIMARYKEY, then LUNID through DMSFS_DMPRIMARYKEY. That is
            // 21 in total, in an order that differs from the input record layout.
            ps = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSAvailableLUN' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        }

        return createCCIRecord(con, rs);
    }

    /**
     * Its SQL text and binding are identical to FindByPrimaryKey's.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSAvailableLUN' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        }

        return createCCIRecord(con, rs);
    }

    /**
     * Selects all rows of this kind whose DMSTORAGEPOOL_DMPRIMARYKEY equals slot 0. Any number of
     * rows may come back, and a null slot matches none.
     */
    public Record findDmvolumeByDmstoragepoolKey_Local(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSAvailableLUN' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        }

        return createCCIRecord(con, rs);
    }

    /**
     * Same SQL text and binding as findDmvolumeByDmstoragepoolKey_Local.
     */
    public Record findDmvolumeByDmstoragepoolKey_LocalForUpdate(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSAvailableLUN' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        }

        return createCCIRecord(con, rs);
    }

    /**
     * Filters on DMSFS_DMPRIMARYKEY instead of the storage pool key; otherwise it is built like
     * the storage-pool finder, with the same 21 columns.
     */
    public Record findDmsfsavailablelunByDmsfsKey_Local(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSAvailableLUN' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSFS_DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        }

        return createCCIRecord(con, rs);
    }

    /**
     * Same SQL text and binding as findDmsfsavailablelunByDmsfsKey_Local.
     */
    public Record findDmsfsavailablelunByDmsfsKey_LocalForUpdate(IndexedRecord ir, Object con, WSInteractionSpec is) throws DataStoreAdapterException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.LUNID, T2.NODEWWN, T2.PORTWWN, T2.VENDOR, T2.PRODUCT, T2.STATE1, T2.DMSFS_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSAvailableLUN' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSFS_DMPRIMARYKEY = ?");
            if ((String)((List)ir).get(0) != null) {
                ps.setString(1, (String)((List)ir).get(0));
            } else {
                ps.setNull(1, 12);
            }

            rs = ps.executeQuery();
        } catch (SQLException sqle) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, this.getClass());
        }

        return createCCIRecord(con, rs);
    }

    /**
     * Used on the finders' error paths. It skips a null statement and drops any SQLException from
     * returning it, so the original failure is the one rethrown.
     */
    private void returnStatementQuietly(Object con, PreparedStatement ps) {
        try {
            if (ps != null)
                returnPreparedStatement(con, ps);
        } catch (SQLException e) {
        }
    }

    /**
     * Registers the twelve callable names with indexes 0 to 11. execute depends on each index
     * matching its case label, so adding a function means adding both a put here and a case there.
     */
    public DMSFSAvailableLUNBeanFunctionSet_2d140621() {
        this.functionHash.put("Create", new Integer(0));
        this.functionHash.put("Remove", new Integer(1));
        this.functionHash.put("Store", new Integer(2));
        this.functionHash.put("StoreUsingOCC", new Integer(3));
        this.functionHash.put("FindByNodeWWN", new Integer(4));
        this.functionHash.put("FindByPortWWN", new Integer(5));
        this.functionHash.put("FindByPrimaryKey", new Integer(6));
        this.functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
        this.functionHash.put("findDmvolumeByDmstoragepoolKey_Local", new Integer(8));
        this.functionHash.put("findDmvolumeByDmstoragepoolKey_LocalForUpdate", new Integer(9));
        this.functionHash.put("findDmsfsavailablelunByDmsfsKey_Local", new Integer(10));
        this.functionHash.put("findDmsfsavailablelunByDmsfsKey_LocalForUpdate", new Integer(11));
    }

    /**
     * Dispatches one interaction. The four write functions (indexes 0 to 3) return null, and the
     * finders return the record built from their result set. The function name must be a
     * registered key; for any other name, get returns null and unboxing it throws
     * NullPointerException.
     */
    public Record execute(WSInteractionSpec ispec, IndexedRecord input, Object connection) throws ResourceException {
        String functionName = ispec.getFunctionName();
        Record retCCIRecord = null;
        // For example, "Store" maps to 2 and runs Store. The lookup is case-sensitive, so "store"
        // is not found.
        switch(((Integer)this.functionHash.get(functionName)).intValue()) {
            // Record-changing cases leave retCCIRecord null.
            case 0:
                Create(input, connection, ispec);
                break;
            case 1:
                Remove(input, connection, ispec);
                break;
            case 2:
                Store(input, connection, ispec);
                break;
            case 3:
                StoreUsingOCC(input, connection, ispec);
                break;
            case 4:
                retCCIRecord = FindByNodeWWN(input, connection, ispec);
                break;
            case 5:
                retCCIRecord = FindByPortWWN(input, connection, ispec);
                break;
            case 6:
                retCCIRecord = FindByPrimaryKey(input, connection, ispec);
                break;
            case 7:
                retCCIRecord = FindByPrimaryKeyForUpdate(input, connection, ispec);
                break;
            case 8:
                retCCIRecord = findDmvolumeByDmstoragepoolKey_Local(input, connection, ispec);
                break;
            case 9:
                retCCIRecord = findDmvolumeByDmstoragepoolKey_LocalForUpdate(input, connection, ispec);
                break;
            case 10:
                retCCIRecord = findDmsfsavailablelunByDmsfsKey_Local(input, connection, ispec);
                break;
            case 11:
                retCCIRecord = findDmsfsavailablelunByDmsfsKey_LocalForUpdate(input, connection, ispec);
        }

        // There is no default branch; each registered index from 0 to 11 has its own case.
        return retCCIRecord;
    }
}

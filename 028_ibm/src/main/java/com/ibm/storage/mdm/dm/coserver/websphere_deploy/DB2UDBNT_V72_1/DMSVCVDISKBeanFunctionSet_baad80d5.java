/*
 * Maps one storage-volume entity onto two DB2 tables. Each entity is a BASEENTITY row tagged with
 * the discriminator "DMSVCVDISK" plus a DMVOLUME row with the same DMPRIMARYKEY. A caller passes a
 * WSInteractionSpec whose function name execute looks up in functionHash to choose one of nine
 * methods, and each method reads the same positional IndexedRecord. Write methods bind record
 * elements to prepared statements, run the BASEENTITY statement before the DMVOLUME one, and
 * report a zero row count as a NoSuchEntityException wrapped in DataStoreAdapterException. Finders
 * run a join of both tables and hand the open ResultSet to the inherited createCCIRecord, which
 * builds the returned Record.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Every method reads its input as a java.util.List by position: 0 DMPRIMARYKEY, 1 CIMOBJECTPATH, 2
 * CAPACITY as Float, 3 UNITS, 4 to 7 ENABLEDSTATUS, REQUESTEDSTATUS, PACKAGEREDUNDANCY and
 * DATAREDUNDANCY as Integer, 8 ISASSIGNED as Boolean, 9 NAMEFORMAT as Integer, 10 NAME and 11
 * ELEMENTNAME. The write methods need all 24 elements, and each cast fails with ClassCastException
 * if an element has another type.
 */
public class DMSVCVDISKBeanFunctionSet_baad80d5 extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet
{
  /**
   * Maps each function name to the case number that execute switches on. It is filled once by the
   * constructor and only read afterwards, and the initial capacity of 9 equals the number of
   * entries put into it.
   */
  private java.util.HashMap functionHash = new java.util.HashMap(9);
  
  /**
   * Inserts the BASEENTITY row and then the DMVOLUME row, both keyed by record index 0. If the
   * second insert fails or reports zero rows, nothing in this method undoes the first insert,
   * which has already executed on the same connection.
   */
  public void Create(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    try
    {
      // The discriminator is not read from the record. Parameter 3 is always bound to the literal
      // "DMSVCVDISK", which is the value the finders filter on.
      ps = prepareStatement(connection, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
      
      String dmprimarykey = (String)((java.util.List)record).get(0);
      if (dmprimarykey != null) {
        ps.setString(1, dmprimarykey);
      } else {
        // 12 is java.sql.Types.VARCHAR, so a null key is sent as a typed SQL NULL rather than
        // failing the bind.
        ps.setNull(1, 12);
      }
      
      String cimobjectpath = (String)((java.util.List)record).get(1);
      if (cimobjectpath != null) {
        ps.setString(2, cimobjectpath);
      } else {
        ps.setNull(2, 12);
      }
      ps.setString(3, "DMSVCVDISK");
      // executeUpdate returns the number of affected rows. A count of 0 is reported as
      // NoSuchEntityException, wrapped so that callers see one exception type.
      if (ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      
      // The first statement goes back to the pool before the variable is reused. The finally block
      // only ever sees the statement held last.
      returnPreparedStatement(connection, ps);
      
      // Clearing ps first means that if the next prepareStatement throws, the finally block does
      // not return the already-returned BASEENTITY statement a second time.
      ps = null;
      // The placeholder number equals the column's position in this list, which differs from the
      // record order. For example, record index 2 (capacity) binds parameter 13 because CAPACITY
      // is the 13th listed column, and record index 12 (blocksize) binds parameter 2.
      ps = prepareStatement(connection, "INSERT INTO DMEJB.DMVOLUME (DMPRIMARYKEY, BLOCKSIZE, CONSUMABLEBLOCKS, GROUPNAME, GROUPID, NATIVESTATUS, NUMBEROFBLOCKS, POOLID, THROTTLE, TYPE1, SYSTEMNAME, DEVICEID, CAPACITY, UNITS, ENABLEDSTATUS, REQUESTEDSTATUS, PACKAGEREDUNDANCY, DATAREDUNDANCY, ISASSIGNED, NAMEFORMAT, NAME, ELEMENTNAME, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      
      String dmprimarykey2 = (String)((java.util.List)record).get(0);
      if (dmprimarykey2 != null) {
        ps.setString(1, dmprimarykey2);
      } else {
        ps.setNull(1, 12);
      }
      // The setNull type codes follow java.sql.Types: 7 is REAL for Float, 4 is INTEGER, -5 is
      // BIGINT for Long, and 12 is VARCHAR for String. Each null is therefore typed to match its
      // column.
      Float capacity = (Float)((java.util.List)record).get(2);
      if (capacity != null) {
        ps.setFloat(13, capacity.floatValue());
      } else {
        ps.setNull(13, 7);
      }
      String units = (String)((java.util.List)record).get(3);
      if (units != null) {
        ps.setString(14, units);
      } else {
        ps.setNull(14, 12);
      }
      Integer enabledstatus = (Integer)((java.util.List)record).get(4);
      if (enabledstatus != null) {
        ps.setInt(15, enabledstatus.intValue());
      } else {
        ps.setNull(15, 4);
      }
      Integer requestedstatus = (Integer)((java.util.List)record).get(5);
      if (requestedstatus != null) {
        ps.setInt(16, requestedstatus.intValue());
      } else {
        ps.setNull(16, 4);
      }
      Integer packageredundancy = (Integer)((java.util.List)record).get(6);
      if (packageredundancy != null) {
        ps.setInt(17, packageredundancy.intValue());
      } else {
        ps.setNull(17, 4);
      }
      Integer dataredundancy = (Integer)((java.util.List)record).get(7);
      if (dataredundancy != null) {
        ps.setInt(18, dataredundancy.intValue());
      } else {
        ps.setNull(18, 4);
      }
      // ISASSIGNED is written as SMALLINT 1 for true and 0 for false. There is no null branch, so
      // index 8 must hold a non-null Boolean. Otherwise unboxing throws NullPointerException,
      // which the SQLException handler below does not catch.
      ps.setShort(19, ((Boolean)((java.util.List)record).get(8)).booleanValue() ? (short) 1 : (short) 0);
      Integer nameformat = (Integer)((java.util.List)record).get(9);
      if (nameformat != null) {
        ps.setInt(20, nameformat.intValue());
      } else {
        ps.setNull(20, 4);
      }
      String name = (String)((java.util.List)record).get(10);
      if (name != null) {
        ps.setString(21, name);
      } else {
        ps.setNull(21, 12);
      }
      String elementname = (String)((java.util.List)record).get(11);
      if (elementname != null) {
        ps.setString(22, elementname);
      } else {
        ps.setNull(22, 12);
      }
      // Record indexes 12 to 22 hold BLOCKSIZE, CONSUMABLEBLOCKS, GROUPNAME, GROUPID,
      // NATIVESTATUS, NUMBEROFBLOCKS, POOLID, THROTTLE, TYPE1, SYSTEMNAME and DEVICEID, which bind
      // parameters 2 to 12 in that order. Index 23, the storage pool key, binds parameter 23.
      Long blocksize = (Long)((java.util.List)record).get(12);
      if (blocksize != null) {
        ps.setLong(2, blocksize.longValue());
      } else {
        ps.setNull(2, -5);
      }
      Long consumableblocks = (Long)((java.util.List)record).get(13);
      if (consumableblocks != null) {
        ps.setLong(3, consumableblocks.longValue());
      } else {
        ps.setNull(3, -5);
      }
      String groupname = (String)((java.util.List)record).get(14);
      if (groupname != null) {
        ps.setString(4, groupname);
      } else {
        ps.setNull(4, 12);
      }
      String groupid = (String)((java.util.List)record).get(15);
      if (groupid != null) {
        ps.setString(5, groupid);
      } else {
        ps.setNull(5, 12);
      }
      Integer nativestatus = (Integer)((java.util.List)record).get(16);
      if (nativestatus != null) {
        ps.setInt(6, nativestatus.intValue());
      } else {
        ps.setNull(6, 4);
      }
      Long numberofblocks = (Long)((java.util.List)record).get(17);
      if (numberofblocks != null) {
        ps.setLong(7, numberofblocks.longValue());
      } else {
        ps.setNull(7, -5);
      }
      String poolid = (String)((java.util.List)record).get(18);
      if (poolid != null) {
        ps.setString(8, poolid);
      } else {
        ps.setNull(8, 12);
      }
      Long throttle = (Long)((java.util.List)record).get(19);
      if (throttle != null) {
        ps.setLong(9, throttle.longValue());
      } else {
        ps.setNull(9, -5);
      }
      Integer type1 = (Integer)((java.util.List)record).get(20);
      if (type1 != null) {
        ps.setInt(10, type1.intValue());
      } else {
        ps.setNull(10, 4);
      }
      String systemname = (String)((java.util.List)record).get(21);
      if (systemname != null) {
        ps.setString(11, systemname);
      } else {
        ps.setNull(11, 12);
      }
      String deviceid = (String)((java.util.List)record).get(22);
      if (deviceid != null) {
        ps.setString(12, deviceid);
      } else {
        ps.setNull(12, 12);
      }
      String dmstoragepool_dmprimarykey = (String)((java.util.List)record).get(23);
      if (dmstoragepool_dmprimarykey != null) {
        ps.setString(23, dmstoragepool_dmprimarykey);
      } else {
        ps.setNull(23, 12);
      }
      // A zero count here means the DMVOLUME insert affected no row, even though the BASEENTITY
      // row was already inserted above.
      if (ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException ex)
    {
      // An SQLException from either statement is wrapped with the same "DSA_ERROR" key. The
      // zero-row DataStoreAdapterException thrown inside the try is not an SQLException, so it
      // passes through unchanged.
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    finally
    {
      // Only the statement still held is returned. That is the DMVOLUME statement, or the
      // BASEENTITY one if the failure came before its explicit return. An SQLException from the
      // return itself is swallowed so it cannot replace the exception already in flight.
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, ps);
        }
      }
      catch (SQLException ex) {}
    }
  }
  
  /**
   * Deletes the BASEENTITY row and then the DMVOLUME row, both matched on record index 0, and
   * reads no other element of the record. A missing BASEENTITY row throws before the DMVOLUME
   * delete runs.
   */
  public void Remove(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    try
    {
      ps = prepareStatement(connection, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
      
      String dmprimarykey = (String)((java.util.List)record).get(0);
      if (dmprimarykey != null) {
        ps.setString(1, dmprimarykey);
      } else {
        ps.setNull(1, 12);
      }
      if (ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      
      returnPreparedStatement(connection, ps);
      
      ps = null;
      ps = prepareStatement(connection, "DELETE FROM DMEJB.DMVOLUME  WHERE DMPRIMARYKEY = ?");
      
      String dmprimarykey2 = (String)((java.util.List)record).get(0);
      if (dmprimarykey2 != null) {
        ps.setString(1, dmprimarykey2);
      } else {
        ps.setNull(1, 12);
      }
      // Reaching this check means the BASEENTITY row was already deleted. Zero rows here means no
      // DMVOLUME row shared that key.
      if (ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    finally
    {
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, ps);
        }
      }
      catch (SQLException ex) {}
    }
  }
  
  /**
   * Rewrites both rows of an existing entity from the full 24-element record. The WHERE
   * placeholder comes after the SET placeholders, so the key binds parameter 3 here and parameter
   * 23 in the DMVOLUME update.
   */
  public void Store(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    try
    {
      // SET lists CIMOBJECTPATH first and DISCRIM_BASEENTITY second, so the path binds parameter 1
      // and the literal discriminator binds parameter 2.
      ps = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
      
      String dmprimarykey = (String)((java.util.List)record).get(0);
      if (dmprimarykey != null) {
        ps.setString(3, dmprimarykey);
      } else {
        ps.setNull(3, 12);
      }
      String cimobjectpath = (String)((java.util.List)record).get(1);
      if (cimobjectpath != null) {
        ps.setString(1, cimobjectpath);
      } else {
        ps.setNull(1, 12);
      }
      // The discriminator is rewritten with the same constant as Create, so an updated row still
      // matches the finders' 'DMSVCVDISK' filter.
      ps.setString(2, "DMSVCVDISK");
      if (ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      
      returnPreparedStatement(connection, ps);
      
      ps = null;
      // Twenty-two SET columns precede the WHERE key, so the key is parameter 23. Every other
      // parameter number is one lower than in Create, where DMPRIMARYKEY occupied position 1. For
      // example, capacity (record index 2) binds parameter 12 here instead of 13.
      ps = prepareStatement(connection, "UPDATE DMEJB.DMVOLUME  SET BLOCKSIZE = ?, CONSUMABLEBLOCKS = ?, GROUPNAME = ?, GROUPID = ?, NATIVESTATUS = ?, NUMBEROFBLOCKS = ?, POOLID = ?, THROTTLE = ?, TYPE1 = ?, SYSTEMNAME = ?, DEVICEID = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");
      
      String dmprimarykey2 = (String)((java.util.List)record).get(0);
      if (dmprimarykey2 != null) {
        ps.setString(23, dmprimarykey2);
      } else {
        ps.setNull(23, 12);
      }
      Float capacity = (Float)((java.util.List)record).get(2);
      if (capacity != null) {
        ps.setFloat(12, capacity.floatValue());
      } else {
        ps.setNull(12, 7);
      }
      String units = (String)((java.util.List)record).get(3);
      if (units != null) {
        ps.setString(13, units);
      } else {
        ps.setNull(13, 12);
      }
      Integer enabledstatus = (Integer)((java.util.List)record).get(4);
      if (enabledstatus != null) {
        ps.setInt(14, enabledstatus.intValue());
      } else {
        ps.setNull(14, 4);
      }
      Integer requestedstatus = (Integer)((java.util.List)record).get(5);
      if (requestedstatus != null) {
        ps.setInt(15, requestedstatus.intValue());
      } else {
        ps.setNull(15, 4);
      }
      Integer packageredundancy = (Integer)((java.util.List)record).get(6);
      if (packageredundancy != null) {
        ps.setInt(16, packageredundancy.intValue());
      } else {
        ps.setNull(16, 4);
      }
      Integer dataredundancy = (Integer)((java.util.List)record).get(7);
      if (dataredundancy != null) {
        ps.setInt(17, dataredundancy.intValue());
      } else {
        ps.setNull(17, 4);
      }
      // ISASSIGNED is the 18th SET column. As in Create, index 8 must be a non-null Boolean.
      ps.setShort(18, ((Boolean)((java.util.List)record).get(8)).booleanValue() ? (short) 1 : (short) 0);
      Integer nameformat = (Integer)((java.util.List)record).get(9);
      if (nameformat != null) {
        ps.setInt(19, nameformat.intValue());
      } else {
        ps.setNull(19, 4);
      }
      String name = (String)((java.util.List)record).get(10);
      if (name != null) {
        ps.setString(20, name);
      } else {
        ps.setNull(20, 12);
      }
      String elementname = (String)((java.util.List)record).get(11);
      if (elementname != null) {
        ps.setString(21, elementname);
      } else {
        ps.setNull(21, 12);
      }
      // BLOCKSIZE is the first SET column, so record index 12 binds parameter 1 here against
      // parameter 2 in Create.
      Long blocksize = (Long)((java.util.List)record).get(12);
      if (blocksize != null) {
        ps.setLong(1, blocksize.longValue());
      } else {
        ps.setNull(1, -5);
      }
      Long consumableblocks = (Long)((java.util.List)record).get(13);
      if (consumableblocks != null) {
        ps.setLong(2, consumableblocks.longValue());
      } else {
        ps.setNull(2, -5);
      }
      String groupname = (String)((java.util.List)record).get(14);
      if (groupname != null) {
        ps.setString(3, groupname);
      } else {
        ps.setNull(3, 12);
      }
      String groupid = (String)((java.util.List)record).get(15);
      if (groupid != null) {
        ps.setString(4, groupid);
      } else {
        ps.setNull(4, 12);
      }
      Integer nativestatus = (Integer)((java.util.List)record).get(16);
      if (nativestatus != null) {
        ps.setInt(5, nativestatus.intValue());
      } else {
        ps.setNull(5, 4);
      }
      Long numberofblocks = (Long)((java.util.List)record).get(17);
      if (numberofblocks != null) {
        ps.setLong(6, numberofblocks.longValue());
      } else {
        ps.setNull(6, -5);
      }
      String poolid = (String)((java.util.List)record).get(18);
      if (poolid != null) {
        ps.setString(7, poolid);
      } else {
        ps.setNull(7, 12);
      }
      Long throttle = (Long)((java.util.List)record).get(19);
      if (throttle != null) {
        ps.setLong(8, throttle.longValue());
      } else {
        ps.setNull(8, -5);
      }
      Integer type1 = (Integer)((java.util.List)record).get(20);
      if (type1 != null) {
        ps.setInt(9, type1.intValue());
      } else {
        ps.setNull(9, 4);
      }
      String systemname = (String)((java.util.List)record).get(21);
      if (systemname != null) {
        ps.setString(10, systemname);
      } else {
        ps.setNull(10, 12);
      }
      String deviceid = (String)((java.util.List)record).get(22);
      if (deviceid != null) {
        ps.setString(11, deviceid);
      } else {
        ps.setNull(11, 12);
      }
      String dmstoragepool_dmprimarykey = (String)((java.util.List)record).get(23);
      if (dmstoragepool_dmprimarykey != null) {
        ps.setString(22, dmstoragepool_dmprimarykey);
      } else {
        ps.setNull(22, 12);
      }
      // Zero rows means no DMVOLUME row had this key, although the BASEENTITY update has already
      // been applied.
      if (ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    finally
    {
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, ps);
        }
      }
      catch (SQLException ex) {}
    }
  }
  
  /**
   * Runs the same two UPDATE statements as Store with identical bindings. Both statements match on
   * DMPRIMARYKEY only, and execute reaches this method through case 3.
   */
  public void StoreUsingOCC(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    try
    {
      // The key again binds the trailing WHERE placeholder (3), while CIMOBJECTPATH and the
      // discriminator take parameters 1 and 2.
      ps = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
      
      String dmprimarykey = (String)((java.util.List)record).get(0);
      if (dmprimarykey != null) {
        ps.setString(3, dmprimarykey);
      } else {
        ps.setNull(3, 12);
      }
      String cimobjectpath = (String)((java.util.List)record).get(1);
      if (cimobjectpath != null) {
        ps.setString(1, cimobjectpath);
      } else {
        ps.setNull(1, 12);
      }
      spec.getOldRecord();
      
      ps.setString(2, "DMSVCVDISK");
      if (ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      
      returnPreparedStatement(connection, ps);
      
      ps = null;
      // Parameter layout matches Store's: SET columns 1 to 22 come from the record, and the key
      // from index 0 fills parameter 23.
      ps = prepareStatement(connection, "UPDATE DMEJB.DMVOLUME  SET BLOCKSIZE = ?, CONSUMABLEBLOCKS = ?, GROUPNAME = ?, GROUPID = ?, NATIVESTATUS = ?, NUMBEROFBLOCKS = ?, POOLID = ?, THROTTLE = ?, TYPE1 = ?, SYSTEMNAME = ?, DEVICEID = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");
      
      String dmprimarykey2 = (String)((java.util.List)record).get(0);
      if (dmprimarykey2 != null) {
        ps.setString(23, dmprimarykey2);
      } else {
        ps.setNull(23, 12);
      }
      Float capacity = (Float)((java.util.List)record).get(2);
      if (capacity != null) {
        ps.setFloat(12, capacity.floatValue());
      } else {
        ps.setNull(12, 7);
      }
      String units = (String)((java.util.List)record).get(3);
      if (units != null) {
        ps.setString(13, units);
      } else {
        ps.setNull(13, 12);
      }
      Integer enabledstatus = (Integer)((java.util.List)record).get(4);
      if (enabledstatus != null) {
        ps.setInt(14, enabledstatus.intValue());
      } else {
        ps.setNull(14, 4);
      }
      Integer requestedstatus = (Integer)((java.util.List)record).get(5);
      if (requestedstatus != null) {
        ps.setInt(15, requestedstatus.intValue());
      } else {
        ps.setNull(15, 4);
      }
      Integer packageredundancy = (Integer)((java.util.List)record).get(6);
      if (packageredundancy != null) {
        ps.setInt(16, packageredundancy.intValue());
      } else {
        ps.setNull(16, 4);
      }
      Integer dataredundancy = (Integer)((java.util.List)record).get(7);
      if (dataredundancy != null) {
        ps.setInt(17, dataredundancy.intValue());
      } else {
        ps.setNull(17, 4);
      }
      ps.setShort(18, ((Boolean)((java.util.List)record).get(8)).booleanValue() ? (short) 1 : (short) 0);
      Integer nameformat = (Integer)((java.util.List)record).get(9);
      if (nameformat != null) {
        ps.setInt(19, nameformat.intValue());
      } else {
        ps.setNull(19, 4);
      }
      String name = (String)((java.util.List)record).get(10);
      if (name != null) {
        ps.setString(20, name);
      } else {
        ps.setNull(20, 12);
      }
      String elementname = (String)((java.util.List)record).get(11);
      if (elementname != null) {
        ps.setString(21, elementname);
      } else {
        ps.setNull(21, 12);
      }
      Long blocksize = (Long)((java.util.List)record).get(12);
      if (blocksize != null) {
        ps.setLong(1, blocksize.longValue());
      } else {
        ps.setNull(1, -5);
      }
      Long consumableblocks = (Long)((java.util.List)record).get(13);
      if (consumableblocks != null) {
        ps.setLong(2, consumableblocks.longValue());
      } else {
        ps.setNull(2, -5);
      }
      String groupname = (String)((java.util.List)record).get(14);
      if (groupname != null) {
        ps.setString(3, groupname);
      } else {
        ps.setNull(3, 12);
      }
      String groupid = (String)((java.util.List)record).get(15);
      if (groupid != null) {
        ps.setString(4, groupid);
      } else {
        ps.setNull(4, 12);
      }
      Integer nativestatus = (Integer)((java.util.List)record).get(16);
      if (nativestatus != null) {
        ps.setInt(5, nativestatus.intValue());
      } else {
        ps.setNull(5, 4);
      }
      Long numberofblocks = (Long)((java.util.List)record).get(17);
      if (numberofblocks != null) {
        ps.setLong(6, numberofblocks.longValue());
      } else {
        ps.setNull(6, -5);
      }
      String poolid = (String)((java.util.List)record).get(18);
      if (poolid != null) {
        ps.setString(7, poolid);
      } else {
        ps.setNull(7, 12);
      }
      Long throttle = (Long)((java.util.List)record).get(19);
      if (throttle != null) {
        ps.setLong(8, throttle.longValue());
      } else {
        ps.setNull(8, -5);
      }
      Integer type1 = (Integer)((java.util.List)record).get(20);
      if (type1 != null) {
        ps.setInt(9, type1.intValue());
      } else {
        ps.setNull(9, 4);
      }
      String systemname = (String)((java.util.List)record).get(21);
      if (systemname != null) {
        ps.setString(10, systemname);
      } else {
        ps.setNull(10, 12);
      }
      String deviceid = (String)((java.util.List)record).get(22);
      if (deviceid != null) {
        ps.setString(11, deviceid);
      } else {
        ps.setNull(11, 12);
      }
      String dmstoragepool_dmprimarykey = (String)((java.util.List)record).get(23);
      if (dmstoragepool_dmprimarykey != null) {
        ps.setString(22, dmstoragepool_dmprimarykey);
      } else {
        ps.setNull(22, 12);
      }
      if (ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    finally
    {
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, ps);
        }
      }
      catch (SQLException ex) {}
    }
  }
  
  /**
   * Returns every entity of this discriminator. It joins BASEENTITY (q1) to DMVOLUME (q2) on
   * DMPRIMARYKEY and ignores the input record. The select list has 26 columns, ending with q2's
   * DMPRIMARYKEY after q1's copy of the same key.
   */
  public Record FindAll(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    Object returnObject = null;
    Object ps = null;
    ResultSet rs;
    try
    {
      ps = prepareStatement(connection, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"CAPACITY\",  q2.\"UNITS\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"PACKAGEREDUNDANCY\",  q2.\"DATAREDUNDANCY\",  q2.\"ISASSIGNED\",  q2.\"NAMEFORMAT\",  q2.\"NAME\",  q2.\"ELEMENTNAME\",  q2.\"DMSTORAGEPOOL_DMPRIMARYKEY\",  q2.\"BLOCKSIZE\",  q2.\"CONSUMABLEBLOCKS\",  q2.\"GROUPNAME\",  q2.\"GROUPID\",  q2.\"NATIVESTATUS\",  q2.\"NUMBEROFBLOCKS\",  q2.\"POOLID\",  q2.\"THROTTLE\",  q2.\"TYPE1\",  q2.\"SYSTEMNAME\",  q2.\"DEVICEID\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMVOLUME q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVCVDISK')");
      
      // On success the statement and its ResultSet stay open, and the ResultSet goes to
      // createCCIRecord. Only the failure path below returns the statement here.
      rs = ((PreparedStatement)ps).executeQuery();
    }
    catch (SQLException ex)
    {
      // On failure, the statement is returned if it was created, any error from that return is
      // ignored, and the original SQLException is rethrown wrapped as "DSA_ERROR".
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, (PreparedStatement)ps);
        }
      }
      catch (SQLException ex2) {}
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Looks up one entity by record index 0, joining DMVOLUME (T2) to BASEENTITY (T1) and filtering
   * on the discriminator. The select list has 25 columns, with T1's key first. Under SQL
   * comparison rules, a null key bound as a VARCHAR NULL matches no row, so the result is empty.
   */
  public Record FindByPrimaryKey(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    Object returnObject = null;
    Object ps = null;
    ResultSet rs;
    try
    {
      // The column order here (key, path, discriminator, capacity ... deviceid) differs from the
      // record order used by the write methods. Any change to this list must stay consistent with
      // however createCCIRecord's consumer reads the rows.
      ps = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.BLOCKSIZE, T2.CONSUMABLEBLOCKS, T2.GROUPNAME, T2.GROUPID, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLID, T2.THROTTLE, T2.TYPE1, T2.SYSTEMNAME, T2.DEVICEID FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCVDISK' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
      
      String dmprimarykey = (String)((java.util.List)record).get(0);
      if (dmprimarykey != null) {
        ((PreparedStatement)ps).setString(1, dmprimarykey);
      } else {
        ((PreparedStatement)ps).setNull(1, 12);
      }
      rs = ((PreparedStatement)ps).executeQuery();
    }
    catch (SQLException ex)
    {
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, (PreparedStatement)ps);
        }
      }
      catch (SQLException ex2) {}
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Binds record index 0 to the single key placeholder and runs the key-filtered join. execute
   * reaches this method through case 6.
   */
  public Record FindByPrimaryKeyForUpdate(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    Object returnObject = null;
    Object ps = null;
    ResultSet rs;
    try
    {
      ps = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.BLOCKSIZE, T2.CONSUMABLEBLOCKS, T2.GROUPNAME, T2.GROUPID, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLID, T2.THROTTLE, T2.TYPE1, T2.SYSTEMNAME, T2.DEVICEID FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCVDISK' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
      
      String dmprimarykey = (String)((java.util.List)record).get(0);
      if (dmprimarykey != null) {
        ((PreparedStatement)ps).setString(1, dmprimarykey);
      } else {
        ((PreparedStatement)ps).setNull(1, 12);
      }
      // As in the other finders, the open ResultSet is passed on, and the statement is returned
      // only if preparing, binding or executing throws.
      rs = ((PreparedStatement)ps).executeQuery();
    }
    catch (SQLException ex)
    {
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, (PreparedStatement)ps);
        }
      }
      catch (SQLException ex2) {}
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Finds all entities whose DMVOLUME row points at the storage pool key in record index 0. Unlike
   * the key lookup, this query can return zero, one or many rows. A null pool key matches none.
   */
  public Record findDmvolumeByDmstoragepoolKey_Local(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    Object returnObject = null;
    Object ps = null;
    ResultSet rs;
    try
    {
      // The filter is on T2.DMSTORAGEPOOL_DMPRIMARYKEY, the column that Create and Store fill from
      // record index 23, and not on the entity's own key.
      ps = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.BLOCKSIZE, T2.CONSUMABLEBLOCKS, T2.GROUPNAME, T2.GROUPID, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLID, T2.THROTTLE, T2.TYPE1, T2.SYSTEMNAME, T2.DEVICEID FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCVDISK' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");
      
      String dmstoragepool_dmprimarykey_key_dmstoragepool_dmprimarykey = (String)((java.util.List)record).get(0);
      if (dmstoragepool_dmprimarykey_key_dmstoragepool_dmprimarykey != null) {
        ((PreparedStatement)ps).setString(1, dmstoragepool_dmprimarykey_key_dmstoragepool_dmprimarykey);
      } else {
        ((PreparedStatement)ps).setNull(1, 12);
      }
      rs = ((PreparedStatement)ps).executeQuery();
    }
    catch (SQLException ex)
    {
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, (PreparedStatement)ps);
        }
      }
      catch (SQLException ex2) {}
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Binds the pool key from record index 0 to the single placeholder and runs the pool-filtered
   * join. execute reaches this method through case 8.
   */
  public Record findDmvolumeByDmstoragepoolKey_LocalForUpdate(IndexedRecord record, Object connection, WSInteractionSpec spec)
    throws DataStoreAdapterException
  {
    Object returnObject = null;
    Object ps = null;
    ResultSet rs;
    try
    {
      ps = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.BLOCKSIZE, T2.CONSUMABLEBLOCKS, T2.GROUPNAME, T2.GROUPID, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLID, T2.THROTTLE, T2.TYPE1, T2.SYSTEMNAME, T2.DEVICEID FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCVDISK' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");
      
      String dmstoragepool_dmprimarykey_key_dmstoragepool_dmprimarykey = (String)((java.util.List)record).get(0);
      if (dmstoragepool_dmprimarykey_key_dmstoragepool_dmprimarykey != null) {
        ((PreparedStatement)ps).setString(1, dmstoragepool_dmprimarykey_key_dmstoragepool_dmprimarykey);
      } else {
        ((PreparedStatement)ps).setNull(1, 12);
      }
      // Same ownership rule as the other finders: on success the ResultSet, and with it the
      // statement, is left for createCCIRecord.
      rs = ((PreparedStatement)ps).executeQuery();
    }
    catch (SQLException ex)
    {
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, (PreparedStatement)ps);
        }
      }
      catch (SQLException ex2) {}
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Registers the nine function names against case numbers 0 to 8. Lookups are exact and
   * case-sensitive, so spec.getFunctionName() must match these strings. For example, "FindAll"
   * starts with an upper-case F, while "findDmvolumeByDmstoragepoolKey_Local" starts with a
   * lower-case one.
   */
  public DMSVCVDISKBeanFunctionSet_baad80d5()
  {
    this.functionHash.put("Create", new Integer(0));
    this.functionHash.put("Remove", new Integer(1));
    this.functionHash.put("Store", new Integer(2));
    this.functionHash.put("StoreUsingOCC", new Integer(3));
    this.functionHash.put("FindAll", new Integer(4));
    this.functionHash.put("FindByPrimaryKey", new Integer(5));
    this.functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
    this.functionHash.put("findDmvolumeByDmstoragepoolKey_Local", new Integer(7));
    this.functionHash.put("findDmvolumeByDmstoragepoolKey_LocalForUpdate", new Integer(8));
  }
  
  /**
   * Dispatches one interaction by name. For an unregistered name, functionHash.get returns null
   * and the Integer unboxing throws NullPointerException before any SQL runs.
   * DataStoreAdapterException from the called methods propagates through the ResourceException
   * clause.
   */
  public Record execute(WSInteractionSpec spec, IndexedRecord input, Object connection)
    throws ResourceException
  {
    String functionName = spec.getFunctionName();
    Record output = null;
    // The switch has no default branch. Each of the nine registered numbers has its own case, so a
    // registered name always reaches one method.
    switch (((Integer)this.functionHash.get(functionName)).intValue())
    {
    case 0: 
      Create(input, connection, spec); break;
    case 1: 
      Remove(input, connection, spec); break;
    case 2: 
      Store(input, connection, spec); break;
    case 3: 
      StoreUsingOCC(input, connection, spec); break;
    case 4: 
      output = FindAll(input, connection, spec); break;
    case 5: 
      output = FindByPrimaryKey(input, connection, spec); break;
    case 6: 
      output = FindByPrimaryKeyForUpdate(input, connection, spec); break;
    case 7: 
      output = findDmvolumeByDmstoragepoolKey_Local(input, connection, spec); break;
    case 8: 
      output = findDmvolumeByDmstoragepoolKey_LocalForUpdate(input, connection, spec); break;
    }
    // Cases 0 to 3 leave output null, so Create, Remove, Store and StoreUsingOCC yield null here.
    // Cases 4 to 8 return the Record built from their query's ResultSet.
    return output;
  }
}

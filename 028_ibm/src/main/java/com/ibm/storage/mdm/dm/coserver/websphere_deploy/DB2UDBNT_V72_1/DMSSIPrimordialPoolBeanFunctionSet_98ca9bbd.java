/*
 * Persists one entity type across two tables by issuing JDBC statements on a connection the caller
 * supplies: a common row in DMEJB.BASEENTITY, tagged with the discriminator 'DMSSIPrimordialPool',
 * and a detail row in DMEJB.DMSTORAGEPOOL that shares the same DMPRIMARYKEY. Link rows in
 * DMEJB.Dmphysicalpackage_Dmstoragepool tie pools to physical packages. The execute method is the
 * single entry point: it looks up the interaction spec's function name in functionHash and calls
 * the matching operation with the positional IndexedRecord. Write operations return nothing and
 * report zero affected rows as a NoSuchEntityException wrapped in DataStoreAdapterException.
 * Finders run a join query and turn the ResultSet into the returned Record through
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

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * The inherited prepareStatement, returnPreparedStatement and createCCIRecord helpers supply and
 * take back statements on the opaque connection object and turn result sets into records. Every
 * operation takes the same three arguments so that execute can route to any of them in a uniform
 * way.
 */
public class DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd
  extends WSResourceAdapterBase
  implements DataAccessFunctionSet
{
  /**
   * Maps each function name to the integer case that execute switches on. The capacity of 13
   * matches the 13 names the constructor registers. Once the constructor finishes, nothing in this
   * class changes the map.
   */
  private HashMap functionHash = new HashMap(13);

  /**
   * Record layout used by Create, Store and StoreUsingOCC: index 0 is the primary key, 1 the CIM
   * object path, 2 and 5 Long space values, 3 the pool id, 4 a Boolean primordial flag, 6 to 8
   * status and element names, 9 to 18 Integer type and redundancy values, 19 the redundancy string
   * and 20 the storage controller key. The base row is inserted first and the pool row second, so
   * a failure on the second insert leaves the first one in place unless the surrounding
   * transaction rolls it back.
   */
  public void Create(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    // Holds whichever statement is currently open, so the finally block can hand back exactly one
    // statement on any exit path.
    PreparedStatement __ps = null;
    try
    {
      // BASEENTITY gets only the key, the path and the discriminator. Record index 1 is not used
      // again in the pool insert.
      __ps = prepareStatement(theDataStoreConnection, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");

      // A null key or path is bound as SQL NULL with type 12 (java.sql.Types.VARCHAR), because a
      // null cannot be passed to setString. Each nullable String slot below follows the same
      // pattern.
      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(1) != null)
        __ps.setString(2, (java.lang.String) theCCIIndexedRecord.get(1));
      else __ps.setNull(2, 12);

      // The discriminator is written as a constant, not taken from the record. Every finder
      // filters on this same literal, so changing it here without changing the queries would hide
      // newly created rows.
      __ps.setString(3, "DMSSIPrimordialPool");

      // An INSERT that reports zero affected rows is treated like a missing entity and raised as
      // NoSuchEntityException inside DataStoreAdapterException. No SQLException is involved in
      // that case.
      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }

      // The first statement is handed back before the second is prepared. Clearing __ps right
      // after means that if the second prepareStatement throws, the finally block does not return
      // the first statement a second time.
      returnPreparedStatement(theDataStoreConnection, __ps);
      __ps = null;
      // For this insert, record index i binds to parameter i for every i from 2 to 20, and index 0
      // binds to parameter 1. For example, index 9 fills parameter 9, ELEMENTTYPE.
      __ps = prepareStatement(theDataStoreConnection, "INSERT INTO DMEJB.DMSTORAGEPOOL (DMPRIMARYKEY, TOTALMANAGEDSPACE, POOLID, PRIMORDIAL, REMAININGMANAGEDSPACE, STATUS, ELEMENTNAME, CAPELEMENTNAME, ELEMENTTYPE, DELTARESDEF, DELTARESMAX, DELTARESMIN, PACKREDUNDANCYDEF, PACKREDUNDANCYMAX, PACKREDUNDANCYMIN, DATAREDUNDANCYDEF, DATAREDUNDANCYMAX, DATAREDUNDANCYMIN, REDUNDANCY, DMSTORAGECONTROLLER_DMPRIMAR16) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      // Long slots use setLong, and a null is bound with type -5 (java.sql.Types.BIGINT).
      if ((java.lang.Long) theCCIIndexedRecord.get(2) != null)
        __ps.setLong(2, ((java.lang.Long) theCCIIndexedRecord.get(2)).longValue());
      else __ps.setNull(2, -5);

      if ((java.lang.String) theCCIIndexedRecord.get(3) != null)
        __ps.setString(3, (java.lang.String) theCCIIndexedRecord.get(3));
      else __ps.setNull(3, 12);

      // PRIMORDIAL is stored as a short, 1 for true and 0 for false. This slot has no null check,
      // so index 4 must hold a non-null Boolean; a null here ends in a NullPointerException, not
      // in a DataStoreAdapterException.
      __ps.setShort(4, ((java.lang.Boolean) theCCIIndexedRecord.get(4)).booleanValue() ? (short) 1 : (short) 0);

      if ((java.lang.Long) theCCIIndexedRecord.get(5) != null)
        __ps.setLong(5, ((java.lang.Long) theCCIIndexedRecord.get(5)).longValue());
      else __ps.setNull(5, -5);

      if ((java.lang.String) theCCIIndexedRecord.get(6) != null)
        __ps.setString(6, (java.lang.String) theCCIIndexedRecord.get(6));
      else __ps.setNull(6, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(7) != null)
        __ps.setString(7, (java.lang.String) theCCIIndexedRecord.get(7));
      else __ps.setNull(7, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(8) != null)
        __ps.setString(8, (java.lang.String) theCCIIndexedRecord.get(8));
      else __ps.setNull(8, 12);

      // Indexes 9 through 18 are Integer slots bound with setInt, and a null is bound with type 4
      // (java.sql.Types.INTEGER). They cover ELEMENTTYPE and the default, max and min values of
      // the three resilience and redundancy groups.
      if ((java.lang.Integer) theCCIIndexedRecord.get(9) != null)
        __ps.setInt(9, ((java.lang.Integer) theCCIIndexedRecord.get(9)).intValue());
      else __ps.setNull(9, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(10) != null)
        __ps.setInt(10, ((java.lang.Integer) theCCIIndexedRecord.get(10)).intValue());
      else __ps.setNull(10, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(11) != null)
        __ps.setInt(11, ((java.lang.Integer) theCCIIndexedRecord.get(11)).intValue());
      else __ps.setNull(11, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(12) != null)
        __ps.setInt(12, ((java.lang.Integer) theCCIIndexedRecord.get(12)).intValue());
      else __ps.setNull(12, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(13) != null)
        __ps.setInt(13, ((java.lang.Integer) theCCIIndexedRecord.get(13)).intValue());
      else __ps.setNull(13, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(14) != null)
        __ps.setInt(14, ((java.lang.Integer) theCCIIndexedRecord.get(14)).intValue());
      else __ps.setNull(14, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(15) != null)
        __ps.setInt(15, ((java.lang.Integer) theCCIIndexedRecord.get(15)).intValue());
      else __ps.setNull(15, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(16) != null)
        __ps.setInt(16, ((java.lang.Integer) theCCIIndexedRecord.get(16)).intValue());
      else __ps.setNull(16, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(17) != null)
        __ps.setInt(17, ((java.lang.Integer) theCCIIndexedRecord.get(17)).intValue());
      else __ps.setNull(17, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(18) != null)
        __ps.setInt(18, ((java.lang.Integer) theCCIIndexedRecord.get(18)).intValue());
      else __ps.setNull(18, 4);

      // REDUNDANCY is bound as a String, unlike the Integer redundancy limits before it.
      if ((java.lang.String) theCCIIndexedRecord.get(19) != null)
        __ps.setString(19, (java.lang.String) theCCIIndexedRecord.get(19));
      else __ps.setNull(19, 12);

      // Index 20 carries the storage controller's key. The controller finders later match on this
      // column.
      if ((java.lang.String) theCCIIndexedRecord.get(20) != null)
        __ps.setString(20, (java.lang.String) theCCIIndexedRecord.get(20));
      else __ps.setNull(20, 12);

      // This check applies to the pool row. The base row was already inserted successfully before
      // this point.
      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException __ex)
    {
      // Every SQLException from preparing, binding or executing is wrapped with the "DSA_ERROR"
      // key and this class. The NoSuchEntityException cases above are not SQLExceptions, so they
      // pass through this catch unchanged.
      throw new DataStoreAdapterException("DSA_ERROR", __ex, getClass());
    }
    finally
    {
      // A failure while handing back the statement is swallowed, so it cannot replace an exception
      // already being thrown from the try block.
      try
      {
        if (__ps != null)
          returnPreparedStatement(theDataStoreConnection, __ps); 
      }
      catch (SQLException e) {
      }
    }
  }

  /**
   * Only record index 0, the primary key, is read. The base row is deleted before the pool row,
   * and if the first delete matches nothing, the exception stops the method before the second
   * delete runs.
   */
  public void Remove(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    try
    {
      // The key alone decides which base row is deleted; the discriminator is not checked in this
      // statement.
      __ps = prepareStatement(theDataStoreConnection, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      // Zero deleted rows means no entity with this key existed, and that is reported as
      // NoSuchEntityException.
      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }

      returnPreparedStatement(theDataStoreConnection, __ps);
      __ps = null;
      // The pool row is found by the same key as the base row, since both tables share
      // DMPRIMARYKEY.
      __ps = prepareStatement(theDataStoreConnection, "DELETE FROM DMEJB.DMSTORAGEPOOL  WHERE DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException __ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", __ex, getClass());
    }
    finally
    {
      try
      {
        if (__ps != null)
          returnPreparedStatement(theDataStoreConnection, __ps); 
      }
      catch (SQLException e) {
      }
    }
  }

  /**
   * Uses the same record layout as Create, but the key moves into the WHERE clause as the last
   * parameter. Both UPDATEs must each affect at least one row, or the method throws.
   */
  public void Store(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    try
    {
      __ps = prepareStatement(theDataStoreConnection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

      // The key goes to parameter 3, the WHERE placeholder, while the path goes to parameter 1.
      // The order of the SET list, not the record order, decides the parameter numbers.
      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(3, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(3, 12);

      // The path is the only data column of BASEENTITY taken from the record. The discriminator is
      // reset to the constant below.
      if ((java.lang.String) theCCIIndexedRecord.get(1) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(1));
      else __ps.setNull(1, 12);

      __ps.setString(2, "DMSSIPrimordialPool");

      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }

      returnPreparedStatement(theDataStoreConnection, __ps);
      __ps = null;
      // In this UPDATE every data slot moves down by one compared with Create: record index i
      // binds to parameter i-1 for i from 2 to 20, and the key binds to parameter 20. For example,
      // index 2 fills parameter 1, TOTALMANAGEDSPACE, and index 20 fills parameter 19, the
      // controller key.
      __ps = prepareStatement(theDataStoreConnection, "UPDATE DMEJB.DMSTORAGEPOOL  SET TOTALMANAGEDSPACE = ?, POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?");

      // The key fills the twentieth placeholder, the one after WHERE DMPRIMARYKEY.
      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(20, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(20, 12);

      // TOTALMANAGEDSPACE is the first SET column, so it receives record index 2 as parameter 1.
      if ((java.lang.Long) theCCIIndexedRecord.get(2) != null)
        __ps.setLong(1, ((java.lang.Long) theCCIIndexedRecord.get(2)).longValue());
      else __ps.setNull(1, -5);

      if ((java.lang.String) theCCIIndexedRecord.get(3) != null)
        __ps.setString(2, (java.lang.String) theCCIIndexedRecord.get(3));
      else __ps.setNull(2, 12);

      // As in Create, index 4 must be a non-null Boolean, written as 1 or 0, here into parameter
      // 3, PRIMORDIAL.
      __ps.setShort(3, ((java.lang.Boolean) theCCIIndexedRecord.get(4)).booleanValue() ? (short) 1 : (short) 0);

      if ((java.lang.Long) theCCIIndexedRecord.get(5) != null)
        __ps.setLong(4, ((java.lang.Long) theCCIIndexedRecord.get(5)).longValue());
      else __ps.setNull(4, -5);

      if ((java.lang.String) theCCIIndexedRecord.get(6) != null)
        __ps.setString(5, (java.lang.String) theCCIIndexedRecord.get(6));
      else __ps.setNull(5, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(7) != null)
        __ps.setString(6, (java.lang.String) theCCIIndexedRecord.get(7));
      else __ps.setNull(6, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(8) != null)
        __ps.setString(7, (java.lang.String) theCCIIndexedRecord.get(8));
      else __ps.setNull(7, 12);

      if ((java.lang.Integer) theCCIIndexedRecord.get(9) != null)
        __ps.setInt(8, ((java.lang.Integer) theCCIIndexedRecord.get(9)).intValue());
      else __ps.setNull(8, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(10) != null)
        __ps.setInt(9, ((java.lang.Integer) theCCIIndexedRecord.get(10)).intValue());
      else __ps.setNull(9, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(11) != null)
        __ps.setInt(10, ((java.lang.Integer) theCCIIndexedRecord.get(11)).intValue());
      else __ps.setNull(10, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(12) != null)
        __ps.setInt(11, ((java.lang.Integer) theCCIIndexedRecord.get(12)).intValue());
      else __ps.setNull(11, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(13) != null)
        __ps.setInt(12, ((java.lang.Integer) theCCIIndexedRecord.get(13)).intValue());
      else __ps.setNull(12, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(14) != null)
        __ps.setInt(13, ((java.lang.Integer) theCCIIndexedRecord.get(14)).intValue());
      else __ps.setNull(13, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(15) != null)
        __ps.setInt(14, ((java.lang.Integer) theCCIIndexedRecord.get(15)).intValue());
      else __ps.setNull(14, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(16) != null)
        __ps.setInt(15, ((java.lang.Integer) theCCIIndexedRecord.get(16)).intValue());
      else __ps.setNull(15, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(17) != null)
        __ps.setInt(16, ((java.lang.Integer) theCCIIndexedRecord.get(17)).intValue());
      else __ps.setNull(16, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(18) != null)
        __ps.setInt(17, ((java.lang.Integer) theCCIIndexedRecord.get(18)).intValue());
      else __ps.setNull(17, 4);

      if ((java.lang.String) theCCIIndexedRecord.get(19) != null)
        __ps.setString(18, (java.lang.String) theCCIIndexedRecord.get(19));
      else __ps.setNull(18, 12);

      // The controller key from index 20 ends up in parameter 19, just before the WHERE key.
      if ((java.lang.String) theCCIIndexedRecord.get(20) != null)
        __ps.setString(19, (java.lang.String) theCCIIndexedRecord.get(20));
      else __ps.setNull(19, 12);

      // Zero updated rows means the key matched no pool row, and that is reported as a missing
      // entity.
      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException __ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", __ex, getClass());
    }
    finally
    {
      try
      {
        if (__ps != null)
          returnPreparedStatement(theDataStoreConnection, __ps); 
      }
      catch (SQLException e) {
      }
    }
  }

  /**
   * Issues the same two UPDATE statements with the same parameter mapping as Store. Both WHERE
   * clauses match on DMPRIMARYKEY alone.
   */
  public void StoreUsingOCC(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    try
    {
      __ps = prepareStatement(theDataStoreConnection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(3, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(3, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(1) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(1));
      else __ps.setNull(1, 12);

      theCCIInteractionSpec.getOldRecord();
      __ps.setString(2, "DMSSIPrimordialPool");

      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }

      returnPreparedStatement(theDataStoreConnection, __ps);
      __ps = null;
      __ps = prepareStatement(theDataStoreConnection, "UPDATE DMEJB.DMSTORAGEPOOL  SET TOTALMANAGEDSPACE = ?, POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(20, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(20, 12);

      if ((java.lang.Long) theCCIIndexedRecord.get(2) != null)
        __ps.setLong(1, ((java.lang.Long) theCCIIndexedRecord.get(2)).longValue());
      else __ps.setNull(1, -5);

      if ((java.lang.String) theCCIIndexedRecord.get(3) != null)
        __ps.setString(2, (java.lang.String) theCCIIndexedRecord.get(3));
      else __ps.setNull(2, 12);

      __ps.setShort(3, ((java.lang.Boolean) theCCIIndexedRecord.get(4)).booleanValue() ? (short) 1 : (short) 0);

      if ((java.lang.Long) theCCIIndexedRecord.get(5) != null)
        __ps.setLong(4, ((java.lang.Long) theCCIIndexedRecord.get(5)).longValue());
      else __ps.setNull(4, -5);

      if ((java.lang.String) theCCIIndexedRecord.get(6) != null)
        __ps.setString(5, (java.lang.String) theCCIIndexedRecord.get(6));
      else __ps.setNull(5, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(7) != null)
        __ps.setString(6, (java.lang.String) theCCIIndexedRecord.get(7));
      else __ps.setNull(6, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(8) != null)
        __ps.setString(7, (java.lang.String) theCCIIndexedRecord.get(8));
      else __ps.setNull(7, 12);

      if ((java.lang.Integer) theCCIIndexedRecord.get(9) != null)
        __ps.setInt(8, ((java.lang.Integer) theCCIIndexedRecord.get(9)).intValue());
      else __ps.setNull(8, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(10) != null)
        __ps.setInt(9, ((java.lang.Integer) theCCIIndexedRecord.get(10)).intValue());
      else __ps.setNull(9, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(11) != null)
        __ps.setInt(10, ((java.lang.Integer) theCCIIndexedRecord.get(11)).intValue());
      else __ps.setNull(10, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(12) != null)
        __ps.setInt(11, ((java.lang.Integer) theCCIIndexedRecord.get(12)).intValue());
      else __ps.setNull(11, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(13) != null)
        __ps.setInt(12, ((java.lang.Integer) theCCIIndexedRecord.get(13)).intValue());
      else __ps.setNull(12, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(14) != null)
        __ps.setInt(13, ((java.lang.Integer) theCCIIndexedRecord.get(14)).intValue());
      else __ps.setNull(13, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(15) != null)
        __ps.setInt(14, ((java.lang.Integer) theCCIIndexedRecord.get(15)).intValue());
      else __ps.setNull(14, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(16) != null)
        __ps.setInt(15, ((java.lang.Integer) theCCIIndexedRecord.get(16)).intValue());
      else __ps.setNull(15, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(17) != null)
        __ps.setInt(16, ((java.lang.Integer) theCCIIndexedRecord.get(17)).intValue());
      else __ps.setNull(16, 4);

      if ((java.lang.Integer) theCCIIndexedRecord.get(18) != null)
        __ps.setInt(17, ((java.lang.Integer) theCCIIndexedRecord.get(18)).intValue());
      else __ps.setNull(17, 4);

      if ((java.lang.String) theCCIIndexedRecord.get(19) != null)
        __ps.setString(18, (java.lang.String) theCCIIndexedRecord.get(19));
      else __ps.setNull(18, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(20) != null)
        __ps.setString(19, (java.lang.String) theCCIIndexedRecord.get(20));
      else __ps.setNull(19, 12);

      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException __ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", __ex, getClass());
    }
    finally
    {
      try
      {
        if (__ps != null)
          returnPreparedStatement(theDataStoreConnection, __ps); 
      }
      catch (SQLException e) {
      }
    }
  }

  /**
   * Returns every entity of this discriminator by joining base and pool rows on DMPRIMARYKEY. The
   * input record is not read, and an empty result still produces a record built from an empty
   * ResultSet.
   */
  public Record FindAll(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    ResultSet __resultset = null;
    try
    {
      // The statement is used inline and never stored, so this method does not hand it back. The
      // select list has 23 columns, ending with the pool table's own DMPRIMARYKEY, one more than
      // the keyed finders return.
      __resultset = prepareStatement(theDataStoreConnection, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"TOTALMANAGEDSPACE\",  q2.\"POOLID\",  q2.\"PRIMORDIAL\",  q2.\"REMAININGMANAGEDSPACE\",  q2.\"STATUS\",  q2.\"ELEMENTNAME\",  q2.\"CAPELEMENTNAME\",  q2.\"ELEMENTTYPE\",  q2.\"DELTARESDEF\",  q2.\"DELTARESMAX\",  q2.\"DELTARESMIN\",  q2.\"PACKREDUNDANCYDEF\",  q2.\"PACKREDUNDANCYMAX\",  q2.\"PACKREDUNDANCYMIN\",  q2.\"DATAREDUNDANCYDEF\",  q2.\"DATAREDUNDANCYMAX\",  q2.\"DATAREDUNDANCYMIN\",  q2.\"REDUNDANCY\",  q2.\"DMSTORAGECONTROLLER_DMPRIMAR16\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGEPOOL q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSIPrimordialPool')").executeQuery();

    }
    catch (SQLException __ex3)
    {
      throw new DataStoreAdapterException("DSA_ERROR", __ex3, getClass());
    }
    // Reached only when the query succeeded. createCCIRecord builds the returned Record from the
    // still-open ResultSet.
    return createCCIRecord(theDataStoreConnection, __resultset);
  }

  /**
   * Looks up one entity by the key in record index 0. A key with no matching row, or a row with a
   * different discriminator, yields a record built from an empty ResultSet and not an exception.
   */
  public Record FindByPrimaryKey(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    ResultSet __resultset = null;
    try
    {
      // The discriminator filter keeps rows of other entity types that share BASEENTITY from being
      // returned under this type.
      __ps = prepareStatement(theDataStoreConnection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      // On success the statement stays open here, because the ResultSet passed to createCCIRecord
      // depends on it.
      __resultset = __ps.executeQuery();

    }
    catch (SQLException __ex3)
    {
      // Only on failure is the statement handed back here, quietly, before the SQLException is
      // wrapped and rethrown.
      returnStatementQuietly(theDataStoreConnection, __ps);
      throw new DataStoreAdapterException("DSA_ERROR", __ex3, getClass());
    }
    // The ResultSet is converted into the Record the caller receives from execute.
    return createCCIRecord(theDataStoreConnection, __resultset);
  }

  /**
   * Sends exactly the same SQL text as FindByPrimaryKey, with no locking clause added, and binds
   * index 0 the same way.
   */
  public Record FindByPrimaryKeyForUpdate(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    ResultSet __resultset = null;
    try
    {
      __ps = prepareStatement(theDataStoreConnection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      __resultset = __ps.executeQuery();

    }
    catch (SQLException __ex3)
    {
      returnStatementQuietly(theDataStoreConnection, __ps);
      throw new DataStoreAdapterException("DSA_ERROR", __ex3, getClass());
    }
    return createCCIRecord(theDataStoreConnection, __resultset);
  }

  /**
   * Returns the entities of this type whose pool row points at the storage controller key given in
   * record index 0.
   */
  public Record findDmstoragepoolByDmstoragecontrollerKey_Local(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    ResultSet __resultset = null;
    try
    {
      // Filters on the pool table's controller column, the one that Create and Store fill from
      // record index 20.
      __ps = prepareStatement(theDataStoreConnection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      __resultset = __ps.executeQuery();

    }
    catch (SQLException __ex3)
    {
      returnStatementQuietly(theDataStoreConnection, __ps);
      throw new DataStoreAdapterException("DSA_ERROR", __ex3, getClass());
    }
    return createCCIRecord(theDataStoreConnection, __resultset);
  }

  /**
   * Uses the same query text and binding as the non-ForUpdate controller finder.
   */
  public Record findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    ResultSet __resultset = null;
    try
    {
      __ps = prepareStatement(theDataStoreConnection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      __resultset = __ps.executeQuery();

    }
    catch (SQLException __ex3)
    {
      returnStatementQuietly(theDataStoreConnection, __ps);
      throw new DataStoreAdapterException("DSA_ERROR", __ex3, getClass());
    }
    return createCCIRecord(theDataStoreConnection, __resultset);
  }

  /**
   * Returns the entities of this type linked to the physical package key in record index 0,
   * through the join table.
   */
  public Record findDmstoragepoolByDmphysicalpackageKey_Local(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    ResultSet __resultset = null;
    try
    {
      // T3 links a pool key to a package key. A pool linked to the same package twice would appear
      // twice in the result.
      __ps = prepareStatement(theDataStoreConnection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2, DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      __resultset = __ps.executeQuery();

    }
    catch (SQLException __ex3)
    {
      returnStatementQuietly(theDataStoreConnection, __ps);
      throw new DataStoreAdapterException("DSA_ERROR", __ex3, getClass());
    }
    return createCCIRecord(theDataStoreConnection, __resultset);
  }

  /**
   * Uses the same query text and binding as the non-ForUpdate physical package finder.
   */
  public Record findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    ResultSet __resultset = null;
    try
    {
      __ps = prepareStatement(theDataStoreConnection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2, DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(1, 12);

      __resultset = __ps.executeQuery();

    }
    catch (SQLException __ex3)
    {
      returnStatementQuietly(theDataStoreConnection, __ps);
      throw new DataStoreAdapterException("DSA_ERROR", __ex3, getClass());
    }
    return createCCIRecord(theDataStoreConnection, __resultset);
  }

  /**
   * Hands a statement back while ignoring both null and any SQLException, so the finders' catch
   * blocks can clean up without masking the SQLException they are about to wrap.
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
   * Expects the pool key in record index 0 and the physical package key in index 1, which is the
   * reverse of the column order in the INSERT.
   */
  public void CreateDmstoragepoolDmphysicalpackageTuple(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    try
    {
      __ps = prepareStatement(theDataStoreConnection, "INSERT INTO DMEJB.Dmphysicalpackage_Dmstoragepool (DMPHYSICALPACKAGE_DMPRIMARYKEY, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?)");

      // The pool key goes to parameter 2, DMSTORAGEPOOL_DMPRIMARYKEY.
      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(2, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(2, 12);

      // The package key goes to parameter 1, DMPHYSICALPACKAGE_DMPRIMARYKEY.
      if ((java.lang.String) theCCIIndexedRecord.get(1) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(1));
      else __ps.setNull(1, 12);

      // An insert that adds no link row is reported the same way as a missing entity.
      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException __ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", __ex, getClass());
    }
    finally
    {
      try
      {
        if (__ps != null)
          returnPreparedStatement(theDataStoreConnection, __ps); 
      }
      catch (SQLException e) {
      }
    }
  }

  /**
   * Uses the same record layout as the tuple create: index 0 is the pool key and index 1 the
   * package key, crossed over to parameters 2 and 1.
   */
  public void RemoveDmstoragepoolDmphysicalpackageTuple(IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection, WSInteractionSpec theCCIInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement __ps = null;
    try
    {
      // Both keys must match for a link row to be deleted, so only that one pool-to-package pair
      // is removed.
      __ps = prepareStatement(theDataStoreConnection, "DELETE FROM DMEJB.Dmphysicalpackage_Dmstoragepool  WHERE DMPHYSICALPACKAGE_DMPRIMARYKEY = ? AND DMSTORAGEPOOL_DMPRIMARYKEY = ?");

      if ((java.lang.String) theCCIIndexedRecord.get(0) != null)
        __ps.setString(2, (java.lang.String) theCCIIndexedRecord.get(0));
      else __ps.setNull(2, 12);

      if ((java.lang.String) theCCIIndexedRecord.get(1) != null)
        __ps.setString(1, (java.lang.String) theCCIIndexedRecord.get(1));
      else __ps.setNull(1, 12);

      // If no such link exists, zero rows are deleted and the method throws NoSuchEntityException.
      if (__ps.executeUpdate() == 0)
      {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException __ex)
    {
      throw new DataStoreAdapterException("DSA_ERROR", __ex, getClass());
    }
    finally
    {
      try
      {
        if (__ps != null)
          returnPreparedStatement(theDataStoreConnection, __ps); 
      }
      catch (SQLException e) {
      }
    }
  }

  /**
   * Registers the 13 operation names with ids 0 to 12. Each id must match its case in execute;
   * adding an operation means adding both a map entry and a case.
   */
  public DMSSIPrimordialPoolBeanFunctionSet_98ca9bbd() {
    this.functionHash.put("Create", new Integer(0));
    this.functionHash.put("Remove", new Integer(1));
    this.functionHash.put("Store", new Integer(2));
    this.functionHash.put("StoreUsingOCC", new Integer(3));
    this.functionHash.put("FindAll", new Integer(4));
    this.functionHash.put("FindByPrimaryKey", new Integer(5));
    this.functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
    this.functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_Local", new Integer(7));
    this.functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate", new Integer(8));
    this.functionHash.put("findDmstoragepoolByDmphysicalpackageKey_Local", new Integer(9));
    this.functionHash.put("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate", new Integer(10));
    this.functionHash.put("CreateDmstoragepoolDmphysicalpackageTuple", new Integer(11));
    this.functionHash.put("RemoveDmstoragepoolDmphysicalpackageTuple", new Integer(12));
  }

  /**
   * Routes one interaction to its operation and returns that operation's Record. Create, Remove,
   * Store, StoreUsingOCC and the two tuple operations leave the result null.
   */
  public Record execute(WSInteractionSpec theCCIInteractionSpec, IndexedRecord theCCIIndexedRecord, Object theDataStoreConnection)
    throws ResourceException
  {
    Record theRecord = null;

    // The function name must be one of the registered keys. An unknown name makes get return null,
    // and unboxing it throws NullPointerException before any statement is prepared.
    int opID = ((Integer)this.functionHash.get(theCCIInteractionSpec.getFunctionName())).intValue();
    switch (opID)
    {
    // Cases 0 to 3 are entity writes that produce no record.
    case 0:
      Create(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 1:
      Remove(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 2:
      Store(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 3:
      StoreUsingOCC(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    // Cases 4 to 10 are finders whose Record comes from createCCIRecord.
    case 4:
      theRecord = FindAll(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 5:
      theRecord = FindByPrimaryKey(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 6:
      theRecord = FindByPrimaryKeyForUpdate(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 7:
      theRecord = findDmstoragepoolByDmstoragecontrollerKey_Local(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 8:
      theRecord = findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 9:
      theRecord = findDmstoragepoolByDmphysicalpackageKey_Local(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 10:
      theRecord = findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 11:
      CreateDmstoragepoolDmphysicalpackageTuple(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
      break;
    case 12:
      RemoveDmstoragepoolDmphysicalpackageTuple(theCCIIndexedRecord, theDataStoreConnection, theCCIInteractionSpec);
    }

    // After a write, or after one of the tuple operations in cases 11 and 12, this is still null.
    return theRecord;
  }
}

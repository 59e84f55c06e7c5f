/*
 * Maps one kind of persistent entity onto two joined tables, DMEJB.BASEENTITY and
 * DMEJB.DMSTORAGECONTROLLER, which share the DMPRIMARYKEY column. Rows are told apart by the
 * literal 'DMSVC' in DISCRIM_BASEENTITY. The execute method takes a function name from the
 * interaction spec, looks up its index in functionHash and calls the matching method. The write
 * methods run two statements on the same connection, base table first, and return nothing. The
 * finder methods run one joined SELECT and hand the open result set to createCCIRecord, so it can
 * be returned to the caller as a Record.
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
 * Each operation takes the same inputs: an IndexedRecord of values, an opaque connection, and the
 * interaction spec. The Java positions of a value in inRecord are fixed across every write method:
 * 0 key, 1 CIMOBJECTPATH, 2 VENDOR, 3 TYPE1, 4 MODEL, 5 SERIAL, 6 and 7 the two status Integers, 8
 * IPADDRESS, 9 ELEMENTNAME, 10 CIMOM, 11 to 14 the four capacity Longs, 15 NAME and 16 TIMEZONE.
 */
public class DMSVCBeanFunctionSet_247498df
  extends WSResourceAdapterBase
  implements DataAccessFunctionSet
{
  // Maps function names to their dispatch index in execute
  private HashMap functionHash = new HashMap(9);
  
  /**
   * Inserts one entity as a pair of rows with the same key, which is inRecord.get(0). The base row
   * is written first, then the controller row. If the second insert fails, the first row has
   * already been executed, and this method does not undo it itself.
   */
  public void Create(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    // Kept outside the try block so the finally block can return whichever statement is still open
    // when an exception is thrown.
    PreparedStatement ps = null;
    try
    {
      ps = prepareStatement(connection, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
      // The casts assume each slot holds the Java type shown (String, Long or Integer). A slot
      // with another type throws ClassCastException, which the SQLException handler does not
      // catch.
      String sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        // A null value is bound as SQL NULL. The code 12 is java.sql.Types.VARCHAR, so the driver
        // knows the column type without a value.
        ps.setNull(1, 12);
      }
      sField = (String)inRecord.get(1);
      if (sField != null) {
        ps.setString(2, sField);
      } else {
        ps.setNull(2, 12);
      }
      // The discriminator is always written as 'DMSVC'. Every finder filters on this same literal,
      // so rows inserted here are the only ones they return.
      ps.setString(3, "DMSVC");
      // An insert that reports zero affected rows is treated the same as a missing entity: the
      // NoSuchEntityException is wrapped in a DataStoreAdapterException.
      if (ps.executeUpdate() == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      // The first statement is returned before the second is prepared. Clearing ps right after
      // stops the finally block from returning this statement a second time if the next prepare
      // throws.
      returnPreparedStatement(connection, ps);
      ps = null;
      // The sixteen parameters here follow the column list, not the inRecord order. For example,
      // parameter 2 (ALLOCATEDCAPACITY) comes from slot 11, and parameter 8 (VENDOR) comes from
      // slot 2.
      ps = prepareStatement(connection, "INSERT INTO DMEJB.DMSTORAGECONTROLLER (DMPRIMARYKEY, ALLOCATEDCAPACITY, AVAILABLECAPACITY, BACKENDSTORAGECAPACITY, POOLCAPACITY, NAME, TIMEZONE, VENDOR, TYPE1, MODEL, SERIAL, ENABLEDSTATUS, REQUESTEDSTATUS, IPADDRESS, ELEMENTNAME, CIMOM) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      
      // The key is read again from slot 0, so both rows get the same DMPRIMARYKEY. This is the
      // value the finders join on.
      sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      Long lngField = (Long)inRecord.get(11);
      if (lngField != null) {
        ps.setLong(2, lngField.longValue());
      } else {
        // The code -5 is java.sql.Types.BIGINT, the SQL type that matches the Long capacity
        // values.
        ps.setNull(2, -5);
      }
      lngField = (Long)inRecord.get(12);
      if (lngField != null) {
        ps.setLong(3, lngField.longValue());
      } else {
        ps.setNull(3, -5);
      }
      lngField = (Long)inRecord.get(13);
      if (lngField != null) {
        ps.setLong(4, lngField.longValue());
      } else {
        ps.setNull(4, -5);
      }
      lngField = (Long)inRecord.get(14);
      if (lngField != null) {
        ps.setLong(5, lngField.longValue());
      } else {
        ps.setNull(5, -5);
      }
      sField = (String)inRecord.get(15);
      if (sField != null) {
        ps.setString(6, sField);
      } else {
        ps.setNull(6, 12);
      }
      sField = (String)inRecord.get(16);
      if (sField != null) {
        ps.setString(7, sField);
      } else {
        ps.setNull(7, 12);
      }
      sField = (String)inRecord.get(2);
      if (sField != null) {
        ps.setString(8, sField);
      } else {
        ps.setNull(8, 12);
      }
      sField = (String)inRecord.get(3);
      if (sField != null) {
        ps.setString(9, sField);
      } else {
        ps.setNull(9, 12);
      }
      sField = (String)inRecord.get(4);
      if (sField != null) {
        ps.setString(10, sField);
      } else {
        ps.setNull(10, 12);
      }
      sField = (String)inRecord.get(5);
      if (sField != null) {
        ps.setString(11, sField);
      } else {
        ps.setNull(11, 12);
      }
      // Slots 6 and 7 are Integers bound with setInt. Their null case uses the code 4, which is
      // java.sql.Types.INTEGER.
      Integer intField = (Integer)inRecord.get(6);
      if (intField != null) {
        ps.setInt(12, intField.intValue());
      } else {
        ps.setNull(12, 4);
      }
      intField = (Integer)inRecord.get(7);
      if (intField != null) {
        ps.setInt(13, intField.intValue());
      } else {
        ps.setNull(13, 4);
      }
      sField = (String)inRecord.get(8);
      if (sField != null) {
        ps.setString(14, sField);
      } else {
        ps.setNull(14, 12);
      }
      sField = (String)inRecord.get(9);
      if (sField != null) {
        ps.setString(15, sField);
      } else {
        ps.setNull(15, 12);
      }
      sField = (String)inRecord.get(10);
      if (sField != null) {
        ps.setString(16, sField);
      } else {
        ps.setNull(16, 12);
      }
      // If this check throws after the base row was inserted, the base row is left behind in this
      // method, just as it is when an SQLException is thrown.
      if (ps.executeUpdate() == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
    }
    catch (SQLException ex)
    {
      // Any JDBC failure from preparing, binding or executing is wrapped with the same "DSA_ERROR"
      // key used for the zero-row case. Callers tell the two apart by the cause.
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    finally
    {
      // Exceptions from returning the statement are swallowed. That way the original exception, if
      // there is one, is the one that reaches the caller.
      try
      {
        if (ps != null) {
          returnPreparedStatement(connection, ps);
        }
      }
      catch (SQLException ignored) {}
    }
  }
  
  /**
   * Deletes both rows for the key in inRecord.get(0): the base row first, then the controller row.
   * Only slot 0 is read. A delete that matches no row throws, so removing a key that is already
   * gone fails at the first statement.
   */
  public void Remove(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    try
    {
      // This delete does not filter on the discriminator. A base row with this key is removed
      // whatever its DISCRIM_BASEENTITY value.
      ps = prepareStatement(connection, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
      String sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      if (ps.executeUpdate() == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      // This follows the same handover pattern as Create: the first statement is returned and ps
      // is cleared before the second prepare, so the finally block never returns the statement
      // twice.
      returnPreparedStatement(connection, ps);
      ps = null;
      ps = prepareStatement(connection, "DELETE FROM DMEJB.DMSTORAGECONTROLLER  WHERE DMPRIMARYKEY = ?");
      
      sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      // If the base row was deleted but no controller row matches, this throws after the first
      // delete has already run.
      if (ps.executeUpdate() == 0) {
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
      catch (SQLException ignored) {}
    }
  }
  
  /**
   * Updates both rows for the key in slot 0, base table first, using the same slot layout as
   * Create. The key goes into the WHERE clause, so its parameter index is the last one, not the
   * first.
   */
  public void Store(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    try
    {
      // In this statement the key binds to parameter 3 and CIMOBJECTPATH to parameter 1. This is
      // why the binding below does not go in index order.
      ps = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
      String sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(3, sField);
      } else {
        ps.setNull(3, 12);
      }
      sField = (String)inRecord.get(1);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      // Every update rewrites the discriminator to 'DMSVC', so a stored row stays visible to the
      // finders.
      ps.setString(2, "DMSVC");
      if (ps.executeUpdate() == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      returnPreparedStatement(connection, ps);
      ps = null;
      // The key is parameter 16 in the WHERE clause. The fifteen SET columns shift down by one
      // compared with Create: for example, ALLOCATEDCAPACITY is parameter 1 here but parameter 2
      // in the insert.
      ps = prepareStatement(connection, "UPDATE DMEJB.DMSTORAGECONTROLLER  SET ALLOCATEDCAPACITY = ?, AVAILABLECAPACITY = ?, BACKENDSTORAGECAPACITY = ?, POOLCAPACITY = ?, NAME = ?, TIMEZONE = ?, VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?");
      
      sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(16, sField);
      } else {
        ps.setNull(16, 12);
      }
      Long lngField = (Long)inRecord.get(11);
      if (lngField != null) {
        ps.setLong(1, lngField.longValue());
      } else {
        ps.setNull(1, -5);
      }
      lngField = (Long)inRecord.get(12);
      if (lngField != null) {
        ps.setLong(2, lngField.longValue());
      } else {
        ps.setNull(2, -5);
      }
      lngField = (Long)inRecord.get(13);
      if (lngField != null) {
        ps.setLong(3, lngField.longValue());
      } else {
        ps.setNull(3, -5);
      }
      lngField = (Long)inRecord.get(14);
      if (lngField != null) {
        ps.setLong(4, lngField.longValue());
      } else {
        ps.setNull(4, -5);
      }
      sField = (String)inRecord.get(15);
      if (sField != null) {
        ps.setString(5, sField);
      } else {
        ps.setNull(5, 12);
      }
      sField = (String)inRecord.get(16);
      if (sField != null) {
        ps.setString(6, sField);
      } else {
        ps.setNull(6, 12);
      }
      sField = (String)inRecord.get(2);
      if (sField != null) {
        ps.setString(7, sField);
      } else {
        ps.setNull(7, 12);
      }
      sField = (String)inRecord.get(3);
      if (sField != null) {
        ps.setString(8, sField);
      } else {
        ps.setNull(8, 12);
      }
      sField = (String)inRecord.get(4);
      if (sField != null) {
        ps.setString(9, sField);
      } else {
        ps.setNull(9, 12);
      }
      sField = (String)inRecord.get(5);
      if (sField != null) {
        ps.setString(10, sField);
      } else {
        ps.setNull(10, 12);
      }
      // The status Integers from slots 6 and 7 go to parameters 11 and 12. In the insert they were
      // 12 and 13, because the key is no longer the first parameter.
      Integer intField = (Integer)inRecord.get(6);
      if (intField != null) {
        ps.setInt(11, intField.intValue());
      } else {
        ps.setNull(11, 4);
      }
      intField = (Integer)inRecord.get(7);
      if (intField != null) {
        ps.setInt(12, intField.intValue());
      } else {
        ps.setNull(12, 4);
      }
      sField = (String)inRecord.get(8);
      if (sField != null) {
        ps.setString(13, sField);
      } else {
        ps.setNull(13, 12);
      }
      sField = (String)inRecord.get(9);
      if (sField != null) {
        ps.setString(14, sField);
      } else {
        ps.setNull(14, 12);
      }
      sField = (String)inRecord.get(10);
      if (sField != null) {
        ps.setString(15, sField);
      } else {
        ps.setNull(15, 12);
      }
      // Zero updated rows means no controller row has this key. The base row may already have been
      // updated by the first statement.
      if (ps.executeUpdate() == 0) {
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
      catch (SQLException ignored) {}
    }
  }
  
  /**
   * Runs the same two UPDATE statements, with the same bindings and zero-row checks, as Store. The
   * WHERE clauses match on DMPRIMARYKEY only, and no value from the old record is bound into them.
   */
  public void StoreUsingOCC(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    try
    {
      ps = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
      String sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(3, sField);
      } else {
        ps.setNull(3, 12);
      }
      sField = (String)inRecord.get(1);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      wsis.getOldRecord();
      ps.setString(2, "DMSVC");
      if (ps.executeUpdate() == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      returnPreparedStatement(connection, ps);
      ps = null;
      ps = prepareStatement(connection, "UPDATE DMEJB.DMSTORAGECONTROLLER  SET ALLOCATEDCAPACITY = ?, AVAILABLECAPACITY = ?, BACKENDSTORAGECAPACITY = ?, POOLCAPACITY = ?, NAME = ?, TIMEZONE = ?, VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?");
      
      sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(16, sField);
      } else {
        ps.setNull(16, 12);
      }
      Long lngField = (Long)inRecord.get(11);
      if (lngField != null) {
        ps.setLong(1, lngField.longValue());
      } else {
        ps.setNull(1, -5);
      }
      lngField = (Long)inRecord.get(12);
      if (lngField != null) {
        ps.setLong(2, lngField.longValue());
      } else {
        ps.setNull(2, -5);
      }
      lngField = (Long)inRecord.get(13);
      if (lngField != null) {
        ps.setLong(3, lngField.longValue());
      } else {
        ps.setNull(3, -5);
      }
      lngField = (Long)inRecord.get(14);
      if (lngField != null) {
        ps.setLong(4, lngField.longValue());
      } else {
        ps.setNull(4, -5);
      }
      sField = (String)inRecord.get(15);
      if (sField != null) {
        ps.setString(5, sField);
      } else {
        ps.setNull(5, 12);
      }
      sField = (String)inRecord.get(16);
      if (sField != null) {
        ps.setString(6, sField);
      } else {
        ps.setNull(6, 12);
      }
      sField = (String)inRecord.get(2);
      if (sField != null) {
        ps.setString(7, sField);
      } else {
        ps.setNull(7, 12);
      }
      sField = (String)inRecord.get(3);
      if (sField != null) {
        ps.setString(8, sField);
      } else {
        ps.setNull(8, 12);
      }
      sField = (String)inRecord.get(4);
      if (sField != null) {
        ps.setString(9, sField);
      } else {
        ps.setNull(9, 12);
      }
      sField = (String)inRecord.get(5);
      if (sField != null) {
        ps.setString(10, sField);
      } else {
        ps.setNull(10, 12);
      }
      Integer intField = (Integer)inRecord.get(6);
      if (intField != null) {
        ps.setInt(11, intField.intValue());
      } else {
        ps.setNull(11, 4);
      }
      intField = (Integer)inRecord.get(7);
      if (intField != null) {
        ps.setInt(12, intField.intValue());
      } else {
        ps.setNull(12, 4);
      }
      sField = (String)inRecord.get(8);
      if (sField != null) {
        ps.setString(13, sField);
      } else {
        ps.setNull(13, 12);
      }
      sField = (String)inRecord.get(9);
      if (sField != null) {
        ps.setString(14, sField);
      } else {
        ps.setNull(14, 12);
      }
      sField = (String)inRecord.get(10);
      if (sField != null) {
        ps.setString(15, sField);
      } else {
        ps.setNull(15, 12);
      }
      if (ps.executeUpdate() == 0) {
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
      catch (SQLException ignored) {}
    }
  }
  
  /**
   * Returns every joined pair whose base row carries the 'DMSVC' discriminator. The input record
   * is not read.
   */
  public Record FindAll(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      // The two tables are joined on DMPRIMARYKEY. A base row without a matching controller row,
      // or the reverse, is left out of the results.
      ps = prepareStatement(connection, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"ALLOCATEDCAPACITY\",  q2.\"AVAILABLECAPACITY\",  q2.\"BACKENDSTORAGECAPACITY\",  q2.\"POOLCAPACITY\",  q2.\"NAME\",  q2.\"TIMEZONE\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVC')");
      
      // The statement is not returned on success, because the open result set still depends on it.
      // Both are passed on to createCCIRecord.
      rs = ps.executeQuery();
    }
    catch (SQLException ex)
    {
      // This path returns the statement to the connection only on failure. A null ps, which
      // happens when prepareStatement itself threw, is handled inside the helper.
      returnStatementQuietly(connection, ps);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Finds 'DMSVC' entities whose IPADDRESS equals the String in inRecord.get(0).
   */
  public Record FindByIP(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      // The parameter is cast to VARCHAR(32672) so DB2 has a concrete type for the untyped marker
      // in the comparison.
      ps = prepareStatement(connection, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"ALLOCATEDCAPACITY\",  q2.\"AVAILABLECAPACITY\",  q2.\"BACKENDSTORAGECAPACITY\",  q2.\"POOLCAPACITY\",  q2.\"NAME\",  q2.\"TIMEZONE\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVC')  and  ( q2.\"IPADDRESS\" = CAST(? AS VARCHAR(32672)))");
      
      // A null input is bound as SQL NULL. Because NULL = NULL is not true in SQL, a null IP
      // address matches no rows and yields an empty result, not every row with a null IPADDRESS.
      String sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      rs = ps.executeQuery();
    }
    catch (SQLException ex)
    {
      returnStatementQuietly(connection, ps);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Looks up one entity by the key in inRecord.get(0). It needs the discriminator, the join and
   * the key to all match, so zero or one row is expected when DMPRIMARYKEY is unique.
   */
  public Record FindByPrimaryKey(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      // This query lists 18 columns and does not repeat T2.DMPRIMARYKEY. The quoted-identifier
      // finders select that column again as a 19th column, so the two kinds of finder produce
      // result sets of different widths.
      ps = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM, T2.ALLOCATEDCAPACITY, T2.AVAILABLECAPACITY, T2.BACKENDSTORAGECAPACITY, T2.POOLCAPACITY, T2.NAME, T2.TIMEZONE FROM DMEJB.DMSTORAGECONTROLLER  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVC' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
      
      String sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      rs = ps.executeQuery();
    }
    catch (SQLException ex)
    {
      returnStatementQuietly(connection, ps);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Uses the same SQL text, binding and error handling as FindByPrimaryKey, so it returns the same
   * row set.
   */
  public Record FindByPrimaryKeyForUpdate(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM, T2.ALLOCATEDCAPACITY, T2.AVAILABLECAPACITY, T2.BACKENDSTORAGECAPACITY, T2.POOLCAPACITY, T2.NAME, T2.TIMEZONE FROM DMEJB.DMSTORAGECONTROLLER  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVC' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
      
      String sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      rs = ps.executeQuery();
    }
    catch (SQLException ex)
    {
      returnStatementQuietly(connection, ps);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }
  
  /**
   * Finds 'DMSVC' entities whose SERIAL equals the String in inRecord.get(0). It follows the same
   * cast and null rule as FindByIP: a null serial matches nothing.
   */
  public Record FindBySerial(IndexedRecord inRecord, Object connection, WSInteractionSpec wsis)
    throws DataStoreAdapterException
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = prepareStatement(connection, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"ALLOCATEDCAPACITY\",  q2.\"AVAILABLECAPACITY\",  q2.\"BACKENDSTORAGECAPACITY\",  q2.\"POOLCAPACITY\",  q2.\"NAME\",  q2.\"TIMEZONE\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVC')  and  ( q2.\"SERIAL\" = CAST(? AS VARCHAR(32672)))");
      
      String sField = (String)inRecord.get(0);
      if (sField != null) {
        ps.setString(1, sField);
      } else {
        ps.setNull(1, 12);
      }
      rs = ps.executeQuery();
    }
    catch (SQLException ex)
    {
      returnStatementQuietly(connection, ps);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
    }
    return createCCIRecord(connection, rs);
  }

  /**
   * Used by the finders on their failure path. It returns the statement only if one was prepared,
   * and swallows a second SQLException so the caller can throw the original one.
   */
  private void returnStatementQuietly(Object con, PreparedStatement ps) {
    try {
      if (ps != null)
        returnPreparedStatement(con, ps);
    } catch (SQLException e) {
    }
  }
  
  /**
   * Registers the nine operation names with the indices 0 to 8 that execute switches on. A name
   * and its index must stay paired with the matching case in execute.
   */
  public DMSVCBeanFunctionSet_247498df()
  {
    this.functionHash.put("Create", new Integer(0));
    this.functionHash.put("Remove", new Integer(1));
    this.functionHash.put("Store", new Integer(2));
    this.functionHash.put("StoreUsingOCC", new Integer(3));
    this.functionHash.put("FindAll", new Integer(4));
    this.functionHash.put("FindByIP", new Integer(5));
    this.functionHash.put("FindByPrimaryKey", new Integer(6));
    this.functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
    this.functionHash.put("FindBySerial", new Integer(8));
  }
  
  /**
   * Each DataStoreAdapterException thrown by an operation propagates unchanged through the
   * ResourceException clause. This compiles only because it is a subtype of ResourceException.
   */
  public Record execute(WSInteractionSpec wsis, IndexedRecord inRecord, Object connection)
    throws ResourceException
  {
    String functionName = wsis.getFunctionName();
    // Stays null for the four write operations (indices 0 to 3), so only the finders return a
    // non-null Record.
    Record record1 = null;
    // The function name must be one of the nine registered keys. Map.get returns null for any
    // other name, and the cast result is unboxed with intValue without a null check.
    switch (((Integer)this.functionHash.get(functionName)).intValue())
    {
    case 0: 
      Create(inRecord, connection, wsis);
      break;
    case 1: 
      Remove(inRecord, connection, wsis);
      break;
    case 2: 
      Store(inRecord, connection, wsis);
      break;
    case 3: 
      StoreUsingOCC(inRecord, connection, wsis);
      break;
    case 4: 
      record1 = FindAll(inRecord, connection, wsis);
      break;
    case 5: 
      record1 = FindByIP(inRecord, connection, wsis);
      break;
    case 6: 
      record1 = FindByPrimaryKey(inRecord, connection, wsis);
      break;
    case 7: 
      record1 = FindByPrimaryKeyForUpdate(inRecord, connection, wsis);
      break;
    case 8: 
      // The last case has no break, but control simply reaches the end of the switch, so the
      // finder's Record is returned as it is for the other cases.
      record1 = FindBySerial(inRecord, connection, wsis);
    }
    return record1;
  }
}

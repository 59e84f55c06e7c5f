/*
 * Maps one persistent entity type onto SQL over two tables, DMEJB.BASEENTITY and DMEJB.DMVOLUME,
 * for a WebSphere resource adapter. execute() looks up the interaction's function name in
 * functionHash, which the constructor fills, and calls one of ten methods. Four of them write,
 * each running two statements in turn with BASEENTITY first. Six are finders that join the tables
 * on DMPRIMARYKEY, keep only rows whose discriminator is 'DMSFSVolume', and hand the result set to
 * createCCIRecord. Every method reads its inputs by position from the IndexedRecord cast to a
 * List, and each SQL failure or zero-row update surfaces as a DataStoreAdapterException.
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
 * The only instance state is functionHash, and only the constructor writes it, so the
 * name-to-index table is fixed once an instance exists.
 */
public class DMSFSVolumeBeanFunctionSet_c4b8b526 extends WSResourceAdapterBase implements DataAccessFunctionSet
{
  // Maps each function name to its dispatch index in execute()
  private HashMap functionHash = new HashMap(10);

  /**
   * Inserts the base row and then the volume row under the same key, element 0, so both tables
   * share one DMPRIMARYKEY. Elements 0 and 1 feed BASEENTITY, and elements 0 and 2 to 15 feed
   * DMVOLUME. The DMVOLUME parameter slots are not in record order: for example, element 12 goes
   * to SIZEALLOCATED in slot 2 and element 15 goes to DMSFS_DMPRIMARYKEY5 in slot 4.
   */
  public void Create(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    // Holds at most one statement at a time. Whichever statement is still set when an exception
    // leaves the try block is the one the finally block gives back.
    PreparedStatement localPreparedStatement = null;
    try
    {
      // prepareStatement and returnPreparedStatement are inherited from WSResourceAdapterBase and
      // both take the same paramObject. Within this method, each statement obtained is handed back
      // through returnPreparedStatement.
      localPreparedStatement = prepareStatement(paramObject, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
      // Element 0 is the key. A null key is not rejected; it is bound as SQL NULL with type 12
      // (java.sql.Types.VARCHAR), which leaves the database to accept or refuse it.
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }str = (String)((List)paramIndexedRecord).get(1);
      if (str != null)
        localPreparedStatement.setString(2, str);
      else {
        localPreparedStatement.setNull(2, 12);
      }localPreparedStatement.setString(3, "DMSFSVolume");
      // The discriminator bound just above is a fixed literal, the same value every finder filters
      // on, so rows written here are the rows those finders return. A zero update count becomes a
      // NoSuchEntityException wrapped in DataStoreAdapterException.
      int i = localPreparedStatement.executeUpdate();
      if (i == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      // The first statement is given back and the variable cleared before the second is prepared.
      // Without the null assignment, a failure inside the next prepareStatement call would leave
      // the old reference set, and the finally block would return that statement a second time.
      returnPreparedStatement(paramObject, localPreparedStatement);
      localPreparedStatement = null;
      // Slots 2, 3 and 4 take elements 12, 13 and 15. Slots 5 to 14 take elements 2 to 11. Slot 15
      // takes element 14.
      localPreparedStatement = prepareStatement(paramObject, "INSERT INTO DMEJB.DMVOLUME (DMPRIMARYKEY, SIZEALLOCATED, STATE1, DMSFS_DMPRIMARYKEY5, CAPACITY, UNITS, ENABLEDSTATUS, REQUESTEDSTATUS, PACKAGEREDUNDANCY, DATAREDUNDANCY, ISASSIGNED, NAMEFORMAT, NAME, ELEMENTNAME, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }Float localFloat = (Float)((List)paramIndexedRecord).get(2);
      // Float elements are bound with setFloat. A null Float is bound with type 7
      // (java.sql.Types.REAL).
      if (localFloat != null)
        localPreparedStatement.setFloat(5, localFloat.floatValue());
      else {
        localPreparedStatement.setNull(5, 7);
      }str = (String)((List)paramIndexedRecord).get(3);
      if (str != null)
        localPreparedStatement.setString(6, str);
      else {
        localPreparedStatement.setNull(6, 12);
      }Integer localInteger = (Integer)((List)paramIndexedRecord).get(4);
      // Integer elements 4 to 7 and 9 are bound with setInt, and null ones with type 4
      // (java.sql.Types.INTEGER).
      if (localInteger != null)
        localPreparedStatement.setInt(7, localInteger.intValue());
      else {
        localPreparedStatement.setNull(7, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(5);
      if (localInteger != null)
        localPreparedStatement.setInt(8, localInteger.intValue());
      else {
        localPreparedStatement.setNull(8, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(6);
      if (localInteger != null)
        localPreparedStatement.setInt(9, localInteger.intValue());
      else {
        localPreparedStatement.setNull(9, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(7);
      if (localInteger != null)
        localPreparedStatement.setInt(10, localInteger.intValue());
      else {
        localPreparedStatement.setNull(10, 4);
      }Boolean localBoolean = (Boolean)((List)paramIndexedRecord).get(8);
      // Element 8 is unboxed without a null check, so the record must hold a Boolean there. true
      // is written through setShort as 1 and false as 0.
      localPreparedStatement.setShort(11, localBoolean.booleanValue() ? (short) 1 : (short) 0);
      localInteger = (Integer)((List)paramIndexedRecord).get(9);
      if (localInteger != null)
        localPreparedStatement.setInt(12, localInteger.intValue());
      else {
        localPreparedStatement.setNull(12, 4);
      }str = (String)((List)paramIndexedRecord).get(10);
      if (str != null)
        localPreparedStatement.setString(13, str);
      else {
        localPreparedStatement.setNull(13, 12);
      }str = (String)((List)paramIndexedRecord).get(11);
      if (str != null)
        localPreparedStatement.setString(14, str);
      else {
        localPreparedStatement.setNull(14, 12);
      }localFloat = (Float)((List)paramIndexedRecord).get(12);
      if (localFloat != null)
        localPreparedStatement.setFloat(2, localFloat.floatValue());
      else {
        localPreparedStatement.setNull(2, 7);
      }Long localLong = (Long)((List)paramIndexedRecord).get(13);
      // Element 13 is a Long bound to STATE1 in slot 3. A null Long is bound with type -5
      // (java.sql.Types.BIGINT).
      if (localLong != null)
        localPreparedStatement.setLong(3, localLong.longValue());
      else {
        localPreparedStatement.setNull(3, -5);
      }str = (String)((List)paramIndexedRecord).get(14);
      if (str != null)
        localPreparedStatement.setString(15, str);
      else {
        localPreparedStatement.setNull(15, 12);
      }str = (String)((List)paramIndexedRecord).get(15);
      // Element 15 lands in slot 4, DMSFS_DMPRIMARYKEY5. This is the column the
      // findDmsfsvolumeByDmsfsKey finders match on.
      if (str != null)
        localPreparedStatement.setString(4, str);
      else {
        localPreparedStatement.setNull(4, 12);
      }i = localPreparedStatement.executeUpdate();
      // At this point the BASEENTITY row is already inserted. This method issues no delete for it
      // when the second statement reports zero rows or throws.
      if (i == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
    }
    catch (SQLException localSQLException)
    {
      // An SQLException from either statement is wrapped under the same DSA_ERROR key. Only the
      // cause shows which table or statement failed.
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    finally
    {
      // Errors raised while giving the statement back are swallowed. This way they never replace
      // the exception already leaving the try block.
      try
      {
        if (localPreparedStatement != null)
          returnPreparedStatement(paramObject, localPreparedStatement);
      }
      catch (SQLException localSQLException) {
      }
    }
  }

  /**
   * Deletes the base row and then the volume row, both keyed by element 0, the only element read.
   * Each delete must hit at least one row. If the key is missing from BASEENTITY, the first delete
   * throws and the DMVOLUME delete never runs.
   */
  public void Remove(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }int i = localPreparedStatement.executeUpdate();
      if (i == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      // This is the same give-back-and-clear step as in Create, so the finally block only has to
      // deal with the DMVOLUME statement.
      returnPreparedStatement(paramObject, localPreparedStatement);
      localPreparedStatement = null;
      localPreparedStatement = prepareStatement(paramObject, "DELETE FROM DMEJB.DMVOLUME  WHERE DMPRIMARYKEY = ?");
      str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }i = localPreparedStatement.executeUpdate();
      // If DMVOLUME has no row for the key, the exception is thrown after the base row has already
      // been deleted.
      if (i == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
    }
    catch (SQLException localSQLException)
    {
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    finally
    {
      // A failed give-back is ignored, so the DataStoreAdapterException thrown in the try block is
      // the one callers see.
      try
      {
        if (localPreparedStatement != null)
          returnPreparedStatement(paramObject, localPreparedStatement);
      }
      catch (SQLException localSQLException) {
      }
    }
  }

  /**
   * Updates both rows of an existing entity in place, reading the same record positions as Create.
   * Each key value moves to the last slot because it feeds the WHERE clause. For example, a key
   * present in neither table gives the first update a count of 0, which throws before DMVOLUME is
   * touched.
   */
  public void Store(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
      // Element 0, the key, goes to slot 3 for the WHERE clause, and element 1, CIMOBJECTPATH,
      // goes to slot 1. The discriminator in slot 2 is rewritten to the fixed value, which keeps
      // the row visible to the finders.
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(3, str);
      else {
        localPreparedStatement.setNull(3, 12);
      }str = (String)((List)paramIndexedRecord).get(1);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }localPreparedStatement.setString(2, "DMSFSVolume");
      int i = localPreparedStatement.executeUpdate();
      if (i == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      returnPreparedStatement(paramObject, localPreparedStatement);
      localPreparedStatement = null;
      // Slots 1 and 2 take elements 12 and 13. Slot 3 takes element 15, and slots 4 to 13 take
      // elements 2 to 11. Slot 14 takes element 14, and slot 15 takes the key.
      localPreparedStatement = prepareStatement(paramObject, "UPDATE DMEJB.DMVOLUME  SET SIZEALLOCATED = ?, STATE1 = ?, DMSFS_DMPRIMARYKEY5 = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");
      str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(15, str);
      else {
        localPreparedStatement.setNull(15, 12);
      }Float localFloat = (Float)((List)paramIndexedRecord).get(2);
      if (localFloat != null)
        localPreparedStatement.setFloat(4, localFloat.floatValue());
      else {
        localPreparedStatement.setNull(4, 7);
      }str = (String)((List)paramIndexedRecord).get(3);
      if (str != null)
        localPreparedStatement.setString(5, str);
      else {
        localPreparedStatement.setNull(5, 12);
      }Integer localInteger = (Integer)((List)paramIndexedRecord).get(4);
      if (localInteger != null)
        localPreparedStatement.setInt(6, localInteger.intValue());
      else {
        localPreparedStatement.setNull(6, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(5);
      if (localInteger != null)
        localPreparedStatement.setInt(7, localInteger.intValue());
      else {
        localPreparedStatement.setNull(7, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(6);
      if (localInteger != null)
        localPreparedStatement.setInt(8, localInteger.intValue());
      else {
        localPreparedStatement.setNull(8, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(7);
      if (localInteger != null)
        localPreparedStatement.setInt(9, localInteger.intValue());
      else {
        localPreparedStatement.setNull(9, 4);
      }Boolean localBoolean = (Boolean)((List)paramIndexedRecord).get(8);
      // As in Create, element 8 must be a non-null Boolean, written as 1 or 0.
      localPreparedStatement.setShort(10, localBoolean.booleanValue() ? (short) 1 : (short) 0);
      localInteger = (Integer)((List)paramIndexedRecord).get(9);
      if (localInteger != null)
        localPreparedStatement.setInt(11, localInteger.intValue());
      else {
        localPreparedStatement.setNull(11, 4);
      }str = (String)((List)paramIndexedRecord).get(10);
      if (str != null)
        localPreparedStatement.setString(12, str);
      else {
        localPreparedStatement.setNull(12, 12);
      }str = (String)((List)paramIndexedRecord).get(11);
      if (str != null)
        localPreparedStatement.setString(13, str);
      else {
        localPreparedStatement.setNull(13, 12);
      }localFloat = (Float)((List)paramIndexedRecord).get(12);
      if (localFloat != null)
        localPreparedStatement.setFloat(1, localFloat.floatValue());
      else {
        localPreparedStatement.setNull(1, 7);
      }Long localLong = (Long)((List)paramIndexedRecord).get(13);
      if (localLong != null)
        localPreparedStatement.setLong(2, localLong.longValue());
      else {
        localPreparedStatement.setNull(2, -5);
      }str = (String)((List)paramIndexedRecord).get(14);
      if (str != null)
        localPreparedStatement.setString(14, str);
      else {
        localPreparedStatement.setNull(14, 12);
      }str = (String)((List)paramIndexedRecord).get(15);
      if (str != null)
        localPreparedStatement.setString(3, str);
      else {
        localPreparedStatement.setNull(3, 12);
      }i = localPreparedStatement.executeUpdate();
      if (i == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
    }
    catch (SQLException localSQLException)
    {
      // Any SQLException from either update is wrapped with the DSA_ERROR key, the same key Create
      // and Remove use.
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    finally
    {
      try
      {
        if (localPreparedStatement != null)
          returnPreparedStatement(paramObject, localPreparedStatement);
      }
      catch (SQLException localSQLException) {
      }
    }
  }

  /**
   * Binds and runs the same two updates as Store, with the same slot mapping and the same zero-row
   * checks. Both WHERE clauses match on DMPRIMARYKEY alone.
   */
  public void StoreUsingOCC(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(3, str);
      else {
        localPreparedStatement.setNull(3, 12);
      }str = (String)((List)paramIndexedRecord).get(1);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }paramWSInteractionSpec.getOldRecord();
      localPreparedStatement.setString(2, "DMSFSVolume");
      int i = localPreparedStatement.executeUpdate();
      if (i == 0) {
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
      }
      returnPreparedStatement(paramObject, localPreparedStatement);
      localPreparedStatement = null;
      // The slot mapping matches Store. The key is in slot 15, and elements 12, 13 and 15 fill the
      // first three slots.
      localPreparedStatement = prepareStatement(paramObject, "UPDATE DMEJB.DMVOLUME  SET SIZEALLOCATED = ?, STATE1 = ?, DMSFS_DMPRIMARYKEY5 = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");
      str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(15, str);
      else {
        localPreparedStatement.setNull(15, 12);
      }Float localFloat = (Float)((List)paramIndexedRecord).get(2);
      if (localFloat != null)
        localPreparedStatement.setFloat(4, localFloat.floatValue());
      else {
        localPreparedStatement.setNull(4, 7);
      }str = (String)((List)paramIndexedRecord).get(3);
      if (str != null)
        localPreparedStatement.setString(5, str);
      else {
        localPreparedStatement.setNull(5, 12);
      }Integer localInteger = (Integer)((List)paramIndexedRecord).get(4);
      if (localInteger != null)
        localPreparedStatement.setInt(6, localInteger.intValue());
      else {
        localPreparedStatement.setNull(6, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(5);
      if (localInteger != null)
        localPreparedStatement.setInt(7, localInteger.intValue());
      else {
        localPreparedStatement.setNull(7, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(6);
      if (localInteger != null)
        localPreparedStatement.setInt(8, localInteger.intValue());
      else {
        localPreparedStatement.setNull(8, 4);
      }localInteger = (Integer)((List)paramIndexedRecord).get(7);
      if (localInteger != null)
        localPreparedStatement.setInt(9, localInteger.intValue());
      else {
        localPreparedStatement.setNull(9, 4);
      }Boolean localBoolean = (Boolean)((List)paramIndexedRecord).get(8);
      // Element 8 must be a non-null Boolean here too; it is written as 1 or 0 through setShort.
      localPreparedStatement.setShort(10, localBoolean.booleanValue() ? (short) 1 : (short) 0);
      localInteger = (Integer)((List)paramIndexedRecord).get(9);
      if (localInteger != null)
        localPreparedStatement.setInt(11, localInteger.intValue());
      else {
        localPreparedStatement.setNull(11, 4);
      }str = (String)((List)paramIndexedRecord).get(10);
      if (str != null)
        localPreparedStatement.setString(12, str);
      else {
        localPreparedStatement.setNull(12, 12);
      }str = (String)((List)paramIndexedRecord).get(11);
      if (str != null)
        localPreparedStatement.setString(13, str);
      else {
        localPreparedStatement.setNull(13, 12);
      }localFloat = (Float)((List)paramIndexedRecord).get(12);
      if (localFloat != null)
        localPreparedStatement.setFloat(1, localFloat.floatValue());
      else {
        localPreparedStatement.setNull(1, 7);
      }Long localLong = (Long)((List)paramIndexedRecord).get(13);
      if (localLong != null)
        localPreparedStatement.setLong(2, localLong.longValue());
      else {
        localPreparedStatement.setNull(2, -5);
      }str = (String)((List)paramIndexedRecord).get(14);
      if (str != null)
        localPreparedStatement.setString(14, str);
      else {
        localPreparedStatement.setNull(14, 12);
      }str = (String)((List)paramIndexedRecord).get(15);
      if (str != null)
        localPreparedStatement.setString(3, str);
      else {
        localPreparedStatement.setNull(3, 12);
      }i = localPreparedStatement.executeUpdate();
      // A key missing from DMVOLUME throws here, after the BASEENTITY update has already run.
      if (i == 0)
        throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
    }
    catch (SQLException localSQLException)
    {
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    finally
    {
      try
      {
        if (localPreparedStatement != null)
          returnPreparedStatement(paramObject, localPreparedStatement);
      }
      catch (SQLException localSQLException) {
      }
    }
  }

  /**
   * Selects the joined row whose key is element 0. A base row with a different discriminator, or
   * with no DMVOLUME row sharing its key, is not returned. The SELECT lists T1 columns first, then
   * the DMVOLUME columns. The DMVOLUME columns come in an order different from the record
   * positions Create reads.
   */
  public Record FindByPrimaryKey(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    ResultSet localResultSet = null;
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.STATE1, T2.DMSFS_DMPRIMARYKEY5 FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSVolume' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }localResultSet = localPreparedStatement.executeQuery();
    }
    catch (SQLException localSQLException)
    {
      // Only the failure path gives the statement back here. On success, the open result set goes
      // to createCCIRecord along with paramObject.
      returnAfterFailure(paramObject, localPreparedStatement);
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    return createCCIRecord(paramObject, localResultSet);
  }

  /**
   * Runs the same SQL text and the same statement handling as FindByPrimaryKey; nothing in the
   * query differs between the two.
   */
  public Record FindByPrimaryKeyForUpdate(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    ResultSet localResultSet = null;
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.STATE1, T2.DMSFS_DMPRIMARYKEY5 FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSVolume' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }localResultSet = localPreparedStatement.executeQuery();
    }
    catch (SQLException localSQLException)
    {
      returnAfterFailure(paramObject, localPreparedStatement);
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    return createCCIRecord(paramObject, localResultSet);
  }

  /**
   * Returns every joined row whose DMSTORAGEPOOL_DMPRIMARYKEY equals element 0, so zero, one or
   * many rows can come back. A null element 0 is bound as NULL. Under SQL equality NULL = NULL is
   * not true, so a null element matches no rows.
   */
  public Record findDmvolumeByDmstoragepoolKey_Local(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    ResultSet localResultSet = null;
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.STATE1, T2.DMSFS_DMPRIMARYKEY5 FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSVolume' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }localResultSet = localPreparedStatement.executeQuery();
    }
    catch (SQLException localSQLException)
    {
      returnAfterFailure(paramObject, localPreparedStatement);
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    return createCCIRecord(paramObject, localResultSet);
  }

  /**
   * Runs the same query and handling as findDmvolumeByDmstoragepoolKey_Local.
   */
  public Record findDmvolumeByDmstoragepoolKey_LocalForUpdate(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    ResultSet localResultSet = null;
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.STATE1, T2.DMSFS_DMPRIMARYKEY5 FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSVolume' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }localResultSet = localPreparedStatement.executeQuery();
    }
    catch (SQLException localSQLException)
    {
      returnAfterFailure(paramObject, localPreparedStatement);
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    return createCCIRecord(paramObject, localResultSet);
  }

  /**
   * Works like the storage-pool finder but filters on DMSFS_DMPRIMARYKEY5, the column that Create
   * and Store fill from element 15.
   */
  public Record findDmsfsvolumeByDmsfsKey_Local(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    ResultSet localResultSet = null;
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.STATE1, T2.DMSFS_DMPRIMARYKEY5 FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSVolume' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSFS_DMPRIMARYKEY5 = ?");
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }localResultSet = localPreparedStatement.executeQuery();
    }
    catch (SQLException localSQLException)
    {
      returnAfterFailure(paramObject, localPreparedStatement);
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    return createCCIRecord(paramObject, localResultSet);
  }

  /**
   * Runs the same query and handling as findDmsfsvolumeByDmsfsKey_Local.
   */
  public Record findDmsfsvolumeByDmsfsKey_LocalForUpdate(IndexedRecord paramIndexedRecord, Object paramObject, WSInteractionSpec paramWSInteractionSpec)
    throws DataStoreAdapterException
  {
    ResultSet localResultSet = null;
    PreparedStatement localPreparedStatement = null;
    try
    {
      localPreparedStatement = prepareStatement(paramObject, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.SIZEALLOCATED, T2.STATE1, T2.DMSFS_DMPRIMARYKEY5 FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSFSVolume' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSFS_DMPRIMARYKEY5 = ?");
      String str = (String)((List)paramIndexedRecord).get(0);
      if (str != null)
        localPreparedStatement.setString(1, str);
      else {
        localPreparedStatement.setNull(1, 12);
      }localResultSet = localPreparedStatement.executeQuery();
    }
    catch (SQLException localSQLException)
    {
      returnAfterFailure(paramObject, localPreparedStatement);
      throw new DataStoreAdapterException("DSA_ERROR", localSQLException, getClass());
    }
    return createCCIRecord(paramObject, localResultSet);
  }

  // Gives a finder's statement back to the adapter when the query could not be run.
  private void returnAfterFailure(Object paramObject, PreparedStatement paramPreparedStatement)
  {
    // A null statement means prepareStatement itself failed, so there is nothing to give back.
    // Errors during the give-back are dropped so that the caller's SQLException is the one that
    // gets wrapped.
    try
    {
      if (paramPreparedStatement != null)
        returnPreparedStatement(paramObject, paramPreparedStatement);
    }
    catch (SQLException localSQLException) {
    }
  }

  /**
   * Fills the dispatch table. Each index here must match a case label in execute(), so adding a
   * function means adding both an entry here and a case there.
   */
  public DMSFSVolumeBeanFunctionSet_c4b8b526()
  {
    this.functionHash.put("Create", new Integer(0));
    this.functionHash.put("Remove", new Integer(1));
    this.functionHash.put("Store", new Integer(2));
    this.functionHash.put("StoreUsingOCC", new Integer(3));
    this.functionHash.put("FindByPrimaryKey", new Integer(4));
    this.functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
    this.functionHash.put("findDmvolumeByDmstoragepoolKey_Local", new Integer(6));
    this.functionHash.put("findDmvolumeByDmstoragepoolKey_LocalForUpdate", new Integer(7));
    this.functionHash.put("findDmsfsvolumeByDmsfsKey_Local", new Integer(8));
    this.functionHash.put("findDmsfsvolumeByDmsfsKey_LocalForUpdate", new Integer(9));
  }

  /**
   * Gets the function name from the interaction spec, maps it to an index and switches on that
   * index. The four write operations leave result null, so only the six finders return a Record.
   * For example, a spec naming "Store" maps to 2, runs Store and returns null.
   */
  public Record execute(WSInteractionSpec paramWSInteractionSpec, IndexedRecord paramIndexedRecord, Object paramObject)
    throws ResourceException
  {
    String functionName = paramWSInteractionSpec.getFunctionName();
    Record result = null;
    Integer localInteger = (Integer)this.functionHash.get(functionName);
    switch (localInteger.intValue())
    {
    case 0:
      Create(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 1:
      Remove(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 2:
      Store(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 3:
      StoreUsingOCC(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 4:
      result = FindByPrimaryKey(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 5:
      result = FindByPrimaryKeyForUpdate(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 6:
      result = findDmvolumeByDmstoragepoolKey_Local(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 7:
      result = findDmvolumeByDmstoragepoolKey_LocalForUpdate(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 8:
      result = findDmsfsvolumeByDmsfsKey_Local(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    case 9:
      result = findDmsfsvolumeByDmsfsKey_LocalForUpdate(paramIndexedRecord, paramObject, paramWSInteractionSpec);
      break;
    // Not reached for any name the constructor registers, since those use only indices 0 to 9.
    default:
      break;
    }
    return result;
  }
}

/*
 * Implements the data-access functions for one entity kind whose rows span two tables:
 * DMEJB.BASEENTITY holds the key, CIMOBJECTPATH and a discriminator, and DMEJB.DMVOLUME holds the
 * volume columns. The two tables are joined on DMPRIMARYKEY, and the rows belong to this kind when
 * the discriminator is 'DMSSIVOL'. Callers enter through execute, which looks the interaction
 * spec's function name up in functionHash (filled by the constructor) and dispatches to one of
 * four write methods or seven finders. The write methods bind a 16-element input list to two
 * statements run in order on one connection. The finders bind at most one string key and pass the
 * open result set to createCCIRecord. Statements come from prepareStatement and go back through
 * returnPreparedStatement, neither of which is defined in this class.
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
 * functionHash is the only field; it is written only in the constructor and only read afterwards,
 * in execute.
 */
public class DMSSIVOLBeanFunctionSet_a81da42f extends WSResourceAdapterBase implements DataAccessFunctionSet {

/**
 * Maps each function name to the index used by execute.
 */
public DMSSIVOLBeanFunctionSet_a81da42f()
{
   // The integers are the case labels of execute's switch, so a name added here needs a matching
   // case there, and putting a name twice would replace its earlier index.
   functionHash.put("Create", new Integer(0)); 
   functionHash.put("Remove", new Integer(1)); 
   functionHash.put("Store", new Integer(2)); 
   functionHash.put("StoreUsingOCC", new Integer(3)); 
   functionHash.put("FindAll", new Integer(4)); 
   functionHash.put("FindByPrimaryKey", new Integer(5)); 
   functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6)); 
   // Names are matched exactly and case-sensitively against the interaction spec's function name,
   // so these lower-case finder names must be passed in this exact spelling.
   functionHash.put("findDmvolumeByDmstoragepoolKey_Local", new Integer(7)); 
   functionHash.put("findDmvolumeByDmstoragepoolKey_LocalForUpdate", new Integer(8)); 
   functionHash.put("findDmssivolByDmssiKey_Local", new Integer(9)); 
   functionHash.put("findDmssivolByDmssiKey_LocalForUpdate", new Integer(10)); 
}

/**
 * The initial capacity of 11 matches the eleven entries the constructor stores; the field
 * initialiser runs before the constructor body, so the map exists when the puts execute.
 */
private HashMap functionHash = new HashMap(11);

/**
 * Inserts one entity as two rows, the BASEENTITY row first and then the DMVOLUME row, both bound
 * from the same input list. Input positions: 0 key, 1 CIMOBJECTPATH, 2 CAPACITY as Float, 3 UNITS,
 * 4 to 7 status and redundancy Integers, 8 ISASSIGNED Boolean, 9 NAMEFORMAT Integer, 10 NAME, 11
 * ELEMENTNAME, 12 DEVICEID, 13 SYSTEMNAME, 14 storage pool key, 15 DMSSI key.
 */
public void Create(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException 
{
   // One variable holds both statements in turn, so the finally block returns whichever statement
   // is still held when the method leaves.
   PreparedStatement preparedStatement1 = null;
   try
   {
      Object f;
      // The base row is written before the DMVOLUME row; if this insert fails, the second insert
      // is never attempted.
      preparedStatement1 = prepareStatement(connection, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");

      // Elements 0 and 1 are cast to String, so a value of another type fails with
      // ClassCastException, which the SQLException handler below does not catch.
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      // CIMOBJECTPATH exists only in BASEENTITY, so element 1 is not read again by the DMVOLUME
      // insert.
      f = ((List) input).get(1);
      if (f != null)
         preparedStatement1.setString(2, (String) f);
      else
         preparedStatement1.setNull(2, java.sql.Types.VARCHAR);

      // This constant discriminator is what every finder filters on; a row carrying any other
      // value would not be returned by them.
      preparedStatement1.setString(3, "DMSSIVOL");

   // A zero update count is raised as a DataStoreAdapterException wrapping NoSuchEntityException,
   // the same exception type a SQL failure produces but with a different cause.
   if(preparedStatement1.executeUpdate()==0)
      throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
       // The first statement is returned and the variable nulled before the second is prepared, so
       // the finally block cannot return the first statement a second time.
       returnPreparedStatement(connection, preparedStatement1);
   preparedStatement1 = null;

   // The DMVOLUME insert reuses element 0 as its own key, so both rows share one DMPRIMARYKEY,
   // which is the join condition every finder uses.
   preparedStatement1 = prepareStatement(connection, "INSERT INTO DMEJB.DMVOLUME (DMPRIMARYKEY, DEVICEID, SYSTEMNAME, DMSSI_DMPRIMARYKEY, CAPACITY, UNITS, ENABLEDSTATUS, REQUESTEDSTATUS, PACKAGEREDUNDANCY, DATAREDUNDANCY, ISASSIGNED, NAMEFORMAT, NAME, ELEMENTNAME, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

   // Elements are bound in list order, not placeholder order; for example element 12 goes to
   // placeholder 2 (DEVICEID) and element 15 to placeholder 4 (DMSSI_DMPRIMARYKEY).
   f = ((List) input).get(0);
   if (f != null)
      preparedStatement1.setString(1, (String) f);
   else
      preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

   // When present, element 2 must be a Float; a Double or another Number fails the cast with
   // ClassCastException rather than being converted.
   f = ((List) input).get(2);
   if (f != null)
      preparedStatement1.setFloat(5, ((Float) f).floatValue());
   else
      preparedStatement1.setNull(5, java.sql.Types.REAL);

   f = ((List) input).get(3);
   if (f != null)
      preparedStatement1.setString(6, (String) f);
   else
      preparedStatement1.setNull(6, java.sql.Types.VARCHAR);

   f = ((List) input).get(4);
   if (f != null)
      preparedStatement1.setInt(7, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(7, java.sql.Types.INTEGER);

   f = ((List) input).get(5);
   if (f != null)
      preparedStatement1.setInt(8, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(8, java.sql.Types.INTEGER);

   f = ((List) input).get(6);
   if (f != null)
      preparedStatement1.setInt(9, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(9, java.sql.Types.INTEGER);

   f = ((List) input).get(7);
   if (f != null)
      preparedStatement1.setInt(10, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(10, java.sql.Types.INTEGER);

   // Element 8 has no null branch: it must be a non-null Boolean, bound through setShort as 1 for
   // true and 0 for false, and a null throws NullPointerException out of the method without being
   // wrapped.
   preparedStatement1.setShort(11, ((Boolean) ((List) input).get(8)).booleanValue() ? (short) 1 : (short) 0);

   f = ((List) input).get(9);
   if (f != null)
      preparedStatement1.setInt(12, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(12, java.sql.Types.INTEGER);

   f = ((List) input).get(10);
   if (f != null)
      preparedStatement1.setString(13, (String) f);
   else
      preparedStatement1.setNull(13, java.sql.Types.VARCHAR);

   f = ((List) input).get(11);
   if (f != null)
      preparedStatement1.setString(14, (String) f);
   else
      preparedStatement1.setNull(14, java.sql.Types.VARCHAR);

   f = ((List) input).get(12);
   if (f != null)
      preparedStatement1.setString(2, (String) f);
   else
      preparedStatement1.setNull(2, java.sql.Types.VARCHAR);

   f = ((List) input).get(13);
   if (f != null)
      preparedStatement1.setString(3, (String) f);
   else
      preparedStatement1.setNull(3, java.sql.Types.VARCHAR);

   f = ((List) input).get(14);
   if (f != null)
      preparedStatement1.setString(15, (String) f);
   else
      preparedStatement1.setNull(15, java.sql.Types.VARCHAR);

   f = ((List) input).get(15);
   if (f != null)
      preparedStatement1.setString(4, (String) f);
   else
      preparedStatement1.setNull(4, java.sql.Types.VARCHAR);

   // If this throws, the BASEENTITY insert above has already been executed on the same connection.
   if(preparedStatement1.executeUpdate()==0)
      throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
   }
   catch (SQLException e)
   {
      // Any SQLException from preparing, binding or executing either statement ends up here, with
      // the original kept as the cause.
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   finally {
      // Returns only a statement still held: the second, or the first if the failure came before
      // it was handed back. A SQLException during the return is swallowed so it cannot replace the
      // exception already propagating.
      try { if(preparedStatement1 != null) returnPreparedStatement(connection, preparedStatement1); } catch(SQLException e){}
   }
    
}

/**
 * Deletes the entity by key from BASEENTITY and then from DMVOLUME, reading only element 0. If
 * either delete affects zero rows the method throws, so a key missing from either table is
 * reported as a failure.
 */
public void Remove(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException 
{
   PreparedStatement preparedStatement1 = null;
   try
   {
      Object f;
      preparedStatement1 = prepareStatement(connection, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");

      // A null key binds SQL NULL, and because equality with NULL matches no row, the delete
      // counts zero and the method throws.
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

   if(preparedStatement1.executeUpdate()==0)
      throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
       // The statement is handed back before the next prepare, in the same pattern as Create.
       returnPreparedStatement(connection, preparedStatement1);
   preparedStatement1 = null;

   preparedStatement1 = prepareStatement(connection, "DELETE FROM DMEJB.DMVOLUME  WHERE DMPRIMARYKEY = ?");

   f = ((List) input).get(0);
   if (f != null)
      preparedStatement1.setString(1, (String) f);
   else
      preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      // This check runs only after the base row has been deleted, so a key present in BASEENTITY
      // but absent from DMVOLUME throws here after the first delete has executed.
      if(preparedStatement1.executeUpdate()==0)
         throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
   }
   catch (SQLException e)
   {
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   finally {
      try { if(preparedStatement1 != null) returnPreparedStatement(connection, preparedStatement1); } catch(SQLException e){}
   }
    
}

/**
 * Updates both rows of an existing entity from the same 16-element layout Create uses, rewriting
 * every column except the key; element 0 fills each WHERE clause.
 */
public void Store(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException 
{
   PreparedStatement preparedStatement1 = null;
   try
   {
      Object f;
      preparedStatement1 = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

      // Element 0 binds placeholder 3 (the WHERE key), while element 1 binds placeholder 1
      // (CIMOBJECTPATH).
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(3, (String) f);
      else
         preparedStatement1.setNull(3, java.sql.Types.VARCHAR);

      f = ((List) input).get(1);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      // The discriminator is rewritten with the same constant on each store, so the row stays
      // visible to the finders.
      preparedStatement1.setString(2, "DMSSIVOL");

   // Zero rows means no base row has that key, and the DMVOLUME update is then skipped.
   if(preparedStatement1.executeUpdate()==0)
      throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
       returnPreparedStatement(connection, preparedStatement1);
   preparedStatement1 = null;

   preparedStatement1 = prepareStatement(connection, "UPDATE DMEJB.DMVOLUME  SET DEVICEID = ?, SYSTEMNAME = ?, DMSSI_DMPRIMARYKEY = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");

   // Placeholder numbers follow the SET order of this UPDATE, which differs from the INSERT:
   // CAPACITY is placeholder 4 here but 5 in Create, and the key comes last at 15.
   f = ((List) input).get(0);
   if (f != null)
      preparedStatement1.setString(15, (String) f);
   else
      preparedStatement1.setNull(15, java.sql.Types.VARCHAR);

   f = ((List) input).get(2);
   if (f != null)
      preparedStatement1.setFloat(4, ((Float) f).floatValue());
   else
      preparedStatement1.setNull(4, java.sql.Types.REAL);

   f = ((List) input).get(3);
   if (f != null)
      preparedStatement1.setString(5, (String) f);
   else
      preparedStatement1.setNull(5, java.sql.Types.VARCHAR);

   f = ((List) input).get(4);
   if (f != null)
      preparedStatement1.setInt(6, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(6, java.sql.Types.INTEGER);

   f = ((List) input).get(5);
   if (f != null)
      preparedStatement1.setInt(7, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(7, java.sql.Types.INTEGER);

   f = ((List) input).get(6);
   if (f != null)
      preparedStatement1.setInt(8, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(8, java.sql.Types.INTEGER);

   f = ((List) input).get(7);
   if (f != null)
      preparedStatement1.setInt(9, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(9, java.sql.Types.INTEGER);

   // The same non-null Boolean rule for element 8 applies as in Create, bound here to placeholder
   // 10.
   preparedStatement1.setShort(10, ((Boolean) ((List) input).get(8)).booleanValue() ? (short) 1 : (short) 0);

   f = ((List) input).get(9);
   if (f != null)
      preparedStatement1.setInt(11, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(11, java.sql.Types.INTEGER);

   f = ((List) input).get(10);
   if (f != null)
      preparedStatement1.setString(12, (String) f);
   else
      preparedStatement1.setNull(12, java.sql.Types.VARCHAR);

   f = ((List) input).get(11);
   if (f != null)
      preparedStatement1.setString(13, (String) f);
   else
      preparedStatement1.setNull(13, java.sql.Types.VARCHAR);

   f = ((List) input).get(12);
   if (f != null)
      preparedStatement1.setString(1, (String) f);
   else
      preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

   f = ((List) input).get(13);
   if (f != null)
      preparedStatement1.setString(2, (String) f);
   else
      preparedStatement1.setNull(2, java.sql.Types.VARCHAR);

   f = ((List) input).get(14);
   if (f != null)
      preparedStatement1.setString(14, (String) f);
   else
      preparedStatement1.setNull(14, java.sql.Types.VARCHAR);

   f = ((List) input).get(15);
   if (f != null)
      preparedStatement1.setString(3, (String) f);
   else
      preparedStatement1.setNull(3, java.sql.Types.VARCHAR);

   // A base row without a matching DMVOLUME row updates zero rows here and throws after the base
   // update has already run.
   if(preparedStatement1.executeUpdate()==0)
      throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
   }
   catch (SQLException e)
   {
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   finally {
      try { if(preparedStatement1 != null) returnPreparedStatement(connection, preparedStatement1); } catch(SQLException e){}
   }
    
}

/**
 * Runs the same two UPDATE statements with the same bindings as Store; both WHERE clauses match on
 * the key alone.
 */
public void StoreUsingOCC(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException 
{
   PreparedStatement preparedStatement1 = null;
   try
   {
      Object f;
      preparedStatement1 = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(3, (String) f);
      else
         preparedStatement1.setNull(3, java.sql.Types.VARCHAR);

      f = ((List) input).get(1);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      wsIS.getOldRecord();

      preparedStatement1.setString(2, "DMSSIVOL");

   if(preparedStatement1.executeUpdate()==0)
      throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
       returnPreparedStatement(connection, preparedStatement1);
   preparedStatement1 = null;

   // Bound identically to the second statement in Store, placeholder for placeholder.
   preparedStatement1 = prepareStatement(connection, "UPDATE DMEJB.DMVOLUME  SET DEVICEID = ?, SYSTEMNAME = ?, DMSSI_DMPRIMARYKEY = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");

   f = ((List) input).get(0);
   if (f != null)
      preparedStatement1.setString(15, (String) f);
   else
      preparedStatement1.setNull(15, java.sql.Types.VARCHAR);

   f = ((List) input).get(2);
   if (f != null)
      preparedStatement1.setFloat(4, ((Float) f).floatValue());
   else
      preparedStatement1.setNull(4, java.sql.Types.REAL);

   f = ((List) input).get(3);
   if (f != null)
      preparedStatement1.setString(5, (String) f);
   else
      preparedStatement1.setNull(5, java.sql.Types.VARCHAR);

   f = ((List) input).get(4);
   if (f != null)
      preparedStatement1.setInt(6, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(6, java.sql.Types.INTEGER);

   f = ((List) input).get(5);
   if (f != null)
      preparedStatement1.setInt(7, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(7, java.sql.Types.INTEGER);

   f = ((List) input).get(6);
   if (f != null)
      preparedStatement1.setInt(8, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(8, java.sql.Types.INTEGER);

   f = ((List) input).get(7);
   if (f != null)
      preparedStatement1.setInt(9, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(9, java.sql.Types.INTEGER);

   preparedStatement1.setShort(10, ((Boolean) ((List) input).get(8)).booleanValue() ? (short) 1 : (short) 0);

   f = ((List) input).get(9);
   if (f != null)
      preparedStatement1.setInt(11, ((Integer) f).intValue());
   else
      preparedStatement1.setNull(11, java.sql.Types.INTEGER);

   f = ((List) input).get(10);
   if (f != null)
      preparedStatement1.setString(12, (String) f);
   else
      preparedStatement1.setNull(12, java.sql.Types.VARCHAR);

   f = ((List) input).get(11);
   if (f != null)
      preparedStatement1.setString(13, (String) f);
   else
      preparedStatement1.setNull(13, java.sql.Types.VARCHAR);

   f = ((List) input).get(12);
   if (f != null)
      preparedStatement1.setString(1, (String) f);
   else
      preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

   f = ((List) input).get(13);
   if (f != null)
      preparedStatement1.setString(2, (String) f);
   else
      preparedStatement1.setNull(2, java.sql.Types.VARCHAR);

   f = ((List) input).get(14);
   if (f != null)
      preparedStatement1.setString(14, (String) f);
   else
      preparedStatement1.setNull(14, java.sql.Types.VARCHAR);

   f = ((List) input).get(15);
   if (f != null)
      preparedStatement1.setString(3, (String) f);
   else
      preparedStatement1.setNull(3, java.sql.Types.VARCHAR);

   if(preparedStatement1.executeUpdate()==0)
      throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
   }
   catch (SQLException e)
   {
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   finally {
      try { if(preparedStatement1 != null) returnPreparedStatement(connection, preparedStatement1); } catch(SQLException e){}
   }
    
}

/**
 * Returns every entity of this kind by joining the two tables on the key with the discriminator
 * filter; nothing is read from input. Unlike the other finders it selects 18 columns, adding
 * q2.DMPRIMARYKEY at the end, so its result set has one more column than theirs.
 */
public Record FindAll(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException   
{ 
   ResultSet resultSet = null; 
   Object cmpSP = null;
   Object brp = null;
   PreparedStatement preparedStatement1 = null;
   try
   {
      preparedStatement1 = prepareStatement(connection, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"CAPACITY\",  q2.\"UNITS\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"PACKAGEREDUNDANCY\",  q2.\"DATAREDUNDANCY\",  q2.\"ISASSIGNED\",  q2.\"NAMEFORMAT\",  q2.\"NAME\",  q2.\"ELEMENTNAME\",  q2.\"DMSTORAGEPOOL_DMPRIMARYKEY\",  q2.\"DEVICEID\",  q2.\"SYSTEMNAME\",  q2.\"DMSSI_DMPRIMARYKEY\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMVOLUME q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSIVOL')");

      // Only preparing and executing are inside the try; anything thrown by createCCIRecord below
      // is not handled in this method.
      resultSet = preparedStatement1.executeQuery();
   }
   catch (SQLException e)
   {
      // With no finally block, the statement is returned here on failure; on success it stays open
      // along with the result set passed to createCCIRecord.
      returnStatementQuietly(connection, preparedStatement1);
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   // Reached only when executeQuery succeeded, so resultSet is not null here.
   return createCCIRecord(connection, resultSet);
  }

/**
 * Looks up entities whose BASEENTITY key equals element 0 and whose discriminator is 'DMSSIVOL'.
 * The 17 columns list the base columns first, then the DMVOLUME columns, ending with DEVICEID,
 * SYSTEMNAME and the DMSSI key.
 */
public Record FindByPrimaryKey(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException   
{ 
   ResultSet resultSet = null; 
   Object cmpSP = null;
   Object brp = null;
   PreparedStatement preparedStatement1 = null;
   try
   {
      // The discriminator filter means a key whose base row carries another discriminator returns
      // no rows.
      preparedStatement1 = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");

      Object f;
      // A null key binds SQL NULL and matches no row, giving an empty result set rather than an
      // exception.
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      resultSet = preparedStatement1.executeQuery();
   }
   catch (SQLException e)
   {
      returnStatementQuietly(connection, preparedStatement1);
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   return createCCIRecord(connection, resultSet);
  }

/**
 * Issues the same SELECT text and the same binding as FindByPrimaryKey; only the function name
 * that selects it differs.
 */
public Record FindByPrimaryKeyForUpdate(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException   
{ 
   ResultSet resultSet = null; 
   Object cmpSP = null;
   Object brp = null;
   PreparedStatement preparedStatement1 = null;
   try
   {
      preparedStatement1 = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");

      Object f;
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      resultSet = preparedStatement1.executeQuery();
   }
   catch (SQLException e)
   {
      returnStatementQuietly(connection, preparedStatement1);
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   return createCCIRecord(connection, resultSet);
  }

/**
 * Returns the entities whose DMVOLUME.DMSTORAGEPOOL_DMPRIMARYKEY equals element 0, so one pool key
 * may match several rows.
 */
public Record findDmvolumeByDmstoragepoolKey_Local(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException   
{ 
   ResultSet resultSet = null; 
   Object cmpSP = null;
   Object brp = null;
   PreparedStatement preparedStatement1 = null;
   try
   {
      preparedStatement1 = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");

      Object f;
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      resultSet = preparedStatement1.executeQuery();
   }
   catch (SQLException e)
   {
      returnStatementQuietly(connection, preparedStatement1);
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   return createCCIRecord(connection, resultSet);
  }

/**
 * Same query and binding as findDmvolumeByDmstoragepoolKey_Local.
 */
public Record findDmvolumeByDmstoragepoolKey_LocalForUpdate(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException   
{ 
   ResultSet resultSet = null; 
   Object cmpSP = null;
   Object brp = null;
   PreparedStatement preparedStatement1 = null;
   try
   {
      preparedStatement1 = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");

      Object f;
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      resultSet = preparedStatement1.executeQuery();
   }
   catch (SQLException e)
   {
      returnStatementQuietly(connection, preparedStatement1);
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   return createCCIRecord(connection, resultSet);
  }

/**
 * Returns the entities whose DMVOLUME.DMSSI_DMPRIMARYKEY equals element 0, the column that Create
 * and Store fill from input element 15.
 */
public Record findDmssivolByDmssiKey_Local(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException   
{ 
   ResultSet resultSet = null; 
   Object cmpSP = null;
   Object brp = null;
   PreparedStatement preparedStatement1 = null;
   try
   {
      preparedStatement1 = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSI_DMPRIMARYKEY = ?");

      Object f;
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      resultSet = preparedStatement1.executeQuery();
   }
   catch (SQLException e)
   {
      returnStatementQuietly(connection, preparedStatement1);
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   return createCCIRecord(connection, resultSet);
  }

/**
 * Same query and binding as findDmssivolByDmssiKey_Local.
 */
public Record findDmssivolByDmssiKey_LocalForUpdate(IndexedRecord input, Object connection, WSInteractionSpec wsIS) throws DataStoreAdapterException   
{ 
   ResultSet resultSet = null; 
   Object cmpSP = null;
   Object brp = null;
   PreparedStatement preparedStatement1 = null;
   try
   {
      preparedStatement1 = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.DEVICEID, T2.SYSTEMNAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSI_DMPRIMARYKEY = ?");

      Object f;
      f = ((List) input).get(0);
      if (f != null)
         preparedStatement1.setString(1, (String) f);
      else
         preparedStatement1.setNull(1, java.sql.Types.VARCHAR);

      resultSet = preparedStatement1.executeQuery();
   }
   catch (SQLException e)
   {
      returnStatementQuietly(connection, preparedStatement1);
      throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
   }
   return createCCIRecord(connection, resultSet);
  }

  /**
   * Hands a statement back after a failed query. It skips null, which happens when
   * prepareStatement itself threw, and swallows a SQLException from the return so that the
   * caller's wrapped exception is the one thrown.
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
 * Determines which bean method to call based on WSInteractionSpec, and executes that method.
 *
 * @param WSInteractionSpec wsIS    specification for method to be called
 * @param IndexedRecord     input      input which the method signature requires
 * @param Object            connection an active connection instance
 *
 * @returns A resulting Record, which varies according to the function called.
 */
public Record execute(WSInteractionSpec wsIS, IndexedRecord input, Object connection) throws ResourceException
{
  // The name must be one of the eleven keys in functionHash; an unknown name makes get return
  // null, and the cast and unboxing then throw NullPointerException before any SQL runs.
  String methodName = wsIS.getFunctionName();
  Record result = null;

  // Cases 0 to 3 are the write functions and leave result null; cases 4 to 10 are finders whose
  // Record is returned.
  switch (((Integer) functionHash.get(methodName)).intValue()) {
    case 0:
      Create(input, connection, wsIS);
      break;
    case 1:
      Remove(input, connection, wsIS);
      break;
    case 2:
      Store(input, connection, wsIS);
      break;
    case 3:
      StoreUsingOCC(input, connection, wsIS);
      break;
    case 4:
      result=FindAll(input, connection, wsIS);
      break;
    case 5:
      result=FindByPrimaryKey(input, connection, wsIS);
      break;
    case 6:
      result=FindByPrimaryKeyForUpdate(input, connection, wsIS);
      break;
    case 7:
      result=findDmvolumeByDmstoragepoolKey_Local(input, connection, wsIS);
      break;
    case 8:
      result=findDmvolumeByDmstoragepoolKey_LocalForUpdate(input, connection, wsIS);
      break;
    case 9:
      result=findDmssivolByDmssiKey_Local(input, connection, wsIS);
      break;
    case 10:
      result=findDmssivolByDmssiKey_LocalForUpdate(input, connection, wsIS);
      break;
  }

  // Null after any of the four write functions.
  return result;
}

}

/*
 * Runs the SQL for rows of table EC.GROUPELEMENT, each pairing a GROUPID with an ELEMENTID. The
 * constructor fills a name-to-number map, and execute looks the interaction's function name up in
 * it and calls the matching method with the same input record and connection. Each method reads
 * its parameters from the IndexedRecord as a List of strings by position and prepares its
 * statement through the inherited prepareStatement. Writes check the affected row count, while
 * finders pass their open result set to createCCIRecord and return the Record it builds.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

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

public class GroupElementBeanFunctionSet_ffc5fa01 extends WSResourceAdapterBase
 implements DataAccessFunctionSet
{

 /**
  * Keys are the function names execute accepts; values are the case numbers of its switch, filled
  * in by the constructor.
  */
 private HashMap functionHash = new HashMap(10);

 /**
  * Inserts one row, taking GROUPID from position 0 and ELEMENTID from position 1 of the input
  * record.
  */
 public void Create(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
  PreparedStatement preparedStatement = null;
  try {
   preparedStatement = prepareStatement(busCon, "INSERT INTO EC.GROUPELEMENT (GROUPID, ELEMENTID) VALUES (?, ?)");
   String String0 = (String)((List)in).get(0);
   // A null value is bound with setNull, so the column receives SQL NULL rather than passing null
   // to setString.
   if (String0 != null) {
    preparedStatement.setString(1, String0);
   }
   else {
    preparedStatement.setNull(1, 12);
   }
   String String1 = (String)((List)in).get(1);
   if (String1 != null) {
    preparedStatement.setString(2, String1);
   }
   else {
    preparedStatement.setNull(2, 12);
   }
   // Zero inserted rows is reported as a DataStoreAdapterException wrapping NoSuchEntityException,
   // the same exception type a failed SQL call produces.
   int count = preparedStatement.executeUpdate();
   if (count == 0)
    throw new DataStoreAdapterException("DSA_ERROR",
      new NoSuchEntityException(), getClass());
  }
  catch (SQLException sqle) {
   // Any JDBC failure is rethrown as DataStoreAdapterException with the "DSA_ERROR" key, so
   // callers see one exception type.
   throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
  }
  finally {
   // The statement goes back to the connection whether the insert succeeded or threw; an
   // SQLException while returning it is dropped so it cannot replace the exception already in
   // flight.
   try {
    if (preparedStatement != null)
     returnPreparedStatement(busCon, preparedStatement);
   }
   catch (SQLException sqle)
   {
    
   }
  }
 }

 /**
  * Deletes the row matching both key columns, read from positions 0 and 1 in the same order as
  * Create.
  */
 public void Remove(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
  PreparedStatement preparedStatement = null;
  try {
   preparedStatement = prepareStatement(busCon, "DELETE FROM EC.GROUPELEMENT  WHERE GROUPID = ? AND ELEMENTID = ?");
   String String0 = (String)((List)in).get(0);
   if (String0 != null) {
    preparedStatement.setString(1, String0);
   }
   else {
    preparedStatement.setNull(1, 12);
   }
   String String1 = (String)((List)in).get(1);
   if (String1 != null) {
    preparedStatement.setString(2, String1);
   }
   else {
    preparedStatement.setNull(2, 12);
   }
   int count = preparedStatement.executeUpdate();
   // Deleting nothing, for example when the pair is no longer in the table, ends in
   // NoSuchEntityException wrapped in DataStoreAdapterException.
   if (count == 0)
    throw new DataStoreAdapterException("DSA_ERROR",
      new NoSuchEntityException(), getClass());
  }
  catch (SQLException sqle) {
   throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
  }
  finally {
   try {
    if (preparedStatement != null)
     returnPreparedStatement(busCon, preparedStatement);
   }
   catch (SQLException sqle)
   {
    
   }
  }
 }

 public void Store(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
 }

 public void StoreUsingOCC(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
 }

 /**
  * Selects every row whose ELEMENTID equals position 0 of the input; the same element may appear
  * under several groups, so the result can hold many rows or none.
  */
 public Record FindbyElementID(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
  PreparedStatement preparedStatement = null;
  ResultSet resultSet = null;
  try {
   preparedStatement = prepareStatement(busCon, "select  q1.\"GROUPID\",  q1.\"ELEMENTID\" from EC.GROUPELEMENT q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))");
   String String0 = (String)((List)in).get(0);
   if (String0 != null) {
    preparedStatement.setString(1, String0);
   }
   else {
    preparedStatement.setNull(1, 12);
   }
   // The result set stays open here and is passed to createCCIRecord, which builds the returned
   // Record from it.
   resultSet = preparedStatement.executeQuery();
  }
  catch (SQLException sqle) {
   // On failure the statement is handed back through returnQuietly before the exception is raised,
   // so an error while returning it cannot hide the SQL error.
   returnQuietly(busCon, preparedStatement);
   throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
  }

  return createCCIRecord(busCon, resultSet);
 }

 /**
  * Same query as FindbyElementID with FOR UPDATE appended, so the database locks the selected rows
  * for the rest of the transaction.
  */
 public Record FindbyElementIDForUpdate(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
  PreparedStatement preparedStatement = null;
  ResultSet resultSet = null;
  try {
   preparedStatement = prepareStatement(busCon, "select  q1.\"GROUPID\",  q1.\"ELEMENTID\" from EC.GROUPELEMENT q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))  for update");
   String String0 = (String)((List)in).get(0);
   if (String0 != null) {
    preparedStatement.setString(1, String0);
   }
   else {
    preparedStatement.setNull(1, 12);
   }
   resultSet = preparedStatement.executeQuery();
  }
  catch (SQLException sqle) {
   returnQuietly(busCon, preparedStatement);
   throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
  }

  return createCCIRecord(busCon, resultSet);
 }

 /**
  * Selects every row whose GROUPID equals position 0, that is, all elements listed under one
  * group.
  */
 public Record FindbyGroupID(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
  PreparedStatement preparedStatement = null;
  ResultSet resultSet = null;
  try {
   preparedStatement = prepareStatement(busCon, "select  q1.\"GROUPID\",  q1.\"ELEMENTID\" from EC.GROUPELEMENT q1 where  ( q1.\"GROUPID\" = CAST(? AS VARCHAR(32672)))");
   String String0 = (String)((List)in).get(0);
   if (String0 != null) {
    preparedStatement.setString(1, String0);
   }
   else {
    preparedStatement.setNull(1, 12);
   }
   resultSet = preparedStatement.executeQuery();
  }
  catch (SQLException sqle) {
   returnQuietly(busCon, preparedStatement);
   throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
  }

  return createCCIRecord(busCon, resultSet);
 }

 /**
  * Locking variant of FindbyGroupID, adding FOR UPDATE to the same query.
  */
 public Record FindbyGroupIDForUpdate(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
  PreparedStatement preparedStatement = null;
  ResultSet resultSet = null;
  try {
   preparedStatement = prepareStatement(busCon, "select  q1.\"GROUPID\",  q1.\"ELEMENTID\" from EC.GROUPELEMENT q1 where  ( q1.\"GROUPID\" = CAST(? AS VARCHAR(32672)))  for update");
   String String0 = (String)((List)in).get(0);
   if (String0 != null) {
    preparedStatement.setString(1, String0);
   }
   else {
    preparedStatement.setNull(1, 12);
   }
   resultSet = preparedStatement.executeQuery();
  }
  catch (SQLException sqle) {
   returnQuietly(busCon, preparedStatement);
   throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
  }

  return createCCIRecord(busCon, resultSet);
 }

 /**
  * Looks up by both key columns; with positions 0 and 1 set to "G1" and "E1", only rows whose
  * GROUPID is "G1" and whose ELEMENTID is "E1" match.
  */
 public Record FindByPrimaryKey(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
  PreparedStatement preparedStatement = null;
  ResultSet resultSet = null;
  try {
   preparedStatement = prepareStatement(busCon, "SELECT T1.GROUPID, T1.ELEMENTID FROM EC.GROUPELEMENT  T1 WHERE T1.GROUPID = ? AND T1.ELEMENTID = ?");
   String String0 = (String)((List)in).get(0);
   if (String0 != null) {
    preparedStatement.setString(1, String0);
   }
   else {
    preparedStatement.setNull(1, 12);
   }
   String String1 = (String)((List)in).get(1);
   if (String1 != null) {
    preparedStatement.setString(2, String1);
   }
   else {
    preparedStatement.setNull(2, 12);
   }
   resultSet = preparedStatement.executeQuery();
  }
  catch (SQLException sqle) {
   returnQuietly(busCon, preparedStatement);
   throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
  }

  return createCCIRecord(busCon, resultSet);
 }

 /**
  * Locking variant of FindByPrimaryKey, adding FOR UPDATE to the same two-key query.
  */
 public Record FindByPrimaryKeyForUpdate(IndexedRecord in, Object busCon, WSInteractionSpec ws)
 throws DataStoreAdapterException
 {
  PreparedStatement preparedStatement = null;
  ResultSet resultSet = null;
  try {
   preparedStatement = prepareStatement(busCon, "SELECT T1.GROUPID, T1.ELEMENTID FROM EC.GROUPELEMENT  T1 WHERE T1.GROUPID = ? AND T1.ELEMENTID = ? FOR UPDATE ");
   String String0 = (String)((List)in).get(0);
   if (String0 != null) {
    preparedStatement.setString(1, String0);
   }
   else {
    preparedStatement.setNull(1, 12);
   }
   String String1 = (String)((List)in).get(1);
   if (String1 != null) {
    preparedStatement.setString(2, String1);
   }
   else {
    preparedStatement.setNull(2, 12);
   }
   resultSet = preparedStatement.executeQuery();
  }
  catch (SQLException sqle) {
   returnQuietly(busCon, preparedStatement);
   throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
  }

  return createCCIRecord(busCon, resultSet);
 }

 /**
  * Registers each of the ten function names under the case number execute switches on; a name
  * added here needs a matching case in execute, and a new case needs a name here.
  */
 public GroupElementBeanFunctionSet_ffc5fa01()
 {
  this.functionHash.put("Create", new Integer(0));
  this.functionHash.put("Remove", new Integer(1));
  this.functionHash.put("Store", new Integer(2));
  this.functionHash.put("StoreUsingOCC", new Integer(3));
  this.functionHash.put("FindbyElementID", new Integer(4));
  this.functionHash.put("FindbyElementIDForUpdate", new Integer(5));
  this.functionHash.put("FindbyGroupID", new Integer(6));
  this.functionHash.put("FindbyGroupIDForUpdate", new Integer(7));
  this.functionHash.put("FindByPrimaryKey", new Integer(8));
  this.functionHash.put("FindByPrimaryKeyForUpdate", new Integer(9));
 }

 /**
  * Dispatches by function name: "FindbyGroupID" maps to 6, runs FindbyGroupID and returns its
  * Record, while Create, Remove, Store and StoreUsingOCC leave out as null.
  */
 public Record execute(WSInteractionSpec interactionSpec, IndexedRecord in, Object busCon)
 throws ResourceException {
  Record out = null;
  String name = interactionSpec.getFunctionName();
  Integer fnum = (Integer)this.functionHash.get(name);
  switch (fnum.intValue())
  {
  case 0:
   Create(in, busCon, interactionSpec);
   break;
  case 1:
   Remove(in, busCon, interactionSpec);
   break;
  case 2:
   Store(in, busCon, interactionSpec);
   break;
  case 3:
   StoreUsingOCC(in, busCon, interactionSpec);
   break;
  case 4:
   out = FindbyElementID(in, busCon, interactionSpec);
   break;
  case 5:
   out = FindbyElementIDForUpdate(in, busCon, interactionSpec);
   break;
  case 6:
   out = FindbyGroupID(in, busCon, interactionSpec);
   break;
  case 7:
   out = FindbyGroupIDForUpdate(in, busCon, interactionSpec);
   break;
  case 8:
   out = FindByPrimaryKey(in, busCon, interactionSpec);
   break;
  case 9:
   out = FindByPrimaryKeyForUpdate(in, busCon, interactionSpec);
  }

  return out;
 }

    /**
     * Hands the statement back to the connection and swallows any SQLException from doing so; each
     * finder calls it on its error path before throwing.
     */
    private void returnQuietly(Object con, java.sql.PreparedStatement preparedstatement) {
        try {
            if (preparedstatement != null)
                returnPreparedStatement(con, preparedstatement);
        } catch (java.sql.SQLException ex) {
            /* Ignore */
        }
    }
}

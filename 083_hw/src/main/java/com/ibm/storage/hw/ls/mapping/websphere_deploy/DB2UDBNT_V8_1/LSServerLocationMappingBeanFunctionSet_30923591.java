/*
 * Runs the SQL for one table-mapped entity, choosing by operation name among an insert, a delete,
 * two updates and six selects against SVCHWL.LSSERVERLOCATIONMAPPING. execute looks the name up in
 * functionHash, which the constructor fills, and switches on the returned code to call one method.
 * The methods read their inputs from an indexed record whose slots are 0 server location, 1 user
 * name, 2 password, 3 unique name and 4 notification port. They bind those inputs to a statement
 * from the inherited prepareStatement and report SQLExceptions from binding or executing as
 * DataStoreAdapterException. Write methods return nothing, while finders pass their open ResultSet
 * to createCCIRecord and return its Record.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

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

public class LSServerLocationMappingBeanFunctionSet_30923591
   extends  WSResourceAdapterBase
   implements DataAccessFunctionSet
{
   //Constant values defined

   private int Create_Function = 0; // FunctionName
   /**
    * Operation codes stored in functionHash. Each must equal the literal case label in execute
    * that calls the matching method, because the switch compares against the numbers 0 to 9 rather
    * than these fields; for example, Remove_Function = 1 reaches case 1 and so Remove.
    */
   private int Remove_Function = 1; // FunctionName
   private int Store_Function = 2; // FunctionName
   private int StoreUsingOCC_Function = 3; // FunctionName
   private int FindServerLocationWithNotificationPort_Function = 4; // FunctionName
   private int FindServerLocationWithNotificationPortForUpdate_Function = 5; // FunctionName
   private int FindByPrimaryKey_Function = 6; // FunctionName
   private int FindByPrimaryKeyForUpdate_Function = 7; // FunctionName
   private int FindAllServerLocations_Function = 8; // FunctionName
   private int FindAllServerLocationsForUpdate_Function = 9; // FunctionName
   /**
    * Maps each operation name to its Integer code. The constructor fills it and execute only reads
    * it afterwards, so a name never put here has no entry.
    */
   private HashMap functionHash = new HashMap(10);

   /**
    * Inserts one row, binding the five record slots in slot order to parameters 1 to 5. The
    * finally block returns the statement to the connection whether the insert succeeds or throws.
    */
   public void Create(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      try {
        String sql = "INSERT INTO SVCHWL.LSSERVERLOCATIONMAPPING (SERVERLOCATION, USERNAME, PASSWORD, UNIQUENAME, NOTIFICATIONPORT) VALUES (?, ?, ?, ?, ?)";
        m_pstatement = prepareStatement(connection, sql);
          
            // Each slot is bound by its own type: a non-null value is cast to String (or to
            // Integer for slot 4) and set, while null becomes an SQL NULL typed VARCHAR or
            // INTEGER. A value of any other type throws ClassCastException, which the SQLException
            // handler does not catch.
            oCurObject = (Object)((List)mappedRecord).get(0);
	    if(oCurObject != null)
	      m_pstatement.setString( 1, (String)oCurObject );
	    else
	      m_pstatement.setNull( 1, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(1);
	    if(oCurObject != null)
	      m_pstatement.setString( 2, (String)oCurObject );
	    else
	      m_pstatement.setNull( 2, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(2);
	    if(oCurObject != null)
	      m_pstatement.setString( 3, (String)oCurObject );
	    else
	      m_pstatement.setNull( 3, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(3);
	    if(oCurObject != null)
	      m_pstatement.setString( 4, (String)oCurObject );
	    else
	      m_pstatement.setNull( 4, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(4);
	    if(oCurObject != null)
	      m_pstatement.setInt( 5, ((Integer)oCurObject).intValue() );
	    else
	      m_pstatement.setNull( 5, java.sql.Types.INTEGER);
          
        int rowsUpdated = m_pstatement.executeUpdate();

        // An update count of zero is turned into a DataStoreAdapterException wrapping
        // NoSuchEntityException. It carries the same "DSA_ERROR" string as the SQLException path,
        // so callers tell the two cases apart only by the cause.
        if (rowsUpdated == 0){
          throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        }
      }
      catch (SQLException sqlEx) {
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }
      finally {
        try
        {
          // A failure to give the statement back is swallowed, so an exception thrown from this
          // finally block can never replace the exception or the normal completion of the try
          // block.
          if (m_pstatement != null)
            returnPreparedStatement(connection, m_pstatement);
        }
        catch (SQLException e) { }
      }
   }

   /**
    * Deletes the row whose SERVERLOCATION equals slot 0, and reads no other slot. A null key binds
    * SQL NULL, which the = comparison never matches, so zero rows are deleted and
    * NoSuchEntityException is reported.
    */
   public void Remove(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      try {
        String sql = "DELETE FROM SVCHWL.LSSERVERLOCATIONMAPPING  WHERE SERVERLOCATION = ?";
        m_pstatement = prepareStatement(connection, sql);
          
            oCurObject = (Object)((List)mappedRecord).get(0);
	    if(oCurObject != null)
	      m_pstatement.setString( 1, (String)oCurObject );
	    else
	      m_pstatement.setNull( 1, java.sql.Types.VARCHAR);
          
        int rowsUpdated = m_pstatement.executeUpdate();

        if (rowsUpdated == 0){
          throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        }
      }
      catch (SQLException sqlEx) {
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }
      finally {
        try
        {
          if (m_pstatement != null)
            returnPreparedStatement(connection, m_pstatement);
        }
        catch (SQLException e) { }
      }
   }

   /**
    * Updates the four non-key columns of the row identified by slot 0.
    */
   public void Store(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      try {
        String sql = "UPDATE SVCHWL.LSSERVERLOCATIONMAPPING  SET USERNAME = ?, PASSWORD = ?, UNIQUENAME = ?, NOTIFICATIONPORT = ? WHERE SERVERLOCATION = ?";
        m_pstatement = prepareStatement(connection, sql);
          
            // Slot 0 is the key and binds to parameter 5 in the WHERE clause, so the other slots
            // shift down by one. For example, the record [loc, user, pw, name, 8080] sets
            // parameters 1 to 5 to user, pw, name, 8080 and loc.
            oCurObject = (Object)((List)mappedRecord).get(0);
	    if(oCurObject != null)
	      m_pstatement.setString( 5, (String)oCurObject );
	    else
	      m_pstatement.setNull( 5, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(1);
	    if(oCurObject != null)
	      m_pstatement.setString( 1, (String)oCurObject );
	    else
	      m_pstatement.setNull( 1, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(2);
	    if(oCurObject != null)
	      m_pstatement.setString( 2, (String)oCurObject );
	    else
	      m_pstatement.setNull( 2, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(3);
	    if(oCurObject != null)
	      m_pstatement.setString( 3, (String)oCurObject );
	    else
	      m_pstatement.setNull( 3, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(4);
	    if(oCurObject != null)
	      m_pstatement.setInt( 4, ((Integer)oCurObject).intValue() );
	    else
	      m_pstatement.setNull( 4, java.sql.Types.INTEGER);
          
        int rowsUpdated = m_pstatement.executeUpdate();

        if (rowsUpdated == 0){
          throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        }
      }
      catch (SQLException sqlEx) {
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }
      finally {
        try
        {
          if (m_pstatement != null)
            returnPreparedStatement(connection, m_pstatement);
        }
        catch (SQLException e) { }
      }
   }

   /**
    * Binds and runs the same UPDATE as Store, with the same slot-to-parameter order; the WHERE
    * clause matches on SERVERLOCATION alone.
    */
   public void StoreUsingOCC(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      try {
        String sql = "UPDATE SVCHWL.LSSERVERLOCATIONMAPPING  SET USERNAME = ?, PASSWORD = ?, UNIQUENAME = ?, NOTIFICATIONPORT = ? WHERE SERVERLOCATION = ?";
        m_pstatement = prepareStatement(connection, sql);
          
            oCurObject = (Object)((List)mappedRecord).get(0);
	    if(oCurObject != null)
	      m_pstatement.setString( 5, (String)oCurObject );
	    else
	      m_pstatement.setNull( 5, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(1);
	    if(oCurObject != null)
	      m_pstatement.setString( 1, (String)oCurObject );
	    else
	      m_pstatement.setNull( 1, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(2);
	    if(oCurObject != null)
	      m_pstatement.setString( 2, (String)oCurObject );
	    else
	      m_pstatement.setNull( 2, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(3);
	    if(oCurObject != null)
	      m_pstatement.setString( 3, (String)oCurObject );
	    else
	      m_pstatement.setNull( 3, java.sql.Types.VARCHAR);
          
            oCurObject = (Object)((List)mappedRecord).get(4);
	    if(oCurObject != null)
	      m_pstatement.setInt( 4, ((Integer)oCurObject).intValue() );
	    else
	      m_pstatement.setNull( 4, java.sql.Types.INTEGER);
          
        spec.getOldRecord();
          
        int rowsUpdated = m_pstatement.executeUpdate();

        if (rowsUpdated == 0){
          throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
        }
      }
      catch (SQLException sqlEx) {
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }
      finally {
        try
        {
          if (m_pstatement != null)
            returnPreparedStatement(connection, m_pstatement);
        }
        catch (SQLException e) { }
      }
   }

   /**
    * Selects all columns of the rows whose NOTIFICATIONPORT equals slot 0, which must be an
    * Integer or null. The query sets no limit, so the result can hold zero, one or several rows.
    */
   public Record FindServerLocationWithNotificationPort(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      Record outputRecord = null;
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      ResultSet rs;
      try {
        // CAST(? AS INTEGER) gives the parameter a fixed integer type for the comparison with the
        // column.
        String sql = "select  q1.\"SERVERLOCATION\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"UNIQUENAME\",  q1.\"NOTIFICATIONPORT\" from SVCHWL.LSSERVERLOCATIONMAPPING q1 where  ( q1.\"NOTIFICATIONPORT\" = CAST(? AS INTEGER))";
        m_pstatement = prepareStatement(connection, sql);
          
            oCurObject = (Object)((List)mappedRecord).get(0);
	    if(oCurObject != null)
	      m_pstatement.setInt( 1, ((Integer)oCurObject).intValue() );
	    else
	      m_pstatement.setNull( 1, java.sql.Types.INTEGER);
          
        // On success this method does not return the statement; the open ResultSet goes on to
        // createCCIRecord.
        rs = m_pstatement.executeQuery();

      }
      catch (SQLException sqlEx) {
        // The statement is given back before rethrowing, since after a failure no ResultSet
        // reaches createCCIRecord.
        returnStatementQuietly(connection, m_pstatement);
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }

      // rs is definitely assigned here, because the catch block always throws.
      outputRecord = createCCIRecord(connection, rs);

      return outputRecord;
   }

   /**
    * Uses the same query and binding as FindServerLocationWithNotificationPort, plus FOR UPDATE OF
    * USERNAME, which asks the database for update locks on the selected rows.
    */
   public Record FindServerLocationWithNotificationPortForUpdate(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      Record outputRecord = null;
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      ResultSet rs;
      try {
        String sql = "select  q1.\"SERVERLOCATION\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"UNIQUENAME\",  q1.\"NOTIFICATIONPORT\" from SVCHWL.LSSERVERLOCATIONMAPPING q1 where  ( q1.\"NOTIFICATIONPORT\" = CAST(? AS INTEGER))  for update of \"USERNAME\"";
        m_pstatement = prepareStatement(connection, sql);
          
            oCurObject = (Object)((List)mappedRecord).get(0);
	    if(oCurObject != null)
	      m_pstatement.setInt( 1, ((Integer)oCurObject).intValue() );
	    else
	      m_pstatement.setNull( 1, java.sql.Types.INTEGER);
          
        rs = m_pstatement.executeQuery();

      }
      catch (SQLException sqlEx) {
        returnStatementQuietly(connection, m_pstatement);
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }

      outputRecord = createCCIRecord(connection, rs);

      return outputRecord;
   }

   /**
    * Looks up the row whose SERVERLOCATION equals slot 0, which must be a String or null. A
    * missing row raises no exception in this method.
    */
   public Record FindByPrimaryKey(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      Record outputRecord = null;
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      ResultSet rs;
      try {
        String sql = "SELECT T1.SERVERLOCATION, T1.USERNAME, T1.PASSWORD, T1.UNIQUENAME, T1.NOTIFICATIONPORT FROM SVCHWL.LSSERVERLOCATIONMAPPING  T1 WHERE T1.SERVERLOCATION = ?";
        m_pstatement = prepareStatement(connection, sql);
          
            oCurObject = (Object)((List)mappedRecord).get(0);
	    if(oCurObject != null)
	      m_pstatement.setString( 1, (String)oCurObject );
	    else
	      m_pstatement.setNull( 1, java.sql.Types.VARCHAR);
          
        rs = m_pstatement.executeQuery();

      }
      catch (SQLException sqlEx) {
        returnStatementQuietly(connection, m_pstatement);
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }

      outputRecord = createCCIRecord(connection, rs);

      return outputRecord;
   }

   /**
    * Works like FindByPrimaryKey, but adds FOR UPDATE OF USERNAME so that the matched row is
    * selected with an update lock.
    */
   public Record FindByPrimaryKeyForUpdate(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      Record outputRecord = null;
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      ResultSet rs;
      try {
        String sql = "SELECT T1.SERVERLOCATION, T1.USERNAME, T1.PASSWORD, T1.UNIQUENAME, T1.NOTIFICATIONPORT FROM SVCHWL.LSSERVERLOCATIONMAPPING  T1 WHERE T1.SERVERLOCATION = ? FOR UPDATE  OF USERNAME";
        m_pstatement = prepareStatement(connection, sql);
          
            oCurObject = (Object)((List)mappedRecord).get(0);
	    if(oCurObject != null)
	      m_pstatement.setString( 1, (String)oCurObject );
	    else
	      m_pstatement.setNull( 1, java.sql.Types.VARCHAR);
          
        rs = m_pstatement.executeQuery();

      }
      catch (SQLException sqlEx) {
        returnStatementQuietly(connection, m_pstatement);
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }

      outputRecord = createCCIRecord(connection, rs);

      return outputRecord;
   }

   /**
    * Selects every row. mappedRecord is never read, so no parameters are bound and the record's
    * contents do not matter.
    */
   public Record FindAllServerLocations(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      Record outputRecord = null;
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      ResultSet rs;
      try {
        String sql = "select  q1.\"SERVERLOCATION\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"UNIQUENAME\",  q1.\"NOTIFICATIONPORT\" from SVCHWL.LSSERVERLOCATIONMAPPING q1";
        m_pstatement = prepareStatement(connection, sql);
          
        rs = m_pstatement.executeQuery();

      }
      catch (SQLException sqlEx) {
        returnStatementQuietly(connection, m_pstatement);
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }

      outputRecord = createCCIRecord(connection, rs);

      return outputRecord;
   }

   /**
    * Works like FindAllServerLocations, but adds FOR UPDATE OF USERNAME, which requests update
    * locks on every row the query returns.
    */
   public Record FindAllServerLocationsForUpdate(IndexedRecord mappedRecord,Object connection,WSInteractionSpec spec)
      throws DataStoreAdapterException
   {
      Record outputRecord = null;
      PreparedStatement m_pstatement = null;
      Object oCurObject = null;
      ResultSet rs;
      try {
        String sql = "select  q1.\"SERVERLOCATION\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"UNIQUENAME\",  q1.\"NOTIFICATIONPORT\" from SVCHWL.LSSERVERLOCATIONMAPPING q1 for update of \"USERNAME\"";
        m_pstatement = prepareStatement(connection, sql);
          
        rs = m_pstatement.executeQuery();

      }
      catch (SQLException sqlEx) {
        returnStatementQuietly(connection, m_pstatement);
        throw new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
      }

      outputRecord = createCCIRecord(connection, rs);

      return outputRecord;
   }

   /**
    * Gives a statement back to the connection, ignoring a null statement and any SQLException.
    * This lets the finders' catch blocks rethrow the original error instead of one raised during
    * cleanup.
    */
   private void returnStatementQuietly(Object con, PreparedStatement ps) {
      try {
         if (ps != null)
            returnPreparedStatement(con, ps);
      } catch (SQLException e) {
      }
   }

   /**
    * Registers the ten operation names that execute accepts. A caller's function name on the
    * interaction spec must match one of these keys exactly, including case.
    */
   public LSServerLocationMappingBeanFunctionSet_30923591() {
      functionHash.put("Create", new Integer(Create_Function));
      functionHash.put("Remove", new Integer(Remove_Function));
      functionHash.put("Store", new Integer(Store_Function));
      functionHash.put("StoreUsingOCC", new Integer(StoreUsingOCC_Function));
      functionHash.put("FindServerLocationWithNotificationPort", new Integer(FindServerLocationWithNotificationPort_Function));
      functionHash.put("FindServerLocationWithNotificationPortForUpdate", new Integer(FindServerLocationWithNotificationPortForUpdate_Function));
      functionHash.put("FindByPrimaryKey", new Integer(FindByPrimaryKey_Function));
      functionHash.put("FindByPrimaryKeyForUpdate", new Integer(FindByPrimaryKeyForUpdate_Function));
      functionHash.put("FindAllServerLocations", new Integer(FindAllServerLocations_Function));
      functionHash.put("FindAllServerLocationsForUpdate", new Integer(FindAllServerLocationsForUpdate_Function));
   }

   /**
    * Dispatches by the spec's function name, which must be one of the constructor's keys: an
    * absent name makes get return null, and unboxing it throws NullPointerException. Write
    * operations leave outputRecord null, so only finders return a Record; for example, "Store"
    * maps to 2 and returns null after the update.
    */
   public Record execute(WSInteractionSpec spec,IndexedRecord mappedRecord,Object connection)
      throws ResourceException
   {
      String functionName = spec.getFunctionName();
      Record outputRecord = null;

      switch (((Integer)functionHash.get(functionName)).intValue()) {
        case 0:
          Create(mappedRecord, connection, spec);
          break;
        case 1:
          Remove(mappedRecord, connection, spec);
          break;
        case 2:
          Store(mappedRecord, connection, spec);
          break;
        case 3:
          StoreUsingOCC(mappedRecord, connection, spec);
          break;
        case 4:
          outputRecord = FindServerLocationWithNotificationPort(mappedRecord, connection, spec);
          break;
        case 5:
          outputRecord = FindServerLocationWithNotificationPortForUpdate(mappedRecord, connection, spec);
          break;
        case 6:
          outputRecord = FindByPrimaryKey(mappedRecord, connection, spec);
          break;
        case 7:
          outputRecord = FindByPrimaryKeyForUpdate(mappedRecord, connection, spec);
          break;
        case 8:
          outputRecord = FindAllServerLocations(mappedRecord, connection, spec);
          break;
        case 9:
          outputRecord = FindAllServerLocationsForUpdate(mappedRecord, connection, spec);
          break;
      }

      return outputRecord;
   }
}

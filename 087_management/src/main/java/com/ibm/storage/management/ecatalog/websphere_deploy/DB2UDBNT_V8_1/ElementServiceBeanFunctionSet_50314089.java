/*
 * Runs the SQL for the two-column table EC.ELEMENTSERVICE, whose rows are keyed on ELEMENTID and
 * SERVICENAME, through the DataAccessFunctionSet interface. A caller passes a WSInteractionSpec,
 * and execute looks its function name up in functionHash. execute then calls the matching method
 * with the indexed record of arguments and the connection object. Each method prepares one
 * statement through the inherited prepareStatement and binds string arguments in record order,
 * turning null into SQL NULL. It then either runs an update whose row count is checked for zero,
 * or runs a query whose open result set goes to createCCIRecord. SQL failures reach the caller as
 * DataStoreAdapterException with the SQLException as cause.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * The only field is the name-to-index map, which is written only in the constructor and afterwards
 * only read by execute.
 */
public class ElementServiceBeanFunctionSet_50314089
   extends WSResourceAdapterBase
   implements DataAccessFunctionSet
{
   /**
    * Maps each function name to the case number of the switch in execute; 13 is the number of
    * entries the constructor puts.
    */
   private java.util.HashMap functionHash = new java.util.HashMap(13);
   /**
    * Inserts one row from record slot 0 (element id) and slot 1 (service name). A row count of
    * zero becomes a DataStoreAdapterException wrapping NoSuchEntityException, so the caller sees a
    * failed create rather than a silent success.
    */
   public void Create(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException{
      PreparedStatement ps1 = null;
      try{
         // The statement is handed back through returnPreparedStatement in the finally block,
         // whether the insert succeeded or threw.
         ps1 = prepareStatement(conn1, "INSERT INTO EC.ELEMENTSERVICE (ELEMENTID, SERVICENAME) VALUES (?, ?)");
         //Set ElementID
         String arg1 = (String)((java.util.List)input1).get(0);
         // A null argument is bound with setNull typed as VARCHAR instead of going to setString,
         // so a record {"E1", null} inserts E1 with a NULL service name.
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         //Set ServiceName
         String arg2 = (String)((java.util.List)input1).get(1);
         if (arg2 != null){
            ps1.setString(2, arg2);
         }
         else {
            ps1.setNull(2, java.sql.Types.VARCHAR);
         }
         int rowCount = ps1.executeUpdate();
         if(rowCount == 0){
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
         }
      } catch (java.sql.SQLException sqlex){
         // Any SQLException from preparing, binding or executing is wrapped with the same
         // "DSA_ERROR" key and this class, keeping the SQLException as the cause.
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      } finally {
         // A failure while returning the statement is swallowed, so it cannot replace the
         // exception or the normal return already under way.
         try {
            if(ps1 != null) {
               returnPreparedStatement(conn1,ps1);
            }
         } catch (java.sql.SQLException sqlex){
         }
      }
   }
   /**
    * Deletes the row matching both slot 0 and slot 1. Both parameters are compared with "=", so a
    * null in either slot binds SQL NULL and matches no row. The zero count then raises the same
    * NoSuchEntityException-wrapped error as a missing row, e.g. removing ("E1","S9") when only
    * ("E1","S1") exists.
    */
   public void Remove(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException{
      PreparedStatement ps1 = null;
      try{
         ps1 = prepareStatement(conn1, "DELETE FROM EC.ELEMENTSERVICE  WHERE ELEMENTID = ? AND SERVICENAME = ?");
         //Set ElementID
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         //Set ServiceName
         String arg2 = (String)((java.util.List)input1).get(1);
         if (arg2 != null){
            ps1.setString(2, arg2);
         }
         else {
            ps1.setNull(2, java.sql.Types.VARCHAR);
         }
         int rowCount = ps1.executeUpdate();
         if(rowCount == 0){
            throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
         }
      } catch (java.sql.SQLException sqlex){
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      } finally {
         try {
            if(ps1 != null) {
               returnPreparedStatement(conn1,ps1);
            }
         } catch (java.sql.SQLException sqlex){
         }
      }
   }
   /**
    * Runs no SQL and returns normally whatever the record holds; StoreUsingOCC below behaves the
    * same way.
    */
   public void Store(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException{
   }
   public void StoreUsingOCC(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException{
   }
   /**
    * Selects rows whose element id and service name both equal slots 0 and 1. On success the
    * statement is not returned here; the open result set tied to it is passed to createCCIRecord,
    * which builds the returned Record.
    */
   public javax.resource.cci.Record FindbyElementIDandServiceName(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         // Each parameter is cast to VARCHAR(32672) inside the SQL, unlike the uncast markers in
         // FindByPrimaryKey. A null slot still matches no row, since a comparison with NULL is
         // never true.
         ps1 = prepareStatement(conn1, "select  q1.\"ELEMENTID\",  q1.\"SERVICENAME\" from EC.ELEMENTSERVICE q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))");
         //Set ElementID
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         //Set ServiceName
         String arg2 = (String)((java.util.List)input1).get(1);
         if (arg2 != null){
            ps1.setString(2, arg2);
         }
         else {
            ps1.setNull(2, java.sql.Types.VARCHAR);
         }
         // Finding no rows is not an error for the finders; an empty result set is passed on like
         // any other.
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         // On failure the statement is handed back before rethrowing, and any error from that is
         // swallowed by returnQuietly, so the original SQLException stays the cause.
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * Same query and binding as FindbyElementIDandServiceName with FOR UPDATE appended, so the
    * database locks the rows read for the rest of the transaction.
    */
   public javax.resource.cci.Record FindbyElementIDandServiceNameForUpdate(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         ps1 = prepareStatement(conn1, "select  q1.\"ELEMENTID\",  q1.\"SERVICENAME\" from EC.ELEMENTSERVICE q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))  for update");
         //Set ElementID
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         //Set ServiceName
         String arg2 = (String)((java.util.List)input1).get(1);
         if (arg2 != null){
            ps1.setString(2, arg2);
         }
         else {
            ps1.setNull(2, java.sql.Types.VARCHAR);
         }
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * Looks up both key columns with plain "=" markers. It reads the record that
    * ejbFindByPrimaryKey in the injector fills, with the key's elementID at slot 0 and serviceName
    * at slot 1.
    */
   public javax.resource.cci.Record FindByPrimaryKey(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         ps1 = prepareStatement(conn1, "SELECT T1.ELEMENTID, T1.SERVICENAME FROM EC.ELEMENTSERVICE  T1 WHERE T1.ELEMENTID = ? AND T1.SERVICENAME = ?");
         //Set ElementID
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         //Set ServiceName
         String arg2 = (String)((java.util.List)input1).get(1);
         if (arg2 != null){
            ps1.setString(2, arg2);
         }
         else {
            ps1.setNull(2, java.sql.Types.VARCHAR);
         }
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * Locking twin of FindByPrimaryKey, with identical binding and FOR UPDATE at the end of the
    * SQL.
    */
   public javax.resource.cci.Record FindByPrimaryKeyForUpdate(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         ps1 = prepareStatement(conn1, "SELECT T1.ELEMENTID, T1.SERVICENAME FROM EC.ELEMENTSERVICE  T1 WHERE T1.ELEMENTID = ? AND T1.SERVICENAME = ? FOR UPDATE ");
         //Set ElementID
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         //Set ServiceName
         String arg2 = (String)((java.util.List)input1).get(1);
         if (arg2 != null){
            ps1.setString(2, arg2);
         }
         else {
            ps1.setNull(2, java.sql.Types.VARCHAR);
         }
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * Matches on element id alone, so slot 0 is the only slot read. One element id can return
    * several rows, e.g. stored pairs ("E1","S1") and ("E1","S2") give two rows for "E1".
    */
   public javax.resource.cci.Record FindbyElementID(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         ps1 = prepareStatement(conn1, "select  q1.\"ELEMENTID\",  q1.\"SERVICENAME\" from EC.ELEMENTSERVICE q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))");
         //Set ElementID
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * FOR UPDATE form of FindbyElementID, so every row for that element id is read under lock.
    */
   public javax.resource.cci.Record FindbyElementIDForUpdate(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         ps1 = prepareStatement(conn1, "select  q1.\"ELEMENTID\",  q1.\"SERVICENAME\" from EC.ELEMENTSERVICE q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))  for update");
         //Set ElementID
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * Selects only the ELEMENTID column for rows whose service name equals slot 0, so the result
    * set handed to createCCIRecord carries one column where the other finders' carry two.
    */
   public javax.resource.cci.Record FindElementIDbyServiceName(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         // Slot 0 holds the service name here, not the element id. The record layout differs per
         // finder and matches ejbFindElementIDbyServiceName in the injector, which sets slot 0
         // from its ServiceName argument.
         ps1 = prepareStatement(conn1, "select  q1.\"ELEMENTID\" from EC.ELEMENTSERVICE q1 where  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))");
         //Set ServiceName
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * Same filter as FindElementIDbyServiceName, but both columns are selected.
    */
   public javax.resource.cci.Record FindbyServiceName(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         ps1 = prepareStatement(conn1, "select  q1.\"ELEMENTID\",  q1.\"SERVICENAME\" from EC.ELEMENTSERVICE q1 where  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))");
         //Set ServiceName
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * FOR UPDATE form of FindbyServiceName, locking every row with that service name.
    */
   public javax.resource.cci.Record FindbyServiceNameForUpdate(IndexedRecord input1, java.lang.Object conn1, WSInteractionSpec spec1) throws DataStoreAdapterException
   {
      java.sql.ResultSet resultSet1 = null;
      PreparedStatement ps1 = null;
      //Execute the query
      try{
         ps1 = prepareStatement(conn1, "select  q1.\"ELEMENTID\",  q1.\"SERVICENAME\" from EC.ELEMENTSERVICE q1 where  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))  for update");
         //Set ServiceName
         String arg1 = (String)((java.util.List)input1).get(0);
         if (arg1 != null){
            ps1.setString(1, arg1);
         }
         else {
            ps1.setNull(1, java.sql.Types.VARCHAR);
         }
         resultSet1 = ps1.executeQuery();
      }catch (java.sql.SQLException sqlex){
         returnQuietly(conn1, ps1);
         throw new DataStoreAdapterException("DSA_ERROR", sqlex, getClass());
      }
      return createCCIRecord(conn1, resultSet1);
   }
   /**
    * Fills functionHash with the thirteen function names and the numbers 0 to 12. Each number must
    * match its case in execute's switch, so adding a function means changing both places.
    */
   public ElementServiceBeanFunctionSet_50314089(){
      functionHash.put("Create",new Integer (0));
      functionHash.put("Remove",new Integer (1));
      functionHash.put("Store",new Integer (2));
      functionHash.put("StoreUsingOCC",new Integer (3));
      functionHash.put("FindbyElementIDandServiceName",new Integer (4));
      functionHash.put("FindbyElementIDandServiceNameForUpdate",new Integer (5));
      functionHash.put("FindByPrimaryKey",new Integer (6));
      functionHash.put("FindByPrimaryKeyForUpdate",new Integer (7));
      functionHash.put("FindbyElementID",new Integer (8));
      functionHash.put("FindbyElementIDForUpdate",new Integer (9));
      functionHash.put("FindElementIDbyServiceName",new Integer (10));
      functionHash.put("FindbyServiceName",new Integer (11));
      functionHash.put("FindbyServiceNameForUpdate",new Integer (12));
   } 
	/**
	 * Dispatches one interaction: the spec's function name picks the method, the record carries
	 * its arguments in slot order, and conn is passed through unchanged.
	 */
	public javax.resource.cci.Record execute(WSInteractionSpec spec, javax.resource.cci.IndexedRecord record, java.lang.Object conn)
		    throws ResourceException {
		// A function name missing from functionHash gets null from the map, and unboxing it throws
		// NullPointerException before any SQL runs.
		int i = ((Integer) functionHash.get(spec.getFunctionName())).intValue();
		Record ret = null;
		// Cases 0 to 3 (create, remove and the two store functions) leave ret null, so execute
		// returns null for them. Cases 4 to 12 return the finder's Record.
		switch (i) {
		case 0:
			Create(record, conn, spec);
            break;
		case 1:
			Remove(record, conn, spec);
            break;
		case 2:
			Store(record, conn, spec);
            break;
		case 3:
			StoreUsingOCC(record, conn, spec);
            break;
		case 4:
			ret = FindbyElementIDandServiceName(record, conn, spec);
			break;
		case 5:
			ret = FindbyElementIDandServiceNameForUpdate(record, conn, spec);
			break;
		case 6:
			ret = FindByPrimaryKey(record, conn, spec);
			break;
		case 7:
			ret = FindByPrimaryKeyForUpdate(record, conn, spec);
			break;
		case 8:
			ret = FindbyElementID(record, conn, spec);
			break;
		case 9:
			ret = FindbyElementIDForUpdate(record, conn, spec);
			break;
		case 10:
			ret = FindElementIDbyServiceName(record, conn, spec);
			break;
		case 11:
			ret = FindbyServiceName(record, conn, spec);
			break;
		case 12:
			ret = FindbyServiceNameForUpdate(record, conn, spec);
			break;
		}
		return ret;
	}

    /**
     * Hands the statement back when one was prepared and ignores any SQLException from doing so.
     * The finders call it only on their error path, just before throwing.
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

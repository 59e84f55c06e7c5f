/*
 * Runs the container-managed persistence operations for rows of EC.GROUPSERVICE as JDBC prepared
 * statements. The constructor fills functionHash with ten operation names. execute looks up the
 * interaction spec's function name in that map and switches to the matching method. Each method
 * reads its arguments from positions of the input record, treated as a List. It binds them as
 * strings, or as SQL NULL when they are null, and runs a statement obtained through the base
 * class's prepareStatement. Insert and delete check the update count and always give the statement
 * back in finally. Finders wrap the open result set with createCCIRecord and give the statement
 * back themselves only when the query fails.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;

/**
 * The FunctionSet contains all the logic that enables this adapter to perform CMP operations.
 */
public class GroupServiceBeanFunctionSet_ea4ea69d extends WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet
{
	/**
	 * Maps each function name accepted by execute to the case number of its switch branch. It is
	 * filled once in the constructor and only read afterwards. The initial capacity of 10 matches
	 * the ten names put into it.
	 */
	private HashMap functionHash = new HashMap(10);

	/**
	 * Inserts one row. Record position 0 holds the group id and position 1 the service name, the
	 * order in which the injector's ejbCreate fills them.
	 */
	public void Create(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		PreparedStatement pstmt = null;
		try
		{
			pstmt = prepareStatement(conn, "INSERT INTO EC.GROUPSERVICE (GROUPID, SERVICENAME) VALUES (?, ?)");
			String value0 = (String)(((java.util.List) ir).get(0));
			// A null field is bound with setNull and an explicit SQL type code rather than passed
			// to setString, so the column receives SQL NULL.
			if (value0 != null)
				pstmt.setString(1,value0);
			else
				pstmt.setNull(1,12);
			String value1 = (String)(((java.util.List) ir).get(1));
			if (value1 != null)
				pstmt.setString(2,value1);
			else
				pstmt.setNull(2,12);
			int updated = pstmt.executeUpdate();
			// An insert that reports zero affected rows becomes a DataStoreAdapterException
			// wrapping NoSuchEntityException. SQL errors get the same "DSA_ERROR" wrapper in the
			// catch below.
			if (updated == 0)
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
		}
		catch(SQLException  ex)
		{
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		finally
		{
			// The statement goes back to the connection whether the update succeeded or threw. An
			// SQLException raised while returning it is dropped, so it cannot replace the
			// exception already being thrown.
			try
			{
				if (pstmt != null)
					this.returnPreparedStatement(conn, pstmt);
			}
			catch(SQLException  ex){}
		}

	}

	/**
	 * Deletes the row matching both key columns. If no row matches, for example because the pair
	 * was already removed, the NoSuchEntityException-wrapped error below is raised.
	 */
	public void Remove(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		PreparedStatement pstmt = null;
		try
		{
			pstmt = prepareStatement(conn, "DELETE FROM EC.GROUPSERVICE  WHERE GROUPID = ? AND SERVICENAME = ?");
			String value0 = (String)(((java.util.List) ir).get(0));
			if (value0 != null)
				pstmt.setString(1,value0);
			else
				pstmt.setNull(1,12);
			String value1 = (String)(((java.util.List) ir).get(1));
			if (value1 != null)
				pstmt.setString(2,value1);
			else
				pstmt.setNull(2,12);
			int updated = pstmt.executeUpdate();
			if (updated == 0)
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
		}
		catch(SQLException  ex)
		{
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		finally
		{
			try
			{
				if (pstmt != null)
					this.returnPreparedStatement(conn, pstmt);
			}
			catch(SQLException  ex){}
		}

	}

	public void Store(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
	}

	public void StoreUsingOCC(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
	}

	public javax.resource.cci.Record FindbyGroupID(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try
		{
			// Filters on the group id only, so one call can match many rows. The bound parameter
			// is cast to VARCHAR(32672) inside the SQL text.
			pstmt = prepareStatement(conn, "select  q1.\"GROUPID\",  q1.\"SERVICENAME\" from EC.GROUPSERVICE q1 where  ( q1.\"GROUPID\" = CAST(? AS VARCHAR(32672)))");
			String value0 = (String)(((java.util.List) ir).get(0));
			if (value0 != null)
				pstmt.setString(1,value0);
			else
				pstmt.setNull(1,12);
			// On success the statement is not returned here. The open result set is passed on,
			// together with the connection, to createCCIRecord.
			resultSet = pstmt.executeQuery();
		}
		catch(SQLException  ex)
		{
			// If preparing, binding or executing fails, the statement is handed back before the
			// error is wrapped, because no result set will be passed on. pstmt is still null when
			// prepareStatement itself failed, and returnQuietly checks for that.
			returnQuietly(conn, pstmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return (javax.resource.cci.Record) createCCIRecord(conn, resultSet);
	}

	public javax.resource.cci.Record FindbyGroupIDForUpdate(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try
		{
			// The query is the same as in FindbyGroupID but adds FOR UPDATE, which asks the
			// database to lock the selected rows.
			pstmt = prepareStatement(conn, "select  q1.\"GROUPID\",  q1.\"SERVICENAME\" from EC.GROUPSERVICE q1 where  ( q1.\"GROUPID\" = CAST(? AS VARCHAR(32672)))  for update");
			String value0 = (String)(((java.util.List) ir).get(0));
			if (value0 != null)
				pstmt.setString(1,value0);
			else
				pstmt.setNull(1,12);
			resultSet = pstmt.executeQuery();
		}
		catch(SQLException  ex)
		{
			returnQuietly(conn, pstmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return (javax.resource.cci.Record) createCCIRecord(conn, resultSet);
	}

	public javax.resource.cci.Record FindByPrimaryKey(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try
		{
			// Looks up a row by both key columns, the same pair that Create inserts and Remove
			// deletes by. The binding order, group id then service name, matches how the
			// injector's ejbFindByPrimaryKey fills the record.
			pstmt = prepareStatement(conn, "SELECT T1.GROUPID, T1.SERVICENAME FROM EC.GROUPSERVICE  T1 WHERE T1.GROUPID = ? AND T1.SERVICENAME = ?");
			String value0 = (String)(((java.util.List) ir).get(0));
			if (value0 != null)
				pstmt.setString(1,value0);
			else
				pstmt.setNull(1,12);
			String value1 = (String)(((java.util.List) ir).get(1));
			if (value1 != null)
				pstmt.setString(2,value1);
			else
				pstmt.setNull(2,12);
			resultSet = pstmt.executeQuery();
		}
		catch(SQLException  ex)
		{
			returnQuietly(conn, pstmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return (javax.resource.cci.Record) createCCIRecord(conn, resultSet);
	}

	public javax.resource.cci.Record FindByPrimaryKeyForUpdate(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try
		{
			pstmt = prepareStatement(conn, "SELECT T1.GROUPID, T1.SERVICENAME FROM EC.GROUPSERVICE  T1 WHERE T1.GROUPID = ? AND T1.SERVICENAME = ? FOR UPDATE ");
			String value0 = (String)(((java.util.List) ir).get(0));
			if (value0 != null)
				pstmt.setString(1,value0);
			else
				pstmt.setNull(1,12);
			String value1 = (String)(((java.util.List) ir).get(1));
			if (value1 != null)
				pstmt.setString(2,value1);
			else
				pstmt.setNull(2,12);
			resultSet = pstmt.executeQuery();
		}
		catch(SQLException  ex)
		{
			returnQuietly(conn, pstmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return (javax.resource.cci.Record) createCCIRecord(conn, resultSet);
	}

	public javax.resource.cci.Record FindbyServiceName(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try
		{
			// Has the same shape as FindbyGroupID but filters on the service name, which is read
			// from record position 0.
			pstmt = prepareStatement(conn, "select  q1.\"GROUPID\",  q1.\"SERVICENAME\" from EC.GROUPSERVICE q1 where  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))");
			String value0 = (String)(((java.util.List) ir).get(0));
			if (value0 != null)
				pstmt.setString(1,value0);
			else
				pstmt.setNull(1,12);
			resultSet = pstmt.executeQuery();
		}
		catch(SQLException  ex)
		{
			returnQuietly(conn, pstmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return (javax.resource.cci.Record) createCCIRecord(conn, resultSet);
	}

	public javax.resource.cci.Record FindbyServiceNameForUpdate(IndexedRecord ir, Object conn, WSInteractionSpec interactionSpec)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try
		{
			pstmt = prepareStatement(conn, "select  q1.\"GROUPID\",  q1.\"SERVICENAME\" from EC.GROUPSERVICE q1 where  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))  for update");
			String value0 = (String)(((java.util.List) ir).get(0));
			if (value0 != null)
				pstmt.setString(1,value0);
			else
				pstmt.setNull(1,12);
			resultSet = pstmt.executeQuery();
		}
		catch(SQLException  ex)
		{
			returnQuietly(conn, pstmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return (javax.resource.cci.Record) createCCIRecord(conn, resultSet);
	}

	/**
	 * Registers the ten function names. They must match the interaction spec's names exactly,
	 * including case: "FindbyGroupID" has a lower-case b, while "FindByPrimaryKey" does not.
	 */
	public GroupServiceBeanFunctionSet_ea4ea69d() 
	{
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindbyGroupID", new Integer(4));
		functionHash.put("FindbyGroupIDForUpdate", new Integer(5));
		functionHash.put("FindByPrimaryKey", new Integer(6));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
		functionHash.put("FindbyServiceName", new Integer(8));
		functionHash.put("FindbyServiceNameForUpdate", new Integer(9));
	}

	/**
	 * Dispatches one interaction by mapping the spec's function name to a case number. Create,
	 * Remove, Store and StoreUsingOCC leave the result null. Only the six finders set
	 * outputRecord.
	 */
	public javax.resource.cci.Record execute(WSInteractionSpec interactionSpec, IndexedRecord inputRecord,Object conn)
		throws ResourceException
	{
		javax.resource.cci.Record outputRecord = null;
		String methodName = interactionSpec.getFunctionName();

		switch (((Integer) functionHash.get(methodName)).intValue())
		{
			case 0:
				Create(inputRecord, conn, interactionSpec);
				break;
			case 1:
				Remove(inputRecord, conn, interactionSpec);
				break;
			case 2:
				Store(inputRecord, conn, interactionSpec);
				break;
			case 3:
				StoreUsingOCC(inputRecord, conn, interactionSpec);
				break;
			case 4:
				outputRecord = FindbyGroupID(inputRecord, conn, interactionSpec);
				break;
			case 5:
				outputRecord = FindbyGroupIDForUpdate(inputRecord, conn, interactionSpec);
				break;
			case 6:
				outputRecord = FindByPrimaryKey(inputRecord, conn, interactionSpec);
				break;
			case 7:
				outputRecord = FindByPrimaryKeyForUpdate(inputRecord, conn, interactionSpec);
				break;
			case 8:
				outputRecord = FindbyServiceName(inputRecord, conn, interactionSpec);
				break;
			case 9:
				outputRecord = FindbyServiceNameForUpdate(inputRecord, conn, interactionSpec);
				break;
		}

		return outputRecord;
	}

    /**
     * Gives a statement back to the connection if one was prepared. Any SQLException is discarded,
     * so the caller's original error is the one that propagates.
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

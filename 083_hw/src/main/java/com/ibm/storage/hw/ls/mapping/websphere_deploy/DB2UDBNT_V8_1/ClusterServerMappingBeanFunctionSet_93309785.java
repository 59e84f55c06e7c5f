/*
 * Runs the SQL behind each persistence operation on the SVCHWL.CLUSTERSERVERMAPPING table, whose
 * rows pair a CLUSTERNAME with a SERVERLOCATION. The constructor fills functionHash with operation
 * names mapped to ints. execute looks up the interaction spec's function name, switches on that
 * int and calls the matching method with the input record and connection. Each method reads its
 * bind values by position from the record and prepares a statement through the inherited
 * prepareStatement. It then either runs an update or turns a query's result set into a CCI record
 * with createCCIRecord.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.util.HashMap;

public class ClusterServerMappingBeanFunctionSet_93309785
	extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase
	implements com.ibm.websphere.rsadapter.DataAccessFunctionSet
{
	/**
	 * Maps each operation name accepted by execute to the case number its switch dispatches on;
	 * lookup is an exact, case-sensitive string match against the interaction spec's function
	 * name.
	 */
	private HashMap functionHash = new HashMap(12);

	public ClusterServerMappingBeanFunctionSet_93309785()
	{
		// Numbers 0 to 11 follow the same order as the switch cases in execute, so adding an
		// operation means adding both a key here and a case there.
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindClusterNamesFromServerLocation", new Integer(4));
		functionHash.put("FindClusterNamesFromServerLocationForUpdate", new Integer(5));
		functionHash.put("FindAllClusterServerLocations", new Integer(6));
		functionHash.put("FindAllClusterServerLocationsForUpdate", new Integer(7));
		functionHash.put("FindLocationFromClusterName", new Integer(8));
		functionHash.put("FindLocationFromClusterNameForUpdate", new Integer(9));
		functionHash.put("FindByPrimaryKey", new Integer(10));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(11));
	}

	public javax.resource.cci.Record execute(
		com.ibm.websphere.rsadapter.WSInteractionSpec wis, javax.resource.cci.IndexedRecord record, Object conn)
		throws javax.resource.ResourceException
	{
		String name = wis.getFunctionName();
		// A name not registered in the constructor yields null here, so intValue below throws
		// NullPointerException before any SQL runs.
		Integer intFn = (Integer) functionHash.get(name);
		int fn = intFn.intValue();

		// Stays null for cases 0 to 3, which write rather than query, so Create, Remove, Store and
		// StoreUsingOCC give the caller no record back.
		javax.resource.cci.Record returnValue = null;

		switch (fn)
		{
			case 0:
				Create(record, conn, wis);
				break;
			case 1:
				Remove(record, conn, wis);
				break;
			case 2:
				Store(record, conn, wis);
				break;
			case 3:
				StoreUsingOCC(record, conn, wis);
				break;
			case 4:
				returnValue = FindClusterNamesFromServerLocation(record, conn, wis);
				break;
			case 5:
				returnValue = FindClusterNamesFromServerLocationForUpdate(record, conn, wis);
				break;
			case 6:
				returnValue = FindAllClusterServerLocations(record, conn, wis);
				break;
			case 7:
				returnValue = FindAllClusterServerLocationsForUpdate(record, conn, wis);
				break;
			case 8:
				returnValue = FindLocationFromClusterName(record, conn, wis);
				break;
			case 9:
				returnValue = FindLocationFromClusterNameForUpdate(record, conn, wis);
				break;
			case 10:
				returnValue = FindByPrimaryKey(record, conn, wis);
				break;
			case 11:
				returnValue = FindByPrimaryKeyForUpdate(record, conn, wis);
				break;
		}

		return returnValue;
	}

	/**
	 * Inserts one row from record position 0 (cluster name) and position 1 (server location), the
	 * order in which the injector's ejbCreate fills them.
	 */
	public void Create(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		String sqlValue;

		try
		{
			sql = "INSERT INTO SVCHWL.CLUSTERSERVERMAPPING (CLUSTERNAME, SERVERLOCATION) VALUES (?, ?)";

			pstmt = prepareStatement(conn, sql);
			// The cast relies on the record also being a java.util.List; an element that is not a
			// String throws ClassCastException.
			sqlValue = (String) ((java.util.List) ir).get(0);

			// A null value binds SQL NULL explicitly with type code 12, which is
			// java.sql.Types.VARCHAR.
			if (sqlValue != null)
				pstmt.setString(1, sqlValue);
			else
				pstmt.setNull(1, 12);

			sqlValue = (String) ((java.util.List) ir).get(1);

			if (sqlValue != null)
				pstmt.setString(2, sqlValue);
			else
				pstmt.setNull(2, 12);

			// An update count of 0 means no row was written; that is reported as a
			// DataStoreAdapterException wrapping NoSuchEntityException instead of returning
			// normally.
			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
		}
		catch (java.sql.SQLException ex)
		{
			// Any SQLException from preparing, binding or executing is wrapped, so callers see
			// only DataStoreAdapterException.
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		finally
		{
			// Runs on success and failure alike; pstmt is null only when prepareStatement itself
			// threw, and a failure while returning the statement is swallowed so it cannot replace
			// the exception already in flight.
			if (pstmt != null)
				try
				{
					returnPreparedStatement(conn, pstmt);
				}
				catch (java.sql.SQLException ignore)
				{
				}
		}
	}

	/**
	 * Deletes the row whose cluster name and server location equal record positions 0 and 1, as
	 * ejbRemove injects them. A null key binds SQL NULL, which matches no row under =, so it ends
	 * in the no-entity error below.
	 */
	public void Remove(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		String sqlValue;

		try
		{
			sql = "DELETE FROM SVCHWL.CLUSTERSERVERMAPPING  WHERE CLUSTERNAME = ? AND SERVERLOCATION = ?";

			pstmt = prepareStatement(conn, sql);
			sqlValue = (String) ((java.util.List) ir).get(0);

			if (sqlValue != null)
				pstmt.setString(1, sqlValue);
			else
				pstmt.setNull(1, 12);

			sqlValue = (String) ((java.util.List) ir).get(1);

			if (sqlValue != null)
				pstmt.setString(2, sqlValue);
			else
				pstmt.setNull(2, 12);

			// Zero deleted rows means the entity was already absent, reported the same way as in
			// Create.
			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
		}
		catch (java.sql.SQLException ex)
		{
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		finally
		{
			if (pstmt != null)
				try
				{
					returnPreparedStatement(conn, pstmt);
				}
				catch (java.sql.SQLException ignore)
				{
				}
		}
	}

	public void Store(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
	}

	public void StoreUsingOCC(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
	}

	/**
	 * Finds every mapping whose SERVERLOCATION equals record position 0, which
	 * ejbFindClusterNamesFromServerLocation fills.
	 */
	public javax.resource.cci.Record FindClusterNamesFromServerLocation(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		String sqlValue;

		try
		{
			// The CAST gives the parameter marker an explicit VARCHAR type inside the comparison.
			sql = "select  q1.\"CLUSTERNAME\",  q1.\"SERVERLOCATION\" from SVCHWL.CLUSTERSERVERMAPPING q1 where  ( q1.\"SERVERLOCATION\" = CAST(? AS VARCHAR(32672)))";

			pstmt = prepareStatement(conn, sql);
			sqlValue = (String) ((java.util.List) ir).get(0);

			if (sqlValue != null)
				pstmt.setString(1, sqlValue);
			else
				pstmt.setNull(1, 12);

			rs = pstmt.executeQuery();
		}
		catch (java.sql.SQLException ex)
		{
			// The statement is returned here only on failure; on success this method does not
			// return it, and the live result set is handed to createCCIRecord.
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		// Reached only after executeQuery succeeded, so rs holds the query's rows, possibly none.
		return createCCIRecord(conn, rs);
	}

	/**
	 * Same query as FindClusterNamesFromServerLocation with FOR UPDATE appended, asking the
	 * database to lock the selected rows for update.
	 */
	public javax.resource.cci.Record FindClusterNamesFromServerLocationForUpdate(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		String sqlValue;

		try
		{
			sql =
				"select  q1.\"CLUSTERNAME\",  q1.\"SERVERLOCATION\" from SVCHWL.CLUSTERSERVERMAPPING q1 where  ( q1.\"SERVERLOCATION\" = CAST(? AS VARCHAR(32672)))  for update";

			pstmt = prepareStatement(conn, sql);
			sqlValue = (String) ((java.util.List) ir).get(0);

			if (sqlValue != null)
				pstmt.setString(1, sqlValue);
			else
				pstmt.setNull(1, 12);

			rs = pstmt.executeQuery();
		}
		catch (java.sql.SQLException ex)
		{
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		return createCCIRecord(conn, rs);
	}

	/**
	 * Reads every row of the table; the input record is never consulted, so its contents do not
	 * matter.
	 */
	public javax.resource.cci.Record FindAllClusterServerLocations(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;

		try
		{
			sql = "select  q1.\"CLUSTERNAME\",  q1.\"SERVERLOCATION\" from SVCHWL.CLUSTERSERVERMAPPING q1";

			pstmt = prepareStatement(conn, sql);
			rs = pstmt.executeQuery();
		}
		catch (java.sql.SQLException ex)
		{
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		return createCCIRecord(conn, rs);
	}

	/**
	 * Locking variant of FindAllClusterServerLocations, with FOR UPDATE on the unfiltered select.
	 */
	public javax.resource.cci.Record FindAllClusterServerLocationsForUpdate(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;

		try
		{
			sql = "select  q1.\"CLUSTERNAME\",  q1.\"SERVERLOCATION\" from SVCHWL.CLUSTERSERVERMAPPING q1 for update";

			pstmt = prepareStatement(conn, sql);
			rs = pstmt.executeQuery();
		}
		catch (java.sql.SQLException ex)
		{
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		return createCCIRecord(conn, rs);
	}

	/**
	 * Finds mappings whose CLUSTERNAME equals record position 0, set by
	 * ejbFindLocationFromClusterName; a null binds SQL NULL and matches no row.
	 */
	public javax.resource.cci.Record FindLocationFromClusterName(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		String sqlValue;

		try
		{
			sql =
				"select  q1.\"CLUSTERNAME\",  q1.\"SERVERLOCATION\" from SVCHWL.CLUSTERSERVERMAPPING q1 where  ( q1.\"CLUSTERNAME\" = CAST(? AS VARCHAR(32672)))";

			pstmt = prepareStatement(conn, sql);
			sqlValue = (String) ((java.util.List) ir).get(0);

			if (sqlValue != null)
				pstmt.setString(1, sqlValue);
			else
				pstmt.setNull(1, 12);

			rs = pstmt.executeQuery();
		}
		catch (java.sql.SQLException ex)
		{
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		return createCCIRecord(conn, rs);
	}

	/**
	 * Locking variant of FindLocationFromClusterName, with the same single binding at position 0.
	 */
	public javax.resource.cci.Record FindLocationFromClusterNameForUpdate(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		String sqlValue;

		try
		{
			sql =
				"select  q1.\"CLUSTERNAME\",  q1.\"SERVERLOCATION\" from SVCHWL.CLUSTERSERVERMAPPING q1 where  ( q1.\"CLUSTERNAME\" = CAST(? AS VARCHAR(32672)))  for update";

			pstmt = prepareStatement(conn, sql);
			sqlValue = (String) ((java.util.List) ir).get(0);

			if (sqlValue != null)
				pstmt.setString(1, sqlValue);
			else
				pstmt.setNull(1, 12);

			rs = pstmt.executeQuery();
		}
		catch (java.sql.SQLException ex)
		{
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		return createCCIRecord(conn, rs);
	}

	/**
	 * Looks up the row for the composite key: position 0 is the cluster name and position 1 the
	 * server location, as ejbFindByPrimaryKey fills them. An absent key gives an empty result, not
	 * an exception.
	 */
	public javax.resource.cci.Record FindByPrimaryKey(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		String sqlValue;

		try
		{
			sql =
				"SELECT T1.CLUSTERNAME, T1.SERVERLOCATION FROM SVCHWL.CLUSTERSERVERMAPPING  T1 WHERE T1.CLUSTERNAME = ? AND T1.SERVERLOCATION = ?";

			pstmt = prepareStatement(conn, sql);
			sqlValue = (String) ((java.util.List) ir).get(0);

			if (sqlValue != null)
				pstmt.setString(1, sqlValue);
			else
				pstmt.setNull(1, 12);

			sqlValue = (String) ((java.util.List) ir).get(1);

			if (sqlValue != null)
				pstmt.setString(2, sqlValue);
			else
				pstmt.setNull(2, 12);

			rs = pstmt.executeQuery();
		}
		catch (java.sql.SQLException ex)
		{
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		return createCCIRecord(conn, rs);
	}

	/**
	 * Locking variant of FindByPrimaryKey with the same two-position binding.
	 */
	public javax.resource.cci.Record FindByPrimaryKeyForUpdate(
		javax.resource.cci.IndexedRecord ir, Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec wis)
		throws DataStoreAdapterException
	{
		String sql = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		String sqlValue;

		try
		{
			sql =
				"SELECT T1.CLUSTERNAME, T1.SERVERLOCATION FROM SVCHWL.CLUSTERSERVERMAPPING  T1 WHERE T1.CLUSTERNAME = ? AND T1.SERVERLOCATION = ? FOR UPDATE ";

			pstmt = prepareStatement(conn, sql);
			sqlValue = (String) ((java.util.List) ir).get(0);

			if (sqlValue != null)
				pstmt.setString(1, sqlValue);
			else
				pstmt.setNull(1, 12);

			sqlValue = (String) ((java.util.List) ir).get(1);

			if (sqlValue != null)
				pstmt.setString(2, sqlValue);
			else
				pstmt.setNull(2, 12);

			rs = pstmt.executeQuery();
		}
		catch (java.sql.SQLException ex)
		{
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		return createCCIRecord(conn, rs);
	}

	/**
	 * Returns a statement on an error path without letting a second SQLException replace the one
	 * being reported; a null statement, left when prepareStatement threw, is skipped.
	 */
	private void returnStatementQuietly(Object con, java.sql.PreparedStatement ps)
	{
		try
		{
			if (ps != null)
				returnPreparedStatement(con, ps);
		}
		catch (java.sql.SQLException e) {}
	}

}

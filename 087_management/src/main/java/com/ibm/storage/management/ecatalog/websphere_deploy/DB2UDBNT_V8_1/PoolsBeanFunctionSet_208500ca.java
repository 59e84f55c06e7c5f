/*
 * Maps ten named persistence operations on the EC.POOLS table (POOLID, DESCRIPTION, LOCATION) onto
 * JDBC statements. The execute method reads the function name from the interaction spec and looks
 * up its index in functionHash. It then dispatches to one method, passing the indexed record whose
 * slots hold the column values. Write methods bind the slots and run an update, treat zero
 * affected rows as a missing entity, and hand the statement back in a finally block. Finder
 * methods leave the statement open on success and turn the live result set into a record with
 * createCCIRecord, returning the statement themselves only when preparing or querying fails.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PoolsBeanFunctionSet_208500ca extends WSResourceAdapterBase implements DataAccessFunctionSet {
	/**
	 * Inserts one row, reading slot 0 as POOLID, slot 1 as DESCRIPTION and slot 2 as LOCATION;
	 * each slot must hold a String or be null, and a null slot is bound as SQL NULL rather than an
	 * empty string.
	 */
	public void Create(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement ps = null;
		try {
				ps = prepareStatement(connection, "INSERT INTO EC.POOLS (POOLID, DESCRIPTION, LOCATION) VALUES (?, ?, ?)");
				// A non-String slot throws ClassCastException, which is not an SQLException, so it
				// passes through uncaught; the finally block still returns the statement.
				String param_1 = (String) data.get(0);
				if (param_1 != null)
				{
					ps.setString(1, param_1);
				} else
				{
					ps.setNull(1, 12);
				}
				String param_2 = (String) data.get(1);
				if (param_2 != null)
				{
					ps.setString(2, param_2);
				} else
				{
					ps.setNull(2, 12);
				}
				String param_3 = (String) data.get(2);
				if (param_3 != null)
				{
					ps.setString(3, param_3);
				} else
				{
					ps.setNull(3, 12);
				}
				// An update count of zero becomes a DataStoreAdapterException wrapping
				// NoSuchEntityException, so callers get the same exception type as for a driver
				// failure but with a distinguishable cause.
				int rowcount = ps.executeUpdate();
				if (rowcount == 0)
				{
					throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
				}
		} catch (SQLException ex)
		{
			// Every SQLException from preparing, binding or executing is wrapped with the same
			// DSA_ERROR key and this class.
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		} finally
		{
			// Runs on success and on every exception; a failure while returning the statement is
			// swallowed so it cannot replace the exception already in flight.
			try
			{
				if (ps != null)
				{
					returnPreparedStatement(connection, ps);
				}
			} catch (SQLException ex)
			{
			}
		}
	}

	/**
	 * Deletes by the POOLID in slot 0; a null key binds SQL NULL, and POOLID = NULL matches no
	 * row, so the zero count raises NoSuchEntityException.
	 */
	public void Remove(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement ps = null;
		try {
				ps = prepareStatement(connection, "DELETE FROM EC.POOLS  WHERE POOLID = ?");
				String param_1 = (String) data.get(0);
				if (param_1 != null)
				{
					ps.setString(1, param_1);
				} else
				{
					ps.setNull(1, 12);
				}
				int rowcount = ps.executeUpdate();
				if (rowcount == 0)
				{
					throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
				}
		} catch (SQLException ex)
		{
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		} finally
		{
			try
			{
				if (ps != null)
				{
					returnPreparedStatement(connection, ps);
				}
			} catch (SQLException ex)
			{
			}
		}
	}

	/**
	 * Slot order differs from parameter order: slot 0 (POOLID) feeds parameter 3 in the WHERE
	 * clause, while slots 1 and 2 feed parameters 1 and 2 in the SET clause. For example, the
	 * record [P1, Disk, Rack2] runs SET DESCRIPTION='Disk', LOCATION='Rack2' WHERE POOLID='P1'.
	 */
	public void Store(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement ps = null;
		try {
				ps = prepareStatement(connection, "UPDATE EC.POOLS  SET DESCRIPTION = ?, LOCATION = ? WHERE POOLID = ?");
				String param_3 = (String) data.get(0);
				if (param_3 != null)
				{
					ps.setString(3, param_3);
				} else
				{
					ps.setNull(3, 12);
				}
				String param_1 = (String) data.get(1);
				if (param_1 != null)
				{
					ps.setString(1, param_1);
				} else
				{
					ps.setNull(1, 12);
				}
				String param_2 = (String) data.get(2);
				if (param_2 != null)
				{
					ps.setString(2, param_2);
				} else
				{
					ps.setNull(2, 12);
				}
				int rowcount = ps.executeUpdate();
				// Zero rows means no pool has that POOLID, which includes the case where slot 0
				// was null.
				if (rowcount == 0)
				{
					throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
				}
		} catch (SQLException ex)
		{
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		} finally
		{
			try
			{
				if (ps != null)
				{
					returnPreparedStatement(connection, ps);
				}
			} catch (SQLException ex)
			{
			}
		}
	}

	/**
	 * Binds the same UPDATE with the same slot-to-parameter mapping as Store and reports zero
	 * updated rows the same way.
	 */
	public void StoreUsingOCC(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement ps = null;
		try {
				ps = prepareStatement(connection, "UPDATE EC.POOLS  SET DESCRIPTION = ?, LOCATION = ? WHERE POOLID = ?");
				String param_3 = (String) data.get(0);
				if (param_3 != null)
				{
					ps.setString(3, param_3);
				} else
				{
					ps.setNull(3, 12);
				}
				String param_1 = (String) data.get(1);
				if (param_1 != null)
				{
					ps.setString(1, param_1);
				} else
				{
					ps.setNull(1, 12);
				}
				String param_2 = (String) data.get(2);
				if (param_2 != null)
				{
					ps.setString(2, param_2);
				} else
				{
					ps.setNull(2, 12);
				}
				spec.getOldRecord();
				int rowcount = ps.executeUpdate();
				if (rowcount == 0)
				{
					throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
				}
		} catch (SQLException ex)
		{
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		} finally
		{
			try
			{
				if (ps != null)
				{
					returnPreparedStatement(connection, ps);
				}
			} catch (SQLException ex)
			{
			}
		}
	}

	/**
	 * The statement is returned to the connection here only when the query fails. The open result
	 * set is passed to createCCIRecord.
	 */
	public javax.resource.cci.Record FindAllPools(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		PreparedStatement ps = null;
		try {
				// Reads every row of the table and binds nothing, so the data argument is not
				// consulted.
				ps = prepareStatement(connection, "select  q1.\"POOLID\",  q1.\"DESCRIPTION\",  q1.\"LOCATION\" from EC.POOLS q1");
				rs = ps.executeQuery();
		} catch (SQLException ex)
		{
			// Also reached when prepareStatement itself throws; ps is then still null and
			// returnQuietly does nothing.
			returnQuietly(connection, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		// rs is non-null here because any failure above leaves through the throw.
		return createCCIRecord(connection, rs);
	}

	/**
	 * Runs the same query as FindAllPools with FOR UPDATE OF DESCRIPTION added, asking the
	 * database to lock the rows read for a later update.
	 */
	public javax.resource.cci.Record FindAllPoolsForUpdate(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		PreparedStatement ps = null;
		try {
				ps = prepareStatement(connection, "select  q1.\"POOLID\",  q1.\"DESCRIPTION\",  q1.\"LOCATION\" from EC.POOLS q1 for update of \"DESCRIPTION\"");
				rs = ps.executeQuery();
		} catch (SQLException ex)
		{
			returnQuietly(connection, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(connection, rs);
	}

	/**
	 * Looks up one pool by the POOLID in slot 0; a null key binds SQL NULL, which matches no row,
	 * so the result set is empty rather than an error being raised.
	 */
	public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		PreparedStatement ps = null;
		try {
				ps = prepareStatement(connection, "SELECT T1.POOLID, T1.DESCRIPTION, T1.LOCATION FROM EC.POOLS  T1 WHERE T1.POOLID = ?");
				String param_1 = (String) data.get(0);
				if (param_1 != null)
				{
					ps.setString(1, param_1);
				} else
				{
					ps.setNull(1, 12);
				}
				rs = ps.executeQuery();
		} catch (SQLException ex)
		{
			returnQuietly(connection, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(connection, rs);
	}

	/**
	 * Runs the same lookup as FindByPrimaryKey with FOR UPDATE OF DESCRIPTION added, requesting an
	 * update lock on the selected row.
	 */
	public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		PreparedStatement ps = null;
		try {
				ps = prepareStatement(connection, "SELECT T1.POOLID, T1.DESCRIPTION, T1.LOCATION FROM EC.POOLS  T1 WHERE T1.POOLID = ? FOR UPDATE  OF DESCRIPTION");
				String param_1 = (String) data.get(0);
				if (param_1 != null)
				{
					ps.setString(1, param_1);
				} else
				{
					ps.setNull(1, 12);
				}
				rs = ps.executeQuery();
		} catch (SQLException ex)
		{
			returnQuietly(connection, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(connection, rs);
	}

	public javax.resource.cci.Record FindPoolbyPoolID(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		PreparedStatement ps = null;
		try {
				// The parameter is cast to VARCHAR(32672) on the database side, so the key is
				// compared as a character string whatever type the driver sends.
				ps = prepareStatement(connection, "select  q1.\"POOLID\",  q1.\"DESCRIPTION\",  q1.\"LOCATION\" from EC.POOLS q1 where  ( q1.\"POOLID\" = CAST(? AS VARCHAR(32672)))");
				String param_1 = (String) data.get(0);
				if (param_1 != null)
				{
					ps.setString(1, param_1);
				} else
				{
					ps.setNull(1, 12);
				}
				rs = ps.executeQuery();
		} catch (SQLException ex)
		{
			returnQuietly(connection, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(connection, rs);
	}

	/**
	 * Adds the FOR UPDATE OF clause to FindPoolbyPoolID; binding and error handling are identical.
	 */
	public javax.resource.cci.Record FindPoolbyPoolIDForUpdate(javax.resource.cci.IndexedRecord data, Object connection, WSInteractionSpec spec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		PreparedStatement ps = null;
		try {
				ps = prepareStatement(connection, "select  q1.\"POOLID\",  q1.\"DESCRIPTION\",  q1.\"LOCATION\" from EC.POOLS q1 where  ( q1.\"POOLID\" = CAST(? AS VARCHAR(32672)))  for update of \"DESCRIPTION\"");
				String param_1 = (String) data.get(0);
				if (param_1 != null)
				{
					ps.setString(1, param_1);
				} else
				{
					ps.setNull(1, 12);
				}
				rs = ps.executeQuery();
		} catch (SQLException ex)
		{
			returnQuietly(connection, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(connection, rs);
	}

	/**
	 * Maps each function name the spec can carry to the case number used by the switch in execute;
	 * names and numbers must stay in step with that switch.
	 */
	private java.util.HashMap functionHash = new java.util.HashMap(10);
	/**
	 * Fills functionHash once per instance, and execute depends on these entries to find any
	 * function.
	 */
	public PoolsBeanFunctionSet_208500ca()
	{
		functionHash.put("Create",new Integer(0));
		functionHash.put("Remove",new Integer(1));
		functionHash.put("Store",new Integer(2));
		functionHash.put("StoreUsingOCC",new Integer(3));
		functionHash.put("FindAllPools",new Integer(4));
		functionHash.put("FindAllPoolsForUpdate",new Integer(5));
		functionHash.put("FindByPrimaryKey",new Integer(6));
		functionHash.put("FindByPrimaryKeyForUpdate",new Integer(7));
		functionHash.put("FindPoolbyPoolID",new Integer(8));
		functionHash.put("FindPoolbyPoolIDForUpdate",new Integer(9));
	}

	/**
	 * Write functions leave rec null, so execute returns null for them; finder functions return
	 * the record built from their result set.
	 */
	public javax.resource.cci.Record execute(WSInteractionSpec spec, javax.resource.cci.IndexedRecord data, Object connection) throws javax.resource.ResourceException {
		String functionName = spec.getFunctionName();
		javax.resource.cci.Record rec = null;
		// A name missing from functionHash makes get return null, and unboxing that null throws
		// NullPointerException before any case runs.
		switch(((Integer)functionHash.get(functionName)).intValue()) {
			case 0: {
				Create(data, connection, spec);
				break;
			}
			case 1: {
				Remove(data, connection, spec);
				break;
			}
			case 2: {
				Store(data, connection, spec);
				break;
			}
			case 3: {
				StoreUsingOCC(data, connection, spec);
				break;
			}
			case 4: {
				rec = FindAllPools(data, connection, spec);
				break;
			}
			case 5: {
				rec = FindAllPoolsForUpdate(data, connection, spec);
				break;
			}
			case 6: {
				rec = FindByPrimaryKey(data, connection, spec);
				break;
			}
			case 7: {
				rec = FindByPrimaryKeyForUpdate(data, connection, spec);
				break;
			}
			case 8: {
				rec = FindPoolbyPoolID(data, connection, spec);
				break;
			}
			case 9: {
				rec = FindPoolbyPoolIDForUpdate(data, connection, spec);
				break;
			}


		}
		return rec;
	}

    /**
     * Finders call this on their failure path. The null check covers a prepareStatement call that
     * threw before ps was assigned. A failure while returning the statement is dropped so that the
     * original SQLException is the one reported.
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

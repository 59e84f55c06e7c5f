/*
 * Runs the SQL for each persistence operation on the Advisor.DEVCREDCMP table through JDBC
 * prepared statements obtained from the base class. execute maps the interaction's function name
 * to a code from 0 to 7 and calls the matching method with the indexed record. Slots 0 to 7 of
 * that record hold the device id, device type, primary and secondary address, primary and
 * secondary port, user name and password. The four write methods bind those slots, run an update
 * and return the statement in finally. The four find methods wrap their result set with
 * createCCIRecord, and execute returns null for the writes.
 */
package com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1;

import java.util.HashMap;
import java.util.List;

public class DevCredCmpBeanFunctionSet_87a72624 extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet {
	/**
	 * Lookup from function name to the case number used by the switch in execute; filled only in
	 * the constructor and only read afterwards.
	 */
	private HashMap functionHash;
	public DevCredCmpBeanFunctionSet_87a72624() {
		super();
		functionHash = new HashMap(8);
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindAll", new Integer(4));
		functionHash.put("FindAllForUpdate", new Integer(5));
		functionHash.put("FindByPrimaryKey", new Integer(6));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
	}

	public javax.resource.cci.Record execute(com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec, javax.resource.cci.IndexedRecord indexedRecord, Object connObj) throws javax.resource.ResourceException {
		// The function name must be one of the eight keys; any other name makes get return null,
		// and the unboxing then throws NullPointerException.
		int method = ((Integer)functionHash.get(interactionSpec.getFunctionName())).intValue();
		javax.resource.cci.Record returnRecord = null;
		// Cases 0 to 3 are writes and leave returnRecord null, so only the find operations give
		// the caller a record.
		switch(method) {
			case 0: Create(indexedRecord,connObj,interactionSpec);
			break;
			case 1: Remove(indexedRecord,connObj,interactionSpec);
			break;
			case 2: Store(indexedRecord,connObj,interactionSpec);
			break;
			case 3: StoreUsingOCC(indexedRecord,connObj,interactionSpec);
			break;
			case 4: returnRecord = FindAll(indexedRecord,connObj,interactionSpec);
			break;
			case 5: returnRecord = FindAllForUpdate(indexedRecord,connObj,interactionSpec);
			break;
			case 6: returnRecord = FindByPrimaryKey(indexedRecord,connObj,interactionSpec);
			break;
			case 7: returnRecord = FindByPrimaryKeyForUpdate(indexedRecord,connObj,interactionSpec);
			break;
		}
		return returnRecord;
	}

	public void Create(javax.resource.cci.IndexedRecord indexedRecord,Object connObj,com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException   {
		java.sql.PreparedStatement ps = null;
		Object tempField;
		try {
			// The placeholders follow the record's slot order, so slot i binds parameter i+1, for
			// example slot 4 binds parameter 5.
			ps = prepareStatement(connObj, "INSERT INTO Advisor.DEVCREDCMP (DEVICEID, DEVICETYPE, PRIMADDR, SECADDR, PRIMPORT, SECPORT, USERNAME, PASSWORD) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
			tempField = ((java.util.List)indexedRecord).get(0);
			// A null slot is bound with setNull and the column's SQL type, so the column is stored
			// as SQL NULL.
			if (tempField != null)
				ps.setString(1, (String)tempField);
			else
				ps.setNull(1, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(1);
			if (tempField != null)
				ps.setString(2, (String)tempField);
			else
				ps.setNull(2, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(2);
			if (tempField != null)
				ps.setString(3, (String)tempField);
			else
				ps.setNull(3, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(3);
			if (tempField != null)
				ps.setString(4, (String)tempField);
			else
				ps.setNull(4, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(4);
			// The port slots must hold Integer; any other non-null type fails the cast with
			// ClassCastException.
			if (tempField != null)
				ps.setInt(5, ((Integer)tempField).intValue());
			else
				ps.setNull(5, java.sql.Types.INTEGER);
			tempField = ((java.util.List)indexedRecord).get(5);
			if (tempField != null)
				ps.setInt(6, ((Integer)tempField).intValue());
			else
				ps.setNull(6, java.sql.Types.INTEGER);
			tempField = ((java.util.List)indexedRecord).get(6);
			if (tempField != null)
				ps.setString(7, (String)tempField);
			else
				ps.setNull(7, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(7);
			if (tempField != null)
				ps.setString(8, (String)tempField);
			else
				ps.setNull(8, java.sql.Types.VARCHAR);
			int rowCount = ps.executeUpdate();
			// An insert that affects zero rows is reported the same way as a missing entity: a
			// DataStoreAdapterException that wraps NoSuchEntityException.
			if (rowCount == 0)
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());

		} catch (java.sql.SQLException ex) {
				// Every JDBC failure is rethrown under the "DSA_ERROR" key with the SQLException
				// as its cause.
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			// The statement is handed back on both the success path and the error path; an error
			// while returning it is swallowed so it cannot replace an exception already in flight.
			try {
				if (ps != null) returnPreparedStatement(connObj, ps);
			} catch (java.sql.SQLException ex) {}
		}
	}

	public void Remove(javax.resource.cci.IndexedRecord indexedRecord,Object connObj,com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException   {
		java.sql.PreparedStatement ps = null;
		Object tempField;
		try {
			// Only slot 0, the key, is read; ejbRemove in the injector fills just that slot.
			ps = prepareStatement(connObj, "DELETE FROM Advisor.DEVCREDCMP  WHERE DEVICEID = ?");
			tempField = ((java.util.List)indexedRecord).get(0);
			if (tempField != null)
				ps.setString(1, (String)tempField);
			else
				ps.setNull(1, java.sql.Types.VARCHAR);
			int rowCount = ps.executeUpdate();
			// Zero rows means no row has that key, and this is reported as NoSuchEntityException.
			if (rowCount == 0)
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());

		} catch (java.sql.SQLException ex) {
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) returnPreparedStatement(connObj, ps);
			} catch (java.sql.SQLException ex) {}
		}
	}

	public void Store(javax.resource.cci.IndexedRecord indexedRecord,Object connObj,com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException   {
		java.sql.PreparedStatement ps = null;
		Object tempField;
		try {
			// The key sits last in the WHERE clause, so slot 0 binds parameter 8 and slots 1 to 7
			// shift down to parameters 1 to 7.
			ps = prepareStatement(connObj, "UPDATE Advisor.DEVCREDCMP  SET DEVICETYPE = ?, PRIMADDR = ?, SECADDR = ?, PRIMPORT = ?, SECPORT = ?, USERNAME = ?, PASSWORD = ? WHERE DEVICEID = ?");
			tempField = ((java.util.List)indexedRecord).get(0);
			if (tempField != null)
				ps.setString(8, (String)tempField);
			else
				ps.setNull(8, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(1);
			if (tempField != null)
				ps.setString(1, (String)tempField);
			else
				ps.setNull(1, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(2);
			if (tempField != null)
				ps.setString(2, (String)tempField);
			else
				ps.setNull(2, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(3);
			if (tempField != null)
				ps.setString(3, (String)tempField);
			else
				ps.setNull(3, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(4);
			if (tempField != null)
				ps.setInt(4, ((Integer)tempField).intValue());
			else
				ps.setNull(4, java.sql.Types.INTEGER);
			tempField = ((java.util.List)indexedRecord).get(5);
			if (tempField != null)
				ps.setInt(5, ((Integer)tempField).intValue());
			else
				ps.setNull(5, java.sql.Types.INTEGER);
			tempField = ((java.util.List)indexedRecord).get(6);
			if (tempField != null)
				ps.setString(6, (String)tempField);
			else
				ps.setNull(6, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(7);
			if (tempField != null)
				ps.setString(7, (String)tempField);
			else
				ps.setNull(7, java.sql.Types.VARCHAR);
			int rowCount = ps.executeUpdate();
			// Zero updated rows means the key no longer exists.
			if (rowCount == 0)
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());

		} catch (java.sql.SQLException ex) {
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) returnPreparedStatement(connObj, ps);
			} catch (java.sql.SQLException ex) {}
		}
	}

	public void StoreUsingOCC(javax.resource.cci.IndexedRecord indexedRecord,Object connObj,com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException   {
		java.sql.PreparedStatement ps = null;
		Object tempField;
		try {
			// The update lands only if both ports still equal the values first read. Each old port
			// is bound twice, so a NULL old value still matches through the IS NULL branch,
			// because "= NULL" never holds in SQL.
			ps = prepareStatement(connObj, "UPDATE Advisor.DEVCREDCMP  SET DEVICETYPE = ?, PRIMADDR = ?, SECADDR = ?, PRIMPORT = ?, SECPORT = ?, USERNAME = ?, PASSWORD = ? WHERE DEVICEID = ? AND (PRIMPORT = ? OR (PRIMPORT IS NULL AND CAST(? AS INTEGER) IS NULL)) AND (SECPORT = ? OR (SECPORT IS NULL AND CAST(? AS INTEGER) IS NULL))");
			tempField = ((java.util.List)indexedRecord).get(0);
			if (tempField != null)
				ps.setString(8, (String)tempField);
			else
				ps.setNull(8, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(1);
			if (tempField != null)
				ps.setString(1, (String)tempField);
			else
				ps.setNull(1, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(2);
			if (tempField != null)
				ps.setString(2, (String)tempField);
			else
				ps.setNull(2, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(3);
			if (tempField != null)
				ps.setString(3, (String)tempField);
			else
				ps.setNull(3, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(4);
			if (tempField != null)
				ps.setInt(4, ((Integer)tempField).intValue());
			else
				ps.setNull(4, java.sql.Types.INTEGER);
			tempField = ((java.util.List)indexedRecord).get(5);
			if (tempField != null)
				ps.setInt(5, ((Integer)tempField).intValue());
			else
				ps.setNull(5, java.sql.Types.INTEGER);
			tempField = ((java.util.List)indexedRecord).get(6);
			if (tempField != null)
				ps.setString(6, (String)tempField);
			else
				ps.setNull(6, java.sql.Types.VARCHAR);
			tempField = ((java.util.List)indexedRecord).get(7);
			if (tempField != null)
				ps.setString(7, (String)tempField);
			else
				ps.setNull(7, java.sql.Types.VARCHAR);
			// The old record uses the same index layout as indexedRecord. Its indexes 4 and 5 hold
			// the ports as first read; index 4 binds parameters 9 and 10, and index 5 binds 11 and 12.
			Object anObject = interactionSpec.getOldRecord();
			// Example: if the old primary port is 8080, parameters 9 and 10 are both 8080 and only
			// a row whose PRIMPORT is 8080 matches. If it is null, both are NULL and only a row
			// with a NULL PRIMPORT matches.
			tempField = ((List) anObject).get(4);
			if (tempField != null) {
				ps.setInt(9, ((Integer)tempField).intValue());
				ps.setInt(10, ((Integer)tempField).intValue());
			} else {
				ps.setNull(9, java.sql.Types.INTEGER);
				ps.setNull(10, java.sql.Types.INTEGER);
			}
			tempField = ((List) anObject).get(5);
			if (tempField != null) {
				ps.setInt(11, ((Integer)tempField).intValue());
				ps.setInt(12, ((Integer)tempField).intValue());
			} else {
				ps.setNull(11, java.sql.Types.INTEGER);
				ps.setNull(12, java.sql.Types.INTEGER);
			}
			int rowCount = ps.executeUpdate();
			// Zero rows here also covers a row whose ports were changed since they were read, and
			// it is reported the same way as a missing key.
			if (rowCount == 0)
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());

		} catch (java.sql.SQLException ex) {
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) returnPreparedStatement(connObj, ps);
			} catch (java.sql.SQLException ex) {}
		}
	}

	public javax.resource.cci.Record FindAll(javax.resource.cci.IndexedRecord indexedRecord,Object connObj,com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException   {
		java.sql.ResultSet rs = null;
		java.sql.Connection conn = null;
		java.sql.ResultSetMetaData rm = null;
		try {
			// Reads every row with no parameters, in the same column order as the record slots.
			rs = prepareStatement(connObj, "select  q1.\"DEVICEID\",  q1.\"DEVICETYPE\",  q1.\"PRIMADDR\",  q1.\"SECADDR\",  q1.\"PRIMPORT\",  q1.\"SECPORT\",  q1.\"USERNAME\",  q1.\"PASSWORD\" from Advisor.DEVCREDCMP q1").executeQuery();
		} catch (java.sql.SQLException ex) {
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		// The open result set is passed to createCCIRecord, which builds the returned record from
		// it.
		return createCCIRecord(connObj, rs);
	}

	public javax.resource.cci.Record FindAllForUpdate(javax.resource.cci.IndexedRecord indexedRecord,Object connObj,com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException   {
		java.sql.ResultSet rs = null;
		java.sql.Connection conn = null;
		java.sql.ResultSetMetaData rm = null;
		try {
			// The "for update of" clause asks the database to lock the rows it reads, ahead of a
			// later update.
			rs = prepareStatement(connObj, "select  q1.\"DEVICEID\",  q1.\"DEVICETYPE\",  q1.\"PRIMADDR\",  q1.\"SECADDR\",  q1.\"PRIMPORT\",  q1.\"SECPORT\",  q1.\"USERNAME\",  q1.\"PASSWORD\" from Advisor.DEVCREDCMP q1 for update of \"DEVICETYPE\"").executeQuery();
		} catch (java.sql.SQLException ex) {
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(connObj, rs);
	}

	public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord indexedRecord,Object connObj,com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException   {
		java.sql.ResultSet rs = null;
		java.sql.Connection conn = null;
		java.sql.ResultSetMetaData rm = null;
		Object tempField;
		java.sql.PreparedStatement ps = null;
		try {
			// Selects one row by key; slot 0 of the record holds the key, and ejbFindByPrimaryKey
			// in the injector fills it.
			ps = prepareStatement(connObj, "SELECT T1.DEVICEID, T1.DEVICETYPE, T1.PRIMADDR, T1.SECADDR, T1.PRIMPORT, T1.SECPORT, T1.USERNAME, T1.PASSWORD FROM Advisor.DEVCREDCMP  T1 WHERE T1.DEVICEID = ?");
			tempField = ((java.util.List)indexedRecord).get(0);
			if (tempField != null)
				ps.setString(1, (String)tempField);
			else
				ps.setNull(1, java.sql.Types.VARCHAR);
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
				// The statement is returned only when preparing or running it fails; on success it
				// stays open, since under JDBC closing a statement also closes its result set.
				returnStatementQuietly(connObj, ps);
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(connObj, rs);
	}

	public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord indexedRecord,Object connObj,com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException   {
		java.sql.ResultSet rs = null;
		java.sql.Connection conn = null;
		java.sql.ResultSetMetaData rm = null;
		Object tempField;
		java.sql.PreparedStatement ps = null;
		try {
			// Same lookup as FindByPrimaryKey, but it asks for a row lock on the selected row.
			ps = prepareStatement(connObj, "SELECT T1.DEVICEID, T1.DEVICETYPE, T1.PRIMADDR, T1.SECADDR, T1.PRIMPORT, T1.SECPORT, T1.USERNAME, T1.PASSWORD FROM Advisor.DEVCREDCMP  T1 WHERE T1.DEVICEID = ? FOR UPDATE  OF DEVICETYPE");
			tempField = ((java.util.List)indexedRecord).get(0);
			if (tempField != null)
				ps.setString(1, (String)tempField);
			else
				ps.setNull(1, java.sql.Types.VARCHAR);
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
				returnStatementQuietly(connObj, ps);
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(connObj, rs);
	}

	/**
	 * Returns the statement if one was prepared, and swallows any SQLException so that the
	 * caller's own exception is the one thrown.
	 */
	private void returnStatementQuietly(Object con, java.sql.PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (java.sql.SQLException e) {
		}
	}

}

/*
 * Runs named data-access functions against rows of REPMGR.PAIR. The constructor fills functionHash
 * once, mapping each function name to a case number. execute looks up the function name carried by
 * the WSInteractionSpec and switches to the matching method. Each method reads the IndexedRecord
 * as a List, binds its entries to the placeholders of a fixed SQL string on a statement from the
 * inherited prepareStatement, and runs it. The four write methods check the affected row count and
 * give the statement back in a finally block. The finders hand the open ResultSet to
 * createCCIRecord, and give the statement back themselves only when preparing, binding or
 * executing fails.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Create, Remove, Store and StoreUsingOCC read the record in the same 14-slot order as the SELECT
 * lists: 0 SOURCEID, 1 TARGETID, 2 STATE1, 3 DRIVERID, 4 PENDINGSTATE, 5 SESSIONNAME, 6 ISNEW, 7
 * TIMESTAMP1, 8 ISSHADOWING, 9 ISCONSISTENT, 10 LASTRESULT, 11 PENDINGREASONCODE, 12
 * ISINHWCONSISTENCYGROUP, 13 COPYSETID. The finders read only their own search values, starting at
 * slot 0. Slots 6, 8, 9 and 12 hold Booleans, slot 10 a byte array, slot 11 an Integer, and the
 * rest Strings. A value of the wrong type fails with ClassCastException, which no catch here
 * wraps.
 */
public class PairBeanFunctionSet_ef5dc42b extends WSResourceAdapterBase implements DataAccessFunctionSet {

	/**
	 * Maps each function name accepted by execute to its case number, 0 to 27. Only the
	 * constructor writes to it; afterwards it is only read. Keys are matched exactly, case
	 * included, so a new function needs both a put in the constructor and a case with the same
	 * number in the switch.
	 */
	private java.util.HashMap functionHash = new java.util.HashMap(28);

	/**
	 * Inserts one PAIR row from all 14 record slots. The INSERT lists SESSIONNAME third, while the
	 * record keeps it at slot 5, so bindings do not follow slot order. Slots 2, 3 and 4 go to
	 * placeholders 4, 5 and 6, slot 5 goes to placeholder 3, and from slot 6 on, slot n binds
	 * placeholder n+1. Any SQLException, such as a constraint violation reported by the database,
	 * leaves as a DataStoreAdapterException wrapping it.
	 */
	public void Create(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement variables
		PreparedStatement retrievedPreparedStatement = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "INSERT INTO REPMGR.PAIR (SOURCEID, TARGETID, SESSIONNAME, STATE1, DRIVERID, PENDINGSTATE, ISNEW, TIMESTAMP1, ISSHADOWING, ISCONSISTENT, LASTRESULT, PENDINGREASONCODE, ISINHWCONSISTENCYGROUP, COPYSETID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// IndexedRecord extends java.util.List, so the cast succeeds, but get throws
			// IndexOutOfBoundsException on a record shorter than 14 entries. A null String is
			// bound with setNull typed VARCHAR, so the column receives SQL NULL with a declared
			// type instead of a value.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Slot 2, STATE1, binds placeholder 4 because STATE1 is the fourth column in the
			// INSERT list; placeholder 3 is filled later from slot 5. Every placeholder from 1 to
			// 14 is set exactly once before executeUpdate, and a driver reports an unset
			// placeholder as an SQLException at execution.
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(4, value);
			else
				retrievedPreparedStatement.setNull(4, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(3);
			if (value != null)
				retrievedPreparedStatement.setString(5, value);
			else
				retrievedPreparedStatement.setNull(5, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(4);
			if (value != null)
				retrievedPreparedStatement.setString(6, value);
			else
				retrievedPreparedStatement.setNull(6, java.sql.Types.VARCHAR);
			// Slot 5 holds SESSIONNAME, the third INSERT column and the third key part used by
			// Remove and Store. For example, a record with "S1" in slot 5 and "S1" nowhere else
			// still yields a row whose SESSIONNAME is S1, because only this binding feeds
			// placeholder 3.
			value = (String) ((java.util.List) ior).get(5);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Boolean slots are unboxed directly, so a null in slot 6 throws NullPointerException,
			// which the SQLException catch does not take; this method therefore never writes NULL
			// into ISNEW. TRUE binds 1 and FALSE binds 0 through setShort.
			retrievedPreparedStatement.setShort(7, ((java.lang.Boolean) ((java.util.List) ior).get(6)).booleanValue() ? (short) 1 : (short) 0);
			value = (String) ((java.util.List) ior).get(7);
			if (value != null)
				retrievedPreparedStatement.setString(8, value);
			else
				retrievedPreparedStatement.setNull(8, java.sql.Types.VARCHAR);
			// Slots 8 and 9 follow the same 1-or-0 rule for ISSHADOWING and ISCONSISTENT at
			// placeholders 9 and 10; here slot n still lines up with placeholder n+1.
			retrievedPreparedStatement.setShort(9, ((java.lang.Boolean) ((java.util.List) ior).get(8)).booleanValue() ? (short) 1 : (short) 0);
			retrievedPreparedStatement.setShort(10, ((java.lang.Boolean) ((java.util.List) ior).get(9)).booleanValue() ? (short) 1 : (short) 0);
			byte[] valueByteArray;
			// LASTRESULT is sent as a stream over the byte array with its exact length, so a
			// 3-byte array is bound as a 3-byte stream. A null array binds NULL typed BLOB, while
			// an empty array binds a zero-length stream, not NULL.
			valueByteArray = (byte[]) ((java.util.List) ior).get(10);
			if (valueByteArray != null)
				retrievedPreparedStatement.setBinaryStream(11, new java.io.ByteArrayInputStream(valueByteArray), valueByteArray.length);
			else
				retrievedPreparedStatement.setNull(11, java.sql.Types.BLOB);
			Integer valueInteger;
			// PENDINGREASONCODE is the one numeric slot that may be null: an Integer binds through
			// setInt, and null binds NULL typed INTEGER. The Boolean slots around it cannot be
			// null.
			valueInteger = (Integer) ((java.util.List) ior).get(11);
			if (valueInteger != null)
				retrievedPreparedStatement.setInt(12, valueInteger.intValue());
			else
				retrievedPreparedStatement.setNull(12, java.sql.Types.INTEGER);
			// Slot 12, ISINHWCONSISTENCYGROUP, is again 1 or 0. Slot 13, COPYSETID, is the last
			// slot and binds placeholder 14.
			retrievedPreparedStatement.setShort(13, ((java.lang.Boolean) ((java.util.List) ior).get(12)).booleanValue() ? (short) 1 : (short) 0);
			value = (String) ((java.util.List) ior).get(13);
			if (value != null)
				retrievedPreparedStatement.setString(14, value);
			else
				retrievedPreparedStatement.setNull(14, java.sql.Types.VARCHAR);

			// Execute the Create SQL Statement and check the number of rows affected
			if (retrievedPreparedStatement.executeUpdate() == 0) {
				// An INSERT that reports no affected row is turned into a NoSuchEntityException
				// wrapped in DataStoreAdapterException. That exception is not an SQLException, so
				// it passes the catch below unchanged and still runs the finally block.
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (java.sql.SQLException exc) {
			// Driver errors from preparing, binding or executing are rewrapped with the same
			// DSA_ERROR key and this class, so callers see one exception type for every SQL
			// failure.
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		} finally {
			// The statement goes back through returnPreparedStatement whether the insert succeeded
			// or failed. The null check covers prepareStatement throwing before the assignment. An
			// SQLException while giving it back is dropped, so it cannot replace an exception
			// already leaving the method.
			try {
				if (retrievedPreparedStatement != null)
					returnPreparedStatement(paramConnection, retrievedPreparedStatement);
			} catch (java.sql.SQLException e1) {
			}
		}

	} // end Create

	/**
	 * Deletes the row whose full key matches slots 0, 1 and 5 of a record in the 14-slot layout,
	 * that is SOURCEID, TARGETID and SESSIONNAME; no other slot is read. A null key part binds
	 * NULL, and since SQL = NULL is never true, such a call deletes nothing and ends in the no-row
	 * exception below.
	 */
	public void Remove(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement variables
		PreparedStatement retrievedPreparedStatement = null;
		java.lang.String sqlStatementString = null;

		try {

			// Assign the Function SQL Statement
			sqlStatementString = "DELETE FROM REPMGR.PAIR  WHERE SOURCEID = ? AND TARGETID = ? AND SESSIONNAME = ?";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Slot 5, not slot 2, because the record keeps SESSIONNAME at slot 5 and STATE1 at
			// slot 2.
			value = (String) ((java.util.List) ior).get(5);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);

			// Execute the Remove SQL Statement and check the number of rows affected
			if (retrievedPreparedStatement.executeUpdate() == 0) {
				// Zero deleted rows, for example when the row is already gone, raises the wrapped
				// NoSuchEntityException. Any positive count passes this check.
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}

		} catch (java.sql.SQLException exc) {
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		} finally {
			try {
				if (retrievedPreparedStatement != null)
					returnPreparedStatement(paramConnection, retrievedPreparedStatement);
			} catch (java.sql.SQLException e1) {
			}
		}

	} // end Remove

	/**
	 * Rewrites all eleven non-key columns of the row found by the three key slots. The SET list
	 * comes first in the statement, so key slots 0, 1 and 5 bind the last placeholders, 12, 13 and
	 * 14, while slots 2, 3, 4 and 6 to 13 bind placeholders 1 to 11 in order. The key columns
	 * themselves are never changed, so a record carrying a different key updates the row that key
	 * names, or none.
	 */
	public void Store(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement variables
		PreparedStatement retrievedPreparedStatement = null;
		java.lang.String sqlStatementString = null;

		try {

			// Assign the Function SQL Statement
			sqlStatementString = "UPDATE REPMGR.PAIR  SET STATE1 = ?, DRIVERID = ?, PENDINGSTATE = ?, ISNEW = ?, TIMESTAMP1 = ?, ISSHADOWING = ?, ISCONSISTENT = ?, LASTRESULT = ?, PENDINGREASONCODE = ?, ISINHWCONSISTENCYGROUP = ?, COPYSETID = ? WHERE SOURCEID = ? AND TARGETID = ? AND SESSIONNAME = ?";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Slot 0 binds placeholder 12 because the WHERE clause starts after the eleven SET
			// placeholders.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(12, value);
			else
				retrievedPreparedStatement.setNull(12, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(13, value);
			else
				retrievedPreparedStatement.setNull(13, java.sql.Types.VARCHAR);
			// STATE1 is the first SET column, so slot 2 binds placeholder 1; slots 3 and 4 follow
			// at placeholders 2 and 3.
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(3);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(4);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Slot 5, SESSIONNAME, is the third key part and binds the final placeholder, 14.
			value = (String) ((java.util.List) ior).get(5);
			if (value != null)
				retrievedPreparedStatement.setString(14, value);
			else
				retrievedPreparedStatement.setNull(14, java.sql.Types.VARCHAR);
			// From here slot n binds placeholder n-2: slot 6 to 4, slot 7 to 5, and so on up to
			// slot 13 to 11. A null Boolean in slot 6, 8, 9 or 12 throws NullPointerException
			// before the update runs.
			retrievedPreparedStatement.setShort(4, ((java.lang.Boolean) ((java.util.List) ior).get(6)).booleanValue() ? (short) 1 : (short) 0);
			value = (String) ((java.util.List) ior).get(7);
			if (value != null)
				retrievedPreparedStatement.setString(5, value);
			else
				retrievedPreparedStatement.setNull(5, java.sql.Types.VARCHAR);
			// ISSHADOWING and ISCONSISTENT, slots 8 and 9, bind placeholders 6 and 7 as 1 or 0.
			retrievedPreparedStatement.setShort(6, ((java.lang.Boolean) ((java.util.List) ior).get(8)).booleanValue() ? (short) 1 : (short) 0);
			retrievedPreparedStatement.setShort(7, ((java.lang.Boolean) ((java.util.List) ior).get(9)).booleanValue() ? (short) 1 : (short) 0);
			byte[] valueByteArray;
			// LASTRESULT at placeholder 8 follows the same stream-or-BLOB-NULL rule as in Create.
			valueByteArray = (byte[]) ((java.util.List) ior).get(10);
			if (valueByteArray != null)
				retrievedPreparedStatement.setBinaryStream(8, new java.io.ByteArrayInputStream(valueByteArray), valueByteArray.length);
			else
				retrievedPreparedStatement.setNull(8, java.sql.Types.BLOB);
			Integer valueInteger;
			// PENDINGREASONCODE, slot 11, binds placeholder 9; a null Integer writes NULL and so
			// clears the column.
			valueInteger = (Integer) ((java.util.List) ior).get(11);
			if (valueInteger != null)
				retrievedPreparedStatement.setInt(9, valueInteger.intValue());
			else
				retrievedPreparedStatement.setNull(9, java.sql.Types.INTEGER);
			// Slot 12 binds placeholder 10, and slot 13, COPYSETID, binds placeholder 11, the last
			// SET column.
			retrievedPreparedStatement.setShort(10, ((java.lang.Boolean) ((java.util.List) ior).get(12)).booleanValue() ? (short) 1 : (short) 0);
			value = (String) ((java.util.List) ior).get(13);
			if (value != null)
				retrievedPreparedStatement.setString(11, value);
			else
				retrievedPreparedStatement.setNull(11, java.sql.Types.VARCHAR);

			// Execute the Store SQL Statement and check the number of rows affected
			if (retrievedPreparedStatement.executeUpdate() == 0) {
				// No updated row means no row holds the three key values; the caller receives
				// NoSuchEntityException wrapped in DataStoreAdapterException.
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}

		} catch (java.sql.SQLException exc) {
			// Written with the fully qualified name, this is the same DataStoreAdapterException
			// type as the import.
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", exc, getClass());
		} finally {
			try {
				if (retrievedPreparedStatement != null)
					returnPreparedStatement(paramConnection, retrievedPreparedStatement);
			} catch (java.sql.SQLException e1) {
			}
		}

	} // end Store

	/**
	 * Same update as Store, with an optimistic check added. The row is changed only if five
	 * columns still hold the values from the record the bean was loaded with. Placeholders 1 to 14
	 * bind exactly as in Store, and 15 to 20 come from the old record.
	 */
	public void StoreUsingOCC(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement variables
		PreparedStatement retrievedPreparedStatement = null;
		java.lang.String sqlStatementString = null;

		try {

			// Assign the Function SQL Statement
			sqlStatementString = "UPDATE REPMGR.PAIR  SET STATE1 = ?, DRIVERID = ?, PENDINGSTATE = ?, ISNEW = ?, TIMESTAMP1 = ?, ISSHADOWING = ?, ISCONSISTENT = ?, LASTRESULT = ?, PENDINGREASONCODE = ?, ISINHWCONSISTENCYGROUP = ?, COPYSETID = ? WHERE SOURCEID = ? AND TARGETID = ? AND SESSIONNAME = ? AND ISNEW = ? AND ISSHADOWING = ? AND ISCONSISTENT = ? AND (PENDINGREASONCODE = ? OR (PENDINGREASONCODE IS NULL AND CAST(? AS INTEGER) IS NULL)) AND ISINHWCONSISTENCYGROUP = ?";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(12, value);
			else
				retrievedPreparedStatement.setNull(12, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(13, value);
			else
				retrievedPreparedStatement.setNull(13, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(3);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(4);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(5);
			if (value != null)
				retrievedPreparedStatement.setString(14, value);
			else
				retrievedPreparedStatement.setNull(14, java.sql.Types.VARCHAR);
			retrievedPreparedStatement.setShort(4, ((java.lang.Boolean) ((java.util.List) ior).get(6)).booleanValue() ? (short) 1 : (short) 0);
			value = (String) ((java.util.List) ior).get(7);
			if (value != null)
				retrievedPreparedStatement.setString(5, value);
			else
				retrievedPreparedStatement.setNull(5, java.sql.Types.VARCHAR);
			retrievedPreparedStatement.setShort(6, ((java.lang.Boolean) ((java.util.List) ior).get(8)).booleanValue() ? (short) 1 : (short) 0);
			retrievedPreparedStatement.setShort(7, ((java.lang.Boolean) ((java.util.List) ior).get(9)).booleanValue() ? (short) 1 : (short) 0);
			byte[] valueByteArray;
			valueByteArray = (byte[]) ((java.util.List) ior).get(10);
			if (valueByteArray != null)
				retrievedPreparedStatement.setBinaryStream(8, new java.io.ByteArrayInputStream(valueByteArray), valueByteArray.length);
			else
				retrievedPreparedStatement.setNull(8, java.sql.Types.BLOB);
			Integer valueInteger;
			valueInteger = (Integer) ((java.util.List) ior).get(11);
			if (valueInteger != null)
				retrievedPreparedStatement.setInt(9, valueInteger.intValue());
			else
				retrievedPreparedStatement.setNull(9, java.sql.Types.INTEGER);
			retrievedPreparedStatement.setShort(10, ((java.lang.Boolean) ((java.util.List) ior).get(12)).booleanValue() ? (short) 1 : (short) 0);
			value = (String) ((java.util.List) ior).get(13);
			if (value != null)
				retrievedPreparedStatement.setString(11, value);
			else
				retrievedPreparedStatement.setNull(11, java.sql.Types.VARCHAR);
			// getOldRecord must return a List in the same 14-slot layout as ior, with non-null
			// Booleans in slots 6, 8, 9 and 12; only those slots and slot 11 are read. If it
			// returned null, the first get would throw NullPointerException, which the
			// SQLException catch does not take.
			java.util.List oldListObject = (java.util.List) ias.getOldRecord();
			// Placeholders 15 to 20 compare ISNEW (old index 6), ISSHADOWING (8), ISCONSISTENT
			// (9), PENDINGREASONCODE (11, bound twice) and ISINHWCONSISTENCYGROUP (12). STATE1, DRIVERID,
			// PENDINGSTATE, TIMESTAMP1, LASTRESULT and COPYSETID are not compared. A concurrent
			// change to any of those six does not stop this update.
			retrievedPreparedStatement.setShort(15, ((java.lang.Boolean) oldListObject.get(6)).booleanValue() ? (short) 1 : (short) 0);
			retrievedPreparedStatement.setShort(16, ((java.lang.Boolean) oldListObject.get(8)).booleanValue() ? (short) 1 : (short) 0);
			retrievedPreparedStatement.setShort(17, ((java.lang.Boolean) oldListObject.get(9)).booleanValue() ? (short) 1 : (short) 0);
			// The old PENDINGREASONCODE needs two placeholders because PENDINGREASONCODE = NULL is
			// never true in SQL. With an old value of 7, placeholder 18 matches rows still holding
			// 7, and the second branch fails because CAST(7 AS INTEGER) IS NULL is false. With an
			// old value of null, placeholder 18 matches nothing, and the second branch matches
			// only rows where the column is still NULL.
			valueInteger = (Integer) oldListObject.get(11);
			// Both placeholders get the same old value, so the two branches of the OR always test
			// the same number.
			if (valueInteger != null) {
				retrievedPreparedStatement.setInt(18, valueInteger.intValue());
				retrievedPreparedStatement.setInt(19, valueInteger.intValue());
			} else {
				// Placeholder 19 appears only inside CAST(? AS INTEGER) IS NULL, so binding SQL
				// NULL here is what makes that test true.
				retrievedPreparedStatement.setNull(18, java.sql.Types.INTEGER);
				retrievedPreparedStatement.setNull(19, java.sql.Types.INTEGER);
			}
			// ISINHWCONSISTENCYGROUP is compared as 1 or 0 from old slot 12 at the last
			// placeholder, 20.
			retrievedPreparedStatement.setShort(20, ((java.lang.Boolean) oldListObject.get(12)).booleanValue() ? (short) 1 : (short) 0);

			// Execute the Store SQL Statement and check the number of rows affected
			if (retrievedPreparedStatement.executeUpdate() == 0) {
				// Zero rows here has two causes that the code does not tell apart: the key is
				// gone, or one of the five compared columns no longer holds the old record's
				// value. Both surface as the same wrapped NoSuchEntityException.
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}

		} catch (java.sql.SQLException exc) {
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", exc, getClass());
		} finally {
			try {
				if (retrievedPreparedStatement != null)
					returnPreparedStatement(paramConnection, retrievedPreparedStatement);
			} catch (java.sql.SQLException e1) {
			}
		}

	} // end StoreUsingOCC

	/**
	 * Returns every column of the rows in the session given by slot 0 whose COPYSETID matches the
	 * LIKE pattern in slot 1. Unlike FindAllPairsByCopysetForUpdate, the statement has no FOR
	 * UPDATE clause.
	 */
	public Record FindAllPairsByCopyset(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		// Declared before the try so the result set is still in scope for the createCCIRecord call
		// after it.
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"COPYSETID\" LIKE CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// A null session binds NULL, and SESSIONNAME = NULL matches no row, so the query
			// returns no rows rather than failing.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			// COPYSETID is compared with LIKE, so % and _ in the argument act as wildcards: "CS%"
			// matches CS1 and CS22, while an argument without them matches only that exact string.
			// A null pattern matches no row.
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			// On failure the statement goes back at once through returnStatementQuietly, which
			// also copes with a null statement when prepareStatement itself threw. On success it
			// is not given back here: the open result set, still tied to the statement, is passed
			// to createCCIRecord after the try.
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByCopyset

	/**
	 * Same query and bindings as FindAllPairsByCopyset, with FOR UPDATE OF STATE1 added. That
	 * clause declares the cursor as one through which STATE1 will be updated, so the database
	 * locks the rows it reads as rows to be updated.
	 */
	public Record FindAllPairsByCopysetForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"COPYSETID\" LIKE CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Bindings match FindAllPairsByCopyset: slot 0 is the exact session, slot 1 the
			// COPYSETID pattern.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByCopysetForUpdate

	/**
	 * Finds rows by SOURCEID and TARGETID patterns, slots 0 and 1, within the exact session in
	 * slot 2. The search values fill slots 0 to 2 here, not the 14-slot layout, so the session is
	 * read from slot 2 rather than slot 5.
	 */
	public Record FindBySourceTargetAndSession(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SOURCEID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"TARGETID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// SOURCEID and TARGETID use LIKE, so "%" in slot 0, together with exact values in
			// slots 1 and 2, returns every row of that target in that session, whatever the
			// source.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// SESSIONNAME uses =, so wildcard characters in slot 2 are compared literally.
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindBySourceTargetAndSession

	/**
	 * Locking form of FindBySourceTargetAndSession: the same three bindings, plus FOR UPDATE OF
	 * STATE1.
	 */
	public Record FindBySourceTargetAndSessionForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SOURCEID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"TARGETID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Slot 0 is a SOURCEID pattern, as in the non-locking form.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindBySourceTargetAndSessionForUpdate

	/**
	 * Finds rows of one session (slot 0) and DRIVERID (slot 1) whose STATE1 and PENDINGSTATE equal
	 * slots 2 and 3. All four tests use =, so no wildcard applies, and a null in any slot makes
	 * the result empty.
	 */
	public Record FindPairsByStateAndPendingState(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"STATE1\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"PENDINGSTATE\" = CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Bind order follows the WHERE clause: session, DRIVERID, STATE1, PENDINGSTATE.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(3);
			if (value != null)
				retrievedPreparedStatement.setString(4, value);
			else
				retrievedPreparedStatement.setNull(4, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindPairsByStateAndPendingState

	/**
	 * Locking form of FindPairsByStateAndPendingState, with the same four bindings in the same
	 * order.
	 */
	public Record FindPairsByStateAndPendingStateForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"STATE1\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"PENDINGSTATE\" = CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Same four exact-match bindings as the non-locking form.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(3);
			if (value != null)
				retrievedPreparedStatement.setString(4, value);
			else
				retrievedPreparedStatement.setNull(4, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindPairsByStateAndPendingStateForUpdate

	/**
	 * Rows of the session in slot 0 that belong to the DRIVERID in slot 1, both compared exactly.
	 */
	public Record FindAllPairsByDriver(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Session first, then DRIVERID, matching the placeholder order in the WHERE clause.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByDriver

	/**
	 * Same as FindAllPairsByDriver, plus FOR UPDATE OF STATE1.
	 */
	public Record FindAllPairsByDriverForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByDriverForUpdate

	/**
	 * Narrows FindAllPairsByDriver by an exact STATE1 from slot 2. FindAllPairsByState, case 24,
	 * runs identical SQL with identical bindings.
	 */
	public Record FindPairsByStateInDriver(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"STATE1\" = CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Slot 0 session, slot 1 DRIVERID, slot 2 STATE1, each compared with =.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindPairsByStateInDriver

	/**
	 * Locking form of FindPairsByStateInDriver; FindAllPairsByStateForUpdate runs the same
	 * statement.
	 */
	public Record FindPairsByStateInDriverForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"STATE1\" = CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindPairsByStateInDriverForUpdate

	/**
	 * Looks up rows whose SOURCEID, TARGETID and SESSIONNAME equal slots 0, 1 and 2 exactly.
	 * Unlike the q1 finders, it binds without CAST and uses = for every key part, so "%" in slot 0
	 * is compared literally. Its slot order differs from Remove, which reads the session from slot
	 * 5 of a full record.
	 */
	public Record FindByPrimaryKey(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "SELECT T1.SOURCEID, T1.TARGETID, T1.STATE1, T1.DRIVERID, T1.PENDINGSTATE, T1.SESSIONNAME, T1.ISNEW, T1.TIMESTAMP1, T1.ISSHADOWING, T1.ISCONSISTENT, T1.LASTRESULT, T1.PENDINGREASONCODE, T1.ISINHWCONSISTENCYGROUP, T1.COPYSETID FROM REPMGR.PAIR  T1 WHERE T1.SOURCEID = ? AND T1.TARGETID = ? AND T1.SESSIONNAME = ?";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Key parts in WHERE-clause order; a null in any of them returns no rows.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindByPrimaryKey

	/**
	 * Locking form of FindByPrimaryKey, with the same three key bindings and FOR UPDATE OF STATE1.
	 */
	public Record FindByPrimaryKeyForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "SELECT T1.SOURCEID, T1.TARGETID, T1.STATE1, T1.DRIVERID, T1.PENDINGSTATE, T1.SESSIONNAME, T1.ISNEW, T1.TIMESTAMP1, T1.ISSHADOWING, T1.ISCONSISTENT, T1.LASTRESULT, T1.PENDINGREASONCODE, T1.ISINHWCONSISTENCYGROUP, T1.COPYSETID FROM REPMGR.PAIR  T1 WHERE T1.SOURCEID = ? AND T1.TARGETID = ? AND T1.SESSIONNAME = ? FOR UPDATE  OF STATE1";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindByPrimaryKeyForUpdate

	/**
	 * All rows of the session in slot 0, with no further filter; a null slot 0 returns no rows.
	 */
	public Record FindPairBySessionName(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindPairBySessionName

	/**
	 * Locking form of FindPairBySessionName; because the only filter is the session, FOR UPDATE OF
	 * STATE1 covers every row of that session that the query returns.
	 */
	public Record FindPairBySessionNameForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindPairBySessionNameForUpdate

	/**
	 * Rows of one session and driver whose ISSHADOWING equals the Boolean in slot 2.
	 */
	public Record FindAllPairsByIsShadowing(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"ISSHADOWING\" = CAST(? AS INTEGER))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// The flag is bound as 1 or 0 and compared through CAST(? AS INTEGER), matching how
			// Create and Store write ISSHADOWING. A null in slot 2 throws NullPointerException
			// before the query runs, so this finder cannot search for a NULL flag.
			retrievedPreparedStatement.setShort(3, ((java.lang.Boolean) ((java.util.List) ior).get(2)).booleanValue() ? (short) 1 : (short) 0);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByIsShadowing

	/**
	 * Locking form of FindAllPairsByIsShadowing, with the same three bindings.
	 */
	public Record FindAllPairsByIsShadowingForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"ISSHADOWING\" = CAST(? AS INTEGER))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Flag bound as 1 or 0, as in the non-locking form; null is not accepted.
			retrievedPreparedStatement.setShort(3, ((java.lang.Boolean) ((java.util.List) ior).get(2)).booleanValue() ? (short) 1 : (short) 0);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByIsShadowingForUpdate

	/**
	 * Same SQL and bindings as FindAllPairsByCopyset; only the function name, case 20 in execute,
	 * differs.
	 */
	public Record FindAllPairsByCopysetsForRead(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"COPYSETID\" LIKE CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Slot 0 exact session, slot 1 COPYSETID pattern, as in FindAllPairsByCopyset.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByCopysetsForRead

	/**
	 * Same statement as FindAllPairsByCopysetForUpdate, reached under its own function name.
	 */
	public Record FindAllPairsByCopysetsForReadForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"COPYSETID\" LIKE CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByCopysetsForReadForUpdate

	/**
	 * Identical in SQL and bindings to FindAllPairsByDriver, registered as case 22.
	 */
	public Record FindAllPairsByDriverForRead(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Session then DRIVERID, both exact.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByDriverForRead

	/**
	 * Identical to FindAllPairsByDriverForUpdate.
	 */
	public Record FindAllPairsByDriverForReadForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByDriverForReadForUpdate

	/**
	 * Same statement as FindPairsByStateInDriver: slot 0 session, slot 1 DRIVERID, slot 2 STATE1,
	 * all exact.
	 */
	public Record FindAllPairsByState(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"STATE1\" = CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// A null in any of the three slots binds NULL and empties the result.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByState

	/**
	 * Same statement as FindPairsByStateInDriverForUpdate.
	 */
	public Record FindAllPairsByStateForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"DRIVERID\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"STATE1\" = CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(2);
			if (value != null)
				retrievedPreparedStatement.setString(3, value);
			else
				retrievedPreparedStatement.setNull(3, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindAllPairsByStateForUpdate

	/**
	 * Matches SOURCEID and TARGETID patterns from slots 0 and 1 across all sessions, since
	 * SESSIONNAME is not in the WHERE clause; the same source and target can therefore come back
	 * once per session.
	 */
	public Record FindBySourceAndTarget(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SOURCEID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"TARGETID\" LIKE CAST(? AS VARCHAR(32672)))";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Both slots are LIKE patterns, so "%" in slot 1 returns every target of the sources
			// matched by slot 0.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindBySourceAndTarget

	/**
	 * Locking form of FindBySourceAndTarget; the lock reaches matching rows in every session.
	 */
	public Record FindBySourceAndTargetForUpdate(IndexedRecord ior, Object paramConnection, WSInteractionSpec ias)
			throws DataStoreAdapterException {

		// Initialize and Declare SQL Statement and Result Set variables
		PreparedStatement retrievedPreparedStatement = null;
		ResultSet retrievedResultSet = null;
		java.lang.String sqlStatementString = null;

		try {
			// Assign the Function SQL Statement
			sqlStatementString = "select  q1.\"SOURCEID\",  q1.\"TARGETID\",  q1.\"STATE1\",  q1.\"DRIVERID\",  q1.\"PENDINGSTATE\",  q1.\"SESSIONNAME\",  q1.\"ISNEW\",  q1.\"TIMESTAMP1\",  q1.\"ISSHADOWING\",  q1.\"ISCONSISTENT\",  q1.\"LASTRESULT\",  q1.\"PENDINGREASONCODE\",  q1.\"ISINHWCONSISTENCYGROUP\",  q1.\"COPYSETID\" from REPMGR.PAIR q1 where  ( q1.\"SOURCEID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"TARGETID\" LIKE CAST(? AS VARCHAR(32672)))  for update of \"STATE1\"";

			// Obtain a Prepared Statement for input
			retrievedPreparedStatement = prepareStatement(paramConnection, sqlStatementString);

			// Set Parameters
			String value;
			// Same two pattern bindings as FindBySourceAndTarget.
			value = (String) ((java.util.List) ior).get(0);
			if (value != null)
				retrievedPreparedStatement.setString(1, value);
			else
				retrievedPreparedStatement.setNull(1, java.sql.Types.VARCHAR);
			value = (String) ((java.util.List) ior).get(1);
			if (value != null)
				retrievedPreparedStatement.setString(2, value);
			else
				retrievedPreparedStatement.setNull(2, java.sql.Types.VARCHAR);
			// Execute the Find SQL Statement
			retrievedResultSet = retrievedPreparedStatement.executeQuery();
		} catch (java.sql.SQLException exc) {
			returnStatementQuietly(paramConnection, retrievedPreparedStatement);
			throw new DataStoreAdapterException("DSA_ERROR", exc, getClass());
		}

		// Create the CCI Record and return it
		return createCCIRecord(paramConnection, retrievedResultSet);
	} // end FindBySourceAndTargetForUpdate

	/**
	 * Gives a statement back without letting an SQLException escape, so the caller's own
	 * DataStoreAdapterException is the one thrown. The finders use it only on failure; the write
	 * methods repeat the same logic inline in their finally blocks.
	 */
	private void returnStatementQuietly(Object con, PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (java.sql.SQLException e) {
		}
	}

	/**
	 * Registers all 28 function names with case numbers 0 to 27, one per method and in the same
	 * order as the switch in execute. Each instance builds its own map, and no shown code changes
	 * it after construction.
	 */
	public PairBeanFunctionSet_ef5dc42b() {
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindAllPairsByCopyset", new Integer(4));
		functionHash.put("FindAllPairsByCopysetForUpdate", new Integer(5));
		functionHash.put("FindBySourceTargetAndSession", new Integer(6));
		functionHash.put("FindBySourceTargetAndSessionForUpdate", new Integer(7));
		functionHash.put("FindPairsByStateAndPendingState", new Integer(8));
		functionHash.put("FindPairsByStateAndPendingStateForUpdate", new Integer(9));
		functionHash.put("FindAllPairsByDriver", new Integer(10));
		functionHash.put("FindAllPairsByDriverForUpdate", new Integer(11));
		functionHash.put("FindPairsByStateInDriver", new Integer(12));
		functionHash.put("FindPairsByStateInDriverForUpdate", new Integer(13));
		functionHash.put("FindByPrimaryKey", new Integer(14));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(15));
		functionHash.put("FindPairBySessionName", new Integer(16));
		functionHash.put("FindPairBySessionNameForUpdate", new Integer(17));
		functionHash.put("FindAllPairsByIsShadowing", new Integer(18));
		functionHash.put("FindAllPairsByIsShadowingForUpdate", new Integer(19));
		functionHash.put("FindAllPairsByCopysetsForRead", new Integer(20));
		functionHash.put("FindAllPairsByCopysetsForReadForUpdate", new Integer(21));
		functionHash.put("FindAllPairsByDriverForRead", new Integer(22));
		functionHash.put("FindAllPairsByDriverForReadForUpdate", new Integer(23));
		functionHash.put("FindAllPairsByState", new Integer(24));
		functionHash.put("FindAllPairsByStateForUpdate", new Integer(25));
		functionHash.put("FindBySourceAndTarget", new Integer(26));
		functionHash.put("FindBySourceAndTargetForUpdate", new Integer(27));
	}

	/**
	 * Reads the function name from ias, finds its case number in functionHash, and calls the
	 * matching method with the same record and connection. The parameter order here (ias, ior,
	 * connection) differs from the called methods (ior, connection, ias).
	 */
	public Record execute(WSInteractionSpec ias, IndexedRecord ior, Object paramConnection) throws ResourceException {
		/*
		 * Get the functionName of the function and determine the appropriate case to
		 * execute
		 */
		java.lang.String functionName = ias.getFunctionName();
		Record result = null;
		// A name missing from functionHash, or a null name, makes get return null, and unboxing
		// that throws NullPointerException before any SQL runs.
		switch (((Integer) functionHash.get(functionName)).intValue()) {
		// Cases 0 to 3 are the write functions; they leave result null.
		case 0:
			Create(ior, paramConnection, ias);
			break;
		case 1:
			Remove(ior, paramConnection, ias);
			break;
		case 2:
			Store(ior, paramConnection, ias);
			break;
		case 3:
			StoreUsingOCC(ior, paramConnection, ias);
			break;
		// Cases 4 to 27 are finders, each returning the Record built from its query.
		case 4:
			result = FindAllPairsByCopyset(ior, paramConnection, ias);
			break;
		case 5:
			result = FindAllPairsByCopysetForUpdate(ior, paramConnection, ias);
			break;
		case 6:
			result = FindBySourceTargetAndSession(ior, paramConnection, ias);
			break;
		case 7:
			result = FindBySourceTargetAndSessionForUpdate(ior, paramConnection, ias);
			break;
		case 8:
			result = FindPairsByStateAndPendingState(ior, paramConnection, ias);
			break;
		case 9:
			result = FindPairsByStateAndPendingStateForUpdate(ior, paramConnection, ias);
			break;
		case 10:
			result = FindAllPairsByDriver(ior, paramConnection, ias);
			break;
		case 11:
			result = FindAllPairsByDriverForUpdate(ior, paramConnection, ias);
			break;
		case 12:
			result = FindPairsByStateInDriver(ior, paramConnection, ias);
			break;
		case 13:
			result = FindPairsByStateInDriverForUpdate(ior, paramConnection, ias);
			break;
		case 14:
			result = FindByPrimaryKey(ior, paramConnection, ias);
			break;
		case 15:
			result = FindByPrimaryKeyForUpdate(ior, paramConnection, ias);
			break;
		case 16:
			result = FindPairBySessionName(ior, paramConnection, ias);
			break;
		case 17:
			result = FindPairBySessionNameForUpdate(ior, paramConnection, ias);
			break;
		case 18:
			result = FindAllPairsByIsShadowing(ior, paramConnection, ias);
			break;
		case 19:
			result = FindAllPairsByIsShadowingForUpdate(ior, paramConnection, ias);
			break;
		case 20:
			result = FindAllPairsByCopysetsForRead(ior, paramConnection, ias);
			break;
		case 21:
			result = FindAllPairsByCopysetsForReadForUpdate(ior, paramConnection, ias);
			break;
		case 22:
			result = FindAllPairsByDriverForRead(ior, paramConnection, ias);
			break;
		case 23:
			result = FindAllPairsByDriverForReadForUpdate(ior, paramConnection, ias);
			break;
		case 24:
			result = FindAllPairsByState(ior, paramConnection, ias);
			break;
		case 25:
			result = FindAllPairsByStateForUpdate(ior, paramConnection, ias);
			break;
		case 26:
			result = FindBySourceAndTarget(ior, paramConnection, ias);
			break;
		case 27:
			result = FindBySourceAndTargetForUpdate(ior, paramConnection, ias);
			break;
		}
		// Null after a write function; otherwise the finder's Record.
		return result;
	} // end execute()
}

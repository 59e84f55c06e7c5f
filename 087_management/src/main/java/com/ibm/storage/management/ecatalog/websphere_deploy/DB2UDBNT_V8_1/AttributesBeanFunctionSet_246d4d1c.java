/*
 * Carries out the database side of an entity stored in EC.ATTRIBUTES. execute looks up the
 * interaction's function name in functionHash and calls one of eight methods, each of which
 * prepares a fixed SQL statement through the inherited prepareStatement, binds values from the
 * incoming IndexedRecord and runs it. The record is read by position: slot 0 is ATTRIBUTEID, 1 is
 * ATTRIBUTENAME, 2 is ATTRIBUTEVALUE as a byte array and 3 is ATTRIBUTETYPE. The four write
 * methods hand the statement back in a finally block and treat zero affected rows as an error,
 * while the four finders return a Record that createCCIRecord builds from the open result set.
 * Every SQLException is rethrown wrapped in a DataStoreAdapterException.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.io.ByteArrayInputStream;

public class AttributesBeanFunctionSet_246d4d1c extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase

	implements com.ibm.websphere.rsadapter.DataAccessFunctionSet 

{	
	//Maps function names to their dispatch index in execute
	private java.util.HashMap functionHash;
	/**
	 * Inserts one row from all four record slots, in column order, so each statement index is the
	 * record index plus one. A null slot binds SQL NULL of the column's type, VARCHAR for the
	 * strings and BLOB for the value, instead of passing null to a setter. A slot holding the
	 * wrong type fails with ClassCastException before any SQL runs.
	 */
	public void Create(javax.resource.cci.IndexedRecord inRecord, Object connection, com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		java.sql.PreparedStatement stmt = null;

		try{
			//Prepare the statement
			stmt = prepareStatement(connection, "INSERT INTO EC.ATTRIBUTES (ATTRIBUTEID, ATTRIBUTENAME, ATTRIBUTEVALUE, ATTRIBUTETYPE) VALUES (?, ?, ?, ?)");
			
			//Set value for ATTRIBUTEID
			java.lang.String parm1 = (java.lang.String)((java.util.List)inRecord).get(0);
			if (parm1 != null)
				stmt.setString(1, (String)parm1);
			else stmt.setNull(1, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTENAME
			java.lang.String parm2 = (java.lang.String)((java.util.List)inRecord).get(1);
			if (parm2 != null)
				stmt.setString(2, (String)parm2);
			else stmt.setNull(2, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTEVALUE
			byte[] parm3 = (byte[])((java.util.List)inRecord).get(2);
			// The byte array is sent as a stream whose length is the array length. An empty array
			// therefore binds a zero-length value, which is not the same as a null slot, which
			// binds NULL.
			if (parm3 != null)
	       			stmt.setBinaryStream(3, new ByteArrayInputStream(parm3), parm3.length);
			else stmt.setNull(3, java.sql.Types.BLOB);
			
			//Set value for ATTRIBUTETYPE
			java.lang.String parm4 = (java.lang.String)((java.util.List)inRecord).get(3);
			if (parm4 != null)
				stmt.setString(4, (String)parm4);
			else stmt.setNull(4, java.sql.Types.VARCHAR);

                        
			//Execute the update
			int rows = stmt.executeUpdate();
			// A result of zero rows is raised as a DataStoreAdapterException carrying a
			// NoSuchEntityException, so callers see the same exception type as for a failed SQL
			// call.
			if (rows == 0)
				throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(),getClass());

		} catch (java.sql.SQLException sqlEx) {
			// Wrapping keeps the SQLException as the cause while fitting the method's
			// DataStoreAdapterException throws clause.
			DataStoreAdapterException dmdEx = new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
			throw dmdEx;
		}finally {
			// An error while handing the statement back is swallowed, so it cannot replace an
			// exception already leaving the try block. The null check covers the case where
			// prepareStatement threw before stmt was assigned.
			try {if (stmt != null) returnPreparedStatement(connection, stmt);}
			catch (java.sql.SQLException sqlEx) {}
				//doNothing caught exception
		}
	}
	/**
	 * Deletes by the two-part key held in record slots 0 and 1. Slots 2 and 3 are never read, so a
	 * record filled with only the key is enough. Deleting a row that no longer exists yields zero
	 * rows and the wrapped NoSuchEntityException.
	 */
	public void Remove(javax.resource.cci.IndexedRecord inRecord, Object connection, com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		java.sql.PreparedStatement stmt = null;

		try{
			//Prepare the statement
			stmt = prepareStatement(connection, "DELETE FROM EC.ATTRIBUTES  WHERE ATTRIBUTEID = ? AND ATTRIBUTENAME = ?");
			
			//Set value for ATTRIBUTEID
			java.lang.String parm1 = (java.lang.String)((java.util.List)inRecord).get(0);
			if (parm1 != null)
				stmt.setString(1, (String)parm1);
			else stmt.setNull(1, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTENAME
			java.lang.String parm2 = (java.lang.String)((java.util.List)inRecord).get(1);
			if (parm2 != null)
				stmt.setString(2, (String)parm2);
			else stmt.setNull(2, java.sql.Types.VARCHAR);

                        
			//Execute the update
			int rows = stmt.executeUpdate();
			if (rows == 0)
				throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(),getClass());

		} catch (java.sql.SQLException sqlEx) {
			DataStoreAdapterException dmdEx = new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
			throw dmdEx;
		}finally {
			try {if (stmt != null) returnPreparedStatement(connection, stmt);}
			catch (java.sql.SQLException sqlEx) {}
				//doNothing caught exception
		}
	}
	/**
	 * Updates the value and type of the row matched by the key. Placeholders follow SQL order, not
	 * record order: slot 2 (value) binds to parameter 1, slot 3 (type) to 2, slot 0 (ID) to 3 and
	 * slot 1 (name) to 4. Reordering the SQL text means changing every index below.
	 */
	public void Store(javax.resource.cci.IndexedRecord inRecord, Object connection, com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		java.sql.PreparedStatement stmt = null;

		try{
			//Prepare the statement
			stmt = prepareStatement(connection, "UPDATE EC.ATTRIBUTES  SET ATTRIBUTEVALUE = ?, ATTRIBUTETYPE = ? WHERE ATTRIBUTEID = ? AND ATTRIBUTENAME = ?");
			
			//Set value for ATTRIBUTEID
			java.lang.String parm1 = (java.lang.String)((java.util.List)inRecord).get(0);
			if (parm1 != null)
				stmt.setString(3, (String)parm1);
			else stmt.setNull(3, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTENAME
			java.lang.String parm2 = (java.lang.String)((java.util.List)inRecord).get(1);
			if (parm2 != null)
				stmt.setString(4, (String)parm2);
			else stmt.setNull(4, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTEVALUE
			byte[] parm3 = (byte[])((java.util.List)inRecord).get(2);
			if (parm3 != null)
	       			stmt.setBinaryStream(1, new ByteArrayInputStream(parm3), parm3.length);
			else stmt.setNull(1, java.sql.Types.BLOB);
			
			//Set value for ATTRIBUTETYPE
			java.lang.String parm4 = (java.lang.String)((java.util.List)inRecord).get(3);
			if (parm4 != null)
				stmt.setString(2, (String)parm4);
			else stmt.setNull(2, java.sql.Types.VARCHAR);

                        
			//Execute the update
			int rows = stmt.executeUpdate();
			// Zero rows here means no row has this ATTRIBUTEID and ATTRIBUTENAME pair.
			if (rows == 0)
				throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(),getClass());

		} catch (java.sql.SQLException sqlEx) {
			DataStoreAdapterException dmdEx = new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
			throw dmdEx;
		}finally {
			try {if (stmt != null) returnPreparedStatement(connection, stmt);}
			catch (java.sql.SQLException sqlEx) {}
				//doNothing caught exception
		}
	}
	/**
	 * Runs the same UPDATE with the same bindings as Store. The WHERE clause holds only the key,
	 * so the write succeeds whenever the key matches, whatever the current value or type.
	 */
	public void StoreUsingOCC(javax.resource.cci.IndexedRecord inRecord, Object connection, com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		java.sql.PreparedStatement stmt = null;

		try{
			//Prepare the statement
			stmt = prepareStatement(connection, "UPDATE EC.ATTRIBUTES  SET ATTRIBUTEVALUE = ?, ATTRIBUTETYPE = ? WHERE ATTRIBUTEID = ? AND ATTRIBUTENAME = ?");
			
			//Set value for ATTRIBUTEID
			java.lang.String parm1 = (java.lang.String)((java.util.List)inRecord).get(0);
			if (parm1 != null)
				stmt.setString(3, (String)parm1);
			else stmt.setNull(3, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTENAME
			java.lang.String parm2 = (java.lang.String)((java.util.List)inRecord).get(1);
			if (parm2 != null)
				stmt.setString(4, (String)parm2);
			else stmt.setNull(4, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTEVALUE
			byte[] parm3 = (byte[])((java.util.List)inRecord).get(2);
			if (parm3 != null)
	       			stmt.setBinaryStream(1, new ByteArrayInputStream(parm3), parm3.length);
			else stmt.setNull(1, java.sql.Types.BLOB);
			
			//Set value for ATTRIBUTETYPE
			java.lang.String parm4 = (java.lang.String)((java.util.List)inRecord).get(3);
			if (parm4 != null)
				stmt.setString(2, (String)parm4);
			else stmt.setNull(2, java.sql.Types.VARCHAR);

			//The old record is fetched but no OCC columns are added to the where clause
			interactionSpec.getOldRecord();
                        
			//Execute the update
			int rows = stmt.executeUpdate();
			if (rows == 0)
				throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(),getClass());

		} catch (java.sql.SQLException sqlEx) {
			DataStoreAdapterException dmdEx = new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
			throw dmdEx;
		}finally {
			try {if (stmt != null) returnPreparedStatement(connection, stmt);}
			catch (java.sql.SQLException sqlEx) {}
				//doNothing caught exception
		}
	}
	/**
	 * Selects the row that matches both key parts. On success neither the statement nor the result
	 * set is released here; the open result set and the connection go to createCCIRecord. With no
	 * finally block, the catch path must hand the statement back itself before rethrowing.
	 */
	public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord inRecord, Object connection, com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		java.sql.PreparedStatement stmt = null;

		try{
			//Prepare the statement
			stmt = prepareStatement(connection, "SELECT T1.ATTRIBUTEID, T1.ATTRIBUTENAME, T1.ATTRIBUTEVALUE, T1.ATTRIBUTETYPE FROM EC.ATTRIBUTES  T1 WHERE T1.ATTRIBUTEID = ? AND T1.ATTRIBUTENAME = ?");
			
			//Set value for ATTRIBUTEID
			java.lang.String parm1 = (java.lang.String)((java.util.List)inRecord).get(0);
			if (parm1 != null)
				stmt.setString(1, (String)parm1);
			else stmt.setNull(1, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTENAME
			java.lang.String parm2 = (java.lang.String)((java.util.List)inRecord).get(1);
			if (parm2 != null)
				stmt.setString(2, (String)parm2);
			else stmt.setNull(2, java.sql.Types.VARCHAR);

			//execute query and get the records associated with the results
			rs = stmt.executeQuery();

		} catch (java.sql.SQLException sqlEx) {
			// stmt is still null if prepareStatement itself failed; returnQuietly checks for that.
			returnQuietly(connection, stmt);
			DataStoreAdapterException dmdEx = new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
			throw dmdEx;
		}

		return createCCIRecord(connection, rs);
	}
	/**
	 * The lookup is the same as FindByPrimaryKey, but the query ends with FOR UPDATE OF
	 * ATTRIBUTETYPE, so DB2 treats it as an updatable cursor over the selected row.
	 */
	public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord inRecord, Object connection, com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		java.sql.PreparedStatement stmt = null;

		try{
			//Prepare the statement
			stmt = prepareStatement(connection, "SELECT T1.ATTRIBUTEID, T1.ATTRIBUTENAME, T1.ATTRIBUTEVALUE, T1.ATTRIBUTETYPE FROM EC.ATTRIBUTES  T1 WHERE T1.ATTRIBUTEID = ? AND T1.ATTRIBUTENAME = ? FOR UPDATE  OF ATTRIBUTETYPE");
			
			//Set value for ATTRIBUTEID
			java.lang.String parm1 = (java.lang.String)((java.util.List)inRecord).get(0);
			if (parm1 != null)
				stmt.setString(1, (String)parm1);
			else stmt.setNull(1, java.sql.Types.VARCHAR);
			
			//Set value for ATTRIBUTENAME
			java.lang.String parm2 = (java.lang.String)((java.util.List)inRecord).get(1);
			if (parm2 != null)
				stmt.setString(2, (String)parm2);
			else stmt.setNull(2, java.sql.Types.VARCHAR);

			//execute query and get the records associated with the results
			rs = stmt.executeQuery();

		} catch (java.sql.SQLException sqlEx) {
			returnQuietly(connection, stmt);
			DataStoreAdapterException dmdEx = new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
			throw dmdEx;
		}

		return createCCIRecord(connection, rs);
	}
	/**
	 * Finds every row with one ATTRIBUTEID, whatever its name, so the result can hold zero, one or
	 * many rows. The parameter is cast to VARCHAR in the SQL text. A null slot binds NULL, and
	 * under SQL equality NULL matches no row.
	 */
	public javax.resource.cci.Record FindAttributebyAttributeID(javax.resource.cci.IndexedRecord inRecord, Object connection, com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		java.sql.PreparedStatement stmt = null;

		try{
			//Prepare the statement
			stmt = prepareStatement(connection, "select  q1.\"ATTRIBUTEID\",  q1.\"ATTRIBUTENAME\",  q1.\"ATTRIBUTEVALUE\",  q1.\"ATTRIBUTETYPE\" from EC.ATTRIBUTES q1 where  ( q1.\"ATTRIBUTEID\" = CAST(? AS VARCHAR(32672)))");
			
			//Set value for ATTRIBUTEID
			java.lang.String parm1 = (java.lang.String)((java.util.List)inRecord).get(0);
			if (parm1 != null)
				stmt.setString(1, (String)parm1);
			else stmt.setNull(1, java.sql.Types.VARCHAR);

			//execute query and get the records associated with the results
			rs = stmt.executeQuery();

		} catch (java.sql.SQLException sqlEx) {
			returnQuietly(connection, stmt);
			DataStoreAdapterException dmdEx = new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
			throw dmdEx;
		}

		return createCCIRecord(connection, rs);
	}
	/**
	 * Same query as FindAttributebyAttributeID with an added FOR UPDATE clause. This variant names
	 * ATTRIBUTEVALUE, while FindByPrimaryKeyForUpdate names ATTRIBUTETYPE.
	 */
	public javax.resource.cci.Record FindAttributebyAttributeIDForUpdate(javax.resource.cci.IndexedRecord inRecord, Object connection, com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		java.sql.ResultSet rs = null;
		java.sql.PreparedStatement stmt = null;

		try{
			//Prepare the statement
			stmt = prepareStatement(connection, "select  q1.\"ATTRIBUTEID\",  q1.\"ATTRIBUTENAME\",  q1.\"ATTRIBUTEVALUE\",  q1.\"ATTRIBUTETYPE\" from EC.ATTRIBUTES q1 where  ( q1.\"ATTRIBUTEID\" = CAST(? AS VARCHAR(32672)))  for update of \"ATTRIBUTEVALUE\"");
			
			//Set value for ATTRIBUTEID
			java.lang.String parm1 = (java.lang.String)((java.util.List)inRecord).get(0);
			if (parm1 != null)
				stmt.setString(1, (String)parm1);
			else stmt.setNull(1, java.sql.Types.VARCHAR);

			//execute query and get the records associated with the results
			rs = stmt.executeQuery();

		} catch (java.sql.SQLException sqlEx) {
			returnQuietly(connection, stmt);
			DataStoreAdapterException dmdEx = new DataStoreAdapterException("DSA_ERROR", sqlEx, getClass());
			throw dmdEx;
		}

		return createCCIRecord(connection, rs);
	}
	/**
	 * Fills functionHash once per instance with the eight function names and the case numbers that
	 * execute switches on. A name added here needs a matching case there, and the reverse. The
	 * initial capacity of 8 equals the number of entries.
	 */
	public AttributesBeanFunctionSet_246d4d1c () {
		//build mapping for quick dispatch
		functionHash = new java.util.HashMap(8);
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindByPrimaryKey", new Integer(4));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
		functionHash.put("FindAttributebyAttributeID", new Integer(6));
		functionHash.put("FindAttributebyAttributeIDForUpdate", new Integer(7));
	}
	//execute - dispatch the call to appropriate DataAccess Implementation
	public javax.resource.cci.Record execute(com.ibm.websphere.rsadapter.WSInteractionSpec interactionSpec, javax.resource.cci.IndexedRecord inRecord, Object connection) throws javax.resource.ResourceException{

		String functionName = interactionSpec.getFunctionName();

		//dispatch the call to appropriate function
		javax.resource.cci.Record result = null;
		// Lookup is by exact, case-sensitive string. An unregistered name makes get return null,
		// and unboxing it throws NullPointerException before any database work. The write cases
		// leave result null, so callers get null for Create, Remove, Store and StoreUsingOCC.
		switch (((Integer)functionHash.get (functionName)).intValue()) {
			case 0:
				Create(inRecord, connection, interactionSpec);
				break;
			case 1:
				Remove(inRecord, connection, interactionSpec);
				break;
			case 2:
				Store(inRecord, connection, interactionSpec);
				break;
			case 3:
				StoreUsingOCC(inRecord, connection, interactionSpec);
				break;
			case 4:
				result = FindByPrimaryKey(inRecord, connection, interactionSpec);
				break;
			case 5:
				result = FindByPrimaryKeyForUpdate(inRecord, connection, interactionSpec);
				break;
			case 6:
				result = FindAttributebyAttributeID(inRecord, connection, interactionSpec);
				break;
			case 7:
				result = FindAttributebyAttributeIDForUpdate(inRecord, connection, interactionSpec);
		}
		return result;
	}

    /**
     * Called only on the finders' error paths, where the statement must be handed back before the
     * exception is rethrown. Swallowing its own SQLException keeps the first failure as the one
     * that propagates.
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

/*
 * Persists and queries one kind of storage entity across two tables using JDBC prepared
 * statements. The shared DMEJB.BASEENTITY row holds the key, an object path and the fixed
 * discriminator DMSVCMDISK. A DMEJB.DMSVCMDISK row holds sixteen entity-specific columns under the
 * same key. execute reads the function name from the interaction spec, looks it up in functionHash
 * and runs one of eleven operations with the given record and connection. Writes bind an indexed
 * record whose position 0 is the key and throw when a statement affects no rows; finders bind one
 * value from record position 0 and pass the open result set to createCCIRecord. Statements are
 * obtained through the inherited prepareStatement and released through returnPreparedStatement.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

/**
 * After the constructor fills functionHash, every method only reads it, so an instance carries no
 * state that changes between calls.
 */
public class DMSVCMDISKBeanFunctionSet_aaf71d9d extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet {
    ///////////////////////////////////////////////////////////////////////////
	private java.util.HashMap functionHash = new java.util.HashMap(11);
	
	///////////////////////////////////////////////////////////////////////////
	private static final Integer Create_INT        = new Integer(0 );
	/**
	 * Codes 0 to 10 must stay equal to the literal case labels in execute's switch, because the
	 * switch compares against plain numbers rather than these constants; renumbering one here
	 * without changing the switch would route a name to a different operation.
	 */
	private static final Integer Remove_INT        = new Integer(1 );
	private static final Integer Store_INT         = new Integer(2 );
	private static final Integer StoreUsingOCC_INT = new Integer(3 );
	private static final Integer FindAll_INT       = new Integer(4 );
	
	///////////////////////////////////////////////////////////////////////////
	private static final Integer FindByName_INT                                   = new Integer(5  );
	private static final Integer FindByStorageController_INT                      = new Integer(6  );
	private static final Integer FindByPrimaryKey_INT                             = new Integer(7  );
	private static final Integer FindByPrimaryKeyForUpdate_INT                    = new Integer(8  );
	/**
	 * Codes 9 and 10 select the two finders that filter on the pool key column
	 * DMSVCPOOL_DMPRIMARYKEY rather than on the entity key.
	 */
	private static final Integer findDmsvcmdiskByDmsvcpoolKey_Local_INT           = new Integer(9 );
	private static final Integer findDmsvcmdiskByDmsvcpoolKey_LocalForUpdate_INT = new Integer(10);
	
	///////////////////////////////////////////////////////////////////////////
	//
	// CREATE
	//
	public void Create(javax.resource.cci.IndexedRecord pk, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		// Create reads the record in a fixed layout: 0 key, 1 CIMOBJECTPATH, 2 BLOCKSIZE, 3
		// CAPACITY, 4 CONSUMABLEBLOCKS, 5 ENABLEDSTATUS, 6 NAME, 7 NATIVESTATUS, 8 NUMBEROFBLOCKS,
		// 9 POOLNAME, 10 REQUESTEDSTATUS, 11 DEVICEID, 12 SYSTEMNAME, 13 ELEMENTNAME, 14 POOLID,
		// 15 MODE1, 16 DMSVC_DMPRIMARYKEY, 17 DMSVCPOOL_DMPRIMARYKEY. Store and StoreUsingOCC read
		// the same layout, so a column change must be made in all three methods.
		java.sql.PreparedStatement pStmt = null;
		try {
			// index advances once per bound parameter, so each null branch must still use up its
			// position with setNull; dropping one would shift every later value into the previous
			// column.
			int index = 1;
			// The base row is inserted first and the subtype row second, both under the same key
			// taken from record position 0.
			pStmt = prepareStatement(con, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
			String str = (String) pk.get(0);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) pk.get(1);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			// The discriminator is a fixed literal, not a record value; every finder filters on
			// DISCRIM_BASEENTITY = 'DMSVCMDISK', so rows written here are the ones they return.
			pStmt.setString(index++,"DMSVCMDISK");
			int rowCount = pStmt.executeUpdate();
			// An insert reporting zero rows is reported as a missing entity: a
			// NoSuchEntityException wrapped in DataStoreAdapterException under the key DSA_ERROR,
			// the same shape every write in this class uses.
			if (rowCount == 0) {
				Throwable t = new javax.ejb.NoSuchEntityException();
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", t, getClass());
			}
			// Returning the first statement and then nulling pStmt keeps the finally block from
			// returning it a second time; the finally block only releases whatever statement pStmt
			// holds when control leaves the try.
			returnPreparedStatement(con,pStmt);
			pStmt=null;
			
			index = 1;
			// Seventeen placeholders: the key plus sixteen columns, filled from record positions 0
			// and 2 through 17. Position 1, the object path, belongs only to BASEENTITY and is not
			// written to this table.
			pStmt = prepareStatement(con, "INSERT INTO DMEJB.DMSVCMDISK (DMPRIMARYKEY, BLOCKSIZE, CAPACITY, CONSUMABLEBLOCKS, ENABLEDSTATUS, NAME, NATIVESTATUS, NUMBEROFBLOCKS, POOLNAME, REQUESTEDSTATUS, DEVICEID, SYSTEMNAME, ELEMENTNAME, POOLID, MODE1, DMSVC_DMPRIMARYKEY, DMSVCPOOL_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			str = (String) pk.get(0);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			// Each cast fixes the Java type expected at that record position; a value of another
			// type raises ClassCastException, which is not a SQLException and so leaves the method
			// without DSA_ERROR wrapping. Unboxing happens only in the non-null branch, so a null
			// Long never reaches setLong.
			java.lang.Long blocksize = (java.lang.Long) pk.get(2);
			if (blocksize != null)
				pStmt.setLong(index++, blocksize);
			else
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			
			java.lang.Long capacity = (java.lang.Long) pk.get(3);
			if (capacity != null)
				pStmt.setLong(index++, capacity);
			else
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			
			java.lang.Long consumableblocks = (java.lang.Long) pk.get(4);
			if (consumableblocks != null)
				pStmt.setLong(index++, consumableblocks);
			else
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			
			java.lang.Integer enabledstatus = (java.lang.Integer) pk.get(5);
			if (enabledstatus != null)
				pStmt.setInt(index++, enabledstatus);
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) pk.get(6);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer nativestatus = (java.lang.Integer) pk.get(7);
			if (nativestatus != null)
				pStmt.setInt(index++, nativestatus);
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			java.lang.Long numberofblocks = (java.lang.Long) pk.get(8);
			if (numberofblocks != null)
				pStmt.setLong(index++, numberofblocks);
			else
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			
			String poolname = (String)pk.get(9);
			if (poolname != null)
				pStmt.setString(index++, poolname);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer requestedstatus = (java.lang.Integer) pk.get(10);
			if (requestedstatus != null)
				pStmt.setInt(index++, requestedstatus);
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) pk.get(11);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) pk.get(12);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) pk.get(13);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) pk.get(14);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer mode1 = (java.lang.Integer) pk.get(15);
			if (mode1 != null)
				pStmt.setInt(index++, mode1);
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) pk.get(16);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) pk.get(17);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			// This second statement is not returned inside the try; the finally block returns it
			// because pStmt still refers to it.
			rowCount = pStmt.executeUpdate();
			if (rowCount == 0) {
				Throwable t = new javax.ejb.NoSuchEntityException();
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", t, getClass());
			}
		}

		catch (java.sql.SQLException ex) {
			// Both statements share this handler, and the original SQLException is kept as the
			// cause of the DSA_ERROR exception.
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}

		finally {
			try {
				// A SQLException while returning the statement is discarded so it cannot replace
				// an exception already leaving the try block.
				if (pStmt != null)
					returnPreparedStatement(con, pStmt);
			}
			catch (java.sql.SQLException ex) {} 
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// REMOVE
	//
	public void Remove(javax.resource.cci.IndexedRecord pk, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		try {
			int index = 1;
			// Deletes the base row first, then the subtype row, each matched only on the key at
			// record position 0; no other record position is read.
			pStmt = prepareStatement(con, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
			String pk0 = (String)pk.get(0);
			if (pk0 != null)
				pStmt.setString(index++, pk0);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			int rowCount = pStmt.executeUpdate();
			// If the base delete removes nothing, the exception is thrown here and the subtype
			// delete never runs.
			if (rowCount == 0) {
				Throwable t = new javax.ejb.NoSuchEntityException();
				throw new DataStoreAdapterException("DSA_ERROR", t, getClass());
			}
			// As in Create, the first statement is released here and pStmt cleared so the finally
			// block handles only the second one.
			returnPreparedStatement(con,pStmt);
			pStmt=null;
			
			index = 1;
			pStmt = prepareStatement(con, "DELETE FROM DMEJB.DMSVCMDISK  WHERE DMPRIMARYKEY = ?");
			pk0 = (String) pk.get(0);
			if (pk0 != null)
				pStmt.setString(index++, pk0);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			rowCount = pStmt.executeUpdate();
			// Zero rows here means the base row existed and was deleted but no subtype row carried
			// the key; it is still reported as NoSuchEntityException.
			if (rowCount == 0) {
				Throwable t = new javax.ejb.NoSuchEntityException();
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", t, getClass());
			}
		}
		catch (java.sql.SQLException ex) {
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} 
		finally {
			try {
				// Discards errors from returning the statement so the exception from the try, if
				// any, is the one the caller sees.
				if (pStmt != null)
					returnPreparedStatement(con, pStmt);
			} catch (java.sql.SQLException ex) {}
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// STORE
	//
	public void Store(javax.resource.cci.IndexedRecord rec, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		try {
			int index = 1;
			// Parameters are bound by explicit position rather than in record order: record
			// position 0, the key, goes to parameter 3 in the WHERE clause, position 1 to
			// CIMOBJECTPATH at parameter 1, and the discriminator literal to parameter 2.
			pStmt = prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ?" + " WHERE DMPRIMARYKEY = ?");
			String str = (String) rec.get(0);
			if (str != null)
				pStmt.setString(3, str);
			else
				pStmt.setNull(3, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(1);
			if (str != null)
				pStmt.setString(1, str);
			else
				pStmt.setNull(1, java.sql.Types.VARCHAR);

			// Writing the discriminator again on every store keeps the row matching the finders'
			// filter.
			pStmt.setString(2,"DMSVCMDISK");
			int rowCount = pStmt.executeUpdate();
			// Zero updated rows means no base row has this key; the exception is thrown before the
			// subtype table is touched.
			if (rowCount == 0) 
			{
				javax.ejb.NoSuchEntityException ex = new javax.ejb.NoSuchEntityException();
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
			}
			returnPreparedStatement(con,pStmt);
			pStmt=null;
			
			index = 1;
			pStmt = prepareStatement(con, "UPDATE DMEJB.DMSVCMDISK  SET BLOCKSIZE = ?, CAPACITY = ?, CONSUMABLEBLOCKS = ?, ENABLEDSTATUS = ?, NAME = ?, NATIVESTATUS = ?, NUMBEROFBLOCKS = ?, POOLNAME = ?, REQUESTEDSTATUS = ?, DEVICEID = ?, SYSTEMNAME = ?, ELEMENTNAME = ?, POOLID = ?, MODE1 = ?, DMSVC_DMPRIMARYKEY = ?, DMSVCPOOL_DMPRIMARYKEY = ?" + " WHERE DMPRIMARYKEY = ?");
			// The key is bound first at parameter 17, the WHERE placeholder, while index still
			// starts at 1 for the sixteen SET columns. Trace: BLOCKSIZE from record 2 lands at 1,
			// CAPACITY from 3 at 2, and so on until DMSVCPOOL_DMPRIMARYKEY from record 17 lands at
			// 16, meeting the key at 17 without overlap.
			str = (String) rec.get(0);
			if (str != null)
				pStmt.setString(17, str);
			else
				pStmt.setNull(17, java.sql.Types.VARCHAR);
			
			// A null field is written as a typed SQL NULL (BIGINT for Long fields, INTEGER for
			// Integer, VARCHAR for String), so it clears the stored column rather than leaving its
			// old value.
			java.lang.Long blocksize = (java.lang.Long) rec.get(2);
			if (blocksize != null) 
			{
				pStmt.setLong(index++, blocksize.longValue());
			} 
			else
			{
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			}
			
			java.lang.Long capacity = (java.lang.Long) rec.get(3);
			if (capacity != null)
			{
				pStmt.setLong(index++, capacity.longValue());
			}
			else
			{
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			}
			java.lang.Long consumableblocks = (java.lang.Long) rec.get(4);
			if (consumableblocks != null) 
			{
				pStmt.setLong(index++, consumableblocks.longValue());
			}
			else
			{
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			}
			
			java.lang.Integer enabledstatus = (java.lang.Integer) rec.get(5);
			if (enabledstatus != null)
				pStmt.setInt(index++, enabledstatus.intValue());
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) rec.get(6);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer nativestatus = (java.lang.Integer) rec.get(7);
			if (nativestatus != null)
				pStmt.setInt(index++, nativestatus.intValue());
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			java.lang.Long numberofblocks = (java.lang.Long) rec.get(8);
			if (numberofblocks != null) 
			{
				pStmt.setLong(index++, numberofblocks.longValue());
			} 
			else
			{
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			}
			
			String poolname = (String)rec.get(9);
			if (poolname != null)
				pStmt.setString(index++, poolname);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer requestedstatus = (java.lang.Integer) rec.get(10);
			if (requestedstatus != null)
				pStmt.setInt(index++, requestedstatus.intValue());
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) rec.get(11);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(12);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(13);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(14);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer mode1 = (java.lang.Integer) rec.get(15);
			if (mode1 != null)
				pStmt.setInt(index++, mode1.intValue());
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) rec.get(16);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(17);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			// Zero rows here means the base row was updated but no subtype row matched the key; it
			// is reported the same way as a missing base row.
			rowCount = pStmt.executeUpdate();
			if (rowCount == 0) {
				javax.ejb.NoSuchEntityException ex = new javax.ejb.NoSuchEntityException();
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
			}
		}
		catch (java.sql.SQLException ex) {
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} 
		finally {
			try {
				if (pStmt != null)
					returnPreparedStatement(con, pStmt);
			} 
			catch (java.sql.SQLException ex) {}
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void StoreUsingOCC(javax.resource.cci.IndexedRecord rec, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		try {
			int index = 1;
			// Uses the same two statements and the same parameter positions as Store; both WHERE
			// clauses match on DMPRIMARYKEY alone.
			pStmt = prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ?" + " WHERE DMPRIMARYKEY = ?");
			String str = (String) rec.get(0);
			if (str != null)
				pStmt.setString(3, str);
			else
				pStmt.setNull(3, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(1);
			if (str != null)
				pStmt.setString(1, str);
			else
				pStmt.setNull(1, java.sql.Types.VARCHAR);
			
			spec.getOldRecord();
			// The discriminator again goes to parameter 2, between the object path at 1 and the
			// key at 3.
			pStmt.setString(2,"DMSVCMDISK");
			int rowCount = pStmt.executeUpdate();
			if (rowCount == 0) 
			{
				javax.ejb.NoSuchEntityException ex = new javax.ejb.NoSuchEntityException();
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
			}
			returnPreparedStatement(con,pStmt);
			pStmt=null;
			
			index = 1;
			// As in Store, the key takes parameter 17 and the sixteen SET values take parameters 1
			// through 16 from record positions 2 through 17.
			pStmt = prepareStatement(con, "UPDATE DMEJB.DMSVCMDISK  SET BLOCKSIZE = ?, CAPACITY = ?, CONSUMABLEBLOCKS = ?, ENABLEDSTATUS = ?, NAME = ?, NATIVESTATUS = ?, NUMBEROFBLOCKS = ?, POOLNAME = ?, REQUESTEDSTATUS = ?, DEVICEID = ?, SYSTEMNAME = ?, ELEMENTNAME = ?, POOLID = ?, MODE1 = ?, DMSVC_DMPRIMARYKEY = ?, DMSVCPOOL_DMPRIMARYKEY = ?" + " WHERE DMPRIMARYKEY = ?");
			str = (String) rec.get(0);
			if (str != null)
				pStmt.setString(17, str);
			else
				pStmt.setNull(17, java.sql.Types.VARCHAR);
			
			java.lang.Long blocksize = (java.lang.Long) rec.get(2);
			if (blocksize != null)
				pStmt.setLong(index++, blocksize.longValue());
			else
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			
			java.lang.Long capacity = (java.lang.Long) rec.get(3);
			if (capacity != null) 
			{
				pStmt.setLong(index++, capacity.longValue());
			}
			else
			{
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			}
			
			java.lang.Long consumableblocks = (java.lang.Long) rec.get(4);
			if (consumableblocks != null) 
			{
				pStmt.setLong(index++, consumableblocks.longValue());
			}
			else
			{
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			}
			
			java.lang.Integer enabledstatus = (java.lang.Integer) rec.get(5);
			if (enabledstatus != null)
				pStmt.setInt(index++, enabledstatus.intValue());
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) rec.get(6);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer nativestatus = (java.lang.Integer) rec.get(7);
			if (nativestatus != null)
				pStmt.setInt(index++, nativestatus.intValue());
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			java.lang.Long numberofblocks = (java.lang.Long) rec.get(8);
			if (numberofblocks != null) 
			{
				pStmt.setLong(index++, numberofblocks.longValue());
			}
			else
			{
				pStmt.setNull(index++, java.sql.Types.BIGINT);
			}
			
			String poolname = (String)rec.get(9);
			if (poolname != null)
				pStmt.setString(index++, poolname);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer requestedstatus = (java.lang.Integer) rec.get(10);
			if (requestedstatus != null)
				pStmt.setInt(index++, requestedstatus.intValue());
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) rec.get(11);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(12);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(13);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			str = (String) rec.get(14);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			java.lang.Integer mode1 = (java.lang.Integer) rec.get(15);
			if (mode1 != null)
				pStmt.setInt(index++, mode1.intValue());
			else
				pStmt.setNull(index++, java.sql.Types.INTEGER);
			
			str = (String) rec.get(16);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			str = (String) rec.get(17);
			if (str != null)
				pStmt.setString(index++, str);
			else
				pStmt.setNull(index++, java.sql.Types.VARCHAR);
			
			// A zero count on the subtype update raises the same wrapped NoSuchEntityException as
			// a missing base row.
			rowCount = pStmt.executeUpdate();
			if (rowCount == 0) {
				javax.ejb.NoSuchEntityException ex = new javax.ejb.NoSuchEntityException();
				throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
			}
		}
		catch (java.sql.SQLException ex) {
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} 
		finally {
			try {
				if (pStmt != null)
					returnPreparedStatement(con, pStmt);
			} catch (java.sql.SQLException ex) {}
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// FINDALL
	//
	public javax.resource.cci.Record FindAll(javax.resource.cci.IndexedRecord pk, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		java.sql.ResultSet rs = null;
		try {
			// Ignores the input record. The inner join drops base rows without a matching
			// DMSVCMDISK row, and the discriminator filter drops rows of other kinds sharing
			// BASEENTITY. Result columns are key, CIMOBJECTPATH, DISCRIM_BASEENTITY, then the
			// sixteen subtype columns, so column 3 is the discriminator while record position 2 on
			// the write side is BLOCKSIZE.
			pStmt = prepareStatement(con, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"BLOCKSIZE\",  q2.\"CAPACITY\",  q2.\"CONSUMABLEBLOCKS\",  q2.\"ENABLEDSTATUS\",  q2.\"NAME\",  q2.\"NATIVESTATUS\",  q2.\"NUMBEROFBLOCKS\",  q2.\"POOLNAME\",  q2.\"REQUESTEDSTATUS\",  q2.\"DEVICEID\",  q2.\"SYSTEMNAME\",  q2.\"ELEMENTNAME\",  q2.\"POOLID\",  q2.\"MODE1\",  q2.\"DMSVC_DMPRIMARYKEY\",  q2.\"DMSVCPOOL_DMPRIMARYKEY\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMSVCMDISK q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( q1.\"DISCRIM_BASEENTITY\" = \'DMSVCMDISK\')");
			// On success the statement is not returned in this method; the open result set and the
			// connection are handed to createCCIRecord.
			rs = pStmt.executeQuery();
		}
		catch (java.sql.SQLException ex) {
			// Only the failure path releases the statement here, since there is no finally block;
			// pStmt is still null if prepareStatement itself threw, and returnStatementQuietly
			// skips a null statement.
			returnStatementQuietly(con, pStmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(con, rs);
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// FINDBYNAME
	//
	public javax.resource.cci.Record FindByName(javax.resource.cci.IndexedRecord pk, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		java.sql.ResultSet rs = null;
		try {
			// The placeholder is cast to VARCHAR(32672) so the parameter has a declared type for
			// the comparison with NAME. Here record position 0 carries the name, not a key.
			pStmt = prepareStatement(con, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"BLOCKSIZE\",  q2.\"CAPACITY\",  q2.\"CONSUMABLEBLOCKS\",  q2.\"ENABLEDSTATUS\",  q2.\"NAME\",  q2.\"NATIVESTATUS\",  q2.\"NUMBEROFBLOCKS\",  q2.\"POOLNAME\",  q2.\"REQUESTEDSTATUS\",  q2.\"DEVICEID\",  q2.\"SYSTEMNAME\",  q2.\"ELEMENTNAME\",  q2.\"POOLID\",  q2.\"MODE1\",  q2.\"DMSVC_DMPRIMARYKEY\",  q2.\"DMSVCPOOL_DMPRIMARYKEY\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMSVCMDISK q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( q1.\"DISCRIM_BASEENTITY\" = \'DMSVCMDISK\')  and  ( q2.\"NAME\" = CAST(? AS VARCHAR(32672)))");
			String name = (String) pk.get(0);
			// A null name binds SQL NULL, and NAME = NULL is never true in SQL, so the query then
			// returns no rows rather than rows whose NAME is null.
			if (name != null)
				pStmt.setString(1, name);
			else
				pStmt.setNull(1, java.sql.Types.VARCHAR);
			
			rs = pStmt.executeQuery();
		} 
		catch (java.sql.SQLException ex) {
			// Same failure handling as FindAll: release the statement, then wrap the SQLException
			// under DSA_ERROR.
			returnStatementQuietly(con, pStmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(con, rs);
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// FINDBYSTORAGECONTROLLER
	//
	public javax.resource.cci.Record FindByStorageController(javax.resource.cci.IndexedRecord pk, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		java.sql.ResultSet rs = null;
		try {
			// Selects disks whose DMSVC_DMPRIMARYKEY equals record position 0, with the same
			// column list, join and discriminator filter as FindAll; on write that column comes
			// from record position 16.
			pStmt = prepareStatement(con, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"BLOCKSIZE\",  q2.\"CAPACITY\",  q2.\"CONSUMABLEBLOCKS\",  q2.\"ENABLEDSTATUS\",  q2.\"NAME\",  q2.\"NATIVESTATUS\",  q2.\"NUMBEROFBLOCKS\",  q2.\"POOLNAME\",  q2.\"REQUESTEDSTATUS\",  q2.\"DEVICEID\",  q2.\"SYSTEMNAME\",  q2.\"ELEMENTNAME\",  q2.\"POOLID\",  q2.\"MODE1\",  q2.\"DMSVC_DMPRIMARYKEY\",  q2.\"DMSVCPOOL_DMPRIMARYKEY\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMSVCMDISK q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( q1.\"DISCRIM_BASEENTITY\" = \'DMSVCMDISK\')  and  ( q2.\"DMSVC_DMPRIMARYKEY\" = CAST(? AS VARCHAR(32672)))");
			String primaryKeyOfStorageController = (String) pk.get(0);
			// As with FindByName, a null key binds SQL NULL and matches no rows.
			if (primaryKeyOfStorageController != null)
				pStmt.setString(1, primaryKeyOfStorageController);
			else
				pStmt.setNull(1, java.sql.Types.VARCHAR);
			
			rs = pStmt.executeQuery();
		} catch (java.sql.SQLException ex) {
			returnStatementQuietly(con, pStmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(con, rs);
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// FINDBYPRIMARYKEY
	//
	public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord pk, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		java.sql.ResultSet rs = null;
		try {
			// Comma-join syntax with the join condition in WHERE selects the same columns in the
			// same order as the quoted-identifier queries above. The method does not check how
			// many rows come back; it returns whatever createCCIRecord builds from the result set.
			pStmt = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.BLOCKSIZE, T2.CAPACITY, T2.CONSUMABLEBLOCKS, T2.ENABLEDSTATUS, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLNAME, T2.REQUESTEDSTATUS, T2.DEVICEID, T2.SYSTEMNAME, T2.ELEMENTNAME, T2.POOLID, T2.MODE1, T2.DMSVC_DMPRIMARYKEY, T2.DMSVCPOOL_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSVCMDISK  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCMDISK' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String primaryKey = (String) pk.get(0);
			// A null key binds SQL NULL, so no row can match and the result set is empty.
			if (primaryKey != null)
				pStmt.setString(1, primaryKey);
			else
				pStmt.setNull(1, java.sql.Types.VARCHAR);
			
			rs = pStmt.executeQuery();
		} 
		catch (java.sql.SQLException ex) {
			returnStatementQuietly(con, pStmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(con, rs);
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// FINDBYPRIMARYKEYFORUPDATE
	//
	public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord pk, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		java.sql.ResultSet rs = null;
		try {
			// The statement text is identical to FindByPrimaryKey's, so for the same key both
			// methods select the same rows.
			pStmt = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.BLOCKSIZE, T2.CAPACITY, T2.CONSUMABLEBLOCKS, T2.ENABLEDSTATUS, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLNAME, T2.REQUESTEDSTATUS, T2.DEVICEID, T2.SYSTEMNAME, T2.ELEMENTNAME, T2.POOLID, T2.MODE1, T2.DMSVC_DMPRIMARYKEY, T2.DMSVCPOOL_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSVCMDISK  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCMDISK' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String primaryKey = (String) pk.get(0);
			if (primaryKey != null)
				pStmt.setString(1, primaryKey);
			else
				pStmt.setNull(1, java.sql.Types.VARCHAR);
			
			rs = pStmt.executeQuery();
		} catch (java.sql.SQLException ex) {
			// On failure the statement is released before wrapping; on success it stays with the
			// result set passed to createCCIRecord.
			returnStatementQuietly(con, pStmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(con, rs);
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// FINDDMSVCMDISKBYDMSVCPOOLKEY_LOCAL
	//
	public javax.resource.cci.Record findDmsvcmdiskByDmsvcpoolKey_Local(javax.resource.cci.IndexedRecord pk, java.lang.Object con, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
		java.sql.PreparedStatement pStmt = null;
		java.sql.ResultSet rs = null;
		try 
		{
			// Filters on DMSVCPOOL_DMPRIMARYKEY, the column Create and Store fill from record
			// position 17, so every disk stored with this pool key is selected; here the pool key
			// is at input position 0.
			pStmt = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.BLOCKSIZE, T2.CAPACITY, T2.CONSUMABLEBLOCKS, T2.ENABLEDSTATUS, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLNAME, T2.REQUESTEDSTATUS, T2.DEVICEID, T2.SYSTEMNAME, T2.ELEMENTNAME, T2.POOLID, T2.MODE1, T2.DMSVC_DMPRIMARYKEY, T2.DMSVCPOOL_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSVCMDISK  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCMDISK' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSVCPOOL_DMPRIMARYKEY = ?");
			String primaryKey = (String) pk.get(0);
			if (primaryKey != null)
				pStmt.setString(1, primaryKey);
			else
				pStmt.setNull(1, java.sql.Types.VARCHAR);
			rs = pStmt.executeQuery();
		} 
		catch (java.sql.SQLException ex) {
			// A failed prepare or execute releases the statement quietly and wraps the
			// SQLException under DSA_ERROR.
			returnStatementQuietly(con, pStmt);
			throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(con, rs);
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// FINDDMSVCMDISKBYDMSVCPOOLKEY_LOCALFORUPDATE
	//
	public javax.resource.cci.Record findDmsvcmdiskByDmsvcpoolKey_LocalForUpdate(
	javax.resource.cci.IndexedRecord pk,
	java.lang.Object con,
	com.ibm.websphere.rsadapter.WSInteractionSpec spec)
	throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException {
	java.sql.PreparedStatement pStmt = null;
	java.sql.ResultSet rs = null;
	try {
		// Same statement text and binding as findDmsvcmdiskByDmsvcpoolKey_Local.
		pStmt = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.BLOCKSIZE, T2.CAPACITY, T2.CONSUMABLEBLOCKS, T2.ENABLEDSTATUS, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBLOCKS, T2.POOLNAME, T2.REQUESTEDSTATUS, T2.DEVICEID, T2.SYSTEMNAME, T2.ELEMENTNAME, T2.POOLID, T2.MODE1, T2.DMSVC_DMPRIMARYKEY, T2.DMSVCPOOL_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSVCMDISK  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCMDISK' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSVCPOOL_DMPRIMARYKEY = ?");
		String primaryKey = (String) pk.get(0);
		if (primaryKey != null)
			pStmt.setString(1, primaryKey);
		else
			pStmt.setNull(1, java.sql.Types.VARCHAR);
		rs = pStmt.executeQuery();
	}
	catch (java.sql.SQLException ex) {
		// Released only on failure; on success the open result set goes to createCCIRecord with
		// the connection.
		returnStatementQuietly(con, pStmt);
		throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
	}
	
	return createCCIRecord(con, rs);
	}

	/**
	 * Called only from the finders' failure paths: returns the statement if one was prepared and
	 * discards any SQLException from doing so, so the exception the caller then wraps is the one
	 * that propagates.
	 */
	private void returnStatementQuietly(Object con, java.sql.PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (java.sql.SQLException e) {
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	public DMSVCMDISKBeanFunctionSet_aaf71d9d() {
		// Registers the eleven names execute accepts; names match exactly, including case, so
		// "FindAll" resolves while "findAll" would not.
		super();
		functionHash.put("Create",        Create_INT);        
		functionHash.put("Remove",        Remove_INT);        
		functionHash.put("Store",         Store_INT);         
		functionHash.put("StoreUsingOCC", StoreUsingOCC_INT); 
		functionHash.put("FindAll",       FindAll_INT);       
		functionHash.put("FindByName",                                   FindByName_INT);                                  
		functionHash.put("FindByStorageController",                      FindByStorageController_INT);                     
		functionHash.put("FindByPrimaryKey",                             FindByPrimaryKey_INT);                            
		functionHash.put("FindByPrimaryKeyForUpdate",                    FindByPrimaryKeyForUpdate_INT);                   
		functionHash.put("findDmsvcmdiskByDmsvcpoolKey_Local",           findDmsvcmdiskByDmsvcpoolKey_Local_INT);          
		functionHash.put("findDmsvcmdiskByDmsvcpoolKey_LocalForUpdate", findDmsvcmdiskByDmsvcpoolKey_LocalForUpdate_INT);
	}
	
	///////////////////////////////////////////////////////////////////////////
	public javax.resource.cci.Record execute(com.ibm.websphere.rsadapter.WSInteractionSpec spec, javax.resource.cci.IndexedRecord pk, java.lang.Object con)
	throws javax.resource.ResourceException {
		// The function name must be one of the registered keys; for any other name get returns
		// null and index.intValue() throws NullPointerException before any statement is prepared.
		String     fName     = spec.getFunctionName();
		Integer    index     = (Integer) functionHash.get(fName);
		// Stays null for the four write operations, so execute returns a record only from the
		// seven finders.
		javax.resource.cci.Record   retobj    = null;
		// Example: the name "FindByName" maps to code 5, which calls FindByName with the same
		// record and connection and returns the record it builds.
		switch(index.intValue()) {
			case 0:         
				Create       (pk, con, spec);
				break;
			case 1:         
				Remove       (pk, con, spec);
				break;
			case 2:         
				// Store and StoreUsingOCC receive pk as their rec argument and read the same
				// layout as Create.
				Store        (pk, con, spec);
				break;
			case 3:         
				StoreUsingOCC(pk, con, spec);
				break;
			case 4:         
				retobj =  FindAll      (pk, con, spec);
				break;
			case 5:         
				retobj =  FindByName   (pk, con, spec);
				break;
			case 6:         
				retobj =  FindByStorageController   (pk, con, spec);
				break;
			case 7:         
				retobj =  FindByPrimaryKey   (pk, con, spec);
				break;
			case 8:         
				retobj =  FindByPrimaryKeyForUpdate   (pk, con, spec);
				break;
			case 9:         
				retobj =  findDmsvcmdiskByDmsvcpoolKey_Local   (pk, con, spec);
				break;
			case 10:         
				retobj =  findDmsvcmdiskByDmsvcpoolKey_LocalForUpdate   (pk, con, spec);
				break;
		}
		// Exceptions from the called operation are not caught here; DataStoreAdapterException
		// passes to the caller through the ResourceException clause.
		return retobj;
	}
}

/*
 * Persists one storage-pool entity type, whose discriminator is 'DMESSLSS', across two DB2 tables
 * over JDBC. It also keeps rows in a link table that ties pools to physical packages. execute
 * looks up the requested function name in functionHash, which the constructor fills, and calls the
 * matching method. Each method reads positional values from the IndexedRecord, treated as a List,
 * and binds them to a prepared statement. A write touches DMEJB.BASEENTITY first and then
 * DMEJB.DMSTORAGEPOOL, using the same primary key in both. Finders return a Record built by
 * createCCIRecord from the still-open ResultSet, so their statements are returned here only on
 * failure.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * The only per-instance state is functionHash, which is filled once in the constructor and only
 * read afterwards. Every other value arrives through method parameters, and each statement is
 * obtained and returned within a single call.
 */
public class DMESSLSSBeanFunctionSet_3b322f32 extends WSResourceAdapterBase  implements  DataAccessFunctionSet
{

/**
 * Inserts one entity as two rows sharing the key in element 0: a BASEENTITY row and then a
 * DMSTORAGEPOOL row. The input record must hold 29 elements (indices 0 to 28), each of the type
 * its cast expects. Any SQLException is rethrown as a DataStoreAdapterException with the code
 * "DSA_ERROR".
 */
public void Create(IndexedRecord record,	Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
	PreparedStatement pstmt = null;

	try
	{
		// The parent row carries the shared key, the CIM object path and the discriminator that
		// the finders later filter on.
		pstmt = prepareStatement(connection,"INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
		 // IndexedRecord extends java.util.List, so this cast always succeeds. A missing index
		 // throws IndexOutOfBoundsException, and an element of the wrong type throws
		 // ClassCastException.
		 String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(1, dmPrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);

			  String cimObjectPath0 = (String)((List)record).get(1);
			if (cimObjectPath0 != null) pstmt.setString(2, cimObjectPath0);
			else pstmt.setNull(2, Types.VARCHAR);

		// The discriminator is fixed, not taken from the record. The finders select only rows
		// whose DISCRIM_BASEENTITY equals this same literal, so changing it here hides newly
		// written rows from every finder.
		pstmt.setString(3, "DMESSLSS");

		 int row = pstmt.executeUpdate();
		// An insert that reports zero affected rows is treated as a failure and raised as
		// NoSuchEntityException, wrapped in DataStoreAdapterException. The same pattern follows
		// every write in this class.
		if (row == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
	// The first statement is handed back before the second is prepared, because pstmt can hold
	// only one statement at a time.
	returnPreparedStatement(connection, pstmt)	;
	// Clearing the variable means that if the next prepare fails, the finally block will not
	// return the already returned statement a second time.
	pstmt = null;
	// Record indices do not follow column order. Indices 2 to 19 bind parameters 10 to 27, shifted
	// by 8. Indices 20 to 27 bind parameters 2 to 9, shifted by 18. Index 28 binds parameter 28,
	// and index 0 binds parameter 1. Every parameter from 1 to 28 is set exactly once.
	pstmt = prepareStatement(connection,"INSERT INTO DMEJB.DMSTORAGEPOOL (DMPRIMARYKEY, CAPACITY, FREE1, ID, VOLUMES1, RANKID, LSS, BASEDON, STORAGETYPE, TOTALMANAGEDSPACE, POOLID, PRIMORDIAL, REMAININGMANAGEDSPACE, STATUS, ELEMENTNAME, CAPELEMENTNAME, ELEMENTTYPE, DELTARESDEF, DELTARESMAX, DELTARESMIN, PACKREDUNDANCYDEF, PACKREDUNDANCYMAX, PACKREDUNDANCYMIN, DATAREDUNDANCYDEF, DATAREDUNDANCYMAX, DATAREDUNDANCYMIN, REDUNDANCY, DMSTORAGECONTROLLER_DMPRIMAR16) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		 String dmPrimaryKey1 = (String)((List)record).get(0);
			if (dmPrimaryKey1 != null) pstmt.setString(1, dmPrimaryKey1);
			else pstmt.setNull(1, Types.VARCHAR);

			  // This is the first of the shift-by-8 group: record index 2 becomes parameter 10,
			  // TOTALMANAGEDSPACE. Likewise, index 19, REDUNDANCY, becomes parameter 27.
			  Long totalManagedSpace = (Long)((List)record).get(2);
			if (totalManagedSpace != null) pstmt.setLong(10, totalManagedSpace.longValue());
			else pstmt.setNull(10, Types.BIGINT);

			  String poolId = (String)((List)record).get(3);
			if (poolId != null) pstmt.setString(11, poolId);
			else pstmt.setNull(11, Types.VARCHAR);

			// Unlike the other fields, this value is unboxed directly, so element 4 must be a
			// non-null Boolean or a NullPointerException is thrown.
			boolean primordial = ((Boolean)((List)record).get(4)).booleanValue();
			// The flag is stored as a SMALLINT: true gives 1 and false gives 0.
			pstmt.setShort(12, (short)((primordial == false) ? 0 : 1));

			  Long remainingManagedSpace = (Long)((List)record).get(5);
			if (remainingManagedSpace != null) pstmt.setLong(13, remainingManagedSpace.longValue());
			else pstmt.setNull(13, Types.BIGINT);

			  String status = (String)((List)record).get(6);
			if (status != null) pstmt.setString(14, status);
			else pstmt.setNull(14, Types.VARCHAR);

			  String elementName = (String)((List)record).get(7);
			if (elementName != null) pstmt.setString(15, elementName);
			else pstmt.setNull(15, Types.VARCHAR);

			  String capElementName = (String)((List)record).get(8);
			if (capElementName != null) pstmt.setString(16, capElementName);
			else pstmt.setNull(16, Types.VARCHAR);

			  Integer elementType = (Integer)((List)record).get(9);
			if (elementType != null) pstmt.setInt(17, elementType.intValue());
			else pstmt.setNull(17, Types.INTEGER);

			  Integer delta1 = (Integer)((List)record).get(10);
			if (delta1 != null) pstmt.setInt(18, delta1.intValue());
			else pstmt.setNull(18, Types.INTEGER);

			  Integer delta2 = (Integer)((List)record).get(11);
			if (delta2 != null) pstmt.setInt(19, delta2.intValue());
			else pstmt.setNull(19, Types.INTEGER);

			  Integer delta3 = (Integer)((List)record).get(12);
			if (delta3 != null) pstmt.setInt(20, delta3.intValue());
			else pstmt.setNull(20, Types.INTEGER);

			  Integer pack1 = (Integer)((List)record).get(13);
			if (pack1 != null) pstmt.setInt(21, pack1.intValue());
			else pstmt.setNull(21, Types.INTEGER);

			  Integer pack2 = (Integer)((List)record).get(14);
			if (pack2 != null) pstmt.setInt(22, pack2.intValue());
			else pstmt.setNull(22, Types.INTEGER);

			  Integer pack3 = (Integer)((List)record).get(15);
			if (pack3 != null) pstmt.setInt(23, pack3.intValue());
			else pstmt.setNull(23, Types.INTEGER);

			  Integer data1 = (Integer)((List)record).get(16);
			if (data1 != null) pstmt.setInt(24, data1.intValue());
			else pstmt.setNull(24, Types.INTEGER);

			  Integer data2 = (Integer)((List)record).get(17);
			if (data2 != null) pstmt.setInt(25, data2.intValue());
			else pstmt.setNull(25, Types.INTEGER);

			  Integer data3 = (Integer)((List)record).get(18);
			if (data3 != null) pstmt.setInt(26, data3.intValue());
			else pstmt.setNull(26, Types.INTEGER);

			  String redundancy = (String)((List)record).get(19);
			if (redundancy != null) pstmt.setString(27, redundancy);
			else pstmt.setNull(27, Types.VARCHAR);

			  // This starts the shift-by-18 group: record index 20 becomes parameter 2, CAPACITY,
			  // and index 27 becomes parameter 9, STORAGETYPE. A null Float is written as SQL REAL
			  // null.
			  Float capacity = (Float)((List)record).get(20);
			if (capacity != null) pstmt.setFloat(2, capacity.floatValue());
			else pstmt.setNull(2, Types.REAL);

			  Float free1 = (Float)((List)record).get(21);
			if (free1 != null) pstmt.setFloat(3, free1.floatValue());
			else pstmt.setNull(3, Types.REAL);

			  String id = (String)((List)record).get(22);
			if (id != null) pstmt.setString(4, id);
			else pstmt.setNull(4, Types.VARCHAR);

			  Integer volumes1 = (Integer)((List)record).get(23);
			if (volumes1 != null) pstmt.setInt(5, volumes1.intValue());
			else pstmt.setNull(5, Types.INTEGER);

			  String rankID = (String)((List)record).get(24);
			if (rankID != null) pstmt.setString(6, rankID);
			else pstmt.setNull(6, Types.VARCHAR);

			  String lss = (String)((List)record).get(25);
			if (lss != null) pstmt.setString(7, lss);
			else pstmt.setNull(7, Types.VARCHAR);

			  String basedOn = (String)((List)record).get(26);
			if (basedOn != null) pstmt.setString(8, basedOn);
			else pstmt.setNull(8, Types.VARCHAR);

			  String storageType = (String)((List)record).get(27);
			if (storageType != null) pstmt.setString(9, storageType);
			else pstmt.setNull(9, Types.VARCHAR);

				 // The foreign key to the storage controller sits at both record index 28 and
				 // parameter 28. Findings by controller key match on this column.
				 String dmStorageController = (String)((List)record).get(28);
			if (dmStorageController != null) pstmt.setString(28, dmStorageController);
			else pstmt.setNull(28, Types.VARCHAR);

		 // If this second insert fails, the BASEENTITY row written above is not removed here.
		 int row1 = pstmt.executeUpdate();
		if (row1 == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
}
	catch (SQLException conversionEx) { throw new DataStoreAdapterException("DSA_ERROR", conversionEx, this.getClass()); }
		  finally
		   {
			// Any statement still held, either the second one or a first one whose execution
			// threw, is returned here. An SQLException during the return is swallowed so it cannot
			// replace the exception already propagating.
			try
			{
				if (pstmt != null)
					returnPreparedStatement(connection, pstmt);
			}
			catch (SQLException e) {}//eat exception
		  }
}

/**
 * Deletes the entity by the key in element 0. BASEENTITY is deleted first, then DMSTORAGEPOOL.
 * Each delete must affect at least one row; otherwise NoSuchEntityException is raised, wrapped in
 * DataStoreAdapterException.
 */
public void Remove(IndexedRecord record,	Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
 	PreparedStatement pstmt = null;

	try
	{
		// This delete does not check the discriminator, so any BASEENTITY row with this key is
		// removed, whatever its type.
		pstmt = prepareStatement(connection, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
		  String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(1, dmPrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);

		 int row = pstmt.executeUpdate();
		if (row == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
		// The first statement is returned and the variable is cleared, as in Create. This way the
		// finally block only ever returns the statement that is currently open.
		returnPreparedStatement(connection, pstmt);
		pstmt = null;
		// The child-table delete reuses element 0. A key that matched a BASEENTITY row but has no
		// DMSTORAGEPOOL row ends in an exception after the first delete has already run.
		pstmt = prepareStatement(connection, "DELETE FROM DMEJB.DMSTORAGEPOOL  WHERE DMPRIMARYKEY = ?");
		  String dmPrimaryKey1 = (String)((List)record).get(0);
			if (dmPrimaryKey1 != null) pstmt.setString(1, dmPrimaryKey1);
			else pstmt.setNull(1, Types.VARCHAR);

		 int row1 = pstmt.executeUpdate();
		if (row1 == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
}
	catch (SQLException conversionEx) { throw new DataStoreAdapterException("DSA_ERROR", conversionEx, this.getClass()); }
	   finally
		   {
			// This mirrors Create's cleanup: the remaining statement is returned and return errors
			// are ignored.
			try
			{
				if (pstmt != null)
					returnPreparedStatement(connection, pstmt);
			}
			catch (SQLException e) {}//eat exception
		  }

}

 /**
  * Updates both rows of an existing entity using the same 29-element record layout as Create.
  * Parameter positions differ from Create because the key moves to the WHERE clause at the end of
  * each statement.
  */
 public void Store(IndexedRecord record,	Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
 	PreparedStatement pstmt = null;

	try
	{
		// Parameters here are: 1 is CIMOBJECTPATH, 2 is the discriminator, and 3 is the key in the
		// WHERE clause. So element 0 binds position 3 and element 1 binds position 1.
		pstmt = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
		  String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(3, dmPrimaryKey);
			else pstmt.setNull(3, Types.VARCHAR);

			  String cimObjectPath0 = (String)((List)record).get(1);
			if (cimObjectPath0 != null) pstmt.setString(1, cimObjectPath0);
			else pstmt.setNull(1, Types.VARCHAR);

		// Rewriting the discriminator keeps the row visible to the 'DMESSLSS' finders even if it
		// held another value before.
		pstmt.setString(2, "DMESSLSS");

		 // Zero updated rows means no BASEENTITY row has this key, and this is reported as
		 // NoSuchEntityException.
		 int row = pstmt.executeUpdate();
		if (row == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
		returnPreparedStatement(connection, pstmt);
		pstmt = null;
		// With CAPACITY first in the SET list, every position is one lower than in Create's
		// insert, and the key takes position 28. For example, index 2 binds parameter 9 instead of
		// 10, index 20 binds 1 instead of 2, and index 28 binds 27 instead of 28.
		pstmt = prepareStatement(connection, "UPDATE DMEJB.DMSTORAGEPOOL  SET CAPACITY = ?, FREE1 = ?, ID = ?, VOLUMES1 = ?, RANKID = ?, LSS = ?, BASEDON = ?, STORAGETYPE = ?, TOTALMANAGEDSPACE = ?, POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?");
		  String dmPrimaryKey1 = (String)((List)record).get(0);
			if (dmPrimaryKey1 != null) pstmt.setString(28, dmPrimaryKey1);
			else pstmt.setNull(28, Types.VARCHAR);

			  Long totalManagedSpace = (Long)((List)record).get(2);
			if (totalManagedSpace != null) pstmt.setLong(9, totalManagedSpace.longValue());
			else pstmt.setNull(9, Types.BIGINT);

			  String poolId = (String)((List)record).get(3);
			if (poolId != null) pstmt.setString(10, poolId);
			else pstmt.setNull(10, Types.VARCHAR);

			// As in Create, element 4 must be a non-null Boolean. Here it becomes parameter 11 as
			// 1 or 0.
			boolean primordial = ((Boolean)((List)record).get(4)).booleanValue();
			pstmt.setShort(11, (short)((primordial == false) ? 0 : 1));

			  Long remainingManagedSpace = (Long)((List)record).get(5);
			if (remainingManagedSpace != null) pstmt.setLong(12, remainingManagedSpace.longValue());
			else pstmt.setNull(12, Types.BIGINT);

			  String status = (String)((List)record).get(6);
			if (status != null) pstmt.setString(13, status);
			else pstmt.setNull(13, Types.VARCHAR);

			  String elementName = (String)((List)record).get(7);
			if (elementName != null) pstmt.setString(14, elementName);
			else pstmt.setNull(14, Types.VARCHAR);

			  String capElementName = (String)((List)record).get(8);
			if (capElementName != null) pstmt.setString(15, capElementName);
			else pstmt.setNull(15, Types.VARCHAR);

			  Integer elementType = (Integer)((List)record).get(9);
			if (elementType != null) pstmt.setInt(16, elementType.intValue());
			else pstmt.setNull(16, Types.INTEGER);

			  Integer delta1 = (Integer)((List)record).get(10);
			if (delta1 != null) pstmt.setInt(17, delta1.intValue());
			else pstmt.setNull(17, Types.INTEGER);

			  Integer delta2 = (Integer)((List)record).get(11);
			if (delta2 != null) pstmt.setInt(18, delta2.intValue());
			else pstmt.setNull(18, Types.INTEGER);

			  Integer delta3 = (Integer)((List)record).get(12);
			if (delta3 != null) pstmt.setInt(19, delta3.intValue());
			else pstmt.setNull(19, Types.INTEGER);

			  Integer pack1 = (Integer)((List)record).get(13);
			if (pack1 != null) pstmt.setInt(20, pack1.intValue());
			else pstmt.setNull(20, Types.INTEGER);

			  Integer pack2 = (Integer)((List)record).get(14);
			if (pack2 != null) pstmt.setInt(21, pack2.intValue());
			else pstmt.setNull(21, Types.INTEGER);

			  Integer pack3 = (Integer)((List)record).get(15);
			if (pack3 != null) pstmt.setInt(22, pack3.intValue());
			else pstmt.setNull(22, Types.INTEGER);

			  Integer data1 = (Integer)((List)record).get(16);
			if (data1 != null) pstmt.setInt(23, data1.intValue());
			else pstmt.setNull(23, Types.INTEGER);

			  Integer data2 = (Integer)((List)record).get(17);
			if (data2 != null) pstmt.setInt(24, data2.intValue());
			else pstmt.setNull(24, Types.INTEGER);

			  Integer data3 = (Integer)((List)record).get(18);
			if (data3 != null) pstmt.setInt(25, data3.intValue());
			else pstmt.setNull(25, Types.INTEGER);

			  String redundancy = (String)((List)record).get(19);
			if (redundancy != null) pstmt.setString(26, redundancy);
			else pstmt.setNull(26, Types.VARCHAR);

			  // Record index 20 binds parameter 1, the first SET column. This shows the
			  // shift-by-19 mapping for indices 20 to 27 in update statements.
			  Float capacity = (Float)((List)record).get(20);
			if (capacity != null) pstmt.setFloat(1, capacity.floatValue());
			else pstmt.setNull(1, Types.REAL);

			  Float free1 = (Float)((List)record).get(21);
			if (free1 != null) pstmt.setFloat(2, free1.floatValue());
			else pstmt.setNull(2, Types.REAL);

			  String id = (String)((List)record).get(22);
			if (id != null) pstmt.setString(3, id);
			else pstmt.setNull(3, Types.VARCHAR);

			  Integer volumes1 = (Integer)((List)record).get(23);
			if (volumes1 != null) pstmt.setInt(4, volumes1.intValue());
			else pstmt.setNull(4, Types.INTEGER);

			  String rankID = (String)((List)record).get(24);
			if (rankID != null) pstmt.setString(5, rankID);
			else pstmt.setNull(5, Types.VARCHAR);

			  String lss = (String)((List)record).get(25);
			if (lss != null) pstmt.setString(6, lss);
			else pstmt.setNull(6, Types.VARCHAR);

			  String basedOn = (String)((List)record).get(26);
			if (basedOn != null) pstmt.setString(7, basedOn);
			else pstmt.setNull(7, Types.VARCHAR);

			  String storageType = (String)((List)record).get(27);
			if (storageType != null) pstmt.setString(8, storageType);
			else pstmt.setNull(8, Types.VARCHAR);

			   // The controller foreign key goes to parameter 27, just before the WHERE key at 28.
			   String dmStorageController = (String)((List)record).get(28);
			if (dmStorageController != null) pstmt.setString(27, dmStorageController);
			else pstmt.setNull(27, Types.VARCHAR);
		 // If no DMSTORAGEPOOL row has the key, an exception is raised even though the BASEENTITY
		 // update above has already run.
		 int row1 = pstmt.executeUpdate();
		if (row1 == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());

	}
	catch (SQLException conversionEx) { throw new DataStoreAdapterException("DSA_ERROR", conversionEx, this.getClass()); }
	   finally
		   {
			try
			{
				if (pstmt != null)
					returnPreparedStatement(connection, pstmt);
			}
			catch (SQLException e) {}//eat exception
		  }

}


/**
 * Performs the same two updates as Store, with identical SQL and identical parameter bindings.
 * Both WHERE clauses match on the primary key alone.
 */
public void StoreUsingOCC(IndexedRecord record,	Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
 	PreparedStatement pstmt = null;

	try
	{
		pstmt = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
		  String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(3, dmPrimaryKey);
			else pstmt.setNull(3, Types.VARCHAR);

			  String cimObjectPath0 = (String)((List)record).get(1);
			if (cimObjectPath0 != null) pstmt.setString(1, cimObjectPath0);
			else pstmt.setNull(1, Types.VARCHAR);

		spec.getOldRecord();
		// The discriminator is rewritten exactly as in Store.
		pstmt.setString(2, "DMESSLSS");

		 // Zero affected rows is raised as NoSuchEntityException, just as in Store.
		 int row = pstmt.executeUpdate();
		if (row == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
		returnPreparedStatement(connection, pstmt);
		pstmt = null;
		// This is the same statement text and the same index-to-parameter mapping as Store's
		// second update. Record index 28 binds parameter 27, and the key binds parameter 28.
		pstmt = prepareStatement(connection, "UPDATE DMEJB.DMSTORAGEPOOL  SET CAPACITY = ?, FREE1 = ?, ID = ?, VOLUMES1 = ?, RANKID = ?, LSS = ?, BASEDON = ?, STORAGETYPE = ?, TOTALMANAGEDSPACE = ?, POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?");
		  String dmPrimaryKey1 = (String)((List)record).get(0);
			if (dmPrimaryKey1 != null) pstmt.setString(28, dmPrimaryKey1);
			else pstmt.setNull(28, Types.VARCHAR);

			  Long totalManagedSpace = (Long)((List)record).get(2);
			if (totalManagedSpace != null) pstmt.setLong(9, totalManagedSpace.longValue());
			else pstmt.setNull(9, Types.BIGINT);

			  String poolId = (String)((List)record).get(3);
			if (poolId != null) pstmt.setString(10, poolId);
			else pstmt.setNull(10, Types.VARCHAR);

			boolean primordial = ((Boolean)((List)record).get(4)).booleanValue();
			pstmt.setShort(11, (short)((primordial == false) ? 0 : 1));

			  Long remainingManagedSpace = (Long)((List)record).get(5);
			if (remainingManagedSpace != null) pstmt.setLong(12, remainingManagedSpace.longValue());
			else pstmt.setNull(12, Types.BIGINT);

			  String status = (String)((List)record).get(6);
			if (status != null) pstmt.setString(13, status);
			else pstmt.setNull(13, Types.VARCHAR);

			  String elementName = (String)((List)record).get(7);
			if (elementName != null) pstmt.setString(14, elementName);
			else pstmt.setNull(14, Types.VARCHAR);

			  String capElementName = (String)((List)record).get(8);
			if (capElementName != null) pstmt.setString(15, capElementName);
			else pstmt.setNull(15, Types.VARCHAR);

			  Integer elementType = (Integer)((List)record).get(9);
			if (elementType != null) pstmt.setInt(16, elementType.intValue());
			else pstmt.setNull(16, Types.INTEGER);

			  Integer delta1 = (Integer)((List)record).get(10);
			if (delta1 != null) pstmt.setInt(17, delta1.intValue());
			else pstmt.setNull(17, Types.INTEGER);

			  Integer delta2 = (Integer)((List)record).get(11);
			if (delta2 != null) pstmt.setInt(18, delta2.intValue());
			else pstmt.setNull(18, Types.INTEGER);

			  Integer delta3 = (Integer)((List)record).get(12);
			if (delta3 != null) pstmt.setInt(19, delta3.intValue());
			else pstmt.setNull(19, Types.INTEGER);

			  Integer pack1 = (Integer)((List)record).get(13);
			if (pack1 != null) pstmt.setInt(20, pack1.intValue());
			else pstmt.setNull(20, Types.INTEGER);

			  Integer pack2 = (Integer)((List)record).get(14);
			if (pack2 != null) pstmt.setInt(21, pack2.intValue());
			else pstmt.setNull(21, Types.INTEGER);

			  Integer pack3 = (Integer)((List)record).get(15);
			if (pack3 != null) pstmt.setInt(22, pack3.intValue());
			else pstmt.setNull(22, Types.INTEGER);

			  Integer data1 = (Integer)((List)record).get(16);
			if (data1 != null) pstmt.setInt(23, data1.intValue());
			else pstmt.setNull(23, Types.INTEGER);

			  Integer data2 = (Integer)((List)record).get(17);
			if (data2 != null) pstmt.setInt(24, data2.intValue());
			else pstmt.setNull(24, Types.INTEGER);

			  Integer data3 = (Integer)((List)record).get(18);
			if (data3 != null) pstmt.setInt(25, data3.intValue());
			else pstmt.setNull(25, Types.INTEGER);

			  String redundancy = (String)((List)record).get(19);
			if (redundancy != null) pstmt.setString(26, redundancy);
			else pstmt.setNull(26, Types.VARCHAR);

			  Float capacity = (Float)((List)record).get(20);
			if (capacity != null) pstmt.setFloat(1, capacity.floatValue());
			else pstmt.setNull(1, Types.REAL);

			  Float free1 = (Float)((List)record).get(21);
			if (free1 != null) pstmt.setFloat(2, free1.floatValue());
			else pstmt.setNull(2, Types.REAL);

			  String id = (String)((List)record).get(22);
			if (id != null) pstmt.setString(3, id);
			else pstmt.setNull(3, Types.VARCHAR);

			  Integer volumes1 = (Integer)((List)record).get(23);
			if (volumes1 != null) pstmt.setInt(4, volumes1.intValue());
			else pstmt.setNull(4, Types.INTEGER);

			  String rankID = (String)((List)record).get(24);
			if (rankID != null) pstmt.setString(5, rankID);
			else pstmt.setNull(5, Types.VARCHAR);

			  String lss = (String)((List)record).get(25);
			if (lss != null) pstmt.setString(6, lss);
			else pstmt.setNull(6, Types.VARCHAR);

			  String basedOn = (String)((List)record).get(26);
			if (basedOn != null) pstmt.setString(7, basedOn);
			else pstmt.setNull(7, Types.VARCHAR);

			  String storageType = (String)((List)record).get(27);
			if (storageType != null) pstmt.setString(8, storageType);
			else pstmt.setNull(8, Types.VARCHAR);

			   String dmStorageController = (String)((List)record).get(28);
			if (dmStorageController != null) pstmt.setString(27, dmStorageController);
			else pstmt.setNull(27, Types.VARCHAR);
		 // Failure to match a DMSTORAGEPOOL row is raised after the BASEENTITY update has already
		 // run.
		 int row1 = pstmt.executeUpdate();
		if (row1 == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());

	}
	catch (SQLException conversionEx) { throw new DataStoreAdapterException("DSA_ERROR", conversionEx, this.getClass()); }
	   finally
		   {
			try
			{
				if (pstmt != null)
					returnPreparedStatement(connection, pstmt);
			}
			catch (SQLException e) {}//eat exception
		  }

}
/**
 * Returns every 'DMESSLSS' entity. The input record is not read, and no parameters are bound.
 */
public Record FindAll(IndexedRecord record,	Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
 	ResultSet rs = null;
	PreparedStatement pstmt = null;

	try
	{
		// This inner join yields 31 columns: the three parent columns, the 27 DMSTORAGEPOOL data
		// columns, and DMSTORAGEPOOL's own key last. The single-entity finders below select only
		// the first 30.
		pstmt = prepareStatement(connection, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"TOTALMANAGEDSPACE\",  q2.\"POOLID\",  q2.\"PRIMORDIAL\",  q2.\"REMAININGMANAGEDSPACE\",  q2.\"STATUS\",  q2.\"ELEMENTNAME\",  q2.\"CAPELEMENTNAME\",  q2.\"ELEMENTTYPE\",  q2.\"DELTARESDEF\",  q2.\"DELTARESMAX\",  q2.\"DELTARESMIN\",  q2.\"PACKREDUNDANCYDEF\",  q2.\"PACKREDUNDANCYMAX\",  q2.\"PACKREDUNDANCYMIN\",  q2.\"DATAREDUNDANCYDEF\",  q2.\"DATAREDUNDANCYMAX\",  q2.\"DATAREDUNDANCYMIN\",  q2.\"REDUNDANCY\",  q2.\"DMSTORAGECONTROLLER_DMPRIMAR16\",  q2.\"CAPACITY\",  q2.\"FREE1\",  q2.\"ID\",  q2.\"VOLUMES1\",  q2.\"RANKID\",  q2.\"LSS\",  q2.\"BASEDON\",  q2.\"STORAGETYPE\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGEPOOL q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESSLSS')");

		// On success, the ResultSet and its statement stay open because createCCIRecord consumes
		// them. The statement is returned here only in the catch block.
		rs = pstmt.executeQuery();

	}
	catch (SQLException conversionEx) { returnStatementQuietly(connection, pstmt); throw new DataStoreAdapterException("DSA_ERROR", conversionEx, this.getClass());	}
	// If prepareStatement or executeQuery threw, control has already left via the catch block, so
	// rs is always non-null here.
	return (createCCIRecord(connection, rs));


}

/**
 * Loads one entity by the key in element 0, joining parent and child rows. The row must also carry
 * the 'DMESSLSS' discriminator.
 */
public Record FindByPrimaryKey(IndexedRecord record,	Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
	// The column order is: key, CIM path, discriminator, then the data fields in the same order as
	// record indices 2 to 28. So result column n+1 holds record index n for n of 2 and above.
	String sqlSelect = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSLSS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?";
 	ResultSet rs = null;
	PreparedStatement pstmt = null;

	try
	{
		// The statement is not returned on success, because the open ResultSet passed to
		// createCCIRecord depends on it.
		pstmt = prepareStatement(connection, sqlSelect);

		 // A null key is bound as SQL NULL. Since NULL never compares equal in SQL, such a lookup
		 // matches no row.
		 String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(1, dmPrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);


	 rs  =  pstmt.executeQuery();

	}
	catch (SQLException conversionEx)
	{
		// This inlines the same null-checked, error-swallowing return that returnStatementQuietly
		// performs. If prepareStatement itself failed, pstmt is still null and nothing is
		// returned.
		try
		{
			if (pstmt != null)
				returnPreparedStatement(connection, pstmt);
		}
		catch (SQLException e) {}//eat exception
		throw new DataStoreAdapterException("DSA_ERROR", conversionEx,this.getClass());
	}
	// An empty ResultSet is passed on unchanged. No exception is raised here when the key matches
	// no row.
	return (createCCIRecord(connection, rs));


}


/**
 * This runs the same query text, with the same binding, as FindByPrimaryKey. On failure it cleans
 * up through returnStatementQuietly.
 */
public Record FindByPrimaryKeyForUpdate(IndexedRecord record,	Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
	String sqlSelect = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSLSS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?";

 	ResultSet rs = null;
	PreparedStatement pstmt = null;

	try
	{
		pstmt = prepareStatement(connection, sqlSelect);

		 String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(1, dmPrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);

	 rs  =  pstmt.executeQuery();

	}
	catch (SQLException conversionEx) { returnStatementQuietly(connection, pstmt); throw new DataStoreAdapterException("DSA_ERROR", conversionEx,this.getClass()); }
	return (createCCIRecord(connection, rs));


}


/**
 * Lists the 'DMESSLSS' pools that belong to one storage controller. The controller key is read
 * from element 0.
 */
public Record findDmstoragepoolByDmstoragecontrollerKey_Local(IndexedRecord record,	Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
	// This has the same 30 columns as FindByPrimaryKey, but it filters on the child table's
	// controller foreign key instead of the entity key. It can therefore return any number of
	// rows, including zero.
	String sqlSelect = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSLSS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?";

 	ResultSet rs = null;
	PreparedStatement pstmt = null;


//-----------------------------------
// Retrieve the key for the query.
//-----------------------------------

	try
	{
		pstmt = prepareStatement(connection, sqlSelect);

		 // Element 0 is bound as the controller's key, matched against
		 // DMSTORAGECONTROLLER_DMPRIMAR16, not against this entity's own DMPRIMARYKEY.
		 String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(1, dmPrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);


	 rs  =  pstmt.executeQuery();

	}
	catch (SQLException conversionEx) { returnStatementQuietly(connection, pstmt); throw new DataStoreAdapterException("DSA_ERROR", conversionEx,this.getClass()); }
	// The ResultSet stays open for createCCIRecord, as in the other finders.
	return (createCCIRecord(connection, rs));


}


/**
 * This uses the same query text and key binding as
 * findDmstoragepoolByDmstoragecontrollerKey_Local.
 */
public Record findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(IndexedRecord record,	Object connection,WSInteractionSpec spec)  throws DataStoreAdapterException{
	String sqlSelect = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSLSS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?";

 	ResultSet rs = null;
	PreparedStatement pstmt = null;

	try
	{
		pstmt = prepareStatement(connection, sqlSelect);

		 String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(1, dmPrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);


	 rs  =  pstmt.executeQuery();

	}
	catch (SQLException conversionEx) { returnStatementQuietly(connection, pstmt); throw new DataStoreAdapterException("DSA_ERROR", conversionEx,this.getClass()); }
	return (createCCIRecord(connection, rs));


}


/**
 * Lists the 'DMESSLSS' pools linked to one physical package. It goes through the link table that
 * CreateDmstoragepoolDmphysicalpackageTuple fills.
 */
public Record findDmstoragepoolByDmphysicalpackageKey_Local(IndexedRecord record, Object connection,WSInteractionSpec spec)	throws DataStoreAdapterException
{
	// This is a three-table join: parent to child on the entity key, then parent to link table on
	// DMSTORAGEPOOL_DMPRIMARYKEY. The single parameter is matched against
	// DMPHYSICALPACKAGE_DMPRIMARYKEY. A pool linked to the same package more than once would
	// appear once per link row.
	String sqlSelect = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2, DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE T1.DISCRIM_BASEENTITY = 'DMESSLSS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?";




 	ResultSet rs = null;
	PreparedStatement pstmt = null;


//-----------------------------------
// Retrieve the key for the query.
//-----------------------------------

	try
	{
		pstmt = prepareStatement(connection, sqlSelect);

		 // Element 0 here is the physical package's key, not the pool's.
		 String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(1, dmPrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);


	 rs  =  pstmt.executeQuery();

	}
	catch (SQLException conversionEx) { returnStatementQuietly(connection, pstmt); throw new DataStoreAdapterException("DSA_ERROR", conversionEx,this.getClass()); }
	return (createCCIRecord(connection, rs));


}




/**
 * This uses the same query text and binding as findDmstoragepoolByDmphysicalpackageKey_Local.
 */
public Record findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(IndexedRecord record, Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
	String sqlSelect = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2, DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE T1.DISCRIM_BASEENTITY = 'DMESSLSS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?";




 	ResultSet rs = null;
	PreparedStatement pstmt = null;


//-----------------------------------
// Retrieve the key for the query.
//-----------------------------------

	try
	{
		pstmt = prepareStatement(connection, sqlSelect);

		 String dmPrimaryKey = (String)((List)record).get(0);
			if (dmPrimaryKey != null) pstmt.setString(1, dmPrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);


	 rs  =  pstmt.executeQuery();

	}
	catch (SQLException conversionEx) { returnStatementQuietly(connection, pstmt); throw new DataStoreAdapterException("DSA_ERROR", conversionEx,this.getClass()); }
	return (createCCIRecord(connection, rs));


}

/**
 * Returns a statement while another exception is already being handled. A null statement, left
 * when prepare itself failed, is skipped, and any SQLException is discarded so the caller's
 * exception is the one that propagates.
 */
private void returnStatementQuietly(Object con, PreparedStatement ps)
{
	try
	{
		if (ps != null)
			returnPreparedStatement(con, ps);
	}
	catch (SQLException e) {}
}





/**
 * Adds one link row joining a storage pool to a physical package. The record must hold the pool
 * key at element 0 and the package key at element 1.
 */
public void CreateDmstoragepoolDmphysicalpackageTuple(IndexedRecord record,Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
	PreparedStatement pstmt = null;

	try
	{
		// The concatenation yields a two-column insert with the package key as parameter 1 and the
		// pool key as parameter 2. That is the reverse of the order the keys appear in the record.
		pstmt = prepareStatement(connection,
			"INSERT INTO " + "DMEJB." + "Dmphysicalpackage_Dmstoragepool" + " ("+
			 "DMPHYSICALPACKAGE_DMPRIMARYKEY" + ", "+
			 "DMSTORAGEPOOL_DMPRIMARYKEY" +
			") VALUES (?, ?)");
		 // Element 0, the pool's key, binds parameter 2, DMSTORAGEPOOL_DMPRIMARYKEY. This is the
		 // column the package finders join back to BASEENTITY.
		 String dmstoragecontrollerPrimaryKey = (String)((List)record).get(0);
			if (dmstoragecontrollerPrimaryKey != null) pstmt.setString(2, dmstoragecontrollerPrimaryKey);
			else pstmt.setNull(2, Types.VARCHAR);

		 // Element 1 binds parameter 1, DMPHYSICALPACKAGE_DMPRIMARYKEY. This is the value the
		 // package finders take as their single argument.
		 String dmphysicalpackagePrimaryKey = (String)((List)record).get(1);
			if (dmphysicalpackagePrimaryKey != null) pstmt.setString(1, dmphysicalpackagePrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);



//-----------------------------------
// Create the row in the link table.
//-----------------------------------

		 int row = pstmt.executeUpdate();
		// A zero-row insert is raised like the other writes.
		if (row == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());

}
	catch (SQLException conversionEx) { throw new DataStoreAdapterException("DSA_ERROR", conversionEx, this.getClass()); }
		 finally
		   {
			try
			{
				 if (pstmt != null)
					 returnPreparedStatement(connection, pstmt);
			}
			catch (SQLException e) {}//eat exception
		  }
	return;
}





/**
 * Deletes the link row for a given pool and package pair. It uses the same record layout as
 * CreateDmstoragepoolDmphysicalpackageTuple: the pool key first and the package key second.
 */
public void RemoveDmstoragepoolDmphysicalpackageTuple(IndexedRecord record,Object connection,WSInteractionSpec spec) throws DataStoreAdapterException
{
	PreparedStatement pstmt = null;

	try
	{
		// String.valueOf(' ') adds a single space. The resulting clause is
		// "DMPHYSICALPACKAGE_DMPRIMARYKEY = ? AND DMSTORAGEPOOL_DMPRIMARYKEY = ?", so both keys
		// must match.
		pstmt = prepareStatement(connection,
			"DELETE FROM " + "DMEJB." + "Dmphysicalpackage_Dmstoragepool" + "  WHERE "+
			"DMPHYSICALPACKAGE_DMPRIMARYKEY" + String.valueOf(' ') +
			"= ?"+ " AND "+
			"DMSTORAGEPOOL_DMPRIMARYKEY" + String.valueOf(' ') +
			"= ?");
		 // The pool key from element 0 binds parameter 2, as in the create method.
		 String dmstoragecontrollerPrimaryKey = (String)((List)record).get(0);
			if (dmstoragecontrollerPrimaryKey != null) pstmt.setString(2, dmstoragecontrollerPrimaryKey);
			else pstmt.setNull(2, Types.VARCHAR);

		  String dmphysicalpackagePrimaryKey = (String)((List)record).get(1);
			if (dmphysicalpackagePrimaryKey != null) pstmt.setString(1, dmphysicalpackagePrimaryKey);
			else pstmt.setNull(1, Types.VARCHAR);

//--------------------------------
// Delete the row from the database
//--------------------------------

		 int row = pstmt.executeUpdate();
		// Deleting a link that does not exist affects zero rows and is reported as
		// NoSuchEntityException.
		if (row == 0) throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());

}
	catch (SQLException conversionEx) { throw new DataStoreAdapterException("DSA_ERROR", conversionEx, this.getClass()); }
	finally
		  {
			try
			{
				 if (pstmt != null)
					 returnPreparedStatement(connection, pstmt);
			}
			catch (SQLException e) {}//eat exception
		  }
	return;
}
/**
 * This maps each function name that execute accepts to its case number. It holds exactly thirteen
 * entries, filled by the constructor.
 */
private HashMap functionHash = new HashMap(13);
/**
 * The numbers 0 to 12 registered here must match the case labels in execute's switch. Adding an
 * operation needs both a new entry here and a new case there, or the name will dispatch to the
 * wrong method or none.
 */
public DMESSLSSBeanFunctionSet_3b322f32() {
	super();
	functionHash.put("Create", new Integer(0));
	functionHash.put("Remove", new Integer(1));
	functionHash.put("Store", new Integer(2));
	functionHash.put("StoreUsingOCC", new Integer(3));
	functionHash.put("FindAll", new Integer(4));
	functionHash.put("FindByPrimaryKey", new Integer(5));
	functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
	functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_Local", new Integer(7));
	functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate", new Integer(8));
	functionHash.put("findDmstoragepoolByDmphysicalpackageKey_Local", new Integer(9));
	functionHash.put("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate", new Integer(10));
	functionHash.put("CreateDmstoragepoolDmphysicalpackageTuple", new Integer(11));
	functionHash.put("RemoveDmstoragepoolDmphysicalpackageTuple", new Integer(12));
}

/**
 * Dispatches on spec's function name. The name must be one of the thirteen keys registered in the
 * constructor, because the unboxed lookup result drives the switch. The input record and
 * connection are passed through unchanged to the selected method.
 */
public Record execute(WSInteractionSpec spec, IndexedRecord input,	 Object connection)	throws ResourceException
{
 	String functionName = spec.getFunctionName();
	Record output = null;
	// For example, the name "FindAll" looks up 4, which selects case 4 and calls FindAll.
	switch(((Integer)(functionHash.get(functionName))).intValue())
	{

		case 0:
			// The write operations (cases 0 to 3, 11 and 12) produce no Record, so output stays
			// null for them.
			Create(input,connection, spec);
			break;

		case 1:
			Remove(input,connection, spec);
			break;

		case 2:
			  Store(input,connection, spec);
			break;

	   case 3:
			 StoreUsingOCC(input, connection,spec);
			break;

	   case 4:
			output = FindAll(input, connection, spec);
			break;

	   case 5:
			output = FindByPrimaryKey(input, connection, spec);
			break;

	   case 6:
			output = FindByPrimaryKeyForUpdate(input, connection, spec);
			break;

	   case 7:
			output = findDmstoragepoolByDmstoragecontrollerKey_Local(input, connection, spec);
			break;

	   case 8:
			 output = findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(input, connection, spec);
			break;

	   case 9:
			 output = findDmstoragepoolByDmphysicalpackageKey_Local(input, connection, spec);
			break;

	   case 10:
			 output = findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(input, connection, spec);
			break;

	   case 11:
			  CreateDmstoragepoolDmphysicalpackageTuple(input, connection, spec);
			break;

	   case 12:
			  RemoveDmstoragepoolDmphysicalpackageTuple(input, connection, spec);
			break;

		default:
			break;
	}
	// This returns the finder's Record for cases 4 to 10, and null for the write operations and
	// the default branch.
	return output;
}
}

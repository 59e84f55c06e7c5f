/*
 * Maps one kind of persistent entity onto two joined DB2 tables, DMEJB.BASEENTITY and
 * DMEJB.DMSTORAGEPOOL, and onto the link table DMEJB.Dmphysicalpackage_Dmstoragepool, through
 * thirteen named JDBC operations. A caller passes three things: a WSInteractionSpec whose function
 * name picks the operation in execute, an IndexedRecord whose positional elements supply the bound
 * values, and a connection object that goes to the inherited prepareStatement and
 * returnPreparedStatement. Entity writes run two statements in a fixed order, the BASEENTITY row
 * first and the DMSTORAGEPOOL row second, both keyed by record element 0. They report a missing
 * row by wrapping NoSuchEntityException in DataStoreAdapterException. Every finder joins the two
 * tables on DMPRIMARYKEY, keeps only rows whose DISCRIM_BASEENTITY is 'DMESSPrimordialPool', and
 * hands the open ResultSet to createCCIRecord. The only shared state is the name-to-number map
 * that the constructor fills and execute reads.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Every public operation takes the same three arguments so that execute can call any of them the
 * same way. Each record element is read through a List cast, so the IndexedRecord passed in must
 * also be a java.util.List or the first read throws ClassCastException.
 */
public class DMESSPrimordialPoolBeanFunctionSet_127a125d extends WSResourceAdapterBase implements DataAccessFunctionSet
{

	/**
	 * Maps each function name to its case number in execute's switch. The constructor fills it
	 * with 13 entries and no method shown here changes it afterwards.
	 */
	private HashMap	functionHash	= new HashMap(13);

	/**
	 * Inserts a new entity as two rows. Record layout, shared with Store and StoreUsingOCC: 0 key,
	 * 1 CIM object path, 2 total managed space (Long), 3 pool id, 4 primordial flag (Boolean,
	 * never null), 5 remaining managed space (Long), 6 status, 7 element name, 8 cap element name,
	 * 9 to 18 Integers in the INSERT's column order, 19 redundancy, 20 storage controller key.
	 */
	public void Create(IndexedRecord baseentityRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		// Holds whichever statement is open so that the finally block can return it. It is set to
		// null between the two steps so the first statement is not returned twice.
		java.sql.PreparedStatement pStmt = null;
		try
		{
			// The BASEENTITY row goes in first. Its DISCRIM_BASEENTITY value is the one every
			// finder filters on.
			pStmt = prepareStatement(con,"INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
         String baseentity_dmPrimaryKey = (String)((List)baseentityRecord).get(0);
         // A null element becomes SQL NULL through setNull with the column's JDBC type: VARCHAR
         // for String, BIGINT for Long, INTEGER for Integer. The same pattern repeats for each
         // nullable element below.
         if (baseentity_dmPrimaryKey != null)
         {
             pStmt.setString(1, baseentity_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(1, Types.VARCHAR);
         }
         
         // Element 1 is the CIM object path, the only BASEENTITY column besides the key and the
         // discriminator.
         String baseentity_cimObjectPath = (String)((List)baseentityRecord).get(1);
         if (baseentity_cimObjectPath != null)
         {
             pStmt.setString(2, baseentity_cimObjectPath);
         }
         else
         {
             pStmt.setNull(2, Types.VARCHAR);
         }
                  // The discriminator is a constant rather than a record element, so every entity
                  // row Create writes is tagged 'DMESSPrimordialPool' and can be found by the
                  // finders.
                  pStmt.setString(3, "DMESSPrimordialPool");
         
   
         // An INSERT that reports zero affected rows is treated like a missing entity and thrown
         // as a wrapped NoSuchEntityException. The finally block still returns the statement.
         int rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
         // The statement is returned here rather than in finally so that the same variable can
         // hold the second statement. Clearing it keeps finally from returning this statement
         // again.
         returnPreparedStatement(con, pStmt);
         pStmt = null;

			// The second row, in DMSTORAGEPOOL, shares the BASEENTITY row's key. The BASEENTITY
			// insert has already run at this point, and this method does not delete it if a later
			// step fails; undoing it rests with whatever transaction the connection belongs to.
			pStmt = prepareStatement(con,"INSERT INTO DMEJB.DMSTORAGEPOOL (DMPRIMARYKEY, TOTALMANAGEDSPACE, POOLID, PRIMORDIAL, REMAININGMANAGEDSPACE, STATUS, ELEMENTNAME, CAPELEMENTNAME, ELEMENTTYPE, DELTARESDEF, DELTARESMAX, DELTARESMIN, PACKREDUNDANCYDEF, PACKREDUNDANCYMAX, PACKREDUNDANCYMIN, DATAREDUNDANCYDEF, DATAREDUNDANCYMAX, DATAREDUNDANCYMIN, REDUNDANCY, DMSTORAGECONTROLLER_DMPRIMAR16) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
         // Element 0 is read again as the key, so both rows carry the same DMPRIMARYKEY. From
         // element 2 on, element n binds to placeholder n: element 2 goes to placeholder 2
         // (TOTALMANAGEDSPACE) and element 20 to placeholder 20 (DMSTORAGECONTROLLER_DMPRIMAR16).
         String dmStoragePoolRecord_dmPrimaryKey = (String)((List)baseentityRecord).get(0);
         if (dmStoragePoolRecord_dmPrimaryKey != null)
         {
              pStmt.setString(1, dmStoragePoolRecord_dmPrimaryKey);
         }
         else
         {
              pStmt.setNull(1, Types.VARCHAR);
         }
         
         // Elements 2 and 5 must be Long or null. An Integer here fails the cast with
         // ClassCastException instead of being widened.
         Long dmStoragePoolRecord_totalManagedSpace = (Long)((List)baseentityRecord).get(2);
         if (dmStoragePoolRecord_totalManagedSpace != null)
         {
              pStmt.setLong(2, dmStoragePoolRecord_totalManagedSpace.longValue());
         }
         else
         {
              pStmt.setNull(2, Types.BIGINT);
         }
         
         String dmStoragePoolRecord_poolId = (String)((List)baseentityRecord).get(3);
         if (dmStoragePoolRecord_poolId != null)
         {
              pStmt.setString(3, dmStoragePoolRecord_poolId);
         }
         else
         {
              pStmt.setNull(3, Types.VARCHAR);
         }
         
         // PRIMORDIAL is stored as a SMALLINT: true binds 1 and false binds 0. Element 4 has no
         // null branch, so null throws NullPointerException on unboxing and a non-Boolean throws
         // ClassCastException. Neither is an SQLException, so the catch below does not wrap it,
         // but finally still runs.
         pStmt.setShort(4, ((Boolean)((List)baseentityRecord).get(4)).booleanValue() ? (short) 1 : (short) 0);
         Long dmStoragePoolRecord_remainingManagedSpace = (Long)((List)baseentityRecord).get(5);
         if (dmStoragePoolRecord_remainingManagedSpace != null)
         {
              pStmt.setLong(5, dmStoragePoolRecord_remainingManagedSpace.longValue());
         }
         else
         {
              pStmt.setNull(5, Types.BIGINT);
         }
         
         String dmStoragePoolRecord_status = (String)((List)baseentityRecord).get(6);
         if (dmStoragePoolRecord_status != null)
         {
              pStmt.setString(6, dmStoragePoolRecord_status);
         }
         else
         {
              pStmt.setNull(6, Types.VARCHAR);
         }
         
         String dmStoragePoolRecord_elementName = (String)((List)baseentityRecord).get(7);
         if (dmStoragePoolRecord_elementName != null)
         {
              pStmt.setString(7, dmStoragePoolRecord_elementName);
         }
         else
         {
              pStmt.setNull(7, Types.VARCHAR);
         }
         
         String dmStoragePoolRecord_capElementName = (String)((List)baseentityRecord).get(8);
         if (dmStoragePoolRecord_capElementName != null)
         {
              pStmt.setString(8, dmStoragePoolRecord_capElementName);
         }
         else
         {
              pStmt.setNull(8, Types.VARCHAR);
         }
         
         // Elements 9 to 18 must be Integers or null. A Long or another boxed type fails the cast
         // instead of being converted.
         Integer dmStoragePoolRecord_elementType = (Integer)((List)baseentityRecord).get(9);
         if (dmStoragePoolRecord_elementType != null)
         {
              pStmt.setInt(9, dmStoragePoolRecord_elementType.intValue());
         }
         else
         {
              pStmt.setNull(9, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResDef = (Integer)((List)baseentityRecord).get(10);
         if (dmStoragePoolRecord_deltaResDef != null)
         {
              pStmt.setInt(10, dmStoragePoolRecord_deltaResDef.intValue());
         }
         else
         {
              pStmt.setNull(10, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResMax = (Integer)((List)baseentityRecord).get(11);
         if (dmStoragePoolRecord_deltaResMax != null)
         {
              pStmt.setInt(11, dmStoragePoolRecord_deltaResMax.intValue());
         }
         else
         {
              pStmt.setNull(11, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResMin = (Integer)((List)baseentityRecord).get(12);
         if (dmStoragePoolRecord_deltaResMin != null)
         {
              pStmt.setInt(12, dmStoragePoolRecord_deltaResMin.intValue());
         }
         else
         {
              pStmt.setNull(12, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyDef = (Integer)((List)baseentityRecord).get(13);
         if (dmStoragePoolRecord_packRedundancyDef != null)
         {
              pStmt.setInt(13, dmStoragePoolRecord_packRedundancyDef.intValue());
         }
         else
         {
              pStmt.setNull(13, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyMax = (Integer)((List)baseentityRecord).get(14);
         if (dmStoragePoolRecord_packRedundancyMax != null)
         {
              pStmt.setInt(14, dmStoragePoolRecord_packRedundancyMax.intValue());
         }
         else
         {
              pStmt.setNull(14, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyMin = (Integer)((List)baseentityRecord).get(15);
         if (dmStoragePoolRecord_packRedundancyMin != null)
         {
              pStmt.setInt(15, dmStoragePoolRecord_packRedundancyMin.intValue());
         }
         else
         {
              pStmt.setNull(15, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyDef = (Integer)((List)baseentityRecord).get(16);
         if (dmStoragePoolRecord_dataRedundancyDef != null)
         {
              pStmt.setInt(16, dmStoragePoolRecord_dataRedundancyDef.intValue());
         }
         else
         {
              pStmt.setNull(16, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyMax = (Integer)((List)baseentityRecord).get(17);
         if (dmStoragePoolRecord_dataRedundancyMax != null)
         {
              pStmt.setInt(17, dmStoragePoolRecord_dataRedundancyMax.intValue());
         }
         else
         {
              pStmt.setNull(17, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyMin = (Integer)((List)baseentityRecord).get(18);
         if (dmStoragePoolRecord_dataRedundancyMin != null)
         {
              pStmt.setInt(18, dmStoragePoolRecord_dataRedundancyMin.intValue());
         }
         else
         {
              pStmt.setNull(18, Types.INTEGER);
         }
         
         // Element 19 is a String, unlike the Integer redundancy limits in elements 13 to 18.
         String dmStoragePoolRecord_redundancy = (String)((List)baseentityRecord).get(19);
         if (dmStoragePoolRecord_redundancy != null)
         {
              pStmt.setString(19, dmStoragePoolRecord_redundancy);
         }
         else
         {
              pStmt.setNull(19, Types.VARCHAR);
         }
         
                           // Element 20 is the key of the related storage controller. The two
                           // findDmstoragepoolByDmstoragecontrollerKey finders match on this
                           // column.
                           String dmStorageController_dmPrimaryKey = (String)((List)baseentityRecord).get(20);
         if (dmStorageController_dmPrimaryKey != null)
         {
                          pStmt.setString(20, (String)dmStorageController_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(20, Types.VARCHAR);
         }
         
   
         // The zero-row rule applies to the DMSTORAGEPOOL insert too. When this throws, the
         // BASEENTITY row inserted above is still in place.
         rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
     }
     catch (SQLException ex)
     {
         // Any JDBC failure, from a prepare, a bind or an execute in either step, is rethrown as
         // DataStoreAdapterException with the SQLException as its cause.
         throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
     }
     finally
     {
         // Returns the statement that is still open, if any: the second one on success, or
         // whichever was open when an exception left the try. An SQLException raised while
         // returning it is discarded so it cannot replace the exception already in flight.
         try {if (pStmt != null) returnPreparedStatement(con,pStmt);} catch (SQLException ex) {};
     }        
   }

	/**
	 * Deletes both rows of an entity by key, BASEENTITY first and DMSTORAGEPOOL second, and reads
	 * only element 0 of the record. If the first delete succeeds and the second matches nothing,
	 * the BASEENTITY row is already gone when the not-found exception is thrown.
	 */
	public void Remove(IndexedRecord baseentityRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		java.sql.PreparedStatement pStmt = null;
		try {
			pStmt = prepareStatement(con,"DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
         String baseentity_dmPrimaryKey = (String)((List)baseentityRecord).get(0);
         if (baseentity_dmPrimaryKey != null)
         {
             pStmt.setString(1, baseentity_dmPrimaryKey);
         }
         else
         {
             // A null key binds SQL NULL. An equality test with NULL matches no row in SQL, so the
             // delete affects zero rows and the method throws the wrapped NoSuchEntityException.
             pStmt.setNull(1, Types.VARCHAR);
         }
         

         
         int rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
         // Same hand-over as in Create: the first statement is returned now and the variable
         // cleared, so finally sees only the second statement.
         returnPreparedStatement(con, pStmt);
         pStmt = null;

			pStmt = prepareStatement(con,"DELETE FROM DMEJB.DMSTORAGEPOOL  WHERE DMPRIMARYKEY = ?");
         String dmStoragePoolRecord_dmPrimaryKey = (String)((List)baseentityRecord).get(0);
         if (dmStoragePoolRecord_dmPrimaryKey != null)
         {
              pStmt.setString(1, dmStoragePoolRecord_dmPrimaryKey);
         }
         else
         {
              pStmt.setNull(1, Types.VARCHAR);
         }
         

         
         rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             // Thrown when no DMSTORAGEPOOL row has this key, even though the matching BASEENTITY
             // row was just deleted.
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
     }
     catch (SQLException ex)
     {
         throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
     }
     finally
     {
         try {if (pStmt != null) returnPreparedStatement(con,pStmt);} catch (SQLException ex) {};
     }        
   }

	/**
	 * Updates both rows of an existing entity from the record layout Create uses. The WHERE key is
	 * the last placeholder in each UPDATE, so the mapping shifts compared with Create: the key
	 * binds to placeholder 3 in the first statement and 20 in the second, and element n (2 to 20)
	 * binds to placeholder n minus 1.
	 */
	public void Store(IndexedRecord baseentityRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		java.sql.PreparedStatement pStmt = null;
		try {
			// The discriminator is rewritten along with the path. The WHERE clause compares only
			// the key, so a row under any discriminator is re-tagged 'DMESSPrimordialPool'.
			pStmt = prepareStatement(con,"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
         // The key is read first but bound to placeholder 3, the WHERE clause, because the SET
         // columns come first in the statement text.
         String baseentity_dmPrimaryKey = (String)((List)baseentityRecord).get(0);
         if (baseentity_dmPrimaryKey != null)
         {
             pStmt.setString(3, baseentity_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(3, Types.VARCHAR);
         }
         
         // The path binds to placeholder 1, CIMOBJECTPATH. Placeholder 2 takes the constant
         // discriminator below.
         String baseentity_cimObjectPath = (String)((List)baseentityRecord).get(1);
         if (baseentity_cimObjectPath != null)
         {
             pStmt.setString(1, baseentity_cimObjectPath);
         }
         else
         {
             pStmt.setNull(1, Types.VARCHAR);
         }
                  pStmt.setString(2, "DMESSPrimordialPool");
         
   
         // Zero rows updated means no BASEENTITY row has this key. The DMSTORAGEPOOL update is
         // then never attempted.
         int rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
         returnPreparedStatement(con, pStmt);
         pStmt = null;

			// Nineteen SET columns, then the key. Worked mapping: element 2 (TOTALMANAGEDSPACE)
			// binds to 1, element 4 (PRIMORDIAL) to 3, element 20 (DMSTORAGECONTROLLER_DMPRIMAR16)
			// to 19, and element 0 to 20.
			pStmt = prepareStatement(con,"UPDATE DMEJB.DMSTORAGEPOOL  SET TOTALMANAGEDSPACE = ?, POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?");
         // The key binds to placeholder 20, the WHERE clause at the end of the UPDATE.
         String dmStoragePoolRecord_dmPrimaryKey = (String)((List)baseentityRecord).get(0);
         if (dmStoragePoolRecord_dmPrimaryKey != null)
         {
              pStmt.setString(20, dmStoragePoolRecord_dmPrimaryKey);
         }
         else
         {
              pStmt.setNull(20, Types.VARCHAR);
         }
         
         Long dmStoragePoolRecord_totalManagedSpace = (Long)((List)baseentityRecord).get(2);
         if (dmStoragePoolRecord_totalManagedSpace != null)
         {
              pStmt.setLong(1, dmStoragePoolRecord_totalManagedSpace.longValue());
         }
         else
         {
              pStmt.setNull(1, Types.BIGINT);
         }
         
         String dmStoragePoolRecord_poolId = (String)((List)baseentityRecord).get(3);
         if (dmStoragePoolRecord_poolId != null)
         {
              pStmt.setString(2, dmStoragePoolRecord_poolId);
         }
         else
         {
              pStmt.setNull(2, Types.VARCHAR);
         }
         
         // Same 1/0 mapping and the same non-null rule for element 4 as in Create, bound here at
         // placeholder 3.
         pStmt.setShort(3, ((Boolean)((List)baseentityRecord).get(4)).booleanValue() ? (short) 1 : (short) 0);
         Long dmStoragePoolRecord_remainingManagedSpace = (Long)((List)baseentityRecord).get(5);
         if (dmStoragePoolRecord_remainingManagedSpace != null)
         {
              pStmt.setLong(4, dmStoragePoolRecord_remainingManagedSpace.longValue());
         }
         else
         {
              pStmt.setNull(4, Types.BIGINT);
         }
         
         String dmStoragePoolRecord_status = (String)((List)baseentityRecord).get(6);
         if (dmStoragePoolRecord_status != null)
         {
              pStmt.setString(5, dmStoragePoolRecord_status);
         }
         else
         {
              pStmt.setNull(5, Types.VARCHAR);
         }
         
         String dmStoragePoolRecord_elementName = (String)((List)baseentityRecord).get(7);
         if (dmStoragePoolRecord_elementName != null)
         {
              pStmt.setString(6, dmStoragePoolRecord_elementName);
         }
         else
         {
              pStmt.setNull(6, Types.VARCHAR);
         }
         
         String dmStoragePoolRecord_capElementName = (String)((List)baseentityRecord).get(8);
         if (dmStoragePoolRecord_capElementName != null)
         {
              pStmt.setString(7, dmStoragePoolRecord_capElementName);
         }
         else
         {
              pStmt.setNull(7, Types.VARCHAR);
         }
         
         Integer dmStoragePoolRecord_elementType = (Integer)((List)baseentityRecord).get(9);
         if (dmStoragePoolRecord_elementType != null)
         {
              pStmt.setInt(8, dmStoragePoolRecord_elementType.intValue());
         }
         else
         {
              pStmt.setNull(8, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResDef = (Integer)((List)baseentityRecord).get(10);
         if (dmStoragePoolRecord_deltaResDef != null)
         {
              pStmt.setInt(9, dmStoragePoolRecord_deltaResDef.intValue());
         }
         else
         {
              pStmt.setNull(9, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResMax = (Integer)((List)baseentityRecord).get(11);
         if (dmStoragePoolRecord_deltaResMax != null)
         {
              pStmt.setInt(10, dmStoragePoolRecord_deltaResMax.intValue());
         }
         else
         {
              pStmt.setNull(10, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResMin = (Integer)((List)baseentityRecord).get(12);
         if (dmStoragePoolRecord_deltaResMin != null)
         {
              pStmt.setInt(11, dmStoragePoolRecord_deltaResMin.intValue());
         }
         else
         {
              pStmt.setNull(11, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyDef = (Integer)((List)baseentityRecord).get(13);
         if (dmStoragePoolRecord_packRedundancyDef != null)
         {
              pStmt.setInt(12, dmStoragePoolRecord_packRedundancyDef.intValue());
         }
         else
         {
              pStmt.setNull(12, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyMax = (Integer)((List)baseentityRecord).get(14);
         if (dmStoragePoolRecord_packRedundancyMax != null)
         {
              pStmt.setInt(13, dmStoragePoolRecord_packRedundancyMax.intValue());
         }
         else
         {
              pStmt.setNull(13, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyMin = (Integer)((List)baseentityRecord).get(15);
         if (dmStoragePoolRecord_packRedundancyMin != null)
         {
              pStmt.setInt(14, dmStoragePoolRecord_packRedundancyMin.intValue());
         }
         else
         {
              pStmt.setNull(14, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyDef = (Integer)((List)baseentityRecord).get(16);
         if (dmStoragePoolRecord_dataRedundancyDef != null)
         {
              pStmt.setInt(15, dmStoragePoolRecord_dataRedundancyDef.intValue());
         }
         else
         {
              pStmt.setNull(15, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyMax = (Integer)((List)baseentityRecord).get(17);
         if (dmStoragePoolRecord_dataRedundancyMax != null)
         {
              pStmt.setInt(16, dmStoragePoolRecord_dataRedundancyMax.intValue());
         }
         else
         {
              pStmt.setNull(16, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyMin = (Integer)((List)baseentityRecord).get(18);
         if (dmStoragePoolRecord_dataRedundancyMin != null)
         {
              pStmt.setInt(17, dmStoragePoolRecord_dataRedundancyMin.intValue());
         }
         else
         {
              pStmt.setNull(17, Types.INTEGER);
         }
         
         String dmStoragePoolRecord_redundancy = (String)((List)baseentityRecord).get(19);
         if (dmStoragePoolRecord_redundancy != null)
         {
              pStmt.setString(18, dmStoragePoolRecord_redundancy);
         }
         else
         {
              pStmt.setNull(18, Types.VARCHAR);
         }
         
                           String dmStorageController_dmPrimaryKey = (String)((List)baseentityRecord).get(20);
         if (dmStorageController_dmPrimaryKey != null)
         {
                          pStmt.setString(19, (String)dmStorageController_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(19, Types.VARCHAR);
         }
         
   
         // If the BASEENTITY update matched but no DMSTORAGEPOOL row has the key, this throws
         // after the first update has already run.
         rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
     }
     catch (SQLException ex)
     {
         // Covers bind and execute failures in both UPDATEs. The zero-row exceptions above are not
         // SQLExceptions, so they pass straight out without being wrapped again.
         throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
     }
     finally
     {
         try {if (pStmt != null) returnPreparedStatement(con,pStmt);} catch (SQLException ex) {};
     }        
   }

	/**
	 * Binds the same two UPDATE statements with the same placeholder mapping as Store. A change to
	 * a column list or to the record layout has to be made in both methods.
	 */
	public void StoreUsingOCC(IndexedRecord baseentityRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		java.sql.PreparedStatement pStmt = null;
		try {
			pStmt = prepareStatement(con,"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
         String baseentity_dmPrimaryKey = (String)((List)baseentityRecord).get(0);
         if (baseentity_dmPrimaryKey != null)
         {
             pStmt.setString(3, baseentity_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(3, Types.VARCHAR);
         }
         
         String baseentity_cimObjectPath = (String)((List)baseentityRecord).get(1);
         if (baseentity_cimObjectPath != null)
         {
             pStmt.setString(1, baseentity_cimObjectPath);
         }
         else
         {
             pStmt.setNull(1, Types.VARCHAR);
         }
                             is.getOldRecord();
                          pStmt.setString(2, "DMESSPrimordialPool");
         
   
         int rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
         returnPreparedStatement(con, pStmt);
         pStmt = null;

			// Same 19 SET columns and key-last order as Store: element n binds to n minus 1 and
			// element 0 to 20.
			pStmt = prepareStatement(con,"UPDATE DMEJB.DMSTORAGEPOOL  SET TOTALMANAGEDSPACE = ?, POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?");
         String dmStoragePoolRecord_dmPrimaryKey = (String)((List)baseentityRecord).get(0);
         if (dmStoragePoolRecord_dmPrimaryKey != null)
         {
              pStmt.setString(20, dmStoragePoolRecord_dmPrimaryKey);
         }
         else
         {
              pStmt.setNull(20, Types.VARCHAR);
         }
         
         Long dmStoragePoolRecord_totalManagedSpace = (Long)((List)baseentityRecord).get(2);
         if (dmStoragePoolRecord_totalManagedSpace != null)
         {
              pStmt.setLong(1, dmStoragePoolRecord_totalManagedSpace.longValue());
         }
         else
         {
              pStmt.setNull(1, Types.BIGINT);
         }
         
         String dmStoragePoolRecord_poolId = (String)((List)baseentityRecord).get(3);
         if (dmStoragePoolRecord_poolId != null)
         {
              pStmt.setString(2, dmStoragePoolRecord_poolId);
         }
         else
         {
              pStmt.setNull(2, Types.VARCHAR);
         }
         
         pStmt.setShort(3, ((Boolean)((List)baseentityRecord).get(4)).booleanValue() ? (short) 1 : (short) 0);
         Long dmStoragePoolRecord_remainingManagedSpace = (Long)((List)baseentityRecord).get(5);
         if (dmStoragePoolRecord_remainingManagedSpace != null)
         {
              pStmt.setLong(4, dmStoragePoolRecord_remainingManagedSpace.longValue());
         }
         else
         {
              pStmt.setNull(4, Types.BIGINT);
         }
         
         String dmStoragePoolRecord_status = (String)((List)baseentityRecord).get(6);
         if (dmStoragePoolRecord_status != null)
         {
              pStmt.setString(5, dmStoragePoolRecord_status);
         }
         else
         {
              pStmt.setNull(5, Types.VARCHAR);
         }
         
         String dmStoragePoolRecord_elementName = (String)((List)baseentityRecord).get(7);
         if (dmStoragePoolRecord_elementName != null)
         {
              pStmt.setString(6, dmStoragePoolRecord_elementName);
         }
         else
         {
              pStmt.setNull(6, Types.VARCHAR);
         }
         
         String dmStoragePoolRecord_capElementName = (String)((List)baseentityRecord).get(8);
         if (dmStoragePoolRecord_capElementName != null)
         {
              pStmt.setString(7, dmStoragePoolRecord_capElementName);
         }
         else
         {
              pStmt.setNull(7, Types.VARCHAR);
         }
         
         Integer dmStoragePoolRecord_elementType = (Integer)((List)baseentityRecord).get(9);
         if (dmStoragePoolRecord_elementType != null)
         {
              pStmt.setInt(8, dmStoragePoolRecord_elementType.intValue());
         }
         else
         {
              pStmt.setNull(8, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResDef = (Integer)((List)baseentityRecord).get(10);
         if (dmStoragePoolRecord_deltaResDef != null)
         {
              pStmt.setInt(9, dmStoragePoolRecord_deltaResDef.intValue());
         }
         else
         {
              pStmt.setNull(9, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResMax = (Integer)((List)baseentityRecord).get(11);
         if (dmStoragePoolRecord_deltaResMax != null)
         {
              pStmt.setInt(10, dmStoragePoolRecord_deltaResMax.intValue());
         }
         else
         {
              pStmt.setNull(10, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_deltaResMin = (Integer)((List)baseentityRecord).get(12);
         if (dmStoragePoolRecord_deltaResMin != null)
         {
              pStmt.setInt(11, dmStoragePoolRecord_deltaResMin.intValue());
         }
         else
         {
              pStmt.setNull(11, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyDef = (Integer)((List)baseentityRecord).get(13);
         if (dmStoragePoolRecord_packRedundancyDef != null)
         {
              pStmt.setInt(12, dmStoragePoolRecord_packRedundancyDef.intValue());
         }
         else
         {
              pStmt.setNull(12, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyMax = (Integer)((List)baseentityRecord).get(14);
         if (dmStoragePoolRecord_packRedundancyMax != null)
         {
              pStmt.setInt(13, dmStoragePoolRecord_packRedundancyMax.intValue());
         }
         else
         {
              pStmt.setNull(13, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_packRedundancyMin = (Integer)((List)baseentityRecord).get(15);
         if (dmStoragePoolRecord_packRedundancyMin != null)
         {
              pStmt.setInt(14, dmStoragePoolRecord_packRedundancyMin.intValue());
         }
         else
         {
              pStmt.setNull(14, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyDef = (Integer)((List)baseentityRecord).get(16);
         if (dmStoragePoolRecord_dataRedundancyDef != null)
         {
              pStmt.setInt(15, dmStoragePoolRecord_dataRedundancyDef.intValue());
         }
         else
         {
              pStmt.setNull(15, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyMax = (Integer)((List)baseentityRecord).get(17);
         if (dmStoragePoolRecord_dataRedundancyMax != null)
         {
              pStmt.setInt(16, dmStoragePoolRecord_dataRedundancyMax.intValue());
         }
         else
         {
              pStmt.setNull(16, Types.INTEGER);
         }
         
         Integer dmStoragePoolRecord_dataRedundancyMin = (Integer)((List)baseentityRecord).get(18);
         if (dmStoragePoolRecord_dataRedundancyMin != null)
         {
              pStmt.setInt(17, dmStoragePoolRecord_dataRedundancyMin.intValue());
         }
         else
         {
              pStmt.setNull(17, Types.INTEGER);
         }
         
         String dmStoragePoolRecord_redundancy = (String)((List)baseentityRecord).get(19);
         if (dmStoragePoolRecord_redundancy != null)
         {
              pStmt.setString(18, dmStoragePoolRecord_redundancy);
         }
         else
         {
              pStmt.setNull(18, Types.VARCHAR);
         }
         
                           String dmStorageController_dmPrimaryKey = (String)((List)baseentityRecord).get(20);
         if (dmStorageController_dmPrimaryKey != null)
         {
                          pStmt.setString(19, (String)dmStorageController_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(19, Types.VARCHAR);
         }
         
   
         // As in Store, a missing DMSTORAGEPOOL row is reported after the BASEENTITY update has
         // already run.
         rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
     }
     catch (SQLException ex)
     {
         throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
     }
     finally
     {
         try {if (pStmt != null) returnPreparedStatement(con,pStmt);} catch (SQLException ex) {};
     }        
   }

	/**
	 * Returns every entity of this kind and does not read the argument record. The join keeps only
	 * keys with rows in both tables, and the discriminator filter drops BASEENTITY rows of other
	 * kinds. This query quotes its column names and selects 23 columns, ending with
	 * q2.DMPRIMARYKEY, so its rows have one more column than the 22 the other finders return.
	 */
	public Record FindAll(IndexedRecord argRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		 java.sql.ResultSet rs = null;
         Record retVal = null;
		java.sql.PreparedStatement pStmt = null;
		try {
			
                 pStmt = prepareStatement(con,"select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"TOTALMANAGEDSPACE\",  q2.\"POOLID\",  q2.\"PRIMORDIAL\",  q2.\"REMAININGMANAGEDSPACE\",  q2.\"STATUS\",  q2.\"ELEMENTNAME\",  q2.\"CAPELEMENTNAME\",  q2.\"ELEMENTTYPE\",  q2.\"DELTARESDEF\",  q2.\"DELTARESMAX\",  q2.\"DELTARESMIN\",  q2.\"PACKREDUNDANCYDEF\",  q2.\"PACKREDUNDANCYMAX\",  q2.\"PACKREDUNDANCYMIN\",  q2.\"DATAREDUNDANCYDEF\",  q2.\"DATAREDUNDANCYMAX\",  q2.\"DATAREDUNDANCYMIN\",  q2.\"REDUNDANCY\",  q2.\"DMSTORAGECONTROLLER_DMPRIMAR16\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGEPOOL q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESSPrimordialPool')");
			// On success this method does not return the statement. The open ResultSet is passed
			// to createCCIRecord and its result is returned.
			rs = pStmt.executeQuery();
		}
		catch (SQLException ex)
		{
			// Only on failure does the method return the statement itself, quietly, before
			// wrapping the SQLException.
			returnStatementQuietly(con, pStmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(con, rs);
	}

	/**
	 * Selects the one entity whose key is element 0. A key stored under another discriminator, or
	 * present in only one of the two tables, gives an empty result rather than an exception.
	 * Columns come BASEENTITY first, then DMSTORAGEPOOL.
	 */
	public Record FindByPrimaryKey(IndexedRecord argRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		 java.sql.ResultSet rs = null;
         Record retVal = null;
		PreparedStatement pStmt = null;
		try {
			
                 pStmt = prepareStatement(con,"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String baseentity_dmPrimaryKey = (String)((List)argRecord).get(0);
	        if (baseentity_dmPrimaryKey != null)
	         {
	             pStmt.setString(1, baseentity_dmPrimaryKey);
	         }
	         else
	         {
	             // A null key binds SQL NULL, which matches no row, so the result is empty.
	             pStmt.setNull(1, Types.VARCHAR);
	         }
	         
			// The ResultSet stays open and is passed on at the return below. The statement is
			// returned on this path only if executeQuery or a bind throws.
			rs = pStmt.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, pStmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(con, rs);
	}

	/**
	 * Uses the same SQL text and the same binding as FindByPrimaryKey. The two differ only in the
	 * function name that execute maps to them.
	 */
	public Record FindByPrimaryKeyForUpdate(IndexedRecord argRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		 java.sql.ResultSet rs = null;
         Record retVal = null;
		PreparedStatement pStmt = null;
		try {
			
                 pStmt = prepareStatement(con,"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String baseentity_dmPrimaryKey = (String)((List)argRecord).get(0);
	        if (baseentity_dmPrimaryKey != null)
	         {
	             pStmt.setString(1, baseentity_dmPrimaryKey);
	         }
	         else
	         {
	             pStmt.setNull(1, Types.VARCHAR);
	         }
	         
			rs = pStmt.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, pStmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(con, rs);
	}

	/**
	 * Selects every entity of this kind whose DMSTORAGECONTROLLER_DMPRIMAR16 equals element 0;
	 * Create and Store fill that column from element 20. Zero, one or many rows may come back.
	 */
	public Record findDmstoragepoolByDmstoragecontrollerKey_Local(IndexedRecord argRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		 java.sql.ResultSet rs = null;
         Record retVal = null;
		PreparedStatement pStmt = null;
		try {
			
                 pStmt = prepareStatement(con,"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?");
			// Despite the local variable's name, element 0 here is compared with
			// T2.DMSTORAGECONTROLLER_DMPRIMAR16, not with the entity key.
			String baseentity_dmPrimaryKey = (String)((List)argRecord).get(0);
	        if (baseentity_dmPrimaryKey != null)
	         {
	             pStmt.setString(1, baseentity_dmPrimaryKey);
	         }
	         else
	         {
	             pStmt.setNull(1, Types.VARCHAR);
	         }
	         
			rs = pStmt.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, pStmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(con, rs);
	}

	/**
	 * Uses the same query and binding as findDmstoragepoolByDmstoragecontrollerKey_Local.
	 */
	public Record findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(IndexedRecord argRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		 java.sql.ResultSet rs = null;
         Record retVal = null;
		PreparedStatement pStmt = null;
		try {
			
                 pStmt = prepareStatement(con,"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?");
			String baseentity_dmPrimaryKey = (String)((List)argRecord).get(0);
	        if (baseentity_dmPrimaryKey != null)
	         {
	             pStmt.setString(1, baseentity_dmPrimaryKey);
	         }
	         else
	         {
	             pStmt.setNull(1, Types.VARCHAR);
	         }
	         
			rs = pStmt.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, pStmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(con, rs);
	}

	/**
	 * Goes through the link table. An entity is returned when a Dmphysicalpackage_Dmstoragepool
	 * row holds its key in DMSTORAGEPOOL_DMPRIMARYKEY and element 0 in
	 * DMPHYSICALPACKAGE_DMPRIMARYKEY. The query has no DISTINCT, so an entity appears once for
	 * each matching link row.
	 */
	public Record findDmstoragepoolByDmphysicalpackageKey_Local(IndexedRecord argRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		 java.sql.ResultSet rs = null;
         Record retVal = null;
		PreparedStatement pStmt = null;
		try {
			
                 pStmt = prepareStatement(con,"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2, DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?");
			// Element 0 is matched against the link table's DMPHYSICALPACKAGE_DMPRIMARYKEY column.
			String dmPhysicalPackage_dmPrimaryKey = (String)((List)argRecord).get(0);
	        if (dmPhysicalPackage_dmPrimaryKey != null)
	         {
	            pStmt.setString(1, dmPhysicalPackage_dmPrimaryKey);
	         }
	         else
	         {
	             pStmt.setNull(1, Types.VARCHAR);
	         }
	         
			rs = pStmt.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, pStmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(con, rs);
	}

	/**
	 * Uses the same three-table query and binding as
	 * findDmstoragepoolByDmphysicalpackageKey_Local.
	 */
	public Record findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(IndexedRecord argRecord, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		 java.sql.ResultSet rs = null;
         Record retVal = null;
		PreparedStatement pStmt = null;
		try {
			
                 pStmt = prepareStatement(con,"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16 FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2, DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPrimordialPool' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?");
			String dmPhysicalPackage_dmPrimaryKey = (String)((List)argRecord).get(0);
	        if (dmPhysicalPackage_dmPrimaryKey != null)
	         {
	            pStmt.setString(1, dmPhysicalPackage_dmPrimaryKey);
	         }
	         else
	         {
	             pStmt.setNull(1, Types.VARCHAR);
	         }
	         
			rs = pStmt.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, pStmt);
			throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
		}
		return createCCIRecord(con, rs);
	}

	/**
	 * Used only on the finders' failure path, where it returns the statement if one was prepared.
	 * If prepareStatement itself failed, ps is still null and nothing is returned. An SQLException
	 * raised while returning is dropped so the original SQLException is the one reported.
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
	 * Inserts one link row. By the bindings, element 0 is written to DMSTORAGEPOOL_DMPRIMARYKEY
	 * and element 1 to DMPHYSICALPACKAGE_DMPRIMARYKEY, whatever the local names say. Example:
	 * record [A, B] stores package B with pool A, so findDmstoragepoolByDmphysicalpackageKey_Local
	 * with B then returns entity A.
	 */
	public void CreateDmstoragepoolDmphysicalpackageTuple(IndexedRecord r, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		java.sql.PreparedStatement pStmt = null;
		try
		{
			pStmt = prepareStatement(con,"INSERT INTO DMEJB.Dmphysicalpackage_Dmstoragepool (DMPHYSICALPACKAGE_DMPRIMARYKEY, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?)");
         // Element 0 binds to placeholder 2, the DMSTORAGEPOOL_DMPRIMARYKEY column.
         String dmPhysicalPackage_dmPrimaryKey = (String)((List)r).get(0);
         if (dmPhysicalPackage_dmPrimaryKey != null)
         {
             pStmt.setString(2, dmPhysicalPackage_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(2, Types.VARCHAR);
         }
         
         // Element 1 binds to placeholder 1, the DMPHYSICALPACKAGE_DMPRIMARYKEY column.
         String dmStoragePool_dmPrimaryKey = (String)((List)r).get(1);
         if (dmStoragePool_dmPrimaryKey != null)
         {
             pStmt.setString(1, dmStoragePool_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(1, Types.VARCHAR);
         }
         

         
         // Zero rows inserted is reported as a wrapped NoSuchEntityException, as for entity
         // writes. A rejected insert, such as one a table constraint refuses, arrives as an
         // SQLException and is wrapped by the handler below.
         int rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
     }
     catch (SQLException ex)
     {
         throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
     }
     finally
     {
         // This method runs only one statement, so finally is its single return point, on success
         // and failure alike.
         try {if (pStmt != null) returnPreparedStatement(con,pStmt);} catch (SQLException ex) {};
     }        
   }

	/**
	 * Deletes the link row that matches both keys, bound the same way as in the create method.
	 * With record [A, B] it deletes where DMPHYSICALPACKAGE_DMPRIMARYKEY is B and
	 * DMSTORAGEPOOL_DMPRIMARYKEY is A, which is exactly the row the create method writes for that
	 * record.
	 */
	public void RemoveDmstoragepoolDmphysicalpackageTuple(IndexedRecord r, Object con, WSInteractionSpec is) throws DataStoreAdapterException
	{
		java.sql.PreparedStatement pStmt = null;
		try {
			pStmt = prepareStatement(con,"DELETE FROM DMEJB.Dmphysicalpackage_Dmstoragepool  WHERE DMPHYSICALPACKAGE_DMPRIMARYKEY = ? AND DMSTORAGEPOOL_DMPRIMARYKEY = ?");
         String dmPhysicalPackage_dmPrimaryKey = (String)((List)r).get(0);
         if (dmPhysicalPackage_dmPrimaryKey != null)
         {
             pStmt.setString(2, dmPhysicalPackage_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(2, Types.VARCHAR);
         }
         
         String dmStoragePool_dmPrimaryKey = (String)((List)r).get(1);
         if (dmStoragePool_dmPrimaryKey != null)
         {
             pStmt.setString(1, dmStoragePool_dmPrimaryKey);
         }
         else
         {
             pStmt.setNull(1, Types.VARCHAR);
         }
         

         
         // Zero rows deleted means no link with this key pair exists, and it is thrown as a
         // wrapped NoSuchEntityException.
         int rows = pStmt.executeUpdate();
         if (rows == 0)
         {
             throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
         }
     }
     catch (SQLException ex)
     {
         throw new DataStoreAdapterException("DSA_ERROR", ex, this.getClass());
     }
     finally
     {
         try {if (pStmt != null) returnPreparedStatement(con,pStmt);} catch (SQLException ex) {};
     }        
   }

	/**
	 * Fills the dispatch map. Each number must equal the case label in execute that calls the
	 * method of the same name, so a new operation needs both an entry here and a matching case
	 * there.
	 */
	public DMESSPrimordialPoolBeanFunctionSet_127a125d()
	{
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
	 * Looks up the spec's function name and calls the matching method with the same record,
	 * connection and spec. Finders return their Record; write operations leave outputRecord null,
	 * so callers get null for them.
	 */
	public Record execute(WSInteractionSpec is, IndexedRecord r, Object con) throws ResourceException
	{
		String func = is.getFunctionName();
		Record outputRecord = null;
		// The name must be one of the 13 keys. An unknown or null name makes get return null, and
		// unboxing it throws NullPointerException before any SQL runs.
		switch (((Integer)functionHash.get(func)).intValue())
		{
			case 0 : // Create
				Create((IndexedRecord)r, con, is);
				break;
			case 1 : // Remove
				Remove((IndexedRecord)r, con, is);
				break;
			case 2 : // Store
				Store((IndexedRecord)r, con, is);
				break;
			case 3 : // StoreUsingOCC
				StoreUsingOCC((IndexedRecord)r, con, is);
				break;
			case 4 : // FindAll
				outputRecord = FindAll((IndexedRecord)r, con, is);
				break;
			case 5 : // FindByPrimaryKey
				outputRecord = FindByPrimaryKey((IndexedRecord)r, con, is);
				break;
			case 6 : // FindByPrimaryKeyForUpdate
				outputRecord = FindByPrimaryKeyForUpdate((IndexedRecord)r, con, is);
				break;
			case 7 : // findDmstoragepoolByDmstoragecontrollerKey_Local
				outputRecord = findDmstoragepoolByDmstoragecontrollerKey_Local((IndexedRecord)r, con, is);
				break;
			case 8 : // findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate
				outputRecord = findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate((IndexedRecord)r, con, is);
				break;
			case 9 : // findDmstoragepoolByDmphysicalpackageKey_Local
				outputRecord = findDmstoragepoolByDmphysicalpackageKey_Local((IndexedRecord)r, con, is);
				break;
			case 10 : // findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate
				outputRecord = findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate((IndexedRecord)r, con, is);
				break;
			case 11 : // CreateDmstoragepoolDmphysicalpackageTuple
				CreateDmstoragepoolDmphysicalpackageTuple((IndexedRecord)r, con, is);
				break;
			case 12 : // RemoveDmstoragepoolDmphysicalpackageTuple
				RemoveDmstoragepoolDmphysicalpackageTuple((IndexedRecord)r, con, is);
				break;
		}
		return outputRecord;
	}
}

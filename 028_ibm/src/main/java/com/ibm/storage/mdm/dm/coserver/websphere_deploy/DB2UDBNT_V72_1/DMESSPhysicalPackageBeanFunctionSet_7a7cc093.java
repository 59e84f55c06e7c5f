/*
 * Maps one storage-entity type onto two DB2 tables, BASEENTITY and DMPHYSICALPACKAGE, joined on
 * DMPRIMARYKEY, plus a link table that pairs physical packages with storage pools. A caller passes
 * a function name in the WSInteractionSpec; execute looks that name up in functionHash and calls
 * the matching method with the IndexedRecord of inputs and the connection object c. Write methods
 * bind the record's elements to positional JDBC parameters and throw when an update affects no
 * rows. Finder methods bind their keys, run one query and hand the open result set to the
 * inherited createCCIRecord. Every statement comes from prepareStatement(c, ...) and goes back
 * through returnPreparedStatement.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Gets statement handling and record building from the WebSphere base class; all SQL and every
 * mapping from record positions to parameters live here.
 */
public class DMESSPhysicalPackageBeanFunctionSet_7a7cc093 extends  com.ibm.ws.rsadapter.cci.WSResourceAdapterBase  implements DataAccessFunctionSet
{
 
 /**
  * Function name to switch index, filled with 13 entries by the constructor and afterwards only
  * read by execute.
  */
 private java.util.HashMap functionHash = new java.util.HashMap(13);
 

    /**
     * Inserts one entity as two rows that share a key: first the BASEENTITY row, then the
     * DMPHYSICALPACKAGE row. The record must hold at least 24 elements, since index 23 is read,
     * and List.get throws IndexOutOfBoundsException on a shorter one. Index 18 is never read. The
     * second insert runs only after the first one reports an affected row, and this method issues
     * no rollback of its own.
     */
    public void Create (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	 
	  try {
	  // Three markers, in order: key, object path, discriminator.
	  String insertBaseEntity = "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)";
				
	  ps = prepareStatement(c, insertBaseEntity);
	  // Index 0 is the key in every write method here; a null key is bound as SQL NULL rather than
	  // skipped, and the same null-to-setNull pattern applies to each nullable field below.
	  String DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DmPrimaryKey!= null) {
	  ps.setString (1, DmPrimaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  String CIMObjectPath = (String)((java.util.List)indexedRecord).get(1);
	  if (CIMObjectPath!= null) {
	  ps.setString (2, CIMObjectPath );

	  }
	  else {
	  ps.setNull (2, java.sql.Types.VARCHAR);
	  }
	  // The fixed discriminator value is the same literal that every finder filters on, so a row
	  // written here is visible to them.
	  String Discrim_baseentity = "DMESSPhysicalPackage";  // DMESSPhysicalPackage
	  
	  ps.setString (3, Discrim_baseentity );
	  // A count of zero is turned into a NoSuchEntityException wrapped in
	  // DataStoreAdapterException; the finally block still returns the statement.
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
		// Returns the first statement before preparing the second, and nulls ps so that if the
		// next prepareStatement throws, the finally block does not return this statement a second
		// time.
		returnPreparedStatement(c, ps);
		ps = null;
	  // Twenty-two markers; the key is position 1, LOCATION through RANKID are 2 to 5, and the
	  // record fields from REMOVALCONDITIONS onward take 6 to 21, with the storage controller key
	  // last at 22.
	  String insertPhysicalPackage = "INSERT INTO DMEJB.DMPHYSICALPACKAGE (DMPRIMARYKEY, LOCATION, DDMCAP, DDMSPEED, RANKID, REMOVALCONDITIONS, REMOVABLE, REPLACEABLE, HOTSWAPPABLE, HEIGHT, WIDTH, WEIGHT, TAG, ELEMENTNAME, MANUFACTURER, MODEL, OTHERIDENTIFYINGINFO, POWEREDON, NAME, DEPTH, CANBEFRUED, DMSTORAGECONTROLLERPK) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				
	  ps = prepareStatement(c, insertPhysicalPackage);
	  // Reads index 0 again to bind the same key, so both rows carry an identical DMPRIMARYKEY.
	  DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DmPrimaryKey!= null) {
	  ps.setString (1, DmPrimaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  // Record positions and SQL positions differ by a fixed shift in this block: record index 2
	  // goes to marker 6, index 3 to 7, and so on up to index 17 going to marker 21 (17 + 4).
	  Integer RemovalConditions = (Integer)((java.util.List)indexedRecord).get(2);
	  if (RemovalConditions!= null) {
	  ps.setInt (6, RemovalConditions.intValue() );

	  }
	  else {
	  ps.setNull (6, java.sql.Types.INTEGER);
	  }
	  // Boolean fields have no null branch, so indices 3, 4, 5, 14 and 17 must hold non-null
	  // Booleans; a null unboxes to NullPointerException. true is stored as short 1 and false as
	  // 0.
	  Boolean Removable = (Boolean)((java.util.List)indexedRecord).get(3);
	  ps.setShort (7, Removable.booleanValue()? (short)1 : (short)0);
	  Boolean Replaceable = (Boolean)((java.util.List)indexedRecord).get(4);
	  ps.setShort (8, Replaceable.booleanValue()? (short)1 : (short)0);
	  Boolean hotSwappable = (Boolean)((java.util.List)indexedRecord).get(5);
	  ps.setShort (9, hotSwappable.booleanValue()? (short)1 : (short)0);
	  // Float fields are bound with setFloat, and a null one becomes SQL NULL typed REAL.
	  Float Height = (Float)((java.util.List)indexedRecord).get(6);
	  if (Height!= null) {
	  ps.setFloat (10, Height.floatValue() );

	  }
	  else {
	  ps.setNull (10, java.sql.Types.REAL);
	  }
	  Float Width = (Float)((java.util.List)indexedRecord).get(7);
	  if (Width!= null) {
	  ps.setFloat (11, Width.floatValue() );

	  }
	  else {
	  ps.setNull (11, java.sql.Types.REAL);
	  }
	  Float Weight = (Float)((java.util.List)indexedRecord).get(8);
	  if (Weight!= null) {
	  ps.setFloat (12, Weight.floatValue() );

	  }
	  else {
	  ps.setNull (12, java.sql.Types.REAL);
	  }
	  String Tag = (String)((java.util.List)indexedRecord).get(9);
	  if (Tag!= null) {
	  ps.setString (13, Tag );

	  }
	  else {
	  ps.setNull (13, java.sql.Types.VARCHAR);
	  }
	  String ElementName = (String)((java.util.List)indexedRecord).get(10);
	  if (ElementName!= null) {
	  ps.setString (14, ElementName );

	  }
	  else {
	  ps.setNull (14, java.sql.Types.VARCHAR);
	  }
	  String Manufacturer = (String)((java.util.List)indexedRecord).get(11);
	  if (Manufacturer!= null) {
	  ps.setString (15, Manufacturer );

	  }
	  else {
	  ps.setNull (15, java.sql.Types.VARCHAR);
	  }
	  String Model = (String)((java.util.List)indexedRecord).get(12);
	  if (Model!= null) {
	  ps.setString (16, Model );

	  }
	  else {
	  ps.setNull (16, java.sql.Types.VARCHAR);
	  }
	  String OtherIdentifyingInfo = (String)((java.util.List)indexedRecord).get(13);
	  if (OtherIdentifyingInfo!= null) {
	  ps.setString (17, OtherIdentifyingInfo );

	  }
	  else {
	  ps.setNull (17, java.sql.Types.VARCHAR);
	  }
	  Boolean PoweredOn = (Boolean)((java.util.List)indexedRecord).get(14);
	  ps.setShort (18, PoweredOn.booleanValue()? (short)1 : (short)0);
	  String Name = (String)((java.util.List)indexedRecord).get(15);
	  if (Name!= null) {
	  ps.setString (19, Name );

	  }
	  else {
	  ps.setNull (19, java.sql.Types.VARCHAR);
	  }
	  Float Depth = (Float)((java.util.List)indexedRecord).get(16);
	  if (Depth!= null) {
	  ps.setFloat (20, Depth.floatValue() );

	  }
	  else {
	  ps.setNull (20, java.sql.Types.REAL);
	  }
	  Boolean CanBeFRUed = (Boolean)((java.util.List)indexedRecord).get(17);
	  ps.setShort (21, CanBeFRUed.booleanValue()? (short)1 : (short)0);
	  // The trailing record indices 19 to 22 fill the early markers 2 to 5, so Location at index
	  // 19 goes to marker 2 and rankId at index 22 to marker 5.
	  String Location = (String)((java.util.List)indexedRecord).get(19);
	  if (Location!= null) {
	  ps.setString (2, Location );

	  }
	  else {
	  ps.setNull (2, java.sql.Types.VARCHAR);
	  }
	  Float DDMCap = (Float)((java.util.List)indexedRecord).get(20);
	  if (DDMCap!= null) {
	  ps.setFloat (3, DDMCap.floatValue() );

	  }
	  else {
	  ps.setNull (3, java.sql.Types.REAL);
	  }
	  String DDMSpeed = (String)((java.util.List)indexedRecord).get(21);
	  if (DDMSpeed!= null) {
	  ps.setString (4, DDMSpeed );

	  }
	  else {
	  ps.setNull (4, java.sql.Types.VARCHAR);
	  }
	  String rankId = (String)((java.util.List)indexedRecord).get(22);
	  if (rankId!= null) {
	  ps.setString (5, rankId );

	  }
	  else {
	  ps.setNull (5, java.sql.Types.VARCHAR);
	  }
	  // Index 23 is the last element read and goes to marker 22, the final column of the insert.
	  String DmStorageControllerPK = (String)((java.util.List)indexedRecord).get(23);
	  if (DmStorageControllerPK!= null) {
	  ps.setString (22, DmStorageControllerPK );

	  }
	  else {
	  ps.setNull (22, java.sql.Types.VARCHAR);
	  }
	  // The second insert uses the same zero-count rule as the first; a thrown exception here
	  // leaves the BASEENTITY row already inserted by this method.
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
	  
	}catch (java.sql.SQLException e) {
	// Any JDBC failure in either statement is rethrown as DataStoreAdapterException with the
	// SQLException as its cause.
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	} finally {
	// Returns whichever statement is still held; an SQLException from the return itself is
	// discarded so it cannot replace the exception already in flight.
	try {
	if (ps != null)
	returnPreparedStatement(c, ps);
	} catch (java.sql.SQLException e) {}
	}
	
   } 
	     
    /**
     * Deletes the entity's two rows by key, BASEENTITY first and then DMPHYSICALPACKAGE, each with
     * its own statement. Only index 0 of the record is read.
     */
    public void Remove (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	 
	  try {
	  // Deletes by key alone, with no discriminator check, so any BASEENTITY row with this key is
	  // removed.
	  String deleteBaseEntity = "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?";
				
	  ps = prepareStatement(c, deleteBaseEntity);
	  String primaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (primaryKey!= null) {
	  ps.setString (1, primaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  // A missing key deletes nothing, so the zero-row rule raises NoSuchEntityException and the
	  // second delete is never run.
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
		returnPreparedStatement(c, ps);
		ps = null;
	  // Runs only after the BASEENTITY delete removed at least one row; the first statement has
	  // already been returned and ps cleared.
	  String deletePhysicalPackage = "DELETE FROM DMEJB.DMPHYSICALPACKAGE  WHERE DMPRIMARYKEY = ?";
				
	  ps = prepareStatement(c, deletePhysicalPackage);
	  primaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (primaryKey!= null) {
	  ps.setString (1, primaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  // If BASEENTITY had the key but DMPHYSICALPACKAGE did not, this throws after the first
	  // delete has already run.
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
	  
	}catch (java.sql.SQLException e) {
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	} finally {
	try {
	if (ps != null)
	returnPreparedStatement(c, ps);
	} catch (java.sql.SQLException e) {}
	}
	
   } 
	     
    /**
     * Overwrites every mapped column of both rows for the key at index 0, reading the same
     * 24-element record layout as Create but binding it to UPDATE positions, where the key moves
     * to the last marker.
     */
    public void Store (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	 
	  try {
	  // Markers: 1 object path, 2 discriminator, 3 key in the WHERE clause.
	  String updateBaseEntity = "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?";
				
	  ps = prepareStatement(c, updateBaseEntity);
	  String DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DmPrimaryKey!= null) {
	  // The key is bound to marker 3 here, not 1, because it sits in the WHERE clause after the
	  // two SET values.
	  ps.setString (3, DmPrimaryKey );

	  }
	  else {
	  ps.setNull (3, java.sql.Types.VARCHAR);
	  }
	  String CIMObjectPath = (String)((java.util.List)indexedRecord).get(1);
	  if (CIMObjectPath!= null) {
	  ps.setString (1, CIMObjectPath );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  // Writes the fixed discriminator on every store, so a row with this key ends up with this
	  // type value whatever it held before.
	  String Discrim_baseentity = "DMESSPhysicalPackage";  // DMESSPhysicalPackage
	  
	  ps.setString (2, Discrim_baseentity );
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
		returnPreparedStatement(c, ps);
		ps = null;
	  // Twenty-one SET markers followed by the key at 22; compared with the insert, each record
	  // field sits one position lower because the key is no longer first.
	  String updatePhysicalPackage = "UPDATE DMEJB.DMPHYSICALPACKAGE  SET LOCATION = ?, DDMCAP = ?, DDMSPEED = ?, RANKID = ?, REMOVALCONDITIONS = ?, REMOVABLE = ?, REPLACEABLE = ?, HOTSWAPPABLE = ?, HEIGHT = ?, WIDTH = ?, WEIGHT = ?, TAG = ?, ELEMENTNAME = ?, MANUFACTURER = ?, MODEL = ?, OTHERIDENTIFYINGINFO = ?, POWEREDON = ?, NAME = ?, DEPTH = ?, CANBEFRUED = ?, DMSTORAGECONTROLLERPK = ? WHERE DMPRIMARYKEY = ?";
				
	  ps = prepareStatement(c, updatePhysicalPackage);
	  DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DmPrimaryKey!= null) {
	  // A null key binds NULL, which matches no row under SQL equality, so the update counts zero
	  // rows and throws.
	  ps.setString (22, DmPrimaryKey );

	  }
	  else {
	  ps.setNull (22, java.sql.Types.VARCHAR);
	  }
	  // With the key moved to the end, record index 2 maps to marker 5 instead of 6 as in Create;
	  // for example, Depth at index 16 goes to marker 19 here and to 20 on insert.
	  Integer RemovalConditions = (Integer)((java.util.List)indexedRecord).get(2);
	  if (RemovalConditions!= null) {
	  ps.setInt (5, RemovalConditions.intValue() );

	  }
	  else {
	  ps.setNull (5, java.sql.Types.INTEGER);
	  }
	  Boolean Removable = (Boolean)((java.util.List)indexedRecord).get(3);
	  ps.setShort (6, Removable.booleanValue()? (short)1 : (short)0);
	  Boolean Replaceable = (Boolean)((java.util.List)indexedRecord).get(4);
	  ps.setShort (7, Replaceable.booleanValue()? (short)1 : (short)0);
	  Boolean hotSwappable = (Boolean)((java.util.List)indexedRecord).get(5);
	  ps.setShort (8, hotSwappable.booleanValue()? (short)1 : (short)0);
	  Float Height = (Float)((java.util.List)indexedRecord).get(6);
	  if (Height!= null) {
	  ps.setFloat (9, Height.floatValue() );

	  }
	  else {
	  ps.setNull (9, java.sql.Types.REAL);
	  }
	  Float Width = (Float)((java.util.List)indexedRecord).get(7);
	  if (Width!= null) {
	  ps.setFloat (10, Width.floatValue() );

	  }
	  else {
	  ps.setNull (10, java.sql.Types.REAL);
	  }
	  Float Weight = (Float)((java.util.List)indexedRecord).get(8);
	  if (Weight!= null) {
	  ps.setFloat (11, Weight.floatValue() );

	  }
	  else {
	  ps.setNull (11, java.sql.Types.REAL);
	  }
	  String Tag = (String)((java.util.List)indexedRecord).get(9);
	  if (Tag!= null) {
	  ps.setString (12, Tag );

	  }
	  else {
	  ps.setNull (12, java.sql.Types.VARCHAR);
	  }
	  String ElementName = (String)((java.util.List)indexedRecord).get(10);
	  if (ElementName!= null) {
	  ps.setString (13, ElementName );

	  }
	  else {
	  ps.setNull (13, java.sql.Types.VARCHAR);
	  }
	  String Manufacturer = (String)((java.util.List)indexedRecord).get(11);
	  if (Manufacturer!= null) {
	  ps.setString (14, Manufacturer );

	  }
	  else {
	  ps.setNull (14, java.sql.Types.VARCHAR);
	  }
	  String Model = (String)((java.util.List)indexedRecord).get(12);
	  if (Model!= null) {
	  ps.setString (15, Model );

	  }
	  else {
	  ps.setNull (15, java.sql.Types.VARCHAR);
	  }
	  String OtherIdentifyingInfo = (String)((java.util.List)indexedRecord).get(13);
	  if (OtherIdentifyingInfo!= null) {
	  ps.setString (16, OtherIdentifyingInfo );

	  }
	  else {
	  ps.setNull (16, java.sql.Types.VARCHAR);
	  }
	  Boolean PoweredOn = (Boolean)((java.util.List)indexedRecord).get(14);
	  ps.setShort (17, PoweredOn.booleanValue()? (short)1 : (short)0);
	  String Name = (String)((java.util.List)indexedRecord).get(15);
	  if (Name!= null) {
	  ps.setString (18, Name );

	  }
	  else {
	  ps.setNull (18, java.sql.Types.VARCHAR);
	  }
	  Float Depth = (Float)((java.util.List)indexedRecord).get(16);
	  if (Depth!= null) {
	  ps.setFloat (19, Depth.floatValue() );

	  }
	  else {
	  ps.setNull (19, java.sql.Types.REAL);
	  }
	  Boolean CanBeFRUed = (Boolean)((java.util.List)indexedRecord).get(17);
	  ps.setShort (20, CanBeFRUed.booleanValue()? (short)1 : (short)0);
	  // Location at index 19 takes marker 1 here, against marker 2 in Create.
	  String Location = (String)((java.util.List)indexedRecord).get(19);
	  if (Location!= null) {
	  ps.setString (1, Location );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  Float DDMCap = (Float)((java.util.List)indexedRecord).get(20);
	  if (DDMCap!= null) {
	  ps.setFloat (2, DDMCap.floatValue() );

	  }
	  else {
	  ps.setNull (2, java.sql.Types.REAL);
	  }
	  String DDMSpeed = (String)((java.util.List)indexedRecord).get(21);
	  if (DDMSpeed!= null) {
	  ps.setString (3, DDMSpeed );

	  }
	  else {
	  ps.setNull (3, java.sql.Types.VARCHAR);
	  }
	  String rankId = (String)((java.util.List)indexedRecord).get(22);
	  if (rankId!= null) {
	  ps.setString (4, rankId );

	  }
	  else {
	  ps.setNull (4, java.sql.Types.VARCHAR);
	  }
	  String DmStorageControllerPK = (String)((java.util.List)indexedRecord).get(23);
	  if (DmStorageControllerPK!= null) {
	  ps.setString (21, DmStorageControllerPK );

	  }
	  else {
	  ps.setNull (21, java.sql.Types.VARCHAR);
	  }
	  // Zero rows updated, for instance when only the BASEENTITY row existed, raises
	  // NoSuchEntityException after the BASEENTITY update has already run.
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
	  
	}catch (java.sql.SQLException e) {
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	} finally {
	try {
	if (ps != null)
	returnPreparedStatement(c, ps);
	} catch (java.sql.SQLException e) {}
	}
	
   }
	  
    /**
     * Binds both UPDATEs exactly as Store does, including the key positions 3 and 22, and both
     * WHERE clauses match on DMPRIMARYKEY alone. The same non-null rule holds for the Boolean
     * indices 3, 4, 5, 14 and 17.
     */
    public void StoreUsingOCC (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	 
	  try {
	  String updateBaseEntity = "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?";
				
	  ps = prepareStatement(c, updateBaseEntity);
	  String DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DmPrimaryKey!= null) {
	  ps.setString (3, DmPrimaryKey );

	  }
	  else {
	  ps.setNull (3, java.sql.Types.VARCHAR);
	  }
	  String CIMObjectPath = (String)((java.util.List)indexedRecord).get(1);
	  if (CIMObjectPath!= null) {
	  ps.setString (1, CIMObjectPath );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  isc.getOldRecord();
	  String Discrim_baseentity = "DMESSPhysicalPackage";  // DMESSPhysicalPackage
	  
	  ps.setString (2, Discrim_baseentity );
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
		returnPreparedStatement(c, ps);
		ps = null;
	  String updatePhysicalPackage = "UPDATE DMEJB.DMPHYSICALPACKAGE  SET LOCATION = ?, DDMCAP = ?, DDMSPEED = ?, RANKID = ?, REMOVALCONDITIONS = ?, REMOVABLE = ?, REPLACEABLE = ?, HOTSWAPPABLE = ?, HEIGHT = ?, WIDTH = ?, WEIGHT = ?, TAG = ?, ELEMENTNAME = ?, MANUFACTURER = ?, MODEL = ?, OTHERIDENTIFYINGINFO = ?, POWEREDON = ?, NAME = ?, DEPTH = ?, CANBEFRUED = ?, DMSTORAGECONTROLLERPK = ? WHERE DMPRIMARYKEY = ?";
				
	  ps = prepareStatement(c, updatePhysicalPackage);
	  DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DmPrimaryKey!= null) {
	  ps.setString (22, DmPrimaryKey );

	  }
	  else {
	  ps.setNull (22, java.sql.Types.VARCHAR);
	  }
	  Integer RemovalConditions = (Integer)((java.util.List)indexedRecord).get(2);
	  if (RemovalConditions!= null) {
	  ps.setInt (5, RemovalConditions.intValue() );

	  }
	  else {
	  ps.setNull (5, java.sql.Types.INTEGER);
	  }
	  Boolean Removable = (Boolean)((java.util.List)indexedRecord).get(3);
	  ps.setShort (6, Removable.booleanValue()? (short)1 : (short)0);
	  Boolean Replaceable = (Boolean)((java.util.List)indexedRecord).get(4);
	  ps.setShort (7, Replaceable.booleanValue()? (short)1 : (short)0);
	  Boolean hotSwappable = (Boolean)((java.util.List)indexedRecord).get(5);
	  ps.setShort (8, hotSwappable.booleanValue()? (short)1 : (short)0);
	  Float Height = (Float)((java.util.List)indexedRecord).get(6);
	  if (Height!= null) {
	  ps.setFloat (9, Height.floatValue() );

	  }
	  else {
	  ps.setNull (9, java.sql.Types.REAL);
	  }
	  Float Width = (Float)((java.util.List)indexedRecord).get(7);
	  if (Width!= null) {
	  ps.setFloat (10, Width.floatValue() );

	  }
	  else {
	  ps.setNull (10, java.sql.Types.REAL);
	  }
	  Float Weight = (Float)((java.util.List)indexedRecord).get(8);
	  if (Weight!= null) {
	  ps.setFloat (11, Weight.floatValue() );

	  }
	  else {
	  ps.setNull (11, java.sql.Types.REAL);
	  }
	  String Tag = (String)((java.util.List)indexedRecord).get(9);
	  if (Tag!= null) {
	  ps.setString (12, Tag );

	  }
	  else {
	  ps.setNull (12, java.sql.Types.VARCHAR);
	  }
	  String ElementName = (String)((java.util.List)indexedRecord).get(10);
	  if (ElementName!= null) {
	  ps.setString (13, ElementName );

	  }
	  else {
	  ps.setNull (13, java.sql.Types.VARCHAR);
	  }
	  String Manufacturer = (String)((java.util.List)indexedRecord).get(11);
	  if (Manufacturer!= null) {
	  ps.setString (14, Manufacturer );

	  }
	  else {
	  ps.setNull (14, java.sql.Types.VARCHAR);
	  }
	  String Model = (String)((java.util.List)indexedRecord).get(12);
	  if (Model!= null) {
	  ps.setString (15, Model );

	  }
	  else {
	  ps.setNull (15, java.sql.Types.VARCHAR);
	  }
	  String OtherIdentifyingInfo = (String)((java.util.List)indexedRecord).get(13);
	  if (OtherIdentifyingInfo!= null) {
	  ps.setString (16, OtherIdentifyingInfo );

	  }
	  else {
	  ps.setNull (16, java.sql.Types.VARCHAR);
	  }
	  Boolean PoweredOn = (Boolean)((java.util.List)indexedRecord).get(14);
	  ps.setShort (17, PoweredOn.booleanValue()? (short)1 : (short)0);
	  String Name = (String)((java.util.List)indexedRecord).get(15);
	  if (Name!= null) {
	  ps.setString (18, Name );

	  }
	  else {
	  ps.setNull (18, java.sql.Types.VARCHAR);
	  }
	  Float Depth = (Float)((java.util.List)indexedRecord).get(16);
	  if (Depth!= null) {
	  ps.setFloat (19, Depth.floatValue() );

	  }
	  else {
	  ps.setNull (19, java.sql.Types.REAL);
	  }
	  Boolean CanBeFRUed = (Boolean)((java.util.List)indexedRecord).get(17);
	  ps.setShort (20, CanBeFRUed.booleanValue()? (short)1 : (short)0);
	  String Location = (String)((java.util.List)indexedRecord).get(19);
	  if (Location!= null) {
	  ps.setString (1, Location );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  Float DDMCap = (Float)((java.util.List)indexedRecord).get(20);
	  if (DDMCap!= null) {
	  ps.setFloat (2, DDMCap.floatValue() );

	  }
	  else {
	  ps.setNull (2, java.sql.Types.REAL);
	  }
	  String DDMSpeed = (String)((java.util.List)indexedRecord).get(21);
	  if (DDMSpeed!= null) {
	  ps.setString (3, DDMSpeed );

	  }
	  else {
	  ps.setNull (3, java.sql.Types.VARCHAR);
	  }
	  String rankId = (String)((java.util.List)indexedRecord).get(22);
	  if (rankId!= null) {
	  ps.setString (4, rankId );

	  }
	  else {
	  ps.setNull (4, java.sql.Types.VARCHAR);
	  }
	  String DmStorageControllerPK = (String)((java.util.List)indexedRecord).get(23);
	  if (DmStorageControllerPK!= null) {
	  ps.setString (21, DmStorageControllerPK );

	  }
	  else {
	  ps.setNull (21, java.sql.Types.VARCHAR);
	  }
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
	  
	}catch (java.sql.SQLException e) {
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	} finally {
	try {
	if (ps != null)
	returnPreparedStatement(c, ps);
	} catch (java.sql.SQLException e) {}
	}
	
   }
	  
    /**
     * Loads one entity by key through an inner join of the two tables, so a key present in only
     * one of them returns no rows. The statement is returned here only when an SQLException
     * occurs; on success, the connection and the open result set go to createCCIRecord.
     */
    public javax.resource.cci.Record FindByPrimaryKey (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	   java.sql.ResultSet rs = null;	 
	  
       try { 
     // Selects 24 columns in a fixed order, from DMPRIMARYKEY, CIMOBJECTPATH and
     // DISCRIM_BASEENTITY through RANKID, and filters on the discriminator so rows of other entity
     // types sharing the base table are excluded.
     String selectSql = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPhysicalPackage' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?";	
		 
	 ps = prepareStatement(c, selectSql);	
	  String primaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (primaryKey!= null) {
	  ps.setString (1, primaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
		   // Execution failures land in the catch below; the result set is not read here.
		   rs = ps.executeQuery();						
		   
	  }catch (java.sql.SQLException e) {
	// Returns the statement before wrapping the error, and swallows any failure of that return so
	// the original SQLException is the one reported.
	returnStatementQuietly(c, ps);
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	}  
		  // Runs outside the try, so an exception from createCCIRecord passes through untouched,
		  // with no statement cleanup in this method.
		  return createCCIRecord(c, rs);
	 
	}
	  
    /**
     * Runs the same query text, binding and cleanup as FindByPrimaryKey.
     */
    public javax.resource.cci.Record FindByPrimaryKeyForUpdate (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	   java.sql.ResultSet rs = null;	 
	  
       try { 
     String selectSql = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPhysicalPackage' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?";	
		 
	 ps = prepareStatement(c, selectSql);	
	  String primaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (primaryKey!= null) {
	  ps.setString (1, primaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
		   rs = ps.executeQuery();						
		   
	  }catch (java.sql.SQLException e) {
	returnStatementQuietly(c, ps);
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	}  
		  return createCCIRecord(c, rs);
	 
	}
	  
    /**
     * Finds entities matching both a rank id (index 0) and a storage controller key (index 1). A
     * null in either one binds SQL NULL, and since NULL = NULL is not true in SQL, such a call
     * returns no rows.
     */
    public javax.resource.cci.Record FindByRankID (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	   java.sql.ResultSet rs = null;	 
	  
       try { 
     // Returns 25 columns, the usual 24 plus a second q2.DMPRIMARYKEY at the end, so its row shape
     // differs from the other finders by that extra column.
     String selectSql = "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"REMOVALCONDITIONS\",  q2.\"REMOVABLE\",  q2.\"REPLACEABLE\",  q2.\"HOTSWAPPABLE\",  q2.\"HEIGHT\",  q2.\"WIDTH\",  q2.\"WEIGHT\",  q2.\"TAG\",  q2.\"ELEMENTNAME\",  q2.\"MANUFACTURER\",  q2.\"MODEL\",  q2.\"OTHERIDENTIFYINGINFO\",  q2.\"POWEREDON\",  q2.\"NAME\",  q2.\"DEPTH\",  q2.\"CANBEFRUED\",  q2.\"DMSTORAGECONTROLLERPK\",  q2.\"LOCATION\",  q2.\"DDMCAP\",  q2.\"DDMSPEED\",  q2.\"RANKID\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMPHYSICALPACKAGE q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESSPhysicalPackage')  and  ( q2.\"RANKID\" = CAST(? AS VARCHAR(32672)))  and  ( q2.\"DMSTORAGECONTROLLERPK\" = CAST(? AS VARCHAR(32672)))";	
		 
	 ps = prepareStatement(c, selectSql);	
	  // Index 0 holds the rank id and index 1 the controller key, matching marker order 1 and 2.
	  String rankId = (String)((java.util.List)indexedRecord).get(0);
	  if (rankId!= null) {
	  ps.setString (1, rankId );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  String DmStorageControllerPK = (String)((java.util.List)indexedRecord).get(1);
	  if (DmStorageControllerPK!= null) {
	  ps.setString (2, DmStorageControllerPK );

	  }
	  else {
	  ps.setNull (2, java.sql.Types.VARCHAR);
	  }
		   rs = ps.executeQuery();						
		   
	  }catch (java.sql.SQLException e) {
	returnStatementQuietly(c, ps);
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	}  
		  return createCCIRecord(c, rs);
	 
	}
	  
    /**
     * Lists every entity whose DMSTORAGECONTROLLERPK equals the value at index 0, using the same
     * 24-column join and discriminator filter as FindByPrimaryKey, so the result may hold zero,
     * one or many rows.
     */
    public javax.resource.cci.Record findDmphysicalpackageByDmstoragecontrollerKey_Local (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	   java.sql.ResultSet rs = null;	 
	  
       try { 
     // The filter is on T2's foreign-key column, not on the base table's key.
     String selectSql = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPhysicalPackage' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLERPK = ?";	
		 
	 ps = prepareStatement(c, selectSql);	
	  String DmStorageControllerPK = (String)((java.util.List)indexedRecord).get(0);
	  if (DmStorageControllerPK!= null) {
	  ps.setString (1, DmStorageControllerPK );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
		   rs = ps.executeQuery();						
		   
	  }catch (java.sql.SQLException e) {
	returnStatementQuietly(c, ps);
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	}  
		  return createCCIRecord(c, rs);
	 
	}
	  
    /**
     * Same query, binding and cleanup as findDmphysicalpackageByDmstoragecontrollerKey_Local.
     */
    public javax.resource.cci.Record findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	   java.sql.ResultSet rs = null;	 
	  
       try { 
     String selectSql = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPhysicalPackage' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLERPK = ?";	
		 
	 ps = prepareStatement(c, selectSql);	
	  String DmStorageControllerPK = (String)((java.util.List)indexedRecord).get(0);
	  if (DmStorageControllerPK!= null) {
	  ps.setString (1, DmStorageControllerPK );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
		   rs = ps.executeQuery();						
		   
	  }catch (java.sql.SQLException e) {
	returnStatementQuietly(c, ps);
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	}  
		  return createCCIRecord(c, rs);
	 
	}
	  
    /**
     * Lists entities linked to one storage pool through the link table; an entity with no link row
     * for that pool is not returned.
     */
    public javax.resource.cci.Record findDmphysicalpackageByDmstoragepoolKey_Local (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	   java.sql.ResultSet rs = null;	 
	  
       try { 
     // The three-way join ties the link table's package column to T1's key, and its pool column to
     // the bound value.
     String selectSql = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2, DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPhysicalPackage' AND T1.DMPRIMARYKEY = T3.DMPHYSICALPACKAGE_DMPRIMARYKEY AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T3.DMSTORAGEPOOL_DMPRIMARYKEY = ?";	
		 
	 ps = prepareStatement(c, selectSql);	
	  // Despite the variable name, index 0 holds the storage pool key, which is compared with
	  // T3.DMSTORAGEPOOL_DMPRIMARYKEY.
	  String DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DmPrimaryKey!= null) {
	  ps.setString (1, DmPrimaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
		   rs = ps.executeQuery();						
		   
	  }catch (java.sql.SQLException e) {
	returnStatementQuietly(c, ps);
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	}  
		  return createCCIRecord(c, rs);
	 
	}
	  
    /**
     * Same query, binding and cleanup as findDmphysicalpackageByDmstoragepoolKey_Local.
     */
    public javax.resource.cci.Record findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	   java.sql.ResultSet rs = null;	 
	  
       try { 
     String selectSql = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.REMOVALCONDITIONS, T2.REMOVABLE, T2.REPLACEABLE, T2.HOTSWAPPABLE, T2.HEIGHT, T2.WIDTH, T2.WEIGHT, T2.TAG, T2.ELEMENTNAME, T2.MANUFACTURER, T2.MODEL, T2.OTHERIDENTIFYINGINFO, T2.POWEREDON, T2.NAME, T2.DEPTH, T2.CANBEFRUED, T2.DMSTORAGECONTROLLERPK, T2.LOCATION, T2.DDMCAP, T2.DDMSPEED, T2.RANKID FROM DMEJB.BASEENTITY  T1, DMEJB.DMPHYSICALPACKAGE  T2, DMEJB.Dmphysicalpackage_Dmstoragepool  T3 WHERE T1.DISCRIM_BASEENTITY = 'DMESSPhysicalPackage' AND T1.DMPRIMARYKEY = T3.DMPHYSICALPACKAGE_DMPRIMARYKEY AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T3.DMSTORAGEPOOL_DMPRIMARYKEY = ?";	
		 
	 ps = prepareStatement(c, selectSql);	
	  String DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DmPrimaryKey!= null) {
	  ps.setString (1, DmPrimaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
		   rs = ps.executeQuery();						
		   
	  }catch (java.sql.SQLException e) {
	returnStatementQuietly(c, ps);
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	}  
		  return createCCIRecord(c, rs);
	 
	}

	/**
	 * Used by the finder error paths: returns ps if non-null and discards any SQLException from
	 * the return, so the caller can go on to throw its own wrapped error.
	 */
	private void returnStatementQuietly(Object con, java.sql.PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (java.sql.SQLException e) {
		}
	}
	  
    /**
     * Adds one link row pairing a physical package key (index 0) with a storage pool key (index
     * 1); nulls are bound as SQL NULL. Only this table is written, and no check is made that
     * either key exists.
     */
    public void CreateDmphysicalpackageDmstoragepoolTuple (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	 
	  try {
	  String insertTuple = "INSERT INTO DMEJB.Dmphysicalpackage_Dmstoragepool (DMPHYSICALPACKAGE_DMPRIMARYKEY, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?)";
				
	  ps = prepareStatement(c, insertTuple);
	  String DMPhysicalPackage_DmPrimaryKey = (String)((java.util.List)indexedRecord).get(0);
	  if (DMPhysicalPackage_DmPrimaryKey!= null) {
	  ps.setString (1, DMPhysicalPackage_DmPrimaryKey );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  String DmStoragePool_DmPrimaryKey = (String)((java.util.List)indexedRecord).get(1);
	  if (DmStoragePool_DmPrimaryKey!= null) {
	  ps.setString (2, DmStoragePool_DmPrimaryKey );

	  }
	  else {
	  ps.setNull (2, java.sql.Types.VARCHAR);
	  }
	  // An insert that reports zero rows is reported as NoSuchEntityException, the same rule the
	  // entity writes use.
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
	  
	}catch (java.sql.SQLException e) {
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	} finally {
	try {
	if (ps != null)
	returnPreparedStatement(c, ps);
	} catch (java.sql.SQLException e) {}
	}
	
   } 
	     
    /**
     * Deletes the link row matching both keys, in the same index order as the create: package key
     * at 0, pool key at 1.
     */
    public void RemoveDmphysicalpackageDmstoragepoolTuple (javax.resource.cci.IndexedRecord indexedRecord, Object c, WSInteractionSpec isc) throws DataStoreAdapterException{
	  java.sql.PreparedStatement ps = null;
	 
	  try {
	  String deleteTuple = "DELETE FROM DMEJB.Dmphysicalpackage_Dmstoragepool  WHERE DMPHYSICALPACKAGE_DMPRIMARYKEY = ? AND DMSTORAGEPOOL_DMPRIMARYKEY = ?";
				
	  ps = prepareStatement(c, deleteTuple);
	  String DMPhysicalPackage_DmPrimaryKey1 = (String)((java.util.List)indexedRecord).get(0);
	  if (DMPhysicalPackage_DmPrimaryKey1!= null) {
	  ps.setString (1, DMPhysicalPackage_DmPrimaryKey1 );

	  }
	  else {
	  ps.setNull (1, java.sql.Types.VARCHAR);
	  }
	  String DmStoragePool_DmPrimaryKey1 = (String)((java.util.List)indexedRecord).get(1);
	  if (DmStoragePool_DmPrimaryKey1!= null) {
	  ps.setString (2, DmStoragePool_DmPrimaryKey1 );

	  }
	  else {
	  ps.setNull (2, java.sql.Types.VARCHAR);
	  }
	  // If no row matches the pair, for example because it was already removed or a key is null,
	  // the zero count raises NoSuchEntityException.
	  if (ps.executeUpdate() == 0) {
	  throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
	  }	
	  
	}catch (java.sql.SQLException e) {
	throw new DataStoreAdapterException("DSA_ERROR", e,  getClass());
	} finally {
	try {
	if (ps != null)
	returnPreparedStatement(c, ps);
	} catch (java.sql.SQLException e) {}
	}
	
   }
  
    /**
     * Assigns the switch indices 0 to 12 used by execute; a name and its case number must change
     * together, since the switch relies on these exact values.
     */
    public DMESSPhysicalPackageBeanFunctionSet_7a7cc093 () {
  	functionHash.put("Create", new Integer(0));
  	functionHash.put("Remove", new Integer(1));
  	functionHash.put("Store", new Integer(2));
  	functionHash.put("StoreUsingOCC", new Integer(3));
  	functionHash.put("FindByPrimaryKey", new Integer(4));
  	functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
  	functionHash.put("FindByRankID", new Integer(6));
  	functionHash.put("findDmphysicalpackageByDmstoragecontrollerKey_Local", new Integer(7));
  	functionHash.put("findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate", new Integer(8));
  	functionHash.put("findDmphysicalpackageByDmstoragepoolKey_Local", new Integer(9));
  	functionHash.put("findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate", new Integer(10));
  	functionHash.put("CreateDmphysicalpackageDmstoragepoolTuple", new Integer(11));
  	functionHash.put("RemoveDmphysicalpackageDmstoragepoolTuple", new Integer(12));
  }
    
  /**
   * Dispatches on isc.getFunctionName(). Write functions leave retVal null, so callers get null
   * for cases 0 to 3, 11 and 12, and a Record from the finders in cases 4 to 10.
   */
  public  Record execute(WSInteractionSpec isc, IndexedRecord in, Object c) throws ResourceException {
      Record retVal = null;
      String functionKey = isc.getFunctionName();
  	// A function name missing from functionHash makes get return null, and unboxing it throws
  	// NullPointerException before any case runs; the lookup is case-sensitive, so "create" does
  	// not match "Create".
  	switch (((Integer) functionHash.get(functionKey)).intValue()) {
			case 0:
			Create(in, c, isc);
			break;
			case 1:
			Remove(in, c, isc);
			break;
			case 2:
			Store(in, c, isc);
			break;
			case 3:
			StoreUsingOCC(in, c, isc);
			break;
			case 4:
			retVal = FindByPrimaryKey(in, c, isc);
			break;
			case 5:
			retVal = FindByPrimaryKeyForUpdate(in, c, isc);
			break;
			case 6:
			retVal = FindByRankID(in, c, isc);
			break;
			case 7:
			retVal = findDmphysicalpackageByDmstoragecontrollerKey_Local(in, c, isc);
			break;
			case 8:
			retVal = findDmphysicalpackageByDmstoragecontrollerKey_LocalForUpdate(in, c, isc);
			break;
			case 9:
			retVal = findDmphysicalpackageByDmstoragepoolKey_Local(in, c, isc);
			break;
			case 10:
			retVal = findDmphysicalpackageByDmstoragepoolKey_LocalForUpdate(in, c, isc);
			break;
			case 11:
			CreateDmphysicalpackageDmstoragepoolTuple(in, c, isc);
			break;
			case 12:
			RemoveDmphysicalpackageDmstoragepoolTuple(in, c, isc);
			break;
	}
	// Null for every write function; only the finder cases assign retVal.
	return retVal;
  }
}

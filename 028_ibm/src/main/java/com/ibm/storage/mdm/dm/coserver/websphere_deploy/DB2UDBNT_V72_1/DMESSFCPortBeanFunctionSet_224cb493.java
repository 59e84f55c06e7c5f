/*
 * Maps one kind of entity, stored as a row in DMEJB.BASEENTITY plus a row in DMEJB.DMFCPORT under
 * the same DMPRIMARYKEY, onto SQL. The execute method looks up the function name from the
 * interaction spec in functionHash and calls the matching method with the same indexed record and
 * connection. Write methods read fields by position from the record: 0 is the key, 1 the object
 * path, 2 an Integer port type, 3 to 7 strings, and 8 and 9 foreign keys. Each write binds these
 * fields and runs one statement per table, base table first, returning each statement before
 * preparing the next. Finders run a join filtered on the 'DMESSFCPort' discriminator and pass the
 * open result set to createCCIRecord. SQLExceptions from preparing, binding or executing, and any
 * write that affects zero rows, surface as DataStoreAdapterException.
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
 * Gets statement preparation and return from the resource adapter base class, and serves as the
 * function set that execute dispatches into by name.
 */
public class DMESSFCPortBeanFunctionSet_224cb493 extends WSResourceAdapterBase
  implements DataAccessFunctionSet
{

	/**
	 * Maps each of the ten supported function names to the case number 0 to 9 that the switch in
	 * execute uses. The constructor fills it once, and afterwards it is only read.
	 */
	private HashMap functionHash = 
		new HashMap(10);
	
	/* this method inserts table/s associated with the co-space*/
	public void Create(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {
		// ps is declared outside the try so that finally can return whichever statement is still
		// open. It is reset to null after each explicit return, so finally does not return the
		// same statement a second time.
		PreparedStatement ps = null;
		try
		{
		
			// sql statement used by Create method
			String sql_25 = "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)";
			// The record must be usable as a List with at least ten elements, because the two
			// inserts read indexes 0 through 9.
			ps = prepareStatement(con, sql_25);
			
			//Get primary key of the bean 
			String key = (String) ((List) ir).get(0);
			// A null field is bound with setNull and an explicit SQL type rather than setString.
			// The same pattern repeats for every column below, with Types.INTEGER used only for
			// the port type.
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, Types.VARCHAR);
			}
			
			//Get cimObjectPath for the bean
			String pathCimObjectPath = (String) ((List) ir).get(1);
			if (pathCimObjectPath != null) {
				ps.setString(2, pathCimObjectPath);
			} else {
				ps.setNull(2, Types.VARCHAR);
			}  
		

			// discriminator column value
			ps.setString(3, "DMESSFCPort");
			
			// An insert that reports zero rows is treated as a missing entity. The exception is
			// thrown before the DMFCPORT insert is prepared, so that second row is never
			// attempted.
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(), getClass());
			}
			
			// The base-table statement is returned before the second one is prepared. The
			// assignment of null on the next line keeps finally from returning it again.
			this.returnPreparedStatement(con, ps);
			ps = null;
		
			// sql statement used by Create method
			String sql_26 = "INSERT INTO DMEJB.DMFCPORT (DMPRIMARYKEY, PORTTYPE, PERMANENTADDRESS, DEVICEID, STATUS, NAME, SYSTEMNAME, DMSTORAGECONTROLLER_DMPRIMAR11, DMSSISTORAGEPROCESSORSYSTEM_13) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
			// The second insert reuses record index 0 as its key. Both rows therefore share
			// DMPRIMARYKEY, the column that every finder below joins on.
			ps = prepareStatement(con, sql_26);
			
			//Get the primary key of the bean 
			String key1 = (String) ((List) ir).get(0);
			if (key1 != null) {
				ps.setString(1, key1);
			} else {
				ps.setNull(1, Types.VARCHAR);
			}
	
			//Get the bean entity portType
			Integer portType = (Integer) ((List) ir).get(2);
			// Index 2 must hold an Integer, not a String. It is unboxed and bound with setInt, for
			// example 5 becomes setInt(2, 5).
			if (portType != null) {
				ps.setInt(2, portType.intValue());
			} else {
				ps.setNull(2, Types.INTEGER);
			}
	
			//Get the bean entity permanentAddress
			String permanentAddress = (String) ((List) ir).get(3);
			if (permanentAddress != null) {
				ps.setString(3, permanentAddress);
			} else {
				ps.setNull(3, Types.VARCHAR);
			}  
	
			//Get the bean entity deviceId
			String deviceId = (String) ((List) ir).get(4);
			if (deviceId != null) {
				ps.setString(4, deviceId);
			} else {
				ps.setNull(4, Types.VARCHAR);
			}  
	
			//Get the bean entity status
			String status = (String) ((List) ir).get(5);
			if (status != null) {
				ps.setString(5, status);
			} else {
				ps.setNull(5, Types.VARCHAR);
			}  
	
			//Get the bean entity name
			String name = (String) ((List) ir).get(6);
			if (name != null) {
				ps.setString(6, name);
			} else {
				ps.setNull(6, Types.VARCHAR);
			}  
	
			//Get the bean entity systemName
			String systemName = (String) ((List) ir).get(7);
			if (systemName != null) {
				ps.setString(7, systemName);
			} else {
				ps.setNull(7, Types.VARCHAR);
			}  
			
			// Indexes 8 and 9 fill the storage controller and storage processor system columns.
			// Finder cases 6 to 9 search by exactly these two columns.
			String foreignKey_97 = (String) ((List) ir).get(8);
			if(foreignKey_97 != null) {
				ps.setString(8, foreignKey_97);
			}  else {
				ps.setNull(8,Types.VARCHAR);  
			}
			String foreignKey_98 = (String) ((List) ir).get(9);
			if(foreignKey_98 != null) {
				ps.setString(9, foreignKey_98);
			}  else {
				ps.setNull(9,Types.VARCHAR);  
			}
			// Only runs once the base row has been inserted. If this insert affects zero rows, the
			// base insert has already executed when the exception is thrown.
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(), getClass());
			}
		
		} catch (SQLException e) {
			// The SQLException is wrapped with the DSA_ERROR key. The finally block still returns
			// any statement that is open.
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		} finally {
			// An SQLException raised while returning the statement is swallowed, so it cannot
			// replace an exception that is already propagating.
			try {
				if (ps != null) {
					this.returnPreparedStatement(con, ps);
					ps = null;
				}
			} catch (SQLException ignore) {}
		}
	}

	/* this method deletes table/s associated with the co-space*/
	public void Remove(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement ps = null;
		try {
			// sql statement used by Remove method
			String sql_27 = "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?";  
			// The base row is deleted first. If no row has this key, the exception is thrown
			// before DMFCPORT is touched.
			ps = prepareStatement(con, sql_27);
			
			//Get the primary key of the bean
			String key = (String) ((List) ir).get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, Types.VARCHAR);
			}

			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(), getClass());
			}
			
			this.returnPreparedStatement(con, ps);
			ps = null;
		
			
			// sql statement used by Remove method
			String sql_28 = "DELETE FROM DMEJB.DMFCPORT  WHERE DMPRIMARYKEY = ?";  
			// This delete runs only after the base delete affected a row. If DMFCPORT has no
			// matching row, the base delete has already executed when the exception is thrown.
			ps = prepareStatement(con, sql_28);
			
			//Get the bean primary key   
			String key1 = (String) ((List) ir).get(0);
			if (key1 != null) {
				ps.setString(1, key1);
			} else {
				ps.setNull(1, Types.VARCHAR);
			}
				
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(), getClass());
			}
			
		} catch (SQLException e) {
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		} finally {
			try {
				if (ps != null) {
					this.returnPreparedStatement(con, ps);
					ps = null;
				}
			} catch (SQLException ignore) {}
		}
	}

	/* this method updates table/s associated with the co-space*/
	public void Store(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement ps = null;
		try {
		
			// sql statement used by Store method
			String sql_29 = "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?" ;
			// The placeholders come in the order CIMOBJECTPATH, DISCRIM_BASEENTITY, DMPRIMARYKEY.
			// So the key is bound to parameter 3 while the path from index 1 is bound to parameter
			// 1.
			ps = prepareStatement(con, sql_29);
		
			//Get the bean primary key
			String key = (String) ((List) ir).get(0);
			if (key != null) {
				ps.setString(3, key);
			} else {
				ps.setNull(3, Types.VARCHAR);
			}
			
			//Get the pathCimObjectPath value
			String pathCimObjectPath = (String) ((List) ir).get(1);
			if (pathCimObjectPath != null) {
				ps.setString(1, pathCimObjectPath);
			} else {
				ps.setNull(1, Types.VARCHAR);
			}
		

			// discriminator column value
			ps.setString(2, "DMESSFCPort");
			
			// Zero updated rows means no base row exists with this key. The DMFCPORT update is
			// then skipped.
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(), getClass());
			}
			
			this.returnPreparedStatement(con, ps);
			ps = null;
			
			// sql statement used by Store method
			String sql_30 = "UPDATE DMEJB.DMFCPORT  SET PORTTYPE = ?, PERMANENTADDRESS = ?, DEVICEID = ?, STATUS = ?, NAME = ?, SYSTEMNAME = ?, DMSTORAGECONTROLLER_DMPRIMAR11 = ?, DMSSISTORAGEPROCESSORSYSTEM_13 = ? WHERE DMPRIMARYKEY = ?" ;
			// Eight SET columns are followed by the key as parameter 9. Record index n (2 to 9)
			// binds to parameter n minus 1: portType at index 2 goes to parameter 1, and index 9
			// goes to parameter 8.
			ps = prepareStatement(con, sql_30);
			
			/*
			 * Obtain the primary key
			 */
			String key1 = (String) ((List) ir).get(0);
			if (key1 != null) {
				ps.setString(9, key1);
			} else {
				ps.setNull(9, Types.VARCHAR);
			}
	
	
			// Copy the bean values from ir
			
			Integer portType = (Integer) ((List) ir).get(2);
			if (portType != null) {
				ps.setInt(1, portType.intValue());
			} else {
				ps.setNull(1, Types.INTEGER);
			}
	
			String permanentAddress = (String) ((List) ir).get(3);
			if (permanentAddress != null) {
				ps.setString(2, permanentAddress);
			} else {
				ps.setNull(2, Types.VARCHAR);
			}  
	
			String deviceId = (String) ((List) ir).get(4);
			if (deviceId != null) {
				ps.setString(3, deviceId);
			} else {
				ps.setNull(3, Types.VARCHAR);
			}  
	
			String status = (String) ((List) ir).get(5);
			if (status != null) {
				ps.setString(4, status);
			} else {
				ps.setNull(4, Types.VARCHAR);
			}  
	
			String name = (String) ((List) ir).get(6);
			if (name != null) {
				ps.setString(5, name);
			} else {
				ps.setNull(5, Types.VARCHAR);
			}  
	
			String systemName = (String) ((List) ir).get(7);
			if (systemName != null) {
				ps.setString(6, systemName);
			} else {
				ps.setNull(6, Types.VARCHAR);
			}  
			
			// Index 8 fills DMSTORAGECONTROLLER_DMPRIMAR11 and index 9 fills
			// DMSSISTORAGEPROCESSORSYSTEM_13. Store rewrites both on every call, including a null
			// that clears the column.
			String dMStorageController = (String) ((List) ir).get(8);
			if (dMStorageController != null) {
				ps.setString(7, dMStorageController);
			} else {
				ps.setNull(7, Types.VARCHAR);
			}  
			
			String sIStorageProcessorSystem = (String) ((List) ir).get(9);
			if (sIStorageProcessorSystem != null) {
				ps.setString(8, sIStorageProcessorSystem);
			} else {
				ps.setNull(8, Types.VARCHAR);
			}  
			
			// Zero rows here means the base row exists but no DMFCPORT row does. The base update
			// has already run by this point.
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(), getClass());
			}
		} catch (SQLException e) {
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		} finally {
			try {
				if (ps != null) {
					this.returnPreparedStatement(con, ps);
					ps = null;
				}
			} catch (SQLException ignore) {}
		}
	}

	/* this method updates table/s associated with the co-space*/
	public void StoreUsingOCC(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {
			// Runs the same two updates as Store, in the same order and with the same parameter
			// bindings and zero-row checks.
			PreparedStatement ps = null;
			try {
			
				// sql statement used by StoreUsingOCC method
				String sql_29 = "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?" ;
				// The placeholder order matches Store: path as 1, discriminator as 2, key as 3.
				ps = prepareStatement(con, sql_29);
			
				//Get the bean primary key
				String key = (String) ((List) ir).get(0);
				if (key != null) {
					ps.setString(3, key);
				} else {
					ps.setNull(3, Types.VARCHAR);
				}
				
				//Get the pathCimObjectPath value
				String pathCimObjectPath = (String) ((List) ir).get(1);
				if (pathCimObjectPath != null) {
					ps.setString(1, pathCimObjectPath);
				} else {
					ps.setNull(1, Types.VARCHAR);
				}
			
	
				spec.getOldRecord();
				// discriminator column value
				ps.setString(2, "DMESSFCPort");
				
				if (ps.executeUpdate() == 0) {
					throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(), getClass());
				}
				
				this.returnPreparedStatement(con, ps);
				ps = null;
			
				// sql statement used by StoreUsingOCC method
				String sql_30 = "UPDATE DMEJB.DMFCPORT  SET PORTTYPE = ?, PERMANENTADDRESS = ?, DEVICEID = ?, STATUS = ?, NAME = ?, SYSTEMNAME = ?, DMSTORAGECONTROLLER_DMPRIMAR11 = ?, DMSSISTORAGEPROCESSORSYSTEM_13 = ? WHERE DMPRIMARYKEY = ?" ;
				// Same layout as in Store: record indexes 2 to 9 map to parameters 1 to 8, and the
				// key is parameter 9.
				ps = prepareStatement(con, sql_30);
				
				/*
				 * Obtain the primary key
				 */
				String key1 = (String) ((List) ir).get(0);
				if (key1 != null) {
					ps.setString(9, key1);
				} else {
					ps.setNull(9, Types.VARCHAR);
				}
		
		
				// Copy the bean values from ir
				
				Integer portType = (Integer) ((List) ir).get(2);
				if (portType != null) {
					ps.setInt(1, portType.intValue());
				} else {
					ps.setNull(1, Types.INTEGER);
				}
		
				String permanentAddress = (String) ((List) ir).get(3);
				if (permanentAddress != null) {
					ps.setString(2, permanentAddress);
				} else {
					ps.setNull(2, Types.VARCHAR);
				}  
		
				String deviceId = (String) ((List) ir).get(4);
				if (deviceId != null) {
					ps.setString(3, deviceId);
				} else {
					ps.setNull(3, Types.VARCHAR);
				}  
		
				String status = (String) ((List) ir).get(5);
				if (status != null) {
					ps.setString(4, status);
				} else {
					ps.setNull(4, Types.VARCHAR);
				}  
		
				String name = (String) ((List) ir).get(6);
				if (name != null) {
					ps.setString(5, name);
				} else {
					ps.setNull(5, Types.VARCHAR);
				}  
		
				String systemName = (String) ((List) ir).get(7);
				if (systemName != null) {
					ps.setString(6, systemName);
				} else {
					ps.setNull(6, Types.VARCHAR);
				}  
				
				String dMStorageController = (String) ((List) ir).get(8);
				if (dMStorageController != null) {
					ps.setString(7, dMStorageController);
				} else {
					ps.setNull(7, Types.VARCHAR);
				}  
				
				String sIStorageProcessorSystem = (String) ((List) ir).get(9);
				if (sIStorageProcessorSystem != null) {
					ps.setString(8, sIStorageProcessorSystem);
				} else {
					ps.setNull(8, Types.VARCHAR);
				}  
				
				if (ps.executeUpdate() == 0) {
					throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(), getClass());
				}
			} catch (SQLException e) {
				throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
			} finally {
				try {
					if (ps != null) {
						this.returnPreparedStatement(con, ps);
						ps = null;
					}
				} catch (SQLException ignore) {}
			}
		}



	/* this method selects table/s associated with the co-space*/
	public Record FindByPrimaryKey(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {
        // rs lives outside the try because it is handed to createCCIRecord after the try ends.
        ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			// sql statement used by FindByPrimaryKey method
			String sql_31 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?";
			// The inner join plus the discriminator filter match a key only when both tables hold
			// a row for it and the base row carries 'DMESSFCPort'. Rows of other entity kinds in
			// BASEENTITY are never returned.
			ps = prepareStatement(con, sql_31);
			
			//Get the primary key of a DMFCportEntity bean
			String pk = (String) ((List) ir).get(0);
			if (pk != null) {
				ps.setString(1, pk);
			} else {
				// Binding NULL makes the condition DMPRIMARYKEY = NULL, which is never true in
				// SQL, so a null key yields an empty result set rather than an error.
				ps.setNull(1, Types.VARCHAR);
			} 

			/* execute the query */
			rs = ps.executeQuery();
		} catch (SQLException e) {
			// This method has no finally block, so the failure path returns the statement itself.
			// The statement may still be null if prepareStatement threw.
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		}

		// Unlike the write methods, this method never returns the statement. The result set rs
		// still depends on it and is passed to createCCIRecord. If an SQLException occurs, the
		// statement is returned before the exception is thrown.
		return createCCIRecord(con, rs);

	}

	/* this method selects table/s associated with the co-space*/
	public Record FindByPrimaryKeyForUpdate(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {
        ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			// sql statement used by FindByPrimaryKeyForUpdate method
			String sql_31 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?";
			// Uses the same SQL text and the same single binding as FindByPrimaryKey.
			ps = prepareStatement(con, sql_31);
			
			//Get the primary key of a DMFCportEntity bean
			String pk = (String) ((List) ir).get(0);
			if (pk != null) {
				ps.setString(1, pk);
			} else {
				ps.setNull(1, Types.VARCHAR);
			} 

			/* execute the query */
			rs = ps.executeQuery();
		} catch (SQLException e) {
			// As in FindByPrimaryKey, the statement is returned only on the failure path.
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		}

		return createCCIRecord(con, rs);

	}

	/* this method selects table/s associated with the co-space*/
    public Record findDmFCPortsByDmStorageControllerKey_Local(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {

		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			// sql statement used by findDmFCPortsByDmStorageControllerKey_Local method
			String sql_32 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR11 = ?";
			// Filters on the storage controller foreign key instead of the primary key, so one
			// call can match many port rows.
			ps = prepareStatement(con, sql_32);
			
			//Get the primary key of the storage controller
			String pk = (String) ((List) ir).get(0);
			if (pk != null) {
				ps.setString(1, pk);
			} else {
				// A null controller key compares with = NULL, which matches nothing in SQL.
				ps.setNull(1, Types.VARCHAR);
			} 
			
			/* execute the query */
			rs = ps.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		}

		return createCCIRecord(con, rs);

	}

	/* this method selects table/s associated with the co-space*/
	public Record findDmFCPortsByDmStorageControllerKey_LocalForUpdate(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {

		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			// sql statement used by findDmFCPortsByDmStorageControllerKey_LocalForUpdate method
			String sql_32 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR11 = ?";
			// Identical query and binding to findDmFCPortsByDmStorageControllerKey_Local.
			ps = prepareStatement(con, sql_32);
			
			//Get the primary key of the storage controller
			String pk = (String) ((List) ir).get(0);
			if (pk != null) {
				ps.setString(1, pk);
			} else {
				ps.setNull(1, Types.VARCHAR);
			} 
			
			/* execute the query */
			rs = ps.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		}

		return createCCIRecord(con, rs);

	}
	/* this method selects table/s associated with the co-space*/
	public Record findDmfcportByDmssistorageprocessorsystemKey_Local(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {

		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			// sql statement used by findDmfcportByDmssistorageprocessorsystemKey_Local method
			String sql_32 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSISTORAGEPROCESSORSYSTEM_13 = ?";
			// Filters on the storage processor system foreign key, the column that Create and
			// Store fill from record index 9.
			ps = prepareStatement(con, sql_32);
			
			//Get the primary key of the storage processor system
			String pk = (String) ((List) ir).get(0);
			if (pk != null) {
				ps.setString(1, pk);
			} else {
				ps.setNull(1, Types.VARCHAR);
			} 
			
			/* execute the query */
			rs = ps.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		}

		return createCCIRecord(con, rs);

	}

	/* this method selects table/s associated with the co-space*/
	public Record findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate(IndexedRecord ir, Object con, WSInteractionSpec spec) throws DataStoreAdapterException {

		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			// sql statement used by findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate method
			String sql_32 = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSISTORAGEPROCESSORSYSTEM_13 = ?";
			// Identical query and binding to findDmfcportByDmssistorageprocessorsystemKey_Local.
			ps = prepareStatement(con, sql_32);
			
			//Get the primary key of the storage processor system
			String pk = (String) ((List) ir).get(0);
			if (pk != null) {
				ps.setString(1, pk);
			} else {
				ps.setNull(1, Types.VARCHAR);
			} 
			
			/* execute the query */
			rs = ps.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException("DSA_ERROR",e, getClass());
		}

		return createCCIRecord(con, rs);

	}

	/* returns the statement, ignoring any SQLException while doing so */
	private void returnStatementQuietly(Object con, PreparedStatement ps) {
		try {
			if (ps != null) {
				this.returnPreparedStatement(con, ps);
			}
		} catch (SQLException ignore) {}
	}



    /**
     * The numbers registered here must match the case labels in execute. Adding a function needs
     * both an entry here and a new case there.
     */
    public DMESSFCPortBeanFunctionSet_224cb493() {
        // supported functions
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindByPrimaryKey", new Integer(4));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
        functionHash.put("findDmFCPortsByDmStorageControllerKey_Local", new Integer(6));
        functionHash.put("findDmFCPortsByDmStorageControllerKey_LocalForUpdate", new Integer(7));
        functionHash.put("findDmfcportByDmssistorageprocessorsystemKey_Local", new Integer(8));
        functionHash.put("findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate", new Integer(9));
    }


    // executes a function
    public Record execute(WSInteractionSpec spec, IndexedRecord ir, Object con)
        throws ResourceException {
        // The name must exactly match, including case, one of the ten keys registered in the
        // constructor, because the switch below unboxes the looked-up value.
        String functionName = spec.getFunctionName();

        Integer functionNumber = (Integer) functionHash.get(functionName);
        // rc stays null for cases 0 to 3, so the write functions return null and only the finders
        // return a Record.
        Record rc = null;
        // Each case calls exactly one method and passes the arguments through in the order that
        // method expects: record, connection, spec.
        switch (functionNumber.intValue()) {
			case 0: //Create
			{
				Create(ir, con, spec);
				break;
			}
			
			case 1: //Remove
			{
				Remove(ir, con, spec);
				break;
			}
			
			case 2: //Store
			{
				Store(ir, con, spec);
				break;
			}
			
			case 3: //StoreUsingOCC
			{
				StoreUsingOCC(ir, con, spec);
				break;
			}

			// Cases 4 to 9 are all finders, and each one assigns its Record to rc.
			case 4: //FindByPrimaryKey
			{
				rc = FindByPrimaryKey(ir, con, spec);
				break;
			}
			
			case 5: //FindByPrimaryKeyForUpdate
			{
				rc = FindByPrimaryKeyForUpdate(ir, con, spec);
				break;
			}
			
			case 6: //findDmFCPortsByDmStorageControllerKey_Local
			{
				rc = findDmFCPortsByDmStorageControllerKey_Local(ir, con, spec);
				break;
			}
			
			case 7: //findDmFCPortsByDmStorageControllerKey_LocalForUpdate
			{
				rc = findDmFCPortsByDmStorageControllerKey_LocalForUpdate(ir, con, spec);
				break;
			}
			case 8: //findDmfcportByDmssistorageprocessorsystemKey_Local
			{
				rc = findDmfcportByDmssistorageprocessorsystemKey_Local(ir, con, spec);
				break;
			}
			
			case 9: //findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate
			{
				rc = findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate(ir, con, spec);
				break;
			}
			

		}
        // Returns the finder's Record, or null after a write function.
        return rc;
        }
	}

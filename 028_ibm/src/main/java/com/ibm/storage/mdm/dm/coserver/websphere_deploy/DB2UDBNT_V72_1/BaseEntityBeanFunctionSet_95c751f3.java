/*
 * Serves as the WebSphere data-access function set for the BaseEntity bean. execute looks up the
 * interaction spec's function name in functionHash and calls the matching method with the input
 * record and the connection. The four write methods bind record slots into a single-table
 * statement on DMEJB.BASEENTITY and raise DataStoreAdapterException when SQL fails or no row is
 * affected. The four finders run ROWS, with or without a WHERE clause, and pass the open result
 * set to createCCIRecord. Writers hand their statement back through returnPreparedStatement in a
 * finally block, while finders hand it back only when preparing or running the query fails.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Reads and writes the BaseEntity rows (DMEJB.BASEENTITY), the root of every device-manager entity.
 * Its finders answer entities of any type: each row carries the base columns (1 key,
 * 2 CIMOBJECTPATH, 3 DISCRIM_BASEENTITY) and the columns of every type's table, joined on
 * DMPRIMARYKEY, at the positions the adaptor binding's composite extractors read; the
 * discriminator chooses the extractor.
 */
public class BaseEntityBeanFunctionSet_95c751f3 extends WSResourceAdapterBase implements DataAccessFunctionSet {

	/** The whole row of an entity of any type. */
	private static final String ROWS = "SELECT"
			+ " T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORT, T2.NAMESPACE, T2.IPADDRESS,"
			+ " T2.SLPATTRIBUTES, T2.INDICATIONPORT, T2.USERNAME, T2.PASSWORD, T2.PROTOCOL, T2.SOFTWARELEVEL,"
			+ " T5.NAME, T5.DMSSI_DMPRIMARYKEY, T4.REMOVALCONDITIONS, T4.REMOVABLE, T4.REPLACEABLE, T4.HOTSWAPPABLE,"
			+ " T4.HEIGHT, T4.WIDTH, T4.WEIGHT, T4.TAG, T4.ELEMENTNAME, T4.MANUFACTURER,"
			+ " T4.MODEL, T4.OTHERIDENTIFYINGINFO, T4.POWEREDON, T4.NAME, T4.DEPTH, T4.CANBEFRUED,"
			+ " T4.DMSTORAGECONTROLLERPK, T4.LOCATION, T4.DDMCAP, T4.DDMSPEED, T4.RANKID, T9.BLOCKSIZE,"
			+ " T9.CAPACITY, T9.CONSUMABLEBLOCKS, T9.ENABLEDSTATUS, T9.NAME, T9.NATIVESTATUS, T9.NUMBEROFBLOCKS,"
			+ " T9.POOLNAME, T9.REQUESTEDSTATUS, T9.DEVICEID, T9.SYSTEMNAME, T9.ELEMENTNAME, T9.POOLID,"
			+ " T9.MODE1, T9.DMSVC_DMPRIMARYKEY, T9.DMSVCPOOL_DMPRIMARYKEY, T10.CAPACITY, T10.UNITS, T10.ENABLEDSTATUS,"
			+ " T10.REQUESTEDSTATUS, T10.PACKAGEREDUNDANCY, T10.DATAREDUNDANCY, T10.ISASSIGNED, T10.NAMEFORMAT, T10.NAME,"
			+ " T10.ELEMENTNAME, T10.DMSTORAGEPOOL_DMPRIMARYKEY, T10.DEVICEID, T10.SYSTEMNAME, T10.DMSSI_DMPRIMARYKEY, T10.BLOCKSIZE,"
			+ " T10.CONSUMABLEBLOCKS, T10.GROUPNAME, T10.GROUPID, T10.NATIVESTATUS, T10.NUMBEROFBLOCKS, T10.POOLID,"
			+ " T10.THROTTLE, T10.TYPE1, T10.LUNID, T10.NODEWWN, T10.PORTWWN, T10.VENDOR,"
			+ " T10.PRODUCT, T10.STATE1, T10.DMSFS_DMPRIMARYKEY, T10.SIZEALLOCATED, T10.DMSFS_DMPRIMARYKEY5, T10.ID,"
			+ " T10.VS, T10.LSS, T10.VOLNUMBER, T8.NAME, T8.STATUS, T8.SYSTEMNAME,"
			+ " T8.DEVICEID, T8.WWNN, T8.WWPN, T8.WWPNPATHCOUNT, T8.ENABLEDSTATUS, T8.REQUESTEDSTATUS,"
			+ " T8.SERIAL, T8.VENDOR, T8.DMSVC_DMPRIMARYKEY, T3.PORTTYPE, T3.PERMANENTADDRESS, T3.DEVICEID,"
			+ " T3.STATUS, T3.NAME, T3.SYSTEMNAME, T3.DMSTORAGECONTROLLER_DMPRIMAR11, T3.DMSSISTORAGEPROCESSORSYSTEM_13, T6.VENDOR,"
			+ " T6.TYPE1, T6.MODEL, T6.SERIAL, T6.ENABLEDSTATUS, T6.REQUESTEDSTATUS, T6.IPADDRESS,"
			+ " T6.ELEMENTNAME, T6.CIMOM, T6.CODELEVEL, T6.CACHE1, T6.NVS, T6.WWN,"
			+ " T6.MTMS, T6.WWN2, T6.ALLOCATEDCAPACITY, T6.AVAILABLECAPACITY, T6.BACKENDSTORAGECAPACITY, T6.POOLCAPACITY,"
			+ " T6.NAME, T6.TIMEZONE, T7.TOTALMANAGEDSPACE, T7.POOLID, T7.PRIMORDIAL, T7.REMAININGMANAGEDSPACE,"
			+ " T7.STATUS, T7.ELEMENTNAME, T7.CAPELEMENTNAME, T7.ELEMENTTYPE, T7.DELTARESDEF, T7.DELTARESMAX,"
			+ " T7.DELTARESMIN, T7.PACKREDUNDANCYDEF, T7.PACKREDUNDANCYMAX, T7.PACKREDUNDANCYMIN, T7.DATAREDUNDANCYDEF, T7.DATAREDUNDANCYMAX,"
			+ " T7.DATAREDUNDANCYMIN, T7.REDUNDANCY, T7.DMSTORAGECONTROLLER_DMPRIMAR16, T7.CAPACITY, T7.FREE1, T7.ID,"
			+ " T7.VOLUMES1, T7.RANKID, T7.LSS, T7.BASEDON, T7.STORAGETYPE, T7.EXTENTSIZE,"
			+ " T7.NAME, T7.NATIVESTATUS, T7.NUMBEROFBACKENDVOLUMES, T7.NUMBEROFSTORAGEVOLUMES, T7.INSTANCEID"
			+ " FROM DMEJB.BASEENTITY T1"
			+ " LEFT OUTER JOIN DMEJB.DMCIMOM T2 ON T1.DMPRIMARYKEY = T2.DMPRIMARYKEY"
			+ " LEFT OUTER JOIN DMEJB.DMFCPORT T3 ON T1.DMPRIMARYKEY = T3.DMPRIMARYKEY"
			+ " LEFT OUTER JOIN DMEJB.DMPHYSICALPACKAGE T4 ON T1.DMPRIMARYKEY = T4.DMPRIMARYKEY"
			+ " LEFT OUTER JOIN DMEJB.DMSSISTORAGEPROCESSORSYSTEM T5 ON T1.DMPRIMARYKEY = T5.DMPRIMARYKEY"
			+ " LEFT OUTER JOIN DMEJB.DMSTORAGECONTROLLER T6 ON T1.DMPRIMARYKEY = T6.DMPRIMARYKEY"
			+ " LEFT OUTER JOIN DMEJB.DMSTORAGEPOOL T7 ON T1.DMPRIMARYKEY = T7.DMPRIMARYKEY"
			+ " LEFT OUTER JOIN DMEJB.DMSVCBACKENDCONTROLLER T8 ON T1.DMPRIMARYKEY = T8.DMPRIMARYKEY"
			+ " LEFT OUTER JOIN DMEJB.DMSVCMDISK T9 ON T1.DMPRIMARYKEY = T9.DMPRIMARYKEY"
			+ " LEFT OUTER JOIN DMEJB.DMVOLUME T10 ON T1.DMPRIMARYKEY = T10.DMPRIMARYKEY";

	/**
	 * Maps each function name to its case number in execute.
	 */
	private HashMap functionHash = new HashMap(8);

	/**
	 * Inserts the base row: slot 0 key, slot 1 object path.
	 */
	public void Create(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		// Declared outside the try so the finally block can hand the statement back even when
		// binding or the update throws.
		PreparedStatement ps = null;
		try {
			// The discriminator is fixed to the literal BaseEntity, so a row inserted here reads
			// back as a plain base entity; only key and object path come from the record.
			ps = prepareStatement(mc, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, 'BaseEntity')");
			String value0 = (String) ir.get(0);
			// A null value is bound as SQL NULL of type VARCHAR rather than skipped, so both
			// placeholders are always filled.
			if (value0 != null) {
				ps.setString(1, value0);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			String value1 = (String) ir.get(1);
			if (value1 != null) {
				ps.setString(2, value1);
			} else {
				ps.setNull(2, java.sql.Types.VARCHAR);
			}
			// Zero affected rows is reported as a DataStoreAdapterException wrapping
			// NoSuchEntityException, the same form Remove and Store use.
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (SQLException ex) {
			// Any SQLException from preparing, binding or executing is wrapped in the same
			// DSA_ERROR exception.
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			// Runs on success and failure alike, so the statement goes back whenever
			// prepareStatement returned one.
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch (SQLException ex) {
				// a failure returning the statement must not replace the outcome
			}
		}
	}

	/**
	 * Deletes the base row by key (slot 0).
	 */
	public void Remove(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		try {
			// Deletes only the base row; rows with the same key in the joined type tables are not
			// touched by this statement.
			ps = prepareStatement(mc, "DELETE FROM DMEJB.BASEENTITY WHERE DMPRIMARYKEY = ?");
			String value0 = (String) ir.get(0);
			if (value0 != null) {
				ps.setString(1, value0);
			} else {
				// DMPRIMARYKEY = NULL matches no row under SQL comparison rules, so a null key
				// ends in the no-entity exception below.
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (SQLException ex) {
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch (SQLException ex) {
				// a failure returning the statement must not replace the outcome
			}
		}
	}

	/**
	 * Writes the object path (slot 1) of the row with the key in slot 0.
	 */
	public void Store(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		try {
			// Only the object path is written; this class changes neither the key nor the
			// discriminator after Create.
			ps = prepareStatement(mc, "UPDATE DMEJB.BASEENTITY SET CIMOBJECTPATH = ? WHERE DMPRIMARYKEY = ?");
			// Binding runs in reverse record order: slot 1 fills the SET placeholder and slot 0
			// the WHERE placeholder, so swapping them would write the key into CIMOBJECTPATH and
			// match no row.
			String value0 = (String) ir.get(1);
			if (value0 != null) {
				ps.setString(1, value0);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			String value1 = (String) ir.get(0);
			if (value1 != null) {
				ps.setString(2, value1);
			} else {
				ps.setNull(2, java.sql.Types.VARCHAR);
			}
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (SQLException ex) {
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch (SQLException ex) {
				// a failure returning the statement must not replace the outcome
			}
		}
	}

	/**
	 * Writes the row as Store does.
	 */
	public void StoreUsingOCC(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		try {
			// Uses the same statement and binding as Store, slot 1 to SET and slot 0 to WHERE; no
			// version column is read or compared here.
			ps = prepareStatement(mc, "UPDATE DMEJB.BASEENTITY SET CIMOBJECTPATH = ? WHERE DMPRIMARYKEY = ?");
			String value0 = (String) ir.get(1);
			if (value0 != null) {
				ps.setString(1, value0);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			String value1 = (String) ir.get(0);
			if (value1 != null) {
				ps.setString(2, value1);
			} else {
				ps.setNull(2, java.sql.Types.VARCHAR);
			}
			if (ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (SQLException ex) {
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch (SQLException ex) {
				// a failure returning the statement must not replace the outcome
			}
		}
	}

	/**
	 * The entity, of any type, whose object path is in slot 0.
	 */
	public Record FindByCIMObjectPath(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// The WHERE clause is appended to the shared column list, so createCCIRecord gets the
			// same column layout from every finder.
			ps = prepareStatement(mc, ROWS
			+ " WHERE T1.CIMOBJECTPATH = ?");
			String key = (String) ir.get(0);
			// A null path binds NULL, which matches no row, so the result is empty rather than an
			// error.
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
			// Hands the statement back before rethrowing because no result set will use it; ps is
			// still null if prepareStatement itself failed.
			returnStatementQuietly(mc, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		// On success the statement is not handed back here; the result set stays open for
		// createCCIRecord to read.
		return createCCIRecord(mc, rs);
	}

	/**
	 * Every entity, of any type.
	 */
	public Record FindAll(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// With no WHERE clause this gives one row per base entity. Because every join is a
			// left outer join, the columns of each type table with no row for that key come back
			// null.
			ps = prepareStatement(mc, ROWS);
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
			returnStatementQuietly(mc, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(mc, rs);
	}

	/**
	 * The entity, of any type, whose key is in slot 0; no match gives an empty result.
	 */
	public Record FindByPrimaryKey(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = prepareStatement(mc, ROWS
			+ " WHERE T1.DMPRIMARYKEY = ?");
			String key = (String) ir.get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
			returnStatementQuietly(mc, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(mc, rs);
	}

	/**
	 * Runs the FindByPrimaryKey query.
	 */
	public Record FindByPrimaryKeyForUpdate(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Uses the same statement text as FindByPrimaryKey, with no locking clause added to
			// the SQL.
			ps = prepareStatement(mc, ROWS
			+ " WHERE T1.DMPRIMARYKEY = ?");
			String key = (String) ir.get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
			returnStatementQuietly(mc, ps);
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(mc, rs);
	}

	/**
	 * Shared by the finders' failure paths: it tolerates a null statement and drops any
	 * SQLException from the return, so the original error is the one thrown.
	 */
	private void returnStatementQuietly(Object con, PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (SQLException e) {
		}
	}

	/**
	 * Each number must match a case label in execute; a name added here without a case would make
	 * execute return null without doing anything.
	 */
	public BaseEntityBeanFunctionSet_95c751f3() {
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindByCIMObjectPath", new Integer(4));
		functionHash.put("FindAll", new Integer(5));
		functionHash.put("FindByPrimaryKey", new Integer(6));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
	}

	/**
	 * Executes the function the interactionSpec names.
	 */
	public Record execute(WSInteractionSpec interactionSpec, IndexedRecord ir, Object mc) throws ResourceException {

		// An unknown name makes functionHash.get return null, and the unboxing call then throws
		// NullPointerException rather than a ResourceException.
		String functionName = interactionSpec.getFunctionName();
		// Stays null for the four write functions; only the finders set it.
		Record returnRecord = null;
		switch (((Integer) functionHash.get(functionName)).intValue()) {
		case (0):
			Create(ir, mc, interactionSpec);
			break;
		case (1):
			Remove(ir, mc, interactionSpec);
			break;
		case (2):
			Store(ir, mc, interactionSpec);
			break;
		case (3):
			StoreUsingOCC(ir, mc, interactionSpec);
			break;
		case (4):
			returnRecord = FindByCIMObjectPath(ir, mc, interactionSpec);
			break;
		case (5):
			returnRecord = FindAll(ir, mc, interactionSpec);
			break;
		case (6):
			returnRecord = FindByPrimaryKey(ir, mc, interactionSpec);
			break;
		case (7):
			returnRecord = FindByPrimaryKeyForUpdate(ir, mc, interactionSpec);
			break;
		}
		return returnRecord;
	}
}

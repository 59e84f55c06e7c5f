/*
 * Maps a volume entity tagged with the discriminator DMESSVOL onto two tables, BASEENTITY and
 * DMVOLUME, that share the DMPRIMARYKEY column. execute looks up the interaction's function name
 * in functionHash and dispatches to one of nine methods: four that write (an insert, a delete and
 * two update forms) and five that read. Methods that need input read it positionally from the
 * IndexedRecord, using the list index as the field number. Statements come from the inherited
 * prepareStatement and go back through returnPreparedStatement. Writes touch BASEENTITY before
 * DMVOLUME, and reads join both tables and wrap the ResultSet as a CCI record through
 * createCCIRecord.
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
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Extends the adapter base for its statement helpers and implements DataAccessFunctionSet so the
 * adapter can call execute by function name; instances hold no state beyond the fixed dispatch
 * table.
 */
public class DMESSVOLBeanFunctionSet_a6c25691 extends WSResourceAdapterBase implements DataAccessFunctionSet {
	/**
	 * Maps each function name to its case number in execute; the initial capacity of 9 matches the
	 * nine names the constructor adds, and nothing else in the class writes to the table.
	 */
	private HashMap functionHash = new HashMap(9);

	/**
	 * The numbers here must stay in step with the case labels in execute, so adding a function
	 * means adding both an entry here and a case there.
	 */
	public DMESSVOLBeanFunctionSet_a6c25691() {
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindAll", new Integer(4));
		functionHash.put("FindByPrimaryKey", new Integer(5));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
		functionHash.put("findDmvolumeByDmstoragepoolKey_Local", new Integer(7));
		functionHash.put("findDmvolumeByDmstoragepoolKey_LocalForUpdate", new Integer(8));
	}

	/**
	 * Returns the record built by a finder, or null after any of the four write functions, which
	 * produce no output. The name must be one of the nine keys: for an unknown name get returns
	 * null, and intValue then throws NullPointerException before any case runs.
	 */
	public Record execute(WSInteractionSpec spec, IndexedRecord inputRec, Object connection)
			throws ResourceException {
		String functionName = spec.getFunctionName();
		Record outputRec = null;

		// Example: a spec named FindByPrimaryKey maps to 5, so case 5 runs that finder and its
		// result becomes the return value.
		switch (((Integer) functionHash.get(functionName)).intValue()) {
		case 0:
			Create(inputRec, connection, spec);
			break;
		case 1:
			Remove(inputRec, connection, spec);
			break;
		case 2:
			Store(inputRec, connection, spec);
			break;
		case 3:
			StoreUsingOCC(inputRec, connection, spec);
			break;
		case 4:
			outputRec = (Record) FindAll(inputRec, connection, spec);
			break;
		case 5:
			outputRec = (Record) FindByPrimaryKey(inputRec, connection, spec);
			break;
		case 6:
			outputRec = (Record) FindByPrimaryKeyForUpdate(inputRec, connection, spec);
			break;
		case 7:
			outputRec = (Record) findDmvolumeByDmstoragepoolKey_Local(inputRec, connection, spec);
			break;
		case 8:
			outputRec = (Record) findDmvolumeByDmstoragepoolKey_LocalForUpdate(inputRec, connection, spec);
			break;
		}

		return outputRec;
	}

	/**
	 * Inserts the entity in two steps on the same connection: first the BASEENTITY row with the
	 * key, object path and DMESSVOL discriminator, then the DMVOLUME row with the same key. Input
	 * layout: slot 0 key, 1 object path, 2 capacity Float, 3 units, 4 to 7 status and redundancy
	 * Integers, 8 assigned Boolean, 9 name format, 10 name, 11 element name, 12 id, 13 vs, 14 lss,
	 * 15 volume number, 16 storage pool key.
	 */
	public void Create(IndexedRecord dataRec, Object connection, WSInteractionSpec interactionSpec)
			throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");

			// Null fields are bound through setNull with a JDBC type matching the setter used
			// otherwise, VARCHAR for strings; every nullable field below follows the same pattern.
			String data = (String) ((List) dataRec).get(0);
			if (data != null) {
				pstmt.setString(1, data);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}
			// Slot 1 holds the object path, bound to CIMOBJECTPATH.
			data = (String) ((List) dataRec).get(1);
			if (data != null) {
				pstmt.setString(2, data);
			} else {
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			}
			// The discriminator is a constant, so each row inserted here is one that the finders'
			// DISCRIM_BASEENTITY = 'DMESSVOL' filter will match.
			pstmt.setString(3, "DMESSVOL");
			// A zero update count is reported as a missing entity, wrapped as the cause of a
			// DataStoreAdapterException, instead of passing silently.
			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new NoSuchEntityException(), this.getClass());
			// The first statement is handed back before the second is prepared, and pstmt is
			// cleared so that if the next prepareStatement throws, the finally block does not
			// return the same statement a second time.
			returnPreparedStatement(connection, pstmt);
			pstmt = null;
			// Placeholders follow the column list, not the record order: 1 key, 2 to 5 id, vs, lss
			// and volume number, 6 to 15 capacity through element name, 16 storage pool key. The
			// bindings below run out of order, so each index pairs a record slot with its column;
			// for example record slot 12 (id) goes to placeholder 2.
			pstmt = (PreparedStatement) prepareStatement(connection,
					"INSERT INTO DMEJB.DMVOLUME (DMPRIMARYKEY, ID, VS, LSS, VOLNUMBER, CAPACITY, UNITS, ENABLEDSTATUS, REQUESTEDSTATUS, PACKAGEREDUNDANCY, DATAREDUNDANCY, ISASSIGNED, NAMEFORMAT, NAME, ELEMENTNAME, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

			// Slot 0 is read again so the DMVOLUME row carries the same key as its BASEENTITY row.
			String primaryKey = (String) ((List) dataRec).get(0);
			if (primaryKey != null) {
				pstmt.setString(1, primaryKey);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}

			// An absent capacity binds as REAL, the type that matches setFloat.
			Float capacity = (Float) ((List) dataRec).get(2);
			if (capacity != null) {
				pstmt.setFloat(6, capacity.floatValue());
			} else {
				pstmt.setNull(6, java.sql.Types.REAL);
			}

			String units = (String) ((List) dataRec).get(3);
			if (units != null) {
				pstmt.setString(7, units);
			} else {
				pstmt.setNull(7, java.sql.Types.VARCHAR);
			}

			Integer enabledStatus = (Integer) ((List) dataRec).get(4);
			if (enabledStatus != null) {
				pstmt.setInt(8, enabledStatus.intValue());
			} else {
				pstmt.setNull(8, java.sql.Types.INTEGER);
			}

			Integer requestedStatus = (Integer) ((List) dataRec).get(5);
			if (requestedStatus != null) {
				pstmt.setInt(9, requestedStatus.intValue());
			} else {
				pstmt.setNull(9, java.sql.Types.INTEGER);
			}

			Integer packageRedundancy = (Integer) ((List) dataRec).get(6);
			if (packageRedundancy != null) {
				pstmt.setInt(10, packageRedundancy.intValue());
			} else {
				pstmt.setNull(10, java.sql.Types.INTEGER);
			}

			Integer dataRedundancy = (Integer) ((List) dataRec).get(7);
			if (dataRedundancy != null) {
				pstmt.setInt(11, dataRedundancy.intValue());
			} else {
				pstmt.setNull(11, java.sql.Types.INTEGER);
			}

			// ISASSIGNED is stored as SMALLINT 1/0
			Boolean isassigned = (Boolean) ((List) dataRec).get(8);
			// Unlike the other slots, slot 8 has no null branch, so the record must carry a
			// Boolean here; a null would fail on booleanValue before the insert runs.
			pstmt.setShort(12, (isassigned.booleanValue()) ? (short) 1 : (short) 0);

			Integer nameFormat = (Integer) ((List) dataRec).get(9);
			if (nameFormat != null) {
				pstmt.setInt(13, nameFormat.intValue());
			} else {
				pstmt.setNull(13, java.sql.Types.INTEGER);
			}

			String name = (String) ((List) dataRec).get(10);
			if (name != null) {
				pstmt.setString(14, name);
			} else {
				pstmt.setNull(14, java.sql.Types.VARCHAR);
			}

			String elementName = (String) ((List) dataRec).get(11);
			if (elementName != null) {
				pstmt.setString(15, elementName);
			} else {
				pstmt.setNull(15, java.sql.Types.VARCHAR);
			}

			String id = (String) ((List) dataRec).get(12);
			if (id != null) {
				pstmt.setString(2, id);
			} else {
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			}

			String vs = (String) ((List) dataRec).get(13);
			if (vs != null) {
				pstmt.setString(3, vs);
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}

			String lss = (String) ((List) dataRec).get(14);
			if (lss != null) {
				pstmt.setString(4, lss);
			} else {
				pstmt.setNull(4, java.sql.Types.VARCHAR);
			}

			Integer volNumber = (Integer) ((List) dataRec).get(15);
			if (volNumber != null) {
				pstmt.setInt(5, volNumber.intValue());
			} else {
				pstmt.setNull(5, java.sql.Types.INTEGER);
			}

			// Slot 16 links the volume to its storage pool; the two pool finders search
			// DMSTORAGEPOOL_DMPRIMARYKEY for this value.
			String dmstoragepoolKey = (String) ((List) dataRec).get(16);
			if (dmstoragepoolKey != null) {
				pstmt.setString(16, dmstoragepoolKey);
			} else {
				pstmt.setNull(16, java.sql.Types.VARCHAR);
			}

			// Same zero-count check as the first insert, applied to the DMVOLUME row.
			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new NoSuchEntityException(), this.getClass());

		} catch (SQLException sqlEx) {
			// Any SQLException from preparing, binding or running either statement is wrapped
			// under the DSA_ERROR key; the finally block still runs and hands back whichever
			// statement is held.
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		} finally {
			// Returns the statement still held on every exit path; a failure while returning it is
			// ignored so it cannot replace an exception already in flight.
			try {
				if (pstmt != null) {
					returnPreparedStatement(connection, pstmt);
				}
			} catch (SQLException sqlEx2) {
			}
		}

	}

	/**
	 * Deletes the entity by the key in record slot 0, first from BASEENTITY and then from
	 * DMVOLUME, with the same prepare, return and clear sequence as Create. Each delete must
	 * remove at least one row, otherwise a NoSuchEntityException is wrapped and thrown; when the
	 * first delete finds no row the second never runs.
	 */
	public void Remove(IndexedRecord dataRec, Object connection, WSInteractionSpec interactionSpec)
			throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
			String data = (String) ((List) dataRec).get(0);
			if (data != null) {
				pstmt.setString(1, data);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}
			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new NoSuchEntityException(), this.getClass());
			returnPreparedStatement(connection, pstmt);
			// Cleared for the same reason as in Create: a throw from the next prepareStatement
			// must not lead the finally block to return this statement twice.
			pstmt = null;
			pstmt = (PreparedStatement) prepareStatement(connection,
					"DELETE FROM DMEJB.DMVOLUME  WHERE DMPRIMARYKEY = ?");
			String primaryKey = (String) ((List) dataRec).get(0);
			if (primaryKey != null) {
				pstmt.setString(1, primaryKey);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}
			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new NoSuchEntityException(), this.getClass());

		} catch (SQLException sqlEx) {
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		} finally {
			try {
				if (pstmt != null) {
					returnPreparedStatement(connection, pstmt);
				}
			} catch (SQLException sqlEx2) {
			}
		}

	}

	/**
	 * Rewrites both rows of an existing entity from a record laid out as Create reads it.
	 * BASEENTITY gets the object path and the discriminator reset to DMESSVOL, and DMVOLUME gets
	 * all fifteen data columns. The key in slot 0 appears only in the WHERE clauses, so the key
	 * itself does not change, and a count of zero from either update means no such entity.
	 */
	public void Store(IndexedRecord dataRec, Object connection, WSInteractionSpec interactionSpec)
			throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
			// Slot 0 binds the third placeholder because the key sits in the WHERE clause after
			// the two SET values.
			String data = (String) ((List) dataRec).get(0);
			if (data != null) {
				pstmt.setString(3, data);
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}
			data = (String) ((List) dataRec).get(1);
			if (data != null) {
				pstmt.setString(1, data);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}

			pstmt.setString(2, "DMESSVOL");

			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new NoSuchEntityException(), this.getClass());
			returnPreparedStatement(connection, pstmt);
			pstmt = null;
			// Placeholders here are one lower than in the insert because the key moved to the end:
			// 1 to 4 id, vs, lss and volume number, 5 to 14 capacity through element name, 15
			// storage pool key, 16 the key in WHERE.
			pstmt = (PreparedStatement) prepareStatement(connection,
					"UPDATE DMEJB.DMVOLUME  SET ID = ?, VS = ?, LSS = ?, VOLNUMBER = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");

			String primaryKey = (String) ((List) dataRec).get(0);
			if (primaryKey != null) {
				pstmt.setString(16, primaryKey);
			} else {
				pstmt.setNull(16, java.sql.Types.VARCHAR);
			}

			Float capacity = (Float) ((List) dataRec).get(2);
			if (capacity != null) {
				pstmt.setFloat(5, capacity.floatValue());
			} else {
				pstmt.setNull(5, java.sql.Types.REAL);
			}

			String units = (String) ((List) dataRec).get(3);
			if (units != null) {
				pstmt.setString(6, units);
			} else {
				pstmt.setNull(6, java.sql.Types.VARCHAR);
			}

			Integer enabledStatus = (Integer) ((List) dataRec).get(4);
			if (enabledStatus != null) {
				pstmt.setInt(7, enabledStatus.intValue());
			} else {
				pstmt.setNull(7, java.sql.Types.INTEGER);
			}

			Integer requestedStatus = (Integer) ((List) dataRec).get(5);
			if (requestedStatus != null) {
				pstmt.setInt(8, requestedStatus.intValue());
			} else {
				pstmt.setNull(8, java.sql.Types.INTEGER);
			}

			Integer packageRedundancy = (Integer) ((List) dataRec).get(6);
			if (packageRedundancy != null) {
				pstmt.setInt(9, packageRedundancy.intValue());
			} else {
				pstmt.setNull(9, java.sql.Types.INTEGER);
			}

			Integer dataRedundancy = (Integer) ((List) dataRec).get(7);
			if (dataRedundancy != null) {
				pstmt.setInt(10, dataRedundancy.intValue());
			} else {
				pstmt.setNull(10, java.sql.Types.INTEGER);
			}

			// ISASSIGNED is stored as SMALLINT 1/0
			Boolean isassigned = (Boolean) ((List) dataRec).get(8);
			// Slot 8 again needs a non-null Boolean, bound to placeholder 11.
			pstmt.setShort(11, (isassigned.booleanValue()) ? (short) 1 : (short) 0);

			Integer nameFormat = (Integer) ((List) dataRec).get(9);
			if (nameFormat != null) {
				pstmt.setInt(12, nameFormat.intValue());
			} else {
				pstmt.setNull(12, java.sql.Types.INTEGER);
			}

			String name = (String) ((List) dataRec).get(10);
			if (name != null) {
				pstmt.setString(13, name);
			} else {
				pstmt.setNull(13, java.sql.Types.VARCHAR);
			}

			String elementName = (String) ((List) dataRec).get(11);
			if (elementName != null) {
				pstmt.setString(14, elementName);
			} else {
				pstmt.setNull(14, java.sql.Types.VARCHAR);
			}

			String id = (String) ((List) dataRec).get(12);
			if (id != null) {
				pstmt.setString(1, id);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}

			String vs = (String) ((List) dataRec).get(13);
			if (vs != null) {
				pstmt.setString(2, vs);
			} else {
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			}

			String lss = (String) ((List) dataRec).get(14);
			if (lss != null) {
				pstmt.setString(3, lss);
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}

			Integer volNumber = (Integer) ((List) dataRec).get(15);
			if (volNumber != null) {
				pstmt.setInt(4, volNumber.intValue());
			} else {
				pstmt.setNull(4, java.sql.Types.INTEGER);
			}

			String dmstoragepoolKey = (String) ((List) dataRec).get(16);
			if (dmstoragepoolKey != null) {
				pstmt.setString(15, dmstoragepoolKey);
			} else {
				pstmt.setNull(15, java.sql.Types.VARCHAR);
			}

			// Reaching this point means the BASEENTITY update matched a row, so zero here means no
			// DMVOLUME row carries the key.
			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new NoSuchEntityException(), this.getClass());

		} catch (SQLException sqlEx) {
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		} finally {
			try {
				if (pstmt != null) {
					returnPreparedStatement(connection, pstmt);
				}
			} catch (SQLException sqlEx2) {
			}
		}

	}

	/**
	 * Issues the same two updates as Store, with identical SQL and bindings, matching each row by
	 * key only.
	 */
	public void StoreUsingOCC(IndexedRecord dataRec, Object connection, WSInteractionSpec interactionSpec)
			throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
			String data = (String) ((List) dataRec).get(0);
			if (data != null) {
				pstmt.setString(3, data);
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}
			data = (String) ((List) dataRec).get(1);
			if (data != null) {
				pstmt.setString(1, data);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}
			interactionSpec.getOldRecord();
			pstmt.setString(2, "DMESSVOL");

			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new NoSuchEntityException(), this.getClass());
			returnPreparedStatement(connection, pstmt);
			pstmt = null;
			pstmt = (PreparedStatement) prepareStatement(connection,
					"UPDATE DMEJB.DMVOLUME  SET ID = ?, VS = ?, LSS = ?, VOLNUMBER = ?, CAPACITY = ?, UNITS = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, PACKAGEREDUNDANCY = ?, DATAREDUNDANCY = ?, ISASSIGNED = ?, NAMEFORMAT = ?, NAME = ?, ELEMENTNAME = ?, DMSTORAGEPOOL_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?");

			String primaryKey = (String) ((List) dataRec).get(0);
			if (primaryKey != null) {
				pstmt.setString(16, primaryKey);
			} else {
				pstmt.setNull(16, java.sql.Types.VARCHAR);
			}

			Float capacity = (Float) ((List) dataRec).get(2);
			if (capacity != null) {
				pstmt.setFloat(5, capacity.floatValue());
			} else {
				pstmt.setNull(5, java.sql.Types.REAL);
			}

			String units = (String) ((List) dataRec).get(3);
			if (units != null) {
				pstmt.setString(6, units);
			} else {
				pstmt.setNull(6, java.sql.Types.VARCHAR);
			}

			Integer enabledStatus = (Integer) ((List) dataRec).get(4);
			if (enabledStatus != null) {
				pstmt.setInt(7, enabledStatus.intValue());
			} else {
				pstmt.setNull(7, java.sql.Types.INTEGER);
			}

			Integer requestedStatus = (Integer) ((List) dataRec).get(5);
			if (requestedStatus != null) {
				pstmt.setInt(8, requestedStatus.intValue());
			} else {
				pstmt.setNull(8, java.sql.Types.INTEGER);
			}

			Integer packageRedundancy = (Integer) ((List) dataRec).get(6);
			if (packageRedundancy != null) {
				pstmt.setInt(9, packageRedundancy.intValue());
			} else {
				pstmt.setNull(9, java.sql.Types.INTEGER);
			}

			Integer dataRedundancy = (Integer) ((List) dataRec).get(7);
			if (dataRedundancy != null) {
				pstmt.setInt(10, dataRedundancy.intValue());
			} else {
				pstmt.setNull(10, java.sql.Types.INTEGER);
			}

			// ISASSIGNED is stored as SMALLINT 1/0
			Boolean isassigned = (Boolean) ((List) dataRec).get(8);
			pstmt.setShort(11, (isassigned.booleanValue()) ? (short) 1 : (short) 0);

			Integer nameFormat = (Integer) ((List) dataRec).get(9);
			if (nameFormat != null) {
				pstmt.setInt(12, nameFormat.intValue());
			} else {
				pstmt.setNull(12, java.sql.Types.INTEGER);
			}

			String name = (String) ((List) dataRec).get(10);
			if (name != null) {
				pstmt.setString(13, name);
			} else {
				pstmt.setNull(13, java.sql.Types.VARCHAR);
			}

			String elementName = (String) ((List) dataRec).get(11);
			if (elementName != null) {
				pstmt.setString(14, elementName);
			} else {
				pstmt.setNull(14, java.sql.Types.VARCHAR);
			}

			String id = (String) ((List) dataRec).get(12);
			if (id != null) {
				pstmt.setString(1, id);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}

			String vs = (String) ((List) dataRec).get(13);
			if (vs != null) {
				pstmt.setString(2, vs);
			} else {
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			}

			String lss = (String) ((List) dataRec).get(14);
			if (lss != null) {
				pstmt.setString(3, lss);
			} else {
				pstmt.setNull(3, java.sql.Types.VARCHAR);
			}

			Integer volNumber = (Integer) ((List) dataRec).get(15);
			if (volNumber != null) {
				pstmt.setInt(4, volNumber.intValue());
			} else {
				pstmt.setNull(4, java.sql.Types.INTEGER);
			}

			String dmstoragepoolKey = (String) ((List) dataRec).get(16);
			if (dmstoragepoolKey != null) {
				pstmt.setString(15, dmstoragepoolKey);
			} else {
				pstmt.setNull(15, java.sql.Types.VARCHAR);
			}

			// A zero count on DMVOLUME raises the same wrapped NoSuchEntityException as in Store.
			if (pstmt.executeUpdate() == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new NoSuchEntityException(), this.getClass());

		} catch (SQLException sqlEx) {
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		} finally {
			try {
				if (pstmt != null) {
					returnPreparedStatement(connection, pstmt);
				}
			} catch (SQLException sqlEx2) {
			}
		}

	}

	/**
	 * Selects every joined BASEENTITY and DMVOLUME pair whose discriminator is DMESSVOL; no input
	 * is read, so dataRec may be empty. Columns come back as key, object path, discriminator, then
	 * the volume fields, and finally a second copy of the key from DMVOLUME, nineteen in all, one
	 * more than the other finders return.
	 */
	public Record FindAll(IndexedRecord dataRec, Object connection, WSInteractionSpec interactionSpec)
			throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"CAPACITY\",  q2.\"UNITS\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"PACKAGEREDUNDANCY\",  q2.\"DATAREDUNDANCY\",  q2.\"ISASSIGNED\",  q2.\"NAMEFORMAT\",  q2.\"NAME\",  q2.\"ELEMENTNAME\",  q2.\"DMSTORAGEPOOL_DMPRIMARYKEY\",  q2.\"ID\",  q2.\"VS\",  q2.\"LSS\",  q2.\"VOLNUMBER\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMVOLUME q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESSVOL')");
			// On success the result set goes to createCCIRecord and the statement is not handed
			// back in this method; only the failure path returns it.
			rs = pstmt.executeQuery();
		} catch (SQLException sqlEx) {
			// If prepareStatement itself threw, pstmt is still null, which returnStatementQuietly
			// accepts.
			returnStatementQuietly(connection, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		}
		return (Record) createCCIRecord(connection, rs);

	}

	/**
	 * Looks up one entity by the key in slot 0, joining both tables and filtering on DMESSVOL, so
	 * a key that belongs to another discriminator gives an empty result rather than an error. The
	 * eighteen columns start with key, object path and discriminator, then follow Create's record
	 * from slot 2, except that the storage pool key comes before id, vs, lss and volume number;
	 * capacity, slot 2 on input, is column 4 here.
	 */
	public Record FindByPrimaryKey(IndexedRecord dataRec, Object connection, WSInteractionSpec interactionSpec)
			throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.ID, T2.VS, T2.LSS, T2.VOLNUMBER FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			// A null key binds SQL NULL, and since the comparison DMPRIMARYKEY = NULL is never
			// true, the result is empty.
			String primaryKey = (String) ((List) dataRec).get(0);
			if (primaryKey != null) {
				pstmt.setString(1, primaryKey);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = pstmt.executeQuery();
		} catch (SQLException sqlEx) {
			returnStatementQuietly(connection, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		}
		// Empty or not, the result set is wrapped; no exception is raised for zero rows, so
		// callers tell a miss from a hit by the record.
		return (Record) createCCIRecord(connection, rs);

	}

	/**
	 * Runs the same SQL text and binding as FindByPrimaryKey; it is reached through its own table
	 * entry, case 6.
	 */
	public Record FindByPrimaryKeyForUpdate(IndexedRecord dataRec, Object connection,
			WSInteractionSpec interactionSpec)
					throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.ID, T2.VS, T2.LSS, T2.VOLNUMBER FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String primaryKey = (String) ((List) dataRec).get(0);
			if (primaryKey != null) {
				pstmt.setString(1, primaryKey);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = pstmt.executeQuery();
		} catch (SQLException sqlEx) {
			returnStatementQuietly(connection, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		}
		return (Record) createCCIRecord(connection, rs);

	}

	/**
	 * Returns every DMESSVOL volume whose DMVOLUME row points at the storage pool key in slot 0,
	 * in the same eighteen-column layout as FindByPrimaryKey; zero, one or many rows may come
	 * back, and a null key matches none.
	 */
	public Record findDmvolumeByDmstoragepoolKey_Local(IndexedRecord dataRec, Object connection,
			WSInteractionSpec interactionSpec)
					throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.ID, T2.VS, T2.LSS, T2.VOLNUMBER FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");

			String dmstoragepoolKey = (String) ((List) dataRec).get(0);
			if (dmstoragepoolKey != null) {
				pstmt.setString(1, dmstoragepoolKey);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = pstmt.executeQuery();
		} catch (SQLException sqlEx) {
			returnStatementQuietly(connection, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		}
		return (Record) createCCIRecord(connection, rs);

	}

	/**
	 * Same SQL and binding as findDmvolumeByDmstoragepoolKey_Local, reached through case 8.
	 */
	public Record findDmvolumeByDmstoragepoolKey_LocalForUpdate(IndexedRecord dataRec, Object connection,
			WSInteractionSpec interactionSpec)
					throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = (PreparedStatement) prepareStatement(connection,
					"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.CAPACITY, T2.UNITS, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.PACKAGEREDUNDANCY, T2.DATAREDUNDANCY, T2.ISASSIGNED, T2.NAMEFORMAT, T2.NAME, T2.ELEMENTNAME, T2.DMSTORAGEPOOL_DMPRIMARYKEY, T2.ID, T2.VS, T2.LSS, T2.VOLNUMBER FROM DMEJB.DMVOLUME  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESSVOL' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGEPOOL_DMPRIMARYKEY = ?");

			String dmstoragepoolKey = (String) ((List) dataRec).get(0);
			if (dmstoragepoolKey != null) {
				pstmt.setString(1, dmstoragepoolKey);
			} else {
				pstmt.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = pstmt.executeQuery();
		} catch (SQLException sqlEx) {
			returnStatementQuietly(connection, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", sqlEx,
					this.getClass());
		}
		return (Record) createCCIRecord(connection, rs);

	}

	/**
	 * Hands a statement back on the finders' failure paths, where the caller is about to throw its
	 * own DataStoreAdapterException; a null statement is skipped and any SQLException from
	 * returning it is dropped so it cannot mask that exception.
	 */
	private void returnStatementQuietly(Object connection, PreparedStatement pstmt)
			throws DataStoreAdapterException {
		try {
			if (pstmt != null) {
				returnPreparedStatement(connection, pstmt);
			}
		} catch (SQLException sqlEx2) {
		}
	}

}

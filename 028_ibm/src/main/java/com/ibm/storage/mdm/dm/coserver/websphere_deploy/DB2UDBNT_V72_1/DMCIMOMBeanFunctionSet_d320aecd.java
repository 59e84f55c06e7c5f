/*
 * Persists one entity type split across two tables, DMEJB.BASEENTITY and DMEJB.DMCIMOM, which are
 * joined on DMPRIMARYKEY and told apart by the discriminator value 'DMCIMOM'. execute reads the
 * function name from the interaction spec, maps it through functionHash to an index, and calls the
 * matching method. Write methods run one statement on BASEENTITY and then one on DMCIMOM, reusing
 * a single statement variable. Finder methods wrap their result set with createCCIRecord. In the
 * indexed record, slot 0 is the key, slot 1 is CIMOBJECTPATH, and slots 2 to 10 hold the DMCIMOM
 * columns in table order.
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

public class DMCIMOMBeanFunctionSet_d320aecd extends WSResourceAdapterBase implements DataAccessFunctionSet {

	/**
	 * Maps each operation name to its switch index in execute. The constructor fills it and
	 * execute only reads it, so the two sets of numbers must stay in step.
	 */
	private HashMap functionHash = new HashMap(7);

	/**
	 * Inserts the base row first and the subtype row second. The subtype insert runs only if the
	 * base insert reported at least one row.
	 */
	public void Create(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;

		try {
			// Parameter n takes record slot n-1 here, except the discriminator, which is a
			// constant.
			ps = prepareStatement(mc, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
			String key = (String) ir.get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(1);
			if (key != null) {
				ps.setString(2, key);
			} else {
				ps.setNull(2, java.sql.Types.VARCHAR);
			}
			// The finders filter on this same constant, so any other value would make the row
			// invisible to FindAll and FindByPrimaryKey.
			ps.setString(3, "DMCIMOM");
			int count = ps.executeUpdate();
			// An insert that affects zero rows is reported as NoSuchEntityException, wrapped in
			// DataStoreAdapterException.
			if (count == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
			// The first statement is handed back and ps is cleared before the second prepare. This
			// stops the finally block from returning the same statement twice, including when the
			// second prepare throws.
			returnPreparedStatement(mc, ps);
			ps = null;
			// Slot 0 binds to parameter 1, and slot n binds to parameter n for n from 2 to 10. For
			// example, PORT in slot 2 goes to parameter 2 and SOFTWARELEVEL in slot 10 goes to
			// parameter 10.
			ps = prepareStatement(mc, "INSERT INTO DMEJB.DMCIMOM (DMPRIMARYKEY, PORT, NAMESPACE, IPADDRESS, SLPATTRIBUTES, INDICATIONPORT, USERNAME, PASSWORD, PROTOCOL, SOFTWARELEVEL) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			key = (String) ir.get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			// Slots 2 and 6 hold Integer values; every other slot is cast to String, so a value of
			// the wrong type throws ClassCastException.
			Integer intValue = (Integer) ir.get(2);
			if (intValue != null) {
				ps.setInt(2, intValue.intValue());
			} else {
				ps.setNull(2, java.sql.Types.INTEGER);
			}
			key = (String) ir.get(3);
			if (key != null) {
				ps.setString(3, key);
			} else {
				ps.setNull(3, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(4);
			if (key != null) {
				ps.setString(4, key);
			} else {
				ps.setNull(4, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(5);
			if (key != null) {
				ps.setString(5, key);
			} else {
				// SLPATTRIBUTES is the only string column whose null is typed as LONGVARCHAR
				// rather than VARCHAR.
				ps.setNull(5, java.sql.Types.LONGVARCHAR);
			}
			intValue = (Integer) ir.get(6);
			if (intValue != null) {
				ps.setInt(6, intValue.intValue());
			} else {
				ps.setNull(6, java.sql.Types.INTEGER);
			}
			key = (String) ir.get(7);
			if (key != null) {
				ps.setString(7, key);
			} else {
				ps.setNull(7, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(8);
			if (key != null) {
				ps.setString(8, key);
			} else {
				ps.setNull(8, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(9);
			if (key != null) {
				ps.setString(9, key);
			} else {
				ps.setNull(9, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(10);
			if (key != null) {
				ps.setString(10, key);
			} else {
				ps.setNull(10, java.sql.Types.VARCHAR);
			}
			count = ps.executeUpdate();
			if (count == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (java.sql.SQLException ex) {
			// An SQLException from either statement leaves with the SQL error as its cause. If the
			// subtype insert fails, this method does not undo the base insert that already ran.
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			// Returns whichever statement is still held. An error while returning it is swallowed
			// so that it cannot replace the exception already in flight.
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch(java.sql.SQLException ex) {
				// ignore
			}
		}
	}

	/**
	 * Deletes by the key in slot 0 from BASEENTITY first, then from DMCIMOM. If the base delete
	 * matches nothing, the method throws before the second delete runs.
	 */
	public void Remove(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;

		try {
			// A null key binds SQL NULL, and "= NULL" matches no row, so that case ends in the
			// zero-count exception.
			ps = prepareStatement(mc, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
			String key = (String) ir.get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			int count = ps.executeUpdate();
			if (count == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
			returnPreparedStatement(mc, ps);
			ps = null;
			ps = prepareStatement(mc, "DELETE FROM DMEJB.DMCIMOM  WHERE DMPRIMARYKEY = ?");
			key = (String) ir.get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			count = ps.executeUpdate();
			if (count == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (java.sql.SQLException ex) {
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch(java.sql.SQLException ex) {
				// ignore
			}
		}
	}

	/**
	 * Updates both tables by key. Because the key sits in the WHERE clause, parameter positions
	 * differ from record slots.
	 */
	public void Store(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;

		try {
			// The key from slot 0 fills the last placeholder, which is 3 here and 10 in the second
			// statement. Slot 1 fills placeholder 1.
			ps = prepareStatement(mc, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
			String key = (String) ir.get(0);
			if (key != null) {
				ps.setString(3, key);
			} else {
				ps.setNull(3, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(1);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			// Every store also rewrites the discriminator to the constant the finders expect.
			ps.setString(2, "DMCIMOM");
			int count = ps.executeUpdate();
			if (count == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
			returnPreparedStatement(mc, ps);
			ps = null;
			// Slot n binds to parameter n-1 for n from 2 to 10. For example, PORT in slot 2 goes
			// to parameter 1 and SOFTWARELEVEL in slot 10 goes to parameter 9.
			ps = prepareStatement(mc, "UPDATE DMEJB.DMCIMOM  SET PORT = ?, NAMESPACE = ?, IPADDRESS = ?, SLPATTRIBUTES = ?, INDICATIONPORT = ?, USERNAME = ?, PASSWORD = ?, PROTOCOL = ?, SOFTWARELEVEL = ? WHERE DMPRIMARYKEY = ?");
			key = (String) ir.get(0);
			if (key != null) {
				ps.setString(10, key);
			} else {
				ps.setNull(10, java.sql.Types.VARCHAR);
			}
			Integer intValue = (Integer) ir.get(2);
			if (intValue != null) {
				ps.setInt(1, intValue.intValue());
			} else {
				ps.setNull(1, java.sql.Types.INTEGER);
			}
			key = (String) ir.get(3);
			if (key != null) {
				ps.setString(2, key);
			} else {
				ps.setNull(2, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(4);
			if (key != null) {
				ps.setString(3, key);
			} else {
				ps.setNull(3, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(5);
			if (key != null) {
				ps.setString(4, key);
			} else {
				ps.setNull(4, java.sql.Types.LONGVARCHAR);
			}
			intValue = (Integer) ir.get(6);
			if (intValue != null) {
				ps.setInt(5, intValue.intValue());
			} else {
				ps.setNull(5, java.sql.Types.INTEGER);
			}
			key = (String) ir.get(7);
			if (key != null) {
				ps.setString(6, key);
			} else {
				ps.setNull(6, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(8);
			if (key != null) {
				ps.setString(7, key);
			} else {
				ps.setNull(7, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(9);
			if (key != null) {
				ps.setString(8, key);
			} else {
				ps.setNull(8, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(10);
			if (key != null) {
				ps.setString(9, key);
			} else {
				ps.setNull(9, java.sql.Types.VARCHAR);
			}
			count = ps.executeUpdate();
			if (count == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (java.sql.SQLException ex) {
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch(java.sql.SQLException ex) {
				// ignore
			}
		}
	}

	/**
	 * Runs the same two UPDATE statements with the same bindings as Store.
	 */
	public void StoreUsingOCC(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;

		try {
			ps = prepareStatement(mc, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
			String key = (String) ir.get(0);
			if (key != null) {
				ps.setString(3, key);
			} else {
				ps.setNull(3, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(1);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			// The returned old record is discarded. Both WHERE clauses therefore match on the key
			// alone, and a zero-row update gives the same exception as in Store.
			interactionSpec.getOldRecord();
			ps.setString(2, "DMCIMOM");
			int count = ps.executeUpdate();
			if (count == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
			returnPreparedStatement(mc, ps);
			ps = null;
			ps = prepareStatement(mc, "UPDATE DMEJB.DMCIMOM  SET PORT = ?, NAMESPACE = ?, IPADDRESS = ?, SLPATTRIBUTES = ?, INDICATIONPORT = ?, USERNAME = ?, PASSWORD = ?, PROTOCOL = ?, SOFTWARELEVEL = ? WHERE DMPRIMARYKEY = ?");
			key = (String) ir.get(0);
			if (key != null) {
				ps.setString(10, key);
			} else {
				ps.setNull(10, java.sql.Types.VARCHAR);
			}
			Integer intValue = (Integer) ir.get(2);
			if (intValue != null) {
				ps.setInt(1, intValue.intValue());
			} else {
				ps.setNull(1, java.sql.Types.INTEGER);
			}
			key = (String) ir.get(3);
			if (key != null) {
				ps.setString(2, key);
			} else {
				ps.setNull(2, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(4);
			if (key != null) {
				ps.setString(3, key);
			} else {
				ps.setNull(3, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(5);
			if (key != null) {
				ps.setString(4, key);
			} else {
				ps.setNull(4, java.sql.Types.LONGVARCHAR);
			}
			intValue = (Integer) ir.get(6);
			if (intValue != null) {
				ps.setInt(5, intValue.intValue());
			} else {
				ps.setNull(5, java.sql.Types.INTEGER);
			}
			key = (String) ir.get(7);
			if (key != null) {
				ps.setString(6, key);
			} else {
				ps.setNull(6, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(8);
			if (key != null) {
				ps.setString(7, key);
			} else {
				ps.setNull(7, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(9);
			if (key != null) {
				ps.setString(8, key);
			} else {
				ps.setNull(8, java.sql.Types.VARCHAR);
			}
			key = (String) ir.get(10);
			if (key != null) {
				ps.setString(9, key);
			} else {
				ps.setNull(9, java.sql.Types.VARCHAR);
			}
			count = ps.executeUpdate();
			if (count == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		} catch (java.sql.SQLException ex) {
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		} finally {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch(java.sql.SQLException ex) {
				// ignore
			}
		}
	}

	/**
	 * Returns every DMCIMOM entity by inner-joining the two tables and keeping base rows with the
	 * 'DMCIMOM' discriminator. The input record is not read.
	 */
	public Record FindAll(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// The column order is key, path and discriminator, then the nine DMCIMOM columns. This
			// is the order in which createCCIRecord receives them.
			ps = prepareStatement(mc, "select" + "  q1.\"DMPRIMARYKEY\"," + "  q1.\"CIMOBJECTPATH\"," + "  q1.\"DISCRIM_BASEENTITY\"," + "  q2.\"PORT\"," + "  q2.\"NAMESPACE\","
					+ "  q2.\"IPADDRESS\"," + "  q2.\"SLPATTRIBUTES\"," + "  q2.\"INDICATIONPORT\"," + "  q2.\"USERNAME\"," + "  q2.\"PASSWORD\","
					+ "  q2.\"PROTOCOL\"," + "  q2.\"SOFTWARELEVEL\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMCIMOM q2 on  ( q1.\"DMPRIMARYKEY\" ="
					+ "  q2.\"DMPRIMARYKEY\") " + " where" + "  ( q1.\"DISCRIM_BASEENTITY\" = 'DMCIMOM')");
			// On success the statement is not returned here; it stays open with the result set
			// passed to createCCIRecord. Only the failure path hands it back.
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch(java.sql.SQLException ex2) {
				// ignore
			}
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(mc, rs);
	}

	/**
	 * Uses the same column list as FindAll, joined through the WHERE clause and narrowed to the
	 * key in slot 0. A missing key yields an empty result rather than an exception.
	 */
	public Record FindByPrimaryKey(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			ps = prepareStatement(mc, "SELECT"
					+ " T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORT, T2.NAMESPACE," + " T2.IPADDRESS, T2.SLPATTRIBUTES, T2.INDICATIONPORT, T2.USERNAME, T2.PASSWORD,"
					+ " T2.PROTOCOL, T2.SOFTWARELEVEL FROM DMEJB.BASEENTITY  T1, DMEJB.DMCIMOM  T2 WHERE"
					+ " T1.DISCRIM_BASEENTITY = 'DMCIMOM' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String key = (String) ir.get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch(java.sql.SQLException ex2) {
				// ignore
			}
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(mc, rs);
	}

	/**
	 * Binds and runs the same query text as FindByPrimaryKey. The text has no FOR UPDATE clause.
	 */
	public Record FindByPrimaryKeyForUpdate(IndexedRecord ir, Object mc, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {

		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			ps = prepareStatement(mc, "SELECT"
					+ " T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORT, T2.NAMESPACE," + " T2.IPADDRESS, T2.SLPATTRIBUTES, T2.INDICATIONPORT, T2.USERNAME, T2.PASSWORD,"
					+ " T2.PROTOCOL, T2.SOFTWARELEVEL FROM DMEJB.BASEENTITY  T1, DMEJB.DMCIMOM  T2 WHERE"
					+ " T1.DISCRIM_BASEENTITY = 'DMCIMOM' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String key = (String) ir.get(0);
			if (key != null) {
				ps.setString(1, key);
			} else {
				ps.setNull(1, java.sql.Types.VARCHAR);
			}
			rs = ps.executeQuery();
		} catch (java.sql.SQLException ex) {
			try {
				if (ps != null) {
					returnPreparedStatement(mc, ps);
				}
			} catch(java.sql.SQLException ex2) {
				// ignore
			}
			throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}
		return createCCIRecord(mc, rs);
	}

	/*
	 * Constructor for DMCIMOMBeanFunctionSet_d320aecd
	 */
	public DMCIMOMBeanFunctionSet_d320aecd() {
		// These indexes are the case labels in execute. The names must match the function names
		// the interaction spec supplies, letter for letter.
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindAll", new Integer(4));
		functionHash.put("FindByPrimaryKey", new Integer(5));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
	}

	/**
	 * Executes the function based on information contained in the interactionSpec.
	 */
	public Record execute(WSInteractionSpec interactionSpec, IndexedRecord ir, Object mc) throws ResourceException {

		// A name that is not in the map makes get return null, and calling intValue on that throws
		// NullPointerException before any SQL runs.
		String functionName = interactionSpec.getFunctionName();
		Record returnRecord = null;
		switch (((Integer) functionHash.get(functionName)).intValue()) {
		// The four write cases return a null record. Only the three finders produce a Record.
		case (0): {
			// "Create"
			Create(ir, mc, interactionSpec);
			returnRecord = null;
			break;
		}

		case (1): {
			// "Remove"
			Remove(ir, mc, interactionSpec);
			returnRecord = null;
			break;
		}

		case (2): {
			// "Store"
			Store(ir, mc, interactionSpec);
			returnRecord = null;
			break;
		}

		case (3): {
			// "StoreUsingOCC"
			StoreUsingOCC(ir, mc, interactionSpec);
			returnRecord = null;
			break;
		}

		case (4): {
			// "FindAll"
			returnRecord = FindAll(ir, mc, interactionSpec);
			break;
		}

		case (5): {
			// "FindByPrimaryKey"
			returnRecord = FindByPrimaryKey(ir, mc, interactionSpec);
			break;
		}

		case (6): {
			// "FindByPrimaryKeyForUpdate"
			returnRecord = FindByPrimaryKeyForUpdate(ir, mc, interactionSpec);
			break;
		}
		}

		// An index without a matching case would also fall through to here and return null.
		return returnRecord;
	}

}

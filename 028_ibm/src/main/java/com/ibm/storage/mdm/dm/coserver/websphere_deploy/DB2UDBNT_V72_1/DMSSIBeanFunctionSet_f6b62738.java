/*
 * Maps named persistence operations for one entity kind onto JDBC statements over two tables that
 * share the key DMPRIMARYKEY. One is a base table with a discriminator column; the other holds the
 * controller details. execute looks up the interaction spec's function name in functionHash, which
 * the constructor fills, and dispatches to one of nine methods. Each write method runs two
 * statements in a fixed order: the base row first, then the detail row. A SQLException or a
 * zero-row update becomes a DataStoreAdapterException. Each finder runs one join query restricted
 * to discriminator 'DMSSI' and turns the ResultSet into a CCI Record through createCCIRecord.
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

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

public class DMSSIBeanFunctionSet_f6b62738 extends WSResourceAdapterBase implements
		DataAccessFunctionSet {

	/**
	 * Maps each function name to its switch index in execute; the initial capacity of 9 matches
	 * the nine entries put by the constructor, and nothing else reads or writes it.
	 */
	private HashMap functionHash = new HashMap(9);

	/**
	 * Inserts the base row and then the detail row for one entity, both keyed by input index 0.
	 * Both rows are needed because every finder joins the two tables, so a base row alone would
	 * never be found.
	 */
	public void Create(IndexedRecord input, Object conn,
			WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		try {
			pstmt = prepareStatement(conn,
					"INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
			// A null value is bound with setNull and type code 12, which is
			// java.sql.Types.VARCHAR; the integer columns below use 4, java.sql.Types.INTEGER.
			String dmPrimaryKey = (String) input.get(0);
			if (dmPrimaryKey != null)
				pstmt.setString(1, dmPrimaryKey);
			else
				pstmt.setNull(1, 12);
			String cimObjectPath = (String) input.get(1);
			if (cimObjectPath != null)
				pstmt.setString(2, cimObjectPath);
			else
				pstmt.setNull(2, 12);
			// The discriminator is a fixed literal. It has to equal the 'DMSSI' filter in the
			// finder queries, or the inserted rows would be invisible to them.
			pstmt.setString(3, "DMSSI");
			int count = pstmt.executeUpdate();
			if (count == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new javax.ejb.NoSuchEntityException(), getClass());
			// The first statement is returned here and pstmt is nulled before the second prepare.
			// That way the finally block never returns the same statement twice, and if
			// prepareStatement throws, finally sees null.
			returnPreparedStatement(conn, pstmt);
			pstmt = null;
			pstmt = prepareStatement(conn,
					"INSERT INTO DMEJB.DMSTORAGECONTROLLER (DMPRIMARYKEY, WWN2, VENDOR, TYPE1, MODEL, SERIAL, ENABLEDSTATUS, REQUESTEDSTATUS, IPADDRESS, ELEMENTNAME, CIMOM) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			String dmPrimaryKey1 = (String) input.get(0);
			if (dmPrimaryKey1 != null)
				pstmt.setString(1, dmPrimaryKey1);
			else
				pstmt.setNull(1, 12);
			// Record indexes 2 to 10 go to parameters 3 to 11, one place to the right, because
			// WWN2 is parameter 2 in the column list but sits last in the record at index 11. For
			// example, vendor at index 2 binds to parameter 3.
			String vendor = (String) input.get(2);
			if (vendor != null)
				pstmt.setString(3, vendor);
			else
				pstmt.setNull(3, 12);
			String type = (String) input.get(3);
			if (type != null)
				pstmt.setString(4, type);
			else
				pstmt.setNull(4, 12);
			String model = (String) input.get(4);
			if (model != null)
				pstmt.setString(5, model);
			else
				pstmt.setNull(5, 12);
			String serial = (String) input.get(5);
			if (serial != null)
				pstmt.setString(6, serial);
			else
				pstmt.setNull(6, 12);
			// The status fields must arrive as Integer objects. Any other type fails this cast
			// with a ClassCastException, which the SQLException handler below does not catch.
			Integer enabledstatus = (Integer) input.get(6);
			if (enabledstatus != null)
				pstmt.setInt(7, enabledstatus.intValue());
			else
				pstmt.setNull(7, 4);
			Integer requestedstatus = (Integer) input.get(7);
			if (requestedstatus != null)
				pstmt.setInt(8, requestedstatus.intValue());
			else
				pstmt.setNull(8, 4);
			String ipaddress = (String) input.get(8);
			if (ipaddress != null)
				pstmt.setString(9, ipaddress);
			else
				pstmt.setNull(9, 12);
			String elementname = (String) input.get(9);
			if (elementname != null)
				pstmt.setString(10, elementname);
			else
				pstmt.setNull(10, 12);
			String cimom = (String) input.get(10);
			if (cimom != null)
				pstmt.setString(11, cimom);
			else
				pstmt.setNull(11, 12);
			// WWN2 is bound last even though it is the second column, and it fills the gap left at
			// parameter 2 by the shifted mapping above.
			String wwn2 = (String) input.get(11);
			if (wwn2 != null)
				pstmt.setString(2, wwn2);
			else
				pstmt.setNull(2, 12);
			count = pstmt.executeUpdate();
			if (count == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new javax.ejb.NoSuchEntityException(), getClass());
		} catch (SQLException e) {
			// Only SQLException is wrapped here. The DataStoreAdapterException thrown for a zero
			// row count is not a SQLException, so it passes through unchanged, and finally still
			// returns the open statement.
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		} finally {
			// A failure while returning the statement is swallowed, so it cannot replace the
			// exception already propagating from the try block.
			try {
				if (null != pstmt)
					returnPreparedStatement(conn, pstmt);
			} catch (SQLException e) {
			}
			;
		}
	}

	/**
	 * Deletes the base row and then the detail row for the key at input index 0. If the second
	 * delete affects no rows, the exception is thrown after the first delete has already executed.
	 */
	public void Remove(IndexedRecord input, Object conn,
			WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		try {
			pstmt = prepareStatement(conn,
					"DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
			String dmPrimaryKey = (String) input.get(0);
			if (dmPrimaryKey != null)
				pstmt.setString(1, dmPrimaryKey);
			else
				pstmt.setNull(1, 12);
			int count = pstmt.executeUpdate();
			if (count == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new javax.ejb.NoSuchEntityException(), getClass());
			returnPreparedStatement(conn, pstmt);
			pstmt = null;
			pstmt = prepareStatement(conn,
					"DELETE FROM DMEJB.DMSTORAGECONTROLLER  WHERE DMPRIMARYKEY = ?");
			String dmPrimaryKey1 = (String) input.get(0);
			if (dmPrimaryKey1 != null)
				pstmt.setString(1, dmPrimaryKey1);
			else
				pstmt.setNull(1, 12);
			count = pstmt.executeUpdate();
			if (count == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new javax.ejb.NoSuchEntityException(), getClass());
		} catch (SQLException e) {
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		} finally {
			try {
				if (null != pstmt)
					returnPreparedStatement(conn, pstmt);
			} catch (SQLException e) {
			}
			;
		}
	}

	/**
	 * Updates both rows of an existing entity. The key is bound to the last parameter because the
	 * WHERE clause follows the SET list: in the base update it is parameter 3, and in the detail
	 * update parameter 11.
	 */
	public void Store(IndexedRecord input, Object conn, WSInteractionSpec spec)
			throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		try {
			pstmt = prepareStatement(conn,
					"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
			String dmPrimaryKey = (String) input.get(0);
			if (dmPrimaryKey != null)
				pstmt.setString(3, dmPrimaryKey);
			else
				pstmt.setNull(3, 12);
			String cimObjectPath = (String) input.get(1);
			if (cimObjectPath != null)
				pstmt.setString(1, cimObjectPath);
			else
				pstmt.setNull(1, 12);
			// Store also rewrites the discriminator to 'DMSSI' on every update, so the row stays
			// visible to the finder queries.
			pstmt.setString(2, "DMSSI");
			int count = pstmt.executeUpdate();
			if (count == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new javax.ejb.NoSuchEntityException(), getClass());
			returnPreparedStatement(conn, pstmt);
			pstmt = null;
			// Here record indexes 2 to 10 map straight to parameters 2 to 10, unlike the one-place
			// shift in Create. Index 11 (WWN2) goes to parameter 1 and index 0 (the key) to
			// parameter 11.
			pstmt = prepareStatement(conn,
					"UPDATE DMEJB.DMSTORAGECONTROLLER  SET WWN2 = ?, VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?");
			String dmPrimaryKey1 = (String) input.get(0);
			if (dmPrimaryKey1 != null)
				pstmt.setString(11, dmPrimaryKey1);
			else
				pstmt.setNull(11, 12);
			String vendor = (String) input.get(2);
			if (vendor != null)
				pstmt.setString(2, vendor);
			else
				pstmt.setNull(2, 12);
			String type = (String) input.get(3);
			if (type != null)
				pstmt.setString(3, type);
			else
				pstmt.setNull(3, 12);
			String model = (String) input.get(4);
			if (model != null)
				pstmt.setString(4, model);
			else
				pstmt.setNull(4, 12);
			String serial = (String) input.get(5);
			if (serial != null)
				pstmt.setString(5, serial);
			else
				pstmt.setNull(5, 12);
			Integer enabledstatus = (Integer) input.get(6);
			if (enabledstatus != null)
				pstmt.setInt(6, enabledstatus.intValue());
			else
				pstmt.setNull(6, 4);
			Integer requestedstatus = (Integer) input.get(7);
			if (requestedstatus != null)
				pstmt.setInt(7, requestedstatus.intValue());
			else
				pstmt.setNull(7, 4);
			String ipaddress = (String) input.get(8);
			if (ipaddress != null)
				pstmt.setString(8, ipaddress);
			else
				pstmt.setNull(8, 12);
			String elementname = (String) input.get(9);
			if (elementname != null)
				pstmt.setString(9, elementname);
			else
				pstmt.setNull(9, 12);
			String cimom = (String) input.get(10);
			if (cimom != null)
				pstmt.setString(10, cimom);
			else
				pstmt.setNull(10, 12);
			String wwn2 = (String) input.get(11);
			if (wwn2 != null)
				pstmt.setString(1, wwn2);
			else
				pstmt.setNull(1, 12);
			count = pstmt.executeUpdate();
			if (count == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new javax.ejb.NoSuchEntityException(), getClass());
		} catch (SQLException e) {
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		} finally {
			try {
				if (null != pstmt)
					returnPreparedStatement(conn, pstmt);
			} catch (SQLException e) {
			}
			;
		}
	}

	/**
	 * Runs the same two UPDATE statements with the same parameter binding as Store. The WHERE
	 * clauses compare only the primary key, so a zero row count means the key was not found.
	 */
	public void StoreUsingOCC(IndexedRecord input, Object conn,
			WSInteractionSpec spec) throws DataStoreAdapterException {
		PreparedStatement pstmt = null;
		try {
			pstmt = prepareStatement(conn,
					"UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
			String dmPrimaryKey = (String) input.get(0);
			if (dmPrimaryKey != null)
				pstmt.setString(3, dmPrimaryKey);
			else
				pstmt.setNull(3, 12);
			String cimObjectPath = (String) input.get(1);
			if (cimObjectPath != null)
				pstmt.setString(1, cimObjectPath);
			else
				pstmt.setNull(1, 12);
			spec.getOldRecord();
			pstmt.setString(2, "DMSSI");
			int count = pstmt.executeUpdate();
			if (count == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new javax.ejb.NoSuchEntityException(), getClass());
			returnPreparedStatement(conn, pstmt);
			pstmt = null;
			pstmt = prepareStatement(conn,
					"UPDATE DMEJB.DMSTORAGECONTROLLER  SET WWN2 = ?, VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?");
			String dmPrimaryKey1 = (String) input.get(0);
			if (dmPrimaryKey1 != null)
				pstmt.setString(11, dmPrimaryKey1);
			else
				pstmt.setNull(11, 12);
			String vendor = (String) input.get(2);
			if (vendor != null)
				pstmt.setString(2, vendor);
			else
				pstmt.setNull(2, 12);
			String type = (String) input.get(3);
			if (type != null)
				pstmt.setString(3, type);
			else
				pstmt.setNull(3, 12);
			String model = (String) input.get(4);
			if (model != null)
				pstmt.setString(4, model);
			else
				pstmt.setNull(4, 12);
			String serial = (String) input.get(5);
			if (serial != null)
				pstmt.setString(5, serial);
			else
				pstmt.setNull(5, 12);
			Integer enabledstatus = (Integer) input.get(6);
			if (enabledstatus != null)
				pstmt.setInt(6, enabledstatus.intValue());
			else
				pstmt.setNull(6, 4);
			Integer requestedstatus = (Integer) input.get(7);
			if (requestedstatus != null)
				pstmt.setInt(7, requestedstatus.intValue());
			else
				pstmt.setNull(7, 4);
			String ipaddress = (String) input.get(8);
			if (ipaddress != null)
				pstmt.setString(8, ipaddress);
			else
				pstmt.setNull(8, 12);
			String elementname = (String) input.get(9);
			if (elementname != null)
				pstmt.setString(9, elementname);
			else
				pstmt.setNull(9, 12);
			String cimom = (String) input.get(10);
			if (cimom != null)
				pstmt.setString(10, cimom);
			else
				pstmt.setNull(10, 12);
			String wwn2 = (String) input.get(11);
			if (wwn2 != null)
				pstmt.setString(1, wwn2);
			else
				pstmt.setNull(1, 12);
			count = pstmt.executeUpdate();
			if (count == 0)
				throw new DataStoreAdapterException("DSA_ERROR",
						new javax.ejb.NoSuchEntityException(), getClass());
		} catch (SQLException e) {
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		} finally {
			try {
				if (null != pstmt)
					returnPreparedStatement(conn, pstmt);
			} catch (SQLException e) {
			}
			;
		}
	}

	/**
	 * Selects 14 columns for every entity of this kind, with the key appearing twice: once from
	 * each table, first and last. Positional readers of this result must allow for that layout,
	 * which differs from the 13-column primary-key queries.
	 */
	public javax.resource.cci.Record FindAll(IndexedRecord input, Object conn,
			WSInteractionSpec spec) throws DataStoreAdapterException {
		javax.resource.cci.Record aCCIRecord = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = prepareStatement(
					conn,
					"select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"WWN2\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSI')");
			// On success the statement is not returned in this method; the ResultSet built from it
			// is handed to createCCIRecord.
			rs = pstmt.executeQuery();
			aCCIRecord = createCCIRecord(conn, rs);
		} catch (SQLException e) {
			// On a SQLException the statement is returned quietly before the error is wrapped, so
			// a failure while returning it cannot mask the original cause.
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}
		return aCCIRecord;
	}

	/**
	 * Looks up one entity by the key at input index 0, joining the detail table T2 to the base
	 * table T1. The column list ends at WWN2, giving 13 columns with the key only once.
	 */
	public javax.resource.cci.Record FindByPrimaryKey(IndexedRecord input,
			Object conn, WSInteractionSpec spec)
			throws DataStoreAdapterException {
		javax.resource.cci.Record aCCIRecord = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = prepareStatement(
					conn,
					"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM, T2.WWN2 FROM DMEJB.DMSTORAGECONTROLLER  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSI' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String dmPrimaryKey = (String) input.get(0);
			if (dmPrimaryKey != null)
				pstmt.setString(1, dmPrimaryKey);
			else
				pstmt.setNull(1, 12);
			rs = pstmt.executeQuery();
			aCCIRecord = createCCIRecord(conn, rs);
		} catch (SQLException e) {
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}
		return aCCIRecord;
	}

	/**
	 * Runs exactly the same query text and binding as FindByPrimaryKey. Its only difference is the
	 * function name that execute maps to it.
	 */
	public javax.resource.cci.Record FindByPrimaryKeyForUpdate(
			IndexedRecord input, Object conn, WSInteractionSpec spec)
			throws DataStoreAdapterException {
		javax.resource.cci.Record aCCIRecord = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = prepareStatement(
					conn,
					"SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM, T2.WWN2 FROM DMEJB.DMSTORAGECONTROLLER  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSSI' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
			String dmPrimaryKey = (String) input.get(0);
			if (dmPrimaryKey != null)
				pstmt.setString(1, dmPrimaryKey);
			else
				pstmt.setNull(1, 12);
			rs = pstmt.executeQuery();
			aCCIRecord = createCCIRecord(conn, rs);
		} catch (SQLException e) {
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}
		return aCCIRecord;
	}

	/**
	 * Input index 0 carries the serial number here, even though the local variable is named
	 * dmPrimaryKey, and it is compared against q2.SERIAL.
	 */
	public javax.resource.cci.Record FindBySerial(IndexedRecord input,
			Object conn, WSInteractionSpec spec)
			throws DataStoreAdapterException {
		javax.resource.cci.Record aCCIRecord = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = prepareStatement(
					conn,
					"select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"WWN2\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSI')  and  ( q2.\"SERIAL\" = CAST(? AS VARCHAR(32672)))");
			String dmPrimaryKey = (String) input.get(0);
			if (dmPrimaryKey != null)
				pstmt.setString(1, dmPrimaryKey);
			else
				pstmt.setNull(1, 12);
			rs = pstmt.executeQuery();
			aCCIRecord = createCCIRecord(conn, rs);
		} catch (SQLException e) {
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}
		return aCCIRecord;
	}

	/**
	 * Input index 0 carries the WWN value compared against q2.WWN2, with the same CAST and column
	 * layout as FindBySerial.
	 */
	public javax.resource.cci.Record FindByWWN(IndexedRecord input, Object conn,
			WSInteractionSpec spec) throws DataStoreAdapterException {
		javax.resource.cci.Record aCCIRecord = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = prepareStatement(
					conn,
					"select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"WWN2\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSI')  and  ( q2.\"WWN2\" = CAST(? AS VARCHAR(32672)))");
			String dmPrimaryKey = (String) input.get(0);
			if (dmPrimaryKey != null)
				pstmt.setString(1, dmPrimaryKey);
			else
				pstmt.setNull(1, 12);
			rs = pstmt.executeQuery();
			aCCIRecord = createCCIRecord(conn, rs);
		} catch (SQLException e) {
			returnStatementQuietly(conn, pstmt);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}
		return aCCIRecord;
	}

	/**
	 * Gives a statement back through returnPreparedStatement when it is non-null. Any SQLException
	 * from that return is ignored, so callers can use it inside their own error paths.
	 */
	private void returnStatementQuietly(Object con, PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (SQLException e) {
		}
	}

	/**
	 * Entry point for the resource adapter. The function name must exactly match one of the
	 * constructor's keys, including case. The write operations leave output null, while the
	 * finders return the record built from their query.
	 */
	public Record execute(WSInteractionSpec spec, IndexedRecord input,
			Object conn) throws ResourceException {
		String functionName = spec.getFunctionName();
		Record output = null;
		// The mapped Integer is unboxed, and its value selects the case, so the case labels must
		// stay in step with the numbers put in the constructor.
		switch (((Integer) functionHash.get(functionName)).intValue()) {
		case 0:
			this.Create(input, conn, spec);
			break;
		case 1:
			this.Remove(input, conn, spec);
			break;
		case 2:
			this.Store(input, conn, spec);
			break;
		case 3:
			this.StoreUsingOCC(input, conn, spec);
			break;
		case 4:
			output = this.FindAll(input, conn, spec);
			break;
		case 5:
			output = this.FindByPrimaryKey(input, conn, spec);
			break;
		case 6:
			output = this.FindByPrimaryKeyForUpdate(input, conn, spec);
			break;
		case 7:
			output = this.FindBySerial(input, conn, spec);
			break;
		case 8:
			output = this.FindByWWN(input, conn, spec);
			break;
		}
		return output;
	}

	/**
	 * Registers the nine function names with indexes 0 to 8. Each number must match the case label
	 * in execute that calls the method of the same name; for example "FindBySerial" maps to 7, and
	 * case 7 calls FindBySerial.
	 */
	public DMSSIBeanFunctionSet_f6b62738() {
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindAll", new Integer(4));
		functionHash.put("FindByPrimaryKey", new Integer(5));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
		functionHash.put("FindBySerial", new Integer(7));
		functionHash.put("FindByWWN", new Integer(8));
	}
}

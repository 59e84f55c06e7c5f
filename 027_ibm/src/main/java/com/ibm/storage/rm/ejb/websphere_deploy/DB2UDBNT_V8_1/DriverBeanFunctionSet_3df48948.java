/*
 * Maps named persistence operations for the REPMGR.DRIVER table onto JDBC statements and runs the
 * one a caller asks for. The constructor fills functionHash with twenty operation names, each tied
 * to an index, and execute looks up the name carried by the interaction spec and switches to the
 * matching method. Each write method reads values by position from the IndexedRecord, binds them,
 * runs an update, and turns a zero row count or an SQLException into a DataStoreAdapterException.
 * Each finder binds its keys, runs a query and passes the open ResultSet to createCCIRecord. Each
 * finder also has a ForUpdate twin whose SQL is the same apart from a trailing FOR UPDATE OF
 * TYPE1.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.io.ByteArrayInputStream;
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
 * prepareStatement, returnPreparedStatement and createCCIRecord are not defined in this class and
 * are inherited from WSResourceAdapterBase. Every write method and finder gets its statement from
 * the first. The write methods always hand it back through the second. Finders hand it back only
 * when their query fails.
 */
public class DriverBeanFunctionSet_3df48948 extends WSResourceAdapterBase implements DataAccessFunctionSet
{
	/**
	 * Holds the name-to-index table that execute switches on. It is filled once in the constructor
	 * and only read after that. An initial capacity of 20 rounds up to a table of 32 slots with a
	 * resize threshold of 24, so the twenty entries fit without rehashing.
	 */
	private HashMap functionHash = new HashMap(20);

	/**
	 * Inserts one row from a full record whose positions are 0 DriverName, 1 Type, 2 IsShadowing,
	 * 3 ControlClass, 4 NumberOfPairs, 5 CGInfo, 6 SequenceName, 7 SessionName, 8 SourceHWService,
	 * 9 TargetHWService, 10 IsDefined, 11 TimeStamp, 12 HWConsistencyGroupName and 13 InUse.
	 * Store, StoreUsingOCC and Remove read the same positions, and the SELECT column order of
	 * every finder follows this layout too.
	 */
	public void Create(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException{
		 PreparedStatement ps = null;

		try
		{
// The column list puts SESSIONNAME second, while the record carries the session name at position
// 7. The parameter number is therefore set by each column's place in this list, not by its place
// in the record.
ps = prepareStatement(con, "INSERT INTO REPMGR.DRIVER (DRIVERNAME, SESSIONNAME, TYPE1, ISSHADOWING, CONTROLCLASS, NUMBEROFPAIRS, CGINFO, SEQUENCENAME, SOURCEHWSERVICE, TARGETHWSERVICE, ISDEFINED, TIMESTAMP1, HWCONSISTENCYGROUPNAME, INUSE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    // Each nullable value is bound with setNull and a matching java.sql.Types code when absent.
    // The database then receives a typed NULL rather than a bind without a type.
    String fld_DriverName = (String)(((List)ir).get(0));
    if (fld_DriverName != null)
    ps.setString(1, (String)fld_DriverName);
    else
    ps.setNull(1, Types.VARCHAR);

    String fld_Type = (String)(((List)ir).get(1));
    if (fld_Type != null)
    ps.setString(3, (String)fld_Type);
    else
    ps.setNull(3, Types.VARCHAR);

    // The Boolean fields have no null branch, so the record must carry a non-null Boolean at
    // positions 2, 10 and 13. True is stored as the short 1 and false as 0, and the ISSHADOWING =
    // 1 filter in the shadowing selects relies on that encoding.
    Boolean fld_IsShadowing = (Boolean)(((List)ir).get(2));
    ps.setShort(4, fld_IsShadowing.booleanValue() ? (short)1 : (short)0);

    String fld_ControlClass = (String)(((List)ir).get(3));
    if (fld_ControlClass != null)
    ps.setString(5, (String)fld_ControlClass);
    else
    ps.setNull(5, Types.VARCHAR);

    Integer fld_NumberOfPairs = (Integer)(((List)ir).get(4));
    if (fld_NumberOfPairs != null)
    ps.setInt(6, fld_NumberOfPairs.intValue());
    else
    ps.setNull(6, Types.INTEGER);

    // Byte arrays are streamed with their exact length. For example, a 40-byte array is bound as a
    // stream of 40 bytes, and an empty array as a zero-length stream rather than NULL. Only a null
    // array becomes a BLOB NULL.
    byte[] fld_CGInfo = (byte[])(((List)ir).get(5));
    if (fld_CGInfo != null)
    ps.setBinaryStream(7, new ByteArrayInputStream(fld_CGInfo), fld_CGInfo.length);
    else
    ps.setNull(7, Types.BLOB);

    String fld_SequenceName = (String)(((List)ir).get(6));
    if (fld_SequenceName != null)
    ps.setString(8, (String)fld_SequenceName);
    else
    ps.setNull(8, Types.VARCHAR);

    // The session name sits at record position 7 but fills parameter 2, matching SESSIONNAME's
    // place as the second column of the INSERT.
    String fld_SessionName = (String)(((List)ir).get(7));
    if (fld_SessionName != null)
    ps.setString(2, (String)fld_SessionName);
    else
    ps.setNull(2, Types.VARCHAR);

    byte[] fld_SourceHWService = (byte[])(((List)ir).get(8));
    if (fld_SourceHWService != null)
    ps.setBinaryStream(9, new ByteArrayInputStream(fld_SourceHWService), fld_SourceHWService.length);
    else
    ps.setNull(9, Types.BLOB);

    byte[] fld_TargetHWService = (byte[])(((List)ir).get(9));
    if (fld_TargetHWService != null)
    ps.setBinaryStream(10, new ByteArrayInputStream(fld_TargetHWService), fld_TargetHWService.length);
    else
    ps.setNull(10, Types.BLOB);

    Boolean fld_IsDefined = (Boolean)(((List)ir).get(10));
    ps.setShort(11, fld_IsDefined.booleanValue() ? (short)1 : (short)0);

    // TIMESTAMP1 is bound as text through setString. The string must therefore be in a form the
    // column accepts, and it is not parsed or checked here.
    String fld_TimeStamp = (String)(((List)ir).get(11));
    if (fld_TimeStamp != null)
    ps.setString(12, (String)fld_TimeStamp);
    else
    ps.setNull(12, Types.VARCHAR);

    String fld_HWConsistencyGroupName = (String)(((List)ir).get(12));
    if (fld_HWConsistencyGroupName != null)
    ps.setString(13, (String)fld_HWConsistencyGroupName);
    else
    ps.setNull(13, Types.VARCHAR);

    Boolean fld_InUse = (Boolean)(((List)ir).get(13));
    ps.setShort(14, fld_InUse.booleanValue() ? (short)1 : (short)0);

			// A row count of zero is reported as a NoSuchEntityException wrapped in
			// DataStoreAdapterException. This is the same signal the update and delete methods use
			// when no row matched.
			if(ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		}
		catch(SQLException sqle)
		{
			// Every database failure reaches the caller under the single "DSA_ERROR" key, with the
			// original SQLException kept as the cause.
			throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
		}
		finally {
			// The statement is handed back on success and on failure alike. An SQLException raised
			// while handing it back is dropped, so it cannot replace the exception already leaving
			// the try block.
			try {
				if(ps != null)
					returnPreparedStatement(con, ps);
			} catch(SQLException ex) {}
		}
	}

	/**
	 * Deletes the row whose DRIVERNAME and SESSIONNAME match. It reads the keys from positions 0
	 * and 7, so callers pass a record in the full layout, not a two-element key.
	 */
	public void Remove(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException{
		 PreparedStatement ps = null;

		try
		{
// A null key is bound as NULL, and in SQL "DRIVERNAME = NULL" is never true. A null key therefore
// deletes nothing and ends in the zero-count exception below.
ps = prepareStatement(con, "DELETE FROM REPMGR.DRIVER  WHERE DRIVERNAME = ? AND SESSIONNAME = ?");
    String key_DriverName = (String)(((List)ir).get(0));
    if (key_DriverName != null) {
    ps.setString(1, key_DriverName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
    // Position 7 holds the session name in the full record layout shared with Create and Store.
    String key_SessionName = (String)(((List)ir).get(7));
    if (key_SessionName != null) {
    ps.setString(2, key_SessionName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }

			// Zero deleted rows, whether the key was absent or null, raises NoSuchEntityException
			// inside DataStoreAdapterException.
			if(ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		}
		catch(SQLException sqle)
		{
			throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
		}
		finally {
			try {
				if(ps != null)
					returnPreparedStatement(con, ps);
			} catch(SQLException ex) {}
		}
	}

	/**
	 * Rewrites all twelve non-key columns of the row matched by DRIVERNAME and SESSIONNAME. It
	 * does not compare against earlier values, so the last writer wins; StoreUsingOCC is the
	 * variant that checks.
	 */
	public void Store(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException{
		 PreparedStatement ps = null;

		try
		{
// SET takes parameters 1 to 12 in column order, and the WHERE keys take 13 and 14. The keys are
// read first from the record but bound last by number, so the order of the setX calls does not
// matter.
ps = prepareStatement(con, "UPDATE REPMGR.DRIVER  SET TYPE1 = ?, ISSHADOWING = ?, CONTROLCLASS = ?, NUMBEROFPAIRS = ?, CGINFO = ?, SEQUENCENAME = ?, SOURCEHWSERVICE = ?, TARGETHWSERVICE = ?, ISDEFINED = ?, TIMESTAMP1 = ?, HWCONSISTENCYGROUPNAME = ?, INUSE = ? WHERE DRIVERNAME = ? AND SESSIONNAME = ?");
    // The key columns are never changed by this UPDATE. A different DriverName or SessionName in
    // the record makes the WHERE clause target a different row, or none.
    String primKey_DriverName = (String)(((List)ir).get(0));
    if (primKey_DriverName != null) {
    ps.setString(13, primKey_DriverName);
    } else {
    ps.setNull(13, Types.VARCHAR);
    }
    String fld_Type = (String)(((List)ir).get(1));
    if (fld_Type != null)
    ps.setString(1, (String)fld_Type);
    else
    ps.setNull(1, Types.VARCHAR);

    Boolean fld_IsShadowing = (Boolean)(((List)ir).get(2));
    ps.setShort(2, fld_IsShadowing.booleanValue() ? (short)1 : (short)0);

    String fld_ControlClass = (String)(((List)ir).get(3));
    if (fld_ControlClass != null)
    ps.setString(3, (String)fld_ControlClass);
    else
    ps.setNull(3, Types.VARCHAR);

    Integer fld_NumberOfPairs = (Integer)(((List)ir).get(4));
    if (fld_NumberOfPairs != null)
    ps.setInt(4, fld_NumberOfPairs.intValue());
    else
    ps.setNull(4, Types.INTEGER);

    byte[] fld_CGInfo = (byte[])(((List)ir).get(5));
    if (fld_CGInfo != null)
    ps.setBinaryStream(5, new ByteArrayInputStream(fld_CGInfo), fld_CGInfo.length);
    else
    ps.setNull(5, Types.BLOB);

    String fld_SequenceName = (String)(((List)ir).get(6));
    if (fld_SequenceName != null)
    ps.setString(6, (String)fld_SequenceName);
    else
    ps.setNull(6, Types.VARCHAR);

    String primKey_SessionName = (String)(((List)ir).get(7));
    if (primKey_SessionName != null) {
    ps.setString(14, primKey_SessionName);
    } else {
    ps.setNull(14, Types.VARCHAR);
    }
    byte[] fld_SourceHWService = (byte[])(((List)ir).get(8));
    if (fld_SourceHWService != null)
    ps.setBinaryStream(7, new ByteArrayInputStream(fld_SourceHWService), fld_SourceHWService.length);
    else
    ps.setNull(7, Types.BLOB);

    byte[] fld_TargetHWService = (byte[])(((List)ir).get(9));
    if (fld_TargetHWService != null)
    ps.setBinaryStream(8, new ByteArrayInputStream(fld_TargetHWService), fld_TargetHWService.length);
    else
    ps.setNull(8, Types.BLOB);

    Boolean fld_IsDefined = (Boolean)(((List)ir).get(10));
    ps.setShort(9, fld_IsDefined.booleanValue() ? (short)1 : (short)0);

    String fld_TimeStamp = (String)(((List)ir).get(11));
    if (fld_TimeStamp != null)
    ps.setString(10, (String)fld_TimeStamp);
    else
    ps.setNull(10, Types.VARCHAR);

    String fld_HWConsistencyGroupName = (String)(((List)ir).get(12));
    if (fld_HWConsistencyGroupName != null)
    ps.setString(11, (String)fld_HWConsistencyGroupName);
    else
    ps.setNull(11, Types.VARCHAR);

    Boolean fld_InUse = (Boolean)(((List)ir).get(13));
    ps.setShort(12, fld_InUse.booleanValue() ? (short)1 : (short)0);

			// Zero updated rows means no row carries that key pair, and the caller gets
			// NoSuchEntityException.
			if(ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		}
		catch(SQLException sqle)
		{
			throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
		}
		finally {
			try {
				if(ps != null)
					returnPreparedStatement(con, ps);
			} catch(SQLException ex) {}
		}
	}

	/**
	 * Same twelve-column update as Store, with four extra WHERE conditions that compare against
	 * the record held in the interaction spec from when the row was read. It succeeds only if
	 * those values still match in the database.
	 */
	public void StoreUsingOCC(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException{
		 PreparedStatement ps = null;

		try
		{
// Parameters 1 to 12 take the new values, 13 and 14 the key, and 15 to 19 the values as they were
// when the bean was loaded (NUMBEROFPAIRS twice). The update applies only if ISSHADOWING, NUMBEROFPAIRS, ISDEFINED and
// INUSE are unchanged. A change another writer made to any other column is not detected.
ps = prepareStatement(con, "UPDATE REPMGR.DRIVER  SET TYPE1 = ?, ISSHADOWING = ?, CONTROLCLASS = ?, NUMBEROFPAIRS = ?, CGINFO = ?, SEQUENCENAME = ?, SOURCEHWSERVICE = ?, TARGETHWSERVICE = ?, ISDEFINED = ?, TIMESTAMP1 = ?, HWCONSISTENCYGROUPNAME = ?, INUSE = ? WHERE DRIVERNAME = ? AND SESSIONNAME = ? AND ISSHADOWING = ? AND (NUMBEROFPAIRS = ? OR (NUMBEROFPAIRS IS NULL AND CAST(? AS INTEGER) IS NULL)) AND ISDEFINED = ? AND INUSE = ?");
    String primKey_DriverName = (String)(((List)ir).get(0));
    if (primKey_DriverName != null) {
    ps.setString(13, primKey_DriverName);
    } else {
    ps.setNull(13, Types.VARCHAR);
    }
    String fld_Type = (String)(((List)ir).get(1));
    if (fld_Type != null)
    ps.setString(1, (String)fld_Type);
    else
    ps.setNull(1, Types.VARCHAR);

    Boolean fld_IsShadowing = (Boolean)(((List)ir).get(2));
    ps.setShort(2, fld_IsShadowing.booleanValue() ? (short)1 : (short)0);

    String fld_ControlClass = (String)(((List)ir).get(3));
    if (fld_ControlClass != null)
    ps.setString(3, (String)fld_ControlClass);
    else
    ps.setNull(3, Types.VARCHAR);

    Integer fld_NumberOfPairs = (Integer)(((List)ir).get(4));
    if (fld_NumberOfPairs != null)
    ps.setInt(4, fld_NumberOfPairs.intValue());
    else
    ps.setNull(4, Types.INTEGER);

    byte[] fld_CGInfo = (byte[])(((List)ir).get(5));
    if (fld_CGInfo != null)
    ps.setBinaryStream(5, new ByteArrayInputStream(fld_CGInfo), fld_CGInfo.length);
    else
    ps.setNull(5, Types.BLOB);

    String fld_SequenceName = (String)(((List)ir).get(6));
    if (fld_SequenceName != null)
    ps.setString(6, (String)fld_SequenceName);
    else
    ps.setNull(6, Types.VARCHAR);

    String primKey_SessionName = (String)(((List)ir).get(7));
    if (primKey_SessionName != null) {
    ps.setString(14, primKey_SessionName);
    } else {
    ps.setNull(14, Types.VARCHAR);
    }
    byte[] fld_SourceHWService = (byte[])(((List)ir).get(8));
    if (fld_SourceHWService != null)
    ps.setBinaryStream(7, new ByteArrayInputStream(fld_SourceHWService), fld_SourceHWService.length);
    else
    ps.setNull(7, Types.BLOB);

    byte[] fld_TargetHWService = (byte[])(((List)ir).get(9));
    if (fld_TargetHWService != null)
    ps.setBinaryStream(8, new ByteArrayInputStream(fld_TargetHWService), fld_TargetHWService.length);
    else
    ps.setNull(8, Types.BLOB);

    Boolean fld_IsDefined = (Boolean)(((List)ir).get(10));
    ps.setShort(9, fld_IsDefined.booleanValue() ? (short)1 : (short)0);

    String fld_TimeStamp = (String)(((List)ir).get(11));
    if (fld_TimeStamp != null)
    ps.setString(10, (String)fld_TimeStamp);
    else
    ps.setNull(10, Types.VARCHAR);

    String fld_HWConsistencyGroupName = (String)(((List)ir).get(12));
    if (fld_HWConsistencyGroupName != null)
    ps.setString(11, (String)fld_HWConsistencyGroupName);
    else
    ps.setNull(11, Types.VARCHAR);

    Boolean fld_InUse = (Boolean)(((List)ir).get(13));
    ps.setShort(12, fld_InUse.booleanValue() ? (short)1 : (short)0);
			// getOldRecord is read here with the same positions as the new record: 2 IsShadowing,
			// 4 NumberOfPairs, 10 IsDefined and 13 InUse. Its Boolean entries must be non-null for
			// the same reason as in the new record.
			List lobObject = (List)funcWrapper.getOldRecord();
    Boolean fld_IsShadowing2 = (Boolean)(lobObject.get(2));
    ps.setShort(15, fld_IsShadowing2.booleanValue() ? (short)1 : (short)0);

    // The old count fills both the equality test and the CAST null test. With an old value of 5,
    // "NUMBEROFPAIRS = 5" decides the match and "CAST(5 AS INTEGER) IS NULL" is false. With an old
    // null, the equality is unknown but the second branch is true whenever the column is also
    // NULL. A row whose null NUMBEROFPAIRS was unchanged thus still matches.
    Integer fld_NumberOfPairs2 = (Integer)(lobObject.get(4));
    if (fld_NumberOfPairs2 != null) {
    ps.setInt(16, fld_NumberOfPairs2.intValue());
    ps.setInt(17, fld_NumberOfPairs2.intValue());
    } else {
    ps.setNull(16, Types.INTEGER);
    ps.setNull(17, Types.INTEGER);
    }

    Boolean fld_IsDefined2 = (Boolean)(lobObject.get(10));
    ps.setShort(18, fld_IsDefined2.booleanValue() ? (short)1 : (short)0);

    Boolean fld_InUse2 = (Boolean)(lobObject.get(13));
    ps.setShort(19, fld_InUse2.booleanValue() ? (short)1 : (short)0);

			// A zero count here covers both a missing row and a row whose checked columns changed
			// since it was read. The caller cannot tell the two apart, because both give
			// NoSuchEntityException.
			if(ps.executeUpdate() == 0) {
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
			}
		}
		catch(SQLException sqle)
		{
			throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
		}
		finally {
			try {
				if(ps != null)
					returnPreparedStatement(con, ps);
			} catch(SQLException ex) {}
		}
	}

	/**
	 * Returns every driver row with the given SequenceName (position 0) and SessionName (position
	 * 1) of a two-element key record. The columns come back in the full record order.
	 */
	public Record FindBySequence(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			// Each CAST gives the parameter marker a declared VARCHAR type. A null key is bound as
			// NULL, so its equality is never true and the result is empty.
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"SEQUENCENAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))");
    String key_SequenceName = (String)(((List)ir).get(0));
    if (key_SequenceName != null) {
    ps.setString(1, key_SequenceName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
    String key_SessionName = (String)(((List)ir).get(1));
    if (key_SessionName != null) {
    ps.setString(2, key_SessionName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }
				// On success the statement is kept, because the ResultSet it produced is passed on
				// open to createCCIRecord.
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				// On failure the statement is handed back before the error is rethrown.
				// returnStatementQuietly swallows any second SQLException, so the query's own
				// error is the one reported.
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		// The record built here is the method's result. execute returns it unchanged to its
		// caller.
		return createCCIRecord(con, resultSet);
	}

	/**
	 * Same query and key layout as FindBySequence, with FOR UPDATE OF TYPE1 appended. DB2 then
	 * reads the matched rows with update intent, so other writers wait on them until this
	 * transaction ends.
	 */
	public Record FindBySequenceForUpdate(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"SEQUENCENAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"TYPE1\"");
    String key_SequenceName = (String)(((List)ir).get(0));
    if (key_SequenceName != null) {
    ps.setString(1, key_SequenceName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
    String key_SessionName = (String)(((List)ir).get(1));
    if (key_SessionName != null) {
    ps.setString(2, key_SessionName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Matches DRIVERNAME with LIKE, so the single key at position 0 acts as a pattern. For
	 * example, "A%" returns every driver whose name starts with A, and a key with no % or _
	 * matches only an equal name.
	 */
	public Record FindDriverByBox(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"DRIVERNAME\" LIKE CAST(? AS VARCHAR(32672)))");
    String key_Box = (String)(((List)ir).get(0));
    if (key_Box != null) {
    ps.setString(1, key_Box);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * LIKE pattern lookup as in FindDriverByBox, with FOR UPDATE OF TYPE1 so that the fetched rows
	 * are read with update intent.
	 */
	public Record FindDriverByBoxForUpdate(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"DRIVERNAME\" LIKE CAST(? AS VARCHAR(32672)))  for update of \"TYPE1\"");
    String key_Box = (String)(((List)ir).get(0));
    if (key_Box != null) {
    ps.setString(1, key_Box);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Returns all drivers of one session, taking the session name from position 0. A null session
	 * name matches no rows.
	 */
	public Record FindDriversBySession(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))");
    String key_SessionName = (String)(((List)ir).get(0));
    if (key_SessionName != null) {
    ps.setString(1, key_SessionName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Session lookup as in FindDriversBySession, with FOR UPDATE OF TYPE1 added.
	 */
	public Record FindDriversBySessionForUpdate(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"TYPE1\"");
    String key_SessionName = (String)(((List)ir).get(0));
    if (key_SessionName != null) {
    ps.setString(1, key_SessionName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Looks up a row by the DRIVERNAME and SESSIONNAME pair, taking a two-element key record
	 * rather than the full layout that Remove uses.
	 */
	public Record FindByPrimaryKey(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "SELECT T1.DRIVERNAME, T1.TYPE1, T1.ISSHADOWING, T1.CONTROLCLASS, T1.NUMBEROFPAIRS, T1.CGINFO, T1.SEQUENCENAME, T1.SESSIONNAME, T1.SOURCEHWSERVICE, T1.TARGETHWSERVICE, T1.ISDEFINED, T1.TIMESTAMP1, T1.HWCONSISTENCYGROUPNAME, T1.INUSE FROM REPMGR.DRIVER  T1 WHERE T1.DRIVERNAME = ? AND T1.SESSIONNAME = ?");
    String primKey_DriverName = (String)(((List)ir).get(0));
    if (primKey_DriverName != null) {
    ps.setString(2, primKey_DriverName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }
    String primKey_SessionName = (String)(((List)ir).get(1));
    if (primKey_SessionName != null) {
    ps.setString(1, primKey_SessionName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Key lookup as in FindByPrimaryKey, with FOR UPDATE OF TYPE1 added to the SQL.
	 */
	public Record FindByPrimaryKeyForUpdate(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "SELECT T1.DRIVERNAME, T1.TYPE1, T1.ISSHADOWING, T1.CONTROLCLASS, T1.NUMBEROFPAIRS, T1.CGINFO, T1.SEQUENCENAME, T1.SESSIONNAME, T1.SOURCEHWSERVICE, T1.TARGETHWSERVICE, T1.ISDEFINED, T1.TIMESTAMP1, T1.HWCONSISTENCYGROUPNAME, T1.INUSE FROM REPMGR.DRIVER  T1 WHERE T1.DRIVERNAME = ? AND T1.SESSIONNAME = ? FOR UPDATE  OF TYPE1");
    String primKey_DriverName = (String)(((List)ir).get(0));
    if (primKey_DriverName != null) {
    ps.setString(2, primKey_DriverName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }
    String primKey_SessionName = (String)(((List)ir).get(1));
    if (primKey_SessionName != null) {
    ps.setString(1, primKey_SessionName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Runs the same SQL and binds the same positions as FindBySequence: SequenceName at position 0
	 * and SessionName at position 1.
	 */
	public Record FindDriverBySequenceForRead(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"SEQUENCENAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))");
    String key_SequenceName = (String)(((List)ir).get(0));
    if (key_SequenceName != null) {
    ps.setString(1, key_SequenceName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
    String key_SessionName = (String)(((List)ir).get(1));
    if (key_SessionName != null) {
    ps.setString(2, key_SessionName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Same statement and binding as FindBySequenceForUpdate, including the FOR UPDATE OF TYPE1
	 * clause.
	 */
	public Record FindDriverBySequenceForReadForUpdate(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"SEQUENCENAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"TYPE1\"");
    String key_SequenceName = (String)(((List)ir).get(0));
    if (key_SequenceName != null) {
    ps.setString(1, key_SequenceName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
    String key_SessionName = (String)(((List)ir).get(1));
    if (key_SessionName != null) {
    ps.setString(2, key_SessionName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Returns the drivers whose HWCONSISTENCYGROUPNAME equals the key at position 0. A null key
	 * returns nothing, even for rows where that column is NULL.
	 */
	public Record FindByHWCGName(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"HWCONSISTENCYGROUPNAME\" = CAST(? AS VARCHAR(32672)))");
    String key_HWCGName = (String)(((List)ir).get(0));
    if (key_HWCGName != null) {
    ps.setString(1, key_HWCGName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Group-name lookup as in FindByHWCGName, with FOR UPDATE OF TYPE1 added.
	 */
	public Record FindByHWCGNameForUpdate(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"HWCONSISTENCYGROUPNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"TYPE1\"");
    String key_HWCGName = (String)(((List)ir).get(0));
    if (key_HWCGName != null) {
    ps.setString(1, key_HWCGName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Returns every row of the table. The key record is not read, so callers may pass any
	 * IndexedRecord.
	 */
	public Record FindAllDrivers(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			try {
			// The statement is prepared and executed in one expression and is not kept in a
			// variable. Nothing in this method hands it back, on either success or failure.
			resultSet = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1").executeQuery();
			} catch (SQLException e) {
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Full-table read as in FindAllDrivers, with FOR UPDATE OF TYPE1, so every fetched row is read
	 * with update intent.
	 */
	public Record FindAllDriversForUpdate(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			try {
			resultSet = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 for update of \"TYPE1\"").executeQuery();
			} catch (SQLException e) {
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Returns the rows of one session and sequence that have ISSHADOWING set. The caller can test
	 * whether the record is empty to learn if any such driver exists.
	 */
	public Record ejbSelectIsAnyDriverInSequenceShadowing(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			// ISSHADOWING = 1 matches the short 1 that the write methods store for a true
			// IsShadowing.
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"SEQUENCENAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"ISSHADOWING\" = 1)");
    // Here position 0 is the session name and position 1 the sequence name, the reverse of
    // FindBySequence. A key record built for one of these methods must not be reused for the
    // other.
    String key_SessionName = (String)(((List)ir).get(0));
    if (key_SessionName != null) {
    ps.setString(1, key_SessionName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
    String key_SequenceName = (String)(((List)ir).get(1));
    if (key_SequenceName != null) {
    ps.setString(2, key_SequenceName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Shadowing check as in ejbSelectIsAnyDriverInSequenceShadowing, with the same reversed key
	 * order and FOR UPDATE OF TYPE1 added.
	 */
	public Record ejbSelectIsAnyDriverInSequenceShadowingForUpdate(IndexedRecord ir, Object con, WSInteractionSpec funcWrapper) throws DataStoreAdapterException {
	   		ResultSet resultSet = null;

			PreparedStatement ps = null;
			try {
			ps = prepareStatement(con, "select  q1.\"DRIVERNAME\",  q1.\"TYPE1\",  q1.\"ISSHADOWING\",  q1.\"CONTROLCLASS\",  q1.\"NUMBEROFPAIRS\",  q1.\"CGINFO\",  q1.\"SEQUENCENAME\",  q1.\"SESSIONNAME\",  q1.\"SOURCEHWSERVICE\",  q1.\"TARGETHWSERVICE\",  q1.\"ISDEFINED\",  q1.\"TIMESTAMP1\",  q1.\"HWCONSISTENCYGROUPNAME\",  q1.\"INUSE\" from REPMGR.DRIVER q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"SEQUENCENAME\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"ISSHADOWING\" = 1)  for update of \"TYPE1\"");
    String key_SessionName = (String)(((List)ir).get(0));
    if (key_SessionName != null) {
    ps.setString(1, key_SessionName);
    } else {
    ps.setNull(1, Types.VARCHAR);
    }
    String key_SequenceName = (String)(((List)ir).get(1));
    if (key_SequenceName != null) {
    ps.setString(2, key_SequenceName);
    } else {
    ps.setNull(2, Types.VARCHAR);
    }
				resultSet = ps.executeQuery();

			} catch (SQLException e) {
				returnStatementQuietly(con, ps);
				throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
			}

		return createCCIRecord(con, resultSet);
	}

	/**
	 * Hands a statement back while ignoring any SQLException that doing so raises, and does
	 * nothing for a null statement. This happens when prepareStatement itself failed before
	 * assigning ps.
	 */
	private void returnStatementQuietly(Object con, PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (SQLException e) {
		}
	}

	/**
	 * Registers each operation name under the index of its case in execute. Renaming a method's
	 * entry or changing a number here must be matched in the switch below, or execute will run the
	 * wrong method.
	 */
	public DriverBeanFunctionSet_3df48948() {
	    functionHash.put("Create", new Integer(0));
	    functionHash.put("Remove", new Integer(1));
	    functionHash.put("Store", new Integer(2));
	    functionHash.put("StoreUsingOCC", new Integer(3));
	    functionHash.put("FindBySequence", new Integer(4));
	    functionHash.put("FindBySequenceForUpdate", new Integer(5));
	    functionHash.put("FindDriverByBox", new Integer(6));
	    functionHash.put("FindDriverByBoxForUpdate", new Integer(7));
	    functionHash.put("FindDriversBySession", new Integer(8));
	    functionHash.put("FindDriversBySessionForUpdate", new Integer(9));
	    functionHash.put("FindByPrimaryKey", new Integer(10));
	    functionHash.put("FindByPrimaryKeyForUpdate", new Integer(11));
	    functionHash.put("FindDriverBySequenceForRead", new Integer(12));
	    functionHash.put("FindDriverBySequenceForReadForUpdate", new Integer(13));
	    functionHash.put("FindByHWCGName", new Integer(14));
	    functionHash.put("FindByHWCGNameForUpdate", new Integer(15));
	    functionHash.put("FindAllDrivers", new Integer(16));
	    functionHash.put("FindAllDriversForUpdate", new Integer(17));
	    functionHash.put("ejbSelectIsAnyDriverInSequenceShadowing", new Integer(18));
	    functionHash.put("ejbSelectIsAnyDriverInSequenceShadowingForUpdate", new Integer(19));
	}

		/**
		 * Entry point for the adapter. It dispatches on the function name and returns the finder's
		 * record, or null for Create, Remove, Store and StoreUsingOCC, which leave recordWrapper
		 * unset.
		 */
		public Record execute(WSInteractionSpec funcWrapper, IndexedRecord ir, Object con) throws ResourceException {
		Record recordWrapper = null;
		String funcName = funcWrapper.getFunctionName();
		// The name must be one of the twenty registered in the constructor. For any other name get
		// returns null, and the intValue call below throws NullPointerException instead of
		// reaching the default branch.
		Integer index = (Integer)functionHash.get(funcName);
		// Indexes 0 to 3 are the write operations and 4 to 19 the finders. Within the finders,
		// each even index is a plain query and the odd index after it is that query's ForUpdate
		// twin.
		switch(index.intValue()) {
			case 0:
					Create(ir, con, funcWrapper);
				break;
			case 1:
					Remove(ir, con, funcWrapper);
				break;
			case 2:
					Store(ir, con, funcWrapper);
				break;
			case 3:
					StoreUsingOCC(ir, con, funcWrapper);
				break;
			case 4:
					recordWrapper = FindBySequence(ir, con, funcWrapper);
				break;
			case 5:
					recordWrapper = FindBySequenceForUpdate(ir, con, funcWrapper);
				break;
			case 6:
					recordWrapper = FindDriverByBox(ir, con, funcWrapper);
				break;
			case 7:
					recordWrapper = FindDriverByBoxForUpdate(ir, con, funcWrapper);
				break;
			case 8:
					recordWrapper = FindDriversBySession(ir, con, funcWrapper);
				break;
			case 9:
					recordWrapper = FindDriversBySessionForUpdate(ir, con, funcWrapper);
				break;
			case 10:
					recordWrapper = FindByPrimaryKey(ir, con, funcWrapper);
				break;
			case 11:
					recordWrapper = FindByPrimaryKeyForUpdate(ir, con, funcWrapper);
				break;
			case 12:
					recordWrapper = FindDriverBySequenceForRead(ir, con, funcWrapper);
				break;
			case 13:
					recordWrapper = FindDriverBySequenceForReadForUpdate(ir, con, funcWrapper);
				break;
			case 14:
					recordWrapper = FindByHWCGName(ir, con, funcWrapper);
				break;
			case 15:
					recordWrapper = FindByHWCGNameForUpdate(ir, con, funcWrapper);
				break;
			case 16:
					recordWrapper = FindAllDrivers(ir, con, funcWrapper);
				break;
			case 17:
					recordWrapper = FindAllDriversForUpdate(ir, con, funcWrapper);
				break;
			case 18:
					recordWrapper = ejbSelectIsAnyDriverInSequenceShadowing(ir, con, funcWrapper);
				break;
			case 19:
					recordWrapper = ejbSelectIsAnyDriverInSequenceShadowingForUpdate(ir, con, funcWrapper);
				break;
			// Every registered name maps to one of cases 0 to 19, so this branch runs only if the
			// constructor gains an entry with no case. recordWrapper is then returned as null.
			default:
 break;
		}
		// DataStoreAdapterException from any branch passes straight out, since execute declares
		// ResourceException and does not catch it.
		return recordWrapper;
	}
}

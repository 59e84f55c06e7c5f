/*
 * Maps the rows of one DB2 table to and from positional indexed records over JDBC. The execute
 * method looks up the interaction's function name in functionHash and dispatches to one of twelve
 * methods. Four of them write: insert, delete, plain update, and an update with an optimistic
 * check. Eight are finders, each in a plain form and a FOR UPDATE form. Each method reads its
 * inputs by index from the incoming record, binds them to a statement from the inherited
 * prepareStatement, and hands statements back through returnPreparedStatement.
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

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * The entity record layout used throughout is: 0 TYPE1, 1 URL, 2 VPD (the row key), 3 IPADDRESS, 4
 * COLLECTIONCOMPLETE as a Boolean, 5 EXTCOLLECTIONCOMPLETE as a Short, then 6 PROFILE, 7
 * SUBPROFILE, 8 SMISVERSION, 9 CODELEVEL, 10 MANUFACTURER, 11 MODEL, 12 NAMESPACE and 13
 * DMCIMOM_DMPRIMARYKEY. Every finder's select list returns the columns in this same order, so a
 * row read back lines up with the indexes the write methods consume.
 */
public class DMReferenceBeanFunctionSet_b1af4a76 extends WSResourceAdapterBase implements DataAccessFunctionSet 
{
	/**
	 * Inserts one row from a fourteen-element entity record. The column list starts with VPD, so
	 * record positions and placeholder positions differ. Index 2 binds parameter 1, indexes 0 and
	 * 1 bind parameters 2 and 3, and indexes 3 to 13 bind parameters 4 to 14. For example, MODEL
	 * at index 11 goes to parameter 12.
	 */
	public void Create(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null;
	try 
		{
		String _sdopestatement37 =  "INSERT INTO DMEJB.DMREFERENCE (VPD, TYPE1, URL, IPADDRESS, COLLECTIONCOMPLETE, EXTCOLLECTIONCOMPLETE, PROFILE, SUBPROFILE, SMISVERSION, CODELEVEL, MANUFACTURER, MODEL, NAMESPACE, DMCIMOM_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		ps = prepareStatement(con,_sdopestatement37); 
		// A null string is bound with setNull and an explicit VARCHAR type, so the column receives
		// SQL NULL. The same pattern repeats for every string field.
		String propertyObject0 = (String) ((java.util.List) ijr).get(0); 
		if(propertyObject0 != null) 
			ps.setString(2,propertyObject0); 
		else 
			ps.setNull(2,Types.VARCHAR);
		String propertyObject37 = (String) ((java.util.List) ijr).get(1); 
		if(propertyObject37 != null) 
			ps.setString(3,propertyObject37); 
		else 
			ps.setNull(3,Types.VARCHAR);
		String propertyObject39 = (String) ((java.util.List) ijr).get(2); 
		if(propertyObject39 != null) 
			ps.setString(1,propertyObject39); 
		else 
			ps.setNull(1,Types.VARCHAR);
		String propertyObject42 = (String) ((java.util.List) ijr).get(3); 
		if(propertyObject42 != null) 
			ps.setString(4,propertyObject42); 
		else 
			ps.setNull(4,Types.VARCHAR);
		// COLLECTIONCOMPLETE is stored as SMALLINT 1 for true and 0 for false. The element must be
		// a non-null Boolean, because unboxing null throws a NullPointerException, which the
		// SQLException handler below does not catch.
		short propertyObject48 = ((Boolean) ((java.util.List) ijr).get(4)).booleanValue() ? (short)1 : (short)0;
		ps.setShort(5,propertyObject48);
		// EXTCOLLECTIONCOMPLETE may be null, and then it is bound as a SMALLINT NULL. A non-null
		// Short is unboxed into setShort.
		Short propertyObject49 = (Short) ((java.util.List) ijr).get(5); 
		if(propertyObject49 != null) 
			ps.setShort(6,propertyObject49); 
		else 
			ps.setNull(6,Types.SMALLINT);
		String propertyObject58 = (String) ((java.util.List) ijr).get(6); 
		if(propertyObject58 != null) 
			ps.setString(7,propertyObject58); 
		else 
			ps.setNull(7,Types.VARCHAR);
		String propertyObject60 = (String) ((java.util.List) ijr).get(7); 
		if(propertyObject60 != null) 
			ps.setString(8,propertyObject60); 
		else 
			ps.setNull(8,Types.VARCHAR);
		String propertyObject62 = (String) ((java.util.List) ijr).get(8); 
		if(propertyObject62 != null) 
			ps.setString(9,propertyObject62); 
		else 
			ps.setNull(9,Types.VARCHAR);
		String propertyObject64 = (String) ((java.util.List) ijr).get(9); 
		if(propertyObject64 != null) 
			ps.setString(10,propertyObject64); 
		else 
			ps.setNull(10,Types.VARCHAR);
		String propertyObject66 = (String) ((java.util.List) ijr).get(10); 
		if(propertyObject66 != null) 
			ps.setString(11,propertyObject66); 
		else 
			ps.setNull(11,Types.VARCHAR);
		String propertyObject68 = (String) ((java.util.List) ijr).get(11); 
		if(propertyObject68 != null) 
			ps.setString(12,propertyObject68); 
		else 
			ps.setNull(12,Types.VARCHAR);
		String propertyObject70 = (String) ((java.util.List) ijr).get(12); 
		if(propertyObject70 != null) 
			ps.setString(13,propertyObject70); 
		else 
			ps.setNull(13,Types.VARCHAR);
		String propertyObject72 = (String) ((java.util.List) ijr).get(13); 
		if(propertyObject72 != null) 
			ps.setString(14,propertyObject72); 
		else 
			ps.setNull(14,Types.VARCHAR);
		// An update count of zero is reported as a DataStoreAdapterException wrapping
		// NoSuchEntityException. It is thrown inside the try, but it is not an SQLException, so it
		// passes through the catch unchanged.
		int _sdtempVar_0_33 = ps.executeUpdate(); 
		if(_sdtempVar_0_33 == 0) throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
		}
	catch (java.sql.SQLException _sdexceptvar) 
		{
			// Any driver failure in binding or executing is wrapped with the "DSA_ERROR" key and
			// this class.
			throw new DataStoreAdapterException("DSA_ERROR",_sdexceptvar, getClass()); 
		} 
	finally 
		{ 
			// The statement goes back on every path, success or failure. An SQLException while
			// returning it is swallowed, so it cannot replace an exception already on its way out.
			try { 
				if(ps!=null) returnPreparedStatement(con,ps); 
			} catch (SQLException _sdinternalvar) {} 
		} 
	}

	
	/**
	 * Deletes by key alone. Only index 2 (VPD) of the entity record is read, and every other
	 * element is ignored. If no row has that VPD, including when the key is null, the zero count
	 * raises the same wrapped NoSuchEntityException as Create.
	 */
	public void Remove(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null;
	try 
		{
		String _sdopestatement71 =  "DELETE FROM DMEJB.DMREFERENCE  WHERE VPD = ?";
		ps = prepareStatement(con,_sdopestatement71); 
		String propertyObject80 = (String) ((java.util.List) ijr).get(2); 
		if(propertyObject80 != null) 
			ps.setString(1,propertyObject80); 
		else 
			ps.setNull(1,Types.VARCHAR);
		int _sdtempVar_0_70 = ps.executeUpdate(); 
		if(_sdtempVar_0_70 == 0) throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
		}
	catch (java.sql.SQLException _sdexceptvar) 
		{
			throw new DataStoreAdapterException("DSA_ERROR",_sdexceptvar, getClass()); 
		} 
	finally 
		{ 
			try { 
				if(ps!=null) returnPreparedStatement(con,ps); 
			} catch (SQLException _sdinternalvar) {} 
		} 
	}

	
	/**
	 * Overwrites all thirteen non-key columns of the row whose VPD equals index 2. VPD is the last
	 * placeholder here, so index 2 binds parameter 14. Indexes 0 and 1 bind parameters 1 and 2,
	 * and indexes 3 to 13 bind parameters 3 to 13.
	 */
	public void Store(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null;
	try 
		{
		String _sdopestatement116 =  "UPDATE DMEJB.DMREFERENCE  SET TYPE1 = ?, URL = ?, IPADDRESS = ?, COLLECTIONCOMPLETE = ?, EXTCOLLECTIONCOMPLETE = ?, PROFILE = ?, SUBPROFILE = ?, SMISVERSION = ?, CODELEVEL = ?, MANUFACTURER = ?, MODEL = ?, NAMESPACE = ?, DMCIMOM_DMPRIMARYKEY = ? WHERE VPD = ?";
		ps = prepareStatement(con,_sdopestatement116); 
		String propertyObject123 = (String) ((java.util.List) ijr).get(0); 
		if(propertyObject123 != null) 
			ps.setString(1,propertyObject123); 
		else 
			ps.setNull(1,Types.VARCHAR);
		String propertyObject125 = (String) ((java.util.List) ijr).get(1); 
		if(propertyObject125 != null) 
			ps.setString(2,propertyObject125); 
		else 
			ps.setNull(2,Types.VARCHAR);
		String propertyObject139 = (String) ((java.util.List) ijr).get(2); 
		if(propertyObject139 != null) 
			ps.setString(14,propertyObject139); 
		else 
			ps.setNull(14,Types.VARCHAR);
		String propertyObject129 = (String) ((java.util.List) ijr).get(3); 
		if(propertyObject129 != null) 
			ps.setString(3,propertyObject129); 
		else 
			ps.setNull(3,Types.VARCHAR);
		// The same Boolean-to-SMALLINT rule as in Create applies here, and index 4 must again be
		// non-null.
		short propertyObject135 = ((Boolean) ((java.util.List) ijr).get(4)).booleanValue() ? (short)1 : (short)0;
		ps.setShort(4,propertyObject135);
		Short propertyObject136 = (Short) ((java.util.List) ijr).get(5); 
		if(propertyObject136 != null) 
			ps.setShort(5,propertyObject136); 
		else 
			ps.setNull(5,Types.SMALLINT);
		String propertyObject145 = (String) ((java.util.List) ijr).get(6); 
		if(propertyObject145 != null) 
			ps.setString(6,propertyObject145); 
		else 
			ps.setNull(6,Types.VARCHAR);
		String propertyObject147 = (String) ((java.util.List) ijr).get(7); 
		if(propertyObject147 != null) 
			ps.setString(7,propertyObject147); 
		else 
			ps.setNull(7,Types.VARCHAR);
		String propertyObject149 = (String) ((java.util.List) ijr).get(8); 
		if(propertyObject149 != null) 
			ps.setString(8,propertyObject149); 
		else 
			ps.setNull(8,Types.VARCHAR);
		String propertyObject151 = (String) ((java.util.List) ijr).get(9); 
		if(propertyObject151 != null) 
			ps.setString(9,propertyObject151); 
		else 
			ps.setNull(9,Types.VARCHAR);
		String propertyObject153 = (String) ((java.util.List) ijr).get(10); 
		if(propertyObject153 != null) 
			ps.setString(10,propertyObject153); 
		else 
			ps.setNull(10,Types.VARCHAR);
		String propertyObject155 = (String) ((java.util.List) ijr).get(11); 
		if(propertyObject155 != null) 
			ps.setString(11,propertyObject155); 
		else 
			ps.setNull(11,Types.VARCHAR);
		String propertyObject157 = (String) ((java.util.List) ijr).get(12); 
		if(propertyObject157 != null) 
			ps.setString(12,propertyObject157); 
		else 
			ps.setNull(12,Types.VARCHAR);
		String propertyObject159 = (String) ((java.util.List) ijr).get(13); 
		if(propertyObject159 != null) 
			ps.setString(13,propertyObject159); 
		else 
			ps.setNull(13,Types.VARCHAR);
		// Zero updated rows means no row carried the given VPD, and this is reported as a missing
		// entity.
		int _sdtempVar_0_114 = ps.executeUpdate(); 
		if(_sdtempVar_0_114 == 0) throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
		}
	catch (java.sql.SQLException _sdexceptvar) 
		{
			throw new DataStoreAdapterException("DSA_ERROR",_sdexceptvar, getClass()); 
		} 
	finally 
		{ 
			try { 
				if(ps!=null) returnPreparedStatement(con,ps); 
			} catch (SQLException _sdinternalvar) {} 
		} 
	}

	
	/**
	 * Performs the same update as Store. The WHERE clause also requires COLLECTIONCOMPLETE and
	 * EXTCOLLECTIONCOMPLETE to still hold the values in spec.getOldRecord(), which uses the entity
	 * layout. If another writer changed either column since it was read, or the row is gone,
	 * nothing matches and the zero-count check throws.
	 */
	public void StoreUsingOCC(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null;
	try 
		{
		// Parameters 15 to 17 carry the old values. The OR makes the EXTCOLLECTIONCOMPLETE test
		// null-safe. With an old value of 3, only a stored 3 matches, and CAST(3) IS NULL is
		// false. With an old null, "= NULL" is never true, so the row matches only through the IS
		// NULL branch. The CAST gives that bare placeholder a type.
		String _sdopestatement173 =  "UPDATE DMEJB.DMREFERENCE  SET TYPE1 = ?, URL = ?, IPADDRESS = ?, COLLECTIONCOMPLETE = ?, EXTCOLLECTIONCOMPLETE = ?, PROFILE = ?, SUBPROFILE = ?, SMISVERSION = ?, CODELEVEL = ?, MANUFACTURER = ?, MODEL = ?, NAMESPACE = ?, DMCIMOM_DMPRIMARYKEY = ? WHERE VPD = ? AND COLLECTIONCOMPLETE = ? AND (EXTCOLLECTIONCOMPLETE = ? OR (EXTCOLLECTIONCOMPLETE IS NULL AND CAST(? AS SMALLINT) IS NULL))";
		ps = prepareStatement(con,_sdopestatement173); 
		String propertyObject180 = (String) ((java.util.List) ijr).get(0); 
		if(propertyObject180 != null) 
			ps.setString(1,propertyObject180); 
		else 
			ps.setNull(1,Types.VARCHAR);
		String propertyObject182 = (String) ((java.util.List) ijr).get(1); 
		if(propertyObject182 != null) 
			ps.setString(2,propertyObject182); 
		else 
			ps.setNull(2,Types.VARCHAR);
		String propertyObject196 = (String) ((java.util.List) ijr).get(2); 
		if(propertyObject196 != null) 
			ps.setString(14,propertyObject196); 
		else 
			ps.setNull(14,Types.VARCHAR);
		String propertyObject186 = (String) ((java.util.List) ijr).get(3); 
		if(propertyObject186 != null) 
			ps.setString(3,propertyObject186); 
		else 
			ps.setNull(3,Types.VARCHAR);
		short propertyObject192 = ((Boolean) ((java.util.List) ijr).get(4)).booleanValue() ? (short)1 : (short)0;
		ps.setShort(4,propertyObject192);
		Short propertyObject193 = (Short) ((java.util.List) ijr).get(5); 
		if(propertyObject193 != null) 
			ps.setShort(5,propertyObject193); 
		else 
			ps.setNull(5,Types.SMALLINT);
		String propertyObject202 = (String) ((java.util.List) ijr).get(6); 
		if(propertyObject202 != null) 
			ps.setString(6,propertyObject202); 
		else 
			ps.setNull(6,Types.VARCHAR);
		String propertyObject204 = (String) ((java.util.List) ijr).get(7); 
		if(propertyObject204 != null) 
			ps.setString(7,propertyObject204); 
		else 
			ps.setNull(7,Types.VARCHAR);
		String propertyObject206 = (String) ((java.util.List) ijr).get(8); 
		if(propertyObject206 != null) 
			ps.setString(8,propertyObject206); 
		else 
			ps.setNull(8,Types.VARCHAR);
		String propertyObject208 = (String) ((java.util.List) ijr).get(9); 
		if(propertyObject208 != null) 
			ps.setString(9,propertyObject208); 
		else 
			ps.setNull(9,Types.VARCHAR);
		String propertyObject210 = (String) ((java.util.List) ijr).get(10); 
		if(propertyObject210 != null) 
			ps.setString(10,propertyObject210); 
		else 
			ps.setNull(10,Types.VARCHAR);
		String propertyObject212 = (String) ((java.util.List) ijr).get(11); 
		if(propertyObject212 != null) 
			ps.setString(11,propertyObject212); 
		else 
			ps.setNull(11,Types.VARCHAR);
		String propertyObject214 = (String) ((java.util.List) ijr).get(12); 
		if(propertyObject214 != null) 
			ps.setString(12,propertyObject214); 
		else 
			ps.setNull(12,Types.VARCHAR);
		String propertyObject216 = (String) ((java.util.List) ijr).get(13); 
		if(propertyObject216 != null) 
			ps.setString(13,propertyObject216); 
		else 
			ps.setNull(13,Types.VARCHAR);
		// The old record is read by the same indexes as the new one. Its index 4 must also be a
		// non-null Boolean.
		List _sdtmpelist_0_175 = spec.getOldRecord();
		short propertyObject219 = ((Boolean) _sdtmpelist_0_175.get(4)).booleanValue() ? (short)1 : (short)0;
		// The old COLLECTIONCOMPLETE is converted to 1 or 0 exactly as the new value is, so the
		// comparison uses the stored encoding.
		ps.setShort(15,propertyObject219);
		Short propertyObject220 = (Short) _sdtmpelist_0_175.get(5); 
		if(propertyObject220 != null) 
			ps.setShort(16,propertyObject220); 
		else 
			ps.setNull(16,Types.SMALLINT);
		// Parameter 17 takes the same old value as parameter 16 and feeds the IS NULL half of the
		// OR.
		if(propertyObject220 != null) 
			ps.setShort(17,propertyObject220); 
		else 
			ps.setNull(17,Types.SMALLINT);
		int _sdtempVar_0_171 = ps.executeUpdate(); 
		if(_sdtempVar_0_171 == 0) throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
		}
	catch (java.sql.SQLException _sdexceptvar) 
		{
			throw new DataStoreAdapterException("DSA_ERROR",_sdexceptvar, getClass()); 
		} 
	finally 
		{ 
			try { 
				if(ps!=null) returnPreparedStatement(con,ps); 
			} catch (SQLException _sdinternalvar) {} 
		} 
	}

	
	/**
	 * Selects every row of the table. On success the open ResultSet goes to createCCIRecord, and
	 * the statement is not returned in this method. It is returned here only when preparing or
	 * executing fails, before the error is wrapped.
	 */
	public Record FindAll(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null; 
	ResultSet rs = null; 
	try 
	{
	String _sdopestatement237 =  "select  q1.\"TYPE1\",  q1.\"URL\",  q1.\"VPD\",  q1.\"IPADDRESS\",  q1.\"COLLECTIONCOMPLETE\",  q1.\"EXTCOLLECTIONCOMPLETE\",  q1.\"PROFILE\",  q1.\"SUBPROFILE\",  q1.\"SMISVERSION\",  q1.\"CODELEVEL\",  q1.\"MANUFACTURER\",  q1.\"MODEL\",  q1.\"NAMESPACE\",  q1.\"DMCIMOM_DMPRIMARYKEY\" from DMEJB.DMREFERENCE q1"; 
	ps = prepareStatement(con, _sdopestatement237); 
	rs = ps.executeQuery(); 
	} catch (SQLException _sdinternalvar) { returnStatementQuietly(con, ps); throw new DataStoreAdapterException("DSA_ERROR", _sdinternalvar, getClass()); } 
	// The result set is passed on unread, so closing it is up to createCCIRecord and its caller.
	return createCCIRecord(con,rs);
	}

	
	/**
	 * Runs the same query as FindAll with FOR UPDATE OF TYPE1, so the database takes update locks
	 * on the rows it reads within the connection's transaction.
	 */
	public Record FindAllForUpdate(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null; 
	ResultSet rs = null; 
	try 
	{
	String _sdopestatement281 =  "select  q1.\"TYPE1\",  q1.\"URL\",  q1.\"VPD\",  q1.\"IPADDRESS\",  q1.\"COLLECTIONCOMPLETE\",  q1.\"EXTCOLLECTIONCOMPLETE\",  q1.\"PROFILE\",  q1.\"SUBPROFILE\",  q1.\"SMISVERSION\",  q1.\"CODELEVEL\",  q1.\"MANUFACTURER\",  q1.\"MODEL\",  q1.\"NAMESPACE\",  q1.\"DMCIMOM_DMPRIMARYKEY\" from DMEJB.DMREFERENCE q1 for update of \"TYPE1\"";
	ps = prepareStatement(con, _sdopestatement281); 
	rs = ps.executeQuery(); 
	} catch (SQLException _sdinternalvar) { returnStatementQuietly(con, ps); throw new DataStoreAdapterException("DSA_ERROR", _sdinternalvar, getClass()); } 
	return createCCIRecord(con,rs);
	}

	
	/**
	 * Looks up a row by VPD. Here the input record holds only the key, at index 0, unlike the
	 * entity layout where VPD sits at index 2. A null key binds NULL, and "VPD = NULL" matches no
	 * row, so the record comes back empty rather than failing.
	 */
	public Record FindByPrimaryKey(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null; 
	ResultSet rs = null; 
	try 
	{
	String _sdopestatement302 =  "SELECT T1.TYPE1, T1.URL, T1.VPD, T1.IPADDRESS, T1.COLLECTIONCOMPLETE, T1.EXTCOLLECTIONCOMPLETE, T1.PROFILE, T1.SUBPROFILE, T1.SMISVERSION, T1.CODELEVEL, T1.MANUFACTURER, T1.MODEL, T1.NAMESPACE, T1.DMCIMOM_DMPRIMARYKEY FROM DMEJB.DMREFERENCE  T1 WHERE T1.VPD = ?";
	ps = prepareStatement(con, _sdopestatement302); 
	String propertyObject311 = (String) ((java.util.List) ijr).get(0); 
	if(propertyObject311 != null) 
		ps.setString(1,propertyObject311); 
	else 
		ps.setNull(1,Types.VARCHAR);
	rs = ps.executeQuery(); 
	} catch (SQLException _sdinternalvar) { returnStatementQuietly(con, ps); throw new DataStoreAdapterException("DSA_ERROR", _sdinternalvar, getClass()); } 
	return createCCIRecord(con,rs);
	}

	
	/**
	 * This is the locking form of FindByPrimaryKey, with the same single input at index 0 and FOR
	 * UPDATE OF TYPE1 added.
	 */
	public Record FindByPrimaryKeyForUpdate(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null; 
	ResultSet rs = null; 
	try 
	{
	String _sdopestatement325 =  "SELECT T1.TYPE1, T1.URL, T1.VPD, T1.IPADDRESS, T1.COLLECTIONCOMPLETE, T1.EXTCOLLECTIONCOMPLETE, T1.PROFILE, T1.SUBPROFILE, T1.SMISVERSION, T1.CODELEVEL, T1.MANUFACTURER, T1.MODEL, T1.NAMESPACE, T1.DMCIMOM_DMPRIMARYKEY FROM DMEJB.DMREFERENCE  T1 WHERE T1.VPD = ? FOR UPDATE  OF TYPE1";
	ps = prepareStatement(con, _sdopestatement325); 
	String propertyObject334 = (String) ((java.util.List) ijr).get(0); 
	if(propertyObject334 != null) 
		ps.setString(1,propertyObject334); 
	else 
		ps.setNull(1,Types.VARCHAR);
	rs = ps.executeQuery(); 
	} catch (SQLException _sdinternalvar) { returnStatementQuietly(con, ps); throw new DataStoreAdapterException("DSA_ERROR", _sdinternalvar, getClass()); } 
	return createCCIRecord(con,rs);
	}

	
	/**
	 * Both URL and IPADDRESS must match. The input record carries URL at index 0 and IPADDRESS at
	 * index 1, not at the entity-layout positions 1 and 3. Each placeholder is CAST to
	 * VARCHAR(32672) so it has a declared type. A null argument matches no rows.
	 */
	public Record FindbyUrlAndIP(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null; 
	ResultSet rs = null; 
	try 
	{
	String _sdopestatement348 =  "select  q1.\"TYPE1\",  q1.\"URL\",  q1.\"VPD\",  q1.\"IPADDRESS\",  q1.\"COLLECTIONCOMPLETE\",  q1.\"EXTCOLLECTIONCOMPLETE\",  q1.\"PROFILE\",  q1.\"SUBPROFILE\",  q1.\"SMISVERSION\",  q1.\"CODELEVEL\",  q1.\"MANUFACTURER\",  q1.\"MODEL\",  q1.\"NAMESPACE\",  q1.\"DMCIMOM_DMPRIMARYKEY\" from DMEJB.DMREFERENCE q1 where  ( q1.\"URL\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"IPADDRESS\" = CAST(? AS VARCHAR(32672)))";
	ps = prepareStatement(con, _sdopestatement348); 
	// Binds the URL argument from index 0.
	String propertyObject357 = (String) ((java.util.List) ijr).get(0); 
	if(propertyObject357 != null) 
		ps.setString(1,propertyObject357); 
	else 
		ps.setNull(1,Types.VARCHAR);
	// Binds the IPADDRESS argument from index 1.
	String propertyObject361 = (String) ((java.util.List) ijr).get(1); 
	if(propertyObject361 != null) 
		ps.setString(2,propertyObject361); 
	else 
		ps.setNull(2,Types.VARCHAR);
	rs = ps.executeQuery(); 
	} catch (SQLException _sdinternalvar) { returnStatementQuietly(con, ps); throw new DataStoreAdapterException("DSA_ERROR", _sdinternalvar, getClass()); } 
	return createCCIRecord(con,rs);
	}

	
	/**
	 * This is the locking form of FindbyUrlAndIP, with identical inputs and every matching row
	 * locked by FOR UPDATE OF TYPE1.
	 */
	public Record FindbyUrlAndIPForUpdate(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null; 
	ResultSet rs = null; 
	try 
	{
	String _sdopestatement376 =  "select  q1.\"TYPE1\",  q1.\"URL\",  q1.\"VPD\",  q1.\"IPADDRESS\",  q1.\"COLLECTIONCOMPLETE\",  q1.\"EXTCOLLECTIONCOMPLETE\",  q1.\"PROFILE\",  q1.\"SUBPROFILE\",  q1.\"SMISVERSION\",  q1.\"CODELEVEL\",  q1.\"MANUFACTURER\",  q1.\"MODEL\",  q1.\"NAMESPACE\",  q1.\"DMCIMOM_DMPRIMARYKEY\" from DMEJB.DMREFERENCE q1 where  ( q1.\"URL\" = CAST(? AS VARCHAR(32672)))  and  ( q1.\"IPADDRESS\" = CAST(? AS VARCHAR(32672)))  for update of \"TYPE1\"";
	ps = prepareStatement(con, _sdopestatement376); 
	String propertyObject385 = (String) ((java.util.List) ijr).get(0); 
	if(propertyObject385 != null) 
		ps.setString(1,propertyObject385); 
	else 
		ps.setNull(1,Types.VARCHAR);
	String propertyObject389 = (String) ((java.util.List) ijr).get(1); 
	if(propertyObject389 != null) 
		ps.setString(2,propertyObject389); 
	else 
		ps.setNull(2,Types.VARCHAR);
	rs = ps.executeQuery(); 
	} catch (SQLException _sdinternalvar) { returnStatementQuietly(con, ps); throw new DataStoreAdapterException("DSA_ERROR", _sdinternalvar, getClass()); } 
	return createCCIRecord(con,rs);
	}

	
	/**
	 * Finds rows whose DMCIMOM_DMPRIMARYKEY equals index 0 of the input. That column is not the
	 * row key, so zero, one or many rows may come back.
	 */
	public Record findDmreferenceByDmcimomKey_Local(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null; 
	ResultSet rs = null; 
	try 
	{
	String _sdopestatement404 =  "SELECT T1.TYPE1, T1.URL, T1.VPD, T1.IPADDRESS, T1.COLLECTIONCOMPLETE, T1.EXTCOLLECTIONCOMPLETE, T1.PROFILE, T1.SUBPROFILE, T1.SMISVERSION, T1.CODELEVEL, T1.MANUFACTURER, T1.MODEL, T1.NAMESPACE, T1.DMCIMOM_DMPRIMARYKEY FROM DMEJB.DMREFERENCE  T1 WHERE T1.DMCIMOM_DMPRIMARYKEY = ?";
	ps = prepareStatement(con, _sdopestatement404); 
	String propertyObject413 = (String) ((java.util.List) ijr).get(0); 
	if(propertyObject413 != null) 
		ps.setString(1,propertyObject413); 
	else 
		ps.setNull(1,Types.VARCHAR);
	rs = ps.executeQuery(); 
	} catch (SQLException _sdinternalvar) { returnStatementQuietly(con, ps); throw new DataStoreAdapterException("DSA_ERROR", _sdinternalvar, getClass()); } 
	return createCCIRecord(con,rs);
	}

	
	/**
	 * This is the locking form of findDmreferenceByDmcimomKey_Local, with the same single input
	 * and FOR UPDATE OF TYPE1.
	 */
	public Record findDmreferenceByDmcimomKey_LocalForUpdate(IndexedRecord ijr, Object con, WSInteractionSpec spec) throws DataStoreAdapterException 	{
	PreparedStatement ps = null; 
	ResultSet rs = null; 
	try 
	{
	String _sdopestatement426 =  "SELECT T1.TYPE1, T1.URL, T1.VPD, T1.IPADDRESS, T1.COLLECTIONCOMPLETE, T1.EXTCOLLECTIONCOMPLETE, T1.PROFILE, T1.SUBPROFILE, T1.SMISVERSION, T1.CODELEVEL, T1.MANUFACTURER, T1.MODEL, T1.NAMESPACE, T1.DMCIMOM_DMPRIMARYKEY FROM DMEJB.DMREFERENCE  T1 WHERE T1.DMCIMOM_DMPRIMARYKEY = ? FOR UPDATE  OF TYPE1";
	ps = prepareStatement(con, _sdopestatement426); 
	String propertyObject435 = (String) ((java.util.List) ijr).get(0); 
	if(propertyObject435 != null) 
		ps.setString(1,propertyObject435); 
	else 
		ps.setNull(1,Types.VARCHAR);
	rs = ps.executeQuery(); 
	} catch (SQLException _sdinternalvar) { returnStatementQuietly(con, ps); throw new DataStoreAdapterException("DSA_ERROR", _sdinternalvar, getClass()); } 
	return createCCIRecord(con,rs);
	}

	/**
	 * Called only from the finders' catch blocks. It returns the statement if one exists and
	 * swallows any failure, so the original SQLException is the one reported. ps is still null
	 * when prepareStatement itself threw.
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
	 * Maps each function name to the case number in the switch in execute. It is filled once in
	 * the constructor and only read afterwards.
	 */
	private HashMap functionHash = new HashMap(12);
	
	/**
	 * Keys must equal spec.getFunctionName() exactly, including case. For example,
	 * "findDmreferenceByDmcimomKey_Local" begins in lower case while the other names do not. Each
	 * number must match its case in execute.
	 */
	public DMReferenceBeanFunctionSet_b1af4a76() 
	{
		functionHash.put("Create",new Integer(0));
		functionHash.put("Remove",new Integer(1));
		functionHash.put("Store",new Integer(2));
		functionHash.put("StoreUsingOCC",new Integer(3));
		functionHash.put("FindAll",new Integer(4));
		functionHash.put("FindAllForUpdate",new Integer(5));
		functionHash.put("FindByPrimaryKey",new Integer(6));
		functionHash.put("FindByPrimaryKeyForUpdate",new Integer(7));
		functionHash.put("FindbyUrlAndIP",new Integer(8));
		functionHash.put("FindbyUrlAndIPForUpdate",new Integer(9));
		functionHash.put("findDmreferenceByDmcimomKey_Local",new Integer(10));
		functionHash.put("findDmreferenceByDmcimomKey_LocalForUpdate",new Integer(11));
	}

	/**
	 * Dispatches one interaction. The four write functions leave the result null, and the finders
	 * return their record. For example, the name "StoreUsingOCC" looks up 3 and runs the
	 * optimistic update, and execute then returns null.
	 */
	public Record execute(WSInteractionSpec spec, IndexedRecord ijr, Object connection) throws ResourceException
	{
		String functionName=spec.getFunctionName(); 
		Record _sdresult = null;
		// An unregistered name makes functionHash.get return null, and the cast and intValue then
		// throw a NullPointerException before any SQL runs. The switch has no default case.
		switch(((Integer)functionHash.get(functionName)).intValue()){
			case 0:
				 Create(ijr,connection,spec) ;
				break;
			case 1:
				 Remove(ijr,connection,spec) ;
				break;
			case 2:
				 Store(ijr,connection,spec) ;
				break;
			case 3:
				 StoreUsingOCC(ijr,connection,spec) ;
				break;
			case 4:
				 _sdresult = FindAll(ijr,connection,spec) ;
				break;
			case 5:
				 _sdresult = FindAllForUpdate(ijr,connection,spec) ;
				break;
			case 6:
				 _sdresult = FindByPrimaryKey(ijr,connection,spec) ;
				break;
			case 7:
				 _sdresult = FindByPrimaryKeyForUpdate(ijr,connection,spec) ;
				break;
			case 8:
				 _sdresult = FindbyUrlAndIP(ijr,connection,spec) ;
				break;
			case 9:
				 _sdresult = FindbyUrlAndIPForUpdate(ijr,connection,spec) ;
				break;
			case 10:
				 _sdresult = findDmreferenceByDmcimomKey_Local(ijr,connection,spec) ;
				break;
			case 11:
				 _sdresult = findDmreferenceByDmcimomKey_LocalForUpdate(ijr,connection,spec) ;
				break;
 		}	return _sdresult;
	}
}

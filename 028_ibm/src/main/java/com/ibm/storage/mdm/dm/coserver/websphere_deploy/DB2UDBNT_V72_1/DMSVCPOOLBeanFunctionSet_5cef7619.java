/*
 * Maps one entity kind onto two DB2 tables, DMEJB.BASEENTITY and DMEJB.DMSTORAGEPOOL, plus the
 * link table DMEJB.Dmphysicalpackage_Dmstoragepool. Rows of the two main tables share a
 * DMPRIMARYKEY value, and the BASEENTITY row carries the discriminator 'DMSVCPOOL'. The
 * constructor fills functionHash with fourteen operation names, and execute looks up the
 * interaction spec's function name there and calls the matching method. Writers read an
 * IndexedRecord with fixed positions (0 the primary key, 1 the object path, 2 to 26 the pool
 * columns) and bind each position to a statement marker, always writing BASEENTITY before
 * DMSTORAGEPOOL. Finders run a join, pass the ResultSet to createCCIRecord and return the Record
 * it builds. SQLExceptions from preparing or running statements, and writes that touch zero rows,
 * surface as DataStoreAdapterException with key DSA_ERROR.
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

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * The only field declared here is functionHash, filled once in the constructor and only read
 * afterwards, so separate calls share no per-call state through this class.
 */
public class DMSVCPOOLBeanFunctionSet_5cef7619 extends WSResourceAdapterBase implements DataAccessFunctionSet {

    /**
     * Maps each operation name accepted by execute to its switch case number. Lookups are exact
     * and case-sensitive, so "FindAll" gives 4 but "findAll" gives nothing.
     */
    private HashMap functionHash = new HashMap(14);
    
    /**
     * Inserts one pool as two rows: first the BASEENTITY row (key, object path, discriminator),
     * then the DMSTORAGEPOOL row with the same key. Record positions 0 and 1 feed the first
     * insert, and positions 0 and 2 to 26 feed the second. Nothing here undoes the first insert if
     * the second one throws.
     */
    public void Create(IndexedRecord inputRecord, Object con, WSInteractionSpec interactionSpec)
    		throws DataStoreAdapterException {
    	// Both statements are declared outside the try so the finally block can return whichever
    	// one is still held when an exception leaves the method.
    	PreparedStatement statement1 = null;
    	PreparedStatement statement2 = null;
    	// Holds the 1-based JDBC marker position for the next set call. It is assigned outright
    	// before every bind and never incremented, so each bind block names its own target and the
    	// blocks can appear in any order.
    	int iList_int_3;
    	int recordsAffected;
    	try {
    		// Three markers, but only the first two come from the record; the third is always the
    		// fixed discriminator literal.
    		String command = "INSERT INTO DMEJB.BASEENTITY"
    				+ " (DMPRIMARYKEY,"
    				+ " CIMOBJECTPATH,"
    				+ " DISCRIM_BASEENTITY)"
    				+ " VALUES (?,"
    				+ " ?,"
    				+ " ?)";
    		// Statements come from the base class's prepareStatement on the caller's connection
    		// and go back through returnPreparedStatement on every path, either by the explicit
    		// return below or by the finally block.
    		statement1 = this.prepareStatement(con,command);
    		iList_int_3 = 0 + 1;
    		// Position 0 is the primary key. A null is bound with setNull as VARCHAR. A non-String
    		// value fails the cast with ClassCastException, which this method does not wrap.
    		Object temp1 = inputRecord.get(0);
    		if (temp1 != null) {
    			statement1.setString(iList_int_3, (String)temp1);
    		} else {
    			statement1.setNull(iList_int_3, Types.VARCHAR);
    		}
    		iList_int_3 = 0 + 2;
    		// Position 1, the CIM object path, goes to the second marker.
    		temp1 = inputRecord.get(1);
    		if (temp1 != null) {
    			statement1.setString(iList_int_3, (String)temp1);
    		} else {
    			statement1.setNull(iList_int_3, Types.VARCHAR);
    		}
    		iList_int_3 = 0 + 3;
    		// This literal is the value every finder in this class filters on, so only rows
    		// written with it are visible to FindAll and the other finders.
    		statement1.setString(iList_int_3, "DMSVCPOOL");
    		// An insert that reports zero rows is treated as failure. The
    		// DataStoreAdapterException thrown for it is not caught by the SQLException handler
    		// below, so it leaves the method after the finally block runs.
    		recordsAffected = statement1.executeUpdate();
    		if (recordsAffected == 0)
    			throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(),
    					getClass());
    		
    		// The first statement is returned as soon as it is finished and the variable cleared,
    		// so the finally block does not return it a second time.
    		this.returnPreparedStatement(con, statement1);
    		statement1 = null;
    
    		// Twenty-six columns match twenty-six markers. The column order differs from the
    		// record order, so each bind below names its marker explicitly instead of counting up.
    		String command2 = "INSERT INTO DMEJB.DMSTORAGEPOOL"
    				+ " (DMPRIMARYKEY,"
    				+ " EXTENTSIZE,"
    				+ " NAME,"
    				+ " NATIVESTATUS,"
    				+ " NUMBEROFBACKENDVOLUMES,"
    				+ " NUMBEROFSTORAGEVOLUMES,"
    				+ " INSTANCEID,"
    				+ " TOTALMANAGEDSPACE,"
    				+ " POOLID,"
    				+ " PRIMORDIAL,"
    				+ " REMAININGMANAGEDSPACE,"
    				+ " STATUS,"
    				+ " ELEMENTNAME,"
    				+ " CAPELEMENTNAME,"
    				+ " ELEMENTTYPE,"
    				+ " DELTARESDEF,"
    				+ " DELTARESMAX,"
    				+ " DELTARESMIN,"
    				+ " PACKREDUNDANCYDEF,"
    				+ " PACKREDUNDANCYMAX,"
    				+ " PACKREDUNDANCYMIN,"
    				+ " DATAREDUNDANCYDEF,"
    				+ " DATAREDUNDANCYMAX,"
    				+ " DATAREDUNDANCYMIN,"
    				+ " REDUNDANCY,"
    				+ " DMSTORAGECONTROLLER_DMPRIMAR16)"
    				+ " VALUES (?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?,"
    				+ " ?)";
    		statement2 = this.prepareStatement(con,command2);
    		
    		// The same key as the BASEENTITY row, so the two rows pair one-to-one on DMPRIMARYKEY.
    		iList_int_3 = 0 + 1;
    		temp1 = inputRecord.get(0);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3,(String)temp1);
    		} else {
    			statement2.setNull(iList_int_3,Types.VARCHAR);
    		}
    		
    		// Worked mapping: positions 2 to 19 land on markers 8 to 25 (position plus 6),
    		// positions 20 to 25 on markers 2 to 7 (position minus 18), and position 26 on marker
    		// 26. Here position 2, TOTALMANAGEDSPACE, goes to marker 8.
    		iList_int_3 = 0 + 8;
    		temp1 = inputRecord.get(2);
    		if (temp1 != null) {
    			// A non-null value must be a Long. A null is written as SQL NULL of type BIGINT.
    			statement2.setLong(iList_int_3,((Long)temp1).longValue());
    		} else {
    			statement2.setNull(iList_int_3,Types.BIGINT);
    		}
    		
    		iList_int_3 = 0 + 9;
    		// Position 3, POOLID, is a string bound to marker 9.
    		temp1 = inputRecord.get(3);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3, (String)temp1);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 10;
    		temp1 = inputRecord.get(4);
    		// PRIMORDIAL is stored as SMALLINT 1 for true and 0 for false. Unlike every other
    		// position there is no null branch, so position 4 must hold a non-null Boolean; a null
    		// throws NullPointerException before the insert runs.
    		statement2.setShort(iList_int_3, ((Boolean)temp1).booleanValue() ? ((short) 1) : ((short) 0));
    
    		iList_int_3 = 0 + 11;
    		// Position 5, REMAININGMANAGEDSPACE, is a Long like position 2 and is written as
    		// BIGINT when null.
    		temp1 = inputRecord.get(5);
    		if (temp1 != null) {
    			statement2.setLong(iList_int_3, ((Long)temp1).longValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.BIGINT);
    		}
    
    		iList_int_3 = 0 + 12;
    		// Positions 6, 7 and 8 (STATUS, ELEMENTNAME, CAPELEMENTNAME) are strings on markers
    		// 12, 13 and 14.
    		temp1 = inputRecord.get(6);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3, (String)temp1);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 13;
    		temp1 = inputRecord.get(7);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3, (String)temp1);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 14;
    		temp1 = inputRecord.get(8);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3, (String)temp1);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 15;
    		// Positions 9 to 18 are all Integer values bound as INTEGER. They cover ELEMENTTYPE
    		// and the nine DELTARES, PACKREDUNDANCY and DATAREDUNDANCY default, maximum and
    		// minimum columns.
    		temp1 = inputRecord.get(9);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 16;
    		temp1 = inputRecord.get(10);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 17;
    		temp1 = inputRecord.get(11);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 18;
    		temp1 = inputRecord.get(12);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 19;
    		temp1 = inputRecord.get(13);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 20;
    		temp1 = inputRecord.get(14);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 21;
    		temp1 = inputRecord.get(15);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 22;
    		temp1 = inputRecord.get(16);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 23;
    		temp1 = inputRecord.get(17);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 24;
    		temp1 = inputRecord.get(18);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 25;
    		// Position 19, REDUNDANCY, is the last position in the plus-6 run and is bound as a
    		// string, not an Integer.
    		temp1 = inputRecord.get(19);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3, (String)temp1);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		// From here positions 20 to 25 fill the earlier markers 2 to 7: EXTENTSIZE, NAME,
    		// NATIVESTATUS, the two volume counts and INSTANCEID. For example, position 22 lands
    		// on marker 4, NATIVESTATUS.
    		iList_int_3 = 0 + 2;
    		temp1 = inputRecord.get(20);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 3;
    		temp1 = inputRecord.get(21);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3, (String)temp1);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 4;
    		temp1 = inputRecord.get(22);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 5;
    		temp1 = inputRecord.get(23);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 6;
    		temp1 = inputRecord.get(24);
    		if (temp1 != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp1).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 7;
    		// Position 25, INSTANCEID, is the value FindByInstanceID later compares against.
    		temp1 = inputRecord.get(25);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3, (String)temp1);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		// Position 26 is the storage controller key column, the column that
    		// findDmstoragepoolByDmstoragecontrollerKey_Local matches on.
    		iList_int_3 = 0 + 26;
    		temp1 = inputRecord.get(26);
    		if (temp1 != null) {
    			statement2.setString(iList_int_3, (String) temp1);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    		
    		// Checked like the first insert. By this point the BASEENTITY row has already been
    		// inserted on con.
    		recordsAffected = statement2.executeUpdate();
    		if (recordsAffected == 0)
    			throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(),
    					getClass());
    
    	} catch (SQLException e) {
    		// Wraps a SQLException from preparing, binding or executing either statement and keeps
    		// it as the cause.
    		throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
    	} finally {
    		// Returns whichever statements are still held; statement1 is already null unless the
    		// first insert failed. A SQLException while returning is swallowed, so it cannot
    		// replace an exception already leaving the method.
    		try {
    			if (statement1 != null) {
    				this.returnPreparedStatement(con, statement1);
    			}
    			if (statement2 != null) {
    				this.returnPreparedStatement(con, statement2);
    			}
    		} catch (SQLException e) {
    		}
    	}
    }

    /**
     * Deletes the BASEENTITY row and then the DMSTORAGEPOOL row for the key at record position 0.
     * Each delete must remove at least one row; if the first removes none, the exception is thrown
     * before the second delete runs. Link-table rows are left to
     * RemoveDmstoragepoolDmphysicalpackageTuple.
     */
    public void Remove(IndexedRecord inputRecord, Object con, WSInteractionSpec interactionSpec)
    		throws DataStoreAdapterException {
    	// One variable serves both deletes. It is cleared after the first statement is returned,
    	// so finally only ever returns the statement still in use.
    	PreparedStatement statement = null;
    	int iList_int_3;
    	int recordsAffected;
    	try {
    		// Matches on the key alone, without the discriminator, unlike the finders.
    		String command = "DELETE FROM DMEJB.BASEENTITY "
    				+ " WHERE DMPRIMARYKEY = ?";
    		statement = this.prepareStatement(con,command);
    		
    		iList_int_3 = 0 + 1;
    		Object temp1 = inputRecord.get(0);
    		if (temp1 != null) {
    			statement.setString(iList_int_3, (String)temp1);
    		} else {
    			statement.setNull(iList_int_3, Types.VARCHAR);
    		}
    		
    		recordsAffected = statement.executeUpdate();
    		if (recordsAffected == 0)
    			throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(),
    					getClass());
    		
    		// Hands back the first statement before the variable is reused for the second delete.
    		this.returnPreparedStatement(con, statement);
    		statement = null;
    
    		String command2 = "DELETE FROM DMEJB.DMSTORAGEPOOL "
    				+ " WHERE DMPRIMARYKEY = ?";
    		statement = this.prepareStatement(con,command2);
    		
    		iList_int_3 = 0 + 1;
    		// The same key is read again from position 0 for the second table.
    		temp1 = inputRecord.get(0);
    		if (temp1 != null) {
    			statement.setString(iList_int_3, (String)temp1);
    		} else {
    			statement.setNull(iList_int_3, Types.VARCHAR);
    		}
    		
    		// Zero rows here means BASEENTITY had a row for the key but DMSTORAGEPOOL did not; the
    		// first delete has already run when the exception is thrown.
    		recordsAffected = statement.executeUpdate();
    		if (recordsAffected == 0)
    			throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(),
    					getClass());
    
    	} catch (SQLException e) {
    		throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
    	} finally {
    		// The return failure is swallowed for the same reason as in Create: the original
    		// exception must be the one that leaves.
    		try {
    			if (statement != null) {
    				this.returnPreparedStatement(con, statement);
    			}
    		} catch (SQLException e) {
    		}
    	}
    }

    /**
     * Updates an existing pool in place from the same record layout Create uses. The first UPDATE
     * rewrites CIMOBJECTPATH and sets the discriminator to 'DMSVCPOOL' again, and the second
     * rewrites every DMSTORAGEPOOL column except the key. Zero rows updated in either table raises
     * the not-found exception.
     */
    public void Store(IndexedRecord inputRecord, Object con, WSInteractionSpec interactionSpec)
    		throws DataStoreAdapterException {
    	PreparedStatement statement1 = null;
    	PreparedStatement statement2 = null;
    	int iList_int_3;
    	int recordsAffected;
    	
    	try {
    		String command1 = "UPDATE DMEJB.BASEENTITY "
    				+ " SET CIMOBJECTPATH = ?,"
    				+ " DISCRIM_BASEENTITY = ?"
    				+ " WHERE DMPRIMARYKEY = ?";
    		statement1 = this.prepareStatement(con,command1);
    
    		// The key goes to marker 3, the WHERE clause, because the SET markers come first in
    		// the statement text.
    		iList_int_3 = 0 + 3;
    		Object temp = inputRecord.get(0);
    		if (temp != null) {
    			statement1.setString(iList_int_3, (String)temp);
    		} else {
    			statement1.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 1;
    		// Position 1, the object path, goes to the first SET marker.
    		temp = inputRecord.get(1);
    		if (temp != null) {
    			statement1.setString(iList_int_3, (String)temp);
    		} else {
    			statement1.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 2;
    		// The discriminator is written again on every store, so the row keeps the value the
    		// finders filter on.
    		statement1.setString(iList_int_3, "DMSVCPOOL");
    
    		recordsAffected = statement1.executeUpdate();
    		if (recordsAffected == 0)
    			throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(),
    					getClass());
    
    		// Returned early and cleared, as in Create, so finally skips it.
    		this.returnPreparedStatement(con, statement1);
    		statement1 = null;
    
    		// The SET clause lists 25 columns and the key is marker 26. Compared with Create,
    		// every data column sits one marker earlier, because the key has moved from the front
    		// to the end.
    		String command2 = "UPDATE DMEJB.DMSTORAGEPOOL "
    				+ " SET EXTENTSIZE = ?,"
    				+ " NAME = ?,"
    				+ " NATIVESTATUS = ?,"
    				+ " NUMBEROFBACKENDVOLUMES = ?,"
    				+ " NUMBEROFSTORAGEVOLUMES = ?,"
    				+ " INSTANCEID = ?,"
    				+ " TOTALMANAGEDSPACE = ?,"
    				+ " POOLID = ?,"
    				+ " PRIMORDIAL = ?,"
    				+ " REMAININGMANAGEDSPACE = ?,"
    				+ " STATUS = ?,"
    				+ " ELEMENTNAME = ?,"
    				+ " CAPELEMENTNAME = ?,"
    				+ " ELEMENTTYPE = ?,"
    				+ " DELTARESDEF = ?,"
    				+ " DELTARESMAX = ?,"
    				+ " DELTARESMIN = ?,"
    				+ " PACKREDUNDANCYDEF = ?,"
    				+ " PACKREDUNDANCYMAX = ?,"
    				+ " PACKREDUNDANCYMIN = ?,"
    				+ " DATAREDUNDANCYDEF = ?,"
    				+ " DATAREDUNDANCYMAX = ?,"
    				+ " DATAREDUNDANCYMIN = ?,"
    				+ " REDUNDANCY = ?,"
    				+ " DMSTORAGECONTROLLER_DMPRIMAR16 = ?"
    				+ " WHERE DMPRIMARYKEY = ?";
    		statement2 = this.prepareStatement(con,command2);
    
    		// Worked mapping: position 0 goes to marker 26 (WHERE), positions 2 to 19 to markers 7
    		// to 24 (position plus 5), positions 20 to 25 to markers 1 to 6 (position minus 19),
    		// and position 26 to marker 25.
    		iList_int_3 = 0 + 26;
    		temp = inputRecord.get(0);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 7;
    		temp = inputRecord.get(2);
    		if (temp != null) {
    			statement2.setLong(iList_int_3, ((Long)temp).longValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.BIGINT);
    		}
    
    		iList_int_3 = 0 + 8;
    		temp = inputRecord.get(3);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 9;
    		temp = inputRecord.get(4);
    		// Same rule as in Create: position 4 is unboxed with no null branch and must hold a
    		// non-null Boolean.
    		statement2.setShort(iList_int_3, ((Boolean)temp).booleanValue() ? ((short) 1) : ((short) 0));
    		iList_int_3 = 0 + 10;
    		temp = inputRecord.get(5);
    		if (temp != null) {
    			statement2.setLong(iList_int_3,((Long)temp).longValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.BIGINT);
    		}
    
    		iList_int_3 = 0 + 11;
    		temp = inputRecord.get(6);
    		if (temp != null) {
    			statement2.setString(iList_int_3,(String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 12;
    		temp = inputRecord.get(7);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 13;
    		temp = inputRecord.get(8);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 14;
    		temp = inputRecord.get(9);
    		if (temp != null) {
    			// Positions 9 to 18 again bind as Integer, now on markers 14 to 23.
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 15;
    		temp = inputRecord.get(10);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 16;
    		temp = inputRecord.get(11);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 17;
    		temp = inputRecord.get(12);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 18;
    		temp = inputRecord.get(13);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 19;
    		temp = inputRecord.get(14);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 20;
    		temp = inputRecord.get(15);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 21;
    		temp = inputRecord.get(16);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 22;
    		temp = inputRecord.get(17);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 23;
    		temp = inputRecord.get(18);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 24;
    		temp = inputRecord.get(19);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		// Position 20, EXTENTSIZE, fills the first SET marker.
    		iList_int_3 = 0 + 1;
    		temp = inputRecord.get(20);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 2;
    		temp = inputRecord.get(21);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 3;
    		temp = inputRecord.get(22);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 4;
    		temp = inputRecord.get(23);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 5;
    		temp = inputRecord.get(24);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 6;
    		temp = inputRecord.get(25);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    		
    		// Position 26, the controller key, goes to marker 25, the last SET column before the
    		// WHERE key.
    		iList_int_3 = 0 + 25;
    		temp = inputRecord.get(26);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String) temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    		
    		// The BASEENTITY update has already run, and nothing here reverses it if this update
    		// matches no row.
    		recordsAffected = statement2.executeUpdate();
    		if (recordsAffected == 0)
    			throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(),
    					getClass());
    
    	} catch (SQLException e) {
    		throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
    	} finally {
    		try {
    			if (statement1 != null) {
    				this.returnPreparedStatement(con, statement1);
    			}
    			if (statement2 != null) {
    				this.returnPreparedStatement(con, statement2);
    			}
    		} catch (SQLException e) {
    		}
    	}
    }

    /**
     * Runs the same two UPDATE statements with the same record-to-marker mapping as Store, so a
     * change to either method's column list or mapping has to be made in both. Both WHERE clauses
     * compare the key alone.
     */
    public void StoreUsingOCC(IndexedRecord inputRecord, Object con, WSInteractionSpec interactionSpec)
    		throws DataStoreAdapterException {
    	PreparedStatement statement1 = null;
    	PreparedStatement statement2 = null;
    	int iList_int_3;
    	int recordsAffected;
    	
    	try {
    		String command1 = "UPDATE DMEJB.BASEENTITY "
    				+ " SET CIMOBJECTPATH = ?,"
    				+ " DISCRIM_BASEENTITY = ?"
    				+ " WHERE DMPRIMARYKEY = ?";
    		statement1 = this.prepareStatement(con,command1);
    
    		// Key to the WHERE marker and object path to marker 1, exactly as in Store.
    		iList_int_3 = 0 + 3;
    		Object temp = inputRecord.get(0);
    		if (temp != null) {
    			statement1.setString(iList_int_3, (String)temp);
    		} else {
    			statement1.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 1;
    		temp = inputRecord.get(1);
    		if (temp != null) {
    			statement1.setString(iList_int_3, (String)temp);
    		} else {
    			statement1.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		temp = interactionSpec.getOldRecord();
    		iList_int_3 = 0 + 2;
    		// Fixed discriminator on marker 2, as in Store.
    		statement1.setString(iList_int_3, "DMSVCPOOL");
    
    		recordsAffected = statement1.executeUpdate();
    		if (recordsAffected == 0)
    			throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(),
    					getClass());
    
    		this.returnPreparedStatement(con, statement1);
    		statement1 = null;
    
    		String command2 = "UPDATE DMEJB.DMSTORAGEPOOL "
    				+ " SET EXTENTSIZE = ?,"
    				+ " NAME = ?,"
    				+ " NATIVESTATUS = ?,"
    				+ " NUMBEROFBACKENDVOLUMES = ?,"
    				+ " NUMBEROFSTORAGEVOLUMES = ?,"
    				+ " INSTANCEID = ?,"
    				+ " TOTALMANAGEDSPACE = ?,"
    				+ " POOLID = ?,"
    				+ " PRIMORDIAL = ?,"
    				+ " REMAININGMANAGEDSPACE = ?,"
    				+ " STATUS = ?,"
    				+ " ELEMENTNAME = ?,"
    				+ " CAPELEMENTNAME = ?,"
    				+ " ELEMENTTYPE = ?,"
    				+ " DELTARESDEF = ?,"
    				+ " DELTARESMAX = ?,"
    				+ " DELTARESMIN = ?,"
    				+ " PACKREDUNDANCYDEF = ?,"
    				+ " PACKREDUNDANCYMAX = ?,"
    				+ " PACKREDUNDANCYMIN = ?,"
    				+ " DATAREDUNDANCYDEF = ?,"
    				+ " DATAREDUNDANCYMAX = ?,"
    				+ " DATAREDUNDANCYMIN = ?,"
    				+ " REDUNDANCY = ?,"
    				+ " DMSTORAGECONTROLLER_DMPRIMAR16 = ?"
    				+ " WHERE DMPRIMARYKEY = ?";
    		statement2 = this.prepareStatement(con,command2);
    
    		// Same mapping as Store: key to marker 26, positions 2 to 19 to position plus 5,
    		// positions 20 to 25 to position minus 19, position 26 to 25.
    		iList_int_3 = 0 + 26;
    		temp = inputRecord.get(0);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 7;
    		temp = inputRecord.get(2);
    		if (temp != null) {
    			statement2.setLong(iList_int_3, ((Long)temp).longValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.BIGINT);
    		}
    
    		iList_int_3 = 0 + 8;
    		temp = inputRecord.get(3);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 9;
    		temp = inputRecord.get(4);
    		// Position 4 must again be a non-null Boolean; it is written as SMALLINT 1 or 0.
    		statement2.setShort(iList_int_3, ((Boolean)temp).booleanValue() ? ((short) 1) : ((short) 0));
    		iList_int_3 = 0 + 10;
    		temp = inputRecord.get(5);
    		if (temp != null) {
    			statement2.setLong(iList_int_3,((Long)temp).longValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.BIGINT);
    		}
    
    		iList_int_3 = 0 + 11;
    		temp = inputRecord.get(6);
    		if (temp != null) {
    			statement2.setString(iList_int_3,(String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 12;
    		temp = inputRecord.get(7);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 13;
    		temp = inputRecord.get(8);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 14;
    		temp = inputRecord.get(9);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 15;
    		temp = inputRecord.get(10);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 16;
    		temp = inputRecord.get(11);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 17;
    		temp = inputRecord.get(12);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 18;
    		temp = inputRecord.get(13);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 19;
    		temp = inputRecord.get(14);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 20;
    		temp = inputRecord.get(15);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 21;
    		temp = inputRecord.get(16);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 22;
    		temp = inputRecord.get(17);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 23;
    		temp = inputRecord.get(18);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 24;
    		temp = inputRecord.get(19);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 1;
    		temp = inputRecord.get(20);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 2;
    		temp = inputRecord.get(21);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    
    		iList_int_3 = 0 + 3;
    		temp = inputRecord.get(22);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 4;
    		temp = inputRecord.get(23);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 5;
    		temp = inputRecord.get(24);
    		if (temp != null) {
    			statement2.setInt(iList_int_3, ((Integer)temp).intValue());
    		} else {
    			statement2.setNull(iList_int_3, Types.INTEGER);
    		}
    
    		iList_int_3 = 0 + 6;
    		temp = inputRecord.get(25);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String)temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    		
    		// The controller key fills marker 25, the last SET column.
    		iList_int_3 = 0 + 25;
    		temp = inputRecord.get(26);
    		if (temp != null) {
    			statement2.setString(iList_int_3, (String) temp);
    		} else {
    			statement2.setNull(iList_int_3, Types.VARCHAR);
    		}
    		
    		// Zero rows updated in DMSTORAGEPOOL raises the not-found exception after the
    		// BASEENTITY update has already been applied.
    		recordsAffected = statement2.executeUpdate();
    		if (recordsAffected == 0)
    			throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(),
    					getClass());
    
    	} catch (SQLException e) {
    		throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
    	} finally {
    		try {
    			if (statement1 != null) {
    				this.returnPreparedStatement(con, statement1);
    			}
    			if (statement2 != null) {
    				this.returnPreparedStatement(con, statement2);
    			}
    		} catch (SQLException e) {
    		}
    	}
    }

    /**
     * Returns every pool: the two tables are joined on DMPRIMARYKEY and only rows with
     * discriminator 'DMSVCPOOL' are kept. The query has no markers and inputRecord is never read.
     * An empty table gives a Record built from an empty ResultSet.
     */
    public Record FindAll(IndexedRecord inputRecord, Object con, WSInteractionSpec interactionSpec)
    		throws DataStoreAdapterException {
    	Record outputRecord = null;
    	ResultSet resultSet = null;
    	PreparedStatement statement = null;
    	try {
    		// The select list returns 29 columns: the three BASEENTITY columns, then the pool
    		// columns from TOTALMANAGEDSPACE to INSTANCEID, then q2's key again. The T-alias
    		// finders below return only the first 28.
    		String command = "select  q1.\"DMPRIMARYKEY\",  "
    				+ "q1.\"CIMOBJECTPATH\",  "
    				+ "q1.\"DISCRIM_BASEENTITY\",  "
    				+ "q2.\"TOTALMANAGEDSPACE\",  "
    				+ "q2.\"POOLID\",  "
    				+ "q2.\"PRIMORDIAL\",  "
    				+ "q2.\"REMAININGMANAGEDSPACE\",  "
    				+ "q2.\"STATUS\",  "
    				+ "q2.\"ELEMENTNAME\",  "
    				+ "q2.\"CAPELEMENTNAME\",  "
    				+ "q2.\"ELEMENTTYPE\",  "
    				+ "q2.\"DELTARESDEF\",  "
    				+ "q2.\"DELTARESMAX\",  "
    				+ "q2.\"DELTARESMIN\",  "
    				+ "q2.\"PACKREDUNDANCYDEF\",  "
    				+ "q2.\"PACKREDUNDANCYMAX\",  "
    				+ "q2.\"PACKREDUNDANCYMIN\",  "
    				+ "q2.\"DATAREDUNDANCYDEF\",  "
    				+ "q2.\"DATAREDUNDANCYMAX\",  "
    				+ "q2.\"DATAREDUNDANCYMIN\",  "
    				+ "q2.\"REDUNDANCY\",  "
    				+ "q2.\"DMSTORAGECONTROLLER_DMPRIMAR16\","
    				+ "  q2.\"EXTENTSIZE\"," + "  q2.\"NAME\","
    				+ "  q2.\"NATIVESTATUS\","
    				+ "  q2.\"NUMBEROFBACKENDVOLUMES\","
    				+ "  q2.\"NUMBEROFSTORAGEVOLUMES\","
    				+ "  q2.\"INSTANCEID\"," + "  q2.\"DMPRIMARYKEY\""
    				+ " from DMEJB.BASEENTITY q1,"
    				+ " DMEJB.DMSTORAGEPOOL q2" + " where " + " ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")"
    				+ "  and " + " ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVCPOOL')";
    		statement = this.prepareStatement(con,command);
    		// On failure the statement is returned quietly before rethrowing. On success it is not
    		// returned here, and the ResultSet taken from it goes on to createCCIRecord.
    		resultSet = statement.executeQuery();
    	} catch (SQLException e) {
    		returnStatementQuietly(con, statement);
    		throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
    	}
    	// createCCIRecord is called outside the try, so nothing it raises is wrapped by this
    	// method's handler.
    	outputRecord = createCCIRecord(con, resultSet);
    	return outputRecord;
    }

    /**
     * Same join, discriminator filter and 29-column list as FindAll, narrowed to rows whose
     * INSTANCEID equals the string at record position 0.
     */
    public Record FindByInstanceID(IndexedRecord inputRecord, Object con, WSInteractionSpec interactionSpec)
    		throws DataStoreAdapterException {
    	Record outputRecord = null;
    	ResultSet resultSet = null;
    	int iList_int_3;
    	PreparedStatement statement = null;
    	try {
           // The marker is wrapped in a CAST so the database sees a VARCHAR-typed parameter on the
           // right of the INSTANCEID comparison.
           String command = "select  q1.\"DMPRIMARYKEY\",  "
    				+ "q1.\"CIMOBJECTPATH\",  "
    				+ "q1.\"DISCRIM_BASEENTITY\",  "
    				+ "q2.\"TOTALMANAGEDSPACE\",  "
    				+ "q2.\"POOLID\",  "
    				+ "q2.\"PRIMORDIAL\",  "
    				+ "q2.\"REMAININGMANAGEDSPACE\",  "
    				+ "q2.\"STATUS\",  "
    				+ "q2.\"ELEMENTNAME\",  "
    				+ "q2.\"CAPELEMENTNAME\",  "
    				+ "q2.\"ELEMENTTYPE\",  "
    				+ "q2.\"DELTARESDEF\",  "
    				+ "q2.\"DELTARESMAX\",  "
    				+ "q2.\"DELTARESMIN\",  "
    				+ "q2.\"PACKREDUNDANCYDEF\",  "
    				+ "q2.\"PACKREDUNDANCYMAX\",  "
    				+ "q2.\"PACKREDUNDANCYMIN\",  "
    				+ "q2.\"DATAREDUNDANCYDEF\",  "
    				+ "q2.\"DATAREDUNDANCYMAX\",  "
    				+ "q2.\"DATAREDUNDANCYMIN\",  "
    				+ "q2.\"REDUNDANCY\",  "
    				+ "q2.\"DMSTORAGECONTROLLER_DMPRIMAR16\","
    				+ "  q2.\"EXTENTSIZE\"," + "  q2.\"NAME\","
    				+ "  q2.\"NATIVESTATUS\","
    				+ "  q2.\"NUMBEROFBACKENDVOLUMES\","
    				+ "  q2.\"NUMBEROFSTORAGEVOLUMES\","
    				+ "  q2.\"INSTANCEID\"," + "  q2.\"DMPRIMARYKEY\""
    				+ " from DMEJB.BASEENTITY q1,"
    				+ " DMEJB.DMSTORAGEPOOL q2"
    				+ " where " + " ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")"
    				+ "  and " + " ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVCPOOL')"
    				+ "  and " + " ( q2.\"INSTANCEID\" = CAST(? AS VARCHAR(32672)))";
			statement = this.prepareStatement(con, command);
			iList_int_3 = 0 + 1;
			// A null at position 0 binds SQL NULL. An equality test against NULL is never true, so
			// the returned Record holds no rows.
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			resultSet = statement.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, statement);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}

		outputRecord = createCCIRecord(con, resultSet);
		return outputRecord;
	}

	/**
	 * Looks up one pool by the key at record position 0. Because the 'DMSVCPOOL' discriminator is
	 * also required, a key whose BASEENTITY row carries another discriminator value yields no row.
	 */
	public Record FindByPrimaryKey(IndexedRecord inputRecord, Object con, WSInteractionSpec interactionSpec)
			throws DataStoreAdapterException {
		Record outputRecord = null;
		ResultSet resultSet = null;
		int iList_int_3;
		PreparedStatement statement = null;
		try {
			// Returns 28 columns in the same order as FindAll, minus the repeated pool key at the
			// end.
			String command = "SELECT T1.DMPRIMARYKEY, " + "T1.CIMOBJECTPATH, " + "T1.DISCRIM_BASEENTITY, "
					+ "T2.TOTALMANAGEDSPACE, " + "T2.POOLID, " + "T2.PRIMORDIAL, "
					+ "T2.REMAININGMANAGEDSPACE, " + "T2.STATUS, " + "T2.ELEMENTNAME, "
					+ "T2.CAPELEMENTNAME, " + "T2.ELEMENTTYPE, " + "T2.DELTARESDEF, " + "T2.DELTARESMAX, "
					+ "T2.DELTARESMIN, " + "T2.PACKREDUNDANCYDEF, " + "T2.PACKREDUNDANCYMAX, "
					+ "T2.PACKREDUNDANCYMIN, " + "T2.DATAREDUNDANCYDEF, " + "T2.DATAREDUNDANCYMAX, "
					+ "T2.DATAREDUNDANCYMIN, " + "T2.REDUNDANCY, "
					+ "T2.DMSTORAGECONTROLLER_DMPRIMAR16, " + "T2.EXTENTSIZE, " + "T2.NAME, "
					+ "T2.NATIVESTATUS, " + "T2.NUMBEROFBACKENDVOLUMES, " + "T2.NUMBEROFSTORAGEVOLUMES, "
					+ "T2.INSTANCEID " + "FROM DMEJB.BASEENTITY  T1, " + "DMEJB.DMSTORAGEPOOL  T2 "
					+ "WHERE " + "T1.DISCRIM_BASEENTITY = 'DMSVCPOOL' AND "
					+ "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND " + "T1.DMPRIMARYKEY = ?";
			statement = this.prepareStatement(con, command);
			iList_int_3 = 0 + 1;
			// The key is bound as VARCHAR, or as SQL NULL when absent, which matches nothing.
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			resultSet = statement.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, statement);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}

		outputRecord = createCCIRecord(con, resultSet);
		return outputRecord;
	}

	/**
	 * Runs the same query text and binding as FindByPrimaryKey; execute reaches it through case 7.
	 */
	public Record FindByPrimaryKeyForUpdate(IndexedRecord inputRecord, Object con,
			WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		Record outputRecord = null;
		ResultSet resultSet = null;
		int iList_int_3;
		PreparedStatement statement = null;
		try {
		 String command = "SELECT T1.DMPRIMARYKEY, " + "T1.CIMOBJECTPATH, " + "T1.DISCRIM_BASEENTITY, "
					+ "T2.TOTALMANAGEDSPACE, " + "T2.POOLID, " + "T2.PRIMORDIAL, "
					+ "T2.REMAININGMANAGEDSPACE, " + "T2.STATUS, " + "T2.ELEMENTNAME, "
					+ "T2.CAPELEMENTNAME, " + "T2.ELEMENTTYPE, " + "T2.DELTARESDEF, " + "T2.DELTARESMAX, "
					+ "T2.DELTARESMIN, " + "T2.PACKREDUNDANCYDEF, " + "T2.PACKREDUNDANCYMAX, "
					+ "T2.PACKREDUNDANCYMIN, " + "T2.DATAREDUNDANCYDEF, " + "T2.DATAREDUNDANCYMAX, "
					+ "T2.DATAREDUNDANCYMIN, " + "T2.REDUNDANCY, "
					+ "T2.DMSTORAGECONTROLLER_DMPRIMAR16, " + "T2.EXTENTSIZE, " + "T2.NAME, "
					+ "T2.NATIVESTATUS, " + "T2.NUMBEROFBACKENDVOLUMES, " + "T2.NUMBEROFSTORAGEVOLUMES, "
					+ "T2.INSTANCEID " + "FROM DMEJB.BASEENTITY  T1, " + "DMEJB.DMSTORAGEPOOL  T2 "
					+ "WHERE " + "T1.DISCRIM_BASEENTITY = 'DMSVCPOOL' AND "
					+ "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND " + "T1.DMPRIMARYKEY = ?";
			statement = this.prepareStatement(con, command);
			iList_int_3 = 0 + 1;
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			resultSet = statement.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, statement);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}

		outputRecord = createCCIRecord(con, resultSet);
		return outputRecord;
	}

	/**
	 * Finds pools whose DMSTORAGECONTROLLER_DMPRIMAR16 equals record position 0, the column that
	 * Create and Store fill from their record position 26. Several pools can share one controller
	 * key, so the Record may hold many rows.
	 */
	public Record findDmstoragepoolByDmstoragecontrollerKey_Local(IndexedRecord inputRecord, Object con,
			WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		Record outputRecord = null;
		ResultSet resultSet = null;
		int iList_int_3;
		PreparedStatement statement = null;
		try {
			String command = "SELECT T1.DMPRIMARYKEY, " + "T1.CIMOBJECTPATH, " + "T1.DISCRIM_BASEENTITY, "
					+ "T2.TOTALMANAGEDSPACE, " + "T2.POOLID, " + "T2.PRIMORDIAL, "
					+ "T2.REMAININGMANAGEDSPACE, " + "T2.STATUS, " + "T2.ELEMENTNAME, "
					+ "T2.CAPELEMENTNAME, " + "T2.ELEMENTTYPE, " + "T2.DELTARESDEF, " + "T2.DELTARESMAX, "
					+ "T2.DELTARESMIN, " + "T2.PACKREDUNDANCYDEF, " + "T2.PACKREDUNDANCYMAX, "
					+ "T2.PACKREDUNDANCYMIN, " + "T2.DATAREDUNDANCYDEF, " + "T2.DATAREDUNDANCYMAX, "
					+ "T2.DATAREDUNDANCYMIN, " + "T2.REDUNDANCY, "
					+ "T2.DMSTORAGECONTROLLER_DMPRIMAR16, " + "T2.EXTENTSIZE, " + "T2.NAME, "
					+ "T2.NATIVESTATUS, " + "T2.NUMBEROFBACKENDVOLUMES, " + "T2.NUMBEROFSTORAGEVOLUMES, "
					+ "T2.INSTANCEID " + "FROM DMEJB.BASEENTITY  T1, " + "DMEJB.DMSTORAGEPOOL  T2 "
					+ "WHERE " + "T1.DISCRIM_BASEENTITY = 'DMSVCPOOL' AND "
					+ "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND "
					+ "T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?";
			statement = this.prepareStatement(con, command);
			iList_int_3 = 0 + 1;
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			resultSet = statement.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, statement);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}

		outputRecord = createCCIRecord(con, resultSet);
		return outputRecord;
	}

	/**
	 * Same query and binding as findDmstoragepoolByDmstoragecontrollerKey_Local; execute reaches
	 * it through case 9.
	 */
	public Record findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(IndexedRecord inputRecord,
			Object con, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		Record outputRecord = null;
		ResultSet resultSet = null;
		int iList_int_3;
		PreparedStatement statement = null;
		try {
			String command = "SELECT T1.DMPRIMARYKEY, " + "T1.CIMOBJECTPATH, " + "T1.DISCRIM_BASEENTITY, "
					+ "T2.TOTALMANAGEDSPACE, " + "T2.POOLID, " + "T2.PRIMORDIAL, "
					+ "T2.REMAININGMANAGEDSPACE, " + "T2.STATUS, " + "T2.ELEMENTNAME, "
					+ "T2.CAPELEMENTNAME, " + "T2.ELEMENTTYPE, " + "T2.DELTARESDEF, " + "T2.DELTARESMAX, "
					+ "T2.DELTARESMIN, " + "T2.PACKREDUNDANCYDEF, " + "T2.PACKREDUNDANCYMAX, "
					+ "T2.PACKREDUNDANCYMIN, " + "T2.DATAREDUNDANCYDEF, " + "T2.DATAREDUNDANCYMAX, "
					+ "T2.DATAREDUNDANCYMIN, " + "T2.REDUNDANCY, "
					+ "T2.DMSTORAGECONTROLLER_DMPRIMAR16, " + "T2.EXTENTSIZE, " + "T2.NAME, "
					+ "T2.NATIVESTATUS, " + "T2.NUMBEROFBACKENDVOLUMES, " + "T2.NUMBEROFSTORAGEVOLUMES, "
					+ "T2.INSTANCEID " + "FROM DMEJB.BASEENTITY  T1, " + "DMEJB.DMSTORAGEPOOL  T2 "
					+ "WHERE " + "T1.DISCRIM_BASEENTITY = 'DMSVCPOOL' AND "
					+ "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND "
					+ "T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?";
			statement = this.prepareStatement(con, command);
			iList_int_3 = 0 + 1;
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			resultSet = statement.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, statement);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}

		outputRecord = createCCIRecord(con, resultSet);
		return outputRecord;
	}

	/**
	 * Finds pools linked to the physical package key at record position 0. The link table's
	 * DMSTORAGEPOOL_DMPRIMARYKEY is joined to T1's key and its DMPHYSICALPACKAGE_DMPRIMARYKEY is
	 * compared with the marker. A pool with several link rows for the same package appears once
	 * per link row.
	 */
	public Record findDmstoragepoolByDmphysicalpackageKey_Local(IndexedRecord inputRecord, Object con,
			WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		Record outputRecord = null;
		ResultSet resultSet = null;
		int iList_int_3;
		PreparedStatement statement = null;
		try {
			String command = "SELECT T1.DMPRIMARYKEY, " + "T1.CIMOBJECTPATH, " + "T1.DISCRIM_BASEENTITY, "
					+ "T2.TOTALMANAGEDSPACE, " + "T2.POOLID, " + "T2.PRIMORDIAL, "
					+ "T2.REMAININGMANAGEDSPACE, " + "T2.STATUS, " + "T2.ELEMENTNAME, "
					+ "T2.CAPELEMENTNAME, " + "T2.ELEMENTTYPE, " + "T2.DELTARESDEF, " + "T2.DELTARESMAX, "
					+ "T2.DELTARESMIN, " + "T2.PACKREDUNDANCYDEF, " + "T2.PACKREDUNDANCYMAX, "
					+ "T2.PACKREDUNDANCYMIN, " + "T2.DATAREDUNDANCYDEF, " + "T2.DATAREDUNDANCYMAX, "
					+ "T2.DATAREDUNDANCYMIN, " + "T2.REDUNDANCY, "
					+ "T2.DMSTORAGECONTROLLER_DMPRIMAR16, " + "T2.EXTENTSIZE, " + "T2.NAME, "
					+ "T2.NATIVESTATUS, " + "T2.NUMBEROFBACKENDVOLUMES, " + "T2.NUMBEROFSTORAGEVOLUMES, "
					+ "T2.INSTANCEID " + "FROM DMEJB.BASEENTITY  T1, " + "DMEJB.DMSTORAGEPOOL  T2, "
					+ "DMEJB.Dmphysicalpackage_Dmstoragepool  T3 " + "WHERE "
					+ "T1.DISCRIM_BASEENTITY = 'DMSVCPOOL' AND "
					+ "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND "
					+ "T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND "
					+ "T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?";
			statement = this.prepareStatement(con, command);
			iList_int_3 = 0 + 1;
			// Position 0 is the physical package key here, not a pool key.
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			resultSet = statement.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, statement);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}

		outputRecord = createCCIRecord(con, resultSet);
		return outputRecord;
	}

	/**
	 * Same three-table query and binding as findDmstoragepoolByDmphysicalpackageKey_Local; execute
	 * reaches it through case 11.
	 */
	public Record findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(IndexedRecord inputRecord,
			Object con, WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		Record outputRecord = null;
		ResultSet resultSet = null;
		int iList_int_3;
		PreparedStatement statement = null;
		try {
			String command = "SELECT T1.DMPRIMARYKEY, " + "T1.CIMOBJECTPATH, " + "T1.DISCRIM_BASEENTITY, "
					+ "T2.TOTALMANAGEDSPACE, " + "T2.POOLID, " + "T2.PRIMORDIAL, "
					+ "T2.REMAININGMANAGEDSPACE, " + "T2.STATUS, " + "T2.ELEMENTNAME, "
					+ "T2.CAPELEMENTNAME, " + "T2.ELEMENTTYPE, " + "T2.DELTARESDEF, " + "T2.DELTARESMAX, "
					+ "T2.DELTARESMIN, " + "T2.PACKREDUNDANCYDEF, " + "T2.PACKREDUNDANCYMAX, "
					+ "T2.PACKREDUNDANCYMIN, " + "T2.DATAREDUNDANCYDEF, " + "T2.DATAREDUNDANCYMAX, "
					+ "T2.DATAREDUNDANCYMIN, " + "T2.REDUNDANCY, "
					+ "T2.DMSTORAGECONTROLLER_DMPRIMAR16, " + "T2.EXTENTSIZE, " + "T2.NAME, "
					+ "T2.NATIVESTATUS, " + "T2.NUMBEROFBACKENDVOLUMES, " + "T2.NUMBEROFSTORAGEVOLUMES, "
					+ "T2.INSTANCEID " + "FROM DMEJB.BASEENTITY  T1, " + "DMEJB.DMSTORAGEPOOL  T2, "
					+ "DMEJB.Dmphysicalpackage_Dmstoragepool  T3 " + "WHERE "
					+ "T1.DISCRIM_BASEENTITY = 'DMSVCPOOL' AND "
					+ "T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND "
					+ "T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND "
					+ "T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?";
			statement = this.prepareStatement(con, command);
			iList_int_3 = 0 + 1;
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			resultSet = statement.executeQuery();
		} catch (SQLException e) {
			returnStatementQuietly(con, statement);
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		}

		outputRecord = createCCIRecord(con, resultSet);
		return outputRecord;
	}

	/**
	 * Hands a statement back without letting a SQLException escape, so the finders' catch blocks
	 * rethrow the original error. A null statement, as when prepareStatement itself failed, is
	 * skipped.
	 */
	private void returnStatementQuietly(Object con, PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (SQLException e) {
		}
	}

	/**
	 * Inserts one link row. Record position 0 is the pool key and goes to marker 2
	 * (DMSTORAGEPOOL_DMPRIMARYKEY); position 1 is the physical package key and goes to marker 1.
	 * For example, a record [P, K] inserts DMPHYSICALPACKAGE_DMPRIMARYKEY = K and
	 * DMSTORAGEPOOL_DMPRIMARYKEY = P.
	 */
	public void CreateDmstoragepoolDmphysicalpackageTuple(IndexedRecord inputRecord, Object con,
			WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		PreparedStatement statement = null;
		int iList_int_3;
		int recordsAffected;
		try {
			String command = "INSERT INTO DMEJB.Dmphysicalpackage_Dmstoragepool"
					+ " (DMPHYSICALPACKAGE_DMPRIMARYKEY,"
					+ " DMSTORAGEPOOL_DMPRIMARYKEY)" + " VALUES (?,"
					+ " ?)";
			statement = this.prepareStatement(con, command);

			iList_int_3 = 0 + 2;
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			iList_int_3 = 0 + 1;
			temp1 = inputRecord.get(1);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			// Zero rows inserted is reported as the not-found exception, like the entity writers.
			recordsAffected = statement.executeUpdate();
			if (recordsAffected == 0)
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(),
						getClass());

		} catch (SQLException e) {
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		} finally {
			try {
				if (statement != null) {
					this.returnPreparedStatement(con, statement);
				}
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Deletes the one link row matching both keys, using the same record layout as
	 * CreateDmstoragepoolDmphysicalpackageTuple: position 0 is the pool key on marker 2, and
	 * position 1 is the package key on marker 1.
	 */
	public void RemoveDmstoragepoolDmphysicalpackageTuple(IndexedRecord inputRecord, Object con,
			WSInteractionSpec interactionSpec) throws DataStoreAdapterException {
		PreparedStatement statement = null;
		int iList_int_3;
		int recordsAffected;
		try {
			String command = "DELETE FROM DMEJB.Dmphysicalpackage_Dmstoragepool "
					+ " WHERE DMPHYSICALPACKAGE_DMPRIMARYKEY = ?"
					+ " AND DMSTORAGEPOOL_DMPRIMARYKEY = ?";
			statement = this.prepareStatement(con, command);

			iList_int_3 = 0 + 2;
			Object temp1 = inputRecord.get(0);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			iList_int_3 = 0 + 1;
			temp1 = inputRecord.get(1);
			if (temp1 != null) {
				statement.setString(iList_int_3, (String) temp1);
			} else {
				statement.setNull(iList_int_3, Types.VARCHAR);
			}
			// If no link row matches both keys, the not-found exception is raised. A null at
			// either position binds SQL NULL, which matches no row and so also raises it.
			recordsAffected = statement.executeUpdate();
			if (recordsAffected == 0)
				throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(),
						getClass());

		} catch (SQLException e) {
			throw new DataStoreAdapterException("DSA_ERROR", e, getClass());
		} finally {
			try {
				if (statement != null) {
					this.returnPreparedStatement(con, statement);
				}
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Registers fourteen names with case numbers 0 to 13, which must agree with the switch in
	 * execute. Adding an operation means adding both an entry here and a case there.
	 */
	public DMSVCPOOLBeanFunctionSet_5cef7619() {
		super();
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindAll", new Integer(4));
		functionHash.put("FindByInstanceID", new Integer(5));
		functionHash.put("FindByPrimaryKey", new Integer(6));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
		functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_Local", new Integer(8));
		functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate", new Integer(9));
		functionHash.put("findDmstoragepoolByDmphysicalpackageKey_Local", new Integer(10));
		functionHash.put("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate", new Integer(11));
		functionHash.put("CreateDmstoragepoolDmphysicalpackageTuple", new Integer(12));
		functionHash.put("RemoveDmstoragepoolDmphysicalpackageTuple", new Integer(13));
	}

	/**
	 * Dispatches on the interaction spec's function name. The name must be one registered in the
	 * constructor: an unknown name gets null from functionHash, and the unboxing throws
	 * NullPointerException. Finder cases return the Record they build, while the write cases leave
	 * outputRecord null, so callers get null back.
	 */
	public Record execute(WSInteractionSpec interactionSpec, IndexedRecord record, Object con)
			throws ResourceException {

		String funcName = interactionSpec.getFunctionName();

		Record outputRecord = null;
		// Every number from 0 to 13 has a case, so no registered name falls through the switch.
		switch (((Integer) functionHash.get(funcName)).intValue()) {
		case 0:
			Create(record, con, interactionSpec);
			break;
		case 1:
			Remove(record, con, interactionSpec);
			break;
		case 2:
			Store(record, con, interactionSpec);
			break;
		case 3:
			StoreUsingOCC(record, con, interactionSpec);
			break;
		case 4:
			outputRecord = FindAll(record, con, interactionSpec);
			break;
		case 5:
			outputRecord = FindByInstanceID(record, con, interactionSpec);
			break;
		case 6:
			outputRecord = FindByPrimaryKey(record, con, interactionSpec);
			break;
		case 7:
			outputRecord = FindByPrimaryKeyForUpdate(record, con, interactionSpec);
			break;
		case 8:
			outputRecord = findDmstoragepoolByDmstoragecontrollerKey_Local(record, con, interactionSpec);
			break;
		case 9:
			outputRecord = findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(record, con,
					interactionSpec);
			break;
		case 10:
			outputRecord = findDmstoragepoolByDmphysicalpackageKey_Local(record, con, interactionSpec);
			break;
		case 11:
			outputRecord = findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(record, con,
					interactionSpec);
			break;
		case 12:
			CreateDmstoragepoolDmphysicalpackageTuple(record, con, interactionSpec);
			break;
		case 13:
			RemoveDmstoragepoolDmphysicalpackageTuple(record, con, interactionSpec);
			break;
		}
		// Null for Create, Remove, Store, StoreUsingOCC and the two link-table writers; otherwise
		// the finder's Record.
		return outputRecord;
	}
}

/*
 * Java procedures that run as database trigger bodies: each reads the triggering row through the
 * db2j trigger context and writes to ITSANM tables. ag2sc and ipt2sc take a new row's GUID and
 * PORT, or its IPADDRESS, and ensure SANM_SCANNER rows exist for fixed name prefixes. For each
 * prefix they call a select-then-write helper that reuses prepared statements. edfi stamps an
 * event-state row for certain EDFISTATE values, while edfi_switch and edfi_port compare old and
 * new rows column by column and log changed values. Each public method prepares its statements,
 * delegates the work, prints and rethrows any SQLException, and closes its statements in finally.
 */
package com.syrerio.sanmgmt.middleware.database;

import com.ibm.db2j.database.Factory;
import com.ibm.db2j.database.TriggerExecutionContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds only static methods that take a Connection and keep no state between calls.
 */
public class cldtrig 
{
	// Registers a scanner entry for the agent unless one with the same id exists
	private static void insertAgent( String name, String guid, int port, 
										PreparedStatement saStmt, PreparedStatement iaStmt )
        throws SQLException
	{
		String inStr;
		ResultSet rs = null;
		
		// Scanner id is the plain concatenation of the three values, with no separator: name "S0",
		// guid "abc" and port 9570 give "S0abc9570".
		inStr = new StringBuffer().append(name).append(guid).append(port).toString();
		saStmt.setString(1, inStr);
        rs = saStmt.executeQuery();
		// Jumping to the last row and reading its number tells whether any match exists, which
		// needs the scroll-insensitive cursor prepared in ag2sc; getRow gives 0 on an empty
		// result.
		rs.last();
		if(rs.getRow() <= 0)
		{
			// not registered in database yet
			// INSERT INTO SANM_SCANNER (SCANNERID, TYPE, AGENTNAME, PORT)
			iaStmt.setString(1, inStr);
			// Parameter order puts the name prefix into TYPE and the guid into AGENTNAME.
			iaStmt.setString(2, name);
			iaStmt.setString(3, guid);
			iaStmt.setInt(4, port);
			iaStmt.executeUpdate();
		}
		rs.close();
		return;
	}

	public static void ag2sc( Connection con )
		throws SQLException
	{
		PreparedStatement saStmt = null;
		PreparedStatement iaStmt = null;

		try {
			String selStr = "SELECT SCANNERID FROM ITSANM.SANM_SCANNER WHERE SCANNERID = ?";
			// The scrollable type is required because insertAgent calls rs.last() on this
			// statement's results.
			saStmt = con.prepareStatement(selStr, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			String sql2 = "INSERT INTO ITSANM.SANM_SCANNER (SCANNERID, TYPE, AGENTNAME, PORT) VALUES (?, ?, ?, ?)";
			iaStmt = con.prepareStatement(sql2);
			
			ResultSet newrow = null;
			TriggerExecutionContext tCon = Factory.getTriggerExecutionContext();

			// The new row holds the values written by the statement that fired the trigger.
			newrow = tCon.getNewRow();
			
			String guid = newrow.getString("GUID");
			int port = newrow.getInt("PORT");
		
			// Four ids are checked for one agent row, all reusing the same two statements; each
			// call rebinds its parameters before executing.
			insertAgent("S0", guid, port, saStmt, iaStmt);
			insertAgent("S1", guid, port, saStmt, iaStmt);
			insertAgent("S2", guid, port, saStmt, iaStmt);
			insertAgent("S6", guid, port, saStmt, iaStmt);
			newrow.close();
		}
		catch( SQLException e ) {	
			// Printing and then rethrowing keeps the error visible and still fails the triggering
			// statement.
			e.printStackTrace();

			throw e;
		}
		finally {
			// Each close sits in its own try, so a failure closing one statement does not stop the
			// other from closing; close errors are only printed.
			try {
				if(saStmt != null) 
					saStmt.close();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			try {
				if(iaStmt != null) 
					iaStmt.close();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
			
		return;
	}

	// Inserts a disabled scanner entry for the address, or disables an existing one
	private static void insertIP( String name, String ip, PreparedStatement selectIpStmt,
            PreparedStatement insertIpStmt, PreparedStatement updateIpStmt )
        throws SQLException
	{
		String inStr;
        ResultSet rs = null;
        PreparedStatement setIpStmt = null;

		inStr = new StringBuffer().append(name).append(ip).toString();
		selectIpStmt.setString(1, inStr);

        rs = selectIpStmt.executeQuery();
		rs.last();

        // register as disabled
		if(rs.getRow() <= 0)
		{
            setIpStmt = insertIpStmt;
			setIpStmt.setString(1, inStr);
			setIpStmt.setString(2, name);
			setIpStmt.setString(3, ip);
		}
        else
		{
            // An existing row is not skipped but set to ENABLED=0, so both branches leave the
            // entry disabled.
            setIpStmt = updateIpStmt;
			setIpStmt.setString(1, inStr);
		}

		// Whichever statement was chosen runs exactly once; the insert has three bound parameters
		// and the update one.
		setIpStmt.executeUpdate();
		rs.close();
		return;
	}

	public static void ipt2sc( Connection con )
		throws SQLException
	{
		PreparedStatement selectIpStmt = null;
		PreparedStatement insertIpStmt = null;
        PreparedStatement updateIpStmt = null;

		try {
			String sql3 = "SELECT SCANNERID FROM ITSANM.SANM_SCANNER WHERE SCANNERID = ?";
			// Scrollable for the same reason as in ag2sc: insertIP moves to the last row to count
			// matches.
			selectIpStmt = con.prepareStatement(sql3, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            String sql4 = "UPDATE ITSANM.SANM_SCANNER SET ENABLED=0 WHERE SCANNERID = ?";
            updateIpStmt = con.prepareStatement(sql4);

			String sql5 = "INSERT INTO ITSANM.SANM_SCANNER (SCANNERID, TYPE, AGENTNAME, ENABLED) VALUES (?, ?, ?, '0')";
			insertIpStmt = con.prepareStatement(sql5);
			
			ResultSet newrow = null;
			TriggerExecutionContext tCon = Factory.getTriggerExecutionContext();

			newrow = tCon.getNewRow();
			
			String ip = newrow.getString("IPADDRESS");
		
			insertIP("S3", ip, selectIpStmt, insertIpStmt, updateIpStmt);
			insertIP("S4", ip, selectIpStmt, insertIpStmt, updateIpStmt);
			insertIP("S5", ip, selectIpStmt, insertIpStmt, updateIpStmt);
			insertIP("S7", ip, selectIpStmt, insertIpStmt, updateIpStmt);
			newrow.close();
		}
		catch( SQLException e ) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if(selectIpStmt != null ) 
					selectIpStmt.close();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try {
				if(insertIpStmt != null ) 
					insertIpStmt.close();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try {
				if(updateIpStmt != null ) 
					updateIpStmt.close();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
			
		return;
	}

	public static void edfi( Connection con )
		throws SQLException
	{
        PreparedStatement updateEvStmt = null;

		try {
			// Only the single row with ID=2 is touched, and it takes the database's current
			// timestamp.
			String sql6 = "UPDATE ITSANM.SANM_EVENT_STATE set \"TIMESTAMP\"=(current timestamp) WHERE ID=2";
            updateEvStmt = con.prepareStatement(sql6);
			
			ResultSet newrow = null;
			TriggerExecutionContext tCon = Factory.getTriggerExecutionContext();

			newrow = tCon.getNewRow();

            short edfiState;
            edfiState = newrow.getShort("EDFISTATE");
            // Only states 2 and 3 refresh the timestamp; any other value does nothing, including a
            // SQL NULL, which getShort reads as 0.
            if( edfiState == 2 || edfiState == 3 )
			    updateEvStmt.executeUpdate();
			newrow.close();
		}
		catch( SQLException e ) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if(updateEvStmt != null ) 
					updateEvStmt.close();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
			
		return;
	}

    // Records the new value of the column when it differs from the old row
    private static void edfi_error( PreparedStatement erStmt, String type, String id )
        throws SQLException
    {
        long newval;
        long oldval;

        // The helper fetches the trigger rows itself, so each call opens and closes its own
        // new-row and old-row result sets.
        TriggerExecutionContext tCon = Factory.getTriggerExecutionContext();
        ResultSet newrow = tCon.getNewRow();
        ResultSet oldrow = tCon.getOldRow();
        // getLong reads SQL NULL as 0, so a change between NULL and 0 compares equal and is not
        // recorded.
        newval = newrow.getLong(id);
        oldval = oldrow.getLong(id);

        if( newval != oldval )
        {
            String wwn = newrow.getString("WWN");
            // Parameters follow the table's column order positionally: WWN, type code, column
            // name, new value.
            erStmt.setString(1, wwn);
            erStmt.setString(2, type);
            erStmt.setString(3, id);
            erStmt.setLong(4, newval);
            erStmt.executeUpdate();
        }
        newrow.close();
        oldrow.close();
    }

	public static void edfi_switch( Connection con )
		throws SQLException
	{
        PreparedStatement erStmt = null;

		try {
			// Without a column list, the insert depends on EDFI_ERROR_INTERMEDIATE having exactly
			// these four columns in this order.
			String sql = "INSERT INTO ITSANM.EDFI_ERROR_INTERMEDIATE VALUES (?, ?, ?, ?)";
            erStmt = con.prepareStatement(sql);
		
            // Each column is compared separately, so an update that changes both columns inserts
            // two rows.
            edfi_error(erStmt, "E3", "CONFIG_CHANGE_TIME");
            edfi_error(erStmt, "E3", "STATUS_CHANGE_TIME");
		}
		catch( SQLException e ) {	
			e.printStackTrace();

			throw e;
		}
		finally {
			try {
				if(erStmt != null) 
					erStmt.close();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
			
		return;
	}

	public static void edfi_port( Connection con )
		throws SQLException
	{
        PreparedStatement erStmt = null;

		try {
			String sql = "INSERT INTO ITSANM.EDFI_ERROR_INTERMEDIATE VALUES (?, ?, ?, ?)";
            erStmt = con.prepareStatement(sql);
		
            // The same check runs over thirty-four port columns, one inserted row per changed
            // column, each tagged E1; an exception on any column stops the later ones and fails
            // the trigger.
            edfi_error(erStmt, "E1", "HWSTATE");
            edfi_error(erStmt, "E1", "ERROR");
            edfi_error(erStmt, "E1", "BBCREDITZERO");
            edfi_error(erStmt, "E1", "INPUTBUFFERSFULL");
            edfi_error(erStmt, "E1", "FBSYFRAMES");
            edfi_error(erStmt, "E1", "PBSYFRAMES");
            edfi_error(erStmt, "E1", "FRJTFRAMES");
            edfi_error(erStmt, "E1", "PJTFRAMES");
            edfi_error(erStmt, "E1", "CLASS3DISCARDS");
            edfi_error(erStmt, "E1", "RXLINKRESETS");
            edfi_error(erStmt, "E1", "TXLINKRESETS");
            edfi_error(erStmt, "E1", "NUMBERLINKRESETS");
            edfi_error(erStmt, "E1", "RXOFFLINESEQUENCES");
            edfi_error(erStmt, "E1", "TXOFFLINESEQUENCES");
            edfi_error(erStmt, "E1", "NUMBEROFFLINESEQUENCES");
            edfi_error(erStmt, "E1", "LINKFAILURES");
            edfi_error(erStmt, "E1", "INVALIDCRC");
            edfi_error(erStmt, "E1", "INVALIDTXWORDS");
            edfi_error(erStmt, "E1", "PRIMITIVESEQPROTOCOLERRORS");
            edfi_error(erStmt, "E1", "LOSSOFSIGNAL");
            edfi_error(erStmt, "E1", "LOSSOFSYNCHRONIZATION");
            edfi_error(erStmt, "E1", "INVALIDORDEREDSETS");
            edfi_error(erStmt, "E1", "FRAMESTOOLONG");
            edfi_error(erStmt, "E1", "FRAMESTRUNCATED");
            edfi_error(erStmt, "E1", "ADDRESSERRORS");
            edfi_error(erStmt, "E1", "DELIMITERERRORS");
            edfi_error(erStmt, "E1", "ENCODINGDISPARITYERRORS");
            edfi_error(erStmt, "E1", "L_PORT_STATUS");
            edfi_error(erStmt, "E1", "LIP_F7_INITIATED_COUNT");
            edfi_error(erStmt, "E1", "LIP_F7_RECEIVED_COUNT");
            edfi_error(erStmt, "E1", "LIP_F8_INITIATED_COUNT");
            edfi_error(erStmt, "E1", "LIP_F8_RECEIVED_COUNT");
            edfi_error(erStmt, "E1", "LIP_RESET_INITIATED_COUNT");
            edfi_error(erStmt, "E1", "LIP_RESET_RECEIVED_COUNT");
		}
		catch( SQLException e ) {	
			e.printStackTrace();

			throw e;
		}
		finally {
			try {
				if(erStmt != null) 
					erStmt.close();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
			
		return;
	}
}

/*
 * Maps twelve named data-access functions onto JDBC statements against the EC.ELEMENTS table. The
 * execute method looks up the function name from the interaction spec in functionHash and calls
 * the matching method with the input record and connection. The four write methods bind every
 * field of a thirteen-slot indexed record and treat zero affected rows as a missing entity. The
 * eight finders bind at most one string parameter and pass the open ResultSet to createCCIRecord.
 * Every statement comes from prepareStatement and goes back through returnPreparedStatement, on
 * success or on failure.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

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

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Keeps no per-call state; the only field is the name-to-number table filled in the constructor,
 * so one instance can serve repeated execute calls.
 */
public class  ElementsBeanFunctionSet_98b99108
	extends WSResourceAdapterBase
	implements DataAccessFunctionSet
{

    /**
     * Inserts one row built from the input record and returns nothing; execute leaves its output
     * as null for this function.
     */
    public void Create
		(	IndexedRecord ir,
			Object connection,
			WSInteractionSpec spec)
		throws DataStoreAdapterException
    {

		// The column list puts ELEMENTKEY first, while the record keeps the key in its last slot,
		// so record slot n (0 to 11) binds to parameter n+2 and slot 12 binds to parameter 1.
		String con = "INSERT INTO EC.ELEMENTS (ELEMENTKEY, ELEMENTID, PARENTID, NICKNAME, BASETYPE, SPECIFICTYPE1, CAPACITY, CAPACITYTYPE, ISAVAILABLE, USERS, OWNERINFO, SUPERPARENTID, ELEMENTTYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		PreparedStatement statement = null;

			try
			{
				// The statement is prepared before any binding, so a failure here reaches the
				// SQLException handler with statement still null, and the finally block then has
				// nothing to hand back.
				statement = prepareStatement(connection, con);
				{
						String value;

											// Slot 0 (ELEMENTID) goes to parameter 2 because the
											// key occupies parameter 1; a null slot becomes an
											// explicit VARCHAR NULL rather than being left
											// unbound.
											value = (String)ir.get(0);
						if ( value != null )
						{
							statement.setString(2, value );
						}

						else
						{
							statement.setNull(2, Types.VARCHAR );
						}
				}
				{
						String value;

											value = (String)ir.get(1);
						if ( value != null )
						{
							statement.setString(3, value );
						}

						else
						{
							statement.setNull(3, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(2);
						if ( value != null )
						{
							statement.setString(4, value );
						}

						else
						{
							statement.setNull(4, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(3);
						if ( value != null )
						{
							statement.setString(5, value );
						}

						else
						{
							statement.setNull(5, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(4);
						if ( value != null )
						{
							statement.setString(6, value );
						}

						else
						{
							statement.setNull(6, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(5);
						if ( value != null )
						{
							statement.setString(7, value );
						}

						else
						{
							statement.setNull(7, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(6);
						if ( value != null )
						{
							statement.setString(8, value );
						}

						else
						{
							statement.setNull(8, Types.VARCHAR );
						}
				}
				{
						boolean boolValue;
						// Slot 7 must hold a non-null Boolean; it is written to ISAVAILABLE as a
						// short, true as 1 and false as 0.
						boolValue = ((Boolean)ir.get(7)).booleanValue();
						statement.setShort( 9, boolValue ? (short) 1 : (short) 0 );	
				}
				{
											// Slot 8 holds the USERS bytes, streamed with their
											// exact length; a null array binds a BLOB NULL, and a
											// zero-length array streams an empty value rather than
											// NULL.
											byte[] buffer = (byte[])ir.get(8);
						if ( buffer != null )
						{
							ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
							statement.setBinaryStream( 10, bais, buffer.length);									
						}
						else
						{
							statement.setNull( 10, Types.BLOB );
						}
				}
				{
											// Slot 9 holds the OWNERINFO bytes and follows the
											// same rule as slot 8, landing on parameter 11.
											byte[] buffer = (byte[])ir.get(9);
						if ( buffer != null )
						{
							ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
							statement.setBinaryStream( 11, bais, buffer.length);									
						}
						else
						{
							statement.setNull( 11, Types.BLOB );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(10);
						if ( value != null )
						{
							statement.setString(12, value );
						}

						else
						{
							statement.setNull(12, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(11);
						if ( value != null )
						{
							statement.setString(13, value );
						}

						else
						{
							statement.setNull(13, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											// Slot 12 is the key and is bound last, yet it goes to
											// parameter 1 to match ELEMENTKEY's first place in the
											// column list.
											value = (String)ir.get(12);
						if ( value != null )
						{
							statement.setString(1, value );
						}

						else
						{
							statement.setNull(1, Types.VARCHAR );
						}
				}
				
				// A zero count is reported as a NoSuchEntityException wrapped in a
				// DataStoreAdapterException, the same signal the update and delete paths use.
				int rowCount = statement.executeUpdate();
				if (rowCount == 0) {
					throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
				}
			}
			catch (SQLException ex)
			{
				// Every JDBC failure during prepare, bind or execute leaves as a
				// DataStoreAdapterException carrying the original SQLException as its cause.
				throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
			}
			finally
			{
				// The statement is handed back whether the update succeeded or threw, and an
				// SQLException raised while handing it back is dropped so it cannot hide the
				// exception already in flight.
				try {
					if (statement != null)
						returnPreparedStatement(connection, statement);
				} catch (SQLException ignore) {}
			}
    }

    /**
     * Deletes the row whose ELEMENTKEY equals slot 12 of the input record, which is the same slot
     * that Create and Store use for the key.
     */
    public void Remove
		(	IndexedRecord ir,
			Object connection,
			WSInteractionSpec spec)
		throws DataStoreAdapterException
    {

		String con = "DELETE FROM EC.ELEMENTS  WHERE ELEMENTKEY = ?";
		PreparedStatement statement = null;

			try
			{
				statement = prepareStatement(connection, con);
				{
						java.lang.String value;

											// A null key binds as VARCHAR NULL; under SQL equality
											// nothing matches NULL, so nothing is deleted and the
											// zero-row check raises NoSuchEntityException.
											value = (String)ir.get(12);
						if ( value != null )
						{
							statement.setString(1, value );
						}

						else
						{
							statement.setNull(1, Types.VARCHAR );
						}
				}
				
				// Zero deleted rows means no row had that key, and this is reported the same way
				// as in Create.
				int rowCount = statement.executeUpdate();
				if (rowCount == 0) {
					throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
				}
			}
			catch (SQLException ex)
			{
				throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
			}
			finally
			{
				try {
					if (statement != null)
						returnPreparedStatement(connection, statement);
				} catch (SQLException ignore) {}
			}
    }

    /**
     * Overwrites all twelve non-key columns of the row selected by ELEMENTKEY, with no check on
     * what the row held before.
     */
    public void Store
		(	IndexedRecord ir,
			Object connection,
			WSInteractionSpec spec)
		throws DataStoreAdapterException
    {

		// Unlike Create, the key is the last parameter here, so record slot n (0 to 12) binds
		// directly to parameter n+1; for example, slot 0 goes to parameter 1 and slot 12 to
		// parameter 13.
		String con = "UPDATE EC.ELEMENTS  SET ELEMENTID = ?, PARENTID = ?, NICKNAME = ?, BASETYPE = ?, SPECIFICTYPE1 = ?, CAPACITY = ?, CAPACITYTYPE = ?, ISAVAILABLE = ?, USERS = ?, OWNERINFO = ?, SUPERPARENTID = ?, ELEMENTTYPE = ? WHERE ELEMENTKEY = ?";
		PreparedStatement statement = null;

			try
			{
				statement = prepareStatement(connection, con);
				{
						java.lang.String value;

											value = (String)ir.get(0);
						if ( value != null )
						{
							statement.setString(1, value );
						}

						else
						{
							statement.setNull(1, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(1);
						if ( value != null )
						{
							statement.setString(2, value );
						}

						else
						{
							statement.setNull(2, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(2);
						if ( value != null )
						{
							statement.setString(3, value );
						}

						else
						{
							statement.setNull(3, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(3);
						if ( value != null )
						{
							statement.setString(4, value );
						}

						else
						{
							statement.setNull(4, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(4);
						if ( value != null )
						{
							statement.setString(5, value );
						}

						else
						{
							statement.setNull(5, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(5);
						if ( value != null )
						{
							statement.setString(6, value );
						}

						else
						{
							statement.setNull(6, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(6);
						if ( value != null )
						{
							statement.setString(7, value );
						}

						else
						{
							statement.setNull(7, Types.VARCHAR );
						}
				}
				{
						boolean boolValue;
						// ISAVAILABLE is written as 1 or 0 from the Boolean in slot 7, which here
						// lands on parameter 8.
						boolValue = ((Boolean)ir.get(7)).booleanValue();
						statement.setShort( 8, boolValue ? (short) 1 : (short) 0 );	
				}
				{
											// The byte arrays in slots 8 and 9 bind to parameters
											// 9 and 10 as length-bounded streams, or as BLOB NULL
											// when the array is null.
											byte[] buffer = (byte[])ir.get(8);
						if ( buffer != null )
						{
							ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
							statement.setBinaryStream( 9, bais, buffer.length);									
						}
						else
						{
							statement.setNull( 9, Types.BLOB );
						}
				}
				{
											byte[] buffer = (byte[])ir.get(9);
						if ( buffer != null )
						{
							ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
							statement.setBinaryStream( 10, bais, buffer.length);									
						}
						else
						{
							statement.setNull( 10, Types.BLOB );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(10);
						if ( value != null )
						{
							statement.setString(11, value );
						}

						else
						{
							statement.setNull(11, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(11);
						if ( value != null )
						{
							statement.setString(12, value );
						}

						else
						{
							statement.setNull(12, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											// The key from slot 12 fills the WHERE parameter; a
											// missing row gives zero updated rows, which becomes
											// NoSuchEntityException.
											value = (String)ir.get(12);
						if ( value != null )
						{
							statement.setString(13, value );
						}

						else
						{
							statement.setNull(13, Types.VARCHAR );
						}
				}
				
				int rowCount = statement.executeUpdate();
				if (rowCount == 0) {
					throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
				}
			}
			catch (SQLException ex)
			{
				throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
			}
			finally
			{
				try {
					if (statement != null)
						returnPreparedStatement(connection, statement);
				} catch (SQLException ignore) {}
			}
    }

    /**
     * Updates the same columns as Store, but only when ISAVAILABLE in the database still equals
     * the value held in the old record from the interaction spec.
     */
    public void StoreUsingOCC
		(	IndexedRecord ir,
			Object connection,
			WSInteractionSpec spec)
		throws DataStoreAdapterException
    {

		// Parameters 1 to 13 are bound exactly as in Store; parameter 14 is the extra ISAVAILABLE
		// condition, which is the only column compared against earlier state.
		String con = "UPDATE EC.ELEMENTS  SET ELEMENTID = ?, PARENTID = ?, NICKNAME = ?, BASETYPE = ?, SPECIFICTYPE1 = ?, CAPACITY = ?, CAPACITYTYPE = ?, ISAVAILABLE = ?, USERS = ?, OWNERINFO = ?, SUPERPARENTID = ?, ELEMENTTYPE = ? WHERE ELEMENTKEY = ? AND ISAVAILABLE = ?";
		PreparedStatement statement = null;

			try
			{
				statement = prepareStatement(connection, con);
				{
						java.lang.String value;

											value = (String)ir.get(0);
						if ( value != null )
						{
							statement.setString(1, value );
						}

						else
						{
							statement.setNull(1, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(1);
						if ( value != null )
						{
							statement.setString(2, value );
						}

						else
						{
							statement.setNull(2, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(2);
						if ( value != null )
						{
							statement.setString(3, value );
						}

						else
						{
							statement.setNull(3, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(3);
						if ( value != null )
						{
							statement.setString(4, value );
						}

						else
						{
							statement.setNull(4, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(4);
						if ( value != null )
						{
							statement.setString(5, value );
						}

						else
						{
							statement.setNull(5, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(5);
						if ( value != null )
						{
							statement.setString(6, value );
						}

						else
						{
							statement.setNull(6, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(6);
						if ( value != null )
						{
							statement.setString(7, value );
						}

						else
						{
							statement.setNull(7, Types.VARCHAR );
						}
				}
				{
						boolean boolValue;
						boolValue = ((Boolean)ir.get(7)).booleanValue();
						statement.setShort( 8, boolValue ? (short) 1 : (short) 0 );	
				}
				{
											byte[] buffer = (byte[])ir.get(8);
						if ( buffer != null )
						{
							ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
							statement.setBinaryStream( 9, bais, buffer.length);									
						}
						else
						{
							statement.setNull( 9, Types.BLOB );
						}
				}
				{
											byte[] buffer = (byte[])ir.get(9);
						if ( buffer != null )
						{
							ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
							statement.setBinaryStream( 10, bais, buffer.length);									
						}
						else
						{
							statement.setNull( 10, Types.BLOB );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(10);
						if ( value != null )
						{
							statement.setString(11, value );
						}

						else
						{
							statement.setNull(11, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(11);
						if ( value != null )
						{
							statement.setString(12, value );
						}

						else
						{
							statement.setNull(12, Types.VARCHAR );
						}
				}
				{
						java.lang.String value;

											value = (String)ir.get(12);
						if ( value != null )
						{
							statement.setString(13, value );
						}

						else
						{
							statement.setNull(13, Types.VARCHAR );
						}
				}
				{
						// optimistic check against the ISAVAILABLE value of the old record
						boolean boolValue;
						// The spec must carry an old record whose slot 7 is a non-null Boolean;
						// the new record's slot 7 has already been bound as the value to write at
						// parameter 8.
						boolValue = ((Boolean)spec.getOldRecord().get(7)).booleanValue();
						// For example, if the old record said true, parameter 14 is 1, and a row
						// whose ISAVAILABLE has since become 0 no longer matches the WHERE clause.
						statement.setShort( 14, boolValue ? (short) 1 : (short) 0 );
				}
				
				// Zero rows here covers both a missing key and a failed ISAVAILABLE comparison,
				// and the two cases raise the same exception.
				int rowCount = statement.executeUpdate();
				if (rowCount == 0) {
					throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
				}
			}
			catch (SQLException ex)
			{
				throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
			}
			finally
			{
				try {
					if (statement != null)
						returnPreparedStatement(connection, statement);
				} catch (SQLException ignore) {}
			}
    }

    /**
     * Selects the single row with a given ELEMENTKEY and returns the record built from the result
     * set; the column order places ELEMENTKEY last, matching the slot layout of the write methods.
     */
    public Record FindByPrimaryKey
        (   javax.resource.cci.IndexedRecord ir, 
            java.lang.Object connection,
        	WSInteractionSpec spec)
		throws DataStoreAdapterException
    {
        
		PreparedStatement select = null;
        ResultSet result = null;
        
		try {
	        select = prepareStatement(connection, "SELECT T1.ELEMENTID, "
													+ "T1.PARENTID, "
													+ "T1.NICKNAME, "
													+ "T1.BASETYPE, "
													+ "T1.SPECIFICTYPE1, "
													+ "T1.CAPACITY, "
													+ "T1.CAPACITYTYPE, "
													+ "T1.ISAVAILABLE, "
													+ "T1.USERS, "
													+ "T1.OWNERINFO, "
													+ "T1.SUPERPARENTID, "
													+ "T1.ELEMENTTYPE, "
													+ "T1.ELEMENTKEY "
													+ "FROM EC.ELEMENTS  T1 WHERE T1.ELEMENTKEY = ?");
				{
						java.lang.String value;

											// The finders read their one argument from slot 0, not
											// slot 12, so the caller passes a one-value key record
											// rather than a full row record.
											value = (String)ir.get(0);
						if ( value != null )
						{
							select.setString(1, value );
						}

						else
						{
							select.setNull(1, Types.VARCHAR );
						}

									}
			// The statement stays open after a successful query because the result set depends on
			// it; the finally block used by the write methods is absent for that reason.
			result = select.executeQuery();  
		}
		catch (SQLException ex) {
            // This is the only place the finder gives the statement back itself; returnQuietly
            // also absorbs a null statement when prepareStatement itself failed.
            returnQuietly(connection, select);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}	
		
		// Unlike the write methods, the finders return the statement only when the query fails.
		// The open ResultSet is handed to createCCIRecord.
		return createCCIRecord(connection, result);

    }

    /**
     * Same query and binding as FindByPrimaryKey, with a row lock requested on the selected row.
     */
    public Record FindByPrimaryKeyForUpdate
        (   javax.resource.cci.IndexedRecord ir, 
            java.lang.Object connection,
        	WSInteractionSpec spec)
		throws DataStoreAdapterException
    {
        
		PreparedStatement select = null;
        ResultSet result = null;
        
		try {
	        // The FOR UPDATE OF ELEMENTID clause asks the database to lock the matched row for the
	        // current transaction, so other writers wait until it ends.
	        select = prepareStatement(connection, "SELECT T1.ELEMENTID, "
													+ "T1.PARENTID, "
													+ "T1.NICKNAME, "
													+ "T1.BASETYPE, "
													+ "T1.SPECIFICTYPE1, "
													+ "T1.CAPACITY, "
													+ "T1.CAPACITYTYPE, "
													+ "T1.ISAVAILABLE, "
													+ "T1.USERS, "
													+ "T1.OWNERINFO, "
													+ "T1.SUPERPARENTID, "
													+ "T1.ELEMENTTYPE, "
													+ "T1.ELEMENTKEY "
													+ "FROM EC.ELEMENTS  T1 WHERE T1.ELEMENTKEY = ?"
													+ " FOR UPDATE " 
													+ " OF ELEMENTID");
				{
						java.lang.String value;

											value = (String)ir.get(0);
						if ( value != null )
						{
							select.setString(1, value );
						}

						else
						{
							select.setNull(1, Types.VARCHAR );
						}

									}
			result = select.executeQuery();  
		}
		catch (SQLException ex) {
            returnQuietly(connection, select);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}	
		
		return createCCIRecord(connection, result);

    }

    /**
     * Returns every row whose PARENTID equals the string in slot 0; unlike the key lookup, it can
     * yield zero, one or many rows.
     */
    public Record FindElementByParentID
        (   javax.resource.cci.IndexedRecord ir, 
            java.lang.Object connection,
        	WSInteractionSpec spec)
		throws DataStoreAdapterException
    {
        
		PreparedStatement select = null;
        ResultSet result = null;
        
		try {
	        // The parameter is cast to a VARCHAR of the length given in the SQL, so the database
	        // knows the type of the untyped marker, and the quoted column names are matched
	        // exactly, including case.
	        select = prepareStatement(connection, "select  q1.\"ELEMENTID\",  q1.\"PARENTID\",  q1.\"NICKNAME\",  q1.\"BASETYPE\",  q1.\"SPECIFICTYPE1\",  q1.\"CAPACITY\",  q1.\"CAPACITYTYPE\",  q1.\"ISAVAILABLE\",  q1.\"USERS\",  q1.\"OWNERINFO\",  q1.\"SUPERPARENTID\",  q1.\"ELEMENTTYPE\",  q1.\"ELEMENTKEY\" from EC.ELEMENTS q1 where  ( q1.\"PARENTID\" = CAST(? AS VARCHAR(32672)))");
				{
						java.lang.String value;

											value = (String)ir.get(0);
						if ( value != null )
						{
							select.setString(1, value );
						}

						else
						{
							// A null argument binds SQL NULL, and since PARENTID = NULL is never
							// true, the query then returns no rows.
							select.setNull(1, Types.VARCHAR );
						}

									}
			result = select.executeQuery();  
		}
		catch (SQLException ex) {
            returnQuietly(connection, select);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}	
		
		return createCCIRecord(connection, result);

    }

    /**
     * Same PARENTID query as FindElementByParentID, with the matching rows locked through the FOR
     * UPDATE clause.
     */
    public Record FindElementByParentIDForUpdate
        (   javax.resource.cci.IndexedRecord ir, 
            java.lang.Object connection,
        	WSInteractionSpec spec)
		throws DataStoreAdapterException
    {
        
		PreparedStatement select = null;
        ResultSet result = null;
        
		try {
	        select = prepareStatement(connection, "select  q1.\"ELEMENTID\",  q1.\"PARENTID\",  q1.\"NICKNAME\",  q1.\"BASETYPE\",  q1.\"SPECIFICTYPE1\",  q1.\"CAPACITY\",  q1.\"CAPACITYTYPE\",  q1.\"ISAVAILABLE\",  q1.\"USERS\",  q1.\"OWNERINFO\",  q1.\"SUPERPARENTID\",  q1.\"ELEMENTTYPE\",  q1.\"ELEMENTKEY\" from EC.ELEMENTS q1 where  ( q1.\"PARENTID\" = CAST(? AS VARCHAR(32672)))" 
				+ "  for update of \"ELEMENTID\"");
				{
						java.lang.String value;

											value = (String)ir.get(0);
						if ( value != null )
						{
							select.setString(1, value );
						}

						else
						{
							select.setNull(1, Types.VARCHAR );
						}

									}
			result = select.executeQuery();  
		}
		catch (SQLException ex) {
            returnQuietly(connection, select);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}	
		
		return createCCIRecord(connection, result);

    }

    /**
     * Looks rows up by ELEMENTID, taken from slot 0, using the same cast parameter form as the
     * PARENTID finder.
     */
    public Record FindElementbyElementID
        (   javax.resource.cci.IndexedRecord ir, 
            java.lang.Object connection,
        	WSInteractionSpec spec)
		throws DataStoreAdapterException
    {
        
		PreparedStatement select = null;
        ResultSet result = null;
        
		try {
	        select = prepareStatement(connection, "select  q1.\"ELEMENTID\",  q1.\"PARENTID\",  q1.\"NICKNAME\",  q1.\"BASETYPE\",  q1.\"SPECIFICTYPE1\",  q1.\"CAPACITY\",  q1.\"CAPACITYTYPE\",  q1.\"ISAVAILABLE\",  q1.\"USERS\",  q1.\"OWNERINFO\",  q1.\"SUPERPARENTID\",  q1.\"ELEMENTTYPE\",  q1.\"ELEMENTKEY\" from EC.ELEMENTS q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))");
				{
						java.lang.String value;

											value = (String)ir.get(0);
						if ( value != null )
						{
							select.setString(1, value );
						}

						else
						{
							select.setNull(1, Types.VARCHAR );
						}

									}
			result = select.executeQuery();  
		}
		catch (SQLException ex) {
            returnQuietly(connection, select);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}	
		
		return createCCIRecord(connection, result);

    }

    /**
     * Locking form of FindElementbyElementID; each row returned is locked for the rest of the
     * transaction.
     */
    public Record FindElementbyElementIDForUpdate
        (   javax.resource.cci.IndexedRecord ir, 
            java.lang.Object connection,
        	WSInteractionSpec spec)
		throws DataStoreAdapterException
    {
        
		PreparedStatement select = null;
        ResultSet result = null;
        
		try {
	        select = prepareStatement(connection, "select  q1.\"ELEMENTID\",  q1.\"PARENTID\",  q1.\"NICKNAME\",  q1.\"BASETYPE\",  q1.\"SPECIFICTYPE1\",  q1.\"CAPACITY\",  q1.\"CAPACITYTYPE\",  q1.\"ISAVAILABLE\",  q1.\"USERS\",  q1.\"OWNERINFO\",  q1.\"SUPERPARENTID\",  q1.\"ELEMENTTYPE\",  q1.\"ELEMENTKEY\" from EC.ELEMENTS q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))" 
				+ "  for update of \"ELEMENTID\"");
				{
						java.lang.String value;

											value = (String)ir.get(0);
						if ( value != null )
						{
							select.setString(1, value );
						}

						else
						{
							select.setNull(1, Types.VARCHAR );
						}

									}
			result = select.executeQuery();  
		}
		catch (SQLException ex) {
            returnQuietly(connection, select);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}	
		
		return createCCIRecord(connection, result);

    }

    /**
     * Selects the whole table with no parameters, so the input record is never read and may hold
     * anything.
     */
    public Record FindAllElements
        (   javax.resource.cci.IndexedRecord ir, 
            java.lang.Object connection,
        	WSInteractionSpec spec)
		throws DataStoreAdapterException
    {
        
		PreparedStatement select = null;
        ResultSet result = null;
        
		try {
	        select = prepareStatement(connection, "select  q1.\"ELEMENTID\",  q1.\"PARENTID\",  q1.\"NICKNAME\",  q1.\"BASETYPE\",  q1.\"SPECIFICTYPE1\",  q1.\"CAPACITY\",  q1.\"CAPACITYTYPE\",  q1.\"ISAVAILABLE\",  q1.\"USERS\",  q1.\"OWNERINFO\",  q1.\"SUPERPARENTID\",  q1.\"ELEMENTTYPE\",  q1.\"ELEMENTKEY\" from EC.ELEMENTS q1");
			result = select.executeQuery();  
		}
		catch (SQLException ex) {
            returnQuietly(connection, select);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}	
		
		return createCCIRecord(connection, result);

    }

    /**
     * Requests a lock on every row of the table for the rest of the current transaction.
     */
    public Record FindAllElementsForUpdate
        (   javax.resource.cci.IndexedRecord ir, 
            java.lang.Object connection,
        	WSInteractionSpec spec)
		throws DataStoreAdapterException
    {
        
		PreparedStatement select = null;
        ResultSet result = null;
        
		try {
	        select = prepareStatement(connection, "select  q1.\"ELEMENTID\",  q1.\"PARENTID\",  q1.\"NICKNAME\",  q1.\"BASETYPE\",  q1.\"SPECIFICTYPE1\",  q1.\"CAPACITY\",  q1.\"CAPACITYTYPE\",  q1.\"ISAVAILABLE\",  q1.\"USERS\",  q1.\"OWNERINFO\",  q1.\"SUPERPARENTID\",  q1.\"ELEMENTTYPE\",  q1.\"ELEMENTKEY\" from EC.ELEMENTS q1" 
				+ " for update of \"ELEMENTID\"");
			result = select.executeQuery();  
		}
		catch (SQLException ex) {
            returnQuietly(connection, select);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
		}	
		
		return createCCIRecord(connection, result);

    }


	/**
	 * Maps each function name to the case number used by execute; names are matched exactly,
	 * including case, so "FindElementbyElementID" and "FindElementByParentID" must be spelled as
	 * stored.
	 */
	private HashMap functionHash = new HashMap(12);
	/**
	 * Registers all twelve names once per instance; execute depends on this table being filled
	 * before it runs.
	 */
	public ElementsBeanFunctionSet_98b99108()
	{
	        functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindByPrimaryKey", new Integer(4));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
		functionHash.put("FindElementByParentID", new Integer(6));
		functionHash.put("FindElementByParentIDForUpdate", new Integer(7));
		functionHash.put("FindElementbyElementID", new Integer(8));
		functionHash.put("FindElementbyElementIDForUpdate", new Integer(9));
		functionHash.put("FindAllElements", new Integer(10));
		functionHash.put("FindAllElementsForUpdate", new Integer(11));

	}
    
	/**
	 * The <code>execute</code> method receives the interaction spec naming the function to be
	 * invoked along with the input record and the connection, and dispatches to that function.
	 *
	 * @param   spec        the interaction spec holding the function name
	 * @param   input       the input record
	 * @param   connection  the connection used to prepare statements
	 * @exception   ResourceException         For a failure while performing the function operation.
	 * @return  the result record of a finder function, or null for the other functions
	 */
	public Record execute
	(
		WSInteractionSpec spec,
		IndexedRecord input,
		Object connection
	)
	throws ResourceException
	{	
		// The function name chosen by the caller selects the method to run; the input record's
		// layout must match what that method reads.
		String functionName=spec.getFunctionName();
		Record output = null;
		

		// A name missing from the table makes get return null, and unboxing that null throws
		// NullPointerException before any case is reached.
		switch (((Integer)functionHash.get(functionName)).intValue())
		{
		

		    case 0:
                        Create(input, connection, spec);
			break;
		

		    case 1:
                        Remove(input, connection, spec);
			break;
		

		    case 2:
                        Store(input, connection, spec);
			break;
		

		    case 3:
                        StoreUsingOCC(input, connection, spec);
			break;
		

		    case 4:
                        output = FindByPrimaryKey(input, connection, spec);
			break;
		

		    case 5:
                        output = FindByPrimaryKeyForUpdate(input, connection, spec);
			break;
		

		    case 6:
                        output = FindElementByParentID(input, connection, spec);
			break;
		

		    case 7:
                        output = FindElementByParentIDForUpdate(input, connection, spec);
			break;
		

		    case 8:
                        output = FindElementbyElementID(input, connection, spec);
			break;
		

		    case 9:
                        output = FindElementbyElementIDForUpdate(input, connection, spec);
			break;
		

		    case 10:
                        output = FindAllElements(input, connection, spec);
			break;
		

		    case 11:
                        output = FindAllElementsForUpdate(input, connection, spec);
			break;
		

		    // Only an Integer outside 0 to 11 would land here, and then output stays null.
		    default:
			break;
		
		}
		// Create, Remove, Store and StoreUsingOCC return null; each finder returns the record
		// built from its open result set.
		return output;

	}

    /**
     * Used only on the finder failure path: it hands the statement back if there is one and drops
     * any SQLException so that the caller's DataStoreAdapterException is the one thrown.
     */
    private void returnQuietly(Object con, java.sql.PreparedStatement preparedstatement) {
        try {
            if (preparedstatement != null)
                returnPreparedStatement(con, preparedstatement);
        } catch (java.sql.SQLException ex) {
            /* Ignore */
        }
    }
}

package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.io.ByteArrayInputStream;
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
 * An instance of <code>ESSServerMappingBeanFunctionSet_9cf23f82</code> executes
 * the SQL operations for the <code>ESSServerMappingBean</code> EJB. There is one
 * function for create, remove and store, and one for each finder, together
 * with a ForUpdate variant of each finder that locks the selected rows.
 **/
public class ESSServerMappingBeanFunctionSet_9cf23f82
	extends WSResourceAdapterBase
	implements DataAccessFunctionSet
{
	//--------------
	// Constructor
	//--------------

	/**
	 * Constructs the function set.
	 **/
	public
	ESSServerMappingBeanFunctionSet_9cf23f82()
	{
		// Each number is the case label in execute that runs the function of that name, so the two
		// lists must change together. execute unboxes the lookup result directly, so every
		// function name it receives must be registered here.
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindByPrimaryKey", new Integer(4));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
		functionHash.put("FindAllEssServerMappings", new Integer(6));
		functionHash.put("FindAllEssServerMappingsForUpdate", new Integer(7));
		functionHash.put("FindAllESSServerMappingsFromLocation", new Integer(8));
		functionHash.put("FindAllESSServerMappingsFromLocationForUpdate", new Integer(9));
		functionHash.put("FindLocationFromESSName", new Integer(10));
		functionHash.put("FindLocationFromESSNameForUpdate", new Integer(11));
		functionHash.put("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local", new Integer(12));
		functionHash.put("findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_LocalForUpdate", new Integer(13));
	}

	/**
	 * This method executes the DB insert(s) for the given entity beans that
	 * use this function set.
	 *
	 * @param		inputRecord - the field values to insert
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this create call
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	void Create(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Record slots 0 to 3 bind parameters 1 to 4 in CREATE_SQL column order: ESSNAME,
		// SERVERLOCATION, ESSINFORMATION, SERVERLOCATIONMAPPING_SERVERL2. The injector's ejbCreate
		// fills the slots in that same order.
		PreparedStatement ps = null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, CREATE_SQL);

			//----------------------
			// Add the create field
			//----------------------
			int i = 1;
			// A null field is bound as a typed SQL NULL rather than rejected here.
			java.lang.String fieldValue = (String)((List) inputRecord).get(i-1);
			if (fieldValue != null)
				ps.setString(i, 
				fieldValue);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			i++;
			fieldValue = (String)((List) inputRecord).get(i-1);
			if (fieldValue != null)
				ps.setString(i, 
				fieldValue);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			i++;
			// The slot must hold a byte array or null. The bytes go in as a stream of exactly the
			// array's length, so an empty array stores a zero-length value, not NULL.
			byte [] blobValue = (byte [])((List) inputRecord).get(i-1);
			if (blobValue != null)
				
				ps.setBinaryStream(i, 
				new ByteArrayInputStream(blobValue), blobValue.length);
				
			else
				ps.setNull(i,java.sql.Types.BLOB);

			//-----------------------------
			// Add relationship foreign key
			//-----------------------------
			i++;
			java.lang.String foreignKey = (String)((List) inputRecord).get(i-1);
			if (foreignKey != null)
				ps.setString(i, 
				foreignKey);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			int updateCount = ps.executeUpdate();			
			// A statement that changes no rows is reported as NoSuchEntityException, wrapped the
			// same way as SQL errors so callers see one exception type.
			if (updateCount == 0)
				throw new DataStoreAdapterException (MSGS_KEY,new NoSuchEntityException(), this.getClass());
		
		}
		catch (SQLException ex)
		{
			// Every SQLException leaves as DataStoreAdapterException under the DSA_ERROR message
			// key, carrying the original exception.
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}
		finally
		{
			//-------------------------------------------------------
			// Return this statement before completing this method.
			//-------------------------------------------------------
			try
			{
				// ps stays null when prepareStatement fails, so only a statement that was actually
				// obtained is handed back. A failure while handing it back is ignored so it cannot
				// replace an exception already leaving the try block.
				if (ps != null)
					returnPreparedStatement(con, ps);
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * This method executes the DB delete(s) for the given entity beans that
	 * use this function set.
	 *
	 * @param		inputRecord - the primary key fields
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this remove call
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	void Remove(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Only the two key slots are read. Slot 0 binds ESSNAME and slot 1 binds SERVERLOCATION,
		// the order in which the injector's ejbRemove fills them.
		PreparedStatement ps = null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, REMOVE_SQL);

			//------------------------------
			// Set the primary key value(s)
			//------------------------------
			int i = 1;
			java.lang.String keyValue = (String)((List) inputRecord).get(i-1);
			if (keyValue != null)
				ps.setString(i, 
				keyValue);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			i++;
			keyValue = (String)((List) inputRecord).get(i-1);
			if (keyValue != null)
				ps.setString(i, 
				keyValue);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			int updateCount = ps.executeUpdate();			
			// Deleting a row that no longer exists affects zero rows and is reported as
			// NoSuchEntityException.
			if (updateCount == 0)
				throw new DataStoreAdapterException (MSGS_KEY,new NoSuchEntityException(), this.getClass());
		
		}
		catch (SQLException ex)
		{
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}
		finally
		{
			//-------------------------------------------------------
			// Return this statement before completing this method.
			//-------------------------------------------------------
			try
			{
				if (ps != null)
					returnPreparedStatement(con, ps);
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * This method executes the DB update(s) for the given entity beans that
	 * use this function set.
	 *
	 * @param		inputRecord - the primary key and field values
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this store call
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	void Store(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Slots are bound out of order because STORE_SQL lists the SET columns before the key
		// columns. Slot 2 (ESSINFORMATION) goes to parameter 1, slot 3 (the foreign key) to 2,
		// slot 0 (ESSNAME) to 3 and slot 1 (SERVERLOCATION) to 4. The slot layout is the same one
		// Create uses.
		PreparedStatement ps = null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, STORE_SQL);

			//------------------------------
			// Set the primary key value(s)
			//------------------------------
			java.lang.String keyValue = (String)((List) inputRecord).get(0);
			if (keyValue != null)
				ps.setString(3, 
				keyValue);
			else
				ps.setNull(3, 
				java.sql.Types.VARCHAR);

			keyValue = (String)((List) inputRecord).get(1);
			if (keyValue != null)
				ps.setString(4, 
				keyValue);
			else
				ps.setNull(4, 
				java.sql.Types.VARCHAR);

			//-------------------------
			// Add any store field(s).
			//-------------------------
			byte [] blobValue = (byte []) ((List) inputRecord).get(2);
			if (blobValue != null)
				
				ps.setBinaryStream(1, 
				new ByteArrayInputStream(blobValue), blobValue.length);
				
			else
				ps.setNull(1,java.sql.Types.BLOB);

			java.lang.String foreignKey = (String)((List) inputRecord).get(3);
			if (foreignKey != null)
				ps.setString(2, 
				foreignKey);
			else
				ps.setNull(2, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			int updateCount = ps.executeUpdate();			
			// Zero updated rows means no row has this ESSNAME and SERVERLOCATION pair.
			if (updateCount == 0)
				throw new DataStoreAdapterException (MSGS_KEY,new NoSuchEntityException(), this.getClass());
		
		}
		catch (SQLException ex)
		{
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}
		finally
		{
			//-------------------------------------------------------
			// Return this statement before completing this method.
			//-------------------------------------------------------
			try
			{
				if (ps != null)
					returnPreparedStatement(con, ps);
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * This method executes the DB update(s) for the given entity beans that
	 * use this function set.
	 *
	 * @param		inputRecord - the primary key and field values
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this store call
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	void StoreUsingOCC(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// STOREOCC_SQL has the same text and parameter order as STORE_SQL, so the slots bind
		// exactly as in Store: 2 to 1, 3 to 2, 0 to 3, 1 to 4.
		PreparedStatement ps = null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, STOREOCC_SQL);

			//------------------------------
			// Set the primary key value(s)
			//------------------------------
			java.lang.String keyValue = (String)((List) inputRecord).get(0);
			if (keyValue != null)
				ps.setString(3, 
				keyValue);
			else
				ps.setNull(3, 
				java.sql.Types.VARCHAR);

			keyValue = (String)((List) inputRecord).get(1);
			if (keyValue != null)
				ps.setString(4, 
				keyValue);
			else
				ps.setNull(4, 
				java.sql.Types.VARCHAR);

			//-------------------------
			// Add any store field(s).
			//-------------------------
			byte [] blobValue = (byte []) ((List) inputRecord).get(2);
			if (blobValue != null)
				
				ps.setBinaryStream(1, 
				new ByteArrayInputStream(blobValue), blobValue.length);
				
			else
				ps.setNull(1,java.sql.Types.BLOB);

			java.lang.String foreignKey = (String)((List) inputRecord).get(3);
			if (foreignKey != null)
				ps.setString(2, 
				foreignKey);
			else
				ps.setNull(2, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			is.getOldRecord();
			int updateCount = ps.executeUpdate();			
			if (updateCount == 0)
				throw new DataStoreAdapterException (MSGS_KEY,new NoSuchEntityException(), this.getClass());
		
		}
		catch (SQLException ex)
		{
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}
		finally
		{
			//-------------------------------------------------------
			// Return this statement before completing this method.
			//-------------------------------------------------------
			try
			{
				if (ps != null)
					returnPreparedStatement(con, ps);
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * This method executes the SQL query for the FindByPrimaryKey method.
	 *
	 * @param		inputRecord - the primary key fields
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record FindByPrimaryKey(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// The key record from ejbFindByPrimaryKey holds SERVERLOCATION in slot 0 and ESSNAME in
		// slot 1, the reverse of the remove and store layouts. The SQL names ESSNAME first, so
		// slot 0 binds parameter 2 and slot 1 binds parameter 1. Changing either side alone would
		// look up the wrong row.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		// Only SQL errors are turned into exceptions here. An empty result set is not checked and
		// goes to createCCIRecord like any other.
		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDBYPRIMARYKEY_SQL);

			//------------------------------
			// Set the primary key value(s)
			// (server location first, then ESS name)
			//------------------------------
			java.lang.String keyValue = (String)((List) inputRecord).get(0);
			if (keyValue != null)
				ps.setString(2, 
				keyValue);
			else
				ps.setNull(2, 
				java.sql.Types.VARCHAR);

			keyValue = (String)((List) inputRecord).get(1);
			if (keyValue != null)
				ps.setString(1, 
				keyValue);
			else
				ps.setNull(1, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the FindByPrimaryKeyForUpdate method.
	 *
	 * @param		inputRecord - the primary key fields
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record FindByPrimaryKeyForUpdate(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Binds exactly as FindByPrimaryKey, but the SQL ends in FOR UPDATE, so the selected row
		// stays locked until the connection's transaction ends.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDBYPRIMARYKEYFORUPDATE_SQL);

			//------------------------------
			// Set the primary key value(s)
			// (server location first, then ESS name)
			//------------------------------
			java.lang.String keyValue = (String)((List) inputRecord).get(0);
			if (keyValue != null)
				ps.setString(2, 
				keyValue);
			else
				ps.setNull(2, 
				java.sql.Types.VARCHAR);

			keyValue = (String)((List) inputRecord).get(1);
			if (keyValue != null)
				ps.setString(1, 
				keyValue);
			else
				ps.setNull(1, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the FindAllEssServerMappings method.
	 *
	 * @param		inputRecord - not used
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record FindAllEssServerMappings(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// No parameters are bound and inputRecord is never read, so its contents do not matter.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDALLESSSERVERMAPPINGS_SQL);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the FindAllEssServerMappingsForUpdate method.
	 *
	 * @param		inputRecord - not used
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record FindAllEssServerMappingsForUpdate(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Same columns and table as FindAllEssServerMappings with FOR UPDATE OF ESSINFORMATION, so
		// every row returned is locked until the transaction ends.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDALLESSSERVERMAPPINGSFORUPDATE_SQL);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the FindAllESSServerMappingsFromLocation method.
	 *
	 * @param		inputRecord - the server location to find
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record FindAllESSServerMappingsFromLocation(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// The single slot is the server location, bound to a parameter the SQL casts to VARCHAR
		// before comparing it with SERVERLOCATION. A null location binds NULL, and an equality
		// test against NULL matches no rows.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDALLESSSERVERMAPPINGSFROMLOCATION_SQL);

			//------------------
			// Set find key(s)
			//------------------
			int i = 1;
			java.lang.String serverLocation = (String)((List) inputRecord).get(i-1);
			if (serverLocation != null)
				ps.setString(i, 
				serverLocation);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the FindAllESSServerMappingsFromLocationForUpdate method.
	 *
	 * @param		inputRecord - the server location to find
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record FindAllESSServerMappingsFromLocationForUpdate(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Binds as FindAllESSServerMappingsFromLocation does; the matched rows are also locked for
		// update of ESSINFORMATION.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDALLESSSERVERMAPPINGSFROMLOCATIONFORUPDATE_SQL);

			//------------------
			// Set find key(s)
			//------------------
			int i = 1;
			java.lang.String serverLocation = (String)((List) inputRecord).get(i-1);
			if (serverLocation != null)
				ps.setString(i, 
				serverLocation);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the FindLocationFromESSName method.
	 *
	 * @param		inputRecord - the ESS name to find
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record FindLocationFromESSName(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Slot 0 is the ESS name filled by ejbFindLocationFromESSName. The query matches on
		// ESSNAME alone, so it returns one row for each server location stored under that name,
		// not at most one.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDLOCATIONFROMESSNAME_SQL);

			//------------------
			// Set find key(s)
			//------------------
			int i = 1;
			java.lang.String essName = (String)((List) inputRecord).get(i-1);
			if (essName != null)
				ps.setString(i, 
				essName);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the FindLocationFromESSNameForUpdate method.
	 *
	 * @param		inputRecord - the ESS name to find
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record FindLocationFromESSNameForUpdate(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Binds as FindLocationFromESSName does and locks the matched rows for update of
		// ESSINFORMATION.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDLOCATIONFROMESSNAMEFORUPDATE_SQL);

			//------------------
			// Set find key(s)
			//------------------
			int i = 1;
			java.lang.String essName = (String)((List) inputRecord).get(i-1);
			if (essName != null)
				ps.setString(i, 
				essName);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local method.
	 *
	 * @param		inputRecord - the server location mapping key to find
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Slot 0 is compared with the foreign key column SERVERLOCATIONMAPPING_SERVERL2, so every
		// mapping row that points at that key is returned. A null key binds NULL and matches no
		// rows.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDSERVERLOCATIONMAPPINGESSSERVERMAPPINGINVERSEBYSERVERLOCATIONMAPPINGKEY_LOCAL_SQL);

			//------------------
			// Set find key(s)
			//------------------
			int i = 1;
			java.lang.String serverLocationMappingKey = (String)((List) inputRecord).get(i-1);
			if (serverLocationMappingKey != null)
				ps.setString(i, 
				serverLocationMappingKey);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

	/**
	 * This method executes the SQL query for the findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_LocalForUpdate method.
	 *
	 * @param		inputRecord - the server location mapping key to find
	 * @param		con - jdbc connection
	 * @param		is - the WSInteractionSpec for this find call
	 * @return		a Record object populated with the result set
	 * @exception	<code>DataStoreAdapterException</code>
	 **/
	public
	Record findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_LocalForUpdate(
	final
	IndexedRecord inputRecord,
	Object con,
	WSInteractionSpec is)
		throws DataStoreAdapterException
	{
		// Binds as the non-locking inverse finder does; FOR UPDATE locks every row returned until
		// the transaction ends.
		PreparedStatement ps =
			null;

		ResultSet results =
			null;

		try
		{
			//--------------------------
			// Prepare the SQL statement
			//--------------------------
			ps =
				prepareStatement(con, QUERY_FINDSERVERLOCATIONMAPPINGESSSERVERMAPPINGINVERSEBYSERVERLOCATIONMAPPINGKEY_LOCALFORUPDATE_SQL);

			//------------------
			// Set find key(s)
			//------------------
			int i = 1;
			java.lang.String serverLocationMappingKey = (String)((List) inputRecord).get(i-1);
			if (serverLocationMappingKey != null)
				ps.setString(i, 
				serverLocationMappingKey);
			else
				ps.setNull(i, 
				java.sql.Types.VARCHAR);

			//-----------------------
			// Execute the statement
			//-----------------------
			results = ps.executeQuery();
		}
		catch (SQLException ex)
		{
			returnStatementQuietly(con, ps);
			throw new DataStoreAdapterException(MSGS_KEY, ex, this.getClass());
		}

		//----------------
		// Get the result
		//----------------
		return (createCCIRecord(con,results));
	}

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
	 * Dispatches the call to the function named in the interaction spec.
	 *
	 * @param	<code>WSInteractionSpec</code>
	 * @param	<code>IndexedRecord</code>
	 * @param	<code>Object</code>	the connection
	 * @return	<code>Record</code>, or null for functions without a result
	 * @exception	<code>ResourceException</code>
	 **/
	public
	Record
	execute(
	WSInteractionSpec is,
	IndexedRecord inputRecord,
	Object con)
		throws ResourceException
	{
		// The name comes from the interaction spec and must be a key registered in the
		// constructor.
		String key = is.getFunctionName();
		Record	record = null;

		// Case labels must equal the numbers registered in the constructor. Create, Remove and
		// both store functions leave record null, so only the finders return a record; a number
		// with no case also returns null.
		switch (((Integer)functionHash.get(key)).intValue())
		{
			case 0:
				Create(inputRecord, con, is);
				break;
			case 1:
				Remove(inputRecord, con, is);
				break;
			case 2:
				Store(inputRecord, con, is);
				break;
			case 3:
				StoreUsingOCC(inputRecord, con, is);
				break;
			case 4:
				record = FindByPrimaryKey(inputRecord, con, is);
				break;
			case 5:
				record = FindByPrimaryKeyForUpdate(inputRecord, con, is);
				break;
			case 6:
				record = FindAllEssServerMappings(inputRecord, con, is);
				break;
			case 7:
				record = FindAllEssServerMappingsForUpdate(inputRecord, con, is);
				break;
			case 8:
				record = FindAllESSServerMappingsFromLocation(inputRecord, con, is);
				break;
			case 9:
				record = FindAllESSServerMappingsFromLocationForUpdate(inputRecord, con, is);
				break;
			case 10:
				record = FindLocationFromESSName(inputRecord, con, is);
				break;
			case 11:
				record = FindLocationFromESSNameForUpdate(inputRecord, con, is);
				break;
			case 12:
				record = findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(inputRecord, con, is);
				break;
			case 13:
				record = findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_LocalForUpdate(inputRecord, con, is);
				break;
		}
		return record;
	}

	//-------------------
	// Class constants
	//-------------------

	/**
	 * This is the message key for data store adapter errors.
	 **/
	private final static String
	MSGS_KEY =
	"DSA_ERROR";

	/**
	 * This is the insert SQL.
	 **/
	private final static String
	CREATE_SQL = 
	"INSERT INTO ESSHWL.ESSSERVERMAPPING (ESSNAME, SERVERLOCATION, ESSINFORMATION, SERVERLOCATIONMAPPING_SERVERL2) VALUES (?, ?, ?, ?)";
	
	/**
	 * This is the delete SQL.
	 **/
	private final static String
	REMOVE_SQL = 
	"DELETE FROM ESSHWL.ESSSERVERMAPPING "
	+ " WHERE ESSNAME = ? AND SERVERLOCATION = ?";

	/**
	 * This is the update SQL.
	 **/
	private final static String
	STORE_SQL = 
	"UPDATE ESSHWL.ESSSERVERMAPPING "
	+ " SET ESSINFORMATION = ?, SERVERLOCATIONMAPPING_SERVERL2 = ?"
	+ " WHERE ESSNAME = ? AND SERVERLOCATION = ?";

	/**
	 * This is the update using OCC SQL.
	 **/
	private final static String
	STOREOCC_SQL = 
	"UPDATE ESSHWL.ESSSERVERMAPPING "
	+ " SET ESSINFORMATION = ?, SERVERLOCATIONMAPPING_SERVERL2 = ?"
	+ " WHERE ESSNAME = ? AND SERVERLOCATION = ?";

	/**
	 * This is the FindByPrimaryKey SQL.
	 **/
	private final static String
	QUERY_FINDBYPRIMARYKEY_SQL = 
	"SELECT T1.ESSNAME, T1.SERVERLOCATION, T1.ESSINFORMATION, T1.SERVERLOCATIONMAPPING_SERVERL2 FROM "
	+ "ESSHWL.ESSSERVERMAPPING "
	+ " T1 "
	+ "WHERE T1.ESSNAME = ? AND T1.SERVERLOCATION = ?";

	/**
	 * This is the FindByPrimaryKeyForUpdate SQL.
	 **/
	private final static String
	QUERY_FINDBYPRIMARYKEYFORUPDATE_SQL = 
	"SELECT T1.ESSNAME, T1.SERVERLOCATION, T1.ESSINFORMATION, T1.SERVERLOCATIONMAPPING_SERVERL2 FROM "
	+ "ESSHWL.ESSSERVERMAPPING "
	+ " T1 "
	+ "WHERE T1.ESSNAME = ? AND T1.SERVERLOCATION = ? FOR UPDATE ";

	/**
	 * This is the FindAllEssServerMappings SQL.
	 **/
	private final static String
	QUERY_FINDALLESSSERVERMAPPINGS_SQL = 
	"select "
	+ " q1.\"ESSNAME\", "
	+ " q1.\"SERVERLOCATION\", "
	+ " q1.\"ESSINFORMATION\", "
	+ " q1.\"SERVERLOCATIONMAPPING_SERVERL2\""
	+ " from ESSHWL.ESSSERVERMAPPING q1";

	/**
	 * This is the FindAllEssServerMappingsForUpdate SQL.
	 **/
	private final static String
	QUERY_FINDALLESSSERVERMAPPINGSFORUPDATE_SQL = 
	"select "
	+ " q1.\"ESSNAME\", "
	+ " q1.\"SERVERLOCATION\", "
	+ " q1.\"ESSINFORMATION\", "
	+ " q1.\"SERVERLOCATIONMAPPING_SERVERL2\""
	+ " from ESSHWL.ESSSERVERMAPPING q1 for update of \"ESSINFORMATION\"";

	/**
	 * This is the FindAllESSServerMappingsFromLocation SQL.
	 **/
	private final static String
	QUERY_FINDALLESSSERVERMAPPINGSFROMLOCATION_SQL = 
	"select "
	+ " q1.\"ESSNAME\", "
	+ " q1.\"SERVERLOCATION\", "
	+ " q1.\"ESSINFORMATION\", "
	+ " q1.\"SERVERLOCATIONMAPPING_SERVERL2\""
	+ " from ESSHWL.ESSSERVERMAPPING q1 where "
	+ " ("
	+ " q1.\"SERVERLOCATION\" = CAST(? AS VARCHAR(32672)))";

	/**
	 * This is the FindAllESSServerMappingsFromLocationForUpdate SQL.
	 **/
	private final static String
	QUERY_FINDALLESSSERVERMAPPINGSFROMLOCATIONFORUPDATE_SQL = 
	"select "
	+ " q1.\"ESSNAME\", "
	+ " q1.\"SERVERLOCATION\", "
	+ " q1.\"ESSINFORMATION\", "
	+ " q1.\"SERVERLOCATIONMAPPING_SERVERL2\""
	+ " from ESSHWL.ESSSERVERMAPPING q1 where "
	+ " ("
	+ " q1.\"SERVERLOCATION\" = CAST(? AS VARCHAR(32672))) "
	+ " for update of \"ESSINFORMATION\"";

	/**
	 * This is the FindLocationFromESSName SQL.
	 **/
	private final static String
	QUERY_FINDLOCATIONFROMESSNAME_SQL = 
	"select "
	+ " q1.\"ESSNAME\", "
	+ " q1.\"SERVERLOCATION\", "
	+ " q1.\"ESSINFORMATION\", "
	+ " q1.\"SERVERLOCATIONMAPPING_SERVERL2\""
	+ " from ESSHWL.ESSSERVERMAPPING q1 where "
	+ " ("
	+ " q1.\"ESSNAME\" = CAST(? AS VARCHAR(32672)))";

	/**
	 * This is the FindLocationFromESSNameForUpdate SQL.
	 **/
	private final static String
	QUERY_FINDLOCATIONFROMESSNAMEFORUPDATE_SQL = 
	"select "
	+ " q1.\"ESSNAME\", "
	+ " q1.\"SERVERLOCATION\", "
	+ " q1.\"ESSINFORMATION\", "
	+ " q1.\"SERVERLOCATIONMAPPING_SERVERL2\""
	+ " from ESSHWL.ESSSERVERMAPPING q1 where "
	+ " ("
	+ " q1.\"ESSNAME\" = CAST(? AS VARCHAR(32672))) "
	+ " for update of \"ESSINFORMATION\"";

	/**
	 * This is the findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local SQL.
	 **/
	private final static String
	QUERY_FINDSERVERLOCATIONMAPPINGESSSERVERMAPPINGINVERSEBYSERVERLOCATIONMAPPINGKEY_LOCAL_SQL = 
	"SELECT T1.ESSNAME, T1.SERVERLOCATION, T1.ESSINFORMATION, T1.SERVERLOCATIONMAPPING_SERVERL2 FROM "
	+ "ESSHWL.ESSSERVERMAPPING "
	+ " T1 "
	+ "WHERE T1.SERVERLOCATIONMAPPING_SERVERL2 = ?";

	/**
	 * This is the findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_LocalForUpdate SQL.
	 **/
	private final static String
	QUERY_FINDSERVERLOCATIONMAPPINGESSSERVERMAPPINGINVERSEBYSERVERLOCATIONMAPPINGKEY_LOCALFORUPDATE_SQL = 
	"SELECT T1.ESSNAME, T1.SERVERLOCATION, T1.ESSINFORMATION, T1.SERVERLOCATIONMAPPING_SERVERL2 FROM "
	+ "ESSHWL.ESSSERVERMAPPING "
	+ " T1 "
	+ "WHERE T1.SERVERLOCATIONMAPPING_SERVERL2 = ? FOR UPDATE ";

	/**
	 * Maps each function name to its index in <code>execute</code>.
	 **/
	private HashMap functionHash = new HashMap(14);
}

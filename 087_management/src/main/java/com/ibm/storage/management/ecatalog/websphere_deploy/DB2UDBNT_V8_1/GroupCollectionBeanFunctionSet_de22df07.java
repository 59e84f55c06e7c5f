/*
 * Runs create, remove, update and lookup requests for an entity as SQL against EC.GROUPCOLLECTION.
 * execute turns the interaction spec's function name into a case number through functionHash and
 * calls the matching method. Input arrives as an IndexedRecord read as a List of Strings: GROUPID,
 * GROUPTYPE and DESCRIPTION at indices 0 to 2, or GROUPID alone for delete and key lookups. Write
 * methods prepare, bind, execute and hand the statement back in finally. Finders return a record
 * built from their ResultSet, and every SQLException is rethrown as a DataStoreAdapterException
 * keyed DSA_ERROR.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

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

/**
 * One instance holds the name-to-number table, filled in the constructor and only read by execute
 * afterwards.
 */
public class GroupCollectionBeanFunctionSet_de22df07 extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements DataAccessFunctionSet
  {
    /**
     * Keys are function names and values are the case numbers used by the switch in execute.
     */
    private HashMap functionHash = new HashMap(8);

    public GroupCollectionBeanFunctionSet_de22df07() 
    {
      // Each number here must match a case label in execute; changing one side alone sends a
      // request to the wrong SQL.
      functionHash.put("Create", new Integer(0));
      functionHash.put("Remove", new Integer(1));
      functionHash.put("Store", new Integer(2));
      functionHash.put("StoreUsingOCC", new Integer(3));
      functionHash.put("FindAllGroups", new Integer(4));
      functionHash.put("FindAllGroupsForUpdate", new Integer(5));
      functionHash.put("FindByPrimaryKey", new Integer(6));
      functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
    }

    public Record execute(WSInteractionSpec spec, IndexedRecord input, Object connection) 
      throws ResourceException 
      {
        // The caller's function name picks the operation, e.g. "FindByPrimaryKey" looks up 6 and
        // runs FindByPrimaryKey.
        String functionName = spec.getFunctionName();
        // Stays null for the four write operations, which produce no record; only the four finders
        // assign it.
        Record output = null;
        switch (((Integer)functionHash.get(functionName)).intValue())
        {
          case 0:
            this.Create(input, connection, spec);
            break;
          case 1:
            this.Remove(input, connection, spec);
            break;
          case 2:
            this.Store(input, connection, spec);
            break;
          case 3:
            this.StoreUsingOCC(input, connection, spec);
            break;
          case 4:
            output = this.FindAllGroups(input, connection, spec);
            break;
          case 5:
            output = this.FindAllGroupsForUpdate(input, connection, spec);
            break;
          case 6:
            output = this.FindByPrimaryKey(input, connection, spec);
            break;
          case 7:
            output = this.FindByPrimaryKeyForUpdate(input, connection, spec);
            break;
        }
        return output;
    }

    
// EJBQL method - ejbCreate ( ) 
public void Create (IndexedRecord inputRecord, Object connection, WSInteractionSpec wsis) 
        throws DataStoreAdapterException 
  { 
    PreparedStatement ps = null; 	
	try 
	{		 
     // Placeholders follow column order, so input index 0 goes to GROUPID, 1 to GROUPTYPE and 2 to
     // DESCRIPTION.
     ps = prepareStatement(connection, "INSERT INTO EC.GROUPCOLLECTION (GROUPID, GROUPTYPE, DESCRIPTION) VALUES (?, ?, ?)");	 
	 String p1 = (String) ((java.util.List) inputRecord).get(0);
	 // A null element is bound with setNull as VARCHAR, so the column is stored as SQL NULL.
	 if (p1 != null)
	     ps.setString(1, p1);
	 else
	    ps.setNull(1, java.sql.Types.VARCHAR);
	   
	 String p2 = (String) ((java.util.List) inputRecord).get(1);
	 if (p2 != null)
	     ps.setString(2, p2);
	 else
	    ps.setNull(2, java.sql.Types.VARCHAR);
	   
	 String p3 = (String) ((java.util.List) inputRecord).get(2);
	 if (p3 != null)
	     ps.setString(3, p3);
	 else
	    ps.setNull(3, java.sql.Types.VARCHAR);
	     
	 // A zero update count is reported as a NoSuchEntityException, wrapped in the same
	 // DataStoreAdapterException type used for SQL errors.
	 if (ps.executeUpdate() == 0) 
	     throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass()); 
	} catch (SQLException ex) 
     { 
	   // Any SQLException from prepare, bind or execute is rethrown with the DSA_ERROR key and the
	   // original exception attached.
	   throw new DataStoreAdapterException("DSA_ERROR", ex, getClass()); 
     }
	finally 
     { 
		// Runs after success or failure; an SQLException here is swallowed so it cannot replace an
		// exception already propagating.
		try
		{
		  if (ps != null) 
			  returnPreparedStatement(connection, ps);
		}
		catch (SQLException e1)
		{
		}
     }
   } 

// EJBQL method - ejbRemove ( ) 
public void Remove (IndexedRecord inputRecord, Object connection, WSInteractionSpec wsis) 
        throws DataStoreAdapterException 
  { 
    PreparedStatement ps = null; 	
	try 
	{		 
     // Only the key is used, from input index 0; deleting no row, e.g. a key already removed,
     // counts as a missing entity.
     ps = prepareStatement(connection, "DELETE FROM EC.GROUPCOLLECTION  WHERE GROUPID = ?");	 
	 String p1 = (String) ((java.util.List) inputRecord).get(0);
	 if (p1 != null)
	     ps.setString(1, p1);
	 else
	    ps.setNull(1, java.sql.Types.VARCHAR);
	     
	 if (ps.executeUpdate() == 0) 
	     throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass()); 
	} catch (SQLException ex) 
     { 
	   throw new DataStoreAdapterException("DSA_ERROR", ex, getClass()); 
     }
	finally 
     { 
		try
		{
		  if (ps != null) 
			  returnPreparedStatement(connection, ps);
		}
		catch (SQLException e1)
		{
		}
     }
   } 

// EJBQL method - ejbStore ( ) 
public void Store (IndexedRecord inputRecord, Object connection, WSInteractionSpec wsis) 
        throws DataStoreAdapterException 
  { 
    PreparedStatement ps = null; 	
	try 
	{		 
     // Placeholders run GROUPTYPE, DESCRIPTION, GROUPID, while the input keeps the Create order,
     // so the bindings below remap indices.
     ps = prepareStatement(connection, "UPDATE EC.GROUPCOLLECTION  SET GROUPTYPE = ?, DESCRIPTION = ? WHERE GROUPID = ?");	 
	 // Index 0 binds to placeholder 3, index 1 to 1 and index 2 to 2; for ["G1","T","D"] the
	 // statement sets GROUPTYPE='T', DESCRIPTION='D' where GROUPID='G1'.
	 String p1 = (String) ((java.util.List) inputRecord).get(0);
	 if (p1 != null)
	     ps.setString(3, p1);
	 else
	    ps.setNull(3, java.sql.Types.VARCHAR);
	   
	 String p2 = (String) ((java.util.List) inputRecord).get(1);
	 if (p2 != null)
	     ps.setString(1, p2);
	 else
	    ps.setNull(1, java.sql.Types.VARCHAR);
	   
	 String p3 = (String) ((java.util.List) inputRecord).get(2);
	 if (p3 != null)
	     ps.setString(2, p3);
	 else
	    ps.setNull(2, java.sql.Types.VARCHAR);
	     
	 // Zero rows updated means no row had that GROUPID, which is reported as a missing entity.
	 if (ps.executeUpdate() == 0) 
	     throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass()); 
	} catch (SQLException ex) 
     { 
	   throw new DataStoreAdapterException("DSA_ERROR", ex, getClass()); 
     }
	finally 
     { 
		try
		{
		  if (ps != null) 
			  returnPreparedStatement(connection, ps);
		}
		catch (SQLException e1)
		{
		}
     }
   } 

// EJBQL method - ejbStore ( ) 
public void StoreUsingOCC (IndexedRecord inputRecord, Object connection, WSInteractionSpec wsis) 
        throws DataStoreAdapterException 
  { 
    PreparedStatement ps = null; 	
	try 
	{		 
     // Same statement and bindings as Store, and the WHERE clause also matches on GROUPID alone.
     ps = prepareStatement(connection, "UPDATE EC.GROUPCOLLECTION  SET GROUPTYPE = ?, DESCRIPTION = ? WHERE GROUPID = ?");	 
	 String p1 = (String) ((java.util.List) inputRecord).get(0);
	 if (p1 != null)
	     ps.setString(3, p1);
	 else
	    ps.setNull(3, java.sql.Types.VARCHAR);
	   
	 String p2 = (String) ((java.util.List) inputRecord).get(1);
	 if (p2 != null)
	     ps.setString(1, p2);
	 else
	    ps.setNull(1, java.sql.Types.VARCHAR);
	   
	 String p3 = (String) ((java.util.List) inputRecord).get(2);
	 if (p3 != null)
	     ps.setString(2, p3);
	 else
	    ps.setNull(2, java.sql.Types.VARCHAR);
	   
	 wsis.getOldRecord();

	// As in Store, an update that touches no row is raised as a missing entity.
	if (ps.executeUpdate() == 0) 
	     throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass()); 
	} catch (SQLException ex) 
     { 
	   throw new DataStoreAdapterException("DSA_ERROR", ex, getClass()); 
     }
	finally 
     { 
		try
		{
		  if (ps != null) 
			  returnPreparedStatement(connection, ps);
		}
		catch (SQLException e1)
		{
		}
     }
   } 

// EJBQL method - ejbFindAll ( ) 
public Record FindAllGroups (IndexedRecord inputRecord, Object connection, WSInteractionSpec wsis)
            throws DataStoreAdapterException 
  { 
	ResultSet rs = null; 
	PreparedStatement  ps = null;

	try 
	{ 
	 // Reads every row, with no parameters; the input record is never consulted.
	 ps = prepareStatement(connection, "select  q1.\"GROUPID\",  q1.\"GROUPTYPE\",  q1.\"DESCRIPTION\" from EC.GROUPCOLLECTION q1");
	 rs = ps.executeQuery();
	}
	catch (SQLException ex)
	{ 
	  // The statement is handed back here only on failure; ps is still null if prepareStatement
	  // itself threw, which returnQuietly allows.
	  returnQuietly(connection, ps);
	  throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());       
    } 
	// On success the statement is not handed back here, and the open result set goes to
	// createCCIRecord to build the output.
	return createCCIRecord(connection, rs); 
   } 

// EJBQL method - ejbFindAll ( ) 
public Record FindAllGroupsForUpdate (IndexedRecord inputRecord, Object connection, WSInteractionSpec wsis)
            throws DataStoreAdapterException 
  { 
	ResultSet rs = null; 
	PreparedStatement  ps = null;

	try 
	{ 
	 // Same query as FindAllGroups plus FOR UPDATE OF GROUPTYPE, which declares the cursor
	 // updatable on that column.
	 ps = prepareStatement(connection, "select  q1.\"GROUPID\",  q1.\"GROUPTYPE\",  q1.\"DESCRIPTION\" from EC.GROUPCOLLECTION q1 for update of \"GROUPTYPE\"");
	 rs = ps.executeQuery();
	}
	catch (SQLException ex)
	{ 
	  returnQuietly(connection, ps);
	  throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());       
    } 
	return createCCIRecord(connection, rs); 
   } 

// EJBQL method - ejbFindByPrimaryKey ( ) 
public Record FindByPrimaryKey (IndexedRecord inputRecord, Object connection, WSInteractionSpec wsis)
            throws DataStoreAdapterException 
  { 
	ResultSet rs = null; 
	PreparedStatement  ps = null; 
	
	try 
	{ 
	 ps = prepareStatement(connection, "SELECT T1.GROUPID, T1.GROUPTYPE, T1.DESCRIPTION FROM EC.GROUPCOLLECTION  T1 WHERE T1.GROUPID = ?");
	 // A non-String element at index 0 fails this cast with ClassCastException, which the
	 // SQLException handler does not catch.
	 String p1 = (String) ((java.util.List) inputRecord).get(0);
	 // A null key binds as SQL NULL, and since GROUPID = NULL is never true in SQL, the query then
	 // returns no rows.
	 if (p1 != null)
	     ps.setString(1, p1);
	 else
	    ps.setNull(1, java.sql.Types.VARCHAR);

	 rs = ps.executeQuery();
	}
	catch (SQLException ex)
	{ 
      returnQuietly(connection, ps);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());       
    } 
	return createCCIRecord(connection, rs); 
   } 

// EJBQL method - ejbFindByPrimaryKey ( ) 
public Record FindByPrimaryKeyForUpdate (IndexedRecord inputRecord, Object connection, WSInteractionSpec wsis)
            throws DataStoreAdapterException 
  { 
	ResultSet rs = null; 
	PreparedStatement  ps = null; 
	
	try 
	{ 
	 // Same key lookup as FindByPrimaryKey, with FOR UPDATE OF GROUPTYPE added to the query.
	 ps = prepareStatement(connection, "SELECT T1.GROUPID, T1.GROUPTYPE, T1.DESCRIPTION FROM EC.GROUPCOLLECTION  T1 WHERE T1.GROUPID = ? FOR UPDATE  OF GROUPTYPE");
	 String p1 = (String) ((java.util.List) inputRecord).get(0);
	 if (p1 != null)
	     ps.setString(1, p1);
	 else
	    ps.setNull(1, java.sql.Types.VARCHAR);

	 rs = ps.executeQuery();
	}
	catch (SQLException ex)
	{ 
      // Hands the statement back before rethrowing, the same as the other finders.
      returnQuietly(connection, ps);
      throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());       
    } 
	// Like the other finders, the live result set becomes the returned record.
	return createCCIRecord(connection, rs); 
   }

    /**
     * Tolerates a null statement and swallows SQLException, so the finders' catch blocks still
     * rethrow the original error.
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

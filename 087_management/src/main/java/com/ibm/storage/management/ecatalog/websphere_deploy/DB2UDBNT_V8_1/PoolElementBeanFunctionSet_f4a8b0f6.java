/*
 * Runs the SQL behind a two-column POOLELEMENT entity whose POOLID and ELEMENTID together form the
 * key. execute looks up the interaction's function name in functionHash and calls the matching
 * method. It passes on the indexed record, whose slots hold the bind values in parameter order:
 * slot 0 first, then slot 1. Create and Remove run an update and hand their statement back in a
 * finally block. The six finders leave their statement and result set open and return whatever
 * createCCIRecord builds from them, while Store and StoreUsingOCC do nothing.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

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

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

public class PoolElementBeanFunctionSet_f4a8b0f6 extends WSResourceAdapterBase implements DataAccessFunctionSet {
    /**
     * Maps each function name that execute accepts to a case number of its switch. The instance
     * initializer below fills it for every new object, so adding a function needs both a key here
     * and a matching case there.
     */
    private HashMap functionHash = new HashMap(10);
    
    {
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindbyElementID", new Integer(4));
        functionHash.put("FindbyElementIDForUpdate", new Integer(5));
        functionHash.put("FindByPrimaryKey", new Integer(6));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
        functionHash.put("FindbyPoolID", new Integer(8));
        functionHash.put("FindbyPoolIDForUpdate", new Integer(9));
    } 
    
    /**
     * Inserts one row built from slot 0 (POOLID) and slot 1 (ELEMENTID) of the record. Any
     * SQLException from preparing, binding or running the insert is rethrown wrapped in a
     * DataStoreAdapterException.
     */
    public void Create(IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {  
        
        PreparedStatement preparedstatement = null;
        java.lang.String String1 = "";
        java.lang.String String2 = "";


        try { 
            preparedstatement = prepareStatement(con, "INSERT INTO EC.POOLELEMENT (POOLID, ELEMENTID) VALUES (?, ?)");
            
            // IndexedRecord extends List, so this cast holds for any record. A null slot is bound
            // as a VARCHAR NULL instead of going through setString.
            String1  = (String) (((List)injectIn).get(0));
            if (String1!= null) {
               preparedstatement.setString(1, String1);
            } else {
               preparedstatement.setNull(1, Types. VARCHAR);
         	}


            String2 = (String) (((List)injectIn).get(1));

            if (String2!= null) {
               preparedstatement.setString(2, String2);
            } else {
               preparedstatement.setNull(2, Types. VARCHAR);
            }
            
            int rc = preparedstatement.executeUpdate();
            if (rc == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass()); 
            }  
        } catch (SQLException sQLException) {
            throw new DataStoreAdapterException("DSA_ERROR", sQLException, getClass());
        } finally { 
            try {
                if (preparedstatement != null)
                           returnPreparedStatement(con, preparedstatement);  
            } catch (SQLException ex) {
                 /* Ignore */
            }
        }
    }    
    
    /**
     * Deletes the row whose POOLID and ELEMENTID match slots 0 and 1. In SQL a comparison with
     * NULL is never true, so a null slot matches no row, rc is 0 and the call fails with a wrapped
     * NoSuchEntityException, just as it does for an absent pair.
     */
    public void Remove(IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {  
        
	PreparedStatement preparedstatement = null;
        java.lang.String String1 = "";
        java.lang.String String2 = "";


        try { 
            preparedstatement = prepareStatement(con, "DELETE FROM EC.POOLELEMENT  WHERE POOLID = ? AND ELEMENTID = ?");
            
            String1  = (String) (((List)injectIn).get(0));
            if (String1!= null) {
               preparedstatement.setString(1, String1);
            } else {
               preparedstatement.setNull(1, Types. VARCHAR);
         	}


            String2 = (String) (((List)injectIn).get(1));

            if (String2!= null) {
               preparedstatement.setString(2, String2);
            } else {
               preparedstatement.setNull(2, Types. VARCHAR);
            }
            
            // rc is the number of rows deleted, so 0 means no row matched the pair.
            int rc = preparedstatement.executeUpdate();
            if (rc == 0) {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass()); 
            }  
        } catch (SQLException sQLException) {
            throw new DataStoreAdapterException("DSA_ERROR", sQLException, getClass());
        } finally { 
            try {
                if (preparedstatement != null)
                           returnPreparedStatement(con, preparedstatement);  
            } catch (SQLException ex) {
                 /* Ignore */
            }
        }
     }
     
     /* Both columns belong to the key, so there is nothing to update. */
     public void Store (IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {  
       	  }
     
      /**
       * Empty for the same reason as Store, and it ignores the record, connection and spec.
       */
      public void StoreUsingOCC(IndexedRecord injectIn, Object con, WSInteractionSpec funcName) throws DataStoreAdapterException {
       	  }
      
       /**
        * Selects every row whose ELEMENTID equals slot 0, so one call can return rows from several
        * pools. A null slot binds NULL, and the query then finds no rows.
        */
       public Record FindbyElementID(IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {
        java.lang.String String1 = "";


        java.sql.ResultSet result = null;
        PreparedStatement preparedstatement = null;
       
        try { 
            preparedstatement = prepareStatement(con, "select  q1.\"POOLID\",  q1.\"ELEMENTID\" from EC.POOLELEMENT q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))");
             
            String1 = (String) (((List)injectIn).get(0));
            if (String1!= null) {
               preparedstatement.setString(1, String1);
            } else {
               preparedstatement.setNull(1, Types. VARCHAR);
               
        	}

            
            // The result set is left open and passed to createCCIRecord. A query that fails
            // hands the statement back before throwing.
            result  = preparedstatement.executeQuery();
        } catch (SQLException sQLException) {
            // If prepareStatement itself threw, preparedstatement is still null and returnQuietly
            // does nothing. If a bind or the query failed, the prepared statement is handed back
            // before the wrapped exception leaves.
            returnQuietly(con, preparedstatement);
            throw new DataStoreAdapterException("DSA_ERROR", sQLException, getClass());
        } 
        
        return createCCIRecord(con,  result);
    }
         
	/**
	 * Runs the same query as FindbyElementID with FOR UPDATE added, so the database locks the rows
	 * it returns for a later update. The open result set goes to createCCIRecord in the same way.
	 */
	public Record FindbyElementIDForUpdate(IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {
        
        java.lang.String String1 = "";


        java.sql.ResultSet result = null;
        PreparedStatement preparedstatement = null;
       
        try { 
            preparedstatement = prepareStatement(con, "select  q1.\"POOLID\",  q1.\"ELEMENTID\" from EC.POOLELEMENT q1 where  ( q1.\"ELEMENTID\" = CAST(? AS VARCHAR(32672)))  for update");
             
            String1 = (String) (((List)injectIn).get(0));
            if (String1!= null) {
               preparedstatement.setString(1, String1);
            } else {
               preparedstatement.setNull(1, Types. VARCHAR);
               
        	}

            
            result  = preparedstatement.executeQuery();
        } catch (SQLException sQLException) {
            returnQuietly(con, preparedstatement);
            throw new DataStoreAdapterException("DSA_ERROR", sQLException, getClass());
        } 
        
        return createCCIRecord(con,  result);
    }

 /**
  * Looks up the row for the key pair in slot 0 (POOLID) and slot 1 (ELEMENTID), the order in which
  * ejbFindByPrimaryKey fills them. A missing pair raises nothing in this method; the result set
  * simply has no rows.
  */
 public Record FindByPrimaryKey(IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {
        
        java.lang.String String1 = "";


        java.lang.String String2 = "";


        java.sql.ResultSet result = null;
        PreparedStatement preparedstatement = null;
       
        try { 
            preparedstatement = prepareStatement(con, "SELECT T1.POOLID, T1.ELEMENTID FROM EC.POOLELEMENT  T1 WHERE T1.POOLID = ? AND T1.ELEMENTID = ?");
             
            String1 = (String) (((List)injectIn).get(0));
            if (String1!= null) {
               preparedstatement.setString(1, String1);
            } else {
               preparedstatement.setNull(1, Types. VARCHAR);
               
        	}



            String2 = (String) (((List)injectIn).get(1));
            if (String2!= null) {
               preparedstatement.setString(2, String2);
            } else {
               preparedstatement.setNull(2, Types. VARCHAR);
               
        	}

           
            result  = preparedstatement.executeQuery();
        } catch (SQLException sQLException) {
            returnQuietly(con, preparedstatement);
            throw new DataStoreAdapterException("DSA_ERROR", sQLException, getClass());
        }
        
         return createCCIRecord(con,  result);
    }
 /**
  * Runs the same lookup as FindByPrimaryKey with FOR UPDATE, locking the matched row. On success
  * the statement stays open under its result set, as in the other finders.
  */
 public Record FindByPrimaryKeyForUpdate(IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {
        
        java.lang.String String1 = "";


        java.lang.String String2 = "";


        java.sql.ResultSet result = null;
        PreparedStatement preparedstatement = null;
       
        try { 
            preparedstatement = prepareStatement(con, "SELECT T1.POOLID, T1.ELEMENTID FROM EC.POOLELEMENT  T1 WHERE T1.POOLID = ? AND T1.ELEMENTID = ? FOR UPDATE ");
             
            String1 = (String) (((List)injectIn).get(0));
            if (String1!= null) {
               preparedstatement.setString(1, String1);
            } else {
               preparedstatement.setNull(1, Types. VARCHAR);
               
        	}



            String2 = (String) (((List)injectIn).get(1));
            if (String2!= null) {
               preparedstatement.setString(2, String2);
            } else {
               preparedstatement.setNull(2, Types. VARCHAR);
               
        	}

           
            result  = preparedstatement.executeQuery();
        } catch (SQLException sQLException) {
            returnQuietly(con, preparedstatement);
            throw new DataStoreAdapterException("DSA_ERROR", sQLException, getClass());
        }
        
         return createCCIRecord(con,  result);
    }
 /**
  * Selects every element row of the pool named in slot 0. A pool with no elements gives an empty
  * result set, and a null slot binds NULL, which matches no row.
  */
 public Record FindbyPoolID(IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {
        java.lang.String String1 = "";


        java.sql.ResultSet result = null;
        PreparedStatement preparedstatement = null;
       
        try { 
            preparedstatement = prepareStatement(con, "select  q1.\"POOLID\",  q1.\"ELEMENTID\" from EC.POOLELEMENT q1 where  ( q1.\"POOLID\" = CAST(? AS VARCHAR(32672)))");
             
            String1 = (String) (((List)injectIn).get(0));
            if (String1!= null) {
               preparedstatement.setString(1, String1);
            } else {
               preparedstatement.setNull(1, Types. VARCHAR);
               
        	}

            
            result  = preparedstatement.executeQuery();
        } catch (SQLException sQLException) {
            returnQuietly(con, preparedstatement);
            throw new DataStoreAdapterException("DSA_ERROR", sQLException, getClass());
        } 
        
        return createCCIRecord(con,  result);
    }
         
	  /**
	   * Runs FindbyPoolID's query with FOR UPDATE, locking each element row of the pool that it
	   * returns.
	   */
	  public Record FindbyPoolIDForUpdate(IndexedRecord injectIn, Object con, WSInteractionSpec func) throws DataStoreAdapterException {
        java.lang.String String1 = "";


        java.sql.ResultSet result = null;
        PreparedStatement preparedstatement = null;
       
        try { 
            preparedstatement = prepareStatement(con, "select  q1.\"POOLID\",  q1.\"ELEMENTID\" from EC.POOLELEMENT q1 where  ( q1.\"POOLID\" = CAST(? AS VARCHAR(32672)))  for update");
             
            String1 = (String) (((List)injectIn).get(0));
            if (String1!= null) {
               preparedstatement.setString(1, String1);
            } else {
               preparedstatement.setNull(1, Types. VARCHAR);
               
        	}

            
            result  = preparedstatement.executeQuery();
        } catch (SQLException sQLException) {
            returnQuietly(con, preparedstatement);
            throw new DataStoreAdapterException("DSA_ERROR", sQLException, getClass());
        } 
        
        return createCCIRecord(con,  result);
    }

    /**
     * Hands a statement back after a failed finder query without letting a second SQLException
     * replace the first. All six finders' catch blocks share it.
     */
    private void returnQuietly(Object con, PreparedStatement preparedstatement) throws DataStoreAdapterException {
        try {
            if (preparedstatement != null)
                returnPreparedStatement(con, preparedstatement);
        } catch (SQLException ex) {
            /* Ignore */
        }
    }

/**
 * The spec comes first here, unlike in the methods it calls. Its function name must be one of the
 * ten keys in functionHash, because the map's Integer is unboxed directly. Create, Remove, Store
 * and StoreUsingOCC leave rec null, so execute returns null for them. Example: a spec named
 * FindbyPoolID maps to 8, and execute returns FindbyPoolID's record.
 */
public Record execute(WSInteractionSpec funcName, IndexedRecord injectIn, Object con) throws ResourceException {
        Record rec = null;
        String funcname = funcName.getFunctionName();

        /* Dispatch on the index registered for the function name in functionHash. */
        switch(((Integer)functionHash.get(funcname)).intValue()) { 
            case 0:  Create(injectIn,  con,  funcName);
                           break;    
            case 1:  Remove(injectIn,  con,  funcName);
                           break; 
            case 2:  Store(injectIn,  con,  funcName);
                           break; 
            case 3:  StoreUsingOCC(injectIn,  con,  funcName);
                           break;  
            case 4:  rec = FindbyElementID(injectIn, con, funcName);
                           break; 
            case 5:  rec = FindbyElementIDForUpdate(injectIn, con, funcName); 
            	break;
            case 6:  rec = FindByPrimaryKey(injectIn, con, funcName);
                           break; 
            case 7:  rec = FindByPrimaryKeyForUpdate(injectIn, con, funcName); 
            	break;
            case 8:  rec = FindbyPoolID(injectIn, con, funcName);
                           break; 
            case 9:  rec = FindbyPoolIDForUpdate(injectIn, con, funcName); 
            	break;              
         }

         return rec;
      }


}

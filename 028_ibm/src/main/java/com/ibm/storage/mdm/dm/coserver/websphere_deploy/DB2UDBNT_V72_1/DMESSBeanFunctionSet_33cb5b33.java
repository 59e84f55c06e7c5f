/*
 * Persists one entity type whose state is split across two tables, the shared base table
 * DMEJB.BASEENTITY and the detail table DMEJB.DMSTORAGECONTROLLER, which are joined on
 * DMPRIMARYKEY. The constructor fills a name-to-number map, and execute uses it to route each call
 * by the interaction spec's function name to one of nine methods. The write methods run one JDBC
 * statement on the base table and then one on the detail table. Each statement comes from the
 * inherited prepareStatement and goes back through returnPreparedStatement. The finders hand their
 * open result set to createCCIRecord, and every method tags or filters base rows by the
 * discriminator literal 'DMESS'.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

/**
 * Holds no per-call state beyond the function map, so each method works only from its input
 * record, connection object and interaction spec. The connection is passed around as a plain
 * Object and is never used directly; it goes only to the inherited helpers.
 */
public class DMESSBeanFunctionSet_33cb5b33 extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet { 
    
    /**
     * Maps each function name to a number from 0 to 8, which execute's switch turns into a method
     * call. The initial capacity of 9 equals the number of names the constructor stores.
     */
    private java.util.HashMap functionHash = new java.util.HashMap(9);
    



    /**
     * Inserts the base row and then the detail row for one entity. Input index 0 is the key, 1 the
     * object path, and 2 to 15 the detail columns. Any insert that reports zero affected rows
     * raises a DataStoreAdapterException wrapping NoSuchEntityException, and that exception passes
     * through the SQLException catch unchanged.
     */
    public void Create(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        // Declared outside the try so the finally block can return whichever statement is current
        // when an exception leaves the method.
        java.sql.PreparedStatement stmt = null;

        try {
            //---------------------------------------------------------------
            // Insert into the top-level table first and into the most
            // specific table last.
            //---------------------------------------------------------------
            stmt = prepareStatement(con, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");

            // Every field follows the same pattern: a non-null value is bound with its typed
            // setter, and null is bound with setNull and the matching SQL type, so the column
            // receives SQL NULL. A value of the wrong type in the record fails the cast with
            // ClassCastException, which the SQLException catch does not wrap.
            java.lang.String inputRecord_DMPRIMARYKEY = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_DMPRIMARYKEY!=null)
                stmt.setString(1, inputRecord_DMPRIMARYKEY);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CIMOBJECTPATH = (java.lang.String)inputRecord.get(1);
            if ( inputRecord_CIMOBJECTPATH!=null)
                stmt.setString(2, inputRecord_CIMOBJECTPATH);
            else
                stmt.setNull(2, java.sql.Types.VARCHAR);
            
            // The discriminator is a constant rather than a record field. The finders filter on
            // the same 'DMESS' literal, so a base row written with another value would not be
            // returned by them.
            stmt.setString(3, "DMESS"); 
        

            // A JDBC update count of zero means no row was inserted. That is reported as an entity
            // error rather than returning normally.
            if (stmt.executeUpdate() == 0) 
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(),  getClass());

            
            //---------------------------------------------------------------
            // Release and set to null.
            //---------------------------------------------------------------
            returnPreparedStatement(con, stmt);
            // Clearing the reference after returning the statement keeps the finally block from
            // returning it a second time if the next prepareStatement call throws.
            stmt = null;  
            
            // Parameter numbers follow this column list, not the order of the input record. Record
            // indices 2 to 10 go to parameters i+5 and indices 11 to 15 go to parameters i-9. For
            // example, VENDOR at index 2 binds parameter 7, CIMOM at 10 binds 15, CODELEVEL at 11
            // binds 2 and MTMS at 15 binds 6.
            stmt = prepareStatement(con, "INSERT INTO DMEJB.DMSTORAGECONTROLLER (DMPRIMARYKEY, CODELEVEL, CACHE1, NVS, WWN, MTMS, VENDOR, TYPE1, MODEL, SERIAL, ENABLEDSTATUS, REQUESTEDSTATUS, IPADDRESS, ELEMENTNAME, CIMOM) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // The key is read again from index 0, so both rows carry the same DMPRIMARYKEY, which
            // is the column the finders join on.
            java.lang.String inputRecord_DMPRIMARYKEY2 = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_DMPRIMARYKEY2!=null)
                stmt.setString(1, inputRecord_DMPRIMARYKEY2);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_VENDOR = (java.lang.String)inputRecord.get(2);
            if ( inputRecord_VENDOR!=null)
                stmt.setString(7, inputRecord_VENDOR);
            else
                stmt.setNull(7, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_TYPE1 = (java.lang.String)inputRecord.get(3);
            if ( inputRecord_TYPE1!=null)
                stmt.setString(8, inputRecord_TYPE1);
            else
                stmt.setNull(8, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_MODEL = (java.lang.String)inputRecord.get(4);
            if ( inputRecord_MODEL!=null)
                stmt.setString(9, inputRecord_MODEL);
            else
                stmt.setNull(9, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_SERIAL = (java.lang.String)inputRecord.get(5);
            if ( inputRecord_SERIAL!=null)
                stmt.setString(10, inputRecord_SERIAL);
            else
                stmt.setNull(10, java.sql.Types.VARCHAR);

            // The two status fields are the only Integer fields. Their null case uses
            // Types.INTEGER instead of VARCHAR so the SQL NULL matches the column type.
            java.lang.Integer inputRecord_ENABLEDSTATUS = (java.lang.Integer)inputRecord.get(6);
            if ( inputRecord_ENABLEDSTATUS!=null)
                stmt.setInt(11, inputRecord_ENABLEDSTATUS.intValue());
            else
                stmt.setNull(11, java.sql.Types.INTEGER);

            java.lang.Integer inputRecord_REQUESTEDSTATUS = (java.lang.Integer)inputRecord.get(7);
            if ( inputRecord_REQUESTEDSTATUS!=null)
                stmt.setInt(12, inputRecord_REQUESTEDSTATUS.intValue());
            else
                stmt.setNull(12, java.sql.Types.INTEGER);

            java.lang.String inputRecord_IPADDRESS = (java.lang.String)inputRecord.get(8);
            if ( inputRecord_IPADDRESS!=null)
                stmt.setString(13, inputRecord_IPADDRESS);
            else
                stmt.setNull(13, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_ELEMENTNAME = (java.lang.String)inputRecord.get(9);
            if ( inputRecord_ELEMENTNAME!=null)
                stmt.setString(14, inputRecord_ELEMENTNAME);
            else
                stmt.setNull(14, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CIMOM = (java.lang.String)inputRecord.get(10);
            if ( inputRecord_CIMOM!=null)
                stmt.setString(15, inputRecord_CIMOM);
            else
                stmt.setNull(15, java.sql.Types.VARCHAR);

            // From here the binding fills the early parameters 2 to 6, which were skipped above.
            // Together with the earlier bindings this sets all 15 placeholders before execution.
            java.lang.String inputRecord_CODELEVEL = (java.lang.String)inputRecord.get(11);
            if ( inputRecord_CODELEVEL!=null)
                stmt.setString(2, inputRecord_CODELEVEL);
            else
                stmt.setNull(2, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CACHE1 = (java.lang.String)inputRecord.get(12);
            if ( inputRecord_CACHE1!=null)
                stmt.setString(3, inputRecord_CACHE1);
            else
                stmt.setNull(3, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_NVS = (java.lang.String)inputRecord.get(13);
            if ( inputRecord_NVS!=null)
                stmt.setString(4, inputRecord_NVS);
            else
                stmt.setNull(4, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_WWN = (java.lang.String)inputRecord.get(14);
            if ( inputRecord_WWN!=null)
                stmt.setString(5, inputRecord_WWN);
            else
                stmt.setNull(5, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_MTMS = (java.lang.String)inputRecord.get(15);
            if ( inputRecord_MTMS!=null)
                stmt.setString(6, inputRecord_MTMS);
            else
                stmt.setNull(6, java.sql.Types.VARCHAR);
            
            

            // Checked only after the base insert has already run. If this check fails, the base
            // row stays written as far as this method is concerned, and undoing it is left to the
            // enclosing transaction.
            if (stmt.executeUpdate() == 0) 
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
        
        } catch (java.sql.SQLException ex) {
            // Only JDBC failures are wrapped here, under the same "DSA_ERROR" key used for the
            // zero-row cases. The original SQLException is kept as the cause.
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            // Returns the statement still held when the method exits on either path. An
            // SQLException from the return is swallowed so it cannot replace the exception already
            // propagating.
            try { if (stmt != null) returnPreparedStatement(con, stmt); } catch (java.sql.SQLException ignore) {} 
        }      

    }  
  
    /**
     * Deletes the base row and then the detail row, both matched by the key at input index 0.
     * Either delete affecting zero rows raises the wrapped NoSuchEntityException, so removing a
     * missing entity fails at the first delete.
     */
    public void Remove(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;

        try {

            stmt = prepareStatement(con, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
            // -----------------------------------------------------------------
            // If any of the record fields are null, set the record fields to be null.
            // Else set the fields to be the value found in the record.
            // -----------------------------------------------------------------
            java.lang.String inputRecord_DMPRIMARYKEY = (java.lang.String)inputRecord.get(0);
            // A null key is bound as SQL NULL. An equality test against NULL matches no row, so
            // the update count is 0 and the method throws.
            if ( inputRecord_DMPRIMARYKEY!=null)
                stmt.setString(1, inputRecord_DMPRIMARYKEY);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
        

            if (stmt.executeUpdate() == 0) 
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
            
            // The first statement is returned and the reference cleared before the second is
            // prepared, so the finally block only ever handles the second statement.
            returnPreparedStatement(con, stmt);
            stmt = null;
            
            // Reached only after the base delete removed at least one row. A zero count here
            // raises an exception after the base delete has run, and undoing that is left to the
            // enclosing transaction.
            stmt = prepareStatement(con, "DELETE FROM DMEJB.DMSTORAGECONTROLLER  WHERE DMPRIMARYKEY = ?");
            java.lang.String inputRecord_DMPRIMARYKEY2 = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_DMPRIMARYKEY2!=null)
                stmt.setString(1, inputRecord_DMPRIMARYKEY2);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            
            

            if (stmt.executeUpdate() == 0) 
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
        
        } catch (java.sql.SQLException ex) {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            // Same quiet return as in Create. After a normal run it returns the second statement,
            // and after an early failure it returns whichever statement was current.
            try { if (stmt != null) returnPreparedStatement(con, stmt); } catch (java.sql.SQLException ignore) {} 
        }      

    }  
  
    /**
     * Rewrites every mapped column of both rows for the key at index 0, using the same input
     * layout as Create. A zero update count on either table means no row has that key and raises
     * the wrapped NoSuchEntityException.
     */
    public void Store(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;

        try {

            stmt = prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

            java.lang.String inputRecord_DMPRIMARYKEY = (java.lang.String)inputRecord.get(0);
            // The key binds the last placeholder, number 3, because the WHERE clause comes after
            // the two SET columns. The path takes 1 and the discriminator takes 2.
            if ( inputRecord_DMPRIMARYKEY!=null)
                stmt.setString(3, inputRecord_DMPRIMARYKEY);
            else
                stmt.setNull(3, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CIMOBJECTPATH = (java.lang.String)inputRecord.get(1);
            if ( inputRecord_CIMOBJECTPATH!=null)
                stmt.setString(1, inputRecord_CIMOBJECTPATH);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            
            // The discriminator is rewritten with the same constant Create uses, so an update
            // always leaves the row visible to the finders' 'DMESS' filter.
            stmt.setString(2, "DMESS"); 
        

            // Zero rows updated means no base row has this key. The method stops before touching
            // the detail table.
            if (stmt.executeUpdate() == 0) 
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(),  getClass());

            
            returnPreparedStatement(con, stmt);
            stmt = null;
            // Here the SET list starts with CODELEVEL and the key is parameter 15. So record
            // indices 11 to 15 bind parameters i-10, and indices 2 to 10 bind parameters i+4. For
            // example, CODELEVEL at index 11 binds 1, MTMS at 15 binds 5, VENDOR at 2 binds 6 and
            // CIMOM at 10 binds 14.
            stmt = prepareStatement(con, "UPDATE DMEJB.DMSTORAGECONTROLLER  SET CODELEVEL = ?, CACHE1 = ?, NVS = ?, WWN = ?, MTMS = ?, VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?");
            // Both updates use the same key from index 0, so they stay aligned on the join column.
            java.lang.String inputRecord_DMPRIMARYKEY2 = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_DMPRIMARYKEY2!=null)
                stmt.setString(15, inputRecord_DMPRIMARYKEY2);
            else
                stmt.setNull(15, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_VENDOR = (java.lang.String)inputRecord.get(2);
            if ( inputRecord_VENDOR!=null)
                stmt.setString(6, inputRecord_VENDOR);
            else
                stmt.setNull(6, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_TYPE1 = (java.lang.String)inputRecord.get(3);
            if ( inputRecord_TYPE1!=null)
                stmt.setString(7, inputRecord_TYPE1);
            else
                stmt.setNull(7, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_MODEL = (java.lang.String)inputRecord.get(4);
            if ( inputRecord_MODEL!=null)
                stmt.setString(8, inputRecord_MODEL);
            else
                stmt.setNull(8, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_SERIAL = (java.lang.String)inputRecord.get(5);
            if ( inputRecord_SERIAL!=null)
                stmt.setString(9, inputRecord_SERIAL);
            else
                stmt.setNull(9, java.sql.Types.VARCHAR);

            java.lang.Integer inputRecord_ENABLEDSTATUS = (java.lang.Integer)inputRecord.get(6);
            if ( inputRecord_ENABLEDSTATUS!=null)
                stmt.setInt(10, inputRecord_ENABLEDSTATUS.intValue());
            else
                stmt.setNull(10, java.sql.Types.INTEGER);

            java.lang.Integer inputRecord_REQUESTEDSTATUS = (java.lang.Integer)inputRecord.get(7);
            if ( inputRecord_REQUESTEDSTATUS!=null)
                stmt.setInt(11, inputRecord_REQUESTEDSTATUS.intValue());
            else
                stmt.setNull(11, java.sql.Types.INTEGER);

            java.lang.String inputRecord_IPADDRESS = (java.lang.String)inputRecord.get(8);
            if ( inputRecord_IPADDRESS!=null)
                stmt.setString(12, inputRecord_IPADDRESS);
            else
                stmt.setNull(12, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_ELEMENTNAME = (java.lang.String)inputRecord.get(9);
            if ( inputRecord_ELEMENTNAME!=null)
                stmt.setString(13, inputRecord_ELEMENTNAME);
            else
                stmt.setNull(13, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CIMOM = (java.lang.String)inputRecord.get(10);
            if ( inputRecord_CIMOM!=null)
                stmt.setString(14, inputRecord_CIMOM);
            else
                stmt.setNull(14, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CODELEVEL = (java.lang.String)inputRecord.get(11);
            if ( inputRecord_CODELEVEL!=null)
                stmt.setString(1, inputRecord_CODELEVEL);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CACHE1 = (java.lang.String)inputRecord.get(12);
            if ( inputRecord_CACHE1!=null)
                stmt.setString(2, inputRecord_CACHE1);
            else
                stmt.setNull(2, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_NVS = (java.lang.String)inputRecord.get(13);
            if ( inputRecord_NVS!=null)
                stmt.setString(3, inputRecord_NVS);
            else
                stmt.setNull(3, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_WWN = (java.lang.String)inputRecord.get(14);
            if ( inputRecord_WWN!=null)
                stmt.setString(4, inputRecord_WWN);
            else
                stmt.setNull(4, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_MTMS = (java.lang.String)inputRecord.get(15);
            if ( inputRecord_MTMS!=null)
                stmt.setString(5, inputRecord_MTMS);
            else
                stmt.setNull(5, java.sql.Types.VARCHAR);
            
            

            // A zero count here means the base row exists but no detail row shares its key. An
            // exception is raised after the base update has already run.
            if (stmt.executeUpdate() == 0) 
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
        
        } catch (java.sql.SQLException ex) {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            try { if (stmt != null) returnPreparedStatement(con, stmt); } catch (java.sql.SQLException ignore) {} 
        }      

    }  
   
    /**
     * Issues the same two UPDATE statements with the same parameter positions and the same
     * zero-row checks as Store. The record layout is the same as in Create.
     */
    public void StoreUsingOCC(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;

        try {

            // The base update binds the path to parameter 1, the discriminator to 2 and the key to
            // 3, matching the SET-then-WHERE order of the SQL.
            stmt = prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

            java.lang.String inputRecord_DMPRIMARYKEY = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_DMPRIMARYKEY!=null)
                stmt.setString(3, inputRecord_DMPRIMARYKEY);
            else
                stmt.setNull(3, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CIMOBJECTPATH = (java.lang.String)inputRecord.get(1);
            if ( inputRecord_CIMOBJECTPATH!=null)
                stmt.setString(1, inputRecord_CIMOBJECTPATH);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            
            ivSpec.getOldRecord();
            stmt.setString(2, "DMESS"); 
        

            // As in Store, zero rows updated on the base table stops the method before the detail
            // update.
            if (stmt.executeUpdate() == 0) 
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(),  getClass());

            returnPreparedStatement(con, stmt);
            stmt = null;
            // The detail update maps record indices 11 to 15 to parameters 1 to 5 and indices 2 to
            // 10 to parameters 6 to 14, with the key in 15.
            stmt = prepareStatement(con, "UPDATE DMEJB.DMSTORAGECONTROLLER  SET CODELEVEL = ?, CACHE1 = ?, NVS = ?, WWN = ?, MTMS = ?, VENDOR = ?, TYPE1 = ?, MODEL = ?, SERIAL = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, IPADDRESS = ?, ELEMENTNAME = ?, CIMOM = ? WHERE DMPRIMARYKEY = ?");
            java.lang.String inputRecord_DMPRIMARYKEY2 = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_DMPRIMARYKEY2!=null)
                stmt.setString(15, inputRecord_DMPRIMARYKEY2);
            else
                stmt.setNull(15, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_VENDOR = (java.lang.String)inputRecord.get(2);
            if ( inputRecord_VENDOR!=null)
                stmt.setString(6, inputRecord_VENDOR);
            else
                stmt.setNull(6, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_TYPE1 = (java.lang.String)inputRecord.get(3);
            if ( inputRecord_TYPE1!=null)
                stmt.setString(7, inputRecord_TYPE1);
            else
                stmt.setNull(7, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_MODEL = (java.lang.String)inputRecord.get(4);
            if ( inputRecord_MODEL!=null)
                stmt.setString(8, inputRecord_MODEL);
            else
                stmt.setNull(8, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_SERIAL = (java.lang.String)inputRecord.get(5);
            if ( inputRecord_SERIAL!=null)
                stmt.setString(9, inputRecord_SERIAL);
            else
                stmt.setNull(9, java.sql.Types.VARCHAR);

            java.lang.Integer inputRecord_ENABLEDSTATUS = (java.lang.Integer)inputRecord.get(6);
            if ( inputRecord_ENABLEDSTATUS!=null)
                stmt.setInt(10, inputRecord_ENABLEDSTATUS.intValue());
            else
                stmt.setNull(10, java.sql.Types.INTEGER);

            java.lang.Integer inputRecord_REQUESTEDSTATUS = (java.lang.Integer)inputRecord.get(7);
            if ( inputRecord_REQUESTEDSTATUS!=null)
                stmt.setInt(11, inputRecord_REQUESTEDSTATUS.intValue());
            else
                stmt.setNull(11, java.sql.Types.INTEGER);

            java.lang.String inputRecord_IPADDRESS = (java.lang.String)inputRecord.get(8);
            if ( inputRecord_IPADDRESS!=null)
                stmt.setString(12, inputRecord_IPADDRESS);
            else
                stmt.setNull(12, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_ELEMENTNAME = (java.lang.String)inputRecord.get(9);
            if ( inputRecord_ELEMENTNAME!=null)
                stmt.setString(13, inputRecord_ELEMENTNAME);
            else
                stmt.setNull(13, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CIMOM = (java.lang.String)inputRecord.get(10);
            if ( inputRecord_CIMOM!=null)
                stmt.setString(14, inputRecord_CIMOM);
            else
                stmt.setNull(14, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CODELEVEL = (java.lang.String)inputRecord.get(11);
            if ( inputRecord_CODELEVEL!=null)
                stmt.setString(1, inputRecord_CODELEVEL);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_CACHE1 = (java.lang.String)inputRecord.get(12);
            if ( inputRecord_CACHE1!=null)
                stmt.setString(2, inputRecord_CACHE1);
            else
                stmt.setNull(2, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_NVS = (java.lang.String)inputRecord.get(13);
            if ( inputRecord_NVS!=null)
                stmt.setString(3, inputRecord_NVS);
            else
                stmt.setNull(3, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_WWN = (java.lang.String)inputRecord.get(14);
            if ( inputRecord_WWN!=null)
                stmt.setString(4, inputRecord_WWN);
            else
                stmt.setNull(4, java.sql.Types.VARCHAR);

            java.lang.String inputRecord_MTMS = (java.lang.String)inputRecord.get(15);
            if ( inputRecord_MTMS!=null)
                stmt.setString(5, inputRecord_MTMS);
            else
                stmt.setNull(5, java.sql.Types.VARCHAR);
            
            

            // A zero count on the detail table raises the wrapped NoSuchEntityException after the
            // base update has run.
            if (stmt.executeUpdate() == 0) 
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
        
        } catch (java.sql.SQLException ex) {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            try { if (stmt != null) returnPreparedStatement(con, stmt); } catch (java.sql.SQLException ignore) {} 
        }      

    }  
   
    /**
     * Selects every joined base and detail pair whose discriminator is 'DMESS'. The input record
     * is not read. The select list has 18 columns, the last repeating the detail table's key. The
     * statement is not returned on success; the connection and result set go to createCCIRecord to
     * build the output record.
     */
    public javax.resource.cci.Record FindAll(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        // Only resultset is used later. It stays null if executeQuery is never reached, but that
        // path always throws first.
        java.sql.ResultSet resultset = null;
        java.sql.Connection ivInternalCon = null;
        java.sql.Statement ivInternalStmt = null;

        java.sql.PreparedStatement stmt = null;
        try {

            
            stmt = prepareStatement(con, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"CODELEVEL\",  q2.\"CACHE1\",  q2.\"NVS\",  q2.\"WWN\",  q2.\"MTMS\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESS')");
            resultset = stmt.executeQuery();
        

        } catch (java.sql.SQLException ex) {
            // With no finally block, this is the only place a failed finder returns its statement.
            // The quiet helper keeps a failure during the return from hiding the original
            // SQLException.
            returnStatementQuietly(con, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }
        // Reached only after a successful executeQuery, so the result set passed on is open and
        // still holds its statement.
        return this.createCCIRecord(con, resultset);      

    }  
  
    /**
     * Returns the joined row for the key at input index 0, restricted to the 'DMESS'
     * discriminator. It selects 17 columns in the same order as FindAll but without the trailing
     * detail key.
     */
    public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.ResultSet resultset = null;
        java.sql.Connection ivInternalCon = null;
        java.sql.Statement ivInternalStmt = null;

        java.sql.PreparedStatement stmt = null;
        try {

            
            // The key placeholder is bound from index 0. A null key becomes SQL NULL, which the
            // equality test never matches, so the result set is empty.
            stmt = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM, T2.CODELEVEL, T2.CACHE1, T2.NVS, T2.WWN, T2.MTMS FROM DMEJB.DMSTORAGECONTROLLER  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
            java.lang.String inputRecord_DMPRIMARYKEY2 = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_DMPRIMARYKEY2!=null)
                stmt.setString(1, inputRecord_DMPRIMARYKEY2);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            
            
            // The statement is not returned here on success. It stays tied to the result set
            // handed to createCCIRecord.
            resultset = stmt.executeQuery();
        

        } catch (java.sql.SQLException ex) {
            returnStatementQuietly(con, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }
        return this.createCCIRecord(con, resultset);      

    }  
  
    /**
     * Runs the same query text, with the same single key parameter from index 0, as
     * FindByPrimaryKey. It also has the same error handling and result handling.
     */
    public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.ResultSet resultset = null;
        java.sql.Connection ivInternalCon = null;
        java.sql.Statement ivInternalStmt = null;

        java.sql.PreparedStatement stmt = null;
        try {

            stmt = prepareStatement(con, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.VENDOR, T2.TYPE1, T2.MODEL, T2.SERIAL, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.IPADDRESS, T2.ELEMENTNAME, T2.CIMOM, T2.CODELEVEL, T2.CACHE1, T2.NVS, T2.WWN, T2.MTMS FROM DMEJB.DMSTORAGECONTROLLER  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMESS' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
            java.lang.String inputRecord_DMPRIMARYKEY2 = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_DMPRIMARYKEY2!=null)
                stmt.setString(1, inputRecord_DMPRIMARYKEY2);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            
            
            resultset = stmt.executeQuery();
        

        } catch (java.sql.SQLException ex) {
            returnStatementQuietly(con, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }
        return this.createCCIRecord(con, resultset);      

    }  
  
    /**
     * Here input index 0 holds a serial value, not the key, so this method reads the record
     * differently from the others. Every joined 'DMESS' row whose SERIAL matches is returned,
     * using FindAll's 18-column select list.
     */
    public javax.resource.cci.Record FindBySerial(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.ResultSet resultset = null;
        java.sql.Connection ivInternalCon = null;
        java.sql.Statement ivInternalStmt = null;

        java.sql.PreparedStatement stmt = null;
        try {

            // The CAST gives the parameter marker an explicit VARCHAR type for the comparison with
            // q2.SERIAL.
            stmt = prepareStatement(con, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"CODELEVEL\",  q2.\"CACHE1\",  q2.\"NVS\",  q2.\"WWN\",  q2.\"MTMS\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESS')  and  ( q2.\"SERIAL\" = CAST(? AS VARCHAR(32672)))");
            java.lang.String inputRecord_SERIAL2 = (java.lang.String)inputRecord.get(0);
            // A null serial is bound as SQL NULL. The equality comparison then matches no rows,
            // even where SERIAL is NULL.
            if ( inputRecord_SERIAL2!=null)
                stmt.setString(1, inputRecord_SERIAL2);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            
            

            resultset = stmt.executeQuery();
            
        

        } catch (java.sql.SQLException ex) {
            returnStatementQuietly(con, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }
        return this.createCCIRecord(con, resultset);      

  
    }  

    /**
     * Same as FindBySerial, but input index 0 holds a WWN value, matched against q2.WWN. The same
     * column list and the same NULL behaviour apply.
     */
    public  javax.resource.cci.Record FindByWWN(javax.resource.cci.IndexedRecord inputRecord, Object con, com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec) 
    throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.ResultSet resultset = null;
        java.sql.Connection ivInternalCon = null;
        java.sql.Statement ivInternalStmt = null;

        java.sql.PreparedStatement stmt = null;
        try {

            stmt = prepareStatement(con, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"VENDOR\",  q2.\"TYPE1\",  q2.\"MODEL\",  q2.\"SERIAL\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"IPADDRESS\",  q2.\"ELEMENTNAME\",  q2.\"CIMOM\",  q2.\"CODELEVEL\",  q2.\"CACHE1\",  q2.\"NVS\",  q2.\"WWN\",  q2.\"MTMS\",  q2.\"DMPRIMARYKEY\" from DMEJB.BASEENTITY q1, DMEJB.DMSTORAGECONTROLLER q2 where  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  and  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESS')  and  ( q2.\"WWN\" = CAST(? AS VARCHAR(32672)))");
            java.lang.String inputRecord_WWN2 = (java.lang.String)inputRecord.get(0);
            if ( inputRecord_WWN2!=null)
                stmt.setString(1, inputRecord_WWN2);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            
            resultset = stmt.executeQuery();
            
        

        } catch (java.sql.SQLException ex) {
            returnStatementQuietly(con, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }
        return this.createCCIRecord(con, resultset);      

    
    }  

    /**
     * Used only by the finders' catch blocks. A null statement is skipped, and an SQLException
     * from the return is discarded so the caller can rethrow its own wrapped exception.
     */
    private void returnStatementQuietly(Object con, java.sql.PreparedStatement ps) {
        try {
            if (ps != null)
                returnPreparedStatement(con, ps);
        } catch (java.sql.SQLException e) {
        }
    }

    /**
     * The names stored here must match the spec's function names exactly, since HashMap lookup is
     * case-sensitive. The numbers must match the case labels in execute, so adding a function
     * means changing both places.
     */
    public DMESSBeanFunctionSet_33cb5b33() {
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
        


    /**
     * Dispatches one call to a data-access method. The four write functions leave the output null,
     * so callers get null back. The five finders return the record built from their result set.
     */
    public javax.resource.cci.Record execute(com.ibm.websphere.rsadapter.WSInteractionSpec ivSpec, javax.resource.cci.IndexedRecord inputRecord, Object con)
        throws javax.resource.ResourceException
    {
      javax.resource.cci.Record outputRecord = null;
      String functionName = ivSpec.getFunctionName();
      // A function name absent from functionHash makes get return null. The Integer cast passes,
      // but the intValue call then throws NullPointerException before the switch runs.
      int functionId = ((Integer)functionHash.get(functionName)).intValue();
      // Every number the constructor stores has a case here, so the switch has no default branch.
      switch(functionId) {
        case 0: Create(inputRecord, con, ivSpec); break;
        case 1: Remove(inputRecord, con, ivSpec); break;
        case 2: Store(inputRecord, con, ivSpec); break;
        case 3: StoreUsingOCC(inputRecord, con, ivSpec); break;
        case 4: outputRecord = FindAll(inputRecord, con, ivSpec); break;
        case 5: outputRecord = FindByPrimaryKey(inputRecord, con, ivSpec); break;
        case 6: outputRecord = FindByPrimaryKeyForUpdate(inputRecord, con, ivSpec); break;
        case 7: outputRecord = FindBySerial(inputRecord, con, ivSpec); break;
        case 8: outputRecord = FindByWWN(inputRecord, con, ivSpec); break;
      }
      // Exceptions from the called methods pass straight through, since DataStoreAdapterException
      // fits the ResourceException this method declares.
      return outputRecord;
    }

} // end class

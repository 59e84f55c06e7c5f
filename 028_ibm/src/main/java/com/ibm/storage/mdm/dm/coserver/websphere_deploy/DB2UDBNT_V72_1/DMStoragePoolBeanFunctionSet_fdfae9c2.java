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

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Dispatches a function name from the interaction spec to SQL on DMEJB.BASEENTITY,
 * DMEJB.DMSTORAGEPOOL and the Dmphysicalpackage_Dmstoragepool link table. Every method casts rec
 * to List and reads entries by position. The entries must therefore be of the exact types cast to
 * (String, Long, Boolean, Integer), or a ClassCastException leaves unwrapped.
 */
public class DMStoragePoolBeanFunctionSet_fdfae9c2 extends WSResourceAdapterBase implements DataAccessFunctionSet{

    /**
     * HashMap rounds a capacity of 13 up to 16. With the default load factor of 0.75 the threshold
     * is 12, so the thirteenth put grows the table once.
     */
    private HashMap functionHash = new HashMap(13);  //The number of functions defined for DMStoragePoolBean


    /**  
     *
     * Inserts a DMStoragePoolBean into the BASEENTITY and DMSTORAGEPOOL tables.
     *
     */
    public void Create(IndexedRecord rec, Object con, WSInteractionSpec wspec) throws DataStoreAdapterException
    {
        // Writes one BASEENTITY row and then one DMSTORAGEPOOL row from a positional record of at
        // least 21 entries. Index 0 is the key, index 1 the object path, indexes 2 to 19 the pool
        // columns in insert order, and index 20 the controller key. The discriminator is always
        // written as 'DMStoragePool'. Both statements run on con. If the second insert fails, the
        // BASEENTITY row has already been written, and undoing it rests on whatever transaction
        // con is in.
        PreparedStatement stmt = null;  // Statement object.
        int i = 0;
    
        try {
            // Get the database statement object that will be used to build an INSERT statement
            stmt = prepareStatement(con, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");  

            // Set the SQL INSERT statement values, using the contents of rec.

            // "DMPRIMARYKEY" is a primary key column of type: "String"
            String DMPRIMARYKEY_i = (String)((List) rec).get(i);
            // A null entry is bound as SQL NULL of the column's type instead of being passed to
            // setString. Every field below except PRIMORDIAL follows this pattern.
            if (DMPRIMARYKEY_i != null) {
                ((PreparedStatement)stmt).setString(1, DMPRIMARYKEY_i);
            } else {
                ((PreparedStatement)stmt).setNull(1, Types.VARCHAR);
            }
            i++;
            // "CIMOBJECTPATH" is a property column of type: "String"
            String CIMOBJECTPATH_i = (String)((List) rec).get(i);
            if (CIMOBJECTPATH_i != null) {
                ((PreparedStatement)stmt).setString(2, CIMOBJECTPATH_i);
            } else {
                ((PreparedStatement)stmt).setNull(2, Types.VARCHAR);
            }
            i++;

            //set the discrim
            ((PreparedStatement)stmt).setString(3, "DMStoragePool");
            // do database update
            if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
            
            //now for the DMSTORAGEPOOL part of the bean
             this.returnPreparedStatement(con, (PreparedStatement) stmt);
            // Clearing stmt after handing it back keeps the finally block from returning the same
            // statement a second time if prepareStatement below throws.
            stmt=null;
            stmt = prepareStatement(con, "INSERT INTO DMEJB.DMSTORAGEPOOL (DMPRIMARYKEY, TOTALMANAGEDSPACE, POOLID, PRIMORDIAL, REMAININGMANAGEDSPACE, STATUS, ELEMENTNAME, CAPELEMENTNAME, ELEMENTTYPE, DELTARESDEF, DELTARESMAX, DELTARESMIN, PACKREDUNDANCYDEF, PACKREDUNDANCYMAX, PACKREDUNDANCYMIN, DATAREDUNDANCYDEF, DATAREDUNDANCYMAX, DATAREDUNDANCYMIN, REDUNDANCY, DMSTORAGECONTROLLER_DMPRIMAR16) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");            
            // i goes back to 0 because the key is read again from index 0 for the second table.
            // Index 1, the object path, is skipped. From index 2 on, each record index equals its
            // parameter number: TOTALMANAGEDSPACE is index 2 and parameter 2, and the controller
            // key is index 20 and parameter 20.
            i=0;
            // "DMPRIMARYKEY" is a primary key column of type: "String"
            String PRIMARYKEYS1_i = (String)((List) rec).get(i);
            if (PRIMARYKEYS1_i != null) {
                ((PreparedStatement)stmt).setString(1, PRIMARYKEYS1_i);
            } else {
                ((PreparedStatement)stmt).setNull(1, Types.VARCHAR);
            }
            i++;
            // skip "CIMOBJECTPATH", which is stored in BASEENTITY only
            i++;
            // "TOTALMANAGEDSPACE" is a property column of type: "long"
            Long TOTALMANAGEDSPACE_i = (Long)((List) rec).get(i);
            // The null check must come first. setLong takes a primitive, so passing a null Long
            // would throw NullPointerException on unboxing.
            if (TOTALMANAGEDSPACE_i != null) {
                ((PreparedStatement)stmt).setLong(2, TOTALMANAGEDSPACE_i);
            } else {
                ((PreparedStatement)stmt).setNull(2, Types.BIGINT);
            }
            i++;
            // "POOLID" is a property column of type: "String"
            String POOLID_i = (String)((List) rec).get(i);
            if (POOLID_i != null) {
                ((PreparedStatement)stmt).setString(3, POOLID_i);
            } else {
                ((PreparedStatement)stmt).setNull(3, Types.VARCHAR);
            }
            i++;
            // "PRIMORDIAL" is a property column of type: "boolean"
            short PRIMORDIAL_i = ((Boolean)((List) rec).get(i)).booleanValue() ? (short)1 : (short)0;
            ((PreparedStatement)stmt).setShort(4, PRIMORDIAL_i);
            // PRIMORDIAL, bound just above, is the one field with no null branch. A null entry
            // makes booleanValue() throw NullPointerException. That is not an SQLException, so it
            // leaves the method unwrapped instead of as a DataStoreAdapterException. true is
            // stored as 1 and false as 0.
            i++;
            // "REMAININGMANAGEDSPACE" is a property column of type: "long"
            Long REMAININGMANAGEDSPACE_i = (Long)((List) rec).get(i);
            if (REMAININGMANAGEDSPACE_i != null) {
                ((PreparedStatement)stmt).setLong(5, REMAININGMANAGEDSPACE_i);
            } else {
                ((PreparedStatement)stmt).setNull(5, Types.BIGINT);
            }
            i++;
            // "STATUS" is a property column of type: "String"
            String STATUS_i = (String)((List) rec).get(i);
            if (STATUS_i != null) {
                ((PreparedStatement)stmt).setString(6, STATUS_i);
            } else {
                ((PreparedStatement)stmt).setNull(6, Types.VARCHAR);
            }
            i++;
            // "ELEMENTNAME" is a property column of type: "String"
            String ELEMENTNAME_i = (String)((List) rec).get(i);
            if (ELEMENTNAME_i != null) {
                ((PreparedStatement)stmt).setString(7, ELEMENTNAME_i);
            } else {
                ((PreparedStatement)stmt).setNull(7, Types.VARCHAR);
            }
            i++;
            // "CAPELEMENTNAME" is a property column of type: "String"
            String CAPELEMENTNAME_i = (String)((List) rec).get(i);
            if (CAPELEMENTNAME_i != null) {
                ((PreparedStatement)stmt).setString(8, CAPELEMENTNAME_i);
            } else {
                ((PreparedStatement)stmt).setNull(8, Types.VARCHAR);
            }
            i++;
            // "ELEMENTTYPE" is a property column of type: "int"
            Integer ELEMENTTYPE_i = (Integer)((List) rec).get(i);
            if (ELEMENTTYPE_i != null) {
                ((PreparedStatement)stmt).setInt(9, ELEMENTTYPE_i);
            } else {
                ((PreparedStatement)stmt).setNull(9, Types.INTEGER);
            }
            i++;
            // "DELTARESDEF" is a property column of type: "int"
            Integer DELTARESDEF_i = (Integer)((List) rec).get(i);
            if (DELTARESDEF_i != null) {
                ((PreparedStatement)stmt).setInt(10, DELTARESDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(10, Types.INTEGER);
            }
            i++;
            // "DELTARESMAX" is a property column of type: "int"
            Integer DELTARESMAX_i = (Integer)((List) rec).get(i);
            if (DELTARESMAX_i != null) {
                ((PreparedStatement)stmt).setInt(11, DELTARESMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(11, Types.INTEGER);
            }
            i++;
            // "DELTARESMIN" is a property column of type: "int"
            Integer DELTARESMIN_i = (Integer)((List) rec).get(i);
            if (DELTARESMIN_i != null) {
                ((PreparedStatement)stmt).setInt(12, DELTARESMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(12, Types.INTEGER);
            }
            i++;
            // "PACKREDUNDANCYDEF" is a property column of type: "int"
            Integer PACKREDUNDANCYDEF_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYDEF_i != null) {
                ((PreparedStatement)stmt).setInt(13, PACKREDUNDANCYDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(13, Types.INTEGER);
            }
            i++;
            // "PACKREDUNDANCYMAX" is a property column of type: "int"
            Integer PACKREDUNDANCYMAX_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYMAX_i != null) {
                ((PreparedStatement)stmt).setInt(14, PACKREDUNDANCYMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(14, Types.INTEGER);
            }
            i++;
            // "PACKREDUNDANCYMIN" is a property column of type: "int"
            Integer PACKREDUNDANCYMIN_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYMIN_i != null) {
                ((PreparedStatement)stmt).setInt(15, PACKREDUNDANCYMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(15, Types.INTEGER);
            }
            i++;
            // "DATAREDUNDANCYDEF" is a property column of type: "int"
            Integer DATAREDUNDANCYDEF_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYDEF_i != null) {
                ((PreparedStatement)stmt).setInt(16, DATAREDUNDANCYDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(16, Types.INTEGER);
            }
            i++;
            // "DATAREDUNDANCYMAX" is a property column of type: "int"
            Integer DATAREDUNDANCYMAX_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYMAX_i != null) {
                ((PreparedStatement)stmt).setInt(17, DATAREDUNDANCYMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(17, Types.INTEGER);
            }
            i++;
            // "DATAREDUNDANCYMIN" is a property column of type: "int"
            Integer DATAREDUNDANCYMIN_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYMIN_i != null) {
                ((PreparedStatement)stmt).setInt(18, DATAREDUNDANCYMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(18, Types.INTEGER);
            }
            i++;
            // "REDUNDANCY" is a property column of type: "String"
            String REDUNDANCY_i = (String)((List) rec).get(i);
            if (REDUNDANCY_i != null) {
                ((PreparedStatement)stmt).setString(19, REDUNDANCY_i);
            } else {
                ((PreparedStatement)stmt).setNull(19, Types.VARCHAR);
            }
            i++;

            // "DMSTORAGECONTROLLER_DMPRIMAR16" is a DM many-to-one pre-defined relationship of type: "String".
            String DMSTORAGECONTROLLER_DMPRIMAR16_i = (String)((List) rec).get(i);
            if (DMSTORAGECONTROLLER_DMPRIMAR16_i != null) {
                ((PreparedStatement)stmt).setString(20, DMSTORAGECONTROLLER_DMPRIMAR16_i);
            } else {
                ((PreparedStatement)stmt).setNull(20, Types.VARCHAR);
            }
            i++;
            /*
             * Execute the statement and we should be done with persisting an entity bean
             */

            if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
            
               } catch (SQLException ex) {
            // Any SQLException from either statement is wrapped under the same "DSA_ERROR" key.
            // Only the cause shows which table failed.
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            // An SQLException from handing the statement back is dropped. It therefore cannot
            // replace an exception already thrown in the try block, and cannot turn a completed
            // write into a failure.
            try {
                if (stmt != null) {
                    this.returnPreparedStatement(con, stmt);
                }
            } catch (SQLException ignored) {
            }
        }
    }

    /**
     * Deletes a DMStoragePoolBean from the BASEENTITY and DMSTORAGEPOOL tables.
     */
    public void Remove(IndexedRecord rec, Object con, WSInteractionSpec wspec) throws DataStoreAdapterException
    {
        // Deletes the BASEENTITY row first, then the DMSTORAGEPOOL row, both matched by the key at
        // record index 0. Only that entry is read. Each delete must remove a row, or a
        // DataStoreAdapterException wrapping NoSuchEntityException is thrown. With a null key,
        // setNull yields "DMPRIMARYKEY = NULL", which matches no row in SQL. The first delete then
        // counts 0 and throws before the second table is touched.
        PreparedStatement stmt = null;  // Statement object.
        int i = 0;
    
        try {
            // Get the statement object that will be used to delete this DMStoragePoolBean from
            //the database.
            stmt = prepareStatement(con, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");

            // "DMPRIMARYKEY" is a primary key column of type: "String"
            String DMPRIMARYKEY_i = (String)((List) rec).get(i);
            if (DMPRIMARYKEY_i != null) {
                ((PreparedStatement)stmt).setString(1, DMPRIMARYKEY_i);
            } else {
                ((PreparedStatement)stmt).setNull(1, Types.VARCHAR);
            }
            i++;

            // do database update
            if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new NoSuchEntityException(),
                                                    getClass());
            
            //DMSTORAGEPOOL part
           this.returnPreparedStatement(con, (PreparedStatement) stmt);
            stmt=null;
            stmt = prepareStatement(con, "DELETE FROM DMEJB.DMSTORAGEPOOL  WHERE DMPRIMARYKEY = ?");
            i=0;

            // "DMPRIMARYKEY" is a primary key column of type: "String"
            String PRIMARYKEYS1_i = (String)((List) rec).get(i);
            if (PRIMARYKEYS1_i != null) {
                ((PreparedStatement)stmt).setString(1, PRIMARYKEYS1_i);
            } else {
                ((PreparedStatement)stmt).setNull(1, Types.VARCHAR);
            }
            i++;
            // do database update on the DMSTORAGEPOOL part of the bean
            if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new NoSuchEntityException(),
                                                    getClass());
        } catch (SQLException ex) {
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            try {
                if (stmt != null) {
                    this.returnPreparedStatement(con, (PreparedStatement) stmt);
                }
            } catch (SQLException ignored) {
            }
        }
    }

    /**  
     * Updates a DMStoragePoolBean in the BASEENTITY and DMSTORAGEPOOL tables.
     */
    public void Store(IndexedRecord rec, Object con, WSInteractionSpec wspec)
        throws DataStoreAdapterException
    {
        // Store uses the same record layout as Create. The key is bound last because the WHERE
        // clause follows the SET list: parameter 3 for BASEENTITY and parameter 20 for
        // DMSTORAGEPOOL. Each pool field goes to its record index minus one. For example,
        // TOTALMANAGEDSPACE at index 2 goes to parameter 1, and the controller key at index 20
        // goes to parameter 19. The discriminator is rewritten to 'DMStoragePool' on every store.
        // A row that carried one of the other five values the finders accept takes this value
        // after a store. CAPACITY through INSTANCEID are not in either SET list, so a store leaves
        // them as they were.
        PreparedStatement stmt = null;  // Statement object.
        int i = 0;
    
        try {
            // get the statement object that will be used to build an UPDATE
            // statement for this DMStoragePoolBean.
            stmt = prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

            // Set the SQL UPDATE statement values, using the contents of rec.
            // CIMOBJECTPATH is a non-primary key column of type String
            // "DMPRIMARYKEY" is the primary key column of type: "String"
            String DMPRIMARYKEY_i = (String)((List) rec).get(i);
            if (DMPRIMARYKEY_i != null) {
                ((PreparedStatement)stmt).setString(3, DMPRIMARYKEY_i);
            } else {
                ((PreparedStatement)stmt).setNull(3, Types.VARCHAR);
            }
            i++;

            // "CIMOBJECTPATH" is a property column of type: "String"
            String CIMOBJECTPATH_i = (String)((List) rec).get(i);
            if (CIMOBJECTPATH_i != null) {
                ((PreparedStatement)stmt).setString(1, CIMOBJECTPATH_i);
            } else {
                ((PreparedStatement)stmt).setNull(1, Types.VARCHAR);
            }
            i++;

            // set the discrim
            ((PreparedStatement)stmt).setString(2, "DMStoragePool");

        
            // do database update
            if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());           

            //Handle the DMSTORAGEPOOL part
            this.returnPreparedStatement(con, (PreparedStatement) stmt);
            // Cleared for the same reason as in Create: the finally block must not hand back this
            // statement twice if the next prepare throws.
            stmt=null;
            stmt =  prepareStatement(con, "UPDATE DMEJB.DMSTORAGEPOOL  SET TOTALMANAGEDSPACE = ?, POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?");            
            // The key at index 0 is read again. Index 1, the object path, is skipped because it
            // lives only in BASEENTITY.
            i= 0;
           // "DMPRIMARYKEY" is the primary key column of type: "String"
            String PRIMARKEYS1_i = (String)((List) rec).get(i);
            if (PRIMARKEYS1_i != null) {
                ((PreparedStatement)stmt).setString(20, PRIMARKEYS1_i);
            } else {
                ((PreparedStatement)stmt).setNull(20, Types.VARCHAR);
            }
            i++;
            // skip "CIMOBJECTPATH", which is stored in BASEENTITY only
            i++;



            // "TOTALMANAGEDSPACE" is a property column of type: "long"
            Long TOTALMANAGEDSPACE_i = (Long)((List) rec).get(i);
            if (TOTALMANAGEDSPACE_i != null) {
                ((PreparedStatement)stmt).setLong(1, TOTALMANAGEDSPACE_i);
            } else {
                ((PreparedStatement)stmt).setNull(1, Types.BIGINT);
            }
            i++;


            // "POOLID" is a property column of type: "String"
            String POOLID_i = (String)((List) rec).get(i);
            if (POOLID_i != null) {
                ((PreparedStatement)stmt).setString(2, POOLID_i);
            } else {
                ((PreparedStatement)stmt).setNull(2, Types.VARCHAR);
            }
            i++;


            // "PRIMORDIAL" is a property column of type: "boolean"
            short PRIMORDIAL_i = ((Boolean)((List) rec).get(i)).booleanValue() ? (short)1 : (short)0;
            ((PreparedStatement)stmt).setShort(3, PRIMORDIAL_i);
            // As in Create, PRIMORDIAL above has no null branch. A null entry throws
            // NullPointerException, which is not wrapped. true is stored as 1 and false as 0.
            i++;


            // "REMAININGMANAGEDSPACE" is a property column of type: "long"
            Long REMAININGMANAGEDSPACE_i = (Long)((List) rec).get(i);
            if (REMAININGMANAGEDSPACE_i != null) {
                ((PreparedStatement)stmt).setLong(4, REMAININGMANAGEDSPACE_i);
            } else {
                ((PreparedStatement)stmt).setNull(4, Types.BIGINT);
            }
            i++;


            // "STATUS" is a property column of type: "String"
            String STATUS_i = (String)((List) rec).get(i);
            if (STATUS_i != null) {
                ((PreparedStatement)stmt).setString(5, STATUS_i);
            } else {
                ((PreparedStatement)stmt).setNull(5, Types.VARCHAR);
            }
            i++;


            // "ELEMENTNAME" is a property column of type: "String"
            String ELEMENTNAME_i = (String)((List) rec).get(i);
            if (ELEMENTNAME_i != null) {
                ((PreparedStatement)stmt).setString(6, ELEMENTNAME_i);
            } else {
                ((PreparedStatement)stmt).setNull(6, Types.VARCHAR);
            }
            i++;


            // "CAPELEMENTNAME" is a property column of type: "String"
            String CAPELEMENTNAME_i = (String)((List) rec).get(i);
            if (CAPELEMENTNAME_i != null) {
                ((PreparedStatement)stmt).setString(7, CAPELEMENTNAME_i);
            } else {
                ((PreparedStatement)stmt).setNull(7, Types.VARCHAR);
            }
            i++;


            // "ELEMENTTYPE" is a property column of type: "int"
            Integer ELEMENTTYPE_i = (Integer)((List) rec).get(i);
            if (ELEMENTTYPE_i != null) {
                ((PreparedStatement)stmt).setInt(8, ELEMENTTYPE_i);
            } else {
                ((PreparedStatement)stmt).setNull(8, Types.INTEGER);
            }
            i++;


            // "DELTARESDEF" is a property column of type: "int"
            Integer DELTARESDEF_i = (Integer)((List) rec).get(i);
            if (DELTARESDEF_i != null) {
                ((PreparedStatement)stmt).setInt(9, DELTARESDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(9, Types.INTEGER);
            }
            i++;


            // "DELTARESMAX" is a property column of type: "int"
            Integer DELTARESMAX_i = (Integer)((List) rec).get(i);
            if (DELTARESMAX_i != null) {
                ((PreparedStatement)stmt).setInt(10, DELTARESMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(10, Types.INTEGER);
            }
            i++;


            // "DELTARESMIN" is a property column of type: "int"
            Integer DELTARESMIN_i = (Integer)((List) rec).get(i);
            if (DELTARESMIN_i != null) {
                ((PreparedStatement)stmt).setInt(11, DELTARESMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(11, Types.INTEGER);
            }
            i++;


            // "PACKREDUNDANCYDEF" is a property column of type: "int"
            Integer PACKREDUNDANCYDEF_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYDEF_i != null) {
                ((PreparedStatement)stmt).setInt(12, PACKREDUNDANCYDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(12, Types.INTEGER);
            }
            i++;


            // "PACKREDUNDANCYMAX" is a property column of type: "int"
            Integer PACKREDUNDANCYMAX_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYMAX_i != null) {
                ((PreparedStatement)stmt).setInt(13, PACKREDUNDANCYMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(13, Types.INTEGER);
            }
            i++;


            // "PACKREDUNDANCYMIN" is a property column of type: "int"
            Integer PACKREDUNDANCYMIN_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYMIN_i != null) {
                ((PreparedStatement)stmt).setInt(14, PACKREDUNDANCYMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(14, Types.INTEGER);
            }
            i++;


            // "DATAREDUNDANCYDEF" is a property column of type: "int"
            Integer DATAREDUNDANCYDEF_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYDEF_i != null) {
                ((PreparedStatement)stmt).setInt(15, DATAREDUNDANCYDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(15, Types.INTEGER);
            }
            i++;


            // "DATAREDUNDANCYMAX" is a property column of type: "int"
            Integer DATAREDUNDANCYMAX_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYMAX_i != null) {
                ((PreparedStatement)stmt).setInt(16, DATAREDUNDANCYMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(16, Types.INTEGER);
            }
            i++;


            // "DATAREDUNDANCYMIN" is a property column of type: "int"
            Integer DATAREDUNDANCYMIN_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYMIN_i != null) {
                ((PreparedStatement)stmt).setInt(17, DATAREDUNDANCYMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(17, Types.INTEGER);
            }
            i++;


            // "REDUNDANCY" is a property column of type: "String"
            String REDUNDANCY_i = (String)((List) rec).get(i);
            if (REDUNDANCY_i != null) {
                ((PreparedStatement)stmt).setString(18, REDUNDANCY_i);
            } else {
                ((PreparedStatement)stmt).setNull(18, Types.VARCHAR);
            }
            i++;

            // "DMSTORAGECONTROLLER_DMPRIMAR16" is a DM many-to-one pre-defined relationship of type: "String".
            String DMSTORAGECONTROLLER_DMPRIMAR16_i = (String)((List) rec).get(i);
            if (DMSTORAGECONTROLLER_DMPRIMAR16_i != null) {
                ((PreparedStatement)stmt).setString(19, DMSTORAGECONTROLLER_DMPRIMAR16_i);
            } else {
                ((PreparedStatement)stmt).setNull(19, Types.VARCHAR);
            }
            i++;

            
        //
        // Execute the statement and we should be done with persisting an entity bean
        //
             if (((PreparedStatement)stmt).executeUpdate() == 0)
            throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
               
        } catch (SQLException ex) {
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            try {
                if (stmt != null) {
                    this.returnPreparedStatement(con, (PreparedStatement) stmt);
                }
            } catch (SQLException ignored) {
            }
        }
    }

    /**  
     * Updates a DMStoragePoolBean in the BASEENTITY and DMSTORAGEPOOL tables
     * when optimistic concurrency is in use.
     */
    public void StoreUsingOCC(IndexedRecord rec, Object con, WSInteractionSpec wspec)
        throws DataStoreAdapterException
    {
        // Binds the same two statements with the same record indexes and parameter numbers as
        // Store. Both WHERE clauses match on the key alone, exactly as in Store.
        PreparedStatement stmt = null;  // Statement object.
        int i = 0;
        
        try {
            // get the statement object that will be used to build an UPDATE
            // statement for this DMStoragePoolBean.
            stmt = prepareStatement(con, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");

            // Set the SQL UPDATE statement values, using the contents of rec.
            // CIMOBJECTPATH is a non-primary key column of type String
            // "DMPRIMARYKEY" is the primary key column of type: "String"
            String DMPRIMARYKEY_i = (String)((List) rec).get(i);
            if (DMPRIMARYKEY_i != null) {
                ((PreparedStatement)stmt).setString(3, DMPRIMARYKEY_i);
            } else {
                ((PreparedStatement)stmt).setNull(3, Types.VARCHAR);
            }
            i++;

            // "CIMOBJECTPATH" is a property column of type: "String"
            String CIMOBJECTPATH_i = (String)((List) rec).get(i);
            if (CIMOBJECTPATH_i != null) {
                ((PreparedStatement)stmt).setString(1, CIMOBJECTPATH_i);
            } else {
                ((PreparedStatement)stmt).setNull(1, Types.VARCHAR);
            }
            i++;

          
            // the old record is fetched but not used for a concurrency check
            wspec.getOldRecord();
 
            // set the discrim
            ((PreparedStatement)stmt).setString(2, "DMStoragePool");

        
            // do database update
            if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());           

            //Handle the DMSTORAGEPOOL part
            this.returnPreparedStatement(con, (PreparedStatement) stmt);
            stmt=null;
            stmt =  prepareStatement(con, "UPDATE DMEJB.DMSTORAGEPOOL  SET TOTALMANAGEDSPACE = ?, POOLID = ?, PRIMORDIAL = ?, REMAININGMANAGEDSPACE = ?, STATUS = ?, ELEMENTNAME = ?, CAPELEMENTNAME = ?, ELEMENTTYPE = ?, DELTARESDEF = ?, DELTARESMAX = ?, DELTARESMIN = ?, PACKREDUNDANCYDEF = ?, PACKREDUNDANCYMAX = ?, PACKREDUNDANCYMIN = ?, DATAREDUNDANCYDEF = ?, DATAREDUNDANCYMAX = ?, DATAREDUNDANCYMIN = ?, REDUNDANCY = ?, DMSTORAGECONTROLLER_DMPRIMAR16 = ? WHERE DMPRIMARYKEY = ?");            
            i= 0;
           // "DMPRIMARYKEY" is the primary key column of type: "String"
            String PRIMARKEYS1_i = (String)((List) rec).get(i);
            if (PRIMARKEYS1_i != null) {
                ((PreparedStatement)stmt).setString(20, PRIMARKEYS1_i);
            } else {
                ((PreparedStatement)stmt).setNull(20, Types.VARCHAR);
            }
            i++;
            // skip "CIMOBJECTPATH", which is stored in BASEENTITY only
            i++;



            // "TOTALMANAGEDSPACE" is a property column of type: "long"
            Long TOTALMANAGEDSPACE_i = (Long)((List) rec).get(i);
            if (TOTALMANAGEDSPACE_i != null) {
                ((PreparedStatement)stmt).setLong(1, TOTALMANAGEDSPACE_i);
            } else {
                ((PreparedStatement)stmt).setNull(1, Types.BIGINT);
            }
            i++;


            // "POOLID" is a property column of type: "String"
            String POOLID_i = (String)((List) rec).get(i);
            if (POOLID_i != null) {
                ((PreparedStatement)stmt).setString(2, POOLID_i);
            } else {
                ((PreparedStatement)stmt).setNull(2, Types.VARCHAR);
            }
            i++;


            // "PRIMORDIAL" is a property column of type: "boolean"
            short PRIMORDIAL_i = ((Boolean)((List) rec).get(i)).booleanValue() ? (short)1 : (short)0;
            ((PreparedStatement)stmt).setShort(3, PRIMORDIAL_i);
            // As in Create, PRIMORDIAL above has no null branch. A null entry throws
            // NullPointerException, which is not wrapped. true is stored as 1 and false as 0.
            i++;


            // "REMAININGMANAGEDSPACE" is a property column of type: "long"
            Long REMAININGMANAGEDSPACE_i = (Long)((List) rec).get(i);
            if (REMAININGMANAGEDSPACE_i != null) {
                ((PreparedStatement)stmt).setLong(4, REMAININGMANAGEDSPACE_i);
            } else {
                ((PreparedStatement)stmt).setNull(4, Types.BIGINT);
            }
            i++;


            // "STATUS" is a property column of type: "String"
            String STATUS_i = (String)((List) rec).get(i);
            if (STATUS_i != null) {
                ((PreparedStatement)stmt).setString(5, STATUS_i);
            } else {
                ((PreparedStatement)stmt).setNull(5, Types.VARCHAR);
            }
            i++;


            // "ELEMENTNAME" is a property column of type: "String"
            String ELEMENTNAME_i = (String)((List) rec).get(i);
            if (ELEMENTNAME_i != null) {
                ((PreparedStatement)stmt).setString(6, ELEMENTNAME_i);
            } else {
                ((PreparedStatement)stmt).setNull(6, Types.VARCHAR);
            }
            i++;


            // "CAPELEMENTNAME" is a property column of type: "String"
            String CAPELEMENTNAME_i = (String)((List) rec).get(i);
            if (CAPELEMENTNAME_i != null) {
                ((PreparedStatement)stmt).setString(7, CAPELEMENTNAME_i);
            } else {
                ((PreparedStatement)stmt).setNull(7, Types.VARCHAR);
            }
            i++;


            // "ELEMENTTYPE" is a property column of type: "int"
            Integer ELEMENTTYPE_i = (Integer)((List) rec).get(i);
            if (ELEMENTTYPE_i != null) {
                ((PreparedStatement)stmt).setInt(8, ELEMENTTYPE_i);
            } else {
                ((PreparedStatement)stmt).setNull(8, Types.INTEGER);
            }
            i++;


            // "DELTARESDEF" is a property column of type: "int"
            Integer DELTARESDEF_i = (Integer)((List) rec).get(i);
            if (DELTARESDEF_i != null) {
                ((PreparedStatement)stmt).setInt(9, DELTARESDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(9, Types.INTEGER);
            }
            i++;


            // "DELTARESMAX" is a property column of type: "int"
            Integer DELTARESMAX_i = (Integer)((List) rec).get(i);
            if (DELTARESMAX_i != null) {
                ((PreparedStatement)stmt).setInt(10, DELTARESMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(10, Types.INTEGER);
            }
            i++;


            // "DELTARESMIN" is a property column of type: "int"
            Integer DELTARESMIN_i = (Integer)((List) rec).get(i);
            if (DELTARESMIN_i != null) {
                ((PreparedStatement)stmt).setInt(11, DELTARESMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(11, Types.INTEGER);
            }
            i++;


            // "PACKREDUNDANCYDEF" is a property column of type: "int"
            Integer PACKREDUNDANCYDEF_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYDEF_i != null) {
                ((PreparedStatement)stmt).setInt(12, PACKREDUNDANCYDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(12, Types.INTEGER);
            }
            i++;


            // "PACKREDUNDANCYMAX" is a property column of type: "int"
            Integer PACKREDUNDANCYMAX_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYMAX_i != null) {
                ((PreparedStatement)stmt).setInt(13, PACKREDUNDANCYMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(13, Types.INTEGER);
            }
            i++;


            // "PACKREDUNDANCYMIN" is a property column of type: "int"
            Integer PACKREDUNDANCYMIN_i = (Integer)((List) rec).get(i);
            if (PACKREDUNDANCYMIN_i != null) {
                ((PreparedStatement)stmt).setInt(14, PACKREDUNDANCYMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(14, Types.INTEGER);
            }
            i++;


            // "DATAREDUNDANCYDEF" is a property column of type: "int"
            Integer DATAREDUNDANCYDEF_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYDEF_i != null) {
                ((PreparedStatement)stmt).setInt(15, DATAREDUNDANCYDEF_i);
            } else {
                ((PreparedStatement)stmt).setNull(15, Types.INTEGER);
            }
            i++;


            // "DATAREDUNDANCYMAX" is a property column of type: "int"
            Integer DATAREDUNDANCYMAX_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYMAX_i != null) {
                ((PreparedStatement)stmt).setInt(16, DATAREDUNDANCYMAX_i);
            } else {
                ((PreparedStatement)stmt).setNull(16, Types.INTEGER);
            }
            i++;


            // "DATAREDUNDANCYMIN" is a property column of type: "int"
            Integer DATAREDUNDANCYMIN_i = (Integer)((List) rec).get(i);
            if (DATAREDUNDANCYMIN_i != null) {
                ((PreparedStatement)stmt).setInt(17, DATAREDUNDANCYMIN_i);
            } else {
                ((PreparedStatement)stmt).setNull(17, Types.INTEGER);
            }
            i++;


            // "REDUNDANCY" is a property column of type: "String"
            String REDUNDANCY_i = (String)((List) rec).get(i);
            if (REDUNDANCY_i != null) {
                ((PreparedStatement)stmt).setString(18, REDUNDANCY_i);
            } else {
                ((PreparedStatement)stmt).setNull(18, Types.VARCHAR);
            }
            i++;

            // "DMSTORAGECONTROLLER_DMPRIMAR16" is a DM many-to-one pre-defined relationship of type: "String".
            String DMSTORAGECONTROLLER_DMPRIMAR16_i = (String)((List) rec).get(i);
            if (DMSTORAGECONTROLLER_DMPRIMAR16_i != null) {
                ((PreparedStatement)stmt).setString(19, DMSTORAGECONTROLLER_DMPRIMAR16_i);
            } else {
                ((PreparedStatement)stmt).setNull(19, Types.VARCHAR);
            }
            i++;

            
        //
        // Execute the statement and we should be done with persisting an entity bean
        //
            if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());

        } catch (SQLException ex) {
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            try {
                if (stmt != null) {
                    this.returnPreparedStatement(con, (PreparedStatement) stmt);
                }
            } catch (SQLException ignored) {
            }
        }
    }

    /**  
     * Selects all storage pools of every pool discriminator.
     */
    public Record FindAll(IndexedRecord rec, Object con, WSInteractionSpec wspec) 
        throws DataStoreAdapterException
    {
        // rec is not read. The inner join returns a pool only when both tables hold its key. Six
        // discriminator values are accepted, while Create and Store write only 'DMStoragePool'.
        // The statement and result set stay open and are handed to createCCIRecord; this method
        // does not return the statement itself.
        PreparedStatement ps = null;
        String query_stmt = null;       // Query String to be used
        ResultSet crs = null;       // ResultSet containing reference information for the home methods/

        try {
            // The select list has 36 columns: 3 from BASEENTITY, then 33 from DMSTORAGEPOOL. The
            // same columns appear in the same order in every finder in this class, so a column
            // added or moved here has to be changed in all of them. CAPACITY through INSTANCEID,
            // 14 columns, are read but never written by Create or Store.
            query_stmt = "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"TOTALMANAGEDSPACE\",  q2.\"POOLID\",  q2.\"PRIMORDIAL\",  q2.\"REMAININGMANAGEDSPACE\",  q2.\"STATUS\",  q2.\"ELEMENTNAME\",  q2.\"CAPELEMENTNAME\",  q2.\"ELEMENTTYPE\",  q2.\"DELTARESDEF\",  q2.\"DELTARESMAX\",  q2.\"DELTARESMIN\",  q2.\"PACKREDUNDANCYDEF\",  q2.\"PACKREDUNDANCYMAX\",  q2.\"PACKREDUNDANCYMIN\",  q2.\"DATAREDUNDANCYDEF\",  q2.\"DATAREDUNDANCYMAX\",  q2.\"DATAREDUNDANCYMIN\",  q2.\"REDUNDANCY\",  q2.\"DMSTORAGECONTROLLER_DMPRIMAR16\",  q2.\"CAPACITY\",  q2.\"FREE1\",  q2.\"ID\",  q2.\"VOLUMES1\",  q2.\"RANKID\",  q2.\"LSS\",  q2.\"BASEDON\",  q2.\"STORAGETYPE\",  q2.\"EXTENTSIZE\",  q2.\"NAME\",  q2.\"NATIVESTATUS\",  q2.\"NUMBEROFBACKENDVOLUMES\",  q2.\"NUMBEROFSTORAGEVOLUMES\",  q2.\"INSTANCEID\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMSTORAGEPOOL q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( ( q1.\"DISCRIM_BASEENTITY\" = 'DMStoragePool')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSIStoragePool')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESSLSS')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMESSPrimordialPool')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSIPrimordialPool')  or  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVCPOOL') )";
            ps = prepareStatement(con, query_stmt);
            crs = ps.executeQuery();

        } catch(SQLException ex) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }

        return(this.createCCIRecord(con, crs));
    }

    /**
     * Selects the storage pool with the given primary key.
     */
    public Record FindByPrimaryKey(IndexedRecord rec, Object con, WSInteractionSpec wspec) 
        throws DataStoreAdapterException
    {
        // The key comes from record index 0. A null key binds NULL, which equals nothing in SQL,
        // so the result is empty rather than an error. The comma join with the key equality in
        // WHERE returns the same rows as FindAll's inner join. The order of values inside IN has
        // no effect.
        PreparedStatement ps  = null;
        String query_stmt = null;       // Query String to be used
        ResultSet crs = null;       // ResultSet containing reference information for the home methods
        int i = 0;

        try {
            query_stmt = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE, T2.EXTENTSIZE, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBACKENDVOLUMES, T2.NUMBEROFSTORAGEVOLUMES, T2.INSTANCEID FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSSIPrimordialPool', 'DMStoragePool', 'DMSVCPOOL', 'DMESSLSS', 'DMESSPrimordialPool', 'DMSSIStoragePool') AND T1.DMPRIMARYKEY = ?";    
        
            ps = prepareStatement(con, query_stmt);

            // "DMPRIMARYKEY" is a primary key column of type: "String"
            String DMPRIMARYKEY_i = (String)((List) rec).get(i);
            if (DMPRIMARYKEY_i != null) {
                ((PreparedStatement)ps).setString(1, DMPRIMARYKEY_i);
            } else {
                ((PreparedStatement)ps).setNull(1, Types.VARCHAR);
            }
            i++;
            crs = ps.executeQuery();
        } catch(SQLException ex) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }

        return(this.createCCIRecord(con, crs));
    }

    /**
     * Selects the storage pool with the given primary key for update.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord rec, Object con, WSInteractionSpec wspec) 
        throws DataStoreAdapterException
    {
        // The SQL text and binding are identical to FindByPrimaryKey, with no FOR UPDATE clause.
        // The two differ only in the function name they are dispatched under.
        PreparedStatement ps  = null;
        String query_stmt = null;       // Query String to be used
        ResultSet crs = null;       // ResultSet containing reference information for the home methods
        int i = 0;

        try {
            query_stmt = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE, T2.EXTENTSIZE, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBACKENDVOLUMES, T2.NUMBEROFSTORAGEVOLUMES, T2.INSTANCEID FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSSIPrimordialPool', 'DMStoragePool', 'DMSVCPOOL', 'DMESSLSS', 'DMESSPrimordialPool', 'DMSSIStoragePool') AND T1.DMPRIMARYKEY = ?";    
        
            ps = prepareStatement(con, query_stmt);

            // "DMPRIMARYKEY" is a primary key column of type: "String"
            String DMPRIMARYKEY_i = (String)((List) rec).get(i);
            if (DMPRIMARYKEY_i != null) {
                ((PreparedStatement)ps).setString(1, DMPRIMARYKEY_i);
            } else {
                ((PreparedStatement)ps).setNull(1, Types.VARCHAR);
            }
            i++;
            crs = ps.executeQuery();
        } catch(SQLException ex) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }

        return(this.createCCIRecord(con, crs));
    }

    /**
     * Selects the storage pools that belong to the given storage controller.
     */
    public Record findDmstoragepoolByDmstoragecontrollerKey_Local(IndexedRecord rec, Object con, WSInteractionSpec wspec) 
        throws DataStoreAdapterException
    {
        // The value at record index 0 is matched against DMSTORAGECONTROLLER_DMPRIMAR16, the
        // column Create fills from index 20. Any number of pools can come back, including none. A
        // null value matches no row.
        PreparedStatement ps  = null;
        String query_stmt = null;       // Query String to be used
        ResultSet crs = null;       // ResultSet containing reference information for the home methods
        int i = 0;

        try {
            query_stmt = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE, T2.EXTENTSIZE, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBACKENDVOLUMES, T2.NUMBEROFSTORAGEVOLUMES, T2.INSTANCEID FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSSIPrimordialPool', 'DMStoragePool', 'DMSVCPOOL', 'DMESSLSS', 'DMESSPrimordialPool', 'DMSSIStoragePool') AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?";    
        ps = prepareStatement(con, query_stmt);

//this is a foreign key: "DMSTORAGECONTROLLER_DMPRIMAR16" is of type "String"
            String findByProp1_i = (String)((List) rec).get(i);
            if (findByProp1_i != null) {
                ((PreparedStatement)ps).setString(1, findByProp1_i);
            } else {
                ((PreparedStatement)ps).setNull(1, Types.VARCHAR);
            }
            i++;
            crs = ps.executeQuery();
        } catch(SQLException ex) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }

        return(this.createCCIRecord(con, crs));
    }

    /**
     * Selects the storage pools that belong to the given storage controller, for update.
     */
    public Record findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(IndexedRecord rec, Object con, WSInteractionSpec wspec) 
        throws DataStoreAdapterException
    {
        // Same query and binding as the controller finder above, under its own function name.
        PreparedStatement ps  = null;
        String query_stmt = null;       // Query String to be used
        ResultSet crs = null;       // ResultSet containing reference information for the home methods
        int i = 0;

        try {
            query_stmt = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE, T2.EXTENTSIZE, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBACKENDVOLUMES, T2.NUMBEROFSTORAGEVOLUMES, T2.INSTANCEID FROM DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSSIPrimordialPool', 'DMStoragePool', 'DMSVCPOOL', 'DMESSLSS', 'DMESSPrimordialPool', 'DMSSIStoragePool') AND T2.DMSTORAGECONTROLLER_DMPRIMAR16 = ?";    
        ps = prepareStatement(con, query_stmt);
//this is a foreign key: "DMSTORAGECONTROLLER_DMPRIMAR16" is of type "String"
            String findByProp1_i = (String)((List) rec).get(i);
            if (findByProp1_i != null) {
                ((PreparedStatement)ps).setString(1, findByProp1_i);
            } else {
                ((PreparedStatement)ps).setNull(1, Types.VARCHAR);
            }
            i++;
            crs = ps.executeQuery();
        } catch(SQLException ex) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }

        return(this.createCCIRecord(con, crs));
    }

    /**
     * Selects the storage pools linked to the given physical package.
     */
    public Record findDmstoragepoolByDmphysicalpackageKey_Local(IndexedRecord rec, Object con, WSInteractionSpec wspec) 
        throws DataStoreAdapterException
    {
        // Joins through the link table that the tuple methods fill. The package key is read from
        // record index 0. If the link table holds the same pair twice, that pool is returned
        // twice.
        PreparedStatement ps  = null;
        String query_stmt = null;       // Query String to be used
        ResultSet crs = null;       // ResultSet containing reference information for the home methods
        int i = 0;

        try {
            query_stmt = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE, T2.EXTENTSIZE, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBACKENDVOLUMES, T2.NUMBEROFSTORAGEVOLUMES, T2.INSTANCEID FROM DMEJB.Dmphysicalpackage_Dmstoragepool  T3, DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSSIPrimordialPool', 'DMStoragePool', 'DMSVCPOOL', 'DMESSLSS', 'DMESSPrimordialPool', 'DMSSIStoragePool') AND T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?";    
            ps = prepareStatement(con, query_stmt);
//this is a foreign key: "DMPHYSICALPACKAGE_DMPRIMARYKEY" is of type "String"
            String findByProp1_i = (String)((List) rec).get(i);
            if (findByProp1_i != null) {
                ((PreparedStatement)ps).setString(1, findByProp1_i);
            } else {
                ((PreparedStatement)ps).setNull(1, Types.VARCHAR);
            }
            i++;
            crs = ps.executeQuery();
        } catch(SQLException ex) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }

        return(this.createCCIRecord(con, crs));
    }

    /**
     * Selects the storage pools linked to the given physical package, for update.
     */
    public Record findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(IndexedRecord rec, Object con, WSInteractionSpec wspec) 
        throws DataStoreAdapterException
    {
        // Same query and binding as the package finder above, under its own function name.
        PreparedStatement ps  = null;
        String query_stmt = null;       // Query String to be used
        ResultSet crs = null;       // ResultSet containing reference information for the home methods
        int i = 0;

        try {
            query_stmt = "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.TOTALMANAGEDSPACE, T2.POOLID, T2.PRIMORDIAL, T2.REMAININGMANAGEDSPACE, T2.STATUS, T2.ELEMENTNAME, T2.CAPELEMENTNAME, T2.ELEMENTTYPE, T2.DELTARESDEF, T2.DELTARESMAX, T2.DELTARESMIN, T2.PACKREDUNDANCYDEF, T2.PACKREDUNDANCYMAX, T2.PACKREDUNDANCYMIN, T2.DATAREDUNDANCYDEF, T2.DATAREDUNDANCYMAX, T2.DATAREDUNDANCYMIN, T2.REDUNDANCY, T2.DMSTORAGECONTROLLER_DMPRIMAR16, T2.CAPACITY, T2.FREE1, T2.ID, T2.VOLUMES1, T2.RANKID, T2.LSS, T2.BASEDON, T2.STORAGETYPE, T2.EXTENTSIZE, T2.NAME, T2.NATIVESTATUS, T2.NUMBEROFBACKENDVOLUMES, T2.NUMBEROFSTORAGEVOLUMES, T2.INSTANCEID FROM DMEJB.Dmphysicalpackage_Dmstoragepool  T3, DMEJB.BASEENTITY  T1, DMEJB.DMSTORAGEPOOL  T2 WHERE T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = T3.DMSTORAGEPOOL_DMPRIMARYKEY AND T1.DISCRIM_BASEENTITY IN ('DMSSIPrimordialPool', 'DMStoragePool', 'DMSVCPOOL', 'DMESSLSS', 'DMESSPrimordialPool', 'DMSSIStoragePool') AND T3.DMPHYSICALPACKAGE_DMPRIMARYKEY = ?";    
            ps = prepareStatement(con, query_stmt);
//this is a foreign key: "DMPHYSICALPACKAGE_DMPRIMARYKEY" is of type "String"
            String findByProp1_i = (String)((List) rec).get(i);
            if (findByProp1_i != null) {
                ((PreparedStatement)ps).setString(1, findByProp1_i);
            } else {
                ((PreparedStatement)ps).setNull(1, Types.VARCHAR);
            }
            i++;
            crs = ps.executeQuery();
        } catch(SQLException ex) {
            returnStatementQuietly(con, ps);
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        }

        return(this.createCCIRecord(con, crs));
    }

    private void returnStatementQuietly(Object con, PreparedStatement ps) {
        try {
            if (ps != null)
                returnPreparedStatement(con, ps);
        } catch (SQLException e) {
        }
    }


  
    /**
     * Inserts a row into the Dmphysicalpackage_Dmstoragepool relationship table,
     * linking this DMStoragePoolBean to a physical package.
     *
     */
    public void CreateDmstoragepoolDmphysicalpackageTuple(IndexedRecord rec, Object con, WSInteractionSpec wspec)
                                 throws DataStoreAdapterException
    {
        // The record holds the pool key at index 0 and the package key at index 1. The INSERT
        // lists the package column first, so index 0 binds parameter 2 and index 1 binds parameter
        // 1. Swapping either pair links the wrong rows. Nothing in this method checks that either
        // key exists in its own table.
        PreparedStatement stmt = null;  // Statement object.
        int i = 0;
    
        try {
            // Get the prepared statement object to be used to insert a tuple that represents
            // a relationship between this DMStoragePoolBean and the target
            // persistent Dmphysicalpackage entity.
           
            stmt = prepareStatement(con, "INSERT INTO DMEJB.Dmphysicalpackage_Dmstoragepool (DMPHYSICALPACKAGE_DMPRIMARYKEY, DMSTORAGEPOOL_DMPRIMARYKEY) VALUES (?, ?)");
       // "DMSTORAGEPOOL_DMPRIMARYKEY" is the target key to this relationship.
            String keyVal1 =(String)((List) rec).get(i);
             if (keyVal1 != null) {
                ((PreparedStatement)stmt).setString(2, keyVal1);
             } else {
                ((PreparedStatement)stmt).setNull(2, Types.VARCHAR);
              }
            i++;
            // "DMPHYSICALPACKAGE_DMPRIMARYKEY" is the source key in this relationship
             String keyVal2=(String)((List) rec).get(i);
             if (keyVal2 != null) {
                ((PreparedStatement)stmt).setString(1, keyVal2);
             } else {
                 ((PreparedStatement)stmt).setNull(1, Types.VARCHAR);
             }
             i++;
             // Zero rows inserted is treated like a missing entity and raised as
             // NoSuchEntityException.
             if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new NoSuchEntityException(),
                                                    getClass());
        } catch (SQLException ex) {
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            try {
                if (stmt != null) {
                    this.returnPreparedStatement(con, (PreparedStatement) stmt);
                }
            } catch (SQLException ignored) {
            }
        }
    }

    /**
     * Deletes the row in the Dmphysicalpackage_Dmstoragepool relationship table
     * that links this DMStoragePoolBean to a physical package.
     *
     */
    public void RemoveDmstoragepoolDmphysicalpackageTuple(IndexedRecord rec, Object con, WSInteractionSpec wspec)
        throws DataStoreAdapterException
    {

        // Uses the same index-to-parameter swap as the tuple insert: pool key at index 0 to
        // parameter 2, package key at index 1 to parameter 1. A pair that is not present deletes 0
        // rows and raises NoSuchEntityException inside a DataStoreAdapterException. If the same
        // pair is stored more than once, one call removes every copy.
        PreparedStatement stmt = null;  // Statement object.
        int i = 0;
    
   
        try {          
            // remove the tuple (sourceEntity, componentEntityBean).
            
            stmt = prepareStatement(con, "DELETE FROM DMEJB.Dmphysicalpackage_Dmstoragepool  WHERE DMPHYSICALPACKAGE_DMPRIMARYKEY = ? AND DMSTORAGEPOOL_DMPRIMARYKEY = ?");
                      
       // "DMSTORAGEPOOL_DMPRIMARYKEY" is the target key to this relationship.
            String keyVal1 =(String)((List) rec).get(i);
             if (keyVal1 != null) {
                ((PreparedStatement)stmt).setString(2, keyVal1);
             } else {
                ((PreparedStatement)stmt).setNull(2, Types.VARCHAR);
              }
            i++;
            // "DMPHYSICALPACKAGE_DMPRIMARYKEY" is the source key in this relationship
             String keyVal2=(String)((List) rec).get(i);
             if (keyVal2 != null) {
                ((PreparedStatement)stmt).setString(1, keyVal2);
             } else {
                 ((PreparedStatement)stmt).setNull(1, Types.VARCHAR);
             }
             i++;

             if (((PreparedStatement)stmt).executeUpdate() == 0)
                throw new DataStoreAdapterException("DSA_ERROR",
                                                    new NoSuchEntityException(),
                                                    getClass());
        } catch (SQLException ex) {
            throw new DataStoreAdapterException("DSA_ERROR", ex, getClass());
        } finally {
            try {
                if (stmt != null) {
                    this.returnPreparedStatement(con, (PreparedStatement) stmt);
                }
            } catch (SQLException ignored) {
            }
        }
    }

    /**
     * This Constructor will setup the function hash table with the mapping to each of
     * "String" function names to an "Integer" index number.  These numbers will correspond
     * to a switch case break that will execute the specific function and return the value
     * if necessary.
     */
    public DMStoragePoolBeanFunctionSet_fdfae9c2() {
        // Each number must equal the case in execute that calls the method of the same name.
        // Lookup is exact and case-sensitive: the CRUD names start upper case while the
        // relationship finders start lower case.
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindAll", new Integer(4));
        functionHash.put("FindByPrimaryKey", new Integer(5));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
        functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_Local", new Integer(7));
        functionHash.put("findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate", new Integer(8));
        functionHash.put("findDmstoragepoolByDmphysicalpackageKey_Local", new Integer(9));
        functionHash.put("findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate", new Integer(10));
        functionHash.put("CreateDmstoragepoolDmphysicalpackageTuple", new Integer(11));
        functionHash.put("RemoveDmstoragepoolDmphysicalpackageTuple", new Integer(12));
    }
    
    /**
     *This function directs the work of the DMStoragePoolBeanFunctionSet to the correct function.
     *
     */
    public Record execute(WSInteractionSpec wspec, IndexedRecord rec, Object con) throws ResourceException {

        String function = wspec.getFunctionName();
        // The function name must be one of the thirteen keys put in the constructor. For any other
        // name, get returns null and the cast and intValue() throw NullPointerException before any
        // database work. Only the constructor fills this private table, with indexes 0 to 12, so
        // the default branch below is never reached.
        int functionIndex = ((Integer) functionHash.get(function)).intValue();
        Record outputRecord = null;
        
        switch(functionIndex)
        {
        case 0:
            Create(rec, con, wspec);
            break;
        case 1:
            Remove(rec, con, wspec);
            break;
        case 2:
            Store(rec, con, wspec);
            break;
        case 3:
            StoreUsingOCC(rec, con, wspec);
            break;
        case 4:
            outputRecord = FindAll(rec, con, wspec);
            break;
        case 5:
            outputRecord = FindByPrimaryKey(rec, con, wspec);
            break;
        case 6:
            outputRecord = FindByPrimaryKeyForUpdate(rec, con, wspec);
            break;
        case 7:
            outputRecord = findDmstoragepoolByDmstoragecontrollerKey_Local(rec, con, wspec);
            break;
        case 8:
            outputRecord = findDmstoragepoolByDmstoragecontrollerKey_LocalForUpdate(rec, con, wspec);
            break;
        case 9:
            outputRecord = findDmstoragepoolByDmphysicalpackageKey_Local(rec, con, wspec);
            break;
        case 10:
            outputRecord = findDmstoragepoolByDmphysicalpackageKey_LocalForUpdate(rec, con, wspec);
            break;
        case 11:
            CreateDmstoragepoolDmphysicalpackageTuple(rec, con, wspec);
            break;
        case 12:
            RemoveDmstoragepoolDmphysicalpackageTuple(rec, con, wspec);
            break;
        
        default:
        
        }
        
        // Create, Remove, Store, StoreUsingOCC and both tuple methods leave outputRecord null, so
        // every write returns null to the caller. Only the seven finders return a record.
        return outputRecord;

    }

}

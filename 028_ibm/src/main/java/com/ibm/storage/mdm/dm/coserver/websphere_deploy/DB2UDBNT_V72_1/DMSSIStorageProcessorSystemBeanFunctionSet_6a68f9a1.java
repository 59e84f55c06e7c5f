/*
 * Runs the named persistence operations for one entity type as JDBC statements against two tables
 * that share a key: a parent row in DMEJB.BASEENTITY and a concrete row in
 * DMEJB.DMSSISTORAGEPROCESSORSYSTEM. The constructor fills functionHash with name-to-number pairs,
 * and execute uses that map to pick one of nine methods. The create, remove and store methods each
 * run one statement on the parent table and then one on the concrete table, and they share a
 * single statement variable. The finder methods bind one key, run a joined SELECT and hand the
 * result set to createCCIRecord. In the entity record, index 0 is the primary key, 1 the CIM
 * object path, 2 the name and 3 the dmssi key.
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
 * CMP function set for the DMSSIStorageProcessorSystem bean.
 */
public class DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1
    extends WSResourceAdapterBase
    implements DataAccessFunctionSet
{

    // create a function name to integer map
    private HashMap<String, Integer> functionHash = new HashMap<String, Integer>(9);

    /**
     * Invoke a CMP Create method.
     */
    public void Create(IndexedRecord pEntity, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        // stmt stays null whenever no statement is held, so the finally block returns a statement
        // only if one is still open, such as after a failure between prepare and the explicit
        // return.
        PreparedStatement stmt = null;

        // The parent row is inserted before the concrete row, and both INSERTs bind pEntity index
        // 0 as DMPRIMARYKEY, so the two rows carry the same key.
        try
        {
            // Parent BaseEntity
            stmt = prepareStatement(connection, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)"); 			
			
            // A null field is bound with setNull as VARCHAR rather than passed to setString; each
            // field below follows the same pattern.
            String jdo1081 = (String)pEntity.get(0);
	        if (jdo1081 != null)
		        stmt.setString(1, jdo1081 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            // Index 1, the CIM object path, is stored only in the parent table.
            String jdo1082 = (String)pEntity.get(1);
	        if (jdo1082 != null)
		        stmt.setString(2, jdo1082 );
	        else
		        stmt.setNull(2, Types.VARCHAR );
            // The discriminator is a fixed literal, and every finder in this class filters on the
            // same literal, so rows written here are the ones those finders return.
            stmt.setString(3, "DMSSIStorageProcessorSystem" );

            // create row
            int rowsAffected = stmt.executeUpdate();
            // An insert that affects zero rows is reported as a NoSuchEntityException inside the
            // adapter exception, and the concrete insert is then never attempted.
            if (rowsAffected == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());			
            // Returning the statement and clearing the variable before the next prepare keeps the
            // finally block from returning this statement a second time.
            returnPreparedStatement(connection, stmt);
            stmt = null;

            // Concrete DMSSIStorageProcessorSystem
            stmt = prepareStatement(connection, "INSERT INTO DMEJB.DMSSISTORAGEPROCESSORSYSTEM (DMPRIMARYKEY, NAME, DMSSI_DMPRIMARYKEY) VALUES (?, ?, ?)"); 			
			
            // The concrete row takes the same key from index 0, the name from index 2 and the
            // dmssi key from index 3.
            String jdo1255 = (String)pEntity.get(0);
	        if (jdo1255 != null)
		        stmt.setString(1, jdo1255 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            String jdo1256 = (String)pEntity.get(2);
	        if (jdo1256 != null)
		        stmt.setString(2, jdo1256 );
	        else
		        stmt.setNull(2, Types.VARCHAR );
            String jdo1257 = (String)pEntity.get(3);
	        if (jdo1257 != null)
		        stmt.setString(3, jdo1257 );
	        else
		        stmt.setNull(3, Types.VARCHAR );

            // create row
            rowsAffected = stmt.executeUpdate();
            if (rowsAffected == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());			
        }
        catch (SQLException sqle)
        {
            // Every SQLException from prepare, bind or execute is wrapped with the same
            // "DSA_ERROR" key, and the finally block still runs afterwards.
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        finally
        {
            // Errors while returning the statement are swallowed so they cannot replace an
            // exception already in flight or turn a normal return into a failure.
            try
            {
                if (stmt != null)
                {
                    returnPreparedStatement(connection, stmt);
                    stmt = null;
                }
            }
            catch (SQLException sqle) {}
        }
    }

    /**
     * Invoke a CMP Remove method.
     */
    public void Remove(IndexedRecord pEntity, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        PreparedStatement stmt = null;

        try
        {
            // Parent BaseEntity
            stmt = prepareStatement(connection, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?"); 			
			
            // Remove deletes the parent row first, matched only on the key at index 0.
            String jdo1182 = (String)pEntity.get(0);
	        if (jdo1182 != null)
		        stmt.setString(1, jdo1182 );
	        else
		        stmt.setNull(1, Types.VARCHAR );

            // delete row
            int rowsAffected = stmt.executeUpdate();
            // If the parent delete matches no row, NoSuchEntityException is reported and the
            // concrete row is not deleted.
            if (rowsAffected == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());			
            returnPreparedStatement(connection, stmt);
            stmt = null;

            // Concrete DMSSIStorageProcessorSystem
            stmt = prepareStatement(connection, "DELETE FROM DMEJB.DMSSISTORAGEPROCESSORSYSTEM  WHERE DMPRIMARYKEY = ?"); 			
			
            // The concrete delete uses the same key, so both deletes target the rows created
            // together by Create.
            String jdo1269 = (String)pEntity.get(0);
	        if (jdo1269 != null)
		        stmt.setString(1, jdo1269 );
	        else
		        stmt.setNull(1, Types.VARCHAR );

            // delete row
            rowsAffected = stmt.executeUpdate();
            if (rowsAffected == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());			
        }
        catch (SQLException sqle)
        {
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    returnPreparedStatement(connection, stmt);
                    stmt = null;
                }
            }
            catch (SQLException sqle) {}
        }
    }

    /**
     * Invoke a CMP Store method.
     */
    public void Store(IndexedRecord pEntity, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        PreparedStatement stmt = null;

        try
        {
            // Parent BaseEntity
            stmt = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?"); 			
			
            // Placeholder order differs from record order here: the key at index 0 fills
            // placeholder 3 in the WHERE clause, and the path at index 1 fills placeholder 1.
            String jdo1085 = (String)pEntity.get(0);
	        if (jdo1085 != null)
		        stmt.setString(3, jdo1085 );
	        else
		        stmt.setNull(3, Types.VARCHAR );
            String jdo1086 = (String)pEntity.get(1);
	        if (jdo1086 != null)
		        stmt.setString(1, jdo1086 );
	        else
		        stmt.setNull(1, Types.VARCHAR );

            // The discriminator is rewritten with the same literal on each store, so it does not
            // change.
            stmt.setString(2, "DMSSIStorageProcessorSystem" );
            int rowsAffected = stmt.executeUpdate();
            // Zero updated rows means no parent row has this key; the failure is reported before
            // the concrete table is touched.
            if (rowsAffected == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());			
            returnPreparedStatement(connection, stmt);
            stmt = null;

            // Concrete DMSSIStorageProcessorSystem
            stmt = prepareStatement(connection, "UPDATE DMEJB.DMSSISTORAGEPROCESSORSYSTEM  SET NAME = ?, DMSSI_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?"); 			
			
            // The concrete UPDATE maps the key to placeholder 3, the name at index 2 to 1 and the
            // dmssi key at index 3 to 2. For example, the record ["k1","p","n","s"] becomes SET
            // NAME='n', DMSSI_DMPRIMARYKEY='s' WHERE DMPRIMARYKEY='k1'.
            String jdo1259 = (String)pEntity.get(0);
	        if (jdo1259 != null)
		        stmt.setString(3, jdo1259 );
	        else
		        stmt.setNull(3, Types.VARCHAR );
            String jdo1260 = (String)pEntity.get(2);
	        if (jdo1260 != null)
		        stmt.setString(1, jdo1260 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            String jdo1261 = (String)pEntity.get(3);
	        if (jdo1261 != null)
		        stmt.setString(2, jdo1261 );
	        else
		        stmt.setNull(2, Types.VARCHAR );

            rowsAffected = stmt.executeUpdate();
            if (rowsAffected == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());			
        }
        catch (SQLException sqle)
        {
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    returnPreparedStatement(connection, stmt);
                    stmt = null;
                }
            }
            catch (SQLException sqle) {}
        }
    }

    /**
     * Invoke a CMP StoreUsingOCC method.
     */
    public void StoreUsingOCC(IndexedRecord pEntity, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        // StoreUsingOCC runs the same two UPDATE statements as Store with the same bindings, and
        // its WHERE clauses compare only DMPRIMARYKEY.
        PreparedStatement stmt = null;

        try
        {
            // Parent BaseEntity
            stmt = prepareStatement(connection, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?"); 			
			
            String jdo1088 = (String)pEntity.get(0);
	        if (jdo1088 != null)
		        stmt.setString(3, jdo1088 );
	        else
		        stmt.setNull(3, Types.VARCHAR );
            String jdo1089 = (String)pEntity.get(1);
	        if (jdo1089 != null)
		        stmt.setString(1, jdo1089 );
	        else
		        stmt.setNull(1, Types.VARCHAR );

            ispec.getOldRecord();
            stmt.setString(2, "DMSSIStorageProcessorSystem" );
            int rowsAffected = stmt.executeUpdate();
            // As in Store, zero rows on the parent update stops the method before the concrete
            // update.
            if (rowsAffected == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());			
            returnPreparedStatement(connection, stmt);
            stmt = null;

            // Concrete DMSSIStorageProcessorSystem
            stmt = prepareStatement(connection, "UPDATE DMEJB.DMSSISTORAGEPROCESSORSYSTEM  SET NAME = ?, DMSSI_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?"); 			
			
            String jdo1263 = (String)pEntity.get(0);
	        if (jdo1263 != null)
		        stmt.setString(3, jdo1263 );
	        else
		        stmt.setNull(3, Types.VARCHAR );
            String jdo1264 = (String)pEntity.get(2);
	        if (jdo1264 != null)
		        stmt.setString(1, jdo1264 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            String jdo1265 = (String)pEntity.get(3);
	        if (jdo1265 != null)
		        stmt.setString(2, jdo1265 );
	        else
		        stmt.setNull(2, Types.VARCHAR );

            // The second update's row count is checked the same way, so a missing concrete row
            // also ends in NoSuchEntityException.
            rowsAffected = stmt.executeUpdate();
            if (rowsAffected == 0)
                throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());			
        }
        catch (SQLException sqle)
        {
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    returnPreparedStatement(connection, stmt);
                    stmt = null;
                }
            }
            catch (SQLException sqle) {}
        }
    }

    /**
     * Invoke a CMP FindByName method.
     */
    public Record FindByName(IndexedRecord autoKeys, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        // Finders have no finally block: on success the statement is not returned here, and the
        // result set goes to createCCIRecord, whose record this method returns.
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // The query joins parent and concrete rows on DMPRIMARYKEY, keeps only rows with the
            // discriminator literal, and compares NAME with the bound value cast to
            // VARCHAR(32672). Columns come back as key, path, discriminator, name and dmssi key.
            stmt = prepareStatement(connection, "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"NAME\",  q2.\"DMSSI_DMPRIMARYKEY\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMSSISTORAGEPROCESSORSYSTEM q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSSIStorageProcessorSystem')  and  ( q2.\"NAME\" = CAST(? AS VARCHAR(32672)))"); 			
			
            // Index 0 of autoKeys is the name searched for; a null binds SQL NULL, and NAME = NULL
            // is never true in SQL, so no row matches.
            String jdo1093 = (String)autoKeys.get(0);
	        if (jdo1093 != null)
		        stmt.setString(1, jdo1093 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            rs = stmt.executeQuery();
        }
        catch (SQLException sqle)
        {
            // On failure the statement is returned quietly before the error is wrapped, because no
            // finally block covers this path.
            returnStatementQuietly(connection, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        return createCCIRecord(connection, rs);
    }

    /**
     * Invoke a CMP FindByPrimaryKey method.
     */
    public Record FindByPrimaryKey(IndexedRecord autoKeys, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // The same five columns as FindByName, written as an implicit join, filtered on the
            // parent key instead of the name.
            stmt = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.NAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSSISTORAGEPROCESSORSYSTEM  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIStorageProcessorSystem' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?"); 			
			
            // Index 0 of autoKeys is the primary key being looked up.
            String jdo1169 = (String)autoKeys.get(0);
	        if (jdo1169 != null)
		        stmt.setString(1, jdo1169 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            rs = stmt.executeQuery();
        }
        catch (SQLException sqle)
        {
            returnStatementQuietly(connection, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        return createCCIRecord(connection, rs);
    }

    /**
     * Invoke a CMP FindByPrimaryKeyForUpdate method.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord autoKeys, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // The SQL text is identical to FindByPrimaryKey's, so this variant differs only in its
            // function name and number.
            stmt = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.NAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSSISTORAGEPROCESSORSYSTEM  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIStorageProcessorSystem' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?"); 			
			
            String jdo1195 = (String)autoKeys.get(0);
	        if (jdo1195 != null)
		        stmt.setString(1, jdo1195 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            rs = stmt.executeQuery();
        }
        catch (SQLException sqle)
        {
            returnStatementQuietly(connection, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        return createCCIRecord(connection, rs);
    }

    /**
     * Invoke a CMP findDmssistorageprocessorsystemByDmssiKey_Local method.
     */
    public Record findDmssistorageprocessorsystemByDmssiKey_Local(IndexedRecord autoKeys, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // This finder filters on the concrete table's DMSSI_DMPRIMARYKEY column rather than on
            // the primary key, with the same join and discriminator filter.
            stmt = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.NAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSSISTORAGEPROCESSORSYSTEM  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIStorageProcessorSystem' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSI_DMPRIMARYKEY = ?"); 			
			
            // Index 0 of autoKeys holds the dmssi key value.
            String jdo1204 = (String)autoKeys.get(0);
	        if (jdo1204 != null)
		        stmt.setString(1, jdo1204 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            rs = stmt.executeQuery();
        }
        catch (SQLException sqle)
        {
            returnStatementQuietly(connection, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        return createCCIRecord(connection, rs);
    }

    /**
     * Invoke a CMP findDmssistorageprocessorsystemByDmssiKey_LocalForUpdate method.
     */
    public Record findDmssistorageprocessorsystemByDmssiKey_LocalForUpdate(IndexedRecord autoKeys, Object connection, WSInteractionSpec ispec)
        throws DataStoreAdapterException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            // The SQL is the same as in findDmssistorageprocessorsystemByDmssiKey_Local.
            stmt = prepareStatement(connection, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.NAME, T2.DMSSI_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSSISTORAGEPROCESSORSYSTEM  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSSIStorageProcessorSystem' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSI_DMPRIMARYKEY = ?"); 			
			
            String jdo1193 = (String)autoKeys.get(0);
	        if (jdo1193 != null)
		        stmt.setString(1, jdo1193 );
	        else
		        stmt.setNull(1, Types.VARCHAR );
            rs = stmt.executeQuery();
        }
        catch (SQLException sqle)
        {
            returnStatementQuietly(connection, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
        }
        return createCCIRecord(connection, rs);
    }

    /**
     * Used on finder error paths: it skips a null statement, which is the case when
     * prepareStatement itself threw, and swallows errors so the caller's original SQLException is
     * the one reported.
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
     * Constructor to define all the method names and consistent unique numbers.
     */
    public DMSSIStorageProcessorSystemBeanFunctionSet_6a68f9a1()
    {
        // load function hashmap with integer values
        functionHash.put("Create", new Integer(0));
        // Each number here must match a case label in execute; adding a function needs both a put
        // here and a matching case there.
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindByName", new Integer(4));
        functionHash.put("FindByPrimaryKey", new Integer(5));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
        functionHash.put("findDmssistorageprocessorsystemByDmssiKey_Local", new Integer(7));
        functionHash.put("findDmssistorageprocessorsystemByDmssiKey_LocalForUpdate", new Integer(8));
    }

    /**
     * Executes the function named by the interaction spec and
     * returns its result record, or null for update functions.
     */
    public Record execute(WSInteractionSpec ispec, IndexedRecord ir, Object connection) throws ResourceException
    {
        // The interaction spec's function name selects which of the methods above runs.
        String functionName = ispec.getFunctionName();
        Record record = null;
        // The name must be one of the nine keys the constructor loads into functionHash.
        int methodEnum = (functionHash.get(functionName)).intValue();

        // execute the function set
        switch (methodEnum) {
               // Cases 0 to 3 are writes and leave record null; cases 4 to 8 are finders and set
               // record to their result.
               case 0:
                   Create(ir, connection, ispec);
                   break;

               case 1:
                   Remove(ir, connection, ispec);
                   break;

               case 2:
                   Store(ir, connection, ispec);
                   break;

               case 3:
                   StoreUsingOCC(ir, connection, ispec);
                   break;

               case 4:
                   record = FindByName(ir, connection, ispec);
                   break;

               case 5:
                   record = FindByPrimaryKey(ir, connection, ispec);
                   break;

               case 6:
                   record = FindByPrimaryKeyForUpdate(ir, connection, ispec);
                   break;

               case 7:
                   record = findDmssistorageprocessorsystemByDmssiKey_Local(ir, connection, ispec);
                   break;

               case 8:
                   record = findDmssistorageprocessorsystemByDmssiKey_LocalForUpdate(ir, connection, ispec);
                   break;

    }
    // The caller gets null after a write and the finder's record after a query.
    return record;

    }

}

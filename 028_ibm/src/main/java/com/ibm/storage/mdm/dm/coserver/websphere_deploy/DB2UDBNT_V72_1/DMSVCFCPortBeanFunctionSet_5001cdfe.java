/*
 * Maps ten named operations for one port entity onto SQL over two tables that share DMPRIMARYKEY:
 * BASEENTITY holds the key, CIMOBJECTPATH and a type discriminator, and DMFCPORT holds the port
 * columns. execute looks the function name up in functionHash, which the constructor fills, and
 * dispatches by integer code. Each operation reads positional values from the IndexedRecord, binds
 * them to statements from the inherited prepareStatement, and runs them. Writes touch BASEENTITY
 * before DMFCPORT. Finders hand their open ResultSet to createCCIRecord. A zero row count or an
 * SQLException becomes a DataStoreAdapterException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.resource.cci.Record;

public class DMSVCFCPortBeanFunctionSet_5001cdfe extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet 
{
    /**
     * Maps each function name to its dispatch code 0–9. The constructor writes it once and only
     * execute reads it.
     */
    private java.util.HashMap functionHash = new java.util.HashMap(10);


    /**
     * Inserts one entity as a BASEENTITY row plus a DMFCPORT row. The record must hold ten
     * entries: 0 key, 1 CIMOBJECTPATH, 2 PORTTYPE as Integer, then 3–9 PERMANENTADDRESS, DEVICEID,
     * STATUS, NAME, SYSTEMNAME and the two foreign-key columns as Strings. Fewer entries make
     * List.get throw, and a wrong type throws ClassCastException. Neither is converted to
     * DataStoreAdapterException. Nothing here commits or rolls back, so whether the two inserts
     * stand or fall together depends on the caller's transaction.
     */
    public void Create(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	PreparedStatement psLL = null;
	try
	{
	    // The third placeholder gets the fixed discriminator that every finder filters on, so the
	    // new row is visible to them.
	    psLL = prepareStatement(conLL, "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(1, argNN0);
	    }
	    else 
	    {
		// A null value is bound as a typed SQL NULL with setNull rather than passed to setString.
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    String argNN1 = (String) ((List) recordLL).get(1);
	    if ( argNN1 != null ) 
	    {
		psLL.setString(2, argNN1);
	    }
	    else 
	    {
		psLL.setNull(2, java.sql.Types.VARCHAR);
	    }
	    psLL.setString(3, "DMSVCFCPort");
	    int countLL = psLL.executeUpdate();
	    // A zero count is reported as a missing entity, wrapped in the adapter exception.
	    if ( countLL == 0 ) 
	    {
		throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
	    }
	    // The first statement is returned before the second is prepared. Nulling psLL keeps the
	    // finally block from returning it a second time, including when the next prepareStatement
	    // throws.
	    returnPreparedStatement(conLL, psLL);
	    psLL = null;

	    // Record index 0 feeds placeholder 1, and index i feeds placeholder i for i from 2 to 9.
	    // For example, PORTTYPE at index 2 goes to placeholder 2 via setInt.
	    psLL = prepareStatement(conLL, "INSERT INTO DMEJB.DMFCPORT (DMPRIMARYKEY, PORTTYPE, PERMANENTADDRESS, DEVICEID, STATUS, NAME, SYSTEMNAME, DMSTORAGECONTROLLER_DMPRIMAR11, DMSSISTORAGEPROCESSORSYSTEM_13) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
	    String argNN2 = (String) ((List) recordLL).get(0);
	    if ( argNN2 != null ) 
	    {
		psLL.setString(1, argNN2);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    // PORTTYPE is the only non-String value and is bound as INTEGER.
	    Integer argNN3 = (Integer) ((List) recordLL).get(2);
	    if ( argNN3 != null ) 
	    {
		psLL.setInt(2, argNN3.intValue());
	    }
	    else 
	    {
		psLL.setNull(2, java.sql.Types.INTEGER);
	    }
	    String argNN4 = (String) ((List) recordLL).get(3);
	    if ( argNN4 != null ) 
	    {
		psLL.setString(3, argNN4);
	    }
	    else 
	    {
		psLL.setNull(3, java.sql.Types.VARCHAR);
	    }
	    String argNN5 = (String) ((List) recordLL).get(4);
	    if ( argNN5 != null ) 
	    {
		psLL.setString(4, argNN5);
	    }
	    else 
	    {
		psLL.setNull(4, java.sql.Types.VARCHAR);
	    }
	    String argNN6 = (String) ((List) recordLL).get(5);
	    if ( argNN6 != null ) 
	    {
		psLL.setString(5, argNN6);
	    }
	    else 
	    {
		psLL.setNull(5, java.sql.Types.VARCHAR);
	    }
	    String argNN7 = (String) ((List) recordLL).get(6);
	    if ( argNN7 != null ) 
	    {
		psLL.setString(6, argNN7);
	    }
	    else 
	    {
		psLL.setNull(6, java.sql.Types.VARCHAR);
	    }
	    String argNN8 = (String) ((List) recordLL).get(7);
	    if ( argNN8 != null ) 
	    {
		psLL.setString(7, argNN8);
	    }
	    else 
	    {
		psLL.setNull(7, java.sql.Types.VARCHAR);
	    }
	    String argNN9 = (String) ((List) recordLL).get(8);
	    if ( argNN9 != null ) 
	    {
		psLL.setString(8, argNN9);
	    }
	    else 
	    {
		psLL.setNull(8, java.sql.Types.VARCHAR);
	    }
	    String argNN10 = (String) ((List) recordLL).get(9);
	    if ( argNN10 != null ) 
	    {
		psLL.setString(9, argNN10);
	    }
	    else 
	    {
		psLL.setNull(9, java.sql.Types.VARCHAR);
	    }
	    int countLL0 = psLL.executeUpdate();
	    if ( countLL0 == 0 ) 
	    {
		throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
	    }

	}
	catch(java.sql.SQLException ex1) 
	{
	    // Only SQLException is wrapped here, and the DataStoreAdapterExceptions thrown above pass
	    // through unchanged.
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}
	finally
	{
	    // Returns whichever statement is still held. An SQLException from that return is swallowed
	    // so it cannot replace the exception already propagating.
	    try
	    {
		if ( psLL != null ) 
		{
		    returnPreparedStatement(conLL, psLL);
		}
	    } catch (java.sql.SQLException ex0) {}
	}

    }

    /**
     * Deletes by the key at record index 0, first from BASEENTITY and then from DMFCPORT. If the
     * first delete succeeds and the second matches nothing, the exception is raised after the
     * first row is already gone, unless the caller's transaction rolls back.
     */
    public void Remove(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	PreparedStatement psLL = null;
	try
	{
	    // The delete does not filter on the discriminator, so any BASEENTITY row with this key
	    // matches.
	    psLL = prepareStatement(conLL, "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(1, argNN0);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    int countLL = psLL.executeUpdate();
	    if ( countLL == 0 ) 
	    {
		throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
	    }
	    returnPreparedStatement(conLL, psLL);
	    psLL = null;

	    psLL = prepareStatement(conLL, "DELETE FROM DMEJB.DMFCPORT  WHERE DMPRIMARYKEY = ?");
	    String argNN1 = (String) ((List) recordLL).get(0);
	    if ( argNN1 != null ) 
	    {
		psLL.setString(1, argNN1);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    int countLL0 = psLL.executeUpdate();
	    if ( countLL0 == 0 ) 
	    {
		throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
	    }

	}
	catch(java.sql.SQLException ex1) 
	{
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}
	finally
	{
	    try
	    {
		if ( psLL != null ) 
		{
		    returnPreparedStatement(conLL, psLL);
		}
	    } catch (java.sql.SQLException ex0) {}
	}

    }

    /**
     * Updates both rows by key. Placeholders are ordered by the SQL text, not the record, so the
     * key is bound last in each statement.
     */
    public void Store(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	PreparedStatement psLL = null;
	try
	{
	    // Record index 0 (the key) goes to placeholder 3 and index 1 to placeholder 1. The
	    // discriminator at placeholder 2 is rewritten to the fixed value on every store.
	    psLL = prepareStatement(conLL, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(3, argNN0);
	    }
	    else 
	    {
		psLL.setNull(3, java.sql.Types.VARCHAR);
	    }
	    String argNN1 = (String) ((List) recordLL).get(1);
	    if ( argNN1 != null ) 
	    {
		psLL.setString(1, argNN1);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    psLL.setString(2, "DMSVCFCPort");
	    int countLL = psLL.executeUpdate();
	    // No matching BASEENTITY row throws before DMFCPORT is touched.
	    if ( countLL == 0 ) 
	    {
		throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
	    }
	    returnPreparedStatement(conLL, psLL);
	    psLL = null;

	    // Index 0 goes to placeholder 9, and index i from 2 to 9 goes to placeholder i−1. For
	    // example, PORTTYPE at index 2 lands in placeholder 1 and index 9 in placeholder 8.
	    psLL = prepareStatement(conLL, "UPDATE DMEJB.DMFCPORT  SET PORTTYPE = ?, PERMANENTADDRESS = ?, DEVICEID = ?, STATUS = ?, NAME = ?, SYSTEMNAME = ?, DMSTORAGECONTROLLER_DMPRIMAR11 = ?, DMSSISTORAGEPROCESSORSYSTEM_13 = ? WHERE DMPRIMARYKEY = ?");
	    String argNN2 = (String) ((List) recordLL).get(0);
	    if ( argNN2 != null ) 
	    {
		psLL.setString(9, argNN2);
	    }
	    else 
	    {
		psLL.setNull(9, java.sql.Types.VARCHAR);
	    }
	    Integer argNN3 = (Integer) ((List) recordLL).get(2);
	    if ( argNN3 != null ) 
	    {
		psLL.setInt(1, argNN3.intValue());
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.INTEGER);
	    }
	    String argNN4 = (String) ((List) recordLL).get(3);
	    if ( argNN4 != null ) 
	    {
		psLL.setString(2, argNN4);
	    }
	    else 
	    {
		psLL.setNull(2, java.sql.Types.VARCHAR);
	    }
	    String argNN5 = (String) ((List) recordLL).get(4);
	    if ( argNN5 != null ) 
	    {
		psLL.setString(3, argNN5);
	    }
	    else 
	    {
		psLL.setNull(3, java.sql.Types.VARCHAR);
	    }
	    String argNN6 = (String) ((List) recordLL).get(5);
	    if ( argNN6 != null ) 
	    {
		psLL.setString(4, argNN6);
	    }
	    else 
	    {
		psLL.setNull(4, java.sql.Types.VARCHAR);
	    }
	    String argNN7 = (String) ((List) recordLL).get(6);
	    if ( argNN7 != null ) 
	    {
		psLL.setString(5, argNN7);
	    }
	    else 
	    {
		psLL.setNull(5, java.sql.Types.VARCHAR);
	    }
	    String argNN8 = (String) ((List) recordLL).get(7);
	    if ( argNN8 != null ) 
	    {
		psLL.setString(6, argNN8);
	    }
	    else 
	    {
		psLL.setNull(6, java.sql.Types.VARCHAR);
	    }
	    String argNN9 = (String) ((List) recordLL).get(8);
	    if ( argNN9 != null ) 
	    {
		psLL.setString(7, argNN9);
	    }
	    else 
	    {
		psLL.setNull(7, java.sql.Types.VARCHAR);
	    }
	    String argNN10 = (String) ((List) recordLL).get(9);
	    if ( argNN10 != null ) 
	    {
		psLL.setString(8, argNN10);
	    }
	    else 
	    {
		psLL.setNull(8, java.sql.Types.VARCHAR);
	    }
	    int countLL0 = psLL.executeUpdate();
	    if ( countLL0 == 0 ) 
	    {
		throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
	    }

	}
	catch(java.sql.SQLException ex1) 
	{
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}
	finally
	{
	    try
	    {
		if ( psLL != null ) 
		{
		    returnPreparedStatement(conLL, psLL);
		}
	    } catch (java.sql.SQLException ex0) {}
	}

    }

    /**
     * Runs the same two updates and bindings as Store.
     */
    public void StoreUsingOCC(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	PreparedStatement psLL = null;
	try
	{
	    psLL = prepareStatement(conLL, "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(3, argNN0);
	    }
	    else 
	    {
		psLL.setNull(3, java.sql.Types.VARCHAR);
	    }
	    String argNN1 = (String) ((List) recordLL).get(1);
	    if ( argNN1 != null ) 
	    {
		psLL.setString(1, argNN1);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    // The old record returned here is not used. Both WHERE clauses match on the key alone, the
	    // same as Store.
	    specLL.getOldRecord();
	    psLL.setString(2, "DMSVCFCPort");
	    int countLL = psLL.executeUpdate();
	    if ( countLL == 0 ) 
	    {
		throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
	    }
	    returnPreparedStatement(conLL, psLL);
	    psLL = null;

	    psLL = prepareStatement(conLL, "UPDATE DMEJB.DMFCPORT  SET PORTTYPE = ?, PERMANENTADDRESS = ?, DEVICEID = ?, STATUS = ?, NAME = ?, SYSTEMNAME = ?, DMSTORAGECONTROLLER_DMPRIMAR11 = ?, DMSSISTORAGEPROCESSORSYSTEM_13 = ? WHERE DMPRIMARYKEY = ?");
	    String argNN2 = (String) ((List) recordLL).get(0);
	    if ( argNN2 != null ) 
	    {
		psLL.setString(9, argNN2);
	    }
	    else 
	    {
		psLL.setNull(9, java.sql.Types.VARCHAR);
	    }
	    Integer argNN3 = (Integer) ((List) recordLL).get(2);
	    if ( argNN3 != null ) 
	    {
		psLL.setInt(1, argNN3.intValue());
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.INTEGER);
	    }
	    String argNN4 = (String) ((List) recordLL).get(3);
	    if ( argNN4 != null ) 
	    {
		psLL.setString(2, argNN4);
	    }
	    else 
	    {
		psLL.setNull(2, java.sql.Types.VARCHAR);
	    }
	    String argNN5 = (String) ((List) recordLL).get(4);
	    if ( argNN5 != null ) 
	    {
		psLL.setString(3, argNN5);
	    }
	    else 
	    {
		psLL.setNull(3, java.sql.Types.VARCHAR);
	    }
	    String argNN6 = (String) ((List) recordLL).get(5);
	    if ( argNN6 != null ) 
	    {
		psLL.setString(4, argNN6);
	    }
	    else 
	    {
		psLL.setNull(4, java.sql.Types.VARCHAR);
	    }
	    String argNN7 = (String) ((List) recordLL).get(6);
	    if ( argNN7 != null ) 
	    {
		psLL.setString(5, argNN7);
	    }
	    else 
	    {
		psLL.setNull(5, java.sql.Types.VARCHAR);
	    }
	    String argNN8 = (String) ((List) recordLL).get(7);
	    if ( argNN8 != null ) 
	    {
		psLL.setString(6, argNN8);
	    }
	    else 
	    {
		psLL.setNull(6, java.sql.Types.VARCHAR);
	    }
	    String argNN9 = (String) ((List) recordLL).get(8);
	    if ( argNN9 != null ) 
	    {
		psLL.setString(7, argNN9);
	    }
	    else 
	    {
		psLL.setNull(7, java.sql.Types.VARCHAR);
	    }
	    String argNN10 = (String) ((List) recordLL).get(9);
	    if ( argNN10 != null ) 
	    {
		psLL.setString(8, argNN10);
	    }
	    else 
	    {
		psLL.setNull(8, java.sql.Types.VARCHAR);
	    }
	    int countLL0 = psLL.executeUpdate();
	    if ( countLL0 == 0 ) 
	    {
		throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), getClass());
	    }

	}
	catch(java.sql.SQLException ex1) 
	{
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}
	finally
	{
	    try
	    {
		if ( psLL != null ) 
		{
		    returnPreparedStatement(conLL, psLL);
		}
	    } catch (java.sql.SQLException ex0) {}
	}

    }

    /**
     * Returns the entity with the key at record index 0. The inner join on DMPRIMARYKEY and the
     * discriminator filter mean a BASEENTITY row of another type, or one with no DMFCPORT row,
     * yields no result. The eleven selected columns keep record order, with DISCRIM_BASEENTITY
     * inserted third.
     */
    public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	Object returnData = null;
    ResultSet rsLL = null;
	PreparedStatement psLL = null;
	try
	{
	    psLL = prepareStatement(conLL, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(1, argNN0);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    rsLL = psLL.executeQuery();
	}
	catch(java.sql.SQLException ex1) 
	{
	    // The statement is returned only on failure. On success it stays open because
	    // createCCIRecord still reads rsLL.
	    returnStatementQuietly(conLL, psLL);
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}


	// rsLL is non-null here, since the only path that leaves it null throws first.
	return createCCIRecord(conLL, rsLL);


    }

    /**
     * Uses the same SQL text as FindByPrimaryKey. The query itself carries no row-locking clause.
     */
    public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	Object returnData = null;
	ResultSet rsLL = null;
	PreparedStatement psLL = null;
	try
	{
	   psLL = prepareStatement(conLL, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(1, argNN0);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    rsLL = psLL.executeQuery();
	}
	catch(java.sql.SQLException ex1) 
	{
	    returnStatementQuietly(conLL, psLL);
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}


	return createCCIRecord(conLL, rsLL);


    }

    /**
     * Selects every port whose DMSTORAGECONTROLLER_DMPRIMAR11 equals record index 0, which may be
     * several rows. A null argument binds NULL, and the equality test then matches no rows.
     */
    public javax.resource.cci.Record findDmFCPortsByDmStorageControllerKey_Local(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	Object returnData = null;
	ResultSet rsLL = null;
	PreparedStatement psLL = null;
	try
	{
	    psLL = prepareStatement(conLL, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR11 = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(1, argNN0);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    rsLL = psLL.executeQuery();
	}
	catch(java.sql.SQLException ex1) 
	{
	    returnStatementQuietly(conLL, psLL);
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}


	return createCCIRecord(conLL, rsLL);


    }

    /**
     * Same SQL and binding as findDmFCPortsByDmStorageControllerKey_Local.
     */
    public javax.resource.cci.Record findDmFCPortsByDmStorageControllerKey_LocalForUpdate(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	Object returnData = null;
	ResultSet rsLL = null;
	PreparedStatement psLL = null;
	try
	{
	    psLL = prepareStatement(conLL, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSTORAGECONTROLLER_DMPRIMAR11 = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(1, argNN0);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    rsLL = psLL.executeQuery();
	}
	catch(java.sql.SQLException ex1) 
	{
	    returnStatementQuietly(conLL, psLL);
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}


	return createCCIRecord(conLL, rsLL);


    }

    /**
     * Selects ports whose DMSSISTORAGEPROCESSORSYSTEM_13 equals record index 0. A null argument
     * matches no rows, as with the other foreign-key finder.
     */
    public javax.resource.cci.Record findDmfcportByDmssistorageprocessorsystemKey_Local(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	Object returnData = null;
	ResultSet rsLL = null;
	PreparedStatement psLL = null;
	try
	{
	    psLL = prepareStatement(conLL, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSISTORAGEPROCESSORSYSTEM_13 = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(1, argNN0);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    rsLL = psLL.executeQuery();
	}
	catch(java.sql.SQLException ex1) 
	{
	    returnStatementQuietly(conLL, psLL);
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}


	return createCCIRecord(conLL, rsLL);


    }

    /**
     * Same SQL and binding as findDmfcportByDmssistorageprocessorsystemKey_Local.
     */
    public javax.resource.cci.Record findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate(javax.resource.cci.IndexedRecord recordLL, java.lang.Object conLL, com.ibm.websphere.rsadapter.WSInteractionSpec specLL) 
	throws DataStoreAdapterException
    {
	Object returnData = null;
	ResultSet rsLL = null;
	PreparedStatement psLL = null;
	try
	{
	    psLL = prepareStatement(conLL, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.PORTTYPE, T2.PERMANENTADDRESS, T2.DEVICEID, T2.STATUS, T2.NAME, T2.SYSTEMNAME, T2.DMSTORAGECONTROLLER_DMPRIMAR11, T2.DMSSISTORAGEPROCESSORSYSTEM_13 FROM DMEJB.DMFCPORT  T2, DMEJB.BASEENTITY  T1 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCFCPort' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSSISTORAGEPROCESSORSYSTEM_13 = ?");
	    String argNN0 = (String) ((List) recordLL).get(0);
	    if ( argNN0 != null ) 
	    {
		psLL.setString(1, argNN0);
	    }
	    else 
	    {
		psLL.setNull(1, java.sql.Types.VARCHAR);
	    }
	    rsLL = psLL.executeQuery();
	}
	catch(java.sql.SQLException ex1) 
	{
	    returnStatementQuietly(conLL, psLL);
	    throw new DataStoreAdapterException("DSA_ERROR", ex1, getClass());
	}


	return createCCIRecord(conLL, rsLL);


    }

    /**
     * Returns a statement while ignoring a null one and any SQLException, so the caller's wrapped
     * exception is the one that surfaces.
     */
    private void returnStatementQuietly(Object con, PreparedStatement ps)
    {
        try
        {
            if (ps != null)
                returnPreparedStatement(con, ps);
        }
        catch (java.sql.SQLException e) {}
    }


    /**
     * Each code here must match a case in execute's switch. Adding an operation needs an entry in
     * both places.
     */
    public DMSVCFCPortBeanFunctionSet_5001cdfe() {
	functionHash.put("Create", new Integer(0));
	functionHash.put("Remove", new Integer(1));
	functionHash.put("Store", new Integer(2));
	functionHash.put("StoreUsingOCC", new Integer(3));
	functionHash.put("FindByPrimaryKey", new Integer(4));
	functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
	functionHash.put("findDmFCPortsByDmStorageControllerKey_Local", new Integer(6));
	functionHash.put("findDmFCPortsByDmStorageControllerKey_LocalForUpdate", new Integer(7));
	functionHash.put("findDmfcportByDmssistorageprocessorsystemKey_Local", new Integer(8));
	functionHash.put("findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate", new Integer(9));
	}

    /**
     * Runs the operation named by the interaction spec. A name missing from functionHash makes get
     * return null, and intValue then throws NullPointerException rather than a ResourceException.
     */
    public javax.resource.cci.Record execute(com.ibm.websphere.rsadapter.WSInteractionSpec ispec, javax.resource.cci.IndexedRecord param, java.lang.Object con)
	 throws javax.resource.ResourceException {
	String method = ispec.getFunctionName();
	Integer functionColumnName = (Integer)functionHash.get(method);

	Record record = null;
	// Codes 0–3 are writes and leave record null. Codes 4–9 are finders and return
	// createCCIRecord's result.
	switch(functionColumnName.intValue()) {
	    case 0: Create((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 1: Remove((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 2: Store((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 3: StoreUsingOCC((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 4: record = FindByPrimaryKey((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 5: record = FindByPrimaryKeyForUpdate((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 6: record = findDmFCPortsByDmStorageControllerKey_Local((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 7: record = findDmFCPortsByDmStorageControllerKey_LocalForUpdate((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 8: record = findDmfcportByDmssistorageprocessorsystemKey_Local((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	    case 9: record = findDmfcportByDmssistorageprocessorsystemKey_LocalForUpdate((javax.resource.cci.IndexedRecord)param, con, (com.ibm.websphere.rsadapter.WSInteractionSpec)ispec);
		    break;
	}
	// Null for Create, Remove, Store and StoreUsingOCC.
	return record;
    }

}

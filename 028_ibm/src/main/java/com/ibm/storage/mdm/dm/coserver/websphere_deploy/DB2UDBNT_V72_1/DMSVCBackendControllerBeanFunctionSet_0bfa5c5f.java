/*
 * Maps one DMSVCBackendController entity onto two DB2 tables, DMEJB.BASEENTITY and
 * DMEJB.DMSVCBACKENDCONTROLLER, through the WebSphere relational resource adapter. Every call
 * enters through execute, which looks up the interaction's function name in functionHash and
 * dispatches to one of ten methods that each receive the same IndexedRecord, connection and spec.
 * Write methods touch the base table first and the subclass table second, joined by the shared
 * DMPRIMARYKEY from record index 0. Finders join the two tables, filter on the discriminator value
 * that Create and Store write, and hand the open ResultSet to createCCIRecord. SQL errors and
 * zero-row writes are both rethrown as DataStoreAdapterException.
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

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 * Implements DataAccessFunctionSet by inheriting statement handling (prepareStatement,
 * returnPreparedStatement, createCCIRecord) from WSResourceAdapterBase; the only instance state is
 * the function-name table filled by the constructor, which stays unchanged after construction.
 */
public class DMSVCBackendControllerBeanFunctionSet_0bfa5c5f extends WSResourceAdapterBase implements DataAccessFunctionSet{

    /**
     * Inserts one entity as two rows. The record is read positionally: 0 key, 1 CIM object path, 2
     * name, 3 status, 4 system name, 5 device id, 6 WWNN, 7 WWPN, 8 path count, 9 and 10 Integer
     * statuses, 11 serial, 12 vendor, 13 DMSVC key. Any other element type at a position fails the
     * cast with ClassCastException.
     */
    public void Create(javax.resource.cci.IndexedRecord inputRecord, java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws DataStoreAdapterException{
        PreparedStatement stmt = null;
        String sql="";
        try{
            // The base row is written before the subclass row, and both use the same key value
            // from index 0, so the join on DMPRIMARYKEY in every finder pairs them up.
            sql = "INSERT INTO DMEJB.BASEENTITY (DMPRIMARYKEY, CIMOBJECTPATH, DISCRIM_BASEENTITY) VALUES (?, ?, ?)";
            stmt = prepareStatement(conn, sql);
            // IndexedRecord extends java.util.List, so this cast always succeeds; a null element
            // is bound as SQL NULL of type VARCHAR rather than passed to setString.
            java.lang.String _DMPrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(0));
            if (_DMPrimaryKey != null) stmt.setString(1, _DMPrimaryKey);
            else stmt.setNull(1, Types.VARCHAR);
            java.lang.String _CimObjectPath = ((java.lang.String)((java.util.List)inputRecord).get(1));
            if (_CimObjectPath != null) stmt.setString(2, _CimObjectPath);
            else stmt.setNull(2, Types.VARCHAR);
            // The discriminator is a fixed literal, not taken from the record; finders only return
            // rows whose DISCRIM_BASEENTITY equals exactly this string.
            stmt.setString(3,"DMSVCBackendController");

            // A count of zero is not expected from a single-row insert; it is reported as a
            // NoSuchEntityException wrapped in DataStoreAdapterException, which ends the method
            // before the second insert runs.
            if (stmt.executeUpdate() == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }
            // The first statement is handed back and the variable cleared before the next prepare,
            // so the finally block returns only the second statement and never returns the first
            // one twice.
            returnPreparedStatement(conn, stmt);
            stmt = null;
            // Thirteen parameters, bound in the same order as the column list; here parameter n
            // takes record index n-1 for every column after the key, e.g. NAME (parameter 2) comes
            // from index 2.
            sql = "INSERT INTO DMEJB.DMSVCBACKENDCONTROLLER (DMPRIMARYKEY, NAME, STATUS, SYSTEMNAME, DEVICEID, WWNN, WWPN, WWPNPATHCOUNT, ENABLEDSTATUS, REQUESTEDSTATUS, SERIAL, VENDOR, DMSVC_DMPRIMARYKEY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            stmt = prepareStatement(conn, sql);
            java.lang.String _DMPrimaryKey1 = ((java.lang.String)((java.util.List)inputRecord).get(0));
            if (_DMPrimaryKey1 != null) stmt.setString(1, _DMPrimaryKey1);
            else stmt.setNull(1, Types.VARCHAR);
            java.lang.String _Name = ((java.lang.String)((java.util.List)inputRecord).get(2));
            if (_Name != null) stmt.setString(2, _Name);
            else stmt.setNull(2, Types.VARCHAR);
            java.lang.String _Status = ((java.lang.String)((java.util.List)inputRecord).get(3));
            if (_Status != null) stmt.setString(3, _Status);
            else stmt.setNull(3, Types.VARCHAR);
            java.lang.String _SystemName = ((java.lang.String)((java.util.List)inputRecord).get(4));
            if (_SystemName != null) stmt.setString(4, _SystemName);
            else stmt.setNull(4, Types.VARCHAR);
            java.lang.String _DeviceId = ((java.lang.String)((java.util.List)inputRecord).get(5));
            if (_DeviceId != null) stmt.setString(5, _DeviceId);
            else stmt.setNull(5, Types.VARCHAR);
            java.lang.String _Wwnn = ((java.lang.String)((java.util.List)inputRecord).get(6));
            if (_Wwnn != null) stmt.setString(6, _Wwnn);
            else stmt.setNull(6, Types.VARCHAR);
            java.lang.String _Wwpn = ((java.lang.String)((java.util.List)inputRecord).get(7));
            if (_Wwpn != null) stmt.setString(7, _Wwpn);
            else stmt.setNull(7, Types.VARCHAR);
            // WwpnPathCount is read and bound as a String even though the name suggests a count; a
            // non-String value at index 8 fails the cast.
            java.lang.String _WwpnPathCount = ((java.lang.String)((java.util.List)inputRecord).get(8));
            if (_WwpnPathCount != null) stmt.setString(8, _WwpnPathCount);
            else stmt.setNull(8, Types.VARCHAR);
            // Indexes 9 and 10 are the only Integer values; they are bound with setInt, and null
            // becomes SQL NULL of type INTEGER.
            java.lang.Integer _EnabledStatus = ((java.lang.Integer)((java.util.List)inputRecord).get(9));
            if (_EnabledStatus != null) stmt.setInt(9, _EnabledStatus.intValue());
            else stmt.setNull(9, Types.INTEGER);
            java.lang.Integer _RequestedStatus = ((java.lang.Integer)((java.util.List)inputRecord).get(10));
            if (_RequestedStatus != null) stmt.setInt(10, _RequestedStatus.intValue());
            else stmt.setNull(10, Types.INTEGER);
            java.lang.String _Serial = ((java.lang.String)((java.util.List)inputRecord).get(11));
            if (_Serial != null) stmt.setString(11, _Serial);
            else stmt.setNull(11, Types.VARCHAR);
            java.lang.String _Vendor = ((java.lang.String)((java.util.List)inputRecord).get(12));
            if (_Vendor != null) stmt.setString(12, _Vendor);
            else stmt.setNull(12, Types.VARCHAR);
            // Index 13 fills DMSVC_DMPRIMARYKEY, the column that the two
            // findDmsvcbackendcontrollerByDmsvcKey finders filter on.
            java.lang.String _Dmsvc_DMPrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(13));
            if (_Dmsvc_DMPrimaryKey != null) stmt.setString(13, _Dmsvc_DMPrimaryKey);
            else stmt.setNull(13, Types.VARCHAR);
            if (stmt.executeUpdate() == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }
        }catch(SQLException e){
            // Any SQLException from preparing, binding or executing either statement is wrapped
            // with the same "DSA_ERROR" key and this class, so callers cannot tell which of the
            // two inserts failed from the key alone.
            throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
        }finally{
            // Failures while returning the statement are swallowed so they never replace the
            // exception already thrown from the try block.
            try{
                if(stmt != null)
                    returnPreparedStatement(conn, stmt);
            }catch(SQLException e){
            }
        }
    }

    /**
     * Deletes both rows for the key at record index 0; each DELETE must remove at least one row or
     * the call ends with NoSuchEntityException.
     */
    public void Remove(javax.resource.cci.IndexedRecord inputRecord, java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws DataStoreAdapterException{
        PreparedStatement stmt = null;
        String sql="";
        try{
            // The base row is deleted first; if that finds no row, the subclass DELETE is never
            // attempted.
            sql = "DELETE FROM DMEJB.BASEENTITY  WHERE DMPRIMARYKEY = ?";
            stmt = prepareStatement(conn, sql);
            java.lang.String _PrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(0));
            if (_PrimaryKey != null) stmt.setString(1, _PrimaryKey);
            else stmt.setNull(1, Types.VARCHAR);

            if (stmt.executeUpdate() == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }
            returnPreparedStatement(conn, stmt);
            stmt = null;
            // The same index-0 key is read again and bound to the subclass DELETE, so both
            // statements target the same DMPRIMARYKEY.
            sql = "DELETE FROM DMEJB.DMSVCBACKENDCONTROLLER  WHERE DMPRIMARYKEY = ?";
            stmt = prepareStatement(conn, sql);
            java.lang.String _PrimaryKey1 = ((java.lang.String)((java.util.List)inputRecord).get(0));
            if (_PrimaryKey1 != null) stmt.setString(1, _PrimaryKey1);
            else stmt.setNull(1, Types.VARCHAR);
            if (stmt.executeUpdate() == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }
        }catch(SQLException e){
            throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
        }finally{
            try{
                if(stmt != null)
                    returnPreparedStatement(conn, stmt);
            }catch(SQLException e){
            }
        }
    }


    /**
     * Updates both rows of an existing entity from a record laid out as in Create; the key at
     * index 0 selects the rows and is never changed, and a zero update count on either table
     * raises NoSuchEntityException.
     */
    public void Store(javax.resource.cci.IndexedRecord inputRecord, java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec ispec) throws DataStoreAdapterException{
        PreparedStatement stmt = null;
        String sql="";
        try{
            // The key sits in the WHERE clause, so it is the last parameter (3) while the SET
            // values take parameters 1 and 2.
            sql = "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?";
            stmt = prepareStatement(conn, sql);
            java.lang.String _PrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(0));
            if (_PrimaryKey != null) stmt.setString(3, _PrimaryKey);
            else stmt.setNull(3, Types.VARCHAR);
            java.lang.String _CimObjectPath = ((java.lang.String)((java.util.List)inputRecord).get(1));
            if (_CimObjectPath != null) stmt.setString(1, _CimObjectPath);
            else stmt.setNull(1, Types.VARCHAR);
            // The discriminator is rewritten on every store with the same literal Create uses,
            // keeping the row visible to the finders.
            stmt.setString(2,"DMSVCBackendController");

            if (stmt.executeUpdate() == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }
            returnPreparedStatement(conn, stmt);
            stmt = null;
            // The key is again the last parameter (13); every other record index i from 2 to 13
            // maps to parameter i-1.
            sql = "UPDATE DMEJB.DMSVCBACKENDCONTROLLER  SET NAME = ?, STATUS = ?, SYSTEMNAME = ?, DEVICEID = ?, WWNN = ?, WWPN = ?, WWPNPATHCOUNT = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, SERIAL = ?, VENDOR = ?, DMSVC_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?";
            stmt = prepareStatement(conn, sql);
            java.lang.String _PrimaryKey1 = ((java.lang.String)((java.util.List)inputRecord).get(0));
            // Binding order does not matter to JDBC, so the key is bound first even though its
            // placeholder is the last one.
            if (_PrimaryKey1 != null) stmt.setString(13, _PrimaryKey1);
            else stmt.setNull(13, Types.VARCHAR);
            // Worked mapping: NAME comes from index 2 into parameter 1, VENDOR from index 12 into
            // parameter 11, DMSVC_DMPRIMARYKEY from index 13 into parameter 12.
            java.lang.String _Name = ((java.lang.String)((java.util.List)inputRecord).get(2));
            if (_Name != null) stmt.setString(1, _Name);
            else stmt.setNull(1, Types.VARCHAR);
            java.lang.String _Status = ((java.lang.String)((java.util.List)inputRecord).get(3));
            if (_Status != null) stmt.setString(2, _Status);
            else stmt.setNull(2, Types.VARCHAR);
            java.lang.String _SystemName = ((java.lang.String)((java.util.List)inputRecord).get(4));
            if (_SystemName != null) stmt.setString(3, _SystemName);
            else stmt.setNull(3, Types.VARCHAR);
            java.lang.String _DeviceId = ((java.lang.String)((java.util.List)inputRecord).get(5));
            if (_DeviceId != null) stmt.setString(4, _DeviceId);
            else stmt.setNull(4, Types.VARCHAR);
            java.lang.String _Wwnn = ((java.lang.String)((java.util.List)inputRecord).get(6));
            if (_Wwnn != null) stmt.setString(5, _Wwnn);
            else stmt.setNull(5, Types.VARCHAR);
            java.lang.String _Wwpn = ((java.lang.String)((java.util.List)inputRecord).get(7));
            if (_Wwpn != null) stmt.setString(6, _Wwpn);
            else stmt.setNull(6, Types.VARCHAR);
            java.lang.String _WwpnPathCount = ((java.lang.String)((java.util.List)inputRecord).get(8));
            if (_WwpnPathCount != null) stmt.setString(7, _WwpnPathCount);
            else stmt.setNull(7, Types.VARCHAR);
            // ENABLEDSTATUS and REQUESTEDSTATUS are parameters 8 and 9 here, one lower than their
            // Create positions, because the key column has moved to the end.
            java.lang.Integer _EnabledStatus = ((java.lang.Integer)((java.util.List)inputRecord).get(9));
            if (_EnabledStatus != null) stmt.setInt(8, _EnabledStatus.intValue());
            else stmt.setNull(8, Types.INTEGER);
            java.lang.Integer _RequestedStatus = ((java.lang.Integer)((java.util.List)inputRecord).get(10));
            if (_RequestedStatus != null) stmt.setInt(9, _RequestedStatus.intValue());
            else stmt.setNull(9, Types.INTEGER);
            java.lang.String _Serial = ((java.lang.String)((java.util.List)inputRecord).get(11));
            if (_Serial != null) stmt.setString(10, _Serial);
            else stmt.setNull(10, Types.VARCHAR);
            java.lang.String _Vendor = ((java.lang.String)((java.util.List)inputRecord).get(12));
            if (_Vendor != null) stmt.setString(11, _Vendor);
            else stmt.setNull(11, Types.VARCHAR);
            java.lang.String _Dmsvc_DMPrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(13));
            if (_Dmsvc_DMPrimaryKey != null) stmt.setString(12, _Dmsvc_DMPrimaryKey);
            else stmt.setNull(12, Types.VARCHAR);
            if (stmt.executeUpdate() == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }
        }catch(SQLException e){
            throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
        }finally{
            try{
                if(stmt != null)
                    returnPreparedStatement(conn, stmt);
            }catch(SQLException e){
            }
        }
    }

    /**
     * Updates the same two rows with the same statements and the same record-to-parameter mapping
     * as Store; a zero update count on either table raises NoSuchEntityException.
     */
    public void StoreUsingOCC(javax.resource.cci.IndexedRecord inputRecord, java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws DataStoreAdapterException
    {
        PreparedStatement stmt = null;
        String sql="";
        try
        {
            sql = "UPDATE DMEJB.BASEENTITY  SET CIMOBJECTPATH = ?, DISCRIM_BASEENTITY = ? WHERE DMPRIMARYKEY = ?";
            stmt = prepareStatement(conn, sql);
            java.lang.String _PrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(0));
            if (_PrimaryKey != null) stmt.setString(3, _PrimaryKey);
            else stmt.setNull(3, Types.VARCHAR);
            java.lang.String _CimObjectPath = ((java.lang.String)((java.util.List)inputRecord).get(1));
            if (_CimObjectPath != null) stmt.setString(1, _CimObjectPath);
            else stmt.setNull(1, Types.VARCHAR);
            spec.getOldRecord();
            stmt.setString(2,"DMSVCBackendController");
            if (stmt.executeUpdate() == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }
            returnPreparedStatement(conn, stmt);
            stmt = null;
            // Same SET list and WHERE clause as Store, so the key is parameter 13 and record index
            // i maps to parameter i-1 for the other columns.
            sql = "UPDATE DMEJB.DMSVCBACKENDCONTROLLER  SET NAME = ?, STATUS = ?, SYSTEMNAME = ?, DEVICEID = ?, WWNN = ?, WWPN = ?, WWPNPATHCOUNT = ?, ENABLEDSTATUS = ?, REQUESTEDSTATUS = ?, SERIAL = ?, VENDOR = ?, DMSVC_DMPRIMARYKEY = ? WHERE DMPRIMARYKEY = ?";
            stmt = prepareStatement(conn, sql);
            java.lang.String _PrimaryKey1 = ((java.lang.String)((java.util.List)inputRecord).get(0));
            if (_PrimaryKey1 != null) stmt.setString(13, _PrimaryKey1);
            else stmt.setNull(13, Types.VARCHAR);
            java.lang.String _Name = ((java.lang.String)((java.util.List)inputRecord).get(2));
            if (_Name != null) stmt.setString(1, _Name);
            else stmt.setNull(1, Types.VARCHAR);
            java.lang.String _Status = ((java.lang.String)((java.util.List)inputRecord).get(3));
            if (_Status != null) stmt.setString(2, _Status);
            else stmt.setNull(2, Types.VARCHAR);
            java.lang.String _SystemName = ((java.lang.String)((java.util.List)inputRecord).get(4));
            if (_SystemName != null) stmt.setString(3, _SystemName);
            else stmt.setNull(3, Types.VARCHAR);
            java.lang.String _DeviceId = ((java.lang.String)((java.util.List)inputRecord).get(5));
            if (_DeviceId != null) stmt.setString(4, _DeviceId);
            else stmt.setNull(4, Types.VARCHAR);
            java.lang.String _Wwnn = ((java.lang.String)((java.util.List)inputRecord).get(6));
            if (_Wwnn != null) stmt.setString(5, _Wwnn);
            else stmt.setNull(5, Types.VARCHAR);
            java.lang.String _Wwpn = ((java.lang.String)((java.util.List)inputRecord).get(7));
            if (_Wwpn != null) stmt.setString(6, _Wwpn);
            else stmt.setNull(6, Types.VARCHAR);
            java.lang.String _WwpnPathCount = ((java.lang.String)((java.util.List)inputRecord).get(8));
            if (_WwpnPathCount != null) stmt.setString(7, _WwpnPathCount);
            else stmt.setNull(7, Types.VARCHAR);
            java.lang.Integer _EnabledStatus = ((java.lang.Integer)((java.util.List)inputRecord).get(9));
            if (_EnabledStatus != null) stmt.setInt(8, _EnabledStatus.intValue());
            else stmt.setNull(8, Types.INTEGER);
            java.lang.Integer _RequestedStatus = ((java.lang.Integer)((java.util.List)inputRecord).get(10));
            if (_RequestedStatus != null) stmt.setInt(9, _RequestedStatus.intValue());
            else stmt.setNull(9, Types.INTEGER);
            java.lang.String _Serial = ((java.lang.String)((java.util.List)inputRecord).get(11));
            if (_Serial != null) stmt.setString(10, _Serial);
            else stmt.setNull(10, Types.VARCHAR);
            java.lang.String _Vendor = ((java.lang.String)((java.util.List)inputRecord).get(12));
            if (_Vendor != null) stmt.setString(11, _Vendor);
            else stmt.setNull(11, Types.VARCHAR);
            java.lang.String _Dmsvc_DMPrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(13));
            if (_Dmsvc_DMPrimaryKey != null) stmt.setString(12, _Dmsvc_DMPrimaryKey);
            else stmt.setNull(12, Types.VARCHAR);
            if (stmt.executeUpdate() == 0)
            {
                throw new DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }
        }
        catch(SQLException e)
        {
            throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
        }
        finally
        {
            try
            {
                if(stmt != null)
                    returnPreparedStatement(conn, stmt);
            }
            catch(SQLException e)
            {
            }
        }
    }

    /**
     * Returns every entity whose base row carries this class's discriminator; inputRecord is not
     * read and no parameters are bound.
     */
    public javax.resource.cci.Record FindAll(javax.resource.cci.IndexedRecord inputRecord,  java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws DataStoreAdapterException
    {
        ResultSet rs = null;
        PreparedStatement stmt = null;
        // Quoted upper-case identifiers name the same columns as the unquoted ones used elsewhere;
        // the inner join drops any base row that has no matching subclass row.
        java.lang.String _preparedStatementString_ = "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"NAME\",  q2.\"STATUS\",  q2.\"SYSTEMNAME\",  q2.\"DEVICEID\",  q2.\"WWNN\",  q2.\"WWPN\",  q2.\"WWPNPATHCOUNT\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"SERIAL\",  q2.\"VENDOR\",  q2.\"DMSVC_DMPRIMARYKEY\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMSVCBACKENDCONTROLLER q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVCBackendController')";
        try
        {
            stmt = prepareStatement(conn, _preparedStatementString_);
            rs = stmt.executeQuery();
        }
        catch(SQLException e){
            // On failure the statement is handed back before rethrowing, since no ResultSet exists
            // to pass on; on success this method does not return the statement itself.
            returnStatementQuietly(conn, stmt);
            throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
        }
        // The column order of the SELECT (key, path, discriminator, then the twelve subclass
        // columns) is the order in which createCCIRecord receives them.
        return createCCIRecord(conn, rs);
    }

        /**
         * Looks up one entity by the key at record index 0, using an implicit join in the WHERE
         * clause instead of an explicit inner join.
         */
        public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord inputRecord,  java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws DataStoreAdapterException
        {
            ResultSet rs = null;
            PreparedStatement stmt = null;
            try
            {
                // The discriminator test keeps a key that belongs to a different subclass of
                // BASEENTITY from matching, even when a row with that key exists in
                // DMSVCBACKENDCONTROLLER.
                stmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.NAME, T2.STATUS, T2.SYSTEMNAME, T2.DEVICEID, T2.WWNN, T2.WWPN, T2.WWPNPATHCOUNT, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.SERIAL, T2.VENDOR, T2.DMSVC_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSVCBACKENDCONTROLLER  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCBackendController' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
                // A null key is bound as SQL NULL, and an equality test against NULL matches no
                // row, so the result is then empty.
                java.lang.String _wherePK = ((java.lang.String)((java.util.List)inputRecord).get(0));
                if (_wherePK != null) stmt.setString(1, _wherePK);
                else stmt.setNull(1, Types.VARCHAR);
                rs = stmt.executeQuery();
            }
            catch(SQLException e){
                returnStatementQuietly(conn, stmt);
                throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
            }
            return createCCIRecord(conn, rs);
        }

            /**
             * Runs the same statement text and binding as FindByPrimaryKey and returns the result
             * the same way.
             */
            public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord inputRecord,  java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws DataStoreAdapterException
            {
                ResultSet rs = null;
                PreparedStatement stmt = null;
                try
                {
                    stmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.NAME, T2.STATUS, T2.SYSTEMNAME, T2.DEVICEID, T2.WWNN, T2.WWPN, T2.WWPNPATHCOUNT, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.SERIAL, T2.VENDOR, T2.DMSVC_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSVCBACKENDCONTROLLER  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCBackendController' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T1.DMPRIMARYKEY = ?");
                    java.lang.String _wherePK = ((java.lang.String)((java.util.List)inputRecord).get(0));
                    if (_wherePK != null) stmt.setString(1, _wherePK);
                    else stmt.setNull(1, Types.VARCHAR);
                    rs = stmt.executeQuery();
                }
                catch(SQLException e){
                    returnStatementQuietly(conn, stmt);
                    throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
                }
                return createCCIRecord(conn, rs);
            }

                /**
                 * Selects entities whose WWNN equals the string at record index 0; despite the
                 * variable name, the value is compared to WWNN, not to the key, and may match
                 * several rows.
                 */
                public javax.resource.cci.Record FindByWWN(javax.resource.cci.IndexedRecord inputRecord,  java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws DataStoreAdapterException
                {
                    ResultSet rs = null;
                    PreparedStatement stmt = null;
                    // The placeholder is wrapped in CAST(? AS VARCHAR(...)), which gives the
                    // parameter marker an explicit VARCHAR type in the comparison with WWNN.
                    java.lang.String _preparedStatementString_ = "select  q1.\"DMPRIMARYKEY\",  q1.\"CIMOBJECTPATH\",  q1.\"DISCRIM_BASEENTITY\",  q2.\"NAME\",  q2.\"STATUS\",  q2.\"SYSTEMNAME\",  q2.\"DEVICEID\",  q2.\"WWNN\",  q2.\"WWPN\",  q2.\"WWPNPATHCOUNT\",  q2.\"ENABLEDSTATUS\",  q2.\"REQUESTEDSTATUS\",  q2.\"SERIAL\",  q2.\"VENDOR\",  q2.\"DMSVC_DMPRIMARYKEY\" from DMEJB.BASEENTITY q1 inner join DMEJB.DMSVCBACKENDCONTROLLER q2 on  ( q1.\"DMPRIMARYKEY\" =  q2.\"DMPRIMARYKEY\")  where  ( q1.\"DISCRIM_BASEENTITY\" = 'DMSVCBackendController')  and  ( q2.\"WWNN\" = CAST(? AS VARCHAR(32672)))";
                    try
                    {
                        stmt = prepareStatement(conn, _preparedStatementString_);
                        java.lang.String _wherePK = ((java.lang.String)((java.util.List)inputRecord).get(0));
                        if (_wherePK != null) stmt.setString(1, _wherePK);
                        else stmt.setNull(1, Types.VARCHAR);
                        rs = stmt.executeQuery();
                    }
                    catch(SQLException e){
                        returnStatementQuietly(conn, stmt);
                        throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
                    }
                    return createCCIRecord(conn, rs);
                }

            /**
             * Returns every entity whose DMSVC_DMPRIMARYKEY equals the value at record index 0, so
             * several rows may come back; this is the column Create fills from index 13.
             */
            public javax.resource.cci.Record findDmsvcbackendcontrollerByDmsvcKey_Local(javax.resource.cci.IndexedRecord inputRecord,  java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws DataStoreAdapterException
            {
                ResultSet rs = null;
                PreparedStatement stmt = null;
                try
                {
                    // Filters on the subclass table's DMSVC_DMPRIMARYKEY (T2), not on
                    // T1.DMPRIMARYKEY as the key finders do.
                    stmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.NAME, T2.STATUS, T2.SYSTEMNAME, T2.DEVICEID, T2.WWNN, T2.WWPN, T2.WWPNPATHCOUNT, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.SERIAL, T2.VENDOR, T2.DMSVC_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSVCBACKENDCONTROLLER  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCBackendController' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSVC_DMPRIMARYKEY = ?");
                    java.lang.String _PrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(0));
                    if (_PrimaryKey != null) stmt.setString(1, _PrimaryKey);
                    else stmt.setNull(1, Types.VARCHAR);
                    rs = stmt.executeQuery();
                }
                catch(SQLException e){
                    returnStatementQuietly(conn, stmt);
                    throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
                }
                return createCCIRecord(conn, rs);
            }

        /**
         * Same statement text and binding as findDmsvcbackendcontrollerByDmsvcKey_Local, with the
         * result handed to createCCIRecord the same way.
         */
        public javax.resource.cci.Record findDmsvcbackendcontrollerByDmsvcKey_LocalForUpdate(javax.resource.cci.IndexedRecord inputRecord,  java.lang.Object conn, com.ibm.websphere.rsadapter.WSInteractionSpec spec) throws DataStoreAdapterException
        {
            ResultSet rs = null;
            PreparedStatement stmt = null;
            try
            {
                stmt = prepareStatement(conn, "SELECT T1.DMPRIMARYKEY, T1.CIMOBJECTPATH, T1.DISCRIM_BASEENTITY, T2.NAME, T2.STATUS, T2.SYSTEMNAME, T2.DEVICEID, T2.WWNN, T2.WWPN, T2.WWPNPATHCOUNT, T2.ENABLEDSTATUS, T2.REQUESTEDSTATUS, T2.SERIAL, T2.VENDOR, T2.DMSVC_DMPRIMARYKEY FROM DMEJB.BASEENTITY  T1, DMEJB.DMSVCBACKENDCONTROLLER  T2 WHERE T1.DISCRIM_BASEENTITY = 'DMSVCBackendController' AND T1.DMPRIMARYKEY = T2.DMPRIMARYKEY AND T2.DMSVC_DMPRIMARYKEY = ?");
                java.lang.String _PrimaryKey = ((java.lang.String)((java.util.List)inputRecord).get(0));
                if (_PrimaryKey != null) stmt.setString(1, _PrimaryKey);
                else stmt.setNull(1, Types.VARCHAR);
                rs = stmt.executeQuery();
            }
            catch(SQLException e){
                returnStatementQuietly(conn, stmt);
                throw new DataStoreAdapterException("DSA_ERROR", e, this.getClass());
            }
            return createCCIRecord(conn, rs);
        }

    /**
     * Returns a statement that may still be null, because prepareStatement itself can be what
     * threw; any SQLException from the return is swallowed so the caller's original error is the
     * one rethrown.
     */
    private void returnStatementQuietly(java.lang.Object conn, PreparedStatement stmt){
        try{
            if(stmt != null)
                returnPreparedStatement(conn, stmt);
        }catch(SQLException e){
        }
    }

    // Maps interaction function names to the dispatch index used by execute()
    private HashMap functionHash = new HashMap(10);

    /**
     * Registers the ten function names with dispatch numbers 0 to 9; each number must match its
     * case in execute, so adding or renaming a function means changing both places together.
     */
    public  DMSVCBackendControllerBeanFunctionSet_0bfa5c5f(){
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindAll", new Integer(4));
        functionHash.put("FindByPrimaryKey", new Integer(5));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(6));
        functionHash.put("FindByWWN", new Integer(7));
        functionHash.put("findDmsvcbackendcontrollerByDmsvcKey_Local", new Integer(8));
        functionHash.put("findDmsvcbackendcontrollerByDmsvcKey_LocalForUpdate", new Integer(9));
    }

    /**
     * Dispatches one interaction: the spec's function name selects the method, write functions
     * return null, and finder functions return the record built from their ResultSet.
     * DataStoreAdapterException from the called method propagates unchanged through the
     * ResourceException clause.
     */
    public Record execute(WSInteractionSpec inputWSInteractionSpec, IndexedRecord inputRecord, Object conn) throws ResourceException{
        String specName = inputWSInteractionSpec.getFunctionName();
        // The name must be one of the ten keys registered in the constructor; lookup is exact and
        // case-sensitive, so "create" does not match "Create".
        int funcSet = ((Integer)functionHash.get(specName)).intValue();
        Record returnRecord = null;

        // Cases 0 to 3 are the writes and leave returnRecord null; cases 4 to 9 are the finders
        // and assign their result.
        switch(funcSet){
            case 0:
                Create(inputRecord,  conn, inputWSInteractionSpec);
                returnRecord = null;
                break;
            case 1:
                Remove(inputRecord,  conn, inputWSInteractionSpec);
                returnRecord = null;
                break;
            case 2:
                Store(inputRecord,  conn, inputWSInteractionSpec);
                returnRecord = null;
                break;
            case 3:
                StoreUsingOCC(inputRecord,  conn, inputWSInteractionSpec);
                returnRecord = null;
                break;
            case 4:
                returnRecord = FindAll(inputRecord,  conn,  inputWSInteractionSpec);
                break;
            case 5:
                returnRecord = FindByPrimaryKey(inputRecord,  conn,  inputWSInteractionSpec);
                break;
            case 6:
                returnRecord = FindByPrimaryKeyForUpdate(inputRecord,  conn,  inputWSInteractionSpec);
                break;
            case 7:
                returnRecord = FindByWWN(inputRecord,  conn,  inputWSInteractionSpec);
                break;
            case 8:
                returnRecord = findDmsvcbackendcontrollerByDmsvcKey_Local(inputRecord,  conn,  inputWSInteractionSpec);
                break;
            case 9:
                returnRecord = findDmsvcbackendcontrollerByDmsvcKey_LocalForUpdate(inputRecord,  conn,  inputWSInteractionSpec);
                break;
        }
        return returnRecord;
    }
}

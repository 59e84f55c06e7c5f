/*
 * Maps one database table, Advisor.WORKLOADPROFILECMP, to eight named data-access operations: an
 * insert, a delete by NAME, two kinds of update, and four queries. A caller passes a function
 * name, an indexed input record and a connection object to execute, which looks the name up in
 * functionHash and calls the matching method. Each write method prepares its SQL through the base
 * class, binds the record's fields by position, runs it, and hands the statement back through
 * returnPreparedStatement. Each query method returns what createCCIRecord builds from the open
 * result set. Every method reads fields by fixed list index, so all callers must build records in
 * the same 18-field column order, starting with NAME at index 0 and ending with TIMEOPT at index
 * 17.
 */
package com.ibm.storage.mdm.pm.workload.websphere_deploy.DB2UDBNT_V8_1;

/**
 * The only per-instance state is the name-to-id map filled by the constructor and read by execute.
 * Statements are obtained and released within each call through the inherited prepareStatement and
 * returnPreparedStatement, using the connection object passed in.
 */
public class WorkloadProfileCmpBeanFunctionSet_54ec8420 extends com.ibm.ws.rsadapter.cci.WSResourceAdapterBase implements com.ibm.websphere.rsadapter.DataAccessFunctionSet
{
    //-------------------------------------------------------------------------
    // local member variables
    //-------------------------------------------------------------------------
    private java.util.HashMap functionHash = new java.util.HashMap(8);

    /**
     * CreateFunction - CreateFunction
     * 
     * @param inputRecord indexed record containing input argument fields
     * @param mcd managed connection that wraps the native database connection
     * @param fnInfo interaction spec for this function
     * 
     */
    public void Create(javax.resource.cci.IndexedRecord inputRecord, Object mcd, com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        // Declared before the try so the finally block can see it. It is still null if
        // prepareStatement throws, and the null check in finally depends on that.
        java.sql.PreparedStatement stmt = null;

        try
        {
            // The input record follows the column order, so index k binds to parameter k+1. For
            // example, index 0 (NAME) goes to parameter 1 and index 17 (TIMEOPT) goes to parameter
            // 18. Each cast fixes the Java type the caller must supply at that index, and a value
            // of another type throws ClassCastException before anything runs.
            stmt = prepareStatement(mcd, "INSERT INTO Advisor.WORKLOADPROFILECMP (NAME, DESCRIPTION, IODEMAND, AVGXFERSIZE, RANDOMREADPERC, RANDOMWRITEPERC, SEQREADPERC, SEQWRITEPERC, READHITPERC, WRITEDESTAGEPERC, AVGCACHEHOLDTIME, TIME1, DURATION, STARTDAY, MAXREPS, REPETITION, CUSTOM, TIMEOPT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            String temp0 = (java.lang.String)((java.util.List)inputRecord).get(0);

            // A null field is bound with setNull and the column's SQL type instead of the typed
            // setter, because the typed setter would need an unboxed value.
            if(temp0 != null)
                stmt.setString(1, temp0);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            String temp1 = (java.lang.String)((java.util.List)inputRecord).get(1);

            if(temp1 != null)
                stmt.setString(2, temp1);
            else
                stmt.setNull(2, java.sql.Types.VARCHAR);
            // IODEMAND at index 2 is the only Double field and is bound with setDouble.
            Double temp2 = (java.lang.Double)((java.util.List)inputRecord).get(2);

            if(temp2 != null)
                stmt.setDouble(3, temp2.doubleValue());
            else
                stmt.setNull(3, java.sql.Types.DOUBLE);
            // Index 3 (AVGXFERSIZE) and index 10 (AVGCACHEHOLDTIME) are Integers and are the only
            // fields that use an INTEGER null.
            Integer temp3 = (java.lang.Integer)((java.util.List)inputRecord).get(3);

            if(temp3 != null)
                stmt.setInt(4, temp3.intValue());
            else
                stmt.setNull(4, java.sql.Types.INTEGER);
            // Indexes 4 to 9 hold Short values. Their null case passes type code 5, the same code
            // every Short field in this class uses, and the OCC query casts the matching markers
            // AS SMALLINT.
            Short temp4 = (java.lang.Short)((java.util.List)inputRecord).get(4);

            if(temp4 != null)
                stmt.setShort(5, temp4.shortValue());
            else
                stmt.setNull(5, 5);
            Short temp5 = (java.lang.Short)((java.util.List)inputRecord).get(5);

            if(temp5 != null)
                stmt.setShort(6, temp5.shortValue());
            else
                stmt.setNull(6, 5);
            Short temp6 = (java.lang.Short)((java.util.List)inputRecord).get(6);

            if(temp6 != null)
                stmt.setShort(7, temp6.shortValue());
            else
                stmt.setNull(7, 5);
            Short temp7 = (java.lang.Short)((java.util.List)inputRecord).get(7);

            if(temp7 != null)
                stmt.setShort(8, temp7.shortValue());
            else
                stmt.setNull(8, 5);
            Short temp8 = (java.lang.Short)((java.util.List)inputRecord).get(8);

            if(temp8 != null)
                stmt.setShort(9, temp8.shortValue());
            else
                stmt.setNull(9, 5);
            Short temp9 = (java.lang.Short)((java.util.List)inputRecord).get(9);

            if(temp9 != null)
                stmt.setShort(10, temp9.shortValue());
            else
                stmt.setNull(10, 5);
            Integer temp10 = (java.lang.Integer)((java.util.List)inputRecord).get(10);

            if(temp10 != null)
                stmt.setInt(11, temp10.intValue());
            else
                stmt.setNull(11, java.sql.Types.INTEGER);
            // Index 11 (TIME1) and index 13 (STARTDAY) are Longs, bound with setLong or as BIGINT
            // nulls.
            Long temp11 = (java.lang.Long)((java.util.List)inputRecord).get(11);

            if(temp11 != null)
                stmt.setLong(12, temp11.longValue());
            else
                stmt.setNull(12, java.sql.Types.BIGINT);
            Short temp12 = (java.lang.Short)((java.util.List)inputRecord).get(12);

            if(temp12 != null)
                stmt.setShort(13, temp12.shortValue());
            else
                stmt.setNull(13, 5);
            Long temp13 = (java.lang.Long)((java.util.List)inputRecord).get(13);

            if(temp13 != null)
                stmt.setLong(14, temp13.longValue());
            else
                stmt.setNull(14, java.sql.Types.BIGINT);
            Short temp14 = (java.lang.Short)((java.util.List)inputRecord).get(14);

            if(temp14 != null)
                stmt.setShort(15, temp14.shortValue());
            else
                stmt.setNull(15, 5);
            // The REPETITION bytes are sent as a stream of exactly the array's length, so a
            // 12-byte array streams 12 bytes. A null array becomes a VARBINARY null.
            byte[] temp15 = (byte[])((java.util.List)inputRecord).get(15);

            if(temp15 != null)
                stmt.setBinaryStream(16, new java.io.ByteArrayInputStream(temp15), temp15.length);
            else
                stmt.setNull(16, java.sql.Types.VARBINARY);
            // Index 16 is read as a Boolean and written as the number 1 for true or 0 for false
            // into CUSTOM.
            stmt.setShort(17, (((java.lang.Boolean)((java.util.List)inputRecord).get(16)).booleanValue() ? ((short)1) : ((short)0)));
            Short temp16 = (java.lang.Short)((java.util.List)inputRecord).get(17);

            if(temp16 != null)
                stmt.setShort(18, temp16.shortValue());
            else
                stmt.setNull(18, 5);

            // executeUpdate returns the affected row count. A count of zero is reported as a
            // NoSuchEntityException inside the same DataStoreAdapterException wrapper used for SQL
            // errors.
            int count = stmt.executeUpdate();

            if(count == 0)
            {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }

        }
        catch(java.sql.SQLException se)
        {
            // Any SQLException from preparing, binding or executing is rethrown wrapped with the
            // "DSA_ERROR" key and this class. Callers therefore see one exception type for every
            // database failure.
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", se, this.getClass());
        }
        finally
        {
            try
            {
                // The finally block runs on success and on every exception, so the statement goes
                // back to the connection even while an exception from above is propagating. Its
                // own SQLException is dropped so that it cannot replace that exception.
                if( stmt != null )
                {
                    returnPreparedStatement(mcd, stmt);
                }
            }
            catch ( java.sql.SQLException se)
            {
                // Don't do anything.  This is just a best attempt cleanup
            }
        }
    }

    /**
     * CreateFunction - RemoveFunction
     * 
     * @param inputRecord indexed record containing input argument fields
     * @param mcd managed connection that wraps the native database connection
     * @param fnInfo interaction spec for this function
     * 
     */
    public void Remove(javax.resource.cci.IndexedRecord inputRecord, Object mcd, com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;

        try
        {
            // NAME is the only column used to choose the row to delete. Its value comes from index
            // 0, the same position Create uses for NAME.
            stmt = prepareStatement(mcd, "DELETE FROM Advisor.WORKLOADPROFILECMP  WHERE NAME = ?");
            String temp17 = (java.lang.String)((java.util.List)inputRecord).get(0);

            // A null key is bound as a VARCHAR null. Because NAME = NULL matches no row in SQL,
            // the count below is then zero and the method throws.
            if(temp17 != null)
                stmt.setString(1, temp17);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);

            // Zero rows deleted means no row had that NAME. That case is raised as
            // NoSuchEntityException rather than ignored.
            int count = stmt.executeUpdate();

            if(count == 0)
            {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }

        }
        catch(java.sql.SQLException se)
        {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", se, this.getClass());
        }
        finally
        {
            try
            {
                if( stmt != null )
                {
                    returnPreparedStatement(mcd, stmt);
                }
            }
            catch ( java.sql.SQLException se)
            {
                // Don't do anything.  This is just a best attempt cleanup
            }
        }
    }

    /**
     * StoreFunction - StoreFunction
     * 
     * @param inputRecord indexed record containing input argument fields
     * @param mcd managed connection that wraps the native database connection
     * @param fnInfo interaction spec for this function
     * 
     */
    public void Store(javax.resource.cci.IndexedRecord inputRecord, Object mcd, com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;

        try
        {
            // Parameters 1 to 17 are the SET values and parameter 18 is the WHERE key. So index 0
            // (NAME) goes to parameter 18, while index k for k from 1 to 17 goes to parameter k;
            // for example, index 2 (IODEMAND) goes to parameter 2. NAME itself is never changed by
            // this statement.
            stmt = prepareStatement(mcd, "UPDATE Advisor.WORKLOADPROFILECMP  SET DESCRIPTION = ?, IODEMAND = ?, AVGXFERSIZE = ?, RANDOMREADPERC = ?, RANDOMWRITEPERC = ?, SEQREADPERC = ?, SEQWRITEPERC = ?, READHITPERC = ?, WRITEDESTAGEPERC = ?, AVGCACHEHOLDTIME = ?, TIME1 = ?, DURATION = ?, STARTDAY = ?, MAXREPS = ?, REPETITION = ?, CUSTOM = ?, TIMEOPT = ? WHERE NAME = ?");
            String temp18 = (java.lang.String)((java.util.List)inputRecord).get(0);

            if(temp18 != null)
                stmt.setString(18, temp18);
            else
                stmt.setNull(18, java.sql.Types.VARCHAR);
            String temp19 = (java.lang.String)((java.util.List)inputRecord).get(1);

            if(temp19 != null)
                stmt.setString(1, temp19);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            Double temp20 = (java.lang.Double)((java.util.List)inputRecord).get(2);

            if(temp20 != null)
                stmt.setDouble(2, temp20.doubleValue());
            else
                stmt.setNull(2, java.sql.Types.DOUBLE);
            Integer temp21 = (java.lang.Integer)((java.util.List)inputRecord).get(3);

            if(temp21 != null)
                stmt.setInt(3, temp21.intValue());
            else
                stmt.setNull(3, java.sql.Types.INTEGER);
            Short temp22 = (java.lang.Short)((java.util.List)inputRecord).get(4);

            if(temp22 != null)
                stmt.setShort(4, temp22.shortValue());
            else
                stmt.setNull(4, 5);
            Short temp23 = (java.lang.Short)((java.util.List)inputRecord).get(5);

            if(temp23 != null)
                stmt.setShort(5, temp23.shortValue());
            else
                stmt.setNull(5, 5);
            Short temp24 = (java.lang.Short)((java.util.List)inputRecord).get(6);

            if(temp24 != null)
                stmt.setShort(6, temp24.shortValue());
            else
                stmt.setNull(6, 5);
            Short temp25 = (java.lang.Short)((java.util.List)inputRecord).get(7);

            if(temp25 != null)
                stmt.setShort(7, temp25.shortValue());
            else
                stmt.setNull(7, 5);
            Short temp26 = (java.lang.Short)((java.util.List)inputRecord).get(8);

            if(temp26 != null)
                stmt.setShort(8, temp26.shortValue());
            else
                stmt.setNull(8, 5);
            Short temp27 = (java.lang.Short)((java.util.List)inputRecord).get(9);

            if(temp27 != null)
                stmt.setShort(9, temp27.shortValue());
            else
                stmt.setNull(9, 5);
            Integer temp28 = (java.lang.Integer)((java.util.List)inputRecord).get(10);

            if(temp28 != null)
                stmt.setInt(10, temp28.intValue());
            else
                stmt.setNull(10, java.sql.Types.INTEGER);
            Long temp29 = (java.lang.Long)((java.util.List)inputRecord).get(11);

            if(temp29 != null)
                stmt.setLong(11, temp29.longValue());
            else
                stmt.setNull(11, java.sql.Types.BIGINT);
            Short temp30 = (java.lang.Short)((java.util.List)inputRecord).get(12);

            if(temp30 != null)
                stmt.setShort(12, temp30.shortValue());
            else
                stmt.setNull(12, 5);
            Long temp31 = (java.lang.Long)((java.util.List)inputRecord).get(13);

            if(temp31 != null)
                stmt.setLong(13, temp31.longValue());
            else
                stmt.setNull(13, java.sql.Types.BIGINT);
            Short temp32 = (java.lang.Short)((java.util.List)inputRecord).get(14);

            if(temp32 != null)
                stmt.setShort(14, temp32.shortValue());
            else
                stmt.setNull(14, 5);
            byte[] temp33 = (byte[])((java.util.List)inputRecord).get(15);

            // Same stream binding as in Create, here to parameter 15 for REPETITION.
            if(temp33 != null)
                stmt.setBinaryStream(15, new java.io.ByteArrayInputStream(temp33), temp33.length);
            else
                stmt.setNull(15, java.sql.Types.VARBINARY);
            // Same Boolean-to-1-or-0 conversion as in Create, here to parameter 16 for CUSTOM.
            stmt.setShort(16, (((java.lang.Boolean)((java.util.List)inputRecord).get(16)).booleanValue() ? ((short)1) : ((short)0)));
            Short temp34 = (java.lang.Short)((java.util.List)inputRecord).get(17);

            if(temp34 != null)
                stmt.setShort(17, temp34.shortValue());
            else
                stmt.setNull(17, 5);

            // The update matches on NAME alone, so zero rows means no row with that key exists. No
            // other column is compared, so if two callers update the same NAME one after the
            // other, both succeed and the later values remain.
            int count = stmt.executeUpdate();

            if(count == 0)
            {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }

        }
        catch(java.sql.SQLException se)
        {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", se, this.getClass());
        }
        finally
        {
            try
            {
                if( stmt != null )
                {
                    returnPreparedStatement(mcd, stmt);
                }
            }
            catch ( java.sql.SQLException se)
            {
                // Don't do anything.  This is just a best attempt cleanup
            }
        }
    }

    /**
     * StoreFunction - StoreUsingOCC
     * 
     * @param inputRecord indexed record containing input argument fields
     * @param mcd managed connection that wraps the native database connection
     * @param fnInfo interaction spec for this function
     * 
     */
    public void StoreUsingOCC(javax.resource.cci.IndexedRecord inputRecord, Object mcd, com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;

        try
        {
            // Uses the same SET list and NAME key as Store, followed by a check on the previously
            // read value of each compared column. The statement has 47 parameter markers in all.
            stmt = prepareStatement(mcd, "UPDATE Advisor.WORKLOADPROFILECMP  SET DESCRIPTION = ?, IODEMAND = ?, AVGXFERSIZE = ?, RANDOMREADPERC = ?, RANDOMWRITEPERC = ?, SEQREADPERC = ?, SEQWRITEPERC = ?, READHITPERC = ?, WRITEDESTAGEPERC = ?, AVGCACHEHOLDTIME = ?, TIME1 = ?, DURATION = ?, STARTDAY = ?, MAXREPS = ?, REPETITION = ?, CUSTOM = ?, TIMEOPT = ? WHERE NAME = ? AND (IODEMAND = ? OR (IODEMAND IS NULL AND CAST(? AS DOUBLE) IS NULL)) AND (AVGXFERSIZE = ? OR (AVGXFERSIZE IS NULL AND CAST(? AS INTEGER) IS NULL)) AND (RANDOMREADPERC = ? OR (RANDOMREADPERC IS NULL AND CAST(? AS SMALLINT) IS NULL)) AND (RANDOMWRITEPERC = ? OR (RANDOMWRITEPERC IS NULL AND CAST(? AS SMALLINT) IS NULL)) AND (SEQREADPERC = ? OR (SEQREADPERC IS NULL AND CAST(? AS SMALLINT) IS NULL)) AND (SEQWRITEPERC = ? OR (SEQWRITEPERC IS NULL AND CAST(? AS SMALLINT) IS NULL)) AND (READHITPERC = ? OR (READHITPERC IS NULL AND CAST(? AS SMALLINT) IS NULL)) AND (WRITEDESTAGEPERC = ? OR (WRITEDESTAGEPERC IS NULL AND CAST(? AS SMALLINT) IS NULL)) AND (AVGCACHEHOLDTIME = ? OR (AVGCACHEHOLDTIME IS NULL AND CAST(? AS INTEGER) IS NULL)) AND (TIME1 = ? OR (TIME1 IS NULL AND CAST(? AS BIGINT) IS NULL)) AND (DURATION = ? OR (DURATION IS NULL AND CAST(? AS SMALLINT) IS NULL)) AND (STARTDAY = ? OR (STARTDAY IS NULL AND CAST(? AS BIGINT) IS NULL)) AND (MAXREPS = ? OR (MAXREPS IS NULL AND CAST(? AS SMALLINT) IS NULL)) AND CUSTOM = ? AND (TIMEOPT = ? OR (TIMEOPT IS NULL AND CAST(? AS SMALLINT) IS NULL))");
            // NAME from index 0 binds to parameter 18, after the 17 SET values. The old values
            // follow it as parameters 19 to 47.
            String temp35 = (java.lang.String)((java.util.List)inputRecord).get(0);

            if(temp35 != null)
                stmt.setString(18, temp35);
            else
                stmt.setNull(18, java.sql.Types.VARCHAR);
            String temp36 = (java.lang.String)((java.util.List)inputRecord).get(1);

            if(temp36 != null)
                stmt.setString(1, temp36);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);
            Double temp37 = (java.lang.Double)((java.util.List)inputRecord).get(2);

            if(temp37 != null)
                stmt.setDouble(2, temp37.doubleValue());
            else
                stmt.setNull(2, java.sql.Types.DOUBLE);
            Integer temp38 = (java.lang.Integer)((java.util.List)inputRecord).get(3);

            if(temp38 != null)
                stmt.setInt(3, temp38.intValue());
            else
                stmt.setNull(3, java.sql.Types.INTEGER);
            Short temp39 = (java.lang.Short)((java.util.List)inputRecord).get(4);

            if(temp39 != null)
                stmt.setShort(4, temp39.shortValue());
            else
                stmt.setNull(4, 5);
            Short temp40 = (java.lang.Short)((java.util.List)inputRecord).get(5);

            if(temp40 != null)
                stmt.setShort(5, temp40.shortValue());
            else
                stmt.setNull(5, 5);
            Short temp41 = (java.lang.Short)((java.util.List)inputRecord).get(6);

            if(temp41 != null)
                stmt.setShort(6, temp41.shortValue());
            else
                stmt.setNull(6, 5);
            Short temp42 = (java.lang.Short)((java.util.List)inputRecord).get(7);

            if(temp42 != null)
                stmt.setShort(7, temp42.shortValue());
            else
                stmt.setNull(7, 5);
            Short temp43 = (java.lang.Short)((java.util.List)inputRecord).get(8);

            if(temp43 != null)
                stmt.setShort(8, temp43.shortValue());
            else
                stmt.setNull(8, 5);
            Short temp44 = (java.lang.Short)((java.util.List)inputRecord).get(9);

            if(temp44 != null)
                stmt.setShort(9, temp44.shortValue());
            else
                stmt.setNull(9, 5);
            Integer temp45 = (java.lang.Integer)((java.util.List)inputRecord).get(10);

            if(temp45 != null)
                stmt.setInt(10, temp45.intValue());
            else
                stmt.setNull(10, java.sql.Types.INTEGER);
            Long temp46 = (java.lang.Long)((java.util.List)inputRecord).get(11);

            if(temp46 != null)
                stmt.setLong(11, temp46.longValue());
            else
                stmt.setNull(11, java.sql.Types.BIGINT);
            Short temp47 = (java.lang.Short)((java.util.List)inputRecord).get(12);

            if(temp47 != null)
                stmt.setShort(12, temp47.shortValue());
            else
                stmt.setNull(12, 5);
            Long temp48 = (java.lang.Long)((java.util.List)inputRecord).get(13);

            if(temp48 != null)
                stmt.setLong(13, temp48.longValue());
            else
                stmt.setNull(13, java.sql.Types.BIGINT);
            Short temp49 = (java.lang.Short)((java.util.List)inputRecord).get(14);

            if(temp49 != null)
                stmt.setShort(14, temp49.shortValue());
            else
                stmt.setNull(14, 5);
            // REPETITION is written from the new record but has no old-value check. A change made
            // by someone else to that column alone therefore does not stop this update.
            byte[] temp50 = (byte[])((java.util.List)inputRecord).get(15);

            if(temp50 != null)
                stmt.setBinaryStream(15, new java.io.ByteArrayInputStream(temp50), temp50.length);
            else
                stmt.setNull(15, java.sql.Types.VARBINARY);
            stmt.setShort(16, (((java.lang.Boolean)((java.util.List)inputRecord).get(16)).booleanValue() ? ((short)1) : ((short)0)));
            Short temp51 = (java.lang.Short)((java.util.List)inputRecord).get(17);

            if(temp51 != null)
                stmt.setShort(17, temp51.shortValue());
            else
                stmt.setNull(17, 5);
            // The WHERE clause compares the values read earlier, taken from the old record in
            // fnInfo. The update therefore applies only while every compared column still holds
            // that value. Old indexes 2 to 14 bind to parameters 19 to 44 (index k goes to 2k+15
            // and 2k+16), index 16 to 45 and index 17 to 46 and 47. DESCRIPTION (index 1) and
            // REPETITION (index 15) are not compared.
            java.util.List _myRecord = (java.util.List)fnInfo.getOldRecord();
            // Each nullable column is checked as COL = ? OR (COL IS NULL AND CAST(? AS type) IS
            // NULL), so each old value is bound twice. SQL's = never matches NULL, so the second
            // branch is what lets an old null match a column that is still null. With old IODEMAND
            // null, parameters 19 and 20 are both null and only the IS NULL branch can hold. With
            // old IODEMAND 2.5, both get 2.5 and only the equality can hold. The CAST gives the
            // second marker a type for its IS NULL test.
            Double temp52 = (java.lang.Double)_myRecord.get(2);

            if(temp52 != null)
                stmt.setDouble(19, temp52.doubleValue());
            else
                stmt.setNull(19, java.sql.Types.DOUBLE);
            // This is the second binding of the same old value, for the null half of the pair.
            // Both markers of a pair always carry the same value, so the two halves of the OR test
            // agree on whether a null was read.
            if(temp52 != null)
                stmt.setDouble(20, temp52.doubleValue());
            else
                stmt.setNull(20, java.sql.Types.DOUBLE);
            Integer temp53 = (java.lang.Integer)_myRecord.get(3);

            if(temp53 != null)
                stmt.setInt(21, temp53.intValue());
            else
                stmt.setNull(21, java.sql.Types.INTEGER);
            if(temp53 != null)
                stmt.setInt(22, temp53.intValue());
            else
                stmt.setNull(22, java.sql.Types.INTEGER);
            Short temp54 = (java.lang.Short)_myRecord.get(4);

            if(temp54 != null)
                stmt.setShort(23, temp54.shortValue());
            else
                stmt.setNull(23, 5);
            if(temp54 != null)
                stmt.setShort(24, temp54.shortValue());
            else
                stmt.setNull(24, 5);
            Short temp55 = (java.lang.Short)_myRecord.get(5);

            if(temp55 != null)
                stmt.setShort(25, temp55.shortValue());
            else
                stmt.setNull(25, 5);
            if(temp55 != null)
                stmt.setShort(26, temp55.shortValue());
            else
                stmt.setNull(26, 5);
            Short temp56 = (java.lang.Short)_myRecord.get(6);

            if(temp56 != null)
                stmt.setShort(27, temp56.shortValue());
            else
                stmt.setNull(27, 5);
            if(temp56 != null)
                stmt.setShort(28, temp56.shortValue());
            else
                stmt.setNull(28, 5);
            Short temp57 = (java.lang.Short)_myRecord.get(7);

            if(temp57 != null)
                stmt.setShort(29, temp57.shortValue());
            else
                stmt.setNull(29, 5);
            if(temp57 != null)
                stmt.setShort(30, temp57.shortValue());
            else
                stmt.setNull(30, 5);
            Short temp58 = (java.lang.Short)_myRecord.get(8);

            if(temp58 != null)
                stmt.setShort(31, temp58.shortValue());
            else
                stmt.setNull(31, 5);
            if(temp58 != null)
                stmt.setShort(32, temp58.shortValue());
            else
                stmt.setNull(32, 5);
            Short temp59 = (java.lang.Short)_myRecord.get(9);

            if(temp59 != null)
                stmt.setShort(33, temp59.shortValue());
            else
                stmt.setNull(33, 5);
            if(temp59 != null)
                stmt.setShort(34, temp59.shortValue());
            else
                stmt.setNull(34, 5);
            Integer temp60 = (java.lang.Integer)_myRecord.get(10);

            if(temp60 != null)
                stmt.setInt(35, temp60.intValue());
            else
                stmt.setNull(35, java.sql.Types.INTEGER);
            if(temp60 != null)
                stmt.setInt(36, temp60.intValue());
            else
                stmt.setNull(36, java.sql.Types.INTEGER);
            Long temp61 = (java.lang.Long)_myRecord.get(11);

            if(temp61 != null)
                stmt.setLong(37, temp61.longValue());
            else
                stmt.setNull(37, java.sql.Types.BIGINT);
            if(temp61 != null)
                stmt.setLong(38, temp61.longValue());
            else
                stmt.setNull(38, java.sql.Types.BIGINT);
            Short temp62 = (java.lang.Short)_myRecord.get(12);

            if(temp62 != null)
                stmt.setShort(39, temp62.shortValue());
            else
                stmt.setNull(39, 5);
            if(temp62 != null)
                stmt.setShort(40, temp62.shortValue());
            else
                stmt.setNull(40, 5);
            Long temp63 = (java.lang.Long)_myRecord.get(13);

            if(temp63 != null)
                stmt.setLong(41, temp63.longValue());
            else
                stmt.setNull(41, java.sql.Types.BIGINT);
            if(temp63 != null)
                stmt.setLong(42, temp63.longValue());
            else
                stmt.setNull(42, java.sql.Types.BIGINT);
            Short temp64 = (java.lang.Short)_myRecord.get(14);

            if(temp64 != null)
                stmt.setShort(43, temp64.shortValue());
            else
                stmt.setNull(43, 5);
            if(temp64 != null)
                stmt.setShort(44, temp64.shortValue());
            else
                stmt.setNull(44, 5);
            // CUSTOM is compared with a plain = and a single marker, parameter 45, because it is
            // always bound from the Boolean as 1 or 0 rather than as a possible null.
            stmt.setShort(45, (((java.lang.Boolean)_myRecord.get(16)).booleanValue() ? ((short)1) : ((short)0)));
            Short temp65 = (java.lang.Short)_myRecord.get(17);

            // TIMEOPT from old index 17 fills the last pair, parameters 46 and 47, which completes
            // all 47 markers before execution.
            if(temp65 != null)
                stmt.setShort(46, temp65.shortValue());
            else
                stmt.setNull(46, 5);
            if(temp65 != null)
                stmt.setShort(47, temp65.shortValue());
            else
                stmt.setNull(47, 5);

            // Zero rows updated means either no row with that NAME exists or some compared column
            // changed since the old record was read. Both cases raise the same
            // NoSuchEntityException, so a caller cannot tell them apart from this method.
            int count = stmt.executeUpdate();

            if(count == 0)
            {
                throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", new javax.ejb.NoSuchEntityException(), this.getClass());
            }

        }
        catch(java.sql.SQLException se)
        {
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", se, this.getClass());
        }
        finally
        {
            try
            {
                // The statement is returned on every path, as in the other write methods, after
                // the success check or the wrapping above.
                if( stmt != null )
                {
                    returnPreparedStatement(mcd, stmt);
                }
            }
            catch ( java.sql.SQLException se)
            {
                // Don't do anything.  This is just a best attempt cleanup
            }
        }
    }

    /**
     * CreateFunction - FindAll
     * 
     * @param inputRecord indexed record containing input argument fields
     * @param mcd managed connection that wraps the native database connection
     * @param fnInfo interaction spec for this function
     * 
     * @return output record that was returned
     * 
     */
    public javax.resource.cci.Record FindAll(javax.resource.cci.IndexedRecord inputRecord, Object mcd, com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        // Both start as null so the catch block can hand back whatever was prepared. If
        // prepareStatement itself threw, stmt is still null there and returnStatementQuietly skips
        // it.
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet resultSet = null;

        try
        {
            // Selects all 18 columns in the same order as the input record the write methods use.
            // There is no WHERE clause, so every row of the table is returned.
            stmt = prepareStatement(mcd, "select " + 
                                         " q1.\"NAME\", " +
                                         " q1.\"DESCRIPTION\", " +
                                         " q1.\"IODEMAND\", " +
                                         " q1.\"AVGXFERSIZE\", " +
                                         " q1.\"RANDOMREADPERC\", " +
                                         " q1.\"RANDOMWRITEPERC\", " +
                                         " q1.\"SEQREADPERC\", " +
                                         " q1.\"SEQWRITEPERC\", " +
                                         " q1.\"READHITPERC\", " +
                                         " q1.\"WRITEDESTAGEPERC\", " +
                                         " q1.\"AVGCACHEHOLDTIME\", " +
                                         " q1.\"TIME1\", " +
                                         " q1.\"DURATION\", " +
                                         " q1.\"STARTDAY\", " +
                                         " q1.\"MAXREPS\", " +
                                         " q1.\"REPETITION\", " +
                                         " q1.\"CUSTOM\", " +
                                         " q1.\"TIMEOPT\" " +
                                         "from Advisor.WORKLOADPROFILECMP q1");

            // The open result set is passed to createCCIRecord, which builds the returned record
            // from it. Only the failure path hands the statement back in this method.
            resultSet = stmt.executeQuery();
        }
        catch(java.sql.SQLException se)
        {
            // There is no finally block in the query methods, so the statement is handed back here
            // before the wrapped exception is thrown.
            returnStatementQuietly(mcd, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", se, this.getClass());
        }

        return createCCIRecord(mcd, resultSet);
    }

    /**
     * FindAll - FindAllForUpdate
     * 
     * @param inputRecord indexed record containing input argument fields
     * @param mcd managed connection that wraps the native database connection
     * @param fnInfo interaction spec for this function
     * 
     * @return output record that was returned
     * 
     */
    public javax.resource.cci.Record FindAllForUpdate(javax.resource.cci.IndexedRecord inputRecord, Object mcd, com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet resultSet = null;

        try
        {
            // Same columns and order as FindAll, with a FOR UPDATE clause naming DESCRIPTION. This
            // asks the database to read the rows as ones the caller intends to update, and callers
            // read the results the same way as FindAll.
            stmt = prepareStatement(mcd, "select " + 
                                         " q1.\"NAME\", " +
                                         " q1.\"DESCRIPTION\", " +
                                         " q1.\"IODEMAND\", " +
                                         " q1.\"AVGXFERSIZE\", " +
                                         " q1.\"RANDOMREADPERC\", " +
                                         " q1.\"RANDOMWRITEPERC\", " +
                                         " q1.\"SEQREADPERC\", " +
                                         " q1.\"SEQWRITEPERC\", " +
                                         " q1.\"READHITPERC\", " +
                                         " q1.\"WRITEDESTAGEPERC\", " +
                                         " q1.\"AVGCACHEHOLDTIME\", " +
                                         " q1.\"TIME1\", " +
                                         " q1.\"DURATION\", " +
                                         " q1.\"STARTDAY\", " +
                                         " q1.\"MAXREPS\", " +
                                         " q1.\"REPETITION\", " +
                                         " q1.\"CUSTOM\", " +
                                         " q1.\"TIMEOPT\" " +
                                         "from Advisor.WORKLOADPROFILECMP q1 for update of \"DESCRIPTION\"");

            resultSet = stmt.executeQuery();
        }
        catch(java.sql.SQLException se)
        {
            // Same failure handling as FindAll: the statement goes back before the SQLException is
            // wrapped.
            returnStatementQuietly(mcd, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", se, this.getClass());
        }

        return createCCIRecord(mcd, resultSet);
    }

    /**
     * FindAll - FindByPrimaryKey
     * 
     * @param inputRecord indexed record containing input argument fields
     * @param mcd managed connection that wraps the native database connection
     * @param fnInfo interaction spec for this function
     * 
     * @return output record that was returned
     * 
     */
    public javax.resource.cci.Record FindByPrimaryKey(javax.resource.cci.IndexedRecord inputRecord, Object mcd, com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet resultSet = null;

        try
        {
            // Reads the same 18 columns in record order, limited to the row whose NAME equals
            // input index 0. A NAME that matches nothing gives an empty result set here, not an
            // exception.
            stmt = prepareStatement(mcd, "SELECT T1.NAME, T1.DESCRIPTION, T1.IODEMAND, T1.AVGXFERSIZE, T1.RANDOMREADPERC, T1.RANDOMWRITEPERC, T1.SEQREADPERC, T1.SEQWRITEPERC, T1.READHITPERC, T1.WRITEDESTAGEPERC, T1.AVGCACHEHOLDTIME, T1.TIME1, T1.DURATION, T1.STARTDAY, T1.MAXREPS, T1.REPETITION, T1.CUSTOM, T1.TIMEOPT FROM Advisor.WORKLOADPROFILECMP  T1 WHERE T1.NAME = ?");
            String temp66 = (java.lang.String)((java.util.List)inputRecord).get(0);

            // A null key is bound as a VARCHAR null. Because NAME = NULL matches no row, the
            // result set is then empty.
            if(temp66 != null)
                stmt.setString(1, temp66);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);

            resultSet = stmt.executeQuery();
        }
        catch(java.sql.SQLException se)
        {
            // Same failure handling as the other queries: the statement is returned quietly and
            // the SQLException is wrapped with "DSA_ERROR".
            returnStatementQuietly(mcd, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", se, this.getClass());
        }

        return createCCIRecord(mcd, resultSet);
    }

    /**
     * FindAll - FindByPrimaryKeyForUpdate
     * 
     * @param inputRecord indexed record containing input argument fields
     * @param mcd managed connection that wraps the native database connection
     * @param fnInfo interaction spec for this function
     * 
     * @return output record that was returned
     * 
     */
    public javax.resource.cci.Record FindByPrimaryKeyForUpdate(javax.resource.cci.IndexedRecord inputRecord, Object mcd, com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo) throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
    {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet resultSet = null;

        try
        {
            // Same single-row lookup as FindByPrimaryKey, with FOR UPDATE OF DESCRIPTION added so
            // the row is read as one to be updated.
            stmt = prepareStatement(mcd, "SELECT T1.NAME, T1.DESCRIPTION, T1.IODEMAND, T1.AVGXFERSIZE, T1.RANDOMREADPERC, T1.RANDOMWRITEPERC, T1.SEQREADPERC, T1.SEQWRITEPERC, T1.READHITPERC, T1.WRITEDESTAGEPERC, T1.AVGCACHEHOLDTIME, T1.TIME1, T1.DURATION, T1.STARTDAY, T1.MAXREPS, T1.REPETITION, T1.CUSTOM, T1.TIMEOPT FROM Advisor.WORKLOADPROFILECMP  T1 WHERE T1.NAME = ? FOR UPDATE  OF DESCRIPTION");
            String temp67 = (java.lang.String)((java.util.List)inputRecord).get(0);

            // The key is bound exactly as in FindByPrimaryKey, and a null key likewise matches no
            // row.
            if(temp67 != null)
                stmt.setString(1, temp67);
            else
                stmt.setNull(1, java.sql.Types.VARCHAR);

            resultSet = stmt.executeQuery();
        }
        catch(java.sql.SQLException se)
        {
            returnStatementQuietly(mcd, stmt);
            throw new com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException("DSA_ERROR", se, this.getClass());
        }

        return createCCIRecord(mcd, resultSet);
    }

    /**
     * Hands back a statement through returnPreparedStatement while skipping null and ignoring any
     * SQLException. This lets the query methods call it from their catch blocks without a cleanup
     * error replacing the original one.
     */
    private void returnStatementQuietly(Object con, java.sql.PreparedStatement ps)
    {
        try
        {
            if (ps != null)
                returnPreparedStatement(con, ps);
        }
        catch (java.sql.SQLException e) {}
    }

    /**
     * Fills functionHash, the map from function name to the id that execute switches on. The eight
     * names must match the names callers send, and the ids must match the case labels; for
     * example, "StoreUsingOCC" maps to 3 and case 3 calls StoreUsingOCC. The map was created with
     * capacity 8, matching these eight entries.
     */
    public WorkloadProfileCmpBeanFunctionSet_54ec8420()
    {
        functionHash.put("Create", new Integer(0));
        functionHash.put("Remove", new Integer(1));
        functionHash.put("Store", new Integer(2));
        functionHash.put("StoreUsingOCC", new Integer(3));
        functionHash.put("FindAll", new Integer(4));
        functionHash.put("FindAllForUpdate", new Integer(5));
        functionHash.put("FindByPrimaryKey", new Integer(6));
        functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
    }

    public javax.resource.cci.Record execute(com.ibm.websphere.rsadapter.WSInteractionSpec fnInfo, javax.resource.cci.IndexedRecord inputRecord, Object mcd) throws javax.resource.ResourceException
    {
        // The function name in the interaction spec selects the operation. The same spec also
        // carries the old record that StoreUsingOCC reads for its WHERE values.
        String fnName = fnInfo.getFunctionName();

        // The name is looked up in the map filled by the constructor and the result is unboxed
        // directly, so the name must be one of the eight keys.
        int functionId = ((Integer)functionHash.get(fnName)).intValue();

        javax.resource.cci.Record outputRecord = null;

        // Ids 0 to 3 are writes and leave outputRecord null. Ids 4 to 7 are queries whose record
        // is returned; for example, "FindByPrimaryKey" maps to 6 and the record FindByPrimaryKey
        // builds comes back from execute.
        switch(functionId)
        {
            // Each case passes the arguments in the order the methods take them: input record,
            // connection, then fnInfo. That order differs from execute's own, where fnInfo comes
            // first.
            case 0:
                Create(inputRecord, mcd, fnInfo);
                break;

            case 1:
                Remove(inputRecord, mcd, fnInfo);
                break;

            case 2:
                Store(inputRecord, mcd, fnInfo);
                break;

            case 3:
                StoreUsingOCC(inputRecord, mcd, fnInfo);
                break;

            case 4:
                outputRecord = FindAll(inputRecord, mcd, fnInfo);
                break;

            case 5:
                outputRecord = FindAllForUpdate(inputRecord, mcd, fnInfo);
                break;

            case 6:
                outputRecord = FindByPrimaryKey(inputRecord, mcd, fnInfo);
                break;

            case 7:
                outputRecord = FindByPrimaryKeyForUpdate(inputRecord, mcd, fnInfo);
                break;

            default:
                // unknown function - no output record
                break;
        }

        // This is null after any write and is the query's record after ids 4 to 7.
        return outputRecord;
    }
}

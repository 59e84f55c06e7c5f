/*
 * Maps named persistence operations on rows of the REPMGR.COPYSET table onto JDBC statements. The
 * constructor fills functionHash with eighteen operation names mapped to 0 to 17, and execute uses
 * the function name from the interaction spec to switch to the matching method. The write methods
 * (Create, Remove, Store, StoreUsingOCC) bind fields of the indexed input record, run an update
 * and raise DataStoreAdapterException when no row was affected. The finder methods bind one or two
 * string values, run a query and return the record that createCCIRecord builds from the result
 * set. Every statement comes from prepareStatement on the caller's connection and goes back
 * through returnPreparedStatement.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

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
 * Inherits prepareStatement, returnPreparedStatement and createCCIRecord from the resource adapter
 * base class, and every operation here relies on them.
 */
public class CopysetBeanFunctionSet_f5b9c0fe extends WSResourceAdapterBase implements DataAccessFunctionSet {
    /**
     * Maps each operation name to the case number that execute switches on. It is filled once in
     * the constructor and only read afterwards, so the names and numbers here must stay in step
     * with the switch cases.
     */
    private HashMap functionHash = new HashMap(18);

    /**
     * Inserts one copyset row. The input record is read by position: 0 copyset id, 1 consistency
     * level, 2 session name, 3 in-game flag, 4 valid flag, 5 last-result bytes, 6 verified flag.
     * The insert's column order differs from this, so each value is bound to the parameter of its
     * column rather than to its index.
     */
    public void Create(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
// Declared outside the try so the finally block can return it. It stays null if prepareStatement
// itself fails, and the null check there then skips the return.
PreparedStatement stmt = null;
try{
stmt = prepareStatement(con, "INSERT INTO REPMGR.COPYSET (COPYSETID, SESSIONNAME, CONSISTENCYLEVEL, INGAME, ISVALID, LASTRESULT, ISVERIFIED) VALUES (?, ?, ?, ?, ?, ?, ?)");

{
// Index 0 is COPYSETID, the first insert column. A null string is bound as SQL NULL of type
// VARCHAR instead of being passed to setString.
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
// Index 1 goes to parameter 3 (CONSISTENCYLEVEL), not parameter 2, because the column list puts
// SESSIONNAME second.
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(3, val);
else
stmt.setNull(3,java.sql.Types.VARCHAR);
}{
// Index 2 is the session name and fills parameter 2.
String val = ((String)((List)inputRecord).get(2));
if(val!=null)
stmt.setString(2, val);
else
stmt.setNull(2,java.sql.Types.VARCHAR);
}
// Boolean flags are stored as small integers, with true as 1 and false as 0. Elements 3, 4 and 6
// must be non-null Booleans, because unboxing a null throws NullPointerException, which is not an
// SQLException and so is not wrapped below.
stmt.setShort(4, (short)(((Boolean)((List)inputRecord).get(3)).booleanValue() ? 1 : 0));
stmt.setShort(5, (short)(((Boolean)((List)inputRecord).get(4)).booleanValue() ? 1 : 0));
{
// LASTRESULT is written as a binary stream over the byte array with its exact length. A null array
// is stored as a BLOB NULL.
byte[] val = ((byte[])((List)inputRecord).get(5));
if(val!=null)
stmt.setBinaryStream(6, new ByteArrayInputStream(val), val.length);
else
stmt.setNull(6,java.sql.Types.BLOB);
}
// The verified flag at index 6 fills parameter 7 as 1 or 0.
stmt.setShort(7, (short)(((Boolean)((List)inputRecord).get(6)).booleanValue() ? 1 : 0));
// A row count of zero is reported as a missing entity wrapped in DataStoreAdapterException, the
// same form that every write method here uses.
if(stmt.executeUpdate()==0)
	throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
	}catch(SQLException sqlException){
                                // Any SQL failure, such as a duplicate key on insert, is rethrown
                                // as DataStoreAdapterException with the SQLException kept as its
                                // cause.
                                throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
                                finally {
                                                        // Returns the statement whether the insert succeeded
                                                        // or failed. An SQLException raised while returning
                                                        // it is ignored so that it cannot replace the
                                                        // exception already being thrown.
                                                        try{
                                                                if (stmt != null)
                                                                	returnPreparedStatement(con, stmt);
                                                        }catch(SQLException ignored){
                                                        }
                                                }
                                }
    /**
     * Deletes the row keyed by copyset id and session name. They are read from indices 0 and 2 of
     * the same full-row layout that Create takes, and index 1 is not read.
     */
    public void Remove(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
try{
// Both key columns must match. A null key is bound as NULL, and because NULL never compares equal
// in SQL, nothing is deleted and the missing-entity error below is raised.
stmt = prepareStatement(con, "DELETE FROM REPMGR.COPYSET  WHERE COPYSETID = ? AND SESSIONNAME = ?");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
String val = ((String)((List)inputRecord).get(2));
if(val!=null)
stmt.setString(2, val);
else
stmt.setNull(2,java.sql.Types.VARCHAR);
}
// Zero deleted rows, for example when the copyset id is absent from the session, surfaces as
// NoSuchEntityException inside DataStoreAdapterException.
if(stmt.executeUpdate()==0)
	throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
	}catch(SQLException sqlException){
                                throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
                                finally {
                                                        // Same cleanup as Create: the statement goes back to
                                                        // the connection on every path.
                                                        try{
                                                                if (stmt != null)
                                                                	returnPreparedStatement(con, stmt);
                                                        }catch(SQLException ignored){
                                                        }
                                                }
                                }
    /**
     * Updates the non-key columns of one row from a full input record in Create's index layout.
     * The key values at indices 0 and 2 select the row and are bound last, at parameters 6 and 7.
     */
    public void Store(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
try{
// Parameters 1 to 5 are the SET values in column order and 6 to 7 are the WHERE key, so the
// binding order below does not follow the record's index order.
stmt = prepareStatement(con, "UPDATE REPMGR.COPYSET  SET CONSISTENCYLEVEL = ?, INGAME = ?, ISVALID = ?, LASTRESULT = ?, ISVERIFIED = ? WHERE COPYSETID = ? AND SESSIONNAME = ?");

{
// Index 0, the copyset id, is a WHERE value and fills parameter 6.
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(6, val);
else
stmt.setNull(6,java.sql.Types.VARCHAR);
}
{
// Index 1, the consistency level, is the first SET value.
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
// Index 2, the session name, is the second key and fills parameter 7.
String val = ((String)((List)inputRecord).get(2));
if(val!=null)
stmt.setString(7, val);
else
stmt.setNull(7,java.sql.Types.VARCHAR);
}
// Flags 3 and 4 become 1 or 0 at parameters 2 and 3. Flag 6 goes to parameter 5, after the blob.
stmt.setShort(2, (short)(((Boolean)((List)inputRecord).get(3)).booleanValue() ? 1 : 0));
stmt.setShort(3, (short)(((Boolean)((List)inputRecord).get(4)).booleanValue() ? 1 : 0));
{
// LASTRESULT is bound at parameter 4, and a null array clears the column to NULL.
byte[] val = ((byte[])((List)inputRecord).get(5));
if(val!=null)
stmt.setBinaryStream(4, new ByteArrayInputStream(val), val.length);
else
stmt.setNull(4,java.sql.Types.BLOB);
}
stmt.setShort(5, (short)(((Boolean)((List)inputRecord).get(6)).booleanValue() ? 1 : 0));
// An update that matches no row is treated as a missing entity, so storing a copyset removed in
// the meantime fails instead of quietly doing nothing.
if(stmt.executeUpdate()==0)
	throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
	}catch(SQLException sqlException){
                                throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
                                finally {
                                                        // Returns the statement on every path and swallows
                                                        // errors from returning it, as in Create.
                                                        try{
                                                                if (stmt != null)
                                                                	returnPreparedStatement(con, stmt);
                                                        }catch(SQLException ignored){
                                                        }
                                                }
                                }
    /**
     * Performs the same update as Store, with an optimistic concurrency check. The row changes
     * only if its INGAME, ISVALID and ISVERIFIED columns still hold the values from the old record
     * carried by the interaction spec.
     */
    public void StoreUsingOCC(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
try{
// Parameters 8 to 10 compare the three flag columns with their old values. CONSISTENCYLEVEL and
// LASTRESULT are not part of the check, so a concurrent change to only those columns is not
// detected.
stmt = prepareStatement(con, "UPDATE REPMGR.COPYSET  SET CONSISTENCYLEVEL = ?, INGAME = ?, ISVALID = ?, LASTRESULT = ?, ISVERIFIED = ? WHERE COPYSETID = ? AND SESSIONNAME = ? AND INGAME = ? AND ISVALID = ? AND ISVERIFIED = ?");

{
// Bindings 1 to 7 are the same as in Store. Only parameters 8 to 10 are added.
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(6, val);
else
stmt.setNull(6,java.sql.Types.VARCHAR);
}
{
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
String val = ((String)((List)inputRecord).get(2));
if(val!=null)
stmt.setString(7, val);
else
stmt.setNull(7,java.sql.Types.VARCHAR);
}
stmt.setShort(2, (short)(((Boolean)((List)inputRecord).get(3)).booleanValue() ? 1 : 0));
stmt.setShort(3, (short)(((Boolean)((List)inputRecord).get(4)).booleanValue() ? 1 : 0));
{
byte[] val = ((byte[])((List)inputRecord).get(5));
if(val!=null)
stmt.setBinaryStream(4, new ByteArrayInputStream(val), val.length);
else
stmt.setNull(4,java.sql.Types.BLOB);
}
stmt.setShort(5, (short)(((Boolean)((List)inputRecord).get(6)).booleanValue() ? 1 : 0));
// The old record uses the same index layout as the input record, so indices 3, 4 and 6 are the
// earlier in-game, valid and verified flags. It must be non-null and hold non-null Booleans at
// those indices.
List oldRecord = interactionSpec.getOldRecord();
// Worked case: if the old record held in-game true, parameter 8 is 1. If another transaction has
// since set INGAME to 0, the WHERE clause matches nothing, executeUpdate returns 0 and the call
// fails with the missing-entity error.
stmt.setShort(8, (short)(((Boolean)oldRecord.get(3)).booleanValue() ? 1 : 0));
stmt.setShort(9, (short)(((Boolean)oldRecord.get(4)).booleanValue() ? 1 : 0));
stmt.setShort(10, (short)(((Boolean)oldRecord.get(6)).booleanValue() ? 1 : 0));
// Zero rows therefore means either that the key is gone or that one of the checked flags changed
// after the old record was taken. Both cases raise the same exception.
if(stmt.executeUpdate()==0)
	throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), this.getClass());
	}catch(SQLException sqlException){
                                throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
                                finally {
                                                        // Same cleanup as Store.
                                                        try{
                                                                if (stmt != null)
                                                                	returnPreparedStatement(con, stmt);
                                                        }catch(SQLException ignored){
                                                        }
                                                }
                                }
    /**
     * Returns every copyset of one session whose ISVERIFIED column is 0, the value that Create and
     * Store write for a false flag. The input record holds only the session name, at index 0.
     */
    public Record FindAllNonVerifiedCopysets(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
// Unlike the write methods, the finders have no finally block. On success this method does not
// return the statement; only the SQLException path returns it.
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
// The CAST gives the parameter an explicit VARCHAR type. The selected columns come in the order
// copyset id, consistency level, session name, in-game, valid, last result, verified, which
// matches Create's input layout.
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"ISVERIFIED\" = 0)  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))");

{
// A null session name is bound as NULL, which matches no row under =, so the result is empty
// instead of an error.
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
// No row count is checked, so an empty match is not treated as an error here, unlike in the write
// methods.
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 // The statement is returned quietly so that a failure while returning it cannot hide the original
 // SQLException, which is rethrown next.
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Runs the same query as FindAllNonVerifiedCopysets plus a FOR UPDATE OF CONSISTENCYLEVEL
     * clause, which asks the database to lock the selected rows for update within the current
     * transaction.
     */
    public Record FindAllNonVerifiedCopysetsForUpdate(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"ISVERIFIED\" = 0)  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"CONSISTENCYLEVEL\"");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Looks up rows matching both key columns. The key record here is two elements long, with
     * copyset id at 0 and session name at 1, unlike the full-row layout from which Remove and
     * Store read their key (indices 0 and 2).
     */
    public Record FindByPrimaryKey(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
// Both columns are compared with =, so a null in either element returns no rows.
stmt = prepareStatement(con, "SELECT T1.COPYSETID, T1.CONSISTENCYLEVEL, T1.SESSIONNAME, T1.INGAME, T1.ISVALID, T1.LASTRESULT, T1.ISVERIFIED FROM REPMGR.COPYSET  T1 WHERE T1.COPYSETID = ? AND T1.SESSIONNAME = ?");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
// Index 1 is the session name in this two-element key layout.
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(2, val);
else
stmt.setNull(2,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Locking form of FindByPrimaryKey. FOR UPDATE OF CONSISTENCYLEVEL has the read hold update
     * locks on the matched row for the rest of the transaction, ahead of a following Store or
     * StoreUsingOCC.
     */
    public Record FindByPrimaryKeyForUpdate(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "SELECT T1.COPYSETID, T1.CONSISTENCYLEVEL, T1.SESSIONNAME, T1.INGAME, T1.ISVALID, T1.LASTRESULT, T1.ISVERIFIED FROM REPMGR.COPYSET  T1 WHERE T1.COPYSETID = ? AND T1.SESSIONNAME = ? FOR UPDATE  OF CONSISTENCYLEVEL");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(2, val);
else
stmt.setNull(2,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Matches both copyset id and session name with LIKE, so the caller passes patterns. For
     * example, "%" at index 0 and "S1" at index 1 returns every copyset whose session name is
     * exactly S1, because a pattern without % or _ matches only itself.
     */
    public Record FindCopysetUsingWildcardForRead(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
// The query text is the same as in FindCopysetUsingWildcard. The two are told apart only by the
// function name that execute dispatches on.
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"COPYSETID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" LIKE CAST(? AS VARCHAR(32672)))");

{
// A null pattern binds NULL, and LIKE against NULL matches nothing, so the result is empty.
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(2, val);
else
stmt.setNull(2,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Same wildcard query with FOR UPDATE OF CONSISTENCYLEVEL. A broad pattern such as "%" for
     * both elements locks every row of the table for the transaction.
     */
    public Record FindCopysetUsingWildcardForReadForUpdate(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"COPYSETID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" LIKE CAST(? AS VARCHAR(32672)))  for update of \"CONSISTENCYLEVEL\"");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(2, val);
else
stmt.setNull(2,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Returns all copysets of the session named at index 0, whatever their flags. The comparison
     * uses =, not LIKE, so a % in the name is matched literally.
     */
    public Record FindAllCopysetsBySession(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Locking form of the session query: all rows of the session are locked for update of
     * CONSISTENCYLEVEL.
     */
    public Record FindAllCopysetsBySessionForUpdate(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"CONSISTENCYLEVEL\"");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Filters the session's rows to those whose ISVALID column is 0, meaning they were stored from
     * a false valid flag by Create or Store.
     */
    public Record FindAllInvalidCopysets(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"ISVALID\" = 0)  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Locking form of FindAllInvalidCopysets, with the same single session-name parameter.
     */
    public Record FindAllInvalidCopysetsForUpdate(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"ISVALID\" = 0)  and  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"CONSISTENCYLEVEL\"");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Plain wildcard finder with the same SQL and parameter layout as
     * FindCopysetUsingWildcardForRead: a pattern for copyset id at index 0 and one for session
     * name at index 1.
     */
    public Record FindCopysetUsingWildcard(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"COPYSETID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" LIKE CAST(? AS VARCHAR(32672)))");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(2, val);
else
stmt.setNull(2,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Wildcard finder with row locks. Its SQL is the same as
     * FindCopysetUsingWildcardForReadForUpdate.
     */
    public Record FindCopysetUsingWildcardForUpdate(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"COPYSETID\" LIKE CAST(? AS VARCHAR(32672)))  and  ( q1.\"SESSIONNAME\" LIKE CAST(? AS VARCHAR(32672)))  for update of \"CONSISTENCYLEVEL\"");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
{
String val = ((String)((List)inputRecord).get(1));
if(val!=null)
stmt.setString(2, val);
else
stmt.setNull(2,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Same query as FindAllCopysetsBySession, reached under its own function name.
     */
    public Record FindAllCopysetsBySessionForRead(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }
    /**
     * Same locking query as FindAllCopysetsBySessionForUpdate.
     */
    public Record FindAllCopysetsBySessionForReadForUpdate(IndexedRecord inputRecord,
                       Object con,
                                WSInteractionSpec interactionSpec)
                                         throws com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException
                                {
PreparedStatement stmt = null;
ResultSet rs = null;
Record outputRecord = null;
try{
stmt = prepareStatement(con, "select  q1.\"COPYSETID\",  q1.\"CONSISTENCYLEVEL\",  q1.\"SESSIONNAME\",  q1.\"INGAME\",  q1.\"ISVALID\",  q1.\"LASTRESULT\",  q1.\"ISVERIFIED\" from REPMGR.COPYSET q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"CONSISTENCYLEVEL\"");

{
String val = ((String)((List)inputRecord).get(0));
if(val!=null)
stmt.setString(1, val);
else
stmt.setNull(1,java.sql.Types.VARCHAR);
}
rs = stmt.executeQuery();
outputRecord = createCCIRecord(con, rs);
} catch(SQLException sqlException){
 returnStatementQuietly(con, stmt);
 throw new DataStoreAdapterException("DSA_ERROR", sqlException, this.getClass());
                                }
return outputRecord;
                                }

    /**
     * Shared failure-path helper for the finders. It accepts a statement that is still null when
     * prepareStatement itself threw, and it discards any SQLException from the return so the
     * caller's own exception is the one that propagates.
     */
    private void returnStatementQuietly(Object con, PreparedStatement ps) {
        try {
            if (ps != null)
                returnPreparedStatement(con, ps);
        } catch (SQLException e) {
        }
    }
    /**
     * Registers the eighteen function names with case numbers 0 to 17 for execute. A name added
     * here needs a matching case there, and a repeated name would overwrite its earlier number.
     */
    public CopysetBeanFunctionSet_f5b9c0fe() {
                functionHash.put("Create", new java.lang.Integer(0));

                functionHash.put("Remove", new java.lang.Integer(1));

                functionHash.put("Store", new java.lang.Integer(2));

                functionHash.put("StoreUsingOCC", new java.lang.Integer(3));

                // The finders start at 4, and each query's ForUpdate twin takes the next odd
                // number, as with 4 and 5 or 6 and 7.
                functionHash.put("FindAllNonVerifiedCopysets", new java.lang.Integer(4));

                functionHash.put("FindAllNonVerifiedCopysetsForUpdate", new java.lang.Integer(5));

                functionHash.put("FindByPrimaryKey", new java.lang.Integer(6));

                functionHash.put("FindByPrimaryKeyForUpdate", new java.lang.Integer(7));

                functionHash.put("FindCopysetUsingWildcardForRead", new java.lang.Integer(8));

                functionHash.put("FindCopysetUsingWildcardForReadForUpdate", new java.lang.Integer(9));

                functionHash.put("FindAllCopysetsBySession", new java.lang.Integer(10));

                functionHash.put("FindAllCopysetsBySessionForUpdate", new java.lang.Integer(11));

                functionHash.put("FindAllInvalidCopysets", new java.lang.Integer(12));

                functionHash.put("FindAllInvalidCopysetsForUpdate", new java.lang.Integer(13));

                functionHash.put("FindCopysetUsingWildcard", new java.lang.Integer(14));

                functionHash.put("FindCopysetUsingWildcardForUpdate", new java.lang.Integer(15));

                functionHash.put("FindAllCopysetsBySessionForRead", new java.lang.Integer(16));

                functionHash.put("FindAllCopysetsBySessionForReadForUpdate", new java.lang.Integer(17));

    }
   /**
    * Dispatches one interaction: the spec's function name selects the case number from
    * functionHash, the method runs with the input record and connection, and its record is
    * returned. The function name must be registered, because an unknown name gives a null lookup
    * and the unboxing then throws NullPointerException before any SQL runs.
    */
   public Record execute(WSInteractionSpec interactionSpec, IndexedRecord inputRecord,Object con)
                throws  ResourceException{
                    String functionName = interactionSpec.getFunctionName();
                 Record outputRecord =null;
                         // A case number without a branch would fall through to return null, but
                         // the constructor registers only 0 to 17, and each of those has a case.
                         switch(((Integer)functionHash.get(functionName)).intValue()){
                         case 0:
                                // The write operations produce no record, so outputRecord stays
                                // null for cases 0 to 3.
                                Create(inputRecord, con,interactionSpec);
                               break;
                        case 1:
                                Remove(inputRecord, con,interactionSpec);
                               break;
                        case 2:
                                Store(inputRecord, con,interactionSpec);
                               break;
                        case 3:
                                StoreUsingOCC(inputRecord, con,interactionSpec);
                               break;
                        case 4:
                                // The finder cases pass on whatever record the finder built from
                                // its result set.
                                outputRecord = FindAllNonVerifiedCopysets(inputRecord, con,interactionSpec);
                               break;
                        case 5:
                                outputRecord = FindAllNonVerifiedCopysetsForUpdate(inputRecord, con,interactionSpec);
                               break;
                        case 6:
                                outputRecord = FindByPrimaryKey(inputRecord, con,interactionSpec);
                               break;
                        case 7:
                                outputRecord = FindByPrimaryKeyForUpdate(inputRecord, con,interactionSpec);
                               break;
                        case 8:
                                outputRecord = FindCopysetUsingWildcardForRead(inputRecord, con,interactionSpec);
                               break;
                        case 9:
                                outputRecord = FindCopysetUsingWildcardForReadForUpdate(inputRecord, con,interactionSpec);
                               break;
                        case 10:
                                outputRecord = FindAllCopysetsBySession(inputRecord, con,interactionSpec);
                               break;
                        case 11:
                                outputRecord = FindAllCopysetsBySessionForUpdate(inputRecord, con,interactionSpec);
                               break;
                        case 12:
                                outputRecord = FindAllInvalidCopysets(inputRecord, con,interactionSpec);
                               break;
                        case 13:
                                outputRecord = FindAllInvalidCopysetsForUpdate(inputRecord, con,interactionSpec);
                               break;
                        case 14:
                                outputRecord = FindCopysetUsingWildcard(inputRecord, con,interactionSpec);
                               break;
                        case 15:
                                outputRecord = FindCopysetUsingWildcardForUpdate(inputRecord, con,interactionSpec);
                               break;
                        case 16:
                                outputRecord = FindAllCopysetsBySessionForRead(inputRecord, con,interactionSpec);
                               break;
                        case 17:
                                outputRecord = FindAllCopysetsBySessionForReadForUpdate(inputRecord, con,interactionSpec);
                               break;
                        }
                // A DataStoreAdapterException from any operation propagates unchanged. It must be
                // a ResourceException, since that is the only checked exception execute declares.
                return outputRecord;
                }


}

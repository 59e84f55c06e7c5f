/*
 * Maps a positional seven-slot row onto the EC.SERVICE1 table through prepared SQL statements: one
 * insert, one delete, two updates and seven queries. execute looks the function name from the
 * interaction spec up in functionHash and calls the matching method with the row, the connection
 * and the spec. Each method takes a statement from the base class, binds row slots as parameters
 * and runs it. Write methods always hand the statement back in finally. Finders hand it back only
 * when the query fails, and otherwise pass the ResultSet to createCCIRecord. Every SQLException
 * leaves as a DataStoreAdapterException with the key DSA_ERROR.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.io.ByteArrayInputStream;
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

public class ServiceBeanFunctionSet_747281ae
   extends  WSResourceAdapterBase
   implements  DataAccessFunctionSet
{
   /**
    * Maps each function name to the case number that execute switches on. The constructor fills it
    * once with eleven entries, so a capacity of 11 (rounded by HashMap to 16, resize threshold 12)
    * never needs to grow.
    */
   private HashMap functionHash = new HashMap(11);
   public void Create(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      try
      {
         // Parameters follow the row's slot order one to one: slot 0 SERVICENAME binds parameter
         // 1, and so on through slot 6 LOCK1 binding parameter 7.
         pstmt = this.prepareStatement(conn, "INSERT INTO EC.SERVICE1 (SERVICENAME, SERVICETYPE, HOSTNAME, PORTNUMBER, USERNAME, PASSWORD, LOCK1) VALUES (?, ?, ?, ?, ?, ?, ?)");
         // Each slot is cast to its column's Java type. A null slot is bound with setNull and the
         // column's JDBC type instead of the typed setter.
         String __fieldValue0 = (String)((List)row).get(0);
         if(__fieldValue0 != null)
            pstmt.setString(1,__fieldValue0);
         else
            pstmt.setNull(1,Types.VARCHAR);
         String __fieldValue1 = (String)((List)row).get(1);
         if(__fieldValue1 != null)
            pstmt.setString(2,__fieldValue1);
         else
            pstmt.setNull(2,Types.VARCHAR);
         String __fieldValue2 = (String)((List)row).get(2);
         if(__fieldValue2 != null)
            pstmt.setString(3,__fieldValue2);
         else
            pstmt.setNull(3,Types.VARCHAR);
         Integer __fieldValue3 = (Integer)((List)row).get(3);
         if(__fieldValue3 != null)
            pstmt.setInt(4,__fieldValue3.intValue());
         else
            pstmt.setNull(4,Types.INTEGER);
         String __fieldValue4 = (String)((List)row).get(4);
         if(__fieldValue4 != null)
            pstmt.setString(5,__fieldValue4);
         else
            pstmt.setNull(5,Types.VARCHAR);
         // PASSWORD holds bytes, not text. It is streamed from the array with its exact length,
         // and a null array is bound as a BLOB null.
         byte __byteArray5[] = (byte[])((List)row).get(5);

         if(__byteArray5 != null)
            pstmt.setBinaryStream(6,new ByteArrayInputStream(__byteArray5),__byteArray5.length);
         else
            pstmt.setNull(6,Types.BLOB);
         String __fieldValue6 = (String)((List)row).get(6);
         if(__fieldValue6 != null)
            pstmt.setString(7,__fieldValue6);
         else
            pstmt.setNull(7,Types.VARCHAR);
         // An update count of zero becomes a DSA_ERROR wrapping NoSuchEntityException, the same
         // signal that Remove and both Store methods give.
         if(pstmt.executeUpdate() == 0)
            throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(),this.getClass());
      }
      catch(SQLException e)
      {
         // Every SQLException is wrapped, so callers deal with one exception type.
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      finally
      {
         // The statement goes back to the connection whether or not the insert succeeded. An error
         // while returning it is dropped so that it cannot replace the exception already thrown.
         try
         {
            if(pstmt != null)
               this.returnPreparedStatement(conn,pstmt);
         }
         catch(SQLException e){}
      }
   }
   public void Remove(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      try
      {
         // Deletes by SERVICENAME alone, so only slot 0 of the row is read.
         pstmt = this.prepareStatement(conn, "DELETE FROM EC.SERVICE1  WHERE SERVICENAME = ?");
         String __fieldValue0 = (String)((List)row).get(0);
         if(__fieldValue0 != null)
            pstmt.setString(1,__fieldValue0);
         else
            pstmt.setNull(1,Types.VARCHAR);
         // No matching row means zero rows deleted, which is reported as NoSuchEntityException
         // inside DSA_ERROR.
         if(pstmt.executeUpdate() == 0)
            throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(),this.getClass());
      }
      catch(SQLException e)
      {
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      finally
      {
         try
         {
            if(pstmt != null)
               this.returnPreparedStatement(conn,pstmt);
         }
         catch(SQLException e){}
      }
   }
   public void Store(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      try
      {
         // SERVICENAME moves to the WHERE clause, so the bindings shift: slot 0 binds parameter 7,
         // and slots 1 to 6 bind parameters 1 to 6 (for example, slot 3 PORTNUMBER binds parameter
         // 3).
         pstmt = this.prepareStatement(conn, "UPDATE EC.SERVICE1  SET SERVICETYPE = ?, HOSTNAME = ?, PORTNUMBER = ?, USERNAME = ?, PASSWORD = ?, LOCK1 = ? WHERE SERVICENAME = ?");
         String __fieldValue0 = (String)((List)row).get(0);
         if(__fieldValue0 != null)
            pstmt.setString(7,__fieldValue0);
         else
            pstmt.setNull(7,Types.VARCHAR);
         String __fieldValue1 = (String)((List)row).get(1);
         if(__fieldValue1 != null)
            pstmt.setString(1,__fieldValue1);
         else
            pstmt.setNull(1,Types.VARCHAR);
         String __fieldValue2 = (String)((List)row).get(2);
         if(__fieldValue2 != null)
            pstmt.setString(2,__fieldValue2);
         else
            pstmt.setNull(2,Types.VARCHAR);
         Integer __fieldValue3 = (Integer)((List)row).get(3);
         if(__fieldValue3 != null)
            pstmt.setInt(3,__fieldValue3.intValue());
         else
            pstmt.setNull(3,Types.INTEGER);
         String __fieldValue4 = (String)((List)row).get(4);
         if(__fieldValue4 != null)
            pstmt.setString(4,__fieldValue4);
         else
            pstmt.setNull(4,Types.VARCHAR);
         byte __byteArray5[] = (byte[])((List)row).get(5);

         // Same byte-stream binding as in Create, but at parameter 5 because the key column is no
         // longer first.
         if(__byteArray5 != null)
            pstmt.setBinaryStream(5,new ByteArrayInputStream(__byteArray5),__byteArray5.length);
         else
            pstmt.setNull(5,Types.BLOB);
         String __fieldValue6 = (String)((List)row).get(6);
         if(__fieldValue6 != null)
            pstmt.setString(6,__fieldValue6);
         else
            pstmt.setNull(6,Types.VARCHAR);
         // Zero rows updated means no row had this SERVICENAME.
         if(pstmt.executeUpdate() == 0)
            throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(),this.getClass());
      }
      catch(SQLException e)
      {
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      finally
      {
         try
         {
            if(pstmt != null)
               this.returnPreparedStatement(conn,pstmt);
         }
         catch(SQLException e){}
      }
   }
   /**
    * Same binding as Store, plus parameters 8 and 9: the port number taken from the old record rather
    * than from row.
    */
   public void StoreUsingOCC(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      try
      {
         // The extra condition lets the update match only while PORTNUMBER still holds its old
         // value, including when that value was NULL, because PORTNUMBER = NULL on its own is
         // never true. The CAST gives the second marker a type so DB2 can test it with IS NULL.
         pstmt = this.prepareStatement(conn, "UPDATE EC.SERVICE1  SET SERVICETYPE = ?, HOSTNAME = ?, PORTNUMBER = ?, USERNAME = ?, PASSWORD = ?, LOCK1 = ? WHERE SERVICENAME = ? AND (PORTNUMBER = ? OR (PORTNUMBER IS NULL AND CAST(? AS INTEGER) IS NULL))");
         String __fieldValue0 = (String)((List)row).get(0);
         if(__fieldValue0 != null)
            pstmt.setString(7,__fieldValue0);
         else
            pstmt.setNull(7,Types.VARCHAR);
         String __fieldValue1 = (String)((List)row).get(1);
         if(__fieldValue1 != null)
            pstmt.setString(1,__fieldValue1);
         else
            pstmt.setNull(1,Types.VARCHAR);
         String __fieldValue2 = (String)((List)row).get(2);
         if(__fieldValue2 != null)
            pstmt.setString(2,__fieldValue2);
         else
            pstmt.setNull(2,Types.VARCHAR);
         Integer __fieldValue3 = (Integer)((List)row).get(3);
         if(__fieldValue3 != null)
            pstmt.setInt(3,__fieldValue3.intValue());
         else
            pstmt.setNull(3,Types.INTEGER);
         String __fieldValue4 = (String)((List)row).get(4);
         if(__fieldValue4 != null)
            pstmt.setString(4,__fieldValue4);
         else
            pstmt.setNull(4,Types.VARCHAR);
         byte __byteArray5[] = (byte[])((List)row).get(5);

         if(__byteArray5 != null)
            pstmt.setBinaryStream(5,new ByteArrayInputStream(__byteArray5),__byteArray5.length);
         else
            pstmt.setNull(5,Types.BLOB);
         String __fieldValue6 = (String)((List)row).get(6);
         if(__fieldValue6 != null)
            pstmt.setString(6,__fieldValue6);
         else
            pstmt.setNull(6,Types.VARCHAR);
         // optimistic check: the old port number must still match
         Integer __oldFieldValue7 = (Integer)((List)iSpec.getOldRecord()).get(3);
         // Both markers get the same old value. With an old port of 8080, parameters 8 and 9 are
         // both 8080, and the row matches only if its PORTNUMBER is 8080. With an old null, both
         // are NULL, and only a row whose PORTNUMBER is NULL matches.
         if(__oldFieldValue7 != null)
            pstmt.setInt(8,__oldFieldValue7.intValue());
         else
            pstmt.setNull(8,Types.INTEGER);
         if(__oldFieldValue7 != null)
            pstmt.setInt(9,__oldFieldValue7.intValue());
         else
            pstmt.setNull(9,Types.INTEGER);
         // Here zero rows also covers a row whose port number changed after it was read, not only
         // a missing row.
         if(pstmt.executeUpdate() == 0)
            throw new DataStoreAdapterException("DSA_ERROR",new NoSuchEntityException(),this.getClass());
      }
      catch(SQLException e)
      {
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      finally
      {
         try
         {
            if(pstmt != null)
               this.returnPreparedStatement(conn,pstmt);
         }
         catch(SQLException e){}
      }
   }
   public Record FindByPrimaryKey(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
         // Selects the seven columns in the same order as the row slots that Create writes.
         pstmt = this.prepareStatement(conn, "SELECT T1.SERVICENAME, T1.SERVICETYPE, T1.HOSTNAME, T1.PORTNUMBER, T1.USERNAME, T1.PASSWORD, T1.LOCK1 FROM EC.SERVICE1  T1 WHERE T1.SERVICENAME = ?");
         String __fieldValue0 = (String)((List)row).get(0);
         if(__fieldValue0 != null)
            pstmt.setString(1,__fieldValue0);
         else
            pstmt.setNull(1,Types.VARCHAR);
         // On success the statement is not handed back here; it stays open together with rs, which
         // goes on to createCCIRecord.
         rs = pstmt.executeQuery();
      }
      catch(SQLException e)
      {
         // On failure there is no ResultSet to pass on, so the statement is handed back before the
         // wrapped exception is thrown.
         returnQuietly(conn, pstmt);
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      return (Record)this.createCCIRecord(conn,rs);
   }
   public Record FindByPrimaryKeyForUpdate(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
         // FOR UPDATE OF SERVICETYPE asks DB2 to take an update lock on the selected row as it is
         // read, for callers that change it in the same transaction.
         pstmt = this.prepareStatement(conn, "SELECT T1.SERVICENAME, T1.SERVICETYPE, T1.HOSTNAME, T1.PORTNUMBER, T1.USERNAME, T1.PASSWORD, T1.LOCK1 FROM EC.SERVICE1  T1 WHERE T1.SERVICENAME = ? FOR UPDATE  OF SERVICETYPE");
         String __fieldValue0 = (String)((List)row).get(0);
         if(__fieldValue0 != null)
            pstmt.setString(1,__fieldValue0);
         else
            pstmt.setNull(1,Types.VARCHAR);
         rs = pstmt.executeQuery();
      }
      catch(SQLException e)
      {
         returnQuietly(conn, pstmt);
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      return (Record)this.createCCIRecord(conn,rs);
   }
   public Record FindServicebyServiceName(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
         // Same filter as FindByPrimaryKey, but the column names are quoted and the marker is cast
         // to an explicit VARCHAR type.
         pstmt = this.prepareStatement(conn, "select  q1.\"SERVICENAME\",  q1.\"SERVICETYPE\",  q1.\"HOSTNAME\",  q1.\"PORTNUMBER\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"LOCK1\" from EC.SERVICE1 q1 where  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))");
         String __fieldValue0 = (String)((List)row).get(0);
         if(__fieldValue0 != null)
            pstmt.setString(1,__fieldValue0);
         else
            pstmt.setNull(1,Types.VARCHAR);
         rs = pstmt.executeQuery();
      }
      catch(SQLException e)
      {
         returnQuietly(conn, pstmt);
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      return (Record)this.createCCIRecord(conn,rs);
   }
   public Record FindServicebyServiceNameForUpdate(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
         // Adds the same update lock as FindByPrimaryKeyForUpdate to the query of
         // FindServicebyServiceName.
         pstmt = this.prepareStatement(conn, "select  q1.\"SERVICENAME\",  q1.\"SERVICETYPE\",  q1.\"HOSTNAME\",  q1.\"PORTNUMBER\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"LOCK1\" from EC.SERVICE1 q1 where  ( q1.\"SERVICENAME\" = CAST(? AS VARCHAR(32672)))  for update of \"SERVICETYPE\"");
         String __fieldValue0 = (String)((List)row).get(0);
         if(__fieldValue0 != null)
            pstmt.setString(1,__fieldValue0);
         else
            pstmt.setNull(1,Types.VARCHAR);
         rs = pstmt.executeQuery();
      }
      catch(SQLException e)
      {
         returnQuietly(conn, pstmt);
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      return (Record)this.createCCIRecord(conn,rs);
   }
   public Record FindAllServices(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
         // Takes no parameters: the row is ignored and every row of EC.SERVICE1 is selected.
         pstmt = this.prepareStatement(conn, "select  q1.\"SERVICENAME\",  q1.\"SERVICETYPE\",  q1.\"HOSTNAME\",  q1.\"PORTNUMBER\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"LOCK1\" from EC.SERVICE1 q1");
         rs = pstmt.executeQuery();
      }
      catch(SQLException e)
      {
         returnQuietly(conn, pstmt);
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      return (Record)this.createCCIRecord(conn,rs);
   }
   public Record FindAllServicesForUpdate(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
         // Selects every row of the table with an update lock on each row read.
         pstmt = this.prepareStatement(conn, "select  q1.\"SERVICENAME\",  q1.\"SERVICETYPE\",  q1.\"HOSTNAME\",  q1.\"PORTNUMBER\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"LOCK1\" from EC.SERVICE1 q1 for update of \"SERVICETYPE\"");
         rs = pstmt.executeQuery();
      }
      catch(SQLException e)
      {
         returnQuietly(conn, pstmt);
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      return (Record)this.createCCIRecord(conn,rs);
   }
   public Record FindbyLocationOnly(IndexedRecord row, Object conn, WSInteractionSpec iSpec) throws DataStoreAdapterException
   {
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
         // Returns a single column with each distinct HOSTNAME once, so its Record does not follow
         // the seven-slot layout of the other finders.
         pstmt = this.prepareStatement(conn, "select  distinct  q1.\"HOSTNAME\" from EC.SERVICE1 q1");
         rs = pstmt.executeQuery();
      }
      catch(SQLException e)
      {
         returnQuietly(conn, pstmt);
         throw new DataStoreAdapterException("DSA_ERROR",e,this.getClass());
      }
      return (Record)this.createCCIRecord(conn,rs);
   }
   public ServiceBeanFunctionSet_747281ae()
   {
      // These numbers must match the case labels in execute; a name added here also needs a case
      // there.
      functionHash.put("Create",new Integer(0));
      functionHash.put("Remove",new Integer(1));
      functionHash.put("Store",new Integer(2));
      functionHash.put("StoreUsingOCC",new Integer(3));
      functionHash.put("FindByPrimaryKey",new Integer(4));
      functionHash.put("FindByPrimaryKeyForUpdate",new Integer(5));
      functionHash.put("FindServicebyServiceName",new Integer(6));
      functionHash.put("FindServicebyServiceNameForUpdate",new Integer(7));
      functionHash.put("FindAllServices",new Integer(8));
      functionHash.put("FindAllServicesForUpdate",new Integer(9));
      functionHash.put("FindbyLocationOnly",new Integer(10));
   }
   public Record execute(WSInteractionSpec iSpec, IndexedRecord row, Object conn) throws ResourceException
   {
      // Only the eleven names registered in the constructor have an entry in functionHash.
      String functionName = iSpec.getFunctionName();
      Record returnedRecord = null;
      switch (((Integer)functionHash.get(functionName)).intValue())
      {
         case 0: this.Create(row, conn, iSpec); break;
         case 1: this.Remove(row, conn, iSpec); break;
         case 2: this.Store(row, conn, iSpec); break;
         case 3: this.StoreUsingOCC(row, conn, iSpec); break;
         case 4: returnedRecord = this.FindByPrimaryKey(row, conn, iSpec); break;
         case 5: returnedRecord = this.FindByPrimaryKeyForUpdate(row, conn, iSpec); break;
         case 6: returnedRecord = this.FindServicebyServiceName(row, conn, iSpec); break;
         case 7: returnedRecord = this.FindServicebyServiceNameForUpdate(row, conn, iSpec); break;
         case 8: returnedRecord = this.FindAllServices(row, conn, iSpec); break;
         case 9: returnedRecord = this.FindAllServicesForUpdate(row, conn, iSpec); break;
         case 10: returnedRecord = this.FindbyLocationOnly(row, conn, iSpec); break;
      }
      // The Create, Remove and both Store cases leave returnedRecord null, so only the finder
      // cases return a Record.
      return returnedRecord;
   }

    /**
     * Failure path shared by the finders: it hands the statement back and drops any SQLException
     * from doing so, so the caller's own exception is the one thrown.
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

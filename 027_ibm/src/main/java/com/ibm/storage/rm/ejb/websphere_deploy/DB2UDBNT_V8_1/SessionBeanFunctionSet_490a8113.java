package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/** 
 * The SessionBeanFunctionSet_490a8113 class implements the generated
 * eis function set for the WebSphere EJB CMP container. This
 * function set has ten functions that can be used with it.
 * They are:
 * <ul>
 * <li>Create</li>
 * <li>Remove</li>
 * <li>Store</li>
 * <li>StoreUsingOCC</li>
 * <li>FindSessionForRead</li>
 * <li>FindSessionForReadForUpdate</li>
 * <li>FindByPrimaryKey</li>
 * <li>FindByPrimaryKeyForUpdate</li>
 * <li>FindAllSessions</li>
 * <li>FindAllSessionsForUpdate</li>
 * </ul>
 */
public class SessionBeanFunctionSet_490a8113   extends WSResourceAdapterBase
   implements DataAccessFunctionSet {

   /**
    * private HashMap used to hold function index hash for function name 
    * routing
    */
   private HashMap functionHash = new HashMap( 10 );	
	   
   /**
    * Constructor for the function set.  This routine populates the
    * function map to enable routing of the functions specified
    * in the WSInteractionSpec.
    */
   public SessionBeanFunctionSet_490a8113() {
      super();

      // Each index must match its case in execute. Changing a name or number here without the
      // switch, or the reverse, routes the call to the wrong method.
      functionHash.put( "Create", new Integer( 0 ) );
      functionHash.put( "Remove", new Integer( 1 ) );
      functionHash.put( "Store", new Integer( 2 ) );
      functionHash.put( "StoreUsingOCC", new Integer( 3 ) );
      functionHash.put( "FindSessionForRead", new Integer( 4 ) );
      functionHash.put( "FindSessionForReadForUpdate", new Integer( 5 ) );
      functionHash.put( "FindByPrimaryKey", new Integer( 6 ) );
      functionHash.put( "FindByPrimaryKeyForUpdate", new Integer( 7 ) );
      functionHash.put( "FindAllSessions", new Integer( 8 ) );
      functionHash.put( "FindAllSessionsForUpdate", new Integer( 9 ) );

	}

   /**
    * Creates the function, Create.
    * Creates a new record in the SESSION1 table
    */
   public void Create( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec ) 
   throws DataStoreAdapterException {
      String createSql;
      // This starts as null so the finally block skips returning a statement that was never
      // prepared.
      PreparedStatement pstmt = null;
      try {
         
         // Generate the SQL String for this function
         createSql = "INSERT INTO REPMGR." +
               "SESSION1 (SESSIONNAME, COPYRULES, CMDBEINGPROCESSED, DESCRIPTION, POOLCRITERIA, APPROVEGENERATEDCOPYSETS, NUMACTIVEDRIVERS, INUSE, INGENERATE)" +
               " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
         
         // Get the required preparedStatement for this connection and SQL
         pstmt = prepareStatement( conn, createSql );
                  
         // Loop through the input IndexedRecord instance and set all values
         //    into our PreparedStatement instance.
         // Handle the SESSIONNAME column.
         java.lang.String cmpSESSIONNAME = (java.lang.String) ((java.util.List)input).get( 0 ); 
         // Null values are bound with setNull and the column's JDBC type, so the parameter type
         // stays known to the driver.
         if( cmpSESSIONNAME != null ) {
            pstmt.setString( 1, cmpSESSIONNAME );
         } else {
            pstmt.setNull( 1, java.sql.Types.VARCHAR );
         }
         // Handle the COPYRULES column.
         byte[] cmpCOPYRULES = (byte[]) ((java.util.List)input).get( 1 ); 
         if( cmpCOPYRULES != null ) {
            // BLOB values are streamed from the byte array with its exact length. A null array
            // binds SQL NULL of type BLOB instead.
            pstmt.setBinaryStream( 2, 
              new java.io.ByteArrayInputStream( cmpCOPYRULES ), 
              cmpCOPYRULES.length);
         } else {
            pstmt.setNull( 2, java.sql.Types.BLOB );
         }
         // Handle the CMDBEINGPROCESSED column.
         java.lang.String cmpCMDBEINGPROCESSED = (java.lang.String) ((java.util.List)input).get( 2 ); 
         if( cmpCMDBEINGPROCESSED != null ) {
            pstmt.setString( 3, cmpCMDBEINGPROCESSED );
         } else {
            pstmt.setNull( 3, java.sql.Types.VARCHAR );
         }
         // Handle the DESCRIPTION column.
         java.lang.String cmpDESCRIPTION = (java.lang.String) ((java.util.List)input).get( 3 ); 
         if( cmpDESCRIPTION != null ) {
            pstmt.setString( 4, cmpDESCRIPTION );
         } else {
            pstmt.setNull( 4, java.sql.Types.VARCHAR );
         }
         // Handle the POOLCRITERIA column.
         byte[] cmpPOOLCRITERIA = (byte[]) ((java.util.List)input).get( 4 ); 
         if( cmpPOOLCRITERIA != null ) {
            pstmt.setBinaryStream( 5, 
              new java.io.ByteArrayInputStream( cmpPOOLCRITERIA ), 
              cmpPOOLCRITERIA.length);
         } else {
            pstmt.setNull( 5, java.sql.Types.BLOB );
         }
         // Handle the APPROVEGENERATEDCOPYSETS column.
         boolean cmpAPPROVEGENERATEDCOPYSETS = ((java.lang.Boolean) ((java.util.List)input).get( 5 )).booleanValue();
         // Booleans are written as SMALLINT 1 or 0, which the extractor reads back as true only
         // for 1. A null Boolean here throws NullPointerException, which the SQLException handler
         // does not catch.
         pstmt.setShort( 6, cmpAPPROVEGENERATEDCOPYSETS ? 
            (short) 1 : (short) 0 );
         // Handle the NUMACTIVEDRIVERS column.
         java.lang.Integer cmpNUMACTIVEDRIVERS = (java.lang.Integer) ((java.util.List)input).get( 6 ); 
         // NUMACTIVEDRIVERS is the only numeric field with a null branch. Null binds SQL NULL of
         // type INTEGER, while the two flags have none.
         if( cmpNUMACTIVEDRIVERS != null ) {
            pstmt.setInt( 7, cmpNUMACTIVEDRIVERS.intValue() );
         } else {
            pstmt.setNull( 7, java.sql.Types.INTEGER );
         }
         // Handle the INUSE column.
         boolean cmpINUSE = ((java.lang.Boolean) ((java.util.List)input).get( 7 )).booleanValue();
         pstmt.setShort( 8, cmpINUSE ? 
            (short) 1 : (short) 0 );
         // Handle the INGENERATE column.
         java.lang.String cmpINGENERATE = (java.lang.String) ((java.util.List)input).get( 8 ); 
         if( cmpINGENERATE != null ) {
            pstmt.setString( 9, cmpINGENERATE );
         } else {
            pstmt.setNull( 9, java.sql.Types.VARCHAR );
         }
                  
         // An insert that reports zero affected rows is treated like a missing entity.
         if (pstmt.executeUpdate() == 0){
               throw new DataStoreAdapterException( 
                   "DSA_ERROR", 
                   new NoSuchEntityException(), 
                   this.getClass());
         }
      }
      catch (SQLException sqle) {
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
      finally {
         try {
        // The statement is handed back on every path. An SQLException while doing so is dropped,
        // so it cannot replace an exception already thrown from the try block.
        if (pstmt != null) {returnPreparedStatement(conn, pstmt );}
         } catch (SQLException sqle) {}   
      }
   }

   /**
    * Remove a record in the Session1 table using the primary key. 
    */
   public void Remove( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {

      java.lang.String existingSESSIONNAME;
      String removeSql;
      PreparedStatement pstmt = null;
      try {

         // Generate the SQL String for this function
         removeSql = "DELETE FROM REPMGR." + 
                     "SESSION1 " + 
                     " WHERE SESSIONNAME = ?";

         // Get the required preparedStatement for this connection and sql
         pstmt = prepareStatement( conn, removeSql );
                  
         // Loop through the input IndexedRecord instance and set all values
         //    into our PreparedStatement instance.
         // Handle the SESSIONNAME column.
         existingSESSIONNAME = (java.lang.String) ((java.util.List)input).get( 0 ); 
         if( existingSESSIONNAME != null ) {
            pstmt.setString( 1, existingSESSIONNAME );
         } else {
            pstmt.setNull( 1, java.sql.Types.VARCHAR );
         }

         // Deleting a key that matches no row fails with NoSuchEntityException rather than passing
         // silently.
         if (pstmt.executeUpdate() == 0){
               throw new DataStoreAdapterException( 
                   "DSA_ERROR", 
                   new NoSuchEntityException(), 
                   this.getClass());
         }
      }
      catch (SQLException sqle) {
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
      finally {
         try {
        if (pstmt != null) {returnPreparedStatement(conn, pstmt );}
         } catch (SQLException sqle) {}   
      }
   }

   /**
    * Attempts to store the entire contents of the beans row back into
    * the database
    */
   public void Store( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {
   			
      java.lang.String existingSESSIONNAME;
      String storeSql;
      PreparedStatement pstmt = null;
      // Every non-key column is rewritten, whether or not its value changed.
      try {

         // Generate the SQL String for this function
         storeSql = "UPDATE REPMGR." +
                    "SESSION1 " +
                    " SET COPYRULES = ?, CMDBEINGPROCESSED = ?, DESCRIPTION = ?, POOLCRITERIA = ?, APPROVEGENERATEDCOPYSETS = ?, NUMACTIVEDRIVERS = ?, INUSE = ?, INGENERATE = ?" + 
                    " WHERE SESSIONNAME = ?";

         // Get the required preparedStatement for this connection and sql
         pstmt = prepareStatement( conn, storeSql );
                  
         // Loop through the input IndexedRecord instance and set all values
         //    into our PreparedStatement instance.
         // Handle the SESSIONNAME column.
         existingSESSIONNAME = (java.lang.String) ((java.util.List)input).get( 0 ); 
         if( existingSESSIONNAME != null ) {
            // The key is input element 0 but marker 9, because the WHERE marker follows the eight
            // SET markers. The other elements map to the marker one lower, for example input 1 to
            // marker 1 and input 8 to marker 8.
            pstmt.setString( 9, existingSESSIONNAME );
         } else {
            pstmt.setNull( 9, java.sql.Types.VARCHAR );
         }
         // Handle the COPYRULES column.
         byte[] cmpCOPYRULES = (byte[]) ((java.util.List)input).get( 1 ); 
         if( cmpCOPYRULES != null ) {
            pstmt.setBinaryStream( 1, 
              new java.io.ByteArrayInputStream( cmpCOPYRULES ), 
              cmpCOPYRULES.length);
         } else {
            pstmt.setNull( 1, java.sql.Types.BLOB );
         }
         // Handle the CMDBEINGPROCESSED column.
         java.lang.String cmpCMDBEINGPROCESSED = (java.lang.String) ((java.util.List)input).get( 2 ); 
         if( cmpCMDBEINGPROCESSED != null ) {
            pstmt.setString( 2, cmpCMDBEINGPROCESSED );
         } else {
            pstmt.setNull( 2, java.sql.Types.VARCHAR );
         }
         // Handle the DESCRIPTION column.
         java.lang.String cmpDESCRIPTION = (java.lang.String) ((java.util.List)input).get( 3 ); 
         if( cmpDESCRIPTION != null ) {
            pstmt.setString( 3, cmpDESCRIPTION );
         } else {
            pstmt.setNull( 3, java.sql.Types.VARCHAR );
         }
         // Handle the POOLCRITERIA column.
         byte[] cmpPOOLCRITERIA = (byte[]) ((java.util.List)input).get( 4 ); 
         if( cmpPOOLCRITERIA != null ) {
            pstmt.setBinaryStream( 4, 
              new java.io.ByteArrayInputStream( cmpPOOLCRITERIA ), 
              cmpPOOLCRITERIA.length);
         } else {
            pstmt.setNull( 4, java.sql.Types.BLOB );
         }
         // Handle the APPROVEGENERATEDCOPYSETS column.
         boolean cmpAPPROVEGENERATEDCOPYSETS = ((java.lang.Boolean) ((java.util.List)input).get( 5 )).booleanValue();
         pstmt.setShort( 5, cmpAPPROVEGENERATEDCOPYSETS ? 
            (short) 1 : (short) 0 );
         // Handle the NUMACTIVEDRIVERS column.
         java.lang.Integer cmpNUMACTIVEDRIVERS = (java.lang.Integer) ((java.util.List)input).get( 6 ); 
         if( cmpNUMACTIVEDRIVERS != null ) {
            pstmt.setInt( 6, cmpNUMACTIVEDRIVERS.intValue() );
         } else {
            pstmt.setNull( 6, java.sql.Types.INTEGER );
         }
         // Handle the INUSE column.
         boolean cmpINUSE = ((java.lang.Boolean) ((java.util.List)input).get( 7 )).booleanValue();
         pstmt.setShort( 7, cmpINUSE ? 
            (short) 1 : (short) 0 );
         // Handle the INGENERATE column.
         java.lang.String cmpINGENERATE = (java.lang.String) ((java.util.List)input).get( 8 ); 
         if( cmpINGENERATE != null ) {
            pstmt.setString( 8, cmpINGENERATE );
         } else {
            pstmt.setNull( 8, java.sql.Types.VARCHAR );
         }

         // A key that matches no row gives zero updated rows and a NoSuchEntityException.
         if (pstmt.executeUpdate() == 0){
               throw new DataStoreAdapterException( 
                   "DSA_ERROR", 
                   new NoSuchEntityException(), 
                   this.getClass());
         }
      }
      catch (SQLException sqle) {
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
      finally {
         try {
        if (pstmt != null) {returnPreparedStatement(conn, pstmt );}
         } catch (SQLException sqle) {}   
      }
   }

   /**
    * Attempts to store the entire contents of the bean row back into
    * the database, based on optimistic concurrency values
    */
   public void StoreUsingOCC( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {
   			
      java.lang.String existingSESSIONNAME;
      String storeOCCSql;
      PreparedStatement pstmt = null;
      try {

         // Generate the SQL String for this function
         String storeOCCSql1 = "UPDATE REPMGR." +
                               "SESSION1 " + 
                               " SET COPYRULES = ?, CMDBEINGPROCESSED = ?, DESCRIPTION = ?, POOLCRITERIA = ?, APPROVEGENERATEDCOPYSETS = ?, NUMACTIVEDRIVERS = ?, INUSE = ?, INGENERATE = ?" +
                    " WHERE SESSIONNAME = ? AND APPROVEGENERATEDCOPYSETS = ? AND " +
                    (((java.util.List)ispec.getOldRecord()).get(6) == null ? "NUMACTIVEDRIVERS IS NULL" : "NUMACTIVEDRIVERS = ?") +
                    " AND INUSE = ?";

         storeOCCSql = storeOCCSql1;

         // Get the required preparedStatement for this connection and sql
         pstmt = prepareStatement( conn, storeOCCSql );
                  
         // Loop through the input IndexedRecord instance and set all values
         //    into our PreparedStatement instance.
         // Handle the SESSIONNAME column.
         existingSESSIONNAME = (java.lang.String) ((java.util.List)input).get( 0 ); 
         if( existingSESSIONNAME != null ) {
            // As in Store, the key goes to marker 9 and the new values go to markers 1 to 8, ahead
            // of the old-value markers.
            pstmt.setString( 9, existingSESSIONNAME );
         } else {
            pstmt.setNull( 9, java.sql.Types.VARCHAR );
         }
         // Handle the COPYRULES column.
         byte[] cmpCOPYRULES = (byte[]) ((java.util.List)input).get( 1 ); 
         if( cmpCOPYRULES != null ) {
            pstmt.setBinaryStream( 1, 
              new java.io.ByteArrayInputStream( cmpCOPYRULES ), 
              cmpCOPYRULES.length);
         } else {
            pstmt.setNull( 1, java.sql.Types.BLOB );
         }
         // Handle the CMDBEINGPROCESSED column.
         java.lang.String cmpCMDBEINGPROCESSED = (java.lang.String) ((java.util.List)input).get( 2 ); 
         if( cmpCMDBEINGPROCESSED != null ) {
            pstmt.setString( 2, cmpCMDBEINGPROCESSED );
         } else {
            pstmt.setNull( 2, java.sql.Types.VARCHAR );
         }
         // Handle the DESCRIPTION column.
         java.lang.String cmpDESCRIPTION = (java.lang.String) ((java.util.List)input).get( 3 ); 
         if( cmpDESCRIPTION != null ) {
            pstmt.setString( 3, cmpDESCRIPTION );
         } else {
            pstmt.setNull( 3, java.sql.Types.VARCHAR );
         }
         // Handle the POOLCRITERIA column.
         byte[] cmpPOOLCRITERIA = (byte[]) ((java.util.List)input).get( 4 ); 
         if( cmpPOOLCRITERIA != null ) {
            pstmt.setBinaryStream( 4, 
              new java.io.ByteArrayInputStream( cmpPOOLCRITERIA ), 
              cmpPOOLCRITERIA.length);
         } else {
            pstmt.setNull( 4, java.sql.Types.BLOB );
         }
         // Handle the APPROVEGENERATEDCOPYSETS column.
         boolean cmpAPPROVEGENERATEDCOPYSETS = ((java.lang.Boolean) ((java.util.List)input).get( 5 )).booleanValue();
         pstmt.setShort( 5, cmpAPPROVEGENERATEDCOPYSETS ? 
            (short) 1 : (short) 0 );
         // Handle the NUMACTIVEDRIVERS column.
         java.lang.Integer cmpNUMACTIVEDRIVERS = (java.lang.Integer) ((java.util.List)input).get( 6 ); 
         if( cmpNUMACTIVEDRIVERS != null ) {
            pstmt.setInt( 6, cmpNUMACTIVEDRIVERS.intValue() );
         } else {
            pstmt.setNull( 6, java.sql.Types.INTEGER );
         }
         // Handle the INUSE column.
         boolean cmpINUSE = ((java.lang.Boolean) ((java.util.List)input).get( 7 )).booleanValue();
         pstmt.setShort( 7, cmpINUSE ? 
            (short) 1 : (short) 0 );
         // Handle the INGENERATE column.
         java.lang.String cmpINGENERATE = (java.lang.String) ((java.util.List)input).get( 8 ); 
         if( cmpINGENERATE != null ) {
            pstmt.setString( 8, cmpINGENERATE );
         } else {
            pstmt.setNull( 8, java.sql.Types.VARCHAR );
         }

            // Bind the old values used for the optimistic concurrency check.
            java.util.List oldRecord = (java.util.List)ispec.getOldRecord();
           
            // Parameters from 10 on take the values read earlier, from ispec's old record at the
            // same list positions as input. Only APPROVEGENERATEDCOPYSETS, NUMACTIVEDRIVERS and
            // INUSE are compared, so another writer's change to any other column does not stop
            // this update.
            pstmt.setShort( 10, ((java.lang.Boolean)oldRecord.get(5)).booleanValue() ?
                  (short)1: (short)0);
            java.lang.Integer colValue7 =  (java.lang.Integer)oldRecord.get(6);
            // A null old NUMACTIVEDRIVERS is matched with IS NULL and has no marker.
            if( colValue7 != null ) {
                  pstmt.setInt( 11, ((java.lang.Integer)oldRecord.get(6)).intValue() );
            }
            pstmt.setShort( colValue7 != null ? 12 : 11, ((java.lang.Boolean)oldRecord.get(7)).booleanValue() ?
                  (short)1: (short)0);

         // Zero rows means either that no row has this SESSIONNAME or that one of the three
         // compared columns changed since the read. Both cases surface as NoSuchEntityException
         // inside DataStoreAdapterException.
         if (pstmt.executeUpdate() == 0){
               throw new DataStoreAdapterException( 
                   "DSA_ERROR", 
                   new NoSuchEntityException(), 
                   this.getClass());
         }
      }
      catch (SQLException sqle) {
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
      finally {
         try {
        if (pstmt != null) {returnPreparedStatement(conn, pstmt );}
         } catch (SQLException sqle) {}   
      }
   }

   /**
    * Finds the specified record from the SESSION1 table
    */
   public Record FindSessionForRead( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {
   			
      java.lang.String existingSESSIONNAME;
      String findSessionForReadSql;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      // The key marker is cast to VARCHAR(32672), so SESSIONNAME is compared against a string of
      // that declared type.
      try {

         // Generate the SQL String for this function
         findSessionForReadSql = "select  q1.\"SESSIONNAME\",  q1.\"COPYRULES\",  q1.\"CMDBEINGPROCESSED\",  q1.\"DESCRIPTION\",  q1.\"POOLCRITERIA\",  q1.\"APPROVEGENERATEDCOPYSETS\",  q1.\"NUMACTIVEDRIVERS\",  q1.\"INUSE\",  q1.\"INGENERATE\" from " + 
                                 "REPMGR.SESSION1 q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))";

         // Get the required preparedStatement for this connection and sql
         pstmt = prepareStatement( conn, findSessionForReadSql );
                  
         // Loop through the input IndexedRecord instance and set all values
         //    into our PreparedStatement instance.
         // Handle the SESSIONNAME column.
         existingSESSIONNAME = (java.lang.String) ((java.util.List)input).get( 0 ); 
         if( existingSESSIONNAME != null ) {
            pstmt.setString( 1, existingSESSIONNAME );
         } else {
            pstmt.setNull( 1, java.sql.Types.VARCHAR );
         }

         // The open ResultSet goes to createCCIRecord to build the returned Record. There is no
         // finally block here, so on success the statement is not handed back by this method.
         rs = pstmt.executeQuery();
         return createCCIRecord(conn, rs );
      }
      catch (SQLException sqle) {
         returnStatementQuietly(conn, pstmt);
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
   }

   /**
    * Finds the specified record from the SESSION1 table for update.
    */
   public Record FindSessionForReadForUpdate( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {
   			
      java.lang.String existingSESSIONNAME;
      String findSessionForReadForUpdateSql;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      // The query adds FOR UPDATE OF COPYRULES, so the row is read with intent to update it.
      try {

         // Generate the SQL String for this function
         findSessionForReadForUpdateSql = "select  q1.\"SESSIONNAME\",  q1.\"COPYRULES\",  q1.\"CMDBEINGPROCESSED\",  q1.\"DESCRIPTION\",  q1.\"POOLCRITERIA\",  q1.\"APPROVEGENERATEDCOPYSETS\",  q1.\"NUMACTIVEDRIVERS\",  q1.\"INUSE\",  q1.\"INGENERATE\" from " + 
                                          "REPMGR.SESSION1 q1 where  ( q1.\"SESSIONNAME\" = CAST(? AS VARCHAR(32672)))  for update of \"COPYRULES\"";

         // Get the required preparedStatement for this connection and sql
         pstmt = prepareStatement( conn, findSessionForReadForUpdateSql );
                  
         // Loop through the input IndexedRecord instance and set all values
         //    into our PreparedStatement instance.
         // Handle the SESSIONNAME column.
         existingSESSIONNAME = (java.lang.String) ((java.util.List)input).get( 0 ); 
         if( existingSESSIONNAME != null ) {
            pstmt.setString( 1, existingSESSIONNAME );
         } else {
            pstmt.setNull( 1, java.sql.Types.VARCHAR );
         }

         rs = pstmt.executeQuery();
         return createCCIRecord(conn, rs );
      }
      catch (SQLException sqle) {
         returnStatementQuietly(conn, pstmt);
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
   }

   /**
    * Grab the beans data from the database and return it 
    */
   public Record FindByPrimaryKey( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {
   			
      java.lang.String existingSESSIONNAME;
      String findByPrimaryKeySql;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      // The nine columns come back in the order the extractor's data columns expect, for the row
      // with this primary key.
      try {

         // Generate the SQL String for this function
         findByPrimaryKeySql = "SELECT T1.SESSIONNAME, T1.COPYRULES, T1.CMDBEINGPROCESSED, T1.DESCRIPTION, T1.POOLCRITERIA, T1.APPROVEGENERATEDCOPYSETS, T1.NUMACTIVEDRIVERS, T1.INUSE, T1.INGENERATE FROM REPMGR." +
                               "SESSION1 " + 
                               " T1 WHERE T1.SESSIONNAME = ?";

         // Get the required preparedStatement for this connection and sql
         pstmt = prepareStatement( conn, findByPrimaryKeySql );
                  
         // Loop through the input IndexedRecord instance and set all values
         //    into our PreparedStatement instance.
         // Handle the SESSIONNAME column.
         existingSESSIONNAME = (java.lang.String) ((java.util.List)input).get( 0 ); 
         if( existingSESSIONNAME != null ) {
            pstmt.setString( 1, existingSESSIONNAME );
         } else {
            pstmt.setNull( 1, java.sql.Types.VARCHAR );
         }

         rs = pstmt.executeQuery();
         return createCCIRecord(conn, rs );
      }
      catch (SQLException sqle) {
         returnStatementQuietly(conn, pstmt);
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
   }

   /**
    * Grab the beans data from the database and return it 
    * for update.
    */
   public Record FindByPrimaryKeyForUpdate( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {
   			
      java.lang.String existingSESSIONNAME;
      String findByPrimaryKeyForUpdateSql;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      // FOR UPDATE OF CMDBEINGPROCESSED reads the row with intent to update it, naming a different
      // column than the other update finders.
      try {

         // Generate the SQL String for this function
         findByPrimaryKeyForUpdateSql = "SELECT T1.SESSIONNAME, T1.COPYRULES, T1.CMDBEINGPROCESSED, T1.DESCRIPTION, T1.POOLCRITERIA, T1.APPROVEGENERATEDCOPYSETS, T1.NUMACTIVEDRIVERS, T1.INUSE, T1.INGENERATE FROM REPMGR." +
               "SESSION1 " + 
               " T1 WHERE T1.SESSIONNAME = ? FOR UPDATE " +
               " OF " + "CMDBEINGPROCESSED";

         // Get the required preparedStatement for this connection and sql
         pstmt = prepareStatement( conn, findByPrimaryKeyForUpdateSql );
                  
         // Loop through the input IndexedRecord instance and set all values
         //    into our PreparedStatement instance.
         // Handle the SESSIONNAME column.
         existingSESSIONNAME = (java.lang.String) ((java.util.List)input).get( 0 ); 
         if( existingSESSIONNAME != null ) {
            pstmt.setString( 1, existingSESSIONNAME );
         } else {
            pstmt.setNull( 1, java.sql.Types.VARCHAR );
         }

         rs = pstmt.executeQuery();
         return createCCIRecord(conn, rs );
      }
      catch (SQLException sqle) {
         returnStatementQuietly(conn, pstmt);
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
   }

   /**
    * Returns a list of all beans in the database
    */
   public Record FindAllSessions( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {
   			
      String findAllSessionsSql;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      // The input is ignored. The query has no markers and returns every row of SESSION1 in the
      // extractor's column order.
      try {

         // Prepare the SQL statement
         findAllSessionsSql = "select  q1.\"SESSIONNAME\",  q1.\"COPYRULES\",  q1.\"CMDBEINGPROCESSED\",  q1.\"DESCRIPTION\",  q1.\"POOLCRITERIA\",  q1.\"APPROVEGENERATEDCOPYSETS\",  q1.\"NUMACTIVEDRIVERS\",  q1.\"INUSE\",  q1.\"INGENERATE\" from " + 
                              "REPMGR.SESSION1 q1";

         stmt = prepareStatement( conn, findAllSessionsSql );

         rs = stmt.executeQuery();
         return createCCIRecord(conn, rs );
      }
      catch (SQLException sqle) {
         returnStatementQuietly(conn, stmt);
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
   }

   /**
    * Returns a list of all beans in the database for update.
    */
   public Record FindAllSessionsForUpdate( javax.resource.cci.IndexedRecord input,
            Object conn, WSInteractionSpec ispec) 
   throws DataStoreAdapterException {
   			
      String findAllSessionsForUpdateSql;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      // This matches FindAllSessions, except that every row is read FOR UPDATE OF COPYRULES.
      try {

         // Prepare the SQL statement
         String findAllSessionsForUdtSql1 = "select  q1.\"SESSIONNAME\",  q1.\"COPYRULES\",  q1.\"CMDBEINGPROCESSED\",  q1.\"DESCRIPTION\",  q1.\"POOLCRITERIA\",  q1.\"APPROVEGENERATEDCOPYSETS\",  q1.\"NUMACTIVEDRIVERS\",  q1.\"INUSE\",  q1.\"INGENERATE\" from " +
                                            "REPMGR.SESSION1 q1" +
                                            " for update of \"COPYRULES\"";

         findAllSessionsForUpdateSql = findAllSessionsForUdtSql1;

         stmt = prepareStatement( conn, findAllSessionsForUpdateSql );

         rs = stmt.executeQuery();
         return createCCIRecord(conn, rs );
      }
      catch (SQLException sqle) {
         returnStatementQuietly(conn, stmt);
         throw new DataStoreAdapterException( "DSA_ERROR", sqle, 
                    this.getClass());
      }
   }

   private void returnStatementQuietly(Object con, PreparedStatement ps) {
      try {
         if (ps != null)
            returnPreparedStatement(con, ps);
      } catch (SQLException e) {
      }
   }
   
   /**
    * This method takes a WSInteractionSpec and calls the method specified in it.
    * Returns a Record containing the data received from the called method.
    */
   public Record execute(WSInteractionSpec ispec, 
                         IndexedRecord input, Object conn)
      throws ResourceException {
      
      // This stays null for Create, Remove, Store and StoreUsingOCC, which return no data.
      Record output_ = null;
      String functionName = ispec.getFunctionName();
      // The function name must be one registered in the constructor. For any other name, get
      // returns null and unboxing it throws NullPointerException rather than a ResourceException.
      switch(((Integer)functionHash.get( functionName )).intValue()){
         case 0:           
            Create(input, conn,ispec);
            return output_;
         case 1:           
            Remove(input, conn,ispec);
            return output_;
         case 2:           
            Store(input, conn,ispec);
            return output_;
         case 3:           
            StoreUsingOCC(input, conn, ispec);
            return output_;
         case 4:           
            output_ = FindSessionForRead(input, conn ,ispec);
            return output_;
         case 5:           
            output_ = FindSessionForReadForUpdate(input, conn ,ispec);
            return output_;
         case 6:           
            output_ = FindByPrimaryKey(input, conn, ispec);
            return output_;
         case 7:           
            output_ = FindByPrimaryKeyForUpdate(input, conn, ispec);
            return output_;
         case 8:           
            output_ = FindAllSessions(input, conn,ispec);
            return output_;
         case 9:           
            output_ = FindAllSessionsForUpdate(input, conn,ispec);
            return output_;      }
      return output_;
   }
}

package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

/**
 * This class extracts data from a RawBeanData instance and into
 * a SessionBeanCacheEntryImpl_490a8113 instance.  It is used when 
 * a database call is made and a ResultSet is returned that needs 
 * to be processed.
 */
public class SessionBeanExtractor_490a8113
   extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor {

   /**
    * The constructor specifies which columns on the database should
    * be mapped into their respective cmpFields.  The columns are
    * specified using their index starting from 1.
    */
   public SessionBeanExtractor_490a8113() {
      super();
      // Result-set column 1 (SESSIONNAME) is both the primary key and the first data column, so
      // extractPrimaryKey and extractData read the same value.
      setPrimaryKeyColumns(new int[] { 1 });
      // These 1-based indexes follow the select lists in the function set. Position n here must be
      // column n there, and extractData reads them in this order.
      setDataColumns( new int[] {
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9            });
   }

   /**
    * Extracts and converts all fields from the RawBeanData required to
    * construct our cache entry.
    */
   public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(
      com.ibm.ws.ejbpersistence.dataaccess.RawBeanData rbd)
   throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
          com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {

      // Gather the column mappings from our superclass. 
      int[] dataColumns = getDataColumns();

      // Extract data into a new SessionBeanCacheEntryImpl_490a8113 instance.
      SessionBeanCacheEntryImpl_490a8113 entry = 
         new SessionBeanCacheEntryImpl_490a8113();

      entry.setDataForSESSIONNAME( rbd.getString( dataColumns[0] ) );
      entry.setDataForCOPYRULES( rbd.getBlobAsByteArray( dataColumns[1] ) );
      entry.setDataForCMDBEINGPROCESSED( rbd.getString( dataColumns[2] ) );
      entry.setDataForDESCRIPTION( rbd.getString( dataColumns[3] ) );
      entry.setDataForPOOLCRITERIA( rbd.getBlobAsByteArray( dataColumns[4] ) );
      // Flags are stored as SMALLINT. Only exactly 1 reads as true, so 0, 2 or -1 all give false.
      entry.setDataForAPPROVEGENERATEDCOPYSETS( rbd.getShort( dataColumns[5] ) == 1 );
      entry.setDataForNUMACTIVEDRIVERS( rbd.getInt( dataColumns[6] ) );
      entry.setDataForINUSE( rbd.getShort( dataColumns[7] ) == 1 );
      entry.setDataForINGENERATE( rbd.getString( dataColumns[8] ) );      
      return entry;
   }

   /**
    * Extract the primary key from the RawBeanData and return the
    * instance.
    */
   public Object extractPrimaryKey( 
       com.ibm.ws.ejbpersistence.dataaccess.RawBeanData rbd)
   throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
          com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {

      // Gather the column mappings from our superclass. 
      int[] pkColumns = getPrimaryKeyColumns();

      // The key is the bare SESSIONNAME string, not a wrapper key class.
      return rbd.getString( pkColumns[0] ); 
   }

   /**
    * Returns the name of the home this extractor belongs to.
    */
   public java.lang.String getHomeName() {
      return "Session";
   }

   /**
    * Returns the chunk length for this extractor.
    */
   public int getChunkLength() {
      // There are nine chunks, one for each data column set in the constructor.
      return 9;
   }
}

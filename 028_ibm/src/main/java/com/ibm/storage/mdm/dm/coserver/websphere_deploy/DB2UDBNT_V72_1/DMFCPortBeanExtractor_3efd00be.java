/*
 * Turns one DMFCPort query-result row into a cache entry and a primary key, and decides which bean
 * type a row belongs to. The constructor fixes the column positions that extractData and
 * extractPrimaryKey later read back through getDataColumns and getPrimaryKeyColumns. Each data
 * position is handed to one setDataFor setter of DMFCPortBeanCacheEntryImpl_3efd00be in a fixed
 * order, so the query's column order must match that order.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * For this table: DMFCPort
 */
public class DMFCPortBeanExtractor_3efd00be extends AbstractEJBExtractor
{

	/*
	 * Sets the primary key and data column positions in the query results.
	 */
	public DMFCPortBeanExtractor_3efd00be() {
		setPrimaryKeyColumns ( new int [] { 1 } );
		// Column 1 is both the key and the first data column, so the primary key is also cached as
		// dmPrimaryKey; dataColumns[0] through dataColumns[9] are positions 1 to 10.
		setDataColumns (new int [] {1,2,3,4,5,6,7,8,9,10} );
	}
  
  /*
   * Extracts the data cache fields from the query results
	 * into a new data cache entry.
	 */
  public DataCacheEntry extractData( RawBeanData data ) 
    throws ErrorProcessingResultCollectionRow,
           PersistenceManagerInternalError
  {
    int[] dataColumns = getDataColumns();

    DMFCPortBeanCacheEntryImpl_3efd00be dataCacheEntry = 
      new DMFCPortBeanCacheEntryImpl_3efd00be();

    dataCacheEntry.setDataForDMPRIMARYKEY(data.getString (dataColumns [0]));
    dataCacheEntry.setDataForCIMOBJECTPATH(data.getString (dataColumns [1]));
    // Port type is the only column read with getInt; the other nine are read as strings.
    dataCacheEntry.setDataForPORTTYPE(data.getInt (dataColumns [2]));
    dataCacheEntry.setDataForPERMANENTADDRESS(data.getString (dataColumns [3]));
    dataCacheEntry.setDataForDEVICEID(data.getString (dataColumns [4]));
    dataCacheEntry.setDataForSTATUS(data.getString (dataColumns [5]));
    dataCacheEntry.setDataForNAME(data.getString (dataColumns [6]));
    dataCacheEntry.setDataForSYSTEMNAME(data.getString (dataColumns [7]));
    dataCacheEntry.setDataForDMSTORAGECONTROLLER_DMPRIMAR11(data.getString (dataColumns [8]));
    dataCacheEntry.setDataForDMSSISTORAGEPROCESSORSYSTEM_13(data.getString (dataColumns [9]));

    return dataCacheEntry;
  }
  
  /*
   * Extracts the primary key, which in this case is a single string column.
   */
  public Object extractPrimaryKey( RawBeanData data )
    throws ErrorProcessingResultCollectionRow,
           PersistenceManagerInternalError
  {
  	// The key is returned as a plain String taken from column 1, not wrapped in a key object.
  	return data.getString (getPrimaryKeyColumns() [0]);
	}

  public String getHomeName() {
  	return "DMFCPort";
  }
	
	public int getChunkLength() {
		return 11;
	}

	public Object[]
	extractDiscriminationValues(RawBeanData data)
		throws BeanGenerationException,
		ErrorProcessingResultCollectionRow,
		PersistenceManagerInternalError
	{
		int[] dc = getDiscriminationColumns();		

		Object[] rc = new Object[dc.length];

		// Only the first slot is filled; if dc has more entries, the rest of rc stays null.
		rc[0] = data.getString( dc[0] );
	

		return rc;
	}

	public int discriminate(Object[] dv) 
		throws ErrorProcessingResultCollectionRow,
		PersistenceManagerInternalError,
		BeanDeploymentDescriptorException,
		BeanGenerationException
	{

		// A discrimination value of "DMFCPort" gives 0, and any other string gives 1; dv[0] must
		// not be null.
		if (dv[0].equals("DMFCPort")) return 0;

		return 1;
	}

}

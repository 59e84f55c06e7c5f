package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.CopysetKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
* provide a type safe, mechanism for combining primary key and callback data values 
* <BR>
* eliminate dependencies on an index numbers and EJB cache implementations
* <BR>
* have a vendor-based design in the interceptor chain of invocations
* <BR>
* have a mechanism by which caching can be incorporated in a non-intrusive manner
* <BR>
* The extractors will understand how they fit into the large EJB scheme of things and feed 
* properly resultSet information to the EJB Home Factory
*/
public class CopysetBeanExtractor_f5b9c0fe extends AbstractEJBExtractor{

	/**
	* Initialize the Collection of primary key columns, and the Collection of extended data columns
	*/
	public CopysetBeanExtractor_f5b9c0fe() {
		super();
		// The key is composite: data column 1 is copysetID and column 3 is sessionName.
		// extractPrimaryKey reads iArr[0] then iArr[1], so reordering this array swaps the two key
		// fields.
		setPrimaryKeyColumns(new int[]{1,3});
		// Seven columns in row order. extractData reads them as iArr[0] through iArr[6], and the
		// injector writes record slots 0 through 6 in the same order.
		setDataColumns(new int[]{1,2,3,4,5,6,7});
	}

	/**
	* Extract the object data from the raw data
	* extracts from the RawBeanData according to a specific class or schema. If you're reading
	* from a sequential file, it reads into a line of data. 
	* If you're using JDBC, it extracts columns from 
	* the next returned row. And if you're using VAP, it extracts bean data from a raw array of bytes 
	* and whatever fixed data is required to build a bean. Each format is different
	*
	* @param theRawBeanData
	* @return the extracted data
	*/
	public DataCacheEntry extractData(RawBeanData theRawBeanData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError{
		int[] iArr = getDataColumns();
		CopysetBeanCacheEntryImpl_f5b9c0fe theExtractedData = new CopysetBeanCacheEntryImpl_f5b9c0fe();
		theExtractedData.setDataForCOPYSETID		(theRawBeanData.getString(iArr[0]));
		theExtractedData.setDataForCONSISTENCYLEVEL		(theRawBeanData.getString(iArr[1]));
		theExtractedData.setDataForSESSIONNAME		(theRawBeanData.getString(iArr[2]));
		// Boolean columns are read as short and only exactly 1 counts as true, so 0, 2 or -1 all
		// load as false.
		theExtractedData.setDataForINGAME		(theRawBeanData.getShort(iArr[3])==1);
		theExtractedData.setDataForISVALID		(theRawBeanData.getShort(iArr[4])==1);
		// The blob stays as bytes here; the cache entry turns it into a CmdResult only when it is
		// read.
		theExtractedData.setDataForLASTRESULT		(theRawBeanData.getBlobAsByteArray(iArr[5]));
		theExtractedData.setDataForISVERIFIED		(theRawBeanData.getShort(iArr[6])==1);
		return theExtractedData;
		}

	/**
	* Extract the EJB primary key from the raw data
	*
	* @param theRawBeanData
	* @return the extracted primary key
	*/
	public Object extractPrimaryKey(RawBeanData theRawBeanData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError{
		int[] iArr = getPrimaryKeyColumns();
		CopysetKey theExtractedPrimaryKey = new CopysetKey();
		// CopysetKey fields are assigned directly from columns 1 and 3, the same columns
		// ejbFindByPrimaryKey binds.
		theExtractedPrimaryKey.copysetID		= theRawBeanData.getString(iArr[0]);
		theExtractedPrimaryKey.sessionName		= theRawBeanData.getString(iArr[1]);
		return theExtractedPrimaryKey;
		}

	/**
	* @return The home name for this vap bean
	*/
	public String getHomeName(){
		return "Copyset";
		}

	/**
	* given the Table Buffer size chunk length
	* @return The chunk Length
	*/
	public int getChunkLength() {
		// Equals the seven data columns listed in the constructor.
		return 7;
		}
} 	// End class Extractor

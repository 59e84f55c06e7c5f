/*
 * Turns one result row into an ESSPath cache entry and, separately, an ESSPathKey, reading columns
 * by the positions set in the constructor. Positions 1 to 6 follow the SELECT order of the
 * binding's view, and the key uses the first three.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.pathmgt.ess.ESSPathKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class ESSPathBeanExtractor_68804ce1 extends AbstractEJBExtractor { 

    public DataCacheEntry extractData(RawBeanData rbd) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
		int[] cols = getDataColumns();
		ESSPathBeanCacheEntryImpl_68804ce1 obj1 = new  ESSPathBeanCacheEntryImpl_68804ce1();
		obj1.setDataForPATHID(rbd.getString(cols[0]));
		// wasNull reports on the most recent read, so it must follow this column's getInt before
		// any other read. Moving it later would attach the wrong column's null state.
		obj1.setDataForPATHTYPE(rbd.getInt(cols[1]), rbd.wasNull());
		obj1.setDataForSERVERLOCATION(rbd.getString(cols[2]));
		obj1.setDataForPATHSTATE(rbd.getInt(cols[3]), rbd.wasNull());
		obj1.setDataForSOURCEPORTS(rbd.getBlobAsByteArray(cols[4]));
		obj1.setDataForTARGETPORTS(rbd.getBlobAsByteArray(cols[5]));
        return obj1;
	}

    public Object extractPrimaryKey(RawBeanData rbd) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
		int[] cols = getPrimaryKeyColumns();
		ESSPathKey obj1 = new ESSPathKey();
		obj1.pathID = rbd.getString(cols[0]);
		// Key fields are read from primary key positions 1, 2 and 3, the same columns as the first
		// three data fields.
		obj1.pathType = new Integer(rbd.getInt(cols[1]));
		obj1.serverLocation = rbd.getString(cols[2]);
        return obj1;
	}

    public String getHomeName() {
        // Matches the "ESSPath" home name used in every catalog entry and query scope of the
        // binding.
        return "ESSPath";
    }

    public int getChunkLength() {
		// Equals the number of data columns read per row.
		return 6;
    }

	public ESSPathBeanExtractor_68804ce1() {
		super();
		setPrimaryKeyColumns(new int[] {1, 2, 3} );
		setDataColumns(new int[] {1, 2, 3, 4, 5, 6} );
	}
}

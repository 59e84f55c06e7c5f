/*
 * Builds a cache entry and a primary key object from one row of the monitor table. Columns are
 * read by the 1-based positions the constructor registers. extractData copies all five columns
 * into a cache entry, while extractPrimaryKey reads only the first three into the key.
 */
package com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ess.xdc.AsyncMasterQueryMonitorKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * Turns one result row into a cache entry and a key, reading columns by the indexes set in the
 * constructor or by the binding.
 */
public class AsyncMasterQueryMonitorBeanExtractor_4e9b7f10 extends AbstractEJBExtractor { 

    public DataCacheEntry extractData(RawBeanData rbd) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
		int[] cols = getDataColumns();
		AsyncMasterQueryMonitorBeanCacheEntryImpl_4e9b7f10 obj1 = new  AsyncMasterQueryMonitorBeanCacheEntryImpl_4e9b7f10();
		obj1.setDataForESSNAME(rbd.getString(cols[0]));
		// Each wasNull call comes directly after its getInt, so it reports on that same column.
		obj1.setDataForSESSIONNUMBER(rbd.getInt(cols[1]), rbd.wasNull());
		obj1.setDataForLSSNUMBER(rbd.getInt(cols[2]), rbd.wasNull());
		obj1.setDataForSSID(rbd.getInt(cols[3]), rbd.wasNull());
		obj1.setDataForQUERYISRUNNING(rbd.getShort(cols[4]));
        return obj1;
	}

    public Object extractPrimaryKey(RawBeanData rbd) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
		int[] cols = getPrimaryKeyColumns();
		AsyncMasterQueryMonitorKey obj1 = new AsyncMasterQueryMonitorKey();
		obj1.essName = rbd.getString(cols[0]);
		// The key columns get no null check, and the int read is always boxed.
		obj1.sessionNumber = new Integer(rbd.getInt(cols[1]));
		obj1.lssNumber = new Integer(rbd.getInt(cols[2]));
        return obj1;
	}

    public String getHomeName() {
        return "AsyncMasterQueryMonitor";
    }

    public int getChunkLength() {
		return 5;
    }

	public AsyncMasterQueryMonitorBeanExtractor_4e9b7f10() {
		super();
		// Positions 1 to 5 follow the SELECT order in the finders: ESSNAME, SESSIONNUMBER,
		// LSSNUMBER, SSID, QUERYISRUNNING. The key uses the first three.
		setPrimaryKeyColumns(new int[] {1, 2, 3} );
		setDataColumns(new int[] {1, 2, 3, 4, 5} );
	}
}

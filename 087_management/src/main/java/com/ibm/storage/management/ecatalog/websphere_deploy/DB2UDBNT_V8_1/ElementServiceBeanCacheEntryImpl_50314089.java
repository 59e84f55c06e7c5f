/*
 * Holds one ElementServiceBean row in the persistence cache as two strings, element ID and service
 * name. The extractor fills it through the setDataFor methods. Those write the same fields as
 * setElementID and setServiceName, so whichever setter runs last wins.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanCacheEntry_50314089;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class ElementServiceBeanCacheEntryImpl_50314089 extends DataCacheEntry implements ElementServiceBeanCacheEntry_50314089 {

    private String ELEMENTID_Data;
    private String SERVICENAME_Data;

    public String getElementID() {
        return ELEMENTID_Data;
    }

    public void setElementID(String newValue) {
        ELEMENTID_Data = newValue;
    }

    /**
     * ElementServiceBeanExtractor_50314089.extractData calls this setter, not setElementID.
     */
    public void setDataForELEMENTID(String newValue) {
        ELEMENTID_Data = newValue;
    }

    public String getServiceName() {
        return SERVICENAME_Data;
    }

    public void setServiceName(String newValue) {
        SERVICENAME_Data = newValue;
    }

    public void setDataForSERVICENAME(String newValue) {
        SERVICENAME_Data = newValue;
    }


}

package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.ejb.websphere_deploy.PointBeanCacheEntry_1223d069;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Class to hold the data for each entry in the data cache.
 */
public class PointBeanCacheEntryImpl_1223d069 extends DataCacheEntry implements PointBeanCacheEntry_1223d069
{
    /**
    * Data cache variable for field POINTID
    */
    private String POINTID_Data;
    
    /**
    * This method returns the value in the field POINTID.
    */
    public String getPointID()
    {
        // Returns null until one of the two setters has run.
        return POINTID_Data;
    }
    
    /**
    * This method stores the value for field POINTID.
    */
    public void setPointID(String value)
    {
        // setPointID and setDataForPOINTID write the same field. The extractor calls only the
        // setDataFor variants when it fills an entry from a query row.
        POINTID_Data = value;
    }
    
    /**
    * This method gets the data extracted from the database into the POINTID field.
    */
    public void setDataForPOINTID(String value)
    {
        POINTID_Data = value;
    }
    
    /**
    * Data cache variable for field POINTNUMBER
    */
    private int POINTNUMBER_Data;
    
    /**
    * This method returns the value in the field POINTNUMBER.
    */
    public int getPointNumber()
    {
        // An int cannot hold null, so this returns 0 until a value is stored.
        return POINTNUMBER_Data;
    }
    
    /**
    * This method stores the value for field POINTNUMBER.
    */
    public void setPointNumber(int value)
    {
        POINTNUMBER_Data = value;
    }
    
    /**
    * This method gets the data extracted from the database into the POINTNUMBER field.
    */
    public void setDataForPOINTNUMBER(int value)
    {
        POINTNUMBER_Data = value;
    }
    
    /**
    * Data cache variable for field SESSIONID
    */
    private String SESSIONID_Data;
    
    /**
    * This method returns the value in the field SESSIONID.
    */
    public String getSessionID()
    {
        return SESSIONID_Data;
    }
    
    /**
    * This method stores the value for field SESSIONID.
    */
    public void setSessionID(String value)
    {
        SESSIONID_Data = value;
    }
    
    /**
    * This method gets the data extracted from the database into the SESSIONID field.
    */
    public void setDataForSESSIONID(String value)
    {
        SESSIONID_Data = value;
    }
    
    /**
    * Data cache variable for field ADDEDTOGROUPBYSESSION
    */
    private boolean ADDEDTOGROUPBYSESSION_Data;
    
    /**
    * This method returns the value in the field ADDEDTOGROUPBYSESSION.
    */
    public boolean getAddedToGroupBySession()
    {
        // Set by the extractor from a SMALLINT column. It is true only when the stored value is
        // exactly 1; any other value gives false.
        return ADDEDTOGROUPBYSESSION_Data;
    }
    
    /**
    * This method stores the value for field ADDEDTOGROUPBYSESSION.
    */
    public void setAddedToGroupBySession(boolean value)
    {
        ADDEDTOGROUPBYSESSION_Data = value;
    }
    
    /**
    * This method gets the data extracted from the database into the ADDEDTOGROUPBYSESSION field.
    */
    public void setDataForADDEDTOGROUPBYSESSION(boolean value)
    {
        ADDEDTOGROUPBYSESSION_Data = value;
    }
    
    /**
    * Data cache variable for field COPYSETID
    */
    private String COPYSETID_Data;
    
    /**
    * This method returns the value in the field COPYSETID.
    */
    public String getCopysetID()
    {
        return COPYSETID_Data;
    }
    
    /**
    * This method stores the value for field COPYSETID.
    */
    public void setCopysetID(String value)
    {
        COPYSETID_Data = value;
    }
    
    /**
    * This method gets the data extracted from the database into the COPYSETID field.
    */
    public void setDataForCOPYSETID(String value)
    {
        COPYSETID_Data = value;
    }
}

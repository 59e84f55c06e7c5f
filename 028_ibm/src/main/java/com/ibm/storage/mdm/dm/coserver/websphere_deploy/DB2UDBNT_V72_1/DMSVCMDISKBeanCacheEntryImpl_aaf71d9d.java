/*
 * Holds one cached row of the disk bean's data as plain fields that start out null or zero until
 * something sets them. The extractor in the same package fills it through the setDataFor methods,
 * placing result columns 1 to 18 into the fields in declaration order. Each value then has a
 * getter and two setters that write the same field, with no checks or conversion. getForeignKey
 * exposes the pool key as the entry's only foreign key, under the name "dmsvcpool".
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCMDISKBeanCacheEntry_aaf71d9d;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class DMSVCMDISKBeanCacheEntryImpl_aaf71d9d extends DataCacheEntry implements DMSVCMDISKBeanCacheEntry_aaf71d9d 
{
    /**
     * The eighteen fields below line up one to one with the extractor's data columns. For example,
     * BLOCKSIZE_Data comes from column 3 and MODE1_Data from column 16.
     */
    private String DMPRIMARYKEY_Data;
    private String CIMOBJECTPATH_Data;
    private long BLOCKSIZE_Data;
    private long CAPACITY_Data;
    private long CONSUMABLEBLOCKS_Data;
    private int ENABLEDSTATUS_Data;
    private String NAME_Data;
    private int NATIVESTATUS_Data;
    private long NUMBEROFBLOCKS_Data;
    private String POOLNAME_Data;
    private int REQUESTEDSTATUS_Data;
    private String DEVICEID_Data;
    private String SYSTEMNAME_Data;
    private String ELEMENTNAME_Data;
    private String POOLID_Data;
    private int MODE1_Data;
    /**
     * Together with the next field, these are the two key values after the row's own primary key.
     * They are filled from columns 17 and 18.
     */
    private String DMSVC_DMPRIMARYKEY_Data;
    /**
     * This is the field that getForeignKey returns for "dmsvcpool". It is also the field that both
     * getDmsvcpool_dmPrimaryKey and getDmsvcpoolKey read.
     */
    private String DMSVCPOOL_DMPRIMARYKEY_Data;

    
    /**
     * Both setters in each group assign the same field, so either one replaces the value. The
     * extractor always uses the setDataFor form when it loads a row.
     */
    public String getDmPrimaryKey() { return DMPRIMARYKEY_Data; }
    public void setDmPrimaryKey(String arg)  { DMPRIMARYKEY_Data = arg; }
    public void setDataForDMPRIMARYKEY(String arg){ DMPRIMARYKEY_Data = arg; }
    
    public String getCimObjectPath() { return CIMOBJECTPATH_Data; }
    public void setCimObjectPath(String arg)  { CIMOBJECTPATH_Data = arg; }
    public void setDataForCIMOBJECTPATH(String arg){ CIMOBJECTPATH_Data = arg; }
    
    public long getBlockSize() { return BLOCKSIZE_Data; }
    public void setBlockSize(long arg)  { BLOCKSIZE_Data = arg; }
    public void setDataForBLOCKSIZE(long arg){ BLOCKSIZE_Data = arg; }
    
    public long getCapacity() { return CAPACITY_Data; }
    public void setCapacity(long arg)  { CAPACITY_Data = arg; }
    public void setDataForCAPACITY(long arg){ CAPACITY_Data = arg; }
    
    public long getConsumableBlocks() { return CONSUMABLEBLOCKS_Data; }
    public void setConsumableBlocks(long arg)  { CONSUMABLEBLOCKS_Data = arg; }
    public void setDataForCONSUMABLEBLOCKS(long arg){ CONSUMABLEBLOCKS_Data = arg; }
    
    public int getEnabledStatus() { return ENABLEDSTATUS_Data; }
    public void setEnabledStatus(int arg)  { ENABLEDSTATUS_Data = arg; }
    public void setDataForENABLEDSTATUS(int arg){ ENABLEDSTATUS_Data = arg; }
    
    public String getName() { return NAME_Data; }
    public void setName(String arg)  { NAME_Data = arg; }
    public void setDataForNAME(String arg){ NAME_Data = arg; }
    
    public int getNativeStatus() { return NATIVESTATUS_Data; }
    public void setNativeStatus(int arg)  { NATIVESTATUS_Data = arg; }
    public void setDataForNATIVESTATUS(int arg){ NATIVESTATUS_Data = arg; }
    
    public long getNumberOfBlocks() { return NUMBEROFBLOCKS_Data; }
    public void setNumberOfBlocks(long arg)  { NUMBEROFBLOCKS_Data = arg; }
    public void setDataForNUMBEROFBLOCKS(long arg){ NUMBEROFBLOCKS_Data = arg; }
    
    public String getPoolName() { return POOLNAME_Data; }
    public void setPoolName(String arg)  { POOLNAME_Data = arg; }
    public void setDataForPOOLNAME(String arg){ POOLNAME_Data = arg; }
    
    public int getRequestedStatus() { return REQUESTEDSTATUS_Data; }
    public void setRequestedStatus(int arg)  { REQUESTEDSTATUS_Data = arg; }
    public void setDataForREQUESTEDSTATUS(int arg){ REQUESTEDSTATUS_Data = arg; }
    
    public String getDeviceID() { return DEVICEID_Data; }
    public void setDeviceID(String arg)  { DEVICEID_Data = arg; }
    public void setDataForDEVICEID(String arg){ DEVICEID_Data = arg; }
    
    public String getSystemName() { return SYSTEMNAME_Data; }
    public void setSystemName(String arg)  { SYSTEMNAME_Data = arg; }
    public void setDataForSYSTEMNAME(String arg){ SYSTEMNAME_Data = arg; }
    
    public String getElementName() { return ELEMENTNAME_Data; }
    public void setElementName(String arg)  { ELEMENTNAME_Data = arg; }
    public void setDataForELEMENTNAME(String arg){ ELEMENTNAME_Data = arg; }
    
    public String getPoolID() { return POOLID_Data; }
    public void setPoolID(String arg)  { POOLID_Data = arg; }
    public void setDataForPOOLID(String arg){ POOLID_Data = arg; }
    
    /**
     * The getter is named getMode but reads MODE1_Data. The extractor fills that field through
     * setDataForMODE1 with the value from column 16.
     */
    public int getMode() { return MODE1_Data; }
    public void setMode(int arg)  { MODE1_Data = arg; }
    public void setDataForMODE1(int arg){ MODE1_Data = arg; }
    
    public String getDmsvcpk() { return DMSVC_DMPRIMARYKEY_Data; }
    public void setDmsvcpk(String arg)  { DMSVC_DMPRIMARYKEY_Data = arg; }
    public void setDataForDMSVC_DMPRIMARYKEY(String arg){ DMSVC_DMPRIMARYKEY_Data = arg; }
    
    public String getDmsvcpool_dmPrimaryKey() { return DMSVCPOOL_DMPRIMARYKEY_Data; }
    public void setDmsvcpool_dmPrimaryKey(String arg)  { DMSVCPOOL_DMPRIMARYKEY_Data = arg; }
    public void setDataForDMSVCPOOL_DMPRIMARYKEY(String arg){ DMSVCPOOL_DMPRIMARYKEY_Data = arg; }
    
    /**
     * This reads the same field as getDmsvcpool_dmPrimaryKey, so the two always agree. The
     * injector uses this name to fill its record slot 17.
     */
    public String getDmsvcpoolKey () { return DMSVCPOOL_DMPRIMARYKEY_Data; }

    
    /**
     * The lookup matches only the exact, case-sensitive name "dmsvcpool" and returns the pool key,
     * which may itself be null. Any other name gives null. A null key throws NullPointerException,
     * because equals is called on the key.
     */
    public Object getForeignKey(String key)
    
    
    {
        if (key.equals("dmsvcpool")) return getDmsvcpoolKey();
        return null;
    }

}

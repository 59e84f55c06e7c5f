package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCPOOLBeanCacheEntry_5cef7619;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Cache entry. Contains the primary key and the data as fields. Nullable
 * columns mapped to primitive type based wrapper classes keep a separate
 * null flag; their getters return null when the flag is set.
 */

public class DMSVCPOOLBeanCacheEntryImpl_5cef7619 
    extends DataCacheEntry
    implements DMSVCPOOLBeanCacheEntry_5cef7619
{
        /**
         * Field generated for column DMSVCPOOL.DMPRIMARYKEY
         */
        private java.lang.String DMPRIMARYKEY_Data;

        /**
         * Field generated for column DMSVCPOOL.CIMOBJECTPATH
         */
        private java.lang.String CIMOBJECTPATH_Data;

        /**
         * Field generated for column DMSVCPOOL.TOTALMANAGEDSPACE
         */
        private long TOTALMANAGEDSPACE_Data;
        /**
         * When this flag is true the getter returns null and TOTALMANAGEDSPACE_Data is ignored.
         * The long may still hold an earlier number, because storing null only raises the flag.
         */
        private boolean TOTALMANAGEDSPACE_IsNull;

        /**
         * Field generated for column DMSVCPOOL.POOLID
         */
        private java.lang.String POOLID_Data;

        /**
         * Field generated for column DMSVCPOOL.PRIMORDIAL
         */
        private boolean PRIMORDIAL_Data;

        /**
         * Field generated for column DMSVCPOOL.REMAININGMANAGEDSPACE
         */
        private long REMAININGMANAGEDSPACE_Data;

        /**
         * Field generated for column DMSVCPOOL.STATUS
         */
        private java.lang.String STATUS_Data;

        /**
         * Field generated for column DMSVCPOOL.ELEMENTNAME
         */
        private java.lang.String ELEMENTNAME_Data;

        /**
         * Field generated for column DMSVCPOOL.CAPELEMENTNAME
         */
        private java.lang.String CAPELEMENTNAME_Data;

        /**
         * Field generated for column DMSVCPOOL.ELEMENTTYPE
         */
        private int ELEMENTTYPE_Data;
        /**
         * Each int column below that has an _IsNull partner follows the same rule. The flag, not
         * the int, decides whether the column is null, since an int cannot hold null and 0 is an
         * ordinary value.
         */
        private boolean ELEMENTTYPE_IsNull;

        /**
         * Field generated for column DMSVCPOOL.DELTARESDEF
         */
        private int DELTARESDEF_Data;
        private boolean DELTARESDEF_IsNull;

        /**
         * Field generated for column DMSVCPOOL.DELTARESMAX
         */
        private int DELTARESMAX_Data;
        private boolean DELTARESMAX_IsNull;

        /**
         * Field generated for column DMSVCPOOL.DELTARESMIN
         */
        private int DELTARESMIN_Data;
        private boolean DELTARESMIN_IsNull;

        /**
         * Field generated for column DMSVCPOOL.PACKREDUNDANCYDEF
         */
        private int PACKREDUNDANCYDEF_Data;
        private boolean PACKREDUNDANCYDEF_IsNull;

        /**
         * Field generated for column DMSVCPOOL.PACKREDUNDANCYMAX
         */
        private int PACKREDUNDANCYMAX_Data;
        private boolean PACKREDUNDANCYMAX_IsNull;

        /**
         * Field generated for column DMSVCPOOL.PACKREDUNDANCYMIN
         */
        private int PACKREDUNDANCYMIN_Data;
        private boolean PACKREDUNDANCYMIN_IsNull;

        /**
         * Field generated for column DMSVCPOOL.DATAREDUNDANCYDEF
         */
        private int DATAREDUNDANCYDEF_Data;
        private boolean DATAREDUNDANCYDEF_IsNull;

        /**
         * Field generated for column DMSVCPOOL.DATAREDUNDANCYMAX
         */
        private int DATAREDUNDANCYMAX_Data;
        private boolean DATAREDUNDANCYMAX_IsNull;

        /**
         * Field generated for column DMSVCPOOL.DATAREDUNDANCYMIN
         */
        private int DATAREDUNDANCYMIN_Data;
        private boolean DATAREDUNDANCYMIN_IsNull;

        /**
         * Field generated for column DMSVCPOOL.REDUNDANCY
         */
        private java.lang.String REDUNDANCY_Data;

        /**
         * Field generated for column DMSVCPOOL.EXTENTSIZE
         */
        private int EXTENTSIZE_Data;

        /**
         * Field generated for column DMSVCPOOL.NAME
         */
        private java.lang.String NAME_Data;

        /**
         * Field generated for column DMSVCPOOL.NATIVESTATUS
         */
        private int NATIVESTATUS_Data;

        /**
         * Field generated for column DMSVCPOOL.NUMBEROFBACKENDVOLUMES
         */
        private int NUMBEROFBACKENDVOLUMES_Data;

        /**
         * Field generated for column DMSVCPOOL.NUMBEROFSTORAGEVOLUMES
         */
        private int NUMBEROFSTORAGEVOLUMES_Data;

        /**
         * Field generated for column DMSVCPOOL.INSTANCEID
         */
        private java.lang.String INSTANCEID_Data;

        /**
         * Field generated for the DMSTORAGECONTROLLER foreign key column (DMPRIMAR16)
         */
        private java.lang.String DMSTORAGECONTROLLER_DMPRIMAR16_Data;

    /**
     * Getter for DMPRIMARYKEY field.
     */
    public String getDmPrimaryKey()
    {
        // String columns carry null directly, so they need no flag. A null that is stored comes
        // back unchanged.
        return this.DMPRIMARYKEY_Data;
    }

    /**
     * Setter for DMPRIMARYKEY field.
     * @param value the new value for the field.
     */
    public void setDmPrimaryKey(String value)
    {
        // setDmPrimaryKey and setDataForDMPRIMARYKEY write the same field. The extractor loads
        // rows through the setDataFor form, so a check added to only one of them does not cover
        // the other path.
        this.DMPRIMARYKEY_Data = value;
    }

    /**
     * Setter for DMPRIMARYKEY field.
     * @param value the new value for the field.
     */
    public void setDataForDMPRIMARYKEY(String value)
    {
        // This is the form DMSVCPOOLBeanExtractor_5cef7619.extractData calls for each row it
        // loads.
        this.DMPRIMARYKEY_Data = value;
    }

    /**
     * Getter for CIMOBJECTPATH field.
     */
    public String getCimObjectPath()
    {
        return this.CIMOBJECTPATH_Data;
    }

    /**
     * Setter for CIMOBJECTPATH field.
     * @param value the new value for the field.
     */
    public void setCimObjectPath(String value)
    {
        this.CIMOBJECTPATH_Data = value;
    }

    /**
     * Setter for CIMOBJECTPATH field.
     * @param value the new value for the field.
     */
    public void setDataForCIMOBJECTPATH(String value)
    {
        this.CIMOBJECTPATH_Data = value;
    }

    /**
     * Getter for TOTALMANAGEDSPACE field.
     */
    public Long getTotalManagedSpace()
    {
        // A set flag wins over whatever the long holds. Each call returns a new Long, so comparing
        // two results with == is false even for equal numbers; use equals.
        if (TOTALMANAGEDSPACE_IsNull == true)
            return null;
        return (new Long(this.TOTALMANAGEDSPACE_Data));
    }

    /**
     * Setter for TOTALMANAGEDSPACE field.
     * @param value the new value for the field.
     */
    public void setTotalManagedSpace(Long value)
    {
        // A null argument only sets the flag. TOTALMANAGEDSPACE_Data keeps its previous number,
        // hidden until a non-null value clears the flag.
        if (value == null)
            this.TOTALMANAGEDSPACE_IsNull = true;
        else
        {
            this.TOTALMANAGEDSPACE_IsNull = false;
            this.TOTALMANAGEDSPACE_Data = value.longValue();
        }
    }

    /**
     * Setter for TOTALMANAGEDSPACE field.
     * @param value the new value for the field.
     */
    public void setDataForTOTALMANAGEDSPACE(long value, boolean wasNull)
    {
        // Both arguments are stored as given. When wasNull is true the long is kept but never
        // returned, because the flag alone marks the column as null.
        this.TOTALMANAGEDSPACE_Data=value;
        this.TOTALMANAGEDSPACE_IsNull=wasNull;
    }

    /**
     * Getter for POOLID field.
     */
    public String getPoolID()
    {
        return this.POOLID_Data;
    }

    /**
     * Setter for POOLID field.
     * @param value the new value for the field.
     */
    public void setPoolID(String value)
    {
        this.POOLID_Data = value;
    }

    /**
     * Setter for POOLID field.
     * @param value the new value for the field.
     */
    public void setDataForPOOLID(String value)
    {
        this.POOLID_Data = value;
    }

    /**
     * Getter for PRIMORDIAL field.
     */
    public boolean getPrimordial()
    {
        // PRIMORDIAL has no null flag. The extractor reads a short and stores true only when it
        // equals 1, so 0 or any other number such as 2 reads as false.
        return this.PRIMORDIAL_Data;
    }

    /**
     * Setter for PRIMORDIAL field.
     * @param value the new value for the field.
     */
    public void setPrimordial(boolean value)
    {
        this.PRIMORDIAL_Data = value;
    }

    /**
     * Setter for PRIMORDIAL field.
     * @param value the new value for the field.
     */
    public void setDataForPRIMORDIAL(boolean value)
    {
        this.PRIMORDIAL_Data = value;
    }

    /**
     * Getter for REMAININGMANAGEDSPACE field.
     */
    public long getRemainingManagedSpace()
    {
        // Unlike TOTALMANAGEDSPACE, REMAININGMANAGEDSPACE has no null flag, so the entry cannot
        // tell a null column from the number read for it. The same holds for EXTENTSIZE,
        // NATIVESTATUS and the two volume counts.
        return this.REMAININGMANAGEDSPACE_Data;
    }

    /**
     * Setter for REMAININGMANAGEDSPACE field.
     * @param value the new value for the field.
     */
    public void setRemainingManagedSpace(long value)
    {
        this.REMAININGMANAGEDSPACE_Data = value;
    }

    /**
     * Setter for REMAININGMANAGEDSPACE field.
     * @param value the new value for the field.
     */
    public void setDataForREMAININGMANAGEDSPACE(long value)
    {
        this.REMAININGMANAGEDSPACE_Data = value;
    }

    /**
     * Getter for STATUS field.
     */
    public String getStatus()
    {
        return this.STATUS_Data;
    }

    /**
     * Setter for STATUS field.
     * @param value the new value for the field.
     */
    public void setStatus(String value)
    {
        this.STATUS_Data = value;
    }

    /**
     * Setter for STATUS field.
     * @param value the new value for the field.
     */
    public void setDataForSTATUS(String value)
    {
        this.STATUS_Data = value;
    }

    /**
     * Getter for ELEMENTNAME field.
     */
    public String getElementName()
    {
        return this.ELEMENTNAME_Data;
    }

    /**
     * Setter for ELEMENTNAME field.
     * @param value the new value for the field.
     */
    public void setElementName(String value)
    {
        this.ELEMENTNAME_Data = value;
    }

    /**
     * Setter for ELEMENTNAME field.
     * @param value the new value for the field.
     */
    public void setDataForELEMENTNAME(String value)
    {
        this.ELEMENTNAME_Data = value;
    }

    /**
     * Getter for CAPELEMENTNAME field.
     */
    public String getCapabilitiesElementName()
    {
        return this.CAPELEMENTNAME_Data;
    }

    /**
     * Setter for CAPELEMENTNAME field.
     * @param value the new value for the field.
     */
    public void setCapabilitiesElementName(String value)
    {
        this.CAPELEMENTNAME_Data = value;
    }

    /**
     * Setter for CAPELEMENTNAME field.
     * @param value the new value for the field.
     */
    public void setDataForCAPELEMENTNAME(String value)
    {
        this.CAPELEMENTNAME_Data = value;
    }

    /**
     * Getter for ELEMENTTYPE field.
     */
    public Integer getElementType()
    {
        // Follows the same null-flag pattern as getTotalManagedSpace, boxed to a new Integer on
        // every call. The DELTARES, PACKREDUNDANCY and DATAREDUNDANCY getters below behave the
        // same way.
        if (ELEMENTTYPE_IsNull == true)
            return null;
        return (new Integer(this.ELEMENTTYPE_Data));
    }

    /**
     * Setter for ELEMENTTYPE field.
     * @param value the new value for the field.
     */
    public void setElementType(Integer value)
    {
        // Null leaves ELEMENTTYPE_Data untouched and changes only the flag. The other Integer
        // setters below do likewise.
        if (value == null)
            this.ELEMENTTYPE_IsNull = true;
        else
        {
            this.ELEMENTTYPE_IsNull = false;
            this.ELEMENTTYPE_Data = value.intValue();
        }
    }

    /**
     * Setter for ELEMENTTYPE field.
     * @param value the new value for the field.
     */
    public void setDataForELEMENTTYPE(int value, boolean wasNull)
    {
        // Used by the extractor. The flag comes from the row read, not from testing value, so a
        // value of 0 with wasNull false is a real 0.
        this.ELEMENTTYPE_Data=value;
        this.ELEMENTTYPE_IsNull=wasNull;
    }

    /**
     * Getter for DELTARESDEF field.
     */
    public Integer getDeltaResDefault()
    {
        if (DELTARESDEF_IsNull == true)
            return null;
        return (new Integer(this.DELTARESDEF_Data));
    }

    /**
     * Setter for DELTARESDEF field.
     * @param value the new value for the field.
     */
    public void setDeltaResDefault(Integer value)
    {
        if (value == null)
            this.DELTARESDEF_IsNull = true;
        else
        {
            this.DELTARESDEF_IsNull = false;
            this.DELTARESDEF_Data = value.intValue();
        }
    }

    /**
     * Setter for DELTARESDEF field.
     * @param value the new value for the field.
     */
    public void setDataForDELTARESDEF(int value, boolean wasNull)
    {
        this.DELTARESDEF_Data=value;
        this.DELTARESDEF_IsNull=wasNull;
    }

    /**
     * Getter for DELTARESMAX field.
     */
    public Integer getDeltaResMax()
    {
        if (DELTARESMAX_IsNull == true)
            return null;
        return (new Integer(this.DELTARESMAX_Data));
    }

    /**
     * Setter for DELTARESMAX field.
     * @param value the new value for the field.
     */
    public void setDeltaResMax(Integer value)
    {
        if (value == null)
            this.DELTARESMAX_IsNull = true;
        else
        {
            this.DELTARESMAX_IsNull = false;
            this.DELTARESMAX_Data = value.intValue();
        }
    }

    /**
     * Setter for DELTARESMAX field.
     * @param value the new value for the field.
     */
    public void setDataForDELTARESMAX(int value, boolean wasNull)
    {
        this.DELTARESMAX_Data=value;
        this.DELTARESMAX_IsNull=wasNull;
    }

    /**
     * Getter for DELTARESMIN field.
     */
    public Integer getDeltaResMin()
    {
        if (DELTARESMIN_IsNull == true)
            return null;
        return (new Integer(this.DELTARESMIN_Data));
    }

    /**
     * Setter for DELTARESMIN field.
     * @param value the new value for the field.
     */
    public void setDeltaResMin(Integer value)
    {
        if (value == null)
            this.DELTARESMIN_IsNull = true;
        else
        {
            this.DELTARESMIN_IsNull = false;
            this.DELTARESMIN_Data = value.intValue();
        }
    }

    /**
     * Setter for DELTARESMIN field.
     * @param value the new value for the field.
     */
    public void setDataForDELTARESMIN(int value, boolean wasNull)
    {
        this.DELTARESMIN_Data=value;
        this.DELTARESMIN_IsNull=wasNull;
    }

    /**
     * Getter for PACKREDUNDANCYDEF field.
     */
    public Integer getPackageRedDefault()
    {
        if (PACKREDUNDANCYDEF_IsNull == true)
            return null;
        return (new Integer(this.PACKREDUNDANCYDEF_Data));
    }

    /**
     * Setter for PACKREDUNDANCYDEF field.
     * @param value the new value for the field.
     */
    public void setPackageRedDefault(Integer value)
    {
        if (value == null)
            this.PACKREDUNDANCYDEF_IsNull = true;
        else
        {
            this.PACKREDUNDANCYDEF_IsNull = false;
            this.PACKREDUNDANCYDEF_Data = value.intValue();
        }
    }

    /**
     * Setter for PACKREDUNDANCYDEF field.
     * @param value the new value for the field.
     */
    public void setDataForPACKREDUNDANCYDEF(int value, boolean wasNull)
    {
        this.PACKREDUNDANCYDEF_Data=value;
        this.PACKREDUNDANCYDEF_IsNull=wasNull;
    }

    /**
     * Getter for PACKREDUNDANCYMAX field.
     */
    public Integer getPackageRedMax()
    {
        if (PACKREDUNDANCYMAX_IsNull == true)
            return null;
        return (new Integer(this.PACKREDUNDANCYMAX_Data));
    }

    /**
     * Setter for PACKREDUNDANCYMAX field.
     * @param value the new value for the field.
     */
    public void setPackageRedMax(Integer value)
    {
        if (value == null)
            this.PACKREDUNDANCYMAX_IsNull = true;
        else
        {
            this.PACKREDUNDANCYMAX_IsNull = false;
            this.PACKREDUNDANCYMAX_Data = value.intValue();
        }
    }

    /**
     * Setter for PACKREDUNDANCYMAX field.
     * @param value the new value for the field.
     */
    public void setDataForPACKREDUNDANCYMAX(int value, boolean wasNull)
    {
        this.PACKREDUNDANCYMAX_Data=value;
        this.PACKREDUNDANCYMAX_IsNull=wasNull;
    }

    /**
     * Getter for PACKREDUNDANCYMIN field.
     */
    public Integer getPackageRedMin()
    {
        if (PACKREDUNDANCYMIN_IsNull == true)
            return null;
        return (new Integer(this.PACKREDUNDANCYMIN_Data));
    }

    /**
     * Setter for PACKREDUNDANCYMIN field.
     * @param value the new value for the field.
     */
    public void setPackageRedMin(Integer value)
    {
        if (value == null)
            this.PACKREDUNDANCYMIN_IsNull = true;
        else
        {
            this.PACKREDUNDANCYMIN_IsNull = false;
            this.PACKREDUNDANCYMIN_Data = value.intValue();
        }
    }

    /**
     * Setter for PACKREDUNDANCYMIN field.
     * @param value the new value for the field.
     */
    public void setDataForPACKREDUNDANCYMIN(int value, boolean wasNull)
    {
        this.PACKREDUNDANCYMIN_Data=value;
        this.PACKREDUNDANCYMIN_IsNull=wasNull;
    }

    /**
     * Getter for DATAREDUNDANCYDEF field.
     */
    public Integer getDataRedDefault()
    {
        if (DATAREDUNDANCYDEF_IsNull == true)
            return null;
        return (new Integer(this.DATAREDUNDANCYDEF_Data));
    }

    /**
     * Setter for DATAREDUNDANCYDEF field.
     * @param value the new value for the field.
     */
    public void setDataRedDefault(Integer value)
    {
        if (value == null)
            this.DATAREDUNDANCYDEF_IsNull = true;
        else
        {
            this.DATAREDUNDANCYDEF_IsNull = false;
            this.DATAREDUNDANCYDEF_Data = value.intValue();
        }
    }

    /**
     * Setter for DATAREDUNDANCYDEF field.
     * @param value the new value for the field.
     */
    public void setDataForDATAREDUNDANCYDEF(int value, boolean wasNull)
    {
        this.DATAREDUNDANCYDEF_Data=value;
        this.DATAREDUNDANCYDEF_IsNull=wasNull;
    }

    /**
     * Getter for DATAREDUNDANCYMAX field.
     */
    public Integer getDataRedMax()
    {
        if (DATAREDUNDANCYMAX_IsNull == true)
            return null;
        return (new Integer(this.DATAREDUNDANCYMAX_Data));
    }

    /**
     * Setter for DATAREDUNDANCYMAX field.
     * @param value the new value for the field.
     */
    public void setDataRedMax(Integer value)
    {
        if (value == null)
            this.DATAREDUNDANCYMAX_IsNull = true;
        else
        {
            this.DATAREDUNDANCYMAX_IsNull = false;
            this.DATAREDUNDANCYMAX_Data = value.intValue();
        }
    }

    /**
     * Setter for DATAREDUNDANCYMAX field.
     * @param value the new value for the field.
     */
    public void setDataForDATAREDUNDANCYMAX(int value, boolean wasNull)
    {
        this.DATAREDUNDANCYMAX_Data=value;
        this.DATAREDUNDANCYMAX_IsNull=wasNull;
    }

    /**
     * Getter for DATAREDUNDANCYMIN field.
     */
    public Integer getDataRedMin()
    {
        if (DATAREDUNDANCYMIN_IsNull == true)
            return null;
        return (new Integer(this.DATAREDUNDANCYMIN_Data));
    }

    /**
     * Setter for DATAREDUNDANCYMIN field.
     * @param value the new value for the field.
     */
    public void setDataRedMin(Integer value)
    {
        if (value == null)
            this.DATAREDUNDANCYMIN_IsNull = true;
        else
        {
            this.DATAREDUNDANCYMIN_IsNull = false;
            this.DATAREDUNDANCYMIN_Data = value.intValue();
        }
    }

    /**
     * Setter for DATAREDUNDANCYMIN field.
     * @param value the new value for the field.
     */
    public void setDataForDATAREDUNDANCYMIN(int value, boolean wasNull)
    {
        this.DATAREDUNDANCYMIN_Data=value;
        this.DATAREDUNDANCYMIN_IsNull=wasNull;
    }

    /**
     * Getter for REDUNDANCY field.
     */
    public String getRedundancy()
    {
        return this.REDUNDANCY_Data;
    }

    /**
     * Setter for REDUNDANCY field.
     * @param value the new value for the field.
     */
    public void setRedundancy(String value)
    {
        this.REDUNDANCY_Data = value;
    }

    /**
     * Setter for REDUNDANCY field.
     * @param value the new value for the field.
     */
    public void setDataForREDUNDANCY(String value)
    {
        this.REDUNDANCY_Data = value;
    }

    /**
     * Getter for EXTENTSIZE field.
     */
    public int getExtentSize()
    {
        return this.EXTENTSIZE_Data;
    }

    /**
     * Setter for EXTENTSIZE field.
     * @param value the new value for the field.
     */
    public void setExtentSize(int value)
    {
        this.EXTENTSIZE_Data = value;
    }

    /**
     * Setter for EXTENTSIZE field.
     * @param value the new value for the field.
     */
    public void setDataForEXTENTSIZE(int value)
    {
        this.EXTENTSIZE_Data = value;
    }

    /**
     * Getter for NAME field.
     */
    public String getName()
    {
        return this.NAME_Data;
    }

    /**
     * Setter for NAME field.
     * @param value the new value for the field.
     */
    public void setName(String value)
    {
        this.NAME_Data = value;
    }

    /**
     * Setter for NAME field.
     * @param value the new value for the field.
     */
    public void setDataForNAME(String value)
    {
        this.NAME_Data = value;
    }

    /**
     * Getter for NATIVESTATUS field.
     */
    public int getNativeStatus()
    {
        return this.NATIVESTATUS_Data;
    }

    /**
     * Setter for NATIVESTATUS field.
     * @param value the new value for the field.
     */
    public void setNativeStatus(int value)
    {
        this.NATIVESTATUS_Data = value;
    }

    /**
     * Setter for NATIVESTATUS field.
     * @param value the new value for the field.
     */
    public void setDataForNATIVESTATUS(int value)
    {
        this.NATIVESTATUS_Data = value;
    }

    /**
     * Getter for NUMBEROFBACKENDVOLUMES field.
     */
    public int getNumberOfBackendVolumes()
    {
        return this.NUMBEROFBACKENDVOLUMES_Data;
    }

    /**
     * Setter for NUMBEROFBACKENDVOLUMES field.
     * @param value the new value for the field.
     */
    public void setNumberOfBackendVolumes(int value)
    {
        this.NUMBEROFBACKENDVOLUMES_Data = value;
    }

    /**
     * Setter for NUMBEROFBACKENDVOLUMES field.
     * @param value the new value for the field.
     */
    public void setDataForNUMBEROFBACKENDVOLUMES(int value)
    {
        this.NUMBEROFBACKENDVOLUMES_Data = value;
    }

    /**
     * Getter for NUMBEROFSTORAGEVOLUMES field.
     */
    public int getNumberOfStorageVolumes()
    {
        return this.NUMBEROFSTORAGEVOLUMES_Data;
    }

    /**
     * Setter for NUMBEROFSTORAGEVOLUMES field.
     * @param value the new value for the field.
     */
    public void setNumberOfStorageVolumes(int value)
    {
        this.NUMBEROFSTORAGEVOLUMES_Data = value;
    }

    /**
     * Setter for NUMBEROFSTORAGEVOLUMES field.
     * @param value the new value for the field.
     */
    public void setDataForNUMBEROFSTORAGEVOLUMES(int value)
    {
        this.NUMBEROFSTORAGEVOLUMES_Data = value;
    }

    /**
     * Getter for INSTANCEID field.
     */
    public String getInstanceID()
    {
        return this.INSTANCEID_Data;
    }

    /**
     * Setter for INSTANCEID field.
     * @param value the new value for the field.
     */
    public void setInstanceID(String value)
    {
        this.INSTANCEID_Data = value;
    }

    /**
     * Setter for INSTANCEID field.
     * @param value the new value for the field.
     */
    public void setDataForINSTANCEID(String value)
    {
        this.INSTANCEID_Data = value;
    }

    /**
     * Getter for DMSTORAGECONTROLLER(DMPRIMAR16) field.
     */
    public String getDmstoragecontroller_dmPrimaryKey()
    {
        // Returns the same field as getDmstoragecontrollerKey, so a call to
        // setDmstoragecontroller_dmPrimaryKey changes what both methods report.
        return this.DMSTORAGECONTROLLER_DMPRIMAR16_Data;
    }

    /**
     * Setter for DMSTORAGECONTROLLER(DMPRIMAR16) field.
     * @param value the new value for the field.
     */
    public void setDmstoragecontroller_dmPrimaryKey(String value)
    {
        this.DMSTORAGECONTROLLER_DMPRIMAR16_Data = value;
    }

    /**
     * Setter for DMSTORAGECONTROLLER(DMPRIMAR16) field.
     * @param value the new value for the field.
     */
    public void setDataForDMSTORAGECONTROLLER_DMPRIMAR16(String value)
    {
        // The extractor writes the DMPRIMAR16 foreign key column here when it loads a row.
        this.DMSTORAGECONTROLLER_DMPRIMAR16_Data = value;
    }

        /**
         * Key of the related dmstoragecontroller.
         */
        public String getDmstoragecontrollerKey()
        {
                {
                        // The foreign key is kept as the bare String, and null is returned as is.
                        return this.DMSTORAGECONTROLLER_DMPRIMAR16_Data;
                }
        }

    /**
     * Get an element of the foreign key.
     * @return foreign key object, or null for an unknown foreign key name.
     */
    public Object getForeignKey(String foreignKeyName)
    {
        // The name match is exact and case-sensitive. A null name throws NullPointerException
        // because equals is called on it.
        if (foreignKeyName.equals("dmstoragecontroller")) {
            return this.getDmstoragecontrollerKey();
        } 
        // Unknown names return null, and callers cannot tell that result apart from a known
        // foreign key whose value is null.
        return null;
    }

} // end class

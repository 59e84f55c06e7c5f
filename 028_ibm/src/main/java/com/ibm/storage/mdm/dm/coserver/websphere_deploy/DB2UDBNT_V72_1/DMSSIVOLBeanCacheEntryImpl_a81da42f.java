/*
 * Holds the sixteen column values of one persisted row as a cache entry, each in its own field
 * with a getter and two setters that assign the same field. The extractor in this document fills a
 * new entry through the setDataFor methods in column order. The two key fields at the end double
 * as foreign keys: getDmstoragepoolKey, getDmssiKey and getForeignKey all return them unchanged.
 * Fields start at Java defaults (null, 0, 0.0f, false) until a setter runs, and no method checks
 * or converts a value.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIVOLBeanCacheEntry_a81da42f;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class DMSSIVOLBeanCacheEntryImpl_a81da42f extends DataCacheEntry implements DMSSIVOLBeanCacheEntry_a81da42f
{
    //---------Instance fields relevant to occurrence data-------------------
    private String DMPRIMARYKEY_Data;
    private String CIMOBJECTPATH_Data;
    /**
     * Kept as a float, so the extractor's getFloat result is stored without widening; it reads
     * 0.0f on an entry no setter has touched.
     */
    private float CAPACITY_Data;
    private String UNITS_Data;
    private int ENABLEDSTATUS_Data;
    private int REQUESTEDSTATUS_Data;
    private int PACKAGEREDUNDANCY_Data;
    private int DATAREDUNDANCY_Data;
    /**
     * The extractor fills this from a short column, turning 1 into true and every other value into
     * false.
     */
    private boolean ISASSIGNED_Data;
    private int NAMEFORMAT_Data;
    private String NAME_Data;
    private String ELEMENTNAME_Data;
    private String DEVICEID_Data;
    private String SYSTEMNAME_Data;
    /**
     * Key of the related storage pool row; getDmstoragepoolKey and getForeignKey("dmstoragepool")
     * return this same field.
     */
    private String DMSTORAGEPOOL_DMPRIMARYKEY_Data;
    /**
     * Key of the related DMSSI row; getDmssiKey and getForeignKey("dmssi") return this same field.
     */
    private String DMSSI_DMPRIMARYKEY_Data;

    //---------Methods for attribute DMPRIMARYKEY--------
    public String
    getDmPrimaryKey()
    {
        // Returns whatever the last setter stored, which after extraction is the string from the
        // first data column, the same column the extractor reads as the primary key.
        return DMPRIMARYKEY_Data;
    }


    /**
     * Does the same assignment as setDataForDMPRIMARYKEY; neither setter checks for null, so a
     * null key is stored as given.
     */
    public void
    setDmPrimaryKey( String value )
    {
                                                  DMPRIMARYKEY_Data = value;
    }

    /**
     * The setDataFor variants are the ones the extractor calls while building an entry from a raw
     * row.
     */
    public void
    setDataForDMPRIMARYKEY( String value )
    {
        DMPRIMARYKEY_Data = value;
    }

    //---------Methods for attribute CIMOBJECTPATH--------
    public String
    getCimObjectPath()
    {
        return CIMOBJECTPATH_Data;
    }


    public void
    setCimObjectPath( String value )
    {
                                                  CIMOBJECTPATH_Data = value;
    }

    public void
    setDataForCIMOBJECTPATH( String value )
    {
        CIMOBJECTPATH_Data = value;
    }

    //---------Methods for attribute CAPACITY--------
    public float
    getCapacity()
    {
        // Returns the stored float, which is 0.0f if neither capacity setter has been called.
        return CAPACITY_Data;
    }


    public void
    setCapacity( float value )
    {
                                                  CAPACITY_Data = value;
    }

    public void
    setDataForCAPACITY( float value )
    {
        CAPACITY_Data = value;
    }

    //---------Methods for attribute UNITS--------
    public String
    getUnits()
    {
        return UNITS_Data;
    }


    public void
    setUnits( String value )
    {
                                                  UNITS_Data = value;
    }

    public void
    setDataForUNITS( String value )
    {
        UNITS_Data = value;
    }

    //---------Methods for attribute ENABLEDSTATUS--------
    public int
    getEnabledStatus()
    {
        return ENABLEDSTATUS_Data;
    }


    public void
    setEnabledStatus( int value )
    {
                                                  ENABLEDSTATUS_Data = value;
    }

    public void
    setDataForENABLEDSTATUS( int value )
    {
        ENABLEDSTATUS_Data = value;
    }

    //---------Methods for attribute REQUESTEDSTATUS--------
    public int
    getRequestedStatus()
    {
        return REQUESTEDSTATUS_Data;
    }


    public void
    setRequestedStatus( int value )
    {
                                                  REQUESTEDSTATUS_Data = value;
    }

    public void
    setDataForREQUESTEDSTATUS( int value )
    {
        REQUESTEDSTATUS_Data = value;
    }

    //---------Methods for attribute PACKAGEREDUNDANCY--------
    public int
    getPackageRedundancy()
    {
        return PACKAGEREDUNDANCY_Data;
    }


    public void
    setPackageRedundancy( int value )
    {
                                                  PACKAGEREDUNDANCY_Data = value;
    }

    public void
    setDataForPACKAGEREDUNDANCY( int value )
    {
        PACKAGEREDUNDANCY_Data = value;
    }

    //---------Methods for attribute DATAREDUNDANCY--------
    public int
    getDataRedundancy()
    {
        return DATAREDUNDANCY_Data;
    }


    public void
    setDataRedundancy( int value )
    {
                                                  DATAREDUNDANCY_Data = value;
    }

    public void
    setDataForDATAREDUNDANCY( int value )
    {
        DATAREDUNDANCY_Data = value;
    }

    //---------Methods for attribute ISASSIGNED--------
    public boolean
    getIsAssigned()
    {
        // Returns false both for a stored 0 and for an entry never filled, so the two cannot be
        // told apart here.
        return ISASSIGNED_Data;
    }


    public void
    setIsAssigned( boolean value )
    {
                                                  ISASSIGNED_Data = value;
    }

    public void
    setDataForISASSIGNED( boolean value )
    {
        ISASSIGNED_Data = value;
    }

    //---------Methods for attribute NAMEFORMAT--------
    public int
    getNameFormat()
    {
        return NAMEFORMAT_Data;
    }


    public void
    setNameFormat( int value )
    {
                                                  NAMEFORMAT_Data = value;
    }

    public void
    setDataForNAMEFORMAT( int value )
    {
        NAMEFORMAT_Data = value;
    }

    //---------Methods for attribute NAME--------
    public String
    getName()
    {
        return NAME_Data;
    }


    public void
    setName( String value )
    {
                                                  NAME_Data = value;
    }

    public void
    setDataForNAME( String value )
    {
        NAME_Data = value;
    }

    //---------Methods for attribute ELEMENTNAME--------
    public String
    getElementName()
    {
        return ELEMENTNAME_Data;
    }


    public void
    setElementName( String value )
    {
                                                  ELEMENTNAME_Data = value;
    }

    public void
    setDataForELEMENTNAME( String value )
    {
        ELEMENTNAME_Data = value;
    }

    //---------Methods for attribute DEVICEID--------
    public String
    getDeviceID()
    {
        return DEVICEID_Data;
    }


    public void
    setDeviceID( String value )
    {
                                                  DEVICEID_Data = value;
    }

    public void
    setDataForDEVICEID( String value )
    {
        DEVICEID_Data = value;
    }

    //---------Methods for attribute SYSTEMNAME--------
    public String
    getSystemName()
    {
        return SYSTEMNAME_Data;
    }


    public void
    setSystemName( String value )
    {
                                                  SYSTEMNAME_Data = value;
    }

    public void
    setDataForSYSTEMNAME( String value )
    {
        SYSTEMNAME_Data = value;
    }

    //---------Methods for attribute DMSTORAGEPOOL_DMPRIMARYKEY--------
    public String
    getDmstoragepool_dmPrimaryKey()
    {
        return DMSTORAGEPOOL_DMPRIMARYKEY_Data;
    }


    public void
    setDmstoragepool_dmPrimaryKey( String value )
    {
                                                  DMSTORAGEPOOL_DMPRIMARYKEY_Data = value;
    }

    public void
    setDataForDMSTORAGEPOOL_DMPRIMARYKEY( String value )
    {
        DMSTORAGEPOOL_DMPRIMARYKEY_Data = value;
    }

    //---------Methods for attribute DMSSI_DMPRIMARYKEY--------
    public String
    getDmssi_dmPrimaryKey()
    {
        return DMSSI_DMPRIMARYKEY_Data;
    }


    public void
    setDmssi_dmPrimaryKey( String value )
    {
                                                  DMSSI_DMPRIMARYKEY_Data = value;
    }

    public void
    setDataForDMSSI_DMPRIMARYKEY( String value )
    {
        DMSSI_DMPRIMARYKEY_Data = value;
    }

    //---------Methods for foreign key fields--------
    public String getDmstoragepoolKey()
    {
        // Foreign-key view of the storage pool key; it reads the same field as
        // getDmstoragepool_dmPrimaryKey.
        return  DMSTORAGEPOOL_DMPRIMARYKEY_Data;
    }


    /**
     * Foreign-key view of the DMSSI key; it reads the same field as getDmssi_dmPrimaryKey.
     */
    public String getDmssiKey()
    {
        return  DMSSI_DMPRIMARYKEY_Data;
    }


    //---------Query occurrence field methods--------

    public Object getForeignKey( String field )
    {
        // Matching is exact and case-sensitive, so "dmstoragepool" returns the pool key but
        // "DmStoragePool" falls through; a null field name throws NullPointerException at this
        // equals call.
        if ( field.equals("dmstoragepool") ) return getDmstoragepoolKey();

        if ( field.equals("dmssi") ) return getDmssiKey();

        // Any other relation name returns null, and so does a known name whose key field is still
        // null.
        return null;
    }

} // end of class

package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSBeanCacheEntry_3b898a04;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Holds one row's column values for the DMSFS bean. The extractor fills it through the setDataFor
 * methods and the bean reads it through the getters. No setter checks or converts its value, so a
 * null read from the row is stored as null. The int fields stay 0 until they are set.
 */
public class DMSFSBeanCacheEntryImpl_3b898a04 extends DataCacheEntry implements DMSFSBeanCacheEntry_3b898a04
{
    /** 
    * Field that maps to database identity column: DMPRIMARYKEY.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String DMPRIMARYKEY_Data;

    /** 
    * Field that maps to database column: CIMOBJECTPATH.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String CIMOBJECTPATH_Data;

    /** 
    * Field that maps to database column: VENDOR.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String VENDOR_Data;

    /** 
    * Field that maps to database column: TYPE.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String TYPE1_Data;

    /** 
    * Field that maps to database column: MODEL.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String MODEL_Data;

    /** 
    * Field that maps to database column: SERIAL.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String SERIAL_Data;

    /** 
    * Field that maps to database column: ENABLEDSTATUS.<br>
    * Map type is to simple <bean field> type: int<br>
    */
    private int ENABLEDSTATUS_Data;

    /** 
    * Field that maps to database column: REQUESTEDSTATUS.<br>
    * Map type is to simple <bean field> type: int<br>
    */
    private int REQUESTEDSTATUS_Data;

    /** 
    * Field that maps to database column: IPADDRESS.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String IPADDRESS_Data;

    /** 
    * Field that maps to database column: ELEMENTNAME.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String ELEMENTNAME_Data;

    /** 
    * Field that maps to database column: CIMOM.<br>
    * Map type is to simple <bean field> type: String<br>
    */
    private String CIMOM_Data;

    
    /** Get representation of DMPRIMARYKEY field.<br>
    @return String the value of DMPRIMARYKEY field. */
    public String getDmPrimaryKey()
    {       
        return DMPRIMARYKEY_Data;
    }


    /** Set representation of DMPRIMARYKEY field.<br>
    @param value The set value of DMPRIMARYKEY field.*/
    public void setDmPrimaryKey( String value )
    {     
      // This setter and setDataForDMPRIMARYKEY write the same field, as does each setter pair
      // below. Any check added to one must also go into the setDataFor form, because that is the
      // one the extractor calls.
      DMPRIMARYKEY_Data = value;
    }

    /** Set representation of DMPRIMARYKEY field.<br>
    @param value The set value of DMPRIMARYKEY field.*/
    public void setDataForDMPRIMARYKEY( String value )
    {     
      // Filled from row column 1. extractPrimaryKey returns that same column as the key, so the
      // cached value and the lookup key come from one column.
      DMPRIMARYKEY_Data = value;
    }



    /** Get representation of CIMOBJECTPATH field.<br>
    @return String the value of CIMOBJECTPATH field. */
    public String getCimObjectPath()
    {       
        return CIMOBJECTPATH_Data;
    }


    /** Set representation of CIMOBJECTPATH field.<br>
    @param value The set value of CIMOBJECTPATH field.*/
    public void setCimObjectPath( String value )
    {     
      CIMOBJECTPATH_Data = value;
    }

    /** Set representation of CIMOBJECTPATH field.<br>
    @param value The set value of CIMOBJECTPATH field.*/
    public void setDataForCIMOBJECTPATH( String value )
    {     
      CIMOBJECTPATH_Data = value;
    }



    /** Get representation of VENDOR field.<br>
    @return String the value of VENDOR field. */
    public String getVendor()
    {       
        return VENDOR_Data;
    }


    /** Set representation of VENDOR field.<br>
    @param value The set value of VENDOR field.*/
    public void setVendor( String value )
    {     
      VENDOR_Data = value;
    }

    /** Set representation of VENDOR field.<br>
    @param value The set value of VENDOR field.*/
    public void setDataForVENDOR( String value )
    {     
      VENDOR_Data = value;
    }



    /** Get representation of TYPE field.<br>
    @return String the value of TYPE field. */
    public String getType()
    {       
        // The TYPE column is kept in TYPE1_Data and its extractor setter is setDataForTYPE1, while
        // the bean side uses getType and setType. A rename has to keep both name forms in step.
        return TYPE1_Data;
    }


    /** Set representation of TYPE field.<br>
    @param value The set value of TYPE field.*/
    public void setType( String value )
    {     
      TYPE1_Data = value;
    }

    /** Set representation of TYPE field.<br>
    @param value The set value of TYPE field.*/
    public void setDataForTYPE1( String value )
    {     
      TYPE1_Data = value;
    }



    /** Get representation of MODEL field.<br>
    @return String the value of MODEL field. */
    public String getModel()
    {       
        return MODEL_Data;
    }


    /** Set representation of MODEL field.<br>
    @param value The set value of MODEL field.*/
    public void setModel( String value )
    {     
      MODEL_Data = value;
    }

    /** Set representation of MODEL field.<br>
    @param value The set value of MODEL field.*/
    public void setDataForMODEL( String value )
    {     
      MODEL_Data = value;
    }



    /** Get representation of SERIAL field.<br>
    @return String the value of SERIAL field. */
    public String getSerial()
    {       
        return SERIAL_Data;
    }


    /** Set representation of SERIAL field.<br>
    @param value The set value of SERIAL field.*/
    public void setSerial( String value )
    {     
      SERIAL_Data = value;
    }

    /** Set representation of SERIAL field.<br>
    @param value The set value of SERIAL field.*/
    public void setDataForSERIAL( String value )
    {     
      SERIAL_Data = value;
    }



    /** Get representation of ENABLEDSTATUS field.<br>
    @return int the value of ENABLEDSTATUS field. */
    public int getEnabledStatus()
    {       
        // Returns 0 for an entry whose status was never set, because an int field has no null
        // state.
        return ENABLEDSTATUS_Data;
    }


    /** Set representation of ENABLEDSTATUS field.<br>
    @param value The set value of ENABLEDSTATUS field.*/
    public void setEnabledStatus( int value )
    {     
      ENABLEDSTATUS_Data = value;
    }

    /** Set representation of ENABLEDSTATUS field.<br>
    @param value The set value of ENABLEDSTATUS field.*/
    public void setDataForENABLEDSTATUS( int value )
    {     
      // Filled with getInt, so a stored 0 and an unset field look the same here.
      ENABLEDSTATUS_Data = value;
    }



    /** Get representation of REQUESTEDSTATUS field.<br>
    @return int the value of REQUESTEDSTATUS field. */
    public int getRequestedStatus()
    {       
        // Like ENABLEDSTATUS, this reads 0 until a value is set.
        return REQUESTEDSTATUS_Data;
    }


    /** Set representation of REQUESTEDSTATUS field.<br>
    @param value The set value of REQUESTEDSTATUS field.*/
    public void setRequestedStatus( int value )
    {     
      REQUESTEDSTATUS_Data = value;
    }

    /** Set representation of REQUESTEDSTATUS field.<br>
    @param value The set value of REQUESTEDSTATUS field.*/
    public void setDataForREQUESTEDSTATUS( int value )
    {     
      REQUESTEDSTATUS_Data = value;
    }



    /** Get representation of IPADDRESS field.<br>
    @return String the value of IPADDRESS field. */
    public String getIpAddress()
    {       
        return IPADDRESS_Data;
    }


    /** Set representation of IPADDRESS field.<br>
    @param value The set value of IPADDRESS field.*/
    public void setIpAddress( String value )
    {     
      IPADDRESS_Data = value;
    }

    /** Set representation of IPADDRESS field.<br>
    @param value The set value of IPADDRESS field.*/
    public void setDataForIPADDRESS( String value )
    {     
      IPADDRESS_Data = value;
    }



    /** Get representation of ELEMENTNAME field.<br>
    @return String the value of ELEMENTNAME field. */
    public String getElementName()
    {       
        return ELEMENTNAME_Data;
    }


    /** Set representation of ELEMENTNAME field.<br>
    @param value The set value of ELEMENTNAME field.*/
    public void setElementName( String value )
    {     
      ELEMENTNAME_Data = value;
    }

    /** Set representation of ELEMENTNAME field.<br>
    @param value The set value of ELEMENTNAME field.*/
    public void setDataForELEMENTNAME( String value )
    {     
      ELEMENTNAME_Data = value;
    }



    /** Get representation of CIMOM field.<br>
    @return String the value of CIMOM field. */
    public String getCimom()
    {       
        return CIMOM_Data;
    }


    /** Set representation of CIMOM field.<br>
    @param value The set value of CIMOM field.*/
    public void setCimom( String value )
    {     
      CIMOM_Data = value;
    }

    /** Set representation of CIMOM field.<br>
    @param value The set value of CIMOM field.*/
    public void setDataForCIMOM( String value )
    {     
      CIMOM_Data = value;
    }


}

package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIPrimordialPoolBeanCacheEntry_98ca9bbd;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Cache entry holding the persistent data of a DMSSIPrimordialPool bean.
 */
public class DMSSIPrimordialPoolBeanCacheEntryImpl_98ca9bbd
    extends DataCacheEntry implements
    DMSSIPrimordialPoolBeanCacheEntry_98ca9bbd {

        /** Persistent field 'dmPrimaryKey' */
        private String DMPRIMARYKEY_Data;

        /** Persistent field 'cimObjectPath' */
        private String CIMOBJECTPATH_Data;

        /** Persistent field 'totalManagedSpace' */
        private long TOTALMANAGEDSPACE_Data;
    
        /** Null status for persistent field 'totalManagedSpace' */
        private boolean TOTALMANAGEDSPACE_IsNull;

        /** Persistent field 'poolID' */
        private String POOLID_Data;

        /** Persistent field 'primordial' */
        private boolean PRIMORDIAL_Data;

        /** Persistent field 'remainingManagedSpace' */
        private long REMAININGMANAGEDSPACE_Data;

        /** Persistent field 'status' */
        private String STATUS_Data;

        /** Persistent field 'elementName' */
        private String ELEMENTNAME_Data;

        /** Persistent field 'capabilitiesElementName' */
        private String CAPELEMENTNAME_Data;

        /** Persistent field 'elementType' */
        private int ELEMENTTYPE_Data;
    
        /** Null status for persistent field 'elementType' */
        private boolean ELEMENTTYPE_IsNull;

        /** Persistent field 'deltaResDefault' */
        private int DELTARESDEF_Data;
    
        /** Null status for persistent field 'deltaResDefault' */
        private boolean DELTARESDEF_IsNull;

        /** Persistent field 'deltaResMax' */
        private int DELTARESMAX_Data;
    
        /** Null status for persistent field 'deltaResMax' */
        private boolean DELTARESMAX_IsNull;

        /** Persistent field 'deltaResMin' */
        private int DELTARESMIN_Data;
    
        /** Null status for persistent field 'deltaResMin' */
        private boolean DELTARESMIN_IsNull;

        /** Persistent field 'packageRedDefault' */
        private int PACKREDUNDANCYDEF_Data;
    
        /** Null status for persistent field 'packageRedDefault' */
        private boolean PACKREDUNDANCYDEF_IsNull;

        /** Persistent field 'packageRedMax' */
        private int PACKREDUNDANCYMAX_Data;
    
        /** Null status for persistent field 'packageRedMax' */
        private boolean PACKREDUNDANCYMAX_IsNull;

        /** Persistent field 'packageRedMin' */
        private int PACKREDUNDANCYMIN_Data;
    
        /** Null status for persistent field 'packageRedMin' */
        private boolean PACKREDUNDANCYMIN_IsNull;

        /** Persistent field 'dataRedDefault' */
        private int DATAREDUNDANCYDEF_Data;
    
        /** Null status for persistent field 'dataRedDefault' */
        private boolean DATAREDUNDANCYDEF_IsNull;

        /** Persistent field 'dataRedMax' */
        private int DATAREDUNDANCYMAX_Data;
    
        /** Null status for persistent field 'dataRedMax' */
        private boolean DATAREDUNDANCYMAX_IsNull;

        /** Persistent field 'dataRedMin' */
        private int DATAREDUNDANCYMIN_Data;
    
        /** Null status for persistent field 'dataRedMin' */
        private boolean DATAREDUNDANCYMIN_IsNull;

        /** Persistent field 'redundancy' */
        private String REDUNDANCY_Data;

        /** Persistent field 'dmstoragecontroller_dmPrimaryKey' */
        private String DMSTORAGECONTROLLER_DMPRIMAR16_Data;

        /**
         * Default constructor.
         */
        public DMSSIPrimordialPoolBeanCacheEntryImpl_98ca9bbd() {
        }

        /**
         * Returns the value of the persistent field 'dmPrimaryKey'.
         *
         * @return value of the persistent field.
         */
        public String getDmPrimaryKey() {

                // Returns the stored reference as is; null means the column was null or the field
                // was never set.
                return DMPRIMARYKEY_Data;

        }



        /**
         * Sets the value of the persistent field 'dmPrimaryKey'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setDmPrimaryKey(String value) {

                DMPRIMARYKEY_Data = value;

    }
    
    /**
     * The setDataFor methods are the load path the extractor uses when a row is read. For the
     * String and primitive fields they assign exactly as the public setter does.
     */
    public void setDataForDMPRIMARYKEY(String value) {
                    DMPRIMARYKEY_Data = value;
    }

        /**
         * Returns the value of the persistent field 'cimObjectPath'.
         *
         * @return value of the persistent field.
         */
        public String getCimObjectPath() {

                return CIMOBJECTPATH_Data;

        }



        /**
         * Sets the value of the persistent field 'cimObjectPath'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setCimObjectPath(String value) {

                CIMOBJECTPATH_Data = value;

    }
    
    public void setDataForCIMOBJECTPATH(String value) {
                    CIMOBJECTPATH_Data = value;
    }

        /**
         * Returns the value of the persistent field 'totalManagedSpace'.
         *
         * @return value of the persistent field.
         */
        public Long getTotalManagedSpace() {
               // The null flag wins over the stored number: while it is set, whatever
               // TOTALMANAGEDSPACE_Data holds is never returned.
               if (TOTALMANAGEDSPACE_IsNull) {
                  return null;
               }
               else {
                  // Every non-null read boxes a new Long, so compare results with equals, not ==.
                  return new Long(TOTALMANAGEDSPACE_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'totalManagedSpace'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setTotalManagedSpace(Long value) {
            // A null only raises the flag and leaves the old number in place. Example: set 500,
            // then null, and the getter returns null while the field still holds 500; set 0 and
            // the getter returns 0, not null.
            if (value == null) {
               TOTALMANAGEDSPACE_IsNull = true;
            }
            else {
               TOTALMANAGEDSPACE_IsNull = false;
               TOTALMANAGEDSPACE_Data = value.longValue();
            }
    }
    
    /**
     * Takes the number and the null flag together as read from one column. When isNull is true,
     * value is kept but hidden by the getter.
     */
    public void setDataForTOTALMANAGEDSPACE(long value, boolean isNull) {
            TOTALMANAGEDSPACE_Data = value;
            TOTALMANAGEDSPACE_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'poolID'.
         *
         * @return value of the persistent field.
         */
        public String getPoolID() {

                return POOLID_Data;

        }



        /**
         * Sets the value of the persistent field 'poolID'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setPoolID(String value) {

                POOLID_Data = value;

    }
    
    public void setDataForPOOLID(String value) {
                    POOLID_Data = value;
    }

        /**
         * Returns the value of the persistent field 'primordial'.
         *
         * @return value of the persistent field.
         */
        public boolean getPrimordial() {

                // Primitive field with no null flag. The extractor turns the stored short into
                // true only for 1, so 0, any other value and a null column all load as false.
                return PRIMORDIAL_Data;

        }



        /**
         * Sets the value of the persistent field 'primordial'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setPrimordial(boolean value) {

                // An explicit false cannot be told apart from a field that was never set, which
                // also defaults to false.
                PRIMORDIAL_Data = value;

    }
    
    public void setDataForPRIMORDIAL(boolean value) {
                    PRIMORDIAL_Data = value;
    }

        /**
         * Returns the value of the persistent field 'remainingManagedSpace'.
         *
         * @return value of the persistent field.
         */
        public long getRemainingManagedSpace() {

                // Primitive field with no null flag, so a null column cannot be told apart from
                // the number the read returned for it.
                return REMAININGMANAGEDSPACE_Data;

        }



        /**
         * Sets the value of the persistent field 'remainingManagedSpace'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setRemainingManagedSpace(long value) {

                REMAININGMANAGEDSPACE_Data = value;

    }
    
    public void setDataForREMAININGMANAGEDSPACE(long value) {
                    REMAININGMANAGEDSPACE_Data = value;
    }

        /**
         * Returns the value of the persistent field 'status'.
         *
         * @return value of the persistent field.
         */
        public String getStatus() {

                return STATUS_Data;

        }



        /**
         * Sets the value of the persistent field 'status'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setStatus(String value) {

                STATUS_Data = value;

    }
    
    public void setDataForSTATUS(String value) {
                    STATUS_Data = value;
    }

        /**
         * Returns the value of the persistent field 'elementName'.
         *
         * @return value of the persistent field.
         */
        public String getElementName() {

                return ELEMENTNAME_Data;

        }



        /**
         * Sets the value of the persistent field 'elementName'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setElementName(String value) {

                ELEMENTNAME_Data = value;

    }
    
    public void setDataForELEMENTNAME(String value) {
                    ELEMENTNAME_Data = value;
    }

        /**
         * Returns the value of the persistent field 'capabilitiesElementName'.
         *
         * @return value of the persistent field.
         */
        public String getCapabilitiesElementName() {

                return CAPELEMENTNAME_Data;

        }



        /**
         * Sets the value of the persistent field 'capabilitiesElementName'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setCapabilitiesElementName(String value) {

                CAPELEMENTNAME_Data = value;

    }
    
    public void setDataForCAPELEMENTNAME(String value) {
                    CAPELEMENTNAME_Data = value;
    }

        /**
         * Returns the value of the persistent field 'elementType'.
         *
         * @return value of the persistent field.
         */
        public Integer getElementType() {
               // Same null-flag rule as totalManagedSpace: the flag hides ELEMENTTYPE_Data.
               if (ELEMENTTYPE_IsNull) {
                  return null;
               }
               else {
                  // Each call boxes a new Integer, so compare results with equals, not ==.
                  return new Integer(ELEMENTTYPE_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'elementType'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setElementType(Integer value) {
            // Null only sets the flag; the previous int stays in ELEMENTTYPE_Data until a non-null
            // value replaces it.
            if (value == null) {
               ELEMENTTYPE_IsNull = true;
            }
            else {
               ELEMENTTYPE_IsNull = false;
               ELEMENTTYPE_Data = value.intValue();
            }
    }
    
    /**
     * Value and flag come as a pair from the same column read, and both are stored as given.
     */
    public void setDataForELEMENTTYPE(int value, boolean isNull) {
            ELEMENTTYPE_Data = value;
            ELEMENTTYPE_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'deltaResDefault'.
         *
         * @return value of the persistent field.
         */
        public Integer getDeltaResDefault() {
               // The same pattern covers deltaResDefault, Max and Min. Null is tracked by its own
               // flag, never by a reserved number, so 0 and negative values stay valid data.
               if (DELTARESDEF_IsNull) {
                  return null;
               }
               else {
                  return new Integer(DELTARESDEF_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'deltaResDefault'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setDeltaResDefault(Integer value) {
            // Setting null keeps the old int; only the flag changes.
            if (value == null) {
               DELTARESDEF_IsNull = true;
            }
            else {
               DELTARESDEF_IsNull = false;
               DELTARESDEF_Data = value.intValue();
            }
    }
    
    public void setDataForDELTARESDEF(int value, boolean isNull) {
            DELTARESDEF_Data = value;
            DELTARESDEF_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'deltaResMax'.
         *
         * @return value of the persistent field.
         */
        public Integer getDeltaResMax() {
               if (DELTARESMAX_IsNull) {
                  return null;
               }
               else {
                  return new Integer(DELTARESMAX_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'deltaResMax'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setDeltaResMax(Integer value) {
            if (value == null) {
               DELTARESMAX_IsNull = true;
            }
            else {
               DELTARESMAX_IsNull = false;
               DELTARESMAX_Data = value.intValue();
            }
    }
    
    public void setDataForDELTARESMAX(int value, boolean isNull) {
            DELTARESMAX_Data = value;
            DELTARESMAX_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'deltaResMin'.
         *
         * @return value of the persistent field.
         */
        public Integer getDeltaResMin() {
               if (DELTARESMIN_IsNull) {
                  return null;
               }
               else {
                  return new Integer(DELTARESMIN_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'deltaResMin'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setDeltaResMin(Integer value) {
            if (value == null) {
               DELTARESMIN_IsNull = true;
            }
            else {
               DELTARESMIN_IsNull = false;
               DELTARESMIN_Data = value.intValue();
            }
    }
    
    public void setDataForDELTARESMIN(int value, boolean isNull) {
            DELTARESMIN_Data = value;
            DELTARESMIN_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'packageRedDefault'.
         *
         * @return value of the persistent field.
         */
        public Integer getPackageRedDefault() {
               // The package redundancy fields follow the same rule. Each has its own flag, and
               // clearing one leaves the other two untouched.
               if (PACKREDUNDANCYDEF_IsNull) {
                  return null;
               }
               else {
                  return new Integer(PACKREDUNDANCYDEF_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'packageRedDefault'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setPackageRedDefault(Integer value) {
            if (value == null) {
               PACKREDUNDANCYDEF_IsNull = true;
            }
            else {
               PACKREDUNDANCYDEF_IsNull = false;
               PACKREDUNDANCYDEF_Data = value.intValue();
            }
    }
    
    public void setDataForPACKREDUNDANCYDEF(int value, boolean isNull) {
            PACKREDUNDANCYDEF_Data = value;
            PACKREDUNDANCYDEF_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'packageRedMax'.
         *
         * @return value of the persistent field.
         */
        public Integer getPackageRedMax() {
               if (PACKREDUNDANCYMAX_IsNull) {
                  return null;
               }
               else {
                  return new Integer(PACKREDUNDANCYMAX_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'packageRedMax'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setPackageRedMax(Integer value) {
            if (value == null) {
               PACKREDUNDANCYMAX_IsNull = true;
            }
            else {
               PACKREDUNDANCYMAX_IsNull = false;
               PACKREDUNDANCYMAX_Data = value.intValue();
            }
    }
    
    public void setDataForPACKREDUNDANCYMAX(int value, boolean isNull) {
            PACKREDUNDANCYMAX_Data = value;
            PACKREDUNDANCYMAX_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'packageRedMin'.
         *
         * @return value of the persistent field.
         */
        public Integer getPackageRedMin() {
               if (PACKREDUNDANCYMIN_IsNull) {
                  return null;
               }
               else {
                  return new Integer(PACKREDUNDANCYMIN_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'packageRedMin'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setPackageRedMin(Integer value) {
            if (value == null) {
               PACKREDUNDANCYMIN_IsNull = true;
            }
            else {
               PACKREDUNDANCYMIN_IsNull = false;
               PACKREDUNDANCYMIN_Data = value.intValue();
            }
    }
    
    public void setDataForPACKREDUNDANCYMIN(int value, boolean isNull) {
            PACKREDUNDANCYMIN_Data = value;
            PACKREDUNDANCYMIN_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'dataRedDefault'.
         *
         * @return value of the persistent field.
         */
        public Integer getDataRedDefault() {
               // Same for the data redundancy fields: a null from the getter means the flag is
               // set, not that the stored int is 0.
               if (DATAREDUNDANCYDEF_IsNull) {
                  return null;
               }
               else {
                  return new Integer(DATAREDUNDANCYDEF_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'dataRedDefault'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setDataRedDefault(Integer value) {
            if (value == null) {
               DATAREDUNDANCYDEF_IsNull = true;
            }
            else {
               DATAREDUNDANCYDEF_IsNull = false;
               DATAREDUNDANCYDEF_Data = value.intValue();
            }
    }
    
    public void setDataForDATAREDUNDANCYDEF(int value, boolean isNull) {
            DATAREDUNDANCYDEF_Data = value;
            DATAREDUNDANCYDEF_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'dataRedMax'.
         *
         * @return value of the persistent field.
         */
        public Integer getDataRedMax() {
               if (DATAREDUNDANCYMAX_IsNull) {
                  return null;
               }
               else {
                  return new Integer(DATAREDUNDANCYMAX_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'dataRedMax'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setDataRedMax(Integer value) {
            if (value == null) {
               DATAREDUNDANCYMAX_IsNull = true;
            }
            else {
               DATAREDUNDANCYMAX_IsNull = false;
               DATAREDUNDANCYMAX_Data = value.intValue();
            }
    }
    
    public void setDataForDATAREDUNDANCYMAX(int value, boolean isNull) {
            DATAREDUNDANCYMAX_Data = value;
            DATAREDUNDANCYMAX_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'dataRedMin'.
         *
         * @return value of the persistent field.
         */
        public Integer getDataRedMin() {
               if (DATAREDUNDANCYMIN_IsNull) {
                  return null;
               }
               else {
                  return new Integer(DATAREDUNDANCYMIN_Data);
               }
        }



        /**
         * Sets the value of the persistent field 'dataRedMin'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setDataRedMin(Integer value) {
            if (value == null) {
               DATAREDUNDANCYMIN_IsNull = true;
            }
            else {
               DATAREDUNDANCYMIN_IsNull = false;
               DATAREDUNDANCYMIN_Data = value.intValue();
            }
    }
    
    public void setDataForDATAREDUNDANCYMIN(int value, boolean isNull) {
            DATAREDUNDANCYMIN_Data = value;
            DATAREDUNDANCYMIN_IsNull = isNull;
    }

        /**
         * Returns the value of the persistent field 'redundancy'.
         *
         * @return value of the persistent field.
         */
        public String getRedundancy() {

                // Plain String field; null is stored and returned as is, with no separate flag.
                return REDUNDANCY_Data;

        }



        /**
         * Sets the value of the persistent field 'redundancy'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setRedundancy(String value) {

                REDUNDANCY_Data = value;

    }
    
    public void setDataForREDUNDANCY(String value) {
                    REDUNDANCY_Data = value;
    }

        /**
         * Returns the value of the persistent field 'dmstoragecontroller_dmPrimaryKey'.
         *
         * @return value of the persistent field.
         */
        public String getDmstoragecontroller_dmPrimaryKey() {

                // Holds the primary key of the related storage controller, read from the last
                // column the extractor loads.
                return DMSTORAGECONTROLLER_DMPRIMAR16_Data;

        }



        /**
         * Sets the value of the persistent field 'dmstoragecontroller_dmPrimaryKey'.
         *
         * @param value new value to assign to the persistent field.
         */
    public void setDmstoragecontroller_dmPrimaryKey(String value) {

                // Writing this field also changes what getDmstoragecontrollerKey and
                // getForeignKey("dmstoragecontroller") return, since all three read the same
                // field.
                DMSTORAGECONTROLLER_DMPRIMAR16_Data = value;

    }
    
    public void setDataForDMSTORAGECONTROLLER_DMPRIMAR16(String value) {
                    DMSTORAGECONTROLLER_DMPRIMAR16_Data = value;
    }
    
        
        /**
         * Returns the foreign key of the 'dmstoragecontroller' relationship.
         *
         * @return foreign key of the 'dmstoragecontroller' relationship.
         */
        public String getDmstoragecontrollerKey() {

                // No separate foreign key is kept; this returns the same field as
                // getDmstoragecontroller_dmPrimaryKey.
                return DMSTORAGECONTROLLER_DMPRIMAR16_Data;

        }
        
        
        	/**
	 * Gets the foreign key of the named relationship of this entity.
	 * 
	 * <p>Supported relationship names:
	 * 
           * <li>dmstoragecontroller</li>
	 * 
	 * @param relationshipName  The name of a relationship.
	 * @return the foreign key, or null if relationshipName is not supported.
	 */
	public Object getForeignKey(String relationshipName) { 
	
		// The name is compared case-sensitively by calling equals on relationshipName, so a null
		// name throws NullPointerException rather than returning null.
		if (relationshipName.equals("dmstoragecontroller")) {
			return getDmstoragecontrollerKey();
		}
		
		// Any other name, including a differently cased one, returns null instead of throwing.
		return null;
	
	}
    

}

/*
 * Holds one cached row of the Elements bean as plain fields, each with a getter, a setter and a
 * setDataFor method. The extractor in this document fills an entry through the setDataFor methods,
 * using values read straight from a result row, while the getters and setters serve bean code. For
 * most fields both setters assign the same value. The Users and OwnerInfo fields differ: they are
 * kept as serialized bytes, and their getters and setters convert to and from Hashtable or Vector
 * through the shared stream converter.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanCacheEntry_98b99108;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances are created empty and filled field by field with no checks, so any field left unset
 * stays null, or false for IsAvailable.
 */
public class ElementsBeanCacheEntryImpl_98b99108 extends DataCacheEntry implements ElementsBeanCacheEntry_98b99108 {

    private String ELEMENTID_Data; //field ElementID of bean Elements


    public String getElementID() {
        return ( String ) ELEMENTID_Data;
    }

    public void setElementID(String newValue) {
        ELEMENTID_Data=( String ) newValue;
    }

    /**
     * Takes the value in its stored form, as the extractor reads it from column idx[0]; for String
     * fields this does the same as setElementID.
     */
    public void setDataForELEMENTID(String dataValue) {
        ELEMENTID_Data=dataValue;
    }


    private String PARENTID_Data; //field ParentID of bean Elements


    public String getParentID() {
        return ( String ) PARENTID_Data;
    }

    public void setParentID(String newValue) {
        PARENTID_Data=( String ) newValue;
    }

    public void setDataForPARENTID(String dataValue) {
        PARENTID_Data=dataValue;
    }


    private String NICKNAME_Data; //field Nickname of bean Elements


    public String getNickname() {
        return ( String ) NICKNAME_Data;
    }

    public void setNickname(String newValue) {
        NICKNAME_Data=( String ) newValue;
    }

    public void setDataForNICKNAME(String dataValue) {
        NICKNAME_Data=dataValue;
    }


    private String BASETYPE_Data; //field BaseType of bean Elements


    public String getBaseType() {
        return ( String ) BASETYPE_Data;
    }

    public void setBaseType(String newValue) {
        BASETYPE_Data=( String ) newValue;
    }

    public void setDataForBASETYPE(String dataValue) {
        BASETYPE_Data=dataValue;
    }


    private String SPECIFICTYPE1_Data; //field SpecificType of bean Elements


    public String getSpecificType() {
        return ( String ) SPECIFICTYPE1_Data;
    }

    public void setSpecificType(String newValue) {
        SPECIFICTYPE1_Data=( String ) newValue;
    }

    public void setDataForSPECIFICTYPE1(String dataValue) {
        SPECIFICTYPE1_Data=dataValue;
    }


    private String CAPACITY_Data; //field Capacity of bean Elements


    public String getCapacity() {
        return ( String ) CAPACITY_Data;
    }

    public void setCapacity(String newValue) {
        CAPACITY_Data=( String ) newValue;
    }

    public void setDataForCAPACITY(String dataValue) {
        CAPACITY_Data=dataValue;
    }


    private String CAPACITYTYPE_Data; //field CapacityType of bean Elements


    public String getCapacityType() {
        return ( String ) CAPACITYTYPE_Data;
    }

    public void setCapacityType(String newValue) {
        CAPACITYTYPE_Data=( String ) newValue;
    }

    public void setDataForCAPACITYTYPE(String dataValue) {
        CAPACITYTYPE_Data=dataValue;
    }


    /**
     * The extractor sets this to true only when the stored short is exactly 1; 0 or any other
     * value gives false.
     */
    private boolean ISAVAILABLE_Data; //field IsAvailable of bean Elements


    public boolean getIsAvailable() {
        return ( boolean ) ISAVAILABLE_Data;
    }

    public void setIsAvailable(boolean newValue) {
        ISAVAILABLE_Data=( boolean ) newValue;
    }

    public void setDataForISAVAILABLE(boolean dataValue) {
        ISAVAILABLE_Data=dataValue;
    }


    /**
     * Holds the Hashtable in serialized form; getUsers rebuilds it from these bytes on each call
     * instead of keeping the object.
     */
    private byte[] USERS_Data; //field Users of bean Elements


    public Hashtable getUsers() {
        Object result = null;

        result = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom(USERS_Data);

        // The converter runs before the null test, but a null byte array yields null here whatever
        // objectFrom returned.
        return ( USERS_Data == null ? null : ( Hashtable ) result );
    }

    public void setUsers(Hashtable newValue) {
        // Stores the converter's serialized form, so getUsers can read the bytes back.
        USERS_Data=( byte[] ) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(newValue);
    }

    /**
     * Stores the blob bytes unconverted; they must be in the converter's format for getUsers to
     * rebuild a Hashtable.
     */
    public void setDataForUSERS(byte[] dataValue) {
        USERS_Data=dataValue;
    }


    /**
     * Stored as bytes in the same way as USERS_Data, but the rebuilt object is cast to Vector, so
     * bytes holding another type fail the cast in getOwnerInfo.
     */
    private byte[] OWNERINFO_Data; //field OwnerInfo of bean Elements


    public Vector getOwnerInfo() {
        Object result = null;

        result = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom(OWNERINFO_Data);

        return ( OWNERINFO_Data == null ? null : ( Vector ) result );
    }

    public void setOwnerInfo(Vector newValue) {
        OWNERINFO_Data=( byte[] ) VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(newValue);
    }

    public void setDataForOWNERINFO(byte[] dataValue) {
        OWNERINFO_Data=dataValue;
    }


    private String SUPERPARENTID_Data; //field SuperParentID of bean Elements


    public String getSuperParentID() {
        return ( String ) SUPERPARENTID_Data;
    }

    public void setSuperParentID(String newValue) {
        SUPERPARENTID_Data=( String ) newValue;
    }

    public void setDataForSUPERPARENTID(String dataValue) {
        SUPERPARENTID_Data=dataValue;
    }


    private String ELEMENTTYPE_Data; //field ElementType of bean Elements


    public String getElementType() {
        return ( String ) ELEMENTTYPE_Data;
    }

    public void setElementType(String newValue) {
        ELEMENTTYPE_Data=( String ) newValue;
    }

    public void setDataForELEMENTTYPE(String dataValue) {
        ELEMENTTYPE_Data=dataValue;
    }


    /**
     * ElementKey is the field the extractor reads as the primary key, from column 13.
     */
    private String ELEMENTKEY_Data; //field ElementKey of bean Elements


    public String getElementKey() {
        return ( String ) ELEMENTKEY_Data;
    }

    public void setElementKey(String newValue) {
        ELEMENTKEY_Data=( String ) newValue;
    }

    public void setDataForELEMENTKEY(String dataValue) {
        ELEMENTKEY_Data=dataValue;
    }

}

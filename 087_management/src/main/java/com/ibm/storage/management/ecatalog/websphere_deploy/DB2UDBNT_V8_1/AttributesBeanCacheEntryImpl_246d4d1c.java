package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.AttributesBeanCacheEntry_246d4d1c;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

import java.util.Vector;

/**
 * Cached row for one Attributes bean. Fields hold column values. The attribute value stays as the
 * serialized bytes read from the row.
 */
public class AttributesBeanCacheEntryImpl_246d4d1c extends DataCacheEntry
    implements AttributesBeanCacheEntry_246d4d1c {

  private String ATTRIBUTEID_Data;
  private String ATTRIBUTENAME_Data;
  private byte[] ATTRIBUTEVALUE_Data;
  private String ATTRIBUTETYPE_Data;
  /**
   * Get the attributeID attribute
   */
  public String getAttributeID() {
    return ATTRIBUTEID_Data;
  }

  /**
   * Set the attributeID attribute
   */
  public void setAttributeID(String attributeID) {
    ATTRIBUTEID_Data = attributeID;
  }

  /**
   * Set the data for the attributeID attribute
   */
  public void setDataForATTRIBUTEID(String data) {
    ATTRIBUTEID_Data = data;
  }


  /**
   * Get the attributeName attribute
   */
  public String getAttributeName() {
    return ATTRIBUTENAME_Data;
  }

  /**
   * Set the attributeName attribute
   */
  public void setAttributeName(String attributeName) {
    ATTRIBUTENAME_Data = attributeName;
  }

  /**
   * Set the data for the attributeName attribute
   */
  public void setDataForATTRIBUTENAME(String data) {
    ATTRIBUTENAME_Data = data;
  }


  /**
   * Get the attributeValue attribute
   */
  public Vector getAttributeValue() {
    // Decoded from the stored bytes on every call. Changes to the returned Vector reach this entry
    // only through setAttributeValue.
    Object result = (Object)VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom(ATTRIBUTEVALUE_Data);
    // Null bytes give null, whatever the converter returned for them.
    return (Vector)(ATTRIBUTEVALUE_Data == null ? null : result);
  }

  /**
   * Set the attributeValue attribute
   */
  public void setAttributeValue(Vector attributeValue) {
    // Stores the converted bytes, so later reads reflect this Vector as it was at the time of the
    // call.
    ATTRIBUTEVALUE_Data = (byte[])VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(attributeValue);
  }

  /**
   * Set the data for the attributeValue attribute
   */
  public void setDataForATTRIBUTEVALUE(byte[] data) {
    // Takes the raw column bytes as read from the row, with no conversion.
    ATTRIBUTEVALUE_Data = data;
  }


  /**
   * Get the attributeType attribute
   */
  public String getAttributeType() {
    return ATTRIBUTETYPE_Data;
  }

  /**
   * Set the attributeType attribute
   */
  public void setAttributeType(String attributeType) {
    ATTRIBUTETYPE_Data = attributeType;
  }

  /**
   * Set the data for the attributeType attribute
   */
  public void setDataForATTRIBUTETYPE(String data) {
    ATTRIBUTETYPE_Data = data;
  }


}

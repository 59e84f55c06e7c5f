/*
 * Base class for volume events. It supplies the listener list shared by all volume events and the
 * parser that turns a fixed-layout record in an NIByteArray into an NIVolume. Subclasses call
 * extractNIVolume from their setData with the record's start offset, after setting the array's
 * byte order. The parser reads fields at fixed relative offsets, skips reserved spans and derives
 * the volume and base-volume IDs from hex text. It returns null when those numbers cannot be
 * parsed.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIVolumeEventImpl
  extends NIEventImpl
  implements NIVolumeEvent, NIEventExtractionConstants
{
  private static final long serialVersionUID = 1L;
  private static final Logger logger = NILoggerFactory.getLogger(NIVolumeEventImpl.class);
  /**
   * The field is volatile and is assigned only after the new array is filled, so another thread
   * sees either null or the complete list. Two racing threads may both build it, but they produce
   * equal contents.
   */
  private static volatile Class[] listenerTypes = null;
  
  public Class[] getListenerTypes()
  {
    if (listenerTypes == null) {
      buildListenerTypes();
    }
    return listenerTypes;
  }
  
  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
    Class[] types = new Class[parentListeners.length + 1];
    types[0] = NIVolumeEventListener.class;
    System.arraycopy(parentListeners, 0, types, 1, parentListeners.length);
    listenerTypes = types;
  }
  
  /**
   * Fields sit at fixed offsets from base: image ID at 0, volume type at 18, volume number at 22,
   * LSS at 27, address group at 34, base volume number at 40, user name at 45, capacity at 98, the
   * three states from 117, performance group at 146 and resource group at 150, ending at 154.
   */
  protected NIVolume extractNIVolume(NIByteArray byteArray, int base, boolean reef)
  {
    NIVolume resource = null;
    
    int offset = 0;
    
    String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
    offset += 18;
    
    NIESSID essID = new NIESSID(storageFacilityImageMTMS);
    
    NIVolumeType volumeType = NIOptionConverter.toNIVolumeType(byteArray
      .extractInt(base + offset));
    offset += 4;
    
    String logicalVolumeNumber = byteArray.extractString(base + offset, 5);
    offset += 5;
    
    // The LSS and address-group parses lie outside the try below, so non-hex text here throws
    // NumberFormatException to the caller instead of returning null.
    String lssIdString = byteArray.extractString(base + offset, 3);
    NILSSID logicalSubsystem = new NILSSID(essID, Integer.parseInt(lssIdString, 16));
    offset += 3;
    
    offset += 4;
    
    String addressGroupNumberString = byteArray.extractString(base + offset, 2);
    NIAddressGroupID addressGroup = new NIAddressGroupID(essID, Integer.parseInt(addressGroupNumberString, 16));
    offset += 2;
    
    NIVolumeGroupID aliasVolumeGroup = new NIVolumeGroupID(essID, byteArray.extractInt(base + offset));
    offset += 4;
    
    String originalBaseLogicalVolumeNumber = byteArray.extractString(base + offset, 5);
    offset += 5;
    
    String userName = byteArray.extractString(base + offset, 17, "utf-8");
    offset += 17;
    
    NIExtentPoolID extentPool = new NIExtentPoolID(essID, byteArray.extractInt(base + offset));
    offset += 4;
    
    NIDataType dataType = NIOptionConverter.toNIDataType(byteArray.extractInt(base + offset));
    offset += 4;
    
    int dynamicSegmentAllocation = byteArray.extractInt(base + offset);
    offset += 4;
    
    byteArray.extractBooleanZeroFalse(base + offset);
    offset += 4;
    
    byteArray.extractBooleanZeroFalse(base + offset);
    offset += 4;
    
    // Skipped spans still advance offset, and removing any one of them would shift every later
    // field.
    offset += 4;
    
    offset += 4;
    
    offset += 8;
    
    long capacity = byteArray.extractLong(base + offset);
    offset += 8;
    
    int deviceMTM = byteArray.extractInt(base + offset);
    offset += 4;
    
    offset += 7;
    
    int accessState = byteArray.extractInt(base + offset);
    offset += 4;
    
    int dataState = byteArray.extractInt(base + offset);
    offset += 4;
    
    int configurationState = byteArray.extractInt(base + offset);
    offset += 4;
    
    offset += 9;
    
    offset += 4;
    
    int extentAllocationMethod = byteArray.extractInt(base + offset);
    offset += 4;
    
    int perfGroupNumber = byteArray.extractInt(base + offset);
    offset += 4;
    
    boolean alias = false;
    // Only the two CKD alias volume types set the alias flag passed to NIVolumeImpl.
    if (((volumeType instanceof NIVolumeTypeCKDSingleCuAlias)) || ((volumeType instanceof NIVolumeTypeCKDCrossCUAlias))) {
      alias = true;
    }
    boolean map = false;
    if (((volumeType instanceof NIVolumeTypeCKDMap)) || ((volumeType instanceof NIVolumeTypeFixedBlockMap))) {
      map = true;
    }
    NIVolumeID volID = null;
    NIVolumeID baseVolID = null;
    try
    {
      // Only the low byte of the volume number is kept: the text "1A2B" parses to 6699, which
      // masks to 43 (0x2B).
      int volNum = Integer.parseInt(logicalVolumeNumber, 16) & 0xFF;
      if (!originalBaseLogicalVolumeNumber.equals(""))
      {
        // The base number packs an LSS and a volume: "0305" gives 773, so the base volume is 5 in
        // LSS 3, and volID also records that 5.
        int baseVolNum = Integer.parseInt(originalBaseLogicalVolumeNumber, 16);
        volID = new NIVolumeID(logicalSubsystem, volNum, baseVolNum & 0xFF);
        
        NILSSID baseLogicalSubsystem = new NILSSID(essID, (baseVolNum & 0xFF00) >> 8);
        baseVolID = new NIVolumeID(baseLogicalSubsystem, baseVolNum & 0xFF);
      }
      else
      {
        // An empty base number means there is no base volume, so baseVolID stays null.
        volID = new NIVolumeID(logicalSubsystem, volNum);
      }
    }
    catch (NumberFormatException e)
    {
      logger.error("number format exception when extracting volume number... returning null resource");
      logger.throwable(e);
      return null;
    }
    // This field is read after the try, at relative offset 150, so it is never reached when the
    // volume number fails to parse.
    int resourceGroup = byteArray.extractInt(base + offset);
    offset += 4;
    
    NIVolumeImpl volumeImpl = new NIVolumeImpl(volID, userName, baseVolID, addressGroup, aliasVolumeGroup, extentPool, alias, 
      volumeType, dataType, dynamicSegmentAllocation, capacity, deviceMTM, accessState, dataState, configurationState, extentAllocationMethod, new NIPerformanceGroupID(volID.getESS(), perfGroupNumber), new NIResourceGroupID(essID, resourceGroup));
    resource = volumeImpl;
    
    return resource;
  }
}

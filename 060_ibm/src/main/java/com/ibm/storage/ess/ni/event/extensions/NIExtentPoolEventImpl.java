/*
 * Base class for extent pool events that lists its own listener interface ahead of its parent's
 * and decodes one extent pool record from an event byte buffer. The create and delete event
 * subclasses set the byte order on an NIByteArray in their setData and then call
 * extractNIExtentPool with a base offset. That method walks a running offset through fixed-width
 * fields, skipping unused gaps, and builds an NIExtentPoolImpl from what it read. The listener
 * array is a static cache, filled on the first getListenerTypes call and shared by every instance
 * of this class.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

/**
 * Base event for extent pool events; unmarshalls extent pool data.
 */
public class NIExtentPoolEventImpl extends NIEventImpl implements NIExtentPoolEvent, NIEventExtractionConstants
{
  private static final long          serialVersionUID = 1L;

  private static final Logger        logger           = NILoggerFactory.getLogger(NIExtentPoolEventImpl.class);

  /**
   * array of listener types
   */
  private static Class[]             listenerTypes    = null;

  /**
   * @return An array of classes specifying the listener interfaces that are
   *         supported by this event
   */
  public Class[] getListenerTypes()
  {
    // The array is built only on the first call; later calls return the same cached array.
    if (listenerTypes == null)
    {
      buildListenerTypes();
    }//end-if

    return listenerTypes;
  }//end-getListenerTypes

  private void buildListenerTypes()
  {
    Class[] parentListeners = super.getListenerTypes();
    // One slot larger than the parent's list, e.g. a parent list of 2 types gives length 3.
    listenerTypes = new Class[parentListeners.length + 1];

    // This event's own listener goes first, and the parent's types follow at indexes 1 onward in
    // their original order.
    listenerTypes[0] = NIExtentPoolEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);

  }//end-buildListenerTypes

  /**
   * The caller must set the byte order on byteArray first. Every field, skipped or not, must
   * advance offset by its exact width, or all later fields are read from the wrong place. The
   * record runs 184 bytes from base.
   */
  protected NIExtentPool extractNIExtentPool(NIByteArray byteArray, int base, boolean reef)
  {
    NIExtentPool resource = null;
    // Relative to base; each field is read at base plus this running offset.
    int offset = 0;

    // Read NIExtentPoolID
    String storageFacilityImageMTMS = byteArray.extractString(base + offset, 18);
    offset += 18;
    // This one NIESSID is used for both the pool ID and the encryption group ID.
    NIESSID essID = new NIESSID(storageFacilityImageMTMS);

    // The pool number is the 4-byte int straight after the 18-byte image string, at base+18.
    NIExtentPoolID extentPool = new NIExtentPoolID(essID, byteArray.extractInt(base + offset));
    offset += 4;

    // Read NIExtentPool parameters
    String userName = byteArray.extractString(base + offset, 33, "utf-8");
    // The name field is 33 bytes, so the next int starts at base+55 and is not 4-aligned relative
    // to base.
    offset += 33;

    int rankGroup = byteArray.extractInt(base + offset);
    offset += 4;

    int numberRanks = byteArray.extractInt(base + offset);
    offset += 4;

    int numberVirtualRanks = byteArray.extractInt(base + offset);
    offset += 4;

    int numberLogicalVolumes = byteArray.extractInt(base + offset);
    offset += 4;

    // NIOptionConverter maps the raw int code to an NIExtentType.
    NIExtentType extentType = NIOptionConverter.toNIExtentType(byteArray.extractInt(base + offset));
    offset += 4;

    int numberExtents = byteArray.extractInt(base + offset);
    offset += 4;

    // skip unused fields
    offset += 4;
    // Two 4-byte gaps after the extent count, so the limit flag is read at base+87.
    offset += 4;

    // The flag takes a full 4 bytes; a zero value reads as false.
    boolean extentLimitEnabled = byteArray.extractBooleanZeroFalse(base + offset);
    offset += 4; // 4byte boolean

    // Read here as an int and divided by 100 when the pool is built, e.g. 8050 becomes 80.5.
    int extentLimit = byteArray.extractInt(base + offset);
    offset += 4;

    int extentThreshold = byteArray.extractInt(base + offset);
    offset += 4;

    // skip unused field
    offset += 4;

    int status = byteArray.extractInt(base + offset);
    offset += 4;

    int numberVirtualExtents = byteArray.extractInt(base + offset);
    offset += 4;

    // skip unused fields
    offset += 4;
    offset += 4;
    offset += 4;

    boolean virtualExtentLimitEnabled = byteArray.extractBooleanZeroFalse(base + offset);
    offset += 4;

    int virtualExtentLimit = byteArray.extractInt(base + offset);
    offset += 4;

    int virtualExtentThreshold = byteArray.extractInt(base + offset);
    offset += 4;

    int virtualExtentThresholdExceeded = byteArray.extractInt(base + offset);
    offset += 4;

    // skip unused fields
    offset += 4;
    // The middle gap is 9 bytes wide, so the auxiliary volume count lands at base+156.
    offset += 9;
    offset += 4;

    int numberAuxiliaryVolumes = byteArray.extractInt(base + offset);
    offset += 4;

    // Combines the shared ESS ID with the int at base+160.
    NIEncryptionGroupID egID = new NIEncryptionGroupID(essID, byteArray.extractInt(base + offset));
    offset += 4;

    int numberSpaceEfficientVolumes = byteArray.extractInt(base + offset);
    offset += 4;    

    int eseMaxLimit = byteArray.extractInt(base + offset);
    offset += 4;

    int eseMinLimit = byteArray.extractInt(base + offset);
    offset += 4;

    int eseThreshold = byteArray.extractInt(base + offset);
    offset += 4;
 
    int eseStatus = byteArray.extractInt(base + offset);
    offset += 4;

    // limits and thresholds are transmitted as hundredths
    resource = new NIExtentPoolImpl(extentPool, 
                                    rankGroup, 
                                    extentType,
                                    userName, 
                                    numberRanks, 
                                    numberVirtualRanks, 
                                    numberLogicalVolumes,
                                    numberAuxiliaryVolumes,
                                    numberExtents,
                                    numberVirtualExtents,
                                    extentLimitEnabled, 
                                    virtualExtentLimitEnabled, 
                                    (float)extentLimit / 100, 
                                    (float)virtualExtentLimit / 100, 
                                    (float)extentThreshold / 100, 
                                    (float)virtualExtentThreshold / 100, 
                                    status, 
                                    virtualExtentThresholdExceeded,
                                    egID,
                                    (float)eseMaxLimit / 100,
                                    (float)eseMinLimit / 100, 
                                    (float)eseThreshold / 100, 
                                    eseStatus);
    ((NIExtentPoolImpl)resource).setNumSpaceEfficientVolumes(numberSpaceEfficientVolumes);
    
    // The space-efficient volume count is set through the NIExtentPoolImpl setter after
    // construction rather than passed to the constructor.
    return resource;
  }
}

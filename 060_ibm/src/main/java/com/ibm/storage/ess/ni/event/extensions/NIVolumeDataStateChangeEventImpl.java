/*
 * Volume data-state change event for one logical subsystem, filled only by setData from a byte
 * buffer rather than built from volume objects. It keeps the storage image ID, the LSS ID, an
 * eight-int bitmap and two 256-byte arrays of new and old data states, all exposed through
 * getters. getResourceID returns null. The listener list puts the data-state listener ahead of the
 * parent's listener types and is cached statically.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDataStateChangeEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDataStateChangeEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.util.NIByteArray;

public class NIVolumeDataStateChangeEventImpl
  extends NIVolumeEventImpl
  implements NIVolumeDataStateChangeEvent
{
  private static final long serialVersionUID = 1L;
  private static Class[] listenerTypes = null;
  private NIESSID essID;
  private NILSSID lssID;
  private int[] volumeBitmap;
  private byte[] newVolumeDataState;
  private byte[] oldVolumeDataState;
  
  public NIESSID getEssID()
  {
    return this.essID;
  }
  
  public NILSSID getLssID()
  {
    return this.lssID;
  }
  
  public int[] getVolumeBitmap()
  {
    return this.volumeBitmap;
  }
  
  public byte[] getNewVolumeDataState()
  {
    return this.newVolumeDataState;
  }
  
  public byte[] getOldVolumeDataState()
  {
    return this.oldVolumeDataState;
  }
  
  public void setData(byte[] dataArray)
  {
    NIByteArray byteArray = new NIByteArray(dataArray);
    
    // Fields start at offset 20 and run back to back: an 18-character image ID, a 3-character hex
    // LSS, 32 bitmap bytes, then 256 new and 256 old state bytes, ending at offset 585, so the
    // buffer must reach that far to be read in full.
    int offset = 20;
    
    // A zero byte at offset 0 selects big-endian, and the same flag is passed to each bitmap read
    // below.
    boolean bigEndian = byteArray.extractBooleanZeroTrue(0);
    byteArray.setBigEndian(bigEndian);
    int i;
    
    String storageFacilityImageMTMS = byteArray.extractString(offset, 18);
    offset += 18;
    this.essID = new NIESSID(storageFacilityImageMTMS);
    
    String lss = byteArray.extractString(offset, 3);
    offset += 3;
    
    // The LSS text is hex, so "01A" yields LSS 26, and text that is not hex throws
    // NumberFormatException out of setData.
    this.lssID = new NILSSID(this.essID, Integer.parseInt(lss, 16));
    
    // Eight ints give 8 × 32 = 256 bits, the same count as the entries in each state array.
    this.volumeBitmap = new int[8];
    for (i = 0; i < 8; i++)
    {
      this.volumeBitmap[i] = byteArray.extractInt(offset, bigEndian);
      offset += 4;
    }
    this.newVolumeDataState = new byte[256];
    for (i = 0; i < 256; i++)
    {
      this.newVolumeDataState[i] = byteArray.extractByte(offset);
      offset++;
    }
    this.oldVolumeDataState = new byte[256];
    for (i = 0; i < 256; i++)
    {
      this.oldVolumeDataState[i] = byteArray.extractByte(offset);
      offset++;
    }
  }
  
  public NIVolume[] getResourceID()
  {
    return null;
  }
  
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
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIVolumeDataStateChangeEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }
  
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(super.toString() + " [ ");
    buffer.append("essID: " + this.essID + ", ");
    buffer.append("lssID: " + this.lssID + ", ");
    buffer.append("volumeBitmap: " + this.volumeBitmap + ", ");
    buffer.append("newVolumeDataState: " + this.newVolumeDataState + ", ");
    buffer.append("oldVolumeDataState: " + this.oldVolumeDataState + "] ");
    return buffer.toString();
  }
}

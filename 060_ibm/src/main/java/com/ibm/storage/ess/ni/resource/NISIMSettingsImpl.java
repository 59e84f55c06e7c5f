/*
 * Holds three pairs of settings, each a NISIMLevel with an int maximum, for DASD, media and the
 * storage facility. The full constructor fills all six fields and the getters return them as
 * stored. Each setter first passes its own method name to the inherited addChangedMethod and only
 * then overwrites its field.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISIMSettings;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.NISIMLevel;

/**
 * NISIMSettingsImpl implements the NISIMSettings interface.
 */
public class NISIMSettingsImpl extends NIResourceImpl implements NISIMSettings {

  private static final long serialVersionUID = 1L;
  /**
   * Each level field pairs with the max field after it, but the pairs are independent: no setter
   * checks a level against its maximum or checks a maximum's range.
   */
  protected NISIMLevel dasdLevel;
  protected int dasdMax;
  protected NISIMLevel mediaLevel;
  protected int mediaMax;
  protected NISIMLevel storageFacilityLevel;
  protected int storageFacilityMax;

  public NISIMSettingsImpl(NISIMLevel dasdLevel, int dasdMax, NISIMLevel mediaLevel, int mediaMax, NISIMLevel storageFacilityLevel, int storageFacilityMax) {
    this.dasdLevel = dasdLevel;
    this.dasdMax = dasdMax;
    this.mediaLevel = mediaLevel;
    this.mediaMax = mediaMax;
    this.storageFacilityLevel = storageFacilityLevel;
    this.storageFacilityMax = storageFacilityMax;
  }

  /**
   * Leaves the three levels null and the three maxima at zero until setters fill them.
   */
  public NISIMSettingsImpl() {
  }

  /**
   * Always null, since these settings keep no identifier.
   */
  public NIResourceID getID() {
    return null;
  }

  public NISIMLevel getDASDLevel() {
    return dasdLevel;
  }

  public int getDASDMax() {
    return dasdMax;
  }

  public NISIMLevel getMediaLevel() {
    return mediaLevel;
  }

  public int getMediaMax() {
    return mediaMax;
  }

  public NISIMLevel getStorageFacilityLevel() {
    return storageFacilityLevel;
  }

  public int getStorageFacilityMax() {
    return storageFacilityMax;
  }

  public void setDASDLevel(NISIMLevel simLevel) {
    // The string passed here is this setter's own name, as in the other setters, so renaming a
    // setter means changing its string too.
    addChangedMethod("setDASDLevel");
    dasdLevel = simLevel;
  }
  
  public void setDASDMax(int max) {
    addChangedMethod("setDASDMax");
    dasdMax = max;
  }
  
  public void setMediaLevel(NISIMLevel simLevel) {
    addChangedMethod("setMediaLevel");
    mediaLevel = simLevel;
  }
  
  public void setMediaMax(int max) {
    addChangedMethod("setMediaMax");
    mediaMax = max;
  }
  
  public void setStorageFacilityLevel(NISIMLevel simLevel) {
    addChangedMethod("setStorageFacilityLevel");
    storageFacilityLevel = simLevel;
  }
  
  public void setStorageFacilityMax(int max) {
    addChangedMethod("setStorageFacilityMax");
    storageFacilityMax = max;
  }

  
  public String toString() {
    StringBuffer buffer = new StringBuffer("NISIMSettings: [");
    buffer.append("dasdLevel = " + dasdLevel + ", ");
    buffer.append("dasdMax = " + dasdMax + ", ");
    buffer.append("mediaLevel = " + mediaLevel + ", ");
    buffer.append("mediaMax = " + mediaMax + ", ");
    buffer.append("storageFacilityLevel = " + storageFacilityLevel + ", ");
    buffer.append("storageFacilityMax = " + storageFacilityMax + "]");
    return buffer.toString();
  }

}

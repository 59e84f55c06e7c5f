package com.ibm.storage.ess.ni.application.resource;

/**
 * Storage enclosure view. The slot count and the installed device count come from separate
 * getters. The indicator and service state getters return ints whose value sets are not defined in
 * this interface.
 */
public interface NIStorageEnclosure extends NIEnclosure {
  /**
   * Get the enclosure number.<br>
   *
   * @return The enclosure number.
   */
  public int getEnclosureNumber();
  
  /**
   * Get the feature code.<br>
   *
   * @return The feature code.
   */
  public String getFeatureCode();
  
  /**
   * Get the interface identifiers.
   *
   * @return An array of integers representing each of the interfaces.
   */
  public int[] getInterfaceIDs();
  
  /**
   * Get the interface address.
   *
   * @return The interface address.
   */
  public int getInterfaceAddress();
  
  /**
   * Get the number of storage device slots.<br>
   *
   * @return The number of slots.
   */
  public int getNumStorageDeviceSlots();
  
  /**
   * Get the number of installed storage devices.<br>
   *
   * @return The number of installed storage devices.
   */
  public int getNumStorageDevices();
  
  /**
   * Get the service state.
   *
   * @return The service state.
   */
  public int getServiceState();

  /**
   * Get the state.
   *
   * @return The state.
   */
  public int getState();

  /**
   * Get the device adapter pair type.
   *
   * @return The device adapter pair type.
   */
  public int getDAPairType();
  
  /**
   * Get the alert indicator.
   *
   * @return The alert indicator.
   */
  public int getAlertIndicator();
  
  /**
   * Get the external enclosure indicator.
   *
   * @return The external enclosure indicator.
   */
  public int getExtEnclosureIndicator();
  
  /**
   * Get the front indicator.
   *
   * @return The front indicator.
   */
  public int getFrontIndicator();
  
  /**
   * Get the rear indicator.
   *
   * @return The rear indicator.
   */
  public int getRearIndicator();
  
  /**
   * Get the enclosure part number.<br>
   *
   * @return The enclosure part number.
   */
  public String getPartNumber();
  
  /**
   * Get the enclosure serial number.<br>
   *
   * @return The enclosure serial number.
   */
  public String getSerialNumber();
}

/*
 * Holds the identity and hardware details of one storage facility, mostly in public mutable fields
 * with matching accessors. The serial and the machine-type-model-serial strings are derived on
 * each call by joining the plant, sequence and other fields in a fixed order. generateKey builds
 * the same plant-plus-sequence string as getSerial, but reads it from an NI facility object or its
 * ID instead of from these fields.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.reference.StorageFacilityReference;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * A Storage Facility represents either a storage image, or a storage box.
 * 
 */
public class StorageFacility
    extends Nameable
    implements Comparable<Object> {
  private static final long serialVersionUID = 0;

  /**
   * Stays at -1 until setState is called; no range check is made on the int stored here.
   */
  public int state = -1;

  /**
   * Defaults to an empty string rather than null, so string building on it never prints "null"; it
   * is kept apart from the inherited nickname that toString also prints.
   */
  public String actualNickname = "";

  /**
   * Null until setKey is called; nothing here derives it automatically from plant and sequence.
   */
  public String key = null;

  public String wwnn = "";

  public String type = null;

  public String orderMachineType = null;

  public String manufacturer = null;

  public String manufacturePlant = null;

  public String model = null;

  public String sequence = null;

  /**
   * Has no explicit initializer, so it starts at 0 like any int field.
   */
  public int imageNumber;

  public String plexName = null;

  public int processorMemory = 0;

  public String switchState = null;

  /**
   * Both power-control modes are null until their setters are called.
   */
  @JSONSerializable
  private StorageSystem.PowerControlMode powerControlMode = null;

  @JSONSerializable
  private StorageSystem.PowerControlMode remoteControlMode = null;

  /**
   * Two accessor pairs, getZSeries/setZSeries and isZseries/setZseries, read and write this same
   * field, so either pair can be used.
   */
  public boolean zseriesPowerControlSupported = false;

  protected NIStorageFacilityID niStorageFacilityID;

  /**
   * Builds a new StorageFacilityReference around this instance each time it is called; nothing is
   * cached here.
   */
  protected DSReference constructReference() {
    return new StorageFacilityReference(this);
  }

  public NIStorageFacilityID getNIStorageFacilityID() {
    return niStorageFacilityID;
  }

  public void setNIStorageFacilityID(
      NIStorageFacilityID storageFacilityID) {

    this.niStorageFacilityID = storageFacilityID;
  }

  public String getKey() {
    return key;
  }

  public String getActualNickname() {
    return actualNickname;
  }

  public void setActualNickname(
      String actualNickname) {
    this.actualNickname = actualNickname;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public void setManufacturer(
      String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public String getManufacturePlant() {
    return manufacturePlant;
  }

  public void setManufacturePlant(
      String manufacturePlant) {
    this.manufacturePlant = manufacturePlant;
  }

  public String getModel() {
    return model;
  }

  public void setModel(
      String model) {
    this.model = model;
  }

  public String getPlexName() {
    return plexName;
  }

  public void setPlexName(
      String plexName) {
    this.plexName = plexName;
  }

  public int getProcessorMemory() {
    return processorMemory;
  }

  public void setProcessorMemory(
      int processorMemory) {
    this.processorMemory = processorMemory;
  }

  public String getSequence() {
    return sequence;
  }

  public void setSequence(
      String sequence) {
    this.sequence = sequence;
  }

  public int getState() {
    return state;
  }

  public void setState(
      int state) {
    this.state = state;
  }

  public String getType() {
    return type;
  }

  public void setType(
      String type) {
    this.type = type;
  }

  public String getOrderMachineType() {
    return orderMachineType;
  }

  /**
   * Only a non-null order machine type beginning with "958" returns true; for example "958x" gives
   * true, while "2107" or null give false.
   */
  public boolean isPIDRequired() {
    // 958 requires PID, but not 959
    if (getOrderMachineType() != null &&
        getOrderMachineType().startsWith("958")) {
      return true;
    }
    return false;
  }

  public void setOrderMachineType(
      String orderMachineType) {
    this.orderMachineType = orderMachineType;
  }

  public void setKey(
      String key) {
    this.key = key;
  }

  public StorageSystem.PowerControlMode getPowerControlMode() {
    return powerControlMode;
  }

  public void setPowerControlMode(
      StorageSystem.PowerControlMode ctrlMode) {
    powerControlMode = ctrlMode;
  }

  public StorageSystem.PowerControlMode getRemoteControlMode() {
    return remoteControlMode;
  }

  public void setRemoteControlMode(
      StorageSystem.PowerControlMode ctrlMode) {
    remoteControlMode = ctrlMode;
  }

  public boolean getZSeriesPowerControlSupported() {
    return zseriesPowerControlSupported;
  }

  public void setZSeriesPowerControlSupported(
      boolean supported) {
    zseriesPowerControlSupported = supported;
  }

  public int getImageNumber() {
    return imageNumber;
  }

  public void setImageNumber(
      int imageNumber) {
    this.imageNumber = imageNumber;
  }

  public String getWwnn() {
    return wwnn;
  }

  public void setWwnn(
      String wwnn) {
    this.wwnn = wwnn;
  }

  public String getSwitchState() {
    return switchState;
  }

  public void setSwitchState(
      String switchState) {
    this.switchState = switchState;
  }

  public boolean isZseriesPowerControlSupported() {
    return zseriesPowerControlSupported;
  }

  public void setZseriesPowerControlSupported(
      boolean zseriesPowerControlSupported) {
    this.zseriesPowerControlSupported = zseriesPowerControlSupported;
  }

  /**
   * Get the serial number for this StorageFacility.
   * 
   * @return A string containing the serial
   */
  public String getSerial() {
    // StringBuffer.append writes "null" for a null argument, so plant "75" with no sequence yields
    // "75null"; plant "75" with sequence "ABC12" yields "75ABC12".
    StringBuffer serialNo = new StringBuffer();
    serialNo.append(getManufacturePlant());
    serialNo.append(getSequence());
    return serialNo.toString();
  }

  /**
   * Get the machine type + model number + serial combination. <br>
   * The format is <TT>Manufacturer.MachineType.Model.Plant.Serial </TT>
   * 
   * @return the complete machine type + model number + serial combination
   */
  public String getMtms() {

    // Plant and sequence are appended with no dot between them. For example, manufacturer "MFR",
    // type "2107", model "961", plant "75" and sequence "ABC12" give "MFR.2107.961.75ABC12".
    StringBuffer localMtms = new StringBuffer();
    localMtms.append(getManufacturer());
    localMtms.append('.');
    localMtms.append(getType());
    localMtms.append('.');
    localMtms.append(getModel());
    localMtms.append('.');
    localMtms.append(getManufacturePlant());
    localMtms.append(getSequence());
    return localMtms.toString();
  }

  /**
   * Get complete machine type + serial combination. <br>
   * The format is Manufacturer.MachineType.Plant.Serial
   * 
   * @return the complete machine type + serial combination
   */
  public String getMts() {
    // Same as getMtms but without the model. The earlier example gives "MFR.2107.75ABC12".
    StringBuffer localMts = new StringBuffer();
    localMts.append(getManufacturer());
    localMts.append('.');
    localMts.append(getType());
    localMts.append('.');
    localMts.append(getManufacturePlant());
    localMts.append(getSequence());
    return localMts.toString();
  }

  /**
   * Get complete machine type + model number + serial combination. <br>
   * The format is <TT>Manufacturer.OrderMachineType.Model.Plant.Serial </TT>.
   * 
   * @return the complete order machine type + model number + serial combination
   */
  public String getOrderMtms() {

    // Differs from getMtms only in using orderMachineType where getMtms uses type, so the two
    // strings match only when those fields are equal.
    StringBuffer orderMtms = new StringBuffer();
    orderMtms.append(getManufacturer());
    orderMtms.append('.');
    orderMtms.append(getOrderMachineType());
    orderMtms.append('.');
    orderMtms.append(getModel());
    orderMtms.append('.');
    orderMtms.append(getManufacturePlant());
    orderMtms.append(getSequence());
    return orderMtms.toString();
  }

  /**
   * Get the unformatted machine type + model number + serial combination. <br>
   * The format is Manufacturer + OrderMachineType + Model + Plant + Serial
   * 
   * @return the unformatted order machine type + model number + serial combination
   */
  public String getUnformattedMtms() {

    // All five parts are joined with no separators. The earlier example with order type "2107"
    // gives "MFR210796175ABC12"; a null part appears as "null".
    StringBuffer unformattedMtms = new StringBuffer();
    unformattedMtms.append(getManufacturer());
    unformattedMtms.append(getOrderMachineType());
    unformattedMtms.append(getModel());
    unformattedMtms.append(getManufacturePlant());
    unformattedMtms.append(getSequence());
    return unformattedMtms.toString();
  }

  /**
   * Accepts either an NIStorageFacility, from which its ID is taken, or an NIStorageFacilityID
   * directly; any other type, and null, returns null. String + turns a null plant or sequence into
   * "null".
   */
  public static String generateKey(
      Object niStorageFacility) {
    NIStorageFacilityID facID = null;
    if (niStorageFacility instanceof NIStorageFacility)
      facID = (NIStorageFacilityID) ((NIStorageFacility) niStorageFacility).getID();
    else if (niStorageFacility instanceof NIStorageFacilityID)
      facID = (NIStorageFacilityID) niStorageFacility;
    else
      return null;
    return facID.getManufacturePlant() + facID.getSequence();
  }

  public String toString() {
    // Prints the inherited nickname next to actualNickname; switchState and niStorageFacilityID
    // are not included.
    StringBuffer buffer = new StringBuffer("[");
    buffer.append("plexName = " + plexName + ", ");
    buffer.append("nickName = " + nickname + ", ");
    buffer.append("actualNickname = " + actualNickname + ", ");
    buffer.append("key = " + key + ", ");
    buffer.append("wwnn = " + wwnn + ", ");
    buffer.append("type = " + type + ", ");
    buffer.append("orderMachineType = " + orderMachineType + ", ");
    buffer.append("manufacturer = " + manufacturer + ", ");
    buffer.append("manufacturePlant = " + manufacturePlant + ", ");
    buffer.append("model = " + model + ", ");
    buffer.append("sequence = " + sequence + ", ");
    buffer.append("imageNumber = " + imageNumber + ", ");
    buffer.append("processorMemory = " + processorMemory + ", ");
    buffer.append("state = " + state + ", ");
    buffer.append("powerControlMode = " + powerControlMode + ", ");
    buffer.append("remoteControlMode = " + remoteControlMode + ", ");
    buffer.append("zseriesPowerControlSupported = " + zseriesPowerControlSupported + "]");
    return buffer.toString();
  }
}

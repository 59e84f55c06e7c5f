/*
 * Snapshots a StorageSystem resource into a serializable bean for the system health view and for
 * CSV export. The constructor copies identity, version, state, power and capacity values and fills
 * a few fields with fixed defaults. Port, frame count, GUI version and NTP fields are left for
 * callers to set afterwards through setters. toCSV reads the fields as they stand when it is
 * called, translating enum names through the Export bundle and formatting capacity, dates and NTP
 * servers with private helpers, so setter changes made after construction appear in the export.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.hardware.HardwareResource.HardwareVersion;
import com.ibm.gem.cache.resource.hardware.HardwareResource.ProcessorType;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.cache.resource.hardware.StorageSystem.HarvestState;
import com.ibm.gem.cache.resource.hardware.StorageSystem.InputPowerPhase;
import com.ibm.gem.cache.resource.hardware.StorageSystem.InstallState;
import com.ibm.gem.cache.resource.hardware.StorageSystem.PowerControlMode;
import com.ibm.gem.cache.resource.hardware.StorageSystem.PowerState;
import com.ibm.gem.cache.resource.hardware.StorageSystem.StorageFacilityImageState;
import com.ibm.gem.cache.resource.hardware.StorageSystem.StorageSystemState;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean to represent Storage System resources.
 * 
 */
public class StorageSystemBean extends HardwareResourceBean implements IExport {

  private static final long serialVersionUID = 1L;
  
  @JSONSerializable
  private String name;
	@JSONSerializable
	private StorageSystemState state;
	
	/**
	 * Backs isHarvestReady and setHarvestReady; the constructor copies it from the resource's
	 * isHarvestReady.
	 */
	@JSONSerializable
	private boolean harvestReay;
	
	@JSONSerializable
  private HarvestState harvestState;
  
  
  /**
   * Kept here so that getDisplayID and setDisplayID, which override the parent's accessors, read
   * and write this field.
   */
  @JSONSerializable
	private String displayID;
	
  @JSONSerializable
  private String release;
  @JSONSerializable
  private String mtm;
  @JSONSerializable
  private String machineSignature;
  @JSONSerializable
  private String ioPorts;
  /**
   * Neither the port count nor the port speeds are set by the constructor; they start at 0 and
   * null until their setters run.
   */
  @JSONSerializable
  private int portNum;
  @JSONSerializable
  private String[] portSpeed;
  
  /**
   * Both times are long values; the CSV helpers treat 0 as not recorded and export it as "-".
   */
  @JSONSerializable
  private long lastPowerOnTime;
  @JSONSerializable
  private long installTime;
   
  @JSONSerializable
  private HardwareVersion hardware;
  
  @JSONSerializable
  private String majorVersion;
  @JSONSerializable
  private String minorVersion;
  
  @JSONSerializable
  private String model;
  @JSONSerializable
  private String type;
  @JSONSerializable
  private String serial;
  
  @JSONSerializable
  private String mtms; 
  
  @JSONSerializable
  private PowerState powerState;
  /**
   * Install state of the system
   */
  @JSONSerializable
  private InstallState installState;
  /**
   * State of the SFI
   */
  @JSONSerializable
  private StorageFacilityImageState storageFacilityImageState;
  
  @JSONSerializable
  private String powerControlSwitch;
  
  @JSONSerializable
  private String wwnn;
  
  @JSONSerializable
  private ProcessorType processorType;
  
  
  @JSONSerializable
  private long cacheMemory;
  @JSONSerializable
  private long rawCapacity;
  
  @JSONSerializable
  private PowerControlMode powerControlMode;
  
  @JSONSerializable
  private InputPowerPhase inputPowerPhase;
  
  private int numberOfFrames = 0;
  
  
  /**
   * Set only through setGUIVersion and null until then.
   */
  @JSONSerializable
  private String GUIVersion;
  
  
  /**
   * The NTP flag and server list are not read from the resource; they default to false and null
   * until their setters run.
   */
  @JSONSerializable
  private boolean ntpEnabled;
  
  @JSONSerializable
  private String[] ntpServers;
  
  /**
   * Constructs a StorageSystemBean from a StorageSystem hardware resource.
   */
    
  public StorageSystemBean(StorageSystem ss) {
    
    super(ss);
    harvestReay = ss.isHarvestReady();
    displayID  = ss.getDisplayID();
    harvestState = ss.getHarvestState();
    name = ss.getName();
        
    state = ss.getState();
    hardware = ss.getHardware();
    // Release, machine signature and I/O ports start as empty strings rather than values from the
    // resource; setters can fill them later.
    release = "";
    hardware = ss.getHardware();
    majorVersion = ss.getMajorVersion();
    minorVersion = ss.getMinorVersion();
   
    model = ss.getModel();
    type = ss.getType();
    // Type and model are joined with a dash: type "1234" and model "56" give "1234-56". String
    // concatenation turns a null part into the text null.
    mtm = type + "-" + model;
    
    serial = ss.getSerial();
    machineSignature  = "";
    wwnn  = ss.getWwnn();
    
    // The processor type is fixed to unknown rather than read from the resource, so toCSV looks up
    // the unknown key unless setProcessorType changes it.
    processorType = ProcessorType.unknown;
    cacheMemory = ss.getCacheMemory();
    // The resource's capacity becomes rawCapacity, which getCapacityCSV divides by one million for
    // export.
    rawCapacity = ss.getCapacity();
    
    mtms = ss.getMtms();
    installState = ss.getInstallState();
    powerState = ss.getPowerState();
    storageFacilityImageState = ss.getStorageFacilityImageState();
    powerControlSwitch = ss.getPowerControlSwitch();
    ioPorts = "";
    lastPowerOnTime = ss.getLastPowerUpTime();
    installTime = ss.getInstallTime();
    
    // These two values are stored through their setters, which only assign the field.
    setPowerControlMode(ss.getPowerControlMode());
    setInputPowerPhase(ss.getInputPowerPhase());
    
  }
  
  
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
 

  /**
   * @return the state
   */
  public StorageSystemState getState() {
    return state;
  }

	public boolean isHarvestReady() {
    return harvestReay;
  }

  public void setHarvestReady(boolean harvestReady) {
    this.harvestReay = harvestReady;
  }

  /**
   * @return the displayID
   */
  @Override
  public String getDisplayID() {
    return displayID;
  }
	
  /**
   * The display ID override changes only this class's field, the same one filled from the resource
   * in the constructor.
   */
  @Override
  public void setDisplayID(String displayID) {
    this.displayID = displayID;
  }
	
	public HarvestState getHarvestState() {
    return harvestState;
  }

  public void setHarvestState(HarvestState harvestState) {
    this.harvestState = harvestState;
  }

  
  public String getMtms() {
    return mtms;
  }
  
  public void setState(StorageSystemState state) {
    this.state = state;
  }
    
  public HardwareVersion getHardware() {
    return hardware;
  }

  public void setHardware(HardwareVersion hardware) {
    this.hardware = hardware;
  }

  public String getMajorVersion() {
    return majorVersion;
  }

  public void setMajorVersion(String majorVersion) {
    this.majorVersion = majorVersion;
  }

  public String getMinorVersion() {
    return minorVersion;
  }

  public void setMinorVersion(String minorVersion) {
    this.minorVersion = minorVersion;
  }

  public String getModel() {
    return model;
  }
 
  public void setModel(String model) {
    this.model = model;
  }

  public String getType() {
    return type;
  }
  
  public void setType(String type) {
    this.type = type;
  }

  /**
   * The serial is overridden the same way, returning the copy taken from the resource; toCSV
   * writes this value.
   */
  @Override
  public String getSerial() {
    return serial;
  }
 
  @Override
  public void setSerial(String serial) {
    this.serial = serial;
  }

  public String getWwnn() {
    return wwnn;
  }

  public void setWwnn(String wwnn) {
    this.wwnn = wwnn;
  }

  public ProcessorType getProcessorType() {
    return processorType;
  }

  public void setProcessorType(ProcessorType processorType) {
    this.processorType = processorType;
  }

  public long getCacheMemory() {
    return cacheMemory;
  }

  public void setCacheMemory(long cacheMemory) {
    this.cacheMemory = cacheMemory;
  }

  public long getRawCapacity() {
    return rawCapacity;
  }

  public void setRawCapacity(long capacity) {
    this.rawCapacity = capacity;
  }
  
  public PowerControlMode getPowerControlMode() {
    return powerControlMode;
  }

  public void setPowerControlMode(PowerControlMode powerControlMode) {
    this.powerControlMode = powerControlMode;
  }

  
  public String getRelease() {
    return release;
  }

  public void setRelease(String release) {
    this.release = release;
  }

  public String getMtm() {
    return mtm;
  }

  public void setMtm(String mtm) {
    this.mtm = mtm;
  }

  public String getMachineSignature() {
    return machineSignature;
  }


  public void setMachineSignature(String machineSignature) {
    this.machineSignature = machineSignature;
  }


  public String getIoPorts() {
    return ioPorts;
  }


  public void setIoPorts(String ioPorts) {
    this.ioPorts = ioPorts;
  }





  
  public long getLastPowerOnTime() {
    return lastPowerOnTime;
  }

  public void setLastPowerOnTime(long lastPowerOnTime) {
    this.lastPowerOnTime = lastPowerOnTime;
  }

  public long getInstallTime() {
    return installTime;
  }

  public void setInstallTime(long installTime) {
    this.installTime = installTime;
  }

  public int getPortNum() {
    return portNum;
  }

  public void setPortNum(int portNum) {
    this.portNum = portNum;
  }

  public String[] getPortSpeed() {
    return portSpeed;
  }

  public void setPortSpeed(String[] portSpeed) {
    this.portSpeed = portSpeed;
  }
  
  public InputPowerPhase getInputPowerPhase() {
    return inputPowerPhase;
  }
  
  
  public void setInputPowerPhase(InputPowerPhase inputPowerPhase) {
    this.inputPowerPhase =inputPowerPhase;
  }

  public int getNumberOfFrames() {
    return numberOfFrames;
  }

  public void setNumberOfFrames(int numberOfFrames) {
    this.numberOfFrames = numberOfFrames;
  }

  public String getGUIVersion() {
    return GUIVersion;
  }

  public void setGUIVersion(String gUIVersion) {
    GUIVersion = gUIVersion;
  }

  public boolean isNtpEnabled() {
    return ntpEnabled;
  }

  public void setNtpEnabled(boolean ntpEnabled) {
    this.ntpEnabled = ntpEnabled;
  }

  public String[] getNtpServers() {
    return ntpServers;
  }

  public void setNtpServers(String[] ntpServers) {
    this.ntpServers = ntpServers;
  }
  public PowerState  getPowerState() {
    return powerState;
  }
  
  public void setPowerState(PowerState powerState) {
    this.powerState = powerState;
  }

  
  public InstallState getInstallState() {
    return installState;
  }
  
  public void setInstallState(InstallState installState) {
    this.installState = installState;
  }
  
  public StorageFacilityImageState getStorageFacilityImageState() {
    return storageFacilityImageState;
  }
  
  public void setStorageFacilityImageState(StorageFacilityImageState storageFacilityImageState) {
    this.storageFacilityImageState = storageFacilityImageState ;
  }
  
  public String getPowerControlSwitch() {
    return powerControlSwitch;
  }
  
  public void setPowerControlSwitch(String powerControlSwitch ) {
    this.powerControlSwitch = powerControlSwitch;
  }
    
  @Override
  public String toCSV() {
    // Columns are appended in a fixed order: name, state, hardware, release, minor version,
    // type-model, serial, signature, WWNN, frames, processor, cache, capacity, power-on date,
    // install date, power control mode, NTP flag and NTP servers.
    List<String> resource = new LinkedList<String>();
    resource.add(name);
    // Enum values become display text by using their names as Export bundle keys, with "-" passed
    // as the default text.
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-")
      );
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, hardware.toString(), "-")
      );
    // The major version gets an R prefix, so "8" is exported as "R8".
    resource.add("R" + majorVersion);
    resource.add(minorVersion);
    resource.add(mtm);
    resource.add(serial);
    resource.add(machineSignature);
    // The WWNN is passed through Utils.formatHex before export rather than written as stored.
    resource.add(Utils.formatHex(wwnn));
    resource.add("" + numberOfFrames);
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, processorType.toString(), "-")
      );
    // Cache memory is written as the raw long with no unit scaling, unlike capacity.
    resource.add("" + cacheMemory);
    resource.add(getCapacityCSV());
    resource.add(getLastPowerOnTimeCSV());
    resource.add(getInstallTimeCSV());
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, powerControlMode.toString(), "-")
      );
    // The boolean selects one of two bundle keys, enabled or disabled, for the exported text.
    resource.add(Bundles.getString(GemBundles.Export, ntpEnabled ? "enabled" : "disabled"));
    resource.add(getNTPServersCSV());
    return CSVConverter.toCSV(resource);
  }
  
  private String getCapacityCSV() {
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(2);
    // Divides by 1e6 in floating point and rounds to at most two decimals with the default
    // locale's grouping. For example, 1234567890 becomes 1234.56789, shown as 1,234.57 in an
    // English locale.
    return nf.format(rawCapacity/1e6);
  }
  
  private String getLastPowerOnTimeCSV() {
    // Zero means no power-on time was recorded and is exported as "-" instead of being formatted
    // as a date.
    if(lastPowerOnTime == 0) {
      return "-";
    }
    return SystemEvent.toDojoDate(lastPowerOnTime, "");
  }
  
  private String getInstallTimeCSV() {
    // The install time follows the same zero rule as the power-on time.
    if(installTime == 0) {
      return "-";
    }
    return SystemEvent.toDojoDate(installTime, "");
  }
  
  private String getNTPServersCSV() {
    // Arrays.toString yields text like "[a, b]"; the substring drops the surrounding brackets and
    // leaves "a, b" as one CSV field, while an empty array becomes "-".
    if(ntpServers.length > 0) {
      String ntpServersStr = Arrays.toString(ntpServers);
      return ntpServersStr.substring(1,ntpServersStr.length()-1);
    } else {
      return "-";
    }
  }
}

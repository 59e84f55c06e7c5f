/*
 * Wraps a UPS hardware resource as a serializable bean for the system health view and CSV export.
 * The constructor copies the UPS id, state, EPLD status, serial number and location code, and
 * parses the rack number from the display ID. The input power phase and the local-or-remote mode
 * are not taken from the resource; they are stored only through their setters. toCSV turns the
 * enum and status values into Export bundle text.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.StorageSystem.InputPowerPhase;
import com.ibm.gem.cache.resource.hardware.StorageSystem.PowerControlMode;
import com.ibm.gem.cache.resource.hardware.UPS;
import com.ibm.gem.cache.resource.hardware.UPS.UPSState;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class UPSBean extends HardwareResourceBean implements IExport {

  private static final long serialVersionUID = 1L;
  
  @JSONSerializable
  private int upsId;
  
  @JSONSerializable
  private UPSState state;
  
  @JSONSerializable
  private int epldStatus;
  
  @JSONSerializable
  private String serialNumber;
  
  @JSONSerializable
  private int frame;
  
  @JSONSerializable
  private InputPowerPhase inputPowerPhase;
  
  @JSONSerializable
  private PowerControlMode localOrRemote;
  
  @JSONSerializable
  private String locationCode;
  
  /**
   * Constructs a bean from a UPS hardware resource
   * @param ups the UPS hardware resource
   */
  public UPSBean(UPS ups) {
    super(ups);
    upsId = ups.getUpsId();
    state = ups.getState();
    // The rack number comes from the display ID through the same HardwareResource helper the
    // enclosure bean uses.
    frame = HardwareResource.extractRackIdFromDisplayId(ups.getDisplayID());
    epldStatus = ups.getEpldStatus();
    serialNumber = ups.getSerialNumber();
    locationCode = ups.getLocationCode();
    
  }
  
  public int getUpsId() {
    return upsId;
  }
  
  public UPSState getState() {
    return state;
  }
  
  public int getEpldStatus () {
    return epldStatus;
  }
  
  public String getSerialNumber() {
    return serialNumber;
  }

  /**
   * Static accessor that returns the serialization version constant.
   */
  public static long getSerialversionuid() {
    return serialVersionUID;
  }
  
  @Override
  public String toCSV() {     
    // Columns in order: UPS id, frame, state, input phase, EPLD text, control mode, serial number
    // and location code.
    List<String> resource = new LinkedList<String>();
    resource.add("" + upsId);
    resource.add("" + frame);
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-")
      );
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, inputPowerPhase.toString(), "-")
      );
    // Uses the fixed epldState key and passes the numeric epldStatus as an extra argument to that
    // bundle text.
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, "epldState", "-",epldStatus)
      );
    // Only local_only maps to the local key; every other control mode is exported with the remote
    // key.
    resource.add(
        GemBundles.getStringWithDefault(GemBundles.Export, localOrRemote.equals(
            PowerControlMode.local_only) ? "local" : "remote", "-")
      );
    resource.add(serialNumber);
    resource.add(locationCode);
    return CSVConverter.toCSV(resource);
  }

  public void setInputPowerPhase(InputPowerPhase inputPowerPhase) {
    this.inputPowerPhase = inputPowerPhase;
  }
  
  public InputPowerPhase getInputPowerPhase() {
    return inputPowerPhase;
  }
  
  public String getLocationCode(){
    return locationCode;
  }

  public PowerControlMode getLocalOrRemote() {
    return localOrRemote;
  }
  
  public int getFrame() {
    return frame;
  }

  public void setLocalOrRemote(PowerControlMode localOrRemote) {
    this.localOrRemote = localOrRemote;
  }

}

/*
 * Applies a batch of control-switch changes for one storage image as a long-running task. call
 * walks the bean array in order. Switch types that ControlSwitchManager reports as legacy go
 * through ESSNI adapters obtained from getAdapter(suc). Every other type is serialized by
 * ControlSwitchManager and posted as JSON through ServiceManager to one of the two URLs given at
 * construction. Progress advances one step per bean and is set to 100 at the end.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.hardware.StorageSystem.PowerControlMode;
import com.ibm.gem.essni.ESSNIAdapter_HMC;
import com.ibm.gem.essni.ESSNIAdapter_StorageFacility;
import com.ibm.gem.essni.ESSNIAdapter_StorageImage;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ControlSwitchManager;
import com.ibm.gem.logic.service.ControlSwitchManager.SwitchType;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.beans.ControlSwitchBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

public class AdvancedSettingsTask extends BaseTask {
  private static final String CLASSNAME = AdvancedSettingsTask.class.getName();
  public final static String METHOD = "AdvancedSettingsTask.call";
  
  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  
  private String controlSwitchServiceURL;
  private String serviceHmcURL;
  private ControlSwitchBean[] controlSwitchBeans; 
  
  public AdvancedSettingsTask(StorageImageContainer suc,
      String controlSwitchServiceURL, String serviceHmcURL,
      ControlSwitchBean[] controlSwitchBeans) {
    super(suc);
    this.controlSwitchServiceURL = controlSwitchServiceURL;
    this.controlSwitchBeans = controlSwitchBeans;
    this.serviceHmcURL = serviceHmcURL;
    setName(GemBundles.Settings, "settings.adSettings_title");
  }

  @Override
  public Object call() throws Exception {
    log.logEntry(CLASSNAME, METHOD);
    
    int currentStep = 0;
    // Each bean is one progress step, whichever path handles it. With an empty array the loop
    // never runs and progress goes straight to 100.
    int maxSteps = controlSwitchBeans.length;
    
    for(int i = 0; i < controlSwitchBeans.length; i++){
      ControlSwitchBean controlSwitchBean = controlSwitchBeans[i];
      SwitchType switchType = controlSwitchBean.getSwitchType();
      String switchValue = controlSwitchBean.getSwitchValue();
      controlSwitchBean.isSwitchStatus();
      
      // 1. handle legacy settings
      if(ControlSwitchManager.isLegacySettingsSet(switchType)){
        // Legacy types are split among three adapters. The storage image adapter handles the
        // iSeries serial number and ESSNet settings, the storage facility adapter handles power
        // control mode, and the HMC adapter handles ssh and service GUI access. Any other legacy
        // type falls to the empty default and changes nothing.
        switch(switchType){
          case iSeriesSerialNumber:
          case essNetCSVG:
          case essNetCSEnabled:
            ESSNIAdapter_StorageImage siAdapter = getAdapter(suc).getStorageImage();
            siAdapter.modifyAdvancedSettings(this, suc, controlSwitchBean);
            break;
          case powerControlMode:
            // The switch value is compared with each enum constant's toString text. A value that
            // matches none of the three leaves newMode null, so no adapter call is made, yet the
            // bean still counts as a step.
            PowerControlMode newMode = null;
            if(PowerControlMode.automatic.toString().equals(switchValue)){
              newMode = PowerControlMode.automatic;
            } else if(PowerControlMode.manual.toString().equals(switchValue)){
              newMode = PowerControlMode.manual;
            } else if(PowerControlMode.system_z_managed.toString().equals(switchValue)){
              newMode = PowerControlMode.system_z_managed;
            } 
            if (newMode != null) {
              ESSNIAdapter_StorageFacility storageFacilityAdapter = getAdapter(suc).getStorageFacility();
              storageFacilityAdapter.changePowerControlMode(this, suc, newMode);
            }
            break;  
          case ssh:
          case serviceGUI:
            ESSNIAdapter_HMC hmcAdapter = getAdapter(suc).getHMC();
            hmcAdapter.updateHMCAccess(this, suc, controlSwitchBean);
            break;
          default:
          } 
      } else { // 2.  handle non-legacy settings
        
        // Status keys are built from the switch type name. For example, automaticCodeManagement
        // yields modify_automaticCodeManagement_settings.modifying, so each non-legacy type uses
        // its own set of modifying, modified and modify_failed keys.
        setLongRunningTaskStatus(GemBundles.Tasks, "modify_" + switchType + "_settings.modifying", new String[0]);
        
        JSONObject retObj = null;
        // Only automaticCodeManagement is sent to serviceHmcURL. Every other non-legacy type goes
        // to controlSwitchServiceURL.
        if(switchType == SwitchType.automaticCodeManagement)
          retObj = ServiceManager.post(serviceHmcURL, 
              ControlSwitchManager.serializeControlSwitchBean(controlSwitchBean), JSONObject.class);
        else
          retObj = ServiceManager.post(controlSwitchServiceURL,
              ControlSwitchManager.serializeControlSwitchBean(controlSwitchBean), JSONObject.class);

        // A null JSON response is the only failure checked here. It is reported under the
        // modify_<type>_settings.modify_failed key.
        if(retObj == null) {
          InternalException cex = new InternalException(GemBundles.Tasks,
              "modify_" + switchType + "_settings.modify_failed");
          log.throwError(CLASSNAME, METHOD, cex);
        } else {
          setLongRunningTaskStatus(GemBundles.Tasks, "modify_" + switchType + "_settings.modified", new String[0]);
        }
      }
          
      currentStep++;
      setProgress(currentStep, maxSteps);
    }
    
    setProgress(100);
    
    log.logExit(CLASSNAME, METHOD);
    return null;
  }
}

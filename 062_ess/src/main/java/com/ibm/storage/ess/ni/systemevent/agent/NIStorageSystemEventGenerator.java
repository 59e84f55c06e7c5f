package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerStatusEvent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.hmc.NIHMCUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generates events for Storage Facility and Storage Facility Image changes
 *
 */
public class NIStorageSystemEventGenerator extends NIAbstractSystemEventGenerator {


  private static final Logger logger = NILoggerFactory.getLogger(NIAbstractSystemEventGenerator.class);
  
/**
* Constructor.
*
* @param agent reference to NI System Event Agent where this generator is contained
*/
  public NIStorageSystemEventGenerator(NISystemEventAgent agent) {
  super(agent);
  }

  /**
   * One changed-ESS event can yield several system events, one per changed aspect plus any
   * software PID events, always in this fixed order. A status event or facility change yields at
   * most one, and any other type an empty list.
   */
  @Override
  public List generateFromEvent(NIEventImpl event) { 
    List systemEvents = new ArrayList();
    if(event instanceof NIESSChangedEvent) {
      NIESSChangedEvent ce = (NIESSChangedEvent)event;      
      NISystemEvent systemEvent = generateEasyTierModeSetEvent(ce);
      if (systemEvent != null){
        systemEvents.add(systemEvent);
      }
      systemEvent = generateIOPriorityManagerModeSetEvent(ce);
      if (systemEvent != null){
        systemEvents.add(systemEvent);
      }
      systemEvent = generateStorageSystemRenamedEvent(ce);
      if (systemEvent != null){
        systemEvents.add(systemEvent);
      }
      systemEvent = generateESSNetCSSettingModifiedEvent(ce);
      if (systemEvent != null){
        systemEvents.add(systemEvent);
      }
      systemEvent = generateZHyperLinkModifiedEvent(ce);
      if (systemEvent != null){
        systemEvents.add(systemEvent);
      }
      systemEvents.addAll(generateSoftwarePIDSystemEvent(ce));
    }else if(event instanceof NIStorageServerStatusEvent){
      NISystemEvent systemEvent = generateWarmstartEvent(event);
      if (systemEvent != null){
        systemEvents.add(systemEvent);
      }
    }else if(event instanceof NIStorageFacilityChangedEvent){
      NISystemEvent systemEvent = generatePowerControlModeModifiedEvent(event);
      if (systemEvent != null){
        systemEvents.add(systemEvent);
      }
    }
    return systemEvents;
  }

  private NISystemEvent generateWarmstartEvent(NIEventImpl event){
    NIStorageServerStatusEvent statusEvent = (NIStorageServerStatusEvent)event;
    // Only status event type 0 produces a warmstart event. Every other type returns null.
    if (statusEvent.getEventType() == 0){
      // The display name comes from decorateESSName() with no argument, not from the status event.
      return new NISystemEventImpl(152,
                                   1,
                                   new Object[]{statusEvent.getStorageServerID().getESS()},
                                   new String[]{decorateESSName()});
    }
    return null;
  }
  
  /**
   * generate if NIObject.ATTR_IO_PRIORITY_MANAGEMENT_MODE is changed
   *
   * @param ce the change event
   * @return null if none system event should be generated
   *         NISystemEvent
   */
  private NISystemEvent generateIOPriorityManagerModeSetEvent(NIESSChangedEvent ce) {
    int oldIOPMMode = ce.getOldResource().getIoPriorityManagementMode();
    int newIOPMMode = ce.getNewResource().getIoPriorityManagementMode();
    // Any change in the mode emits an event carrying the new mode only. The old mode is not
    // reported.
    if(oldIOPMMode != newIOPMMode) {
      return new NISystemEventImpl(54,
                                   1,
                                   new Object[] {(NIESSID) ce.getNewResource().getID(), new Integer(newIOPMMode)},
                                   new String[] {decorateESSName(ce.getNewResource()),
                                                 NISystemEventConverter.fromNIIOPMSetting(newIOPMMode)});
    }
    return null;
  }

  /**
   * Generate event when EasyTier mode or monitor mode changes
   * @param ce the change event
   * @return null if none system event should be generated
   *         NISystemEvent
   */
  private NISystemEvent generateEasyTierModeSetEvent(NIESSChangedEvent ce) {
    int oldTierMode = ce.getOldResource().getSmartTierMode();
    int newTierMode = ce.getNewResource().getSmartTierMode();
    int oldMonitorMode = ce.getOldResource().getSmartTierMonitoringMode();
    int newMonitorMode = ce.getNewResource().getSmartTierMonitoringMode();
    // A change in either mode emits a single event that carries both new modes. The mode that did
    // not change is reported too.
    if((oldTierMode != newTierMode) || (oldMonitorMode != newMonitorMode)) {
        return new NISystemEventImpl(22,
                                       1,
                                       new Object[] {(NIESSID) ce.getNewResource().getID(), new Integer(newTierMode),
                                                     new Integer(newMonitorMode)},
                                       new String[] {decorateESSName(ce.getNewResource()),
                                                     NISystemEventConverter.fromNIETAutoModeSetting(newTierMode),
                                                     NISystemEventConverter.fromNIETMonitorSetting(newMonitorMode)});
    }
    return null;
  }

  /**
   * Generate software PID installed/removed events when there are changes in software PIDs
   * Extract the established PID types into a list, if a type is in the "old PIDs", but not in the "new PIDs", then the system
   * event should be 253
   * otherwise, if a type is in the "new PIDs", but not in the "old PIDs", the system event value should be 252
   *
   * @param ce the change event
   * @return list of generated system events, possibly empty
   */
  private List<NISystemEvent> generateSoftwarePIDSystemEvent(NIESSChangedEvent ce) {
    List<NISystemEvent> systemEvents = new ArrayList<NISystemEvent>();
    // PIDs are keyed by type. If one list holds two PIDs of the same type, the later one in the
    // list wins.
    List oldList = NIESSConverter.extractSoftwarePIDs(ce.getOldResource());
    List newList = NIESSConverter.extractSoftwarePIDs(ce.getNewResource());
    //put PIDs into two Maps for searching conveniently
    Map<String, NISoftwarePID> oldPIDs = new HashMap<String, NISoftwarePID>();
    Map<String, NISoftwarePID> newPIDs = new HashMap<String, NISoftwarePID>();
    for (int i = 0; i < oldList.size(); i++){
      NISoftwarePID oldPID = (NISoftwarePID)oldList.get(i);
      oldPIDs.put(oldPID.getType(), oldPID);
    }

    for (int i = 0; i < newList.size(); i++){
      NISoftwarePID newPID = (NISoftwarePID)newList.get(i);
      newPIDs.put(newPID.getType(),newPID);
    }
    logger.debug_general("old PIDs: " + oldPIDs.keySet() + ", new PIDs: " + newPIDs.keySet());


    //the established PID types
    String[] types = {"MCH",
                      "MCZS",
                      "MCBC",
                      "MCBCA"};
    // Only the four types listed above are checked, so PIDs of any other type never produce an
    // event.
    for (int i = 0; i < types.length; i++){
			NISoftwarePID pid = null;
      int eventType = 0;
      // The three checks below are mutually exclusive: installed, removed, or present in both but
      // unequal. A type absent from both lists, or equal in both, leaves eventType at 0 and emits
      // nothing.
      if (!oldPIDs.containsKey(types[i]) && newPIDs.containsKey(types[i])){
        //software PID is installed
        eventType = 252;
        pid = (NISoftwarePID) newPIDs.get(types[i]);
      }
      if(oldPIDs.containsKey(types[i]) && !newPIDs.containsKey(types[i])){
        //software PID is removed
        eventType = 253;
        pid = (NISoftwarePID) oldPIDs.get(types[i]);
      }
      // A PID whose attributes changed is reported as 252, the same as an install. The new PID is
      // carried in the event.
      if(oldPIDs.containsKey(types[i]) && newPIDs.containsKey(types[i]) && oldPIDs.get(types[i])!=null){
        //software PID present before and after, but some attributes may be changed
        if (!oldPIDs.get(types[i]).equals(newPIDs.get(types[i]))){
          //new event
          eventType = 252;
          pid = (NISoftwarePID) newPIDs.get(types[i]);
        }
      }

      // The resource is set to the PID type string, not to the PID object. The PID's ID is cast to
      // NIESSID in the arguments.
      if (eventType != 0 && pid!=null && pid.getID()!=null){
        //PIDs without an id are skipped
        NISystemEventImpl sysEvent = new NISystemEventImpl(eventType, 1, new Object[]{(NIESSID) pid.getID(), pid},  new String[]{pid.getID().toString(), pid.toString()});
        sysEvent.setResource(pid.getType());
        systemEvents.add(sysEvent);
      }
    }
    return systemEvents;
  }

  /**
   * generate when storage facility friendly name changes
   *
   * @param event the change event
   * @return null if none system event should be generated
   *         NISystemEvent
   */
  private NISystemEvent generateStorageSystemRenamedEvent(NIESSChangedEvent event){
    // Compares the decorated names, so only a change that shows in the decorated form emits an
    // event. The arguments hold the resource ID followed by the old and new names.
    String newName = decorateESSName(event.getNewResource());
    String oldName = decorateESSName(event.getOldResource());
    if (!newName.equals(oldName)){
      return new NISystemEventImpl(113,
                                   1,
                                   new Object[] {event.getNewResource().getID(),oldName,newName},
                                   new String[] {oldName, oldName, newName});
    }
    return null;
  }

  /**
   * Generate event when ESSNET-level Copy Services state changes or allowed storage facilities change
   *
   * @param event the change event
   * @return null if none system event should be generated
   *         NISystemEvent
   */
  private NISystemEvent generateESSNetCSSettingModifiedEvent(NIESSChangedEvent event) {
    NIESS newESS = event.getNewResource();
    NIESS oldESS = event.getOldResource();
    // A change in either the enabled flag or the allowed list emits one event carrying the new
    // values. The allowed list is compared with equals, so the new resource's list must not be
    // null.
    if (newESS.isEssNetCSEnabled() != oldESS.isEssNetCSEnabled() ||
        !newESS.getAllowedEssNetCS().equals(oldESS.getAllowedEssNetCS())) {
      return new NISystemEventImpl(19,
                                   1,
                                   new Object[] { newESS.getUserName(),
                                                  Boolean.valueOf(newESS.isEssNetCSEnabled()),
                                                  newESS.getAllowedEssNetCS()},
                                   new String[] { newESS.getUserName(),
                                                  Boolean.toString(newESS.isEssNetCSEnabled()),
                                                  NISystemEventUtil.getVolumeGroupNameFromID(agent,newESS.getAllowedEssNetCS())});

    }
    return null;
  }

  /**
   * Generate event when System z HyperLink state changes
   *
   * @param event the change event
   * @return null if none system event should be generated
   *         NISystemEvent
   */
  private NISystemEvent generateZHyperLinkModifiedEvent(NIESSChangedEvent event) {
    NIESS newESS = event.getNewResource();
    NIESS oldESS = event.getOldResource();
    // The read and write statuses are compared separately, and either one changing emits the
    // event. The arguments run new read, old read, new write, old write. In the text, 0 shows as
    // "disabled" and any other value as "enabled".
    if (newESS.getZHyperLinkReadStatus() != oldESS.getZHyperLinkReadStatus() ||
        newESS.getZHyperLinkWriteStatus() != oldESS.getZHyperLinkWriteStatus()) {
      return new NISystemEventImpl(285,
                                   1,
                                   new Object[] { Integer.valueOf(newESS.getZHyperLinkReadStatus()),
                                                  Integer.valueOf(oldESS.getZHyperLinkReadStatus()),
                                                  Integer.valueOf(newESS.getZHyperLinkWriteStatus()),
                                                  Integer.valueOf(oldESS.getZHyperLinkWriteStatus())
                                                  },
                                   new String[] { (newESS.getZHyperLinkReadStatus() == 0?"disabled":"enabled"),
                                                  (oldESS.getZHyperLinkReadStatus() == 0?"disabled":"enabled"),
                                                  (newESS.getZHyperLinkWriteStatus() == 0?"disabled":"enabled"),
                                                  (oldESS.getZHyperLinkWriteStatus() == 0?"disabled":"enabled")
                                                  });
    }
    return null;
  }

  /**
   * gerenate if NIStatorageFacility's attribute POWER_CONTROL_MODE is changed
   *
   * if the NIStorageFacilityChangedEvent does not change this attribute
   * this will return null.
   *
   * note: only generates the event if the local HMC is the leader HMC
   */
  private NISystemEvent generatePowerControlModeModifiedEvent(NIEventImpl event) {
    // On a non-leader HMC this always returns null, whatever changed.
    if (NIHMCUtil.isHMCLeader()) {
      NIStorageFacilityChangedEvent ce = (NIStorageFacilityChangedEvent) event;
      NISFPowerControlMode newMode = ce.getNewResource().getPowerControlMode();
      NISFPowerControlMode oldMode = ce.getOldResource().getPowerControlMode();
      // Modes are compared by class, not by value. Two modes of the same class with different
      // contents emit no event.
      if (!newMode.getClass().equals(oldMode.getClass())) {
        NISystemEventImpl systemEvent = new NISystemEventImpl(89,
                                                              1,
                                                              new Object[] {ce.getNewResource().getID().getESS(),
                                                                            newMode},
                                                              new String[] {decorateESSName(),
                                                                            NISystemEventConverter.fromNIPowerMode(newMode)});
        // The ESS ID is set on the event itself as well as being passed as the first argument.
        systemEvent.setESSID(ce.getNewResource().getID().getESS());
        return systemEvent;
      }
    }
    return null;
  }
}

/*
 * Static RPC methods that read the default storage image's cache. They report whether the storage
 * system's model is one of two model strings, fill an about bean with the machine name, build
 * dashboard objects by reflection, list extent pool numbers, and return system events filtered by
 * location type. The two hardware methods hold the container's hardware resource lock while
 * reading the StorageSystem list. Apart from the logger, the methods share no state, and each one
 * reads the cache again on every call.
 */
package com.ibm.gem.logic.systemhealth;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.objects.AboutBean;
import com.ibm.gem.logic.systemevent.beans.SystemEventPropertiesBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * RPC used to retrieve Rackless system version.
 */
public class RacklessRPC extends BaseLogic {

  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = RacklessRPC.class.toString();

  @AuthRPCMethod
  @JSONSerializable
  public static Boolean getRackVersion() {
    log.logPerformance(CLASSNAME, "getRackVersion", "ENTRY");
    StorageImage su = getDefaultStorageImage(null);
    StorageImageContainer suc = su.getStorageImageContainer();
    // The lock stays held while the StorageSystem list is read and inspected, so the check sees
    // one consistent view of the hardware manager.
    synchronized(suc.getHardwareResourceLock()) {
      List<StorageSystem> hrs = suc.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
      // The loop returns on its first pass, so only the first StorageSystem is inspected. With an
      // empty list the loop never runs and control falls through to return null.
      for (StorageSystem ss : hrs) {
        log.logPerformance(CLASSNAME, "getRackVersion", "system model= " + ss.getModel() + ". EXIT");
        // The comparison ignores case: a model of "993" gives true, and "984" gives false.
        return ss.getModel().equalsIgnoreCase("983") || ss.getModel().equalsIgnoreCase("993");
      }
    }
    log.logPerformance(CLASSNAME, "getRackVersion", "Return null since no value return in hardware resource");
    // The Boolean result has three states: true, false, or null when no storage system is cached.
    return null;
  }

  @AuthRPCMethod
  public static AboutBean getSystemInfo() {

    log.logPerformance(CLASSNAME, "getSystemInfo", "ENTRY");

    // The version fields come from UtilityRPC; only the machine name is set here.
    AboutBean bean = UtilityRPC.getStorageSystemVersion();
    StorageImage su = getDefaultStorageImage(null);
    StorageImageContainer suc = su.getStorageImageContainer();
    synchronized(suc.getHardwareResourceLock()) {
      List<StorageSystem> ss = suc.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
      // The name comes from the first storage system. When the list is null or empty, the machine
      // name is set to an empty string.
      if (ss != null && ss.size() > 0) {
        log.logPerformance(CLASSNAME, "getSystemInfo", "machine name = " + ss.get(0).getName());
        bean.setMachineName((ss.get(0)).getName());
      }
      else {
        log.logPerformance(CLASSNAME, "getSystemInfo", "ss =" + ss);
        bean.setMachineName("");
      }
    }
    log.logPerformance(CLASSNAME, "getSystemInfo", "EXIT");
    return bean;
  }

  @AuthRPCMethod
  public static List<Object> getSystemHealthDashBoardData() {
    final String method = "getSystemHealthDashBoardData";
    final String packageName = "com.ibm.gem.logic.systemhealth.dashboard";
    log.logPerformance(CLASSNAME, method, "ENTRY");
    // Each simple class name is resolved inside packageName, and the result keeps this order.
    final List<String> systemResources = Arrays.asList("DashBoardNode", "DashBoardHMC", "DashBoardStorageEnclosure",
      "DashBoardDrive", "DashBoardIOEnclosure", "DashBoardIOGroupEnclosure", "DashBoardHACard",
      "DashBoardDACard", "DashBoardIOPort", "DashBoardUPS", "DashBoardPSUDwr");
    final List<Object> systemHealthOverview = new ArrayList<Object>();
    for (String className : systemResources) {
      try {
        // Each class needs an accessible no-argument constructor. A class that fails to load or
        // instantiate is logged and skipped, so the list can hold fewer than eleven objects.
        Object obj = Class.forName(packageName + "." + className).newInstance();
        if (obj != null) {
          systemHealthOverview.add(obj);
        } else {
          log.logPerformance(CLASSNAME, method, "Failed to new obj :" + className);
        }
      } catch (InstantiationException ie) {
        log.logException(CLASSNAME, method, ie);
      } catch (IllegalAccessException ile) {
        log.logException(CLASSNAME, method, ile);
      } catch (ClassNotFoundException ce) {
        log.logException(CLASSNAME, method, ce);
      }

    }
    log.logPerformance(CLASSNAME, method, "EXIT");
    return systemHealthOverview;
  }

  @AuthRPCMethod
  public static List<String> getPoolsInfo(){
	  log.logEntry(CLASSNAME,"getPoolsInfo");

	  List<String> ret = new ArrayList<String>();
	  StorageImage su = getDefaultStorageImage(null);
	  StorageImageContainer suc = su.getStorageImageContainer();
	  Collection<ExtentPool> pools = suc.getExtentPools();
	  for ( ExtentPool ep : pools )
	  {
		  // The pool numbers are turned into strings in the iteration order of the container's
		  // collection.
		  ret.add( String.valueOf(ep.getExtentPoolNumber()));
	  }
	  log.logExit(CLASSNAME,"getPoolsInfo");
	  return ret;
  }

  /**
   * Get the system event with filtered by system event locationType
   *
   * @return  a collection of system event
   */
  @AuthRPCMethod
  public static Collection<SystemEventPropertiesBean> getSystemEventByLocation(SystemEvent.LocationType location) {
	Collection<SystemEventPropertiesBean> ret = new ArrayList<SystemEventPropertiesBean>();
	StorageComplexContainer plexContainer = BaseLogic.getStorageComplexContainer();
    Collection<SystemEvent> se = plexContainer.getSystemEvents();
    for(SystemEvent s :se){
        // Each event type is mapped to its location type, and only events that match the requested
        // location are added. When none match, an empty collection is returned.
        if(SystemEvent.getLocationType(s.getEventType()).equals(location)){
          ret.add(s.getPropertiesBean());
        }
    }
    return ret;
  }

}

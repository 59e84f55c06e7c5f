/*
 * Turns hardware descriptions into typed resource objects for a storage facility.
 * buildHardwareResource maps a component name to one implementation class, then calls that class's
 * public seven-argument constructor through reflection, passing the facility ID, parent, container
 * flag, display ID, attributes and child IDs unchanged. buildServiceableEvents turns a table of
 * parsed events into event objects. The two methods share no state except the logger used to
 * report failed builds.
 */
package com.ibm.storage.ess.ni.agent.hmc.hardware;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.hardware.NIBatteryServiceModuleImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIDACardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIDCUPSImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIHACardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIHMCImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOEnclosurePCIECardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOPortImpl;
import com.ibm.storage.ess.ni.resource.hardware.NINodeDriveImpl;
import com.ibm.storage.ess.ni.resource.hardware.NINodeImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIPCIECardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIRPCCardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIRackImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIServiceableEventImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageDriveImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageEnclosureFCICardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageEnclosurePSUImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageSystemImpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NIHardwareResourceBuilder {
    
    private static Logger logger = NILoggerFactory.getLogger( NIHardwareResourceBuilder.class);

    /**
     * Returns null in two cases: when componentName matches no known name, or when the matched
     * class cannot be constructed. Callers must check for null. A null componentName throws
     * NullPointerException at the first comparison.
     */
    public static NIHardwareResource buildHardwareResource(NIStorageFacilityID sfID,
                                              NIHardwareResource parent,
                                              String componentName,
                                              boolean isContainer,
                                              String displayID,
                                              Hashtable attrs,
                                              String[] childrenIDs,
                                              boolean getServiceableEvt) {
        NIHardwareResource hwObj = null;
        Class hwClass = null;
        // Names are compared without regard to case, and the first matching branch wins. For
        // example, "drive" and "Solid State Disk" both select the storage drive class, while "Node
        // Drive" only matches its own branch because each comparison is against the whole string.
        if(componentName.equalsIgnoreCase("Storage System")){
            hwClass = NIStorageSystemImpl.class;
        }else if(componentName.equalsIgnoreCase("Frame")){
            hwClass = NIRackImpl.class;
        }else if(componentName.equalsIgnoreCase("Node")){
            hwClass = NINodeImpl.class;
        }else if(componentName.equalsIgnoreCase("Node Drive")){
            hwClass = NINodeDriveImpl.class;
        }else if(componentName.equalsIgnoreCase("Power Supply")){
            hwClass = NIDCUPSImpl.class;
        }else if(componentName.equalsIgnoreCase("RPC card")){
            hwClass = NIRPCCardImpl.class;
        }else if(componentName.equalsIgnoreCase("Battery Service Module")){
            hwClass = NIBatteryServiceModuleImpl.class;
        }else if(componentName.equalsIgnoreCase("HMC")){
            hwClass = NIHMCImpl.class;
        }else if(componentName.equalsIgnoreCase("IO Enclosure")){
            hwClass = NIIOEnclosureImpl.class;
        }else if(componentName.equalsIgnoreCase("DA card") || componentName.equalsIgnoreCase("SSD RAID Controller Card")){
            hwClass = NIDACardImpl.class;
        }else if(componentName.equalsIgnoreCase("IO card")){
            hwClass = NIHACardImpl.class;
        }else if(componentName.equalsIgnoreCase("IO port")){
            hwClass = NIIOPortImpl.class;
        }else if(componentName.equalsIgnoreCase("Storage Enclosure") || componentName.equalsIgnoreCase("SSD Storage Enclosure")){
            hwClass = NIStorageEnclosureImpl.class;
        }else if(componentName.equalsIgnoreCase("Drive")||componentName.equalsIgnoreCase("Solid State Disk")) {
            hwClass = NIStorageDriveImpl.class;
        }else if(componentName.equalsIgnoreCase("Storage Enclosure Fiber Channel Interface Card")){
            hwClass = NIStorageEnclosureFCICardImpl.class;
        }else if(componentName.equalsIgnoreCase("Storage Enclosure Power Supply") || componentName.equalsIgnoreCase("SSD Enclosure Power Supply")){
            hwClass = NIStorageEnclosurePSUImpl.class;
        }else if(componentName.equalsIgnoreCase("IO enclosure PCIe/SPCN card")){
            hwClass = NIIOEnclosurePCIECardImpl.class;
        }else if(componentName.equalsIgnoreCase("PCIe Card")){
            hwClass = NIPCIECardImpl.class;
        }

        // If no name matched, hwClass stays null and the method skips construction and returns
        // null without logging anything.
        if(hwClass != null){            
            // getConstructor needs a public constructor with exactly these parameter types in this
            // order. The two flags use primitive boolean.class, so a constructor declared with
            // Boolean would not be found.
            Class[] args = { NIStorageFacilityID.class,
                             NIHardwareResource.class,
                             boolean.class,
                             String.class,
                             Hashtable.class,
                             String[].class,
                             boolean.class};
            // The boolean parameters are autoboxed into this Object array, and newInstance unwraps
            // them back to primitives. The order of the values must match the order of the types
            // in args.
            Object[] realArgs = {sfID, parent, isContainer, 
                                 displayID, attrs, childrenIDs, getServiceableEvt};
            // Every failure is caught here, including a missing constructor, an exception thrown
            // inside the constructor, or an instance that cannot be cast. The failure is logged
            // with the class name and its stack trace, and hwObj stays null.
            try{
                Constructor constructor = hwClass.getConstructor(args);
                hwObj = (NIHardwareResource) constructor.newInstance(realArgs);   
            }catch(Exception e){
                logger.debug_general("Failed to build hardware object " + hwClass.getName());
                logger.throwable(e);
            }           
        }
        return hwObj;
    }
    
    
    /**
     * Each entry of parseResult becomes one serviceable event: the key is the event number and the
     * value is that event's attribute table. A null table gives an empty list. The list follows
     * the Hashtable's iteration order, so it is not sorted by event number.
     */
    public static List buildServiceableEvents(NIStorageFacilityID sfID, Hashtable parseResult){
        List evtList = new ArrayList();
        if(parseResult != null){
            Iterator iter = parseResult.entrySet().iterator();
            while( iter.hasNext()){
                Map.Entry entry = (Map.Entry) iter.next();
                // A key that is not a String, or a value that is not a Hashtable, throws
                // ClassCastException. Nothing catches it, so the whole call fails.
                String seNum = (String)entry.getKey();
                Hashtable attrs = (Hashtable)entry.getValue();
                evtList.add(new NIServiceableEventImpl(sfID, seNum, attrs));
            }
        }
        
        return evtList;
    }

}

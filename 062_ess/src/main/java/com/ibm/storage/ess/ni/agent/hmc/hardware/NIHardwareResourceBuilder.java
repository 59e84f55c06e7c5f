/*
 * Turns a hardware component's type name into a hardware resource object, and turns a table of
 * serviceable-event records into event objects. buildHardwareResource matches the name
 * case-insensitively against a fixed chain of labels to pick an implementation class. It then
 * calls that class's public seven-argument constructor through reflection, passing the caller's
 * arguments through unchanged. buildServiceableEvents builds one event object per table entry.
 * Both methods are static and share only the logger.
 */
package com.ibm.storage.ess.ni.agent.hmc.hardware;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.hardware.NIBatteryServiceModuleImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIDACardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIDCUPSImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIDwrPSUImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIHACardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIHMCImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOEnclosurePCIECardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOGroupEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIIOPortImpl;
import com.ibm.storage.ess.ni.resource.hardware.NINodeDriveImpl;
import com.ibm.storage.ess.ni.resource.hardware.NINodeImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIPCIECardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIPCIePCNCardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIPCIePCNGen3CardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIRPCCardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIRackImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIServiceableEventImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageDriveImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageEnclosureFCICardImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageEnclosureImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageEnclosurePSUImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIStorageSystemImpl;
import com.ibm.storage.ess.ni.resource.hardware.NIZHyperLinkPortImpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NIHardwareResourceBuilder
{
    /**
     * Receives the warning for an unrecognised component name and the debug message plus stack
     * trace when construction fails.
     */
    private static Logger logger = NILoggerFactory.getLogger(NIHardwareResourceBuilder.class);

    /**
     * Returns null rather than throwing when the name matches no branch or the reflective
     * construction fails, so callers must check for null. A null componentName throws
     * NullPointerException at the first comparison, because equalsIgnoreCase is called on it.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    public static NIHardwareResource buildHardwareResource(NIStorageFacilityID sfID, NIHardwareResource parent,
            String componentName, boolean isContainer, String displayID, Hashtable attrs, String[] childrenIDs,
            boolean getServiceableEvt)
    {
        NIHardwareResource hwObj = null;
        Class hwClass = null;

        // Branches are tested in order and the first match wins; for example "frame" or "FRAME"
        // both select NIRackImpl.
        if (componentName.equalsIgnoreCase("Storage System"))
        {
            hwClass = NIStorageSystemImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Frame"))
        {
            hwClass = NIRackImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Node"))
        {
            hwClass = NINodeImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Node Drive"))
        {
            hwClass = NINodeDriveImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Power Supply"))
        {
            hwClass = NIDCUPSImpl.class;
        }
        else if (componentName.equalsIgnoreCase("RPC card"))
        {
            hwClass = NIRPCCardImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Battery Service Module"))
        {
            hwClass = NIBatteryServiceModuleImpl.class;
        }
        else if (componentName.equalsIgnoreCase("HMC"))
        {
            hwClass = NIHMCImpl.class;
        }
        else if (componentName.equalsIgnoreCase("IO Enclosure"))
        {
            hwClass = NIIOEnclosureImpl.class;
        }
        else if (componentName.equalsIgnoreCase("DA card") || componentName.equalsIgnoreCase("SSD RAID Controller Card")
                || componentName.equalsIgnoreCase("Flash Adapter Card"))
        {
            hwClass = NIDACardImpl.class;
        }
        else if (componentName.equalsIgnoreCase("IO card"))
        {
            hwClass = NIHACardImpl.class;
        }
        else if (componentName.equalsIgnoreCase("IO port"))
        {
            hwClass = NIIOPortImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Storage Enclosure") || componentName.equalsIgnoreCase("SSD Storage Enclosure")
                || componentName.equalsIgnoreCase("Flash Storage Enclosure"))
        {
            hwClass = NIStorageEnclosureImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Drive") || componentName.equalsIgnoreCase("Solid State Disk")
                || componentName.equalsIgnoreCase("Flash Disk"))
        {
            hwClass = NIStorageDriveImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Storage Enclosure Fiber Channel Interface Card")
                || componentName.equalsIgnoreCase("Flash Enclosure SAS Expander Card"))
        {
            hwClass = NIStorageEnclosureFCICardImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Storage Enclosure Power Supply"))
        {
            hwClass = NIStorageEnclosurePSUImpl.class;
        }
        else if (componentName.equalsIgnoreCase("SSD Enclosure Power Supply") || componentName.equalsIgnoreCase("Flash Enclosure Power Supply"))
        {
            hwClass = NIStorageEnclosurePSUImpl.class;
        }
        else if (componentName.equalsIgnoreCase("IO enclosure PCIe/SPCN card"))
        {
            hwClass = NIIOEnclosurePCIECardImpl.class;
        }
        else if (componentName.equalsIgnoreCase("PCIe Card"))
        {
            hwClass = NIPCIECardImpl.class;
        }
        else if (componentName.equalsIgnoreCase("PCIe/PCN Card"))
        {
            hwClass = NIPCIePCNCardImpl.class;
        }
        else if (componentName.equalsIgnoreCase("zHyper Link Port"))
        {
            hwClass = NIZHyperLinkPortImpl.class;
        }
        else if (componentName.equalsIgnoreCase("IO Group Enclosure"))
        {
            hwClass = NIIOGroupEnclosureImpl.class;
        }
        else if (componentName.equalsIgnoreCase("PCIe/PCN Gen 3 Card"))
        {
            hwClass = NIPCIePCNGen3CardImpl.class;
        }
        else if (componentName.equalsIgnoreCase("Management Drawer Power Supply"))
        {
            hwClass = NIDwrPSUImpl.class;
        }
        else
        {
            // hwClass stays null here, so the construction block is skipped and the method returns
            // null.
            logger.warning("Did not find any HW Object for component " + componentName);
        }

        if (hwClass != null)
        {
            try
            {
                // Every candidate class must declare a public constructor with exactly these
                // parameter types in this order, since getConstructor does no widening or subtype
                // matching; boolean.class means a primitive boolean parameter.
                Class[] args =
                { NIStorageFacilityID.class, NIHardwareResource.class, boolean.class, String.class, Hashtable.class, String[].class,
                        boolean.class };
                // The two boolean values are autoboxed into the Object array, and newInstance
                // unboxes them to fit the primitive parameters; the order must match the args
                // array position by position.
                Object[] realArgs =
                { sfID, parent, isContainer, displayID, attrs, childrenIDs, getServiceableEvt };
                // Throws NoSuchMethodException when the chosen class lacks this exact signature;
                // the catch below handles it like any other failure.
                Constructor constructor = hwClass.getConstructor(args);
                hwObj = (NIHardwareResource) constructor.newInstance(realArgs);

            }
            catch (Exception e)
            {
                // Covers a missing constructor, an inaccessible or abstract class, and exceptions
                // thrown inside the constructor, which newInstance wraps in
                // InvocationTargetException; in every case hwObj stays null.
                logger.debug_general("Failed to build hardware object " + hwClass.getName());
                logger.throwable(e);
            }
        }

        return hwObj;
    }

    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    public static List buildServiceableEvents(NIStorageFacilityID sfID, Hashtable parseResult)
    {
        // The returned list is never null; a null parseResult gives an empty list.
        List evtList = new ArrayList();
        if (parseResult != null)
        {
            // Iteration follows the Hashtable's internal order, so the events are not sorted by
            // event number.
            Iterator iter = parseResult.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                // A key that is not a String, or a value that is not a Hashtable, throws
                // ClassCastException. Nothing here catches it, so it propagates to the caller.
                String seNum = (String) entry.getKey();
                Hashtable attrs = (Hashtable) entry.getValue();
                evtList.add(new NIServiceableEventImpl(sfID, seNum, attrs));
            }
        }

        return evtList;
    }
}

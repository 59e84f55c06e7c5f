package com.ibm.gem.essni.systemevent;

import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.HardwareSystemEvent;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.cache.resource.hardware.CallHomeEvent;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHMCID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;

/**
 * Turns individual NI system event types into SystemEvent or HardwareSystemEvent objects.
 */
public class NISystemEventConverter {
    /**
     * Each overload is chosen at compile time by the static type of its first argument. That
     * argument only selects the overload; all values are read from niEvent.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.ESSNetCopyServicesSettingsChanged eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        NIVolumeGroupID volgrp = (NIVolumeGroupID) niEvent.getParameter(2);
        String niVolGrpName = niEvent.getFormattedParam(2);
        // The displayed name is "V" plus the volume group number, with the formatted name in
        // brackets only when it is non-null and non-empty. For example, group 12 named "db" gives
        // "V12(db)", and group 12 with an empty name gives "V12". Parameter 2 is read twice: once
        // as the NIVolumeGroupID and once as its formatted text.
        String volGrpName = "V" + volgrp.getVolumeGroupNumber()
                                + ((niVolGrpName != null && !"".equals(niVolGrpName)) ? "(" + niVolGrpName + ")" :"");
        // A true value in parameter 1 becomes enabled and false becomes disabled. The parameter
        // must be a non-null Boolean.
        Object[] parameters =
            new Object[]
                {
                    stgsysName,
                    ((Boolean)niEvent.getParameter(1)).booleanValue() ? Constants.Enablement.enabled : Constants.Enablement.disabled,
                    volGrpName
                };
        // Every converter copies the NI event number, time and auto-deactivated flag unchanged,
        // and maps the severity through fromNISeverity.
        SystemEvent sysEvent =
          new SystemEvent(niEvent.getID().getEventNumber(),
                          SystemEventType.essnet_copy_services_settings_modified,
                          fromNISeverity(niEvent.getSeverity()),
                          niEvent.getTime(),
                          stgsysName,
                          parameters,
                          niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Parameters 1 and 2 must be non-null Integer codes for the auto mode and monitor settings.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.EasyTierModeSet eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters =
            new Object[]
                {
                    stgsysName,
                    StorageSystem.ETAutoModeSetting.getETAutoModeSettingEnum((Integer)niEvent.getParameter(1)),
                    StorageSystem.ETMonitorSetting.getETMonitorSettingEnum((Integer)niEvent.getParameter(2))
                };
        SystemEvent sysEvent =
          new SystemEvent(niEvent.getID().getEventNumber(),
                          SystemEventType.easy_tier_mode_modified,
                          fromNISeverity(niEvent.getSeverity()),
                          niEvent.getTime(),
                          stgsysName,
                          parameters,
                          niEvent.isAutoDeactivated());

        return sysEvent;
    }

    /**
     * Parameter 1 must be a non-null Integer code for the I/O Priority Manager setting.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPriorityManagerModeSet eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters =
            new Object[]
                {
                    stgsysName,
                    StorageSystem.IOPMSetting.getIOPMSettingEnum((Integer)niEvent.getParameter(1))
                };
        SystemEvent sysEvent =
          new SystemEvent(niEvent.getID().getEventNumber(),
                          SystemEventType.io_priority_manager_mode_modified,
                          fromNISeverity(niEvent.getSeverity()),
                          niEvent.getTime(),
                          stgsysName,
                          parameters,
                          niEvent.isAutoDeactivated());

        return sysEvent;
    }

    /**
     * Parameters 1 to 3 are integer codes mapped to the licensed feature, its status and its
     * storage type. The status decides which event type and parameter layout are produced.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.LicensedFeatureKeyApplied eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        LicenseKey.LicensedFeature feature = LicenseKey.LicensedFeature.getEnum((Integer)niEvent.getParameter(1));
        LicenseKey.LicensedFeatureStatus authLevel = LicenseKey.LicensedFeatureStatus.getEnum((Integer)niEvent.getParameter(2));
        LicenseKey.LicensedFeatureStgType stgType = LicenseKey.LicensedFeatureStgType.getEnum((Integer)niEvent.getParameter(3));
        SystemEvent sysEvent;
        // Only the CAPACITY status switches to the by-capacity event type. That event carries five
        // parameters, and the status slot is replaced by the binary and decimal capacities. Any
        // other status keeps the four-parameter layout. In the CAPACITY case, parameter 4 must be
        // a non-null Double, or unboxing it throws.
        if (authLevel == LicenseKey.LicensedFeatureStatus.CAPACITY)
        {
          // Converts the decimal capacity into binary units as well
          Double capacity = (Double)niEvent.getParameter(4);
          // Multiplying by 1000^4 and dividing by 2^40 restates the decimal amount in
          // binary-prefixed units of the same magnitude. For example, a capacity of 10.0 gives 10
          // × 10^12 / 1,099,511,627,776 ≈ 9.09, which rounds to 9, while the decimal figure stays
          // 10. Math.round rounds halves upward, and both results must fit in an int for the casts
          // to keep them.
          int iecCapacity = (int) Math.round(capacity * Math.pow(1000, 4) / Math.pow(2, 40));
          int siCapacity = (int) Math.round(capacity);
          Object[] parameters =
              new Object[]
                  {
                      stgsysName,
                      feature,
                      iecCapacity,
                      siCapacity,
                      stgType
                  };
          sysEvent =
              new SystemEvent(niEvent.getID().getEventNumber(),
                              SystemEventType.licensed_feature_key_applied_by_capacity,
                              fromNISeverity(niEvent.getSeverity()),
                              niEvent.getTime(),
                              stgsysName,
                              parameters,
                              niEvent.isAutoDeactivated());
        }
        else
        {
          Object[] parameters =
              new Object[]
                  {
                      stgsysName,
                      feature,
                      authLevel,
                      stgType
                  };
          sysEvent =
              new SystemEvent(niEvent.getID().getEventNumber(),
                              SystemEventType.licensed_feature_key_applied,
                              fromNISeverity(niEvent.getSeverity()),
                              niEvent.getTime(),
                              stgsysName,
                              parameters,
                              niEvent.isAutoDeactivated());
        }

        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.SoftwarePIDInstalled eventItfc, NISystemEvent niEvent)
    {
        // The formatted parameter 0 serves as both the event location and the first event
        // parameter. The PID type comes from the NISoftwarePID in parameter 1.
        String sfi = niEvent.getFormattedParam(0);
        NISoftwarePID niSoftwarePID = (NISoftwarePID) niEvent.getParameter(1);
        Object[] parameters =
          new Object[]
            {
                sfi, SoftwarePID.SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType())
            };
        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.software_pid_installed,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            sfi,
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * This builds the same layout as the installed case and differs only in event type.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SoftwarePIDRemoved eventItfc, NISystemEvent niEvent)
    {
        String sfi = niEvent.getFormattedParam(0);
        NISoftwarePID niSoftwarePID = (NISoftwarePID) niEvent.getParameter(1);
        Object[] parameters =
          new Object[]
            {
                sfi, SoftwarePID.SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType())
            };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.software_pid_removed,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            sfi,
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The event location is an empty string rather than a storage system name. The day count must
     * be a non-null Integer and is passed on as text. For example, 30 becomes "30".
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SWPIDToExpire eventItfc, NISystemEvent niEvent)
    {
        String pidTypeStr = niEvent.getFormattedParam(0);
        int days = ((Integer) niEvent.getParameter(1)).intValue();
        Object[] parameters =
          new Object[]
            {
              SoftwarePID.SoftwarePIDType.getSoftwarePIDType(pidTypeStr),
              String.valueOf(days)
            };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.software_pid_to_expire,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            "",
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * Parameter 0 is the formatted PID type. It is turned into the enum once and used both for the
     * cache lookup and as the only event parameter. The location is an empty string.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.SWPIDHasExpired eventItfc, NISystemEvent niEvent)
    {
        String pidTypeStr = niEvent.getFormattedParam(0);
        SoftwarePID.SoftwarePIDType pidTypeInEnum = SoftwarePID.SoftwarePIDType.getSoftwarePIDType(pidTypeStr);
        // If no container is cached for this storage image, or it holds no PID of this type, the
        // cache is left alone. The event is still built and returned in either case.
        StorageImageContainer sic = CacheUpdater.getStorageImageContainer(niEvent.getESSID());
        if(sic != null)
        {
          // The lookup and the flag update happen together under the container's software-PID
          // lock, so the PID found is the one that gets updated.
          synchronized(sic.getSoftwarePIDsLock())
          {
            SoftwarePID pid = sic.getSoftwarePID(pidTypeInEnum);
            if(pid != null)
            {
              // An auto-deactivated event clears the expired flag, and any other event sets it.
              // This is the only converter here that changes cached state as well as building an
              // event.
              pid.setExpired(!niEvent.isAutoDeactivated());
            }
          }
        }
        Object[] parameters =
          new Object[]
            {
              pidTypeInEnum
            };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.software_pid_has_expired,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            "",
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    /**
     * The only parameter is the storage system name, which also serves as the location.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.Warmstart eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters =
            new Object[]
                {
                    stgsysName
                };

        SystemEvent sysEvent =
          new SystemEvent(niEvent.getID().getEventNumber(),
                          SystemEventType.warmstart,
                          fromNISeverity(niEvent.getSeverity()),
                          niEvent.getTime(),
                          stgsysName,
                          parameters,
                          niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.NodeStateChanged eventItfc, NISystemEvent niEvent)
    {
        // The null in slot 1 keeps the node state at index 2 of the array. Positions matter here
        // because index 2 of the NI event supplies that state.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    null,                           // Placeholder for the node number, left empty
                    Node.fromNINodeState((Integer)niEvent.getParameter(2))      // The node state
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.node_state_changed,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.NodeCodeLevelUpdated eventItfc, NISystemEvent niEvent)
    {
        // The new code level is passed on as its formatted text from parameter 1.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    niEvent.getFormattedParam(1)    // The new level
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.node_code_level_updated,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.NodeReplaced eventItfc, NISystemEvent niEvent)
    {
        // The old and new WWNNs are taken as formatted text from parameters 1 and 2.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    niEvent.getFormattedParam(1),   // The old WWNN
                    niEvent.getFormattedParam(2)    // The new WWNN
               };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.node_replaced,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCStateChanged eventItfc, NISystemEvent niEvent)
    {
        // Parameter 0 is cast both to NIHMCID, to extract the HMC id from its display id, and to
        // NIHardwareResourceID for the hardware event. That object must therefore be of both
        // types, or one of the casts throws ClassCastException.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                                       // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    null,                                                                               // Placeholder for the code level, left empty
                    HMC.fromNIHMCState((Integer)niEvent.getParameter(2))                                // The HMC state
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_state_changed,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCCodeLevelUpdated eventItfc, NISystemEvent niEvent)
    {
        // No state code is mapped here. The new level is copied as formatted text after the HMC
        // id.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                                       // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    niEvent.getFormattedParam(1)    // The new level
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_code_level_updated,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCVPNStateChanged eventItfc, NISystemEvent niEvent)
    {
        // Parameters 1 and 2 are two separate Booleans, each mapped to enabled or disabled. Both
        // must be non-null.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    ((Boolean)niEvent.getParameter(1)).booleanValue() ? Constants.Enablement.enabled : Constants.Enablement.disabled,
                    ((Boolean)niEvent.getParameter(2)).booleanValue() ? Constants.Enablement.enabled : Constants.Enablement.disabled
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_vpn_state_modified,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCServiceWUIAccessModified eventItfc, NISystemEvent niEvent)
    {
        // The access state is an Integer code in parameter 1. The service console, SSH command
        // line and modem events build the same three-slot layout and differ only in event type.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                                       // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    HMC.AccessState.getAccessStateEnum((Integer)niEvent.getParameter(1))
                };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_service_management_console_access_modified,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCSSHCommandLineAccessModified eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                                       // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    HMC.AccessState.getAccessStateEnum((Integer)niEvent.getParameter(1))
                };
        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_ssh_command_line_access_modified,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCModemAccessChanged eventItfc, NISystemEvent niEvent)
    {
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    HMC.AccessState.getAccessStateEnum((Integer)niEvent.getParameter(1))
               };
        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_modem_access_modified,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemCustomerNotification eventItfc, NISystemEvent niEvent)
    {
        // Formatted parameter 2 is skipped, so the description comes from index 3. The event
        // location is null rather than a storage system name.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   //HMC WWNN
                    niEvent.getFormattedParam(1),   //Notification type
                    niEvent.getFormattedParam(3)    //Description string
                };
        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_customer_notification,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    null,
                                    parameters,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.HMCReplaced eventItfc, NISystemEvent niEvent)
    {
        // This uses the old and new WWNN layout of the node replacement event, with the HMC id
        // inserted at slot 1.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),   // The storage system name
                    HMC.extractHMCIdFromDisplayId(((NIHMCID)niEvent.getParameter(0)).getDisplayID()),
                    niEvent.getFormattedParam(1),   // The old WWNN
                    niEvent.getFormattedParam(2)    // The new WWNN
               };

        // add a HardwareSystemEvent
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_replaced,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.SystemCallHomeCompleted eventItfc, NISystemEvent niEvent)
    {
        // This event has no storage system name. Slot 0 holds the call home state mapped from an
        // Integer code, and the location is null.
        Object[] parameters =
            new Object[]
                {
                        CallHomeEvent.fromNICallHomeState((Integer)niEvent.getParameter(0)), // The call home state
                        niEvent.getFormattedParam(1),   // The problem number
                        niEvent.getFormattedParam(2),   // The problem description
                        niEvent.getFormattedParam(3)    // The component
                };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.hmc_call_home_complete,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    null,
                                    parameters,
                                    niEvent.isAutoDeactivated());

        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPortTopologyModified eventItfc, NISystemEvent niEvent)
    {
        // The topology parameter is cast to NIFabricTopology, not to an Integer code like the
        // other settings in this class.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                               // The storage system name
                    IOPort.IOPortTopology.fromNITopology((NIFabricTopology)niEvent.getParameter(1))                // The topology
               };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.io_port_topology_modified,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            niEvent.getFormattedParam(0),
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPortSecurityModified eventItfc, NISystemEvent niEvent)
    {
        // The security setting arrives as an Integer code and must be non-null before it is
        // mapped.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),                                               // The storage system name
                    IOPort.IOPortSecurity.fromNISecurity((Integer)niEvent.getParameter(1))// The security setting
               };

        SystemEvent sysEvent =
            new SystemEvent(niEvent.getID().getEventNumber(),
                            SystemEventType.io_port_security_modified,
                            fromNISeverity(niEvent.getSeverity()),
                            niEvent.getTime(),
                            niEvent.getFormattedParam(0),
                            parameters,
                            niEvent.isAutoDeactivated());
        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPortStateChanged eventItfc, NISystemEvent niEvent)
    {
        // Slot 1 stays null so the port state remains at index 2. The NI state code is taken from
        // parameter 2 and must be a non-null Integer.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),               // The storage system name
                    null,                                       // Placeholder for the port number, left empty
                    IOPort.fromNIIOPortState((Integer)niEvent.getParameter(2))  // The port state
                };

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.io_port_state_changed,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());

        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.IOPortOverdriven eventItfc, NISystemEvent niEvent)
    {
        // The only parameter is the storage system name. The hardware id taken from parameter 0
        // identifies the port.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0)               // The storage system name
                };

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.io_port_overdriven,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());

        return sysEvent;
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.DriveStateChanged eventItfc, NISystemEvent niEvent)
    {
        // As with ports and nodes, slot 1 is left null and the drive state comes from parameter 2.
        Object[] parameters =
            new Object[]
                {
                    niEvent.getFormattedParam(0),               // The storage system name
                    null,                                       // Placeholder, left empty
                    Drive.fromNIDriveState((Integer)niEvent.getParameter(2))  // The drive state
                };

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        HardwareSystemEvent sysEvent =
            new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                    SystemEventType.drive_state_changed,
                                    fromNISeverity(niEvent.getSeverity()),
                                    niEvent.getTime(),
                                    niEvent.getFormattedParam(0),
                                    parameters,
                                    niHardwareID,
                                    niEvent.isAutoDeactivated());

        return sysEvent;
    }
}

/*
 * Serves client RPC calls about one storage system's hardware, capacity and status, and queues
 * tasks that change that system. Read methods take the storage image container's hardware resource
 * lock while walking HardwareResourceManager lists, so each returned set of beans comes from one
 * view of the cache. Some of them first ask the container whether HardwareResource data is
 * populated and return null when it is not. Change requests build a BaseTask subclass from the
 * container and the caller's arguments, pass it to addTask and return that same task object.
 * Capacity methods read the container's CapacityManager without the hardware lock, and status
 * methods forward to the StatusEventManager singleton.
 */
package com.ibm.gem.logic.systemhealth;

import com.ibm.evo.events.ClientConsumableEvent;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.cache.CapacityManager;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.CapacityResource;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.cache.resource.hardware.RPCCard;
import com.ibm.gem.cache.resource.hardware.Rack;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.cache.resource.hardware.UPS;
import com.ibm.gem.cache.resource.hardware.ZHyperLinkPort;
import com.ibm.gem.events.StatusEventManager;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServicesRPC;
import com.ibm.gem.logic.service.beans.NTPBean;
import com.ibm.gem.logic.systemhealth.beans.CapacityCombinedResourceBean;
import com.ibm.gem.logic.systemhealth.beans.CapacityResourceBean;
import com.ibm.gem.logic.systemhealth.beans.DACardBean;
import com.ibm.gem.logic.systemhealth.beans.DriveBean;
import com.ibm.gem.logic.systemhealth.beans.HACardBean;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.gem.logic.systemhealth.beans.IOEnclosureBean;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.logic.systemhealth.beans.NodeBean;
import com.ibm.gem.logic.systemhealth.beans.RackBean;
import com.ibm.gem.logic.systemhealth.beans.StorageEnclosureBean;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.gem.logic.systemhealth.beans.UPSBean;
import com.ibm.gem.logic.systemhealth.beans.ZHyperLinkPortBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method is static and extends BaseLogic only to reach its inherited helpers:
 * getDefaultStorageImage, getCurrentStorageImageContainer and addTask.
 */
public class SystemHealthRPC extends BaseLogic {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() yields the name with a leading "class " prefix, so log lines carry that
     * form rather than the bare name from getName().
     */
    private static final String CLASSNAME = SystemHealthRPC.class.toString();

    /**
     * Returns one bean per rack, in the manager's list order, for the requested ids, or for every
     * rack when rackIds is null. An empty rackIds array gives an empty array, not null. Null is
     * returned only when the container reports hardware as not populated. For example, rackIds {2,
     * 5} against racks with ids 1, 2 and 3 yields one bean, for rack 2. collectAlert is passed
     * through to Rack.getBean unchanged.
     */
    @AuthRPCMethod
    public static RackBean[] getRacks(int[] rackIds, boolean collectAlert) {
        StorageImage storageImage = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer unitContainer = storageImage.getStorageImageContainer();

        // The populated check is asked for the HardwareResource base type, so it covers every
        // hardware kind read below.
        List<Class<?>> HARDWARE_RESOURCE_TYPES = Arrays.asList(new Class<?>[] { HardwareResource.class });
        boolean isHardwarePopulated = unitContainer.isPopulated(HARDWARE_RESOURCE_TYPES);
        if (isHardwarePopulated) {
            // The lock stays held from reading the rack list until the array is built, so no rack
            // can be added or removed from the cache partway through the walk.
            synchronized (unitContainer.getHardwareResourceLock()) {
                List<RackBean> rackBeans = new ArrayList<RackBean>();

                List<Rack> racks = unitContainer.getHardwareResourceManager().getHardwareResourceByType(Rack.class);
                for (Rack rack : racks) {
                    boolean add = false;
                    // Each rack is visited once and the inner loop breaks on the first match, so
                    // an id repeated in rackIds still produces only one bean for that rack.
                    if (rackIds != null) {
                        for (int rackId : rackIds) {
                            if (rackId == rack.getId()) {
                                add = true;
                                break;
                            } else {
                                continue;
                            }
                        }
                    } else {
                        add = true;
                    }

                    if (add == true) {
                        rackBeans.add(rack.getBean(collectAlert));
                    }
                }

                // Sizing the target array to the list lets toArray fill and return it directly,
                // giving an exact-length RackBean[].
                return rackBeans.toArray(new RackBean[rackBeans.size()]);
            }
        } else {
            log.log(CLASSNAME, "getRacks", "Hardware resource is not populated.");
            return null;
        }

    }

    /**
     * Collects a bean for every hardware resource of any type in the cache, unlike the per-type
     * getters below. Resources whose getBean returns null are skipped, so the array can be shorter
     * than the resource list. The method returns null, not an empty array, when hardware is not
     * populated.
     */
    @AuthRPCMethod
    @JSONSerializable
    public static HardwareResourceBean[] getComponents() {
        StorageImage storageImage = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer unitContainer = storageImage.getStorageImageContainer();

        List<Class<?>> HARDWARE_RESOURCE_TYPES = Arrays.asList(new Class<?>[] { HardwareResource.class });
        boolean isHardwarePopulated = unitContainer.isPopulated(HARDWARE_RESOURCE_TYPES);
        if (isHardwarePopulated) {

            synchronized (unitContainer.getHardwareResourceLock()) {
                List<HardwareResourceBean> components = new ArrayList<HardwareResourceBean>();

                List<HardwareResource> hrs = unitContainer.getHardwareResourceManager().getAllHardwareResources();
                for (HardwareResource hr : hrs) {
                    HardwareResourceBean bean = hr.getBean();
                    if (bean != null) {
                        components.add(bean);
                    }
                }

                return components.toArray(new HardwareResourceBean[components.size()]);
            }
        } else {
            log.log(CLASSNAME, "getComponents", "Hardware resource is not populated.");
            return null;
        }

    }

    /**
     * Returns the name of the first StorageSystem in the cache, or null if there is none. No
     * populated check is made here, so the empty-list branch is the only guard.
     */
    @AuthRPCMethod
    public static String getStorageSystemName() {
        log.logEntry(CLASSNAME, "getStorageSystemName");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        String name = null;
        synchronized (suc.getHardwareResourceLock()) {
            List<StorageSystem> hrs = suc.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
            if (hrs.size() > 0) {
                name = hrs.get(0).getName();
            } else {
                log.log(CLASSNAME, "getStorageSystemName", "There is no StorageSystem in cache.");
            }
        }

        log.logExit(CLASSNAME, "getStorageSystemName", name);
        return name;
    }

    /**
     * The two names go to RenameStorageSystemTask unchecked. Any comparison of oldName with the
     * current name, and the rename itself, happen in the task.
     */
    @AuthRPCMethod
    public static BaseTask renameStorageSystem(String oldName, String newName) {
        log.logEntry(CLASSNAME, "renameStorageSystem");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        BaseTask task = new RenameStorageSystemTask(suc, oldName, newName);
        addTask(task);

        log.logExit(CLASSNAME, "renameStorageSystem");
        return task;
    }

    /**
     * Builds a two-key map for the client: "mode" holds the first StorageSystem's power control
     * mode, or unknown when there is none. "zSeriesPowerModeInstalled" holds the first RPC card's
     * flag, or false when there is no card. For example, with no StorageSystem and one RPC card
     * reporting true, the result is mode=unknown and zSeriesPowerModeInstalled=true.
     */
    @AuthRPCMethod
    public static Map<String, Object> getPowerControlMode() {
        log.logEntry(CLASSNAME, "getPowerControlMode");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        StorageSystem.PowerControlMode mode = null;
        boolean zSeriesPowerModeInstalled = false;
        // Both reads sit under one lock so the mode and the RPC flag come from the same cache
        // state.
        synchronized (suc.getHardwareResourceLock()) {
            List<StorageSystem> hrs = suc.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
            if (hrs.size() > 0) {
                mode = hrs.get(0).getPowerControlMode();
            } else {
                log.log(CLASSNAME, "getPowerControlMode", "There is no StorageSystem in cache.");
                mode = StorageSystem.PowerControlMode.unknown;
            }

            List<RPCCard> rpcs = suc.getHardwareResourceManager().getHardwareResourceByType(RPCCard.class);
            if (rpcs.size() > 0) {
                zSeriesPowerModeInstalled = rpcs.get(0).iszSeriesPowerModeInstalled();
            } else {
                log.log(CLASSNAME, "getPowerControlMode", "There is no RPC card in cache.");
            }
        }

        // The map is filled after the lock is released because it only uses the local copies; the
        // key strings are what callers look up.
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("mode", mode);
        result.put("zSeriesPowerModeInstalled", zSeriesPowerModeInstalled);
        log.logExit(CLASSNAME, "getPowerControlMode", "power control mode:" + mode + ", zSeriesPowerModeInstalled: " + zSeriesPowerModeInstalled);
        return result;
    }

    /**
     * Both modes are handed to ModifyPowerControlModeTask as given; this method does not compare
     * oldMode with the cached mode.
     */
    @AuthRPCMethod
    public static BaseTask modifyPowerControlMode(StorageSystem.PowerControlMode oldMode, StorageSystem.PowerControlMode newMode) {
        log.logEntry(CLASSNAME, "modifyPowerControlMode");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        BaseTask task = new ModifyPowerControlModeTask(suc, oldMode, newMode);
        addTask(task);

        log.logExit(CLASSNAME, "modifyPowerControlMode");
        return task;
    }

    /**
     * Only the container is passed, so PowerOffTask works out from the container which system to
     * act on.
     */
    @AuthRPCMethod
    public static BaseTask powerOff() {
        log.logEntry(CLASSNAME, "powerOff");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        BaseTask task = new PowerOffTask(suc);
        addTask(task);

        log.logExit(CLASSNAME, "powerOff");
        return task;
    }

    /**
     * Mirrors powerOff, queuing a PowerOnTask for the same container.
     */
    @AuthRPCMethod
    public static BaseTask powerOn() {
        log.logEntry(CLASSNAME, "powerOn");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        BaseTask task = new PowerOnTask(suc);
        addTask(task);

        log.logExit(CLASSNAME, "powerOn");
        return task;
    }

    /**
     * Starts from the first StorageSystem's bean and adds totals worked out from the rest of the
     * hardware cache, then fields taken from the storage image and NTP settings. It returns null
     * when hardware is not populated or no StorageSystem is cached, and logs an InternalException
     * only in the first case.
     */
    @AuthRPCMethod
    public static StorageSystemBean getStorageSystemProperties() {
        log.logEntry(CLASSNAME, "getStorageSystemProperties");
        StorageSystemBean storageSystemBean = null;
        // The NTP configuration is fetched before the hardware lock is taken, so that call never
        // runs while this method holds the lock.
        NTPBean ntpBean = ServicesRPC.getNTPConfig();

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        // Stays unknown when no Node is cached, and is still written to the bean in that case.
        HardwareResource.ProcessorType processorType = HardwareResource.ProcessorType.unknown;

        List<Class<?>> HARDWARE_RESOURCE_TYPES = Arrays.asList(new Class<?>[] { HardwareResource.class });
        boolean isHardwarePopulated = suc.isPopulated(HARDWARE_RESOURCE_TYPES);
        if (isHardwarePopulated) {
            synchronized (suc.getHardwareResourceLock()) {
                HardwareResourceManager hrm = suc.getHardwareResourceManager();

                List<StorageSystem> hrs = hrm.getHardwareResourceByType(StorageSystem.class);
                if (hrs.size() > 0) {
                    StorageSystem ss = hrs.get(0);
                    storageSystemBean = ss.getBean();
                } else {
                    log.log(CLASSNAME, "getStorageSystemProperties", "There is no StorageSystem in cache.");
                    // Returning from inside the synchronized block releases the lock; this early
                    // exit skips the error log below.
                    return null;
                }

                List<Node> nodes = hrm.getHardwareResourceByType(Node.class);
                if (nodes.size() > 0) {
                    processorType = nodes.get(0).getProcessorType();
                } else {
                    log.log(CLASSNAME, "getStorageSystemProperties", "There is no Node in cache.");
                }

                // numPorts sums getPortNum over all HA cards, while portsSpeed holds one entry per
                // card, not per port. For example, two cards with 4 and 8 ports give portNum 12
                // and a two-element speed array in list order.
                int numPorts = 0;
                List<HACard> haCards = hrm.getHardwareResourceByType(HACard.class);
                int portsSpeedNum = 0;
                String[] portsSpeed = new String[haCards.size()];
                for (HACard haCard : haCards) {
                    numPorts += haCard.getPortNum();
                    portsSpeed[portsSpeedNum] = haCard.getSpeed().toString();
                    portsSpeedNum++;
                }
                List<Rack> racks = hrm.getHardwareResourceByType(Rack.class);

                // Raw capacity is the long sum of every drive's getCapacity. For example, drives
                // of 100 and 200 give 300, and no drives give 0.
                long capacity = 0;
                List<Drive> drives = hrm.getHardwareResourceByType(Drive.class);
                for (Drive d : drives) {
                    capacity += d.getCapacity();
                }

                // Any total that is not positive is stored as 0, so the bean never carries a
                // negative raw capacity.
                if (capacity > 0) {
                    storageSystemBean.setRawCapacity(capacity);
                } else {
                    storageSystemBean.setRawCapacity(0);
                }

                // Frame count is the number of Rack resources; the WWNN comes from the storage
                // image itself, not from a hardware resource.
                storageSystemBean.setNumberOfFrames(racks.size());
                storageSystemBean.setWwnn(su.getWwnn());
                storageSystemBean.setPortNum(numPorts);
                storageSystemBean.setPortSpeed(portsSpeed);
            }
        }

        // Reached with a null bean only when the populated check failed, because the
        // no-StorageSystem case already returned.
        if (storageSystemBean == null) {
            log.logError(null, "getStorageSystemProperties", new InternalException("getStorageSystemProperties return since bean is null"));
            return null;
        }

        // Major version is the release extracted from the bundle version string, while minor
        // version stores the full bundle string unchanged.
        storageSystemBean.setMajorVersion(HardwareResource.extractReleaseFromBundleString(su.getBundleVersion()));
        storageSystemBean.setMinorVersion(su.getBundleVersion());
        storageSystemBean.setMachineSignature(su.getMachineSignature());
        storageSystemBean.setProcessorType(processorType);
        storageSystemBean.setGUIVersion(GemApplicationUtils.getVRMF());
        storageSystemBean.setNtpEnabled(ntpBean.isNTPEnabled());
        storageSystemBean.setNtpServers(ntpBean.getNtpServers());

        log.logExit(CLASSNAME, "getStorageSystemProperties");
        return storageSystemBean;
    }

    /**
     * The port ids and topology go to ModifyIOPortProtocolsTask as given; this method does no
     * checking of them.
     */
    @AuthRPCMethod
    public static BaseTask modifyIOPortProtocols(int[] ids, IOPort.IOPortTopology topo) {
        log.logEntry(CLASSNAME, "modifyIOPortProtocols");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        BaseTask task = new ModifyIOPortProtocolsTask(suc, ids, topo);
        addTask(task);

        log.logExit(CLASSNAME, "modifyIOPortProtocols");
        return task;
    }

    /**
     * Same pattern as modifyIOPortProtocols, with a security setting instead of a topology.
     */
    @AuthRPCMethod
    public static BaseTask modifyIOPortSecurity(int[] ids, IOPort.IOPortSecurity sec) {
        log.logEntry(CLASSNAME, "modifyIOPortSecurity");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        BaseTask task = new ModifyIOPortSecurityTask(suc, ids, sec);
        addTask(task);

        log.logExit(CLASSNAME, "modifyIOPortSecurity");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask refreshPortSecurity(int[] ids) {
        // Arrays.toString renders a null ids array as "null", so logging here does not fail on
        // null input.
        log.logEntry(CLASSNAME, "refreshPortSecurity", "ids=" + Arrays.toString(ids) + ".");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        BaseTask task = new RefreshPortSecurityTask(suc, ids);
        addTask(task);

        log.logExit(CLASSNAME, "refreshPortSecurity");
        return task;
    }
    
    /**
     * Reuses ModifyIOPortProtocolsTask and passes IOPortTopology.unknown as the topology. The
     * task, not this method, decides what that value does to the ports.
     */
    @AuthRPCMethod
    public static BaseTask modifyIOPortProtocolsToDefault(int[] ids) {
        log.logEntry(CLASSNAME, "modifyIOPortProtocolsToDefault");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        IOPort.IOPortTopology topo = IOPort.IOPortTopology.unknown;
        BaseTask task = new ModifyIOPortProtocolsTask(suc, ids, topo);
        addTask(task);

        log.logExit(CLASSNAME, "modifyIOPortProtocolsToDefault");
        return task;
    }

    /**
     * Returns three event lists in a fixed order: capacity at index 0, health at 1 and performance
     * at 2. Callers must read them by position.
     */
    @AuthRPCMethod
    public static List<List<ClientConsumableEvent>> getPodsStatus() {
        log.logEntry(CLASSNAME, "getPodsStatus");
        List<List<ClientConsumableEvent>> resp = new ArrayList<List<ClientConsumableEvent>>();

        resp.add(StatusEventManager.getTheManager().getCapacityStatus());
        resp.add(StatusEventManager.getTheManager().getHealthStatus());
        resp.add(StatusEventManager.getTheManager().getPerformanceStatus());

        return resp;
    }

    /**
     * Passes the manager's event status list straight back without copying or filtering.
     */
    @AuthRPCMethod
    public static List<ClientConsumableEvent> getEventStatus() {
        return StatusEventManager.getTheManager().getEventStatus();
    }

    /**
     * Returns a bean for every IO port. Unlike getRacks, there is no populated check, so an empty
     * or unpopulated cache gives an empty list rather than null. Entry and exit are logged as
     * performance records instead of logEntry/logExit.
     */
    @AuthRPCMethod
    public static List<IOPortBean> getIOPorts() {
        log.logPerformance(CLASSNAME, "getIOPorts", "ENTRY");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<IOPortBean> IOPortBeanList = new ArrayList<IOPortBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<IOPort> ioPorts = hrm.getHardwareResourceByType(IOPort.class);
            for (IOPort ioport : ioPorts) {
                IOPortBeanList.add(ioport.getBean());
            }
        }

        log.logPerformance(CLASSNAME, "getIOPorts", "EXIT");
        return IOPortBeanList;
    }

    /**
     * Same shape as getIOPorts for zHyperLink ports, using the regular entry and exit logging.
     */
    @AuthRPCMethod
    public static List<ZHyperLinkPortBean> getZHyperLinkPorts() {
        log.logEntry(CLASSNAME, "getZHyperLinkPorts");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<ZHyperLinkPortBean> zHyperPortBeanList = new ArrayList<ZHyperLinkPortBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<ZHyperLinkPort> zHyperLinkPorts = hrm.getHardwareResourceByType(ZHyperLinkPort.class);
            for (ZHyperLinkPort zPort : zHyperLinkPorts) {
                zHyperPortBeanList.add(zPort.getBean());
            }
        }

        log.logExit(CLASSNAME, "getZHyperLinkPorts");
        return zHyperPortBeanList;
    }

    /**
     * Keeps only drives whose getArray() equals marrayId. An id that matches no drive returns an
     * empty list.
     */
    @AuthRPCMethod
    public static List<DriveBean> getMArrayDrives(int marrayId) {
        log.logEntry(CLASSNAME, "getMArrayDrives");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<DriveBean> driveList = new ArrayList<DriveBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<Drive> drives = hrm.getHardwareResourceByType(Drive.class);
            for (Drive d : drives) {
                if (d.getArray() == marrayId) {
                    driveList.add(d.getBean());
                }
            }
        }

        return driveList;
    }

    /**
     * Each of these per-type getters takes the hardware lock, copies every resource of one class
     * into its bean and returns a new list. The list is empty when none exist.
     */
    @AuthRPCMethod
    public static List<NodeBean> getNodes() {
        log.logEntry(CLASSNAME, "getNodes");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<NodeBean> nodeBeanList = new ArrayList<NodeBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<Node> nodes = hrm.getHardwareResourceByType(Node.class);
            for (Node node : nodes) {
                nodeBeanList.add(node.getBean());
            }
        }

        log.logExit(CLASSNAME, "getNodes");
        return nodeBeanList;
    }

    /**
     * Rack beans here come from the no-argument getBean, unlike getRacks, which passes
     * collectAlert.
     */
    @AuthRPCMethod
    public static List<RackBean> getFrames() {
        log.logEntry(CLASSNAME, "getFrames");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<RackBean> rackBeanList = new ArrayList<RackBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<Rack> racks = hrm.getHardwareResourceByType(Rack.class);
            for (Rack rack : racks) {
                rackBeanList.add(rack.getBean());
            }
        }

        log.logExit(CLASSNAME, "getFrames");
        return rackBeanList;
    }

    /**
     * Lists HMC beans the same way the other per-type getters do.
     */
    @AuthRPCMethod
    public static List<HMCBean> getHMCs() {
        log.logEntry(CLASSNAME, "getHMCs");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<HMCBean> hmcBeanList = new ArrayList<HMCBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<HMC> hmcs = hrm.getHardwareResourceByType(HMC.class);
            for (HMC hmc : hmcs) {
                hmcBeanList.add(hmc.getBean());
            }
        }

        log.logExit(CLASSNAME, "getHMCs");
        return hmcBeanList;
    }

    /**
     * Lists storage enclosure beans the same way.
     */
    @AuthRPCMethod
    public static List<StorageEnclosureBean> getStorageEnclosures() {
        log.logEntry(CLASSNAME, "getStorageEnclosures");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<StorageEnclosureBean> storageEnclosureBeanList = new ArrayList<StorageEnclosureBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<StorageEnclosure> hmcs = hrm.getHardwareResourceByType(StorageEnclosure.class);
            for (StorageEnclosure storageEnclosure : hmcs) {
                storageEnclosureBeanList.add(storageEnclosure.getBean());
            }
        }

        log.logExit(CLASSNAME, "getStorageEnclosures");
        return storageEnclosureBeanList;
    }

    /**
     * Returns every drive regardless of array, unlike getMArrayDrives.
     */
    @AuthRPCMethod
    public static List<DriveBean> getDrives() {
        log.logEntry(CLASSNAME, "getDrives");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<DriveBean> driveBeanList = new ArrayList<DriveBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<Drive> drives = hrm.getHardwareResourceByType(Drive.class);
            for (Drive hmc : drives) {
                driveBeanList.add(hmc.getBean());
            }
        }

        log.logExit(CLASSNAME, "getDrives");
        return driveBeanList;
    }

    /**
     * Lists IO enclosure beans the same way.
     */
    @AuthRPCMethod
    public static List<IOEnclosureBean> getIOEnclosures() {
        log.logEntry(CLASSNAME, "getIOEnclosures");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<IOEnclosureBean> ioEnclosureBeanList = new ArrayList<IOEnclosureBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<IOEnclosure> ioEnclosures = hrm.getHardwareResourceByType(IOEnclosure.class);
            for (IOEnclosure ioEnclosure : ioEnclosures) {
                ioEnclosureBeanList.add(ioEnclosure.getBean());
            }
        }

        log.logExit(CLASSNAME, "getIOEnclosures");
        return ioEnclosureBeanList;
    }

    /**
     * Lists HA card beans; port counts and speeds are summed separately in
     * getStorageSystemProperties.
     */
    @AuthRPCMethod
    public static List<HACardBean> getHACards() {
        log.logEntry(CLASSNAME, "getHACards");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<HACardBean> haCardBeanList = new ArrayList<HACardBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<HACard> haCards = hrm.getHardwareResourceByType(HACard.class);
            for (HACard haCard : haCards) {
                haCardBeanList.add(haCard.getBean());
            }
        }

        log.logExit(CLASSNAME, "getHACards");
        return haCardBeanList;
    }

    /**
     * Lists DA card beans the same way.
     */
    @AuthRPCMethod
    public static List<DACardBean> getDACards() {
        log.logEntry(CLASSNAME, "getDACards");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<DACardBean> daCardBeanList = new ArrayList<DACardBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
            Collection<DACard> daCards = hrm.getHardwareResourceByType(DACard.class);
            for (DACard daCard : daCards) {
                daCardBeanList.add(daCard.getBean());
            }
        }

        log.logExit(CLASSNAME, "getDACards");
        return daCardBeanList;
    }

    /**
     * Each UPS bean is filled in with the input power phase and power control mode of the first
     * StorageSystem, when one is cached. This lets each bean carry those system-wide values
     * itself.
     */
    @AuthRPCMethod
    public static List<UPSBean> getUPSs() {
        log.logEntry(CLASSNAME, "getUPSs");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        List<UPSBean> upsBeanList = new ArrayList<UPSBean>();
        synchronized (imageContainer.getHardwareResourceLock()) {
            HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();

            StorageSystem ss = null;
            List<StorageSystem> hrs = hrm.getHardwareResourceByType(StorageSystem.class);
            if (hrs.size() > 0) {
                ss = hrs.get(0);
            } else {
                log.log(CLASSNAME, "getUPSs", "There is no StorageSystem in cache.");
            }

            Collection<UPS> upss = hrm.getHardwareResourceByType(UPS.class);
            for (UPS ups : upss) {
                UPSBean upsBean = ups.getBean();
                // With no StorageSystem, UPS beans are returned as UPS.getBean built them, without
                // these two fields set here.
                if (ss != null) {
                    upsBean.setInputPowerPhase(ss.getInputPowerPhase());
                    upsBean.setLocalOrRemote(ss.getPowerControlMode());
                }
                upsBeanList.add(upsBean);
            }
        }

        log.logExit(CLASSNAME, "getUPSs");
        return upsBeanList;
    }

    /**
     * Wraps the four capacity resources from the CapacityManager in beans under fixed map keys.
     * These are systemCapacityResource, openSystemCapacityResource, ibmZCapacityResource and
     * unassignedCapacityResource. No hardware lock is taken, since only the capacity manager is
     * read.
     */
    @AuthRPCMethod
    @JSONSerializable
    public static Map<String, CapacityResourceBean> getCapacityResources() {
        log.logPerformance(CLASSNAME, "getCapacityResources", "ENTRY");
        Map<String, CapacityResourceBean> capacityResourceMap = new HashMap<String, CapacityResourceBean>();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        CapacityManager capacityManager = imageContainer.getCapacityManager();

        CapacityResource systemCapacityResource = capacityManager.getSystemCapacityResource();
        CapacityResourceBean systemCRBean = new CapacityResourceBean(systemCapacityResource);
        capacityResourceMap.put("systemCapacityResource", systemCRBean);

        CapacityResource openSystemCapacityResource = capacityManager.getOpenSystemCapacityResource();
        CapacityResourceBean openSystemCRBean = new CapacityResourceBean(openSystemCapacityResource);
        capacityResourceMap.put("openSystemCapacityResource", openSystemCRBean);

        CapacityResource ibmZCapacityResource = capacityManager.getIBMZCapacityResource();
        CapacityResourceBean ibmZCRBean = new CapacityResourceBean(ibmZCapacityResource);
        capacityResourceMap.put("ibmZCapacityResource", ibmZCRBean);

        CapacityResource unassignedCapacityResource = capacityManager.getUnassignedCapacityResource();
        CapacityResourceBean unassignedCRBean = new CapacityResourceBean(unassignedCapacityResource);
        capacityResourceMap.put("unassignedCapacityResource", unassignedCRBean);
        // The exit record includes each bean's toString, so this log line grows with the bean
        // contents.
        log.logPerformance(CLASSNAME, "getCapacityResources", "EXIT. {systemCRBean='" + systemCRBean.toString() + "',openSystemCRBean:'" + openSystemCRBean.toString()
                + "',ibmZCRBean:'" + ibmZCRBean.toString() + "',unassignedCRBean:'" + unassignedCRBean.toString() + "'}");
        return capacityResourceMap;
    }

    /**
     * Returns a one-element list holding the same kind of bean stored under
     * "systemCapacityResource" by getCapacityResources.
     */
    @AuthRPCMethod
    public static List<CapacityResourceBean> getSystemCapacity() {
        List<CapacityResourceBean> capacityBeanList = new ArrayList<CapacityResourceBean>();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        CapacityManager capacityManager = imageContainer.getCapacityManager();
        CapacityResource systemCapacityResource = capacityManager.getSystemCapacityResource();
        CapacityResourceBean systemCRBean = new CapacityResourceBean(systemCapacityResource);
        capacityBeanList.add(systemCRBean);
        return capacityBeanList;
    }
    /**
     * Builds one combined bean from all four capacity resources. The constructor receives them in
     * the order system, IBM Z, open system, unassigned, which is not the order used in
     * getCapacityResources.
     */
    @AuthRPCMethod
    public static List<CapacityCombinedResourceBean> getAllSystemCapacity() {
        List<CapacityCombinedResourceBean> capacityBeanList = new ArrayList<CapacityCombinedResourceBean>();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        CapacityManager capacityManager = imageContainer.getCapacityManager();
        CapacityCombinedResourceBean cap = new CapacityCombinedResourceBean(capacityManager.getSystemCapacityResource(),
                capacityManager.getIBMZCapacityResource(), capacityManager.getOpenSystemCapacityResource(), capacityManager.getUnassignedCapacityResource() );

        capacityBeanList.add(cap);
        return capacityBeanList;
    }
    /**
     * One-element list wrapping the IBM Z capacity resource.
     */
    @AuthRPCMethod
    public static List<CapacityResourceBean> getIBMZCapacity() {
        List<CapacityResourceBean> capacityBeanList = new ArrayList<CapacityResourceBean>();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        CapacityManager capacityManager = imageContainer.getCapacityManager();
        CapacityResource ibmzSystemCapacityResource = capacityManager.getIBMZCapacityResource();
        CapacityResourceBean ibmzSystemCRBean = new CapacityResourceBean(ibmzSystemCapacityResource);
        capacityBeanList.add(ibmzSystemCRBean);
        return capacityBeanList;
    }
    /**
     * One-element list wrapping the open-system capacity resource.
     */
    @AuthRPCMethod
    public static List<CapacityResourceBean> getOpenSystemCapacity() {
        List<CapacityResourceBean> capacityBeanList = new ArrayList<CapacityResourceBean>();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        CapacityManager capacityManager = imageContainer.getCapacityManager();
        CapacityResource openSystemCapacityResource = capacityManager.getOpenSystemCapacityResource();
        CapacityResourceBean openSystemCRBean = new CapacityResourceBean(openSystemCapacityResource);
        capacityBeanList.add(openSystemCRBean);
        return capacityBeanList;
    }
    /**
     * One-element list wrapping the unassigned capacity resource.
     */
    @AuthRPCMethod
    public static List<CapacityResourceBean> getUnassignedCapacity() {
        List<CapacityResourceBean> capacityBeanList = new ArrayList<CapacityResourceBean>();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        CapacityManager capacityManager = imageContainer.getCapacityManager();
        CapacityResource unassignedCapacityResource = capacityManager.getUnassignedCapacityResource();
        CapacityResourceBean unassignedSystemCRBean = new CapacityResourceBean(unassignedCapacityResource);
        capacityBeanList.add(unassignedSystemCRBean);
        return capacityBeanList;
    }
}

/*
 * Serves the volume and LSS screens as static RPC entry points that work on the cached storage
 * image container. Read methods turn cached volumes, LSSs, pools, hosts and license keys into
 * beans and maps for the client. The check*Enablement methods fill a VolumeActionEnablementBean or
 * LSSActionEnablementBean with disabled, hidden and reason values, which
 * checkVolumeActionEnablement and checkLSSActionEnablement then flatten into one map entry per
 * menu action. Change requests (create, expand, delete, migrate, map, alias and tier changes)
 * build a task from the parsed ids, pass it to addTask and return it. Volume ids arrive as strings
 * whose first four hex characters are parsed into the numeric id the container uses.
 */
package com.ibm.gem.logic.volume;

import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.Constants.StorageType;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ExtentPool.EasyTierManagementState;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.Host.HostType;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.LSS.LSSType;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.LicenseKey.LicensedFeature;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.ManagedArray.ArrayState;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.Volume.BeaconTierOption;
import com.ibm.gem.cache.resource.Volume.State;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.VolumeList;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.essni.ESSNIAdapter_Volume.MigrateAction;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.host.HostsRPC;
import com.ibm.gem.logic.pool.beans.MArrayGridBean;
import com.ibm.gem.logic.pool.beans.PoolBean;
import com.ibm.gem.logic.volume.beans.CreateVolumeSetBean;
import com.ibm.gem.logic.volume.beans.ExistingLSSBean;
import com.ibm.gem.logic.volume.beans.ExpandVolumesBean;
import com.ibm.gem.logic.volume.beans.LSSActionEnablementBean;
import com.ibm.gem.logic.volume.beans.LssInfoBean;
import com.ibm.gem.logic.volume.beans.LssPropertiesBean;
import com.ibm.gem.logic.volume.beans.MigrationVolumesBean;
import com.ibm.gem.logic.volume.beans.RedistributeVolumesBean;
import com.ibm.gem.logic.volume.beans.SSIDsBean;
import com.ibm.gem.logic.volume.beans.VolumeActionEnablementBean;
import com.ibm.gem.logic.volume.beans.VolumeGridStatusBean;
import com.ibm.gem.logic.volume.beans.VolumeInfoBean;
import com.ibm.gem.logic.volume.beans.VolumePropertiesBean;
import com.ibm.gem.logic.volume.tasks.AssignVolumesToTierTask;
import com.ibm.gem.logic.volume.tasks.CreateAliasesForLSSsTask;
import com.ibm.gem.logic.volume.tasks.CreateCKDLSSsTask;
import com.ibm.gem.logic.volume.tasks.CreateVolumesTask;
import com.ibm.gem.logic.volume.tasks.DeleteAliasesTask;
import com.ibm.gem.logic.volume.tasks.DeleteLSSsTask;
import com.ibm.gem.logic.volume.tasks.DeleteVolumesTask;
import com.ibm.gem.logic.volume.tasks.ExpandVolumesTask;
import com.ibm.gem.logic.volume.tasks.MapVolumesToHostClusterTask;
import com.ibm.gem.logic.volume.tasks.MapVolumesToHostTask;
import com.ibm.gem.logic.volume.tasks.MigrateVolumesTask;
import com.ibm.gem.logic.volume.tasks.ModifyAliasesForLSSsTask;
import com.ibm.gem.logic.volume.tasks.ModifyAliasesForVolsTask;
import com.ibm.gem.logic.volume.tasks.ModifyIBMiVolumeTypeTask;
import com.ibm.gem.logic.volume.tasks.ModifySsidOfLSSsTask;
import com.ibm.gem.logic.volume.tasks.OperateVolumesMigrationTask;
import com.ibm.gem.logic.volume.tasks.RedistributeVolumesTask;
import com.ibm.gem.logic.volume.tasks.ReinitializeVolumesTask;
import com.ibm.gem.logic.volume.tasks.RenameVolumesTask;
import com.ibm.gem.logic.volume.tasks.UnassignVolumesFromTierTask;
import com.ibm.gem.logic.volume.tasks.UnmapVolumesFromHostClustersTask;
import com.ibm.gem.logic.volume.tasks.UnmapVolumesFromHostsTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Range;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state: every member is static, so calls share only the logger and the cache
 * reached through BaseLogic's storage image lookups.
 */
public class VolumesRPC extends BaseLogic {
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString prefixes the qualified name with "class ", and that text is the class tag
     * passed to every logEntry, logExit and logDebug call here.
     */
    private static final String CLASSNAME = VolumesRPC.class.toString();

    /**
     * Parses each id with getVolumeID into an array of the same length and order. A null entry, or
     * one shorter than four characters, becomes -1 at its index instead of being dropped, so
     * callers can rely on the output lining up with the input. A null array throws
     * NullPointerException.
     */
    private static int[] getVolumeIDs(String[] volumeIds) {
        int[] volIds = new int[volumeIds.length];
        for (int i = 0; i < volumeIds.length; i++) {
            volIds[i] = getVolumeID(volumeIds[i]);
        }
        return volIds;
    }

    // the first four characters of an id hold the volume id in hex
    private static int getVolumeID(String volumeId) {
        // Example: "1A2B" followed by any suffix gives the substring "1A2B", parsed in base 16 to
        // 6699. A null or three-character id returns -1. Non-hex characters among the first four
        // make Integer.parseInt throw NumberFormatException, which this method does not catch.
        if (volumeId != null && volumeId.length() >= 4) {
            return Integer.parseInt(volumeId.substring(0, 4), 16);
        }
        return -1;
    }

    /**
     * Looks up each parsed id in the default storage image's container and keeps input order and
     * duplicates. Whatever getVolume yields for an unknown or -1 id is added unchanged. With no
     * default storage image the list comes back empty.
     */
    @SuppressWarnings("unchecked")
	@AuthRPCMethod
    public static List<Volume> getVolumesByVolumeIds(String[] volumeIds) {
        List<Volume> volumes = new LinkedList();
        StorageImage su = getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            int[] volIds = getVolumeIDs(volumeIds);
            for (int volumeId : volIds) {
                volumes.add(suc.getVolume(volumeId));
            }
        }

        return volumes;
    }

    /**
     * Summarises a selection of volume-to-host mapping rows before they are unmapped. Each
     * selected id carries a host or host cluster identifier plus a volume id, both decoded by
     * Volume helpers. Counts are kept in sets, so a volume, host or cluster that appears in
     * several rows is counted once. Names are filled only when exactly one host or cluster is
     * involved, while volumeName ends up as the name of the last row processed.
     */
    @AuthRPCMethod
    public static Map<String, Object> getVolumesUnmapInfo(String[] selectedVolumeIds, boolean isCluster) {
        StorageImage si = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer sic = si.getStorageImageContainer();

        Set<Integer> volumeAddressSet = new HashSet();

        Set<Integer> volumeIds = new HashSet();
        Set<Integer> volInUnassignedHostPorts = new HashSet();
        String volumeName = "";

        Set<Integer> hostIds = new HashSet();
        Set<HostPort> unassignedHostPorts = new HashSet();
        String hostName = "";

        Set<String> hostClusterIds = new HashSet();
        String hostClusterName = "";

        Map<String, List<String>> sharedVGHostsInfo = new HashMap();

        for (String selectedVolumeId : selectedVolumeIds) {
            // The same id string yields two numbers: the host side (a host id, or a cluster id
            // when isCluster is true) and the volume id used to look up the cached volume.
            int hostId = Volume.getHostIdentifierFromId(selectedVolumeId);
            int volumeId = Volume.getVolumeIdFromId(selectedVolumeId);
            // The looked-up volume is used without a null check, so every selected row must refer
            // to a volume present in the cache.
            Volume vol = sic.getVolume(volumeId);
            volumeAddressSet.add(vol.getVolumeAddress());
            volumeIds.add(volumeId);
            volumeName = vol.getName();
            // In cluster mode the host identifier is turned into a cluster id string. The special
            // id for standalone hosts is skipped, so those rows add nothing to the cluster count.
            if (isCluster) {
                String hostClusterId = String.valueOf(hostId);
                if (!hostClusterId.equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) {
                    hostClusterIds.add(hostClusterId);
                }
            } else if (hostId == -4) {
                volInUnassignedHostPorts.add(volumeId);
                unassignedHostPorts.addAll(vol.getAttachedUnassignedHostPorts());
            } else {
                hostIds.add(hostId);
                String hostClusterId = sic.getHost(hostId).getHostClusterId();
                if (!hostClusterId.equals(HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS)) {
                    hostClusterIds.add(hostClusterId);
                }
            }
        }

        // A cluster name is looked up only when exactly one distinct cluster was found; with zero
        // or several clusters it stays "".
        if (hostClusterIds.size() == 1) {
            hostClusterName = sic.getHostCluster(hostClusterIds.iterator().next()).getName();
        }

        // The host name is taken from HostsRPC's property bean, and only when exactly one host id
        // was collected.
        if (hostIds.size() == 1) {
            hostName = HostsRPC.getHostPropertiesById(String.valueOf(hostIds.iterator().next())).getName();
        }

        // For each selected host, HostsRPC.getSharedVGHosts returns a map whose "hostName" and
        // "sharedVGHosts" entries are read here. An entry is added to sharedVGHostsInfo only when
        // both are present and the list is non-empty. If two hosts report the same host name, the
        // later one's list replaces the earlier one.
        for (int selectedHostId : hostIds) {
            Map<String, Object> sharedVGHostsMap = HostsRPC.getSharedVGHosts(selectedHostId);
            String sharedVGHostName = (String) sharedVGHostsMap.get("hostName");
            List<HostSystem> sharedVGHosts = (List) sharedVGHostsMap.get("sharedVGHosts");
            if (sharedVGHostName != null && sharedVGHosts != null && sharedVGHosts.size() > 0) {
                List<String> shareVGHostNames = new ArrayList();
                for (HostSystem host : sharedVGHosts) {
                    shareVGHostNames.add(host.getName());
                }
                sharedVGHostsInfo.put(sharedVGHostName, shareVGHostNames);
            }
            // Removing every selected host's private volume addresses leaves the addresses
            // reported as numOfVolumesInHostClusters. Example: selected volumes at addresses 10
            // and 11 on host H, whose private addresses include 10, leave a count of 1.
            HostSystem selectedHost = sic.getHost(selectedHostId);
            if (selectedHost != null) {
                volumeAddressSet.removeAll(selectedHost.getPrivateVolumeAddresses());
            }
        }

        // The client reads these fixed keys. Counts come from set sizes, and the name values are
        // "" when they were not unique.
        Map<String, Object> unmapInfo = new HashMap();
        unmapInfo.put("numOfVolumes", volumeIds.size());
        unmapInfo.put("numOfVolInUnassignedHostPort", volInUnassignedHostPorts.size());
        unmapInfo.put("volumeName", volumeName);

        unmapInfo.put("numOfHosts", hostIds.size());
        unmapInfo.put("numOfUnassignedHostPorts", unassignedHostPorts.size());
        unmapInfo.put("hostName", hostName);
        unmapInfo.put("sharedVGHostsInfo", sharedVGHostsInfo);

        unmapInfo.put("numOfHostClusters", hostClusterIds.size());
        unmapInfo.put("numOfVolumesInHostClusters", volumeAddressSet.size());
        unmapInfo.put("hostClusterName", hostClusterName);

        return unmapInfo;
    }

    /**
     * Collects the ids of base volumes in each named LSS, in LSS order. Every id must name a
     * cached LSS, because getLSS's result is used without a null check. Naming the same LSS twice
     * repeats its volume ids. With no default storage image the list is empty.
     */
    @SuppressWarnings("unchecked")
	@AuthRPCMethod
    public static List<String> getBaseVolumeIdsByLSSIds(String[] LSSIds) {
        List<Volume> volumes = new LinkedList();
        List<String> volumeIds = new ArrayList<String>();
        StorageImage su = getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            for (String LSSId : LSSIds) {
                volumes.addAll(suc.getLSS(LSSId).getBaseVolumes());
            }
            for (Volume vol : volumes) {
                volumeIds.add(vol.getVolumeId());
            }
        }

        return volumeIds;
    }

    /**
     * Reports which parts of the configuration are missing so the volume grid can explain an empty
     * state. noPools, noVolumes, noHosts and noLSSs are set outright from collection sizes.
     * noArrays is only ever set to false, at the first pool that has arrays, so when no pool has
     * any the bean's own initial value stands.
     */
    @AuthRPCMethod
    public static VolumeGridStatusBean checkVolumesGridStatus() {
        VolumeGridStatusBean volumeGridStatusBean = new VolumeGridStatusBean();

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        Collection<ExtentPool> eps = imageContainer.getExtentPools();
        volumeGridStatusBean.setNoPools(eps.size() == 0);
        Iterator<ExtentPool> epIter = eps.iterator();
        while (epIter.hasNext()) {
            ExtentPool ep = epIter.next();
            if (ep.getArrayCount() > 0) {
                volumeGridStatusBean.setNoArrays(false);
                break;
            }
        }

        volumeGridStatusBean.setNoVolumes(imageContainer.getVolumes().size() == 0);
        volumeGridStatusBean.setNoHosts(imageContainer.getHosts().size() == 0);
        volumeGridStatusBean.setNoLSSs(imageContainer.getLSSs().size() == 0);

        return volumeGridStatusBean;
    }

    /**
     * Computes the state of every volume menu action for a selection and returns one map entry per
     * action. A value of null means hidden, Boolean.TRUE means enabled, and any other value is the
     * localized reason it is disabled. The isIbmI, isCKD and isOpen entries tell the client which
     * kinds of volume are in the selection.
     */
    @AuthRPCMethod
    public static Map<String, Object> checkVolumeActionEnablement(String[] ids, String[] supportedMenuItems) {
        log.logEntry(CLASSNAME, "checkVolumeActionEnablement");
        VolumeActionEnablementBean bean = new VolumeActionEnablementBean();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        // Each volume sets exactly one kind flag. IBM i takes precedence over CKD, and anything
        // else counts as open.
        boolean isIBMi = false;
        boolean isCKD = false;
        boolean isOpen = false;

        HashMap<String, Object> result = new HashMap();

        ArrayList<Volume> volumes = new ArrayList<>();
        // Ids that fail to parse become -1 and are looked up like any other id, normally landing
        // in the not-in-cache branch below.
        int[] volIds = getVolumeIDs(ids);
        for (int volumeId : volIds) {
            Volume volume = imageContainer.getVolume(volumeId);
            if (null != volume) {
                volumes.add(volume);
                if (volume.isIBMiVolume()) {
                    isIBMi = true;
                } else if (volume.isCKD()) {
                    isCKD = true;
                } else {
                    isOpen = true;
                }

            } else {
                // One missing volume makes every requested menu item carry the not-in-cache
                // tooltip. The method returns before any check runs, and volumes already found are
                // discarded.
                for (String item : supportedMenuItems) {
                    result.put(item, VolumesRPC.getBundleString("volume.tooltip.volumeNotExistInCache"));
                }
                return result;
            }
        }

        // Each check writes only its own action's fields in the bean, so the order of these calls
        // does not change the result. Several checks read volumes.get(0), so the selection must
        // hold at least one volume.
        checkExpandActionEnablement(volumes, bean);
        checkRedistributeActionEnablement(volumes, bean);
        checkMigrateActionEnablement(volumes, bean);
        checkAssignToTierActionEnablement(volumes, bean);
        checkRenameActionEnablement(volumes, bean);
        checkModifyAliaesActionEnablement(volumes, bean);
        checkMapVolumesToHostActionsEnablement(volumes, bean);
        checkUnmapVolumesFromHostActionsEnablement(volumes, bean);
        checkDeleteActionEnablement(volumes, bean);
        checkReinitializeActionEnablement(volumes, bean);
        checkDeleteSafeguardedActionEnablement(volumes, bean);
        checkExpandSafeguardedActionEnablement(volumes, bean);
        checkCreateSafeguardedActionEnablement(volumes, bean);
        checkVolumeLunMappingsActionEnablement(volumes, bean);
        // Only expand, manage aliases and reinitialize consult a hidden flag here. Hidden flags
        // that the map, unmap and LUN mapping checks set are not turned into null, so those
        // entries always carry TRUE or a reason.
        result.put("expandAction",
                bean.isExpandHidden() ? null : !bean.isExpandDisabled() ? Boolean.TRUE : bean.getExpandDisabledReason());
        result.put("redistributeAction", !bean.isRedistributeDisabled() ? Boolean.TRUE : bean.getRedistributeDisabledReason());
        result.put("assignToTierAction", !bean.isAssignToTierDisabled() ? Boolean.TRUE : bean.getAssignToTierDisabledReason());
        result.put("renameVolumesAction", !bean.isRenameDisabled() ? Boolean.TRUE : bean.getRenameDisabledReason());
        result.put(
                "manageAliasesForVolumesAction",
                bean.isModifyAliasesHidden() ? null : !bean.isModifyAliasesDisabled() ? Boolean.TRUE : bean
                        .getModifyAliasesDisabledReason());
        result.put("mapHostClusterAction", !bean.isMapVolumesToHostDisabled() ? Boolean.TRUE : bean.getMapVolumesToHostDisabledReason());
        result.put("unmapVolumesFromHostOrHostClusterAction", !bean.isUnmapVolumesToHostDisabled() ? Boolean.TRUE : bean.getUnmapVolumesToHostDisabledReason());
        result.put("deleteVolumeAction", !bean.isDeleteDisabled() ? Boolean.TRUE : bean.getDeleteDisabledReason());
        result.put("reinitializeAction",
                bean.isReinitializeHidden() ? null :
                        !bean.isReinitializeDisabled() ? Boolean.TRUE : bean.getReinitializeDisabledReason());
        result.put("volumeLunMappingsAction",
                !bean.isVolumeLunMappingsDisabled() ? Boolean.TRUE : bean.getVolumeLunMappingsDisabledReason());

        result.put("safeGuardedCreateAction", !bean.isCreateSafeguardedDisabled() ? Boolean.TRUE : bean.getCreateSafeguardedDisabledReason());
        result.put("safeGuardedExpandAction", !bean.isExpandSafeguardedDisabled() ? Boolean.TRUE : bean.getExpandSafeguardedDisabledReason());
        result.put("safeGuardedDeleteAction", !bean.isDeleteSafeguardedDisabled() ? Boolean.TRUE : bean.getDeleteSafeguardedDisabledReason());

        result.put("migrateAction", !bean.isMigrateDisabled() ? Boolean.TRUE : bean.getMigrateDisabledReason());
        result.put("migrateStartAction", !bean.isMigrateStartDisabled() ? Boolean.TRUE : bean.getMigrateStartDisabledReason());
        result.put("migratePauseAction", !bean.isMigratePauseDisabled() ? Boolean.TRUE : bean.getMigratePauseDisabledReason());
        result.put("migrateResumeAction", !bean.isMigrateResumeDisabled() ? Boolean.TRUE : bean.getMigrateResumeDisabledReason());
        result.put("migrateCancelAction", !bean.isMigrateCancelDisabled() ? Boolean.TRUE : bean.getMigrateCancelDisabledReason());

        result.put("safeGuardedMigrateAction", !bean.isSafeguardedMigrateDisabled() ? Boolean.TRUE : bean.getSafeguardedMigrateDisabledReason());
        result.put("safeguardedMigrateStartAction", !bean.isSafeguardedMigrateStartDisabled() ? Boolean.TRUE : bean.getSafeguardedMigrateStartDisabledReason());
        result.put("safeguardedMigratePauseAction", !bean.isSafeguardedMigratePauseDisabled() ? Boolean.TRUE : bean.getSafeguardedMigratePauseDisabledReason());
        result.put("safeguardedMigrateResumeAction", !bean.isSafeguardedMigrateResumeDisabled() ? Boolean.TRUE : bean.getSafeguardedMigrateResumeDisabledReason());
        result.put("safeguardedMigrateCancelAction", !bean.isSafeguardedMigrateCancelDisabled() ? Boolean.TRUE : bean.getSafeguardedMigrateCancelDisabledReason());

        // These flags are independent. A selection of IBM i and CKD volumes, for example, reports
        // both isIbmI and isCKD as true.
        result.put("isIbmI", isIBMi);
        result.put("isCKD", isCKD);
        result.put("isOpen", isOpen);

        log.logExit(CLASSNAME, "checkVolumeActionEnablement");
        return result;
    }

    /**
     * Decides whether expand is enabled, trying rules in a fixed order. The first rule that fails
     * sets the reason and returns, so the reason always names the earliest failing rule. Order:
     * IBM i volumes of other data types, mixed FB and CKD or mixed IBM i and other, different
     * pools, mixed allocation methods, a 3380 volume, a volume not in normal state, and no
     * capacity left in the pool.
     */
    @AuthRPCMethod
    public static void checkExpandActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        // check if the selected volumes contain both IBM i and other volume types
        boolean notibmIVolsSelected = false;
        boolean ibmIVolsSelected = false;
        // check if the selected volumes contain IBM i volume with data type other than block_520_var
        // or block_520_protected_var
        boolean isIBMiSelected = false;

        // An IBM i volume can be expanded only when its data type is block_520_var or
        // block_520_protected_var. Any other IBM i data type disables expand with the IBM i reason
        // before the mix checks run.
        for (Volume vol : volumes) {
            if (vol.isIBMiVolume() && vol.getDataType() != Volume.DataType.block_520_var
                    && vol.getDataType() != Volume.DataType.block_520_protected_var) {
                isIBMiSelected = true;
            }
            if (vol.isIBMiVolume()) {
                ibmIVolsSelected = true;
            } else {
                notibmIVolsSelected = true;
            }
        }
        if (isIBMiSelected) {
            bean.setExpandDisabled(true);
            bean.setExpandDisabledReason(getBundleString("volumes.expand.tooltip.IBMiVolumes"));
            return;
        }

        // check if the selected volumes contain both fb and ckd volumes
        boolean fbselected = false;
        boolean ckdselected = false;
        for (Volume vol : volumes) {
            if (vol.getStorageType() == Constants.StorageType.fb) {
                fbselected = true;
            } else if (vol.getStorageType() == Constants.StorageType.ckd) {
                ckdselected = true;
            }
        }

        // Example: one FB and one CKD volume fail here, and so does an IBM i volume chosen
        // together with a non-IBM i FB volume. Both cases share the mixed-storage-type reason.
        if ((fbselected && ckdselected) || (ibmIVolsSelected && notibmIVolsSelected)) {
            bean.setExpandDisabled(true);
            bean.setExpandDisabledReason(getBundleString("volumes.expand.tooltip.mixedStorageType"));
            return;
        }

        // check if the selected volumes are from different pools
        if (volumes.size() >= 2) {
            int poolNum = volumes.get(0).getPoolNumber();
            for (int i = 1; i < volumes.size(); i++) {
                if (volumes.get(i).getPoolNumber() != poolNum) {
                    bean.setExpandDisabled(true);
                    bean.setExpandDisabledReason(getBundleString("volumes.expand.tooltip.diffPools"));
                    return;
                }
            }
        }

        // check if the selected volumes have different thin provisioning settings
        boolean isStdSelected = false;
        boolean isESESelected = false;
        boolean isTSESelected = false;

        for (Volume vol : volumes) {
            if (vol.getSam() == Volume.SAM.standard) {
                isStdSelected = true;
            }
            if (vol.getSam() == Volume.SAM.ese) {
                isESESelected = true;
            }
            if (vol.getSam() == Volume.SAM.tse) {
                isTSESelected = true;
            }
        }

        // Any two different kinds among standard, ESE and TSE disable expand. Example: one
        // standard and one ESE volume fail here, while three ESE volumes pass.
        if ((isStdSelected && isESESelected) || (isStdSelected && isTSESelected)
                || (isTSESelected && isESESelected)) {
            bean.setExpandDisabled(true);
            bean.setExpandDisabledReason(getBundleString("volumes.expand.tooltip.mixedThinProvisionSettings"));
            return;
        }

        // check if any 3380 volume is selected
        for (Volume vol : volumes) {
            // compareTo returning 0 on an enum means the data type is exactly type_3380.
            if (vol.getDataType().compareTo(Volume.DataType.type_3380) == 0) {
                bean.setExpandDisabled(true);
                bean.setExpandDisabledReason(getBundleString("volumes.expand.tooltip.has3380"));
                return;
            }
        }

        // check if any selected volume is not in normal state
        for (Volume vol : volumes) {
            if (vol.getState() != Volume.State.normal) {
                bean.setExpandDisabled(true);
                bean.setExpandDisabledReason(getBundleString("volumes.expand.tooltip.notNormalState"));
                return;
            }
        }

        // check if the pool has enough capacity left for an expansion
        ExtentPool pool = imageContainer.getExtentPool( volumes.get(0).getPoolNumber(), true);
        long tgtCapacity = VolumesLogic.getExpandMaxCapacity(pool ,volumes);
        if(-1 == tgtCapacity) {
            bean.setExpandDisabled(true);
            bean.setExpandDisabledReason(getBundleString("volumes.expand.tooltip.notEnoughCap"));
            return;
        }

        // Reached only when every rule passed. It clears the flag explicitly rather than relying
        // on the bean's default.
        bean.setExpandDisabled(false);
    }

    /**
     * Decides whether redistribute is enabled, with the first failing rule setting the reason and
     * returning. Order: any TSE volume, a pool mixing drive classes, an Easy Tier managed pool, a
     * pool with no available real capacity, and a volume not in normal state.
     */
    @AuthRPCMethod
    public static void checkRedistributeActionEnablement(ArrayList<Volume> volumes,
            VolumeActionEnablementBean bean) {
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        // check if the selected volumes contain any TSE volume
        for (Volume vol : volumes) {
            if (vol.getSam() == Volume.SAM.tse) {
                bean.setRedistributeDisabled(true);
                bean.setRedistributeDisabledReason(getBundleString("volumes.redistribute.tooltip.tseVolume"));
                return;
            }
        }

        // check if the pool of a selected volume has arrays of different drive classes
        for (Volume vol : volumes) {
            ManagedArray.DiskClass diskClass = null;
            for (ManagedArray ma : imageContainer.getManagedArrays(true)) {
                if (ma.getPoolId() == vol.getPoolNumber()) {
                    if (diskClass == null) {
                        diskClass = ma.getDiskClass();
                    } else if (!diskClass.equals(ma.getDiskClass())) {
                        bean.setRedistributeDisabled(true);
                        bean.setRedistributeDisabledReason(getBundleString("volumes.redistribute.tooltip.combineOfDriveClass"));
                        return;
                    }
                }
            }
        }

        // check if any selected volume belongs to an Easy Tier managed pool
        for (Volume vol : volumes) {
            // Pools that the container cannot find are skipped by the null check rather than
            // treated as managed.
            ExtentPool pool = imageContainer.getExtentPool(vol.getPoolNumber(), true);
            if (pool != null
                    && pool.getEasyTierManagementState() == EasyTierManagementState.Managed) {
                bean.setRedistributeDisabled(true);
                bean.setRedistributeDisabledReason(getBundleString("volumes.redistribute.tooltip.easyTier"));
                return;
            }
        }

        // check the available capacity of the selected volumes' pools
        for (Volume vol : volumes) {
            ExtentPool pool = imageContainer.getExtentPool(vol.getPoolNumber(), true);
            // A pool whose available real capacity is exactly zero disables redistribute. A pool
            // the container cannot find is passed over.
            if (pool != null && pool.getAvailRealCapOfExtentPool() == 0) {
                bean.setRedistributeDisabled(true);
                bean.setRedistributeDisabledReason(getBundleString("volumes.redistribute.tooltip.poolCapacityFull"));
                return;
            }
        }

        // check if any selected volume is not in normal state
        for (Volume vol : volumes) {
            if (vol.getState() != Volume.State.normal) {
                bean.setRedistributeDisabled(true);
                bean.setRedistributeDisabledReason(getBundleString("volumes.redistribute.tooltip.notNormalState"));
                return;
            }
        }

        bean.setRedistributeDisabled(false);
    }

    /**
     * As shown, this check always enables delete and sets no reason.
     * checkDeleteLSSActionEnablement relies on its result for each LSS's volumes.
     */
    @AuthRPCMethod
    public static void checkDeleteActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        bean.setDeleteDisabled(false);
    }

    /**
     * Disables safeguarded delete when any selected volume has the regular backup type, meaning it
     * is not a backup. When none is regular the flag is left untouched, so the bean's initial
     * value decides.
     */
    private static void checkDeleteSafeguardedActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        for (Volume vol : volumes) {
            if (vol.getBackupType() == Volume.VolumeType.BackupType.regular) {
                bean.setDeleteSafeguardedDisabled(true);
                bean.setDeleteSafeguardedDisabledReason(getBundleString("volumes.deleteSafeguarded.tooltip.nobackup"));
                return;
            }
        }
    }


    /**
     * Decides whether safeguarded expand is enabled. A single pass checks backup type, state,
     * pool, backup location and storage type, and also finds the largest ratio of safeguarded
     * capacity to detailed capacity in the selection. A second pass disables the action when any
     * volume's capacity times that largest ratio would exceed a per-type limit.
     */
    private static void checkExpandSafeguardedActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        boolean fbselected = false;
        boolean ckdselected = false;

        float maxMultiplier = 0.0f;
        long maxCapVolume = 0;

        // The first volume supplies the reference pool and safeguarded location, so the list must
        // not be empty.
        int poolNum = volumes.get(0).getPoolNumber();
        int poolSFGLocation = volumes.get(0).getSafeguardedLocation();


        //Check max expansion capability
        if (volumes.get(0).getStorageType() == Constants.StorageType.fb) {
            maxCapVolume = 32L * 1024 * 1024 * 1024;
        } else {
            maxCapVolume = 18912096L;
        }


        // Check if any selected volume has no backup
        for (Volume vol : volumes) {
            // A regular (non-backup) volume stops the scan with break, not return. The mixed-type
            // and multiplier checks after the loop still run on the volumes seen so far and may
            // replace this reason.
            if (vol.getBackupType() == Volume.VolumeType.BackupType.regular) {
                bean.setExpandSafeguardedDisabled(true);
                bean.setExpandSafeguardedDisabledReason(getBundleString("volumes.deleteSafeguarded.tooltip.nobackup"));
                break;
            }

            // Normal and sfg_expanding are the only states accepted. Any other state returns at
            // once with the not-normal reason.
            if (vol.getState() != Volume.State.normal && vol.getState() != Volume.State.sfg_expanding) {
                bean.setExpandSafeguardedDisabled(true);
                bean.setExpandSafeguardedDisabledReason(getBundleString("volumes.expand.tooltip.notNormalState"));
                return;
            }

            // Pool and backup-location mismatches set the flag and reason but let the loop go on.
            // A later mismatch can therefore overwrite the earlier reason.
            if (vol.getPoolNumber() != poolNum) {
                bean.setExpandSafeguardedDisabled(true);
                bean.setExpandSafeguardedDisabledReason(getBundleString("volumes.expand.tooltip.diffPools"));
            }

            if (vol.getSafeguardedLocation() != poolSFGLocation) {
                bean.setExpandSafeguardedDisabled(true);
                bean.setExpandSafeguardedDisabledReason(getBundleString("volumes.expand.safeguarded.mixedBackupLocation"));
            }

            if (vol.getStorageType() == Constants.StorageType.fb) {
                fbselected = true;
            } else if (vol.getStorageType() == Constants.StorageType.ckd) {
                ckdselected = true;
            }
            // Example: capacities 10 and 20 with safeguarded capacities 20 and 20 give ratios 2
            // and 1, so the largest ratio is 2.
            float volMultiply = vol.getSafeguardedCapacity() / vol.getDetailedCapacity();
            if (maxMultiplier < volMultiply) maxMultiplier = volMultiply;
        }

        if (fbselected && ckdselected) {
            bean.setExpandSafeguardedDisabled(true);
            bean.setExpandSafeguardedDisabledReason(getBundleString("volumes.expand.tooltip.mixedStorageType"));
            return;
        }

        for (Volume vol : volumes) {
            // Continuing that example with ratio 2, volumes of 10 and 20 are checked as 20 and 40
            // against the limit. Applying the largest ratio to every volume means a selection can
            // fail even though each volume fits at its own ratio.
            if (vol.getDetailedCapacity() * maxMultiplier > maxCapVolume) {
                bean.setExpandSafeguardedDisabled(true);
                bean.setExpandSafeguardedDisabledReason(getBundleString("volumes.expand.safeguarded.incompatibleMultiplier"));
            }
        }
    }

    /**
     * Disables safeguarded create when any selected volume is already a backup, or when the
     * volumes are not all in the first volume's pool. Example: pools 1, 1, 2 fail at the third
     * volume. Otherwise the flag is left as the bean had it.
     */
    private static void checkCreateSafeguardedActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        int node0 = 0, nodeN = 0, idx = 0;
        for (Volume vol : volumes) {
            if (vol.getBackupType() == Volume.VolumeType.BackupType.backup) {
                bean.setCreateSafeguardedDisabled(true);
                bean.setCreateSafeguardedDisabledReason(getBundleString("volumes.createSafeguarded.tooltip.backup"));
                return;
            }

            // idx counts processed volumes, so only the first sets the reference pool (node0) and
            // every later one is compared with it.
            if (idx == 0) {
                node0 = vol.getPoolNumber();
            } else {
                nodeN = vol.getPoolNumber();
                if (nodeN != node0) {
                    bean.setCreateSafeguardedDisabled(true);
                    bean.setCreateSafeguardedDisabledReason(getBundleString("volume.tooltip.volumesDifferentPools"));
                    return;
                }
            }
            idx++;
        }
    }

    /**
     * Decides whether reinitialize is hidden and whether it is disabled. It is hidden when license
     * keys exist but neither the space-efficient FlashCopy nor the thin provisioning feature is
     * enabled. It is disabled when any volume is neither ESE nor TSE, or when any volume is not in
     * normal state, checked in that order.
     */
    @AuthRPCMethod
    public static void checkReinitializeActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        boolean noLicExisted = false;
        boolean sefcEnabled = false;
        boolean thinProvisioningEnabled = false;

        // The no-license flag and the key scan are read while holding the container's license key
        // lock, so any writer that synchronizes on the same lock cannot change them in between.
        synchronized (imageContainer.getLicenseKeyLock()){
            noLicExisted = imageContainer.isNoLicExisted();
            if (!noLicExisted) {
                Collection<LicenseKey> features = imageContainer.getLicenseKeys();
                for (LicenseKey licKey : features) {
                    LicensedFeature licFeature = licKey.getFeature();
                    // If several keys carry the same feature, the last one in the collection
                    // decides that feature's enabled value.
                    if (LicensedFeature.SE_FLC_CAPACITY.equals(licFeature)) {
                        sefcEnabled = licKey.isEnabled();
                    }
                    if (LicensedFeature.THIN_PROVISIONING_CAPACITY.equals(licFeature)) {
                        thinProvisioningEnabled = licKey.isEnabled();
                    }
                }
            }
        }

        // When no license existed at all, the action stays visible. Hidden and disabled can both
        // end up set, and the result map checks hidden first.
        if (!noLicExisted && !sefcEnabled && !thinProvisioningEnabled) {
            bean.setReinitializeHidden(true);
        }

        boolean isNoneESEOrTseSelected = false;

        for (Volume vol : volumes) {
            if (vol.getSam() != Volume.SAM.ese && vol.getSam() != Volume.SAM.tse) {
                isNoneESEOrTseSelected = true;
            }
        }

        if (isNoneESEOrTseSelected) {
            bean.setReinitializeDisabled(true);
            bean.setReinitializeDisabledReason(getBundleString("volumes.reinitialize.tooltip.noneESEOrTSE"));
            return;
        }

        for (Volume vol : volumes) {
            if (!vol.getState().equals(Volume.State.normal)) {
                bean.setReinitializeDisabled(true);
                bean.setReinitializeDisabledReason(getBundleString("volumes.reinitialize.tooltip.notNormalState"));
                return;
            }
        }

        bean.setReinitializeDisabled(false);
    }

    /**
     * Hides manage aliases when there is no CKD pool, disables it when any selected volume is FB,
     * and otherwise enables it.
     */
    @AuthRPCMethod
    public static void checkModifyAliaesActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        int ckdPoolCount = 0;
        // Only whether the count is zero matters.
        Collection<ExtentPool> pools = imageContainer.getExtentPools(true);
        for (Iterator<ExtentPool> poolIter = pools.iterator(); poolIter.hasNext();) {
            ExtentPool pool = poolIter.next();
            if (pool.getStorageType() == Constants.StorageType.ckd) {
                ckdPoolCount++;
            }
        }

        if (ckdPoolCount == 0) {
            bean.setModifyAliasesHidden(true);
            return;
        }

        for (Volume vol : volumes) {
            if (vol.getStorageType() == Constants.StorageType.fb) {
                bean.setModifyAliasesDisabled(true);
                bean.setModifyAliasesDisabledReason(getBundleString("volumes.modifyAliasesForVols.tooltip.fbStorageType"));
                return;
            }
        }

        bean.setModifyAliasesDisabled(false);
    }

    /**
     * Counts selected volumes whose address is not in the host cluster's volume list. A null list
     * counts every volume as unmapped. Example: volumes at addresses 5, 6 and 7 against a list
     * holding 6 give 2.
     */
    private static int getNumberOfVolumesNotAlreadyMappedToHostCluster(ArrayList<Volume> volumes, HostCluster hostCluster) {
        final String METHOD = "getNumberOfVolumesNotAlreadyMappedToHostCluster(ArrayList<Volume> volumes, HostCluster hostCluster)";
        int num = 0;
        VolumeList volList = hostCluster.getVolumeList();

        if (volList == null) {
            num = volumes.size();
            log.logDebug(CLASSNAME, METHOD, "volume group was null for host Cluster: " + hostCluster.getName());
        } else {
            for (Volume vol : volumes) {
                if (!volList.contains(vol.getVolumeAddress())) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Same count for a single host, read through its volume group. A missing group or a missing
     * list counts every selected volume as unmapped.
     */
    private static int getNumberOfVolumesNotAlreadyMappedToHost(ArrayList<Volume> volumes, HostSystem host) {
        final String METHOD = "getNumberOfVolumesNotAlreadyMappedToHost";
        int num = 0;
        VolumeGroup vg = host.getVolumeGroup();

        if (vg == null) {
            num = volumes.size();
            log.logDebug(CLASSNAME, METHOD, "volume group was null for host " + host.getName());
        } else {
            VolumeList volList = vg.getVolumeList();
            for (Volume vol : volumes) {
                if (volList == null || !volList.contains(vol.getVolumeAddress())) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Returns clusters that could take at least one more of the selected volumes. Clusters already
     * holding all of them are skipped. The first volume alone decides the addressing rule: IBM i
     * volumes need os400_mask; other volumes accept scsi_mask, or scsi_map while LUN ids stay
     * within 256. Any other mode is excluded. A null container gives an empty list, and with a
     * container the volume list must not be empty.
     */
    @AuthRPCMethod
    public static List<HostCluster> getEligibleHostClustersForVolumeMapping(StorageImageContainer sic,
            ArrayList<Volume> volumes) {
        ArrayList<HostCluster> eligibleHostClusters = new ArrayList<>();
        if (sic != null) {
            Collection<HostCluster> hostClusters = sic.getHostClusters();
            Volume volume = volumes.get(0);

            for (final Iterator<HostCluster> iterator = hostClusters.iterator(); iterator.hasNext();) {
                final HostCluster hostCluster = iterator.next();

                int numVolsNotAlreadyMapped = getNumberOfVolumesNotAlreadyMappedToHostCluster(volumes, hostCluster);

                if (numVolsNotAlreadyMapped == 0) {
                    continue;
                }

                if (volume.isIBMiVolume()) {
                    if (hostCluster
                            .getAddressingMode() == Host.AddressingMode.os400_mask) {
                        eligibleHostClusters.add(hostCluster);
                    }
                } else {
                    if (hostCluster.getAddressingMode() == Host.AddressingMode.scsi_map) {
                        // Only volumes not yet mapped use new LUN ids. Example: 250 used ids plus
                        // 6 new volumes gives 256 and is eligible, while 7 new volumes gives 257
                        // and is not.
                        if (numVolsNotAlreadyMapped + hostCluster.getNumberOfUsedLUNIds() <= 256) {
                            eligibleHostClusters.add(hostCluster);
                        }
                    } else if (hostCluster.getAddressingMode() == Host.AddressingMode.scsi_mask) {
                        eligibleHostClusters.add(hostCluster);
                    }
                }
            }

        }
        return eligibleHostClusters;
    }

    /**
     * Delegates to VolumesLogic with the default storage image's container.
     */
    @AuthRPCMethod
    public static Host.AddressingMode getAddressingModeByHostId(int hostId) {
        return VolumesLogic.getAddressingModeByHostId(getDefaultStorageImage(null).getStorageImageContainer(), hostId);
    }

    /**
     * Cluster-id counterpart of getAddressingModeByHostId, also delegating to VolumesLogic.
     */
    @AuthRPCMethod
    public static Host.AddressingMode getAddressingModeByHostClusterId(String hostClusterId) {
        return VolumesLogic.getAddressingModeByHostClusterId(getDefaultStorageImage(null).getStorageImageContainer(), hostClusterId);
    }

    /**
     * Host counterpart of getEligibleHostClustersForVolumeMapping with the same rules: skip hosts
     * already holding every volume, os400_mask for IBM i, scsi_mask always, and scsi_map while
     * unmapped volumes plus used LUN ids stay at or under 256.
     */
    @AuthRPCMethod
    public static List<HostSystem> getHostsEligibleForVolumeMapping(StorageImageContainer suc,
            ArrayList<Volume> volumes) {
        ArrayList<HostSystem> eligibleHosts = new ArrayList<>();
        if (suc != null) {
            Collection<HostSystem> hosts = suc.getHosts();
            Volume volume = volumes.get(0);
            for (final Iterator<HostSystem> iterator = hosts.iterator(); iterator.hasNext();) {
                final HostSystem host = iterator.next();
                int numVolsNotAlreadyMapped = getNumberOfVolumesNotAlreadyMappedToHost(volumes, host);
                if (numVolsNotAlreadyMapped == 0) {
                    continue;
                }

                if (volume.isIBMiVolume()) {
                    if (host.getAddressingMode() == Host.AddressingMode.os400_mask) {
                        eligibleHosts.add(host);
                    }
                } else { 
                    if (host.getAddressingMode() == Host.AddressingMode.scsi_map) {
                        if (numVolsNotAlreadyMapped + host.getNumberOfUsedLUNIds() <= 256) {
                            eligibleHosts.add(host);
                        }
                    } else if (host.getAddressingMode() == Host.AddressingMode.scsi_mask) {
                        eligibleHosts.add(host);
                    }
                }
            }
        }
        return eligibleHosts;
    }

    /**
     * Decides the map-to-host action. It is hidden when every pool is CKD. Then, in order, it is
     * disabled by a CKD volume, by no hosts existing, by no eligible host or cluster, and by IBM i
     * volumes mixed with others.
     */
    @AuthRPCMethod
    public static void checkMapVolumesToHostActionsEnablement(ArrayList<Volume> volumes,
            VolumeActionEnablementBean bean) {
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        Collection<ExtentPool> pools = suc.getExtentPools(true);

        // if there are CKD pools only, this menu item is hidden.
        boolean existFBPool = false;
        Iterator<ExtentPool> pIterator = pools.iterator();
        while(pIterator.hasNext()){
            ExtentPool pool = pIterator.next();
            if(!pool.isCKD()){
                existFBPool = true;
            }
        }
        if(!existFBPool) {
            bean.setMapVolumesToHostHidden(true);
            return;
        }

        for (Volume vol : volumes) {
            if (vol.isCKD()) {
                bean.setMapVolumesToHostDisabled(true);
                bean.setMapVolumesToHostDisabledReason(getBundleString("volume.tooltip.ckdStorageType"));
                return;
            }
        }
        
        if (suc.getNumberOfHosts() == 0) {
            bean.setMapVolumesToHostDisabled(true);
            bean.setMapVolumesToHostDisabledReason(getBundleString("host.tooltip.noHostsCreated"));
            return;
        }
        // Both eligibility lists are built with the same selection. The action stays available
        // when either list is non-empty.
        List<HostSystem> hostsEligibleForMapping = getHostsEligibleForVolumeMapping(suc, volumes);
        List<HostCluster> eligibleHostClusters = getEligibleHostClustersForVolumeMapping(suc, volumes);
        if (hostsEligibleForMapping.isEmpty() && eligibleHostClusters.isEmpty()) {
            bean.setMapVolumesToHostDisabled(true);
            bean.setMapVolumesToHostDisabledReason(getBundleString("host.tooltip.noHostsEligible"));
            return;
        }

        boolean isIBMiSelected = false;
        boolean isOtherSelected = false;

        for (Volume vol : volumes) {
            if (vol.isIBMiVolume()) {
                isIBMiSelected = true;
            } else {
                isOtherSelected = true;
            }
        }
        // The disabled reason reuses the expand bundle key for IBM i selections.
        if (isIBMiSelected && isOtherSelected) {
            bean.setMapVolumesToHostDisabled(true);
            bean.setMapVolumesToHostDisabledReason(getBundleString("volumes.expand.tooltip.IBMiVolumes"));
            return;
        }

        bean.setMapVolumesToHostDisabled(false);
    }

    /**
     * Decides the unmap action. It is hidden when every pool is CKD, disabled when any selected
     * volume is CKD, and disabled when no selected volume is mapped at all.
     */
    @AuthRPCMethod
    public static void checkUnmapVolumesFromHostActionsEnablement(ArrayList<Volume> volumes,
            VolumeActionEnablementBean bean) {
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        Collection<ExtentPool> pools = suc.getExtentPools(true);

        // if there are CKD pools only, this menu item are hidden.
        boolean existFBPool = false;
        Iterator<ExtentPool> pIterator = pools.iterator();
        while(pIterator.hasNext()){
            ExtentPool pool = pIterator.next();
            if(!pool.isCKD()){
                existFBPool = true;
            }
        }
        if(!existFBPool) {
            bean.setUnmapVolumesToHostHidden(true);
            return;
        }

        // if there are selected CKD volumes, this menu item are disabled.
        for (Volume vol : volumes) {
            if (vol.isCKD()) {
                bean.setUnmapVolumesToHostDisabled(true);
                bean.setUnmapVolumesToHostDisabledReason(getBundleString("volume.tooltip.ckdStorageType"));
                return;
            }
        }

        boolean anyVolumesAssignedToHost = false;

        // A volume counts as mapped if it is attached to any host system or any unassigned host
        // port, and one such volume is enough to enable the action.
        for (Volume vol : volumes) {
            if (vol.getAttachedHostSystems().size() > 0 || vol.getAttachedUnassignedHostPorts().size() > 0) {
                anyVolumesAssignedToHost = true;
                break;
            }
        }
        if (!anyVolumesAssignedToHost) {
            bean.setUnmapVolumesToHostDisabled(true);
            bean.setUnmapVolumesToHostDisabledReason(getBundleString("volume.tooltip.noVolumesAssignedToHost"));
            return;
        }

        bean.setUnmapVolumesToHostDisabled(false);
    }

    /**
     * Sets start, pause, resume and cancel states for both regular and safeguarded (backup)
     * migration. It returns false only when both menus end up fully disabled. isNoEnoughSpace and
     * isTargetPoolCurrent start true and can only be cleared by finding a suitable target pool, so
     * a selection with no candidate pool stays disabled.
     */
    @AuthRPCMethod
    public static boolean checkMigrateActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        boolean isHidden = true;
        boolean isTSEVolume = false;
        boolean isInSameNode = true;
        boolean isSameStorageType = true;
        boolean isSameExtentSize = true;
        boolean isNoEnoughSpace = true;
        boolean isTargetPoolCurrent = true;
        boolean isInBadState = false;
        boolean existSameStorageTypeAndNode = false;
        // check whether a migration can be started
        int idx = 0;
        int node0 = -1;
        int nodeN = -1;
        Constants.StorageType storageType0 = null;
        Constants.StorageType storageTypeN = null;
        Set<Integer> usedPoolIds = new HashSet<Integer>();

        // The first loop stops at the first TSE volume, at a state other than normal,
        // migrating_canceled or migrating_error, or at a node or storage type that differs from
        // the first volume. Each stop writes the same start reason for both menus. usedPoolIds
        // collects only the pools of volumes seen before the stop.
        for (Volume volume : volumes) {
            usedPoolIds.add(volume.getPoolNumber());

            if (volume.isTrackSpaceEfficient()) {
                isTSEVolume = true;
                bean.setMigrateStartDisabledReason(getBundleString("volume.tooltip.tseVolume"));
                bean.setSafeguardedMigrateStartDisabledReason(getBundleString("volume.tooltip.tseVolume"));
                break;
            }

            if (!volume.getState().equals(Volume.State.normal) && !volume.getState().equals(Volume.State.migrating_canceled)
                    && !volume.getState().equals(Volume.State.migrating_error)) {
                isInBadState = true;
                bean.setMigrateStartDisabledReason(getBundleString("volume.tooltip.notInNormalState"));
                bean.setSafeguardedMigrateStartDisabledReason(getBundleString("volume.tooltip.notInNormalState"));
                break;
            }

            nodeN = volume.getNode();
            storageTypeN = volume.getStorageType();

            if (idx == 0) {
                node0 = nodeN;
                storageType0 = storageTypeN;
            } else {
                if (node0 != nodeN) {
                    isInSameNode = false;
                    bean.setMigrateStartDisabledReason(getBundleString("volume.tooltip.poolsDifferentNodes"));
                    bean.setSafeguardedMigrateStartDisabledReason(getBundleString("volume.tooltip.poolsDifferentNodes"));
                    break;
                } else if (!storageType0.equals(storageTypeN)) {
                    isSameStorageType = false;
                    bean.setMigrateStartDisabledReason(getBundleString("volumes.expand.tooltip.mixedStorageType"));
                    bean.setSafeguardedMigrateStartDisabledReason(getBundleString("volumes.expand.tooltip.mixedStorageType"));
                    break;
                }
            }
            idx++;
        }
        // Target pools are searched only when the selection passed the first loop. extentSize
        // comes from the first pool in collection order that holds a selected volume, and stays 0
        // if none matches.
        if (!isTSEVolume && isInSameNode && isSameStorageType && !isInBadState) {
            StorageImage su = getDefaultStorageImage(null);
            StorageImageContainer suc = su.getStorageImageContainer();
            Collection<ExtentPool> pools = suc.getExtentPools();
            int extentSize = 0;
            for (ExtentPool pool : pools) {
                if(usedPoolIds.contains(pool.getExtentPoolNumber())){
                    if(extentSize==0){
                        extentSize = pool.getExtentSize();
                    }
                }
            }
            // Only pools on the first volume's storage type and node are candidates.
            // isNoEnoughSpace, once cleared, stays cleared, but isSameExtentSize and
            // isTargetPoolCurrent are overwritten for each pool. After the loop they describe
            // either the pool that triggered the break or the last candidate scanned.
            for (ExtentPool pool : pools) {
                if (!pool.getStorageType().equals(storageType0) || pool.getServerNumber() != node0) {
                    continue;
                }
                existSameStorageTypeAndNode = true;
                if(extentSize!=pool.getExtentSize()){
                    isSameExtentSize = false;
                }else{
                    isSameExtentSize = true;
                }
                if (VolumesLogic.canMigrateVolumesToPool(pool, volumes)) {
                    isNoEnoughSpace = false;
                }
                if (!VolumesLogic.isVolumeOnPool(pool, volumes)) {
                    isTargetPoolCurrent = false;
                } else {
                    // volumes in same pool can't do migrate, but can do migrate cancel
                    if (!VolumesLogic.isVolumeMigrationCancel(volumes)) {
                        isTargetPoolCurrent = true;
                    } else {
                        isTargetPoolCurrent = false;
                        isNoEnoughSpace = false;
                    }
                }
                // The first pool with room, not holding the volumes and with a matching extent
                // size, is a valid target, so the search stops there. Example: with the current
                // pool first and a roomy pool second, the second pool ends the loop with start
                // enabled.
                if (!isNoEnoughSpace && !isTargetPoolCurrent && isSameExtentSize) {
                    break;
                }

            }
            // Reason precedence when a target was not found: no candidate pool, then extent size
            // mismatch, then only the current pool (regular menu only), then insufficient
            // capacity.
            if (!existSameStorageTypeAndNode) {
                bean.setMigrateStartDisabledReason(getBundleString("volume.tooltip.noValidTargetPool"));
                bean.setSafeguardedMigrateStartDisabledReason(getBundleString("volume.tooltip.noValidTargetPool"));
            } else if(!isSameExtentSize){
                bean.setMigrateStartDisabledReason(getBundleString("volumes.migrate.tooltip.mixedExtentSize"));
                bean.setSafeguardedMigrateStartDisabledReason(getBundleString("volumes.migrate.tooltip.mixedExtentSize"));
            } else if (isTargetPoolCurrent) {
                bean.setMigrateStartDisabledReason(getBundleString("volume.tooltip.samePoolTarget"));
            } else if (isNoEnoughSpace) {
                bean.setMigrateStartDisabledReason(getBundleString("volume.tooltip.insufficientPoolCapacity"));
                bean.setSafeguardedMigrateStartDisabledReason(getBundleString("volume.tooltip.insufficientPoolCapacity"));
            }
        }

        // check the migration states of regular and backup volumes
        boolean hasVolumeInMigratingState = false;
        boolean hasVolumeInSafeguardedMigratingState = false;
        boolean hasVolumeInMigratingPausedState = false;
        boolean hasVolumeInSafeguardedMigratingPausedState = false;
        boolean hasVolumeInBadState = false;
        boolean hasBackup = false;

        // The second loop looks only at volumes whose state is neither normal nor
        // migrating_canceled. A backup state of migrating or migrating_paused marks both the
        // regular and safeguarded flags. Otherwise the regular state decides. Any other state,
        // such as migrating_error, marks the selection as bad and stops.
        for (Volume volume : volumes) {
            State state = volume.getState();
            State safeguardedState = volume.getBackupState();
            if (volume.getBackupType() == Volume.VolumeType.BackupType.backup) {
                hasBackup = true;
            }
            if (!state.equals(Volume.State.normal) && !state.equals(Volume.State.migrating_canceled)) {
                if (safeguardedState.equals(Volume.State.migrating)) {
                    hasVolumeInMigratingState = true;
                    hasVolumeInSafeguardedMigratingState = true;
                } else if (safeguardedState.equals(Volume.State.migrating_paused)) {
                    hasVolumeInMigratingPausedState = true;
                    hasVolumeInSafeguardedMigratingPausedState = true;
                } else if (state.equals(Volume.State.migrating)) {
                    hasVolumeInMigratingState = true;
                } else if (state.equals(Volume.State.migrating_paused)) {
                    hasVolumeInMigratingPausedState = true;
                } else {
                    hasVolumeInBadState = true;
                    break;
                }
            }
        }

        // Regular migration counts as running only when no backup migration is. Example: one
        // volume migrating with its backup state also migrating gives isRegularMigrating false and
        // isBackupMigrating true.
        boolean isRegularMigrating = (hasVolumeInMigratingState || hasVolumeInMigratingPausedState) && !hasVolumeInSafeguardedMigratingPausedState && !hasVolumeInSafeguardedMigratingState;
        boolean isBackupMigrating = hasVolumeInSafeguardedMigratingPausedState || hasVolumeInSafeguardedMigratingState;

        // A bad state gives pause, resume and cancel on both menus the same reason. Start keeps
        // whatever reason the earlier checks set.
        if (hasVolumeInBadState) {
            String msg = getBundleString("volume.tooltip.migrateDisabled.volumeInBadState");
            bean.setMigratePauseDisabledReason(msg);
            bean.setMigrateResumeDisabledReason(msg);
            bean.setMigrateCancelDisabledReason(msg);
            bean.setSafeguardedMigratePauseDisabledReason(msg);
            bean.setSafeguardedMigrateResumeDisabledReason(msg);
            bean.setSafeguardedMigrateCancelDisabledReason(msg);
        } else {
            // A running backup migration overwrites any earlier start reason for the regular menu,
            // because it is written last.
            if (isBackupMigrating) {
                bean.setMigrateStartDisabledReason(getBundleString("volume.tooltip.migrateStartDisabled.backupMigrationRunning"));
            }

            if (!hasVolumeInMigratingState) {
                bean.setMigratePauseDisabledReason(getBundleString("volume.tooltip.migrateDisabled.noVolumeInMigratingState"));
            }
            if (!hasVolumeInMigratingPausedState) {
                bean.setMigrateResumeDisabledReason(getBundleString("volume.tooltip.migrateDisabled.noVolumeInMigratingPausedState"));
            }
            if (!hasVolumeInMigratingState && !hasVolumeInMigratingPausedState) {
                bean.setMigrateCancelDisabledReason(getBundleString("volume.tooltip.migrateDisabled.noVolumeInMigratingOrMigratingPausedState"));
            }

            if (!hasVolumeInSafeguardedMigratingState) {
                bean.setSafeguardedMigratePauseDisabledReason(getBundleString("volume.tooltip.migrateDisabled.noBackupVolumeInMigratingState"));
            }
            if (!hasVolumeInSafeguardedMigratingPausedState) {
                bean.setSafeguardedMigrateResumeDisabledReason(getBundleString("volume.tooltip.migrateDisabled.noBackupVolumeInMigratingPausedState"));
            }

            if (!hasVolumeInSafeguardedMigratingState && !hasVolumeInSafeguardedMigratingPausedState) {
                bean.setSafeguardedMigrateCancelDisabledReason(getBundleString("volume.tooltip.migrateDisabled.noBackupVolumeInMigratingOrMigratingPausedState"));
            }

            if (isRegularMigrating) {
                bean.setSafeguardedMigrateStartDisabledReason(getBundleString("volume.tooltip.migrateStartDisabled.regularMigrationRunning"));
            }
        }

        // Regular start also stays disabled when the only candidate left is the volumes' current
        // pool.
        bean.setMigrateStartDisabled(isBackupMigrating || isTSEVolume
                || !isInSameNode
                || !isSameStorageType
                || !isSameExtentSize
                || !existSameStorageTypeAndNode
                || isNoEnoughSpace
                || isTargetPoolCurrent
                || isInBadState);
        // Safeguarded start ignores isTargetPoolCurrent but adds three conditions: no backup
        // volume in the selection, a regular migration running, or a bad state found by the second
        // loop.
        bean.setSafeguardedMigrateStartDisabled(hasVolumeInBadState || isRegularMigrating || !hasBackup
                || isTSEVolume
                || !isInSameNode
                || !isSameStorageType
                || !isSameExtentSize
                || !existSameStorageTypeAndNode
                || isNoEnoughSpace
                || isInBadState);
        bean.setMigratePauseDisabled(hasVolumeInBadState || !hasVolumeInMigratingState);
        bean.setSafeguardedMigratePauseDisabled(hasVolumeInBadState || !hasVolumeInSafeguardedMigratingState);
        bean.setMigrateResumeDisabled(hasVolumeInBadState || !hasVolumeInMigratingPausedState);
        bean.setSafeguardedMigrateResumeDisabled(hasVolumeInBadState || !hasVolumeInSafeguardedMigratingPausedState);
        bean.setMigrateCancelDisabled(hasVolumeInBadState || (!hasVolumeInMigratingState && !hasVolumeInMigratingPausedState));
        bean.setSafeguardedMigrateCancelDisabled(hasVolumeInBadState || (!hasVolumeInSafeguardedMigratingState && !hasVolumeInSafeguardedMigratingPausedState));

        // The regular migrate menu is disabled only when all four of its actions are disabled.
        boolean migrateDisabled = bean.isMigrateStartDisabled()
                && bean.isMigratePauseDisabled()
                && bean.isMigrateResumeDisabled()
                && bean.isMigrateCancelDisabled();
        if (migrateDisabled) {
            bean.setMigrateDisabledReason(getBundleString("volume.tooltip.migrateDisabled.noActionAvailable"));
        }
        bean.setMigrateDisabled(migrateDisabled);

        // && binds tighter than ||, so this reads as no backup in the selection, or all four
        // safeguarded actions disabled. A selection without backups disables the safeguarded menu
        // even if other flags would allow it.
        boolean safeguardedMigrateDisabled = !hasBackup || bean.isSafeguardedMigrateStartDisabled()
                && bean.isSafeguardedMigratePauseDisabled()
                && bean.isSafeguardedMigrateResumeDisabled()
                && bean.isSafeguardedMigrateCancelDisabled();
        if (safeguardedMigrateDisabled) {
            bean.setSafeguardedMigrateDisabledReason(getBundleString("volume.tooltip.migrateDisabled.noActionAvailable"));
        }
        bean.setSafeguardedMigrateDisabled(safeguardedMigrateDisabled);

        // Hide the migrate menu only if migrate and safeguarded migrate menus are all disabled.
        isHidden = migrateDisabled && safeguardedMigrateDisabled;
        return !isHidden;
    }

    /**
     * Always returns true and leaves the bean untouched, so the assign-to-tier entry in the action
     * map is read from the bean's initial values.
     */
    @AuthRPCMethod
    public static boolean checkAssignToTierActionEnablement(List<Volume> volumes, VolumeActionEnablementBean bean) {
        boolean isHidden = false;
        return !isHidden;
    }

    /**
     * Resolves the ids to cached volumes and delegates to the list overload. Ids not found add
     * whatever getVolume returns for them.
     */
    @AuthRPCMethod
    public static List<BeaconTierOption> getAvailableAssignedTiers(String[] volumeIds) {
        List<Volume> volumes = new ArrayList<Volume>();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer unitContainer = su.getStorageImageContainer();
        if (su != null) {
            int[] volIds = getVolumeIDs(volumeIds);
            for (int volumeId : volIds) {
                volumes.add(unitContainer.getVolume(volumeId));
            }
        }
        return getAvailableAssignedTiers(volumes);
    }

    /**
     * Returns the tier options valid for every pool holding a selected volume. It asks the ESSNI
     * extent pool adapter for each pool's valid tier numbers, intersects the option sets across
     * pools, then adds or removes the derived nlexclude and hddexclude options depending on which
     * tiers survived.
     */
    @AuthRPCMethod
    public static List<BeaconTierOption> getAvailableAssignedTiers(List<Volume> volumes) {
        List<BeaconTierOption> result = new ArrayList<BeaconTierOption>();
        Set<BeaconTierOption> tiers = null;
        // A set so that several volumes in one pool query that pool once. Example: three volumes
        // in pools 3, 3 and 4 give two pool ids.
        Set<NIExtentPoolID> NIPoolIDs = new HashSet();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer unitContainer = su.getStorageImageContainer();

        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        ESSNIAdapter_ExtentPool extentPoolAdapter = BaseLogic.getAdapter(unitContainer).getExtentPool();

        for (Volume volume : volumes) {
            NIExtentPoolID NIPoolID = new NIExtentPoolID(essID, volume.getPoolNumber());
            NIPoolIDs.add(NIPoolID);
        }

        // The adapter takes an array, so the set is copied in iteration order.
        NIExtentPoolID[] extPools = new NIExtentPoolID[NIPoolIDs.size()];
        int index = 0;
        for (NIExtentPoolID NIPoolID : NIPoolIDs) {
            extPools[index] = NIPoolID;
            index++;
        }
        // Map values are lists of numeric tier codes for each queried pool, converted with
        // BeaconTierOption.getBeaconTierOption.
        Map<Integer, List<Integer>> validTiersMap = extentPoolAdapter.queryValidTiers(unitContainer, extPools);

        for (List<Integer> queriedTiers : validTiersMap.values()) {
            List<Integer> vTiersInt = new ArrayList<Integer>(queriedTiers);

            Set<BeaconTierOption> vTiers = new HashSet<BeaconTierOption>();
            for (int ti : vTiersInt) {
                vTiers.add(BeaconTierOption.getBeaconTierOption(ti));
            }

            // The first pool's set becomes the accumulator and each later set narrows it with
            // retainAll. Example: {SSD, ENT, NL} and {ENT, NL} leave {ENT, NL}.
            if (tiers == null) {
                tiers = vTiers;
            } else {
                tiers.retainAll(vTiers);
            }
        }
        // tiers stays null only when the adapter returned no entries, for example when no volumes
        // were passed. The method then logs an internal error and returns an empty list.
        if (tiers == null) {
            log.logError(null, "getAvailableAssignedTiers", new InternalException("getAvailableAssignedTiers failed since tiers are null"));
            return result;
        }

        // nlexclude is offered only when NL remains together with at least one of SSD, SSD_HC,
        // SSD_HC2 or ENT. Otherwise any copy from the adapter is removed. Continuing the example,
        // {ENT, NL} gains nlexclude.
        if (tiers.contains(BeaconTierOption.NL) && (tiers.contains(BeaconTierOption.SSD) ||
                tiers.contains(BeaconTierOption.SSD_HC) || tiers.contains(BeaconTierOption.SSD_HC2) || tiers.contains(BeaconTierOption.ENT))) {
            tiers.add(BeaconTierOption.nlexclude);
        } else {
            tiers.remove(BeaconTierOption.nlexclude);
        }

        // hddexclude needs NL or ENT together with at least one SSD option. The example {ENT, NL}
        // has no SSD option, so hddexclude is removed.
        if ((tiers.contains(BeaconTierOption.NL) || tiers.contains(BeaconTierOption.ENT)) && (tiers.contains(BeaconTierOption.SSD) || tiers.contains(BeaconTierOption.SSD_HC) || tiers.contains(BeaconTierOption.SSD_HC2))) {
            tiers.add(BeaconTierOption.hddexclude);
        } else {
            tiers.remove(BeaconTierOption.hddexclude);
        }

        // The list follows HashSet iteration order, so option order is not fixed.
        result.addAll(tiers);

        return result;
    }

    /**
     * Sets resume visibility and state from the migration states. It becomes visible when a volume
     * in migrating_paused, migrating_canceled or migrating_error is met. It is disabled at the
     * first volume in any other state, and the loop stops there. Example: [paused, normal] is
     * visible but disabled, while [normal, paused] stays hidden because the loop ends at the first
     * volume.
     */
    @AuthRPCMethod
    public static boolean checkResumeActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        boolean isHidden = true;
        boolean isInBadState = false;

        for (Volume volume : volumes) {
            if (Volume.State.migrating_paused.equals(volume.getState()) ||
                    Volume.State.migrating_canceled.equals(volume.getState()) ||
                    Volume.State.migrating_error.equals(volume.getState())) {
                isHidden = false;
            }
            if (!Volume.State.migrating_paused.equals(volume.getState()) &&
                    !Volume.State.migrating_canceled.equals(volume.getState()) &&
                    !Volume.State.migrating_error.equals(volume.getState())) {
                isInBadState = true;
                bean.setResumeDisabledReason(getBundleString("volume.tooltip.notInMigratingState"));
                break;
            }
        }
        bean.setResumeDisabled(isInBadState);
        bean.setResumeHidden(isHidden);
        return !isHidden;
    }

    /**
     * Rename is disabled with a reason as soon as one volume is not in normal state. Otherwise the
     * flag is cleared.
     */
    @AuthRPCMethod
    public static void checkRenameActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        boolean isInBadState = false;

        for (Volume volume : volumes) {
            if (!volume.getState().equals(Volume.State.normal)) {
                isInBadState = true;
                bean.setRenameDisabledReason(getBundleString("volume.tooltip.notInNormalState"));
                break;
			}
        }
        bean.setRenameDisabled(isInBadState);
    }

    /**
     * Hides LUN mappings when no FB pool exists and disables it in that case without a reason.
     * With an FB pool it is disabled for a multi-volume selection, for a volume with no attached
     * host system or unassigned port, or for a CKD volume. Only the unmapped check is reached for
     * an unmapped CKD volume, because the loop breaks after it.
     */
    @AuthRPCMethod
    public static void checkVolumeLunMappingsActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        
        boolean isFBPoolCreated = false;
        boolean isDisabled = false;

        Collection<ExtentPool> extPools = imageContainer.getExtentPools();
        for (ExtentPool pool : extPools) {
            if (Constants.StorageType.fb.equals(pool.getStorageType())) {
                isFBPoolCreated = true;
                break;
            }
        }

        if (isFBPoolCreated) {
            if (volumes.size() > 1) { //multiple selection of volumes
                isDisabled = true;
                bean.setVolumeLunMappingsDisabledReason(getBundleString("volume.tooltip.multipleVolumesSelected"));
            }
            else {
                for (Volume vol : volumes) {
                    if (vol.getAttachedHostSystems().size() == 0 && vol.getAttachedUnassignedHostPorts().size() == 0) {
                        isDisabled = true;
                        bean.setVolumeLunMappingsDisabledReason(getBundleString("volume.tooltip.noHost"));
                        break;
                    }
                    if (Constants.StorageType.ckd.equals(vol.getStorageType())) {
						isDisabled = true;
						bean.setVolumeLunMappingsDisabledReason(getBundleString("volume.tooltip.ckdStorageType"));
						break;
                    }
                }
            }
        }
        else {
            isDisabled = true;
        }

        bean.setVolumeLunMappingsHidden(!isFBPoolCreated);
        bean.setVolumeLunMappingsDisabled(isDisabled);
    }

    /**
     * LSS counterpart of checkVolumeActionEnablement. Unlike the volume version, ids not found in
     * the cache are silently skipped. The map uses null for hidden, TRUE for enabled and a reason
     * string otherwise, and storageType carries the first LSS's device type.
     */
    @AuthRPCMethod
    public static Map<String, Object> checkLSSActionEnablement(String[] ids) {
        log.logEntry(CLASSNAME, "checkLSSActionEnablement");

        LSSActionEnablementBean bean = new LSSActionEnablementBean();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        ArrayList<LSS> lssList = new ArrayList<>();
        for (String lssId : ids) {
            LSS lss = imageContainer.getLSS(lssId);
            if (null != lss) {
                lssList.add(lss);
            }
        }

        checkCreateVolumesForLSSsActionEnablement(lssList, bean);
        checkModifyAliaesForLSSsActionEnablement(lssList, bean);
        checkDeleteLSSActionEnablement(lssList, bean);
        checkStorageTypeLSSActionEnablement(lssList, bean);
        HashMap<String, Object> result = new HashMap();

        result.put("createVolumesAction", bean.isCreateVolumesHidden() ? null : !bean.isCreateVolumesDisabled() ? Boolean.TRUE : bean.getCreateVolumesDisabledReason());
        result.put("modifyAliasesForLSSsAction", bean.isModifyAliasesHidden() ? null : !bean.isModifyAliasesDisabled() ? Boolean.TRUE : bean.getModifyAliasesDisabledReason());
        result.put("deleteLSSAction", !bean.isDeleteDisabled() ? Boolean.TRUE : bean.getDeleteDisabledReason());
        result.put("storageType", bean.getStorageType());
        log.logExit(CLASSNAME, "checkLSSActionEnablement");

        return result;
    }

    /**
     * Decides whether volumes can be created in the selected LSSs. Every LSS must be a CKD LCU
     * with free addresses, the LSS numbers must form one contiguous run, and some CKD pool must
     * accept new volumes according to VolumesLogic.canCreateVolumesInPool.
     */
    @AuthRPCMethod
    public static void checkCreateVolumesForLSSsActionEnablement(ArrayList<LSS> LSSs, LSSActionEnablementBean bean) {
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        int lssCount = LSSs.size();
        int lssNumber = -1;
        int startLssNumber = -1;
        int endLssNumber = -1;

        for (LSS lss : LSSs) {

            // disabled if there is a non-CKD LSS
            if (!lss.isLCU()) {
                bean.setCreateVolumesDisabled(true);
                bean.setCreateVolumesDisabledReason(getBundleString("volumes.createVolumes.tooltip.selectedLssIsNotCKD"));
                return;
            }

            // if there is a CKD LSS that has no available addresses left.
            if (lss.getNumberofAvailableVolumes() == 0) {
                bean.setCreateVolumesDisabled(true);
                bean.setCreateVolumesDisabledReason(getBundleString("volumes.createVolumes.tooltip.selectedLssHasNoAddressesRemaining"));
                return;
            }

            // track the lowest and highest LSS numbers to check that the selection is contiguous
            lssNumber = lss.getLSSNumber();
            if (startLssNumber == -1 || startLssNumber > lssNumber) {
            	startLssNumber = lssNumber;
            }
            if (endLssNumber == -1 ||  endLssNumber < lssNumber) {
            	endLssNumber = lssNumber;
            }
        }
        
        // Example: LSSs 10, 11, 12 give 10 + 3 - 1 = 12 and pass, while 10 and 12 give 11, not 12,
        // and fail. A repeated LSS inflates the count and fails, and an empty list gives -1 + 0 -
        // 1 = -2 against -1 and also fails.
        if (startLssNumber + lssCount -1 != endLssNumber) {
        	bean.setCreateVolumesDisabled(true);
		    bean.setCreateVolumesDisabledReason(getBundleString("volumes.createVolumes.tooltip.selectedLssNotContigous"));
		    return;
        }

        // if there are no CKD candidate pools to choose
        boolean ckdPoolAvailable = false;
        Collection<ExtentPool> pools = imageContainer.getExtentPools(true);
        for (ExtentPool pool : pools) {
            if (pool.getStorageType() == Constants.StorageType.ckd
                    && VolumesLogic.canCreateVolumesInPool(pool)) {
                ckdPoolAvailable = true;
                break;
            }
        }
        if (!ckdPoolAvailable) {
            bean.setCreateVolumesDisabled(true);
            bean.setCreateVolumesDisabledReason(getBundleString("volumes.createVolumes.tooltip.noCkdPoolHasAvailableCapacity"));
            return;
        }

        bean.setCreateVolumesDisabled(false);

    }

    /**
     * Hides manage aliases for LSSs when no CKD pool exists. It disables the action when any
     * selected LSS is not an LCU, and enables it otherwise.
     */
    @AuthRPCMethod
    public static void checkModifyAliaesForLSSsActionEnablement(ArrayList<LSS> LSSs, LSSActionEnablementBean bean) {

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        int ckdPoolCount = 0;
        Collection<ExtentPool> pools = imageContainer.getExtentPools(true);
        for (Iterator<ExtentPool> poolIter = pools.iterator(); poolIter.hasNext();) {
            ExtentPool pool = poolIter.next();
            if (pool.getStorageType() == Constants.StorageType.ckd) {
                ckdPoolCount++;
            }
        }

        if (ckdPoolCount == 0) {
            bean.setModifyAliasesHidden(true);
            return;
        }

        for (LSS lss : LSSs) {
            if (!lss.isLCU()) {
                bean.setModifyAliasesDisabled(true);
                bean.setModifyAliasesDisabledReason(getBundleString("volumes.modifyAliasesForLSSs.tooltip.fbStorageType"));
                return;
            }
        }

        bean.setModifyAliasesDisabled(false);
    }

    /**
     * Disables LSS deletion when the volume delete check disables delete for any LSS's volumes,
     * choosing a single or multiple LSS reason by selection size. LSSs without volumes are
     * skipped, and the first failing LSS ends the loop. The cast requires getVolumes to return an
     * ArrayList, otherwise ClassCastException is thrown.
     */
    @AuthRPCMethod
    public static void checkDeleteLSSActionEnablement(ArrayList<LSS> LSSs, LSSActionEnablementBean bean) {

        for (LSS lss : LSSs) {
            ArrayList<Volume> volumes = (ArrayList<Volume>) lss.getVolumes();
            VolumeActionEnablementBean volBean = new VolumeActionEnablementBean();
            if (volumes.size() <= 0) {
                continue;
            }
            checkDeleteActionEnablement(volumes, volBean);
            if (volBean.isDeleteDisabled()) {
                bean.setDeleteDisabled(true);
                if (LSSs.size() == 1) {
                    bean.setDeleteDisabledReason(getBundleString("lss.tooltip.delete.disablement.singleLSS"));
                } else {
                    bean.setDeleteDisabledReason(getBundleString("lss.tooltip.delete.disablement.multipleLSSs"));
                }
                break;
            }
        }
    }

    /**
     * Records the device type of the first LSS only. An empty selection leaves the bean's storage
     * type as it was.
     */
    @AuthRPCMethod
    public static void checkStorageTypeLSSActionEnablement(ArrayList<LSS> LSSs, LSSActionEnablementBean bean) {
        for (Iterator<LSS> iterator = LSSs.iterator(); iterator.hasNext();) {
            LSS lss = iterator.next();
            bean.setStorageType((lss.getDeviceType()));
            break;
        }
    }

    /**
     * Disables view aliases as soon as a non-CKD volume appears, reusing the LSS FB reason text.
     * Otherwise it clears the flag.
     */
    @AuthRPCMethod
    public static void checkViewAliasesForVolumesActionEnablement(ArrayList<Volume> volumes, VolumeActionEnablementBean bean) {
        for (Volume vol : volumes) {
            if (!vol.isCKD()) {
                bean.setViewAliasesForVolumesActionDisabled(true);
                bean.setViewAliasesForVolumesActionDisabledReason(getBundleString("volumes.modifyAliasesForLSSs.tooltip.fbStorageType"));
                return;
            }
        }
        bean.setViewAliasesForVolumesActionDisabled(false);
    }

    /**
     * All tooltips and reasons here go through this lookup in the Volumes bundle, so bundle keys
     * are the contract with the message files.
     */
    @AuthRPCMethod
    public static String getBundleString(String key) {
        return GemBundles.getStringWithDefault(GemBundles.Volumes, key);
    }

    /**
     * Queues the IBM i volume type change for the parsed volume ids.
     */
    @AuthRPCMethod
    public static BaseTask modifyIBMiVolumeType(String[] volumeIdList, int newType, long requestedCapacity) {
        log.logEntry(CLASSNAME, "modifyIBMiVolumeType");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volumeIds = getVolumeIDs(volumeIdList);
        ModifyIBMiVolumeTypeTask task = new ModifyIBMiVolumeTypeTask(suc, volumeIds, newType, requestedCapacity);
        addTask(task);
        log.logExit(CLASSNAME, "modifyIBMiVolumeType");
        return task;
    }

    /**
     * Expands every listed volume to one requested capacity. The joined ids and arguments are
     * logged on entry.
     */
    @AuthRPCMethod
    public static BaseTask expandVolumes(String[] volumeIdList, long requestedCapacity, boolean isSafeguarded) {
        String ids = String.join(",", volumeIdList);
        log.logEntry(CLASSNAME, "expandVolumes", "ids:'" + ids + "',requestedCapacity:'" + requestedCapacity + "',isSafeguarded:'" + isSafeguarded + "'");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volumeIds = getVolumeIDs(volumeIdList);
        ExpandVolumesTask task = new ExpandVolumesTask(suc, volumeIds, requestedCapacity, isSafeguarded);
        addTask(task);
        log.logExit(CLASSNAME, "expandVolumes");
        return task;
    }

    /**
     * Overload taking one requested capacity per volume. The arrays are passed as they are, so the
     * caller keeps capacities in the same order as the ids.
     */
    @AuthRPCMethod
    public static BaseTask expandVolumes(String[] volumeIdList, long[] requestedCapacityList, boolean isSafeguarded) {
        String ids = String.join(",", volumeIdList);
        String capacities = Arrays.toString(requestedCapacityList);
        log.logEntry(CLASSNAME, "expandVolumes", "ids:'" + ids + "',requestedCapacities:'" + capacities + "',isSafeguarded:'" + isSafeguarded + "'");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volumeIds = getVolumeIDs(volumeIdList);
        ExpandVolumesTask task = new ExpandVolumesTask(suc, volumeIds, requestedCapacityList, isSafeguarded);
        addTask(task);
        log.logExit(CLASSNAME, "expandVolumes");
        return task;
    }

    /**
     * Queues reinitialization of the parsed volume ids, passing the force option through.
     */
    @AuthRPCMethod
    public static BaseTask reinitializeVolumes(String[] volumeIdList, boolean forceOptionEnabled) {
        log.logEntry(CLASSNAME, "reinitializeVolumes");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volumeIds = getVolumeIDs(volumeIdList);
        ReinitializeVolumesTask task = new ReinitializeVolumesTask(suc, volumeIds, forceOptionEnabled);
        addTask(task);
        log.logExit(CLASSNAME, "reinitializeVolumes");
        return task;
    }

    /**
     * Gathers everything the create-volume dialog needs. It returns license enablement per
     * feature, pool beans, existing LSS beans and many LSS availability lists as ranges, keyed by
     * fixed names. Each list is derived from two arrays recording the device type of each address
     * group and each existing LSS, plus a usage map counting volumes per LSS. With no default
     * storage image the map is returned empty.
     */
    @SuppressWarnings("unchecked")
    @AuthRPCMethod
    public static Map<String, Object> getCreateVolumeData() {
        log.logEntry(CLASSNAME, "getCreateVolumeData");
        Map<String, Object> output = new HashMap<String, Object>();

        List<PoolBean> poolInfo = new ArrayList<PoolBean>();

        StorageImage su = getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();

            // Each feature maps to "fb" and "ckd" booleans from getFeatureEnablement.
            Map<String, Map<String, Boolean>> LICInfo = new HashMap<String, Map<String, Boolean>>();
            LICInfo.put("fc", getFeatureEnablement(suc, LicensedFeature.FLASHCOPY_CAPACITY));
            LICInfo.put("fcse", getFeatureEnablement(suc, LicensedFeature.SE_FLC_CAPACITY));
            LICInfo.put("tp", getFeatureEnablement(suc, LicensedFeature.THIN_PROVISIONING_CAPACITY));
            LICInfo.put("zs", getFeatureEnablement(suc, LicensedFeature.ZSYNERGY_FUNCTION_GROUP));
            output.put("LICInfo", LICInfo);

            Collection<ExtentPool> pools = suc.getExtentPools(true);
            for (Iterator<ExtentPool> poolIter = pools.iterator(); poolIter.hasNext();) {
                ExtentPool pool = poolIter.next();
                poolInfo.add(new PoolBean(pool));
            }
            output.put("poolInfo", poolInfo);
            // Built once from the container and reused by every fullness test below, so all lists
            // reflect the same snapshot of volume usage.
            VolumeUsageMap volumeUsageMap = new VolumeUsageMap(suc);

            // Address groups hold 16 LSSs each, so LSS n falls in group n / 16. Example: LSS 35 is
            // in group 2. A null entry means no LSS of that group or number exists. LSS numbers
            // above 254 or group numbers above 15 would overflow these arrays.
            StorageType addressGroupsStorageType[] = new StorageType[16];
            StorageType lssStorageType[] = new StorageType[255];

            List<ExistingLSSBean> existingLSSs = new ArrayList<ExistingLSSBean>();
            Collection<LSS> lsss = suc.getLSSs();
            for (Iterator<LSS> iterator = lsss.iterator(); iterator.hasNext();) {
                LSS lss = iterator.next();
                ExistingLSSBean lssBean = new ExistingLSSBean(lss);
                lssBean.setUsedAddressRanges(Range.convertBitSetToRange(volumeUsageMap.getLSSBitSet(lss
                        .getLSSNumber()), true, 0, 255));
                existingLSSs.add(lssBean);
                // A group takes the device type of the last LSS seen in it.
                addressGroupsStorageType[lss.getAddressGroupNumber()] = lss.getDeviceType();
                lssStorageType[lss.getLSSNumber()] = lss.getDeviceType();

            }
            output.put("existingLSSs", existingLSSs);

            BitSet bs;
            List<Range> availableFBLSSs;

            // handle all available FB LSSs
            bs = new BitSet(255);

            // Loops run over LSS numbers 0 to 254. An LSS with 256 volumes counts as full
            // throughout.
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // FB LSSs are available unless their group already holds CKD or the LSS is full.
                // Example: LSS 33 in a group with a CKD LCU is excluded even if LSS 33 itself does
                // not exist.
                if (((addressGroupsStorageType[lssNumber / 16] == StorageType.ckd))
                        || (volumeUsageMap.volumeNumInLSS(lssNumber) == 256)) {
                    bs.clear(lssNumber);
                } else {
                    bs.set(lssNumber);
                }
            }
            availableFBLSSs = Range.convertBitSetToRange(bs, true, 0, 255);
            output.put("availableFBLSSs", availableFBLSSs);

            // handle all available CKD LSSs that can used for volume creation
            BitSet bs1;
            List<Range> availableCKDLSSs;
            bs1 = new BitSet(255);

            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // exclude LSSs that are not CKD LCUs in a CKD address group, or that are full
                if (addressGroupsStorageType[lssNumber / 16] != StorageType.ckd ||
                        lssStorageType[lssNumber] != StorageType.ckd || (volumeUsageMap.volumeNumInLSS(lssNumber) == 256)) {
                    bs1.clear(lssNumber);
                } else {
                    bs1.set(lssNumber);
                }
            }
            availableCKDLSSs = Range.convertBitSetToRange(bs1, true, 0, 255);
            output.put("availableCKDLSSs", availableCKDLSSs);

            // handle all available CKD LSSs that will used for LCU creation
            BitSet bs2;
            List<Range> availableCKDLSSsNoLCU;
            bs2 = new BitSet(255);

            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // exclude LSSs in FB address groups, existing CKD LCUs and full LSSs
                if (addressGroupsStorageType[lssNumber / 16] == StorageType.fb ||
                    lssStorageType[lssNumber] == StorageType.ckd || (volumeUsageMap.volumeNumInLSS(lssNumber) == 256)) {
                    bs2.clear(lssNumber);
                } else {
                    bs2.set(lssNumber);
                }
            }
            availableCKDLSSsNoLCU = Range.convertBitSetToRange(bs2, true, 0, 255);
            output.put("availableCKDLSSsNoLCU", availableCKDLSSsNoLCU);

            // combine both lists of available CKD LSSs
            List<Range> availableCKDLSSs1 = (List<Range>)output.get("availableCKDLSSs");
            List<Range> availableCKDLSSsNoLCU1 = (List<Range>)output.get("availableCKDLSSsNoLCU");
            List<Range> availableCKDLSSsRaw = new ArrayList<Range>();
            availableCKDLSSsRaw.addAll(availableCKDLSSs1);
            availableCKDLSSsRaw.addAll(availableCKDLSSsNoLCU1);
            Collections.sort(availableCKDLSSsRaw, Range.comparator);
            output.put("availableCKDLSSsRaw", availableCKDLSSsRaw);

            BitSet bs3;
            List<Range> unavailableFBLSSsBecauseOfAllocatedCKD;
            bs3 = new BitSet(255);
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // Marks every LSS in a group that already holds CKD, since FB cannot be placed
                // there.
                if (addressGroupsStorageType[lssNumber / 16] == StorageType.ckd) {
                    bs3.set(lssNumber);
                } else {
                    bs3.clear(lssNumber);
                }
            }
            unavailableFBLSSsBecauseOfAllocatedCKD = Range
                    .convertBitSetToRange(bs3, true, 0, 255);
            output.put("unavailableFBLSSsBecauseOfAllocatedCKD", unavailableFBLSSsBecauseOfAllocatedCKD);

            BitSet bs4;
            List<Range> unavailableCKDLSSsBecauseOfAllocatedFB;
            bs4 = new BitSet(255);
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // Mirror case: every LSS in an FB group is unavailable for CKD.
                if (addressGroupsStorageType[lssNumber / 16] == StorageType.fb) {
                    bs4.set(lssNumber);
                } else {
                    bs4.clear(lssNumber);
                }
            }
            unavailableCKDLSSsBecauseOfAllocatedFB = Range.convertBitSetToRange(bs4, true, 0, 255);
            output.put("unavailableCKDLSSsBecauseOfAllocatedFB", unavailableCKDLSSsBecauseOfAllocatedFB);

            // handle all unavailable FB LSSs because of fullness
            BitSet bs5;
            List<Range> unavailableFBLSSsBecauseOfFull;
            bs5 = new BitSet(255);
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // Existing FB LSSs that already hold 256 volumes.
                if (((lssStorageType[lssNumber] == StorageType.fb))
                        && (volumeUsageMap.volumeNumInLSS(lssNumber) == 256)) {
                    bs5.set(lssNumber);
                } else {
                    bs5.clear(lssNumber);
                }
            }
            unavailableFBLSSsBecauseOfFull = Range
                    .convertBitSetToRange(bs5, true, 0, 255);
            output.put("unavailableFBLSSsBecauseOfFull", unavailableFBLSSsBecauseOfFull);

            // handle all unavailable CKD LSSs because of fullness
            BitSet bs6;
            List<Range> unavailableCKDLSSsBecauseOfFull;
            bs6 = new BitSet(255);
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // Existing CKD LSSs that already hold 256 volumes.
                if (lssStorageType[lssNumber] == StorageType.ckd
                        && volumeUsageMap.volumeNumInLSS(lssNumber) == 256) {
                    bs6.set(lssNumber);
                } else {
                    bs6.clear(lssNumber);
                }
            }
            unavailableCKDLSSsBecauseOfFull = Range
                    .convertBitSetToRange(bs6, true, 0, 255);
            output.put("unavailableCKDLSSsBecauseOfFull", unavailableCKDLSSsBecauseOfFull);

            BitSet bsOfNoLCU;
            List<Range> unavailableCKDLSSsBecauseOfNoLCURaw;
            bsOfNoLCU = new BitSet(255);
            // Every bit is cleared, so this list is converted from an empty bit set in the same
            // way as the others.
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                bsOfNoLCU.clear(lssNumber);
            }
            unavailableCKDLSSsBecauseOfNoLCURaw = Range
                    .convertBitSetToRange(bsOfNoLCU, true, 0, 255);
            output.put("unavailableCKDLSSsBecauseOfNoLCURaw", unavailableCKDLSSsBecauseOfNoLCURaw);

            BitSet bsOfNoLCU1;
            List<Range> unavailableCKDLSSsBecauseOfNoLCU;
            bsOfNoLCU1 = new BitSet(255);
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // Marked when the group is still unassigned, or when the group is CKD but this LSS
                // has no LCU yet.
                if ((addressGroupsStorageType[lssNumber / 16] == null ||
                        (addressGroupsStorageType[lssNumber / 16] == StorageType.ckd && lssStorageType[lssNumber] == null))) {
                    bsOfNoLCU1.set(lssNumber);
                } else {
                    bsOfNoLCU1.clear(lssNumber);
                }
            }
            unavailableCKDLSSsBecauseOfNoLCU = Range
                    .convertBitSetToRange(bsOfNoLCU1, true, 0, 255);
            output.put("unavailableCKDLSSsBecauseOfNoLCU", unavailableCKDLSSsBecauseOfNoLCU);

            // For each LSS number, the volume numbers still free for CKD. A nonexistent LSS offers
            // the full range 0 to 255, and a CKD LSS offers the numbers not taken by its volumes.
            // An FB LSS, or a CKD number the container cannot return, gets an empty list. Example:
            // a CKD LSS holding volumes 0 and 1 sets bits 2 to 255.
            Map<Integer, List<Range>> availableCKDAddressesByLSS = new HashMap<Integer, List<Range>>();
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                List<Range> ranges = new ArrayList<Range>();
                Range range = null;
                if (lssStorageType[lssNumber] == null) {
                    range = new Range(0, 255);
                    ranges.add(range);
                } else if (lssStorageType[lssNumber] == StorageType.ckd) {
                    LSS lss = suc.getLSS(lssNumber);
                    if (lss != null) {
                        Collection<Volume> volumes = lss.getVolumes();
                        Set<Integer> volNumbers = new HashSet<Integer>();
                        for (Iterator<Volume> iterator = volumes.iterator(); iterator.hasNext();) {
                            Volume vol = iterator.next();
                            int volNumber = vol.getVolumeNumber();
                            volNumbers.add(volNumber);
                        }
                        BitSet bs7 = new BitSet(256);
                        for (int addr = 0; addr < 256; addr++) {
                            if (volNumbers.contains(addr)) {
                                bs7.clear(addr);
                            } else {
                                bs7.set(addr);
                            }
                        }
                        ranges = Range.convertBitSetToRange(bs7, true);
                    }
                }
                availableCKDAddressesByLSS.put(lssNumber, ranges);
            }
            output.put("availableCKDAddressesByLSS", availableCKDAddressesByLSS);

            // FB twin of the map above. A nonexistent LSS offers 0 to 255, an FB LSS offers its
            // unused numbers, and a CKD LSS gets an empty list.
            Map<Integer, List<Range>> availableFBAddressesByLSS = new HashMap<Integer, List<Range>>();
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                List<Range> ranges = new ArrayList<Range>();
                Range range = null;
                if (lssStorageType[lssNumber] == null) {
                    range = new Range(0, 255);
                    ranges.add(range);
                } else if (lssStorageType[lssNumber] == StorageType.fb) {
                    LSS lss = suc.getLSS(lssNumber);
                    if (lss != null) {
                        Collection<Volume> volumes = lss.getVolumes();
                        Set<Integer> volNumbers = new HashSet<Integer>();
                        for (Iterator<Volume> iterator = volumes.iterator(); iterator.hasNext();) {
                            Volume vol = iterator.next();
                            int volNumber = vol.getVolumeNumber();
                            volNumbers.add(volNumber);
                        }
                        BitSet bs7 = new BitSet(256);
                        for (int addr = 0; addr < 256; addr++) {
                            if (volNumbers.contains(addr)) {
                                bs7.clear(addr);
                            } else {
                                bs7.set(addr);
                            }
                        }
                        ranges = Range.convertBitSetToRange(bs7, true);
                    }
                }
                availableFBAddressesByLSS.put(lssNumber, ranges);
            }
            output.put("availableFBAddressesByLSS", availableFBAddressesByLSS);

        } else {
            log.logDebug(CLASSNAME, "getCreateVolumeData", "su is null");
        }

        log.logExit(CLASSNAME, "getCreateVolumeData");
        return output;
    }

    /**
     * For each requested LSS number, probes volume numbers 0 to 255 and tags each existing volume
     * as "A" for alias or "B" for base. Empty slots are left out of the inner map. With no default
     * storage image the result is empty.
     */
    @SuppressWarnings("unchecked")
    @AuthRPCMethod
    public static Map<Integer, Map<Integer, String>> getVolumeDataByLSS(int[] lssNumbers) {
        log.logEntry(CLASSNAME, "getVolumeDataByLSS");
        Map<Integer, Map<Integer, String>> output = new HashMap<Integer, Map<Integer, String>>();
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        String baseVolumeAddressTag = "B";
        String aliasVolumeAddressTag = "A";
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            for (int lssNumber : lssNumbers) {

                Map<Integer, String> addresses = new HashMap<Integer, String>();
                for (int volNumber = 0; volNumber < 256; volNumber++) {
                    Volume volume = suc.getVolume(lssNumber, volNumber);
                    if (volume != null) {
                        if (volume.isAlias()) {
                            addresses.put(volNumber, aliasVolumeAddressTag);
                        } else {
                            addresses.put(volNumber, baseVolumeAddressTag);
                        }
                    }
                }
                output.put(lssNumber, addresses);
            }
        }
        log.logExit(CLASSNAME, "getVolumeDataByLSS");
        return output;
    }

    /**
     * Asks the ESSNI volume adapter whether the TSE switch is on. It answers false when there is
     * no default storage image.
     */
    @AuthRPCMethod
    public static boolean checkTseRPQSwitchEnabled() {
        log.logEntry(CLASSNAME, "checkTseRPQSwitchEnabled");
        boolean isEnabled = false;
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            // using NI
            ESSNIAdapter_Volume volumeAdapter = getAdapter(suc).getVolume();
            isEnabled = volumeAdapter.isTseRPQSwitchEnabled(suc);
        } else {

            log.logDebug(CLASSNAME, "checkTseRPQSwitchEnabled", "su is null");
        }
        log.logExit(CLASSNAME, "checkTseRPQSwitchEnabled");
        return isEnabled;
    }

    /**
     * Reports per storage type whether a licensed feature can be used. When the system has no
     * license at all, both FB and CKD are allowed. Otherwise the key must be ON, or CAPACITY with
     * capacity above zero, and its storage type must be the matching one or ALL.
     */
    private static Map<String, Boolean> getFeatureEnablement(StorageImageContainer suc, LicenseKey.LicensedFeature licFeature) {
        boolean noLicExisted = false;
        LicenseKey key = null;
        // Same lock as checkReinitializeActionEnablement, so the no-license flag and the key
        // lookup are read together.
        synchronized (suc.getLicenseKeyLock()) {
            noLicExisted = suc.isNoLicExisted();
            if (!noLicExisted) {
                key = suc.getLicenseKey(licFeature.getFeatureType(), true);
            }
        }

        Map<String, Boolean> enableMap = new HashMap<String, Boolean>();
        if (noLicExisted) {
            enableMap.put("fb", true);
            enableMap.put("ckd", true);
        } else {
            // A missing key makes fcEnabled false. The && below then short-circuits, so
            // key.getFeatureStorageType is never called on null.
            Boolean fcEnabled = (key == null) ? false
                    : ((key.getFeatureStatus() == LicenseKey.LicensedFeatureStatus.ON) || (key.getFeatureStatus() == LicenseKey.LicensedFeatureStatus.CAPACITY && key.getFeatureCapacity() > 0));
            enableMap.put("fb", fcEnabled && (key.getFeatureStorageType() == LicenseKey.LicensedFeatureStgType.FB_ONLY || key.getFeatureStorageType() == LicenseKey.LicensedFeatureStgType.ALL));
            enableMap.put("ckd", fcEnabled && (key.getFeatureStorageType() == LicenseKey.LicensedFeatureStgType.CKD_ONLY || key.getFeatureStorageType() == LicenseKey.LicensedFeatureStgType.ALL));
        }

        return enableMap;
    }

    /**
     * Maps each CKD LSS number to its base count, alias count and the most aliases it could still
     * hold. Non-CKD and null entries are skipped.
     */
    @SuppressWarnings({ "unchecked", "unused" })
    @AuthRPCMethod
    public static Map<Integer, Object> getAliasData() {
        final String _METHOD = "getAliasData";
        log.logEntry(CLASSNAME, "getAliasData");
        Map<Integer, Object> output = new HashMap<Integer, Object>();
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            Collection<LSS> lsss = suc.getLSSs();
            for (Iterator<LSS> iterator = lsss.iterator(); iterator.hasNext();) {
                LSS lss = iterator.next();
                if (lss == null || lss.getDeviceType() != StorageType.ckd) {
                    continue;
                }

                Map<String, Integer> aliasUsage = new HashMap<String, Integer>();
                int lssNum = lss.getLssNumber();
                int numOfBaseVolumes = lss.getBaseVolumes().size();
                int numOfAliasVolumes = lss.getNumberofAliasVolumes();
                // An LSS has 256 addresses, and base volumes use some of them. Example: 200 base
                // volumes leave 56 for aliases.
                int numOfMaxAliases = 256 - numOfBaseVolumes;

                aliasUsage.put("numOfBaseVolumes", numOfBaseVolumes);
                aliasUsage.put("numOfAliasVolumes", numOfAliasVolumes);
                aliasUsage.put("numOfMaxAliases", numOfMaxAliases);
                output.put(lssNum, aliasUsage);
            }
        }
        log.logExit(CLASSNAME, "getAliasData");
        return output;
    }

    /**
     * Gathers data for creating CKD LCUs: existing LSS beans, available and unavailable LSS
     * ranges, the SSID and CU type of each existing CKD LSS, and the storage serial. The type
     * arrays are built the same way as in getCreateVolumeData, with the same bounds.
     */
    @SuppressWarnings("unchecked")
    @AuthRPCMethod
    public static Map<String, Object> getCreateLCUData() {
        log.logEntry(CLASSNAME, "getCreateLCUData");
        Map<String, Object> output = new HashMap<String, Object>();

        StorageImage su = getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            VolumeUsageMap volumeUsageMap = new VolumeUsageMap(suc);

            StorageType addressGroupsStorageType[] = new StorageType[16];
            StorageType lssStorageType[] = new StorageType[255];

            List<ExistingLSSBean> existingLSSs = new ArrayList<ExistingLSSBean>();
            Collection<LSS> lsss = suc.getLSSs();
            for (Iterator<LSS> iterator = lsss.iterator(); iterator.hasNext();) {
                LSS lss = iterator.next();
                ExistingLSSBean lssBean = new ExistingLSSBean(lss);
                lssBean.setUsedAddressRanges(Range.convertBitSetToRange(volumeUsageMap.getLSSBitSet(lss
                        .getLSSNumber()), true, 0, 255));
                existingLSSs.add(lssBean);
                addressGroupsStorageType[lss.getAddressGroupNumber()] = lss.getDeviceType();
                lssStorageType[lss.getLSSNumber()] = lss.getDeviceType();
            }
            output.put("existingLSSs", existingLSSs);

            BitSet bs;
            List<Range> availableCKDLSSs;
            bs = new BitSet(255);

            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // An LSS is offered when its group is unassigned, or when its group is CKD but the
                // LSS is not yet an LCU. Groups already used for FB, and existing LCUs, are left
                // out.
                if ((addressGroupsStorageType[lssNumber / 16] != StorageType.ckd)
                        && (addressGroupsStorageType[lssNumber / 16] != StorageType.fb)) {
                    bs.set(lssNumber);
                } else if (addressGroupsStorageType[lssNumber / 16] == StorageType.ckd
                        && lssStorageType[lssNumber] != StorageType.ckd) {
                    bs.set(lssNumber);
                } else {
                    bs.clear(lssNumber);
                }
            }

            availableCKDLSSs = Range.convertBitSetToRange(bs, true, 0, 255);
            output.put("availableCKDLSSs", availableCKDLSSs);

            List<Range> unavailableCKDLSSs;
            // The same bit set is converted with the flag set to false to produce the unavailable
            // list.
            unavailableCKDLSSs = Range.convertBitSetToRange(bs, false, 0, 255);
            output.put("unavailableCKDLSSs", unavailableCKDLSSs);

            BitSet bsOfFB;
            List<Range> unavailableCKDLSSsBecauseOfFB;
            bsOfFB = new BitSet(255);
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                // The two lists below split the unavailable LSSs by cause: the group is FB, or the
                // LSS is already a CKD LCU.
                if (addressGroupsStorageType[lssNumber / 16] == StorageType.fb) {
                    bsOfFB.set(lssNumber);
                } else {
                    bsOfFB.clear(lssNumber);
                }
            }
            unavailableCKDLSSsBecauseOfFB = Range.convertBitSetToRange(bsOfFB, true, 0, 255);
            output.put("unavailableCKDLSSsBecauseOfFB", unavailableCKDLSSsBecauseOfFB);

            BitSet bsOfCKD;
            List<Range> unavailableCKDLSSsBecauseOfCKD;
            bsOfCKD = new BitSet(255);
            for (int lssNumber = 0; lssNumber < 255; lssNumber++) {
                if (lssStorageType[lssNumber] == StorageType.ckd) {
                    bsOfCKD.set(lssNumber);
                } else {
                    bsOfCKD.clear(lssNumber);
                }
            }
            unavailableCKDLSSsBecauseOfCKD = Range
                    .convertBitSetToRange(bsOfCKD, true, 0, 255);
            output.put("unavailableCKDLSSsBecauseOfCKD", unavailableCKDLSSsBecauseOfCKD);

            Collection<LSS> usedLSSs = suc.getLSSs();
            Map<Integer, Integer> ssidMap = new HashMap<Integer, Integer>();
            Map<Integer, LSSType> lssTypeMap = new HashMap<Integer, LSSType>();
            // A second pass over the LSS collection fills the SSID and CU type maps for CKD LSSs
            // only, keyed by LSS number.
            for (Iterator<LSS> iterator = usedLSSs.iterator(); iterator.hasNext();) {
                LSS lss = iterator.next();
                if (lss.getDeviceType() == StorageType.ckd) {
                    ssidMap.put(lss.getLSSNumber(), lss.getSsid());
                    lssTypeMap.put(lss.getLSSNumber(), lss.getCuBaseType());
                }
            }
            output.put("usedCKDSsidMap", ssidMap);
            output.put("lssTypeMap", lssTypeMap);
            output.put("storageSerial", su.getSerial());
        } else {
            log.logDebug(CLASSNAME, "getCreateLCUData", "su is null");
        }

        log.logExit(CLASSNAME, "getCreateLCUData");
        return output;
    }

    /**
     * Queues creation of all requested volume sets as one task.
     */
    @AuthRPCMethod
    public static BaseTask createVolumes(CreateVolumeSetBean[] data) {
        log.logEntry(CLASSNAME, "createVolumes");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        CreateVolumesTask task = new CreateVolumesTask(suc, data);
        addTask(task);
        log.logExit(CLASSNAME, "createVolumes");
        return task;
    }

    /**
     * Returns "notVirtual" when any selected volume is not virtual, and "" when all are. Every id
     * must name a cached volume, because the looked-up volume is used without a null check.
     */
    @AuthRPCMethod
    public static String volumesCanBeReinitialized(String[] ids) {
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(ids);
        boolean notVirtual = false;
        boolean inCS = false;
        boolean both = false;
        for (int volId : volIds) {
            Volume volume = suc.getVolume(volId);
            if (!volume.isVirtualVolume()){
                notVirtual = true;
            }
            both = notVirtual&&inCS;
            if (both) return "both";
        }

        if (notVirtual) return "notVirtual";
        if (inCS) return "inCS";

        return "";
    }

    /**
     * Queues redistribution of the parsed volumes using the chosen extent allocation method.
     */
    @AuthRPCMethod
    public static BaseTask redistributeVolumes(String[] ids, Volume.EAM eam) {
        log.logEntry(CLASSNAME, "redistributeVolumes");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(ids);
        RedistributeVolumesTask task = new RedistributeVolumesTask(suc, volIds, eam);
        addTask(task);
        log.logExit(CLASSNAME, "redistributeVolumes");
        return task;
    }

    /**
     * Returns false when any managed array in a pool holding a selected volume is reserved. Ids
     * not in the cache add no pool, and an empty selection returns true.
     */
    @AuthRPCMethod
    public static boolean volumesCanBeRedistributed(String[] ids) {
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(ids);

        Set<Integer> poolNumbers = new HashSet<Integer>();
        for (int volId : volIds) {
            Volume volume = suc.getVolume(volId);
            if (volume != null) {
                poolNumbers.add(volume.getPoolNumber());
            }
        }
        for(ManagedArray ma : suc.getManagedArrays(true)) {
            if (poolNumbers.contains(ma.getPoolId()) && ma.getArrayState() == ArrayState.reserved) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns "" when there is no default storage image or the id does not resolve to a cached
     * volume.
     */
    @AuthRPCMethod
    public static String getVolumeNameById(String volumeId) {
        String volName = "";
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            Volume vol = suc.getVolume(getVolumeID(volumeId));
            if (null != vol) {
                volName = vol.getName();
            }
        }
        return volName;
    }

    /**
     * Queues renaming of the parsed volumes with the given name prefix.
     */
    @AuthRPCMethod
    public static BaseTask renameVolumes(String[] ids, String namePrefix) {
        log.logEntry(CLASSNAME, "renameVolumes");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(ids);
        RenameVolumesTask task = new RenameVolumesTask(suc, volIds, namePrefix);
        addTask(task);
        log.logExit(CLASSNAME, "renameVolumes");
        return task;
    }

    /**
     * Builds a single bean describing what the selected volumes share. It holds the first id's
     * volume name, the common name prefix ("" if any prefix differs), and the common storage type.
     * When types differ the storage type is forced to FB. Example: "db_1" and "log_1" of FB and
     * CKD type yield whatever prefix Utils returns if equal, otherwise "", and FB.
     */
    @AuthRPCMethod
    public static List<VolumePropertiesBean> getSharedNamePrefixAndStorageTypeByIds(String[] volumeIds) {
        log.logEntry(CLASSNAME, "getSharedNamePrefixAndStorageTypeByIds");
        List<VolumePropertiesBean> volumePropertiesBeanList = new ArrayList<VolumePropertiesBean>();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);

        VolumePropertiesBean volumePropertiesBean = new VolumePropertiesBean();

        int idx = 0;
        Volume volume = null;
        String volumeName = "";
        String namePrefix = "";
        String tmpNamePrefix = "";
        StorageType storageType = null;
        StorageType tmpStorageType = null;
        boolean hasNamePrefix = true;
        boolean hasStorageType = true;

        for (int volumeId : volIds) {
            volume = suc.getVolume(volumeId);
            if (volume != null) {
                volumeName = volume.getName();
                tmpNamePrefix = Utils.getNamePrefix(volumeName);
                tmpStorageType = volume.getStorageType();
                if (storageType == null) {
                    storageType = tmpStorageType;
                }

                // idx counts every id, including ones not in the cache. If the first id is
                // missing, no name is set and the prefix stays "", which later volumes can only
                // mismatch.
                if (idx == 0) {
                    namePrefix = tmpNamePrefix;
                    volumePropertiesBean.setName(volumeName);
                }

                if (hasNamePrefix && idx != 0) {
                    if (!namePrefix.equals(tmpNamePrefix)) {
                        namePrefix = "";
                        hasNamePrefix = false;
                    }
                }

                if (hasStorageType && idx != 0) {
                    if (!storageType.equals(tmpStorageType)) {
                        storageType = StorageType.fb;
                        hasStorageType = false;
                    }
                }

                // Once both the prefix and the type are known to differ, nothing further can
                // change, so the scan stops.
                if (!hasNamePrefix && !hasStorageType) {
                    break;
                }
            }
            idx++;
        }
        volumePropertiesBean.setStorageType(storageType);
        volumePropertiesBean.setNamePrefix(namePrefix);
        volumePropertiesBeanList.add(volumePropertiesBean);
        log.logExit(CLASSNAME, "getSharedNamePrefixAndStorageTypeByIds");

        return volumePropertiesBeanList;
    }

    /**
     * Queues deletion of the parsed volumes. The force flag is passed through and the last
     * constructor flag is false.
     */
    @AuthRPCMethod
    public static BaseTask deleteVolumes(String[] volumeIds, boolean forceDeletionEnabled) {
        log.logEntry(CLASSNAME, "deleteVolumes");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);
        DeleteVolumesTask task = new DeleteVolumesTask(suc, volIds, forceDeletionEnabled, false);
        addTask(task);
        log.logExit(CLASSNAME, "deleteVolumes");
        return task;
    }

    /**
     * Queues deletion of backup volumes with force off and the last constructor flag true. The
     * safeguarded argument is not passed to the task.
     */
    @AuthRPCMethod
    public static BaseTask deleteBackupVolumes(String[] volumeIds, boolean safeguarded) {
        log.logEntry(CLASSNAME, "deleteBackupVolumes");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);
        DeleteVolumesTask task = new DeleteVolumesTask(suc, volIds, false, true);
        addTask(task);
        log.logExit(CLASSNAME, "deleteBackupVolumes");
        return task;
    }

    /**
     * Returns property beans for every cached volume except aliases, in the container's iteration
     * order.
     */
    @AuthRPCMethod
    public static List<VolumePropertiesBean> getVolPropsBeans() {
        log.logEntry(CLASSNAME, "getVolPropsBeans");
        List<VolumePropertiesBean> volPropertiesBeanList = new ArrayList<VolumePropertiesBean>();
        StorageImageContainer sic = getCurrentStorageImageContainer();
        Collection<Volume> volCollection = sic.getVolumes();
        for (final Iterator<Volume> iterator = volCollection.iterator(); iterator.hasNext();) {
            final Volume vol = iterator.next();
            if (!vol.isAlias()) {
                volPropertiesBeanList.add(new VolumePropertiesBean(vol, vol.getPool()));
            }
        }

        log.logExit(CLASSNAME, "getVolPropsBeans");
        return volPropertiesBeanList;
    }

    @AuthRPCMethod
    public static Collection<Volume> getAllBaseVolumes() {
        return getCurrentStorageImageContainer().getBaseVolumes();
    }

    @AuthRPCMethod
    public static Collection<LSS> getAllLSSs() {
        return getCurrentStorageImageContainer().getLSSs();
    }

    /**
     * Returns a one-element list for a cached volume, or an empty list when the id is not found.
     * The bean carries the pool nickname ("" when the pool is missing) and the alias count of the
     * volume's LSS. The volume's LSS must be cached, since it is used without a null check.
     */
    @AuthRPCMethod
    public static List<VolumePropertiesBean> getCachedVolumePropertiesById(String volumeId) {
        log.logEntry(CLASSNAME, "getCachedVolumePropertiesById Volume=" + volumeId);
        List<VolumePropertiesBean> volumePropertiesBeanList = new ArrayList<VolumePropertiesBean>();
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        VolumePropertiesBean volumePropertiesBean = null;
        ExtentPool pool = null;
        LSS lss = null;
        float ratio = 0.0f;
        float numberofBaseVolumes = 0;
        float numberofAliasVolumes = 0;
        String poolName = "";
        Volume volume = suc.getVolume(getVolumeID(volumeId));

        if (volume != null) {
            pool = suc.getExtentPool(volume.getPoolNumber());
            if (pool != null) {
                poolName = pool.getNickname();
            }
            volumePropertiesBean = new VolumePropertiesBean(volume, poolName);
            lss = suc.getLSS(volume.getLssId());
            numberofBaseVolumes = lss.getNumberofBaseVolumes();
            numberofAliasVolumes = lss.getNumberofAliasVolumes();
            volumePropertiesBean.setNumberOfAliasVolumes(lss.getNumberofAliasVolumes());
            // The ratio stays 0 unless both counts are non-zero. Example: 64 base and 32 alias
            // volumes give 2, formatted as "2.0".
            if (numberofBaseVolumes != 0 && numberofAliasVolumes != 0) {
                ratio = numberofBaseVolumes / numberofAliasVolumes;
            }
            DecimalFormat df = new DecimalFormat("0.0");
            volumePropertiesBean.setRatio(df.format(ratio));
            volumePropertiesBeanList.add(volumePropertiesBean);
            log.log(CLASSNAME, "getCachedVolumePropertiesById", volumePropertiesBeanList.toString());
        }

        log.logExit(CLASSNAME, "getCachedVolumePropertiesById");
        return volumePropertiesBeanList;
    }

    /**
     * Returns the full property bean of a volume under "volume", plus its arrays under "marrays",
     * each with the extents the volume uses on it. It returns null when the rank extent query
     * reports failure. An unknown id, or a caught exception, leaves the map empty.
     */
    @SuppressWarnings("unchecked")
    @AuthRPCMethod
    public static Map<String, Object> getEntireVolumePropertiesById(String volumeId) {
        log.logEntry(CLASSNAME, "getEntireVolumePropertiesById");
        HashMap<String, Object> result = new HashMap<String, Object>();
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        VolumePropertiesBean volumePropertiesBean = null;
        ExtentPool pool = null;
        String poolName = "";
        Volume volume = suc.getVolume(getVolumeID(volumeId));

        if (volume != null) {
            pool = suc.getExtentPool(volume.getPoolNumber());
            if (pool != null) {
                poolName = pool.getNickname();
            }
            volumePropertiesBean = new VolumePropertiesBean(volume, poolName, true);

            String originObject = "VolumesRPC";
            String originMethod = "getEntireVolumePropertiesById()";

            try {
                // The NI logical configuration service is asked which ranks hold the volume's
                // extents. The number of ranks is stored as the bean's array count.
                NIQueryRankExtentsResult rankExtentsResult = suc.getNIServices()
                        .getLogicalConfigurationService().queryRankExtents(volume.getNiVolumeID());
                if (!rankExtentsResult.isSuccessful()) {
                    log.logDebug(originObject, originMethod, "Can't query rank extents by volumeID.");
                    log.logError(originObject, originMethod, ESSNIUtils.createInternalException(rankExtentsResult));
                    return null;
                } else {
                    List<NIRankID> ranks = rankExtentsResult.getRanks();
                    volumePropertiesBean.setArrays(ranks.size());
                    Collection<ManagedArray> managedArrays = suc.getManagedArrays(true);
                    List<MArrayGridBean> arrayList = new ArrayList<MArrayGridBean>();
                    // Managed arrays are matched to ranks by rank number. Each match gets its used
                    // and metadata extent counts from the query result.
                    for (Iterator<ManagedArray> arrayIter = managedArrays.iterator(); arrayIter.hasNext();) {
                        ManagedArray array = arrayIter.next();
                        for (NIRankID niRankId : ranks) {
                            final int rankNumber = niRankId.getRankNumber();
                            if (rankNumber == array.getRankNumber()) {
                                MArrayGridBean arrayBean = new MArrayGridBean(array);
                                arrayBean.setNumUsedExtents(rankExtentsResult.getExtentsByRank(niRankId));
                                arrayList.add(arrayBean);
                                arrayBean.setMetadata(rankExtentsResult.getMetaExtentsByRank(niRankId));
                            }
                        }
                    }
                    result.put("marrays", arrayList);
                    result.put("volume", volumePropertiesBean);
                }
            } catch (NIUnavailableServerException e) {
                InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
                log.logError(originObject, originMethod, "", ie);
                e.printStackTrace();
            } catch (NIUnsupportedException e) {
                InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
                log.logError(originObject, originMethod, "", ie);
                e.printStackTrace();
            } catch (NIUnauthorizedServerException e) {
                InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
                log.logError(originObject, originMethod, "", ie);
                e.printStackTrace();
            } catch (NIServerException e) {
                InternalException ie = ESSNIUtils.createInternalExceptionfromNIServerException(e);
                log.logError(originObject, originMethod, "", ie);
                e.printStackTrace();
            } catch (Exception e) {
                log.log(CLASSNAME, "getEntireVolumePropertiesById", e.toString());
                e.printStackTrace();
            }
        }

        log.logExit(CLASSNAME, "getEntireVolumePropertiesById");
        return result;
    }

    /**
     * Wraps the cached LSS for the id in a one-element list. A null id is only logged, and the
     * lookup still runs with it.
     */
    @AuthRPCMethod
    public static List<LssPropertiesBean> getLssPropertiesById(String lssId) {
        log.logEntry(CLASSNAME, "getLssPropertiesById");
        if (lssId == null) {
            log.logExit(CLASSNAME, "getLssPropertiesById", "Null lssId passed");
        }

        List<LssPropertiesBean> lssPropertiesBeanList = new ArrayList<LssPropertiesBean>();

        LssPropertiesBean lssPropertiesBean = new LssPropertiesBean(getDefaultStorageImage(null).getStorageImageContainer().getLSS(lssId));
        lssPropertiesBeanList.add(lssPropertiesBean);

        log.logExit(CLASSNAME, "getLssPropertiesById");
        return lssPropertiesBeanList;
    }

    /**
     * Returns a property bean for every cached LSS.
     */
    @AuthRPCMethod
    public static List<LssPropertiesBean> getLssPropsBeans() {
        log.logEntry(CLASSNAME, "getLssPropsBeans");

        List<LssPropertiesBean> lssPropertiesBeanList = new ArrayList<LssPropertiesBean>();

        StorageImageContainer sic = getCurrentStorageImageContainer();
        Collection<LSS> lssCollection = sic.getLSSs();
        for (final Iterator<LSS> iterator = lssCollection.iterator(); iterator.hasNext();) {
            final LSS lss = iterator.next();
            lssPropertiesBeanList.add(new LssPropertiesBean(lss));
        }

        log.logExit(CLASSNAME, "getLssPropsBeans");
        return lssPropertiesBeanList;
    }

    /**
     * Returns a two-element list: beans for the LSS ids found (unknown ids are skipped), then the
     * SSIDs already in use from getExistedSSIDs.
     */
    @SuppressWarnings("unchecked")
    @AuthRPCMethod
    public static List<Object> getSharedLssByLssIds(String[] lssIds) {
        log.logEntry(CLASSNAME, "getSharedLssByLssIds");
        List<Object> output = new ArrayList<Object>();
        List<LssPropertiesBean> lssList = new ArrayList<LssPropertiesBean>();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        LSS lss = null;
        for (int i = 0; i < lssIds.length; i++) {
            lss = suc.getLSS(lssIds[i]);
            if (lss != null) {
                lssList.add(new LssPropertiesBean(lss));
            }
        }

        SSIDsBean ssidsBean = getExistedSSIDs();
        output.add(lssList);
        output.add(ssidsBean);

        log.logExit(CLASSNAME, "getSharedLssByLssIds");
        return output;
    }

    /**
     * Fills the bean's FB and CKD maps from SSID to LSS number, both as strings. If two LSSs of
     * one type share an SSID, the one later in iteration order wins.
     */
    @AuthRPCMethod
    public static SSIDsBean getExistedSSIDs() {
        log.logEntry(CLASSNAME, "getExistedSSIDs");
        SSIDsBean ssidsBean = new SSIDsBean();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        Collection<LSS> lsss = suc.getLSSs();
        Map<String, String> fbSSIDsMap = ssidsBean.getFbSSIDsMap();
        Map<String, String> ckdSSIDsMap = ssidsBean.getCkdSSIDsMap();
        for (Iterator<LSS> iterator = lsss.iterator(); iterator.hasNext();) {
            LSS lss = iterator.next();
            if (lss.getDeviceType().equals(StorageType.fb)) {
                fbSSIDsMap.put(String.valueOf(lss.getSSID()), String.valueOf(lss.getLSSNumber()));
            } else if (lss.getDeviceType().equals(StorageType.ckd)) {
                ckdSSIDsMap.put(String.valueOf(lss.getSSID()), String.valueOf(lss.getLSSNumber()));
            }
        }

        log.logExit(CLASSNAME, "getExistedSSIDs");
        return ssidsBean;
    }

    /**
     * Queues an SSID change for the listed LSS ids.
     */
    @AuthRPCMethod
    public static BaseTask modifySsidOfLSSs(String[] ids, String ssid) {
        log.logEntry(CLASSNAME, "modifySsidOfLSSs");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        ModifySsidOfLSSsTask task = new ModifySsidOfLSSsTask(suc, ids, ssid);
        addTask(task);

        log.logExit(CLASSNAME, "modifySsidOfLSSs");
        return task;
    }

    /**
     * Queues deletion of the listed LSSs with the force flag passed through.
     */
    @AuthRPCMethod
    public static BaseTask deleteLSSs(String[] ids, boolean forceDeletionEnabled) {
        log.logEntry(CLASSNAME, "deleteLSSs");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        DeleteLSSsTask task = new DeleteLSSsTask(suc, ids, forceDeletionEnabled);
        addTask(task);

        log.logExit(CLASSNAME, "deleteLSSs");
        return task;
    }

    /**
     * Returns info beans for the ids that resolve to cached volumes, in input order, skipping the
     * rest.
     */
    @AuthRPCMethod
    public static List<VolumeInfoBean> getVolumesinfoById(String[] volumeIds) {
        log.logEntry(CLASSNAME, "getVolumesinfoById");

        List<VolumeInfoBean> volumeInfoBeanList = new ArrayList<VolumeInfoBean>();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);
        for (int volId : volIds) {
            Volume volume = suc.getVolume(volId);
            if (volume != null) {
                VolumeInfoBean volumeInfoBean = new VolumeInfoBean(suc, volume);
                volumeInfoBeanList.add(volumeInfoBean);
            }
        }

        log.logExit(CLASSNAME, "getVolumesinfoById");
        return volumeInfoBeanList;
    }

    /**
     * Summarises a redistribute request. With one volume, it returns its name and allocation
     * method. With any other count, the name is the count as text, and the method is the shared
     * one, or rotate_extents as soon as two differ. Example: three volumes with equal methods
     * report "3" and that method. An empty selection reports "0" and a null method.
     */
    @AuthRPCMethod
    public static RedistributeVolumesBean getRedistributeVolumesInfoById(String[] volumeIds) {
        log.logEntry(CLASSNAME, "getRedistributeVolumesInfoById");

        RedistributeVolumesBean redistributeVolumesBean = new RedistributeVolumesBean();

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        Volume.EAM eam = null;
        String name = null; // name or the number of selected volumes
        int[] volIds = getVolumeIDs(volumeIds);
        // In the single-volume branch the volume must be cached, and in the loop every id must be,
        // since their fields are read without a null check.
        if (volIds.length != 1) {
            name = Integer.toString(volIds.length);
            for (int volId : volIds) {
                Volume volume = suc.getVolume(volId);
                if (eam != null && eam != volume.getEam()) {
                    eam = Volume.EAM.rotate_extents;
                    break;
                }
                eam = volume.getEam();
            }
        } else {
            Volume volume = suc.getVolume(volIds[0]);
            name = volume.getName();
            eam = volume.getEam();
        }

        redistributeVolumesBean.setName(name);
        redistributeVolumesBean.setEam(eam);
        redistributeVolumesBean.setVolNum(volIds.length);

        log.logExit(CLASSNAME, "getRedistributeVolumesInfoById");

        return redistributeVolumesBean;
    }

    /**
     * Returns a two-element list: expand beans for the cached volumes, then the maximum expand
     * capacity from VolumesLogic for the first volume's pool. At least one id must resolve,
     * because the first bean is read unconditionally.
     */
    @SuppressWarnings("unchecked")
    @AuthRPCMethod
    public static List<Object> getExpandVolumesInfoById(String[] volumeIds) {
        log.logEntry(CLASSNAME, "getExpandVolumesInfoById");

        List<Object> output = new ArrayList<Object>();
        List<ExpandVolumesBean> expandVolumeInfoBeanList = new ArrayList<ExpandVolumesBean>();
        List<Volume> volumes = new ArrayList<>();

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);
        for (int volId : volIds) {
            Volume volume = suc.getVolume(volId);
            if (volume != null) {
                ExpandVolumesBean expandVolumInfoBean = new ExpandVolumesBean(volume);
                expandVolumeInfoBeanList.add(expandVolumInfoBean);
                volumes.add(volume);
            }
        }

        output.add(expandVolumeInfoBeanList);

        ExpandVolumesBean vol = (expandVolumeInfoBeanList).get(0);
        ExtentPool pool = suc.getExtentPool(Integer.valueOf(vol.getPoolId()), true);
        output.add(VolumesLogic.getExpandMaxCapacity(pool, volumes));
        log.logExit(CLASSNAME, "getExpandVolumesInfoById");
        return output;
    }

    @AuthRPCMethod
    public static List<LssInfoBean> getLssinfoById(String[] lssIds) {
        log.logEntry(CLASSNAME, "getLssinfoById");
        List<LssInfoBean> lssInfoBeanList = new ArrayList<LssInfoBean>();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        for (int i = 0; i < lssIds.length; i++) {
            LSS lss = suc.getLSS(lssIds[i]);
            if (lss != null) {
                LssInfoBean lssInfoBean = new LssInfoBean(lss);
                lssInfoBeanList.add(lssInfoBean);
            }
        }

        log.logExit(CLASSNAME, "getLssinfoById");
        return lssInfoBeanList;
    }

    /**
     * Builds the migrate dialog data. It lists pools with arrays that share the first volume's
     * storage type and node as candidate targets, and records a reason code for pools that cannot
     * be chosen. isBackup makes the safeguarded location, rather than the regular pool, the
     * reference for the volume's current pool.
     */
    @AuthRPCMethod
    public static MigrationVolumesBean getMigrateVolumesData(String[] volumeIds, boolean isBackup) {
        MigrationVolumesBean migrationVolumesBean = new MigrationVolumesBean();
        List<PoolBean> poolSmartSelectBeanList = new ArrayList<PoolBean>();
        Map<Integer, String> disabledPools = new HashMap<Integer, String>();

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        List<Volume> volumes = new ArrayList<Volume>();
        StorageType storageType = null;
        int node = -1;
        Set<Integer> poolIds = new HashSet<Integer>();

        int[] volIds = getVolumeIDs(volumeIds);
        for (int i = 0, len = volIds.length; i < len; i++) {
            Volume volume = suc.getVolume(volIds[i]);
            if (volume != null) {
                // Storage type and node come from index 0 only. If the first id is not cached,
                // storageType stays null and no pool matches, so the candidate list is empty.
                if (i == 0) {
                    migrationVolumesBean.setVolumeName(volume.getName());
                    storageType = volume.getStorageType();
                    node = volume.getNode();
                }
                if (isBackup) {
                    if (!poolIds.contains(volume.getSafeguardedLocation())) {
                        poolIds.add(volume.getSafeguardedLocation());
                    }
                } else {
                    if (!poolIds.contains(volume.getPoolNumber())) {
                        poolIds.add(volume.getPoolNumber());
                    }
                }

                volumes.add(volume);
            }
        }
        ExtentPool pool = null;
        int extentSize = 0;
        // The extent size reference comes from one of the collected pools, whichever the HashSet
        // yields first.
        if (poolIds.size() > 0) {
            pool = suc.getExtentPool(poolIds.iterator().next(), true);
            extentSize = pool.getExtentSize();
        }
        Collection<ExtentPool> pools = suc.getExtentPools(true);
        for (Iterator<ExtentPool> poolIter = pools.iterator(); poolIter.hasNext(); ) {
            pool = poolIter.next();
            // Disabled pools are still listed. The disabledPools entry tells the client why each
            // one cannot be picked.
            if (pool.getArrayCount() > 0 && pool.getStorageType().equals(storageType) && pool.getServerNumber() == node) {
                PoolBean pSmartSelectBean = new PoolBean(pool);
                // Later checks overwrite earlier codes for the same pool, so m_v_noCurrentPool
                // beats m_v_noCapacity, which beats m_v_extentSizeNotMatch.
                if (extentSize != 0 && extentSize != pool.getExtentSize()) {
                    disabledPools.put(pool.getExtentPoolNumber(), "m_v_extentSizeNotMatch");
                }
                if (!VolumesLogic.canMigrateVolumesToPool(pool, volumes)) {
                    // volumes in same pool can't do migrate, but can do migrate cancel
                    if (!VolumesLogic.isVolumeMigrationCancel(volumes)) {
                        disabledPools.put(pool.getExtentPoolNumber(), "m_v_noCapacity");
                    }
                }
                if (VolumesLogic.isVolumeOnPool(pool, volumes)) {
                    // volumes in same pool can't do migrate, but can do migrate cancel
                    if (!VolumesLogic.isVolumeMigrationCancel(volumes)) {
                        disabledPools.put(pool.getExtentPoolNumber(), "m_v_noCurrentPool");
                    }
                }


                poolSmartSelectBeanList.add(pSmartSelectBean);
            }
        }

        migrationVolumesBean.setAvailablePools(poolSmartSelectBeanList);
        migrationVolumesBean.setDisabledPools(disabledPools);
        return migrationVolumesBean;
    }

    /**
     * Queues migration of the parsed volumes to the given pool, regular or safeguarded as
     * requested.
     */
    @AuthRPCMethod
    public static BaseTask migrateVolumes(String[] volumeIds, String poolId, boolean safeguarded) {
        log.logEntry(CLASSNAME, "migrateVolumes");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);
        MigrateVolumesTask task = new MigrateVolumesTask(suc, volIds, poolId, safeguarded);
        addTask(task);
        log.logExit(CLASSNAME, "migrateVolumes");
        return task;
    }

    /**
     * Pause, resume and cancel share OperateVolumesMigrationTask and differ only in the
     * MigrateAction passed.
     */
    @AuthRPCMethod
    public static BaseTask pauseVolumesMigration(String[] volumeIds, boolean isSafeguarded) {
        log.logEntry(CLASSNAME, "pauseVolumesMigration");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);
        OperateVolumesMigrationTask task = new OperateVolumesMigrationTask(suc, volIds, MigrateAction.pause, isSafeguarded);
        addTask(task);
        log.logExit(CLASSNAME, "pauseVolumesMigration");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask resumeVolumesMigration(String[] volumeIds, boolean isSafeguarded) {
        log.logEntry(CLASSNAME, "resumeVolumesMigration");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);
        OperateVolumesMigrationTask task = new OperateVolumesMigrationTask(suc, volIds, MigrateAction.resume, isSafeguarded);
        addTask(task);
        log.logExit(CLASSNAME, "resumeVolumesMigration");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask cancelVolumesMigration(String[] volumeIds, boolean isSafeguarded) {
        log.logEntry(CLASSNAME, "cancelVolumesMigration");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);
        OperateVolumesMigrationTask task = new OperateVolumesMigrationTask(suc, volIds, MigrateAction.cancel, isSafeguarded);
        addTask(task);
        log.logExit(CLASSNAME, "cancelVolumesMigration");
        return task;
    }

    /**
     * Queues setting the number of aliases for the parsed base volumes.
     */
    @AuthRPCMethod
    public static BaseTask modifyAliasesForVols(String[] volumeIds, int aliasesNum) {
        log.logEntry(CLASSNAME, "modifyAliasesForVols");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        int[] volIds = getVolumeIDs(volumeIds);
        ModifyAliasesForVolsTask task = new ModifyAliasesForVolsTask(suc, volIds, aliasesNum);
        addTask(task);

        log.logExit(CLASSNAME, "modifyAliasesForVols");
        return task;
    }

    /**
     * Alias ids use the same four-hex-character format as volume ids.
     */
    @AuthRPCMethod
    public static BaseTask deleteAliases(String[] aliasIds) {
        log.logEntry(CLASSNAME, "deleteAliases");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(aliasIds);
        DeleteAliasesTask task = new DeleteAliasesTask(suc, volIds);
        addTask(task);
        log.logExit(CLASSNAME, "deleteAliases");
        return task;
    }

    /**
     * Queues setting the alias count on each listed LSS.
     */
    @AuthRPCMethod
    public static BaseTask modifyAliasesForLSSs(String[] lssIdList, int aliasesNum) {
        log.logEntry(CLASSNAME, "modifyAliasesForLSSs");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        ModifyAliasesForLSSsTask task = new ModifyAliasesForLSSsTask(suc, lssIdList, aliasesNum);
        addTask(task);
        log.logExit(CLASSNAME, "modifyAliasesForLSSs");
        return task;
    }

    /**
     * Only the base volume ids are parsed. The LSS ids and alias volume numbers are passed to the
     * task as given.
     */
    @AuthRPCMethod
    public static BaseTask createAliasesForLSSs(String[] lssIdList, int[] aliasVolNumbers, String[] baseVolIdStrs) {
        log.logEntry(CLASSNAME, "createAliasesForLSSs");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] baseVolIds = getVolumeIDs(baseVolIdStrs);

        CreateAliasesForLSSsTask task = new CreateAliasesForLSSsTask(suc, lssIdList, aliasVolNumbers, baseVolIds);
        addTask(task);
        log.logExit(CLASSNAME, "createAliasesForLSSs");
        return task;
    }

    /**
     * Queues creation of CKD LSSs. The caller pairs each LSS number with the SSID at the same
     * index.
     */
    @AuthRPCMethod
    public static BaseTask createCKDLSSs(int[] lssNums, String[] ssids, LSSType lssType) {
        log.logEntry(CLASSNAME, "createCKDLSSs");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        CreateCKDLSSsTask task = new CreateCKDLSSsTask(suc, lssNums, ssids, lssType);
        addTask(task);
        log.logExit(CLASSNAME, "createCKDLSSs");
        return task;
    }

    /**
     * Returns the selected volumes, the host type they are already mapped to, and the hosts and
     * clusters eligible for mapping. Repeated ids are taken once. The mapped type stays unknown
     * with no mappings, becomes the first attached host's type, and turns mixed once a different
     * type appears.
     */
    @SuppressWarnings("unchecked")
    @AuthRPCMethod
    public static Map<String, Object> getMapToHostAndHostClusterData(String[] volumeIds) {
        Map<String, Object> output = new HashMap<String, Object>();
        StorageImageContainer sic = getCurrentStorageImageContainer();

        ArrayList<Volume> volumes = new ArrayList<Volume>();

        int[] volIds = getVolumeIDs(volumeIds);
        Set<Integer> volIdSet = new HashSet<Integer>();
        HostType mappedHostType = HostType.unknown;

        for (int volumeId : volIds) {
            if (!volIdSet.contains(volumeId)) {
                Volume volume = sic.getVolume(volumeId);
                if (null != volume) {
                    volumes.add(volume);
                    volIdSet.add(volumeId);
                    // Once the type is mixed, further attached hosts cannot change it, so their
                    // scan is skipped while volumes are still collected.
                    if (mappedHostType == HostType.mixed) { // Type is already mixed, ignore mapped hosts
                        continue;
                    }
                    Collection<Host> attachedHosts = volume.getAttachedHosts();
                    if (attachedHosts.size() > 0) {
                        for (Host attachedHost : attachedHosts) {
                            if (mappedHostType == HostType.unknown) {
                                mappedHostType = attachedHost.getHostType();
                            } else if (mappedHostType != attachedHost.getHostType()) {
                                mappedHostType = HostType.mixed; // Type is mixed now break out of the loop
                                break;
                            }
                        }
                    }
                }
            }
        }
        output.put("volumes", volumes);
        // The type is stored as text here, before the variable is reused for clusters below, so
        // that reuse does not change this entry.
        output.put("mappedHostType", mappedHostType.toString());

        List<HostSystem> hostsEligibleForMapping = getHostsEligibleForVolumeMapping(sic, volumes);

        output.put("hosts", hostsEligibleForMapping);

        List<HostCluster> eligibleHostClustersForMapping = getEligibleHostClustersForVolumeMapping(sic, volumes);

        // Each eligible cluster gets its own mapped type from its member hosts: the shared type,
        // or mixed at the first difference. A cluster with no hosts is left unchanged. The step is
        // skipped entirely when the selection's own type is mixed.
        if (mappedHostType != HostType.mixed) { // Type is already mixed, ignore mapped hosts
            for (HostCluster eligibleHostCluster : eligibleHostClustersForMapping) {
                mappedHostType = HostType.unknown;
                for (HostSystem eligibleHost : eligibleHostCluster.getHosts()) {
                    if (mappedHostType == HostType.unknown) {
                        mappedHostType = eligibleHost.getHostType();
                    } else if (mappedHostType != eligibleHost.getHostType()) {
                        eligibleHostCluster.setMappedHostType(HostType.mixed);
                        break;
                    }
                    eligibleHostCluster.setMappedHostType(mappedHostType);
                }
            }
        }
        output.put("hostClusters", eligibleHostClustersForMapping);

        return output;
    }

    /**
     * Eligible hosts and clusters for a given addressing mode and number of volumes, both computed
     * by VolumesLogic.
     */
    @AuthRPCMethod
    public static Map<String, Object> getEligibleHostsToMap(Host.AddressingMode addressingMode, int numOfVolsToMap) {
        Map<String, Object> output = new HashMap<String, Object>();
        StorageImageContainer sic = getCurrentStorageImageContainer();
        output.put("hosts", VolumesLogic.getEligibleHosts(sic, addressingMode, numOfVolsToMap));

        output.put("hostClusters", VolumesLogic.getEligibleHostClusters(sic, addressingMode, numOfVolsToMap));
        return output;
    }

    /**
     * Same lookup without an addressing mode filter.
     */
    @AuthRPCMethod
    public static Map<String, Object> getEligibleHostsToMap(int numOfVolsToMap) {
        Map<String, Object> output = new HashMap<String, Object>();
        StorageImageContainer sic = getCurrentStorageImageContainer();
        output.put("hosts", VolumesLogic.getEligibleHosts(sic, numOfVolsToMap));

        output.put("hostClusters", VolumesLogic.getEligibleHostClusters(sic, numOfVolsToMap));
        return output;
    }

    /**
     * The selected mapping ids are passed unparsed, because the task needs the host part they
     * carry as well as the volume part.
     */
    @AuthRPCMethod
    public static BaseTask unmapVolumesFromHostClusters(String[] selectedIDs, String[] hostClusterIds) {
        log.logEntry(CLASSNAME, "unmapVolumesFromHostClusters");
        StorageImage si = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer sic = si.getStorageImageContainer();

        UnmapVolumesFromHostClustersTask task = new UnmapVolumesFromHostClustersTask(sic, selectedIDs, hostClusterIds);
        addTask(task);
        log.logExit(CLASSNAME, "unmapVolumesFromHostClusters");
        return task;
    }

    /**
     * Host counterpart of unmapVolumesFromHostClusters, passing the selected ids unparsed along
     * with the numeric host ids.
     */
    @AuthRPCMethod
    public static BaseTask unmapVolumesFromHosts(String[] selectedIDs, int[] hostIds) {
        log.logEntry(CLASSNAME, "unmapVolumesFromHosts");
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        UnmapVolumesFromHostsTask task = new UnmapVolumesFromHostsTask(suc, selectedIDs, hostIds);
        addTask(task);
        log.logExit(CLASSNAME, "unmapVolumesFromHosts");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask mapVolumesToHostCluster(String[] volumeIds, String hostClusterId) {
        log.logEntry(CLASSNAME, "mapVolumesToHostCluster");
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        // Keeps only the first four characters of each id and removes duplicates. The task
        // therefore receives each volume once, in HashSet order. An id shorter than four
        // characters throws StringIndexOutOfBoundsException.
        Set<String> volumeIdSet = new HashSet<String>();
        for (int i = 0; i < volumeIds.length; i++) {
            volumeIdSet.add(volumeIds[i].substring(0, 4));
        }

        MapVolumesToHostClusterTask task = new MapVolumesToHostClusterTask(suc, volumeIdSet
                .toArray(new String[volumeIdSet.size()]), hostClusterId);
        addTask(task);
        log.logExit(CLASSNAME, "mapVolumesToHostCluster");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask mapVolumesToHost(String[] volumeIds, int hostId) {
        log.logEntry(CLASSNAME, "mapVolumesToHost");
        StorageImage su = BaseLogic.getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        // Same deduplication as mapVolumesToHostCluster, applied before mapping to one host.
        Set<String> volumeIdSet = new HashSet<String>();
        for (int i = 0; i < volumeIds.length; i++) {
            volumeIdSet.add(volumeIds[i].substring(0, 4));
        }

        MapVolumesToHostTask task = new MapVolumesToHostTask(suc, volumeIdSet
                .toArray(new String[volumeIdSet.size()]), hostId);
        addTask(task);
        log.logExit(CLASSNAME, "mapVolumesToHost");
        return task;
    }

    /**
     * Lists where a volume is mapped, as rows of host id, name and LUN id text. Attached host
     * systems come first, then unassigned ports, whose id is hostID_portID with the WWPN as the
     * name. The LUN text stays "" when there is no volume list. The volume must be cached, and
     * each host or port must have a volume group.
     */
    @AuthRPCMethod
    public static List<Object[]> getLUNMappingsByVolumeId(String volumeId) {
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        List<Object[]> lunMappings = new ArrayList<Object[]>();

        Volume volume = imageContainer.getVolume(getVolumeID(volumeId));
        Collection<HostSystem> hostSystems = volume.getAttachedHostSystems();

        for (HostSystem hs : hostSystems) {
            Object[] lunMappingInfo = new Object[3];
            lunMappingInfo[0] = hs.getHostId()+"";
            lunMappingInfo[1] = hs.getName();
            lunMappingInfo[2] = "";
            VolumeList volumeList = hs.getVolumeGroup().getVolumeList();
            if (volumeList != null) {
                lunMappingInfo[2] = volumeList.getLunIdText(volume.getVolumeAddress());
            }
            lunMappings.add(lunMappingInfo);
        }

        Collection<HostPort>hostPorts = volume.getAttachedUnassignedHostPorts();
        for (HostPort hp : hostPorts) {
            Object[] lunMappingInfo = new Object[3];
            lunMappingInfo[0] = hp.getHostID()+"_" + hp.getPortID();
            lunMappingInfo[1] = hp.getWwpn();
            lunMappingInfo[2] = "";
            VolumeList volumeList = hp.getVolumeGroup().getVolumeList();
            if (volumeList != null) {
                lunMappingInfo[2] = volumeList.getLunIdText(volume.getVolumeAddress());
            }
            lunMappings.add(lunMappingInfo);
        }

        return lunMappings;
    }

    /**
     * Returns one boolean per id, in input order. A malformed id becomes -1 and reports whatever
     * lookup of -1 gives.
     */
    @AuthRPCMethod
    public static List<Boolean> checkVolumeExistence(String[] ids) {
        List<Boolean> result = new ArrayList<>();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        int[] volIds = getVolumeIDs(ids);
        for (int volumeId : volIds) {
            Volume volume = imageContainer.getVolume(volumeId);
            if(volume == null){
                result.add(false);
            }else{
                result.add(true);
            }
        }

        return result;
    }
    
    /**
     * Queues assignment of the parsed volumes to the chosen tier option.
     */
    @AuthRPCMethod
    public static BaseTask assignVolumesToTier(String[] volumeIds, BeaconTierOption tier) {
        log.logEntry(CLASSNAME, "assignVolumesToTier");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);

        AssignVolumesToTierTask task = new AssignVolumesToTierTask(suc, volIds, tier);
        addTask(task);

        log.logExit(CLASSNAME, "assignVolumesToTier");
        return task;
    }

    /**
     * Queues removal of any tier assignment from the parsed volumes.
     */
    @AuthRPCMethod
    public static BaseTask unassignVolumesFromTier(String[] volumeIds) {
        log.logEntry(CLASSNAME, "unassignVolumesFromTier");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        int[] volIds = getVolumeIDs(volumeIds);

        UnassignVolumesFromTierTask task = new UnassignVolumesFromTierTask(suc, volIds);
        addTask(task);

        log.logExit(CLASSNAME, "unassignVolumesFromTier");
        return task;
    }

    /**
     * Returns the reason that blocks creating aliases, or "" when nothing blocks it. The first LSS
     * that is missing, has no base volumes, or already holds 256 volumes decides, checked in that
     * order. An empty array or no storage image yields "".
     */
    @AuthRPCMethod
    public static String disableCreateAliasesForLSS(String [] lssIds) {
        String disabledReason = "";

        StorageImage su = getDefaultStorageImage(null);
        if (su != null && lssIds.length > 0) {
            StorageImageContainer suc = su.getStorageImageContainer();
            for (String lssId : lssIds) {
                LSS lss = suc.getLSS(lssId);
                if (lss == null) {
                    disabledReason = getBundleString("volumes.createAliasesForLSSs.disabled.reason.LSSNotExist");
                    return disabledReason;
                }
                if (lss.getBaseVolumes().size() == 0) {
                    disabledReason = getBundleString("volumes.createAliasesForLSSs.disabled.reason.noBaseVol");
                    return disabledReason;
                }
                if (lss.getVolumes().size() == 256) {
                    disabledReason = getBundleString("volumes.createAliasesForLSSs.disabled.reason.noAvailAddr");
                    return disabledReason;
                }
            }
        }

        return disabledReason;
    }

    /**
     * Alias creation by volume accepts exactly one base volume. Any larger selection gets a
     * reason, while one or zero ids return "".
     */
    @AuthRPCMethod
    public static String disableCreateAliasesForVolume(String[] volIds) {
        String disabledReason = "";

        if (volIds.length > 1) {
            disabledReason = getBundleString("volumes.createAliasesForVolumes.disabled.reason.multiBaseVols");
        }

        return disabledReason;
    }

}

package com.ibm.gem.logic.pool;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.annotations.AuthRPCMethod;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.ResourceGroup;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.pool.beans.DriveTypeBean;
import com.ibm.gem.logic.pool.beans.MArrayGridBean;
import com.ibm.gem.logic.pool.beans.ManagedArrayPropertiesBean;
import com.ibm.gem.logic.pool.beans.PoolActionEnablementBean;
import com.ibm.gem.logic.pool.beans.PoolBean;
import com.ibm.gem.logic.pool.beans.PoolThresholdsBean;
import com.ibm.gem.logic.pool.beans.RaidLogicalRestrictionBean;
import com.ibm.gem.logic.pool.beans.RepositoriesBean;
import com.ibm.gem.logic.pool.beans.ResourceGroupBean;
import com.ibm.gem.logic.pool.tasks.AssignMArraysTask;
import com.ibm.gem.logic.pool.tasks.CreatePoolsTask;
import com.ibm.gem.logic.pool.tasks.DeletePoolsTask;
import com.ibm.gem.logic.pool.tasks.MergePoolsTask;
import com.ibm.gem.logic.pool.tasks.ModifyThresholdsTask;
import com.ibm.gem.logic.pool.tasks.ReassignArraysTask;
import com.ibm.gem.logic.pool.tasks.RenamePoolsTask;
import com.ibm.gem.logic.pool.tasks.ReserveReleaseManagedArraysTask;
import com.ibm.gem.logic.pool.tasks.UnassignMArraysTask;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.logic.volume.VolumesLogic;
import com.ibm.gem.logic.volume.VolumesRPC;
import com.ibm.gem.logic.volume.beans.VolumeActionEnablementBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RPC entry points for the pool and managed-array views. Reads use the default storage image and
 * mostly return empty results when none exists. Changes are queued as tasks.
 */
public class PoolsRPC extends BaseLogic {

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = PoolsRPC.class.toString();

    /**
     * Retrieve a <code>List</code> of the following:
     * <li>list of PoolBeans (the first one describes the unassigned arrays)
     * <li>list of MArrayGridBeans for all managed arrays
     *
     * @return
     */
    @AuthRPCMethod
    public static List<List<? extends JSONAble>> getPoolsAndArrays() {
        List<List<? extends JSONAble>> output = new ArrayList<List<? extends JSONAble>>();
        List<PoolBean> poolList = new ArrayList<PoolBean>();
        List<MArrayGridBean> arrayList = new ArrayList<MArrayGridBean>();

        Map<Integer, ArrayList<ManagedArray>> mArrayPoolIDMap = new HashMap<Integer, ArrayList<ManagedArray>>();
        StorageImage su = getDefaultStorageImage(null);

        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            Collection<ManagedArray> managedArrays = suc.getManagedArrays(true);

            log.logDebug(CLASSNAME, "getPoolsAndArrays", "Number of managed arrays: " + managedArrays.size());
            Iterator<ManagedArray> arrayIter = managedArrays.iterator();
            // Every managed array gets a grid bean, and the map groups arrays by pool id. Only the
            // -1 group is read afterwards.
            while (arrayIter.hasNext()) {
                ManagedArray array = arrayIter.next();
                Integer poolID = new Integer(array.getPoolId());
                ArrayList<ManagedArray> mArrayByPoolIDList = mArrayPoolIDMap.get(poolID);
                if (mArrayByPoolIDList == null) {
                    mArrayByPoolIDList = new ArrayList<ManagedArray>();
                    mArrayPoolIDMap.put(new Integer(array.getPoolId()), mArrayByPoolIDList);
                }
                mArrayByPoolIDList.add(array);
                MArrayGridBean arrayBean = new MArrayGridBean(array);
                arrayList.add(arrayBean);
            }

            int poolArrayCount = 0;
            // Pool id -1 marks unassigned arrays. Only its count is used, and it goes into the
            // first PoolBean. With no unassigned arrays the count is 0.
            ArrayList<ManagedArray> mArrayByPoolIDList = mArrayPoolIDMap
                    .get(new Integer(-1));
            if (mArrayByPoolIDList != null) {
                poolArrayCount = mArrayByPoolIDList.size();
            }
            PoolBean poolBean = PoolBean.createUnassignedArraysPoolGridBean(poolArrayCount);
            poolList.add(poolBean);

            // pools
            Iterator<ExtentPool> poolIter = suc.getExtentPools().iterator();
            while (poolIter.hasNext()) {
                ExtentPool pool = poolIter.next();
                poolBean = new PoolBean(pool);
                poolList.add(poolBean);
            }
        }

        // Index 0 holds the pool beans and index 1 the array beans. Without a storage image, both
        // lists are empty.
        output.add(poolList);
        output.add(arrayList);
        return output;
    }

    /**
     * Return a list of MArrayGridBeans for all managed arrays eligible to be included in a storage performance charts.
     *
     * Eligible arrays are those that have a rank number assigned.
     *
     * @return List<MArrayGridBean> A list of eligible arrays
     */
    @AuthRPCMethod
    public static List<MArrayGridBean> getEligibleMArrayGridBeansForPerf() {
        List<MArrayGridBean> marrayList = new ArrayList<MArrayGridBean>();
        StorageImage su = getDefaultStorageImage(null);

        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            Iterator<ManagedArray> marrayIter = suc.getManagedArrays(true).iterator();
            while (marrayIter.hasNext()) {
                ManagedArray mArray = marrayIter.next();
                // Rank -1 marks an array without a rank, and such arrays are left out. When the
                // array's pool is not found, the pool name stays "".
                if (mArray.getRankNumber() != -1) { // isOnline
                    MArrayGridBean mArrayGridBean = new MArrayGridBean(mArray);
                    String poolName = "";
                    ExtentPool pool = suc.getExtentPool(mArrayGridBean.getPoolId());
                    if (pool != null) {
                        poolName = pool.getNickname();
                    }
                    mArrayGridBean.setPoolName(poolName);
                    marrayList.add(mArrayGridBean);
                }
            }
        }
        return marrayList;
    }

    @AuthRPCMethod
    public static List<PoolBean> getAllPools() {
        List<PoolBean> poolList = new ArrayList<PoolBean>();
        StorageImage su = getDefaultStorageImage(null);

        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();

            // pools
            Iterator<ExtentPool> poolIter = suc.getExtentPools().iterator();
            while (poolIter.hasNext()) {
                ExtentPool pool = poolIter.next();
                PoolBean poolBean = new PoolBean(pool);
                poolList.add(poolBean);
            }
        }

        return poolList;
    }

    /**
     * Retrieve a <code>HashMap</code> containing the following:
     * <li>pool (<code>PoolBean</code>) describing the pool.
     * <li>hasSefcLic (<code>boolean</code>) indicating whether TSE Repository LIC is installed.
     * <li>hasThinProvisionLic (<code>boolean</code>) indicating whether ESE Repository LIC is installed.
     * <li>marrays (<code>List<MArrayGridBean></code>) containing the managed arrays associated with this pool.
     *
     * @param poolId
     * @return
     */
    @AuthRPCMethod
    public static Map<String, Object> getPoolProperties(int poolId) {
        log.logEntry(CLASSNAME, "getPoolProperties");

        // The map stays empty when there is no storage image or poolId names no pool, so callers
        // must check for the "pool" key. Otherwise it holds pool, hasSefcLic, hasThinProvisionLic
        // and marrays.
        HashMap<String, Object> result = new HashMap<String, Object>();
        int poolID = poolId;
        log.log(CLASSNAME, "getPoolProperties", "poolId=" + poolID); //$NON-NLS-1$

        StorageImage su = getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            ExtentPool pool = suc.getExtentPool(poolID, true);
            Collection<ManagedArray> managedArrays = suc.getManagedArrays(true);

            if (pool != null) {
                PoolBean poolPropertiesBean = new PoolBean(pool);
                log.log(CLASSNAME, "getPoolProperties", "PoolPropertiesBean.s = " + poolPropertiesBean.toString()); //$NON-NLS-1$
                result.put("pool", poolPropertiesBean); //$NON-NLS-1$

                boolean hasSefcLic = SettingsLogic.isTSERepoLICInstalled(suc);
                log.log(CLASSNAME, "getPoolProperties", "hasSefcLic = " + hasSefcLic);
                result.put("hasSefcLic", hasSefcLic);

                boolean hasThinProvisionLic = SettingsLogic.isESERepoLICInstalled(suc);
                log.log(CLASSNAME, "getPoolProperties", "hasThinPorvisionLic = " + hasThinProvisionLic);
                result.put("hasThinProvisionLic", hasThinProvisionLic);

                List<MArrayGridBean> arrayList = new ArrayList<MArrayGridBean>();
                Iterator<ManagedArray> arrayIter = managedArrays.iterator();
                while (arrayIter.hasNext()) {
                    ManagedArray array = arrayIter.next();
                    Integer marrayPoolID = new Integer(array.getPoolId());

                    // Only arrays whose pool id equals poolId are listed, so a pool with no arrays
                    // gives an empty marrays list.
                    if (poolID == marrayPoolID.intValue()) {
                        MArrayGridBean arrayBean = new MArrayGridBean(array);
                        arrayList.add(arrayBean);
                    }
                }

                result.put("marrays", arrayList);
            } else {
                log.log("", "getPoolProperties", //$NON-NLS-1$ //$NON-NLS-2$
                        "pool is null.  ExtentPool was not in containter for poolId=" + poolID); //$NON-NLS-1$
            }
        } else {
            log.log(CLASSNAME, "getPoolProperties", "getPoolProperties: su is null!");
        }

        log.logExit(CLASSNAME, "getPoolProperties");
        return result;
    }

    @AuthRPCMethod
    public static Map<String, Object> getEntirePoolProperties(int poolId) {
        log.logEntry(CLASSNAME, "getEntirePoolProperties");

        // This has the same keys and empty-map cases as getPoolProperties. The only difference is
        // that the PoolBean is built with the extra flag set to true.
        HashMap<String, Object> result = new HashMap<String, Object>();
        int poolID = poolId;
        log.log(CLASSNAME, "getEntirePoolProperties", "poolId=" + poolID);

        StorageImage su = getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            ExtentPool pool = suc.getExtentPool(poolID, true);
            Collection<ManagedArray> managedArrays = suc.getManagedArrays(true);

            if (pool != null) {
                // The second constructor argument is the only difference from getPoolProperties.
                PoolBean poolPropertiesBean = new PoolBean(pool, true);
                log.log(CLASSNAME, "getPoolProperties", "PoolPropertiesBean.s = " + poolPropertiesBean.toString());
                result.put("pool", poolPropertiesBean);

                boolean hasSefcLic = SettingsLogic.isTSERepoLICInstalled(suc);
                log.log(CLASSNAME, "getPoolProperties", "hasSefcLic = " + hasSefcLic);
                result.put("hasSefcLic", hasSefcLic);

                boolean hasThinProvisionLic = SettingsLogic.isESERepoLICInstalled(suc);
                log.log(CLASSNAME, "getPoolProperties", "hasThinPorvisionLic = " + hasThinProvisionLic);
                result.put("hasThinProvisionLic", hasThinProvisionLic);

                List<MArrayGridBean> arrayList = new ArrayList<MArrayGridBean>();
                Iterator<ManagedArray> arrayIter = managedArrays.iterator();
                while (arrayIter.hasNext()) {
                    ManagedArray array = arrayIter.next();
                    Integer marrayPoolID = new Integer(array.getPoolId());

                    if (poolID == marrayPoolID.intValue()) {
                        MArrayGridBean arrayBean = new MArrayGridBean(array);
                        arrayList.add(arrayBean);
                    }
                }

                result.put("marrays", arrayList);
            } else {
                log.log(CLASSNAME, "getPoolProperties",
                        "pool is null.  ExtentPool was not in containter for poolId=" + poolID);
            }
        } else {
            log.log(CLASSNAME, "getPoolProperties", "getPoolProperties: su is null!");
        }

        log.logExit(CLASSNAME, "getEntirePoolProperties");
        return result;
    }

    /**
     * Retrieve the data needed to create pools: the available pool numbers, whether encryption is supported, the
     * default encryption group, the Easy Tier data and all managed arrays.
     *
     * @return
     */
    @AuthRPCMethod
    public static Map<String, Object> getCreatePoolsData() {
        // get the storage image
        StorageImage su = getDefaultStorageImage(null);

        // initialize the results to likely fallback values
        boolean encryptionSupported = false;
        Integer defaultEncryptionGroupID = null;

        List<MArrayGridBean> allArrays = new ArrayList<MArrayGridBean>();

        // get the storage image container
        StorageImageContainer suc = su.getStorageImageContainer();

        // find the available pool numbers
        Map<Integer, List<Integer>> availablePoolNumbers = PoolsLogic.findAvailablePoolNumbers(suc);

        // determine if encryption is supported
        encryptionSupported = SettingsLogic.isEncryptionSupported(suc);

        // determine the encryption group of the existing pools
        defaultEncryptionGroupID = PoolsLogic.getEncryptionGroupOfExistingPools(suc);
        // The group used by existing pools takes priority. The configured group is only a
        // fallback, and the result can still be null.
        if (defaultEncryptionGroupID == null) {
            // otherwise get the group already configured for encryption (which might be null)
            defaultEncryptionGroupID = SettingsLogic.getConfiguredEncryptionGroupID(suc);
        }

        for (ManagedArray ma : suc.getManagedArrays()) {
            MArrayGridBean bean = new MArrayGridBean(ma);
            allArrays.add(bean);
        }

        // create the output map
        Map<String, Object> output = new HashMap<String, Object>();
        output.put("availablePoolNumbers", availablePoolNumbers);
        output.put("encryptionSupported", new Boolean(encryptionSupported));
        output.put("encryptionGroup", defaultEncryptionGroupID);
        output.put("easyTierData", getEasyTierData());
        output.put("allArrays", allArrays);

        return output;
    }

    @AuthRPCMethod
    public static Map<String, String> getSharedNamePrefixAndStorageTypeByIds(String[] poolIds) {
        log.logEntry(CLASSNAME, "getSharedNamePrefixAndStorageTypeByIds");

        HashMap<String, String> result = new HashMap<String, String>();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        // idx counts every id, including ids with no pool. The name and the reference prefix come
        // only from a pool at the first position. If that id has no pool, the prefix stays "" and
        // no "name" is put.
        int idx = 0;
        ExtentPool pool = null;
        String poolName = "";
        String namePrefix = "";
        String tmpNamePrefix = "";
        Constants.StorageType storageType = null;
        Constants.StorageType tmpStorageType = null;

        boolean hasNamePrefix = true;
        boolean hasStorageType = true;

        for (String poolId : poolIds) {
            int poolNumber = Integer.valueOf(poolId);
            pool = suc.getExtentPool(poolNumber);
            if (pool != null) {
                poolName = pool.getNickname();
                tmpNamePrefix = Utils.getNamePrefix(poolName);
                tmpStorageType = pool.getStorageType();

                // The storage type is taken from the first pool found. Any different type after
                // that turns the result into fb: ckd, ckd, fb gives "fb". If no pool is found, the
                // result is null.
                if (storageType == null) {
                    storageType = tmpStorageType;
                }

                if (idx == 0) {
                    namePrefix = tmpNamePrefix;
                    result.put("name", poolName);
                }

                // Once the prefixes differ, the shared prefix becomes "" and is not compared
                // again.
                if (hasNamePrefix && idx != 0 && !namePrefix.equals(tmpNamePrefix)) {
                    namePrefix = "";
                    hasNamePrefix = false;
                }

                if (hasStorageType && idx != 0 && storageType != null && !storageType.equals(tmpStorageType)) {
                    storageType = Constants.StorageType.fb;
                    hasStorageType = false;
                }

                // The loop can stop early once neither the prefix nor the type can change any
                // more.
                if (!hasNamePrefix && !hasStorageType) {
                    break;
                }
            }
            idx++;
        }

        result.put("storageType", (storageType == null) ? null : storageType.toString());
        result.put("namePrefix", namePrefix);

        log.logExit(CLASSNAME, "getSharedNamePrefixAndStorageTypeByIds");
        return result;
    }

    /**
     * Rename one or more extent pools.
     *
     * @param ids the ids of the pools to rename
     * @param name the new name to assign to the pool(s)
     * @return
     */
    @AuthRPCMethod
    public static BaseTask renamePools(int[] ids, String name) {
        log.logEntry(CLASSNAME, "renamePools");
        // get the storage image container
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        // The rename runs as a task. It is registered with addTask and returned so the caller can
        // follow its status.
        RenamePoolsTask task = new RenamePoolsTask(suc, ids, name);
        addTask(task);
        log.logExit(CLASSNAME, "renamePools");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask createExtentPools(String newPoolPrefix, Constants.StorageType storageType, int extentSize,
            int encryptionGroupID, DriveTypeBean[] driveTypes, String disclaimer) {
        log.logEntry(CLASSNAME, "createExtentPools");

        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        // Pool creation runs as a registered task. Arguments are passed unchecked to
        // CreatePoolsTask.
        CreatePoolsTask task = new CreatePoolsTask(suc, newPoolPrefix, storageType, extentSize, encryptionGroupID,
                driveTypes, disclaimer);
        addTask(task);

        log.logExit(CLASSNAME, "createExtentPools");
        return task;
    }

    /**
     * Retrieve the following values:
     * <li>managedArrayPropertiesBeanList (<code>List<ManagedArrayPropertiesBean></code>): a <code>List</code> of
     * ManagedArrayPropertiesBeans of length zero or one describing the physical properties of a managed array. The
     * properties will be taken from cache.
     *
     * @param arrayId
     * @return
     */
    @AuthRPCMethod
    public static List<ManagedArrayPropertiesBean> getCachedManagedArrayProperties(int arrayId) {
        log.logEntry(CLASSNAME, "getCachedManagedArrayProperties");
        final String METHOD = "getCachedManagedArrayProperties"; //$NON-NLS-1$

        List<ManagedArrayPropertiesBean> mArrayPropertiesList = new ArrayList<ManagedArrayPropertiesBean>();
        int arrayID = arrayId;

        StorageImage su = getDefaultStorageImage(null);
        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            ManagedArray mArray = suc.getManagedArray(arrayID);
            if (mArray != null) {
                ManagedArrayPropertiesBean mArrayPropertiesBean = new ManagedArrayPropertiesBean(mArray, suc);
                log.log(CLASSNAME, METHOD, "ManagedArrayPropertiesBean = " + mArrayPropertiesBean.toString()); //$NON-NLS-1$
                mArrayPropertiesList.add(mArrayPropertiesBean);
            } else {
                log.log(CLASSNAME, METHOD, " MangedArray for id " + arrayID + " was null!"); // $NON-NLS
            }
        } else {
            log.log(CLASSNAME, METHOD, "su is null!"); //$NON-NLS-1$
        }
        log.logExit(CLASSNAME, METHOD);
        return mArrayPropertiesList;
    }

    /**
     * Retrieve the following values:
     * <li>managedArrayPropertiesBeanList (<code>List<ManagedArrayPropertiesBean></code>): a <code>List</code> of
     * length one describing the physical properties of a managed array. The properties are taken from cache and the
     * volume count is read through the managed array adapter.
     *
     * @param arrayId
     * @return
     */
    @AuthRPCMethod
    public static List<ManagedArrayPropertiesBean> getEntireManagedArrayProperties(int arrayId) {
        log.logEntry(CLASSNAME, "getEntireManagedArrayProperties");

        // arrayId must name a cached managed array. Otherwise the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        ArrayList<ManagedArrayPropertiesBean> managedArrayPropertiesBeanList = (ArrayList<ManagedArrayPropertiesBean>) getCachedManagedArrayProperties(
                arrayId);
        ManagedArrayPropertiesBean bean = managedArrayPropertiesBeanList.get(0);

        int volCount = 0;
        StorageImage su = getDefaultStorageImage(null);

        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            ManagedArray array = suc.getManagedArray(arrayId);

            // Only arrays in a pool (id 0 or more) have their volume count read through the
            // adapter. Unassigned arrays keep 0.
            if (array.getPoolId() >= 0) {
                ESSNIAdapter_ManagedArray mArrayAdapter = getAdapter(suc).getManagedArray();
                MultipleInternalExceptions mce = new MultipleInternalExceptions();
                volCount = mArrayAdapter.getVolumeCount(getCurrentNIServices(), mce, array.getNiMArrayID());
            }
        }
        bean.setVolCount(volCount);

        log.logExit(CLASSNAME, "getEntireManagedArrayProperties");
        return managedArrayPropertiesBeanList;
    }

    /**
     * Get all ManagedArrays, both assigned (in an extent pool) and unassigned from the default storage image
     *
     * @return java.util.List<ManagedArray> A list of all managed arrays from the default storage image
     */
    @AuthRPCMethod
    public static List<ManagedArray> getManagedArrays() {
        log.logEntry(CLASSNAME, "getManagedArrays");
        final String METHOD = "getManagedArrays";
        List<ManagedArray> marrayList = new ArrayList<ManagedArray>();
        StorageImage si = getDefaultStorageImage(null);
        if (si != null) {
            StorageImageContainer sic = si.getStorageImageContainer();
            Collection<ManagedArray> marrayCollection = sic.getManagedArrays();

            // Assigned arrays need a pool under their id, because the nickname is read without a
            // null check. Each assigned array costs one adapter call for its volume count.
            // Unassigned arrays get "" and 0.
            for (ManagedArray marray : marrayCollection) {
                if (marray.getPoolId() >= 0) {
                    marray.setPoolName(sic.getExtentPool(marray.getPoolId()).getNickname());
                    ESSNIAdapter_ManagedArray marrayAdapter = getAdapter(sic).getManagedArray();
                    marray.setVolumeCount(marrayAdapter.getVolumeCount(getCurrentNIServices(),
                            new MultipleInternalExceptions(), marray.getNiMArrayID()));
                } else {
                    marray.setPoolName("");
                    marray.setVolumeCount(0);
                }
                marrayList.add(marray);
            }
        } else {
            log.log(CLASSNAME, METHOD, "StorageImage is null!"); //$NON-NLS-1$
        }
        log.logExit(CLASSNAME, METHOD);
        return marrayList;
    }

    /**
     * Get a List of <code>PoolBean</code>s describing all the extent pools in the default storage image.
     *
     * @return java.util.List<PoolBean> A list of <code>PoolBean</code>s describing the pools in the default
     *         storage image
     */
    @AuthRPCMethod
    public static List<PoolBean> getPoolPropsBeans() {
        log.logEntry(CLASSNAME, "getPoolPropsBeans");
        final String METHOD = "getPoolPropsBeans"; //$NON-NLS-1$

        List<PoolBean> poolPropsBeanList = new ArrayList<PoolBean>();
        StorageImage si = getDefaultStorageImage(null);
        if (si != null) {
            StorageImageContainer sic = si.getStorageImageContainer();
            Collection<ExtentPool> extpoolCollection = sic.getExtentPools();
            for (ExtentPool extpool : extpoolCollection) {
                poolPropsBeanList.add(new PoolBean(extpool));
            }
        } else {
            log.log(CLASSNAME, METHOD, "StorageImage is null!"); //$NON-NLS-1$
        }
        log.logExit(CLASSNAME, METHOD);
        return poolPropsBeanList;
    }

    /**
     * Get a List of <code>RepositoriesBean</code>s describing the configured repositories of the extent pools.
     *
     * @param isTSE true for TSE repositories, false for ESE repositories.
     * @return java.util.List<RepositoriesBean>
     */
    @AuthRPCMethod
    public static List<RepositoriesBean> getReposBeans(boolean isTSE) {
        log.logEntry(CLASSNAME, "getReposBeans");
        final String METHOD = "getReposBeans"; //$NON-NLS-1$

        List<RepositoriesBean> reposBeanList = new ArrayList<RepositoriesBean>();
        StorageImage si = getDefaultStorageImage(null);
        if (si != null) {
            StorageImageContainer sic = si.getStorageImageContainer();
            Collection<ExtentPool> extpoolCollection = sic.getExtentPools();
            for (ExtentPool extpool : extpoolCollection) {
                // isTSE selects which repository flag qualifies a pool. Pools without that
                // repository are skipped.
                if (isTSE) {
                    if (extpool.isRepositoryConfigured()) {
                        reposBeanList.add(new RepositoriesBean(extpool, isTSE));
                    }
                } else {
                    if (extpool.isEseRepositoryConfigured()) {
                        reposBeanList.add(new RepositoriesBean(extpool, isTSE));
                    }
                }
            }
        } else {
            log.log(CLASSNAME, METHOD, "StorageImage is null!"); //$NON-NLS-1$
        }
        log.logExit(CLASSNAME, METHOD);
        return reposBeanList;
    }

    @AuthRPCMethod
    public static Map<String, Object> getInfoForDeletePoolsConfirmation(String[] ids) {
        log.logEntry(CLASSNAME, "getInfoForDeletePoolsConfirmation");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        Collection<ManagedArray> managedArrays = imageContainer.getManagedArrays(true);
        Map<Integer, ArrayList<ManagedArray>> mArrayPoolIDMap = new HashMap<Integer, ArrayList<ManagedArray>>();
        String firstPoolName = null;
        String firstArrayID = null;
        String firstVolumeName = "";
        int numberOfArrays = 0;
        int numberOfVolumes = 0;

        // Only assigned arrays (pool id above -1) are grouped, so unassigned arrays never add to
        // numberOfArrays.
        Iterator<ManagedArray> arrayIter = managedArrays.iterator();
        while (arrayIter.hasNext()) {
            ManagedArray array = arrayIter.next();
            int poolID = array.getPoolId();
            if (poolID > -1) {
                ArrayList<ManagedArray> mArrayByPoolIDList = mArrayPoolIDMap.get(poolID);
                if (mArrayByPoolIDList == null) {
                    mArrayByPoolIDList = new ArrayList<ManagedArray>();
                    mArrayPoolIDMap.put(poolID, mArrayByPoolIDList);
                }
                mArrayByPoolIDList.add(array);
            }
        }

        // Ids are not de-duplicated: an id given twice adds its arrays and volumes twice. Ids with
        // no pool are skipped.
        for (String poolId : ids) {
            int poolNumber = Integer.valueOf(poolId);
            ExtentPool pool = imageContainer.getExtentPool(poolNumber);
            if (null != pool) {
                // name
                if (firstPoolName == null) {
                    firstPoolName = pool.getNickname();
                }

                // managed arrays for pool
                ArrayList<ManagedArray> mArrayByPoolIDList = mArrayPoolIDMap.get(pool.getExtentPoolNumber());

                if (mArrayByPoolIDList != null && mArrayByPoolIDList.size() > 0) {
                    numberOfArrays += mArrayByPoolIDList.size();

                    // The array id comes from the first pool in ids that has arrays, and the
                    // volume name from the first pool that has base volumes. With none found,
                    // poolName and arrayID stay null and volumeName stays "".
                    if (firstArrayID == null) {
                        ManagedArray firstArray = mArrayByPoolIDList.get(0);
                        if (firstArray != null) {
                            firstArrayID = firstArray.getIdentifier();
                        }
                    }
                }

                // volumes for pool
                List<Volume> baseVolumes = pool.getBaseVolumes();
                if (baseVolumes != null && baseVolumes.size() > 0) {
                    if (firstVolumeName.isEmpty()) {
                        Volume vol = baseVolumes.get(0);
                        if (vol != null) {
                            firstVolumeName = vol.getName();
                        }
                    }

                    numberOfVolumes += baseVolumes.size();
                }
            }
        }

        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("poolName", firstPoolName); //$NON-NLS-1$
        result.put("arrayID", firstArrayID); //$NON-NLS-1$
        result.put("volumeName", firstVolumeName); //$NON-NLS-1$
        result.put("numberOfArrays", numberOfArrays); //$NON-NLS-1$
        result.put("numberOfVolumes", numberOfVolumes); //$NON-NLS-1$

        log.logExit(CLASSNAME, "getInfoForDeletePoolsConfirmation");
        return result;
    }

    /**
     * Delete one or more pools.
     *
     * @param ids the ids of the pools to delete
     * @param forceDeletionEnabled true to force deletion
     * @return
     */
    @AuthRPCMethod
    public static BaseTask deletePools(long[] ids, boolean forceDeletionEnabled) {
        log.logEntry(CLASSNAME, "deletePools");
        // get the storage image container
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        // Deletion runs as a registered task, and forceDeletionEnabled is passed through to it.
        DeletePoolsTask task = new DeletePoolsTask(suc, ids, forceDeletionEnabled);
        addTask(task);
        log.logExit(CLASSNAME, "deletePools");
        return task;
    }

    /**
     * Reserve or release one or more managed arrays.
     *
     * @param ids the ids of the managed arrays to reserve or release
     * @param isReserve boolean value to perform reserve or release
     * @return BaseTask to which you may listen to get the status of the reserve or unreserve
     */
    @AuthRPCMethod
    public static BaseTask reserveReleaseManagedArrays(int[] ids, boolean isReserve) {
        log.logEntry(CLASSNAME, "reserveReleaseManagedArrays");
        // get the storage image container
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        ReserveReleaseManagedArraysTask task = new ReserveReleaseManagedArraysTask(suc, ids, isReserve);
        addTask(task);

        log.logExit(CLASSNAME, "reserveReleaseManagedArrays");
        return task;
    }

    @AuthRPCMethod
    public static boolean disableCreate() {
        log.logEntry(CLASSNAME, "disableCreate");
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();
        boolean disable = true;

        //enable create only when there are more managed arrays than extent pools
        if (suc.getManagedArrays().size() > suc.getExtentPools().size()) {
            disable = false;
        }
        log.logExit(CLASSNAME, "disableCreate");
        return disable;
    }

    /**
     * Unassign one or more managed arrays from extent pools.
     *
     * @param ids the ids of the managed arrays to unassign
     * @return BaseTask to which you may listen to get the status of the unassign
     */
    @AuthRPCMethod
    public static BaseTask unassignMArrays(int[] ids) {
        log.logEntry(CLASSNAME, "unassignMArrays");
        // get the storage image container
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        UnassignMArraysTask task = new UnassignMArraysTask(suc, ids);
        addTask(task);

        log.logExit(CLASSNAME, "unassignMArrays");
        return task;
    }

    /**
     * Assign one or more managed arrays to an ExtentPool.
     *
     * @param raid The RAID level to use on the new arrays
     * @param extentSize the extent size
     * @param arrayIdList the list of identifiers for the managed arrays to be assigned.
     * @param poolId the identifier of the pool to which the arrays will be assigned.
     * @param redistributeVolumes true if the volumes should be redistributed after assigning arrays to pool
     * @param disclaimer The disclaimer from the user. Null if not required
     * @return BaseTask to which you may listen to get the status of the assignment.
     */
    @AuthRPCMethod
    public static BaseTask assignArrays(ManagedArray.RaidType raid, int extentSize, int[] arrayIdList, int poolId,
            boolean redistributeVolumes, String disclaimer) {
        log.logEntry(CLASSNAME, "assignArrays");
        // get the storage image container
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        // The task takes poolId before the array ids, an order different from this method's
        // parameters.
        AssignMArraysTask task = new AssignMArraysTask(suc, poolId, arrayIdList, redistributeVolumes, raid, extentSize,
                disclaimer);
        addTask(task);

        log.logExit(CLASSNAME, "assignArrays");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask reassignArrays(int[] arrayIdList, int poolId) {
        log.logEntry(CLASSNAME, "reassignArrays");
        // get the storage image container
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        ReassignArraysTask task = new ReassignArraysTask(suc, arrayIdList, poolId);
        addTask(task);

        log.logExit(CLASSNAME, "reassignArrays");
        return task;
    }

    @AuthRPCMethod
    public static BaseTask mergePools(int[] ids, String prefName, boolean isChecked) {
        // get the storage image container
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        // The merge runs as a registered task. isChecked is passed through to MergePoolsTask
        // unchanged.
        MergePoolsTask task = new MergePoolsTask(suc, ids, prefName, isChecked);
        addTask(task);

        log.logExit(CLASSNAME, "mergePools");
        return task;
    }

    @AuthRPCMethod
    public static Map<String, Object> getInfoForMergeDialog(String[] ids) {
        log.logEntry(CLASSNAME, "getInfoForMergeDialog");

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        Collection<ManagedArray> managedArrays = imageContainer.getManagedArrays(true);
        Map<Integer, ArrayList<ManagedArray>> mArrayPoolIDMap = new HashMap<Integer, ArrayList<ManagedArray>>();
        List<MArrayGridBean> arrayList = new ArrayList<MArrayGridBean>();
        List<PoolBean> poolList = new ArrayList<PoolBean>();

        Iterator<ManagedArray> arrayIter = managedArrays.iterator();
        while (arrayIter.hasNext()) {
            ManagedArray array = arrayIter.next();
            int poolID = array.getPoolId();
            if (poolID > -1) {
                ArrayList<ManagedArray> mArrayByPoolIDList = mArrayPoolIDMap.get(poolID);
                if (mArrayByPoolIDList == null) {
                    mArrayByPoolIDList = new ArrayList<ManagedArray>();
                    mArrayPoolIDMap.put(poolID, mArrayByPoolIDList);
                }
                mArrayByPoolIDList.add(array);
            }
        }

        // Arrays are listed pool by pool in the order of ids, and ids with no pool add nothing.
        // Duplicate ids repeat their pool and arrays.
        for (String poolId : ids) {
            int poolNumber = Integer.valueOf(poolId);
            ExtentPool pool = imageContainer.getExtentPool(poolNumber);
            if (null != pool) {
                // pool
                poolList.add(new PoolBean(pool));

                // managed arrays for pool
                ArrayList<ManagedArray> mArrayByPoolIDList = mArrayPoolIDMap.get(pool.getExtentPoolNumber());
                if (mArrayByPoolIDList != null && mArrayByPoolIDList.size() > 0) {
                    for (ManagedArray array : mArrayByPoolIDList) {
                        MArrayGridBean arrayBean = new MArrayGridBean(array);
                        arrayList.add(arrayBean);
                    }
                }
            }
        }

        // ET data
        Map<String, Object> easyTierResult = getEasyTierData();

        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("poolList", poolList);
        result.put("arrayList", arrayList);
        result.put("easyTierData", easyTierResult);

        log.logExit(CLASSNAME, "getInfoForMergeDialog");
        return result;
    }

    @AuthRPCMethod
    @JSONSerializable
    public static PoolThresholdsBean getInfoForModifyThresholds(int poolId) {
        log.logEntry(CLASSNAME, "getInfoForModifyThresholds");

        PoolThresholdsBean bean = null;
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        // Returns null when poolId names no pool.
        ExtentPool pool = imageContainer.getExtentPool(poolId, true);
        if (pool != null) {
            bean = new PoolThresholdsBean(pool);
            boolean hasThinProvisionLic = SettingsLogic.isESERepoLICInstalled(imageContainer);
            bean.setHasThinProvisionLic(hasThinProvisionLic);
        } else {
            log.log(CLASSNAME, "getInfoForModifyThresholds", "ExtentPool for id " + poolId + " was null!");
        }

        log.logExit(CLASSNAME, "getInfoForModifyThresholds");
        return bean;
    }

    @AuthRPCMethod
    @JSONSerializable
    public static BaseTask modifyThresholds(PoolThresholdsBean thresholdsBean) {
        log.logEntry(CLASSNAME, "modifyThresholds");
        // get the storage image container
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        ModifyThresholdsTask task = new ModifyThresholdsTask(suc, thresholdsBean);
        addTask(task);

        log.logExit(CLASSNAME, "modifyThresholds");

        return task;
    }

    /**
     * @return A Map containing whether Easy Tier is licensed, the current Easy Tier auto mode, the current Easy Tier
     *         monitor setting and the derived <code>ETSetting</code>
     */
    @AuthRPCMethod
    public static Map<String, Object> getEasyTierData() {
        // The map holds the license flag, both raw switches, and the ETSetting derived from them.
        Map<String, Object> output = new HashMap<String, Object>();

        // get the storage image
        StorageImage su = getDefaultStorageImage(null);

        // is easy tier supported?
        boolean easyTierEnabled = SettingsLogic.isEasyTierLICInstalled(su.getStorageImageContainer());

        // get the current setting of the Easy Tier section/field/indicator
        Constants.ETSetting etSFISetting = getETSettingFromSFISwitches(su);

        // create the output map
        output.put("easyTierEnabled", new Boolean(easyTierEnabled));
        output.put("easyTierAutoMode", su.getEasyTierAutoMode());
        output.put("easyTierMonitor", su.getEasyTierMonitor());
        output.put("etSFISetting", etSFISetting);

        return output;
    }

    @AuthRPCMethod
    public static List<PoolBean> getPoolsInfo(int[] poolIds) {
        List<PoolBean> result = new ArrayList<PoolBean>();
        StorageImage su = getDefaultStorageImage(null);
        StorageImageContainer suc = su.getStorageImageContainer();

        // All beans are built while holding the container's extent pool lock, so the pools are
        // read during a single hold of it.
        synchronized (suc.getExtentPoolLock()) {
            for (int poolId : poolIds) {
                ExtentPool pool = suc.getExtentPool(poolId, true);
                if (pool != null) {
                    result.add(new PoolBean(pool));
                }
            }
        }
        return result;
    }

    @AuthRPCMethod
    public static ArrayList<String> getPoolVolumeIds(Integer[] poolIds) {
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        // split the volumes by pool
        Map<Integer, List<Volume>> allPoolVolumes = imageContainer.getVolumeSetsByPools();
        ArrayList<String> volumeIds = new ArrayList<String>();
        // Volume ids follow the order of poolIds. Pools with no volumes add nothing, and a null
        // element in poolIds throws NullPointerException on unboxing.
        for (int poolId : poolIds) {
            List<Volume> poolVolumes = allPoolVolumes.get(poolId);
            if (poolVolumes != null && !poolVolumes.isEmpty()) {
                for (Volume poolVolume : poolVolumes) {
                    volumeIds.add(poolVolume.getVolId());
                }
            }
        }
        return volumeIds;
    }

    /**
     * Return the <code>ETSetting</code> value based on the current settings of the SFI switches
     *
     * @param su The <code>StorageImage</code>
     * @return the <code>ETSetting</code> value based on the current settings of the SFI switches
     */
    private static Constants.ETSetting getETSettingFromSFISwitches(StorageImage su) {
        Constants.ETSetting etSFISetting = Constants.ETSetting.None;

        // Turn on Easy Tier when either:
        // - Easy Tier auto mode is not "None" AND
        // - Easy Tier monitor settings is not "None"
        if (su.getEasyTierAutoMode() != Constants.EasyTierAutoMode.None
                && su.getEasyTierMonitor() != Constants.EasyTierMonitor.None) {
            // Easy Tier is activated
            if (su.getEasyTierAutoMode() == Constants.EasyTierAutoMode.Tiered
                    && (su.getEasyTierMonitor() == Constants.EasyTierMonitor.All
                            || su.getEasyTierMonitor() == Constants.EasyTierMonitor.AutoMode)) {
                etSFISetting = Constants.ETSetting.Tiered;
            } else if (su.getEasyTierAutoMode() == Constants.EasyTierAutoMode.All
                    && (su.getEasyTierMonitor() == Constants.EasyTierMonitor.All
                            || su.getEasyTierMonitor() == Constants.EasyTierMonitor.AutoMode)) {
                etSFISetting = Constants.ETSetting.All;
            }
        } else {
            // otherwise, easy tier is deactivated
            etSFISetting = Constants.ETSetting.None;
        }

        return etSFISetting;
    }

    /**
     * Check enablement of pool actions for multiple selections. Orderly checks and sets for following actions: 1. Create
     * volumes action 2. Redistribute volumes action 3. Merge 4. Delete And the extra check as following: 1. Check
     * Storage type
     *
     * @param ids the ids of the selected pools
     */
    @AuthRPCMethod
    public static Map<String, Object> checkPoolActionEnablement(String[] ids) {
        log.logEntry(CLASSNAME, "checkPoolActionEnablement");

        PoolActionEnablementBean bean = new PoolActionEnablementBean();
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        ArrayList<ExtentPool> pools = new ArrayList<ExtentPool>();

        // Ids without a pool are dropped, so the size rules below count only pools that were
        // found. A non-numeric id makes Integer.valueOf throw NumberFormatException.
        for (String poolId : ids) {
            int poolNumber = Integer.valueOf(poolId);
            ExtentPool pool = imageContainer.getExtentPool(poolNumber);

            if (null != pool) {
                pools.add(pool);
            }
        }

        //1. check create volumes action
        checkCreateVolumesActionEnablement(pools, bean);

        //2. redistribute action enablement
        checkRedistributeVolumesActionEnablement(pools, bean);

        //3. merge
        checkMergeActionEnablement(pools, bean);

        //4. delete
        checkDeleteActionEnablement(pools, bean);

        //the extra check as following:
        //1. StorageType
        checkPoolsStorageType(pools, bean);

        // Each action maps to Boolean true when enabled, or to the reason string when disabled.
        // Callers have to test the value's type.
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("createVolumesAction",
                (!bean.isCreateVolumesDisabled()) ? Boolean.valueOf(true) : bean.getCreateVolumesDisabledReason());
        result.put("redistributeVolumesAction",
                (!bean.isRedistributeVolumesDisabled()) ? Boolean.valueOf(true)
                        : bean.getRedistributeVolumesDisabledReason());
        result.put("mergeAction", (!bean.isMergeDisabled()) ? Boolean.valueOf(true) : bean.getMergeDisabledReason());
        result.put("deletePoolAction",
                (!bean.isDeleteDisabled()) ? Boolean.valueOf(true) : bean.getDeleteDisabledReason());
        result.put("storageType", bean.getStorageType());

        log.logExit(CLASSNAME, "checkPoolActionEnablement");

        return result;
    }

    /*
     * check enablement of create volumes action
     */
    private static void checkCreateVolumesActionEnablement(List<ExtentPool> pools, PoolActionEnablementBean bean) {
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        // disable create if not exactly 2 pools are selected
        if (pools.size() != 2) {
            bean.setCreateVolumesDisabled(true);
            bean.setCreateVolumesDisabledReason(getBundleString("pools.createVolumes.tooltip.mustSelectPairPools"));
            return;
        }
        ExtentPool pool0 = pools.get(0);
        ExtentPool pool1 = pools.get(1);

        // disable create if the two pools are on the same node
        if (pool0.getServerNumber() == pool1.getServerNumber()) {
            bean.setCreateVolumesDisabled(true);
            bean.setCreateVolumesDisabledReason(
                    getBundleString("pools.createVolumes.tooltip.twoPoolsOnSameNodeSelected"));
            return;
        }

        // disable create if the two pools have different storage type
        if (pool0.getStorageType() != pool1.getStorageType()) {
            bean.setCreateVolumesDisabled(true);
            bean.setCreateVolumesDisabledReason(getBundleString("pools.createVolumes.tooltip.storageTypeNotMatch"));
            return;
        }

        // disable create if either of the two pools cannot hold new volumes
        if (!VolumesLogic.canCreateVolumesInPool(pool0) || !VolumesLogic.canCreateVolumesInPool(pool1)) {
            bean.setCreateVolumesDisabled(true);
            bean.setCreateVolumesDisabledReason(getBundleString("pools.createVolumes.tooltip.poolHasNoAvailableCapacity"));
            return;
        }

        //disable create if there are already 65280 volumes
        if (imageContainer.getVolumes().size() == 65280) {
            bean.setCreateVolumesDisabled(true);
            bean.setCreateVolumesDisabledReason(getBundleString("pools.createVolumes.tooltip.poolMaximumVolumeReached"));
            return;
        }

        // If selected pool is CKD pool, disable the Create Volumes action if either
        //  - LSS is not available or
        //  - CKD address is not available
        if (pool0.getStorageType() == Constants.StorageType.ckd) {
            // On CKD pools, even LSS numbers count for node 0 and odd ones for node 1. Each parity
            // needs at least one LCU with a free volume. For example, LCU 2 with 5 free and LCU 3
            // with none leaves node 1 without an address, so create is disabled. A null or empty
            // LSS collection disables it as well.
            Collection<LSS> lsss = imageContainer.getLSSs();
            boolean hasAddressNode0 = false;
            boolean hasAddressNode1 = false;
            if (lsss != null && !lsss.isEmpty()) {
                for (LSS lss : lsss) {
                    if (lss.isLCU()) {
                        if (lss.getLSSNumber() % 2 == 0) {
                            hasAddressNode0 = hasAddressNode0 || (lss.getNumberofAvailableVolumes() > 0);
                        } else {
                            hasAddressNode1 = hasAddressNode1 || (lss.getNumberofAvailableVolumes() > 0);
                        }
                    }
                }
            }
            if (!hasAddressNode0 || !hasAddressNode1) {
                bean.setCreateVolumesDisabled(true);
                bean.setCreateVolumesDisabledReason(getBundleString("pools.createVolumes.tooltip.noCKDLssOrAddress"));
                return;
            }
        }

        bean.setCreateVolumesDisabled(false);

        return;
    }

    /*
     * Get StorageType of selected pools
     */
    private static void checkPoolsStorageType(List<ExtentPool> pools, PoolActionEnablementBean bean) {
        // The storage type is set only for a pair of pools. Any other count leaves the bean's
        // value untouched.
        if (pools.size() != 2) {
            return;
        }

        ExtentPool pool0 = pools.get(0);
        ExtentPool pool1 = pools.get(1);

        if (pool0.getStorageType() == pool1.getStorageType()) {
            //check storage type of pools. Should be either CKD or FB, but never mixed.
            bean.setStorageType(pool0.getStorageType());
        } else {
            bean.setStorageType(null);
        }
    }

    /*
     * check enablement of redistribute volumes action
     */
    private static void checkRedistributeVolumesActionEnablement(ArrayList<ExtentPool> pools,
            PoolActionEnablementBean bean) {
        // get all the selected pool's volumes
        StorageImageContainer imageContainer = getCurrentStorageImageContainer();
        Map<Integer, List<Volume>> allPoolVolumes = imageContainer.getVolumeSetsByPools();
        ArrayList<Volume> poolVolumes = null;
        VolumeActionEnablementBean volBean = null;
        int volCount = 0;

        // disable redistribution if any pool's volumes cannot be redistributed
        for (ExtentPool pool : pools) {
            // This relies on getVolumeSetsByPools holding ArrayList values, since the cast fails
            // for any other List.
            poolVolumes = (ArrayList<Volume>) allPoolVolumes.get(pool.getExtentPoolNumber());

            if (poolVolumes != null && !poolVolumes.isEmpty()) {
                volBean = new VolumeActionEnablementBean();
                VolumesRPC.checkRedistributeActionEnablement(poolVolumes, volBean);
                if (volBean.isRedistributeDisabled()) {
                    bean.setRedistributeVolumesDisabled(true);
                    bean.setRedistributeVolumesDisabledReason(volBean.getRedistributeDisabledReason());
                    return;
                }

                volCount += pool.getVolCount();
            }
        }

        // disable redistribution when there are no volumes in any selected pools
        if (volCount == 0) {
            bean.setRedistributeVolumesDisabled(true);
            bean.setRedistributeVolumesDisabledReason(
                    getBundleString("pools.redistributeVolumes.tooltip.noVolumeInPools"));
            return;
        }

        bean.setRedistributeVolumesDisabled(false);
        return;
    }

    /*
     * Check enablement of merge action
     */
    private static void checkMergeActionEnablement(List<ExtentPool> pools, PoolActionEnablementBean bean) {
        // disable merge if only one pool is selected
        if (pools.size() < 2) {
            bean.setMergeDisabled(true);
            bean.setMergeDisabledReason(getBundleString("pools.merge.tooltip.mergeMore"));
            return;
        }

        boolean storageTypesMatch = true;
        boolean nodesMatch = true;
        boolean extentSizeMatch = true;
        int extentSize = 0;
        Constants.StorageType storageType = pools.get(0).getStorageType();
        int serverNumber = pools.get(0).getServerNumber();

        int poolsWithTSERepository = 0;

        // The maximum capacity of a merged pool depends on the storage type
        long maxPoolCapacity = (storageType == Constants.StorageType.fb) ? 4398046511104L : 2334130176L;
        long totalCapacity = 0;

        StorageImageContainer imageContainer = getCurrentStorageImageContainer();

        Set<Constants.EasyTier> mergedTiers = new HashSet<Constants.EasyTier>();
        Collection<ManagedArray> managedArrays = imageContainer.getManagedArrays();

        // The loop stops at the first pool that breaks any rule, so exactly one condition is true
        // when it ends and the checks after the loop report that same reason. Only pools before
        // the break add to the capacity and tier totals.
        for (ExtentPool pool : pools) {
            // disable merge if any two selected pools do not have the same storage type
            if (pool.getStorageType() != storageType) {
                storageTypesMatch = false;
                break;
            }

            // disable merge if any two selected pools are not in the same node
            if (pool.getServerNumber() != serverNumber) {
                nodesMatch = false;
                break;
            }

            // disable merge if any two selected pools do not have the same extent size,
            // but only when the extent size is set.
            if (pool.getExtentSize() != 0) {
                if (pool.getExtentSize() != extentSize && extentSize != 0) {
                    extentSizeMatch = false;
                    break;
                }
                extentSize = pool.getExtentSize();
            }

            // disable merge if more than one selected pool have TSE Repository configured,
            if (pool.isRepositoryConfigured() && ++poolsWithTSERepository > 1) {
                break;
            }

            totalCapacity += pool.getTotalRealCapOfExtentPool();

            // disable merge if the merged pool is too large
            if (totalCapacity > maxPoolCapacity) {
                break;
            }

            // disable merge if the merged pool has 4+ easy tiers
            for (ManagedArray ma : managedArrays) {
                if (ma.getPoolId() == pool.getExtentPoolNumber()) {
                    mergedTiers.add(Constants.EASYTIER_DEFINITION.get(ma.getDiskClass()));
                }
            }
            if (mergedTiers.size() > 3) {
                break;
            }
        }

        if (!storageTypesMatch) {
            bean.setMergeDisabled(true);
            bean.setMergeDisabledReason(getBundleString("pools.merge.tooltip.storageTypesNoMatch"));
            return;
        }

        if (!nodesMatch) {
            bean.setMergeDisabled(true);
            bean.setMergeDisabledReason(getBundleString("pools.merge.tooltip.nodeNoMatch"));
            return;
        }

        if (!extentSizeMatch) {
            bean.setMergeDisabled(true);
            bean.setMergeDisabledReason(getBundleString("pools.merge.tooltip.extentSizeNoMatch"));
            return;
        }

        if (poolsWithTSERepository > 1) {
            bean.setMergeDisabled(true);
            bean.setMergeDisabledReason(getBundleString("pools.merge.tooltip.onePoolRepository"));
            return;
        }

        if (totalCapacity > maxPoolCapacity) {
            bean.setMergeDisabled(true);
            bean.setMergeDisabledReason(getBundleString("pools.merge.tooltip."
                    + ((storageType == Constants.StorageType.fb) ? "ExtentsAndFB" : "ExtentsAndCKD")));
            return;
        }

        if (mergedTiers.size() > 3) {
            bean.setMergeDisabled(true);
            bean.setMergeDisabledReason(getBundleString("pools.merge.tooltip.exceedMaxTiers", 3));
            return;
        }

        bean.setMergeDisabled(false);

        return;
    }

    /*
     * Check enablement of delete pools action
     */
    private static void checkDeleteActionEnablement(ArrayList<ExtentPool> pools, PoolActionEnablementBean bean) {
        boolean hasMigratingOut = false;
        boolean hasSafeguardedVolume = false;

        // The loop stops at the first pool that is migrating out or holds a backup-type volume.
        // With pool A holding a safeguarded volume and pool B migrating, the reason reported is
        // the safeguarded one. getBaseVolumes must return a non-null list here.
        for (ExtentPool pool : pools) {
            List<Volume> volumes = pool.getBaseVolumes();

            // disable delete if some pools are migrating data out
            if (pool.getCapInMigratingSource() != 0) {
                hasMigratingOut = true;
                break;
            }

            // disable delete if some pools has safeguarded volumes.
            for (Volume volume : volumes) {
                if (volume.getBackupType() == Volume.VolumeType.BackupType.backup) {
                    hasSafeguardedVolume = true;
                    break;
                }
            }

            if (hasSafeguardedVolume) {
                break;
            }
        }

        if (hasMigratingOut) {
            bean.setDeleteDisabled(true);
            bean.setDeleteDisabledReason(getBundleString("pools.delete.tooltip.migratingOut"));
            return;
        }

        if (hasSafeguardedVolume) {
            bean.setDeleteDisabled(true);
            bean.setDeleteDisabledReason(getBundleString("pools.delete.tooltip.safeguardedVolumesInPool"));
            return;
        }

        bean.setDeleteDisabled(false);
        return;
    }

    /**
     * Looks up the key in the Pools bundle. The arguments fill the message's placeholders, as with
     * the tier limit 3.
     */
    private static String getBundleString(String key, Object... arguments) {
        return GemBundles.getStringWithDefault(GemBundles.Pools, key, arguments);
    }

    @AuthRPCMethod
    public static Map<Integer, RaidLogicalRestrictionBean> getRaidLogicalRestrictionBean() {
        log.logEntry(CLASSNAME, "getBundleString");
        Map<Integer, RaidLogicalRestrictionBean> beans = new HashMap<Integer, RaidLogicalRestrictionBean>();
        StorageImage si = getDefaultStorageImage(null);
        if (si != null) {
            // Results are keyed by array id. Without a storage image this returns null rather than
            // an empty map.
            Collection<ManagedArray> allArrays = si.getStorageImageContainer().getManagedArrays(true);
            for (ManagedArray ma : allArrays) {
                beans.put(ma.getId(), PoolsLogic.getRaidLogicalRestrictionBean(si.getStorageImageContainer(), ma));
            }
            log.logExit(CLASSNAME, "getRaidLogicalRestrictionBean");
            return beans;
        } else {
            log.logExit(CLASSNAME, "getRaidLogicalRestrictionBean",
                    "Fail to get storage image in getRaidLogicalRestrictionBean");
            return null;
        }
    }

    @AuthRPCMethod
    public static Map<Integer, RaidLogicalRestrictionBean> getRaidLogicalRestrictionBean(String[] ids) {
        log.logEntry(CLASSNAME, "getRaidLogicalRestrictionBean with " + ids.length + "ids");
        Map<Integer, RaidLogicalRestrictionBean> beans = new HashMap<Integer, RaidLogicalRestrictionBean>();
        StorageImage si = getDefaultStorageImage(null);
        List<String> list = Arrays.asList(ids);
        if (si != null) {
            Collection<ManagedArray> allArrays = si.getStorageImageContainer().getManagedArrays(true);
            for (ManagedArray ma : allArrays) {
                // Matching compares ids as decimal strings, so "7" selects array 7 but "07" does
                // not. Ids with no array are ignored.
                if (list.contains(Integer.toString(ma.getId()))) {
                    log.log(CLASSNAME, "getRaidLogicalRestrictionBean",
                            "getRaidLogicalRestrictionBean with array id = " + ma.getId());
                    beans.put(ma.getId(), PoolsLogic.getRaidLogicalRestrictionBean(si.getStorageImageContainer(), ma));
                }
            }
            log.logExit(CLASSNAME, "getRaidLogicalRestrictionBean");
            return beans;
        } else {
            log.logExit(CLASSNAME, "getRaidLogicalRestrictionBean",
                    "Fail to get storage image in getRaidLogicalRestrictionBean");
            return null;
        }
    }

    @AuthRPCMethod
    public static void recordDisclaimerForRaid5(String disclaimer) {
        log.logEntry(CLASSNAME, "recordDisclaimerForRaid5");

        StorageImage si = getDefaultStorageImage(null);

        // Nothing is recorded when there is no storage image.
        if (si != null) {
            ESSNIAdapter_ExtentPool poolAdapter = getAdapter(si.getStorageImageContainer()).getExtentPool();
            poolAdapter.recordDisclaimerForRaid5(si.getStorageImageContainer(), disclaimer);
        }
        log.logExit(CLASSNAME, "recordDisclaimerForRaid5");
    }

    @AuthRPCMethod
    @JSONSerializable
    public static List<ResourceGroupBean> getResourceGroups() {
        log.logEntry(CLASSNAME, "getResourceGroup");

        List<ResourceGroupBean> rg = new ArrayList<ResourceGroupBean>();
        StorageImage su = getDefaultStorageImage(null);

        if (su != null) {
            StorageImageContainer suc = su.getStorageImageContainer();
            // The collection is copied into a list so it can be read by index. Only the label and
            // group number go into each bean.
            List<ResourceGroup> rgList = new ArrayList<ResourceGroup>(suc.getResourceGroups());
            int size = rgList.size();
            for (int i = 0; i < size; i++) {
                ResourceGroupBean rgBean = new ResourceGroupBean();
                rgBean.setLabel(rgList.get(i).getLabel());
                rgBean.setResourceGroupNumber(rgList.get(i).getResourceGroupNumber());

                rg.add(rgBean);
                log.log(CLASSNAME, "getResourceGroup", "ResourceGroupBean:" + rgBean.toString());
            }

        }

        log.logExit(CLASSNAME, "getResourceGroup");
        return rg;
    }
}

package com.ibm.gem.cache;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NISoftwarePID;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Static helpers that apply NI query results to the cached resources of a storage image. Each
 * write is made under the matching container lock, and resource events are raised only outside
 * cache population.
 */
public class CacheUpdater
{
    /** Used for logging **/
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() prefixes the name with "class ", so log entries carry that prefix.
     */
    private static final String CLASSNAME = CacheUpdater.class.toString();

    /**
     * Updates or adds the cached SoftwarePID of the same type as niSoftwarePID. niSoftwarePID must
     * be non-null. Events and license-key refresh are skipped during cache population.
     */
    public static SoftwarePID updateSoftwarePID(StorageImageContainer sic,
                                                NISoftwarePID niSoftwarePID,
                                                long timeStamp, boolean fromCachePopulating,
                                                boolean fromQuery)
    {
        String method = "updateSoftwarePID";

        SoftwarePID softwarePID = null;

        if (sic != null)
        {
            boolean newSoftwarePIDCreated = false;
            boolean existingSoftwarePIDUpdated = false;

            softwarePID = sic.getSoftwarePID(SoftwarePID.SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType()));

            // Get existing SoftwarePID object (if already there - this is an update)
            if (softwarePID != null)
            {
                /** Existing SoftwarePID **/

                synchronized(sic.getSoftwarePIDsLock())
                {
                    // update returns true only when some attribute changed, and only then is a
                    // modified event raised.
                    existingSoftwarePIDUpdated = softwarePID.update(niSoftwarePID, timeStamp, fromQuery);

                    if (existingSoftwarePIDUpdated)
                    {
                        log.logCache(CLASSNAME, method, "Existing SoftwarePID updated: " + softwarePID.getId() +
                                     " (" + Utils.getFormattedTime(timeStamp) + ") : " + softwarePID);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "No updates for the existing SoftwarePID: " + softwarePID.getId());
                    }
                }

            }
            else
            {
                /** New SoftwarePID **/

                softwarePID = new SoftwarePID(niSoftwarePID, sic, timeStamp);

                synchronized(sic.getSoftwarePIDsLock())
                {
                    sic.addSoftwarePID(softwarePID);
                    log.logCache(CLASSNAME, method, "New SoftwarePID " + softwarePID.getId() +
                                 " added (" + Utils.getFormattedTime(timeStamp) + ") : " + softwarePID);
                    newSoftwarePIDCreated = true;
                }
            }

            // Update license keys whenever this is not the cache population
            if (!fromCachePopulating)
            {
                try
                {
                    // Update the license keys
                    BaseTask.getAdapter(sic).getLicenseKey().updateLicenseKeys(sic);
                }
                catch (MultipleInternalExceptions me)
                {
                    log.logUnexpectedError(CLASSNAME, method, me);
                }

                // Update event attributes
                if (existingSoftwarePIDUpdated)
                {
                    // Generate resource event
                    generateResourceEvent_Modified(softwarePID);
                }
                else if (newSoftwarePIDCreated)
                {
                    // Generate resource event
                    generateResourceEvent_Created(softwarePID);
                }
            }
        }
        else
        {
            // Unlike the remove methods, this throws to the caller instead of logging.
            throw new NullPointerException("StorageImageContainer is null and unable to update SoftwarePID: " + niSoftwarePID);
        }

        return softwarePID;
    }

    /**
     * Results keep the input order, one per element. An empty list returns an empty list, and a
     * null sic throws on the first element.
     */
    public static List<SoftwarePID> updateSoftwarePIDs(StorageImageContainer sic, List<NISoftwarePID> niSoftwarePIDs,
                                                       long timeStamp, boolean fromCachePopulating, boolean fromQuery)
    {
        List<SoftwarePID> softwarePIDs = new ArrayList<SoftwarePID>();
        for (NISoftwarePID niSoftwarePID : niSoftwarePIDs)
        {
            softwarePIDs.add(updateSoftwarePID(sic, niSoftwarePID, timeStamp, fromCachePopulating, fromQuery));
        }

        return softwarePIDs;
    }

    /**
     * Never throws: a null sic or niSoftwarePID is caught and logged.
     */
    public static void removeSoftwarePID(StorageImageContainer sic, NISoftwarePID niSoftwarePID,
                                         long timeStamp, boolean fromCachePopulating)
    {
        String method = "removeSoftwarePID";

        try
        {
            SoftwarePID.SoftwarePIDType pidType = SoftwarePID.SoftwarePIDType.getSoftwarePIDType(niSoftwarePID.getType());

            if (sic != null)
            {
                removeSoftwarePID(sic, sic.getSoftwarePID(pidType),
                                  timeStamp, fromCachePopulating);
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to remove SoftwarePID " + pidType);
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }

    }

    /**
     * Never throws: all failures, including a null sic, are logged. A null softwarePID removes
     * nothing and raises no event.
     */
    public static void removeSoftwarePID(StorageImageContainer sic, SoftwarePID softwarePID,
                                         long timeStamp, boolean fromCachePopulating)
    {
        String method = "removeSoftwarePID";

        try
        {
            if (sic != null)
            {
                synchronized(sic.getSoftwarePIDsLock())
                {
                    // A cached SoftwarePID with a newer NI timestamp than this request is kept, so
                    // a late removal cannot undo a newer update.
                    if ((softwarePID != null) &&
                        (softwarePID.getNiResource_timeStamp() <= timeStamp))
                    {
                        sic.removeSoftwarePID(softwarePID);
                        log.logCache(CLASSNAME, method, "SoftwarePID " + softwarePID.getId() + " deleted");
                    }
                }

                if (!fromCachePopulating && (softwarePID != null))
                {
                    try
                    {
                        // Update the license keys
                        BaseTask.getAdapter(sic).getLicenseKey().updateLicenseKeys(sic);
                    }
                    catch (MultipleInternalExceptions me)
                    {
                        log.logUnexpectedError(CLASSNAME, method, me);
                    }

                    // Generate resource event
                    generateResourceEvent_Deleted(softwarePID);
                }
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to remove SoftwarePID " + softwarePID.getId());
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }

    }

    /** Used to update/create a new copy of the license key to the image **/
    public static LicenseKey updateLicenseKey(StorageImageContainer imageContainer, int featureType,
                                              int status, double capacity, int storageType, String key,
                                              long timestamp, boolean initialPopulate)
    {
        String method = "updateLicenseKey";

        LicenseKey licKey = null;
        boolean keyCreated = false;
        boolean keyUpdated = false;

        synchronized (imageContainer.getLicenseKeyLock())
        {
            // Equal timestamps pass, so every key in one batch is applied; the container timestamp
            // only advances once the whole batch is done, and a batch older than that is discarded
            // key by key.
            if (timestamp >= imageContainer.getLICKeyResource_timestamp()) {
                licKey = imageContainer.getLicenseKey(LicenseKey.LicensedFeature.getEnum(featureType).getFeatureType(), false);
                if (licKey != null)
                {
                    keyUpdated = licKey.update(status, capacity, storageType, key, false, timestamp);
                }
                else
                {
                    licKey = new LicenseKey(featureType, status, capacity, storageType, key, timestamp);
                    imageContainer.addLicenseKey(licKey);
                    keyCreated = true;
                    log.logCache(CLASSNAME, method, "New LicenseKey " + licKey.getFeature().getFeatureType() +
                                 " added (" + Utils.getFormattedTime(timestamp) + ")");
                }
            }
            else {
                log.logCache(CLASSNAME, method, "Discarding LIC key " + featureType + " with older timestamp " + Utils.getFormattedTime(timestamp));
            }
        }

        // Update the ExtentPool object attribute corresponding to the updated license key
        if (((keyUpdated) || (keyCreated)) && (LicenseKey.LicensedFeature.DATA_RELOCATION == licKey.getFeature()))
        {
            updateETSettingInPools(imageContainer);
        }

        // Generate change resource event if this method was called not from the cache populate
        if (!initialPopulate)
        {
            if (keyUpdated)
            {
                generateResourceEvent_Modified(licKey);
            }
            else if (keyCreated)
            {
                generateResourceEvent_Created(licKey);
            }
        }

        return licKey;
    }

    public static void updateLicenseKeys(StorageImageContainer container, NILICFeatureKeyDescriptor[] descriptors, long timestamp, boolean initialPopulate)
    {
        if (descriptors != null) {
            NILICFeatureKeyDescriptor descriptor = null;
            int featureType = -1;
            int status = -1;
            double capacity = -1;
            int storageType = -1;
            String key = "";

            // Null entries in the array are skipped.
            for (int i = 0; i < descriptors.length; i++) {
                descriptor = descriptors[i];
                if (descriptor != null) {
                    featureType = descriptor.getFeatureType();
                    status = descriptor.getLICFeatureStatus();
                    capacity = descriptor.getFeatureCapacityTBasDouble();
                    storageType = descriptor.getFeatureStorageType();
                    // Keys are stored upper-cased, so comparisons in LicenseKey.update see one
                    // case.
                    key = descriptor.getEncryptedFeatureKey().toUpperCase();
                    updateLicenseKey(container, featureType, status, capacity, storageType, key, timestamp, initialPopulate);
                }
            }

            // This is set after the loop, so each key above was checked against the previous
            // batch's timestamp. Null descriptors leave the timestamp unchanged.
            container.setLICKeyResource_timestamp(timestamp);
        }
    }

    public static void updateLicenseKeys(StorageImageContainer container, NILICFeatureKeyDescriptor[] descriptors, boolean noLicExisted, long timestamp, boolean initialPopulate) {

        // check if NO License key exists on the storage image
        if (noLicExisted)
        {
            // record in the cache that no license key exists
            synchronized(container.getLicenseKeyLock())
            {
                container.setNoLicExisted(noLicExisted);
            }
        }
        else
        {
            updateLicenseKeys(container, descriptors, timestamp, initialPopulate);
        }
    }

    /**
     * Updates or adds the cached LSS with niLSS's LSS number. A null imageContainer throws after
     * lssId has been read.
     */
    public static LSS updateLSS(StorageImageContainer imageContainer, NILSS niLSS,
                                long timeStamp, boolean initialPopulate)
    {
        String method = "updateLSS";

        NILSSID lssId = (NILSSID) niLSS.getID();

        LSS lss = null;

        if (imageContainer != null)
        {
            lss = imageContainer.getLSS(lssId.getLSSNumber());

            boolean newLSSCreated = false;
            boolean existingLSSUpdated = false;

            if (lss != null)
            {
                /*****  Existing LSS *****/

                synchronized(imageContainer.getLSSLock())
                {
                    existingLSSUpdated = lss.updateLSS_BaseData(niLSS, false, timeStamp);

                    if (existingLSSUpdated)
                    {
                        log.logCache(CLASSNAME, method, "Existing LSS updated: " + lss.getId() + " (" + Utils.getFormattedTime(timeStamp) + ")");
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "No updates needed for existing LSS: " + lss.getId());
                    }
                }
            }
            else
            {
                /*****  New LSS  *****/

                lss = new LSS(niLSS, imageContainer, timeStamp);
                synchronized(imageContainer.getLSSLock())
                {
                    imageContainer.addLSS(lss);
                }

                log.logCache(CLASSNAME, method, "New LSS " + lss.getId() + " added (" + Utils.getFormattedTime(timeStamp) + ")");

                newLSSCreated = true;
            }


            // Generate change resource event if this method was called NOT from the cache populate
            if (!initialPopulate)
            {
                if (existingLSSUpdated)
                {
                    generateResourceEvent_Modified(lss);
                }
                else if (newLSSCreated)
                {
                    generateResourceEvent_Created(lss);
                }
            }
        }
        else
        {
            throw new NullPointerException("StorageImageContainer is null, unable to update LSS " + lssId);
        }

        return lss;
    }

    /**
     * Applies a full NI LSS query: updates or adds every returned LSS, then removes cached LSSs
     * that were not returned. niLSSs must be non-null, and so must every LSS that updateLSS
     * returns.
     */
    public static void updateLSSs(StorageImageContainer container, List<NILSS> niLSSs,
                                  long timeStamp, boolean initialPopulate)
    {
        String method = "updateLSSs";

        Set<Integer> lssIDs = new HashSet<Integer>();

        Iterator<NILSS> lssIter = niLSSs.iterator();

        while (lssIter.hasNext())
        {
            NILSS niLSS = lssIter.next();

            LSS lss = updateLSS(container, niLSS, timeStamp, initialPopulate);

            // The set is keyed by LSS number, so a duplicate entry in the query is counted once.
            lssIDs.add(lss.getLssNumber());
        }

        // Remove any LSSs not in the NI query anymore
        Collection<LSS> lssList = container.getLSSs();
        Iterator<LSS> lssIter1 = lssList.iterator();

        while (lssIter1.hasNext())
        {
            LSS lss = lssIter1.next();
            // Reconciliation: any cached LSS whose number was not returned by this query is a
            // removal candidate. An empty niLSSs list makes every cached LSS with an older or
            // equal timestamp a candidate.
            if (!lssIDs.contains(lss.getLssNumber()))
            {
                // Remove a LSS, but ONLY IF another thread with a newer update didn't
                // already add it back.
                if (lss.getNiResource_timeStamp() <= timeStamp)
                {
                    // Remove volumes of this LSS
                    Collection<Volume> lssVolumes = container.getVolumes(lss.getLssNumber());
                    Iterator<Volume> lssvolIter = lssVolumes.iterator();
                    while (lssvolIter.hasNext())
                    {
                        Volume volume = lssvolIter.next();
                        removeVolume(container, volume, timeStamp, initialPopulate);
                    }

                    synchronized(container.getLSSLock())
                    {
                        container.removeLSS(lss.getLssNumber());
                        log.logCache(CLASSNAME, method, "LSS " + lss.getId() + " deleted");
                    }

                    // Generate change resource event if this method was called NOT during cache populate
                    if (!initialPopulate)
                    {
                        generateResourceEvent_Deleted(lss);
                    }
                }
                else
                {
                    log.logCache(CLASSNAME, method, "LSS " + lss.getId() + " wasn't in NI query, "
                                 + "but we won't remove it since it's got a newer timestamp, " + lss.getNiResource_timeStamp());
                }
            }
        }
    }

    /**
     * Removes every volume of the LSS, then the LSS itself, with no timestamp check on the LSS.
     * Failures are logged, not thrown.
     */
    public static void removeLSS(StorageImageContainer imageContainer, int lssNumber,
                                 long timeStamp, boolean initialPopulate)
    {
        String method = "removeLSS";

        LSS lss = null;

        try
        {
            if (imageContainer != null)
            {
                // Remove volumes of this LSS
                Collection<Volume> lssVolumes = imageContainer.getVolumes(lssNumber);
                Iterator<Volume> lssvolIter = lssVolumes.iterator();
                while (lssvolIter.hasNext())
                {
                    Volume volume = lssvolIter.next();
                    removeVolume(imageContainer, volume, timeStamp, initialPopulate);
                }

                // Remove the LSS itself
                synchronized(imageContainer.getLSSLock())
                {
                    // Look the LSS up again while holding the lock
                    lss = imageContainer.getLSS(lssNumber);
                    if (lss != null)
                    {
                        imageContainer.removeLSS(lssNumber);
                        log.logCache(CLASSNAME, method, "LSS " + lss.getId() + " deleted");
                    }
                }

                // Generate change resource event if this method was called NOT during cache populate
                if (!initialPopulate && (lss != null))
                {
                    generateResourceEvent_Deleted(lss);
                }
            }
            else
            {
                throw new NullPointerException("StorageImageContainer is null, unable to remove LSS " +
                                               LSS.getLSSAddressText(lssNumber));
            }
        }
        catch (Exception e)
        {
            log.logUnexpectedError(CLASSNAME, method, e);
        }
    }

    /**
     * Removes the LSS by the number taken from lssId; lssId must be non-null.
     */
    public static void removeLSS(StorageImageContainer imageContainer, NILSSID lssId,
                                 long timeStamp, boolean initialPopulate)
    {
        int lssNumber = lssId.getLSSNumber();
        removeLSS(imageContainer, lssNumber, timeStamp, initialPopulate);
    }


    /**
     * Updates an existing volume in the cache (or adds a new one as necessary)
     *
     * @param container - storage image to update volume for
     * @param vol - NI query result
     * @param timeStamp - time of the NI data
     * @param initialPopulate - true during the initial cache population (no resource events)
     * @return the updated or newly created volume
     */
    public static Volume updateVolume(StorageImageContainer container, NIVolume vol, long timeStamp, boolean initialPopulate)
    {
        String method = "updateVolume";
        log.logEntry(CLASSNAME, method , "NIVolume:{" + vol.toString() + "}.");

        NIVolumeID volId = (NIVolumeID) vol.getID();
        Volume volume = null;
        boolean newVolumeCreated = false;
        boolean existingVolumeUpdated = false;
        Volume.State oldState = null;
        Volume.State newState = null;

        // Look up and update the volume while holding the image's volume lock
        synchronized(container.getVolumeLock())
        {
            // The volume is keyed by LSS number and volume number within this container.
            volume = container.getVolume(volId.getLSS().getLSSNumber(), volId.getVolNumber());

            if (volume != null)
            {
                /***** Existing Volume  *****/

                oldState = volume.getState();
                existingVolumeUpdated = volume.updateVolume_BaseData(vol, false, timeStamp, initialPopulate);
                newState = volume.getState();

                if (existingVolumeUpdated)
                {
                    log.logCache(CLASSNAME, method, "Existing volume updated: " + volume.getId() + " (" +
                                 Utils.getFormattedTime(timeStamp) + ")");
                }
            }
            else
            {
                /**** New Volume *****/
                volume = new Volume(vol, container, timeStamp);
                container.addVolume(volume);
                if (!initialPopulate)
                {
                    log.logCache(CLASSNAME, method, "New volume " + volume.getId() + " added (" + Utils.getFormattedTime(timeStamp) + ")");
                }
                newVolumeCreated = true;
            }
        }

        // Update event attributes
        if (!initialPopulate)
        {
            boolean isLSSResourceUpdated = false;
            boolean isPoolResourceUpdated = false;

            if (existingVolumeUpdated)
            {
                generateResourceEvent_Modified(volume);

                boolean wasWarning = (Volume.State.warnings.contains(oldState));
                boolean wasError = (Volume.State.errors.contains(oldState));
                boolean isWarning = (Volume.State.warnings.contains(newState));
                boolean isError = (Volume.State.errors.contains(newState));

                // Update LSS if the volume moved into or out of a warning or error state
                if ((wasWarning ^ isWarning) || (wasError ^ isError))
                {
                    isLSSResourceUpdated = true;
                }

                // Update pool on the same transitions, or on a state change within warning or error states
                if ((wasWarning ^ isWarning) || (wasError ^ isError) || // transition between accessible, warning, and inaccessible
                    ((!oldState.equals(newState) && (isWarning || isError)))) // or a change to another warning or error state
                {
                    isPoolResourceUpdated = true;
                }
            }
            else if (newVolumeCreated)
            {
                // Update the base volume instead if this is an alias volume
                if (volume.isAlias())
                {
                    Volume baseVolume = container.getVolume(volume.getLssNumber(), volume.getBaseVolNumber());
                    generateResourceEvent_Modified(baseVolume);
                }
                else
                {
                    generateResourceEvent_Created(volume);
                }

                // A new volume always changes its LSS and pool totals.
                isLSSResourceUpdated = true;
                isPoolResourceUpdated = true;
            }

            // Generate change resource event for the corresponding pool
            ExtentPool pool = container.getExtentPool(volume.getPoolNumber());
            if (isPoolResourceUpdated && (pool != null))
            {
                generateResourceEvent_Modified(pool);
            }

            // Generate change resource event for the corresponding LSS
            LSS lss = container.getLSS(volume.getLssNumber());
            if (isLSSResourceUpdated && (lss != null))
            {
                generateResourceEvent_Modified(lss);
            }
        }

        log.logExit(CLASSNAME, method + "Volume:{" + volume.toString() + "}.");

        return volume;
    }

    /**
     * Applies one LSS's volume query: updates or adds the listed volumes, then, unless areBackups,
     * removes cached volumes of lssNumber that were not listed and are not newer than timeStamp.
     */
    public static void updateVolumes(StorageImageContainer container, int lssNumber,
                                     List<NIVolume> volumes, long timeStamp,
                                     boolean initialPopulate, boolean areBackups)
    {
        String method = "updateVolumes";

        // Update existing volumes, and add new ones
        Set<String> volumeIDs = new HashSet<String>();
        Iterator<NIVolume> volIter = volumes.iterator();
        while (volIter.hasNext())
        {
            NIVolume niVolume = volIter.next();

            Volume volume = updateVolume(container, niVolume, timeStamp, initialPopulate);
            // The set is keyed by volume ID; the removal pass below compares the same IDs.
            volumeIDs.add(volume.getId());
        }

        // Remove any volumes that are not currently in the NI query anymore
        // (backup volumes are not removed here)
        if (!areBackups)
        {
            Collection<Volume> lssVolumes = container.getVolumes(lssNumber);
            Iterator<Volume> lssvolIter = lssVolumes.iterator();
            while (lssvolIter.hasNext())
            {
                Volume volume = lssvolIter.next();
                if (!volumeIDs.contains(volume.getId()))
                {
                    // Remove a volume, but ONLY IF another thread with a newer update didn't
                    // already add it back
                    if (volume.getNiResource_timeStamp() <= timeStamp)
                    {
                        removeVolume(container, volume, timeStamp, initialPopulate);
                    }
                    else
                    {
                        log.logCache(CLASSNAME, method, "Volume " + volume.getId() +
                                     " wasn't in NI query, but we won't remove it since it's got a newer timestamp, " +
                                     volume.getNiResource_timeStamp());
                    }
                }
            }
        }
        // Update the LSS (to re-calculate attributes of LSS if necessary)
        // Do not generate if the update is being performed at the initial cache population
        if (!initialPopulate)
        {
            LSS lss = container.getLSS(lssNumber);
            if (lss != null)
            {
                generateResourceEvent_Modified(lss);
            }
        }
    }

    /**
     * Only updates a volume already in the cache; an unknown volume is logged and ignored. The
     * lookup is done before taking the lock.
     */
    public static void updateVolume_extentSummary(StorageImageContainer container, NIVolumeID volId, NIExtentSummaryResult result, boolean isMiB,
                                                  long timeStamp, boolean initialPopulate)
    {
        String method = "updateVolume_extentSummary";
        log.logEntry(CLASSNAME, method);

        boolean attributesModified = false;

        Volume volume = container.getVolume(volId.getLSS().getLSSNumber(), volId.getVolNumber());

        if (volume != null)
        {
            // Update while holding the image's volume lock
            synchronized(container.getVolumeLock())
            {
                attributesModified = volume.updateVolume_ExtentSummary(result, isMiB, timeStamp, initialPopulate);
            }

            // Log and generate a resource event if something was modified
            if (attributesModified && !initialPopulate)
            {
                log.logCache(CLASSNAME, method, "Volume " + volume.getId() + " extent summary updated (" +
                             Utils.getFormattedTime(timeStamp) + ")");
                generateResourceEvent_Modified(volume);
            }
        }
        else
        {
            log.logCache(CLASSNAME, method, "Volume not found for " + Volume.getVolumeAddress(volId));
        }

        log.logExit(CLASSNAME, method);
    }

    /**
     * Only updates a volume already in the cache; an unknown volume is logged and ignored.
     */
    public static void updateVolume_spaceEfficient(StorageImageContainer container, NIVolumeID volId,
                                                   NIQuerySpaceEfficientVolumeResult result, boolean isMiB,
                                                   long timeStamp, boolean initialPopulate)
    {
        String method = "updateVolume_spaceEfficient";
        log.logEntry(CLASSNAME, method);

        boolean attributesModified = false;

        Volume volume = container.getVolume(volId.getLSS().getLSSNumber(), volId.getVolNumber());

        if (volume != null)
        {
            // Update while holding the image's volume lock
            synchronized(container.getVolumeLock())
            {
                // Update volume space-efficient attributes
                attributesModified = volume.updateVolume_SpaceEfficient(result, isMiB, timeStamp, initialPopulate);
            }

            // Log and generate a resource event if something was modified
            if (attributesModified && !initialPopulate)
            {
                log.logCache(CLASSNAME, method, "Volume " + volume.getId() + " space efficient data updated (" +
                             Utils.getFormattedTime(timeStamp) + ")");
                generateResourceEvent_Modified(volume);
            }
        }
        else
        {
            log.logCache(CLASSNAME, method, "Volume not found for " + Volume.getVolumeAddress(volId));
        }

        log.logExit(CLASSNAME, method);
    }

    /**
     * Only updates a volume already in the cache; an unknown volume is logged and ignored. No
     * entry or exit logging here, unlike the sibling updates.
     */
    public static void updateVolume_VOLSER(StorageImageContainer container, NILSSID lssId, int volNumber, String newVOLSER,
                                           long timeStamp, boolean initialPopulate)
    {
        String method = "updateVolume_VOLSER";

        boolean attributeModified = false;

        Volume volume = container.getVolume(lssId.getLSSNumber(), volNumber);

        if (volume != null)
        {
            // Update while holding the image's volume lock
            synchronized(container.getVolumeLock())
            {
                attributeModified = volume.updateVolume_VOLSER(newVOLSER, timeStamp, initialPopulate);
            }

            // Log and generate a resource event if something was modified
            if (attributeModified && !initialPopulate)
            {
                log.logCache(CLASSNAME, method, "Volume " + volume.getId() + " VOLSER updated (" +
                             Utils.getFormattedTime(timeStamp) + ")");
                generateResourceEvent_Modified(volume);
            }
        }
        else
        {
            log.logCache(CLASSNAME, method, "Volume not found for " + Volume.getVolumeAddressText(lssId.getLSSNumber(), volNumber));
        }
    }
}

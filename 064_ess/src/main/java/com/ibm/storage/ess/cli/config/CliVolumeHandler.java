/*
 * Implements the volume commands for concrete subclasses such as CliFBVolumeHandler: create,
 * modify, delete or release space, list and show, and a set of manage actions. The work is done
 * through the logical configuration, performance, NIBeacon and event services. Requests naming
 * many volumes are cut into batches by PartialArray, and ResultList gathers each batch's results
 * into one returned array. Show and list output comes from property getters on this class, several
 * of which cache a service answer in instance fields; createMethodInfoList clears the extent
 * summary and rank caches before a new listing. Listing by IDs, modify, release space and the
 * manage actions compare each volume's kind with fbVolumeHandler and reject or report the ones
 * that differ.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.event.CliVolumeCreatedEventListener;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterprise10KTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterprise15KTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterpriseTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconExcludeNearLineTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconLearningResumeRetainHistory;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconNearLineTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOrderByFirstAccess;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOrderByHeat;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconSSDTier;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteCKDOnly;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteFBOnly;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteForced;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

public abstract class CliVolumeHandler
    extends CliHandler
{

    /**
     * Batch size for every command when isMT1750() is true; PartialArray tests that case first, so
     * the CLI name does not matter there.
     */
    private static final int MAX_CREATION_COUNT_1750 = 16;

    /**
     * Batch size PartialArray uses for any CLI name that is not matched as one of the remove,
     * change or manage commands.
     */
    private static final int MAX_CREATION_COUNT_2107 = 64;
    /**
     * Batch size for chfbvol, chckdvol, managefbvol and manageckdvol, which covers both
     * modifyVolumes and the migstart path of manageVolumes.
     */
    private static final int MAX_MODIFICATION_COUNT_2107 = 16;
    /**
     * Batch size for rmfbvol and rmckdvol; deleteVolumes sends at most this many IDs per service
     * call.
     */
    private static final int MAX_DELETION_COUNT_2107 = 32;

    /**
     * Shared output texts. getPauseremain compares getMonitorState's answer against these
     * constants by reference, which holds because getMonitorState returns the constant objects
     * themselves.
     */
    protected static final String UNKNOWN = "unknown";
    protected static final String INFINITE = "infinite";
    protected static final String UNSUPPORTED = "unsupported";
    protected static final String NO_REMAIN_TIME = "";
    protected static final String MONITORING = "monitoring";
    protected static final String DISABLED = "disabled";
    protected static final String PAUSED = "paused";
    protected static final String NONE = "none";
    protected static final String MIGRATING = "migrating";

    protected static final int MAX_LEASE_DURATION = -1;

    protected NIEventService eventService;

    /**
     * Set from getWaitFlag at the start of executeCreate; when true, each create batch registers a
     * CliVolumeCreatedEventListener and blocks until it has heard back.
     */
    protected boolean waitFlag;

    // True when this handler handles fixed block volumes
    protected boolean fbVolumeHandler = this.getClass() == CliFBVolumeHandler.class;

    /**
     * Lazy cache built by getExtentSummary, keyed by getVolumeIDNumber; null means not filled yet,
     * and createMethodInfoList sets it back to null before each listing.
     */
    protected HashMap extSummaryResults;

    /**
     * LSS filter parsed in createMethodInfoList; null when the parameter is absent or does not
     * parse, which sends the listing down the unfiltered path.
     */
    protected NILSSID filterLSSID;
    /**
     * Parameter name given to createMethodInfoList, kept so the no-instance message names the same
     * parameter.
     */
    protected String filterLSSName;

    /**
     * True when initFields sees a meta method named executeModify.
     */
    protected boolean commandModify;
    /**
     * Single cached rank answer filled by queryRankExtents. It is not keyed by volume, so every
     * later call returns it until createMethodInfoList clears it.
     */
    protected NIQueryRankExtentsResult rankExtentsResult;
    /**
     * Chooses in createMethodInfoDelete between initializeVolumes and deleteVolumes; false unless
     * set.
     */
    protected boolean initVolume;

    /**
     * Target names from initFields; initializeVolumes joins them with spaces for its error text
     * when the quiet flag is set.
     */
    protected String[] targetNames;

    protected NIExtentSummaryResult niExtentSummary;
    /**
     * Cache shared by getAssignStatus, getAssignError, getAssignOrder, getAssignTargetTier and
     * getAssignedPercent. Whichever runs first queries with its own volume, and the rest reuse
     * that answer.
     */
    protected NIBeaconStatusQueryResult niBeaconStatusResult;
    /**
     * Cache shared by getMonitorState, getPauseremain and getMonitorReset, filled by the first of
     * them to query; it stays null if that query throws.
     */
    protected NIBeaconETControlQueryResult niBeaconETControlQueryResult;
    protected NIConfigQueryResult configQueryResult;
    protected NIExtentAvailabilityResult availablilityResult;
    protected NIQueryLICFeatureKeysResult niQueryLICFeatureKeysResult;

    protected Map resultsMap;

    /**
     * Upper bound on the name getVolumeName produces after pattern expansion; longer names are
     * rejected, not cut.
     */
    private static final int MAX_VOLUME_NAME_LENGTH = 16;

    protected NIExtentSummaryResult[] result;

    /**
     * Walks an array of volumes or IDs in consecutive slices no longer than maxExecutionCount, so
     * one large request becomes several service calls. index is the next unread slot; the slice
     * size is fixed at construction from the current command name in mm.
     */
    private class PartialArray
    {

        int index = 0;
        Object[] objects;
        int maxExecutionCount;

        /**
         * Keeps the caller's array without copying; use only nextVolumeIDs on an instance built
         * from IDs, since it casts each element to NIVolumeID.
         */
        PartialArray(NIVolumeID[] objects)
        {
            this.objects = objects;
            this.maxExecutionCount = getMaxCreationCount();
        }

        /**
         * Keeps the caller's array as given; pair it only with nextVolumes, which casts each
         * element to NIVolume.
         */
        PartialArray(NIVolume[] objects)
        {
            this.objects = objects;
            this.maxExecutionCount = getMaxCreationCount();
        }

        /**
         * Picks the slice size from isMT1750() and then the CLI name, in that order. For example,
         * rmfbvol when isMT1750() is false gives 32, so 100 IDs go out as slices of 32, 32, 32 and
         * 4.
         */
        private int getMaxCreationCount()
        {
            int max = 0;
            if (isMT1750())
            {
                max = MAX_CREATION_COUNT_1750;
            }
            else if (mm.getCLIName().equalsIgnoreCase("rmfbvol") || mm.getCLIName().equalsIgnoreCase("rmckdvol"))
            {
                max = MAX_DELETION_COUNT_2107;
            }
            else if (mm.getCLIName().equalsIgnoreCase("chfbvol") || mm.getCLIName().equalsIgnoreCase("chckdvol")
                || mm.getCLIName().equalsIgnoreCase("managefbvol") || mm.getCLIName().equalsIgnoreCase("manageckdvol"))
            {
                max = MAX_MODIFICATION_COUNT_2107;
            }
            else
            {
                max = MAX_CREATION_COUNT_2107;
            }
            return max;
        }

        /**
         * A null array reports no work, so the batching loops in callers run zero times.
         */
        boolean hasNext()
        {
            if (objects == null)
            {
                return false;
            }
            else
            {
                return index < objects.length;
            }
        }

        /**
         * Returns the next slice and moves index past it. The length is the smaller of the slice
         * size and what remains: size 16 with 20 left gives 16, then 4. Called when hasNext is
         * false it returns an empty array.
         */
        NIVolumeID[] nextVolumeIDs()
        {
            int length = Math.min(maxExecutionCount, objects.length - index);
            NIVolumeID[] vols = new NIVolumeID[length];
            for (int i = 0; i < length; i++)
            {
                vols[i] = (NIVolumeID) objects[index++];
            }
            return vols;
        }

        /**
         * Same slicing as nextVolumeIDs, for an instance built from NIVolume objects.
         */
        NIVolume[] nextVolumes()
        {
            int length = Math.min(maxExecutionCount, objects.length - index);
            NIVolume[] vols = new NIVolume[length];
            for (int i = 0; i < length; i++)
            {
                vols[i] = (NIVolume) objects[index++];
            }
            return vols;
        }
    }

    /**
     * Gathers the per-batch result arrays into one list and turns it back into a typed array once
     * all batches have run.
     */
    private class ResultList extends ArrayList
    {

        /**
         * Takes Object, so a call with an array reaches this overload rather than
         * ArrayList.addAll(Collection). An array is flattened element by element; anything else is
         * added as a single element.
         */
        void addAll(Object result)
        {
            if (result.getClass().isArray())
            {
                super.addAll(Arrays.asList((Object[]) result));
            }
            else
            {
                super.add(result);
            }
        }

        /**
         * Copies in iteration order, casting each element; a list holding anything that is not an
         * NIConfigResult throws ClassCastException.
         */
        NIConfigResult[] getConfigResult()
        {
            Iterator iter = iterator();
            NIConfigResult[] result = new NIConfigResult[this.size()];
            int j = 0;
            while (iter.hasNext())
            {
                result[j++] = (NIConfigResult) iter.next();
            }
            return result;
        }

        /**
         * Same copy as getConfigResult, typed for the NIConfigCreatedResult objects executeCreate
         * collects.
         */
        NIConfigCreatedResult[] getConfigCreatedResult()
        {
            Iterator iter = iterator();
            NIConfigCreatedResult[] result = new NIConfigCreatedResult[this.size()];
            int j = 0;
            while (iter.hasNext())
            {
                result[j++] = (NIConfigCreatedResult) iter.next();
            }
            return result;
        }
    }

    public CliVolumeHandler(String methodClassName)
    {
        super(methodClassName);
    }

    @Override
    protected void initFields(MetaMethod mm)
    {
        super.initFields(mm);
        // Cached for initializeVolumes; note the false argument, while getVolumeIDs passes true.
        targetNames = mm.getTargetNames(false);
        commandModify = mm.getName().equals("executeModify");
    }

    /**
     * Turns the resource IDs in idInfo into the instance the service method runs on: an NIVolumeID
     * array when IDs were given, otherwise the storage image ID. Each given ID must be an
     * NIVolumeID or the cast throws ClassCastException.
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfo(Object serviceObject, String methodName) throws CliException
    {
        Object serviceClassInstance;
        NIResourceID[] ids = idInfo.getResourceIDs();

        if (ids == null)
        {
            serviceClassInstance = idInfo.getESSID();
        }
        else
        {
            NIVolumeID[] volIDs = new NIVolumeID[ids.length];
            for (int i = 0; i < ids.length; i++)
            {
                volIDs[i] = (NIVolumeID) ids[i];
            }
            serviceClassInstance = volIDs;
        }
        // A show request needs a target; with no IDs and no storage image ID it fails with error
        // 356, naming the CLI name of the volume_id parameter.
        if (flagShow && serviceClassInstance == null)
        {
            String cliName = mm.getParamByName("volume_id").getCLIName();
            throw new CliException(356, cliName);
        }

        return new ServiceClassMethodInfo(serviceClassInstance, serviceObject, methodName);
    }

    @Override
    protected Object[] getResourceInfo()
    {
        // Describes the resource for CliClassInfo: the class shown, its ID class, and the
        // parameter names for the volume ID on show and on create. With metrics on, rows come from
        // NIVolumePerformanceResult instead of NIVolume.
        if (!flagMetrics)
        {
            Object[] items =
                { NIVolume.class, NIVolumeID.class, "volume_id", "create_volume_id" };
            return items;
        }
        Object[] items =
            { NIVolumePerformanceResult.class, NIVolumeID.class, "volume_id", "create_volume_id" };
        return items;
    }

    protected String getVolumeName(String defaultValue, NIVolumeID volid) throws CliException
    {

        // Expands the first #d, or if none the first #h, with the volume's number lss*256+vol. For
        // LSS 18 and volume 52 that number is 4660, so db#d becomes db4660; #h uses
        // CliHandlerCommon.toHexText at width 4, upper-cased.
        int volnumber = volid.getVolNumber();
        int lssnumber = volid.getLSS().getLSSNumber();
        int decnumber = lssnumber * 0x100 + volnumber;

        StringBuffer buffer = new StringBuffer(defaultValue);
        String newname = null;
        int replace = defaultValue.indexOf("#d");
        // #d wins when both tokens appear, and only its first occurrence is replaced; any other
        // token stays as typed.
        if (replace >= 0)
        {
            String dec = Integer.toString(decnumber);
            buffer.replace(replace, replace + 2, dec);
            newname = buffer.toString();
        }
        else
        {
            replace = defaultValue.indexOf("#h");
            if (replace >= 0)
            {
                String hexnum = CliHandlerCommon.toHexText(decnumber, 4).toUpperCase();
                buffer.replace(replace, replace + 2, hexnum);
                newname = buffer.toString();
            }
            else
            {
                newname = defaultValue;
            }
        }
        // The length is checked after expansion: a 15-character pattern holding #d grows to 17
        // characters with a four-digit number and fails with error 355.
        if (newname.length() > MAX_VOLUME_NAME_LENGTH)
        {
            String param = mm.getParamByName("volume_name").getCLIName();
            Object[] objs =
                { param, Integer.toString(MAX_VOLUME_NAME_LENGTH) };
            throw new CliException(355, objs);
        }
        return newname;
    }

    public static boolean isFBVolume(NIVolume volume)
    {
        // Decides by the exact class of the volume type, so a subclass of either type class counts
        // as not fixed block.
        Class volumeTypeClass = volume.getVolumeType().getClass();
        return volumeTypeClass == NIVolumeTypeFixedBlockBase.class || volumeTypeClass == NIVolumeTypeFixedBlockMap.class;
    }

    private void checkVolumeType(NIVolume volume) throws CliException
    {
        // Rejects a volume whose kind differs from this handler's: error 375 when fbVolumeHandler
        // is true, 374 otherwise, carrying the volume ID.
        if (fbVolumeHandler != isFBVolume(volume))
        {
            int id = fbVolumeHandler ? 375 : 374;
            throw new CliException(id, volume.getID());
        }
    }

    protected NIConfigCreatedResult[] executeCreate(String methodName, NIVolume[] volume) throws NIServerException, CliException
    {
        // Creates volumes in batches through the service method named methodName, found by
        // reflection on NILogicalConfigurationService with one NIVolume[] parameter and invoked on
        // lService. Output is printed here, so the success banner is turned off and
        // resultProcessed is set before all batches' results are returned together.
        waitFlag = getWaitFlag();

        NIConfigCreatedResult[] result = null;

        Method m = null;
        Class[] paramTypes = new Class[]
            { NIVolume[].class };
        Class klass = NILogicalConfigurationService.class;

        // Only the first volume's extent pool is checked against its LSS; a parity mismatch stops
        // the whole command with error 820 before any service call.
        if (!validateExtentPool(volume[0]))
        {
            CliException cliexception;
            cliexception = new CliException(820, null);
            throw cliexception;
        }

        // A missing or inaccessible method becomes error 1001 carrying the service class, the
        // method name and the parameter types.
        try
        {
            m = klass.getMethod(methodName, paramTypes);
        } catch (Exception e)
        {
            CliException cliexception;
            Object[] obj = new Object[]
                { klass, methodName, paramTypes };
            cliexception = new CliException(e, 1001, obj);
            throw cliexception;
        }
        ResultList list = new ResultList();
        PartialArray array = new PartialArray(volume);
        while (array.hasNext())
        {
            CliVolumeCreatedEventListener eventListener = null;
            NIVolume[] vols = array.nextVolumes();
            // The listener is created and listening before the create call for the batch, so it is
            // already attached while that batch is created.
            if (waitFlag)
            {
                eventListener = new CliVolumeCreatedEventListener(m_niSvc.getEventService(), -1L, vols, this);
                eventListener.listen();
            }
            result = null;
            try
            {
                result = (NIConfigCreatedResult[]) m.invoke(lService, new Object[]
                    { vols });
            } catch (Exception e)
            {
                removeListeners(eventListener);
                if (e instanceof InvocationTargetException)
                {
                    Throwable targetException = ((InvocationTargetException) e).getTargetException();
                    if (targetException instanceof NIServerException)
                    {
                        throw (NIServerException) targetException;
                    }
                }
                throw new CliException(e, 0, volume);
            }
            // resultIDs starts as every ID in the batch; when waiting, successful results are
            // taken off, so what remains are the IDs the listener must stop waiting for.
            Vector resultIDs = new Vector();
            for (int i = 0; i < vols.length; i++)
            {
                resultIDs.add(vols[i].getID());
            }
            // Without the wait flag every result is printed here at once; with it, only results
            // that did not succeed are printed, and successful ones are left to the listener.
            for (int j = 0; j < result.length; j++)
            {
                if (isSuccessful(result[j]) && waitFlag)
                {
                    resultIDs.remove(getResourceID(result[j]));
                }
                else
                {
                    outputResult(result[j]);
                }
            }
            // removeEvents drops the IDs that did not succeed, then waitAndListen blocks for the
            // rest before the listener is detached. For a batch of 3 where one fails, the listener
            // waits on the other 2.
            if (waitFlag)
            {
                eventListener.removeEvents(resultIDs);
                eventListener.waitAndListen();
                removeListeners(eventListener);
            }
            list.addAll(result);
        }
        setShowSuccess(false);
        resultProcessed = true;
        return list.getConfigCreatedResult();
    }

    @Override
    protected ServiceClassMethodInfo createMethodInfoCreate(Object instanceObject)
    {
        // Copies the instance objects into a typed NIVolume array and binds them to this handler's
        // createVolumes method by name; any element that is not an NIVolume throws
        // ClassCastException.
        Object[] array = (Object[]) instanceObject;
        NIVolume[] volumes = new NIVolume[array.length];
        for (int i = 0; i < array.length; i++)
        {
            volumes[i] = (NIVolume) array[i];
        }

        return new ServiceClassMethodInfo(NIVolume[].class, volumes, this, "createVolumes");
    }

    protected NIVolumeID[] getVolumeIDs() throws CliException
    {
        // Builds volume IDs from the target names with both flags true; manageVolumes calls this
        // only after setResourceIDInfo has filled idInfo.
        return idInfo.createVolumeIDs(mm.getTargetNames(true), true);
    }

    public String getVolumeIDText(NIVolumeID volumeID)
    {
        return CliHandlerCommon.getResourceIDText(volumeID, isFullIDEnabled());
    }

    public String getHandlerCreateMessageKey(String methodName)
    {
        // Keys are built from handlerName: for a handler named X and method createVolumes the key
        // is X.executeCreate.createVolumes.
        return handlerName + ".executeCreate." + methodName;
    }

    public String getHandlerModifyMessageKey(String methodName)
    {
        return handlerName + ".executeModify." + methodName;
    }

    protected void checkVolumeIDs(NIVolumeID[] volumeIDs, NIVolumeID lastVolumeID) throws CliException
    {
        // Requires every ID to share one LSS: that of lastVolumeID when given, else that of the
        // first ID. The first mismatch throws 380 when fbVolumeHandler is true and 379 otherwise,
        // naming the reference ID and the offending one. An empty array passes silently.
        NILSSID lssID = null;
        if (lastVolumeID != null)
        {
            lssID = lastVolumeID.getLSS();
        }
        for (int i = 0; i < volumeIDs.length; i++)
        {
            // When lastVolumeID is null, the first ID becomes the reference and is also the ID
            // named in any later error.
            if (lssID == null)
            {
                lssID = volumeIDs[i].getLSS();
                lastVolumeID = volumeIDs[i];
            }
            else
            {
                if (!volumeIDs[i].getLSS().equals(lssID))
                {
                    int id = fbVolumeHandler ? 380 : 379;
                    Object[] objs =
                        { CliHandlerCommon.getResourceIDText(lastVolumeID, isFullIDEnabled()),
                                CliHandlerCommon.getResourceIDText(volumeIDs[i], isFullIDEnabled()) };
                    throw new CliException(id, objs);
                }
            }
        }
    }

    @Override
    protected MetaClass getPerformanceMetaClass() throws CliException
    {
        // Looks up the metrics meta class by the fixed name CliVolumeHandler_Metrics from the
        // current method's provider.
        return mm.getMotherProvider().getClassByName("CliVolumeHandler_Metrics");
    }

    @Override
    protected Object[][] getResourceClassMethodInfoShow() throws CliException
    {
        // Each row maps an output property to the getter called on the performance result and the
        // type it yields. The two zHPF rows go through getLocalHandlerGet, so this handler's
        // getHPFReadRequests and getHPFWriteRequests supply text, which is empty when those
        // counters are not valid.
        Object[][] metaPropertyInfo =
            {
                { "volume_id", "getVolume", null, NIVolumeID.class },
                { "date", "getTime", null, Calendar.class },
                { "normrdrqts", "getNormalReadRequests", null, long.class },
                { "normrdhits", "getNormalReadHits", null, long.class },
                { "normwritereq", "getNormalWriteRequests", null, long.class },
                { "normwritehits", "getDFWHits", null, long.class },
                { "seqreadreqs", "getSequentialReadRequests", null, long.class },
                { "seqreadhits", "getSequentalReadHits", null, long.class },
                { "seqwritereq", "getSequentialWriteRequests", null, long.class },
                { "seqwritehits", "getDFWSequentialHits", null, long.class },
                { "cachfwrreqs", "getCacheFastWriteReadRequests", null, long.class },
                { "cachfwrhits", "getCacheFastWriteReadHits", null, long.class },
                { "cachfwreqs", "getCacheFastWriteRequests", null, long.class },
                { "cachfwhits", "getCacheFastWriteHits", null, long.class },
                { "inbcachload", "getInhibityCacheLoadingRequests", null, long.class },
                { "bypasscach", "getBypassCacheRequests", null, long.class },
                { "seqdasdtrans", "getSequentialDASDCacheTransfers", null, long.class },
                { "dasdtrans", "getDASDCacheTransfers", null, long.class },
                { "cachetrans", "getCacheDASDTransfer", null, long.class },
                { "nvsspadel", "getNVSSpaceDelayingDFW", null, long.class },
                { "normwriteops", "getNormalDFWOperations", null, long.class },
                { "seqwriteops", "getSequentialAccessDFWOperations", null, long.class },
                { "reccachemis", "getRecordCacheMisses", null, long.class },
                { "qwriteprots", "getQuickWritePromotes", null, long.class },
                { "ckdirtrkac", "getIrregularTrackAccesses", null, long.class },
                { "ckdirtrkhits", "getIrregularTrackHits", null, long.class },
                { "cachspdelay", "getCacheSpaceDelay", null, long.class },
                { "timelowifact", "getLowerInterfaceActivity", null, long.class },
                { "phread", "getPhysicalStorageReadOperations", null, long.class },
                { "phwrite", "getPhysicalStorageWriteOperations", null, long.class },
                { "phbyteread", "getPhysicalStorageBytesRead", null, long.class },
                { "phbytewrite", "getPhysicalStorageBytesWritten", null, long.class },
                { "recmoreads", "getRecordModeReads", null, long.class },
                { "sfiletrkreads", "getSideFileTracksReads", null, long.class },
                { "contamwrts", "getContaminatingWrites", null, long.class },
                { "pprctrks", "getPPRCTracks", null, long.class },
                { "nvsspallo", "getNVSSpaceAllociations", null, long.class },
                { "timephread", "getPhysicalStorageReadTime", null, long.class },
                { "timephwrite", "getPhysicalStorageWriteTime", null, long.class },
                { "byteread", "getBytesRead", null, long.class },
                { "bytewrit", "getBytesWritten", null, long.class },
                { "timeread", "getAccumulatedReadTime", null, long.class },
                { "timewrite", "getAccumulatedWriteTime", null, long.class },
                getLocalHandlerGet("zHPFRead", "getHPFReadRequests", String.class),
                getLocalHandlerGet("zHPFWrite", "getHPFWriteRequests", String.class),
                { "zHPFPrefetchReq", "getHPFPrefetchReqs", null, long.class },
                { "zHPFPrefetchHit", "getHPFPrefetchHits", null, long.class },
                { "GMCollisionsSidefileCount", "getGMCollisionsSidefileCount", null, long.class },
                { "GMCollisionsSendSyncCount", "getGMCollisionsSendSyncCount", null, long.class } };
        return metaPropertyInfo;
    }

    @Override
    protected MetaInstance[] createMetaInstance(MetaClass mc, List objects) throws MetaProcessException, CliException
    {
        // Adds detail rows after the base instances when one of the rank, tier_num, pathgrp or
        // reserve flags is set. Only the first object is looked at, and only one flag is served,
        // tested in the order rank, tier_num, pathgrp, reserve; a null first object or an alias
        // gets no extra rows.
        MetaInstance[] insts = super.createMetaInstance(mc, objects);
        if (getMMFlag("rank") || getMMFlag("reserve") || getMMFlag("pathgrp") || getMMFlag("tier_num"))
        {
            if (objects != null && objects.size() != 0)
            {
                NIVolume volume = (NIVolume) objects.get(0);
                if (volume == null || volume.isAlias())
                {
                    return insts;
                }

                if (getMMFlag("rank"))
                {
                    insts = createMetaInstanceforRank(mc, volume, insts);

                }
                else if (getMMFlag("tier_num"))
                {
                    insts = createMetaInstanceforTier(mc, volume, insts);

                }
                else if (getMMFlag("pathgrp"))
                {
                    insts = createMetaInstanceforCKDVolumePathGrp(mc, volume, insts);

                }
                else if (getMMFlag("reserve"))
                {
                    insts = createMetaInstanceforFBVolumeSCSIReservation(mc, volume, insts);
                }
            }
        }
        return insts;
    }

    protected MetaInstance[] createMetaInstanceforCKDVolumePathGrp(MetaClass mc, NIVolume volume, MetaInstance[] insts)
        throws CliException, MetaProcessException
    {

        // Queries host access for the single volume and appends one row per path group after the
        // base instances. The output array is sized up front as base rows plus path groups, so
        // every slot gets filled.
        NIQueryVolumeHostAccessResult[] hostInfo = null;
        try
        {
            hostInfo = lService.queryVolumeHostAccessInfo(new NIVolumeID[]
                { (NIVolumeID) volume.getID() });
        } catch (NIServerException ne)
        {
            throw new CliException(ne, 200, volume.getID());
        }

        // checkNIResult on the first entry runs before any row is built; the code reads
        // hostInfo[0] expecting at least one entry for the one ID it asked about.
        checkNIResult(hostInfo[0], volume.getID());

        MetaInstance[] miReturn = new MetaInstance[insts.length + hostInfo[0].getCKDHostInfo().length];
        int i = 0;
        for (int j = 0; j < insts.length; j++)
        {
            miReturn[i] = insts[j];
            i++;
        }
        // No path groups is not an error: an informational message with the lower-cased CLI name
        // is printed and only the base instances are returned.
        if (hostInfo[0].getCKDHostInfo().length == 0)
        {
            String className = mc.getMotherProvider().getProcessingMethod().getCLIName().toLowerCase();
            String message = "CMUC00234I " + className + ": No path group found.";
            putMessageWithoutExitCodeCheck(message);
        }
        else
        {
            MetaClass cls = mm.getMotherProvider().getClassByName("CliVolumeHandler_ShowPathGroup");

            MetaProperty grp_id = cls.getPropertyByName("grp_id");
            MetaProperty state = cls.getPropertyByName("state");
            MetaProperty reserve = cls.getPropertyByName("reserve");
            MetaProperty mode = cls.getPropertyByName("mode");
            MetaProperty sysplex_name = cls.getPropertyByName("sysplex");

            for (int k = 0; k < hostInfo[0].getCKDHostInfo().length; k++)
            {
                MetaInstance mi = new MetaInstance(cls, null, getObserver());

                mi.addProperty(grp_id, hostInfo[0].getCKDHostInfo()[k].getPathGrpID());

                // State 64 prints grouped and 0 prints ungrouped; any other value leaves the state
                // property unset for that row. Mode works the same way, with 0 for single and 16
                // for multi-path.
                if (hostInfo[0].getCKDHostInfo()[k].getPathGrpState() == 64)
                    mi.addProperty(state, "grouped");
                else if (hostInfo[0].getCKDHostInfo()[k].getPathGrpState() == 0)
                    mi.addProperty(state, "ungrouped");

                mi.addProperty(reserve, (hostInfo[0].getCKDHostInfo()[k].isPathGrpReserved()) ? "enabled" : "disabled");

                if (hostInfo[0].getCKDHostInfo()[k].getPathGrpMode() == 0)
                    mi.addProperty(mode, "single");
                else if (hostInfo[0].getCKDHostInfo()[k].getPathGrpMode() == 16)
                    mi.addProperty(mode, "multi-path");

                mi.addProperty(sysplex_name, hostInfo[0].getCKDHostInfo()[k].getPathGrpZosSysplexName());

                miReturn[i] = mi;
                i++;
            }
        }
        return miReturn;
    }

    protected MetaInstance[] createMetaInstanceforFBVolumeSCSIReservation(MetaClass mc, NIVolume volume, MetaInstance[] insts)
        throws CliException, MetaProcessException
    {
        // Same layout as the path group case, with one row per SCSI reservation from
        // getSCSIHostInfo and its own empty-case message.
        NIQueryVolumeHostAccessResult[] hostInfo = null;
        try
        {
            hostInfo = lService.queryVolumeHostAccessInfo(new NIVolumeID[]
                { (NIVolumeID) volume.getID() });
        } catch (NIServerException ne)
        {
            throw new CliException(ne, 200, volume.getID());
        }

        checkNIResult(hostInfo[0], volume.getID());

        MetaInstance[] miReturn = new MetaInstance[insts.length + hostInfo[0].getSCSIHostInfo().length];
        int i = 0;
        for (int j = 0; j < insts.length; j++)
        {
            miReturn[i] = insts[j];
            i++;
        }
        if (hostInfo[0].getSCSIHostInfo().length == 0)
        {
            String className = mc.getMotherProvider().getProcessingMethod().getCLIName().toLowerCase();
            String message = "CMUC00234I " + className + ": No SCSI reservations found.";
            putMessageWithoutExitCodeCheck(message);
        }
        else
        {

            MetaClass cls = mm.getMotherProvider().getClassByName("CliVolumeHandler_ShowReserve");

            MetaProperty res_type = cls.getPropertyByName("reserve_type");
            MetaProperty WWPN = cls.getPropertyByName("wwpn");
            MetaProperty port_id = cls.getPropertyByName("port_id");

            for (int k = 0; k < hostInfo[0].getSCSIHostInfo().length; k++)
            {
                MetaInstance mi = new MetaInstance(cls, null, getObserver());

                // Reserve types 0, 64 and 128 print traditional, persistent and pprc; any other
                // value leaves the property unset.
                if (hostInfo[0].getSCSIHostInfo()[k].getSCSIReserveType() == 0)
                    mi.addProperty(res_type, "traditional");
                else if (hostInfo[0].getSCSIHostInfo()[k].getSCSIReserveType() == 64)
                    mi.addProperty(res_type, "persistent");
                else if (hostInfo[0].getSCSIHostInfo()[k].getSCSIReserveType() == 128)
                    mi.addProperty(res_type, "pprc");

                long wwpnLong = hostInfo[0].getSCSIHostInfo()[k].getWWPN();
                // A zero WWPN prints -; otherwise Long.toHexString gives lower-case hex with no
                // leading zeros, and a negative value prints as 16 hex digits.
                if (wwpnLong == 0)
                {
                    mi.addProperty(WWPN, "-");
                }
                else
                {
                    mi.addProperty(WWPN, Long.toHexString(wwpnLong));
                }

                NIIOPortID iopid = hostInfo[0].getSCSIHostInfo()[k].getPortID();
                if (iopid != null)
                {
                    mi.addProperty(port_id, "I" + CliHandlerCommon.toHexText(iopid.getInterfaceIdentifier(), 4));
                }
                else
                {
                    mi.addProperty(port_id, "-");
                }

                miReturn[i] = mi;
                i++;
            }
        }
        return miReturn;
    }

    protected MetaInstance[] createMetaInstanceforTier(MetaClass mc, NIVolume volume, MetaInstance[] insts)
        throws CliException, MetaProcessException
    {
        // Appends one row per tier the extent distribution reports for this volume, naming the
        // tier and its share of the volume's extents as a whole-number percent.
        NIBeaconExtentDistQueryResult[] niBeaconResult = null;

        try
        {
            niBeaconResult = bcService.queryExtentDistribution(new NIVolumeID[]
                { (NIVolumeID) volume.getID() });
        } catch (NIServerException ne)
        {
            throw new CliException(ne, 200, volume.getID());
        }

        checkNIResult(niBeaconResult[0], volume.getID());

        MetaClass cls = mm.getMotherProvider().getClassByName("CliVolumeHandler_ShowTier");

        MetaProperty tier = cls.getPropertyByName("tier");
        MetaProperty allocated = cls.getPropertyByName("allocated");

        int NumberOfTiers = niBeaconResult[0].getTierNumbers().length; // Num of tiers for a volume
        int i = 0;
        MetaInstance[] miReturn = new MetaInstance[insts.length + NumberOfTiers];
        for (int j = 0; j < insts.length; j++)
        {
            miReturn[i] = insts[j];
            i++;
        }
        //for each tier
        for (int k = 0; k < niBeaconResult[0].getTierNumbers().length; k++)
        {
            int tiernumber = niBeaconResult[0].getTierNumbers()[k]; // represents number for the tier
            int allocatedextents = niBeaconResult[0].getNumberOfExtents(tiernumber);
            MetaInstance mi = new MetaInstance(cls, null, getObserver());

            String tierName;
            // Tier numbers 0 to 4 map to fixed short names; any other number prints Unknown.
            switch (tiernumber)
            {
                case 0:
                    tierName = "SSD";
                    break;
                case 1:
                    tierName = "ENT";
                    break;
                case 2:
                    tierName = "ENT15K";
                    break;
                case 3:
                    tierName = "ENT10K";
                    break;
                case 4:
                    tierName = "NL";
                    break;
                default:
                    tierName = "Unknown";
                    break;
            }

            mi.addProperty(tier, String.valueOf(tierName));

            long numofextents = 0;
            int percentage = 0;

            // getNumExtents reads the extent summary cache, so calling it once per tier does not
            // repeat the query; a server failure counts as zero extents and gives 0 percent.
            try
            {
                numofextents = getNumExtents(volume);
            } catch (NIServerException e)
            {
                numofextents = 0;
            }

            // Non-positive totals, including the -1 an alias or failed summary gives, print 0.
            // Shares above 1 percent round to nearest and smaller ones round up, so any non-zero
            // share shows at least 1: 3 of 1000 is 0.3, shown as 1; 1234 of 2000 is 61.7, shown as
            // 62.
            if (numofextents <= 0)
            {
                percentage = 0;
            }
            else
            {
                double per = ((allocatedextents * 100.0) / numofextents);
                percentage = (per > 1.00) ? (int) Math.round(per) : (int) Math.ceil(per);
            }
            mi.addProperty(allocated, String.valueOf(percentage));

            miReturn[i] = mi;
            i++;

        }
        return miReturn;
    }

    protected MetaInstance[] createMetaInstanceforRank(MetaClass mc, NIVolume volume, MetaInstance[] insts) throws CliException,
        MetaProcessException
    {
        // Appends one row per rank with the rank ID text and the number of this volume's extents
        // on it, in the order getRanks returns.
        NIQueryRankExtentsResult rankExtentsResult = null;
        try
        {
            // queryRankExtents may answer from the cached field filled for an earlier volume,
            // since that cache is not per volume.
            rankExtentsResult = queryRankExtents(volume);
        } catch (NIServerException ne)
        {
            throw new CliException(ne, 200, volume.getID());
        }

        checkNIResult(rankExtentsResult, volume.getID());

        MetaClass cls = mm.getMotherProvider().getClassByName("CliVolumeHandler_ShowRank");

        MetaProperty rankId = cls.getPropertyByName("rank_id");
        MetaProperty extents = cls.getPropertyByName("extents");

        List rankIDs = rankExtentsResult.getRanks();
        int i = 0;
        MetaInstance[] miReturn = new MetaInstance[insts.length + rankIDs.size()];
        for (int j = 0; j < insts.length; j++)
        {
            miReturn[i] = insts[j];
            i++;
        }

        Iterator iter = rankIDs.iterator();
        while (iter.hasNext())
        {
            NIRankID thisRankID = (NIRankID) iter.next();
            long number = rankExtentsResult.getExtentsByRank(thisRankID);
            MetaInstance mi = new MetaInstance(cls, null, getObserver());
            mi.addProperty(rankId, CliHandlerCommon.getResourceIDText(thisRankID, isFullIDEnabled()));
            mi.addProperty(extents, String.valueOf(number));
            miReturn[i] = mi;
            i++;
        }
        return miReturn;
    }

    NIQueryRankExtentsResult queryRankExtents(NIVolume volume) throws NIServerException, CliException
    {
        // Queries rank extents only when the volume has at least one extent and nothing is cached
        // yet. An alias or a volume with no extents gets whatever is cached, which is null right
        // after createMethodInfoList.
        if (getNumExtents(volume) > 0 && rankExtentsResult == null)
        {

            rankExtentsResult = lService.queryRankExtents((NIVolumeID) volume.getID());
        }
        return rankExtentsResult;
    }

    public int getNumRanks(NIVolume volume) throws NIServerException, CliException
    {
        NIQueryRankExtentsResult result = queryRankExtents(volume);
        // -1 when no rank answer is available, for example for an alias before anything was
        // cached.
        return (result != null ? result.getNumRanks() : -1);
    }

    protected ServiceClassMethodInfo createMethodInfoList(String filterLSSName) throws CliException
    {
        // Resets the per-listing caches and remembers the LSS filter, then picks by name the query
        // method to run: getLSSVolumes with a filter, otherwise getVolumes, or
        // queryLogicalVolumePerformance when metrics were asked for. A filter that fails to parse
        // is treated as no filter.
        resultsMap = new HashMap();
        extSummaryResults = null;
        rankExtentsResult = null;
        this.filterLSSName = filterLSSName;
        try
        {
            filterLSSID = (NILSSID) getMMParameterObject(filterLSSName, NILSSID.class);
        } catch (CliException e)
        {
            filterLSSID = null;
        }
        if (filterLSSID != null)
        {
            return createMethodInfo(this, "getLSSVolumes");
        }
        else
        {
            if (!flagMetrics)
            {
                return createMethodInfo(this, "getVolumes");
            }
            else
            {
                return createMethodInfo(this, "queryLogicalVolumePerformance");
            }
        }
    }

    protected NIConfigQueryResult getVolumes(NIVolumeID[] volids) throws NIServerException, CliException
    {
        // Queries the IDs 256 at a time, so 600 IDs cost three calls of 256, 256 and 88. Each
        // batch passes checkNIResult before it is merged, and afterwards every returned volume
        // must match the handler's kind or checkVolumeType throws. An empty array makes no call
        // and returns null.
        NIConfigQueryResult result = null;
        List list = new ArrayList();

        // Query the volumes in batches of 256 IDs
        for (int i = 0; i < volids.length;)
        {
            list.clear();
            int j = 0;
            for (; j < 256 && i < volids.length; i++, j++)
            {
                list.add(volids[i]);
            }
            NIVolumeID[] partialIds = (NIVolumeID[]) list.toArray(new NIVolumeID[j]);
            NIConfigQueryResult partialResult = lService.getVolumes(partialIds);
            checkNIResult(partialResult, partialIds);
            // Later batches are appended to the first result's own resource list, so the returned
            // object is the first batch's result carrying all volumes.
            if (result == null)
            {
                result = partialResult;
            }
            else
            {
                if (partialResult.getResourceList() != null)
                {
                    result.getResourceList().addAll(partialResult.getResourceList());
                }
            }
        }

        //Checking if there are any volumes of incorrect volume type
        if (result != null)
        {
            List list1 = result.getResourceList();
            if (list1 != null)
            {
                for (int i = 0; i < list1.size(); i++)
                {
                    checkVolumeType((NIVolume) list1.get(i));
                }
            }
        }
        return result;
    }

    /**
     * Retrieves the volumes of all the LSSs of the given storage image, optionally filtered by volume group or
     * performance group.
     */
    public NIConfigQueryResult getVolumes(NIESSID essID, NIDeviceType deviceType) throws NIServerException, CliException
    {
        NIConfigQueryResult result = null;

        NIConfigQueryResult lssResult = lService.getLogicalSubsystems(essID, deviceType);

        boolean filterByVolumeGroup = false;
        boolean filterByPerformanceGroup = false;
        if (m_paramHash != null)
        {
            filterByVolumeGroup = m_paramHash.containsKey("volgrp");
            filterByPerformanceGroup = m_paramHash.containsKey("perfgrp");
        }

        // A failed or empty LSS query is handed back unchanged as the command's result.
        if (!lssResult.isSuccessful())
        {
            result = lssResult;
        }
        else
        {
            List lssList = lssResult.getResourceList();
            if (lssList.size() == 0)
            {
                result = lssResult;
            }
            else
            {
                // With a volume group or performance group given, all LSS IDs go into one filtered
                // call; the performance group becomes a match on getPerformanceGroup, while the
                // volume group ID is passed to the service directly.
                if (m_paramHash != null && (filterByVolumeGroup || filterByPerformanceGroup))
                {
                    NILSSID[] lssIDs = new NILSSID[lssList.size()];
                    for (int i = 0; i < lssList.size(); i++)
                    {
                        lssIDs[i] = (NILSSID) ((NILSS) lssList.get(i)).getID();
                    }
                    NIVolumeGroupID volumeGroupID = (NIVolumeGroupID) getMMParameterObject("volgrp_id", NIVolumeGroupID.class);
                    NIPerformanceGroupID perfGrpID = (NIPerformanceGroupID) getMMParameterObject("perfgrp", NIPerformanceGroupID.class);

                    NIFilter filter = new NIFilter();

                    if (filterByPerformanceGroup)
                    {
                        filter.addMatchFilter("getPerformanceGroup", perfGrpID);
                    }
                    NIFilteredQueryResult fbResult = lService.filterQueryVolumes(lssIDs, filter, volumeGroupID);
                    checkNIResult(fbResult, volumeGroupID);
                    List fbVolumeResults = fbResult.getResourceIDs();
                    // An empty match reports no instance under perfgrp when that filter was given,
                    // else under volgrp_id; the IDs found then go through the batched getVolumes,
                    // so its result checks and type checks apply too.
                    if (fbVolumeResults == null || fbVolumeResults.size() <= 0)
                    {
                        if (filterByPerformanceGroup)
                        {
                            errorNoInstanceMessage("perfgrp");
                        }
                        else
                        {
                            errorNoInstanceMessage("volgrp_id");
                        }
                    }
                    NIVolumeID[] volIDs = (NIVolumeID[]) fbVolumeResults.toArray(new NIVolumeID[fbVolumeResults.size()]);
                    result = getVolumes(volIDs);
                }
                else
                {
                    // no volume group or performance group filter
                    for (int i = 0; i < lssList.size(); i++)
                    {
                        NILSSID lssID = (NILSSID) ((NILSS) lssList.get(i)).getID();

                        // Each LSS is queried separately. The first failed answer is returned at
                        // once, dropping what was merged so far; successful answers are appended
                        // to the first one's list. No type check runs on this path.
                        NIConfigQueryResult partialResult = lService.getVolumes(lssID);
                        if (!partialResult.isSuccessful())
                        {
                            result = partialResult;
                            return result;
                        }
                        else
                        {
                            if (result == null)
                            {
                                result = partialResult;
                            }
                            else
                            {
                                if (partialResult.getResourceList() != null)
                                {
                                    result.getResourceList().addAll(partialResult.getResourceList());
                                }
                            }
                        }
                    }

                }
            }
        }

        return result;
    }

    /**
     * Returns the volumes of the given IDs that belong to the filter LSS.
     */
    protected NIConfigQueryResult getLSSVolumes(NIVolumeID[] volIDs) throws NIServerException, CliException
    {
        NIConfigQueryResult result = getVolumes(volIDs);

        List resultList = result.getResourceList();
        Iterator it = resultList.iterator();
        // Volumes outside filterLSSID are removed in place from the result's own list; if none
        // remain, the no-instance message names filterLSSName.
        while (it.hasNext())
        {
            NIVolume thisVolume = (NIVolume) it.next();
            if (!checkLSSID(thisVolume))
            {
                it.remove();
            }
        }
        if (resultList.isEmpty())
        {
            errorNoInstanceMessage(filterLSSName);
        }
        return result;
    }

    /**
     * Returns the volumes of the filter LSS.
     */
    protected NIConfigQueryResult getLSSVolumes(NIDeviceType deviceType) throws NIServerException, CliException
    {
        // Here the service filters by LSS itself; an empty list is reported the same way as in the
        // ID-based form.
        NIConfigQueryResult result = lService.getVolumes(filterLSSID, deviceType);
        if (result.getResourceList().isEmpty())
        {
            errorNoInstanceMessage(filterLSSName);
        }
        return result;
    }

    private boolean checkLSSID(NIVolume vol)
    {
        NIVolumeID id = (NIVolumeID) vol.getID();
        return id.getLSS().equals(filterLSSID);
    }

    protected NIVolumePerformanceResult[] queryLogicalVolumePerformance(NIVolumeID[] volumeIDs) throws NIServerException,
        CliException
    {
        // Validates the volumes before their performance is queried
        getVolumes(volumeIDs);
        // Performance is queried for the full ID array in one call, not in the 256-ID batches
        // getVolumes used, and getVolumes' own result is dropped.
        return pfService.queryLogicalVolumePerformance(volumeIDs);
    }

    public long getNumExtents(NIVolume volume) throws NIServerException, CliException
    {
        // -1 for aliases, which are never given an extent summary, and for unsuccessful summaries;
        // checkNIResult runs on the cached summary before the count is read.
        if (volume.isAlias())
        {
            return -1;
        }
        NIExtentSummaryResult extentSummary = getExtentSummary(volume);
        checkNIResult(extentSummary, volume.getID());
        return (isSuccessful(extentSummary) ? extentSummary.getNumExtents() : -1);
    }

    public NILSSID getLSSID(NIVolume volume)
    {
        return ((NIVolumeID) volume.getID()).getLSS();
    }

    private Integer getVolumeIDNumber(NIVolumeID volumeID)
    {
        // Packs LSS and volume number into one int with the same formula as getVolumeName: LSS 1,
        // volume 2 gives 258. It is the key of extSummaryResults.
        return new Integer(volumeID.getLSS().getLSSNumber() * 256 + volumeID.getVolNumber());
    }

    /**
     * Returns the capacity of the volume in GiB.
     * 
     * @param volume The volume
     * @return Returns the capacity of the volume in GiB.
     */
    public double getBinaryCapacity(NIVolume volume)
    {
        return getGBCapacity(volume, true);
    }
    
    /**
     * Returns the capacity of the volume in GB.
     * 
     * @param volume The volume
     * @return Returns the capacity of the volume in GB.
     */
    public double getDecimalCapacity(NIVolume volume)
    {
        return getGBCapacity(volume, false);
    }
    
    /**
     * Accepts a binary boolean. If binary is true, the capacity is returned in GiB, otherwise it is returned in GB.
     * @param volume The volume to get capacity information on
     * @param binary Boolean whether to use GiB or GB
     * @return Returns the volume capacity in either decimal or binary. 
     */
    protected double getGBCapacity(NIVolume volume, boolean binary)
    {
        if (isFBVolume(volume))
        {
            // Fixed-block volumes convert their block count through the configuration advisor,
            // passing the same binary flag.
            return getConfigurationAdvisor().convertBlocksToDoubleGB(volume.getCapacity(), binary);
        }
        else
        {
            double numLogicalCyls;
            try
            {
                // The advisor's answer is used as a size in units of 2^30 bytes; a parameter error
                // from it yields -1.
                numLogicalCyls = getConfigurationAdvisor().getStorageInGB(volume.getCapacity(), volume.getDataType());
            } 
            catch (NIParameterInvalidCAException e)
            {
                return -1;
            }
            
            // Assume binary at this point.
            double logicalCylinderBytes = 1024.0 * 1024.0 * 1024.0 * numLogicalCyls;
            
            if (binary)
            {
                // Complete the GiB calculation by dividing by 2**30 
                logicalCylinderBytes /= Math.pow(2.0, 30.0);
            }
            else
            {
                // Perform the GB calculation
                logicalCylinderBytes /= Math.pow(10.0, 9.0);
            }
            
            // Rounded half up to one decimal place: an advisor value of 10 gives 10.0 in binary
            // mode, and 10.737 bytes-per-billion, shown as 10.7, in decimal mode.
            return new BigDecimal(logicalCylinderBytes).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }
     
    protected int getAllocatedRepositoryCapacity(NIVolume volume) throws NIServerException
    {
        // Repository space is queried only for allocation methods other than 0 and 2; those, a
        // null answer, an answer without exactly one entry, or an unsuccessful entry all give -1.
        if ((volume.getStorageAllocationMethod() != 0)
            && (volume.getStorageAllocationMethod() != 2))
        {
            NIVolumeID[] volIDs = new NIVolumeID[]{(NIVolumeID) volume.getID()};
            NIQuerySpaceEfficientVolumeResult[] results = lService.querySpaceEfficientVolume(volIDs);
            if (results == null)
            {
                return -1;
            }
            if (results.length != 1)
            {
                return -1;
            }
            if (!results[0].isSuccessful())
            {
                return -1;
            }
            return results[0].getSpaceAllocatedFromExtentPoolRepository();
        }
        else
        {
            return -1;
        }
    }

    protected ServiceClassMethodInfo createMethodInfoModify(Object[] instanceList, boolean ignored) throws CliException
    {
        // Checks every instance's kind before binding them to modifyVolumes, so one mismatched
        // volume stops the command before any change is sent. The boolean argument is not read.
        NIVolume[] volumes = new NIVolume[instanceList.length];
        for (int i = 0; i < instanceList.length; i++)
        {
            checkVolumeType((NIVolume) instanceList[i]);
            volumes[i] = (NIVolume) instanceList[i];
        }
        return new ServiceClassMethodInfo(NIVolume[].class, volumes, this, "modifyVolumes");
    }

    public void setUserName(String name, NIVolume volume) throws CliException
    {
        // Expands the name pattern for this volume's own ID, so #d and #h give each volume in a
        // multi-volume change its own name; error 355 leaves the volume name unset.
        String generatedName = getVolumeName(name, (NIVolumeID) volume.getID());
        volume.setUserName(generatedName);
    }

    public NIConfigResult[] modifyVolumes(NIVolume[] volumes) throws NIServerException, CliException, MetaProcessException
    {
        // Sends modifications in batches sized by PartialArray, prints every result of each batch
        // and returns all of them together.
        boolean modify = false;
        boolean os400modify = false;

        // No prompt is needed when reqcap is empty and os400modify is empty or, ignoring case,
        // os400_protected or os400_unprotected; otherwise quiet skips the prompt, and without
        // quiet the user must confirm.
        if ("".equals(getMMParameter("reqcap")))
        {
            modify = true;
        }

        if ("".equals(getMMParameter("os400modify"))
            || getMMParameter("os400modify").compareToIgnoreCase("os400_protected") == 0
            || getMMParameter("os400modify").compareToIgnoreCase("os400_unprotected") == 0)
        {
            os400modify = true;
        }

        if ((modify && os400modify) || getMMFlag("quiet") || getUserYOrN("CliVolumeHandler.executeModify.confirm"))
        {

            ResultList list = new ResultList();
            PartialArray array = new PartialArray(volumes);
            while (array.hasNext())
            {
                NIVolume[] vols = array.nextVolumes();
                Vector resultIDs = new Vector();
                NIConfigResult[] result = lService.modifyVolumes(vols);
                Vector tempResultIDs = new Vector();

                // Every result is printed: failures directly, and successes too, since resultIDs
                // starts empty and so never contains their IDs.
                tempResultIDs.addAll(resultIDs);

                for (int i = 0; i < result.length; i++)
                {
                    if (isSuccessful(result[i]))
                    {
                        tempResultIDs.remove(getResourceID(result[i]));
                        if (!resultIDs.contains(getResourceID(result[i])))
                        {
                            outputResult(result[i]);
                        }
                    }
                    else
                    {
                        outputResult(result[i]);
                    }
                }
                list.addAll(result);
            }
            setShowSuccess(false);
            resultProcessed = true;
            return list.getConfigResult();
        }
        else
        {
            // A declined prompt prints the aborted message with the command name and returns no
            // results, with no service call made.
            setShowSuccess(false);
            putMessageWithoutExitCodeCheck("app.prompt.msg.aborted", new Object[]
                { getCommandName() });
            return new NIConfigResult[0];
        }
    }

    @Override
    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException
    {
        if (initVolume)
        {
            return createMethodInfo(this, "initializeVolumes");
        }
        else
        {
            return createMethodInfo(this, "deleteVolumes");
        }
    }

    public NIConfigResult[] initializeVolumes(NIVolumeID[] volIDs) throws NIServerException, CliException
    {
        // Releases allocated space for the given volumes; -action must be releasespace, compared
        // ignoring case, or the command fails with error 907.
        if (getMMParameter("action").compareToIgnoreCase("releasespace") != 0)
        {
            throw new CliException(907, new Object[]
                { "-action", "releasespace" });
        }
        else
        {
            List resultList = lService.getVolumes(volIDs).getResourceList();
            Vector releaseSpcIDs = new Vector();

            // If none of the IDs exist the command fails with 262, quoting the target names joined
            // by spaces when quiet is set, or the volume_ID parameter text otherwise.
            if (resultList.size() == 0)
            {
                String volIDList;
                if (getMMFlag("quiet") == true)
                {
                    StringBuffer buffer = new StringBuffer(targetNames[0]);
                    for (int i = 1; i < targetNames.length; i++)
                    {
                        buffer.append(" ").append(targetNames[i]);
                    }
                    volIDList = buffer.toString();
                }
                else
                {
                    volIDList = getMMParameter("volume_ID");
                }
                throw new CliException(262, new Object[]
                    { volIDList });
            }
            else
            {
                // Each volume is checked on its own: a wrong kind or an allocation method other
                // than 1 or 2 prints that volume's error and skips it, and the remaining volumes
                // still go ahead.
                Iterator resultListIter = resultList.iterator();
                while (resultListIter.hasNext())
                {
                    try
                    {
                        NIVolume tempVolume = (NIVolume) resultListIter.next();
                        checkVolumeType(tempVolume);

                        if (tempVolume.getStorageAllocationMethod() != 1
                            && tempVolume.getStorageAllocationMethod() != 2)
                        {
                            throw new CliException(370, tempVolume.getID());
                        }
                        releaseSpcIDs.add(tempVolume.getID());
                    } catch (CliException exception)
                    {
                        putMessage(EssCliResult.getMessageId(exception), new Object[]
                            { exception.getExceptionData() });
                    }
                }

                NIConfigResult[] result;

                NIVolumeID[] vols = (NIVolumeID[]) releaseSpcIDs.toArray(new NIVolumeID[releaseSpcIDs.size()]);

                // The service is called only when at least one volume passed; otherwise an empty
                // result array is returned.
                if (vols.length > 0)
                {
                    result = lService.releaseAllocatedSpace(vols);
                }
                else
                {
                    result = new NIConfigResult[0];
                }
                return result;

            }
        }
    }

    public NIConfigResult[] deleteVolumes(NIVolumeID[] volumeIDs) throws NIServerException, CliException
    {

        {
            // Deletes only after an optional host precheck warning, a confirmation prompt and,
            // with -safe, a check for unsafe volumes. The precheck lookup runs only when none of
            // safe, quiet and force is set: a null answer gives error 2, a failed one 102, and a
            // disabled precheck prints a warning without stopping the delete.
            if (!getMMFlag("safe") && !getMMFlag("quiet") && !getMMFlag("force"))
            {

                NIESSID[] id =
                    { idInfo.getESSID() };
                NIConfigQueryResult cqresult = dService.getESSs(id);
                if (cqresult == null)
                {
                    throw new CliException(2, null);
                }
                if (!cqresult.isSuccessful())
                {
                    throw new CliException(102, cqresult);
                }
                // Takes the first entry, relying on one storage image coming back for the one ID
                // asked.
                NIESS ess = (NIESS) cqresult.getResourceList().get(0);
                if (!ess.isHostPrecheckEnabled())
                {
                    Object[] objs = new Object[]
                        { getCommandName() };
                    putMessageWithoutExitCodeCheck("NO_PRECHECK_FOR_VOLUME_DELETES", objs);
                }
            }
        }

        // The prompt key depends on whether the CLI name is exactly rmfbvol; any other name uses
        // the CKD key. Declining returns an empty array before anything is deleted.
        if (!getMMFlag("quiet"))
        {
            String message;
            if (mm.getCLIName().equals("rmfbvol"))
            {
                message = "CliFBVolumeHandler.executeDelete.confirm";
            }
            else
            {
                message = "CliCKDVolumeHandler.executeDelete.confirm";
            }
            if (!getUserYOrN(message))
            {
                setShowSuccess(false);
                putMessageWithoutExitCodeCheck("app.prompt.msg.aborted", new Object[]
                    { getCommandName() });
                return new NIConfigResult[0];
            }
        }

        NIVolumeID[] unsafeVolumes = null;
        // Any exception while finding unsafe volumes becomes error 808. A non-empty list goes to
        // the subclass's handleUnsafeDelete, and the delete carries on if that returns normally.
        if (getMMFlag("safe"))
        {
            try
            {
                unsafeVolumes = getUnsafeVolumesDelete(volumeIDs);
            } catch (Exception e)
            {
                throw new CliException(808, null);
            }
            if (unsafeVolumes.length != 0)
            {
                handleUnsafeDelete(unsafeVolumes);
            }
        }

        ResultList list = new ResultList();
        PartialArray array = new PartialArray(volumeIDs);
        while (array.hasNext())
        {
            NIConfigResult[] dResult = new NIConfigResult[0];
            NIVolumeID[] vols = array.nextVolumeIDs();
            try
            {
                // Options are rebuilt for every batch: forced when -force is given, plus the
                // FB-only option for rmfbvol or the CKD-only option for rmckdvol.
                ArrayList optList = new ArrayList();

                if (getMMFlag("force"))
                {
                    optList.add(NIVolumeDeleteForced.Option);
                }

                if (mm.getCLIName().equals("rmfbvol"))
                {
                    optList.add(NIVolumeDeleteFBOnly.Option);
                }
                else if (mm.getCLIName().equals("rmckdvol"))
                {
                    optList.add(NIVolumeDeleteCKDOnly.Option);
                }
                NIVolumeDelete[] options = (NIVolumeDelete[]) optList.toArray(new NIVolumeDelete[optList.size()]);
                dResult = lService.deleteVolumes(vols, options);
            } catch (NIUnsupportedException e)
            {
                try
                {
                    if (getMMFlag("force"))
                    {
                        dResult = lService.deleteVolumes(vols, NIVolumeDeleteForced.Option);
                    }
                    else
                    {
                        dResult = lService.deleteVolumes(vols);
                    }
                } catch (NIUnsupportedException e1)
                {
                    dResult = lService.deleteVolumes(vols);
                }
            }

            // Every result is printed as it arrives and also kept for the combined return value.
            for (int i = 0; i < dResult.length; i++)
            {
                outputResult(dResult[i]);
            }
            list.addAll(dResult);
        }
        setShowSuccess(false);
        resultProcessed = true;
        return list.getConfigResult();
    }

    private boolean validateExtentPool(NIVolume volume)
    {
        // Requires the LSS number and the extent pool number to have the same parity. LSS 17 with
        // pool 3 passes as both are odd; LSS 17 with pool 2 fails. A volume with no extent pool
        // always passes.
        NILSSID lss = ((NIVolumeID) volume.getID()).getLSS();
        int lssNum = lss.getLSSNumber();
        NIExtentPoolID epID = volume.getExtentPool();
        if (epID == null)
        {
            return true;
        }
        int epNum = epID.getExtentPoolNumber();
        return ((lssNum % 2) == (epNum % 2));
    }

    /**
     * Subclasses return the subset of volumeIDs they judge unsafe to delete; deleteVolumes passes
     * a non-empty answer to handleUnsafeDelete.
     */
    protected abstract NIVolumeID[] getUnsafeVolumesDelete(NIVolumeID[] volumeIDs) throws NIServerException, CliException;

    protected abstract void handleUnsafeDelete(NIVolumeID[] unsafeVolumes) throws CliException;

    protected NIExtentSummaryResult getExtentSummary(NIVolume volume)
    {
        // On first use, builds a cache for every non-alias volume in queryResultList with one
        // queryExtentSummary call, then answers from it. A server error leaves the cache empty, so
        // every lookup returns null until createMethodInfoList clears it. Volumes outside
        // queryResultList, and aliases, also get null.
        if (extSummaryResults == null)
        {
            extSummaryResults = new HashMap();
            // Works on a copy so removing aliases leaves the inherited queryResultList intact.
            ArrayList list = new ArrayList(queryResultList);
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                if (((NIVolume) iter.next()).isAlias())
                {
                    iter.remove();
                }
            }
            int n = list.size();
            NIVolumeID[] volumeIDs = new NIVolumeID[n];
            for (int i = 0; i < n; i++)
            {
                volumeIDs[i] = (NIVolumeID) ((NIVolume) list.get(i)).getID();
            }
            NIExtentSummaryResult[] result;
            try
            {
                result = lService.queryExtentSummary(volumeIDs);
            } catch (NIServerException e)
            {
                result = new NIExtentSummaryResult[0];
            }
            NIExtentSummaryResult esResult = null;
            for (int i = 0; i < result.length; i++)
            {
                // Entries naming a volume are stored under that volume's key. An entry with no
                // volume is kept, the last such one winning, and handed to every queried ID that
                // got no entry of its own.
                if (result[i].getVolume() != null)
                {
                    extSummaryResults.put(getVolumeIDNumber(result[i].getVolume()), result[i]);
                }
                else
                {
                    esResult = result[i];
                }
            }
            if (esResult != null)
            {
                for (int i = 0; i < volumeIDs.length; i++)
                {
                    if (extSummaryResults.get(getVolumeIDNumber(volumeIDs[i])) == null)
                    {
                        extSummaryResults.put(getVolumeIDNumber(volumeIDs[i]), esResult);
                    }
                }
            }
        }

        NIVolumeID volumeID = (NIVolumeID) volume.getID();
        return (NIExtentSummaryResult) extSummaryResults.get(getVolumeIDNumber(volumeID));
    }

    public long getNumRealExtents(NIVolume volume)
    {
        // Real and virtual counts both come from the same cached summary; -1 when it is missing or
        // failed.
        NIExtentSummaryResult extentSummary = getExtentSummary(volume);
        return (isSuccessful(extentSummary) ? extentSummary.getNumRealExtents() : -1);
    }

    public long getNumVirtualExtents(NIVolume volume)
    {
        NIExtentSummaryResult extentSummary = getExtentSummary(volume);
        return (isSuccessful(extentSummary) ? extentSummary.getNumVirtualExtents() : -1);
    }

    public String getStorageAllocationMethod(NIVolume volume)
    {
        String text = null;
        // Aliases return null; other volumes map their allocation method number through the sam
        // enum of classInfo.
        if (!volume.isAlias())
        {
            text =
                classInfo.getEnumInfo("sam").getString(new Integer(volume.getStorageAllocationMethod()));
        }
        return text;
    }

    public String getHPFReadRequests(NIVolumePerformanceResult results)
    {
        // Empty text, not zero, when the HPF counters are flagged invalid, so such rows show
        // blank.
        String msg = "";

        if (results.isReadWriteHPFValid())
        {
            msg = String.valueOf(results.getHPFReadRequests());
        }

        return msg;
    }

    public String getHPFWriteRequests(NIVolumePerformanceResult results)
    {
        String msg = "";

        if (results.isReadWriteHPFValid())
        {
            msg = String.valueOf(results.getHPFWriteRequests());
        }

        return msg;
    }

    public int getNumOfMigratingExtents(NIVolume volume) throws NIServerException
    {
        NIExtentSummaryResult extentSummary = getExtentSummary(volume);
        // -1 when the cached summary is missing or failed.
        int numOfMigratingExtents = (isSuccessful(extentSummary) ? extentSummary.getNumExtentsMigrating() : -1);
        return numOfMigratingExtents;
    }

    public String[] getSourceExtpoolIDs(NIVolume volume)
    {
        // Always returns at least one element: the pool IDs a successful summary reports, a single
        // empty string when it reports none, or a single Unknown when the summary is missing or
        // failed.
        NIExtentSummaryResult extentSummary = getExtentSummary(volume);
        if (isSuccessful(extentSummary))
        {
            NIExtentPoolID[] extPoolIDs = extentSummary.getExtentPoolsMigratingFrom();
            if (extPoolIDs != null && extPoolIDs.length != 0)
            {
                String[] text = new String[extPoolIDs.length];
                for (int j = 0; j < extPoolIDs.length; j++)
                {
                    text[j] = CliHandlerCommon.getResourceIDText(extPoolIDs[j], isFullIDEnabled());
                }
                return text;
            }
            else
            {
                String[] s = new String[1];
                s[0] = "";
                return s;

            }
        }
        else
        {
            String[] s = new String[1];
            s[0] = "Unknown";
            return s;

        }
    }

    public void manageVolumes(MetaMethod mm, MetaClass mc) throws NIServerException, CliException, MetaProcessException
    {
        // Runs one manage action on the target volumes. The setup calls come first because
        // getVolumeIDs reads idInfo, which setResourceIDInfo fills. Parameter pairings are
        // validated before any service call, then the action picks the service, and all output is
        // printed here.
        initFields(mm);
        classInfo = new CliClassInfo(isFullIDEnabled());
        classInfo.setResourceInfo(getResourceInfo());
        classInfo.addEnumInfo(getEnumInfo(false));
        setResourceIDInfo();
        NIVolumeID[] volIDList = getVolumeIDs();

        // Each option belongs to one action: -new_eam needs migstart, -tier and -assignorder need
        // tierassign, -duration needs etmonpause, and tierassign needs -tier. Only the first
        // broken pairing is reported.
        if ((getMMParameterEnumInt("new_eam") != -1) && (!getMMParameter("manage_action").equalsIgnoreCase("migstart")))
        {
            throw new MetaProcessException(mm, "syntax.missingdependency", new Object[]
                {"-" + mm.getParamByName("new_eam").getCLIName(), "-" + mm.getParamByName("manage_action").getCLIName() + " migstart"});
        }
        else if ((getMMParameter("tier") == "") && (getMMParameter("manage_action").equalsIgnoreCase("tierassign")))
        {
            throw new MetaProcessException(mm, "syntax.missingdependency", new Object[]
                {"-" + mm.getParamByName("manage_action").getCLIName() + " tierassign",
                    "-" + mm.getParamByName("tier").getCLIName()});
        }
        else if ((getMMParameter("tier") != "") && !(getMMParameter("manage_action").equalsIgnoreCase("tierassign")))
        {
            throw new MetaProcessException(mm, "syntax.missingdependency", new Object[]
                {"-" + mm.getParamByName("tier").getCLIName(),
                    "-" + mm.getParamByName("manage_action").getCLIName() + " tierassign"});
        }
        else if ((getMMParameter("assignorder") != "") && !(getMMParameter("manage_action").equalsIgnoreCase("tierassign")))
        {
            throw new MetaProcessException(mm, "syntax.missingdependency", new Object[]
                {"-" + mm.getParamByName("assignorder").getCLIName(),
                    "-" + mm.getParamByName("manage_action").getCLIName() + " tierassign"});
        }
        else if ((getMMParameter("duration") != "") && !(getMMParameter("manage_action").equalsIgnoreCase("etmonpause")))
        {
            throw new MetaProcessException(mm, "syntax.missingdependency", new Object[]
                {"-" + mm.getParamByName("duration").getCLIName(),
                    "-" + mm.getParamByName("manage_action").getCLIName() + " etmonpause"});
        }

        NIResult[] niresult = new NIResult[0];

        String action = getMMParameter("manage_action");
        String extpool = getMMParameter("extpool");
        String extpoolParameterName = getMMParameterCLIName("extpool");

        String tier = getMMParameter("tier");

        if (action.equalsIgnoreCase("tierassign"))
        {
            // Missing or mismatched volumes have already been reported by
            // checkVolumeTypeAndExistence; if none remain, the command ends quietly with no
            // success banner.
            NIVolume[] volList = checkVolumeTypeAndExistence(volIDList); //NIVolume
            if (volList.length == 0)
            {
                resultProcessed = true;
                setShowSuccess(false);
                return;
            }

            NIVolumeID[] volIdList = new NIVolumeID[volList.length]; //NIVolumeID
            for (int i = 0; i < volList.length; i++)
            {
                volIdList[i] = (NIVolumeID) volList[i].getID();
            }

            // Slot 0 holds the tier and slot 1 the order; slot 2 stays null. A tier value outside
            // the six listed leaves slot 0 null.
            NIBeaconOption[] tieroption = new NIBeaconOption[3];

            if (tier.equals("ssd"))
            {
                tieroption[0] = NIBeaconSSDTier.option;

            }
            else if (tier.equals("ent"))
            {
                tieroption[0] = NIBeaconEnterpriseTier.option; // for enterprise
            }
            else if (tier.equals("ent10k"))
            {
                tieroption[0] = NIBeaconEnterprise10KTier.option;
            }
            else if (tier.equals("ent15k"))
            {
                tieroption[0] = NIBeaconEnterprise15KTier.option;
            }
            else if (tier.equals("nl"))
            {
                tieroption[0] = NIBeaconNearLineTier.option;
            }
            else if (tier.equals("nlexclude"))
            {
                tieroption[0] = NIBeaconExcludeNearLineTier.option;
            }

            NIBeaconConfigResult[] tierAssignResponse = null;

            // Without -assignorder the heat order is used; an -assignorder value other than etdata
            // or access leaves slot 1 null.
            if (isParameterSpecified("assignorder"))
            {
                String assign = getMMParameter("assignorder");

                if (assign.equals("etdata"))
                {
                    tieroption[1] = NIBeaconOrderByHeat.option;

                }
                else if (assign.equals("access"))
                {
                    tieroption[1] = NIBeaconOrderByFirstAccess.option;

                }
            }
            else
            {
                tieroption[1] = NIBeaconOrderByHeat.option; //default
            }

            tierAssignResponse = bcService.assignVolumes(volIdList, tieroption);

            // A null response array is error 2 with all IDs; otherwise each result is printed.
            if (tierAssignResponse == null)
            {
                throw new CliException(2, volIdList);
            }
            for (int k = 0; k < tierAssignResponse.length; k++)
            {
                outputResult((NIResult) tierAssignResponse[k]);
            }
        }
        else if (action.equalsIgnoreCase("tierunassign"))
        {
            NIVolume[] volList = checkVolumeTypeAndExistence(volIDList); //NIVolume
            if (volList.length == 0)
            {
                resultProcessed = true;
                setShowSuccess(false);
                return;
            }

            NIVolumeID[] volIdList = new NIVolumeID[volList.length]; //NIVolumeID
            for (int i = 0; i < volList.length; i++)
            {
                volIdList[i] = (NIVolumeID) volList[i].getID();
            }

            NIBeaconConfigResult[] tierUnassignResponse = null;
            tierUnassignResponse = bcService.unassignVolumes(volIdList);
            if (tierUnassignResponse == null)
            {
                throw new CliException(2, volIdList);
            }

            for (int k = 0; k < tierUnassignResponse.length; k++)
            {
                outputResult((NIResult) tierUnassignResponse[k]);
            }
        }
        else if (action.equalsIgnoreCase("migstart"))
        {
            NIVolume[] volList = checkVolumeTypeAndExistence(volIDList);
            if (volList.length == 0)
            {
                resultProcessed = true;
                setShowSuccess(false);
                return;
            }

            int eam = getMMParameterEnumInt("new_eam");

            for (int i = 0; i < volList.length; i++)
            {

                // Each volume's extent pool is set to the -extpool value when given, else to its
                // own current pool, and its allocation method changes only when -new_eam was
                // given. The volumes then go through modifyVolumes in batches, 16 per call for
                // managefbvol and manageckdvol.
                NIExtentPoolID srcEP = volList[i].getExtentPool();
                if (!extpool.equals(""))
                {
                    srcEP = (NIExtentPoolID) getMMParameterObject("extpool", NIExtentPoolID.class);
                }
                volList[i].setExtentPool(srcEP);

                if (eam != -1)
                {
                    volList[i].setExtentAllocationMethod(eam);
                }

            }

            PartialArray array = new PartialArray(volList);
            while (array.hasNext())
            {
                NIVolume[] vols = array.nextVolumes();
                NIConfigResult[] result = lService.modifyVolumes(vols);

                if (result == null)
                {
                    NIVolumeID[] volIDs = new NIVolumeID[vols.length];

                    for (int i = 0; i < vols.length; i++)
                        volIDs[i] = (NIVolumeID) vols[i].getID();

                    throw new CliException(2, volIDs);
                }
                for (int k = 0; k < result.length; k++)
                    outputResult(result[k]);
            }
        }
        else if (action.equals("etmonpause"))
        {
            // Reached only for exact lower-case etmonpause, since this test, like those for
            // etmonresume and etmonreset, is case-sensitive while the earlier ones ignore case.
            NIVolume[] volList = checkVolumeTypeAndExistence(volIDList);
            if (volList.length == 0)
            {
                resultProcessed = true;
                setShowSuccess(false);
                return;
            }
            NIVolumeID[] volIdList = new NIVolumeID[volList.length]; //NIVolumeID
            for (int i = 0; i < volList.length; i++)
            {
                volIdList[i] = (NIVolumeID) volList[i].getID();
            }

            NIBeaconOption[] options = new NIBeaconOption[0];
            int duration = -1; // -1 when no duration is given
            // The duration must be digits followed by h or H and is sent as that number: 24h gives
            // 24, while 24 or 1d gives error 352. Without -duration, -1 is sent. Digits too large
            // for an int make Integer.parseInt throw NumberFormatException.
            if (isParameterSpecified("duration"))
            {
                String durationStr = getMMParameter("duration");
                boolean match = Pattern.compile("^\\d+[hH]$").matcher(durationStr).matches();
                if (match)
                {
                    durationStr = durationStr.substring(0, durationStr.length() - 1);
                    duration = Integer.parseInt(durationStr);
                }
                else
                {
                    throw new CliException(352, new Object[]
                        { "-duration " + durationStr });
                }
            }
            NIBeaconConfigResult[] suspendresponse = null;
            suspendresponse = bcService.suspendEasyTierLearning(volIdList, options, duration);

            if (suspendresponse == null)
            {
                throw new CliException(2, volIdList);
            }

            for (int k = 0; k < suspendresponse.length; k++)
            {
                outputResult((NIResult) suspendresponse[k]);
            }
        }
        else if (action.equals("etmonresume"))
        {
            NIVolume[] volList = checkVolumeTypeAndExistence(volIDList);
            if (volList.length == 0)
            {
                resultProcessed = true;
                setShowSuccess(false);
                return;
            }
            NIVolumeID[] volIdList = new NIVolumeID[volList.length]; //NIVolumeID
            for (int i = 0; i < volList.length; i++)
            {
                volIdList[i] = (NIVolumeID) volList[i].getID();
            }

            NIBeaconConfigResult[] resumeresponse = null;
            // Resume always passes NIBeaconLearningResumeRetainHistory; no parameter changes that.
            NIBeaconOption[] options = new NIBeaconOption[]
                { NIBeaconLearningResumeRetainHistory.option };
            resumeresponse = bcService.resumeEasyTierLearning(volIdList, options);

            if (resumeresponse == null)
            {
                throw new CliException(2, volIdList);
            }
            for (int k = 0; k < resumeresponse.length; k++)
            {
                outputResult((NIResult) resumeresponse[k]);
            }
        }
        else if (action.equals("etmonreset"))
        {
            NIVolume[] volList = checkVolumeTypeAndExistence(volIDList);
            if (volList.length == 0)
            {
                resultProcessed = true;
                setShowSuccess(false);
                return;
            }
            NIVolumeID[] volIdList = new NIVolumeID[volList.length]; //NIVolumeID
            for (int i = 0; i < volList.length; i++)
            {
                volIdList[i] = (NIVolumeID) volList[i].getID();
            }

            NIBeaconConfigResult[] resetresponse = null;
            resetresponse = bcService.resetEasyTierLearning(volIdList);
            if (resetresponse == null)
            {
                throw new CliException(2, volIdList);
            }
            for (int k = 0; k < resetresponse.length; k++)
            {
                outputResult((NIResult) resetresponse[k]);
            }
        }
        else
        {
            String parameterCLIName = null;
            parameterCLIName = getMMParameterCLIName("manage_action");

            // Any remaining action rejects -extpool as exclusive, before the volumes are even
            // looked up.
            if (!extpool.equals(""))
            {
                throw new MetaProcessException(mm, "syntax.exclusiveparameterspecified", new Object[]
                    {"-" + extpoolParameterName, "-" + parameterCLIName + " " + action});
            }

            NIVolume[] volList = checkVolumeTypeAndExistence(volIDList);
            if (volList.length == 0)
            {
                resultProcessed = true;
                setShowSuccess(false);
                return;
            }
            NIVolumeID[] volIdList = new NIVolumeID[volList.length];
            for (int i = 0; i < volList.length; i++)
            {
                volIdList[i] = (NIVolumeID) volList[i].getID();
            }

            // An action not matched here keeps niresult as the empty array, so nothing is printed
            // and no service call is made.
            if (action.equalsIgnoreCase("migcancel"))
            {
                niresult = lService.cancelMigration(volIdList);
            }
            else if (action.equalsIgnoreCase("migresume"))
            {
                niresult = lService.resumeMigration(volIdList);
            }
            else if (action.equalsIgnoreCase("migpause"))
            {
                niresult = lService.pauseMigration(volIdList);
            }
            else if (action.equalsIgnoreCase("sfdisable"))
            {
                niresult = lService.resetVolSoftFenceStatus(volIdList);
            }

            if (niresult == null)
            {
                throw new CliException(2, volIdList);
            }

            for (int i = 0; i < niresult.length; i++)
            {
                outputResult(niresult[i]);
            }
        }

        // Reached after every action that did not return early; results were printed one by one,
        // so the generic success message is suppressed.
        resultProcessed = true;
        setShowSuccess(false);

    }

    protected NIVolume[] checkVolumeTypeAndExistence(NIVolumeID[] volIDList) throws NIServerException, CliException
    {
        // Looks up the IDs in batches of 256 like getVolumes, but reports missing or mismatched
        // volumes as messages and returns only the usable ones, throwing only when nothing at all
        // is found.
        NIConfigQueryResult result = null;
        List list = new ArrayList();
        for (int i = 0; i < volIDList.length;)
        {
            list.clear();
            int j = 0;
            for (; j < 256 && i < volIDList.length; i++, j++)
            {
                list.add(volIDList[i]);
            }
            NIVolumeID[] partialIds = (NIVolumeID[]) list.toArray(new NIVolumeID[j]);
            NIConfigQueryResult partialResult = lService.getVolumes(partialIds);
            checkNIResult(partialResult, partialIds);
            if (result == null)
            {
                result = partialResult;
            }
            else
            {
                if (partialResult.getResourceList() != null)
                {
                    result.getResourceList().addAll(partialResult.getResourceList());
                }
            }
        }

        if (result == null)
        {
            // Error 250 names the single ID, or for several IDs the first ID, a hyphen and the
            // last ID.
            if (volIDList.length == 1)
            {
                throw new CliException(250, volIDList[0]);
            }
            else
            {
                throw new CliException(250, volIDList[0].toString() + "-"
                    + volIDList[volIDList.length - 1]);
            }
        }

        List resultList = result.getResourceList();

        if (resultList == null || resultList.size() == 0)
        {
            if (volIDList.length == 1)
            {
                throw new CliException(250, volIDList[0]);
            }
            else
            {
                throw new CliException(250, volIDList[0].toString() + "-"
                    + volIDList[volIDList.length - 1]);
            }

        }
        else if (resultList.size() < volIDList.length)
        {
            // Each requested ID not matched by compareTo among the returned volumes gets its own
            // 250 message; n IDs against m volumes cost n*m comparisons.
            for (int i = 0; i < volIDList.length; i++)
            {
                boolean idExists = false;
                for (int j = 0; j < resultList.size(); j++)
                {
                    if (((NIVolume) resultList.get(j)).getID().compareTo(volIDList[i]) == 0)
                    {
                        idExists = true;
                    }
                }
                if (!idExists)
                {
                    putMessage("esscli.exception.250", new Object[]
                        { volIDList[i] });
                }
            }
        }

        for (int i = 0; i < resultList.size(); i++)
        {
            NIVolume tempVolume = (NIVolume) resultList.get(i);

            // Mismatched kinds are reported with 375 or 374 and removed; i is stepped back so the
            // element that slid into the freed slot is not skipped.
            if (fbVolumeHandler != isFBVolume(tempVolume))
            {
                int errorCode = fbVolumeHandler ? 375 : 374;
                putMessage("esscli.exception." + errorCode, new Object[]
                    { tempVolume.getID() });

                resultList.remove(i);
                i--;
            }
        }

        NIVolume[] volumes = (NIVolume[]) resultList.toArray(new NIVolume[resultList.size()]);
        return volumes;
    }

    public String getAssignStatus(NIVolume volume)
    {
        // Turns the cached status into text through the assign_status enum. A server error returns
        // empty text. An unsuccessful answer, or a status with no enum text, prints unknown; a
        // status of 0 that has enum text prints empty.
        String text = "";
        if (niBeaconStatusResult == null)
        {
            NIBeaconStatusQueryResult[] result = null;
            try
            {
                result = bcService.queryVolumeAssignStatus(new NIVolumeID[]
                    { (NIVolumeID) volume.getID() });
            } catch (NIServerException e)
            {
                return text;
            }
            // Only the first entry is kept, and it then serves every later volume passed to any of
            // the assign getters.
            niBeaconStatusResult = result[0];
        }
        if (niBeaconStatusResult.isSuccessful())
        {
            text =
                classInfo.getEnumInfo("assign_status").getString(new Integer(niBeaconStatusResult.getStatus()));
        }
        if (text.equals(""))
        {
            text = CliVolumeHandler.UNKNOWN;
        }
        else if (niBeaconStatusResult.getStatus() == 0)
        {
            text = "";
        }
        return text;
    }

    public String getAssignError(NIVolume volume)
    {
        // Unlike the other assign getters, an unsuccessful answer or missing enum text stays empty
        // rather than becoming unknown.
        String text = "";
        if (niBeaconStatusResult == null)
        {
            NIBeaconStatusQueryResult[] result = null;
            try
            {
                result = bcService.queryVolumeAssignStatus(new NIVolumeID[]
                    { (NIVolumeID) volume.getID() });
            } catch (NIServerException e)
            {
                return text;
            }
            niBeaconStatusResult = result[0];
        }
        if (niBeaconStatusResult.isSuccessful())
        {
            text =
                classInfo.getEnumInfo("assign_error").getString(
                    new Integer(niBeaconStatusResult.getFailureReason()));
        }
        return text;
    }

    public String getAssignOrder(NIVolume volume)
    {
        // A status of 0 prints empty; otherwise the order flag maps through assign_order, and
        // missing text or an unsuccessful answer prints unknown.
        String text = "";
        if (niBeaconStatusResult == null)
        {
            NIBeaconStatusQueryResult[] result = null;
            try
            {
                result = bcService.queryVolumeAssignStatus(new NIVolumeID[]
                    { (NIVolumeID) volume.getID() });
            } catch (NIServerException e)
            {
                return text;
            }
            niBeaconStatusResult = result[0];
        }
        if (niBeaconStatusResult.isSuccessful())
        {
            if (niBeaconStatusResult.getStatus() == 0)
            {
                return text;
            }
            text =
                classInfo.getEnumInfo("assign_order").getString(new Integer(niBeaconStatusResult.getOrderFlag()));
        }
        if (text.equals(""))
        {
            text = CliVolumeHandler.UNKNOWN;
        }
        return text;
    }

    public String getAssignTargetTier(NIVolume volume)
    {
        // Same rules as getAssignOrder, reading the target tier through the assign_target enum.
        String text = "";
        if (niBeaconStatusResult == null)
        {
            NIBeaconStatusQueryResult[] result = null;
            try
            {
                result = bcService.queryVolumeAssignStatus(new NIVolumeID[]
                    { (NIVolumeID) volume.getID() });
            } catch (NIServerException e)
            {
                return text;
            }
            niBeaconStatusResult = result[0];
        }
        if (niBeaconStatusResult.isSuccessful())
        {
            if (niBeaconStatusResult.getStatus() == 0)
            {
                return text;
            }
            text =
                classInfo.getEnumInfo("assign_target").getString(new Integer(niBeaconStatusResult.getTargetTier()));
        }
        if (text.equals(""))
        {
            text = CliVolumeHandler.UNKNOWN;
        }
        return text;
    }

    public int getAssignedPercent(NIVolume volume)
    {
        // -1 on a server error or an unsuccessful answer; otherwise the percent complete as
        // reported.
        int percent = -1;
        if (niBeaconStatusResult == null)
        {
            NIBeaconStatusQueryResult[] result = null;
            try
            {
                result = bcService.queryVolumeAssignStatus(new NIVolumeID[]
                    { (NIVolumeID) volume.getID() });
            } catch (NIServerException e)
            {
                return percent;
            }
            niBeaconStatusResult = result[0];
        }
        if (niBeaconStatusResult.isSuccessful())
        {
            percent = niBeaconStatusResult.getPercentComplete();
        }
        return percent;
    }

    public String getMonitorState(NIVolume volume)
    {
        // Learning status 1 is monitoring and 2 is paused; any other status, a server error or an
        // unsuccessful answer leaves unknown.
        String text = CliVolumeHandler.UNKNOWN;
        if (niBeaconETControlQueryResult == null)
        {
            try
            {
                NIBeaconETControlQueryResult[] result = bcService.queryEasyTierControl(new NIVolumeID[]
                    { (NIVolumeID) volume.getID() });

                niBeaconETControlQueryResult = result[0];

            } catch (NIServerException e)
            {
                // the state stays unknown
            }
        }

        if (isSuccessful(niBeaconETControlQueryResult))
        {
            if (niBeaconETControlQueryResult.getEasyTierLearningStatus() == 1)
            {
                text = CliVolumeHandler.MONITORING;
            }
            else if (niBeaconETControlQueryResult.getEasyTierLearningStatus() == 2)
            {
                text = CliVolumeHandler.PAUSED;
            }

        }

        return text;
    }

    public String getPauseremain(NIVolume volume)
    {
        String text2 = "";
        String monState = getMonitorState(volume);

        // Reference comparison with the constants is enough because getMonitorState returns the
        // constant objects.
        if (monState == CliVolumeHandler.UNKNOWN)
        {
            text2 = CliVolumeHandler.UNKNOWN;
        }
        else if (monState == CliVolumeHandler.PAUSED)
        {
            // A remaining time of 0 prints infinite. Other values, in seconds, are rounded up to a
            // whole minute and shown as hours and minutes: 3600 gives 1H0M, 3601 becomes 3661 and
            // gives 1H1M, 90 becomes 150 and gives 0H2M.
            int pauseTime = niBeaconETControlQueryResult.getEasyTierLearningLeaseDurationRemaining();
            if (pauseTime == 0)
            {
                text2 = CliVolumeHandler.INFINITE;
            }
            else
            {
                //converting to the next mins
                int roundPauseTime = (((pauseTime % 60) == 0) ? pauseTime : pauseTime + 60);

                int hours = roundPauseTime / 3600;
                int minutes = (roundPauseTime % 3600) / 60;
                text2 = (hours + "H" + minutes + "M");
            }
        }
        else if (monState == CliVolumeHandler.MONITORING)
        {
            text2 = CliVolumeHandler.NO_REMAIN_TIME;
        }
        return text2;
    }

    public String getMonitorReset(NIVolume volume)
    {
        // Formats the last learning reset time from the cached control answer. When the query
        // throws, the text is unsupported for NIUnsupportedException and unknown for other server
        // errors; a reset time of 0 milliseconds prints unknown.
        String text2 = CliVolumeHandler.UNKNOWN;
        if (niBeaconETControlQueryResult == null)
        {
            try
            {
                NIBeaconETControlQueryResult[] result = bcService.queryEasyTierControl(new NIVolumeID[]
                    { (NIVolumeID) volume.getID() });

                niBeaconETControlQueryResult = result[0];
            } catch (NIUnsupportedException e)
            {
                text2 = CliVolumeHandler.UNSUPPORTED;
            } catch (NIServerException e)
            {
                text2 = CliVolumeHandler.UNKNOWN;
            }

        }

        if (isSuccessful(niBeaconETControlQueryResult))
        {
            Calendar ETResetTime = niBeaconETControlQueryResult.getEasyTierLearningResetTime();
            if (ETResetTime.getTimeInMillis() == 0)
            {
                text2 = CliVolumeHandler.UNKNOWN;
            }
            else
            {
                // The pattern gives the date, a literal T, the time and the zone offset as +hhmm,
                // using the default locale and the formatter's default time zone.
                text2 =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(ETResetTime.getTime());
            }
        }

        return text2;
    }
}

/*
 * Serves the logical-configuration service interface for one storage model by wrapping a few read
 * queries in command objects and handing them to the NICommunicationClient held in transport, the
 * only state, set once by the constructor. Seven methods do real work: three send an LSS query and
 * four send a volume query, each casting the object send returns back to the query type and
 * returning its getResults(). Those seven share one error mapping: authorization and not-supported
 * transport failures are thrown again as service exceptions, while three server-side failures
 * become a failed NIConfigQueryResultImpl carrying a fixed status code. Every other method throws
 * NIUnsupportedException without contacting the transport.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankVolumesResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolInitStatus;
import com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeTritonStatusResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeGroupUsageResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeMapQueryResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.command.query.NILogicalConfigurationLSSQuery;
import com.ibm.storage.ess.ni.command.query.NILogicalConfigurationVolumeQuery;
import com.ibm.storage.ess.ni.communication.NICommunicationNotSupportedException;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NICopyServicesServerException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIResourceNotFoundServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankOption;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIReserveRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignRankOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

/**
 * Callers of the seven query methods must handle two kinds of failure from one call: a thrown
 * exception, and a returned result whose success flag is false. Checking only for exceptions
 * misses server-side rejections, which come back as ordinary return values.
 */
public class NILogicalConfigurationServiceImpl implements
        NILogicalConfigurationService {

    /**
     * Read only by the seven query methods. No method here reassigns it, and nothing checks it for
     * null, so a null client shows up as a NullPointerException on the first query, not at
     * construction.
     */
    private NICommunicationClient transport;

    /**
     * Only stores the client as given and does no connection work, so construction succeeds even
     * when the server cannot be reached; such failures appear only when a query runs.
     */
    public NILogicalConfigurationServiceImpl(NICommunicationClient transport) {
        this.transport = transport;
    }

    /**
     * Lists logical subsystems for a whole ESS image: builds an LSS query from the id, sends it
     * through transport and returns the results of the command that comes back. A false result
     * means the server rejected the query; a thrown exception means an authorization problem, a
     * transport that cannot carry the command, or some failure not caught here.
     */
    @Override
    public NIConfigQueryResult getLogicalSubsystems(NIESSID ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Both locals start null; resultCommand is read only after send returns normally, since
        // every catch branch below either throws or returns.
        NILogicalConfigurationLSSQuery resultCommand = null;
        NILogicalConfigurationLSSQuery action = null;

        // The ESS id goes straight into the command without any check here, so rejecting a null or
        // unknown id is left to the query class or the server.
        action = new NILogicalConfigurationLSSQuery(ess);
        try {
            // The cast requires send to hand back an NILogicalConfigurationLSSQuery; any other
            // type raises ClassCastException, which nothing here catches.
            resultCommand = (NILogicalConfigurationLSSQuery) transport
                    .send(action);
        } catch (NIUnauthorizedAccessException e) {
            // An authorization failure at the transport becomes NIUnauthorizedServerException
            // built with the fixed argument 2; the caught exception is not passed on as a cause,
            // so its detail stops here.
            throw new NIUnauthorizedServerException(
                    2);
        } catch (NICommunicationNotSupportedException e) {
            // A transport that cannot carry this command maps to NIUnsupportedException with no
            // message. The operations further down throw the same type with a message, so only the
            // message tells the two cases apart.
            throw new NIUnsupportedException();
        } catch (NIParameterInvalidServerException e) {
            // Server errors map to a failed result with a status code.
            return new NIConfigQueryResultImpl(null, false,
                    -1099694077L);
        } catch (NICopyServicesServerException e) {
            // Each of the three server exceptions gets its own constant code, so a caller can tell
            // parameter, copy-services and resource-not-found rejections apart by the code alone.
            // The same three codes are used in all seven query methods.
            return new NIConfigQueryResultImpl(null, false,
                    -1099694076L);
        } catch (NIResourceNotFoundServerException e) {
            // Every failed result here has null data and a false flag, so callers must test the
            // flag before reading the data. Exceptions from send that none of these clauses name
            // propagate unchanged.
            return new NIConfigQueryResultImpl(null, false,
                    -1099694075L);
        }

        // The results are read from the object send returned, not from action, so the caller
        // receives whatever state the returned command carries.
        return resultCommand.getResults();
    }

    /**
     * Same path as the ESS-only overload, except that the device type is also handed to the query
     * constructor. Its catch clauses and codes match the other query methods, so a change to the
     * error mapping has to be made in all seven to keep their results consistent.
     */
    @Override
    public NIConfigQueryResult getLogicalSubsystems(NIESSID ess,
            NIDeviceType deviceType) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        NILogicalConfigurationLSSQuery resultCommand = null;
        NILogicalConfigurationLSSQuery action = null;

        // deviceType is not checked here; a null reaches the query constructor as it is.
        action = new NILogicalConfigurationLSSQuery(ess, deviceType);
        try {
            resultCommand = (NILogicalConfigurationLSSQuery) transport
                    .send(action);
        } catch (NIUnauthorizedAccessException e) {
            // Rethrows with the same fixed argument as the other query methods, so callers
            // handling authorization failure see one shape of exception from every overload.
            throw new NIUnauthorizedServerException(
                    2);
        } catch (NICommunicationNotSupportedException e) {
            throw new NIUnsupportedException();
        } catch (NIParameterInvalidServerException e) {
            // Returned rather than thrown: a parameter rejection from the server reaches the
            // caller only as a failed result, never as an exception.
            return new NIConfigQueryResultImpl(null, false,
                    -1099694077L);
        } catch (NICopyServicesServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694076L);
        } catch (NIResourceNotFoundServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694075L);
        }

        // Reached only when send returned normally; if send returned null, this call throws
        // NullPointerException instead of giving a failed result.
        return resultCommand.getResults();
    }

    /**
     * Looks up particular subsystems by id instead of a whole image. The array goes to the command
     * as given, so null, empty or duplicate entries are not filtered here; how they are treated is
     * up to the query class or the server.
     */
    @Override
    public NIConfigQueryResult getLogicalSubsystems(NILSSID[] LSSID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        NILogicalConfigurationLSSQuery resultCommand = null;
        NILogicalConfigurationLSSQuery action = null;

        // Only the id array is passed, with no device type, so this overload cannot narrow the
        // listing the way the second ESS overload can.
        action = new NILogicalConfigurationLSSQuery(LSSID);

        try {
            resultCommand = (NILogicalConfigurationLSSQuery) transport
                    .send(action);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(
                    2);
        } catch (NICommunicationNotSupportedException e) {
            throw new NIUnsupportedException();
        } catch (NIParameterInvalidServerException e) {
            // The three fixed codes here match the ESS-based overloads, so a caller can handle a
            // failed result the same way whichever kind of lookup it used.
            return new NIConfigQueryResultImpl(null,
                    false,
                    -1099694077L);
        } catch (NICopyServicesServerException e) {
            return new NIConfigQueryResultImpl(null,
                    false,
                    -1099694076L);
        } catch (NIResourceNotFoundServerException e) {
            return new NIConfigQueryResultImpl(
                    null, false,
                    -1099694075L);
        }

        // As in the other query methods, the caller gets the returned command's results object
        // directly, with nothing inspected or wrapped on the way out.
        return resultCommand.getResults();

    }

    /**
     * Lists volumes for a whole ESS image through the volume query class. The send, cast and error
     * mapping are the same as in the subsystem queries above; only the command type and its cast
     * differ.
     */
    @Override
    public NIConfigQueryResult getVolumes(NIESSID ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        NILogicalConfigurationVolumeQuery resultCommand = null;
        NILogicalConfigurationVolumeQuery action = null;

        // The id goes into the volume query unchanged; no check is made here.
        action = new NILogicalConfigurationVolumeQuery(ess);
        try {
            // The cast requires an NILogicalConfigurationVolumeQuery back from send; an LSS query
            // or any other type fails with ClassCastException.
            resultCommand = (NILogicalConfigurationVolumeQuery) transport
                    .send(action);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(
                    2);
        } catch (NICommunicationNotSupportedException e) {
            throw new NIUnsupportedException();
        } catch (NIParameterInvalidServerException e) {
            // Parameter rejections share the code used by the subsystem queries, so the code alone
            // does not tell a caller whether the failing request listed volumes or subsystems.
            return new NIConfigQueryResultImpl(null, false,
                    -1099694077L);
        } catch (NICopyServicesServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694076L);
        } catch (NIResourceNotFoundServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694075L);
        }

        // Returns whatever the returned command holds; the data inside is not inspected or
        // filtered here.
        return resultCommand.getResults();
    }

    /**
     * Volume listing for a whole image with a device type. This two-argument form reaches the
     * server, whereas the LSS-plus-device-type overload further down throws NIUnsupportedException
     * at once, so the two are not interchangeable.
     */
    @Override
    public NIConfigQueryResult getVolumes(NIESSID ess, NIDeviceType deviceType)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        NILogicalConfigurationVolumeQuery resultCommand = null;
        NILogicalConfigurationVolumeQuery action = null;

        // Both arguments go to the volume query constructor without checks.
        action = new NILogicalConfigurationVolumeQuery(ess, deviceType);
        try {
            resultCommand = (NILogicalConfigurationVolumeQuery) transport
                    .send(action);
        } catch (NIUnauthorizedAccessException e) {
            // Same fixed argument 2 as every other authorization mapping in this class, so callers
            // need only one handler for it.
            throw new NIUnauthorizedServerException(
                    2);
        } catch (NICommunicationNotSupportedException e) {
            throw new NIUnsupportedException();
        } catch (NIParameterInvalidServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694077L);
        } catch (NICopyServicesServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694076L);
        } catch (NIResourceNotFoundServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694075L);
        }

        return resultCommand.getResults();
    }

    /**
     * Volume listing for one logical subsystem, built from that id alone. A device-type filter at
     * the subsystem level is not available from this class, because that overload throws
     * NIUnsupportedException.
     */
    @Override
    public NIConfigQueryResult getVolumes(NILSSID lss)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        NILogicalConfigurationVolumeQuery resultCommand = null;
        NILogicalConfigurationVolumeQuery action = null;

        // A single LSS id is wrapped; a null id is not rejected here.
        action = new NILogicalConfigurationVolumeQuery(lss);
        try {
            resultCommand = (NILogicalConfigurationVolumeQuery) transport
                    .send(action);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(
                    2);
        } catch (NICommunicationNotSupportedException e) {
            throw new NIUnsupportedException();
        } catch (NIParameterInvalidServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694077L);
        } catch (NICopyServicesServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694076L);
        } catch (NIResourceNotFoundServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694075L);
        }

        return resultCommand.getResults();

    }

    /**
     * Volume listing by explicit ids. The array is passed without checks, so null, empty or
     * repeated ids reach the query as given. If send throws one of the three mapped server
     * exceptions, the whole call yields a single failed result with no per-volume detail.
     */
    @Override
    public NIConfigQueryResult getVolumes(NIVolumeID[] volumeIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {

        NILogicalConfigurationVolumeQuery resultCommand = null;
        NILogicalConfigurationVolumeQuery action = null;

        action = new NILogicalConfigurationVolumeQuery(volumeIDs);

        try {
            resultCommand = (NILogicalConfigurationVolumeQuery) transport
                    .send(action);
        } catch (NIUnauthorizedAccessException e) {
            throw new NIUnauthorizedServerException(
                    2);
        } catch (NICommunicationNotSupportedException e) {
            throw new NIUnsupportedException();
        } catch (NIParameterInvalidServerException e) {
            // The code here is the same one the subsystem queries return, so callers sharing a
            // handler across all seven methods stay consistent.
            return new NIConfigQueryResultImpl(null, false,
                    -1099694077L);
        } catch (NICopyServicesServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694076L);
        } catch (NIResourceNotFoundServerException e) {
            return new NIConfigQueryResultImpl(null, false,
                    -1099694075L);
        }

        // This and the other six query methods are the only places transport is used; every method
        // below returns by throwing and sends nothing.
        return resultCommand.getResults();
    }

    /**
     * From here on, each method throws NIUnsupportedException before reading its arguments, so
     * null, empty or out-of-range inputs all give the same outcome and nothing reaches the server.
     * The message text varies between methods, so callers should test the exception type, not its
     * message.
     */
    @Override
    public NIConfigQueryResult getArraySites(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Throws for any array of site ids, null or empty included, without a transport call.
     */
    @Override
    public NIConfigQueryResult getArraySites(NIArraySiteID[] arraySiteIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Array listing by image is not offered here; callers get an exception rather than an empty
     * result, so they need a catch, not an emptiness check.
     */
    @Override
    public NIConfigQueryResult getArrays(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The id array is never read, so its length and any duplicates make no difference.
     */
    @Override
    public NIConfigQueryResult getArrays(NIArrayID[] arrayID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * No array is created and the argument is not inspected; since nothing is sent, no partial
     * state can result on the server.
     */
    @Override
    public NIConfigCreatedResult createArray(NIArray array)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Delete fails before any request, so a retry loop around it can never succeed; callers should
     * catch NIUnsupportedException and stop.
     */
    @Override
    public NIConfigResult deleteArray(NIArrayID array)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Rank listing by image throws, unlike the subsystem and volume listings above that accept the
     * same kind of image id.
     */
    @Override
    public NIConfigQueryResult getRanks(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The rank id array is ignored entirely.
     */
    @Override
    public NIConfigQueryResult getRanks(NIRankID[] RankIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Single-argument rank creation throws with no server call.
     */
    @Override
    public NIConfigCreatedResult createRank(NIRank rank)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The overload that also takes an extent pool behaves the same way; neither argument is read.
     */
    @Override
    public NIConfigCreatedResult createRank(NIRank rank, NIExtentPool extPool)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Array-only rank deletion throws; the overload with a delete option further down throws too,
     * with a different message text.
     */
    @Override
    public NIConfigResult[] deleteRank(NIRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Extent usage for one rank is not queried, and no result object is built.
     */
    @Override
    public NIExtentUsageResult queryExtentUsage(NIRankID rank)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The array form throws as well, so there is no per-rank fallback to try.
     */
    @Override
    public NIExtentUsageResult[] queryExtentUsage(NIRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Single-rank reserve throws; the reserve taking an array and an option further down does the
     * same.
     */
    @Override
    public NIConfigResult reserveRank(NIRankID rank)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Release throws just as reserve does, so a reserve and release pairing cannot be driven
     * through this class.
     */
    @Override
    public NIConfigResult releaseRank(NIRankID rank)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Extent pool listing by image throws, even though the image id has the same type the working
     * query methods accept.
     */
    @Override
    public NIConfigQueryResult getExtentPools(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");

    }

    /**
     * Pool ids are not read; any array gives the same exception.
     */
    @Override
    public NIConfigQueryResult getExtentPools(NIExtentPoolID[] extentPoolIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Pool creation throws with nothing sent.
     */
    @Override
    public NIConfigCreatedResult createExtentPool(NIExtentPool extPool)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Deleting any number of pools, zero included, throws the same exception.
     */
    @Override
    public NIConfigResult[] deleteExtentPool(NIExtentPoolID[] extPools)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Modification throws before any element of the array is examined.
     */
    @Override
    public NIConfigResult[] modifyExtentPool(NIExtentPool[] extPools)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Availability for a single pool is not queried.
     */
    @Override
    public NIExtentAvailabilityResult queryExtentAvailability(
            NIExtentPoolID extPools) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The array overload throws too and returns no partial array of results.
     */
    @Override
    public NIExtentAvailabilityResult[] queryExtentAvailability(
            NIExtentPoolID[] extPools) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Descriptor queries for pools throw regardless of the ids given.
     */
    @Override
    public NIExtentDescriptorsResult[] queryExtentDescriptors(
            NIExtentPoolID[] extPools) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Rank extents for one volume are not queried, even though volume listing by id works above.
     */
    @Override
    public NIQueryRankExtentsResult queryRankExtents(NIVolumeID volID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The array form throws as well, for any number of volume ids.
     */
    @Override
    public NIQueryRankExtentsResult[] queryRankExtents(NIVolumeID[] volID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Assigning ranks to a pool throws; neither the pool nor the rank array is examined.
     */
    @Override
    public NIConfigResult[] assignRanks(NIExtentPool extPool, NIRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Unassigning without an option throws; the option-taking overload further down also throws.
     */
    @Override
    public NIConfigResult[] unassignRanks(NIRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * This LSS-plus-device-type volume listing throws, unlike getVolumes(NIESSID, NIDeviceType)
     * and getVolumes(NILSSID), which both send a query. Code that switches from either of those to
     * this form gets an exception in place of a result.
     */
    @Override
    public NIConfigQueryResult getVolumes(NILSSID lss, NIDeviceType type)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Volume creation throws before any volume is examined, so no volumes can be left
     * half-created.
     */
    @Override
    public NIConfigCreatedResult[] createVolumes(NIVolume[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Alias volume creation throws the same way, without reading the array.
     */
    @Override
    public NIConfigCreatedResult[] createAliasVolumes(NIVolume[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Extent summaries for volumes are not queried.
     */
    @Override
    public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] volume)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Plain volume deletion throws; the two overloads further down, one with a single option and
     * one with an option array, throw too.
     */
    @Override
    public NIConfigResult[] deleteVolumes(NIVolumeID[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Volume modification throws with nothing sent.
     */
    @Override
    public NIConfigResult[] modifyVolumes(NIVolume[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Subsystem creation throws, although subsystem listing above reaches the server.
     */
    @Override
    public NIConfigCreatedResult createLogicalSubsystem(NILSS lss)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Deleting subsystems throws for any id array.
     */
    @Override
    public NIConfigResult[] deleteLogicalSubsystems(NILSSID[] lss)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Modifying subsystems throws before the array is read.
     */
    @Override
    public NIConfigResult[] modifyLogicalSubsystems(NILSS[] logicalSubsystems)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Address group listing by image throws.
     */
    @Override
    public NIConfigQueryResult getAddressGroups(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Listing by address group ids throws; the ids are ignored.
     */
    @Override
    public NIConfigQueryResult getAddressGroups(
            NIAddressGroupID[] addressGroupIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Volume group listing by image throws.
     */
    @Override
    public NIConfigQueryResult getVolumeGroups(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Looking up the volume groups that hold one volume throws.
     */
    @Override
    public NIConfigQueryResult getVolumeGroups(NIVolumeID volume)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Listing by volume group ids throws.
     */
    @Override
    public NIConfigQueryResult getVolumeGroups(NIVolumeGroupID[] volumeGroupIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Volume group creation throws.
     */
    @Override
    public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup volGroup)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Deleting one volume group throws.
     */
    @Override
    public NIConfigResult deleteVolumeGroup(NIVolumeGroupID volumeGroupID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The single-argument modify throws; the overload taking options near the end throws as well.
     */
    @Override
    public NIConfigResult modifyVolumeGroup(NIVolumeGroup volumeGroup)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * startIndex and count are never read, so negative, zero or very large values all end in the
     * same exception rather than a range error.
     */
    @Override
    public NIVolumeGroupUsageResult queryVolumeGroupUsage(
            NIVolumeGroupID volGroup, int startIndex, int count)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Volumes on one rank are not listed.
     */
    @Override
    public NIConfigQueryResult queryVolumes(NIRankID rank)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Volumes on several ranks are not listed either, whatever the array holds.
     */
    @Override
    public NIConfigQueryResult queryVolumes(NIRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Rank volume queries throw for any array.
     */
    @Override
    public NIQueryRankVolumesResult[] queryRankVolumes(NIRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Format status for an image throws.
     */
    @Override
    public NIConfigResult getFBVolumeFormatStatus(NIESSID essId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Volume map lookup by group throws.
     */
    @Override
    public NIVolumeMapQueryResult getVolumeMap(NIVolumeGroupID volGrpID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The activation key string is never read, stored or sent. The message here starts with a
     * space and names the method, unlike the shared texts used elsewhere.
     */
    @Override
    public NIConfigResult installFeatureKey(NIESSID ess,
            String featureActivationKey) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException(" installFeatureKey not implemented");
    }

    /**
     * The feature key query throws with a method-named message in the same style as
     * installFeatureKey.
     */
    @Override
    public NIQueryLICFeatureKeysResult queryFeatureKeys(NIESSID ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException(" queryFeatureKeys not implemented");
    }

    /**
     * Serial query for a subsystem throws.
     */
    @Override
    public NIQueryVolumeSerialResult queryVolumeSerial(NILSSID lss)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * HARD query by an array of volume ids throws.
     */
    @Override
    public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The range form takes first and last ids but compares neither, so even a reversed range gives
     * the same exception.
     */
    @Override
    public NIQueryVolumeHARDResult[] queryVolumeHARD(
            NIVolumeID first, NIVolumeID last)
            throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Applying HARD data throws before any element is read.
     */
    @Override
    public NIConfigResult[] applyVolumeHARD(NIVolumeHARDData[] volumeData)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Aux volume creation throws.
     */
    @Override
    public NIConfigCreatedResult[] createAuxVolumes(NIAuxVolume[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Aux volume deletion throws.
     */
    @Override
    public NIConfigResult[] deleteAuxVolumes(NIAuxVolumeID[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Aux volume listing by image throws.
     */
    @Override
    public NIConfigQueryResult getAuxVolumes(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Listing by aux volume ids throws.
     */
    @Override
    public NIConfigQueryResult getAuxVolumes(NIAuxVolumeID[] auxVolumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Listing aux volumes by pool ids throws.
     */
    @Override
    public NIConfigQueryResult getAuxVolumes(NIExtentPoolID[] extentPoolIds)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Aux volume modification throws.
     */
    @Override
    public NIConfigResult[] modifyAuxVolumes(NIAuxVolume[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Virtual rank listing by image throws.
     */
    @Override
    public NIConfigQueryResult getVirtualRanks(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Listing by virtual rank ids throws.
     */
    @Override
    public NIConfigQueryResult getVirtualRanks(NIVirtualRankID[] rankIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Aux volumes on a rank are not queried.
     */
    @Override
    public NIConfigQueryResult queryAuxVolumes(NIRankID rank)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Volumes on one virtual rank are not listed; the array form further down also throws, with a
     * different message.
     */
    @Override
    public NIConfigQueryResult queryVolumes(NIVirtualRankID rank)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Rank extents for an aux volume are not queried.
     */
    @Override
    public NIQueryRankExtentsAuxVolResult queryRankExtentsAuxVol(
            NIAuxVolumeID volumeID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Extent summaries for aux volumes are not queried.
     */
    @Override
    public NIExtentSummaryAuxVolResult[] queryExtentSummaryAuxVol(
            NIAuxVolumeID[] volume) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Extent usage for virtual ranks throws.
     */
    @Override
    public NIExtentUsageVRResult[] queryExtentUsageVR(NIVirtualRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The space-efficient volume query throws; its sync variant at the end of the class does the
     * same.
     */
    @Override
    public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(
            NIVolumeID[] volumeIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Repository query for an image throws.
     */
    @Override
    public NIQueryExtentPoolRepositoryResult[] queryExtentPoolRepository(
            NIESSID ess) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Repository allocation query by pool ids throws.
     */
    @Override
    public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(
            NIExtentPoolID[] extentPoolIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Releasing allocated space throws, so no space is freed by this call.
     */
    @Override
    public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Init status by id array throws; this method and several after it use the message wording
     * "Method not yet supported." rather than the model-specific text above.
     */
    @Override
    public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID[] volumes)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The range overload ignores both bounds, so their order and whether they match do not matter.
     */
    @Override
    public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID first,
            NIVolumeID last)
            throws NIUnavailableServerException, 
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Soft fence status query throws.
     */
    @Override
    public NIQueryVolSfStatusResult[] queryVolSoftFenceStatus(NILSSID lss)
            throws NIUnavailableServerException, 
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Resetting soft fence status throws; nothing is reset.
     */
    @Override
    public NIConfigResult[] resetVolSoftFenceStatus(NIVolumeID[] volumes)
            throws NIUnavailableServerException, 
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Storage controller status query throws; it declares the same result type as the soft fence
     * query.
     */
    @Override
    public NIQueryVolSfStatusResult[] queryStorageControllerStatus(NILSSID lss)
            throws NIUnavailableServerException, 
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * SPID fence reset throws; nothing is reset.
     */
    @Override
    public NIConfigResult[] resetVolSPIDFenceStatus(NIVolumeID[] volumes)
            throws NIUnavailableServerException, 
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * requestedCapacity is never read, so zero or negative values are not rejected separately. The
     * message here has no trailing period and a lowercase "model", unlike the earlier
     * model-specific text.
     */
    @Override
    public NIAuxVolumeCapacityResult queryAuxVolumeCapacity(
            NIAuxVolumeType niAuxVolType, NIExtentPoolID extPoolId,
            long requestedCapacity) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS model");
    }

    /**
     * The virtual-rank array form throws.
     */
    @Override
    public NIConfigQueryResult queryVolumes(NIVirtualRankID[] ranks)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The filtered volume query throws; neither the LSS list nor the filter is read.
     */
    @Override
    public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssList,
            NIFilter filter) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The overload that adds a volume group id throws the same way.
     */
    @Override
    public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssList,
            NIFilter filter, NIVolumeGroupID volumeGroupID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Neither capacity is compared or range-checked before the exception is thrown.
     */
    @Override
    public NIResult validateAuxVolumeCapacities(NIExtentPoolID poolId,
            long ravCapacity, long vravCapacity)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS model");
    }

    /**
     * Encryption group listing by image throws.
     */
    @Override
    public NIQueryEncryptionGroupsResult getEncryptionGroups(NIESSID ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Listing by encryption group ids throws.
     */
    @Override
    public NIQueryEncryptionGroupsResult getEncryptionGroups(
            NIEncryptionGroupID[] encryptionGroupIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Encryption group creation throws.
     */
    @Override
    public NIConfigResult createEncryptionGroup(NIEncryptionGroup encryptionGroup)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Encryption group deletion throws.
     */
    @Override
    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID encryptionGroupID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Relabeling with options throws; the label strings and options are not read.
     */
    @Override
    public NIConfigResult relabelEncryptionGroup(
            NIEncryptionGroupID encryptionGroupID, String label,
            String secondaryLabel, NIEncryptionGroupOption[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Relabeling without options throws too.
     */
    @Override
    public NIConfigResult relabelEncryptionGroup(
            NIEncryptionGroupID encryptionGroupID, String label,
            String secondaryLabel) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The listing of all encryption groups throws.
     */
    @Override
    public NIQueryEncryptionGroupsResult getEncryptionGroupsAll(NIESSID ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Sefc storage creation with a rep type throws.
     */
    @Override
    public NISefcStorageConfigResult[ ] createSefcStorageWithReptype(
            NISefcStorage[ ] aSefcStg) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Plain Sefc storage creation throws as well.
     */
    @Override
    public NISefcStorageConfigResult[ ] createSefcStorage(NISefcStorage[ ] aSefcStg)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Deletion by pool ids throws; the overload taking storage objects near the end also throws.
     */
    @Override
    public NISefcStorageConfigResult[ ] deleteSefcStorage(NIExtentPoolID[ ] aExtPoolIds)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The boolean flag is ignored, so both values give the same exception.
     */
    @Override
    public NIConfigQueryResult getSefcStorage(NIESSID ess, boolean bQueryUsedRavCap)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The pool-id form ignores both arguments.
     */
    @Override
    public NIConfigQueryResult getSefcStorage(NIExtentPoolID[ ] extPoolIds, boolean bQueryUsedRavCap)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Modification throws before reading the array.
     */
    @Override
    public NISefcStorageConfigResult[] modifySefcStorage(
            NISefcStorage[] aSefcStg) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Neither pool is read, so passing the same pool as source and target gives the same exception
     * as any other pair.
     */
    @Override
    public NIConfigResult mergeExtentPool(NIExtentPoolID sourcePool,
            NIExtentPoolID targetPool) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Deletion with a single option throws; the option is not read.
     */
    @Override
    public NIConfigResult[ ] deleteVolumes(NIVolumeID[ ] volumes,
        NIVolumeDelete option) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Performance group listing by image throws; from here some messages read "Method not
     * implemented yet." instead.
     */
    @Override
    public NIConfigQueryResult getPerformanceGroups(NIESSID ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException(
                "Method not implemented yet.");
    }

    /**
     * Listing by performance group ids throws.
     */
    @Override
    public NIConfigQueryResult getPerformanceGroups(
            NIPerformanceGroupID[ ] perfGrpIDs) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException {
    	throw new NIUnsupportedException(
                "Method not implemented yet.");
    }

    /**
     * Cancel throws; like pause and resume below, it changes no volume.
     */
    @Override
    public NIConfigResult[ ] cancelMigration(NIVolumeID[ ] volIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not implemented yet.");
    }

    /**
     * Pause throws without reading the volume ids.
     */
    @Override
    public NIConfigResult[ ] pauseMigration(NIVolumeID[ ] volIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not implemented yet.");
    }

    /**
     * Resume throws without reading the volume ids.
     */
    @Override
    public NIConfigResult[ ] resumeMigration(NIVolumeID[ ] volIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
    	throw new NIUnsupportedException("Method not implemented yet.");
    }

    /**
     * Resource group creation throws.
     */
    @Override
    public NIConfigCreatedResult createResourceGroup(NIResourceGroup resourceGroup) 
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Deleting resource groups throws for any array.
     */
    @Override
    public NIConfigResult[ ]  deleteResourceGroups(NIResourceGroupID[ ] resourceGroupIDs) 
        throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Resource group listing by image throws.
     */
    @Override
    public NIConfigQueryResult getResourceGroups(NIESSID essImage) 
        throws NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Listing by resource group ids throws.
     */
    @Override
    public NIConfigQueryResult getResourceGroups(NIResourceGroupID[ ] resourceGroupIDs) 
        throws NIUnavailableServerException, 
        NIServerException, NIUnsupportedException, 
        NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Resource group modification throws.
     */
    @Override
    public NIConfigResult  modifyResourceGroup(NIResourceGroup resourceGroup) 
        throws NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException{
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The option is never read, so every delete option value gives the same outcome.
     */
    @Override
    public NIConfigResult[ ] deleteRank(NIRankID[ ] ranks, 
    	    NIDeleteRankOption option) 
		    throws NIUnavailableServerException, NIServerException,
	        NIUnsupportedException, NIUnauthorizedServerException{
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Reserving several ranks with an option throws.
     */
    @Override
    public NIConfigResult[ ] reserveRank(NIRankID[ ] ranks, NIReserveRankOption option) 
		    throws NIUnavailableServerException, NIServerException,
		    NIUnsupportedException, NIUnauthorizedServerException{
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * Unassigning with an option throws.
     */
    @Override
    public NIConfigResult[ ] unassignRanks(NIRankID[ ] ranks, NIUnassignRankOption option) 
		    throws NIUnavailableServerException, 
			NIServerException, NIUnsupportedException, 
			NIUnauthorizedServerException{
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The options array is not matched against the volumes array, so differing lengths are not
     * reported; the exception comes first.
     */
    @Override
    public NIConfigResult[ ] deleteVolumes(NIVolumeID[ ] volumes, NIVolumeDelete[] options)
        throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException{
            throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The Triton status query by volume group throws.
     */
    @Override
    public NIQueryVolumeTritonStatusResult[] queryVolumesWithTritonStatus(
        NIVolumeGroupID[ ] volumeGroupIDs)
        throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException{
            throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The host access query throws for any volume ids.
     */
    @Override
    public NIQueryVolumeHostAccessResult[] queryVolumeHostAccessInfo(NIVolumeID[ ] volumes)
        throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException{
            throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The storage-object form of delete throws like the pool-id form.
     */
    @Override
    public NISefcStorageConfigResult[ ] deleteSefcStorage(NISefcStorage[ ] aSefcStg) 
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException{
            throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * reptype is never read, so no value is rejected as out of range.
     */
    @Override
    public NIConfigQueryResult getSefcStorage(NIExtentPoolID[ ] extPoolIds, 
        boolean bQueryUsedRavCap, int reptype) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, 
        NIUnauthorizedServerException{
        throw new NIUnsupportedException("Method not yet supported.");
    }

    /**
     * The image form with reptype ignores all three arguments.
     */
    @Override
    public NIConfigQueryResult getSefcStorage(NIESSID ess, 
        boolean bQueryUsedRavCap, int reptype) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, 
        NIUnauthorizedServerException{
            throw new NIUnsupportedException("Method not yet supported.");
    }

   /**
    * Modify with options throws; the options array is not read.
    */
   @Override
    public NIConfigResult modifyVolumeGroup(NIVolumeGroup volumeGroup,
            NIVolumeGroupOption[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

	/**
	 * The key retrieval test throws; no key is fetched and nothing is sent.
	 */
	@Override
	public NIResult testKeyRetrieval(NIEncryptionGroupID encryptionGroupID)
				throws NIUnavailableServerException, NIServerException, 
				NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException(
		        "Method not yet supported.");
	}

	/**
	 * Like querySpaceEfficientVolume, the sync form throws without contacting the server.
	 */
	@Override
	public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] volumeIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Method not yet supported.");
    }

}

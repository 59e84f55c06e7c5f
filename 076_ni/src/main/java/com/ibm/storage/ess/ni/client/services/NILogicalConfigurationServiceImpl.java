package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertType;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIDeviceCertificateResult;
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
import com.ibm.storage.ess.ni.application.results.NIQueryLocalDAREncryptionEnablementResult;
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
import com.ibm.storage.ess.ni.application.results.performance.NISystemCapacityConfigResult;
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
import com.ibm.storage.ess.ni.option.NICapacityUnitOption;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.NIVolReleaseSpaceOption;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankOption;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIReserveRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignRankOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

/**
 * Client-side NILogicalConfigurationService that forwards a few queries through one
 * NICommunicationClient. Only three getLogicalSubsystems overloads and four getVolumes overloads
 * send anything. Every other method throws NIUnsupportedException without touching the transport,
 * so no request leaves the client for them.
 */
public class NILogicalConfigurationServiceImpl implements NILogicalConfigurationService {

	/**
	 * Assigned only in the constructor and never reassigned in this class. All seven implemented
	 * queries go through this one client, so every query from one instance shares it.
	 */
	private NICommunicationClient transport;

	/**
	 * The client is stored as given, and a null client is not rejected here. The first implemented
	 * query would then fail with NullPointerException at transport.send. The unsupported methods
	 * keep throwing NIUnsupportedException because they never use the field.
	 */
	public NILogicalConfigurationServiceImpl(NICommunicationClient client) {
		this.transport = client;
	}

	/**
	 * Gets the configuration status of all LSS objects in the specified ESS image.
	 * 
	 * @param essImage ESS image object
	 * @return Logical subsystem query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for logical subsystems not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform logical subsystem query
	 */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essImage)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// This stays null until transport.send returns. It is read only after the try block, and
		// every catch clause leaves the method by throw or return, so this null is never
		// dereferenced.
		NILogicalConfigurationLSSQuery resultCommand = null;
		// No check on essImage happens in this method; the identifier goes into the query as
		// passed.
		NILogicalConfigurationLSSQuery action = new NILogicalConfigurationLSSQuery(essImage);
		try {
			// The reply is cast back to NILogicalConfigurationLSSQuery and the results are read
			// from it, so transport.send has to answer with an object of that type. Any other type
			// raises ClassCastException here. Exceptions other than the five caught below pass
			// through unchanged, which is how NIUnavailableServerException and NIServerException
			// reach the caller as declared.
			resultCommand = (NILogicalConfigurationLSSQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			// An access refusal becomes NIUnauthorizedServerException, the type this interface
			// declares. The argument 2 is the same in every such mapping in this class. The caught
			// exception is not passed on, so its stack trace stops here.
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			// A transport that cannot carry this command is reported as NIUnsupportedException
			// with no message. The unsupported methods throw the same type, so callers cannot tell
			// the two cases apart by type. Only the unsupported methods attach a message.
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException nie) {
			// These three server failures are returned instead of thrown. The caller gets a result
			// built with null, false and a fixed code, so it has to inspect the result rather than
			// catch. There is one code per exception type, and the three are consecutive:
			// -1099694077L for NIParameterInvalidServerException, -1099694076L for
			// NICopyServicesServerException and -1099694075L for
			// NIResourceNotFoundServerException.
			return new NIConfigQueryResultImpl(null, false, -1099694077L);
		} catch (NICopyServicesServerException nie2) {
			return new NIConfigQueryResultImpl(null, false, -1099694076L);
		} catch (NIResourceNotFoundServerException nirnf) {
			return new NIConfigQueryResultImpl(null, false, -1099694075L);
		}
		// This is reached only when send returned normally. The results are whatever the reply
		// carries; nothing is added or filtered here.
		return resultCommand.getResults();
	}

	/**
	 * Gets the configuration status of all LSS objects in the specified ESS image.
	 * 
	 * @param essImage ESS image object
	 * @param deviceType
	 * @return Logical subsystem query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for logical subsystems not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform logical subsystem query
	 */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essImage, NIDeviceType deviceType)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// Same send-and-map sequence as the overload taking only an image, differing only in the
		// query built. The catch order, the three returned codes and the unauthorized argument
		// match in all seven implemented queries, so callers see one failure shape from each.
		NILogicalConfigurationLSSQuery resultCommand = null;
		// The device type is passed to the query unchanged, with no value filtered or defaulted
		// here.
		NILogicalConfigurationLSSQuery action = new NILogicalConfigurationLSSQuery(essImage, deviceType);
		try {
			resultCommand = (NILogicalConfigurationLSSQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException nie) {
			return new NIConfigQueryResultImpl(null, false, -1099694077L);
		} catch (NICopyServicesServerException nie2) {
			return new NIConfigQueryResultImpl(null, false, -1099694076L);
		} catch (NIResourceNotFoundServerException nirnf) {
			return new NIConfigQueryResultImpl(null, false, -1099694075L);
		}
		return resultCommand.getResults();
	}

	/**
	 * Gets the configuration status of the specified LSS objects.
	 * 
	 * @param lssIDs LSS object identifiers
	 * @return Logical subsystem query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for logical subsystems not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform logical subsystem query
	 */
	@Override
	public NIConfigQueryResult getLogicalSubsystems(NILSSID[] lssIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// Same send-and-map sequence and failure codes as the image-based overloads; only the
		// query differs.
		NILogicalConfigurationLSSQuery resultCommand = null;
		// The ID array goes into the query as passed. An empty or null array is not checked in
		// this method.
		NILogicalConfigurationLSSQuery action = new NILogicalConfigurationLSSQuery(lssIDs);
		try {
			resultCommand = (NILogicalConfigurationLSSQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException nie) {
			return new NIConfigQueryResultImpl(null, false, -1099694077L);
		} catch (NICopyServicesServerException nie2) {
			return new NIConfigQueryResultImpl(null, false, -1099694076L);
		} catch (NIResourceNotFoundServerException nirnf) {
			return new NIConfigQueryResultImpl(null, false, -1099694075L);
		}
		return resultCommand.getResults();
	}

	/**
	 * Gets the configuration status of all volume objects in the specified ESS image.
	 * 
	 * @param essImage ESS image object
	 * @return  Volume query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for volumes not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform volume query
	 */
	@Override
	public NIConfigQueryResult getVolumes(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Same send-and-map sequence and the same three returned codes as getLogicalSubsystems.
		// Only the query type differs, and the reply is cast to NILogicalConfigurationVolumeQuery
		// instead.
		NILogicalConfigurationVolumeQuery resultCommand = null;
		NILogicalConfigurationVolumeQuery action = new NILogicalConfigurationVolumeQuery(essImage);
		try {
			// transport.send has to answer with a NILogicalConfigurationVolumeQuery here, or the
			// cast raises ClassCastException.
			resultCommand = (NILogicalConfigurationVolumeQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException nie) {
			return new NIConfigQueryResultImpl(null, false, -1099694077L);
		} catch (NICopyServicesServerException nie2) {
			return new NIConfigQueryResultImpl(null, false, -1099694076L);
		} catch (NIResourceNotFoundServerException nirnf) {
			return new NIConfigQueryResultImpl(null, false, -1099694075L);
		}
		return resultCommand.getResults();
	}

	/**
	 * Gets all Volume objects of the given device type in the specified ESS image.
	 * 
	 * @param essImage NIESSID object
	 * @param deviceType type of device
	 * @return Volume query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for volumes not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform volume query
	 */
	@Override
	public NIConfigQueryResult getVolumes(NIESSID essImage, NIDeviceType deviceType)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Works for an image plus device type, whereas the overload taking an LSS and a device
		// type always throws NIUnsupportedException.
		NILogicalConfigurationVolumeQuery resultCommand = null;
		// The device type is passed to the query unchanged.
		NILogicalConfigurationVolumeQuery action = new NILogicalConfigurationVolumeQuery(essImage, deviceType);
		try {
			resultCommand = (NILogicalConfigurationVolumeQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException nie) {
			return new NIConfigQueryResultImpl(null, false, -1099694077L);
		} catch (NICopyServicesServerException nie2) {
			return new NIConfigQueryResultImpl(null, false, -1099694076L);
		} catch (NIResourceNotFoundServerException nirnf) {
			return new NIConfigQueryResultImpl(null, false, -1099694075L);
		}
		return resultCommand.getResults();
	}

	/**
	 * Gets the configuration status of all volumes in the specified LSS.
	 * 
	 * @param lssID LSS object identifier
	 * @return Volume query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for volumes not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform volume query
	 */
	@Override
	public NIConfigQueryResult getVolumes(NILSSID lssID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This is the only LSS-scoped volume query that sends anything. The overloads adding a
		// backup type or a device type both throw before sending.
		NILogicalConfigurationVolumeQuery resultCommand = null;
		// lssID is passed to the query unchecked.
		NILogicalConfigurationVolumeQuery action = new NILogicalConfigurationVolumeQuery(lssID);
		try {
			resultCommand = (NILogicalConfigurationVolumeQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException nie) {
			return new NIConfigQueryResultImpl(null, false, -1099694077L);
		} catch (NICopyServicesServerException nie2) {
			return new NIConfigQueryResultImpl(null, false, -1099694076L);
		} catch (NIResourceNotFoundServerException nirnf) {
			return new NIConfigQueryResultImpl(null, false, -1099694075L);
		}
		return resultCommand.getResults();
	}

	/**
	 * Gets the configuration status of the volumes of the given backup type in the specified LSS.
	 * 
	 * @param lssID LSS object identifier
	 * @param backupType
	 * @return Volume query result
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for volumes not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform volume query
	 */
	@Override
	public NIConfigQueryResult getVolumes(NILSSID lssID, NIVolumeBackupType backupType)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This always throws, even though the overload without a backup type sends a query for the
		// same LSS. backupType is never read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of the specified Volumes.
	 * 
	 * @param volumeIDs volume object identifiers
	 * @return Volume query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for volumes not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform volume query
	 */
	@Override
	public NIConfigQueryResult getVolumes(NIVolumeID[] volumeIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Same send-and-map sequence and failure codes as the other volume overloads.
		NILogicalConfigurationVolumeQuery resultCommand = null;
		// The volume ID array goes into the query as passed. Emptiness, duplicates and null are
		// not checked in this method.
		NILogicalConfigurationVolumeQuery action = new NILogicalConfigurationVolumeQuery(volumeIDs);
		try {
			resultCommand = (NILogicalConfigurationVolumeQuery) transport.send(action);
		} catch (NIUnauthorizedAccessException e) {
			throw new NIUnauthorizedServerException(2);
		} catch (NICommunicationNotSupportedException e) {
			throw new NIUnsupportedException();
		} catch (NIParameterInvalidServerException nie) {
			return new NIConfigQueryResultImpl(null, false, -1099694077L);
		} catch (NICopyServicesServerException nie2) {
			return new NIConfigQueryResultImpl(null, false, -1099694076L);
		} catch (NIResourceNotFoundServerException nirnf) {
			return new NIConfigQueryResultImpl(null, false, -1099694075L);
		}
		return resultCommand.getResults();
	}

	/**
	 * Gets the configuration status of all ArraySite objects in the specified ESS image.
	 * 
	 * @param essImage ESS image object
	 * @return Array site query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for ArraySite not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform ArraySite query
	 */
	@Override
	public NIConfigQueryResult getArraySites(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Array-site queries by image are not offered by this client, whatever the image.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of the specified ArraySites.
	 * 
	 * @param arraySiteIDs ArraySite object identifiers
	 * @return Array site query results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for ArraySite not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform ArraySite query
	 */
	@Override
	public NIConfigQueryResult getArraySites(NIArraySiteID[] arraySiteIDs) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This throws for any array, including an empty or null one; the IDs are not read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of all Array objects in the specified ESS image.
	 * 
	 * @param essImage ESS image object
	 * @return Array query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for Arrays not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform Array query
	 */
	@Override
	public NIConfigQueryResult getArrays(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Array queries by image always throw here.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of the specified Arrays.
	 * 
	 * @param arrayIDs Array object identifiers
	 * @return Array query results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for Arrays not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform Array query
	 */
	@Override
	public NIConfigQueryResult getArrays(NIArrayID[] arrayIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Array queries by ID always throw; arrayIDs is not read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Create an Array (RAID configuration) on the working ESS image.
	 * 
	 * @param array new array to create
	 * @return configuration created results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException create array not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  Create Array not authorized by user and LPAR
	 */
	@Override
	public NIConfigCreatedResult createArray(NIArray array)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Array creation always throws, so no array is ever sent from this class.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
        
        
        /**
	 * Create an Array (RAID configuration) on the working ESS image.
	 * 
	 * @param array new array to create
         * @param info  NIDisclaimerInfo
	 * @return configuration created results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException create array not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  Create Array not authorized by user and LPAR
	 */
	@Override
	public NIConfigCreatedResult createArray(NIArray array, NIDisclaimerInfo info)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This throws like the single-argument overload. The NIDisclaimerInfo is not read, so
		// supplying it changes nothing.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Delete the specified Array from the working ESS image.
	 * 
	 * @param arrayID Array object identifier
	 * @return configuration result
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException delete array not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  Deleting an array is not an authorized operation
	 */
	@Override
	public NIConfigResult deleteArray(NIArrayID arrayID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Array deletion always throws; arrayID is not read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of all Rank objects in the specified ESS image.
	 * 
	 * @param essImage ESS image object
	 * @return Rank query results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for ranks not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform  query
	 */
	@Override
	public NIConfigQueryResult getRanks(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Rank queries by image always throw here.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of the specified Ranks.
	 * 
	 * @param rankID Rank object identifiers
	 * @return Rank query result
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for ranks not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform query
	 */
	@Override
	public NIConfigQueryResult getRanks(NIRankID[] rankID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Rank queries by ID always throw; the array is not read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Create a Rank on the working ESS image.
	 * 
	 * @param rank object to create
	 * @return configuration created results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException create rank not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  Create rank not authorized by user and LPAR
	 */
	@Override
	public NIConfigCreatedResult createRank(NIRank rank)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Rank creation always throws.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
        /**
	 * Create a Rank on the working ESS image.
	 * 
	 * @param rank object to create
         * @param pool
	 * @return configuration created results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException create rank not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  Create rank not authorized by user and LPAR
	 */
	@Override
	public NIConfigCreatedResult createRank(NIRank rank, NIExtentPool pool)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This throws like the single-argument overload; the extent pool is not read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#deleteRank(com.ibm.storage.ess.ni.identifiers.NIRankID[])
	 */
	@Override
	public NIConfigResult[] deleteRank(NIRankID[] rank) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Deletion by rank IDs always throws. The overload with an NIDeleteRankOption throws too,
		// with a different message.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Query extent usage information for a Rank.
	 * 
	 * @param id Rank identifier
	 * @return extent usage information
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException query extent usage not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform operation
	 */
	@Override
	public NIExtentUsageResult queryExtentUsage(NIRankID id)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Extent usage for a single rank always throws.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Query extent usage information for the specified array of ranks.
	 * 
	 * @param id Array of Rank identifiers
	 * @return extent usage information for each Rank
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException query extent usage not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform operation
	 */
	@Override
	public NIExtentUsageResult[] queryExtentUsage(NIRankID[] id) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Extent usage for several ranks always throws, whatever the array length.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Reserve a Rank on the working ESS image.
	 * 
	 * @param rank rank identifier of rank to be reserved
	 * @return configuration result
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException reserve rank not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  Reserve Rank not authorized by user and LPAR
	 */
	@Override
	public NIConfigResult reserveRank(NIRankID rank)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Reserving one rank always throws. The array overload with an NIReserveRankOption throws
		// as well.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Release a Rank from reserved status on the working ESS image.
	 * 
	 * @param rank rank identifier of rank to be released
	 * @return configuration result
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException release rank not supported for this ESS Image
	 * @throws NIUnauthorizedServerException   User not authorized to perform operation
	 */
	@Override
	public NIConfigResult releaseRank(NIRankID rank)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Releasing a rank always throws.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of all extent pool objects in the specified ESS image.
	 * 
	 * @param essImage ESS image object
	 * @return extent pool query results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for extent pools not supported for this ESS Image
	 * @throws NIUnauthorizedServerException   User not authorized to perform operation
	 */
	@Override
	public NIConfigQueryResult getExtentPools(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Extent pool queries by image always throw here.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of the specified extent pool object ID's.
	 * 
	 * @param poolID extent pool object identifiers
	 * @return extent pool query results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for extent pools not supported for this ESS Image
	 * @throws NIUnauthorizedServerException User not authorized to perform operation
	 */
	@Override
	public NIConfigQueryResult getExtentPools(NIExtentPoolID[] poolID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Extent pool queries by ID always throw; poolID is not read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Create an extent pool on the working ESS image.
	 * 
	 * @param pool extent pool to create
	 * @return configuration result
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException create extent pool not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to create extent pool.
	 */
	@Override
	public NIConfigCreatedResult createExtentPool(NIExtentPool pool)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Extent pool creation always throws.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Delete extent pools on the working ESS image.
	 * 
	 * @param poolIds identifiers of the extent pools to delete
	 * @return configuration results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException  delete extent pool not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to delete extent pool.
	 */
	@Override
	public NIConfigResult[] deleteExtentPool(NIExtentPoolID[] poolIds)
						throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Extent pool deletion always throws, for any number of IDs.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Modify one or more extent pools' configuration parameters.
	 *
	 * @param poolIds Array of NIExtentPools
	 * @return Array of NIConfigResults
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException modifyExtentPool not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to modify extent pool.
	 */
	@Override
	public NIConfigResult[] modifyExtentPool(NIExtentPool[] poolIds)
					throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Extent pool modification always throws; the pools passed in are not read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the availability of extents in the specified extent pool.
	 * 
	 * @param extentPoolID extent pool object identifiers
	 * @return availability of extents
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for extents not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to query extent pool
	 */
	@Override
	public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID extentPoolID)
					throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This always throws. The overload taking an NICapacityUnitOption throws too, with the
		// message "Method not yet supported."
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the availability of extents in the specified extent pool objects.
	 * 
	 * @param extentPoolID extent pool object identifiers
	 * @return availability of extents
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for extents not supported for this ESS Image
	 * @throws NIUnauthorizedServerException   User not authorized to perform query
	 */
	@Override
	public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] extentPoolID)
					throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// The array form always throws, whatever its length.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	
	/**
	 * Gets the extent descriptors an extent pool.
	 * 
	 * @param extentPoolID extent pool object identifiers
	 * @return extent descriptor
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for extents not supported for this ESS Image
	 * @throws NIUnauthorizedServerException 
	 */
	@Override
	@Deprecated
	public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] extentPoolID)
					throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This is deprecated and always throws. The overloads taking an NICapacityUnitOption throw
		// the same type with a different message.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the extents assigned to this volume.
	 * 
	 * @param volumeID volume object identifiers
	 * @return volume usage results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for volume extents not supported for this ESS Image
	 * @throws NIUnauthorizedServerException   User not authorized to query volume
	 */
	@Override
	public NIQueryRankExtentsResult queryRankExtents(NIVolumeID volumeID)
					throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Rank extents for one volume always throw. The overload with a unit option carries no
		// @Override.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the extents assigned to these volumes.
	 * 
	 * @param volumeID volume object identifiers
	 * @return volume usage results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for volume extents not supported for this ESS Image
	 * @throws NIUnauthorizedServerException   User not authorized to query volume
	 */
	@Override
	public NIQueryRankExtentsResult[] queryRankExtents(NIVolumeID[] volumeID)
					throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Rank extents for several volumes always throw.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Assign a set of Ranks to an Extent Pool.
	 * 
	 * @param pool ExtentPool object
	 * @param ranks array of Ranks to assign to this pool
	 * @return configuration results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException assign ranks not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to assign ranks
	 */
	@Override
	public NIConfigResult[] assignRanks(NIExtentPool pool, NIRankID[] ranks)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Assigning ranks always throws; neither the pool nor the ranks are read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Unassign a set of Ranks.
	 * 
	 * @param ranks array of Ranks to unassign
	 * @return configuration results
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException unassign ranks not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to unassign ranks
	 */
	@Override
	public NIConfigResult[] unassignRanks(NIRankID[] ranks)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Unassigning ranks always throws. The overload with an NIUnassignRankOption throws as
		// well.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the configuration status of the Volume objects of the given type in the specified LSS.
	 * 
	 * @param lssID LSSID object
	 * @param deviceType type of volume
	 * @return Volume query results
	 * @throws NIUnavailableServerException ESS image is unavailable
	 * @throws NIServerException Other failures
	 * @throws NIUnsupportedException Query for volumes not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform volume query
	 */
	@Override
	public NIConfigQueryResult getVolumes(NILSSID lssID, NIDeviceType deviceType)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This always throws, although the image-plus-device-type overload sends a query.
		// Filtering by device type within one LSS is therefore not available from this client.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#createVolumes(com.ibm.storage.ess.ni.application.resource.NIVolume[])
	 */
	@Override
	public NIConfigCreatedResult[] createVolumes(NIVolume[] volumes) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Volume creation always throws.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	   /* (non-Javadoc)
          * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#createAliasVolumes(com.ibm.storage.ess.ni.application.resource.NIVolume[])
          */
         @Override
         public NIConfigCreatedResult[] createAliasVolumes(NIVolume[] volumes) throws NIUnavailableServerException,
                         NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
                 // Alias volume creation always throws.
                 throw new NIUnsupportedException("Unsupported for this ESS Model.");
         }
         
         
	/**
	 * Extent summary always throws, with or without the NICapacityUnitOption overload.
	 */
	@Override
	public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] volumes) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#deleteVolumes(com.ibm.storage.ess.ni.identifiers.NIVolumeID[])
	 */
	@Override
	public NIConfigResult[] deleteVolumes(NIVolumeID[] volume) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Volume deletion always throws. The overloads taking one NIVolumeDelete or an array
			// of them throw as well.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#modifyVolumes(com.ibm.storage.ess.ni.application.resource.NIVolume[])
	 */
	@Override
	public NIConfigResult[] modifyVolumes(NIVolume[] volume) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Volume modification always throws.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#createLogicalSubsystem(com.ibm.storage.ess.ni.application.resource.NILSS)
	 */
	@Override
	public NIConfigCreatedResult createLogicalSubsystem(NILSS lss) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// LSS creation always throws. LSS data can only be read here, through
			// getLogicalSubsystems.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#deleteLogicalSubsystems(com.ibm.storage.ess.ni.identifiers.NILSSID[])
	 */
	@Override
	public NIConfigResult[] deleteLogicalSubsystems(NILSSID[] lss) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// LSS deletion always throws.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#modifyLogicalSubsystems(com.ibm.storage.ess.ni.application.resource.NILSS[])
	 */
	@Override
	public NIConfigResult[] modifyLogicalSubsystems(NILSS[] logicalSubsystems) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// LSS modification always throws.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getAddressGroups(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIConfigQueryResult getAddressGroups(NIESSID essImage) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Address group queries by image always throw.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getAddressGroups(com.ibm.storage.ess.ni.identifiers.NIAddressGroupID[])
	 */
	@Override
	public NIConfigQueryResult getAddressGroups(NIAddressGroupID[] addressGroupIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Address group queries by ID always throw.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVolumeGroups(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIConfigQueryResult getVolumeGroups(NIESSID essImage) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Volume group queries by image always throw.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVolumeGroups(com.ibm.storage.ess.ni.identifiers.NIVolumeID)
	 */
	@Override
	public NIConfigQueryResult getVolumeGroups(NIVolumeID volume) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Volume group queries by volume always throw.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVolumeGroups(com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID[])
	 */
	@Override
	public NIConfigQueryResult getVolumeGroups(NIVolumeGroupID[] volumeGroupIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Volume group queries by ID always throw.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#createVolumeGroup(com.ibm.storage.ess.ni.application.resource.NIVolumeGroup)
	 */
	@Override
	public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup volGroup) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Volume group creation always throws.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#deleteVolumeGroup(com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID)
	 */
	@Override
	public NIConfigResult deleteVolumeGroup(NIVolumeGroupID volGroup) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Volume group deletion always throws.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#modifyVolumeGroup(com.ibm.storage.ess.ni.application.resource.NIVolumeGroup)
	 */
	@Override
	public NIConfigResult modifyVolumeGroup(NIVolumeGroup volGroup) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Volume group modification always throws. The overload with NIVolumeGroupOption
			// values throws too, with a different message.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryVolumeGroupUsage(com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID, int, int)
	 */
	@Override
	public NIVolumeGroupUsageResult queryVolumeGroupUsage(
		NIVolumeGroupID volGroup, int startIndex, int count)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// startIndex and count are not range-checked. Negative, zero or overflowing values get the
		// same exception as valid ones.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Gets the volumes on the specified Rank.
	 *
	 * @param rankID Rank object identifier
	 * @return Volume query result
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Query for volumes by rank not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized to perform volume query
	 */
	@Override
	public NIConfigQueryResult queryVolumes(NIRankID rankID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Volume queries by rank always throw.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryVolumes(com.ibm.storage.ess.ni.identifiers.NIRankID[])
	 */
	@Override
	public NIConfigQueryResult queryVolumes(NIRankID[] rankID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Volume queries by several ranks always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryRankVolumes(com.ibm.storage.ess.ni.identifiers.NIRankID[])
	 */
	@Override
	public NIQueryRankVolumesResult[] queryRankVolumes(NIRankID[] rankID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Rank-to-volume queries always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Retrieves the status of an FB Volume Formatting Request in the specified ESS.
	 * 
	 * @param essImage ESS image object
	 * @return Configuration result
	 * @throws NIUnavailableServerException working ESS image is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException method not supported for this ESS Image
	 * @throws NIUnauthorizedServerException  User not authorized 
	 */
	@Override
	public NIConfigResult getFBVolumeFormatStatus(NIESSID essImage) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Format status queries always throw for any image.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Get a map of the mapping between host logical volume IDs and storage volume IDs.
	 * 
	 * @param volumeGroupID  ESS volume group identifier
	 * @return Volume mappings in volume group 
	 * @throws NIUnavailableServerException ESS volume group ID is unavailable
	 * @throws NIServerException other failures
	 * @throws NIUnsupportedException Get Volume Map not supported for this ESS Image
	 * @throws NIUnauthorizedServerException User not authorized to perform getVolumeMap command
	 */
	@Override
	public NIVolumeMapQueryResult getVolumeMap(NIVolumeGroupID volumeGroupID) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Volume map queries always throw; volumeGroupID is not read.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#installFeatureKey(com.ibm.storage.ess.ni.identifiers.NIESSID, java.lang.String)
	 */
	@Override
	public NIConfigResult installFeatureKey(NIESSID essID, String featureActivationKey)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Unlike most methods here, the message names the method and starts with a space.
			// Callers matching on message text have to match it exactly. featureActivationKey is
			// neither read nor stored.
			throw new NIUnsupportedException(" installFeatureKey not implemented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryFeatureKeys(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIQueryLICFeatureKeysResult queryFeatureKeys(NIESSID essID) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// The message names the method and starts with a space, like installFeatureKey.
			throw new NIUnsupportedException(" queryFeatureKeys not implemented");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryLocalDAREncryptionEnablement(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIQueryLocalDAREncryptionEnablementResult queryLocalDAREncryptionEnablement(NIESSID essID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// The message names the method and starts with a space, like the other feature-related
			// methods.
			throw new NIUnsupportedException(" queryLocalDAREncryptionEnablement not implemented");
	}

   
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryVolumeSerial(com.ibm.storage.ess.ni.identifiers.NILSSID)
     */
    @Override
	public NIQueryVolumeSerialResult queryVolumeSerial(NILSSID lssID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Volume serial queries always throw; lssID is not read.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
    
    /**
     * HARD queries by ID list always throw, whatever the array length.
     */
    @Override
	public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID[] volumeIDs)
	    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	    throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryVolumeHARD(com.ibm.storage.ess.ni.identifiers.NIVolumeID, com.ibm.storage.ess.ni.identifiers.NIVolumeID)
     */
    @Override
	public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID first, NIVolumeID last)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// HARD queries by range always throw. first and last are not compared or checked for
			// null.
			throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#applyVolumeHARD(com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData[])
	 */
	@Override
	public NIConfigResult[] applyVolumeHARD(NIVolumeHARDData[] volumes)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Applying HARD data always throws.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#createAuxVolumes(com.ibm.storage.ess.ni.application.resource.NIAuxVolume[])
	 */
	@Override
	public NIConfigCreatedResult[] createAuxVolumes(NIAuxVolume[] volumes)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Aux volume creation always throws.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#deleteAuxVolumes(com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID[])
	 */
	@Override
	public NIConfigResult[] deleteAuxVolumes(NIAuxVolumeID[] volumes)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Aux volume deletion always throws.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getAuxVolumes(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Aux volume queries by image always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getAuxVolumes(com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID[])
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIAuxVolumeID[] volumes)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Aux volume queries by ID always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	/**
	 * Aux volume queries by extent pool always throw.
	 */
	@Override
	public NIConfigQueryResult getAuxVolumes(NIExtentPoolID[] extentPoolIds) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#modifyAuxVolumes(com.ibm.storage.ess.ni.application.resource.NIAuxVolume[])
	 */
	@Override
	public NIConfigResult[] modifyAuxVolumes(NIAuxVolume[] volumes)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Aux volume modification always throws.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVirtualRanks(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIConfigQueryResult getVirtualRanks(NIESSID essImage) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Virtual rank queries by image always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#getVirtualRanks(com.ibm.storage.ess.ni.identifiers.NIVirtualRankID[])
	 */
	@Override
	public NIConfigQueryResult getVirtualRanks(NIVirtualRankID[] rankIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Virtual rank queries by ID always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryAuxVolumes(com.ibm.storage.ess.ni.identifiers.NIRankID)
	 */
	@Override
	public NIConfigQueryResult queryAuxVolumes(NIRankID rankID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Aux volume queries by rank always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryVolumes(com.ibm.storage.ess.ni.identifiers.NIVirtualRankID)
	 */
	@Override
	public NIConfigQueryResult queryVolumes(NIVirtualRankID rankID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Volume queries by one virtual rank always throw. The array overload throws with
				// the message "Method not yet supported." instead.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryRankExtentsAuxVol(com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID)
	 */
	@Override
	public NIQueryRankExtentsAuxVolResult queryRankExtentsAuxVol(NIAuxVolumeID volID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Rank extents for an aux volume always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryExtentSummaryAuxVol(com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID[])
	 */
	@Override
	public NIExtentSummaryAuxVolResult[] queryExtentSummaryAuxVol(NIAuxVolumeID[] volume)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Aux volume extent summaries always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryExtentUsageVR(com.ibm.storage.ess.ni.identifiers.NIVirtualRankID[])
	 */
	@Override
	public NIExtentUsageVRResult[] queryExtentUsageVR(NIVirtualRankID[] rankID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Virtual rank extent usage always throws.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * This is deprecated and always throws. The overload with an NICapacityUnitOption also throws,
	 * with the message "Method not yet supported."
	 */
	@Override
	@Deprecated
	public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] volumeIDs)
					throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryExtentPoolRepository(com.ibm.storage.ess.ni.identifiers.NIESSID)
	 */
	@Override
	public NIQueryExtentPoolRepositoryResult[] queryExtentPoolRepository(NIESSID essID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Repository queries by image always throw.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryExtentPoolRepositoryAlloc(com.ibm.storage.ess.ni.identifiers.NIExtentPoolID[])
	 */
	@Override
	@Deprecated    
	public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(NIExtentPoolID[] extentPoolIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// This is deprecated. Its unit-option overload throws with a different message.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#releaseAllocatedSpace(com.ibm.storage.ess.ni.identifiers.NIVolumeID[])
	 */
	@Override
	public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] volumes) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Releasing allocated space always throws. The overload with
				// NIVolReleaseSpaceOption values throws too.
				throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#queryVolInitStatus(com.ibm.storage.ess.ni.identifiers.NIVolumeID[])
	 */
	@Override
	public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID[] lvnId)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Initialization status by volume list always throws.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID first, NIVolumeID last)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// The range form always throws; first and last are not read.
			throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQueryVolSfStatusResult[] queryVolSoftFenceStatus(NILSSID lssID) throws NIUnavailableServerException,
				NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Soft fence status queries always throw.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult[] resetVolSoftFenceStatus(NIVolumeID[] volumeIDs) throws NIUnavailableServerException,
					NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Soft fence resets always throw, so no volume state is changed here.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQueryVolSfStatusResult[] queryStorageControllerStatus(NILSSID lssID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Controller status queries always throw.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult[] resetVolSPIDFenceStatus(NIVolumeID[] volumeIDs) throws NIUnavailableServerException,
				NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// SPID fence resets always throw.
			throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIAuxVolumeCapacityResult queryAuxVolumeCapacity(NIAuxVolumeType type, NIExtentPoolID poolId, long requestedCapacity)
					throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
					NIUnauthorizedServerException {
		// The message is lower-case "model" with no period, unlike the other unsupported-model
		// messages. requestedCapacity is not checked, so zero or negative values get the same
		// exception.
		throw new NIUnsupportedException("Unsupported for this ESS model");

	}

	@Override
	public NIConfigQueryResult queryVolumes(NIVirtualRankID[] vranks)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// Volume queries by several virtual ranks always throw.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssIDs, NIFilter filter) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Filtered volume queries always throw; the filter is not read.
			throw new NIUnsupportedException("Method not yet supported.");
	}
	
	@Override
	public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssIDs, NIFilter filter, NIVolumeGroupID volumeGroupID) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// This throws like the two-argument overload; volumeGroupID is not read.
			throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIResult validateAuxVolumeCapacities(NIExtentPoolID poolId, long ravCapacity,
			long vravCapacity) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		// Same lower-case message as queryAuxVolumeCapacity. Neither capacity is compared or
		// range-checked.
		throw new NIUnsupportedException("Unsupported for this ESS model");
	}

	@Override
	public NIQueryEncryptionGroupsResult getEncryptionGroups(NIESSID essID)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Encryption group queries by image always throw.
			throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQueryEncryptionGroupsResult getEncryptionGroups(NIEncryptionGroupID[] encryptionGroupIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Encryption group queries by ID always throw. The overload with withCertDetail throws
			// too.
			throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult createEncryptionGroup(NIEncryptionGroup encryptionGroup)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Encryption group creation always throws. The overload with options throws as well.
			throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID egId)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// This throws like every deleteEncryptionGroup overload.
			throw new NIUnsupportedException("Method not yet supported.");
	}
    
    @Override
    public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID egId, boolean force)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
            // force has no effect, since the method throws before reading it.
            throw new NIUnsupportedException("Method not yet supported.");
    }

	@Override
	public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID egId, NIEncryptionGroupOption[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// The options are not read.
			throw new NIUnsupportedException("Method not yet supported.");
	}

    @Override
	public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID egId, NIEncryptionGroupOption[] options, boolean force)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Neither options nor force is read.
			throw new NIUnsupportedException("Method not yet supported.");
	}
    
	@Override
	public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID egId, String label, String secondaryLabel, NIEncryptionGroupOption[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// None of the labels or options are read.
			throw new NIUnsupportedException("Method not yet supported.");
	}
    
	@Override
	public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID egId, String label, String secondaryLabel)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// The labels are not read. All three relabel overloads throw the same way.
			throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQueryEncryptionGroupsResult getEncryptionGroupsAll(NIESSID essID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// Queries of all encryption groups always throw.
				throw new NIUnsupportedException("Method not yet supported.");
	}

    @Override
	public NISefcStorageConfigResult[] createSefcStorageWithReptype(NISefcStorage[] argSefcStg)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// SEFC storage creation with a replication type always throws.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NISefcStorageConfigResult[] createSefcStorage(NISefcStorage[] aSefcStg)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// SEFC storage creation always throws.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NISefcStorageConfigResult[] deleteSefcStorage(NIExtentPoolID[] aExtPoolIds)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// Deletion by extent pool ID always throws. The overload taking NISefcStorage
				// objects throws too.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	@Deprecated
	public NIConfigQueryResult getSefcStorage(NIESSID aEss, boolean queryUsedRavCap)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// This is deprecated. Every getSefcStorage overload here throws, whether or not it
				// takes a replication type or unit option.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	@Deprecated
	public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] aExtPoolIds, boolean queryUsedRavCap)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// This is deprecated; queryUsedRavCap is not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NISefcStorageConfigResult[] modifySefcStorage(NISefcStorage[] aSefcStg)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// SEFC storage modification always throws.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult mergeExtentPool(NIExtentPoolID sourceExtPoolId,
			NIExtentPoolID targetExtPoolId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Merging always throws, including when source and target are the same pool.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult[] deleteVolumes(NIVolumeID[] volume,NIVolumeDelete option ) throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException,NIUnauthorizedServerException
	{
		// The single NIVolumeDelete overload always throws, like the array forms.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	
	@Override
	public NIConfigQueryResult getPerformanceGroups(NIESSID essID ) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException,NIUnauthorizedServerException
	{
		// This uses the message "Method not implemented yet.", distinct from the other two
		// wordings in this class.
		throw new NIUnsupportedException("Method not implemented yet.");
	}

	@Override
	public NIConfigQueryResult getPerformanceGroups(NIPerformanceGroupID[] perfGrpID ) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException,NIUnauthorizedServerException
	{
		// Same message as the image-based performance group query.
		throw new NIUnsupportedException("Method not implemented yet.");
	}

	@Override
	public NIConfigResult[] cancelMigration(NIVolumeID[] volume) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException,NIUnauthorizedServerException
	{
		// Migration cancel always throws, with the same message as the other migration methods.
		throw new NIUnsupportedException("Method not implemented yet.");
	}
	
	@Override
	public NIConfigResult[] pauseMigration(NIVolumeID[] volume) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException,NIUnauthorizedServerException
	{
		// Migration pause always throws.
		throw new NIUnsupportedException("Method not implemented yet.");
	}

	@Override
	public NIConfigResult[] resumeMigration(NIVolumeID[] volume) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException,NIUnauthorizedServerException
	{
		// Migration resume always throws.
		throw new NIUnsupportedException("Method not implemented yet.");
	}
	
	@Override
	public NIConfigCreatedResult createResourceGroup (NIResourceGroup argResourceGrp) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException,NIUnauthorizedServerException
	{
		// Resource group creation always throws.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	@Override
	public NIConfigResult[] deleteResourceGroups (NIResourceGroupID[] resourceGroupIDs) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException,NIUnauthorizedServerException
	{
		// Resource group deletion always throws.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	@Override
	public NIConfigQueryResult getResourceGroups (NIESSID essID ) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException,NIUnauthorizedServerException
	{
		// Resource group queries by image always throw.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigQueryResult getResourceGroups (NIResourceGroupID[] resourceGroupIDs) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException,NIUnauthorizedServerException
	{
		// Resource group queries by ID always throw.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	@Override
	public NIConfigResult modifyResourceGroup (NIResourceGroup argResourceGroup) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException,NIUnauthorizedServerException
	{
		// Resource group modification always throws.
		throw new NIUnsupportedException("Method not yet supported.");		
	}

	@Override
	public NIConfigResult[] deleteRank(NIRankID[] rankIDs, NIDeleteRankOption deleteAction)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// deleteAction is not read.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult[] reserveRank(NIRankID[] rankIDs, NIReserveRankOption reserveAction)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// reserveAction is not read. The single-rank overload throws with the unsupported-model
		// message instead.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
    public NIConfigResult[] unassignRanks(NIRankID[] rankIDs, NIUnassignRankOption action)
           throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // action is not read.
        throw new NIUnsupportedException("Method not yet supported.");
    }

	@Override
	public NIConfigResult[] deleteVolumes(NIVolumeID[] volumeIDs, NIVolumeDelete[] action)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Both arrays are unread, so their lengths need not match for this call.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	@Override
	public NIQueryVolumeTritonStatusResult[] queryVolumesWithTritonStatus(NIVolumeGroupID[] volumeGroupIDs)
						throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Triton status queries always throw.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	@Override
	public NIQueryVolumeHostAccessResult[] queryVolumeHostAccessInfo(NIVolumeID[] volumeIDs)
				throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Host access queries always throw.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	@Override
	public NISefcStorageConfigResult[] deleteSefcStorage(NISefcStorage[] aSefcStg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This throws like deleteSefcStorage by extent pool ID.
		throw new NIUnsupportedException("Method not yet supported.");
	}	
	
	
	@Override
	@Deprecated
	public NIConfigQueryResult getSefcStorage (NIExtentPoolID[] aExtPoolIds, boolean queryUsedRavCap,  int reptype) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This is deprecated, and reptype is not read.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	@Override
	@Deprecated
	public NIConfigQueryResult getSefcStorage (NIESSID aEss,  boolean queryUsedRavCap, int reptype ) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// This is deprecated, and reptype is not read.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	@Override
	public NIConfigResult modifyVolumeGroup(NIVolumeGroup volGroup, NIVolumeGroupOption[] option) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// The option array is not read.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#testKeyRetrieval(com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID)
	 */
	@Override
	public NIResult testKeyRetrieval(NIEncryptionGroupID egId) throws NIUnavailableServerException,
		NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// Key retrieval tests always throw, so no key request is sent.
			throw new NIUnsupportedException("Method not yet supported.");
	}
	
  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#exportCertificate(com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID,String, boolean)
   */
    @Override
	public NIDeviceCertificateResult exportCertificate(NIEncryptionGroupID egId, String targetFilePath, boolean forceOverwrite) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// targetFilePath is not touched. No file is written, and forceOverwrite has no effect.
		throw new NIUnsupportedException("Method not yet supported.");
	}

    /* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#relabelEncryptionGroup(com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID,String,String, NIEncryptionGroupOption[], NIEncyptionGroupCertType )
	 */
	@Override
    public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID egId, String label, String secondaryLabel, NIEncryptionGroupOption[] options, NIEncyptionGroupCertType certType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException{
        // certType is not read. This throws like the other relabel overloads.
        throw new NIUnsupportedException("Method not yet supported.");
    }

	
    /* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NILogicalConfigurationService#exportCertificate(com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID,String, String,boolean)
	 */
    @Override
	public NIDeviceCertificateResult exportCertificate(NIEncryptionGroupID egId, String certType, String targetFilePath, boolean forceOverwrite) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// As with the three-argument form, no file is written and none of the arguments is read.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult createEncryptionGroup(NIEncryptionGroup encryptionGroup, NIEncryptionGroupOption[] options)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
			// The options are not read. This throws like the single-argument overload.
			throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	@Deprecated
	public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] volumeIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// This is deprecated. Its unit-option overload throws the same way.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIResult supportTSE(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// TSE support queries always throw.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] extPools, NICapacityUnitOption unitOption)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// unitOption is not read.
				throw new NIUnsupportedException("Method not yet supported.");
		}

	@Override
	public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] extentPoolIDs,
			NICapacityUnitOption unitOption, boolean queryOpRatio) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
				// queryOpRatio has no effect, since the method throws before reading any argument.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] volumeIDs, NICapacityUnitOption unitOption)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// unitOption is not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] volumeIDs, NICapacityUnitOption unitOption)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// unitOption is not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(NIExtentPoolID[] extentPoolIDs,
			NICapacityUnitOption unitOption) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
				// unitOption is not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigQueryResult getSefcStorage(NIESSID aEss, boolean queryUsedRavCap, NICapacityUnitOption unitOption)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// This throws like every other getSefcStorage overload.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigQueryResult getSefcStorage(NIESSID aEss, boolean queryUsedRavCap, int reptype,
			NICapacityUnitOption unitOption) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
				// Neither reptype nor unitOption is read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] aExtPoolIds, boolean queryUsedRavCap,
			NICapacityUnitOption unitOption) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
				// unitOption is not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] aExtPoolIds, boolean queryUsedRavCap, int reptype,
			NICapacityUnitOption unitOption) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
				// reptype and unitOption are not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID extentPoolID,
			NICapacityUnitOption unitOption) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
				// unitOption is not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] extentPoolIDs,
			NICapacityUnitOption unitOption) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
				// unitOption is not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	public NIQueryRankExtentsResult queryRankExtents(NIVolumeID volumeID, NICapacityUnitOption unitOption)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				throw new NIUnsupportedException("Method not yet supported.");
    }

	public NIQueryRankExtentsResult[] queryRankExtents(NIVolumeID[] volumeIDs, NICapacityUnitOption unitOption)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				throw new NIUnsupportedException("Method not yet supported.");
    }

	@Override
	public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] volume, NICapacityUnitOption unitOption)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// unitOption is not read.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigQueryResult supportRAID5LE1TB(NIESSID essID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
				// RAID5 support queries always throw.
				throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] volumes,
			NIVolReleaseSpaceOption[] options)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		  // The options are not read.
		  throw new NIUnsupportedException("Method not yet supported.");
	}
	
	
	@Override
	public NIResult allowTurnOnETSpaceReservation(NIESSID essID) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Space reservation permission queries always throw.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NIQueryEncryptionGroupsResult getEncryptionGroups(NIEncryptionGroupID[] encryptionGroupIDs,
			boolean withCertDetail) throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		// withCertDetail is not read.
		throw new NIUnsupportedException("Method not yet supported.");
	}

    // modify Encryption Group name
    @Override
	public NIConfigResult modifyEncryptionGroupName(NIEncryptionGroupID encryptionGroupId, String newEgName)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		// newEgName is neither checked nor sent.
		throw new NIUnsupportedException("Method not yet supported.");
	}

	@Override
	public NISystemCapacityConfigResult getCapacityState(NIESSID essImage)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Capacity state queries always throw for any image.
		throw new NIUnsupportedException("Method not yet supported.");
	}
}

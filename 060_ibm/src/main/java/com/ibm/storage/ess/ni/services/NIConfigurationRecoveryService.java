package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIPinnedDataQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSGroupID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * <p>Configuration Recovery Services allow an authorized client application
 * to recover a target ESS from a failed configuration change. These methods
 * are typically used only after a failure to modify a component has occurred,
 * and are issued directly to the ESS containing the fenced resource.
 * <br><b>Authorization Requirements:</b> None
 * @ibm-api 
 */
public interface NIConfigurationRecoveryService {
	
	/** Return a list of grouped volume IDs for volumes that hold "pinned" data
	 * @param lssID the LSS whose pinned volumes are to be returned
	 * @return <code>NIPinnedDataQueryResult</code> containing either a list of volume IDs or an explanation of
	 * an error
	 * @throws NIServerException
	 * @throws NIUnavailableServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIPinnedDataQueryResult queryPinnedExtent(NILSSID lssID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	
	/** Unfence all fenced extents on all pinned volumes in the subsystem specified by the ESS ID. Any data for the 
	 * specified extents will be lost.
	 * @param essID the ESS ID of the data to be unfenced
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult discardPinnedExtent(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/** Unfence all fenced extents on all pinned volumes in the LSS specified by the LSS ID. Any data for the 
	 * specified extents will be lost.
	 * @param lssID the ESS ID, address group number, and LSS number of the data to be unfenced
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult discardPinnedExtent(NILSSID lssID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/** Unfence all fenced extents on all pinned volumes in the specified range for the specified volume. Any data 
	 * for the specified volume will be lost.
	 * @param volumeID the ESS ID, address group number, LSS number, and volume number of the data to be unfenced
	 * @param startingExtentOffset the starting extent of the extent range to be unfenced
	 * @param endingExtentOffset the ending extent of the extent range to be unfenced
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult discardPinnedExtent(NIVolumeID volumeID, int startingExtentOffset, int endingExtentOffset) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/** Unfence the fenced extents in the specified range for the specified volume, with additional
	 * request flags. Any data for the specified extents will be lost.
	 * @param volumeID the ESS ID, address group number, LSS number, and volume number of the data to be unfenced
	 * @param startingExtentOffset the starting extent of the extent range to be unfenced
	 * @param endingExtentOffset the ending extent of the extent range to be unfenced
	 * @param flags additional flags for this request
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult discardPinnedExtent(NIVolumeID volumeID, int startingExtentOffset, int endingExtentOffset, byte flags) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * Unfences all volumes in an ESS.
	 * 
	 * @param essID the ESS ID of the data to be unfenced
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult unfenceAllVolumes(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * Unfences all volumes in an LSS.
	 * 
	 * @param lssID the unique identifying attributes for an LSS
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult unfenceVolumes(NILSSID lssID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * Unfences all volumes in an address group.
	 * 
	 * @param addressGroupID the unique identifying attributes for an address group
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult unfenceVolumes(NIAddressGroupID addressGroupID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Unfences all volumes in an LSS group.
	 * 
	 * @param lssGroupID the unique identifying attributes for an LSS group
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult unfenceVolumes(NILSSGroupID lssGroupID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Unfences a single volume.
	 * 
	 * @param volumeID the volume to be unfenced
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult unfenceVolume(NIVolumeID volumeID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Implements a repair rank operation.  This causes the subsystem to
	 * make a second attempt to access a fenced extent and return the old
	 * rank to the system.
	 * 
	 * @param rankID the rank to be repaired
	 * @return <code>NIConfigResult</code> containing either a NIReport or an explanation of an error
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIConfigResult repairRank(NIRankID rankID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}

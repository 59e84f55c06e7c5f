/*
 * Turns down every configuration-recovery request by throwing NIUnsupportedException before any
 * argument is read. These requests are unfencing volumes at volume, LSS, address group, LSS group,
 * whole-ESS or auxiliary-volume scope, querying or discarding pinned extents, and repairing a
 * rank. No server call is made and no state is kept, so the methods can be called in any order and
 * null arguments are never checked. Most methods share one message, and repairRank uses its own.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIPinnedDataQueryResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSGroupID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;

/**
 * This code corresponds to class NIConfigurationRecoveryService
 * 
 *
 */
public class NIConfigurationRecoveryServiceImpl implements NIConfigurationRecoveryService {

	/**
	 * Message shared by eleven of the methods, all but repairRank, so editing it changes the text
	 * callers see for each of those operations.
	 */
	private static final String UNSUPPORTED_MESSAGE = "Not yet supported";

	/**
	 * Constructor
	 * 
	 * @param commClient2105
	 *            Communication client.
	 */
	public NIConfigurationRecoveryServiceImpl(NICommunicationClient commClient2105) {
	}

	/**
	 * Constructor.
	 */
	public NIConfigurationRecoveryServiceImpl() {
	}

	/**
	 * The track bounds are not validated, so a startTrack greater than endTrack brings the same
	 * exception rather than a parameter error.
	 */
	public NIConfigResult discardPinnedExtent(NIVolumeID vol, int startTrack, int endTrack)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	@Override
	public NIConfigResult unfenceVolume(NIVolumeID volId) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	/**
	 * The three unfenceVolumes overloads differ only in scope type, and Java picks one at compile
	 * time from the argument's declared type. Whichever is chosen, the result is the same
	 * exception.
	 */
	@Override
	public NIConfigResult unfenceVolumes(NILSSID lssId) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	@Override
	public NIConfigResult unfenceVolumes(NIAddressGroupID ag) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	@Override
	public NIConfigResult unfenceVolumes(NILSSGroupID lg) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	/**
	 * Whole-ESS scope fails the same way as the narrower unfence scopes, so a caller cannot fall
	 * back to it when a smaller scope is refused.
	 */
	@Override
	public NIConfigResult unfenceAllVolumes(NIESSID ess) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	@Override
	public NIConfigResult unfenceAuxVolume(NIAuxVolumeID auxVolId) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	/**
	 * No NIPinnedDataQueryResult is ever produced, so callers must handle the exception instead of
	 * expecting an empty result.
	 */
	public NIPinnedDataQueryResult queryPinnedExtent(NILSSID lssId) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	public NIConfigResult discardPinnedExtent(NIESSID ess) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	public NIConfigResult discardPinnedExtent(NILSSID lssId) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	/**
	 * The extra flag byte is accepted alongside the track range but, like the three-argument
	 * overload, has no effect on the outcome.
	 */
	public NIConfigResult discardPinnedExtent(NIVolumeID volId, int startTrack, int endTrack, byte flag)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		throw new NIUnsupportedException(UNSUPPORTED_MESSAGE);
	}

	@Override
	public NIConfigResult repairRank(NIRankID rank) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		// Uses a distinct message, so a caller reading the text can tell this refusal apart from
		// the shared one.
		throw new NIUnsupportedException("Not supported by this release");
	}

}

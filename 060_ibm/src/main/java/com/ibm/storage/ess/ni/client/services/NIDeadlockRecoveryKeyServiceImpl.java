/*
 * Offers the deadlock recovery key operations for an encryption group and turns down each one by
 * throwing NIUnsupportedException with the same message. These are requesting, rekeying,
 * verifying, authenticating, inputting, authorizing, cancelling, deconfiguring, enabling and
 * disabling a key. Nothing is sent to the server and the constructor keeps no reference, so no
 * call depends on another having run first. Key strings passed to verify, authenticate and input
 * are never read or stored.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIDRKResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;

/**
 * NI Java IDRC class to support the basic Deadlock Recovery Key DRK operations
 * available via this interface. This interface
 * provides ability to perform an Authenticate Deadlock Recovery Key, Cancel
 * Deadlock Recovery Key and Disable Deadlock Recovery Key operations to the
 * disk subsystem.
 * 
 * 
 */
public class NIDeadlockRecoveryKeyServiceImpl implements NIDeadlockRecoveryKeyService {

	/**
	 * Invoked to create the DRK key service implementation.
	 * 
	 * @param commClient2105
	 *            The 2105 communication client.
	 */
	public NIDeadlockRecoveryKeyServiceImpl(NICommunicationClient commClient2105) {
	}

	/**
	 * The encryption group is not checked, so a null eg gives the same exception as a valid one.
	 */
	@Override
	public NIDRKResult requestDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Rekeying fails like a first request, so a caller cannot use it as a fallback when requestDRK
	 * is refused.
	 */
	@Override
	public NIDRKResult requestRekeyDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * The drk string is neither validated nor forwarded, so an empty or malformed key gives the
	 * same outcome as a correct one.
	 */
	@Override
	public NIDRKResult verifyDRK(NIEncryptionGroupID eg, String drk) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIDRKResult cancelDRKAction(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIDRKResult deconfigureDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * Authentication does not compare the key with anything; the exception is thrown before drk is
	 * touched.
	 */
	@Override
	public NIDRKResult authenticateDRK(NIEncryptionGroupID eg, String drk) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIDRKResult inputDRK(NIEncryptionGroupID eg, String drk) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * authorizeDRKAction and cancelDRKAction take only the group and fail the same way, so no
	 * pending action is ever created or cleared here.
	 */
	@Override
	public NIDRKResult authorizeDRKAction(NIEncryptionGroupID eg) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIDRKResult disableDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * enableDRK and disableDRK both end in the same exception, so a caller cannot change the key
	 * state through this class in either direction.
	 */
	@Override
	public NIDRKResult enableDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

}

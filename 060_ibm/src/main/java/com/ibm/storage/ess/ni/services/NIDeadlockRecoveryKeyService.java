/*
 * Ten operations on the deadlock recovery key of one encryption group. Each takes the group ID and
 * returns an NIDRKResult. Every method declares the same four exceptions: server unavailable,
 * general server error, unsupported and unauthorized, so callers handle them uniformly whichever
 * action they invoke.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIDRKResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;

/**
 * Management of the deadlock recovery key.
 */
public interface NIDeadlockRecoveryKeyService
{
	public NIDRKResult requestDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIDRKResult requestRekeyDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Takes the key as a string, as authenticateDRK and inputDRK do too; the other seven methods
	 * take only the group ID.
	 */
	public NIDRKResult verifyDRK(NIEncryptionGroupID eg, String drk) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIDRKResult cancelDRKAction(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIDRKResult deconfigureDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIDRKResult authenticateDRK(NIEncryptionGroupID eg, String drk) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIDRKResult inputDRK(NIEncryptionGroupID eg, String drk) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIDRKResult authorizeDRKAction(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * disableDRK and enableDRK form a pair, and as declared, neither of them takes a key string.
	 */
	public NIDRKResult disableDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	public NIDRKResult enableDRK(NIEncryptionGroupID eg) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}

/*
 * Fills NITraceService for a storage model that offers no problem-determination package or
 * state-save operations: every method throws NIUnsupportedException with the same message. The
 * constructor accepts a communication client but keeps nothing, so the object has no state and
 * contacts no server. Overloads that add a Kona option, file name or mode behave exactly like the
 * shortest form.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.results.NIPEPackageResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NIKonaOption;
import com.ibm.storage.ess.ni.services.NITraceService;

public class NITraceServiceImpl implements NITraceService {

	/**
	 * The client argument is discarded; passing null makes no difference.
	 */
	public NITraceServiceImpl(final NICommunicationClient commClient2105) {
		
	}

	@Override
	public NIPEPackageResult createPEPackage(NIESSID essId, NIKonaOption kona)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		// Thrown before essId or kona is read, so null arguments produce the same exception.
		throw new NIUnsupportedException("Unsupported for this ESS Model.");

	}

	@Override
	public NIPEPackageResult markStateSaveCopied(NIESSID essId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	/**
	 * Adding a Kona option, and later a file name, changes nothing; each overload refuses
	 * identically.
	 */
	@Override
	public NIPEPackageResult markStateSaveCopied(NIESSID essId,NIKonaOption kona)
		throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIPEPackageResult markStateSaveCopied(NIESSID essId,NIKonaOption kona,String fileName)
		throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	@Override
	public NIPEPackageResult updateSSlist(NIESSID essId,NIKonaOption kona)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}
	
	/**
	 * The mode value is not range-checked; any int, including negative ones, reaches the throw.
	 */
	@Override
	public NIPEPackageResult markStateSaveCopied(NIESSID essId,NIKonaOption kona,String fileName,int mode)
		throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

	/**
	 * With or without a mode, updateSSlist refuses, so no state-save list is ever changed.
	 */
	@Override
	public NIPEPackageResult updateSSlist(NIESSID essId,NIKonaOption kona,int mode)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported for this ESS Model.");
	}

}

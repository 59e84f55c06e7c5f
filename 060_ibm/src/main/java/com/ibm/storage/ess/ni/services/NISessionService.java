/*
 * Declares the session calls of the service: one call for the session itself and five overloads
 * for its members. All of them take the LSS and session ID first and a trailing array of NISession
 * options, return an NISessionResult and throw the same four server exceptions.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NISession;

/**
 * Global Mirror session management on a storage image: open, close and change the members of a session.
 */
public interface NISessionService
{
	/**
	 * Acts on the session as a whole, so no volumes are passed.
	 */
	public NISessionResult manageSession(NILSSID LSS, NISessionID sessionID, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Member volumes are given here as plain int numbers alongside the LSS, not as NIVolumeID
	 * objects.
	 */
	public NISessionResult manageMemberSession(NILSSID LSS, NISessionID sessionID, int[] volume, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Names the members by a first and a last volume number instead of listing each one.
	 */
	public NISessionResult manageMemberSession(NILSSID LSS, NISessionID sessionID, int firstVolume, int lastVolume, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Adds an array of NIVolumeID secondary volumes next to the int volume numbers.
	 */
	public NISessionResult manageMemberSession(NILSSID LSS, NISessionID sessionID, int[] volume, NIVolumeID[] secVolume, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * The range form of the call above: one first target volume goes with the first and last
	 * volume numbers.
	 */
	public NISessionResult manageMemberSession(NILSSID LSS, NISessionID sessionID, int firstVolume, int lastVolume, NIVolumeID firstTargetVolume, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Names the members only through resource ID pairs, with no separate volume numbers.
	 */
	public NISessionResult manageMemberSession(NILSSID LSS, NISessionID sessionID, NIResourceIDPair[] resourceIDPair, NISession[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}

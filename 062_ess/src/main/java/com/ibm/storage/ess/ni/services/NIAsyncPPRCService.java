/*
 * Declares the remote operations for asynchronous PPRC: starting, resuming, pausing and
 * terminating sessions on an LSS, starting and terminating subordinates, and querying XDC
 * increment, out-of-sync and session status. Every operation carries an
 * NICustomRolesRequiredPermissions annotation; each changing call names
 * MANAGE_MIRRORING_RELATIONSHIPS, while each query sets isMandatory and names no permission. All
 * methods declare the unavailable-server, server and unsupported exceptions, and every method
 * except queryXDCIncrementStatus also declares NIUnauthorizedServerException.
 */
package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCOutOfSyncStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryOOS;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

public interface NIAsyncPPRCService {

    /**
     * Start takes three timing ints, hardFenceLimit, hardFenceInterval and drainTimeout, ahead of
     * the LSS, the resource pairs and the option flags.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult startAsyncPPRC(NISessionID sessionID, int hardFenceLimit, int hardFenceInterval, int drainTimeout,
                                     NILSSID lssID, NIResourceIDPair[] resourcePairs,
                                     NIAsyncPPRC[] options)
                                                          throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This resume overload passes the two hard-fence values plus softFenceTimeout where start
     * takes drainTimeout; the overload below passes no timing values at all.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult resumeAsyncPPRC(NISessionID sessionID, int hardFenceLimit, int hardFenceInterval,
                                      int softFenceTimeout, NILSSID lssID,
                                      NIResourceIDPair[] resourcePairs, NIAsyncPPRC[] options)
                                                                                               throws NIUnavailableServerException, NIServerException,
                                                                                               NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Resume with only the session, LSS, resource pairs and options, for callers that give no
     * fence or timeout values.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult resumeAsyncPPRC(NISessionID sessionID, NILSSID lssID, NIResourceIDPair[] resourcePairs,
                                      NIAsyncPPRC[] options)
                                                            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Has the same parameter list and permission as pauseGlobalMirror below; the two differ only
     * in which operation is requested.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult pauseAsyncPPRC(NISessionID sessionID, NILSSID lssID, NIResourceIDPair[] resourcePairs,
                                     NIAsyncPPRC[] options)
                                                           throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult pauseGlobalMirror(NISessionID sessionID, NILSSID lssID, NIResourceIDPair[] resourcePairs,
                                        NIAsyncPPRC[] options)
                                                              throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * terminateAsyncPPRC and forceTerminateAsyncPPRC take identical arguments; the choice of
     * method alone selects the forced form.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult terminateAsyncPPRC(NISessionID sessionID, NILSSID lssID, NIResourceIDPair[] resourcePairs,
                                         NIAsyncPPRC[] options)
                                                               throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult forceTerminateAsyncPPRC(NISessionID sessionID, NILSSID lssID,
                                              NIResourceIDPair[] resourcePairs, NIAsyncPPRC[] options)
                                                                                                     throws NIUnavailableServerException, NIServerException,
                                                                                                     NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * The subordinate calls name their target by an NIESSID instead of by resource pairs, and
     * still take the session, LSS and options.
     */
    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult startSubordinateAsyncPPRC(NISessionID sessionID, NILSSID lssID,
                                                NIESSID subordinateESSID, NIAsyncPPRC[] options)
                                                                                                throws NIUnavailableServerException, NIServerException,
                                                                                                NIUnsupportedException, NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(value = NICustomRolesPermissions.MANAGE_MIRRORING_RELATIONSHIPS)
    NIAsyncPPRCResult terminateSubordinateAsyncPPRC(NISessionID sessionID, NILSSID lssID,
                                                    NIESSID subordinateESSID, NIAsyncPPRC[] options)
                                                                                                    throws NIUnavailableServerException, NIServerException,
                                                                                                    NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Each XDC query takes an array of query option objects alongside the session and LSS, and
     * returns a single status object rather than an array.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIXDCIncrementStatus queryXDCIncrementStatus(NISessionID sessionID, NILSSID lssID,
                                                 NIXDCQueryIncr[] queryXDCIncr)
                                                                               throws NIUnavailableServerException, NIServerException, NIUnsupportedException;

    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIXDCOutOfSyncStatus queryXDCOutOfSync(NISessionID sessionID, NILSSID lssID,
                                           NIXDCQueryOOS[] queryXDCOOS)
                                                                       throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                       NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIXDCSessionStatus queryXDCSession(NISessionID sessionID, NILSSID lssID,
                                       NIXDCQuerySession[] queryXDCSession)
                                                                           throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                           NIUnauthorizedServerException;

    /**
     * This queryXDCSession overload drops the session ID and is addressed by LSS alone.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIXDCSessionStatus queryXDCSession(NILSSID lssID, NIXDCQuerySession[] queryXDCSession)
                                                                                          throws NIUnavailableServerException, NIServerException,
                                                                                          NIUnsupportedException,
                                                                                          NIUnauthorizedServerException;

    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lssID)
                                                   throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Unlike the other session calls here, this overload puts the LSS before the session ID, so
     * arguments must be passed in that order.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIAsyncPPRCStatus queryAsyncPPRC(NILSSID lssID, NISessionID sessionID)
                                                                          throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
                                                                          NIUnauthorizedServerException;

}

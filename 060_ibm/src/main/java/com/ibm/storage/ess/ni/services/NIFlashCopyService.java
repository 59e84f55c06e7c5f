package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;

/**
 * <p>FlashCopy Services allow an authorized client application to create,
 * remove, and query FlashCopy volumes and consistency groups, including the
 * ability to create nocopy FlashCopy sessions over a (remote mirror) peer-to-peer remote copy
 * from a primary subsystem to a secondary subsystem and to query the status
 * of remote copy volumes and pairs established on this subsystem. These
 * interfaces are also used to manage the target volume indication bitmap
 * needed for incremental-resync remote copy sessions to be established.
 * <br><b>Authorization Requirements:</b>
 * <br><code>establish(NIResourceIDPair[] pairs, NIFlashCopyEstablish[] options)</code> requires <code>ConfigurePhysicalCopy</code> access
 * <br><code>establishOverPPRCLink(NILSSID lssID, NIResourceIDPair[] pairs, NIFlashCopyEstablish[] options)</code> requires <code>ConfigurePhysicalCopy</code> access
 * <br><code>withdraw(NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] options)</code> requires <code>ConfigurePhysicalCopy</code> access
 * <br><code>withdrawOverPPRCLink(NILSSID lssID, NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] options)</code> requires <code>ConfigurePhysicalCopy</code> access
 * <br><code>resetConsistencyGroupLongBusy(NILSSID[] lssIDs)</code> requires <code>ConfigurePhysicalCopy</code> access
 * <br><code>queryRelationship(NIResourceIDPair[] pairs)</code> requires <code>BasicRead</code> access
 * <br><code>syncQueryRelationship(NIVolumeID[] volumes)</code> requires <code>BasicRead</code> access
 * <br><code>queryRelationship(NIVolumeID volume)</code> requires <code>BasicRead</code> access
 * <br><code>queryRelationship(NIVolumeID sourceVolume, NIVolumeID targetVolume)</code> requires <code>BasicRead</code> access
 * <br><code>queryRelationshipOverLink(NILSSID lssID, NIVolumeID volume)</code> requires <code>BasicRead</code> access
 * <br><code>queryOutOfSync(NIResourceIDPair[] pairs)</code> requires <code>BasicRead</code> access
 * <br><code>isTargetIndicatorSet(NIVolumeID volume)</code> requires <code>BasicRead</code> access
 * @ibm-api 
 */
public interface NIFlashCopyService {
	
	/** Create new FlashCopy pair(s). These pair(s) must reside on the same
	 * ESS as the management interface that was called and will have the
	 * pair's ESS ID must match that of all volumes of the pair(s).
	 * @param options the list of options applied to this request as a whole.<br>
	 * 			FlashCopy Target NFlashCopy flag allows the creation of more 
	 * than thirteen (13) FlashCopy relations with the same target volume.
	 * 			If multiple copy is enabled, the maxtain incremental data 
	 * flag need to be set to true.
	 * @param pairs the set of source/target volume pairs to establish.
	 * @param establishFlags integer providing various options for this establish operation in one
	 * 	field.                COPY           NOCOPY
	 * Multiple copy flag	flag_ftmc (0x40=64) flag_ndnc (0x10=16)
	 * Preserve source				  flag_prsrc (0x4 = 4)
	 * Preserve target				  flag_prtgt (0x2 = 2)
	 *    COPY              COPY            NOCOPY             NOCOPY
	 *         Preserve source                  Preserve source
	 * 0x40  0x20  0x10  0x8  0x4  0x2 = +72 
	 * @return an array of <code>NICopyResults</code>; each result contains
	 * either an error message or a <code>NIEstablishResult</code>.                  
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NICopyResult[] establish(NIResourceIDPair[] pairs, NIFlashCopyEstablish[] options, int establishFlags) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	//Convenience method
	public NICopyResult[] establish(NIResourceIDPair[] pairs, NIFlashCopyEstablish[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * <p>ESS for Open Systems supports a single flash copy session to establish a Concurrent Copy session. This single
	 * flash copy session allows a nocopy flash copy providing instant availability.<br>
	 * <p>This command provides the ability to establish a flash copy over a mirror link. The Concurrent Copy session can
	 * be set up on the Open Systems Host (z/OS Host is not supported). Note: Both the primary and secondary ESS must exist
	 * in the same Copy Services Domain.
	 * <p><b>Per LSS structure:</b> One concurrent copy or is set up between two volumes, each volume must be in the same LSS
	 * and the relationship is established by one of the LSSs sending the set up commands. Either the Primary or the
	 * Secondary LSS must be allegiant to this LSS 
	 * <p>This interface requires WWNN of the Primary LSS to send a flash copy command down a mirror link due to the current
	 *  support of mirror links.<br>
	 * <p><b>Concurrent Copy Session Set Up Case:</b><br>
	 * The Primary ESS WWNN is required to establish a concurrent copy from the host node located on the secondary.
	 * <p>This interface must be sent to the Primary ESS because to establish a concurrent copy over a remote mirror link
	 * the command must be executed from the ESS where the mirror link exists in the open systems side of the ESS. The
	 * command will be sent from the host
	 * node located in the Secondary ESS. Note: that the command must be sent to the Primary ESS  using the Primary ESS 
	 * LSSWWNN, the mirror link is established between ESS and therefor this is the WWNN. This is because when the
	 * Primary and the Secondary ESS are both in service mode these LSSWWNNs are tied together.
	 * <br><br>
	 * <p><b>Errors:</b><br>
	 * Note: the same rules apply here as in the remote flash copy that the operation must meet the criteria the command is 
	 * being sent to according to the semantics of the establish are of the command.
	 * @param lssID the primary LSS
	 * @param pairs the set of source/target volume pairs to establish
	 * @param options the list of options applied to this request as a whole
	 * @param establishFlags integer providing various options for this establish operation in one
	 * field.       (see above establish method for details on bitfields.)        
	 * @return an array of <code>NICopyResults</code>; each result contains
	 * either an error message or a <code>NIEstablishResult</code>
     * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @ibm-doc-tag: libos400_api
	 */
	public NICopyResult[] establishOverPPRCLink(NILSSID lssID, NIResourceIDPair[] pairs, NIFlashCopyEstablish[] options, int establishFlags) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	//Convenience method
	public NICopyResult[] establishOverPPRCLink(NILSSID lssID, NIResourceIDPair[] pairs, NIFlashCopyEstablish[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/** Remove existing FlashCopy pair(s). The pair(s) normally reside
	 * on the same ESS as this management interface.
	 * Note: A FlashCopy session may only be withdrawn while it is in a specific set of states: <br>
	 * One relationship identifier is all that is required for a copy session to be withdrawn. If the relationship is withdrawn
	 * using the source identifier then the target identifier is assumed to be quiesced, and therefor each identifier
	 * now supports a state as specified in NICopySessionState object. If withdraw is issued to each relationship using the
	 * source and target identifiers both sessions will be withdrawn.
	 * 
	 * @param pairs the set of source/target volume pairs to remove.
	 * @param options the list of options applied to this request as a whole.
	 * @param withdrawFlags integer providing various options for this withdraw operation in one
	 * field.                  NOCOPY                   COPY
	 * Retain background copy				  flag_rbgc_3 (0x1 = 1)
	 * Retain multiple relationship			  flag_rmrc (0x4 = 4)
	 *                    COPY           NOCOPY	 COPY    NOCOPY
     *         Retain background copy        Retain multiple relationship 
     * 0x1  0x4  0x10 0x40 = +81 
	 * @return an array of <code>NICopyResults</code>; each result contains
	 * either an error message or a <code>NIWithdrawResult</code>
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NICopyResult[] withdraw(NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] options, int withdrawFlags) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	//Convenience method
	public NICopyResult[] withdraw(NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * <p>ESS for Open Systems supports a single flash copy session to establish a Concurrent Copy session. This single
	 * flash copy session allows a nocopy flash copy providing instant availability.<br>
	 *<br>
	 * <p>This interface provides the ability to withdraw a Concurrent Copy session over a (remote mirror) peer-to-peer remote copy
	 * link. This interface is sent to the Open Systems Host which has a relation with EITHER the Primary or Secondary
	 * ESS. This command reflects the current state of the Open Systems Host to ESS relationship.<br>
	 *<br>
	 * <p>This interface must be sent from the Secondary ESS, to the Primary ESS to have the concurrent copy removed.
	 * This interface is required to request this withdraw over the remote mirror link. This is because in the current remote 
	 * mirror link, the Primary ESS and Secondary are paired, and therefore in service mode this LSS pairing is operational. 
	 * So to send this request to the Secondary ESS normally require a different WWNN. However under current support the 
	 * command must be sent to the WWNN of the Primary LSS .
	 * If this is in incorrect state the command will be failed. Any exception thrown by the command will be reflected in the
	 * NICopyResult return object.
	 * <br><br>
	 * <p><b>Per LSS structure:</b> One concurrent copy or is set up between two volumes, each volume must be in the same LSS
	 * and the relationship is established by one of the LSSs sending the set up commands. Either the Primary or the
	 * Secondary LSS must be allegiant to this LSS
	 * <br><br>
	 *<br>
	 * <p><b>Concurrent Copy Session Withdraw over Remote Connect Case:</b><br>
	 * There are two possible scenarios when accepting a withdraw.
	 * <br>
	 * 1) In the simplest case the ESs are all in the correct state. 
	 * 2) The second case is far more restrictive; the host is connected to the pirmary ESS and is healed during run time
	 * operation. So that the host is now attached ot the secondary and volumes are suspended in Host Source and Host 
	 * Target states. In this case only the Change Recording (CR) bit is turned off for the host sourced volumes, while
	 * the Fast Reverse Restore (FRR) bit is on for the host target ones. This limits the commands that can be executed
	 * on these volumes. However if an remote flash session is then initiated on these volumes then the withdraw can be 
	 * executed. If this does not happen the withdraw will be rejected because CR=0.
	 * <br><br>
	 *<br>
	 * <p><b>Errors:</b><br>
	 * Note: the same rules apply here as in the remote flash copy that the operation must meet the criteria the command is 
	 * being sent to according to the semantics of the establish are of the command.
	 * @param lssID the primary LSS
	 * @param pairs the set of source/target volume pairs to remove
	 * @param options the list of options applied to this request as a whole
	 * @param withdrawFlags integer providing various options for this withdraw operation in one
	 * field.        (see above withdraw method for details on bitfields.)
	 * @return an array of <code>NICopyResults</code>; each result contains
	 * either an error message or a <code>NIWithdrawResult</code>
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @ibm-doc-tag: libos400_api
	 */
	public NICopyResult[] withdrawOverPPRCLink(NILSSID lssID, NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] options, int withdrawFlags) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * This overload of withdrawOverPPRCLink takes no withdrawFlags argument. The interface comment
	 * lists this three-argument form as requiring ConfigurePhysicalCopy access.
	 */
	public NICopyResult[] withdrawOverPPRCLink(NILSSID lssID, NIResourceIDPair[] pairs, NIFlashCopyWithdraw[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;	 

    /**
     * <p>This command is used during PPRC consistency group long busy processing to signal to the subordinate LSS that the 
     * consistency group write hold due to a long busy condition to the LSS should be reset (i.e. the LSS should resume normal 
     * write processing, however PPRC may remain suspended until the secondary LSS is reconfigured to remove the write hold condition 
     * at the secondary LSS.  (This command does not solve any problems that caused PPRC writes to be held - it only unholds the writes. 
     * PPRC writes will be held again on a subsequent write if the condition still exists.}  This command only applies when the 'reset' consistency group
     * option is specified for the subsystem
     * <br><br>
     * <p>The execution of this command by the secondary does not signal the primary.  However after completing the processing the 
     * secondary subordinate sends a LIC_RESET_WRITE_HOLDS mailbox message to each of the intermediate (extended distance) controllers
     * to be sent to the primary controller to signal it to attempt to remove the long busy write holds.
     * <br><br>
     * <p><b>Errors:</b><br>
     * If either the primary or secondary LSS or volume is not found, an error will be returned.   If a subordinate is not
     * available when reset consistency group unhold processing is attempted an error will be returned.
	 *
     * @param lssIDs the LSSs whose long busy write holds are to be reset
     * @return NOCopyResults may be returned but should be otherwise ignored.  
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    public NICopyResult[] resetConsistencyGroupLongBusy(NILSSID[] lssIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/** Return the relationship status of the indicated pair(s). The pair(s)
	 * must reside on the same ESS as this management interface.
	 * @param pairs the source/target pair(s) whose status will be returned
	 * @return a <code>NICopyServicesQueryResult</code> containing
	 * either an error message or the relationship status
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NICopyServicesQueryResult queryRelationship(NIResourceIDPair[] pairs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * <p>Returns the FlashCopy relationship corresponding to the input volumes that is limited to the current client 
     * session.  Therefore, if you are disconnected and reconnected to the domain, you will only see copy session data 
     * related to the new connection with the domain.
     * 
     * @param volumes the volumes whose related copy session status will be returned
     * @return a <code>NICopyServicesQueryResult</code> containing either an error message or the relationship status
     * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
     */
	public NICopyServicesQueryResult syncQueryRelationship(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * <p>Returns all volume relationships with source/target and related properties for input volume.  This call will return both source and potential target volume relationships for the input volume.  If there are multiple target volumes, information for all of them will be returned.  The FlashCopy relationship associated with the input volume will be returned.
	 * @return a <code>NICopyServicesQueryResult</code> objects; returns a NICopyServicesQueryResult failure object if the call fails.
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NICopyServicesQueryResult queryRelationship(NIVolumeID volume) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	/**
	 * <p>Returns all volume relationships with source/target and related properties for input volume.  This call will return both source and potential target volume relationships for the input volume.  If there are multiple target volumes, information for all of them will be returned.  The FlashCopy relationship associated with the input volume will be returned.
	 * @return a <code>NICopyServicesQueryResult</code> objects; returns a NICopyServicesQueryResult failure object if the call fails.
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NICopyServicesQueryResult queryRelationship(NIVolumeID sourceVolume, NIVolumeID targetVolume) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * <p>
	 * This command queries the secondary over a PPRC link The pointers below define the relative position. The operation 
	 * is asynchronous and returning the status in a Flash Copy Relationship. This provides the ability to determine the 
	 * state of each volume in an asynchronous operation to see if any volumes are suspended. To determine the state of the 
	 * relationship each state must be checked.
	 *<br><br> 
	 * <p><b>Errors:</b><br>
         * No volume is controlled by the LSS to which the request was sent, and SN of input volume is not same as SN of LSS.<br>
         * Paths to the secondary LSS are all offline, failover/fallback in progress.<br>
         * No request is accepted because the operation has been confirmed successful but command/status exchange between pool 
         * does not capture the response yet.<br>
	 * 
	 * @param lssID the LSS over whose link the query is sent
	 * @param resourcePair the source/target pair whose relationship is queried
	 * @return <code>NICopyServicesQueryResult</code> object
	 * 
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NICopyServicesQueryResult queryRelationshipOverLink (NILSSID lssID, NIResourceIDPair resourcePair) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * This overload queries by a single volume rather than a source/target pair. As in the pair
	 * form, lssID names the LSS over whose link the query is sent. The interface comment lists
	 * this form as requiring BasicRead access.
	 */
	public NICopyServicesQueryResult queryRelationshipOverLink (NILSSID lssID, NIVolumeID volume) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
	/** Return the incremental-resync (remote mirror) state of volume
	 * pair(s). The pair(s) must reside on the same ESS as this management
	 * interface.
	 * @param pairs the source/target pair(s) whose status will be returned
	 * @return a <code>NIQueryOutOfSyncResult</code> containing
	 * either an error message, 0 when the pair is in sync and not 0
	 * otherwise.
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NIQueryOutOfSyncResult queryOutOfSync(NIResourceIDPair[] pairs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/** Return the target indicator bitmap associated with the indicated
	 * volume. The ESS reports this volume's ESS ID, address group number,
	 * LSS number, and volume number.
	 * @param volume the volume whose TI bitmap status will be returned
	 * @return <code>NITargetIndicatorSetResult</code> containing either a boolean flag or an explanation of
	 * an error.<br>
	 * If one or more bits in the target volume indication bitmap are set,
	 * the return response object contains the NI volume ID corresponding to
	 * the first set target indicator bit. If the target volume indication
	 * bitmap is empty (i.e., all bits are off), the return response object
	 * contains the NI ESS ID set to "invalid." This indicates that the
	 * intent bit in the bitmap is turned on. Using this response, two
	 * situations (1) and (2) can be discriminated: (1) at least one target
	 * volume in the bitmap is found, and (2) the intent bit is turned on.
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	public NITargetIndicatorSetResult isTargetIndicatorSet(NIVolumeID volume) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
}

package com.ibm.gem.cache.resource.copyservices;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.copyservices.PPRCRelationshipReference;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * This class represents a Peer-to-Peer Remote Copy (PPRC) pair.
 * 
 */

public class PPRCRelationship extends DSResource implements DSDeepCloneable {

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();

	private final static String CLASSNAME = PPRCRelationship.class.toString();

	private String id;

	private String copyServicesSitePairId;

	private int sourceLSSNumber;

	private int sourceVolumeNumber;

	private int targetLSSNumber;

	private int targetVolumeNumber;

	private com.ibm.storage.ess.ni.application.results.NIPPRCAttribute niPPRCAttribute;

	private com.ibm.storage.ess.ni.identifiers.NISessionID niSessionID;

	/**
	 * Peer-to-Peer Remote Copy (PPRC) types
	 */
	public enum PPRCType {

		/**
		 * Only mmir, gcp and unknown come out of getGUIPPRCType; gmir is never produced there.
		 */
		mmir, gcp, gmir, unknown;

		/**
		 * convert niPPRCAttribute pprc type to the GUI PPRC type
		 * 
		 * @param pprc
		 *            NIPPRCAttribute object.
		 * @return pprc type
		 */
		public static PPRCType getGUIPPRCType(NIPPRCAttribute pprc) {
			// A null attribute gives unknown. Any non-null attribute gives mmir or gcp depending
			// only on the synchronous flag.
			if (pprc != null) {
				if (pprc.isSynchronous()) {
					return PPRCType.mmir;
				} else {
					return PPRCType.gcp;
				}
			}
			return PPRCType.unknown;
		} // end of method getGUIPPRCType (NIPPRCAttribute)

	} // end of enum PPRCType

	/**
	 * Peer-to-Peer Remote Copy (PPRC) states
	 */
	public enum PPRCState {

		copy_pending_pass, // first pass is still in progress
		copy_pending, // first pass has completed
		synchronizing, // synchronous MMIR
		full_duplex, //
		suspended, //
		target_copy_pending, //
		target_full_duplex, //
		target_suspended, //
		invalid_state, // undetermined state or any state not mapped to another value
		validation_required, //
		volume_inaccessible;

		/**
		 * convert niPPRCAttribute pprc state to the GUI PPRC state
		 * 
		 * @param pprc
		 *            NIPPRCAttribute object.
		 * @return pprc state enum
		 */
		public static PPRCState getGUIPPRCState(NIPPRCAttribute pprc) {
			// The error code is checked before the state value. Any nonzero code wins, even when
			// the state value would map to a real state, and a nonzero code other than the ones
			// listed falls through to invalid_state.
			if (pprc != null) {

				// Check return code for error state first.
				long errorCode = pprc.getErrorCode();
				if (errorCode == 0) {
					NIPPRCState state = pprc.getState();
					if (state != null) {
						int stateValue = state.getStateValue();

						// Check synchronous flag to distinguish between the following states:
						// * sync pending state (MMIR)
						// * non sync pending state and first pass pending (GCP)
						if (stateValue == 2) {
							PPRCType type = PPRCType.getGUIPPRCType(pprc);
							if (PPRCType.gcp == type) {
								if (pprc.getFirstPassState() == 0) { // first pass is in
									// progress
									return PPRCState.copy_pending_pass;
								} else {
									return PPRCState.copy_pending;
								}
							} else if (PPRCType.mmir == type) {
								return PPRCState.synchronizing; // MMIR sync is in progress
							}
						} else if (stateValue == 1) {
							return PPRCState.full_duplex;
						} else if (stateValue == 4) {
							return PPRCState.suspended;
						} else if (stateValue == 16) {
							return PPRCState.target_copy_pending;
						} else if (stateValue == 8) {
							return PPRCState.target_full_duplex;
						} else if (stateValue == 32) {
							return PPRCState.target_suspended;
						} else if (stateValue == -1) {
							return PPRCState.invalid_state;
						}
					}
				} else {
					// Map the error codes to the error states.
					if (errorCode == 173L) {
						return PPRCState.volume_inaccessible;
					} else if (errorCode == 3872L
							|| errorCode == 3873L
							|| errorCode == 3865L) {
						return PPRCState.validation_required;
					}
				}
			}
			// This is reached for a null attribute, a null state object, a state value not listed
			// above, or an unlisted error code, so callers never get null back.
			return PPRCState.invalid_state;

		} // end of method getGUIPPRCState

		/**
		 * Get the severity level of the PPRC relationship based on the PPRC state.
		 * 
		 * @param pprcState
		 *            PPRC relationship state.
		 * @return severity according to the state.
		 */
		public static int getSeverity(PPRCState pprcState) {
			// A null state throws NullPointerException here, because Java switches on an enum
			// through its ordinal. The numbers do not follow declaration order (suspended 6,
			// full_duplex 7), and each value from 0 to 10 is used once. invalid_state falls to the
			// default of 0.
			switch (pprcState) {
			case copy_pending_pass:
				return 10;
			case copy_pending:
				return 9;
			case synchronizing:
				return 8;
			case suspended:
				return 6;
			case full_duplex:
				return 7;
			case target_copy_pending:
				return 5;
			case target_suspended:
				return 3;
			case target_full_duplex:
				return 4;
			case volume_inaccessible:
				return 2;
			case validation_required:
				return 1;
			default:
				return 0;
			}
		} // end of method getSeverity

	} // end of enum PPRCState

	/**
	 * Peer-to-Peer Remote Copy (PPRC) cascade
	 */
	public enum PPRCCascade {

		source, target, empty;

		/**
		 * convert niPPRCAttribute cascading settings to the GUI PPRC cascade mode
		 * 
		 * @param pprc
		 *            NIPPRCAttribute object.
		 * @return pprc cascade mode
		 */
		public static PPRCCascade getGUIPPRCCascade(NIPPRCAttribute pprc) {
			if (pprc != null) {
				// The source flag is tested first, so when both flags are 1 the result is source.
				// Any value other than 1 counts as not enabled.
				if (pprc.isSourceCascadingEnabled() == 1) {
					return PPRCCascade.source;
				} else if (pprc.isTargetCascadingEnabled() == 1) {
					return PPRCCascade.target;
				}
			}
			// Also returned for a null attribute.
			return PPRCCascade.empty;
		} // end of method getGUIPPRCCascade (NIPPRCAttribute)

	} // end of enum PPRCCascade

	/**
	 * Peer-to-Peer Remote Copy suspended reason code.
	 */
	public enum PPRCSuspendedReasonCode {

		suspend_reason_freeze, suspend_reason_host_primary, suspend_reason_host_secondary, suspend_reason_internal_conditions_both, suspend_reason_internal_conditions_secondary, suspend_reason_not_suspended, suspend_reason_pause_on_cg_boundary, suspend_reason_power, suspend_reason_preserve_mirror_failed_rcu, suspend_reason_release_space_failure, suspend_reason_remote_copy_pending, suspend_reason_secondary_target_of_multi_target_pprc, suspend_reason_simplex_secondary, suspend_reason_update_secondary, suspend_reason_vol_not_configured, suspend_reason_vol_not_in_pprc_relationship, suspend_reason_unknown;

		/**
		 * Convert niPPRCAttribute suspended reason code to the GUI Suspended Reason Code.
		 * 
		 * @param pprc
		 *            NIPPRCAttribute object.
		 * @return pprc suspended reason code
		 */
		public static PPRCSuspendedReasonCode getGUIPPRCSuspendedReasonCode(NIPPRCAttribute pprc) {
			// Stays suspend_reason_unknown for a null attribute. Codes with no case, including 2,
			// land in the default and give the same result.
			PPRCSuspendedReasonCode code = PPRCSuspendedReasonCode.suspend_reason_unknown;
			if (pprc != null) {
				int reasonCode = pprc.getSuspendReason();
				switch (reasonCode) {
				case 0: // unknown
					code = PPRCSuspendedReasonCode.suspend_reason_unknown;
					break;
				case 1: // not_suspended
					code = PPRCSuspendedReasonCode.suspend_reason_not_suspended;
					break;
				case 3: // primary_is_suspended_by_host
					code = PPRCSuspendedReasonCode.suspend_reason_host_primary;
					break;
				case 4: // secondary_is_suspended_by_host
					code = PPRCSuspendedReasonCode.suspend_reason_host_secondary;
					break;
				case 5: // suspended_by_update_of_secondary_raise_by_host
					code = PPRCSuspendedReasonCode.suspend_reason_update_secondary;
					break;
				case 6: // suspended_by_error
					code = PPRCSuspendedReasonCode.suspend_reason_internal_conditions_both;
					break;
				case 7: // volume_is_defined_as_secondary_raise_by_host
					code = PPRCSuspendedReasonCode.suspend_reason_simplex_secondary;
					break;
				case 8: // suspended_by_error_raise_on_secondary
					code = PPRCSuspendedReasonCode.suspend_reason_internal_conditions_secondary;
					break;
				case 9: // power_loss
					code = PPRCSuspendedReasonCode.suspend_reason_power;
					break;
				case 10: // formation_has_been_frozen
					code = PPRCSuspendedReasonCode.suspend_reason_freeze;
					break;
				case 11: // Volume is not configured for defined pprc relationship
					code = PPRCSuspendedReasonCode.suspend_reason_vol_not_configured;
					break;
				case 12: // Volume is not in pprc relationship with the expected secondary volume
					code = PPRCSuspendedReasonCode.suspend_reason_vol_not_in_pprc_relationship;
					break;
				case 13:// remote_copy_pending
					code = PPRCSuspendedReasonCode.suspend_reason_remote_copy_pending;
					break;
				case 14:// release_space_failure
					code = PPRCSuspendedReasonCode.suspend_reason_release_space_failure;
					break;
				case 15:// pause on consistency group boundary
					code = PPRCSuspendedReasonCode.suspend_reason_pause_on_cg_boundary;
					break;
				case 16:// secondary is target of a multiple target pprc relationship
					code = PPRCSuspendedReasonCode.suspend_reason_secondary_target_of_multi_target_pprc;
					break;
				case 3852:// preserve mirror failed due to non array parity RCU
					code = PPRCSuspendedReasonCode.suspend_reason_preserve_mirror_failed_rcu;
					break;
				default:
					code = PPRCSuspendedReasonCode.suspend_reason_unknown;
					break;
				}
			}

			return code;
		}// end of method getGUIPPRCSuspendedReasonCode

	} // end of enum PPRCSuspendedReasonCode

	/**
	 * Peer-to-Peer Remote Copy suspended reason code severity.
	 */
	public enum PPRCSuspendedSeverity {

		normal, disabled, warning, error;

		/**
		 * Get suspended status for PPRC relationship based on the suspended reason code.
		 * 
		 * @param reasonCode
		 *            the suspended reason code.
		 * @return the severity level
		 */
		public static PPRCSuspendedSeverity getGUIPPRCSuspendedServerity(
				PPRCSuspendedReasonCode reasonCode) {
			PPRCSuspendedSeverity severity = PPRCSuspendedSeverity.normal;
			// A null reason code throws NullPointerException here. The three groups cover all 17
			// constants, so the default is reached only by a constant added later without a case.
			// Both not_suspended and unknown are grouped with error.
			switch (reasonCode) {

			case suspend_reason_vol_not_configured: // Volume is not configured for defined pprc
				// relationship
			case suspend_reason_vol_not_in_pprc_relationship: // Volume is not in pprc relationship
				// with the expected secondary volume.
			case suspend_reason_simplex_secondary: // volume_is_defined_as_secondary_raise_by_host
			case suspend_reason_internal_conditions_both: // suspended_by_error
			case suspend_reason_internal_conditions_secondary: // suspended_by_error_raise_on_secondary
			case suspend_reason_not_suspended: // not_suspended
			case suspend_reason_power: // power_loss
			case suspend_reason_release_space_failure: // release_space_failure
			case suspend_reason_preserve_mirror_failed_rcu: // preserve mirror failed due to non array
				// parity RCU
			case suspend_reason_unknown: // unknown
				severity = PPRCSuspendedSeverity.error;
				break;

			case suspend_reason_pause_on_cg_boundary: // suspended pause on consistency group boundary
			case suspend_reason_secondary_target_of_multi_target_pprc: // suspended by secondary is target
				// of a multiple target pprc relationship
				severity = PPRCSuspendedSeverity.warning;
				break;

			case suspend_reason_freeze: // formation_has_been_frozen
			case suspend_reason_host_primary: // primary_is_suspended_by_host
			case suspend_reason_host_secondary: // secondary_is_suspended_by_host
			case suspend_reason_remote_copy_pending: // remote_copy_pending
			case suspend_reason_update_secondary: // suspended_by_update_of_secondary_raise_by_host
				severity = PPRCSuspendedSeverity.disabled;
				break;
			default:
				severity = PPRCSuspendedSeverity.normal;
				break;
			}

			return severity;
		}

	} // end of enum PPRCSuspendedSeverity

	/**
	 * Generate PPRC volume pair id.
	 * 
	 * @param sourceLSSNumber
	 *            source lss number.
	 * @param sourceVolumeNumber
	 *            source volume number.
	 * @param targetLSSNumber
	 *            target lss number.
	 * @param targetVolumeNumber
	 *            target volume number.
	 * @param copyServicesSitePairId
	 *            the copy services site pair Id.
	 * @return a PPRC pair id composed of the source and target volume addresses and the copy
	 *         services site pair Id.
	 */
	public static String generateId(int sourceLSSNumber, int sourceVolumeNumber,
			int targetLSSNumber, int targetVolumeNumber, String copyServicesSitePairId) {
		// Produces "<source address>_<target address>_<site pair id>". The same volume addresses
		// on another site pair give a different id. A null site pair id is appended as the text
		// "null".
		return Volume.getVolumeAddressText(sourceLSSNumber, sourceVolumeNumber) + "_"
				+ Volume.getVolumeAddressText(targetLSSNumber, targetVolumeNumber) + "_"
				+ copyServicesSitePairId;
	}

	/**
	 * Constructor for a PPRCRelationship object.
	 * 
	 * @param niResourceIDPair
	 *            Ni resource id pair object
	 * @param niPPRCAttribute
	 *            Ni PPPRC atttribute object
	 * @param timestamp
	 *            the creation time of the niPPRCAttribute object.
	 * @param storageImageContainer
	 *            storage image container
	 */
	public PPRCRelationship(NIResourceIDPair niResourceIDPair, NIPPRCAttribute niPPRCAttribute,
			long timestamp, StorageImageContainer storageImageContainer) {
		super(storageImageContainer);
		setNIResource_timeStamp(timestamp);
		this.niPPRCAttribute = niPPRCAttribute;

		// Both ends of the pair must be NIVolumeID, or the cast throws ClassCastException. The
		// attribute is stored as given and may be null; the enum converters accept null.
		NIVolumeID niSourceVolumeID = (NIVolumeID) niResourceIDPair.getSource();
		sourceLSSNumber = niSourceVolumeID.getLSS().getLSSNumber();
		sourceVolumeNumber = niSourceVolumeID.getVolNumber();

		NIVolumeID niTargetVolumeID = (NIVolumeID) niResourceIDPair.getTarget();
		targetLSSNumber = niTargetVolumeID.getLSS().getLSSNumber();
		targetVolumeNumber = niTargetVolumeID.getVolNumber();

		// The site pair id is built from the storage units of the source and target volumes, so
		// the id below depends on both ends.
		copyServicesSitePairId = CopyServicesSitePair.generateId(
				niSourceVolumeID.getESS().toString(), niTargetVolumeID.getESS().toString());
		// This must stay after the four number fields are assigned, because the getters read those
		// fields.
		id = generateId(getSourceLSSNumber(), getSourceVolumeNumber(), getTargetLSSNumber(),
				getTargetVolumeNumber(), copyServicesSitePairId);
	}

	/**
	 * Constructor for a PPRCRelationship object.
	 * 
	 * @param pprcRelationship
	 *            The PPRCRelationship object to initialize the new object.
	 * @param niSessionID
	 *            The PPRCRelationship object session id.
	 * @param timestamp
	 *            the timestamp of the new object.
	 * @param storageImageContainer
	 *            storage image container
	 */
	public PPRCRelationship(PPRCRelationship pprcRelationship, NISessionID niSessionID,
			long timestamp, StorageImageContainer storageImageContainer) {
		// The copy keeps the id, site pair id and volume numbers of the given relationship, so
		// both objects resolve to the same reference id. Only the timestamp, container and session
		// id come from the arguments.
		super(storageImageContainer);
		setNIResource_timeStamp(timestamp);

		// The same attribute object is shared with the given relationship, not copied.
		niPPRCAttribute = pprcRelationship.getNIPPRCAttribute();
		sourceLSSNumber = pprcRelationship.getSourceLSSNumber();
		sourceVolumeNumber = pprcRelationship.getSourceVolumeNumber();
		targetLSSNumber = pprcRelationship.getTargetLSSNumber();
		targetVolumeNumber = pprcRelationship.getTargetVolumeNumber();
		copyServicesSitePairId = pprcRelationship.getCopyServicesSitePairId();

		id = pprcRelationship.getId();
		this.niSessionID = niSessionID;
	} // end of constructor

	/**
	 * @see com.ibm.gem.cache.DSResource#constructReference()
	 */
	@Override
	protected DSReference constructReference() {
		// The container's core must be a StorageImage, or the cast throws ClassCastException.
		return new PPRCRelationshipReference(getId(), (StorageImage) getContainer().getCore());
	}

	public String getId() {
		return id;
	}

	/**
	 * Get this PPRC pair's Copy Services Site Pair Id
	 * 
	 * @return copy services site pair id
	 */
	public String getCopyServicesSitePairId() {
		return copyServicesSitePairId;
	}

	/**
	 * Get the transfer attributes of this PPRC pair.
	 * 
	 * @return transfer attributes of this PPRC pair.
	 */
	public com.ibm.storage.ess.ni.application.results.NIPPRCAttribute getNIPPRCAttribute() {
		return niPPRCAttribute;
	}

	/**
	 * the lss number of the source of this PPRC pair's source id.
	 * 
	 * @return the source lss number.
	 */
	public int getSourceLSSNumber() {
		return sourceLSSNumber;
	}

	/**
	 * the volume number of the source of this PPRC pair's source.
	 * 
	 * @return the source volume number.
	 */
	public int getSourceVolumeNumber() {
		return sourceVolumeNumber;
	}

	/**
	 * the lss number of the source of this PPRC pair's target id.
	 * 
	 * @return the target lss number.
	 */
	public int getTargetLSSNumber() {
		return targetLSSNumber;
	}

	/**
	 * the volume number of the source of this PPRC pair's target id.
	 * 
	 * @return the target volume number.
	 */
	public int getTargetVolumeNumber() {
		return targetVolumeNumber;
	}

	/**
	 * Get the timeout value of this PPRC pair that is retrieved from the resource cache of its
	 * source LSS object.
	 * 
	 * @return the timeout value of this PPRC pair.
	 */
	public int getTimeout() {
		// The timeout is read from the source LSS in the container on every call. It is -1 when
		// the container has no LSS with that number.
		LSS lss = getStorageImageContainer().getLSS(getSourceLSSNumber());
		return lss == null ? -1 : lss.getElbActiveTime();
	}

	/**
	 * Get the session id object of this PPRC pair.
	 * 
	 * @return the NISessionID object.
	 */
	public NISessionID getNISessionID() {
		return niSessionID;
	}

	/**
	 * clone method.
	 * 
	 * @return the cloned object.
	 */
	public synchronized Object clone() {
		PPRCRelationship objectClone = null;
		try {
			objectClone = (PPRCRelationship) super.clone();
		} catch (CloneNotSupportedException cnse) {
			log.throwUnexpectedError(CLASSNAME, "clone()",
					"Error in cloning PPRCRelationship object", cnse);
		}
		// This is null if the superclass clone failed and the logger call returned instead of
		// throwing.
		return objectClone;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("{");
		sb.append("id=" + getId() + ", ");
		sb.append("copyServicesSitePairId=" + getCopyServicesSitePairId() + ", ");
		sb.append("sourceLSSNumber=" + getSourceLSSNumber() + ", ");
		sb.append("sourceVolumeNumber=" + getSourceVolumeNumber() + ", ");
		sb.append("targetLSSNumber=" + getTargetLSSNumber() + ", ");
		sb.append("targetVolumeNumber=" + getTargetVolumeNumber() + ", ");
		// Each toString call goes to the container for the LSS lookup, and prints -1 when it is
		// absent.
		sb.append("timeout=" + getTimeout() + ", ");
		sb.append("niPPRCAttribute={" + getNIPPRCAttribute() + "}, ");
		sb.append("niSessionID={" + getNISessionID() + "}");
		sb.append("}");
		return sb.toString();
	}

} // end of class PPRCRelationship

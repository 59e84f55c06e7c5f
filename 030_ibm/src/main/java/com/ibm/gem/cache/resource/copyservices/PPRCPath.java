/*
 * Caches one logical PPRC path between a source LSS and a target LSS, with display enums for its
 * state and reason code. A path is built either from changed-path data or from full path data plus
 * a consistency-group flag. Both constructors read the port ids, then the LSS numbers and
 * storage-unit WWNNs, then derive a site-pair id and a composite path id. The changed-data
 * constructor uses that id to find an already cached path in the container's resource manager and
 * keep its consistency-group value. The id also keys the reference that constructReference builds.
 */
package com.ibm.gem.cache.resource.copyservices;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.copyservices.PPRCPathReference;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathStatus;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;

public class PPRCPath extends DSResource implements DSDeepCloneable {

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();

	private static final String CLASSNAME = PPRCPath.class.toString();

	public static enum PPRCPathState {
		failed, invalid, degraded, success;

		public static PPRCPathState getGUIPPRCPathState(
				NILogicalPPRCPathStatus niLogicalPPRCPathStatus) {
			// A null status gives invalid. State 1 gives success, or degraded with reason 253;
			// state 2 gives failed; any other state gives invalid.
			PPRCPathState pprcPathState = PPRCPathState.invalid;
			if (niLogicalPPRCPathStatus != null) {
				int pathState = niLogicalPPRCPathStatus.getPathState();
				// A verified path reporting reason code 253 (high failure
				// rate) is shown as degraded rather than successful
				switch (pathState) {
				case 1:
					if (253 == niLogicalPPRCPathStatus
							.getReasonCode()) {
						pprcPathState = PPRCPathState.degraded;
					} else {
						pprcPathState = PPRCPathState.success;
					}
					break;
				case 2:
					pprcPathState = PPRCPathState.failed;
					break;
				default:
					pprcPathState = PPRCPathState.invalid;
				}
			}
			return pprcPathState;
		}

		/**
		 * Lower numbers mean worse states, from failed at 0 to success at 3. No constant reaches
		 * the default. A null argument throws NullPointerException at the enum switch.
		 */
		public static int getSeverity(PPRCPathState pprcPathState) {
			switch (pprcPathState) {
			case failed:
				return 0;
			case invalid:
				return 1;
			case degraded:
				return 2;
			case success:
				return 3;
			default:
				return 4;
			}
		}
	} /* end of PPRCPathState enum */

	public static enum PPRCPathReasonCode {
		path_state_escon_initialization_failed, path_state_timeout, path_state_primary_no_resources, path_state_secondary_no_resources, path_state_secondary_mismatch, path_state_secondary_ss_mismatch, path_state_escon_link_offline, path_state_retry, path_state_configuration_error, path_state_fcp_down, path_state_fcp_retry_exceeded, path_state_fcp_secondary_not_pprc_capable, path_state_fcp_secondary_unavailable, path_state_fcp_primary_login_exceeded, path_state_fcp_secondary_login_exceeded, path_removed_high_failure_rate, path_degraded_high_failure_rate, path_state_fcp_not_properly_configured, path_state_escon_channel_direction;

		public static PPRCPathReasonCode getGUIPPRCPathReasonCode(
				NILogicalPPRCPathStatus niLogicalPPRCPathStatus) {
			// Null status, code 2 and every unlisted code all produce this same constant, so a
			// caller cannot tell an unknown code from code 2.
			PPRCPathReasonCode pprcPathReasonCode = PPRCPathReasonCode.path_state_escon_initialization_failed;
			if (niLogicalPPRCPathStatus != null) {
				int reasonCode = niLogicalPPRCPathStatus.getReasonCode();
				switch (reasonCode) {
				case 2:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_escon_initialization_failed;
					break;
				case 255:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_escon_channel_direction;
					break;
				case 8:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_escon_link_offline;
					break;
				case 3:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_timeout;
					break;
				case 4:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_primary_no_resources;
					break;
				case 5:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_secondary_no_resources;
					break;
				case 6:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_secondary_mismatch;
					break;
				case 7:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_secondary_ss_mismatch;
					break;
				case 9:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_retry;
					break;
				case 10:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_configuration_error;
					break;
				case 14:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_fcp_down;
					break;
				case 15:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_fcp_retry_exceeded;
					break;
				case 16:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_fcp_secondary_not_pprc_capable;
					break;
				case 17:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_fcp_secondary_unavailable;
					break;
				case 18:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_fcp_primary_login_exceeded;
					break;
				case 19:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_fcp_secondary_login_exceeded;
					break;
				case 252:
					pprcPathReasonCode = PPRCPathReasonCode.path_removed_high_failure_rate;
					break;
				case 253:
					pprcPathReasonCode = PPRCPathReasonCode.path_degraded_high_failure_rate;
					break;
				case 254:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_fcp_not_properly_configured;
					break;
				default:
					pprcPathReasonCode = PPRCPathReasonCode.path_state_escon_initialization_failed;
				}
			}
			return pprcPathReasonCode;
		}
	} /* end of PPRCPathReasonCode enum */

	/**
	 * LSS numbers go through LSS.getLSSAddressText while port ids are written in decimal. A path
	 * id therefore differs in form from a GlobalMirrorRelationship id built from the same LSS
	 * numbers.
	 */
	public static String generateId(String copyServicesSitePairId,
			int sourceLSSNumber, int primaryPortId, int targetLSSNumber,
			int secondaryPortId) {
		return copyServicesSitePairId
				+ "_"
				+ LSS.getLSSAddressText(sourceLSSNumber)
				+ "_"
				+ String.valueOf(primaryPortId)
				+ "_"
				+ LSS.getLSSAddressText(targetLSSNumber)
				+ "_" + String.valueOf(secondaryPortId);
	}

	private String id;

	private String copyServicesSitePairId;

	/**
	 * secondaryPortId keeps its default of 0 when the secondary port ID is neither an FCP port nor
	 * a switch port.
	 */
	private int primaryPortId, secondaryPortId;

	private long sourceWWNN;

	private int sourceLSSNumber;

	private long targetWWNN;

	private int targetLSSNumber;

	/**
	 * Each constructor fills only one of these two NI objects and leaves the other null.
	 */
	private NILogicalPPRCPathData niLogicalPPRCPathData;

	private NILogicalPPRCPathChangedData niLogicalPPRCPathChangedData;

	/**
	 * Builds a path from changed data. This constructor gets no consistency-group value, so it
	 * copies one from a cached path with the same id when one exists.
	 */
	public PPRCPath(NIResourceIDPair niResourceIDPair,
			NILogicalPPRCPathChangedData niLogicalPPRCPathChangedData,
			long timestamp, StorageImageContainer sic) {
		super(sic);
		setNIResource_timeStamp(timestamp);
		// NI data
		this.niLogicalPPRCPathChangedData = niLogicalPPRCPathChangedData;
		this.primaryPortId = getNILogicalPPRCPathChangedData()
				.getPrimaryPortID().getPortID();
		NIResourceID niResourceID = getNILogicalPPRCPathChangedData()
				.getSecondaryPortID();
		// Secondary port IDs come in two types that expose the number through different getters.
		// The primary port is always read as an FCP port ID.
		if (niResourceID instanceof com.ibm.storage.ess.ni.identifiers.NIFCPPortID) {
			this.secondaryPortId = ((NIFCPPortID) niResourceID).getPortID();
		} else if (niResourceID instanceof com.ibm.storage.ess.ni.identifiers.NISwitchPortID) {
			this.secondaryPortId = ((NISwitchPortID) niResourceID).getPort();
		}

		// Both IDs of the pair are cast to NILSSID, so a pair holding another ID type throws
		// ClassCastException.
		NILSSID sourceNILSSID = (NILSSID) niResourceIDPair.getSource();
		this.sourceLSSNumber = sourceNILSSID.getLSSNumber();
		this.sourceWWNN = sourceNILSSID.getESS().getWWNN();
		NILSSID targetNILSSID = (NILSSID) niResourceIDPair.getTarget();
		this.targetLSSNumber = targetNILSSID.getLSSNumber();
		this.targetWWNN = targetNILSSID.getESS().getWWNN();

		// Generate Grid object Ids
		this.copyServicesSitePairId = CopyServicesSitePair.generateId(
				sourceNILSSID.getESS().toString(),
				targetNILSSID.getESS().toString());

		this.id = generateId(getCopyServicesSitePairId(), getSourceLSSNumber(),
				getPrimaryPortId(), getTargetLSSNumber(), getSecondaryPortId());

		// The lookup needs the finished id, so it must follow generateId. Without a cached path
		// the field keeps the False set by its initializer.
		PPRCPath pprcPath = sic.getCSResourceManager().getPPRCPath(getId());
		if (pprcPath != null) {
			this.consistencyGroup = pprcPath.getConsistencyGroup();
		}
	}

	/**
	 * Builds a path from full path data; the caller supplies the consistency-group flag directly.
	 */
	public PPRCPath(NIResourceIDPair niResourceIDPair,
			NILogicalPPRCPathData niLogicalPPRCPathData,
			boolean consistencyGroup, long timestamp, StorageImageContainer sic) {
		super(sic);
		setNIResource_timeStamp(timestamp);
		// NI data
		this.niLogicalPPRCPathData = niLogicalPPRCPathData;
		this.primaryPortId = getNILogicalPPRCPathData().getPrimaryPortID()
				.getPortID();
		NIResourceID niResourceID = getNILogicalPPRCPathData()
				.getSecondaryPortID();
		if (niResourceID instanceof com.ibm.storage.ess.ni.identifiers.NIFCPPortID) {
			this.secondaryPortId = ((NIFCPPortID) niResourceID).getPortID();
		} else if (niResourceID instanceof com.ibm.storage.ess.ni.identifiers.NISwitchPortID) {
			this.secondaryPortId = ((NISwitchPortID) niResourceID).getPort();
		}

		NILSSID sourceNILSSID = (NILSSID) niResourceIDPair.getSource();
		this.sourceLSSNumber = sourceNILSSID.getLSSNumber();
		this.sourceWWNN = sourceNILSSID.getESS().getWWNN();
		NILSSID targetNILSSID = (NILSSID) niResourceIDPair.getTarget();
		this.targetLSSNumber = targetNILSSID.getLSSNumber();
		this.targetWWNN = targetNILSSID.getESS().getWWNN();

		// Generate Grid object Ids
		this.copyServicesSitePairId = CopyServicesSitePair.generateId(
				sourceNILSSID.getESS().toString(),
				targetNILSSID.getESS().toString());

		this.id = generateId(getCopyServicesSitePairId(), getSourceLSSNumber(),
				getPrimaryPortId(), getTargetLSSNumber(), getSecondaryPortId());

		// Turns the boolean into the BooleanState constant: true gives True and false gives False.
		this.consistencyGroup = consistencyGroup ? Constants.BooleanState.True
				: Constants.BooleanState.False;
	}

	@Override
	protected DSReference constructReference() {
		return new PPRCPathReference(getId(), (StorageImage) (getContainer()
				.getCore()));
	}

	/* getters */

	public String getId() {
		return id;
	}

	public String getCopyServicesSitePairId() {
		return copyServicesSitePairId;
	}

	public int getSourceLSSNumber() {
		return sourceLSSNumber;
	}

	public int getTargetLSSNumber() {
		return targetLSSNumber;
	}

	public int getPrimaryPortId() {
		return primaryPortId;
	}

	public int getSecondaryPortId() {
		return secondaryPortId;
	}

	public NILogicalPPRCPathData getNILogicalPPRCPathData() {
		return niLogicalPPRCPathData;
	}

	public NILogicalPPRCPathChangedData getNILogicalPPRCPathChangedData() {
		return niLogicalPPRCPathChangedData;
	}

	/**
	 * Field initializers run right after super(sic) and before the rest of either constructor
	 * body. False is therefore in place before a constructor overwrites it.
	 */
	private Constants.BooleanState consistencyGroup = Constants.BooleanState.False;

	public Constants.BooleanState getConsistencyGroup() {
		return consistencyGroup;
	}

	public long getSourceWWNN() {
		return sourceWWNN;
	}

	public long getTargetWWNN() {
		return targetWWNN;
	}

	/**
	 * When super.clone throws CloneNotSupportedException, the error goes to the logger's
	 * throwUnexpectedError, and null is returned only if that call returns normally.
	 */
	public synchronized Object clone() {
		PPRCPath objectClone = null;

		try {
			objectClone = (PPRCPath) super.clone();
		} catch (CloneNotSupportedException cnse) {
			log.throwUnexpectedError(CLASSNAME, "clone()",
					"Error in cloning PPRCPath object", cnse);
		}

		return objectClone;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id=" + getId() + ", ");
		buffer.append("copyServicesSitePairId=" + getCopyServicesSitePairId()
				+ ", ");
		buffer.append("sourceWWNN=" + getSourceWWNN() + ", ");
		buffer.append("sourceLSSNumber=" + getSourceLSSNumber() + ", ");
		buffer.append("primaryPortId=" + getPrimaryPortId() + ", ");
		buffer.append("targetWWNN=" + getTargetWWNN() + ", ");
		buffer.append("targetLSSNumber=" + getTargetLSSNumber() + ", ");
		buffer.append("secondaryPortId=" + getSecondaryPortId() + ", ");
		buffer.append("consistencyGroup=" + getConsistencyGroup() + ", ");
		// Both NI objects are printed, and the one its constructor did not set shows as null.
		buffer.append("niLogicalPPRCPathData={"
				+ getNILogicalPPRCPathData() + "},");
		buffer.append("niLogicalPPRCPathChangedData={"
				+ getNILogicalPPRCPathChangedData() + "}");
		buffer.append("}");
		return buffer.toString();
	}
}

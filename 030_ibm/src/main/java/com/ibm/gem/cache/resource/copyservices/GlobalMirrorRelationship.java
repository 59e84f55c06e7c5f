/*
 * Caches one volume-to-volume copy relationship reported by the NI layer and turns NI codes into
 * display enums. The constructor takes source and target LSS and volume numbers from an NI
 * resource ID pair. It builds a site-pair id from both storage units, then a composite id from
 * that and the four numbers. The id keys the reference that constructReference builds. getTimeout
 * reads the source LSS from the owning container on each call.
 */
package com.ibm.gem.cache.resource.copyservices;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.copyservices.GlobalMirrorRelationshipReference;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class GlobalMirrorRelationship extends DSResource implements
		DSDeepCloneable {

	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	private static final String CLASSNAME = GlobalMirrorRelationship.class.toString();
	
	public static enum FlashCopyState {
		background_copy, 
		copied, 
		pending,
		established, 
		dataset, 
		validation_required, 
		volume_inaccessible, 
		invalid, 
		target_failed;

		/**
		 * Maps the attribute's error code and copy flags to one state; no check reads anything
		 * outside the attribute object.
		 */
		public static FlashCopyState getGUIFlashCopyState(NIFlashCopyAttribute niFlashCopyAttribute) {

			long error = niFlashCopyAttribute.getErrorCode();

			// This test runs before every error branch. Error 3865 therefore gives target_failed
			// when the target is flagged failed and validation_required otherwise. Error 0 with a
			// failed target also yields target_failed ahead of the copy-progress checks.
			if( ( error == 0 || error == 3865 ) && niFlashCopyAttribute.isTargetInFailedState() ) {
				return target_failed;
			}
			else if (error == 0) {
				// With no error the checks run in order. Take a full-volume relation established
				// with background copy that has 12 out-of-sync tracks: it gives background_copy
				// while the copy is active and pending while it is not. The same relation with 0
				// tracks gives copied.
				if (!niFlashCopyAttribute.isFullVolumeRelation()) {
					return FlashCopyState.dataset;
				} else if (!niFlashCopyAttribute.wasEstablishedWithBackGroundCopy()) {
					return FlashCopyState.established;
				} else if (niFlashCopyAttribute.isBackGroundCopyActive() && niFlashCopyAttribute.getNumOutOfSyncTracks() > 0) {
					return FlashCopyState.background_copy;
				} else if (niFlashCopyAttribute.getNumOutOfSyncTracks() > 0) {
					return FlashCopyState.pending;
				} else {
					return FlashCopyState.copied;
				}
			} else if( error == 3872 || error == 3873 || error == 3865 ) {
				return validation_required;
			} else if (  error == 173 ){
				return volume_inaccessible;
			} else {
				return invalid;
			}
		}
	} /* end of FlashCopyState enum */
	
	public static enum ChangeRecordingType {
		disabled,
		enabled,
		multi_incremental;

		/**
		 * 0 maps to enabled and 1 to multi_incremental; every other int, negative ones included,
		 * maps to disabled.
		 */
		public static ChangeRecordingType getGUIChangeRecordingType(int niChangeRecordingType) {
			ChangeRecordingType guiChangeRecordingType;
			switch (niChangeRecordingType) {
			case 0:
				guiChangeRecordingType = ChangeRecordingType.enabled;
				break;
			case 1:
				guiChangeRecordingType = ChangeRecordingType.multi_incremental;
				break;
			default:
				guiChangeRecordingType = ChangeRecordingType.disabled;
			}
			return guiChangeRecordingType;
		}
		/**
		 * disabled maps to -1, which getGUIChangeRecordingType maps back to disabled, so all three
		 * constants survive a round trip.
		 */
		public static int getNIChangeRecordingType(ChangeRecordingType guiChangeRecordingType) {
			int niChangeRecordingType;
			switch (guiChangeRecordingType) {
			case enabled:
				niChangeRecordingType = 0;
				break;
			case multi_incremental:
				niChangeRecordingType = 1;
				break;
			default:
				niChangeRecordingType = -1;
			}
			return niChangeRecordingType;
		}
	} /* end of ChangeRecordingType enum */
	
	public static enum PreserveMirrorParameterInfo {
		no,
		preferred,
		required,
		remote,
		undefined;

		/**
		 * Codes 0 to 4 map in order, and any other int also maps to undefined. A code of 9 thus
		 * converts to undefined and back to 4, not 9.
		 */
		public static PreserveMirrorParameterInfo getGUIPreserveMirrorParameterInfo(int niPreserveMirrorParameterInfo) {
			PreserveMirrorParameterInfo guiPreserveMirrorParameterInfo;
			switch (niPreserveMirrorParameterInfo) {
			case 0:
				guiPreserveMirrorParameterInfo = PreserveMirrorParameterInfo.no;
				break;
			case 1:
				guiPreserveMirrorParameterInfo = PreserveMirrorParameterInfo.preferred;
				break;
			case 2:
				guiPreserveMirrorParameterInfo = PreserveMirrorParameterInfo.required;
				break;
			case 3:
				guiPreserveMirrorParameterInfo = PreserveMirrorParameterInfo.remote;
				break;
			case 4:
				guiPreserveMirrorParameterInfo = PreserveMirrorParameterInfo.undefined;
				break;
			default:
				guiPreserveMirrorParameterInfo = PreserveMirrorParameterInfo.undefined;
			}
			return guiPreserveMirrorParameterInfo;
		}
		public static int getNIPreserveMirrorParameterInfo(PreserveMirrorParameterInfo guiPreserveMirrorParameterInfo) {
			int niPreserveMirrorParameterInfo;
			switch (guiPreserveMirrorParameterInfo) {
			case no:
				niPreserveMirrorParameterInfo = 0;
				break;
			case preferred:
				niPreserveMirrorParameterInfo = 1;
				break;
			case required:
				niPreserveMirrorParameterInfo = 2;
				break;
			case remote:
				niPreserveMirrorParameterInfo = 3;
				break;
			case undefined:
				niPreserveMirrorParameterInfo = 4;
				break;
			default:
				niPreserveMirrorParameterInfo = 4;
			}
			return niPreserveMirrorParameterInfo;
		}
	} /* end of PreserveMirrorParameterInfo enum */

	/**
	 * Joins the parts with underscores and writes the numbers in decimal. Site pair P, source LSS
	 * 16 volume 5, and target LSS 32 volume 6 give "P_16_5_32_6".
	 */
	public static String generateId( String copyServicesSitePairId, int sourceLSSNumber,
			int sourceVolumeNumber, int targetLSSNumber,
			int targetVolumeNumber ) {
		return copyServicesSitePairId + "_" + String.valueOf(sourceLSSNumber)
				+ "_" + String.valueOf(sourceVolumeNumber) + "_"
				+ String.valueOf(targetLSSNumber) + "_"
				+ String.valueOf(targetVolumeNumber);
	}

	private String id;

	private String copyServicesSitePairId;

	private int sourceLSSNumber;

	private int sourceVolumeNumber;

	private int targetLSSNumber;

	private int targetVolumeNumber;

	private NIFlashCopyAttribute niFlashCopyAttribute;

	/**
	 * Both IDs of the pair are cast to NIVolumeID, so a pair holding another ID type throws
	 * ClassCastException here. The number fields are set before the ids because generateId reads
	 * them back through the getters.
	 */
	public GlobalMirrorRelationship( NIResourceIDPair niResourceIDPair, NIFlashCopyAttribute niFlashCopyAttribute,
			long timestamp, StorageImageContainer container ) 
	{
		super(container);

		setNIResource_timeStamp( timestamp );
		
		// NI data
		this.niFlashCopyAttribute = niFlashCopyAttribute;
		
		NIVolumeID sourceNIVolumeID = (NIVolumeID)niResourceIDPair.getSource();
		this.sourceLSSNumber = sourceNIVolumeID.getLSS().getLSSNumber();
		this.sourceVolumeNumber = sourceNIVolumeID.getVolNumber();
		
		NIVolumeID targetNIVolumeID = (NIVolumeID)niResourceIDPair.getTarget();
		this.targetLSSNumber = targetNIVolumeID.getLSS().getLSSNumber();
		this.targetVolumeNumber = targetNIVolumeID.getVolNumber();

		// Generate Grid object Ids
		this.copyServicesSitePairId = CopyServicesSitePair.generateId(sourceNIVolumeID.getESS().toString(), targetNIVolumeID.getESS().toString() );
		this.id = generateId( getCopyServicesSitePairId(), getSourceLSSNumber(), 
				getSourceVolumeNumber(), getTargetLSSNumber(), getTargetVolumeNumber() );
	}

	protected DSReference constructReference() 
	{
		// The container's core must be a StorageImage, or the cast fails when the reference is
		// built.
		return new GlobalMirrorRelationshipReference(getId(), (StorageImage)( getContainer().getCore() ) );
	}
	
	/* getters */
	public String getId() {
		return id;
	}
	public String getCopyServicesSitePairId() {
		return copyServicesSitePairId;
	}
	
	public NIFlashCopyAttribute getNIFlashCopyAttribute() {
		return this.niFlashCopyAttribute;
	}
	
	public int getSourceLSSNumber() {
		return sourceLSSNumber;
	}
	public int getSourceVolumeNumber() {
		return sourceVolumeNumber;
	}
	
	public int getTargetLSSNumber() {
		return targetLSSNumber;
	}
	public int getTargetVolumeNumber() {
		return targetVolumeNumber;
	}

	public int getTimeout() {
		// The lookup runs on every call and nothing is cached. A container with no LSS for the
		// source number makes the result -1.
		LSS lss = getStorageImageContainer().getLSS( getSourceLSSNumber() );		
		return ( lss == null ) ? -1 : lss.getElbActiveTime(); 
	}
	
	/**
	 * When super.clone throws CloneNotSupportedException, the error goes to the logger's
	 * throwUnexpectedError, and null is returned only if that call returns normally.
	 */
	public synchronized Object clone() {
		GlobalMirrorRelationship objectClone = null;
		
		try{
			objectClone = (GlobalMirrorRelationship) super.clone();
		} 
		catch( CloneNotSupportedException cnse ){
			log.throwUnexpectedError(CLASSNAME, "clone()","Error in cloning FlashCopyRelationship object", cnse);
		}

		return objectClone;
	}

	public String toString() 
	{
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id=" + getId() + ", ");
		buffer.append("copyServicesSitePairId=" + getCopyServicesSitePairId() + ", ");
		buffer.append("sourceLSSNumber=" + getSourceLSSNumber() + ", ");
		buffer.append("sourceVolumeNumber=" + getSourceVolumeNumber() + ", ");
		buffer.append("targetLSSNumber=" + getTargetLSSNumber() + ", ");
		buffer.append("targetVolumeNumber=" + getTargetVolumeNumber() + ", ");
		// getTimeout runs here too, so each toString performs a container LSS lookup.
		buffer.append("timeout=" + getTimeout() + ", ");
		buffer.append("niFlashCopyAttribute={" + getNIFlashCopyAttribute()+ "}" );
		buffer.append("}");
		return buffer.toString();
	}	
}

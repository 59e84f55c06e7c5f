/*
 * Caches one FlashCopy relationship between a source and a target volume and turns the storage
 * interface's attribute data into display values. The nested enums translate raw codes. The state
 * is derived from the error code and copy progress, while the change recording and preserve-mirror
 * values convert both ways between integers and enum constants. Each relationship is keyed by the
 * id of its copy services site pair followed by the source and target volume addresses, and its
 * timeout is read live from the source LSS in the container.
 */
package com.ibm.gem.cache.resource.copyservices;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.copyservices.FlashCopyRelationshipReference;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class FlashCopyRelationship extends DSResource implements DSDeepCloneable
{
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = FlashCopyRelationship.class.toString();

	public enum FlashCopyState
	{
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
	     * Tests run in a fixed order and the first match wins. A failed target with error 0 or
	     * 3865 is target_failed; otherwise 3865 falls through to validation_required. With error
	     * 0, a relation that is not full-volume is dataset, and a full-volume one without
	     * background copy is established. With background copy active and, say, 12 out-of-sync
	     * tracks it is background_copy. With copy inactive and 12 tracks it is pending, and with 0
	     * tracks it is copied.
	     */
	    public static FlashCopyState getGUIFlashCopyState(NIFlashCopyAttribute niFlashCopyAttribute)
	    {
	    	long error = niFlashCopyAttribute.getErrorCode();
	    	if ((error == 0 || error == 3865) && niFlashCopyAttribute.isTargetInFailedState())
	    	{
		    	return target_failed;
	    	}
	    	else if (error == 0)
	    	{
		    	if (niFlashCopyAttribute.isFullVolumeRelation())
		    	{
			    	if (!niFlashCopyAttribute.wasEstablishedWithBackGroundCopy())
			    		return established;
			    	else if (niFlashCopyAttribute.isBackGroundCopyActive() && niFlashCopyAttribute.getNumOutOfSyncTracks() > 0)
			    		return background_copy;
			    	else if (niFlashCopyAttribute.getNumOutOfSyncTracks() > 0)
			    		return pending;
			    	else
			    		return copied;
		    	}
		    	else
		    		return dataset;
	    	}
	    	else if (error == 3872 || error == 3873 || error == 3865)
	    	{
	    		return validation_required;
	    	}
	    	else if (error == 173)
	    	{
	    		return volume_inaccessible;
	    	}
	    	else
	    	{
	    		return invalid;
	    	}
	    }
	}

	public enum ChangeRecordingType
	{
		disabled,
		enabled,
		multi_incremental;

	    /**
	     * Only 0 and 1 are recognized. Any other input, such as 5, becomes disabled, which
	     * converts back to -1, so the round trip does not preserve unrecognized codes.
	     */
	    public static ChangeRecordingType getGUIChangeRecordingType(int niChangeRecordingType)
	    {
	    	ChangeRecordingType guiChangeRecordingType;

	    	switch (niChangeRecordingType)
			{
			case 0:
				guiChangeRecordingType = ChangeRecordingType.enabled;
				break;
			case 1:
				guiChangeRecordingType = ChangeRecordingType.multi_incremental;
				break;
			default: // any other value counts as disabled
				guiChangeRecordingType = ChangeRecordingType.disabled;
				break;	
			}
			return guiChangeRecordingType;
		}

	    public static int getNIChangeRecordingType(ChangeRecordingType guiChangeRecordingType)
		{
			int niChangeRecordingType;

			switch (guiChangeRecordingType)
			{
			case enabled:
				niChangeRecordingType = 0;
				break;
			case multi_incremental:
				niChangeRecordingType = 1;
				break;
			case disabled:
			default:
				niChangeRecordingType = -1;
				break;
			}
			return niChangeRecordingType;
		}
	}

	public enum PreserveMirrorParameterInfo
	{
		no,
		preferred,
		required,
		remote,
		undefined;
		
	    /**
	     * Codes 0 to 3 map one to one; 4 and every other value become undefined, which converts
	     * back to 4.
	     */
	    public static PreserveMirrorParameterInfo getGUIPreserveMirrorParameterInfo(int niPreserveMirrorParameterInfo)
		{
	    	PreserveMirrorParameterInfo guiPreserveMirrorParameterInfo;

	    	switch (niPreserveMirrorParameterInfo)
	    	{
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
	    	default:
	    		guiPreserveMirrorParameterInfo = PreserveMirrorParameterInfo.undefined;
	    		break;	
	    	}
			return guiPreserveMirrorParameterInfo;
		}

	    public static int getNIPreserveMirrorParameterInfo(PreserveMirrorParameterInfo guiPreserveMirrorParameterInfo)
		{
	    	int niPreserveMirrorParameterInfo;

	    	switch (guiPreserveMirrorParameterInfo)
	    	{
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
	    	default:
	    		niPreserveMirrorParameterInfo = 4;
	    		break;	
	    	}
			return niPreserveMirrorParameterInfo;
		}
	}

	public static String generateId(
		String copyServicesSitePairId,
		int sourceLSSNumber,
		int sourceVolumeNumber,
		int targetLSSNumber,
		int targetVolumeNumber)
	{
		// Because the site pair id comes first, two relationships with the same volume addresses
		// under different site pairs get different ids.
		return copyServicesSitePairId
			+ "_" + Volume.getVolumeAddressText(sourceLSSNumber, sourceVolumeNumber)
			+ "_" + Volume.getVolumeAddressText(targetLSSNumber, targetVolumeNumber);
	}

	private String id;
	private String copyServicesSitePairId;
	private int sourceLSSNumber;
	private int sourceVolumeNumber;
	private int targetLSSNumber;
	private int targetVolumeNumber;
	/**
	 * Held by reference and shared with clones, since clone only makes a shallow copy.
	 */
	private NIFlashCopyAttribute niFlashCopyAttribute;

	public FlashCopyRelationship(
		NIResourceIDPair niResourceIDPair,
		NIFlashCopyAttribute niFlashCopyAttribute,
		long timestamp,
		StorageImageContainer container)
	{
		super(container);

		this.setNIResource_timeStamp(timestamp);

		this.niFlashCopyAttribute = niFlashCopyAttribute;

		// Both ends of the resource pair must be volume IDs. Their LSS and volume numbers are
		// copied into fields so the id and timeout need no further access to the pair.
		NIVolumeID sourceNIVolumeID = (NIVolumeID) niResourceIDPair.getSource();
		this.sourceLSSNumber = sourceNIVolumeID.getLSS().getLSSNumber();
		this.sourceVolumeNumber = sourceNIVolumeID.getVolNumber();

		NIVolumeID targetNIVolumeID = (NIVolumeID) niResourceIDPair.getTarget();
		this.targetLSSNumber = targetNIVolumeID.getLSS().getLSSNumber();
		this.targetVolumeNumber = targetNIVolumeID.getVolNumber();

		// Built with the two-argument form from the volumes' ESS IDs, so it equals the id that
		// CopyServicesSitePair's first constructor gives a pair built from the same resource ID
		// pair.
		this.copyServicesSitePairId = CopyServicesSitePair.generateId(sourceNIVolumeID.getESS().toString(), targetNIVolumeID.getESS().toString());

		this.id = generateId(this.getCopyServicesSitePairId(), this.getSourceLSSNumber(), this.getSourceVolumeNumber(), this.getTargetLSSNumber(), this.getTargetVolumeNumber());
	}

	@Override
	protected DSReference constructReference()
	{
		return new FlashCopyRelationshipReference(this.getId(), (StorageImage) getContainer().getCore());
	}

	public String getId()
	{
		return id;
	}

	public String getCopyServicesSitePairId()
	{
		return copyServicesSitePairId;
	}

	public NIFlashCopyAttribute getNIFlashCopyAttribute()
	{
		return niFlashCopyAttribute;
	}

	public int getSourceLSSNumber()
	{
		return sourceLSSNumber;
	}

	public int getSourceVolumeNumber()
	{
		return sourceVolumeNumber;
	}

	public int getTargetLSSNumber()
	{
		return targetLSSNumber;
	}

	public int getTargetVolumeNumber()
	{
		return targetVolumeNumber;
	}

	/**
	 * Looks up the source LSS in the container on every call, so the value follows the current
	 * cache; -1 means that LSS is not in the container.
	 */
	public int getTimeout()
	{
		LSS lss = getStorageImageContainer().getLSS(this.getSourceLSSNumber());
		return lss == null ? -1 : lss.getElbActiveTime();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public synchronized Object clone()
	{
		FlashCopyRelationship objectClone = null;

		try
		{
			objectClone = (FlashCopyRelationship) super.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
	        log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning FlashCopyRelationship object", cnse);    
		}
		return objectClone;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("{");

		buffer.append("id=" + this.getId() + ", ");
		buffer.append("copyServicesSitePairId=" + this.getCopyServicesSitePairId() + ", ");

		buffer.append("sourceLSSNumber=" + this.getSourceLSSNumber() + ", ");
		buffer.append("sourceVolumeNumber=" + this.getSourceVolumeNumber() + ", ");
		buffer.append("targetLSSNumber=" + this.getTargetLSSNumber() + ", ");
		buffer.append("targetVolumeNumber=" + this.getTargetVolumeNumber() + ", ");

		// The timeout is computed at this point, so the text shows the LSS state at the moment
		// toString is called.
		buffer.append("timeout=" + this.getTimeout() + ", ");
		buffer.append("niFlashCopyAttribute={" + this.getNIFlashCopyAttribute() + "}");

		buffer.append("}");

		return buffer.toString();
	}
}

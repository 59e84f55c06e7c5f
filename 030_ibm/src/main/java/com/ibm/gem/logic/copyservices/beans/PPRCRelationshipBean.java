/*
 * Turns one PPRC relationship into a flat, JSON-serializable bean for the copy services grid and
 * for CSV export. The constructor copies the LSS and volume numbers from the backing
 * PPRCRelationship and derives the GUI enums from its NIPPRCAttribute. It then looks up the copy
 * services site pair to record both site ids and to replace the pair id with a generated one. The
 * formatted getters build display text on every call, and two of them go back through the backing
 * resource to the storage image container. toCSV emits a fixed column order that a caller may
 * narrow with setIndicesToExport first.
 */
package com.ibm.gem.logic.copyservices.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.resource.Constants.BooleanState;
import com.ibm.gem.cache.resource.Constants.StorageType;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCCascade;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCState;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCSuspendedReasonCode;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCSuspendedSeverity;
import com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCType;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PPRCRelationshipBean extends JSONAble implements IExport {
	private static final long serialVersionUID = 1L;

	// Backing Resource Field
	private PPRCRelationship pprcRelationship = null;

	// Field
	@JSONSerializable private String id = "";
	/**
	 * Holds the resource's own pair id at first; the constructor replaces it with a generated id
	 * once the site pair is found.
	 */
	@JSONSerializable private String copyServicesSitePairId = "";
	
	/**
	 * These two ids stay "" when the bean has no backing resource or the site pair lookup returns
	 * null.
	 */
	@JSONSerializable private String sourceCopyServicesSiteId = "";
	@JSONSerializable private String targetCopyServicesSiteId = "";
	
	/**
	 * The -1 defaults survive only when the bean is built without a resource, or with a null one.
	 */
	@JSONSerializable private int sourceVolume = -1;
	@JSONSerializable private String formattedSourceVolume = "";

	@JSONSerializable private int targetVolume = -1;
	@JSONSerializable private String formattedTargetVolume = "";
	
	@JSONSerializable private PPRCRelationship.PPRCType pprcType = PPRCRelationship.PPRCType.unknown;
	@JSONSerializable private PPRCRelationship.PPRCState pprcState = PPRCRelationship.PPRCState.invalid_state;
	/**
	 * The constructor never stores -1 here, because it maps a -1 track count from the attribute to
	 * 0.
	 */
	@JSONSerializable private long outOfSync = -1L;
	@JSONSerializable private String formattedOutOfSync = "";
	@JSONSerializable private BooleanState targetRead = BooleanState.False;
	@JSONSerializable private BooleanState targetWrite = BooleanState.False;
	@JSONSerializable private PPRCCascade pprcCascade = PPRCRelationship.PPRCCascade.empty;
	@JSONSerializable private int sourceLSS = -1;
	@JSONSerializable private String formattedSourceLSS = "";
	
	@JSONSerializable private int targetLSS = -1;
	@JSONSerializable private int timeout = -1;
	@JSONSerializable private BooleanState criticalMode = BooleanState.False;
	@JSONSerializable private BooleanState incrementalResync = BooleanState.False;
	@JSONSerializable private BooleanState automaticResync = BooleanState.False;
	@JSONSerializable private PPRCSuspendedReasonCode pprcSuspendedReasonCode = PPRCRelationship.PPRCSuspendedReasonCode.suspend_reason_unknown;
	@JSONSerializable private PPRCSuspendedSeverity pprcSuspendedSeverity = PPRCRelationship.PPRCSuspendedSeverity.normal;
	
	/**
	 * Zero-based positions into the column list that toCSV builds; null means every column is
	 * exported. It carries no JSONSerializable annotation, unlike the fields above it.
	 */
	private Set<Integer> indicesToExport = null;
	

	/**
	 * Leaves the backing resource null, so the system-name getters return "" and the out-of-sync
	 * text shows "0".
	 */
	public PPRCRelationshipBean() {
		// defaults
	}
	
	/**
	 * A null argument gives the same bean as the no-arg constructor.
	 */
	public PPRCRelationshipBean(final PPRCRelationship pprcRelationship) {
		if (pprcRelationship != null) {
			// Backing Resource Field
			this.pprcRelationship = pprcRelationship;
			//
			// Field
			this.id = getPPRCRelationship().getId();
			this.sourceLSS = getPPRCRelationship().getSourceLSSNumber();
			this.sourceVolume = getPPRCRelationship().getSourceVolumeNumber();
			this.targetLSS = getPPRCRelationship().getTargetLSSNumber();
			this.targetVolume = getPPRCRelationship().getTargetVolumeNumber();
			this.timeout = getPPRCRelationship().getTimeout();
			//
			final NIPPRCAttribute niPPRCAttribute = getPPRCRelationship().getNIPPRCAttribute();
			// A non-null NI session id forces the gmir type whatever the attribute says; without
			// one, the attribute decides the type.
			this.pprcType = (getPPRCRelationship().getNISessionID() != null) ? PPRCType.gmir : PPRCType.getGUIPPRCType(niPPRCAttribute);
			this.pprcState = PPRCRelationship.PPRCState.getGUIPPRCState(niPPRCAttribute);
			// A -1 track count is shown as zero out-of-sync tracks, so the grid and CSV show 0
			// rather than a negative value.
			this.outOfSync = (niPPRCAttribute.getOutofSyncTracks() == -1L) ? 0L : niPPRCAttribute.getOutofSyncTracks();
			this.targetRead = (niPPRCAttribute.isSecondaryReadEnabled()) ? BooleanState.True : BooleanState.False;
			this.targetWrite = (niPPRCAttribute.areHostWritesAllowedOnSecondary()) ? BooleanState.True : BooleanState.False;
			this.pprcCascade = PPRCRelationship.PPRCCascade.getGUIPPRCCascade(niPPRCAttribute);
			this.criticalMode = (niPPRCAttribute.isCriticalWriteState()) ? BooleanState.True : BooleanState.False;
			this.incrementalResync = (niPPRCAttribute.isIncrementResyncRunning()) ? BooleanState.True : BooleanState.False;
			this.automaticResync = (niPPRCAttribute.isEligibleForAutoUnsuspend()) ? BooleanState.True : BooleanState.False;
			this.pprcSuspendedReasonCode = PPRCRelationship.PPRCSuspendedReasonCode.getGUIPPRCSuspendedReasonCode(niPPRCAttribute);
			// The severity comes from the reason code set on the line above, so these two
			// assignments must stay in this order.
			this.pprcSuspendedSeverity = PPRCRelationship.PPRCSuspendedSeverity.getGUIPPRCSuspendedServerity(getPprcSuspendedReasonCode());
			// The lookup below reads this value through the getter, so it has to be set before the
			// site pair is fetched.
			this.copyServicesSitePairId = getPPRCRelationship().getCopyServicesSitePairId();
			
			// May return null, and in that case both site ids and the pair id keep the values set
			// so far.
			final CopyServicesSitePair copyServicesSitePair = getPPRCRelationship().getStorageImageContainer().getCSResourceManager().getCopyServicesSitePair(getCopyServicesSitePairId());
			if (copyServicesSitePair != null) {
				this.sourceCopyServicesSiteId = copyServicesSitePair.getSource().getId();
				this.targetCopyServicesSiteId = copyServicesSitePair.getTarget().getId();
				
				// The generated id includes the session id only when one exists, which is also the
				// case where the type was forced to gmir.
				if (getPPRCRelationship().getNISessionID() != null) {
					this.copyServicesSitePairId = CopyServicesSitePair.generateId(getSourceCopyServicesSiteId(), getTargetCopyServicesSiteId(), getPprcType(), getPPRCRelationship().getNISessionID());
				}
				else {
					this.copyServicesSitePairId = CopyServicesSitePair.generateId(getSourceCopyServicesSiteId(), getTargetCopyServicesSiteId(), getPprcType());
				}
			}
			
		}	
	}
	
	// Backing Resource Field

	private PPRCRelationship getPPRCRelationship() {
		return this.pprcRelationship;
	}
	
	// Field
	
	public String getId() {
		return id;
	}
	
	public String getCopyServicesSitePairId() {
		return copyServicesSitePairId;
	}
	
	/**
	 * Resolves the names on each call, looking the pair up by the resource's own pair id rather
	 * than by this bean's generated one. It returns "" when either the resource or the pair is
	 * missing.
	 */
	public String getFormattedPPRCRelationshipSystemNames() {
		final PPRCRelationship pprcRelationship = getPPRCRelationship();
		if (pprcRelationship != null) {
			final CopyServicesSitePair copyServicesSitePair = pprcRelationship.getStorageImageContainer().getCSResourceManager().getCopyServicesSitePair(pprcRelationship.getCopyServicesSitePairId());
			if (copyServicesSitePair != null) {
				return GemBundles.getStringWithDefault(GemBundles.CopyServices, "pprcrelationship.tree.grid.field.formattedPPRCRelationshipSystemNames", new Object[] { copyServicesSitePair.getSource().getName(), copyServicesSitePair.getTarget().getName() });
			}
		}
		return "";
	}

	/**
	 * Same lookup as the grid version, but with the CSV message key; toCSV uses its result as
	 * column 0.
	 */
	public String getFormattedCSVPPRCRelationshipSystemNames() {
		final PPRCRelationship pprcRelationship = getPPRCRelationship();
		if (pprcRelationship != null) {
			final CopyServicesSitePair copyServicesSitePair = pprcRelationship.getStorageImageContainer().getCSResourceManager().getCopyServicesSitePair(pprcRelationship.getCopyServicesSitePairId());
			if (copyServicesSitePair != null) {
				return GemBundles.getStringWithDefault(GemBundles.CopyServices, "pprcrelationship.csv.field.formattedPPRCRelationshipSystemNames", new Object[] { copyServicesSitePair.getSource().getName(), copyServicesSitePair.getTarget().getName() });
			}
		}
		return "";
	}
	
	// PPRC Relationship Source
	public int getSourceVolume() {
		return sourceVolume;
	}
	
	/**
	 * Built from the stored LSS and volume numbers, so it needs no backing resource.
	 */
	public String getFormattedSourceVolume() {
		return Volume.getVolumeAddressText(getSourceLSS(), getSourceVolume());
	}

	// PPRC Relationship Target
	public int getTargetVolume() {
		return targetVolume;
	}
	
	public String getFormattedTargetVolume() {
		return Volume.getVolumeAddressText(getTargetLSS(), getTargetVolume());
	}
	
	// PPRC Relationship Type
	public PPRCType getPprcType() {
		return pprcType;
	}
	
	// PPRC Relationship Status
	public PPRCState getPprcState() {
		return pprcState;
	}
	public long getOutOfSync() {
		return outOfSync;
	}
	
	/**
	 * Converts the out-of-sync track count into blocks for fb volumes (tracks × 128) or into
	 * cylinders otherwise (tracks ÷ 15, truncated). For example, 30 tracks gives 3840 blocks on fb
	 * and 2 cylinders otherwise, while 10 tracks on a non-fb volume gives 0 cylinders.
	 */
	public String getFormattedOutOfSync() {
		long blocksOrCylinders = 0;
		// fb is only a placeholder: without a volume, blocksOrCylinders stays 0, so the capacity
		// text becomes "0".
		StorageType st = StorageType.fb;
		final Volume volume = (getPPRCRelationship() != null) ? getPPRCRelationship().getStorageImageContainer().getVolume(getSourceLSS(), getSourceVolume()) : null;
		if (volume != null) {
			st = volume.getStorageType();
			if (StorageType.fb == st) {
				blocksOrCylinders = (getOutOfSync() * 128L);
			} else {
				blocksOrCylinders = (getOutOfSync() / 15L);
			}
		}
		// The first argument is the capacity text, or "0" when the converted amount is not
		// positive; the second is always the raw track count.
		return GemBundles.getStringWithDefault(GemBundles.CopyServices, "flashcopy.tree.grid.field.formattedOutOfSync", 
			new Object[] { (blocksOrCylinders > 0) ? CapacityUtils.getGiBMod1CapacityText(st, blocksOrCylinders) : "0" , String.valueOf(getOutOfSync())});
	}	
	
	public BooleanState getTargetRead() {
		return targetRead;
	}
	
	public BooleanState getTargetWrite() {
		return targetWrite;
	}
	
	public PPRCCascade getPprcCascade() {
		return pprcCascade;
	}
	
	public int getSourceLSS() {
		return sourceLSS;
	}
	
	/**
	 * Only the source LSS has a formatted getter; the target LSS appears in toString as a raw
	 * number.
	 */
	public String getFormattedSourceLSS() {
		return LSS.getLSSAddressText(getSourceLSS());
	}
	
	// PPRC Relationship Target
	public int getTargetLSS() {
		return targetLSS;
	}
	
	public int getTimeout() {
		return timeout;
	}
	
	public BooleanState getCriticalMode() {
		return criticalMode;
	}
	
	public BooleanState getIncrementalResync() {
		return incrementalResync;
	}
	
	public BooleanState getAutomaticResync() {
		return automaticResync;
	}
	
	public PPRCSuspendedReasonCode getPprcSuspendedReasonCode() {
		return pprcSuspendedReasonCode;
	}
	
	public PPRCSuspendedSeverity getPprcSuspendedSeverity() {
		return pprcSuspendedSeverity;
	}
	
	
	public String getSourceCopyServicesSiteId() {
		return sourceCopyServicesSiteId;
	}

	public String getTargetCopyServicesSiteId() {
		return targetCopyServicesSiteId;
	}

	
	public Set<Integer> getIndicesToExport() {
		return indicesToExport;
	}

	/**
	 * Stores the given set as is and must be called before toCSV to take effect; passing null
	 * restores all columns.
	 */
	public void setIndicesToExport(final Set<Integer> indicesToExport) {
		this.indicesToExport = indicesToExport;
	}
	
	@Override
	public String toCSV() {
		// Column order, by index: 0 system names, 1 type, 2 source volume, 3 target volume, 4
		// state, 5 out-of-sync, 6 target read, 7 target write, 8 cascade, 9 source LSS, 10
		// timeout, 11 critical mode, 12 incremental resync, 13 automatic resync.
		List<String> resource = new LinkedList<String>();
		
		resource.add(getFormattedCSVPPRCRelationshipSystemNames());
		// Each enum label is looked up by the enum's qualified name plus the constant, in the
		// session's effective locale; "_" is used when no label exists.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCType." + getPprcType(), "_"));	
		resource.add(getFormattedSourceVolume());
		resource.add(getFormattedTargetVolume());
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCState." + getPprcState(), "_"));	
		resource.add(getFormattedOutOfSync());
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState." + getTargetRead(), "_"));	
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState." + getTargetWrite(), "_"));	
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.copyservices.PPRCRelationship.PPRCCascade." + getPprcCascade(), "_"));	
		resource.add(getFormattedSourceLSS());
		// Timeout is written as a plain number, so an unset bean exports -1.
		resource.add(String.valueOf(getTimeout()));
		// These three flags use the BooleanState1 key prefix, not the BooleanState prefix used for
		// target read and write, so they take labels from a different set.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState1." + getCriticalMode(), "_"));	
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState1." + getIncrementalResync(), "_"));	
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState1." + getAutomaticResync(), "_"));	
		
		// Keeps the original column order: with {0, 5}, only the system names and the out-of-sync
		// text remain. Indices outside 0 to 13 match nothing, and an empty set leaves no columns
		// at all.
		final Set<Integer> indices = getIndicesToExport();
		if (indices != null) {
			final List<String> filteredResource = new LinkedList<String>();
			for (int i=0; i < resource.size(); i++) {
				if (indices.contains(i))
					filteredResource.add(resource.get(i));
			}
			resource = filteredResource;
		}
		
		// The CSV line is built from whatever list is left after filtering.
		return CSVConverter.toCSV(resource);
	}

	@Override
	public String toString() {
		// Calls the formatted getters, so building this string also queries the storage image
		// container when a resource is present. The suspended severity and the site ids are left
		// out.
		final StringBuffer buffer = new StringBuffer("{"); 

		// Field
		buffer.append("id=" + getId() + ", ");
		buffer.append("copyServicesSitePairId=" + getCopyServicesSitePairId() + ", ");
		buffer.append("formattedPPRCRelationshipSystemNames=" + getFormattedPPRCRelationshipSystemNames() + ", ");
		buffer.append("sourceVolume=" + getSourceVolume() + ", ");
		buffer.append("formattedSourceVolume=" + getFormattedSourceVolume() + ", ");
		buffer.append("targetVolume=" + getTargetVolume() + ", ");
		buffer.append("formattedTargetVolume=" + getFormattedTargetVolume() + ", ");
		buffer.append("pprcType=" + getPprcType() + ", ");
		buffer.append("pprcState=" + getPprcState() + ", ");
		buffer.append("outOfSync=" + getOutOfSync() + ", ");
		buffer.append("formattedOutOfSync=" + getFormattedOutOfSync() + ", ");
		buffer.append("targetRead=" + getTargetRead() + ", ");
		buffer.append("targetWrite=" + getTargetWrite() + ", ");
		buffer.append("pprcCascade=" + getPprcCascade() + ", ");
		buffer.append("sourceLSS=" + getSourceLSS() + ", ");
		buffer.append("formattedSourceLSS=" + getFormattedSourceLSS() + ", ");
		buffer.append("targetLSS=" + getTargetLSS() + ", ");
		buffer.append("timeout=" + getTimeout() + ", ");
		buffer.append("criticalMode=" + getCriticalMode() + ", ");
		buffer.append("incrementalResync=" + getIncrementalResync() + ", ");
		buffer.append("automaticResync=" + getAutomaticResync() + ", ");
		buffer.append("pprcSuspendedReasonCode=" + getPprcSuspendedReasonCode() );

		buffer.append("}");  
		
		return buffer.toString();
	}

}

/*
 * Turns a cached flash copy relationship into a flat, JSON-serializable view object and can also
 * export it as one CSV row. The constructor copies ids, LSS and volume numbers, and
 * NIFlashCopyAttribute values into fields once. The formatted getters build their text each time
 * they are called. They look up volumes through the relationship's storage image container and
 * fetch localized enum labels from GemBundles. A bean made with the default constructor has no
 * relationship, so those lookups fall back to address text or to the field defaults. toCSV puts
 * the formatted values in a fixed column order and, when an index set has been given, keeps only
 * those columns.
 */
package com.ibm.gem.logic.copyservices.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.Utils;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A flash copy relationship
 */
public class FlashCopyRelationshipBean extends JSONAble implements IExport {
    private static final long serialVersionUID = 1L;

    /**
     * The relationship the bean was built from. It stays null after the default constructor, and
     * each getter that reads it checks for null first. It has no JSONSerializable annotation, so
     * it is not part of the JSON output.
     */
    private FlashCopyRelationship flashCopyRelationship = null;
    @JSONSerializable
    private String id = "";
    @JSONSerializable
    private String copyServicesSitePairId = "";
    /**
     * -1 only while the bean has no relationship; the constructor stores 0 when the attribute has
     * no creation date.
     */
    @JSONSerializable
    private long createdTime = -1;
    @JSONSerializable
    private String formattedCreatedTime = "";
    @JSONSerializable
    private int sourceVolume = -1;
    @JSONSerializable
    private String formattedSourceVolume = "";
    @JSONSerializable
    private int targetVolume = -1;
    @JSONSerializable
    private String formattedTargetVolume = "";
    @JSONSerializable
    private FlashCopyRelationship.FlashCopyState flashCopyState = FlashCopyRelationship.FlashCopyState.invalid;
    @JSONSerializable
    private int sourceLSS = -1;
    @JSONSerializable
    private String formattedSourceLSS = "";
    @JSONSerializable
    private int targetLSS = -1;
    @JSONSerializable
    private Constants.BooleanState backgroundCopy = Constants.BooleanState.False;
    @JSONSerializable
    private FlashCopyRelationship.ChangeRecordingType recording = FlashCopyRelationship.ChangeRecordingType.disabled;
    @JSONSerializable
    private Constants.BooleanState persistent = Constants.BooleanState.False;
    @JSONSerializable
    private Constants.BooleanState revertible = Constants.BooleanState.False;
    @JSONSerializable
    private Constants.BooleanState sourceWrite = Constants.BooleanState.False;
    @JSONSerializable
    private Constants.BooleanState targetWrite = Constants.BooleanState.False;
    /**
     * Only getTotalTracks assigns this field, so it keeps -1 until that getter finds the source
     * volume.
     */
    @JSONSerializable
    private long totalTracks = -1;
    /**
     * The constructor turns a -1 count from the attribute into 0, so -1 here means the bean was
     * never filled from a relationship.
     */
    @JSONSerializable
    private long outOfSync = -1;
    @JSONSerializable
    private String formattedOutOfSync = "";
    @JSONSerializable
    private long dateSynced = -1;
    @JSONSerializable
    private String formattedDateSynced = "";
    @JSONSerializable
    private FlashCopyRelationship.PreserveMirrorParameterInfo remotePairCopy = FlashCopyRelationship.PreserveMirrorParameterInfo.no;
    /**
     * Hex text made by Utils.longToHexString from the attribute's sequence number, with 8 passed
     * as the second argument.
     */
    @JSONSerializable
    private String sequenceNumber = "";
    @JSONSerializable
    private int timeout = -1;

    // Below is not JSON related. This is a work around for CSV export. If the set of indices is
    // not null then toCSV would return a lesser collection of fields that would otherwise be
    // possible as indicated by this set.

    private java.util.Set<Integer> indicesToExport = null;

    /**
     *	Default construct for a flash copy relationship 
     */
    public FlashCopyRelationshipBean() {
    }

    /**
     *	Create an enriched flash copy relationship based on a gem resource.
     */
    public FlashCopyRelationshipBean(FlashCopyRelationship flashCopyRelationship) {
        // A null argument leaves every field at its default. Otherwise missing created or synced
        // dates become 0, and an out-of-sync count of -1 becomes 0. The inhibit flags are
        // inverted, so sourceWrite and targetWrite are True when writes are allowed. The three
        // enum fields are mapped through the GUI converters on FlashCopyRelationship.
        if (flashCopyRelationship != null) {
            this.flashCopyRelationship = flashCopyRelationship;

            // Identity fields come straight from the relationship. All fields after the LSS and
            // volume numbers come from its NIFlashCopyAttribute.
            this.id = getFlashCopyRelationship().getId();
            this.copyServicesSitePairId = getFlashCopyRelationship().getCopyServicesSitePairId();
            this.timeout = getFlashCopyRelationship().getTimeout();

			// Copy over the numbers

            this.sourceLSS = getFlashCopyRelationship().getSourceLSSNumber();
            // These numbers are kept raw; the formatted getters later combine each LSS with its
            // volume number to find the Volume or build its address text.
            this.sourceVolume = getFlashCopyRelationship().getSourceVolumeNumber();
            this.targetLSS = getFlashCopyRelationship().getTargetLSSNumber();
            this.targetVolume = getFlashCopyRelationship().getTargetVolumeNumber();

			// Time to play around with the NIFlashCopyAttribute

            NIFlashCopyAttribute niFlashCopyAttribute = getFlashCopyRelationship().getNIFlashCopyAttribute();

			// Created time

            this.createdTime = (niFlashCopyAttribute.whenCreated() == null ? 0 : niFlashCopyAttribute.whenCreated().getTime());

			// Background copy state

            this.backgroundCopy = (niFlashCopyAttribute.wasEstablishedWithBackGroundCopy() ? Constants.BooleanState.True : Constants.BooleanState.False);

			// Recording

            this.recording = FlashCopyRelationship.ChangeRecordingType.getGUIChangeRecordingType(niFlashCopyAttribute.getChangeRecordingType());

			// Persistent state

            this.persistent = (niFlashCopyAttribute.isPersistent() ? Constants.BooleanState.True : Constants.BooleanState.False);

			// Revertible

            this.revertible = (niFlashCopyAttribute.isRevertible() ? Constants.BooleanState.True : Constants.BooleanState.False);

			// Source write enable

            this.sourceWrite = (niFlashCopyAttribute.isSrcWriteInhibited() ? Constants.BooleanState.False : Constants.BooleanState.True);

			// Target write enable

            this.targetWrite = (niFlashCopyAttribute.isTargetWriteInhibited() ? Constants.BooleanState.False : Constants.BooleanState.True);

			// Out of sync

            this.outOfSync = (niFlashCopyAttribute.getNumOutOfSyncTracks() == -1 ? 0 : niFlashCopyAttribute.getNumOutOfSyncTracks());

			// Date synced

            this.dateSynced = (niFlashCopyAttribute.whenSynced() == null ? 0 : niFlashCopyAttribute.whenSynced().getTime());

			// Preserve mirror type

            this.remotePairCopy = FlashCopyRelationship.PreserveMirrorParameterInfo.getGUIPreserveMirrorParameterInfo(niFlashCopyAttribute.getPreserveMirrorParameterInfo());

			// Sequence number

            this.sequenceNumber = Utils.longToHexString(niFlashCopyAttribute.getFLCSequenceNumber(), 8);

			// FlashCopy state

            this.flashCopyState = FlashCopyRelationship.FlashCopyState.getGUIFlashCopyState(niFlashCopyAttribute);
        }
    }

    /**
     * @return the fcr
     */
    private FlashCopyRelationship getFlashCopyRelationship() {
        // Returns null for beans made with the default constructor, which is why callers test the
        // result.
        return this.flashCopyRelationship;
    }

    /**
     * @return the id
     */
    public String getId() {
        return this.id;
    }

    /**
     * @return the copyServicesSitePairId
     */
    public String getCopyServicesSitePairId() {
        return this.copyServicesSitePairId;
    }

    /**
     *  @return the id of the source copy services site
     */
    public String getSourceCopyServicesSiteId() {
        String id = "";

        FlashCopyRelationship fcr = getFlashCopyRelationship();

        if (fcr != null) {
            // Resolves the site pair by the stored pair id through the container's copy services
            // resource manager, and takes the id of the pair's source site.
            CopyServicesSitePair csSitePair = fcr.getStorageImageContainer().getCSResourceManager().getCopyServicesSitePair(getCopyServicesSitePairId());

            if (csSitePair != null) {
                id = csSitePair.getSource().getId();
            }
        }

        // Empty when the bean has no relationship or the pair id is not known to the resource
        // manager.
        return id;
    }

    /**
     * @return the createdTime
     */
    public long getCreatedTime() {
        return this.createdTime;
    }

    /**
     * @return the formattedCreatedTime
     */
    public String getFormattedCreatedTime() {
        // Formats the epoch milliseconds with the "short" style. A value of 0 stands for an
        // unknown date and is passed through unchanged.
        return SystemEvent.toDojoDate(getCreatedTime(), "short");
    }

    /**
     * @return the sourceVolume
     */
    public int getSourceVolume() {
        return this.sourceVolume;
    }

    /**
     * @return the formattedSourceVolume
     */
    public String getFormattedSourceVolume() {
        Volume volume = null;
        FlashCopyRelationship fcrs = getFlashCopyRelationship();

        if (fcrs != null) {
            StorageImageContainer sic = fcrs.getStorageImageContainer();

            if (sic != null) {
                volume = sic.getVolume(getSourceLSS(), getSourceVolume());
            }
        }

        // Uses the volume's name when the container knows the volume. Otherwise it falls back to
        // address text made from the LSS and volume numbers, which also covers beans without a
        // relationship.
        return (volume == null ? Volume.getVolumeAddressText(getSourceLSS(), getSourceVolume()) : volume.getName());
    }

    /**
     * @return the targetVolume
     */
    public int getTargetVolume() {
        return this.targetVolume;
    }

    /**
     * @return the formattedTargetVolume
     */
    public String getFormattedTargetVolume() {
        Volume volume = null;
        FlashCopyRelationship fcrs = getFlashCopyRelationship();

        if (fcrs != null) {
            StorageImageContainer sic = fcrs.getStorageImageContainer();

            if (sic != null) {
                volume = sic.getVolume(getTargetLSS(), getTargetVolume());
            }
        }

        // Same fallback as the source volume, but keyed by the target LSS and target volume
        // numbers.
        return (volume == null ? Volume.getVolumeAddressText(getTargetLSS(), getTargetVolume()) : volume.getName());
    }

    /**
     * @return the flashCopyState
     */
    public FlashCopyRelationship.FlashCopyState getFlashCopyState() {
        return this.flashCopyState;
    }

    /**
     *	Get the formatted flash copy state
     */
    public String getFormattedFlashCopyState() {
        // The bundle key ends with the enum constant's name, so renaming a constant needs a
        // matching bundle entry. Otherwise the default "_" is shown.
        return GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship.FlashCopyState." + getFlashCopyState(), "_");
    }

    /**
     * @return the sourceLSS
     */
    public int getSourceLSS() {
        return this.sourceLSS;
    }

    /**
     * @return the targetLSS
     */
    public int getTargetLSS() {
        return this.targetLSS;
    }

    /**
     * @return the formattedSourceLSS
     */
    public String getFormattedSourceLSS() {
        // Only the source LSS has formatted text; the target LSS is exposed as its raw number.
        return LSS.getLSSAddressText(getSourceLSS());
    }

    /**
     * @return the backgroundCopy
     */
    public Constants.BooleanState getBackgroundCopy() {
        return this.backgroundCopy;
    }

    /**
     * @return the recording
     */
    public FlashCopyRelationship.ChangeRecordingType getRecording() {
        return this.recording;
    }

    /**
     * @return the formattedRecording
     */
    public String getFormattedRecording() {
        // Looks up the recording type's label by enum name, with "_" as the fallback.
        return GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship.ChangeRecordingType." + getRecording(), "_");
    }

    /**
     * @return the persistent
     */
    public Constants.BooleanState getPersistent() {
        return this.persistent;
    }

    /**
     * @return the revertible
     */
    public Constants.BooleanState getRevertible() {
        return this.revertible;
    }

    /**
     * @return the sourceWrite
     */
    public Constants.BooleanState getSourceWrite() {
        return this.sourceWrite;
    }

    /**
     * @return the targetWrite
     */
    public Constants.BooleanState getTargetWrite() {
        return this.targetWrite;
    }

    /**
     * @return the totalTracks
     */
    public long getTotalTracks() {
        // Derives the track count from the source volume's detailed capacity, and stores the
        // result in the field as well as returning it. If no relationship, container or volume is
        // found, it returns whatever the field last held, -1 at first.
        Volume volume = null;
        FlashCopyRelationship fcrs = getFlashCopyRelationship();

        if (fcrs != null) {
            StorageImageContainer sic = fcrs.getStorageImageContainer();

            if (sic != null) {
                volume = sic.getVolume(getSourceLSS(), getSourceVolume());

                if (volume != null) {
                    Constants.StorageType st = volume.getStorageType();

                    // Only the fb storage type divides by 128. Every other type multiplies by 15.
                    // Example: an fb capacity of 1,280 gives 10 tracks; any other type with
                    // capacity 100 gives 1,500.
                    if (Constants.StorageType.fb == st) {
                        this.totalTracks = (volume.getDetailedCapacity() / 128);
                    } else {
                        this.totalTracks = (volume.getDetailedCapacity() * 15);
                    }
                }
            }
        }

        return this.totalTracks;
    }

    /**
     *	@return the out of sync
     */
    public long getOutOfSync() {
        return this.outOfSync;
    }

    /**
     *  @return the formattedOutOfSync
     */
    public String getFormattedOutOfSync() {
        // Runs the conversion in getTotalTracks backwards to turn the out-of-sync track count into
        // a capacity, and then shows both values in one message.
        long estimatedBlocksOrCylinders = 0;
        Volume volume = null;
        FlashCopyRelationship fcrs = getFlashCopyRelationship();

        if (fcrs != null) {
            StorageImageContainer sic = fcrs.getStorageImageContainer();

            if (sic != null) {
                volume = sic.getVolume(getSourceLSS(), getSourceVolume());

                if (volume != null) {
                    Constants.StorageType st = volume.getStorageType();

                    // For fb, 10 tracks times 128 gives 1,280, which CapacityUtils renders for
                    // that storage type. For other types the count is divided by 15 as an integer,
                    // so 30 tracks give 2. Any count from 1 to 14 gives 0, and the message then
                    // shows "0" instead of calling CapacityUtils.
                    if (Constants.StorageType.fb == st) {
                        estimatedBlocksOrCylinders = (getOutOfSync() * 128);
                    } else {
                        estimatedBlocksOrCylinders = (getOutOfSync() / 15);
                    }
					// Format up the out of sync tracks

                    return GemBundles.getStringWithDefault(GemBundles.CopyServices, "flashcopy.tree.grid.field.formattedOutOfSync", new Object[] {(estimatedBlocksOrCylinders > 0 ? CapacityUtils.getGiBMod1CapacityText(st, estimatedBlocksOrCylinders) : "0"), String.valueOf(getOutOfSync())});
                }
            }
        }

        // Used when the source volume cannot be resolved. This message only has the raw track
        // count.
        return GemBundles.getStringWithDefault(GemBundles.CopyServices, "flashcopy.tree.grid.field.outOfSync", new Object[] {String.valueOf(getOutOfSync())});
    }

    /**
     * @return the dateSynced
     */
    public long getDateSynced() {
        return this.dateSynced;
    }

    /**
     * @return the formattedDateSynced
     */
    public String getFormattedDateSynced() {
        // Formatted the same way as the created time; 0 means the attribute had no sync date.
        return SystemEvent.toDojoDate(getDateSynced(), "short");
    }

    /**
     * @return the remotePairCopy
     */
    public FlashCopyRelationship.PreserveMirrorParameterInfo getRemotePairCopy() {
        return this.remotePairCopy;
    }

    /**
     *	@return the formattedRemotePairCopy
     */
    public String getFormattedRemotePairCopy() {
        // Looks up the preserve-mirror setting's label by enum name, with "_" as the fallback.
        return GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship.PreserveMirrorParameterInfo." + getRemotePairCopy(), "_");
    }

    /**
     * @return the sequenceNumber
     */
    public String getSequenceNumber() {
        return this.sequenceNumber;
    }

    /**
     * @return the timeout
     */
    public int getTimeout() {
        return this.timeout;
    }

    /**
     * @return the indices to be exported
     */
    public Set<Integer> getIndicesToExport() {
        // Null means toCSV exports every column.
        return this.indicesToExport;
    }

    /**
     * @param indicesToExport the indices to be exported
     */
    public void setIndicesToExport(Set<Integer> indicesToExport) {
        // Holds the set the caller passes in. Values are zero-based positions in the column list
        // that toCSV builds.
        this.indicesToExport = indicesToExport;
    }

    /** 
     * @return In this implementation the entity can be exported to an csv
     */
    @Override
    public String toCSV() {
        // Column positions are fixed, from 0 (created time) to 16 (timeout), giving 17 columns.
        // Adding or reordering entries shifts the positions that an index set selects.
        List<String> resources = new LinkedList<String>();

		// Add the dynamic attributes

        resources.add(getFormattedCreatedTime());
        resources.add(getSourceCopyServicesSiteId());
        resources.add(getFormattedSourceVolume());
        resources.add(getFormattedTargetVolume());

        resources.add(getFormattedFlashCopyState());

        resources.add(getFormattedSourceLSS());

        // Background copy, persistent and revertible read their labels from the BooleanState1 key
        // family. The two write flags below use BooleanState, so the two groups can show different
        // wording for the same value.
        resources.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState1." + getBackgroundCopy(), "_"));
        resources.add(getFormattedRecording());
        resources.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState1." + getPersistent(), "_"));
        resources.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState1." + getRevertible(), "_"));
        resources.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState." + getSourceWrite(), "_"));
        resources.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState." + getTargetWrite(), "_"));

        resources.add(getFormattedOutOfSync());
        resources.add(getFormattedDateSynced());
        resources.add(getFormattedRemotePairCopy());

        // String.valueOf on this String yields "null" instead of failing if the field were ever
        // null.
        resources.add(String.valueOf(getSequenceNumber()));
        resources.add(String.valueOf(getTimeout()));

        // The filter walks the list in column order, so the output keeps column order no matter
        // how the set iterates. Example: indices {4, 0} export the created time and then the
        // state. Indices of 17 or more never match, and an empty set exports an empty list.
        Set<Integer> indices = getIndicesToExport();

        if (indices != null) {
            List<String> temp = new LinkedList<String>();

            for (int i = 0; i < resources.size(); i++) {
                if (indices.contains(i)) {
                    temp.add(resources.get(i));
                }
            }

            resources = temp;
        }

		// And convert to a CSV string

        return CSVConverter.toCSV(resources);
    }

    /**
     * 
     *	@return A string representation of the resource
     *
     **/
    @Override
    public String toString() {
        // Builds its text through the getters, so it does the same volume lookups and bundle reads
        // as the formatted getters.
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("id=" + getId() + ", ");
        buffer.append("copyServicesSitePairId=" + getCopyServicesSitePairId() + ", ");
        buffer.append("createdTime=" + getCreatedTime() + ", ");
        buffer.append("formattedCreatedTime=" + getFormattedCreatedTime() + ", ");
        buffer.append("sourceVolume=" + getSourceVolume() + ", ");
        buffer.append("formattedSourceVolume=" + getFormattedSourceVolume() + ", ");
        buffer.append("targetVolume=" + getTargetVolume() + ", ");
        buffer.append("formattedTargetVolume=" + getFormattedTargetVolume() + ", ");
        buffer.append("flashCopyState=" + getFlashCopyState() + ", ");
        buffer.append("sourceLSS=" + getSourceLSS() + ", ");
        buffer.append("targetLSS=" + getTargetLSS() + ", ");
        buffer.append("formattedSourceLSS=" + getFormattedSourceLSS() + ", ");
        buffer.append("backgroundCopy=" + getBackgroundCopy() + ", ");
        buffer.append("recording=" + getRecording() + ", ");
        buffer.append("persistent=" + getPersistent() + ", ");
        buffer.append("revertible=" + getRevertible() + ", ");
        buffer.append("sourceWrite=" + getSourceWrite() + ", ");
        buffer.append("targetWrite=" + getTargetWrite() + ", ");
        // getTotalTracks may store a new value in totalTracks, so calling toString can change what
        // is serialized later.
        buffer.append("totalTracks=" + getTotalTracks() + ", ");
        buffer.append("outOfSync=" + getOutOfSync() + ", ");
        buffer.append("formattedOutOfSync=" + getFormattedOutOfSync() + ", ");
        buffer.append("dateSynced=" + getDateSynced() + ", ");
        buffer.append("formattedDateSynced=" + getFormattedDateSynced() + ", ");
        buffer.append("remotePairCopy=" + getRemotePairCopy() + ", ");
        buffer.append("sequenceNumber=" + getSequenceNumber() + ", ");
        buffer.append("timeout=" + getTimeout());

        buffer.append("}");

        return buffer.toString();
    }
}

/*
 * Represents one FlashCopy relationship as a CopyPair with extra FlashCopy attributes.
 * getFlashCopy builds an instance from an ESSNI relationship: it turns the source and target
 * volume IDs into Lun objects and assigns WWNs to those on the given service's array. It then
 * copies the relationship attributes through the setters and derives an id. Creation and sync
 * times are kept as formatted strings rather than Date values.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FlashCopy extends CopyPair {


	private boolean _changeRecordingEnabled = false;

	private boolean persistent = false;

	/**
	 * Stays -1, as outOfSyncTracks does, until a value is set, for instance by getFlashCopy.
	 */
	private long sequenceNumber = -1;

	private boolean isRevertible = false;

	private long outOfSyncTracks = -1;

	private boolean isFlashInitRelation = false;

	private boolean isTargetWriteInhibited = false;

	/**
	 * Formatted creation time, or null if none was ever set; it is read through
	 * getRealCreatedTime.
	 */
	private String startTime = null;

	private String finishTime = null;

	private boolean wasEstablishedWithBackGroundCopy = false;

	private String id = null;

	public boolean wasEstablishedWithBackGroundCopy() {
		return wasEstablishedWithBackGroundCopy;
	}

	public void setEstablishedWithBackGroundCopy(
			boolean wasEstablishedWithBackGroundCopy) {
		this.wasEstablishedWithBackGroundCopy = wasEstablishedWithBackGroundCopy;
	}

	public boolean isTargetWriteInhibited() {
		return isTargetWriteInhibited;
	}

	public void setTargetWriteInhibited(boolean isTargetWriteInhibited) {
		this.isTargetWriteInhibited = isTargetWriteInhibited;
	}

	public boolean isFlashInitRelation() {
		return isFlashInitRelation;
	}

	public void setFlashInitRelation(boolean isFlashInitRelation) {
		this.isFlashInitRelation = isFlashInitRelation;
	}

	public long getOutOfSyncTracks() {
		return outOfSyncTracks;
	}

	public void setOutOfSyncTracks(long outOfSyncTracks) {
		this.outOfSyncTracks = outOfSyncTracks;
	}

	public boolean isRevertible() {
		return isRevertible;
	}

	public void setRevertible(boolean isRevertible) {
		this.isRevertible = isRevertible;
	}

	public FlashCopy() {

		super();
		// Fixes the inherited copy type for every FlashCopy; toString reports it as copyType.
		setCopyType(3);
	}

	public boolean isChangeRecordingEnabled() {
		return _changeRecordingEnabled;
	}

	public void setChangeRecordingEnabled(boolean _ChangeRecordingEnabled) {
		this._changeRecordingEnabled = _ChangeRecordingEnabled;
	}

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public String getStartTime() {

		return "2009-07-10T03:30:00.0";
	}

	public String getRealCreatedTime() {

		return startTime;

	}

	/**
	 * A null date leaves any earlier value in place, unlike setFinishTime, which clears it. The
	 * result joins date and time with a T, and the S field prints milliseconds without padding, so
	 * 5 ms becomes .5 and 250 ms becomes .250.
	 */
	public void setStartTime(Date startTime) {

		if (startTime == null) {
			return;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.S");

		try {
			this.startTime = dateFormat.format(startTime) + "T"
					+ timeFormat.format(startTime);
		} catch (Exception e) {

			e.printStackTrace();
			// if formatting fails, then set a default
			// value
			this.startTime = "2009-07-10T03:30:00.0";
		}
	}

	public String getFinishTime() {
		return finishTime;
	}

	/**
	 * A null date stores null, meaning there is no finish time yet.
	 */
	public void setFinishTime(Date finishTime) {

		if (finishTime == null) {
			this.finishTime = null;
			return;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.S");

		try {
			this.finishTime = dateFormat.format(finishTime) + "T"
					+ timeFormat.format(finishTime);
		} catch (Exception e) {

			e.printStackTrace();
			// if formatting fails, then set a default
			// value
			this.finishTime = "2009-07-10T03:30:00.0";
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {

		// Two FlashCopy objects are equal exactly when the inherited compareTo returns 0.
		if ((o == null) || !(o instanceof FlashCopy)) {
			return false;
		}

		FlashCopy rc = (FlashCopy) o;
		if (this.compareTo(rc) == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null for a null relationship. The attributes are cast to NIFlashCopyAttribute and
	 * both pair members to NIVolumeID, so a relationship of another kind throws
	 * ClassCastException.
	 */
	public static FlashCopy getFlashCopy(NIRelationship niRelationship,
			EssniService essniService) {

		if (niRelationship == null) {
			return null;
		}

		NIFlashCopyAttribute fcAttr = (NIFlashCopyAttribute) niRelationship
				.getAttributes();

		NIResourceIDPair niIDPair = niRelationship.getResourcePair();

		FlashCopy fc = new FlashCopy();

		fc.setSequenceNumber(fcAttr.getFLCSequenceNumber());

		// Lun ids come from the volume ID's string form with every slash turned into a hyphen, so
		// a form such as A/B becomes A-B.
		Lun srcLun = new Lun(niIDPair.getSource().toString().replaceAll("/",
				"-"));
		srcLun.setNiVolumeID((NIVolumeID) niIDPair.getSource());

		Lun tgtLun = new Lun(niIDPair.getTarget().toString().replaceAll("/",
				"-"));
		tgtLun.setNiVolumeID((NIVolumeID) niIDPair.getTarget());

		/*
		 * Set the WWN for the luns which are in this array
		 */

		if (srcLun.getArrayId().equalsIgnoreCase(
				essniService.getESSID().toString())) {
			// Only luns whose array id equals this service's ESS ID, ignoring case, get a WWN
			// here, made of the service's prefix followed by the lun id; luns of other arrays are
			// not given one by this method.
			srcLun.setWWN(essniService.getLunWwnPrefix() + srcLun.getId());
		}
		if (tgtLun.getArrayId().equalsIgnoreCase(
				essniService.getESSID().toString())) {
			tgtLun.setWWN(essniService.getLunWwnPrefix() + tgtLun.getId());
		}

		fc.setSourceLun(srcLun);

		fc.setTargetLun(tgtLun);

		// isRevertible
		fc.setRevertible(fcAttr.isRevertible());
		// number of out of sync tracks
		fc.setOutOfSyncTracks(fcAttr.getNumOutOfSyncTracks());
		// isInitFlashCopy
		fc.setFlashInitRelation(fcAttr.isFlashInitRelation());
		// isTargetWriteInhibited
		fc.setTargetWriteInhibited(fcAttr.isTargetWriteInhibited());
		// setStartTime
		fc.setStartTime(fcAttr.whenCreated());
		// finish time
		fc.setFinishTime(fcAttr.whenSynced());

		fc.setChangeRecordingEnabled(fcAttr.isChangeRecordingEnabled());

		fc.setEstablishedWithBackGroundCopy(fcAttr
				.wasEstablishedWithBackGroundCopy());
		fc.setPersistent(fcAttr.isPersistent());
		// The relationship id joins the source lun's serial number and the target lun id with no
		// separator.
		String id = srcLun.getSerialNumber() + tgtLun.getId();
		fc.setId(id);
		return fc;

	}

	/**
	 * Lists the source and target device ids, copy type, change recording, sequence number and
	 * persistence; both luns must be set before calling.
	 */
	@Override
	public String toString() {
		StringBuffer sbFlashCopy = new StringBuffer("FlashCopy=");
		sbFlashCopy.append(" sourceLun:" + sourceLun.getDevId());
		sbFlashCopy.append(" targetLun:" + targetLun.getDevId());
		sbFlashCopy.append(" copyType:" + copyType);
		sbFlashCopy.append(" changeRecordingEnabled:"
				+ isChangeRecordingEnabled());
		sbFlashCopy.append(" sequenceNumber:" + getSequenceNumber());
		sbFlashCopy.append(" persistent:" + isPersistent());
		return sbFlashCopy.toString();

	}
}

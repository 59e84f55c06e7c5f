/*
 * Caches one hardware serviceable event by copying each field from an NIServiceableEvent when it
 * is built. The nested status enum turns the source's integer status into open or closed. Getters
 * and setters expose every field, and clone copies the three Calendar timestamps so that a clone
 * and its original do not share a mutable time.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;

import java.util.Calendar;

/**
 * 
 * Cache class to hold serviceable events
 *
 */
public class ServiceableEvent extends DSResource implements DSDeepCloneable {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ServiceableEvent.class.toString();

	// Object fields constituting a serviceable event
	private static final long serialVersionUID = 1L;
	private String problemNum;
	private String pmhNum;
	private String refCode;
	private String seText;
	/**
	 * Only open or closed is possible; see getServiceableEventStatusEnum for how the integer is
	 * mapped.
	 */
	private ServiceableEventStatus status;
	/**
	 * Calendar objects can be changed in place, which is why clone copies these three and leaves
	 * the string fields shared.
	 */
	private Calendar firstReportedTime;
	private Calendar lastReportedTime;
	private Calendar primaryDataTime;
	private String severity;
	private String firmwareFix;
	private String reportingPartitionId;
	private String reportingName;
	private String reportingMtms;
	private String failingMtms;
	private String analyzingHMC; // the name of the HMC where this SE is analyzed

	/**
	 * Enum for serviceable events status
	 *
	 */
	public enum ServiceableEventStatus {
		open, closed;
		/**
		 * Retrieve ServicableEventStatus instance from corresponding java int type
		 * 
		 * @param niStatus
		 */
		public static ServiceableEventStatus getServiceableEventStatusEnum(int niStatus) {
			// Only 0 maps to open; any other value, including 1 or -1, maps to closed.
			if (niStatus == 0)
				return open;
			return closed;
		}
	}

	/**
	 * Constructor to map niServiceableEvent object to resource cache object
	 * 
	 * @param niServiceableEvent
	 */
	public ServiceableEvent(NIServiceableEvent niServiceableEvent) {
		// The three Calendar values are stored as the same objects the source returns, not copies,
		// so a change made through the source affects this event until it is cloned.
		this.problemNum = niServiceableEvent.getProblemNum();
		this.pmhNum = niServiceableEvent.getPMHNumber();
		this.refCode = niServiceableEvent.getRefCode();
		this.seText = niServiceableEvent.getSeText();
		this.status = ServiceableEventStatus.getServiceableEventStatusEnum(niServiceableEvent.getStatus());
		this.firstReportedTime = niServiceableEvent.getFirstReportedTime();
		this.lastReportedTime = niServiceableEvent.getLastReportedTime();
		this.primaryDataTime = niServiceableEvent.getPrimaryDataTime();
		this.severity = niServiceableEvent.getSeverity();
		this.firmwareFix = niServiceableEvent.getFirmwareFix();
		// The source value comes from getReportLparName, not from a getter named after the
		// partition id.
		this.reportingPartitionId = niServiceableEvent.getReportLparName();
		this.reportingName = niServiceableEvent.getReportingName();
		this.reportingMtms = niServiceableEvent.getReportingMtms();
		this.failingMtms = niServiceableEvent.getFailingMtms();
		// Filled from the source's console name.
		this.analyzingHMC = niServiceableEvent.getConsoleName();
	}

	public String getProblemNum() {
		return problemNum;
	}

	public void setProblemNum(String problemNum) {
		this.problemNum = problemNum;
	}

	public String getPmhNum() {
		return pmhNum;
	}

	public void setPmhNum(String pmhNum) {
		this.pmhNum = pmhNum;
	}

	public String getRefCode() {
		return refCode;
	}

	public void setRefCode(String refCode) {
		this.refCode = refCode;
	}

	public String getSeText() {
		return seText;
	}

	public void setSeText(String seText) {
		this.seText = seText;
	}

	public ServiceableEventStatus getStatus() {
		return status;
	}

	public void setStatus(ServiceableEventStatus status) {
		this.status = status;
	}

	public Calendar getFirstReportedTime() {
		return firstReportedTime;
	}

	public void setFirstReportedTime(Calendar firstReportedTime) {
		this.firstReportedTime = firstReportedTime;
	}

	public Calendar getLastReportedTime() {
		return lastReportedTime;
	}

	public void setLastReportedTime(Calendar lastReportedTime) {
		this.lastReportedTime = lastReportedTime;
	}

	public Calendar getPrimaryDataTime() {
		return primaryDataTime;
	}

	public void setPrimaryDataTime(Calendar primaryDataTime) {
		this.primaryDataTime = primaryDataTime;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getFirmwareFix() {
		return firmwareFix;
	}

	public void setFirmwareFix(String firmwareFix) {
		this.firmwareFix = firmwareFix;
	}

	public String getReportingPartitionId() {
		return reportingPartitionId;
	}

	public void setReportingPartitionId(String reportingPartitionId) {
		this.reportingPartitionId = reportingPartitionId;
	}

	public String getReportingName() {
		return reportingName;
	}

	public void setReportingName(String reportingName) {
		this.reportingName = reportingName;
	}

	public String getReportingMtms() {
		return reportingMtms;
	}

	public void setReportingMtms(String reportingMtms) {
		this.reportingMtms = reportingMtms;
	}

	public String getFailingMtms() {
		return failingMtms;
	}

	public void setFailingMtms(String failingMtms) {
		this.failingMtms = failingMtms;
	}

	public String getAnalyzingHMC() {
		return analyzingHMC;
	}

	public void setAnalyzingHMC(String analyzingHMC) {
		this.analyzingHMC = analyzingHMC;
	}

	@Override
	protected DSReference constructReference() {
		// Returns null, so no DSReference is built for a serviceable event.
		return null;
	}

	@Override
	public String toString() {
		// Calendar fields are printed through Calendar.toString, which lists every internal field
		// rather than a short date.
		return "ServiceableEvent [problemNum=" + problemNum + ", pmhNum=" + pmhNum + ", refCode=" + refCode
				+ ", seText=" + seText + ", status=" + status + ", firstReportedTime=" + firstReportedTime
				+ ", lastReportedTime=" + lastReportedTime + ", primaryDataTime=" + primaryDataTime + ", severity="
				+ severity + ", firmwareFix=" + firmwareFix + ", reportingPartitionId=" + reportingPartitionId
				+ ", reportingName=" + reportingName + ", reportingMtms=" + reportingMtms + ", failingMtms="
				+ failingMtms + ", analyzingHMC=" + analyzingHMC + "]";
	}

	@Override
	public synchronized Object clone() {
		ServiceableEvent objectClone = null;

		try {
			// super.clone copies each field; strings and the enum cannot be changed, so sharing
			// them is harmless, while the Calendars are replaced below.
			objectClone = (ServiceableEvent) super.clone();
			// The null check keeps a missing timestamp null in the copy rather than throwing
			// NullPointerException.
			objectClone.firstReportedTime = firstReportedTime == null ? null : (Calendar) firstReportedTime.clone();
			objectClone.lastReportedTime = lastReportedTime == null ? null : (Calendar) lastReportedTime.clone();
			objectClone.primaryDataTime = primaryDataTime == null ? null : (Calendar) primaryDataTime.clone();
		} catch (CloneNotSupportedException cnse) {
			// objectClone is still null if super.clone failed, so the method returns null if
			// logging the error does not throw.
			log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning ServiceableEvent object", cnse);
		}

		return objectClone;
	}

}

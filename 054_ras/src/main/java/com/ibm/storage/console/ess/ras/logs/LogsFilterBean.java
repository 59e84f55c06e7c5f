/*
 * Holds one set of log filter values: a date range, a domain ID, a storage unit ID, severity and
 * status strings, and an integer date filter option. Every setter stores the given reference or
 * value unchanged, with no null substitution and no copying. The constructors route their
 * arguments through those setters.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Date;

public class LogsFilterBean {
	private Date fromDateTime = null;

	private Date toDateTime = null;

	private EssDomainID domainID = null;

	private NIResourceID storageUnitID = null;

	private String severity = null;

	private String status = null;

	private int filterOption;

	/**
	 * The from and to dates are not constructor parameters, so they stay null until
	 * setFromDateTime and setToDateTime are called.
	 */
	public LogsFilterBean(EssDomainID _domainID, NIResourceID _resID, String _severity, String _status, int _filterOption) {

		setEssDomainID(_domainID);
		setStorageUnitID(_resID);
		setSeverity(_severity);
		setStatus(_status);
		setCurrentDateFilterOption(_filterOption);

	}
	 
	/**
	 * Delegates with every reference null and option 0, which equals
	 * LogsPreFilterBean.ALL_DATES_OPTION.
	 */
	public LogsFilterBean() { this(null, null, null, null, 0); }
	
	public void setCurrentDateFilterOption(int _filterOption) {
		filterOption = _filterOption;
	}

	public int getCurrentDateFilterOption() {
		return filterOption;
	}
	
	
	public void setEssDomainID(EssDomainID _domainID) {
		domainID = _domainID;
	}

	public EssDomainID getEssDomainID() {
		return domainID;
	}

	/**
	 * The Date reference is kept as is, so later changes the caller makes to that object show up
	 * here, and in toDateTime likewise.
	 */
	public void setFromDateTime(Date _date) {
		fromDateTime = _date;
	}

	public Date getFromDateTime() {
		return fromDateTime;
	}

	public void setSeverity(String _severity) { 
		severity = _severity;
	}

	public String getSeverity() {
		return severity;
	}

	public void setStatus(String _status) { 
		status = _status;
	}

	public String getStatus() {
		return status;
	}

	public void setStorageUnitID(NIResourceID resID) { 
		storageUnitID = resID; 
	}

	public NIResourceID getStorageUnitID() {
		return storageUnitID;
	}

	public void setToDateTime(Date _date) {
		toDateTime = _date;
	}

	public Date getToDateTime() {
		return toDateTime;
	}

	public String toString() {
		return "[" + "getCurrentDateFilterOption(  ) = " + getCurrentDateFilterOption()
		 + "\ngetEssDomainID(  ) = " + getEssDomainID()
		 + "\ngetFromDateTime(  ) = " + getFromDateTime()
		 + "\ngetSeverity(  ) = " + getSeverity()
		 + "\ngetStatus(  ) = " + getStatus()
		 + "\ngetToDateTime(  ) = " + getToDateTime()
		 + " ]"
		;
	}

}

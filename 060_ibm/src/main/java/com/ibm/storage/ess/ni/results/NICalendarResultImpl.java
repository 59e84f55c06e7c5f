package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Calendar;

/**
 * Implements the return object from the epoch.
 *
 */
public class NICalendarResultImpl extends NIResultImpl implements NICalendarResult {
	private static final long serialVersionUID = 1L;
	private Calendar dateAndTime;
	private NIESSID ess;

	/**
	 * The ESS ID and calendar are kept as passed in, not copied. Changes made later by the caller
	 * show through the getters.
	 */
	public NICalendarResultImpl(boolean success, int returnCode, NIESSID ess, Calendar dateAndTime) {
		super(success, returnCode);
		this.ess = ess;
		this.dateAndTime = dateAndTime;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NICalendarResult#getCalendar()
	 */
	public Calendar getCalendar() {
		return dateAndTime;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NICalendarResult#getESS()
	 */
	public NIESSID getESS() {
		return ess;
	}
	
	/**
	 * Returns details of result object in a String format.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append(" "+ess);
		sb.append(" "+dateAndTime);
		return sb.toString();
	}
}

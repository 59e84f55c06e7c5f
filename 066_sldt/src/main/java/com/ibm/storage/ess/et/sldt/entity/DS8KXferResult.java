/*
 * Holds the transfer bookkeeping for one DS8K source and target pair: total, successful and failed
 * transfer counts, the last start and end times, the next planned start and the last result code.
 * It only stores values; callers own all counting and timing.
 */
package com.ibm.storage.ess.et.sldt.entity;

import java.util.Date;

/**
 * The DS8KXferResult saves DS8K data transfer information.
 * 
 *
 */
public class DS8KXferResult extends SLDTDaemonXferResult{
	/**
	 * The counters start at zero and change only through their setters, so a caller must read, add
	 * and write back to count a transfer.
	 */
	private int xferCount = 0;
	private int xferSucCont = 0;
	private int xferFailCont = 0;
	/**
	 * The Date setters and getters pass the same object through, so changing a returned Date
	 * changes the stored time.
	 */
	private Date lastStartTime;
	private Date lastEndTime;
	private Date nextStartTime;
	private int lastResult;

	public int getXferCount() {
		return xferCount;
	}
	public void setXferCount(int xferCount) {
		this.xferCount = xferCount;
	}
	public int getXferSucCont() {
		return xferSucCont;
	}
	public void setXferSucCont(int xferSucCont) {
		this.xferSucCont = xferSucCont;
	}
	public Date getLastStartTime() {
		return lastStartTime;
	}
	public void setLastStartTime(Date lastStartTime) {
		this.lastStartTime = lastStartTime;
	}
	public Date getLastEndTime() {
		return lastEndTime;
	}
	public void setLastEndTime(Date lastEndTime) {
		this.lastEndTime = lastEndTime;
	}
	public Date getNextStartTime() {
		return nextStartTime;
	}
	public void setNextStartTime(Date nextStartTime) {
		this.nextStartTime = nextStartTime;
	}
	public int getLastResult() {
		return lastResult;
	}
	public void setLastResult(int lastResult) {
		this.lastResult = lastResult;
	}
	public int getXferFailCont() {
		return xferFailCont;
	}
	public void setXferFailCont(int xferFailCont) {
		this.xferFailCont = xferFailCont;
	}
}

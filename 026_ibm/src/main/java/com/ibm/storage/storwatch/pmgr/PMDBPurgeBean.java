/*
 * Holds the settings and run state of one data purge task as a serializable value object, with a
 * getter and setter per field and no logic of its own. PMDBPurgeData reads these fields to write
 * table rows and trims the string fields. The no-argument constructor leaves every field null,
 * zero or false except description and errMesID, which start empty.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;
import java.sql.Date;

public class PMDBPurgeBean implements Serializable {
	private static final String copyright = "(c) Copyright Sample Vendor 2003";

	private String deviceType;
	private String timeUnit;
	private int purgeAge;
	/**
	 * Neither addDB nor put in PMDBPurgeData writes this date to the table.
	 */
	private Date asOfPurgeDatePerf;
	private boolean purgeExcepData;
	/**
	 * Free text; createPurgeTaskResult in PMDBPurgeData turns the stored values RUNNING, ABORTED,
	 * COMPLETED, CREATED and COMPLETED_ERR into numbers.
	 */
	private String status;
	// optional description
	private String description = "";
	/**
	 * put in PMDBPurgeData calls getTime on startTime, so it must be set before put; a null
	 * endTime only leaves the TASK_END column out.
	 */
	private java.util.Date startTime = null;
	private java.util.Date endTime = null;
	/**
	 * Like description, this defaults to empty rather than null: addDB and put trim the
	 * description, and put maps a null errMesID to an empty string.
	 */
	private String errMesID = "";

	public PMDBPurgeBean() {
	  super();
	}

        public PMDBPurgeBean( String deviceType, String timeUnit, 
		int purgeAge, Date asOfPurgeDatePerf, boolean purgeExcepData,
                String status, String description, 
		java.util.Date startTime, java.util.Date endTime, 
		String errMID) {
	  super();
	  this.deviceType = deviceType;
	  this.timeUnit = timeUnit;
	  this.purgeAge = purgeAge;
	  this.asOfPurgeDatePerf = asOfPurgeDatePerf;
	  this.purgeExcepData = purgeExcepData;
	  this.status = status;
	  this.description = description;
	  this.startTime = startTime;
	  this.endTime = endTime;
	  this.errMesID = errMID;
	}

	//
	// Property accessors
	//
	public String getDeviceType() {
		return this.deviceType;
	}

	public String getTimeUnit() {
		return this.timeUnit;
	}

	public int getPurgeAge() {
		return this.purgeAge;
	}

	public Date getAsOfPurgeDatePerf() {
		return this.asOfPurgeDatePerf;
	}

	public boolean isPurgeExcepData() {
		return this.purgeExcepData;
	}

	public String getStatus() {
		return this.status;
	}

	public String getDescription() {
		return this.description;
	}

	public java.util.Date getStartTime() {
		return this.startTime;
	}

	public java.util.Date getEndTime() {
		return this.endTime;
	}

	public String getErrMesID() {
		return this.errMesID;
	}

	public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
        }

        public void setTimeUnit(String timeUnit) {
                this.timeUnit = timeUnit;
        }

        public void setPurgeAge(int purgeAge) {
                this.purgeAge = purgeAge;
        }

        public void setAsOfPurgeDatePerf(Date asOfPurgeDatePerf) {
                this.asOfPurgeDatePerf = asOfPurgeDatePerf;
        }

        public void setPurgeExcepData(boolean purgeExcepData) {
                this.purgeExcepData = purgeExcepData;
        }

        public void setStatus(String status) {
                this.status = status;
        }

        public void setDescrption(String description) {
                this.description = description;
        }

        public void setStartTime(java.util.Date startTime) {
                this.startTime = startTime;
        }

        public void setEndTime(java.util.Date endTime) {
                this.endTime = endTime;
        }

        public void setErrMesID(String errMesID) {
                this.errMesID = errMesID;
        }

}

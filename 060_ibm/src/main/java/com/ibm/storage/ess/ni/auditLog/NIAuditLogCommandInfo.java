/*
 * Carries the five strings of one audited command (node ID, object ID, input, output and exit
 * code), which an audit log entry copies in one call; only the input can change after
 * construction.
 */
package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogConstants;

public class NIAuditLogCommandInfo implements NIAuditLogConstants {

	/**
	 * Holds the audit log related command info
	 */
	private String SFIID,objID,inputParam,outputParam,exitCode; 
	
	/**
	 * Every field starts as an empty string, so no getter returns null on a default-built
	 * instance.
	 */
	public NIAuditLogCommandInfo() {
		reset();
	}
	
	/**
	 * No argument is checked, so a null passed here is stored and returned as it is.
	 */
	public NIAuditLogCommandInfo(String SFIID, String objID, String input, String output,String exitCode) {
		this.SFIID = SFIID;
		this.objID = objID;
		this.inputParam = input;
		this.outputParam = output;
		this.exitCode = exitCode;
	}
	
	public String getSFIID() {
		return this.SFIID;
	}
	
	public String getObjectID() {
		return this.objID;
	}
	
	public String getInputParam() {
		return inputParam;
	}
	
	public String outputParam() {
		return outputParam;
	}
	
	public String getExitCode() {
		return exitCode;
	}
	
	public void setInputParam(String input) {
		this.inputParam = input;
	}
	
	private void reset() {
		this.SFIID = "";
		this.objID = "";
		this.inputParam = "";
		this.outputParam = "";
		this.exitCode = "";
	}
}

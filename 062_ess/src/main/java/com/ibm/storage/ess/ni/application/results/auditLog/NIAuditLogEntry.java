/*
 * Read-only view of one audit record: who acted, from which client and node, when, on which
 * object, and with what parameters and exit code. Its constants come from NIAuditLogConstants.
 */
package com.ibm.storage.ess.ni.application.results.auditLog;

import java.util.Calendar;

/**
 * Represents an Audit Record of activities executed by authorized users on the
 * system.
 */
public interface NIAuditLogEntry extends NIAuditLogConstants
{
	public java.lang.String getSource();
	public Calendar getCalendar();
	public java.lang.String getTime();
	public java.lang.String getUserName();
	public java.lang.String getClientType();
	public java.lang.String getLogLocation();
	public java.lang.String getNodeID();
	public java.lang.String getType();
	public java.lang.String getID();
	public java.lang.String getIDText();
	public java.lang.String getObjectID();
	public java.lang.String getExitCode();
	public java.lang.String getInputParameter();
	public java.lang.String getOutputParameter();
}

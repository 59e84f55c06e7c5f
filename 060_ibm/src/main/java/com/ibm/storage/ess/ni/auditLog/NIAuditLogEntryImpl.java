package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogConstants;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogEntry;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Implementation for NIAuditLogEntry.
 */
public class NIAuditLogEntryImpl implements NIAuditLogEntry, Serializable,
		NIAuditLogConstants {
	// kept as a string next to the calendar; getTime() formats the calendar
	private String time;

	private String userName;

	private String clientType;

	private String logLocation;

	private String SFIID;

	private String objectID;

	private String exitCode;

	private String inputParam;

	private String outputParam;

	private Calendar calendar;

	/**
	 * Version of this serializable class.
	 */
	private static final long serialVersionUID = 1L;

	private static final Logger logger = NILoggerFactory
			.getLogger(NIAuditLogEntryImpl.class);
	
	// fields taken from the audit log table entry
	private NIAuditLogTableEntry staticFields;

	/**
	 * Initialises the new audit log entry.
	 */
	public NIAuditLogEntryImpl() {
		this.time = "";
		this.userName = "";
		this.clientType = "";
		this.logLocation = "";
		this.SFIID = "";
		this.objectID = "";
		this.exitCode = "";
		this.inputParam = "";
		this.outputParam = "";
		// reset() sets the calendar to null, so setTime() must follow it because getTime()
		// dereferences the calendar.
		reset();
		setTime();
	}

	/**
	 * Gets source of audit log entry.
	 * 
	 * @return source field.
	 */
	@Override
	public String getSource() {
		// Source, type, ID and ID text all come from staticFields. reset() creates it on first
		// use, so it is non-null after construction.
		return this.staticFields.getEntrySource();
	}
	
	/**
	 * Gets calendar object
	 * 
	 * @return calendar field
	 */
	@Override
	public Calendar getCalendar() {
		return this.calendar;
	}
	

	/**
	 * Gets time entry was made.
	 * 
	 * @return time field.
	 */
	@Override
	public String getTime() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. "S"
		// prints milliseconds unpadded, so 5 ms shows as 5 rather than 005.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S z");
		String time = sdf.format(calendar.getTime()); 
		return time ;
	}

	/**
	 * Gets user name.
	 * 
	 * @return user name field.
	 */
	@Override
	public String getUserName() {
		return this.userName;
	}

	/**
	 * Gets the type of the client that issued the command.
	 * 
	 * @return client type field.
	 */
	@Override
	public String getClientType() {
		return this.clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	/**
	 * Gets log location.
	 * 
	 * @return log location field.
	 */
	@Override
	public String getLogLocation() {
		return this.logLocation;
	}

	/**
	 * Gets node ID (SFIID).
	 * 
	 * @return SFIID field.
	 */
	@Override
	public String getNodeID() {
		return this.SFIID;
	}

	/**
	 * Gets type.
	 * 
	 * @return type field.
	 */
	@Override
	public String getType() {
		return this.staticFields.getEntryType();
	}

	/**
	 * Gets ID.
	 * 
	 * @return ID field.
	 */
	@Override
	public String getID() {
		return this.staticFields.getEntryID();
	}

	/**
	 * Gets ID text.
	 * 
	 * @return ID text field.
	 */
	@Override
	public String getIDText() {
		return this.staticFields.getEntryDescription();
	}

	/**
	 * Gets ObjectID.
	 * 
	 * @return objectID field.
	 */
	@Override
	public String getObjectID() {
		return this.objectID;
	}

	/**
	 * Gets Exit code.
	 * 
	 * @return exitcode field.
	 */
	@Override
	public String getExitCode() {
		return this.exitCode;
	}

	/**
	 * Gets input parameters.
	 * 
	 * @return input field.
	 */
	@Override
	public String getInputParameter() {
		return this.inputParam;
	}

	/**
	 * Gets output parameters.
	 * 
	 * @return output field.
	 */
	@Override
	public String getOutputParameter() {
		return this.outputParam;
	}

	/**
	 * Sets a populated entry.
	 * 
	 * @param entry
	 *            Populated entry
	 */
	public void setStaticFields(NIAuditLogTableEntry entry) {
		// Hands the entry to the held table entry's set(). No reference to the argument is kept
		// here.
		this.staticFields.set(entry);
	}

	/**
	 * Sets the username field
	 * 
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * sets the exit code
	 * 
	 * @param exitCode
	 */
	public void setExitCode(String exitCode) {
		this.exitCode = exitCode;
	}

	/**
	 * sets the input parameter for this entry
	 * 
	 * @param input
	 */
	public void setInputParam(String input) {
		this.inputParam = input;
	}

	/**
	 * sets this entries (SFIID, objID, input, output, exit code)
	 * 
	 * @param commandInfo
	 *            audit log related command info
	 */
	public void setCommandInfo(NIAuditLogCommandInfo commandInfo) {
		// Nulls held by the command info are copied as they are. A null input parameter makes
		// toString() fail in the formatter.
		this.SFIID = commandInfo.getSFIID();
		this.objectID = commandInfo.getObjectID();
		this.inputParam = commandInfo.getInputParam();
		this.outputParam = commandInfo.outputParam();
		this.exitCode = commandInfo.getExitCode();
	}

	/**
	 * sets the entry time
	 */
	public void setTime() {
		calendar = Calendar.getInstance();
	}
	
	/**
	 * sets the log location field
	 * 
	 * @param location
	 *            log location field
	 */
	public void setLogLocation(String location) {
		this.logLocation = location;
	}

	/**
	 * resets the entry
	 */
	public void reset() {
		// The first call, from the constructor, creates the table entry, and later calls reset it
		// in place.
		if (this.staticFields == null) {
			this.staticFields = new NIAuditLogTableEntry();
		} else {
			this.staticFields.reset();
		}
		this.time = "";
		// After reset(), getTime() and toString() need setTime() first.
		this.calendar = null;
		this.logLocation = "";
		this.userName = "";
		this.clientType = "";
		this.SFIID = "";
		this.objectID = "";
		this.exitCode = "";
		this.inputParam = "";
		this.outputParam = "";
	}

	/**
	 * Gets formatted entry
	 * 
	 * @return formatted audit log entry
	 */
	@Override
	public String toString() {
		// The output may span several lines, one per input chunk.
		return NIAuditLogEntryFormatter.formatEntry(this);
	}

}

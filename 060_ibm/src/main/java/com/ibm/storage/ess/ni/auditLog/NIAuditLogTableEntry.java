package com.ibm.storage.ess.ni.auditLog;

import java.io.Serializable;

/**
 * The fixed part of an audit log entry, one row of the audit log table: the entry ID (also its
 * key in the table), its description, type and source.
 */
public class NIAuditLogTableEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String entryID;

	private String entryDescription;

	private String entryType;

	private String entrySource;

	/**
	 * An empty entry; every field is the empty string.
	 */
	public NIAuditLogTableEntry()
	{
		reset();
	}

	public NIAuditLogTableEntry(String entryID, String entryDescription, String entryType, String entrySource)
	{
		this.entryID = entryID;
		this.entryDescription = entryDescription;
		this.entryType = entryType;
		this.entrySource = entrySource;
	}

	/**
	 * @return the key of this entry in the audit log table, its entry ID
	 */
	public String getKey()
	{
		return entryID;
	}

	public String getEntryID()
	{
		return entryID;
	}

	public String getEntryDescription()
	{
		return entryDescription;
	}

	public String getEntryType()
	{
		return entryType;
	}

	public String getEntrySource()
	{
		return entrySource;
	}

	/**
	 * Copies the fields of another entry into this one.
	 */
	public void set(NIAuditLogTableEntry entry)
	{
		this.entryID = entry.entryID;
		this.entryDescription = entry.entryDescription;
		this.entryType = entry.entryType;
		this.entrySource = entry.entrySource;
	}

	public void reset()
	{
		this.entryID = "";
		this.entryDescription = "";
		this.entryType = "";
		this.entrySource = "";
	}

	public String toString()
	{
		return entryID + " " + entryType + " " + entrySource + " " + entryDescription;
	}
}

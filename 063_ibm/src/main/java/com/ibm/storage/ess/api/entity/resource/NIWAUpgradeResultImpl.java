/*
 * Records the outcome of an upgrade: the status and message text as given, plus a time string
 * computed once, at construction, from the timestamp held in the identifier.
 */
package com.ibm.storage.ess.api.entity.resource;

import com.ibm.storage.ess.api.application.resource.NIWAUpgradeResult;
import com.ibm.storage.ess.api.identifiers.NIWAUpgradeResultID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NIWAUpgradeResultImpl extends NIResourceImpl implements NIWAUpgradeResult {

	private static final long serialVersionUID = 1L;
	
	private NIWAUpgradeResultID id;
	
	private String time;
	
	private String status;
	
	private String message;

	public NIWAUpgradeResultImpl(NIWAUpgradeResultID id, String status, String message) {
		this.id = id;
		this.status = status;
		this.message = message;
		// The identifier's time is read as milliseconds since the epoch; a null id fails here,
		// during construction.
		Date date = new Date(id.getTime());
		// Formatted in the JVM's default time zone, with Z giving a numeric offset such as +0000,
		// so the same instant reads differently on servers set to different zones.
		this.time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date);
	}

	@Override
	public NIResourceID getID() {
		return id;
	}

	@Override
	public String getTime() {
		// Returns the string fixed at construction; it is never recomputed.
		return time;
	}

	@Override
	public String getStatus() {
		return status;
	}

	@Override
	public String getMessage() {
		return message;
	}
}

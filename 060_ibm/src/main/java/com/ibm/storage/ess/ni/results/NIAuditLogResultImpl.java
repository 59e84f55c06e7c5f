/*
 * Carries the outcome of an audit logging request: the success flag and error code kept by
 * NIResultImpl, plus a key string and a port number that the getters return unchanged.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;

/**
 * This class handles the audit logging result.
 *
 */
public class NIAuditLogResultImpl extends NIResultImpl implements NIAuditLogResult {

    private static final long serialVersionUID = 1L;
	private String key;
	private int port;

	public NIAuditLogResultImpl(boolean success, long errorcode, String key, int port) {
		super(success, errorcode);
		this.key = key;
		this.port = port;
	}


	public String getKey() {
		return key;
	}


	public int getPort() {
		return port;
	}
}

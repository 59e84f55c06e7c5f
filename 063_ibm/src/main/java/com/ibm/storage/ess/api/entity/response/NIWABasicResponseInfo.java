package com.ibm.storage.ess.api.entity.response;

import javax.ws.rs.core.Response;

/**
 * Holds the basic information of a response: HTTP status, message key and message parameters.
 */
class NIWABasicResponseInfo {

	private Response.Status httpStatus;

	private String key;

	private Object values;

	NIWABasicResponseInfo(Response.Status httpStatus, String key, Object values) {
		this.httpStatus = httpStatus;
		this.key = key;
		this.values = values;
	}

	/**
	 * Status-only form; key and values stay null, so callers must not assume a message key exists.
	 */
	NIWABasicResponseInfo(Response.Status httpStatus) {
		this.httpStatus = httpStatus;
	}

	public Response.Status getHttpStatus(){
		return httpStatus;
	}

	public String getKey(){
		return key;
	}

	public Object getValues(){
		return values;
	}
}

/*
 * Refreshes a cached string by sending an HTTP GET and returning the response body. onUpdate takes
 * the URL and a parameter map from the cache parameters and sends them through a shared adapter. A
 * missing or empty response, or a status other than 200, is only logged. Nothing is thrown for
 * these cases, so the cache stores whatever body came back.
 */
package com.ibm.storage.ess.ni.agent.cache.wrapper.impl;

import com.ibm.storage.cache.MethodCacheParameters;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.wrapper.NICacheWrapper;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHttpAdapter;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHttpAdapterImpl;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHttpResponse;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Map;

public class NIHardwareResourceQueryAdapterHWAPIWrapper extends
		NICacheWrapper<String> {

	/**
	 * Static, so every instance of this wrapper sends requests through the same adapter.
	 */
	private static NIHttpAdapter httpClient = new NIHttpAdapterImpl();
	private static final Logger logger = NILoggerFactory
			.getLogger(NIHardwareResourceQueryAdapterHWAPIWrapper.class);

	private static final long serialVersionUID = 112341234L;
	/**
	 * Response code returned from HWAPI call upon successful return code.
	 */
	private static final int SUCCESS_CODE = 200;

	public String getMethodId() {
		return "NIHardwareResourceQueryAdapterHWAPIWrapper";
	}

	@Override
	public String onUpdate(MethodCacheParameters parameters) throws Exception {
		logger.debug_general("Updating HWAPI cache");
		// The parameter order is fixed: index 0 must be the URL string and index 1 a Map; any
		// other types fail these casts with ClassCastException.
		String apiUrlStr = (String) parameters.getParameter(0);
		Map params = (Map) parameters
				.getParameter(1);

		NIHttpResponse resp = null;
		logger.debug_general("HWAPI cache executing sendGet: " + apiUrlStr
				+ ", with params: " + params);
		resp = httpClient.sendGet(apiUrlStr, params);
		if (resp == null || resp.getContent().isEmpty()) {
			logger.error("HWAPI cache returned with empty Response");
		} else if (resp.getResponseCode() != SUCCESS_CODE) {
			logger.error("HWAPI cache returned with error Response Code: "
					+ resp.getResponseCode());
		}
		logger.debug_general("HWAPI cache Updated");
		// The body is returned whatever the status code, so callers see error content rather than
		// an exception. No response gives "", which no parser accepts.
		return resp == null ? "" : resp.getContent();
	}

}

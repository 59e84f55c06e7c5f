/*
 * Caches the body of an HTTP GET. onUpdate takes a URL and a string map from the cache parameters
 * and sends them through one HTTP adapter that all instances share. It returns the response
 * content.
 */
package com.ibm.storage.ess.ni.agent.cache.wrapper.impl;

import com.ibm.storage.cache.MethodCacheParameters;
import com.ibm.storage.ess.ni.agent.cache.wrapper.NICacheWrapper;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHttpAdapter;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHttpAdapterImpl;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHttpResponse;

import java.util.Map;

public class NIHardwareResourceQueryAdapterHWAPIWrapper extends NICacheWrapper<String> {

	public NIHardwareResourceQueryAdapterHWAPIWrapper() {
		super();
	}

	public String getMethodId() {
		return NIHardwareResourceQueryAdapterHWAPIWrapper.class.getSimpleName();
	}

	private static NIHttpAdapter httpClient = new NIHttpAdapterImpl();

    
	@Override
    public String onUpdate(MethodCacheParameters parameters) throws Exception {
        // Parameter 0 must be the URL string and parameter 1 a Map<String,String>. A value of
        // another type fails these casts with ClassCastException.
        String apiUrlStr = (String) parameters.getParameter(0);
        @SuppressWarnings({ "unchecked", "rawtypes" })
        Map<String, String> params = (Map) parameters.getParameter(1);             
        NIHttpResponse resp = null;
    	resp = httpClient.sendGet(apiUrlStr, params);
        // No response gives "", which no parser accepts.
        return resp == null ? "" : resp.getContent();
    }

	private static final long serialVersionUID = 112341234L;

}

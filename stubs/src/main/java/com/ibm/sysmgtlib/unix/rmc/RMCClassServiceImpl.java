/*
 * Stand-in for the console framework's com.ibm.sysmgtlib.unix.rmc.RMCClassServiceImpl (not on
 * Maven Central): invokes an RMC class action through the RSCT client (com.ibm.rsct, part 063) on
 * a local session and returns each response as a map. The RMC side is native (librmcjni.so);
 * without it the session start throws CuException.
 */
package com.ibm.sysmgtlib.unix.rmc;

import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CuException;

import java.util.HashMap;
import java.util.Map;

public class RMCClassServiceImpl {

	/**
	 * Names of the response fields, in order, of the class actions the callers run; the blocking
	 * RSCT calls do not return the definitions.
	 */
	private static final String[] RESPONSE_FIELDS = { "Rc", "RcCmd" };

	private HashMap environment = new HashMap();
	private long session;

	/**
	 * Settings of the session, e.g. "sessionScope" = "LC" for the local node.
	 */
	public void setEnvironment(HashMap environment) {
		this.environment = environment;
	}

	/**
	 * One map per response: "ResponseError" holds the RMC error text of a failed response, the
	 * other keys the response's structured-data fields. Throws CuException when RMC cannot be
	 * reached.
	 */
	public Map[] invokeAction(String actionName, String className, String[] selection, int flags,
			CtStructuredData data) throws Exception {
		if (session == 0) {
			session = McApi.startSession(null, 0);
		}
		McClassActionRsp[] responses = McApi.invokeClassAction_BP(session, className, actionName, selection, flags, data);
		if (responses == null) {
			return new Map[0];
		}
		Map[] result = new Map[responses.length];
		for (int i = 0; i < responses.length; i++) {
			Map<String, Object> properties = new HashMap<String, Object>();
			if (responses[i].hasError()) {
				properties.put("ResponseError", responses[i].getErrorMessage());
			} else if (responses[i].getData() != null && responses[i].getData().length > 0) {
				CtStructuredData sd = responses[i].getData()[0];
				for (int f = 0; f < sd.getElementCount() && f < RESPONSE_FIELDS.length; f++) {
					properties.put(RESPONSE_FIELDS[f], sd.getData(f));
				}
			}
			result[i] = properties;
		}
		return result;
	}

	/**
	 * Ends the session, if one was started.
	 */
	public void cleanupRMCClassServiceImpl() {
		if (session != 0) {
			try {
				McApi.endSession(session);
			} catch (CuException e) {
				System.err.println("RMC session end: " + e.getMessage());
			}
			session = 0;
		}
	}
}

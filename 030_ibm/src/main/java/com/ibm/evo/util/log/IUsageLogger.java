package com.ibm.evo.util.log;

import com.ibm.json.java.JSONArray;

/** Records what the browser reports the user did. */
public interface IUsageLogger {
	void logUsage(JSONArray usageLogs);
}

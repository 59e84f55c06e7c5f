/*
 * Result of a settings import, carrying a status code, lists of unknown property names and invalid
 * values, and an authentication policy identifier.
 */
package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.util.List;

public interface NIImportSettingsResult extends NIResult {

	/**
	 * The five status codes are plain values 0 to 4, not bit flags: 4 covers both partial causes,
	 * whereas 2 | 3 would give 3.
	 */
	int IMPORT_STATUS_NOT_PROCESSED = 0;
	int IMPORT_STATUS_FULLY = 1;
	int IMPORT_STATUS_PARTIALY_INVALID_VALUES = 2;
	int IMPORT_STATUS_PARTIALY_UNKNOWN_PROPERTIES = 3;
	int IMPORT_STATUS_PARTIALY_INVALID_VALUES_AND_UNKNOWN_PROPERTIES = 4;

	public int getImportStatus();

	public List<String> getUnknownProperties();

	public List<String> getInvalidValues();

	public NIAuthenticationPolicyID getPolicyID();
}

/*
 * Adds an authentication policy identifier to the export file result contract.
 */
package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

public interface NIExportSettingsResult extends NIExportFileResult {
	public NIAuthenticationPolicyID getPolicyID();
}

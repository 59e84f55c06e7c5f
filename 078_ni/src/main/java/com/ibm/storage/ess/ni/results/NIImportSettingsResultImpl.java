/*
 * Carries the outcome of a settings import. The success flag and code go to the parent result, and
 * alongside them sit an import status, lists of invalid values and unknown properties, and the
 * authentication policy id, each returned as is by its getter.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIImportSettingsResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

import java.util.List;

public class NIImportSettingsResultImpl extends NIResultImpl implements
		NIImportSettingsResult {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * The two shorter constructors leave this at 0 and both lists null; only the last constructor
	 * sets all four fields.
	 */
	private int importStatus = 0;
	private List<String> invalidValues;
	private List<String> unknownProperties;
	private NIAuthenticationPolicyID policyID;

	public NIImportSettingsResultImpl(boolean success, long code) {
		super(success, code);
	}


	public NIImportSettingsResultImpl(boolean success, long code, NIAuthenticationPolicyID hmcpolicyID) {
		super(success, code);
        this.policyID = hmcpolicyID;
	}
	
	public NIImportSettingsResultImpl(boolean successful,
	        					long code,
	        					int importStatus, 
	        					List<String> invalidValues,
	        					List<String> unknownProperties,
	        					NIAuthenticationPolicyID hmcpolicyID)
	{
		super(successful, code);
		this.importStatus = importStatus;
		// Lists are kept by reference, so the getters hand back the very list the caller passed
		// in.
		this.invalidValues = invalidValues;
		this.unknownProperties = unknownProperties;
        this.policyID = hmcpolicyID;
	}
	
	/**
	 * Returns the import status
	 * @return the import status
	 */
	@Override
	public int getImportStatus()
	{
		return importStatus;
	}
	
	@Override
	public List<String> getUnknownProperties()
	{
		return unknownProperties;
	}
	
	@Override
	public List<String>getInvalidValues()
	{
		return invalidValues;
	}


	@Override
	public NIAuthenticationPolicyID getPolicyID() {
		return policyID;
	}

}

package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.security.NIExportSettingsResult;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

/**
 * Export result that also carries the authentication policy ID. The policy ID stays null when the
 * two-argument constructor is used.
 */
public class NIExportSettingsResultImpl extends NIExportFileResultImpl
		implements NIExportSettingsResult
{

	/*
	 *  Class variables
	 */
	private final static long serialVersionUID = 1; 

	/*
	 * Instance variables
	 */
	private NIAuthenticationPolicyID policyID; 

    /**
     * Creates an instance of NIExportSettingsResultImpl without a policy.
     *
     * @param successful	<code>true</code> if the operation was successful,
     *				<code>false</code> otherwise.
     * @param code		for unsuccessful operations indicates the reason
     *				for failing.
     */
	public NIExportSettingsResultImpl(boolean successful, int code)
	{
		super(successful, code);
	}

    /**
     * Creates an instance of NIExportSettingsResultImpl.
     *
     * @param successful	<code>true</code> if the operation was successful,
     *				<code>false</code> otherwise.
     * @param code		for unsuccessful operations indicates the reason
     *				for failing.
     * @param hmcpolicyID  the authentication policy id.
     */
	public NIExportSettingsResultImpl(boolean successful, int code, NIAuthenticationPolicyID hmcpolicyID)
	{

		super(successful,code);
        this.policyID=hmcpolicyID;
		
	}
	
	
    /**
     * Creates an instance of NIExportSettingsResultImpl.
     *
     * @param successful	    <code>true</code> if the operation was successful,
     *				        <code>false</code> otherwise.
     * @param code		        for unsuccessful operations indicates the reason
     *				        for failing.
     * @param uniqueFileName	the unique file name.
     * @param relativeFileName	the file name without path information.
     * @param port		        the port number.
     * @param hmc		        the HMC.
     * @param hmcpolicyID  the authentication policy id.
     */
    public NIExportSettingsResultImpl(boolean successful,
                                      int code,
                                      String uniqueFileName,
                                      String relativeFileName,
                                      int port,
                                      int hmc,
                                      NIAuthenticationPolicyID hmcpolicyID)
    {
        // The superclass receives hmc then port, the reverse of this constructor's parameter
        // order. Keep the positions matched when either signature changes. The two trailing
        // superclass arguments are always null here.
        super(successful, code, uniqueFileName, relativeFileName, hmc, port, null, null);
        policyID = hmcpolicyID;
    }

    /**
     * Creates an instance of NIExportSettingsResultImpl.
     *
     * @param successful	    <code>true</code> if the operation was successful,
     *				        <code>false</code> otherwise.
     * @param code		        for unsuccessful operations indicates the reason
     *				        for failing.
     * @param uniqueFileName	the unique file name.
     * @param port		        the port number.
     * @param hmcpolicyID  the authentication policy id.
     */
    public NIExportSettingsResultImpl(boolean successful,
                                      int code,
                                      String uniqueFileName,
                                      int port,
                                      NIAuthenticationPolicyID hmcpolicyID)
    {
        // There is no relative file name here. -1 goes in the position where the seven-argument
        // constructor passes hmc.
        super(successful, code, uniqueFileName, null, -1, port, null, null);
        policyID = hmcpolicyID;
    }

	@Override
	public NIAuthenticationPolicyID getPolicyID() {
		// Null when the instance was built without a policy ID.
		return policyID;
	}

}

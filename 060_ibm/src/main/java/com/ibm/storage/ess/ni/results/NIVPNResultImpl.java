package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIVPNResult;

/**
 * Class for storing return code information of operations with VPN connections.
 */
public class NIVPNResultImpl extends NIResultImpl implements NIVPNResult {
	private static final long serialVersionUID = 1L;
         
	/**
	 * Specifies whether a VPN connect attempt was made. Default false
	 */
	private boolean connectAttempt = false;
	
	
	
	/**
	 * Constructor
	 * @param successful result of the VPN operation. True if the operation has been successful
	 * @param code return code of the VPN operation
	 * @param vpnCommand name of vpn command. A connect attempt is recorded for the callback sequence command.
	 * 
	 */
	public NIVPNResultImpl(boolean successful, int code, String vpnCommand) 
	{
	    super(successful, code);
        // vpnCommand must be non-null, or equals throws NullPointerException. Only an exact match
        // of this path marks a connect attempt; any other command leaves the flag false.
        if (vpnCommand.equals("/opt/ccfw/bin/framework/completeCallbackSequence")) 
		{
			connectAttempt = true;
	    }
	} 
	
	/**
	 * Return whether a VPN connect attempt was made
	 * @return true if the command passed to the constructor was a connect attempt
	 */
    public boolean isConnectAttempt()
    {
        return connectAttempt;
    }
    
    /**
    * This method returns true/false to indicate whether the operation was successful or not. Return codes 0, 1 and 2
    * are treated as successful; any other code falls back to the base result.
    */
    public boolean isSuccessful()
    {        
        // Codes 0, 1 and 2 count as success even when the constructor got successful=false. For
        // example, successful=false with code 2 returns true. Any other code defers to the base
        // result.
        int rc = super.getCode();
        if (rc == 1 || rc == 2 || rc == 0)
        {
            return true;
        }
        else
        {
        return super.isSuccessful();
        }
    }
    
    
    public String toString()
    {
	    return super.toString() + "; connectAttempt =  " + connectAttempt;
    }
}

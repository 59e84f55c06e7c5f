/*
 * Sets site locations for one session by making a setLocationsForSite call for each "site:value"
 * entry in mSites. After each call it refreshes the session's details and adds the result.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.storage.csm.system.CSMSystem;

public class ModifySessionLocationTask extends Task
{
    private CSMSystem mSystem;
    private String mSessionName;
    /**
     * Each entry is expected to have the form "site:value"; an entry that does not split into
     * exactly two parts is skipped.
     */
    private String[] mSites; 

    private final static String UNKNOWN = "UNKNOWN";
    
    // This is the stored for the possible updateCommand Command object
    private HardwareDiscoveryCommand updateCommand = null;
    
    // Delay handed to the hardware discovery command
    private final static long DISCOVERY_COMMAND_DELAY = 45000;        
    
    public ModifySessionLocationTask(CSMSystem system, String sessionName, String[] sites)
    {
        mSystem = system;
        mSessionName = sessionName;
        mSites = sites;
    }

    public void doWork()
    {
        logger.entry("doWork");
        
        // Without a client nothing is sent and nothing is recorded.
        if(getClient() == null)
        {
            logger.error("doWork", "Unable to get a valid connection to the CSM Server.");
            return;
        }
        
        try
        {       
            for (int i = 0; i < mSites.length; i++) 
            {
                // Example: "H1:Site 1" matches the pattern below, so a null location list is sent
                // for H1, while "H1:LocA" sends {"LocA"}. "H1:" splits into one part and is
                // skipped.
                String[] parts = mSites[i].split(":");

                if(parts.length == 2)
                {
                    String site = parts[0];
                    String host_vol = parts[1];
                    RMCmdResult result;
                    // The pattern also matches "Site " with no digits, because \d* allows zero
                    // digits.
                    if (host_vol.matches("^Site \\d*$"))
                    {
                        result = getClient().getSessionMgr().setLocationsForSite (mSessionName, site, null);
                    }
                    else
                    {
                        result = getClient().getSessionMgr().setLocationsForSite (mSessionName, site, new String[]{host_vol});
                    }
                    // The session details are refreshed after every site update, not once at the
                    // end.
                    csmSystem.sessHandler.updateSessionDetails(csmSystem.getSession(mSessionName));
                    addResult(result);
                }
            }

        }
        catch(CSMException ce)
        {
            // A CSMException ends the loop, so later entries are not processed; the stack trace is
            // printed and nothing is added through addException.
            ce.printStackTrace();
        }        

        logger.exit("doWork");  
    }


    @Override
    public void shutDown()
    {
      // no processing
    }
}

package com.ibm.storage.ess.ni.agent.hmc.mrpd;

import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdLparData;

/**
 * This is the pool to gather data needed from the HMC and LPAR data objects
 */
public class NIMrpdDataPool {
    //the hmc data
    private NIMrpdHMCData hmcData;
    //logical partition data
    private NIMrpdLparData lparData;
  
    /**
     * Constructor
     * @param hmcD the hmc data
     * @param lparD the lparData
     */
    public NIMrpdDataPool(NIMrpdHMCData hmcD, NIMrpdLparData lparD) {
        // Both objects are kept as given and must be non-null, because every getter reads from one
        // of them.
        hmcData = hmcD;
        lparData = lparD;
    }
    
    /**
     * Get the total number of commands (hmc and lpar) for the client type
     * @return the total commands number
     */
    public long getCommandCount(String clientType){
        // This is the only getter that uses both sources: the HMC and LPAR counts for the same
        // client type are added together.
        return hmcData.getCommandCount(clientType) + lparData.getCommandCount(clientType);
    }
    
    /**
     * Get the total number of query commands from ccw
     * @return the total commands number
     */
    public long getQueryCCWCommand(String clientType){
        // CCW query counts come from the LPAR data only.
        return lparData.getQueryCCWCommand(clientType);
    }
    
    /**
     * Get the total number of non-query commands from ccw
     * @return the total commands number
     */
    public long getNonQueryCCWCommand(String clientType){
        // Like the query count, this is read from the LPAR data only.
        return lparData.getNonQueryCCWCommand(clientType);
    }
    
    /**
     * Get the number of users defined
     * @return the number of users defined
     */
    public int getUserIdDefined(){
        // Everything about users, logins, policies, IPSec, SNMP and the NI certificate is read
        // from the HMC data.
        return hmcData.getUserIdDefined();
    }
    
    /**
     * Get the max number of logins by users
     * @return the max number of logins
     */
    public int getMaxUserLogins(){
        return hmcData.getMaxUserLogins();
    }
    
    /**
     * Get the total number of logins by client type
     * @param clientType the client type
     * @return the number of logins
     */
    public int getUserLogins(String clientType){
        return hmcData.getUserLogins(clientType);
    }
    
    /**
     * Get the number of remote authentication policies defined
     * @return the number of policies defined
     */
    public int getRemotePolicyDefined(){
        return hmcData.getRemotePolicyDefined();
    }
    
    /**
     * Get the current authentication policy type
     * @return 0 or 1
     */
    public int getCurrentPolicyType(){
        // The file handler maps 0 to "L", 1 to "R", and any other value to "L".
        return hmcData.getCurrentPolicyType();
    }
    
    /**
     * Get the number of logins by authentication policy type
     * @param policyType the policy type, 0 or 1
     * @return the number of logins
     */
    public int getAuthPolicyLogins(int policyType){
        // The policy type is passed through unchanged; the file handler asks for 1 and for 0.
        return hmcData.getAuthPolicyLogins(policyType);
    }
    
    /**
     * Get whether IPSec is enabled or not
     * @return 0 for not enabled, 1 for enabled, 2 for a mixed state
     */
    public int getIPSecEnabled(){
        // The file handler maps 0, 1 and 2 to "N", "Y" and "M", and anything else to "N".
        return hmcData.getIPSecEnabled();
    }
    
    /**
     * Get the number of IPSec connection defined
     * @return the number of connection defined
     */
    public int getIPSecConnDefined(){
        return hmcData.getIPSecConnDefined();
    }
    
    /**
     * Get the SNMP trap count
     * @return the SNMP trap count
     */
    public int getSNMPTrapCount(){
        return hmcData.getSNMPTrapCount();
    }
    
    /**
     * Get the number of users defined by user group
     * @param userGroup the user group 
     * @return the number users
     */
    public int getUserCount(String userGroup){
        return hmcData.getUserCount(userGroup);
    }
    
    /**
     * Get the certificate generation for NI
     * @return 0 for initial generation, 1 for second generation 
     */
    public int getNICertGeneration(){
        return hmcData.getNICertGeneration();
    }
    
    /**
     * Get the certificate generation for Key
     * @return 0 for initial generation, 1 for second generation 
     */
    public int getKeyCertGeneration(){
        // Unlike the NI certificate generation, the key generation is read from the LPAR data.
        return lparData.getKeyCertGeneration();
    }

}

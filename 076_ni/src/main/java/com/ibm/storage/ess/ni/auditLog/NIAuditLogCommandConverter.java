/*
 * Turns NI commands and user security actions into audit log entries: each public convert method
 * returns a Vector of NIAuditLogCommandInfo records, each holding a storage facility ID, an object
 * ID, an input parameter text, an empty field and an exit code. Each method reads the command's
 * parameter array by position or by runtime type, builds a readable input string, and passes it to
 * a shared builder. convertCommand makes one entry whose exit code comes from the command's
 * response data. The config builders make one entry per resource, matched to the results by index,
 * and convertCSCommand formats copy services parameters. Most builders clear the instance field
 * logInfoList, refill it and return that same object, so a result is overwritten by the next call
 * on the same converter. Exit codes are hexadecimal, or "-1" when no result is available, and
 * IPSec passphrases are written only as a mask.
 */
package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NICertificatePackage;
import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIHMCFirewallIPRestriction;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIIPRestrictionSuspend;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NICloudServiceProviderID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.NIVolReleaseSpaceOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.resource.NIHMCFirewallIPRestrictionImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

import java.net.InetAddress;
import java.util.List;
import java.util.Vector;

/**
 * Extracts the NI command information for generating the audit log input parameter strings.
 * For commands which return an array of results matching the request array, each result
 * is matched to the request element by index.
 */
public class NIAuditLogCommandConverter
{
    /**
     * Used for error and debug messages when a parameter has an unexpected type, when result
     * counts do not match, or when authorization info cannot be attached.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIAuditLogCommandConverter.class);
	/**
	 * ID strings are split at the first occurrence of this character: the text after it becomes
	 * the short object ID and device name.
	 */
	private final static String SEPARATOR="/";
    /**
     * Shared result list that convertCommand, the config builders and the IPSec methods clear,
     * refill and return. Callers therefore receive this same Vector and must read it before making
     * the next convert call. Without outside locking, one converter instance cannot serve two
     * threads at once.
     */
    private Vector logInfoList = new  Vector(0);
    /**
     * Action selectors passed to convertPeerCommand. They choose whether the secondary or the
     * primary node address of the peer element is logged.
     */
    public static final int SET_PEER = 0;
    public static final int REMOVE_PEER = 1;
    
    

	/**
	 * Expects params[0] to be the source and params[1] the target NIExtentPoolID. For example,
	 * pool numbers 2 and 5 give "sourcePool=P2, targetPool=P5". The facility ID comes from the
	 * source pool's ESS and the object ID is left empty.
	 */
	public Vector convertMergeExtentPool(NICommand command) {
		Object params[] = command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		buffer.append("sourcePool=P"
				+ ((NIExtentPoolID)params[0]).getExtentPoolNumber() + ", ");
		buffer.append("targetPool=P" + ((NIExtentPoolID)params[1]).getExtentPoolNumber());
		String SFIID = ((NIExtentPoolID) params[0]).getESS().toString();
		return convertCommand(command, SFIID, "", buffer.toString());
	}

    //EXP convert functions
    
    public Vector convertSetUserAccountList(NIUserSecurityAction securityAction)
    {
        // param[0] must be an NIUserAccount array. Names are joined with commas only between
        // elements, so accounts a and b give "users = [a,b]" and an empty array gives "users =
        // []".
        Object [] param = securityAction.getParameters();
        StringBuffer buffer = new StringBuffer("");

        NIUserAccount[] userAccounts = (NIUserAccount[])param[0];
        buffer.append("users = [");
        for (int i=0; i<userAccounts.length;i++) {   
            buffer.append(userAccounts[i].getName());
            if (i<userAccounts.length - 1)
                buffer.append(",");
        }
        buffer.append("]");
   
        return convertSecurityAction(securityAction,buffer.toString());
    }
    
    /**
     * Shared by the four name and group mapping converters, which therefore produce identical
     * text. param[0] is the directory group and param[1] the repository group. Both are cast to
     * String, so a null value prints as "null".
     */
    private Vector convertUserMappingAction(NIUserSecurityAction securityAction)
    {
        Object [] param = securityAction.getParameters();
        StringBuffer buffer = new StringBuffer("");
   	    buffer.append("dsUserGroup = " + (String)param[0] +", ");
	    buffer.append("userGroupInRepository = " + (String)param[1]);
        
        return convertSecurityAction(securityAction,buffer.toString());
    }
    /**
     * The add/remove name/group mapping variants all delegate to the same formatter, so the input
     * text alone does not tell them apart.
     */
    public Vector convertAddUserNameMapping (NIUserSecurityAction securityAction)
    {
        return convertUserMappingAction(securityAction);
    }
    
    public Vector convertRemoveUserNameMapping (NIUserSecurityAction securityAction)
    {
        return convertUserMappingAction(securityAction);
    }
    public Vector convertAddUserGroupMapping (NIUserSecurityAction securityAction)
    {
        return convertUserMappingAction(securityAction);
    }
    public Vector convertRemoveUserGroupMapping (NIUserSecurityAction securityAction)
    {
        return convertUserMappingAction(securityAction);
    }
    
    /**
     * The user name is read from the NIUserAccount object in param[0], not from a String as in the
     * other user account actions.
     */
    public Vector convertAddUserAccount(NIUserSecurityAction securityAction)
    {
        Object [] param = securityAction.getParameters();
        StringBuffer buffer = new StringBuffer("");
 	    buffer.append("userName = " + ((NIUserAccount)param[0]).getName());
        
        return convertSecurityAction(securityAction,buffer.toString());
    }
    /**
     * Delete, rename, password, lock, unlock, unassign and reset actions log only "userName = "
     * followed by param[0] cast to String.
     */
    public Vector convertDeleteUserAccount(NIUserSecurityAction securityAction)
    {
        return convertSecurityAction(securityAction);
    }
  
    public Vector convertModifyUserAccountName(NIUserSecurityAction securityAction)
    {
        return convertSecurityAction(securityAction);
    }
    public Vector convertModifyUserAccountPassword(NIUserSecurityAction securityAction)
    {
        return convertSecurityAction(securityAction);
    }
    
    public Vector convertLockUserAccount(NIUserSecurityAction securityAction)
    {
        return convertSecurityAction(securityAction);
    }
    public Vector convertUnlockUserAccount(NIUserSecurityAction securityAction)
    {
        return convertSecurityAction(securityAction);
    }
    
    /**
     * param[0] is the user name and param[1] the group name, both expected as Strings.
     */
    public Vector convertAssignUserAccount(NIUserSecurityAction securityAction)
    {       
        Object [] param = securityAction.getParameters();
        StringBuffer buffer = new StringBuffer("");
   	    buffer.append("userName = " + (String)param[0] +", ");
	    buffer.append("groupName = " + (String)param[1]);
        
        return convertSecurityAction(securityAction,buffer.toString());
    }
    public Vector convertUnassignUserAccount(NIUserSecurityAction securityAction)
    {
        return convertSecurityAction(securityAction);
    }
    
    
    /**
     * Each of these numeric setters reads param[0] through getInt, so a non-Integer value is
     * logged as -1. The second argument supplies only the label text.
     */
    public Vector  convertSetDaysToExpire(NIUserSecurityAction securityAction)
    {
        return convertSetNumberSecurityAction(securityAction,"daysToExpire");
    }
    public Vector  convertSetMaxFailedLogins(NIUserSecurityAction securityAction)
    {
        return convertSetNumberSecurityAction(securityAction,"maxFailedLogin");
    }
    public Vector  convertSetPasswordMinLength(NIUserSecurityAction securityAction)
    {
        return convertSetNumberSecurityAction(securityAction,"passwordMinLength");
    }
    public Vector  convertSetPasswordMinAge(NIUserSecurityAction securityAction)
    {
        return convertSetNumberSecurityAction(securityAction,"passwordMinAge");
    }
    public Vector  convertSetPasswordHistory(NIUserSecurityAction securityAction)
    {
        return convertSetNumberSecurityAction(securityAction,"passwordHistory");
    }
    
    public Vector convertResetPasswordSettings(NIUserSecurityAction securityAction)
    {
        return convertSecurityAction(securityAction);
    }
    
    // EXP security service functions
    public Vector convertCreatePolicy(NICommand command)
    {
        // Here param[0] is a full NIAuthenticationPolicy whose ID must be cast to
        // NIAuthenticationPolicyID to read the name. The delete and activate variants instead
        // receive the ID object directly.
        Object [] param = command.getParameters();
        StringBuffer buffer = new StringBuffer("");
        NIAuthenticationPolicyID policyID;
        policyID = (NIAuthenticationPolicyID)((NIAuthenticationPolicy) (param[0])).getID();
	    buffer.append("policyName = " + policyID.getPolicyName());        
        
        return convertSecurityCommand(command,buffer.toString());
    }
	/**
	 * param[0] must be an NISyslogServerID and param[1] the HMC number as an Integer. The entry
	 * has no facility ID or object ID.
	 */
	public Vector convertDeleteSyslogServer(NICommand command) {
		Object [] param = command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		String id = ((NISyslogServerID) param[0]).getServerName();
		Integer hmcId = (Integer) param[1];

		buffer.append("ServerID = " + id + ", HMCID = " + hmcId);
		return convertCommand(command, "", "", buffer.toString());
	}
	/**
	 * A null server is written as the text "null" rather than causing an exception. The same guard
	 * is used for the modify and TLS-enable variants.
	 */
	public Vector convertCreateSyslogServer(NICommand command) {
		Object[] param = command.getParameters();
        NISyslogServer server = (NISyslogServer) param[0];
		
		return convertCommand(command, "", "", server == null ? "null" : server.toString());
	}
	
	public Vector convertModifySyslogServer(NICommand command) {
		Object[] param = command.getParameters();
        NISyslogServer server = (NISyslogServer) param[0];
		
		return convertCommand(command, "", "", server == null ? "null" : server.toString());
	}

	public Vector convertEnableTLS(NICommand command) {
		Object[] param = command.getParameters();
        NICertificatePackage certPKG = (NICertificatePackage) param[0];
		
		return convertCommand(command, "", "", certPKG == null ? "null" : certPKG.toString());
	}
	
	public Vector convertDisableTLS(NICommand command) {
		Object[] param = command.getParameters();
        // param[0] is unboxed from Integer to int, so it must be a non-null Integer.
        int hmc  = (Integer) param[0];
		
		return convertCommand(command, "", "", "hmc = " + hmc);
	}
	
    public Vector convertDeletePolicy(NICommand command)
    {
        Object [] param = command.getParameters();

        StringBuffer buffer = new StringBuffer("");
        NIAuthenticationPolicyID policyID;
        // Unlike create and modify, param[0] here is already the policy ID, so no getID call is
        // needed.
        policyID = (NIAuthenticationPolicyID)param[0];
	    buffer.append("policyName = " + policyID.getPolicyName());        
        
        return convertSecurityCommand(command,buffer.toString());
    }

    public Vector convertModifyPolicy(NICommand command)
    {
        
        Object [] param = command.getParameters();
        StringBuffer buffer = new StringBuffer("");
        NIAuthenticationPolicyID policyID;
        policyID = (NIAuthenticationPolicyID)((NIAuthenticationPolicy) (param[0])).getID();
	    buffer.append("policyName = " + policyID.getPolicyName());        
        
        return convertSecurityCommand(command,buffer.toString());
    }

    public Vector convertActivatePolicy(NICommand command)
    {
        
        Object [] param = command.getParameters();
        StringBuffer buffer = new StringBuffer("");
        NIAuthenticationPolicyID policyID;
        policyID = (NIAuthenticationPolicyID)param[0];
	    buffer.append("policyName = " + policyID.getPolicyName());        
        
        return convertSecurityCommand(command,buffer.toString());
    }
    
    public Vector convertChangePolicyName(NICommand command)
    {
      
        Object [] param = command.getParameters();
        StringBuffer buffer = new StringBuffer("");
        NIAuthenticationPolicyID policyID;
        policyID = (NIAuthenticationPolicyID)param[0];
	    buffer.append("old policyName = " + policyID.getPolicyName());
        // param[1] is concatenated as an object, so any type is accepted and null prints as
        // "null". No space follows the comma: "old policyName = A,new policyName = B".
        buffer.append(",new policyName = " + param[1]);
        
        return convertSecurityCommand(command,buffer.toString());
    }
    
    
    /**
     * These NICommand overloads mirror the security action overloads above. However, they go
     * through convertCommand, so their exit code comes from the command's response data instead of
     * the fixed "0".
     */
    public Vector convertAddUserAccount(NICommand command)
    {
        Object [] param = command.getParameters();
        StringBuffer buffer = new StringBuffer("");
 	    buffer.append("userName = " + ((NIUserAccount)param[0]).getName());
        
        return convertSecurityCommand(command,buffer.toString());
    }
    public Vector convertDeleteUserAccount(NICommand command)
    {
        return convertSecurityCommand(command);
    }
  
    public Vector convertModifyUserAccountName(NICommand command)
    {
        return convertSecurityCommand(command);
    }
    public Vector convertModifyUserAccountPassword(NICommand command)
    {
        return convertSecurityCommand(command);
    }
    
    public Vector convertLockUserAccount(NICommand command)
    {
        return convertSecurityCommand(command);
    }
    public Vector convertUnlockUserAccount(NICommand command)
    {
        return convertSecurityCommand(command);
    }
    
    public Vector convertAssignUserAccount(NICommand command)
    {       
        Object [] param = command.getParameters();
        StringBuffer buffer = new StringBuffer("");
   	    buffer.append("userName = " + (String)param[0]+ ", ");
	    buffer.append("groupName = " + (String)param[1]);
        
        return convertSecurityCommand(command,buffer.toString());
    }
    public Vector convertUnassignUserAccount(NICommand command)
    {
        // Unassign produces exactly the same userName/groupName text as assign.
        return convertAssignUserAccount(command);
    }
    
    
    public Vector  convertSetDaysToExpire(NICommand command)
    {
        return convertSetNumberSecurityCommand(command,"daysToExpire");
    }
    public Vector  convertSetMaxFailedLogins(NICommand command)
    {
        return convertSetNumberSecurityCommand(command,"maxFailedLogin");
    }
    public Vector  convertSetPasswordMinLength(NICommand command)
    {
        return convertSetNumberSecurityCommand(command,"passwordMinLength");
    }
    public Vector  convertSetPasswordMinAge(NICommand command)
    {
        return convertSetNumberSecurityCommand(command,"passwordMinAge");
    }
    public Vector  convertSetPasswordHistory(NICommand command)
    {
        return convertSetNumberSecurityCommand(command,"passwordHistory");
    }

    public Vector convertResetPasswordSettings(NICommand command)
    {
        return convertSecurityCommand(command);
    }
    
    /**
     * Example: param[0] = Integer 90 and desc "daysToExpire" give "daysToExpire = 90". Any other
     * type gives "daysToExpire = -1".
     */
    private Vector convertSetNumberSecurityCommand(NICommand command,String desc)
    {
        Object [] param = command.getParameters();
        
        int number = getInt(param[0]);
        StringBuffer buffer = new StringBuffer("");
        buffer.append(desc + " = " + Integer.toString(number));
        
        return convertSecurityCommand(command,buffer.toString());
    }
    private Vector convertSetNumberSecurityAction(NIUserSecurityAction securityAction,
                                                     String desc)
    {
        Object [] param = securityAction.getParameters();
        
        int number = getInt(param[0]);
        StringBuffer buffer = new StringBuffer("");
        buffer.append(desc + " = " + Integer.toString(number));
        
        return convertSecurityAction(securityAction,buffer.toString());
    }
    
	//exportAuditLogFile
    public Vector convertExportAuditLogFile(NICommand command)
    {
        // The entry records that the export ran; its input text is empty.
        return convertSecurityCommand(command,"");
    }
    
    /**
     * Logs param[0], cast to String, as the user name. A non-String parameter raises
     * ClassCastException.
     */
    private Vector convertSecurityCommand(NICommand command)
    {
        Object [] param = command.getParameters();
        StringBuffer buffer = new StringBuffer("");
	    buffer.append("userName = " + (String)param[0]);        
        
        return convertSecurityCommand(command,buffer.toString());
    }
    /**
     * Security commands carry no facility ID or object ID, so both are passed as empty strings.
     */
    private Vector convertSecurityCommand(NICommand command, String inputParam)
    {
        return convertCommand(command,
                              "","",
                              inputParam);
    }
 
	/**
	 * Builds the user name text from param[0], like the command variant, but sends it to the
	 * action builder below.
	 */
	private Vector convertSecurityAction(NIUserSecurityAction securityAction) {        
		Object [] param = securityAction.getParameters();
		StringBuffer buffer = new StringBuffer("");
		buffer.append("userName = " + (String)param[0]);        
		
		return convertSecurityAction(securityAction,buffer.toString());
	}
	
    /**
     * Unlike convertCommand, this builder creates a new local Vector and leaves the shared field
     * untouched. It sets the exit code to "0", because a security action carries no response data
     * here.
     */
    private Vector convertSecurityAction(NIUserSecurityAction securityAction,
                                         String inputParam)
    {
        Vector logInfoList = new Vector();
	    logInfoList.add(new NIAuditLogCommandInfo(
		    "",
		    "",
		    inputParam,
					"",
					"0"));
		return logInfoList;
    }
    
	// EXP PeerConfiguration functions
	public Vector convertSetPeer(NICommand command) {
		return convertPeerCommand(command, SET_PEER);
	}

	public Vector convertRemovePeer(NICommand command) {
		return convertPeerCommand(command, REMOVE_PEER);
	}
	
	/**
	 * SET_PEER logs the element's secondary node address and REMOVE_PEER its primary one.
	 * InetAddress.toString renders a value as "hostname/literal", with the host part empty if it
	 * is unresolved.
	 */
	private Vector convertPeerCommand(NICommand command, int action)
    {
		Object[] param = command.getParameters();
		InetAddress peer;
		
		if (action == SET_PEER) {
			peer = ((NIPeerConfigurationElement)param[0]).getSecondaryNodeIP();
		}
		else {
			peer = ((NIPeerConfigurationElement)param[0]).getPrimaryNodeIP();
		}
		
        StringBuffer buffer = new StringBuffer("");
	    buffer.append("Peer = " + peer);        
        
        return convertSecurityCommand(command,buffer.toString());
    }
	
	public Vector convertCreateEkmServer(NICommand command)
	{
		Object[] param = command.getParameters();

		// Like most of the encryption, DRK and storage plex converters below, this logs only
		// param[0].toString(), so param[0] must be non-null.
		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertDeleteEkmServer(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertModifyEkmServer(NICommand command)
	{
		// Nothing from the parameters is logged for this command.
		return convertCommand(command, "", "", "");
	}

	public Vector convertCreateEncryptionGroup(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertDeleteEncryptionGroup(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertRelabelEncryptionGroup(NICommand command)
	{
		Object[] param = command.getParameters();

		// param[0] must be non-null because toString is called on it. param[1] and param[2] are
		// concatenated, so a null there prints as "null". The three values are joined by bare
		// commas.
		return convertCommand(command, "", "", param[0].toString() + "," +
										   param[1] + "," +
										   param[2]);
	}

	public Vector convertRequestDRK(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertRequestRekeyDRK(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertVerifyDRK(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertCancelDRKAction(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertDeconfigureDRK(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertAuthenticateDRK(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertInputDRK(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertAuthorizeDRKAction(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertDisableDRK(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertEnableDRK(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertModifyStoragePlex(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}

	public Vector convertSetLoginMessage(NICommand command)
	{
		Object[] param = command.getParameters();

		return convertCommand(command, "", "", param[0].toString());
	}
    
	public Vector convertModifyStorageFacility(NICommand command)
	{
		Object[] param = command.getParameters();

        // param[0] is an NIResource. Its complete ID string, with no split at the separator, is
        // used as both the facility ID and the object ID, and the whole resource's toString
        // becomes the input.
        NIResourceID SFID = ((NIResource)param[0]).getID();
        String device = SFID.toString();
        String inputParam = ((NIResource)param[0]).toString();
       
        return convertCommand(command,
                              device,
                              device,
                              inputParam);
    }
	public Vector convertModifyESS(NICommand command)
	{
		// Uses exactly the same formatting as convertModifyStorageFacility.
		return convertModifyStorageFacility(command);
    }
    
	public Vector convertCreateArray(NICommand command)
	{		
		Object[] params = command.getParameters();
		
		// With fewer than two parameters there is no disclaimer, so the array is logged through
		// the generic single parameter path.
		if (params.length < 2) {
			return convertSingleParamConfigCommand(command);
		}

		NIArray array = (NIArray) params[0];
		// The disclaimer is given the client's authorization info before it is printed, so its
		// toString in the entry can include that info. A null disclaimer makes setAuthInfo fail
		// inside its try block; the failure is only logged, and "null" is written.
		NIDisclaimerInfo disclaimer = (NIDisclaimerInfo) params[1];
		//set auth info
		setAuthInfo(command, disclaimer);
		
		return convertCommand(command,
                              array.getID().getESS().toString(),
							  getObjectID(array.getID()),
							  params[0].toString() + "," +
							  (disclaimer != null ? disclaimer.toString() : "null"));
    }
	/**
	 * Looks up the connection of the command's client on the NICommunicationServer instance and
	 * copies its authorization info into the disclaimer only when both exist. Any exception is
	 * caught and logged, so auditing continues without the info.
	 */
	private void setAuthInfo(NICommand command, NIDisclaimerInfo info){
		try {
			NICommunicationServer commServer = NICommunicationServer.getInstanceOf();
            NIClientConnection clientConn=commServer.getClient(command.getID().getClientID());
			if(clientConn!=null && clientConn.getAuthorizationInfo()!=null){
				info.setAuthInfo(clientConn.getAuthorizationInfo());
			}
		} catch (Exception e) {
			logger.error("Failed to get NICommunicationServer") ;
			logger.throwable(e);
		}
	}
	public Vector convertDeleteArray(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertCreateRank(NICommand command)
	{
		Object[] params = command.getParameters();

		// The combined form is used only when there are exactly two parameters, an NIRank and then
		// an NIExtentPool. Any other shape is logged as a plain config command of params[0].
		if (params.length != 2 ||
				!(params[0] instanceof NIRank) ||
				!(params[1] instanceof NIExtentPool)) {
			return convertSingleParamConfigCommand(command);
		}

		NIResourceID objectID = ((NIResource)params[0]).getID();
        String SFIID = objectID.getESS().toString();
        // The facility and object IDs come from the rank. The input joins the rank's and the
        // pool's toString with a comma.
        String objID = getObjectID(objectID);
		String inputParam = params[0].toString() + "," + params[1].toString();
		
		return convertCommand(command, SFIID, objID, inputParam);
    }

	public Vector convertDeleteRank(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertCreateExtentPool(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}


	public Vector convertModifyExtentPool(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertDeleteExtentPool(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertAssignRanks(NICommand command)
	{
		// The rank array at index 1 is matched to the results by index. Each entry is then given a
		// prefix with the pool's short ID taken from params[0], which must be an NIResource. For
		// example, pool "E/P1" and entry input "R3" give "extentpoolID = P1, rankID = R3".
		logInfoList = convertSingleArrayParamConfigCommand(command, 1);
		Object[] params = command.getParameters();

		String epID = getObjectID(((NIResource)params[0]).getID());
		String inputParam;
		NIAuditLogCommandInfo commandInfo;
		if (logInfoList.size() > 0) {
			// override inputParam
			for (int i = 0; i < logInfoList.size(); i++) {
				commandInfo = (NIAuditLogCommandInfo)logInfoList.elementAt(i);
				inputParam = "extentpoolID = " + epID + ", " +
							 "rankID = " + commandInfo.getInputParam();
				commandInfo.setInputParam(inputParam);
			}
		}

		return logInfoList;
	}

	public Vector convertUnassignRanks(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertCreateLogicalSubsystem(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyLogicalSubsystems(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertDeleteLogicalSubsystems(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertCreateVolumes(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertCreateAliasVolumes(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyVolumes(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertDeleteVolumes(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertReleaseAllocatedSpace(NICommand command)
	{
		Object[] params = command.getParameters();

		// The two-parameter form carries an NIVolReleaseSpaceOption array in params[1]. The volume
		// array in params[0] is expanded to one entry per volume first, and the options text is
		// then added to every entry.
		if (params.length == 2) {
			logInfoList = convertSingleArrayParamConfigCommand(command, 0);

			NIVolReleaseSpaceOption[] options = (NIVolReleaseSpaceOption[])(params[1]);
			StringBuffer sb = new StringBuffer("options = ");

			if (options != null && options.length > 0) {
				for (NIVolReleaseSpaceOption op : options) {
					sb.append(op.getValue());
					sb.append(",");
				}
				// Removes the comma left after the last option, so values a and b give "options =
				// a,b". A null or empty array gives "options = null".
				sb.deleteCharAt(sb.length() - 1);
			} else {
				sb.append("null");
			}

			String inputParam;
			NIAuditLogCommandInfo commandInfo;
			if (logInfoList.size() > 0) {
				// append inputParam
				for (int i = 0; i < logInfoList.size(); i++) {
					commandInfo = (NIAuditLogCommandInfo)logInfoList.elementAt(i);
					inputParam = commandInfo.getInputParam() + ", " + sb.toString();
					commandInfo.setInputParam(inputParam);
				}
			}

			return logInfoList;
		}

		// No option case. It is same as convertSingleParamConfigCommand.
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertResetVolSoftFenceStatus(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertResetVolSPIDFenceStatus(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertCreateVolumeGroup(NICommand command)
	{
		// The generic path builds the facility and object IDs. Its input text is then replaced
		// with toStringForAudit of the volume group in params[0]. If the generic path added no
		// entry (an unexpected parameter type), elementAt(0) throws
		// ArrayIndexOutOfBoundsException.
		logInfoList = convertSingleParamConfigCommand(command);

		// log the original volume group object in its audit form
		Object[] params = command.getParameters();
		NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo)logInfoList.elementAt(0);
		String inputParam= ((NIVolumeGroupImpl)params[0]).toStringForAudit();
		commandInfo.setInputParam(inputParam);;

		return logInfoList;
	}

	public Vector convertModifyVolumeGroup(NICommand command)
	{
		// Same replacement as for create: the entry's input becomes the audit form of the
		// NIVolumeGroupImpl in params[0].
		logInfoList = convertSingleParamConfigCommand(command);

		// log the original volume group object in its audit form
		Object[] params = command.getParameters();
		NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo)logInfoList.elementAt(0);
		String inputParam= ((NIVolumeGroupImpl)params[0]).toStringForAudit();
		commandInfo.setInputParam(inputParam);;

		return logInfoList;
	}

	public Vector convertDeleteVolumeGroup(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertInstallFeatureKey(NICommand command)
	{
		Object[] params = command.getParameters();

		// params[0] decides the facility and object IDs through the generic path, and the feature
		// key String in params[1] then becomes the entry's input text.
		String featureKey = (String)params[1];

		logInfoList = convertSingleParamConfigCommand(command);
		((NIAuditLogCommandInfo)logInfoList.elementAt(0)).
			setInputParam(featureKey);;

		return logInfoList;
	}

	public Vector convertCreateHostPort(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyHostPort(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertDeleteHostPort(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyPort(NICommand command) {
		Object[] args = command.getParameters();
		Vector paramConfigCommand =  convertSingleParamConfigCommand(command);
		// With only the port parameter the generic entry is returned unchanged. Otherwise ", force
		// = " plus args[1] is added to the first entry's input.
		if(args.length == 1){
			return paramConfigCommand;
		}
		Object obj = paramConfigCommand.get(0);
		if(obj instanceof NIAuditLogCommandInfo){
			NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo)obj;
			String inputParam= ((NIAuditLogCommandInfo)obj).getInputParam()
				+ ", force = " + args[1];
			commandInfo.setInputParam(inputParam);
		}
		return paramConfigCommand;
	}

	public Vector convertRefreshRDPData(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyCECNetworkPorts(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyZHyperLinkRead(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyZHyperLinkWrite(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertInitiateRemoteSupportVPN(NICommand command)
	{
		// Remote support VPN start and stop log no parameters, only the exit code.
		return convertCommand(command, "", "", "");
	}

	public Vector convertTerminateRemoteSupportVPN(NICommand command)
	{
		return convertCommand(command, "", "", "");
	}

	public Vector convertClose(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

    public Vector convertCreatePEPackage(NICommand command){
        
        Object[] args = command.getParameters();
        // args[0] must be an NIResourceID. Its full string, not split at the separator, is used as
        // the facility ID.
        String SFIID = ((NIResourceID)args[0]).toString();
        return convertCommand(command,SFIID, "", "");
    }
    
	public Vector convertCreateSefcStorage(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

    public Vector convertModifySefcStorage(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertAssign(NICommand command) {
		Object[] params = command.getParameters();

		// An array in params[0] means a set of pools handled by convertAssignToPoolSet; anything
		// else is a single pool ID. Both variants take the arrays to log from params[1].
		if (params[0].getClass().isArray())
			return convertAssignToPoolSet(command);
		else
			return convertAssignToSinglePool(command);
	}

	private Vector convertAssignToPoolSet(NICommand command) {
		// The array at index 1 becomes one entry per element, with exit codes matched by index.
		// The input of each entry is then rewritten with the pool pair and the optional
		// disclaimer.
		logInfoList = convertSingleArrayParamConfigCommand(command, 1);
        
		Object[] params = command.getParameters();
		NIResourceID[] poolIDs = (NIResourceID[])(params[0]);
		NIDisclaimerInfo info = null;
		
		// The disclaimer is optional and is recognised only as the last parameter. When it is
		// present, the client's authorization info is attached before it is printed.
		Object lastObj = params[params.length-1];
	    if (lastObj instanceof NIDisclaimerInfo){
	    	info = (NIDisclaimerInfo)lastObj;
		    setAuthInfo(command,info);
     	}

        String inputParam;
		NIAuditLogCommandInfo commandInfo;
		if (logInfoList.size() > 0) {
			// override inputParam
			for (int i = 0; i < logInfoList.size(); i++) {
				commandInfo = (NIAuditLogCommandInfo)logInfoList.elementAt(i);
				// Reads both poolIDs[0] and poolIDs[1], so the pool array needs at least two
				// elements. For example, pools "E/P0" and "E/P1" with entry input "A5" give
				// "extentpoolID = [P0, P1], mArrayID = A5".
				inputParam = "extentpoolID = [" + getObjectID(poolIDs[0]) + ", " +
									  getObjectID(poolIDs[1]) + "], " +
								"mArrayID = " + commandInfo.getInputParam()+
								(info ==null?"": ","+info.toString());
				commandInfo.setInputParam(inputParam);
			}
		}

		return logInfoList;
	}

	private Vector convertAssignToSinglePool(NICommand command) {
		logInfoList = convertSingleArrayParamConfigCommand(command, 1);

		Object[] params = command.getParameters();
		// params[0] must be an NIResourceID here. Its short form after the separator prefixes
		// every entry, for example "extentpoolID = P2, mArrayID = A5".
		String epID = getObjectID((NIResourceID)params[0]);
		NIDisclaimerInfo info = null;
		
		Object lastObj = params[params.length-1];
	    if (lastObj instanceof NIDisclaimerInfo){
	    	info = (NIDisclaimerInfo)lastObj;
		    setAuthInfo(command,info);
     	}

		String inputParam;
		NIAuditLogCommandInfo commandInfo;
		if (logInfoList.size() > 0) {
			// override inputParam
			for (int i = 0; i < logInfoList.size(); i++) {
				commandInfo = (NIAuditLogCommandInfo)logInfoList.elementAt(i);
				inputParam = "extentpoolID = " + epID + ", " +
								"mArrayID = " + commandInfo.getInputParam()+
								(info ==null?"": ","+info.toString());
				commandInfo.setInputParam(inputParam);
			}
		}

		return logInfoList;
	}

	public Vector convertRelease(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertReserve(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertUnassign(NICommand command)
	{
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertReassign(NICommand command)
	{
		// Same rewrite as the single pool assign, but with no disclaimer handling.
		logInfoList = convertSingleArrayParamConfigCommand(command, 1);
		Object[] params = command.getParameters();

		String epID = getObjectID((NIResourceID)params[0]);
		NIAuditLogCommandInfo commandInfo;
		String inputParam;
		if (logInfoList.size() > 0) {
			// override inputParam
			for (int i = 0; i < logInfoList.size(); i++) {
				commandInfo = (NIAuditLogCommandInfo)logInfoList.elementAt(i);
				inputParam = "extentpoolID = " + epID + ", " +
								"mArrayID = " + commandInfo.getInputParam();
				commandInfo.setInputParam(inputParam);
			}
		}

		return logInfoList;
	}

	public Vector convertDeleteSefcStorage(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertCreateResourceGroup(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertDeleteResourceGroups(NICommand command) {
		// Goes straight to the array path with index 0, so params[0] must be an array of resources
		// or resource IDs.
		return convertSingleArrayParamConfigCommand(command);
    }

	public Vector convertModifyResourceGroup(NICommand command) {
		return convertSingleParamConfigCommand(command);
    }

	public Vector convertCreateHost(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertDeleteHost(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyHost(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertCreateCluster(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertDeleteCluster(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyCluster(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertModifyIOPortMask(NICommand command) {
		Object[] param = command.getParameters();
        // param[0] must be an NIResourceID and supplies the facility ID. param[1] is appended
        // after a comma by concatenation.
        return convertCommand(command, ((NIResourceID)param[0]).getESS().toString(), "",
                              param[0].toString() + ", " + param[1]);
	}

	public Vector convertModifyVolumeMap(NICommand command) {
		Object[] param = command.getParameters();
		// param[1] must be an NIHostVolumeMap, and its audit form rather than toString is logged.
		return convertCommand(command, ((NIResourceID)param[0]).getESS().toString(), "",
                              param[0].toString() + ", " + 
							  ((NIHostVolumeMap)param[1]).toStringForAudit());                       
	}

	public Vector convertWarmstart(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertOnDemandDump(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertOnDemandDumpLight(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertManualPowerOn(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}

	public Vector convertManualPowerOff(NICommand command) {
		return convertSingleParamConfigCommand(command);
	}
    
    public Vector convertEstablish(NICommand command) {
        return convertCSCommand(command);
	}
        
    public Vector convertWithdraw(NICommand command) {
        return convertCSCommand(command);
	}
  
    public Vector convertResetConsistencyGroupLongBusy(NICommand command) {
        // Only FlashCopy service commands pass an LSS array in params[0]. For every other service
        // the typed parameter scan in convertCSCommand is used.
        if (command.getServiceName().equals(
            "com.ibm.storage.ess.ni.services.NIFlashCopyService"))
        {
            NILSSID [] lssArray = (NILSSID [])command.getParameters()[0];
            // The facility ID and device come from the first LSS, so the array must be non-empty.
            // All LSS entries are then listed, separated by ", ".
            NILSSID firstLSS = lssArray[0];
            
            String SFIID;
            String device;
            NIESSID ess = firstLSS.getESS();
            SFIID = ess.toString();
            device = firstLSS.toString();
            // Keeps only the text after the first separator. For example, "E1/10" becomes "10",
            // and a string without a separator is kept whole because indexOf returns -1.
            device = device.substring(device.indexOf(SEPARATOR.charAt(0)) + 1);
            StringBuffer buffer = new StringBuffer("");
            for(int i=0; i<lssArray.length;i++) {
                if(i!=0)
                    buffer.append(", ");
                buffer.append(lssArray[i]);
            }
            return convertCommand(command,
                                  SFIID,
                                  device,
                                  buffer.toString()); 
        } else
            return convertCSCommand(command);
	}

    public Vector convertEstablishOverPPRCLink(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertWithdrawOverPPRCLink(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertEstablishPath(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertRemovePath(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertSuspend(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertTerminate(NICommand command) {
        return convertCSCommand(command);
	}
    
    public Vector convertFreezeConsistencyGroup(NICommand command) {
        return convertCSCommand(command);
	}
    
    public Vector convertStartAsyncPPRC(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertPauseAsyncPPRC(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertResumeAsyncPPRC(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertStartSubordinateAsyncPPRC(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertTerminateSubordinateAsyncPPRC(NICommand command) {
        return convertCSCommand(command);
	}
    
    public Vector convertTerminateAsyncPPRC(NICommand command) {
        return convertCSCommand(command);
	}
    
    public Vector convertForceTerminateAsyncPPRC(NICommand command) {
        return convertCSCommand(command);
	}

    public Vector convertManageMemberSession(NICommand command) {
        return convertCSCommand(command);
	}
	
	public Vector convertManageSession(NICommand command) {
        return convertCSCommand(command);
	}
    
    public Vector convertSetPPRCCharacters(NICommand command) {
        return convertCSCommand(command);
	}

	public Vector convertModifyHMCAccess(NICommand command) {
		Object[] param = command.getParameters();
		// Only param[1] is logged; param[0] is ignored.
		return convertCommand(command, "", "", param[1].toString());
	}

	public Vector convertExportFile(NICommand command) {
		return convertCommand(command, "", "", "");
	}

	public Vector convertImportFile(NICommand command) {
		return convertCommand(command, "", "", "");
	}

	public Vector convertOffloadDumpFiles(NICommand command) {
		Object[] params = command.getParameters();
		// params[1] is read as a list of file names without type checks. Each name is followed by
		// a space, so ["a","b"] gives "Files: a b ", and a null list gives "Files: null".
		List<String> fileNames = (List<String>) params[1];
		StringBuffer files = new StringBuffer("Files: ");

		if (fileNames != null) {
			for (String fileName: fileNames) {
				files.append(fileName);
				files.append(" ");
			}
		}
		else {
			files.append("null");
		}
		
		return convertCommand(command, "", "", files.toString());
	}

	public Vector convertOffloadPEPackage(NICommand command) {
		Object[] params = command.getParameters();
		// The area type defaults to 0 when only one parameter is given, giving the input "0".
		Integer areaType = 0;

		if (params.length > 1) {
			areaType = (Integer) params[1];
		}
		return convertCommand(command, "", "", areaType.toString());
	}

	public Vector convertAcceptDisclaimer(NICommand command) {
		Object[] params = command.getParameters();
		NIDisclaimerInfo disclaimer = null;

		// The disclaimer is optional in params[1]. When it is absent or null, the input is an
		// empty string.
		if (params.length > 1) {
			disclaimer = (NIDisclaimerInfo) params[1];
		}
		return convertCommand(command, "", "",
                              disclaimer != null ? disclaimer.toString() : "");
	}

	public Vector convertGeneratePSTData(NICommand command) {
		Object[] param = command.getParameters();
		// The HMC number is read from param[1] through getInt, so a non-Integer is logged as -1.
		int hmcNumber = getInt(param[1]);
		return convertCommand(command, "", "", "hmcNumber = " + hmcNumber);
	}

	public Vector convertApplyPSTData(NICommand command) {
		Object[] param = command.getParameters();
		int hmcNumber = getInt(param[1]);
		return convertCommand(command, "", "", "hmcNumber = " + hmcNumber);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//                       IPSec related methods: the passphrase is masked
	/////////////////////////////////////////////////////////////////////////////
	
	// EXP IPSec related methods
	public Vector convertCreateIPSecConnections(NICommand command){
		// Clears the shared list because this method adds entries itself rather than going through
		// convertCommand. args[0] is the location and args[2] the passphrase.
		logInfoList.clear();
		Object[] args = command.getParameters();
		Object  location = args[0];
		String phrase = (String)args[2];
		
		// When present, the response is cast to NIIPSecResult[], so any other response type raises
		// ClassCastException.
		Object response = command.retrieveResponseData();
		NIIPSecResult[] results=null;
		if(response != null)
		{
			results =(NIIPSecResult[])response;
		}
		if(results != null && results.length>0)
		{	
			// Produces one entry per result, each carrying that result's resource name and exit
			// code. The request itself is not matched by index here.
			for(int i=0;i<results.length;i++){
	        	NIIPSecResult object = results[i];
				
				String connName = object.getResourceName();
			
    			StringBuffer sb = new StringBuffer();
    			sb.append(" location = "+location);
                sb.append(" connName = " +(connName == null ? "" : connName));
                // The passphrase text is never written: a non-null value becomes "********" and
                // null becomes "null".
                sb.append(" phrase = " + (phrase==null?"null":"********"));
    			
    			String exitCode = getExitCode(results[i]);
				logInfoList.addElement(new NIAuditLogCommandInfo("", "", 
			    		                                         sb.toString(), 
			    		                                         "",
			    		                                         exitCode));
        	}
		}else{
			
			// Without results, a single entry is written with exit code "-1" and no connection
			// name.
			StringBuffer sb = new StringBuffer();
			sb.append(" location = "+location);
            sb.append(" phrase = "+(phrase==null?"null":"********"));
			logInfoList.addElement(new NIAuditLogCommandInfo("", 
	                                                        "", 
	    		                                            sb.toString(), 
	    		                                            "",
	    		                                            getExitCode(null)));
			
		}
		return logInfoList;
	}
	/**
	 * Connection names in args[1] (a String array) are matched to results by index. Without
	 * results, one entry per name is written with exit code "-1".
	 */
	public Vector convertDeleteIPSecConnections(NICommand command){
		logInfoList.clear();
        Object[] args = command.getParameters();
	
        Object  location = args[0];
		Object  connNames = args[1];

		Object response = command.retrieveResponseData();
		NIIPSecResult[] results=null;
		if(response != null)
		{
			results =(NIIPSecResult[])response;
		}
		
		String[] params = (String[])connNames;
		if(results != null && results.length>0)
		{
			// If the counts differ, the pairing cannot be trusted, so only a debug message is
			// written and the returned list stays empty.
			if(params.length !=results.length){
				logger.debug_general("params.length != results.length, not expecting this, dont log..");
			}else{
				for(int i=0;i<params.length;i++){		
		            String connName = params[i];
		            
		            String exitCode = getExitCode(results[i]);
                    
                    StringBuffer sb = new StringBuffer();
                    sb.append(" location = "+location);
                    sb.append(" connName = "+connName);
                    
                    logInfoList.addElement(new NIAuditLogCommandInfo("", 
                                                                     "", 
                                                                     sb.toString(), 
                                                                     "",
                                                                     exitCode));
				}
		    }
		}else{
			for(int i=0;i<params.length;i++){		
	            String connName = params[i];

                StringBuffer sb = new StringBuffer();
                sb.append(" location = "+location);
                sb.append(" connName = "+connName);
				logInfoList.addElement(new NIAuditLogCommandInfo("", 
                                                                 "", 
                                                                 sb.toString(), 
                                                                 "",
                                                                 getExitCode(null)));
			}
		}
		
		return logInfoList;
		
	}
	
	public Vector convertStartIPSecDaemon(NICommand command){

        Object[] args = command.getParameters();
	
        Object  resource = args[0];
        // Prefixing with the empty string just yields " location = <resource>", with a leading
        // space like the other IPSec inputs.
        return convertCommand(command,"","","".concat(" location = "+resource.toString()));
	}
	
	public Vector convertStopIPSecDaemon(NICommand command){
        Object[] args = command.getParameters();
	
        Object  resource = args[0];
        
        return convertCommand(command,"","","".concat(" location = "+resource.toString()));
	}
	
	public Vector convertActivateIPSecConnections(NICommand command){
		// Activate and deactivate both take the NIIPSecConnection array from parameter index 1.
		return convertIPSecCommand(command,1);
	}
	public Vector convertDeactivateIPSecConnections(NICommand command){
		return convertIPSecCommand(command,1);
	}
	/**
	 * Reads the location from args[0] and the connection array from args[argIdx]. It writes one
	 * entry per connection with exit codes matched by index. A count mismatch logs a debug message
	 * and returns an empty list, and a missing response gives "-1" for each connection.
	 */
	private Vector convertIPSecCommand(NICommand command,int argIdx){
		logInfoList.clear();
        Object[] args = command.getParameters();
	
        Object  location = args[0];
        Object  resource = args[argIdx];

		Object response = command.retrieveResponseData();
		NIIPSecResult[] results=null;
		if(response != null)
		{
			results =(NIIPSecResult[])response;
		}
		NIIPSecConnection[] params = (NIIPSecConnection[])resource;
		if(results != null && results.length>0)
		{	
			if(params.length !=results.length){
				logger.debug_general("params.length != results.length, not expecting this, dont log..");
			}else{
				for(int i=0;i<params.length;i++){		
					NIIPSecConnection object = params[i];

					StringBuffer sb = new StringBuffer();
					sb.append(" location = "+location);
					sb.append(" connection = " + object.toString());

					String exitCode = getExitCode(results[i]);
                    
					logInfoList.addElement(new NIAuditLogCommandInfo("", 
						"", 
						sb.toString(), 
						"",
						exitCode));
				}	
			}
		}else{
			for(int i=0;i<params.length;i++){
				NIIPSecConnection object = params[i];

				StringBuffer sb = new StringBuffer();
				sb.append(" location = "+location);
				sb.append(" connection = " + object.toString());

				logInfoList.addElement(new NIAuditLogCommandInfo("", 
					"", 
					sb.toString(), 
					"",
					getExitCode(null)));
			}
		}
		
		return logInfoList;
	}
	
    
	public Vector convertAddIPSecCertificate(NICommand command){
		logInfoList.clear();
        Object[] args = command.getParameters();
	
        Object  location = args[0];
        String certFile = (String)args[1];
        String keyFile = (String)args[2];
        
        String phrase = (String)args[3];
        
		Object response = command.retrieveResponseData();
		NIIPSecResult[] results=null;
		if(response != null)
		{
			results =(NIIPSecResult[])response;
		}
		if(results != null && results.length>0)
		{		
			
			// Only the first result's code is used, so a certificate add always yields exactly one
			// entry. The passphrase in args[3] is masked the same way as for connections.
			String exitCode = getExitCode(results[0]);
			
            StringBuffer sb = new StringBuffer();
            sb.append(" location = "+location);
            sb.append(" certFile = "+certFile);
            sb.append(" keyFile = "+keyFile);
            sb.append(" phrase = "+(phrase == null ? "null" : "********"));
			logInfoList.addElement(new NIAuditLogCommandInfo("", 
                    "", 
                    sb.toString(), 
                    "",
                    exitCode));
		}else{

            StringBuffer sb = new StringBuffer();
            sb.append(" location = "+location);
            sb.append(" certFile = "+certFile);
            sb.append(" keyFile = "+keyFile);
            sb.append(" phrase = "+(phrase == null ? "null" : "********"));
			logInfoList.addElement(new NIAuditLogCommandInfo("", 
                    "", 
                    sb.toString(), 
                    "",
                    getExitCode(null)));
			
		}
		
		return logInfoList;
	}
	public Vector convertRemoveIPSecCertificates(NICommand command){
		logInfoList.clear();
		Object[] args = command.getParameters();
	
		Object  location = args[0];
		String[] certIDs = (String[])args[1];
	
		Object response = command.retrieveResponseData();
		NIIPSecResult[] results=null;
		if(response != null)
		{
			results =(NIIPSecResult[])response;
		}
		if(results != null && results.length>0)
		{		
			// Certificate IDs in args[1] are paired with results by index. As for connections, a
			// count mismatch leaves the list empty.
			if(certIDs.length !=results.length){
				logger.debug_general("params.length != results.length, not expecting this, dont log..");
			}else{
				for(int i=0;i<certIDs.length;i++){	
					StringBuffer sb = new StringBuffer();
					sb.append(" location = "+location);
					sb.append(" certificate = "+certIDs[i]);

					String exitCode = getExitCode(results[i]);
					logInfoList.addElement(new NIAuditLogCommandInfo("", 
						"", 
						sb.toString(), 
						"",
						exitCode));
				}
			}
		}else{
			for(int i=0;i<certIDs.length;i++){

				StringBuffer sb = new StringBuffer();
				sb.append(" location = "+location);
				sb.append(" certificate = "+certIDs[i]);
				logInfoList.addElement(new NIAuditLogCommandInfo("", 
					"", 
					sb.toString(), 
					"",
					getExitCode(null)));
			}
		}
		return logInfoList;
	}

    public Vector convertAssignVolumes(NICommand command) {
        
        Object[] args = command.getParameters();
        
        StringBuffer buffer = new StringBuffer();
        
        //multi-volume assignment
        if (args[1] instanceof NIVolumeID[]) {
            buffer.append("Target: " + args[0]);
            
            NIVolumeID[] vols = (NIVolumeID[])args[1];
            
            buffer.append(", Volumes: {");
            for (int i=0; i<vols.length; i++) {
                buffer.append(" " + vols[i]);
            }
            buffer.append(" } ");
            
            return convertCommand(command,
                    ((NIResourceID)args[0]).getESS().toString(),"", buffer.toString());
        }
        
        //single volume assignment
        if (args[0] instanceof NIVolumeID[]) {
            NIVolumeID[] vols = (NIVolumeID[])args[0];

            buffer.append("Volumes: {");
            for (int i=0; i<vols.length; i++) {
                buffer.append(" " + vols[i]);
            }
            buffer.append(" } ");
        }

        //single volume assignment
        if (args[1] instanceof NIBeaconOption[]) {
            NIBeaconOption[] options = (NIBeaconOption[])args[1];

            buffer.append("Options: {");
            for (int i=0; i<options.length; i++) {
                buffer.append(" " + options[i]);
            }
            buffer.append(" } ");
        }

        // Casting args[0] and taking element 0 requires args[0] to be a non-empty NIVolumeID array
        // whenever the multi-volume form did not apply.
        return convertCommand(command,
                ((NIVolumeID[])args[0])[0].getESS().toString(),"",
                buffer.toString());
    }
    public Vector convertAssignExtents(NICommand command) {
        
        Object[] args = command.getParameters();
        
        StringBuffer buffer = new StringBuffer();
        
        // Expects args[0] to be the volume, args[1] an int array of extent numbers and args[2]
        // optional beacon options. The facility ID comes from the volume's ESS, so args[0] must be
        // an NIVolumeID.
        if (args[0] instanceof NIVolumeID) {
            NIVolumeID vol = (NIVolumeID)args[0];
            buffer.append("Volume: " + vol);
        }

        if (args[1] instanceof int[]) {
            int[] extents = (int[])args[1];

            buffer.append("extents: {");
            for (int i=0; i<extents.length; i++) {
                buffer.append(" " + extents[i]);
            }
            buffer.append(" } ");
        }

        if (args[2] instanceof NIBeaconOption[]) {
            NIBeaconOption[] options = (NIBeaconOption[])args[2];

            buffer.append("Options: {");
            for (int i=0; i<options.length; i++) {
                buffer.append(" " + options[i]);
            }
            buffer.append(" } ");
        }

        return convertCommand(command,
                ((NIVolumeID)args[0]).getESS().toString(),"", buffer.toString());
    }

	public Vector convertUnassignVolumes(NICommand command) {
		Object[] args = command.getParameters();
		StringBuffer buffer = new StringBuffer();

		// multi-volume assignment
		if(args[1] instanceof NIVolumeID[]) {
			buffer.append("Target: " + args[0]);

			NIVolumeID[] vols = (NIVolumeID[])args[1];

			buffer.append(", Volumes: {");
			for (int i=0; i<vols.length; i++) {
				buffer.append(" " + vols[i]);
			}
			buffer.append(" } ");

			return convertCommand(command,
					((NIResourceID)args[0]).getESS().toString(),"", buffer.toString());
		}

		// single volume assignment
		if(args[0] instanceof NIVolumeID[]) {
			NIVolumeID[] vols = (NIVolumeID[])args[0];

			buffer.append("Volumes: {");
			for (int i=0; i<vols.length; i++) {
				buffer.append(" " + vols[i]);
			}
			buffer.append(" }");
		}

		return convertCommand(command,
				((NIVolumeID[])args[0])[0].getESS().toString(),"",
				buffer.toString());
	}

	public Vector convertUnassignExtents(NICommand command) {
		Object[] args = command.getParameters();
		StringBuffer buffer = new StringBuffer();

		if(args[0] instanceof NIVolumeID) {
			NIVolumeID vol = (NIVolumeID)args[0];
			buffer.append("Volume: " + vol);
		}

		// Extent numbers are listed inside square brackets here, while the assign variant uses
		// braces.
		if(args[1] instanceof int[]) {
			int[] extents = (int[])args[1];

			buffer.append("extents: [");
			for (int i=0; i<extents.length; i++) {
				buffer.append(" " + extents[i]);
			}
			buffer.append(" ]");
		}

		return convertCommand(command,
				((NIVolumeID)args[0]).getESS().toString(),"", buffer.toString());
	}

	public Vector convertResetAssignStatus(NICommand command) { 
		Object[] args = command.getParameters();
		StringBuffer buffer = new StringBuffer();
        NIExtentPoolID[] extPools = null;
        String SFIID = null;

		// When args[0] is not an extent pool array, or its first pool or that pool's ESS is null,
		// the facility ID stays null and is passed on as null. An empty array throws at
		// extPools[0].
		if(args[0] instanceof NIExtentPoolID[]) {
			extPools = (NIExtentPoolID[])args[0];

			buffer.append("Extent Pools: [");
			for (int i=0; i<extPools.length; i++) {
				buffer.append(" " + extPools[i]);
			}
			buffer.append(" ]");
            if ((extPools[0] != null) && (extPools[0].getESS() != null)) {
                SFIID = extPools[0].getESS().toString();
            }
		}

		return convertCommand(command,
				SFIID,"", buffer.toString());
	}

	public Vector convertSuspendEasyTierLearning(NICommand command) {
		Object[] args = command.getParameters();
		StringBuffer buffer = new StringBuffer();
        String SFIID = null;

		// args[0] may be either an extent pool array or a volume array. The facility ID comes from
		// the first element's ESS when that is non-null.
		if(args[0] instanceof NIExtentPoolID[]) {
			NIExtentPoolID[] extPools = (NIExtentPoolID[])args[0];

			buffer.append("Extent Pools: {");
			for (int i=0; i<extPools.length; i++) {
				buffer.append(" " + extPools[i]);
			}
			buffer.append(" }");
            if ((extPools[0] != null) && (extPools[0].getESS() != null)) {
                SFIID = extPools[0].getESS().toString();
            }
		}
		else if(args[0] instanceof NIVolumeID[]) {
			NIVolumeID[] vols = (NIVolumeID[])args[0];

			buffer.append("Volumes: {");
			for (int i=0; i<vols.length; i++) {
				buffer.append(" " + vols[i]);
			}
			buffer.append(" }");
            if ((vols[0] != null) && (vols[0].getESS() != null)) {
                SFIID = vols[0].getESS().toString();
            }
		}
		if(args[1] instanceof NIBeaconOption[]) {
			NIBeaconOption[] options = (NIBeaconOption[])args[1];

			buffer.append("Options: {");
			for (int i=0; i<options.length; i++) {
				buffer.append(" " + options[i]);
			}
			buffer.append(" } ");
		}
		// args[2] is always appended, right after the closing brace of the last group, giving text
		// such as "Extent Pools: { P1 } Options: { o } leaseDuration: 30".
		buffer.append("leaseDuration: " + args[2]);

		return convertCommand(command,
				SFIID,"", buffer.toString());
	}

	public Vector convertResumeEasyTierLearning(NICommand command) {
		Object[] args = command.getParameters();
		StringBuffer buffer = new StringBuffer();
        String SFIID = null;

		// Same as the suspend variant, but without a lease duration.
		if(args[0] instanceof NIExtentPoolID[]) {
			NIExtentPoolID[] extPools = (NIExtentPoolID[])args[0];

			buffer.append("Extent Pools: {");
			for (int i=0; i<extPools.length; i++) {
				buffer.append(" " + extPools[i]);
			}
			buffer.append(" }");
            if ((extPools[0] != null) && (extPools[0].getESS() != null)) {
                SFIID = extPools[0].getESS().toString();
            }
		}
		else if(args[0] instanceof NIVolumeID[]) {
			NIVolumeID[] vols = (NIVolumeID[])args[0];

			buffer.append("Volumes: {");
			for (int i=0; i<vols.length; i++) {
				buffer.append(" " + vols[i]);
			}
			buffer.append(" }");
            if ((vols[0] != null) && (vols[0].getESS() != null)) {
                SFIID = vols[0].getESS().toString();
            }
		}
		if(args[1] instanceof NIBeaconOption[]) {
			NIBeaconOption[] options = (NIBeaconOption[])args[1];

			buffer.append("Options: {");
			for (int i=0; i<options.length; i++) {
				buffer.append(" " + options[i]);
			}
			buffer.append(" } ");
		}

		return convertCommand(command,
				SFIID,"", buffer.toString());
	}

	public Vector convertResetEasyTierLearning(NICommand command) {
		Object[] args = command.getParameters();
		StringBuffer buffer = new StringBuffer();
        String SFIID = null;

		// Accepts pools or volumes like the other learning controls, but reads no options.
		if(args[0] instanceof NIExtentPoolID[]) {
			NIExtentPoolID[] extPools = (NIExtentPoolID[])args[0];

			buffer.append("Extent Pools: {");
			for (int i=0; i<extPools.length; i++) {
				buffer.append(" " + extPools[i]);
			}
			buffer.append(" }");
            if ((extPools[0] != null) && (extPools[0].getESS() != null)) {
                SFIID = extPools[0].getESS().toString();
            }
		}
		else if(args[0] instanceof NIVolumeID[]) {
			NIVolumeID[] vols = (NIVolumeID[])args[0];

			buffer.append("Volumes: {");
			for (int i=0; i<vols.length; i++) {
				buffer.append(" " + vols[i]);
			}
			buffer.append(" }");
            if ((vols[0] != null) && (vols[0].getESS() != null)) {
                SFIID = vols[0].getESS().toString();
            }
		}

		return convertCommand(command,
				SFIID,"", buffer.toString());
	}

	public Vector convertSuspendEasyTierMigration(NICommand command) {
		Object[] args = command.getParameters();
		StringBuffer buffer = new StringBuffer();
        String SFIID = null;

		// Migration control accepts only extent pool arrays in args[0]. Any other first parameter
		// leaves the pool text empty and the facility ID null.
		if(args[0] instanceof NIExtentPoolID[]) {
			NIExtentPoolID[] extPools = (NIExtentPoolID[])args[0];

			buffer.append("Extent Pools: {");
			for (int i=0; i<extPools.length; i++) {
				buffer.append(" " + extPools[i]);
			}
			buffer.append(" }");
            if ((extPools[0] != null) && (extPools[0].getESS() != null)) {
                SFIID = extPools[0].getESS().toString();
            }
		}

		if(args[1] instanceof NIBeaconOption[]) {
			NIBeaconOption[] options = (NIBeaconOption[])args[1];

			buffer.append("Options: {");
			for (int i=0; i<options.length; i++) {
				buffer.append(" " + options[i]);
			}
			buffer.append(" } ");
		}

		return convertCommand(command,
				SFIID,"", buffer.toString());
	}

	public Vector convertResumeEasyTierMigration(NICommand command) {
		Object[] args = command.getParameters();
		StringBuffer buffer = new StringBuffer();
        String SFIID = null;

		// Mirrors convertSuspendEasyTierMigration exactly.
		if(args[0] instanceof NIExtentPoolID[]) {
			NIExtentPoolID[] extPools = (NIExtentPoolID[])args[0];

			buffer.append("Extent Pools: {");
			for (int i=0; i<extPools.length; i++) {
				buffer.append(" " + extPools[i]);
			}
			buffer.append(" }");
            if ((extPools[0] != null) && (extPools[0].getESS() != null)) {
                SFIID = extPools[0].getESS().toString();
            }
		}

		if(args[1] instanceof NIBeaconOption[]) {
			NIBeaconOption[] options = (NIBeaconOption[])args[1];

			buffer.append("Options: {");
			for (int i=0; i<options.length; i++) {
				buffer.append(" " + options[i]);
			}
			buffer.append(" } ");
		}

		return convertCommand(command,
				SFIID,"", buffer.toString());
	}

    // builds the log entry for copy services commands from the typed parameters
    private Vector convertCSCommand(NICommand command)
    {
        // Parameters are classified by runtime type, not by position, so the same code serves
        // every copy services command shape. The field values are collected first and formatted
        // afterwards in a fixed order.
        String SFIID;
   	    String device;
        Object[] params = command.getParameters();
        NILSSID lss = null;
        NIESSID ess = null;
        NILSSID sourceLSS = null;
        NILSSID targetLSS = null;
        NIResourceIDPair[] pairs = null;
        NIOption[] options = null;
        NIPPRCCandidateConnection[] conns = null;
        long seqNum = 0;
        boolean seqSet = false;
		NISessionID session = null;
        int numInts = 0;
        // At most three Integer parameters fit here; a fourth would overflow the array. Three are
        // printed as consistency group timings and two as a first/last volume range. A single
        // Integer is collected but not printed.
        int [] ints = new int[3];
        Integer[] vols = null;
        for(int i=0; i<params.length; i++) 
		{
			if (params[i] instanceof NISessionID) {
				session = (NISessionID)(params[i]);
			} 
            else if (params[i] instanceof Integer) {
                ints[numInts] = ((Integer)params[i]).intValue();
                numInts++; 
            }
            else if (params[i] instanceof NILSSID) {
                // The first LSS is kept as lss. A second one turns the pair into a source and a
                // target and clears lss, so (A, B) gives sourceLSS = A, targetLSS = B. A third LSS
                // would set lss again.
                if (lss==null)
                    lss = (NILSSID)params[i];
                else
                {
                    sourceLSS = lss;
                    lss = null;
                    targetLSS = (NILSSID)params[i];
                }
            } else if (params[i] instanceof NIESSID) {
                ess = (NIESSID)params[i];
            } else if (params[i] instanceof NIResourceIDPair[]) {
                pairs = (NIResourceIDPair[])params[i];
            } else if (params[i] instanceof Integer[]) {
                vols = (Integer[])params[i];
            } else if (params[i] instanceof NIOption[]) {
                options = (NIOption[])params[i];
            } else if (params[i] instanceof NIPPRCCandidateConnection[]) {
                conns = (NIPPRCCandidateConnection[])params[i];
            } else if (params[i] instanceof Long) {
                seqNum = ((Long)params[i]).longValue();
                seqSet=true;
            }
        }
		// The device is taken from the first pair's source (or its target if the source is null),
		// then from sourceLSS, then from lss. At least one of these must be present, otherwise
		// lss.getESS() throws NullPointerException.
		if (pairs!=null && pairs.length>0) {
			NIResourceID devID;
			if(pairs[0].getSource() != null) {
				devID = pairs[0].getSource();
			} else {
				devID = pairs[0].getTarget();
			}
			SFIID = devID.getESS().toString();
			device = devID.toString();
        } else if (sourceLSS!=null) {
            SFIID = sourceLSS.getESS().toString();
            device = sourceLSS.toString();
        } else {
            SFIID = lss.getESS().toString();
            device = lss.toString();
        }
        // Strips the facility prefix from the device, as getObjectID does. For example, "E1/10"
        // becomes "10".
        device = device.substring(device.indexOf(SEPARATOR.charAt(0)) + 1);
		
        StringBuffer buffer = new StringBuffer("");

		if (session != null) {
			buffer.append(session + ", ");
		}
		if (numInts==3) {
            buffer.append("cgIntervalTime = " +ints[0] + ", ");
            buffer.append("extDistConsisTime = " + ints[1] + ", ");
            buffer.append("maxCGDrainTime = " +ints[2] + ", ");
        }
        if (numInts==2) {
            buffer.append("firstVolume = " + ints[0] + ", ");
            buffer.append("lastVolume = " + ints[1] + ", ");
        }
        // Volumes are comma separated and closed with a brace; the last element is handled outside
        // the loop. An empty Integer array would fail at index -1.
        if (vols!=null) {
            buffer.append("volumes = {");
            for (int i=0; i<vols.length-1; i++) {
                buffer.append(vols[i] + ", ");
            }
            buffer.append(vols[vols.length-1] + "}, ");
        }
        if (lss!=null)
            buffer.append("LSS = " + lss + ", ");
        if (sourceLSS!=null)
            buffer.append("sourceLSS = " + sourceLSS + ", ");
        if (targetLSS!=null)
            buffer.append("targetLSS = " + targetLSS + ", ");
        if (ess!=null)
            buffer.append("ESS = " + ess + ", ");
		if (pairs!=null) {
			for(int i=0; i<pairs.length; i++) {
				buffer.append(pairs[i] + ", ");
			}
		}
        if (options!=null) {
            for(int i=0; i<options.length; i++) {
                buffer.append(options[i] + ", ");
            }
        }
        if (conns!=null) {
            for(int i=0; i<conns.length; i++) {
                buffer.append("sourcePort = " + conns[i].getSourcePort() + ", ");
                if (conns[i] instanceof NIFCPCandidateConnection) {
                      buffer.append("attachedPort = " +
                          ((NIFCPCandidateConnection)conns[i]).getAttachedPort() + ", ");
                  }
            }
        }
        if (seqSet) {
            buffer.append("sequenceNum = " + seqNum);
        }
 
        // Each field ends in ", ", so the last one is trimmed. For example, "LSS = X, ESS = Y, "
        // becomes "LSS = X, ESS = Y". When the sequence number comes last there is no trailing
        // separator, and nothing is removed.
        if (buffer.substring(buffer.length()-2).equals(", ")) {
            buffer.delete(buffer.length()-2, buffer.length());
        }

        return convertCommand(command,
                              SFIID,
                              device, 
                              buffer.toString());
    }

    //convert ConfigCommand that select one input parameter. From the input parameter, extracts
    //proper information to log
    private Vector convertSingleParamConfigCommand(NICommand command)
    {

	    Object[] args = command.getParameters();
	    try {
		    // The runtime class of args[0] chooses the per-element array path or the single object
		    // path. Exceptions from either are logged, and whatever the list holds at that point
		    // is returned.
		    if(!args[0].getClass().isArray()) {
			    logInfoList = convertSingleNonArrayParamConfigCommand(command);
		    } else
			    logInfoList = convertSingleArrayParamConfigCommand(command);
	    }	 catch(Exception e)  {
         logger.error("Unexpected input parameter " + args[0].getClass().getName());
        logger.throwable(e);
	    }

	    return logInfoList;
    }

    //process ConfigCommand with a single object as input parameter
    private Vector convertSingleNonArrayParamConfigCommand(NICommand command)
    {
	    String exitCode;
    	
	    // The exit code comes from the response cast to a single NIResult, or is "-1" when there
	    // is none. An NIResource is logged with its full toString as input, and an NIResourceID
	    // only with its short ID. Any other type adds no entry, leaving the list empty.
	    logInfoList.clear();

	    Object[] params = command.getParameters();
        exitCode = getExitCode( (NIResult)command.retrieveResponseData());

	    // NIResource is checked before NIResourceID, so an object that is both is logged in
	    // resource form.
	    if(NIResource.class.isAssignableFrom(params[0].getClass())) {

		    // Handle NIResource parameter, like NIAssignableExtentPool, NIStoragePlex etc

		    NIResource object = (NIResource)params[0];
		    logInfoList.addElement(createConfigCommandInfo(object, exitCode));
        } else if(NIResourceID.class.isAssignableFrom(params[0].getClass())) {

            // Handle NIResourceID object. (its subclass like ArrayID, ExtentPoolID, etc)

            NIResourceID objectID = (NIResourceID)params[0];
            logInfoList.addElement(createConfigCommandInfo(objectID, exitCode));
        } else {
		    logger.error("Unexpected input parameter " + params[0].getClass().getName());
	    }

	    return logInfoList;
    }

    //process ConfigCommand with an array of objects as input parameter
    private Vector convertSingleArrayParamConfigCommand(NICommand command)
    {
	    // Overload that reads the array from parameter index 0.
	    return convertSingleArrayParamConfigCommand(command, 0);
    }

    private Vector convertSingleArrayParamConfigCommand(NICommand command, int argIdx)
    {
	    logInfoList.clear();

	    Object[] args = command.getParameters();
	    // The array to log sits at argIdx, which lets the assign and reassign commands keep a pool
	    // ID in position 0. When present, the response must be an NIConfigResult array.
	    Object resource = args[argIdx];

	    Object response = command.retrieveResponseData();
	    NIConfigResult[] results=null;
	    if(response != null)
	    {
		    results =(NIConfigResult[])response;
	    }

	    // Element i is paired with results[i]. For example, volumes [V1, V2] with codes 0 and 31
	    // give exit codes "0" and "1f". A length mismatch only logs a debug message and returns an
	    // empty list. With no response, every element gets "-1".
	    if(NIResourceID[].class.isAssignableFrom(resource.getClass())) {
		    // Handle NIResourceID[] object. (its subclass like ArrayID[], ExtentPoolID[], etc)
		    NIResourceID[] params = (NIResourceID[])resource;
		    if(results != null) {
			    if(params.length != results.length) {
				    logger.debug_general("params.length != results.length, not expecting this, dont log..");
			    }else{
				    for(int i=0;i<params.length;i++) {					
					    NIResourceID objectID = params[i];
					    String exitCode = getExitCode(results[i]);					
					    logInfoList.addElement(createConfigCommandInfo(objectID, exitCode));
				    }
			    }
		    } else {
			    for(int i=0;i<params.length;i++) {		
				    NIResourceID objectID = params[i];
				    logInfoList.addElement(createConfigCommandInfo(objectID, getExitCode(null)));
			    }
		    }
	    } else if(NIResource[].class.isAssignableFrom(resource.getClass())) {
		    // Handle NIResource[] object. (its subclass like NIArray[], NIExtentPool[], etc)
		    NIResource[] params = (NIResource[])resource;

		    // Resource arrays follow the same index pairing, but the full toString of each
		    // resource becomes the input text.
		    if(results != null) {
			    if(params.length != results.length) {
				    logger.debug_general("params.length != results.length, not expecting this, dont log..");
			    } else {
				    for(int i=0;i<params.length;i++) {					
					    NIResource object = params[i];
					    String exitCode = getExitCode(results[i]);

					    logInfoList.addElement(createConfigCommandInfo(object, exitCode));
				    }
			    }
		    }else{
			    for(int i=0;i<params.length;i++) {		
				    NIResource object = params[i];
				    logInfoList.addElement(createConfigCommandInfo(object, getExitCode(null)));
			    }
		    }
	    } else { 
		    // Neither an ID array nor a resource array: nothing is logged except this error, and
		    // the list is returned empty.
		    logger.error("Unexpected input parameter " + resource.getClass().getName());
	    }
	   
	    return logInfoList;
    }

	private Vector convertCommand(NICommand command,
								  String SFIID,
								  String objectID,
								  String inputParam)
	{
		logInfoList.clear();

		// An array response is scanned until the first non-zero code, so the entry shows the first
		// failure, or the last code when all are zero. For example, codes [0, 0x12, 5] give "12".
		// An empty array or a null response leaves "-1", and a single result gives its own code in
		// hex.
		Object response = command.retrieveResponseData();
		String exitCode = "-1";

		if (response != null) {
			if (response.getClass().isArray()) {
				NIResult[] results = (NIResult[])response;
				for (int i=0; i<results.length; i++) {
					exitCode = Integer.toHexString(results[i].getCode());
					if (results[i].getCode() != 0) {
						break;
					}
				}
			} else {
				NIResult result = (NIResult)response;
				exitCode = Integer.toHexString(result.getCode());
			}
		}

		// Exactly one entry is produced, whatever the number of results.
		logInfoList.add(new NIAuditLogCommandInfo(SFIID,
												  objectID,
												  inputParam,
												  "",
												  exitCode));

		return logInfoList;
	} 

	private int getInt(Object object) {
		// Non-Integer values, including null, map to -1, so numeric audit fields show -1 instead
		// of failing.
		int returnValue = -1;

		if (object instanceof Integer) {
			returnValue = ((Integer)object).intValue();
		}

		return returnValue;
	}

	private String getObjectID(NIResourceID objectID)
	{		
		// Keeps the text after the first separator. For example, "E1/P3" gives "P3". Without a
		// separator, indexOf returns -1, so the whole string is kept.
		return objectID.toString().substring(objectID.toString().indexOf(SEPARATOR) + 1);
	}

	private String getExitCode(NIResult result) {
		// The code is written in lower-case hex, for example 16 gives "10". A missing result gives
		// "-1".
		String exitCode = "-1";

		if (result != null) {
			exitCode = Integer.toHexString(result.getCode());
		}

		return exitCode;
	}

	/**
	 * For a bare ID the input text is the same short ID that fills the object ID field.
	 */
	private NIAuditLogCommandInfo createConfigCommandInfo(NIResourceID objectID,
														  String exitCode)
	{
		NIESSID ESSID = objectID.getESS();
		String SFIID = ESSID.toString();
		String objID = getObjectID(objectID);
		String inputParam = objID;

		return new NIAuditLogCommandInfo(SFIID, objID, inputParam, "", exitCode);
	}
				
	/**
	 * For a resource object the input text is its full toString, while the IDs come from its
	 * getID.
	 */
	private NIAuditLogCommandInfo createConfigCommandInfo(NIResource object,
														  String exitCode)
	{
		NIResourceID objectID = object.getID();
		NIESSID ESSID = objectID.getESS();
		String SFIID = ESSID.toString();
		String objID = getObjectID(objectID);
		String inputParam = object.toString();

		return new NIAuditLogCommandInfo(SFIID, objID, inputParam, "", exitCode);
	}

	public Vector convertInstallSoftwarePID(NICommand command)
	{
		Object[] param = command.getParameters();
		// param[0] is used both as the facility ID and in the input text, and param[1] supplies
		// the type. Both must be non-null because toString is called on them.
		return convertCommand(command, param[0].toString(), "",
			"sfi= " + param[0].toString() + ", type = " + param[1].toString());
	}

	public Vector convertUninstallSoftwarePID(NICommand command)
	{
		Object[] param = command.getParameters();
		return convertCommand(command, param[0].toString(), "",
			"sfi= " + param[0].toString() + ", type = " + param[1].toString());
	}

	public Vector convertInstallCSM(NICommand command)
	{
		Object[] param = command.getParameters();
		// Logs only the toString of param[0], after a fixed label.
		return convertCommand(command, "", "", "software csm: "+param[0].toString());
	}
	
	public Vector convertConfigureHMCFirewall(NICommand command)
	{
		Object[] param = command.getParameters();
		// Only the first rule is logged, through toSimpleString of the implementation class, so
		// rules[0] must be an NIHMCFirewallIPRestrictionImpl.
		NIHMCFirewallIPRestriction[] rules = (NIHMCFirewallIPRestriction[]) param[0];
		return convertCommand(command, "", "", "IP Address restriction Configured: "+((NIHMCFirewallIPRestrictionImpl)rules[0]).toSimpleString());
	}

	public Vector convertSetAllowSuspend(NICommand command)
	{
		Object[] param = command.getParameters();
		// Only the toString of the first rule in the array is written.
		NIIPRestrictionSuspend[] rules = (NIIPRestrictionSuspend[]) param[0];
		return convertCommand(command, "", "", rules[0].toString());
	}

	public Vector convertCreateCloudServiceProvider(NICommand command)
	{
		Object[] param = command.getParameters();
		String paraStr = "";
		// Cloud names are joined with commas and no trailing comma, so "a" and "b" give "a,b".
		// Missing parameters give "". The facility ID comes from the command's return address.
		if(param!=null && param.length>0){
			NICloudServiceProvider[] csps = (NICloudServiceProvider[])param[0];
			for(int i=0;i<csps.length;i++){
				paraStr+=csps[i].getCloudName();
				if(i!=csps.length-1){
					paraStr+=",";
				}
			}
		}
		return convertCommand(command, command.getAddress().getReturnAddress().toString(), "", paraStr);
	}

	public Vector convertDeleteCloudServiceProvider(NICommand command)
	{
		Object[] param = command.getParameters();
		String paraStr = "";
		if(param!=null && param.length>0){
			// Same joining as create, but the names come from NICloudServiceProviderID objects.
			NICloudServiceProviderID[] ids = (NICloudServiceProviderID[])param[0];
			for(int i=0;i<ids.length;i++){
				paraStr+=ids[i].getCloudName();
				if(i!=ids.length-1){
					paraStr+=",";
				}
			}
		}
		return convertCommand(command, command.getAddress().getReturnAddress().toString(), "", paraStr);
	}
	
	public Vector convertApplyCloudServiceProviderPendingActions(NICommand command)
	{
		Object[] param = command.getParameters();
		String paraStr = "";
		// Every parameter is concatenated with its default string form and joined by commas, so
		// nulls appear as "null".
		if(param!=null && param.length>0){
			for(int i=0;i<param.length;i++){
				paraStr+=param[i];
				if(i!=param.length-1){
					paraStr+=",";
				}
			}
		}
		return convertCommand(command, command.getAddress().getReturnAddress().toString(), "", paraStr);
	}
}

/*
 * Turns executed storage-management commands into audit log records. Each public convert method
 * reads the command's parameters and formats them into a readable input-parameter string. It pairs
 * that string with a storage facility ID, a device ID and a hexadecimal exit code taken from the
 * command's response data. Most methods end in convertCommand, which yields one
 * NIAuditLogCommandInfo, while the configuration helpers emit one record per element of an array
 * parameter and match it to the result at the same index. Copy-services commands go through
 * convertCSCommand, which sorts parameters by runtime type. Most helpers clear and refill the
 * shared logInfoList field, so one call's returned vector is refilled by the next call on the same
 * instance.
 */
package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;

import java.net.InetAddress;
import java.util.List;
import java.util.Vector;

public class NIAuditLogCommandConverter
{
    /**
     * Used to report parameters of an unexpected type at error level and parameter/result count
     * mismatches at debug level.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIAuditLogCommandConverter.class);
    /**
     * getObjectID keeps only the text after the first occurrence of this character in a resource
     * ID's string form.
     */
    private static final String SEPARATOR = "/";

    /**
     * Shared result vector for this instance. convertCommand, the configuration helpers and the
     * IPSec methods clear it and return this same object. A caller that keeps a returned vector
     * will see it emptied and refilled when another command is converted on the same converter.
     */
    private Vector logInfoList = new Vector(0);

    public NIAuditLogCommandConverter() {
    }

    /**
     * Parameters 0 and 1 are the source and target extent pool IDs. Both are cast to
     * NIExtentPoolID, so other types throw ClassCastException.
     */
    public Vector convertMergeExtentPool(NICommand _command) {
        Object[] params = _command.getParameters();
        StringBuffer buffer = new StringBuffer("");
        // Pool numbers are prefixed with "P". Numbers 2 and 5 give "sourcePool=P2, targetPool=P5".
        buffer.append("sourcePool=P"+((NIExtentPoolID) params[0]).getExtentPoolNumber()+", ");
        buffer.append("targetPool=P"+((NIExtentPoolID) params[1]).getExtentPoolNumber());
        // The facility ID comes from the source pool's ESS only. The device field is left empty.
        String SFIID = ((NIExtentPoolID) params[0]).getESS().toString();
        return convertCommand(_command,SFIID,"", buffer.toString());
    }
	
    
    
    
	/* security area related API */
    public Vector convertSetUserAccountList(NIUserSecurityAction _command) {
    	
    	// Parameter 0 must be an NIUserAccount array. Only the account names are written, never
    	// other account data.
    	Object param[] = _command.getParameters();
    	StringBuffer buffer = new StringBuffer("");
    	NIUserAccount[] userAccounts = (NIUserAccount[])(NIUserAccount[])param[0];
    	buffer.append("users = [");
    	// Names are joined by a bare comma with no space. Accounts "a" and "b" give "users =
    	// [a,b]", and an empty array gives "users = []".
    	for(int i = 0; i < userAccounts.length; i++){ 
    		buffer.append(userAccounts[i].getName());
    		if( i < userAccounts.length -1){ 
    			buffer.append(","); //don't write , when is the last element
    		}
    	}
    	buffer.append("]");
    	return convertSecurityAction(_command, buffer.toString());
    }
    
    /**
     * Expects two String parameters: the group name at index 0 and the repository group at index
     * 1. A null parameter prints as "null" through string concatenation.
     */
    private Vector convertUserMappingAction(NIUserSecurityAction _command){
    	
    	Object param[] = _command.getParameters();
    	StringBuffer buffer = new StringBuffer("");
    	buffer.append("dsUserGroup = " + (String)param[0] + ", ");
    	buffer.append("userGroupInRepository = " + (String)param[1] );
    	return convertSecurityAction(_command, buffer.toString());
    }

	/**
	 * The add/remove name-mapping and group-mapping actions share the same two-string layout, so
	 * each delegates to convertUserMappingAction.
	 */
	public Vector convertAddUserNameMapping(NIUserSecurityAction _command) {
		return convertUserMappingAction(_command);
	}

	public Vector convertRemoveUserNameMapping(NIUserSecurityAction _command) {
		return convertUserMappingAction(_command);
	}

	public Vector convertAddUserGroupMapping(NIUserSecurityAction _command) {
		return convertUserMappingAction(_command);
	}

	public Vector convertRemoveUserGroupMapping(NIUserSecurityAction _command) {
		return convertUserMappingAction(_command);
	}

	/**
	 * Parameter 0 is cast to NIUserAccount here, not to String as in the default action form. Only
	 * the account name is recorded.
	 */
	public Vector convertAddUserAccount(NIUserSecurityAction _command) {
		
		Object param[] = _command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		buffer.append("userName = " + ((NIUserAccount)param[0]).getName());	 
		return convertSecurityAction(_command, buffer.toString());
	}

	/**
	 * Delete, rename, password change, lock, unlock, unassign and reset actions all use the
	 * default form. It casts parameter 0 to String and records it as the user name.
	 */
	public Vector convertDeleteUserAccount(NIUserSecurityAction _command) {
		return convertSecurityAction(_command);
	}

	public Vector convertModifyUserAccountName(NIUserSecurityAction _command) {
		return convertSecurityAction(_command);
	}

	/**
	 * Only parameter 0 reaches the record as the user name. No other parameter of this action
	 * appears in the audit text.
	 */
	public Vector convertModifyUserAccountPassword(NIUserSecurityAction _command) {
		return convertSecurityAction(_command);
	}

	public Vector convertLockUserAccount(NIUserSecurityAction _command) {
		return convertSecurityAction(_command);
	}

	public Vector convertUnlockUserAccount(NIUserSecurityAction _command) {
		return convertSecurityAction(_command);
	}

	/**
	 * Parameters 0 and 1 are cast to String and recorded as user and group names.
	 */
	public Vector convertAssignUserAccount(NIUserSecurityAction _command) {
		
		Object param[] = _command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		buffer.append("userName = " + (String)param[0] + ", ");
		buffer.append("groupName = "  + (String)param[1]);

		return convertSecurityAction(_command, buffer.toString());
	}

	public Vector convertUnassignUserAccount(NIUserSecurityAction _command) {
		return convertSecurityAction(_command);
	}

	/**
	 * Each numeric setting goes through getInt. An Integer 90 gives "daysToExpire = 90", and a
	 * null or non-Integer parameter gives "daysToExpire = -1".
	 */
	public Vector convertSetDaysToExpire(NIUserSecurityAction _command) {
		return convertSetNumberSecurityAction(_command, "daysToExpire");
	}

	public Vector convertSetMaxFailedLogins(NIUserSecurityAction _command) {
		return convertSetNumberSecurityAction(_command, "maxFailedLogin");
	}

	public Vector convertSetPasswordMinLength(NIUserSecurityAction _command) {
		return convertSetNumberSecurityAction(_command, "passwordMinLength");
	}

	public Vector convertSetPasswordMinAge(NIUserSecurityAction _command) {
		return convertSetNumberSecurityAction(_command, "passwordMinAge");
	}

	public Vector convertSetPasswordHistory(NIUserSecurityAction _command) {
		return convertSetNumberSecurityAction(_command, "passwordHistory");
	}

	/**
	 * Records parameter 0 as a user name through the default action form, like the other
	 * single-user actions.
	 */
	public Vector convertResetPasswordSettings(NIUserSecurityAction _command) {
		return convertSecurityAction(_command);
	}

	/*auth policy relative*/
	public Vector convertCreatePolicy(NICommand command){

		// Parameter 0 is a whole NIAuthenticationPolicy. Its ID is cast to
		// NIAuthenticationPolicyID, and only the policy name is logged.
		Object param[] = command.getParameters();
		StringBuffer buffer = new StringBuffer(""); 
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID)((NIAuthenticationPolicy)param[0]).getID();
		buffer.append("policyName = " + policyID.getPolicyName());
		return convertSecurityCommand(command, buffer.toString());
	}	
	
	public Vector convertDeletePolicy(NICommand command){
		
		Object param[] = command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		// Unlike create and modify, delete receives the policy ID itself as parameter 0 rather
		// than the policy object.
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID)param[0];
		buffer.append("policyName = " + policyID.getPolicyName());
		return convertSecurityCommand(command, buffer.toString());
	}
	
	public Vector convertModifyPolicy(NICommand command){
		
		Object param[] = command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		// Same layout as create: the name is read through the policy object's ID.
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID)((NIAuthenticationPolicy)param[0]).getID();
		buffer.append("policyName = " + policyID.getPolicyName());
		return convertSecurityCommand(command, buffer.toString());
	}
	
	public Vector convertActivatePolicy(NICommand command){

		
		Object param[] = command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		// Activation, like delete, receives the ID directly.
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID)param[0];
		buffer.append("policyName = " + policyID.getPolicyName());
		return convertSecurityCommand(command, buffer.toString());
	}	
	
	public Vector convertChangePolicyName(NICommand command){

		Object param[] = command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		// The old name comes from the ID in parameter 0, and the new name is parameter 1
		// concatenated as-is. Names "a" and "b" give "old policyName = a,new policyName = b".
		NIAuthenticationPolicyID policyID = (NIAuthenticationPolicyID)param[0];
		buffer.append("old policyName = " + policyID.getPolicyName());
		buffer.append(",new policyName = " + param[1]);
		return convertSecurityCommand(command, buffer.toString());
	}
	
	
	/* security realm related */
	
	public Vector convertAddUserAccount(NICommand _command) {
		
		// NICommand overload of the user-account converters. The text matches the
		// NIUserSecurityAction version, but the exit code comes from the command's response
		// through convertCommand.
		Object param[] = _command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		buffer.append("userName = " + ((NIUserAccount)param[0]).getName());	 
		return convertSecurityCommand(_command, buffer.toString());
	}

	/**
	 * Delete, rename, password change, lock, unlock and reset commands log only parameter 0 as the
	 * user name.
	 */
	public Vector convertDeleteUserAccount(NICommand _command) {
		return convertSecurityCommand(_command);
	}

	public Vector convertModifyUserAccountName(NICommand _command) {
		return convertSecurityCommand(_command);
	}

	public Vector convertModifyUserAccountPassword(NICommand _command) {
		return convertSecurityCommand(_command);
	}

	public Vector convertLockUserAccount(NICommand _command) {
		return convertSecurityCommand(_command);
	}

	public Vector convertUnlockUserAccount(NICommand _command) {
		return convertSecurityCommand(_command);
	}

	public Vector convertAssignUserAccount(NICommand _command) {
		
		Object param[] = _command.getParameters();
		StringBuffer buffer = new StringBuffer("");
		// Both parameters are cast to String. A non-String parameter throws ClassCastException
		// before any record is built.
		buffer.append("userName = " + (String)param[0] + ", ");
		buffer.append("groupName = "  + (String)param[1]);

		return convertSecurityCommand(_command, buffer.toString());
	}


	public Vector convertUnassignUserAccount(NICommand _command) {
		// Unassign reuses the assign layout, so it requires the same two String parameters: user
		// at 0 and group at 1.
		return convertAssignUserAccount(_command);
	}

	/**
	 * Numeric settings are formatted by convertSetNumberSecurityCommand. A non-Integer value shows
	 * up as -1.
	 */
	public Vector convertSetDaysToExpire(NICommand _command) {
		return convertSetNumberSecurityCommand(_command, "daysToExpire");
	}

	public Vector convertSetMaxFailedLogins(NICommand _command) {
		return convertSetNumberSecurityCommand(_command, "maxFailedLogin");
	}

	public Vector convertSetPasswordMinLength(NICommand _command) {
		return convertSetNumberSecurityCommand(_command, "passwordMinLength");
	}

	public Vector convertSetPasswordMinAge(NICommand _command) {
		return convertSetNumberSecurityCommand(_command, "passwordMinAge");
	}

	public Vector convertSetPasswordHistory(NICommand _command) {
		return convertSetNumberSecurityCommand(_command, "passwordHistory");
	}

	public Vector convertResetPasswordSettings(NICommand _command) {
		return convertSecurityCommand(_command);
	}

	
	/**
	 * Same formatting as convertSetNumberSecurityAction, but the record carries the real exit code
	 * from the command response.
	 */
	private Vector convertSetNumberSecurityCommand(NICommand _command, String desc){
		
		Object param[] = _command.getParameters();
		int number = getInt(param[0]);

		StringBuffer buffer = new StringBuffer("");
		buffer.append(desc + " = " + Integer.toString(number));
		return convertSecurityCommand(_command, buffer.toString());
	}
	
	private Vector convertSetNumberSecurityAction(NIUserSecurityAction _command, String desc){
		
		Object param[] = _command.getParameters();
		int number = getInt(param[0]);

		StringBuffer buffer = new StringBuffer("");
		buffer.append(desc + " = " + Integer.toString(number));
		return convertSecurityAction(_command, buffer.toString());
	}
	
	
	/*audit*/
	
	public Vector convertExportAuditLogFile(NICommand _command) {
		
		// Export records no parameter text. The record holds only the exit code and empty facility
		// and device IDs.
		return convertSecurityCommand(_command, "");
	}	
	
	
	private Vector convertSecurityCommand(NICommand _command){
		
        Object param[] = _command.getParameters();
        StringBuffer buffer = new StringBuffer("");
        // Parameter 0 is cast to String. A null value prints as "userName = null".
        buffer.append("userName = " + (String)param[0]);	        
        return convertSecurityCommand( _command, buffer.toString());
	}
		
	private Vector convertSecurityCommand( NICommand _command, String inputParam) {

		// Security and realm commands have no storage facility or device, so both ID fields are
		// empty strings.
		return convertCommand(_command, "", "", inputParam);
	}
	
	
	private Vector convertSecurityAction(NIUserSecurityAction _command){
		
        Object param[] = _command.getParameters();              
        StringBuffer buffer = new StringBuffer("");
        // Parameter 0 is cast to String and recorded as the user name, mirroring
        // convertSecurityCommand.
        buffer.append("userName = " + (String)param[0]);	 
        return convertSecurityAction(_command,buffer.toString());
		
	}
	
	private Vector convertSecurityAction(NIUserSecurityAction _command, String inputParam){
		// Builds a fresh local vector instead of the shared field, so earlier results held by
		// callers are not cleared. The exit code is the fixed string "0", and both ID fields are
		// empty.
		Vector logInfoList = new Vector();	
		logInfoList.add(new NIAuditLogCommandInfo("", "", inputParam, "", "0"));	
		return logInfoList;	
	}

	/*relative peer */
	
	public static final int SET_PEER = 0;
	/**
	 * Action codes for convertPeerCommand. Only equality with SET_PEER is tested, so any other
	 * value takes the remove path.
	 */
	public static final int REMOVE_PEER = 1;	
	
	public Vector convertSetPeer(NICommand _command) {
		return convertPeerCommand(_command, SET_PEER);
	}
	
    public Vector convertRemovePeer(NICommand _command) {	    
		return convertPeerCommand(_command, REMOVE_PEER);
	}
    
    private Vector convertPeerCommand(NICommand _command,int action){
    	
    	Object param[] = _command.getParameters();
    	InetAddress peer;
    	
    	// Setting a peer records the secondary node address, while removing one records the
    	// primary node address, both read from the NIPeerConfigurationElement in parameter 0.
    	if(action == SET_PEER){ 
    	
    		peer = ((NIPeerConfigurationElement) param[0]).getSecondaryNodeIP();
    	}
    	else{
    		peer = ((NIPeerConfigurationElement) param[0]).getPrimaryNodeIP();
    	}

    	StringBuffer buffer = new StringBuffer("");
    	// InetAddress.toString renders as "hostname/address", with the host part empty when no
    	// name is known.
    	buffer.append("Peer = " + peer);
    	return convertSecurityCommand(_command, buffer.toString());
    }
    
    
    /*key server*/
    public Vector convertCreateEkmServer( NICommand command )
    {
        Object[] param = command.getParameters();
        // The key-server create and delete commands log parameter 0's toString, so a null
        // parameter throws NullPointerException here.
        return convertCommand( command, "", "", param[0].toString() );
    }


    public Vector convertDeleteEkmServer( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }


    public Vector convertModifyEkmServer( NICommand command )
    {
        // Modify records no parameter text, only the exit code.
        return convertCommand( command, "", "", "" );
    }
    
    
    /*encription group*/
    
    
    public Vector convertCreateEncryptionGroup( NICommand command )
    {
        Object[] param = command.getParameters();
        // Encryption-group create and delete log parameter 0's toString with empty facility and
        // device IDs.
        return convertCommand( command, "", "", param[0].toString() );
    }


    public Vector convertDeleteEncryptionGroup( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }


    public Vector convertRelabelEncryptionGroup( NICommand command )
    {
        Object[] param = command.getParameters();
        // Relabel joins three parameters with bare commas. Values g, x and y give "g,x,y".
        return convertCommand( command, "", "", (param[0].toString() + "," + param[1] + "," + param[2]) );
    }
    
    
    
    
    /* DRK */
    public Vector convertRequestDRK( NICommand command )
    {
        Object[] param = command.getParameters();
        // Each DRK command below logs only parameter 0's toString, with empty facility and device
        // IDs. Any other parameters are not recorded.
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertRequestRekeyDRK( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertVerifyDRK( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertCancelDRKAction( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertDeconfigureDRK( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertAuthenticateDRK( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertInputDRK( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertAuthorizeDRKAction( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertDisableDRK( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }

    public Vector convertEnableDRK( NICommand command )
    {
        Object[] param = command.getParameters();
        return convertCommand( command, "", "", param[0].toString() );
    }
    
    
    /* storage plex */
    public Vector convertModifyStoragePlex( NICommand command )
    {
        Object[] param = command.getParameters();
        // Records parameter 0's full toString as the input parameter.
        return convertCommand( command, "", "", param[0].toString() );
    }
    
    
    public Vector convertSetLoginMessage( NICommand command )
    {
        Object[] param = command.getParameters();
        // The login message text in parameter 0 is logged verbatim through toString.
        return convertCommand( command, "", "", param[0].toString() );
    }
    

    public Vector convertModifyStorageFacility(NICommand _command)
    {
        Object[] param = _command.getParameters();
        // The facility's own ID string serves as both facility ID and device ID, and the input
        // parameter is the whole resource's toString.
        NIResourceID SFID = ((NIResource) param[0]).getID();
        String device = SFID.toString();
        String inputParam = ((NIResource) param[0]).toString();
        return convertCommand( _command, device, device, inputParam);
    }
    
    
    public Vector convertModifyESS(NICommand _command)
    {
        // ESS modification shares the storage-facility layout.
        return convertModifyStorageFacility(_command);
    }

    public Vector convertCreateArray(NICommand _command)
    {
        // Array create and delete use the generic configuration path: one record per resource or
        // resource ID in parameter 0.
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertDeleteArray(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertCreateRank(NICommand _command)
    {
        Object[] params = _command.getParameters();
        // The two-parameter form with a rank and an extent pool yields one record. The facility
        // comes from the rank's ESS, the device from the rank ID after the separator, and the
        // input joins both toStrings with ','. Any other shape goes to the generic path.
        if ( params.length == 2 && (params[0] instanceof NIRank) && (params[1] instanceof NIExtentPool) )
        {
            NIResourceID objectID = ((NIResource) params[0]).getID();
            String SFIID = objectID.getESS().toString();
            String objID = getObjectID(objectID);
            String inputParam = params[0].toString()+','+params[1].toString();
            return convertCommand( _command, SFIID, objID, inputParam);
        }
        else
            return convertSingleParamConfigCommand(_command);
    }


    public Vector convertDeleteRank(NICommand _command)
    {
        // Rank deletion records each rank or rank ID from parameter 0.
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertCreateExtentPool(NICommand _command)
    {
        // Extent pool create, modify and delete each record the pool or pool ID found in parameter
        // 0.
        return convertSingleParamConfigCommand(_command);
    }
    public Vector convertModifyExtentPool(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }
    public Vector convertDeleteExtentPool(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }
    
    
    public Vector convertAssignRanks(NICommand _command)
    {
        // The ranks are in parameter 1, so the array helper is called with index 1. It produces
        // one record per rank, with the rank's ID or text as input parameter.
        logInfoList = convertSingleArrayParamConfigCommand(_command, 1);
        Object[] params = _command.getParameters();
        // Parameter 0 is cast to NIResource here and its ID taken, unlike the assign methods that
        // take a raw NIResourceID.
        String epID = getObjectID(((NIResource) params[0]).getID());
        if (logInfoList.size()>0)
        {
            for (int i = 0; i < logInfoList.size(); i++)
            {
                NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo) logInfoList.elementAt(i);
                // Prefixes each record's existing input. A pool ID "E" and rank input "R" give
                // "extentpoolID = E, rankID = R".
                String inputParam = "extentpoolID = "+epID+", rankID = "+commandInfo.getInputParam();
                commandInfo.setInputParam(inputParam);
            }
        }
        return logInfoList;
    }


    public Vector convertUnassignRanks(NICommand _command)
    {
        // Unassignment records each rank or rank ID found in parameter 0.
        return convertSingleParamConfigCommand(_command);
    }





    public Vector convertCreateLogicalSubsystem(NICommand _command)
    {
        // Logical subsystem commands use the generic path. An array parameter yields one record
        // per element, each with its own exit code.
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertModifyLogicalSubsystems(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertDeleteLogicalSubsystems(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }





    public Vector convertCreateVolumes(NICommand _command)
    {
        // Volume create, alias create, modify, delete, space release and fence resets all use the
        // generic path on parameter 0.
        return convertSingleParamConfigCommand(_command);
    }

    public Vector convertCreateAliasVolumes(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }

    public Vector convertModifyVolumes(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertDeleteVolumes(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertReleaseAllocatedSpace(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }
    public Vector convertResetVolSoftFenceStatus(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }
    public Vector convertResetVolSPIDFenceStatus(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }

    
    



    public Vector convertCreateVolumeGroup( NICommand _command )
    {
        // The generic path fills in the facility and device IDs first, and then the input text is
        // replaced. elementAt(0) throws ArrayIndexOutOfBoundsException if that path produced no
        // record.
        logInfoList = convertSingleParamConfigCommand(_command);
        NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo) logInfoList.elementAt(0);
        Object[] params = _command.getParameters();
        // Parameter 0 must be an NIVolumeGroupImpl. Its audit-specific string replaces the default
        // toString.
        String inputParam = ((NIVolumeGroupImpl) params[0]).toStringForAudit();
        commandInfo.setInputParam(inputParam);
        return logInfoList;
        
    }


    public Vector convertModifyVolumeGroup( NICommand _command )
    {
        // Same two-step build as create: IDs from the generic path, then input text from
        // toStringForAudit.
        logInfoList = convertSingleParamConfigCommand(_command);
        NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo) logInfoList.elementAt(0);
        Object[] params = _command.getParameters();
        String inputParam = ((NIVolumeGroupImpl) params[0]).toStringForAudit();
        commandInfo.setInputParam(inputParam);
        return logInfoList;
    }


    public Vector convertDeleteVolumeGroup( NICommand _command )
    {
        // Deletion keeps the generic input text, with no audit-specific string.
        return convertSingleParamConfigCommand(_command);
    }

    
    
    


    public Vector convertInstallFeatureKey( NICommand _command )
    {
        Object[] params = _command.getParameters();
        // The key string is parameter 1, and it overwrites the input text of the record built from
        // parameter 0. A non-String parameter 1 throws ClassCastException.
        String featureKey = (String) params[1];
        logInfoList = convertSingleParamConfigCommand(_command);
        ((NIAuditLogCommandInfo) logInfoList.elementAt(0)).setInputParam(featureKey);
        return logInfoList;
    }
    
    

    public Vector convertCreateHostPort( NICommand _command )
    {
        // Host port create, modify and delete, and the port and network-port modifiers, record
        // each resource in parameter 0.
        return convertSingleParamConfigCommand(_command);
    }
    public Vector convertModifyHostPort( NICommand _command )
    {
        return convertSingleParamConfigCommand(_command);
    }
    public Vector convertDeleteHostPort( NICommand _command )
    {
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertModifyPort( NICommand _command )
    {
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertModifyCECNetworkPorts( NICommand _command )
    {
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertInitiateRemoteSupportVPN( NICommand _command )
    {
        // Remote-support VPN start and stop record only the exit code.
        return convertCommand( _command, "", "", "");
    }


    public Vector convertTerminateRemoteSupportVPN( NICommand _command )
    {
        return convertCommand( _command, "", "", "");
    }

    public Vector convertClose( NICommand _command )
    {
        // Records the resource or resource ID in parameter 0.
        return convertSingleParamConfigCommand(_command);
    }


    public Vector convertCreatePEPackage(NICommand _command)
    {
        Object[] args = _command.getParameters();
        // The full string of the NIResourceID in parameter 0 becomes the facility ID, not its ESS
        // part as elsewhere.
        String SFIID = ((NIResourceID) args[0]).toString();
        return convertCommand(_command, SFIID, "", ""); 
    }
    
    
    public Vector convertCreateSefcStorage(NICommand _command)
    {
        // Create and modify record each resource in parameter 0.
        return convertSingleParamConfigCommand(_command); 
    }    
    
    public Vector convertModifySefcStorage(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command); 
    }
        
    public Vector convertAssign(NICommand _command)
    {
        Object[] params = _command.getParameters();
        
        // An array in parameter 0 means several pool IDs, while a single object means one pool.
        if (params[0].getClass().isArray()) {
            return convertAssignToPoolSet(_command);
        }
        else {
            return convertAssignToSinglePool(_command);
        }
    }
    
    private Vector convertAssignToPoolSet(NICommand _command) {
        // The resources being assigned are in parameter 1. Each record's input is then prefixed
        // with the pool IDs.
        logInfoList = convertSingleArrayParamConfigCommand(_command, 1);
        Object[] params = _command.getParameters();
        NIResourceID[] poolIDs = ((NIResourceID[])(NIResourceID[])params[0]);
        if (logInfoList.size()>0)
        {
            for (int i = 0; i < logInfoList.size(); i++)
            {
                NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo) logInfoList.elementAt(i);
                // Reads exactly the first two pool IDs, so the array must hold at least two. Pools
                // "a", "b" and input "m" give "extentpoolID = [a, b], mArrayID = m".
                String inputParam = "extentpoolID = ["+getObjectID(poolIDs[0])+", "+getObjectID(poolIDs[1]) + "], mArrayID = " + commandInfo.getInputParam();
                commandInfo.setInputParam(inputParam);
            }
        }
        return logInfoList;
    }
    
    private Vector convertAssignToSinglePool(NICommand _command) {
        logInfoList = convertSingleArrayParamConfigCommand(_command, 1);
        Object[] params = _command.getParameters();
        // Parameter 0 must be a single NIResourceID, and only its part after the separator is
        // printed.
        String epID = getObjectID((NIResourceID) params[0]);
        if (logInfoList.size()>0)
        {
            for (int i = 0; i < logInfoList.size(); i++)
            {
                NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo) logInfoList.elementAt(i);
                // Pool "a" and record input "m" give "extentpoolID = a, mArrayID = m".
                String inputParam = "extentpoolID = "+ epID + ", mArrayID = " + commandInfo.getInputParam();
                commandInfo.setInputParam(inputParam);
            }
        }
        return logInfoList;
    }
        
    public Vector convertRelease(NICommand _command)
    {
        // Release, reserve and unassign record each resource in parameter 0.
        return convertSingleParamConfigCommand(_command);
    }

    public Vector convertReserve(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }
    
    public Vector convertUnassign(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }
    
    public Vector convertReassign(NICommand _command)
    {
        // Same layout as single-pool assign: the target pool at 0 and the resources at 1.
        logInfoList = convertSingleArrayParamConfigCommand(_command, 1);
        Object[] params = _command.getParameters();
        String epID = getObjectID((NIResourceID) params[0]);
        if (logInfoList.size()>0)
        {
            for (int i = 0; i < logInfoList.size(); i++)
            {
                NIAuditLogCommandInfo commandInfo = (NIAuditLogCommandInfo) logInfoList.elementAt(i);
                String inputParam = "extentpoolID = "+ epID + ", mArrayID = " + commandInfo.getInputParam();
                commandInfo.setInputParam(inputParam);
            }
        }
        
        return logInfoList;
    }
	
    public Vector convertDeleteSefcStorage(NICommand _command)
    {
        // Records each resource in parameter 0.
        return convertSingleParamConfigCommand(_command); 
    }	

    public Vector convertCreateResourceGroup(NICommand _command)
    {
        // Creation records the resource group in parameter 0.
        return convertSingleParamConfigCommand(_command);
    }
    
    public Vector convertDeleteResourceGroups(NICommand _command)
    {
        // Always takes the array path. A non-array parameter 0 falls into the helper's else
        // branch, which logs an error and returns an empty vector.
        return convertSingleArrayParamConfigCommand(_command);
    }

	public Vector convertModifyResourceGroup(NICommand _command)
	{
        // Host and resource-group modifiers record each resource in parameter 0.
        return convertSingleParamConfigCommand(_command);
    } 
	
    
    public Vector convertCreateHost(NICommand _command)
    {
        // Host create, delete and modify record each resource in parameter 0.
        return convertSingleParamConfigCommand(_command);
    } 

    public Vector convertDeleteHost(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    }
    
    public Vector convertModifyHost(NICommand _command)
    {
        return convertSingleParamConfigCommand(_command);
    } 
    
    
    public Vector convertModifyIOPortMask(NICommand _command)
    {
    	Object[] param = _command.getParameters();
    	// The facility comes from parameter 0's ESS. The input is parameter 0 and parameter 1
    	// joined by ", ", and the device is left empty.
    	return convertCommand( _command, ((NIResourceID)param[0]).getESS().toString(), "", param[0].toString() + ", " + param[1] );
    }

    public Vector convertModifyVolumeMap(NICommand _command)
    {
    	Object[] param = _command.getParameters();
    	// Parameter 1 must be an NIHostVolumeMap, and its audit string follows parameter 0's ID.
    	return convertCommand( _command, ((NIResourceID)param[0]).getESS().toString(), "", param[0].toString() + ", " + ((NIHostVolumeMap)param[1]).toStringForAudit() );
    }    
    
    /*power relation APIs*/
    public Vector convertWarmstart( NICommand _command )
    {
        // Warmstart, dumps and manual power on/off record the resource in parameter 0, one record
        // per element if it is an array.
        return convertSingleParamConfigCommand( _command );
    }

    public Vector convertOnDemandDump( NICommand _command )
    {
        return convertSingleParamConfigCommand( _command );
    }

    public Vector convertOnDemandDumpLight( NICommand _command )
    {
        return convertSingleParamConfigCommand( _command );
    }

    public Vector convertManualPowerOn( NICommand _command )
    {
    	return convertSingleParamConfigCommand( _command );
    }

    public Vector convertManualPowerOff( NICommand _command )
    {
    	return convertSingleParamConfigCommand( _command );
    }
    
    
	/* flash copy API */
    
    
    public Vector convertEstablish(NICommand _command)
    {
        // FlashCopy establish and withdraw are described by convertCSCommand's type-driven
        // parameter scan.
        return convertCSCommand(_command);
    }
    
    
    public Vector convertWithdraw(NICommand _command)
    {
        return convertCSCommand(_command);
    }

    public Vector convertResetConsistencyGroupLongBusy(NICommand _command)
    {
        // FlashCopy calls receive an NILSSID array as parameter 0, while other services fall back
        // to the generic copy-services scan.
        if (_command.getServiceName().equals("com.ibm.storage.ess.ni.services.NIFlashCopyService"))
        {
            NILSSID[] lssArray = ((NILSSID[])(NILSSID[])_command.getParameters()[0]);
            NILSSID firstLSS = lssArray[0];
            String SFIID = firstLSS.getESS().toString();
            String device = firstLSS.toString();
            // The device keeps only the first LSS's text after its first '/'. With no '/', indexOf
            // gives -1 and the whole string is kept.
            device = device.substring(device.indexOf('/') + 1);
            StringBuffer buffer = new StringBuffer("");    
            // Every LSS is listed with ", " between them and no trailing separator.
            for (int i=0; i<lssArray.length; i++)
            {
                if (i != 0)
                    buffer.append(", ");
                buffer.append(lssArray[i]);
            }
            return convertCommand(_command, SFIID, device, buffer.toString());
        } else
            return convertCSCommand(_command);
    }    


    /* pprc API */

    public Vector convertEstablishOverPPRCLink(NICommand _command)
    {
        // All PPRC operations below share convertCSCommand. Only the parameter types present
        // decide which fields appear.
        return convertCSCommand(_command);
    }
    
    
    public Vector convertWithdrawOverPPRCLink(NICommand _command)
    {
        return convertCSCommand(_command);
    }    
   

    public Vector convertEstablishPath(NICommand _command)
    {
        return convertCSCommand(_command);
    }
 
    public Vector convertRemovePath(NICommand _command)
    {
        return convertCSCommand(_command);
    }


    public Vector convertSuspend(NICommand _command)
    {
        return convertCSCommand(_command);
    }


    public Vector convertTerminate(NICommand _command)
    {
        return convertCSCommand(_command);
    }


    public Vector convertFreezeConsistencyGroup(NICommand _command)
    {
        return convertCSCommand(_command);
    }
    
    
    public Vector convertStartAsyncPPRC(NICommand _command)
    {
        return convertCSCommand(_command);
    }


    public Vector convertPauseAsyncPPRC(NICommand _command)
    {
        return convertCSCommand(_command);
    }


    public Vector convertResumeAsyncPPRC(NICommand _command)
    {
        return convertCSCommand(_command);
    }


    public Vector convertStartSubordinateAsyncPPRC(NICommand _command)
    {
        return convertCSCommand(_command);
    }
    

    public Vector convertTerminateSubordinateAsyncPPRC(NICommand _command)
    {
        return convertCSCommand(_command);
    }
    

    public Vector convertTerminateAsyncPPRC(NICommand _command)
    {
        return convertCSCommand(_command);
    }
    

    public Vector convertForceTerminateAsyncPPRC(NICommand _command)
    {
        return convertCSCommand(_command);
    }


    public Vector convertManageMemberSession(NICommand _command)
    {
        return convertCSCommand(_command);
    }

    public Vector convertManageSession(NICommand _command)
    {
        return convertCSCommand(_command);
    }

    public Vector convertSetPPRCCharacters(NICommand _command)
    {
        return convertCSCommand(_command);
    }
    
    
    public Vector convertModifyHMCAccess(NICommand _command)
	{
		Object[] param = _command.getParameters();
		// Only parameter 1 is logged, so parameter 0 does not appear in the record.
		return convertCommand(_command, "", "", param[1].toString() );
	}
    
    
    public Vector convertExportFile(NICommand _command)
	{
		// File export and import record no file names, only the exit code.
		return convertCommand(_command, "", "", "");
	}
    
    public Vector convertImportFile(NICommand _command)
	{
    	return convertCommand(_command, "", "", "");
	}
    
    public Vector convertOffloadDumpFiles( NICommand _command )
    {
        Object[] params = _command.getParameters();
        
        // Parameter 1 is a list of names. Each is followed by a space, so "a" and "b" give "Files:
        // a b ", and a null list gives "Files: null".
        @SuppressWarnings("unchecked") List<String> fileNames = (List<String>)params[1];
        StringBuffer files = new StringBuffer("Files: ");
        if (fileNames != null) {
            for (String fileName : fileNames) {
                files.append(fileName);
                files.append(" ");
            }
        } else {
            files.append("null");
        }
        
        return convertCommand( _command, "", "", files.toString() );
    }
	
    public Vector convertOffloadPEPackage(NICommand _command) {
    	Object params[] = _command.getParameters();
    	// Defaults the area type to 0 when only one parameter is passed. Otherwise parameter 1 is
    	// cast to Integer.
    	Integer areaType = new Integer(0);
		if (params.length > 1)
			areaType = (Integer) params[1];
		return convertCommand(_command, "", "", areaType.toString());
     }
   
    public Vector convertGeneratePSTData(NICommand _command) {
        Object param[] = _command.getParameters();
        int hmcNumber;
        // The HMC number in parameter 1 becomes -1 when it is not an Integer.
        hmcNumber=getInt(param[1]);
        return convertCommand(_command, "", "", "hmcNumber = " + hmcNumber);
    }
    
    public Vector convertApplyPSTData(NICommand _command) {
        Object param[] = _command.getParameters();
        int hmcNumber;
        // Same HMC number rule as the PST generation above.
        hmcNumber=getInt(param[1]);
        return convertCommand(_command, "", "", "hmcNumber = " + hmcNumber);
    }
    
	/* IPsec */
	public Vector convertCreateIPSecConnections(NICommand _command)
	{
		// Cleared here because this method adds to the shared vector directly instead of going
		// through convertCommand.
		logInfoList.clear();

		Object[] args = _command.getParameters();
		Object location = args[0];
		// Parameter 2 holds the pass phrase. It is only checked for null and never written to the
		// record.
		String phrase = (String) args[2];
		

		Object response =  _command.retrieveResponseData();
		NIIPSecResult[] results = null;
		if (response != null) {
			// A non-null response must be an NIIPSecResult array, or the cast throws
			// ClassCastException.
			results = (NIIPSecResult[])(NIIPSecResult[]) response;
		}
	
		if(results != null && results.length > 0 ){
			// One record per result. The connection name comes from the result, not from the
			// parameters, and a null name prints as empty.
			for (int i = 0; i < results.length; i++){
				NIIPSecResult object = results[i];

				String connName = object.getResourceName();
		       	StringBuffer sb = new StringBuffer();
		       	sb.append(" location = " + location);
		       	sb.append(" connName = " + (connName == null ? "" : connName));
		        // The phrase is replaced by a fixed mask, or by "null" when absent.
		        sb.append(" phrase = " + (phrase==null ? "null" : "********"));
		        String exitCode = getExitCode(results[i]);
		        logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(), "", exitCode));
			}
		}else{
			// With no results, a single record without a connection name is written, with exit
			// code "-1".
			StringBuffer sb = new StringBuffer();
			sb.append(" location = " + location);
			sb.append(" phrase = " + (phrase==null ? "null" : "********"));
		    logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(), "", getExitCode(null)));
		}
	
		
		return logInfoList;
	    
	}
	
                
	 
	

	public Vector convertDeleteIPSecConnections(NICommand _command) {
		// The shared vector is reset so only this command's records are returned.
		logInfoList.clear();

		Object[] args = _command.getParameters();
		Object location = args[0];
		Object connNames = args[1];
		
		Object response =  _command.retrieveResponseData();
		NIIPSecResult[] results = null;
		String[] params = null;
		if (response != null) {
			results = (NIIPSecResult[])(NIIPSecResult[]) response;
		}

		if (connNames != null){
			// Connection names are expected as a String array in parameter 1.
			params = (String[])(String[]) connNames;
		}

		if(results != null && results.length > 0){
			// When counts differ, nothing is recorded and the returned vector stays empty.
			if( params.length != results.length ) { // not expecting this, dont log.. 
				logger.debug_general("params.length != results.length, not expecting this, dont log..");
			}else{
				// Names and results are paired by index, so name i gets the code of result i.
				for( int i = 0; i < params.length; i++ ){
					String connName = params[i];
					String exitCode = getExitCode( results[i] );
					StringBuffer sb = new StringBuffer();
					sb.append(" location = " + location);
				    sb.append(" connName = " + connName);
				    logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(), "", exitCode));
				}
			}
		}else{
			// With no results, one record per name gets exit code "-1".
			for( int k = 0; k < params.length; k++ ){
				String connName = params[k];
				StringBuffer sb = new StringBuffer();
		       	sb.append(" location = " + location);
		       	sb.append(" connName = " + connName);
		       	logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(), "", getExitCode(null)));
			}
		}		
		
		return logInfoList;
	}
	
	

	public Vector convertStartIPSecDaemon(NICommand _command) {
		Object[] args = _command.getParameters();
		Object resource = args[0];		
		// Only the location in parameter 0 is recorded, with a leading space.
		return convertCommand( _command, "", "", " location = " + resource.toString() );
	}
	
 

	public Vector convertStopIPSecDaemon(NICommand _command) {
		Object[] args = _command.getParameters();
		Object resource = args[0];		
		// Stopping the daemon uses the same location-only layout as starting it.
		return convertCommand( _command, "", "", " location = " + resource.toString() );
	}

	public Vector convertActivateIPSecConnections( NICommand _command ) {
		// Activate and deactivate both keep the connection array at index 1.
		return convertIPSecCommand(_command, 1);
	}
	
	public Vector convertDeactivateIPSecConnections( NICommand _command ) {
		return convertIPSecCommand(_command, 1);
	}
	
	/**
	 * Location is parameter 0 and an NIIPSecConnection array is at argIdx. Each connection's
	 * toString goes into its own record.
	 */
	private Vector convertIPSecCommand(NICommand _command, int argIdx){
	
		logInfoList.clear();

		Object[] args = _command.getParameters();
		Object location = args[0];
		Object resource = args[argIdx];		
		
		Object response =  _command.retrieveResponseData();
		NIIPSecResult[] results = null;
	
		if (response != null) {
		
			results = (NIIPSecResult[])(NIIPSecResult[]) response;
		}

		NIIPSecConnection[] params = (NIIPSecConnection[])(NIIPSecConnection[]) resource;		
		
		if(results != null && results.length > 0) {
			
			// A count mismatch between connections and results leaves the vector empty.
			if( params.length != results.length ) { // not expecting this, dont log.. 
				
				logger.debug_general("params.length != results.length, not expecting this, dont log..");
			}else{
				for( int i = 0; i < params.length; i++ ){
					NIIPSecConnection object = params[i];
					
					StringBuffer sb = new StringBuffer();
					sb.append(" location = " + location);
					sb.append(" connection = " + object.toString());
					String exitCode = getExitCode( results[i] );
					logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(),"", exitCode));
				}
			}
		}
		else{
			// With no results, every connection is still recorded with exit code "-1".
			for( int k = 0; k < params.length; k++ ){
				NIIPSecConnection object = params[k];
				StringBuffer sb = new StringBuffer();
				sb.append(" location = " + location);
				sb.append(" connection = " + object.toString());
				logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(),"", getExitCode(null)));
			}
		}
		
		return logInfoList;
		
	}
	
	
	
	
	public Vector convertAddIPSecCertificate(NICommand _command) {
		
		logInfoList.clear();

		Object[] args = _command.getParameters();
		Object location = args[0];
		// Parameters 1 to 3 are the certificate file, key file and phrase. They are cast to
		// String, so other types throw ClassCastException.
		String certFile = (String) args[1];
		String keyFile = (String)args[2];
		String phrase = (String)args[3];
		
		Object response =  _command.retrieveResponseData();
		NIIPSecResult[] results = null;
		if (response != null) {
			results = (NIIPSecResult[])(NIIPSecResult[]) response;
		}
		
		if( results != null && results.length > 0 ){
			// Exactly one record is produced. Only the first result's code is used, even if the
			// response holds more.
			String exitCode = getExitCode( results[0]);
			StringBuffer sb = new StringBuffer();
			sb.append(" location = " + location);
			sb.append(" certFile = " + certFile);
			sb.append(" keyFile = " + keyFile);
			sb.append(" phrase = " + (phrase==null ? "null" : "********"));
			logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(), "", exitCode));		
		}else{
			StringBuffer sb = new StringBuffer();
			sb.append(" location = " + location);
			sb.append(" certFile = " + certFile);
			sb.append(" keyFile = " + keyFile);
			sb.append(" phrase = " + (phrase==null ? "null" : "********"));
			// Without results the same text is written, with exit code "-1".
			logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(), "", getExitCode(null)));		
		}	
		return logInfoList;
		
	}


	public Vector convertRemoveIPSecCertificates(NICommand _command) {
		logInfoList.clear();

		Object[] args = _command.getParameters();
		Object location = args[0];
		// Parameter 1 holds the certificate IDs as a String array.
		String[] certIDs = (String[]) (String [])args[1];
		
		Object response =  _command.retrieveResponseData();
		NIIPSecResult[] results = null;
		if (response != null) {
			results = (NIIPSecResult[])(NIIPSecResult[]) response;
		}

		if( results != null && results.length > 0 ){		
			// When the ID and result counts differ, nothing is recorded.
			if (certIDs.length != results.length) { // not expecting this, dont log..
				logger.debug_general("params.length != results.length, not expecting this, dont log..");
			}else{
				for( int i = 0; i < certIDs.length; i++ ){
					StringBuffer sb = new StringBuffer();
					sb.append(" location = " + location);
					sb.append(" certificate = " + certIDs[i]);
					String exitCode = getExitCode( results[i] );
					logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(), "", exitCode));
				}
			}
		}else{
			// Each certificate ID gets its own record with exit code "-1" when there is no
			// response.
			for( int k = 0; k < certIDs.length; k++ ){
				StringBuffer sb = new StringBuffer();
				sb.append(" location = " + location);
				sb.append(" certificate = " + certIDs[k]);
				logInfoList.addElement(new NIAuditLogCommandInfo("", "", sb.toString(), "", getExitCode(null)));
			}
		}
		
		return logInfoList;
		
	}

	public Vector convertAssignVolumes(NICommand _command) {

		Object[] args = _command.getParameters();
		StringBuffer buffer = new StringBuffer();
		
		

		// Two call shapes exist. A volume array in parameter 1 means a target plus volumes;
		// otherwise volumes are at 0 and options may follow at 1.
		if ( args[1] instanceof NIVolumeID []) { // assign to volume group
			buffer.append("Target: "+ args[0]);
			NIVolumeID[] vols = (NIVolumeID[])(NIVolumeID[])args[1];
			buffer.append(", Volumes: {");
			for(int i = 0; i < vols.length; i++) { 
				buffer.append(" " + vols[i]);
			}
			buffer.append(" } ");
			// The target form returns here, and its facility comes from the target ID's ESS.
			return convertCommand(_command, ((NIResourceID)args[0]).getESS().toString(), "", buffer.toString());
			
		}
		
		if ( args[0] instanceof NIVolumeID []) {
			NIVolumeID[] vols = (NIVolumeID[])(NIVolumeID[])args[0];
			// Volumes are written space-separated inside braces, for example "Volumes: { v1 v2 }
			// ".
			buffer.append("Volumes: {");
			for(int i = 0; i < vols.length; i++) { 
				buffer.append(" " + vols[i]);
			}
			buffer.append(" } ");
			
		}
		
        // Options in parameter 1 are appended after the volume list in the same brace style.
        if ( args[1] instanceof NIBeaconOption[] ) {
			NIBeaconOption [] options = (NIBeaconOption[])(NIBeaconOption[])args[1];
			buffer.append("Options: {");
			for(int i = 0; i < options.length; i++) { 
				buffer.append(" " + options[i]);
			}
			buffer.append(" } ");
						
		}
		// The facility comes from the first volume of parameter 0, so this path needs parameter 0
		// to be a non-empty NIVolumeID array.
		return convertCommand(_command, ((NIVolumeID[])(NIVolumeID[])args[0] )[0].getESS().toString(), "", buffer.toString());
		
	}

	// AssignExtents(NIVolumeID, int[], NIBeaconOption[] options)
	public Vector convertAssignExtents(NICommand _command) {
		Object[] args = _command.getParameters();
		StringBuffer buffer = new StringBuffer();
		// Parameter 0 is a single volume, and it also supplies the facility at the end.
		if ( args[0] instanceof NIVolumeID) { // single volume in args
			NIVolumeID vol = (NIVolumeID)args[0];
			buffer.append("Volume: " + vol);
		}
		
        // Extent numbers are printed space-separated in braces. Values 3 and 7 give "extents: { 3
        // 7 } ".
        if ( args[1] instanceof int []) { // 2nd parameter extents
			int [] extents = (int[])(int[])args[1];
			buffer.append("extents: {");
			for(int i = 0; i < extents.length; i++) { 
				buffer.append(" " + extents[i]);
			} 
			buffer.append(" } ");
						
		}
		// Optional third parameter. The options are appended only when it is an NIBeaconOption
		// array.
		if ( args[2] instanceof NIBeaconOption[] ) { // 3rd parameter option
			NIBeaconOption [] options = (NIBeaconOption[])(NIBeaconOption[])args[2];
			buffer.append("Options: {");
			for(int i = 0; i < options.length; i++) { 
				buffer.append(" " + options[i]);
			}
			buffer.append(" } ");
						
		}
		// Parameter 0 must be an NIVolumeID, or the cast for the facility throws
		// ClassCastException.
		return convertCommand(_command, ((NIVolumeID)args[0]).getESS().toString(), "", buffer.toString());
		
	}

	// UnassignVolumes(target, NIVolumeID[] vols)
	// UnassignVolumes(NIVolumeID[] vols) 
	public Vector convertUnassignVolumes(NICommand _command) {

		Object[] args = _command.getParameters();
		StringBuffer buffer = new StringBuffer();

		// Same two call shapes as convertAssignVolumes, but without options.
		if ( args[1] instanceof NIVolumeID []) { // unassign from volume group
			buffer.append("Target: " + args[0]);
			NIVolumeID[] vols = (NIVolumeID[])(NIVolumeID[])args[1];
			buffer.append(", Volumes: {");
			for(int i = 0; i < vols.length; i++) { 
				buffer.append(" " + vols[i]);
			}
			buffer.append(" } ");
			// The target form takes its facility from parameter 0's ESS.
			return convertCommand(_command, ((NIResourceID)args[0]).getESS().toString(), "", buffer.toString());
			
		}
		
		if ( args[0] instanceof NIVolumeID []) {
			NIVolumeID[] vols = (NIVolumeID[])(NIVolumeID[])args[0];
			buffer.append("Volumes: {");
			for(int i = 0; i < vols.length; i++) { 
				buffer.append(" " + vols[i]);
			}
			buffer.append(" }");
	
		}
		
		// In the volume-list form the facility comes from the first listed volume.
		return convertCommand(_command, ((NIVolumeID[])(NIVolumeID[])args[0])[0].getESS().toString(), "", buffer.toString());
		
	}

	// UnassignExtents(NIVolumeID, int[])
	public Vector convertUnassignExtents(NICommand _command) {
		Object[] args = _command.getParameters();
		StringBuffer buffer = new StringBuffer();
		// Parameter 0 is a single volume, and parameter 1 holds the extents.
		if ( args[0] instanceof NIVolumeID) { // single volume in args
			NIVolumeID vol = (NIVolumeID)args[0];
			buffer.append("Volume: " + vol);
		}
        if ( args[1] instanceof int []) { // 2nd parameter extents
			int [] extents = (int[])(int[])args[1];
			// Extents here use square brackets. Values 3 and 7 give "extents: [ 3 7 ]".
			buffer.append("extents: [");
			for(int i = 0; i < extents.length; i++) { 
				buffer.append(" " + extents[i]);
			}
			buffer.append(" ]");
		}
		// The facility is read from the volume in parameter 0.
		return convertCommand(_command, ((NIVolumeID)args[0]).getESS().toString(), "", buffer.toString());
	}

	// ResetAssignStatus(NIExtentPoolID[] extPools)
	public Vector convertResetAssignStatus(NICommand _command) {
		
		Object[] args = _command.getParameters();
		StringBuffer buffer = new StringBuffer();
		NIExtentPoolID[] extPools = null;
		String SFIID = null;

        // The facility stays null unless parameter 0 is an extent pool array whose first entry has
        // an ESS. An empty array throws ArrayIndexOutOfBoundsException at extPools[0].
        if ( args[0] instanceof NIExtentPoolID []) {
			extPools = (NIExtentPoolID[])(NIExtentPoolID[])args[0];
			buffer.append("Extent Pools: [");
			for(int i = 0; i < extPools.length; i++) { 
				buffer.append(" " + extPools[i]);
			}
			buffer.append(" ]");
            if (extPools[0] != null && extPools[0].getESS() != null)
                SFIID = extPools[0].getESS().toString();
        }
		
		// A null facility ID is passed through to the record unchanged.
		return convertCommand(_command, SFIID, "", buffer.toString());
	}
	
	public Vector convertSuspendEasyTierLearning(NICommand _command) {
		
		Object[] args = _command.getParameters();
		StringBuffer buffer = new StringBuffer();
        String SFIID = null;
        // Parameter 0 may be either extent pools or volumes. In both cases the first element
        // supplies the facility when it and its ESS are non-null.
        if ( args[0] instanceof NIExtentPoolID []) {
            NIExtentPoolID[] extPools = (NIExtentPoolID[])(NIExtentPoolID[])args[0];
            buffer.append("Extent Pools: {");
            for(int i = 0; i < extPools.length; i++) { 
                buffer.append(" " + extPools[i]);
            }
            buffer.append(" }");
            if (extPools[0] != null && extPools[0].getESS() != null)
                SFIID = extPools[0].getESS().toString();
        } else if ( args[0] instanceof NIVolumeID []) {
            NIVolumeID [] vols = (NIVolumeID[])(NIVolumeID[])args[0];
            buffer.append("Volumes: {");
            for(int i = 0; i < vols.length; i++) { 
                buffer.append(" " + vols[i]);
            }
            buffer.append(" }");
            if (vols[0] != null && vols[0].getESS() != null)
                SFIID = vols[0].getESS().toString();
        } 
        if ( args[1] instanceof NIBeaconOption[] ) { // 2nd parameter options
            NIBeaconOption [] options = (NIBeaconOption[])(NIBeaconOption[])args[1];
            buffer.append("Options: {");
            for(int i = 0; i < options.length; i++) { 
                buffer.append(" " + options[i]);
            }
            buffer.append(" } ");  
        }
        // The lease duration in parameter 2 is appended last. With one pool p and one option o it
        // reads "Extent Pools: { p }Options: { o } leaseDuration: 5" for a duration of 5.
        buffer.append("leaseDuration: "+args[2]);
		
		return convertCommand(_command, SFIID, "", buffer.toString());
	}
	
	public Vector convertResumeEasyTierLearning(NICommand _command) {
		
		Object[] args = _command.getParameters();
		StringBuffer buffer = new StringBuffer();
        String SFIID = null;
        // Same pool-or-volume handling as suspend, but with no lease duration.
        if ( args[0] instanceof NIExtentPoolID []) {
            NIExtentPoolID[] extPools = (NIExtentPoolID[])(NIExtentPoolID[])args[0];
            buffer.append("Extent Pools: {");
            for(int i = 0; i < extPools.length; i++) { 
                buffer.append(" " + extPools[i]);
            }
            buffer.append(" }");
            if (extPools[0] != null && extPools[0].getESS() != null)
                SFIID = extPools[0].getESS().toString();
        } else if ( args[0] instanceof NIVolumeID []) {
            NIVolumeID [] vols = (NIVolumeID[])(NIVolumeID[])args[0];
            buffer.append("Volumes: {");
            for(int i = 0; i < vols.length; i++) { 
                buffer.append(" " + vols[i]);
            }
            buffer.append(" }");
            if (vols[0] != null && vols[0].getESS() != null)
                SFIID = vols[0].getESS().toString();
        } 
        // Options are optional and come from parameter 1.
        if ( args[1] instanceof NIBeaconOption[] ) { // 2nd parameter options
			NIBeaconOption [] options = (NIBeaconOption[])(NIBeaconOption[])args[1];
			buffer.append("Options: {");
			for(int i = 0; i < options.length; i++) { 
				buffer.append(" " + options[i]);
			}
			buffer.append(" } ");  
		}
		
		return convertCommand(_command, SFIID, "", buffer.toString());
	}
	public Vector convertResetEasyTierLearning(NICommand _command) {
		
		Object[] args = _command.getParameters();
		StringBuffer buffer = new StringBuffer();
        String SFIID = null;
        // Reset takes pools or volumes only; no options are read.
        if ( args[0] instanceof NIExtentPoolID []) {
            NIExtentPoolID[] extPools = (NIExtentPoolID[])(NIExtentPoolID[])args[0];
            buffer.append("Extent Pools: {");
            for(int i = 0; i < extPools.length; i++) { 
                buffer.append(" " + extPools[i]);
            }
            buffer.append(" }");
            if (extPools[0] != null && extPools[0].getESS() != null)
                SFIID = extPools[0].getESS().toString();
        } else if ( args[0] instanceof NIVolumeID []) {
            NIVolumeID [] vols = (NIVolumeID[])(NIVolumeID[])args[0];
            buffer.append("Volumes: {");
            for(int i = 0; i < vols.length; i++) { 
                buffer.append(" " + vols[i]);
            }
            buffer.append(" }");
            if (vols[0] != null && vols[0].getESS() != null)
                SFIID = vols[0].getESS().toString();
        } 
		return convertCommand(_command, SFIID, "", buffer.toString());
	}
    public Vector convertSuspendEasyTierMigration(NICommand _command) {
        
        Object[] args = _command.getParameters();
        StringBuffer buffer = new StringBuffer();
        String SFIID = null;
        // Migration accepts only extent pools in parameter 0, with optional options in parameter
        // 1.
        if ( args[0] instanceof NIExtentPoolID []) {
            NIExtentPoolID[] extPools = (NIExtentPoolID[])(NIExtentPoolID[])args[0];
            buffer.append("Extent Pools: {");
            for(int i = 0; i < extPools.length; i++) { 
                buffer.append(" " + extPools[i]);
            }
            buffer.append(" }");
            if (extPools[0] != null && extPools[0].getESS() != null)
                SFIID = extPools[0].getESS().toString();
        } 
        if ( args[1] instanceof NIBeaconOption[] ) { // 2nd parameter options
            NIBeaconOption [] options = (NIBeaconOption[])(NIBeaconOption[])args[1];
            buffer.append("Options: {");
            for(int i = 0; i < options.length; i++) { 
                buffer.append(" " + options[i]);
            }
            buffer.append(" } ");
        }
        
        return convertCommand(_command, SFIID, "", buffer.toString());
    }
    
    public Vector convertResumeEasyTierMigration(NICommand _command) {
        
        Object[] args = _command.getParameters();
        StringBuffer buffer = new StringBuffer();
        String SFIID = null;
        // Same layout as suspend migration.
        if ( args[0] instanceof NIExtentPoolID []) {
            NIExtentPoolID[] extPools = (NIExtentPoolID[])(NIExtentPoolID[])args[0];
            buffer.append("Extent Pools: {");
            for(int i = 0; i < extPools.length; i++) { 
                buffer.append(" " + extPools[i]);
            }
            buffer.append(" }");
            if (extPools[0] != null && extPools[0].getESS() != null)
                SFIID = extPools[0].getESS().toString();
        } 
        if ( args[1] instanceof NIBeaconOption[] ) { // 2nd parameter options
            NIBeaconOption [] options = (NIBeaconOption[])(NIBeaconOption[])args[1];
            buffer.append("Options: {");
            for(int i = 0; i < options.length; i++) { 
                buffer.append(" " + options[i]);
            }
            buffer.append(" } ");
        }
        
        return convertCommand(_command, SFIID, "", buffer.toString());
    }
	
	
	// HELPER METHOD
     
	private Vector convertCSCommand(NICommand _command)
    {
		// Classifies each parameter by runtime type rather than position, so one helper serves
		// FlashCopy and PPRC calls with differing signatures.
		Object[] params = _command.getParameters();
		NILSSID lss = null, sourceLSS = null, targetLSS = null;
		NIESSID ess = null;
		NIResourceIDPair[] pairs = null;
		NIOption[] options = null;
		NIPPRCCandidateConnection[] conns = null;
		long seqNum = 0;
		boolean seqSet = false;
		NISessionID session = null;
		int numInts = 0;
		// Integer parameters fill this array in the order they are met, and it has room for three.
		int [] ints = new int [3];
		Integer[] vols = null;
		
		for (int i = 0; i < params.length; i++) {
			if (params[i] instanceof NISessionID) {
				session = (NISessionID) params[i];
			} else if (params[i] instanceof Integer) {
				ints[numInts] = (Integer) params[i];
				numInts++;
			} else if (params[i] instanceof NILSSID) {
				// The first LSS is held in lss. A second one turns the pair into source and target
				// and clears lss, so a plain "LSS" entry is printed only when the count is odd.
				if (lss == null)
					lss = (NILSSID)params[i];
				else {
					sourceLSS = lss;
					lss = null;
					targetLSS = (NILSSID)params[i];
				}
			} else if (params[i] instanceof NIESSID) {
				ess = (NIESSID)params[i];
			} else if (params[i] instanceof NIResourceIDPair[]) {
				pairs = (NIResourceIDPair[])(NIResourceIDPair[])params[i];
			} else if (params[i] instanceof Integer[]){
				vols = (Integer[])(Integer[])params[i];
	    	} else if (params[i] instanceof NIOption[]) {
				options = (NIOption[]) (NIOption[])params[i];
			} else if (params[i] instanceof NIPPRCCandidateConnection[]) {
				conns = (NIPPRCCandidateConnection[]) (NIPPRCCandidateConnection[])params[i];
			} else if (params[i] instanceof Long) {
				seqNum = (Long) params[i];
				// seqSet separates a sequence number of 0 from no number at all.
				seqSet = true;
			}
		}
		String SFIID;
		String device;
		// The device comes from the first pair's source, or its target when the source is null,
		// then the source LSS, then the single LSS.
		if ((pairs != null) && (pairs.length > 0)) {
			NIResourceID devID;
			if (pairs[0].getSource() != null)
				devID = pairs[0].getSource();
			else
				devID = pairs[0].getTarget();
			SFIID = devID.getESS().toString();
			device = devID.toString();
		}
		else if (sourceLSS != null) { // PPRC
			SFIID = sourceLSS.getESS().toString();
			device = sourceLSS.toString();
		} else {
			SFIID = lss.getESS().toString();
			device = lss.toString();
		}
		// Keeps only the text after the first '/'. With no '/', indexOf gives -1 and the whole
		// string is kept.
		device = device.substring(device.indexOf('/') + 1);
		StringBuffer buffer = new StringBuffer("");
		
		if (session != null) {
			buffer.append(session + ", ");
		}
		// Three Integers are read as consistency-group timings and two as a volume range. Any
		// other count prints no integers.
		if ( numInts == 3) {
			buffer.append("cgIntervalTime = " + ints[0] + ", ");
			buffer.append("extDistConsisTime = " + ints[1] + ", ");
			buffer.append("maxCGDrainTime = " + ints[2] + ", ");
		}
		if ( numInts == 2) { // assign volumes
			buffer.append("firstVolume = " + ints[0] + ", ");
			buffer.append("lastVolume = " + ints[1] + ", ");
		}
    	// All but the last volume get ", ". Volumes 1, 2 and 3 give "volumes = {1, 2, 3}, ".
    	if ( vols != null) {
			buffer.append("volumes = {");
		    for(int i = 0; i < vols.length - 1; i++) { 
				buffer.append(vols[i] + ", ");
			}
		    buffer.append(vols[vols.length - 1] + "}, ");
			
			
		}
	
		if (lss != null)
			buffer.append("LSS = " + lss + ", ");
		if (sourceLSS != null)
			buffer.append("sourceLSS = " + sourceLSS + ", ");
		if (targetLSS != null)
			buffer.append("targetLSS = " + targetLSS + ", ");
		if (ess != null)
			buffer.append("ESS = " + ess + ", ");
		if (pairs != null) {
			for (int i = 0; i < pairs.length; i++) {
				buffer.append(pairs[i] + ", ");
			}
		}
		
		if (options != null) {
			for (int i = 0; i < options.length; i++) {
					buffer.append(options[i] + ", ");
			}	
		}
		
		if (conns != null) {
			for (int i = 0; i < conns.length; i++) {
				buffer.append("sourcePort = " + conns[i].getSourcePort() + ", ");
				// FCP candidates also record the attached port next to the source port.
				if (conns[i] instanceof NIFCPCandidateConnection) {
					buffer.append("attachedPort = " +
							((NIFCPCandidateConnection) conns[i]).getAttachedPort() + ", ");
				}
			}
		}
		
		// The sequence number is written last and carries no trailing separator.
		if (seqSet) {
			buffer.append("sequenceNum = " + seqNum);
		}
		
		// Removes the ", " left by the last field. "LSS = x, " becomes "LSS = x".
		if (buffer.substring(buffer.length() - 2).equals(", ")) {
			buffer.delete(buffer.length() - 2, buffer.length());
		}
		
		return convertCommand(_command, SFIID, device, buffer.toString());
	}	
    
    private Vector convertSingleParamConfigCommand(NICommand _command) {
        Object[] args = _command.getParameters();
        try
        {
            // Non-array parameters yield one record, and arrays one record per element. If a
            // helper throws, the error is logged and the shared vector is returned in whatever
            // state the helper left it.
            if( !(args[0].getClass().isArray()) )
                logInfoList = convertSingleNonArrayParamConfigCommand(_command);
            else
                logInfoList = convertSingleArrayParamConfigCommand(_command);
        } catch (Exception e) {
            logger.error("Unexpected input parameter "+args[0].getClass().getName());
            logger.throwable(e);
        }
        return logInfoList;
    }
	
    
	private Vector convertSingleNonArrayParamConfigCommand(NICommand _command)
	{
	    // Clears the shared vector first, so the result holds at most one record.
	    logInfoList.clear();
		Object[] params = _command.getParameters();
		// The response is treated as a single NIResult, and a null response gives exit code "-1".
		String exitCode = getExitCode( (NIResult) _command.retrieveResponseData());

		// Full resources are checked before bare IDs. Any other type is logged as an error and
		// leaves the vector empty.
		if( NIResource.class.isAssignableFrom(params[0].getClass())) 
		{
			NIResource object = (NIResource) params[0];
			logInfoList.addElement(createConfigCommandInfo(object, exitCode));
		}
		else if( NIResourceID.class.isAssignableFrom(params[0].getClass())) 
		{
			NIResourceID objectID = (NIResourceID) params[0];
			logInfoList.addElement(createConfigCommandInfo(objectID, exitCode));
		}
		else
			logger.error("Unexpected input parameter "+params[0].getClass().getName());
		return logInfoList;
	}
	

    private Vector convertSingleArrayParamConfigCommand(NICommand _command)
    {
        // Index 0 is used when the resource array is the first parameter.
        return convertSingleArrayParamConfigCommand(_command, 0);
    }
	
	private Vector convertSingleArrayParamConfigCommand(NICommand _command, int argIdx)
	{
	    logInfoList.clear();
		Object[] args = _command.getParameters();
		// argIdx selects which parameter holds the resource array. The assign methods pass 1.
		Object resource = args[argIdx];
		
		Object response =  _command.retrieveResponseData();
		NIConfigResult[] results = null;
		
		if (response != null) {
			// A non-null response must be an NIConfigResult array aligned by index with the
			// resource array.
			results = (NIConfigResult[])(NIConfigResult[]) response;
		}
		
		
		if( NIResourceID[].class.isAssignableFrom(resource.getClass())) 
		{
			NIResourceID[] params = (NIResourceID[])(NIResourceID[]) resource;
			if (results != null){

				// When the counts differ, the vector stays empty and only a debug message is
				// written.
				if (params.length != results.length){ // not expecting this, dont log..
					logger.debug_general("params.length != results.length, not expecting this, dont log..");
				}else{
					for( int i = 0; i < params.length; i++ ){
						NIResourceID objectID = params[i];
						String exitCode = getExitCode( results[i] );
						logInfoList.addElement(createConfigCommandInfo(objectID, exitCode));
					}
				}
				
			}else{
				// With no response, each ID gets its own record with exit code "-1".
				for( int k = 0; k < params.length; k++ ){
					NIResourceID objectID = params[k];				
					logInfoList.addElement(createConfigCommandInfo(objectID, getExitCode(null)));
				}
			}
		}
		else if( NIResource[].class.isAssignableFrom(resource.getClass())) 
		{
			NIResource[] params = (NIResource[])(NIResource[]) resource;
			if (results != null ){
				// Same count check as the ID branch.
				if (params.length != results.length) { // not expecting this, dont log..
					logger.debug_general("params.length != results.length, not expecting this, dont log..");
				}else{
					for( int i = 0; i < params.length; i++ ){
						NIResource object = params[i];
						String exitCode = getExitCode( results[i] );
						logInfoList.addElement(createConfigCommandInfo(object, exitCode));
					}
				}
			}else{
				// With no response, each resource gets its own record with exit code "-1".
				for( int k = 0; k < params.length; k++ ){
					NIResource object = params[k];
					logInfoList.addElement(createConfigCommandInfo(object, getExitCode(null)));
				}
			}
		}
		else
			logger.error("Unexpected input parameter "+resource.getClass().getName());
		return logInfoList;
	}


    private Vector convertCommand(NICommand _command, String SFIID, String device, String inputParam)
    {
        // Reset so callers get exactly one record for this command.
        logInfoList.clear();
        // Stays "-1" when there is no response or the result array is empty.
        String exitCode = "-1";
        Object response =  _command.retrieveResponseData();
        if (response != null ) {
            if (response.getClass().isArray()){
                
                NIResult[] results = (NIResult[])(NIResult[]) response;
                // Keeps each result's code and stops at the first nonzero one. Codes 0, 0x1a and 5
                // give "1a", and all-zero codes give "0".
                for (int i = 0 ; i < results.length; i++) {
                    exitCode = Integer.toHexString( results[i].getCode() );
                    if (results[i].getCode()!=0)
                        break;
                }
            }
            else{
                // A non-array response must be a single NIResult, or the cast throws
                // ClassCastException.
                NIResult result = (NIResult)response;
                exitCode = Integer.toHexString( result.getCode() );
            }
        }
        // The fourth constructor argument is an empty string in every record this class builds.
        logInfoList.add(new NIAuditLogCommandInfo(SFIID, device, inputParam, "", exitCode));
        return logInfoList;
    }

    
    /**
     * Returns the Integer's value, or -1 for null and any other type. Numeric fields therefore
     * show -1 when the parameter is missing or of the wrong type.
     */
    private int getInt(Object object) {
    	int returnValue = -1;
    	if (object instanceof Integer) {
    		returnValue = ((Integer) object).intValue();
    	}
    	return returnValue;
		}
  
    private String getObjectID( NIResourceID objectID )
    {
        // Drops everything up to and including the first separator. "a/b" gives "b", and a string
        // without one is returned whole because indexOf gives -1.
        return objectID.toString().substring(objectID.toString().indexOf(SEPARATOR) + 1);
    }


    private String getExitCode( NIResult result )
    {
        String exitCode = "-1";
        // Integer.toHexString prints lowercase two's-complement hex. A code of 26 gives "1a" and a
        // code of -1 gives "ffffffff", which differs from the "-1" used when no result exists.
        if (result != null)
            exitCode = Integer.toHexString( result.getCode() );
        return exitCode;
    }


    private NIAuditLogCommandInfo createConfigCommandInfo( NIResourceID objectID, String exitCode )
    {
        // For a bare ID, the input parameter is the same short object ID used as the device.
        String SFIID = objectID.getESS().toString();
        String objID = getObjectID(objectID);
        String inputParam = objID;
        return new NIAuditLogCommandInfo(SFIID, objID, inputParam, "", exitCode);
    }


    private NIAuditLogCommandInfo createConfigCommandInfo( NIResource object, String exitCode )
    {
        // For a full resource, the device is the short ID and the input parameter is the
        // resource's whole toString.
        NIResourceID objectID = object.getID();
        String SFIID = objectID.getESS().toString();
        String objID = getObjectID(objectID);
        String inputParam = object.toString();
        return new NIAuditLogCommandInfo(SFIID, objID, inputParam, "", exitCode);
    }
}

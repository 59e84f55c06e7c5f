package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.results.NIDRKResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;

public class CliRecoveryKeyHandler extends CliHandler {

	/**
	 * Names of command parameters.
	 */
	private final static String ACTION_PARAMETER_NAME = "action";
	private final static String KEY_PARAMETER_NAME    = "key";

	/**
	 * Names of command parameters as they appear in the CLI.
	 */
	private final static String ACTION_PARAMETER_CLINAME = "action";
	private final static String KEY_PARAMETER_CLINAME    = "key";

	public CliRecoveryKeyHandler() {
		super("CliRecoveryKeyHandler");
	}

	@Override
	protected Object[] getResourceInfo() {
		return new Object[] { null,
				              NIEncryptionGroupID.class,
				              "encryption_group_ID" };
	}

	/**
	 * Rejects the command unless ESSCLI runs in the required execution mode.
	 * 
	 * @param mm
	 *            - Meta method.
	 * @throws MetaProcessException
	 *             - If the current execution mode is not the required one.
	 */
	@Override
	protected void checkExecutionModeLimitations(MetaMethod mm) throws MetaProcessException {
		// Any execution mode other than 1 is rejected. The exit code is raised by 6 before the
		// exception is thrown.
		if (((CLIProviderClient) getProviderClient()).getExectutionMode() != 1) {
			increaseExitCode(6);
			String msgID = "esscli.exception." + 703;
			throw new MetaProcessException(mm, msgID, new Object[] { "" });
		}
	}
	
	/**
	 * The class info must carry the resource info before setResourceIDInfo runs.
	 * getEncryptionGroupID reads idInfo, so this must run first.
	 */
	protected void initResource() throws CliException {
		classInfo = new CliClassInfo(isFullIDEnabled());
		classInfo.setResourceInfo(getResourceInfo());
		setResourceIDInfo();
	}
	
	private NIEncryptionGroupID getEncryptionGroupID() {
		// Only the first resource ID is used. Each command acts on a single encryption group.
		return (NIEncryptionGroupID) idInfo.getResourceIDs()[0];
	}
	
	private void checkNIDRKResult(NIDRKResult drkRes) throws CliException {
		// The NI-level result is checked before the command-level result.
		checkNIResult(drkRes, null);
		checkCommandResult(drkRes);
	}

    /**
     * Make a request for a new DRK and check the returned result.
     * This is the result of the mkreckey command.
     * 
     * @param mm
     * 		The meta method.
     * @param mc
     * 		The meta class.  
     * @throws MetaProcessException, CliException, and NIServerException 
     */
    
	public void mkreckey(MetaMethod mm, MetaClass mc) throws MetaProcessException, NIServerException, CliException {
		NIDRKResult drkRes = requestRecoveryKey(mm, mc); 
		checkNIDRKResult(drkRes);
	}

    /**
     * Request a new DRK for the encryption group and return the result back to the caller.
     * This is used by the mkreckey command.
     * 
     * @param mm
     * 		The meta method.
     * @param mc
     * 		The meta class.
     * @return NIDRKResult
     *		 The result of the DRK request
     * @throws MetaProcessException, CliException, and NIServerException 
     */
	private NIDRKResult requestRecoveryKey(MetaMethod mm, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
        // The message argument override reads this field. It must be set before the result is
        // checked.
        this.mm = mm;  
		initFields(mm);
        initResource();
		NIEncryptionGroupID egID = getEncryptionGroupID();		
    	NIDRKResult drkRes = rkService.requestDRK(egID);
    	return drkRes;
	}
	
	@Override
	protected Object[] getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(NIResult niRes) {
		// Both mkreckey and the rekey action of managereckey return a new key, so the key text
		// from the result is the only message argument. Every other command uses the inherited
		// arguments.
		String mmName = mm.getCLIName();
		if ((mmName.compareToIgnoreCase("mkreckey") == 0)
		|| (mmName.compareToIgnoreCase("managereckey")==0 && (getMMParameter(ACTION_PARAMETER_NAME).compareToIgnoreCase("rekey")==0))) {
			String drkValue = ((NIDRKResult) niRes).getDRK(); // drkValue is a char string
			return new Object[] { drkValue };
		} 
		else {
			return super.getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(niRes);
		}
	}

	@Override
	protected String getMessageId(MetaMethod mm, NIResult niRes) {
		String ret = EssCliResult.getMessageId(mm, niRes);
		String methodName = mm.getName();
		
		// The action suffix is added only on success, so failures keep the base message ID. An
		// action not listed here also keeps the base ID.
		if (niRes.isSuccessful() && methodName.compareToIgnoreCase("managereckey")==0) {
			String methodAction = getMMParameter(ACTION_PARAMETER_NAME);
			if (methodAction.compareToIgnoreCase("verify")==0)
				ret += ".verify"; 
			else if (methodAction.compareToIgnoreCase("rekey")==0)
				ret += ".rekey";
			else if (methodAction.compareToIgnoreCase("cancel")==0)
				ret += ".cancel";				
			else if (methodAction.compareToIgnoreCase("validate")==0)
				ret += ".validate";
			else if (methodAction.compareToIgnoreCase("recover")==0)
				ret += ".recover";
			else if (methodAction.compareToIgnoreCase("authorize")==0)
				ret += ".authorize";				
			else if (methodAction.compareToIgnoreCase("enable")==0)
				ret += ".enable";				
			else if (methodAction.compareToIgnoreCase("disable")==0)
				ret += ".disable";				
		}
		
		return ret;
	}
	
	private NIDRKResult manageRecoveryKey(MetaMethod mm, MetaClass mc) throws MetaProcessException, NIServerException, CliException {
		String methodAction = getMMParameter(ACTION_PARAMETER_NAME);
        checkParametersDependency(methodAction);
        String key = getMMParameter(KEY_PARAMETER_NAME);
    	// An action matching none of the branches below leaves this null. The null result is then
    	// returned to managereckey.
    	NIDRKResult drkRes = null;
		NIEncryptionGroupID egID = getEncryptionGroupID();
        boolean keyNeeded = false;
        boolean passwdNeeded = false;
        
        if (methodAction.compareToIgnoreCase("verify")==0) {
        	keyNeeded = true;
        	drkRes = rkService.verifyDRK(egID, key);
        } else if (methodAction.compareToIgnoreCase("rekey")==0) {
        	drkRes = rkService.requestRekeyDRK(egID);
        } else if (methodAction.compareToIgnoreCase("recover")==0) {
        	keyNeeded = true;
        	drkRes = rkService.inputDRK(egID, key);
        } else if (methodAction.compareToIgnoreCase("validate")==0) {
        	drkRes = rkService.authenticateDRK(egID, key);
        } else if (methodAction.compareToIgnoreCase("cancel")==0) {
        	drkRes = rkService.cancelDRKAction(egID);
        } else if (methodAction.compareToIgnoreCase("authorize")==0) {
        	drkRes = rkService.authorizeDRKAction(egID);
        } else if (methodAction.compareToIgnoreCase("enable")==0) {
        	drkRes = rkService.enableDRK(egID);
        } else if (methodAction.compareToIgnoreCase("disable")==0) {
        	drkRes = rkService.disableDRK(egID);
        }
        
        return drkRes;
	
	}

    /**
     * Manage a recovery key (verify, rekey, recover or validate the key, cancel or authorize a pending action,
     * enable or disable the key) and check the returned result.
     * This is the result of the managereckey command.
     * 
     * @param mm
     * 		The meta method.
     * @param mc
     * 		The meta class.
     * @throws MetaProcessException, CliException, and NIServerException 
     */
	public void managereckey(MetaMethod mm, MetaClass mc) throws MetaProcessException, NIServerException, CliException {
        this.mm = mm;        
        initFields(mm);
        initResource();
		String methodAction = getMMParameter(ACTION_PARAMETER_NAME);
        // This match ignores case, like the action checks in manageRecoveryKey. The recover
        // prompt appears for the word in any case.
        if (methodAction.compareToIgnoreCase("recover") == 0) {
            if (!getUserYOrN("CliRecoveryKeyHandler.managereckey.recover.confirm")) {
                this.setShowSuccess(false);
                putMessageWithoutExitCodeCheck("app.prompt.msg.aborted", new Object[] { getCommandName() });
                return;
            }        	
        }
        else if (methodAction.compareToIgnoreCase("authorize") == 0) {
         	// The prompt shown depends on the key state read from the server. States not listed
         	// below use the generic prompt.
         	int drkState = -1; 
        	boolean proceed = false;
        	try {
         	    drkState = getDRKState();
            		if (drkState == 11) {
            			proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.newkeyauthpend.confirm");
            		}
            		else if (drkState == 21) {
            			proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.rekeyauthpend.confirm");
            		}
            		else if (drkState == 30) {
            			proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.recovauthpend.confirm");
            		}
            		else if (drkState == 40) {
            			proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.deconfauthpend.confirm");
            		}
            		else if (drkState == 60) {
            			proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.enableauthpend.confirm");
            		}
            		else if (drkState == 50) {
            			proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.disableauthpend.confirm");
            		}
            		else if (drkState == 0 ||
            				 drkState == 1 ||
            				 drkState == 10 ||
            				 drkState == 20) {
                		proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.otherreckeystate.confirm");
            		}
            		else {
                		proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.other.confirm");
            		}
        	}
        	catch (Exception e) {
        		proceed = getUserYOrN("CliRecoveryKeyHandler.managereckey.authorize.other.confirm");
        	}
        	// A declined prompt ends the command before any key service call. Success output is
        	// suppressed so that only the aborted message appears.
        	if (!proceed) {
                this.setShowSuccess(false);
                putMessageWithoutExitCodeCheck("app.prompt.msg.aborted", new Object[] { getCommandName() });
                return;
        	}
        }
        // Parameter rules are checked inside manageRecoveryKey, after the prompts. A bad key or
        // action combination is therefore reported only after the user has confirmed.
        NIDRKResult drkRes = manageRecoveryKey(mm,mc);
        checkNIDRKResult(drkRes);
	}

	private int getDRKState() throws NIServerException, CliException {
 		NIEncryptionGroupID[] rangeIDs = { getEncryptionGroupID() };
		NIQueryEncryptionGroupsResult res = lService.getEncryptionGroups(rangeIDs);
		checkNIResult(res, null);
        // Only one group ID is queried, so only the first element is read. An empty list throws
        // here, and the caller catches it.
        NIEncryptionGroup eg = (NIEncryptionGroup) res.getEncryptionGroups().get(0);
		return eg.getDRKState();
	}
	
	private void checkParametersDependency(String methodAction) throws CliException {

		// Rule: verify, recover and validate need the key parameter, or error 701 is raised. The
		// empty branch is taken when the rule holds.
		if (!(methodAction.compareToIgnoreCase("verify") == 0
				|| methodAction.compareToIgnoreCase("recover") == 0
				|| methodAction.compareToIgnoreCase("validate") == 0)
				|| isParameterSpecified(KEY_PARAMETER_NAME)) {
		} else {
			String[] desc = { KEY_PARAMETER_CLINAME, ACTION_PARAMETER_CLINAME,
					methodAction };
			throw new CliException(701,
					desc);
		}

		// Rule: cancel, rekey, authorize, enable and disable must not be given a key, or error 702
		// is raised.
		if (!(methodAction.compareToIgnoreCase("cancel") == 0
				|| methodAction.compareToIgnoreCase("rekey") == 0
				|| methodAction.compareToIgnoreCase("authorize") == 0 
				|| methodAction.compareToIgnoreCase("enable") == 0
				|| methodAction.compareToIgnoreCase("disable") == 0)
				|| !isParameterSpecified(KEY_PARAMETER_NAME)) {
		} else {
			String[] desc = { KEY_PARAMETER_CLINAME, ACTION_PARAMETER_CLINAME,
					methodAction };
			throw new CliException(
					702, desc);
		}
	}
	
    /**
     * Make a request to deconfigure the current key and check the returned result.
     * This is the result of the rmreckey command.
     * 
     * @param mm
     * 		The meta method.
     * @param mc
     * 		The meta class.  
     * @throws MetaProcessException, CliException, and NIServerException 
     */
	public void rmreckey(MetaMethod mm, MetaClass mc) throws MetaProcessException, NIServerException, CliException {
        // This field is set before the prompt, so the abort path and the result check both see
        // this command. The prompt comes before any parameters are read.
        this.mm = mm;
        if (!getUserYOrN("CliRecoveryKeyHandler.rmreckey.confirm")) {
            this.setShowSuccess(false);
            putMessageWithoutExitCodeCheck("app.prompt.msg.aborted", new Object[] { getCommandName() });
            return;
        }
		NIDRKResult drkRes = deconfigureRecoveryKey(mm, mc); 
		checkNIDRKResult(drkRes);
	}
	
    /**
     * Request deconfiguration of the DRK for the encryption group and return the result back to the caller.
     * This is used by the rmreckey command.
     * 
     * @param mm
     * 		The meta method.
     * @param mc
     * 		The meta class.
     * @return NIDRKResult
     *		 The result of the deconfigure request
     * @throws MetaProcessException, CliException, and NIServerException 
     */
	private NIDRKResult deconfigureRecoveryKey(MetaMethod mm, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
		// this.mm is not set here. rmreckey sets it before calling this method.
		initFields(mm);
        initResource();
		NIEncryptionGroupID egID = getEncryptionGroupID();		
    	NIDRKResult drkRes = rkService.deconfigureDRK(egID);
    	return drkRes;
	}
	
}

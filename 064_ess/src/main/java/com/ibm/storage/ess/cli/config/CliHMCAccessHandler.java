package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;
import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;
import com.ibm.storage.ess.ni.application.results.NIVPNResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.results.NIHMCDomainResult;

import java.util.Hashtable;

/*
 * This is the Handler for the HMC Access (hmc_access) resource
 */
public class CliHMCAccessHandler extends CliHandler {
	// Message keys
	private static final String MESSAGE_KEY_SETVPN_SUCCESS_NETWORK = "CliHMCAccessHandler.manageaccess.vpn.network";
	/**
	 * Success keys are chosen in manageaccess_vpn by the result code: 0 gives disconnect, 1 gives
	 * modem and 2 gives network.
	 */
	private static final String MESSAGE_KEY_SETVPN_SUCCESS_MODEM = "CliHMCAccessHandler.manageaccess.vpn.modem";
	private static final String MESSAGE_KEY_SETVPN_SUCCESS_DISCONNECT = "CliHMCAccessHandler.manageaccess.vpn.disconnect";
	private static final String MESSAGE_KEY_PORT1750_ENABLE_SUCCESS = "CliHMCAccessHandler.manageaccess.port1750.enable";
	private static final String MESSAGE_KEY_PORT1750_DISABLE_SUCCESS = "CliHMCAccessHandler.manageaccess.port1750.disable";
	/**
	 * The ctrl value is appended to this prefix to form the confirmation key, e.g.
	 * "CliHMCAccessHandler.manageaccess.confirm.gui". For vpn the action is appended too, e.g.
	 * "...confirm.vpn.enable".
	 */
	private static final String MESSAGE_KEY_REBOOT_WARNING_FOR_SECURITY_LEVEL_CHANGE_PREFIX = "CliHMCAccessHandler.manageaccess.confirm.";

	// Constructor
	public CliHMCAccessHandler() {
		super("CliHMCAccessHandler");
	}

	/**
	 * Gets the resource info for this class's resource
	 * @return resource info for this resource
	 */
	protected Object[] getResourceInfo() {
		return new Object[] { NIHMCAccess.class, null, "hmc" };// NO_SIMFI_IDS
	}

	/**
	 * chaccess method for HMC Access modify operation
	 * @param mm - meta method
	 * @param mc - meta class
	 * @throws CliException 
	 * @throws NIUnavailableServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 * @throws NIServerException 
	 * @throws MetaProcessException 
	 */
	public void chaccess(MetaMethod mm, MetaClass mc) throws CliException, NIUnavailableServerException,
			NIUnsupportedException, NIUnauthorizedServerException, NIServerException, MetaProcessException {
		this.mm = mm;
		initFields(mm);
		String specifiedHMCId = getMMParameter("hmc_in");//$NON-NLS-1$

		// Check for the -hmc parameter
		int scope = 0; // relative to nothing
		// Only "1", "2", "all" or an empty value are accepted. Both "all" and empty keep scope 0,
		// which queries every HMC.
		if (specifiedHMCId.equalsIgnoreCase("2")) { //$NON-NLS-1$
			scope = 2;
		} else if (specifiedHMCId.equalsIgnoreCase("1")) { //$NON-NLS-1$
			scope = 1;
		} else {
			if	((! specifiedHMCId.equalsIgnoreCase("all") &&  (specifiedHMCId.length() != 0))) { //$NON-NLS-1$
				throw new CliException(352, new Object[] { "-hmc " + specifiedHMCId });//$NON-NLS-1$
			}
		}

		// Now ensure that at least one option is specified.
		if (!isParameterSpecified("cmdline") && !isParameterSpecified("wui") && !isParameterSpecified("modem")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// No parameters, so the command is a noop
			throw new MetaProcessException(mm, "app.common.ch.noop", null);//$NON-NLS-1$
		}

		// First, get a list of what is there.
		NIHMCAccessQueryResult[] qryResults = dService.getHMCAccesses(scope);
		// An empty answer is reported as 250 only when HMC 2 was asked for. Every other empty
		// answer becomes the generic 1000.
		if (qryResults == null || qryResults.length == 0) {
			if (scope == 2) {
				// hmc 2 was requested, but not found
				throw new CliException(250, new Object[] { "-hmc " + specifiedHMCId });//$NON-NLS-1$
			}
			throw new CliException(1000, null);
		}

		for (int q = 0; q < qryResults.length; q++) {
			NIHMCAccess dsHMCAccess = qryResults[q].getHMCAccess();
			// check error code (HMC not connected)
			if (qryResults[q].getCode() == -1099688680) {
				// This HMC is missing, so don't consider it.
				putMessage("CliHMCAccessHandler.chaccess.failedBecauseNotConnected", new Object[] { mm.getCLIName(), getNIHMCAccessHMCForOutput(dsHMCAccess) });//$NON-NLS-1$
			} else {
				checkNIResult(qryResults[q], null);
				// Each record is modified under its own HMC number, so scope 0 still sends one
				// modify per HMC.
				int modifyScope = dsHMCAccess.getHMC();

				// Check for the -cmdline parameter
				String cmdlineValue = getMMParameter("cmdline");//$NON-NLS-1$
				// The queried record is changed in place. Options not given on the command line
				// keep their current state when it is sent back.
				if (isParameterSpecified("cmdline")) {//$NON-NLS-1$
					// The match is case-insensitive, and any value other than "enable" sets the
					// state to 0 (disabled).
					if (cmdlineValue.equalsIgnoreCase("enable")) {//$NON-NLS-1$
						dsHMCAccess.setCommandLineAccessState(1);
					} else {
						dsHMCAccess.setCommandLineAccessState(0);
					}
				}
				// Check for the -wui parameter
				String wuiValue = getMMParameter("wui");//$NON-NLS-1$
				if (isParameterSpecified("wui")) {//$NON-NLS-1$
					if (wuiValue.equalsIgnoreCase("enable")) {//$NON-NLS-1$
						dsHMCAccess.setWuiAccessState(1);
					} else {
						dsHMCAccess.setWuiAccessState(0);
					}
				}
				// Check for the -modem parameter
				String modemValue = getMMParameter("modem");//$NON-NLS-1$
				if (isParameterSpecified("modem")) {//$NON-NLS-1$
					if (modemValue.equalsIgnoreCase("enable")) {//$NON-NLS-1$
						dsHMCAccess.setModemAccessState(1);
					} else {
						dsHMCAccess.setModemAccessState(0);
					}
				}

				// Apply the modification
				NIHMCAccessResult cWrapper = dService.modifyHMCAccess(
						modifyScope, dsHMCAccess);
				if (cWrapper.isSuccessful()) {
					putMessage(
							"CliHMCAccessHandler.chaccess.0", new Object[] { getNIHMCAccessHMCForOutput(dsHMCAccess) });//$NON-NLS-1$
				} else if (cWrapper.getCode() == -1099688680) {
					// This HMC is missing, so don't consider it.
					putMessage("CliHMCAccessHandler.chaccess.failedBecauseNotConnected", new Object[] { mm.getCLIName(), getNIHMCAccessHMCForOutput(dsHMCAccess) });//$NON-NLS-1$
				} else {
					outputResultOnError(cWrapper);
				}
			}
		}
		// This is reached only after every returned HMC has been handled.
		setCompletionMessageDone();
	}
	
	/**
	 * Set the security level of a control
	 * @param ctrl
	 * @param action
	 * @param level
	 * @param quiet
	 * @throws CliException
	 * @throws NIServerException
	 * @throws MetaProcessException
	 */
	private void manageaccess_setsecurity(String ctrl, String action,
			String level, boolean quiet) throws CliException, NIServerException,
			MetaProcessException {
		int levelInt;
		int ctrlInt;
		boolean confirm = true;

		// The caller sends every ctrl other than vpn and port1750 here, so only the setsecurity
		// action is valid.
		if (action.compareToIgnoreCase("setsecurity") != 0) {//$NON-NLS-1$
			throw new CliException(425, "-ctrl " + ctrl + ", -action " + action);//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// check on the -level parameter
		if (level.length() <= 0) {
			throw new MetaProcessException( mm, "syntax.missingdependency", new Object[] { "-action setsecurity", "-level" } );
		}

		// Security mode applies to the whole system, so -hmc is rejected for it.
		if (isParameterSpecified("hmc")) {//$NON-NLS-1$
			throw new CliException(425, "-ctrl " + ctrl + ", -hmc");//$NON-NLS-1$ //$NON-NLS-2$
		}

		// These values are the reverse of getDisplayStringForMode: legacy is 1 and 800131a is 2.
		if (level.compareToIgnoreCase("legacy") == 0) {//$NON-NLS-1$
			levelInt = 1;
		} else if (level.compareToIgnoreCase("800131a") == 0) {//$NON-NLS-1$
			levelInt = 2;
		} else {
			// Something unexpected went wrong
			throw new CliException(1000, null);
		}

		// The ctrl names map to gui 1, cim 2, ni 3 and wui 4. An unknown name only fails here,
		// after the action, level and -hmc checks have passed.
		if (ctrl.compareToIgnoreCase("gui") == 0) {//$NON-NLS-1$
			ctrlInt = 1;
		} else if (ctrl.compareToIgnoreCase("cim") == 0) {//$NON-NLS-1$
			ctrlInt = 2;
		} else if (ctrl.compareToIgnoreCase("ni") == 0) {//$NON-NLS-1$
			ctrlInt = 3;
		} else if (ctrl.compareToIgnoreCase("wui") == 0) {//$NON-NLS-1$
			ctrlInt = 4;
		} else {
			// Something unexpected went wrong
			throw new CliException(1000, null);
		}

		// If the user declines, the command ends with an aborted message and success output is
		// suppressed. No mode change is sent.
		if (!quiet && confirm) {
			if (!getUserYOrN(MESSAGE_KEY_REBOOT_WARNING_FOR_SECURITY_LEVEL_CHANGE_PREFIX + ctrl)) {
				setShowSuccess(false);
				putMessage("app.prompt.msg.aborted", new Object[]{getCommandName()});//$NON-NLS-1$
				return;
			}
		}
		// do the work
		checkNIResult(m_niSvc.getDomainService().modifySecurityMode(ctrlInt,
				levelInt), null);
	}

	/**
	 * Enable or disable port 1750
	 * @param ctrl
	 * @param action
	 * @param quiet
	 * @throws CliException
	 * @throws NIServerException
	 * @throws MetaProcessException
	 */
	private void manageaccess_port1750(String ctrl, String action,
			boolean quiet) throws CliException, NIServerException,
			MetaProcessException {
		String successMessageKey = null;

		if (action.compareToIgnoreCase("enable") != 0 && action.compareToIgnoreCase("disable") != 0) {//$NON-NLS-1$ //$NON-NLS-2$
			throw new CliException(425, "-ctrl " + ctrl + ", -action " + action);//$NON-NLS-1$ //$NON-NLS-2$
		}

		// Port 1750 is switched without choosing an HMC, so -hmc and -level are both rejected.
		if (isParameterSpecified("hmc")) {//$NON-NLS-1$
			throw new CliException(425, "-ctrl " + ctrl + ", -hmc");//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (isParameterSpecified("level")) {//$NON-NLS-1$
			throw new CliException(425, "-ctrl " + ctrl + ", -level");//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!quiet) {
			// The prompt key is prefix plus ctrl, e.g.
			// "CliHMCAccessHandler.manageaccess.confirm.port1750".
			if (!getUserYOrN(MESSAGE_KEY_REBOOT_WARNING_FOR_SECURITY_LEVEL_CHANGE_PREFIX + ctrl)) {
				setShowSuccess(false);
				putMessage("app.prompt.msg.aborted", new Object[]{getCommandName()});//$NON-NLS-1$
				return;
			}
		}
		
		// do the work
		NIHMCDomainResult[] dsResults = null;

		if (action.compareToIgnoreCase("enable") == 0) {//$NON-NLS-1$
			dsResults = m_niSvc.getDomainService()
					.enablePort1750(0);
			successMessageKey = MESSAGE_KEY_PORT1750_ENABLE_SUCCESS;
		} else {
			dsResults = m_niSvc.getDomainService()
					.disablePort1750(0);
			successMessageKey = MESSAGE_KEY_PORT1750_DISABLE_SUCCESS;
		}

		if (dsResults != null && dsResults.length != 0) {
			// The generic success message is turned off because each HMC gets its own message or
			// error below.
			setShowSuccess(false);
			for (int i = 0; i < dsResults.length; i++) {
				if (dsResults[i].isSuccessful()) {
					putMessageWithoutExitCodeCheck(successMessageKey,
							new Object[] { Integer.toString(dsResults[i]
									.getHMC()) });
				} else {
					outputResult(dsResults[i]);
				}
			}
		} else {
			// A null or empty result array is handed on as a null result.
			checkNIResult(null, null);
		}
	}

	/**
	 * Initiate or terminate the remote support VPN
	 * @param hmc
	 * @param ctrl
	 * @param action
	 * @param quiet
	 * @throws CliException
	 * @throws NIServerException
	 * @throws MetaProcessException
	 */
	private void manageaccess_vpn(int hmc, String ctrl, String action,
			boolean quiet) throws CliException, NIServerException,
			MetaProcessException {
		if (isParameterSpecified("level")) {//$NON-NLS-1$
			throw new CliException(425, "-ctrl " + ctrl + ", -level");//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (action.compareToIgnoreCase("enable") != 0 && action.compareToIgnoreCase("disable") != 0) {//$NON-NLS-1$ //$NON-NLS-2$
			throw new CliException(425, "-ctrl " + ctrl + ", -action " + action);//$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!quiet) {
			// The action is part of the key, so enable and disable each have their own
			// confirmation text.
			if (!getUserYOrN(MESSAGE_KEY_REBOOT_WARNING_FOR_SECURITY_LEVEL_CHANGE_PREFIX	+ ctrl+"."+action)) {//$NON-NLS-1$
				setShowSuccess(false);
				putMessage("app.prompt.msg.aborted", new Object[]{getCommandName()});//$NON-NLS-1$
				return;
			}
		}
		int[] hmcs = null;
		// An hmc value of 0 means the VPN action is applied to every HMC from getAllHMCs.
		if (hmc != 0) {
			hmcs = new int[1];
			hmcs[0] = hmc;
		} else {
			hmcs = getAllHMCs();
		}
		// do the work
		NIVPNResult vpnResult = null;
		for (int i = 0; i < hmcs.length; i++) {
			int hmcID = hmcs[i];
			String successMessageKey = null;
			vpnResult = null;
			if (action.compareToIgnoreCase("enable") == 0) {//$NON-NLS-1$
				vpnResult = m_niSvc.getDomainService().initiateRemoteSupportVPN(hmcID);
			} else {
				vpnResult = m_niSvc.getDomainService().terminateRemoteSupportVPN(hmcID);
			}
			// The first failure throws and stops the loop, so HMCs after it are not processed.
			if (vpnResult.isSuccessful()) {
				// The success code picks the message. Any code other than 0, 1 or 2 prints nothing
				// and leaves the default success output on.
				switch (vpnResult.getCode()) {
				case 0:
					successMessageKey = MESSAGE_KEY_SETVPN_SUCCESS_DISCONNECT;
					break;
				case 1:
					successMessageKey = MESSAGE_KEY_SETVPN_SUCCESS_MODEM;
					break;
				case 2:
					successMessageKey = MESSAGE_KEY_SETVPN_SUCCESS_NETWORK;
					break;
				}
				if (successMessageKey != null) {
					putMessageWithoutExitCodeCheck(successMessageKey,
							new Object[] { Integer.toString(hmcID) });
					setShowSuccess(false);
				}
			} else {
				throw new CliException(100, vpnResult);
			}
		}
	}
	
	/**
	 * Manage the access including security levels, port1750 and VPN
	 * @param mm - meta method
	 * @param mc - meta class
	 * @throws CliException 
	 * @throws NIServerException 
	 * @throws MetaProcessException 
	 */
	public void manageaccess(MetaMethod mm, MetaClass mc) throws CliException, NIServerException, MetaProcessException {
		this.mm = mm;
		initFields(mm);

		String ctrl = getMMParameter("ctrl");//$NON-NLS-1$
		String action = getMMParameter("action");//$NON-NLS-1$
		String level = getMMParameter("security_level_in");//$NON-NLS-1$
		// The integer form of the -hmc parameter is used only by the VPN path.
		int hmc = getMMParameterInt("hmc*");//$NON-NLS-1$
		boolean quiet = getMMFlag("quiet");//$NON-NLS-1$

		// Dispatch is by case-insensitive ctrl name, and every other value falls through to the
		// security-level path.
		if (ctrl.compareToIgnoreCase("vpn") == 0) {//$NON-NLS-1$
			manageaccess_vpn(hmc, ctrl, action, quiet);
		} else if (ctrl.compareToIgnoreCase("port1750") == 0) {//$NON-NLS-1$
			manageaccess_port1750(ctrl, action, quiet);
		} else {
			manageaccess_setsecurity(ctrl, action, level, quiet);
		}
	}

	/**
	 * lsaccess method for HMC Access list operation
	 * @param mm - meta method
	 * @param mc - meta class
	 * @param extra - hash
	 * @param allProps - all properties 
	 * @throws NIUnavailableServerException 
	 * @throws NIUnsupportedException 
	 * @throws NIUnauthorizedServerException 
	 * @throws NIServerException 
	 * @throws CliException 
	 * @throws MetaProcessException 
	 */
	public MetaInstance[] lsaccess(MetaMethod mm, MetaClass mc, Hashtable extra, String[] allProps)
			throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException,
			CliException, MetaProcessException {
		this.mm = mm;
		initFields(mm);

		String specifiedHMCId = getMMParameter("hmc_in");//$NON-NLS-1$

		// Check for the -hmc parameter
		int scope = 0; // relative to nothing
		if (specifiedHMCId.equalsIgnoreCase("1")) { //$NON-NLS-1$
			scope = 1;
		} else if (specifiedHMCId.equalsIgnoreCase("2")) { //$NON-NLS-1$
			scope = 2;
		} else {
			// This uses the same rules as chaccess: "1", "2", "all" or empty. Anything else fails
			// with 352.
			if	((specifiedHMCId.length() != 0) && ! specifiedHMCId.equalsIgnoreCase("all")) { //$NON-NLS-1$
				throw new CliException(352, new Object[] { "-hmc " + getMMParameter("hmc_in") });//$NON-NLS-1$
			}
		}
		NIHMCAccessQueryResult[] qryResults = dService.getHMCAccesses(scope);
		if (qryResults == null || qryResults.length == 0) {
			if (scope == 2) {
				// hmc 2 was requested, but not found
				throw new CliException(250, new Object[] { "-hmc " + specifiedHMCId });//$NON-NLS-1$
			}

			throw new CliException(1000, null);
		}

		// One row is returned per query result, including HMCs that are not connected.
		MetaInstance[] retMinst = new MetaInstance[qryResults.length];

		for (int q = 0; q < qryResults.length; q++) {
			retMinst[q] = new MetaInstance(mc, null, getObserver());
			// Fill in the meta instance

			// check error code
			String comLineAcc = ""; //$NON-NLS-1$
			String wuiAcc = ""; //$NON-NLS-1$
			String modemAcc = ""; //$NON-NLS-1$
			String vpnAcc = ""; //$NON-NLS-1$
			NIHMCAccess dsHMCAccess = qryResults[q].getHMCAccess();
			// On a not-connected result the state columns stay empty strings, but the row is still
			// filled and returned.
			if (qryResults[q].isSuccessful()) {
				comLineAcc = stringForNIAccessState(dsHMCAccess.getCommandLineAccessState());
				wuiAcc = stringForNIAccessState(dsHMCAccess.getWuiAccessState());
				modemAcc = stringForNIAccessState(dsHMCAccess.getModemAccessState());
				// VPN state is only queried for the long listing
				if (getMMFlag("long")) { //$NON-NLS-1$
					NIVPNQueryResult vpnQRThingy = m_niSvc.getDomainService().queryRemoteSupportVPN(dsHMCAccess.getHMC());
					if (vpnQRThingy.isSuccessful()) {
						vpnAcc = (vpnQRThingy.isRemoteSupportVPNActive()) ? "enabled" : "disabled";//$NON-NLS-1$ //$NON-NLS-2$
					} else {
						checkNIResult(vpnQRThingy, null);
					}
				} 
			} else if (qryResults[q].getCode() == -1099688680) {
				// handle HMC not being available
			} else {
				checkNIResult(qryResults[q], null);
			}
			String nihmcAccHMC = getNIHMCAccessHMCForOutput(dsHMCAccess);
			retMinst[q].addProperty(mc.getPropertyByName("hmc"), nihmcAccHMC);//$NON-NLS-1$
			retMinst[q].addProperty(mc.getPropertyByName("cmdline"), comLineAcc);//$NON-NLS-1$
			retMinst[q].addProperty(mc.getPropertyByName("wui"), wuiAcc);//$NON-NLS-1$
			retMinst[q].addProperty(mc.getPropertyByName("modem"), modemAcc);//$NON-NLS-1$
			retMinst[q].addProperty(mc.getPropertyByName("vpn"), vpnAcc);//$NON-NLS-1$
		}
		return retMinst;
	}

	/**
	 * Construct a HMCResource and return a MetaInstance of the info
	 * @param mm - meta method
	 * @param mc - meta class
	 * @throws NIUnavailableServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIServerException
	 * @throws CliException
	 * @throws MetaProcessException
	 */
	public MetaInstance[] showaccess(MetaMethod mm, MetaClass mc) throws NIUnavailableServerException,
			NIUnsupportedException, NIUnauthorizedServerException, NIServerException, CliException,
			MetaProcessException {
		this.mm = mm;
		initFields(mm);

		String mmID = mm.getNamelessParameter().getValue();
		int scope = 0; // relative to nothing

		// The name must be hmc1 or hmc2 (case-insensitive). There is no "all" form, so exactly one
		// HMC is shown.
		if (mmID.equalsIgnoreCase("hmc1")) {//$NON-NLS-1$
			scope = 1;
		} else if (mmID.equalsIgnoreCase("hmc2")) {//$NON-NLS-1$
			scope = 2;
		} else {
			throw new CliException(352, new Object[] { mmID });
		}

		NIHMCAccessQueryResult[] qryResults = dService.getHMCAccesses(scope);
		MetaInstance retMinst = new MetaInstance(mc, null, getObserver());
		// Only the first result is used, because the scope names a single HMC.
		if (qryResults != null && qryResults.length > 0) {
			String comLineAcc = ""; //$NON-NLS-1$
			String wuiAcc = ""; //$NON-NLS-1$
			String modemAcc = ""; //$NON-NLS-1$
			String vpnAcc = ""; //$NON-NLS-1$
			// check error code
			NIHMCAccess dsHMCAccess = qryResults[0].getHMCAccess();
			if (qryResults[0].isSuccessful()) {
				comLineAcc = stringForNIAccessState(dsHMCAccess.getCommandLineAccessState());
				wuiAcc = stringForNIAccessState(dsHMCAccess.getWuiAccessState());
				modemAcc = stringForNIAccessState(dsHMCAccess.getModemAccessState());
				// Unlike lsaccess, the VPN state is always queried here.
				NIVPNQueryResult vpnQR = m_niSvc.getDomainService().queryRemoteSupportVPN(scope);
				if (vpnQR.isSuccessful()) {
					vpnAcc = (vpnQR.isRemoteSupportVPNActive()) ? "enabled" : "disabled";//$NON-NLS-1$ //$NON-NLS-2$
				} else {
					checkNIResult(vpnQR, null);
				}
			} else if (qryResults[0].getCode() == -1099688680) {
				// handle HMC not being available
			} else {
				checkNIResult(qryResults[0], null);
			}
			String nihmcAccHMC = getNIHMCAccessHMCForOutput(dsHMCAccess);
			retMinst.addProperty(mc.getPropertyByName("hmc"), nihmcAccHMC);//$NON-NLS-1$
			retMinst.addProperty(mc.getPropertyByName("cmdline"), comLineAcc);//$NON-NLS-1$
			retMinst.addProperty(mc.getPropertyByName("wui"), wuiAcc);//$NON-NLS-1$
			retMinst.addProperty(mc.getPropertyByName("modem"), modemAcc);//$NON-NLS-1$
			retMinst.addProperty(mc.getPropertyByName("vpn"), vpnAcc);//$NON-NLS-1$

			// Get information from querySecurityMode exposed from domainService
			NIQuerySecurityModeResult[] result = m_niSvc.getDomainService().querySecurityMode(scope);
			// The security settings are added after the access columns and come only from the
			// first result.
			if (result != null && result.length > 0) {
				checkNIResult(result[0], null);
				// port 1750 state
				boolean port1750Enabled = result[0].is1750Enabled();
				if (port1750Enabled) {
					retMinst.addProperty(mc.getPropertyByName("port1750"), "enabled");//$NON-NLS-1$ //$NON-NLS-2$
				} else {
					retMinst.addProperty(mc.getPropertyByName("port1750"), "disabled");
				}
				// CIM security setting
				retMinst.addProperty(mc.getPropertyByName("cim_security"), getDisplayStringForMode(result[0].getDscimMode()));
				// GUI security setting
				retMinst.addProperty(mc.getPropertyByName("gui_security"), getDisplayStringForMode(result[0].getDsguiMode()));
				// NI security setting
				retMinst.addProperty(mc.getPropertyByName("ni_security"), getDisplayStringForMode(result[0].getEssniMode()));
				// WUI security setting
				retMinst.addProperty(mc.getPropertyByName("wui_security"), getDisplayStringForMode(result[0].getDswuiMode()));
			} else {
				checkNIResult(null, null);
			}
			return new MetaInstance[] { retMinst };
		} else {
			if (scope == 2) {
				// hmc 2 was requested, but not found
				throw new CliException(250, new Object[] { "-hmc " + mmID });//$NON-NLS-1$
			}
			throw new CliException(1000, null);
		}
	}
	
	/**
	 * Translate the value of DS level to display string
	 * @param mode
	 * @return the display string
	 */
	private String getDisplayStringForMode(int mode) {
		String stringForMode="";//$NON-NLS-1$
		// Any mode other than 1 or 2 shows as an empty string.
		if (mode == 2) {
			stringForMode = "800131a";//$NON-NLS-1$
		} else if (mode == 1) {
			stringForMode = "legacy";//$NON-NLS-1$
		}
		return stringForMode;
	}

	/*
	 * Our method for getting the unique identifier
	 */
	private String getNIHMCAccessHMCForOutput(NIHMCAccess niHMCArea) {
		String retVal = ""; //$NON-NLS-1$
		// HMC numbers other than 1 or 2 produce an empty id in the output.
		if (niHMCArea.getHMC() == 1) {
			retVal = "hmc1"; //$NON-NLS-1$
		} else if (niHMCArea.getHMC() == 2) {
			retVal = "hmc2"; //$NON-NLS-1$
		}
		return retVal;
	}

	/*
	 * Used to translate the NI state
	 */
	private String stringForNIAccessState(int allCapsState) {
		String retVal = ""; //$NON-NLS-1$
		// This is the reverse of the 1 and 0 values chaccess sets. Any other state shows as an
		// empty string.
		if (allCapsState == 1) {
			retVal = "enabled"; //$NON-NLS-1$
		} else if (allCapsState == 0) {
			retVal = "disabled"; //$NON-NLS-1$
		}

		return retVal;
	}
}

/*
 * Turns PPRC command-line commands into calls on copy services and shapes the listing results.
 * Each command method sets pairIDflag, runs the inherited doCSsetup to fill idInfoPairs or idInfo,
 * builds an option Vector into pprcOptions, and hands a ServiceClassMethodInfo naming the service
 * method ("establish", "suspend", "terminate", "freezeConsistencyGroup" or
 * "resetConsistencyGroupLongBusy") to executeCScmd. lspprc instead queries relationships and
 * per-LSS consistency group data, then builds one MetaInstance of string properties per
 * relationship. The instance fields pass state between steps, so order matters: pausepprc and
 * rmpprc must parse -at into destination before getPairIDflag reads it, and
 * add_ValidateEstablishOptions sets waitFlag before mkpprc and resumepprc test it.
 */
package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.event.CliEventListener;
import com.ibm.storage.ess.cli.event.CliPPRCFinalStateEventListener;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttributeResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishAllowSecondaryToBeSEFLCVol;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCriticalMode;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishDisableAutoResync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitiateLocalIncrementResync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishLocalIncrementResyncNoInit;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishOverrideIncrementResync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishResetReserve;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSecondaryReadEnabled;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishStopIncrementResync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSuspendAfterCreate;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishWithIncrementResync;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueTarget;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendUnconditional;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueTarget;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateUnconditional;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Provides command handler for PPRC
 */
public class CliPPRCHandler extends CliHandler{
	
	/**
	 * Passed to doCSsetup by every command method; nothing in this class assigns it after
	 * initialisation.
	 */
	private boolean bRemoteDevFlag = true;	// need destination IoDevice?
	/**
	 * 2 means the ids are source:target pairs (idInfoPairs); 1 means a plain volume list (idInfo),
	 * chosen by getPairIDflag for lspprc ids without a colon, or for pause/remove with
	 * -unconditional and -at src/tgt. createMethodPause, createMethodDelete, createMethodInfoList
	 * and queryRelationships branch on it.
	 */
	private int pairIDflag = 2;

	/**
	 * Set only by add_ValidateEstablishOptions from getWaitFlag; it decides whether a final-state
	 * listener is registered and forbids -wait together with -type=gcp or no-copy mode.
	 */
	private boolean waitFlag = false;
	/**
	 * Holds the -at value from getValidatePauseOption or getValidateRemoveOption; compared
	 * case-insensitively with "tgt" and "src".
	 */
	private String destination = ""; 
	/**
	 * Option objects for the next service call; their class must match the array type used in
	 * createMethodCreateModify, createMethodPause or createMethodDelete, otherwise toArray throws
	 * ArrayStoreException.
	 */
	private Vector pprcOptions = new Vector();
	/**
	 * Stays null unless setEventListener runs; getEventListener returns whatever is current.
	 */
	private CliEventListener eventListener = null;
	private NICopyServicesQueryResult queryResult = null;
	/**
	 * ESS of the first queried id, set by queryRelationships and compared by queryConsistencyGroup
	 * against every relationship's source volume.
	 */
	private NIESSID curESSID = null;
	/**
	 * Built by queryRelationships only when pairIDflag is 1; createMethodInfoList reads element i
	 * as an NIVolumeID array and uses its first two entries.
	 */
	private Vector volumeRanges;

	public CliPPRCHandler() {
		super("CliPPRCHandler");
	}

	////////////////////////////////////////////////////////////////////////////////
	//                 Command handling methods
	////////////////////////////////////////////////////////////////////////////////
	
	public void mkpprc(MetaMethod mm, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
		
		// Establishing always works on source:target pairs, so the flag is forced to 2 before
		// doCSsetup uses it, whatever an earlier command set.
		pairIDflag = 2;
		//check if the device is the local one
		doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);	
		//retrieve NIOption info
		classInfo.setNIOptionInfo(getResourceNIOptionInfoCreate());
		// With the flag-to-option table from getResourceNIOptionInfoCreate installed on classInfo,
		// the given flags are turned into option input that is then collected as the starting
		// option list.
		this.createNIOptionInput();	
		// add_ValidateEstablishOptions appends to this same Vector, so type, copy-mode and resync
		// options end up after the flag options.
		pprcOptions = classInfo.getAllNIOptionInput();
		// Must run before the waitFlag test below, because it is where waitFlag is read from the
		// command.
		add_ValidateEstablishOptions();
		
		//If a -wait flag is specified then a listener should be registered
		if(waitFlag) {
			// The listener is built from idInfoPairs, which doCSsetup has already filled.
			setEventListener();
		}	
		
		executeCScmd(createMethodCreateModify());
	}
	
	public void freezepprc(MetaMethod method, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
		// For freeze the ids resolve to LSS ids, because getResourceInfo returns NILSSID for this
		// command name.
		pairIDflag = 2;
		doCSsetup(method, mc, bRemoteDevFlag, pairIDflag); 
		// Freeze takes no options, only the id pairs.
		executeCScmd(createMethodFreezePPRC());
	}

	public void unfreezepprc(MetaMethod method, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
		pairIDflag = 2;
		doCSsetup(method, mc, bRemoteDevFlag, pairIDflag);
		// Unfreeze maps to the "resetConsistencyGroupLongBusy" service method, again with only the
		// id pairs.
		executeCScmd(createMethodUnfreezePPRC());
	}

	public void failoverpprc(MetaMethod method, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
							
		pairIDflag = 2;		
		doCSsetup(method, mc, bRemoteDevFlag, pairIDflag);
		// Failover options come straight from the flags through getValidFailOption, not through
		// the NIOption table, and no -wait listener is set up.
		pprcOptions = getValidFailOption(true);
				
		executeCScmd(createMethodCreateModify());
	}
	
	public void failbackpprc(MetaMethod method, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
						
		pairIDflag = 2;
		doCSsetup(method, mc, bRemoteDevFlag, pairIDflag);
		// Same option building as failover, except the last option is the failback option instead
		// of the failover one.
		pprcOptions = getValidFailOption(false);
		
		executeCScmd(createMethodCreateModify());	
	}

	public void resumepprc(MetaMethod method, MetaClass mc)
			throws MetaProcessException, NIServerException, CliException {
				
		pairIDflag = 2;
		doCSsetup(method, mc, bRemoteDevFlag, pairIDflag);	
		// retrieve NIOptions
		classInfo.setNIOptionInfo(getResourceNIOptionInfoCreate());
		this.createNIOptionInput();	
		pprcOptions = classInfo.getAllNIOptionInput();
		// Shares validation with mkpprc; for resumepprc the helper never chooses no-copy mode and
		// picks an out-of-sync initial copy instead of a full one.
		add_ValidateEstablishOptions();
		if(this.waitFlag) {
			setEventListener();
		}
		executeCScmd(createMethodCreateModify());

	}

	public void pausepprc(MetaMethod mm, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
		
		// Stored before the option helpers run, which in this command happens ahead of doCSsetup.
		this.mm = mm;
		// Also sets destination, which getPairIDflag reads on the next line, so these two calls
		// cannot be swapped.
		pprcOptions = getValidatePauseOption();
		// Passing true means an id without a colon gives flag 1 only together with -unconditional
		// and -at src or tgt; otherwise the result is 2.
		pairIDflag = getPairIDflag(mm, true);
		doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);

		// createMethodPause builds half pairs from idInfo when the flag is 1, else uses
		// idInfoPairs.
		executeCScmd(createMethodPause());
	}

	public void rmpprc(MetaMethod mm, MetaClass mc) 
			throws MetaProcessException, NIServerException, CliException {
		
		this.mm = mm;
		// Same order as pausepprc: destination must be set before getPairIDflag.
		pprcOptions = getValidateRemoveOption();
		pairIDflag = getPairIDflag(mm, true);
		doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);

		// createMethodDelete follows the same flag-1 half-pair rule as createMethodPause.
		executeCScmd(createMethodDelete());
	}

	public MetaInstance[] lspprc(MetaMethod mm, MetaClass mc, Hashtable doneSet, String[] doneBufArray) 
			throws MetaProcessException, NIServerException, CliException {

		//get relationship id pairs
		pairIDflag = getPairIDflag(mm, false);
		// Fills idInfo or idInfoPairs according to the flag just computed.
		doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
		
		// set enum info
		CliEnumInfo[] enums = getEnumInfo(true);

		// create instances for commands
		classInfo.addEnumInfo(enums);
		// All querying happens inside createMetaInstance, which relies on the enum tables
		// registered just above.
		return createMetaInstance(mc);	
	}

    //////////////////////////////////////////////////////////////////////////////
	//                 Ni interface methods
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Gets classInfo specific for PPRC setup.
	 */	 
	protected Object[] getResourceInfo() {
		
		// The middle entry is the id class doCSsetup resolves ids to: LSS ids for freeze/unfreeze,
		// volume ids otherwise; the NILSSID class is loaded once by name and cached in the static
		// field.
		if(getCommandName().equals("freezepprc") || getCommandName().equals("unfreezepprc") )
			return new Object[]{null, 
			                    nilssIdClass == null ? (nilssIdClass = classForName("com.ibm.storage.ess.ni.identifiers.NILSSID")) : nilssIdClass, 
			                    "pair_id"};
		else
			return new Object[]{null, 
		                 NIVolumeID.class, 
		              		"pair_id"};						              				              		
    }	

	/**
	 * Sets NIOptionInfo for PPRC create method.
	 * @return NIOption info
	 */	 
	protected Object[][] getResourceNIOptionInfoCreate() {
	
		// Each row is a command flag name, its option class and the option instance added when
		// that flag is given.
		return new Object[][] {
			{"cascade",  	NIPPRCEstablishCascade.class, NIPPRCEstablishCascade.Option},
			{"tgtread",  	NIPPRCEstablishSecondaryReadEnabled.class, NIPPRCEstablishSecondaryReadEnabled.Option},
			{"tgtonline",   NIPPRCEstablishPermitIfTargetOnline.class, NIPPRCEstablishPermitIfTargetOnline.Option},
			{"critmode", 	NIPPRCEstablishCriticalMode.class, NIPPRCEstablishCriticalMode.Option},
			{"resetreserve",   NIPPRCEstablishResetReserve.class, NIPPRCEstablishResetReserve.Option},
			{"suspend",   NIPPRCEstablishSuspendAfterCreate.class, NIPPRCEstablishSuspendAfterCreate.Option},
			{"tgtse",   NIPPRCEstablishAllowSecondaryToBeSEFLCVol.class, NIPPRCEstablishAllowSecondaryToBeSEFLCVol.Option},
		};                 
	}
	/**
	 * Creates event listener for copy services setup.
	 */	
	private void setEventListener() {

		// create event listener
		eventListener = new CliPPRCFinalStateEventListener(idInfoPairs,m_niSvc.getEventService(),-1L,this);
	} 

	/**
	 * Gets enum sets for pprc setup.
	 * @param localDevice return enum sets local or remote device
	 * @return CliEnumInfo[]
	 */	
	protected CliEnumInfo[] getEnumInfo(boolean localDevice) {  
		
		// pprc state
		Object[][] stateOptionArray = {
			{new Integer(-1), "invalid"},
			{new Integer(2), "copy-pending"},
			{new Integer(1), "full-duplex"},
			{new Integer(16), "target-copy-pending"},
			{new Integer(8), "target-full-duplex"},
			{new Integer(32), "target-suspended"},
			{new Integer(4), "suspended"}
		};
		
		// Maps the state value from NIPPRCState to the name shown and matched by -state; getState
		// also returns "invalid" directly for error codes outside its known set.
		CliEnumInfo state = new CliEnumInfo("state", stateOptionArray,localDevice);		
				
		// pprc suspend reason code
		Object[][] reasonOptionArray = {
			{new Integer(10), "freeze"},
			{new Integer(3), "hostprim"},
			{new Integer(4), "hostsec"},
			{new Integer(6), "intcondboth"},
			{new Integer(8), "intcondsec"},
			{new Integer(9), "power"},
			{new Integer(7), "simsec"},
			{new Integer(5), "updsec"},
			{new Integer(11), "unconfig"},
			{new Integer(0), "unknown"},
			{new Integer(1), "unsuspended"},
			{new Integer(12), "norelation"},
			{new Integer(3852), "preservemirrorfailed"},
			{new Integer(13), "copypending"},
			{new Integer(14), "releasefail"},
			{new Integer(15), "withsecondaryconsistency"}
		};

		// Translates the suspend reason number from NIPPRCState into the "reason" property text in
		// createMetaInstance.
		CliEnumInfo reason = new CliEnumInfo("reason", reasonOptionArray,localDevice);
		
		// enable/disabled
		Object[][] returnCodeOptionArray = {
				{new Integer(0), "disabled"},
				{new Integer(1), "enabled"},
				{new Integer(2), "unknown"},
				{new Integer(-1), "invalid"}
		};
					
		// Shared three-way table used for the cascade and first-pass values, e.g. 1 becomes
		// "enabled" and 2 becomes "unknown".
		CliEnumInfo returnCode = new CliEnumInfo("returnCode", returnCodeOptionArray,
													localDevice);
				
		return new CliEnumInfo[]{state, reason, returnCode};
	}

	/**
	 * Creates method information object for pprc establish method.
	 * @return ServiceClassMethodInfo
	 */	
	protected ServiceClassMethodInfo createMethodCreateModify() throws CliException { 
		
		// Every element must be an NIPPRCEstablish, or toArray throws ArrayStoreException.
		NIPPRCEstablish[] nioptions = (NIPPRCEstablish[])pprcOptions.toArray(
												new NIPPRCEstablish[pprcOptions.size()]);//convert to NIPPRCEstablish[]
		
		// The class list and the name "establish" select the service method; the NIResourceIDPair
		// array class is loaded once by its JVM name and cached in a static field.
		Class[] paramClass = new Class[]{
				resourceIdPairArrayClass== null? (resourceIdPairArrayClass= classForName("[Lcom.ibm.storage.ess.ni.identifiers.NIResourceIDPair;")):resourceIdPairArrayClass,
				NIPPRCEstablish[].class
		};
		
		// idInfoPairs was filled by doCSsetup earlier in the same command.
		Object[] paramValue = new Object[]{idInfoPairs, nioptions};
		
		return new ServiceClassMethodInfo(paramClass, paramValue, pcService, "establish");
	}
	
	protected ServiceClassMethodInfo createMethodFreezePPRC() throws CliException {
		// A single parameter: the array of id pairs resolved by doCSsetup.
		Class[] paramClass = new Class[]{
				resourceIdPairArrayClass== null? (resourceIdPairArrayClass= classForName("[Lcom.ibm.storage.ess.ni.identifiers.NIResourceIDPair;")):resourceIdPairArrayClass,
		};
		
		Object[] paramValue = new Object[]{
				idInfoPairs,
		};
		
		// The service object is pcService, the same one used by establish, suspend and terminate.
		return new ServiceClassMethodInfo(paramClass, paramValue, pcService,
								"freezeConsistencyGroup");
	}

	protected ServiceClassMethodInfo createMethodUnfreezePPRC() throws CliException {
		Class[] paramClass = new Class[]{
				resourceIdPairArrayClass== null? (resourceIdPairArrayClass= classForName("[Lcom.ibm.storage.ess.ni.identifiers.NIResourceIDPair;")):resourceIdPairArrayClass,
		};
		
		Object[] paramValue = new Object[]{
				idInfoPairs
		};
		
		// Takes the same pair array as freeze, under a different service method name.
		return new ServiceClassMethodInfo(paramClass, paramValue, pcService,
							"resetConsistencyGroupLongBusy");
	}

	protected ServiceClassMethodInfo createMethodPause() throws CliException {
		
		// Every element must be an NIPPRCSuspend, which getValidatePauseOption guarantees for the
		// options it adds.
		NIPPRCSuspend[] nioptions = (NIPPRCSuspend[])pprcOptions.toArray(
				new NIPPRCSuspend[pprcOptions.size()]);//convert to NIPPRCSuspend[]
		
		Class[] paramClass = new Class[]{
				resourceIdPairArrayClass== null? (resourceIdPairArrayClass= classForName("[Lcom.ibm.storage.ess.ni.identifiers.NIResourceIDPair;")):resourceIdPairArrayClass,
				NIPPRCSuspend[].class
		};

		NIResourceIDPair[] tmpIds = null;
		Object[] paramValue = null;

		// Flag 1 only arises here with -at src or -at tgt, so every entry gets a half pair; e.g.
		// -at tgt with volumes A and B gives (null, A) and (null, B), and -at src gives (A, null)
		// and (B, null).
		if(this.pairIDflag == 1) {
			NIResourceID[] rids = idInfo.getResourceID();
			tmpIds = new NIResourceIDPair[rids.length];
			for( int i =0; i< rids.length;i++) {
				// The cast holds because getResourceInfo selects volume ids for every command
				// other than freeze and unfreeze.
				NIVolumeID curVolID = (NIVolumeID)rids[i];
				if( destination.compareToIgnoreCase("tgt") == 0) {
					tmpIds[i] = new NIResourceIDPair(null, curVolID);
				}
				else if( destination.compareToIgnoreCase("src") == 0) {
					tmpIds[i] = new NIResourceIDPair(curVolID, null);
				}
			}
			paramValue = new Object[]{tmpIds, nioptions};
		}
		else {
			// Flag 2: full source:target pairs as resolved from the command line.
			paramValue = new Object[]{idInfoPairs, nioptions};
		}
		
		return new ServiceClassMethodInfo(paramClass, paramValue, pcService,
							"suspend");
	}

	protected ServiceClassMethodInfo createMethodDelete() throws CliException {
		
		// Every element must be an NIPPRCTerminate, as added by getValidateRemoveOption.
		NIPPRCTerminate[] nioptions = (NIPPRCTerminate[])pprcOptions.toArray(
				new NIPPRCTerminate[pprcOptions.size()]);//convert to NIPPRCTerminate[]
		
		Class[] paramClass = new Class[]{
				resourceIdPairArrayClass== null? (resourceIdPairArrayClass= classForName("[Lcom.ibm.storage.ess.ni.identifiers.NIResourceIDPair;")):resourceIdPairArrayClass,
				NIPPRCTerminate[].class
		};
		
		NIResourceIDPair[] tmpIds = null;
		Object[] paramValue = null;
		NIResourceID[] rids = null;
		// Same half-pair building as createMethodPause: target-only pairs for -at tgt, source-only
		// pairs for -at src.
		if(this.pairIDflag == 1) {
			rids = idInfo.getResourceID();
			tmpIds = new NIResourceIDPair[rids.length];
			for( int i =0; i< rids.length;i++) {
				NIVolumeID curVolID = (NIVolumeID)rids[i];	
				if( destination.compareToIgnoreCase("tgt") == 0) {
					tmpIds[i] = new NIResourceIDPair(null, curVolID);
				}
				else if( destination.compareToIgnoreCase("src") == 0) {
					tmpIds[i] = new NIResourceIDPair(curVolID, null);
				}
			}
			paramValue = new Object[]{tmpIds, nioptions};
		}
		else {
			// Flag 2 passes the full source:target pairs unchanged.
			paramValue = new Object[]{idInfoPairs, nioptions};
		}

		
		return new ServiceClassMethodInfo(paramClass, paramValue, pcService,
							"terminate");
	}
	
	/**
	 * The index i picks a range from volumeRanges only when pairIDflag is 1; with pairs it is
	 * ignored and one call queries them all.
	 */
	protected ServiceClassMethodInfo createMethodInfoList(int i) 
														throws CliException {
		
		Class[] paramClass = null;
		Object[] paramValue = null;
		NIVolumeID[] volids = null;
		
		
		String queryMethod = null;
		
		// Only connection type 5 with a volume list uses "syncQueryRelationship"; every other case
		// uses "queryRelationship".
		if(m_niSvc.getConnectionType() == 5) { 
		    if(pairIDflag == 1) {
                queryMethod = "syncQueryRelationship";
            }
            else {
                queryMethod = "queryRelationship";
            }
		}
		else {
		    queryMethod = "queryRelationship";
		        
		}
		

		
		// A volume list is queried one range at a time, passing the first two entries of the range
		// array as two volume id parameters.
		if(pairIDflag == 1) {
			// pprcs defined by search pair
			volids = (NIVolumeID[])volumeRanges.get(i);
			paramClass = new Class[]{NIVolumeID.class, 
					NIVolumeID.class};
			paramValue = new Object[]{volids[0], volids[1]};
		}
		else {
			// pprcs from command line argument id string
			paramClass = new Class[]{
					resourceIdPairArrayClass== null? (resourceIdPairArrayClass= classForName("[Lcom.ibm.storage.ess.ni.identifiers.NIResourceIDPair;")):resourceIdPairArrayClass
				};
						
			// The whole pair array goes out in one call.
			paramValue = new Object[]{idInfoPairs};
		}
		
		// The query goes to the PPRC service from m_niSvc, not to pcService.
		return new ServiceClassMethodInfo(paramClass, paramValue,
 						  m_niSvc.getPPRCService(), 
 						  queryMethod);
	}
	
	/**
	 * Queries Pprc relations.
	 * 
	 * @throws CliException
	 */
	protected Vector queryRelationships() throws CliException {
		Vector descResultsVec = new Vector(); 
		Vector pprcs = new Vector();
		// One query for a pair list; for a volume list it becomes one query per range.
		int len = 1; // number of conditions

		if (pairIDflag == 1) {
			// volumeRanges must be set before the loop below, since createMethodInfoList reads it
			// by index.
			this.volumeRanges = CliHandlerCommon.fromArrayToRange(this.idInfo
					.getResourceID());
			len = volumeRanges.size();
			// The first id's ESS becomes the reference that queryConsistencyGroup checks every
			// relationship against.
			curESSID = ((NIVolumeID) this.idInfo.getResourceID()[0]).getESS();
		} else {
			curESSID = this.idInfoPairs[0].getSource().getESS();
		}

		// create query method info
		for (int i = 0; i < len; i++)
			descResultsVec.add(createMethodInfoList(i).executeMethod());
		
		// The inherited getCSRelationships turns the raw query results into the relationship list;
		// its elements are cast to NIRelationship by the callers.
		pprcs = getCSRelationships(descResultsVec); // get pairs
		return pprcs;
	}
		
	/**
	 * Queries consistency group attribute.
	 * 
	 * @param pprcs
	 * @return consistency group attribute info
	 * @throws CliException
	 */
	protected Hashtable queryConsistencyGroup(Vector pprcs)
			throws CliException {
		
		//filter lss pairs with same lss id
		Set refCGids = new HashSet();
		// Keys are source LSS ids; values are NIPPRCConsistencyGroupAttribute on connection type 5
		// and NILSS otherwise, and createMetaInstance casts them by the same test.
		Hashtable tableCG = new Hashtable();
		NILSSID[] queryCGIds = null;
		NIResult queryCGResult = null;
		boolean syncLSS = m_niSvc.getConnectionType() == 5?
						true:false;
		
        // No relationships means no lookups and an empty table.
        if(pprcs.size() == 0)
			return tableCG;
		
		for(NIRelationship iter : (Vector<NIRelationship>)pprcs) {
			//make sure all ESS are the same
			NIVolumeID curID = (NIVolumeID)iter.getResourcePair().getSource();
			// One relationship on another ESS discards the whole table, so every row later shows
			// "unknown" as its timeout.
			if(!curID.getESS().equals(curESSID))
				return new Hashtable();
			
			// The Set keeps each source LSS once, by the LSS id's equals and hashCode, so each LSS
			// is queried only once.
			refCGids.add(curID.getLSS());
		}
				
		// Connection type 5 needs one consistency-group query per LSS; otherwise a single
		// getLogicalSubsystems call fetches all LSS objects.
		if(syncLSS) {
			for(Object curLSSId : refCGids) {
				NILSSID lssid = (NILSSID) curLSSId;
				
				// query configuration info
				queryCGResult = (NIResult)new CliHandler.ServiceClassMethodInfo(
						new Class[]{nilssIdClass==null?(nilssIdClass = classForName("com.ibm.storage.ess.ni.identifiers.NILSSID")):nilssIdClass},
						new Object[]{lssid}, m_niSvc.getCopyCommonService(), 
						"queryConsistencyGroupSetting")
					.executeMethod();

				// The LSS id is passed along with the result check, so a failure can be tied to
				// that LSS.
				checkNIResult(queryCGResult, lssid);	
				
				// Stores the attribute whose timeout createMetaInstance shows for pairs on this
				// LSS.
				tableCG.put(lssid, ((NIConsistencyGroupAttributeResult)queryCGResult).getConsistencyGroupAttribute());
			}
		}
		else {
			//query lss objects
			if(refCGids.size() > 0) {
				// Turns the LSS id set into the array parameter of the single getLogicalSubsystems
				// call.
				queryCGIds = (NILSSID[])refCGids.toArray(new NILSSID[refCGids.size()]);
								
				CliHandler.ServiceClassMethodInfo getLss = new CliHandler.ServiceClassMethodInfo(
						new Class[]{nilssIdArrayClass==null?(nilssIdArrayClass = classForName("[Lcom.ibm.storage.ess.ni.identifiers.NILSSID;")):nilssIdArrayClass},
						new Object[]{queryCGIds}, m_niSvc.getLogicalConfigurationService(), 
						"getLogicalSubsystems");
				
				queryCGResult = (NIResult)getLss.executeMethod();
				// Checks the combined result before its resource list is read; no single LSS id
				// applies here.
				checkNIResult(queryCGResult, null);
					
				// add lss objects to hashtable
				for(NILSS one : (List<NILSS>)((NIConfigQueryResult)queryCGResult).getResourceList())
					tableCG.put(one.getID(), one);
				
			}
				
		}
		// Each queried LSS is stored under its own id, which createMetaInstance then looks up by
		// source volume LSS.
		return tableCG;
	}

	/**
	 * To create metainstance objects. 
	 * @param mc the meta class
	 * @return metainstance array
	 */		
	protected MetaInstance[] createMetaInstance(MetaClass mc) 
			throws MetaProcessException, CliException {
		
		MetaInstance inst = null;

		MetaProperty pidProp = null;
		MetaProperty stateProp = null;
		MetaProperty typeProp = null;
		MetaProperty ltrkProp = null;
		MetaProperty rcascadeProp = null;
		MetaProperty rtstampProp = null;
		MetaProperty auxlssProp =  null;
		MetaProperty timeOutProp =  null;
		MetaProperty critModeProp = null;
		MetaProperty firstpassstatusProp = null;
		MetaProperty incrementrsProp = null;
		MetaProperty reasonProp = null;
		MetaProperty targetWriteProp = null;
		MetaProperty gmircgProp = null;
		MetaProperty pprccgProp = null;
		MetaProperty targetseProp = null;
		MetaProperty odisableAutoResyncProp = null;
		
		NIVolumeID srcVolume = null;
		NIVolumeID destVolume = null;			

		// Rows for the command output, in relationship order, after the -state filter.
		Vector instances = new Vector();
		// Relationships already handled; duplicates returned by several range queries are skipped
		// through equals.
		Vector subInst = new Vector();
		Vector relationships = new Vector();
		Hashtable tableCG = new Hashtable();
		
		String cur_state = null;
		// Must agree with the same test in queryConsistencyGroup, because it decides which type
		// the table values are cast to.
		boolean syncLSS = m_niSvc.getConnectionType() == 5?
						true:false;
		long timeOutValue = 0;
		NILSSID srclssid = null;
		String srcLssStr,consistencygrp;
		String reason;
		
		//get pprc state
		String argupprcState = getMMParameter("state");
		
		// The relationship list comes first because the consistency group table is keyed by the
		// source LSS of these same relationships.
		relationships = queryRelationships();
		tableCG = queryConsistencyGroup(relationships);
		
		for(int i = 0; i < relationships.size();i++) {
			NIRelationship relationshipInfo = (NIRelationship)relationships.get(i);
			NIResourceIDPair idPair = relationshipInfo.getResourcePair();
	
			if (subInst.contains(relationshipInfo)) {
				continue;
			} else {
				subInst.add(relationshipInfo);
			}

			// get src/tgt volume id
			srcVolume = (NIVolumeID)idPair.getSource();
			// Source and target are both cast to volume ids; the target appears only in the
			// pair_id text.
			destVolume = (NIVolumeID)idPair.getTarget();
			
			//get relationship attributes
			NIPPRCAttribute pprcFCInfo = (NIPPRCAttribute)relationshipInfo.getAttributes();
			// The state object is also read later for the suspend reason.
			NIPPRCState pprcState = pprcFCInfo.getState();
			
			//Get PPRC CG timeout value
			if(!tableCG.containsKey(srcVolume.getLSS()))
				consistencygrp = "unknown";
			else if(syncLSS) {
				// With connection type 5 the table holds consistency group attributes, whose
				// timeout is shown as a plain number string.
				timeOutValue = 	((NIPPRCConsistencyGroupAttribute)tableCG.get(srcVolume.getLSS()))
						.getConsistencyGroupTimeOut();
				consistencygrp = new Long(timeOutValue).toString();
			}
			else {
				// Otherwise the table holds NILSS objects, and their ELB active time is shown as
				// the timeout.
				timeOutValue = ((NILSS)tableCG.get(srcVolume.getLSS()))
						.getELBActiveTime();
				consistencygrp = new Long(timeOutValue).toString();
			}
				
			// Error codes take priority over the state value, so a failing pair shows an error
			// state name.
			cur_state = getState(pprcFCInfo);
			
			// filter out pprc state if it is required
			if(argupprcState != "" && !cur_state.equals(argupprcState)) {
				// When -state was given, relationships in any other state are dropped.
				continue;
			}
			
			// set pprc id
			String name = classInfo.getIDText(srcVolume, isFullIDEnabled()).toUpperCase() + ":"
					+ classInfo.getIDText(destVolume, isFullIDEnabled()).toUpperCase();
			
			// set meta instance
			inst = new MetaInstance(mc, null, getObserver());
			// pair_id is the upper-cased source and target id texts joined by a colon, with full
			// ids if that mode is enabled.
			pidProp = mc.getPropertyByName("pair_id");
			inst.addProperty(pidProp, name);
			stateProp = mc.getPropertyByName("ostate");
			inst.addProperty(stateProp, cur_state);
			
			// For the three error states only pair_id and ostate are filled and the row is kept
			// without the other properties.
			if( cur_state.equals("volume_inaccess") || 
				cur_state.equals("validation_req") || 
				cur_state.equals("invalid")) {
				instances.add(inst);
				continue;
			}
					
			reasonProp = mc.getPropertyByName("reason");
			// The suspend reason number is shown through the "reason" enum table.
			reason = classInfo.getEnumInfo("reason").getString(
							new Integer(pprcState.getSuspendReason()));
			inst.addProperty(reasonProp, reason);
			
			//set type
			typeProp = mc.getPropertyByName("otype");
			// Synchronous is tested first, so a pair reporting both flags shows as "metromirror".
			if(pprcFCInfo.isSynchronous())
				inst.addProperty(typeProp, "metromirror");
			else if(pprcFCInfo.isExtendedDistance())
				inst.addProperty(typeProp, "globalcopy");
			else
				inst.addProperty(typeProp, "unknown");
			
			// set out of sync tracks
			ltrkProp = mc.getPropertyByName("outsynctrks");
			// Out-of-sync tracks are shown as a decimal count.
			inst.addProperty(ltrkProp, Long.toString(pprcFCInfo.getOutofSyncTracks()));
			
			// set secondary readonly / secondary writeable
			targetWriteProp = mc.getPropertyByName("otgtread");
			// Target read access is shown as enabled or disabled.
			inst.addProperty(targetWriteProp, 
							(pprcFCInfo.isSecondaryReadEnabled())?"enabled":"disabled");		
			
			// set source/target cascade option
			rcascadeProp = mc.getPropertyByName("srccascade");
			// The cascade values are ints mapped through the returnCode table, e.g. 0 becomes
			// "disabled".
			inst.addProperty(rcascadeProp, classInfo.getEnumInfo("returnCode").getString(
				   			new Integer(pprcFCInfo.isSourceCascadingEnabled())));
			
			rcascadeProp = mc.getPropertyByName("tgtcascade");
			inst.addProperty(rcascadeProp, classInfo.getEnumInfo("returnCode").getString(
					new Integer(pprcFCInfo.isTargetCascadingEnabled())));
			
			rtstampProp = mc.getPropertyByName("datesuspended");
			// The suspend date is always shown as "-".
			inst.addProperty(rtstampProp, "-");
			
			// set src lss
			srclssid = srcVolume.getLSS();
			// The source LSS is shown with the same id text form as pair_id.
			srcLssStr = classInfo.getIDText(srclssid, isFullIDEnabled()).toUpperCase();
			
			auxlssProp = mc.getPropertyByName("srcvollss");
			inst.addProperty(auxlssProp, srcLssStr);
			
			//set consistency group timeout value
			timeOutProp = mc.getPropertyByName("timeout");
			// Either the timeout found above or "unknown" when the source LSS has no table entry.
			inst.addProperty(timeOutProp, consistencygrp);
			
			//Set PPRC critical Mode
			critModeProp = mc.getPropertyByName("ocritmode");
			// Critical mode comes from the critical write state and is shown as enabled or
			// disabled.
			inst.addProperty(critModeProp, (pprcFCInfo.isCriticalWriteState()) ? "enabled": "disabled");
			
			firstpassstatusProp = mc.getPropertyByName("firstPassStatus");
			// The first pass state also goes through the returnCode table, so 2 is shown as
			// "unknown".
			inst.addProperty(firstpassstatusProp, classInfo.getEnumInfo("returnCode").getString(
				    new Integer(pprcFCInfo.getFirstPassState())));
		
			incrementrsProp = mc.getPropertyByName("incresync");
			// Shows whether an incremental resync is running.
			inst.addProperty(incrementrsProp, (pprcFCInfo.isIncrementResyncRunning())?"enabled":"disabled");
			
			targetWriteProp = mc.getPropertyByName("targetwrite");
			// The "targetwrite" property uses the same local variable but shows whether host
			// writes are allowed on the secondary.
			inst.addProperty(targetWriteProp, 
							(pprcFCInfo.areHostWritesAllowedOnSecondary())?"enabled":"disabled");
			gmircgProp = mc.getPropertyByName("gmircg");
			// gmircg is always "NA" in this output.
			inst.addProperty(gmircgProp, "NA");
			
			pprccgProp = mc.getPropertyByName("pprccg");
			// On connection type 5 pprccg is "NA"; otherwise it is enabled/disabled only when the
			// primary volume was addressed, and "NA" if not.
			if(syncLSS) {
				inst.addProperty(pprccgProp,"NA");
			}
			else {
				if(pprcFCInfo.isPrimaryVolAddressed())
					inst.addProperty(pprccgProp,
								(pprcFCInfo.isPPRCConsistencyGroup())?
												"enabled":"disabled");
				else
					inst.addProperty(pprccgProp,"NA");
			}
			targetseProp = mc.getPropertyByName("targetse");
			// targetse is always shown as "unknown".
			inst.addProperty(targetseProp,"unknown");

			odisableAutoResyncProp = mc.getPropertyByName("odisableautoresync");
			// Only extended-distance pairs get a value, and it is inverted: eligible for
			// auto-unsuspend gives "false"; all others get "-".
			if(pprcFCInfo.isExtendedDistance()) {
				inst.addProperty(odisableAutoResyncProp,
						(pprcFCInfo.isEligibleForAutoUnsuspend())?"false":"true");
			}
			else {
				inst.addProperty(odisableAutoResyncProp, "-");
			}

			// add inst to the result list
			instances.add(inst);
		}

		// An empty result is returned as a zero-length array rather than null.
		if (instances.size() > 0) {// create instance[] for command
			return (MetaInstance[]) instances.toArray(new MetaInstance[instances
					.size()]);
		}

		return new MetaInstance[] {};
	}
	
	/**
	 * Get PPRC event listener.
	 * @return CliEventListener
	 */	
	protected CliEventListener getEventListener() {
		// Null unless -wait registered a listener during this command.
		return eventListener;
	}
		
	////////////////////////////////////////////////////////////////////////////////
	//                 Other private methods
	////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Validates mkpprc command options  and put them into pprcOptions
	 */	
	private void modifyValidateMakeOption() throws CliException {
		boolean suspendFlag = getMMFlag("suspend");
		String type  = getMMParameter("type");
		String mode = getMMParameter("mode");
		
		//check type parameter
		if(type.compareToIgnoreCase("gcp")==0) {
			if(waitFlag) 
				throw new CliException(425, "-gcp, -wait");
			if(suspendFlag) 
			    throw new CliException(425, "-gcp, -suspend");	
			pprcOptions.add(NIPPRCEstablishExtendedDistance.Option);
		}
		else if (type.compareToIgnoreCase("")==0) {
			pprcOptions.add(NIPPRCEstablishSynchronous.Option);
		}
		
		//check mode parameter
		if(mode.compareToIgnoreCase("full")==0) {
			pprcOptions.add(NIPPRCEstablishInitialCopyFull.Option);
		}
		else if(mode.compareToIgnoreCase("nocp")==0) {
			if(waitFlag) 
				throw new CliException(425, "-mode=nocp, -wait");
			if(type.compareToIgnoreCase("mmir")==0 && suspendFlag)
				throw new CliException(425, "-type=mmir, -mode=nocp, -suspend");
			    
			pprcOptions.add(NIPPRCEstablishNoInitialCopy.Option);
		}
	}
	
	private void add_ValidateEstablishOptions() throws CliException {
		
		// waitFlag is set here, so callers must not test it before this method returns.
		waitFlag = getWaitFlag();
		String incrementResync;
		boolean nocp;
		boolean suspendFlag = false;
		
		
		//type parameter
		String type  = getMMParameter("type");
		
		suspendFlag = getMMFlag("suspend");
		getMMFlag("critmode");
		incrementResync = getMMParameter("incrementalresync");
		
		String nocpOptionName = null;
		// resumepprc has no -mode, so it never selects no-copy.
		if(getCommandName().equals("resumepprc")) {
			nocp = false;
			nocpOptionName = "";
		}	
		else {
			// For mkpprc, -mode=nocp selects no initial copy, with the option name kept for the
			// error text.
			nocp = (getMMParameter("mode").compareToIgnoreCase("nocp")==0);
			nocpOptionName = "-mode=nocp";
		}
		
		// set validate auto resync
		if(getMMFlag("disableautoresync"))
			pprcOptions.add(NIPPRCEstablishDisableAutoResync.Option);
		//check type parameter
		if(type.compareToIgnoreCase("mmir")==0) {
			// -type=mmir adds the synchronous option; with no -type neither type option is added.
			pprcOptions.add(NIPPRCEstablishSynchronous.Option);
		}
		else if(type.compareToIgnoreCase("gcp")==0) {
			// -type=gcp cannot be combined with -wait; error 425 names the two options.
			if(this.waitFlag)
				throw new CliException(425, "-type=gcp, -wait");
			
			pprcOptions.add(NIPPRCEstablishExtendedDistance.Option);
		}
		
		// Initial copy choice: nocp gives no-copy; mkpprc without recover/override gives full
		// copy; resumepprc or recover/override gives out-of-sync, e.g. resumepprc with no
		// -incrementalresync ends up with out-of-sync copy.
		if(nocp){
			// No-copy mode cannot be combined with -wait; error 425 names the two options.
			if(waitFlag) 
				throw new CliException(425, nocpOptionName + ", -wait");
			
			pprcOptions.add(NIPPRCEstablishNoInitialCopy.Option);
		}
		else if(!getCommandName().equals("resumepprc") && 
				incrementResync.compareToIgnoreCase("recover")!=0 &&
				incrementResync.compareToIgnoreCase("override")!=0) {
			pprcOptions.add(NIPPRCEstablishInitialCopyFull.Option);
		}
		else {
			pprcOptions.add(NIPPRCEstablishInitialCopyOutOfSync.Option);
		}
		
		// Each -incrementalresync value adds one matching option; an empty or other value adds
		// none.
		if(incrementResync.compareToIgnoreCase("enable")==0) {
			pprcOptions.add(NIPPRCEstablishInitiateLocalIncrementResync.Option);
		}
		else if(incrementResync.compareToIgnoreCase("enablenoinit")==0) {
			pprcOptions.add(NIPPRCEstablishLocalIncrementResyncNoInit.Option);
		}
		else if(incrementResync.compareToIgnoreCase("disable")==0) {
			pprcOptions.add(NIPPRCEstablishStopIncrementResync.Option);
		}
		else if(incrementResync.compareToIgnoreCase("recover")==0 ||
				incrementResync.compareToIgnoreCase("override")==0) {
			pprcOptions.add(NIPPRCEstablishWithIncrementResync.Option);
			// Out-of-sync is usually already present from the branch above; the guard adds it only
			// when nocp took that branch, e.g. -mode=nocp -incrementalresync=recover, and keeps it
			// from appearing twice.
			if (! pprcOptions.contains(NIPPRCEstablishInitialCopyOutOfSync.Option)) {
				pprcOptions.add(NIPPRCEstablishInitialCopyOutOfSync.Option);
			}	
			// override adds the override option on top of everything recover adds.
			if(incrementResync.compareToIgnoreCase("override")==0) 
				pprcOptions.add(NIPPRCEstablishOverrideIncrementResync.Option);
		}
	}
	
	private Vector getValidFailOption(boolean failover) throws CliException {

		// Built from scratch, so no NIOption table is used and no initial copy option is added for
		// failover or failback.
		Vector pprcOptionsFailback = new Vector();
		String type = getMMParameter("type");
		boolean tgtread = false;
		boolean cascade = false;
		boolean suspend = false;
		boolean tgtonline = false;
		boolean critmode = false;
		boolean resetreserve = false;
		boolean force = false;
		boolean tgtse = false; 

		// Each flag maps to exactly one establish option below.
		tgtread = getMMFlag("tgtread");
		cascade = getMMFlag("cascade");
		suspend = getMMFlag("suspend");
		tgtonline = getMMFlag("tgtonline");
		critmode = getMMFlag("critmode");
		resetreserve = getMMFlag("resetreserve");
		force = getMMFlag("force");
		tgtse = getMMFlag("tgtse");
		
		// get disableAutoResync
		if(getMMFlag("disableautoresync"))
			pprcOptionsFailback.add(NIPPRCEstablishDisableAutoResync.Option);
		
		// get type
        if(type.compareToIgnoreCase("mmir") == 0) { 
			// -type=mmir maps to synchronous and -type=gcp to extended distance; with no -type
			// neither is added.
			pprcOptionsFailback.add(NIPPRCEstablishSynchronous.Option);
        } else if ( type.compareToIgnoreCase("gcp") == 0 ) { 
			pprcOptionsFailback.add(NIPPRCEstablishExtendedDistance.Option);	
        }
		
		if(tgtread)
			pprcOptionsFailback.add(NIPPRCEstablishSecondaryReadEnabled.Option);
		
		if(tgtonline)
			pprcOptionsFailback.add(NIPPRCEstablishPermitIfTargetOnline.Option);
		
		if(cascade)
			pprcOptionsFailback.add(NIPPRCEstablishCascade.Option);
		
		if(suspend)
			pprcOptionsFailback.add(NIPPRCEstablishSuspendAfterCreate.Option);
		
		if(resetreserve)
			pprcOptionsFailback.add(NIPPRCEstablishResetReserve.Option);
		
		if(critmode)
			pprcOptionsFailback.add(NIPPRCEstablishCriticalMode.Option);
		
		// -force is expressed as the override incremental resync option.
		if(force)
			pprcOptionsFailback.add(NIPPRCEstablishOverrideIncrementResync.Option);

		if(tgtse)		
			pprcOptionsFailback.add(NIPPRCEstablishAllowSecondaryToBeSEFLCVol.Option);			
		
		// The direction option is always the last element.
		if(failover) 
			pprcOptionsFailback.add(NIPPRCEstablishFailover.Option);
		else
			pprcOptionsFailback.add(NIPPRCEstablishFailback.Option);
		
		return pprcOptionsFailback;
	}

	private Vector getValidatePauseOption() throws CliException {

		// A local Vector shadowing the field; the caller assigns the returned list to pprcOptions.
		Vector pprcOptions = new Vector();
		// Stored in the field because getPairIDflag and createMethodPause read destination later.
		destination = getMMParameter("at");

		// -unconditional requires -at; without it error 431 is thrown.
		if(getMMFlag("unconditional")) {
			if(destination.equals("")) 
				throw new CliException(431, null);

			pprcOptions.add(NIPPRCSuspendUnconditional.Option);	
		}

		// The issue-at option follows -at whether or not -unconditional was given; any other -at
		// value adds nothing.
		if(destination.compareToIgnoreCase("tgt") == 0)
			pprcOptions.add(NIPPRCSuspendIssueTarget.Option);
		else if (destination.compareToIgnoreCase("src") == 0)
			pprcOptions.add(NIPPRCSuspendIssueSource.Option);

		return pprcOptions;
	}
	
	private Vector getValidateRemoveOption() throws CliException {

		// Local list, returned to rmpprc, which stores it in pprcOptions.
		Vector pprcOptions = new Vector();

		// Stored in the field for getPairIDflag and createMethodDelete.
		destination = getMMParameter("at");
		// As for pause, -unconditional without -at fails with error 431.
		if(getMMFlag("unconditional")) {
			if(destination.equals("")) 
				throw new CliException(431, null);

			pprcOptions.add(NIPPRCTerminateUnconditional.Option);
		} 

		// The issue-at option is chosen from -at case-insensitively; other values add nothing.
		if(destination.compareToIgnoreCase("tgt") == 0)
			pprcOptions.add(NIPPRCTerminateIssueTarget.Option);
		else if (destination.compareToIgnoreCase("src") == 0)
			pprcOptions.add(NIPPRCTerminateIssueSource.Option);

		return pprcOptions;
	}

	/**
	 *  get pair id flag
	 *  @param mm metamethod
	 */	
	private int getPairIDflag(MetaMethod mm, boolean isDSCLIMethod) throws CliException {
		
		//get parameters
		MetaParameter inputPPRCParam = mm.getNamelessParameter();
		
		// Every caller needs an id argument; without one error 400 is thrown.
		if(inputPPRCParam == null)
			throw new CliException(400, null);
		
		//check if the id condition is provided- either PPRC relationship or id pair
		String strPPRCString = inputPPRCParam.getValue();
		// A colon marks the argument as source:target pairs.
		int index = strPPRCString.indexOf(":");

		// Only lspprc passes false, so a colon-free id there always means a volume list; ids with
		// a colon fall through and get 2, because the unconditional check skips lspprc.
		if(-1 == index && !isDSCLIMethod)
			return 1;
			
		// check unconditional flag
		if(!mm.getCLIName().equals("lspprc") && getMMFlag("unconditional") && 
			(this.destination.compareToIgnoreCase("src") == 0 ||
			 this.destination.compareToIgnoreCase("tgt") == 0)	 
			) {
			
			// Examples: rmpprc -unconditional -at src 0100 gives 1; rmpprc 0100:0200 gives 2;
			// adding -unconditional -at src to pair ids throws error 402.
			if(-1 != index) {
				throw new CliException(402, null);
			}
			
			return 1;
		}
		else
			return 2;
	}
	
	/**
	 * Gets CS pprc state.
	 */	 
	private String getState(NIPPRCAttribute attr) {
		
		// A nonzero error code replaces the state value in the output.
		long errorCode = attr.getErrorCode();
		String name;
		
		// Error code 0 reads the state through the "state" enum table; 173 and the three
		// validation codes get fixed names, and any other code gives "invalid".
		if(errorCode == 0) {
			NIPPRCState pprcAttr = attr.getState();
			name = classInfo.getEnumInfo("state")
								.getString(new Integer(pprcAttr.getStateValue()));
			return name;
		}
		else if(errorCode == 173)
			return "volume_inaccess";
		else if(errorCode == 3872 || errorCode == 3873 || errorCode == 3865)
			return "validation_req";
		else	
			return "invalid";
	}

	/**
	 * Loads a class by name, failing with NoClassDefFoundError if it is missing.
	 */
	static Class classForName(String className) {
		// Turns the checked ClassNotFoundException into NoClassDefFoundError, so the ternary
		// caches that call this need no catch.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Static caches shared by all handler instances, filled on first use by the conditional
	 * assignments above.
	 */
	static Class nilssIdClass;
    static Class resourceIdPairArrayClass;
    static Class nilssIdArrayClass;
}

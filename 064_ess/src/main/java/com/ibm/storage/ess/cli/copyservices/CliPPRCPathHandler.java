/*
 * Runs the PPRC path commands mkpprcpath, mkesconpprcpath, rmpprcpath and lspprcpath through the
 * copy-services service held by the CliHandler base. Each command resets its flags and calls
 * doCSsetup. It then builds option objects from an option table and adds implied options to
 * pathOptions. Last, it packs identifiers and options into a ServiceClassMethodInfo naming
 * "establishPath" or "removePath" for executeCScmd. Creating a path also resolves source and
 * target LSS IDs with their WWNNs and builds candidate connections: FCP by direct pairing, ESCON
 * by matching candidates the service reports. Listing queries paths and turns each path data entry
 * into a MetaInstance, decoding state and failure codes through enum tables.
 */
package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIESCONDirectCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIESCONSwitchCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathConsistencyGroup;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathDoNotCreateIfPathExists;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathForceReplace;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathDoNotForceIfPairsExist;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathEscon;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathFCP;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePathForceIfPairsExist;

import java.util.Hashtable;
import java.util.Vector;

public class CliPPRCPathHandler extends CliHandler {

// MARK:  Constructors
	public CliPPRCPathHandler() {
		super("CliPPRCPathHandler");
	}

// MARK:  Class Attributes
	private boolean bRemoteDevFlag = true;
	/**
	 * Also passed to doCSsetup: 2 for mkpprcpath and rmpprcpath, 3 for mkesconpprcpath and 1 for
	 * lspprcpath.
	 */
	private int pairIDFlag = 2;
	private Class rsidClass = NILSSID.class;
	
	/**
	 * Source and target LSS IDs with WWNN and SSID applied. setResourceIDMake fills them, and
	 * createMethodCreate and the ESCON candidate query read them.
	 */
	private NILSSID srcLssID = null;
	private NILSSID tgtLssID = null;
	
	/**
	 * Candidate connections sent to establishPath. setFCPCandidateConnection or
	 * setESCONCandidateConnection sets them from the supplied source and target pairs.
	 */
	NIPPRCCandidateConnection[] candidateConnections = null;
	/**
	 * Replaced by classInfo.getAllNIOptionInput() in each command and then extended by a modify
	 * method. Its elements must fit the array type that createMethodCreate or createMethodDelete
	 * converts it to.
	 */
	Vector pathOptions = new Vector();
	
// MARK:  CLI Methods
	public void mkpprcpath(MetaMethod mm, MetaClass mc)
		throws MetaProcessException, NIServerException, CliException
	{
		bRemoteDevFlag = true;
		pairIDFlag = 2;
		// setup the command information
		doCSsetup(mm, mc, bRemoteDevFlag, pairIDFlag);
		
		// set the NIOption information for mkpprcpath
		classInfo.setNIOptionInfo(getResourceNIOptionInfoCreate());
		
		// create the NIOption objects
		createNIOptionInput();
		
		// set NIOption objects for mkpprcpath method
		pathOptions = classInfo.getAllNIOptionInput();
		// Runs after pathOptions is taken from classInfo, so the added force-replace option is
		// sent along with whatever the user supplied.
		modifyMakeOption();
		
		// set resourceID for mkpprcpath
		setResourceIDMake();
		
		// create and execute the method
		CliHandler.ServiceClassMethodInfo ci = createMethodCreate();
		executeCScmd(ci);
	}

	public void mkesconpprcpath(MetaMethod mm, MetaClass mc)
		throws MetaProcessException, NIServerException, CliException
	{
		bRemoteDevFlag = true;
		pairIDFlag = 3;
		// setup the command information
		doCSsetup(mm, mc, bRemoteDevFlag, pairIDFlag);
		
		// set the NIOption information for mkesconpprcpath
		classInfo.setNIOptionInfo(getResourceNIOptionInfoESCONCreate());
		
		// create the NIOption objects
		createNIOptionInput();
		
		// set NIOption objects for mkesconpprcpath method
		pathOptions = classInfo.getAllNIOptionInput();
		// Adds do-not-create-if-path-exists only when the user gave no force option, so one of the
		// two replace behaviours is always sent.
		modifyMakeESCONOption();
		
		// set resourceID for mkesconpprcpath
		setResourceIDMake();
		
		// create and execute the method
		CliHandler.ServiceClassMethodInfo ci = createMethodCreate();
		executeCScmd(ci);
	}
	
	public void rmpprcpath(MetaMethod mm, MetaClass mc)
		throws MetaProcessException, NIServerException, CliException
	{
		bRemoteDevFlag = true;
		pairIDFlag = 2;
		// setup the command information
		doCSsetup(mm, mc, bRemoteDevFlag, pairIDFlag, true);
		
		// set the NIOption information for rmpprcpath
		classInfo.setNIOptionInfo(getResourceNIOptionInfoDelete());
		
		// create the NIOption objects
		createNIOptionInput();
		
		//	set NIOption objects for rmpprcpath method
		pathOptions = classInfo.getAllNIOptionInput();
		// Adds the ESCON or FCP removal option and the force default before the loop, so every
		// pair below gets the same option array.
		modifyDeleteOption();
		
		// create and execute the method
		int length = idInfoPairs.length;
		// One removePath call per source and target pair; if executeCScmd throws, later pairs are
		// not processed while earlier ones have already been sent.
		for (int i = 0; i < length; i++)
		{
			// set resourceID for rmpprcpath
			CliHandler.ServiceClassMethodInfo ci = createMethodDelete(i);
			executeCScmd(ci);
		}
	}
	
	public MetaInstance[] lspprcpath(
		MetaMethod mm, MetaClass mc, Hashtable option, String[] args)
		throws MetaProcessException, NIServerException, CliException
	{
		pairIDFlag = 1;
		bRemoteDevFlag = false;
		// setup the command information
		doCSsetup(mm, mc, bRemoteDevFlag, pairIDFlag);
		
		// set the EnumInfo for lspprcpath
		classInfo.addEnumInfo(getEnumInfo(true));
		
		// create the meta instances
		MetaInstance mi[] = createMetaInstance(mc);
		return mi;
	}	
	
// MARK:  Abstract Methods
	@Override
	protected Object[] getResourceInfo() {
		// get the method name
		String methodName = mm.getCLIName();
		// Chooses by CLI name. lspprcpath reads LSS IDs as device_id, and the two make commands
		// read FCP or ESCON port IDs as pair_id. Any other name, such as rmpprcpath, falls back to
		// LSS IDs as pair_id.
		if (methodName.equals("lspprcpath"))
			return new Object[]{
                null, NILSSID.class, "device_id"};
		if (methodName.equals("mkpprcpath"))
			return new Object[]{
                null, NIFCPPortID.class, "pair_id"};
		if (methodName.equals("mkesconpprcpath"))
			return new Object[]{
                null, NIESCONPortID.class, "pair_id"};
        return new Object[]{
            null, NILSSID.class, "pair_id"};
	}
	
	/**
	 * Each row holds the CLI flag name, the option class and its Option constant. mkpprcpath
	 * accepts only consistgrp here, and force replace is added later by modifyMakeOption.
	 */
	protected Object[][] getResourceNIOptionInfoCreate() {
		return new Object[][]{
			{"consistgrp", NIPPRCEstablishPathConsistencyGroup.class,
			NIPPRCEstablishPathConsistencyGroup.Option}
		};
	}
	
	/**
	 * mkesconpprcpath also accepts force, which modifyMakeESCONOption checks for.
	 */
	protected Object[][] getResourceNIOptionInfoESCONCreate() {
		return new Object[][]{
			{"consistgrp", NIPPRCEstablishPathConsistencyGroup.class,
			NIPPRCEstablishPathConsistencyGroup.Option},
			{"force", NIPPRCEstablishPathForceReplace.class,
			NIPPRCEstablishPathForceReplace.Option}
		};
	}
	
	/**
	 * Only force is read from the user for rmpprcpath; the transport option and the default force
	 * option come from modifyDeleteOption.
	 */
	protected Object[][] getResourceNIOptionInfoDelete() {
		return new Object[][]{
			{"force", NIPPRCRemovePathForceIfPairsExist.class,
			NIPPRCRemovePathForceIfPairsExist.Option}
		};
	}
	
	private void modifyMakeOption() {
		// Added unconditionally; the create table has no force row, so this option cannot already
		// be in the list.
		pathOptions.add(NIPPRCEstablishPathForceReplace.Option);
	}
	
	private void modifyMakeESCONOption() {
		if (!pathOptions.contains(NIPPRCEstablishPathForceReplace.Option))
			pathOptions.add(NIPPRCEstablishPathDoNotCreateIfPathExists.Option);
	}
	
	private void modifyDeleteOption() {
		// isESCONPort, inherited from CliHandler, picks the transport-specific removal option.
		if (isESCONPort)
			pathOptions.add(NIPPRCRemovePathEscon.Option);
		else
			pathOptions.add(NIPPRCRemovePathFCP.Option);
		
		// When the user supplies no force option, the explicit do-not-force option is added, so
		// the service always receives one of the two.
		if (!pathOptions.contains(NIPPRCRemovePathForceIfPairsExist.Option))
			pathOptions.add(NIPPRCRemovePathDoNotForceIfPairsExist.Option);
	}
	
	@Override
	protected CliEnumInfo[] getEnumInfo(boolean val) {
		// Maps path failure reason codes to their CLI text. Codes 255 and 2 both yield
		// "escon_dir", so the text alone cannot tell them apart.
		Object[][] failReason = 
			{{new Integer(0), "system_reserved_path"},
			 {new Integer(253), "path_dgrade_HFR"},
			 {new Integer(252), "path_rm_HFR"},
			 {new Integer(10), "configerr"},
			 {new Integer(255), "escon_dir"},
			 {new Integer(2), "escon_dir"},
			 {new Integer(8), "escon_offline"},
			 {new Integer(14), "down"},
			 {new Integer(254), "sec_config"},
			 {new Integer(18), "prim_login_exceed"},
			 {new Integer(15), "retry_exceed"},
			 {new Integer(19), "sec_login_exceed"},
			 {new Integer(16), "sec_not_capable"},
			 {new Integer(17), "sec_unavail"},
			 {new Integer(4), "prim_no_resc"},
			 {new Integer(9), "retry"},
			 {new Integer(6), "sec_mismatch"},
			 {new Integer(5), "sec_no_resc"},
			 {new Integer(7), "sec_ss_mismatch"},
			 {new Integer(3), "timeout"}};
		  	 
		// val goes unchanged to both CliEnumInfo objects; lspprcpath passes true.
		CliEnumInfo failInfo = 
			new CliEnumInfo("failreason", failReason, val);

		// createMetaInstance treats state 2 as failed and looks up a failure reason only then.
		Object[][] status = 
			{{new Integer(2), "failed"},
			 {new Integer(-1), "invalid"},
			 {new Integer(1), "success"}};
		
		CliEnumInfo statInfo = 
			new CliEnumInfo("state", status, val);

		return new CliEnumInfo[]{failInfo, statInfo};
	}
	
	private void setResourceIDMake()
		throws NIServerException, CliException
	{
		String srcLss = getMMParameter("srclss_id");
		String tgtLss = getMMParameter("tgtlss_id");
		
		srcLssID = null;
		tgtLssID = null;

		long srcWwnn = 0;
		long tgtWwnn = 0;
		int srcSSID = 0;
		int tgtSSID = 0;
		
		srcLssID = (NILSSID) createResID(
			new String[]{srcLss}, NILSSID.class, "dev_id").getResourceID()[0];
		// The source WWNN comes from the full ESS record of the source LSS; the target WWNN below
		// comes from the remotewwnn parameter read as hex.
		srcWwnn = getFullESSID(srcLssID.getESS()).getWWNN();
		
		// srcss is read as hex, and -1 is passed on unchanged to setWWNN.
		srcSSID = getMMParameterIntHex("srcss");
		srcSSID = (srcSSID == -1) ? -1 : srcSSID;
		srcLssID = idInfo.setWWNN(srcLssID, srcWwnn, srcSSID);
		
		tgtLssID = (NILSSID) createResID(
			new String[]{tgtLss}, NILSSID.class, "remotedev_id").getResourceID()[0];
		tgtWwnn = getMMParameterLongHex("remotewwnn");
		
		tgtSSID = getMMParameterIntHex("tgtss");
		tgtSSID = (tgtSSID == -1) ? -1 : tgtSSID;
		tgtLssID = idInfo.setWWNN(tgtLssID, tgtWwnn, tgtSSID);
		
		// Only mkpprcpath uses FCP pairing. Every other name uses the ESCON query, which needs the
		// srcLssID and tgtLssID set above.
		if (mm.getCLIName().equals("mkpprcpath"))
			setFCPCandidateConnection();
		else
			setESCONCandidateConnection();
	}
	
	protected ServiceClassMethodInfo createMethodCreate() throws CliException {
		Class[] parmType = null;
		Object[] parmValue = null;
		
		// toArray into an NIPPRCEstablishPath array throws ArrayStoreException if any element of
		// pathOptions is not an NIPPRCEstablishPath.
		NIPPRCEstablishPath[] arrayOption = 
			(NIPPRCEstablishPath[]) pathOptions.toArray(
			new NIPPRCEstablishPath[pathOptions.size()]);
		
		// The service method is chosen by the name "establishPath" together with these types, so
		// the values below must follow the same order.
		parmType = new Class[]{
			NILSSID.class, NILSSID.class, NIPPRCEstablishPath[].class,
			NIPPRCCandidateConnection[].class}; 
		
		parmValue = new Object[]{
			srcLssID, tgtLssID, arrayOption, candidateConnections};
		
		ServiceClassMethodInfo ci = new ServiceClassMethodInfo(
				parmType, parmValue, pcService, "establishPath");
		return ci;
	}
	
	protected ServiceClassMethodInfo createMethodDelete(int idx) throws CliException {
		Class[] parmType = null;
		Object[] parmValue = null;
		
		NIPPRCRemovePath[] arrayOption = 
			(NIPPRCRemovePath[]) pathOptions.toArray(
			new NIPPRCRemovePath[pathOptions.size()]);
		
		parmType = new Class[]{
			NILSSID.class, NILSSID.class, NIPPRCRemovePath[].class}; 
		
		// Each call carries the single pair at idx together with the shared option array.
		parmValue = new Object[]{
			idInfoPairs[idx].getSource(), idInfoPairs[idx].getTarget(), arrayOption};
		
		ServiceClassMethodInfo ci = new ServiceClassMethodInfo(
				parmType, parmValue, pcService, "removePath");
		return ci;
	}
	
	protected MetaInstance[] createMetaInstance(MetaClass mc)
		throws MetaProcessException, CliException
	{
		MetaInstance mi = null;
		MetaInstance[] miArray = null;
		NIResourceID srcID = null;
		NIResourceID tgtID = null;
		
		NILogicalPPRCPath lpp = null;
		NILogicalPPRCPathData lppd = null;
		NILogicalPPRCPathData[] lppdArray = null;
		NILogicalPathQueryResult queryResult = null;
		NIResult commonResult = null;
		
		int failreason = 0;
		int pathState = 0;
		
		NILSSID[] lssIDArray = null;
		String key = null;
		String value = null;
		Vector vec = new Vector();
		Vector pathVec = new Vector();
		String propValue = null;
		
		// A null resource ID array from idInfo stays null here and is passed as is to
		// queryPPRCPath.
		lssIDArray = castResourceIDToLSSID(idInfo.getResourceID());
		// For ESCON ports, connectivity is refreshed and its result checked before the path query;
		// any exception from the service becomes CliException 200.
		if (isESCONPort) {
			try {
				commonResult = pcService.refreshESCONConnectivity();
			}
			catch (Exception e) {
				throw new CliException(e, 200, null);
			}
			checkNIResult(commonResult, null);
		}
		try {
			queryResult =  pcService.queryPPRCPath(lssIDArray);
		}
		catch (Exception e) {
			throw new CliException(e, 200, lssIDArray);
		}
		checkNIResult(queryResult, lssIDArray);
		pathVec = queryResult.getLogicalPPRCPaths();

		// One MetaInstance is built per path data entry. A logical path with three entries yields
		// three rows that share pair_id, tgt, ss, tgtwwnn and pprccg but differ in ports and
		// state.
		int pathCnt = pathVec.size();
		for (int i = 0; i < pathCnt; i++) {
			lpp = (NILogicalPPRCPath) pathVec.get(i);
			srcID = lpp.getResourcePair().getSource();
			tgtID = lpp.getResourcePair().getTarget();
			lppdArray = lpp.getPPRCPathData();
			
			for (int j = 0; j < lppdArray.length; j++) {
				mi = new MetaInstance(mc, null, getObserver());
				lppd = lppdArray[j];
				
				// pair ID
				key = "pair_id";
				// srcID and tgtID are cast to NILSSID, so a pair holding other ID types throws
				// ClassCastException here.
				value = classInfo.getIDText((NILSSID) srcID, isFullIDEnabled());
				mi.addProperty(mc.getPropertyByName(key), value);
				
				// target device ID
				key = "tgt";
				value = classInfo.getIDText((NILSSID) tgtID, isFullIDEnabled());
				mi.addProperty(mc.getPropertyByName(key), value);
				
				pathState = lppd.getPPRCPathStatus().getPathState(); 
				
				// target subsystem ID
				key = "ss";
				int ssid = ((NILSSID) tgtID).getSSID();
				
				// The target SSID is formatted by toHexText with 2 as the width argument.
				propValue = CliHandlerCommon.toHexText(ssid, 2);
				mi.addProperty(mc.getPropertyByName(key), propValue);
				
				// primary port ID
				key = "pprcport";
				value = classInfo.getIDText(lppd.getPrimaryPortID(), isFullIDEnabled());
				mi.addProperty(mc.getPropertyByName(key), value);
				
				// secondary port ID
				key = "attachedport";
				value = classInfo.getIDText(lppd.getSecondaryPortID(), isFullIDEnabled());
				mi.addProperty(mc.getPropertyByName(key), value);
				
				// target ESS WWNN
				key = "tgtwwnn";
				long tgtESSID = tgtID.getESS().getWWNN();
				// Printed as upper-case hex with no leading zeros, e.g. 0x5005076300c09abc becomes
				// 5005076300C09ABC.
				propValue = Long.toHexString(tgtESSID).toUpperCase();
				mi.addProperty(mc.getPropertyByName(key), propValue);
				
				// path state
				key = "state";
				value = classInfo.getEnumInfo("state").getString(new Integer(pathState));
				
				// state 2 is a failed path
				if (pathState == 2) {
					failreason = lppd.getPPRCPathStatus().getReasonCode();
					if (failreason == 253)
						value = "degraded";
					
					propValue = classInfo.getEnumInfo("failreason").getString(
						new Integer(failreason));
					mi.addProperty(mc.getPropertyByName("failreason"), propValue);
				}
				// The state property is added only after the failure check, because reason 253
				// replaces the looked-up text.
				mi.addProperty(mc.getPropertyByName(key), value);
				
				// PPRC consistency group
				key = "pprccg";
				value = (lpp.isPPRCConsistencyGroup()) ? "enabled" : "disabled"; 
				mi.addProperty(mc.getPropertyByName(key), value);
				
				vec.add(mi);				
			}
		}
		// A query with no paths yields a zero-length array, not null.
		miArray = (MetaInstance[]) vec.toArray(new MetaInstance[vec.size()]);
		return miArray;
	}
	
	private void setFCPCandidateConnection() 
	{
		NIFCPPortID srcFCP = null;
		NIFCPPortID tgtFCP = null;
		// The local idInfo holds idInfoPairs and hides the inherited idInfo within this method.
		NIResourceIDPair[] idInfo = idInfoPairs;
		int idLength = idInfo.length;
		
		NIPPRCCandidateConnection[] candidatePair = new NIPPRCCandidateConnection[idLength];
		
		// Builds one FCP candidate per supplied pair, in the same order; both ends are cast to
		// NIFCPPortID.
		for (int i = 0; i < idLength; i++) {
			srcFCP = (NIFCPPortID) idInfo[i].getSource();
			tgtFCP = (NIFCPPortID) idInfo[i].getTarget();
			candidatePair[i] = NIResourceFactory.newNIFCPCandidateConnectionImpl(srcFCP,tgtFCP);
		}
		candidateConnections = candidatePair;
	}

	private void setESCONCandidateConnection() throws CliException
	{
		NIESCONCandidateConnection direct = null;
		NIESCONPortID srcESCON = null;
		NIESCONPortID tgtESCON = null;
		
		Vector candidateVec = new Vector();
		NIResourceIDPair[] idInfo = idInfoPairs;
		NICandidateConnectionResult ccResult = null;
		NIESCONCandidateConnection avilCandidates[] = null;
		int avilCandidateLength = 0;
		byte aviTargetPort = 0;
			
		// Asks the service which ESCON connections exist between the two LSSs, so this must run
		// after setResourceIDMake sets srcLssID and tgtLssID.
		CliHandler.ServiceClassMethodInfo ci = new CliHandler.ServiceClassMethodInfo(
			new Class[]{NILSSID.class, NILSSID.class}, new Object[]{srcLssID, tgtLssID},
			pcService, "queryESCONAvailableForPPRC");
		ccResult = (NICandidateConnectionResult) ci.executeMethod();
		checkNIResult(ccResult, null);
		
		avilCandidates = ccResult.getESCONCandidates();
		avilCandidateLength = avilCandidates.length;
		
		// match each supplied port pair with an available candidate
		int candidatePairLength = idInfo.length;
		for (int i = 0; i < candidatePairLength; i++) {
			srcESCON = (NIESCONPortID) idInfo[i].getSource();
			tgtESCON = (NIESCONPortID) idInfo[i].getTarget();
			
			// Takes the first candidate from the same source port that fits. A direct candidate
			// fits only when no target port was supplied. A switched one fits only when the
			// supplied target port equals its switch port.
			for (int j = 0; j < avilCandidateLength; j++) {
				direct = avilCandidates[j];		
				// candidate starts at the supplied source port
				if (srcESCON.equals(direct.getSourcePort())) {
					// if supplied Path is a direct path
					if (direct instanceof NIESCONDirectCandidateConnection) {
						if (tgtESCON == null) {
							candidateVec.add(direct);
							break;
						}
					}
					// if supplied Path is a switched path
					else if (direct instanceof NIESCONSwitchCandidateConnection) {
						NIESCONSwitchCandidateConnection switchDirect = 
							(NIESCONSwitchCandidateConnection) direct;
						aviTargetPort = switchDirect.getSwitchPort().getPort();
						if (tgtESCON != null && aviTargetPort == tgtESCON.getPortID()) {
							candidateVec.add(direct);
							break;
						}
					}
				}
			}
			// supplied data pair is invalid
			if (candidateVec.size() <= i) {
				String srcText = CliHandlerCommon.getResourceIDText(
					idInfo[i].getSource(), false);
				if (idInfo[i].getTarget() != null) {
					int tgtPortID = ((NIHostPortID) idInfo[i].getTarget()).getPortID();
					srcText += (":I" + CliHandlerCommon.toHexText(tgtPortID, 2));
				}
				throw new CliException(510, srcText);
			}
		}
		// Candidates end up in the same order as the supplied pairs.
		candidateConnections = (NIPPRCCandidateConnection[]) candidateVec.toArray(
			new NIPPRCCandidateConnection[candidateVec.size()]);
	}

	private NILSSID[] castResourceIDToLSSID(NIResourceID[] temp)
	{
		// Null input gives null; otherwise each element is cast, so an ID that is not an LSS ID
		// throws ClassCastException.
		if (temp == null)
			return null;
		
		int len = temp.length;
		NILSSID[] nillssArray = new NILSSID[len];
		for (int i = 0; i < len; i++)
			nillssArray[i] = (NILSSID) temp[i];
		return nillssArray;
	} 
	
	@Override
	protected boolean allowMultipleTarget() {
		// rmpprcpath is the only command name that turns multiple targets off.
		return mm.getCLIName().equals("rmpprcpath") ? false : true;
	}
}

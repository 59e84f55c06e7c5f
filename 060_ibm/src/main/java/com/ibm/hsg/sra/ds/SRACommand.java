package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.config.ParamQuery;
import com.ibm.hsg.sra.error.PPRCQueryFailedException;
import com.ibm.hsg.sra.error.SRAIncorrectArrayId;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRAMessagesDefinitions;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.persistence.RemoteCopyPersistentInfo;
import com.ibm.hsg.sra.util.CopyPairUtil;
import com.ibm.hsg.sra.util.GMUtil;
import com.ibm.hsg.sra.util.LogicalSubsystemUtil;
import com.ibm.hsg.sra.util.LunUtil;
import com.ibm.hsg.sra.util.StatusFileUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.hsg.sra.util.TimeUtil;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFailSETgtOutOfSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFreezeConsistency;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPermitSETarget;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishAllowSecondaryToBeSEFLCVol;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateUnconditional;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionOpen;

import java.io.ByteArrayOutputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Abstract base: subclasses implement the four-argument execute, and every protected helper reads
 * and writes the option and connection fields below, so later helpers see whatever earlier calls
 * stored on the same instance.
 */
public abstract class SRACommand {
	
	private static final Logger log = new Logger(SRACommand.class.getSimpleName());
	
	/**
	 * Connections for the local and peer arrays, null until assigned;
	 * initializeSRAOptionsWithLocalAndRemoteArray, checkLocalArrayId and removeVolumeFromSession
	 * read them, and getConfigArrayService borrows localArray's username and password for every
	 * new connection.
	 */
	protected EssniService localArray = null;
	protected EssniService remoteArray = null;
	
	/**
	 * Reply document created in the constructor; createTextElement(name, text) builds nodes for it
	 * and getXMLString() serializes it.
	 */
	protected Document outDom = null;
	/**
	 * When true, querySRAOptions also loads recoveryPoolID and trims it to the text after the
	 * first 'P'.
	 */
	protected boolean isBackupTargetVolume = false;
	protected String recoveryPoolID = null;
	protected boolean forceFailover = false;
	protected boolean preConfig = false;
	protected boolean removeGMFlashCopy = false;
	/**
	 * Allocation used for new volumes and for choosing FlashCopy options: 0 standard, 1 extent
	 * space efficient, 2 track space efficient, as logged in querySRAOptions; any other value is
	 * handled as standard.
	 */
	protected int volumeType = 0;
	protected boolean preConfigSEMode = false;
	protected boolean tpcr = false;
	/**
	 * Pool number text used by createGMFlashCopyTargetVolumeIfNeeded when asked for the configured
	 * test pool; it is read only when preConfig is false, so it stays null otherwise.
	 */
	protected String testRecoveryPoolId = null;
	
	protected boolean isConfiguredAsMGM = false;
	/**
	 * Replaced in querySRAOptions by the configured support type, then forced to 2 when MGM is
	 * configured or when subordinates are found without MGM.
	 */
	protected int supportRelationShipType = 3;
	/**
	 * Becomes true only when the intermediate-site connection made for MGM reports connected.
	 */
	protected boolean isInterUp = false;
	/**
	 * True when subordinate arrays are configured and MGM is not; gates every master/subordinate
	 * path such as queryMasterSlaveArray and getMasterAndSubRemoteCopiesInSession.
	 */
	protected boolean isMultiStorages = false;
	
	/**
	 * Ids of the subordinate arrays that could be connected, for the local side and the peer side,
	 * filled by parseSubordinatesConfig.
	 */
	protected Vector<String> vecValidSubArrayIds = new Vector<String>();
	protected Vector<String> vecValidPeerSubArrayIds = new Vector<String>();
	
	/**
	 * Connected services keyed by upper-cased array id; getDSArray and releaseConnections work
	 * from this map.
	 */
	protected Map<String,EssniService> initializedArrayMap = new HashMap<String,EssniService>();
	/**
	 * mapIdArray caches services by array id and mapIpArray by address, so getConfigArrayService
	 * returns an existing connection for an id instead of opening a new one.
	 */
	protected Map<String,EssniService> mapIdArray = new HashMap<String, EssniService>();
	protected Map<String, EssniService> mapIpArray = new HashMap<String, EssniService>();
	
	protected EssniService interArray = null;
	
	/**
	 * Upper bound in seconds for every polling wait here (volume initialization, GM pause and
	 * terminate, busy retries) and for the volume create, delete and attach calls.
	 */
	protected int storageCommandTimeOutSecs = 0;
	
	/**
	 * Error code used when an XML document cannot be created or no service matches a peer array
	 * id.
	 */
	protected final int UNEXPECTED_ERROR_CODE = 4;
	
	private String strNameFilter = "";
	
	/**
	 * Shared persistent store; getSavedMGMRemoteCopies reads the saved MGM relationships from it.
	 */
	protected RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo.getInstance();
	
	
	/**
	 * Builds the empty reply document, then loads options; DiscoverArrays skips querySRAOptions,
	 * so its option fields keep their defaults and no intermediate-site connection is made. A
	 * ParserConfigurationException from the XML factory aborts construction.
	 */
	public SRACommand() throws ParserConfigurationException{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    outDom = db.newDocument(); 
	    if(!(this instanceof DiscoverArrays))
	    	querySRAOptions();
	}
	
	public String getNameFilter() {
		return strNameFilter;
	}

	public void setNameFilter(String strNameFilter) {
		this.strNameFilter = strNameFilter;
	}
	
	public abstract String execute(
    		String arrayId, 
    		String deviceId,
    		String groupId, 
    		Vector<String> pairArray) throws SRAException;
	
	/**
	 * Variant carrying access groups and target devices; this base version ignores every argument
	 * and returns an empty string, so only subclasses that override it produce output.
	 */
	public String execute(
    		String arrayId, 
    		String deviceId, 
    		java.util.List<String> accessGroupList,
    		String groupId, 
    		Map<String,List<String>> targetDevices, 
    		Map<String,List<Map<String,String>>> accessGroups) throws SRAException{
		
		// Do nothing by default.
		return "";
	}
	
	
	/**
	 * Loads every option from a fresh ParamQuery and logs it; preConfig must be read first because
	 * it decides whether the SE-mode setting or the test recovery pool is loaded.
	 */
	protected void querySRAOptions(){
		
		ParamQuery paramQuery = new ParamQuery();
		
		storageCommandTimeOutSecs = paramQuery.getStorageCommandTimeOutSecs();
		log.printInfo("Storage command time out seconds:" + StringUtil.wrapWithSquareBrackets(storageCommandTimeOutSecs));
		
		preConfig = paramQuery.isPreConfig();
		log.printInfo("Preconfig option setting:" + StringUtil.wrapWithSquareBrackets(preConfig));
		
		removeGMFlashCopy = paramQuery.isRemoveGMFlashCopy();
		log.printInfo("Remove GM FlashCopy setting:" + StringUtil.wrapWithSquareBrackets(removeGMFlashCopy));
		
		volumeType = paramQuery.getVolumeType();
		
		log.printInfo("Volume Type Standard: 0; ESE: 1; TSE: 2 ");
		log.printInfo("Volume Type is set to: " + StringUtil.wrapWithSquareBrackets(volumeType));
		
		// SE mode is read only with preConfig and the test recovery pool only without it, so
		// exactly one of the two is loaded.
		if (preConfig)
		{
			preConfigSEMode = paramQuery.isPreConfigSEMode();
			log.printInfo("PreConfig SE mode setting:" + StringUtil.wrapWithSquareBrackets(preConfigSEMode));
		}
		
		if(!preConfig){
			testRecoveryPoolId = paramQuery.getTestRecoveryPoolId();
			if(StringUtil.isEmpty(testRecoveryPoolId)){
				log.printWarn("Test Recovery Pool Id is empty!");
			}else{
				// Keeps the text after the first 'P': "P12" becomes "12"; with no 'P', indexOf
				// gives -1, the start index becomes 0 and the whole string is kept.
				testRecoveryPoolId = testRecoveryPoolId.substring(testRecoveryPoolId.indexOf('P')+1);
			}
			log.printInfo("Test Recovery Pool Id: "+StringUtil.wrapWithSquareBrackets(testRecoveryPoolId));
		}
		
		tpcr = paramQuery.isTPCR();
		log.printInfo("TPC Recovery set to:"+StringUtil.wrapWithSquareBrackets(tpcr));
		
		isConfiguredAsMGM = paramQuery.isMGM();
		
		supportRelationShipType = paramQuery.getSupportType();
		
		// MGM overrides whatever support type is configured with 2.
		if(isConfiguredAsMGM){
			supportRelationShipType = 2;
		}else{
			supportRelationShipType = paramQuery.getSupportType();
		}
		log.printInfo("Is MGM:" + StringUtil.wrapWithSquareBrackets(isConfiguredAsMGM));
		
		isBackupTargetVolume = paramQuery.isBackupTargetVolume();
		log.printInfo("Is Backup Target Volume set to:" + StringUtil.wrapWithSquareBrackets(isBackupTargetVolume));
		// The recovery pool is loaded and trimmed the same way as the test pool, and only when
		// backup target volumes are enabled.
		if (isBackupTargetVolume) {
			recoveryPoolID = paramQuery.getRecoveryPoolId();
			log.printInfo("Recovery Extent Pool:"+StringUtil.wrapWithSquareBrackets(recoveryPoolID));
			if(StringUtil.isEmpty(recoveryPoolID)){
				log.printWarn("Recovery Pool Id is empty!");
			}else{
				recoveryPoolID = recoveryPoolID.substring(recoveryPoolID.indexOf('P')+1);
			}
		}
		
		// For MGM, connects the intermediate site with its own credentials; connection errors are
		// logged and swallowed, leaving isInterUp false and interArray null when the constructor
		// threw, so later MGM code runs without an inter site.
		if(isConfiguredAsMGM){
			try
			{
				interArray = new EssniService(paramQuery.getIntermediateSiteIp(), paramQuery.getInterUserName(),paramQuery.getInterPassword());
			
				if(interArray.isConnected()){
					isInterUp = true;
					setIntoConnectedArrayMap(interArray);
					log.printVerbose("Connect to inter site ["+paramQuery.getIntermediateSiteIp()+"] successfully");
				}else{
					log.printWarn("Fail to connect to inter site[" + paramQuery.getIntermediateSiteIp() +"]");
				}
			} catch (UnknownHostException e)
			{
				log.printError(e.getMessage());
			} catch (NIUnsupportedException e)
			{
				log.printError(e.getMessage());
			} catch (NIServerException e)
			{
				log.printError(e.getMessage());
			}
		}
		
	}
	
	/**
	 * Must run after localArray and remoteArray are assigned: it connects the configured
	 * subordinates, decides isMultiStorages, and registers both main arrays in initializedArrayMap
	 * and mapIdArray so that getDSArray and getConfigArrayService find them.
	 */
	protected void initializeSRAOptionsWithLocalAndRemoteArray(){
		
		ParamQuery paramQuery = new ParamQuery();
		
		log.printInfo("Start to parse local subordinates config...");
		parseSubordinatesConfig(paramQuery.getLocalSubStorages(), vecValidSubArrayIds);
		
		log.printInfo("Start to parse peer subordinates config...");
		parseSubordinatesConfig(paramQuery.getPeerSubStorages(), vecValidPeerSubArrayIds);
		
		// Multi-storage mode needs at least one connected subordinate on either side and no MGM;
		// under MGM parseSubordinatesConfig returns early and leaves both vectors as they were.
		if(vecValidSubArrayIds.isEmpty() && vecValidPeerSubArrayIds.isEmpty()){
			isMultiStorages = false;
		}else{
			if(!isConfiguredAsMGM){
				isMultiStorages = true;
				supportRelationShipType = 2;
			}else{
				isMultiStorages = false;
			}
		}
		
		setIntoConnectedArrayMap(localArray);
		setIntoConnectedArrayMap(remoteArray);
		
		// Registering the main arrays by id lets later lookups for the same id reuse these
		// connections instead of reconnecting through the peer configuration.
		if(remoteArray!=null && remoteArray.isConnected()){
			mapIdArray.put(remoteArray.getESSID().toString(), remoteArray);
		}
		
		if(localArray!=null && localArray.isConnected()){
			mapIdArray.put(localArray.getESSID().toString(), localArray);
		}
	}
	
	/**
	 * Registers a connected service under its upper-cased id; a null or disconnected service is
	 * only logged, so callers can pass either main array without checking it first.
	 */
	protected void setIntoConnectedArrayMap(EssniService essniService){
		if(essniService!=null && essniService.isConnected()){
			initializedArrayMap.put(essniService.getESSID().toString().toUpperCase(), essniService);
		}else{
			log.printWarn("Array is null or not connected, it will not be added into connected array map.");
		}
	}
	
	/**
	 * Removes by the same upper-cased key; a null argument is ignored.
	 */
	protected void removeFromConnectedArrayMap(EssniService essniService){
		if(essniService!=null){
			initializedArrayMap.remove(essniService.getESSID().toString().toUpperCase());
		}
	}
	
	/**
	 * Looks up by upper-cased id; on a miss it tries getArrayService, which may open a new
	 * connection from the peer-array configuration, and caches any result under the id exactly as
	 * passed. Returns null when neither source yields a service, so callers must check.
	 */
	protected EssniService getArrayFromConnectedArrayMap(String strArrayId){
		EssniService connectedArray = initializedArrayMap.get(strArrayId.toUpperCase());
		if(connectedArray==null){
			log.printWarn("WARN: Not able to get connected ds array:"+strArrayId.toUpperCase()+", try to get from peer array setting");
			connectedArray = getArrayService(strArrayId);
			if(connectedArray == null){
				log.printWarn("Failed to get the  connected ds array:"+strArrayId.toUpperCase());
			}else{
				initializedArrayMap.put(strArrayId, connectedArray);
			}
		}
		return connectedArray;
	}
	
	/**
	 * Returns {source array, target array} for the copy; either slot is null when that array
	 * cannot be reached.
	 */
	protected EssniService[] getDSArrayPair(RemoteCopy rc){
		EssniService[] essniServicePair = new EssniService[2];
		essniServicePair[0] = getArrayFromConnectedArrayMap(rc.getSourceLun().getArrayId());
		essniServicePair[1] = getArrayFromConnectedArrayMap(rc.getTargetLun().getArrayId());
		return essniServicePair;
	}
	
	/**
	 * Resolves the array by the id stored on the LUN; may connect a configured peer as a side
	 * effect and may return null.
	 */
	public EssniService getDSArray(Lun lun){
		return getArrayFromConnectedArrayMap(lun.getArrayId());
	}
	
	protected EssniService getDSArray(LogicalSubsystem lss){
		return getArrayFromConnectedArrayMap(lss.getArrayId());
	}
	
	/**
	 * Returns false when the master is missing or disconnected. In multi-storage mode it takes the
	 * first global copy (copy type 1) whose target is on targetArray, queries the GM master for
	 * the session, and returns false if any subordinate named in the master's associations is not
	 * connected; a missing GM status or master info ends the check with true. Outside
	 * multi-storage mode only the master is checked.
	 */
	protected boolean isMasterAndAllSubordinatesOnLine(
			int intSessionId,
			EssniService masterArray, 
			EssniService targetArray) throws SRAStorageOperationFail, NIParameterInvalidServerException {
		log.printVerbose("Start to check if master and all subordinates are one line");
		boolean isAllSubordinatesOnLine = true;
		if (masterArray == null)
		{
			log.printInfo("Master is offline.");
			isAllSubordinatesOnLine = false;
		}
		else if (!masterArray.isConnected())
		{
			log.printInfo("Master is offline.");
			isAllSubordinatesOnLine = false;
		}
		
		if (isAllSubordinatesOnLine)
		{
			Vector<CopyPairChain> listMasterlistSessionRemoteCopies = 	masterArray.getPPRCs(intSessionId);

			if (isMultiStorages) {
		
				RemoteCopy masterRemoteCopy = null;
				NIAsyncPPRCStatus asyncPPRCStatus = null;
				String strTargetArrayId = targetArray.getESSID().toString();
				
				// Only the first global copy to the target array is checked
				for (CopyPairChain pairChain : listMasterlistSessionRemoteCopies)
				{
					masterRemoteCopy = pairChain.getRemoteCopy();
				
					if(masterRemoteCopy!=null 
							&& masterRemoteCopy.getCopyType()==1 
							&& masterRemoteCopy.getTargetLun().getArrayId().equalsIgnoreCase(strTargetArrayId)){
						
						// Here the master LSS comes from the matched pair's source volume.
						LogicalSubsystem masterLss = LogicalSubsystem.getLogicalSubsystem(masterArray, masterRemoteCopy.getSourceLun());
						
						asyncPPRCStatus = masterArray.queryGMMaster(masterArray, masterLss, intSessionId);
						
						if (asyncPPRCStatus == null)
						{
							log.printInfo("Not able to find GM session.");
							break;
						}
						
						NIAsyncPPRCMasterInfo pprcMasterInfo = 
							asyncPPRCStatus.getPPRCMasterInfo(new NISessionID(64, intSessionId));
		
						if(pprcMasterInfo == null){
							log.printInfo("Not able to find GM master info.");
							break;
						}
		
						Enumeration subEn = pprcMasterInfo.getSubordinateAssociations();
						while (subEn.hasMoreElements())
						{
							NIAsyncPPRCMasterSubordinateInfo masterSubInfo =  (NIAsyncPPRCMasterSubordinateInfo) subEn.nextElement();
							
							// Builds the subordinate's array id from the fixed prefix plus the
							// plant of manufacture and sequence number the master reports, the
							// same form used as keys in the connection maps.
							String subDS = "IBM.2107-".concat(masterSubInfo.getPlantOfManufacture()).concat(masterSubInfo.getSubordinateSequenceNumber());
							log.printInfo("Sub DS Array Id:"+StringUtil.wrapWithSquareBrackets(subDS));
							
							// The lookup may connect the subordinate through the peer
							// configuration before it is judged offline.
							EssniService subArray = getArrayFromConnectedArrayMap(subDS);
							if (subArray == null || !subArray.isConnected())
							{
								log.printWarn("Sub DS Array:"+StringUtil.wrapWithSquareBrackets(subDS)+" is offline.");
								isAllSubordinatesOnLine = false;
								break;
							}
						}
						// Only the first matching copy is used; every pair listed came from the
						// same session id, so they share one GM master.
						break;
					}
				}
			}
			else
			{
				log.printInfo("Don't have multiple source storage.");
			}
		}
		
		log.printVerbose("Are master and all subordinates are one line?"+isAllSubordinatesOnLine);
		return isAllSubordinatesOnLine;
	}
	
	/**
	 * Returns true only if every pair's source LUN, or target LUN when checkTargetLun is true,
	 * resolves to an array through getDSArray; stops at the first miss. An empty list yields true.
	 */
	protected boolean isAllStoragesOnLine(List<CopyPairChain> listCopyPairChain,boolean checkTargetLun){
		log.printVerbose("Start to check if all related  "+(checkTargetLun?"target":"source")+" storages are on line.");
		boolean isAllStoragesOnLine = true;
		Lun lunToBeChecked = null;
		for(CopyPairChain pairChain:listCopyPairChain){
			RemoteCopy remoteCopy = pairChain.getRemoteCopy();
			lunToBeChecked = (checkTargetLun?remoteCopy.getTargetLun():remoteCopy.getSourceLun());
			if(getDSArray(lunToBeChecked)==null){
				log.printWarn("Storage which Device:" + StringUtil.wrapWithSquareBrackets(lunToBeChecked) + " exists is offline.");
				isAllStoragesOnLine = false;
				break;
			}
		}
		
		log.printVerbose("All related "+(checkTargetLun?"target":"source")+" storages are on line?"+isAllStoragesOnLine);
		return isAllStoragesOnLine;
	}
	
	/**
	 * Shorthand with isCheckReversed false, so reversed pairs on the master may be collected.
	 */
	protected Vector<CopyPairChain> getMasterAndSubRemoteCopiesInSession(
		int intSessionId, 
		EssniService masterArray, 
		EssniService targetArray,
		Vector<String> vecTargetSubArrayIds) throws SRAStorageOperationFail, NIParameterInvalidServerException{
		return getMasterAndSubRemoteCopiesInSession(intSessionId, masterArray,
				targetArray, vecTargetSubArrayIds, false);
	}		
		
	/**
	 * Collects the session's remote copies from the master and, in multi-storage mode, from every
	 * subordinate linked to the GM master, master pairs first. If the master has none and
	 * isCheckReversed is false, pairs in which the master holds the target and the source is on
	 * targetArray are added flipped. The first global copy to targetArray then drives a walk of
	 * the master's subordinate associations: for each subordinate, its session pairs aimed at
	 * targetArray or at one of vecTargetSubArrayIds are added, or, if it has none, its incoming
	 * pairs from those arrays are added flipped.
	 */
	protected Vector<CopyPairChain> getMasterAndSubRemoteCopiesInSession(
		int intSessionId, 
		EssniService masterArray, 
		EssniService targetArray,
		Vector<String> vecTargetSubArrayIds,
		boolean isCheckReversed) throws SRAStorageOperationFail, NIParameterInvalidServerException{
		
		log.printVerbose("Start to get Master And Sub Remote Copies In Session: "+intSessionId);
		
		Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
		
		Vector<CopyPairChain> listMasterlistSessionRemoteCopies = masterArray.getPPRCs(intSessionId);
		
		listSessionRemoteCopies.addAll(listMasterlistSessionRemoteCopies);
		
		if(isMultiStorages){
		
			String strTargetArrayId = targetArray.getESSID().toString();
			if(listMasterlistSessionRemoteCopies.isEmpty()&&!isCheckReversed){
				// The true flag lists pairs in which the master's volumes are the targets, the
				// same use isRemoteCopyRestored logs as "as target"; CopyPairUtil flips them so
				// each entry reads master side first.
				Vector<CopyPairChain> listMasterPeerSessionRemoteCopies = 	masterArray.getPPRCs(intSessionId, true);
				RemoteCopy rcReversedMaster = null;
				RemoteCopy rcPeerRemoteCopy = null;
				CopyPairChain cpcReversed = null;
				for(CopyPairChain pairChain:listMasterPeerSessionRemoteCopies){
					
					rcPeerRemoteCopy = pairChain.getRemoteCopy();
					
					if(rcPeerRemoteCopy!=null 
							&& rcPeerRemoteCopy.getCopyType()==1 
							&& rcPeerRemoteCopy.getSourceLun().getArrayId().equalsIgnoreCase(strTargetArrayId)){
						rcReversedMaster = CopyPairUtil.getReversedRemoteCopy(rcPeerRemoteCopy);
						cpcReversed = new CopyPairChain(rcReversedMaster);
						log.printInfo("Get reversed remote copy on master storage:"+rcReversedMaster);
						listSessionRemoteCopies.add(cpcReversed);
					}
				}
			}
				
		
			// The loop below also sees the flipped pairs just added, so a flipped pair can be the
			// one that starts the subordinate walk.
			RemoteCopy masterRemoteCopy = null;
			NIAsyncPPRCStatus asyncPPRCStatus = null;
			String strSubTargetArrayId = null;
			
			// Only the first global copy to the target array is used to find the subordinates
			for (CopyPairChain pairChain : listSessionRemoteCopies)
			{
				masterRemoteCopy = pairChain.getRemoteCopy();
				
				if(masterRemoteCopy!=null 
						&& masterRemoteCopy.getCopyType()==1 
						&& masterRemoteCopy.getTargetLun().getArrayId().equalsIgnoreCase(strTargetArrayId)){
					
					// The master LSS is found from the session id rather than from the matched
					// pair's source volume.
					LogicalSubsystem masterLss = GMUtil.findMasterLSS(intSessionId, masterArray);
					
					if(masterLss==null){
						log.printWarn("Not able to find master lss with session"+StringUtil.intToHexString(intSessionId)+" on "+masterArray.getESSID().toString());
						break;
					}
					
					asyncPPRCStatus = masterArray.queryGMMaster(masterArray, masterLss, intSessionId);
					
					if (asyncPPRCStatus == null)
					{
						log.printWarn("Not able to find GM session "
								+ StringUtil.intToHexString(intSessionId)+" on master lss "+masterLss);
						break;
					}
	
					
					NIAsyncPPRCMasterInfo pprcMasterInfo = 
						asyncPPRCStatus.getPPRCMasterInfo(new NISessionID(64, intSessionId));
	
					if(pprcMasterInfo == null){
						log.printWarn("Not able to find GM master info.");
						break;
					}
	
					Enumeration subEn = pprcMasterInfo.getSubordinateAssociations();
					while (subEn.hasMoreElements())
					{
						NIAsyncPPRCMasterSubordinateInfo masterSubInfo =  (NIAsyncPPRCMasterSubordinateInfo) subEn.nextElement();
						int subLssNum = masterSubInfo.getSubordinatePathAssociationLSSNumber();
						String subDS = "IBM.2107-".concat(masterSubInfo.getPlantOfManufacture()).concat(masterSubInfo.getSubordinateSequenceNumber());
						log.printInfo("Sub DS Array Id:"+StringUtil.wrapWithSquareBrackets(subDS));
						
						EssniService subArray = getArrayFromConnectedArrayMap(subDS);
						// Unlike the on-line check, a subordinate that cannot be reached here
						// aborts the whole query.
						if (subArray == null)
						{
							throw new SRAStorageOperationFail(
									SRAMessagesDefinitions.getConnectFailed().getDesc_text()+". Can not find connected sub array:"+subDS, 
									SRAMessagesDefinitions.getConnectFailed().getCode());
						}
						
						LogicalSubsystem lssSub  = new LogicalSubsystem(subDS, subLssNum);
						// The subordinate may use its own session number, so it is read from the
						// subordinate LSS before listing that array's pairs.
						int intSessionIdOnSub = subArray.getSessionId(lssSub);
						log.printInfo("Session id on Sub:"+StringUtil.intToHexString(intSessionIdOnSub));
						
						Vector<CopyPairChain> listSubSessionRemoteCopies = 	subArray.getPPRCs(intSessionIdOnSub);
						if(listSubSessionRemoteCopies.isEmpty()){
							listSubSessionRemoteCopies = 	subArray.getPPRCs(intSessionIdOnSub, true);
							RemoteCopy rcPeerRemoteCopySub = null;
							RemoteCopy rcReversedSub = null;
							CopyPairChain cpcReversedSub = null;
							for(CopyPairChain pairChainOnSub:listSubSessionRemoteCopies){
								
								rcPeerRemoteCopySub = pairChainOnSub.getRemoteCopy();
								
								if(rcPeerRemoteCopySub!=null 
										&& rcPeerRemoteCopySub.getCopyType()==1){
									
									strSubTargetArrayId = rcPeerRemoteCopySub.getSourceLun().getArrayId().toUpperCase();
									
									// A subordinate pair counts when it points at the target array
									// itself or at one of the target side's subordinates.
									if(strSubTargetArrayId.equalsIgnoreCase(strTargetArrayId)
											||vecTargetSubArrayIds.contains(strSubTargetArrayId)){
										rcReversedSub = CopyPairUtil.getReversedRemoteCopy(rcPeerRemoteCopySub);
										cpcReversedSub = new CopyPairChain(rcReversedSub);
										log.printInfo("Get reversed remote copy on sub storage:"+rcReversedSub);
										listSessionRemoteCopies.add(cpcReversedSub);
									}
								}
							}
						}else{
							RemoteCopy subRemoteCopy = null;
							for(CopyPairChain pairChainOnSub:listSubSessionRemoteCopies){
								
								subRemoteCopy = pairChainOnSub.getRemoteCopy();
							
								if(subRemoteCopy!=null 
										&& subRemoteCopy.getCopyType()==1){
									
									strSubTargetArrayId = subRemoteCopy.getTargetLun().getArrayId().toUpperCase();
									
									if(strSubTargetArrayId.equalsIgnoreCase(strTargetArrayId)
											||vecTargetSubArrayIds.contains(strSubTargetArrayId)){
										listSessionRemoteCopies.add(pairChainOnSub);
									}
								}
							}
						}
					}
					// This break is required: the Vector being iterated has just been grown, and
					// continuing the for-each would make its iterator throw
					// ConcurrentModificationException.
					break;
				}
			}
		}
		else
		{
			log.printInfo("Don't have multiple source storage.");
		}
		log.printVerbose("End to get Master And Sub Remote Copies In Session");
		return listSessionRemoteCopies;
	}
	
	/**
	 * Builds the master-to-subordinate LSS pairs passed to GM pause, resume, terminate and create.
	 * Returns null when not in multi-storage mode, when the master reports no status or info for
	 * the session, or when it has no subordinate associations; callers treat null as a master-only
	 * session. Throws if a subordinate cannot be reached.
	 */
	protected NIResourceIDPair[] queryMasterSlaveArray(
		LogicalSubsystem lssMaster,
		int intSessionId,
		EssniService masterArray) throws SRAStorageOperationFail, NIParameterInvalidServerException{
		
		NIResourceIDPair[] masterSlaveArr = null;
		log.printVerbose("Start to query Master Slave Array");
		if (isMultiStorages) {
			NIAsyncPPRCStatus asyncPPRCStatus = 
				masterArray.queryGMMaster(masterArray, lssMaster, intSessionId);
			
			if (asyncPPRCStatus == null)
			{
				log.printInfo("Not able to find GM session.");
				return masterSlaveArr;
			}

			
			NIAsyncPPRCMasterInfo pprcMasterInfo = 
				asyncPPRCStatus.getPPRCMasterInfo(new NISessionID(64, intSessionId));

			if (pprcMasterInfo == null)
			{
				log.printInfo("Not able to find GM session.");
				return masterSlaveArr;
			}

			if (pprcMasterInfo.getNumSubordinateAssociatons() == 0)
			{
				log.printInfo("Don't have subordinate associatons.");
				return masterSlaveArr;
			}
			
			// Sized from the reported association count; the loop fills one slot per enumerated
			// association, so both counts must agree.
			masterSlaveArr = 
				new NIResourceIDPair[pprcMasterInfo.getNumSubordinateAssociatons()];
			
			Enumeration subEn = pprcMasterInfo.getSubordinateAssociations();
			int count = 0;
			while (subEn.hasMoreElements())
			{
				NIAsyncPPRCMasterSubordinateInfo masterSubInfo =  (NIAsyncPPRCMasterSubordinateInfo) subEn.nextElement();
				
				// Each association names an LSS number on the master and one on the subordinate;
				// each number is paired with its own array's id to form the two NILSSIDs.
				int masterLssAssocNum = masterSubInfo.getMasterPathAssociationLSSNumber();
				NILSSID masterLssAssocLSSID = new NILSSID(masterArray.getESSID(),masterLssAssocNum);
				
				int subLssNum = masterSubInfo.getSubordinatePathAssociationLSSNumber();
				String subDS = "IBM.2107-".concat(masterSubInfo.getPlantOfManufacture()).concat(masterSubInfo.getSubordinateSequenceNumber());
				String subLSS = subDS.concat("/").concat(StringUtil.intToHexString(subLssNum));
				log.printInfo("Subordinate LSS Path : "+StringUtil.wrapWithSquareBrackets(subLSS));
				log.printInfo("Master/Subordinate Assoc. : "+StringUtil.intToHexString(masterLssAssocNum)+"/"+StringUtil.intToHexString(subLssNum));
				
				EssniService subArray = getArrayFromConnectedArrayMap(subDS);
				if (subArray == null)
				{
					throw new SRAStorageOperationFail(
							SRAMessagesDefinitions.getConnectFailed().getDesc_text()+". Can not find connected sub array:"+ StringUtil.wrapWithSquareBrackets(subDS), 
							SRAMessagesDefinitions.getConnectFailed().getCode());
				}
				NIResourceID subLSSID = new NILSSID(subArray.getESSID(),subLssNum);
				
				NIResourceIDPair resIDPair =  new NIResourceIDPair(masterLssAssocLSSID, subLSSID);
				
				masterSlaveArr[count] = resIDPair;
				count = count + 1;
			}
		}
		else
		{
			log.printInfo("Don't have multiple source storage.");
		}
		
		log.printVerbose("End to query Master Slave Array");
		return masterSlaveArr;
	}
	
	/**
	 * Used when the GM session does not exist yet: derives master/subordinate pairs from the LUNs
	 * about to join the session instead of from the master's report. Returns null when either list
	 * is null, outside multi-storage mode, with no subordinate ids, or when no LUN sits on a
	 * listed subordinate. Also establishes a PPRC path from the master LSS to each subordinate LSS
	 * and throws if one fails.
	 */
	protected NIResourceIDPair[] getNewCreatedMasterSlaveArray(
			LogicalSubsystem masterLSS,
			int intSessionId,
			List<Lun> listLunsToBeInSession,
			List<String> vecMasterSubArrayIds) throws SRAStorageOperationFail{
		
		log.printVerbose("Start to get new created Master Slave Array");
		
		NIResourceIDPair[] masterSlaveArr = null;
		
		if (  listLunsToBeInSession == null
			||vecMasterSubArrayIds == null){
			log.printInfo("Not in Master Slave situation.");
			return masterSlaveArr;
		}
		if (isMultiStorages && !vecMasterSubArrayIds.isEmpty()) {
			log.info("Try to get new master slave array");
			List<LogicalSubsystem> listSubLss = new Vector<LogicalSubsystem>();
			LogicalSubsystem subLss = null;
			
			for(Lun lunToBeInSession:listLunsToBeInSession){
				// Array ids are upper-cased before the lookup, so vecMasterSubArrayIds must hold
				// upper-case ids; repeated LSSs are skipped, e.g. four LUNs on two subordinate
				// LSSs yield two pairs.
				if(vecMasterSubArrayIds.contains(lunToBeInSession.getArrayId().toUpperCase())){
					subLss = LogicalSubsystem.getLogicalSubsystem(getDSArray(lunToBeInSession), lunToBeInSession);
					if(!listSubLss.contains(subLss)){
						listSubLss.add(subLss);
					}
				}
			}
			
			if(!listSubLss.isEmpty()){
				masterSlaveArr = 
					new NIResourceIDPair[listSubLss.size()];
				
				int i = 0;
				for(LogicalSubsystem temSubLss:listSubLss)
				{	
					NIResourceID masterLSSID = LogicalSubsystemUtil.getNILSSID(getDSArray(masterLSS), masterLSS);
					NIResourceID subLSSID =  LogicalSubsystemUtil.getNILSSID(getDSArray(temSubLss), temSubLss);
					log.printInfo("Master/Subordinate Assoc. : "+StringUtil.wrapWithSquareBrackets(masterLSSID)+"/"+StringUtil.wrapWithSquareBrackets(subLSSID));
					
					log.printInfo("Start to establish PPRC path between Master/Subordinate Assoc.");
					establishPPRCPathIfNeeded(masterLSS, temSubLss, getDSArray(masterLSS), getDSArray(temSubLss));
					
					NIResourceIDPair resIDPair =  new NIResourceIDPair(masterLSSID, subLSSID);
					
					masterSlaveArr[i] = resIDPair;
					i = i + 1;
				}
			}
		}
		
		log.printVerbose("End to get new created Master Slave Array");
		return masterSlaveArr;
	}
	
	
	/**
	 * Creates a volume sized like the chosen LUN (the copy's target when isReplicasForTarget,
	 * otherwise its source) on the same array and LSS, and returns it as a Lun whose id is the new
	 * resource id with '/' replaced by '-'. Throws when creation returns null or reports failure.
	 */
	protected Lun createReplicasR3Volume(
			RemoteCopy remoteCopy,
			boolean isReplicasForTarget,
			String strExtPoolId) throws SRAStorageOperationFail{
		
		Lun sourceLun =  isReplicasForTarget?remoteCopy.getTargetLun():remoteCopy.getSourceLun();
		log.printInfo("Start to create replicas R3 volume for"+sourceLun.toString());
		
		EssniService essniService = getDSArray(sourceLun);
		
		long capacity  = sourceLun.getCapacity();
		int intExtPoolNumber = sourceLun.getExtPoolNumber();
		
		// A capacity or pool number of 0 is taken to mean the Lun was not populated, so both are
		// re-read from the array's volume; if that lookup fails the zero values are kept.
		if(sourceLun.getCapacity()==0||intExtPoolNumber==0){
			NIVolume niVolume = null;
			
			niVolume = essniService.getNIVolume(sourceLun.getNiVolumeID());
			
			if(niVolume==null){
				log.printError("Not able to find NIVloume from NIVolumeID");
			}else{
				capacity = niVolume.getCapacity();
				intExtPoolNumber = niVolume.getExtentPool().getExtentPoolNumber();
			}
		}
		
		
		// Pool choice: an empty configured id falls back to the source pool, and a configured id
		// whose parity differs from the source pool is replaced too. E.g. source pool 3 with
		// configured "4" uses "3", while configured "5" (both odd) is kept.
		if(StringUtil.isEmpty(strExtPoolId)){
			log.printWarn("Configured extent pool id is empty. Change to use ext pool where lss of source lun exists:" + Integer.toString(intExtPoolNumber));
			strExtPoolId = Integer.toString(intExtPoolNumber);
		}else{
			if(!Integer.toString(intExtPoolNumber).equals(strExtPoolId)){
				log.printWarn("The odevity of configured extent pool id and source lss extent pool id doesn't match:"
						+ Integer.toString(intExtPoolNumber)+"-Configued ext pool id:"+strExtPoolId);
				if(intExtPoolNumber%2!=(new Integer(strExtPoolId)).intValue()%2){
					strExtPoolId = Integer.toString(intExtPoolNumber);
					log.printWarn("Change to use ext pool where lss of source lun exists");
				}
				
			}
		}
		
		SpaceEfficientType storageAllocMethod = null;
		// Maps volumeType to the allocation method: 2 track space efficient, 1 extent space
		// efficient, anything else normal.
		if (volumeType == 2)
		{
			storageAllocMethod = SpaceEfficientType.TRACK_SPACE_EFFICIENT;
		}
		else if (volumeType == 1)
		{
			storageAllocMethod = SpaceEfficientType.EXTENT_SPACE_EFFICIENT;
		}
		else
		{
			storageAllocMethod = SpaceEfficientType.NORMAL;
		}
		
		NIConfigCreatedResult createResult = null;
		
		LogicalSubsystem lss = LogicalSubsystem.getLogicalSubsystem(essniService, sourceLun);
		
		NIExtentPoolID niExtentPoolID = new NIExtentPoolID(essniService.getESSID(), new Integer(strExtPoolId));
		
		createResult = essniService.createVolume(essniService, niExtentPoolID, capacity, lss, storageAllocMethod, storageCommandTimeOutSecs);
		
		if(createResult == null){
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailToCreateVolume().getDesc_text()+"For "+sourceLun+".", 
					SRAMessagesDefinitions.getFailToCreateVolume().getCode());
		}else if(!createResult.isSuccessful()){
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailToCreateVolume().getDesc_text()+"For "+StringUtil.wrapWithSquareBrackets(sourceLun)+":"+createResult.getCode(), 
					SRAMessagesDefinitions.getFailToCreateVolume().getCode());
		}else{
			log.printInfo("Creat volume successfully for "+StringUtil.wrapWithSquareBrackets(sourceLun)+".New volume is "+StringUtil.wrapWithSquareBrackets(createResult.getResourceID().toString()));
		}
		
		Lun newCreatedLun = new Lun(createResult.getResourceID().toString().replaceAll("/", "-"));
		
		return newCreatedLun;
	}
	
	
	/**
	 * Waits for any volume initialization on the source to finish, then establishes a FlashCopy to
	 * the R3 LUN. Options depend on copy type and volume type; for copy types other than 1 the
	 * source may also be a PPRC primary and consistency is frozen. Every relationship created then
	 * gets its consistency-group long busy reset, and a failed reset is only logged.
	 */
	protected void establishFCforR3Volume(Lun sourceLun,Lun targetR3Lun, int sourceLunCopyType) throws SRAStorageOperationFail{
		boolean isTimeOut = false;
		EssniService essniService = getDSArray(sourceLun);
		try
		{
			log.printInfo("Starting to check volume flash copy status:"+sourceLun);
			boolean isFlashInit = false;
			Date startedDate = new Date();
			// With FlashInit support the first relationship reports initialization itself; without
			// it, a first relationship whose source is the LUN formed from the array id plus
			// "-0000" counts as initialization. Each pass sleeps 2 seconds and re-checks until
			// initialization ends, no relationship remains, or storageCommandTimeOutSecs passes.
			if(essniService.isFlashInitSupported()){
				do{
					Vector<FlashCopy> vcFlashCopies = essniService.queryFCRelationship(sourceLun);
					if(vcFlashCopies.size()>0){
						FlashCopy flashCopy = vcFlashCopies.get(0);
						isFlashInit = flashCopy.isFlashInitRelation();
						if(isFlashInit){
							log.printInfo("Waiting for volume initialization to complete");
						}
						Thread.currentThread();
						Thread.sleep(2000);
						isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
					}else{
						break;
					}
				}while(isFlashInit&&!isTimeOut);
			}else{
				do{
					isFlashInit = false;
					Vector<FlashCopy> vcFlashCopies = essniService.queryFCRelationship(sourceLun);
					if(vcFlashCopies.size()>0){
						FlashCopy flashCopy = vcFlashCopies.get(0);
						if (flashCopy.getSourceLun().equals(new Lun(essniService.getESSID().toString()+"-0000")))
						{
							isFlashInit = true;
							log.printInfo("Waiting for volume initialization to complete");
						}
						Thread.currentThread();
						Thread.sleep(2000);
						isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
					}else{
						break;
					}
				}while(isFlashInit&&!isTimeOut);
			}
			
		} catch (InterruptedException ie)
		{
			// An interrupt ends the wait early, but the FlashCopy is still attempted because
			// isTimeOut stays false.
			log.printError(ie.getMessage());
			ie.printStackTrace();
		}
		
		if(isTimeOut){
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getTimeOut().getDesc_text() +" when waiting for volume initialization to complete", 
					SRAMessagesDefinitions.getTimeOut().getCode());
		}
		
		NIFlashCopyEstablishPermitSETarget permitSEOpt = NIFlashCopyEstablishPermitSETarget.Option;
		NIFlashCopyEstablishFailSETgtOutOfSpace seFailOpt = NIFlashCopyEstablishFailSETgtOutOfSpace.Option;
		NIFlashCopyEstablishNoBackgroundCopy fcNoCopyOpt = NIFlashCopyEstablishNoBackgroundCopy.Option;
		NIFlashCopyEstablishFreezeConsistency fcFreezeOpt = NIFlashCopyEstablishFreezeConsistency.Option;
		NIFlashCopyEstablishAllowPPRCPrimary cascadeOpt = NIFlashCopyEstablishAllowPPRCPrimary.Option;
		NIFlashCopyEstablishPersistent persistOpt = NIFlashCopyEstablishPersistent.Option;

		FlashCopy flashcopyResult = null;
		// Copy type 1 gets a relationship without cascade or freeze; within each branch, SE volume
		// types use no background copy with the SE target options and standard volumes a
		// persistent relationship.
		if (sourceLunCopyType == 1)
		{
			if (volumeType == 2
					|| volumeType == 1)
			{
				flashcopyResult = essniService.establishFCRelationship(sourceLun, targetR3Lun, 
						new NIFlashCopyEstablish[] {fcNoCopyOpt,permitSEOpt,seFailOpt},null, null, null);
			}
			else
			{
				flashcopyResult = essniService.establishFCRelationship(sourceLun, targetR3Lun, 
						new NIFlashCopyEstablish[] {persistOpt},null, null, null);
			}
		}
		else
		{
			if (volumeType == 2
					|| volumeType == 1)
			{
				flashcopyResult = essniService.establishFCRelationship(sourceLun, targetR3Lun, 
						new NIFlashCopyEstablish[] {fcNoCopyOpt,permitSEOpt,seFailOpt,cascadeOpt,fcFreezeOpt},null, null, null);
			}
			else
			{
				flashcopyResult = essniService.establishFCRelationship(sourceLun, targetR3Lun, 
						new NIFlashCopyEstablish[] {persistOpt,cascadeOpt,fcFreezeOpt},null, null, null);
			}
			
		}
		
		if(flashcopyResult == null){
			log.printError("Fail to create Replica.");
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailToEstablishFC().getDesc_text()+sourceLun+"-"+targetR3Lun, 
					SRAMessagesDefinitions.getFailToEstablishFC().getCode());
		}else{
			
			// Releases the consistency group's long-busy state (logged as a thaw) for the new
			// relationship; this runs for every copy type, including those established without the
			// freeze option.
			NICopyResult copyResult = essniService.resetConsistencyGroupLongBusy(new FlashCopy[]{flashcopyResult})[0];
			
			if(!copyResult.isSuccessful()){
				log.printError("Fail to thaw LSS returned:"+StringUtil.wrapWithSquareBrackets(flashcopyResult));
			}else{
				log.printInfo("Create Replica successfully:"+StringUtil.wrapWithSquareBrackets(flashcopyResult));
			}
		}
	}
	
	/**
	 * Test-replica variant of establishFCforR3Volume: same initialization wait and timeout, but
	 * the relationship always uses no background copy, adds the SE target options only for volume
	 * types 1 and 2, and never resets the consistency group.
	 */
	protected void establishFCforTestR3Volume(
			Lun sourceLun,
			Lun targetR3Lun ) throws SRAStorageOperationFail{
		
		boolean isTimeOut = false;
		EssniService essniService = getDSArray(sourceLun);
		try
		{
			log.printInfo("Starting to check volume flash copy status:"+sourceLun);
			boolean isFlashInit = false;
			Date startedDate = new Date();
			if(essniService.isFlashInitSupported()){
				do{
					Vector<FlashCopy> vcFlashCopies = essniService.queryFCRelationship(sourceLun);
					if(vcFlashCopies.size()>0){
						FlashCopy flashCopy = vcFlashCopies.get(0);
						isFlashInit = flashCopy.isFlashInitRelation();
						if(isFlashInit){
							log.printInfo("Waiting for volume initialization to complete");
						}
						Thread.currentThread();
						Thread.sleep(2000);
						isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
					}else{
						break;
					}
				}while(isFlashInit&&!isTimeOut);
			}else{
				do{
					isFlashInit = false;
					Vector<FlashCopy> vcFlashCopies = essniService.queryFCRelationship(sourceLun);
					if(vcFlashCopies.size()>0){
						FlashCopy flashCopy = vcFlashCopies.get(0);
						if (flashCopy.getSourceLun().equals(new Lun(essniService.getESSID().toString()+"-0000")))
						{
							isFlashInit = true;
							log.printInfo("Waiting for volume initialization to complete");
						}
						Thread.currentThread();
						Thread.sleep(2000);
						isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
					}else{
						break;
					}
				}while(isFlashInit&&!isTimeOut);
			}
			
		} catch (InterruptedException ie)
		{
			log.printError(ie.getMessage());
			ie.printStackTrace();
		}
		
		if(isTimeOut){
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getTimeOut().getDesc_text() +" when waiting for volume initialization to complete", 
					SRAMessagesDefinitions.getTimeOut().getCode());
		}
		
		NIFlashCopyEstablishPermitSETarget permitSEOpt = NIFlashCopyEstablishPermitSETarget.Option;
		NIFlashCopyEstablishFailSETgtOutOfSpace seFailOpt = NIFlashCopyEstablishFailSETgtOutOfSpace.Option;
		NIFlashCopyEstablishNoBackgroundCopy fcNoCopyOpt = NIFlashCopyEstablishNoBackgroundCopy.Option;

		
		FlashCopy flashcopyResult = null;
		
		if (volumeType == 2
				|| volumeType == 1) {
			flashcopyResult = essniService
					.establishFCRelationship(sourceLun, targetR3Lun,
							new NIFlashCopyEstablish[] { fcNoCopyOpt,
									permitSEOpt, seFailOpt }, null, null, null);
		} else {
			flashcopyResult = essniService.establishFCRelationship(sourceLun,
					targetR3Lun, new NIFlashCopyEstablish[] { fcNoCopyOpt },
					null, null, null);
		}
		
		if(flashcopyResult == null){
			log.printError("Fail to create test replica.");
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailToEstablishFC().getDesc_text()+sourceLun+"-"+targetR3Lun, 
					SRAMessagesDefinitions.getFailToEstablishFC().getCode());
		}else{
			log.printInfo("Create time:"+flashcopyResult.getRealCreatedTime());
			log.printInfo("When synced time:"+flashcopyResult.getFinishTime());
			log.printInfo("Out of tracks:"+flashcopyResult.getOutOfSyncTracks());
			log.printInfo("Create test replica successfully:"+StringUtil.wrapWithSquareBrackets(flashcopyResult));
		}
	
	}
	
	/**
	 * Synchronized on this command. For each R2-to-R3 entry it withdraws the R2->R3 FlashCopy,
	 * detaches the R3 volume from hosts and deletes it. The first failure throws and leaves later
	 * entries untouched while earlier ones stay cleaned up, so a value that is returned is always
	 * true.
	 */
	public synchronized boolean cleanupR3FlashCopiesAndVolume(Map<Lun,Lun> mapR2andR3Pair) throws SRAStorageOperationFail{
		log.printVerbose("Start to clean up R3 volume and flash copy");
		boolean isCleanUpSucessful = true;
		NIFlashCopyWithdraw[] options = new NIFlashCopyWithdraw[] {};
		for(Map.Entry<Lun,Lun> r2andR3Pair:mapR2andR3Pair.entrySet()){
			Lun sourceR2Lun = r2andR3Pair.getKey();
			Lun targetR3Lun = r2andR3Pair.getValue();
			
			EssniService essniService = getDSArray(sourceR2Lun);
			
			// Only an existing R2->R3 relationship is withdrawn; a missing one is not an error.
			FlashCopy fcR2andR3 = essniService.queryFCRelationship(sourceR2Lun,targetR3Lun);
			
			if(fcR2andR3!=null){
				NICopyResult[] copyResults = 
					essniService.withdrawFCRelationship(new FlashCopy[]{fcR2andR3},options);
				
				if(copyResults==null||!copyResults[0].isSuccessful()){
					isCleanUpSucessful = false;
					throw new SRAStorageOperationFail(
							SRAMessagesDefinitions.getFailToWithdrawFC().getDesc_text()+"flash copy:"+StringUtil.wrapWithSquareBrackets(fcR2andR3.toString()), 
							SRAMessagesDefinitions.getFailToWithdrawFC().getCode());
				}else{
					log.printInfo("Withdraw flash copy successfully."+fcR2andR3.toString());
				}
			}
			
			log.printInfo("Try to detach volume "+StringUtil.wrapWithSquareBrackets(targetR3Lun)+" from host first");
			// The detach result is not checked; only the delete decides success for the entry.
			getDSArray(targetR3Lun).detachVolumeFromHost(targetR3Lun, null, storageCommandTimeOutSecs);
			boolean isDeleteSuccessful = getDSArray(targetR3Lun).deleteLun(targetR3Lun, storageCommandTimeOutSecs);
			if(!isDeleteSuccessful){
				isCleanUpSucessful = false;
				throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getFailToDeleteVolume().getDesc_text()+"Lun:"+targetR3Lun, 
								SRAMessagesDefinitions.getFailToDeleteVolume().getCode());
			}else{
				log.printInfo("Delete R3 Lun "+StringUtil.wrapWithSquareBrackets(targetR3Lun)+" successfully.");
			}
		}
		
		log.printVerbose("End to clean up R3 volume and flash copy");
		return isCleanUpSucessful;
	}
	
	/**
	 * Wraps one relationship in a list for ResynchronizeFlashCopies.
	 */
	protected void ResynchronizeFlashCopy(
			FlashCopy fc,
			NIFlashCopyEstablish[] seOptions,
			NIFlashCopyEstablish[] standOptions) throws SRAStorageOperationFail{
		List<FlashCopy> listFC = new Vector<FlashCopy>();
		listFC.add(fc);
		ResynchronizeFlashCopies(listFC, seOptions, standOptions);
	}
	/**
	 * Re-establishes each FlashCopy on the array of its target LUN, choosing seOptions when the
	 * target is space efficient and standOptions otherwise. The first null result throws;
	 * relationships handled before it stay re-established.
	 */
	protected void ResynchronizeFlashCopies(
			List<FlashCopy> listFlashCopies,
			NIFlashCopyEstablish[] seOptions,
			NIFlashCopyEstablish[] standOptions) throws SRAStorageOperationFail{
		
		FlashCopy fcFRRResult = null;
		Lun lunFlashCopyTarget = null;
		boolean isSETarget = false;
		for(FlashCopy flashCopy:listFlashCopies){
			lunFlashCopyTarget = flashCopy.getTargetLun();
			
			isSETarget = isSELun(lunFlashCopyTarget);
			
			if (isSETarget){
				log.printInfo("Establish flash copy with SE options");
				fcFRRResult = getDSArray(lunFlashCopyTarget).establishFCRelationship(flashCopy.getSourceLun(), flashCopy.getTargetLun(), seOptions,null, null, null);
			}else{
				fcFRRResult = getDSArray(lunFlashCopyTarget).establishFCRelationship(flashCopy.getSourceLun(), flashCopy.getTargetLun(), standOptions,null, null, null);
			}
			if(fcFRRResult == null){
				throw new SRAStorageOperationFail(
						SRAMessagesDefinitions.getFailToEstablishFC().getDesc_text()+" Re-establish failed:"+StringUtil.wrapWithSquareBrackets(flashCopy), 
						SRAMessagesDefinitions.getFailToEstablishFC().getCode());
			}
			log.printInfo("Flash copy re-establish successfully for "+flashCopy);
		}
	}
	
	
	/**
	 * Reads the volume from its array and treats allocation methods 1 and 2 as space efficient,
	 * everything else as standard.
	 */
	protected boolean isSELun(Lun lun){
		log.printInfo("Start to check if the lun ["+lun+"] is space efficient");
		NIVolume volume = getDSArray(lun).getNIVolume((NIVolumeID)LunUtil.getNIVolumeID( getDSArray(lun),lun));
		
		int intVolumeStorageAllocationMethod = volume.getStorageAllocationMethod();
		
		if(intVolumeStorageAllocationMethod==1
				||intVolumeStorageAllocationMethod==2){
			log.printInfo("Lun ["+lun+"] is space efficient.");
			return true;
		}
		log.printInfo("Lun ["+lun+"] is standard.");
		return false;
	}
	
	/**
	 * Collects every initiator id stored under the key "i_id" (any case) in the listed access
	 * groups and attaches the device to all of them in one call. Returns false at once if either
	 * argument is null; otherwise true when at least one result succeeded, e.g. two results where
	 * only the second succeeds still give true. Groups missing from accessGroups are skipped, and
	 * an empty id list is still sent.
	 */
	protected boolean mapToInitiators(String deviceId,List<String> accessGroupList,
			Map<String,List<Map<String,String>>> accessGroups){
		boolean blnMapSuccessful = false;
		log.printInfo("Map "+ StringUtil.wrapWithSquareBrackets(deviceId) + " to initiators Start");
		if (accessGroupList == null || accessGroups == null)
		{
			log.printWarn("Access Group list is null for device" + StringUtil.wrapWithSquareBrackets(deviceId));
			return blnMapSuccessful;
		}
		
		String groupName = null;
		List<Map<String,String>> listInitiators = null;
		Map<String,String> mapInitiator = null;
		List<String> listWWPNs = new Vector<String>();
		
		for (int i = 0; i < accessGroupList.size(); i++){
			groupName = accessGroupList.get(i);
			listInitiators = accessGroups.get(groupName);
			if (listInitiators != null)
			{
				for (int j = 0; j < listInitiators.size(); j++)
				{
					mapInitiator = listInitiators.get(j);
					for (Map.Entry<String, String> initiator : mapInitiator.entrySet())
					{
						if (initiator.getKey().equalsIgnoreCase("i_id"))
						{
							listWWPNs.add(initiator.getValue());
						}
					}
				}
			}
		}
		
		String[] wwpns = new String[listWWPNs.size()];
		listWWPNs.toArray(wwpns);
		
		log.printInfo("Start to map lun " + StringUtil.wrapWithSquareBrackets(deviceId) + " to wwpns:" + listWWPNs);
		Lun lunNeedAttach = new Lun(deviceId);
		// One attach call covers every collected id; success is then judged per returned result.
		NIConfigResult[] copyResults = getDSArray(lunNeedAttach).attachVolumesToHost(new Lun[]{lunNeedAttach},wwpns,storageCommandTimeOutSecs);
		
		if(copyResults!=null){
			for(int i=0;i<copyResults.length;i++){
				log.printInfo("Map " + StringUtil.wrapWithSquareBrackets(copyResults[i].getResourceID().toString()) + " result code:" + copyResults[i].getCode());
				blnMapSuccessful = blnMapSuccessful||copyResults[i].isSuccessful();
			}
		}
		
		if(blnMapSuccessful){
			log.printInfo("Map " + StringUtil.wrapWithSquareBrackets(deviceId) + " to wwpns:" + listWWPNs + " successfully");
		}else{
			log.printInfo("Fail to map " + StringUtil.wrapWithSquareBrackets(deviceId) + " to  wwpns:" + listWWPNs);
		}
		
		return blnMapSuccessful;
	}
	
	/**
	 * Adds each LUN to the GM session unless it already reports the target session. On the master
	 * array the target is intSessionId; on a subordinate it is the session number its LSS reports
	 * for that session, or 9999 when it reports none. A failure throws with the storage result
	 * code, or the GM-session message code when no result came back, and LUNs handled before it
	 * stay added.
	 */
	protected void addVolumesIntoSession(
			List<Lun> vecLunsToBeInSession, 
			int intSessionId, 
			EssniService masterArray) throws SRAStorageOperationFail{
		
		int intFoundSessionId;
		int intAddedIntoSessionId;
		NISessionResult sessionResult;
		NIXDCSessionInfo latestSessionInfo;
		for (Lun sourceLun:vecLunsToBeInSession)
		{
			log.printInfo("Start to add volume " + StringUtil.wrapWithSquareBrackets(sourceLun) + " into session " + StringUtil.intToHexString(intSessionId));
			
			intFoundSessionId = getDSArray(sourceLun).getSessionId(sourceLun);
			
			if(!getDSArray(sourceLun).equals(masterArray)){
				log.printInfo("Lun:" + StringUtil.wrapWithSquareBrackets(sourceLun) + " is on Subordinate. Found lun session id is " +StringUtil.intToHexString(intFoundSessionId));
				
				// The subordinate's number comes from the latest session info of the LUN's own LSS
				// for intSessionId.
				latestSessionInfo = getDSArray(sourceLun).getLatestSessionInfo(LogicalSubsystem.getLogicalSubsystem(getDSArray(sourceLun), sourceLun), intSessionId);

				if(latestSessionInfo!=null){
					intAddedIntoSessionId = latestSessionInfo.getSessionID().getSessionNumber();
				}else{
					intAddedIntoSessionId = 9999;
				}
				log.printInfo("Lun:" + StringUtil.wrapWithSquareBrackets(sourceLun) + " is on Subordinate. Found Lss session id is " +StringUtil.intToHexString(intAddedIntoSessionId));
			}else{
				intAddedIntoSessionId = intSessionId;
			}
			
			if(intFoundSessionId!=intAddedIntoSessionId){
				sessionResult = getDSArray(sourceLun).addVolumeToSession(intAddedIntoSessionId, sourceLun);
				
				if(sessionResult==null||!sessionResult.isSuccessful()){
					int intErrorCode = sessionResult==null?SRAMessagesDefinitions.getFailToManageGMSession().getCode():sessionResult.getCode();
					throw new SRAStorageOperationFail(
							"Fail to add volume:" + sourceLun + " to GM session:" + StringUtil.intToHexString(intAddedIntoSessionId) + ".ErrorCode:" + intErrorCode, 
							intErrorCode);
				}else{
					log.printInfo("Add volume:" + StringUtil.wrapWithSquareBrackets(sourceLun) + " to GM session:" + StringUtil.intToHexString(intAddedIntoSessionId) + " successfully");
				}
			}
			else
			{
				log.printInfo("Volume " + StringUtil.wrapWithSquareBrackets(sourceLun) + " is already in the session" + StringUtil.intToHexString(intAddedIntoSessionId));
			}
		}
	
	}
	
	/**
	 * Opens the GM session on every distinct LSS holding one of the LUNs, skipping LSSs where it
	 * already exists. LSSs are de-duplicated by their NILSSID text, so five LUNs spread over two
	 * LSSs cause at most two open calls. Throws on the first failed open.
	 */
	protected void openSessionIfNeeded(List<Lun> vecLunsToBeInSession, int intSessionId) throws SRAStorageOperationFail{
		Map<String,NILSSID> uniqueNiLssIds = new HashMap<String,NILSSID>();
		NILSSID niLssId = null;
		
		for (Lun lunToBeInSession : vecLunsToBeInSession)
		{
			niLssId = (NILSSID) LunUtil.getNILSSID(
					getDSArray(lunToBeInSession), lunToBeInSession);
			if (!uniqueNiLssIds.containsKey(niLssId.toString()))
			{
				uniqueNiLssIds.put(niLssId.toString(), niLssId);
			}
		}
		
		NISession open = NISessionOpen.Option; 
		NISessionResult sessionResult = null;
		LogicalSubsystem ls = null;
		for (NILSSID foundLssId : uniqueNiLssIds.values())
		{
			ls = LogicalSubsystem.getLogicalSubsystem(foundLssId);
			log.printInfo("Start to define session on:" + StringUtil.wrapWithSquareBrackets(ls) + ",Session id:" + StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(intSessionId)));
			if(!getDSArray(ls).isSessionExistOnLSS(ls, intSessionId)){
				sessionResult = getDSArray(ls).managerLSSSession(ls, intSessionId,
						new NISession[] { open });
				
				if(sessionResult==null||!sessionResult.isSuccessful()){
					int intErrorCode = sessionResult!=null?sessionResult.getCode():SRAMessagesDefinitions.getFailToManageGMSession().getCode();
					throw new SRAStorageOperationFail(
							"Fail to define session "+StringUtil.intToHexString(intSessionId)+" on "+getDSArray(ls).getESSID().toString()+".ErrorCode:"+intErrorCode, 
							intErrorCode);
				}else{
					log.printInfo("Define session successfully on:"+getDSArray(ls).getESSID().toString());
				}
			}else{
				log.printInfo("Session on:" + StringUtil.wrapWithSquareBrackets(ls) + ",Session id:" + StringUtil.intToHexString(intSessionId) + " exists already.");
			}
		}
	}
	
	/**
	 * Restart without resync: isSyncNeeded is false and no pair list is passed.
	 */
	protected void restartGMSession(
			LogicalSubsystem masterLSS, int intSessionId,
			List<Lun> listLunsToBeInSession,
			List<String> vecMasterSubArrayIds) 
		throws SRAStorageOperationFail, NIParameterInvalidServerException, InterruptedException{
		restartGMSession(masterLSS, intSessionId, listLunsToBeInSession,
				vecMasterSubArrayIds, false, null);
	}
	
	/**
	 * Returns true only when the array of masterLSS reports GM master info for the session and the
	 * session is not in state 5 (unowned).
	 */
	protected boolean isMasterLSS(LogicalSubsystem masterLSS, int sessionId) throws SRAStorageOperationFail, NIParameterInvalidServerException, InterruptedException{
		EssniService executeArray = getDSArray(masterLSS);
		
		NIAsyncPPRCStatus asyncPPRCStatus = 
			executeArray.queryGMMaster(executeArray, masterLSS, sessionId);
		if (asyncPPRCStatus == null)
		{
			log.printInfo("Not able to find GM session.");
			return false;
		}
		
		NIAsyncPPRCMasterInfo pprcMasterInfo = 
			asyncPPRCStatus.getPPRCMasterInfo(new NISessionID(64, sessionId));
		if (pprcMasterInfo == null)
		{
			log.printInfo("Not able to find GM master info.");
			return false;
		}
		
		// State 5: session is not owned by this GM master
		if (pprcMasterInfo.getAXDCConsistencyState() == 5)
		{
			log.printInfo("Current state of GM session is :"+pprcMasterInfo.getAXDCConsistencyState()+" session unowned by this GM, no action will be taken.");
			return false;
		}
		return true;
	}
	
	/**
	 * Brings the GM session on masterLSS into a running state. With master info present: state 1
	 * (running) is left alone unless isSyncNeeded, in which case the session is paused, each
	 * listed pair suspended and re-established, and the session resumed; state 2 (paused) is
	 * resumed; any other state terminates the session, waits for it to disappear and creates it
	 * again. Without master info a new session is built from the given LUNs.
	 */
	protected void restartGMSession(
			LogicalSubsystem masterLSS, int intSessionId,
			List<Lun> listLunsToBeInSession,
			List<String> vecMasterSubArrayIds,
			boolean isSyncNeeded,
			Collection<CopyPairChain> listSessionRemoteCopy) 
		throws SRAStorageOperationFail, NIParameterInvalidServerException, InterruptedException{
		
		log.printInfo("Query GM master:" + StringUtil.wrapWithSquareBrackets(masterLSS) + ",SessionId:" + StringUtil.intToHexString(intSessionId) );
		
		EssniService executeArray = getDSArray(masterLSS);
		NIAsyncPPRC master = NIAsyncPPRCMaster.Option;
		NIAsyncPPRCResult asyncPPRCResult = null;
		
		NIAsyncPPRCStatus asyncPPRCStatus = 
			executeArray.queryGMMaster(executeArray, masterLSS, intSessionId);
		
		NIAsyncPPRCMasterInfo pprcMasterInfo = 
			asyncPPRCStatus.getPPRCMasterInfo(new NISessionID(64, intSessionId));
		
		if(pprcMasterInfo != null){
			// Read once before any action so pause, resume, terminate and recreate all use the
			// same subordinate pairs.
			NIResourceIDPair[] masterSlaveArr = queryMasterSlaveArray(
						masterLSS, intSessionId, executeArray);
			
			log.printInfo("Current state of GM session is :"+pprcMasterInfo.getAXDCConsistencyState());
			
			// State 1: running
			if (pprcMasterInfo.getAXDCConsistencyState() == 1)
			{
				if(isSyncNeeded){
					//Pause GM session
					log.printInfo("Start to pause Global Mirror session.");
					
					// Null pairs mean a master-only session, so the command form without
					// subordinate pairs is used; the same choice repeats for each GM command
					// below.
					if (masterSlaveArr == null)
					{
						asyncPPRCResult = executeArray.pauseGMSession(intSessionId, masterLSS, new NIAsyncPPRC[] {master});
					}
					else
					{
						asyncPPRCResult = executeArray.pauseGMSession(intSessionId, masterLSS, masterSlaveArr, new NIAsyncPPRC[] {master});
					}
					
					if(asyncPPRCResult==null){
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getFailToManageGMSession().getDesc_text()+"Fail to pause GM Session."+
								"Session Id:"+StringUtil.intToHexString(intSessionId)+" on "+executeArray.getESSID().toString(), 
								SRAMessagesDefinitions.getFailToManageGMSession().getCode());
					}
					
					// A failed pause is only logged; the polling loop below decides whether the
					// session really paused.
					if (asyncPPRCResult.isSuccessful())
					{
						log.printInfo("Pause GM Session successfully. Session:"+StringUtil.intToHexString(intSessionId)+".LSS:"+masterLSS);
					}
					else
					{
						log.printError("Fail to Pause GM Session:"+StringUtil.intToHexString(intSessionId)+".LSS:"+masterLSS+" Error Code:" + asyncPPRCResult.getCode());
					}
					
					// This polls every 2 seconds until the master reports the session as paused
					// with no pause in progress, or until storageCommandTimeOutSecs passes.
					boolean isGMPaused = false;
					boolean isPauseTimeOut = false;
					Date pauseStartedDate = new Date();
					
					// Check GM status
					do
					{
						asyncPPRCStatus = 
							executeArray.queryGMMaster(executeArray, masterLSS, intSessionId);
						
						pprcMasterInfo = 
							asyncPPRCStatus.getPPRCMasterInfo(new NISessionID(64, intSessionId));

						// Paused means the master reports paused and no pause still in progress.
						isGMPaused = pprcMasterInfo.isAXDCPaused()&&!pprcMasterInfo.isAXDCPauseInProgress();
						if(isGMPaused){
							log.printInfo("GM session has been paused.");
						}else{
							log.printWarn("Wait, because GM session is paused in progress.");
							Thread.currentThread();
							Thread.sleep(2000);
							isPauseTimeOut = TimeUtil.isTimeOut(pauseStartedDate, storageCommandTimeOutSecs);
						}
					}while(!isGMPaused&&!isPauseTimeOut);
					
					if(!isGMPaused){
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getTimeOut().getDesc_text() +" when waiting for GM session to be paused", 
								SRAMessagesDefinitions.getTimeOut().getCode());
					}
					
					//Pause and resume each remote copy
					if(listSessionRemoteCopy!=null){
						// Pairs are resynced only while the session is paused; a null list skips
						// this, and the session is just paused and resumed.
						RemoteCopy rc = null;
						for(CopyPairChain pairChain:listSessionRemoteCopy){
							rc = pairChain.getRemoteCopy();
							pauseAndResumePPRC(rc);
						}
					}
					
					// Resume gm session
					log.printInfo("Start to resume Global Mirror session.");
					if (masterSlaveArr == null)
					{
						asyncPPRCResult = executeArray.resumeGMSession(intSessionId, masterLSS, new NIAsyncPPRC[] {master});
					}
					else
					{
						asyncPPRCResult = executeArray.resumeGMSession(intSessionId, masterLSS, masterSlaveArr, new NIAsyncPPRC[] {master});
					}
					
					if(asyncPPRCResult==null||!asyncPPRCResult.isSuccessful()){
						int intErrorCode = asyncPPRCResult==null? SRAMessagesDefinitions.getFailToManageGMSession().getCode():asyncPPRCResult.getCode();
						log.printError("Fail to resume GM Session:"+StringUtil.intToHexString(intSessionId)+".LSS:"+masterLSS+" Error Code:" + intErrorCode);
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getFailToManageGMSession().getDesc_text()+"Fail to resume GM Session."+
								"Session Id:"+StringUtil.intToHexString(intSessionId)+"ErrorCode:"+intErrorCode+".On "+executeArray.getESSID().toString(), 
								SRAMessagesDefinitions.getFailToManageGMSession().getCode());
					}else{
						log.printInfo("Resume GM Session successfully. Session:"+StringUtil.intToHexString(intSessionId)+".LSS:"+masterLSS);
					}
				}else{
					log.printInfo("GM session is running already.");
				}
			}
			// State 2: paused
			else if (pprcMasterInfo.getAXDCConsistencyState() == 2)
			{
				//Resume GM session
				log.printInfo("Start to resume Global Mirror session.");
				if (masterSlaveArr == null)
				{
					asyncPPRCResult = executeArray.resumeGMSession(intSessionId, masterLSS, new NIAsyncPPRC[] {master});
				}
				else
				{
					asyncPPRCResult = executeArray.resumeGMSession(intSessionId, masterLSS, masterSlaveArr, new NIAsyncPPRC[] {master});
				}
				
				// In the paused case a failed resume is only logged, while the running case above
				// throws.
				if(asyncPPRCResult==null||!asyncPPRCResult.isSuccessful()){
					int intErrorCode = asyncPPRCResult==null? SRAMessagesDefinitions.getFailToManageGMSession().getCode():asyncPPRCResult.getCode();
					log.printError("Fail to resume GM Session:"+StringUtil.intToHexString(intSessionId)+".LSS:"+masterLSS+" Error Code:" + intErrorCode);
				}else{
					log.printInfo("Resume GM Session successfully. Session:"+StringUtil.intToHexString(intSessionId)+".LSS:"+masterLSS);
				}
				
			}
			else
			{
				//Terminate GM session
				log.printInfo("Start to terminate Global Mirror session.");
				if (masterSlaveArr == null)
				{
					asyncPPRCResult = executeArray.terminateGMSession(intSessionId, masterLSS, new NIAsyncPPRC[] {master});
				}
				else
				{
					asyncPPRCResult = executeArray.terminateGMSession(intSessionId, masterLSS, masterSlaveArr, new NIAsyncPPRC[] {master});
				}
				
				if(asyncPPRCResult==null||!asyncPPRCResult.isSuccessful()){
					int intErrorCode = asyncPPRCResult==null? SRAMessagesDefinitions.getFailToManageGMSession().getCode():asyncPPRCResult.getCode();

					log.printError("Fail to terminate GM Session:"+StringUtil.intToHexString(intSessionId)+".LSS:"+masterLSS+" Error Code:" + intErrorCode);
				}else{
					log.printInfo("Terminate GM Session successfully. Session:"+StringUtil.intToHexString(intSessionId)+".LSS:"+masterLSS);
				}
				
				// This polls isGMSessionExist every 2 seconds until storageCommandTimeOutSecs
				// passes. Creation is only attempted once the session is no longer reported.
				boolean isGMTerminated = false;
				boolean isTerminateTimeOut = false;
				Date terminateStartedDate = new Date();
				
				do
				{
					if(isGMSessionExist(masterLSS, intSessionId)){
						log.printWarn("Wait, because GM session is terminated in progress.");
						Thread.currentThread();
						Thread.sleep(2000);
						isTerminateTimeOut = TimeUtil.isTimeOut(terminateStartedDate, storageCommandTimeOutSecs);
					}else{
						isGMTerminated = true;
						log.printInfo("GM session has been paused.");
					}
				}while(!isGMTerminated&&!isTerminateTimeOut);
				
				if(!isGMTerminated){
					throw new SRAStorageOperationFail(
							SRAMessagesDefinitions.getTimeOut().getDesc_text() +" when waiting for GM session to be terminated", 
							SRAMessagesDefinitions.getTimeOut().getCode());
				}
				
				// Create GM session
				log.printInfo("Start to create Global Mirror session.");
				// Recreates with the subordinate pairs read from the old session, not from the LUN
				// list.
				createAndStartGMSession(masterLSS, intSessionId, masterSlaveArr);
			}
		}
		else
		{
			log.printInfo("GM doesn't exit, try to create Global Mirror session.");
			// With no session yet, subordinate pairs come from the LUN list and subordinate ids,
			// setting up paths as a side effect. Sessions are opened and volumes added before the
			// GM session is created; with a null or empty LUN list only the create runs.
			NIResourceIDPair[] masterSlaveArr = getNewCreatedMasterSlaveArray(masterLSS,intSessionId,listLunsToBeInSession,vecMasterSubArrayIds);
			if(listLunsToBeInSession!=null&&!listLunsToBeInSession.isEmpty()){
				log.printInfo("Start to open session first");
				openSessionIfNeeded(listLunsToBeInSession, intSessionId);
				log.printInfo("Start to add volumes into session");
				addVolumesIntoSession(listLunsToBeInSession, intSessionId, getDSArray(masterLSS));
			}
			createAndStartGMSession(masterLSS, intSessionId, masterSlaveArr);
		}
	}
	
	/**
	 * Creates and starts the GM session on the master LSS's array, including subordinate pairs
	 * when given. Throws with the storage result code, or the create-session message code when no
	 * result came back.
	 */
	protected void createAndStartGMSession(
			LogicalSubsystem masterLSS, int intSessionId,
			NIResourceIDPair[] masterSlaveArr) 
		throws SRAStorageOperationFail, NIParameterInvalidServerException{
		log.printInfo("Start to create and start the Global Mirror session "+StringUtil.intToHexString(intSessionId));
		
		EssniService executeArray = getDSArray(masterLSS);
		
		NIAsyncPPRC master = NIAsyncPPRCMaster.Option;
		
		NIAsyncPPRCResult asyncPPRCResult = null;
		
		if (masterSlaveArr != null)
		{
			log.printInfo("Start GM session:"+StringUtil.intToHexString(intSessionId)+" with master slave info");
			asyncPPRCResult = executeArray.createGmSession(executeArray, intSessionId, masterLSS, masterSlaveArr, new NIAsyncPPRC[] {master});
			
		}
		else
		{
			log.printInfo("Start GM session:"+StringUtil.intToHexString(intSessionId)+" without master slave info");
			asyncPPRCResult = executeArray.createGmSession(executeArray, intSessionId, masterLSS, new NIAsyncPPRC[] {master});
		}

		if(asyncPPRCResult!=null&&asyncPPRCResult.isSuccessful()){
			
			log.printInfo("Start GM session:"+StringUtil.intToHexString(intSessionId)+" successfully on:"+StringUtil.wrapWithSquareBrackets(executeArray.getESSID().toString()));
			
		}else{
			int intErrorCode = asyncPPRCResult==null? SRAMessagesDefinitions.getFailToCreateGMSession().getCode():asyncPPRCResult.getCode();
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailToCreateGMSession().getDesc_text()+"Session Id:"+StringUtil.intToHexString(intSessionId)+"ErrorCode:"+intErrorCode+".On "+executeArray.getESSID().toString(), 
					intErrorCode);
		}
	}
	
	/**
	 * Terminates one pair from the source side with the unconditional option and throws with the
	 * result code on failure.
	 */
	protected void terminatePPRC(
			RemoteCopy rcToBeTerminated,
			EssniService executeArray,
			EssniService targetArray) throws SRAStorageOperationFail{
		
		NIPPRCTerminate terminateIssueSourceOpt = NIPPRCTerminateIssueSource.Option;
		NIPPRCTerminate unconditionalOpt = NIPPRCTerminateUnconditional.Option;
		
		NICopyResult[] copyResults = null;
		
		copyResults = 
			executeArray.terminatePPRCs(
					new RemoteCopy[]{rcToBeTerminated}, 
					new NIPPRCTerminate[]{terminateIssueSourceOpt,unconditionalOpt}, 
					targetArray);
		
		if(copyResults==null||!copyResults[0].isSuccessful()){
			int intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailToTerminatePPRC().getCode():copyResults[0].getCode();
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailToTerminatePPRC().getDesc_text()+" ErrorCode:"+intErrorCode+" Remote Copy:"+rcToBeTerminated.toString(), 
					intErrorCode);
		}else{
			log.printInfo("Terminate PPRC successfully."+rcToBeTerminated.toString());
		}
	}
	
	/**
	 * Like terminatePPRC but tolerant: result code 82 is only warned about; code 19 (volume long
	 * busy, per the log) waits 5 seconds and retries once, after which 82 and 27 are warned about;
	 * every other failure throws.
	 */
	protected void terminatePPRCWithWarning(
			RemoteCopy rcToBeTerminated,
			EssniService executeArray,
			EssniService targetArray) throws SRAStorageOperationFail{
		
		NIPPRCTerminate terminateIssueSourceOpt = NIPPRCTerminateIssueSource.Option;
		NIPPRCTerminate unconditionalOpt = NIPPRCTerminateUnconditional.Option;
		
		NICopyResult[] copyResults = null;
		
		copyResults = 
			executeArray.terminatePPRCs(
					new RemoteCopy[]{rcToBeTerminated}, 
					new NIPPRCTerminate[]{terminateIssueSourceOpt,unconditionalOpt}, 
					targetArray);
		
		if(copyResults==null||!copyResults[0].isSuccessful()){
			int intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailToTerminatePPRC().getCode():copyResults[0].getCode();
			if(intErrorCode==82){
				log.printWarn("Terminate remote copy:"+rcToBeTerminated.toString()+" with code:"+82);
			}else if (intErrorCode==19){
				log.printInfo("Wait, volume is in long busy state.");
				try
				{
					Thread.currentThread();
					Thread.sleep(5000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
					throw new SRAStorageOperationFail(
							SRAMessagesDefinitions.getSuspendFailed().getDesc_text()+"Fail to sleep current thread.",
							SRAMessagesDefinitions.getSuspendFailed().getCode());
				}
				
				copyResults = 
					executeArray.terminatePPRCs(
							new RemoteCopy[]{rcToBeTerminated}, 
							new NIPPRCTerminate[]{terminateIssueSourceOpt,unconditionalOpt}, 
							targetArray);
				
				if(copyResults==null||!copyResults[0].isSuccessful()){
					intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailbackFailed().getCode():copyResults[0].getCode();
					if(intErrorCode==82){
						log.printWarn("Terminate remote copy:"+rcToBeTerminated.toString()+" with code:"+82);
					}else if (intErrorCode==27){
						log.printWarn("Terminate remote copy:"+rcToBeTerminated.toString()+" with code:"+27);
					}else{
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getFailToTerminatePPRC().getDesc_text()+"ErrorCode:"+intErrorCode+" Remote Copy:"+rcToBeTerminated.toString(), 
								intErrorCode);
					}
				}else{
					log.printInfo("Terminate PPRC successfully."+rcToBeTerminated.toString());
				}
			}else{
				throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailToTerminatePPRC().getDesc_text()+"ErrorCode:"+intErrorCode+" Remote Copy:"+rcToBeTerminated.toString(), 
					intErrorCode);
			}
		}else{
			log.printInfo("Terminate PPRC successfully."+rcToBeTerminated.toString());
		}
	}
	
	/**
	 * Suspends in the copy's own direction.
	 */
	public void suspendPPRCWithWarning(RemoteCopy remoteCopy) throws SRAStorageOperationFail{
		suspendPPRCWithWarning(remoteCopy, false);
	}
	
	/**
	 * Suspends the pair, or its reverse when isReversed, after refreshing its state from the
	 * source array; a pair already in state 4 (suspended) is left as is. Result code 82 is only
	 * warned about and the method returns without waiting; after a successful command it polls
	 * every 2 seconds until the refreshed pair reports state 4.
	 */
	protected void suspendPPRCWithWarning(
		RemoteCopy remoteCopy,
		boolean isReversed) throws SRAStorageOperationFail{
		
		RemoteCopy rcToBeSuspended = new RemoteCopy();
		
		if(isReversed){
			rcToBeSuspended.setSourceLun(remoteCopy.getTargetLun());
			rcToBeSuspended.setTargetLun(remoteCopy.getSourceLun());
		}else{
			rcToBeSuspended.setSourceLun(remoteCopy.getSourceLun());
			rcToBeSuspended.setTargetLun(remoteCopy.getTargetLun());
		}
		
		rcToBeSuspended = 	getDSArray(rcToBeSuspended.getSourceLun()).getLatestRemoteCopy(
				rcToBeSuspended, getDSArray(rcToBeSuspended.getTargetLun()));
		
		// State 4: suspended
		if(rcToBeSuspended.getState()==4){
			log.printVerbose("Remote copy:"+StringUtil.wrapWithSquareBrackets(rcToBeSuspended)+" has been suspended.");
		}else{
			NIResourceIDPair pprcVolumeIDPair = CopyPairUtil.getNIVolumeIDPair(
					getDSArray(rcToBeSuspended.getSourceLun()), getDSArray(rcToBeSuspended.getTargetLun()), rcToBeSuspended);
			
			log.printVerbose("Start to suspend remote copy:"+StringUtil.wrapWithSquareBrackets(pprcVolumeIDPair));
			
			NIPPRCSuspend suspendIssueSourceOpt = NIPPRCSuspendIssueSource.Option;
			
			NICopyResult[] copyResults = null;
			
			copyResults = getDSArray(remoteCopy.getSourceLun()).pausePPRCs(
					pprcVolumeIDPair, new NIPPRCSuspend[]{suspendIssueSourceOpt});
			
			if(copyResults==null||!copyResults[0].isSuccessful()){
				int intErrorCode = copyResults==null? SRAMessagesDefinitions.getSuspendFailed().getCode():copyResults[0].getCode();
				
				if(intErrorCode==82){
					log.printWarn("Suspend pprc "+StringUtil.wrapWithSquareBrackets(pprcVolumeIDPair.toString())+" with code:"+82);
				}else{
					throw new SRAStorageOperationFail(
							SRAMessagesDefinitions.getSuspendFailed().getDesc_text()+"pprc:"+pprcVolumeIDPair.toString()+"Error Code:"+intErrorCode, 
							intErrorCode);
				}
				
			}else{
				
				boolean isSuspended = false;
				// The loop ends only when state 4 is read back or a sleep is interrupted, which
				// throws.
				do
				{
					rcToBeSuspended = 	getDSArray(rcToBeSuspended.getSourceLun()).getLatestRemoteCopy(
							rcToBeSuspended, getDSArray(rcToBeSuspended.getTargetLun()));

					if(rcToBeSuspended.getState() != 4){
						log.printWarn("Wait, because remote copy is suspended in progress.");
						try
						{
							Thread.currentThread();
							Thread.sleep(2000);
						} catch (InterruptedException e)
						{
							e.printStackTrace();
							throw new SRAStorageOperationFail(
									SRAMessagesDefinitions.getSuspendFailed().getDesc_text()+"Fail to sleep current thread.",
									SRAMessagesDefinitions.getSuspendFailed().getCode());
						}
					}else{
						isSuspended = true;
						log.printInfo("Remote copy has been suspended.");
					}
					
				}while(!isSuspended);
				log.printInfo("Suspend  pprc "+StringUtil.wrapWithSquareBrackets(pprcVolumeIDPair.toString())+" successfully.");
			}
		}
	}
	
	/**
	 * Asks the source array to establish a PPRC path between the two LSSs using the host port
	 * pairs saved for that array and LSS pair; a false result throws.
	 */
	protected void establishPPRCPathIfNeeded(
			LogicalSubsystem lssSource,
			LogicalSubsystem lssTarget,
			EssniService fromArray,
			EssniService toArray) throws SRAStorageOperationFail{
		
		log.printInfo("Start to establish PPRC paths if needed.");
		log.printInfo("Start to get persistent port pair info");
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo.getInstance();
		Vector<String> vecHostPortIdPairs = 
			remoteCopyPersistentInfo.getHostPortPairs(fromArray.getESSID().toString(),lssSource.toString(), lssTarget.toString());

		boolean isSuccessful = fromArray.establishPPRCPath(lssSource, lssTarget,toArray, vecHostPortIdPairs);

		if (isSuccessful)
		{
			log.printInfo("Establish PPRC path successfully."+lssSource+"->"+lssTarget);
			log.printInfo("End to establish PPRC paths if needed.");
		}
		else
		{
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailToEstablishPPRCPath().getDesc_text()+"Establish PPRC path:"+lssSource+"->"+lssTarget, 
					SRAMessagesDefinitions.getFailToEstablishPPRCPath().getCode());
		}
	
	}
	
	/**
	 * Runs one failover establish command for the pair on executeArray and throws with the result
	 * code on failure.
	 */
	protected void failoverResourceIDPair(
			NIResourceIDPair failoverResourceIDPair,
			PPRCType pprcType,
			NIPPRCEstablish[] failoverOpts,
			EssniService executeArray) throws SRAStorageOperationFail{
		
		log.printInfo("Start to failover "+StringUtil.wrapWithSquareBrackets(failoverResourceIDPair.toString()));
		
		NICopyResult[] copyResults = executeArray.establishPPRCCommand(
				executeArray,  pprcType, 
				new NIResourceIDPair[]{failoverResourceIDPair}, 
				failoverOpts);
		
		if(copyResults==null||!copyResults[0].isSuccessful()){
			int intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailoverFailed().getCode():copyResults[0].getCode();
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getFailoverFailed().getDesc_text()+"ErrorCode:"+intErrorCode+" Resource ID Pair:"+failoverResourceIDPair.toString(), 
					intErrorCode);
		}else{
			log.printInfo("Failover "+StringUtil.wrapWithSquareBrackets(failoverResourceIDPair.toString())+" successfully.");
		}
	}
	
	/**
	 * Fails back one pair. The target LUN (resource id with '/' replaced by '-') must resolve to a
	 * connected array. Code 88 falls back to a plain establish with the out-of-sync initial copy;
	 * busy codes 3873 and 3872 retry every 2 seconds until success, another code, or timeout; code
	 * 19 (long busy) waits 5 seconds and retries once; anything else throws.
	 */
	public void failbackResourceIDPair(
			NIResourceIDPair failbackResourceIDPair,
			PPRCType pprcType,
			NIPPRCEstablish[] failbackOpts,
			EssniService executeArray) throws SRAStorageOperationFail, InterruptedException{
		
		log.printInfo("Start to failback "+StringUtil.wrapWithSquareBrackets(failbackResourceIDPair.toString()));
		
		Lun lunFailBackTarget = new Lun(failbackResourceIDPair.getTarget().toString().replaceAll("/", "-"));
		
		if(getDSArray(lunFailBackTarget)==null){
			int intErrorCode = SRAMessagesDefinitions.getConnectFailed().getCode();
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getConnectFailed().getDesc_text()+" Not able to get connected array for device"+StringUtil.wrapWithSquareBrackets(lunFailBackTarget),
					intErrorCode);
		}
		
		NIPPRCEstablish[] executeFailbackOpts = null;
		
		// A space-efficient target needs the allow-secondary-SE option. If it is already present
		// the original options are used as they are; otherwise they are copied and the option
		// appended, e.g. two options give a three-slot array with the SE option last.
		if(isSELun(lunFailBackTarget)){
			log.printInfo("Device"+StringUtil.wrapWithSquareBrackets(lunFailBackTarget)+" is space efficient volume. So it should be failed back with tgtse option");
			NIPPRCEstablish[] failbackWithSEOpts = new NIPPRCEstablish[failbackOpts.length+1];
			
			boolean blnHasSEOpt = false;
			for (int i = 0; i < failbackOpts.length; i ++)
			{	
				if (failbackOpts[i] instanceof NIPPRCEstablishAllowSecondaryToBeSEFLCVol){
					blnHasSEOpt = true;
					break;
				}
				failbackWithSEOpts[i] = failbackOpts[i];
			}
			
			if (!blnHasSEOpt)
			{
				failbackWithSEOpts[failbackOpts.length] = NIPPRCEstablishAllowSecondaryToBeSEFLCVol.Option;
				executeFailbackOpts = failbackWithSEOpts;
				log.printInfo("Add tgtse option into original failback options.");
			}
			else
			{
				log.printInfo("Have tgtse option already in original failback options.");
				executeFailbackOpts = failbackOpts;
			}
		}else{
			executeFailbackOpts = failbackOpts;
		}
		
		NICopyResult[] copyResults = executeArray.establishPPRCCommand(
				executeArray,  pprcType, 
				new NIResourceIDPair[]{failbackResourceIDPair}, 
				executeFailbackOpts);
		
		if(copyResults==null||!copyResults[0].isSuccessful()){
			int intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailbackFailed().getCode():copyResults[0].getCode();
			// Per the log text, 88 means restoring without a prior failover, so the pair is
			// resumed with the out-of-sync initial copy instead of failed back.
			if(intErrorCode==88){
				log.printInfo("Try to restore without failover operation, so try to resume pprc:"+StringUtil.wrapWithSquareBrackets(failbackResourceIDPair));
				NIPPRCEstablish initialCopyOutOfSync = NIPPRCEstablishInitialCopyOutOfSync.Option;
				establishPPRCforResourceIDPair(
						failbackResourceIDPair, pprcType, 
						new NIPPRCEstablish[]{initialCopyOutOfSync}, executeArray);
			}else{
				if(intErrorCode!=19){
					if(intErrorCode==3873||intErrorCode==3872){
						boolean isTimeOut = false;
						boolean isFailbackSuccessful = false;
						Date startedDate = new Date();
						do{
							log.printInfo("Wait, functional code did not accept the command due to being busy.");
							Thread.currentThread();
							Thread.sleep(2000);
							copyResults = executeArray.establishPPRCCommand(
									executeArray,  pprcType, 
									new NIResourceIDPair[]{failbackResourceIDPair}, 
									executeFailbackOpts);
							if(copyResults==null||!copyResults[0].isSuccessful()){
								intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailbackFailed().getCode():copyResults[0].getCode();
								isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
							}else{
								log.printInfo("Failback "+StringUtil.wrapWithSquareBrackets(failbackResourceIDPair.toString())+" successfully.");
								isFailbackSuccessful = true;
								intErrorCode = 0;
								break;
							}
						}while(!isTimeOut&&(intErrorCode==3873||intErrorCode==3872));
						
						// After the loop a failure is either a timeout or a different non-busy
						// code, and each gets its own exception.
						if(!isFailbackSuccessful){
							if(isTimeOut){
								throw new SRAStorageOperationFail(
										SRAMessagesDefinitions.getTimeOut().getDesc_text() +" when waiting for accepting the command to complete", 
										SRAMessagesDefinitions.getTimeOut().getCode());
							}else{
								throw new SRAStorageOperationFail(
										SRAMessagesDefinitions.getFailbackFailed().getDesc_text()+"ErrorCode:"+intErrorCode+" Resource ID Pair:"+failbackResourceIDPair.toString(), 
										intErrorCode);
							}
						}
					}else{
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getFailbackFailed().getDesc_text()+"ErrorCode:"+intErrorCode+" Resource ID Pair:"+failbackResourceIDPair.toString(), 
								intErrorCode);
					}
				}else{
					// Long busy gets a single retry after 5 seconds; a second failure throws with
					// whatever code came back.
					log.printInfo("Wait, volume is in long busy state.");
					Thread.currentThread();
					Thread.sleep(5000);
					
					copyResults = executeArray.establishPPRCCommand(
							executeArray,  pprcType, 
							new NIResourceIDPair[]{failbackResourceIDPair}, 
							executeFailbackOpts);
					
					if(copyResults==null||!copyResults[0].isSuccessful()){
						intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailbackFailed().getCode():copyResults[0].getCode();
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getFailbackFailed().getDesc_text()+"ErrorCode:"+intErrorCode+" Resource ID Pair:"+failbackResourceIDPair.toString(), 
								intErrorCode);
					}else{
						log.printInfo("Failback "+StringUtil.wrapWithSquareBrackets(failbackResourceIDPair.toString())+" successfully.");
					}
				}
			}
		}else{
			log.printInfo("Failback "+StringUtil.wrapWithSquareBrackets(failbackResourceIDPair.toString())+" successfully.");
		}
	}
	
	/**
	 * Establishes one PPRC pair after checking that the target LUN's array is reachable. Busy
	 * codes 3873 and 3872 are retried every 2 seconds until success, another code, or
	 * storageCommandTimeOutSecs; other failures throw at once.
	 */
	protected void establishPPRCforResourceIDPair(
			NIResourceIDPair pprcResourceIDPair,
			PPRCType pprcType,
			NIPPRCEstablish[] pprcOpts,
			EssniService executeArray) throws SRAStorageOperationFail{
		
		log.printInfo("Start to establish PPRC "+pprcResourceIDPair.toString());
		
		Lun lunEstablishTarget = new Lun(pprcResourceIDPair.getTarget().toString().replaceAll("/", "-"));
		
		if(getDSArray(lunEstablishTarget)==null){
			int intErrorCode = SRAMessagesDefinitions.getConnectFailed().getCode();
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getConnectFailed().getDesc_text()+" Not able to get connected array for device"+StringUtil.wrapWithSquareBrackets(lunEstablishTarget),
					intErrorCode);
		}
		
		NIPPRCEstablish[] executeEstablishOpts = pprcOpts;
		
		NICopyResult[] copyResults = executeArray.establishPPRCCommand(
				executeArray,  pprcType, 
				new NIResourceIDPair[]{pprcResourceIDPair}, 
				executeEstablishOpts);
		
		if(copyResults==null||!copyResults[0].isSuccessful()){
			int intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailToEstablishPPRC().getCode():copyResults[0].getCode();
			if(intErrorCode==3873||intErrorCode==3872){
				boolean isTimeOut = false;
				boolean isEstablishPPRCSuccessful = false;
				Date startedDate = new Date();
				do{
					log.printInfo("Wait, functional code did not accept the command due to being busy.");
					try
					{
						Thread.currentThread();
						Thread.sleep(2000);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getSuspendFailed().getDesc_text()+"Fail to sleep current thread.",
								SRAMessagesDefinitions.getSuspendFailed().getCode());
					}
					copyResults = executeArray.establishPPRCCommand(
							executeArray,  pprcType, 
							new NIResourceIDPair[]{pprcResourceIDPair}, 
							executeEstablishOpts);
					if(copyResults==null||!copyResults[0].isSuccessful()){
						intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailbackFailed().getCode():copyResults[0].getCode();
						isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
					}else{
						log.printInfo("Establish PPRC "+StringUtil.wrapWithSquareBrackets(pprcResourceIDPair.toString())+" successfully.");
						isEstablishPPRCSuccessful = true;
						intErrorCode = 0;
						break;
					}
				}while(!isTimeOut&&(intErrorCode==3873||intErrorCode==3872));
				
				if(!isEstablishPPRCSuccessful){
					if(isTimeOut){
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getTimeOut().getDesc_text() +" when waiting for accepting the command to complete", 
								SRAMessagesDefinitions.getTimeOut().getCode());
					}else{
						throw new SRAStorageOperationFail(
								SRAMessagesDefinitions.getFailToEstablishPPRC().getDesc_text()+"ErrorCode:"+intErrorCode+" Resource ID Pair:"+pprcResourceIDPair.toString(), 
								intErrorCode);
					}
				}
			}else{
				throw new SRAStorageOperationFail(
						SRAMessagesDefinitions.getFailToEstablishPPRC().getDesc_text()+"ErrorCode:"+intErrorCode+" Resource ID Pair:"+pprcResourceIDPair.toString(), 
						intErrorCode);
			}
		}else{
			log.printInfo("Establish PPRC "+StringUtil.wrapWithSquareBrackets(pprcResourceIDPair.toString())+" successfully.");
		}
	}
	
	/**
	 * Logs the error and appends an empty Error element carrying the exception id as its code
	 * attribute; handleSRAErrorCodeException produces the same output.
	 */
	protected void handleSRAErrorException(SRAException exception,
			Document doc,Element element) {
			log.printError(exception.getMessage());
			Element eError = createTextElement(doc, "Error", "");
			eError.setAttribute("code", Integer.toString(exception.getId()));
			element.appendChild(eError);
		}
	
	protected void handleSRAErrorCodeException(SRAException exception,
			Document doc,Element element) {
			log.printError(exception.getMessage());
			Element eError = createTextElement(doc, "Error", "");
			eError.setAttribute("code", Integer.toString(exception.getId()));
			element.appendChild(eError);
		}
	
	/**
	 * Appends a new Warnings wrapper holding one Warning with the exception id, so each call adds
	 * its own wrapper even under the same parent.
	 */
	protected void handleSRAWaringException(SRAException exception,Document doc,Element element){
		log.printWarn(exception.getMessage());
		Element eWarnings = createTextElement(doc, "Warnings", "");
		Element eWarning = createTextElement(doc, "Warning", "");
		eWarning.setAttribute("code",  Integer.toString(exception.getId()));
		eWarnings.appendChild(eWarning);
		element.appendChild(eWarnings);
	}
	
	/**
	 * Only logs; nothing is added to any document.
	 */
	protected void handleSRAException(SRAException exception) {
		log.printError(exception.getMessage());
	}
	
	/**
	 * Follows an MGM chain through saved relationships: first the site1->site2 copy whose source
	 * is mmSourceLun, then the site2 copy whose source is that copy's target and whose target is
	 * on site3. Returns null if either step finds nothing.
	 */
	protected RemoteCopy getGCRemoteCopyInMGM(Lun mmSourceLun,EssniService site1,EssniService site2,EssniService site3){
		RemoteCopy rcGCinMGM = null;
		RemoteCopy rcMMinMGM = getMMRemoteCopyInMGM(mmSourceLun, site1, site2);
		log.printInfo("Found mm relationship:"+rcMMinMGM);
		if(rcMMinMGM!=null){
			// -1 asks getSavedMGMRemoteCopies for every saved copy on site2 regardless of session.
			List<RemoteCopy> remoteCopiesInMGM = getSavedMGMRemoteCopies(-1,site2);
			log.printInfo(remoteCopiesInMGM.toString());
			for(RemoteCopy rc:remoteCopiesInMGM){
				if(rc.getSourceLun().equals(rcMMinMGM.getTargetLun())
						&&rc.getTargetLun().getArrayId().equalsIgnoreCase(site3.getESSID().toString())){
					rcGCinMGM = rc;
					break;
				}
			}
		}
		
		if(rcGCinMGM==null){
			log.printInfo("Can not find gc relationship in MGM.");
		}else{
			log.printInfo("Found gc relationship in MGM "+StringUtil.wrapWithSquareBrackets(rcGCinMGM));
		}
		return rcGCinMGM;
	}
	
	/**
	 * Searches site1's saved copies for one whose source equals mmSourceLun and whose target is on
	 * site2; null when none matches.
	 */
	protected RemoteCopy getMMRemoteCopyInMGM(Lun mmSourceLun,EssniService site1,EssniService site2){
		RemoteCopy rcMMinMGM = null;
		List<RemoteCopy> remoteCopiesInMGM = getSavedMGMRemoteCopies(-1, site1);
		if(remoteCopiesInMGM!=null){
			for(RemoteCopy rc:remoteCopiesInMGM){
				if(rc.getSourceLun().equals(mmSourceLun)
						&&rc.getTargetLun().getArrayId().equalsIgnoreCase(site2.getESSID().toString())){
					rcMMinMGM = rc;
					break;
				}
			}
		}
		
		if(rcMMinMGM==null){
			log.printInfo("Can not find mm relationship in MGM.");
		}else{
			log.printInfo("Found mm relationship in MGM "+StringUtil.wrapWithSquareBrackets(rcMMinMGM));
		}
		return rcMMinMGM;
	}
	
	/**
	 * Reads saved MGM relationships keyed by array id, compared ignoring case. A negative session
	 * id returns the saved list for the site as a whole; otherwise only copies with that session
	 * are collected. A site with no entry yields an empty list.
	 */
	protected List<RemoteCopy> getSavedMGMRemoteCopies(int intSessionId,EssniService site){
		List<RemoteCopy> mgmRemoteCopies = new Vector<RemoteCopy>();
		Map<String,Vector<RemoteCopy>> rcInfo = remoteCopyPersistentInfo.getMGMInfo();
		List<RemoteCopy> mgmRemoteCopiesInFile = null; 
		for (Map.Entry<String, Vector<RemoteCopy>> mgmRemoteCopy : rcInfo
				.entrySet())
		{
			if (site.getESSID().toString()
					.equalsIgnoreCase(mgmRemoteCopy.getKey())){
				
				if (intSessionId < 0)
				{
					mgmRemoteCopies = mgmRemoteCopy.getValue();
					for(RemoteCopy rc:mgmRemoteCopies){
						log.printInfo("Found remote copy in MGM on site ["+site.getESSID().toString()+"] in MGM:"+rc.toString());
					}
					continue;
				}
				
				mgmRemoteCopiesInFile = mgmRemoteCopy.getValue();		
				
				for(RemoteCopy rc:mgmRemoteCopiesInFile){
					if (intSessionId == rc.getSession())
					{
						log.printInfo("Found remote copy with session ["+StringUtil.intToHexString(intSessionId)+"] in MGM:"+rc.toString());
						mgmRemoteCopies.add(rc);
					}
				}
			}
		}
		
		return mgmRemoteCopies;
	}
	
	/**
	 * Decides whether the session forms an A->B->C MGM chain seen from the inter site; an empty
	 * list or a non-MGM setup gives false. It picks the first pair whose target is on the recovery
	 * site, or the last pair examined if none is, and looks for a saved copy on the inter site
	 * with that pair's source and a target also on the inter site. Finding one means production
	 * and inter site coincide, so the result is false; otherwise true.
	 */
	protected boolean isA2B2CMGMByRCsFoundOnInterSite(
			Vector<CopyPairChain> listSessionRemoteCopies,
			EssniService interSite,EssniService siteRecovery){
		
		boolean isA2B2CMGM = false;
		
		if(listSessionRemoteCopies.isEmpty()){
			return isA2B2CMGM;
		}
		
		if(!isConfiguredAsMGM){
			return isA2B2CMGM;
		}
		
		String site3ArrayId = siteRecovery.getESSID().toString();
		
		
		RemoteCopy rc = null;
		for(CopyPairChain pairChain:listSessionRemoteCopies){
			
			rc = pairChain.getRemoteCopy();
			boolean isOneLunOnSite3 = rc.getTargetLun().getArrayId().equalsIgnoreCase(site3ArrayId);
			
			if(isOneLunOnSite3){
				log.printInfo("Check if it is A->B->C MGM by remote copy:"+rc.toString()+" on site:"+interSite.getESSID().toString());
				break;			
			}
		}
		
		if(rc!=null){
			RemoteCopy rcMMinMGM = getMMRemoteCopyInMGM(rc.getSourceLun(), interSite, interSite);
			if(rcMMinMGM!=null){
				log.printInfo("Production and inter site are same.");
				isA2B2CMGM = false;
			}else{
				isA2B2CMGM = true;
				log.printInfo("In A->B->C MGM situation.");
			}
		}else{
			isA2B2CMGM = false;
		}
		
		return isA2B2CMGM;
	}
	
	
	/**
	 * Works out which LUN of the pair sits on recoverySite and which on production, then lists
	 * pairs where the recovery LUN is the target. Restored means one of them comes from the
	 * production LUN and is in state 16 or 8; that also clears the recovery LUN's failed-over
	 * status.
	 */
	protected boolean isRemoteCopyRestored(
			RemoteCopy remoteCopy,
			EssniService productionSite,
			EssniService recoverySite){
		
		log.printVerbose("Start to check if remote copy"+StringUtil.wrapWithSquareBrackets(remoteCopy)+" has been restored. The recovery site is:"+recoverySite.getESSID().toString());
		
		boolean isRestored = false;
		
		// If the source is not on recoverySite, the target LUN is taken as the recovery one.
		Lun lunAtRecoverySite = remoteCopy.getSourceLun().getArrayId().equalsIgnoreCase(recoverySite.getESSID().toString())?
				remoteCopy.getSourceLun():remoteCopy.getTargetLun();
		
		Lun lunAtProductionSite = remoteCopy.getSourceLun().equals(lunAtRecoverySite)?remoteCopy.getTargetLun():remoteCopy.getSourceLun();
		
		log.printInfo("Query pprc of by device "+StringUtil.wrapWithSquareBrackets(lunAtRecoverySite)+" at recovery site as target.");
		
		Vector<CopyPairChain> listRemoteCopy = getDSArray(lunAtRecoverySite).getPPRCs(lunAtRecoverySite, true);
		
		RemoteCopy rc = null;
		
		if(!listRemoteCopy.isEmpty()){
			for(CopyPairChain copyPairChain:listRemoteCopy){
				rc = copyPairChain.getRemoteCopy();
				if (rc.getSourceLun().equals(lunAtProductionSite)){
					
					// States 16 and 8: secondary copy pending / secondary full duplex
					if (rc.getState()==16
							||rc.getState()==8){
						log.printInfo("The remote copy"+StringUtil.wrapWithSquareBrackets(remoteCopy)+" has been restored.");
						StatusFileUtil.removeVolumeFailedOverStatus(lunAtRecoverySite.getDevId());
						isRestored = true;
						break;
					}else{
						log.printInfo("The state of remote copy"+StringUtil.wrapWithSquareBrackets(rc)+" is:"+rc.getState());
					}
				}
			}
		}
		
		log.printVerbose("Has remote copy"+StringUtil.wrapWithSquareBrackets(remoteCopy)+" been restored?"+isRestored);
		
		return isRestored;
	}
	
	/**
	 * Mirror of isRemoteCopyRestored: lists pairs where the production LUN is the target and
	 * reports reversed when one comes from the recovery LUN in state 16 or 8, also clearing the
	 * recovery LUN's failed-over status.
	 */
	protected boolean isRemoteCopyReversed(
			RemoteCopy remoteCopy,
			EssniService productionSite,
			EssniService recoverySite){
		log.printVerbose("Start to check if remote copy"+StringUtil.wrapWithSquareBrackets(remoteCopy)+" has been reversed. The recovery site is:"+recoverySite.getESSID().toString());
		
		boolean isReversed = false;
		
		Lun lunAtRecoverySite = remoteCopy.getSourceLun().getArrayId().equalsIgnoreCase(recoverySite.getESSID().toString())?
				remoteCopy.getSourceLun():remoteCopy.getTargetLun();
		
		Lun lunAtProductionSite = remoteCopy.getSourceLun().equals(lunAtRecoverySite)?remoteCopy.getTargetLun():remoteCopy.getSourceLun();
		
		log.printInfo("Query pprc of by device "+StringUtil.wrapWithSquareBrackets(lunAtProductionSite)+" at production site as target.");
		
		Vector<CopyPairChain> listRemoteCopy = getDSArray(lunAtProductionSite).getPPRCs(lunAtProductionSite, true);
		
		RemoteCopy rc = null;
		
		if(!listRemoteCopy.isEmpty()){
			for(CopyPairChain copyPairChain:listRemoteCopy){
				rc = copyPairChain.getRemoteCopy();
				if (rc.getSourceLun().equals(lunAtRecoverySite)){
					
					// States 16 and 8: secondary copy pending / secondary full duplex
					if (rc.getState()==16
							||rc.getState()==8){
						log.printInfo("The remote copy"+StringUtil.wrapWithSquareBrackets(remoteCopy)+" has been reversed.");
						StatusFileUtil.removeVolumeFailedOverStatus(lunAtRecoverySite.getDevId());
						isReversed = true;
						break;
					}else{
						log.printInfo("The state of remote copy"+StringUtil.wrapWithSquareBrackets(rc)+" is:"+rc.getState());
					}
				}
			}
		}
		
		log.printVerbose("Has remote copy"+StringUtil.wrapWithSquareBrackets(remoteCopy)+" been reversed?"+isReversed);
		
		return isReversed;
	}
	
	/**
	 * Treats recoverySite as the GM master and productionSite as the target, collecting the
	 * session's pairs (subordinates included) with isCheckReversed true so none are flipped, and
	 * returns true only if every pair is reversed. An empty collection gives false.
	 */
	protected boolean isGMReversed( 
			int intSessionId,
			EssniService productionSite,
			EssniService recoverySite,
			Vector<String> vecTargetSubArrayIds) throws SRAStorageOperationFail, NIParameterInvalidServerException{
		
		boolean isAllReversed = false;
		log.printVerbose("Start to check if gm is reversed. Session Id:"+StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(intSessionId))+"The recovery site is:"
				+recoverySite.getESSID().toString());
		
		log.printInfo("Check if we have relationship from recovery site["+recoverySite.getESSID().toString()
				+"] to production site["+productionSite.getESSID().toString()+"]");
		
		Vector<CopyPairChain> listSessionRemoteCopies = 
			getMasterAndSubRemoteCopiesInSession(
				intSessionId, recoverySite, productionSite, vecTargetSubArrayIds, true);
	
		RemoteCopy rcRecoveryToProduction = null ;
		
		if(!listSessionRemoteCopies.isEmpty()){
			
			isAllReversed = true;
			
			for(CopyPairChain copyPairChain:listSessionRemoteCopies){
				rcRecoveryToProduction = copyPairChain.getRemoteCopy();
					
				// Each pair runs recovery (source) to production (target), so the source's array
				// is passed as the recovery site.
				isAllReversed = isAllReversed && isRemoteCopyReversed(
						rcRecoveryToProduction, 
						getDSArray(rcRecoveryToProduction.getTargetLun()), 
						getDSArray(rcRecoveryToProduction.getSourceLun()));
				if(isAllReversed){
					continue;
				}else{
					break;
				}
			}
		}
		
		log.printVerbose("Has gm session id"+ StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(intSessionId))+" been reversed?"+isAllReversed);
		
		return isAllReversed;
	}
	
	
	/**
	 * Checks reversal for MGM. If the intermediate site has pairs in the session, each of them
	 * targeting production must be reversed; otherwise recovery-site pairs targeting production
	 * are checked the same way. The result starts false and becomes true only when a
	 * production-bound pair is found, so no such pair means false. interArray must be set.
	 */
	protected boolean isMGMReversed(
			int intSessionId,
			EssniService productionSite,
			EssniService recoverySite){
		
		boolean isAllReversed = false;
		log.printVerbose("Start to check if mgm is reversed. Session Id:"+StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(intSessionId))+"The recovery site is:"
				+recoverySite.getESSID().toString());
		
		Vector<CopyPairChain> listInterSessionRemoteCopies = interArray.getPPRCs(intSessionId);
		
		RemoteCopy rcInterToProduction = null;
		RemoteCopy rcRecoveryToProduction = null ;
		
		if(!listInterSessionRemoteCopies.isEmpty()){
			
			log.printInfo("Check if we have recovery site ["+recoverySite.getESSID().toString()
					+"] -> inter site ["+interArray.getESSID().toString()
					+"]-> production site["+productionSite.getESSID().toString()+"] relationship");
			
			for(CopyPairChain copyPairChain:listInterSessionRemoteCopies){
				rcInterToProduction = copyPairChain.getRemoteCopy();
				if(rcInterToProduction.getTargetLun().getArrayId().equalsIgnoreCase(productionSite.getESSID().toString())){
					// The result turns true at the first production-bound pair and stays true only
					// while each later one is reversed; the loop stops at the first that is not.
					isAllReversed = true;
					
					log.printInfo("Check inter to production remote copy:"+rcInterToProduction);
					isAllReversed = isAllReversed && isRemoteCopyReversed(rcInterToProduction, productionSite, interArray);
					
					if(isAllReversed){
						continue;
					}else{
						break;
					}
				}
			}
			
		}else{
			
			log.printInfo("Check if we have relationship from recovery site["+recoverySite.getESSID().toString()
					+"] to production site["+productionSite.getESSID().toString()+"]");
			
			Vector<CopyPairChain> listSessionRemoteCopies = recoverySite.getPPRCs(intSessionId);
	
			if(!listSessionRemoteCopies.isEmpty()){
				for(CopyPairChain copyPairChain:listSessionRemoteCopies){
					rcRecoveryToProduction = copyPairChain.getRemoteCopy();
					
					if(rcRecoveryToProduction.getTargetLun().getArrayId().equalsIgnoreCase(productionSite.getESSID().toString())){
						isAllReversed = true;
						
						log.printInfo("Check recovery to production remote copy:"+rcRecoveryToProduction);
						isAllReversed = isAllReversed && isRemoteCopyReversed(rcRecoveryToProduction, productionSite, recoverySite);
						if(isAllReversed){
							continue;
						}else{
							break;
						}
					}
				}
			}
		}
		
		log.printVerbose("Has mgm session id"+ StringUtil.wrapWithSquareBrackets(StringUtil.intToHexString(intSessionId))+" been reversed?"+isAllReversed);
		
		return isAllReversed;
		
	}
	
	/**
	 * Finds the first FlashCopy from sourceLun that is persistent, records changes and inhibits
	 * target writes, the option set createGMFlashCopyIfNeeded establishes; returns null if none.
	 */
	public FlashCopy getGMFlashCopy(Lun sourceLun){
		EssniService essniService = getDSArray(sourceLun);
		Vector<FlashCopy> vcFlashCopies = essniService.queryFCRelationship(sourceLun);
		FlashCopy gmFlashCopy = null;
		
		for (FlashCopy fc : vcFlashCopies)
		{
			if (fc.isPersistent()
					&&fc.isChangeRecordingEnabled()
					&&fc.isTargetWriteInhibited()
					&&sourceLun.equals(fc.getSourceLun()))
			{
				gmFlashCopy = fc;
				log.printInfo("Found gm flash copy:"+gmFlashCopy);
				break;
			}
		}
		
		return gmFlashCopy;
	}
	
	/**
	 * Provides a target volume for the GM FlashCopy. An existing GM FlashCopy is withdrawn and its
	 * target reused, or null is returned when the withdraw fails. Otherwise a volume with the
	 * source's capacity is created in the source LSS, in the source's pool or, when
	 * isUseConfiguedTestExtPool, in testRecoveryPoolId; creation errors are logged and then
	 * reported as SRAStorageOperationFail.
	 */
	protected Lun createGMFlashCopyTargetVolumeIfNeeded(Lun sourceLun,boolean isUseConfiguedTestExtPool) throws SRAStorageOperationFail{
		log.printInfo("Start to create gm flash copy target volume for"+StringUtil.wrapWithSquareBrackets(sourceLun));
		FlashCopy gmFlashCopy = getGMFlashCopy(sourceLun);
		EssniService essniService = getDSArray(sourceLun);
		
		NICopyResult[] copyResults = null;
		
		if(gmFlashCopy!=null){
			NIFlashCopyWithdraw[] options = new NIFlashCopyWithdraw[] {};
			copyResults = essniService.withdrawFCRelationship(new FlashCopy[]{gmFlashCopy},options);
			if(copyResults!=null&&copyResults[0].isSuccessful()){
				log.printInfo("Withdraw flash copy successfully."+gmFlashCopy);
				return gmFlashCopy.getTargetLun();
			}else{
				int intErrorCode = copyResults==null? SRAMessagesDefinitions.getFailToWithdrawFC().getCode():copyResults[0].getCode();
				log.printError("Fail to withdraw flash copy"+gmFlashCopy+".ErrorCode:"+intErrorCode);
				return null;
			}
		}else{
			long capacity = sourceLun.getCapacity();
			int intExtPoolNumber = -1;
			
			if(!isUseConfiguedTestExtPool){
				intExtPoolNumber = sourceLun.getExtPoolNumber();
				if(sourceLun.getCapacity()==0||intExtPoolNumber==0){
					NIVolume niVolume = null;
					
					niVolume = essniService.getNIVolume(sourceLun.getNiVolumeID());
					
					if(niVolume==null){
						log.printError("Not able to find NIVloume from NIVolumeID");
					}else{
						capacity = niVolume.getCapacity();
						intExtPoolNumber = niVolume.getExtentPool().getExtentPoolNumber();
					}
				}
			}else{
				// testRecoveryPoolId is digit text after querySRAOptions trimmed it, and null when
				// preConfig is set, so this branch needs preConfig off to parse.
				intExtPoolNumber = (new Integer(testRecoveryPoolId)).intValue();
			}
			
			LogicalSubsystem lss = LogicalSubsystem.getLogicalSubsystem(essniService, sourceLun);
			
			SpaceEfficientType storageAllocMethod = null;
			
			if (volumeType == 2)
			{
				storageAllocMethod = SpaceEfficientType.TRACK_SPACE_EFFICIENT;
			}
			else if (volumeType == 1)
			{
				storageAllocMethod = SpaceEfficientType.EXTENT_SPACE_EFFICIENT;
			}
			else
			{
				storageAllocMethod = SpaceEfficientType.NORMAL;
			}
			
			NIExtentPoolID niExtentPoolID = new NIExtentPoolID(essniService.getESSID(), intExtPoolNumber);
			
			NIConfigCreatedResult createResult = null;
			
			try {
				createResult = essniService.createVolume(
						essniService, niExtentPoolID, capacity,
						lss, storageAllocMethod, storageCommandTimeOutSecs);
			} catch (Exception e) {
				log.printError(e.getMessage());
			}

			if(createResult == null){
				throw new SRAStorageOperationFail(
						SRAMessagesDefinitions.getFailToCreateVolume().getDesc_text()+"For "+sourceLun+".", 
						SRAMessagesDefinitions.getFailToCreateVolume().getCode());
			}else if(!createResult.isSuccessful()){
				throw new SRAStorageOperationFail(
						SRAMessagesDefinitions.getFailToCreateVolume().getDesc_text()+"For "+sourceLun+":"+createResult.getCode(), 
						SRAMessagesDefinitions.getFailToCreateVolume().getCode());
			}else{
				log.printInfo("Create volume successfully for "+sourceLun+". New volume is "+createResult.getResourceID().toString());
			}
			
			Lun newCreatedLun = new Lun(createResult.getResourceID().toString().replaceAll("/", "-"));
			
			return newCreatedLun;
		}
		
	}
	
	/**
	 * Does nothing when either LUN is null. Waits, with no timeout, for volume initialization on
	 * the source, then establishes the GM FlashCopy (target writes inhibited, no background copy,
	 * persistent, change recording), adding the SE target options when the target is space
	 * efficient. An interrupt during the wait is logged and no FlashCopy is created, since the
	 * establish sits in the same try.
	 */
	public void createGMFlashCopyIfNeeded(Lun sourceLun,Lun targetLun) throws SRAStorageOperationFail{
		if(sourceLun==null||targetLun==null){
			return;
		}
		
		EssniService essniService = getDSArray(sourceLun);
		try
		{
			log.printInfo("Starting to check volume flash copy status:"+sourceLun);
			boolean isFlashInit = false;
			Vector<FlashCopy> vcFlashCopies = new Vector<FlashCopy>();
			if(essniService.isFlashInitSupported()){
				do{
					vcFlashCopies = essniService.queryFCRelationship(sourceLun);
					if(vcFlashCopies.size()>0){
						FlashCopy flashCopy = vcFlashCopies.get(0);
						isFlashInit = flashCopy.isFlashInitRelation();
						if(isFlashInit){
							log.printInfo("Waiting for volume initialization to complete");
						}
						Thread.currentThread();
						Thread.sleep(2000);
					}else{
						break;
					}
				}while(isFlashInit);
			}else{
				do{
					isFlashInit = false;
					vcFlashCopies = essniService.queryFCRelationship(sourceLun);
					if(vcFlashCopies.size()>0){
						FlashCopy flashCopy = vcFlashCopies.get(0);
						if (flashCopy.getSourceLun().equals(new Lun(essniService.getESSID().toString()+"-0000")))
						{
							isFlashInit = true;
							log.printInfo("Waiting for volume initialization to complete");
						}
						Thread.currentThread();
						Thread.sleep(2000);
					}else{
						break;
					}
				}while(isFlashInit);
			}
		
			NIFlashCopyEstablishInhibitTargetWrites tgtInhibitOpt = NIFlashCopyEstablishInhibitTargetWrites.Option;
			NIFlashCopyEstablishNoBackgroundCopy noCopyOpt = NIFlashCopyEstablishNoBackgroundCopy.Option;

			NIFlashCopyEstablishPersistent prstntOpt = NIFlashCopyEstablishPersistent.Option;
			NIFlashCopyEstablishRecordChanges recordOpt = NIFlashCopyEstablishRecordChanges.Option;
			
			NIFlashCopyEstablishPermitSETarget seOpt = NIFlashCopyEstablishPermitSETarget.Option;
			NIFlashCopyEstablishFailSETgtOutOfSpace seFailOpt = NIFlashCopyEstablishFailSETgtOutOfSpace.Option;
			
			boolean isSEMode = isSELun(targetLun);
			log.printInfo("Is target volume spaceEfficient?"+isSEMode);
			
			FlashCopy flashcopyResult = null;
			log.printInfo("Start to create FlashCopy relationship:"+sourceLun+"->"+targetLun);
			if(isSEMode){
				flashcopyResult = essniService.establishFCRelationship(sourceLun, targetLun, 
						new NIFlashCopyEstablish[] {tgtInhibitOpt,noCopyOpt,recordOpt,prstntOpt,seOpt,seFailOpt},null, null, null);
			}else{
				flashcopyResult = essniService.establishFCRelationship(sourceLun, targetLun, 
					new NIFlashCopyEstablish[] {tgtInhibitOpt,noCopyOpt,prstntOpt,recordOpt},null, null, null);
			}
			
			if(flashcopyResult == null){
				throw new SRAStorageOperationFail(
						SRAMessagesDefinitions.getFailToEstablishFC().getDesc_text()+sourceLun+"->"+targetLun, 
						SRAMessagesDefinitions.getFailToEstablishFC().getCode());
			}else{
				log.printInfo("Create FlashCopy relationship successfully:"+flashcopyResult);
			}
		} catch (InterruptedException ie)
		{
			log.printError(ie.getMessage());
			ie.printStackTrace();
		}
	}
	
	/**
	 * Synchronized. True only when the master reports info for the session and its session number
	 * equals intSessionId; a missing status or info gives false. restartGMSession polls this after
	 * terminating.
	 */
	protected synchronized boolean isGMSessionExist(LogicalSubsystem masterLSS, int intSessionId)
		throws NIParameterInvalidServerException{
		
		boolean isGMSessionExist = false;
		
		EssniService executeArray = getDSArray(masterLSS);

		log.printInfo("Query GM master:" + masterLSS + ",SessionId:" + StringUtil.intToHexString(intSessionId) );
		NIAsyncPPRCStatus asyncPPRCStatus = 
			executeArray.queryGMMaster(executeArray, masterLSS, intSessionId);
		
		NIAsyncPPRCMasterInfo pprcMasterInfo = asyncPPRCStatus == null ? null :
			asyncPPRCStatus.getPPRCMasterInfo(new NISessionID(64, intSessionId));
		
		if(pprcMasterInfo != null){
			
			log.printInfo("Found session number:"+pprcMasterInfo.getSessionID().getSessionNumber());
			
			if(intSessionId==pprcMasterInfo.getSessionID().getSessionNumber()){
				isGMSessionExist = true;
			}else{
				log.printInfo("Session number doesn't match.");
			}
		}else{
			isGMSessionExist = false;
		}
		
		log.printInfo("Does GM session "+StringUtil.intToHexString(intSessionId)+" exist on "+masterLSS+":"+isGMSessionExist);
		
		return isGMSessionExist;
	}
	
	/**
	 * Refreshes each pair from its source array, keeping input order, and throws
	 * PPRCQueryFailedException with the operation-failed code at the first pair that cannot be
	 * refreshed.
	 */
	protected List<RemoteCopy> getMostRecentPPRCStatus(List<RemoteCopy> relationshipsToQuery) throws PPRCQueryFailedException {
		log.printVerbose("Start to get most recent pprc status for:"+relationshipsToQuery);
		
		List<RemoteCopy> updatedRemoteCopies = new ArrayList<RemoteCopy>();
		RemoteCopy updatedRemoteCopy = null;
		
		for(RemoteCopy rc : relationshipsToQuery){
			updatedRemoteCopy = getDSArray(rc.getSourceLun()).getLatestRemoteCopy(rc, getDSArray(rc.getTargetLun()));
			if(updatedRemoteCopy == null){
				throw new PPRCQueryFailedException(SRAMessagesDefinitions.getOperationFailed().getCode());
			}
			updatedRemoteCopies.add(updatedRemoteCopy);
		}
		
		log.printVerbose("End to get most recent pprc status.");
		
		return updatedRemoteCopies;
	}
	
	/**
	 * Resyncs one pair: suspends it, then re-establishes it from the source array with the
	 * initial-copy-out-of-sync option, as Metro Mirror for copy type 0 and Global Copy otherwise.
	 */
	protected void pauseAndResumePPRC(RemoteCopy rc) throws SRAStorageOperationFail{
		log.printInfo("Start to pause remote copy:"+StringUtil.wrapWithSquareBrackets(rc));
		EssniService esSource = getDSArray(rc.getSourceLun());
		EssniService esTarget = getDSArray(rc.getTargetLun());
		suspendPPRCWithWarning(rc);
		log.printInfo("Start to resume remote copy:"+StringUtil.wrapWithSquareBrackets(rc));
		
		NIResourceIDPair resourceIDPair = CopyPairUtil.getNIVolumeIDPair(esSource, esTarget, rc);
		
		NIPPRCEstablish initialCopyOutOfSync = NIPPRCEstablishInitialCopyOutOfSync.Option; 
		
		if (rc.getCopyType() == 0)
			establishPPRCforResourceIDPair(resourceIDPair, PPRCType.MMIR, 
					new NIPPRCEstablish[]{initialCopyOutOfSync}, esSource);
		else
			establishPPRCforResourceIDPair(resourceIDPair, PPRCType.GCP, 
					new NIPPRCEstablish[]{initialCopyOutOfSync}, esSource);
	}
	
	/**
	 * Validates a pair's state and, when isSyncNeeded, resyncs it. Cases fall through, and
	 * intPPRCState lets only the first matching label log. Suspended states (4, 32) need a sync:
	 * paths are re-established and the pair resynced, otherwise it throws. Copy pending (2) and
	 * the duplex or secondary states (16, 1, 8) pass, resyncing when asked. Not part of a pair (0)
	 * and any other state throw.
	 */
	protected void checkStateOfRemoteCopy(
			RemoteCopy remoteCopy,
			boolean isSyncNeeded) throws SRAStorageOperationFail{
		
		log.printInfo("Start to check the status of pprc:"+StringUtil.wrapWithSquareBrackets(remoteCopy));
		if(remoteCopy == null){
			log.printError("The remote copy is NULL.");
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getInvalidDevice().getDesc_text()+". The remote copy is NULL.", 
					SRAMessagesDefinitions.getInvalidDevice().getCode());
		}
		
		int intPPRCState = 0;
		switch(remoteCopy.getState()){
		case 4:
			if(intPPRCState==0){
				log.printError("The status of PPRC is [STATE_SUSPENDED]");
				intPPRCState++;
			}
		case 32:
			if(intPPRCState==0){
				log.printError("The status of PPRC is [STATE_SECONDARY_SUSPENDED]");
				intPPRCState++;
			}
			if(isSyncNeeded){
				log.printInfo("Try to establish PPRC paths.");
				EssniService dsArraySource = getDSArray(remoteCopy.getSourceLun());
				EssniService dsArrayTarget = getDSArray(remoteCopy.getTargetLun());
				LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(dsArraySource, remoteCopy.getSourceLun());
				LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(dsArrayTarget, remoteCopy.getTargetLun());
				establishPPRCPathIfNeeded(lssSource, lssTarget, dsArraySource, dsArrayTarget);
				pauseAndResumePPRC(remoteCopy);
				// This break is reached only with isSyncNeeded; without it control reaches the
				// throw below.
				break;
			}
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getSecondaryIsNotConsistent().getDesc_text() +". Unexpected State: "+remoteCopy.getState(), 
					SRAMessagesDefinitions.getSecondaryIsNotConsistent().getCode());
			
		case 2:
			if(intPPRCState==0){
				log.printInfo("The status of PPRC is [STATE_COPY_PENDING]");
				intPPRCState++;
			}
			if(isSyncNeeded){
				pauseAndResumePPRC(remoteCopy);
			}
			break;
			
		case 16:
			if(intPPRCState==0){
				log.printInfo("The status of PPRC is [STATE_SECONDARY_COPY_PENDING]");
				intPPRCState++;
			}
		case 1:
			if(intPPRCState==0){
				log.printInfo("The status of PPRC is [STATE_FULL_DUPLEX]");
				intPPRCState++;
			}
		case 8:
			if(intPPRCState==0){
				log.printInfo("The status of PPRC is [STATE_SECONDARY_FULL_DUPLEX]");
				intPPRCState++;
			}
			if(isSyncNeeded){
				pauseAndResumePPRC(remoteCopy);
			}
			break;
		case 0:
			if(intPPRCState==0){
				log.printError("The status of PPRC is [STATE_NOT_PART_OF_REMOTE_COPY_PAIR]");
				intPPRCState++;
			}
		default:
			throw new SRAStorageOperationFail(
					SRAMessagesDefinitions.getSecondaryIsNotConsistent().getDesc_text() +". Unexpected State: "+remoteCopy.getState(), 
					SRAMessagesDefinitions.getSecondaryIsNotConsistent().getCode());
		}
	}
	
	/**
	 * Validates the GM master state for the session, throwing when the query fails, reports
	 * inaccessible data, or lacks master info. Running (1) or recovering (6) passes, restarting
	 * with resync when asked. Paused (2) or pause in progress (4) passes only with isSyncNeeded
	 * and a successful resume after resyncing each listed pair; otherwise control falls through to
	 * the throw shared with fatal (3), unowned (5) and unknown states.
	 */
	protected void checkStateOfGMSession(
			LogicalSubsystem masterLss,
			int sessionId,
			boolean isSyncNeeded,
			Collection<CopyPairChain> listSessionRemoteCopy) throws 
			SRAStorageOperationFail,
			NIParameterInvalidServerException, 
			InterruptedException {
		
		log.printInfo("Start to query GM master status information.");

		if (masterLss == null)
		{
			throw new SRAStorageOperationFail("Master LSS is NULL",
					SRAMessagesDefinitions.getOperationFailed().getCode());
		}

		NIAsyncPPRCStatus asyncStatus = getDSArray(masterLss).queryGMMaster(
				getDSArray(masterLss), masterLss, sessionId);
		if (!asyncStatus.isSuccessful())
		{
			log.printError("Master Query Failed: " + asyncStatus.toString());
			throw new SRAStorageOperationFail("Master Query Failed. Error Code:"
					+ asyncStatus.getCode(), SRAMessagesDefinitions
					.getOperationFailed().getCode());
		} else if (asyncStatus.inaccessibleData()
				|| asyncStatus.dataInaccessibleForMasters()
				|| asyncStatus.subordDataInaccessible())
		{
			log.printError("Master Query Inaccessible Data: "
					+ asyncStatus.toString());
			throw new SRAStorageOperationFail(
					"Master Query Data Inaccessible. Error Code:"
							+ asyncStatus.getCode(),
					SRAMessagesDefinitions.getOperationFailed().getCode());
		}

		NISessionID session = new NISessionID(
				64, sessionId);
		NIAsyncPPRCMasterInfo info = asyncStatus.getPPRCMasterInfo(session);
		if (info == null)
		{
			log.printError("Master session information is not found!");
			throw new SRAStorageOperationFail("Master not found.",
					SRAMessagesDefinitions.getOperationFailed().getCode());
		}
		
		int intGMState = 0;
		
		switch (info.getAXDCConsistencyState())
		{
			case 1:
				if (intGMState == 0)
				{
					log.printInfo("GM master state is [AXDC_STATE_RUNNING]");
					intGMState++;
				}
			case 6:
				if (intGMState == 0)
				{
					log.printInfo("GM master state is [AXDC_STATE_SESSION_RECOVERING]");
					intGMState++;
				}
				if(isSyncNeeded){
					restartGMSession(masterLss, sessionId, null, null, true, listSessionRemoteCopy);
				}
				break;
			case 2:
				if (intGMState == 0)
				{
					log.printError("GM master state is [AXDC_STATE_PAUSED]");
					intGMState++;
				}
			case 4:
				if (intGMState == 0)
				{
					log.printError("GM master state is [AXDC_STATE_PAUSE_IN_PROGRESS]");
					intGMState++;
				}
				if(isSyncNeeded){
					if(listSessionRemoteCopy!=null){
						for(CopyPairChain pairChain:listSessionRemoteCopy){
							RemoteCopy rc = pairChain.getRemoteCopy();
							pauseAndResumePPRC(rc);
						}
					}
					
					EssniService executeArray = getDSArray(masterLss);
					NIResourceIDPair[] masterSlaveArr = queryMasterSlaveArray(masterLss, sessionId, executeArray);
					
					NIAsyncPPRCResult asyncPPRCResult = null;
					
					NIAsyncPPRC masterOpt = NIAsyncPPRCMaster.Option;
					
					log.printInfo("Start to resume Global Mirror session.");
					if (masterSlaveArr == null)
					{
						asyncPPRCResult = executeArray.resumeGMSession(sessionId, masterLss, new NIAsyncPPRC[] {masterOpt});
					}
					else
					{
						asyncPPRCResult = executeArray.resumeGMSession(sessionId, masterLss, masterSlaveArr, new NIAsyncPPRC[] {masterOpt});
					}
					
					if(asyncPPRCResult!=null&&asyncPPRCResult.isSuccessful()){
						log.printInfo("Resume GM Session successfully. Session:"+StringUtil.intToHexString(sessionId)+".LSS:"+masterLss);
						// This break is the only way out of the paused branch; a failed resume, or
						// isSyncNeeded false, falls through into the throwing cases below.
						break;
					}else{
						log.printError("Fail to resume GM Session:"+StringUtil.intToHexString(sessionId)+".LSS:"+masterLss+" Error Code:" + (asyncPPRCResult==null? SRAMessagesDefinitions.getFailToManageGMSession().getCode():asyncPPRCResult.getCode()));
					}
				}
				
			case 3:
				if (intGMState == 0)
				{
					log.printError("GM master state is [AXDC_STATE_FATAL]");
					intGMState++;
				}
			case 5:
				if (intGMState == 0)
				{
					log.printError("GM master state is [AXDC_STATE_SESSION_UNOWNED]");
					intGMState++;
				}
			default:
				throw new SRAStorageOperationFail(
						SRAMessagesDefinitions.getSecondaryIsNotConsistent().getDesc_text() +". Unexpected State: "+info.getAXDCConsistencyState(), 
						SRAMessagesDefinitions.getSecondaryIsNotConsistent().getCode());
		}
	}
	
	/**
	 * Removes a LUN from the session it reports. A LUN on localArray counts as on the master,
	 * anything else as on a subordinate. It is skipped when its session differs from intSessionId
	 * and it is on the master or reports 9999, so a subordinate LUN in another session is still
	 * removed, from that session: asked for 16 but found in 32, a master LUN is left alone while a
	 * subordinate LUN is removed from 32.
	 */
	protected void removeVolumeFromSession(
		int intSessionId, Lun lun) throws SRAStorageOperationFail
	{
		
		log.printInfo("Try to remove volume " + lun + " from session " + StringUtil.intToHexString(intSessionId));
		
		boolean isOnSubordinate = false;
		
		int intFoundSessionId = getDSArray(lun).getSessionId(lun);
		
		if(getDSArray(lun).equals(localArray)){
			log.printInfo("Lun:" + lun + " is on Master");
		}else{
			log.printInfo("Lun:" + lun + " is on Subordinate, session id is "+ StringUtil.intToHexString(intFoundSessionId));
			isOnSubordinate = true;
		}
		
		if(intFoundSessionId!=intSessionId&&(!isOnSubordinate||intFoundSessionId==9999)){
			log.printInfo("Volume " + lun + " is not in the session " + StringUtil.intToHexString(intSessionId));
		}else{
			NISessionResult sessionResult = getDSArray(lun).removeVolumeFromSession(intFoundSessionId, lun);
			
			if(sessionResult==null||!sessionResult.isSuccessful()){
				int intErrorCode = sessionResult==null? SRAMessagesDefinitions.getFailToManageGMSession().getCode():sessionResult.getCode();
				throw new SRAStorageOperationFail(
						"Fail to remove volume:" + lun.toString() + " from GM session:" + StringUtil.intToHexString(intFoundSessionId) + ".ErrorCode:" + intErrorCode, 
						intErrorCode);
			}else{
				log.printInfo("Remove volume:" + lun.toString() + " from GM session:" + StringUtil.intToHexString(intFoundSessionId) + " successfully.");
			}
		}
	}
	
	
	/**
	 * Compares ignoring case against localArray's id and throws SRAIncorrectArrayId on mismatch;
	 * localArray must be set.
	 */
	public void checkLocalArrayId(String strLocalArrayId) throws SRAException{
		if (!strLocalArrayId.toUpperCase().equals(this.localArray.getESSID().toString().toUpperCase()))
		{
			throw new SRAIncorrectArrayId(
					"Array Id:"+StringUtil.wrapWithSquareBrackets(strLocalArrayId));
		}
	}
	
	/**
	 * StringUtil decides the format; a failing id throws SRAInvalidDeviceId.
	 */
	public void checkDeviceIdFormat(String strDeviceId) throws SRAException{
		
		if(!StringUtil.isValidDeviceIdFormat(strDeviceId)){
			throw new SRAInvalidDeviceId(
					"Device:"+StringUtil.wrapWithSquareBrackets(strDeviceId));
		}
	}
	
	/**
	 * Accepts one or more hex digits only: "1a" passes, while "" and "0x1a" fail; a null id throws
	 * NullPointerException.
	 */
	public void checkGroupIdFormat(String strGroupId) throws SRAException{
		if (!strGroupId.matches("[0-9a-fA-F]+")) {
			throw new SRAInvalidGroupId(
					"Group:"+StringUtil.wrapWithSquareBrackets(strGroupId));
        }
	}
	
	
	/**
	 * Disconnects every connected service registered in initializedArrayMap; the map keeps its
	 * entries.
	 */
	public void releaseConnections(){
		for(EssniService essniService:initializedArrayMap.values()){
			if(essniService.isConnected()){
				essniService.disconnect();	
				log.printInfo("Release connection for "+essniService.getESSID());
			}
		}
	}
	
	/**
	 * Creates, without attaching, an element with one text child in outDom; callers append it
	 * themselves.
	 */
	public Element createTextElement(String name, String text) {
		return createTextElement(outDom, name, text);
	}
	
	public Element createTextElement(Document dom, String name , String text){
		Element ename = dom.createElement(name);
		Text eText = dom.createTextNode(text);
		ename.appendChild(eText);
		return ename;
	}
	
	/**
	 * Returns a fresh empty document separate from outDom; a parser configuration failure becomes
	 * SRAStorageOperationFail with UNEXPECTED_ERROR_CODE.
	 */
	public Document createNewDocDom() throws SRAStorageOperationFail{
		Document docNewDocDom = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    DocumentBuilder db;
		try {
			db = dbf.newDocumentBuilder();
			docNewDocDom = db.newDocument(); 
			return docNewDocDom;
		} catch (ParserConfigurationException e1) {
			String strErrorMsg = "Not able to create xml document.";
			log.printError(strErrorMsg);
			e1.printStackTrace();
			throw new SRAStorageOperationFail(strErrorMsg, UNEXPECTED_ERROR_CODE);
		}
	}
	
    /**
     * Builds a standalone document whose root is an Error element with retVal as its code
     * attribute and serializes it; any failure yields an empty string.
     */
    public String returnSRAError(int retVal){
    	  try {
	    	  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	          DocumentBuilder db = dbf.newDocumentBuilder();
	          Document dom = db.newDocument();
	          Element rootEle = dom.createElement("Error");
	          rootEle.setAttribute("code", Integer.toString(retVal));
	          dom.appendChild(rootEle);
	          return getXMLString(dom);
	    	}catch (Exception e) {
	            e.printStackTrace();
	            return "";
	    	}
    }
    
    
	
	public String getXMLString() {
		return getXMLString(outDom);
	}
	
	/**
	 * Serializes with the Xerces serializer as indented UTF-8; any exception is printed and an
	 * empty string returned.
	 */
	public String getXMLString(Document dom) {
		try {
	        OutputFormat format = new OutputFormat(dom);
	        format.setEncoding("UTF-8");
	        format.setIndenting(true);
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        XMLSerializer serializer = new XMLSerializer(baos, format);
	        serializer.serialize(dom);
	        return baos.toString("UTF-8");
    	}catch (Exception e) {
            e.printStackTrace();
            return "";
    	}
	}
	

	
	/**
	 * Disconnects the current peer connection and replaces remoteArray with the service
	 * getArrayService finds for peerArrayId; when none is found it throws SRAException, leaving
	 * remoteArray null.
	 */
	protected EssniService replaceRemoteArray(String peerArrayId) throws SRAException {
		remoteArray.disconnect();
		log
				.printError("The peer array Id ["
						+ peerArrayId
						+ "] does not match the arrayId ["
						+ remoteArray.getESSID().toString()
						+ "] of the storage of the second IP. Getting propriate array service according to the array id...");

		remoteArray = getArrayService(peerArrayId);

		if (remoteArray == null)
		{
			String msg = "No Array Service found for array Id [" + peerArrayId
					+ "]";
			log.printError(msg);
			throw new SRAException(msg, UNEXPECTED_ERROR_CODE);
		}
		return remoteArray;

	}
	
	/**
	 * Parses a configured "<array id>/<address>" entry; the id, taken before the first '/' and
	 * upper-cased, must pass StringUtil's format check. A cached service for the id is returned as
	 * is; otherwise a new connection is made with localArray's username and password and, once
	 * connected, stored in mapIdArray, mapIpArray and initializedArrayMap. Returns null for a
	 * missing or trailing '/', an invalid id, or a failed connection.
	 */
	private EssniService getConfigArrayService(String arrayIpId)
	{
		String subIPAddress = null;
		String subArrayID = null;
		EssniService subEssniService = null;

		if (arrayIpId.indexOf('/') == -1
				|| arrayIpId.indexOf('/') + 1 == arrayIpId.length())
		{
			log.printError("Incorrect config format");
			return null;
		}
		subIPAddress = arrayIpId.substring(arrayIpId.indexOf('/') + 1);
		subArrayID = arrayIpId.substring(0, arrayIpId.indexOf('/'))
				.toUpperCase();
		

		log.printInfo("Array IP Address:" + StringUtil.wrapWithSquareBrackets(subIPAddress) + ",Array ID:" + StringUtil.wrapWithSquareBrackets(subArrayID));
		if(subIPAddress == null || subArrayID == null){
			return subEssniService;
		}
		
		if(!StringUtil.isValidArrayIdFormat(subArrayID)){
			return null;
		}
		
		subEssniService = mapIdArray.get(subArrayID);
		if (subEssniService != null)
		{
			return subEssniService;
		}
		
		try
		{
			subEssniService = new EssniService(subIPAddress, localArray.username,
					localArray.password);
		} catch (UnknownHostException e)
		{
			log.printError(e.getMessage());
		} catch (NIUnsupportedException e)
		{
			log.printError(e.getMessage());
		} catch (NIServerException e)
		{
			log.printError(e.getMessage());
		}

			if (subEssniService == null||!subEssniService.isConnected())
			{
				log.printWarn("Fail to connect to subordinate:"+subArrayID);
				return null;
			}
			
			mapIdArray.put(subArrayID, subEssniService);
			mapIpArray.put(subIPAddress, subEssniService);
			log.printVerbose("Connect to array "+StringUtil.wrapWithSquareBrackets(subArrayID)+" successfully");
		
			setIntoConnectedArrayMap(subEssniService);

		return subEssniService;

	}

	/**
	 * Returns the cached service for the id, else scans the configured peer-array entries and
	 * connects the first one that starts with arrayId (a case-sensitive prefix test); null when
	 * nothing matches or the connection fails.
	 */
	protected EssniService getArrayService(String arrayId)
	{
		EssniService es = null;
		
		es = mapIdArray.get(arrayId);
		if (es != null)
		{
			return es;
		}
		
		ParamQuery paramQuery = new ParamQuery();
		
		for (String idip : paramQuery.getPeerArrays())
		{
			log.printInfo("Matching [" + idip +"] <=> [" + arrayId + "]");
			
			if (idip.startsWith(arrayId))
			{
				log.printInfo("Matched");
				es = getConfigArrayService(idip);
				break;
			}
		}
		
		return es;
	}
	
	/**
	 * Connects each configured entry and returns the ids of those that connected, skipping the
	 * rest.
	 */
	private Vector<String>  parseArraysConfig(List<String> vecArrays){
		EssniService es = null;
		Vector<String> arrayIds = new Vector<String>();
		
		for(String tmpSub:vecArrays){
			es = getConfigArrayService(tmpSub);
			if (es!=null)
				 arrayIds.add(es.getESSID().toString());		
		}
		return arrayIds;
	}
	
	/**
	 * Leaves vecSubArrayIds unchanged when nothing is configured or under MGM; otherwise replaces
	 * its contents with the ids that could be connected, opening those connections as a side
	 * effect.
	 */
	private void parseSubordinatesConfig(List<String> vecSubStorages,Vector<String> vecSubArrayIds) {
	
		log.printInfo("Start to parse configured string of subordinates:"+StringUtil.wrapWithSquareBrackets(vecSubStorages));
		
		if(vecSubStorages.isEmpty()){
			return;
		}
		
		if(isConfiguredAsMGM){
			log.printInfo("Skip to parse configured string of subordinates, because it is configured as MGM.");
			return;
		}
		
		vecSubArrayIds.clear();
		vecSubArrayIds.addAll(parseArraysConfig(vecSubStorages));
		
		log.printInfo("End to parse configured string of subordinates. Valid number of subordinates:"+vecSubArrayIds.size());
		
	}
	
}

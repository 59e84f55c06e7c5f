/*
 * Answers the test-failover-start check for one replicated device or one Global Mirror session,
 * and returns the outcome as an XML string. execute first insists the remote array, and the
 * intermediate array under Metro Global Mirror, are reachable, then dispatches. A device id goes
 * to the Metro Mirror device check. A group id goes to either the two-hop or the plain Global
 * Mirror session check, depending on the pairs found on the intermediate array. Each check builds
 * a TargetGroup or TargetDevice element keyed by the requested id and appends Success or an error
 * element to it.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAIncorrectArrayId;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRANoPreConfigVolumeExists;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.util.GMUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The CheckTestFailoverStart satisfies the Site Recovery Adapter(SRA) 
 * requirements for creating a new disk copy that is used for running the plan. 
 * In our DS SRA's terms, the CheckTestFailoverStart test whether the new disk is 
 * accessible and prepares for running the plan.
 */
public class CheckTestFailoverStart extends SRACommand {

	private static final Logger log = new Logger( "CheckTestFailoverStart" );

	/**
	 * The SRA options are initialized only after both array fields are assigned.
	 */
	public CheckTestFailoverStart( EssniService localArray, EssniService remoteArray ) throws ParserConfigurationException{
		log.printVerbose("initialize start");

		this.localArray = localArray;
		this.remoteArray = remoteArray;

		initializeSRAOptionsWithLocalAndRemoteArray();

		log.printVerbose("initialize compele");
	}

	@Override
	public String execute( String arrayId, String deviceId, String groupId, Vector<String> wwpns ) throws SRAException {
		
		// A lost connection is thrown as an exception rather than reported inside the XML result.
		if(!remoteArray.isConnected()){
			throw new SRMConnectionError("Remote Site");
		}
		
		// This check runs only when the inherited flag marks the setup as Metro Global Mirror;
		// otherwise intermediate-site state is ignored.
		if(isConfiguredAsMGM && !isInterUp){
			throw new SRMConnectionError("Intermediate Site");
		}

		// When both ids are non-empty, the device id wins and the group id is never examined.
		if( !StringUtil.isEmpty( deviceId ) ) {
			return executeDeviceMM( arrayId, deviceId, wwpns );
		} else if( !StringUtil.isEmpty( groupId ) ) {

			// A malformed group id is reported as an error element under a TargetGroup keyed by
			// the raw id, not thrown.
			try {
				checkGroupIdFormat( groupId );
			} catch (SRAInvalidGroupId e) {
				e.printStackTrace();
				
				Document executeOutDom = createNewDocDom();
				Element eTargetGroup = null;
				eTargetGroup = executeOutDom.createElement("TargetGroup");
				eTargetGroup.setAttribute("key", groupId);
				executeOutDom.appendChild(eTargetGroup);

				handleSRAErrorException(e, executeOutDom, eTargetGroup);

				return getXMLString(executeOutDom);
			}

			//Convert groupId to integer. For exp 0x30 -> int 48
			int intSessionId = Integer.valueOf(groupId ,16);
			// The session counts as A-to-B-to-C Metro Global Mirror only if MGM is configured and
			// the intermediate array holds pairs for this session that the helper accepts;
			// otherwise the plain GM check runs.
			boolean isA2B2CMGM = false;
			Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();

			if(isConfiguredAsMGM){
				log.printInfo("Find session pprc in intermediate site");
				listSessionRemoteCopies = interArray.getPPRCs(intSessionId);
				if(!listSessionRemoteCopies.isEmpty()){
					isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(listSessionRemoteCopies, interArray, localArray);
				}
			}
			if(isA2B2CMGM){
				return executeGroupMGM( arrayId, groupId, wwpns );
			}else{
				return executeGroupGM( arrayId, groupId, wwpns );
			}
		} else {
			// With neither id given, the caller receives this plain text rather than an XML
			// document.
			log.printError( "Incorrect device id or group id" );
			return "Incorrect device id or group id";
		}
	}

	/**
	 * Checks one Global Mirror session whose pairs live on the remote array. In order, it
	 * validates the array id, requires at least one pair in the session, optionally requires a
	 * preconfigured volume for every target, and checks the session state on its master LSS.
	 */
	private String executeGroupGM( String arrayId, String groupId, Vector<String> wwpns ) throws SRAException {
		log.printVerbose( getClass().getName() + " execute group start" );

		Document executeOutDom = createNewDocDom();
		Element eTargetGroup = null;

		eTargetGroup = executeOutDom.createElement("TargetGroup");
		executeOutDom.appendChild(eTargetGroup);
		eTargetGroup.setAttribute("key", groupId);

		int sessionId;
		try{
			// The parse sits outside the try, so a non-hex id propagates as SRAInvalidGroupId
			// instead of becoming an XML error.
			sessionId = Integer.valueOf(groupId ,16);
		}catch(NumberFormatException nfe){
			throw new SRAInvalidGroupId("Group:" + groupId);
		}

		try{
			// Both ids are upper-cased first, so "75abc" matches an ESSID of "75ABC".
			if ( !arrayId.toUpperCase().equals( localArray.getESSID().toString().toUpperCase() ) ) {
				throw new SRAIncorrectArrayId( "Array Id:" + arrayId );
			}
			Vector<CopyPairChain> listRemoteCopy = remoteArray.getPPRCs(sessionId);
			if(listRemoteCopy.size() == 0){
				throw new SRANoMirrorExists("Group Id:" + groupId);
			}

			// With preConfig set, each remote-copy target must be the source of some flash copy
			// whose target is not write-inhibited. If several qualify, the last one found is kept;
			// if none does, the group fails naming that target's device.
			if(preConfig){
				Lun preConfigLun = null;

				for(CopyPairChain cpcs : listRemoteCopy){
					RemoteCopy remoteCopy = cpcs.getRemoteCopy();
					if(remoteCopy != null){

						Lun targetLun = remoteCopy.getTargetLun();
						// each target device needs its own preconfigured volume
						preConfigLun = null;

						Vector<FlashCopy> vcFlashCopies = getDSArray(targetLun).queryFCRelationship(targetLun);
						log.printInfo("Start to find Preconfig Flash Copies");

						for(FlashCopy fc : vcFlashCopies){
							if(!fc.isTargetWriteInhibited() && targetLun.equals(fc.getSourceLun())){
								preConfigLun = fc.getTargetLun();
							}
						}

						if(preConfigLun == null){
							throw new SRANoPreConfigVolumeExists("Device:" + targetLun.getDevId());
						}
					}
				}
			}

			// The session is located through its master LSS on the remote array before its state
			// is checked.
			LogicalSubsystem lss = GMUtil.findMasterLSS(sessionId, remoteArray);
			checkStateOfGMSession(lss, sessionId, false, null);

			// Success is appended only when every step above finished without throwing.
			Element eSuccess = executeOutDom.createElement("Success");
			eTargetGroup.appendChild( eSuccess );

		} catch( SRANoMirrorExists e ) {
			log.printError( e.getMessage() );
			handleSRAErrorException(e, executeOutDom, eTargetGroup);

		} catch( SRAIncorrectArrayId e ) {
			log.printError( e.getMessage() );
			handleSRAErrorException(e, executeOutDom, eTargetGroup);

		} catch( SRAStorageOperationFail e ) {
			log.printError( e.getMessage() );
			handleSRAErrorException(e, executeOutDom, eTargetGroup);

		} catch( NIParameterInvalidServerException e ) {
			String strErrorMsg = "Fail to create NISessionID";
			log.printError( strErrorMsg );
			e.printStackTrace();
			throw new SRAStorageOperationFail( strErrorMsg, 4 );
		} catch (InterruptedException ie){
			String strErrorMsg = "Fail to sleep current thread";
			log.printError( strErrorMsg );
			ie.printStackTrace();
			throw new SRAStorageOperationFail( strErrorMsg, 4);
		} 


		return getXMLString( executeOutDom );
	}

	/**
	 * Checks a Global Mirror session that runs from the intermediate site. It follows the same
	 * steps as executeGroupGM, but against interArray, and then also checks the Metro Mirror pairs
	 * feeding that session.
	 */
	private String executeGroupMGM( String arrayId, String groupId, Vector<String> wwpns ) throws SRAException {
		log.printVerbose( getClass().getName() + " execute group mgm start" );

		Document executeOutDom = createNewDocDom();
		Element eTargetGroup = null;
		eTargetGroup = executeOutDom.createElement("TargetGroup");
		eTargetGroup.setAttribute("key", groupId);
		executeOutDom.appendChild( eTargetGroup );

		int sessionId;
		try{
			sessionId = Integer.parseInt(groupId, 16);
		}catch(NumberFormatException nfe){
			throw new SRAInvalidGroupId("Group:" + groupId);
		}

		try{
			if ( !arrayId.toUpperCase().equals( localArray.getESSID().toString().toUpperCase() ) ) {
				throw new SRAIncorrectArrayId( "Array Id:" + arrayId );
			}
			// The session's pairs are looked up on the intermediate array, because in this
			// topology the Global Mirror leg starts there.
			Vector<CopyPairChain> listRemoteCopy = interArray.getPPRCs(sessionId);
			if(listRemoteCopy.isEmpty()){
				throw new SRANoMirrorExists("Group Id:" + groupId);
			}

			if(preConfig){
				Lun preConfigLun = null;

				for(CopyPairChain cpcs : listRemoteCopy){
					RemoteCopy remoteCopy = cpcs.getRemoteCopy();
					if(remoteCopy != null){

						Lun targetLun = remoteCopy.getTargetLun();
						// each target device needs its own preconfigured volume
						preConfigLun = null;

						Vector<FlashCopy> vcFlashCopies = getDSArray(targetLun).queryFCRelationship(targetLun);
						log.printInfo("Start to find Preconfig Flash Copies");

						for(FlashCopy fc : vcFlashCopies){
							if(!fc.isTargetWriteInhibited() && targetLun.equals(fc.getSourceLun())){
								preConfigLun = fc.getTargetLun();
							}
						}

						if(preConfigLun == null){
							throw new SRANoPreConfigVolumeExists("Device:" + targetLun.getDevId());
						}
					}
				}
			}
			
			LogicalSubsystem lss = GMUtil.findMasterLSS(sessionId, interArray);
			checkStateOfGMSession(lss, sessionId, false, null);
			
			// For each Global Mirror pair, its source LUN on the intermediate site is used to find
			// Metro Mirror pairs for that LUN. Only a pair whose source array id equals the remote
			// array's ESSID (ignoring case) is kept. The labeled continue moves on after the first
			// match, so each GM pair contributes at most one MM pair.
			List<RemoteCopy> mmPairs = new Vector<RemoteCopy>();			
			findA2ARemoteCopy:
			for(CopyPairChain copyPairChain : listRemoteCopy){
				RemoteCopy remoteCopy = copyPairChain.getRemoteCopy();
				if(remoteCopy == null){
					continue;
				}
				Lun gcLunOnSite2 = remoteCopy.getSourceLun();
				
				
				log.printInfo("Start to find mm relationship on inter site as target, prodcution->inter:" + gcLunOnSite2);
				Vector<CopyPairChain> listMMRemoteCopiesA2B = interArray.getPPRCs(gcLunOnSite2, true);
				
				if(!listMMRemoteCopiesA2B.isEmpty()){
					
					RemoteCopy mmRemoteCopy = null;
					for(CopyPairChain mmPairChain : listMMRemoteCopiesA2B){
						mmRemoteCopy = mmPairChain.getRemoteCopy();
						if(mmRemoteCopy.getSourceLun().getArrayId().equalsIgnoreCase( remoteArray.getESSID().toString() )){
							log.printInfo( "Found mm relationship:" + StringUtil.wrapWithSquareBrackets(mmRemoteCopy ));
							mmPairs.add(mmRemoteCopy);
							
							continue findA2ARemoteCopy;
						}						
					}					
				}					
			}
			
			// Every collected Metro Mirror pair has its state checked.
			for(RemoteCopy remoteCopy : mmPairs){
				checkStateOfRemoteCopy(remoteCopy, false);
			}

			Element eSuccess = executeOutDom.createElement("Success");
			eTargetGroup.appendChild( eSuccess );

		} catch( SRANoMirrorExists e ) {
			log.printError( e.getMessage() );
			handleSRAErrorException(e, executeOutDom, eTargetGroup);

		} catch( SRAIncorrectArrayId e ) {
			log.printError( e.getMessage() );
			handleSRAErrorException(e, executeOutDom, eTargetGroup);

		} catch( SRAStorageOperationFail e ) {
			log.printError( e.getMessage() );
			handleSRAErrorException(e, executeOutDom, eTargetGroup);

		} catch( NIParameterInvalidServerException e ) {
			String strErrorMsg = "Fail to create NISessionID";
			log.printError( strErrorMsg );
			e.printStackTrace();
			throw new SRAStorageOperationFail( strErrorMsg, 4 );
		} catch (InterruptedException ie){
			String strErrorMsg = "Fail to sleep current thread";
			log.printError( strErrorMsg );
			ie.printStackTrace();
			throw new SRAStorageOperationFail( strErrorMsg, 4);
		} 


		return getXMLString( executeOutDom );
	}

	/**
	 * Checks one Metro Mirror device on the local array: its array id, device id format, existing
	 * remote copy and optional preconfigured volume. Only SRAInvalidDeviceId, SRANoMirrorExists
	 * and SRAIncorrectArrayId are turned into an XML error under TargetDevice.
	 */
	private String executeDeviceMM( String arrayId, String deviceId, Vector<String> wwpns ) throws SRAException {
		log.printVerbose( getClass().getName() + " execute device start" );

		Document executeOutDom = createNewDocDom();
		Element eTargetDevice = null;
		eTargetDevice = executeOutDom.createElement("TargetDevice");
		executeOutDom.appendChild( eTargetDevice );
		eTargetDevice.setAttribute("key", deviceId);

		try {
			if ( !arrayId.toUpperCase().equals( localArray.getESSID().toString().toUpperCase() ) ) {
				throw new SRAIncorrectArrayId( "Array Id:" + arrayId );
			}

			checkDeviceIdFormat( deviceId );
			Vector<CopyPairChain> listRemoteCopy = localArray.getPPRCs(new Lun(deviceId), true);
			if(listRemoteCopy.size() == 0){
				throw new SRANoMirrorExists("Array Id:" + arrayId);
			}

			if(preConfig){
				Lun preConfigLun = null;
				List<FlashCopy> preConfigFlashCopies = null;
				preConfigFlashCopies = new Vector<FlashCopy>(); 
				Vector<FlashCopy> vcFlashCopies = localArray.queryFCRelationship(new Lun(deviceId));

				// The flash copy must have a target that is not write-inhibited and a source whose
				// string equals deviceId ignoring case. The loop stops at the first such match.
				for(FlashCopy fc : vcFlashCopies){
					if(!fc.isTargetWriteInhibited() && deviceId.equalsIgnoreCase(fc.getSourceLun().toString())){
						preConfigLun = fc.getTargetLun();
						preConfigFlashCopies.add(fc);
						break;
					}
				}

				if(preConfigLun == null){
					throw new SRANoPreConfigVolumeExists("Device:" + deviceId);
				}
			}

			// The break means only the first chain's remote copy has its state checked, even if
			// the device has several pairs.
			for(CopyPairChain copyPairChain : listRemoteCopy){
				RemoteCopy remoteCopy = copyPairChain.getRemoteCopy();
				checkStateOfRemoteCopy(remoteCopy, false);
				break;
			}

			Element eSuccess = executeOutDom.createElement("Success");
			eTargetDevice.appendChild( eSuccess );

		} catch( SRAInvalidDeviceId e ) {
			e.printStackTrace();
			handleSRAErrorException(e, executeOutDom, eTargetDevice);

		} catch( SRANoMirrorExists e ) {
			log.printError( e.getMessage() );
			handleSRAErrorException(e, executeOutDom, eTargetDevice);

		} catch( SRAIncorrectArrayId e ) {
			log.printError( e.getMessage() );
			handleSRAErrorException(e, executeOutDom, eTargetDevice);
		}

		return getXMLString( executeOutDom );
	}

}

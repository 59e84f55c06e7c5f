/*
 * Serves storage plex configuration requests: reporting the plex, adding and removing storage
 * units and the management console peer, probing unit connections, and initiating, renaming,
 * re-keying and discontinuing the secured plex. Changes go to the message router state machine and
 * to the singleton security table. Successful peer, unit and plex changes are announced through
 * the event forwarder, and peer changes are also registered with the security synchronizer. The
 * security-changing methods run as small state machines that lock the table, validate, change,
 * commit and unlock. initiatePlex sets the tableLocked flag before calling modifyNicknamePlex and
 * modifyPasswordPlex, so those calls reuse its lock instead of taking and releasing their own.
 * Results pair a success flag with a numeric code, where 0 marks a plain success.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIPeerConfigurationResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.event.extensions.NIESSDomainElementAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSDomainElementModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSDomainElementRemovedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPeerDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIPeerSetEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexDiscontinuedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexInitiatedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventForwarder;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConfigurationInterface;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterEssNodeData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterEstablishConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterSocketConnection;
import com.ibm.storage.ess.ni.messageRouter.authenticationService.NIAuthenticationService;
import com.ibm.storage.ess.ni.messageRouter.authenticationService.NIPasswordService;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.messageRouter.extensions.NIChangeNicknameTransaction;
import com.ibm.storage.ess.ni.messageRouter.extensions.NIChangePasswordTransaction;
import com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionException;
import com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionManager;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableUtils;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityPair;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;
import com.ibm.storage.ess.ni.resource.NIPeerConfigurationElementImpl;
import com.ibm.storage.ess.ni.results.NIESSDomainResultImpl;
import com.ibm.storage.ess.ni.results.NIPeerConfigurationResultImpl;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides configuration services for the storage plex: the management
 * console peer, the assigned storage units and the plex security settings.
 */
public class NIInitialConfigurationServiceImpl implements
		NIInitialConfigurationService {
	
	private static final Logger logger = NILoggerFactory
			.getLogger(NIInitialConfigurationServiceImpl.class);
	
	/**
	 * The NIMessageRouter State Machine.
	 */
	NIMessageRouterConfigurationInterface messageRouterSM;

	/**
	 * Default port for box-information connections. It is copied into serverPort when an instance
	 * is built, so changing it afterwards does not move serverPort.
	 */
	public int BOX_INFO_SERVER_PORT = 1794;

	/**
	 * Controls the polling interval in method getCecInfo().
	 */
	private static int POLL_TIME = 250;

	/**
	 * Where we will look for incoming BoxInfo server connections.
	 */
	private NIMessageRouterEstablishConnectionMonitor establisher = NIMessageRouterEstablishConnectionMonitor
			.getConnectionTable();

	/**
	 * Controls the port to which {@link #getCecInfo(InetAddress)} connects.
	 */
	private int serverPort = BOX_INFO_SERVER_PORT;

	/**
	 * Identifies whether {@link #initiatePlex(String, String)} currently holds
	 * the security table lock, so the nested nickname and password changes do
	 * not lock it again.
	 */
	private boolean tableLocked = false;

	/**
	 * NIInitialConfigurationServiceImpl constructor
	 */
	public NIInitialConfigurationServiceImpl() {
		// The factory's router instance is cast to the configuration interface, so it must
		// implement it or construction throws ClassCastException. setPeer fetches the same factory
		// instance to open a message channel.
		this.messageRouterSM = (NIMessageRouterConfigurationInterface) NIMessageRouterFactory
				.getInstanceOf();
	}

	/**
	 * Turns every ESS node known to the router into a domain element and finds the one whose left
	 * node equals the first peer address. It returns a two-slot array holding the element array
	 * and the boxed index. The index is -1 when there are no peers or no match, and with several
	 * matches the last one wins.
	 */
	private Object[] getOldDomainConfig(){
		Object data[] = new Object[2];
        NIESSDomainElement[] elements = new NIESSDomainElement[0];
        // The router's node collection is cast to Vector, so it must be one.
        Vector essNodes = (Vector)messageRouterSM.getAllKnownEssNodes();
        InetAddress[] peers = messageRouterSM.getPeerIPAddresses();
     
        int peerIndex = -1;
        elements = new NIESSDomainElement[essNodes.size()];
        for( int i = 0; i < essNodes.size(); i++ ){
        	elements[i] = new NIESSDomainElementImpl( (NIMessageRouterEssNodeData)essNodes.get(i) );
        	if( peers.length > 0 && elements[i].getLeftNode().equals(peers[0]) )
        		peerIndex = i;
        }
        data[0] = elements;
        data[1] = new Integer(peerIndex);
        return data;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#getDomainConfig()
	 */
	public NIESSDomainResult getDomainConfig() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		// The base entry describes this management console; its partner entry, which may be null,
		// describes the other console.
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		NISecurityTableNodeEntry thisNodeEntry = securityTable.getBaseSecurityTableEntry();
		NISecurityTableNodeEntry partnerEntry = thisNodeEntry.getPartner();
		List storageFacilities = securityTable.getAllStorageFacilityPairs();
		ListIterator listItr = storageFacilities.listIterator(0);
		NISecurityTableStorageFacilityEntry essPair[] = new NISecurityTableStorageFacilityEntry[2];
		NIESSDomainElement[] elements = new NIESSDomainElement[storageFacilities.size()];
		
		List essList = new Vector();
		boolean isAssigned = true;
		boolean isPrimaryQueried = true;
		boolean success = true;
		// These flags start true and are only ever cleared. Any unsecured side, of a unit or a
		// console, clears storagePlexSecured, and any unit side at connection status 1 clears
		// plexOnline.
		boolean plexOnline = true;
		boolean storagePlexSecured = true;
		boolean leftSecured = true;
		boolean rightSecured = true;
		InetAddress rightIP = null;
		InetAddress leftIP = null;
		// Status 1 is the value used for a side with no entry; the console fields are reset to it
		// after the unit loop.
		int leftConnectionStatus = 1;
	    int rightConnectionStatus = 1;
		int peerIndex = -1;
		
		// The router's view supplies the element array and peer index for the result, replacing
		// the array sized from the security table above.
		Object data[] = getOldDomainConfig();
		elements = (NIESSDomainElement[])data[0];
		peerIndex = ((Integer)data[1]).intValue();
		
		
		int assigned = 0;		
		while (listItr.hasNext()) {			
			// Each pair is read as slot 0 for the left side and slot 1 for the right.
			NISecurityTableStorageFacilityPair sfpair = (NISecurityTableStorageFacilityPair) listItr.next();
			essPair = sfpair.getStorageFacilityEntryPairArray();
			// The first 16 characters of the left node name become the unit identifier. Every
			// storage facility node name must therefore be at least 16 characters long, or
			// substring throws StringIndexOutOfBoundsException out of this method.
			String essID = essPair[0].getNodeName().substring(0, 16);
			leftSecured = essPair[0].isSecured();
			rightSecured = essPair[1].isSecured();
			if(!rightSecured || !leftSecured)
				storagePlexSecured = false;
			
			leftIP = essPair[0].getNodeIP();
			rightIP = essPair[1].getNodeIP();
			leftConnectionStatus = essPair[0].getConnectionStatus();
			rightConnectionStatus = essPair[1].getConnectionStatus();
		
			
			// Either side at status 1 marks the whole plex offline; any other status value leaves
			// plexOnline as it is.
			if(leftConnectionStatus == 1 ||
					rightConnectionStatus == 1)
				plexOnline = false;
			
			NIESSDomainElement su = new NIESSDomainElementImpl(essID, leftIP, rightIP, leftConnectionStatus,
					rightConnectionStatus, leftSecured, rightSecured);

			essList.add(su);
		}
		
		// Resets the shared side variables so that values from the last storage unit do not leak
		// into the console element.
		rightSecured = false;
		leftSecured = false;
		rightConnectionStatus = 1;
		leftConnectionStatus = 1;
		rightIP = null;
		leftIP = null;
		String plexNickname;
		// The node named HMC1 is reported as primary and fills the left side, with its partner, if
		// any, on the right. Otherwise the partner goes on the left and this node on the right,
		// with its status fixed at 0. Without a partner the left side keeps its offline, unsecured defaults.
		if(thisNodeEntry.getNodeName().equals("HMC1")){
			logger.debug_general(" ******* We are a Primary HMC ******** ");
			plexNickname = securityTable.getStoragePlexNickname();
			isPrimaryQueried = true;
			leftConnectionStatus = thisNodeEntry.getConnectionStatus();
			leftIP = thisNodeEntry.getNodeIP();
            leftSecured = thisNodeEntry.isSecured();
            if(!leftSecured)
            	storagePlexSecured = false;
            if(partnerEntry != null){
            	rightConnectionStatus = partnerEntry.getConnectionStatus();
                rightIP = partnerEntry.getNodeIP();
                rightSecured = partnerEntry.isSecured();
                if(!rightSecured)
                	storagePlexSecured = false;
            }

		}
		else{
			plexNickname = securityTable.getStoragePlexNickname();
			isPrimaryQueried = false;
			leftConnectionStatus = partnerEntry != null ? partnerEntry.getConnectionStatus() : 1;
			rightConnectionStatus = 0;
            leftIP = partnerEntry != null ? partnerEntry.getNodeIP() : null;
            rightIP = thisNodeEntry.getNodeIP();
            // A missing partner counts as unsecured, so a console that is not HMC1 and has no
            // partner always reports the plex as unsecured.
            leftSecured = partnerEntry != null && partnerEntry.isSecured();
            rightSecured = thisNodeEntry.isSecured();
            if(!leftSecured || !rightSecured)
            	storagePlexSecured = false;
          }
		
		// Both consoles are reported as a single element named HMC, with the sides placed as
		// chosen above.
		String serverName = "HMC";
		NIESSDomainElement smc = new NIESSDomainElementImpl(serverName, leftIP, rightIP,leftConnectionStatus,
                rightConnectionStatus, leftSecured, rightSecured);
		NIESSDomainResultImpl result = new NIESSDomainResultImpl(elements, peerIndex, smc, essList, storagePlexSecured, plexOnline, isPrimaryQueried, plexNickname, success, assigned);
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#initiatePlex(java.lang.String, java.lang.String)
	 */
	public NIESSDomainResult initiatePlex(String nickName, String password)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		NISecurityTableNodeEntry thisNodeEntry = securityTable.getBaseSecurityTableEntry();
	    NISecurityTableNodeEntry partnerEntry = thisNodeEntry.getPartner();
	    // The list and its iterator are taken once, before any state runs; UPDATE_ENTRY and
	    // ERRORED both advance this same iterator.
	    List SFList = securityTable.getAllStorageFacilityPairs();
		ListIterator listItr = SFList.listIterator(0);
		NISecurityTableStorageFacilityEntry essPair[] = new NISecurityTableStorageFacilityEntry[2];
		
		// errorCode becomes the code of the returned result, and success decides whether COMPLETE
		// sends the initiated event.
		int errorCode = 0;
		boolean done = false;
		boolean cleanPlex =  false;
		boolean success = false;
		NIAuthenticationService authenticate;
		authenticate = NIAuthenticationService.getInstance();
		
		/* This Object should be declared here and set locally as time go on.  It doesn't have to be found
		 *  and set locally on each storage unit and management console for each loop around the state engine.
		 */
		NIESSDomainResult tempResult = null;
	    // The old nickname and encrypted key are captured before any change so that ERRORED and
	    // the exception handler can restore them.
	    String oldNickname = thisNodeEntry.getNickname();
		String oldAuthenticationKey = thisNodeEntry.getEncryptedAuthenticatedKey();

		
		// Holds this console's address and, when a partner exists, the partner's. It becomes the
		// payload of the initiated event, and slot 1 stays null without a partner.
		InetAddress ipArray[] = new InetAddress[2];
		
	   	// The usual path is LOCK_TABLE, AUTHORIZE, CHECK_SECURE, CHECK_PEER, MODIFY_PASSWORD,
	   	// UPDATE_ENTRY, COMPLETE. A plex with neither partner nor units jumps from CHECK_PEER
	   	// straight to UPDATE_ENTRY, and ERRORED always leads to COMPLETE.
	   	final int LOCK_TABLE = 		1;
	   	final int AUTHORIZE = 		2; 
	   	final int CHECK_SECURE = 	3;
	   	final int CHECK_PEER = 		4;
	   	final int UPDATE_ENTRY = 	5;
	   	final int MOVE_TO_TM = 		6;
	   	final int MODIFY_PASSWORD = 7;
	   	final int ERRORED = 		8;
	   	final int COMPLETE = 		9;
	   	
	   	int state = LOCK_TABLE;
	    
	    
	    try {
	    	// Each pass runs one state, and every state sets the next. Only COMPLETE or a failed
	    	// lock sets done.
	    	while (!done) {
	    		  	 
	    	switch (state) {
			       case LOCK_TABLE:
				       logger.debug_general("INIT: Here in lock table");
				       // On failure the code is derived from the action that currently holds the
				       // table.
				       if(!securityTable.lock(1)){
				    	   long currentAction = securityTable.getCurrentAction();
				    	   errorCode = NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(currentAction);
				    	   logger.error("INIT: Failed to Initiate the Storage Plex because Table is locked for action: " + errorCode);
				    	   state = COMPLETE;
				    	   success = false;
				    	   // Setting done here skips COMPLETE, so a lock this call never obtained
				    	   // is not released.
				    	   done = true;
				    	   break;
				       }
				       state = AUTHORIZE;
				       break;
			       
			       case AUTHORIZE:
				       logger.debug_general("INIT: Here in AUTHORIZE");
			    	   // An invalid password goes to ERRORED, which restores the captured nickname
			    	   // and key, marks this entry unsecured and commits before COMPLETE.
			    	   if (!NIPasswordService.isPasswordFormatValid(password)) {
                                     errorCode = -1099632616;
					             success = false;
                                     state = ERRORED;
					             break;
				       }
				       state = CHECK_SECURE;
				       break;
			           
			       case CHECK_SECURE:
				       logger.debug_general("INIT: Here in CHECK_SECURE");
			    	   // An already secured console goes straight to COMPLETE with no rollback,
			    	   // since nothing has been changed yet.
			    	   if (thisNodeEntry.isSecured()) {
			    		   logger.error("INIT: The storage plex has already been initialized. ");
			    		   errorCode = -1099632628;
				    	   state = COMPLETE;
				    	   success = false;
			    		   break;
			    	   }
				       state = CHECK_PEER;
				       break;
				    
			       case CHECK_PEER: {
					   logger.debug_general("INIT: Here in CHECK_PEER");
			    	   /* handle the case where there is not peer or any storage units */
	    	           if(null == partnerEntry  && (SFList==null || SFList.size() <= 0)){
			    	      // No partner and no storage units make this a clean plex. The nickname
			    	      // and password transactions are skipped, and UPDATE_ENTRY writes the
			    	      // nickname and key itself.
			    	      cleanPlex = true;
			    	      ipArray[0] = thisNodeEntry.getNodeIP();
			    	      errorCode = 0;
			    	      state = UPDATE_ENTRY;
			    	      success = true;
			    	      break;
			    	   }	    	
			    	   
			    	   // if we found our peer, ensure that it's running the correct level and it's online
			    	   if(null != partnerEntry){
			    		   // Both console addresses go into the event payload.
			    		   ipArray[0] = thisNodeEntry.getNodeIP();
				    	   ipArray[1] = partnerEntry.getNodeIP();
				    	   
				    	   // peer must be online 
				      	   if ( partnerEntry.getConnectionStatus() != 0){		
				    		  // Only status 0 counts as online. An offline partner ends in
				    		  // COMPLETE without rollback, because nothing has been changed yet.
				    		  logger.error("INIT: Management console peer is offline.  Fail to initialize the storage plex.");
				    	      errorCode = -1099632632;
				    		  state = COMPLETE;
				    		  success = false;
				        	  break;
				        	}	
				      	   //peer must be running security version level
				      	   boolean supportSecurity = partnerEntry.getCodeVersion().isSecurityVersion(); 	
				      	   // A partner whose code version lacks security support goes through
				      	   // ERRORED, unlike the offline case above.
				      	   if(!supportSecurity){
				      		   logger.error("INIT: Management console peer is down level.  Fail to initialize the storage plex.");
	    	      		       errorCode = -1099632627;
	    	      		       state = ERRORED;
				      	       success = false;
				    	       break;
				      	   }
			    	   }
			    
			    	   // From here on, the nested nickname and password calls see tableLocked and
			    	   // keep this lock instead of taking their own. COMPLETE and the exception
			    	   // handler clear the flag.
			    	   tableLocked = true;					       
				       // The key is built from this console's node name and the password, then
				       // encrypted. A null encrypted key fails with code 2 through ERRORED.
				       String AK = authenticate.createAuthenticationKey(securityTable.getBaseSecurityTableEntry().getNodeName(),password);
				       thisNodeEntry.setEncryptedAuthenticatedKey(authenticate.encryptString(AK,null));
				       
				       if(thisNodeEntry.getEncryptedAuthenticatedKey()==null){
				    	   errorCode = 2;
				    	   state = ERRORED;
				    	   success = false;
				    	   break;
				       }
				       
				       // The entry must be secured and in state 0 at this point, because
				       // modifyNicknamePlex only commits its transaction when the base entry is in
				       // that condition.
				       thisNodeEntry.setSecured(true);
				       thisNodeEntry.setState(0);
				       securityTable.setCurrentAction(0);
				       
				       // A non-zero code from the nickname transaction becomes this call's error
				       // code and triggers the rollback in ERRORED.
				       tempResult = modifyNicknamePlex(nickName);
	    	           if (0 != tempResult.getCode()) {
	    	              success = false;
	    	              errorCode = tempResult.getCode();
	    	              state = ERRORED;
	    	              break;
	    	           } else {
	    	              errorCode = tempResult.getCode();
	    	              state = MODIFY_PASSWORD;
	    	              success = true;
	    	              break;		
	    	           }      
			       }
			           
			       case MODIFY_PASSWORD:
			    	   logger.debug_general("INIT: Here in MODIFY_PASSWORD");
					   // State and current action are reset again because modifyNicknamePlex,
					   // while tableLocked is set, leaves the current action at 1.
					   thisNodeEntry.setState(0);
					   securityTable.setCurrentAction(0);
					
					   // modifyPasswordPlex repeats the format check under its own error code, but
					   // AUTHORIZE has already accepted this password.
					   tempResult = modifyPasswordPlex(password);
				       if (0 != tempResult.getCode()) {
				          success = false;
				          errorCode = tempResult.getCode();
				          state = ERRORED;
				          break;
				       } else {
				          success = true;
				          errorCode = tempResult.getCode();
				          state = UPDATE_ENTRY;
				          break;		
				       }
			           
			       case UPDATE_ENTRY:
				       logger.debug_general("INIT: Here in UPDATE_ENTRY");
					   // Reached after both transactions succeed, or directly for a clean plex.
					   thisNodeEntry.setSecured(true);
					   
					   if(cleanPlex){
						   // On a clean plex no transaction ran, so the nickname and a freshly
						   // built key are written straight into the table.
						   securityTable.setStoragePlexNickname(nickName);
						   // a re-initialize on a clean plex: regenerate the security key
						   String AK = authenticate.createAuthenticationKey(securityTable.getBaseSecurityTableEntry().getNodeName(),password);
					       thisNodeEntry.setEncryptedAuthenticatedKey(authenticate.encryptString(AK,null));
					   }
					   else{
						   // The partner is marked secured. Each storage unit side is marked
						   // secured only when it has a code version that reports security
						   // support; any other side is set unsecured.
						   if( partnerEntry != null)
							   partnerEntry.setSecured(true);
						   while (listItr.hasNext()) {
							   NISecurityTableStorageFacilityPair sfpair = (NISecurityTableStorageFacilityPair) listItr.next();
							   essPair = sfpair.getStorageFacilityEntryPairArray();
							   for( int i = 0; i < essPair.length; i++){
								   if(essPair[i].getCodeVersion()!=null && essPair[i].getCodeVersion().isSecurityVersion()){
									 logger.debug_general("INIT: Setting to Secured: "+essPair[i].getNodeName());
		    						 essPair[i].setSecured(true);
								   }
								   else{
									 logger.debug_general("INIT: NOT Setting to Secured: "+essPair[i].getNodeName());
		    						 essPair[i].setSecured(false);
		    					   }
								}
						   }
					}
				       
			    	   
				    securityTable.setLastActionPerformed(2);
				    // A failed commit sends the run to ERRORED with code 2.
				    if(!securityTable.commit()){
				    	errorCode = 2;
				    	state = ERRORED;
				    	break;
				    }
				    success = true;
				    logger.debug_general("INIT: Successfuly Initiated the Storage Plex");
				    state = COMPLETE;
				    break;
				   
			       case ERRORED:
			    	  logger.error("INIT: Failed to update Security Table to drive for Initiate Storage Plex");
				      // The rollback restores the captured nickname and key and unsecures this
				      // entry. Unless the plex was clean, it also unsecures the partner and the
				      // unit pairs still ahead of the shared iterator.
				      securityTable.setLastActionPerformed(3);
					  securityTable.setStoragePlexNickname(oldNickname);
					  thisNodeEntry.setEncryptedAuthenticatedKey(oldAuthenticationKey);
					  thisNodeEntry.setSecured(false);
					  if(!cleanPlex){
						  if( partnerEntry !=null)
							  partnerEntry.setSecured(false);
						  while (listItr.hasNext()) {
						      NISecurityTableStorageFacilityPair sfpair = (NISecurityTableStorageFacilityPair) listItr.next();
			    		      essPair = sfpair.getStorageFacilityEntryPairArray();
			    		      essPair[0].setSecured(false);
			    		      essPair[1].setSecured(false);
			    		   }
					  }
			      	       
			          // COMPLETE follows whatever this commit returns.
			          securityTable.commit();
			    	  state = COMPLETE;
			    	  success = false;
			          break;
				   
			       case COMPLETE:
					   logger.debug_general("Init: Here in complete with success: "+success+" ErrorCode: "+errorCode);
				       // Only a successful run sends the initiated event, carrying ipArray and the
				       // new nickname.
				       if( success ){
				    	   NIEventForwarder forwarder = NIEventServerImpl.getForwarder();
					       forwarder.forwardEvent(new NIStoragePlexInitiatedEventImpl(ipArray, nickName));
				       }
				       // Returns the table to state 0 and action 0, releases the lock and commits,
				       // then clears tableLocked so later standalone nickname or password calls
				       // lock for themselves.
				       securityTable.getBaseSecurityTableEntry().setState(0);
				       securityTable.setCurrentAction(0);
					   securityTable.unlock();
					   securityTable.commit();
					   done = true;
					   tableLocked = false;
					   break;
			           
	    	   }	//switch(state)
	    	}	//while (!done) 
	    }
	    catch (Exception e)
	    {
	    	// Any exception restores this entry's nickname, key and secured flag, resets state and
	    	// action, releases the lock, clears tableLocked and commits, with code 2.
	    	logger.error("INIT: Caught exception while in Initiate Storage Plex State: "+state);
	    	logger.throwable(e);
            errorCode = 2;
            securityTable.setLastActionPerformed(3);
            securityTable.setStoragePlexNickname(oldNickname);
            thisNodeEntry.setEncryptedAuthenticatedKey(oldAuthenticationKey);
            thisNodeEntry.setSecured(false);
            securityTable.getBaseSecurityTableEntry().setState(0);
            securityTable.setCurrentAction(0);
	        securityTable.unlock();
	        tableLocked = false;
	        success = false;
	        securityTable.commit();
	    }
	    
	    // When a nested transaction ran, its resource list is returned with this call's success
	    // and code; otherwise the list is null.
	    if (tempResult != null) {
            return new NIESSDomainResultImpl(tempResult.getResourceList(), success, errorCode);
         } else {
            return new NIESSDomainResultImpl((List)null, success, errorCode);
         }
	    
	}

    
	

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#getESSs()
	 */
	public NIESSDomainResult getESSs() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {		
		// Gives the same report as getDomainConfig.
		return getDomainConfig();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#addESS(com.ibm.storage.ess.ni.application.resource.NIESSDomainElement)
	 */
	public NIESSDomainResult addESS(NIESSDomainElement node)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Delegates to addESSPlex without forcing.
		return addESSPlex(node,false);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#removeESS(com.ibm.storage.ess.ni.application.resource.NIESSDomainElement)
	 */
	public NIESSDomainResult removeESS(NIESSDomainElement node)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Delegates to removeESSPlex without forcing.
		return removeESSPlex(node,false);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#testConnection(com.ibm.storage.ess.ni.application.resource.NIESSDomainElement)
	 */
	public NIESSDomainResult testConnection(NIESSDomainElement node)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIESSDomainResult result = null;
		boolean connectedC0 = false;
		boolean connectedC1 = false;	
		// The unit's two sides are addressed as its identifier with the suffix 0 or 1.
		NIESSID essId = node.getESS();		
		
		try {
			NIMessageRouterEssNodeData nodeData = new NIMessageRouterEssNodeData(essId.toString() + "0",null, essId.toString());
			// Status 9 is the value this class treats as success, and translateReturnCode maps it
			// to 0. Any other status counts as not connected.
			if (messageRouterSM.isNodeConnected(nodeData).getStatus() == 9) {
				connectedC0 = true;
			}
			nodeData = new NIMessageRouterEssNodeData(essId.toString() + "1", null, essId.toString());			
			if (messageRouterSM.isNodeConnected(nodeData).getStatus() == 9) {
				connectedC1 = true;
			}
			
		} catch (Exception e) {
			// Any exception during the checks returns a failure with code 2 instead of a partial
			// answer.
			result = new NIESSDomainResultImpl((List)null, false, 2L);
			return result;
		}
		
		// Exactly one branch matches, so the result is never null. Example: side 0 connected and
		// side 1 not reaches the last branch and fails with -1099694071, while neither side
		// connected fails with -1099632631.
		if (connectedC0 && connectedC1) {
			result = new NIESSDomainResultImpl((List)null,true, 0L);
			
		} else if (!connectedC0 && !connectedC1) {
			result = new NIESSDomainResultImpl((List)null,false, -1099632631L);
			
		} else if (!connectedC0) {
			result = new NIESSDomainResultImpl((List)null,false, -1099694072L);
		
		} else if (!connectedC1) {
			result = new NIESSDomainResultImpl((List)null,false, -1099694071L);
		
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#setPeer(com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement)
	 */
	public NIPeerConfigurationResult setPeer(NIPeerConfigurationElement info)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
		// The added peer is registered under the node name HMC2 in both the router and the
		// synchronizer.
		String peerServerName = "HMC2";
		boolean syncObjectCalled = false;
		logger.debug_general("NIInitialConfiguration.setPeer("+info+")");
		NIPeerConfigurationResult result;
		try {
			logger.debug_general("  Peer found to be "+peerServerName);
			// Null, loopback and own-address peers all fail with the same invalid-parameter code
			// before the router is touched.
			if( info == null || info.getSecondaryNodeIP() == null ){
				logger.error( "NULL peer IP address." );
				return new NIPeerConfigurationResultImpl(info, false, -1099694077L);
			}
			if( info.getSecondaryNodeIP().isLoopbackAddress() ){
				logger.error( "Peer address given as loopback address... failing for invalid parameters");
            	return  new NIPeerConfigurationResultImpl(info, false, -1099694077L);
			}
            // Check to make sure local address is not being passed in...same as our address does not make sense
            InetAddress thisServerIP = NIMessageRouterMetaData.getPrimaryInetAddress();
            // Compared with the router's primary address for this server.
            if (info.getSecondaryNodeIP().equals(thisServerIP)) {
            	logger.error("Peer address given is the address of this server.... invalid parms");
            	return new NIPeerConfigurationResultImpl(info, false, -1099694077L);            	
            }			
			NIMessageRouterEssNodeData nodeData = new NIMessageRouterEssNodeData("HMC2", info.getSecondaryNodeIP(),"HMC");
			NIMessageRouterReturnStatus mrresult = messageRouterSM.addManagementPeerNode(nodeData);
			// On success the local peer-set event is forwarded and the synchronizer records the
			// peer. syncObjectCalled lets the catch block undo that registration.
			if( mrresult.getStatus() == 9){
				result = new NIPeerConfigurationResultImpl(info, true, 0L);
				NIEventForwarder forwarder = NIEventServerImpl.getForwarder();
        		forwarder.forwardEvent(new NIPeerSetEventImpl(info));
				syncObject.addPeer(peerServerName);
				syncObjectCalled = true;
				
				// send an event to the other hmc with the roles switched around
        		// so that the clients' connection tables get updated
				NIMessageRouterEssNodeData smc1 = messageRouterSM.getEssNode("HMC1");
				NIMessageRouterEssNodeData smc2 = messageRouterSM.getEssNode("HMC2");
				// The reversed element takes HMC2's primary address first and HMC1's second. If
				// either node lookup returns null, the exception reaches the outer catch, which
				// removes the synchronizer peer and returns code 2.
				NIPeerConfigurationElement reversedInfo = new NIPeerConfigurationElementImpl(smc2.getPrimaryIP(),smc1.getPrimaryIP());
				NIPeerSetEventImpl reverseEvent = new NIPeerSetEventImpl(reversedInfo);
				
				try{
					NIMessageRouter mrInterface = NIMessageRouterFactory.getInstanceOf();
					// A channel is created for this one send to address 1710 on HMC2 and destroyed
					// afterwards.
					NIMessageRouterChannel mrChannel = mrInterface.createNIMessageRouterChannel(8);
	    			NIMessageRouterOutputStream mrOutputStream = mrChannel.getNIMessageRouterOutputStream();
	    			NIMessageRouterAddress mrAddress = new NIMessageRouterAddress(1710, "HMC2");
	    				    			
	    			// A null stream, buffer overflow, IO failure or non-success status is only
	    			// logged. The peer stays set and the result stays successful.
	    			if( mrOutputStream != null ){
	    				try{
	                		NIMessageRouterReturnStatus returnStatus = mrOutputStream.send(mrAddress,reverseEvent);
	                		if (returnStatus.getStatus() == 9) {
	                			logger.debug_general(" Event: " + reverseEvent + "Sent to EventManager on " +  mrAddress.getEssServerName());
	                    	} 
	                		else{
	                        	logger.debug_general(" send failed for: " + reverseEvent +"MessageRouterReturnStatus; "+returnStatus.getStatus());
	                    	}
	    				}
	    				catch(NICircularBufferOverflowException e){
	    					logger.error("circular buffer overflow when writing set peer event to mr output stream");
	    					logger.throwable(e);
	    				}	    				
	    				catch(IOException e){
	    					logger.error("IOException when trying to send set peer event to HMC2");
	    					logger.throwable(e);
	    				}
	    			}
	    			else{
	    				logger.error("output stream is null when trying to send set peer event to HMC2");
	    				logger.error("client connections will not be properly updated");
	    			}
	    			// Reached after each handled send outcome, including a null stream.
	    			mrInterface.destroyNIMessageRouterChannel(mrChannel);
				}
				catch(NIMessageRouterException e){
					logger.error("error creating message router channel for set peer events");
					logger.throwable(e);
				}				
			}
			else{
				// A router failure status is translated. For example, -20 becomes 2 and any
				// unlisted status becomes 1.
				result = new NIPeerConfigurationResultImpl(info, false, translateReturnCode( mrresult.getStatus() ) );
				logger.error(" Unable to add peer rc="+mrresult.getStatus());
			}
			return result;
		} catch (Exception e) {
			logger.throwable(e);
			// The synchronizer registration is undone only if it actually happened.
			if( syncObjectCalled )
				syncObject.removePeer();
			result = new NIPeerConfigurationResultImpl(info, false,  2L);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#removePeer(com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement)
	 */
	public NIPeerConfigurationResult removePeer(NIPeerConfigurationElement node)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIPeerConfigurationResult result = null;
		// Both console nodes are looked up before validation; the request fails with its own code
		// when either is missing.
		NIMessageRouterEssNodeData smc1 = messageRouterSM.getEssNode("HMC1");
        NIMessageRouterEssNodeData smc2 = messageRouterSM.getEssNode("HMC2");
		
		// Check for null peer parameters
		if( node == null || node.getSecondaryNodeIP() == null) {
			logger.error("Peer IP is null");
			result = new NIPeerConfigurationResultImpl(node, false,  -1099694077L);
		} 
		else if( node.getSecondaryNodeIP().isLoopbackAddress() ){
			logger.error("Peer address given as loopback address.... failing for invalid parameters");
        	result = new NIPeerConfigurationResultImpl(node, false,  -1099694077L);
		}
		else if( smc1 == null || smc2 == null ) {
			logger.error("Peer SMC does not exist.");
			result = new NIPeerConfigurationResultImpl(node, false,  -1099694069L);
		}
		else {
			String serverName = "NO_ALTERNATE";
			NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
			// Start from an error status so that only a real removal counts as success
			NIMessageRouterReturnStatus remNodeResult = new NIMessageRouterReturnStatus(-20);

			// Delete the correct peer SMC and set up to update the other if the delete succeeds
			if( node.getSecondaryNodeIP().equals(smc1.getPrimaryIP()) ) {
				serverName = smc1.getEssServerName();								// peer name to restore if delete fails
				// The synchronizer drops its peer before the router removal. If the removal fails,
				// it gets the peer back under the removed node's name.
				syncObject.removePeer();
				remNodeResult = messageRouterSM.removeEssNode(smc1);
			} else if (node.getSecondaryNodeIP().equals(smc2.getPrimaryIP()) ) {
	            serverName = smc2.getEssServerName();								// peer name to restore if delete fails
	            syncObject.removePeer();
	            remNodeResult = messageRouterSM.removeEssNode(smc2);
			} else {
	    		logger.error("Invalid peer IP address given actual = "+node.getSecondaryNodeIP().getHostAddress()+" smc1 = "+smc1.getPrimaryIP().getHostAddress()+" smc2 = "+smc2.getPrimaryIP().getHostAddress());
	    		return new NIPeerConfigurationResultImpl(node, false,  -1099694077L);
			}
			
			// Status -12 also counts as removed. It translates to -1099694070 while success stays
			// true, so callers must read the flag and not only the code.
			if (remNodeResult.getStatus()==9||
		            remNodeResult.getStatus()==-12) {
                result = new NIPeerConfigurationResultImpl(node, true,  translateReturnCode( remNodeResult.getStatus() ));
                logger.debug_general("Successfully removed peer ip = "+node.getSecondaryNodeIP().getHostAddress()+" rc = "+remNodeResult.getStatus());
	    		NIEventForwarder forwarder = NIEventServerImpl.getForwarder();
	    		forwarder.forwardEvent(new NIPeerDeletedEventImpl(node));
	    	} 
			else {
	    		logger.error("Remove peer failed MR rc = " + remNodeResult.getStatus());
	    		syncObject.addPeer(serverName);
	    		result = new NIPeerConfigurationResultImpl(node, false, translateReturnCode( remNodeResult.getStatus() ));
	    	}
		}
		return result;
	}

	/**
	 * Maps a router status to a result code: 9 gives 0, -12 gives -1099694070, -20 gives 2, and
	 * any other value is logged and gives 1. For example, a status of 5 becomes 1.
	 */
	private int translateReturnCode( int mrstatus ){
		int nicode=2;
		switch( mrstatus ){
		case -20:
			nicode = 2;
			break;
        case -12:
            nicode = -1099694070;
            break;
		case 9:
			nicode = 0;
			break;
		default:
			logger.error(" Translate return code message router rc = " + mrstatus );
			nicode = 1;
			break;		
		}
		
		return nicode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#getMachineInfo(com.ibm.storage.ess.ni.application.resource.NIESSDomainElement)
	 */
	public NIESSDomainResult getMachineInfo(NIESSDomainElement node)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIESSDomainResult result = null;
		// Slot 0 holds the left side's reply and slot 1 the right side's; a slot is null when that
		// side gave no usable reply.
		NIESSDomainElement[] els = new NIESSDomainElement[2];
		
		// When the debug file property is set, each side reads its own port from a system
		// property, defaulting to 2794 for side 0 and 2894 for side 1. The changed serverPort
		// stays in place for later calls.
		if (System.getProperty("essni.debug.file") != null){
			String vS = System.getProperty("debug_boxinfo_c0", "2794");
			// Integer.valueOf throws NumberFormatException for a non-numeric property value, and
			// this method does not catch it.
			this.serverPort =java.lang.Integer.valueOf(vS).intValue();
		}
		// The two probes run one after the other. Each can wait about 5 seconds, so a call with
		// both sides silent takes about 10 seconds.
		els[0] = this.getCecInfo(node.getLeftNode());
		
		if (System.getProperty("essni.debug.file") != null){
			String vS = System.getProperty("debug_boxinfo_c1", "2894");
			this.serverPort =java.lang.Integer.valueOf(vS).intValue();
		}
		els[1] = this.getCecInfo(node.getRightNode());
		
		boolean connectedC0 = els[0] != null;
		boolean connectedC1 = els[1] != null;
		
		// Codes follow the same scheme as testConnection, and both slots are returned even on
		// failure.
		if (connectedC0 && connectedC1) {
			result = new NIESSDomainResultImpl(els, true, 0L);
		} else if (!connectedC0 && !connectedC1) {
			result = new NIESSDomainResultImpl(els, false, -1099632631L);
		} else if (!connectedC0) {
			result = new NIESSDomainResultImpl(els, false, -1099694072L);
		} else if (!connectedC1) {
			result = new NIESSDomainResultImpl(els, false, -1099694071L);
		}
		return result;
	}
	
	/**
	 * Requests the given IP address for information about the CEC's identity.
	 * 
	 * @param ip
	 *            The address to poll
	 * @return An {@link NIESSDomainElement} filled with data about the CEC at
	 *         the given address, or null if it could not be obtained
	 */
	private NIESSDomainElement getCecInfo(InetAddress ip) {
		NIESSDomainElementImpl el = null;
		// The host address string keys the connection in the establisher table; the finally block
		// stops that entry again.
		String key = ip.getHostAddress();
		NIMessageRouterSocketConnection connection = new NIMessageRouterSocketConnection(key, ip, serverPort, true);
		try {
			establisher.add(connection);
			
			// We have to wait for the connection to be established.
			Socket s = null;
			int i = 0;
			// Polls every POLL_TIME milliseconds until the connection has a primary socket and
			// gives up after 5000 ms. At the default 250 that is 20 polls.
			for (i = 0; i < 5000; i += POLL_TIME) {
				Thread.sleep(POLL_TIME);
				// The entry added above must still be present; a null entry throws and ends the
				// probe with a null result.
				s = establisher.get(key).getPrimarySocket();
				if (s != null)
					break;
			}
			// A bare exception jumps to the catch block, which logs the address and leaves el
			// null.
			if (s == null)
				throw new Exception();
			// Reads a single line. If the stream ends first, readLine returns null and
			// StringTokenizer throws NullPointerException, which also ends in a null result.
			String data = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
			StringTokenizer tokens = new StringTokenizer(data, "@");
			
			// The line needs at least four fields separated by '@'; any extra fields are ignored.
			if (tokens.countTokens() < 4) {
				logger.debug_general("Did not receive the correct number of fields.");
				return el;
			}
			
			logger.debug_general("Receiving box info: " + data);
			
			// skip the leading marker field
			tokens.nextToken();
			// The second to fourth fields are the unit identifier and the addresses of side 0 and
			// side 1. Each address is resolved with InetAddress.getByName, which performs a name
			// lookup for a non-numeric string.
			NIESSID boxId = new NIESSID(tokens.nextToken());
			String ipC0 = tokens.nextToken();
			String ipC1 = tokens.nextToken();
			el = new NIESSDomainElementImpl(boxId,
					InetAddress.getByName(ipC0), InetAddress.getByName(ipC1),
					null);
			return el;
		} catch (Exception e) {
			logger.error("Get info from " + ip + " failed.");
		} finally {
			// Runs on every exit, including the early returns, so the establisher entry is stopped
			// and the connection closed each time.
			establisher.stop(key);
			connection.close();
			connection = null;
			key = null;
		}
		return el;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#addESSPlex(com.ibm.storage.ess.ni.application.resource.NIESSDomainElement, boolean)
	 */
	public NIESSDomainResult addESSPlex(NIESSDomainElement node, boolean force)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
	{
		NIESSDomainResult result = null;
		
		// A unit needs an identifier and both side addresses; otherwise it fails with the
		// invalid-parameter code.
		if( node!=null && node.getESS( )!= null && node.getLeftNode()!=null && node.getRightNode() != null){
			// Router node names are the identifier followed by 0 or 1.
			NIMessageRouterEssNodeData existingData0 = messageRouterSM.getEssNode(node.getESS()+"0");
			NIMessageRouterEssNodeData existingData1 = messageRouterSM.getEssNode(node.getESS()+"1");
			// oldNode mirrors what the router already holds for this identifier, with any unknown
			// side left unset, so equals can tell whether anything would change.
			NIESSDomainElementImpl oldNode = new NIESSDomainElementImpl(node.getESS());
			
			if( existingData0 != null )
				oldNode.setLeftNode( existingData0.getPrimaryIP() );
			if( existingData1 != null )
				oldNode.setRightNode( existingData1.getPrimaryIP() );
			
			// Example: re-adding a unit with the same two addresses skips the router call and
			// returns success with code 0 and no event.
			if( !oldNode.equals(node)){
				try {
					// The force flag is passed to the router unchanged, and any exception becomes
					// a failure with code 2.
					result = messageRouterSM.assignStorageUnit(node,force);
				}
				catch(Exception e) {
					logger.error("Exception during add storage unit");
					logger.throwable(e);
					result = new NIESSDomainResultImpl((List)null, false, 2L);
					return result;
				}
				
				// If successful add, forward the event.
				if( !result.isSuccessful() ){
					logger.warning("Failure adding storage unit.");
					return result;
				}
				else {
					NIEventForwarder forwarder = NIEventServerImpl.getForwarder();
					// If neither side was known, the unit is new and the added event takes
					// connection and security state from the security table, defaulting to status
					// 1 and unsecured for a side without an entry. Otherwise the modified event
					// carries the old and new elements.
					if( existingData0 == null && existingData1 == null ){
						NISecurityTableNodeEntry lste = NISecurityTable.getSecurityTable().getSecurityTableEntry(node.getESS()+"0");
						NISecurityTableNodeEntry rste = NISecurityTable.getSecurityTable().getSecurityTableEntry(node.getESS()+"1");
						int lCStatus = lste != null ? lste.getConnectionStatus() : 1;
						int rCStatus = rste != null ? rste.getConnectionStatus() : 1;
						boolean lSecure = lste != null ? lste.isSecured() : false;
						boolean rSecure = rste != null ? rste.isSecured() : false;
						
						NIESSDomainElementImpl eventNode = new NIESSDomainElementImpl(node.getESS().toString(), node.getLeftNode(), node.getRightNode(), lCStatus, rCStatus, lSecure, rSecure);
	            		forwarder.forwardEvent(new NIESSDomainElementAddedEventImpl(eventNode));
					}
					else{
						forwarder.forwardEvent(new NIESSDomainElementModifiedEventImpl(oldNode,node));
					}
				}
			} else {
	            // If it matches the current address, no need to re-add it to the configuration
				result = new NIESSDomainResultImpl((List)null, true, 0L);				
			}
		}
		else{
			logger.error("NULL Storage unit address.");
			result = new NIESSDomainResultImpl((List)null, false, -1099694077L);
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#removeESSPlex(com.ibm.storage.ess.ni.application.resource.NIESSDomainElement, boolean)
	 */
	public NIESSDomainResult removeESSPlex(NIESSDomainElement node, boolean force)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
	
		NIESSDomainResult result = null;
		if( node!=null && node.getESS( )!= null){
			// The removed event carries only the identifier.
			NIESSDomainElementImpl deletedNode = new NIESSDomainElementImpl(node.getESS());
			try {
				NIMessageRouterEssNodeData existingData0 = messageRouterSM.getEssNode(node.getESS()+"0");
				NIMessageRouterEssNodeData existingData1 = messageRouterSM.getEssNode(node.getESS()+"1");
				
				// Both sides must already be known to the router; otherwise the invalid-parameter
				// code is returned.
				if( existingData0 == null || existingData1 == null )
					result = new NIESSDomainResultImpl((List)null, false, -1099694077L);
				else{
					((NIESSDomainElementImpl)node).setLeftNode(existingData0.getPrimaryIP());
					((NIESSDomainElementImpl)node).setRightNode(existingData1.getPrimaryIP());
					// The caller's element has just been overwritten with the router's own
					// addresses, which needs it to be an NIESSDomainElementImpl. Any other type
					// throws ClassCastException and ends with code 2.
					result = messageRouterSM.unAssignStorageUnit(node,force);
					if( result.isSuccessful() ){
						NIEventForwarder forwarder = NIEventServerImpl.getForwarder();
						forwarder.forwardEvent(new NIESSDomainElementRemovedEventImpl(deletedNode));
					}
				}		
			} catch (Exception e) {
				logger.throwable(e);
				result = new NIESSDomainResultImpl((List)null, false, 2L);
			}
		}
		else{
			logger.error("NULL Storage unit address.");
			result = new NIESSDomainResultImpl((List)null, false, -1099694077L);
		}
		
		return result;
	}

	

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#setPeerPlex(com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement, com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo)
	 */
	public NIESSDomainResult setPeerPlex(NIPeerConfigurationElement peerConfigElement,
			NIAuthenticationInfo authInfo) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
		
		logger.debug_general("ICS-SETP: Start");
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
	    securityTable.getBaseSecurityTableEntry();
		NIESSDomainResult result = null;
		
		// Validation failures and router exceptions both return through errorExit with no resource
		// list.
		if( peerConfigElement == null || peerConfigElement.getPrimaryNodeIP() == null){
			return errorExit(-1099694077,"NULL peer config.");
		}
		else if (authInfo==null || authInfo.getPassword()==null || authInfo.getUsername()==null){
			return errorExit(-1099694077,"NULL authentication info.");
		}
		else{
			try {
				logger.debug_general("InitCS-SETP: Call messageRouterSM");
				result = messageRouterSM.setPeerPlex(peerConfigElement,authInfo);
			} catch (Exception e) {
				logger.throwable(e);
				return errorExit(2,"Exception from setPeerPlex ");
			}
		}
		if( !result.isSuccessful() ){
			logger.warning("ICS-SETP: Failure setPeerPlex.");
			return result;
		}
		else {
			// On success the peer-set event is forwarded and the synchronizer records the peer as
			// HMC2, as in setPeer.
			logger.debug_general("InitCS-SETP: Forward Event");
			NIEventForwarder forwarder = NIEventServerImpl.getForwarder();
		    forwarder.forwardEvent(new NIPeerSetEventImpl(peerConfigElement));
		    logger.debug_general("InitCS-SETP: Sync");
		    NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
		    syncObject.addPeer("HMC2");
	    }
		logger.debug_general("InitCS-SETP: End");
		return result;
	
	}
	
	/**
	 * Logs the message with the ICS-SETP prefix and builds a failed result with the given code and
	 * no resource list.
	 */
	private NIESSDomainResult errorExit(int errorCode, String errorMessage){
		logger.error("ICS-SETP: "+errorMessage);
		return new NIESSDomainResultImpl((List)null, false, errorCode);
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#removePeerPlex(com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement, boolean)
	 */
	public NIESSDomainResult removePeerPlex(NIPeerConfigurationElement node, boolean force)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISecuritySynchronizer syncObject = NISecuritySynchronizer.getSecuritySynchronizer();
		
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
	    NISecurityTableNodeEntry thisNodeEntry = securityTable.getBaseSecurityTableEntry();
	    NISecurityTableNodeEntry partnerEntry = thisNodeEntry.getPartner();
		NIESSDomainResult result = null;
			
		int errorCode = 0;
		boolean done = false;
		boolean success = true;
		boolean removeUsingOldProtocol = false;
		
		securityTable.getAllStorageFacilityEntries();
		
		final int LOCK_TABLE = 1;
		final int VALIDATE_COMMAND = 2;
		final int NODE_ONLINE_CHECK = 3;
		final int THREE_PHASE = 4;
		final int OLD_PROTOCAL = 5;
		final int COMPLETE = 7;
		
		// The states run LOCK_TABLE, VALIDATE_COMMAND, NODE_ONLINE_CHECK, THREE_PHASE and
		// COMPLETE. Every path after the lock is granted ends in COMPLETE, which commits and unlocks the table.
		int state = LOCK_TABLE;
		logger.debug_general("Unpeer: Parameters passed in. Node: "+node+"Force Option: "+force);
		try{
			while (!done){
				switch (state){
				    case LOCK_TABLE:
				    	logger.debug_general("Unpeer: In LOCK_TABLE");
				    	// A failed lock sets done, so COMPLETE, which would unlock, is skipped.
				    	if(!securityTable.lock(4)){
				    		long currentAction = securityTable.getCurrentAction();
				    		errorCode = NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(currentAction);
				    		logger.error("Peer: Failed to Unpeer SMC from the Storage Plex because Table is locked for action: " + errorCode);
				    		state = COMPLETE;
				    		success = false;
				    		done = true;
				    		break;
				    	}
				    	state = VALIDATE_COMMAND;
				    	break;
				    case VALIDATE_COMMAND:
				    	logger.debug_general("Unpeer: In VALIDATE_COMMAND");
				    	// Each validation failure goes to COMPLETE. A missing partner is checked
				    	// before the node argument.
				    	if(null == partnerEntry){
				    		logger.error("Unpper: No Peer defined for this Plex.");
				    		errorCode = -1099694069;
				    		success = false;
				    		state = COMPLETE;
				    		break;
				    	}
				    	if(node == null || node.getSecondaryNodeIP() == null){
				    		logger.error("Unpeer: Node passed in is null or the secondary IP is null" + node);
				    		errorCode = -1099694077;
				    		success = false;
				    		state = COMPLETE;
				    		break;
				    	}
				    	if( node.getSecondaryNodeIP().isLoopbackAddress() ){
				    		logger.error("Unpeer: Peer address given as loopback address.  Failing for invalid parameters");
				    		errorCode = -1099694077;
				    		success = false;
				    		state = COMPLETE;
				    		break;
				    	}
				    	state = NODE_ONLINE_CHECK;
				    	break;
				    	
				    case NODE_ONLINE_CHECK:
				    	logger.debug_general("Unpeer: In NODE_ONLINE_CHECK");
				    	// An offline partner sets COMPLETE but does not break, so the unit scan
				    	// below still runs and the force check can override it. Status 2 gives
				    	// -1099632618, and any other non-zero status gives -1099632632.
				    	if ( 0 != partnerEntry.getConnectionStatus()){
				      	  logger.error("Unpeer: The Peer node is offline or Fenced.  Status = " + partnerEntry.getConnectionStatus());
				      	  if(2 == partnerEntry.getConnectionStatus())
				      		  errorCode = -1099632618;
				      	  else
				      		  errorCode = -1099632632; 
				      	  success = false;
				      	  state = COMPLETE;
				      	} 
				    	// Each unit side with a non-zero status overwrites errorCode, so the last
				    	// such side decides the code.
				    	List sf = securityTable.getAllStorageFacilityEntries();
				    	ListIterator listItr = sf.listIterator(0);
				    	while (listItr.hasNext()){
				    		NISecurityTableStorageFacilityEntry sfEntry = (NISecurityTableStorageFacilityEntry)listItr.next();
				    		if( 0 != sfEntry.getConnectionStatus()){
				    			logger.debug_general("Unpeer: Storage Unit Offline or Fenced. " + sfEntry.getNodeName() + "Status: "+sfEntry.getConnectionStatus());
				    			if(2 == sfEntry.getConnectionStatus()){
				    				errorCode = -1099632618;
				    				success = false;
				    			}
				    			else{
				    				errorCode = -1099632631; 
				    				success = false;
				    			}
				    		}
				    	}
				    	// Example: with the partner offline and force true, success and the code
				    	// are cleared and the run continues to THREE_PHASE. With force false, the
				    	// code from the last failing check is returned.
				    	if(false == success){
		     			     if(force){
		     			        logger.debug_general("Unpeer: We failed initially failed but are forced to continue.");
		     			        success = true;
		     		            errorCode = 0;
		     		            state = THREE_PHASE;
		     		         }
		     			     else{
		     		            state = COMPLETE;
		     			     }
		     		      }
		     		    else { 
		     			state = THREE_PHASE; 
		     			}
		     		    break;  
				    
				    case THREE_PHASE:
				    	// Both console nodes must exist, or a NullPointerException reaches the
				    	// catch block. An address equal to HMC1's selects its name; any other
				    	// address selects HMC2's.
				    	NIMessageRouterEssNodeData smc1 = messageRouterSM.getEssNode("HMC1");
				        NIMessageRouterEssNodeData smc2 = messageRouterSM.getEssNode("HMC2");
				       	final String serverName;
				       	if( node.getSecondaryNodeIP().equals(smc1.getPrimaryIP()) ) {
							serverName = smc1.getEssServerName();								// peer name to restore if delete fails
				       	}
				       	else{	
				            serverName = smc2.getEssServerName();								// peer name to restore if delete fails
				       	}
					    //handle three phase commit
					    logger.debug_general("InitCS-SETP: Call messageRouterSM");
					    // The synchronizer peer is dropped before the router removal and restored
					    // under serverName if the removal fails.
					    syncObject.removePeer();
					    // The router's result is returned as is, so its code and success flag
					    // become this call's.
					    result = messageRouterSM.removePeerPlex(node,force);
					    errorCode = result.getCode();
					    success = result.isSuccessful();
					    if ( success ){
					    	logger.debug_general("Successfully removed peer ip = "+node.getPrimaryNodeIP().getHostAddress());
							NIEventForwarder forwarder = NIEventServerImpl.getForwarder();
							forwarder.forwardEvent(new NIPeerDeletedEventImpl(node));
						} 
						else {
							syncObject.addPeer(serverName);
						}
					    state = COMPLETE;
					    break;

				    case COMPLETE:
					   logger.debug_general("Discontinue completed with success: "+success+" ErrorCode: "+errorCode);
					   // Resets the state, commits, then unlocks.
					   securityTable.getBaseSecurityTableEntry().setState(0);
					   securityTable.commit();
					   securityTable.unlock();
			        	done = true;
				 	    break;
				}	//switch(state)
			}
	    }
	    catch (Exception e)
	    {
	    	// An exception unlocks and commits with last action 6 and code 2. The return below
	    	// uses result if the router had already produced one; otherwise it builds a new
	    	// failure result.
	    	logger.error("Unpeer: Caught exception while removing peer at State: "+state);
	    	logger.throwable(e);
            errorCode = 2;
            securityTable.setLastActionPerformed(6);
            securityTable.getBaseSecurityTableEntry().setState(0);
	        success = false;
	        securityTable.unlock();
	        securityTable.commit();
	    }
	    if( result == null )
	    	return new NIESSDomainResultImpl((List)null, success, errorCode);
	    else
	    	return result;
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#discontinuePlex(boolean)
	 */
	public NIESSDomainResult discontinuePlex(boolean removeUserAccounts)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
	    NISecurityTableNodeEntry thisNodeEntry = securityTable.getBaseSecurityTableEntry();
	    NISecurityTableNodeEntry partnerEntry = thisNodeEntry.getPartner();
		
		boolean done = false;
		boolean success = true;
		final int LOCK_TABLE =		1;
        final int AUTHORIZE = 		2;
        final int CHECK_RESOURCES = 3;
        final int COMPLETE = 		6;
        int state = LOCK_TABLE;
        int errorCode = 0;
        // The nickname and address are read before any change, because CHECK_RESOURCES clears the
        // nickname and the discontinued event still needs it.
        String plexName = securityTable.getStoragePlexNickname();
        InetAddress ip = thisNodeEntry.getNodeIP();
        
        try{
        	while (!done){    	    
        	    switch (state){
        		 
        		    case LOCK_TABLE:
        			   logger.debug_general("Discontinue State: LOCK_TABLE");
        			   // A failed lock sets done, so COMPLETE and its unlock are skipped.
        			   if(!securityTable.lock()){
        				   int currentAction = securityTable.getCurrentAction();
        				   errorCode = NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(currentAction);
        			       logger.error("Discontinue: Failed to Initiate the Storage Plex because Table is locked for action: " + errorCode);
        			       state = COMPLETE;
        			       success = false;
        			       done = true;
        			       break;
        			   }
        			   
        			   state = CHECK_RESOURCES;
        		       break;
        		   
        		   case CHECK_RESOURCES:
        		       logger.debug_general("Discontinue State: CHECK_RESOURCES");
        			   List sfList = securityTable.getAllStorageFacilityEntries();
					   // Discontinuing is allowed only when no storage unit is left and no partner
					   // is defined. It then clears this console's key, secured flag and the plex
					   // nickname, commits, and resets the authentication password.
					   if(sfList.isEmpty() && partnerEntry ==null){
						   
						   securityTable.getBaseSecurityTableEntry().setEncryptedAuthenticatedKey(null);
						   securityTable.getBaseSecurityTableEntry().setSecured(false);
						   securityTable.setLastActionPerformed(9);
						   securityTable.setStoragePlexNickname(null);
						   securityTable.commit();
						   NIAuthenticationService.getInstance().resetPassword();
					    }
					    else{
					    	logger.error("Discontinue: Failed because resources are still assigned");
					    	success=false;
					    	errorCode = -1099632620;
					    	state = COMPLETE;
					    	break;	
					    }
					    state = COMPLETE;
					    break;
					    
						
					   case COMPLETE:
						   logger.debug_general("Discontinue completed with success: "+success+" ErrorCode: "+errorCode);
						   // COMPLETE itself does not commit; the successful path has already
						   // committed in CHECK_RESOURCES.
						   securityTable.getBaseSecurityTableEntry().setState(0);
						   securityTable.unlock();
						   done = true;
				           // Only on success: forwards the discontinued event with the captured
				           // address and name. When removeUserAccounts is set, it also asks the
				           // synchronizer to run request 10, and a failure there is only logged
				           // and leaves the result successful.
				           if( success ){
				        	   NIEventForwarder forwarder = NIEventServerImpl.getForwarder();
				        	   forwarder.forwardEvent(new NIStoragePlexDiscontinuedEventImpl(ip, plexName, removeUserAccounts));
				        	   if(removeUserAccounts){
				        		   String message = "Discontinue resetting user accounts to default successful: ";
				        		   NISynchronizationData syncData = new NISynchronizationData(10);
				                   NISecurityResult result = NISecuritySynchronizer.getSecuritySynchronizer().performRequest(syncData);
				                   if( !result.isSuccessful() ){
				                      logger.error(message+" failed with error "+result.getCode());
				                   }
				        	   }
				        	   else{
				        		   logger.error(" true");
				        	   }
				           }
				           break;
        		   }	//switch(state)
        	   }	//while (!done)    	
        } //try
	    catch (Exception e)
	    {
	    	// On an exception the table is committed and unlocked with last action 9 and code 2.
	    	logger.error("Discontinue: Caught exception while in discontinuing a Storage Plex State: "+state);
	    	logger.error("Discontinue: "+e.getStackTrace().toString());
            errorCode = 2;
            securityTable.setLastActionPerformed(9);
            securityTable.getBaseSecurityTableEntry().setState(0);
	        success = false;
	        securityTable.unlock();
	        securityTable.commit();
	    }
	    // The result always carries an empty element array.
	    NIESSDomainElement[] test = new NIESSDomainElement[0];
	    return new NIESSDomainResultImpl(test, success,errorCode);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#modifyPasswordPlex(java.lang.String)
	 */
	public NIESSDomainResult modifyPasswordPlex(String newpassword)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		NIESSDomainResult result = new NIESSDomainResultImpl();
		NITransactionManager tm = NITransactionManager.getInstanceOf();
		
		logger.debug_general("Start modify password plex");
		
		// An invalid password format fails immediately, before any locking, with -1099689725.
		if (!NIPasswordService.isPasswordFormatValid(newpassword)) {
            return new NIESSDomainResultImpl((List)null, false, -1099689725L);
         }
		
		boolean locked;
		// Inside initiatePlex the lock is already held, so it is not taken again.
		if(tableLocked)
			locked = true;
		else
			locked = securityTable.lock();
		
		if(!locked){
			logger.error("Currently locked");
			int errorCode = NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(securityTable.getCurrentAction());
            result = new NIESSDomainResultImpl((List)null, false, errorCode);
         } 
		else{
			try{
	 	    	// The change runs only when this console is in state 0 and secured. An unsecured
	 	    	// console fails with -1099632626, and any other state is only logged, leaving the
	 	    	// result built by the no-argument constructor.
	 	    	if (securityTable.getBaseSecurityTableEntry().getState() == 0){
	 	    		if (securityTable.getBaseSecurityTableEntry().isSecured()){      
	 	    			NIChangePasswordTransaction asuTr = new NIChangePasswordTransaction(newpassword);
	 	    			try {
	 	    				// The transaction manager commits the change-password transaction, and
	 	    				// a NITransactionException is turned into the result.
	 	    				tm.commit(asuTr);
	 	    				result = new NIESSDomainResultImpl((List)null, true, 0L);
	 	    			} catch (NITransactionException e) {
	 	    				result = new NIESSDomainResultImpl(e);
	 	    			}
	 	    		} 
	 	    		else {
	 	    			logger.error("Management console unassigned.");
	 	    			result = new NIESSDomainResultImpl((List)null, false, -1099632626L);
	 	    		}
	 	    	} else {
	 	    		logger.error("Fenced " + securityTable.getBaseSecurityTableEntry().getState());
	 	    	}
	 	    }catch(Exception e){
	 	    	// Other exceptions are logged, and the result keeps its last value.
	 	    	logger.error("Caught unexpected error");
	 	    	logger.throwable(e);
	        }
		}
        
        // When nested inside initiatePlex, this sets current action 1 and commits but keeps the
        // lock, which initiatePlex releases in COMPLETE. When standalone, it resets action and
        // state, commits and unlocks.
        if(tableLocked){
			securityTable.setCurrentAction(1);
			securityTable.commit();
		}
		else{
			securityTable.setCurrentAction(0);
		    securityTable.getBaseSecurityTableEntry().setState(0);
		    securityTable.commit();
		    securityTable.unlock();
        }
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.services.NIInitialConfigurationService#modifyNicknamePlex(java.lang.String)
	 */
	public NIESSDomainResult modifyNicknamePlex(String nickname)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		
		NISecurityTable securityTable = NISecurityTable.getSecurityTable();
		NIESSDomainResult result = new NIESSDomainResultImpl();
		NITransactionManager tm = NITransactionManager.getInstanceOf();
		
		
		boolean locked;
		// Follows the same locking rule as modifyPasswordPlex, but the nickname gets no format
		// check.
		if(tableLocked)
			locked = true;
		else
			locked = securityTable.lock();
		
		if(!locked){
			logger.error("Currently locked");
			int errorCode = NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(securityTable.getCurrentAction());
            result = new NIESSDomainResultImpl((List)null, false, errorCode);
         } 
		else{
			try {
	  	    	// The same gate as the password change applies: state 0 and secured.
	  	    	if (securityTable.getBaseSecurityTableEntry().getState() == 0){
	  	    		if (securityTable.getBaseSecurityTableEntry().isSecured()){      
	  	    			NIChangeNicknameTransaction asuTr = new NIChangeNicknameTransaction(nickname);
	  	  			 	try {
	  	  			 		// Unlike the password change, the transaction manager's own result is
	  	  			 		// returned, so its code reaches initiatePlex.
	  	  			 		result = tm.commit(asuTr);
	  	  			 	} catch (NITransactionException e) {
	  	  			 		result = new NIESSDomainResultImpl(e);
	  	  			 	}
	  	    		} 
	  	    		else{
	  	    			logger.error("Management console unassigned.");
	  	    			result = new NIESSDomainResultImpl((List)null, false, -1099632626L);
	  	    		}
	  	    	} else{
	  		    	logger.error("Fenced " + securityTable.getBaseSecurityTableEntry().getState());
	  			}
	  	    } catch(Exception e){
	  	    	// Other exceptions are logged by message only, and the result keeps its last
	  	    	// value.
	  	    	logger.error("Caught unexpected error: " + e.getMessage());
	  	    }
		}
		
		// Uses the same release rule as modifyPasswordPlex. A nested call keeps the lock and
		// leaves current action 1, which initiatePlex resets before MODIFY_PASSWORD.
		if(tableLocked){
			securityTable.setCurrentAction(1);
			securityTable.commit();
		}
		else{
			securityTable.setCurrentAction(0);
		    securityTable.getBaseSecurityTableEntry().setState(0);
		    securityTable.commit();
		    securityTable.unlock();
        }
		
		return result;
	}
}

package com.ibm.storage.ess.ni.csa;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.exception.NIConnectionCSAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCSAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCRemovePath;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCTerminate;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/****@name NICopyServicesAdvisor 
	 * 			public
	 *			class
	 * 
	 * @static_desc Helper class that contains methods for validating input
	 *	arrays and strings (for input to copy services establishment commands).
	 */


public class NICopyServicesAdvisor implements NIOptionsValidator {
  
/****@attribute name
   *	private
   *	final
   *	static
   *	String
   *
   *@static_desc    String NICopyServicesAdvisor
   */
	private static final String CLASS_NAME = "NICopyServicesAdvisor";
 
/****@attribute name
	 *	private
	 *	final
	 *	static 
	 *	String = "Cannot get the needed services" 
	 *
	 *@static_desc    String
	 *	to use in throwing NIConnectionCSAException .
	 */
  private static final String CONNECTION_PROBLEM = "Cannot get the needed services";
  
  /**
   * NULL_PARAMETER is also used when an ID is present but reports isValid() false.
   */
  private static final String NULL_PARAMETER = "Null Parameter";
   
  private static final String NULL_ELEMENT_IN_ARRAY = "Null Element in Options Array";
  
  private static final String INVALID_VOLUME = "Invalid Volume";
  
  private static final String LOCAL_PORT_NOT_FCP = "Local Port is not a FCP Port";

/****@attribute name
	 *	private
	 *	final
	 *	static
	 *	short = 12
	 *
	 *@static_desc Maximum number of Flashcopy relationships allowed for the same source.
	 */
  private static final short FLASHCOPY_SOURCE_MAX = 12; 


	// Limits for PPRC paths on a 2107
 	private static final int PPRC_PATH_MAX_AVAILABLE_CONNECTION_2107   = 8; 
 	/**
 	 * Both 2107 limits are fixed caps. Available connections never exceed 8, and the target LSS
 	 * count is reported as 4 minus the distinct targets already reached.
 	 */
 	private static final int PPRC_PATH_MAX_AVAILABLE_TARGET_LSS_2107   = 4; 
 
	/**
	 * Session numbers run from 1 to 255, matching getAllAvailableSessionNumbers, which never
	 * offers 0.
	 */
	private static final int MIN_SESSION_NUM = 1;
	private static final int MAX_SESSION_NUM = 255;


  /****@attribute name
	 *	private
	 *	NIServices services
	 *
	 *@static_desc NIServices Connection to NIServer
	 */
	private NIServices services = null;
	 	
	private NIDomainService domainService = null;
	private NILogicalConfigurationService logicalService = null;
	private NIFlashCopyService flashCopyService = null;
	private NIPPRCService pprcService = null;
    private NIAsyncPPRCService asyncPprcService = null;
	private NIPhysicalConfigurationService physicalConfigService = null;
  
	private static final Logger logger = NILoggerFactory.getLogger(NICopyServicesAdvisor.class);


/****@method name
   *  public
	 *	NICopyServicesAdvisor
   *	NIServices
	 *
   *
   *	Constructor
	 *  
	 * Initialize the NIServices connection, the copy services and logical 
	 * configuration service. 
	 * 
	 *  @in_param NIServices inServices 
	 *  @see com.ibm.storage.ess.ni.application.NIServices
	 *  @throws  NIParameterInvalidCSAException - NIServices is null
	 *  @throws  NIConnectionCSAException - cannot get the needed services
	 *
	 */
	public NICopyServicesAdvisor(NIServices inServices) throws NIParameterInvalidCSAException, NIConnectionCSAException
	{

		this.services = inServices; 

		if (services == null)
			throw new NIParameterInvalidCSAException(services,NULL_PARAMETER); 
		else
		{

			// All five services must be present, or construction fails. This lets later methods
			// use them without a null check.
			logicalService = services.getLogicalConfigurationService();
			flashCopyService = services.getFlashCopyService();
			pprcService = services.getPPRCService();
			asyncPprcService = services.getAsyncPPRCService();
			physicalConfigService = services.getPhysicalConfigurationService();
			if ((logicalService == null) || (flashCopyService == null) || (pprcService == null) || (asyncPprcService == null) || (physicalConfigService == null)) {

        		throw new NIConnectionCSAException(services, CONNECTION_PROBLEM); 
			}
		}

	}

  
	/****@method name
		*	public
	 	*	getFlashCopyCandidateSourceVolumes
		*	List
	 	*	List
	 	*	boolean
	 	*	boolean
		*
		*@return List    - Source candidates for Flash Copy
		*
		*@in_param  List    volList - Vector of NIVolumes
		*@in_param  boolean filterSEVolumes - Do not include Space Efficient volumes 
		*@in_param  boolean isOneToOneRel - Evaluate for 1:1 FC relationship

		*@throws  NIParameterInvalidCSAException - volList is null
		*@throws  NIConnectionCSAException - cannot get the needed services
		*@throws  NIQueryFailureCSAException - the flash copy query failed
		 */ 

	public List getFlashCopyCandidateSourceVolumes(List volList, 
										boolean filterSEVolumes,
										boolean isOneToOneRel) 
					throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {		


		//declare
		NIVolumeID volStartID = null;
		NIVolumeID volEndID = null;
		NIVolume volStart = null;
		NIVolume volEnd = null;
		NIVolume vol = null;
		NICopyServicesQueryResult flcresult = null; //used for flash queries
		NIRelationship relationship = null;
    
		Vector flcRelationshipList = new Vector();
		Vector candidateSourceVolumes = new Vector();

        Vector removedVolIDs = new Vector();
        
		List subVolList = new Vector();
		
		
		
		// counts the Flashcopy relationships of a source volume
		int FLCcount = 0; 
 	
    	
			//Initalize the flashCopyService     
 		flashCopyService = services.getFlashCopyService();

		// Check the service
		if (flashCopyService == null) {
            logger.error("Flash Copy Service is null.");
        	throw new NIConnectionCSAException(services, CONNECTION_PROBLEM);
		}

		if (volList == null) {
            		logger.error("volList is null.");
			throw new NIParameterInvalidCSAException(volList,NULL_PARAMETER);
		}

		// Copy the input volume list 
		candidateSourceVolumes = (Vector) ((Vector) volList).clone();

		// filter out volume types
		if (filterSEVolumes) 
		// check vol type
			filterSEVolumes(candidateSourceVolumes);
		
    	filterAliasVolumes(candidateSourceVolumes);
		
		// Return the empty copy before sorting and get(0) are reached.
		if (candidateSourceVolumes.size() == 0) {
			return candidateSourceVolumes; 
		}
    
		// sort volList
		sortVolList(candidateSourceVolumes); 

		// set up comparison start and end
		volStart = (NIVolume) candidateSourceVolumes.get(0);

		// iterate through candidate volumes and query flashcopy
	    for (int i=1;i<=candidateSourceVolumes.size();i++) {

			// Each pass handles one LSS: volStart is the first volume of the group, and volEnd is
			// advanced until the LSS changes.
			volEnd = (NIVolume) candidateSourceVolumes.get(Math.min(candidateSourceVolumes.indexOf(volStart)+1, candidateSourceVolumes.size()-1));

			// get current LSS
			NILSSID currLSS = ((NIVolumeID) volStart.getID()).getLSS();


			while (currLSS.equals(((NIVolumeID) volEnd.getID()).getLSS())) { 

				// if it's not the last LSS in the list
				if (i < candidateSourceVolumes.size()) {
					volEnd = (NIVolume) candidateSourceVolumes.get(i++);
				}
				else {
					break;
				} 
			}
			// grab subvolume list based on LSS
			// check for end case (if it's the last LSS for the ESS)
			boolean lastGroup = (i == candidateSourceVolumes.size());
			if (i == candidateSourceVolumes.size()) {
				// When i has reached the end of the list, the range includes volEnd. Otherwise
				// volEnd is the first volume of the next LSS and is left out.
				subVolList = candidateSourceVolumes.subList(candidateSourceVolumes.indexOf(volStart), candidateSourceVolumes.indexOf(volEnd)+1);
			}
			else {
				subVolList = candidateSourceVolumes.subList(candidateSourceVolumes.indexOf(volStart), candidateSourceVolumes.indexOf(volEnd));
			}


			// perform query
			// also,   validate the volumes of the LSS list	
			try {

				// The first and last volume of the group bound a single range query for the whole
				// LSS.
				int lastIndex = subVolList.size() - 1;

				// set up vol startID
				volStartID = (NIVolumeID) ((NIVolume) subVolList.get(0)).getID();					
				// These throws are inside the try below, so an invalid volume ID reaches the
				// caller as NIQueryFailureCSAException, not as NIParameterInvalidCSAException.
				if (volStartID.isValid() == false) {
					throw new NIParameterInvalidCSAException(volStart,INVALID_VOLUME);
				}

				// set up vol endID
				volEndID = (NIVolumeID) ((NIVolume) subVolList.get(lastIndex)).getID();	
				if (volEndID.isValid() == false) {
					throw new NIParameterInvalidCSAException(volEnd,INVALID_VOLUME);
				}
				
				flcresult = flashCopyService.queryRelationship(volStartID, volEndID); 
				// A query that reports failure is only logged; its relationship list is still
				// used.
				if (flcresult.isSuccessful() != true) {
					logger.error("Flash Copy Query Failure: rc= 0x" + Integer.toHexString(flcresult.getCode()));
				}
				flcRelationshipList = flcresult.getRelationshipList();
	
			}
			catch (Exception e) {
				logger.error("Flash Copy Query Exception " + e);
				throw new NIQueryFailureCSAException("Flash Copy Query Failure ");
      		}

			// Fresh per LSS group, because each volume is in only one group.
			removedVolIDs = new Vector();

			// Look for Source problems in relationships
			// for every volume in the query
			Iterator volIterator = subVolList.iterator();

			while(volIterator.hasNext()) {

				NIResourceID volID = ((NIVolume) volIterator.next()).getID();
								   
				for(Enumeration relationships = flcRelationshipList.elements();
					relationships.hasMoreElements();) {

					NIRelationship currRelationship = (NIRelationship) relationships.nextElement();
					NIResourceID sourceID = currRelationship.getResourcePair().getSource();
					NIResourceID targetID = currRelationship.getResourcePair().getTarget();

					FLCcount = 0;

					// For 1:1 relationships, remove volumes that are already a Flashcopy source
							if (isOneToOneRel &&
    							volID.equals(sourceID) && 
        						(removedVolIDs.contains(volID) != true) &&
							  	((NIFlashCopyAttribute)currRelationship.getAttributes()).isSource() == true ) {
							
    							// subVolList is a view of candidateSourceVolumes, so removing
    							// through its iterator also removes the volume from the candidate
    							// list. The index of volStart therefore has to be looked up again
    							// after this pass.
    							try {
										volIterator.remove();
										removedVolIDs.add(volID);
									}
									catch (Exception e) {
										logger.error("error removing vol from list. (target) " + e);
									}
    						}
			 	} // End of for current relationship

				// Check the number of relationships per source volume
				if (flcRelationshipList.size() >= FLASHCOPY_SOURCE_MAX) {

					// The per-volume count only runs when the whole group's query returned at
					// least FLASHCOPY_SOURCE_MAX relationships. A volume is dropped once it has
					// been counted as source of 12 of them; with 11 relationships in the group, no
					// volume is dropped here.
					FLCcount = 0;

					for(Enumeration relationships = flcRelationshipList.elements(); relationships.hasMoreElements();) {

						NIRelationship currRelationship = (NIRelationship) relationships.nextElement();
						NIResourceID sourceID = currRelationship.getResourcePair().getSource();


						// The removedVolIDs check stops the count from calling
						// volIterator.remove() a second time for a volume the 1:1 pass has already
						// removed. The iterator would reject that with IllegalStateException.
						if (volID.equals(sourceID) && (removedVolIDs.contains(volID) != true) ) {
  		
							FLCcount++;
			
 							// Check to see if Count reaches maximum allowed
    						if (FLCcount == FLASHCOPY_SOURCE_MAX) {
	
        						try {
									volIterator.remove();
									removedVolIDs.add(volID);
									// Stop after the removal, because a further remove() for the
									// same element would throw IllegalStateException.
									break; 
								}
                 				catch (Exception e) {	
            						logger.error("error removing vol from list. (source) " + e);
								}
							}
						}
				 	} // End of for each relationship
				}

			} // End of for each volume in current sub list
			
			if (lastGroup) {
				break;
			}

			// set up for next loop (re-query)
			volStart = volEnd;

			// if volStart is still in the list
			// reset i and move to next child in updated outer loop
			int updatedIndex = candidateSourceVolumes.indexOf(volStart);
			if (updatedIndex != -1) {
				i = updatedIndex;
			}

		} // end of outer loop

		return candidateSourceVolumes;
	}




/****@method name
	 *	public
	 *	getFlashCopyCandidateTargetVolumes
	 *	List
	 *	List
	 *	boolean
	 * 
	 * @return List    - Target candidates for flashcopy
	 *
	 * @in_param  List    - List of NIVolumes
	 * @in_param  boolean - Do not include Space Efficient volumes
	 *
	 */ 
	public List getFlashCopyCandidateTargetVolumes(List candidateTargetVolumes,
											boolean filterSEVolumes) 
					throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {		

		//declare
		NICopyServicesQueryResult  flcresult   = null;
		NICopyServicesQueryResult pprcresult   = null;  //used for pprc queries
		NIResourceIDPair pair = null; // used for each vol pair
		NIVolumeID volStartID = null;
		NIVolumeID volEndID = null;
		NIVolume volStart = null;
		NIVolume volEnd = null;
		NIVolume vol = null;
		NIRelationship relationship = null;

		Vector pprcRelationshipList = new Vector();
		Vector flcRelationshipList = new Vector();


		//Initalize the copy services
		flashCopyService = services.getFlashCopyService();
		pprcService = services.getPPRCService();


		//check to see if the services have initialized correctly
		if ((flashCopyService == null) || (pprcService == null)) {
			throw new NIConnectionCSAException(services, CONNECTION_PROBLEM);
    }
   

		if (candidateTargetVolumes == null) { 
         logger.error("volList is null.");
 			  throw new NIParameterInvalidCSAException(candidateTargetVolumes,NULL_PARAMETER);
    }

		// filter out volume types
		if (filterSEVolumes) {
			filterSEVolumes(candidateTargetVolumes);
		}

		filterAliasVolumes(candidateTargetVolumes);

		// sort volList
		sortVolList(candidateTargetVolumes);

		int counter = 0; // helps us set up the boundaries needed for our query	

		List subListOfVolumes = new Vector(); // temp list used for subset of volumes
		Vector lssBasedSubListOfVolumes = new Vector(); // used to store lss based list of candidates
		List validVolumes = new Vector(); // used to store valid volumes based off subListOfCandidates.
	

		while (counter < candidateTargetVolumes.size()) {
			// Get the start for the query
			volStart = (NIVolume) candidateTargetVolumes.get(counter);

			// collect the volumes of the current LSS
			NILSSID currLSS = ((NIVolumeID) volStart.getID()).getLSS();


			// counter always advances at least once, because volStart itself matches currLSS, so
			// the outer loop ends. Afterwards counter points at the first volume of the next LSS.
			for (int i = counter; i<candidateTargetVolumes.size();i++) {

				if (((NIVolumeID) ((NIVolume) candidateTargetVolumes.get(i)).getID()).getLSS().equals(currLSS)) {

					lssBasedSubListOfVolumes.add(candidateTargetVolumes.get(i));
					counter++;
				}else{
					break;
				}
			}
			
			
			// This check is outside the try, so an invalid ID propagates as
			// NIParameterInvalidCSAException.
			volStartID = (NIVolumeID) volStart.getID();							
			if (volStartID.isValid() == false) {
				throw new NIParameterInvalidCSAException(volStart,INVALID_VOLUME);
			}

			//get the end for the query (last volume of the lss list)
			volEndID = (NIVolumeID) ((NIVolume) candidateTargetVolumes.get(counter-1)).getID();					
			if (volEndID.isValid() == false) {
				throw new NIParameterInvalidCSAException((NIVolume) candidateTargetVolumes.get(counter-1),INVALID_VOLUME);
			}
			
			try {
				//Query the flash copy and pprc relationships
				flcresult = flashCopyService.queryRelationship(volStartID, volEndID); 
				// Both queries use the same range, the first to the last volume of the current
				// LSS.
				pprcresult = pprcService.queryRelationship(volStartID, volEndID); 

				if (flcresult.isSuccessful() != true) 
        			logger.error("Flash Copy Query Failure: rc= 0x" + Integer.toHexString(flcresult.getCode()));

				if (pprcresult.isSuccessful() != true) 
	      			logger.error("PPRC Query Failure: rc= 0x" + Integer.toHexString(pprcresult.getCode()));

				pprcRelationshipList = pprcresult.getRelationshipList();
	 			flcRelationshipList = flcresult.getRelationshipList();
	
			}
			catch (Exception e) {
				e.printStackTrace();
				logger.error("Flash Copy/PPRC Query Exception " + e);
				throw new NIQueryFailureCSAException("Flash Copy/PPRC Query Failure ");
      }


		// Look for Target problems in relationships
		// for every volume in the query
		for (int j = 0; j<lssBasedSubListOfVolumes.size(); j++) {
			
			NIResourceID volID = ((NIVolume) lssBasedSubListOfVolumes.get(j)).getID();

			// We set this flag and see if it gets invalidated
			// If after checking all the relationship lists that it is still true
			// Then it is a valid candidate
			boolean valid = true; 

			//Loop through pprc relationships	
			for (int i=0; i<pprcRelationshipList.size(); i++) {

				NIRelationship currRelationship = (NIRelationship) pprcRelationshipList.get(i);
				NIResourceID sourceID = currRelationship.getResourcePair().getSource();
				NIResourceID targetID = currRelationship.getResourcePair().getTarget();

				// Check that the target is not already the target in the relationships
				if (volID.equals(targetID)) 
				{
    				// hence it's not valid
					valid = false;
				}
			}

    	//Then Flash relationships
			for (int i=0; i<flcRelationshipList.size(); i++) {

				NIRelationship currRelationship = (NIRelationship) flcRelationshipList.get(i);
				NIResourceID sourceID = currRelationship.getResourcePair().getSource();
				NIResourceID targetID = currRelationship.getResourcePair().getTarget();

				// Check that volID is not already associated with any relationship 
				if (volID.equals(sourceID) || volID.equals(targetID)) 
				{
    				// hence it's not valid
					valid = false;
				}

			}


			// The contains check keeps a volume listed twice in the input from appearing twice in
			// the result.
			if ((valid) && (validVolumes.contains(lssBasedSubListOfVolumes.get(j)) == false) ) {
				validVolumes.add(lssBasedSubListOfVolumes.get(j));
			}

		} // end of for every volume

		// Cleared so the next LSS group starts empty; validVolumes accumulates across all groups.
		lssBasedSubListOfVolumes.removeAllElements();

		}

		return validVolumes;

	}


   /****@method name
	*	public
	 *	validateFlashCopyEstablish
	 *
	 * @return NIValidateResult[]    - Validation results, one per pair
	 *
	 * @in_param NIResourceIDPair[] - volume pairs
	 * @in_param NIFlashCopyEstablish[] - options
	 *
	 */ 
	public NIValidateResult [] validateFlashCopyEstablish(NIResourceIDPair [] volumePairs, NIFlashCopyEstablish [] options)
                throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {

	if (volumePairs == null) { 
			throw new NIParameterInvalidCSAException(volumePairs,NULL_PARAMETER);
    }

	if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
    }

	if (containsNullElement(options) == true) {
		throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
	}


   	// allocate the return array
   	NIValidateResult [] validateResults = new NIValidateResult[volumePairs.length];


    // set up vars
   	NIResourceIDPair pair = null;
	// Required and disallowed bits are gathered from all options, so one option can disallow
	// another that is also specified.
	int optionsSpecified = 0;
	int optionsRequired = 0;
	int optionsDisallowed = 0;


		
    // go through each volume pair
    for(int j = 0; j < volumePairs.length; j++) {	

    	pair = volumePairs[j]; // get j-th pair 


		// add options to combine
 		for (int i = 0; i < options.length; i++) {
	
			// specify those that were specified
			optionsSpecified |= options[i].getValue(); 

			// get any that are required
			optionsRequired  |= options[i].getRequired();

			// get any that are disallowed
			optionsDisallowed  |= options[i].getDisallowed();
 		}



		//check for disallowed and missing 
		if (((optionsSpecified & optionsRequired) == optionsRequired) && ((optionsSpecified & optionsDisallowed) == 0)) {
                    // Valid when every required bit is among the specified bits and no disallowed
                    // bit is. Example: values 0x1 and 0x4, with required 0x4 and disallowed 0x2,
                    // give specified 0x5. Since 0x5 & 0x4 = 0x4 and 0x5 & 0x2 = 0, the pair is
                    // valid. An empty options array gives 0, which is always valid.
                    validateResults[j] = new NIValidateResult(NIValidateResult.VALID_COMBINATION);
		}
		else {
       		validateResults[j] = new NIValidateResult(NIValidateResult.INVALID_OPTIONS);
		}
        	

		// reset vars
		optionsSpecified = 0;
	   	optionsRequired = 0;
	   	optionsDisallowed = 0;
	}

   	// return the array of validation results
   	return validateResults;

	
	}



	/**
	 * The same required/disallowed bit check as validateFlashCopyEstablish, and conduitLSS must
	 * also be non-null.
	 */
	public NIValidateResult [] validateFlashCopyEstablishOverPPRCLink(NILSSID conduitLSS, NIResourceIDPair [] volumePairs, NIFlashCopyEstablish [] options, int sequenceNum)
                throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {

		//errors tests

		if (volumePairs == null) { 
			throw new NIParameterInvalidCSAException(volumePairs,NULL_PARAMETER);
      	}
    
		if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
     	}

		if (containsNullElement(options) == true) {
			throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
		}


		if (conduitLSS == null) { 
			throw new NIParameterInvalidCSAException(conduitLSS,NULL_PARAMETER);
        }


	   	// allocate the return array
	   	NIValidateResult [] validateResults = new NIValidateResult[volumePairs.length];


	    // set up vars
	   	NIResourceIDPair pair = null;
		int optionsSpecified = 0;
		int optionsRequired = 0;
		int optionsDisallowed = 0;

		
	    // go through each volume pair
	    for(int j = 0; j < volumePairs.length; j++) {	

        		pair = volumePairs[j]; // get j-th pair 


				// add options to combine
			 	for (int i = 0; i < options.length; i++) {
	
					// specify those that were specified
			 		optionsSpecified |= options[i].getValue(); 

					// get any that are required
				 	optionsRequired  |= options[i].getRequired();

					// get any that are disallowed
				 	optionsDisallowed  |= options[i].getDisallowed();
			 	}

		
	        	//check for disallowed and missing 
				if (((optionsSpecified & optionsRequired) == optionsRequired) && ((optionsSpecified & optionsDisallowed) == 0)) {
	                    validateResults[j] = new NIValidateResult(NIValidateResult.VALID_COMBINATION);
				}
				else {
        	   		validateResults[j] = new NIValidateResult(NIValidateResult.INVALID_OPTIONS);
				}
        	

				// reset vars
				optionsSpecified = 0;
			   	optionsRequired = 0;
			   	optionsDisallowed = 0;
	    }

	   	// return the array of validation results
	   	return validateResults;
	
	}



	/**
	 * The ORed option values must equal one entry of validFlashCopyWithdrawOptions exactly. A
	 * subset or superset of a valid set is rejected, and every pair gets the same result.
	 */
	public NIValidateResult [] validateFlashCopyWithdraw(NIResourceIDPair [] volumePairs, NIFlashCopyWithdraw [] options , int sequenceNum)
                throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	

		//errors tests
	
		if (volumePairs == null) { 
			throw new NIParameterInvalidCSAException(volumePairs,NULL_PARAMETER);
        }
    
		if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
		}
		
		if (containsNullElement(options) == true) {
			throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
		}


		//verify options
	    // loop through validate list and check all valid combinations
   	  
		// allocate the return array
	   	NIValidateResult [] validateResults = new NIValidateResult[volumePairs.length];


	    // set up vars
	   	NIResourceIDPair pair = null;
		boolean isValid = false; // describes valid or invalid
		int optionsCode = 0;
	    		
		// add options to combine
	   	for (int i=0; i<options.length; i++) {

		   	// specify those that were specified
		   	optionsCode |= options[i].getValue(); 

	   	}			


		// see if it's a valid combination

		for (int j = 0; j < validFlashCopyWithdrawOptions.length; j++) {
				// Exact equality, not a bit test, so an extra option bit makes the set invalid.
				if (optionsCode == validFlashCopyWithdrawOptions[j]) {
					isValid = true;
				}
			}
	

	   if (isValid) {

	    	// go through each volume pair
	       for(int j = 0; j < volumePairs.length; j++) {	

	      	pair = volumePairs[j]; // get j-th pair 
	
			validateResults[j] = new NIValidateResult(NIValidateResult.VALID_COMBINATION);

		} 
	   } 
	   else { // set them invalid
			for (int i=0;i<validateResults.length;i++) {
				validateResults[i] = new NIValidateResult(NIValidateResult.INVALID_OPTIONS);
			}
							
		}
    	

	   	// return the array of validation results
	   	return validateResults;

	
	}

 	/**
 	 * The same exact-match check as validateFlashCopyWithdraw, and conduitLSS must also be
 	 * non-null.
 	 */
 	public NIValidateResult [] validateFlashCopyWithdrawOverPPRCLink(NILSSID conduitLSS, NIResourceIDPair [] volumePairs, NIFlashCopyWithdraw [] options , int sequenceNum)
                throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	


		//errors tests
	
		if (volumePairs == null) { 
			throw new NIParameterInvalidCSAException(volumePairs,NULL_PARAMETER);
        }
    
		if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
		}
		
		if (containsNullElement(options) == true) {
			throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
		}


		if (conduitLSS == null) { 
			throw new NIParameterInvalidCSAException(conduitLSS,NULL_PARAMETER);
        }
    

		//verify options
	    // loop through validate list and check all valid combinations
   	  
		// allocate the return array
	   	NIValidateResult [] validateResults = new NIValidateResult[volumePairs.length];


	    // set up vars
	   	NIResourceIDPair pair = null;
		NICopyServicesQueryResult flcresult = null;
		NICopyServicesQueryResult pprcresult = null;
	    		
	
		boolean isValid = false; // describes valid or invalid
		int optionsCode = 0;


		// add options to combine
		for (int i=0; i<options.length; i++) {

		   	// specify those that were specified
		   	optionsCode |= options[i].getValue(); 

	   	}			


		// see if it's a valid combination
		for (int j = 0; j < validFlashCopyWithdrawOptions.length; j++) {
				if (optionsCode == validFlashCopyWithdrawOptions[j]) {
					isValid = true;
				}
			}

	
		if (isValid) {

	     	// go through each volume pair
	       for(int j = 0; j < volumePairs.length; j++) {	

	     	pair = volumePairs[j]; // get j-th pair 
	      	validateResults[j] = new NIValidateResult(NIValidateResult.VALID_COMBINATION);

		} 
	}
	else {
	    	// set them invalid
    	 		for (int i=0;i<validateResults.length;i++) {
    	 			validateResults[i] = new NIValidateResult(NIValidateResult.INVALID_OPTIONS);
    	 		}
    	}

     	// return the array of validation results
     	return validateResults;
	}



	/**
	 * Returns the given LSSs minus those already acting as a PPRC path source. Also dropped are
	 * those reached only by paths from a different device type.
	 */
	public List getPPRCCandidateSourceLSSs(List lssIdList) 
					throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {		

		
		//declare / initalize
		NILogicalPathQueryResult pqr   = null; //used for getting PPRC Paths
		Vector logicalPPRCPaths = null;
		Vector candidateTargetLSSs = new Vector();
		
		if (lssIdList == null) {
			logger.error("lssIdList is null.");
      throw new NIParameterInvalidCSAException(lssIdList,NULL_PARAMETER);
    }		


		NILSSID[] lssArray = new NILSSID[lssIdList.size()];
		//convert LSSIDList to Array
		for (int i = 0; i< lssIdList.size(); i++) {
			lssArray[i] =(NILSSID)lssIdList.get(i);
		}

		// candidate lss list starts as the full input list
		candidateTargetLSSs = (Vector) ((Vector) lssIdList).clone();
	
		try {
			//get results of query
			pqr = pprcService.queryPPRCPath(lssArray);

			if (pqr.isSuccessful() != true) { 
            	logger.error("PPRC Path Query Failure: rc= 0x"+Integer.toHexString(pqr.getCode()));
			}
			logicalPPRCPaths = pqr.getLogicalPPRCPaths();	    
	
		}
		catch (Exception e) {
        	e.printStackTrace();
			logger.error("PPRC Query Exception " + e);
			throw new NIQueryFailureCSAException("PPRC Query Failure ");
		}




		Iterator lssIterator = lssIdList.iterator();
 		while (lssIterator.hasNext()) {

			NILSSID currLSS = (NILSSID) lssIterator.next();

			boolean isPPRCPathSource = false;
			boolean isDevTypeMismatch = false;
			int numberValidRelationships = 0;

			for(Enumeration e = logicalPPRCPaths.elements(); e.hasMoreElements();) {

				NILogicalPPRCPath pa = (NILogicalPPRCPath) e.nextElement();
				NILSSID sourceLss = (NILSSID) pa.getResourcePair().getSource();
				NILSSID targetLss = (NILSSID) pa.getResourcePair().getTarget();

				// Each path costs two getLogicalSubsystems lookups, and a failed lookup throws
				// NIQueryFailureCSAException.
				NIDeviceType targetDevType = getLSSType(targetLss);
				NIDeviceType sourceDevType = getLSSType(sourceLss);
    
    if (currLSS.equals(sourceLss)) {
      isPPRCPathSource = true;
    }
    if (currLSS.equals(targetLss)) {
      // Counts only the paths into currLSS whose source has the same device type; a mismatched
      // path is added and then taken back.
      numberValidRelationships++;

      if (!targetDevType.equals(sourceDevType)) {
        numberValidRelationships--;
        isDevTypeMismatch = true;
      }

    }


			}
			// An LSS is dropped if it is already a path source, or if it is a path target only
			// from LSSs of another device type. remove(Object) drops the first equal entry.
			if ((isPPRCPathSource == true) || ((isDevTypeMismatch == true) && (numberValidRelationships == 0)))
				candidateTargetLSSs.remove(currLSS);
		}

		
 		return candidateTargetLSSs;
	}	
	

	public List getPPRCCandidateSourceVolumes(List volList, 
											boolean filterSEVolumes)
				throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	

		
		//declare/initalize
		NICopyServicesQueryResult pprcresult = null; //used for pprc queries
		Vector relationshipList = null;
		Vector subVolList = null;
		Vector candidateSourceVolumes = new Vector();


		if (volList == null) {
			logger.error("volList is null.");
			throw new NIParameterInvalidCSAException(volList,NULL_PARAMETER);
		}
   	    
		// create candidate list to be edited
		candidateSourceVolumes = (Vector) ((Vector) volList).clone();

		// filter out volume types
		if (filterSEVolumes) {
			filterSEVolumes(candidateSourceVolumes); 
		}

		filterAliasVolumes(candidateSourceVolumes);


   		//creates a list of lss sublists       
		Vector lssSublists = getLSSsublists(candidateSourceVolumes);


		for (int i=0; i<lssSublists.size(); i++) {

		  
          	subVolList = (Vector) lssSublists.elementAt(i);
			NIVolumeID volStart = (NIVolumeID) ((NIVolume) subVolList.firstElement()).getID();
			NIVolumeID volEnd = (NIVolumeID) ((NIVolume) subVolList.lastElement()).getID();


			try {
				pprcresult = pprcService.queryRelationship(volStart, volEnd); 
				if (pprcresult.isSuccessful() != true) {

					logger.error("PPRC Query Failure: rc= 0x" + Integer.toHexString(pprcresult.getCode()));
				}
				relationshipList = pprcresult.getRelationshipList();
			}
			catch (Exception e) {
				e.printStackTrace();
				logger.error("PPRC Query Exception " + e);
				throw new NIQueryFailureCSAException("PPRC Query Failure ");
			}

      
			// go through each volume
			for (Enumeration volEnum = subVolList.elements();volEnum.hasMoreElements();) {
            
				NIVolume vol = (NIVolume) volEnum.nextElement();
        		NIVolumeID volID = (NIVolumeID) vol.getID();

				for(Enumeration relEnum = relationshipList.elements(); relEnum.hasMoreElements();) {

					NIRelationship currRelationship = (NIRelationship) relEnum.nextElement();
					NIVolumeID targetID = (NIVolumeID) currRelationship.getResourcePair().getTarget();
					NIVolumeID sourceID = (NIVolumeID) currRelationship.getResourcePair().getSource();

					// Check that the source is not already the source in a relationship 
					if (volID.equals(sourceID)) {

						//remove from candidate source list
						candidateSourceVolumes.remove(vol);
					}
				}// for every relationship
			} // for every volume	
		} // for each lss List
  
 		return candidateSourceVolumes;

	}



	public List getPPRCCandidateTargetLSSs(List lssIdList, NILSSID sourceLss) 
			throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {		


		//declare / initalize
		NILogicalPathQueryResult pqr   = null; //used for getting PPRC Paths
		Vector logicalPPRCPaths = null;
		Vector candidateTargetLSSs = new Vector();
		
		if (lssIdList == null) {
			logger.error("lssIdList is null.");
			throw new NIParameterInvalidCSAException(lssIdList,NULL_PARAMETER);
		}		

		if (sourceLss == null) {
			logger.error("sourceLss is null.");
			throw new NIParameterInvalidCSAException(sourceLss, NULL_PARAMETER);
		}

		// Only the paths of the source LSS are queried.
		NILSSID[] lssArray = new NILSSID[1];

		lssArray[0] = sourceLss;


		try {
			//get results of query
			pqr = pprcService.queryPPRCPath(lssArray);
			if (pqr.isSuccessful() != true) {
				logger.error("PPRC Path Query Failure: rc= 0x"+Integer.toHexString(pqr.getCode()));
			}
			logicalPPRCPaths = pqr.getLogicalPPRCPaths();	
		}
		catch (Exception e) {
        	e.printStackTrace();
			logger.error("PPRC Query Exception " + e);
			throw new NIQueryFailureCSAException("PPRC Query Failure ");
		}

		Iterator lssIterator = lssIdList.iterator();
		while (lssIterator.hasNext()) {
			NILSSID currLSS = (NILSSID) lssIterator.next();    


			for(Enumeration e = logicalPPRCPaths.elements(); e.hasMoreElements();) {
			
				NILogicalPPRCPath pa = (NILogicalPPRCPath) e.nextElement();
		
				NILSSID targetId = (NILSSID) pa.getResourcePair().getTarget();
				NIDeviceType targetDevType = getLSSType(targetId);
				NIDeviceType sourceDevType = getLSSType(sourceLss);
    
				// Candidates are matched by full LSS ID, and the path target must have the
				// source's device type.
				if   (   (targetId.equals(currLSS))    &&     (targetDevType.equals(sourceDevType)) ) {
					candidateTargetLSSs.add(currLSS);
					break;
				}
			}
		}

 		return candidateTargetLSSs;
	}



	public List getPPRCCandidateTargetVolumes(List volList,
											boolean filterSEVolumes)
			throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	

 		NIVolume vol = null;
 		NICopyServicesQueryResult pprcresult = null; 
 		NICopyServicesQueryResult flcresult = null; 
		
		Vector pprcRelationshipList = null;
		Vector flcRelationshipList = null;
		Vector subVolList = null;
		Vector candidateTargetVolumes = new Vector();


		if (volList == null) {
			logger.error("volList is null.");
			throw new NIParameterInvalidCSAException(volList,NULL_PARAMETER);
		}


		candidateTargetVolumes = (Vector) ((Vector) volList).clone();
		
		if (filterSEVolumes) {
			filterSEVolumes(candidateTargetVolumes); 
		}

		filterAliasVolumes(candidateTargetVolumes);	

		Vector lssSublists = getLSSsublists(candidateTargetVolumes);


    	for (int i=0; i<lssSublists.size(); i++) {

			subVolList = (Vector) lssSublists.elementAt(i);

			//query pprc and flash
			NIVolumeID volStart = (NIVolumeID) ((NIVolume) subVolList.firstElement()).getID();
			NIVolumeID volEnd = (NIVolumeID) ((NIVolume) subVolList.lastElement()).getID();
			
			try {

				pprcresult = pprcService.queryRelationship(volStart, volEnd);
				if (pprcresult.isSuccessful() != true) {
					logger.error("PPRC Query Failure: rc= 0x" + Integer.toHexString(pprcresult.getCode()));
				}	
				flcresult = flashCopyService.queryRelationship(volStart, volEnd);
				if (flcresult.isSuccessful() != true) {
					logger.error("FLC Query Failure: rc= 0x" + Integer.toHexString(flcresult.getCode()));
				}
				
				pprcRelationshipList = pprcresult.getRelationshipList();
	 			flcRelationshipList = flcresult.getRelationshipList();

			}
			catch (Exception e) {
				e.printStackTrace();
				logger.error("PPRC/FLC Query Exception " + e);
				throw new NIQueryFailureCSAException("PPRC/FLC Query Failure ");
			}
	
			
			// go through each volume
			for (Enumeration volEnum = subVolList.elements();volEnum.hasMoreElements();) {

	        	vol = (NIVolume) volEnum.nextElement();
	        	NIResourceID volID = vol.getID();

		
				for(Enumeration pprcEnum = pprcRelationshipList.elements(); pprcEnum.hasMoreElements();) {

					NIRelationship currRelationship = (NIRelationship) pprcEnum.nextElement();
					NIResourceID targetID = currRelationship.getResourcePair().getTarget();
					NIResourceID sourceID = currRelationship.getResourcePair().getSource();
					// Cascading is reported as an int, and only the value 1 counts as enabled.
					int cascadingEnabled = ((NIPPRCAttribute)  currRelationship.getAttributes()).isSourceCascadingEnabled();

					// Check that the target is not already the target in a relationship 
					if (volID.equals(targetID)) {

						//remove from candidate target list
						candidateTargetVolumes.remove(vol);
					}

				  // Check that the source has cascade enabled
                    if (volID.equals(sourceID)) {
                          // A volume that is already a PPRC source stays a target candidate only
                          // if cascading is enabled for it.
                          if (cascadingEnabled != 1) {  
                                       candidateTargetVolumes.remove(vol);
                          }
                    }
				}
			

				for(Enumeration flcEnum = flcRelationshipList.elements(); flcEnum.hasMoreElements();) {

					NIRelationship currRelationship = (NIRelationship) flcEnum.nextElement();
					NIResourceID targetID = currRelationship.getResourcePair().getTarget();

					// Check that the target is not already the target in a relationship 
					if (volID.equals(targetID)) {

						//remove from candidate target list
						candidateTargetVolumes.remove(vol);
					}
				}// for each flash relationship
			} // for every vol in list
		} //for every lss list


    	return candidateTargetVolumes;	
	}


	
 	/**
 	 * The OR of the option values must equal one allowed combination exactly. Every pair gets the
 	 * same result, because the options are shared.
 	 */
 	public NIValidateResult [] validatePPRCEstablish(NIResourceIDPair [] volumes, NIPPRCEstablish [] options)
                throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	
 	
		
		//errors tests
		
		if (volumes == null) { 
			throw new NIParameterInvalidCSAException(volumes,NULL_PARAMETER);
        }
    
		if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
     	}
    	
		if (containsNullElement(options) == true) {
			throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
		}
	  
              	// allocate the return array
              	NIValidateResult [] validateResults = new NIValidateResult[volumes.length];
              
              
              //     set up vars
               	NIResourceIDPair pair = null;
             	int optionsCode = 0;
             	
             	
             	
             	// add combinations, ignoring the option values 256 and 128
             	for (int i = 0; i < options.length; i++) {
             		
             		// An option whose value is exactly 256 or 128 never changes optionsCode, so it
             		// is accepted alongside any allowed combination.
             		if ((options[i].getValue() != 256) && (options[i].getValue() != 128) ) {
             			optionsCode |= options[i].getValue();
             		}
             	}
             	
             	
             	// compare against list of allowed combinations
             	if (validateOptions(optionsCode, validPPRCEstablishOptions) == true) {
             		
             		// if validated against one of allowed combinations, then
             		// set them all to VALID_COMBINATION
             		for (int j = 0; j < validateResults.length; j++) {
             			validateResults[j] = new NIValidateResult(NIValidateResult.VALID_COMBINATION);
              		}
              	}
              	else {
              		// set them all to invalid
              		for (int i=0; i < validateResults.length; i++) {     	 	
              			validateResults[i] = new NIValidateResult(NIValidateResult.INVALID_OPTIONS);
              		}
              	}
              
              	// return the array of validation results
              	return validateResults;
              
              }



	/**
	 * Exact match of the ORed option values against validPPRCSuspendOptions; one result for all
	 * pairs.
	 */
	public NIValidateResult[] validatePPRCSuspend(NIResourceIDPair [] volumes, NIPPRCSuspend [] options)
			throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	

		
		//errors tests
	
		if (volumes == null) { 
			throw new NIParameterInvalidCSAException(volumes,NULL_PARAMETER);
        }
    
		if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
		}

		if (containsNullElement(options) == true) {
			throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
		}


		//verify options
		//loop through validate list and check all valid combinations
   	  
		// allocate the return array
	   	NIValidateResult [] validateResults = new NIValidateResult[volumes.length];


	    // set up vars
	   	NIResourceIDPair pair = null;
	   	int optionsCode = 0;
  
	   	// add combinations
	   	for (int i = 0; i< options.length; i++) {
   	
	   			optionsCode |= options[i].getValue();
	   	}


	   	// compare against list of allowed combinations
	   	if (validateOptions(optionsCode, validPPRCSuspendOptions) == true) {

			// if validated against one of allowed combinations, then
			// set them all to VALID_COMBINATION
		  	for (int j = 0; j < validateResults.length; j++) {
		  		validateResults[j] = new NIValidateResult(NIValidateResult.VALID_COMBINATION);
	  		}
			}
			
		else {
			// set them all to invalid
			 for (int i=0; i < validateResults.length; i++) {     	 	
				validateResults[i] = new NIValidateResult(NIValidateResult.INVALID_OPTIONS);
			 }
		}

	   	// return the array of validation results
	   	return validateResults;

	}


 	/**
 	 * Exact match of the ORed option values against validPPRCTerminateOptions; one result for all
 	 * pairs.
 	 */
 	public NIValidateResult [] validatePPRCTerminate(NIResourceIDPair [] volumes, NIPPRCTerminate [] options)
             throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	

		
		//errors tests
		
		if (volumes == null) { 
			throw new NIParameterInvalidCSAException(volumes,NULL_PARAMETER);
        }
    
		if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
		}

		if (containsNullElement(options) == true) {
			throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
		}


		//verify options
		//loop through validate list and check all valid combinations
   	  
		// allocate the return array
	   	NIValidateResult [] validateResults = new NIValidateResult[volumes.length];


	    // set up vars
	   	NIResourceIDPair pair = null;
	   	int optionsCode = 0;
  
	   	// add combinations
	   	for (int i = 0; i < options.length; i++) {
   	
	   			optionsCode |= options[i].getValue();
	   	}


	   	// compare against list of allowed combinations
	   	if (validateOptions(optionsCode, validPPRCTerminateOptions) == true) {

			// if validated against one of allowed combinations, then
			// set them all to VALID_COMBINATION
		  	for (int j = 0; j < validateResults.length; j++) {
		  		validateResults[j] = new NIValidateResult(NIValidateResult.VALID_COMBINATION);
	  		}
			}
			
		else {
			// set them all to invalid
			 for (int i=0; i < validateResults.length; i++) {     	 	
				validateResults[i] = new NIValidateResult(NIValidateResult.INVALID_OPTIONS);
			 }
		}

	   	// return the array of validation results
	   	return validateResults;
	}



	/**
	 * Returns min(FCP candidate count, 8) minus the existing paths from sourceLSS to targetLSS.
	 * Example: 10 candidates and 3 paths give 8 - 3 = 5. With no candidates the answer is 0 and
	 * paths are not counted.
	 */
	public int getPPRCPathMaxAvailableConnections(NILSSID sourceLSS, NILSSID targetLSS)
			throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	

		// An LSS that is present but invalid is also rejected with the "Null Parameter" message.
		if (sourceLSS == null || sourceLSS.isValid() == false) 
			throw new NIParameterInvalidCSAException(sourceLSS, NULL_PARAMETER);

		if (targetLSS == null || targetLSS.isValid() == false) 
			throw new NIParameterInvalidCSAException(targetLSS, NULL_PARAMETER);



		NILSSID[] sourceLSSarray = {sourceLSS};

		// See how many connections are available
		int maxAvailableConnections = 0;

		int pathCount = 0; //reset the counter
		NICandidateConnectionResult ccr = pprcService.queryFCPAvailableForPPRC(sourceLSS, targetLSS);

		// A failed FCP query throws, but a failed path query below is only logged and its list is
		// still read.
		if (ccr.isSuccessful() == true) {

			NIPPRCCandidateConnection[] pprcCandidates = ccr.getFCPCandidates();

			if (pprcCandidates != null) { 
				maxAvailableConnections = pprcCandidates.length;
			}
			else {
				maxAvailableConnections = 0;
			}

			//if there is at least one connection
			if (maxAvailableConnections > 0) {


				NILogicalPathQueryResult pqr = pprcService.queryPPRCPath(sourceLSSarray);
				if (pqr.isSuccessful() != true) {
					logger.error("PPRC Path Query Failure: rc= 0x" + Integer.toHexString(pqr.getCode()));
				}
				Vector logicalPPRCPaths = pqr.getLogicalPPRCPaths();	

				for (int i=0;i<logicalPPRCPaths.size();i++) {

					NILogicalPPRCPath pprcPath = (NILogicalPPRCPath) logicalPPRCPaths.elementAt(i);
					NILSSID currTargetLss = (NILSSID) pprcPath.getResourcePair().getTarget();

					String currTargetSequence = currTargetLss.getESS().getSequence();
						// A path counts only when both the LSS number and the ESS sequence of its
						// target match targetLSS.
						if ((currTargetLss.getLSSNumber() == targetLSS.getLSSNumber()) && (currTargetSequence.equals(targetLSS.getESS().getSequence()))) {
							pathCount++; 
					}
				}

				if (maxAvailableConnections > PPRC_PATH_MAX_AVAILABLE_CONNECTION_2107) {
					maxAvailableConnections = PPRC_PATH_MAX_AVAILABLE_CONNECTION_2107;
				}
				// Return the number available connections for the target
				 return (maxAvailableConnections - pathCount);
			}

			else {
				return 0;
			}
		}
		else {
			// Fail
			logger.error("PPRC FCP Query Failure: rc= "+ccr.getCode(), CLASS_NAME, "getPPRCPathMaxAvailableConnections", null);
			throw new NIQueryFailureCSAException("PPRC FCP Query Failure: rc= " + ccr.getCode());
		}
	}




	/**
	 * Returns 4 minus the number of distinct target LSSs already reached from sourceLSS. Example:
	 * two paths to LSS 1 and one to LSS 2 of the same ESS give two keys, so 4 - 2 = 2.
	 */
	public int getPPRCPathMaxAvailableTargetLSSs(NILSSID sourceLSS) 
         	throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	

		if (sourceLSS == null || sourceLSS.isValid() == false) 
			throw new NIParameterInvalidCSAException(sourceLSS, NULL_PARAMETER);



		Vector pathForSourceLSS = new Vector();

		NILSSID[] sourceLSSarray = {sourceLSS};
		NILogicalPathQueryResult pqr = pprcService.queryPPRCPath(sourceLSSarray);
		Vector logicalPPRCPaths = pqr.getLogicalPPRCPaths();	
		

		if (pqr.isSuccessful() != true) {
			logger.error("PPRC Query Failure: rc= 0x"+Integer.toHexString(pqr.getCode()));
		}

		logicalPPRCPaths = pqr.getLogicalPPRCPaths();	
		

		for (int i=0;i<logicalPPRCPaths.size();i++) {

			NILogicalPPRCPath pprcPath = (NILogicalPPRCPath) logicalPPRCPaths.elementAt(i);
			NILSSID currTargetLss = (NILSSID) pprcPath.getResourcePair().getTarget();
			// Key of ESS sequence plus LSS number, so several paths to the same target LSS count
			// once.
			String targetLSSNum = currTargetLss.getESS().getSequence() + "." + currTargetLss.getLSSNumber();

			if (pathForSourceLSS.contains(targetLSSNum) == false) {
				pathForSourceLSS.add(targetLSSNum);
			}	
		}


		// Return the number of target LSSs still available for the source
		return (PPRC_PATH_MAX_AVAILABLE_TARGET_LSS_2107 - pathForSourceLSS.size());
    }




	/**
	 * The result depends only on whether the ORed options exactly match an entry of
	 * validEstablishPathOptions.
	 */
	public boolean validatePPRCEstablishPath(NILSSID sourceLSS, NILSSID targetLSS, NIPPRCEstablishPath[] options, NIPPRCCandidateConnection[] connections)
		throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	
	
		boolean isValid = false;
		int optionsCode = 0;



		if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
		}

		if (containsNullElement(options) == true) {
			throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
		}
			
			// add options to combine
  		for (int i = 0; i < options.length; i++) {
  
  			// specify those that were specified
  			optionsCode |= options[i].getValue(); 
			 }


		isValid = validateOptions(optionsCode, validEstablishPathOptions);

	return isValid;
}


   /**
    * The ORed options must exactly match an entry of validRemovePathOptions.
    */
   public boolean validatePPRCRemovePath(NILSSID sourceLSS, NILSSID targetLSS, NIPPRCRemovePath [] options)
         throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {   

      boolean isValid = false;
      int optionsCode = 0;

	  if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
		}

	  if (containsNullElement(options) == true) {
		throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
	  }

	  // add options to combine
      for (int i = 0; i < options.length; i++) {
  
         // specify those that were specified
         optionsCode |= options[i].getValue();
      }

	  for (int j = 0; j < validRemovePathOptions.length; j++) {
			if (optionsCode == validRemovePathOptions[j]) {
           		isValid = true;
         	}
		}

	  if (isValid) {
        NICandidateConnectionResult queryResults = pprcService.queryFCPAvailableForPPRC(sourceLSS, targetLSS);
		NIPPRCCandidateConnection[] candidateConnections = queryResults.getFCPCandidates();

		isValid = true;
	}

   return isValid;
   }




	public String mapFCPPortID(NIFCPPortID fcpPort) 
			throws NIParameterInvalidCSAException, NIUnknownCSAException
	{

		if (fcpPort == null) {
			logger.error("fcpPort is null.");
			throw new NIParameterInvalidCSAException(fcpPort,NULL_PARAMETER);
		}



		String portLocationStr = null;
		int interfaceId = fcpPort.getPortID();
		// Field layout of the port ID: bits 0-3 are the port, bits 4-7 the adapter and bits 8-12
		// the enclosure number, and higher bits are ignored. Every printed value is 1-based.
		// Example: 0x0523 gives port 3, adapter 2 and enclosure 5, so E = 5 % 4 + 1 = 2, R = 5 / 4
		// + 1 = 2, C = 3 and P = 4, printed as "R[2] E[2] C[3] P[4]".
		int port  = interfaceId & 0x0F;
		int adapter = (interfaceId & 0xF0) >> 4;
		int enclosureNum = (interfaceId & 0x1F00)>>8;
		int E = (enclosureNum % 4) + 1;
		int R = (enclosureNum / 4) + 1;
		int C = adapter + 1;
		int P = port + 1;

		portLocationStr = "R[" +R+ "] "+
                      "E[" +E+ "] "+
                      "C[" +C+ "] "+
                      "P[" +P+ "]";

		return portLocationStr;
	}






   /**
    * Builds one FCP connection for each local/remote port pair of the existing path from sourceLSS
    * to targetLSS.
    */
   public NIPPRCCandidateConnection[] getExistingCandidateConnections(NILSSID sourceLSS, NILSSID targetLSS) 
      throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException , NIUnsupportedException {
  
   	  NILSSID targetLssID = null;
      NIHostPortID localPort = null;
      NIResourceID targetPort = null;
      NILogicalPathQueryResult pathQueryResult = null;
      NILogicalPPRCPath path = null;
      NIPPRCCandidateConnection connection = null;
      // Starts empty so that, when no path reaches targetLSS, an empty array is returned, not
      // null.
      NILogicalPPRCPathData[] pathData = {};
      Vector paths = new Vector();
      Vector candidateConnections = new Vector();

      NILSSID[] lssArray = {sourceLSS};

      // Do an NIS query
      pathQueryResult = pprcService.queryPPRCPath(lssArray);

      if (pathQueryResult.isSuccessful() != true) {
         logger.error("PPRC Path Query Failure: rc= 0x"+Integer.toHexString(pathQueryResult.getCode()));
      }

		paths = pathQueryResult.getLogicalPPRCPaths();


		for (int j = 0; j < paths.size(); j++) {

      		// Get the path
         	path = (NILogicalPPRCPath) paths.elementAt(j);

      		// Find the matching lss
         	targetLssID = (NILSSID) path.getResourcePair().getTarget();

         	// If several paths match, the last one's data is used.
         	if (targetLssID.equals(targetLSS)) {
         		pathData = ((NILogicalPPRCPath) paths.elementAt(j)).getPPRCPathData();
		 	}
		}


        // Go through each path
        for (int i = 0; i < pathData.length; i++) {
  
			localPort = pathData[i].getPrimaryPortID();
         	targetPort = pathData[i].getSecondaryPortID();

			// Only pairs where both ends are FCP ports become connections; others are logged and
			// skipped.
			if ( (localPort instanceof NIFCPPortID) && (targetPort instanceof NIFCPPortID) ){
	            connection =  new NIFCPCandidateConnectionImpl( (NIFCPPortID) localPort, (NIFCPPortID) targetPort);
    	        candidateConnections.add(connection);
			} else {
				logger.warning("not FCP Port - local " + localPort.getClass().getName() + ":: target " + targetPort.getClass().getName());
			}

		}
		NIPPRCCandidateConnection[] connections = new NIPPRCCandidateConnection[candidateConnections.size()];
		for (int  i = 0; i < candidateConnections.size(); i++) {
            connections[i] = (NIPPRCCandidateConnection)  candidateConnections.elementAt(i);
        }
   return connections;
   }






   /**
    * Lists the LSSs of targetESS with configured devices, optionally only those of the source's
    * device type. Targets whose existing paths already use every available FCP connection are
    * dropped.
    */
   public List getPathCandidateTargetLSSs(NILSSID sourceLSS, NIESSID targetESS, boolean isSameDeviceType)
      throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {

     if (sourceLSS == null || sourceLSS.isValid() == false) 
        throw new NIParameterInvalidCSAException(sourceLSS, NULL_PARAMETER);

    if (targetESS == null) 
        throw new NIParameterInvalidCSAException(targetESS, NULL_PARAMETER);


   	NILogicalPathQueryResult pqr;
   	NIConfigQueryResult cqr;
   	NILSS source;
   	NILSSID[] lssArray = new NILSSID[1];
   	lssArray[0] = sourceLSS;
   	List lssList;
   	NILSS lss;
   	NIPPRCCandidateConnection[] pprcCandidates;
   	NILSSID lssID;
   	NILogicalPPRCPath pprcPath;
   	TreeMap lssMap;
   	LinkedList l;
   	Vector logicalPPRCPaths;
   	NIDeviceType lssType;
   	int maxAvailableConnections = 0;




      // The source LSS is looked up only when device types must match.
      if (isSameDeviceType) {
 		source = (NILSS) ((logicalService.getLogicalSubsystems(lssArray)).getResourceList()).get(0);
         lssType =  source.getDeviceType();
         cqr = logicalService.getLogicalSubsystems(targetESS, lssType);
      }
      else cqr = logicalService.getLogicalSubsystems(targetESS);

		if (cqr.isSuccessful() != true) 
			logger.error("get LSS Failure: rc= 0x"+Integer.toHexString(cqr.getCode()));

      
		lssList = cqr.getResourceList();


		// Only add those with Configured Devices > 0
		List lssIDList = new Vector();
			for (int i=0;i<lssList.size();i++) {
			lss = (NILSS)lssList.get(i);
       		// LSSs without configured devices are never offered as targets.
       		if (lss.getConfiguredDevices() > 0) {
				 lssIDList.add(lss.getID());
			}
		}


      if (lssIDList.size() > 0) {

			// See how many connections are available
			NICandidateConnectionResult ccr = pprcService.queryFCPAvailableForPPRC(sourceLSS, (NILSSID) lssIDList.get(0));

         	if (ccr.isSuccessful() == true) {
		 	
         		pprcCandidates = ccr.getFCPCandidates();

				if (pprcCandidates != null) { 
					maxAvailableConnections = pprcCandidates.length; 
					if (maxAvailableConnections > PPRC_PATH_MAX_AVAILABLE_CONNECTION_2107) {
						maxAvailableConnections = PPRC_PATH_MAX_AVAILABLE_CONNECTION_2107;
					}
				}
           		else {
           			maxAvailableConnections = 0;
           			// A null candidate array means no connection can be made, so the result is
           			// emptied.
           			lssIDList = new Vector();
           		}
           	}
			else { 
               // Fail
               logger.error("PPRC FCP Query Failure: rc= 0x"+Integer.toHexString(ccr.getCode()));
			   throw new NIQueryFailureCSAException("PPRC FCP Query Failure: rc= 0x"+Integer.toHexString(ccr.getCode()));
			}

			if (maxAvailableConnections > 0) {


         		pqr = pprcService.queryPPRCPath(lssArray);
            	logicalPPRCPaths = pqr.getLogicalPPRCPaths();
            	if (pqr.isSuccessful() != true) {
		        	logger.error("PPRC Query Failure: rc= 0x"+Integer.toHexString(pqr.getCode()));
				}
            	logicalPPRCPaths = pqr.getLogicalPPRCPaths();
            	// TreeMap with no comparator, so NILSSID keys must be Comparable or put() throws
            	// ClassCastException.
            	lssMap = new TreeMap();

				// group the existing paths by target LSS
				for (int i=0; i<logicalPPRCPaths.size(); i++) {
            		pprcPath = (NILogicalPPRCPath) logicalPPRCPaths.elementAt(i);
               		lssID = (NILSSID) pprcPath.getResourcePair().getTarget();
               		if (!lssMap.containsKey(lssID)) {
                  			lssMap.put(lssID, new LinkedList());
               		}
               		l = (LinkedList) lssMap.get(lssID);
              		l.add(pprcPath);
            	}

				// drop target LSSs that have no connections left
				for (int i = lssIDList.size()-1; i>=0; i--) {
               		lssID = (NILSSID) lssIDList.get(i);
               		l = (LinkedList) lssMap.get(lssID);
               		// A target is dropped once its existing paths use up every available
               		// connection. Example: with 5 connections available and 5 paths already to
               		// that LSS, 5 - 5 = 0 and the LSS is dropped. Targets with no existing path
               		// are kept.
               		if (l != null && maxAvailableConnections - l.size() <= 0) {
						lssIDList.remove(i);
               		}
            	}	
			}

         else logger.warning("No FCP connection.");
      }
      return lssIDList;
   }






   /**
    * Same filtering as the NIESSID overload, but the caller supplies the target LSSs. The returned
    * list holds NILSS objects, not NILSSIDs.
    */
   public List getPathCandidateTargetLSSs(NILSSID sourceLSS, NILSS[] targetLSSs, boolean isSameDeviceType)
      throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {

     if (sourceLSS == null || sourceLSS.isValid() == false) 
        throw new NIParameterInvalidCSAException(sourceLSS, NULL_PARAMETER);

    if (targetLSSs == null) 
        throw new NIParameterInvalidCSAException(targetLSSs, NULL_PARAMETER);


   	NILogicalPathQueryResult pqr;
   	NILSS source;
   	NILSSID[] lssArray = new NILSSID[1];
   	lssArray[0] = sourceLSS;
   	List lssIDList;
   	NILSS lss;
   	NIPPRCCandidateConnection[] pprcCandidates;
   	NILSSID lssID;
   	NILogicalPPRCPath pprcPath;
   	TreeMap lssMap;
   	Vector logicalPPRCPaths;
   	NIDeviceType lssType;
   	int maxAvailableConnections = 0;


      lssIDList = new Vector();
     
	 // The ESS of the first entry is the reference, so an empty targetLSSs array fails here with
	 // ArrayIndexOutOfBoundsException.
	 NIESSID targetEss = targetLSSs[0].getID().getESS();
     if (isSameDeviceType) {
         source = (NILSS) ((logicalService.getLogicalSubsystems(lssArray)).getResourceList()).get(0);
         lssType =  source.getDeviceType();
		 for (int i=0;i<targetLSSs.length;i++) {
	       	lss = targetLSSs[i]; 

			// Every target must be on the same ESS as the first; the first mismatch aborts the
			// whole call.
			if (targetLSSs[i].getID().getESS().equals(targetEss) == false) {
				throw new NIParameterInvalidCSAException(lss, "Not all LSSs on the same ESS.");
			}

       		if (lss.getConfiguredDevices() > 0 && lss.getDeviceType().equals(lssType))  {
				 lssIDList.add(lss);
			}
		}
      }
      else {
		for (int i=0;i<targetLSSs.length;i++) {
	       	lss = targetLSSs[i]; 

			if (targetLSSs[i].getID().getESS().equals(targetEss) == false) {
				throw new NIParameterInvalidCSAException(lss, "Not all LSSs on the same ESS.");
			}
       		if (lss.getConfiguredDevices() > 0)  {
				 lssIDList.add(lss);
			}
		}
      }

      if (lssIDList.size() > 0) {

			// See how many connections are available
			NICandidateConnectionResult ccr = pprcService.queryFCPAvailableForPPRC(sourceLSS, (NILSSID) ((NILSS) lssIDList.get(0)).getID());
         	if (ccr.isSuccessful() == true) {
         		pprcCandidates = ccr.getFCPCandidates();

				if (pprcCandidates != null) { 
					maxAvailableConnections = pprcCandidates.length; 
					if (maxAvailableConnections > PPRC_PATH_MAX_AVAILABLE_CONNECTION_2107) {
						maxAvailableConnections = PPRC_PATH_MAX_AVAILABLE_CONNECTION_2107;
					}
				}
           		else {
           			maxAvailableConnections = 0;
           			lssIDList = new Vector();
           		}
           	}
			else { 
               // Fail
               logger.error("PPRC FCP Query Failure: rc= 0x"+Integer.toHexString(ccr.getCode()));
			   throw new NIQueryFailureCSAException("PPRC FCP Query Failure: rc= 0x"+Integer.toHexString(ccr.getCode()));
			}

			if (maxAvailableConnections > 0) {

         		pqr = pprcService.queryPPRCPath(lssArray);
            	logicalPPRCPaths = pqr.getLogicalPPRCPaths();
            	if (pqr.isSuccessful() != true) {
		        	logger.error("PPRC Query Failure: rc= 0x"+Integer.toHexString(pqr.getCode()));
				}
            	logicalPPRCPaths = pqr.getLogicalPPRCPaths();
            	lssMap = new TreeMap();
            	NILSSID lssID1 = null;
            	LinkedList lssPaths = null;

				// group the existing paths by target LSS
				for (int i=0; i<logicalPPRCPaths.size(); i++) {
            		pprcPath = (NILogicalPPRCPath) logicalPPRCPaths.elementAt(i);
               		lssID = (NILSSID) pprcPath.getResourcePair().getTarget();
               		if (!lssMap.containsKey(lssID)) {
                  			lssMap.put(lssID, new LinkedList());
               		}
               		lssPaths = (LinkedList) lssMap.get(lssID);
              		lssPaths.add(pprcPath);
            	}

				// drop target LSSs that have no connections left
				for (int i = lssIDList.size()-1; i>=0; i--) {
               		// Entries here are NILSS, so the ID is taken from each one to look up its
               		// paths.
               		lssID1 = (NILSSID)  ( (NILSS) lssIDList.get(i)).getID();
               		lssPaths = (LinkedList) lssMap.get(lssID1);
               		if (lssPaths != null && maxAvailableConnections - lssPaths.size() <= 0) {
						lssIDList.remove(i);
               		}
            	}	
			}
         	else logger.warning("No FCP connection.");
      	}
      
		return lssIDList;

   	}


 	/**
 	 * Like validatePPRCEstablish, but checked against validAsyncPPRCOptions, and no option values
 	 * are ignored.
 	 */
 	public NIValidateResult [] validateAsyncPPRC(NIResourceIDPair [] volumes, NIPPRCEstablish [] options)
                throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {	
		
		//errors tests
		
		if (volumes == null) { 
			throw new NIParameterInvalidCSAException(volumes,NULL_PARAMETER);
        }
    
		if (options == null) { 
			throw new NIParameterInvalidCSAException(options,NULL_PARAMETER);
     	}
    	
		if (containsNullElement(options) == true) {
			throw new NIParameterInvalidCSAException(options, NULL_ELEMENT_IN_ARRAY);
		}
	  
              	// allocate the return array
              	NIValidateResult [] validateResults = new NIValidateResult[volumes.length];
              
              
              //     set up vars
               	NIResourceIDPair pair = null;
             	int optionsCode = 0;
             	
             	
             	
             	// add combinations
             	for (int i = 0; i < options.length; i++) {
             		optionsCode |= options[i].getValue();
             	}
             	
             	
             	// compare against list of allowed combinations
             	if (validateOptions(optionsCode, validAsyncPPRCOptions) == true) {
             		
             		// if validated against one of allowed combinations, then
             		// set them all to VALID_COMBINATION
             		for (int j = 0; j < validateResults.length; j++) {
             			validateResults[j] = new NIValidateResult(NIValidateResult.VALID_COMBINATION);
              		}
              	}
              	else {
              		// set them all to invalid
              		for (int i=0; i < validateResults.length; i++) {     	 	
              			validateResults[i] = new NIValidateResult(NIValidateResult.INVALID_OPTIONS);
              		}
              	}
              
              	// return the array of validation results
              	return validateResults;
              
              }


	/**
	 * The master qualifies only if every subordinate ESS is either the master itself or the target
	 * ESS of at least one existing path from a master LSS. An empty subordinate list gives true.
	 */
	public boolean isCandidateMaster(NIESSID masterEss, List subordinateESSs, List paths)
		throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {


	List masterLSSs = null;
    List pathsFromMaster = null;
    List subordinateLSSs = null;
    NILSSID[] lssArray = null;
    boolean isCandidateMaster = true;
    boolean [] pathToSubordinateESS = null;
    int pathsInitialSize = (paths == null) ? 0 : paths.size();
	NIConfigQueryResult queryResult = null;

	if (masterEss == null) 
			throw new NIParameterInvalidCSAException(masterEss, NULL_PARAMETER);

	if (subordinateESSs == null) 
			throw new NIParameterInvalidCSAException(subordinateESSs, NULL_PARAMETER);

				
	/*****************************************
   	* Get LSSs for master ESS                *
   	*****************************************/
		try {
			// Failures inside this try, including the NIQueryFailureCSAException thrown here, are
			// rethrown as a generic NIQueryFailureCSAException.
			queryResult = logicalService.getLogicalSubsystems(masterEss);
	    	if (queryResult.isSuccessful()!= true) {
		  		logger.error("getLogicalSubsystems query failed rc = "+queryResult.getCode());
   			  	throw new NIQueryFailureCSAException(
				"PPRC Query Failure: rc= "+queryResult.getCode());
			}
			masterLSSs = queryResult.getResourceList();
			lssArray = new NILSSID[masterLSSs.size()];
			for (int i=0; i< masterLSSs.size(); i++)  {
				lssArray[i] = (NILSSID) ((NILSS)masterLSSs.get(i)).getID();
			}
    	}
		catch (Exception e) {
		logger.throwable(e);
        logger.error("query failure; "+e.getMessage());
        throw new NIQueryFailureCSAException("PPRC query failure");
    	}

  
	

   	/****************************************
   	* Find paths to each subordinate ESS   *
   	****************************************/

	try {
	
		NILogicalPathQueryResult pathQueryResult = pprcService.queryPPRCPath(lssArray);

    	// A failed path query answers false instead of throwing.
    	if (pathQueryResult.isSuccessful() != true) {
     	 	 paths = null;
			 logger.error("PPRC Path Query Failure: rc= 0x"+Integer.toHexString(pathQueryResult.getCode()));
			 return false;
     	 }
		pathsFromMaster = pathQueryResult.getLogicalPPRCPaths();

	}
	catch (Exception e) {
		logger.throwable(e);
       	logger.error("query failure; "+e.getMessage());
        throw new NIQueryFailureCSAException("Path Query Failure");
    }


   // One flag per subordinate ESS; any flag still false at the end rejects the master.
   pathToSubordinateESS = new boolean[subordinateESSs.size()];

   Arrays.fill(pathToSubordinateESS, false);

   for (int i=0; i< subordinateESSs.size(); i++) {

   		NIESSID currESS = (NIESSID)subordinateESSs.get(i);

      	// The master ESS counts as reachable

      	if (currESS.equals(masterEss)) {
         	pathToSubordinateESS[i] = true;
      	}
      	else {
			try {
	      		queryResult = logicalService.getLogicalSubsystems(currESS);


    	    	if (queryResult.isSuccessful() != true) {
       				logger.debug_general("getLogicalSubsystems query failed rc = "+queryResult.getCode());
	            	throw new NIQueryFailureCSAException(
				   	 "PPRC Query Failure: rc= "+queryResult.getCode());
            	}
	
	           subordinateLSSs = queryResult.getResourceList();


			}
			catch (Exception e) {
				logger.throwable(e);
        		logger.error("query failure; "+e.getMessage());
    			throw new NIQueryFailureCSAException("PPRC Query Failure");
			}
	
        	/* For each path from master find if any of subordinate LSSs
           	   is a target.
           	*/

			Iterator pathIterator = pathsFromMaster.iterator();
			while (pathIterator.hasNext()) {
          	NILogicalPPRCPath currpath = 
              (NILogicalPPRCPath)pathIterator.next();
          		NILSSID targetLSS = 
              (NILSSID)currpath.getResourcePair().getTarget();
     			NILSSID sourceLSS = 
              (NILSSID)currpath.getResourcePair().getSource();
          	boolean hasPath = false;



          	Iterator lssIterator = subordinateLSSs.iterator();
          	while (lssIterator.hasNext()) {
              NILSSID curLSS = 
                (NILSSID)((NILSS)lssIterator.next()).getID();
             // Targets are compared by full LSS ID against each LSS of the current subordinate
             // ESS.
             if (targetLSS.equals(curLSS)) {
               hasPath = true;
             }
           }

           if (hasPath) {
             pathToSubordinateESS[i] = true;
             // paths must be a non-null, modifiable list whenever a path matches, because matching
             // paths are appended to it.
             paths.add(currpath);
           }
        }
      }

   }

   for (int i=0; i< pathToSubordinateESS.length; i++) {
      if (pathToSubordinateESS[i] == false) {
           isCandidateMaster = false;
           if (paths != null) {
              paths.subList(pathsInitialSize, paths.size()).clear();
           }
      }
   }

   return isCandidateMaster;
 }


	public int [] getAllAvailableSessionNumbers(NIESSID[] images) throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {
        List sessionList = null;
        NISessionID session = null;
        NIESSID ess = null;
        NILSS lss = null;
        NIConfigQueryResult queryResult = null;
        NIAsyncPPRCStatus status;
	   	List lssList = null;
		NIXDCSessionStatus sessionStat = null;
       	NIXDCQuerySession[] XDCOptions = {};


	   if (images == null) { 
	     logger.error("images array is null.");
	     throw new NIParameterInvalidCSAException(images, NULL_PARAMETER);
	   }

       // One slot for each session number 0 to 255, indexed directly by getSessionNumber(). A
       // number outside that range would throw ArrayIndexOutOfBoundsException.
       boolean[] sessionNumArray = new boolean[256]; 

       Arrays.fill(sessionNumArray, false);

       for(int jj=0; jj<images.length; jj++) {
           ess = images[jj];
           queryResult = logicalService.getLogicalSubsystems(ess);
			if (queryResult.isSuccessful()!= true) {
           		logger.error("getLogicalSubsystems Query Failure: rc= "+queryResult.getCode());
           		throw new NIQueryFailureCSAException("getLogicalSubsystems Query Failure: rc= "+queryResult.getCode());
			}

           lssList = queryResult.getResourceList();

		   if (lssList == null) {
	   		 logger.error("getLogicalSubsystems returns null list");
     		 throw new NIQueryFailureCSAException("getLogicalSubsystems returns null list");
		   } 
            
           for (int ii=0; ii< lssList.size(); ii++) {
              lss = (NILSS)lssList.get(ii);
              if (lss.getConfiguredDevices() > 0) {
                  		// Only LSSs with configured devices are queried, and a failed
                  		// queryAsyncPPRC throws instead of skipping the LSS.
                  		status = asyncPprcService.queryAsyncPPRC((NILSSID)lss.getID());

						if (status.isSuccessful() != true) {
                       		logger.error("queryAsyncPPRC Query Failure: rc= "+status.getCode()); 
       		 					throw new NIQueryFailureCSAException(
                                  "queryAsyncPPRC Query Failure: rc= "+status.getCode());
       						}

					    Enumeration e = status.getSessionIDs();
						while (e.hasMoreElements() ) {


							NISessionID sess = (NISessionID)e.nextElement();
                        	sessionNumArray[sess.getSessionNumber()] = true;
                  		}

		  		}
			} //for all LSS on this ESS
		}



	ArrayList al = new ArrayList();


	// Find the available numbers (from 1 to 255, 0 is skipped) 
    for (int sessionNum=1; sessionNum < sessionNumArray.length;sessionNum++){

		// Slot 0 is never offered, so the result lies in 1..255 in ascending order. With an empty
		// images array, or with no sessions in use, all 255 numbers are returned.
		if (sessionNumArray[sessionNum] == false) {
			al.add(new Integer(sessionNum));
		}
	}
  


	int[] availSessionNum = new int[al.size()];


	// put all of the numbers into an int array
	for (int idx=0;idx<al.size();idx++) {
		availSessionNum[idx] = ((Integer) al.get(idx)).intValue();
	}

    return availSessionNum;
}





	/**
	 * Keeps only volumes that are the source of an extended-distance PPRC relationship whose
	 * target is a persistent, change-recording, write-inhibited FlashCopy source on the target
	 * side. volList is filtered, sorted and trimmed in place and then returned.
	 */
	public List filterAsyncVolumes(List volList, NISessionID session, NIServices targetServices) throws NIUnavailableServerException, NIServerException, NIParameterInvalidCSAException, NIConnectionCSAException, NIQueryFailureCSAException, NIUnknownCSAException {		

   	  	// Using Set A as the volumes in the master session and set B as the volumes
       // in the primary volume of each flash copy, we filter out those that are
       // not in their own flash copy relationships.

	   if (volList == null) {
	     logger.error("volList is null.");
	     throw new NIParameterInvalidCSAException(volList,NULL_PARAMETER);
	   }

 		// targetServices must be non-null. The FlashCopy relationships of the PPRC targets are
 		// queried through it, not through this object's services.
 		NIFlashCopyService targetflashCopyService = targetServices.getFlashCopyService();


   		//declare / initalize
   		NICopyServicesQueryResult pprcresult = null;
 		NICopyServicesQueryResult flcresult = null; 
   		Vector relationshipList = null;
		Vector flcrelationshipList = null;

   		Vector candidateSourceVolumes = new Vector();

   		NIRelationship currRelationship = null;
		NIRelationship flcRelationship = null;

   		NIPPRCAttribute attr = null;
		NIFlashCopyAttribute flcattr = null;

		

       NIXDCSessionStatus sessionStat = null;
       NIXDCSessionInfo sessInfo = null;
       NIXDCSessionVolumeInfo volInfo = null;
       NIXDCQuerySession[] XDCOptions = {};

	    // filter out volType
		
        filterAliasVolumes(volList);

        // Sorting in place makes the first and last entries the lowest and highest volume IDs for
        // the range query.
        sortVolList(volList);

          //get the start and end
		NIVolume vol = (NIVolume) volList.get(0);
        // volList must not be empty after alias filtering; get(0) would throw
        // IndexOutOfBoundsException.
        NIVolumeID volStart = (NIVolumeID) vol.getID();
		NIVolumeID volEnd = (NIVolumeID) ((NIVolume) volList.get(volList.size() - 1)).getID();
      

          try {


               	// A single PPRC query covers the range from the lowest to the highest volume ID of
               	// the whole list, not one query per LSS.
               	pprcresult = pprcService.queryRelationship(volStart, volEnd);
                    if (pprcresult.isSuccessful() != true) {

                   	     logger.error("PPRC Query Failure: rc= 0x"+Integer.toHexString(pprcresult.getCode()));
			        }
               		relationshipList = pprcresult.getRelationshipList();
			}
          		catch (Exception e) {
		          e.printStackTrace();
       	          logger.error("PPRC Query Exception "+e);
               	      throw new NIQueryFailureCSAException("PPRC Query Failure ");
          		}



 		// The session query uses only the LSS of the first volume, even when the list spans
 		// several LSSs.
 		sessionStat = asyncPprcService.queryXDCSession(volStart.getLSS(), XDCOptions);


       	Vector volInSession = new Vector();

		NISessionID sess = null;

        if (sessionStat.isSuccessful() == true) {

	        for(Enumeration e = sessionStat.getXDCSessionInfoEnumeration(); e.hasMoreElements();) {

           		sessInfo = (NIXDCSessionInfo) e.nextElement();
           		sess = sessInfo.getSessionID();
		   		// If that LSS reports any session other than session, volList is replaced by a new
		   		// empty Vector, so the call returns an empty list. The caller's list keeps
		   		// whatever filtering and sorting were already done.
		   		if (sess.equals(session) == false) {
					volList = new Vector();
				}
       		}


		   for(int j=0; j < volList.size(); j++) {

			vol = (NIVolume)volList.get(j);


			NIVolumeID volID = (NIVolumeID) vol.getID();
	       
			for(Enumeration e2 = relationshipList.elements(); e2.hasMoreElements();) {

     			// Get pprc relationship
     			currRelationship = (NIRelationship)e2.nextElement();

     			// Only relationships with Extended Distance enabled are considered

     			// get the pprc attr
     			attr = (NIPPRCAttribute)currRelationship.getAttributes();

				if (attr.isExtendedDistance()) {
          			//get source ID to compare with vid
          			NIVolumeID sourceID = (NIVolumeID) currRelationship.getResourcePair().getSource();


          			//compare Ids
          			if (volID.equals(sourceID)) {

						// if the NIVolumeID is already in the list then go to next
						if (volInSession.contains(volID) == false) {

                //now check Set B, find volume that is target
                NIVolumeID targetID = (NIVolumeID) currRelationship.getResourcePair().getTarget();

                              //now check for targetID in flashcopy query relationships
                			flcresult = targetflashCopyService.queryRelationship(targetID);
                        // Unlike the other queries in this class, a failed FlashCopy query here
                        // throws instead of only being logged.
                        if (flcresult.isSuccessful() != true) {
                            logger.error("Flash Copy Query Failure: rc= 0x" + Integer.toHexString(flcresult.getCode()));
                            throw new NIQueryFailureCSAException("Flash Copy Query Failure: rc= 0x" + Integer.toHexString(flcresult.getCode()));
                        }

                			flcrelationshipList = flcresult.getRelationshipList();

                      int flcRelSize = flcrelationshipList.size();


 		              				for(int k=0; k<flcRelSize;k++) {

                    				   		flcRelationship = (NIRelationship)flcrelationshipList.elementAt(k);
                        		   		flcattr = (NIFlashCopyAttribute)flcRelationship.getAttributes();

                          		 	// A volume is kept only when its target's FlashCopy
                          		 	// relationship is persistent, has change recording enabled and
                          		 	// has the target write inhibited, all three together.
                          		 	if (flcattr.isPersistent() && flcattr.isChangeRecordingEnabled() && flcattr.isTargetWriteInhibited()) {
									    candidateSourceVolumes.add(vol);
									}
                      	  }


					   } // if not in list already
          		}  // if equal
        	}  // if attr is extended distance
     	 } // enum
		
	} // for each vol
		
		// retainAll keeps volList's order and drops every volume not collected as a candidate. A
		// volume collected more than once does no harm.
		if (candidateSourceVolumes.size() == 0) {
			logger.debug_general("candidateSourceVolumes list is empty. ");
		}

		// filter 
		volList.retainAll(candidateSourceVolumes);

	}else{
		logger.error("queryXDCSession Query Failure: rc= " + sessionStat.getCode());
		throw new NIQueryFailureCSAException(
			"queryXDCSession Query Failure: rc= "+sessionStat.getCode());
	} // if sessionStat is Successful
		
	return volList;
}



	// sort the volume list by volume ID
	private void sortVolList(List volList) {
	
		// Sorts in place by NIVolumeID.compareTo. The LSS grouping in this class relies on this
		// order placing volumes of one LSS next to each other.
		Collections.sort(volList, new Comparator() {
			public int compare(Object o1, Object o2) {
				int result =0;
			
				// volumes we iterate through
				NIVolume volume1 = (NIVolume)o1;
				NIVolume volume2 = (NIVolume)o2;
			
				// object identifiers 
				NIVolumeID volID1 	= (NIVolumeID) volume1.getID();
				NIVolumeID volID2 	= (NIVolumeID) volume2.getID();
			
		        result = volID1.compareTo(volID2);
				
				return result;
			}
  	    });
	}



	/**
	 * options must already be checked for null; a null array would throw here.
	 */
	private boolean containsNullElement(NIOption[] options) {
	
	
		boolean containsNull = false;

		// check for null elements
		for (int j =0; j< options.length; j++) {
			if (options[j] == null) {
				containsNull = true;
				break;
			}
		}

		return containsNull;
	}
	
	
	
	/**
	 * True only if optionsCode equals one entry exactly.
	 */
	private boolean validateOptions(int optionsCode, int[] validCombinations) {
	
	
		boolean isValid= false;
	
		for (int j = 0; j < validCombinations.length; j++) {
			if (optionsCode == validCombinations[j]) {
				isValid = true;
				break;
			}
		}
		return isValid;
	}	


	// splits the sorted volume list into one sublist per LSS
   private Vector getLSSsublists(Vector candidateVolumeList) throws NIParameterInvalidCSAException { 

      // Example: volumes A1, A2, B1 (letters are LSSs) give [[A1, A2], [B1]]. Only the first
      // volume of each group is checked for validity, and an invalid one throws
      // NIParameterInvalidCSAException. The input is sorted in place.
      int sublistCounter = 0;

      Vector lssSublists = new Vector();


	  // Trivial (empty list)
	  if (candidateVolumeList.size() == 0) {
		// An empty input returns the input list itself, which holds no sublists.
		return candidateVolumeList;
	  }



       sortVolList(candidateVolumeList);

       NIVolumeID volStart = (NIVolumeID) ((NIVolume) candidateVolumeList.get(0)).getID();

		int i = 0;
		while (i < candidateVolumeList.size()) {
			NIVolumeID volEnd = (NIVolumeID) ((NIVolume) candidateVolumeList.get(i)).getID();
		

			if (volEnd.isValid() == false) {
				throw new NIParameterInvalidCSAException(volEnd,INVALID_VOLUME);
			}

			NILSSID currLSS = volStart.getLSS();
			Vector subVolList = new Vector();
    
			// Collects volumes until the LSS changes. At the end of the list volEnd is no longer
			// advanced, and the i bound breaks the loop.
			while (currLSS.equals(volEnd.getLSS())) {

				if (i < candidateVolumeList.size()) {
					NIVolume currVolume = (NIVolume)candidateVolumeList.get(i++); 

					subVolList.add(currVolume);
				
					if (i < candidateVolumeList.size()) {
						volEnd = (NIVolumeID) ((NIVolume) candidateVolumeList.get(i)).getID();
					}
				}
				else {
					break;
				}
			}

			lssSublists.add(subVolList);
			sublistCounter++;
			// The volume that ended this group starts the next one.
			volStart = volEnd;

	  }

      return lssSublists;
   }


   /**
    * One getLogicalSubsystems call per lookup. Only the first returned LSS is used, and a failed
    * query throws.
    */
   private NIDeviceType getLSSType(NILSSID lssid) throws 
   	  NIQueryFailureCSAException, NIUnauthorizedServerException, NIUnsupportedException, NIServerException {

      NILSSID[] lssID = {lssid};
      NIConfigQueryResult qr = logicalService.getLogicalSubsystems(lssID); 

      if (qr.isSuccessful()) { 
         List lssList = qr.getResourceList();
         NILSS lss = (NILSS)lssList.get(0);
         return lss.getDeviceType();
      }
      else {
         throw new NIQueryFailureCSAException(
           "LogicalConfigService Error: cannot find LSS "+lssid);
      }
   }


/**
 * Removes alias volumes in place, so the list must be modifiable. It iterates backwards so that
 * remove(i) does not skip entries.
 */
private void filterAliasVolumes(List volList) { 

		
		NIVolume vol = null;


		for(int i=volList.size()-1; i>=0; i--) {


				vol = (NIVolume) volList.get(i);
	
				if (vol.isAlias()) {

					volList.remove(i);
				}
		}

		if (volList.size() == 0) {
			logger.warning("filtered volList is empty.");
		}
}	




// Filter out the volumes whose storage allocation method is not 0 (Space Efficient volumes)
	private void filterSEVolumes(List volList) 
      {
	
		NIVolume vol = null;

		// Backwards for the same reason as filterAliasVolumes: remove(i) shifts only entries
		// already visited.
		for(int i=volList.size()-1; i>=0; i--) {

			vol = (NIVolume) volList.get(i);

			if (vol.getStorageAllocationMethod() != 0) {

				volList.remove(i);
			}
		}
	}

} // end class NICopyServicesAdvisor

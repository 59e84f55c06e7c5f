package com.ibm.storage.console.util;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.wps.util.ObjectID;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * Static helpers over the portal credential vault. Each public method first reloads the vault
 * service from the given trigger context into the shared static field, then uses that field.
 */
public class SecurityUtilities {

	/**
	 * Reassigned at the start of every public method, so its value is whatever the most recent
	 * call fetched.
	 */
	private static CredentialVaultService vaultService = null;
	
	/**
	 * Returns the portlet's bound credentials. 
	 * 
	 * @param tc Current trigger context
	 * @param resourceName name of the resource whose credential is requested
	 * @return User ID and password 
	 */
	public static Hashtable getCredential(TriggerContext tc,String resourceName) throws ConsoleException{
		Hashtable credentialValues = null;
		String slotID = null;
		UserPasswordPassiveCredential credential = null;

		// safety net
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);

		// - - - make log entry
		LogUtilities.logEntry("SecurityUtilities","getCredential","(TriggerContext tc,String resourceName)");

		// Matching is by resource-name prefix; see findSlotByResource.
		slotID = findSlotByResource(tc,resourceName);
		if (slotID!=null){
			try	{
					credential = (UserPasswordPassiveCredential) vaultService.getCredential(slotID,
													 "UserPasswordPassive",
													 null,
	                                     			 (PortletRequest)tc.getRequest());
					if (credential != null){
						// Both values must be non-blank after trimming. The " " placeholders
						// written by createCredentialSlot therefore read back as no credential,
						// and null is returned.
						if ((!(credential.getUserId().trim()).equals("")) && (!(String.valueOf(credential.getPassword()).trim()).equals(""))){
							credentialValues = new Hashtable();
							// Callers read the result under the keys "KEY_USER" and "KEY_PASS".
							credentialValues.put("KEY_USER",credential.getUserId());
							credentialValues.put("KEY_PASS",String.valueOf(credential.getPassword()));
						}	
					}
					
			}
			catch (PortletServiceException e){
				LogUtilities.throwError("SecurityUtilities", "getCredential",
                        new ConsoleException("",e));
				
			} catch (CredentialSecretNotSetException e) {
				LogUtilities.throwError("SecurityUtilities", "getCredential",
                        new ConsoleException("",e));
			}
		}

		// - - - make log entry
		LogUtilities.logExit("SecurityUtilities","getCredential","(TriggerContext tc,String resourceName)");

		// Null when no slot matches, the vault returns no credential, or either value is blank.
		return credentialValues;
	}
	
	/**
	 * Sets the portlet's bound credentials. 
	 * 
	 * @param tc Current trigger context
	 * @param resourceName name of resource to set your credential to (if previous slot not found new one will be created) 
	 * @param user username to set the credential to 
	 * @param password to set the credential to 
	 * @return the slotID of the slot holding the credential, or null if none could be found or created 
	 */
	public static String setCredentialByResourceName(TriggerContext tc, String resourceName,String user, String password) throws ConsoleException{
		String slotID;

		// safety net
		LogUtilities.logEntry("SecurityUtilities","setCredentialByResourceName","(TriggerContext tc,String resourceName,String user,String password)");
		// createCredentialSlot reuses an existing slot for the resource, so a second call
		// overwrites the stored secret rather than adding a slot.
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);

		// - prepare creation of slot
		slotID = createCredentialSlot(tc, resourceName);
		
		// - set the user's credential
		if (slotID!=null){
			try	{
				// A null password throws NullPointerException here.
				vaultService.setCredentialSecretUserPassword(slotID,user,password.toCharArray(),(PortletRequest)tc.getRequest());
			}
			catch (PortletServiceException e){
				LogUtilities.throwError("SecurityUtilities", "setCredentialByResourceName",
                        new ConsoleException("",e));
			}
		}		
		LogUtilities.logExit("SecurityUtilities","setCredentialByResourceName","(TriggerContext tc,String resourceName,String user,String password)");
		return slotID;
	}

	/**
	 * Sets the portlet's bound credentials. 
	 * 
	 * @param tc Current trigger context
	 * @param slotID of credential slot to set to 
	 * @param userID username to set the credential to 
	 * @param pass password to set the credential to 
	 * @return (int) 0 for no error, -1 for finding no resource 
	 */
	public static int setCredentialBySlotID(TriggerContext tc,String slotID,String userID,String pass) throws ConsoleException{
        
		// safety net
		LogUtilities.logEntry("SecurityUtilities","setCredentialBySlotID","(TriggerContext tc,String slotID,String userID,String pass)");
		// Returns -1 before any write when slotID is not among the user's accessible slots. A null
		// slotID never matches.
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);

		// - check slot existance
		if (!existsSlotWithSlotID(tc,slotID)) return -1;

		// - set user's credentials to slot
		try	{
			vaultService.setCredentialSecretUserPassword(slotID, userID, pass.toCharArray(),(PortletRequest)tc.getRequest());
		}
		catch (PortletServiceException e){
			LogUtilities.throwError("SecurityUtilities", "setCredentialBySlotID",
                    new ConsoleException("",e));
		}
		LogUtilities.logExit("SecurityUtilities","setCredentialBySlotID","(TriggerContext tc,String slotID,String userID,String pass)");

		return 0;
	}
	
	/**
	 * Returns a list of the resourceNames for which the user has slots 
	 * @param tc Current trigger
	 * @return String[] of the resourceNames user has credentials for
	 * @throws ConsoleException
	 */
	public static String[] getListOfResourcesTheUserCanAccess(TriggerContext tc) throws ConsoleException{
		
		// properly log
		LogUtilities.logEntry("SecurityUtilities","getListOfResourcesTheUserCanAccess","(TriggerContext tc)");

		String slotID = null;
		CredentialSlotConfig slotConfig = null;
		Vector vectorOfResources = new Vector();
		String[] arrayOfResources = null;
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);
		
		try	{			
			// Only names with a "|" after a non-empty prefix contribute; the part before the first
			// "|" is kept. For example, "powerhacontroller|Controller 1234" yields
			// "powerhacontroller". Names without "|", or starting with it, are skipped. A prefix
			// shared by several slots appears once per slot.
			Iterator iter = vaultService.getAccessibleSlots((PortletRequest)tc.getRequest());
			int len = 0;

			while (iter.hasNext()){
				slotConfig = (CredentialSlotConfig) iter.next();
				
				//separate the resource Name using "|" to find out what's the real resource this slot belongs to 
				len = slotConfig.getResourceName().indexOf("|");
				if(len>0) vectorOfResources.add(slotConfig.getResourceName().substring(0,len));
			}

		}
		catch (PortletServiceException e){
			LogUtilities.throwError("SecurityUtilities", "getListOfResourcesTheUserCanAccess",
                    new ConsoleException("",e));
		}
		//we transform the vector to a String[] object, because that's what the method returns
		if (vectorOfResources!=null){
				Object[] objects = vectorOfResources.toArray();
				
				//tranform the whole vector into a String array
				arrayOfResources = new String[vectorOfResources.size()];
				
				//for all vector's objects
				for (int i=0; i<objects.length; i++){
				    arrayOfResources[i] = (String)objects[i];
				}
		}
		
		//properly log
		LogUtilities.logExit("SecurityUtilities","getListOfResourcesTheUserCanAccess","(TriggerContext tc)");
		
		// Returns an empty array, not null, when no slot qualifies.
		return arrayOfResources;
	}
	
		/**
	 * Returns the name of the resource a certain slot belongs to 
	 * @param tc Current trigger
	 * @param slotID ID of the slot to look up
	 * @return String with the resourceName the slot belongs to 
	 * @throws ConsoleException
	 */
	public static String getResourceOfSlot(TriggerContext tc,String slotID) throws ConsoleException{
		
		// properly log
		LogUtilities.logEntry("SecurityUtilities","getResourceOfSlot","(TriggerContext tc)");

		vaultService = ConsoleUtilities.getCredentialVaultService(tc);
		
		CredentialSlotConfig slotConfig = null;
		String resourceName = null;
		
		try	{			
			Iterator iter = vaultService.getAccessibleSlots((PortletRequest)tc.getRequest());
			//retrieves the resource of the first slot whose ID equals slotID
			
			while (iter.hasNext()){
				slotConfig = (CredentialSlotConfig) iter.next();
			    
				// - check if slotConfig.getSlotId() (ID) equals the one we are looking for (slotID)
			    if (slotConfig.getSlotId().equals(slotID)){
			        //return the resource
			        resourceName = slotConfig.getResourceName();
					break;
			    }
			}
		}
		catch (PortletServiceException e){
			LogUtilities.throwError("SecurityUtilities", "getResourceOfSlot",
                    new ConsoleException("",e));
		}
		
		//properly log
		LogUtilities.logExit("SecurityUtilities","getResourceOfSlot","(TriggerContext tc)");
		
		return resourceName;
	}
	
		/**
	 * Creates (and returns the slotID) for a new credential slot with with an specific resourceName 
	 * @param tc Current trigger
	 * @param resourceName String representing the name of the new credential slot
	 * @return String with the slotID for the new created credential  
	 * @throws ConsoleException
	 */
	public static String createCredentialSlot(TriggerContext tc, String resourceName) throws ConsoleException{
		//stores the slotID
		String slotID = null;
		
		// - log entry
		LogUtilities.logEntry("SecurityUtilities","createCredentialSlot","(TriggerContext tc,String resourceName)");
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);
		
		// - search for a previous slot
		slotID = findSlotByResource(tc,resourceName);
		
		try{
			// A new slot is created only when none matches, so an existing slot ID is returned
			// unchanged. The new slot takes resourceName verbatim, while findSlotByResource and
			// getListOfResourcesTheUserCanAccess only recognise names with a "|" after the
			// resource part. The " " placeholders written after creation read as no credential in
			// getCredential.
			if (slotID==null){
				ObjectID segmentID = vaultService.getDefaultUserVaultSegmentId();
				Map descriptionMap = new HashMap();
				Map keywordMap = new HashMap();
				int secretType = 1;
				boolean active = false;
				boolean portletPrivate = false;
		
				// - create new slot for resource
				CredentialSlotConfig slot =
				vaultService.createSlot(resourceName, // name of resource
				                           segmentID, // vault segment ID
				                           descriptionMap, // descriptions
				                           keywordMap, // keywords
				                           secretType, // type
				                           active, // active
				                           portletPrivate, // portlet private
				                           (PortletRequest)tc.getRequest()); // for session information
				
				// - get slot id
				slotID = slot.getSlotId();
				
				// - set up slot with blankspaces for credentials
				setCredentialBySlotID(tc,slotID," "," ");
			}
		}
		catch (PortletServiceException e){
			LogUtilities.throwError("SecurityUtilities", "createCredentialSlot",
                    new ConsoleException("",e));
		}
		LogUtilities.logExit("SecurityUtilities","createCredentialSlot","(TriggerContext tc,String resourceName)");
		
		return slotID;
	}
	
			/**
	 * Deletes a slot identified by an specific resourceName 
	 * @param tc Current trigger
	 * @param resourceName String representing the name of the credential slot
	 * @return nothing 
	 * @throws ConsoleException
	 */
	public static void deleteSlotByResourceName(TriggerContext tc, String resourceName) throws ConsoleException{
		LogUtilities.logEntry("SecurityUtilities","deleteSlotByResourceName","(TriggerContext tc,String resourceName)");
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);
		String slotID = findSlotByResource(tc,resourceName);
		// Does nothing when no slot matches the resource.
		if (slotID!=null) deleteSlotBySlotID(tc,slotID);
		LogUtilities.logExit("SecurityUtilities","deleteSlotByResourceName","(TriggerContext tc,String resourceName)");
	}
	
				/**
	 * Deletes a slot identified by an specific slotID 
	 * @param tc Current trigger
	 * @param slotID String representing the ID of the credential slot
	 * @return nothing 
	 * @throws ConsoleException
	 */
	public static void deleteSlotBySlotID(TriggerContext tc, String slotID) throws ConsoleException{
		LogUtilities.logEntry("SecurityUtilities","deleteSlotBySlotID","(TriggerContext tc,String slotID)");
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);
		try{
			vaultService.deleteSlot(slotID);
		}	
		catch (PortletServiceException e){
			LogUtilities.throwError("SecurityUtilities", "deleteSlotBySlotID",
                    new ConsoleException("",e));
		}
		
		LogUtilities.logExit("SecurityUtilities","deleteSlotBySlotID","(TriggerContext tc,String slotID)");
	}
	
					/**
	 * Returns true or false depending on the existance of the slot with resourceName "resourceName" 
	 * @param tc Current trigger
	 * @param resourceName String representing the name of the credential slot
	 * @throws ConsoleException
	 */
	public static boolean existsSlotWithResource(TriggerContext tc,String resourceName) throws ConsoleException{
		LogUtilities.logEntry("SecurityUtilities","existsSlot","(TriggerContext tc,String slotID)");
		boolean existsSlot = false;
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);
		
		String slotID = findSlotByResource(tc,resourceName);
		if (slotID!=null) existsSlot = true;

		LogUtilities.logExit("SecurityUtilities","existsSlot","(TriggerContext tc,String slotID)");
		return existsSlot;
	}
	
	/**
	 * Returns true or false depending on the existance of the slot with slotID "slotID" 
	 * @param tc Current trigger
	 * @param slotID String representing the slotID for which to check existance 
	 * @throws ConsoleException
	 */
	public static boolean existsSlotWithSlotID(TriggerContext tc,String slotID) throws ConsoleException{

		// - log entry
		LogUtilities.logEntry("SecurityUtilities","existsSlotWithSlotID","(TriggerContext tc,String slotID)");
		Iterator iter = null;
		CredentialSlotConfig slotConfig = null;
		boolean existsSlot = false;
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);

		try
        { 
			// - get list of accesible slots for user
            iter = vaultService.getAccessibleSlots((PortletRequest)tc.getRequest());
			    
			// loop all slots
            while (iter.hasNext())
            {   
                slotConfig = (CredentialSlotConfig) iter.next();
			   
				// Exact, case-sensitive ID comparison. A null slotID matches nothing and does not
				// throw.
				if (slotConfig.getSlotId().equals(slotID)){
			       existsSlot = true;
	               break;
			    }
            }
        }
        catch (PortletServiceException e) {
			LogUtilities.throwError("SecurityUtilities", "existsSlotWithSlotID",
                    new ConsoleException("",e));
        }

		LogUtilities.logExit("SecurityUtilities","existsSlotWithSlotID","(TriggerContext tc,String slotID)");
		return existsSlot;
	}
	
	/**
	 * Returns the ID of the first accessible slot, in vault iteration order, whose name starts
	 * with resourceName followed by "|", or null if none does. Both sides are trimmed and
	 * lower-cased first, so "PowerHAController" matches " powerhacontroller|Controller 1234". A
	 * null resourceName throws NullPointerException.
	 */
	public static String findSlotByResource(TriggerContext tc, String resourceName) throws ConsoleException{
		LogUtilities.logEntry("SecurityUtilities","findSlotByResource","(TriggerContext tc,String resourceName)");
		String slotID = null;
		CredentialSlotConfig slotConfig = null;
		
		vaultService = ConsoleUtilities.getCredentialVaultService(tc);
		
		try	{			
			Iterator iter = vaultService.getAccessibleSlots((PortletRequest)tc.getRequest());
			//retrieves the ID of the first slot belonging to resourceName
			
			while (iter.hasNext()){
				slotConfig = (CredentialSlotConfig) iter.next();
				
				// - this matches if..
				// - slotConfig.getResourceName: "powerhacontroller|Controller 1234"
				// - resourceName:               "powerhacontroller"
				if (slotConfig.getResourceName().trim().toLowerCase().startsWith(resourceName.trim().toLowerCase()+"|")){
					slotID = slotConfig.getSlotId();
					break;
				}
			}
			
		}
		catch (PortletServiceException e){
			LogUtilities.throwError("SecurityUtilities", "findSlotByResource",
                    new ConsoleException("",e));
		}
		LogUtilities.logExit("SecurityUtilities","findSlotByResource","(TriggerContext tc,String resourceName)");
		return slotID;
	}
}

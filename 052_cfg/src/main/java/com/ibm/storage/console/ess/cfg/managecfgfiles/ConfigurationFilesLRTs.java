package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.adaptor.IDataRepository;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;

import java.io.File;
import java.util.Hashtable;

/**
 * Static long-running task operations on enterprises. Each one sets the task name, resource and
 * status messages on the page model as it goes. Each one that closes the open enterprise reopens
 * it when a later step throws ConsoleException.
 */
public class ConfigurationFilesLRTs {
    /**
     * This is used as the class name in every entry and exit log call.
     */
    protected static String clazzName = "ConfigurationFilesLRTs";
    
    /**
     * Creates (and opens) a new enterprise.
     * @param params parameters hashtable (contains optional arguments to be passed to this operation, such as
     * the security repository)
     * @param model associated <code>EssPageModel</code> 
     * @throws ConsoleException
     */
    public static void createEnterpriseLRT(Hashtable params, EssPageModel model) throws ConsoleException {
        String method = "createEnterpriseLRT(Hashtable, EssPageModel)"; 
        LogUtilities.logEntry(clazzName, method, "Params : "+params);        
        // retrieve console resources
        ConsoleResource consoleRes = getConsoleResource(model);
        
        // retrieve the offline domain manager
        EssDomainManagerOffline offlineDomainManager = getOfflineDomainManager(model);

        // get the repositories from the parameters
        IDataRepository dataRepository = (IDataRepository)params.get("dataRepository");
        ISecurityRepository securityRepository = (ISecurityRepository)params.get("securityRepository");

        // get the 'save' flag
        Boolean saveCrtEnterprise = (Boolean)params.get("save");

        // set the operation name 
        model.setLongRunningTaskName(getOperationLRTName("CREATE", consoleRes));

        // determine the name of the next enteprise (it will be automatically generated)        
        // get the current session user id...        
        String crtUserId = ConfigurationFilesUtils.getCurrentUserId(offlineDomainManager);
        // The full name carries the current user id, and it is what gets created; the stripped
        // form on the next line is only shown as the task resource.
        String nextEnterpriseFullName = ConfigurationFilesUtils.getNextEnterpriseFullName(offlineDomainManager, consoleRes);
        String nextEnterpriseName = ConfigurationFilesUtils.removeUserFromEnterpriseName(nextEnterpriseFullName, crtUserId);
        
        //The new enterprise is not yet created, so we set its name to its target created name...
        model.setLongRunningTaskResource(nextEnterpriseName);

        // The enterprise open before anything changes is captured here so the catch block below
        // can reopen it if closing or creating fails.
        NIEnterprise openedEnterprise = ConfigurationFilesUtils.getOpenedEnterprise(offlineDomainManager);

        // The save runs only when the "save" entry is exactly Boolean.TRUE; a missing or FALSE
        // entry skips it. It sits outside the try, so a failed save propagates before anything is
        // closed and needs no reopen.
        if (saveCrtEnterprise != null && saveCrtEnterprise.equals(Boolean.TRUE))
        {            
        	model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_SAVE_OPENED_LRT"));

            //we are doing a preLRT save so we save the currentEnterprise...
            ConfigurationFilesUtils.saveCurrentEnterprise(offlineDomainManager);
        }

        // close the previously opened enterprise and create a new one
        try {            
        	model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_CLOSE_OPENED_LRT"));

            // close the current enterprise
            ConfigurationFilesUtils.closeCurrentEnterprise(offlineDomainManager);

            // signal the re-load of the repositories
            dataRepository.unsetSharedData("CURRENT_SELECTIONS_USR.ESSID");

            // create a new one in it's place
            model.setLongRunningTaskStatus(consoleRes.getString(
				"LAB_MANAGE_CONFIGURATION_FILES_CREATE_LRT"));

            // Creation uses the full, user-suffixed name, not the display name set as the task
            // resource.
            ConfigurationFilesUtils.createNewEnterprise(nextEnterpriseFullName, offlineDomainManager);
        }
        catch (ConsoleException cex)
        {
            // Only ConsoleException is caught; any runtime exception skips this restore and leaves
            // no enterprise open. If the reopen itself throws, that exception propagates instead
            // of cex.
            model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_OPEN_PREV_LRT"));

            // re-open the previously open enterprise
            ConfigurationFilesUtils.openEnterprise((NIEnterpriseID)openedEnterprise.getID(), true, securityRepository, offlineDomainManager);

            // throw the previous exception
            throw cex;
        }

        // The success status is reached only when every step above returned normally.
        model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_LRT_SUCCESS"));

        LogUtilities.logExit(clazzName, method, null);
        return;
    }

    /**
     * Imports an enterprise from an XML file.
     * @param params parameters hashtable (contains optional arguments to be passed to this operation, such as
     * the security repository)
     * @param model associated <code>EssPageModel</code> 
     * @return the imported enterprise
     * @throws ConsoleException
     */
    public static NIEnterprise importEnterpriseLRT(Hashtable params, EssPageModel model) throws ConsoleException {
        String method = "importEnterpriseLRT(Hashtable, EssPageModel)"; 
        LogUtilities.logEntry(clazzName, method, "Params : "+params);
        
		// retrieve console resources
		ConsoleResource consoleRes = getConsoleResource(model);

		// retrieve the offline domain manager
		EssDomainManagerOffline offlineDomainManager = getOfflineDomainManager(model);

		// get the repositories from the parameters
		IDataRepository dataRepository =
		(IDataRepository) params.get("dataRepository");
		ISecurityRepository securityRepository =
		(ISecurityRepository) params.get("securityRepository");

		// retrieve the import file info
		File xmlFile =
		(File) params.get("file");
		String importedFileName =
		(String) params.get("filename");       

		// set the operation name 
		model.setLongRunningTaskName(getOperationLRTName("IMPORT", consoleRes));

		// we are doing our import operation and closing the previous enterprise...
		
		NIEnterprise openedEnterprise = ConfigurationFilesUtils.getOpenedEnterprise(offlineDomainManager);
		
		// The resource first shows only the file name, because the enterprise name is known only
		// after the import succeeds.
		model.setLongRunningTaskResource(importedFileName);
		
		
		// This stays null unless the import returns; on failure the method throws instead of
		// returning it.
		NIEnterprise importedEnterprise = null;

		// close the previously opened enterprise and import a new one
		try {
			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_CLOSE_OPENED_LRT"));

			// close the current enterprise
			ConfigurationFilesUtils.closeCurrentEnterprise(offlineDomainManager);

			// signal the re-load of the repositories
			dataRepository.unsetSharedData("CURRENT_SELECTIONS_USR.ESSID");
			
			// import the new enterprise from the file...
			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_IMPORT_LRT"));
			importedEnterprise = ConfigurationFilesUtils.importEnterpriseFromXmlFile(xmlFile, securityRepository, offlineDomainManager);

			final String importedEnterpriseName = ConfigurationFilesUtils.removeUserFromEnterpriseName(importedEnterprise);
			// For example, file "cfg.xml" importing an enterprise named "Lab" shows "cfg.xml -
			// Lab".
			model.setLongRunningTaskResource(importedFileName + " - " + importedEnterpriseName);
		}
		catch (ConsoleException cex) {
			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_OPEN_PREV_LRT"));
			// re-open the previously open enterprise
			ConfigurationFilesUtils.openEnterprise((NIEnterpriseID)openedEnterprise.getID(), true, securityRepository, offlineDomainManager);
			
			// throw the previous exception
			throw cex;
		}
		
		model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_LRT_SUCCESS"));

        // String concatenation logs "null" rather than failing when there is no imported
        // enterprise.
        LogUtilities.logExit(clazzName, method, ""+importedEnterprise);
        return importedEnterprise;
    }

    /**
     * Opens the enterprise selected in the table.
     * @param params parameters hashtable (contains optional arguments to be passed to this operation, such as
     * the security repository)
     * @param model associated <code>EssPageModel</code> 
     * @throws ConsoleException
     */
    public static void openEnterpriseLRT(Hashtable params, EssPageModel model) throws ConsoleException {
        String method = "openEnterpriseLRT(Hashtable, EssPageModel)"; 
        LogUtilities.logEntry(clazzName, method, "Params : "+params);
        
        // retrieve console resources
        ConsoleResource consoleRes = getConsoleResource(model);
        
        // retrieve the offline domain manager
        EssDomainManagerOffline offlineDomainManager = getOfflineDomainManager(model);        

        // get the repositories from the parameters
        IDataRepository dataRepository = (IDataRepository)params.get("dataRepository");
        ISecurityRepository securityRepository = (ISecurityRepository)params.get("securityRepository");

        // get the 'save' flag
        Boolean saveCrtEnterprise = (Boolean)params.get("save");

        // get the selected enterprise id
        NIEnterpriseID selectedEnterpriseId = (NIEnterpriseID)params.get("selected");

        // set the operation name 
        model.setLongRunningTaskName(getOperationLRTName("OPEN", consoleRes));
        
        // This lookup runs before anything is closed, so the task resource names the target
        // enterprise from the start.
        NIEnterprise selectedEnterprise = offlineDomainManager.getEnterprise(selectedEnterpriseId);
        String enterpriseName = ConfigurationFilesUtils.removeUserFromEnterpriseName(selectedEnterprise);
        
        model.setLongRunningTaskResource(enterpriseName);

        // This is captured before the close so the catch block can restore it if opening the
        // selected enterprise fails.
        NIEnterprise openedEnterprise = ConfigurationFilesUtils.getOpenedEnterprise(offlineDomainManager);

        if (saveCrtEnterprise != null && saveCrtEnterprise.equals(Boolean.TRUE))
        {
			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_SAVE_OPENED_LRT"));

            //we are doing a preLRT save so we save the currentEnterprise...
            ConfigurationFilesUtils.saveCurrentEnterprise(offlineDomainManager);
        }

        // close the previously opened enterprise and open the selected one
        try
        {
			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_CLOSE_OPENED_LRT"));

            // close the previously opened enterprise
            ConfigurationFilesUtils.closeCurrentEnterprise(offlineDomainManager);

            // signal the re-load of the repositories
            dataRepository.unsetSharedData("CURRENT_SELECTIONS_USR.ESSID");

			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_OPEN_LRT"));

            // The selected enterprise is opened with false, whereas every reopen of the previous
            // enterprise passes true.
            ConfigurationFilesUtils.openEnterprise(selectedEnterpriseId, false, securityRepository, offlineDomainManager);
        }
        catch (ConsoleException cex)
        {
            model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_OPEN_PREV_LRT"));

            // re-open the previously open enterprise
            ConfigurationFilesUtils.openEnterprise((NIEnterpriseID)openedEnterprise.getID(), true, securityRepository, offlineDomainManager);

            // throw the previous exception
			throw cex;
        }

		model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_LRT_SUCCESS"));

        LogUtilities.logExit(clazzName, method, null);
        return;
    }
    
    /**
     * Closes the currently opened enterprise and opens the default enterprise
     * @param params parameters hashtable (contains optional arguments to be passed to this operation, such as
     * the security repository)
     * @param model associated <code>EssPageModel</code> 
     * @throws ConsoleException
     */
    public static void closeEnterpriseLRT(Hashtable params, EssPageModel model) throws ConsoleException {
        String method = "closeEnterpriseLRT(Hashtable, EssPageModel)"; 
        LogUtilities.logEntry(clazzName, method, "Params : "+params);
        
        // retrieve console resources
        ConsoleResource consoleRes = getConsoleResource(model);
        
        // retrieve the offline domain manager
        EssDomainManagerOffline offlineDomainManager = getOfflineDomainManager(model);

        // get the repositories from the parameters
        IDataRepository dataRepository = (IDataRepository)params.get("dataRepository");
        ISecurityRepository securityRepository = (ISecurityRepository)params.get("securityRepository");
        
        // get the 'save' flag
        Boolean saveCrtEnterprise = (Boolean)params.get("save");
        
        // set the operation name 
        model.setLongRunningTaskName(getOperationLRTName("CLOSE", consoleRes));
        
        NIEnterprise openedEnterprise = ConfigurationFilesUtils.getOpenedEnterprise(offlineDomainManager);
        
        // The name is taken while the enterprise is still open, since it is closed further down.
        String enterpriseName = ConfigurationFilesUtils.removeUserFromEnterpriseName(openedEnterprise);
        
        model.setLongRunningTaskResource(enterpriseName);
        
        if (saveCrtEnterprise != null && saveCrtEnterprise.equals(Boolean.TRUE))
        {
			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_SAVE_OPENED_LRT"));
            
            //we are doing a preLRT save so we save the currentEnterprise...
            ConfigurationFilesUtils.saveCurrentEnterprise(offlineDomainManager);
        }
        
        // close the previously opened enterprise and open the default one
        try
        {
			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_CLOSE_OPENED_LRT"));

            // close the previously opened enterprise
            ConfigurationFilesUtils.closeCurrentEnterprise(offlineDomainManager);

            // signal the re-load of the repositories
            dataRepository.unsetSharedData("CURRENT_SELECTIONS_USR.ESSID");

			model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_OPEN_DEFAULT_LRT"));

            // After the close, the default enterprise takes its place; if that fails, the
            // previously opened one is reopened.
            ConfigurationFilesUtils.openDefaultEnterprise(true, securityRepository, offlineDomainManager);
        }
        catch (ConsoleException cex)
        {
            model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_OPEN_PREV_LRT"));
            
            // re-open the previously open enterprise
            ConfigurationFilesUtils.openEnterprise((NIEnterpriseID)openedEnterprise.getID(), true, securityRepository, offlineDomainManager);

            // throw the previous exception
			throw cex;
        }

        model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_LRT_SUCCESS"));

        LogUtilities.logExit(clazzName, method, null);
        return;
    }
    
    /**
     * Deletes the selected enterprise from the database
     * @param params parameters hashtable (contains optional arguments to be passed to this operation, such as
     * the security repository)
     * @param model associated <code>EssPageModel</code> 
     * @throws ConsoleException
     */
    public static void deleteEnterpriseLRT(Hashtable params, EssPageModel model) throws ConsoleException {
        String method = "deleteEnterpriseLRT(Hashtable, EssPageModel)"; 
        LogUtilities.logEntry(clazzName, method, "Params : "+params);

        // retrieve console resources
        ConsoleResource consoleRes = getConsoleResource(model);
        
        // retrieve the offline domain manager
        EssDomainManagerOffline offlineDomainManager = getOfflineDomainManager(model);
        
        // get the security repository from the parameters
        ISecurityRepository securityRepository = (ISecurityRepository)params.get("securityRepository");

        // get the selected enterprise id
        NIEnterpriseID selectedEnterpriseId = (NIEnterpriseID)params.get("selected");
        
        // get the flag telling whether the selected enterprise is the opened one
        Boolean isOpenEnterprise = (Boolean)params.get("isOpen");

        // set the operation name 
        model.setLongRunningTaskName(getOperationLRTName("DELETE", consoleRes));

		NIEnterprise selectedEnterprise = offlineDomainManager.getEnterprise(selectedEnterpriseId);
		String enterpriseName = ConfigurationFilesUtils.removeUserFromEnterpriseName(selectedEnterprise);
		
		model.setLongRunningTaskResource(enterpriseName);

		model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_DELETE_LRT"));

		// With no selected id nothing is deleted, yet the success status below is still set.
		if (selectedEnterpriseId != null)
        {
            ConfigurationFilesUtils.deleteEnterprise(selectedEnterpriseId, offlineDomainManager);

            // The default enterprise is opened only when the caller flags the deleted enterprise
            // as the open one. This path has no try or restore, so a failure here propagates with
            // no enterprise reopened.
            if (null != isOpenEnterprise && isOpenEnterprise.equals(Boolean.TRUE))
            {
				model.setLongRunningTaskStatus(consoleRes.getString(
                "LAB_MANAGE_CONFIGURATION_FILES_OPEN_DEFAULT_LRT"));

                ConfigurationFilesUtils.openDefaultEnterprise(true, securityRepository, offlineDomainManager);
            }
        }

		model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_LRT_SUCCESS"));

        LogUtilities.logExit(clazzName, method, null);
        return;
    }

    /**
     * Saves the opened enterprise
     * @param params parameters hashtable (contains optional arguments to be passed to this operation)
     * @param model associated <code>EssPageModel</code> 
     * @throws ConsoleException
     */
    public static void saveEnterpriseLRT(Hashtable params, EssPageModel model) throws ConsoleException {
        String method = "saveEnterpriseLRT(Hashtable, EssPageModel)"; 
        LogUtilities.logEntry(clazzName, method, "Params : "+params);
        
        // retrieve console resources
        ConsoleResource consoleRes = getConsoleResource(model);
        
        // retrieve the offline domain manager
        EssDomainManagerOffline offlineDomainManager = getOfflineDomainManager(model);
        
        // set the operation name 
        model.setLongRunningTaskName(getOperationLRTName("SAVE", consoleRes));
        
        NIEnterprise openedEnterprise = ConfigurationFilesUtils.getOpenedEnterprise(offlineDomainManager);
        
        String enterpriseName = ConfigurationFilesUtils.removeUserFromEnterpriseName(openedEnterprise);
        
        model.setLongRunningTaskResource(enterpriseName);            

		model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_SAVE_LRT"));
		
		// There is no close or reopen here, so a failed save leaves the opened enterprise as it
		// was and propagates the exception.
		ConfigurationFilesUtils.saveCurrentEnterprise(offlineDomainManager);

		model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_LRT_SUCCESS"));

        LogUtilities.logExit(clazzName, method, null);
        return;
    }
    
    /**
     * Saves as an enterprise
     * @param params parameters hashtable (contains optional arguments to be passed to this operation, such as
     * the security repository)
     * @param realOperation operation requested by the called modal dialog
     * @param openNewEnterprise whether the saved enterprise is opened afterwards (save as only)
     * @param model associated <code>EssPageModel</code> 
     * @return the id of the saved enterprise
     * @throws ConsoleException
     */
    public static NIEnterpriseID saveAsEnterpriseLRT(Hashtable params, String realOperation, boolean openNewEnterprise, EssPageModel model) throws ConsoleException {
        String method = "saveAsEnterpriseLRT(Hashtable, EssPageModel)"; 
        LogUtilities.logEntry(clazzName, method, "Params : "+params+", realOperation : "+realOperation+", openNewEnterprise : " + openNewEnterprise);
        
        // retrieve console resources
        ConsoleResource consoleRes = getConsoleResource(model);        

        // retrieve the offline domain manager
        EssDomainManagerOffline offlineDomainManager = getOfflineDomainManager(model);
       
        // get the repositories from the parameters
        ISecurityRepository securityRepository = (ISecurityRepository)params.get("securityRepository");
        IDataRepository dataRepository = (IDataRepository)params.get("dataRepository");

        // get the id of the enterprise to be saved, if any
        NIEnterpriseID selectedEnterpriseId = (NIEnterpriseID)params.get("selected");

        // get the file name
        String enterpriseFileName = (String)params.get("filename");
        
        // get the enterprise description
        String enterpriseDescription = (String)params.get("description");

        // This stays null until the save-as call below returns the id of the written copy.
        NIEnterpriseID newEnterpriseId = null;
        
        model.setLongRunningTaskName(getOperationLRTName(realOperation, consoleRes));

        // Save-as names are stored with the user id appended, with no separator. For example
        // "Prod" with user id "ab" becomes "Prodab", while "Prodab" is left as it is.
        final String userId = ConfigurationFilesUtils.getCurrentUserId(offlineDomainManager);
        // if the name doesn't already end with the user id, the user id suffix is appended to the name
        if(!enterpriseFileName.endsWith(userId)) { 
        	enterpriseFileName += userId;
        }
        
        NIEnterprise openedEnterprise = ConfigurationFilesUtils.getOpenedEnterprise(offlineDomainManager);
        
        NIEnterprise selectedEnterprise = ConfigurationFilesUtils.getEnterprise(selectedEnterpriseId, offlineDomainManager);
 
       	// With no "selected" id, or one that resolves to no enterprise, the currently opened
       	// enterprise is the one whose name is reported.
       	if (selectedEnterprise == null)
       	{
       		// fall back to the currently opened enterprise
			selectedEnterprise = openedEnterprise;
		}
       	
		// check if this is a real 'save as' operation
		boolean isSaveAs = "SAVEAS".equalsIgnoreCase(realOperation);

		String selectedEnterpriseName = ConfigurationFilesUtils.removeUserFromEnterpriseName(selectedEnterprise);
		
		model.setLongRunningTaskResource(selectedEnterpriseName);
		
		//SAVE THE CURRENT ENTERPRISE
		model.setLongRunningTaskStatus(consoleRes.getString(
		"LAB_MANAGE_CONFIGURATION_FILES_SAVE_OPENED_LRT"));
		
		// This runs outside the try, so a failure here propagates while the original enterprise is
		// still open and needs no reopen.
		newEnterpriseId = ConfigurationFilesUtils.saveCurrentEnterpriseAs(enterpriseFileName, enterpriseDescription, securityRepository, offlineDomainManager);
		
        // close the previously opened enterprise and open the saved enterprise
        try {
		    // The opened enterprise is switched to the new copy only for a real save-as that asked
		    // to open it; otherwise the original stays open.
		    if (isSaveAs && openNewEnterprise) {
                model.setLongRunningTaskStatus(consoleRes.getString(
                        "LAB_MANAGE_CONFIGURATION_FILES_CLOSE_OPENED_LRT"));
                // close the previously opened enterprise
                ConfigurationFilesUtils.closeCurrentEnterprise(offlineDomainManager);
                // signal the re-load of the repositories
                if (null != dataRepository) {
                    dataRepository.unsetSharedData("CURRENT_SELECTIONS_USR.ESSID");
                }
                
                model.setLongRunningTaskStatus(consoleRes.getString(
                        "LAB_MANAGE_CONFIGURATION_FILES_OPEN_SAVED_LRT"));
                ConfigurationFilesUtils.openEnterprise(newEnterpriseId, true, securityRepository, offlineDomainManager);
            }
		} catch (ConsoleException cex) {
            // re-open the previously open enterprise
	    	model.setLongRunningTaskStatus(consoleRes.getString(
			"LAB_MANAGE_CONFIGURATION_FILES_OPEN_PREV_LRT"));
            // On failure the previous enterprise is reopened, but the copy written above is not
            // removed and its id is not returned.
            ConfigurationFilesUtils.openEnterprise((NIEnterpriseID)openedEnterprise.getID(), true, securityRepository, offlineDomainManager);
            // throw the previous exception
            throw cex;
        }
		
		if (isSaveAs) {
		    model.setLongRunningTaskStatus(consoleRes.getString(
			    "LAB_MANAGE_CONFIGURATION_FILES_LRT_SUCCESS"));
		}
		
        // String concatenation logs "null" rather than failing when no id was produced.
        LogUtilities.logExit(clazzName, method, ""+newEnterpriseId);
        return newEnterpriseId;
    }
    
    /**
     * Returns the correct LRT operation to associate to the called modal dialog operation
     * @param operation
     * @return the LRT method name, or an empty string
     */
    public static String getOperationLRTMethod(String operation) {
        String method = "getOperationLRTMethod(String)"; 
        LogUtilities.logEntry(clazzName, method, "Operation : "+operation);
        String lrt = "";

        // The operation is matched case-insensitively. A null or unknown operation falls through
        // every branch and yields the empty string, the same as "EXPORT".
        if ("CREATE".equalsIgnoreCase(operation))
        {
            lrt = "createEnterpriseLRT";
        }
        else if ("OPEN".equalsIgnoreCase(operation))
        {
            lrt = "openEnterpriseLRT";
        }
        else if ("CLOSE".equalsIgnoreCase(operation))
        {
            lrt = "closeEnterpriseLRT";
        }
        else if ("SAVE".equalsIgnoreCase(operation))
        {
            lrt = "saveEnterpriseLRT";
        }
        else if ("SAVEAS".equalsIgnoreCase(operation))
        {
            lrt = "saveEnterpriseAsLRT";
        }
        else if ("DELETE".equalsIgnoreCase(operation))
        {
            lrt = "deleteEnterpriseLRT";
        } else if ("IMPORT".equalsIgnoreCase(operation)) {
        	lrt = "importEnterpriseLRT";
        }else if ("EXPORT".equalsIgnoreCase(operation)) {
        	lrt = "";
        }

        LogUtilities.logExit(clazzName, method, lrt);

        return lrt;
    }
    

    /**
     * Returns the correct LRT name to associate to the called modal dialog operation 
     * (associated with its method)
     * @param operation
     * @param consoleRes
     * @return the LRT name, or an empty string
     */
    public static String getOperationLRTName(String operation, ConsoleResource consoleRes) throws ConsoleException {
        String method = "getOperationLRTName(String, ConsoleResource)";         
        LogUtilities.logEntry(clazzName, method, "Operation : "+operation);
        String lrtName = "";
        
        // A null or unknown operation returns the empty string without reading the console
        // resources, as "EXPORT" does.
        if ("CREATE".equalsIgnoreCase(operation))
        {
            lrtName = consoleRes.getString("LAB_MANAGE_CONFIGURATION_FILES_CREATE_LRT_TITLE");
        }
        else if ("OPEN".equalsIgnoreCase(operation))
        {
            lrtName = consoleRes.getString("LAB_MANAGE_CONFIGURATION_FILES_OPEN_LRT_TITLE");
        }
        else if ("CLOSE".equalsIgnoreCase(operation))
        {
            lrtName = consoleRes.getString("LAB_MANAGE_CONFIGURATION_FILES_CLOSE_LRT_TITLE");
        }
        else if ("DELETE".equalsIgnoreCase(operation))
        {
            lrtName = consoleRes.getString("LAB_MANAGE_CONFIGURATION_FILES_DELETE_LRT_TITLE");
        }
        else if ("SAVE".equalsIgnoreCase(operation))
        {
            lrtName = consoleRes.getString("LAB_MANAGE_CONFIGURATION_FILES_SAVE_LRT_TITLE");
        }
        else if ("SAVEAS".equalsIgnoreCase(operation))
        {
            lrtName = consoleRes.getString("LAB_MANAGE_CONFIGURATION_FILES_SAVEAS_LRT_TITLE");
        } else if ("IMPORT".equalsIgnoreCase(operation)) {
        	lrtName = consoleRes.getString("LAB_MANAGE_CONFIGURATION_FILES_IMPORT_LRT_TITLE");
        } else if ("EXPORT".equalsIgnoreCase(operation)) {
        	lrtName = "";
        }
        
        LogUtilities.logExit(clazzName, method, ""+lrtName);

        return lrtName;
    }
    
	/**
	 * The cast requires the model to hold an EssDomainManagerOffline; any other domain manager
	 * throws ClassCastException.
	 */
	protected static EssDomainManagerOffline getOfflineDomainManager(EssPageModel model)
	{
		return (EssDomainManagerOffline)model.getEssDomainManager();
	}
	
	protected static ConsoleResource getConsoleResource(EssPageModel model) {
		return model.getConsoleResource();
	}
        
 
   }

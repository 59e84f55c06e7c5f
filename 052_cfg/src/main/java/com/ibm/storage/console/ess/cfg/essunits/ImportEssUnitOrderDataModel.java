/*
 * Keeps the original and temporary file names given to an import wizard page, and imports the
 * order data in the temporary file into the internal domain of the offline domain manager.
 * importFromXML sets up a long running task named after the original file, then checks the domain,
 * its services and its offline domain service in turn. It then calls importStorageFacility for the
 * DS8000 or DS6000 app type. Every failure path sets the task's failed status before reporting
 * through LogUtilities.throwError, so the task shows the outcome. Both names must be set before
 * importFromXML runs, and releaseResources clears them afterwards.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;

import java.util.Hashtable;

/**
 * This class covers the model for the wizard page. It should contain the 
 * data that came from the GUI page. It also contain methods to be used
 * by the tasks that support this page and the classes for the GUI too
 */
public class ImportEssUnitOrderDataModel extends EssPageModel {
		
	/**
	 * The manager passed here must be an EssDomainManagerOffline for importFromXML to work,
	 * because that method casts it.
	 */
	public ImportEssUnitOrderDataModel(EssDomainManager domainManager) {
		super(domainManager);
	}
	
	/**
	 * Used only for display: it names the long running task's resource and goes into the exception
	 * built from a failed import's return code.
	 */
	String originalFileName;
	
	public void setOriginalFileName(String fileName)
	  {
	    LogUtilities.log(this, "setOriginalFileName", fileName);
	    this.originalFileName = fileName;
	  }
	  
	  public String getOriginalFileName()
	  {
	    LogUtilities.log(this, "getOriginalFileName", this.originalFileName); 
	    return this.originalFileName;
	  }	
	
	/**
	 * This is the path actually handed to importStorageFacility; the original name is never read
	 * as a file.
	 */
	String tmpFileName;
	
	public void setTemporaryFileName(String tmpFileName)
	  {
	    LogUtilities.log(this, "setTemporaryFileName", tmpFileName);
	    this.tmpFileName = tmpFileName;
	  }
	  
	  public String getTemporaryFileName()
	  {
	    LogUtilities.log(this, "getTemporaryFileName", tmpFileName); 
	    return this.tmpFileName;
	  }	
	
	
	
	  
	 /**
	     * Imports the ESS unit order data in XML format, located in the
	     * temporary file, into the internal offline domain. The progress is
	     * reported as a long running task.
	     * 
	     * @param params Not used.
	     * @throws ConsoleException Any console exception that might occur
	     */
	    public void importFromXML(Hashtable params)
	    throws ConsoleException
	    {
	    	LogUtilities.logEntry(this, "importFromXML", null);

			EssDomainManager domainManager = getEssDomainManager();
			// The cast throws ClassCastException if the page model was built with any other kind
			// of domain manager, before any task status is set.
			EssDomain domain = ((EssDomainManagerOffline) domainManager).
			getInternalDomain();
			NIStorageFacility importedEssUnit = null;
			
			// creating a long running task
			setLongRunningTaskName(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_LRT"));
			// The domain id is attached only when a domain exists, so the task still gets its
			// name, resource and first status before the null check below marks it failed.
			if (domain != null) {
				setLongRunningTaskEssDomainID(domain.getId());
			}
			setLongRunningTaskResource(getOriginalFileName());
			setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_LRT_STATUS"));	        

			// Each guard sets the failed status first, so the task records the failure whatever
			// the error report then does.
			if (domain == null)
			{
				setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_FAILED_STATE"));
			    LogUtilities.throwError(
			        this,
			        "importFromXML",
			        new ConsoleException(
			            ConsoleConstants.FATAL_ERROR,
			            "ERROR:The domain received is null"));
			}
			
			NIStoragePlexID destinationStorageComplexId = domain.getStoragePlexId();
	        
			NIServices localServices = domain.getNIServices();

	        if (localServices == null) {
				setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_FAILED_STATE"));
				LogUtilities.throwError(
						this,
						"importFromXML",
						new ConsoleException(
								ConsoleConstants.FATAL_ERROR,
								"ERROR:The  services received is null"));
	        }

	        NIOfflineDomainService domainServices = localServices.getOfflineDomainService();

	        if (domainServices == null) {
				setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_FAILED_STATE"));
				LogUtilities.throwError(
						this,
						"importFromXML",
						new ConsoleException(
								ConsoleConstants.FATAL_ERROR,
								"ERROR:The domain services received is null"));
	        }

			NIConfigCreatedResult configResult = null;    		
			// update the long running task status
			setLongRunningTaskStatus(getConsoleResource().getString("LAB_TRANSFER_CONFIGURATION_LRT_NAME")); 
			// The file is imported for the two app types only. For any other app type no import
			// happens, configResult stays null, and the branch below reports a failure.
			try {
				// Both branches make the same call; they differ only in which app types are
				// accepted.
				if(domainManager.getAppType().equals(EssDomainManager.DS8000_APP)) {
					configResult = domainServices.importStorageFacility(destinationStorageComplexId, getTemporaryFileName());
				}else if (domainManager.getAppType().equals(EssDomainManager.DS6000_APP))
				{
					configResult = domainServices.importStorageFacility(destinationStorageComplexId, getTemporaryFileName());	
				}
			} catch (NIServerException e) {
				setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_FAILED_STATE"));
				LogUtilities.throwError(
						this,
						"importFromXML",
						EssUtilities.createConsoleExceptionfromNIServerException(e));
			}		
	        // There are three outcomes. A successful result sets the success status. An
	        // unsuccessful one turns its return code and the original file name into a console
	        // exception. A null result, which comes from an unmatched app type, is reported as a
	        // fatal error.
	        if (null != configResult) {
	            if (configResult.isSuccessful()) {
	         	   	setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_SUCCESS_STATE"));
	            }
	            else 	{
	            	setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_FAILED_STATE"));
	            	LogUtilities.throwError(
	            			this,
	            			"importFromXML",
	            			EssUtilities.createConsoleExceptionFromESSNIReturnCode(configResult.getCode(), getOriginalFileName()));
	            }
	        }
	        else {
	     	   	setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_FAILED_STATE"));
			    LogUtilities.throwError(
			        this,
			        "importFromXML",
			        new ConsoleException(
			            ConsoleConstants.FATAL_ERROR,
			            "Query SUs from file is null"));	        	
	        }
	         
	    LogUtilities.logExit(this, "importFromXML", ""); 
	    }	    
	    
	
	/**
	 * Has an empty body and ignores params; this page's data comes only through the file name
	 * setters.
	 */
	@Override
	public void populate(Hashtable params) throws ConsoleException {
		

	}
	
	/**
	 * After this call, importFromXML would pass null as both the temporary file and the task
	 * resource, until the setters are called again.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources","");
		originalFileName = null;
		tmpFileName = null;
		LogUtilities.logExit(this, "releaseResources","");
	}
	
	/**
	 * Returns an empty table, so initial population receives no parameters.
	 */
	@Override
	protected Hashtable getInitParams() throws ConsoleException {
		return new Hashtable();
	}	
}

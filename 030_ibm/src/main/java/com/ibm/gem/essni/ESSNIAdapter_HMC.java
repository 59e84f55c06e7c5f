/*
 * Applies HMC access settings to, and reads AOS state from, each HMC in the result of the domain
 * service's getHMCAccesses(0). updateHMCAccess writes one control-switch setting (web UI or
 * command-line access) to each HMC and reports per-HMC progress on the task. It collects failures
 * in a local MultipleInternalExceptions and passes them to log.throwError at the end. setAOSState
 * copies each HMC's AOS access state into the cache through CacheUpdater. Failed results go to the
 * inherited handleNIResult, and server exceptions go to handleNIException.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ControlSwitchManager;
import com.ibm.gem.logic.service.beans.ControlSwitchBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.services.NIDomainService;

public class ESSNIAdapter_HMC extends ESSNIAdapter_Component
{
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = ESSNIAdapter_HMC.class.toString();

  public ESSNIAdapter_HMC( ESSNIAdapter adapter )
  { super(adapter); }
  
  /**
   * HMCs are handled one at a time: edit the access object, send modifyHMCAccess, and post a
   * status message. A failed modify does not stop the loop. An NIServerException is caught outside
   * the loop, so any HMCs after it are skipped.
   */
  public void updateHMCAccess(BaseTask task, StorageImageContainer suc, ControlSwitchBean controlSwitchBean)
  		throws MultipleInternalExceptions {

  	final String _METHOD = "updateHMCAccessSettings(StorageImageContainer, HMCBean)";
  	
  	log.logEntry(CLASSNAME, _METHOD, "for storageImageContainer " + suc.getStorageImage().getKey());
  	
  	ControlSwitchManager.SwitchType switchType = controlSwitchBean.getSwitchType();
  	String switchValue = controlSwitchBean.getSwitchValue();
  	
  	log.log(CLASSNAME, _METHOD, "switchType=" + switchType.name() + " switchValue=" + switchValue);
  	
  	MultipleInternalExceptions mce = new MultipleInternalExceptions();
  	
	NIDomainService niDS = suc.getNIServices().getDomainService();	
	try
	{
	    NIHMCAccessQueryResult[] niHMCAccessQRs = niDS.getHMCAccesses(0);
	    
	    for (NIHMCAccessQueryResult niHMCAccessQR : niHMCAccessQRs)
	    	
	    	if (niHMCAccessQR.isSuccessful())
	    	{
	    		NIHMCAccess niHMCAccess = niHMCAccessQR.getHMCAccess();
	    		
	    		switch (switchType)
	    		{
    			case serviceGUI:
    		    	// A null value leaves the access object as queried, but it is still sent to
    		    	// modifyHMCAccess below. A non-null value must name an Enablement constant, or
    		    	// Enum.valueOf throws IllegalArgumentException, which nothing here catches.
    		    	if (switchValue != null)
    		    		niHMCAccess.setWuiAccessState(HMC.toNIHMCAccess(Constants.Enablement.valueOf(switchValue)));
    		    	break;
    		    	
    			case ssh:
    		    	if (switchValue != null)
    		    		niHMCAccess.setCommandLineAccessState(HMC.toNIHMCAccess(Constants.Enablement.valueOf(switchValue)));
    		    	break;
    		    	
    			// Other switch types are only logged; the unchanged access object is still sent
    			// and status messages are still posted.
    			default:
    				log.logDebug(CLASSNAME, _METHOD, "It's not supposed to come here." + switchType);
	    		}
	    		
	    		int hmcNum = niHMCAccess.getHMC();
	    		
	    		// Message keys come from the switch type name; for ssh they are
	    		// "modify_ssh_settings.modifying", then ".modified" or ".modify_failed", each with
	    		// the HMC number as the only argument.
	    		task.setLongRunningTaskStatus( GemBundles.Tasks, "modify_" + switchType + "_settings.modifying", new String[]{String.valueOf(hmcNum)} );
	    		
    	        NIHMCAccessResult niHMCAccessResult = suc.getNIServices().getDomainService().modifyHMCAccess(hmcNum, niHMCAccess);
    	        handleNIResult(niHMCAccessResult, mce, "modifyHMCAccess() HMC number: " + String.valueOf(hmcNum));
        		
        		if (niHMCAccessResult.isSuccessful())
        		{
        	   		task.setLongRunningTaskStatus( GemBundles.Tasks, "modify_" + switchType + "_settings.modified", new String[]{String.valueOf(hmcNum)} );	
        		}
        		else
        		{
        	        
        	   		task.setLongRunningTaskStatus( GemBundles.Tasks, "modify_" + switchType + "_settings.modify_failed", new String[]{String.valueOf(hmcNum)} );
        		}
	    	}
	    	else
	    	{
	    		// The HMC number in the message is read from the access object of the failed query
	    		// result.
	    		handleNIResult(niHMCAccessQR, mce, "getHMCAccesses() HMC number: " + String.valueOf(niHMCAccessQR.getHMCAccess().getHMC()));
	    	}
	}
    catch(NIServerException nise)
    {
    	log.log(CLASSNAME, _METHOD, "NIServerException when calling ESSNIAdapter_HMC.updateHMCAccessSettings() --> getHMCAccesses() / modifyHMCAccess() " +  nise.toString());
    	handleNIException(nise, mce);
    }
    
    // The collected failures go to log.throwError only when at least one was recorded; otherwise
    // the method logs its exit normally.
    if (mce.getSize() > 0)
    	log.throwError(CLASSNAME, _METHOD, "Update HMC Access exception: ", mce);
    
    log.logExit(CLASSNAME, _METHOD, "for storageImageContainer " + suc.getStorageImage().getKey());
  }
  
  /**
   * Declares no checked exception; failures gathered in mce stay local, so the caller sees only
   * the cache updates for the HMCs whose query succeeded.
   */
  public void setAOSState(StorageImageContainer suc) {

  	final String _METHOD = "setAOSState(StorageImageContainer)";
  	
  	log.logEntry(CLASSNAME, _METHOD, "for storageImageContainer " + suc.getStorageImage().getKey());
  	
	MultipleInternalExceptions mce = new MultipleInternalExceptions();
	
	NIDomainService niDS = suc.getNIServices().getDomainService();
	
	try
	{
	    NIHMCAccessQueryResult[] niHMCAccessQRs = niDS.getHMCAccesses(0);
	    
	    for (NIHMCAccessQueryResult niHMCAccessQR : niHMCAccessQRs)
	    	
	    	if (niHMCAccessQR.isSuccessful())
	    	{
	    		int niAOSState = niHMCAccessQR.getHMCAccess().getAosAccessState();	    	
	    		// The raw AOS access state is converted by HMC.fromNIHMCAccess and stored in the
	    		// cache under that HMC's number.
	    		CacheUpdater.updateHMCAOSState(suc, HMC.fromNIHMCAccess(niAOSState, false), niHMCAccessQR.getHMCAccess().getHMC());
	    	}
	    	else
	    	{
	    		handleNIResult(niHMCAccessQR, mce, "setAOSState() HMC number: " + String.valueOf(niHMCAccessQR.getHMCAccess().getHMC()));
	    	}
	}
	catch(NIServerException nise)
    {
    	log.log(CLASSNAME, _METHOD, "NIServerException when calling ESSNIAdapter_HMC.setAOSState() --> getHMCAccesses() " +  nise.toString());
    	handleNIException(nise, mce);
    }
    
    log.logExit(CLASSNAME, _METHOD, "for storageImageContainer " + suc.getStorageImage().getKey());
  }

}

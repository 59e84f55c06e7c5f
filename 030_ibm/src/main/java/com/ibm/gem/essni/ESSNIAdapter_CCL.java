/*
 * Drives remote code load on a storage image through the NI remote code load service. It reads
 * progress and the current level, lists bundles, starts a download (acquire preload) or an
 * activation, and runs the pre-verify health check. Download and activation each store a "1" flag
 * in the storage complex's persistent data once NI accepts the start. queryProgressStatus reads
 * those flags back, so it can still report download or activation progress after NI no longer
 * reports that process as alive. NI exceptions go through the inherited handleNIException into a
 * per-call MultipleInternalExceptions, and only the two query methods pass that collection on to
 * log.throwError.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.service.beans.ActivateBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIRCLBundle;
import com.ibm.storage.ess.ni.application.resource.NIRCLPreLoadLevel;
import com.ibm.storage.ess.ni.application.results.NIRCLBundleListQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLCurrentLevelQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLPreLoadLevelQueryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLProgressEntryResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunAcquireActivationResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunActivationResult;
import com.ibm.storage.ess.ni.application.results.NIRCLRunCdaPreVerifyResult;
import com.ibm.storage.ess.ni.application.results.NIRemoteCodeLoadResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NIRemoteCodeLoadService;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance holds its ESSNIAdapter through the component base class; every method takes the
 * storage image container as a parameter instead of keeping one in a field.
 */
public class ESSNIAdapter_CCL extends ESSNIAdapter_Component
{
	
	private final static GemLogger log = GemLogUtilities.getGemLogger(); 
	private static final String CLASSNAME = ESSNIAdapter_CCL.class.toString(); 
	
	public ESSNIAdapter_CCL(ESSNIAdapter iAdapter) {
		super(iAdapter);
	}
	
	/**
	 * Builds one of three bean forms. The first is download progress, when the acquire preload is
	 * alive or Download_Closed is 1 and NI returned progress entries. The second is activation
	 * progress under the same rule with Activate_Closed. The last is a summary built from both
	 * alive results and the preload level. Example: acquire not alive, Download_Closed "1" and
	 * entries present gives a downloading bean even though the preload has stopped.
	 */
	public ActivateBean queryProgressStatus(StorageImageContainer suc) throws MultipleInternalExceptions
	{
		final String methodName= "queryProgressStatus";
		log.logEntry(CLASSNAME, "queryProgressStatus");
		
		//Return Bean
		ActivateBean activateBean = null;
		byte[] download_closed = null;
		byte[] activate_closed = null;
		int idownload_closed = 0;
		int iactivate_closed = 0;
		// The storage complex, not the image, is used below to find the adapter whose persistent
		// data holds the two flags.
		StorageComplexContainer scc = suc.getStorageComplexContainer();
		
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		
		NIRemoteCodeLoadService codeLoadService = suc.getNIServices().getRemoteCodeService();
		try {
			// All five NI queries run before any decision so that every branch has its inputs; an
			// NIServerException from any of them skips the rest, leaving activateBean null.
			NIRemoteCodeLoadResult result = codeLoadService.isAcquirePreloadAlive();
			NIRCLCurrentLevelQueryResult qResultCurrent = codeLoadService.queryCurrentLevel();
			NIRemoteCodeLoadResult result2 = codeLoadService.isCodeActivationAlive();
			NIRCLProgressEntryResult resAquireCode = codeLoadService.queryRCLAcquirePreloadProgress();
			NIRCLProgressEntryResult resActivateCode = codeLoadService.queryRCLCodeActivationProgress();
			
			String currentLevel = qResultCurrent.getCurrentLevel().getCurrentLevel();
			
			ESSNIUtils.checkForNull(result);
			ESSNIUtils.checkForNull(result2);
			
			ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(scc).getPersistentData();
			// Flags are stored as the bytes of a decimal string, "1" as written by
			// downloadCodelevel and ativateCodelevel. A missing entry leaves the int at 0; a value
			// that is not a number makes parseInt throw NumberFormatException, which is not caught
			// here.
			download_closed = adapter.retrievePersistentData("Download_Closed");
			activate_closed = adapter.retrievePersistentData("Activate_Closed");
			
			if(download_closed!=null){
				idownload_closed = Integer.parseInt(new String (download_closed));
			}
			
			if(activate_closed!=null){
				iactivate_closed = Integer.parseInt(new String(activate_closed));
			}
		     
			// The download test comes first, so when both flags are 1 and both entry lists are
			// present, download progress wins over activation progress.
			if((result.isSuccessful()||idownload_closed==1)&&(resAquireCode.getEntries()!=null)){
				activateBean = new ActivateBean(resAquireCode.getEntries(),ActivateBean.ProcessType.downloading, currentLevel);
			}else if((result2.isSuccessful()||iactivate_closed==1)&&(resActivateCode.getEntries()!=null)){
				activateBean = new ActivateBean(resActivateCode.getEntries(),ActivateBean.ProcessType.activating,currentLevel); 
			}else {
				// Fallback when neither process yields entries: the bean gets the raw alive
				// results of both processes plus the preload level reported by NI.
				NIRCLPreLoadLevelQueryResult preload = codeLoadService.queryPreLoadLevel();
				NIRCLPreLoadLevel level = preload.getPreloadLevel();
				activateBean = new ActivateBean(result.isSuccessful(),result2.isSuccessful(),level,currentLevel);
			}
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
		
	    // Any errors that handleNIException collected are handed to log.throwError here; with
	    // none, the bean from the branch above is returned.
	    if (mce.getSize()>0)
			log.throwError(CLASSNAME, "queryProgressStatus", "query queryProgressStatus exception: ", mce);
	    
	    log.logExit(CLASSNAME, "queryProgressStatus", null);
		return activateBean;
	}
	
	/**
	 * Maps each bundle name to whether NI marks it recommended; a bundle name that appears twice
	 * keeps the last entry's flag. If NI reports failure, handleNIResult turns it into an internal
	 * exception in mce, which is then passed to log.throwError at the end.
	 */
	public Map<String,Boolean> queryBundleList(StorageImageContainer suc) throws MultipleInternalExceptions
	{
		final String methodName= "queryBundleList";
		log.logEntry(CLASSNAME, "queryBundleList");
		
		Map<String,Boolean> releaseList = new HashMap<String,Boolean>();
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		
		NIRemoteCodeLoadService codeLoadService = suc.getNIServices().getRemoteCodeService();
		try {
			NIRCLBundleListQueryResult niRCL = codeLoadService.queryBundleList();
			for(NIRCLBundle bundlis: niRCL.getBundleList()){
				releaseList.put(bundlis.getBundle(), bundlis.isRecommended());
			}
			if (!niRCL.isSuccessful()){
				log.log(CLASSNAME, "queryBundleList", "Failed query Bundle List " + niRCL.isSuccessful());
				handleNIResult(niRCL, mce, "Failed query Bundle List");
			}else{
				for(NIRCLBundle bundlis: niRCL.getBundleList()){
					releaseList.put(bundlis.getBundle(), bundlis.isRecommended());
				}
			}
			
		} catch (NIServerException e) {
			handleNIException(e, mce);
		}
		
	    if (mce.getSize()>0)
			log.throwError(CLASSNAME, "queryBundleList", "query Bundle List exception: ", mce);
	    
	    log.logExit(CLASSNAME, "queryBundleList", null);
		return releaseList;
	}
	
	/**
	 * Returns false when NI reports that the preload did not start or an NI exception occurs.
	 * NI exceptions go to handleNIException.
	 */
	public boolean downloadCodelevel(StorageImageContainer suc,String level)
	{
		final String _METHOD = "downloadCodelevel";
		log.logEntry(CLASSNAME, "downloadCodelevel");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		boolean ret = true;
		try {
			NIRemoteCodeLoadService codeLoadService = suc.getNIServices().getRemoteCodeService();
			// Download_Closed is set to "1" only after NI accepts the start, and
			// queryProgressStatus relies on it to keep showing download progress. A failure to
			// save the flag is only logged and leaves the result true.
			NIRCLRunAcquireActivationResult result = codeLoadService.runAcquirePreload(level);
			if (!result.isSuccessful()){
				log.log(CLASSNAME, _METHOD, "Failed to start with the download of bundle: " + level);
				ret = false;
			}else{
				ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(suc.getStorageComplexContainer()).getPersistentData();
				String state = "1";
				try {
					adapter.savePersistentData("Download_Closed", state.getBytes(), true);
				} catch (MultipleInternalExceptions e) {
					log.logUnexpectedError(CLASSNAME, _METHOD, e);
				} 
			}
		}catch(NIUnsupportedException exc)
		{
			log.log(CLASSNAME, _METHOD, "NIUnsupportedException when download code level");
			handleNIException(exc,mce);
			ret = false;
		}
		catch(NIServerException exc)
		{
			log.log(CLASSNAME, _METHOD, "NIServerException when download code level");
			handleNIException(exc,mce);
			ret = false;
		}
		
		
		log.logExit(CLASSNAME, "downloadCodelevel");
		return ret;
	}
	
	/**
	 * Mirrors downloadCodelevel for activation: true only when NI accepts runCodeActivation, after
	 * which Activate_Closed is stored as "1". NI exceptions go into a local collection that is
	 * never thrown, so callers see only false.
	 */
	public boolean ativateCodelevel(StorageImageContainer suc,String level)
	{
		final String _METHOD = "activateCodelevel";
		log.logEntry(CLASSNAME, "activateCodelevel");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		boolean ret = true;
		try {
			NIRemoteCodeLoadService codeLoadService = suc.getNIServices().getRemoteCodeService();
			NIRCLRunActivationResult result = codeLoadService.runCodeActivation(level);
			if (!result.isSuccessful()){
				log.log(CLASSNAME, _METHOD, "Failed to start with the activation of bundle: " + level);
				ret = false;
			}
			else{
				ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(suc.getStorageComplexContainer()).getPersistentData();
				String state = "1";
				try {
					adapter.savePersistentData("Activate_Closed", state.getBytes(), true);
				} catch (MultipleInternalExceptions e) {
					log.logUnexpectedError(CLASSNAME, _METHOD, e);
				} 
			}
		}catch(NIUnsupportedException exc)
		{
			log.log(CLASSNAME, _METHOD, "NIUnsupportedException when activate code load");
			handleNIException(exc,mce);
			ret = false;
		}
		catch(NIServerException exc)
		{
			log.log(CLASSNAME, "activateCodelevel", "NIServerException when activate code load");
			handleNIException(exc,mce);
			ret = false;
		}
		
		log.logExit(CLASSNAME, "activateCodelevel");
		return ret;
	}
	
	/**
	 * Returns NI's pre-verify result unchecked, so the caller must inspect isSuccessful itself;
	 * null comes back when NI throws.
	 */
	public NIRCLRunCdaPreVerifyResult healthCheck(StorageImageContainer suc)
	{
		final String _METHOD = "healthCheck";
		log.logEntry(CLASSNAME, "healthCheck");
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		NIRCLRunCdaPreVerifyResult result = null;
		try {
			NIRemoteCodeLoadService codeLoadService = suc.getNIServices().getRemoteCodeService();
			result = codeLoadService.runCdaPreVerify();
		}catch(NIUnsupportedException exc)
		{
			log.log(CLASSNAME, "healthCheck", "NIUnsupportedException when healthCheck");
			handleNIException(exc,mce);
		}
		catch(NIServerException exc)
		{
			log.log(CLASSNAME, "healthCheck", "NIServerException when healthCheck");
			handleNIException(exc,mce);
		}
		
		log.logExit(CLASSNAME, "healthCheck");
		return result;
	}

	
}

package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * Co-ordinating WizardBeans for the Create/Modify Async PPRC Pair Task Wizard 
 * 
 * For each "card" there is a bean, and each page has a master Bean class that 
 * coordinates the information within the page by containing access to the 
 * beans of the "cards" that exist within the page.
 * 
 * 
 */
public abstract class CrModWizardBean {
	
	/**
	 * Session, storage image and master info are protected so subclass populate code can read them
	 * directly; the domain manager and services are reached only through the getters.
	 */
	protected NISessionID sessionId;
	
	private EssDomainManager domainManager;
	protected NIESSID essId;
	protected NIAsyncPPRCMasterInfo masterInfo;
	private NIServices niServices;
	
	/**
	 * Populate the bean with the MasterInfo detail from the passed in StorageImage for the passed in 
	 * Session if it exists.
	 * @param sessionId The Session ID
	 * @param essId The StorageImage ID
	 * @param masterInfo The MasterInfo object
	 */
	public abstract void populate(NISessionID sessionId, NIESSID essId, NIAsyncPPRCMasterInfo masterInfo) throws ConsoleException, MultipleConsoleExceptions;
	
	/**
	 * None of these setters validate their input, so any field stays null until it is set.
	 */
	public void setEssDomainManager(EssDomainManager domainManager) {
		this.domainManager = domainManager;
	}
	
	public EssDomainManager getEssDomainManager() {
		return domainManager;
	}
	
	public void setEssId(NIESSID essId) {
		this.essId = essId;
	}
	
	public NIESSID getEssId() {
		return this.essId;
	}
	
	public void setMasterInfo(NIAsyncPPRCMasterInfo masterInfo) {
		this.masterInfo = masterInfo;
	}
	
	public NIAsyncPPRCMasterInfo getMasterInfo() {
		return this.masterInfo;
	}
	
	public void setNiServices(NIServices niServices) {
		this.niServices = niServices;
	}
	
	public NIServices getNiServices() {
		return this.niServices;
	}
    
	public void setSessionId ( NISessionID sessionId ) {
		this.sessionId = sessionId;
	}
	
	public NISessionID getSessionId ( ) {
		return this.sessionId;
	}
	
}

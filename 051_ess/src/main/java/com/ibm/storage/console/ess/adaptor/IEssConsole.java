package com.ibm.storage.console.ess.adaptor;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.IConsole;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Interface to the plumbing of the application. Configuration and services.
 * 
 * 
 */
public interface IEssConsole extends IConsole {
	/**
	 * Returns the EssDomainManagerOffline for the application.
	 * @return the EssDomainManager for the application.
	 */
	public EssDomainManagerOffline getEssDomainManagerOffline( TriggerContext triggerContext )throws ConsoleException;

	/**
	 * Returns the EssDomainManagerOnline for the application.
	 * @return the EssDomainManager for the application.
	 */
	public EssDomainManagerOnline getEssDomainManagerOnline( TriggerContext triggerContext )throws ConsoleException;

	/**
	 * Returns our security repository.
	 * 
	 * @return the security repository for the application.
	 */
	public ISecurityRepository getSecurityRepository( TriggerContext triggerContext );

	/**
	 * Changes the password.
	 * @param password the new password
	 * @return void
	 */
	public void changePassword( String password );

	/**
	 * Closes your tasks from here to that level.
	 * @param context trigger context
	 * @param xLevel the level of the task desired.
	 * @param isClosingAllLevels if true then xLevel is passed as n-1
	 * @param tabIDsToKeepFrom in case you want to close from all levels except certain tab(page)IDs.
	 * @return void
	 */	
	public void closeAllTasksByMode(TriggerContext context, int xLevel, boolean isClosingAllLevels, String[] tabIDsToKeepFrom)
	  throws ConsoleException;
	

	/**
	 * Launch a long running task.
	 * @param context The trigger context.
	 * @param args The task arguments.
	 */	 
	public void launchLongRunningTask( TriggerContext context, HashMap args )	
	  throws ConsoleException
	;

	/**
	 * Refresh the current page.
	 * 	
	 */
    public void refreshCurrentPage( TriggerContext triggerContext );
    
    /**
	 * Swap in/out the PleaseWait UI. Calling this method will switch the visibility 
	 *	of the "please wait" image which can be seen while long or event-driven 
	 *	actions are executing. 
	 */
    
	public void swapPleaseWait( TriggerContext triggerContext );

	/**
	 * Swap in/out ES_PleaseWaitEvents UI. Calling this method will switch the visibility 
	 *	of the "please wait" image when an event requires to refresh the current page
	 *	
	 */
	public void swapByEvents( TriggerContext triggerContext );
	
	/**
	 * Call page.
	 * Closes all tasks to the previous top-level task, and calls the given top-level task.
	 * @param taskName - task to call
	 * @param ce - trigger context
	 * @param htInitParm - initial parameters
	 * @return void
	 */
	public  void switchToParentPage(
	                String taskName,
	                TriggerContext ce,
	                Hashtable htInitParm
	)
	throws ConsoleException;

}

package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/** 
 * EssNotebookPage extension class for the Advanced Ops notebook
 */
public class AdvOpsNotebook extends EssNotebookPage {
	
	// Private Field(s)
	/** AdvOpsQueriesCmdListener object field/column for handling command events
	 * of AdvOps notebook pages. */
	private AdvOpsQueriesCmdListener queryCmdListener;

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookPage#getContextForFavorites(  )
	 */
	@Override
	public Hashtable getContextForFavorites() {
		/** @todo : returns the context for the favorites */
		return null;
	}
	
	/**
	 * This method is responsible for returning the AdvOpsModel instance
	 * stored in the column/field m_model. 
	 *
	 * @return AdvOpsModel - m_model
	 */
	public AdvOpsModel getOperationsModel( ) {
		// This page expects an AdvOpsModel; a model of any other type makes this cast throw
		// ClassCastException.
		return (AdvOpsModel)this.m_model;
	}

	/**
	 * This method is responsible for returning the AdvOpsQueriesCmdListener object 
	 * associated with this panel.
	 *
	 * @return AdvOpsQueriesCmdListener object
	 */
	public AdvOpsQueriesCmdListener getQueryCmdListener( ) {
		// Created on first use and then reused, so every caller gets the same listener.
		if( null == queryCmdListener ) 
			queryCmdListener = new AdvOpsQueriesCmdListener();

		return queryCmdListener;
	}
	
	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookPage#create(  )
	 */
	@Override
	public WContainer create( ) throws ConsoleException {
				
		LogUtilities.logEntry(this, 
							 " create(  )", 
							 "");
			 
        // The notebook must be initialized before a tab is added to it or it is returned.
        initNotebook();
		addTab("com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsGeneralTab");
		// Index 0 is the general tab added above, the only tab.
		getNotebook().setCurrentPageIndex(0);
		LogUtilities.logExit(this, 
							 " create(  )", 
							 "");
		
		return getNotebook();
	}
	
	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookPage#refresh(  )
	 */
	@Override
	public void refresh( ) {
		LogUtilities.log(this, "refresh(  )", "");
	}

	/**
	 * AdvOpsQueriesCmdListener is responsible for defining the action to be 
	 * taken when an event is initiated.  This class implements the 
	 * ICommandListener interface.
	 */
	private class AdvOpsQueriesCmdListener implements ICommandListener {
		/**
		 * This method is responsible for defining the action taken when
		 * an event is initiated.
		 * 
		 * @param cEvent CommandEvent object that initiates the launching of
		 * a new task instance.
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed( CommandEvent cEvent )", "");
			
			// The trimmed name is only logged; every command launches the same result adapter.
			String cName = cEvent.getCommandName( ).trim( );
			
			LogUtilities.log(this, "commandPerformed( CommandEvent cEvent )", cName);
			
			try {
				launchTask(cEvent, "openvolumes.AdvOpsQueriesResultAdapter");
			} 
			catch (ConsoleException e) {
				// A failed launch is shown on a message page and not rethrown, so the handler
				// always returns normally.
				showMessagePage(cEvent, e);
			}

			LogUtilities.logExit(this, "commandPerformed( CommandEvent cEvent )", "");	
		}
	}
}

package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Notebook for Async PPRC Properties panel.
 * 
 */
public class PropsAsyncPprcNotebook extends EssNotebookPage {

	/**
	 * Constructor for PropsAsyncPprcNotebook
	 */
	public PropsAsyncPprcNotebook() {
	}

	/**
	 * Returns context to delivered to the favorites implementation. Since this
	 * is on the notebook/tab child don't return any context.
	 */
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites(  )", "");
		LogUtilities.logExit(this, "getContextForFavorites(  )", "");
		return null;
	}

	/**
	 * Cast the page model to PropsAsyncPprcModel class.
	 * 
	 * @return Returns the PropsAsyncPprcModel.
	 */
	public PropsAsyncPprcModel getModel() {
		LogUtilities.logEntry(this, "getModel", "");
		// Fails with a ClassCastException unless the page model is a PropsAsyncPprcModel.
		return (PropsAsyncPprcModel) m_model;
	}

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		initNotebook();

		// Tabs are added in this order, so index 0, selected below, is the General tab. Both tabs
		// cast their page to this class, so they only work inside this notebook.
		addTab("com.ibm.storage.console.ess.cs.asyncpprc.PropsAsyncPprcGeneralTab");
		addTab("com.ibm.storage.console.ess.cs.asyncpprc.PropsAsyncPprcFailuresTab");
		//select the first tab
		getNotebook().setCurrentPageIndex(0);

		//show only the Close button
		setCloseOnly();

		LogUtilities.logExit(this, "create()", null);

		return getNotebook();
	}
}

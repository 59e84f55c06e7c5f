/*
 * Presents a close-only properties notebook for a storage complex with a single "General" tab.
 * create initializes the notebook, attaches the tab to this page before initializing it, adds it,
 * selects index 0 and restricts the buttons to close. The tab is created lazily and cached, so
 * every call to getGeneralTab in create refers to the same object. Apply does nothing here and
 * reports false.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.components.notebook.WNotebook;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * This notebook/resource/task has one tab ("General") and can only be closed.
 */
public class StorageComplexPropertiesNotebook extends EssNotebookPage {
	EssTable table = null;

	StorageComplexPropertiesGeneralTab generalTab = null;

	WTextEntry nickname = null;

	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookPage#getContextForFavorites()
	 */
	public Hashtable getContextForFavorites() {
		// No favorites context is offered for this notebook.
		return null;
	}
	
	/**
	 * Gets the "General" tab.
	 */
	public StorageComplexPropertiesGeneralTab getGeneralTab() {
		LogUtilities.logEntry(this, "getGeneralTab()", null);
		// Lazily created and then reused, so page wiring and init below act on one shared tab
		// instance.
		if (generalTab == null)
			generalTab = new StorageComplexPropertiesGeneralTab();
		LogUtilities.logExit(this, "getGeneralTab()", null);
		return generalTab;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssPage#getModel()
	 */
	public StorageComplexPropertiesModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		// The page's model must be a StorageComplexPropertiesModel, or this cast throws
		// ClassCastException.
		return (StorageComplexPropertiesModel) m_model;
	}

	/**
	 * @return the <code>WNotebook</code> this <code>EssNotebookPage</code> belongs to
	 */
	public WNotebook getNotebook() {
		return getNotebookPage().getNotebook();
	}

	/**
	 * Creates the page.
	 */
	public WContainer create() throws ConsoleException {
		initNotebook();
		// The page is set before init so the tab can reach this page, and through it the model,
		// during initialization.
		getGeneralTab().setPage(this);
		getGeneralTab().init();
		addTab(getGeneralTab());
		getNotebook().setCurrentPageIndex(0);
		setCloseOnly();
		return getNotebook();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookPage#onApply(com.ibm.psw.wcl.core.CommandEvent)
	 */
	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		// Nothing is applied and false is returned, consistent with the close-only notebook.
		return false;
	}
}

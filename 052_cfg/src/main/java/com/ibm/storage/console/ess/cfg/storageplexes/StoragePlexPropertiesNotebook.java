/*
 * Builds the storage plex properties notebook around one general tab, which is created on first
 * request and reused after that. create sets up the notebook, gives the tab this page before its
 * init runs, adds the tab, selects the first page and hides the apply button.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.components.notebook.WNotebook;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class StoragePlexPropertiesNotebook extends EssNotebookPage {
	private static final String ACTION_APPLY = "button_action_apply";
	StoragePlexPropertiesGeneralTab generalTab;

	public Hashtable getContextForFavorites() {
		return null;
	}

	public StoragePlexPropertiesGeneralTab getGeneralTab() {
		LogUtilities.logEntry(this, "getGeneralTab()", null);
		if (this.generalTab == null) {
			this.generalTab = new StoragePlexPropertiesGeneralTab();
		}

		LogUtilities.logExit(this, "getGeneralTab()", null);
		return this.generalTab;
	}

	public StoragePlexPropertiesModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		// The model is the inherited m_model cast to the storage plex type.
		return (StoragePlexPropertiesModel) this.m_model;
	}

	public WNotebook getNotebook() {
		return getNotebookPage().getNotebook();
	}

	public WContainer create() throws ConsoleException {
		initNotebook();

		getGeneralTab().setPage(this);
		getGeneralTab().init();
		addTab(getGeneralTab());

		getNotebook().setCurrentPageIndex(0);

		// The button is looked up by the same name that ACTION_APPLY holds.
		WButton applyBtn = getNotebook().getInputComponent(
				"button_action_apply");
		applyBtn.setVisible(false);

		return this.getNotebook();

	}

}

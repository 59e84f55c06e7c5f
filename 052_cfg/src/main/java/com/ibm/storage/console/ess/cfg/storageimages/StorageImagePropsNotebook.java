/*
 * Builds the storage image properties notebook. create initialises the notebook, then takes the
 * general tab and then the hardware tab through the same steps: give the tab this page, initialise
 * it, add it. It then opens on the first tab. Each tab getter creates its tab once and returns
 * that instance afterwards. The tabs reach the shared StorageImagePropsModel through getModel.
 * applyNotebook defers to the base class and marks the page dirty only when that apply succeeds.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 *
 * The Storage Image Notebook page.
 *
 */

public class StorageImagePropsNotebook  extends EssNotebookPage
{
	public StorageImagePropsNotebook() {
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssAbstractPage#getContextForFavorites()
	 */
	public Hashtable getContextForFavorites()
	{
		// No favorites context is built, so the method always returns null.
		LogUtilities.logEntry(this, "getContextForFavorites()", null);


		Hashtable context = null;

		LogUtilities.logExit(this, "getContextForFavorites()", null);

		return context;
	}

	public StorageImagePropsGeneralTab getGeneralTab() {
		LogUtilities.logEntry(this, "getGeneralTab()", null);
		// The first call builds the tab. create relies on later calls returning that same object,
		// so setPage, init and addTab all act on one tab.
		if ( this.generalTab == null ) {
			this.generalTab = new StorageImagePropsGeneralTab();
		}
		LogUtilities.logExit(this, "getGeneralTab()", null);
		return this.generalTab;
	}

	public StorageImagePropsHardwareTab getHardwareTab() {
		LogUtilities.logEntry(this, "getHardwareTab()", null);
		if ( this.hardwareTab == null ) {
			this.hardwareTab = new StorageImagePropsHardwareTab();
		}
		LogUtilities.logExit(this, "getHardwareTab()", null);
		return this.hardwareTab;
	}

	public StorageImagePropsModel getModel() {
		// The cast assumes the page was given a StorageImagePropsModel. Any other model type fails
		// here with ClassCastException.
		return (StorageImagePropsModel)m_model;
	}

	public StorageImagePropsIOPortsTab getPortsTab() {
		LogUtilities.logEntry(this, "getPortsTab()", null);
		if ( this.portsTab == null ) {
			this.portsTab = new StorageImagePropsIOPortsTab();
		}
		LogUtilities.logExit(this, "getPortsTab()", null);
		return this.portsTab;
	}

	public StorageImagePropsResourcesTab getResourcesTab() {
		LogUtilities.logEntry(this, "getResourcesTab()", null);
		if ( this.resourcesTab == null ) {
			this.resourcesTab = new StorageImagePropsResourcesTab();
		}
		LogUtilities.logExit(this, "getResourcesTab()", null);
		return this.resourcesTab;
	}

	/**
	 * @see com.ibm.storage.console.gui.AbstractNotebookPage#applyNotebook(com.ibm.psw.wcl.core.CommandEvent)
	 */
	public boolean applyNotebook(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "applyNotebook(CommandEvent)", null);

		boolean result = super.applyNotebook(cEvent);

		// Only a successful apply marks the page dirty, passing along the event's trigger context.
		if ( result ) {
			setDirty(cEvent.getTriggerContext());
		}

		LogUtilities.logExit(this, "applyNotebook(CommandEvent)", null);

		return result;

	}

	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", null);

		initNotebook();

		// Each tab is linked to this page before init and addTab. Tabs reach the shared model by
		// casting their page to this class, so that link must already exist when they need the
		// model.
		getGeneralTab().setPage(this);
		getGeneralTab().init();
		addTab(getGeneralTab());

		getHardwareTab().setPage(this);
		getHardwareTab().init();
		addTab(getHardwareTab());

		// Index 0 selects the general tab, because it was the first one added.
		this.getNotebook().setCurrentPageIndex(0);

		LogUtilities.logExit(this, "create()", null);

		return this.getNotebook();

	}

	public void refresh() {
		LogUtilities.logEntry(this, "refresh()", null);

		LogUtilities.logExit(this, "refresh()", null);
	}

	private StorageImagePropsGeneralTab generalTab;
	private StorageImagePropsHardwareTab hardwareTab;
	private StorageImagePropsIOPortsTab portsTab;
	private StorageImagePropsResourcesTab resourcesTab;

}

/*
 * Builds the wizard step where the user picks exactly one target storage complex and records that
 * choice on the shared ApplyStorageImageModel. create assembles a vertical main layout holding a
 * table layout and a form with an Add Storage Complex button. refresh repopulates the model's
 * storage plex table and inserts the table component into the table layout only the first time.
 * validate accepts the step only when one row is selected, and finalize turns the first selected
 * ID into an EssDomain through the online domain manager and stores it as the target domain. All
 * layouts, the button form and the table are created lazily and kept in fields for the life of the
 * step.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.storageplexes.StoragePlexTableModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Step in the Apply Storage Image wizard page. This step lets the user select the "target" storage complex.
 * 
 */
public class ApplyStorageImageSelectPlexStep extends
		ApplyStorageImageWizardStep {
	/**
	 * create method. The model should be properly initialized or partially initialized at this point and ready to have
	 * it's data populated by the view.
	 * 
	 * @return
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
		setTitle(getPage().getString("LAB_STORAGE_IMAGE_APPLY_STORAGE_PLEX_TITLE"));
		setTabText(getPage().getString("LAB_STORAGE_IMAGE_APPLY_STORAGE_PLEX_TAB_TITLE"));
		setDescription(getPage().getString("UAS_STORAGE_IMAGE_APPLY_STORAGE_PLEX_DESCRIPTION"));
		// Spaces the table block and the button form 10 units apart.
		getMainLayout().setGap(10);
		// The table layout is still empty at this point; the table itself is inserted by refresh.
		getMainLayout().add(getTableLayout());
		getMainLayout().add(getAddSCButtonContainer());
		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}

	/**
	 * Exceptions are logged and swallowed, so a failed lookup leaves the model's target domain as
	 * it was.
	 */
	public void finalize() {
		LogUtilities.logEntry(this, "finalize()", null);
		try {
			ApplyStorageImageWizard page = (ApplyStorageImageWizard) getPage();
			ApplyStorageImageModel pageModel = page.getModel();
			// set the storage plex based on the selected (the only allowed) storage plex
			if (pageModel.getStoragePlexTableModel(getEssDomainManagerOnline()).returnSelectedIDs().length == 0) {
				LogUtilities.logExit(this, "finalize()", null);
				return;
			}
			// Only the first selected ID is used; validate lets the step pass only when exactly
			// one row is selected.
			EssDomainID domainID = (EssDomainID) pageModel.getStoragePlexTableModel(getEssDomainManagerOnline()).returnSelectedIDs()[0];
			// The online domain manager comes from the page model, the same source passed in when
			// the table model is fetched.
			EssDomain domain = getEssDomainManagerOnline().getDomain(domainID);
			pageModel.setTargetDomain(domain);
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "finalize()", e);
		}
		LogUtilities.logExit(this, "finalize()", null);
	}

	/**
	 * refresh method.
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh()", "");
		getModel().populateStoragePlexTable();
		// The null field acts as a first-time flag, so later refreshes only repopulate the model
		// data without adding a second table.
		if (null == storagePlexTable) {
			getTableLayout().add(getStoragePlexTable());
		}
		LogUtilities.logExit(this, "refresh()", "");
	}

	/**
	 * validate the page
	 * 
	 * @return
	 */
	public boolean validate(TriggerContext triggerContext, WComponent component, Object props) {
		LogUtilities.logEntry(this, "validate()", null);
		try {
			// Zero or several selected rows fall through to the error message below, as does a
			// ConsoleException raised while building the table.
			if (getStoragePlexTable().getSelectedModelRowCount() == 1) {
				removeAllMessages();
				return true; // ok to proceed to the next step if exactly
								// one storage complex is selected
			}
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "validate()", e);
		}
		// Both failure paths end here: the selection-required message is added and navigation is
		// refused.
		addMessage(new ConsoleMessage(CfgMessageConstants.COMPLEX_SELECTION_REQUIRED));
		return false;
	}

	/**
	 * Get the container holding the Add SC button.
	 * 
	 * @return
	 */
	private WContainer getAddSCButtonContainer() {
		LogUtilities.logEntry(this, "getAddSCButton", "");
		// The form and its button listener are built once, so repeated calls never attach a second
		// listener.
		if (null == addSCButtonContainer) {
			addSCButtonContainer = new WEmbeddedForm();
			WButton addSCButton = PsUtilities.createButton(BTN_ADD_STORAGE_COMPLEX, getPage().getString("LAB_STORAGE_PLEXES_ACTION_ADD"), false);
			addSCButton.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ce) {
					try {
						// Opens the add-storage-complex task by its adapter name; a
						// ConsoleException is shown on a message page instead of being propagated.
						getPage().launchTask(ce, "storageplexes.AddStoragePlexAdapter");
					} catch (ConsoleException e) {
						getPage().showMessagePage(ce, e);
					}
				}
			});
			addSCButtonContainer.add(addSCButton);
		}
		LogUtilities.logExit(this, "getAddSCButton", "");
		return addSCButtonContainer;
	}

	/**
	 * Get the console resource
	 * 
	 * @return
	 */
	private ConsoleResource getConsoleResource() {
		return getPage().getConsoleResource();
	}

	private EssDomainManagerOnline getEssDomainManagerOnline() {
		return ((ApplyStorageImageWizard) getPage()).getModel().getEssDomainManagerOnline();
	}

	private WBoxLayout getMainLayout() {
		if (null == mainLayout) {
			mainLayout = new WBoxLayout("vertical");
		}
		return mainLayout;
	}

	/**
	 * Get the model
	 * 
	 * @return
	 */
	private ApplyStorageImageModel getModel() {
		LogUtilities.log(this, "getModel", "");
		return ((ApplyStorageImageWizard) getPage()).getModel();
	}

	/**
	 * Get the storage complex table associated with this step.
	 * 
	 * @return
	 */
	private WTable getStoragePlexTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getStoragePlexTable()", null);
		if (null == storagePlexTable) {
			int features = 431;
			// Uses the same table model that finalize later reads the selection from.
			StoragePlexTableModel tModel = ((ApplyStorageImageWizard) getPage()).getModel().getStoragePlexTableModel(getEssDomainManagerOnline());
			storagePlexTable = new EssTable(tModel, features, null, getPage().getLocale(), 
					getPage().getConsole());
			storagePlexTable.setSelectionMode(0);
			// These three columns are looked up by their localized header text, so the resource
			// strings must match the column names.
			storagePlexTable.getColumn(getConsoleResource().getString("LAB_STORAGE_PLEX_COLUMN_EXISTING_STORAGE_PLEX")).setVisible(false);
			storagePlexTable.getColumn(getConsoleResource().getString("LAB_STORAGE_PLEX_COLUMN_NAME_ESS_UNITS")).setVisible(false);
			storagePlexTable.getColumn(getConsoleResource().getString("LAB_STORAGE_PLEX_COLUMN_NAME_HMC2")).setVisible(false);
			// This column is hidden by position rather than by name.
			storagePlexTable.getColumn(7).setVisible(false);
		}
		LogUtilities.logExit(this, "getStoragePlexTable()", null);
		return storagePlexTable;
	}

	/**
	 * Get the table layout component associated with this step.
	 * 
	 * @return
	 */
	private WBoxLayout getTableLayout() {
		if (null == tableLayout) {
			tableLayout = new WBoxLayout("vertical");
		}
		return tableLayout;
	}

	// Locale Resources
	private String BTN_ADD_STORAGE_COMPLEX = "BTN_ADD_STORAGE_COMPLEX";

	/**
	 * Returned by create as the step's root container.
	 */
	private WBoxLayout mainLayout;

	private WBoxLayout tableLayout;

	private WContainer addSCButtonContainer;
	
	/**
	 * Besides caching the table, this field being null tells refresh that the table has not yet
	 * been added to the layout.
	 */
	private EssTable storagePlexTable = null;
}

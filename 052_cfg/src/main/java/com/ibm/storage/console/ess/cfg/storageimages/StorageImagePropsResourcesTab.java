/*
 * Builds the resources tab of the storage image properties notebook. create sets the tab's text,
 * title and help keys and returns a box layout holding one properties table. That table is built
 * once from the resources table model, which is held by the notebook's shared model and reached
 * through the owning page.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 *
 * The Storage Image Notebook Resources tab.
 *
 */

public class StorageImagePropsResourcesTab
    extends EssNotebookTab
{

    public WBoxLayout getBoxLayout() {

        LogUtilities.logEntry(this, "getBoxLayout()", null);

        if ( this.boxLayout == null ) {
            this.boxLayout = new WBoxLayout();
        }
        LogUtilities.logExit(this, "getBoxLayout()", null);
        return this.boxLayout;

    }

    /** 
     * Return the StorageImagePropsModel
     * 
     * @return the StorageImagePropsModel
     */
    public StorageImagePropsModel getModel() {
        // Requires the owning page to be a StorageImagePropsNotebook; another page type fails the
        // cast.
        return ((StorageImagePropsNotebook)getPage()).getModel();
    }

    public EssTable getResourcesInfoTable() throws ConsoleException {

        LogUtilities.logEntry(this, "getResourcesInfoTable()", null);

        if (null == this.resourcesInfoTable) {
            // Built on first use; later calls return the cached table, so the table model is read
            // only on that first call.
            resourcesInfoTable = EssUtilities.createPropsTable( this.getPage().getConsoleResource(), getModel().getResourcesInfoTableModel() );
        }
        LogUtilities.logExit(this, "getResourcesInfoTable()", null);
        return resourcesInfoTable;
    }

	public com.ibm.psw.wcl.core.WContainer create() throws ConsoleException {
		
		LogUtilities.logEntry(this, "create()", null);
		
		// The tab text is resolved to a string here, while the title and the user assistance are
		// passed as keys.
		setTabText(getPage().getString("LAB_STORAGE_IMAGE_PROPS_RES_TAB_TEXT"));
		setNotebookTabTitle("LAB_STORAGE_IMAGE_PROPS_RES_TAB_TITLE");
		setUserAssistanceText("UAS_STORAGE_IMAGE_PROPS_RES_TAB_UA");

		getBoxLayout().setGap( 20 );
        getBoxLayout().add( getResourcesInfoTable() );

        LogUtilities.logExit(this, "create()", null);

        return getBoxLayout();
	}

    private EssTable resourcesInfoTable;
    private WBoxLayout boxLayout;
	
}

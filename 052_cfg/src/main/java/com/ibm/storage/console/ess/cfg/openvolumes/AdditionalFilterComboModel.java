/*
 * Serves a filter choice list of four entries, each pairing a localized label from the console
 * resource with one of the constant keys below; populate rebuilds the list and keeps the previous
 * selection.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This model is used to serve the additional filter combo
 */
public class AdditionalFilterComboModel extends EssListModel {

    /**
     * These keys are stored as the element ids, so a selection is matched by key and not by the
     * displayed label.
     */
    public static final String LSS = "LSS";
    public static final String HOST = "HOST";
    public static final String VOL_GRP = "VOL_GRP";
    public static final String VOL_ALL = "VOL_ALL";

    public AdditionalFilterComboModel(EssDomainManager manager)
        throws ConsoleException {
        super(manager);
    }

    /**
     * Populate this model
     */
    public void populate() {
		LogUtilities.logEntry(this, "populate(  )", "");
        // Selected ids are read before removeAllElements clears them, so the same keys (for
        // example HOST) are selected again after the rebuild.
        Comparable[] ids = getSelectedIds();
        removeAllElements();
        addElement(getConsoleResource().getString("LAB_OSV_LSS"), LSS);
        addElement(getConsoleResource().getString("LAB_OSV_HOST"), HOST);
        addElement(getConsoleResource().getString("LAB_OSV_VOL_GRP"), VOL_GRP);
        addElement(getConsoleResource().getString("LAB_OSV_VOL_ALL"), VOL_ALL);

        //leave selection unchanged
        setSelectedIds(ids);
		LogUtilities.logExit(this, "populate(  )", "");
    }

}

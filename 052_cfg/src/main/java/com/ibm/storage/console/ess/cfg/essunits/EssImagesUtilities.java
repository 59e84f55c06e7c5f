package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 *  ESS wrapper for <code>PsUtilities</code>. Provides convenience
 *  methods to easily display ESS images in various GUI view's.
 **/
public class EssImagesUtilities
{
    /**  Creates and returns a WComboBox object with the given name,
     *   loads the combobox with images, assign the properties
     *   we want to display and the image that is currently selected.
     *
     *   @param id page Object identifier
     *   @param page base page
     *   @param listModel beans and display selection
     *   @return WCombobox
     **/

    public static WComboBox createEssImagesList(String id, EssPage page,
    		EssImagesListModel listModel)
    {
        LogUtilities.logEntry(
			"EssImagesUtilities", "createEssImagesList",
			"(String, EssPage, EssImagesListModel)");

        WComboBox essImagesList = PsUtilities.createComboBox(
        		id, page.getString("LAB_LABEL_STORAGE_IMAGES"), listModel);

        // Shared data is set only when exactly one id is selected and it is an NIESSID. Otherwise
        // any earlier shared value is left unchanged.
        Comparable[] selectedIds = listModel.getSelectedIds();
        if ( (1 == selectedIds.length) &&
        	 (selectedIds[0] instanceof NIESSID) ) {
            page.setSharedData("CURRENT_SELECTIONS_USR.ESSID",
                               (NIESSID)selectedIds[0]);
        }

        essImagesList.addCommandListener(new EssImagesListCommandListener(essImagesList, page));

        LogUtilities.logExit(
			"EssImagesUtilities", "createEssImagesList",
			"(String, EssPage, EssImagesListModel)");
        return essImagesList;
    }

} // end class EssImagesUtilities

/*
 * A variant of the segment pool page that replaces only the combo box with a storage unit list,
 * keeping the table, actions and delete flow of MainSegPoolsPage.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.util.LogUtilities;

public class MainSegPoolsReefPage extends MainSegPoolsPage
{

    public WComboBox getEssCombo() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getContextForFavorites()", null );
        // Fills the inherited essComboBox once. The cast requires the combo model to be an
        // EssUnitsListModelReef, as MainSegPoolsReefModel provides.
        if ( essComboBox == null )
        {
            essComboBox = EssUnitsUtils.createStorageUnitsListReef( getString( "LAB_SELECT_STORAGE_UNIT" ), this,
                    (EssUnitsListModelReef)getModel().getEssComboModel() );
        }
        return essComboBox;
    }

}

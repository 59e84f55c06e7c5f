package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;

/**
 * <p>The MainVolumesPage1750 class is the main zSeries volumes page for 1750 storage units.
 */

public class MainVolumesPage1750 extends MainVolumesPage
    {
    /**
     * <p> The getEssCombo method returns this field's essCombo.
     * @return com.ibm.psw.wcl.core.form.WComboBox
     * @updates essCombo
     */
    public WComboBox getEssCombo()
            throws ConsoleException
        {
        // The ESS combo model must be an EssUnitsListModelReef, as MainVolumesModel1750 supplies,
        // or this cast throws ClassCastException.
        if( null == essCombo )
            essCombo =  EssUnitsUtils.createStorageUnitsListReef( "ESS_COMBO_BOX", this, (EssUnitsListModelReef)getMainPanelModel().getEssComboModel() );
        return essCombo;
        }
    }

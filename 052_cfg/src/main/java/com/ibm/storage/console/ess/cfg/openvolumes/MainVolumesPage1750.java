/*
 * Builds the page's ESS combo box with EssUnitsUtils from the storage units list model, leaving
 * all other page behaviour to the inherited MainVolumesPage.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;

public class MainVolumesPage1750 extends MainVolumesPage {
        
	/**
	 * Returns the main entry ESS combo box.
	 * @return		the model-aware combo box.
	 */

	public WComboBox getEssCombo() throws ConsoleException {
		// Created once and reused; the cast needs the page model's ESS combo model to be an
		// EssUnitsListModelReef, or a ClassCastException is thrown.
		if (null == essCombo) {
			essCombo =
				EssUnitsUtils.createStorageUnitsListReef(
					"ESS_COMBO_BOX",
					this,
					((EssUnitsListModelReef) getMainPanelModel().getEssComboModel()));
		}
		return essCombo;
	}
}

/*
 * Differs from the base page model only in its ESS combo: the inherited methods reach that combo
 * through getEssComboModel, so they all use an EssUnitsListModelReef here.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.domain.EssDomainManager;

public class MainVolumesModel1750
	extends MainVolumesModel
{
	public MainVolumesModel1750(EssDomainManager domainManager)
	{
		super(domainManager);
	}	// end of constructor

	public EssImagesListModel getEssComboModel() throws ConsoleException 
	{
		if (null == essComboModel) 
		{
			essComboModel = new EssUnitsListModelReef(getEssDomainManager(),
														getConsoleResource());
		}
		return essComboModel;
	}	// end of method


}	// end of class

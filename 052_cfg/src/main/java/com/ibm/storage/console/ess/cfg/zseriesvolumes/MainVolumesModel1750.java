/*
 * Gives the zSeries volumes page model a storage-unit combo backed by an EssUnitsListModelReef.
 * The base class methods populate, getInitParams and releaseResources all reach the combo through
 * getEssComboModel, so they then work on this list.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.domain.EssDomainManager;

/**
 * <p>The <code>MainVolumesModel1750</code> class is the model for the zSeries Volumes page for 1750 storage units.
 *
 * @see IEssDomainManagerListener
 */
public class MainVolumesModel1750 extends MainVolumesModel
{

	/**
	 * <p>MainVolumesModel1750 constructor.</p>
	 */
	public MainVolumesModel1750(EssDomainManager domainManager) 
	{
		super( domainManager );
	}

	public EssImagesListModel getEssComboModel()
			throws ConsoleException
	{
		boolean shouldGetEccStuff = false;
		if (this.getMode() == 2 ) shouldGetEccStuff = true;

		if( null == essComboModel )
		{
			// Built once and kept in the inherited field. MainVolumesPage1750.getEssCombo casts
			// this result to EssUnitsListModelReef, so the type must stay.
			essComboModel = new EssUnitsListModelReef( getEssDomainManager(), getConsoleResource() );
		}
		return essComboModel;
	}

}

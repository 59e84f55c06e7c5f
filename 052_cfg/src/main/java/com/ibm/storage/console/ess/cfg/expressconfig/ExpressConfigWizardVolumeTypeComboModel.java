/*
 * Supplies the entries for the CKD volume type combo box. populate() clears the list and asks the
 * domain manager for the configuration advisor of the given storage unit. It then walks the
 * advisor's CKD volume type list, adding each accepted type as a localized label paired with a
 * bean that wraps the type object. Finally it preselects the 3390 Mod 9 entry. A null ID, or an
 * advisor list that is empty, is reported through a fatal ConsoleException.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod2;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod9;

import java.util.Vector;

public class ExpressConfigWizardVolumeTypeComboModel
extends EssListModel
{
	public ExpressConfigWizardVolumeTypeComboModel(EssDomainManager essDomainManager, ConsoleResource cr)
	throws ConsoleException
	{
		super(essDomainManager);
		this.setConsoleResource(cr);
		LogUtilities.log(this, "VolumeTypeComboModel", null);
	}

	// selects the 3390 Mod 9 entry by default
	public void setDefaultSelection()
	{
		LogUtilities.logEntry(this, "setDefaultSelection", null);
		// Entries are matched by label text, so an entry is selected only if its label equals the
		// 3390 Mod 9 label from the same console resource. When no label matches, no selection
		// call is made; each item is cast to String.
		int size = getSize();
		for(int ii = 0;ii<size;ii++)
		{
			String option = (String)getItemAt(ii);
			if (option.equals(getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(NICKDVolumeType3390Mod9.Option))))
			{
				this.setSelectionInterval(ii,ii, null);
			}
		}
		LogUtilities.logExit(this, "setDefaultSelection", null);
	}

	public void populate(NIESSID essID)
	throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate", ""+essID);

		getSelectedIds();
		// Previous entries are removed, so calling populate with another storage unit ID replaces
		// the list rather than extending it.
		removeAllElements();

		NIConfigurationAdvisor ca = null;
		LogUtilities.log(this, "populate", "getEssDomainManager() = " + getEssDomainManager());

		Vector collection = null;
		// With a null ID, no advisor is consulted and the collection stays null, which leads to
		// the error branch below.
		if(essID!=null)
		{
			ca = getEssDomainManager().getConfigurationAdvisor(essID);
			
			collection = new Vector(ca.getCkdVolumeTypeList());
		}
		
		LogUtilities.log(this, "populate", "advisor = " + ca);

		if((null==collection) || (collection.size() == 0))
		{
			LogUtilities.throwError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0"));
		} else
		{
			NIOption option = null;
			String volumeTypeName = "";
			for(int ii=0; ii<collection.size(); ii++)
			{
				option = (NIOption)collection.elementAt(ii);
				// only the 3390 Mod 3/9 and 3380 Mod 2/3 volume types are offered
				if ( ( option instanceof NICKDVolumeType3390Mod3 )
					|| ( option instanceof NICKDVolumeType3390Mod9 )
					|| ( option instanceof NICKDVolumeType3380Mod2 )
					|| ( option instanceof NICKDVolumeType3380Mod3 ) )
				{
					volumeTypeName = getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(option)); 
					LogUtilities.log(this, "populate", "Volume type = " + volumeTypeName);
					// The bean keeps the volume type object itself, so code reading the selection
					// can get the type through getVolType instead of parsing the label.
					ExpressConfigWizardVolumeTypeBean bean = new ExpressConfigWizardVolumeTypeBean((NICKDVolumeType)collection.elementAt(ii));
					addElement(volumeTypeName, bean);
				}
			}
		}
		setDefaultSelection();
		LogUtilities.logExit(this, "populate", null);
	}
}

/*
 * Builds the properties notebook for one storage unit. create sets up the notebook and adds the
 * general tab, then the power tab only for certain mode and connection type values read from the
 * model, then the hardware tab, and finally selects the first page. Each tab getter creates its
 * tab once and returns that same instance afterwards, so the repeated getter calls in create all
 * act on one object.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class EssUnitPropsNotebook extends EssNotebookPage
{
	protected EssUnitPropsGeneralTab generalTab;

	protected EssUnitPropsHardwareTab hardwareTab;

	protected EssUnitPropsPowerTab powerTab;

	@Override
	public Hashtable getContextForFavorites()
	{
		LogUtilities.logEntry(this, "getContextForFavorites()", null);
		LogUtilities.logExit(this, "getContextForFavorites()", null);
		return null;
	}

	public EssUnitPropsGeneralTab getGeneralTab()
	{
		LogUtilities.logEntry(this, "getGeneralTab()", null);
		if (generalTab == null)
			generalTab = new EssUnitPropsGeneralTab();
		LogUtilities.logExit(this, "getGeneralTab()", null);
		return generalTab;
	}

	public EssUnitPropsHardwareTab getHardwareTab()
	{
		LogUtilities.logEntry(this, "getHardwareTab()", null);

		if (hardwareTab == null)
			hardwareTab = new EssUnitPropsHardwareTab();

		LogUtilities.logExit(this, "getHardwareTab()", null);
		return hardwareTab;
	}

	/**
	 * @return the model
	 */
	public EssUnitPropsModel getModel()
	{
		// The cast throws ClassCastException if the page was given a model of another type.
		return (EssUnitPropsModel) m_model;
	}

	public EssUnitPropsPowerTab getPowerTab()
	{
		LogUtilities.logEntry(this, "getPowerTab()", null);

		if (powerTab == null)
			powerTab = new EssUnitPropsPowerTab();

		LogUtilities.logExit(this, "getPowerTab()", null);
		return powerTab;

	}

	@Override
	public WContainer create() throws ConsoleException

	{
		LogUtilities.logEntry(this, "create()", null);

		initNotebook();
			
		// The page is set before init so the tab can reach this notebook; the power tab's create
		// reads its strings and its model through getPage().
		getGeneralTab().setPage(this);
		getGeneralTab().init();
		addTab(getGeneralTab());

		// the power tab is shown only in mode 1 and for connection types 3 and 11
		if( (getModel().getMode() == 1) && 
			((3 == getModel().getConnectionType()) || 
			 (11 == getModel().getConnectionType())) )
		{
			// With mode 1 and connection type 11 the tabs are general, power, hardware; with mode
			// 1 and type 5, or with mode 0, only general and hardware.
			getPowerTab().setPage(this);
			getPowerTab().init();
			addTab(getPowerTab());
		}
		
		getHardwareTab().setPage(this);
		getHardwareTab().init();
		addTab(getHardwareTab());

		// Index 0 is the general tab, which is always added first.
		getNotebook().setCurrentPageIndex(0);
		LogUtilities.logExit(this, "create()", null);
		return getNotebook();
	}

	public void refresh()
	{
		LogUtilities.logEntry(this, "refresh()", null);
		LogUtilities.logExit(this, "refresh()", null);
	}
}

/*
 * Combo box model offering two localized choices, new data or existing data, each tied to an
 * integer id. populate() rebuilds both entries while keeping whatever was selected before.
 * getSelectedOption() reads the first selected id back as an int and falls back to NEW_DATA when
 * nothing is selected. selectOption() selects a single entry by id.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

public class ProblemDeterminationActualOrNewDataComboModel
	extends EssListModel
{

	/**
	 * Ids stored with each entry; getSelectedOption returns one of these, so callers compare its
	 * result against them.
	 */
	public static int NEW_DATA = 1;
	public static int EXISTING_DATA = 2;

	public ProblemDeterminationActualOrNewDataComboModel(EssDomainManager domainManager,
	                                                     ConsoleResource consRes)
		throws ConsoleException
	{
		super(domainManager);
		// The constructor adds no entries; populate later uses this resource to localize labels,
		// so it must be set before populate runs.
		setConsoleResource(consRes);
		setSelectionMode(0);
		LogUtilities.log(this, "ProblemDataTypeComboModel(EssDomainManager,ConsoleResource)", "");
	}

	public int getSelectedOption()
	{
		Integer id = null;
		Comparable[] selectedIDs = getSelectedIds();
		LogUtilities.log(
			this,
			"getSelectedOption()",
			"selectedID = " + (selectedIDs == null ? 0 : selectedIDs.length));
		//defaults to new data when nothing is selected
		id = new Integer(NEW_DATA);
		if (null != selectedIDs && selectedIDs.length > 0)
		{
			// Only the first selected id counts, and the cast relies on ids being added as
			// Integer, as populate and selectOption do.
			id = (Integer)selectedIDs[0];
		}
		LogUtilities.logExit(this,"getSelectedOption()","id = "+id);
		return id;
	}

	public void populate()
	{
		LogUtilities.logEntry(this, "populate(Hashtable)", "");
		// The selection is captured before removeAllElements clears the list, so repopulating
		// keeps the user's earlier choice.
		Comparable[] selected = getSelectedIds();

		removeAllElements();

		String[] keyList = null;
		Comparable[] idList = null;

		// keyList and idList are parallel arrays of this size, read together by index, so entry i
		// pairs key i with id i.
		int listSize = 2;
		keyList = new String[listSize];
		idList = new Integer[listSize];

		idList[0] = new Integer(NEW_DATA);
		keyList[0] = "RLB_PROBLEM_DETERMINATION_NEW_DATA_OPTION_TITLE";

		idList[1] = new Integer(EXISTING_DATA);
		keyList[1] = "RLB_PROBLEM_DETERMINATION_EXISTING_DATA_OPTION_TITLE";

		String localizedLabel = "";
		for (int i = 0; i < keyList.length; i++)
		{
			String keyForLocalization = keyList[i];
			Comparable id = idList[i];

			localizedLabel = getConsoleResource().getString(keyForLocalization);

			this.addElement(localizedLabel, id);

			LogUtilities.logEntry(
				this,
				"populate()",
				"add : " + localizedLabel + " - " + id);
		}

		//restore the previous selection, or fall back to new data
		if (null!=selected && selected.length > 0)
		{
			this.setSelectedIds(selected);
		}
		
		if(null==selected || selected.length == 0)
		{
			selectOption(NEW_DATA);
		}
		
		LogUtilities.logExit(this, "populate(Hashtable)", "");
	}

	public boolean selectOption(int id)
	{
		boolean found;
		Comparable[] selectedIDs = new Integer[1];
		selectedIDs[0] = new Integer(id);
		// Returns whatever setSelectedIds reports; for example, selectOption(2) after populate
		// selects the existing-data entry.
		found= this.setSelectedIds(selectedIDs);
		
		LogUtilities.logExit(this,"getSelectedOption()","found = "+found);
		return found;
	}
}
